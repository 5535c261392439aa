/*
 * Shows a swipe-refreshable list of fee dictionary entries fetched from the Finance/FeeDictList
 * endpoint, and works either as an editor or as a picker depending on the fragment arguments.
 * initView reads the arguments and builds the adapter, doBusiness starts the first load, and
 * initData replaces the adapter's contents on each successful response. Pull to refresh and an OK
 * return from the add screen both reload the list. Each navigation path first cancels the
 * in-flight request's progress through the shared progressSubscriber field, and destory releases
 * the adapter and the subscriber.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.FinancesListAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.activity.FinancesAddActivity;
import www.zhouyan.project.view.modle.FeeDictList;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

public class FinancesListFragment extends BaseFragmentV4 implements FinancesListAdapter.IOnItemClickListener {
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    private FinancesListAdapter financesListAdapter;
    /**
     * querytype is sent to the server as a string and, together with isall, decides whether the
     * synthetic first row is added. getId selects picker mode when it is not -1.
     */
    private int querytype = 1;
    private int getId = -1;
    private boolean isall = true;
    @Override
    public void destory() {
        if (financesListAdapter != null) {
            financesListAdapter.setNewData(null);
        }
        financesListAdapter = null;
        progressSubscriber = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_stay_recycler;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "账目类型管理");
        tvSave.setVisibility(View.GONE);
        Bundle bun = getArguments();
        // initView needs arguments to be set. A missing querytype falls back to 2, so the field's
        // initial value of 1 is always replaced here.
        querytype = bun.getInt("querytype", 2);
        isall = bun.getBoolean("isall");
        getId = bun.getInt("id", -1);
        tvCenter.setText(bun.getString("title"));
        setListener();

        // An id of exactly 1 hides the add button, and every other id, including -1, shows it.
        if (getId == 1) {
            tvRightBtn.setVisibility(View.GONE);
        } else {
            tvRightBtn.setVisibility(View.VISIBLE);
        }

        ArrayList<FeeDictList> goodsinfos = new ArrayList<FeeDictList>();
        financesListAdapter = new FinancesListAdapter(R.layout.item_fianaceslist, goodsinfos, this);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(financesListAdapter);

    }

    private void setListener() {
        // 刷新控件
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown at once, then turned off 30 ms later in the posted
                // runnable, which also starts the reload.
                sw_layout.setRefreshing(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Unbinding sets sw_layout to null, and the delayed runnable may run after
                        // that has happened.
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        initData(true);
                    }
                }, 30);
            }
        });
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        initData(true);
    }

    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<FeeDictList>>>> progressSubscriber = null;

    private void initData(boolean isShowLoadDialog) {
        // Each call replaces progressSubscriber, so cancel calls elsewhere reach only the most
        // recent request.
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<FeeDictList>>>() {
            @Override
            public void onNext(GlobalResponse<ArrayList<FeeDictList>> response) {
                // A code of 0 means success. Any other code shows an error dialog that carries the
                // endpoint, the server message and the code.
                if (response.code == 0) {
                    ArrayList<FeeDictList> data = response.data;
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    // A synthetic entry is inserted at index 0 only when querytype is 1 and isall
                    // is set. In that case an empty or null response still yields one row.
                    if (querytype == 1 && isall) {
                        FeeDictList feeDictList = new FeeDictList();
                        feeDictList.setName("所有账目");
                        feeDictList.setGuid("00000000-0000-0000-0000-000000000000");
                        feeDictList.setRemark("");
                        data.add(0, feeDictList);
                    }
                    // destory sets the adapter to null, so a response that arrives afterwards is
                    // dropped.
                    if (financesListAdapter != null) {
                        financesListAdapter.setNewData(data);
                    }
                } else {
                    String mess = api2 + "Finance/FeeDictList 返回错误信息 ：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, sw_layout, api2 + "Finance/FeeDictList");
        // The request uses the api2 base, with querytype as a string and isall as a boolean. It is
        // mapped through HttpResultFuncAll and subscribed with progressSubscriber.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).FeeDictList(querytype + "", isall).map(new HttpResultFuncAll<>()), progressSubscriber);
    }

    /**
     * Returns true for every back key event, which consumes both press and release, but finishes
     * the activity only on ACTION_DOWN.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @OnClick({R.id.ll_back, R.id.tv_right_btn})
    public void onViewClicked(View view) {
        // Any pending request's progress is cancelled before the fragment leaves or opens the add
        // screen.
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_btn:
                // Passes null, whereas the item path in onViewClick passes the tapped entry.
                FinancesAddActivity.start(this, null);
                break;
            default:
                break;
        }
    }

    /**
     * Sets no arguments, while initView reads getArguments, so callers must supply them before the
     * view is created.
     */
    public static FinancesListFragment newInstance() {
        FinancesListFragment fragment = new FinancesListFragment();
        return fragment;
    }

    @Override
    public void onViewClick(View v, FeeDictList feeDictList) {
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        // With getId -1, a tap edits the entry unless it is a system one. Any other getId returns
        // the entry's name and guid to the calling activity as RESULT_OK and then closes it.
        if (getId == -1) {
            if (feeDictList.isIssys()) {
                ToolDialog.dialogShow(activity, "系统账目类型不可以更改");
            } else {
                FinancesAddActivity.start(this, feeDictList);
            }
        } else {
            Intent intent = new Intent();
            intent.putExtra("name", feeDictList.getName());
            intent.putExtra("guid", feeDictList.getGuid());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1 reloads the list; other codes and cancelled
        // results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // reload the list after returning from the add/edit screen
                    initData(true);
                    break;
                default:
                    break;
            }
        }
    }

}
