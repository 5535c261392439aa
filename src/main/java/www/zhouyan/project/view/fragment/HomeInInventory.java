package www.zhouyan.project.view.fragment;

import android.content.BroadcastReceiver;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.project.ls.IScanInterface;
import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.flowview.FloatService;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.ScanCodeOrder;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;
import www.zhouyan.project.widget.gridview.FooterGridView;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;

/*
 * Inventory screen fragment: fields, view bindings, scroll and delayed-task listeners,
 * and the teardown logic that clears state when the fragment is destroyed.
 */
public class HomeInInventory extends BaseFragmentV4 implements TextView.OnEditorActionListener,
        HomeExpandableAdapter.OnViewClickListener,
        ExpandableListView.OnGroupExpandListener,
        GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {
    private String key;


    /**
     * Creates the fragment with no arguments, so all state starts from the field initializers.
     */
    public static HomeInInventory newInstance() {
        return new HomeInInventory();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_home_saleorder;
    }

    @BindView(R.id.tv_goods)
    TextView tv_goods;
    @BindView(R.id.tv_customer)
    ClearEditTextRed tvCustomer;
    @BindView(R.id.cet_add_goods)
    ClearEditTextRed cet_add_goods;
    @BindView(R.id.lvis_goods)
    FooterGridView lvis_goods;
    @BindView(R.id.lvis_supplier)
    FooterGridView lvis_supplier;
    @BindView(R.id.lv_show)
    PinnedHeaderExpandableListView lvShow;
    @BindView(R.id.iv_pic_show)
    ImageView ivPicShow;
    @BindView(R.id.iv_saomiao)
    ImageView ivSaomiao;
    @BindView(R.id.tv_save_pending)
    TextView tv_save_pending;
    @BindView(R.id.tv_save_pay)
    TextView tv_save_pay;
    @BindView(R.id.tv_save_owing)
    TextView tv_save_owing;
    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;
    @BindView(R.id.tv_pack)
    TextView tv_pack;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_select_custemr)
    LinearLayout llSelectCustemr;
    @BindView(R.id.tv_show_pic)
    TextView tv_show_pic;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.rl_show)
    LinearLayout rl_show;
    @BindView(R.id.rl_spplier)
    LinearLayout rl_spplier;
    @BindView(R.id.view_supplier)
    View view_supplier;
    @BindView(R.id.tv_addsupplier_more)
    TextView tv_addsupplier_more;
    @BindView(R.id.view_addgoods)
    View view_addgoods;
    @BindView(R.id.rl_goods)
    RelativeLayout rl_goods;
    @BindView(R.id.ll_addgoods)
    TextView llAddgoods;
    @BindView(R.id.ll_addsupplier)
    TextView llAddsupplier;
    @BindView(R.id.tv_addgoods_more)
    TextView tvAddgoodsMore;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.rl_detail)
    View rl_detail;
    @BindView(R.id.met_product_name)
    ClearEditText metProductName;
    @BindView(R.id.met_product_no)
    ClearEditText metProductNo;
    @BindView(R.id.met_product_retailprice)
    ClearEditText metProductRetailprice;
    @BindView(R.id.met_product_costprice)
    ClearEditText metProductCostprice;
    @BindView(R.id.met_customer_mobile)
    ClearEditText met_customer_mobile;
    @BindView(R.id.met_customer_name)
    ClearEditText met_customer_name;
    @BindView(R.id.ll_root)
    RelativeLayout ll_root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sw_layout_inventory_cus)
    SwipeRefreshLayout sw_layout_inventory_cus;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.ll_requst_blue)
    TextView llRequstBlue;
    @BindView(R.id.ll_requst_blue2)
    TextView llRequstBlue2;

    /**
     * Intent action string and extra keys used by the broadcast receiver for scan results.
     */
    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private static final String DATA = "data";
    private static final String SOURCE = "source_byte";
    private BroadcastReceiver receiver;
    private IScanInterface scanInterface;
    /**
     * Default order selectors, kept until teardown sets them to 0.
     */
    private int getId = 2;
    private int orderType = 2;
    private int ordertype2 = 1;
    public HomeExpandableAdapter adapter;
    private GoodsSelectGridViewAdapter adapterGoods;
    private CustomerSelectAdapter adapterSupplier;
    /**
     * -1 marks that no order has been chosen yet. Teardown sets it to 0 instead.
     */
    private int orderId = -1;
    private String cguid;
    private String sguid;
    private String clientguid;//客户guid
    private String pguid = null;
    private int rebate = 100;
    private int size = 0;
    private long quantity = 0;//数量
    private String guid = null;
    private boolean isLastItem = false;
    private boolean isLoading = false;
    private boolean isComp = false;
    /**
     * Paging starts at 1. The delayed search resets it to 1, and loadMoreData advances from there.
     */
    private int pageNumber = 1;
    private ToolPrintIp toolPrintIp;
    private FloatService floatService;
    private String appStr = null;
    private MyHandler mMyHandler;
    private String sname = null;
    private ToolSql toolSql = null;
    private ArrayList<GvDate> mlist = null;
    private Customer newcustomer;
    private boolean allocationorder_printtemp;
    private boolean buyorder_printtemp;
    private boolean checkorder_printtemp;
    private String uname;
    private InventoryDate inventoryDate;
    private int orderid = -1;
    private String toguid = null;
    private String packageUnit;
    private Goodsinfo goodsinfo;
    private ArrayList<PicDictSave> colors;
    private ArrayList<PicDictSave> sizes;
    private PrintConfigList printConfigList;
    private boolean issaomiao = false;
    private boolean refresh = false;
    private boolean isConn = false;
    private String productUnit;
    private boolean productEdit;
    private boolean isOffline;
    private Pos pos;
    private BluePrint instanceBluePrint;
    private int screenHeight = 0, screenWidth = 0, height = 0;
    private String imageFilePath;
    private String savefile;
    private boolean share;
    private boolean isplay;
    private MediaPlayer mediaPlayerFaile;
    private InputMethodManager immcustomer;
    private InputMethodManager immgoods;
    private Bundle bundle;
    private ServiceConnection conn;
    /**
     * Scroll listener for the pinned-header order list. It hides the keyboard and panels while
     * dragging and keeps the header in sync with the top group.
     */
    private AbsListView.OnScrollListener OnScrollListenerOne = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Hides the keyboard and the extra panels as soon as the user starts dragging, so they
            // do not cover the list while it scrolls.
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                closeKeyboard();
                gone();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Scroll callbacks can arrive when the bound view is absent, so the header update is
            // skipped in that case.
            if (lvShow == null) {
                return;
            }
            // Turns the flat adapter position of the top visible row into packed group and child
            // indices. This lets the pinned header show the group that currently sits at the top
            // of the expandable list.
            long flatPos = lvShow.getExpandableListPosition(firstVisibleItem);
            int groupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
            int childPosition = ExpandableListView.getPackedPositionChild(flatPos);
            lvShow.configureHeaderView(groupPosition, childPosition);
        }
    };

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    private int productsearch = 0;
    private String keyword = "";
    private String keywordcustomer = "";
    /**
     * Runs the goods search from the current keyword. It is kept as a field so pending posts can
     * be removed by reference.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // A new keyword search always restarts paging from the first page.
            pageNumber = 1;
            Log.e("-----------", "监听数据2");
            initData2(true, keyword);
        }
    };
    private Runnable delayRunCustomer = new Runnable() {
        @Override
        public void run() {
            // Reloads the customer list with the latest typed text. The true flag is passed in the
            // same way as in the goods search.
            initDataCustomer(true, keywordcustomer);
        }
    };
    private ArrayList<Goodsinfo> offsetNetWork = null;
    private ArrayList<InventoryItemData> inventoryItemDatas2all;
    private InventoryDateDetail inventoryDateDetail;
    private int permissiontype = 0;
    long ispic = -1;
    // 每500ms检查一次打印是否完成,完成后通知handler
    private Runnable delayRunPrint = new Runnable() {
        @Override
        public void run() {
            // Polls the print helper. Once the print is complete, message 13 is sent once and the
            // task is not re-posted. While printing is still running, it re-schedules itself after
            // 500 ms.
            if (toolPrintIp.isComplete()) {
                if (null != delayRunPrint)
                    mMyHandler.removeCallbacks(delayRunPrint);
                mMyHandler.sendEmptyMessage(13);
            } else {
                mMyHandler.postDelayed(delayRunPrint, 500);
            }
        }
    };
    boolean isprint = false;
    private String printSurce = null;
    private PrintBack printBack = null;
    /**
     * Scroll listener for the goods grid. It handles paging at the end of the list and enables
     * pull-to-refresh only at the top.
     */
    private AbsListView.OnScrollListener OnScrollListenerOne2 = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // Only hides the keyboard here. Paging is decided below, separately from the
            // touch-scroll state.
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                closeKeyboard();
            }
            // Loads the next page only when the user stops scrolling at the end and no load is
            // already running. isLastItem is reset even when isComp is true, so the user must
            // reach the end again before another load is tried.
            if (isLastItem && scrollState == SCROLL_STATE_IDLE && !isLoading) {
                if (!isComp) {
                    loadMoreData();

                }
                isLastItem = false;

            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Marks that the list has reached its end, for example with first=10, visible=8 and
            // total=18. The totalItemCount > 0 check stops an empty list (0+0==0) from counting as
            // "at the end".
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {// 是否滑动到了最后一行
                isLastItem = true;
            }
            // Pull-to-refresh is enabled only while the first row is visible. This keeps the
            // refresh gesture from taking over ordinary upward scrolling further down the goods
            // list.
            if (firstVisibleItem == 0) {//代表第一行,倍设置为可刷新
                sw_layout.setEnabled(true);
            } else {
                sw_layout.setEnabled(false);
            }
        }
    };
    /**
     * Scroll listener for the customer grid. It only hides the keyboard and toggles its refresh
     * layout.
     */
    private AbsListView.OnScrollListener OnScrollListenerOne3 = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                closeKeyboard();

            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Same rule as the goods list, applied to the customer list's own refresh layout.
            if (firstVisibleItem == 0) {//代表第一行,倍设置为可刷新
                sw_layout_inventory_cus.setEnabled(true);
            } else {
                sw_layout_inventory_cus.setEnabled(false);
            }
        }
    };
    int scan = 0;
    private ScanCodeOrder scanCodeOrder = null;
    private String type = "";
    private int position = -1;
    private boolean ishistoryprice = true;
    private int price = 0;
    private String specialinfo = "";
    private int packagecount = 1;
    private Toast toast = null;
    private int sqslId = 0;
    // 每500ms检查一次数据库操作是否完成,完成后按sqslId发送对应消息
    private Runnable delayRunSql = new Runnable() {
        @Override
        public void run() {
            if (toolSql.isComplete()) {
                if (null != delayRunSql)
                    if (null != mMyHandler) {
                        mMyHandler.removeCallbacks(delayRunSql);
                    }
                if (null != mMyHandler) {
                    // Maps the pending database job id to a handler message: 1→3, 2→4, 4→5, -1→6,
                    // 5→10 and 10→101. Any other sqslId sends nothing, and polling still stops
                    // because the task is not reposted.
                    if (sqslId == 1) {
                        mMyHandler.sendEmptyMessage(3);
                    } else if (sqslId == 2) {
                        mMyHandler.sendEmptyMessage(4);
                    } else if (sqslId == 4) {
                        mMyHandler.sendEmptyMessage(5);
                    } else if (sqslId == -1) {
                        mMyHandler.sendEmptyMessage(6);
                    } else if (sqslId == 5) {
                        mMyHandler.sendEmptyMessage(10);
                    } else if (sqslId == 10) {
                        mMyHandler.sendEmptyMessage(101);

                    }
                }
            } else {
                // Re-posts itself every 500 ms until toolSql reports completion. It keeps polling
                // for as long as the operation is unfinished, with no retry limit.
                mMyHandler.postDelayed(delayRunSql, 500);
            }
        }
    };
    private Customer customer = null;
    private int orderinputid = -1;
    private String imageFilePath1 = "";

    /**
     * Releases handler tasks, adapters and per-order state when the fragment is torn down. It runs
     * in order: callbacks first, then adapters, then plain fields.
     */
    @Override
    public void destory() {
        if (mMyHandler != null) {
            // Clears every pending runnable and message on this handler in one call. It has to run
            // before the handler and runnables are nulled; otherwise a queued 500 ms poll could
            // still fire after teardown and reach fields this method has already cleared.
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
            delayRun = null;
            delayRunCustomer = null;
            delayRunSql = null;
            delayRunPrint = null;
        }
        toolSql = null;
        inventoryDate = null;
        if (null != adapter) {
            // Hands the adapter a null list before dropping the reference, so it stops holding the
            // inventory rows.
            adapter.updateListView(null);
        }
        adapter = null;
        if (null != adapterGoods) {
            // Clears the grid adapters and notifies them, so any view still attached redraws empty
            // instead of showing stale items.
            adapterGoods.clear();
            adapterGoods.notifyDataSetChanged();
        }
        adapterGoods = null;
        if (null != adapterSupplier) {
            adapterSupplier.clear();
            adapterSupplier.notifyDataSetChanged();
        }
        adapterSupplier = null;
        newcustomer = null;
        mlist = null;
        closeKeyboard();
        inventoryDate = null;
        bundle = null;
        // Teardown does not restore the declared defaults. getId, ordertype2 and orderId become 0
        // rather than 2, 1 and -1, rebate becomes 0 rather than 100, and packagecount becomes 0
        // rather than 1. Any code that reads these after destory sees the zeroed values.
        getId = 0;
        ordertype2 = 0;
        orderId = 0;
        cguid = null;
        sguid = null;
        clientguid = null;
        pguid = null;
        uname = null;
        rebate = 0;
        size = 0;
        quantity = 0;
        guid = null;
        isLastItem = false;
        isLoading = false;
        isComp = false;
        pageNumber = 1;
        productEdit = false;
        customerEditor = false;
        share = false;
        appStr = null;
        sname = null;
        isOffline = false;

        packageUnit = null;
        productUnit = null;

        mlist = null;
        newcustomer = null;
        goodsinfo = null;
        colors = null;
        sizes = null;
        orderid = 0;
        issaomiao = false;
        refresh = false;
        scan = 0;
        mediaPlayerFaile = null;
        isplay = false;
        floatService = null;
        scanCodeOrder = null;
        type = null;
        position = 0;
        ishistoryprice = false;
        inventoryDateDetail = null;
        inventoryItemDatas2all = null;
        price = 0;
        specialinfo = null;
        packagecount = 0;
    }

    private boolean customerEditor;


}
