/*
 * Lists value-added services from the server in a two-column grid, with pull-to-refresh, a link to
 * the history screen, and a payment that starts when a grid item is tapped. initView reads the
 * stored key cguid, sets up the refresh listener and the adapter, then calls initData. initData's
 * successful response replaces the adapter's data and stops the refresh spinner. Tapping an item
 * passes it to onViewTvPayClicked, which registers this activity with PayUtils. Payment results
 * then arrive as RxList events on EventBus and are handled only when a payment helper points at an
 * instance of this class.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.AiPayUtils;
import www.zhouyan.project.utils.PayUtils;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.WXpayUtils;
import www.zhouyan.project.view.modle.ProServiceList;

public class ProServiceListActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;

    /**
     * Created once in initView with an empty list, and each later load replaces its contents
     * through setNewData.
     */
    private ProServiceListAdapter adapter;
    /**
     * A key read from saved preferences and sent with every list request; it is cleared in
     * onDestroy.
     */
    private String cguid;
    private int postion = -1;



    /**
     * The transition is overridden right after the new activity is started.
     */
    public static void start(Activity activty) {
        Intent intent = new Intent(activty, ProServiceListActivity.class);
        activty.startActivity(intent);
        activty.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_proservice;
    }

    @OnClick(R.id.ll_back)
    public void onViewLlBackClicked() {
        finish();
    }

    /**
     * The refresh listener shows the spinner and reloads 30 ms later by posting the reload on
     * tvSave, so no reload happens if tvSave is already unbound.
     */
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                if (tvSave != null) {
                    tvSave.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            initData(true);
                        }
                    }, 30);
                }

            }
        });
    }

    @OnClick(R.id.tv_save)
    public void onViewTvSaveClicked() {
        PayOrderListActivity.start(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The save view is given a new label and, through onViewTvSaveClicked, opens
        // PayOrderListActivity.
        tvSave.setText("历史记录");
        ToolBarManager.setToolBarCenterTitle(toolbar,"增值服务");
        String phone = ToolFile.getString("sp_user_name");
        // The preference key is built from the saved user name, so a name of "u1" reads the key
        // "u1cguid".
        cguid = ToolFile.getString(phone + "cguid");
        setListener();
        ArrayList<ProServiceList> goodsinfos = new ArrayList<>();
        adapter = new ProServiceListAdapter(R.layout.item_proservice_list, goodsinfos);
        // Lays items out in two columns, and nested scrolling is turned off so the list takes no
        // part in a parent's nested scroll.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
        initData(true);
        // The check stops a repeated initView from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Works like ProServiceActivity's handler. Value 4 completes through PayUtils.paySuccess after
     * a progress dialog and a 5000 ms delay, value 5 completes through payAliSuccess at once, and
     * errCode 2 only clears the helper's activity. Each branch acts only when its helper points at
     * a ProServiceListActivity.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RxList event) {
        if (event.isRefresh()) {
            int value = event.getValue();
            if (value == 4) {
                if (WXpayUtils.getActivty() != null && WXpayUtils.getActivty() instanceof ProServiceListActivity) {
                    if (event.errCode == 2) {
                        WXpayUtils.setActivty(null);
                    } else {
                        initProgressDialog("微信支付中...");
                        // The delay is posted on tvSave, so no success call is made if that view
                        // has been unbound.
                        if (tvSave != null) {
                            tvSave.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PayUtils.getInstance().paySuccess();
                                }
                            }, 5000);
                        }
                    }
                }
            } else if (value == 5) {
                if (AiPayUtils.getInstance().getActivty() != null && AiPayUtils.getInstance().getActivty() instanceof ProServiceListActivity) {
                    if (event.errCode == 2) {
                        AiPayUtils.getInstance().setActivty(null);
                    } else {
                        PayUtils.getInstance().payAliSuccess();
                    }
                }
            }

        }

    }



    /**
     * Receives the tapped item from the adapter and sends its pstype as a string, so 7 becomes
     * "7".
     */
    public void onViewTvPayClicked(ProServiceList proServiceList) {
        PayUtils.getInstance().setActivty(this);
        PayUtils.getInstance().pstypeinfo(proServiceList.getPstype()+"");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        cguid = null;
    }

    /**
     * Fetches the service list for cguid from the api2 service, maps it through HttpResultFuncAll,
     * and delivers it to the listener below inside a ProgressSubscriber tied to this activity.
     */
    private void initData(boolean isshow) {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                        .ProServiceList(false, cguid)
                        .map(new HttpResultFuncAll<GlobalResponse<ArrayList<ProServiceList>>>()),
                new ProgressSubscriber<GlobalResponse<ArrayList<ProServiceList>>>(
                new SubscriberOnNextListener<GlobalResponse<ArrayList<ProServiceList>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<ProServiceList>> response) {
                        // A code of 0 means success; a null data list becomes empty so the grid is
                        // cleared instead of keeping old rows.
                        if (response.code == 0) {
                            ArrayList<ProServiceList> goodsinfos = response.data;
                            if (goodsinfos == null) {
                                goodsinfos = new ArrayList<>();
                            }
                            adapter.setNewData(goodsinfos);
                            // The null checks cover a response that arrives after the views have
                            // been unbound.
                            if (sw_layout != null) {
                                sw_layout.setRefreshing(false);
                            }
                        } else {
                            if (sw_layout != null) {
                                sw_layout.setRefreshing(false);
                            }
                            // Any other code stops the spinner and shows a dialog with the server
                            // code and message plus a detail string that names the endpoint.
                            String mess = api2 + "LoginService/ProServiceList 返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(ProServiceListActivity.this, response.code, response.message, mess, 79831);
                        }
                    }

                }, this, true,api2 + "LoginService/ProServiceList"));
    }


    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list only when a result with data and RESULT_OK comes back for request code
        // 1.
        if (data != null) {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    case 1:
                        initData(true);
                        break;
                }
            }
        }
    }


    /**
     * The adapter is a non-static inner class so that item taps can call the activity's
     * onViewTvPayClicked.
     */
    private class ProServiceListAdapter extends BaseQuickAdapter<ProServiceList, BaseViewHolder> {
        public ProServiceListAdapter(int layoutResId, @Nullable List<ProServiceList> data) {
            super(layoutResId, data);
        }




        @Override
        public long getItemId(int position) {
            // Item ids equal positions, so an id identifies a slot in the list rather than a
            // particular service.
            return position;
        }

        @Override
        protected void convert(BaseViewHolder helper, ProServiceList item) {
            if (item == null || helper == null) {
                return;
            }
            View rl_item = helper.getView(R.id.rl_item);
            // Name and price share one line, so name "Sync", price 990 and unit "month" show as
            // "Sync 9.9/month".
            helper.setText(R.id.tv_name, item.getName() + " " + (((double) item.getPrice()/100.00)) + "/" + item.getUnit());

            ImageView iv_show = (ImageView) helper.itemView.findViewById(R.id.iv_show);
            String topimg = item.getTopimg();
            // A width of 200 is added as a query parameter, so "a.jpg" is requested as
            // "a.jpg?width=200".
            GlideManager.getInstance().setNormalImage(topimg + "?width=" + 200, iv_show);

            // Tapping a cell starts a payment for that item, and binding the row again replaces
            // the earlier listener with a new one.
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   onViewTvPayClicked(item);
                }
            });

        }

    }

}
