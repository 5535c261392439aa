package www.zhouyan.project.view.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemProperties;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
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
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.flowview.FloatService;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.ScanCodeOrder;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;
import www.zhouyan.project.widget.gridview.FooterGridView;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.PopMenuView;

/**
 * Sales order screen.
 */
public class HomeSaleOrderFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener, HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener, GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {
    /**
     * Broadcast action for scan results from the built-in scanner; the receiver is registered only
     * when the device brand is SUNMI (see initView).
     */
    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private static final String DATA = "data";
    private static final String SOURCE = "source_byte";
    public HomeExpandableAdapter adapter;
    private GoodsSelectGridViewAdapter adapterGoods;
    private CustomerSelectAdapter adapterSupplier;
    private Bundle bundle;
    @BindView(R.id.cet_add_goods)
    ClearEditTextRed cet_add_goods;
    private String cguid, clientguid;
    private ArrayList<PicDictSave> colors;
    private ServiceConnection conn;
    private boolean customerEditor;
    private Goodsinfo goodsinfo;
    private String imageFilePath;
    private InputMethodManager immcustomer, immgoods; // 管理对象
    private BluePrint instanceBluePrint;
    private InventoryDate inventoryDate;
    private boolean isOffline;
    @BindView(R.id.iv_pic_show)
    ImageView ivPicShow;
    @BindView(R.id.iv_saomiao)
    ImageView ivSaomiao;
    @BindView(R.id.ll_addgoods)
    TextView llAddgoods;
    @BindView(R.id.ll_addsupplier)
    TextView llAddsupplier;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.ll_requst_blue)
    TextView llRequstBlue;
    @BindView(R.id.ll_requst_blue2)
    TextView llRequstBlue2;
    @BindView(R.id.ll_select_custemr)
    LinearLayout llSelectCustemr;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.ll_root)
    RelativeLayout ll_root;
    @BindView(R.id.lv_show)
    PinnedHeaderExpandableListView lvShow;
    @BindView(R.id.lvis_goods)
    FooterGridView lvis_goods;
    @BindView(R.id.lvis_supplier)
    FooterGridView lvis_supplier;
    private MyHandler mMyHandler;
    @BindView(R.id.met_product_costprice)
    ClearEditText metProductCostprice;
    @BindView(R.id.met_product_name)
    ClearEditText metProductName;
    @BindView(R.id.met_product_no)
    ClearEditText metProductNo;
    @BindView(R.id.met_product_retailprice)
    ClearEditText metProductRetailprice;
    @BindView(R.id.met_customer_mobile)
    ClearEditText met_customer_mobile;
    @BindView(R.id.met_customer_name)
    ClearEditText met_customer_name;
    private Customer newcustomer;
    private String packageUnit;
    private PopMenuView popMenuView;
    private Pos pos;
    private PrintConfigList printConfigList;
    private boolean printTemp;
    private boolean productEdit;
    private String productUnit;
    private BroadcastReceiver receiver;
    @BindView(R.id.rl_detail)
    View rl_detail;
    @BindView(R.id.rl_goods)
    RelativeLayout rl_goods;
    @BindView(R.id.rl_show)
    LinearLayout rl_show;
    @BindView(R.id.rl_spplier)
    LinearLayout rl_spplier;
    private IScanInterface scanInterface;
    private String sguid;
    private boolean share;
    private ArrayList<PicDictSave> sizes;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.sw_layout_inventory_cus)
    SwipeRefreshLayout sw_layout_inventory_cus;
    private ToolPrintIp toolPrintIp;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_addgoods_more)
    TextView tvAddgoodsMore;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_customer)
    ClearEditTextRed tvCustomer;
    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;
    @BindView(R.id.tv_pack)
    TextView tvPack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_addsupplier_more)
    TextView tv_addsupplier_more;
    @BindView(R.id.tv_goods)
    TextView tv_goods;
    private TextView tv_no;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.tv_save_owing)
    TextView tv_save_owing;
    @BindView(R.id.tv_save_pay)
    TextView tv_save_pay;
    @BindView(R.id.tv_save_pending)
    TextView tv_save_pending;
    @BindView(R.id.tv_show_pic)
    TextView tv_show_pic;
    private String uname;
    private int value;
    private View view;
    @BindView(R.id.view_addgoods)
    View view_addgoods;
    @BindView(R.id.view_supplier)
    View view_supplier;
    private int getId = 2;
    private int ordertype2 = 1;
    private int orderId = -1;
    private String pguid = null;
    private int rebate = 100;
    private int size = 0;
    private long quantity = 0;
    private String guid = null;
    private boolean isLastItem = false;//是否滚到最后一行
    private boolean isLoading = false;//是否正在加载
    private boolean isComp = false;
    private int pageNumber = 1;
    private String saleorderfile = null;
    private String appStr = null;
    private String sname = null;
    private ToolSql toolSql = null;
    private ArrayList<GvDate> mlist = null;
    private int orderid = -1;
    private boolean issaomiao = false;
    private boolean refresh = false;
    private int scan = 0;
    private MediaPlayer mediaPlayerFaile = null;//扫描失败
    private boolean isplay = false;
    private FloatService floatService = null;
    private ScanCodeOrder scanCodeOrder = null;
    private String type = null;
    private int position = 0;
    /*是否使用历史价格*/
    private boolean ishistoryprice = false;
    private InventoryDateDetail inventoryDateDetail = null;
    private ArrayList<InventoryItemData> inventoryItemDatas2all = null;
    private long price = 0;//使用历史价格的时候
    private String specialinfo = null;//使用的历史价格
    /*订货数量*/
    private int packagecount = 0;
    private boolean isConn = false;
    private ArrayList<String> popkeyboad = null;
    private int productsearch = 0;
    private int screenHeight = 0;
    private int screenWidth = 0;
    private int height = 0;
    private AbsListView.OnScrollListener OnScrollListenerOne = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                closeKeyboard();
                // Closing the keyboard and hiding popups on touch scroll keeps the list from
                // scrolling underneath an open input.
                gone();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (lvShow != null) {
                // Maps the flat first visible row to a packed group/child position so the pinned
                // header shows the group of the topmost visible row, even when that row is a
                // child.
                long flatPos = lvShow.getExpandableListPosition(firstVisibleItem);
                int groupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
                int childPosition = ExpandableListView.getPackedPositionChild(flatPos);
                lvShow.configureHeaderView(groupPosition, childPosition);
            }
        }
    };
    private AbsListView.OnScrollListener OnScrollListenerOne2 = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                closeKeyboard();
            }
            /*ListView停止滑动*/
            if (isLastItem && scrollState == SCROLL_STATE_IDLE && !isLoading) {
                if (!isComp) {
                    loadMoreData();
                }
                // Reset even when nothing was loaded, so the next load needs a fresh scroll to the
                // bottom.
                isLastItem = false;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            /*判断是否滚到最后一行*/
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                isLastItem = true;
            }
            /* 第一项可见时才允许下拉刷新*/
            if (firstVisibleItem == 0) {
                sw_layout.setEnabled(true);
            } else {
                sw_layout.setEnabled(false);
            }
        }
    };
    private AbsListView.OnScrollListener OnScrollListenerOne3 = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                closeKeyboard();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Same top-only rule for the customer list's refresh layout.
            if (firstVisibleItem == 0) {
                sw_layout_inventory_cus.setEnabled(true);
            } else {
                sw_layout_inventory_cus.setEnabled(false);
            }
        }
    };
    private Toast toast = null;
    /*遍历后回调*/
    private int sqslId = 0;
    /* 轮询 toolSql 直到完成，再按 sqslId 通知 handler*/
    private Runnable delayRunSql = new Runnable() {
        @Override
        public void run() {
            // This log reads toolSql before the null check below, so it throws if toolSql has
            // already been cleared by destory().
            Log.e("----测试3------" + sqslId, toolSql.isComplete() + "===");
            if (toolSql != null) {
                if (toolSql.isComplete()) {
                    if (delayRunSql != null && mMyHandler != null) {
                        mMyHandler.removeCallbacks(delayRunSql);
                    }
                    if (mMyHandler != null) {
                        // sqslId selects which handler message reports completion: 1→3, 2→4, 4→5,
                        // -1→6, 5→10; any other id finishes without a message.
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
                        }
                    }
                } else {
                    // Polls every 500 ms until toolSql reports complete. mMyHandler is not
                    // null-checked on this path, unlike the print poller.
                    mMyHandler.postDelayed(delayRunSql, 500);
                }
            }
        }
    };
    private int typeback = 0;
    private Customer customer = null;
    private String sharecustomername = "";
    private boolean isBillOfGoods = false;
    private DialogShow mDialogShow = null;
    private int permissiontype = 0;
    private int isshare = 0;
    long ispic = -1;
    private String keyword = "";
    private String keywordcustomer = "";
    /* 商品搜索，从第一页重新加载*/
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // keyword may have been set to null by the search input; an empty string means an
            // unfiltered search.
            if (keyword == null) {
                keyword = "";
            }
            // A new search always restarts from page 1 so results from an earlier keyword are not
            // mixed in.
            pageNumber = 1;
            initData2(true, keyword);
        }
    };
    /* 客户搜索*/
    private Runnable delayRunCustomer = new Runnable() {
        @Override
        public void run() {
            initDataCustomer(true, keywordcustomer);
        }
    };
    private ArrayList<Goodsinfo> offsetNetWork = null;
    private boolean saomiao = false;
    private String OrderidShow = null;
    private List<PrintersBean> printerDialog = null;
    /* 轮询 toolPrintIp 直到完成，再通知 handler*/
    private Runnable delayRunPrint = new Runnable() {
        @Override
        public void run() {
            // Same 500 ms polling as delayRunSql, ending in message 13. toolPrintIp must already
            // be set before this is posted.
            if (toolPrintIp.isComplete()) {
                if (delayRunPrint != null && mMyHandler != null) {
                    mMyHandler.removeCallbacks(delayRunPrint);
                }
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(13);
                }
            } else if (mMyHandler != null) {
                mMyHandler.postDelayed(delayRunPrint, 500);
            }
        }
    };
    private String printSurce = null;
    private int ordernum = 0;
    private int sizePrint = 1;
    private boolean isprint = false;
    private PrintBack printBack = null;
    private String imageFilePath1 = "";

    public static HomeSaleOrderFragment newInstance() {
        HomeSaleOrderFragment homeSaleOrderFragment = new HomeSaleOrderFragment();
        return homeSaleOrderFragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_home_saleorder;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Clears pending callbacks first so the polling runnables cannot fire after teardown; the
     * runnables are nulled only when the handler existed.
     */
    @Override
    public void destory() {
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
            delayRun = null;
            delayRunCustomer = null;
            delayRunSql = null;
            delayRunPrint = null;
        }
        toolSql = null;
        inventoryDate = null;
        if (adapter != null) {
            adapter.updateListView(null);
        }
        adapter = null;
        if (adapterGoods != null) {
            adapterGoods.clear();
            adapterGoods.notifyDataSetChanged();
        }
        adapterGoods = null;
        if (adapterSupplier != null) {
            adapterSupplier.clear();
            adapterSupplier.notifyDataSetChanged();
        }
        adapterSupplier = null;
        newcustomer = null;
        mlist = null;
        closeKeyboard();
        inventoryDate = null;
        bundle = null;
        // Fields go back to zero/null rather than to their declared defaults (getId 2, ordertype2
        // 1, orderId -1, rebate 100), so a reused instance must pass initView again before use.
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
        isLastItem = false;//是否滚到最后一行
        isLoading = false;//是否正在加载
        isComp = false;
        pageNumber = 1;
        productEdit = false;
        customerEditor = false;
        printTemp = false;
        share = false;
        saleorderfile = null;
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

    @Override
    public void initView(View view) {
        super.initView(view);
        tvSave.setVisibility(View.GONE);
        tv_right_btn2.setVisibility(View.VISIBLE);
        // instance, phone and permisstionsUtils come from the base class and must be ready before
        // initView runs.
        isOffline = instance.isOffline();
        ToolBarManager.setToolBarCenterTitle(toolbar, "销售单");
        tvCustomerShow.setText("选择客户");
        mMyHandler = new MyHandler();
        String payType = ToolString.getInstance().getPayType();
        packageUnit = ToolString.getInstance().getPackageUnit();
        productUnit = ToolString.getInstance().getProductUnit();
        // Default unit labels, used when no unit is stored.
        if (productUnit == null) {
            productUnit = "件";
        }
        if (packageUnit == null) {
            packageUnit = "手";
        }
        // Initial summary line with all totals at zero, built from the resolved unit labels.
        String str = " 0款 0" + packageUnit + " 0 " + productUnit + " 共：0 " + productUnit + " 金额：" + ToolString.getInstance().doudefalt();
        tvPack.setText(str);
        // getPayType() must not return null here, or this throws. For retail pay type the owing
        // option is hidden.
        if (payType.equals("零售")) {
            tv_save_owing.setVisibility(View.GONE);
        }
        appStr = ToolFile.getString(phone + "cname");
        sname = ToolFile.getString(phone + "sname");
        sguid = ToolFile.getString(phone + "sguid");
        // Requires arguments to have been set; getArguments() returns null otherwise and getInt
        // throws. "id" defaults to 0 if absent; "orderId" defaults to -1.
        bundle = getArguments();
        getId = bundle.getInt("id");
        pguid = bundle.getString("pguid", null);
        clientguid = bundle.getString("guid", null);
        orderId = bundle.getInt("orderId", -1);
        int anInt = ToolFile.getInt(phone + "keyboardtype", 0);
        // keyboardtype 1 keeps text input so letters are still accepted, but asks the IME for a
        // numeric keypad for faster barcode and number entry.
        if (anInt == 1) {
            // 文本输入，但弹出数字键盘
            cet_add_goods.setInputType(InputType.TYPE_CLASS_TEXT);
            cet_add_goods.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            tvCustomer.setInputType(InputType.TYPE_CLASS_TEXT);
            tvCustomer.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        }
        setListener();
        productEdit = permisstionsUtils.getPermissions("product_edit");
        customerEditor = permisstionsUtils.getPermissions("customer_edit");
        printTemp = permisstionsUtils.getPermissions("sellorder_printtemp");
        share = permisstionsUtils.getPermissions("sellorder_share");
        // mHandler is inherited; it is cleared so this screen runs its work through mMyHandler.
        mHandler = null;
        inventoryDate = new InventoryDate();
        // Order type 1 marks this as a sales order.
        inventoryDate.setOrdertype(1);
        tvCenter.setText("销售单");
        tv_save_pay.setText("去收款");
        tv_save_pending.setVisibility(View.VISIBLE);
        cguid = ToolFile.getString(phone + "cguid");
        uname = ToolFile.getString(phone + "uname");
        saleorderfile = ToolFile.getString(phone + "XS");
        // sguid is read a second time, overwriting the earlier read. A null value would throw on
        // the equals check that follows.
        sguid = ToolFile.getString(phone + "sguid");
        // The all-zero guid is treated as "no store", so store name and guid are set on the order
        // only for a real store.
        if (!sguid.equals("00000000-0000-0000-0000-000000000000")) {
            inventoryDate.setSname(sname);
            inventoryDate.setSguid(sguid);
        }
        goodsinfo = new Goodsinfo();
        adapter();
        String brand = SystemProperties.get("ro.product.brand");
        // The model value is read but not used.
        SystemProperties.get("ro.product.model");
        // The scanner service and its broadcast receiver exist only on SUNMI devices. Other brands
        // get neither, so scanInterface stays null and isConn stays false.
        if (brand.equals("SUNMI")) {
            bindScannerService();//绑定服务
            registerReceiver();//注册广播接收
        }
        // Guard against double registration when initView runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Binds the SUNMI scanner AIDL service by explicit package and action. Setting the package is
     * required because implicit service intents are rejected on newer Android versions.
     */
    public void bindScannerService() {
        conn = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                scanInterface = IScanInterface.Stub.asInterface(service);
                // isConn and scanInterface are valid only between connect and disconnect; callers
                // must check isConn before using scanInterface.
                isConn = true;
                Log.i("setting", "Scanner Service Connected!");
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.e("setting", "Scanner Service Disconnected!");
                isConn = false;
                scanInterface = null;
            }
        };

        Intent intent = new Intent();
        intent.setPackage("com.sunmi.scanner");
        intent.setAction("com.sunmi.scanner.IScanInterface");
        // Binds through the hosting activity, so conn must be unbound against the same activity.
        // getActivity() must be non-null, which holds while the fragment is attached.
        getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }
}
