/*
 * Lists each customer level with the price it gives for one item and lets the user pick one to
 * hand back to the caller. start passes saved per-level prices as JSON (clevel), a base price
 * (tprice) and the currently chosen level guid. initView reads these, builds the list with an
 * empty adapter and calls initData. initData fetches the levels, merges the saved rates and prices
 * into them by guid, and replaces the adapter data; pull-to-refresh repeats that fetch. Tapping a
 * row's check area opens a confirm dialog, and confirming returns that CustomerPrice with
 * RESULT_OK and closes the screen.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.CustomerPrice;
import www.zhouyan.project.view.modle.Level;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

public class LevelPriceActivity extends BaseActivity {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    /**
     * Created in initView, given a fresh list on each successful fetch, and emptied in onDestroy.
     */
    private LevelPriceAdapter adapter;
    /**
     * JSON array of saved CustomerPrice entries; the literal "[]" means nothing is saved and makes
     * initData skip the merge.
     */
    private String clevel = "[]";
    /**
     * Base price added to each level's own tprice before the divide by 1000 in convert and
     * showselect.
     */
    private int tprice = 0;
    /**
     * Guid of the currently chosen level; the row with this guid is drawn with the checked icon.
     */
    private String lguid = "";

    /**
     * Launches from a fragment with request code 10, so the result comes back to that fragment,
     * carrying a customerPrice extra when the user confirms.
     */
    public static void start(Fragment context, String clevel, int tprice, String level) {
        Activity activity = context.getActivity();
        Intent intent = new Intent(activity, LevelPriceActivity.class);
        intent.putExtra("clevel", clevel);
        intent.putExtra("tprice", tprice);
        intent.putExtra("lguid", level);
        context.startActivityForResult(intent, 10);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_stay_recycler;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "客户级别价");
        // The toolbar save action is hidden, because choosing happens through each row's confirm
        // dialog.
        tvSave.setVisibility(View.GONE);
        clevel = getIntent().getStringExtra("clevel");
        tprice = getIntent().getIntExtra("tprice", 0);
        // The extras are read before the adapter is built, since the adapter copies lguid in its
        // constructor.
        lguid = getIntent().getStringExtra("lguid");
        setListener();
        ArrayList<CustomerPrice> customerPrices = new ArrayList<>();
        // The list starts empty; rows appear only after initData's response arrives.
        adapter = new LevelPriceAdapter(R.layout.item_level_price, customerPrices, lguid);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 平滑滚动
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        // 自动测量高度
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        // Declares that item changes won't resize the RecyclerView itself, so updates need not
        // re-measure it.
        rl_list.setHasFixedSize(true);
        // 不和RecyclerView 的滚动冲突---实现了NestedScrollingChild接口，
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
        initData();
    }

    private void initData() {
        // Fetches the level list from the api2 service and hands the parsed response to onNext
        // below.
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2).
                        LevelList("1").map(new HttpResultFuncAll<ArrayList<Level>>()), new
                        ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<Level>>>() {
                            @Override
                            public void onNext(GlobalResponse<ArrayList<Level>> LevelList) {
                                // Code 0 means success. Any other code shows an error dialog with
                                // the server message, the code and the request path, and leaves
                                // the list unchanged.
                                if (LevelList.code == 0) {
                                    ArrayList<Level> levels = LevelList.data;
                                    ArrayList<CustomerPrice> customerPriceArrayList = new ArrayList<>();
                                    int size = levels.size();
                                    // Builds one CustomerPrice per level in server order, storing
                                    // its index as position; rate and tprice are not set here.
                                    for (int j = 0; j < size; j++) {
                                        CustomerPrice customer = new CustomerPrice();
                                        customer.setName(levels.get(j).getName());
                                        customer.setGuid(levels.get(j).getGuid());
                                        customer.setPosition(j);
                                        customerPriceArrayList.add(customer);
                                    }
                                    // For each saved entry, the first level with the same guid
                                    // takes its rate and tprice. Saved entries with no matching
                                    // level are ignored, and levels with no saved entry keep their
                                    // defaults. For example, saved [A rate 90] with levels [A, B]
                                    // gives A rate 90 and leaves B untouched.
                                    if (!clevel.equals("[]")) {
                                        ArrayList<CustomerPrice> customerPrices = ToolGson.getInstance().jsonToList(clevel, CustomerPrice.class);
                                        int size1 = customerPrices.size();
                                        for (int i = 0; i < size1; i++) {
                                            for (int j = 0; j < size; j++) {
                                                if (customerPriceArrayList.get(j).getGuid().equals(customerPrices.get(i).getGuid())) {
                                                    customerPriceArrayList.get(j).setRate(customerPrices.get(i).getRate());
                                                    customerPriceArrayList.get(j).setTprice(customerPrices.get(i).getTprice());
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    // Replaces the whole list, so a refresh discards the earlier
                                    // rows rather than appending to them.
                                    adapter.setNewData(customerPriceArrayList);
                                } else {
                                    String mess = api2 + "level/LevelList 返回错误信息 ：" + LevelList.message + "(" + LevelList.code + ")";
                                    ToolDialog.dialogShow(LevelPriceActivity.this, LevelList.code, LevelList.message, mess,
                                            79831);
                                }
                            }
                        }, this, true, api2 + "level/LevelList"));
    }

    @Override
    public void doBusiness() {

    }

    /**
     * 初始化刷新布局
     */
    private void setListener() {
        // 给下拉刷新控件注册一个监听器
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 设置图标一直显示
                sw_layout.setRefreshing(true);
                // After 30 ms the spinner is hidden and the list is fetched again. The null check
                // covers the bound view having been cleared before the delayed task runs.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != sw_layout) {
                            // 关闭刷新球
                            sw_layout.setRefreshing(false);
                        }
                        initData();
                    }
                }, 30L);
            }
        });
    }

    @Override
    public void resume() {

    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Initialized when the activity is constructed, so it already exists when initView calls
     * setListener. onDestroy removes its pending posts and nulls it.
     */
    private Handler mHandler = new Handler();

    /**
     * A non-static inner class, so convert can read the activity's tprice and call showselect.
     */
    private class LevelPriceAdapter extends BaseQuickAdapter<CustomerPrice, BaseViewHolder> {
        /**
         * Shadows the activity's lguid and is fixed at construction, so a refresh keeps the same
         * row checked.
         */
        private String lguid;

        public LevelPriceAdapter(int layoutResId, @Nullable List<CustomerPrice> data, String lguid) {
            super(layoutResId, data);
            this.lguid = lguid;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CustomerPrice customer) {
            if (customer == null || helper == null) {
                return;
            }
            helper.setText(R.id.tv_name, customer.getName());
            // The shown price is (level tprice + base tprice) / 1000 × rate / 100. For example,
            // level tprice 500, base 2000 and rate 80 give 2.5 × 80 / 100 = 2.0 before formatting.
            double allpe = (customer.getTprice() + tprice) / 1000.0;
            double allpe2 = allpe * customer.getRate() / 100;
            helper.setText(R.id.tv_rabete_price, ToolString.getInstance().formatString(allpe2));
            RelativeLayout rl_check = helper.itemView.findViewById(R.id.rl_check);
            ImageView iv_check = helper.itemView.findViewById(R.id.iv_check);
            // Only the row whose guid equals lguid gets the checked icon; every item needs a
            // non-null guid for this call.
            if (customer.getGuid().equals(lguid)) {
                iv_check.setImageResource(R.drawable.icon_checked);
            } else {
                iv_check.setImageResource(R.drawable.icon_check_notyet);
            }
            // The click listener reads the item back from this tag, which convert overwrites each
            // time the holder is rebound to another row.
            rl_check.setTag(customer);
            rl_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomerPrice customerPrice = (CustomerPrice) v.getTag();
                    showselect(customerPrice);
                }
            });
        }
    }

    /**
     * Computes the price with the same formula as convert, so the dialog quotes the value shown in
     * the row.
     */
    private void showselect(final CustomerPrice customerPrice) {
        double allpe = (customerPrice.getTprice() + tprice) / 1000.0;
        double allpe2 = allpe * customerPrice.getRate() / 100;
        DialogShowCancle dialogShow = new DialogShowCancle(this);
        dialogShow.setCanceledOnTouchOutside(true);
        dialogShow.setTitleText("您确定用" + ToolString.getInstance().formatString(allpe2) +
                "价格替换？", "确定", " 取消");
        // Cancel and the close image only dismiss the dialog; only confirm sets a result.
        dialogShow.setCancerClickListener(new DialogShowCancle
                .OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle dialog) {
                dialog.dismiss();
            }
        })
                .setConfirmClickListener(new DialogShowCancle
                        .OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle dialog) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // The whole CustomerPrice, including the rate and tprice merged in
                        // initData, goes back under the customerPrice key.
                        intent.putExtra("customerPrice", customerPrice);
                        setResult(RESULT_OK, intent);
                        // The exit animation is set right after finish; the result has to be set before
                        // finish to reach the caller.
                        finish();
                        overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                    }
                })
                .setmCancerImageClickListener(new DialogShowCancle
                        .OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle dialog) {
                        dialog.dismiss();
                    }
                })
                .setshow(true);
        dialogShow.show();
    }

    @Override
    protected void onDestroy() {
        // Empties the adapter and removes pending refresh posts, so a delayed initData cannot run
        // after the activity is gone.
        super.onDestroy();
        if (adapter != null) {
            adapter.setNewData(null);
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
