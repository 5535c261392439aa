/*
 * Shows a paged, grouped order report for purchases or sales, driven by the SearchBean passed in
 * the "bean" argument. initView reads that bean, sets the title and summary blocks, highlights the
 * matching date button and builds two adapters fed the same rows: a fixed left column and a right
 * grid whose columns vary with grouping and order type. initData converts the bean through
 * sourceChange and calls the order report API. show then fills the summary, headers and drill-down
 * menu on page 1 and passes the rows to both adapters. Tapping a row opens that menu, and
 * MyHandler narrows a copy of the bean to the row and opens a detail list or another grouped
 * report.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Html;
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
import butterknife.OnLongClick;

import com.tencent.wxop.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.AbsCommonAdapter;
import www.zhouyan.project.adapter.AbsViewHolder;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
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
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.BuyReportActivity;
import www.zhouyan.project.view.activity.BuyReportDetailActivity;
import www.zhouyan.project.view.activity.BuyReportSearchActivity;
import www.zhouyan.project.view.activity.HomeActivity;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.NextBean;
import www.zhouyan.project.view.modle.OrderReport;
import www.zhouyan.project.view.modle.OrderReportPost;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.widget.SyncHorizontalScrollView;
import www.zhouyan.project.widget.listview.ListViewInScrollView;
import www.zhouyan.project.widget.popmenu.MyToast;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;
import www.zhouyan.project.widget.pullrefresh.AbPullToRefreshView;

/**
 * 采购订货报表,新报表查询
 */

public class BuyReportNewFragment extends BaseFragmentV4 {

    /**
     * Each BindView field is filled by the companion ViewBinder from the matching layout id and
     * set to null again by its unbinder, so it can be used only between those two calls.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_search)
    ImageView tvRightSearch;

    /**
     * The four quick-date buttons. showText marks at most one of them as selected. Tapping one
     * makes onViewClicked reset the date range and reload from page 1.
     */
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
    /**
     * Summary column headers. Tapping one sorts the report by that measure, and show then adds a
     * red arrow to the header to indicate the direction. The gain and cost headers sort only when
     * ordertype is 1.
     */
    @BindView(R.id.tv_totalquantity1)
    TextView tvTotalquantity1;
    @BindView(R.id.tv_totalamount1)
    TextView tvTotalamount1;
    @BindView(R.id.tv_gainamount1)
    TextView tvGainamount1;
    @BindView(R.id.tv_camount1)
    TextView tv_camount1;
    @BindView(R.id.ll_gainamount)
    LinearLayout ll_gainamount;
    @BindView(R.id.ll_camount)
    LinearLayout ll_camount;
    @BindView(R.id.tv_totalquantity)
    TextView tvTotalquantity;
    /**
     * Summary totals. Long-pressing one shows the full figure when its magnitude is above 100000
     * (see onLongViewClicked).
     */
    @BindView(R.id.tv_totalamount)
    TextView tvTotalamount;
    @BindView(R.id.tv_gainamount)
    TextView tvGainamount;
    @BindView(R.id.tv_camount)
    TextView tv_camount;
    @BindView(R.id.tv_table_title_left)
    TextView tvTableTitleLeft;
    @BindView(R.id.right_title_container)
    LinearLayout right_title_container;
    /**
     * The header strip and the content area are each handed the other in initView, pairing their
     * horizontal scrolling.
     */
    @BindView(R.id.title_horsv)
    SyncHorizontalScrollView titleHorsv;
    /**
     * The two lists render the same rows side by side: the left list shows the row label and the
     * right list shows the measure columns.
     */
    @BindView(R.id.left_container_listview)
    ListViewInScrollView leftListView;
    @BindView(R.id.right_container_listview)
    ListViewInScrollView rightListView;
    @BindView(R.id.content_horsv)
    SyncHorizontalScrollView contentHorsv;
    @BindView(R.id.pull_refresh_scroll)
    ScrollView pullRefreshScroll;
    /**
     * Pulling down reloads page 1; pulling up loads the next page while the server reports more
     * rows than are held.
     */
    @BindView(R.id.pulltorefreshview)
    AbPullToRefreshView pulltorefreshview;
    @BindView(R.id.ll_root_add)
    LinearLayout ll_root_add;
    /**
     * setDatas always gives both adapters the same page, so a position in one matches the same
     * record in the other. The click handlers read rows from mRightAdapter even when the tap was
     * on the left list.
     */
    private AbsCommonAdapter<OrderReport.DetailsBean> mLeftAdapter;
    private AbsCommonAdapter<OrderReport.DetailsBean> mRightAdapter;
    /**
     * 1-based page index sent to the server. loadData increments it, and show decrements it again
     * when a next-page request returns an error.
     */
    private int pageNumber = 1;
    private boolean isRefresh = true;
    private ArrayList<GvDate> mlistGvdate;
    /**
     * Set from pageNumber at the start of each initData. show reads it to decide which pull
     * animation to finish and whether the new rows replace or extend the list.
     */
    private int state = 1; //1刷新；2 加载更多
    /**
     * Copied from the search bean in initView and onActivityResult. MyHandler uses it to choose
     * which filter to take from the tapped row.
     */
    private int grouptype1 = 1; //分类类型,1 商品资料；2 订单日期；3 客户资料；4 门店资料；5 开单员；6 跟单员;7 商品日期;8 单据明细9 供应商
    private SearchBean searchBean;
    /**
     * Index of the row last tapped in either list. It is set just before showOrder so that
     * MyHandler can fetch the same record when a menu choice arrives.
     */
    private int currentPosition = 0;
    private MyHandler mMyHandler;
    /**
     * Order type reduced modulo 10 in initView; for example, a bean order type of 12 becomes 2.
     * The layout and column choices below treat 1 as sales and 2 as purchase.
     */
    private int ordertype;
    private boolean isItemno = false;

    @Override
    public int bindLayout() {
        return R.layout.fragment_buyreport_new;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Creates the fragment with no arguments. initView reads a Serializable SearchBean under the
     * key "bean" from getArguments(), so the caller must supply those arguments before the view is
     * initialised.
     */
    public static BuyReportNewFragment newInstance() {
        BuyReportNewFragment fragment = new BuyReportNewFragment();
        return fragment;
    }

    /**
     * Sets up the toolbar, title and summary visibility from the search bean and selects the date
     * button that matches its range. It then pairs the horizontal scroll views and attaches
     * listeners and adapters. The first request is made from doBusiness, not here.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "");
        tvSave.setVisibility(View.GONE);
        tvRightSearch.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        mMyHandler = new MyHandler();
        mHandler = null;
        searchBean = (SearchBean) getArguments().getSerializable("bean");
        grouptype1 = searchBean.getGrouptype();
        // Only the last digit of the order type is used. For example, 11 becomes 1, which gives
        // the sales title and shows the gain and cost blocks. 12 becomes 2, which keeps the
        // purchase title and hides both blocks. Any other value keeps the purchase title and
        // leaves the blocks as the layout has them.
        ordertype = searchBean.getOrdertype() % 10;
        tvCenter.setText("采购报表");
        if (ordertype == 2) {
            tvCenter.setText("采购报表");
            ll_gainamount.setVisibility(View.GONE);
            ll_camount.setVisibility(View.GONE);
        } else if (ordertype == 1) {
            tvCenter.setText("销售报表");
            ll_gainamount.setVisibility(View.VISIBLE);
            ll_camount.setVisibility(View.VISIBLE);
        }
        String bdate = searchBean.getBdate();
        String edate = searchBean.getEdate();
        String day = ToolDateTime.getInstance().getdate().trim();
        String tomorr = ToolDateTime.getInstance().getdateOlderDay(-1).trim();
        String oldday = ToolDateTime.getInstance().getdateOlderDay(-7).trim();
        String oldmon = ToolDateTime.getInstance().getdateOlderDay(-30).trim();
        // Matches the bean's range against the four presets. Yesterday is tested before today, and
        // a single-day preset needs equal begin and end dates. The two longer presets need the
        // range to end today; for example, a range from seven days back to today selects button 3.
        // Any other range, including a custom one, falls to case 5, which unselects all four
        // buttons.
        if (bdate.equals(edate) && bdate.equals(tomorr)) {//昨天
            showText(2);
        } else if (bdate.equals(edate) && bdate.equals(day)) { //今天
            showText(1);
        } else if (day.equals(edate) && bdate.equals(oldday)) { //最近七天
            showText(3);
        } else if (day.equals(edate) && bdate.equals(oldmon)) {//最近一个月
            showText(4);
        } else {
            showText(5);
        }
        // Each horizontal scroll view is given the other, so the header strip and the content grid
        // are linked in both directions.
        titleHorsv.setScrollView(contentHorsv);
        contentHorsv.setScrollView(titleHorsv);
        // Listeners are attached before the adapters exist. They read the adapters only when an
        // event fires, and by then initTableView has run.
        setListener();
        initTableView();
    }

    /**
     * pos 1 to 4 highlights today, yesterday, seven days or thirty days and draws the other three
     * buttons as unselected. pos 5 unselects all four, and any other value leaves the buttons as
     * they are.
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

    /**
     * Builds the two row adapters. Both read the grouping type from searchBean on every bind
     * instead of caching it, so a grouping change applies on the next redraw. Both tint even
     * positions and leave odd ones white, and because the rows line up, the stripes line up across
     * the two lists.
     */
    public void initTableView() {
        mLeftAdapter = new AbsCommonAdapter<OrderReport.DetailsBean>(getActivity(), R.layout.table_left_item) {

            @Override
            public void convert(AbsViewHolder helper, OrderReport.DetailsBean item, int pos) {
                LinearLayout ll_item = helper.getView(R.id.ll_item);
                if ((pos % 2) == 0) {
                    ll_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
                } else {
                    ll_item.setBackgroundColor(Color.WHITE);
                }
                TextView tv_table_no = helper.getView(R.id.tv_table_no);
                TextView tv_table_name = helper.getView(R.id.tv_table_name);
                tv_table_no.setTextSize(15);
                tv_table_name.setVisibility(View.GONE);
                // Left cell by grouping: groupings 1, 7 and 10 show the item number with the name
                // in the second text view. Grouping 2 shows the formatted order date, and 13 shows
                // colour with size. All other groupings show the name alone.
                int grouptype = searchBean.getGrouptype();
                switch (grouptype) {
                    case 1:
                    case 7:
                    case 10:
                        tv_table_name.setText("" + item.getName());

                        tv_table_no.setText("" + item.getItemno());
                        tv_table_name.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tv_table_no.setText("" + ToolString.getInstance().geTime3(item.getOrderdate()));

                        break;
                    case 13:
                        tv_table_no.setText("" + item.getColorname());
                        tv_table_name.setText("" + item.getSizename());
                        tv_table_name.setVisibility(View.VISIBLE);
                        break;
                    default:
                        tv_table_no.setText("" + item.getName());

                        break;

                }

            }
        };
        // The right row is rebuilt on every bind. Its container is emptied, then one
        // item_include_report cell is appended per column, in the same order in which sourcetitle
        // adds header cells, so each value sits under its header.
        mRightAdapter = new AbsCommonAdapter<OrderReport.DetailsBean>(getActivity(), R.layout.table_right_item) {

            @Override
            public void convert(AbsViewHolder helper, OrderReport.DetailsBean item, int pos) {
                LinearLayout ll_item = helper.getView(R.id.ll_item);
                if ((pos % 2) == 0) {
                    ll_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
                } else {
                    ll_item.setBackgroundColor(Color.WHITE);
                }
                // A recycled row view still holds cells from its previous item; without this
                // clear, the row would grow with every bind.
                ll_item.removeAllViews();
                int grouptype = searchBean.getGrouptype();
                // Wide layout for groupings 7 and 10. The cells are date, shop and client; colour
                // and size for 10 only; then quantity, unit price and amount. Sales rows then add
                // cost, gain, gain rate and supplier, and every row ends with p1, p2, p3 and
                // pother. Worked count: grouping 10 with ordertype 1 gives 3 + 2 + 3 + 4 + 4 = 16
                // cells, and grouping 7 with ordertype 2 gives 3 + 3 + 4 = 10.
                switch (grouptype) {
                    case 7: //商品日期
                    case 10:
                        View view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        TextView tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                        tv_table_title_0.setText("" + ToolString.getInstance().geTime3(item.getOrderdate()));
                        ll_item.addView(view);
                        view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                        tv_table_title_0.setText(item.getSname());
                        ll_item.addView(view);
                        view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                        tv_table_title_0.setText(item.getClientname());
                        ll_item.addView(view);
                        // Colour and size cells exist only for grouping 10, matching the two extra
                        // headers that sourcetitle adds for it.
                        if (grouptype==10){
                            view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                            tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                            tv_table_title_0.setText(item.getColorname());
                            ll_item.addView(view);
                            view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                            tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                            tv_table_title_0.setText(item.getSizename());
                            ll_item.addView(view);
                        }
                        view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                        tv_table_title_0.setText("" + item.getQuantity());
                        ll_item.addView(view);
                        view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                        // Prices and amounts arrive scaled by 1000, so a stored 123450 becomes
                        // 123.45 before getCPriceFromPermosstionOwingShow and insertComma format
                        // it.
                        tv_table_title_0.setText(ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(ordertype, product_costprice, item.getPrice() / 1000.00).toString(), 3));
                        ll_item.addView(view);
                        view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                        tv_table_title_0.setText(ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(ordertype, product_costprice, item.getAmount() / 1000.00).toString(), 3));
                        ll_item.addView(view);
                        // Sales rows add cost, gain, gain rate and supplier; purchase rows skip
                        // all four.
                        if (ordertype == 1) {
                            view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                            tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                            tv_table_title_0.setText(ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice, item.getCamount() / 1000.00).toString(), 3));
                            ll_item.addView(view);

                            view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                            tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                            tv_table_title_0.setText(ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice, item.getGainamount() / 1000.00).toString(), 3));
                            ll_item.addView(view);
                            view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                            tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                            // Gain rate is a fraction turned into a whole percentage: 0.256 times
                            // 100 gives 25.6, whose formatted value is cut to an int and shown as
                            // 25%. Zero shows as 0 with no percent sign, and when
                            // product_costprice is false the cell shows ****.
                            tv_table_title_0.setText(!product_costprice ? "****" : (item.getGainscale() == 0 ? "0" : (ToolString.getInstance().format(item.getGainscale() * 100.00).intValue()) + "%"));
                            ll_item.addView(view);
                            view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                            tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                            tv_table_title_0.setText(item.getSuppliername() == null ? "" : item.getSuppliername());
                            ll_item.addView(view);
                        }
                        view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                        tv_table_title_0.setText(item.getP1() == null ? "" : item.getP1());
                        ll_item.addView(view);
                        view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                        tv_table_title_0.setText(item.getP2() == null ? "" : item.getP2());
                        ll_item.addView(view);
                        view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                        tv_table_title_0.setText(item.getP3() == null ? "" : item.getP3());
                        ll_item.addView(view);
                        view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                        tv_table_title_0.setText(item.getPother() == null ? "" : item.getPother());
                        ll_item.addView(view);

                        break;
                    // Short layout for all other groupings. It has quantity and amount, then cost,
                    // gain and gain rate for sales or a single blank cell otherwise. This mirrors
                    // the header tail that sourcetitle appends for these groupings.
                    default:
                        view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                        tv_table_title_0.setText("" + item.getQuantity());
                        ll_item.addView(view);
                        view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                        tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                        tv_table_title_0.setText(ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionOwingShow(ordertype, product_costprice, item.getAmount() / 1000.00).toString(), 3));
                        ll_item.addView(view);
                        if (ordertype == 1) {
                            view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                            tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                            tv_table_title_0.setText(ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice, item.getCamount() / 1000.00).toString(), 3));
                            ll_item.addView(view);
                            view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                            tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                            tv_table_title_0.setText(ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice, item.getGainamount() / 1000.00).toString(), 3));
                            ll_item.addView(view);
                            view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                            tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                            tv_table_title_0.setText(!product_costprice ? "****" : (item.getGainscale() == 0 ? "0" : (ToolString.getInstance().format(item.getGainscale() * 100.00).intValue()) + "%"));
                            ll_item.addView(view);
                        } else {
                            view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                            tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                            tv_table_title_0.setText(" ");
                            ll_item.addView(view);
                        }

                        break;
                }

            }
        };

        leftListView.setAdapter(mLeftAdapter);
        rightListView.setAdapter(mRightAdapter);
    }

    /**
     * Wires up pull-to-refresh and both lists. Refresh and load-more work is posted to mMyHandler
     * with a 30 ms delay, so the removeCallbacksAndMessages call in destory also cancels a pending
     * reload.
     */
    private void setListener() {
        pulltorefreshview.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {

            @Override
            public void onHeaderRefresh(AbPullToRefreshView view) {

                mMyHandler.postDelayed(new Runnable() { // 刷新数据
                    public void run() {
                        // Returns to page 1, so initData marks the request as a refresh and show
                        // replaces the rows and rebuilds the summary, headers and menu.
                        pageNumber = 1;
                        isRefresh = true;
                        initData(true);
                    }
                }, 30);
            }
        });
        pulltorefreshview.setOnFooterLoadListener(new AbPullToRefreshView.OnFooterLoadListener() {

            @Override
            public void onFooterLoad(AbPullToRefreshView view) {
                // Requests another page only while the server's total exceeds the rows already
                // held. With a total of 45 and 40 rows loaded, page 3 is requested; at 45 loaded,
                // the footer simply finishes.
                if (totalcount > mLeftAdapter.getDatas().size()) {
                    mMyHandler.postDelayed(new Runnable() {
                        public void run() { //加载新数据
                            loadData();
                        }
                    }, 30);
                } else {
                    pulltorefreshview.onFooterLoadFinish();
                }
            }
        });
        // Tapping a row opens the drill-down menu for it, except in groupings 7 and 10, whose rows
        // are not drilled into. A position past the end of the data list is ignored.
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<OrderReport.DetailsBean> datas = mRightAdapter.getDatas();
                int siz = datas.size();
                if (position < siz) {
                    if (searchBean.getGrouptype() != 7 && searchBean.getGrouptype() != 10) {
                        currentPosition = position;
                        showOrder();
                    }

                }
            }
        });
        // Long-pressing a left cell shows its full label in a toast, built the same way as the
        // cell text for each grouping. It returns true even for positions past the data, so the
        // press is always consumed.
        leftListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                List<OrderReport.DetailsBean> datas = mRightAdapter.getDatas();
                int siz = datas.size();
                if (position < siz) {
                    OrderReport.DetailsBean item = datas.get(position);
                    String str = "";
                    switch (searchBean.getGrouptype()) {//分类类型,1 商品资料；2 订单日期；3 客户资料；4 门店资料；5 开单员；6 跟单员;7商品日期;8 单据明细;9 供应商
                        case 1://商品资料；
                        case 7:
                        case 10:

                            str = item.getName() + "\n" + item.getItemno();
                            break;
                        case 2:
                            str = "" + ToolString.getInstance().geTime3(item.getOrderdate());
                            break;
                        case 13:
                            str = item.getColorname() + "\n" + item.getSizename();
                            break;
                        default:
                            str = "" + item.getName();

                            break;
                    }

                    ToolAlert.showShortToast(str);

                }
                return true;
            }
        });
        // Behaves the same as a right-list tap, so either half of a row opens the same menu.
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<OrderReport.DetailsBean> datas = mRightAdapter.getDatas();
                int siz = datas.size();
                if (position < siz) {
                    if (searchBean.getGrouptype() != 7 && searchBean.getGrouptype() != 10) { //不是商品日期跳转订单列表
                        currentPosition = position;
                        showOrder();
                    }

                }
            }
        });
    }

    /**
     * Advances the page before the request so that initData sees a page above 1, sets state 2, and
     * show appends the rows.
     */
    private void loadData() {
        pageNumber++;
        initData(true);
    }

    /**
     * Does nothing until a page-1 response has created mlistGvdate. After that the menu opens even
     * if that response had no next groups and the list is empty.
     */
    private void showOrder() { //弹出popmenu
        if (mlistGvdate != null) {
            // MyHandler treats a message with what 1 as a menu choice and expects obj to hold the
            // chosen grouping type as an Integer.
            PopMenuGridView ppMenuView = new PopMenuGridView(activity, mlistGvdate, mMyHandler, 1);
            ppMenuView.showAtLocation(ll_root_add, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Receives the drill-down choice. It takes a copy of the current search bean made by
     * BeanCloneUtil and narrows it to the tapped row according to grouptype1. It then opens the
     * detail list for choice 8, the entry getOrderlist puts first. Any other choice reopens the
     * grouped report with that grouping.
     */
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1:
                    int grouptype = (Integer) msg.obj;
                    // currentPosition was set by the last row tap. The lookup reads the right
                    // adapter, which holds the same rows as the left one.
                    OrderReport.DetailsBean detailsBean = mRightAdapter.getDatas().get(currentPosition);
                    SearchBean searchBeanCopy = BeanCloneUtil.getInstance().cloneTo(searchBean);
                    ArrayList<SearchItemBean> mobiles = new ArrayList<>();
                    SearchItemBean searchItemBean = new SearchItemBean();
                    // Each grouping adds a one-item filter for the tapped row. Products, clients,
                    // shops, suppliers, colours and sizes use the row guid, and date grouping
                    // narrows begin and end to the row's date. Grouping 13 sets both a colour and
                    // a size filter; groupings 7, 10 and any unlisted type add nothing.
                    switch (grouptype1) {
                        case 1: //"icon_pro"进入商品资料单据列表
                            mobiles = new ArrayList<>();
                            searchItemBean = new SearchItemBean();
                            searchItemBean.setGuid(detailsBean.getGuid());
                            searchItemBean.setName(detailsBean.getName());
                            searchItemBean.setPhone(detailsBean.getItemno() == null ? "" : detailsBean.getItemno());
                            mobiles.add(searchItemBean);
                            searchBeanCopy.setPguids(mobiles);
                            break;
                        case 2: //进入订单日期单据列表
                            searchBeanCopy.setBdate(ToolString.getInstance().geTime3(detailsBean.getOrderdate()));
                            searchBeanCopy.setEdate(ToolString.getInstance().geTime3(detailsBean.getOrderdate()));
                            break;
                        case 3: //进入客户单据列表
                            mobiles = new ArrayList<>();
                            searchItemBean = new SearchItemBean();
                            searchItemBean.setGuid(detailsBean.getGuid());
                            searchItemBean.setName(detailsBean.getName());
                            mobiles.add(searchItemBean);
                            searchBeanCopy.setClientguids(mobiles);
                            break;
                        case 4: //进入门店单据列表
                            mobiles = new ArrayList<>();
                            searchItemBean = new SearchItemBean();
                            searchItemBean.setGuid(detailsBean.getGuid());
                            searchItemBean.setName(detailsBean.getName());
                            mobiles.add(searchItemBean);
                            searchBeanCopy.setShops(mobiles);
                            break;
                        case 5: //进入开单列表
                            mobiles = new ArrayList<>();
                            searchItemBean = new SearchItemBean();
                            // Groupings 5 and 6 identify the row by its mobile value, stored in
                            // the guid slot of the filter item.
                            searchItemBean.setGuid(detailsBean.getMobile());
                            searchItemBean.setName(detailsBean.getName());
                            mobiles.add(searchItemBean);
                            searchBeanCopy.setMobiles(mobiles);
                            break;
                        case 6: //进入业务列表
                            mobiles = new ArrayList<>();
                            searchItemBean = new SearchItemBean();
                            searchItemBean.setGuid(detailsBean.getMobile());
                            searchItemBean.setName(detailsBean.getName());
                            mobiles.add(searchItemBean);
                            searchBeanCopy.setSalemobiles(mobiles);
                            break;
                        case 9: //进入供应商列表
                            mobiles = new ArrayList<>();
                            searchItemBean = new SearchItemBean();
                            searchItemBean.setGuid(detailsBean.getGuid());
                            searchItemBean.setName(detailsBean.getName());
                            mobiles.add(searchItemBean);
                            searchBeanCopy.setSupplierguids(mobiles);
                            break;
                        case 11: //进入颜色列表
                            mobiles = new ArrayList<>();
                            searchItemBean = new SearchItemBean();
                            searchItemBean.setGuid(detailsBean.getGuid());
                            searchItemBean.setName(detailsBean.getName());
                            mobiles.add(searchItemBean);
                            searchBeanCopy.setColors(mobiles);
                            break;
                        case 12: //进入尺码列表
                            mobiles = new ArrayList<>();
                            searchItemBean = new SearchItemBean();
                            searchItemBean.setGuid(detailsBean.getGuid());
                            searchItemBean.setName(detailsBean.getName());
                            mobiles.add(searchItemBean);
                            searchBeanCopy.setSizes(mobiles);
                            break;
                        case 13://进入颜色 尺码列表
                            mobiles = new ArrayList<>();
                            searchItemBean = new SearchItemBean();
                            searchItemBean.setGuid(detailsBean.getColorguid());
                            searchItemBean.setName(detailsBean.getColorname());
                            mobiles.add(searchItemBean);
                            searchBeanCopy.setColors(mobiles);
                            ArrayList<SearchItemBean> mobiles1 = new ArrayList<>();
                            searchItemBean = new SearchItemBean();
                            searchItemBean.setGuid(detailsBean.getSizeguid());
                            searchItemBean.setName(detailsBean.getSizename());
                            mobiles1.add(searchItemBean);
                            searchBeanCopy.setSizes(mobiles1);
                            break;
                        default:
                            break;
                    }
                    // Choice 8 opens the detail list, titled with the row label formatted as the
                    // left column shows it for that grouping. Any other choice regroups the copy
                    // by that type and reopens the report. For example, tapping a shop row and
                    // picking grouping 1 lists that shop's products.
                    if (grouptype == 8) {//单据
                        String name = "";
                        switch (grouptype1) {
                            case 2:
                            case 7:
                            case 10:

                                name = "" + ToolString.getInstance().geTime3((detailsBean.getOrderdate()));
                                break;
                            case 13:
                                name = detailsBean.getColorname() + "/" + detailsBean.getSizename();
                                break;
                            default:
                                name = "" + detailsBean.getName();
                                break;
                        }
                        // Only drill-downs from sales reports send the statistics event.
                        if (ordertype == 1) { //销售点击统计
                            StatService.trackCustomEvent(activity, "OrderList_Advance_2", "true");
                        }
                        BuyReportDetailActivity.start(activity, ordertype, name, searchBeanCopy);
                    } else {
                        searchBeanCopy.setGrouptype(grouptype);
                        BuyReportActivity.start(activity, searchBeanCopy);
                    }

                    break;
            }
        }
    }

    /**
     * Removes pending handler posts first, so a delayed refresh posted by the pull listeners never
     * runs after the adapters, bean and request object are dropped.
     */
    @Override
    public void destory() {
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
        searchBean = null;
        if (mLeftAdapter != null) {
            mLeftAdapter.addData(null, false);
            mLeftAdapter = null;
        }
        if (mRightAdapter != null) {
            mRightAdapter.addData(null, false);
            mRightAdapter = null;
        }
        orderReportPost = null;

    }

    /**
     * Consumes the back key on both down and up. Only the down event finishes the activity with
     * the reverse transition, so each press finishes it once. Other keys return false and pass
     * through.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
            }
            return true;
        }
        return false;
    }

    /**
     * Every click binding shares this method. The gain and cost headers are wired for every order
     * type, but the switch lets them sort only for sales.
     */
    @OnClick({R.id.ll_back, R.id.iv_close, R.id.tv_right_search, R.id.tv_totalquantity1, R.id.tv_totalamount1,
            R.id.tv_gainamount1,R.id.tv_camount1, R.id.rb_nowadays_show, R.id.rb_yesterday_show, R.id.rb_seven_show, R.id.rb_mounth_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.iv_close:
                HomeActivity.start(activity);
                break;
            case R.id.tv_right_search:
                BuyReportSearchActivity.start(this, searchBean, 1);
                break;
            // Each date button rewrites the bean's range, returns to page 1, highlights itself and
            // reloads. The new range stays in searchBean, so later searches and drill-downs
            // inherit it.
            case R.id.rb_nowadays_show:
                String day = ToolDateTime.getInstance().getdate().trim();
                searchBean.setBdate(day);
                searchBean.setEdate(day);
                pageNumber = 1;
                showText(1);
                initData(true);
                break;
            case R.id.rb_yesterday_show:
                String tomorr = ToolDateTime.getInstance().getdateOlderDay(-1).trim();
                searchBean.setBdate(tomorr);
                searchBean.setEdate(tomorr);
                pageNumber = 1;
                showText(2);
                initData(true);

                break;
            case R.id.rb_seven_show:
                String oldday = ToolDateTime.getInstance().getdateOlderDay(-7).trim();
                day = ToolDateTime.getInstance().getdate().trim();
                searchBean.setBdate(oldday);
                searchBean.setEdate(day);
                pageNumber = 1;
                showText(3);
                initData(true);
                break;
            case R.id.rb_mounth_show:
                day = ToolDateTime.getInstance().getdate().trim();
                String oldmon = ToolDateTime.getInstance().getdateOlderDay(-30).trim();
                searchBean.setBdate(oldmon);
                searchBean.setEdate(day);
                pageNumber = 1;
                showText(4);
                initData(true);
                break;
            // Header taps sort by a measure: orderby 1 is quantity, 2 amount, 3 gain and 4 cost.
            // getKing flips the direction from the previous sort even when the measure changes.
            // For example, after quantity desc, an amount tap outside date grouping gives amount
            // asc.
            case R.id.tv_totalquantity1:
                searchBean.setOrderby(1);
                searchBean.setOrderkind(getKing());
                pageNumber = 1;
                initData(true);
                break;
            case R.id.tv_totalamount1:
                searchBean.setOrderby(2);
                searchBean.setOrderkind(getKing());
                pageNumber = 1;
                initData(true);
                break;
            // Gain and cost sorting apply only when ordertype is 1; on other order types the tap
            // changes nothing.
            case R.id.tv_gainamount1:
                if (ordertype == 1) {
                    searchBean.setOrderby(3);
                    searchBean.setOrderkind(getKing());
                    pageNumber = 1;
                    initData(true);
                }
                break;
            case R.id.tv_camount1:
                if (ordertype == 1) {
                    searchBean.setOrderby(4);
                    searchBean.setOrderkind(getKing());
                    pageNumber = 1;
                    initData(true);
                }
                break;
        }
    }

    /**
     * Returns the next sort direction from the current orderkind, where 1 is asc, 2 desc and 3
     * unsorted. Date grouping cycles 1 → 2 → 3 → 1, so a third tap sends no sort field. Other
     * groupings toggle between 1 and 2, and any other value restarts at 1.
     */
    private int getKing() {//正反排序时候
        int orderkind = searchBean.getOrderkind();
        int grouptype = searchBean.getGrouptype();
        int king = 0;
        if (grouptype == 2) {
            switch (orderkind) {
                case 2:
                    king = 3;
                    break;
                case 3:
                    king = 1;
                    break;
                default:
                    king = 2;
                    break;
            }
        } else {
            switch (orderkind) {
                case 1:
                    king = 2;
                    break;
                case 2:
                    king = 1;
                    break;
                default:
                    king = 1;
                    break;
            }
        }
        return king;
    }

    /**
     * Handles the search screen opened by the search icon with request code 1. Any result other
     * than RESULT_OK changes nothing. On RESULT_OK the result intent must carry the new bean under
     * "bean": it replaces the current bean, the grouping is re-read, the date highlight is
     * recomputed as in initView, and page 1 is reloaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        BaseActivity activity = this.activity;
        if (resultCode == BaseActivity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    pageNumber = 1;
                    searchBean = (SearchBean) intent.getSerializableExtra("bean"); //重新获取搜索的bean
                    grouptype1 = searchBean.getGrouptype();
                    searchBean.setPageindex(pageNumber);
                    if (grouptype1 == 2) {//订单日期
                        // Inside this branch grouptype1 is 2, so orderkind becomes 3 and orderby
                        // 0, and sourceChange sends an empty sort field.
                        searchBean.setOrderkind(grouptype1 == 2 ? 3 : 2);
                        searchBean.setOrderby(0);
                    }

                    String bdate = searchBean.getBdate();
                    String edate = searchBean.getEdate();
                    String day = ToolDateTime.getInstance().getdate().trim();
                    String tomorr = ToolDateTime.getInstance().getdateOlderDay(-1).trim();
                    String oldday = ToolDateTime.getInstance().getdateOlderDay(-7).trim();
                    String oldmon = ToolDateTime.getInstance().getdateOlderDay(-30).trim();
                    if (bdate.equals(edate) && bdate.equals(tomorr)) {//昨天
                        showText(2);
                    } else if (bdate.equals(edate) && bdate.equals(day)) { //今天
                        showText(1);
                    } else if (day.equals(edate) && bdate.equals(oldday)) { //最近七天
                        showText(3);
                    } else if (day.equals(edate) && bdate.equals(oldmon)) {//最近一个月
                        showText(4);
                    } else {
                        showText(5);
                    }
                    initData(true);

                    break;
            }
        }
    }

    /**
     * The first load uses the bean's own filters and page 1.
     */
    @Override
    public void doBusiness() {
        super.doBusiness();

        initData(true);
    }


    /**
     * Marks the request as a refresh (page 1) or a load-more, rebuilds the request from searchBean
     * and subscribes to the call. A response goes to show through onNext.
     */
    private void initData(boolean isShowLoadDialog) {
        if (pageNumber == 1) { //刷新
            state = 1;
        } else {
            state = 2;
        }

        orderReportPost = sourceChange();
        // The endpoint path appended to api2 is passed to ProgressSubscriber along with the
        // activity. show builds its error text from the same path.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                        .OrderReport(orderReportPost)
                        .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<OrderReport>>() {

                    @Override
                    public void onNext(GlobalResponse<OrderReport> response) {
                        show(response);

                    }
                }, activity, true, api2 + "report_v1/orderreport_v1 ")
        );
    }

    /**
     * Created on first use and reused afterwards; each sourceChange call rewrites every field it
     * sets from the current searchBean.
     */
    private OrderReportPost orderReportPost = null;

    private OrderReportPost sourceChange() {
        if (orderReportPost == null) {
            orderReportPost = new OrderReportPost();
        }
        orderReportPost.setOrdertype(searchBean.getOrdertype());
        orderReportPost.setBdate(searchBean.getBdate());
        orderReportPost.setEdate(searchBean.getEdate());
        orderReportPost.setPageindex(pageNumber);
        // Fixed page size of 20. Together with totalcount it decides whether the footer loads
        // more.
        orderReportPost.setPagesize(20);
        ArrayList<SearchItemBean> aa = searchBean.getMobiles();
        ArrayList<String> arrayString = ToolString.getInstance().getArrayString(aa);
        orderReportPost.setMobiles(arrayString);
        aa = searchBean.getSalemobiles();
        arrayString = ToolString.getInstance().getArrayString(aa);
        orderReportPost.setSalemobiles(arrayString);
        aa = searchBean.getShops();
        arrayString = ToolString.getInstance().getArrayString(aa);
        orderReportPost.setShops(arrayString);
        aa = searchBean.getClientguids();
        arrayString = ToolString.getInstance().getArrayString(aa);
        orderReportPost.setClientguids(arrayString);
        // Product and supplier lists go through their own ToolString helper variants; the other id
        // lists use getArrayString.
        ArrayList<SearchItemBean> beans = searchBean.getPguids();
        ArrayList<String> pguids = ToolString.getInstance().getArrayStringPguid(beans);
        orderReportPost.setPguids(pguids);
        orderReportPost.setReturnstate(searchBean.getReturnstate());
        aa = searchBean.getSupplierguids();
        arrayString = ToolString.getInstance().getArrayStringSupplier(aa);
        orderReportPost.setSupplierguids(arrayString);
        int orderby = searchBean.getOrderby();
        orderReportPost.setOrderby(orderby);
        int orderkind = searchBean.getOrderkind();
        // orderkind 3 sends an empty field whatever orderby is. Otherwise orderby 1 to 4 selects
        // quantity, amount, gainamount or camount, and any other value sends an empty field. Sort
        // is asc for 1, desc for 2 and a single space otherwise; for example, orderby 3 with
        // orderkind 1 sends gainamount asc.
        orderReportPost.setOrderfield(orderkind == 3 ? "" : (orderby == 1 ? "quantity" : (orderby == 2 ? "amount" : (orderby == 3 ? "gainamount" : (orderby == 4 ? "camount" : "")))));
        orderReportPost.setSort(orderkind == 1 ? "asc" : (orderkind == 2 ? "desc" : " "));
        orderReportPost.setGrouptype(searchBean.getGrouptype());

        aa = searchBean.getColors();
        arrayString = ToolString.getInstance().getArrayString(aa);
        orderReportPost.setColors(arrayString);
        aa = searchBean.getSizes();
        arrayString = ToolString.getInstance().getArrayString(aa);
        orderReportPost.setSizes(arrayString);

        orderReportPost.setPropertys(searchBean.getPropertys());
        orderReportPost.setOverstate(searchBean.getOverstate());
        orderReportPost.setShowexpress(searchBean.isExistsowing());
        return orderReportPost;
    }

    /**
     * Page-1 summary totals, already divided by 1000. onLongViewClicked reads them to show the
     * full figure.
     */
    private double totalAount = 0.00;//订单总金额
    private double gainAmount = 0;
    private double camout = 0;


    /**
     * Maps a grouping type to the icon name for its menu entry. Types with no case, such as 7, 10,
     * 11, 12 and 13, fall back to icon_stayorder.
     */
    private String geticonString(int grouptype) {
        String iconUrl = "icon_stayorder";
        switch (grouptype) {
            case 1:
                iconUrl = "icon_pro";
                break;
            case 2:
                iconUrl = "order_date";
                break;
            case 3:
                iconUrl = "icon_cus";
                break;
            case 4:
                iconUrl = "icon_shop";
                break;
            case 5:
                iconUrl = "icon_remark";
                break;
            case 6:
                iconUrl = "salesman";
                break;
            case 9:
                iconUrl = "icon_gysgl";
                break;

        }
        return iconUrl;
    }

    /**
     * Rebuilds the drill-down menu list from the response's next groups. When next is present, the
     * first entry is type 8, followed by one entry per group in server order. When next is null
     * the list is empty but not null, so showOrder still opens a menu.
     */
    private void getOrderlist(NextBean next) {
        mlistGvdate = new ArrayList<>();
        if (next != null) {

            List<NextBean.GroupsBean> groups = next.getGroups();
            GvDate gvDate = new GvDate(8, "单据列表", "icon_stayorder");
            mlistGvdate.add(gvDate);
            int size = groups.size();
            for (int i = 0; i < size; i++) {
                NextBean.GroupsBean groupsBean = groups.get(i);
                int grouptype = groupsBean.getGrouptype();
                gvDate = new GvDate(grouptype, groupsBean.getGroupname(), geticonString(grouptype));
                mlistGvdate.add(gvDate);
            }
        }

    }

    /**
     * Applies one report response. It first stores the current grouping via ToolFile under a key
     * built from phone, "ordertype" and ordertype, whatever the outcome. On code 0 with data, page
     * 1 refreshes the summary, header labels, column headers and menu before rows are added; later
     * pages only add rows. A non-zero code finishes the pull animation, undoes a load-more page
     * step and shows an error dialog.
     */
    private void show(GlobalResponse<OrderReport> response) {
        //1 商品资料；2 订单日期；3 客户资料；4 门店资料；5 开单员；6 跟单员；7 商品日期，9 供应商
        ToolFile.putString(phone + "ordertype" + ordertype, "" + grouptype1);
        if (response.code == 0) {
            OrderReport orderReport = response.data;
            if (orderReport != null) {
                // A missing detail list is treated as empty, which on page 1 clears both adapters
                // in setDatas.
                ArrayList<OrderReport.DetailsBean> mDatas = (ArrayList<OrderReport.DetailsBean>) orderReport.getDetails();
                if (mDatas == null) {
                    mDatas = new ArrayList<>();
                }
                if (pageNumber == 1) {
                    OrderReport.SummaryBean summaryBean = orderReport.getSummary();
                    // A missing summary is replaced by a fresh SummaryBean, so the totals are read
                    // from its default values instead of failing.
                    if (summaryBean == null) { //新建
                        summaryBean = new OrderReport.SummaryBean();
                    }
                    getOrderlist(orderReport.getNext());
                    // Totals arrive scaled by 1000, so 2500000 becomes 2500.0. totalcount, also
                    // set here, limits further footer loads.
                    gainAmount = summaryBean.getGainamount() / 1000.00;
                    totalAount = summaryBean.getTotalamount() / 1000.00;
                    camout = summaryBean.getCamount() / 1000.00;
                    totalcount = summaryBean.getTotalcount();

                    tvTotalcount.setText("" + summaryBean.getTotalproduct());
                    int totalquantity = summaryBean.getTotalquantity();
                    tvTotalquantity.setText("" + totalquantity);

                    // The arrow follows the current sort: orderkind 1 shows ↓ and 2 shows ↑ on the
                    // header named by orderby. Every other header gets its plain label back.
                    if (searchBean.getOrderby() == 1 && searchBean.getOrderkind() == 1) {
                        String html = "数量<font color=#ff0000 > ↓</font>";
                        tvTotalquantity1.setText(Html.fromHtml(html));
                    } else if (searchBean.getOrderby() == 1 && searchBean.getOrderkind() == 2) {
                        String html = "数量<font color=#ff0000 > ↑</font>";
                        tvTotalquantity1.setText(Html.fromHtml(html));
                    } else {
                        tvTotalquantity1.setText("数量   ");
                    }
                    // The purchase summary passes the amount through getCPriceFromPermosstionStock
                    // with product_costprice. The sales branch uses owing for the amount and that
                    // permission helper only for gain and cost.
                    if (ordertype == 2 || ordertype == 12) { //订货
                        String str = ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice, totalAount), 3);
                        tvTotalamount.setText(str);
                        if (searchBean.getOrderby() == 2 && searchBean.getOrderkind() == 1) {
                            String html = "采购额<font color=#ff0000 > ↓</font>";
                            tvTotalamount1.setText(Html.fromHtml(html));
                        } else if (searchBean.getOrderby() == 2 && searchBean.getOrderkind() == 2) {
                            String html = "采购额<font color=#ff0000 > ↑</font>";
                            tvTotalamount1.setText(Html.fromHtml(html));
                        } else {
                            tvTotalamount1.setText("采购额   ");
                        }
                    } else if (ordertype == 1 || ordertype == 11) {//销售
                        String str = ToolString.getInstance().insertComma(ToolString.getInstance().owing(totalAount), 3);
                        tvTotalamount.setText(str);
                        if (searchBean.getOrderby() == 2 && searchBean.getOrderkind() == 1) {
                            String html = "销售额<font color=#ff0000 >  ↓</font>";
                            tvTotalamount1.setText(Html.fromHtml(html));
                        } else if (searchBean.getOrderby() == 2 && searchBean.getOrderkind() == 2) {
                            String html = "销售额<font color=#ff0000 > ↑</font>";
                            tvTotalamount1.setText(Html.fromHtml(html));
                        } else {
                            tvTotalamount1.setText("销售额   ");
                        }

                        String owing = ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice, gainAmount), 3);
                        tvGainamount.setText(owing);
                        if (searchBean.getOrderby() == 3 && searchBean.getOrderkind() == 1) {
                            String html = "毛利<font color=#ff0000 > ↓</font>";
                            tvGainamount1.setText(Html.fromHtml(html));
                        } else if (searchBean.getOrderby() == 3 && searchBean.getOrderkind() == 2) {
                            String html = "毛利<font color=#ff0000 > ↑</font>";
                            tvGainamount1.setText(Html.fromHtml(html));
                        } else {
                            tvGainamount1.setText("毛利  ");
                        }
                        String camountshow = ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice, camout), 3);
                        tv_camount.setText(camountshow);
                        if (searchBean.getOrderby() == 4 && searchBean.getOrderkind() == 1) {
                            String html = "成本额<font color=#ff0000 > ↓</font>";
                            tv_camount1.setText(Html.fromHtml(html));
                        } else if (searchBean.getOrderby() == 4 && searchBean.getOrderkind() == 2) {
                            String html = "成本额<font color=#ff0000 > ↑</font>";
                            tv_camount1.setText(Html.fromHtml(html));
                        } else {
                            tv_camount1.setText("成本额  ");
                        }
                    }

                }
                // Headers are rebuilt only for page 1, since later pages share its columns.
                if (pageNumber == 1) {
                    sourcetitle();
                }
                // A refresh replaces the rows and a load-more appends them; then the pull
                // animation that started the request is finished.
                setDatas(mDatas, state);
                if (state == 1) { //刷新
                    pulltorefreshview.onHeaderRefreshFinish();
                } else { //加载
                    pulltorefreshview.onFooterLoadFinish();
                }
            } else if (state == 1) {
                // A successful response without data leaves the rows as they are and only ends the
                // animation.
                pulltorefreshview.onHeaderRefreshFinish();
            } else {
                pulltorefreshview.onFooterLoadFinish();
            }
        } else {
            // A failed load-more undoes its page step, so the next pull asks for the same page
            // again.
            if (state == 2) {
                pageNumber--;
                pulltorefreshview.onFooterLoadFinish();
            } else {
                pulltorefreshview.onHeaderRefreshFinish();
            }
            // The dialog receives the server message and code plus a detail string naming the
            // endpoint.
            String mess = api2 + "report_v1/orderreport_v1 返回错误信息 ：" + response.message + "(" + response.code + ")";
            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
        }
    }

    /**
     * Rebuilds the left header label and the right header cells for the current grouping. Header
     * cells must match the right adapter's cells in order and count, because both are
     * item_include_report cells laid side by side. Groupings 7 and 10 get their full header list
     * in the switch. All other groupings get a left label there and the shared tail after it.
     */
    private void sourcetitle() {
        // Cleared first because this runs on every page-1 response and would otherwise stack
        // duplicate headers.
        right_title_container.removeAllViews();
        int grouptype = searchBean.getGrouptype();
        View view;
        TextView tv_table_title_0;
        switch (grouptype) {
            case 7: //商品日期
            case 10: //款色
                tvTableTitleLeft.setText("货号/品名");
                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_0.setText("日期");
                right_title_container.addView(view);
                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_0.setText("门店");
                right_title_container.addView(view);
                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                // The third column is labelled client for sales and supplier otherwise.
                tv_table_title_0.setText(ordertype == 1 ? "客戶" : "供应商");
                right_title_container.addView(view);
                if (grouptype==10){
                    view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                    tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                    tv_table_title_0.setText("颜色");
                    right_title_container.addView(view);
                    view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                    tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                    tv_table_title_0.setText("尺码");
                    right_title_container.addView(view);
                }
                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_0.setText("数量");
                right_title_container.addView(view);
                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_0.setText("单价");
                right_title_container.addView(view);
                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_0.setText("金额");
                right_title_container.addView(view);

                if (ordertype == 1) {
                    view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                    tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                    tv_table_title_0.setText("成本");
                    right_title_container.addView(view);
                    view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                    tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                    tv_table_title_0.setText("毛利");
                    right_title_container.addView(view);
                    view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                    tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                    tv_table_title_0.setText("毛利率");
                    right_title_container.addView(view);
                    view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                    tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                    tv_table_title_0.setText("产品供应商");
                    right_title_container.addView(view);
                }


                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_0.setText("品牌");
                right_title_container.addView(view);
                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_0.setText("类别");
                right_title_container.addView(view);
                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_0.setText("季节");
                right_title_container.addView(view);
                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_0.setText("其他");
                right_title_container.addView(view);

                break;
            case 1: //商品
                tvTableTitleLeft.setText("货号/品名");
                break;
            case 4: //门店
                tvTableTitleLeft.setText("门店");
                break;
            case 2: //日期
                tvTableTitleLeft.setText("日期");
                break;
            case 3: //客户
                // Grouping 3 is labelled supplier when ordertype is 2 and client otherwise.
                tvTableTitleLeft.setText(ordertype == 2 ? "供应商" : "客户");
                break;
            case 5: //开单员
                tvTableTitleLeft.setText("开单员");
                break;
            case 6: //业务员
                tvTableTitleLeft.setText("业务员");
                break;
            case 9: //供应商
                tvTableTitleLeft.setText("产品供应商");
                break;
            case 11:
                tvTableTitleLeft.setText("颜色");
                break;
            case 12:
                tvTableTitleLeft.setText("尺码");
                break;
            case 13: //款色
                tvTableTitleLeft.setText("颜色/尺码");
                break;

        }
        // Shared tail for the other groupings: quantity and amount, then cost, gain and gain rate
        // for sales or one blank cell. That gives 5 header cells for a sales shop report and 3 for
        // a purchase one.
        if (grouptype!=7&&grouptype!=10) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
            tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
            tv_table_title_0.setText("数量");
            right_title_container.addView(view);
            view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
            tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
            tv_table_title_0.setText("金额");
            right_title_container.addView(view);
            if (ordertype == 1) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_0.setText("成本");
                right_title_container.addView(view);
                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_0.setText("毛利");
                right_title_container.addView(view);
                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_0.setText("毛利率");
                right_title_container.addView(view);
            } else {
                view = LayoutInflater.from(activity).inflate(R.layout.item_include_report, null);
                tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                tv_table_title_0.setText("");
                right_title_container.addView(view);
            }

        }
    }

    /**
     * Hands one page to both adapters together so the two lists stay aligned; isMore is true only
     * for type 2. An empty page clears both adapters on refresh and changes nothing on load-more.
     */
    private void setDatas(ArrayList<OrderReport.DetailsBean> mDatas, int type) {
        if (mDatas.size() > 0) {
            boolean isMore = false;
            if (type == 2) { //加载更多
                isMore = true;
            }
            mLeftAdapter.addData(mDatas, isMore);
            mRightAdapter.addData(mDatas, isMore);
            mDatas.clear();
        } else if (type == 1) { //刷新
            mLeftAdapter.clearData(true);
            mRightAdapter.clearData(true);
        }
    }

    /**
     * Shows a summary total in a long-lasting custom toast, but only when its magnitude is above
     * 100000. The cost and gain totals also require product_costprice; the amount total does not.
     * Returns true in every case so the press is consumed.
     */
    @OnLongClick({R.id.tv_totalamount, R.id.tv_gainamount, R.id.tv_camount})
    public boolean onLongViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.tv_camount:
                // Dividing by 100000 and comparing with ±1 tests whether the magnitude is above
                // 100000. A value of 250000.0 gives 2.5 and shows the toast; 100000.0 gives
                // exactly 1 and does not.
                if (camout / 100000.00 < -1 || camout / 100000.00 > 1) {
                    if (product_costprice) {
                        MyToast.makeTextAnim(getActivity(), "" + ToolString.getInstance().format(camout),
                                10000, R.style.anim_view).show();
                    }
                }
                break;
            case R.id.tv_gainamount:
                if (gainAmount / 100000.00 < -1 || gainAmount / 100000.00 > 1) {
                    if (product_costprice) {
                        MyToast.makeTextAnim(getActivity(), "" + ToolString.getInstance().format(gainAmount),
                                10000, R.style.anim_view).show();
                    }
                }
                break;
            case R.id.tv_totalamount:
                if (totalAount / 100000.00 < -1 || totalAount / 100000.00 > 1) {
                    MyToast.makeTextAnim(getActivity(), "" + ToolString.getInstance().format(totalAount),
                            10000, R.style.anim_view).show();
                }
                break;
        }
        return true;
    }


}
