/*
 * Shows a paged order report as a two-list table: a left list of group labels and a right list of
 * value cells, whose header and body scroll horizontally together. A SearchBean from the arguments
 * becomes an OrderReportPost in sourceChange and is sent by initData; show fills the summary bar,
 * rebuilds headers on page 1 and feeds both adapters the same rows. Date buttons, sort headers and
 * search results edit searchBean and reload page 1; pull-down reloads page 1, pull-up fetches the
 * next page. Tapping a row opens a grid menu, and MyHandler opens a drill-down screen on an
 * adjusted copy of the filter.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.AbsCommonAdapter;
import www.zhouyan.project.adapter.AbsViewHolder;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.BeanCloneUtil;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.BuyReportDetailActivity;
import www.zhouyan.project.view.activity.OrderSearchActivtiy;
import www.zhouyan.project.view.activity.ReserveReportActivity;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.NextBean;
import www.zhouyan.project.view.modle.OrderReport;
import www.zhouyan.project.view.modle.OrderReportPost;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.widget.SyncHorizontalScrollView;
import www.zhouyan.project.widget.listview.ListViewInScrollView;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;
import www.zhouyan.project.widget.pullrefresh.AbPullToRefreshView;

/**
 * Desc:预约订单报表
 */
public class ReserveReportFragment extends BaseFragmentV4 {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_totalcount)
    TextView tvTotalcount;
    /**
     * Header above the quantity column; tapping it makes quantity the sort field and advances the
     * sort order through getKing, and show draws the arrow on it.
     */
    @BindView(R.id.tv_totalquantity1)
    TextView tvTotalquantity1;//数量 title
    /**
     * Header above the finished-quantity column; tapping it sorts by finished quantity in the same
     * way as tvTotalquantity1.
     */
    @BindView(R.id.tv_totalamount1)
    TextView tvTotalamount1;//完工数量 title
    /**
     * Hidden in initView and not shown again anywhere here.
     */
    @BindView(R.id.ll_gainamount)
    LinearLayout ll_gainamount;
    @BindView(R.id.tv_totalquantity)
    TextView tvTotalquantity;//数量
    @BindView(R.id.tv_totalamount)
    TextView tvTotalamount;//完工数量
    /**
     * The four date-range buttons; showText gives one of them the checked look, or none when the
     * range matches no button.
     */
    @BindView(R.id.rb_nowadays_show)
    TextView rbNowadaysShow;//当天
    @BindView(R.id.rb_yesterday_show)
    TextView rbYesterdayShow;//昨天
    @BindView(R.id.rb_seven_show)
    TextView rbSevenShow;//7天
    @BindView(R.id.rb_mounth_show)
    TextView rbMounthShow;//30天
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;//搜索
    /**
     * Holds the right-hand column headers; sourcetitle empties and refills it on each page-1
     * response.
     */
    @BindView(R.id.right_title_container)
    LinearLayout right_title_container;

    /**
     * titleHorsv and contentHorsv are linked to each other in initView, so scrolling the header
     * row scrolls the body and the reverse.
     */
    @BindView(R.id.title_horsv)
    SyncHorizontalScrollView titleHorsv;
    @BindView(R.id.tv_table_title_left)
    TextView tvTableTitleLeft;
    /**
     * Both lists get the same rows in the same order, so a row position means the same record on
     * the left and on the right.
     */
    @BindView(R.id.left_container_listview)
    ListViewInScrollView leftListView;
    @BindView(R.id.right_container_listview)
    ListViewInScrollView rightListView;
    @BindView(R.id.content_horsv)
    SyncHorizontalScrollView contentHorsv;
    @BindView(R.id.pull_refresh_scroll)
    ScrollView pullRefreshScroll;
    @BindView(R.id.pulltorefreshview)
    AbPullToRefreshView pulltorefreshview;
    @BindView(R.id.ll_root_add)
    LinearLayout ll_root_add;

    /**
     * Page to request next: doBusiness and every reload reset it to 1, loadData raises it by one,
     * and a failed later page lowers it again in show.
     */
    private int pageNumber = 1;//当前页数
    private boolean isRefresh = true;//是否是全新刷新
    /**
     * Derived from pageNumber in initData; show reads it to decide between replacing and appending
     * rows and which refresh indicator to finish.
     */
    private int state = 1;//1为刷新，2为加载更多
    /**
     * Copy of the grouping type from searchBean. It chooses the header columns, the cells of each
     * row, the filter MyHandler narrows and whether a row can be tapped; it changes only in
     * initView and onActivityResult.
     */
    private int grouptype1 = 1;
    /**
     * 6 selects the sales-order title in initView, and 2 makes a group-3 table label its left
     * column as supplier instead of customer.
     */
    private int ordertype;
    /**
     * Current filter: the date buttons and sort headers edit it in place, and a search result
     * replaces it.
     */
    private SearchBean searchBean;
    /**
     * Index of the last tapped row, -1 until a row is tapped; MyHandler reads the row at this
     * index when a menu entry is chosen.
     */
    private int currentPosition = -1;
    /**
     * Receives the grid menu's choice and also runs the delayed refresh and load-more runnables,
     * so it must exist before the pull listeners fire.
     */
    private MyHandler mMyHandler;


    /**
     * Left adapter renders group labels and right adapter renders value cells; both are built in
     * initTableView and receive the same list on every setDatas call.
     */
    private AbsCommonAdapter<OrderReport.DetailsBean> mLeftAdapter;
    private AbsCommonAdapter<OrderReport.DetailsBean> mRightAdapter;

    /**
     * Tear-down: drops the filter and request body and empties and releases both adapters. After
     * this, mMyHandler and both adapters are null.
     */
    @Override
    public void destory() {
        searchBean = null;
        // removeCallbacksAndMessages(null) removes every pending runnable and message, so a
        // delayed refresh or load cannot run initData after tear-down.
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
        orderReportPost = null;
        searchBean = null;
        if (mLeftAdapter != null) {
            // The cast picks the ArrayList overload of addData for the null argument; false is the
            // same replace flag setDatas uses for page 1.
            mLeftAdapter.addData((ArrayList<OrderReport.DetailsBean>) null, false);
            mLeftAdapter = null;
        }
        if (mRightAdapter != null) {
            mRightAdapter.addData((ArrayList<OrderReport.DetailsBean>) null, false);
            mRightAdapter = null;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_reservereport;
    }


    /**
     * Prepares the screen once the layout is bound: toolbar, title, the date button that matches
     * the incoming range, scroll linkage, listeners and adapters. The arguments must carry a
     * SearchBean under "bean"; every later step reads fields of it.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        String centerTitle = "";
        ToolBarManager.setToolBarCenterTitle(toolbar, centerTitle);
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.VISIBLE);
        mMyHandler = new MyHandler();
        mHandler = null;
        searchBean = (SearchBean) getArguments().getSerializable("bean");
        grouptype1 = searchBean.getGrouptype();
        ordertype = searchBean.getOrdertype();
        // An ordertype of 6 gives the sales-order report title; any other value gives the
        // purchase-order report title.
        tvCenter.setText(ordertype == 6 ? "销售订单报表" : "采购订单报表");
        ll_gainamount.setVisibility(View.GONE);
        String bdate = searchBean.getBdate();//起始日期
        String edate = searchBean.getEdate();//结束日期

        // The dates are computed and trimmed the same way onViewClicked computes them, so a range
        // set by a date button matches one of these strings exactly.
        String day = ToolDateTime.getInstance().getdate().trim();//今天
        // tomorr is the date the yesterday button stores as both start and end, oldday the
        // seven-day button's start and oldmon the thirty-day button's start.
        String tomorr = ToolDateTime.getInstance().getdateOlderDay(-1).trim();
        String oldday = ToolDateTime.getInstance().getdateOlderDay(-7).trim();
        String oldmon = ToolDateTime.getInstance().getdateOlderDay(-30).trim();

        // Single-day ranges are checked first (tomorr, then today), and the seven- and thirty-day
        // cases need today as the end. Example: bdate = oldday and edate = day selects 3; any
        // other pair selects 5, leaving every button unchecked.
        if (bdate.equals(edate) && bdate.equals(tomorr)) {
            showText(2);
        } else if (bdate.equals(edate) && bdate.equals(day)) {
            showText(1);
        } else if (day.equals(edate) && bdate.equals(oldday)) {
            showText(3);
        } else if (day.equals(edate) && bdate.equals(oldmon)) {
            showText(4);
        } else {
            showText(5);
        }
        // Each scroll view is given the other, which is what keeps header and body columns aligned
        // when either is scrolled sideways.
        titleHorsv.setScrollView(contentHorsv);
        contentHorsv.setScrollView(titleHorsv);

        // initTableView must run before any response arrives, because setDatas and the footer
        // listener read both adapters without checking for null.
        setListener();
        initTableView();
    }

    /**
     * 加载下一页数据
     */
    private void loadData() {
        // Moves to the next page and sends the same filter; if that page fails, show moves
        // pageNumber back so the next pull-up asks for the same page again.
        pageNumber++;
        initData();
    }

    /**
     * The first load starts from page 1, so state becomes 1 and the response replaces the table's
     * rows.
     */
    @Override
    public void doBusiness() {
        super.doBusiness();
        pageNumber = 1;
        initData();
    }


    /**
     * 网络请求
     */
    private void initData() {
        // Page 1 means replace (state 1) and any later page means append (state 2); show relies on
        // this value when the response arrives.
        if (pageNumber == 1) {
            state = 1;
        } else {
            state = 2;
        }
        // sourceChange reuses the cached request object and rewrites each field it sets from
        // searchBean and pageNumber on every call.
        orderReportPost = sourceChange();
        // The response reaches show through the ProgressSubscriber's onNext, with activity passed
        // in; the report path given here is also the one the error text in show names.
        RetrofitManager.getInstance()
                .toSubscribe(RetrofitManager.getInstance().getApiService(api2).ReserveReport(orderReportPost)
                                .map(new HttpResultFuncAll<>()),
                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<OrderReport>>() {
                                    @Override
                                    public void onNext(GlobalResponse<OrderReport> response) {
                                        show(response);
                                    }
                                }, activity, true, api2 + "report_v1/reservereport"));


    }

    /**
     * Request body reused across calls; created on first use in sourceChange and dropped in
     * destory.
     */
    private OrderReportPost orderReportPost;

    /**
     * 通过传进来的实体进行数据的转换
     *
     * @return
     */
    private OrderReportPost sourceChange() {
        // Created lazily, so the first call after destory or on a new instance builds a fresh
        // object.
        if (orderReportPost == null) {
            orderReportPost = new OrderReportPost();
        }

        orderReportPost.setOrdertype(searchBean.getOrdertype());
        orderReportPost.setBdate(searchBean.getBdate());//开始时间
        orderReportPost.setEdate(searchBean.getEdate());//结束时间
        orderReportPost.setPageindex(pageNumber);//当前页数
        // The page size is fixed at 20; pull-up decides whether to load more by comparing
        // totalcount with the rows already loaded, not by counting pages.
        orderReportPost.setPagesize(20);//当前页显示记录数
        // Each multi-value filter is flattened to a list of strings by ToolString.getArrayString;
        // suppliers use their own helper on the SearchItemBean list.
        orderReportPost.setMobiles(ToolString.getInstance().getArrayString(searchBean.getMobiles()));//开单员
        orderReportPost.setSalemobiles(ToolString.getInstance().getArrayString(searchBean.getSalemobiles()));//业务员
        orderReportPost.setShops(ToolString.getInstance().getArrayString(searchBean.getShops()));//门店
        orderReportPost.setClientguids(ToolString.getInstance().getArrayString(searchBean.getClientguids()));//客户
        orderReportPost.setPguids(ToolString.getInstance().getArrayString(searchBean.getPguids()));//商品

        ArrayList<SearchItemBean> supplierItems = searchBean.getSupplierguids();
        ArrayList<String> arrayString = ToolString.getInstance().getArrayStringSupplier(supplierItems);
        orderReportPost.setSupplierguids(arrayString);

        //===========================================================
        int grouptype = searchBean.getGrouptype();//类型   1商品  2日期  3客户/供应商   4门店  5开单员  6业务员  7货号
        int orderkind = searchBean.getOrderkind();//1 升序   2 降序
        int orderby = searchBean.getOrderby();//1 数量排序     2 完工数量排序
        //===========================================================

        orderReportPost.setOrderby(orderby);//字段排序
        // Chooses the server sort field: orderkind 3 gives an empty field whatever orderby is;
        // otherwise orderby 1 gives "quantity", 2 gives "finishqty" and any other value gives an
        // empty field. Example: orderby 2 with orderkind 1 sends "finishqty" with sort "asc".
        orderReportPost.setOrderfield(orderkind == 3 ? "" : orderby == 1 ? "quantity"
                : orderby == 2 ? "finishqty" : "");

        // orderkind 1 sends "asc", 2 sends "desc", and any other value, including 3, sends a
        // one-space string rather than an empty one.
        orderReportPost.setSort(orderkind == 1 ? "asc" : orderkind == 2 ? "desc" : " ");//升序还是降序排排列方式

        orderReportPost.setGrouptype(grouptype);
        orderReportPost.setColors(ToolString.getInstance().getArrayString(searchBean.getColors()));//商品颜色
        orderReportPost.setSizes(ToolString.getInstance().getArrayString(searchBean.getSizes()));//商品尺码
        orderReportPost.setPropertys(searchBean.getPropertys());

        orderReportPost.setState(searchBean.getState());//订单状态

        return orderReportPost;
    }

    /**
     * Handles a response. A non-zero code shows an error dialog, finishes the pull-to-refresh
     * indicator and, on a later page, steps pageNumber back. A null data body is ignored, so the
     * refresh indicator is not finished then.
     */
    private void show(GlobalResponse<OrderReport> response) {
        // On code 0 with a non-null body the rows are loaded and the matching indicator is
        // finished; the summary, group menu and headers are refreshed only for page 1.
        if (response.code == 0) {
            OrderReport orderReport = response.data;
            if (orderReport != null) {
                ArrayList<OrderReport.DetailsBean> newsList = orderReport.getDetails();
                // A missing detail list is treated as empty, which lets a page-1 response with no
                // rows clear the table in setDatas.
                if (newsList == null) {
                    newsList = new ArrayList<>();
                }
                if (pageNumber == 1) {
                    OrderReport.SummaryBean summaryBean = orderReport.getSummary();
                    // A missing summary is replaced by zeros, so the summary bar shows 0 and
                    // totalcount is 0, which stops pull-up loading.
                    if (summaryBean == null) {
                        summaryBean = new OrderReport.SummaryBean();
                        summaryBean.setGainamount(0L);
                        summaryBean.setTotalamount(0L);
                        summaryBean.setTotalcount(0);
                        summaryBean.setTotalquantity(0);
                        summaryBean.setTotalproduct(0);
                    }
                    // The drill-down menu is rebuilt from the page-1 response, so it follows the
                    // grouping of the current filter.
                    getOrderlist(orderReport.getNext());
                    // totalcount is kept for the footer-load check; the count label next to it
                    // shows totalproduct instead.
                    totalcount = summaryBean.getTotalcount();
                    tvTotalcount.setText(summaryBean.getTotalproduct() + "");
                    int totalquantity = summaryBean.getTotalquantity();
                    tvTotalquantity.setText(totalquantity + "");
                    // The arrow tracks the current sort: orderby 1 with orderkind 1 shows a red
                    // down arrow, orderkind 2 a red up arrow, and any other pair a plain label.
                    // Html.fromHtml is what applies the font colour.
                    if (searchBean.getOrderby() == 1 && searchBean.getOrderkind() == 1) {
                        String html = "数量<font color=#ff0000 > ↓</font>";
                        tvTotalquantity1.setText(Html.fromHtml(html));
                    } else if (searchBean.getOrderby() == 1 && searchBean.getOrderkind() == 2) {
                        String html = "数量<font color=#ff0000 > ↑</font>";
                        tvTotalquantity1.setText(Html.fromHtml(html));
                    } else {
                        tvTotalquantity1.setText("数量   ");
                    }

                    String totalfinishText = summaryBean.getTotalfinishqty() + "";
                    tvTotalamount.setText(totalfinishText);
                    // Same arrow rule as for quantity, applied when orderby is 2.
                    if (searchBean.getOrderby() == 2 && searchBean.getOrderkind() == 1) {
                        String html = "完工数量<font color=#ff0000 > ↓</font>";
                        tvTotalamount1.setText(Html.fromHtml(html));
                    } else if (searchBean.getOrderby() == 2 && searchBean.getOrderkind() == 2) {
                        String html = "完工数量<font color=#ff0000 > ↑</font>";
                        tvTotalamount1.setText(Html.fromHtml(html));
                    } else {
                        tvTotalamount1.setText("完工数量  ");
                    }

                }
                // Headers are rebuilt only with page 1, because only a reload can change
                // grouptype1; appended pages keep the columns already shown.
                if (pageNumber == 1) {
                    sourcetitle();
                }
                setDatas(newsList, state);
                // The indicator finished matches the request kind: header refresh for page 1,
                // footer load for later pages.
                if (state == 1) {
                    pulltorefreshview.onHeaderRefreshFinish();
                } else {
                    pulltorefreshview.onFooterLoadFinish();
                }
            }

        } else {
            // A failed later page steps pageNumber back. Example: page 3 fails, pageNumber returns
            // to 2, and the next pull-up requests page 3 again.
            if (state == 2) {
                pageNumber--;
                pulltorefreshview.onFooterLoadFinish();
            } else {
                pulltorefreshview.onHeaderRefreshFinish();
            }
            // The error text combines the report path, the server message and the code; the code
            // and message are also passed to the dialog separately.
            String mess = api2 + "report_v1/reservereport 返回错误：" + response.message + "(" + response.code + ")";
            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
        }
    }

    /**
     * 设置表格标题
     */
    private void sourcetitle() {
        // Rebuilds the header row for grouptype1: old headers are removed, then one
        // item_include_report cell is inflated and added per column, left to right.
        right_title_container.removeAllViews();
        View view;
        // Groups 7 and 10 get a wide table with date, store and partner columns, then colour and
        // size for group 10 only, then quantity, finished quantity, amount and four property
        // columns. Every other group gets the left label plus three columns.
        switch (grouptype1) {
            case 7://货号
            case 10://货号颜色尺码
                tvTableTitleLeft.setText("货号/品名");
                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                TextView tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_0.setText("日期");
                right_title_container.addView(view);

                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                TextView tv_table_title_02 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_02.setText("门店");
                right_title_container.addView(view);

                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                TextView tv_table_title_03 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_03.setText("合作伙伴");
                right_title_container.addView(view);
                // Only group 10 adds the colour and size columns, matching the extra cells
                // mRightAdapter adds for that group.
                if (grouptype1 == 10) {
                    view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                    TextView tv_table_title_04 = (TextView) view.findViewById(R.id.tv_table_title_0);
                    tv_table_title_04.setText("颜色");
                    right_title_container.addView(view);

                    view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                    TextView tv_table_title_05 = (TextView) view.findViewById(R.id.tv_table_title_0);
                    tv_table_title_05.setText("尺码");
                    right_title_container.addView(view);
                }
                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                TextView tv_table_title_06 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_06.setText("数量");
                right_title_container.addView(view);

                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                TextView tv_table_title_07 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_07.setText("完工数量");
                right_title_container.addView(view);

                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                TextView tv_table_title_08 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_08.setText("金额");
                right_title_container.addView(view);

                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                TextView tv_table_title_09 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_09.setText("品牌");
                right_title_container.addView(view);

                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                TextView tv_table_title_010 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_010.setText("类别");
                right_title_container.addView(view);

                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                TextView tv_table_title_011 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_011.setText("季节");
                right_title_container.addView(view);

                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                TextView tv_table_title_012 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_012.setText("其他");
                right_title_container.addView(view);
                break;
            default:
                switch (grouptype1) {
                    case 1://商品
                        tvTableTitleLeft.setText("货号/品名");
                        break;
                    case 2://日期
                        tvTableTitleLeft.setText("日期");
                        break;
                    case 3://客户/供应商
                        // Group 3 labels the left column supplier when ordertype is 2 and customer
                        // otherwise.
                        tvTableTitleLeft.setText(ordertype == 2 ? "供应商" : "客户");
                        break;
                    case 4://门店
                        tvTableTitleLeft.setText("门店");
                        break;
                    case 5://开单员
                        tvTableTitleLeft.setText("开单员");
                        break;
                    case 6://业务员
                        tvTableTitleLeft.setText("业务员");
                        break;
                    case 9://供应商
                        tvTableTitleLeft.setText("供应商");
                        break;
                    case 11://商品颜色
                        tvTableTitleLeft.setText("颜色");
                        break;
                    case 12://尺码
                        tvTableTitleLeft.setText("尺码");
                        break;
                    case 13://颜色尺码
                        tvTableTitleLeft.setText("颜色尺码");
                        break;
                    // Unlisted groups, including 8, leave the left header with whatever text it
                    // had before.
                    default:
                        break;
                }
                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                TextView tv_table_title = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title.setText("数量");
                right_title_container.addView(view);

                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                TextView tv_table_title1 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title1.setText("完工数量");
                right_title_container.addView(view);

                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                TextView tv_table_title2 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title2.setText("金额");
                right_title_container.addView(view);
                break;
        }

    }

    //添加分组的数据
    private void setDatas(ArrayList<OrderReport.DetailsBean> mDatas, int type) {
        // Hands one page to both adapters, which is what keeps their row positions in step. A
        // non-empty page replaces rows when type is 1 and appends when type is 2. An empty page 1
        // clears both tables, and an empty later page leaves them unchanged.
        if (mDatas.size() > 0) {
            boolean isMore = (type == 2);
            mLeftAdapter.addData(mDatas, isMore);
            mRightAdapter.addData(mDatas, isMore);
            // The page list is cleared only after both adapters have been given it.
            mDatas.clear();
        } else if (type == 1) {
            mLeftAdapter.clearData(true);
            mRightAdapter.clearData(true);
        }

    }

    /**
     * Wires pull-to-refresh, load-more and row taps. Pull actions run through mMyHandler after a
     * 30 ms delay, so the indicator can start before the request is sent.
     */
    private void setListener() {
        pulltorefreshview.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {
                // Pull-down always restarts from page 1 with the current filter, so state becomes
                // 1 and rows are replaced.
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pageNumber = 1;
                        isRefresh = true;
                        initData();
                    }
                }, 30L);
            }
        });
        pulltorefreshview.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {

            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                Log.e("----------------", "开始上拉加载数据=======" + (totalcount > mLeftAdapter.getDatas().size()));
                // Loads more only while the server's totalcount exceeds the loaded rows. Example:
                // totalcount 45 with 40 rows loaded requests page 3; with 45 loaded the footer is
                // finished at once and nothing is sent.
                if (totalcount > mLeftAdapter.getDatas().size()) {
                    mMyHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadData();
                        }
                    }, 30L);
                } else {
                    pulltorefreshview.onFooterLoadFinish();
                }
            }
        });
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<OrderReport.DetailsBean> datas = mRightAdapter.getDatas();
                int siz = datas.size();
                // Taps at positions beyond the loaded rows are ignored. Groups 7 and 10 have no
                // drill-down, so their rows do nothing; any other tap records the row and opens
                // the menu.
                if (position < siz) {
                    if (searchBean.getGrouptype() == 7 || searchBean.getGrouptype() == 10) {
                        return;
                    }
                    currentPosition = position;
                    showOrder();
                }
            }
        });
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The left list checks against mRightAdapter's rows; both adapters hold the same
                // rows, so the index is valid for either list.
                List<OrderReport.DetailsBean> datas = mRightAdapter.getDatas();
                int siz = datas.size();

                if (position < siz) {
                    if (searchBean.getGrouptype() == 7 || searchBean.getGrouptype() == 10) {
                        return;
                    }
                    currentPosition = position;
                    showOrder();
                }
            }
        });
    }

    /**
     * Creates both adapters and attaches them to the lists; rows alternate between the tinted
     * colour at even positions and white at odd ones.
     */
    public void initTableView() {
        mLeftAdapter = new AbsCommonAdapter<OrderReport.DetailsBean>(getActivity(), R.layout.table_left_item) {
            @Override
            public void convert(AbsViewHolder helper, OrderReport.DetailsBean item, int pos) {
                LinearLayout ll_item = (LinearLayout) helper.getView(R.id.ll_item);
                if (pos % 2 == 0) {
                    ll_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
                    //设置双数行背景
                } else {
                    ll_item.setBackgroundColor(Color.WHITE);
                    //设置单数行背景
                }

                TextView tv_table_no = (TextView) helper.getView(R.id.tv_table_no);
                TextView tv_table_name = (TextView) helper.getView(R.id.tv_table_name);
                tv_table_no.setTextSize(15.0f);
                // The second line is hidden on each call and shown only for groups that use it, so
                // a row never keeps a second line from a different group.
                tv_table_name.setVisibility(View.GONE);
                // Groups 1, 7 and 10 show item number over name, group 2 a formatted order date,
                // group 13 colour over size, and every other group the name alone.
                switch (grouptype1) {
                    case 1://商品
                    case 7://货号
                    case 10://货号颜色尺码
                        tv_table_name.setText(item.getName() + "");
                        tv_table_no.setText(item.getItemno() + "");
                        tv_table_name.setVisibility(View.VISIBLE);
                        break;
                    case 2://日期
                        tv_table_no.setText(ToolString.getInstance().geTime3(item.getOrderdate()) + "");
                        break;
                    case 13://颜色尺码
                        tv_table_no.setText(item.getColorname() + "");
                        tv_table_name.setText(item.getSizename() + "");
                        tv_table_name.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tv_table_no.setText(item.getName() + "");
                        break;
                }
            }
        };
        mRightAdapter = new AbsCommonAdapter<OrderReport.DetailsBean>(getActivity(), R.layout.table_right_item) {
            @Override
            public void convert(AbsViewHolder helper, OrderReport.DetailsBean item, int pos) {
                LinearLayout ll_item = (LinearLayout) helper.getView(R.id.ll_item);
                if (pos % 2 == 0) {
                    ll_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
                    //设置双数行背景
                } else {
                    ll_item.setBackgroundColor(Color.WHITE);
                    //设置单数行背景
                }
                // The row's cells are removed and inflated again on every call, so each bind
                // builds them for the current grouptype1.
                ll_item.removeAllViews();
                View itemview;
                TextView tv_table_title;
                // Groups 7 and 10 show date, store name, colour and size for group 10, quantity,
                // finished quantity, amount and the four property values; every other group shows
                // quantity, finished quantity and amount.
                switch (grouptype1) {
                    case 7://货号
                    case 10://货号颜色尺码
                        itemview = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title = (TextView) itemview.findViewById(R.id.tv_table_title_0);
                        tv_table_title.setText(ToolString.getInstance().geTime3(item.getOrderdate()) + "");
                        ll_item.addView(itemview);

                        itemview = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title = (TextView) itemview.findViewById(R.id.tv_table_title_0);
                        tv_table_title.setText(item.getSname());
                        ll_item.addView(itemview);
                        if (grouptype1 == 10) {
                            itemview = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                            tv_table_title = (TextView) itemview.findViewById(R.id.tv_table_title_0);
                            tv_table_title.setText(item.getColorname());
                            ll_item.addView(itemview);

                            itemview = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                            tv_table_title = (TextView) itemview.findViewById(R.id.tv_table_title_0);
                            tv_table_title.setText(item.getSizename());
                            ll_item.addView(itemview);
                        }
                        itemview = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title = (TextView) itemview.findViewById(R.id.tv_table_title_0);
                        tv_table_title.setText(item.getQuantity() + "");
                        ll_item.addView(itemview);

                        itemview = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title = (TextView) itemview.findViewById(R.id.tv_table_title_0);
                        tv_table_title.setText(item.getFinishqty() + "");
                        ll_item.addView(itemview);

                        itemview = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title = (TextView) itemview.findViewById(R.id.tv_table_title_0);
                        // The amount is divided by 1000 before formatting. Example: 1234500
                        // becomes 1234.5, which goes with ordertype and product_costprice to
                        // getCPriceFromPermosstionOwingShow; insertComma then formats its text.
                        tv_table_title.setText(ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(ordertype, product_costprice, (double) item.getAmount() / 1000D).toString(), 3));
                        ll_item.addView(itemview);

                        itemview = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title = (TextView) itemview.findViewById(R.id.tv_table_title_0);
                        // Null property values are shown as empty text instead of the word null.
                        tv_table_title.setText(item.getP1() == null ? "" : item.getP1());
                        ll_item.addView(itemview);

                        itemview = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title = (TextView) itemview.findViewById(R.id.tv_table_title_0);
                        tv_table_title.setText(item.getP2() == null ? "" : item.getP2());
                        ll_item.addView(itemview);

                        itemview = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title = (TextView) itemview.findViewById(R.id.tv_table_title_0);
                        tv_table_title.setText(item.getP3() == null ? "" : item.getP3());
                        ll_item.addView(itemview);

                        itemview = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title = (TextView) itemview.findViewById(R.id.tv_table_title_0);
                        tv_table_title.setText(item.getPother() == null ? "" : item.getPother());
                        ll_item.addView(itemview);
                        break;
                    default:
                        itemview = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title = (TextView) itemview.findViewById(R.id.tv_table_title_0);
                        tv_table_title.setText(item.getQuantity() + "");
                        ll_item.addView(itemview);

                        itemview = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        TextView tv_table_title1 = (TextView) itemview.findViewById(R.id.tv_table_title_0);
                        tv_table_title1.setText(item.getFinishqty() + "");
                        ll_item.addView(itemview);

                        itemview = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        TextView tv_table_title2 = (TextView) itemview.findViewById(R.id.tv_table_title_0);
                        tv_table_title2.setText(ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(ordertype, product_costprice, (double) item.getAmount() / 1000D).toString(), 3));
                        ll_item.addView(itemview);
                        break;
                }
            }
        };
        leftListView.setAdapter(mLeftAdapter);
        rightListView.setAdapter(mRightAdapter);
    }

    /**
     * Runs the drill-down chosen in the grid menu. Message what 1 carries the chosen group type in
     * obj, and the row comes from the right adapter at currentPosition. Entry 8 opens the document
     * list; any other entry reopens this report grouped by the chosen type.
     */
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1://分组菜单选择
                    // obj is unboxed as an int, so the menu must send an Integer here.
                    int grouptype = (int) msg.obj;
                    /**
                     * 1商品  2日期  3客户/供应商   4门店  5开单员 6业务员  9供应商 7货号 8单据列表
                     */
                    OrderReport.DetailsBean detailsBean = mRightAdapter.getDatas().get(currentPosition);
                    // The edits below go to searchBeanCopy; searchBean itself is only passed to
                    // cloneTo, and the edited copy is what gets passed to the next screen.
                    SearchBean searchBeanCopy = BeanCloneUtil.getInstance().cloneTo(searchBean);
                    // Narrows one filter of the copy to the tapped row. Most groups set a
                    // single-entry list from the row's guid and name; groups 5 and 6 use the row's
                    // mobile as the guid; group 2 pins both dates to the row's date; group 13 sets
                    // colour and size together; group 7 and unlisted groups change nothing.
                    switch (grouptype1) {
                        case 1://商品
                            ArrayList<SearchItemBean> pguids = new ArrayList<>();
                            SearchItemBean searchItemBean = new SearchItemBean();
                            searchItemBean.setGuid(detailsBean.getGuid());
                            searchItemBean.setName(detailsBean.getName());
                            searchItemBean.setPhone(detailsBean.getItemno() == null ? "" : detailsBean.getItemno());
                            pguids.add(searchItemBean);
                            searchBeanCopy.setPguids(pguids);
                            break;
                        case 2://日期
                            searchBeanCopy.setBdate(ToolString.getInstance().geTime3(detailsBean.getOrderdate()));
                            searchBeanCopy.setEdate(ToolString.getInstance().geTime3(detailsBean.getOrderdate()));
                            break;
                        case 3://客户/供应商
                            ArrayList<SearchItemBean> clientguids = new ArrayList<>();
                            SearchItemBean searchClientItemBean = new SearchItemBean();
                            searchClientItemBean.setGuid(detailsBean.getGuid());
                            searchClientItemBean.setName(detailsBean.getName());
                            clientguids.add(searchClientItemBean);
                            searchBeanCopy.setClientguids(clientguids);
                            break;
                        case 4://门店
                            ArrayList<SearchItemBean> shops = new ArrayList<>();
                            SearchItemBean searchShopItemBean = new SearchItemBean();
                            searchShopItemBean.setGuid(detailsBean.getGuid());
                            searchShopItemBean.setName(detailsBean.getName());
                            shops.add(searchShopItemBean);
                            searchBeanCopy.setShops(shops);
                            break;
                        case 5://开单员
                            ArrayList<SearchItemBean> buyers = new ArrayList<>();
                            SearchItemBean searchByuersItemBean = new SearchItemBean();
                            searchByuersItemBean.setGuid(detailsBean.getMobile());
                            searchByuersItemBean.setName(detailsBean.getName());
                            buyers.add(searchByuersItemBean);
                            searchBeanCopy.setMobiles(buyers);
                            break;
                        case 6://业务员
                            ArrayList<SearchItemBean> salers = new ArrayList<>();
                            SearchItemBean searchSalserItemBean = new SearchItemBean();
                            searchSalserItemBean.setGuid(detailsBean.getMobile());
                            searchSalserItemBean.setName(detailsBean.getName());
                            salers.add(searchSalserItemBean);
                            searchBeanCopy.setSalemobiles(salers);
                            break;
                        case 7://货号
                            break;
                        case 9://供应商
                            ArrayList<SearchItemBean> supplierguids = new ArrayList<>();
                            SearchItemBean searchSupplieritemBean = new SearchItemBean();
                            searchSupplieritemBean.setGuid(detailsBean.getGuid());
                            searchSupplieritemBean.setName(detailsBean.getName());
                            supplierguids.add(searchSupplieritemBean);
                            searchBeanCopy.setSupplierguids(supplierguids);
                            break;
                        case 11://颜色
                            ArrayList<SearchItemBean> colors = new ArrayList<>();
                            SearchItemBean coloritemBean = new SearchItemBean();
                            coloritemBean.setGuid(detailsBean.getGuid());
                            coloritemBean.setName(detailsBean.getName());
                            colors.add(coloritemBean);
                            searchBeanCopy.setColors(colors);
                            break;
                        case 12://尺码
                            ArrayList<SearchItemBean> sizes = new ArrayList<>();
                            SearchItemBean sizeitemBean = new SearchItemBean();
                            sizeitemBean.setGuid(detailsBean.getGuid());
                            sizeitemBean.setName(detailsBean.getName());
                            sizes.add(sizeitemBean);
                            searchBeanCopy.setSizes(sizes);
                            break;
                        case 13://颜色尺码
                            ArrayList<SearchItemBean> colors13 = new ArrayList<>();
                            SearchItemBean coloritemBean13 = new SearchItemBean();
                            coloritemBean13.setGuid(detailsBean.getColorguid());
                            coloritemBean13.setName(detailsBean.getColorname());
                            colors13.add(coloritemBean13);
                            searchBeanCopy.setColors(colors13);

                            ArrayList<SearchItemBean> sizes13 = new ArrayList<>();
                            SearchItemBean sizeitemBean13 = new SearchItemBean();
                            sizeitemBean13.setGuid(detailsBean.getSizeguid());
                            sizeitemBean13.setName(detailsBean.getSizename());
                            sizes13.add(sizeitemBean13);
                            searchBeanCopy.setSizes(sizes13);
                            break;
                    }

                    // 8 is the fixed first entry getOrderlist puts in the menu.
                    if (grouptype == 8) {//单据列表
                        String name = "";
                        // The title passed to the detail screen is the row's date for groups 2, 7
                        // and 10, colour/size for group 13, and the row's name otherwise.
                        switch (grouptype1) {
                            case 2:
                            case 7:
                            case 10:
                                name = ToolString.getInstance().geTime3(detailsBean.getOrderdate()) + "";
                                break;
                            case 13://颜色尺码
                                name = detailsBean.getColorname() + "/" + detailsBean.getSizename();
                                break;
                            default:
                                name = detailsBean.getName() + "";
                                break;
                        }
                        BuyReportDetailActivity.start(activity, ordertype, name, searchBeanCopy);
                    } else {
                        // The next screen keeps every narrowed filter and groups by the chosen
                        // type.
                        searchBeanCopy.setGrouptype(grouptype);
                        ReserveReportActivity.start(activity, searchBeanCopy);
                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 获取图标
     */
    private String geticonString(int grouptype) {
        // Maps a group type to the icon name shown in the grid menu; unmatched types, including 7,
        // get the same icon as the fixed document-list entry.
        String iconUrl = "";
        switch (grouptype) {
            case 1://商品
                iconUrl = "icon_pro";
                break;
            case 2://日期
                iconUrl = "order_date";
                break;
            case 3://客户/供应商
                iconUrl = "icon_cus";
                break;
            case 4://门店
                iconUrl = "icon_shop";
                break;
            case 5://开单员
                iconUrl = "icon_remark";
                break;
            case 6://业务员
                iconUrl = "salesman";
                break;
            case 9://供应商
                iconUrl = "icon_gysgl";
                break;
            default:
                iconUrl = "icon_stayorder";
                break;
        }
        return iconUrl;
    }

    /**
     * Null until the first page-1 response; showOrder does nothing while it is null.
     */
    private ArrayList<GvDate> mlistGvdate;

    /**
     * 生成分组菜单列表
     */
    private void getOrderlist(NextBean next) {
        // A new list is made on each page 1. With a NextBean, the menu is the fixed entry 8
        // followed by the server's groups in order; for example groups 1 and 3 give [8, 1, 3].
        // Without one, the list stays empty but not null.
        mlistGvdate = new ArrayList<>();
        if (next != null) {
            List<NextBean.GroupsBean> groups = next.getGroups();
            /**
             * 1商品  2日期  3客户/供应商   4门店  5开单员 6业务员
             */
            GvDate gvDate = new GvDate(8, "单据列表", "icon_stayorder");
            mlistGvdate.add(gvDate);
            int size = groups.size();
            for (int i = 0; i < size; i++) {
                NextBean.GroupsBean groupsBean = groups.get(i);
                int grouptype = groupsBean.getGrouptype();
                GvDate gvDate1 = new GvDate(grouptype, groupsBean.getGroupname(), geticonString(grouptype));
                mlistGvdate.add(gvDate1);
            }
        }
    }

    /**
     * 显示分组菜单
     */
    private void showOrder() {
        // The popup is created per tap and centred over ll_root_add; the handler and 1 are given
        // to PopMenuGridView, and MyHandler acts on messages with what 1.
        if (mlistGvdate != null) {
            PopMenuGridView ppMenuView = new PopMenuGridView(activity, mlistGvdate, mMyHandler, 1);
            ppMenuView.showAtLocation(ll_root_add, Gravity.CENTER, 0, 0);
        }
    }


    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * No arguments are set here; before the view is created, the caller must supply arguments with
     * a SearchBean under "bean", because initView reads them.
     */
    public static ReserveReportFragment newInstance() {
        ReserveReportFragment fragment = new ReserveReportFragment();
        return fragment;
    }

    /**
     * Finishes the activity with the reverse animation on back key-down; it returns true for every
     * back event, down or up, and false for any other key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    /**
     * Works out the next sort order when a header is tapped. For date grouping it cycles 3 to 1, 1
     * to 2 and 2 to 3, and any value other than 2 or 3 also gives 2. For other groups, 1 gives 2
     * and anything else gives 1, toggling between the two.
     */
    private int getKing() {
        int i = 3;
        int orderkind = searchBean.getOrderkind();//1升序  2降序
        int grouptype = searchBean.getGrouptype();
        if (grouptype == 2) {
            if (orderkind == 3) {
                i = 1;
            } else if (orderkind != 2) {
                i = 2;
            }
        } else {
            if (orderkind == 1) {
                i = 2;
            } else {
                i = 1;
            }
        }
        return i;
    }

    /**
     * Handles every bound click by id. The date buttons set both dates, highlight their button and
     * reload. The sort headers set the sort field and the next order, then reload. Search opens
     * the filter screen with request code 2; back finishes the activity.
     */
    @OnClick({R.id.ll_back, R.id.tv_right_search, R.id.tv_totalquantity1, R.id.tv_totalamount1, R.id.rb_nowadays_show, R.id.rb_yesterday_show, R.id.rb_seven_show, R.id.rb_mounth_show})
    public void onViewClicked(View view) {
        String day = null;
        String oldday = null;
        String oldmon = null;
        String tomorr = null;
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_search:
                // The search screen gets this same instance with type 2; whatever it returns
                // replaces searchBean in onActivityResult.
                searchBean.type = 2;
                OrderSearchActivtiy.start(ReserveReportFragment.this, searchBean, 2);
                break;

            case R.id.tv_totalquantity1://数量
                searchBean.setOrderby(1);
                searchBean.setOrderkind(getKing());
                // pageNumber is reset before initData so state becomes 1 and the new sort replaces
                // the rows instead of being appended.
                pageNumber = 1;
                initData();
                break;
            case R.id.tv_totalamount1://完工数量
                searchBean.setOrderby(2);
                searchBean.setOrderkind(getKing());
                pageNumber = 1;
                initData();
                break;
            case R.id.rb_nowadays_show://今日
                day = ToolDateTime.getInstance().getdate().trim();//今天
                searchBean.setBdate(day);
                searchBean.setEdate(day);
                pageNumber = 1;
                showText(1);
                initData();
                break;

            case R.id.rb_yesterday_show://昨天
                // The yesterday button sets the same trimmed value as tomorr in initView, which is
                // what lets a later range check find it.
                tomorr = ToolDateTime.getInstance().getdateOlderDay(-1).trim();
                searchBean.setBdate(tomorr);
                searchBean.setEdate(tomorr);
                pageNumber = 1;
                showText(2);
                initData();
                break;

            case R.id.rb_seven_show://最近7天
                oldday = ToolDateTime.getInstance().getdateOlderDay(-7).trim();
                day = ToolDateTime.getInstance().getdate().trim();//今天
                searchBean.setBdate(oldday);
                searchBean.setEdate(day);
                pageNumber = 1;
                showText(3);
                initData();
                break;

            case R.id.rb_mounth_show://最近30天
                day = ToolDateTime.getInstance().getdate().trim();//今天
                oldmon = ToolDateTime.getInstance().getdateOlderDay(-30).trim();
                searchBean.setBdate(oldmon);
                searchBean.setEdate(day);
                pageNumber = 1;
                showText(4);
                initData();
                break;
            default:
                break;
        }

    }

    /**
     * Only RESULT_OK with request code 2 is handled: the returned filter replaces searchBean, its
     * grouping is adopted, the matching date button is highlighted and page 1 is reloaded. The new
     * headers appear when show handles that page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 2://筛选条件
                    searchBean = (SearchBean) data.getSerializableExtra("bean");
                    grouptype1 = searchBean.getGrouptype();
                    //===========================================================
                    String bdate = searchBean.getBdate();//起始日期
                    String edate = searchBean.getEdate();//结束日期
                    //===========================================================

                    if (grouptype1 == 2) {
                        // The condition here is already true, so date grouping sets orderkind 3
                        // and orderby 0. sourceChange then sends an empty sort field and a
                        // one-space sort, and getKing's date cycle starts from 3.
                        searchBean.setOrderkind(grouptype1 == 2 ? 3 : 2);
                        searchBean.setOrderby(0);
                    }

                    String day = ToolDateTime.getInstance().getdate().trim();//今天
                    String tomorr = ToolDateTime.getInstance().getdateOlderDay(-1).trim();
                    String oldday = ToolDateTime.getInstance().getdateOlderDay(-7).trim();
                    String oldmon = ToolDateTime.getInstance().getdateOlderDay(-30).trim();

                    if (bdate.equals(edate) && bdate.equals(tomorr)) {
                        showText(2);
                    } else if (bdate.equals(edate) && bdate.equals(day)) {
                        showText(1);
                    } else if (day.equals(edate) && bdate.equals(oldday)) {
                        showText(3);
                    } else if (day.equals(edate) && bdate.equals(oldmon)) {
                        showText(4);
                    } else {
                        showText(5);
                    }
                    // Reloading from page 1 makes state 1, so the new filter's rows replace the
                    // old ones and the headers are rebuilt for the new grouping.
                    pageNumber = 1;
                    initData();
                    break;


            }
        }
    }


    /**
     * Gives the chosen date button the checked background and white text, and the other three the
     * unchecked look: 1 today, 2 yesterday, 3 seven days, 4 thirty days. 5 unchecks all four, and
     * any other value leaves the buttons unchanged.
     */
    private void showText(int pos) {
        switch (pos) {
            case 1:
                rbNowadaysShow.setBackgroundResource(R.drawable.button_checked);
                rbNowadaysShow.setTextColor(Color.WHITE);

                rbYesterdayShow.setBackgroundResource(R.drawable.button_unchecked);
                rbYesterdayShow.setTextColor(Color.parseColor("#383838"));

                rbSevenShow.setBackgroundResource(R.drawable.button_unchecked);
                rbSevenShow.setTextColor(Color.parseColor("#383838"));

                rbMounthShow.setBackgroundResource(R.drawable.button_unchecked);
                rbMounthShow.setTextColor(Color.parseColor("#383838"));
                break;
            case 2:
                rbNowadaysShow.setBackgroundResource(R.drawable.button_unchecked);
                rbNowadaysShow.setTextColor(Color.parseColor("#383838"));

                rbYesterdayShow.setBackgroundResource(R.drawable.button_checked);
                rbYesterdayShow.setTextColor(Color.WHITE);

                rbSevenShow.setBackgroundResource(R.drawable.button_unchecked);
                rbSevenShow.setTextColor(Color.parseColor("#383838"));

                rbMounthShow.setBackgroundResource(R.drawable.button_unchecked);
                rbMounthShow.setTextColor(Color.parseColor("#383838"));
                break;
            case 3:
                rbNowadaysShow.setBackgroundResource(R.drawable.button_unchecked);
                rbNowadaysShow.setTextColor(Color.parseColor("#383838"));

                rbYesterdayShow.setBackgroundResource(R.drawable.button_unchecked);
                rbYesterdayShow.setTextColor(Color.parseColor("#383838"));

                rbSevenShow.setBackgroundResource(R.drawable.button_checked);
                rbSevenShow.setTextColor(Color.WHITE);

                rbMounthShow.setBackgroundResource(R.drawable.button_unchecked);
                rbMounthShow.setTextColor(Color.parseColor("#383838"));
                break;
            case 4:
                rbNowadaysShow.setBackgroundResource(R.drawable.button_unchecked);
                rbNowadaysShow.setTextColor(Color.parseColor("#383838"));

                rbYesterdayShow.setBackgroundResource(R.drawable.button_unchecked);
                rbYesterdayShow.setTextColor(Color.parseColor("#383838"));

                rbSevenShow.setBackgroundResource(R.drawable.button_unchecked);
                rbSevenShow.setTextColor(Color.parseColor("#383838"));

                rbMounthShow.setBackgroundResource(R.drawable.button_checked);
                rbMounthShow.setTextColor(Color.WHITE);
                break;
            case 5:
                rbNowadaysShow.setBackgroundResource(R.drawable.button_unchecked);
                rbNowadaysShow.setTextColor(Color.parseColor("#383838"));

                rbYesterdayShow.setBackgroundResource(R.drawable.button_unchecked);
                rbYesterdayShow.setTextColor(Color.parseColor("#383838"));

                rbSevenShow.setBackgroundResource(R.drawable.button_unchecked);
                rbSevenShow.setTextColor(Color.parseColor("#383838"));

                rbMounthShow.setBackgroundResource(R.drawable.button_unchecked);
                rbMounthShow.setTextColor(Color.parseColor("#383838"));
                break;
            default:
                break;
        }
    }


}
