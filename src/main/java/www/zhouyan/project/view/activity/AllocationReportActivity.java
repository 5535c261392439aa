/*
 * Shows a paged table report fetched from the report_v1/AllocationReport endpoint. It has a
 * summary row, a left key column and three numeric right-hand columns, and the header and body
 * scroll horizontally together. A SearchBean passed in the intent carries every filter, grouping,
 * sort and paging setting. The date buttons, sort headers, pull-to-refresh and the search screen's
 * result all change that bean and call initData. initData builds the request in sourceChange and
 * hands the reply to show, which fills the summary on page one and feeds rows to both adapters
 * through setDatas. Tapping a row opens a popup of follow-up groupings; the choice reaches
 * MyHandler, which clones and narrows the bean and starts a new instance of this screen.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.AbsCommonAdapter;
import www.zhouyan.project.adapter.AbsViewHolder;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.BeanCloneUtil;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolPermisstionsUtils;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.AllocationReport;
import www.zhouyan.project.view.modle.AllocationReportPost;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.NextBean;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.widget.SyncHorizontalScrollView;
import www.zhouyan.project.widget.listview.ListViewInScrollView;
import www.zhouyan.project.widget.popmenu.MyToast;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;
import www.zhouyan.project.widget.pullrefresh.AbPullToRefreshView;

public class AllocationReportActivity extends BaseActivity {
    /**
     * Intent extra key for the SearchBean. initView and onActivityResult read the same key as the
     * literal "bean".
     */
    public static final String EXTRA_BEAN = "bean";

    @BindView(R.id.title_horsv)
    SyncHorizontalScrollView titleHorsv;
    @BindView(R.id.content_horsv)
    SyncHorizontalScrollView contentHorsv;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.rb_nowadays_show)
    TextView rbNowadaysShow;
    @BindView(R.id.rb_yesterday_show)
    TextView rbYesterdayShow;
    @BindView(R.id.rb_seven_show)
    TextView rbSevenShow;
    @BindView(R.id.rb_mounth_show)
    TextView rbMounthShow;
    @BindView(R.id.tv_totalcount)
    TextView tvTotalcount;
    @BindView(R.id.tv_totalquantity)
    TextView tvTotalquantity;
    @BindView(R.id.tv_totalquantity1)
    TextView tvTotalquantity1;
    @BindView(R.id.tv_totalamount1)
    TextView tvTotalamount1;
    @BindView(R.id.tv_totalamount)
    TextView tvTotalamount;

    @BindView(R.id.tv_camount)
    TextView tv_camount;

    @BindView(R.id.tv_table_title_left)
    TextView tv_table_title_left;
    @BindView(R.id.right_title_container)
    LinearLayout right_title_container;
    @BindView(R.id.left_container_listview)
    ListViewInScrollView leftListView;
    @BindView(R.id.right_container_listview)
    ListViewInScrollView rightListView;
    @BindView(R.id.pull_refresh_scroll)
    ScrollView pullRefreshScroll;
    @BindView(R.id.pulltorefreshview)
    AbPullToRefreshView pulltorefreshview;
    @BindView(R.id.ll_root_add)
    LinearLayout ll_root_add;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_camount1)
    TextView tv_camount1;

    /**
     * Both adapters get the same DetailsBean list in setDatas. Row position n therefore refers to
     * the same record in the left and the right list, and click handlers on either list read the
     * right adapter's data.
     */
    private AbsCommonAdapter<AllocationReport.DetailsBean> mLeftAdapter,mRightAdapter;

    /**
     * One-based page index sent to the server. It is reset to 1 for every new query, raised by
     * loadData, and lowered again when a follow-up page fails.
     */
    private int pageNumber = 1;
    private boolean isRefresh = true;
    /**
     * Set from pageNumber before each request: 1 for a first page or refresh, 2 for a follow-up
     * page. show and setDatas use it to choose between replacing and appending rows, and to pick
     * which pull indicator to finish.
     */
    private int state = 1;

    /**
     * Result of the product_costprice permission check. It goes into getCPriceFromPermosstionStock
     * for the cost cells and gates the full-amount toast on long press.
     */
    private boolean product_costprice = false;
    private SearchBean searchBean;
    private MyHandler mMyHandler;

    /**
     * Follow-up grouping choices built from page one of the last successful reply. It stays null
     * until then, so showOrder does nothing before the first load completes.
     */
    private ArrayList<GvDate> mlistGvdate;

    /**
     * Grouping of the report currently on screen. MyHandler reads it to decide which field of the
     * tapped row narrows the drill-down, while the popup's choice becomes the new screen's
     * grouping.
     */
    private int grouptype1 = 1;
    /**
     * Summary total amount already divided by 1000. It is kept so the long-press handler can test
     * its size and show it unabbreviated.
     */
    private double totalAount = 0;
    /**
     * One request object, created lazily in sourceChange and refilled for every call, so
     * successive requests reuse the same instance.
     */
    private AllocationReportPost orderReportPost =null;

    /**
     * Opens the report with a caller-prepared SearchBean. A drill-down from MyHandler uses this
     * overload to stack a new instance of this screen.
     */
    public static void start(Activity activity, SearchBean searchBean){
        Intent intent = new Intent(activity,AllocationReportActivity.class);
        intent.putExtra(EXTRA_BEAN,searchBean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Index of the row last tapped. MyHandler reads it to fetch the row the popup choice applies
     * to.
     */
    private int currentPosition = 0;
    /**
     * Default entry: grouping 1, no sort column (orderby 0) with orderkind 2, order type 4, no
     * guid filters, and a range from getdateOlderMonth(-3) to getdate().
     */
    public static void start(Activity activity){
        SearchBean searchBean = new SearchBean();
        searchBean.setGrouptype(1);
        searchBean.setOrderkind(2);
        searchBean.setOrderby(0);
        searchBean.setOrdername("调拨单调出");
        searchBean.setOrdertype(4);
        searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-3));
        searchBean.setEdate(ToolDateTime.getInstance().getdate());
        searchBean.setPguids(null);
        searchBean.setFromsguids(null);
        searchBean.setTosguids(null);
        AllocationReportActivity.start(activity,searchBean);
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_alllocation_report;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "调拨报表");
        mMyHandler = new MyHandler();
        // The bean must be present in the intent; getGrouptype is called on it right away.
        searchBean = (SearchBean) getIntent().getSerializableExtra("bean");
        grouptype1 = searchBean.getGrouptype();
        // Falls back to the shared ToolPermisstionsUtils instance when the application has none,
        // so the permission lookup below always has an object to call.
        ToolPermisstionsUtils permisstionsUtils = MyApplication.getInstance()
                .getPermisstionsUtils();
        if (permisstionsUtils == null)
            permisstionsUtils = ToolPermisstionsUtils.getInstance();
        product_costprice = permisstionsUtils
                .getPermissions("product_costprice");
        String bdate = searchBean.getBdate();
        String edate = searchBean.getEdate();
        String day = ToolDateTime.getInstance().getdate().trim();
        String tomorr = ToolDateTime.getInstance().getdateOlderDay(-1).trim();
        String oldday = ToolDateTime.getInstance().getdateOlderDay(-7).trim();
        String oldmon = ToolDateTime.getInstance().getdateOlderDay(-30).trim();
        // Works out which range button to highlight from the bean's dates. The checks run in order
        // and the first match wins; a range matching none of them, such as the three-month
        // default, calls showText(5) and leaves every button unhighlighted. Example: bdate and
        // edate both equal getdateOlderDay(-1) gives showText(2).
        if (bdate.equals(edate) && bdate.equals(tomorr)) {
            // 昨天
            showText(2);
        } else if (bdate.equals(edate) && bdate.equals(day)) {
            // 今天
            showText(1);
        }else if (day.equals(edate) && bdate.equals(oldday)) {
            // 7天
            showText(3);
        }  else if (day.equals(edate) && bdate.equals(oldmon)) {
            // 30天
            showText(4);
        }else {
            showText(5);
        }
        // Each horizontal scroller is handed the other, linking the header row and the table body
        // in both directions.
        titleHorsv.setScrollView(contentHorsv);
        contentHorsv.setScrollView(titleHorsv);
        // The listeners only touch the adapters inside callbacks, so wiring them before
        // initTableView creates the adapters is fine.
        setListener();
        initTableView();
    }

    public void initTableView(){
        // Left column: one key cell per row, chosen by the current grouping.
        mLeftAdapter = new AbsCommonAdapter<AllocationReport.DetailsBean>(this,R.layout.table_left_item) {
            @Override
            public void convert(AbsViewHolder helper, AllocationReport.DetailsBean item, int pos) {
                LinearLayout ll_item = helper.getView(R.id.ll_item);
                // Even positions get a tinted background and odd ones white, so rows alternate.
                // The right adapter uses the same rule, so both halves of a row match.
                if (pos % 2 == 0){
                    ll_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
                }else {
                    ll_item.setBackgroundColor(Color.WHITE);
                }
                TextView tv_table_no = helper.getView(R.id.tv_table_no);
                TextView tv_table_name = helper.getView(R.id.tv_table_name);
                tv_table_no.setTextSize(15);
                // The grouping is read from searchBean at bind time. Grouping 1 shows the item
                // number plus a visible product name; 2 shows the formatted orderdate; 3 and every
                // other value show the name, with the product-name line hidden.
                int  grouptype = searchBean.getGrouptype();
                tv_table_name.setVisibility(grouptype == 1? View.VISIBLE:View.GONE);
                tv_table_name.setText(item.getProductname() == null ? "":item.getProductname());
                tv_table_no.setText(grouptype == 1 ? item.getItemno()
                        :grouptype == 2 ? ToolString.getInstance().geTime3(item.getOrderdate())
                        :grouptype == 3 ? item.getName() :item.getName());
            }
        };
        mRightAdapter = new AbsCommonAdapter<AllocationReport.DetailsBean>(this,R.layout.table_right_item) {
            @Override
            public void convert(AbsViewHolder helper, AllocationReport.DetailsBean item, int pos) {
                LinearLayout ll_item = helper.getView(R.id.ll_item);
                if (pos % 2 == 0){
                    ll_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
                }else {
                    ll_item.setBackgroundColor(Color.WHITE);
                }
                // Clears earlier cells first, so a row view that is bound again ends up with
                // exactly three cells instead of piling them up.
                ll_item.removeAllViews();

                View view = LayoutInflater.from(AllocationReportActivity.this).inflate(R.layout.item_include_report, null);
                TextView tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                // Cell order here — quantity, amount, cost — must match the three header cells
                // added in sourcetitle.
                tv_table_title_0.setText(""+item.getQuantity());
                ll_item.addView(view);

                view = LayoutInflater.from(AllocationReportActivity.this).inflate(R.layout.item_include_report, null);
                TextView tv_table_title_01 = (TextView) view.findViewById(R.id.tv_table_title_0);
                // Amounts arrive scaled by 1000. For example 1234500 becomes 1234.5, is formatted
                // by formatString and then passed to insertComma with 3.
                tv_table_title_01.setText(ToolString.getInstance().insertComma(ToolString.getInstance().formatString(item.getAmount()/1000.0),3));
                ll_item.addView(view);
                view = LayoutInflater.from(AllocationReportActivity.this).inflate(R.layout.item_include_report, null);
                TextView tv_table_title_02 = (TextView) view.findViewById(R.id.tv_table_title_0);
                // The cost value goes through getCPriceFromPermosstionStock together with the
                // permission flag, so what appears depends on product_costprice.
                tv_table_title_02.setText(ToolString.getInstance().insertComma(ToolString.getInstance().
                        getCPriceFromPermosstionStock(product_costprice, item.getCamount()/1000.0),3));
                ll_item.addView(view);
            }
        } ;
        leftListView.setAdapter(mLeftAdapter);
        rightListView.setAdapter(mRightAdapter);
    }

    private void setListener() {
        pulltorefreshview
                .setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {

                    @Override
                    public void onHeaderRefresh(AbPullToRefreshView view) {
                        // Pull-down reloads from page 1 after a 30 ms post on the activity's
                        // handler. onDestroy removes such pending runnables.
                        mMyHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pageNumber = 1;
                                isRefresh = true;
                                initData();
                            }
                        }, 30);
                    }
                });

        pulltorefreshview
                .setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {

                    @Override
                    public void onFooterLoad(AbPullToRefreshView view) {
                        // A further page is requested only while the server count exceeds the rows
                        // held. For example, 45 total with 40 loaded triggers page 3; 40 of 40
                        // just closes the footer.
                        if (totalcount > mLeftAdapter.getDatas().size()) {
                            mMyHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    loadData();
                                }
                            }, 30);
                        } else {
                            pulltorefreshview.onFooterLoadFinish();
                        }
                    }
                });

        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<AllocationReport.DetailsBean> datas = mRightAdapter.getDatas();
                int siz = datas.size();
                // position < siz skips positions beyond the data rows. Groupings 7 and 10 open no
                // drill-down popup.
                if (position < siz && searchBean.getGrouptype() != 7 && searchBean.getGrouptype() != 10) {
                    currentPosition = position;
                    showOrder();
                }
            }
        });
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the right adapter's rows, which are the same records the left list shows.
                List<AllocationReport.DetailsBean> datas = mRightAdapter.getDatas();
                int siz = datas.size();
                if (position < siz && searchBean.getGrouptype() != 7 && searchBean.getGrouptype() != 10) {
                    currentPosition = position;
                    showOrder();
                }
            }
        });
        leftListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Long press on a left cell toasts the key text for that row according to the
                // grouping. It returns true even for out-of-range positions, so the long press is
                // always consumed.
                List<AllocationReport.DetailsBean> datas = mRightAdapter.getDatas();
                int siz = datas.size();
                if (position < siz) {
                    AllocationReport.DetailsBean item = datas.get(position);
                    String str = "" ;
                    switch (searchBean.getGrouptype()){
                        case 1:
                            str = item.getProductname()+"\n"+item.getItemno();
                            break;
                        case 2:
                            str  = ""+ToolString.getInstance().geTime3(item.getOrderdate());
                            break;
                        default:
                            str = ""+item.getName();
                            break;
                    }
                    ToolAlert.showShortToast(str);
                }
                return true;
            }
        });
    }

    /**
     * Derives state from pageNumber before the request. sourceChange then writes the paging into
     * searchBean and the request object.
     */
    private void initData() {
        if (pageNumber == 1) {
            state = 1;
        } else {
            state = 2;
        }
        orderReportPost  = sourceChange();

        // The call runs through a ProgressSubscriber built with this activity, true, and a label
        // made of api2 plus the endpoint path. Successful emissions go to show.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                .AllocationReport(orderReportPost)
                        .map(new HttpResultFuncAll<>())
                , new ProgressSubscriber<GlobalResponse<AllocationReport>>(
                        new SubscriberOnNextListener<GlobalResponse<AllocationReport>>() {
                            @Override
                            public void onNext(GlobalResponse<AllocationReport> tokenResponse) {
                                show(tokenResponse);
                            }
                        },this,true, api2 + "report_v1/AllocationReport"));
    }

    @OnLongClick({R.id.tv_totalamount})
    public boolean onLongViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.tv_totalamount:
                if (totalAount / 100000.00 < -1.00 || totalAount / 100000.00 > 1.00) {
                    if (product_costprice) {
                        // 长按显示完整金额
                        MyToast.makeTextAnim(this, ""+ToolString.getInstance()
                                .format(totalAount) , 10000,
                                R.style.anim_view).show();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Code 0 means success; any other code goes to the error branch. On success with a null data
     * object nothing on screen changes.
     */
    private void show(GlobalResponse<AllocationReport> response) {
        if (response.code == 0) {
            AllocationReport orderReport = response.data;
            if (orderReport != null) {
                ArrayList<AllocationReport.DetailsBean> newsList = orderReport.getDetails();
                if (newsList == null)
                    newsList = new ArrayList<>();
                // Summary figures, follow-up groupings and sort arrows are refreshed only for page
                // one; later pages only append rows.
                if (pageNumber == 1) {
                    AllocationReport.SummaryBean summaryBean = orderReport.getSummary();
                    if (summaryBean == null)
                        summaryBean = new AllocationReport.SummaryBean();
                    getOrderlist(orderReport.getNext());
                    // totalcount is also reassigned from response.totalcount further down on page
                    // one, so the footer check ends up using the response's own count.
                    totalcount = summaryBean.getTotalcount();
                    tvTotalcount.setText(""+summaryBean.getTotalproduct());
                    long totalquantity = summaryBean.getTotalquantity();
                    tvTotalquantity.setText(""+totalquantity);
                    // orderby selects the arrowed column (1 quantity, 2 amount, 3 cost). orderkind
                    // 1 draws ↓ and 2 draws ↑; any other combination shows the plain header text.
                    // The same orderkind values become "asc" and "desc" in sourceChange.
                    if (searchBean.getOrderby() == 1 && searchBean.getOrderkind() == 1) {
                        // 升序
                        String html = "数量<font color=#ff0000 > ↓</font> ";
                        tvTotalquantity1.setText(Html.fromHtml(html));
                    } else if (searchBean.getOrderby() == 1
                            && searchBean.getOrderkind() == 2) {
                        // 降序
                        String html = "数量<font color=#ff0000 > ↑</font> ";
                        tvTotalquantity1.setText(Html.fromHtml(html));
                    } else {
                        tvTotalquantity1.setText("数量   ");
                    }
                    String str = ToolString.getInstance().insertComma(ToolString.getInstance()
                            .formatString(summaryBean.getTotalamount() / 1000.0),3);
                    tvTotalamount.setText(""+str);
                    // Stored in the same /1000 scale as the displayed total for onLongViewClicked.
                    totalAount = summaryBean.getTotalamount() / 1000.0;
                    if (searchBean.getOrderby() == 2 && searchBean.getOrderkind() == 1) {
                        String html = "金额<font color=#ff0000 > ↓</font>";
                        tvTotalamount1.setText(Html.fromHtml(html));
                    } else if (searchBean.getOrderby() == 2
                            && searchBean.getOrderkind() == 2) {
                        String html = "金额<font color=#ff0000 > ↑</font>";
                        tvTotalamount1.setText(Html.fromHtml(html));
                    } else {
                        tvTotalamount1.setText("金额  ");
                    }
                    str = ToolString.getInstance().insertComma(ToolString.getInstance().
                            getCPriceFromPermosstionStock(product_costprice, summaryBean.getTotalcamount() / 1000.0),3);
                    // The summary cost goes through the same permission-aware formatter as the row
                    // cost cells.
                    tv_camount.setText(""+str);

                    if (searchBean.getOrderby() == 3 && searchBean.getOrderkind() == 1) {
                        String html = "成本额<font color=#ff0000 > ↓</font>";
                        tv_camount1.setText(Html.fromHtml(html));
                    } else if (searchBean.getOrderby() == 3
                            && searchBean.getOrderkind() == 2) {
                        String html = "成本额<font color=#ff0000 > ↑</font>";
                        tv_camount1.setText(Html.fromHtml(html));
                    } else {
                        tv_camount1.setText("成本额  ");
                    }

                }

                if (pageNumber == 1){
                    totalcount = response.totalcount;
                    sourcetitle();
                }
                // After the rows are handed over, the indicator matching state is finished,
                // pull-down for 1 and footer for 2.
                setDatas(newsList,state);
                if (state == 1) {
                    pulltorefreshview.onHeaderRefreshFinish();
                } else {
                    pulltorefreshview.onFooterLoadFinish();
                }
            }
        } else {
            // A failed follow-up page undoes loadData's increment, so the next footer pull asks
            // for the same page again. The error dialog receives the code, the server message and
            // a text naming the endpoint.
            if (state == 2) {
                pageNumber--;
                pulltorefreshview.onFooterLoadFinish();
            } else {
                pulltorefreshview.onHeaderRefreshFinish();
            }
            String mess = api2+"report_v1/AllocationReport 返回错误信息 ："+
                    response.message+"(" + response.code + ")";
            ToolDialog.dialogShow(this,response.code, response.message, mess, 79831);
        }
    }

    /**
     * 根据分组显示顶部title
     */
    private void sourcetitle(){
        // Rebuilt on every page-one reply so the left header follows the current grouping. The
        // three right header cells line up with the three cells each right row adds.
        right_title_container.removeAllViews();// 移除其中的View
        int  grouptype = searchBean.getGrouptype();
        tv_table_title_left.setText(grouptype == 1 ? "货号/品名"
                :grouptype == 2 ? "日期"
                :grouptype == 3 ? "调出门店"  :"调入门店");
        View view = LayoutInflater.from(this).inflate(R.layout.item_include_report, null);
        TextView tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
        tv_table_title_0.setText("数量");
        right_title_container.addView(view);
        view = LayoutInflater.from(this).inflate(R.layout.item_include_report, null);
        tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
        tv_table_title_0.setText("金额");
        right_title_container.addView(view);
        view = LayoutInflater.from(this).inflate(R.layout.item_include_report, null);
        tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
        tv_table_title_0.setText("成本价");
        right_title_container.addView(view);
    }

    /**
     * type 2 appends to the adapters and type 1 replaces their rows. An empty list clears both
     * adapters for type 1 and leaves them untouched for type 2, so an empty follow-up page keeps
     * what is shown.
     */
    private void setDatas(ArrayList<AllocationReport.DetailsBean> mDatas, int type) {
        if (mDatas.size() > 0) {
            boolean isMore = false;
            if (type == 2) {
                isMore = true;
            } else {
                isMore = false;
            }
            mLeftAdapter.addData(mDatas,isMore);
            mRightAdapter.addData(mDatas,isMore);
            mDatas.clear();
        } else if (type == 1) {
            mLeftAdapter.clearData(true);
            mRightAdapter.clearData(true);
        }
    }

    /**
     * Copies searchBean into the request with a fixed page size of 20. orderby 1, 2 and 3 become
     * "quantity", "amount" and "camount", with anything else taking the default branch. orderkind
     * 1 becomes "asc", 2 becomes "desc", and anything else an empty sort. Example: orderby 2 with
     * orderkind 1 sends "amount" and "asc".
     */
    private AllocationReportPost sourceChange() {
        searchBean.setPageindex(pageNumber);
        searchBean.setPagesize(20);
        if (orderReportPost == null)
            orderReportPost = new AllocationReportPost();
        // Ordertype is set twice from the same bean value, so the second write changes nothing.
        orderReportPost.setPropertys(searchBean.getPropertys());
        orderReportPost.setColors(ToolString.getInstance().getArrayString(searchBean.getColors()));
        orderReportPost.setSizes(ToolString.getInstance().getArrayString(searchBean.getSizes()));
        orderReportPost.setOrdertype(searchBean.getOrdertype());
        orderReportPost.setBdate(searchBean.getBdate());
        orderReportPost.setEdate(searchBean.getEdate());
        orderReportPost.setPageindex(searchBean.getPageindex());
        orderReportPost.setPagesize(searchBean.getPagesize());
        orderReportPost.setFromsguids(ToolString.getInstance().getArrayString(searchBean.getFromsguids()));
        orderReportPost.setTosguids(ToolString.getInstance().getArrayString(searchBean.getTosguids()));
        orderReportPost.setOrdertype(searchBean.getOrdertype());
        orderReportPost.setPguids(ToolString.getInstance().getArrayString(searchBean.getPguids()));
        orderReportPost.setGrouptype( searchBean.getGrouptype());
        int orderby = searchBean.getOrderby();
        orderReportPost.setOrderfield(orderby == 1 ? "quantity"
                : orderby == 2 ? "amount"
                : orderby == 3 ? "camount": " quantity");
        int orderkind = searchBean.getOrderkind();
        orderReportPost.setSort (orderkind == 1 ? "asc"
                : orderkind == 2 ? "desc"
                : "");
        return orderReportPost;
    }

    /**
     * Starts from a fresh empty list on every page-one reply. A null next therefore leaves an
     * empty but non-null list, and showOrder still opens the popup.
     */
    private void getOrderlist(NextBean next) {
        mlistGvdate = new ArrayList<>();
        if (null != next) {
            List<NextBean.GroupsBean> groups = next.getGroups();
            int size = groups.size();
            for (int i = 0; i < size; i++) {
                NextBean.GroupsBean groupsBean = groups.get(i);
                int grouptype = groupsBean.getGrouptype();
                GvDate gvDate = new GvDate(grouptype,groupsBean.getGroupname(),geticonString(grouptype));
                mlistGvdate.add(gvDate);}}
    }

    /**
     * Maps groupings 1–4 to icon names for the popup entries; any other grouping gets an empty
     * string.
     */
    private String geticonString(int grouptype){
        String iconUrl = "";
        switch (grouptype){
            case 1 :
                iconUrl = "icon_pro";
                break;
            case 2 :  // 日期分组
                iconUrl = "order_date";
                break;
            case 3 :  // 调出分组
                iconUrl = "tiaobochuku";
                break;
            case 4 :  // 调入分组
                iconUrl = "tiaoboruku";
                break;
        }
        return iconUrl;
    }

    /**
     * The popup receives mMyHandler and 1. MyHandler's case 1 expects msg.obj to be the chosen
     * grouping as an Integer.
     */
    private void showOrder() {
        if (mlistGvdate != null) {
            PopMenuGridView ppMenuView = new PopMenuGridView(this, mlistGvdate, mMyHandler,1);
            ppMenuView.showAtLocation(ll_root_add, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Raising the page first makes initData compute state 2, so the reply is appended.
     */
    private void loadData() {
        pageNumber++;
        initData();
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    pageNumber = 1;
                    searchBean  = (SearchBean) data.getSerializableExtra("bean");
                    grouptype1 = searchBean.getGrouptype();
                    String bdate = searchBean.getBdate();
                    String edate =  searchBean.getEdate();
                    String day = ToolDateTime.getInstance().getdate().trim();
                    String tomorr = ToolDateTime.getInstance().getdateOlderDay(-1).trim();
                    String oldday = ToolDateTime.getInstance().getdateOlderDay(-7).trim();
                    String oldmon = ToolDateTime.getInstance().getdateOlderDay(-30).trim();
                    if (bdate.equals(edate) && bdate.equals(tomorr)) {
                        // 昨天
                        showText(2);
                    } else if (bdate.equals(edate) && bdate.equals(day)) {
                        // 今天
                        showText(1);
                    }else if (day.equals(edate) && bdate.equals(oldday)) {
                        // 7天
                        showText(3);
                    }else if (day.equals(edate) && bdate.equals(oldmon)) {
                        // 30天
                        showText(4);
                    }else {
                        showText(5);
                    }
                    pageNumber = 1;
                    initData();
                    break;
            }
        }
    }

    /**
     * dispatchMessage is overridden and calls super first. Runnables posted with postDelayed still
     * run there; their messages carry what 0, so they match no case below.
     */
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1:

                    int grouptype = (Integer) msg.obj;
                    // Takes the tapped row from the right adapter, whose rows match the left list
                    // position for position.
                    AllocationReport.DetailsBean detailsBean = mRightAdapter.getDatas().get(currentPosition);
                    // Works on a clone, so this screen's own filters stay as they are when the new
                    // screen starts.
                    SearchBean searchBeanCopy = BeanCloneUtil.getInstance().cloneTo(searchBean);
                    // Narrows by the current grouping. 1 filters to the row's product (guid, name,
                    // item number), 2 sets both dates to the row's day, 3 filters to its source
                    // store guid and 4 to its target store guid. Example: with grouping 3, tapping
                    // a row and choosing 1 opens a product-grouped report limited to that row's
                    // fromsguid.
                    switch (grouptype1){
                        case 1:
                            ArrayList<SearchItemBean> mobiles = new ArrayList<SearchItemBean>();
                            SearchItemBean searchItemBean = new SearchItemBean();
                            searchItemBean.setGuid(detailsBean.getPguid());
                            searchItemBean.setName(detailsBean.getProductname());
                            // Phone 存放货号
                            searchItemBean.setPhone(detailsBean.getItemno()  == null ?"":detailsBean.getItemno() );
                            mobiles.add(searchItemBean);
                            searchBeanCopy.setPguids(mobiles);
                            break;
                        case 2:
                            // 按日期查询
                            String startDate = ToolString.getInstance().geTime3(detailsBean.getOrderdate());
                            searchBeanCopy.setBdate(startDate);
                            searchBeanCopy.setEdate(ToolString.getInstance().geTime3(detailsBean.getOrderdate()));
                            break;
                        case 3:
                            // 调出门店的guid
                            ArrayList<SearchItemBean>  mobiles1 = new ArrayList<SearchItemBean>();
                            SearchItemBean searchItemBean1 = new SearchItemBean();
                            searchItemBean1.setGuid(detailsBean.getFromsguid());
                            searchItemBean1.setName(detailsBean.getFromname());
                            mobiles1.add(searchItemBean1);
                            searchBeanCopy.setFromsguids(mobiles1);
                            break;
                        case 4:
                            // 调入门店的guid
                            ArrayList<SearchItemBean>  mobiles2 = new ArrayList<SearchItemBean>();
                            SearchItemBean searchItemBean2 = new SearchItemBean();
                            searchItemBean2.setGuid(detailsBean.getTosguid());
                            searchItemBean2.setName(detailsBean.getToname());
                            mobiles2.add(searchItemBean2);
                            searchBeanCopy.setTosguids(mobiles2);
                            break;
                    }
                    // The popup's choice becomes the new grouping, while every other filter
                    // carries over from the clone.
                    searchBeanCopy.setGrouptype(grouptype);
                    AllocationReportActivity.start(AllocationReportActivity.this,searchBeanCopy);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
        searchBean = null;
        if (mLeftAdapter != null){
            mLeftAdapter.addData(null,false);
            mLeftAdapter = null;
        }
        if (mRightAdapter != null){
            mRightAdapter.addData(null,false);
            mRightAdapter = null;
        }
        orderReportPost = null;
    }
    @Override
    public void doBusiness() {
        initData();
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

    @OnClick({R.id.iv_close,R.id.ll_back, R.id.rb_nowadays_show,
            R.id.rb_yesterday_show, R.id.rb_seven_show, R.id.rb_mounth_show,
            R.id.tv_totalquantity1, R.id.tv_totalamount1,R.id.tv_camount1,
            R.id.tv_right_search})
    public void onViewClicked(View view) {
        // Each date button writes both ends of the range, resets to page 1, moves the highlight
        // and reloads. Each sort header sets its column in orderby, flips orderkind through
        // getKing and reloads from page 1.
        int viewid = view.getId();
        switch (viewid) {
            case R.id.tv_camount1 :
                searchBean.setOrderby(3);
                searchBean.setOrderkind(getKing());
                pageNumber =1;
                initData();
                break ;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_close:
                HomeActivity.start(this);
                break;
            case R.id.tv_right_search: // 搜索
                // Request code 1 is the one onActivityResult handles.
                AllocationReportSearchActivity.start(this, searchBean,
                        1);
                break;
            case R.id.rb_nowadays_show: // 今天
                String day = ToolDateTime.getInstance().getdate().trim();
                searchBean.setBdate(day);
                searchBean.setEdate(day);
                pageNumber = 1;
                showText(1);
                initData();
                break;
            case R.id.rb_yesterday_show: // 昨天
                String tomorr = ToolDateTime.getInstance().getdateOlderDay(-1)
                        .trim();
                searchBean.setBdate(tomorr);
                searchBean.setEdate(tomorr);
                pageNumber = 1;
                showText(2);
                initData();
                break;
            case R.id.rb_seven_show: // 7天
                String oldday = ToolDateTime.getInstance().getdateOlderDay(-7).trim();
                String day7 = ToolDateTime.getInstance().getdate().trim();
                searchBean.setBdate(oldday);
                searchBean.setEdate(day7);
                pageNumber = 1;
                showText(3);
                initData();
                break;
            case R.id.rb_mounth_show: // 30天
                String edate = ToolDateTime.getInstance().getdate().trim();
                String bdate = ToolDateTime.getInstance().getdateOlderDay(-30).trim();
                searchBean.setBdate(bdate);
                searchBean.setEdate(edate);
                pageNumber = 1;
                showText(4);
                initData();
                break;
            case R.id.tv_totalquantity1: // 数量
                searchBean.setOrderby(1);
                searchBean.setOrderkind(getKing());
                pageNumber = 1;
                initData();
                break;
            case R.id.tv_totalamount1: // 金额
                searchBean.setOrderby(2);
                searchBean.setOrderkind(getKing());
                pageNumber = 1;
                initData();
                break;
        }
    }

    /**
     * For grouping 2 the sort kind cycles 2→3, 3→1 and anything else→2; for the other groupings it
     * toggles 2→1 and anything else→2. sourceChange sends kind 3 as an empty sort. The kind is
     * read before checking which column was tapped, so a newly chosen column continues from the
     * previous column's direction. Example: grouping 1 with kind 2 gives 1, which is sent as
     * "asc".
     */
    private int getKing(){
        int orderkind = searchBean.getOrderkind();// 排序(1=>升;2=>倒;0=> 不排)
        int grouptype = searchBean.getGrouptype();
        return grouptype == 2 ? orderkind == 2? 3: orderkind == 3? 1: 2 : orderkind == 2? 1: 2;
    }

    /**
     * 1–4 highlight exactly one of the four range buttons and grey out the rest; 5 greys out all
     * four. Any other value leaves the buttons unchanged.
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
        }
    }

}
