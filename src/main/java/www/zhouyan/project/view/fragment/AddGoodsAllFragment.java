/*
 * Lets the user set per-color, per-size quantities and prices of one product in an order, then
 * hands the edited order back to the calling screen. initView reads the order from a JSON file
 * key, and initDate loads the product, its colors, sizes and SKU add-on prices from the local
 * database. Online sessions also fetch stock and customer history before soucreChange builds one
 * row per color-size pair and merges in the saved rows. Every edit changes the shared row list
 * inventoryItemDatas2all, which is shown filtered by colorSelector and arrayListSelect. saveback
 * rewrites the file key and finishes with RESULT_OK.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemProperties;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcw.library.imagepicker.ImagePicker;
import com.project.ls.IScanInterface;
import com.tencent.wxop.stat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.AddGoodsItemAllAdapter;
import www.zhouyan.project.adapter.HorizontalListViewAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.BeanCloneUtil;
import www.zhouyan.project.utils.GlideLoader;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.view.activity.AddGoodsActivitiy;
import www.zhouyan.project.view.activity.DetailHistoryActivity;
import www.zhouyan.project.view.activity.GoodsAddActivity;
import www.zhouyan.project.view.activity.GoodsPicMaxActivity;
import www.zhouyan.project.view.activity.LevelPriceActivity;
import www.zhouyan.project.view.activity.StockDetailActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.CustomerPrice;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GoodsinfoDao;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.ImagePic;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.PicUpLoad;
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.view.modle.ProColors;
import www.zhouyan.project.view.modle.ProInfo;
import www.zhouyan.project.view.modle.ProSizes;
import www.zhouyan.project.view.modle.ProStoreInfo;
import www.zhouyan.project.view.modle.ProStoreInfoV;
import www.zhouyan.project.view.modle.ScanCodeOrder;
import www.zhouyan.project.view.modle.Sku;
import www.zhouyan.project.view.modle.SkuEntity;
import www.zhouyan.project.view.modle.dao.DaoSession2;
import www.zhouyan.project.widget.gridview.GridViewInListView;
import www.zhouyan.project.widget.listview.ListViewInScrollView;
import www.zhouyan.project.widget.popmenu.DialogAddPic;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.DialogShowList;
import www.zhouyan.project.widget.popmenu.InputRemarkDialog;
import www.zhouyan.project.widget.popmenu.KeyViewDialog;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog;
import www.zhouyan.project.widget.popmenu.MyToast;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;
import www.zhouyan.project.widget.popmenu.PopMenuGridViewString;
import www.zhouyan.project.widget.popmenu.PopMenuView;

/**
 * 订货商品录入
 */
public class AddGoodsAllFragment extends BaseFragmentV4 implements HorizontalListViewAdapter.OnClickListener, AddGoodsItemAllAdapter.OnClickListener {
    /**
     * Broadcast action the scanner receiver filters on. DATA is the extra holding the scanned
     * text, which onReceive passes on. SOURCE is read there, but the value is discarded.
     */
    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private static final String DATA = "data";
    private static final String SOURCE = "source_byte";
    @BindView(R.id.explv_in)
    ListViewInScrollView explvIn;
    @BindView(R.id.iv_oval)
    ImageView ivOval;
    @BindView(R.id.ll_show_tgb)
    LinearLayout ll_show_tgb;
    @BindView(R.id.tgbtn_add_num)
    ToggleButton tgbtn_add_num;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_num_amout)
    TextView tvNumAmout;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.gv_pro)
    GridViewInListView listView;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.iv_add_num)
    ImageView iv_add_num;
    @BindView(R.id.iv_price)
    ImageView iv_price;
    @BindView(R.id.tv_pro_num)
    TextView tv_pro_num;
    @BindView(R.id.tv_editor)
    TextView tv_editor;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_packagecount)
    TextView tv_packagecount;
    @BindView(R.id.tv_show_stock)
    TextView tv_show_stock;
    @BindView(R.id.tv_page)
    TextView tv_page;
    @BindView(R.id.tv_page2)
    TextView tv_page2;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_size2)
    LinearLayout ll_size2;
    @BindView(R.id.tv_jian)
    TextView tv_jian;
    @BindView(R.id.ll_requst_blue)
    TextView llRequstBlue;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.ll_package)
    LinearLayout ll_package;
    @BindView(R.id.ll_show_tgb2)
    LinearLayout ll_show_tgb2;
    @BindView(R.id.tv_sizecolorname)
    TextView tv_sizecolorname;
    /**
     * When true, taps on the color strip toggle colors in and out of a multi-selection instead of
     * switching to a single color. addNum flips it, and turning it off collapses the selection
     * back to colorSelector.
     */
    boolean isAddNum = false;
    /**
     * Indices into the horizontal adapter's color list, stored as decimal strings. Every quantity
     * and price loop parses them back with Integer.parseInt. onClickHorizontalListView removes
     * entries by their string value, so an index must not be listed twice.
     */
    private ArrayList<String> arrayListSelect = new ArrayList<>();
    private int price = 0;
    /**
     * Index of the color whose rows are listed and whose picture is shown. getdata and showPic
     * read it. It returns to 0 when the data is reloaded after the edit screen or when a new
     * selection starts.
     */
    private int colorSelector = 0;
    /**
     * Discount percent applied on top of the level price, where 100 means no discount. It starts
     * from the order's client rebate, is replaced by the saved detail's rebate in soucreChange,
     * and is clamped to 1..100 when typed in through tv_amount.
     */
    private int rebate = 100;
    /**
     * Working copy of the order parsed from the file key. All detail insertions and removals
     * happen on this object until saveback serializes it.
     */
    private InventoryDate inventoryDate;
    /**
     * Deep clone of the order taken before any edit. back() serializes it so that leaving without
     * saving returns the order unchanged. soucreChange refreshes only the names and codes inside
     * it.
     */
    private InventoryDate inventoryDateSource;
    /**
     * Clone made by upsource after the current rows have been folded into the order. The
     * edit-screen result and the history-price toggle assign it back to inventoryDate so that
     * those edits survive the reload.
     */
    private InventoryDate inventoryDateEditor;
    /**
     * Reserve-order data, loaded only when the order carries a reserve guid. soucreChange copies
     * finished and unfinished quantities from it onto matching rows.
     */
    private InventoryDate inventoryDateReserveInfo;
    /**
     * Tag shown in parentheses before the product name in tvName. The "空" choice is stored as an
     * empty string, with iskong set on the detail instead.
     */
    private String specialinfo = "";
    private ProInfo goodsinfo;
    /**
     * Index of this product's detail in the order's detail list, or -1 when the product is not in
     * it yet. saveback() removes the entry at this index before reinserting the new detail.
     */
    private int position = -1;
    /**
     * Detail line for this product that is rebuilt on each soucreChange. Its colorsizes list
     * becomes the shared row list, and saveback inserts it into the order.
     */
    private InventoryDateDetail inventoryDateDetail;
    /**
     * Fresh rows built by soucreChange for every color-size pair, with zero counts before saved
     * quantities are merged in. showtype case 12 uses them as the template for the doubled sale
     * and return rows.
     */
    private ArrayList<InventoryItemData> colorSizes;
    /**
     * Rows currently listed in the item adapter. In color mode these are the rows of the selected
     * color; without color selection getdata returns the same list object as
     * inventoryItemDatas2all.
     */
    private ArrayList<InventoryItemData> inventoryItemDatas2;
    /**
     * Every row of this product. Quantity and price edits are written here, and nozero filters it
     * when saving.
     */
    private ArrayList<InventoryItemData> inventoryItemDatas2all;
    private ArrayList<InventoryDateDetail> details;
    private AddGoodsItemAllAdapter addGoodsItemAdapter;
    /**
     * Scratch reference to the color list. It is reassigned from the adapter or from goodsinfo
     * before sourcenotify recounts per-color totals.
     */
    private ArrayList<SkuEntity> colors;
    /**
     * Menu entries for the popup grid, rebuilt on each open of the more-menu. The tag list mlist2
     * and the unit list mlist3 are built once, on first use.
     */
    private ArrayList<GvDate> mlist;
    private ArrayList<String> mlist2;
    private ArrayList<String> mlist3;
    private HorizontalListViewAdapter horizontalAdapter;
    /**
     * When true, SKU prices from the customer's purchase history replace the computed level price
     * in soucreChange. iv_price toggles it, a typed discount switches it off, and saveback stores
     * it on the detail so the next visit restores it.
     */
    private boolean ishistoryprice = true;
    /**
     * Guid of the product being edited, taken from the "goods" argument. It filters every database
     * query and detail lookup. When it is null, initDate builds nothing.
     */
    private String type;
    /**
     * One of three level strings chosen in initDate from the color and size lists. It decides
     * whether the color strip and the size header are shown. In item level, inventtotal auto-opens
     * the quantity dialog.
     */
    private String configValue = "尺码级";
    /**
     * True for color-level and item-level products. In that case the rows come directly from the
     * item adapter with no color filter, and the color strip stays hidden.
     */
    private boolean selectNoColor = false;//没有颜色
    private boolean product_edit;
    /**
     * Saved default-product record. When its pguid equals type, the product counts as the custom
     * product: the rebate and level rate are forced to 100, no history request is made, the price
     * editors are disabled, and saveback appends the detail at the end instead of the front.
     */
    private GoodDefaultSave goodDefaultSave = null;
    private String packageUnit;
    private String productUnit;
    private boolean isOffline;
    private boolean isConn = false;
    private IScanInterface scanInterface;
    /**
     * Result of the last label scan. sourceScan matches its product, color and size guids against
     * the rows.
     */
    private ScanCodeOrder scanCodeOrder = null;
    private ServiceConnection conn;
    private MediaPlayer mediaPlayerFaile;
    /**
     * Decides how history prices are applied in price(): "输入值" copies each SKU's own price, "最小"
     * spreads the smallest nonzero price, and "最大" spreads the largest.
     */
    private String pricedeafault = "输入值";
    /**
     * Whether the add, remove and failure sounds play, taken from the setting value 1.
     */
    private boolean isplay = false;
    private MediaPlayer mediaPlayerRecede = null;
    private MediaPlayer mediaPlayerplus = null;
    /**
     * Customer-level guid used to pick the level price from clevel. It comes from the saved
     * detail, then the order, then the all-zero guid string. A result from the level-price screen
     * replaces it.
     */
    private String currentlguid;
    private boolean isclevel = false;
    /**
     * Text prefilled into the whole-product quantity dialog. In item level, inventtotal sets it to
     * the first row's piece or package count.
     */
    private String num = "0";
    /**
     * Pieces per package, read from the product record in initDate. Every quantity is computed as
     * groupcount × packagecount + piececount. Example: 2 packages of 6 plus 3 pieces gives 15.
     */
    private int packagecount = 1;
    /**
     * Package size remembered just before returning from the edit screen. If the product's package
     * size has since become 1, soucreChange uses it to turn saved packages into pieces. Example:
     * up 6, 2 packages and 1 piece become 13 pieces.
     */
    private int packagecountUp = 1;
    /**
     * JSON list of customer-level add-on prices from the product record, normalized to "[]" when
     * empty. initDate scans it for currentlguid, and menu item 30 passes it to LevelPriceActivity.
     */
    private String clevel = "[]";
    /**
     * Last stock and history response. saveback stores it on the detail so that socktInfo can
     * reuse it on the next visit instead of calling network again.
     */
    private ProStoreInfoV proStoreInfoV = null;
    /**
     * True when the customer's history quantities for this product sum to a nonzero value. It
     * tints the content background and chooses which tagging rules saveback applies.
     */
    private boolean ishistory = false;//是否显示历史
    private String url = "";
    private ToolSql toolSql = null;
    /**
     * Set to 1 by the edit-screen result so that the next inventtotal resets the selection to the
     * first color, after which it drops back to 0.
     */
    private int onac = 0;
    /**
     * Handler created on the thread that runs initView. It carries message 2 (reload), 1 (menu
     * choice), 3 (tag choice) and 10 (unit mode) from the popups and from delayRun.
     */
    private MyHandler mMyHandler;
    // 轮询数据库同步是否完成，完成后重新加载数据
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // The check runs every 500 ms. When toolSql reports completion, message 2 makes
            // MyHandler reset colorSelector and rerun initDate. The loop ends once destory has
            // cleared mMyHandler.
            if (toolSql.isComplete()) {
                if (delayRun != null && mMyHandler != null) {
                    mMyHandler.removeCallbacks(delayRun);
                }
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(2);
                }
            } else if (mMyHandler != null) {
                mMyHandler.postDelayed(delayRun, 500);
            }
        }
    };
    /**
     * Counts of return rows and of all rows to be saved, filled in saveback(list). They are fields
     * because the confirm dialog reads them later to choose the "退" tag.
     */
    int recedenum = 0;
    int size = 0;
    /**
     * Popup for the more-menu, created with the entries of its first opening and reused
     * afterwards.
     */
    private PopMenuGridView ppMenuView = null;

    public static AddGoodsAllFragment newInstance() {
        return new AddGoodsAllFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_editor_addgoods;
    }

    @Override
    public void initView(View view) {
        // The setup runs in a fixed order: UI flags, then the order read from file, then the
        // adapters, then the sound and scanner resources. doBusiness relies on inventoryDate and
        // the adapters created here.
        ToolBarManager.setToolBarCenterTitle(toolbar, "选择商品数量");//设置标题
        tvSave.setVisibility(View.GONE);
        tv_right_btn2.setVisibility(View.VISIBLE);
        mMyHandler = new MyHandler();
        this.mHandler = null;
        // Offline sessions keep ll_show_tgb2 hidden. Later they skip the network stock request,
        // the picture features and the edit and history menu items.
        isOffline = instance.isOffline();
        if (!isOffline) {
            ll_show_tgb2.setVisibility(View.VISIBLE);
        }
        // Without a saved default product, a placeholder record with the all-zero guid string is
        // used, so the custom-product checks compare against that string and stay non-null.
        goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
        if (goodDefaultSave == null) {
            goodDefaultSave = new GoodDefaultSave();
            goodDefaultSave.setPguid("00000000-0000-0000-0000-000000000000");
        }
        product_edit = permisstionsUtils.getPermissions("product_edit");
        // Product guid passed by the caller. A missing argument leaves type null, and initDate
        // then loads nothing.
        type = getArguments().getString("goods", null);
        // The order is read from the phone-specific file key and the key is cleared right away. A
        // later screen cannot pick up this order by accident, and only back or saveback write it
        // again.
        inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
        tv_editor.setText("销售价");
        if (inventoryDate != null) {
            ToolFile.putString(phone + "order", "");
            inventoryDateSource = (InventoryDate) BeanCloneUtil.getInstance().cloneTo(inventoryDate);
            String reserveguid = inventoryDate == null ? null : inventoryDate.getReserveguid();
            // A reserve guid that is present, non-blank and not the all-zero string switches the
            // stock column header and loads the reserve details from their own file key. Any other
            // value makes both null, so soucreChange skips the reserve merge.
            if (reserveguid != null && !reserveguid.trim().equals("00000000-0000-0000-0000-000000000000") && !reserveguid.trim().equals("")) {
                tv_show_stock.setText("库/未");
                inventoryDateReserveInfo = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "reserinfo"), InventoryDate.class);
            } else {
                reserveguid = null;
                inventoryDateReserveInfo = null;
            }
            // A client rebate of 0 is treated as unset and becomes 100, both locally and on the
            // order. A custom product also gets 100, but the order's value is left as it is.
            rebate = inventoryDate.getClientrebate();
            if (rebate == 0) {
                inventoryDate.setClientrebate(100);
                rebate = 100;
            } else {
                if (goodDefaultSave.getPguid().equals(type)) {
                    rebate = 100;
                }
            }
            // Both adapters start with empty lists and are filled later by soucreChange and
            // inventtotal. They exist only when an order was read, which the later methods depend
            // on.
            ArrayList<SkuEntity> colors = new ArrayList<>();
            horizontalAdapter = new HorizontalListViewAdapter(colors, activity, this);
            listView.setAdapter(horizontalAdapter);
            ArrayList<InventoryItemData> inventoryItemDatas = new ArrayList<>();
            addGoodsItemAdapter = new AddGoodsItemAllAdapter(activity, inventoryItemDatas, this);
            addGoodsItemAdapter.setSource(1, reserveguid);
            explvIn.setAdapter(addGoodsItemAdapter);
            // The detail count shown in tv_pro_num is the number of products already in the order.
            details = (ArrayList<InventoryDateDetail>) inventoryDate.getDetails();
            if (details == null) {
                tv_pro_num.setText("0");
            } else {
                tv_pro_num.setText(details.size() + "");
            }
        }
        pricedeafault = ToolString.getInstance().pricedeafault();
        // Sound setting: the value 1 turns on the add, remove and failure sounds used by plus,
        // recede and barcodeAll.
        isplay = ToolString.getInstance().printAddRecede() == 1;
        mediaPlayerRecede = MediaPlayer.create(activity, R.raw.recede);
        mediaPlayerplus = MediaPlayer.create(activity, R.raw.plus);
        // Only devices whose brand property equals the scanner vendor string bind the scanner
        // service and register the broadcast receiver. onDestroy undoes each of these only when it
        // was set up.
        String brand = SystemProperties.get("ro.product.brand");
        SystemProperties.get("ro.product.model");
        if (brand.equals("SUNMI")) {
            this.bindScannerService();//绑定SDK服务
            this.registerReceiver();//注册广播
        }
    }

    /**
     * 绑定SDK
     */
    private void bindScannerService() {
        // The connection callbacks keep isConn and scanInterface in step with the service state.
        // Scans themselves arrive through the broadcast receiver, not through this interface.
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
        // BIND_AUTO_CREATE starts the scanner service if needed. The binding is held on the
        // activity and released in onDestroy with the same conn.
        getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    /**
     * 注册扫码广播
     */
    private BroadcastReceiver receiver;

    private void registerReceiver() {
        // The receiver is registered on the host activity, so context is that activity. Only a
        // non-empty code string reaches saomiaocode.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String etcode = intent.getStringExtra(DATA);
                intent.getStringExtra(SOURCE);
                if (context instanceof AddGoodsActivitiy) {
                    if (etcode != null && !etcode.isEmpty()) {
                        Log.e("-------", intent.toString());
                        Log.e("-------code", etcode);
                        saomiaocode(etcode);
                    }
                }
            }
        };
        // Only the scanner's code action is delivered. The cast requires the fragment to be hosted
        // in AddGoodsActivitiy, or registration throws a ClassCastException.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DATA_CODE_RECEIVED);
        ((AddGoodsActivitiy) getActivity()).registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        // The receiver and the service binding are released against getActivity. Each is guarded
        // by null, so devices of other brands skip both.
        super.onDestroy();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        if (conn != null) {
            getActivity().unbindService(conn);
        }
    }

    /**
     * 保存扫描的code
     *
     * @param etcode
     */
    private void saomiaocode(String etcode) {
        // Scans are processed only when the scan-mode setting, trimmed, equals "标签码". Any other
        // mode ignores the broadcast.
        String saomiao = ToolString.getInstance().valueSaomiao();
        if (saomiao.trim().equals("标签码")) {
            barcodeAll(etcode);
        }
    }

    /**
     * 条形码功能
     *
     * @param etcode
     */
    private void barcodeAll(final String etcode) {
        // One fixed string is ignored. Every other code is sent to LBLabel/ScanCodeOrder with the
        // client and level guids, which fall back to the all-zero string, plus the warehouse guid.
        // On code 0 the code is saved and sourceScan applies it, a null result gives a not-found
        // dialog, and other codes play the failure sound (if enabled) and show the server message.
        if (!etcode.equals("http://weixin.qq.com/r/oUQRCT7EXGMjrXpq9xGz")) {
            RetrofitManager.getInstance().
                    toSubscribe(RetrofitManager.getInstance().getApiService(api2).ScanCodeOrder(
                            etcode,
                            inventoryDate.getClientguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getClientguid(),
                            inventoryDate.getLguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getLguid(),
                            "1",
                            inventoryDate.getSguid(),
                            true)
                            .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ScanCodeOrder>>() {

                @Override
                public void onNext(GlobalResponse<ScanCodeOrder> response) {
                    if (response.code == 0) {
                        scanCodeOrder = response.data;
                        if (scanCodeOrder == null) {
                            ToolDialog.dialogShow((BaseActivity) getActivity(), "系统中没有该标签码");
                        } else {
                            scanCodeOrder.setCode(etcode);
                            sourceScan();
                        }
                    } else {
                        if (isplay) {
                            if (mediaPlayerFaile == null) {
                                mediaPlayerFaile = MediaPlayer.create(getActivity(), R.raw.fail);
                            }
                            mediaPlayerFaile.start();
                        }
                        String mess = api2 + "LBLabel/ScanCodeOrder 返回错误信息 ：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow((BaseActivity) getActivity(), response.code, response.message, mess, 79831);
                    }
                }
            }, (BaseActivity) getActivity(), false, api2 + "LBLabel/ScanCodeOrder "));
        }
    }

    /**
     * 保存扫描的数据
     */
    private void sourceScan() {
        // A scan counts only when it belongs to this product, and only when the current color
        // already has listed rows. Each row whose stored code equals the scan, or whose color and
        // size match on a sale row, gains one piece, or one package when packagecount is not 1.
        // Example: packagecount 6, 1 package and 3 pieces become 2 packages, quantity 15.
        if (type != null && scanCodeOrder.getPguid().equals(type)) {//符合标签码规则
            int num = 1;
            colors = new ArrayList<>();
            if (inventoryItemDatas2 != null && inventoryItemDatas2.size() != 0) {
                colors = horizontalAdapter.getT();
                if (inventoryItemDatas2all != null) {
                    int size = inventoryItemDatas2all.size();
                    for (int i = 0; i < size; i++) {
                        if (inventoryItemDatas2all.get(i).getCode() != null && inventoryItemDatas2all.get(i).getCode() == scanCodeOrder.getCode()) {//找到1按照标签码如果有标签码就只加一次
                            inventoryItemDatas2all.get(i).setCode(scanCodeOrder.getCode());
                            if (packagecount == 1) {
                                long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                inventoryItemDatas2all.get(i).setPiececount(quan);
                            } else {
                                int quan = inventoryItemDatas2all.get(i).getGroupcount() + num;
                                inventoryItemDatas2all.get(i).setGroupcount(quan);
                            }
                            inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getPiececount() + inventoryItemDatas2all.get(i).getGroupcount() * packagecount);
                        } else if (inventoryItemDatas2all.get(i).getColorguid().equals(scanCodeOrder.getColorguid()) && inventoryItemDatas2all.get(i).getSizeguid().equals(scanCodeOrder.getSizeguid()) && !inventoryItemDatas2all.get(i).isReturngoods()) {//找到2按照颜色尺码
                            inventoryItemDatas2all.get(i).setCode(scanCodeOrder.getCode());
                            if (packagecount == 1) {
                                long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                inventoryItemDatas2all.get(i).setPiececount(quan);
                            } else {
                                int quan = inventoryItemDatas2all.get(i).getGroupcount() + num;
                                inventoryItemDatas2all.get(i).setGroupcount(quan);
                            }
                            inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getPiececount() + inventoryItemDatas2all.get(i).getGroupcount() * packagecount);
                        }
                    }
                }
            }
            // The rows were changed in place, so sourcenotify only needs to refresh the lists, the
            // totals and the per-color counts.
            sourcenotify();
        } else {
            ToolDialog.dialogShow((BaseActivity) getActivity(), "商品中没有该标签码");
        }
    }

    @Override
    public void doBusiness() {
        // Runs only when initView found an order. Online, the history-price default comes from the
        // setting value 1. A saved detail for this product then overrides it and supplies its
        // level guid, before initDate loads the data.
        if (inventoryDate != null) {
            if (!isOffline) {
                ishistoryprice = ToolString.getInstance().printPrice() == 1;
            }
            if (type != null) {
                ArrayList<InventoryDateDetail> details = (ArrayList<InventoryDateDetail>) inventoryDate.getDetails();
                if (details != null && details.size() != 0) {
                    int size = details.size();
                    for (int i = 0; i < size; i++) {
                        InventoryDateDetail detail = details.get(i);
                        if (detail.getPguid().equals(type)) {
                            ishistoryprice = detail.ishistoryprice();
                            currentlguid = detail.getLguid();
                        }
                    }
                }
            }
            if (ishistoryprice) {
                iv_price.setBackgroundResource(R.drawable.btn_on);
            } else {
                iv_price.setBackgroundResource(R.drawable.btn_off);
            }
            initDate();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The first permission that was denied is named in a dialog that points to the system
        // settings. If all were granted, pic() checks again and opens the upload chooser.
        switch (requestCode) {
            case PermissionMUtil.REQUEST_CODE:
                int num = -1;
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        num = i;
                        break;
                    }
                }
                if (num != -1) {
                    String permission = permissions[num];
                    ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
                } else {
                    pic();
                }
                break;
            default:
                break;
        }
    }

    private void pic() {
        // Upload needs storage, phone-state and camera permissions together. If any is missing,
        // all three are requested and the flow continues in onRequestPermissionsResult.
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bWrite && bPhone && bCamera) {
            uppic();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA});
        }
    }

    private void initDate() {
        // Each load starts a fresh detail line, so earlier edits live only in inventoryDate. The
        // level guid falls back from the saved detail's value to the order's value to the all-zero
        // string.
        inventoryDateDetail = new InventoryDateDetail();
        inventoryDateDetail.setPguid(type);//商品guid
        currentlguid = currentlguid == null ? inventoryDate.getLguid() : currentlguid;
        currentlguid = currentlguid == null ? "00000000-0000-0000-0000-000000000000" : currentlguid;
        inventoryDateDetail.setLguid(currentlguid);
        try {
            DaoSession2 daoSession2 = instance.getDaoSession2();
            if (type != null) {
                // The product is looked up by guid in the local database. If it is missing, the
                // activity finishes with result code 2 and nothing else is loaded.
                List<Goodsinfo> goodsinfos = daoSession2.getGoodsinfoDao().queryBuilder().where(GoodsinfoDao.Properties.guid.eq(type)).distinct().list();
                if (goodsinfos.size() != 0) {
                    Goodsinfo goodsinfoSouce = goodsinfos.get(0);
                    goodsinfo = new ProInfo();
                    packagecount = goodsinfoSouce.getPackagecount();
                    goodsinfo.setPicurl(goodsinfoSouce.getPicurl());//商品图片
                    goodsinfo.setName(goodsinfoSouce.getName());//商品名称
                    goodsinfo.setGuid(type);
                    goodsinfo.setItemnum(goodsinfoSouce.getItemnum());//商品条码
                    goodsinfo.setItemno(goodsinfoSouce.getItemno());//商品货号
                    goodsinfo.setCprice(goodsinfoSouce.getCprice());//成本价
                    goodsinfo.setTprice(goodsinfoSouce.getTprice());//批发价
                    goodsinfo.setClientprice(0);//价格组
                    goodsinfo.setPackagecount(goodsinfoSouce.getPackagecount());//包装
                    goodsinfo.setSunit(goodsinfoSouce.getSunit());
                    goodsinfo.setBunit(goodsinfoSouce.getBunit());
                    packageUnit = goodsinfo.getBunit();
                    productUnit = goodsinfo.getSunit();
                    // Units fall back from the product's own unit to the configured default, and
                    // then to the literals "件" for pieces and "手" for packages. The adapter and
                    // both unit labels use the result.
                    productUnit = productUnit == null ? ToolString.getInstance().getProductUnit() == null ? "件" : ToolString.getInstance().getProductUnit() : productUnit;
                    packageUnit = packageUnit == null ? ToolString.getInstance().getPackageUnit() == null ? "手" : ToolString.getInstance().getPackageUnit() : packageUnit;
                    addGoodsItemAdapter.set(productUnit, packageUnit);
                    tv_page.setText(packageUnit);
                    tv_page2.setText(productUnit);
                    // A package size other than 1 shows the package controls and starts in package
                    // mode, show(1). A size of 1 switches the adapter to mode -1 and hides them.
                    if (packagecount != 1) {
                        ll_package.setVisibility(View.VISIBLE);
                        tv_packagecount.setVisibility(View.VISIBLE);
                        show(1);
                    } else {
                        if (addGoodsItemAdapter != null) {
                            show(-1);
                            tv_packagecount.setVisibility(View.GONE);
                            ll_package.setVisibility(View.GONE);
                        }
                    }
                    int clientprice = 0;
                    int rate = 100;
                    clevel = goodsinfoSouce.getClevel();
                    // The level list is searched for the entry whose guid equals currentlguid. Its
                    // tprice becomes the level add-on clientprice and its rate becomes the product
                    // rate, except for the custom product, where the rate is 100. Only the first
                    // match is used.
                    if (clevel != null && !clevel.equals("[]") && !clevel.equals("")) {
                        ArrayList<CustomerPrice> customerPriceArrayList = ToolGson.getInstance().jsonToList(clevel, CustomerPrice.class);
                        for (CustomerPrice customerPrice : customerPriceArrayList) {
                            if (customerPrice.getGuid().equals(currentlguid)) {
                                clientprice = customerPrice.getTprice();
                                goodsinfo.setClientprice(clientprice);//价格组
                                rate = customerPrice.getRate();
                                if (goodDefaultSave.getPguid().equals(type)) {//说明是自定义商品，那就不配置价格组的折扣
                                    rate = 100;
                                }
                                goodsinfo.setRate(rate);
                                break;
                            }
                        }
                    } else {
                        clevel = "[]";
                    }
                    // Raw queries on the second database: each SKU row gives the color-size pair
                    // with its own cost and sale add-on prices. Colors and sizes come next,
                    // ordered by their dictionary order number. The outer joins keep entries that
                    // have no dictionary row.
                    Cursor cursor = instance.getDb2().rawQuery("select ProSKUs.colorguid,ProSKUs.sizeguid,ProSKUs.cprice,ProSKUs.tprice from ProSKUs where ProSKUs.pguid = ?", new String[]{type});
                    ArrayList<Sku> skuList = new ArrayList<>();
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            Sku proColor = new Sku();
                            String colorguid = cursor.getString(cursor.getColumnIndex("colorguid"));
                            String sizeguid = cursor.getString(cursor.getColumnIndex("sizeguid"));
                            int cprice = cursor.getInt(cursor.getColumnIndex("cprice"));
                            int tprice = cursor.getInt(cursor.getColumnIndex("tprice"));
                            proColor.setColorguid(colorguid);
                            proColor.setSizeguid(sizeguid);
                            proColor.setCprice(cprice);
                            proColor.setTprice(tprice);
                            skuList.add(proColor);
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }
                    cursor = instance.getDb2().rawQuery("select ProColors.dguid,ProColors.name,ProColors.picurl from ProColors left outer join ProDicts  on ProColors.dguid = ProDicts.guid where ProColors.pguid = ? order by ProDicts.orderno", new String[]{type});
                    ArrayList<ProColors> proColorses = new ArrayList<>();
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            ProColors proColor = new ProColors();
                            String dguid = cursor.getString(cursor.getColumnIndex("dguid"));
                            String name = cursor.getString(cursor.getColumnIndex("name"));
                            String picurl = cursor.getString(cursor.getColumnIndex("picurl"));
                            proColor.setPicurl(picurl);
                            proColor.setDguid(dguid);
                            proColor.setName(name);
                            proColorses.add(proColor);
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }
                    cursor = instance.getDb2().rawQuery("select ProSizes.dguid,ProSizes.name from ProSizes left outer join ProDicts  on ProSizes.dguid = ProDicts.guid where ProSizes.pguid = ? order by ProDicts.orderno", new String[]{type});
                    ArrayList<ProSizes> proSizes = new ArrayList<>();
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            ProSizes proColor = new ProSizes();
                            String dguid = cursor.getString(cursor.getColumnIndex("dguid"));
                            String name = cursor.getString(cursor.getColumnIndex("name"));
                            proColor.setDguid(dguid);
                            proColor.setName(name);
                            proSizes.add(proColor);
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }
                    ArrayList<SkuEntity> colors = new ArrayList<SkuEntity>();
                    int colorNum = proColorses.size();
                    int sizeNum = proSizes.size();
                    // The level follows from the dictionaries. A single size with the all-zero
                    // guid string means item level when the single color is also that string, and
                    // color level otherwise. Anything else is size level. Example: 3 colors and
                    // that one size give color level.
                    if (sizeNum == 1 && proSizes.get(0).getDguid().equals("00000000-0000-0000-0000-000000000000")) {
                        if (colorNum == 1 && proColorses.get(0).getDguid().equals("00000000-0000-0000-0000-000000000000")) {
                            configValue = "货号级";
                        } else {
                            configValue = "颜色级";
                        }
                    } else {
                        configValue = "尺码级";
                    }
                    // Color and item level hide the color strip and rely on one list of rows. Size
                    // level shows the strip, the size header and the multi-select toggle.
                    if (configValue.equals("颜色级")) {
                        selectNoColor = true;
                        listView.setVisibility(View.GONE);
                        ll_show_tgb.setVisibility(View.INVISIBLE);
                        tv_sizecolorname.setText("颜色");
                    } else if (configValue.equals("货号级")) {
                        selectNoColor = true;
                        listView.setVisibility(View.GONE);
                        tv_sizecolorname.setVisibility(View.GONE);
                        ll_show_tgb.setVisibility(View.INVISIBLE);
                    } else if (configValue.equals("尺码级")) {
                        selectNoColor = false;
                        tv_sizecolorname.setText("尺码");
                        tv_sizecolorname.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.VISIBLE);
                        ll_show_tgb.setVisibility(View.VISIBLE);
                    }
                    addGoodsItemAdapter.setConfigValue(configValue);
                    // Builds the full color × size grid, so 2 colors and 3 sizes give 6 Sku
                    // entries. Each starts with zero add-on prices, which are then replaced by the
                    // matching SKU row when one exists.
                    for (int i = 0; i < colorNum; i++) {
                        ProColors proColors = proColorses.get(i);
                        SkuEntity skuEntity = new SkuEntity();
                        String dguid = proColors.getDguid();
                        skuEntity.setColorguid(dguid);
                        skuEntity.setPicurl(proColors.getPicurl());
                        skuEntity.setName(proColors.getName());
                        ArrayList<Sku> sizes = new ArrayList<>();
                        for (int j = 0; j < sizeNum; j++) {
                            ProSizes proSizes1 = proSizes.get(j);
                            String sizeguid = proSizes1.getDguid();
                            Sku sizeEntity = new Sku(type, dguid, sizeguid, 0, 0);
                            sizeEntity.setName(proSizes1.getName());
                            if (skuList != null && skuList.size() != 0) {
                                for (Sku sku : skuList) {
                                    if (sku.getColorguid().equals(dguid) && sku.getSizeguid().equals(sizeguid)) {
                                        sizeEntity.setTprice(sku.getTprice());
                                        sizeEntity.setCprice(sku.getCprice());
                                        break;
                                    }
                                }
                            }
                            sizes.add(sizeEntity);
                        }
                        skuEntity.setSizes(sizes);
                        colors.add(skuEntity);
                    }
                    if (this.goodsinfo != null) {
                        this.goodsinfo.setColors(colors);
                    } else {
                        this.goodsinfo = new ProInfo();
                        this.goodsinfo.setPicurl(goodsinfoSouce.getPicurl());//商品图片
                        this.goodsinfo.setName(goodsinfoSouce.getName());//商品名称
                        this.goodsinfo.setGuid(type);
                        this.goodsinfo.setItemnum(goodsinfoSouce.getItemnum());//商品条码
                        this.goodsinfo.setItemno(goodsinfoSouce.getItemno());//商品货号
                        this.goodsinfo.setCprice(goodsinfoSouce.getCprice());//成本价
                        this.goodsinfo.setTprice(goodsinfoSouce.getTprice());//批发价
                        this.goodsinfo.setClientprice(0);//价格组
                        this.goodsinfo.setPackagecount(packagecount);
                        this.goodsinfo.setColors(colors);
                        this.goodsinfo.setClientprice(clientprice);//价格组
                        this.goodsinfo.setRate(rate);
                    }
                    // Online, socktInfo and price add stock, history and history prices before
                    // calling soucreChange(0). Offline, the rows are built straight away from the
                    // database data.
                    if (!isOffline) {//说明是联网
                        socktInfo();
                    } else {
                        soucreChange(0);
                    }
                } else {
                    Intent intent = new Intent();
                    activity.setResult(2, intent);
                    activity.finish();
                }
            }
        } catch (Exception e) {
            // Any exception during loading is handed to ToolSql.down with code 0 instead of being
            // rethrown.
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
        }

    }

    /**
     * 描述：请求pro/store这个接口拿到剩余库存，并显示到页面
     */
    private void socktInfo() {
        // A detail already saved with a stock response reuses it, so reopening a product does not
        // request the server again. In every other case network fetches it.
        int pos = getPosition(type);
        if (pos != -1) {
            ProStoreInfoV proStoreInfoV = ((InventoryDateDetail) inventoryDate.getDetails().get(pos)).getProStoreInfoV();
            if (proStoreInfoV != null) {//如果为空那么在拿历史价格的时候重新拿取一次
                price(proStoreInfoV);
            } else {
                network();
            }
        } else {
            network();
        }
    }

    /**
     * 描述：网络请求历史价格
     */
    private void network() {
        // The custom product has no history of its own, so price(null) builds the rows without
        // stock or history. Other products call Product/ProStoreInfo_v2 for this product,
        // warehouse and client. On an error only a dialog is shown and soucreChange is not
        // reached.
        String pguid = goodDefaultSave.getPguid();
        if (pguid.equals(type)) {//如果是自定义商品价格是独立的。拿不到历史价格
            price(null);
        } else {
            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance().getApiService(api2).ProStoreInfo_v2(type, inventoryDate.getSguid(), inventoryDate.getClientguid(), "1").map(new HttpResultFuncAll<>())
                    , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ProStoreInfoV>>() {
                @Override
                public void onNext(GlobalResponse<ProStoreInfoV> response) {
                    if (response.code == 0) {
                        proStoreInfoV = response.data;
                        price(proStoreInfoV);
                    } else {
                        String mess = api2 + "Product/ProStoreInfo_v2 返回错误信息 ：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, api2 + "Product/ProStoreInfo_v2"));
        }
    }


    /**
     * 描述：设置价格
     *
     * @param proStoreInfoV
     */
    private void price(ProStoreInfoV proStoreInfoV) {
        // Works in three passes over goodsinfo's grid: history quantities and times per SKU, then
        // stock per SKU, then history prices when ishistoryprice is on. A null response skips all
        // three and only builds the rows.
        if (proStoreInfoV != null) {
            ArrayList<ProStoreInfo> proStoreInfos = proStoreInfoV.getStores();//库存
            ArrayList<ProStoreInfoV.Price> prices = proStoreInfoV.getPrices();//价格
            int quantity = 0;
            if (prices != null && prices.size() != 0) {//有这个客户的历史
                ArrayList<SkuEntity> colors = goodsinfo.getColors();
                for (ProStoreInfoV.Price price : prices) {
                    quantity = quantity + price.getQuantity();
                    for (SkuEntity skuEntity : colors) {
                        ArrayList<Sku> sizes = skuEntity.getSizes();
                        for (Sku sku : sizes) {
                            if (sku.getColorguid().equals(price.getColorguid()) && sku.getSizeguid().equals(price.getSizeguid())) {
                                sku.setSaleQuantity(price.getQuantity());
                                sku.setOpttime(price.getOpttime());
                            }
                        }
                    }
                }
            }
            Log.e("------price", quantity + "==");
            // A nonzero sum of history quantities marks the customer as having bought this product
            // before. The background turns pale orange, and saveback applies the tagging rules for
            // returning customers.
            if (quantity != 0) {
                ishistory = true;
            } else {
                ishistory = false;
            }
            if (ishistory) {
                ll_content.setBackgroundColor(Color.parseColor("#FFEFD5"));
            } else {
                ll_content.setBackgroundColor(Color.WHITE);
            }
            if (proStoreInfos != null && proStoreInfos.size() != 0) {
                ArrayList<SkuEntity> colors = goodsinfo.getColors();
                for (ProStoreInfo proStoreInfo : proStoreInfos) {
                    for (SkuEntity skuEntity : colors) {
                        ArrayList<Sku> sizes = skuEntity.getSizes();
                        for (Sku sku : sizes) {
                            if (sku.getColorguid().equals(proStoreInfo.getColorguid()) && sku.getSizeguid().equals(proStoreInfo.getSizeguid())) {//赋值库存
                                sku.setQuantity(proStoreInfo.getQuantity());
                            }
                        }
                    }
                }
            }
            if (ishistoryprice) {
                // The SKU keeps -1 as its price unless history sets one, and soucreChange only
                // overrides with prices other than -1. Zero history prices are skipped here.
                if (pricedeafault.equals("输入值")) {//取SKU的输入值价格
                    if (prices != null && prices.size() != 0) {//有这个客户的历史
                        ArrayList<SkuEntity> colors = goodsinfo.getColors();
                        for (ProStoreInfoV.Price proStoreInfo : prices) {
                            for (SkuEntity skuEntity : colors) {
                                ArrayList<Sku> sizes = skuEntity.getSizes();
                                for (Sku sku : sizes) {
                                    if (sku.getColorguid().equals(proStoreInfo.getColorguid()) && sku.getSizeguid().equals(proStoreInfo.getSizeguid())) {//赋值价格
                                        if (proStoreInfo.getPrice() != 0) {
                                            sku.setPrice(proStoreInfo.getPrice());
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (pricedeafault.equals("最小")) {//取SKU的输入值中的最小价格
                    // Zero prices are ignored and the smallest nonzero one is copied to every SKU.
                    // Example: history prices 0, 45000 and 38000 set all SKUs to 38000. If all are
                    // zero, nothing changes.
                    if (prices != null && prices.size() != 0) {//有这个客户的历史
                        int price = 0;
                        for (ProStoreInfoV.Price proStoreInfo : prices) {
                            if (price == 0 && proStoreInfo.getPrice() != 0) {
                                price = proStoreInfo.getPrice();
                            }
                            if (proStoreInfo.getPrice() != 0 && price != 0 && price > proStoreInfo.getPrice()) {
                                price = proStoreInfo.getPrice();
                            }
                        }
                        if (price != 0) {
                            ArrayList<SkuEntity> colors = goodsinfo.getColors();
                            for (SkuEntity skuEntity : colors) {
                                ArrayList<Sku> sizes = skuEntity.getSizes();
                                for (Sku sku : sizes) {
                                    sku.setPrice(price);
                                }
                            }
                        }
                    }
                } else if (pricedeafault.equals("最大")) {//取SKU的输入值中最大价格
                    // Same scan as the minimum mode, but it keeps the largest nonzero price.
                    // Example: 0, 45000 and 38000 set all SKUs to 45000.
                    if (prices != null && prices.size() != 0) {//有这个客户的历史
                        int price = 0;
                        for (ProStoreInfoV.Price proStoreInfo : prices) {
                            if (price == 0 && proStoreInfo.getPrice() != 0) {
                                price = proStoreInfo.getPrice();
                            }
                            if (price < proStoreInfo.getPrice() && proStoreInfo.getPrice() != 0 && price != 0) {
                                price = proStoreInfo.getPrice();
                            }
                        }
                        if (price != 0) {
                            ArrayList<SkuEntity> colors = goodsinfo.getColors();
                            for (SkuEntity skuEntity : colors) {
                                ArrayList<Sku> sizes = skuEntity.getSizes();
                                for (Sku sku : sizes) {
                                    sku.setPrice(price);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The rows are rebuilt whether or not stock or history data arrived.
        soucreChange(0);
    }

    private void upsource() {
        // Only rows with a nonzero piece or package count are kept. The detail is moved to the
        // front of the order, replacing any earlier entry for this product. The clone in
        // inventoryDateEditor then holds these edits for the reload that follows.
        ArrayList<InventoryItemData> detailsInventoryItemData = nozero(inventoryItemDatas2all);
        if (inventoryDateDetail != null) {
            inventoryDateDetail.setColorsizes(detailsInventoryItemData);
            position = getPosition(type);
            if (position == -1) {
                if (inventoryDate.getDetails() == null) {
                    ArrayList<InventoryDateDetail> details = new ArrayList<>();
                    details.add(inventoryDateDetail);
                    inventoryDate.setDetails(details);
                } else {
                    inventoryDate.getDetails().add(0, inventoryDateDetail);
                }
            } else {
                inventoryDate.getDetails().remove(position);
                inventoryDate.getDetails().add(0, inventoryDateDetail);
            }
        }
        inventoryDateEditor = (InventoryDate) BeanCloneUtil.getInstance().cloneTo(inventoryDate);
    }

    private void upToGoods() {
        upsource();
        StatService.trackCustomEvent(activity, "product_save_6", "true");
        // The statistics event is recorded before the product edit screen opens. upsource must run
        // first so that the reload after returning still has the quantities typed so far.
        GoodsAddActivity.start(this, type, -1, 1, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Each request code matches a screen started from this
        // fragment, and the picture codes 144, 44 and 244 come from uppic.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    // New customer level: every row gets rate × (product price + level add-on) /
                    // 100. Example: 50000 + 5000 at rate 90 gives 49500. In no-color mode the
                    // adapter's list is taken first so that the change reaches the listed rows.
                    CustomerPrice customerPrice = (CustomerPrice) data.getSerializableExtra("customerPrice");
                    currentlguid = customerPrice.getGuid();
                    inventoryDateDetail.setLguid(currentlguid);
                    long allpe = goodsinfo.getTprice() + customerPrice.getTprice();
                    long price = customerPrice.getRate() * allpe / 100;
                    if (selectNoColor) {
                        inventoryItemDatas2all = addGoodsItemAdapter.getT();
                    }
                    int size = inventoryItemDatas2all.size();
                    for (int i = 0; i < size; i++) {
                        inventoryItemDatas2all.get(i).setPrice(price);
                    }
                    adapternotify();
                    break;
                case 244:// 如果是调用相册
                    // Multi-select returns paths under "selectItems". A missing list is treated as
                    // empty, and nothing is uploaded then.
                    List<String> pathList = data.getStringArrayListExtra("selectItems");
                    if (pathList == null) {
                        pathList = new ArrayList<>();
                    }
                    if (pathList.size() != 0) {
                        savePic(pathList);
                    }
                    break;
                case 144://去相册选择
                    // Album picks go through ImgUtil, which resolves the returned data differently
                    // from API 19 on. The result is stored in imageFilePath and uploaded as one
                    // path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//api 大于4.4 就用handleImageOnKitKat 去处图片
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                    } else {
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);//小于就用另一个
                    }
                    List<String> paths = new ArrayList<>();
                    paths.add(imageFilePath);
                    savePic(paths);
                    break;
                case 44://如果是拍照
                    // The camera wrote to the path that uppic stored in imageFilePath before
                    // launching, so that same path is uploaded.
                    List<String> paths2 = new ArrayList<>();
                    paths2.add(imageFilePath);
                    savePic(paths2);
                    break;
                case 1://添加商品
                    // Back from the product edit screen: the selection reset flag is set, package
                    // mode is derived again, the old package size is kept for conversion, and the
                    // snapshot is restored. A sync starts if none is running, and delayRun reloads
                    // once it completes.
                    onac = 1;
                    isPackege = false;
                    packagecountUp = packagecount;
                    inventoryDate = inventoryDateEditor;
                    if (toolSql == null) {
                        toolSql = ToolSql.getInstance();
                    }
                    if (toolSql.isComplete()) {
                        toolSql.sql(1, activity);
                    }
                    if (mMyHandler != null) {
                        mMyHandler.postDelayed(delayRun, 500);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 保存图片
     *
     * @param pic
     */
    private void savePic(List<String> pic) {
        if (pic != null) {
            // The callback hides the progress dialog after 300 ms. A null result shows a failure
            // toast. Otherwise the first uploaded URL becomes the product picture, every URL is
            // posted to product/picUpLoad, and success shows a 200-wide thumbnail.
            ToolUpPic.getInstance().savePic(pic, (BaseActivity) getActivity(), new ToolUpPic.PicUpBack() {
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
                        url = picturePostBack.get(0).getFileurl();
                        goodsinfo.setPicurl(url);
                        if (inventoryDateDetail != null) {
                            inventoryDateDetail.setPicurl(url);
                        }
                        PicUpLoad picUpLoad = new PicUpLoad();
                        List<ImagePic> proimages = new ArrayList<>();
                        for (PicturePostBack p : picturePostBack) {
                            ImagePic pic = new ImagePic();
                            pic.setPicurl(p.getFileurl());
                            proimages.add(pic);
                        }
                        picUpLoad.setProimages(proimages);
                        picUpLoad.setGuid(goodsinfo.getGuid());
                        RetrofitManager.getInstance().toSubscribe(
                                RetrofitManager.getInstance().getApiService(api2).PicUpLoad(picUpLoad).map(new HttpResultFuncAll<>())
                                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                if (response.code == 0) {
                                    GlideManager.getInstance().setNormalImageCircle(url + "?width=200", ivOval);
                                } else {
                                    String mess = api2 + "product/picUpLoad 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                }
                            }
                        }, activity, true, api2 + "product/picUpLoad"));
                    }
                }
            });
        }
    }

    @Override
    public void destory() {
        // Pending callbacks and messages are removed before the fields are cleared, so delayRun
        // and queued messages cannot reach initDate afterwards. The three media players are
        // released here as well.
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
            delayRun = null;
        }
        toolSql = null;
        inventoryDate = null;
        inventoryDateEditor = null;
        inventoryDateSource = null;
        goodsinfo = null;
        if (horizontalAdapter != null) {
            horizontalAdapter.updateListView(null);
        }
        horizontalAdapter = null;
        inventoryDateDetail = null;
        colorSizes = null;
        inventoryItemDatas2 = null;
        inventoryItemDatas2all = null;
        details = null;
        if (addGoodsItemAdapter != null) {
            addGoodsItemAdapter.updateListView(null);
        }
        addGoodsItemAdapter = null;
        isAddNum = false;
        arrayListSelect = null;
        horizontalAdapter = null;
        inventoryItemDatas2 = null;
        inventoryItemDatas2all = null;
        details = null;
        addGoodsItemAdapter = null;
        type = null;
        price = 0;
        colorSelector = 0;
        rebate = 0;
        inventoryDate = null;
        inventoryDateSource = null;
        inventoryDateEditor = null;
        inventoryDateReserveInfo = null;
        specialinfo = null;
        goodsinfo = null;
        position = -1;
        inventoryDateDetail = null;
        colorSizes = null;
        mlist = null;
        mlist2 = null;
        mlist3 = null;
        ishistoryprice = false;
        configValue = null;
        selectNoColor = false;
        product_edit = false;
        goodDefaultSave = null;
        packageUnit = null;
        productUnit = null;
        isOffline = false;
        isConn = false;
        scanCodeOrder = null;
        if (mediaPlayerFaile != null) {
            mediaPlayerFaile.release();
        }
        mediaPlayerFaile = null;
        pricedeafault = null;
        isplay = false;
        if (mediaPlayerRecede != null) {
            mediaPlayerRecede.release();
        }
        mediaPlayerRecede = null;
        if (mediaPlayerplus != null) {
            mediaPlayerplus.release();
        }
        mediaPlayerplus = null;
        currentlguid = null;
        isclevel = false;
        num = null;
        packagecount = 0;
        packagecountUp = 0;
        clevel = null;
        proStoreInfoV = null;
        ishistory = false;
        imageFilePath = null;
        url = null;
    }

    /**
     * dispatchMessage first calls super, which runs handleMessage, and then checks the same
     * message again. So message 2 reloads in handleMessage, while 1, 3 and 10 are handled after
     * it.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    colorSelector = 0;
                    initDate();
                    break;
            }

        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1:
                    // Menu choice from PopMenuGridView, whose obj is the GvDate id. showtype
                    // dispatches it.
                    int num = (int) msg.obj;
                    showtype(num);
                    break;
                case 3:
                    String str = (String) msg.obj;
                    // Tag choice: "空" clears the tag and sets iskong, which saveback treats as a
                    // deliberate empty tag. Any other tag is stored trimmed. "赠" also sets every
                    // row's price to 0.
                    if (str.trim().equals("空")) {
                        specialinfo = "";
                        inventoryDateDetail.setSpecialinfo("");
                        inventoryDateDetail.setIskong(true);
                    } else {
                        specialinfo = str.trim();
                        inventoryDateDetail.setIskong(false);
                        inventoryDateDetail.setSpecialinfo(str);
                    }
                    tvName.setText((specialinfo.equals("") ? "" : "(" + specialinfo + ")") + inventoryDateDetail.getName() + "/" + inventoryDateDetail.getItemno());
                    if (specialinfo.equals("赠")) {//清空价格
                        colors = horizontalAdapter.getT();
                        inventoryItemDatas2all = addGoodsItemAdapter.getT();
                        int size = inventoryItemDatas2all.size();
                        for (int i = 0; i < size; i++) {
                            inventoryItemDatas2all.get(i).setPrice(0);
                        }
                        adapternotify();
                    }
                    break;
                case 10:
                    // Unit choice from the tv_jian popup, in the order of mlist3: 0 gives pieces
                    // only, 1 packages only, and any other value both lines.
                    int pos = msg.arg1;
                    String obj = (String) msg.obj;
                    if (pos == 1) {
                        show(1);
                    } else if (pos == 0) {
                        show(0);
                    } else {
                        show(2);
                    }
                    break;
            }
        }

    }

    /**
     * 描述：菜单项处理
     *
     * @param num
     */
    private void showtype(int num) {
        switch (num) {
            case 1:
                // Editing the product needs the product_edit permission and an online session.
                // upToGoods saves the current rows before opening the edit screen.
                if (product_edit) {
                    if (!isOffline) {
                        upToGoods();
                    } else {
                        ToolDialog.dialogShow(activity, "离线登录不能编辑商品");
                    }
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case 2:
                // The tag popup gets the current tag so it can mark it. The choice returns as
                // message 3.
                if (mlist2 == null) {
                    mlist2 = new ArrayList<>();
                    mlist2.add("空");
                    mlist2.add("特");
                    mlist2.add("促");
                    mlist2.add("补");
                    mlist2.add("赠");
                    mlist2.add("换");
                    mlist2.add("退");
                }
                PopMenuGridViewString popMenuGridViewString = new PopMenuGridViewString(activity, mlist2, mMyHandler, specialinfo, 3);
                popMenuGridViewString.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                break;
            case 12:
                // Runs once per detail: it turns the single row list into sale rows followed by
                // return rows for each color-size pair, with zero counts. Positive saved
                // quantities go to the sale twin and negative ones to the return twin, pieces
                // only. Example: red/M at -2 fills the red/M return row.
                boolean contanstwo = inventoryDateDetail.isContanstwo();
                if (!contanstwo) {
                    inventoryDateDetail.setContanstwo(true);
                    ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
                    ArrayList<InventoryItemData> colorsizes2 = new ArrayList<>();
                    int size = colorSizes.size();
                    for (int i = 0; i < size; i++) {
                        InventoryItemData cs = colorSizes.get(i);
                        InventoryItemData inventoryItemData = new InventoryItemData();
                        inventoryItemData.setCguid(cs.getCguid());
                        inventoryItemData.setSguid(cs.getSguid());
                        inventoryItemData.setOguid(cs.getOguid());
                        inventoryItemData.setPicurl(cs.getPicurl());//图片路径
                        inventoryItemData.setPguid(cs.getPguid());//商品guid
                        inventoryItemData.setPackagecount(cs.getPackagecount());//包装量
                        inventoryItemData.setSizename(cs.getSizename());//子商品名称
                        inventoryItemData.setSizeguid(cs.getSizeguid());
                        inventoryItemData.setOriginstore(cs.getOriginstore());//原始库存
                        inventoryItemData.setClientprice(cs.getClientprice());//客户价格
                        inventoryItemData.setBaseprice(cs.getBaseprice());//吊牌价
                        inventoryItemData.setSkuprice(cs.getSkuprice());//sku价
                        inventoryItemData.setCprice(cs.getCprice());//进货价
                        inventoryItemData.setPrice(cs.getPrice());//单自动导入的价格
                        inventoryItemData.setColorguid(cs.getColorguid());//颜色guid
                        inventoryItemData.setColorname(cs.getColorname());//颜色名字
                        inventoryItemData.setAmount(0);//总价
                        inventoryItemData.setQuantity(0);//数量
                        inventoryItemData.setGroupcount(0);//手数
                        inventoryItemData.setPiececount(0);/**件**/
                        inventoryItemData.setId(0);
                        inventoryItemData.setReturngoods(false);
                        inventoryItemData.setSaleQuantity(cs.getSaleQuantity());
                        inventoryItemData.setSysprice(cs.getSysprice());//系统默认入库价格
                        colorsizes2.add(inventoryItemData);
                    }
                    for (int i = 0; i < size; i++) {
                        InventoryItemData cs = colorSizes.get(i);
                        InventoryItemData inventoryItemData = new InventoryItemData();
                        inventoryItemData.setCguid(cs.getCguid());
                        inventoryItemData.setSguid(cs.getSguid());
                        inventoryItemData.setOguid(cs.getOguid());
                        inventoryItemData.setPicurl(cs.getPicurl());//图片路径
                        inventoryItemData.setPguid(cs.getPguid());//商品guid
                        inventoryItemData.setPackagecount(cs.getPackagecount());//包装量
                        inventoryItemData.setSizename(cs.getSizename());//子商品名称
                        inventoryItemData.setSizeguid(cs.getSizeguid());
                        inventoryItemData.setOriginstore(cs.getOriginstore());//原始库存
                        inventoryItemData.setClientprice(cs.getClientprice());//客户价格
                        inventoryItemData.setBaseprice(cs.getBaseprice());//吊牌价
                        inventoryItemData.setSkuprice(cs.getSkuprice());//sku价
                        inventoryItemData.setCprice(cs.getCprice());//进货价
                        inventoryItemData.setPrice(cs.getPrice());//单自动导入的价格
                        inventoryItemData.setColorguid(cs.getColorguid());//颜色guid
                        inventoryItemData.setColorname(cs.getColorname());//颜色名字
                        inventoryItemData.setAmount(0);//总价
                        inventoryItemData.setQuantity(0);//数量
                        inventoryItemData.setGroupcount(0);//手数
                        inventoryItemData.setPiececount(0);/**件**/
                        inventoryItemData.setId(0);
                        inventoryItemData.setReturngoods(true);
                        inventoryItemData.setSaleQuantity(cs.getSaleQuantity());
                        inventoryItemData.setSysprice(cs.getSysprice());//系统默认入库价格
                        colorsizes2.add(inventoryItemData);
                    }
                    for (int i = 0, size2 = colorsizes.size(), sizeC2 = colorsizes2.size(); i < size2; i++) {
                        for (int m = 0; m < sizeC2; m++) {
                            InventoryItemData data = colorsizes.get(i);
                            InventoryItemData data1 = colorsizes2.get(m);
                            long quantity = data.getQuantity();
                            long piececount = data.getPiececount();
                            if (data.getColorguid().equals(data1.getColorguid()) && data.getSizeguid().equals(data1.getSizeguid())) {
                                if (quantity < 0 && data1.isReturngoods()) {
                                    data1.setQuantity(quantity);
                                    data1.setPiececount(piececount);
                                    break;
                                } else if (quantity > 0 && !data1.isReturngoods()) {
                                    data1.setQuantity(quantity);
                                    data1.setPiececount(piececount);
                                    break;
                                }
                            }

                        }
                    }
                    inventoryDateDetail.setColorsizes(colorsizes2);
                    // With show 1, inventtotal will not reopen the item-level quantity dialog.
                    inventtotal(1, goodsinfo.getColors());
                }
                break;
            case 13:
                // The remark replaces the tag text and shows in parentheses in the title. It does
                // not set iskong.
                InputRemarkDialog mInputRemarkDialog = new InputRemarkDialog(getActivity(), "");
                mInputRemarkDialog.setCanceledOnTouchOutside(true);
                mInputRemarkDialog.setTitleText("请输入商品备注信息");
                mInputRemarkDialog.setOkClickListener(new InputRemarkDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(InputRemarkDialog customDialog) {
                        customDialog.dismiss();
                        specialinfo = customDialog.getEt_dialog_remark().getText().toString().trim();
                        Log.e("------InputRemarkDialog", specialinfo);
                        inventoryDateDetail.setSpecialinfo(specialinfo);
                        tvName.setText((specialinfo.equals("") ? "" : "(" + specialinfo + ")") + inventoryDateDetail.getName() + "/" + inventoryDateDetail.getItemno());
                    }
                });

                mInputRemarkDialog.show();
                break;
            case 25:
                // Purchase history needs a specific customer on the order. An empty client guid
                // only shows a notice.
                String clientguid = inventoryDate.getClientguid();
                if (clientguid != null && !clientguid.equals("")) {
                    DetailHistoryActivity.start(activity, type, clientguid);
                } else {
                    ToolDialog.dialogShow(activity, "拿货记录需要选择具体客户");
                }
                break;
            case 26:
                // Stock details need the report_store permission and open for the product guid and
                // name.
                if (permisstionsUtils.getPermissions("report_store")) {
                    StockDetailActivity.start(this, goodsinfo.getGuid(), goodsinfo.getName() + "/" + goodsinfo.getItemno());
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case 30:
                // The level-price screen gets the level list, the product price and the current
                // level. Its result is handled in case 10.
                LevelPriceActivity.start(this, clevel, goodsinfo.getTprice(), currentlguid);
                break;
            default:
                break;
        }
    }

    /**
     * 监听返回键
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // back() runs on the key-down event only, but the method returns true for every back-key
        // event, so the key-up is consumed as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private void back() {
        // The clone taken before editing goes back under the file key, so the caller reloads the
        // order without this screen's changes. Result code 1 marks a cancel.
        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDateSource));
        Intent intent = new Intent();
        activity.setResult(1, intent);
        activity.finish();
    }

    private ArrayList<InventoryDateDetail> clear(ArrayList<InventoryDateDetail> details) {
        // Keeps details whose total quantity is nonzero or that have at least one row with a
        // nonzero quantity.
        ArrayList<InventoryDateDetail> detailArrayList = new ArrayList<>();
        for (InventoryDateDetail inventoryDateDetail : details) {
            boolean size = false;
            for (InventoryItemData aa : inventoryDateDetail.getColorsizes()) {
                if (aa.getQuantity() != 0) {
                    size = true;
                    break;
                }
            }
            if (inventoryDateDetail.getQuantity() != 0 || size) {
                detailArrayList.add(inventoryDateDetail);
            }
        }
        return detailArrayList;
    }

    /**
     * 改颜色价格
     */
    private void sourceChangeColorPrice(String etRemark, int getId) {
        double quantity = 0;
        // Text that is not a valid number gives 0, which is applied as a zero price. A negative
        // value only shows a dialog. getId 0 changes all rows, and 1 changes only the rows of
        // flagged, selected colors.
        if (etRemark != null && !etRemark.equals("")) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(etRemark);
            if (isrealNumer) {
                quantity = ToolPhoneEmail.getInstance().number(etRemark);
            }
        }
        if (quantity < 0) {
            ToolDialog.dialig(activity, "输入价格不能是负数");
        } else {
            if (inventoryItemDatas2all != null) {
                int size = inventoryItemDatas2all.size();
                if (!selectNoColor) {//有颜色选择
                    ArrayList<SkuEntity> colors = horizontalAdapter.getT();
                    int size2 = arrayListSelect.size();
                    for (int i = 0; i < size; i++) {
                        if (getId == 0) {
                            // Entered prices are in whole currency units and are stored in
                            // thousandths. Example: 12.5 becomes 12500. Digits past the third
                            // decimal are rounded.
                            inventoryItemDatas2all.get(i).setPrice((int) Math.round(quantity * 1000));
                        } else {
                            for (int j = 0; j < size2; j++) {
                                int p = Integer.parseInt(arrayListSelect.get(j));
                                SkuEntity skuEntity = colors.get(p);
                                if (skuEntity.isFlag() && inventoryItemDatas2all.get(i).getColorguid().equals(skuEntity.getColorguid())) {//如果颜色相同
                                    inventoryItemDatas2all.get(i).setPrice((int) Math.round(quantity * 1000));
                                }
                            }
                        }
                    }
                } else {
                    // Without color selection every row is listed, so the price goes to the
                    // adapter's rows directly.
                    inventoryItemDatas2all = addGoodsItemAdapter.getT();
                    for (int i = 0; i < size; i++) {
                        inventoryItemDatas2all.get(i).setPrice((int) Math.round(quantity * 1000));
                    }
                }
                adapternotify();
            }
        }
    }

    /**
     * Which count the whole-product quantity dialog sets: 1 means packages and 2 means pieces.
     * addnumAll writes it before the dialog opens and changeItmenum(int) reads it when OK is
     * pressed.
     */
    private int allpie = 1;

    /**
     * 弹框输入数量
     *
     * @param all
     */
    private void addnumAll(int all) {
        // When the adapter is in package mode 0, the pieces count is set even if packages were
        // requested. The prompt names the package unit only for a package size other than 1 with
        // all 1. The value typed replaces the count on every row of the selected colors, and an
        // empty entry gives 0.
        allpie = all;
        int isclick = 0;
        if (addGoodsItemAdapter != null) {
            isclick = addGoodsItemAdapter.ispackagecount();
        }
        if (isclick == 0) {
            allpie = 2;
        }
        KeyboardViewDialog customDialogShowNumber = new KeyboardViewDialog(activity, num, packagecount != 1 && all == 1 ? "请输入" + packageUnit + "数" : "请输入" + productUnit + "数");
        customDialogShowNumber.setCanceledOnTouchOutside(true);
        customDialogShowNumber.setTitleText(packagecount != 1 && all == 1 ? "请输入" + packageUnit + "数" : "请输入" + productUnit + "数");
        customDialogShowNumber.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(KeyboardViewDialog customDialog) {
                customDialog.dismiss();
                String etRemark = customDialog.getText();
                int quantity = 0;
                if (etRemark != null && !etRemark.equals("")) {
                    quantity = Integer.parseInt(etRemark);
                }
                changeItmenum(quantity);
            }
        }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(KeyboardViewDialog customDialog) {
                customDialog.dismiss();
            }
        }).setTop(false, false, 2, false);//设置上右

        customDialogShowNumber.show();
    }

    @OnClick(R.id.iv_add_num)
    void addNum(View v) {
        // Turning multi-select off with more than one color selected keeps only colorSelector. Its
        // flag is set, the others are cleared, and its rows are shown again.
        isAddNum = !isAddNum;
        if (isAddNum) {
            iv_add_num.setBackgroundResource(R.drawable.btn_on);
        } else {
            iv_add_num.setBackgroundResource(R.drawable.btn_off);
            if (arrayListSelect.size() != 1) {
                arrayListSelect = new ArrayList<>();
                arrayListSelect.add("" + colorSelector);
                if (colorSelector < horizontalAdapter.getCount()) {
                    ArrayList<SkuEntity> colors = horizontalAdapter.getT();
                    int size = colors.size();
                    for (int i = 0; i < size; i++) {
                        colors.get(i).setFlag(false);
                    }
                    colors.get(colorSelector).setFlag(true);
                    show(colors);
                }
            }
        }
    }


    @OnClick({R.id.tv_add, R.id.tv_recede, R.id.tv_add_num, R.id.tv_add2, R.id.tv_recede2, R.id.tv_add_num2, R.id.ll_back, R.id.tv_amount, R.id.iv_price, R.id.tv_editor, R.id.iv_oval, R.id.tv_right_btn2, R.id.ll_requst_blue, R.id.tv_jian})
    public void onViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.iv_oval:
                // Pictures need an online session and a loaded detail. An existing picture opens
                // the full-size viewer, and a missing one starts the permission check and upload.
                if (!isOffline && inventoryDateDetail != null) {
                    String url = inventoryDateDetail.getPicurl();
                    if (url != null && url.length() != 0) {
                        GoodsPicMaxActivity.start(activity, url, inventoryDateDetail.getPguid());
                    } else {
                        pic();
                    }
                } else {
                    ToolDialog.dialogShow(activity, "离线登录不能查看图片");
                }
                break;
            case R.id.tv_jian:
                // The unit list is built on first use from the units of that moment, so its order
                // matches the positions read in message 10.
                if (mlist3 == null) {
                    mlist3 = new ArrayList<>();
                    mlist3.add(productUnit);
                    mlist3.add(packageUnit);
                    mlist3.add(packageUnit + productUnit);
                }
                PopMenuView ppMenuView3 = new PopMenuView(activity, mlist3, 30, mMyHandler, 10, 3, 0);
                ppMenuView3.showAsDropDown(tv_jian);
                break;
            case R.id.tv_right_btn2:
                // The menu lists only the entries allowed now: stock, history and level price need
                // a session that is online, and returns need a package size of 1.
                mlist = new ArrayList<>();
                GvDate gvDate = new GvDate(1, "编辑商品", "icon_editor");
                mlist.add(gvDate);
                if (!isOffline) {
                    GvDate gvDate1 = new GvDate(26, "库存详情", "icon_stayorder");
                    mlist.add(gvDate1);
                }
                GvDate gvDate1 = new GvDate(2, "特/促", "icon_kong");
                mlist.add(gvDate1);
                if (!isOffline) {
                    GvDate gvDate2 = new GvDate(25, "拿货记录", "icon_stayorder");
                    mlist.add(gvDate2);
                    GvDate gvDate3 = new GvDate(30, "客户级别价", "icon_stayorder");
                    mlist.add(gvDate3);

                }
                if(goodsinfo.getPackagecount()==1) {
                    GvDate gvDate2 = new GvDate(12, "退货", "icon_tui");
                    mlist.add(gvDate2);
                }
                GvDate gvDate2 = new GvDate(13, "备注", "icon_editor");
                mlist.add(gvDate2);
                if (ppMenuView == null) {
                    ppMenuView = new PopMenuGridView(activity, mlist, mMyHandler, 1);
                }
                ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_requst_blue:
                // Saving needs a loaded detail with a product guid. The rows with a nonzero count
                // are kept in a field, because the dialogs use them later. With none, the user is
                // asked to enter a quantity.
                if(inventoryDateDetail==null||ToolString.getInstance().isEmpty(inventoryDateDetail.getPguid())){
                    break;
                }
                detailsInventoryItemDataback = nozero(inventoryItemDatas2all);
                if (detailsInventoryItemDataback == null || detailsInventoryItemDataback.size() == 0)
                    ToolDialog.dialogShow(activity, "请输入数量");
                else {
                    stringlist = new ArrayList<>();
                    stringDatelist = new ArrayList<>();
                    // Builds two warning lists. A return row older than rebackNum days, checked in
                    // hours against rebackNum × 24 (7 gives 168), is listed with its color and
                    // size. A return larger than the quantity sold is listed with the excess: -5
                    // against 3 sold lists 2.
                    int rebackNum = ToolString.getInstance().getRebackNum();
                    boolean zeroprice = false;
                    for (int i = 0, size = detailsInventoryItemDataback.size(); i < size; i++) {
                        InventoryItemData inventoryItemData = detailsInventoryItemDataback.get(i);
                        if (inventoryItemData.getPrice() == 0 && !zeroprice) {
                            zeroprice = true;
                        }
                        Log.e("--------rebackNum", rebackNum + "===");
                        if (rebackNum != 0) {
                            if (inventoryItemData.getQuantity() < 0) {
                                String opttime = inventoryItemData.getOpttime();
                                // Only rows with a recorded time are checked. The ISO "T" is
                                // replaced by a space before the hour difference is computed.
                                if (!opttime.equals("")) {
                                    String getdate = ToolDateTime.getInstance().getdateTime();
                                    int hours = ToolDateTime.getInstance().getTimeDifference(opttime.replace("T", " "), getdate);
                                    Log.e("---------", hours + "=====" + opttime + "======");
                                    if (hours > rebackNum * 24) {
                                        String str = inventoryItemData.getColorname() + "/" + inventoryItemData.getSizename() + "超出退货日期";
                                        stringDatelist.add(str);
                                    }
                                }
                            }
                        }
                        if (inventoryItemData.getQuantity() < 0 && (0 - inventoryItemData.getQuantity()) > inventoryItemData.getSaleQuantity()) {
                            String str = inventoryItemData.getColorname() + "/" + inventoryItemData.getSizename() + "超出退货--" + ((0 - inventoryItemData.getQuantity()) - inventoryItemData.getSaleQuantity());
                            stringlist.add(str);
                        }
                    }
                    // Any zero price asks for confirmation first. The break after showing the
                    // dialog leaves the switch, so saving then runs only from the confirm button,
                    // with the same warning test.
                    if (zeroprice) {
                        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                        mDialogShow.setCanceledOnTouchOutside(true);
                        mDialogShow.setTitleText("存在价格为0的数据，是否确定保存?", "确定", "取消");
                        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowCancle customDialog) {
                                customDialog.dismiss();
                            }
                        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowCancle customDialog) {
                                customDialog.dismiss();
                                if (stringlist.size() == 0 && stringDatelist.size() == 0) {
                                    saveback(detailsInventoryItemDataback);
                                } else {
                                    saveback2();
                                }
                            }
                        }).setshow(false);
                        mDialogShow.show();
                        break;
                    }
                    // Without warnings the rows are saved directly. Otherwise saveback2 decides
                    // whether the overreturn dialog is needed.
                    if (stringlist.size() == 0 && stringDatelist.size() == 0) {
                        saveback(detailsInventoryItemDataback);
                    } else {
                        saveback2();
                    }
                }
                break;
            case R.id.iv_price:
                // The rows are folded into a snapshot and restored, so the quantities typed
                // survive. The toggle then rebuilds the rows with show 1, which keeps the
                // item-level quantity dialog from opening again.
                upsource();
                inventoryDate = inventoryDateEditor;
                ishistoryprice = !ishistoryprice;
                if (ishistoryprice) {
                    iv_price.setBackgroundResource(R.drawable.btn_on);
                } else {
                    iv_price.setBackgroundResource(R.drawable.btn_off);
                }
                if (inventoryDate != null) {
                    soucreChange(1);
                }
                break;
            case R.id.tv_editor:
                // The custom product has no price editor. The first OK button sets the price on
                // the rows of selected colors, and the second, labelled for all prices, sets every
                // row.
                if (!goodDefaultSave.getPguid().equals(type)) {
                    KeyboardViewDialog customDialogShowDouble = new KeyboardViewDialog(activity, "请输入单价", "请输入单价");
                    customDialogShowDouble.setCanceledOnTouchOutside(true);
                    customDialogShowDouble.setTitleText("请输入单价");
                    customDialogShowDouble.setShow("修改所有价格");
                    customDialogShowDouble.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(KeyboardViewDialog customDialog) {
                            customDialog.dismiss();
                            String etRemark = customDialog.getText();
                            sourceChangeColorPrice(etRemark, 1);
                        }
                    }).setOkClickListener2(new KeyboardViewDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(KeyboardViewDialog customDialog) {
                            customDialog.dismiss();
                            String etRemark = customDialog.getText();
                            sourceChangeColorPrice(etRemark, 0);
                        }
                    }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(KeyboardViewDialog customDialog) {
                            customDialog.dismiss();
                        }
                    }).setTop(true, true, 4, false);//设置上右

                    customDialogShowDouble.show();
                }
                break;
            case R.id.tv_add_num:
                addnumAll(1);
                break;
            case R.id.tv_add_num2:
                addnumAll(2);
                break;
            case R.id.ll_back:
                back();
                break;
            case R.id.tv_amount:
                if (!goodDefaultSave.getPguid().equals(type)) {
                    // The custom product has no discount editor. The dialog starts with the
                    // current rebate, an empty entry counts as 0, and values are clamped to 1..100
                    // before being stored on the detail.
                    KeyboardViewDialog customDialogShowNumber = new KeyboardViewDialog(activity, rebate + "", "请输入商品折扣(1-100)");
                    customDialogShowNumber.setCanceledOnTouchOutside(true);
                    customDialogShowNumber.setTitleText("请输入商品折扣(1-100)");
                    customDialogShowNumber.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(KeyboardViewDialog customDialog) {
                            customDialog.dismiss();
                            String etRemark = customDialog.getText();
                            int quantity = 0;
                            if (etRemark != null && !etRemark.equals("")) {
                                quantity = Integer.parseInt(etRemark);
                            }
                            if (quantity >= 100) {
                                quantity = 100;
                            } else if (quantity < 1) {
                                quantity = 1;
                            }
                            tvAmount.setText(quantity + "%");
                            rebate = quantity;
                            inventoryDateDetail.setRebate(rebate);
                            if (selectNoColor) {//没有颜色选择
                                inventoryItemDatas2all = addGoodsItemAdapter.getT();
                            }
                            int size = inventoryItemDatas2all.size();
                            for (int i = 0; i < size; i++) {
                                // Each row's undiscounted price is its base price plus the group
                                // and SKU add-ons at the level rate, as soucreChange builds it,
                                // times the new discount. Example: 53000 at rate 100 and 80 gives
                                // 42400. Because a discount was typed in, the history-price
                                // toggle is switched off below.
                                InventoryItemData rowItem = inventoryItemDatas2all.get(i);
                                // Uses the product's level rate and the current row's add-ons, so
                                // a row's history price or a hand-entered price is replaced.
                                double priceAll = (rowItem.getBaseprice() + rowItem.getClientprice() + rowItem.getSkuprice()) * goodsinfo.getRate() / 100d;
                                rowItem.setPrice((int) ToolString.getInstance().formatYuan(quantity * priceAll / 100d).doubleValue());
                            }
                            adapternotify();
                            ishistoryprice = false;
                            iv_price.setBackgroundResource(R.drawable.btn_off);
                        }
                    }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(KeyboardViewDialog customDialog) {
                            customDialog.dismiss();
                        }
                    }).setTop(false, false, 3, false);//设置上右

                    customDialogShowNumber.show();
                }
                break;
            case R.id.tv_add:
                // Each add or remove button plays its sound and changes all rows of the selected
                // colors by one. Buttons with 1 use package mode when possible, and buttons with 2
                // always change pieces.
                plus();
                addnum(1, 1);
                break;
            case R.id.tv_add2:
                plus();
                addnum(1, 2);
                break;
            case R.id.tv_recede:
                recede();
                addnum(-1, 1);
                break;
            case R.id.tv_recede2:
                recede();
                addnum(-1, 2);
                break;
        }
    }


    /**
     * 查找商品在订单明细中的位置，没有返回-1
     */
    private int getPosition(String type) {
        int po = -1;
        // The order gets an empty detail list when it has none, so callers can index it. A match
        // also needs the current detail to have a product guid, and the first match wins.
        if (inventoryDate != null && inventoryDate.getDetails() == null) {
            inventoryDate.setDetails(new ArrayList<InventoryDateDetail>());
        }
        for (int i = 0; i < inventoryDate.getDetails().size(); i++) {
            if (inventoryDate.getDetails().get(i).getPguid() != null && (inventoryDateDetail != null && inventoryDateDetail.getPguid() != null) && inventoryDate.getDetails().get(i).getPguid().equals(type)) {
                po = i;
                break;
            }
        }
        return po;
    }

    private void addnum(int num, int tap) {
        // Without color selection every adapter row changes. Otherwise only rows whose color is
        // both selected and flagged change. Tap 1 with package mode on and a package size other
        // than 1 changes packages. Example: 2 packages of 6 plus 1 piece, +1 package, gives 3
        // packages and 19.
        if (inventoryItemDatas2all == null) {
            inventoryItemDatas2all = new ArrayList<>();
        }
        int isclick = 0;
        if (addGoodsItemAdapter != null) {
            isclick = addGoodsItemAdapter.ispackagecount();
        }
        colors = horizontalAdapter.getT();
        if (selectNoColor) {
            if (addGoodsItemAdapter == null) {
                return;
            }
            inventoryItemDatas2all = addGoodsItemAdapter.getT();
            int size = inventoryItemDatas2all.size();
            for (int i = 0; i < size; i++) {
                if (tap == 1 && isclick != 0 && packagecount != 1) {
                    changgegrop(i, num, 0);
                } else {
                    changgeqan(i, num, 0);
                }
            }
        } else {//有颜色
            int size = inventoryItemDatas2all.size();
            if (horizontalAdapter == null) {
                return;
            }
            if (arrayListSelect == null) {
                arrayListSelect = new ArrayList<>();
            }
            int size2 = arrayListSelect.size();
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size2; j++) {
                    int p = Integer.parseInt(arrayListSelect.get(j));
                    SkuEntity skuEntity = colors.get(p);
                    if (skuEntity.isFlag() && inventoryItemDatas2all.get(i).getColorguid().equals(skuEntity.getColorguid())) {//如果颜色相同
                        if (tap == 1 && isclick != 0 && packagecount != 1) {
                            changgegrop(i, num, 0);
                        } else {
                            changgeqan(i, num, 0);
                        }
                    }
                }
            }
        }
        // The count per color is recomputed on goodsinfo's grid, whose entries the horizontal
        // adapter also shows.
        colors = goodsinfo.getColors();
        sourcenotify();
    }

    /**
     * 更新刷新horizontalAdapter颜色
     */
    private void update(ArrayList<SkuEntity> colors) {
        // With zero or one selection, colorSelector is flagged and added if the list is empty.
        // With several, the first one becomes colorSelector and every listed index is flagged.
        // Flags of colors outside the list are not cleared here.
        if (arrayListSelect.size() == 0 || arrayListSelect.size() == 1) {
            colors.get(colorSelector).setFlag(true);
            if (arrayListSelect.size() == 0) {
                arrayListSelect.add("" + colorSelector);
            }
        } else {
            int size = colors.size();
            colorSelector = Integer.parseInt(arrayListSelect.get(0));
            for (int i = 0; i < size; i++) {
                for (String aa : arrayListSelect) {
                    if (aa.equals("" + i)) {
                        colors.get(i).setFlag(true);
                    }
                }
            }
        }
        horizontalAdapter.updateListView(colors);
    }

    private ArrayList<InventoryItemData> detailsInventoryItemDataback = null;
    private ArrayList<String> stringlist = null;
    private ArrayList<String> stringDatelist = null;

    private ArrayList<InventoryItemData> nozero(ArrayList<InventoryItemData> inventoryItemDatas2all) {
        // A row is kept when its pieces or packages are nonzero. Quantity is not checked, so the
        // two counts decide.
        ArrayList<InventoryItemData> details = new ArrayList<>();
        if (inventoryItemDatas2all != null) {
            for (InventoryItemData data : inventoryItemDatas2all) {
                if (data.getPiececount() == 0 && data.getGroupcount() == 0) {//过滤商品输入
                } else {
                    details.add(data);
                }
            }
        }
        return details;
    }

    private void show(ArrayList<SkuEntity> colors) {
        // The rows for the current color are recomputed, both adapters are refreshed, and the
        // picture of colorSelector is loaded.
        inventoryItemDatas2 = getdata();
        addGoodsItemAdapter.updateListView(inventoryItemDatas2);
        horizontalAdapter.updateListView(colors);
        showPic(colors, colorSelector);
    }

    private void showPic(ArrayList<SkuEntity> colors, int colorSelector) {
        // The color's own picture wins, then the detail's picture, then the default drawable.
        // Remote images get "?width=200" appended.
        String picurl = colors.get(colorSelector).getPicurl();
        if (picurl == null || picurl.trim().equals("")) {
            if (inventoryDateDetail.getPicurl() == null || inventoryDateDetail.getPicurl().trim().equals("")) {
                GlideManager.getInstance().setNormalImage(R.drawable.img_default, ivOval);
            } else {
                GlideManager.getInstance().setNormalImageCircle(inventoryDateDetail.getPicurl() + "?width=200", ivOval);
            }
        } else {
            GlideManager.getInstance().setNormalImageCircle(picurl + "?width=200", ivOval);
        }
    }

    /**
     * Makes sure the unit mode is derived from saved rows only once per load in soucreChange. The
     * edit-screen result clears it so the reload can derive it again.
     */
    boolean isPackege = false;

    @Override
    public void onClickHorizontalListView(int groupPosition) {
        // In single mode, tapping a color moves the flag and the selection to it and lists its
        // rows. In multi-select mode the tap toggles the color. The last remaining selection
        // cannot be turned off, and when one color remains it becomes colorSelector and its rows
        // are listed.
        if (groupPosition < horizontalAdapter.getCount()) {
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            SkuEntity entitySource = colors.get(groupPosition);
            if (!isAddNum) {//不是选择颜色
                if (!entitySource.isFlag()) {
                    colors.get(colorSelector).setFlag(false);
                    colors.get(groupPosition).setFlag(true);
                }
                colorSelector = groupPosition;
                arrayListSelect = new ArrayList<>();
                arrayListSelect.add("" + colorSelector);
                show(colors);
            } else {
                boolean flag = entitySource.isFlag();
                entitySource.setFlag(!flag);//点击切换
                if (entitySource.isFlag()) {//选中
                    if (arrayListSelect.size() == 0) {
                        colorSelector = groupPosition;
                        arrayListSelect = new ArrayList<>();
                        arrayListSelect.add("" + colorSelector);
                        show(colors);
                    } else {
                        arrayListSelect.add("" + groupPosition);
                    }
                } else {
                    if (arrayListSelect.size() == 1) {
                        entitySource.setFlag(flag);
                    } else {
                        arrayListSelect.remove("" + groupPosition);
                    }
                    int size = arrayListSelect.size();
                    if (size == 1) {
                        colorSelector = Integer.parseInt(arrayListSelect.get(0));
                        show(colors);
                    }
                }
                horizontalAdapter.updateListView(colors);
            }
        }
    }

    private ArrayList<InventoryItemData> getdata() {
        ArrayList<InventoryItemData> inventoryItemDatas2;
        // In color mode only the selected color's rows are returned, as a new list. In no-color
        // mode the list itself is returned, so edits through the adapter also change
        // inventoryItemDatas2all.
        if (selectNoColor) {
            inventoryItemDatas2 = inventoryItemDatas2all;
        } else {
            inventoryItemDatas2 = new ArrayList<>();
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            for (int i = 0; i < inventoryItemDatas2all.size(); i++) {
                if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid())) {
                    inventoryItemDatas2.add(inventoryItemDatas2all.get(i));
                }
            }
        }
        return inventoryItemDatas2;
    }

    /**
     * Mode values: -1 means no package size, 0 pieces only, 1 packages only, 2 both lines. The
     * value is passed to the adapter, which the quantity methods read back through ispackagecount,
     * and sets the unit labels.
     */
    private void show(int type) {
        switch (type) {
            case -1:
                tv_page.setText(productUnit);
                if (addGoodsItemAdapter != null) {
                    if (addGoodsItemAdapter.ispackagecount() != -1) {
                        addGoodsItemAdapter.setIspackagecount(-1);
                    }
                }
                ll_size2.setVisibility(View.GONE);
                tv_jian.setText(productUnit);
                break;
            case 0:
                tv_page.setText(productUnit);
                if (addGoodsItemAdapter != null) {
                    if (addGoodsItemAdapter.ispackagecount() != 0) {
                        addGoodsItemAdapter.setIspackagecount(0);
                    }
                }
                ll_size2.setVisibility(View.GONE);
                tv_jian.setText(productUnit);
                break;
            case 1:
                if (addGoodsItemAdapter != null) {
                    if (addGoodsItemAdapter.ispackagecount() != 1) {
                        addGoodsItemAdapter.setIspackagecount(1);
                    }
                }
                tv_page.setText(packageUnit);
                tv_page2.setText(productUnit);
                ll_size2.setVisibility(View.GONE);
                tv_jian.setText(packageUnit);
                break;
            case 2:
                if (addGoodsItemAdapter != null) {
                    if (addGoodsItemAdapter.ispackagecount() != 2) {
                        addGoodsItemAdapter.setIspackagecount(2);
                    }
                }
                ll_size2.setVisibility(View.VISIBLE);
                tv_page.setText(packageUnit);
                tv_page2.setText(productUnit);
                tv_jian.setText(packageUnit + productUnit);
                break;
        }
    }

    //判断已保存的明细中同一颜色尺码是否同时有拿货和退货
    private void isreturn() {
        // Sets contanstwo when the saved detail has a positive row and a zero-or-negative row for
        // the same color and size, so soucreChange adds return twins. Example: red/M at 3 and
        // red/M at -1 give true. Once true, it is not cleared here.
        if (!inventoryDateDetail.isContanstwo()) {
            int pos = getPosition(type);
            Log.e("--------pos", pos + "======");
            if (pos == -1) {
                inventoryDateDetail.setContanstwo(false);
            } else {
                InventoryDateDetail inventoryDateDetail1 = inventoryDate.getDetails().get(pos);
                ArrayList<InventoryItemData> css = inventoryDateDetail1.getColorsizes();
                Log.e("--------css.size()", css.size() + "======");
                if (css == null || css.size() == 0) {
                    inventoryDateDetail.setContanstwo(false);
                } else {
                    ArrayList<InventoryItemData> cs = new ArrayList<>();
                    ArrayList<InventoryItemData> csreturn = new ArrayList<>();
                    int size = css.size();
                    for (int m = 0; m < size; m++) {
                        InventoryItemData e2 = css.get(m);
                        if (e2.getQuantity() > 0) {
                            cs.add(e2);
                        } else {
                            csreturn.add(e2);
                        }
                    }
                    int cssize = cs.size();
                    int csrsize = csreturn.size();
                    Log.e("--------cssize--", ToolGson.getInstance().toJson(cs));
                    Log.e("--------csrsize--", ToolGson.getInstance().toJson(csreturn));
                    if (cssize == 0) {
                        inventoryDateDetail.setContanstwo(false);
                    } else {
                        if (csrsize == 0) {
                            inventoryDateDetail.setContanstwo(false);
                        } else {
                            inventoryDateDetail.setContanstwo(false);
                            for (int i = 0; i < cssize; i++) {
                                for (int j = 0; j < csrsize; j++) {
                                    InventoryItemData ivcs = cs.get(i);
                                    InventoryItemData ivcsr = csreturn.get(j);
                                    Log.e("--------ivcs--", ToolGson.getInstance().toJson(ivcs));
                                    Log.e("--------ivcsr--", ToolGson.getInstance().toJson(ivcsr));
                                    if (ivcs.getColorguid().equals(ivcsr.getColorguid()) && ivcs.getSizeguid().equals(ivcsr.getSizeguid())) {
                                        inventoryDateDetail.setContanstwo(true);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * The rows are rebuilt from scratch each time, so edits that were not put into inventoryDate
     * are dropped. The tag starts empty and the rebate comes from any saved detail for this
     * product.
     */
    private void soucreChange(int show) {
        isreturn();
        Log.e("————----------contanstwo", inventoryDateDetail.isContanstwo() + "======");
        specialinfo = "";
        if (goodsinfo != null) {
            colorSizes = new ArrayList<>();
            ArrayList<SkuEntity> colors1 = goodsinfo.getColors();
            if (inventoryDate != null) {
                ArrayList<InventoryDateDetail> details = (ArrayList<InventoryDateDetail>) inventoryDate.getDetails();
                if (details != null && details.size() != 0) {
                    int size = details.size();
                    for (int i = 0; i < size; i++) {
                        InventoryDateDetail detail = details.get(i);
                        if (detail.getPguid().equals(type)) {
                            rebate = detail.getRebate();
                            break;
                        }
                    }
                }
            }
            if (colors1 != null) {
                for (int i = 0, size = colors1.size(); i < size; i++) {
                    ArrayList<Sku> sizes = colors1.get(i).getSizes();
                    if (sizes != null) {
                        for (int j = 0, sizenum = sizes.size(); j < sizenum; j++) {
                            Sku sku = sizes.get(j);
                            InventoryItemData inventoryItemData = new InventoryItemData();
                            inventoryItemData.setCguid(inventoryDate.getCguid());//用户货户guid
                            inventoryItemData.setSguid(inventoryDate.getSguid());//用户仓库guid
                            inventoryItemData.setOguid(inventoryDate.getOrderid());//订单id
                            inventoryItemData.setPicurl(goodsinfo.getPicurl());//图片路径
                            inventoryItemData.setPguid(goodsinfo.getGuid());//商品guid
                            inventoryItemData.setPackagecount(packagecount);//包装量
                            inventoryItemData.setSizename(sku.getName());//子商品名称
                            inventoryItemData.setSizeguid(sku.getSizeguid());
                            inventoryItemData.setOriginstore(sku.getQuantity());//原始库存
                            inventoryItemData.setClientprice(goodsinfo.getClientprice());//客户价格
                            inventoryItemData.setBaseprice(goodsinfo.getTprice());//吊牌价
                            inventoryItemData.setSkuprice(sku.getTprice());//sku价
                            // The cost price is the product cost plus the SKU's own cost add-on.
                            inventoryItemData.setCprice(goodsinfo.getCprice() + sku.getCprice());//进货价
                            Log.e("-----1-cprice--", "" + (goodsinfo.getCprice() + sku.getCprice()));
                            // Price: base + level add-on + SKU add-on, times the rate / 100,
                            // passed through formatYuan. A rebate other than 100 applies to the
                            // unformatted value. Example: 50000 + 2000 + 1000 = 53000, at rate 90
                            // gives 47700, and at rebate 80 gives 38160. A history price other
                            // than -1 replaces it when the toggle is on.
                            price = (int) (inventoryItemData.getBaseprice() + inventoryItemData.getClientprice() + inventoryItemData.getSkuprice());
                            Log.e("-----1---", price + "====" + goodsinfo.getRate());
                            double priceAll = price * goodsinfo.getRate() / 100d;
                            double price2 = ToolString.getInstance().formatYuan(priceAll).doubleValue();
                            Log.e("----2----", priceAll + "====" + price2 + "=====" + rebate);
                            inventoryItemData.setPrice((int) price2);//单自动导入的价格
                            if (rebate != 100) {
                                double price1 = rebate * priceAll / 100d;
                                double price3 = ToolString.getInstance().formatYuan(price1).doubleValue();
                                inventoryItemData.setPrice((int) (price3));//单自动导入的价格
                            }
                            if (sku.getPrice() != -1 && ishistoryprice) {
                                inventoryItemData.setPrice(sku.getPrice());
                            }
                            inventoryItemData.setColorguid(colors1.get(i).getColorguid());//颜色guid
                            inventoryItemData.setColorname(colors1.get(i).getName());//颜色名字
                            inventoryItemData.setAmount(0);//总价
                            inventoryItemData.setQuantity(0);//数量
                            inventoryItemData.setGroupcount(0);//手数
                            inventoryItemData.setPiececount(0);/**件**/
                            inventoryItemData.setId(0);
                            inventoryItemData.setSysprice(sku.getSysprice());
                            inventoryItemData.setSaleQuantity(sku.getSaleQuantity());
                            inventoryItemData.setOpttime(sku.getOpttime());//退货日期
                            inventoryItemData.setReturngoods(false);
                            colorSizes.add(inventoryItemData);
                        }
                    }
                }
            }
            // In return mode each row gets a return twin with the same prices and zero counts,
            // appended after all sale rows.
            if (inventoryDateDetail.isContanstwo()) {
                for (int j = 0, size = colorSizes.size(); j < size; j++) {
                    InventoryItemData cs = colorSizes.get(j);
                    InventoryItemData inventoryItemData = new InventoryItemData();
                    inventoryItemData.setCguid(cs.getCguid());
                    inventoryItemData.setSguid(cs.getSguid());
                    inventoryItemData.setOguid(cs.getOguid());
                    inventoryItemData.setPicurl(cs.getPicurl());//图片路径
                    inventoryItemData.setPguid(cs.getPguid());//商品guid
                    inventoryItemData.setPackagecount(cs.getPackagecount());//包装量
                    inventoryItemData.setSizename(cs.getSizename());//子商品名称
                    inventoryItemData.setSizeguid(cs.getSizeguid());
                    inventoryItemData.setOriginstore(cs.getOriginstore());//原始库存
                    inventoryItemData.setClientprice(cs.getClientprice());//客户价格
                    inventoryItemData.setBaseprice(cs.getBaseprice());//吊牌价
                    inventoryItemData.setSkuprice(cs.getSkuprice());//sku价
                    inventoryItemData.setCprice(cs.getCprice());//进货价
                    inventoryItemData.setPrice(cs.getPrice());//单自动导入的价格
                    inventoryItemData.setColorguid(cs.getColorguid());//颜色guid
                    inventoryItemData.setColorname(cs.getColorname());//颜色名字
                    inventoryItemData.setAmount(0);//总价
                    inventoryItemData.setQuantity(0);//数量
                    inventoryItemData.setGroupcount(0);//手数
                    inventoryItemData.setPiececount(0);/**件**/
                    inventoryItemData.setId(0);
                    inventoryItemData.setSaleQuantity(cs.getSaleQuantity());
                    inventoryItemData.setSysprice(cs.getSysprice());//系统默认入库价格
                    inventoryItemData.setReturngoods(true);
                    colorSizes.add(inventoryItemData);
                }
            }
            // The detail's totals start at zero. allNum recomputes them from the rows each time
            // the list refreshes.
            inventoryDateDetail.setPackagecount(goodsinfo.getPackagecount());//包装量
            inventoryDateDetail.setCguid(inventoryDate.getCguid());//用户货户guid
            inventoryDateDetail.setSguid(inventoryDate.getSguid());//用户仓库guid
            inventoryDateDetail.setOguid(inventoryDate.getOrderid());//订单id
            inventoryDateDetail.setPguid(goodsinfo.getGuid());//商品guid
            inventoryDateDetail.setClientguid(inventoryDate.getClientguid());//客户guid
            inventoryDateDetail.setItemno(goodsinfo.getItemno());//商品货号
            inventoryDateDetail.setItemnum(goodsinfo.getItemnum());//商品条码
            inventoryDateDetail.setName(goodsinfo.getName());//商品名字
            inventoryDateDetail.setQuantity(0);//总数量
            inventoryDateDetail.setAmount(0);//总金额
            inventoryDateDetail.setSunit(goodsinfo.getSunit());//单位
            inventoryDateDetail.setBunit(goodsinfo.getBunit());//单位
            inventoryDateDetail.setGroupcount(0);//手数
            inventoryDateDetail.setPiececount(0);/**件**/
            inventoryDateDetail.setId(0);
            inventoryDateDetail.setColorsizes(colorSizes);
            inventoryDateDetail.setPicurl(goodsinfo.getPicurl());
            inventoryDateDetail.setRebate(rebate);
            tvAmount.setText(inventoryDateDetail.getRebate() + "%");
            inventoryDateDetail.setPrice(goodsinfo.getTprice());//价格
            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
            boolean isHave = false;
            if (details != null && details.size() != 0) {
                for (int k = 0, size = details.size(); k < size; k++) {
                    InventoryDateDetail detail = details.get(k);
                    if (detail.getPguid().equals(inventoryDateDetail.getPguid())) {
                        // When the clone kept for cancel has the same product at the same index
                        // under another name, its name, codes and picture are refreshed so a
                        // cancel still shows current product data.
                        if (inventoryDateSource.getDetails() != null && inventoryDateSource.getDetails().size() != 0 && k < inventoryDateSource.getDetails().size()) {
                            InventoryDateDetail inSource = inventoryDateSource.getDetails().get(k);
                            if (inSource.getPguid().equals(detail.getPguid())) {
                                if (!inSource.getName().equals(detail.getName())) {
                                    inventoryDateSource.getDetails().get(k).setItemno(goodsinfo.getItemno());
                                    inventoryDateSource.getDetails().get(k).setItemnum(goodsinfo.getItemnum());
                                    inventoryDateSource.getDetails().get(k).setPicurl(goodsinfo.getPicurl());
                                    inventoryDateSource.getDetails().get(k).setName(goodsinfo.getName());
                                }
                            }
                        }
                        isHave = true;
                        position = k;
                        rebate = detail.getRebate();
                        inventoryDateDetail.setRebate(rebate);
                        tvAmount.setText(rebate + "%");
                        // A saved tag of "空" or null becomes empty, and the stored detail is
                        // updated to match.
                        specialinfo = detail.getSpecialinfo();
                        if (specialinfo == null || specialinfo.equals("空")) {
                            specialinfo = "";
                            detail.setSpecialinfo("");
                        }
                        ArrayList<InventoryItemData> colorSizes2 = detail.getColorsizes();
                        // Each saved row is matched with every fresh row of the same color and
                        // size, sale and return twins alike. The first match also sets the unit
                        // mode from getType. The saved price and amount are copied only when the
                        // saved quantity is nonzero.
                        for (int m = 0, sizeDetial = colorSizes2.size(), sizeDetial2 = colorSizes.size(); m < sizeDetial; m++) {
                            for (int n = 0; n < sizeDetial2; n++) {
                                if (colorSizes2.get(m).getColorguid().equals(colorSizes.get(n).getColorguid()) && colorSizes2.get(m).getSizeguid().equals(colorSizes.get(n).getSizeguid())) {
                                    if (packagecount != 1 && !isPackege) {
                                        isPackege = true;
                                        int type = getType(colorSizes2);
                                        show(type);
                                    }
                                    if (colorSizes2.get(m).getQuantity() == 0) {
                                        colorSizes.get(n).setAmount(colorSizes.get(n).getPrice() * colorSizes2.get(m).getQuantity());
                                    } else {
                                        colorSizes.get(n).setAmount(colorSizes2.get(m).getAmount());
                                        colorSizes.get(n).setPrice(colorSizes2.get(m).getPrice());
                                    }
                                    colorSizes.get(n).setPackagecount(packagecount);
                                    // If the package size became 1, the saved packages are
                                    // converted at the old size: 2 packages of 6 plus 1 piece give
                                    // 13 pieces. In return mode positive totals go to sale twins
                                    // and negative ones to return twins.
                                    if (packagecountUp != 1 && packagecount == 1) {
                                        long num = colorSizes2.get(m).getGroupcount() * packagecountUp + colorSizes2.get(m).getPiececount();
                                        Log.e("-------num-", num + "=====" + colorSizes.get(n).isReturngoods());
                                        if (inventoryDateDetail.isContanstwo()) {
                                            if (num > 0 && !colorSizes.get(n).isReturngoods()) {
                                                colorSizes.get(n).setPiececount(num);
                                                colorSizes.get(n).setQuantity(num);
                                                colorSizes.get(n).setGroupcount(0);
                                            } else if (num < 0 && colorSizes.get(n).isReturngoods()) {
                                                colorSizes.get(n).setPiececount(num);
                                                colorSizes.get(n).setQuantity(num);
                                                colorSizes.get(n).setGroupcount(0);
                                            }
                                        } else {
                                            colorSizes.get(n).setPiececount(num);
                                            colorSizes.get(n).setQuantity(num);
                                            colorSizes.get(n).setGroupcount(0);
                                        }
                                    } else {
                                        // Same package size: the saved packages and pieces are
                                        // copied and the quantity recomputed, for example 2 × 6 +
                                        // 1 = 13, with the same split between sale and return
                                        // twins.
                                        long num = colorSizes2.get(m).getGroupcount() * packagecount + colorSizes2.get(m).getPiececount();
                                        int groupcount = colorSizes2.get(m).getGroupcount();
                                        long piececount = colorSizes2.get(m).getPiececount();
                                        Log.e("-------num-", num + "=====" + colorSizes.get(n).isReturngoods());
                                        if (inventoryDateDetail.isContanstwo()) {
                                            if (num > 0 && !colorSizes.get(n).isReturngoods()) {
                                                colorSizes.get(n).setGroupcount(groupcount);
                                                colorSizes.get(n).setPiececount(piececount);
                                                colorSizes.get(n).setQuantity(num);
                                            } else if (num < 0 && colorSizes.get(n).isReturngoods()) {
                                                colorSizes.get(n).setGroupcount(groupcount);
                                                colorSizes.get(n).setPiececount(piececount);
                                                colorSizes.get(n).setQuantity(num);
                                            }
                                        } else {
                                            colorSizes.get(n).setGroupcount(groupcount);
                                            colorSizes.get(n).setPiececount(piececount);
                                            colorSizes.get(n).setQuantity(num);
                                        }
                                    }
                                    // The saved row id is kept, so the saved line stays linked to
                                    // its row.
                                    colorSizes.get(n).setId(colorSizes2.get(m).getId());
                                }
                            }
                        }
                        inventoryDateDetail.setColorsizes(colorSizes);
                        break;
                    }
                }
                if (!isHave) {
                    position = -1;
                }
            }
            // Finished and unfinished quantities from the reserve order are copied to the first
            // matching row for each color and size, and also onto the detail.
            int posres = getPositionres(type);
            if (posres != -1 && inventoryDateReserveInfo != null) {
                InventoryDateDetail inventoryDateDetailResinfo = inventoryDateReserveInfo.getDetails().get(posres);
                inventoryDateDetail.setFinishquantity(inventoryDateDetailResinfo.getFinishquantity());
                inventoryDateDetail.setUnfinishquantity(inventoryDateDetailResinfo.getUnfinishquantity());
                ArrayList<InventoryItemData> colorsizes = inventoryDateDetailResinfo.getColorsizes();
                int size = colorsizes.size();
                for (int m = 0, colorSizesSize = colorSizes.size(); m < size; m++) {
                    for (int n = 0; n < colorSizesSize; n++) {
                        if (colorsizes.get(m).getColorguid().equals(colorSizes.get(n).getColorguid()) && colorsizes.get(m).getSizeguid().equals(colorSizes.get(n).getSizeguid())) {
                            colorSizes.get(n).setFinishquantity(colorsizes.get(m).getFinishquantity());
                            colorSizes.get(n).setUnfinishquantity(colorsizes.get(m).getUnfinishquantity());
                            break;
                        }
                    }
                }
                inventoryDateDetail.setColorsizes(colorSizes);
            }
            inventoryDateDetail.setPrice(goodsinfo.getTprice());//价格
            // The tag is normalized a second time, then the title shows "(tag)name/item number",
            // or the name alone when there is no tag.
            tv_packagecount.setText("包装:" + packagecount);
            if (specialinfo.equals("空")) {
                specialinfo = "";
            }
            inventoryDateDetail.setSpecialinfo(specialinfo);
            tvName.setText((specialinfo.equals("") ? "" : "(" + specialinfo + ")") + inventoryDateDetail.getName() + "/" + inventoryDateDetail.getItemno());
            inventtotal(show, colors1);
        }
    }

    private int getPositionres(String type) {
        int poso = -1;
        if (inventoryDateReserveInfo == null || inventoryDateReserveInfo.getDetails() == null) {

        } else {
            for (int i = 0, size = inventoryDateReserveInfo.getDetails().size(); i < size; i++) {
                if (inventoryDateReserveInfo.getDetails().get(i).getPguid() != null && inventoryDateReserveInfo.getDetails().get(i).getPguid().equals(type)) {
                    poso = i;
                    break;
                }
            }
        }
        return poso;
    }

    private void inventtotal(int show, ArrayList<SkuEntity> colors1) {
        // The detail's row list becomes the shared list from here on. Per-color totals are written
        // onto the colors before update flags and shows them.
        inventoryItemDatas2all = inventoryDateDetail.getColorsizes();
        Log.e("------", ToolGson.getInstance().toJson(inventoryItemDatas2all));
        ArrayList<SkuEntity> colors = getColorNum(colors1, inventoryItemDatas2all);
        if (onac == 1) {
            arrayListSelect = new ArrayList<>();
            arrayListSelect.add("0");
            colorSelector = 0;
            onac = 0;
        }
        update(colors);//显示颜色
        showPic(colors, colorSelector);
        // For item-level products, the dialog is prefilled with the first row's pieces, or its
        // packages when the package size is not 1. On a plain load without return mode and with a
        // zero quantity, the quantity dialog opens by itself.
        if (configValue.equals("货号级")) {
            if (inventoryDateDetail != null && inventoryDateDetail.getColorsizes() != null && inventoryDateDetail.getColorsizes().size() != 0) {
                if (packagecount == 1) {
                    num = inventoryDateDetail.getColorsizes().get(0).getPiececount() + "";
                } else {
                    num = inventoryDateDetail.getColorsizes().get(0).getGroupcount() + "";
                }
            }
            if (show == 0 && !inventoryDateDetail.isContanstwo()) {
                if (inventoryDateDetail.getColorsizes().get(0).getQuantity() == 0) {//弹出数量选择
                    addnumAll(packagecount != 1 ? 1 : 2);
                }
            }
        }
        adapternotify();//刷新数据
    }

    /**
     * 描述：获取类型
     *
     * @param colorSizes2
     * @return -1表示没有数据，2表示同时有手数和件数，1表示没有件数，0表示有件数
     */
    private int getType(ArrayList<InventoryItemData> colorSizes2) {
        // Rows are scanned in order. A row with both pieces and packages returns 2 at once.
        // Otherwise each row sets 0 when it has pieces and 1 when it has none, so the last row
        // decides. An empty list gives -1. Example: (3 pieces, 0) then (0, 2 packages) gives 1.
        int type = -1;
        for (int m = 0, size = colorSizes2.size(); m < size; m++) {
            if (colorSizes2.get(m).getPiececount() != 0 && colorSizes2.get(m).getGroupcount() != 0) {
                type = 2;
                break;
            }
            if (colorSizes2.get(m).getPiececount() == 0) {
                if (type <= 1) {
                    type = 1;
                }
            } else {
                type = 0;
            }
        }
        return type;
    }

    /**
     * 颜色数量
     *
     * @param colors
     * @param colorSizes
     */
    private ArrayList<SkuEntity> getColorNum(ArrayList<SkuEntity> colors, ArrayList<InventoryItemData> colorSizes) {
        // The colors are changed in place and returned. Each total is the sum of row quantities
        // for that color, so return rows, which are negative, reduce it.
        for (int i = 0, size = colors.size(), size2 = colorSizes.size(); i < size; i++) {
            int num = 0;
            for (int j = 0; j < size2; j++) {
                if (colors.get(i).getColorguid().equals(colorSizes.get(j).getColorguid())) {
                    num = (int) (num + colorSizes.get(j).getQuantity());
                }
            }
            colors.get(i).setQuantity(num);
        }
        return colors;
    }

    @Override
    public void onClickRecede(int groupPosition) {
        recede();
        addItmenum(-1, groupPosition);
    }

    @Override
    public void onClickAdd(int groupPosition) {
        plus();
        addItmenum(1, groupPosition);
    }

    @Override
    public void OnRecedeOnClickListener2(int groupPosition) {
        recede();
        addItmenumPie(-1, groupPosition, 0);
    }

    @Override
    public void onClickAdd2(int groupPosition) {
        plus();
        addItmenumPie(1, groupPosition, 1);
    }

    /**
     * Set to 1 by the package-or-pieces entry and to 2 by the pieces entry. changeItmenum(int,
     * int) reads it so a pieces entry never changes packages.
     */
    int pack = 1;

    @Override
    public void onClick3(int groupPosition) {
        // The keypad starts with the row's pieces, or its packages when the package size is not 1.
        // The value typed replaces that count on the matching rows, and an empty entry sets 0.
        pack = 1;
        if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
            if (addGoodsItemAdapter != null) {
                addGoodsItemAdapter.ispackagecount();
            }
            String s;
            if (packagecount == 1) {
                s = inventoryItemDatas2.get(groupPosition).getPiececount() + "";
            } else {
                s = inventoryItemDatas2.get(groupPosition).getGroupcount() + "";
            }
            KeyViewDialog keyViewDialog = new KeyViewDialog(activity, s);
            keyViewDialog.setCanceledOnTouchOutside(true);
            keyViewDialog.setmOkClickListener(new KeyViewDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(KeyViewDialog customDialog, String etRemark) {
                    customDialog.dismiss();
                    int quantity = 0;
                    if (etRemark != null && !etRemark.equals("")) {
                        quantity = Integer.parseInt(etRemark);
                    }
                    changeItmenum(quantity, groupPosition);
                }
            }).setCancerClickListener(new KeyViewDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(KeyViewDialog customDialog, String str) {
                    customDialog.dismiss();
                }
            }).setIsdecimal(2);
            keyViewDialog.show();
        }
    }

    @Override
    public void onClickNum2(int groupPosition) {
        pack = 2;
        if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
        }
        // Pieces entry: the row's current pieces prefill the keypad and the value typed replaces
        // the pieces on the matching rows.
        String str = inventoryItemDatas2.get(groupPosition).getPiececount() + "";
        KeyViewDialog keyViewDialog = new KeyViewDialog(activity, str);
        keyViewDialog.setCanceledOnTouchOutside(true);
        keyViewDialog.setmOkClickListener(new KeyViewDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(KeyViewDialog customDialog, String etRemark) {
                customDialog.dismiss();
                int quantity = 0;
                if (etRemark != null && !etRemark.equals("")) {
                    quantity = Integer.parseInt(etRemark);
                }
                changeItmenum(quantity, groupPosition);
            }
        }).setCancerClickListener(new KeyViewDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(KeyViewDialog customDialog, String str) {
                customDialog.dismiss();
            }
        }).setIsdecimal(2);
        keyViewDialog.show();
    }

    private void allNum() {
        // Each row's amount is quantity × price in thousandths, and the totals go onto the detail.
        // Example: 3 at 45500 gives 136500, shown as 136500 / 1000.
        int num = 0;
        long amount = 0;
        if (inventoryItemDatas2all != null) {
            for (int i = 0; i < inventoryItemDatas2all.size(); i++) {
                num = (int) (num + inventoryItemDatas2all.get(i).getQuantity());
                inventoryItemDatas2all.get(i).setAmount(inventoryItemDatas2all.get(i).getQuantity() * inventoryItemDatas2all.get(i).getPrice());
                amount = amount + inventoryItemDatas2all.get(i).getAmount();
            }
        }
        inventoryDateDetail.setAmount(amount);
        inventoryDateDetail.setQuantity(num);
        tvNumAmout.setText(num + "\n" + ToolString.getInstance().format((double) amount / 1000));

    }


    private void addItmenumPie(int num, int groupPosition, int tap) {
        // Only pieces change. The tapped listed row is matched by size and return flag on every
        // selected, flagged color. Example: with red and blue selected, tapping the M sale row
        // adds one piece to both red/M and blue/M.
        if (groupPosition != -1) {
            colors = horizontalAdapter.getT();
            int size = 0;
            int size2 = 0;
            int j = 0;
            int p = 0;
            SkuEntity skuEntity = null;
            if (!selectNoColor) {//有颜色选择
                if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
                    if (inventoryItemDatas2all != null) {
                        size = inventoryItemDatas2all.size();
                        size2 = arrayListSelect.size();
                        for (int i = 0; i < size; i++) {
                            for (j = 0; j < size2; j++) {
                                p = Integer.parseInt(arrayListSelect.get(j));
                                skuEntity = colors.get(p);
                                if (skuEntity.isFlag() && inventoryItemDatas2all.get(i).getColorguid().equals(skuEntity.getColorguid())) {//如果颜色相同
                                    if (inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid()) && inventoryItemDatas2all.get(i).isReturngoods() == inventoryItemDatas2.get(groupPosition).isReturngoods()) {
                                        changgeqan(i, num, 0);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {//有尺码没颜色
                // Without color selection the listed rows are the shared list, so the tapped index
                // is used directly.
                if (inventoryItemDatas2all != null && groupPosition < inventoryItemDatas2all.size()) {
                    inventoryItemDatas2all = addGoodsItemAdapter.getT();
                    changgeqan(groupPosition, num, 0);
                }
            }
            sourcenotify();
        }
    }

    private void adapternotify() {
        // The listed rows are recomputed before the totals, so the adapter gets the rows that
        // allNum has just priced.
        inventoryItemDatas2 = getdata();
        allNum();
        addGoodsItemAdapter.updateListView(inventoryItemDatas2);
    }

    private void sourcenotify() {
        adapternotify();
        // In color mode the per-color totals on the strip are refreshed too. update re-flags the
        // selection.
        if (!selectNoColor) {
            if (colors == null) {
                colors = horizontalAdapter.getT();
            }
            ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
            update(colors2);
        }
    }

    private void changgeqan(int i, int num, int change) {
        // Change 0 adds num to the pieces and change 1 replaces them. The quantity is then
        // packages × size + pieces. Example: 1 package of 6 and 2 pieces, +1, gives 3 pieces and
        // 9.
        long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
        if (change == 1) {
            quan = num;
        }
        long qan = inventoryItemDatas2all.get(i).getGroupcount() * packagecount + quan;
        inventoryItemDatas2all.get(i).setPiececount(quan);
        inventoryItemDatas2all.get(i).setQuantity(qan);
    }

    private void changgegrop(int i, int num, int change) {
        // Same rule for packages. Example: 2 packages of 6 and 1 piece, set to 3, gives 19.
        int groupcount = inventoryItemDatas2all.get(i).getGroupcount() + num;
        if (change == 1) {
            groupcount = num;
        }
        long qan = packagecount * groupcount + inventoryItemDatas2all.get(i).getPiececount();
        inventoryItemDatas2all.get(i).setGroupcount(groupcount);
        inventoryItemDatas2all.get(i).setQuantity(qan);
    }


    private void addItmenum(int num, int groupPosition) {
        // Package mode applies when the package size is not 1 and the adapter mode is nonzero.
        // Otherwise pieces change by num on the matching rows.
        if (groupPosition != -1) {
            colors = horizontalAdapter.getT();
            int isclick = 0;
            int size = 0;
            int size2 = 0;
            int j = 0;
            int p = 0;
            SkuEntity skuEntity = null;
            if (addGoodsItemAdapter != null) {
                isclick = addGoodsItemAdapter.ispackagecount();
            }
            if (!selectNoColor) {//有颜色选择
                if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
                    if (inventoryItemDatas2all != null) {
                        size = inventoryItemDatas2all.size();
                        size2 = arrayListSelect.size();
                        for (int i = 0; i < size; i++) {
                            for (j = 0; j < size2; j++) {
                                p = Integer.parseInt(arrayListSelect.get(j));
                                skuEntity = colors.get(p);
                                if (skuEntity.isFlag() && inventoryItemDatas2all.get(i).getColorguid().equals(skuEntity.getColorguid())) {//如果颜色相同
                                    if (inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid()) && inventoryItemDatas2all.get(i).isReturngoods() == inventoryItemDatas2.get(groupPosition).isReturngoods()) {
                                        if (packagecount != 1 && isclick != 0) {
                                            changgegrop(i, num, 0);
                                        } else {
                                            changgeqan(i, num, 0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {//有尺码没颜色
                if (inventoryItemDatas2all != null && groupPosition < inventoryItemDatas2all.size()) {
                    inventoryItemDatas2all = addGoodsItemAdapter.getT();
                    if (packagecount != 1 && isclick != 0) {
                        changgegrop(groupPosition, num, 0);
                    } else {
                        changgeqan(groupPosition, num, 0);
                    }
                }
            }
            sourcenotify();
        }
    }

    private void changeItmenum(int num) {
        // Sets the value typed as the count on every row of the selected, flagged colors, or on
        // every row without color selection. allpie 1 with a package size other than 1 sets
        // packages, and anything else sets pieces.
        if (inventoryItemDatas2all != null) {
            colors = horizontalAdapter.getT();
            int size = inventoryItemDatas2all.size();
            int size2;
            int j = 0;
            int p = 0;
            SkuEntity skuEntity = null;
            if (addGoodsItemAdapter != null) {
                addGoodsItemAdapter.ispackagecount();
            }
            if (!selectNoColor) {//有颜色选择
                size2 = arrayListSelect.size();
                for (int i = 0; i < size; i++) {
                    for (j = 0; j < size2; j++) {
                        p = Integer.parseInt(arrayListSelect.get(j));
                        skuEntity = colors.get(p);
                        if (skuEntity.isFlag() && inventoryItemDatas2all.get(i).getColorguid().equals(skuEntity.getColorguid())) {//如果颜色相同
                            if (allpie == 1 && packagecount != 1) {
                                changgegrop(i, num, 1);
                            } else {
                                changgeqan(i, num, 1);
                            }
                        }
                    }
                }
            } else {//有尺码没颜色
                inventoryItemDatas2all = addGoodsItemAdapter.getT();
                for (int i = 0; i < size; i++) {
                    if (allpie == 1 && packagecount != 1) {
                        changgegrop(i, num, 1);
                    } else {
                        changgeqan(i, num, 1);
                    }
                }
            }
            sourcenotify();
        }
    }

    private void changeItmenum(int num, int groupPosition) {
        // Same matching as addItmenum, but the value replaces the count. A pieces entry (pack 2)
        // always changes pieces.
        if (groupPosition != -1) {
            colors = horizontalAdapter.getT();
            int isclick = 0;
            int size = 0;
            int size2 = 0;
            int j = 0;
            int p = 0;
            SkuEntity skuEntity = null;
            if (addGoodsItemAdapter != null) {
                isclick = addGoodsItemAdapter.ispackagecount();
            }
            if (!selectNoColor) {//有颜色选择
                if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
                    if (inventoryItemDatas2all != null) {
                        size = inventoryItemDatas2all.size();
                        size2 = arrayListSelect.size();
                        for (int i = 0; i < size; i++) {
                            for (j = 0; j < size2; j++) {
                                p = Integer.parseInt(arrayListSelect.get(j));
                                skuEntity = colors.get(p);
                                if (skuEntity.isFlag() && inventoryItemDatas2all.get(i).getColorguid().equals(skuEntity.getColorguid())) {//如果颜色相同
                                    if (inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid()) && inventoryItemDatas2all.get(i).isReturngoods() == inventoryItemDatas2.get(groupPosition).isReturngoods()) {
                                        if (packagecount != 1 && isclick != 0 && pack != 2) {
                                            changgegrop(i, num, 1);
                                        } else {
                                            changgeqan(i, num, 1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {//有尺码没颜色
                if (inventoryItemDatas2all != null && groupPosition < inventoryItemDatas2all.size()) {
                    inventoryItemDatas2all = addGoodsItemAdapter.getT();
                    if (packagecount != 1 && isclick != 0 && pack != 2) {
                        changgegrop(groupPosition, num, 1);
                    } else {
                        changgeqan(groupPosition, num, 1);
                    }
                }
            }
            sourcenotify();
        }
    }

    @Override
    public void onClickChange(final int groupPosition) {
        // The custom product has no per-row price editor. The title shows the original price, base
        // + level + SKU add-on, divided by 1000.
        if (!goodDefaultSave.getPguid().equals(type)) {
            if (addGoodsItemAdapter != null && groupPosition < addGoodsItemAdapter.getCount()) {
                ArrayList<InventoryItemData> inventoryItemDatas = addGoodsItemAdapter.getT();
                KeyboardViewDialog customDialogShowDouble = new KeyboardViewDialog(activity, "" + ToolString.getInstance().format(inventoryItemDatas.get(groupPosition).getPrice() / 1000d), "原价: " + ToolString.getInstance().format((inventoryItemDatas.get(groupPosition).getBaseprice() + inventoryItemDatas.get(groupPosition).getClientprice() + inventoryItemDatas.get(groupPosition).getSkuprice()) / 1000d));
                customDialogShowDouble.setCanceledOnTouchOutside(true);
                customDialogShowDouble.setTitleText("原价: " + ToolString.getInstance().format((inventoryItemDatas.get(groupPosition).getBaseprice() + inventoryItemDatas.get(groupPosition).getClientprice() + inventoryItemDatas.get(groupPosition).getSkuprice()) / 1000d));
                customDialogShowDouble.setShow("恢复原价");
                customDialogShowDouble.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();
                        String etRemark = customDialog.getText();
                        sourceClickChange(etRemark, groupPosition);
                    }
                }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();
                    }
                }).setOkClickListener2(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();
                        if (inventoryItemDatas2all != null) {
                            if (selectNoColor) {
                                // The restore button puts back the original sum, without rate or
                                // discount, on the tapped row or on every matching row of the
                                // selected colors.
                                inventoryItemDatas2all.get(groupPosition).setPrice(inventoryItemDatas2all.get(groupPosition).getBaseprice() + inventoryItemDatas2all.get(groupPosition).getSkuprice() + inventoryItemDatas2all.get(groupPosition).getClientprice());
                            } else {
                                ArrayList<SkuEntity> colors = horizontalAdapter.getT();
                                int size = inventoryItemDatas2all.size();
                                int size2 = arrayListSelect.size();
                                for (int i = 0; i < size; i++) {
                                    for (int j = 0; j < size2; j++) {
                                        int p = Integer.parseInt(arrayListSelect.get(j));
                                        SkuEntity skuEntity = colors.get(p);
                                        if (skuEntity.isFlag() && inventoryItemDatas2all.get(i).getColorguid().equals(skuEntity.getColorguid())) {// 如果颜色相同
                                            if (inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid()) && inventoryItemDatas2all.get(i).isReturngoods() == inventoryItemDatas2.get(groupPosition).isReturngoods()) {
                                                inventoryItemDatas2all.get(i).setPrice(inventoryItemDatas2all.get(i).getBaseprice() + inventoryItemDatas2all.get(i).getSkuprice() + inventoryItemDatas2all.get(i).getClientprice());
                                            }
                                        }
                                    }
                                }
                            }
                            adapternotify();
                        }
                    }
                }).setTop(true, true, 4, false);//设置上右

                customDialogShowDouble.show();
            }
        }
    }

    private void sourceClickChange(String etRemark, int groupPosition) {
        if (groupPosition != -1) {
            if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
                // Text that is not a valid number gives price 0, and a negative value only shows a
                // dialog. Otherwise the price, scaled by 1000, goes to every matching row of the
                // selected colors, or to the tapped row without color selection.
                double quantity = 0;
                if (etRemark != null && !etRemark.equals("")) {
                    boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(etRemark);
                    if (isrealNumer) {
                        quantity = ToolPhoneEmail.getInstance().number(etRemark);
                    }
                }
                if (quantity < 0) {
                    ToolDialog.dialig(activity, "输入价格不能是负数");
                } else {
                    colors = horizontalAdapter.getT();
                    if (inventoryItemDatas2all != null) {
                        int size = 0;
                        int size2 = 0;
                        int j = 0;
                        int p = 0;
                        SkuEntity skuEntity = null;
                        if (!selectNoColor) {//有颜色选择
                            if (inventoryItemDatas2all != null) {
                                size = inventoryItemDatas2all.size();
                                size2 = arrayListSelect.size();
                                for (int i = 0; i < size; i++) {
                                    for (j = 0; j < size2; j++) {
                                        p = Integer.parseInt(arrayListSelect.get(j));
                                        skuEntity = colors.get(p);
                                        if (skuEntity.isFlag() && inventoryItemDatas2all.get(i).getColorguid().equals(skuEntity.getColorguid())) {//如果颜色相同
                                            if (inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid()) && inventoryItemDatas2all.get(i).isReturngoods() == inventoryItemDatas2.get(groupPosition).isReturngoods()) {
                                                inventoryItemDatas2all.get(i).setPrice((int) Math.round(quantity * 1000));
                                            }
                                        }
                                    }
                                }
                            }
                        } else {//有尺码没颜色
                            inventoryItemDatas2all.get(groupPosition).setPrice((int) Math.round(quantity * 1000));
                        }
                        adapternotify();
                    }
                }
            }
        }
    }

    @Override
    public void onClickStockChange(final int groupPosition, TextView tv_invent) {
        if (addGoodsItemAdapter != null && groupPosition < addGoodsItemAdapter.getCount()) {
            ArrayList<InventoryItemData> inventoryItemDatas = addGoodsItemAdapter.getT();
            InventoryItemData inventoryItemData = inventoryItemDatas.get(groupPosition);
            // The toast shows origin/surplus for 5000 ms. Surplus is unfinished + cash quantity −
            // current quantity. Example: 10 + 2 − 5 shows origin/7.
            long origin = inventoryItemData.getOriginstore();
            long quantity = inventoryItemData.getQuantity();
            long quantitycash = inventoryItemData.getQuantitycash();
            long unfinishquantity = inventoryItemData.getUnfinishquantity();
            long surplus = (unfinishquantity + quantitycash) - quantity;
            String str = origin + "/" + surplus;
            MyToast.makeTextAnim(activity, str, 5000, R.style.anim_view).show();
        }
    }

    @Override
    public void onClickPicChange(int groupPosition) {
        if (horizontalAdapter != null && groupPosition < horizontalAdapter.getCount()) {
            // Shows the picture of the tapped color with the same fallbacks as showPic, without
            // changing the selection.
            colors = horizontalAdapter.getT();
            String picurl = colors.get(groupPosition).getPicurl();
            if (picurl == null || picurl.trim().equals("")) {
                if (inventoryDateDetail.getPicurl() == null || inventoryDateDetail.getPicurl().trim().equals("")) {
                    GlideManager.getInstance().setNormalImage(R.drawable.img_default, ivOval);
                } else {
                    GlideManager.getInstance().setNormalImageCircle(inventoryDateDetail.getPicurl() + "?width=200", ivOval);
                }
            } else {
                GlideManager.getInstance().setNormalImageCircle(picurl + "?width=200", ivOval);
            }
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    private void saveback2() {
        // An order without a client takes the default customer, with balance, level, rebate and
        // name. No warning is shown for the default customer or for the retail pay type. Otherwise
        // confirming the warning list saves and checking it opens the purchase history.
        String clientguid = inventoryDate.getClientguid();
        String payType = ToolString.getInstance().getPayType();
        Customer defaultCustomer = ToolString.getInstance().getDefaultCustomer();
        if (ToolString.getInstance().isEmpty(clientguid)) {
            if (defaultCustomer != null) {
                clientguid = defaultCustomer.getGuid();
                inventoryDate.setHisbalance(defaultCustomer.getBalance());
                inventoryDate.setLguid(defaultCustomer.getLguid());
                inventoryDate.setClientrebate(defaultCustomer.getRebate());
                inventoryDate.setClientguid(clientguid);
                inventoryDate.setClientname(defaultCustomer.getName());
            }
        }
        boolean ispay = false;
        if (defaultCustomer != null && (defaultCustomer.getGuid() != null) && clientguid != null && clientguid.equals(defaultCustomer.getGuid())) {
            ispay = true;
        }
        if (!ispay) {
            if (payType.equals("零售")) {
                ispay = true;
            }
        }
        if (!ispay) {
            ArrayList<String> warnings = new ArrayList<>(stringlist);
            warnings.addAll(stringDatelist);
            DialogShowList mDialogShow = new DialogShowList(activity);
            mDialogShow.setCanceledOnTouchOutside(false);
            mDialogShow.setTitleText("超退货预警", "确定", "检查");
            mDialogShow.setCancerClickListener(new DialogShowList.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowList customDialog) {
                    customDialog.dismiss();
                    String clientguid = inventoryDate.getClientguid();
                    if (clientguid != null && !clientguid.equals("")) {
                        DetailHistoryActivity.start(activity, type, clientguid);
                    } else {
                        ToolDialog.dialogShow(activity, "拿货记录需要选择具体客户");
                    }
                }
            }).setConfirmClickListener(new DialogShowList.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowList customDialog) {
                    customDialog.dismiss();
                    saveback(detailsInventoryItemDataback);
                }
            }).setArrayList(warnings).setshow(false);
            mDialogShow.show();
        } else {
            saveback(detailsInventoryItemDataback);
        }
    }


    private void saveback(ArrayList<InventoryItemData> detailsInventoryItemData) {
        // The saved rows, the history flag, the stock response and the level guid go onto the
        // detail before the position lookup and the tagging.
        inventoryDateDetail.setColorsizes(detailsInventoryItemData);
        inventoryDateDetail.setIshistoryprice(ishistoryprice);
        inventoryDateDetail.setProStoreInfoV(proStoreInfoV);
        position = getPosition(type);
        inventoryDateDetail.setLguid(this.currentlguid);
        String specialinfo = inventoryDateDetail.getSpecialinfo();
        size = detailsInventoryItemData.size();
        recedenum = 0;
        boolean iskong = inventoryDateDetail.isIskong();
        String payType = ToolString.getInstance().getPayType();
        int addnum = 0;
        // Rows with a negative quantity count as returns, and all others as additions.
        for (int i = 0; i < size; i++) {
            if (detailsInventoryItemData.get(i).getQuantity() < 0) {
                recedenum++;
            } else {
                addnum++;
            }
        }
        boolean isbu = false;
        // The tagging rules apply only when the setting returns 1. Otherwise the rows are saved
        // without a tag check.
        if (ToolString.getInstance().getBu() == 1) {
            isbu = true;
        }
        if (!isbu) {
            saveback();
        } else {
            boolean isspcal = false;
            if (specialinfo == null || specialinfo.trim().equals("") || specialinfo.trim().equals("空")) {
                isspcal = true;
            }
            // New customer with no tag and with returns: a dialog asks first. Both buttons save,
            // but only confirm tags the detail "退", and only when every row is a return.
            if (!ishistory) {
                if (iskong || !isspcal) {
                    saveback();
                } else {
                    if (recedenum != 0) {
                        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                        mDialogShow.setCanceledOnTouchOutside(true);
                        mDialogShow.setTitleText("该用户未拿过货确定退货？", "确定", "取消");
                        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowCancle customDialog) {
                                customDialog.dismiss();
                                saveback();
                            }
                        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowCancle customDialog) {
                                customDialog.dismiss();
                                inventoryDateDetail.setSpecialinfo(recedenum == size ? "退" : null);
                                saveback();
                            }
                        }).setshow(false);
                        mDialogShow.show();
                    } else {
                        saveback();
                    }
                }
            } else {
                // Repeat customer: retail, an edit level guid, an existing tag or iskong save as
                // they are. Otherwise the detail is tagged "退" when every row is a return, "补"
                // when none is, and no tag when mixed.
                if (payType.equals("零售")) {
                    saveback();
                } else {
                    String editlguid = inventoryDate.getEditlguid();
                    if (!ToolString.getInstance().isEmpty(editlguid)) {
                        saveback();
                    } else {
                        if (iskong || !isspcal) {
                            saveback();
                        } else {
                            inventoryDateDetail.setSpecialinfo(recedenum == size ? "退" : addnum == size ? "补" : null);
                            saveback();
                        }
                    }
                }
            }
        }
    }

    private void saveback() {
        // The old entry is removed first so the product appears once. The detail goes to the
        // front, except the custom product, which goes to the end.
        if (position == -1) {
            if (inventoryDate.getDetails() == null) {
                ArrayList<InventoryDateDetail> details = new ArrayList<>();
                details.add(inventoryDateDetail);
                inventoryDate.setDetails(details);
            } else {
                if (inventoryDateDetail != null && inventoryDateDetail.getPguid() != null && goodDefaultSave != null && goodDefaultSave.getPguid() != null && inventoryDateDetail.getPguid().equals(goodDefaultSave.getPguid())) {
                    inventoryDate.getDetails().add(inventoryDateDetail);
                } else {
                    inventoryDate.getDetails().add(0, inventoryDateDetail);
                }
            }
        } else {
            inventoryDate.getDetails().remove(position);
            if (inventoryDateDetail != null && inventoryDateDetail.getPguid() != null && goodDefaultSave != null && goodDefaultSave.getPguid() != null && inventoryDateDetail.getPguid().equals(goodDefaultSave.getPguid())) {
                inventoryDate.getDetails().add(inventoryDateDetail);
            } else {
                inventoryDate.getDetails().add(0, inventoryDateDetail);
            }
        }
        // The updated order is handed back through the same file key that initView read and
        // cleared. RESULT_OK tells the caller to reload it.
        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }


    /**
     * 播放加减提示音
     */

    private void plus() {
        // The players are recreated if they were released, and they play only when the sound
        // setting is on.
        if (isplay) {
            if (mediaPlayerplus == null) {
                mediaPlayerplus = MediaPlayer.create(activity, R.raw.plus);
            }
            mediaPlayerplus.start();
        }
    }

    private void recede() {
        if (isplay) {
            if (mediaPlayerRecede == null) {
                mediaPlayerRecede = MediaPlayer.create(activity, R.raw.recede);
            }
            mediaPlayerRecede.start();
        }
    }

    /**
     * 描述：选择上传图片的方式（相册、拍照、多选）
     */

    private void uppic() {
        // Three ways to upload a picture: album pick (144), camera (44) or multi-select of up to 9
        // (244). Each result goes to onActivityResult.
        DialogAddPic mDialogAddPic = new DialogAddPic(activity, true);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic.setTitleText("选择要上传的照片").setChooseAlbumClickListener(new DialogAddPic.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogAddPic customDialog) {
                Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 144);
                customDialog.dismissWithAnimation();
            }
        }).setTakePicClickListener(new DialogAddPic.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogAddPic customDialog) {
                customDialog.dismissWithAnimation();
                // The camera writes to a fixed file on external storage, which case 44 reads. From
                // API 23 a content URI from the package's fileprovider authority, with read grant,
                // replaces the file URI.
                imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename" + ".jpg";
                File temp = new File(imageFilePath);
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri imageFileUri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String authority = activity.getPackageName() + ".fileprovider";
                    imageFileUri = FileProvider.getUriForFile(activity, authority, temp);//通过FileProvider创建一个content类型的Uri，进行封装 所对应的xml必须也要创建
                    openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    imageFileUri = Uri.fromFile(temp);//获取文件file的UR
                }
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);//传递路径
                startActivityForResult(openCameraIntent, 44);
            }
        }).setChooseMoreClickListener(new DialogAddPic.OnCustomDialogClickListener() {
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
                        .start(AddGoodsAllFragment.this, 244);
            }
        }).show();
    }

    /**
     * Path of the last camera target or album pick, set before the camera opens and in case 144,
     * and read when case 44 uploads the picture.
     */
    private String imageFilePath;

}
