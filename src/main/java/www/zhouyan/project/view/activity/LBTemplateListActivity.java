/*
 * Shows a list of template types fetched from the server and lets the user pick one, returning its
 * typeid to the launching fragment. start passes the typeid chosen so far. initView sets up the
 * toolbar, an empty adapter and the swipe-refresh listener, and doBusiness starts the first load.
 * initData requests LBTemplateList from the api2 service, marks the matching entry as checked and
 * hands the list to the adapter. Tapping a row finishes with RESULT_OK and that row's typeid,
 * while the back key or back button closes without a result.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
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

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.modle.LBTemplateList;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

public class LBTemplateListActivity extends BaseActivity {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    private LBTemplateListAdapter adapter;
    /**
     * This is the typeid chosen before the screen opened; it stays 0 when the caller passed none,
     * because the getIntExtra default below is also 0.
     */
    private int typeid=0;


    /**
     * The picked typeid arrives in the fragment's onActivityResult under the extra typeid, with
     * code as the request code.
     */
    public static void start(Fragment fragment, int typeid,int code) {
        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.setClass(activity, LBTemplateListActivity.class);
        mIntent.putExtra("typeid", typeid);
        fragment.startActivityForResult(mIntent,code);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_lbtemplatelist;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "选择模版类型");
        tvRightBtn.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        typeid = getIntent().getIntExtra("typeid",0);
        setListener();

        // The list starts empty; rows appear only after a request started by doBusiness or by a
        // swipe refresh returns.
        ArrayList<LBTemplateList> goodsinfos = new ArrayList<>();
        adapter = new LBTemplateListAdapter(R.layout.item_lbtemplatelist, goodsinfos);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
    }
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off after a 30 ms delay and the reload starts in the same
                // runnable. The null check covers the view having been unbound by then.
                sw_layout.setRefreshing(true);
                sw_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        initData(true);
                    }
                }, 30);
            }
        });
    }

    private void initData(boolean isShowLoadDialog) {
        ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<LBTemplateList>>>> orderUpProsubscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<GlobalResponse<ArrayList<LBTemplateList>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<LBTemplateList>> resultData) {
                        // Code 0 counts as success; any other code shows an error dialog built
                        // from the endpoint path, the server message and the code.
                        if (resultData.code == 0) {
                            ArrayList<LBTemplateList> goodsinfos = resultData.data;
                            // A null data field becomes an empty list, so the adapter is cleared
                            // rather than left showing old rows.
                            if (goodsinfos == null) {
                                goodsinfos = new ArrayList<>();
                            }
                            int size = goodsinfos.size();
                            // A single entry is checked whatever typeid was passed. Otherwise only
                            // the first entry whose typeid matches is checked: with typeid 2 over
                            // types 1, 2, 2 only the second row is checked, and no row is checked
                            // if none matches.
                            if(size==1){
                                goodsinfos.get(0).setCheck(true);
                            }else{
                                for (int i = 0; i < size; i++) {
                                    if(goodsinfos.get(i).getTypeid()==typeid){
                                        goodsinfos.get(i).setCheck(true);
                                        break;
                                    }

                                }
                            }

                            adapter.setNewData(goodsinfos);
                        } else {
                            String mess = api2 + "LoginService/LBTemplateList" + " 返回错误：" + resultData.message + "(" + resultData.code + ")";
                            ToolDialog.dialogShow(LBTemplateListActivity.this, resultData.code, resultData.message, mess, 79831);
                        }
                    }
                }, LBTemplateListActivity.this, true, sw_layout, api2 + "LoginService/LBTemplateList");
        // The api2 service's LBTemplateList call is mapped with HttpResultFuncAll and subscribed
        // with the subscriber above, which also receives sw_layout and the endpoint path.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).LBTemplateList().map(new HttpResultFuncAll<ArrayList<LBTemplateList>>()), orderUpProsubscriber);

    }


    @Override
    public void resume() {
    }

    @Override
    public void doBusiness() {
        initData(true);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press, not the release, closes the screen, and returning true skips the default
        // back handling, so no result is set.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    public class LBTemplateListAdapter extends BaseQuickAdapter<LBTemplateList, BaseViewHolder> {
        public LBTemplateListAdapter(int layoutResId, @Nullable List<LBTemplateList> data) {
            super(layoutResId, data);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        protected void convert(BaseViewHolder helper, LBTemplateList item) {
            if (item == null || helper == null) {
                return;
            }
            View rl_item = helper.getView(R.id.rl_item);
            // The entry is stored as the row's tag, so the click handler reads the entry now bound
            // to this reused view.
            rl_item.setTag(item);
            rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LBTemplateList item = (LBTemplateList) v.getTag();
                    Intent intent = new Intent();
                    intent.putExtra("typeid", item.getTypeid());
                    // The result is set before finish so the caller gets RESULT_OK with the chosen
                    // typeid; the reverse transition is applied right after finish.
                    setResult(RESULT_OK, intent);
                    finish();
                    overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                }
            });
            helper.setText(R.id.tv_name, item.getTypename());
            ImageView iv_select = (ImageView) helper.itemView.findViewById(R.id.iv_select);
            // The icon shows only the flag set in initData; tapping a row finishes the screen
            // instead of moving the mark.
            if(item.isCheck()){
                GlideManager.getInstance().setNormalImage(R.drawable.icon_checked, iv_select);
            }else{
                GlideManager.getInstance().setNormalImage(R.drawable.icon_check_notyet, iv_select);
            }
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        int viewid = view.getId();
        // Only ll_back is routed here, and it closes the screen without setting a result.
        switch (viewid) {
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
