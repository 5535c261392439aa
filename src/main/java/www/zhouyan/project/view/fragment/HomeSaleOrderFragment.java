/*
 * Runs the sales order editing screen. A single InventoryDate held in inventoryDate is built up
 * from product and customer searches, camera or hardware scans and child activities, then saved as
 * pending, paid in full, put on credit, printed or shared. Child activities exchange the order as
 * JSON under the phone+"order" key, and each allNum recount with an order present rewrites the
 * working draft under phone+"XS", which initoff restores when the screen opens with no order id.
 * Product search runs raw SQL on the local product database with a greenDAO fallback, customer
 * search runs on greenDAO, and both are debounced through runnables posted on MyHandler. MyHandler
 * runs the deferred steps by integer code: 103 restarts the order, 2 leaves the screen, 3 and 4
 * open the goods page, 5 applies a new customer, 6 resumes after sync and 13, 0 and 1 drive
 * printing; online work waits for a ToolSql resync first, and offline saves go to the local
 * OrderListTable.
 */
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
import android.Manifest;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import com.lcw.library.imagepicker.ImagePicker;
import com.tencent.wxop.stat.StatService;
import java.io.File;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.flowview.ScanInter;
import www.zhouyan.project.glide.GlideManager;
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
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolShare;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.utils.WXpayUtils;
import www.zhouyan.project.view.activity.AddGoodsActivitiy;
import www.zhouyan.project.view.activity.ExpressActivity;
import www.zhouyan.project.view.activity.GoodsAddActivity;
import www.zhouyan.project.view.activity.GoodsAddSufaceViewActivity;
import www.zhouyan.project.view.activity.GoodsTempCodeSufaceViewActivity;
import www.zhouyan.project.view.activity.GoodsTypeSelectActivity;
import www.zhouyan.project.view.activity.InInventoryPayActivity;
import www.zhouyan.project.view.activity.ProServiceListActivity;
import www.zhouyan.project.view.activity.RemarkActivity;
import www.zhouyan.project.view.activity.SaleOrderActivity;
import www.zhouyan.project.view.activity.ShopActivity;
import www.zhouyan.project.view.activity.ShopUserActivity;
import www.zhouyan.project.view.activity.StayListActivity;
import www.zhouyan.project.view.activity.client.CustomerAddActivity;
import www.zhouyan.project.view.modle.CustomerDao;
import www.zhouyan.project.view.modle.CustomerPrice;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.ExpressInfo;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.GoodsinfoDao;
import www.zhouyan.project.view.modle.ImagePic;
import www.zhouyan.project.view.modle.LoginResponse;
import www.zhouyan.project.view.modle.OrderListTable;
import www.zhouyan.project.view.modle.OrderListTableDao;
import www.zhouyan.project.view.modle.OrderPrint;
import www.zhouyan.project.view.modle.OrderRemark;
import www.zhouyan.project.view.modle.OrderSaveBack;
import www.zhouyan.project.view.modle.Pay;
import www.zhouyan.project.view.modle.PayDao;
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.ShareSave;
import www.zhouyan.project.view.modle.Sku;
import www.zhouyan.project.view.modle.SkuDao;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.view.modle.dao.DaoSession2;
import www.zhouyan.project.widget.popmenu.DialogAddPic;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.DialogShowOrder;
import www.zhouyan.project.widget.popmenu.MyToast;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;
import www.zhouyan.project.wxapi.Constants;

/**
 * Sales order screen.
 */
public class HomeSaleOrderFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener, HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener, GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {
    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private static final String DATA = "data";
    private static final String SOURCE = "source_byte";
    /**
     * Order-line list shown in lvShow, one group per product and one child per color/size entry.
     * initObject, onClickCustomer and orderUpSave take the order's details from adapter.getT(),
     * and both delete handlers edit that list and then write it back with
     * inventoryDate.setDetails, so the adapter's list and the order's lines have to be kept in
     * step whenever either is changed.
     */
    public HomeExpandableAdapter adapter;
    /**
     * Product search results shown in lvis_goods. On page 1 sourceProduct replaces the contents;
     * on later pages it appends to getT(). Its count compared with totalcount decides whether
     * paging has reached the end.
     */
    private GoodsSelectGridViewAdapter adapterGoods;
    /**
     * Customer search results shown in lvis_supplier, filled by sourcecustomer; onClickCustomer
     * reads the tapped entry by position from getT(), after checking the position is within the
     * count.
     */
    private CustomerSelectAdapter adapterSupplier;
    private Bundle bundle;
    @BindView(R.id.cet_add_goods)
    ClearEditTextRed cet_add_goods;
    /**
     * cguid is the account guid read from storage under the phone prefix. clientguid tracks the
     * customer chosen for the order: it is seeded from the "guid" argument, read by initsource to
     * decide whether to preset a customer, and overwritten whenever a customer is applied.
     */
    private String cguid, clientguid;
    /**
     * Colors picked for a new product through GoodsTypeSelectActivity (request 60). It stays null
     * until a pick is made and is reset to null after a product save, which is why the fl_show
     * click creates empty lists before passing them to the picker.
     */
    private ArrayList<PicDictSave> colors;
    /**
     * Binding made by bindScannerService; onDestroy unbinds only when it was created, which
     * happens only on the matching device brand.
     */
    private ServiceConnection conn;
    /**
     * Permission flag "customer_edit", read once in initView. Without it both add-customer buttons
     * show a dialog instead of saving or opening the customer form.
     */
    private boolean customerEditor;
    private Goodsinfo goodsinfo;
    /**
     * Path handed to the camera as its output file, or resolved from a gallery pick.
     * onActivityResult uploads whatever this holds for request codes 44 and 144, so it must be set
     * before either activity is started.
     */
    private String imageFilePath;
    /**
     * Records which search box last opened the soft keyboard. goodskeyboard and goodskey set
     * immgoods and clear immcustomer; forceOpenSoftKeyboardCustomer does the reverse.
     * closeKeyboard decides which box to hide from these two, and showAViewOverKeyBoard shows its
     * search-order bar only while immgoods is set.
     */
    private InputMethodManager immcustomer, immgoods; // 管理对象
    private BluePrint instanceBluePrint;
    /**
     * The order being edited. Most actions read and change it in place, and several paths replace
     * it outright with JSON read back from storage after a child activity returns (requests 70,
     * 27, 15 and others), so a reference to its old details should not be held across those calls.
     */
    private InventoryDate inventoryDate;
    /**
     * Offline mode taken from the application instance. When true, saves go to the local
     * OrderListTable, price refresh is computed locally by change(), toolSql is never created, and
     * print, share and logistics entries are left out of the menu.
     */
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
    /**
     * Main-thread handler for every deferred step and debounced search. destory sets it to null,
     * so posts from callbacks that can run later are guarded with null checks.
     */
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
    /**
     * Customer created from this screen, either by ClientSave or returned by CustomerAddActivity
     * (request 100). Message 5 copies it onto the order only after the local data sync started by
     * syssql(4) has finished.
     */
    private Customer newcustomer;
    /**
     * Display names for a package and a single piece. initView and restartOrder fall back to fixed
     * defaults when storage has none; both appear only in the summary line built by source() and
     * allNum.
     */
    private String packageUnit;
    private PopMenuView popMenuView;
    private Pos pos;
    /**
     * Printer setup parsed from storage in print2. printt, pos and print all read its default
     * printer, so print2 must have run before any of them.
     */
    private PrintConfigList printConfigList;
    /**
     * Permission flag "sellorder_printtemp", checked before a temporary print of the unsaved order
     * from the menu.
     */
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
    /**
     * Remote interface of the device scanner service, set when the service connects and cleared
     * when it disconnects; onKeyDown forwards key code 52 to it only while it is set.
     */
    private IScanInterface scanInterface;
    /**
     * Shop guid. It is read from storage at start, replaced when a shop is picked (request 2), and
     * written back after a successful save so the next order starts in the same shop.
     */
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
    /**
     * Mode for what happens after a paid or credit order is saved, from ToolString.printorder() or
     * the payment page result. imageUrl fetches a QR image only for 2; start restarts after a
     * delay for 0, restarts at once for 4, and otherwise prints or, for 2, offers print and share.
     */
    private int value;
    private View view;
    @BindView(R.id.view_addgoods)
    View view_addgoods;
    @BindView(R.id.view_supplier)
    View view_supplier;
    /**
     * Entry mode from the "id" argument. init reloads a stored order for 3, copies or edits one
     * for 8 and 15, and converts a reservation for 17; adapter() also passes 1 to
     * HomeExpandableAdapter when it is 17.
     */
    private int getId = 2;
    /**
     * Order type of the order being copied (getId 8) after folding by modulo 5. A folded value of
     * 2 makes orderInfo zero every price and amount of the copy.
     */
    private int ordertype2 = 1;
    /**
     * Id of an order to load; -1 means start a new one. source() resets it to -1 once a loaded
     * order is shown, so a later init() does not load it again.
     */
    private int orderId = -1;
    private String pguid = null;
    /**
     * Discount percentage applied to scanned prices, where 100 means full price. It is set from
     * the chosen customer's rebate and copied onto each new scanned line.
     */
    private int rebate = 100;
    private int size = 0;
    private long quantity = 0;
    private String guid = null;
    /**
     * Set by OnScrollListenerOne2 when the last grid row becomes visible, and consumed when
     * scrolling stops, so one page is requested per arrival at the end.
     */
    private boolean isLastItem = false;//是否滚到最后一行
    private boolean isLoading = false;//是否正在加载
    /**
     * True once the product grid holds totalcount entries; loadMoreData does nothing while it is
     * set, and sourceProduct recomputes it after every page.
     */
    private boolean isComp = false;
    /**
     * One-based page of product results, 40 rows per page: page 3 reads with offset (3 - 1) * 40 =
     * 80. Every new search, refresh or delayRun run resets it to 1.
     */
    private int pageNumber = 1;
    /**
     * Draft order JSON read once in initView from the "XS" key. initoff restores it when it is not
     * blank and otherwise starts a fresh order.
     */
    private String saleorderfile = null;
    /**
     * Company name read from storage. It is used in share titles and copied into the order's cname
     * before a temporary print.
     */
    private String appStr = null;
    private String sname = null;
    /**
     * Local data sync helper, created in viewlister only when online. Offline it stays null, which
     * makes syssql send its follow-up message directly instead of waiting for a sync.
     */
    private ToolSql toolSql = null;
    private ArrayList<GvDate> mlist = null;
    /**
     * Pending-order id returned by StayListActivity (request 20); -1 means none was chosen, and
     * upsavetable and the request-20 handler only load an order when it differs from -1.
     */
    private int orderid = -1;
    /**
     * Set when the camera returns an item number (request 10). If the search then finds exactly
     * one product, sourceProduct clears it and opens that product directly instead of showing the
     * grid.
     */
    private boolean issaomiao = false;
    /**
     * Set after any successful server save or pending save. When the screen exits, message 2 posts
     * an RxList carrying it so other screens reload their lists.
     */
    private boolean refresh = false;
    /**
     * Floating scanner setting read in scan(). Only the value 1 starts FloatService, and exit
     * (message 2) and onDestroy shut it down only in that case.
     */
    private int scan = 0;
    /**
     * Failure sound for label lookups, created lazily and only when the play setting is on;
     * destory releases it and sets it to null.
     */
    private MediaPlayer mediaPlayerFaile = null;//扫描失败
    private boolean isplay = false;
    private FloatService floatService = null;
    /**
     * Result of the last label lookup. sourceScan, soucreChange and addItmenumPie all read it, so
     * they must run in that order after a successful lookup.
     */
    private ScanCodeOrder scanCodeOrder = null;
    /**
     * Product guid of the scanned label, which getPosition compares against each line; local
     * variables named type elsewhere in the class shadow this field.
     */
    private String type = null;
    /**
     * Index in the order's details of the line for the scanned product, or -1 when the product is
     * not on the order yet.
     */
    private int position = 0;
    /*是否使用历史价格*/
    private boolean ishistoryprice = false;
    /**
     * Order line and its color/size list being assembled from a scan; soucreChange and
     * addItmenumPie update them and showsource puts the line back into the order.
     */
    private InventoryDateDetail inventoryDateDetail = null;
    private ArrayList<InventoryItemData> inventoryItemDatas2all = null;
    /**
     * Base, client-level and SKU price of the scanned item added together, before the product rate
     * or customer rebate is applied.
     */
    private long price = 0;//使用历史价格的时候
    /**
     * History price note written onto scanned lines; soucreChange stores null and "空" as an empty
     * string.
     */
    private String specialinfo = null;//使用的历史价格
    /*订货数量*/
    private int packagecount = 0;
    /**
     * Whether the scanner service is currently connected, updated by the ServiceConnection
     * callbacks.
     */
    private boolean isConn = false;
    /**
     * The three search-order labels offered above the keyboard; a label's index in this list
     * becomes productsearch.
     */
    private ArrayList<String> popkeyboad = null;
    /**
     * Result ordering for product search: 0 puts item-number matches first, 1 name matches, 2
     * price matches. It is stored under the phone prefix and read again the first time the
     * keyboard bar is shown.
     */
    private int productsearch = 0;
    /**
     * Display size read in viewlister; screenHeight / 3 is the threshold for treating a layout
     * change as the keyboard opening or closing, and screenWidth sizes the rebuilt bottom bar.
     */
    private int screenHeight = 0;
    private int screenWidth = 0;
    private int height = 0;
    /**
     * Scroll handling for the order lines. A finger scroll hides the keyboard and returns to the
     * detail view, and every scroll keeps the pinned header in step with the top row.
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
            if (lvShow != null) {
                // The flat row index is converted to a packed position so the header can show
                // whichever group is at the top, even when a child row is the first one visible.
                long flatPos = lvShow.getExpandableListPosition(firstVisibleItem);
                int groupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
                int childPosition = ExpandableListView.getPackedPositionChild(flatPos);
                lvShow.configureHeaderView(groupPosition, childPosition);
            }
        }
    };
    /**
     * Scroll handling for the product grid: loads the next page at the end of the list and allows
     * pull-to-refresh only when the first row is visible.
     */
    private AbsListView.OnScrollListener OnScrollListenerOne2 = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                closeKeyboard();
            }
            /*ListView停止滑动*/
            if (isLastItem && scrollState == SCROLL_STATE_IDLE && !isLoading) {
                // The next page is requested only after scrolling stops at the end while no load
                // is running; isLoading stays true until sourceProduct finishes the page.
                if (!isComp) {
                    loadMoreData();
                }
                // Cleared so another page needs the user to reach the end again.
                isLastItem = false;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            /*判断是否滚到最后一行*/
            if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
                // With 40 results and rows 30 to 39 visible, 30 + 10 == 40, so the end is reached;
                // the totalItemCount check keeps an empty grid from counting as the end.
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
    /**
     * Scroll handling for the customer list: hides the keyboard on a finger scroll and enables
     * pull-to-refresh only at the top.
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
            if (firstVisibleItem == 0) {
                sw_layout_inventory_cus.setEnabled(true);
            } else {
                sw_layout_inventory_cus.setEnabled(false);
            }
        }
    };
    /**
     * Last scan toast; showsource cancels it before showing the next one so rapid scans do not
     * queue several toasts.
     */
    private Toast toast = null;
    /*遍历后回调*/
    private int sqslId = 0;
    /* 轮询 toolSql 直到完成，再按 sqslId 通知 handler*/
    private Runnable delayRunSql = new Runnable() {
        @Override
        public void run() {
            Log.e("----测试3------" + sqslId, toolSql.isComplete() + "===");
            if (toolSql != null) {
                // Once sync has finished, pending copies of this runnable are removed so the
                // follow-up runs only once; until then it checks again every 500 ms.
                if (toolSql.isComplete()) {
                    if (delayRunSql != null && mMyHandler != null) {
                        mMyHandler.removeCallbacks(delayRunSql);
                    }
                    if (mMyHandler != null) {
                        // sqslId selects which handler message reports completion: 1→3, 2→4, 4→5,
                        // -1→6, 5→10; 0 runs scan(); any other id finishes without a message.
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
                        }
                    }
                } else {
                    mMyHandler.postDelayed(delayRunSql, 500);
                }
            }
        }
    };
    private int typeback = 0;
    private Customer customer = null;
    private String sharecustomername = "";
    /**
     * True while printing an unsaved order. print2 then sends the order content to OrderTemp
     * instead of printing a saved order by id, and print() clears it after sending.
     */
    private boolean isBillOfGoods = false;
    /**
     * Dialog shown by message 60; message 1 dismisses it before offering the next copy.
     */
    private DialogShow mDialogShow = null;
    /**
     * Which action to resume when permissions are granted: 1 picture upload, 2 sharing, 3 camera
     * scan. Each entry point sets it just before checking permissions.
     */
    private int permissiontype = 0;
    /**
     * Which share to resume after a grant: 0 the temporary share of the unsaved order, 1 the share
     * of the saved order.
     */
    private int isshare = 0;
    /**
     * Expiry value for the service with pstype 103, converted by ToolDateTime.stringTime2Long;
     * add() opens the picker without counting existing images when it is above 7.
     */
    long ispic = -1;
    /**
     * Current product search text; delayRun, pull-to-refresh and paging all search with it.
     */
    private String keyword = "";
    private String keywordcustomer = "";
    /* 商品搜索，从第一页重新加载*/
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (keyword == null) {
                keyword = "";
            }
            // A new search always starts from page 1 so sourceProduct replaces the grid instead of
            // appending.
            pageNumber = 1;
            initData2(true, keyword);
        }
    };
    /* 客户搜索*/
    private Runnable delayRunCustomer = new Runnable() {
        @Override
        public void run() {
            // Queries the local customer table with the latest text from the customer box.
            initDataCustomer(true, keywordcustomer);
        }
    };
    private ArrayList<Goodsinfo> offsetNetWork = null;
    /**
     * Set when the label scan page returns (request 27). It makes the next blank first-page search
     * show the order lines instead of the product grid, and initData2 clears it.
     */
    private boolean saomiao = false;
    /**
     * Id of the order just saved, used by shareorder and print2; cleared after a print reply that
     * carries pages.
     */
    private String OrderidShow = null;
    /**
     * Printers picked in the post-save dialog. print2 uses them once and clears them, otherwise it
     * falls back to every configured printer.
     */
    private List<PrintersBean> printerDialog = null;
    /* 轮询 toolPrintIp 直到完成，再通知 handler*/
    private Runnable delayRunPrint = new Runnable() {
        @Override
        public void run() {
            // Waits until ToolPrintIp has loaded the printer setup, then message 13 runs print2;
            // until then it checks again every 500 ms.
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
    /**
     * Page currently being sent to the printer.
     */
    private String printSurce = null;
    /**
     * Copy number reached so far; message 1 increments it and offers the next copy while it stays
     * within sizePrint.
     */
    private int ordernum = 0;
    /**
     * Number of copies to offer, equal to the number of pages returned, or 1 when printer command
     * 5 with paper 2 sends every page in a single job.
     */
    private int sizePrint = 1;
    private boolean isprint = false;
    /**
     * Server reply holding the pages to print; printt, print and message 1 read its page list.
     */
    private PrintBack printBack = null;
    private String imageFilePath1 = "";

    /**
     * initView reads getArguments() without a null check, so the caller must set arguments on the
     * returned fragment before it is shown.
     */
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
     * Tears down state. The handler is emptied first so no queued runnable or message touches the
     * fields cleared below, then adapters, the failure sound and all order state are reset.
     */
    @Override
    public void destory() {
        if (mMyHandler != null) {
            // A null token removes every callback and message posted to this handler, including
            // the debounced searches and both polling runnables.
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
        if (mediaPlayerFaile != null) {
            // MediaPlayer holds native resources, so it is released before the reference is
            // dropped.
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
     * Sets up the screen in a fixed order: units and summary, stored account keys, entry
     * arguments, listeners (which also create toolSql), permissions, a placeholder order, the
     * adapters, then the scanner and EventBus. init() later replaces the placeholder order with
     * the real one.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        tvSave.setVisibility(View.GONE);
        tv_right_btn2.setVisibility(View.VISIBLE);
        // Read before setListener, because viewlister creates toolSql only when this is false.
        isOffline = instance.isOffline();
        ToolBarManager.setToolBarCenterTitle(toolbar, "销售单");
        tvCustomerShow.setText("选择客户");
        mMyHandler = new MyHandler();
        String payType = ToolString.getInstance().getPayType();
        packageUnit = ToolString.getInstance().getPackageUnit();
        productUnit = ToolString.getInstance().getProductUnit();
        if (productUnit == null) {
            productUnit = "件";
        }
        if (packageUnit == null) {
            packageUnit = "手";
        }
        // Initial summary with every count at zero, in the same layout that allNum and source()
        // produce later.
        String str = " 0款 0" + packageUnit + " 0 " + productUnit + " 共：0 " + productUnit + " 金额：" + ToolString.getInstance().doudefalt();
        tvPack.setText(str);
        // Retail pay mode hides the credit button, so only full payment and pending saves are
        // offered.
        if (payType.equals("零售")) {
            tv_save_owing.setVisibility(View.GONE);
        }
        // Stored values are keyed by the phone prefix, so each user on the device keeps separate
        // settings and drafts.
        appStr = ToolFile.getString(phone + "cname");
        sname = ToolFile.getString(phone + "sname");
        sguid = ToolFile.getString(phone + "sguid");
        // Arguments are required here: getInt on a null bundle would throw.
        bundle = getArguments();
        getId = bundle.getInt("id");
        pguid = bundle.getString("pguid", null);
        clientguid = bundle.getString("guid", null);
        // -1 when no existing order is to be loaded, which sends init() down the new-order path.
        orderId = bundle.getInt("orderId", -1);
        int anInt = ToolFile.getInt(phone + "keyboardtype", 0);
        // Setting 1 keeps a text input type but asks the keyboard for its numeric layout, so
        // letters can still be entered while digits are quickest.
        if (anInt == 1) {
            // 文本输入，但弹出数字键盘
            cet_add_goods.setInputType(InputType.TYPE_CLASS_TEXT);
            cet_add_goods.setRawInputType(InputType.TYPE_CLASS_NUMBER);
            tvCustomer.setInputType(InputType.TYPE_CLASS_TEXT);
            tvCustomer.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // Must run after the views are bound, since it attaches listeners to them and creates
        // toolSql through viewlister.
        setListener();
        productEdit = permisstionsUtils.getPermissions("product_edit");
        customerEditor = permisstionsUtils.getPermissions("customer_edit");
        printTemp = permisstionsUtils.getPermissions("sellorder_printtemp");
        share = permisstionsUtils.getPermissions("sellorder_share");
        mHandler = null;
        // Placeholder order of type 1 so code running before init() has an order to read and
        // write.
        inventoryDate = new InventoryDate();
        inventoryDate.setOrdertype(1);
        tvCenter.setText("销售单");
        tv_save_pay.setText("去收款");
        tv_save_pending.setVisibility(View.VISIBLE);
        cguid = ToolFile.getString(phone + "cguid");
        uname = ToolFile.getString(phone + "uname");
        saleorderfile = ToolFile.getString(phone + "XS");
        sguid = ToolFile.getString(phone + "sguid");
        if (!sguid.equals("00000000-0000-0000-0000-000000000000")) {
            inventoryDate.setSname(sname);
            inventoryDate.setSguid(sguid);
        }
        goodsinfo = new Goodsinfo();
        adapter();
        // Only on devices whose brand property matches does the fragment bind the vendor scanner
        // service and listen for its broadcasts.
        String brand = SystemProperties.get("ro.product.brand");
        SystemProperties.get("ro.product.model");
        if (brand.equals("SUNMI")) {
            bindScannerService();//绑定服务
            registerReceiver();//注册广播接收
        }
        // Guarded so a repeated initView does not register twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Binds to the scanner service by package and action. The connection stores the remote
     * interface for onKeyDown and clears it when the service goes away.
     */
    public void bindScannerService() {
        conn = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                scanInterface = IScanInterface.Stub.asInterface(service);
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
        // BIND_AUTO_CREATE starts the service when it is not running; onDestroy unbinds through
        // the same activity.
        getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }


    /**
     * Receives scanned codes as broadcasts and routes them to saomiaocode after trimming.
     */
    private void registerReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String code = intent.getStringExtra("data");
                intent.getStringExtra("source_byte");
                // Codes are used only while hosted by SaleOrderActivity and only when the
                // add-product form is hidden, so a scan never overwrites what is being typed
                // there.
                if (context instanceof SaleOrderActivity) {
                    if (code != null && !code.isEmpty()) {
                        Log.e("-------", intent.toString());
                        Log.e("-------code", code);
                        if (view_addgoods.getVisibility() == View.GONE) {
                            saomiaocode(code.trim());
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        // Registered on the host activity, which onDestroy uses again to unregister.
        filter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        ((SaleOrderActivity) getActivity()).registerReceiver(receiver, filter);
    }

    /**
     * Releases what initView acquired on the activity; the floating scanner is shut down only when
     * it was started (scan == 1).
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        if (conn != null) {
            getActivity().unbindService(conn);
        }

        if (scan == 1) {
            FloatService.getInstance(getActivity()).onDestroy();
        }
    }

    //扫描放入编辑框
    private void saomiaocode(String etcode) {
        // One fixed URL code acts as a shortcut to payment. Other codes follow the scan setting:
        // item-number mode puts the code in the product box and searches, label mode looks the
        // label up on the server.
        if (etcode.equals("http://qr.example/r/placeholder")) {
            savepay();
        } else {
            String saomiao = ToolString.getInstance().valueSaomiao();
            // The product search panel is shown before the box is filled so the results appear
            // where the user is looking.
            if (saomiao.trim().equals("货号")) {
                rl_spplier.setVisibility(View.GONE);
                ll_detail.setVisibility(View.GONE);
                rl_show.setVisibility(View.VISIBLE);
                cet_add_goods.setText(etcode);
                cet_add_goods.setSelection(etcode.length());
                goSearchGoodsInfoByWords(etcode, 0, false);
            } else if (saomiao.trim().equals("标签码")) {
                // Label mode: the code identifies one color/size item, which the server lookup
                // resolves.
                barcodeAll(etcode);
            }
        }
    }

    /**
     * 设置适配器
     */
    private void adapter() {
        // Creates the three adapters with empty lists. The order list gets an inflated header for
        // its pinned group row; attachToRoot is false because the list view itself owns the
        // header.
        ArrayList<InventoryDateDetail> details = new ArrayList<>();

        View inflate = activity.getLayoutInflater().inflate(R.layout.item_activty_in_vent2, lvShow, false);
        lvShow.setHeaderView(inflate);
        // The last argument is 1 only for reservation conversions (getId 17).
        adapter = new HomeExpandableAdapter(activity, details, this, lvShow, 1, getId == 17 ? 1 : 0);
        lvShow.setAdapter(adapter);
        lvShow.setGroupIndicator(null);
        lvShow.setOnGroupExpandListener(this);//拓展监听

        ArrayList<Goodsinfo> goodsinfos = new ArrayList<>();
        adapterGoods = new GoodsSelectGridViewAdapter(goodsinfos, activity, this);
        lvis_goods.setAdapter(adapterGoods);
        ArrayList<Customer> customers = new ArrayList<>();
        adapterSupplier = new CustomerSelectAdapter(activity, customers, this, 1);
        lvis_supplier.setAdapter(adapterSupplier);
    }

    //监听事件
    private void viewlister() {
        // Wires field and layout watchers: item numbers upper-cased on focus loss, price input
        // watchers, the local sync helper when online, keyboard detection through layout changes
        // and the search-order bar above the keyboard.
        metProductNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // 此处为失去焦点时的处理内容
                    if (metProductNo != null && !TextUtils.isEmpty(metProductNo.getText().toString()))
                        metProductNo.setText(metProductNo.getText().toString().toUpperCase());
                }
            }
        });
        ToolEditText.getInstance().addWatch(metProductCostprice);
        ToolEditText.getInstance().addWatch(metProductRetailprice);
        // Offline there is no server to sync from, so toolSql stays null.
        if (!isOffline)
            toolSql = ToolSql.getInstance();
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();

        height = layoutParams.height;

        ll_root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A drop of more than a third of the screen height means the keyboard opened, and
                // the bottom bar is collapsed to height 0. On a 1920 px screen the threshold is
                // 640 px, so a bottom moving from 1920 to 1100 collapses it.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > screenHeight / 3) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, 0);

                    ll_bottom.setLayoutParams(layoutParams);

                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > screenHeight / 3) {
                    // The matching rise of more than a third restores the bar to 44 dp.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, DisplayUtil.dip2px(getActivity(), 44));

                    ll_bottom.setLayoutParams(layoutParams);
                }
            }
        });

        // Any touch on the detail area closes both search panels; returning true consumes the
        // event.
        rl_detail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gone();
                return true;
            }
        });

        //长按打开客户信息
        tvCustomerShow.setOnLongClickListener(new View.OnLongClickListener() {
            // A long press opens the chosen customer's details; with no customer on the order it
            // does nothing. Returning false leaves the long press unconsumed.
            @Override
            public boolean onLongClick(View view) {
                if (inventoryDate != null && !ToolString.getInstance().isEmpty(inventoryDate.getClientguid())) {
                    CustomerAddActivity.start(HomeSaleOrderFragment.this, inventoryDate.getClientguid(), 1);
                }
                return false;
            }
        });

        // Keyboard height is measured on newer releases except one excluded model, as the root
        // height minus the bottom of the visible frame.
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) && !Build.MODEL.equals("PEGM00")) {
            if (cet_add_goods != null && cet_add_goods.getViewTreeObserver() != null)
                cet_add_goods.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
                            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);      //这个相当于用户看得见的可视区域

                            int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();


                            // A 2000 px root with a visible frame ending at 1200 gives 800 px,
                            // which showAViewOverKeyBoard takes as an open keyboard.
                            int heightDifference = screenHeight - r.bottom;

                            Log.d("--------Keyboard Size", r.bottom + "======" + screenHeight + "========Size: " + heightDifference);
                            showAViewOverKeyBoard(heightDifference);
                        }

                    }
                });
        }
    }

    /**
     * Returns the position of name in popkeyboad, or 0 when absent, so an unknown label falls back
     * to item-number ordering; the second label gives 1.
     */
    private int index(String name) {
        int index = 0;
        int size = popkeyboad.size();
        for (int i = 0; i < size; i++) {
            if (name.equals(popkeyboad.get(i))) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Shows a bar above the keyboard for switching the product search order, but only while the
     * product box has the keyboard. Heights of 144 px or less count as closed and hide the bar.
     */
    private void showAViewOverKeyBoard(int heightDifference) {

        Log.e("---------" + heightDifference, heightDifference + "");
        if (immgoods != null)
            if (heightDifference > 144) {//判断软键盘开启位置
                // The bar is inflated once and pinned to the bottom of ll_root; later calls only
                // change its visibility.
                if (view == null) {
                    view = View.inflate(getActivity(), R.layout.item, null);

                    RelativeLayout.LayoutParams loginlayoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    loginlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    loginlayoutParams.bottomMargin = 0;
                    ll_root.addView(view, loginlayoutParams);
                }
                tv_no = (TextView) view.findViewById(R.id.tv_no);//切换按钮
                // The label is set from the stored ordering only the first time; after that
                // message 109 keeps it current.
                if (tv_no.getText().equals("")) {
                    productsearch = ToolFile.getInt(phone + "productsearch", 0);
                    tv_no.setText(productsearch == 0 ? "货号" : productsearch == 1 ? "品名" : "价格");
                }
                tv_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (popkeyboad == null) {
                            popkeyboad = new ArrayList<String>();
                            popkeyboad.add("货号>品名>价格");
                            popkeyboad.add("品名>货号>价格");
                            popkeyboad.add("价格>货号>品名");
                        }
                        // The menu reports its choice back through mMyHandler; dispatchMessage's
                        // case 109 expects the chosen label string in msg.obj.
                        popMenuView = new PopMenuView(getActivity(), popkeyboad, 25, mMyHandler, 109, 1, 1);
                        popMenuView.showUp2(view);
                    }
                });
                view.setVisibility(View.VISIBLE);
            } else {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
    }

    /**
     * Persists the draft under the "XS" key so a recreated screen can restore it through initoff.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (inventoryDate != null)
            ToolFile.putString(phone + "XS", ToolGson.getInstance().toJson(inventoryDate));
    }

    /**
     * 设置监听
     */

    private void setListener() {
        // Both search boxes report keyboard actions to onEditorAction.
        cet_add_goods.setOnEditorActionListener(this);
        tvCustomer.setOnEditorActionListener(this);

        viewlister();

        // Each list gets its own scroll listener: the order list for its pinned header, the
        // product grid for paging, the customer list for refresh enabling.
        lvShow.setOnScrollListener(OnScrollListenerOne);
        lvis_goods.setOnScrollListener(OnScrollListenerOne2);
        lvis_supplier.setOnScrollListener(OnScrollListenerOne3);

        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);

                // The 30 ms delay lets the refresh indicator appear before the synchronous local
                // query runs.
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null)
                            sw_layout.setRefreshing(false);
                        pageNumber = 1;
                        closeKeyboard();
                        initData2(true, keyword);
                    }
                }, 30);
            }
        });

        sw_layout_inventory_cus.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout_inventory_cus.setRefreshing(true);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout_inventory_cus != null)
                            sw_layout_inventory_cus.setRefreshing(false);
                        pageNumber = 1;
                        closeKeyboard();
                        // Customer search has no paging; pageNumber is reset here too, which also
                        // restarts product paging.
                        initDataCustomer(true, keywordcustomer);
                    }
                }, 30);
            }
        });
    }

    /**
     * Guarded by isComp so nothing loads past the last page.
     */
    private void loadMoreData() {
        if (!isComp) {
            isLoading = true;
            loadData();
        }
    }

    private void loadData() {
        // The page is advanced before querying, so initData2 reads the next 40 rows and
        // sourceProduct appends them to the grid.
        pageNumber++;
        initData2(true, keyword);
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        init();
    }

    /**
     * Loads the starting order only when the current one has no lines, so a restored non-empty
     * draft is never overwritten.
     */
    private void init() {
        // With orderId 12 and getId 3 a pending order is shown; getId 17 converts a reservation; 8
        // or 15 copy or edit a saved order; orderId -1 starts a new one. Any other combination
        // loads nothing.
        if (inventoryDate == null || (inventoryDate != null && (inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0))) {
            if (orderId != -1 && getId == 3) {
                if (bundle == null) {
                    bundle = getArguments();
                }
                upInfo(orderId, null);
            } else if (orderId != -1 && (getId == 8 || getId == 15 || getId == 17)) {//订单
                if (bundle == null) {
                    bundle = getArguments();
                }
                if (getId == 17) {
                    ReserveInfo(orderId);
                } else {
                    orderInfo(orderId);
                }
            } else if (orderId == -1) {
                // Online a new order first waits for local data sync; syssql(-1) then sends
                // message 6, which runs initoff.
                if (!isOffline)//正常模式取数据
                    syssql(-1);
                else {
                    initoff();
                }
            }

        }
    }

    /**
     * Reads the scan settings once data is ready; it is called after sync completes, or directly
     * when offline.
     */
    private void scan() {
        scan = ToolFile.getInt(phone + "scan", 0);
        // Setting 1 turns on the failure sound, which is created only once.
        isplay = ToolString.getInstance().printAddRecede() == 1;
        if (isplay && mediaPlayerFaile == null) {
            mediaPlayerFaile = MediaPlayer.create(getActivity(), R.raw.fail);
        }

        // Floating scanner mode: scanned codes go straight to the label lookup.
        if (scan == 1) {
            floatService = FloatService.getInstance(getActivity());
            floatService.initLocation(800, 600, new ScanInter() {
                @Override
                public void scanback(String code) {
                    barcodeAll(code);
                }
            });
        }
    }

    /**
     * 获取标签服务器
     */
    private void barcodeAll(final String etcode) {
        // Looks a label up on the server, passing the customer and price-level guids (the all-zero
        // guid when either is unset) and the shop. A null result means the label is unknown; a
        // found label continues to sourceScan with the scanned code attached.
        if (etcode.equals("http://qr.example/r/placeholder")) {
            savepay();
        } else
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ScanCodeOrder(etcode, inventoryDate.getClientguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getClientguid(), inventoryDate.getLguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getLguid(), "1", inventoryDate.getSguid(), true).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ScanCodeOrder>>() {
                @Override
                public void onNext(GlobalResponse<ScanCodeOrder> response) {
                    // The floating scanner is cleared for the next code whatever the outcome.
                    if (floatService != null) {
                        floatService.clear();
                    }
                    if (response.code == 0) {
                        scanCodeOrder = response.data;
                        // A successful reply with no data gets its own dialog instead of an error
                        // dialog.
                        if (scanCodeOrder == null) {
                            ToolDialog.dialogShow((BaseActivity) getActivity(), "系统中没有该标签码");
                        } else {
                            scanCodeOrder.setCode(etcode);
                            sourceScan();
                        }
                    } else {
                        // Failed lookups play the failure sound when enabled, creating it again if
                        // destory released it.
                        if (isplay) {
                            if (mediaPlayerFaile == null) {
                                mediaPlayerFaile = MediaPlayer.create(getActivity(), R.raw.fail);
                            }
                            mediaPlayerFaile.start();
                        }
                        String mess = api2 + "LBLabel/ScanCodeOrder" + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow((BaseActivity) getActivity(), response.code, response.message, mess, 79831);
                    }
                }
            }, (BaseActivity) getActivity(), false, api2 + "LBLabel/ScanCodeOrder "));
    }

    private void sourceScan(){
        // A label without a product guid is ignored. Otherwise the order line for that product is
        // found or a fresh one prepared, and soucreChange adds the item.
        type = scanCodeOrder.getPguid();
        if (type != null){
            position = getPosition();
            // History pricing defaults to the setting, but an existing line keeps the choice
            // already stored on it.
            ishistoryprice = ToolString.getInstance().printPrice() == 1;
            if (position != -1)
                ishistoryprice = inventoryDate.getDetails().get(position).ishistoryprice();
            // A product not yet on the order gets an empty line and an empty item list.
            if (position == -1){
                inventoryDateDetail = new InventoryDateDetail();
                inventoryItemDatas2all = new ArrayList<InventoryItemData>();

            }else {
                inventoryDateDetail = inventoryDate.getDetails().get(position);
                inventoryItemDatas2all = inventoryDate.getDetails().get(position).getColorsizes();
            }
            soucreChange();
        }
    }
    private void soucreChange(){
        if (scanCodeOrder != null) {
            // Builds one color/size item from the label, priced for this customer, merges it into
            // a new or existing line, then hands off to showsource.
            InventoryItemData inventoryItemData = new InventoryItemData();
            inventoryItemData.setCguid(inventoryDate.getCguid());
            inventoryItemData.setSguid(inventoryDate.getSguid());
            inventoryItemData.setOguid(inventoryDate.getOrderid());
            inventoryItemData.setPicurl(scanCodeOrder.getPicurl());
            inventoryItemData.setPguid(scanCodeOrder.getPguid());// 商品的id
            inventoryItemData.setPackagecount(scanCodeOrder.getPackagecount());
            inventoryItemData.setSizename(scanCodeOrder.getSizename());
            inventoryItemData.setSizeguid(scanCodeOrder.getSizeguid());
            inventoryItemData.setColorguid(scanCodeOrder.getColorguid());
            inventoryItemData.setColorname(scanCodeOrder.getColorname());
            inventoryItemData.setOriginstore(scanCodeOrder.getQuantity());
            inventoryItemData.setClientprice(scanCodeOrder.getClientprice());
            inventoryItemData.setBaseprice(scanCodeOrder.getTprice());
            inventoryItemData.setSkuprice(scanCodeOrder.getSkutprice());
            inventoryItemData.setCprice(scanCodeOrder.getCprice() + scanCodeOrder.getSkucprice());
            // Prices are integers in thousandths, as source() and allNum divide by 1000 for
            // display. Base 100000, client 0 and SKU 20000 give price 120000.
            price = inventoryItemData.getBaseprice()
                    + inventoryItemData.getClientprice()
                    + inventoryItemData.getSkuprice();
            // 折扣
            if (scanCodeOrder.getProductrate() == 0)
                scanCodeOrder.setProductrate(100);
            // A product rate of 0 is treated as 100. With price 120000 and rate 90, priceAll is
            // 108000.0, which formatYuan rounds before the cast to long.
            double priceAll = price * scanCodeOrder.getProductrate() / 100.0;
            double price2 = ToolString.getInstance().formatYuan(priceAll).doubleValue();
            inventoryItemData.setPrice((long) price2);

            // The customer rebate applies to the unrounded priceAll: rebate 80 on 108000.0 gives
            // 86400.0, which replaces the price set just above.
            if (rebate != 100) {
                double pricerebate = rebate * priceAll / 100;
                double price3 = ToolString.getInstance().formatYuan(pricerebate).doubleValue();
                inventoryItemData.setPrice((long)price3);
            }
            // A non-zero history price replaces both discounted prices when history pricing is on
            // for this line.
            if (scanCodeOrder.getHistoryprice() != 0 && ishistoryprice)
                inventoryItemData.setPrice(scanCodeOrder.getHistoryprice());
            if (inventoryItemData.getColorguid().equals(scanCodeOrder.getColorguid())
                    && inventoryItemData.getSizeguid().equals(
                    scanCodeOrder.getSizeguid()))
                inventoryItemData.setCode(scanCodeOrder.getCode());
            // Counts start at zero; addItmenumPie adds the scanned unit afterwards.
            inventoryItemData.setAmount(0);
            inventoryItemData.setQuantity(0);
            inventoryItemData.setGroupcount(0);
            inventoryItemData.setPiececount(0);
            inventoryItemData.setId(0);
            // Kept in a field because addItmenumPie chooses between piece and package with it.
            packagecount = scanCodeOrder.getPackagecount();
            // For an existing line the item is appended only when no entry with the same color and
            // size exists, so repeated scans of one label add to the same entry.
            if (position != -1) {
                inventoryDateDetail = inventoryDate.getDetails().get(position);
                inventoryItemDatas2all = inventoryDate.getDetails().get(position)
                        .getColorsizes();
                int size = inventoryItemDatas2all.size();
                int groupPosition = -1;
                for (int i = 0; i < size; i++) {
                    InventoryItemData inventoryItemDataitem = inventoryItemDatas2all
                            .get(i);
                    if (inventoryItemDataitem.getColorguid().equals(
                            scanCodeOrder.getColorguid())
                            && inventoryItemDataitem.getSizeguid().equals(
                            scanCodeOrder.getSizeguid())) {
                        groupPosition = i;
                    }
                    if (groupPosition != -1)
                        break;
                }
                if (groupPosition == -1)
                    inventoryItemDatas2all.add(inventoryItemData);
                inventoryDateDetail.setColorsizes(inventoryItemDatas2all);
            } else {
                // New line: identity, units and picture come from the label and ownership from the
                // order, with totals at zero until allNum recounts.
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
                inventoryDateDetail.setPrice(scanCodeOrder.getTprice());
                ArrayList<InventoryItemData> colorSizes = new ArrayList<InventoryItemData>();
                colorSizes.add(inventoryItemData);
                inventoryDateDetail.setColorsizes(colorSizes);
            }
            // Line price is set to the label's list price on both paths.
            inventoryDateDetail.setPrice(scanCodeOrder.getTprice());
            if (specialinfo == null || specialinfo.equals("空"))
                specialinfo = "";
            inventoryDateDetail.setSpecialinfo(specialinfo);
            // Re-read so addItmenumPie works on the list actually attached to the line.
            inventoryItemDatas2all = inventoryDateDetail.getColorsizes();
            showsource();
        }
    }

    private String addItmenumPie(int num) {
        // Adds one unit to the entry matching the scanned color and size and returns toast text of
        // name/item number/color/size/quantity.
        String str = "";
        int size = inventoryItemDatas2all.size();
        int groupPosition = -1;
        InventoryItemData inventoryItemData;
        for (int i = 0; i < size; i++) {
            inventoryItemData = inventoryItemDatas2all.get(i);
            if (inventoryItemData.getColorguid().equals(scanCodeOrder.getColorguid())
                    && inventoryItemData.getSizeguid().equals(scanCodeOrder.getSizeguid())) {
                groupPosition = i;
            }
            if (groupPosition != -1)
                break;
        }
        if (inventoryItemDatas2all != null) {
            // Products sold in packages gain a package per scan, others a piece.
            if (packagecount != 1) {
                int quan = inventoryItemDatas2all.get(groupPosition).getGroupcount() + 1;
                inventoryItemDatas2all.get(groupPosition).setGroupcount(quan);
            } else {
                long quan = inventoryItemDatas2all.get(groupPosition).getPiececount() + 1L;
                inventoryItemDatas2all.get(groupPosition).setPiececount(quan);
            }
            // Quantity is packages times pieces per package plus loose pieces: 2 packages of 6 and
            // 0 pieces give 12.
            inventoryItemDatas2all.get(groupPosition).setQuantity(
                    inventoryItemDatas2all.get(groupPosition).getGroupcount() * packagecount
                            + inventoryItemDatas2all.get(groupPosition).getPiececount());
            str = inventoryDateDetail.getName() + "/" + inventoryDateDetail.getItemno() + "/"
                    + inventoryItemDatas2all.get(groupPosition).getColorname() + "/"
                    + inventoryItemDatas2all.get(groupPosition).getSizename() + "/"
                    + inventoryItemDatas2all.get(groupPosition).getQuantity();
        }
        return str;
    }
    private void showsource() {
        // Shows the scan toast, moves the line to the top of the order and saves.
        if (toast != null)
            toast.cancel();
        String str = addItmenumPie(1);
        toast = MyToast.makeTextAnim(getActivity(), str, 200, R.style.anim_view);
        toast.show();
        inventoryDateDetail.setColorsizes(inventoryItemDatas2all);
        inventoryDateDetail.setIshistoryprice(ishistoryprice);
        // The line is removed from its old place and inserted at index 0, so the latest scanned
        // product appears first.
        position = getPosition();
        if (position != -1)
            inventoryDate.getDetails().remove(position);
        if (inventoryDate.getDetails() == null) {
            ArrayList<InventoryDateDetail> details = new ArrayList<InventoryDateDetail>();
            details.add(inventoryDateDetail);
            inventoryDate.setDetails(details);
        } else {
            inventoryDate.getDetails().add(0, inventoryDateDetail);
        }
        // allNum recomputes amounts and rewrites the draft before the order is also stored under
        // the "order" key.
        allNum();
        ToolFile.putString(phone + "order", ToolGson.getInstance()
                .toJson(inventoryDate));
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        Log.e("-------------", inventoryDate.toString());
        adapter.clear();
        adapter.updateListView(details);
    }

    private int getPosition() {
        // Index of the first line whose product guid equals type, or -1 when there is no match or
        // no lines.
        if (inventoryDate.getDetails() != null && inventoryDate.getDetails().size() != 0) {
            for (int i = 0; i < inventoryDate.getDetails().size(); i++) {
                if (inventoryDate.getDetails().get(i).getPguid() != null && type != null &&
                        inventoryDate.getDetails().get(i).getPguid()
                                .equals(type))
                    return i;
            }
        } else {
            return -1;
        }
        return -1;
    }

    private void initoff(){
        // Opening path for a new order with no id. A blank stored draft starts a fresh order with
        // any customer supplied in the arguments; otherwise the draft is restored and shown.
        // scan() runs either way.
        ToolString.getInstance().init();
        Log.e("-------initoff",saleorderfile);
        if(saleorderfile.trim().equals("")) {
            initsource();
        }else{
            inventoryDate = ToolGson.getInstance().jsonToBean(saleorderfile, InventoryDate.class);
            // A restored draft linked to a reservation switches the adapter to reservation mode.
            String reserveguid = inventoryDate.getReserveguid();
            if (!ToolString.getInstance().isEmpty(reserveguid))
                if (adapter != null)
                    adapter.setGetId(1);
            source();

        }
        scan();
    }
    private void upInfo(int orderid, Intent data) {
        // Loads an order left in storage under the "order" key and clears the key so it is read
        // once, then shows it.
        inventoryDate = ToolGson.getInstance().jsonToBean(
                ToolFile.getString(phone + "order"),
                InventoryDate.class);
        ToolFile.putString(phone + "order", "");
        if (inventoryDate != null) {
            if(inventoryDate != null){
                check();
                source();
            }
        }
    }
    private void check(){
        // An order linked to a reservation switches the adapter to reservation mode and fetches
        // the reservation's progress with type 1, which copies the server figures unchanged.
        String reserveguid = inventoryDate.getReserveguid();
        if (!ToolString.getInstance().isEmpty(reserveguid)) {
            adapter.setGetId(1);
            ReserveInfoGet(reserveguid, 1);
        }
    }

    /**
     * 预订单
     */
    private void ReserveInfo(int orderid) {
        // DataGet
        inventoryDate = ToolGson.getInstance().jsonToBean(
                ToolFile.getString(phone + "order"),
                InventoryDate.class);
        // Converts a reservation into a new sales order. The reservation is read from storage, a
        // copy is kept under "reserinfo" before any edit, and the order is stripped of identity
        // and payment fields.
        ToolFile.putString(phone + "order", "");
        // Cloned and serialized before the edits below, so the stored reservation keeps its
        // original quantities and remarks.
        InventoryDate inventoryDateReserveInfo = (InventoryDate) BeanCloneUtil
                .getInstance().cloneTo(inventoryDate);
        ToolFile.putString(phone + "reserinfo", ToolGson.getInstance().toJson(
                inventoryDateReserveInfo));
        if (inventoryDate != null) {
            // 信息修改
            inventoryDate.setExpress(null);
            // All reservation remarks are joined into one remark, each followed by four spaces.
            inventoryDate.setRemark("");
            String remark = "";
            ArrayList<OrderRemark> remarks = inventoryDate.getRemarks();
            if (remarks != null) {
                for (OrderRemark orderRemark : remarks) {
                    remark += orderRemark.getRemark() + "    ";
                }
            }
            inventoryDate.setRemark(remark);
            // The reservation's own order id becomes the link to it; the new order gets no id
            // until it is saved.
            inventoryDate.setReserveguid(inventoryDate.getOrderid());
            inventoryDate.setOrderdate(null);
            inventoryDate.setOrderno(null);
            inventoryDate.setOrderid(null);
            inventoryDate.setId(0);
            inventoryDate.setOwing(0);
            inventoryDate.setPayamount(0);
            inventoryDate.setPays(null);
            inventoryDate.setSmallamount(0);
            inventoryDate.setSalesname(null);
            inventoryDate.setSalemobile(null);
            inventoryDate.setRemarks(null);
            inventoryDate.setOrdertype(1);
            inventoryDate.setActamount(0);
            inventoryDate.setTotalamount(0);
            inventoryDate.setTotalquantity(0);
            // Every line and item starts at zero so the user enters only what ships now.
            int size = inventoryDate.getDetails().size();
            for(int i = 0 ;i<size;i++){
                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                InventoryDateDetail inventoryDateDetail = details.get(i);
                inventoryDateDetail.setQuantity(0);
                inventoryDateDetail.setAmount(0);
                inventoryDateDetail.setPiececount(0);
                inventoryDateDetail.setGroupcount(0);
                ArrayList<InventoryItemData> colorsizes = details.get(i).getColorsizes();
                int size2 = 0;
                if(colorsizes != null && colorsizes.size() != 0)
                    size2 = colorsizes.size();
                for(int j = 0;j<size2;j++){
                    InventoryItemData inventoryItemData = colorsizes.get(j);
                    inventoryItemData.setQuantity(0);
                    inventoryItemData.setPiececount(0);
                    inventoryItemData.setGroupcount(0);
                    inventoryItemData.setAmount(0);
                }
            }
            source();
        }
    }
    /**
     * 订单
     */
    private void orderInfo(int orderid) {
        // DataGet
        inventoryDate = ToolGson.getInstance().jsonToBean(
                ToolFile.getString(phone + "order"),
                InventoryDate.class);
        // Copies (getId 8) or edits (getId 15) an order left in storage under the "order" key,
        // clearing fields that must not carry over into the new document.
        ToolFile.putString(phone + "order", "");
        if (inventoryDate != null) {
            // 信息修改
            inventoryDate.setExpress(null);
            // Copy: the reservation link and check type are dropped and the order type is folded
            // modulo 5, so a type of 6 gives 1 and 7 gives 2.
            if (getId == 8) {
                inventoryDate.setReserveguid(null);
                inventoryDate.setChecktype(0);
                ordertype2 = inventoryDate.getOrdertype();
                if (ordertype2 % 5 == 1) {
                    inventoryDate.setOrdertype(1);
                    ordertype2 = 1;
                } else if (ordertype2 % 5 == 2) {
                    ordertype2 = 2;
                }
                inventoryDate.setEditlguid(null);
                inventoryDate.setRemark("");
                inventoryDate.setOrderdate(null);
            } else if (getId == 15) {
                // Edit: editlguid keeps the original order id, and the Change fields record its
                // original credit, paid amount, customer and points for the server to compare.
                inventoryDate.setOrdertype(1);
                inventoryDate.setRemark("");
                inventoryDate.setEditlguid(inventoryDate.getOrderid());
                inventoryDate.setOwingChange(inventoryDate.getOwing());
                inventoryDate.setActamountChange(inventoryDate.getActamount());
                inventoryDate.setClientguidChange(inventoryDate.getClientguid());
                inventoryDate.setConsumptionintegralChange(inventoryDate.getConsumptionintegral());
            } else {
                inventoryDate.setReserveguid(null);
                inventoryDate.setOrderdate(null);
                inventoryDate.setChecktype(0);
            }
            // Both modes clear payments, numbering and points, so the order saves as a new
            // document or as a new version of the edited one.
            inventoryDate.setConsumptionamount(0);
            inventoryDate.setConsumptionintegral(0);
            inventoryDate.setUpid(0);
            inventoryDate.setDepositinfo(null);
            inventoryDate.setRemarks(null);

            inventoryDate.setDelivers(null);
            inventoryDate.setOrderno(null);
            inventoryDate.setOrderid(null);
            inventoryDate.setId(0);
            inventoryDate.setOwing(0);
            inventoryDate.setActamount(0);
            inventoryDate.setPayamount(0);
            inventoryDate.setPays(null);
            inventoryDate.setSmallamount(0);
            inventoryDate.setSalesname(null);
            inventoryDate.setSalemobile(null);
            inventoryDate.setOrdertype(1);
            // A copy drops the customer and resets both discounts to 100, keeping the total as the
            // paid amount.
            if(getId == 8){// 清空客户信息
                inventoryDate.setClientguid("00000000-0000-0000-0000-000000000000");
                inventoryDate.setClientrebate(100);
                inventoryDate.setRebate(100);
                clientguid = null;
                inventoryDate.setClientname("");
                inventoryDate.setActamount(inventoryDate.getTotalamount());
                // For a folded type of 2 every price and amount is zeroed, so the copy has to be
                // repriced.
                if (ordertype2 == 2) {
                    inventoryDate.setTotalamount(0);
                    // 需要修改多处数据
                    int size = inventoryDate.getDetails().size();
                    for (int i = 0; i < size; i++) {
                        inventoryDate.getDetails().get(i).setAmount(0);
                        inventoryDate.getDetails().get(i).setRebate(100);
                        inventoryDate.getDetails().get(i).setClientguid("00000000-0000-0000-0000-000000000000");
                        inventoryDate.getDetails().get(i).setLguid("00000000-0000-0000-0000-000000000000");
                        int size2 = inventoryDate.getDetails().get(i).getColorsizes().size();
                        for (int j = 0; j < size2; j++) {
                            inventoryDate.getDetails().get(i).getColorsizes().get(j).setPrice(0);
                            inventoryDate.getDetails().get(i).getColorsizes().get(j).setAmount(0);
                        }
                    }
                }
                // History price notes do not carry over to a copy.
                int size = inventoryDate.getDetails().size();
                for (int i = 0; i < size; i++) {
                    inventoryDate.getDetails().get(i).setSpecialinfo("");
                }
                source();
            }else if(getId == 15){
                // Editing an order linked to a reservation fetches the reservation with type 0,
                // which takes this order's own quantities back out of the finished counts.
                String reserveguid = inventoryDate.getReserveguid();
                if (!ToolString.getInstance().isEmpty(reserveguid)) {
                    adapter.setGetId(1);
                    ReserveInfoGet(reserveguid, 0);
                }
                source();
            }

        }
    }
    /* 预约单查询 */
    private  void ReserveInfoGet(String reserveguid, int type){
        // Fetches a reservation and merges its finished and unfinished quantities into the order's
        // lines, matched by product guid and then by color and size guids. The result refreshes
        // the list and is saved under "reserinfo".
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager
                        .getInstance()
                        .getApiService(api2)
                        .ReserveInfo(reserveguid)
                        .map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>())
                , new ProgressSubscriber<GlobalResponse<InventoryDate>>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                    @Override
                    public void onNext(GlobalResponse<InventoryDate> response) {
                        if (response.code == 0) {
                            InventoryDate InventoryDateReserveInfo=response.data;
                            ArrayList<InventoryDateDetail> detailsRes = InventoryDateReserveInfo.getDetails();
                            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                            int size = details.size();
                            int sizedetail = detailsRes.size();
                            for (int k = 0; k < size; k++) {
                                for (int i = 0; i < sizedetail; i++) {
                                    InventoryDateDetail inventoryDateDetail=detailsRes.get(i);
                                    InventoryDateDetail inventoryDateDetail1=details.get(k);
                                if (inventoryDateDetail.getPguid().equals(
                                        inventoryDateDetail1.getPguid())) {
                                    long finishquantity = detailsRes.get(i).getFinishquantity();
                                    long unfinishquantity = detailsRes.get(i).getUnfinishquantity();
                                    long quantityall = detailsRes.get(i).getQuantity();
                                    long quantity = details.get(k).getQuantity();
                                // Type 0 removes this order's own quantity from the finished
                                // count: total 50, finished 30 and this order 10 give finished 20
                                // and unfinished 50 - 30 + 10 = 30.
                                if (type==0){
                                    detailsRes.get(i).setFinishquantity(finishquantity - quantity);
                                    detailsRes.get(i).setUnfinishquantity(quantityall - finishquantity + quantity);
                                    details.get(k).setFinishquantity(finishquantity - quantity);
                                    details.get(k).setUnfinishquantity(quantityall - finishquantity + quantity);
                                }else {
                                    // Type 1 copies the server figures unchanged.
                                    details.get(k).setFinishquantity(finishquantity);
                                    details.get(k).setUnfinishquantity(unfinishquantity);
                                }

                                /*属性*/
                                ArrayList<InventoryItemData> colorsizes = detailsRes.get(i).getColorsizes();
                                ArrayList<InventoryItemData> colorsizes1 = details.get(k).getColorsizes();
                                int colorsizes1detail = colorsizes1.size();
                                int size2 = colorsizes.size();
                                for (int m = 0; m < colorsizes1detail; m++) {
                                    for (int j = 0; j < size2; j++) {
                                    InventoryItemData inventoryItemData=colorsizes.get(j);
                                        // The same arithmetic is repeated at the color/size level
                                        // for entries matching on both guids.
                                        if ((inventoryItemData.getSizeguid()).equals(colorsizes1.get(m).getSizeguid())
                                                && (inventoryItemData.getColorguid()).equals(colorsizes1.get(m).getColorguid())) {
                                            long finishquantity2 = inventoryItemData.getFinishquantity();
                                            long unfinishquantity2 = inventoryItemData.getUnfinishquantity();
                                            long quantityall2 = inventoryItemData.getQuantity();
                                            long quantity2 = colorsizes1.get(m).getQuantity();
                                            if (type==0){
                                                colorsizes.get(j).setFinishquantity(finishquantity2 - quantity2);
                                                colorsizes.get(j).setUnfinishquantity(quantityall2 - finishquantity2 + quantity2);
                                                colorsizes1.get(m).setFinishquantity(finishquantity2 - quantity2);
                                                colorsizes1.get(m).setUnfinishquantity(quantityall2 - finishquantity2 + quantity2);
                                            }else {
                                                colorsizes1.get(m).setFinishquantity(finishquantity2);
                                                colorsizes1.get(m).setUnfinishquantity(unfinishquantity2);
                                            }
                                        }
                                    }
                                }
                                detailsRes.get(i).setColorsizes(colorsizes);
                                details.get(k).setColorsizes(colorsizes1);
                            }
                            }}
                            adapter.updateListView(details);
                            inventoryDate.setDetails(details);
                            InventoryDateReserveInfo.setDetails(detailsRes);
                            // The adjusted reservation snapshot replaces the one stored when the
                            // order was loaded.
                            ToolFile.putString(phone + "reserinfo", ToolGson.getInstance().toJson(InventoryDateReserveInfo));
                        } else {
                            String mess=api2+"order/ReserveInfo 返回错误：" + response.message +
                                    "(" + response.code + ")";
                            ToolDialog.dialogShow(activity,response.code,response.message,mess,79831);
                        }
                    }
                }, activity, true, api2+"order/ReserveInfo")
        );
    }

    /**
     * 用当前订单数据刷新界面并保存
     */
    private void source() {
        // Besides refreshing and saving, this counts packages and pieces for the summary line,
        // then resyncs local data before scanning resumes.
        inventoryDate.getReserveguid();
        tvCustomerShow.setText(inventoryDate.getClientname());
        clientguid = inventoryDate.getClientguid();
        sguid = inventoryDate.getSguid();
        ArrayList<InventoryDateDetail> details2 = inventoryDate.getDetails();
        // An order with no lines gets an empty list so the adapter and the counting below can
        // iterate it.
        if (details2 == null) {
            details2 = new ArrayList<>();
            inventoryDate.setDetails(details2);
        }
        adapter.updateListView(details2);
        GoodDefaultSave goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
        int pak = 0;
        int paktui = 0;
        // size starts as the number of product lines. It drops by one for each line of the
        // default product, so that product is left out of the style count.
        int size = details2.size();
        int pie = 0;
        int pietui = 0;
        for (InventoryDateDetail detail : details2) {
            ArrayList<InventoryItemData> colorsizes = detail.getColorsizes();
            if (null == colorsizes) {
                colorsizes = new ArrayList<>();
            }
            for (InventoryItemData data : colorsizes) {
                // Items of the default product are not counted; size drops once per such line, on
                // its first item.
                if (goodDefaultSave != null && goodDefaultSave.getPguid().equals(data.getPguid())) {
                    pak = pak + 0;
                    if (data == colorsizes.get(0)) size--;
                    continue;
                }

                // Negative counts are returns: -2 packages add to paktui and show as 2 in the
                // returns part.
                if (data.getGroupcount() < 0)
                    paktui = paktui + data.getGroupcount();
                else
                    pak = pak + data.getGroupcount();
                if (data.getPiececount() < 0)
                    pietui = (int) (pietui + data.getPiececount());
                else
                    pie = (int) (pie + data.getPiececount());

            }
        }
            // Amounts are stored in thousandths: a total of 1234500 is formatted from 1234.5 with
            // comma grouping every 3 digits.
            String str = size + "款 "
                    + (pak != 0 ? pak + packageUnit : "")
                    + " "
                    + pie + productUnit + "  " + "共：" + inventoryDate.getTotalquantity() + " " + productUnit + " 金额：" + ToolString.getInstance().insertComma(ToolString.getInstance().format(inventoryDate.getTotalamount() / 1000.0).toString(), 3);
            // The sale/return layout is used only when something is being returned.
            if (paktui != 0 || pietui != 0) {
                str = size + "款 销 "
                        + (pak != 0 ? pak + packageUnit : "")
                        + " "
                        + (pie != 0 ? pie + productUnit : "")
                        + "  退 "
                        + (paktui != 0 ? 0 - paktui + packageUnit : "")
                        + " "
                        + (pietui != 0 ? 0 - pietui + productUnit : "")
                        + " 金额：" + ToolString.getInstance().insertComma(ToolString.getInstance().format(inventoryDate.getTotalamount() / 1000.0).toString(), 3);
            }
            tvPack.setText(str);
            // Cleared so init() will not load the same order again.
            orderId = -1;
            tvCustomerShow.setText(inventoryDate.getClientname());
        ToolFile.putString(phone + "XS", ToolGson.getInstance().toJson(
                inventoryDate));
        gone();
        // Online, local data is resynced and scan() runs afterwards; offline scan() runs at once.
        // allNum then recounts and rewrites the summary.
        if (!isOffline)
            syssql(0);
        else
            scan();
        allNum();
    }


    private void syssql(int getid) {
        // Starts a local data sync and runs the step chosen by getid when it finishes: 0 runs
        // scan(), and ids 1, 2, 4, -1 and 5 make delayRunSql send message 3, 4, 5, 6 or 10.
        // Without toolSql the message is sent directly, and id 0 then does nothing.
        sqslId = getid;
        if (toolSql != null) {
            Log.e("----测试-----syssql-" + sqslId, toolSql.isComplete() + "===");
            // A new sync starts only when none is running; otherwise delayRunSql waits for the
            // running one to complete.
            if (toolSql.isComplete()) {
                toolSql.sql(1, (BaseActivity) getActivity());
                Log.e("----测试2-----syssql-" + sqslId, toolSql.isComplete() + "===");
                if (mMyHandler != null) {
                    // For id 0 scan() runs 100 ms later instead of polling.
                    if (getid == 0) {
                        mMyHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                scan();
                            }
                        }, 100);
                    } else if (getid == -1)
                        mMyHandler.postAtTime(delayRunSql, 500);
                    else
                        mMyHandler.post(delayRunSql);
                }
            } else {
                if (mMyHandler != null)
                    mMyHandler.postAtTime(delayRunSql, 500);
            }
        }
        else {
            if (sqslId == 1) mMyHandler.sendEmptyMessage(3);
            else if (sqslId == 2) mMyHandler.sendEmptyMessage(4);
            else if (sqslId == 4) mMyHandler.sendEmptyMessage(5);
            else if (sqslId == -1) mMyHandler.sendEmptyMessage(6);
            else if (sqslId == 5) mMyHandler.sendEmptyMessage(10);
        }
    }


    /**
     * 订单初始化
     */
    private void initObject() {
        // Fresh order for this user: no id, salesperson set, full price, type 1, check type 0,
        // lines taken from the adapter, and the default shop when one is stored.
        cguid = ToolFile.getString(phone + "cguid");
        uname = ToolFile.getString(phone + "uname");

        inventoryDate = new InventoryDate();
        inventoryDate.setIsauto(false);
        rebate = 100;
        inventoryDate.setOrderid(null);
        inventoryDate.setSalesname(uname);
        inventoryDate.setSalemobile(phone);
        inventoryDate.setRebate(100);
        inventoryDate.setCguid(cguid);
        inventoryDate.setOrdertype(1);

        inventoryDate.setDetails(adapter.getT());
        inventoryDate.setChecktype(0);
        if (!sguid.equals("00000000-0000-0000-0000-000000000000")) {
            inventoryDate.setSname(sname);
            inventoryDate.setSguid(sguid);
        }
    }


    /**
     * Starts a fresh order and, when a customer guid came in the arguments, fills in that
     * customer's name, balance, price level and rebate from the same arguments.
     */
    private void initsource() {

        initObject();
        if (bundle == null) {
            bundle = getArguments();
        }

        String clientName = bundle.getString("name");
        String lguid = bundle.getString("lguid");
        rebate = bundle.getInt("rebate");
        long balance = bundle.getLong("balance");
        typeback = bundle.getInt("type");
        if (clientguid != null) {
            tvCustomerShow.setText(clientName);
            inventoryDate.setHisbalance(balance);
            inventoryDate.setLguid(lguid);
            inventoryDate.setClientrebate(rebate);
            inventoryDate.setClientguid(clientguid);
            inventoryDate.setClientname(clientName);

            gone();
        } else {
            gone();
        }
    }

    private void getDefaultCustomer() {
        if (ToolString.getInstance().getBuddy() == 1) {
            Customer data = ToolString.getInstance().getDefaultCustomer();
            if (data != null) {
                tvCustomerShow.setText(data.getName());
                inventoryDate.setHisbalance(data.getBalance());
                inventoryDate.setLguid(data.getLguid());
                rebate = data.getRebate();
                clientguid = data.getGuid();
                inventoryDate.setClientrebate(data.getRebate());
                inventoryDate.setClientguid(clientguid);
                inventoryDate.setClientname(data.getName());
            }
        }
        gone();
    }

    private void forceOpenSoftKeyboardCustomer() {
        // Switches to the customer search panel with an empty box and opens the keyboard for it.
        rl_spplier.setVisibility(View.VISIBLE);

        ll_detail.setVisibility(View.GONE);
        rl_show.setVisibility(View.GONE);

        tvCustomer.setText("");
        tvCustomer.requestFocus();
        tvCustomer.setFocusable(true);
        // immgoods is cleared so closeKeyboard later hides this box.
        immgoods = null;
        immcustomer = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        immcustomer.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 弹出输入法
     */
    private void forceOpenSoftKeyboard() {
        // With no preselected product this opens product search; with one it goes straight to the
        // goods page, provided the order has a shop.
        if (pguid == null) {
            goodskeyboard("");
        } else {
            if (pguid != null && inventoryDate != null && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                size = adapter.getGroupCount();
                guid = pguid;
                startAddGoods();
            }
        }
    }

    /**
     * 跳转到商品界面
     */
    private void startAddGoods() {
        // Hands the order to the goods page: it is stored as JSON under the "order" key, which
        // onActivityResult reads back. All groups are collapsed first.
        closeKeyboard();
        if (inventoryDate == null)
            initsource();
        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            lvShow.collapseGroup(i);
        }
        AddGoodsActivitiy.start(this, pguid);
        // Cleared so the same product is not reopened on the next entry.
        pguid = null;
    }

    /**
     * Hides the keyboard of whichever box did not most recently open it. With immcustomer null
     * both boxes are hidden and both markers cleared; with only immcustomer set, only the customer
     * box is hidden.
     */
    private void closeKeyboard() {
        if (immcustomer == null) {
            closemkeyboard(cet_add_goods);
            if (view != null) view.setVisibility(View.GONE);
            immgoods = null;
        }
        if (immgoods == null) {
            closemkeyboard(tvCustomer);
            immcustomer = null;
        }
    }

    /**
     * 弹出输入法
     */
    private void goodskeyboard(String key) {
        // Switches to the product search panel with an empty box and opens the keyboard for it;
        // the key argument is not read.
        rl_spplier.setVisibility(View.GONE);
        ll_detail.setVisibility(View.GONE);
        rl_show.setVisibility(View.VISIBLE);

        cet_add_goods.setText("");
        cet_add_goods.requestFocus();
        cet_add_goods.setFocusable(true);
        immcustomer = null;

        immgoods = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        immgoods.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * 关闭输入法
     */
    private void closemkeyboard(EditText cet_search) {
        // Hides the keyboard only when the field is attached to a window; without a token there is
        // nothing to hide against.
        if (cet_search != null && getActivity() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (cet_search.getWindowToken() != null)
                mInputMethodManager.hideSoftInputFromWindow(cet_search.getWindowToken(), 0);
        }
    }

    @Override
    public void onPause() {
        // When the detail view is showing, focus is removed from both search boxes before pausing.
        if (ll_detail.getVisibility() == View.VISIBLE) {
            cet_add_goods.clearFocus();
            tvCustomer.clearFocus();
        }
        super.onPause();
    }

    /**
     * Offers three image sources for a new product: a gallery pick (request 144), a camera photo
     * into a fixed file (44) and a multi-picker of up to 9 items (244).
     */
    private void uppic() {

        DialogAddPic mDialogAddPic = new DialogAddPic(getActivity(), true);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic
                .setTitleText("选择要上传的照片")
                .setChooseAlbumClickListener(
                        new DialogAddPic.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogAddPic customDialog) {
                                // 进入相册
                                Intent intent = new Intent(
                                        Intent.ACTION_PICK,

                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, 144);
                                customDialog.dismissWithAnimation();
                            }
                        })
                .setTakePicClickListener(
                        new DialogAddPic.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogAddPic customDialog) {
                                // 拍照获取图片
                                customDialog
                                        .dismissWithAnimation();
                                // Each photo goes to the same file, overwriting the previous one;
                                // onActivityResult uploads it from imageFilePath.
                                imageFilePath
                                        = Environment.getExternalStorageDirectory().getAbsolutePath()
                                        + "/"
                                        + "filename"
                                        + ".jpg";
                                File temp = new File(imageFilePath);
                                Intent openCameraIntent = new Intent(
                                        android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                                Uri imageFileUri;
                                // From Android M a content URI from FileProvider is passed with
                                // read permission granted; older releases use a plain file URI.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    String authority = activity.getPackageName() + ".fileprovider";
                                    imageFileUri = FileProvider.getUriForFile(getActivity(), authority, temp);
                                    openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                } else {
                                    imageFileUri = Uri.fromFile(temp);
                                }
                                Log.e("---------------", imageFileUri + "============" + imageFilePath);
                                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                                // 启动手机里的拍照程序，并且传递存储路径过去
                                startActivityForResult(openCameraIntent, 44);
                            }
                        })
                .setChooseMoreClickListener(
                        new DialogAddPic.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogAddPic customDialog) {
                                customDialog.dismissWithAnimation();

                                ImagePicker.getInstance()
                                        .setTitle("选择图片")//设置标题
                                        .showCamera(true)//设置是否显示拍照按钮
                                        .showImage(true)//设置是否展示图片
                                        .showVideo(true)//设置是否展示视频
                                        .setMaxCount(9)//设置最大选择图片数目
                                        .setSingleType(true)//设置图片视频不能同时选择
                                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                                        .start(HomeSaleOrderFragment.this, 244);

                            }
                        })
                .show();
    }

    /**
     * Copies the add-product form into goodsinfo with defaults for a new product. Prices are
     * multiplied by 1000 and rounded, so 12.5 becomes 12500; blank or non-numeric entries become
     * 0.
     */
    private void addPro() {
        goodsinfo.setGuid("00000000-0000-0000-0000-000000000000");
        goodsinfo.setRefcount(-1);
        goodsinfo.setCguid(cguid);
        goodsinfo.setIsstop(false);
        goodsinfo.setClevel("[]");
        goodsinfo.setSlevel("[]");
        goodsinfo.setPackagecount(ToolString.getInstance().getPackcount());

        goodsinfo.setGuid("00000000-0000-0000-0000-000000000000");
        goodsinfo.setItemno(metProductNo.getText().toString().trim());//编号
        goodsinfo.setName(metProductName.getText().toString());//名称


        if (!TextUtils.isEmpty(metProductCostprice.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(metProductCostprice.getText().toString());
            if (isrealNumer) {
                //成本价
                double num = ToolPhoneEmail.getInstance().number(metProductCostprice.getText().toString());
                //乘以1000后取整
                goodsinfo.setCprice((int) Math.round(num * 1000));
            } else {
                goodsinfo.setCprice(0);
            }
        } else
            goodsinfo.setCprice(0);
        if (!TextUtils.isEmpty(metProductRetailprice.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(metProductRetailprice.getText().toString());
            if (isrealNumer) {
                //零售价
                double num = ToolPhoneEmail.getInstance().number(metProductRetailprice.getText().toString());
                //乘以1000后取整
                goodsinfo.setTprice((int) Math.round(num * 1000));
            } else {
                goodsinfo.setTprice(0);
            }
        } else
            goodsinfo.setTprice(0);

    }

    /**
     * Builds a new customer from the add-customer form: full price, zero balance, client type 1
     * and all-zero guids for itself and its price level.
     */
    private void addCustomer() {
        customer = new Customer();
        customer.setRebate(100);
        customer.setBalance(0L);
        customer.setCguid(cguid);
        customer.setGuid("00000000-0000-0000-0000-000000000000");
        customer.setLguid("00000000-0000-0000-0000-000000000000");
        customer.setClienttype(1);
        customer.setName(met_customer_name.getText().toString());
        customer.setMobile(met_customer_mobile.getText().toString());
    }

    /**
     * Single click handler for the screen's buttons; the keyboard is closed first so no search box
     * keeps focus while the action runs.
     */
    @OnClick({R.id.tv_right_btn2, R.id.iv_saomiao, R.id.ll_back, R.id.ll_requst_blue,R.id.ll_requst_blue2, R.id.ll_addsupplier, R.id.tv_addsupplier_more, R.id.tv_customer_show, R.id.ll_addgoods, R.id.tv_addgoods_more, R.id.tv_goods, R.id.fl_pic, R.id.fl_show,
            R.id.tv_save_pending, R.id.tv_save_pay, R.id.tv_save_owing})
    public void onViewClicked(View view) {
        closeKeyboard();
        switch (view.getId()) {
            case R.id.tv_right_btn2:
                Log.e("-------....", ToolFile.getString(phone + "XS"));
                // The menu opens through message 100 after 200 ms so the panels finish hiding
                // first.
                gone();
                //先隐藏，延时后再处理
                mMyHandler.sendEmptyMessageDelayed(100,200);
                break;
            case R.id.ll_requst_blue:
            case R.id.ll_requst_blue2:
                gone();
                // Restores the bottom bar to 44 dp after 500 ms in case the keyboard watcher
                // collapsed it.
                if (ll_bottom!=null) {
                    ll_bottom.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, DisplayUtil.dip2px(getActivity(), 44));
                            if (ll_bottom != null)
                                ll_bottom.setLayoutParams(layoutParams);
                        }
                    }, 500);
                }

                break;
            case R.id.iv_saomiao:
                // Scanning needs a shop; without one show() asks for it.
                if (inventoryDate != null) {
                    String sguid = inventoryDate.getSguid();
                    if (ToolString.getInstance().isEmpty(sguid)) {
                        show();
                        break;
                    }
                    camera();
                }
                break;
            case R.id.tv_save_owing:
                // Credit checkout: the default customer is used when none is chosen, and a shop
                // and at least one line are required.
                if (inventoryDate != null) {
                    String sguid = inventoryDate.getSguid();
                    String clientguid = inventoryDate.getClientguid();
                    if (ToolString.getInstance().isEmpty(clientguid)) {
                        Customer data = ToolString.getInstance().getDefaultCustomer();
                        if (data != null) {
                            clientguid = data.getGuid();
                            inventoryDate.setHisbalance(data.getBalance());
                            inventoryDate.setLguid(data.getLguid());
                            inventoryDate.setClientrebate(data.getRebate());
                            inventoryDate.setClientguid(clientguid);
                            inventoryDate.setClientname(data.getName());
                        }
                    }

                    ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                    if (ToolString.getInstance().isEmpty(sguid) || details == null || details.size() == 0) {
                        show();
                        break;
                    }
                    owing();
                }
                break;
            case R.id.tv_save_pending:
                if (inventoryDate != null) {
                    String sguid = inventoryDate.getSguid();
                    ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                    if (ToolString.getInstance().isEmpty(sguid) || details == null || details.size() == 0) {
                        show();
                        break;
                    }
                    // A manual save as pending; restartOrder follows through message 103.
                    inventoryDate.setIsauto(false);
                    orderUpSave(0);
                }

                break;
            case R.id.tv_save_pay:
                savepay();
                break;
            case R.id.ll_back:
                back();
                break;
            case R.id.tv_customer_show:
                if (inventoryDate == null)
                    initObject();
                // The customer can be changed only when the order is not linked to a reservation.
                String reserveguid = inventoryDate.getReserveguid();
                if (ToolString.getInstance().isEmpty(reserveguid)) {
                    cet_add_goods.setText("");
                    forceOpenSoftKeyboardCustomer();
                }

                break;
            case R.id.ll_addsupplier:
                if (customerEditor) {
                    /**
                     * 添加新客户
                     */
                    addCustomer();
                    // Adds the customer directly. Names must not be blank, and an all-digit name
                    // shorter than 11 characters, such as 12345, is rejected.
                    String name = met_customer_name.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToolDialog.dialogShow(activity, "你输入名称不能为空");
                        break;
                    }
                    boolean oknum = ToolPhoneEmail.getInstance().isNumber(name);
                    if (oknum && name.length() < 11) {
                        ToolDialog.dialogShow(activity, "名称不允许全数字");
                        break;
                    }
                    StatService.trackCustomEvent(activity, "ClientSave_3", "true");
                    //常常电话重置
                    customer.setMobile(met_customer_mobile.getText().toString());
                    if (customer.getRebate() == 0) {
                        customer.setRebate(100);
                    }
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClientSave(customer).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Customer>>() {
                        @Override
                        public void onNext(GlobalResponse<Customer> response) {
                            // The new customer is applied through message 5 once local data is
                            // resynced by syssql(4), and other screens are told through an RxList
                            // event.
                            if (response.code == 0) {

                                newcustomer = response.data;
                                tvCustomerShow.setText(newcustomer.getName());
                                syssql(4);
                                RxList event = new RxList(true, 3);
                                event.setClienttype(1);
                                EventBus.getDefault().post(event);
                            } else {
                                String mess = api2 + "client/ClientSave " + "返回错误：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }

                        }
                    }, activity, true, api2 + "client/ClientSave "));
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.tv_addsupplier_more:
                if (customerEditor) {
                    addCustomer();
                    CustomerAddActivity.start(this, customer.getGuid(), 1, customer, 100);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.ll_addgoods:
                /**
                 * 添加新商品
                 */
                if (productEdit) {
                    // Saves a new product from the quick form. Names must be 1 to 100 characters
                    // after trimming.
                    addPro();
                    String proname = metProductName.getText().toString().trim();
                    if (TextUtils.isEmpty(proname)) {
                        ToolDialog.dialogShow(activity, "你输入名称不能为空");
                        break;
                    }
                    if (proname.length() > 100) {
                        ToolDialog.dialogShow(activity, "商品名称最大长度100");
                        break;
                    }
                    StatService.trackCustomEvent(activity, "product_save_4", "true");
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProductSave(goodsinfo).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                        @Override
                        public void onNext(GlobalResponse<String> response) {
                            if (response.code == 0) {
                                //服务器如果成功就会把编号返回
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
                                // On success the form is reset, the new guid becomes pguid, and
                                // syssql(1) syncs local data before message 3 opens the goods page
                                // for the product.
                                size = adapter.getGroupCount();
                                ivPicShow.setVisibility(View.GONE);
                                tv_show_pic.setVisibility(View.VISIBLE);
                                guid = response.data;
                                pguid = response.data;
                                syssql(1);
                            } else {
                                String mess = api2 + "Product/productsave_v2 " + "返回错误：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }

                        }
                    }, activity, true, api2 + "Product/productsave_v2"));
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }

                break;
            case R.id.tv_addgoods_more:
                if (productEdit) {
                    addPro();
                    String proname1 = metProductName.getText().toString().trim();
                    if (TextUtils.isEmpty(proname1)) {
                        ToolDialog.dialogShow(activity, "你输入名称不能为空");
                        break;
                    }
                    // Opens the full product form prefilled with what was typed.
                    GoodsAddActivity.start(this, "00000000-0000-0000-0000-000000000000", goodsinfo, 1, 102, 1);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.tv_goods:
                goodskeyboard("");
                break;
            case R.id.fl_pic:
                add();
                break;
            case R.id.fl_show:
                // The type picker is given non-null lists even before any pick has been made.
                if (colors == null)
                    colors = new ArrayList<>();
                if (sizes == null)
                    sizes = new ArrayList<>();
                GoodsTypeSelectActivity.start(this, colors, sizes, 60);
                break;
            default:
                break;
        }
    }

    /**
     * Checkout with payment. The default customer is used when none is chosen, a shop and lines
     * are required, and payment fields are reset before the order is stored under the "order" key
     * for the payment page.
     */
    private void savepay() {
        if (inventoryDate != null) {
            String sguid = inventoryDate.getSguid();
            String clientguid = inventoryDate.getClientguid();
            if (ToolString.getInstance().isEmpty(clientguid)) {
                Customer data = ToolString.getInstance().getDefaultCustomer();
                if (data != null) {
                    clientguid = data.getGuid();
                    inventoryDate.setHisbalance(data.getBalance());
                    inventoryDate.setLguid(data.getLguid());
                    inventoryDate.setClientrebate(data.getRebate());
                    inventoryDate.setClientguid(clientguid);
                    inventoryDate.setClientname(data.getName());
                }
            }

            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
            if (ToolString.getInstance().isEmpty(sguid) || details == null || details.size() == 0) {
                show();
                return;
            }

            inventoryDate.setPays(null);
            inventoryDate.setSmallamount(0L);
            inventoryDate.setRebate(100);
            inventoryDate.setOrdertype(1);
            inventoryDate.setConsumptionamount(0L);
            inventoryDate.setConsumptionintegral(0L);
            //修改数据
            ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
            allNum();
            try {
                // The payment methods stored locally for the order's shop decide the path. Exactly
                // one means the whole total is paid with it and the order saved at once; any other
                // count opens InInventoryPayActivity (request 15). Without a DAO session nothing
                // happens.
                if (MyApplication.getInstance().getDaoSession2() != null) {

                    PayDao payDao = MyApplication.getInstance().getDaoSession2().getPayDao();
                    QueryBuilder<Pay> where = payDao.queryBuilder().where(PayDao.Properties.sguid.eq(inventoryDate.getSguid()));
                    ArrayList<Pay> pays = (ArrayList<Pay>) where.distinct().list();
                    if (pays == null)
                        pays = new ArrayList<>();
                    if (pays.size() == 1) {
                        /**
                         * 只有一种支付方式，直接提交
                         */
                        inventoryDate.setSmallamount(0L);
                        inventoryDate.setOwing(0L);
                        inventoryDate.setActamount(inventoryDate.getTotalamount());
                        // For a total of 250000 the method amount, the paid amount and the actual
                        // amount all become 250000 with nothing owed.
                        pays.get(0).setAmount(inventoryDate.getTotalamount());
                        int is = 0;
                        if (pays.get(is).getName() != null && !pays.get(is).getName().equals(""))
                            pays.get(is).setAccountname(pays.get(is).getName());
                        if (pays.get(is).getGuid() != null && !pays.get(is).getGuid().equals(""))
                            pays.get(is).setAguid(pays.get(is).getGuid());
                        inventoryDate.setPayamount(inventoryDate.getTotalamount());
                        inventoryDate.setPays(pays);
                        owingsaveall();
                    } else {
                        inventoryDate.setOwing(0L);
                        InInventoryPayActivity.start(this, 15);
                    }
                }
            } catch (Exception e) {
                // A failed local query is reported and falls back to the payment page.
                ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
                inventoryDate.setOwing(0L);
                InInventoryPayActivity.start(this, 15);
            }
        }
    }


    /**
     * 欠款发货
     */
    private void owing() {
        // Credit checkout. Online, an order linked to a reservation needs at least one line with a
        // non-zero quantity.
        if (!isOffline) {
            String reserveguid = inventoryDate.getReserveguid();
            if (!ToolString.getInstance().isEmpty(reserveguid)) {
                int size = clearsourceFinish(inventoryDate);
                if (size == 0) {
                    ToolDialog.dialig(activity, "请选择商品");
                    return;
                }
            }
        }

        // The default customer cannot take an order on credit.
        Customer defaultCustomer = ToolString.getInstance().getDefaultCustomer();
        if (defaultCustomer != null) {
            String guid2 = defaultCustomer.getGuid();
            if (!ToolString.getInstance().isEmpty(guid2)) {
                String clientguid = inventoryDate.getClientguid();
                if (!ToolString.getInstance().isEmpty(clientguid)) {
                    if (clientguid.equals(guid2)) {
                        ToolDialog.dialig(activity, "默认客户不能欠款发货");
                        return;
                    }
                }
            }
        }


        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定欠款开单?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                // After confirmation the whole total is owed: paid 0, no payments, credit equal to
                // the total.
                inventoryDate.setRebate(100);
                inventoryDate.setSmallamount(0L);
                inventoryDate.setActamount(inventoryDate.getTotalamount());
                inventoryDate.setPayamount(0L);
                inventoryDate.setOwing(inventoryDate.getTotalamount());
                inventoryDate.setConsumptionamount(0L);
                inventoryDate.setConsumptionintegral(0L);
                ArrayList<Pay> pays1 = new ArrayList<>();
                inventoryDate.setPays(pays1);
                owingsaveall();
            }
        }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        });
        mDialogShow.show();

    }

    /**
     * 欠款保存
     */
    private void owingsaveall() {
        // Finishes a paid or credit order. A snapshot goes under the "XS" key first; owingsave
        // restores from it when the server rejects the order.
        ToolFile.putString(phone + "XS", ToolGson.getInstance().toJson(inventoryDate));
        String reserveguid = inventoryDate.getReserveguid();
        // For a reservation order, lines and items with no quantity are dropped and the unfinished
        // counts reduced.
        if (!ToolString.getInstance().isEmpty(reserveguid)) {
            clearsource(inventoryDate);
        }
        inventoryDate.setName(null);
        inventoryDate.setMobile(null);

        // A new order gets a UUID; one that already has an id gets its version increased by 1.
        if (ToolString.getInstance().isEmpty(inventoryDate.getOrderid())) {
            orderNo();
        } else {
            int version = inventoryDate.getVersion();
            inventoryDate.setVersion(version + 1);
        }


        // Offline the order replaces its pending-table row, if it came from one, and is stored as
        // a new row with state 1, then the screen restarts.
        if (isOffline) {
            try {
                OrderListTableDao orderListTableDao = instance.getDaoSession2().getOrderListTableDao();
                if (inventoryDate.getUpid() != 0) {
                    List<OrderListTable> list = orderListTableDao.queryBuilder().where
                            (OrderListTableDao.Properties.id.eq(inventoryDate.getUpid())).distinct().list();
                    if (list != null && list.size() > 0) {
                        orderListTableDao.delete(list.get(0));
                    }
                }
                OrderListTable orderListTable = new OrderListTable();
                orderListTable.setSname(inventoryDate.getSname());
                // An order without a date takes the current date.
                inventoryDate.setOrderdate(inventoryDate.getOrderdate() == null ? ToolDateTime.getInstance().getdate() : inventoryDate.getOrderdate());
                orderListTable.setOrdertime(ToolDateTime.getInstance().getdate());
                orderListTable.setOrderno(inventoryDate.getOrderno());
                inventoryDate.setUpid(0);
                inventoryDate.setConsumptionamount(0L);
                inventoryDate.setConsumptionintegral(0L);
                orderListTable.setOrderjson(ToolGson.getInstance().toJson(inventoryDate));
                orderListTable.setClientname(inventoryDate.getClientname());
                orderListTable.setActamount(inventoryDate.getActamount());
                orderListTable.setTotalquantity(inventoryDate.getTotalquantity());
                orderListTable.setState(1);

                // The draft is cleared and the shop remembered for the next order before the row
                // is inserted.
                ToolFile.putString(phone + "XS", "");
                sguid = inventoryDate.getSguid();
                sname = inventoryDate.getSname();
                ToolFile.putString(phone + "sguid", inventoryDate.getSguid());
                ToolFile.putString(phone + "sname", inventoryDate.getSname());
                orderListTableDao.insert(orderListTable);
            } catch (Exception e) {
                ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
            }
            start(4, null, null);
            mMyHandler.sendEmptyMessageDelayed(103, 100);
        } else {
            // Online the order is sent to the server.
            owingsave();
        }
    }

    /**
     * 统计有数量的商品条数
     */
    private int clearsourceFinish(InventoryDate inventoryDate) {

        // Counts lines that have at least one item with a non-zero quantity; the order itself is
        // not changed.
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        ArrayList<InventoryDateDetail> detailsSource = new ArrayList<>();
        int size = details.size();
        for (int i = 0; i < size; i++) {
            InventoryDateDetail inventoryDateDetail = details.get(i);
            ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
            int sizechild = colorsizes.size();
            ArrayList<InventoryItemData> colorsizesChid = new ArrayList<>();
            int p = -1;
            for (int j = 0; j < sizechild; j++) {
                InventoryItemData inventoryItemData = colorsizes.get(j);
                if (inventoryItemData.getQuantity() != 0) {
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


    /**
     * 清除没有完成预订的数据
     */
    private void clearsource(InventoryDate inventoryDate) {

        // Keeps only lines and items with a non-zero quantity and lowers unfinished counts by what
        // ships now: unfinished 30 with quantity 10 leaves 20. The order's unfinished total is the
        // sum over kept lines.
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        ArrayList<InventoryDateDetail> detailsSource = new ArrayList<>();
        int size = details.size();
        int allun = 0;  //未完成数量统计
        for (int i = 0; i < size; i++) {
            InventoryDateDetail inventoryDateDetail = details.get(i);
            ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
            int sizechild = colorsizes.size();
            ArrayList<InventoryItemData> colorsizesChid = new ArrayList<>();
            int p = -1;
            for (int j = 0; j < sizechild; j++) {
                InventoryItemData inventoryItemData = colorsizes.get(j);
                if (inventoryItemData.getQuantity() != 0) {
                    long qut = inventoryItemData.getUnfinishquantity() - inventoryItemData.getQuantity();
                    inventoryItemData.setUnfinishquantity(qut);
                    colorsizesChid.add(inventoryItemData);
                    p = 1;
                }
            }
            if (p == 1) {
                inventoryDateDetail.setColorsizes(colorsizesChid);
                inventoryDateDetail.setUnfinishquantity(inventoryDateDetail.getUnfinishquantity() - inventoryDateDetail.getQuantity());
                allun += inventoryDateDetail.getUnfinishquantity();
                inventoryDateDetail.setProStoreInfoV(null);
                detailsSource.add(inventoryDateDetail);
            }
        }
        inventoryDate.setUnfinishquantity(allun);
        inventoryDate.setDetails(detailsSource);
    }


    /**
     * 获取订单号
     */
    private void orderNo() {
        // Client-generated UUID as the order id.
        inventoryDate.setOrderid(ToolString.getInstance().uuid());
    }

    private void owingsave() {
        // Saves the order on the server. value is read first because the post-save action depends
        // on it.
        value = ToolString.getInstance().printorder();
        inventoryDate.setOrdertype(1);
        // The order returned by ToolCprice.cprice is the one sent and kept.
        inventoryDate = ToolCprice.getInstance().cprice(inventoryDate);
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiServiceLSOrder(api2).OrderSave(inventoryDate).map(new HttpResultFuncAll<>())
                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<OrderSaveBack>>() {
                    @Override
                    public void onNext(GlobalResponse<OrderSaveBack> response) {
                        if (response.code == 0) {
                            // The customer name is kept for the share title before the screen
                            // restarts.
                            sharecustomername = tvCustomerShow.getText().toString();
                            if (value == -1) {
                                value = ToolString.getInstance().printorder();
                            }
                            if (!refresh) {
                                refresh = true;
                            }
                            ToolFile.putString(phone + "XS", "");
                            ToolFile.putString(phone + "sguid", inventoryDate.getSguid());
                            ToolFile.putString(phone + "sname", inventoryDate.getSname());
                            sguid = inventoryDate.getSguid();
                            sname = inventoryDate.getSname();
                            if (isOffline) {
                                value = 4;
                            }
                            // The saved order id drives the print and share step.
                            imageUrl(response.data.getOrderid());
                        } else {
                            // On rejection the order is restored from the snapshot taken before
                            // trimming, so the user can retry.
                            String string = ToolFile.getString(phone + "XS", "");
                            inventoryDate = ToolGson.getInstance().jsonToBean(string, InventoryDate.class);
                            String mess = api2 + "order/OrderSave_V2  返回错误信息 ：" + response.message + "(" + response.code + ")" + "客户id" + inventoryDate.getClientguid();
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 71206);
                        }
                    }
                }, activity, true, api2 + "order/OrderSave_V2 "));
    }

    private void imageUrl(String orderid) {
        // Only mode 2 needs a QR image; if fetching it fails, start still runs with no image and
        // the error is shown.
        Log.e("-------", value + "=====" + orderid);
        if (value == 2) {
            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance().getApiService(api2).GetWXQRCodeURL(orderid).map(new HttpResultFuncAll<>())
                    , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                        @Override
                        public void onNext(GlobalResponse<String> response) {
                            if (response.code == 0) {
                                start(value, orderid, response.data);
                            } else {
                                start(value, orderid, null);
                                String mess = api2 + "order/GetWXQRCodeURL  返回错误信息 ：" + response.message + "(" + response.code + ")" + "客户id" + inventoryDate.getClientguid();
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 71206);
                            }
                        }
                    }, activity, true, api2 + "order/GetWXQRCodeURL "));


        } else {
            start(value, orderid, null);
        }
    }

    /**
     * 返回
     */
    public void back() {
        // Back handling. An empty order exits through message 2, and a non-empty order without a
        // shop asks for one. Otherwise a dialog offers to save as pending or to leave.
        if (inventoryDate == null) {
            mMyHandler.sendEmptyMessage(2);
            return;
        }
        if (inventoryDate.getDetails() == null) {
            mMyHandler.sendEmptyMessage(2);
            return;
        }
        if (inventoryDate.getDetails().size() <= 0) {
            mMyHandler.sendEmptyMessage(2);
            return;
        }

        String sguid = inventoryDate.getSguid();
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        if (ToolString.getInstance().isEmpty(sguid)) {
            show();
        } else {
            if (details == null || details.size() == 0) {
                mMyHandler.sendEmptyMessage(2);
            } else {
                DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                //允许点击空白处消失
                mDialogShow.setCanceledOnTouchOutside(true);
                mDialogShow.setTitleText("单据尚未保存，是否退出?", " 挂单", "退出");
                mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowCancle customDialog) {
                                customDialog.dismiss();
                                // Leaving without changes since the "order2" snapshot exits at
                                // once.
                                String order2 = ToolFile.getString(phone + "order2");
                                if (order2.equals(ToolGson.getInstance().toJson(inventoryDate))) {
                                    mMyHandler.sendEmptyMessage(2);
                                } else {
                                    String editlguid = inventoryDate.getEditlguid();
                                    // An edit of a saved order, or an order reopened from the
                                    // pending list (upid non-zero), exits without saving; a new
                                    // order is first saved as an automatic pending order.
                                    if (!ToolString.getInstance().isEmpty(editlguid)) {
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
                            }
                        })
                        .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowCancle customDialog) {
                                customDialog.dismiss();
                                // Saves as a manual pending order, then exits.
                                inventoryDate.setIsauto(false);
                                orderUpSave(1);
                            }
                        }).setmCancerImageClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                    }
                }).setshow(true);
                mDialogShow.show();
            }

        }
    }

    private void show() {
        // Asks for the shop when the order has none; otherwise asks for products.
        if (inventoryDate != null) {
            String sguid = inventoryDate.getSguid();
            inventoryDate.getClientguid();
            if (ToolString.getInstance().isEmpty(sguid)) {
                ToolDialog.dialogShow(activity, "请选择门店");
            } else {
                ToolDialog.dialogShow(activity, "请选择商品");
            }
        }
    }

    /**
     * @param action 1：挂单后返回
     */
    private void orderUpSave(int action) {
        // Saves the order as pending, then exits (action 1) or restarts (any other action). Lines
        // are taken from the adapter first.
        inventoryDate.setDetails(adapter.getT());
        inventoryDate.setName(null);
        inventoryDate.setMobile(null);
        inventoryDate.setOwing(0L);
        // Offline the order goes to the local pending table.
        if (isOffline) {
            upsavetable(0, null);
            if (action == 1) {
                mMyHandler.sendEmptyMessage(2);
            } else {
                mMyHandler.sendEmptyMessageDelayed(103, 100);
            }
        } else {
            // Edits of saved orders cannot be made pending.
            String editlguid = inventoryDate.getEditlguid();
            if (!ToolString.getInstance().isEmpty(editlguid)) {
                ToolDialog.dialogShow(activity, "修改单据不能挂单");
            } else {
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Save(inventoryDate).map(new HttpResultFuncAll<>())
                        , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                if (response.code == 0) {
                                    if (!refresh) {
                                        refresh = true;
                                    }

                                    if (action == 1) {
                                        mMyHandler.sendEmptyMessage(2);
                                    } else {
                                        mMyHandler.sendEmptyMessageDelayed(103, 100);
                                    }
                                } else {
                                    String mess = api2 + "OrderUp/save_v1 返回错误：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                }
                            }
                        }, activity, true, api2 + "OrderUp/save_v1"));
            }

        }
    }








    private void restartOrder() {
        // Resets to a blank order: snapshots and draft are cleared, the order and both lists
        // emptied, the shop restored from storage and the summary reset.
        ToolFile.putString(phone+"order2","");
        ToolFile.putString(phone+"XS","");
        inventoryDate =new InventoryDate();
        inventoryDate.setOrdertype(1);
        inventoryDate.setUpid(0);
        inventoryDate.setConsumptionamount(0);
        inventoryDate.setConsumptionintegral(0L);
        inventoryDate.setChecktype(0);
        inventoryDate.setRebate(100);
        inventoryDate.setClientname(null);
        inventoryDate.setClientguid(null);
        inventoryDate.setSguid(null);
        inventoryDate.setSname(null);
        inventoryDate.setDetails(null);
        inventoryDate.setSmallamount(0L);
        inventoryDate.setPays(null);
        inventoryDate.setOrderno(null);
        inventoryDate.setOrderdate(null);
        inventoryDate.setSalesname(uname);
        inventoryDate.setSalemobile(phone);
        inventoryDate.setEditlguid(null);
        inventoryDate.setRemark("");
        inventoryDate.setDetails(new ArrayList<InventoryDateDetail>());

        adapter.clear();
        adapter.notifyDataSetChanged();

        adapterGoods.clear();
        adapterGoods.notifyDataSetChanged();
        sname= ToolFile.getString(phone+"sname");
        sguid= ToolFile.getString(phone+"sguid");
        clientguid=null;
        pguid=null;
        // an all-zero guid means no default shop is stored
        if(!sguid.equals("00000000-0000-0000-0000-000000000000")) {
            inventoryDate.setSname(sname);
            inventoryDate.setSguid(sguid);

        }else{
            inventoryDate.setSname(null);
            inventoryDate.setSguid(null);
        }



        packageUnit=ToolString.getInstance().getPackageUnit();
        productUnit=ToolString.getInstance().getProductUnit();
        if(productUnit==null){
            productUnit="件";
        }
        if(packageUnit==null){
            packageUnit="手";
        }

        String summary=" "+0+"款 "+0+packageUnit+" "+0+" "+productUnit+" 共："+0+" "+productUnit+" 金额："+ ToolString.getInstance().doudefalt();
        tvPack.setText(summary);
        tvCustomerShow.setText("选择客户");
        gone();
    }

    private void upsavetable(int time, Intent data) {
        // Stores the order in the local pending table with state 0, replacing the row it came from
        // when upid is set. With time 1 the draft is cleared and the pending order chosen in the
        // list (orderid) is loaded.
        try {
            OrderListTableDao orderListTableDao = instance.getDaoSession2().getOrderListTableDao();
            if(inventoryDate.getUpid()!=0){
                List<OrderListTable> list = orderListTableDao.queryBuilder().where(OrderListTableDao.Properties.id.eq(inventoryDate.getUpid())).distinct().list();
                if(list!=null&&list.size()>0){
                    orderListTableDao.delete(list.get(0));
                }
            }
            OrderListTable orderListTable=new OrderListTable();
            orderListTable.setOrderno(inventoryDate.getOrderno());
            orderListTable.setSname(inventoryDate.getSname());
            orderListTable.setOrdertime(ToolDateTime.getInstance().getdate());
            inventoryDate.setUpid(0);
            inventoryDate.setConsumptionamount(0);
            inventoryDate.setConsumptionintegral(0L);
            orderListTable.setOrderjson(ToolGson.getInstance().toJson(inventoryDate));
            orderListTable.setClientname(inventoryDate.getClientname());
            orderListTable.setActamount(inventoryDate.getActamount());
            orderListTable.setTotalquantity(inventoryDate.getTotalquantity());
            orderListTable.setState(0);
            orderListTableDao.insert(orderListTable);
            if(time==1){
                ToolFile.putString(phone + "XS", "");
                if(orderid != -1){
                    upInfo(orderid,data);
                }
            }

        }catch (Exception e){
            ToolSql.getInstance().down(0,(BaseActivity)getActivity(),e);
        }
    }







    private void ordereditunlock() {
        // Releases the server edit lock for the order being edited; only failures are reported.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ordereditunlock(inventoryDate.getEditlguid(), 1)
                .map(new HttpResultFuncAll<GlobalResponse>())
                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse response) {
                if (response.code != 0) {
                    String mess = api2+"Order/ordereditunlock 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    return;
                }
            }
        }, activity, true, api2+"Order/ordereditunlock"));
    }



    private void EditCancel(int cancle,int upid) {
        // Online only: cancels pending order upid on the server; only failures are reported.
        if (!isOffline) {
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Cancel(upid + "")
                    .map(new HttpResultFuncAll<GlobalResponse>())
                    , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                @Override
                public void onNext(GlobalResponse response) {
                    if (response.code != 0) {
                        String mess = api2+"OrderUP/Cancel 返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        return;
                    }
                }
            }, activity, true, api2+"OrderUP/Cancel"));
        }
    }

    private void showOrder() {

        // Builds the order menu. Item ids are the codes that code() handles through message 70;
        // print, share and logistics are left out offline.
        mlist=new ArrayList<>();
        GvDate gvDate=new GvDate(1,"挂单列表","icon_stayorder");
        mlist.add(gvDate);

        GvDate gvDate2=new GvDate(2,"重新开单","icon_replaceorder");
        mlist.add(gvDate2);

        GvDate gvDate3=new GvDate(4,inventoryDate!=null?inventoryDate.getSalesname()!=null?inventoryDate.getSalesname():"业务员":"业务员","salesman");
        mlist.add(gvDate3);

        GvDate gvDate20=new GvDate(20,inventoryDate!=null?inventoryDate.getSname()!=null?inventoryDate.getSname():"门店":"门店","icon_shop2");
        mlist.add(gvDate20);

        GvDate gvDate4=new GvDate(5,(inventoryDate!=null)?ToolDateTime.getInstance().amountAndDay(inventoryDate.getOrderdate()):"单据日期","order_date");
        mlist.add(gvDate4);

        if(!isOffline){
            GvDate gvDate5=new GvDate(6,"临时打印","icon_print");
            mlist.add(gvDate5);

            GvDate gvDate6=new GvDate(7,"临时分享","icon_share");
            mlist.add(gvDate6);

        }

        GvDate gvDate7=new GvDate(3,"备注","icon_remark");
        mlist.add(gvDate7);

        if(!isOffline) {
            GvDate gd = new GvDate(21, "物流", "icon_logistics");
            mlist.add(gd);
        }

        GvDate cd = new GvDate(23, "价格刷新", "icon_logistics");
        mlist.add(cd);

        final PopMenuGridView ppMenuView = new PopMenuGridView(activity,mlist,mMyHandler,70);
        ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }
    private void code(int type) {
        // Runs the menu entry chosen in showOrder.
        if(type==1){
            if(inventoryDate!=null) {
                String sguid = inventoryDate.getSguid();
                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                String clientguid = inventoryDate.getClientguid();
                if(ToolString.getInstance().isEmpty(clientguid)){
                    Customer data = ToolString.getInstance().getDefaultCustomer();;
                    if(data!=null){
                        clientguid=data.getGuid();
                        inventoryDate.setHisbalance(data.getBalance());
                        inventoryDate.setLguid(data.getLguid());
                        inventoryDate.setClientrebate(data.getRebate());
                        inventoryDate.setClientguid(clientguid);
                        inventoryDate.setClientname(data.getName());
                    }
                }
                // The shop is required only when the order has lines.
                if ((details != null) && (details.size() > 0)) {
                    if (ToolString.getInstance().isEmpty(sguid)) {
                        ToolDialog.dialogShow(activity,"请选择门店");
                        return;
                    }
                }
                StatService.trackCustomEvent(activity, "OrderUpInfo_2", "true");
                // Opens the pending list; its result (request 20) saves the current order and
                // loads the chosen one.
                StayListActivity.start(HomeSaleOrderFragment.this,1, inventoryDate.getUpid(),1,20);
            }
        }else if(type==2){
            DialogShowCancle mDialogShow=new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("确定重新开单?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                    if(!isOffline){
                        // Restarting releases what the current order holds on the server: a
                        // pending entry is cancelled, or an edit lock released.
                        int upid = inventoryDate.getUpid();
                        String editlguid = inventoryDate.getEditlguid();
                        if(upid!=0){
                            EditCancel(0,upid);
                        }else if(!ToolString.getInstance().isEmpty(editlguid)){
                            ordereditunlock();
                        }
                        StatService.trackCustomEvent(activity, "neworder1", "true");
                        Log.e("-------","数据埋点ok");
                    }
                    mMyHandler.sendEmptyMessageDelayed(103, 100);

                }
            }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                }
            });
            mDialogShow.show();
        }else if(type==3){
            // The first existing remark is edited, or a new one is started.
            ArrayList<OrderRemark> remarks = inventoryDate.getRemarks();
            OrderRemark orderRemark=new OrderRemark();
            if(remarks!=null&&remarks.size()!=0){
                orderRemark = remarks.get(0);
            }
            RemarkActivity.start(HomeSaleOrderFragment.this,orderRemark,1,null,21);
        }else if(type==5){
            // The picker reads the current date from a throwaway TextView and reports the pick as
            // message 99.
            TextView textView=new TextView(getActivity()) ;
            textView.setText((inventoryDate!=null&&inventoryDate.getOrderdate()!=null&&!inventoryDate.getOrderdate().equals(""))?ToolString.getInstance().geTime3(inventoryDate.getOrderdate()):"");
            TimePickerHelp.showDatePicker(getActivity(),textView, mMyHandler,99);
        }else if(type==4){
            if(inventoryDate!=null){
                if(!isOffline) {
                    ShopUserActivity.start(HomeSaleOrderFragment.this,1,"选择业务员",(inventoryDate!=null)?inventoryDate.getSalemobile():null,null,99);
                }
            }

        }else if(type==6){
            // Temporary print of the unsaved order, with the default customer filled in when none
            // is chosen.
            if(inventoryDate!=null) {
                String sguid = inventoryDate.getSguid();
                String clientguid = inventoryDate.getClientguid();
                if(ToolString.getInstance().isEmpty(clientguid)){
                    Customer data = ToolString.getInstance().getDefaultCustomer();;
                    if(data!=null){
                        clientguid=data.getGuid();
                        inventoryDate.setHisbalance(data.getBalance());
                        inventoryDate.setLguid(data.getLguid());
                        inventoryDate.setClientrebate(data.getRebate());
                        inventoryDate.setClientguid(clientguid);
                        inventoryDate.setClientname(data.getName());
                    }
                }
                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                if (ToolString.getInstance().isEmpty(sguid) || details == null || details.size() == 0) {
                    if (details == null || details.size() == 0) {
                        ToolDialog.dialogShow(activity,"未添加商品不能临时打印");
                    }else{
                        show();
                    }
                    return;
                }else{
                    isBillOfGoods=true;
                    inventoryDate.setCname(appStr);
                    // Balances after this order are the previous balances minus what is owed.
                    inventoryDate.setOrderbalance(inventoryDate.getHisbalance()-inventoryDate.getOwing());
                    inventoryDate.setOrderbalanceshop(inventoryDate.getHisbalanceshop()-inventoryDate.getOwing());
                    if(printTemp) {
                        if (!ispay) {
                            DialogShow mDialogShow=new DialogShow(activity);
                            mDialogShow.setCanceledOnTouchOutside(true);
                            mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000").setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                                @Override
                                public void onClick(DialogShow customDialog) {
                                    customDialog.dismiss();
                                    if(mMyHandler!=null) {
                                        mMyHandler.sendEmptyMessage(2);
                                    }

                                }
                            });
                            mDialogShow.show();
                            return;
                        }
                        // With a stored printer setup print2 runs at once; otherwise ToolPrintIp
                        // loads it and delayRunPrint waits for it.
                        String printConfigJson = ToolFile.getString(phone + "PrintConfigList", "");
                        if (printConfigJson.equals("")) {
                            toolPrintIp = new ToolPrintIp(activity,phone);
                            mMyHandler.postDelayed(delayRunPrint, 500L);
                        } else {
                            print2();
                        }
                    }else{
                        ToolDialog.dialogShow(activity,"没有权限");
                    }
                }
            }
        }else if(type==7){
            if(inventoryDate!=null) {
                String sguid = inventoryDate.getSguid();
                String clientguid = inventoryDate.getClientguid();
                if(ToolString.getInstance().isEmpty(clientguid)){
                    Customer data = ToolString.getInstance().getDefaultCustomer();;
                    if(data!=null){
                        clientguid=data.getGuid();
                        inventoryDate.setHisbalance(data.getBalance());
                        inventoryDate.setLguid(data.getLguid());
                        inventoryDate.setClientrebate(data.getRebate());
                        inventoryDate.setClientguid(clientguid);
                        inventoryDate.setClientname(data.getName());
                    }
                }

                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();

                if (ToolString.getInstance().isEmpty(sguid) || details == null || details.size() == 0) {
                    if (details == null || details.size() == 0) {
                        ToolDialog.dialogShow(activity, "未添加商品不能临时分享");
                    }else{
                        show();
                    }
                    return;
                }else{
                    if(share) {
                        sharepermission();
                    }else{
                        ToolDialog.dialogShow(activity,"没有权限");
                    }

                }
            }
        }else if(type==20){
            if(inventoryDate!=null) {
                String reserveguid = inventoryDate.getReserveguid();
                // The shop can be changed only when the order is not linked to a reservation.
                if(ToolString.getInstance().isEmpty(reserveguid)){
                    ShopActivity.start(HomeSaleOrderFragment.this, true, 1,"选择门店","1", 2);
                }
            }
        }else if(type==21){
            ExpressInfo express = inventoryDate.getExpress();
            // An order with no logistics info gets an empty one with no codes.
            if(express==null){
                express=new ExpressInfo();
                List<ExpressInfo.CodelistBean> codelist = new ArrayList<>();
                express.setCodelist(codelist);
                express.setCguid(cguid);
            }
            ExpressActivity.start(HomeSaleOrderFragment.this,14,express);

        }else if(type==23){
            change2();
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The first denied permission gets a dialog pointing to system settings; when all are
        // granted, the action recorded in permissiontype resumes.
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int num=-1;
            for(int i=0;i<permissions.length;i++) {
                if(grantResults[i]!= PackageManager.PERMISSION_GRANTED) {
                    num=i;
                    break;
                }
            }
            if(num!=-1){
                String permission=permissions[num];
                ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 "+PermissionMUtil.permisstionName(permission)+"   权限");
                return;
            }else{
                // resume the action that asked for the permission
                switch (permissiontype){
                    case 1:
                        pic();
                        break;
                    case 2:
                        if(isshare==0){
                            sharepermission();
                        }else if(isshare==1){
                            sharepermission2();
                        }
                        break;
                    case 3:
                        camera();
                        break;
                }
            }
        }
    }

    private void camera() {
        // Camera scanning needs the CAMERA permission. Item-number mode returns the number
        // (request 10); label mode hands over the order under the "order" key and gets the updated
        // order back (request 27).
        permissiontype =3;
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if(bCamera){
            String saomiao = ToolString.getInstance().valueSaomiao();
            if(saomiao.trim().equals("货号")){
                GoodsAddSufaceViewActivity.start(this,0,10);
            }else if(saomiao.trim().equals("标签码")){
                ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                GoodsTempCodeSufaceViewActivity.start(this,1,phone + "XS",27);
            }

        }else{
            PermissionMUtil.requestMPermission(getActivity(),new String[]{Manifest.permission.CAMERA});
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RxList event) {
        // Payment results for a service purchase started from ProServiceListActivity, value 4 for
        // one provider and 5 for another. errCode 2 drops the stored activity; otherwise success
        // is reported, after 5 s for value 4.
        boolean refresh = event.isRefresh();
        if (refresh) {
            int value = event.getValue();
            if (value == 4 && (WXpayUtils.getActivty() != null)) {
                if (WXpayUtils.getActivty() instanceof ProServiceListActivity) {
                    if (event.errCode == 2) {
                        WXpayUtils.setActivty(null);
                    } else {
                        ((BaseActivity) getActivity()).initProgressDialog("微信支付中...");
                        if (tvSave != null) {
                            tvSave.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PayUtils.getInstance().paySuccess();
                                }
                            }, 5000);
                        }
                    }

                }
            } else if (value == 5 && (AiPayUtils.getInstance().getActivty() != null)) {
                if (AiPayUtils.getInstance().getActivty() instanceof ProServiceListActivity) {
                    if (event.errCode == 2) {
                        AiPayUtils.getInstance().setActivty(null);
                    } else {
                        PayUtils.getInstance().payAliSuccess();
                    }
                }
            }
        }
    }

    private void add() {
        // Adds images to the new product. With the image service expiry value above 7 the picker
        // opens directly; otherwise it opens only while the product has fewer than 9 images, and a
        // full product leads to the renewal page for service 103.
        if (goodsinfo == null) {
            goodsinfo = new Goodsinfo();
            goodsinfo.setImagestring("[]");
        }
        String imagestring = goodsinfo.getImagestring();
        if (imagestring == null || imagestring.equals("")) {
            imagestring = "[]";
        }
        String s = ToolFile.getString(phone + "services");

        List<LoginResponse.ServiceBean> serviceBeans = ToolGson.getInstance().jsonToList(s, LoginResponse.ServiceBean.class);
        Log.e("------", ToolGson.getInstance().toJson(serviceBeans));
        int pstype = 103;
        for (LoginResponse.ServiceBean next : serviceBeans) {
            int pstype1 = next.getPstype();
            if (pstype1 == pstype) {
                ToolDateTime.getInstance();
                ispic = ToolDateTime.stringTime2Long(next.getExpiredate());
                Log.e("-----", next.getExpiredate() + "=====" + ispic);
            }
        }
        Log.e("-----", ispic + "========");
        if (ispic > 7) {
            pic();
        } else {
            ArrayList<ImagePic> imagePicsold = ToolGson.getInstance().jsonToList(imagestring, ImagePic.class);
            int size = imagePicsold.size();
            // 4 existing images leave 5 free, so the picker opens.
            if (size <= 9) {
                int sizeall = 9 - size;
                if (sizeall > 0) {
                    pic();
                } else {
                    //跳转到商品续费界面
                    PayUtils.getInstance().setActivty((BaseActivity) getActivity());
                    PayUtils.getInstance().pstypeinfo("103");
                }
            } else {
                //跳转到商品续费界面
                PayUtils.getInstance().setActivty((BaseActivity) getActivity());
                PayUtils.getInstance().pstypeinfo("103");
            }
        }
    }

    private void pic() {

        // Upload needs storage, phone state and camera permission; a request resumes through
        // permissiontype 1.
        permissiontype = 1;
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");

        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), "android.permission.READ_PHONE_STATE");
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), "android.permission.CAMERA");
        if (bWrite && bPhone && bCamera) {
            uppic();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE", "android.permission.CAMERA"});
        }
    }

    private void sharepermission() {
        // Temporary share needs storage and phone state; a request resumes through permissiontype
        // 2 and isshare 0.
        isshare = 0;
        permissiontype = 2;
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");

        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), "android.permission.READ_PHONE_STATE");
        if (bWrite && bPhone) {
            share();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE"});
        }
    }

    private void share() {
        // Shares the unsaved order. The prepared order is saved as share data and the returned
        // share guid is placed in a page path.
        if (!Constants.wx_api.isWXAppInstalled()) {
            ToolAlert.showShortToast("您还未安装微信客户端。");
        } else {
            ShareSave shareSave = new ShareSave();
            shareSave.setCguid(cguid);
            shareSave.setSharetype(2);
            shareSave.setHost(api2);
            shareSave.setSharemobile(phone);
            shareSave.setSharename(uname);

            InventoryDate inventoryDateShow = ToolClear.clearsource(inventoryDate);

            String orderdate = inventoryDateShow.getOrderdate();
            // Blank dates and the default date value are replaced by the current date.
            if (orderdate == null || orderdate.trim().equals("") || orderdate.equals("0001-01-01T00:00:00")) {
                inventoryDateShow.setOrderdate(ToolDateTime.getInstance().getdate());
            }
            String ordertime = inventoryDateShow.getOrdertime();
            if (ordertime == null || ordertime.trim().equals("") || ordertime.equals("0001-01-01T00:00:00")) {
                inventoryDateShow.setOrdertime(ToolDateTime.getInstance().getdate());
            }
            if (inventoryDateShow.getName() == null) {
                inventoryDateShow.setName(uname);
            }

            shareSave.setShareparam(ToolGson.getInstance().toJson(inventoryDateShow));
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).save(shareSave).map(new HttpResultFuncAll<String>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                @Override
                public void onNext(GlobalResponse<String> response) {
                    if (response.code == 0) {
                        ToolShare.getInstance().showShareDemo(
                                "/pages/orderdetail/orderdetail?shareguid=" + response.data, "「" + appStr + "」的  " + inventoryDate.getClientname() + "销售单", "临时分享");
                    } else {
                        String mess = api2 + "LoginService/sharesave返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, api2 + "LoginService/sharesave"));
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Log.e("----onEditorAction----", v.getId() + "=========" + cet_add_goods.getText().toString());
        // Search, next, done, send or an Enter key press runs the search immediately and hides the
        // keyboard; returning true consumes the action.
        if (v.getId() == R.id.cet_add_goods) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                goSearchGoodsInfoByWords(cet_add_goods.getText().toString(), 1, false);
                return true;
            } else if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()) {
                goSearchGoodsInfoByWords(cet_add_goods.getText().toString(), 1, false);
                return true;
            }
        } else if (v.getId() == R.id.tv_customer) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                goSearchGoodsInfoByWordsCustomer(tvCustomer.getText().toString(), 1, false);
                return true;
            } else if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()) {
                goSearchGoodsInfoByWordsCustomer(tvCustomer.getText().toString(), 1, false);
                return true;
            }
        }
        return false;
    }


    @OnTextChanged(R.id.tv_customer)
    void tv_customeronTextChanged(CharSequence text) {
        // Every change in the customer box starts a debounced search.
        String input_num = text.toString();
        goSearchGoodsInfoByWordsCustomer(input_num, 0, false);
    }

    private void goSearchGoodsInfoByWordsCustomer(String searchWords, int flag, boolean isShowLoadDialog) {
        // flag 1 hides the keyboard first. Both pending searches are cancelled and the customer
        // search reposted 100 ms later, so fast typing runs one query.
        if (flag == 1) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(tvCustomer.getWindowToken(), 0);
        }
        keywordcustomer = searchWords;
        if (keywordcustomer == null) {
            keywordcustomer = "";
        }
        if (delayRunCustomer != null) {
            closedelayRun();
        }
        mMyHandler.postDelayed(delayRunCustomer, 100);
    }

    private void initDataCustomer(boolean isShowLoadDialog, final String keywork) {
        try {
            if (keywork != null && keywork.trim().equals("") && !isOffline) {
            }
            // Matches customers of type 1 whose mobile, name or short spelling contains the text,
            // ordered by short spelling, at most 40. Empty text gives "%%", which matches any
            // value.
            String key;
            if (keywork == null) {
                key = "%";
            } else {
                key = "%" + keywork + "%";
            }
            CustomerDao customerDao = instance.getDaoSession2().getCustomerDao();
            QueryBuilder<Customer> customerQueryBuilder = customerDao.queryBuilder()
                    .where(CustomerDao.Properties.clienttype.eq(1))
                    .whereOr(CustomerDao.Properties.mobile.like(key), CustomerDao.Properties.name.like(key),
                            CustomerDao.Properties.shortspell.like(key))
                    .orderAsc(CustomerDao.Properties.shortspell).limit(40);
            if (customerQueryBuilder != null) {
                ArrayList<Customer> customers = (ArrayList<Customer>) customerQueryBuilder.distinct().list();
                sourcecustomer(customers, keywork);
            }

        } catch (Exception e) {
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
        }
    }

    /**
     * 对搜索的客户进行处理显示
     *
     * @param customers
     */
    private void sourcecustomer(ArrayList<Customer> customers, final String keywork) {
        /**没有结果并且是联网*/
        if (customers.size() == 0 && !isOffline) {
            // No match online shows the add-customer form prefilled with the text, also as the
            // mobile when it looks like a mobile number.
            view_supplier.setVisibility(View.VISIBLE);
            sw_layout_inventory_cus.setVisibility(View.GONE);
            met_customer_name.setText(keywork);
            adapterSupplier.clear();
            adapterSupplier.notifyDataSetChanged();
            if (ToolPhoneEmail.getInstance().isMobileNO(keywork.trim())) {
                met_customer_mobile.setText(keywork);
            } else {
                met_customer_mobile.setText("");
            }
        } else {
            view_supplier.setVisibility(View.GONE);
            sw_layout_inventory_cus.setVisibility(View.VISIBLE);
            // Online, fewer than 6 results get a placeholder entry that opens the add-customer
            // form when tapped.
            if (!isOffline) {
                if (customers.size() < 6) {
                    Customer customer = new Customer();
                    customer.setIsnosource(true);
                    customers.add(customer);
                }
            }
            adapterSupplier.updateListView(customers, keywork);
        }
    }

    @OnTextChanged(2131296353)
    void et_search_goods_infoonTextChanged(CharSequence text) {
        // Keeps the text, ensures an order exists and starts a debounced product search.
        keyword = text == null ? "" : text.toString();
        if (inventoryDate == null) {
            initObject();
        }
        goSearchGoodsInfoByWords(keyword, 0, false);

    }

    private void goSearchGoodsInfoByWords(String searchWords, int flag, boolean isShowLoadDialog) {
        // flag 1 hides the keyboard first; both pending searches are cancelled and the product
        // search reposted 100 ms later.
        if (flag == 1) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(cet_add_goods.getWindowToken(), 0);
        }
        keyword = searchWords;
        if (delayRun != null) {
            closedelayRun();
        }
        mMyHandler.postDelayed(delayRun, 100);
    }

    private void initData2(boolean isShowLoadDialog, String keywork) {
        // Runs one page of product search on the local database.
        if (inventoryDate == null) {
            initObject();
        }

        /**搜索变成模糊搜索*/
        String key = "%" + keywork + "%";
        // Blank text matches every product.
        if (keywork == null || keywork.trim().equals("")) {
            keywork = "";
            key = "%";
        }
        int commodity = ToolString.getInstance().getCommodity();
        // On page 1 with blank text, the order lines show instead of the product grid when the
        // product-list setting is 0 or just after a label scan.
        if ((commodity == 0 || saomiao) && pageNumber == 1 && keywork.equals("")) {
            saomiao = false;
            saomiao = false;
            ll_detail.setVisibility(View.VISIBLE);
            rl_goods.setVisibility(View.GONE);
            adapterGoods.clear();
            adapterGoods.notifyDataSetChanged();
            // 如果选择不显示商品
        } else {
            ll_detail.setVisibility(View.GONE);
            rl_goods.setVisibility(View.VISIBLE);
            try {
                ArrayList<Goodsinfo> goodsinfos = null;
                SQLiteDatabase db = MyApplication.getInstance().getDb2();
                // no1, no2 and no3 flag whether the item number contains the text, the name
                // contains it, or the price divided by 1000 equals it; with text 12 a tprice of
                // 12000 sets no3. The eight placeholders take the raw text for those tests and the
                // %text% pattern for the LIKE tests.
                String sql = "select case instr(itemno,?) when 0 then 0 else 1 end as no1, case instr(name,?) " +
                        "when 0 then 0 else 1 end as no2, case cast(tprice/" + 1000 + " as varchar) when ? then 1 else 0 end as no3, " +
                        "itemno,name,tprice,guid,picurl from Products " +
                        "where itemno like ? or name like ? or cast(tprice/" + 1000 + " as varchar) = ? " +
                        "or itemnum like ? or shortspell like ?";
                // 关键字作为参数绑定，不拼接进语句
                String[] args = new String[]{keywork, keywork, keywork, key, key, keywork, key, key};

                // The total count is taken only on page 1 and kept for later pages.
                if (db != null && pageNumber == 1) {
                    Cursor cursor1 = db.rawQuery(sql, args);
                    if (cursor1 != null) {
                        /**获取总条数*/
                        totalcount = cursor1.getCount();
                        cursor1.close();
                    }
                }
                Log.e("------", sql);
                //拼接排序
                switch (productsearch) {
                    // The flags put matches on the chosen field first, then 40 rows from the
                    // page's offset.
                    case 0:
                        sql += " order by no1 desc ,no2 desc ,no3 desc limit " + 40 + " offset " + (pageNumber - 1) * 40;
                        break;
                    case 1:
                        sql += " order by no2 desc ,no1 desc ,no3 desc limit  " + 40 + " offset " + (pageNumber - 1) * 40;
                        break;
                    case 2:
                        sql += " order by no3 desc ,no1 desc ,no2 desc limit  " + 40 + " offset " + (pageNumber - 1) * 40;
                        break;
                }
                Log.e("------", sql);
                if (db != null) {
                    Cursor cursor = db.rawQuery(sql, args);
                    goodsinfos = new ArrayList<>();
                    if (cursor != null) {
                        cursor.moveToFirst();
                        // Each row becomes a Goodsinfo with only the fields the grid shows plus
                        // two of the match flags.
                        while (!cursor.isAfterLast()) {
                            Goodsinfo goodsinfo = new Goodsinfo();
                            String itemno = cursor.getString(cursor.getColumnIndex("itemno"));
                            String name = cursor.getString(cursor.getColumnIndex("name"));
                            int tprice = cursor.getInt(cursor.getColumnIndex("tprice"));
                            int no2 = cursor.getInt(cursor.getColumnIndex("no2"));
                            int no3 = cursor.getInt(cursor.getColumnIndex("no3"));
                            String guid = cursor.getString(cursor.getColumnIndex("guid"));
                            String picurl = cursor.getString(cursor.getColumnIndex("picurl"));
                            goodsinfo.setPicurl(picurl);
                            goodsinfo.setGuid(guid);
                            goodsinfo.setName(name);
                            goodsinfo.setTprice(tprice);
                            goodsinfo.setItemno(itemno);
                            goodsinfo.setNo2(no2);
                            goodsinfo.setNo3(no3);
                            goodsinfos.add(goodsinfo);
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }
                    sourceProduct(goodsinfos, keywork);
                }
            } catch (SQLiteException e) {
                // If the raw query fails, a greenDAO query with the same LIKE pattern runs
                // instead, ordered by item number and paged the same way.
                GoodsinfoDao goodsinfoDao = instance.getDaoSession2().getGoodsinfoDao();
                QueryBuilder<Goodsinfo> goodsinfoQueryBuilder = goodsinfoDao.queryBuilder()
                        .whereOr(GoodsinfoDao.Properties.name.like(key), GoodsinfoDao.Properties.itemno.like(key),
                                GoodsinfoDao.Properties.itemnum.like(key), GoodsinfoDao.Properties.shortspell.like(key))
                        .orderAsc(GoodsinfoDao.Properties.itemno);
                totalcount = (int) goodsinfoQueryBuilder.count();
                ArrayList<Goodsinfo> goodsinfos = (ArrayList<Goodsinfo>) goodsinfoQueryBuilder.offset((pageNumber - 1) * 40).
                        limit(40).distinct().list();
                sourceProduct(goodsinfos, keywork);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }
    private void sourceProduct(ArrayList<Goodsinfo> goodsinfos, String keywork) {
        // Shows a page of product results or, when nothing matched, the add-product form.
        if (goodsinfos == null) {
            goodsinfos = new ArrayList<>();
        }
        // Page 1 with no results online and non-blank text opens the add-product form prefilled
        // with the text, also as the item number when it looks like one.
        if (pageNumber == 1 && goodsinfos.size() == 0 && !isOffline && !keywork.equals("")) {
            view_addgoods.setVisibility(View.VISIBLE);
            goodsinfo = new Goodsinfo();
            sw_layout.setVisibility(View.GONE);
            if (ToolPhoneEmail.getInstance().isItemNo(keywork)) {
                metProductNo.setText(keywork);
            } else {
                metProductNo.setText("");
            }
            metProductName.setText(keywork);
            colors = null;
            sizes = null;
            ivPicShow.setVisibility(View.GONE);
            tv_show_pic.setVisibility(View.VISIBLE);
            metProductCostprice.setText(ToolString.getInstance().doudefalt());
            metProductRetailprice.setText(ToolString.getInstance().doudefalt());
            adapterGoods.clear();
            adapterGoods.notifyDataSetChanged();
        } else {
            ArrayList<Goodsinfo> goodsinfos1 = new ArrayList<>();
            // Later pages are appended to what the grid already shows.
            if (pageNumber != 1) {
                goodsinfos1 = adapterGoods.getT();
            } else {
                // Online, fewer than 5 results for non-blank text get a placeholder entry that
                // opens the add-product form when tapped.
                if (!isOffline && goodsinfos.size() < 5 && !keywork.equals("")) {
                    Goodsinfo goodsinfo = new Goodsinfo();
                    goodsinfo.setIsnosource(true);
                    goodsinfos.add(goodsinfo);
                }
            }
            goodsinfos1.addAll(goodsinfos);
            adapterGoods.updateListView(goodsinfos1,keywork);
            view_addgoods.setVisibility(View.GONE);
            sw_layout.setVisibility(View.VISIBLE);
        }
        // An empty catalogue with blank text shows the order lines instead.
        if (pageNumber == 1 && totalcount == 0 && keywork.equals("")) {
            ll_detail.setVisibility(View.VISIBLE);
            rl_goods.setVisibility(View.GONE);
        }
        // When the grid holds every matching row, paging stops.
        if (adapterGoods.getCount() == totalcount) {
            isComp = true;
            isLastItem = false;
        } else {
            isComp = false;
        }
        isLoading = false;
        // After a camera item-number scan, a single match opens the goods page directly.
        if (totalcount == 1 && issaomiao) {//只有一个结果的时候，就完成
            issaomiao = false;
            pguid = goodsinfos.get(0).getGuid();
            startAddGoods();
        }
    }
    private ArrayList<PicDictSave> getTypeSource(ArrayList<PicDictSave> colors){
        // Sets every entry's product guid to the all-zero guid used for new products and returns
        // the same list, changed in place.
        int size=colors.size();
        for (int i=0;i<size;i++){
            colors.get(i).setPguid("00000000-0000-0000-0000-000000000000");
        }
        return colors;

    }
    private void closedelayRun(){
        // Cancels both pending debounced searches.
        if(delayRun!=null){
            mMyHandler.removeCallbacks(delayRun);
        }
        if(delayRunCustomer!=null){
            mMyHandler.removeCallbacks(delayRunCustomer);
        }
    }
    @Override
    public void onClickView(int groupPosition) {//点击商品
        // Tap on a product result. The placeholder opens the add-product form with the search
        // text; a real product opens the goods page when the order has a shop.
        if (adapterGoods == null || adapterGoods.getCount() == 0 || adapterGoods.getCount() <= groupPosition) {
            return;
        }
        size=adapter.getGroupCount();
        Goodsinfo goodsinfo2 = adapterGoods.getT().get(groupPosition);
        if (goodsinfo2.isIsnosource()) {
            if (ToolPhoneEmail.getInstance().isItemNo(keyword)) {
                metProductNo.setText(keyword);
            } else {
                metProductNo.setText("");
            }
            metProductName.setText(keyword);
            addPro();
            GoodsAddActivity.start(this, "00000000-0000-0000-0000-000000000000", goodsinfo, 1, 102, 1);//不存在商品，就进行新增商品
        }else{
            guid=goodsinfo2.getGuid();
            if (inventoryDate != null) {
                String sguid = inventoryDate.getSguid();
                if(!ToolString.getInstance().isEmpty(sguid)){
                    pguid = guid;
                    startAddGoods();
                }else{
                    if(inventoryDate.getSguid()==null){
                        ToolDialog.dialogShow(activity, "请先选择门店");
                    }
                }
            }
        }
    }

    @Override
    public void onDelClick(final int groupPosition) {
        // Deletes a whole order line after confirmation, then recounts.
        closedelayRun();
        if (adapter == null || adapter.getGroupCount() <= groupPosition) {
            return;
        }
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定删除["+adapter.getT().get(groupPosition).getName()+"/"+adapter.getT().get(groupPosition).getItemno()+"]?")
                .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        ArrayList<InventoryDateDetail> details=adapter.getT();
                        details.remove(groupPosition);
                        inventoryDate.setDetails(details);
                        allNum();
                        adapter.updateListView(details);
                    }
                }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        });
        mDialogShow.show();
    }

    @Override
    public void onViewChidenClick(final int groupPosition, final int childPosition) {
        closedelayRun();
        // Deletes one color/size item after confirmation. The line's amount and quantity are
        // reduced by the item's, and a line left with no items is removed.
        if (adapter == null || adapter.getGroupCount() <= groupPosition || adapter.getT().get(groupPosition).getColorsizes() == null || childPosition >= adapter.getT().get(groupPosition).getColorsizes().size()) {
            return;
        }
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定删除["+adapter.getT().get(groupPosition).getName()+"/"+adapter.getT().get(groupPosition).getItemno()+"/"+adapter.getT().get(groupPosition).getColorsizes().get(childPosition).getColorname()+"/"+adapter.getT().get(groupPosition).getColorsizes().get(childPosition).getSizename()+"]?")
                .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        ArrayList<InventoryDateDetail> details=adapter.getT();
                        details.get(groupPosition).setAmount(details.get(groupPosition).getAmount()-details.get(groupPosition).getColorsizes().get(childPosition).getAmount());
                        details.get(groupPosition).setQuantity(details.get(groupPosition).getQuantity()-details.get(groupPosition).getColorsizes().get(childPosition).getQuantity());
                        details.get(groupPosition).getColorsizes().remove(childPosition);
                        if(details.get(groupPosition).getColorsizes()==null || details.get(groupPosition).getColorsizes().size()==0){
                            details.remove(groupPosition);
                        }
                        inventoryDate.setDetails(details);
                        allNum();
                        adapter.updateListView(details);
                    }
                }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        });
        mDialogShow.show();
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // Keeps one group open at a time: every other group is collapsed and its flag cleared.
        closedelayRun();
        if (adapter == null || groupPosition >= adapter.getGroupCount()) {
            return;
        }
        int count = lvShow.getExpandableListAdapter().getGroupCount();
        ArrayList<InventoryDateDetail> t=adapter.getT();
        for (int j = 0; j < count; j++) {
            if (j != groupPosition) {
                lvShow.collapseGroup(j);
                t.get(j).flag=false;
            }
        }
        adapter.updateListView2(t);
    }

    @Override
    public void onViewClick(int groupPosition) {//点击已选商品
        // Opens a chosen order line on the goods page for editing; a shop is required.
        closeKeyboard();
        closedelayRun();
        if (adapter == null || groupPosition >= adapter.getGroupCount()) {
            return;
        }
        ArrayList<InventoryDateDetail> details=adapter.getT();
        size=adapter.getGroupCount();
        adapter.getT().get(groupPosition).setFlag(false);
        adapter.setCurrentposition(groupPosition);
        guid=details.get(groupPosition).getPguid();
        quantity=details.get(groupPosition).getQuantity();
        if(!ToolString.getInstance().isEmpty(inventoryDate.getSguid())){
            pguid=details.get(groupPosition).getPguid();
            startAddGoods();
        }else if(ToolString.getInstance().isEmpty(inventoryDate.getSguid())){
            ToolDialog.dialogShow(activity, "请先选择门店");
        }
    }

    @Override
    public void onClickCustomer(View v, int groupPosition) {//点击客户
        // Tap on a customer result; an order is created if none exists.
        closeKeyboard();
        closedelayRun();
        if(inventoryDate==null){
            inventoryDate=new InventoryDate();
            rebate=100;
            inventoryDate.setOrderid(null);
            inventoryDate.setSalesname(uname);
            inventoryDate.setSalemobile(phone);
            inventoryDate.setRebate(100);
            inventoryDate.setCguid(cguid);
            inventoryDate.setOrdertype(1);
            inventoryDate.setDetails(adapter.getT());
            inventoryDate.setChecktype(0);
            inventoryDate.setDetails(adapter.getT());
        }
        if(adapterSupplier==null || adapterSupplier.getCount()==0 || adapterSupplier.getCount()<=groupPosition){
            return;
        }
        Customer data=adapterSupplier.getT().get(groupPosition);
        // The placeholder opens the add-customer form with the search text.
        if(data.isIsnosource() ){
            if (ToolPhoneEmail.getInstance().isMobileNO(keywordcustomer.trim())) {
                met_customer_mobile.setText(keywordcustomer);
            } else {
                met_customer_mobile.setText("");
            }
            met_customer_name.setText(keywordcustomer);
            addCustomer();
            CustomerAddActivity.start(HomeSaleOrderFragment.this, customer.getGuid(), 1, customer, 100);//添加客户
        }else{
            String name=data.getName();
            String lguid=data.getLguid();
            // Applies the customer's name, rebate, balance and price level to the order.
            clientguid=inventoryDate.getClientguid();
            rebate=data.getRebate();
            inventoryDate.setClientrebate(rebate);
            long balance=data.getBalance();
            inventoryDate.setHisbalance(balance);
            inventoryDate.setLguid(lguid);
            tvCustomerShow.setText(name);
            closemkeyboard(tvCustomer);
            inventoryDate.setClientname(name);
            inventoryDate.setClientguid(data.getGuid());
            clientguid=data.getGuid();
            ArrayList<InventoryDateDetail> details=inventoryDate.getDetails();
            // An order with no lines goes on to product search; one with lines asks whether to
            // reprice them.
            if(details==null || details.size()==0){
                keyword="";
                goodskey();
            }else{
                changesource();
            }
        }
    }

    private void goodskey() {
        // Switches to product search, forcing the keyboard open, and runs a search with the
        // current keyword.
        if(rl_spplier!=null) {
            rl_spplier.setVisibility(View.GONE);
            ll_detail.setVisibility(View.GONE);
            rl_show.setVisibility(View.VISIBLE);
            cet_add_goods.requestFocus();
            cet_add_goods.setFocusable(true);
            immcustomer = null;
            immgoods = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            immgoods.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            goSearchGoodsInfoByWords(keyword, 0, false);//默认值
        }
    }
    public void gone(){
        // Returns to the order-line view with both search panels hidden.
        closeKeyboard();
        rl_spplier.setVisibility(View.GONE);
        ll_detail.setVisibility(View.VISIBLE);
        rl_show.setVisibility(View.GONE);
        if(mMyHandler!=null){
            mMyHandler.sendEmptyMessageDelayed(200,50);
        }
    }

    private void changesource(){
        // Asks whether to reprice after a customer change. One choice keeps current prices and
        // recounts; the other reprices locally offline or on the server online.
        DialogShowCancle mDialogShow= new DialogShowCancle(activity);
        mDialogShow.setTitleText("价格更新?","更新","维持原单价格");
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
                if(isOffline) {
                    change();
                }else{
                    change2();
                }
            }
        });
        mDialogShow.show();
    }
//更新明细
    private void change2() {
        // Server repricing: the returned order replaces the current one and the list and totals
        // are refreshed.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).OrderPriceUpDate(inventoryDate).map(new HttpResultFuncAll<InventoryDate>()),
                new ProgressSubscriber<GlobalResponse<InventoryDate>>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                    @Override
                    public void onNext(GlobalResponse<InventoryDate> inventoryDate2) {
                        if (inventoryDate2.code == 0) {
                            inventoryDate = inventoryDate2.data;
                            if (inventoryDate == null || HomeSaleOrderFragment.this.adapter == null){
                                return;
                            }
                            adapter.updateListView(inventoryDate.getDetails());
                            allNum();
                            gone();
                        } else {
                            String mess = api2 + "order/OrderPriceUpDate 返回错误：" + inventoryDate2.message + "(" + inventoryDate2.code + ")";
                            ToolDialog.dialogShow(activity, inventoryDate2.code, inventoryDate2.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "order/OrderPriceUpDate"));
    }

    /**
     * 商品转换及相关信息
     */
    private void change() {

        // Local repricing: price = ((list + SKU + level price) * rate / 100) * customer rebate /
        // 100 in integers. 100000 + 0 + 5000 at rate 90 gives 94500, and at rebate 95 gives 89775.
        if (inventoryDate == null) {
            String saleorderfile = ToolFile.getString(phone + "XS");
            inventoryDate = ToolGson.getInstance().jsonToBean(saleorderfile, InventoryDate.class);
        }else if(inventoryDate.getLguid()==null){
            // An order without a price level uses the all-zero guid for the comparison below.
            inventoryDate.setLguid("00000000-0000-0000-0000-000000000000");
        }
        try {

            DaoSession2 daoSession2 = instance.getDaoSession2();
            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
            if (details == null) {
                details = new ArrayList<>();
            }
            int size = details.size();
            for (int i = 0; i < size; i++) {
                InventoryDateDetail inventoryDateDetail = details.get(i);
                String type = inventoryDateDetail.getPguid();
                List<Goodsinfo> goodsinfos = daoSession2.getGoodsinfoDao().queryBuilder().where(GoodsinfoDao.Properties.guid.eq(type)).distinct().list();
                // Lines whose product is not stored locally keep their prices.
                if(goodsinfos.size()==0){continue;}
                Goodsinfo goodsinfoSouce = goodsinfos.get(0);
                inventoryDateDetail.setPicurl(goodsinfoSouce.getPicurl());
                String clevel = goodsinfoSouce.getClevel();
                int clientprice = 0;
                int rate = 100;
                if (clevel != null && !clevel.equals("[]") && !clevel.equals("")) {
                    ArrayList<CustomerPrice> customerPriceArrayList = ToolGson.getInstance().jsonToList(clevel, CustomerPrice.class);
                    int len = customerPriceArrayList.size();
                    for (int l = 0; l < len; l++) {
                        CustomerPrice customerPrice = customerPriceArrayList.get(l);

                        // The level entry whose guid matches the order's price level supplies the
                        // level price and rate.
                        if (customerPrice.getGuid().equals(inventoryDate.getLguid())) {
                            clientprice = customerPrice.getTprice();
                            rate = customerPrice.getRate();
                            inventoryDateDetail.setRebate(rate);
                            break;
                        }
                    }
                }
                List<Sku> skuList = daoSession2.getSkuDao().queryBuilder().where(SkuDao.Properties.pguid.eq(type)).distinct().list();

                ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
                long amount = 0;
                for (int j = 0; j < colorsizes.size(); j++) {
                    InventoryItemData color = colorsizes.get(j);
                    int skuprice = 0;
                    int skusize = skuList.size();
                    for (int k = 0; k < skusize; k++) {
                        Sku sku = skuList.get(k);
                        // SKU surcharge of the entry with the same color and size; 0 when none
                        // matches.
                        if (sku.getColorguid().equals(color.getColorguid()) && sku.getSizeguid().equals(color.getSizeguid())) {
                            skuprice = sku.getTprice();
                            break;
                        }
                    }
                    color.setBaseprice(goodsinfoSouce.getTprice());
                    color.setCprice(goodsinfoSouce.getCprice());
                    color.setClientprice(clientprice);
                    color.setSkuprice(skuprice);
                    int price = ((goodsinfoSouce.getTprice() + skuprice + clientprice) * rate) / 100 * (inventoryDate.getClientrebate()) / 100;
                    color.setPrice(price);
                    color.setAmount(price * color.getQuantity());
                    // The line's rebate ends up as the customer rebate.
                    inventoryDateDetail.setRebate(inventoryDate.getClientrebate());
                    amount += color.getAmount();
                }

                // The line amount is the sum of its items' price times quantity.
                inventoryDateDetail.setAmount(amount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (adapter != null) {
            adapter.updateListView(inventoryDate.getDetails());

            allNum();
            gone();

        }
    }

    /**
     * 销货单
     */
    private void start(int value, String orderid, String imageurl) {

        // After saving: mode 0 restarts after 100 ms and mode 4 at once. Otherwise, with ispay
        // false the screen restarts and a notice is shown; with it true, mode 2 shows the QR image
        // with print and share buttons and other modes print directly.
        if (value == 0) {
            mMyHandler.sendEmptyMessageDelayed(103, 100);
        } else if (value == 4) {
            if (mMyHandler != null) {
                mMyHandler.sendEmptyMessage(103);
            }
        } else {
        if (!ispay) {
            if (mMyHandler != null) {
                mMyHandler.sendEmptyMessage(103);
            }
            DialogShow mDialogShow = new DialogShow(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000")
                    .setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShow customDialog) {
                            customDialog.dismiss();
                        }
                    });
            mDialogShow.show();
        } else {
            // The saved order id is kept for printing and sharing after the restart.
            OrderidShow = orderid;
            isBillOfGoods = false;
            if(value==2) {
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(103);
                }
                DialogShowOrder mDialogShowOrder = new DialogShowOrder(activity);
                mDialogShowOrder.setCanceledOnTouchOutside(false);
                mDialogShowOrder.setTitleText1(imageurl, "打印", "分享")
                        .setConfirmClickListener(new DialogShowOrder.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowOrder customDialog) {

                                // Printers chosen in the dialog are used for this print only.
                                printerDialog = customDialog.getPrinter();
                                customDialog.dismiss();
                                printnet();
                            }
                        })
                        .setCancerClickListener(new DialogShowOrder.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowOrder customDialog) {
                                customDialog.dismiss();
                                mMyHandler.sendEmptyMessageDelayed(103, 100);
                                sharepermission2();

                            }
                        })
                        .setmCancerImageClickListener(new DialogShowOrder.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowOrder customDialog) {
                                customDialog.dismiss();
                            }
                        });
                mDialogShowOrder.show();
            }else{
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(103);
                }
                printnet();
            }
        }
    }
}

    /**
     * 分享
     */
    private void shareorder(){
        // Shares the saved order by its id.
        if(!Constants.wx_api.isWXAppInstalled()) {
            ToolAlert.showShortToast("您还未安装微信客户端。");
        }else{
            String uname = ToolFile.getString(phone+"uname");
                ShareSave shareSave=new ShareSave();
                shareSave.setSharetype(1);
                shareSave.setHost(api2);
                shareSave.setSharemobile(phone);
                shareSave.setSharename(uname);
                ShareSave.ShareSaveEntity s=new ShareSave.ShareSaveEntity();
                // The share data carries the saved order id as both orderid and oguid.
                s.setOrderid(OrderidShow);
                s.setOguid(OrderidShow);
                s.setOrdertype(1);
                String cguid = ToolFile.getString(phone+"cguid");
                shareSave.setShareparam(ToolGson.getInstance().toJson(s));
                shareSave.setCguid(cguid);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                .save(shareSave)
                .map(new HttpResultFuncAll<GlobalResponse<String>>()), new ProgressSubscriber<GlobalResponse<String>>(new SubscriberOnNextListener<GlobalResponse<String>>() {
            @Override
            public void onNext(GlobalResponse<String> response) {
                if (response.code==0) {
                    String pages="/pages/orderdetail/orderdetail?shareguid="+response.data;
                    ToolShare.getInstance().showShareDemo(pages,"「"+appStr+"」 "+sharecustomername+"的 销售单","单据号："+OrderidShow);
                }else {
                    String mess=api2+"LoginService/sharesave"+"返回错误："+((GlobalResponse<String>) response).message+"("+((GlobalResponse<String>) response).code+")";
                    ToolDialog.dialogShow(activity, ((GlobalResponse<String>) response).code,((GlobalResponse<String>) response).message,mess,79831);
                }

            }
        }, activity,true,(api2+"LoginService/sharesave")));
        }
    }

    /**
     * 分享权限之 分享
     */
    private void sharepermission2() {

        // Saved-order share needs storage and phone state; a request resumes through isshare 1.
        isshare = 1;
        permissiontype = 2;

        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        if (bWrite && bPhone)//两个权限都已经有了

        {
            shareorder();

        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE});
        }
    }

    /**
     * 打印
     */
    private void printnet(){
        // Prints with the stored printer setup, or loads it first through ToolPrintIp and
        // delayRunPrint.
        String s = ToolFile.getString(phone + "PrintConfigList", "");
        if(!s.equals("")) {
            print2();
        }else{
           toolPrintIp=new ToolPrintIp(activity,phone);
            mMyHandler.postDelayed(delayRunPrint, 500);
        }


    }

    /**
     * 按打印配置提交单据打印
     */
    private void print2() {
        // Requests printable pages from the server and prints the first. An unsaved order is sent
        // as content to OrderTemp; a saved one is printed by id through OrderPrint, and the screen
        // restarts first.
        String s = ToolFile.getString(phone + "PrintConfigList", "");
        printConfigList=ToolGson.getInstance().jsonToBean(s,PrintConfigList.class);
        if(printConfigList==null){
            printConfigList=new PrintConfigList();
        }
        if (isBillOfGoods) {
            // The order as prepared by ToolClear.clearsource must still have lines.
            InventoryDate clearsource = ToolClear.clearsource(inventoryDate);
            if (clearsource.getDetails()!= null&&clearsource.getDetails().size() != 0) {
                List<String> printers=new ArrayList<>();
                List<PrintersBean> printers1 = printConfigList.getPrinters();
                if(printers1==null){
                    printers1=new ArrayList<>();
                }
                // Every configured printer is named by id.
                for (PrintersBean printersBean:printers1){
                    printers.add(""+printersBean.getId());
                }
                OrderPrint orderPrint=new OrderPrint();
                orderPrint.setPrintsource("1");
                orderPrint.setPrinters(printers);
                orderPrint.setOrdertype(1);
                orderPrint.setOrderinfo(clearsource);
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2())
                        .OrderTemp(orderPrint)
                        .map(new HttpResultFuncAll<GlobalResponse<PrintBack>>()), new ProgressSubscriber<GlobalResponse<PrintBack>>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
                    @Override
                    public void onNext(GlobalResponse<PrintBack> response) {
                        if (response.code == 0) {
                                printBack = response.data;

                                    DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                                    if (defaultprinter != null) {
                                        Printconfigstring printconfigstring = defaultprinter.getPrinterset();
                                        PrintconnectBean printconnect = defaultprinter.getPrintconnect();

                                        int printercmd = printconfigstring.getPrintercmd();
                                        int printpaper = printconfigstring.getPrintpaper();

                        // Command 1 skips local printing; otherwise the first page is sent.
                        if(printBack!=null && printercmd != 1){

                            if(printBack.getPrintdata().size()==0){
                                return;
                            }

                                printSurce = printBack.getPrintdata().get(0);
                                 printt();
                            }
                        }
                        } else {
                            String mess = "Print_V4/ReserveTemp" + "返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, (api2 + "Print_V4/ReserveTemp")));
            }else {
                ToolDialog.dialogShow(activity,"明细数据不能为空");
            }
        } else {
            // Restart first; OrderidShow keeps the id needed for the request.
            mMyHandler.sendEmptyMessageDelayed(103, 100);
            if (OrderidShow != null) {
                List<String> printers = new ArrayList<>();
                if(printerDialog!=null){
                    for (PrintersBean printersBean:printerDialog){
                        printers.add(""+printersBean.getId());
                    }
                    printerDialog=null;
                }else {
                    List<PrintersBean> printers1 = printConfigList.getPrinters();
                    if(printers1==null){
                        printers1=new ArrayList<>();
                    }
                    for (PrintersBean printersBean:printers1){
                        printers.add(""+printersBean.getId());
                    }
                }
                if(printers.size()!=0) {
                    OrderPrint orderPrint=new OrderPrint();
                    orderPrint.setOguid(OrderidShow);
                    orderPrint.setPrintsource("1");
                    orderPrint.setPrinters(printers);
                    orderPrint.setOrdertype(1);
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2())
                            .OrderPrint(orderPrint)
                            .map(new HttpResultFuncAll<GlobalResponse<PrintBack>>()), new ProgressSubscriber<GlobalResponse<PrintBack>>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
                        @Override
                        public void onNext(GlobalResponse<PrintBack> response) {
                            if (response.code == 0) {
                                DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                                if (defaultprinter != null) {
                                    Printconfigstring printconfigstring = defaultprinter.getPrinterset();
                                    PrintconnectBean printconnect = defaultprinter.getPrintconnect();

                                    int printercmd = printconfigstring.getPrintercmd();
                                    int printpaper = printconfigstring.getPrintpaper();
                                    printBack = response.data;
                                    if (printBack != null && printBack.getPrintdata().size() != 0) {
                                        OrderidShow=null;
                            if (printercmd != 1) {
                                // Copies are offered one by one through message 1, starting from
                                // 1.
                                ordernum=1;
                                int size = printBack.getPrintdata().size();

                                printSurce = printBack.getPrintdata().get(0);
                                // Command 5 with paper 2 sends all pages in one job, so only one
                                // copy is counted.
                                if (printercmd == 5 && printpaper==2) {
                                    sizePrint =1;
                                }else{
                                    sizePrint =size;
                                }
                                printt();
                            }
                                    }
                        }
                    } else {
                        String mess = "Print_V4/OrderPrint" + "返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, (api2 + "Print_V4/OrderPrint")));
        }
        }
        }

    }

    /**
     * 调用启动打印机
     */
    private void printt() {
        // Sends the current page to the default printer. Connection type 2 with a device id prints
        // over Bluetooth on a pooled thread; type 1 prints over the network through pos();
        // anything else just closes the progress dialog.
        if(printBack.getPrintdata().size()!=0) {
            activity.initProgressDialog("连接打印机");
            PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
            if (printconnect != null && printconnect.getConnecttype() == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {
                instanceBluePrint = BluePrint.getInstance();
                MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        DefaultprinterBean defaultprinterBean = printConfigList.getDefaultprinter();
                        Printconfigstring printconfigstring = defaultprinterBean.getPrinterset();
                        int printercmd = printconfigstring.getPrintercmd();
                        int printpaper = printconfigstring.getPrintpaper();
                        instanceBluePrint.regist(activity,printConfigList.getDefaultprinter().getPrintconnect().getDeviceid(), printercmd);
                        ArrayList<byte[]> printString = new ArrayList<>();
                        ArrayList<String> printdata = printBack.getPrintdata();
                        int size = printdata.size();
                        // Command 5, paper 2 and more than one page send every page, each
                        // Base64-decoded to bytes; otherwise only printSurce is sent.
                        if (printercmd == 5 && printpaper==2 && size >1) {
                                for (int i = 0; i < size; i++) {
                                        String text =  printdata.get(i);
                                    byte[] bytes = android.util.Base64.decode(text.getBytes(), android.util.Base64.DEFAULT);
                                    printString.add(bytes);
                            }
                            instanceBluePrint.print(printString,mMyHandler);
                        }else{
                            instanceBluePrint.print(printSurce,mMyHandler);
                        }
                            isprint = true;
                                    }
                                });
            } else {
                if (printconnect != null && printconnect.getConnecttype() == 1) {
                    pos();
                } else {
                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }
                }
            }
                    }
        }




    @Override
    public void onDestroyView() {
        // EventBus registration from initView is undone here.
        super.onDestroyView();
        if(isprint) {
            isprint=false;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Opens a socket to the printer's IP on port 9100 off the main thread; message 0 checks the
     * result 200 ms later.
     */
    private void pos() {
        if (pos == null)
            pos = Pos.newInstance();
        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                pos.Open(printConfigList.getDefaultprinter().getPrintconnect().getIpaddress(), 9100);
                Message message = new Message();
                message.obj = true;
                message.what = 0;

                if (mMyHandler != null)
                    mMyHandler.sendMessageDelayed(message, 200);

            }
        });
    }

    private void print() {
        // Command 5 with paper 2 sends every page; otherwise only the current page. isBillOfGoods
        // is cleared afterwards.
        if (pos != null) {
            Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
            int printercmd = printconfigstring.getPrintercmd();
            int printpaper = printconfigstring.getPrintpaper();
            if (printercmd == 0x05 && printpaper == 0x02) {
                pos.showPrintArray(printercmd, printBack.getPrintdata(), activity, mMyHandler);
            } else
                pos.showPrint2(printercmd, printSurce, activity, mMyHandler);
            isBillOfGoods = false;
        }
    }

    private void allNum() {
        // Recounts the order and rewrites the summary. Each item's amount is quantity times price,
        // lines and order sum these, and the actual amount is set to the total.
        if (inventoryDate != null) {
            tvPack.setText("");
            long num = 0, amount = 0;
            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
            int pak = 0;//包装件数
            int paktui = 0;//退货件数
            int pie = 0;  //件数
            int pietui = 0;  //退货件数
            int type = 0;  //货品种数
            GoodDefaultSave goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
            if (details != null) {
                type = details.size();
                for (int i = 0; i < type; i++) {
                    InventoryDateDetail inventoryDateDetail = details.get(i);
                    ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
                    int length = colorsizes.size();
                    long amountdetail = 0;
                    long quantitydetail = 0;
                    for (int y = 0; y < length; y++) {
                        InventoryItemData iid = colorsizes.get(y);
                        iid.setPrice(iid.getPrice());
                        // Quantity 3 at price 45000 gives 135000, shown as 135 after dividing by
                        // 1000.
                        long iidamount = iid.getQuantity() * iid.getPrice();
                        colorsizes.get(y).setAmount(iidamount);
                        amount += iidamount;
                        amountdetail += iidamount;
                        quantitydetail += iid.getQuantity();
                    }
                    inventoryDateDetail.setQuantity(quantitydetail);
                    inventoryDateDetail.setAmount(amountdetail);
                    // the default goods are left out of the total quantity
                    if (goodDefaultSave != null && goodDefaultSave.getPguid().equals(inventoryDateDetail.getPguid())) {
                        // The default product is left out of the total quantity but its amount
                        // still counts.
                        num += 0;
                    } else {
                        num += inventoryDateDetail.getQuantity();
                    }


                }
            }
            inventoryDate.setTotalquantity(num);
            inventoryDate.setTotalamount(amount);
            inventoryDate.setActamount(amount);
            // An order with no lines clears the draft; otherwise the draft is rewritten with the
            // new totals.
            if (details == null) {
                details = new ArrayList<>();
                inventoryDate.setDetails(details);
                ToolFile.putString(phone + "XS", "");
            } else {
                ToolFile.putString(phone + "XS", ToolGson.getInstance().toJson(inventoryDate));
            }

            if (tvPack != null) {
                for (InventoryDateDetail detail :
                        details) {

                    for (InventoryItemData colorSize : detail.getColorsizes()) {
                        // Counted as in source(), except the style count drops once per
                        // default-product item.
                        if (goodDefaultSave != null && goodDefaultSave.getPguid().equals(colorSize.getPguid())) {
                            pak += 0;
                            type--;
                            continue;
                        }
                        if (colorSize.getGroupcount() < 0) {
                            paktui += colorSize.getGroupcount();
                        } else {
                            pak += colorSize.getGroupcount();
                        }

                        if (colorSize.getPiececount() < 0) {
                            pietui += colorSize.getPiececount();
                        } else {
                            pie += colorSize.getPiececount();
                        }
                    }
                }
                String s = type + "\u6b3e " + (pak != 0 ? pak + packageUnit : "") + " " + pie + productUnit + "  \u5171\uff1a" + inventoryDate.getTotalquantity() + " " + productUnit + " \u91d1\u989d\uff1a" + ToolString.getInstance().insertComma(ToolString.getInstance().format(inventoryDate.getTotalamount() / (double) 1000).toString(), 3);

                // A separate returns part is shown only when something is returned.
                if (paktui != 0 || pietui != 0)
                    s = type + "\u6b3e \u9500 " + (pak != 0 ? pak + packageUnit : "") + " " + (pie != 0 ? pie + productUnit : "") + "  \u9000 " + (paktui != 0 ? (0 - paktui) + packageUnit : "") + " " + (pietui != 0 ? (0 - pietui) + productUnit : "") + " \u91d1\u989d\uff1a" + ToolString.getInstance().insertComma(ToolString.getInstance().format(inventoryDate.getTotalamount() / (double) 1000).toString(), 3);


                tvPack.setText(s);
            }

        }


    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 52 goes to the scanner service when bound, with errors ignored. Back on key
        // down runs the exit flow.
        if (event.getKeyCode() == 52) {
            try {
                if (scanInterface != null)
                    scanInterface.sendKeyEvent(event);
            } catch (Exception e) {
            }

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                closeKeyboard();
                closedelayRun();
                back();
            }
        }

        // Both keys are reported as handled.
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == 52;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles results from the child screens, keyed by request code.
        super.onActivityResult(requestCode, resultCode, data);
        closedelayRun();
        // The camera (44) writes to imageFilePath and may return no data, so the photo is uploaded
        // from the stored path.
        if (data == null) {
            if (activity.RESULT_OK == resultCode && requestCode == 44) {
                ArrayList<String> pic = new ArrayList<>();
                pic.add(imageFilePath);
                savePic(pic);

            }

        } else if (activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // The goods page returned the order under the "order" key; it is read once and the
                // lists refreshed.
                case 70:
                    inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
                    ToolFile.putString(phone + "order", "");
                    resume2();
                    break;

                // Colors and sizes for a new product, with product guids reset by getTypeSource.
                case 60:
                    colors = (ArrayList<PicDictSave>) data.getSerializableExtra("color");
                    if (colors == null) {
                        colors = new ArrayList<PicDictSave>();
                    }

                    if (goodsinfo != null)
                        goodsinfo.setColors(getTypeSource(colors));

                    sizes = (ArrayList<PicDictSave>) data.getSerializableExtra("size");
                    if (sizes == null) {
                        sizes = new ArrayList<PicDictSave>();
                    }

                    if (goodsinfo != null)
                        goodsinfo.setSizes(getTypeSource(sizes));

                    break;

                case 1000:
                    String imagestring = data.getStringExtra("imagestring");
                    if (goodsinfo != null)
                        goodsinfo.setImagestring(imagestring);
                    break;

                // A product picked elsewhere is opened after a sync, through message 4.
                case 11:

                    pguid = data.getStringExtra("goods");

                    syssql(2);
                    break;

                // A product created in the full form: the quick form is reset, product search
                // reopens, and message 3 opens the goods page after sync.
                case 102:
                    guid = data.getStringExtra("goods");
                    pguid = guid;
                    metProductNo.setText("");
                    metProductCostprice.setText(ToolString.getInstance().doudefalt());
                    metProductRetailprice.setText(ToolString.getInstance().doudefalt());
                    metProductName.setText("");
                    goodsinfo.setColors(null);
                    goodsinfo.setSizes(null);
                    goodsinfo.setPicurl(null);
                    goodsinfo.setImagestring("[]");
                    ivPicShow.setVisibility(View.GONE);
                    GlideManager.getInstance().setNormalImage(0, ivPicShow);
                    view_addgoods.setVisibility(View.GONE);
                    ivPicShow.setVisibility(View.GONE);
                    tv_show_pic.setVisibility(View.VISIBLE);
                    colors = null;
                    sizes = null;
                    rl_show.setVisibility(View.GONE);
                    size = adapter.getGroupCount();
                    goodskeyboard("");
                    syssql(1);
                    break;

                // Shop chosen: a waiting product opens the goods page, otherwise product search
                // reopens after 100 ms.
                case 2:
                    sguid = data.getStringExtra("guid");
                    String name = data.getStringExtra("name");
                    inventoryDate.setSguid(sguid);
                    inventoryDate.setSname(name);
                    if (pguid != null && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                        size = adapter.getGroupCount();
                        this.guid = pguid;
                        startAddGoods();
                    } else if (pguid == null && rl_show != null) {
                        rl_show.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goodskeyboard("");
                            }
                        }, 100);
                    }
                    break;
                case 99:
                    if (inventoryDate != null) {
                        UsersBean user = (UsersBean) data.getSerializableExtra("user");
                        inventoryDate.setSalesname(user.getName());
                        inventoryDate.setSalemobile(user.getMobile());
                    }

                    break;

                // Label scanning returned the updated order; saomiao makes the next blank search
                // show the lines.
                case 27:
                    inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
                    ToolFile.putString(phone + "order", "");
                    saomiao = true;
                    resume2();
                    break;
                // Camera item number: search with it, opening the product directly when it is the
                // only match.
                case 10:
                    issaomiao = true;
                    String no = data.getStringExtra("no");
                    cet_add_goods.setText(no);
                    cet_add_goods.setSelection(no.length());
                    goSearchGoodsInfoByWords(no, 0, false);
                    break;

                case 14:
                    ExpressInfo express = (ExpressInfo) data.getSerializableExtra("info");
                    inventoryDate.setExpress(express);
                    break;

                // A customer created in the full form is applied through message 5 after a sync.
                case 100:
                    newcustomer = (Customer) data.getSerializableExtra("customer");
                    met_customer_name.setText(newcustomer.getName());
                    met_customer_mobile.setText(newcustomer.getMobile());
                    tvCustomerShow.setText(newcustomer.getName());

                    syssql(4);
                    break;

                // Payment page result. value 3 reloads the order it left under the "order" key;
                // other values finish like a server save, with offline forced to mode 4.
                case 15:
                    value = data.getIntExtra("value", 0);
                    String orderid = data.getStringExtra("orderid");

                    if (!refresh)
                        refresh = true;

                    if (value == 3) {
                        size = -1;
                        inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
                        ToolFile.putString(phone + "order", "");
                        resume2();
                    } else {
                        if (isOffline) {
                            value = 4;
                        }
                        sharecustomername = tvCustomerShow.getText().toString();
                        imageUrl(orderid);
                    }

                    break;
                // The multi-picker returns up to 9 paths; an empty list uploads nothing.
                case 244:
                    List<String> pathList = data.getStringArrayListExtra("selectItems");
                    if (pathList == null) {
                        pathList = new ArrayList<>();
                    }
                    if (pathList.size() != 0) {
                        savePic(pathList);
                    }
                    break;
                //    xiangce
                case 144:

                    // Gallery results are resolved to a file path in a release-dependent way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                    } else {
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);
                    }
                    ArrayList<String> pic = new ArrayList<>();
                    pic.add(imageFilePath);
                    savePic(pic);
                    break;
                case 44:
                    ArrayList<String> pic44 = new ArrayList<>();
                    pic44.add(imageFilePath);
                    savePic(pic44);
                    break;

                // Pending order chosen. When the current order has lines and a shop it is saved as
                // pending first, then the chosen one loads; otherwise the chosen one loads
                // directly.
                case 20:
                    this.orderid = data.getIntExtra("orderid", -1);
                    if (inventoryDate != null && inventoryDate.getDetails() != null && inventoryDate.getDetails().size() != 0 && this.orderid != -1
                            && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                        if (isOffline) {
                            upsavetable(1, data);
                        } else {
                            inventoryDate.setName(null);
                            inventoryDate.setMobile(null);
                            String editlguid = inventoryDate.getEditlguid();
                            // An edit of a saved order cannot be made pending, so nothing is
                            // loaded.
                            if (!ToolString.getInstance().isEmpty(editlguid)) {
                                ToolDialog.dialogShow(activity, "\u4fee\u6539\u5355\u636e\u4e0d\u80fd\u6302\u5355");
                                return;
                            }
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Save(inventoryDate)
                                    .map(new HttpResultFuncAll<GlobalResponse>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                                @Override
                                public void onNext(GlobalResponse globalResponse) {
                                    if (globalResponse.code == 0) {
                                        if (!refresh)
                                            refresh = true;
                                        ToolFile.putString(phone + "XS", "");
                                        if (HomeSaleOrderFragment.this.orderid != -1)
                                            upInfo(HomeSaleOrderFragment.this.orderid, data);
                                    } else {

                                        String mess = api2 + "OrderUp/save_v1" + " \u8fd4\u56de\u9519\u8bef\uff1a" + globalResponse.message + "(" + globalResponse.code + ")";
                                        ToolDialog.dialogShow(activity, globalResponse.code, globalResponse.message, mess, 79831);
                                    }
                                }
                            }, activity, true, api2 + "OrderUp/save_v1"));
                        }
                    } else {
                        if (inventoryDate != null && inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0) {
                            if (this.orderid != -1)
                                upInfo(this.orderid, data);
                        }

                    }

                    break;


                // The edited remark replaces all remarks.
                case 21:
                    ArrayList<OrderRemark> remarks = new ArrayList<>();
                    OrderRemark orderRemarkSave = (OrderRemark) data.getSerializableExtra("orderRemarkSave");
                    remarks.add(orderRemarkSave);
                    inventoryDate.setRemarks(remarks);
                    break;

            }
        } else if (resultCode == 2) {
            // Result code 2 from a child screen shows a fixed notice.
            ToolDialog.dialogShow(activity, "\u8be5\u5546\u54c1\u5df2\u88ab\u5220\u9664/\u505c\u7528");
        } else if (resultCode == 1) {

            // Result code 1 from the goods page reloads the returned order and reopens product
            // search if it was showing.
            switch (requestCode) {
                case 70:
                    inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
                    ToolFile.putString(phone + "order", "");
                    ArrayList<InventoryDateDetail> details = new ArrayList<>();
                    if (inventoryDate != null) {
                        details = inventoryDate.getDetails();
                    }
                    if (adapter != null)
                        adapter.updateListView(details);

                    if (rl_show.getVisibility() == View.VISIBLE && rl_show != null) {
                        rl_show.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                goodskey();
                            }
                        }, 100);
                    }

                    break;
            }
        }

    }
    private void savePic(List<String> imageFilePath) {
        // Uploads images and appends the returned files to the new product's image list,
        // previewing the first at width 50. A null reply shows an error toast.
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
                            for (PicturePostBack p : picturePostBack) {
                                // Type image/jpg is labelled as a picture and any other type as a
                                // video.
                                ImagePic imagePic = new ImagePic(p.getFileurl(),
                                        p.getMinetype().equals("image/jpg") ? "图片" : "视频",
                                        p.getMinetype(), "");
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
                        GlideManager.getInstance().setNormalImage(
                                imagePicsold.get(0).getPicurl() + "?width=50", ivPicShow
                        );

                    }
                }
            });
        }

    }

    /**
     * @description 清空商品选择列表，并更新明细列表
     **/
    private void resume2() {
        // Clears product results, reloads lines from the order and recounts; reopens the keyboard
        // flow if product search was showing.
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

    private class MyHandler extends Handler {
        /**
         * Runs deferred steps by code: 0 printer socket result, 1 next copy, 2 exit, 3 and 4 open
         * the goods page, 5 apply a new customer, 6 initoff, 13 print2, 60 show text, 100 the
         * menu, 103 restart.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // A pos instance overrides the message flag with its own connection state.
                    boolean open = (boolean) msg.obj;
                    if (pos != null) {
                        open = pos.IFOpen;
                    }
                    if (open) {
                        print();
                    } else {
                        if (activity != null) {
                            if (activity != null) {
                                activity.dismissProgressDialog();
                            }
                        }
                        // A failed connection closes the socket and reports the failure.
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
                    if (mDialogShow != null) {
                        mDialogShow.dismiss();
                    }
                    if (printBack != null) {
                        ordernum++;
                        // With 3 copies, the first print leaves ordernum 1; this makes it 2 and
                        // offers copy 2 using page index 1, then copy 3, then stops at 4.
                        if (sizePrint > 1) {
                            if (!activity.isFinishing()) {
                                if (ordernum <= sizePrint) {
                                    DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                                    mDialogShow.setCanceledOnTouchOutside(true);
                                    mDialogShow.setTitleText("是否打印第" + ordernum + "份？", "确定", "取消")
                                            .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                                @Override
                                                public void onClick(DialogShowCancle customDialog) {
                                                    customDialog.dismiss();
                                                    printSurce = printBack.getPrintdata().get(ordernum - 1);
                                                    printt();
                                                }
                                            }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                        @Override
                                        public void onClick(DialogShowCancle customDialog) {
                                            customDialog.dismiss();
                                        }
                                    });
                                    mDialogShow.show();

                                }

                            }

                        }

                    }

                    break;
                case 2:
                    if (inventoryDate != null) {
                        int upid = inventoryDate.getUpid();
                        String editlguid = inventoryDate.getEditlguid();
                        // Leaving releases what the order holds on the server, announces changes,
                        // stops the floating scanner and clears the stored order keys.
                        if (upid != 0) {
                            EditCancel(1, upid);
                        } else if (!ToolString.getInstance().isEmpty(editlguid)) {
                            ordereditunlock();
                        }
                    }
                    if (refresh) {
                        RxList rxList = new RxList(1, refresh, 1);
                        EventBus.getDefault().post(rxList);
                    }
                    if (scan == 1 && floatService != null) {
                        floatService.onDestroy();
                    }
                    ToolFile.putString(phone + "XS", "");
                    ToolFile.putString(phone + "order2", "");
                    ToolFile.putString(phone + "reserinfo", "");
                    // The transition must be set right after finish so the closing animation applies to
                    // this exit.
                    activity.finish();
                    activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                    break;
                case 3:
                    startAddGoods();
                    break;
                case 4:
                    // Opens the product when the order has a shop.
                    if (pguid != null) {
                        if (!ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                            size = adapter.getGroupCount();
                            guid = pguid;
                            startAddGoods();
                        }
                    }
                    break;
                // Applies newcustomer to the order, creating a default order first if needed.
                case 5:
                    met_customer_name.setText("");
                    met_customer_mobile.setText("");
                    if (inventoryDate == null) {
                        inventoryDate = new InventoryDate();
                        rebate = 100;
                        inventoryDate.setOrderid(null);
                        inventoryDate.setSalesname(uname);
                        inventoryDate.setSalemobile(phone);
                        inventoryDate.setRebate(100);
                        inventoryDate.setCguid(cguid);
                        inventoryDate.setOrdertype(1);
                        inventoryDate.setDetails(adapter.getT());
                        inventoryDate.setChecktype(0);
                    }
                    if (newcustomer != null) {
                        if (inventoryDate != null) {
                            tvCustomerShow.setText(newcustomer.getName());
                            inventoryDate.setClientname(newcustomer.getName());
                            inventoryDate.setClientguid(newcustomer.getGuid());
                            rebate = newcustomer.getRebate();
                            inventoryDate.setClientrebate(rebate);
                            inventoryDate.setHisbalance(newcustomer.getBalance());
                            inventoryDate.setLguid(newcustomer.getLguid());
                            // Lines already on the order trigger the reprice question.
                            if (inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0) {
                                keyword = "";
                                goodskey();
                            } else {
                                changesource();
                            }
                        }
                    }
                    break;
                case 6:
                    initoff();
                    break;
                case 13://打印

                    print2();

                    break;
                case 60:
                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }
                    String text = (String) msg.obj;
                    mDialogShow = ToolDialog.dialogShow(activity, text);
                    if (mMyHandler != null) {
                        // Message 1 follows 500 ms later to dismiss this dialog and offer the next
                        // copy.
                        mMyHandler.sendEmptyMessageDelayed(1, 500);
                    }

                    break;
                case 100:
                    showOrder();
                    break;
                case 103:
                    restartOrder();
                    break;
            }
        }


        /**
         * Handles codes after the normal dispatch: 70 a menu choice, 99 a picked date, 109 a new
         * search order.
         */
        @Override
        public void dispatchMessage(Message msg) {
            if (msg != null) {
                super.dispatchMessage(msg);
                int what = msg.what;
                switch (what) {

                    case 70:
                        if (msg.obj != null) {
                            int type = (int) msg.obj;
                            code(type);
                        }
                        break;
                    case 99:
                        Bundle bundle = msg.getData();
                        if (bundle.getString("popvalue") != null) {
                            String orderDate2 = bundle.getString("popvalue");
                            if (inventoryDate != null) {
                                int timeDay = ToolDateTime.getInstance().getTimeDay(orderDate2);
                                Log.e("-------", orderDate2 + "");
                                // A date after today is replaced by the current date.
                                if (timeDay > 0) {
                                    if (inventoryDate != null) {
                                        inventoryDate.setOrderdate(ToolDateTime.getInstance().getdate());
                                    }
                                } else {
                                    if (inventoryDate != null) {
                                        inventoryDate.setOrderdate(orderDate2);
                                    }
                                }
                            }
                        }
                        break;
                    case 109://更改检索类型
                        String tvnostr = (String) msg.obj;
                        productsearch = index(tvnostr);
                        if (tv_no != null) {
                            tv_no.setText(productsearch == 0 ? "货号" : (productsearch == 1 ? "品名" : "价格"));
                        }
                        ToolFile.putInt(phone + "productsearch", productsearch);
                        // The box is filled again with the current text and the cursor moved to
                        // its end.
                        cet_add_goods.setText(keyword);
                        cet_add_goods.setSelection(keyword.length());
                        break;
                }
            }
        }
    }
}
