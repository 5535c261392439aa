/*
 * Shows a paged list of fee entries for the aguid and dguid passed in the fragment's arguments,
 * fetched 20 at a time from DateSettle/AccountFeeList. initView reads the arguments, builds the
 * adapter with its load-more hook and requests page 1. Pulling to refresh resets to page 1.
 * Reaching the list end calls onLoadMoreRequested, which compares the total from page 1 with the
 * rows already loaded and advances pageNumber. A response is applied only if pageNumber still
 * matches the page it was requested for. The back key and the back button both close the activity,
 * and tapping an entry opens its detail screen.
 */
package www.zhouyan.project.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.DateClientFeeListRecyclerAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.activity.FinancesAccountFlowShowActivity;
import www.zhouyan.project.view.modle.FeesBean;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

public class AccountFeeListFragment extends BaseFragmentV4 implements DateClientFeeListRecyclerAdapter.IOnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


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

    private boolean isRefresh = true;

    private DateClientFeeListRecyclerAdapter adapter;
    private int pageNumber = 1;
    private String aguid = null;
    private String dguid = null;

    /**
     * Holds the latest request's subscriber so onKeyDown can cancel its progress; each initData
     * call replaces it.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<FeesBean>>>> subscriberFeelist = null;

    /**
     * Resets the paging position and both keys and empties the adapter, so state from one use does
     * not carry into the next.
     */
    @Override
    public void destory() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        adapter = null;
        isRefresh = false;
        pageNumber = 1;
        aguid = null;
        dguid = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_stay_recycler;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "");
        tvSave.setVisibility(View.GONE);
        // getArguments must be non-null here, but newInstance sets no arguments, so the caller has
        // to supply a bundle with name, aguid and dguid before the view is created.
        Bundle bundle = getArguments();
        String name = bundle.getString("name");
        tvCenter.setText(name);
        aguid = bundle.getString("aguid");
        dguid = bundle.getString("dguid");

        setListener();

        ArrayList<FeesBean> goodsinfos = new ArrayList<>();
        // The list starts empty and the page-1 response replaces it through setNewData.
        adapter = new DateClientFeeListRecyclerAdapter(R.layout.item_balance_client, goodsinfos, this);
        adapter.setOnLoadMoreListener(this, rl_list);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
        initData(true);
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // stop the refresh indicator, then reload from the first page
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        pageNumber = 1;
                        isRefresh = true;
                        initData(true);
                    }
                }, 30);
            }
        });
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
    }

    private void initData(boolean isShowLoadDialog) {
        // Snapshot of the page this request asks for. For example, if page 3 is pending and the
        // user refreshes, pageNumber becomes 1, so the late page-3 reply (page 3 ≠ 1) is dropped
        // instead of being appended to the fresh list.
        final int page = pageNumber;
        // Without both keys no request is sent, and the list stays empty.
        if (aguid == null || dguid == null) {
            return;
        }
        subscriberFeelist = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<FeesBean>>>() {
            @Override
            public void onNext(GlobalResponse<ArrayList<FeesBean>> response) {
                if (page != pageNumber) {
                    return;
                }
                if (response.code == 0) {
                    ArrayList<FeesBean> newsList = response.data;
                    if (pageNumber == 1) {
                        // The total is taken only from page 1 and later serves as the upper bound
                        // in onLoadMoreRequested.
                        totalcount = response.totalcount;
                    }
                    if (newsList != null && newsList.size() != 0) {
                        if (pageNumber == 1) {
                            sw_layout.setRefreshing(false);
                            adapter.setNewData(newsList);
                        } else {
                            adapter.addData(newsList);
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // An empty page 1 shows an empty list. In either case loadMoreEnd stops
                        // further load-more requests.
                        if (pageNumber == 1) {
                            ArrayList<FeesBean> newsList1 = new ArrayList<>();
                            adapter.setNewData(newsList1);
                            sw_layout.setRefreshing(false);
                        }
                        adapter.loadMoreEnd();
                    }
                } else {
                    // Only pages after the first are stepped back and marked failed; an error on
                    // page 1 just shows the dialog.
                    if (pageNumber > 1) {
                        pageNumber--;
                        adapter.loadMoreFail();
                    }
                    // The dialog text names the endpoint, the server message and the code.
                    String mess = api2 + "DateSettle/AccountFeeList" + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, sw_layout, api2 + "DateSettle/AccountFeeList");

        // The page size is fixed at 20 and the page number is sent as a string.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).AccountFeeList(aguid + "", dguid, pageNumber + "", "20")
                .map(new HttpResultFuncAll<>()), subscriberFeelist);
    }

    private void loadData() {
        // pageNumber is advanced before the request and stepped back if the server answers with an
        // error code, so a retry asks for the same page.
        pageNumber++;
        initData(true);
    }

    /**
     * Only BACK is consumed here. On BACK, the pending request's progress is cancelled before the
     * activity closes.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (subscriberFeelist != null) {
                subscriberFeelist.onCancelProgress();
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
            return true;
        }
        return false;
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        // Only the back area is bound to this handler; any other id falls through and does
        // nothing.
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
        }
    }


    @Override
    public boolean isActionBusiness() {
        return true;
    }


    public static AccountFeeListFragment newInstance() {
        AccountFeeListFragment fragment = new AccountFeeListFragment();
        return fragment;
    }

    /**
     * 单项点击事件
     */
    @Override
    public void onNewsItemClick(View v, FeesBean feesBean) {
        // Opens the detail screen for the tapped entry, using its id.
        FinancesAccountFlowShowActivity.start(activity, feesBean.getId());
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // With totalcount 45 and 40 rows loaded, page 3 is requested. Once 45 rows are shown,
        // load-more is switched off instead.
        if (totalcount > adapter.getData().size()) {
            loadData();
        } else {
            adapter.setEnableLoadMore(false);
        }
    }
}
