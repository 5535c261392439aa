/*
 * Shows a paged stock-check report as an expandable list with a pinned group header, plus a
 * summary row with item count, gain/loss quantity and gain/loss amount. Filters and sort order
 * live in a SearchBean; initData copies them into an OrderReportPost via sourceChange, sends it
 * through RetrofitManager and hands the reply to show, which replaces the list on page 1 or
 * appends to it on later pages. Paging relies on shared flags: the scroll listener marks reaching
 * the bottom, loadMoreData advances pageNumber, and resetLoading steps it back when a request
 * fails or is cancelled. Tapping a summary cell re-sorts by that column and reloads from page 1,
 * and the search icon opens a filter screen whose result replaces the SearchBean.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CheckReportExpandableAdapter;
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
import www.zhouyan.project.view.activity.CheckDetailActivity;
import www.zhouyan.project.view.activity.InvoicingReportSearchActivity;
import www.zhouyan.project.view.modle.CheckReport;
import www.zhouyan.project.view.modle.OrderReportPost;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;

public class CheckReportFragment extends BaseFragmentV4 {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_list)
    PinnedHeaderExpandableListView lv_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.tv_totalcount)
    TextView tvTotalcount;
    @BindView(R.id.tv_totalquantity)
    TextView tvTotalquantity;
    @BindView(R.id.tv_totalamount)
    TextView tvTotalamount;
    @BindView(R.id.ll_root_add)
    LinearLayout ll_root_add;

    /**
     * Set by onScroll when the last row is visible and consumed by onScrollStateChanged once
     * scrolling stops.
     */
    private boolean isLastItem = false;// 是否滑动到屏幕底部

    /**
     * True while a load-more request is outstanding; it also tells resetLoading whether pageNumber
     * was advanced and must be stepped back.
     */
    private boolean isLoading = false;// 是否正在加载

    /**
     * True once every group has arrived or a page came back empty; load-more is skipped until a
     * later response sets it back to false.
     */
    private boolean isComp = false;// 是否请求结束

    /**
     * 1-based page index sent as pageindex; page 1 replaces the list, higher pages append to it.
     */
    private int pageNumber = 1;

    public CheckReportExpandableAdapter adapter;

    private SearchBean searchBean;// 查询条件;

    private CheckReport.SummaryBean summaryBean = null;// 合计信息

    /**
     * The in-flight request's subscriber, kept so a new request, a tap, the back key or destory
     * can cancel its progress.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<CheckReport>>> progressSubscriber = null;

    /**
     * Request body reused across requests; sourceChange overwrites its fields from searchBean each
     * time.
     */
    private OrderReportPost orderListPost = null;

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static CheckReportFragment newInstance() {
        CheckReportFragment fragment = new CheckReportFragment();
        return fragment;
    }

    /**
     * Releases list data, the scroll listener, the summary and the pending request's progress,
     * nulling each field so the fragment stops referencing them.
     */
    @Override
    public void destory() {
        if (null != adapter)
            adapter.updateListView(null);
        adapter = null;
        searchBean = null;
        OnScrollListenerOne = null;
        summaryBean = null;
        if (null != progressSubscriber) {
            progressSubscriber.onCancelProgress();
            progressSubscriber = null;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_checkreport;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "盘点报表");
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.VISIBLE);
        tv_right_btn2.setVisibility(View.GONE);
        // Default filter when none exists yet: descending (orderkind 2) by gain/loss quantity
        // (orderby 2), dates from ToolDateTime's getdateOlderMonth(-6) and getdate, and every list
        // filter cleared.
        if (searchBean == null) {
            searchBean = new SearchBean();
            searchBean.setOrderkind(2);
            searchBean.setOrderby(2);
            searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
            searchBean.setEdate(ToolDateTime.getInstance().getdate());
            searchBean.setOrderno(null);
            searchBean.setPguids(null);
            searchBean.setShops(null);
            searchBean.setColors(null);
            searchBean.setPropertys(null);
            searchBean.setSizes(null);
            searchBean.setMobiles(null);
            searchBean.setSalemobiles(null);
        }
        // The scroll listener drives the pinned header, the pull-to-refresh enable state and
        // load-more; see OnScrollListenerOne.
        lv_list.setOnScrollListener(OnScrollListenerOne);//设置滑动监听


        // The header row is inflated against lv_list without attaching it, so the list can draw it
        // itself as the pinned group header.
        lv_list.setHeaderView(activity.getLayoutInflater().inflate(
                R.layout.item_checkreport_header, lv_list, false));

        ArrayList<CheckReport.DetailsBean> details = new ArrayList<>();
        // The adapter starts with an empty list; show later replaces or extends its data through
        // updateListView and getT.
        adapter = new CheckReportExpandableAdapter(activity, details, product_costprice, lv_list, new CheckReportExpandableAdapter.OnViewClickListener() {
            @Override
            public void onViewChidenClick(int groupPosition, int childPosition) {
                // Both positions are checked against the adapter's current data, including a group
                // whose colorsizes is null, so only an existing color/size row opens the detail
                // screen.
                if (adapter != null && adapter.getGroupCount() > groupPosition
                        && adapter.getT().get(groupPosition).getColorsizes() != null &&
                        childPosition < adapter.getT().get(groupPosition).getColorsizes().size()) {
                    CheckReport.DetailsBean.ColorsizesBean colorsizesBean = adapter.getT().get(groupPosition).getColorsizes().get(childPosition);
                    CheckDetailActivity.start(CheckReportFragment.this, colorsizesBean);
                }
            }
        });
        // A null indicator removes the default expand arrow from each group row.
        lv_list.setGroupIndicator(null);
        lv_list.setAdapter(adapter);

        setListener();
    }

    /*******************上拉加载数据和下拉刷新数据*******begin*********************/
    @Override
    public void doBusiness() {
        super.doBusiness();
        // First load; pageNumber is still 1 here, so the response replaces the list.
        initData(true);
    }

    /**
     * @param isShowLoadDialog 是否显示加载数据对话框
     */
    private void initData(boolean isShowLoadDialog) {
        // On page 1 every group is collapsed first, so expanded state doesn't carry over to groups
        // whose data is about to be replaced.
        if (pageNumber == 1) {// 关闭组
            int count = adapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                lv_list.collapseGroup(i);
            }
        }

        // Fallback filter if none exists; unlike initView's default it sorts by item count
        // (orderby 1), which sourceChange sends as no order field.
        if (searchBean == null) {
            searchBean = new SearchBean();
            searchBean.setOrderkind(2);
            searchBean.setOrderby(1);
            searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
            searchBean.setEdate(ToolDateTime.getInstance().getdate());
        }

        // Page size is fixed at 20, so with pageNumber 3 the request asks for the third block of
        // 20 groups.
        searchBean.setPageindex(pageNumber);
        searchBean.setPagesize(20);

        orderListPost = sourceChange();

        // The previous subscriber's progress is cancelled before it is replaced, so only the
        // newest request is tracked.
        if (null != progressSubscriber) {
            progressSubscriber.onCancelProgress();
        }

        // The subscriber receives the activity, sw_layout and the API path string, which show also
        // uses in its error text.
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<CheckReport>>() {

            @Override
            public void onNext(GlobalResponse<CheckReport> response) {
                CheckReportFragment.this.show(response);
            }

        }, activity, true, sw_layout, api2 + "report_v1/checkreport_V1");

        // The reply passes through HttpResultFuncAll before reaching the subscriber, whose onNext
        // forwards it to show.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                .CheckReport(orderListPost).map(new HttpResultFuncAll<GlobalResponse<CheckReport>>())
                , progressSubscriber);
    }

    /**
     * Copies searchBean into the reusable request body, joining the shop, color, size and pguids
     * lists with getArrayString while propertys is passed unchanged. Orderby 0 or 1 gives no order
     * field, 2 gives "breakqty" and any other value "breakamount"; orderkind 1 gives "asc" and
     * anything else "desc". E.g. tapping the amount cell once from the default gives orderby 3 and
     * orderkind 1, so "breakamount" and "asc".
     */
    private OrderReportPost sourceChange() {
        if (orderListPost == null) {
            orderListPost = new OrderReportPost();
        }
        orderListPost.setOrdertype(3);
        orderListPost.setBdate(searchBean.getBdate());
        orderListPost.setEdate(searchBean.getEdate());
        orderListPost.setPageindex(searchBean.getPageindex());
        orderListPost.setPagesize(searchBean.getPagesize());
        orderListPost.setShops(ToolString.getInstance().getArrayString(searchBean.getShops()));
        orderListPost.setOrderno(searchBean.getOrderno());
        orderListPost.setColors(ToolString.getInstance().getArrayString(searchBean.getColors()));
        orderListPost.setSizes(ToolString.getInstance().getArrayString(searchBean.getSizes()));
        orderListPost.setPropertys(searchBean.getPropertys());
        orderListPost.setPguids(ToolString.getInstance().getArrayString(searchBean.getPguids()));
        orderListPost.setOrderfield(searchBean.getOrderby() == 1 || searchBean.getOrderby() == 0 ? null : (searchBean.getOrderby() == 2 ? "breakqty" : "breakamount"));
        orderListPost.setSort(searchBean.getOrderkind() == 1 ? "asc" : "desc");
        return orderListPost;
    }

    /**
     * A code of 0 means success; any other code opens an error dialog. A null data body with code
     * 0 leaves the list untouched; it and an error code clear the loading flag via resetLoading().
     */
    private void show(GlobalResponse<CheckReport> response) {
        if (response.code == 0) {//成功
            CheckReport bean = response.data;
            if (null != bean) {
                ArrayList<CheckReport.DetailsBean> details = bean.getDetails();
                if (details == null) {
                    details = new ArrayList<CheckReport.DetailsBean>();
                }
                // Page 1 replaces the list and redraws the summary row; later pages append to the
                // adapter's current data.
                if (pageNumber == 1) {
                    summaryBean = bean.getSummary();
                    if (summaryBean == null)
                        summaryBean = new CheckReport.SummaryBean();
                    // The assignment without a type stores the total on a member reused in the
                    // completion check below; the local declared next only feeds the label.
                    totalcount = summaryBean.getTotalcount();
                    int totalcount = summaryBean.getTotalcount();
                    tvTotalcount.setText("款数  \n" + totalcount);

                    int totalquantity = summaryBean.getTotalquantity();

                    // The arrow marks the active sort: orderby 2 with orderkind 1 shows ↑, with
                    // orderkind 2 shows ↓, and any other sort shows a plain label; Html.fromHtml
                    // lets the arrow be red.
                    if (searchBean.getOrderby() == 2
                            && searchBean.getOrderkind() == 1) {
                        String str = "盈亏数<font color=#ff0000 > ↑</font><br/> " + totalquantity;
                        tvTotalquantity.setText(Html.fromHtml(str));
                    } else if (searchBean.getOrderby() == 2
                            && searchBean.getOrderkind() == 2) {
                        String str = "盈亏数<font color=#ff0000 > ↓</font><br/>" + totalquantity;
                        tvTotalquantity.setText(Html.fromHtml(str));
                    } else {
                        tvTotalquantity.setText("盈亏数  \n" + totalquantity);
                    }

                    double totalcostamount;//金额
                    totalcostamount = summaryBean.getTotalamount();
                    // The summary amount is divided by 1000 before formatting, e.g. 1234500
                    // becomes 1234.5; it is formatted with product_costprice and the text then
                    // goes through insertComma with 3.
                    String priceStr = ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice, totalcostamount / 1000).toString();
                    priceStr = ToolString.getInstance().insertComma(priceStr, 3);

                    // Same arrow rule as the quantity cell, keyed on orderby 3 for the amount
                    // column.
                    if (searchBean.getOrderby() == 3
                            && searchBean.getOrderkind() == 1) {
                        String str = "盈亏金额<font color=#ff0000 >  ↑</font><br/>" + priceStr;
                        tvTotalamount.setText(Html.fromHtml(str));
                    } else if (searchBean.getOrderby() == 3
                            && searchBean.getOrderkind() == 2) {
                        String str = "盈亏金额<font color=#ff0000 > ↓</font><br/>" + priceStr;
                        tvTotalamount.setText(Html.fromHtml(str));
                    } else {
                        tvTotalamount.setText("盈亏金额  \n" + priceStr);
                    }

                    adapter.updateListView(details);
                } else {
                    // The list from getT is extended with this page and passed back to
                    // updateListView so the adapter shows the appended groups.
                    ArrayList<CheckReport.DetailsBean> updateinfo = adapter.getT();
                    updateinfo.addAll(details);
                    adapter.updateListView(updateinfo);
                }
                // Loading stops when the group count matches the reported total or a page brings
                // nothing, e.g. totalcount 45 completes on page 3 (20 + 20 + 5). isLastItem is
                // cleared so a stale bottom flag can't start another load.
                if (adapter.getGroupCount() == totalcount || details.size() == 0) {
                    isComp = true;
                    isLastItem = false;
                } else {
                    isComp = false;
                }
                // Success clears isLoading without touching pageNumber, so the next load-more asks
                // for the following page.
                isLoading = false;
            } else {
                // A successful reply without data is treated like a failure for paging.
                resetLoading();
            }
        } else {//错误状态
            resetLoading();
            // The dialog text names the endpoint together with the server's message and code.
            String apilist = api2 + "report_v1/checkreport_V1" + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
            ToolDialog.dialogShow(activity, response.code, response.message, apilist, 79831);
        }

    }

    /**
     * 自动加载更多
     */
    private void loadMoreData() {
        // isLoading is set before the request and reset in show() or when a tap cancels the
        // request; resetLoading() also steps pageNumber back so the same page is requested again.
        if (!isComp) {
            isLoading = true;
            loadData();
        }
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Advancing first means initData sends the next page; if that request fails, resetLoading
        // undoes this step.
        pageNumber = pageNumber + 1;
        initData(true);
    }

    /**
     * Only a load-more (isLoading) past page 1 is rolled back; e.g. a failed request for page 4
     * leaves pageNumber at 3, so the next scroll asks for page 4 again. A page-1 load is never
     * decremented.
     */
    private void resetLoading() {
        if (isLoading && pageNumber > 1)
            pageNumber = pageNumber - 1;
        isLoading = false;
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // The reload is posted 30 ms later through mHandler after the spinner stops; the
                // null check covers sw_layout having been unbound by then, and pageNumber goes
                // back to 1 so the list is replaced.
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        if (sw_layout != null)
                            sw_layout.setRefreshing(false);
                        pageNumber = 1;
                        initData(true);
                    }
                }, 30);
            }
        });
    }

    /**
     * Flips the sort direction for a re-sort: orderkind 2 becomes 1, and 1 or any other value
     * becomes 2.
     */
    private int getKing() {
        int kind = searchBean.getOrderkind();
        return kind == 2 ? 1 : 2;
    }

    /**
     * onScroll updates the pinned header, the bottom flag and whether pull-to-refresh is allowed;
     * onScrollStateChanged starts load-more once scrolling settles at the bottom.
     */
    private AbsListView.OnScrollListener OnScrollListenerOne = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // 当滑动停止
            if (isLastItem && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && isLoading == false) {
                if (!isComp)
                    loadMoreData();
                // The flag is cleared even when isComp blocks the load, so reaching the bottom
                // again is needed before the next attempt.
                isLastItem = false;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (lv_list == null)
                return;
            // firstVisibleItem is a flat row index; converting it to a packed position gives the
            // group and child the pinned header must show, with child -1 on a group row.
            long flatPosition = lv_list.getExpandableListPosition(firstVisibleItem);
            int groupPosition = ExpandableListView.getPackedPositionGroup(flatPosition);
            int childPosition = ExpandableListView.getPackedPositionChild(flatPosition);
            lv_list.configureHeaderView(groupPosition, childPosition);
            // Reaching the bottom only sets the flag; loading waits until scrolling becomes idle.
            if ((firstVisibleItem + visibleItemCount) == totalItemCount && totalItemCount > 0) {
                isLastItem = true;// 滑动到底部
            }

            // Pull-to-refresh is enabled only while row 0 is visible, so a downward pull mid-list
            // scrolls the list instead of refreshing it.
            if (firstVisibleItem == 0) {
                if (sw_layout != null)
                    sw_layout.setEnabled(true);
            } else {
                if (sw_layout != null)
                    sw_layout.setEnabled(false);
            }
        }
    };

    /*******************上拉加载数据和下拉刷新数据****end************************/

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN closes the screen, but the method reports every back-key event, down or
        // up, as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (progressSubscriber != null)
                progressSubscriber.onCancelProgress();
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.ll_back,R.id.tv_right_search,R.id.tv_totalquantity,R.id.tv_totalcount,R.id.tv_totalamount})
    public void onViewClicked(View view) {
        // Any tap cancels the pending request first; resetLoading then rolls back a load-more page
        // so later loads don't skip it.
        if (null != progressSubscriber) {
            progressSubscriber.onCancelProgress();
            resetLoading();
        }
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            // Each summary cell sets its sort column (1 count, 2 quantity, 3 amount), flips
            // direction via getKing, collapses the groups and reloads from page 1.
            case R.id.tv_totalcount://  款数 排序
                searchBean.setOrderby(1);
                searchBean.setOrderkind(getKing());
                pageNumber = 1;
                int count = adapter.getGroupCount();
                for (int i = 0; i < count; i++) {
                    lv_list.collapseGroup(i);
                }
                initData(true);
                break;
            case R.id.tv_totalquantity://  盈亏数 排序
                searchBean.setOrderby(2);
                searchBean.setOrderkind(getKing());
                pageNumber = 1;
                int count1 = adapter.getGroupCount();
                for (int i = 0; i < count1; i++) {
                    lv_list.collapseGroup(i);
                }
                initData(true);
                break;
            case R.id.tv_totalamount://  金额 排序
                searchBean.setOrderby(3);
                searchBean.setOrderkind(getKing());
                pageNumber = 1;
                int count2 = adapter.getGroupCount();
                for (int i = 0; i < count2; i++) {
                    lv_list.collapseGroup(i);
                }
                initData(true);
                break;
            case R.id.tv_right_search:
                // Request code 1 is what onActivityResult matches to take the edited filter back.
                searchBean.type = 1;
                InvoicingReportSearchActivity.start(this, searchBean, 1);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 1 is handled: groups are collapsed, the returned "bean" extra
        // replaces searchBean and the list reloads from page 1.
        switch (resultCode) {
            case BaseActivity.RESULT_OK:
                switch (requestCode) {
                    case 1:// 条件赛选
                        int count = adapter.getGroupCount();
                        for (int i = 0; i < count; i++) {
                            lv_list.collapseGroup(i);
                        }
                        pageNumber = 1;
                        searchBean = (SearchBean) data.getSerializableExtra("bean");
                        initData(true);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
