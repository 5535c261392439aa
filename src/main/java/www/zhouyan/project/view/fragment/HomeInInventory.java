/*
 * Drives an order-editing screen for purchase, stocktaking and transfer orders, choosing the kind
 * from the "id" argument and holding the order being edited in inventoryDate. Goods and supplier
 * searches run against local greenDAO tables, or a server product list, through 100 ms debounced
 * runnables posted on MyHandler; their results fill grid adapters whose taps open add-goods,
 * product or supplier screens. Those screens hand the order back as JSON under phone + "order",
 * which onActivityResult reloads before allNum recomputes totals and saves a draft under getKey().
 * Saving, pending, printing, sharing and label-code scans go through RetrofitManager, while
 * database syncs are polled by delayRunSql and turned into MyHandler messages. doBusiness must run
 * after initView, because it assigns the toolSql that init and syssql depend on.
 */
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
import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemProperties;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.lcw.library.imagepicker.ImagePicker;
import com.tencent.wxop.stat.StatService;
import java.io.File;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.flowview.ScanInter;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.AiPayUtils;
import www.zhouyan.project.utils.BeanCloneUtil;
import www.zhouyan.project.utils.DisplayUtil;
import www.zhouyan.project.utils.GlideLoader;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.PayUtils;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolClear;
import www.zhouyan.project.utils.ToolCprice;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolShare;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.utils.WXpayUtils;
import www.zhouyan.project.view.activity.AddGoodsInInventoryActivitiy;
import www.zhouyan.project.view.activity.GoodsAddActivity;
import www.zhouyan.project.view.activity.GoodsAddSufaceViewActivity;
import www.zhouyan.project.view.activity.GoodsTempCodeSufaceViewActivity;
import www.zhouyan.project.view.activity.GoodsTypeSelectActivity;
import www.zhouyan.project.view.activity.InInventoryActivity;
import www.zhouyan.project.view.activity.InInventoryPayActivity;
import www.zhouyan.project.view.activity.InputOrderActivity;
import www.zhouyan.project.view.activity.ProServiceListActivity;
import www.zhouyan.project.view.activity.RemarkActivity;
import www.zhouyan.project.view.activity.ShopActivity;
import www.zhouyan.project.view.activity.ShopUserActivity;
import www.zhouyan.project.view.activity.StayListActivity;
import www.zhouyan.project.view.activity.client.CustomerAddActivity;
import www.zhouyan.project.view.modle.CustomerDao;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.GoodsinfoDao;
import www.zhouyan.project.view.modle.ImagePic;
import www.zhouyan.project.view.modle.LoginResponse;
import www.zhouyan.project.view.modle.OrderPrint;
import www.zhouyan.project.view.modle.OrderRemark;
import www.zhouyan.project.view.modle.OrderSaveBack;
import www.zhouyan.project.view.modle.Pay;
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.ShareSave;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.widget.popmenu.DialogAddPic;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.MyToast;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;
import www.zhouyan.project.wxapi.Constants;

/*
 * Inventory screen fragment: fields, view bindings, scroll and delayed-task listeners,
 * and the teardown logic that clears state when the fragment is destroyed.
 */
public class HomeInInventory extends BaseFragmentV4 implements TextView.OnEditorActionListener,
        HomeExpandableAdapter.OnViewClickListener,
        ExpandableListView.OnGroupExpandListener,
        GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {
    /**
     * Draft storage key for the current order kind: phone + "RK", "PD" or "DC". initView sets it
     * and getKey may reset it; modes that match no branch keep whatever value it already had.
     */
    private String key;


    /**
     * Creates the fragment with no arguments. The caller must attach an arguments Bundle before
     * the fragment is shown, because initView reads getArguments() and dereferences it without a
     * null check.
     */
    public static HomeInInventory newInstance() {
        return new HomeInInventory();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_home_saleorder;
    }

    /**
     * ButterKnife fills these view fields from the layout returned by bindLayout. They stay null
     * until binding, which is why several delayed callbacks check them before use.
     */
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

    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private static final String DATA = "data";
    private static final String SOURCE = "source_byte";
    /**
     * Receives scanned codes from the device scanner broadcast. Only registerReceiver creates and
     * registers it, and onDestroy unregisters it when it is non-null.
     */
    private BroadcastReceiver receiver;
    /**
     * Remote scanner binder, set in onServiceConnected and cleared on disconnect; onKeyDown
     * forwards the scanner key only while it is non-null.
     */
    private IScanInterface scanInterface;
    /**
     * Screen mode from the "id" argument. initView maps 1, 4, 7, 9, 16 and 18 to purchase orders,
     * 5 and 22 to stocktaking and 10 and 11 to transfers, and init uses it again to choose how an
     * existing order is loaded.
     */
    private int getId = 2;
    /**
     * Order kind used throughout: 2 purchase, 3 stocktaking, 4 transfer. getKey, ReserveInfo and
     * orderInfo reassign it, so it can change after initView.
     */
    private int orderType = 2;
    /**
     * Order type of the source order when copying (mode 9). orderInfo reduces it modulo 5 to
     * decide whether prices and the order date are carried over.
     */
    private int ordertype2 = 1;
    public HomeExpandableAdapter adapter;
    private GoodsSelectGridViewAdapter adapterGoods;
    private CustomerSelectAdapter adapterSupplier;
    /**
     * -1 means there is no existing order to load. init loads one when it differs, and source
     * resets it to -1 once the order is shown, so a later init does not load it again.
     */
    private int orderId = -1;
    private String cguid;
    private String sguid;
    private String clientguid;//客户guid
    private String pguid = null;
    /**
     * Supplier discount as a percentage. 100 leaves prices unchanged; soucreChange applies any
     * other value to scanned prices.
     */
    private int rebate = 100;
    private int size = 0;
    private long quantity = 0;//数量
    private String guid = null;
    /**
     * Paging flags for the goods grid. isLastItem is set when the last row scrolls into view,
     * isLoading while a page query runs and isComp once the grid holds totalcount rows. pageNumber
     * is 1-based, with 40 rows per page.
     */
    private boolean isLastItem = false;
    private boolean isLoading = false;
    private boolean isComp = false;
    private int pageNumber = 1;
    /**
     * Created by printOrder only when no printer list is cached; delayRunPrint polls it until it
     * reports completion.
     */
    private ToolPrintIp toolPrintIp;
    private FloatService floatService;
    private String appStr = null;
    /**
     * Created in initView and nulled in destory. Every debounced search, sync poll and print poll
     * is posted through it.
     */
    private MyHandler mMyHandler;
    private String sname = null;
    /**
     * Assigned in doBusiness. syssql and delayRunSql read it, so neither may run before
     * doBusiness.
     */
    private ToolSql toolSql = null;
    private ArrayList<GvDate> mlist = null;
    private Customer newcustomer;
    private boolean allocationorder_printtemp;
    private boolean buyorder_printtemp;
    private boolean checkorder_printtemp;
    private String uname;
    /**
     * The order being edited. The adapters, the totals, the drafts and every save path read and
     * replace this one object.
     */
    private InventoryDate inventoryDate;
    private int orderid = -1;
    /**
     * Store guid used as the other end of a transfer. Store picks are compared against it so that
     * a transfer's two stores cannot be the same.
     */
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
    /**
     * Network printer connection, created once in printt and reused. MyHandler reads its IFOpen
     * flag after the connection attempt.
     */
    private Pos pos;
    private BluePrint instanceBluePrint;
    /**
     * Screen size and the bottom bar's original height, captured in setListener for the layout
     * listener that detects the keyboard.
     */
    private int screenHeight = 0, screenWidth = 0, height = 0;
    private String imageFilePath;
    private String savefile;
    private boolean share;
    private boolean isplay;
    private MediaPlayer mediaPlayerFaile;
    /**
     * Whichever of these two is non-null marks the search field that last opened the keyboard;
     * closeKeyboard hides the field whose counterpart is null.
     */
    private InputMethodManager immcustomer;
    private InputMethodManager immgoods;
    /**
     * Fragment arguments captured in initView. initsource and init read getArguments() again if
     * destory has cleared this field.
     */
    private Bundle bundle;
    /**
     * Scanner service connection, kept so that onDestroy can unbind exactly what
     * bindScannerService bound.
     */
    private ServiceConnection conn;
    /**
     * Cart list listener: a scroll driven by a finger hides the keyboard and the search panels,
     * and every scroll updates the pinned group header.
     */
    private AbsListView.OnScrollListener OnScrollListenerOne = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                closeKeyboard();
                gone();
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (lvShow == null) {
                return;
            }
            // The flat adapter position is turned into a packed group/child position. The child
            // part is -1 when the first visible row is a group header, and configureHeaderView
            // receives both parts.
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
    /**
     * Last goods search text. delayRun and loadData both read it, so every later page uses the
     * same words as the first page.
     */
    private String keyword = "";
    /**
     * Last supplier search text, read by delayRunCustomer and by the add-new branch of
     * onClickCustomer.
     */
    private String keywordcustomer = "";
    /**
     * Debounced goods search. It always restarts from page 1, so a new keyword never appends to
     * the pages of an old one.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            pageNumber = 1;
            Log.e("-----------", "监听数据2");
            initData2(true, keyword);
        }
    };
    /**
     * Debounced supplier search. The supplier list is not paged, since its query returns at most
     * 40 rows.
     */
    private Runnable delayRunCustomer = new Runnable() {
        @Override
        public void run() {
            initDataCustomer(true, keywordcustomer);
        }
    };
    private ArrayList<Goodsinfo> offsetNetWork = null;
    /**
     * Color/size rows of the product being added by a label scan, shared by sourceScan,
     * soucreChange, addItmenumPie and showsource.
     */
    private ArrayList<InventoryItemData> inventoryItemDatas2all;
    /**
     * Cart line being built or updated by the current label scan; showsource moves it to the top
     * of the cart.
     */
    private InventoryDateDetail inventoryDateDetail;
    /**
     * Action to resume once permissions are granted: 1 picture upload, 2 share, 3 camera scan.
     */
    private int permissiontype = 0;
    /**
     * Expiry value of the picture service, found by add(). It stays -1 when no service of that
     * type is saved, and add() lets pic() run without the 9-picture count only when it is above 7.
     */
    long ispic = -1;
    // 每500ms检查一次打印是否完成,完成后通知handler
    private Runnable delayRunPrint = new Runnable() {
        @Override
        public void run() {
            // Once the printer list request has finished, the poll stops and message 13 makes
            // MyHandler call print2, which then reads the printer list from ToolFile.
            if (toolPrintIp.isComplete()) {
                if (null != delayRunPrint)
                    mMyHandler.removeCallbacks(delayRunPrint);
                mMyHandler.sendEmptyMessage(13);
            } else {
                mMyHandler.postDelayed(delayRunPrint, 500);
            }
        }
    };
    /**
     * Set once a Bluetooth print job has been handed to BluePrint; onDestroyView resets it.
     */
    boolean isprint = false;
    /**
     * First print template returned by the server in print2. The Bluetooth path and the network
     * path both send this string.
     */
    private String printSurce = null;
    private PrintBack printBack = null;
    /**
     * Goods grid listener: it drives paging and lets pull-to-refresh work only at the top.
     */
    private AbsListView.OnScrollListener OnScrollListenerOne2 = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                closeKeyboard();
            }
            // A page loads only when the last row was reached, the scroll has settled and no load
            // is running. isLastItem is cleared, so one idle event loads at most one page.
            if (isLastItem && scrollState == SCROLL_STATE_IDLE && !isLoading) {
                if (!isComp) {
                    loadMoreData();

                }
                isLastItem = false;

            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Example: 20 rows visible from row 20 of 40 give 20 + 20 = 40, so the last row is on
            // screen.
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {// 是否滑动到了最后一行
                isLastItem = true;
            }
            // Refresh is enabled only at the top, so a pull in the middle of the grid scrolls
            // instead of refreshing.
            if (firstVisibleItem == 0) {//代表第一行,倍设置为可刷新
                sw_layout.setEnabled(true);
            } else {
                sw_layout.setEnabled(false);
            }
        }
    };
    /**
     * Supplier list listener: it hides the keyboard on touch scrolls and allows pull-to-refresh
     * only at the top. There is no paging here.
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
            if (firstVisibleItem == 0) {//代表第一行,倍设置为可刷新
                sw_layout_inventory_cus.setEnabled(true);
            } else {
                sw_layout_inventory_cus.setEnabled(false);
            }
        }
    };
    /**
     * 1 when the saved scanner setting turns on the floating scan service. onDestroy and message 2
     * tear that service down only in that case.
     */
    int scan = 0;
    /**
     * Last label-code lookup result from the server, with the scanned code attached by barcodeAll.
     */
    private ScanCodeOrder scanCodeOrder = null;
    /**
     * Product guid of the scanned label; getPosition looks for a cart line with this pguid.
     */
    private String type = "";
    private int position = -1;
    /**
     * Whether the scanned line keeps history prices. It starts from the printPrice setting, and an
     * existing cart line's own flag overrides it.
     */
    private boolean ishistoryprice = true;
    /**
     * Price of a scanned row before rates: base plus client plus SKU price, in the same integer
     * units as the other prices.
     */
    private int price = 0;
    private String specialinfo = "";
    /**
     * Pieces per package for the scanned product. addItmenumPie counts packages when it is not 1
     * and single pieces otherwise.
     */
    private int packagecount = 1;
    /**
     * Kept so the previous scan toast can be cancelled before the next one is shown, which avoids
     * a queue of toasts during fast scanning.
     */
    private Toast toast = null;
    /**
     * Follow-up step to take after the current database sync; syssql sets it and delayRunSql reads
     * it.
     */
    private int sqslId = 0;
    // 每500ms检查一次数据库操作是否完成,完成后按sqslId发送对应消息
    private Runnable delayRunSql = new Runnable() {
        @Override
        public void run() {
            if (toolSql.isComplete()) {
                // Any other queued copy of the poll is removed, so one finished sync triggers its
                // step only once.
                if (null != delayRunSql)
                    if (null != mMyHandler) {
                        mMyHandler.removeCallbacks(delayRunSql);
                    }
                if (null != mMyHandler) {
                    // Maps the pending database job id to a handler message: 1→3, 2→4, 4→5, -1→6,
                    // 5→10 and 10→101; 0 runs scan(). Any other sqslId sends nothing, and polling
                    // still stops because the task is not reposted.
                    if (sqslId == 0) {
                        scan();
                    } else if (sqslId == 1) {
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
                mMyHandler.postDelayed(delayRunSql, 500);
            }
        }
    };
    /**
     * Draft supplier built by addCustomer from the add-supplier panel and handed to
     * CustomerAddActivity.
     */
    private Customer customer = null;
    /**
     * Id of an order picked on the import screen (request 25). While it is set, source skips its
     * usual sync and then resets it to -1.
     */
    private int orderinputid = -1;
    private String imageFilePath1 = "";

    /**
     * Teardown. Queued callbacks are removed first, so no pending search, sync or print poll runs
     * against the fields cleared below; the four runnables are nulled with the handler, so later
     * null checks skip them.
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
        // Emptying the adapters before dropping them lets their list views let go of the old rows.
        if (null != adapter) {
            adapter.updateListView(null);
        }
        adapter = null;
        if (null != adapterGoods) {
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
        // MediaPlayer holds native resources, so it is released before the reference is dropped.
        if (mediaPlayerFaile != null) {
            mediaPlayerFaile.release();
        }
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

    /**
     * Supplier edit permission. initView assigns it twice, and the "supply_edit" value is the one
     * kept.
     */
    private boolean customerEditor;




    /**
     * Sets up the screen from the arguments. It picks the order kind, labels and draft key from
     * getId, reads permissions, creates an empty order prefilled with the saved store, builds the
     * adapters and, on matching devices, starts the hardware scanner.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        tvSave.setVisibility(View.GONE);

        tv_right_btn2.setVisibility(View.VISIBLE);
        isOffline = instance.isOffline();
        ToolBarManager.setToolBarCenterTitle(toolbar, "销售单");

        mMyHandler = new MyHandler();
        packageUnit = ToolString.getInstance().getPackageUnit();
        productUnit = ToolString.getInstance().getProductUnit();
        // Unit names fall back to the two defaults when none are configured; restartOrder repeats
        // the same fallback.
        if (productUnit == null) {
            productUnit = "件";
        }
        if (packageUnit == null) {
            packageUnit = "手";
        }

        // Initial summary for an empty cart, in the same layout that allNum later fills with real
        // counts.
        String units = " 0款 0" + packageUnit + " 0 " + productUnit + " 共：0 " + productUnit + " 金额：" + ToolString.getInstance().doudefalt();
        tv_pack.setText(units);

        // Per-user values are stored under keys prefixed with the login phone, so users on one
        // device keep separate settings and drafts.
        appStr = ToolFile.getString(phone + "cname");
        sname = ToolFile.getString(phone + "sname");
        sguid = ToolFile.getString(phone + "sguid");
        bundle = getArguments();
        // bundle must be non-null here. A missing "id" gives 0, which matches none of the mode
        // branches below, so key stays unset.
        getId = bundle.getInt("id");
        pguid = bundle.getString("pguid", null);//源单编号guid
        clientguid = bundle.getString("guid", null);
        orderId = bundle.getInt("orderId", -1);
        // Purchase mode: draft key suffix RK, a pay button and supplier hints. A long press on the
        // supplier field opens its details, but only once a supplier is chosen.
        if (getId == 1 || getId == 4 || getId == 7 || getId == 9 || getId == 16 || getId == 18) {
            tvCenter.setText("采购单");
            orderType = 2;
            key = phone + "RK";
            tv_save_pay.setText("去付款");
            tvCustomer.setHint("输入供应商、手机号");
            tvCustomerShow.setHint("选择供应商");

            tvCustomerShow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (inventoryDate != null && !ToolString.getInstance().isEmpty(inventoryDate.getClientguid())) {
                        //供应商详情
                        CustomerAddActivity.start(HomeInInventory.this, inventoryDate.getClientguid(), 2);
                    }
                    return false;
                }
            });

        } else {
            // The owing button exists only in purchase mode.
            tv_save_owing.setVisibility(View.GONE);
        }

        // Stocktaking hides the supplier field because this order has no counterparty.
        if (getId == 5 || getId == 22) {
            //盘点
            tvCenter.setText("盘点单");
            tv_save_pay.setText("盘点");
            tvCustomerShow.setVisibility(View.GONE);
            orderType = 3;
            key = phone + "PD";
        }

        // Transfer mode. The user's saved store is kept in toguid, and the supplier field is
        // reused to pick the other store.
        if (getId == 10 || getId == 11) {
            //调拨
            tvCenter.setText("调拨单");
            tv_save_pay.setText("确定");
            tvCustomerShow.setHint("选择调入门店");
            orderType = 4;
            key = phone + "DC";
            toguid = ToolFile.getString(phone + "sguid");
            sguid = null;
        }
        // Keyboard setting 1 keeps a text input type but asks for a numeric keypad, so scanned or
        // typed letters are still accepted.
        int keyboardtype = ToolFile.getInt(phone + "keyboardtype", 0);
        if (keyboardtype == 1) {
            //键盘类型设置
            cet_add_goods.setInputType(InputType.TYPE_CLASS_TEXT);
            cet_add_goods.setRawInputType(InputType.TYPE_CLASS_NUMBER);

            tvCustomer.setInputType(InputType.TYPE_CLASS_TEXT);
            tvCustomer.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        }
        setListener();

        // Permission flags gate product and supplier editing, temporary printing for each order
        // kind, and sharing. Each is read once here and is not refreshed while the screen is open.
        productEdit = permisstionsUtils.getPermissions("product_edit");
        customerEditor = permisstionsUtils.getPermissions("customer_edit");
        productEdit = permisstionsUtils.getPermissions("product_edit");
        customerEditor = permisstionsUtils.getPermissions("supply_edit");
        buyorder_printtemp = permisstionsUtils.getPermissions("buyorder_printtemp");
        checkorder_printtemp = permisstionsUtils.getPermissions("checkorder_printtemp");
        allocationorder_printtemp = permisstionsUtils.getPermissions("allocationorder_printtemp");
        share = permisstionsUtils.getPermissions("buyorder_share");
        //获取草稿
        savefile = ToolFile.getString(key);
        mHandler = null;
        // A fresh order always exists after initView, so later code can read inventoryDate even
        // before init loads anything.
        inventoryDate = new InventoryDate();
        inventoryDate.setOrdertype(orderType);
        tv_save_pending.setVisibility(View.VISIBLE);

        cguid = ToolFile.getString(phone + "cguid");
        uname = ToolFile.getString(phone + "uname");
        sguid = ToolFile.getString(phone + "sguid");
        // Only a saved store guid that differs from the all-zero guid is copied into the order.
        if (!sguid.equals("00000000-0000-0000-0000-000000000000")) {
            inventoryDate.setSname(sname);
            inventoryDate.setSguid(sguid);
        }
        adapter();


        // The scanner service and the broadcast receiver are set up only when the brand property
        // equals the checked value; other devices rely on the camera or the floating scanner.
        String brand = SystemProperties.get("ro.product.brand");
        SystemProperties.get("ro.product.model");

        if (brand.equals("SUNMI")) {
            bindScannerService();
            registerReceiver();
        }

        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            //没有注册，则注册
            EventBus.getDefault().register(this);//订阅自己
        }
    }

    /**
     * Binds the scanner service by package and action. scanInterface becomes usable only after the
     * asynchronous onServiceConnected callback, and onDestroy unbinds conn.
     */
    public void bindScannerService() {
        conn = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.e("setting", "Scanner Service Disconnected!");
                isConn = false;
                scanInterface = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                scanInterface = IScanInterface.Stub.asInterface(service);
                isConn = true;
                Log.i("setting", "Scanner Service Connected!");
            }
        };

        Intent intent = new Intent();
        intent.setPackage("com.sunmi.scanner");
        intent.setAction("com.sunmi.scanner.IScanInterface");
        getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);

    }

    /**
     * Registers for scanner broadcasts on the host activity; each non-empty code is trimmed and
     * passed to saomiaocode.
     */
    private void registerReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String code = intent.getStringExtra("data");
                intent.getStringExtra("source_byte");
                // Codes are handled only when the receiver runs in InInventoryActivity, the host
                // class this fragment casts to when registering.
                if (context instanceof InInventoryActivity) {
                    if (code != null && !code.isEmpty()) {
                        Log.e("-------", intent.toString());
                        Log.e("-------code", code);
                        // Scans are ignored while the new-product panel is showing, so a code
                        // cannot replace what the user is typing there.
                        if (view_addgoods.getVisibility() == View.GONE) {
                            saomiaocode(code.trim());
                        }
                    }
                }
            }
        };
        //为Broadcast指定action，使之用于接收同action的广播
        IntentFilter filter = new IntentFilter();
        // The host must be an InInventoryActivity, since registration casts getActivity() to it.
        filter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        ((InInventoryActivity) getActivity()).registerReceiver(receiver,filter);
    }


    /**
     * Releases what initView set up: the scanner receiver and service binding, the floating scan
     * service when it was enabled, and the EventBus registration.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) getActivity().unregisterReceiver(receiver);
        if (conn != null) getActivity().unbindService(conn);

        if (scan == 1) {
            FloatService.getInstance(getActivity()).onDestroy();

        }
        if (EventBus.getDefault().isRegistered(this)) {
            //已注册，则注销
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Routes one scanned code. A code equal to the fixed payment string starts savepay; otherwise
     * the scan mode setting picks either an item-number search in the goods field or a server
     * label-code lookup. Any other mode value ignores the code.
     */
    private void saomiaocode(String etcode) {
        String saomiao = ToolString.getInstance().valueSaomiao();
        if (etcode.equals("http://pay.example/r/scan-to-pay")) {
            savepay();
        } else {
            if (saomiao.trim().equals("货号")) {
                //按货号搜索
                rl_spplier.setVisibility(View.GONE);
                ll_detail.setVisibility(View.GONE);
                rl_show.setVisibility(View.VISIBLE);
                cet_add_goods.setText(etcode);
                cet_add_goods.setText(etcode);
                // The cursor moves to the end, so further typing appends to the scanned code.
                cet_add_goods.setSelection(etcode.length());
                goSearchGoodsInfoByWords(etcode, 0, false);
            } else if (saomiao.trim().equals("标签码")) {
                //扫码购
                barcodeAll(etcode);
            }

        }

    }


    //适配器     销售和盘点的适配器变成一个了
    private void adapter() {

        // The cart starts empty; it is filled from the order later through updateListView.
        ArrayList<InventoryDateDetail> list = new ArrayList<>();
        View headerView = null;
        // Stocktaking uses its own pinned header layout, and purchase and transfer share the
        // other.
        if (orderType == 3) {
            headerView = activity.getLayoutInflater().inflate(R.layout.item_activty_in_inventsockt, lvShow, false);

        } else {
            headerView = activity.getLayoutInflater().inflate(R.layout.item_activty_in_vent2, lvShow, false);

        }
        lvShow.setHeaderView(headerView);
        int fastorder = 0;
           // Mode 18 turns on the adapter's fastorder flag.
           if (getId==18){
               fastorder = 1;
           }
        adapter = new HomeExpandableAdapter(activity, list, this, lvShow, orderType, fastorder);
        // The adapter is given the product_costprice flag held by the base class.
        adapter.setProduct_costprice(product_costprice);
        lvShow.setAdapter(adapter);
        lvShow.setGroupIndicator(null);
        // Expanding a group calls onGroupExpand, which collapses all the others.
        lvShow.setOnGroupExpandListener(this);

        // Empty product object. The new-product panel, the color and size picker and picture
        // uploads fill it before saving.
        goodsinfo = new Goodsinfo();
        ArrayList<Goodsinfo> listgoods = new ArrayList<>();
        adapterGoods = new GoodsSelectGridViewAdapter(listgoods, activity, this);
        lvis_goods.setAdapter(adapterGoods);
        // Only purchase mode has a supplier search field, so only then does its IME action start a
        // search.
        if (orderType == 2) {
            tvCustomer.setOnEditorActionListener(this);
        }

        ArrayList<Customer> listss = new ArrayList<>();
        adapterSupplier = new CustomerSelectAdapter(activity, listss, this);//选择供应商
        lvis_supplier.setAdapter(adapterSupplier);

    }


    /**
     * Wires the listeners: keyboard search, scroll paging, pull-to-refresh for both lists,
     * upper-casing of item numbers, price input watchers, bottom bar sizing driven by the
     * keyboard, and taps outside the detail area.
     */
    private void setListener() {
        cet_add_goods.setOnEditorActionListener(this);
        lvShow.setOnScrollListener(OnScrollListenerOne);
        lvis_goods.setOnScrollListener(OnScrollListenerOne2);//选商品滚动
        lvis_supplier.setOnScrollListener(OnScrollListenerOne3);//选供应商滚动
        //搜索商品
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh indicator is shown, then cleared 30 ms later when the page 1 query
                // runs, so the query runs on the main thread after the gesture callback has
                // returned.
                sw_layout.setRefreshing(true);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        pageNumber = 1;
                        closeKeyboard();
                        initData2(true, keyword);
                    }
                }, 30L);
            }
        });
        //搜索
        sw_layout_inventory_cus.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout_inventory_cus.setRefreshing(true);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout_inventory_cus != null) {
                            sw_layout_inventory_cus.setRefreshing(false);
                        }
                        pageNumber = 1;
                        closeKeyboard();
                        initDataCustomer(true, keywordcustomer);
                    }
                }, 30L);
            }
        });
        // Item numbers are upper-cased when the field loses focus, so a typed abc123 is saved as
        // ABC123.
        metProductNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (metProductNo != null && !TextUtils.isEmpty(metProductNo.getText().toString())) {
                        metProductNo.setText(metProductNo.getText().toString().toUpperCase());
                    }
                }
            }
        });
        ToolEditText.getInstance().addWatch(metProductCostprice);
        ToolEditText.getInstance().addWatch(metProductRetailprice);

        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        height = params.height;
        // A root shrink of more than a third of the screen counts as the keyboard opening and
        // hides the bottom bar; a grow of the same size counts as closing and restores it to 44
        // dp. Example: a screen height of 1920 gives a threshold of 640, and a bottom moving from
        // 1800 to 1000 shrinks by 800, so the bar is hidden.
        ll_root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > (screenHeight / 3)) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, 0);
                    ll_bottom.setLayoutParams(params);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > screenHeight / 3) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, DisplayUtil.dip2px(getActivity(), 44));
                    ll_bottom.setLayoutParams(params);

                }
            }
        });
        // Touches on the detail overlay are consumed and close the search panels, so taps do not
        // reach the views behind it.
        rl_detail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gone();
                return true;
            }
        });
    }

    /**
     * 键盘的搜索、下一步、完成、发送或回车键触发搜索
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Log.e("----onEditorAction----", v.getId() + "=========" + cet_add_goods.getText().toString());
        // The IME action keys and a hardware Enter press both search with flag 1, which hides the
        // keyboard, and returning true stops the default action such as moving focus. Enter is
        // matched on ACTION_DOWN only, so one press searches once.
        if (v.getId() == R.id.cet_add_goods) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                goSearchGoodsInfoByWords(cet_add_goods.getText().toString(), 1, false);
                return true;
            } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //回车键
                goSearchGoodsInfoByWords(cet_add_goods.getText().toString(), 1, false);

                return true;
            }
        } else if (v.getId() == R.id.tv_customer) {
            // The supplier field follows the same rules but runs the supplier search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT
                    || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                goSearchGoodsInfoByWordsCustomer(tvCustomer.getText().toString(), 1, false);
                return true;
            } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                //回车键
                goSearchGoodsInfoByWordsCustomer(tvCustomer.getText().toString(), 1, false);

                return true;
            }
        }
        // Other actions and other views are left to the default handling.
        return false;
    }


    /**
     * Debounced supplier search. The text is stored, pending runs are cancelled and the search is
     * posted 100 ms later, so only the last keystroke in that window queries. Flag 1 hides the
     * keyboard first; a null text becomes an empty one.
     */
    private void goSearchGoodsInfoByWordsCustomer(String searchWords, int flag, boolean isShowLoadDialog) {
        if (flag == 1) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tvCustomer.getWindowToken(), 0);
        }
        keywordcustomer = searchWords;
        if (keywordcustomer == null) keywordcustomer = "";
        // closedelayRun cancels the pending goods search as well as the supplier one.
        if (delayRunCustomer != null) {
            //每次editText有变化的时候，则移除上次发出的延迟线程
            closedelayRun();
        }

        //延迟100ms后执行搜索
        mMyHandler.postDelayed(delayRunCustomer, 100);

    }

    /**
     * Every keystroke schedules a search with flag 0, so the keyboard stays open while typing.
     */
    @OnTextChanged(R.id.tv_customer)
    void tv_customeronTextChanged(CharSequence text) {
        String input_num = text.toString();
        goSearchGoodsInfoByWordsCustomer(input_num, 0, false);
    }


    /**
     * Typing in the goods search field first creates an order if none exists, so the search code
     * can read inventoryDate.
     */
    @OnTextChanged(R.id.et_search_goods_info)
    void et_search_goods_infoonTextChanged(CharSequence text) {
        if (inventoryDate == null) {
            initObject();
        }
        String input_num = text == null ? "" : text.toString();

        goSearchGoodsInfoByWords(input_num, 0, false);
    }

    /**
     * Supplier search on the local table, in purchase mode only. It finds suppliers of client type
     * 2 whose mobile, name or short spelling contains the text, sorted by short spelling and
     * capped at 40; the type condition and the OR group are combined with AND. Any exception is
     * printed and the list is left unchanged.
     */
    private void initDataCustomer(boolean isShowLoadDialog, String keywork) {
        if (orderType == 2) {
            try {
                if (keywork != null && keywork.trim().equals("")) {
                }
                CustomerDao customerDao = instance.getDaoSession2().getCustomerDao();
                // Example: keyword 13 becomes %13% and matches any value containing 13; an empty
                // keyword gives %%, which matches every supplier.
                String key = "%" + keywork + "%";
                QueryBuilder<Customer> qb = customerDao.queryBuilder().where(CustomerDao.Properties.clienttype.eq(2)).whereOr(CustomerDao.Properties.mobile.like(key), CustomerDao.Properties.name.like(key), CustomerDao.Properties.shortspell.like(key)).orderAsc(CustomerDao.Properties.shortspell).limit(40);
                if (qb != null) {
                    ArrayList<Customer> list = (ArrayList<Customer>) qb.distinct().list();
                    sourcecustomer(list, keywork);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Shows supplier results. No matches for a non-empty keyword open the add-supplier panel
     * prefilled with the keyword; any other result is shown in the list.
     */
    private void sourcecustomer(ArrayList<Customer> mArrayList, String keywork) {
        if (adapterSupplier != null) {
            if (mArrayList.size() == 0 && !keywork.equals("")) {
                view_supplier.setVisibility(View.VISIBLE);
                sw_layout_inventory_cus.setVisibility(View.GONE);
                met_customer_name.setText(keywork);
                adapterSupplier.clear();
                adapterSupplier.notifyDataSetChanged();
                // A keyword that passes the mobile number check also fills the mobile field;
                // anything else leaves that field empty.
                if (ToolPhoneEmail.getInstance().isMobileNO(keywork.trim())) {
                    met_customer_mobile.setText(keywork);
                } else {
                    met_customer_mobile.setText("");
                }
            } else {
                view_supplier.setVisibility(View.GONE);
                sw_layout_inventory_cus.setVisibility(View.VISIBLE);
                // Fewer than 6 results get one extra entry at the end: 3 matches show 4 rows, and
                // 6 or more get nothing extra. An empty keyword with no matches also lands here
                // and shows only that entry.
                if (mArrayList.size() < 6) {
                    // placeholder entry that lets the user add a new customer
                    Customer customer = new Customer();
                    customer.setIsnosource(true);
                    mArrayList.add(customer);
                }
                adapterSupplier.updateListView(mArrayList, keywork);
            }
        }
    }

    /**
     * Searches are debounced: each keystroke cancels pending runs and reschedules the goods search
     * 100 ms later, so only the last input within that window queries. A flag of 1 hides the
     * soft keyboard first.
     */
    private void goSearchGoodsInfoByWords(String searchWords, final int flag, boolean isShowLoadDialog) {
        if (flag == 1) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(cet_add_goods.getWindowToken(), 0);
        }
        keyword = searchWords;
        if (delayRun != null) {
            closedelayRun();
        }

        Log.e("-----------", "监听数据");
        // delayRun resets pageNumber to 1, so every typed search restarts paging.
        mMyHandler.postDelayed(delayRun, 100);
    }

    /**
     * Loads one page of goods for the grid. A purchase with the commodity setting at 1, a supplier
     * chosen and no keyword asks the server for that supplier's products; every other case queries
     * the local goods table by name, item number, itemnum or short spelling.
     */
    private void initData2(boolean isShowLoadDialog, String keywork) {
        if (inventoryDate == null) {
            initObject();
        }
        String key = "%" + keywork + "%";
        // A null or blank keyword becomes the match-all pattern %, so the grid lists every
        // product.
        if (keywork == null || keywork.trim().equals("")) {
            keywork = "";
            key = "%";
        }
        int commodity = ToolString.getInstance().getCommodity();
        int size;
        if (!keywork.trim().equals("") || orderType != 2 || commodity != 1 || ToolString.getInstance().isEmpty(inventoryDate.getClientguid())) {
            // With the commodity setting at 0, an empty first-page search shows the cart instead
            // of listing every product.
            if (commodity == 0 && pageNumber == 1 && keywork.equals("")) {
                ll_detail.setVisibility(View.VISIBLE);
                rl_goods.setVisibility(View.GONE);
                adapterGoods.clear();
                adapterGoods.notifyDataSetChanged();
            } else {
                ll_detail.setVisibility(View.GONE);
                rl_goods.setVisibility(View.VISIBLE);
                try {
                    QueryBuilder<Goodsinfo> qb = instance.getDaoSession2().getGoodsinfoDao().queryBuilder().whereOr(GoodsinfoDao.Properties.name.like(key), GoodsinfoDao.Properties.itemno.like(key), GoodsinfoDao.Properties.itemnum.like(key), GoodsinfoDao.Properties.shortspell.like(key)).orderAsc(GoodsinfoDao.Properties.itemno);
                    // totalcount holds the full match count; sourceProduct compares it with the
                    // grid to tell when every page is loaded.
                    totalcount = (int) qb.count();
                    // Rows are paged 40 at a time, so page 3 starts at offset 80.
                    int rowoffset = (pageNumber - 1) * 40;
                    ArrayList<Goodsinfo> ver = (ArrayList<Goodsinfo>) qb.offset(rowoffset).limit(40).distinct().list();
                    if (ver == null) {
                        ver = new ArrayList<>();
                    }

                    // Stocktaking hides the saved default product from the grid; when no default
                    // is saved, the comparison uses the all-zero guid.
                    if (orderType == 3) {
                        size = ver.size();
                        if (size == 0) {
                            sourceProduct(ver, keywork);
                        } else {
                            ArrayList<Goodsinfo> list = new ArrayList<>();
                            GoodDefaultSave GoodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
                            if (GoodDefaultSave == null) {
                                GoodDefaultSave = new GoodDefaultSave();
                                GoodDefaultSave.setPguid("00000000-0000-0000-0000-000000000000");
                            }
                            for (int i = 0; i < size; i++) {
                                Goodsinfo Goodsinfo = ver.get(i);
                                if (!GoodDefaultSave.getPguid().equals(Goodsinfo.getGuid())) {
                                    list.add(Goodsinfo);
                                }
                            }
                            sourceProduct(list, keywork);
                        }
                    } else {
                        sourceProduct(ver, keywork);
                    }
                } catch (Exception e) {
                    // Query errors are printed and the grid keeps its previous contents.
                    ThrowableExtension.printStackTrace(e);
                }

            }
        } else {

            ll_detail.setVisibility(View.GONE);
            rl_goods.setVisibility(View.VISIBLE);

            // Supplier products come from the server 40 per page. totalcount is taken only from
            // the first page's response, and results are shown with an empty keyword, so no
            // add-new entry is appended.
            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance().getApiService(api2)
                            .GetSupplierProList(pageNumber, 40, inventoryDate.getClientguid()).map(new HttpResultFuncAll<ArrayList<Goodsinfo>>()),
                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<Goodsinfo>>>() {

                        @Override
                        public void onNext(GlobalResponse<ArrayList<Goodsinfo>> response) {
                            if (response.code == 0) {
                                if (pageNumber == 1) {
                                    totalcount = response.totalcount;
                                }
                                sourceProduct(response.data, "");
                            } else {
                                // Errors show the server message together with the endpoint name.
                                String mess = api2 + "product/GetSupplierProList" + " 返回错误：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }

                        }
                    }, null, true, api2 + "product/GetSupplierProList"));
        }
    }

    /**
     * Puts one page of goods into the grid and updates the paging state. A first page with no
     * matches for a keyword opens the new-product panel prefilled from the keyword; otherwise
     * later pages are appended to the grid's current list and page 1 replaces it.
     */
    private void sourceProduct(ArrayList<Goodsinfo> mArrayList, String keywork) {
        if (mArrayList == null) {
            mArrayList = new ArrayList<>();
        }

        if (pageNumber == 1 && mArrayList.size() == 0 && !keywork.equals("")) {
            view_addgoods.setVisibility(View.VISIBLE);
            goodsinfo = new Goodsinfo();

            sw_layout.setVisibility(View.GONE);
            // The keyword goes into the item-number field only when it passes the item-number
            // check.
            if (ToolPhoneEmail.getInstance().isItemNo(keywork)) {
                metProductNo.setText(keywork);
            } else {
                metProductNo.setText("");
            }

            String supplier = inventoryDate.getClientname();
            Customer Customer = ToolString.getInstance().getDefaultSupplier();
            if (Customer == null) {
                Customer = new Customer();
                Customer.setName("默认供应商");
            }

            // With the productname setting at 1, the chosen supplier's name becomes the suggested
            // product name, unless it is the default supplier's name or looks like an item number;
            // otherwise the keyword is used.
            int productname = ToolFile.getInt(phone + "productname", 1);
            if (productname == 1 && supplier != null && !supplier.equals("") && !supplier.equals(Customer.getName()) && !ToolPhoneEmail.getInstance().isItemNo(supplier)) {
                metProductName.setText(supplier);
            } else {
                metProductName.setText(keywork);
            }

            // Colors, sizes, picture and prices are reset, so the new product starts clean.
            colors = null;
            sizes = null;
            ivPicShow.setVisibility(View.GONE);
            tv_show_pic.setVisibility(View.VISIBLE);
            metProductCostprice.setText(ToolString.getInstance().doudefalt());
            metProductRetailprice.setText(ToolString.getInstance().doudefalt());
            adapterGoods.clear();
            adapterGoods.notifyDataSetChanged();
        } else {
            ArrayList<Goodsinfo> mList = new ArrayList<>();
            if (pageNumber != 1) {
                mList = adapterGoods.getT();
            } else {
                // A first page of fewer than 5 results for a keyword gets one add-new entry at the
                // end.
                if (mArrayList.size() < 5 && !keywork.equals("")) {
                    // placeholder entry that lets the user add a new product
                    Goodsinfo goodsinfo = new Goodsinfo();
                    goodsinfo.setIsnosource(true);
                    mArrayList.add(goodsinfo);
                }
            }
            mList.addAll(mArrayList);
            adapterGoods.updateListView(mList, keywork);
            view_addgoods.setVisibility(View.GONE);
            sw_layout.setVisibility(View.VISIBLE);
        }

        // An empty first page with no keyword shows the cart area instead of an empty grid.
        if (pageNumber == 1 && totalcount == 0 && keywork.equals("")) {
            ll_detail.setVisibility(View.VISIBLE);
            rl_goods.setVisibility(View.GONE);
        }

        // Paging stops once the grid holds as many rows as totalcount; otherwise further pages may
        // still load.
        if (adapterGoods.getCount() == totalcount) {
            isComp = true;
            isLastItem = false;
        } else {
            isComp = false;
        }

        // Clearing isLoading lets the scroll listener ask for the next page.
        isLoading = false;

        // After a camera item-number scan, exactly one match opens the add-goods screen at once,
        // using the first row of this page.
        if (totalcount == 1 && issaomiao) {
            issaomiao = false;
            pguid = mArrayList.get(0).getGuid();
            startAddGoods();
        }

    }

    /**
     * Stamps every color or size with the all-zero product guid and returns the same list, so the
     * caller's list is changed in place.
     */
    private ArrayList<PicDictSave> getTypeSource(ArrayList<PicDictSave> m) {
        int size = m.size();
        for (int i = 0; i < size; i++) {
            PicDictSave data = m.get(i);
            data.setPguid("00000000-0000-0000-0000-000000000000");
        }
        return m;
    }

    /**
     * Cancels pending goods and supplier searches. destory nulls both runnables together with the
     * handler, so these checks also keep the code away from a missing handler.
     */
    private void closedelayRun() {
        if (delayRun != null) {
            mMyHandler.removeCallbacks(delayRun);
        }
        if (delayRunCustomer != null) {
            mMyHandler.removeCallbacks(delayRunCustomer);
        }
    }

    /**
     * Handles a tap in the supplier list. The add-new entry opens the supplier editor (request
     * 100) with a draft built from the keyword; a real supplier is copied into the order with its
     * rebate, balance and lguid.
     */
    @Override
    public void onClickCustomer(View v, int position) {
        closeKeyboard();

        closedelayRun();
        // Taps on stale positions past the end of the current list are ignored.
        if (adapterSupplier != null && adapterSupplier.getCount() > position) {
            Customer selectedCustomer = adapterSupplier.getT().get(position);
            if (selectedCustomer.isIsnosource()) {
                if (ToolPhoneEmail.getInstance().isMobileNO(keywordcustomer.trim())) {
                    met_customer_mobile.setText(keywordcustomer);
                } else {
                    met_customer_mobile.setText("");
                }
                met_customer_name.setText(keywordcustomer);
                addCustomer();
                CustomerAddActivity.start(this, customer.getGuid(), 2, customer, 100);
            } else {

                String name = selectedCustomer.getName();
                String lguid = selectedCustomer.getLguid();
                rebate = selectedCustomer.getRebate();
                inventoryDate.setClientrebate(rebate);
                long balance = selectedCustomer.getBalance();

                inventoryDate.setHisbalance(balance);
                inventoryDate.setLguid(lguid);

                tvCustomerShow.setText(name);
                inventoryDate.setClientname(name);
                inventoryDate.setClientguid(selectedCustomer.getGuid());
                clientguid = selectedCustomer.getGuid();
                // With an empty cart the goods search opens next; with goods already added, the
                // user is asked whether to update their prices for the new supplier.
                if (inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0) {

                    keyword = "";
                    goodskey();
                } else {
                    changesource();
                }
            }
        }
    }

    /**
     * Handles a tap in the goods grid. The add-new entry opens the product editor (request 102)
     * prefilled from the keyword; a real product opens the add-goods screen once a store is
     * chosen, and otherwise show() names what is missing.
     */
    @Override
    public void onClickView(final int groupPosition) {
        size = adapter.getGroupCount();
        if (adapterGoods != null && adapterGoods.getCount() > groupPosition) {
            Goodsinfo goodsinfo = adapterGoods.getT().get(groupPosition);
            if (goodsinfo.isIsnosource()) {
                if (ToolPhoneEmail.getInstance().isItemNo(keyword)) {
                    metProductNo.setText(keyword);
                } else {
                    metProductNo.setText("");
                }
                metProductName.setText(keyword);
                addPro();
                GoodsAddActivity.start(this, "00000000-0000-0000-0000-000000000000", this.goodsinfo, 1, 102, 1);
            } else {
                guid = goodsinfo.getGuid();
                if (inventoryDate != null && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                    size = adapter.getGroupCount();
                    pguid = guid;
                    startAddGoods();
                } else {
                    show();
                }
            }
        }
    }

    /**
     * Loads an order picked on the import screen. The response is kept under "order2" as the
     * unchanged copy that back() compares against, parsed back from "order", and "order" is then
     * cleared before reservation progress is checked and the order is shown.
     */
    private void inputorder() {

        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2)
                        .Info(orderinputid + "", true).map(new HttpResultFuncAll<InventoryDate>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {

                    @Override
                    public void onNext(GlobalResponse<InventoryDate> response) {
                        if (response.code == 0) {
                            String s = ToolGson.getInstance().toJson(response.data);
                            ToolFile.putString(phone + "order", s);
                            ToolFile.putString(phone + "order2", s);
                            inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
                            ToolFile.putString(phone + "order", "");
                            if (inventoryDate != null) {
                                check();
                                source(inventoryDate);
                            }
                        } else {
                            String mess = api2 + "OrderUp/Info" + " 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "OrderUp/Info"));
    }

    /**
     * Switches to the goods search panel, focuses its field, opens the keyboard and searches for
     * the current keyword. Clearing immcustomer marks the goods field as the keyboard owner.
     */
    private void goodskey() {
        if (rl_spplier != null) {
            rl_spplier.setVisibility(View.GONE);
            ll_detail.setVisibility(View.GONE);
            rl_show.setVisibility(View.VISIBLE);

            cet_add_goods.requestFocus();
            cet_add_goods.setFocusable(true);
            immcustomer = null;
            immgoods = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            immgoods.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            goSearchGoodsInfoByWords(keyword, 0, false);

        }
    }

    /**
     * Asks whether to reprice the cart for a newly chosen supplier. The confirm button updates
     * prices through change2; the other keeps the order's prices and only redraws the cart.
     */
    private void changesource() {
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setTitleText("价格更新?", "更新", "维持原单价格");
        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                if (adapter != null) {
                    adapter.updateListView(inventoryDate.getDetails());
                    allNum();
                    gone();
                }
            }
        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {

            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                change2();

            }
        });
        mDialogShow.show();
    }


    /**
     * Sends the whole order for repricing and replaces inventoryDate with the server's version
     * before redrawing and recounting; errors leave the order as it was.
     */
    private void change2() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).OrderPriceUpDate(inventoryDate).map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()), new ProgressSubscriber<GlobalResponse<InventoryDate>>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
            @Override
            public void onNext(GlobalResponse<InventoryDate> response) {
                if (response.code == 0) {
                    inventoryDate = response.data;
                    if (inventoryDate != null && adapter != null) {
                        adapter.updateListView(inventoryDate.getDetails());
                        allNum();
                        gone();
                    }

                } else {
                    String mess = api2 + "order/OrderPriceUpDate 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "order/OrderPriceUpDate"));
    }

    /**
     * 实时展示购物车中的数据
     */
    private void allNum() {
        // Recomputes every row amount as quantity times price, sums them per line and per order,
        // then saves the order as the draft under getKey(). Prices are in thousandths: a row of 3
        // at 5000 and a row of 1 at 2000 total 17000, shown as 17.0. Rows of the saved default
        // product add to the amount but not to the total quantity. Every line must have a non-null
        // color/size list.
        if (inventoryDate == null) {
            return;
        }
        if (tv_pack != null) {
            tv_pack.setText("");
        }
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        long detailtotalamount = 0;
        long detailtotalquantity = 0;
        GoodDefaultSave goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
        // An order with no line list is reset to a blank order, and its draft is cleared below.
        if (details == null) {
            details = new ArrayList<>();
            clientguid = null;
            sguid = null;
            inventoryDate.setOrderid(null);
            inventoryDate.setRebate(100);
            inventoryDate.setCguid(cguid);
            inventoryDate.setOrdertype(orderType);
        } else if (details != null) {
            int size = details.size();
            for (int positiongroup = 0; positiongroup < size; positiongroup++) {
                InventoryDateDetail inventoryDateDetail = details.get(positiongroup);
                ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
                int sizetemp = colorsizes.size();
                long totalamount = 0;
                long totaldetailquantity = 0;
                for (int positionchild = 0; positionchild < sizetemp; positionchild++) {
                    InventoryItemData inventoryItemData = colorsizes.get(positionchild);
                    inventoryItemData.setPrice(inventoryItemData.getPrice());
                    long amount = inventoryItemData.getQuantity() * inventoryItemData.getPrice();
                    colorsizes.get(positionchild).setAmount(amount);
                    detailtotalamount += amount;
                    totalamount += amount;
                    totaldetailquantity += inventoryItemData.getQuantity();
                }

                inventoryDateDetail.setQuantity(totaldetailquantity);
                inventoryDateDetail.setAmount(totalamount);
                // The default product's quantity is left out of the order total, while its amount
                // still counts.
                if (goodDefaultSave != null && goodDefaultSave.getPguid().equals(inventoryDateDetail.getPguid())) {
                    detailtotalquantity += 0;
                } else {
                    detailtotalquantity += inventoryDateDetail.getQuantity();
                }
            }
        }
        inventoryDate.setTotalquantity(detailtotalquantity);
        inventoryDate.setTotalamount(detailtotalamount);
        inventoryDate.setActamount(detailtotalamount);
        // A missing line list is replaced by an empty one and the draft becomes an empty string,
        // which initoff reads as no draft.
        if (inventoryDate.getDetails() == null) {
            details = new ArrayList<>();
            inventoryDate.setDetails(details);
            ToolFile.putString(getKey(), "");
        } else {
            ToolFile.putString(getKey(), ToolGson.getInstance().toJson(inventoryDate));
        }

        if (tv_pack != null) {
            int pak = 0;
            int pie = 0;
            // Style count starts at the number of detail groups and drops by one for each group of
            // the default product; e.g. 3 groups whose default product has 2 rows shows 2.
            int size = details.size();
            for (InventoryDateDetail item : details) {
                ArrayList<InventoryItemData> colorsizes = item.getColorsizes();
                for (InventoryItemData pttem : colorsizes) {
                    if (goodDefaultSave != null && goodDefaultSave.getPguid().equals(pttem.getPguid())) {
                        pak += 0;
                        if (pttem == colorsizes.get(0)) size--;
                    } else {
                        pie += pttem.getPiececount();
                        pak += pttem.getGroupcount();
                    }
                }
            }
            // The package count is left out when it is zero. The amount is divided by 1000 and
            // passed with orderType and product_costprice to the price formatter.
            String text = size + "款  " + (pak == 0 ? "" : (pak + packageUnit)) + "  " + pie + productUnit + " 共：" + inventoryDate.getTotalquantity() + productUnit + " 金额：" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstion2Show(orderType, product_costprice, inventoryDate.getTotalamount() / 1000.0), 3);
            tv_pack.setText(text);
        }
    }

    /**
     * 底部按钮的各个操作
     *
     * @param code
     */
    private void code(int code) {
        // Actions picked in the popup menu built by showOrder arrive here through message 70; each
        // value matches the id of one menu item.
        if (code == 1) {//取单
            if (inventoryDate == null) {
                return;
            }
            String clientguid = inventoryDate.getClientguid();
            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
            String sguid = inventoryDate.getSguid();
            // A purchase without a supplier falls back to the saved default supplier, if there is
            // one.
            if (orderType == 2 && ToolString.getInstance().isEmpty(clientguid)) {
                Customer data = ToolString.getInstance().getDefaultSupplier();
                if (data != null) {
                    clientguid = data.getGuid();
                    inventoryDate.setHisbalance(data.getBalance());
                    inventoryDate.setLguid(data.getLguid());
                    inventoryDate.setClientrebate(data.getRebate());
                    inventoryDate.setClientguid(clientguid);
                    inventoryDate.setClientname(data.getName());
                }
            }
            // A cart with goods but no store must get a store first; otherwise the pending-order
            // list opens (request 20).
            if (details != null && details.size() > 0 && ToolString.getInstance().isEmpty(sguid)) {
                ToolDialog.dialogShow(activity, "请选择门店");
            } else {
                tvCustomer.clearFocus();
                StayListActivity.start(this, 1, inventoryDate.getUpid(), orderType, 20);
            }
        } else if (code == 2) {//新开单
            DialogShowCancle mDialogShow = new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            // Starting over cancels an uploaded order, or unlocks an order being edited, before
            // the draft is cleared and a blank order is built.
            mDialogShow.setTitleText("确定重新开单?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                    closeKeyboard();
                    int upid = inventoryDate.getUpid();
                    String editlguid = inventoryDate.getEditlguid();
                    if (upid != 0) {
                        EditCancel(0, upid);
                    } else if (!ToolString.getInstance().isEmpty(editlguid)) {
                        ordereditunlock();
                    }
                    StatService.trackCustomEvent(activity, "neworder2", "true");
                    ToolFile.putString(getKey(), "");
                    restartOrder();
                }
            }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                }
            });
            mDialogShow.show();

        } else if (code == 3) {//备注
            ArrayList<OrderRemark> remarks = inventoryDate.getRemarks();
            OrderRemark orderRemark = new OrderRemark();
            // Only the first existing remark is edited; the result (request 21) replaces the whole
            // remark list.
            if (remarks != null && remarks.size() != 0) {
                orderRemark = remarks.get(0);
            }
            RemarkActivity.start(this, orderRemark, 2, null, 21);
        } else if (code == 5) {//日期
            TextView textView = new TextView(getActivity());
            if (inventoryDate != null) {
                String orderdate = inventoryDate.getOrderdate();
                if (orderdate != null && !orderdate.equals("")) {
                    orderdate = ToolString.getInstance().geTime3(inventoryDate.getOrderdate());
                }
                textView.setText(orderdate);
            }
            // The picker is given MyHandler and 99; dispatchMessage handles 99 by reading popvalue
            // into the order date.
            TimePickerHelp.showDatePicker(getActivity(), textView, mMyHandler, 99);
        } else if (code == 4) {//业务员
            if (inventoryDate != null) {
                ShopUserActivity.start(this, 1, "选择业务员", inventoryDate != null ? inventoryDate.getSalemobile() : null, null, 99);
            }
        } else if (code == 6) {//打印
            if (inventoryDate != null) {
                String sguid = inventoryDate.getSguid();
                String clientguid = inventoryDate.getClientguid();
                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                // Temporary printing needs goods, a store and the print permission of the order
                // kind; transfers also need the other store.
                if (details != null && details.size() > 0) {
                    if (orderType == 3) {
                        if (!ToolString.getInstance().isEmpty(sguid)) {
                            if (checkorder_printtemp) {
                                printOrder();
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                        } else {
                            show();
                        }
                    } else if (orderType == 2) {
                        if (!ToolString.getInstance().isEmpty(sguid)) {
                            if (buyorder_printtemp) {
                                printOrder();
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                        } else {
                            show();
                        }
                    } else {
                        if (ToolString.getInstance().isEmpty(clientguid) || ToolString.getInstance().isEmpty(sguid)) {
                            show();
                        } else {
                            if (allocationorder_printtemp) {
                                printOrder();
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                        }
                    }
                } else {
                    ToolDialog.dialogShow(activity, "未添加商品不能临时打印");
                }
            }
        } else if (code == 7) {//转发
            if (inventoryDate != null) {
                String sguid = inventoryDate.getSguid();
                String clientguid = inventoryDate.getClientguid();
                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                // Sharing also falls back to the default supplier, then needs goods, a store and
                // the share permission.
                if (ToolString.getInstance().isEmpty(clientguid)) {
                    Customer data = ToolString.getInstance().getDefaultSupplier();
                    if (data != null) {
                        clientguid = data.getGuid();
                        inventoryDate.setHisbalance(data.getBalance());
                        inventoryDate.setLguid(data.getLguid());
                        inventoryDate.setClientrebate(data.getRebate());
                        inventoryDate.setClientguid(clientguid);
                        inventoryDate.setClientname(data.getName());
                    }
                }
                if (details != null && details.size() > 0) {
                    if (ToolString.getInstance().isEmpty(sguid)) {
                        show();
                    } else {
                        if (share) {
                            sharepermission();
                        } else {
                            ToolDialog.dialogShow(activity, "没有权限");
                        }
                    }
                } else {
                    ToolDialog.dialogShow(activity, "未添加商品不能临时分享");
                }
            }
        } else if (code == 20) {//门店
            if (inventoryDate != null) {

                // Transfers always let the user pick the outgoing store; purchases only when no
                // reservation is linked; stocktaking only while the cart is empty. The pick comes
                // back as request 2.
                if (getId == 10 || getId == 11) {
                    ShopActivity.start(this, true, 1, "选择调出门店", "1", 2);
                } else {
                    if (orderType == 2) {
                        String reserveguid = inventoryDate.getReserveguid();
                        if (ToolString.getInstance().isEmpty(reserveguid)) {
                            ShopActivity.start(this, true, 1, "选择门店", "1", 2);
                        }
                    } else {
                        if (inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0) {
                            ShopActivity.start(this, true, 1, "选择门店", "1", 2);
                        }
                    }
                }
            }
        } else if (code == 21) {//清空库存
            // Clearing stock needs a store and a confirmation; the server does the clearing
            // itself.
            if (inventoryDate.getSguid() == null) {
                ToolDialog.dialogShow(activity, "请选择门店");
            } else {
                DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                mDialogShow.setCanceledOnTouchOutside(true);
                mDialogShow.setTitleText("确定是清空该店库存吗?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        clearStore();
                    }
                }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                    }
                });
                mDialogShow.show();
            }
        } else if (code == 25) {
            // With ispay false, a flag from the base class, imports are refused with an expiry
            // notice.
            if (!ispay) {
                DialogShow mDialogShow = new DialogShow(activity);
                mDialogShow.setCanceledOnTouchOutside(true);
                mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000").setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShow customDialog) {
                        customDialog.dismiss();
                    }
                });
                mDialogShow.show();
            } else {
                InputOrderActivity.start((BaseActivity) getActivity());
            }
        } else if (code == 23) {
            change2();
        }
    }

    /**
     * Asks the server to clear the stock of the order's store. Only the reply is shown; nothing
     * local changes.
     */
    private void clearStore() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Stocktaking("" + inventoryDate.getSguid()).map(new HttpResultFuncAll<GlobalResponse>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse response) {
                if (response.code == 0) {
                    ToolDialog.dialogShow(activity, "清除完成");
                } else {
                    String mess = api2 + "order/Stocktaking 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "order/Stocktaking "));
    }
    /**
     * Replaces the order with a blank one of the same kind and clears the draft, both adapters and
     * the supplier field, then reloads the saved store and resets the summary line. Transfers also
     * drop the "order2" copy.
     */
    private void restartOrder() {
        if (orderType == 4) {
            ToolFile.putString(phone + "order2", "");
        }
        ToolFile.putString(getKey(), "");
        inventoryDate = new InventoryDate();
        inventoryDate.setOrdertype(orderType);
        inventoryDate.setUpid(0);
        inventoryDate.setConsumptionamount(0);
        inventoryDate.setConsumptionintegral(0);
        inventoryDate.setRebate(100);
        inventoryDate.setChecktype(0);
        inventoryDate.setOrderno(null);
        inventoryDate.setClientname(null);
        inventoryDate.setClientguid(null);
        inventoryDate.setSguid(null);
        inventoryDate.setSname(null);
        inventoryDate.setDetails(null);
        inventoryDate.setSmallamount(0);
        inventoryDate.setOrderdate(null);
        inventoryDate.setSalesname(uname);
        inventoryDate.setSalemobile(phone);
        inventoryDate.setRemark("");
        inventoryDate.setPays(null);
        ArrayList<InventoryDateDetail> inventoryDateDetail = new ArrayList<>();
        inventoryDate.setDetails(inventoryDateDetail);
        inventoryDate.setEditlguid(null);
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        if (adapterGoods != null) {
            adapterGoods.clear();
            adapterGoods.notifyDataSetChanged();
        }
        sname = ToolFile.getString(phone + "sname");
        sguid = ToolFile.getString(phone + "sguid");
        tvCustomer.setText("");
        clientguid = null;
        // The new order only gets the saved store when that guid differs from the all-zero guid;
        // otherwise its store stays empty.
        if (!sguid.equals("00000000-0000-0000-0000-000000000000")) {
            inventoryDate.setSname(sname);
            inventoryDate.setSguid(sguid);
        } else {
            inventoryDate.setSname(null);
            inventoryDate.setSguid(null);

        }

        packageUnit = ToolString.getInstance().getPackageUnit();
        productUnit = ToolString.getInstance().getProductUnit();
        if (productUnit == null) {
            productUnit = "件";
        }
        if (packageUnit == null) {
            packageUnit = "手";
        }
        String text = " 0款 0" + packageUnit + " 0 " + productUnit + " 共：0 " + productUnit + " 金额：" + ToolString.getInstance().doudefalt();
        tv_pack.setText(text);
        if (orderType == 2) {

        }
        tvCustomerShow.setText("选择供应商");
        gone();
    }

    /**
     * Releases the server's edit state for the order in editlguid. Success is silent and only
     * errors are shown.
     */
    private void ordereditunlock() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ordereditunlock("" + inventoryDate.getEditlguid(), orderType).map(new HttpResultFuncAll<GlobalResponse>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse response) {
                if (response.code == 0) {

                } else {
                    String mess = api2 + "Order/ordereditunlock 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "Order/ordereditunlock"));
    }

    /**
     * Set while a temporary print is running; print() clears it.
     */
    private boolean isBillOfGoods =false;

    /**
     * 撤销上传的订单
     */
    private void EditCancel(int cancle, int upid){
        // Cancels the uploaded order upid on the server. Success is silent and errors are shown.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                .Cancel("" + upid)
                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse response) {
                if (response.code!=0) {//错误
                    String mess = api2 +"OrderUP/Cancel 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess,79831);
                }
            }
        }, activity, true, api2 +"OrderUP/Cancel "));
    }

    /**
     * Tells the user which prerequisite is missing. For purchases and stocktaking that is the
     * store; for transfers it is the outgoing store, then the other store; when those are present
     * it asks for goods.
     */
    private void show(){
        if (inventoryDate!=null){
            int ordertype = inventoryDate.getOrdertype();
            String sguid = inventoryDate.getSguid();
            String clientguid = inventoryDate.getClientguid();
            if (ordertype==2){
                if (ToolString.getInstance().isEmpty(sguid)){
                    ToolDialog.dialogShow(activity,"请选择门店");
                }else {
                    ToolDialog.dialogShow(activity,"请选择商品");
                }
            }else if (ordertype==3){
                if (ToolString.getInstance().isEmpty(sguid)){
                    ToolDialog.dialogShow(activity,"请选择门店");
                }else {
                    ToolDialog.dialogShow(activity,"请选择商品");
                }
                ToolDialog.dialogShow(activity,"请先选择门店");
            }else if (ToolString.getInstance().isEmpty(sguid)){
                ToolDialog.dialogShow(activity,"请选择调出门店");
            }else if (ToolString.getInstance().isEmpty(clientguid)){
                ToolDialog.dialogShow(activity,"请选择调入门店");
            }else {
                ToolDialog.dialogShow(activity,"请选择商品");
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first denied permission is named, in a dialog that sends the user to system
        // settings. When all are granted, the action recorded in permissiontype is tried again.
        if(requestCode == PermissionMUtil.REQUEST_CODE){
            int num=-1;
            for(int i=0;i<permissions.length;i++){
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num=i;
                    break;
                }

            }
            if (num!=-1){
                String permission = permissions[num];
                ToolDialog.dialogShowSet(activity,"为保证你正常使用该功能，请前往系统开启 "+PermissionMUtil.permisstionName(permission)+"   权限");
            }else {//所有权限同意

                switch (permissiontype){
                    case 1:
                       pic();
                        break;
                    case 2:
                        sharepermission();
                        break;
                    case 3:
                        camera();
                        break;
                }
            }

        }
    }

    /**
     * 照相
     */
    private void camera(){

        // Records 3 so that a granted camera permission re-enters here. Item-number mode opens the
        // camera scanner (request 10); label-code mode first saves the order under "order", and
        // the result handler for 70 reads it back from there.
        permissiontype=3;
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bCamera) {
            //扫码
            String saomiao = ToolString.getInstance().valueSaomiao();
            if (saomiao.trim().equals("货号")){
                GoodsAddSufaceViewActivity.start(this, 0,10);
            }else if (saomiao.trim().equals("标签码")){
                ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                GoodsTempCodeSufaceViewActivity.start(this, 1, key,70);
            }
        }else {
            PermissionMUtil.requestMPermission(getActivity(),new String[]{Manifest.permission.CAMERA});
        }
    }

    /**
     * Decides whether another picture may be added. The expiry of the saved service with pstype
     * 103 is converted by stringTime2Long, and values above 7 allow a picture without counting.
     * Otherwise up to 9 pictures are allowed: with 4 saved, 9 - 4 = 5 remain and the picker opens;
     * with 9 or more, the purchase flow for service 103 starts.
     */
    private void add() {
        if (goodsinfo==null){
            goodsinfo=new Goodsinfo();
            goodsinfo.setImagestring("[]");
        }
        String imagestring = goodsinfo.getImagestring();
        if (imagestring==null || imagestring.equals("")){
            imagestring="[]";
        }
        String s = ToolFile.getString(phone + "services");
        List<LoginResponse.ServiceBean> services = ToolGson.getInstance().jsonToList(s, LoginResponse.ServiceBean.class);
        Log.e("------",ToolGson.getInstance().toJson(services));
        int pstype=103;
        for (LoginResponse.ServiceBean ser:services){
            int pstype1 = ser.getPstype();
            if (pstype1==pstype){
                ispic = ToolDateTime.getInstance().stringTime2Long(ser.getExpiredate());
                Log.e("-----",ser.getExpiredate()+"====="+ispic);
            }
        }
        Log.e("-----",ispic+"========");
        if (ispic>7){
            pic();
        }else {
            ArrayList<ImagePic> imagePics_old = ToolGson.getInstance().jsonToList(imagestring,ImagePic.class);
            int size=imagePics_old.size();
            if (size<=9){
                int sizeall=9-size;
                if (sizeall>0){
                    pic();
                }else {//购买
                    PayUtils.getInstance().setActivty((BaseActivity) getActivity());
                    PayUtils.getInstance().pstypeinfo("103");
                }
            }else {
                PayUtils.getInstance().setActivty((BaseActivity) getActivity());
                PayUtils.getInstance().pstypeinfo("103");
            }
        }
    }


    /**
     * Payment result events, handled on the main thread before lower-priority subscribers. Values
     * 4 and 5 are acted on only when the paying activity is ProServiceListActivity, and errCode 2
     * clears that activity and stops. Value 4 shows a progress dialog and reports success 5
     * seconds later; value 5 reports success at once.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RxList event){

        boolean refresh = event.isRefresh();
        if (refresh){
            int value = event.getValue();
            if (value==4 ){//微信
                if (WXpayUtils.getActivty()==null || !(WXpayUtils.getActivty() instanceof ProServiceListActivity)){
                    return;
                }
                if (event.errCode==2){
                    WXpayUtils.setActivty(null);
                    return;
                }
                ((BaseActivity)getActivity()).initProgressDialog("微信支付中...");
                if (tvSave!=null){
                    tvSave.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PayUtils.getInstance().paySuccess();
                        }
                    }, 5000);
                }

            }else if(value==5){//支付宝
                if (AiPayUtils.getInstance().getActivty()==null || !(AiPayUtils.getInstance().getActivty() instanceof ProServiceListActivity)){
                    return;
                }
                if (event.errCode==2){
                    AiPayUtils.getInstance().setActivty(null);
                    return;
                }
                PayUtils.getInstance().payAliSuccess();

            }
        }

    }

    /**
     * Picture uploads need storage, phone state and camera permissions. A missing one triggers a
     * request, and the result handler retries through permissiontype 1.
     */
    private void pic(){
        permissiontype=1;
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bWrite && bPhone && bCamera) {//有权限
            uppic();
        }else {//没有权限

            PermissionMUtil.requestMPermission(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,Manifest.permission.CAMERA});
        }
    }

    /**
     * Sharing needs storage and phone state permissions; permissiontype 2 makes a grant retry the
     * share.
     */
    private void sharepermission(){
        permissiontype=2;
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        if (bWrite && bPhone) {//有权限
            share();
        }else {//没有权限
            PermissionMUtil.requestMPermission(getActivity(),new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE});
        }
    }


    /**
     * Saves a share record holding the order from ToolClear.clearsource as JSON, then shows a
     * share page whose path carries the returned share guid. It needs the messaging client that
     * Constants.wx_api checks for.
     */
    private void share(){
        if (!Constants.wx_api.isWXAppInstalled()) {
            ToolAlert.showShortToast("您还未安装微信客户端。");
            return;
        }
        String uname = ToolFile.getString(phone + "uname");
        ShareSave shareSave=new ShareSave();
        shareSave.setSharetype(2);
        shareSave.setHost(api2);
        shareSave.setSharemobile(phone);
        shareSave.setSharename(uname);
        InventoryDate inventoryDate=ToolClear.clearsource(this.inventoryDate);
        String orderdate = inventoryDate.getOrderdate();
        // Blank or default date and time values, including 0001-01-01T00:00:00, are replaced with
        // the current date.
        if (orderdate==null || orderdate.trim().equals("") || orderdate.equals("0001-01-01T00:00:00")){
            inventoryDate.setOrderdate(ToolDateTime.getInstance().getdate());
        }
        String ordertime = inventoryDate.getOrdertime();
        if (ordertime==null || ordertime.trim().equals("") || ordertime.equals("0001-01-01T00:00:00")){
            inventoryDate.setOrdertime(ToolDateTime.getInstance().getdate());
        }
        if (inventoryDate.getName()==null){
            inventoryDate.setName(uname);
        }
        shareSave.setShareparam(ToolGson.getInstance().toJson(inventoryDate));
        String cguid = ToolFile.getString(phone + "cguid");
        shareSave.setCguid(cguid);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                .save(shareSave)
                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
            @Override
            public void onNext(GlobalResponse<String> response) {
                if (response.code==0) {
                    ToolShare.getInstance().showShareDemo("/pages/orderdetail/orderdetail?shareguid=" +response.data,"「" +appStr+"」"+ HomeInInventory.this.inventoryDate.getClientname() + "的 采购单", "临时分享");
                } else {//错误
                    String mess = api2 +"LoginService/sharesave返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess,79831);
                }
            }
        }, activity, true, api2 +"LoginService/sharesave"));
    }


    /**
     * Prepares the order for a temporary print; each balance is the historical balance minus the
     * owing amount. Without a cached printer list, ToolPrintIp fetches one and delayRunPrint polls
     * until print2 can run; otherwise print2 runs at once.
     */
    private void printOrder() {

        isBillOfGoods=true;
        inventoryDate.setCname(appStr);
        inventoryDate.setOrderbalance(inventoryDate.getHisbalance()-inventoryDate.getOwing());
        inventoryDate.setOrderbalanceshop(inventoryDate.getHisbalanceshop()-inventoryDate.getOwing());
        if (inventoryDate!=null && inventoryDate.getDetails()!=null && inventoryDate.getDetails().size()!=0) {

            String s = ToolFile.getString(phone + "PrintConfigList", "");
            if (s.equals("")){//去请求打印列表
                toolPrintIp=new ToolPrintIp(activity,phone);
                if (mMyHandler!=null){
                    mMyHandler.postDelayed(delayRunPrint, 500);
                }

            }else {
                print2();
            }
        }else {
            ToolDialog.dialogShow(activity,"未添加商品不能临时打印");
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isprint){
            isprint=false;
        }
    }

    /**
     * Asks the server to render the order from ToolClear.clearsource into print templates for
     * every configured printer, then prints the first template locally through the default
     * printer. A default printer whose printercmd is 1 gets nothing sent from here, and an empty
     * template list stops the print.
     */
    private void print2() {
        String printConfigJson = ToolFile.getString(phone + "PrintConfigList", "");
        printConfigList = ToolGson.getInstance().jsonToBean(printConfigJson, PrintConfigList.class);
        if (printConfigList==null){
            printConfigList=new PrintConfigList();
        }

        InventoryDate clearsource = ToolClear.clearsource(inventoryDate);
        if (clearsource.getDetails()==null || clearsource.getDetails().size()==0){
            ToolDialog.dialogShow(activity,"明细数据不能为空");
            return;
        }

        if (!ispay){
            DialogShow mDialogShow = new DialogShow(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000").setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShow customDialog) {
                    customDialog.dismiss();
                }
            });
            mDialogShow.show();
            return;
        }

        List<String> printers=new ArrayList<>();
        // A missing printer list sends an empty list of printer ids.
        List<PrintersBean> list = printConfigList.getPrinters();
        if (list==null){
            list=new ArrayList<>();
        }
        for (PrintersBean printersBean:list){
            printers.add(""+printersBean.getId());
        }

        OrderPrint orderPrint=new OrderPrint();
        orderPrint.setPrintsource("1");
        orderPrint.setPrinters(printers);
        orderPrint.setOrdertype(inventoryDate.getOrdertype());
        orderPrint.setOrderinfo(clearsource);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2())
                .OrderTemp(orderPrint)
                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
            @Override
            public void onNext(GlobalResponse<PrintBack> response) {
                if (response.code==0) {
                    printBack=response.data;

                    DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                    if (defaultprinter!=null){
                        Printconfigstring printerset = defaultprinter.getPrinterset();
                        defaultprinter.getPrintconnect();
                        int printercmd = printerset.getPrintercmd();
                        printerset.getPrintpaper();

                        if (printBack!=null){
                            if (printercmd!=1){
                                if (printBack.getPrintdata().size()==0){
                                    return;
                                }
                                /**
                                 * 后台返回当前要打印的模版数据串
                                 */
                                printSurce = printBack.getPrintdata().get(0);
                                    printt();
                            }
                        }
                    }

                } else {//错误
                    String mess = "Print_V4/ReserveTemp 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess,79831);
                }
            }
        }, activity, true, api2 +"Print_V4/ReserveTemp"));
    }








    /**
     * Connects to the default printer and prints printSurce. Bluetooth needs a non-blank device id
     * and prints on a pool thread; a network printer is opened on a pool thread, and message 0
     * reports the result 200 ms later so MyHandler can print or report failure. Any other setup
     * just closes the progress dialog.
     */
    private void printt() {
                if (printBack.getPrintdata().size() != 0) {
                    activity.initProgressDialog("连接打印机");
                    //设备类型 1 网络打印机`2 蓝牙打印机
                    PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
                    if (printconnect != null && printconnect.getConnecttype() == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {
                        instanceBluePrint = BluePrint.getInstance();
                        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
                                int printercmd = printconfigstring.getPrintercmd();
                                instanceBluePrint.regist(activity, printConfigList.getDefaultprinter().getPrintconnect().getDeviceid(), printercmd);
                                instanceBluePrint.print(printSurce, mMyHandler);
                                isprint = true;
                            }
                        });

                    } else if (printconnect != null && printconnect.getConnecttype() == 1) {
                        if (pos == null) {
                            pos = Pos.newInstance();
                        }
                        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                pos.Open(printConfigList.getDefaultprinter().getPrintconnect().getIpaddress(), 9100);
                                Message message = new Message();
                                message.obj = true;
                                message.what = 0;
                                if (mMyHandler != null) {
                                    mMyHandler.sendMessageDelayed(message, 200);
                                }
                            }
                        });
                    } else {
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }
                    }
                }
    }
    /**
     * 打印
     */
    private void print() {
        // Sends the template over the already open network connection using the default printer's
        // printercmd; nothing happens when no connection exists.
        if (pos != null) {
            Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
            int printercmd = printconfigstring.getPrintercmd();
            pos.showPrint2(printercmd, printSurce, activity, mMyHandler);
            isBillOfGoods = false;

        }
    }



    /**
     * Builds the popup menu, where each GvDate id is the value code() receives. Stocktaking leaves
     * out new order and order date; purchases add import, remark, share and reprice; stocktaking
     * adds remark and stock clearing. The menu gets MyHandler and 70, the message dispatchMessage
     * turns into code().
     */
    private void showOrder() {
        mlist = new ArrayList<GvDate>();
        GvDate gvDate = new GvDate(1, "挂单列表", "icon_stayorder");
        mlist.add(gvDate);
        if (orderType != 3) {
            GvDate gvDate1 = new GvDate(2, "重新开单", "icon_replaceorder");
            mlist.add(gvDate1);
        }
        GvDate gvDate1 = new GvDate(4, inventoryDate != null ?
                inventoryDate.getSalesname() != null ? inventoryDate.getSalesname() : "业务员" : "业务员", "salesman");
        mlist.add(gvDate1);
        String name = "门店";
        if (inventoryDate != null) {
            if (inventoryDate.getSname() != null) {
                name = inventoryDate.getSname();
            }
        }
        GvDate gvDate2 = new GvDate(20, name, "icon_shop2");
        mlist.add(gvDate2);
        if (orderType != 3) {
            GvDate gvDate3 = new GvDate(5, inventoryDate != null ? ToolDateTime.getInstance().amountAndDay(inventoryDate.getOrderdate()) : "单据日期", "order_date");
            mlist.add(gvDate3);
        }
        GvDate gvDate3 = new GvDate(6, "临时打印", "icon_print");
        mlist.add(gvDate3);

        if (orderType == 2) {

            GvDate gvDate4 = new GvDate(25, "单据导入", "icon_stayorder");
            mlist.add(gvDate4);

            GvDate gvDate5 = new GvDate(3, "备注", "icon_remark");
            mlist.add(gvDate5);
            GvDate gvDate6 = new GvDate(7, "临时分享", "icon_share");
            mlist.add(gvDate6);

            GvDate gvDate7 = new GvDate(23, "价格刷新", "icon_storeclear");
            mlist.add(gvDate7);

        } else if (orderType == 3) {
            GvDate gvDate4 = new GvDate(3, "备注", "icon_remark");
            mlist.add(gvDate4);
            GvDate gvDate5 = new GvDate(21, "库存清零", "icon_storeclear");
            mlist.add(gvDate5);
        }
        PopMenuGridView ppMenuView = new PopMenuGridView(activity, mlist, mMyHandler, 70);
        //为popupWindow指定父布局，居中显示
        ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }
    /**
     * Loads the next page unless every row is already shown; isLoading blocks further requests
     * until sourceProduct clears it.
     */
    private void loadMoreData() {
        if (!isComp) {
            isLoading = true;
            loadData();
        }
    }
    private void loadData() {
            // The page number moves forward before the query, so initData2 sees a page above 1 and
            // appends.
            pageNumber++;
            initData2(true, keyword);

    }


    @Override
    public void doBusiness() {
        // toolSql is assigned before init, since init can call syssql.
        toolSql = ToolSql.getInstance();
        init();
    }

    private void init() {
        // Loads what the screen opens with, but only while the cart is empty. An existing order
        // (orderId set) is read from the shared "order" entry: 4, 5 and 11 as is, 18 as a
        // reservation, 9, 16 and 22 through orderInfo. Without an order id, the draft or a new
        // order is set up and a sync starts with step -1.
        if (inventoryDate==null||inventoryDate.getDetails()==null||inventoryDate.getDetails().size()==0) {
            if (orderId != -1) {
                if (getId == 4 || getId == 5 || getId == 11) {
                    if (bundle == null) {
                        bundle = getArguments();
                    }
                    upInfo(null);
                } else if (getId == 9 || getId == 16 || getId == 18 || getId == 22) {
                    if (getId == 18) {
                        ReserveInfo(orderId);
                    } else {
                        orderInfo(orderId);
                    }

                }

            }   else if (orderId == -1) {
                initoff();
                syssql(-1);
            }
        }
    }
    private void scan() {
        // Reads the scanner and sound settings after each sync. A failure sound is prepared when
        // printAddRecede is 1, and scanner mode 1 opens the floating scan service, whose codes go
        // to barcodeAll.
        scan = ToolFile.getInt(phone + "scan", 0);
        isplay = ToolString.getInstance().printAddRecede() == 1 ? true : false;
        if (isplay && mediaPlayerFaile == null) {
            mediaPlayerFaile = MediaPlayer.create(getActivity(), R.raw.fail);
        }
        //扫码枪使用
        if (scan == 1 ) {
            floatService = FloatService.getInstance(getActivity());
            floatService.initLocation(800, 600, new ScanInter() {
                @Override
                public void scanback(String str) {
                    barcodeAll(str);
                }
            });
        }
    }


    /**
     * 扫商品标签码请求
     */

    private void barcodeAll(String etcode) {
        if (etcode.equals("http://weixin.qq.com/r/oUQRCT7EXGMjrXpq9xGz")) {
            savepay();
        } else {
            // Looks up the label code for this order. A missing supplier or lguid is sent as the
            // all-zero guid, and the last flag is true only for purchases. The floating scanner
            // input is cleared on any reply, a null result means the code is unknown, and errors
            // play the failure sound when it is enabled.
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ScanCodeOrder(etcode,
                    inventoryDate.getClientguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getClientguid(),
                    inventoryDate.getLguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getLguid(), orderType + ""
                    , inventoryDate.getSguid(), orderType == 2 ? true : false)
                    .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ScanCodeOrder>>() {
                @Override
                public void onNext(GlobalResponse<ScanCodeOrder> globalResponse) {
                    if (floatService != null) {
                        floatService.clear();
                    }
                    if (globalResponse.code == 0) {
                        scanCodeOrder = globalResponse.data;
                        if (scanCodeOrder == null) {
                            ToolDialog.dialogShow((BaseActivity) getActivity(), "系统中没有该标签码");

                        } else {
                            scanCodeOrder.setCode(etcode);
                            sourceScan();
                        }
                    } else {
                        //播放声音
                        if (isplay) {
                            if (mediaPlayerFaile == null) {
                                mediaPlayerFaile = MediaPlayer.create(getActivity(), R.raw.fail);
                            }
                            mediaPlayerFaile.start();
                        }
                        String mess = api2 + "LBLabel/ScanCodeOrder 返回错误信息 ：" + globalResponse.message
                                + "(" + globalResponse.code + ")";
                        ToolDialog.dialogShow((BaseActivity) getActivity(), globalResponse.code, globalResponse.message, mess, 79831);

                    }
                }
            }, (BaseActivity) getActivity(), false, api2 + "LBLabel/ScanCodeOrder "));
        }
    }

    private void sourceScan() {
        // Starts applying a scan result. It finds the cart line for the scanned product, settles
        // the history price flag and picks either that line's rows or a new empty line before
        // soucreChange fills them.
        type = scanCodeOrder.getPguid();
        if (type != null) {
            position = getPosition();
            //是否启用历史价格
            ishistoryprice = ToolString.getInstance().printPrice() == 1 ? true : false;
            if (position != -1) {
                ishistoryprice = inventoryDate.getDetails().get(position).ishistoryprice();
            }
            if (position == -1) {
                inventoryDateDetail = new InventoryDateDetail();
                inventoryItemDatas2all = new ArrayList<>();
            } else {
                inventoryDateDetail = inventoryDate.getDetails().get(position);
                inventoryItemDatas2all = inventoryDate.getDetails().get(position).getColorsizes();
            }

            soucreChange();

        }
    }

    private void soucreChange() {
        // Builds a color/size row from the scan result and merges it into the cart line. The price
        // is base plus client plus SKU price, scaled by the product rate (0 counts as 100), then
        // by the supplier rebate when that is not 100. Example: 10000 + 0 + 500 = 10500; rate 90
        // gives 9450, and rebate 80 gives 7560.
        if (scanCodeOrder != null) {

            InventoryItemData inventoryItemData = new InventoryItemData();
            inventoryItemData.setCguid(inventoryDate.getCguid());
            inventoryItemData.setSguid(inventoryDate.getSguid());
            inventoryItemData.setOguid(inventoryDate.getOrderid());
            inventoryItemData.setPicurl(scanCodeOrder.getPicurl());
            inventoryItemData.setPguid(scanCodeOrder.getPguid());
            inventoryItemData.setPackagecount(scanCodeOrder.getPackagecount());
            inventoryItemData.setSizename(scanCodeOrder.getSizename());
            inventoryItemData.setSizeguid(scanCodeOrder.getSizeguid());
            inventoryItemData.setColorguid(scanCodeOrder.getColorguid());
            inventoryItemData.setColorname(scanCodeOrder.getColorname());
            inventoryItemData.setOriginstore(scanCodeOrder.getQuantity());

            inventoryItemData.setClientprice(scanCodeOrder.getClientprice());
            // Transfers use the transfer base and SKU prices; every other kind uses the cost
            // prices.
            inventoryItemData.setBaseprice(orderType == 4 ? scanCodeOrder.getTprice() : scanCodeOrder.getCprice());
            inventoryItemData.setSkuprice(orderType == 4 ? scanCodeOrder.getSkutprice() : scanCodeOrder.getSkucprice());
            inventoryItemData.setCprice(scanCodeOrder.getCprice() + scanCodeOrder.getSkucprice());
            price = inventoryItemData.getBaseprice() + inventoryItemData.getClientprice() + inventoryItemData.getSkuprice();

            if (scanCodeOrder.getProductrate() == 0) {
                scanCodeOrder.setProductrate(100);
            }
            double priceAll = price * scanCodeOrder.getProductrate() / 100.0;
            double price2 = ToolString.getInstance().formatYuan(priceAll).doubleValue();
            inventoryItemData.setPrice((long) price2);
            if (rebate != 100) {
                double pricerebate = rebate * priceAll / 100.0;
                double price3 = ToolString.getInstance().formatYuan(pricerebate).doubleValue();
                inventoryItemData.setPrice((long) price3);
            }
            if (inventoryItemData.getColorguid().equals(scanCodeOrder.getColorguid()) && inventoryItemData.getSizeguid().equals(scanCodeOrder.getSizeguid())) {
                inventoryItemData.setCode(scanCodeOrder.getCode());
            }
            // The row starts at zero; addItmenumPie adds the scanned unit afterwards.
            inventoryItemData.setAmount(0);
            inventoryItemData.setQuantity(0);
            inventoryItemData.setGroupcount(0);
            inventoryItemData.setPiececount(0);
            inventoryItemData.setId(0);
            // Stocktaking rows record their difference from stock, so a new row with stock 5
            // starts at 0 - 5 = -5.
            if (orderType == 3) {
                inventoryItemData.setBreakqty(inventoryItemData.getQuantity() - inventoryItemData.getOriginstore());
                inventoryItemData.setIszero(false);
            }
            packagecount = scanCodeOrder.getPackagecount();
            // An existing line gets this row only when its color and size pair is not there yet; a
            // new line is filled from the order and the scan and holds only this row.
            if (position != -1) {
                inventoryDateDetail = inventoryDate.getDetails().get(position);

                inventoryItemDatas2all = inventoryDate.getDetails().get(position).getColorsizes();
                int pos = -1;
                int size = inventoryItemDatas2all.size() ;

                for (int i = 0; i < size; i++) {
                    InventoryItemData inventoryItemDataitem = inventoryItemDatas2all.get(i);
                    //查找相同颜色尺码
                    if (inventoryItemDataitem.getColorguid().equals(scanCodeOrder.getColorguid()) && inventoryItemDataitem.getSizeguid().equals(scanCodeOrder.getSizeguid())) {
                        pos = i;
                    }
                    if (pos != -1) {
                        break;
                    }
                }
                //没有找到填充
                if (pos == -1) {
                    inventoryItemDatas2all.add(inventoryItemData);
                }
                inventoryDateDetail.setColorsizes(inventoryItemDatas2all);
            }   else {
                inventoryDateDetail.setPackagecount(packagecount);
                inventoryDateDetail.setCguid(inventoryDate.getCguid());
                inventoryDateDetail.setSguid(inventoryDate.getSguid());
                inventoryDateDetail.setOguid(inventoryDate.getOrderid());
                inventoryDateDetail.setLguid(inventoryDate.getLguid());
                inventoryDateDetail.setPguid(scanCodeOrder.getPguid());
                inventoryDateDetail.setClientguid(inventoryDate.getClientguid());
                inventoryDateDetail.setItemno(scanCodeOrder.getItemno());
                inventoryDateDetail.setName(scanCodeOrder.getName());
                inventoryDateDetail.setPackagecount(scanCodeOrder.getPackagecount());
                inventoryDateDetail.setSunit(scanCodeOrder.getSunit());
                inventoryDateDetail.setBunit(scanCodeOrder.getBunit());
                inventoryDateDetail.setQuantity(0);
                inventoryDateDetail.setAmount(0);
                inventoryDateDetail.setGroupcount(0);
                inventoryDateDetail.setPiececount(0);
                inventoryDateDetail.setId(0);
                inventoryDateDetail.setPicurl(scanCodeOrder.getPicurl());
                inventoryDateDetail.setRebate(rebate);
                inventoryDateDetail.setPrice(orderType == 4 ? (long) scanCodeOrder.getTprice() : scanCodeOrder.getCprice());
                ArrayList<InventoryItemData> colorSizes2 = new ArrayList<>();
                colorSizes2.add(inventoryItemData);
                inventoryDateDetail.setColorsizes(colorSizes2);
            }
            inventoryDateDetail.setPrice(orderType == 4 ? (long) scanCodeOrder.getTprice() : scanCodeOrder.getCprice());
            // A missing or 空 special note is saved as an empty string.
            if (specialinfo == null || specialinfo.equals("空")) {
                specialinfo = "";
            }
            inventoryDateDetail.setSpecialinfo(specialinfo);
            inventoryItemDatas2all = inventoryDateDetail.getColorsizes();
            showsource();
        }
    }

    private String addItmenumPie(int num) {
        // Adds one scanned unit to the matching color/size row and returns the toast text
        // name/itemno/color/size/quantity. Products sold in packages gain one package, others one
        // piece, and quantity is packages times package size plus pieces: 2 packages of 6 plus 1
        // piece give 13. soucreChange makes sure the row exists, so the search finds it.
        int pos = -1;
        int size = inventoryItemDatas2all.size();
        for (int i = 0; i < size; i++) {
            InventoryItemData inventoryItemDataitem = inventoryItemDatas2all.get(i);
            //查找相同颜色尺码
            if (inventoryItemDataitem.getColorguid().equals(scanCodeOrder.getColorguid()) && inventoryItemDataitem.getSizeguid().equals(scanCodeOrder.getSizeguid())) {
                pos = i;
            }
            if (pos != -1) {
                break;
            }
        }
        String str = "";

        if (inventoryItemDatas2all != null) {
            if (packagecount != 1) {
                int quan = inventoryItemDatas2all.get(pos).getGroupcount() + 1;
                inventoryItemDatas2all.get(pos).setGroupcount(quan);
            } else {
                long quan = inventoryItemDatas2all.get(pos).getPiececount() + 1;
                inventoryItemDatas2all.get(pos).setPiececount(quan);
            }
            inventoryItemDatas2all.get(pos).setQuantity(inventoryItemDatas2all.get(pos).getGroupcount() * packagecount + inventoryItemDatas2all.get(pos).getPiececount());
            // Stocktaking refreshes the difference from stock after each unit.
            if (orderType == 3) {
                inventoryItemDatas2all.get(pos).setBreakqty(inventoryItemDatas2all.get(pos).getQuantity() - inventoryItemDatas2all.get(pos).getOriginstore());
            }
            //名称/货号/颜色/尺码/数量
            str =
                    inventoryDateDetail.getName() +
                            "/" + inventoryDateDetail.getItemno() +
                            "/" + inventoryItemDatas2all.get(pos).getColorname() +
                            "/" + inventoryItemDatas2all.get(pos).getSizename() +
                            "/" + inventoryItemDatas2all.get(pos).getQuantity();
        }
        return str;
    }

    /**
     * 加载数据
     */
    private void showsource(){
        // Shows the scan toast, then moves the scanned line to the top of the cart by removing it
        // from its old position and inserting it first. Totals are recomputed, the order is saved
        // under "order" and the cart is redrawn.
        if(toast!=null){
            toast.cancel();
        }
        String str = addItmenumPie(1);
        toast = MyToast.makeTextAnim(getActivity(), str, 200, R.style.anim_view);
        toast.show();
        inventoryDateDetail.setColorsizes(inventoryItemDatas2all);
        inventoryDateDetail.setIshistoryprice(ishistoryprice);

        position = getPosition();
        if(position!=-1){
            inventoryDate.getDetails().remove(position);
        }
        if(inventoryDate.getDetails()==null){
            ArrayList<InventoryDateDetail> details = new ArrayList<>();
            details.add(inventoryDateDetail);
            inventoryDate.setDetails(details);
        }else {
            inventoryDate.getDetails().add(0,inventoryDateDetail);
        }

        allNum();
        //加入本地文件
        ToolFile.putString(phone+"order", ToolGson.getInstance().toJson(inventoryDate));
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        Log.e("-------------",inventoryDate.toString());
        adapter.clear();
        adapter.updateListView(details);
    }

    /**
     * 返回商品一在商品列表中的位置，如果没有返回-1
     */
    private int getPosition(){
        // Compares each line's pguid with type, the scanned product guid, and returns the first
        // match.
        if(inventoryDate.getDetails()==null|| inventoryDate.getDetails().size()==0){
            return  -1;
        }else {
            for (int i = 0; i< inventoryDate.getDetails().size();i++){
                    if(inventoryDate.getDetails().get(i).getPguid()!=null&&type!=null&&inventoryDate.getDetails().get(i).getPguid().equals(type)){
                        return  i;
                    }
                }
            return  -1;
        }
    }

    /**
     * 初始化订单并启动扫描
     */
    private void initoff() {
        // A blank draft starts a new order from the arguments; otherwise the draft is restored,
        // and a draft linked to a reservation puts the adapter in mode 1. The scanner is set up
        // either way.
        ToolString.getInstance().init();
        Log.e("-------------savefile",savefile);
        if (savefile.trim().equals("")) {//有无自动保存的订单
            initsource();
        } else {
            inventoryDate = ToolGson.getInstance().jsonToBean(savefile, InventoryDate.class);
            String reserveguid = inventoryDate.getReserveguid();
            if (!ToolString.getInstance().isEmpty(reserveguid)&&adapter!=null) {
                adapter.setGetId(1);
            }
            source(inventoryDate);
        }
        scan();
    }

    /**
     * 预定单信息
     */
    private void ReserveInfo(int orderid) {
        // Turns a reservation into a new purchase order. The original is saved under "reserinfo",
        // the reservation id is kept in reserveguid, and ids, payments, totals and every quantity
        // are reset. Remarks are joined with four spaces after each, so a and b become "a    b
        // ".
        inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone+"order"), InventoryDate.class);
        ToolFile.putString(phone+"order", "");
        InventoryDate inventoryDateReserveInfo = BeanCloneUtil.getInstance().cloneTo(inventoryDate);
        ToolFile.putString(phone+"reserinfo", ToolGson.getInstance().toJson(inventoryDateReserveInfo));
        if (inventoryDate != null) {
            inventoryDate.setExpress(null);//发货
            inventoryDate.setReserveguid(inventoryDate.getOrderid());//预定单ID
            inventoryDate.setOrderdate(null);//日期
            inventoryDate.setRemark("");
            String remark = "";
            //备注
            ArrayList<OrderRemark> remarks = inventoryDate.getRemarks();
            if (remarks != null) {
                for (OrderRemark orderRemark : remarks) {
                    remark += orderRemark.getRemark() + "    ";
                }
            }
            inventoryDate.setUpid(0);//升舱订单ID
            inventoryDate.setRemark(remark);
            inventoryDate.setConsumptionamount(0l);//消费实付金额
            inventoryDate.setConsumptionintegral(0l);//消费实付积分
            inventoryDate.setOrderno(null);//编号
            inventoryDate.setOrderid(null);//标识
            inventoryDate.setId(0);//服务器流水号
            inventoryDate.setOwing(0l);//挂账
            inventoryDate.setPayamount(0l);//实付金额
            inventoryDate.setPays(null);//支付方式
            inventoryDate.setSmallamount(0l);//抹零
            inventoryDate.setSalesname(null);//销售员
            inventoryDate.setSalemobile(null);//销售员手机号
            inventoryDate.setRemarks(null);//备注
            orderType = 2;//订单类型
            inventoryDate.setOrdertype(2);
            inventoryDate.setActamount(0l);//合计金额 没折扣
            inventoryDate.setTotalamount(0l);//合计金额
            inventoryDate.setTotalquantity(0l);//合计数量
            int size = inventoryDate.getDetails().size();
            for (int i = 0; i < size; i++) {
                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                InventoryDateDetail inventoryDateDetail = details.get(i);
                inventoryDateDetail.setQuantity(0l);
                inventoryDateDetail.setPiececount(0);
                inventoryDateDetail.setGroupcount(0);
                inventoryDateDetail.setAmount(0l);

                ArrayList<InventoryItemData> colorsizes = details.get(i).getColorsizes();
                int size2 = 0;
                if (colorsizes != null && colorsizes.size() != 0) {
                    size2 = colorsizes.size();
                }
                for (int j = 0; j < size2; j++) {
                    InventoryItemData inventoryItemData = colorsizes.get(j);
                    inventoryItemData.setQuantity(0l);
                    inventoryItemData.setPiececount(0l);
                    inventoryItemData.setGroupcount(0);
                    inventoryItemData.setAmount(0l);
                }
            }
            source(inventoryDate);
        }
    }

    private void syssql(int getId){
        sqslId = getId;
        // Sync runs only when the previous one has completed. getId selects the follow-up step: 0
        // rescans after 100 ms, -1 polls with delayRunSql after 500 ms, and any other value posts
        // it immediately. While a sync is running, delayRunSql waits for it and then takes the step.
        if(toolSql.isComplete()){
            // Starts the sync; its end is seen only through toolSql.isComplete() in delayRunSql.
            toolSql.sql(1, (BaseActivity) getActivity());

            if (getId == 0) {
                mMyHandler.postDelayed(new Runnable() {
                    public void run() {
                        scan();
                    }
                },100);
            } else if (getId == -1) {
                mMyHandler.postDelayed(delayRunSql, 500);
            } else {
                mMyHandler.post(delayRunSql);
            }
        } else {
            mMyHandler.postDelayed(delayRunSql, 500);
        }
    }
    /**
     * 强制启动自动弹出软键盘
     */
    private void forceOpenSoftKeyboardCustomer() {
            // Opens the supplier search panel with an empty field and the keyboard; clearing
            // immgoods marks the supplier field as the keyboard owner.
            rl_spplier.setVisibility(View.VISIBLE);
            ll_detail.setVisibility(View.GONE);
            rl_show.setVisibility(View.GONE);
            tvCustomer.setText("");
            tvCustomer.requestFocus();
            tvCustomer.setFocusable(true);
            immgoods = null;
            immcustomer = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            immcustomer.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 强制启动自动弹出软键盘
     */
    private void forceOpenSoftKeyboard() {
             // Without a pending product the goods search opens. With one and a store chosen, the
             // add-goods screen opens; with one and no store, nothing happens.
             if(pguid==null){
                 goodskeyboard("");
             }else if(pguid!=null&&inventoryDate!=null&&!ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                 size = adapter.getGroupCount();
                 guid = pguid;
                 startAddGoods();
             }
    }



    /**
     * 新增一个订单准备
     */
    private void initObject() {
        // An unset order kind falls back to purchase.
        if (orderType == 0) {
            orderType = 2;
        }
        inventoryDate = new InventoryDate();
        inventoryDate.setSalesname(uname);//加入销售员信息
        inventoryDate.setSalemobile(phone);//销售员手机号

        inventoryDate.setOrderid(null);//设置订单ID
        inventoryDate.setRebate(100);
        inventoryDate.setCguid(cguid);
        inventoryDate.setOrdertype(orderType);
        // The order's line list is the cart adapter's own list, so the cart and the order share
        // their lines.
        inventoryDate.setDetails(adapter.getT());//明细

        if (orderType == 3) {//部分盘点
            inventoryDate.setChecktype(2);
            inventoryDate.setClientname("部分盘点");
        } else {
            inventoryDate.setChecktype(0);

        }
        if (!sguid.equals("00000000-0000-0000-0000-000000000000")) {
            inventoryDate.setSname(sname);
            inventoryDate.setSguid(sguid);
        }
    }

    /**
     * 从选择客户页面:初始化数据
     */
    private void initsource() {
        // Fills a new order from the arguments. The supplier from name, lguid, rebate and balance
        // is used unless this is a purchase with no supplier guid, and a missing rebate argument
        // gives 0. Stocktaking with a pguid argument opens that product's add-goods screen
        // directly.
        initObject();
       if(bundle==null){
           bundle = getArguments();
       }
        String clientName = bundle.getString("name");
        String lguid = bundle.getString("lguid");
        rebate = bundle.getInt("rebate");
        long balance = bundle.getLong("balance");
        if(clientguid==null&&orderType==2){
         gone();
        }else {
            pguid = null;
            tvCustomer.setText(clientName);//customer.name
            inventoryDate.setHisbalance(balance);
            inventoryDate.setLguid(lguid);
            inventoryDate.setClientrebate(rebate);
            inventoryDate.setClientguid(clientguid);
            inventoryDate.setClientname(clientName);
            gone();
        }

         if(orderType == 3){//部分盘点
             pguid = bundle.getString("pguid");
             if(pguid!=null&&!pguid.equals("")){
                     startAddGoods();
             }
         }
    }

    /**
     * 获取默认供货商信息
     */
    private void getDefaultSupplier() {

        if (ToolString.getInstance().getBuddy() == 1) {
            Customer data = ToolString.getInstance().getDefaultSupplier();
            if (data != null) {
                tvCustomerShow.setText(data.getName());//customer.name
                inventoryDate.setHisbalance(data.getBalance());
                inventoryDate.setLguid(data.getLguid());
                rebate =data.getRebate();
                clientguid = data.getGuid();
                inventoryDate.setClientrebate(data.getRebate());
                inventoryDate.setClientguid(clientguid);
                inventoryDate.setClientname(data.getName());
                Log.e("-------------pguid",(pguid==null)+"");
            }
        }
        gone();
    }

    private void orderInfo(int orderid) {
        // Prepares a saved order read from "order" for reuse: mode 9 copies it, mode 16 edits it
        // as a purchase, and other modes drop the reservation link. Ids, payments, salesperson and
        // delivery data are always reset.
        inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone+"order"), InventoryDate.class);
        ToolFile.putString(phone+"order", "");
        if (inventoryDate != null) {
            inventoryDate.setExpress(null);
             inventoryDate.setChecktype(0);
            if(getId==9){//单据复制
                inventoryDate.setReserveguid(null);//预定单guid
                ordertype2 = inventoryDate.getOrdertype();
                inventoryDate.setRemark("");//备注
                inventoryDate.setEditlguid(null);
                // Copy rule by source type modulo 5: 6 % 5 = 1 is treated as type 1, whose prices
                // are cleared below, and a remainder of 2 clears the order date.
                if(ordertype2 % 5 == 1){
                       ordertype2= 1;
                }else if(ordertype2 % 5 == 2){
                    inventoryDate.setOrderdate(null);//日期
                }
            }else if(getId==16){//编辑
                orderType = 2;
                inventoryDate.setOrdertype(2);//订单类型
                inventoryDate.setRemark("");//备注
                // Editing keeps the original order id in editlguid, which blocks pending saves and
                // triggers an unlock on exit.
                inventoryDate.setEditlguid(inventoryDate.getOrderid());
            }else {
                inventoryDate.setReserveguid(null);//预定单guid
            }
            inventoryDate.setUpid(0);//升舱订单ID
            inventoryDate.setConsumptionamount(0l);//消费实付金额
            inventoryDate.setConsumptionintegral(0l);//消费实付积分
            inventoryDate.setDepositinfo(null);
            inventoryDate.setRemarks(null);//备注
            inventoryDate.setDelivers(null);//发货
            inventoryDate.setOrderno(null);
            inventoryDate.setOrderid(null);//订单ID
            inventoryDate.setId(0);//服务器流水号
            inventoryDate.setOwing(0l);//挂账
            inventoryDate.setPayamount(0l);//实付金额
            inventoryDate.setPays(null);//支付方式
            inventoryDate.setSmallamount(0l);//抹零
            inventoryDate.setSalesname(null);//销售员
            inventoryDate.setSalemobile(null);//销售员手机号

            inventoryDate.setOrdertype(orderType);
          if(getId==9){//单据复制
              // A copy drops the supplier and discounts; for a type 1 source every price and
              // amount becomes 0, and special notes are always cleared.
              inventoryDate.setClientguid("00000000-0000-0000-0000-000000000000");
              inventoryDate.setLguid("00000000-0000-0000-0000-000000000000");
              inventoryDate.setHisbalance(0l);
              clientguid = null;
              inventoryDate.setClientname("");
              inventoryDate.setClientrebate(100);//客户折扣
              inventoryDate.setRebate(100);//返点
              inventoryDate.setActamount(inventoryDate.getTotalamount());//合计金额 没折扣
              if(ordertype2 == 1){
                  inventoryDate.setTotalamount(0l);//合计金额
                  int size = inventoryDate.getDetails().size();
                  for(int i = 0;i<size;i++){
                      inventoryDate.getDetails().get(i).setAmount(0l);
                      inventoryDate.getDetails().get(i).setRebate(100);
                      inventoryDate.getDetails().get(i).setClientguid("00000000-0000-0000-0000-000000000000");
                      inventoryDate.getDetails().get(i).setLguid("00000000-0000-0000-0000-000000000000");
                      int size2 = inventoryDate.getDetails().get(i).getColorsizes().size();
                      for(int j = 0;j<size2;j++){
                          inventoryDate.getDetails().get(i).getColorsizes().get(j).setPrice(0l);
                          inventoryDate.getDetails().get(i).getColorsizes().get(j).setAmount(0l);
                      }
                  }
              }
              int size = inventoryDate.getDetails().size();
              for(int i = 0;i<size;i++){
                  inventoryDate.getDetails().get(i).setSpecialinfo("");
              }
              source(inventoryDate);
          }else {
              // An order linked to a reservation first fetches the reservation's progress (type 0)
              // before being shown.
              String reserveguid = inventoryDate.getReserveguid();
              if (!ToolString.getInstance().isEmpty(reserveguid)) {
                  adapter.setGetId(1);
                  ReserveInfoGet(reserveguid,0);
              }
              source(inventoryDate);
          }
        }
    }

        /**
         * 修改订单
         **/
        private void upInfo (Intent data){
            // Reads the order left under "order" by the opening screen and clears that entry, so
            // it is not read twice.
            inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone+"order"), InventoryDate.class);
            ToolFile.putString(phone+"order", "");
            if (inventoryDate != null) {
                check();
                source(inventoryDate);
            }
        }

        /**
         * 重新检查预定单情况
         */
        private void check () {
            // Only purchases linked to a reservation refresh progress, and the adapter is switched
            // to mode 1 first.
            String reserveguid = inventoryDate.getReserveguid();
            if (orderType == 2 && !ToolString.getInstance().isEmpty(reserveguid)) {
                adapter.setGetId(1);
                ReserveInfoGet(reserveguid, 1);
            }
        }

        /**
         * 预定单信息
         */
        private void ReserveInfoGet (String reserveguid,int type){
            // Merges reservation progress into the cart, matching by product and then by color and
            // size. Type 0 frees this order's own quantities: reserved 10, finished 6 and this
            // order 4 give finished 2 and unfinished 8, written to both lists. Type 1 copies the
            // server's finished and unfinished counts. The updated reservation is saved under
            // "reserinfo".
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ReserveInfo(reserveguid).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                @Override
                public void onNext(GlobalResponse<InventoryDate> response) {
                    if (response.code == 0) {
                        InventoryDate inventoryDateReserveInfo = response.data;
                        ArrayList<InventoryDateDetail> detailsRes = inventoryDateReserveInfo.getDetails();
                        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                        int size = details.size();
                        int sizedetail = detailsRes.size();

                        for (int k = 0; k < size; k++) {
                            for (int i = 0; i < sizedetail; i++) {
                                InventoryDateDetail inventoryDateDetail = detailsRes.get(i);
                                InventoryDateDetail inventoryDateDetail1 = details.get(k);
                                if (inventoryDateDetail.getPguid().equals(inventoryDateDetail1.getPguid())) {
                                    long finishquantity = detailsRes.get(i).getFinishquantity();
                                    long unfinishquantity = detailsRes.get(i).getUnfinishquantity();

                                    long quantityall = detailsRes.get(i).getQuantity();
                                    long quantity = details.get(k).getQuantity();
                                    if (type == 0) {
                                        detailsRes.get(i).setFinishquantity(finishquantity - quantity);
                                        detailsRes.get(i).setUnfinishquantity(quantityall - finishquantity + quantity);
                                        details.get(k).setFinishquantity(finishquantity - quantity);
                                        details.get(k).setUnfinishquantity(quantityall - finishquantity + quantity);

                                    } else {
                                        details.get(k).setFinishquantity(finishquantity);
                                        details.get(k).setUnfinishquantity(unfinishquantity);
                                    }
                                    ArrayList<InventoryItemData> colorsizes = detailsRes.get(i).getColorsizes();
                                    ArrayList<InventoryItemData> colorsizes1 = details.get(k).getColorsizes();
                                    int colorsizes1detail = colorsizes1.size();
                                    int size2 = colorsizes.size();
                                    for (int m = 0; m < colorsizes1detail; m++) {
                                        for (int j = 0; j < size2; j++) {
                                            InventoryItemData inventoryItemData = colorsizes.get(j);
                                            if (inventoryItemData.getSizeguid().equals(colorsizes1.get(m).getSizeguid()) && inventoryItemData.getColorguid().equals(colorsizes1.get(m).getColorguid())) {
                                                long finishquantity2 = inventoryItemData.getFinishquantity();
                                                long unfinishquantity2 = inventoryItemData.getUnfinishquantity();
                                                long quantityall2 = inventoryItemData.getQuantity();
                                                long quantity2 = colorsizes1.get(m).getQuantity();

                                                if (type == 0) {
                                                    colorsizes.get(j).setFinishquantity(finishquantity2 - quantity2);
                                                    colorsizes.get(j).setUnfinishquantity(quantityall2 - finishquantity2 + quantity2);
                                                    colorsizes1.get(m).setFinishquantity(finishquantity2 - quantity2);
                                                    colorsizes1.get(m).setUnfinishquantity(quantityall2 - finishquantity2 + quantity2);

                                                } else {
                                                    colorsizes1.get(m).setFinishquantity(finishquantity2);
                                                    colorsizes1.get(m).setUnfinishquantity(unfinishquantity2);
                                                }
                                            }
                                        }
                                    }
                                    detailsRes.get(i).setColorsizes(colorsizes);
                                    details.get(k).setColorsizes(colorsizes1);
                                }
                            }
                        }
                        adapter.updateListView(details);
                        inventoryDate.setDetails(details);
                        inventoryDateReserveInfo.setDetails(detailsRes);
                        ToolFile.putString(phone+"reserinfo", ToolGson.getInstance().toJson(inventoryDateReserveInfo));
                    } else {
                        String mess = api2 + "order/ReserveInfo 返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, api2 + "order/ReserveInfo"));
        }

    /**
     * Shows a loaded order: client fields by kind, the cart and a summary line. It then resets
     * orderId, closes the panels, syncs unless an import is in progress, recounts and saves the
     * order as the draft.
     */
    private void source(InventoryDate order) {
        tv_pack.setText(order.getClientname());
        clientguid = order.getClientguid();
        sguid = order.getSguid();
        // Stocktaking has no client and is labelled 部分盘点; a transfer's client guid is the other
        // store, moved into toguid.
        if (order.getOrdertype() == 3) {
            clientguid = null;
            order.setChecktype(2);
            order.setClientname("部分盘点");
        } else if (order.getOrdertype() == 4) {
            toguid = clientguid;
            clientguid = null;
            tvCustomerShow.setText(order.getClientname());
        } else {
            tvCustomerShow.setText(order.getClientname());
        }

        ArrayList<InventoryDateDetail> list = order.getDetails();
        adapter.updateListView(list);
        int pagesize = 0;
        int pagesize2 = 0;
        // Starts at the number of detail groups and drops by one for each group of the default
        // product. Example: 3 groups, one of them default, with counts (2,5) and (1,4) on
        // the others gives "2款 3<pack> 9<unit>".
        int size = list.size();
        GoodDefaultSave good = ToolString.getInstance().getGoodDefaultSave();
        for (InventoryDateDetail detail : list) {
            ArrayList<InventoryItemData> li = detail.getColorsizes();
            for (InventoryItemData data : li) {
                if (good != null && good.getPguid().equals(data.getPguid())) {
                    //过滤默认商品
                    pagesize += 0;
                    if (data == li.get(0)) size--;
                } else {
                    pagesize += data.getGroupcount();
                    pagesize2 += data.getPiececount();
                }
            }
        }
        String title = size + "款 " + pagesize + packageUnit + " " + pagesize2 + productUnit +
                " 共：" + order.getTotalquantity() + productUnit + "金额：" +
                ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstion2Show(orderType, product_costprice, (double) order.getTotalamount() / 1000), 3);
        tv_pack.setText(title);
        orderId = -1;
        gone();
        // An import skips the sync, and the scanner setup that follows it, once, then clears the
        // import id.
        if (orderinputid == -1) {
            syssql(0);
        } else {
            orderinputid = -1;
        }
        allNum();
        ToolFile.putString(getKey(), ToolGson.getInstance().toJson(order));
    }

    /**
     * 获取对应业务的默认key
     *
     * @return
     */
    private String getKey() {
        // Also sets orderType and hides the owing button outside purchase mode. Mode 22, and any
        // mode not listed, keeps the key and type set earlier.
        if (getId == 1 || getId == 4 || getId == 7 || getId == 9 || getId == 16 || getId == 18) {
            //入库
            orderType = 2;
            key = phone + "RK";
        } else {
            tv_save_owing.setVisibility(View.GONE);
            if (getId == 5) {
                //盘点
                orderType = 3;
                key = phone + "PD";
            } else if (getId == 10 || getId == 11) {
                //调库--调入或者调出
                orderType = 4;
                key = phone + "DC";
            }
        }
        return key;
    }


    /**
     * Hands the order to the add-goods screen through the "order" entry, with every cart group
     * collapsed. pguid is consumed: it is cleared so the same product is not reopened by a later
     * step.
     */
    private void startAddGoods() {
        closeKeyboard();
        if (inventoryDate == null) {
            initsource();
        }
        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));//保存起来
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            lvShow.collapseGroup(i);
        }
        AddGoodsInInventoryActivitiy.start(this, pguid);
        pguid = null;
    }

    private void closeKeyboard() {
        // Hides the keyboard for the goods field when immcustomer is null and for the supplier
        // field when immgoods is null; with both null, both are hidden.
        if (immcustomer == null) {
            closemkeyboard(cet_add_goods);
        }
        if (immgoods == null) {
            closemkeyboard(tvCustomer);
        }

    }

    private void goodskeyboard(String view) {
        rl_spplier.setVisibility(View.GONE);
        ll_detail.setVisibility(View.GONE);
        rl_show.setVisibility(View.VISIBLE);
        cet_add_goods.setText("");
        cet_add_goods.requestFocus();
        cet_add_goods.setFocusable(true);
        immcustomer = null;
        immgoods = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        immgoods.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void closemkeyboard(EditText cet_search) {
        // Does nothing when the field is gone, the fragment is detached or the field has no window
        // yet.
        if (cet_search == null || getActivity() == null) {
            return;
        }
        FragmentActivity fragmentActivity = getActivity();
        InputMethodManager mInputMethodManager = (InputMethodManager) fragmentActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (cet_search.getWindowToken() != null) {
            mInputMethodManager.hideSoftInputFromWindow(cet_search.getWindowToken(), 0);
        }
    }

    @Override
    public void onDelClick(final int position) {
        closeKeyboard();
        closedelayRun();
        if (adapter != null && adapter.getGroupCount() > position) {
            DialogShowCancle mDialogShow = new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("确定删除[" + adapter.getT().get(position).getName() + "/" + adapter.getT().get(position).getItemno() + "]?").
                    setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                            ArrayList<InventoryDateDetail> list = adapter.getT();
                            inventoryDate.setUnfinishquantity(inventoryDate.getUnfinishquantity() - list.get(position).getUnfinishquantity());
                            list.remove(position);
                            inventoryDate.setDetails(list);
                            allNum();
                            adapter.updateListView(list);
                        }
                    })
                    .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                        }
                    });
            mDialogShow.show();
        }
    }

    @Override
    public void onViewChidenClick(final int position, final int child) {
        closeKeyboard();
        closedelayRun();
        if (adapter != null && adapter.getGroupCount() > position && adapter.getT().get(position).getColorsizes() != null
                && child < adapter.getT().get(position).getColorsizes().size()) {
            DialogShowCancle mDialogShow = new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            String info = "确定删除[" + adapter.getT().get(position).getName() + "/" + adapter.getT().get(position).getItemno() + "/" +
                    adapter.getT().get(position).getColorsizes().get(child).getColorname() + "/" +
                    adapter.getT().get(position).getColorsizes().get(child).getSizename() + "]?";
            mDialogShow.setTitleText(info).
                    setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                            ArrayList<InventoryDateDetail> list = adapter.getT();
                            list.get(position).setAmount(list.get(position).getAmount() - list.get(position).getColorsizes().get(child).getAmount());
                            list.get(position).setQuantity(list.get(position).getQuantity() - list.get(position).getColorsizes().get(child).getQuantity());
                            list.get(position).getColorsizes().remove(child);
                            if (list.get(position).getColorsizes() == null || list.get(position).getColorsizes().size() == 0) {
                                list.remove(position);
                            }
                            inventoryDate.setDetails(list);
                            allNum();
                            adapter.updateListView(list);
                        }
                    })
                    .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                        }
                    });
            mDialogShow.show();
        }
    }


    @Override
    public void onGroupExpand(int groupPosition) {
        if (adapter != null && adapter.getGroupCount() > groupPosition) {
            int count = lvShow.getExpandableListAdapter().getGroupCount();
            closeKeyboard();
            closedelayRun();
            ArrayList<InventoryDateDetail> lists = adapter.getT();
            for (int j = 0; j < count; j++) {
                if (j != groupPosition) {
                    lvShow.collapseGroup(j);
                    lists.get(j).flag = false;
                }
            }
            adapter.updateListView2(lists);
        }
    }

    @Override
    public void onViewClick(int position) {
        closeKeyboard();
        closedelayRun();
        if (adapter != null && adapter.getGroupCount() > position) {
            final ArrayList<InventoryDateDetail> lists = adapter.getT();
            guid = lists.get(position).getPguid();
            lists.get(position).setFlag(false);
            adapter.setCurrentposition(position);
            quantity = lists.get(position).getQuantity();
            size = adapter.getGroupCount();
            if (inventoryDate == null || ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                show();
            } else {
                pguid = guid;
                startAddGoods();
            }
        }
    }

    /**
     * 保存提示
     */
    public void back() {
        // Leaving with an empty cart exits at once through message 2.
        if (inventoryDate == null || inventoryDate.getDetails() == null || inventoryDate.getDetails().size() <= 0) {
            mMyHandler.sendEmptyMessage(2);
            return;
        }
        String sguids = inventoryDate.getSguid();
        inventoryDate.getClientguid();
        ArrayList<InventoryDateDetail> list = inventoryDate.getDetails();
        if (orderType == 3) {
            if (!ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                if (list == null || list.size() == 0) {
                    mMyHandler.sendEmptyMessage(2);
                    return;
                }
                // Confirm (挂单) saves the order as pending. The other button (退出) exits when the
                // order matches the "order2" copy; otherwise an order that is not yet uploaded is
                // auto-saved as pending first.
                DialogShowCancle mDialogShow1 = new DialogShowCancle(activity);
                mDialogShow1.setCanceledOnTouchOutside(true);
                mDialogShow1.setTitleText("单据尚未保存，是否退出?", "挂单", " 退出");
                mDialogShow1.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        String orderjson = ToolFile.getString(phone + "order2");
                        if (orderjson.equals(ToolGson.getInstance().toJson(inventoryDate))) {
                            //单据未更改
                            mMyHandler.sendEmptyMessage(2);
                        } else {
                            if (inventoryDate.getUpid() == 0) {
                                inventoryDate.setIsauto(true);
                                orderUpSave(1);
                            } else {
                                mMyHandler.sendEmptyMessage(2);
                            }
                        }
                    }
                })
                        .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowCancle customDialog) {
                                customDialog.dismiss();
                                inventoryDate.setIsauto(false);
                                orderUpSave(1);
                            }
                        }).setmCancerImageClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                    }
                })
                        .setshow(true);
                mDialogShow1.show();
            } else {
                show();
            }
        } else {
            if (!ToolString.getInstance().isEmpty(sguids)) {
                if (list == null || list.size() == 0) {
                    mMyHandler.sendEmptyMessage(2);
                    return;
                }

                // Same choices for purchases and transfers, except that transfers, and purchases
                // being edited, exit without saving.
                DialogShowCancle mDialogShow1 = new DialogShowCancle(activity);
                mDialogShow1.setCanceledOnTouchOutside(true);
                mDialogShow1.setTitleText("单据尚未保存，是否退出?", "挂单", " 退出");
                mDialogShow1.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        if (orderType != 4) {
                            String orderjson = ToolFile.getString(phone + "order2");
                            if (orderjson.equals(ToolGson.getInstance().toJson(inventoryDate))) {
                                //单据未更改
                                mMyHandler.sendEmptyMessage(2);
                            } else {
                                String editlguid = inventoryDate.getEditlguid();
                                if (!ToolString.getInstance().isEmpty(editlguid) && orderType == 2) {
                                    mMyHandler.sendEmptyMessage(2);
                                } else {
                                    if (inventoryDate.getUpid() == 0) {
                                        inventoryDate.setIsauto(true);
                                        orderUpSave(1);
                                    } else {
                                        mMyHandler.sendEmptyMessage(2);
                                    }
                                }
                            }

                        } else {
                            mMyHandler.sendEmptyMessage(2);
                        }
                    }
                })
                        .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowCancle customDialog) {
                                customDialog.dismiss();
                                inventoryDate.setIsauto(false);
                                orderUpSave(1);
                            }
                        }).setmCancerImageClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                    }
                })
                        .setshow(true);
                mDialogShow1.show();
            } else {
                show();
            }
        }
    }

    /**
     * Saves the order as pending on the server. Stocktaking uses the store name as client name,
     * and purchases being edited are refused. On success, a purchase started from the pending
     * button (flag 0) restarts with a blank order; every other case resets upid and exits through
     * message 2.
     */
    private void orderUpSave(final int flag) {
        if (inventoryDate.getOrdertype() == 3) {
            inventoryDate.setClientname(inventoryDate.getSname());
        }
        inventoryDate.setName(null);
        inventoryDate.setMobile(null);

        String editlguid = inventoryDate.getEditlguid();
        if (orderType == 2 && !ToolString.getInstance().isEmpty(editlguid)) {
            ToolDialog.dialogShow(activity, "修改单据不能挂单");
            return;
        }
        RetrofitManager.getInstance().toSubscribe
                (RetrofitManager.getInstance().getApiService(api2)
                                .Save(inventoryDate)
                                .map(new HttpResultFuncAll<GlobalResponse>())
                        , new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {

                            @Override
                            public void onNext(GlobalResponse entity) {
                                if (entity.code == 0) {
                                    if (!refresh) {
                                        refresh = true;
                                    }
                                    if (orderType == 2 && flag != 1) {
                                        restartOrder();
                                    } else {
                                        inventoryDate.setConsumptionamount(0L);
                                        inventoryDate.setConsumptionintegral(0L);
                                        inventoryDate.setUpid(0);
                                        mMyHandler.sendEmptyMessage(2);
                                    }

                                } else {
                                    String mess = api2 + "OrderUp/save_v1 " + "返回错误：" + entity.message + "(" + entity.code + ")";
                                    ToolDialog.dialogShow(activity, entity.code, entity.message, mess, 79831);
                                }
                            }
                        }, activity, true, api2 + "OrderUp/save_v1 "));
    }

    public void gone() {
        // Hides both search panels, shows the cart and closes the keyboard.
        closeKeyboard();
        rl_spplier.setVisibility(View.GONE);
        ll_detail.setVisibility(View.VISIBLE);
        rl_show.setVisibility(View.GONE);
        if (mMyHandler != null) {
            mMyHandler.sendEmptyMessageDelayed(200, 50);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key 52 is forwarded to the scanner service and any error is ignored. Back on key down
        // closes the keyboard, cancels searches and runs back().
        if (event.getKeyCode() == 52) {
            try {
                if (scanInterface != null) {
                    scanInterface.sendKeyEvent(event);
                }
            } catch (Exception e) {

            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeKeyboard();
            closedelayRun();
            back();
        }
        // Back and the scanner's key are reported as handled; the host activity applies its own
        // default for the rest.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == 52;
    }

    private void uppic() {
        // Offers three picture sources: the gallery (request 144), the camera writing to a fixed
        // file (request 44) and a multi-picker allowing up to 9 items (request 244).
        DialogAddPic mDialogAddPic = new DialogAddPic(activity, true);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic.setTitleText("选择要上传的照片").
                setChooseAlbumClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 144);
                        customDialog.dismissWithAnimation();
                    }
                })
                .setTakePicClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        customDialog.dismissWithAnimation();
                        imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename.jpg";
                        File file = new File(imageFilePath);
                        Uri fileUri;
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // From Android 6 the camera gets a FileProvider content URI with read
                        // permission; older versions get a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String authority = activity.getPackageName() + ".fileprovider";
                            fileUri = FileProvider.getUriForFile(activity, authority, file);
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            fileUri = Uri.fromFile(file);
                        }
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        startActivityForResult(intent, 44);
                    }
                })
                .setChooseMoreClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        customDialog.dismissWithAnimation();
                        ImagePicker
                                .getInstance()
                                .setTitle("选择图片")
                                .showCamera(true)
                                .showImage(true)
                                .showVideo(true)
                                .setMaxCount(9)
                                .setSingleType(true)
                                .setImageLoader(new GlideLoader())
                                .start(HomeInInventory.this, 244);
                    }
                })
                .show();
    }


    private void addPro() {
        // Copies the new-product panel into goodsinfo with the all-zero guid and the default
        // package size; both prices are parsed the same way.
        this.goodsinfo.setGuid("00000000-0000-0000-0000-000000000000");
        this.goodsinfo.setRefcount(-1);
        this.goodsinfo.setCguid(cguid);
        this.goodsinfo.setIsstop(false);
        this.goodsinfo.setClevel("[]");
        this.goodsinfo.setSlevel("[]");
        this.goodsinfo.setPackagecount(ToolString.getInstance().getPackcount());
        this.goodsinfo.setGuid("00000000-0000-0000-0000-000000000000");
        this.goodsinfo.setItemno(metProductNo.getText().toString().trim());
        this.goodsinfo.setName(metProductName.getText().toString());
        if (!TextUtils.isEmpty(metProductCostprice.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance()
                    .isrealNumber(metProductCostprice.getText().toString());
            if (isrealNumer) {
                double num = ToolPhoneEmail.getInstance()
                        .number(metProductCostprice.getText().toString());
                // Cost price is stored as an integer in thousandths: typing 12.5 stores 12500. It
                // is rounded, so 0.0004 stores 0, and input that is not a real number stores 0.
                this.goodsinfo.setCprice((int) Math.round(num * 1000.0));
            } else {
                this.goodsinfo.setCprice(0);
            }
        } else {
            this.goodsinfo.setCprice(0);
        }
        if (!TextUtils.isEmpty(metProductRetailprice.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance()
                    .isrealNumber(metProductRetailprice.getText().toString());
            if (isrealNumer) {
                double num = ToolPhoneEmail.getInstance()
                        .number(metProductRetailprice.getText().toString());
                // Retail price follows the same thousandths rule as cost price.
                this.goodsinfo.setTprice((int) Math.round(num * 1000.0));
            } else {
                this.goodsinfo.setTprice(0);
            }
        } else {
            this.goodsinfo.setTprice(0);
        }
    }


    private void addCustomer() {
        // Builds a draft supplier (client type 2) from the add-supplier panel, with no discount
        // and a zero balance.
        this.customer = new Customer();
        customer.setRebate(100);
        customer.setBalance(0L);
        customer.setCguid(cguid);
        customer.setGuid("00000000-0000-0000-0000-000000000000");
        customer.setLguid("00000000-0000-0000-0000-000000000000");
        customer.setClienttype(2);
        customer.setName(met_customer_name.getText().toString());
        customer.setMobile(met_customer_mobile.getText().toString());
    }

    @OnClick({R.id.fl_pic, R.id.fl_show, R.id.tv_right_btn2, R.id.ll_back, R.id.tv_customer_show,
            R.id.iv_saomiao, R.id.ll_requst_blue2, R.id.ll_requst_blue, R.id.ll_addgoods, R.id.ll_addsupplier, R.id.tv_save_owing, R.id.tv_save_pay,
            R.id.tv_goods, R.id.tv_save_pending, R.id.tv_addgoods_more, R.id.tv_addsupplier_more})
    public void onViewClicked(View view) {
        // Dispatches button taps; the keyboard is closed first for every one of them.
        closeKeyboard();
        switch (view.getId()) {
            case R.id.fl_pic:
                add();
                break;
            case R.id.fl_show:
                if (colors == null) {
                    colors = new ArrayList<>();
                }
                if (sizes == null) {
                    sizes = new ArrayList<>();
                }
                GoodsTypeSelectActivity.start(this, colors, sizes, 60);
                break;
            case R.id.iv_saomiao:
                // Camera scanning needs a store; transfers also need the other store.
                if (inventoryDate != null) {
                    String sguid = inventoryDate.getSguid();
                    String clientguid = inventoryDate.getClientguid();
                    if (orderType != 3 && orderType != 2) {
                        if (ToolString.getInstance().isEmpty(clientguid)) {
                            show();
                        } else {
                            if (sguid != null) {
                                if (ToolString.getInstance().isEmpty(sguid)) {
                                    show();
                                } else {
                                    camera();
                                }
                            } else {
                                show();
                            }
                        }

                    } else {
                        if (ToolString.getInstance().isEmpty(sguid)) {
                            show();
                        } else {
                            camera();
                        }
                    }
                }
                break;
            case R.id.tv_right_btn2:
                rl_spplier.setVisibility(View.GONE);
                ll_detail.setVisibility(View.VISIBLE);
                rl_show.setVisibility(View.GONE);
                // The popup menu opens through message 100 after 200 ms, once the panel change has
                // settled.
                mMyHandler.sendEmptyMessageDelayed(100, 200);
                break;
            case R.id.ll_back:
                back();
                break;
            case R.id.tv_customer_show:
                if (inventoryDate == null) {
                    initObject();
                }
                if (orderType != 3) {
                    // Transfers pick the other store (request 18); every other kind opens the
                    // supplier search unless a reservation is linked. Stocktaking does nothing.
                    if (getId == 10 || (getId == 11 && inventoryDate != null)) {
                        ShopActivity.start(this, 18);
                    } else {
                        String reserveguid = inventoryDate.getReserveguid();
                        if (ToolString.getInstance().isEmpty(reserveguid)) {
                            cet_add_goods.setText("");
                            forceOpenSoftKeyboardCustomer();
                        }
                    }
                }
                break;
            case R.id.tv_goods:
                goodskeyboard("");
                break;
            case R.id.tv_save_pending:
                if (inventoryDate != null) {
                    String sguid = inventoryDate.getSguid();
                    String clientguid = inventoryDate.getClientguid();
                    ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                    if (details != null && details.size() > 0) {
                        // A pending save needs goods and a store; transfers also need the other
                        // store.
                        if (orderType != 3 && orderType != 2) {
                            if (ToolString.getInstance().isEmpty(clientguid) || ToolString.getInstance().isEmpty(sguid)) {
                                show();
                            } else {
                                inventoryDate.setIsauto(false);
                                orderUpSave(0);
                            }
                        } else {
                            if (ToolString.getInstance().isEmpty(sguid)) {
                                show();
                            } else {
                                inventoryDate.setIsauto(false);
                                orderUpSave(0);
                            }
                        }
                    } else {
                        ToolDialog.dialogShow(activity, "请选择商品");
                    }
                }
                break;
            case R.id.tv_save_pay:
                savepay();
                break;
            case R.id.tv_save_owing:
                if (inventoryDate != null) {
                    String sguid = inventoryDate.getSguid();
                    String clientguid = inventoryDate.getClientguid();
                    ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                    // Owing checkout falls back to the default supplier, then needs goods and a
                    // store, and for transfers the other store.
                    if (orderType == 2 && ToolString.getInstance().isEmpty(clientguid)) {
                        Customer defaultSupplier = ToolString.getInstance().getDefaultSupplier();
                        if (defaultSupplier != null) {
                            clientguid = defaultSupplier.getGuid();
                            inventoryDate.setHisbalance(defaultSupplier.getBalance());
                            inventoryDate.setLguid(defaultSupplier.getLguid());
                            inventoryDate.setClientrebate(defaultSupplier.getRebate());
                            inventoryDate.setClientguid(defaultSupplier.getGuid());
                            inventoryDate.setClientname(defaultSupplier.getName());
                        }
                    }
                    if (details != null && details.size() > 0) {
                        if (orderType != 3 && orderType != 2) {
                            if (ToolString.getInstance().isEmpty(clientguid) || ToolString.getInstance().isEmpty(sguid)) {
                                show();
                            } else {
                                owing();
                            }
                        } else {
                            if (ToolString.getInstance().isEmpty(sguid)) {
                                show();
                            } else {
                                owing();
                            }
                        }
                    } else {
                        ToolDialog.dialogShow(activity, "请选择商品");
                    }
                }
                break;
            case R.id.ll_addgoods:
                if (productEdit) {
                    addPro();
                    // Product names must be non-empty and at most 100 characters long.
                    String proname = metProductName.getText().toString().trim();
                    if (!TextUtils.isEmpty(proname)) {
                        if (proname.length() > 100) {
                            ToolDialog.dialogShow(activity, "商品名称最大长度100");
                        } else {
                            StatService.trackCustomEvent(activity,
                                    "product_save_4", "true");
                            RetrofitManager.getInstance().toSubscribe(
                                    RetrofitManager.getInstance().getApiService(api2).ProductSave(goodsinfo).map(new HttpResultFuncAll<String>()),
                                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                                        @Override
                                        public void onNext(GlobalResponse<String> response) {
                                            if (response.code == 0) {
                                                metProductName.setText("");
                                                metProductCostprice.setText(ToolString.getInstance().doudefalt());
                                                metProductRetailprice.setText(ToolString.getInstance().doudefalt());
                                                metProductNo.setText("");
                                                goodsinfo.setColors(null);
                                                goodsinfo.setSizes(null);
                                                goodsinfo.setPicurl(null);
                                                goodsinfo.setImagestring("[]");
                                                ivPicShow.setVisibility(View.GONE);
                                                GlideManager.getInstance().setNormalImage(0, ivPicShow);
                                                view_addgoods.setVisibility(View.GONE);
                                                colors = null;
                                                sizes = null;
                                                size = adapter.getGroupCount();
                                                ivPicShow.setVisibility(View.GONE);
                                                tv_show_pic.setVisibility(View.VISIBLE);
                                                guid = response.data;
                                                pguid = response.data;
                                                // The sync's completion sends message 3, which opens
                                                // add-goods for the new product in pguid.
                                                syssql(1);
                                            } else {
                                                String mess = api2 + "Product/productsave_v2 返回错误：" + response.message + "(" + response.code + ")";
                                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                            }
                                        }
                                    }, activity, true, api2 + "Product/productsave_v2"));
                        }
                    } else {
                        ToolDialog.dialogShow(activity, "你输入名称不能为空");
                    }
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.ll_addsupplier:
                if (customerEditor) {
                    addCustomer();
                    String name = met_customer_name.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) {
                        // Names that are all digits and shorter than 11 characters are refused:
                        // 12345 fails, and an 11-digit number passes.
                        if (!(ToolPhoneEmail.getInstance()
                                .isNumber(name) && name.length() < 11)) {
                            StatService.trackCustomEvent(activity,
                                    "ClientSave_3", "true");
                            customer.setMobile(met_customer_mobile.getText().toString());
                            if (customer.getRebate() == 0) {
                                customer.setRebate(100);
                            }
                            RetrofitManager.getInstance().toSubscribe(
                                    RetrofitManager.getInstance()
                                            .getApiService(api2)
                                            .ClientSave(customer)
                                            .map(new HttpResultFuncAll<Customer>()),
                                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Customer>>() {
                                        @Override
                                        public void onNext(GlobalResponse<Customer> response) {
                                            if (response.code == 0) {
                                                newcustomer = response.data;
                                                tvCustomerShow.setText(newcustomer.getName());
                                                // The sync's completion sends message 5, which puts
                                                // newcustomer into the order; the event tells other
                                                // screens that the supplier list changed.
                                                syssql(4);
                                                RxList event = new RxList(true, 3);
                                                event.setClienttype(2);
                                                EventBus.getDefault().post(event);
                                            } else {
                                                String mess = api2 + "client/ClientSave 返回错误：" + response.message + "(" + response.code + ")";
                                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                            }
                                        }
                                    }, activity, true, api2 + "client/ClientSave "));
                        } else {
                            ToolDialog.dialogShow(activity, "名称不允许全数字");
                        }
                    } else {
                        ToolDialog.dialogShow(activity, "你输入名称不能为空");
                    }
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.ll_requst_blue2:
            case R.id.ll_requst_blue:
                gone();
                if (ll_bottom != null) {
                    // The bottom bar goes back to 44 dp after 500 ms, once the panels have closed.
                    ll_bottom.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth,
                                    DisplayUtil.dip2px(getActivity(), 44.0F));
                            if (ll_bottom != null) {
                                ll_bottom.setLayoutParams(layoutParams);
                            }
                        }
                    }, 500);
                }
                break;
            case R.id.tv_addgoods_more:
                if (productEdit) {
                    addPro();
                    String proname = metProductName.getText().toString().trim();
                    if (!TextUtils.isEmpty(proname)) {
                        GoodsAddActivity.start(this,
                                "00000000-0000-0000-0000-000000000000",
                                goodsinfo, 1,
                                102,
                                1);
                    } else {
                        ToolDialog.dialogShow(activity, "你输入名称不能为空");
                    }
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.tv_addsupplier_more:
                if (customerEditor) {
                    addCustomer();
                    CustomerAddActivity.start(HomeInInventory.this,
                            customer.getGuid(), 2,
                            customer,
                            100);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            default:
                break;
        }
    }

    private void savepay() {
        // Checks out the order by kind. Stocktaking and transfers record the total as owing with
        // no payment and go to their confirmation; purchases need the product_costprice flag and
        // continue on the pay screen (request 19) with the order in "order". A purchase without a
        // supplier falls back to the default supplier.
        if (inventoryDate != null) {
            String sguid = this.inventoryDate.getSguid();
            String clientguid = this.inventoryDate.getClientguid();
            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
            if (orderType == 2) {
                clientguid = inventoryDate.getClientguid();
                if (ToolString.getInstance().isEmpty(clientguid)) {
                    Customer data = ToolString.getInstance().getDefaultSupplier();
                    if (data != null) {
                        clientguid = data.getGuid();
                        inventoryDate.setHisbalance(data.getBalance());
                        inventoryDate.setLguid(data.getLguid());
                        inventoryDate.setClientrebate(data.getRebate());
                        inventoryDate.setClientguid(clientguid);
                        inventoryDate.setClientname(data.getName());
                    }
                }
            }
            if (details != null && details.size() > 0) {
                if (orderType == 3) {
                    if (!ToolString.getInstance().isEmpty(sguid)) {
                        if (inventoryDate.getRebate() == 0) {
                            inventoryDate.setRebate(100);
                        }
                        inventoryDate.setCname(appStr);
                        inventoryDate.setSalesname(null);
                        inventoryDate.setSalemobile(null);
                        inventoryDate.setSmallamount(0L);
                        inventoryDate.setActamount(inventoryDate.getTotalamount());
                        inventoryDate.setPayamount(0L);
                        inventoryDate.setOwing(inventoryDate.getTotalamount());
                        inventoryDate.setClientname("部分盘点");
                        // A first save gets a new uuid; a resave keeps the id and bumps the
                        // version.
                        if (ToolString.getInstance().isEmpty(inventoryDate.getOrderid())) {
                            inventoryDate.setOrderid(ToolString.getInstance().uuid());
                        } else {
                            int version = inventoryDate.getVersion();
                            inventoryDate.setVersion(++version);
                        }
                        start();
                    } else {
                        show();
                    }
                } else if (!ToolString.getInstance().isEmpty(clientguid) && !ToolString.getInstance().isEmpty(sguid)) {
                    // 如果是调拨
                    if (inventoryDate.getOrdertype() == 4) {
                        inventoryDate.setCname(appStr);
                        inventoryDate.setSalesname(null);
                        inventoryDate.setSalemobile(null);
                        inventoryDate.setSmallamount(0L);
                        inventoryDate.setActamount(inventoryDate.getTotalamount());
                        inventoryDate.setPayamount(0L);
                        inventoryDate.setOwing(inventoryDate.getTotalamount());
                        if (ToolString.getInstance().isEmpty(inventoryDate.getOrderid())) {
                            inventoryDate.setOrderid(ToolString.getInstance().uuid());
                        } else {
                            int version = inventoryDate.getVersion();
                            inventoryDate.setVersion(++version);
                        }
                        start4();
                    } else {
                        if (product_costprice) {
                            inventoryDate.setPays(null);
                            inventoryDate.setSmallamount(0L);
                            inventoryDate.setRebate(100);
                            inventoryDate.setOrdertype(2);
                            inventoryDate.setConsumptionamount(0L);
                            inventoryDate.setConsumptionintegral(0L);
                            inventoryDate.setActamount(inventoryDate.getTotalamount());
                            ToolFile.putString(phone + "order",
                                    ToolGson.getInstance().toJson(inventoryDate));
                            InInventoryPayActivity.start(this, 19);
                        } else {
                            ToolDialog.dialogShow(activity, "请选择欠款");
                        }

                    }
                } else {
                    show();
                }
            } else {
                ToolDialog.dialogShow(activity, "请选择商品");
            }
        }
    }

    private void owing() {
        // Saves a purchase entirely on account after confirmation. An order linked to a
        // reservation needs at least one line with a non-zero quantity.
        String reserveguid = inventoryDate.getReserveguid();
        if (!ToolString.getInstance().isEmpty(reserveguid)) {
            int size = clearsourceFinish(inventoryDate);
            if (size == 0) {
                ToolDialog.dialig(activity, "请选择商品");
                return;
            }
        }
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定欠款开单?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                save();
                if (ToolString.getInstance().isEmpty(inventoryDate.getOrderid())) {
                    inventoryDate.setOrderid(ToolString.getInstance().uuid());
                } else {
                    int version = inventoryDate.getVersion();
                    inventoryDate.setVersion(++version);
                }
                inventoryDate.setName(null);
                inventoryDate.setMobile(null);
                ordersavesource();
            }
        }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        });
        mDialogShow.show();
    }

    private void save() {
        // Marks the whole total as owed: nothing paid, no rounding discount and an empty payment
        // list.
        inventoryDate.setRebate(100);
        inventoryDate.setSmallamount(0L);

        inventoryDate.setActamount(inventoryDate.getTotalamount());
        inventoryDate.setPayamount(0L);
        inventoryDate.setOwing(inventoryDate.getTotalamount());
        ArrayList<Pay> pays1 = new ArrayList<Pay>();
        inventoryDate.setPays(pays1);
        inventoryDate.setCname(appStr);
    }

    /**
     * 返回含有非零数量的明细条数
     *
     * @param inventoryDate
     */
    private int clearsourceFinish(InventoryDate inventoryDate) {
        // Counts lines that have at least one row with a non-zero quantity, without changing
        // anything. Example: lines with rows (0,2) and (0,0) give 1.
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        ArrayList<InventoryDateDetail> detailsSource = new ArrayList<InventoryDateDetail>();
        int size = details.size();
        for (int i = 0; i < size; i++) {
            InventoryDateDetail inventoryDateDetail = details.get(i);
            ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
            int sizechild = colorsizes.size();
            ArrayList<InventoryItemData> colorsizesChid = new ArrayList<>();
            int p = -1;
            for (int j = 0; j < sizechild; j++) {
                InventoryItemData inventoryItemData = colorsizes.get(j);

                if (inventoryItemData.getQuantity() != 0L) {
                    colorsizesChid.add(inventoryItemData);
                    p = 1;
                }
            }
            if (p == 1) {
                detailsSource.add(inventoryDateDetail);
            }
        }
        return detailsSource.size();
    }

    private void clearsource(InventoryDate inventoryDate) {
        // Keeps only rows with a non-zero quantity, and only lines that still have such rows,
        // subtracting each kept quantity from its unfinished count; unfinished 8 and quantity 3
        // leave 5. The order's unfinished total becomes the sum over kept lines, and the order is
        // changed in place.
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        ArrayList<InventoryDateDetail> detailsSource = new ArrayList<InventoryDateDetail>();
        int size = details.size();
        int allun = 0;
        for (int i = 0; i < size; i++) {
            InventoryDateDetail inventoryDateDetail = details.get(i);
            ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
            int sizechild = colorsizes.size();
            ArrayList<InventoryItemData> colorsizesChid = new ArrayList<>();
            int p = -1;
            for (int j = 0; j < sizechild; j++) {
                InventoryItemData inventoryItemData = colorsizes.get(j);

                if (inventoryItemData.getQuantity() != 0L) {
                    long qut = inventoryItemData.getUnfinishquantity() - inventoryItemData.getQuantity();
                    inventoryItemData.setUnfinishquantity(qut);
                    colorsizesChid.add(inventoryItemData);
                    p = 1;
                }
            }
            if (p == 1) {
                inventoryDateDetail.setColorsizes(colorsizesChid);
                inventoryDateDetail.setUnfinishquantity(
                        inventoryDateDetail.getUnfinishquantity() - inventoryDateDetail.getQuantity());
                allun += inventoryDateDetail.getUnfinishquantity();
                inventoryDateDetail.setProStoreInfoV(null);
                detailsSource.add(inventoryDateDetail);
            }
        }
        inventoryDate.setUnfinishquantity(allun);
        inventoryDate.setDetails(detailsSource);
    }

    private void start4() {
        // Asks for confirmation before submitting a transfer.
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定调拨");
        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                inventoryDate.setName(null);
                inventoryDate.setMobile(null);
                ordersavesource();
            }
        });
        mDialogShow.show();
    }

    private void start() {
        // Confirms a stocktaking, then asks whether uncounted SKUs should be zeroed, setting
        // checkzero before submitting.
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定盘点?");
        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                inventoryDate.setName(null);
                inventoryDate.setMobile(null);

                // 询问未盘点的SKU是否补零，再保存
                DialogShowCancle mDialogShowitem = new DialogShowCancle(activity);
                mDialogShowitem.setCanceledOnTouchOutside(true);
                // "是" (the confirm button) zeroes the uncounted SKUs, "否" (cancel) leaves them.
                mDialogShowitem.setTitleText("未盘点的SKU是否补零?", "是", "否");
                mDialogShowitem.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        inventoryDate.setCheckzero(false);
                        ordersavesource();
                    }
                }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        inventoryDate.setCheckzero(true);
                        ordersavesource();
                    }
                });
                mDialogShowitem.show();
            }
        });
        mDialogShow.show();
    }

    private void ordersavesource() {

        // Submits a final order. The draft is saved under getKey() before reservation cleanup and
        // pricing change the order, so a failed save reloads the version from before submission.
        // On success the order's store becomes the saved store; purchases restart and other kinds
        // exit.
        inventoryDate.setOrdertype(orderType);
        ToolFile.putString(getKey(), ToolGson.getInstance().toJson(inventoryDate));
        String reserveguid = inventoryDate.getReserveguid();
        if (!ToolString.getInstance().isEmpty(reserveguid)) {
            clearsource(inventoryDate);
        }
        inventoryDate = ToolCprice.getInstance().cprice(inventoryDate);
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiServiceLSOrder(api2).OrderSave(inventoryDate)
                        .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(
                        new SubscriberOnNextListener<GlobalResponse<OrderSaveBack>>() {
                            @Override
                            public void onNext(GlobalResponse<OrderSaveBack> response) {
                                if (response.code == 0) {
                                    if (inventoryDate != null) {
                                        if (refresh == false) {
                                            refresh = true;
                                        }
                                        ToolFile.putString(phone + "sguid",
                                                inventoryDate.getSguid());
                                        ToolFile.putString(phone + "sname", inventoryDate.getSname());
                                        sname = inventoryDate.getSname();
                                        sguid = inventoryDate.getSguid();
                                        inventoryDate.setConsumptionamount(0L);
                                        inventoryDate.setConsumptionintegral(0L);
                                        inventoryDate.setUpid(0);
                                        if (orderType == 2) {
                                            restartOrder();
                                        } else {
                                            mMyHandler.sendEmptyMessage(2);
                                        }
                                    }
                                } else {
                                    // 保存失败时恢复提交前的单据
                                    String string = ToolFile.getString(getKey(), "");
                                    inventoryDate = ToolGson.getInstance().jsonToBean(string, InventoryDate.class);

                                    String mess = api2 + "order/OrderSave_V2  返回错误信息 ：" + response.message + "("
                                            + response.code + ")"
                                            + (orderType == 3 ? "盘点保存错误" : "调拨单据错误");
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess,
                                            71206);
                                }
                            }
                        }, activity, true, api2 + "order/OrderSave_V2  "));
    }

    private void ordersave() {
        // Saves the current cart as pending before switching to another pending order. On success
        // the draft is cleared and the picked order, if any, is loaded.
        inventoryDate.setName(null);
        inventoryDate.setMobile(null);
        String editlguid = inventoryDate.getEditlguid();
        if (!ToolString.getInstance().isEmpty(editlguid)) {
            ToolDialog.dialogShow(activity, "修改单据不能挂单");
        } else {
            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance().getApiService(api2).Save(inventoryDate)
                            .map(new HttpResultFuncAll<>()),
                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                        @Override
                        public void onNext(GlobalResponse response) {
                            if (response.code == 0) {
                                ToolFile.putString(getKey(), "");
                                if (refresh == false) {
                                    refresh = true;
                                }
                                if (orderId != -1) {
                                    upInfo(null);
                                }
                            } else {
                                String mess = api2 + "OrderUp/save_v1 返回错误：" + response.message + "("
                                        + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }
                        }
                    }, activity, true, api2 + "OrderUp/save_v1"));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results from the screens this fragment starts; pending searches are cancelled
        // first so they cannot overwrite the returned state.
        super.onActivityResult(requestCode, resultCode, data);
        closedelayRun();
        // A camera capture with EXTRA_OUTPUT returns no data, so request 44 is handled here with
        // the saved file path; any other result without data is ignored.
        if (data == null) {
            if (resultCode == Activity.RESULT_OK && requestCode == 44) {
                ArrayList<String> pic = new ArrayList<>();
                pic.add(imageFilePath);
                savePic(pic);
                return;
            }
            return;
        }

        // Result code 2 means the product was deleted or disabled; result code 1 with request 70
        // also reloads the order.
        if (resultCode == 2) {
            ToolDialog.dialogShow(activity, "该商品已被删除/停用");

        } else if (resultCode == 1) {
            switch (requestCode) {
                case 70:
                    inventoryDate = ToolGson.getInstance().jsonToBean(
                            ToolFile.getString(phone + "order"), InventoryDate.class);
                    if (inventoryDate != null) {
                        ToolFile.putString(phone + "order", "");
                        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                        if (adapter != null) {
                            adapter.updateListView(details);
                        }
                        int visibility = rl_show.getVisibility();
                        if (visibility == View.VISIBLE) {
                            if (rl_show != null) {
                                rl_show.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        goodskey();
                                    }
                                }, 100);
                            }
                        }
                    }
                    break;
            }
        } else if (resultCode == Activity.RESULT_OK) {
            String name;
            switch (requestCode) {
                // Store picker. For transfers the pick is refused when it equals sguid; otherwise
                // it becomes the order's store, and a pending product then opens add-goods once
                // its prerequisites are met.
                case 2:
                    String selectedGuid = data.getStringExtra("guid");
                    name = data.getStringExtra("name");
                    if (getId == 10 || getId == 11) {
                        toguid = selectedGuid;
                        if (sguid != null && toguid != null && sguid.equals(toguid)) {
                            ToolDialog.dialogShow(activity, "调出门店调入门店不能相同");
                            toguid = null;
                            inventoryDate.setSguid(null);
                            inventoryDate.setSname(null);
                            break;
                        }
                        inventoryDate.setSguid(toguid);
                        inventoryDate.setSname(name);

                        if (pguid != null) {
                            if (orderType == 3) {
                                if (!ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                                    guid = pguid;
                                    size = adapter.getGroupCount();
                                    startAddGoods();
                                    break;
                                }
                                show();
                            } else {
                                if (!ToolString.getInstance().isEmpty(inventoryDate.getClientguid())
                                        && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                                    guid = pguid;
                                    size = adapter.getGroupCount();
                                    startAddGoods();
                                } else {
                                    show();
                                }
                            }
                        } else if (pguid == null) {
                        }

                    } else {
                        sguid = selectedGuid;
                        inventoryDate.setSguid(sguid);
                        inventoryDate.setSname(name);
                        if (pguid != null) {
                            if (orderType == 3) {
                                if (!ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                                    guid = pguid;
                                    size = adapter.getGroupCount();
                                    startAddGoods();
                                    break;
                                }
                                show();
                            } else {
                                if (!ToolString.getInstance().isEmpty(inventoryDate.getClientguid())
                                        && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                                    guid = pguid;
                                    size = adapter.getGroupCount();
                                    startAddGoods();
                                } else {
                                    show();
                                }
                            }
                        } else if (pguid == null) {
                        }
                    }
                    break;

                // Item-number scan: issaomiao makes a single match open add-goods directly.
                case 10:
                    issaomiao = true;
                    String no = data.getStringExtra("no");
                    cet_add_goods.setText(no);
                    cet_add_goods.setSelection(no.length());
                    if (inventoryDate != null
                            && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                        goSearchGoodsInfoByWords(no, 0, false);
                    }
                    break;

                case 11:
                    // A picked product opens after a sync, through message 4.
                    pguid = data.getStringExtra("goods");
                    syssql(2);
                    break;
                case 19:
                    // Pay screen result: value 3 reloads the order from "order" and keeps editing;
                    // any other value starts a new order.
                    int value = data.getIntExtra("value", 1);
                    data.getStringExtra("Orderid");
                    if (!refresh) {
                        refresh = true;
                    }
                    if (value == 3) {
                        size = -1;
                        inventoryDate = ToolGson.getInstance().jsonToBean(
                                ToolFile.getString(phone + "order"), InventoryDate.class);
                        ToolFile.putString(phone + "order", "");
                        resume2();
                    } else {
                        restartOrder();
                    }

                    break;

                case 20:
                    // Pending list result. A non-empty cart is saved as pending first, provided
                    // its store, and for non-stocktaking kinds its client, is set; with an empty
                    // cart the picked order loads at once.
                    orderId = data.getIntExtra("orderid", -1);
                    if (inventoryDate != null) {
                        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                        String clientguid = inventoryDate.getClientguid();
                        // For order type 2 with no client set, the client fields are filled
                        // from the default supplier, if one exists, before saving.
                        if (orderType == 2 && ToolString.getInstance().isEmpty(clientguid)) {
                            Customer customer = ToolString.getInstance().getDefaultSupplier();
                            if (customer != null) {
                                clientguid = customer.getGuid();
                                inventoryDate.setHisbalance(customer.getBalance());
                                inventoryDate.setLguid(customer.getLguid());
                                inventoryDate.setClientrebate(customer.getRebate());
                                inventoryDate.setClientguid(clientguid);
                                inventoryDate.setClientname(customer.getName());
                            }
                        }
                        sguid = inventoryDate.getSguid();

                        if (details != null && details.size() > 0) {
                            if (orderType == 3) {
                                if (!ToolString.getInstance().isEmpty(sguid)) {
                                    ordersave();
                                } else {
                                    show();
                                }
                            } else {
                                if (!ToolString.getInstance().isEmpty(clientguid)
                                        && !ToolString.getInstance().isEmpty(sguid)) {
                                    ordersave();
                                } else {
                                    show();
                                }
                            }
                        } else {
                            if (orderId != -1) {
                                upInfo(data);
                            }
                        }
                    }

                    break;

                case 18:
                    // Other store for a transfer, refused when it equals toguid. After that,
                    // add-goods opens for a pending product, or the goods search opens.
                    sguid = data.getStringExtra("guid");
                    if (sguid != null) {
                        name = data.getStringExtra("name");
                        if (sguid.equals(toguid)) {
                            sguid = null;
                            inventoryDate.setClientguid(null);
                            inventoryDate.setClientname(null);
                            ToolDialog.dialogShow(activity, "调入门店调出门店不能相同");
                            break;
                        }
                        tvCustomerShow.setText(name);
                        inventoryDate.setClientguid(sguid);
                        inventoryDate.setClientname(name);
                        if (pguid != null && !ToolString.getInstance().isEmpty(inventoryDate.getClientguid())
                                && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                            guid = pguid;
                            startAddGoods();
                            break;
                        }
                        if (pguid == null && rl_show != null) {
                            rl_show.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    goodskeyboard("");
                                }
                            }, 100);
                        }
                    }
                    break;

                case 99:
                    if (inventoryDate != null) {
                        UsersBean user = (UsersBean) data.getSerializableExtra("user");
                        inventoryDate.setSalesname(user.getName());
                        inventoryDate.setSalemobile(user.getMobile());
                    }
                    break;
                case 21:
                    // The returned remark replaces all remarks.
                    ArrayList<OrderRemark> remarks = new ArrayList<>();
                    OrderRemark orderRemarkSave = (OrderRemark) data.getSerializableExtra("orderRemarkSave");
                    remarks.add(orderRemarkSave);
                    inventoryDate.setRemarks(remarks);
                    break;
                case 100:
                    //查询系统中人员
                    newcustomer = (Customer) data.getSerializableExtra("customer");
                    met_customer_name.setText(newcustomer.getName());
                    met_customer_mobile.setText(newcustomer.getMobile());
                    tvCustomerShow.setText(newcustomer.getName());
                    syssql(4);
                    break;
                case 102:
                    // A product created in the editor resets the new-product panel and opens
                    // add-goods after a sync, through message 3.
                    guid = data.getStringExtra("goods");
                    pguid = guid;

                    metProductName.setText("");
                    metProductCostprice.setText(ToolString.getInstance().doudefalt());
                    metProductRetailprice.setText(ToolString.getInstance().doudefalt());
                    metProductNo.setText("");
                    goodsinfo.setColors(null);
                    goodsinfo.setSizes(null);
                    goodsinfo.setImagestring("[]");
                    ivPicShow.setVisibility(View.GONE);
                    GlideManager.getInstance().setNormalImage(0, ivPicShow);

                    view_addgoods.setVisibility(View.GONE);
                    colors = null;
                    sizes = null;
                    rl_show.setVisibility(View.GONE);
                    cet_add_goods.setText("");
                    cet_add_goods.setFocusable(true);
                    size = adapter.getGroupCount();
                    syssql(1);
                    break;

                case 60:
                    // Picked colors and sizes are kept for the panel and stamped with the all-zero
                    // product guid on goodsinfo.
                    colors = (ArrayList<PicDictSave>) data.getSerializableExtra("color");
                    if (goodsinfo != null) {
                        goodsinfo.setColors(getTypeSource(colors));
                    }
                    sizes = (ArrayList<PicDictSave>) data.getSerializableExtra("size");
                    if (goodsinfo != null) {
                        goodsinfo.setSizes(getTypeSource(sizes));
                    }
                    break;

                case 70:
                    // The add-goods or scanner screen returns the order in "order"; it is reloaded
                    // and the entry cleared.
                    inventoryDate = ToolGson.getInstance().jsonToBean(
                            ToolFile.getString(phone + "order"), InventoryDate.class);
                    ToolFile.putString(phone + "order", "");
                    resume2();
                    break;

                case 1000:
                    String imagestring = data.getStringExtra("imagestring");
                    if (goodsinfo != null) {
                        goodsinfo.setImagestring(imagestring);
                    }
                    break;

                case 144://选择图片
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // 4.4及以上系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                    } else {
                        // 4.4以下系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);
                    }

                    ArrayList<String> pic = new ArrayList<>();
                    pic.add(imageFilePath);
                    savePic(pic);
                    break;
                case 44:
                    ArrayList<String> picc = new ArrayList<>();
                    picc.add(imageFilePath);
                    savePic(picc);
                    break;
                case 244:
                    // A multi-picker result with no items changes nothing.
                    List<String> pathList = data.getStringArrayListExtra("selectItems");
                    if (pathList == null) {
                        pathList = new ArrayList<>();
                    }
                    if (pathList.size() == 0) {
                        return;
                    }
                    savePic(pathList);
                    break;
                case 25:
                    // An imported order loads after a sync, through message 101.
                    orderinputid = data.getIntExtra("orderinputid", -1);
                    if (orderinputid != -1) {
                        syssql(10);
                    }
                    break;
            }
        }
    }

    private void savePic(List<String> imageFilePath) {
        // Uploads pictures and appends the results to goodsinfo's image list, and the first
        // picture becomes the thumbnail. A null result shows a failure toast.
        if (imageFilePath != null) {
            ToolUpPic.getInstance().savePic(imageFilePath, (BaseActivity) getActivity(), new ToolUpPic.PicUpBack() {
                @Override
                public void picBack(ArrayList<PicturePostBack> picturePostBack) {
                    if (tvCenter != null) {
                        tvCenter.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((BaseActivity) getActivity()).dismissProgressDialog();
                            }
                        }, 300);
                    }

                    if (picturePostBack == null) {
                        Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    } else {
                        ArrayList<ImagePic> imagePics = new ArrayList<>();
                        if (picturePostBack != null) {
                            ImagePic imagePic;
                            for (PicturePostBack p :
                                    picturePostBack) {
                                // Only image/jpg counts as a picture; every other type is labelled
                                // as video.
                                imagePic = new ImagePic(p.getFileurl(), p.getMinetype().equals("image/jpg") ? "图片" : "视频", p.getMinetype(), "");
                                imagePics.add(imagePic);
                            }
                        }
                        String imagestring = goodsinfo.getImagestring();
                        if (imagestring == null || imagestring.equals("")) {
                            imagestring = "[]";
                        }
                        ArrayList<ImagePic> imagePicsold = ToolGson.getInstance().jsonToList(imagestring, ImagePic.class);

                        imagePicsold.addAll(imagePics);

                        goodsinfo.setImagestring(ToolGson.getInstance().toJson(imagePicsold));
                        ivPicShow.setVisibility(View.VISIBLE);
                        GlideManager.getInstance().setNormalImage(imagePicsold.get(0).getPicurl() + "?width=50", ivPicShow);

                    }

                }
            });
        }
    }

    void resume2() {

        // Redraws after the order was replaced from "order": clears the goods grid, reloads the
        // cart, recounts and, if the goods panel is visible, reopens goods entry 100 ms later.
        adapterGoods.clear();
        adapterGoods.notifyDataSetChanged();

        ArrayList<InventoryDateDetail> details = new ArrayList<>();
        if (inventoryDate != null && inventoryDate.getDetails() != null) {
            details = inventoryDate.getDetails();
            if (details == null) {
                details = new ArrayList<>();
            }
        }
        if (adapter != null) {
            adapter.updateListView(details);
        }

        allNum();
        int visibility = rl_show.getVisibility();
        if (visibility == View.VISIBLE) {

            if (rl_show != null) {
                rl_show.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        forceOpenSoftKeyboard();
                    }
                }, 100);
            }
        }
    }
    /**
     * Main-thread message hub: sync steps (3, 4, 5, 10, 101), exit (2), printer connection (0),
     * print feedback (1, 60), printer list ready (13) and the menu (100). dispatchMessage adds the
     * order date (99) and menu actions (70).
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                Log.e("------", msg.what + "============" + msg.obj);
                switch (msg.what) {
                    case 10:
                        restartOrder();
                        break;
                    case 5:
                        // A newly saved supplier becomes the order's supplier, then either
                        // reprices existing goods or opens the goods search.
                        met_customer_name.setText("");
                        met_customer_mobile.setText("");
                        if (newcustomer != null) {
                            tvCustomer.setText(newcustomer.getName());
                            inventoryDate.setClientname(newcustomer.getName());
                            inventoryDate.setClientguid(newcustomer.getGuid());
                            rebate = newcustomer.getRebate();
                            inventoryDate.setClientrebate(rebate);
                            inventoryDate.setHisbalance(newcustomer.getBalance());
                            inventoryDate.setLguid(newcustomer.getLguid());
                            if (inventoryDate.getDetails() != null && inventoryDate.getDetails().size() != 0) {
                                changesource();
                            } else {
                                keyword = "";
                                goodskey();
                            }
                        }
                        break;
                    case 103:
                        restartOrder();
                        break;
                    case 3://添加商品
                        startAddGoods();
                        break;

                    case 4://编辑条件满足
                        /**
                         * 打开单据修改
                         */
                        if (inventoryDate != null) {
                            // A pending product opens add-goods when a store is chosen; without
                            // one, the goods search opens.
                            if (pguid != null) {//传来参数
                                if (orderType == 3) {
                                    if (!ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                                        guid = pguid;
                                        size = adapter.getGroupCount();
                                        startAddGoods();
                                    } else {
                                        show();
                                    }

                                } else {
                                    if (!ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                                        guid = pguid;
                                        size = adapter.getGroupCount();
                                        startAddGoods();
                                    } else {
                                        show();
                                    }
                                }

                            } else {
                                forceOpenSoftKeyboard();
                            }
                        }
                        break;

                    case 2://解锁
                        /**
                         * 修单或者电话单
                         */
                        if (inventoryDate != null) {
                            // Exit path: cancels or unlocks a server-side order, posts a refresh
                            // event if anything was saved, stops the floating scanner, clears the
                            // draft and the shared order entries and finishes the activity.
                            int upid = inventoryDate.getUpid();
                            String editlguid = inventoryDate.getEditlguid();
                            if (upid != 0) {
                                EditCancel(1, upid);
                            } else if (!ToolString.getInstance().isEmpty(editlguid)) {
                                ordereditunlock();
                            }
                        }
                        if (refresh) {
                            EventBus.getDefault().post(new RxList(orderType, refresh, 1));
                        }
                        if (scan == 1 && floatService!=null) {
                            floatService.onDestroy();
                        }
                        ToolFile.putString(getKey(), "");
                        cet_add_goods.setText("");
                        ToolFile.putString(phone + "order2", "");
                        ToolFile.putString(phone + "reserinfo", "");
                        activity.finish();
                        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                        break;
                    case 0://打印
                        boolean aiBoolean = (boolean) msg.obj;
                        // The socket's IFOpen flag overrides the value carried in the message.
                        if(pos!=null){
                                aiBoolean=pos.IFOpen;
                        }
                        if (aiBoolean) {
                            print();
                        } else {
                            if (activity != null) {
                                activity.dismissProgressDialog();
                            }
                            try {
                                if (pos != null) {
                                    pos.closeIOAndSocket();
                                }
                            } catch (Exception e) {
                            }
                            ToolDialog.dialogShow(activity, "打印机连接失败");
                        }
                        break;
                    case 1:
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }
                        break;
                    case 100://单据
                        showOrder();
                        break;
                    case 60://失败信息
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }
                        ToolDialog.dialogShow(activity, (String) msg.obj);
                        break;
                    case 13:
                        print2();
                        break;
                    case 101:
                        inputorder();
                        break;
                }
            }
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Normal handling runs first; then 99 applies a picked order date and 70 runs a menu
            // action through code().
            if (msg != null) {
                super.dispatchMessage(msg);
                int what = msg.what;
                switch (what) {
                    case 99:
                        Bundle bundle = msg.getData();
                        if (bundle.getString("popvalue") != null) {
                            String orderDate2 = bundle.getString("popvalue");
                            if (inventoryDate != null) {
                                int timeDay = ToolDateTime.getInstance().getTimeDay(orderDate2);
                                // A date for which getTimeDay returns more than 0 is replaced by
                                // today's date from ToolDateTime.
                                if (timeDay > 0) {
                                    if (inventoryDate != null) {
                                        inventoryDate.setOrderdate(ToolDateTime.getInstance().getdate());
                                    }
                                } else {
                                    inventoryDate.setOrderdate(orderDate2);
                                }
                            }
                        }
                        break;
                    case 70:
                        if (msg.obj != null) {
                            int codeValue = (int) msg.obj;
                            code(codeValue);
                        }
                        break;
                }
            }
        }
    }
}
