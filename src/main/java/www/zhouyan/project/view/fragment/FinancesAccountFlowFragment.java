/*
 * Shows one account's money flow as a paged list of fee entries, with header totals for initial,
 * incoming, outgoing and net amounts. initView builds a default SearchBean from the fragment
 * arguments and sets up the list and pull-to-refresh, and doBusiness then issues the first
 * request. Every request goes through initData, which builds the post body from searchBean and
 * pageNumber and fills the totals only for page 1. Reaching the list end asks for the next page
 * while fewer rows than totalcount are loaded. The search screen hands back a new SearchBean
 * through onActivityResult, which restarts the list at page 1.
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

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.FinancesAccountFlowAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.AccountFlowSearchActivity;
import www.zhouyan.project.view.activity.FinancesAccountFlowShowActivity;
import www.zhouyan.project.view.modle.AccountFlow;
import www.zhouyan.project.view.modle.AccountFlowPost;
import www.zhouyan.project.view.modle.FeesBean;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

public class FinancesAccountFlowFragment extends BaseFragmentV4 implements FinancesAccountFlowAdapter.IOnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_init_amount)
    TextView tv_init_amount;
    @BindView(R.id.tv_in_amount)
    TextView tvInAmount;
    @BindView(R.id.tv_out_amount)
    TextView tvOutAmount;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;


    private FinancesAccountFlowAdapter adapter;

    /**
     * Page to request next, where 1 means a fresh list. Every path that restarts the list sets it
     * to 1 before calling initData.
     */
    private int pageNumber = 1;
    private boolean isRefresh = true;
    /**
     * Kept so that destory, the back key and the back button can cancel the progress of the
     * request in flight.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<AccountFlow>>> progressSubscriber = null;

    /**
     * Current filter. The search screen's result replaces it whole, and getAccountFlowPost reads
     * it on every request.
     */
    private SearchBean searchBean;


    @Override
    public void destory() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        adapter = null;
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        progressSubscriber = null;
        // Removing pending callbacks stops the delayed refresh runnable from calling initData
        // after teardown.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 绑定布局
     **/
    @Override
    public int bindLayout() {
        return R.layout.fragment_financesaccount_flow;
    }

    /**
     * 组件初始化
     **/
    @Override
    public void initView(final View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "账户流水");
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.VISIBLE);

        searchBean = new SearchBean();

        // Expects the caller to have set arguments carrying the account's guid and name.
        Bundle bun = getArguments();
        String aguid = bun.getString("guid");
        String name = bun.getString("name");
        searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth2());
        searchBean.setEdate(ToolDateTime.getInstance().getdate());
        searchBean.setFguids(null);
        // The filter starts with only this account in aguids and no fee filter, so the first
        // request lists this single account's flow.
        ArrayList<UsersBean> aguids = new ArrayList<>();
        UsersBean searchItemBean = new UsersBean();
        searchItemBean.setSguid(aguid);
        searchItemBean.setName(name);
        aguids.add(searchItemBean);
        searchBean.setAguids(aguids);
        searchBean.setShowcancel(false);
        // type and timetype travel with searchBean to the search screen; getAccountFlowPost does
        // not send them.
        searchBean.type = 11;
        searchBean.setTimetype(2);
        //设置监听
        setListener();
        ArrayList<FeesBean> goodsinfos = new ArrayList<>();
        adapter = new FinancesAccountFlowAdapter(R.layout.item_fianacesaccount_flow, goodsinfos, this);
        // Registers this fragment as the load-more listener, so reaching the end of rl_list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rl_list);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
    }

    /**
     * 设置监听
     **/
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // The reload runs 30 ms later through mHandler, and the spinner is switched off
                // before it starts.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        // Resetting to page 1 makes the response replace the list and refresh the
                        // totals instead of appending.
                        pageNumber = 1;
                        isRefresh = true;
                        initData(true);
                    }
                }, 30);
            }
        });


    }

    /**
     * 执行业务请求
     **/
    @Override
    public void doBusiness() {
        super.doBusiness();
        initData(true);
    }


    /*****
     * 描述：获取请求参数
     */
    private AccountFlowPost getAccountFlowPost() {
        AccountFlowPost accountFlowPost = new AccountFlowPost();

        // Both guid lists are flattened to strings by ToolString; fguids starts out null.
        accountFlowPost.setAguids(ToolString.getInstance().getArrayUsersBeanString(searchBean.getAguids()));
        accountFlowPost.setFguids(ToolString.getInstance().getArrayUsersBeanString(searchBean.getFguids()));

        accountFlowPost.setPageindex(pageNumber);
        // Pages hold 20 rows. onLoadMoreRequested decides whether to ask for more by comparing
        // loaded rows with totalcount, not with the page size.
        accountFlowPost.setPagesize(20);
        accountFlowPost.setShowcancel(searchBean.isShowcancel());

        accountFlowPost.setBdate(searchBean.getBdate());
        accountFlowPost.setEdate(searchBean.getEdate());

        return accountFlowPost;
    }

    /***
     * 描述：执行网络请求
     */
    private void initData(boolean isShowLoadDialog) {
        // The page is captured when the request starts, and a response whose page no longer
        // matches pageNumber is dropped. For example, if page 2 is loading and a refresh resets
        // pageNumber to 1, the late page-2 answer is ignored.
        final int page = pageNumber;
        progressSubscriber =
                new ProgressSubscriber<>(
                        new SubscriberOnNextListener<GlobalResponse<AccountFlow>>() {
                            @Override
                            public void onNext(GlobalResponse<AccountFlow> response) {
                                if (page != pageNumber) {
                                    return;
                                }
                                switch (response.code) {
                                    case 0: {

                                        AccountFlow data = response.data;
                                        ArrayList<FeesBean> newsList = data.getFees();
                                        // Totals are read only for page 1, so later pages leave
                                        // the header unchanged.
                                        if (pageNumber == 1) {
                                            AccountFlow.SummaryBean summary = data.getSummary();
                                            // totalcount is what onLoadMoreRequested checks the
                                            // loaded row count against.
                                            totalcount = summary.getTotalcount();
                                            // Amounts are divided by 1000.0 before formatting, so
                                            // an outamount of 5000 is shown as 5.
                                            tvOutAmount.setText(ToolString.getInstance().insertComma(ToolString.getInstance().format(summary.getOutamount() / 1000.0) + "", 3));
                                            tvInAmount.setText(ToolString.getInstance().insertComma(ToolString.getInstance().format(summary.getInamount() / 1000.0) + "", 3));
                                            // Net is incoming minus outgoing after scaling:
                                            // inamount 15000 and outamount 5000 give 15.0 - 5.0 =
                                            // 10.0. The initial amount plays no part.
                                            double amount = (summary.getInamount() / 1000.0) - (summary.getOutamount() / 1000.0);
                                            tvAmount.setText(ToolString.getInstance().insertComma(ToolString.getInstance().format(amount) + "", 3));
                                            tv_init_amount.setText(ToolString.getInstance().insertComma(ToolString.getInstance().format(summary.getInitamount() / 1000.0) + "", 3));
                                        }

                                        // An empty page 1 still swaps in an empty list so that old
                                        // rows disappear. An empty result on any page ends loading
                                        // more.
                                        if (newsList == null || newsList.size() == 0) {
                                            if (pageNumber == 1) {
                                                //构造空数据
                                                ArrayList<FeesBean> newsList1 = new ArrayList<>();
                                                adapter.setNewData(newsList1);
                                                //结束刷新
                                                sw_layout.setRefreshing(false);
                                            }
                                            //结束加载
                                            adapter.loadMoreEnd();
                                        } else {
                                            if (pageNumber == 1) {
                                                sw_layout.setRefreshing(false);
                                                adapter.setNewData(newsList);
                                            } else {
                                                adapter.addData(newsList);
                                                adapter.loadMoreComplete();
                                            }
                                        }
                                    }
                                    break;
                                    default: {
                                        // On an error, a later page steps pageNumber back so the
                                        // next load-more retries the same page; page 1 keeps its
                                        // number.
                                        if (pageNumber > 1) {
                                            pageNumber--;
                                            adapter.loadMoreFail();
                                        }
                                        String mess = api2 + "Finance/AccountFlow_V1" + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                        // The details text pairs the endpoint with the server
                                        // message and code.
                                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                    }

                                    break;
                                }
                            }
                        }
                        , activity, true, api2+"Finance/AccountFlow_V1");
        // HttpResultFuncAll maps the response before it reaches progressSubscriber, whose onNext
        // above handles it.
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2).AccountFlow_V1(getAccountFlowPost())
                        .map(new HttpResultFuncAll<GlobalResponse<AccountFlow>>())
                , progressSubscriber);
    }

    /*****
     * 描述：加载下一页
     */
    private void loadData() {
        // The page number goes up before the request and is stepped back if the server answers
        // with an error code, so the next scroll asks for that page again.
        pageNumber++;  //请求数据页自+
        initData(true);
    }

    /**
     * 描述：监听返回键
     **/
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity finishes only on ACTION_DOWN, yet the method returns true for both the down
        // and the up event of the back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
            Intent intent = new Intent();
            // Finishes with RESULT_OK and an empty intent, the same as the ll_back branch of
            // onViewClicked.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.tv_right_search, R.id.ll_back})
    public void onViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.tv_right_search:
                // Request code 3 must match the case in onActivityResult that takes the edited
                // SearchBean back.
                AccountFlowSearchActivity.start(this, searchBean, 3);
                break;
            case R.id.ll_back: {
                if (progressSubscriber != null) {
                    progressSubscriber.onCancelProgress();
                }
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static FinancesAccountFlowFragment newInstance() {
        FinancesAccountFlowFragment fragment = new FinancesAccountFlowFragment();
        return fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity activity = this.activity;
        // Only an OK result with request code 3 replaces the filter. The new SearchBean comes from
        // the "bean" extra, and the list restarts at page 1.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 3: {
                    pageNumber = 1;
                    searchBean = (SearchBean) data.getSerializableExtra("bean");
                    initData(true);
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onNewsItemClick(View v, FeesBean feesBean) {
        // Opens the detail screen for the tapped entry by its id.
        FinancesAccountFlowShowActivity.start(activity, feesBean.getId());
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        //totalcount为记录总数
        if (totalcount > adapter.getData().size()) {
            loadData();
        } else {
            adapter.setEnableLoadMore(false);
        }
    }
}
