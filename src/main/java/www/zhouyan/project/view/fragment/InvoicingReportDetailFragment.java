/*
 * Shows a paged report list for one item that can be switched between a per-detail view and a
 * per-date view, both in one RecyclerView. initView reads the search criteria from the fragment
 * arguments and builds both adapters. Each request turns those criteria into an
 * OrderInvoicingReport in sourceChange. initData posts it to one of two endpoints chosen by typeId
 * and swaps the list's adapter and layout manager to match. Replies return through show or
 * showDate, which replace the list on page 1 and append on later pages. Pull-to-refresh, the
 * view-mode menu and onLoadMoreRequested all change the shared pageNumber and typeId state, then
 * call initData.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.InvoicDetailAdapter;
import www.zhouyan.project.adapter.InvoicDetailDateAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.InvoicingReportDetail;
import www.zhouyan.project.view.modle.InvoicingReportDetailData;
import www.zhouyan.project.view.modle.OrderInvoicingReport;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.widget.popmenu.DialogList;

/**
 * 功    能：进销存 详情
 */

public class InvoicingReportDetailFragment extends BaseFragmentV4 implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.lv_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    private int pageNumber = 1;// tab对应页面数据pageNumber
    private boolean isRefresh = true;



    /**
     * These criteria come from the "bean" argument, and sourceChange reads them on every request,
     * so they must be set before initData runs.
     */
    private SearchBean searchBean  ;
    private InvoicDetailDateAdapter invoicDetailDateAdapter;
    private InvoicDetailAdapter invoicDetailAdapter;
    /**
     * A single request object is reused; sourceChange overwrites its fields before each call.
     */
    private OrderInvoicingReport orderReportPost;
    /**
     * This is the layout manager for the detail mode; initData reattaches it whenever typeId is 1,
     * and linearLayoutManagerDate plays the same role for mode 2.
     */
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManagerDate;
    /**
     * The detail request subscriber is kept so that it can be cancelled on a mode switch, on back
     * or in destory; progressSubscriber2 does the same for the date request.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<InvoicingReportDetail>>>> progressSubscriber;
    private  ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<InvoicingReportDetailData>>>>progressSubscriber2;
    /**
     * The view mode: 1 shows the detail list and 2 the per-date list. showOrder sets it, and
     * initData, sourceChange and onLoadMoreRequested read it.
     */
    int typeId = 1;

    /**
     * Releases adapter data and the search criteria, cancels both list requests and drops pending
     * handler callbacks; the handler is nulled, so a swipe refresh arriving after this would fail
     * on mHandler.
     */
    @Override
    public void destory() {
        if (invoicDetailDateAdapter != null) {
            invoicDetailDateAdapter.setNewData(null);
        }
        invoicDetailDateAdapter=null;
        if (invoicDetailAdapter != null) {
            invoicDetailAdapter.setNewData(null);
        }
        invoicDetailAdapter=null;
        searchBean=null;
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        if (progressSubscriber2 != null) {
            progressSubscriber2.onCancelProgress();
        }
        progressSubscriber=null;
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
            mHandler=null;
        }
        mlist=null;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_invoic_detail;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "进销存报表详情");
        tvSave.setVisibility(View.GONE);
        tv_right_btn2.setVisibility(View.VISIBLE);
        tv_right_search.setVisibility(View.GONE);
        //获取上一个界面传来的数据
        Bundle bundle = getArguments();
        // The fragment expects a SearchBean under "bean" and a display name under "name"; without
        // an arguments bundle this line throws.
        searchBean = (SearchBean) bundle.getSerializable("bean");
        String  name=bundle.getString("name");
        pageNumber = 1;
        tv_title.setText("货号/品名："+name);

        List<InvoicingReportDetail> list = new ArrayList<>();
        invoicDetailAdapter = new InvoicDetailAdapter(R.layout.item_invoic_list_item,list);
        // Both adapters register this fragment as the load-more listener on the same RecyclerView;
        // whichever adapter is attached at the time triggers onLoadMoreRequested.
        invoicDetailAdapter.setOnLoadMoreListener(this, rl_list);
        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setAdapter(invoicDetailAdapter);

        List<InvoicingReportDetailData> list2 = new ArrayList<>();
        // The per-date adapter is built now but attached only when initData runs with typeId 2.
        invoicDetailDateAdapter = new InvoicDetailDateAdapter(R.layout.item_invoic_list_itemdate, list2);
        invoicDetailDateAdapter.setOnLoadMoreListener(this, rl_list);
        linearLayoutManagerDate = new LinearLayoutManager(activity);
        linearLayoutManagerDate.setSmoothScrollbarEnabled(true);
        linearLayoutManagerDate.setAutoMeasureEnabled(true);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        // These are the menu entries for showOrder; they must match the labels compared in its
        // click handler exactly.
        mlist  = new ArrayList<>();
        mlist.add("按明细展现");
        mlist.add("按日期展现");
        setListener();

    }
    @Override
    public void doBusiness() {
        super.doBusiness();
        // Starting at page 1 makes show replace the list rather than append to it.
        pageNumber = 1;
        isRefresh = true;
        //请求网络用来更新界面
        initData(true);
    }
    private void initData(boolean isShowLoadDialog) {
        // Captures the page this request is for; a reply whose page no longer equals pageNumber is
        // dropped. For example, page 2 is requested, then a refresh sets pageNumber to 1: the page
        // 2 reply returns early instead of landing in the list.
        final int page = pageNumber;
        orderReportPost = sourceChange();
        // The adapter and layout manager are switched to the mode first, and the other mode's
        // subscriber is cancelled so that its reply cannot be applied after the switch.
        if(typeId==1){
            rl_list.setLayoutManager(linearLayoutManager);
            rl_list.setAdapter(invoicDetailAdapter);
            if (progressSubscriber2 != null) {
                progressSubscriber2.onCancelProgress();
            }
            progressSubscriber =
                    new ProgressSubscriber<>(
                            new SubscriberOnNextListener<GlobalResponse<ArrayList<InvoicingReportDetail>>>() {
                                @Override
                                public void onNext(GlobalResponse<ArrayList<InvoicingReportDetail>> dataInfoBean) {
                                    if (page != pageNumber) {
                                        return;
                                    }
                                    show(dataInfoBean);
                                }
                            }, activity, isShowLoadDialog, sw_layout,
                            api2+"report_v1/InvoiceDetail");
            // The raw response is mapped through HttpResultFuncAll and then handed to the
            // subscriber, whose onNext applies the page check above.
            RetrofitManager.getInstance().
                    toSubscribe(RetrofitManager.getInstance().getApiService(api2).
                            InvoicingDetail_v1(orderReportPost).map(new HttpResultFuncAll<ArrayList<InvoicingReportDetail>>())
                            , progressSubscriber);
        }else {
            rl_list.setLayoutManager(linearLayoutManagerDate);
            rl_list.setAdapter(invoicDetailDateAdapter);
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
            // Same flow for the date mode: another endpoint and another model type, with replies
            // going to showDate.
            progressSubscriber2 =
                    new ProgressSubscriber<>(
                            new SubscriberOnNextListener<GlobalResponse<ArrayList<InvoicingReportDetailData>>>() {
                                @Override
                                public void onNext(GlobalResponse<ArrayList<InvoicingReportDetailData>>dataInfoBean) {
                                    if (page != pageNumber) {
                                        return;
                                    }
                                    showDate(dataInfoBean);
                                }
                            }, activity, isShowLoadDialog, sw_layout,
                           api2+ "report_v1/InvoiceDetailDate");
            RetrofitManager.getInstance().
                    toSubscribe(RetrofitManager.getInstance().getApiService(api2).
                            InvoicingDetailDate_v1(orderReportPost).map(new HttpResultFuncAll<ArrayList<InvoicingReportDetailData>>()),
                            progressSubscriber2);
        }

    }
    /**
     * The request is created lazily once. Every criterion is then copied from searchBean, with the
     * shop, color and size lists joined into strings, the page size fixed at 20 and the current
     * pageNumber sent as pageindex.
     */
    private OrderInvoicingReport sourceChange() {
        if (orderReportPost == null) {
            orderReportPost = new OrderInvoicingReport();

        }
        orderReportPost.setBdate(searchBean.getBdate());
        orderReportPost.setEdate(searchBean.getEdate());
        orderReportPost.setShops(ToolString.getInstance().getArrayString(searchBean.getShops()));
        orderReportPost.setPguid(searchBean.getPguid());
        orderReportPost.setColors(ToolString.getInstance().getArrayString(searchBean.getColors()));
        orderReportPost.setSizes(ToolString.getInstance().getArrayString(searchBean.getSizes()));
        orderReportPost.setPropertys(searchBean.getPropertys());
        orderReportPost.setSort(searchBean.getSort());
        orderReportPost.setOrderfield(searchBean.getOrderfield());
        orderReportPost.setPagesize(20);
        orderReportPost.setPageindex(pageNumber);
        // Order fields are sent only in date mode; detail mode clears orderfield but keeps sort.
        if (typeId==2){
            orderReportPost.setSort(searchBean.getSort());
            orderReportPost.setOrderfield(searchBean.getOrderfield());
        }else {
            orderReportPost.setOrderfield(null);
        }

        return orderReportPost;
    }
    /**
     * 明细列表返回值
     * @param dataInfoBean
     */
    private void show(GlobalResponse<ArrayList<InvoicingReportDetail>>dataInfoBean) {
        // A code of 0 means success; any other code goes to the error branch.
        if (dataInfoBean.code == 0) {
            ArrayList<InvoicingReportDetail> newsList = dataInfoBean.data;
            if (newsList == null)
                newsList = new ArrayList<>();
            // totalcount is taken only from the first page, and onLoadMoreRequested compares it
            // with the number of rows loaded so far.
            if (pageNumber == 1)
                totalcount = dataInfoBean.totalcount;
            // An empty page ends paging. On page 1 it also clears the list and stops the spinner;
            // in either case loadMoreEnd reports that there is no more data.
            if (newsList.size() == 0) {
                if (pageNumber == 1) {
                    //首次请求数据
                    ArrayList<InvoicingReportDetail> newsList1 = new ArrayList<>();
                    sw_layout.setRefreshing(false);
                    invoicDetailAdapter.setNewData(newsList1);
                }
                invoicDetailAdapter.loadMoreEnd();//没有更多数据，不再加载更多
            } else {
                // Page 1 replaces the rows and later pages append, then reopen load-more. With
                // pages of 20, loading page 3 grows the list from 40 rows to 60.
                if (pageNumber == 1) {
                    sw_layout.setRefreshing(false);
                    invoicDetailAdapter.setNewData(newsList);
                } else {
                    invoicDetailAdapter.addData(newsList);
                    invoicDetailAdapter.loadMoreComplete();//添加完数据重新开启 loadmore功能setEnableMore(true)
                }
            }
        } else {
            if (pageNumber > 1) {
                pageNumber--;
                invoicDetailAdapter.loadMoreFail();
            }
            // On a nonzero code a failed later page steps pageNumber back and marks load-more
            // failed; an error dialog is shown with the endpoint and code.
            String message = api2+"report_v1/InvoiceDetail 返回错误："+dataInfoBean.message+"("+dataInfoBean.code+")";
            ToolDialog.dialogShow(activity, dataInfoBean.code,dataInfoBean.message, message , 79831);
        }
    }
    /**
     *  加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // isRefresh is set to false to record that this call is a load-more rather than a refresh.
        isRefresh = false;
        if(typeId==1){
            // A new page is requested only while the server total exceeds the rows held. For
            // example, totalcount 45 with 40 rows loads page 3; once 45 rows are held, load-more
            // is switched off.
            if (totalcount > invoicDetailAdapter.getData().size()) {
                loadData();
            } else {
                invoicDetailAdapter.setEnableLoadMore(false);// 没有更多数据时停止加载更多
            }
        }else {
            if (totalcount>invoicDetailDateAdapter.getData().size()){
                loadData();
            }    else {
                invoicDetailDateAdapter.setEnableLoadMore(false);// 没有更多数据时停止加载更多
            }
        }

    }
    /**
     * 请求下一页数据
     */
    private void loadData() {
         // The page is advanced before initData so that sourceChange sends the new pageindex and
         // the reply passes the page guard; show and showDate step it back on failure.
         pageNumber++;
        initData(true);
    }


    public void showDate(GlobalResponse<ArrayList<InvoicingReportDetailData>>dataInfoBen) {
        if (dataInfoBen.code==0) {
            ArrayList<InvoicingReportDetailData> newsList = dataInfoBen.data;
            if (newsList == null)
                newsList = new ArrayList<>();
            // Unlike in show, totalcount here is refreshed from every page of the date list.
            totalcount=dataInfoBen.totalcount;
            if (pageNumber == 1) {
                totalcount = dataInfoBen.totalcount;

            }
            // The handling mirrors show: an empty page ends paging, page 1 replaces the rows and
            // later pages append, all on the date adapter.
            if (newsList.size()==0) {
                if (pageNumber == 1) {
                    //首次请求数据
                    ArrayList<InvoicingReportDetailData> newsList1 = new ArrayList<>();
                    sw_layout.setRefreshing(false);
                    invoicDetailDateAdapter.setNewData(newsList1);
                }
                invoicDetailDateAdapter.loadMoreEnd();//没有更多数据，不再加载更多
            } else {
                if (pageNumber ==1) {
                    sw_layout.setRefreshing(false);
                    invoicDetailDateAdapter.setNewData(newsList);
                }
                else {
                    invoicDetailDateAdapter.addData(newsList);
                    invoicDetailDateAdapter.loadMoreComplete();//添加完数据重新开启 loadmore功能setEnableMore(true)
                }
            }
        } else {
            // Stepping a failed later page back means the next load-more asks for that same page
            // again.
            if (pageNumber > 1) {
                pageNumber--;
                invoicDetailDateAdapter.loadMoreFail();
            }
            String message = api2+"report_v1/InvoiceDetailDate 返回错误信息 ："+dataInfoBen.message+"("+dataInfoBen.code+")";
            ToolDialog.dialogShow(activity, dataInfoBen.code,dataInfoBen.message, message , 79831);
        }
    }
    /**
     * 设置下拉刷新监听
     */
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // The reload runs 30 ms later on mHandler: it stops the spinner if the layout
                // still exists, resets to page 1 and requests again in the current mode.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null)
                            sw_layout.setRefreshing(false);
                        pageNumber = 1;
                        isRefresh = true;
                        initData(true);
                    }
                }, 30);
            }
        });
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * The fragment is created without arguments, but initView reads "bean" and "name" from
     * getArguments, so the caller has to attach them.
     */
    public static InvoicingReportDetailFragment newInstance() {
        InvoicingReportDetailFragment fragment = new InvoicingReportDetailFragment();
        return fragment;
    }

    /**
     * Only back is consumed. Back cancels both requests before the activity finishes.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of back is handled; every other key, including the up event of back,
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
            if (progressSubscriber2 != null) {
                progressSubscriber2.onCancelProgress();
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
            return true;
        }
        return false;
    }

    @OnClick({R.id.ll_back, R.id.tv_right_btn2})
    public void onViewClicked(View view) {
        // Back cancels both subscribers before finishing, as onKeyDown does; the header button
        // opens the view-mode menu.
        switch (view.getId()) {
            case R.id.ll_back:
                if (progressSubscriber != null) {
                    progressSubscriber.onCancelProgress();
                }
                if (progressSubscriber2 != null) {
                    progressSubscriber2.onCancelProgress();
                }
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_btn2:
                showOrder();
                break;
        }
    }
    /**
     * These are the menu labels built in initView and passed to DialogList; destory nulls them.
     */
    private ArrayList<String> mlist;

    private DialogList ppMenuView = null;
    private void showOrder() {
        // A new dialog is built on every tap, and the field keeps only the latest one.
        ppMenuView = new DialogList(activity);
        ppMenuView.setCanceledOnTouchOutside(true);
        ppMenuView.setShow(new DialogList.OnDialogListClickListener() {
            @Override
            public void onItemClick(String str) {
                // The labels are trimmed before comparison. A label that matches neither entry
                // leaves typeId unchanged, but the list still reloads from page 1.
                if (str.trim().equals("按明细展现")) {
                   typeId=1;
                } else if (str.trim().equals("按日期展现")) {
                    typeId=2;
                }
                pageNumber = 1;
                isRefresh = true;
                initData(true);
            }
        }, activity, mlist);
        ppMenuView.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
