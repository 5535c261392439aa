/*
 * Lets the user set quantities and prices for one product, identified by the goods argument,
 * inside an order passed in as JSON through ToolFile under a key built from the inherited phone
 * value plus order. initView reads that order and keeps an untouched clone; doBusiness calls
 * initDate, which loads the product with its colours, sizes and SKU offsets from the local
 * database, fetches stock and history prices for sale orders, and ends in soucreChange, which
 * builds one InventoryItemData row per colour and size and merges quantities already saved for
 * this product. Every button, keypad dialog, label scan and adapter callback edits
 * inventoryItemDatas2all and then runs getdata, allNum and the adapter refresh, in that order.
 * Confirming moves the detail to the front of the order and stores the JSON; backing out stores
 * the clone instead; editing the product goes through another screen and reloads everything.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.Cursor;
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
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.view.activity.AddGoodsReserveOrderActivitiy;
import www.zhouyan.project.view.activity.GoodsAddActivity;
import www.zhouyan.project.view.activity.GoodsPicMaxActivity;
import www.zhouyan.project.view.activity.StockDetailActivity;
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
import www.zhouyan.project.widget.popmenu.KeyViewDialog;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;
import www.zhouyan.project.widget.popmenu.PopMenuGridViewString;
import www.zhouyan.project.widget.popmenu.PopMenuView;

/**
 * Receives colour-strip taps through HorizontalListViewAdapter.OnClickListener and row plus,
 * minus, number, price and picture taps through AddGoodsItemAllAdapter.OnClickListener; both paths
 * end up mutating the same row list held in inventoryItemDatas2all.
 */
public class AddGoodsReseverOrderFragment extends BaseFragmentV4 implements HorizontalListViewAdapter.OnClickListener, AddGoodsItemAllAdapter.OnClickListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_amount2)
    TextView tvAmount2;
    @BindView(R.id.tv_show_stock)
    TextView tv_show_stock;
    @BindView(R.id.tv_editor2)
    TextView tv_editor2;
    @BindView(R.id.ll_size2)
    LinearLayout ll_size2;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.iv_oval)
    ImageView ivOval;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_page)
    TextView tv_page;
    @BindView(R.id.tv_page2)
    TextView tv_page2;
    @BindView(R.id.tv_jian)
    TextView tv_jian;
    @BindView(R.id.ll_show_tgb)
    LinearLayout ll_show_tgb;
    @BindView(R.id.ll_show_tgb2)
    LinearLayout ll_show_tgb2;
    @BindView(R.id.tv_sizecolorname)
    TextView tv_sizecolorname;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.explv_in)
    ListViewInScrollView explvIn;
    @BindView(R.id.gv_pro)
    GridViewInListView listView;
    @BindView(R.id.tv_num_amout)
    TextView tvNumAmout;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_pro_num)
    TextView tv_pro_num;
    @BindView(R.id.iv_price)
    ImageView iv_price;
    @BindView(R.id.tv_packagecount)
    TextView tv_packagecount;
    @BindView(R.id.tv_editor)
    TextView tv_editor;
    @BindView(R.id.ll_requst_blue)
    TextView llRequstBlue;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_package)
    LinearLayout ll_package;
    @BindView(R.id.iv_add_num)
    ImageView iv_add_num;
    @BindView(R.id.tgbtn_add_num)
    ToggleButton tgbtn_add_num;
    @BindView(R.id.tv_all)
    TextView tv_all;
    /**
     * Set once the unit mode has been derived from saved rows in soucreChange, so later rebuilds
     * in the same cycle keep the mode the user picked; cleared when returning from the product
     * editor so the mode is derived again from the reloaded rows.
     */
    private boolean isPackege = false;

    /**
     * Stock and price response from ProStoreInfo_v2; confirm attaches it to the detail so a later
     * visit to this product can reuse it in socktInfo instead of requesting it again.
     */
    private ProStoreInfoV proStoreInfoV = null;
    private HorizontalListViewAdapter horizontalAdapter;
    private AddGoodsItemAllAdapter addGoodsItemAdapter;
    /**
     * Receives popup menu selections (what 1, 3 and 10) and the reload message (what 2) posted by
     * delayRun.
     */
    private MyHandler mMyHandler;
    /**
     * Multi-colour mode toggled by iv_add_num: while on, several colours can be flagged and every
     * quantity or price edit is applied to each flagged colour.
     */
    boolean isAddNum = false;
    /**
     * Indexes into the colour strip, stored as strings, of the selected colours; in single mode it
     * holds exactly one entry equal to colorSelector. Entries are parsed with Integer.parseInt
     * wherever an edit fans out over colours.
     */
    private ArrayList<String> arrayListSelect = new ArrayList<String>();
    /**
     * 商品guid
     */
    private String type;
    /**
     * 商品价格
     */
    private int price = 0;
    /**
     * 选择第几个颜色
     */
    private int colorSelector = 0;
    /**
     * 订单折扣
     */
    private int rebate = 100;
    /**
     * inventoryDate is the order being edited; inventoryDateSource is a clone taken on entry that
     * back() writes out so cancelling discards edits; inventoryDateEditor is a clone taken by
     * upsource and swapped in after the product editor returns or history pricing is toggled.
     */
    private InventoryDate inventoryDate, inventoryDateEditor, inventoryDateSource;
    /**
     * Special marker of this product line chosen from the 特/促 menu; the value 空 is normalised to
     * an empty string before display or storage.
     */
    private String specialinfo = "";
    /**
     * Product built by initDate from the local Goodsinfo row plus a colour-by-size Sku matrix;
     * price() writes stock, sale quantity and history prices into that matrix before soucreChange
     * reads it.
     */
    private ProInfo goodsinfo;
    /**
     * Index of this product in the order's details after the last lookup, or -1 when the order
     * does not hold it yet.
     */
    private int position = -1;
    /**
     * Detail being built for this product: soucreChange fills it, allNum keeps its quantity and
     * amount totals, and confirm inserts it into the order.
     */
    private InventoryDateDetail inventoryDateDetail;
    /**
     * Rows rebuilt by soucreChange, one per colour and size, before they are attached to
     * inventoryDateDetail.
     */
    private ArrayList<InventoryItemData> colorSizes;
    /**
     * Items of the top-right grid menu; the chosen GvDate id comes back to MyHandler as the obj of
     * message 1.
     */
    private ArrayList<GvDate> mlist;
    /**
     * Special markers shown by PopMenuGridViewString, built once; the chosen string returns as the
     * obj of message 3.
     */
    private ArrayList<String> mlist2;
    /**
     * Unit choices for tv_jian, in the order piece unit, package unit, both; the popup reports the
     * chosen index as arg1 of message 10.
     */
    private ArrayList<String> mlist3;
    /**
     * Whether per-SKU prices written by price() replace the computed prices in soucreChange;
     * seeded in doBusiness, toggled by iv_price and switched off by a rebate entry.
     */
    private boolean ishistoryprice = true;
    private ArrayList<InventoryDateDetail> details;
    /**
     * One of 尺码级, 颜色级 or 货号级, chosen in initDate from the product's size and colour lists; it
     * decides whether the colour strip is shown and whether the quantity keypad opens by itself.
     */
    private String configValue = "尺码级";
    /**
     * True for 颜色级 and 货号级 products: the colour strip is hidden, getdata hands back the full row
     * list and row taps index that list directly.
     */
    private boolean selectNoColor = false;
    /**
     * inventoryItemDatas2 is the slice currently shown in the list (the current colour's rows, or
     * all rows); inventoryItemDatas2all holds every colour and size row of the product.
     */
    private ArrayList<InventoryItemData> inventoryItemDatas2;
    private ArrayList<InventoryItemData> inventoryItemDatas2all;
    /**
     * Permission read in initView that gates the edit-product menu entry.
     */
    private boolean product_edit;
    /**
     * Order type copied from the passed order: 6 uses sale prices, client levels and stock
     * lookups; other values, 7 among them, use purchase prices.
     */
    private int ordertype = 6;
    private MediaPlayer mediaPlayerFaile;
    /**
     * Set to 1 when returning from the product editor so the next soucreChange restarts the colour
     * selection at the first colour; soucreChange clears it again.
     */
    private int onac = 0;
    /**
     * Created on the first menu tap with the items of that moment and reused afterwards.
     */
    PopMenuGridView ppMenuView = null;

    /**
     * The caller must attach arguments with a goods key before the fragment is shown, because
     * initView calls getArguments() without a null check.
     */
    public static AddGoodsReseverOrderFragment newInstance() {
        AddGoodsReseverOrderFragment fragment = new AddGoodsReseverOrderFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_editor_addgoods;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "选择商品数量");
        tvSave.setVisibility(View.GONE);
        tv_right_btn2.setVisibility(View.VISIBLE);
        // Created before anything can post to it; popup menus and delayRun deliver their messages
        // here.
        mMyHandler = new MyHandler();
        mHandler = null;
        // Global unit names from settings, defaulting below to 件 for pieces and 手 for packages;
        // initDate replaces them with the product's own units when it has them.
        packageUnit = ToolString.getInstance().getPackageUnit();
        productUnit = ToolString.getInstance().getProductUnit();

        if (productUnit == null) {
            productUnit = "件";
        }
        if (packageUnit == null) {
            packageUnit = "手";
        }
        tv_page2.setText(productUnit);
        tv_show_stock.setText("未发");
        // The saved default product; when none is stored a GoodDefaultSave with the all-zero GUID
        // string is used, so the later getPguid().equals(type) checks always have a non-null value
        // to call.
        goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
        if (goodDefaultSave == null) {
            goodDefaultSave = new GoodDefaultSave();
            goodDefaultSave.setPguid("00000000-0000-0000-0000-000000000000");
        }
        product_edit = permisstionsUtils.getPermissions("product_edit");
        // GUID of the product to edit; when it is null initDate and doBusiness load nothing.
        type = getArguments().getString("goods", null);
        // If the stored text does not parse to an order, inventoryDate stays null and none of the
        // adapters below are created.
        inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
        if (inventoryDate != null) {
            // Clears the stored order so it is consumed once; back() and the confirm button write
            // it again before the screen finishes.
            ToolFile.putString(phone + "order", "");
            // Untouched copy that back() serialises so cancelling restores the order as it was on
            // entry; soucreChange also copies renamed product info into it.
            inventoryDateSource = BeanCloneUtil.getInstance().cloneTo(inventoryDate);
            // A client rebate of 0 counts as no rebate and is written back as 100 percent; for the
            // default product only the local rebate is forced to 100 while the order keeps its own
            // value.
            rebate = inventoryDate.getClientrebate();
            if (rebate == 0) {
                rebate = 100;
                inventoryDate.setClientrebate(rebate);
            } else {
                if (goodDefaultSave.getPguid().equals(type)) {
                    rebate = 100;
                }
            }
            // Only sale orders (type 6) show ll_show_tgb2; both price labels read 销售价 for sale
            // orders and 进价 for any other type.
            ordertype = inventoryDate.getOrdertype();
            if (ordertype == 6) {
                ll_show_tgb2.setVisibility(View.VISIBLE);
            }
            tv_editor.setText(ordertype == 6 ? "销售价" : "进价");
            tv_editor2.setText(ordertype == 6 ? "销售价" : "进价");
            // product_costprice is inherited; without it, purchase orders (type 7) hide tv_editor
            // and tvAmount and show their alternates instead.
            if (!product_costprice) {
                if (ordertype == 7) {
                    tv_editor.setVisibility(View.GONE);
                    tv_editor2.setVisibility(View.VISIBLE);
                    tvAmount.setVisibility(View.GONE);
                    tvAmount2.setVisibility(View.VISIBLE);
                }
            }
            // Empty adapters are attached here and filled later by soucreChange; initDate and
            // every edit method use them without null checks, so they must exist before doBusiness
            // runs.
            ArrayList<SkuEntity> colors = new ArrayList<>();
            horizontalAdapter = new HorizontalListViewAdapter(colors, activity, this);
            listView.setAdapter(horizontalAdapter);
            ArrayList<InventoryItemData> inventoryItemDatas = new ArrayList<InventoryItemData>();
            addGoodsItemAdapter = new AddGoodsItemAllAdapter(activity, inventoryItemDatas, this);
            addGoodsItemAdapter.setProduct_costprice(product_costprice);
            addGoodsItemAdapter.setSource(ordertype, null);
            explvIn.setAdapter(addGoodsItemAdapter);
            details = inventoryDate.getDetails();
            // Plus and minus sounds play only when the printAddRecede setting returns 1.
            isplay = ToolString.getInstance().printAddRecede() == 1;
            // Shows how many product lines the order already holds.
            if (details == null) {
                tv_pro_num.setText("0");
            } else {
                tv_pro_num.setText(details.size() + "");
            }
        }
        // Players are created up front; plus() and recede() recreate them if destory has cleared
        // the fields.
        mediaPlayerRecede = MediaPlayer.create(activity, R.raw.recede);
        mediaPlayerplus = MediaPlayer.create(activity, R.raw.plus);
        // Reads the device brand property; the hardware scanner service and its broadcast receiver
        // are set up only when it equals the literal below, and onDestroy only undoes what was
        // created.
        String string = SystemProperties.get("ro.product.brand");
        SystemProperties.get("ro.product.model");
        if (string.equals("SUNMI")) {
            bindScannerService();
            registerReceiver();
        }
    }

    // 引用扫描头服务接口对象
    private IScanInterface scanInterface;

    /**
     * Kept so onDestroy can unbind; isConn and scanInterface track the live binding, while the
     * scanned codes themselves arrive through the broadcast receiver.
     */
    private ServiceConnection conn;
    private boolean isConn = false;

    /**
     * Binds with BIND_AUTO_CREATE; the connection callbacks arrive later on the main thread and
     * only record or drop the interface, so nothing here waits for the binding.
     */
    public void bindScannerService() {
        //绑定服务，接口 IscanInterface
        // 连接service返回IScanInterface对象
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
                // The interface is dropped on disconnect so nothing keeps a reference to a dead
                // binder.
                isConn = false;
                scanInterface = null;
            }
        };

        //绑定服务
        Intent intent = new Intent();
        // setPackage makes the intent explicit, which bindService requires on current Android
        // versions.
        intent.setPackage("com.sunmi.scanner");
        intent.setAction("com.sunmi.scanner.IScanInterface");
        getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private BroadcastReceiver receiver;

    /**
     * Registers through the host activity for ACTION_DATA_CODE_RECEIVED; onDestroy unregisters the
     * same receiver object.
     */
    private void registerReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The scanned text travels in the data extra, the same key named by DATA below.
                String code = intent.getStringExtra("data");
                intent.getStringExtra("source_byte");
                // A code is handled only when the receiving context is the reserve-order activity
                // and the text is non-empty.
                if (context instanceof AddGoodsReserveOrderActivitiy) {
                    if (code != null && !code.isEmpty()) {
                        Log.e("-------", intent.toString());
                        Log.e("-------code", code);
                        // received code data and event ..
                        saomiaocode(code);
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DATA_CODE_RECEIVED);
        ((AddGoodsReserveOrderActivitiy)getActivity()).registerReceiver(receiver, filter);
    }

    /**
     * Undoes the scanner setup from initView; both fields stay null on devices where it was
     * skipped, so the checks prevent unregistering or unbinding something never registered.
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
    }

    /**
     * Broadcast action that carries each scanned code; DATA and SOURCE name the extras it holds.
     */
    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private static final String DATA = "data"; //扫码获取数据，String格式。
    private static final String SOURCE = "source_byte";// 扫码原始数据

    /**
     * Scans are acted on only when the scan-mode setting, trimmed, equals 标签码; any other mode
     * ignores the code.
     */
    private void saomiaocode(String etcode) {
        String saomiao = ToolString.getInstance().valueSaomiao();
        if (saomiao.trim().equals("标签码")) {
            barcodeAll(etcode);
        }
    }

    /**
     * Sound switch read from settings in initView; destory resets it to false.
     */
    boolean isplay = false;
    MediaPlayer mediaPlayerRecede = null;
    MediaPlayer mediaPlayerplus = null;

    /**
     * Plays the plus sound when sounds are on, first recreating the player if destory set it to
     * null.
     */
    private void plus() {
        if (isplay) {
            if (mediaPlayerplus == null) {
                mediaPlayerplus = MediaPlayer.create(activity, R.raw.plus);
            }
            mediaPlayerplus.start();
        }
    }

    /**
     * Same as plus() for the minus sound.
     */
    private void recede() {
        if (isplay) {
            if (mediaPlayerRecede == null) {
                mediaPlayerRecede = MediaPlayer.create(activity, R.raw.recede);
            }
            mediaPlayerRecede.start();
        }
    }

    /**
     * 获取扫描到的标签码的商品
     *
     * @param etcode
     */
    private void barcodeAll(final String etcode) {
        // One fixed literal is ignored without any request. Any other code is looked up on the
        // server with the order's sguid; a null client or level GUID is sent as the all-zero GUID
        // string. The reply is handled on the callback, not here.
        if (!etcode.equals("http://weixin.qq.com/r/oUQRCT7EXGMjrXpq9xGz")) {
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ScanCodeOrder(etcode,
                    inventoryDate.getClientguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getClientguid(),
                    inventoryDate.getLguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getLguid(),
                    "1", inventoryDate.getSguid(), true).map(new HttpResultFuncAll<GlobalResponse<ScanCodeOrder>>()),
                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ScanCodeOrder>>() {
                        @Override
                        public void onNext(GlobalResponse<ScanCodeOrder> response) {
                            // Code 0 means the lookup ran; null data means the label is unknown,
                            // so only a dialog is shown and no row changes.
                            if (response.code == 0) {
                                scanCodeOrder = response.data;
                                if (scanCodeOrder == null) {
                                    ToolDialog.dialogShow((BaseActivity) getActivity(), "系统中没有该标签码");
                                } else {
                                    // The scanned text is stored on the result so sourceScan can
                                    // match rows that already carry this code.
                                    scanCodeOrder.setCode(etcode);
                                    sourceScan();
                                }
                            } else {
                                // Any non-zero response code plays the failure sound when sounds
                                // are on and shows the server message together with the request
                                // path.
                                if (isplay) {
                                    if (mediaPlayerFaile == null) {
                                        mediaPlayerFaile = MediaPlayer.create(getActivity(), R.raw.fail);
                                    }
                                    mediaPlayerFaile.start();
                                }
                                String mess = api2 + "LBLabel/ScanCodeOrder " + "返回错误信息 ：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow((BaseActivity) getActivity(), response.code, response.message, mess, 79831);
                            }
                        }
                    }, (BaseActivity) getActivity(), false, api2 + "LBLabel/ScanCodeOrder "));
        }
    }

    /**
     * Adds one unit to the rows matched by the last scan. The scanned product must be the one
     * being edited; otherwise only a dialog is shown.
     */
    private void sourceScan() {
        if (type != null && scanCodeOrder.getPguid().equals(type)) {
            int num = 1;
            ArrayList<SkuEntity> colors = null;
            // Rows are only touched when a visible slice exists; colors is captured here for the
            // per-colour totals refreshed at the end.
            if (inventoryItemDatas2 != null && inventoryItemDatas2.size() != 0) {
                colors = horizontalAdapter.getT();

                if (inventoryItemDatas2all != null) {
                    int size = inventoryItemDatas2all.size();
                    for (int i = 0; i < size; i++) {
                        // A row whose stored code equals the scanned code gets one more piece for
                        // unpackaged products, otherwise one more package; quantity is then
                        // recomputed as groups times package size plus pieces, e.g. 2 groups of 6
                        // plus 1 piece gives 13.
                        if (inventoryItemDatas2all.get(i).getCode() != null && inventoryItemDatas2all.get(i).getCode().equals(scanCodeOrder.getCode())) {
                            if (packagecount == 1) {
                                long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                inventoryItemDatas2all.get(i).setPiececount(quan);
                            } else {
                                int grop = inventoryItemDatas2all.get(i).getGroupcount() + num;
                                inventoryItemDatas2all.get(i).setGroupcount(grop);
                            }
                            inventoryItemDatas2all.get(i).setCode(scanCodeOrder.getCode());
                            inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                        } else {
                            // A row without that code but with the scan's colour and size, and not
                            // marked as return goods, receives the code and the same one-unit
                            // increase, so later scans of the same label match it directly.
                            if (inventoryItemDatas2all.get(i).getColorguid().equals(scanCodeOrder.getColorguid())
                                    && inventoryItemDatas2all.get(i).getSizeguid().equals(scanCodeOrder.getSizeguid()) && !inventoryItemDatas2all.get(i).isReturngoods()) {
                                inventoryItemDatas2all.get(i).setCode(scanCodeOrder.getCode());
                                if (packagecount == 1) {
                                    long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                    inventoryItemDatas2all.get(i).setPiececount(quan);
                                } else {
                                    int grop = inventoryItemDatas2all.get(i).getGroupcount() + num;
                                    inventoryItemDatas2all.get(i).setGroupcount(grop);
                                }
                                inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                            }
                        }
                    }
                }
            }
            // Refresh sequence shared by every edit: rebuild the visible slice, recompute totals,
            // redraw the list, then refresh per-colour totals on the strip when colours are shown.
            inventoryItemDatas2 = getdata();
            allNum();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            if (!selectNoColor) {
                ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
                update(colors2);
            }
        } else {
            ToolDialog.dialogShow((BaseActivity) getActivity(), "商品中没有该标签码");
        }
    }

    /**
     * Package size from before the product editor was opened; soucreChange uses it to turn saved
     * package counts into pieces when the edited product no longer has packaging.
     */
    int packagecountUp = 1;

    /**
     * Runs after initView. For sale orders it first decides whether history prices apply: the
     * global printPrice setting, overridden by the flag saved on this product's existing detail,
     * shown on iv_price before loading starts.
     */
    @Override
    public void doBusiness() {
        if (inventoryDate == null) {
            return;
        }
        if (ordertype == 6) {
            ishistoryprice = ToolString.getInstance().printPrice() == 1;
            //查询是否有特殊获取历史价
            if (type != null) {
                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                if (null != details && details.size() != 0) {
                    int size = details.size();
                    InventoryDateDetail inventoryDateDetail;
                    for (int i = 0; i < size; i++) {
                        inventoryDateDetail = details.get(i);
                        // If the product appears more than once, the last matching detail's flag
                        // wins because the loop does not stop at the first.
                        if (inventoryDateDetail.getPguid().equals(type)) {
                            ishistoryprice = inventoryDateDetail.ishistoryprice();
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
        } else {
            initDate();
        }

    }

    /**
     * Switches the row adapter's unit mode and the labels: -1 and 0 count pieces only, 1 counts
     * packages, 2 shows both package and piece inputs. The adapter's mode is set only when it
     * differs from the requested one.
     */
    private void show(int type) {
        switch (type) {
            // -1 is what getType returns for an empty row list and what initDate uses for
            // unpackaged products.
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
            // Package mode: the main field counts packages and the second label shows the piece
            // unit.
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
            // Both inputs: ll_size2 becomes visible and tv_jian shows the two unit names joined.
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
            default:
                break;
        }
    }

    /**
     * Result of the last label scan, with the scanned code filled in by barcodeAll.
     */
    private ScanCodeOrder scanCodeOrder = null;

    /**
     * Derives the unit mode from saved rows for show(int). Any row with both pieces and packages
     * returns 2 at once; otherwise each row overwrites the result, 1 when it has no pieces and 0
     * when it has pieces, so the last row decides. Example: rows (2 groups, 0 pieces) then (0
     * groups, 3 pieces) give 1 then 0, returning 0; an empty list returns -1.
     */
    private int getType(ArrayList<InventoryItemData> colorSizes2) {
        int size = colorSizes2.size();
        int type = -1;
        for (int m = 0; m < size; m++) {
            if (colorSizes2.get(m).getPiececount() != 0 && colorSizes2.get(m).getGroupcount() != 0) {
                type = 2;
                break;
            } else {
                if (colorSizes2.get(m).getPiececount() == 0) {
                    if (type <= 1) {
                        type = 1;
                    }
                } else {
                    type = 0;
                }
            }
        }
        return type;
    }

    /**
     * Unit names: global defaults set in initView, replaced by the product's own sunit and bunit
     * in initDate.
     */
    private String productUnit;
    private String packageUnit;
    /**
     * Default-price strategy read from settings in price(): 输入值, 最小 or 最大 decide how history
     * prices are written into the SKUs.
     */
    private String pricedeafault;


    /**
     * Loads the product for the goods GUID from the local database and builds goodsinfo with its
     * colour-by-size Sku matrix, then hands off to socktInfo for sale orders or straight to
     * soucreChange. It runs from doBusiness and again through message 2 after the product editor
     * returns; any exception goes to ToolSql.down.
     */
    private void initDate() {
        // A fresh detail on every load, so fields from an earlier load never carry into
        // soucreChange.
        inventoryDateDetail = new InventoryDateDetail();
        try {
            DaoSession2 daoSession2 = instance.getDaoSession2();
            if (null != type) {
                // Only the first Goodsinfo row for the GUID is used; an empty result closes the
                // screen with result code 2.
                List<Goodsinfo> goodsinfos = daoSession2.getGoodsinfoDao().queryBuilder().where(
                        GoodsinfoDao.Properties.guid.eq(type)).distinct().list();
                if (goodsinfos.size() != 0) {
                    Goodsinfo goodsinfoSouce = goodsinfos.get(0);
                    goodsinfo = new ProInfo();
                    // packagecount is the package size used in every quantity calculation:
                    // quantity = groups * packagecount + pieces.
                    packagecount = goodsinfoSouce.getPackagecount();
                    goodsinfo.setPackagecount(packagecount);
                    goodsinfo.setPicurl(goodsinfoSouce.getPicurl());
                    goodsinfo.setName(goodsinfoSouce.getName());
                    goodsinfo.setGuid(type);
                    goodsinfo.setItemnum(goodsinfoSouce.getItemnum());
                    goodsinfo.setItemno(goodsinfoSouce.getItemno());
                    goodsinfo.setCprice(goodsinfoSouce.getCprice());
                    goodsinfo.setTprice(goodsinfoSouce.getTprice());
                    goodsinfo.setClientprice(0);
                    goodsinfo.setPackagecount(goodsinfoSouce.getPackagecount());
                    goodsinfo.setSunit(goodsinfoSouce.getSunit());
                    goodsinfo.setBunit(goodsinfoSouce.getBunit());
                    packageUnit = goodsinfo.getBunit();
                    productUnit = goodsinfo.getSunit();
                    // Product units missing on the row fall back to the global settings, then to 件
                    // and 手.
                    if (productUnit == null) {
                        productUnit = ToolString.getInstance().getProductUnit() == null ? "件" : ToolString.getInstance().getProductUnit();
                    }
                    if (packageUnit == null) {
                        packageUnit = ToolString.getInstance().getPackageUnit() == null ? "手" : ToolString.getInstance().getPackageUnit();
                    }
                    addGoodsItemAdapter.set(productUnit, packageUnit);
                    tv_page.setText(packageUnit);
                    tv_page2.setText(productUnit);
                    // Packaged products show the package row and start in package mode (show(1));
                    // unpackaged ones hide it and count pieces (show(-1)). soucreChange may later
                    // change the mode from saved rows.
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
                    String clevel;
                    int clientprice = 0;
                    int rate = 100;
                    // Sale orders read client-level prices from clevel, other orders from slevel;
                    // both hold JSON lists of CustomerPrice.
                    if (ordertype == 6) {
                        clevel = goodsinfoSouce.getClevel();
                    } else {
                        clevel = goodsinfoSouce.getSlevel();
                    }
                    //设置客户等级价格
                    if (clevel != null && !clevel.equals("[]") && !clevel.equals("")) {
                        ArrayList<CustomerPrice> customerPriceArrayList = ToolGson.getInstance().jsonToList(clevel, CustomerPrice.class);

                        for (CustomerPrice customerPrice : customerPriceArrayList) {
                            // The first entry whose GUID equals the order's lguid supplies the
                            // extra level price and the percentage rate applied in soucreChange.
                            if (customerPrice.getGuid().equals(inventoryDate.getLguid())) {
                                clientprice = customerPrice.getTprice();
                                goodsinfo.setClientprice(clientprice);
                                rate = customerPrice.getRate();
                                goodsinfo.setRate(rate);
                                break;
                            }
                        }
                    }

                    // Per-SKU price offsets (tprice, cprice) for every colour and size of the
                    // product.
                    Cursor cursor = instance.getDb2().rawQuery("select ProSKUs.colorguid,ProSKUs.sizeguid,ProSKUs.cprice,ProSKUs.tprice from ProSKUs where ProSKUs.pguid = ?",
                            new String[]{type});
                    ArrayList<Sku> skuList = new ArrayList<>();
                    if (null != cursor) {
                        // For an empty result moveToFirst leaves the cursor after the last row, so
                        // the loop body never runs.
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
                    // Colours and sizes are sorted by the dictionary's orderno through a left
                    // outer join, so entries without a dictionary row still appear.
                    cursor = instance.getDb2().rawQuery("select ProColors.dguid,ProColors.name,ProColors.picurl from ProColors left outer join ProDicts  on ProColors.dguid = ProDicts.guid where ProColors.pguid = ?"
                            + " order by ProDicts.orderno", new String[]{type});
                    ArrayList<ProColors> proColorses = new ArrayList<>();
                    if (null != cursor) {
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
                    cursor = instance.getDb2().rawQuery("select ProSizes.dguid,ProSizes.name from ProSizes left outer join ProDicts  on ProSizes.dguid = ProDicts.guid where ProSizes.pguid = ?"
                            + " order by ProDicts.orderno", new String[]{type});
                    ArrayList<ProSizes> proSizes = new ArrayList<>();
                    if (null != cursor) {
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
                    ArrayList<SkuEntity> colors = new ArrayList<>();

                    // The level is chosen by comparison: a single size whose GUID equals the
                    // all-zero GUID string gives 颜色级, or 货号级 when the single colour matches it as
                    // well; everything else is 尺码级.
                    int colorNum = proColorses.size();
                    int sizeNum = proSizes.size();

                    if (sizeNum == 1 && proSizes.get(0).getDguid().equals("00000000-0000-0000-0000-000000000000")) {
                        if (colorNum == 1 && proColorses.get(0).getDguid().equals("00000000-0000-0000-0000-000000000000")) {
                            configValue = "货号级";
                        } else {
                            configValue = "颜色级";
                        }
                    } else {
                        configValue = "尺码级";
                    }
                    // 颜色级 and 货号级 hide the colour strip and set selectNoColor; 货号级 also hides the
                    // size/colour label, while 颜色级 relabels it 颜色.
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
                    } else {
                        selectNoColor = false;
                        tv_sizecolorname.setText("尺码");
                        tv_sizecolorname.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.VISIBLE);
                        ll_show_tgb.setVisibility(View.VISIBLE);
                    }
                    addGoodsItemAdapter.setConfigValue(configValue);
                    // Builds the matrix: one SkuEntity per colour, each with one Sku per size, so
                    // 3 colours and 4 sizes give 12 Sku entries and later 12 rows. Each Sku copies
                    // tprice and cprice from the matching ProSKUs row and keeps its constructor
                    // values when no row matches.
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


                    // Attaches the matrix; price() and soucreChange read the colours from
                    // goodsinfo.
                    if (goodsinfo != null) {
                        goodsinfo.setColors(colors);
                    } else {
                        goodsinfo = new ProInfo();
                        goodsinfo.setPicurl(goodsinfoSouce.getPicurl());
                        goodsinfo.setName(goodsinfoSouce.getName());
                        goodsinfo.setGuid(type);
                        goodsinfo.setItemnum(goodsinfoSouce.getItemnum());
                        goodsinfo.setItemno(goodsinfoSouce.getItemno());
                        goodsinfo.setCprice(goodsinfoSouce.getCprice());
                        goodsinfo.setTprice(goodsinfoSouce.getTprice());
                        goodsinfo.setClientprice(0);
                        goodsinfo.setPackagecount(packagecount);
                        goodsinfo.setColors(colors);
                        goodsinfo.setClientprice(clientprice);
                        goodsinfo.setRate(rate);
                    }
                    // Sale orders need stock and history prices first; that path ends in
                    // soucreChange(0) as well.
                    if (ordertype == 6) {
                        socktInfo();
                    } else {
                        soucreChange(0);
                    }

                } else {
                    // Result code 2 tells the caller the product could not be found locally.
                    Intent intent = new Intent();
                    activity.setResult(2, intent);
                    activity.finish();
                }
            }
        } catch (Exception e) {
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
        }
    }


    /**
     * Reuses the stock data saved on this product's existing detail when present; otherwise, or
     * when the product is not yet in the order, it calls network().
     */
    private void socktInfo() {
        int pos = getPosition(type);
        if (pos != -1) {
            ProStoreInfoV proStoreInfoV = inventoryDate.getDetails().get(pos).getProStoreInfoV();
            if (proStoreInfoV != null) {
                price(proStoreInfoV);
            } else {
                network();
            }
        } else {
            network();
        }
    }

    /**
     * Requests stock and price data for this product with the order's sguid, client GUID and order
     * type; a successful result is kept in proStoreInfoV, so confirm can save it with the detail,
     * and passed to price().
     */
    private void network() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProStoreInfo_v2(
                type,
                inventoryDate.getSguid(),
                inventoryDate.getClientguid(), inventoryDate.getOrdertype() + "").map(new HttpResultFuncAll<GlobalResponse<ProStoreInfoV>>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ProStoreInfoV>>() {
                    @Override
                    public void onNext(GlobalResponse<ProStoreInfoV> response) {
                        if (response.code == 0) {
                            proStoreInfoV = response.data;
                            price(proStoreInfoV);
                        } else {
                            String mess = api2 + "Product/ProStoreInfo_v2 " + "返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            soucreChange(0);
                        }
                    }
                }, activity, true, api2 + "Product/ProStoreInfo_v2"));
    }

    /**
     * Writes stock data into the Sku matrix and applies the default-price strategy, then builds
     * rows with soucreChange(0). For purchase orders or a null response only that last call
     * happens.
     */
    private void price(ProStoreInfoV proStoreInfoV) {
        int quantity = 0;
        if (proStoreInfoV != null && ordertype == 6) {
            pricedeafault = ToolString.getInstance().pricedeafault();
            ArrayList<ProStoreInfo> proStoreInfos = proStoreInfoV.getStores();
            ArrayList<ProStoreInfoV.Price> prices = proStoreInfoV.getPrices();
            // Each price entry with a non-zero price sets the sale quantity of the SKU with the
            // same colour GUID and size GUID.
            if (prices != null && prices.size() != 0) {
                ArrayList<SkuEntity> colors = goodsinfo.getColors();
                for (ProStoreInfoV.Price proStoreInfo : prices) {
                    quantity += proStoreInfo.getQuantity();
                    for (SkuEntity skuEntity : colors) {
                        ArrayList<Sku> sizes = skuEntity.getSizes();
                        for (Sku sku : sizes) {
                            if (sku.getColorguid().equals(proStoreInfo.getColorguid()) && sku.getSizeguid().equals
                                    (proStoreInfo.getSizeguid())) {
                                if (proStoreInfo.getPrice() != 0)
                                    sku.setSaleQuantity(proStoreInfo.getQuantity());
                            }
                        }
                    }
                }
            }

            // Stock entries set each matching SKU's quantity, which soucreChange copies into the
            // row's originstore.
            if (proStoreInfos != null && proStoreInfos.size() != 0) {
                ArrayList<SkuEntity> colors = goodsinfo.getColors();
                for (ProStoreInfo proStoreInfo : proStoreInfos) {
                    for (SkuEntity skuEntity : colors) {
                        ArrayList<Sku> sizes = skuEntity.getSizes();
                        for (Sku sku : sizes) {
                            if (sku.getColorguid().equals(proStoreInfo.getColorguid()) && sku.getSizeguid().equals
                                    (proStoreInfo.getSizeguid())) {
                                sku.setQuantity(proStoreInfo.getQuantity());
                            }
                        }
                    }
                }
            }

            // 输入值 copies each SKU's own non-zero price from the price entries.
            if (pricedeafault.equals("输入值")) {
                if (prices != null && prices.size() != 0) {
                    ArrayList<SkuEntity> colors = goodsinfo.getColors();
                    for (ProStoreInfoV.Price proStoreInfo : prices) {
                        for (SkuEntity skuEntity : colors) {
                            ArrayList<Sku> sizes = skuEntity.getSizes();
                            for (Sku sku : sizes) {
                                if (sku.getColorguid().equals(proStoreInfo.getColorguid()) && sku.getSizeguid().equals
                                        (proStoreInfo.getSizeguid())) {
                                    if (proStoreInfo.getPrice() != 0)
                                        sku.setPrice(proStoreInfo.getPrice());
                                }
                            }
                        }
                    }
                }
            } else if (pricedeafault.equals("最小")) {
                // 最小 applies the lowest non-zero price to every SKU. Example: prices 0, 50000,
                // 30000 skip the 0, take 50000, then lower it to 30000. If every price is 0
                // nothing is written.
                if (prices != null && prices.size() != 0) {
                    int price = 0;
                    for (ProStoreInfoV.Price proStoreInfo : prices) {
                        if (price == 0 && proStoreInfo.getPrice() != 0) {
                            price = proStoreInfo.getPrice();
                        }
                        if (proStoreInfo.getPrice() != 0) {
                            if (price > proStoreInfo.getPrice() && price != 0) {
                                price = proStoreInfo.getPrice();
                            }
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
            } else if (pricedeafault.equals("最大")) {
                // 最大 applies the highest non-zero price to every SKU the same way: 30000 then
                // 50000 gives 50000.
                if (prices != null && prices.size() != 0) {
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
        soucreChange(0);

    }

    /**
     * Path of the photo being captured or picked, read back in onActivityResult.
     */
    private String imageFilePath;

    /**
     * Snapshots current edits into the order: rows with any pieces or packages become the detail's
     * rows, the detail moves to the front of details, and a clone of the whole order goes to
     * inventoryDateEditor.
     */
    private void upsource() {
        ArrayList<InventoryItemData> detailsInventoryItemData = nozero(inventoryItemDatas2all);
        if (inventoryDateDetail != null) {
            inventoryDateDetail.setColorsizes(detailsInventoryItemData);
            position = getPosition(type);
            // New products are inserted at index 0; existing ones are removed and reinserted at 0,
            // so the product just edited leads the list.
            if (position == -1) {
                if (null == inventoryDate.getDetails()) {
                    ArrayList<InventoryDateDetail> details = new ArrayList<InventoryDateDetail>();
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
        // The clone, not inventoryDate itself, is what onActivityResult and the price toggle swap
        // back in.
        inventoryDateEditor = BeanCloneUtil.getInstance().cloneTo(inventoryDate);
    }

    /**
     * Saves edits into inventoryDateEditor before leaving, so the reload after the product editor
     * keeps entered quantities; the editor answers with request code 1.
     */
    private void upToGoods() {
        upsource();
        StatService.trackCustomEvent(activity, "product_save_6", "true");
        GoodsAddActivity.start(this, type, -1, 1, 1);
    }

    /**
     * Only RESULT_OK results are handled: 1 is the product editor, 44 the camera, 144 the gallery
     * and 244 the multi-image picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity activity = this.activity;
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Reload after a product edit: the unit mode is derived again, the colour
                    // selection restarts, the old package size is remembered for conversion, and
                    // the edited snapshot becomes the order.
                    isPackege = false;
                    onac = 1;
                    packagecountUp = packagecount;
                    inventoryDate = inventoryDateEditor;
                    if (toolSql == null) {
                        toolSql = ToolSql.getInstance();
                    }
                    // Starts a ToolSql sync when none is running; delayRun then polls every 500 ms
                    // until it completes before reloading.
                    if (toolSql.isComplete()) {
                        toolSql.sql(1, activity);
                    }
                    if (mMyHandler != null)
                        mMyHandler.postDelayed(delayRun, 500);
                    break;
                //调用相机后返回
                case 44:
                    // The camera wrote its picture to imageFilePath, which was chosen before the
                    // camera was launched.
                    List<String> pic = new ArrayList<>();
                    pic.add(imageFilePath);
                    savePic(pic);
                    break;
                //调用相册后返回
                case 144:
                    // Gallery results are resolved to a local file path with the helper that
                    // matches the platform level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // 4.4及以上系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                    } else {
                        // 4.4以下系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);
                    }
                    List<String> pic2 = new ArrayList<>();
                    pic2.add(imageFilePath);
                    savePic(pic2);
                    break;
                case 244:
                    // The picker returns its paths in selectItems; a missing or empty list uploads
                    // nothing.
                    List<String> pathList = data.getStringArrayListExtra("selectItems");
                    if (pathList == null) {
                        pathList = new ArrayList<>();
                    }
                    if (pathList.size() != 0) {
                        savePic(pathList);
                    }
                    break;
            }
        }
    }

    /**
     * Uploads the given local images, then registers their URLs with the product. The first
     * uploaded URL becomes the product and detail picture; all URLs form the product's image list.
     */
    private void savePic(List<String> pic) {
        if (pic != null) {
            ToolUpPic.getInstance().savePic(pic, (BaseActivity) getActivity(), new ToolUpPic.PicUpBack() {
                @Override
                public void picBack(ArrayList<PicturePostBack> picturePostBack) {
                    if (tvCenter != null) {
                        // The progress dialog is dismissed 300 ms after the upload callback,
                        // posted through a view so it runs on the UI thread.
                        tvCenter.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((BaseActivity) getActivity()).dismissProgressDialog();

                            }
                        }, 300);
                    }
                    // A null result means the upload failed; nothing is registered.
                    if (picturePostBack == null) {
                        Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // url is a field so the registration callback below can still read it.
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
                                RetrofitManager.getInstance().getApiService(api2).PicUpLoad(picUpLoad).map(new
                                        HttpResultFuncAll<GlobalResponse>()),
                                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                    @Override
                                    public void onNext(GlobalResponse response) {
                                        if (response.code == 0) {
                                            // On success the circular thumbnail is reloaded with a
                                            // width query of 200.
                                            GlideManager.getInstance().setNormalImageCircle(url + "?width=200", ivOval);
                                        } else {
                                            String mess = api2 + "product/picUpLoad " + "返回错误信息 ：" + response.message + "(" + response.code + ")";
                                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                        }
                                    }
                                }, activity, true, api2 + "product/picUpLoad"));
                    }
                }
            });
        }
    }

    /**
     * Sync helper obtained lazily after the product editor returns; delayRun polls its completion.
     */
    private ToolSql toolSql = null;

    /**
     * Releases state when the base class tears the fragment down. Pending handler callbacks are
     * removed first so delayRun cannot reload into cleared fields; then adapters, row lists and
     * order objects are dropped.
     */
    @Override
    public void destory() {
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
            horizontalAdapter = null;
        }
        inventoryDateDetail = null;
        colorSizes = null;
        inventoryItemDatas2 = null;
        inventoryItemDatas2all = null;
        details = null;
        if (addGoodsItemAdapter != null) {
            // The adapter is emptied before the reference is dropped so it no longer holds the
            // rows.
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
        specialinfo = null;
        goodsinfo = null;
        position = -1;
        inventoryDateDetail = null;
        colorSizes = null;
        mlist = null;
        mlist3 = null;
        configValue = null;
        selectNoColor = false;
        product_edit = false;
        goodDefaultSave = null;
        packageUnit = null;
        productUnit = null;
        isConn = false;
        scanCodeOrder = null;
        if (mediaPlayerFaile != null) {
            mediaPlayerFaile.release();
        }
        mediaPlayerFaile = null;
        isplay = false;
        if (mediaPlayerRecede != null) {
            mediaPlayerRecede.release();
        }
        mediaPlayerRecede = null;
        if (mediaPlayerplus != null) {
            mediaPlayerplus.release();
        }
        mediaPlayerplus = null;
        num = null;
        packagecount = 0;
        packagecountUp = 0;
        proStoreInfoV = null;
        imageFilePath = null;
        url = null;
    }

    /**
     * Refresh without per-colour totals, used after the 赠 marker zeroes every price.
     */
    private void adapternotify() {
        inventoryItemDatas2 = getdata();
        allNum();
        addGoodsItemAdapter.updateListView(inventoryItemDatas2);
    }

    /**
     * A back key down saves the original order and closes; only back is consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    back();
                }
                break;
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Cancels: the untouched clone is stored as the order JSON so the caller reads the order as it
     * was on entry, then the activity finishes with result code 1.
     */
    private void back() {
        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDateSource));
        Intent intent = new Intent();
        activity.setResult(1, intent);
        activity.finish();
    }

    /**
     * Returns the details whose own quantity is non-zero or that have any row with non-zero
     * quantity; the input list is left as it is.
     */
    private ArrayList<InventoryDateDetail> clear(ArrayList<InventoryDateDetail> details) {
        ArrayList<InventoryDateDetail> detailArrayList = new ArrayList<>();
        for (InventoryDateDetail inventoryDateDetail : details) {
            boolean size = false;
            for (InventoryItemData aa : inventoryDateDetail.getColorsizes()) {
                if (aa.getQuantity() != 0) {
                    size = true;
                    break;
                }
            }
            if ((inventoryDateDetail.getQuantity() != 0 || size)) {
                detailArrayList.add(inventoryDateDetail);
            }
        }
        return detailArrayList;
    }

    /**
     * Keypad dialog for unit prices; set to null whenever it closes.
     */
    private KeyboardViewDialog customDialogShowDouble = null;

    /**
     * Applies a typed unit price to rows: getId 0 changes every row, 1 changes rows of the
     * selected colour or colours. Prices are stored times 1000, so 12.5 becomes 12500; empty text
     * or text that is not a real number counts as 0.
     */
    private void sourceChangeColorPrice(String etRemark, int getId) {
        double quantity = 0;
        if (etRemark != null && !etRemark.equals("")) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(etRemark);
            if (isrealNumer) {
                quantity = ToolPhoneEmail.getInstance().number(etRemark);
            }
        }
        // A negative price is rejected with a dialog and no row changes.
        if (quantity < 0) {
            ToolDialog.dialig(activity, "输入价格不能是负数");
        } else {
            if (inventoryItemDatas2all != null) {
                int size = inventoryItemDatas2all.size();
                if (!selectNoColor) {
                    ArrayList<SkuEntity> colors = horizontalAdapter.getT();
                    // With one selected colour only its rows change; with several, every flagged
                    // colour listed in arrayListSelect is applied.
                    if (arrayListSelect.size() == 1) {
                        for (int i = 0; i < size; i++) {
                            if (getId == 0) {
                                inventoryItemDatas2all.get(i).setPrice((int) (1000 * quantity));
                            } else {
                                if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid())) {
                                    inventoryItemDatas2all.get(i).setPrice((int) (1000 * quantity));
                                }
                            }
                        }
                    } else {
                        int p;
                        int size2 = arrayListSelect.size();
                        SkuEntity skuEntity;
                        for (int i = 0; i < size; i++) {
                            if (getId == 0) {
                                inventoryItemDatas2all.get(i).setPrice((int) (1000 * quantity));
                            } else {
                                for (int j = 0; j < size2; j++) {
                                    p = Integer.parseInt(arrayListSelect.get(j));
                                    skuEntity = colors.get(p);
                                    if (skuEntity.isFlag()) {
                                        if (inventoryItemDatas2all.get(i).getColorguid().equals(skuEntity.getColorguid())) {
                                            inventoryItemDatas2all.get(i).setPrice((int) (1000 * quantity));

                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Without a colour strip every row is shown, so every row in the adapter's
                    // list gets the price.
                    inventoryItemDatas2all = addGoodsItemAdapter.getT();
                    for (int i = 0; i < size; i++) {
                        inventoryItemDatas2all.get(i).setPrice((int) (1000 * quantity));
                    }
                }
                inventoryItemDatas2 = getdata();
                allNum();
                addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            }
        }
    }

    /**
     * Keypad dialog for whole quantities and the rebate; set to null whenever it closes.
     */
    private KeyboardViewDialog customDialogShowNumber = null;
    /**
     * Which count the whole-quantity dialog writes for packaged products: 1 packages, 2 pieces;
     * read in changeItmenum(int).
     */
    int allpie = 1;


    /**
     * Opens a keypad that sets one count on every row of the selected colours, or on all rows
     * without a colour strip. all is 1 from the package field and 2 from the piece field; in
     * piece-only adapter mode (0) pieces are written whatever was passed.
     */
    private void addnumAll(int all) {
        allpie = all;
        int ispackagecount = 0;
        if (addGoodsItemAdapter != null) {
            ispackagecount = addGoodsItemAdapter.ispackagecount();
        }
        if (ispackagecount == 0) {
            allpie = 2;
        }
        // The prompt names the package unit only for packaged products asked for packages; the
        // field num pre-fills the keypad.
        customDialogShowNumber = new KeyboardViewDialog(activity, num, packagecount != 1 && all == 1 ? "请输入" + packageUnit + "数" : "请输入" + productUnit + "数");
        customDialogShowNumber.setCanceledOnTouchOutside(true);
        customDialogShowNumber.setTitleText(packagecount != 1 && all == 1 ? "请输入" + packageUnit + "数" : "请输入" + productUnit + "数");
        customDialogShowNumber.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog dialog) {
                        dialog.dismiss();
                        String etRemark = dialog.getText();
                        int quantity = 0;
                        if (etRemark != null && !etRemark.equals("")) {
                            // The text is parsed as a whole number; an empty entry sets 0.
                            quantity = Integer.parseInt(etRemark);
                        }
                        changeItmenum(quantity);
                        customDialogShowNumber = null;
                    }
                }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(KeyboardViewDialog dialog) {
                dialog.dismiss();
                customDialogShowNumber = null;
            }
        }).setTop(false, false, 2, false);
        customDialogShowNumber.show();
    }

    /**
     * Toggles multi-colour mode. Turning it off collapses the selection back to colorSelector and
     * clears every other colour's flag.
     */
    @OnClick(R.id.iv_add_num)
    void addNum(View v) {
        isAddNum = !isAddNum;
        if (isAddNum) {
            iv_add_num.setBackgroundResource(R.drawable.btn_on);
        } else {
            iv_add_num.setBackgroundResource(R.drawable.btn_off);
            if (arrayListSelect.size() != 1) {
                arrayListSelect = new ArrayList<>();
                arrayListSelect.add(colorSelector + "");
                // The bounds check skips the reset when the strip has no colour at colorSelector.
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

    private String imageFilePath1 = "";
    /**
     * Last uploaded picture URL, read by the registration callback in savePic.
     */
    private String url = "";

    /**
     * Offers three sources: the gallery (request 144), the camera writing to a fixed file (44) and
     * the multi-image picker (244); each result is handled in onActivityResult.
     */
    private void uppic() {
        DialogAddPic mDialogAddPic = new DialogAddPic(activity, true);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic.setTitleText("选择要上传的照片")
                .setChooseAlbumClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic dialog) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 144);
                        dialog.dismissWithAnimation();
                    }
                }).setTakePicClickListener(new DialogAddPic.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogAddPic dialog) {
                dialog.dismissWithAnimation();
                // 创建File对象用于存储拍摄的照片
                imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename.jpg";
                File temp = new File(imageFilePath);
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri imageFileUri;
                // From API 23 the file is shared through FileProvider with the package name plus
                // .fileprovider as authority and a read grant; older versions pass a plain file
                // URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String authority = activity.getPackageName() + ".fileprovider";
                    imageFileUri = FileProvider.getUriForFile(activity, authority, temp);
                    openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    imageFileUri = Uri.fromFile(temp);
                }
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                startActivityForResult(openCameraIntent, 44);
            }
        }).setChooseMoreClickListener(new DialogAddPic.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogAddPic dialog) {
                dialog.dismissWithAnimation();
                // The picker allows up to 9 items of a single type plus a camera entry, loads
                // thumbnails through GlideLoader, and answers with request code 244.
                ImagePicker
                        .getInstance()
                        .setTitle("选择图片")
                        .showCamera(true)
                        .showImage(true)
                        .showVideo(true)
                        .setMaxCount(9)
                        .setSingleType(true)
                        .setImageLoader(new GlideLoader())
                        .start(AddGoodsReseverOrderFragment.this, 244);
            }
        }).show();
    }

    /**
     * For request code 123 the first denied permission is named in a dialog that points to system
     * settings; when every permission was granted the picture flow starts again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
        }
    }

    /**
     * Picture entry point: storage write, phone state and camera must all be granted before the
     * source dialog opens; otherwise all three are requested together.
     */
    private void pic() {
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bWrite && bPhone && bCamera) {
            uppic();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA});
        }
    }

    /**
     * Dispatches the bound buttons. Rebate and price edits below are refused for the default
     * product and, when the order has an editmobile value, once any quantity of this product has
     * been finished.
     */
    @OnClick({R.id.ll_requst_blue, R.id.iv_oval, R.id.iv_price, R.id.tv_jian, R.id.tv_add,
            R.id.tv_recede, R.id.tv_add2,
            R.id.tv_recede2, R.id.tv_add_num, R.id.tv_add_num2, R.id.ll_back, R.id.tv_amount,
            R.id.tv_right_btn2, R.id.tv_editor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_amount:
                if (!goodDefaultSave.getPguid().equals(type)) {
                    if (inventoryDate.getEditmobile() == null || finishquantity == 0) {
                        // Rebate keypad pre-filled with the current rebate; the entry is clamped
                        // to 1..100, so 150 becomes 100 and 0 becomes 1.
                        customDialogShowNumber = new KeyboardViewDialog(activity, rebate + "", "请输入商品折扣(1-100)");
                        customDialogShowNumber.setCanceledOnTouchOutside(true);
                        customDialogShowNumber.setTitleText("请输入商品折扣(1-100)");
                        customDialogShowNumber.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                                    @Override
                                    public void onClick(KeyboardViewDialog dialog) {
                                        dialog.dismiss();
                                        String etRemark = dialog.getText();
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
                                        // The rebate is stored on the detail so confirm saves it
                                        // and soucreChange restores it on the next load.
                                        inventoryDateDetail.setRebate(rebate);
                                        if (selectNoColor) {
                                            inventoryItemDatas2all = addGoodsItemAdapter.getT();
                                        }
                                        int size = inventoryItemDatas2all.size();
                                        for (int i1 = 0; i1 < size; i1++) {
                                            // Every row is repriced from its own base sum with
                                            // the level rate, as in soucreChange: 105000 at rate
                                            // 100 and 80 percent gives 84000. History pricing is
                                            // switched off because the rebate now defines the
                                            // prices.
                                            InventoryItemData item = inventoryItemDatas2all.get(i1);
                                            double priceAll = (item.getBaseprice() + item.getClientprice() + item.getSkuprice()) * goodsinfo.getRate() / 100.0;
                                            item.setPrice((int) ToolString.getInstance().formatYuan(quantity * priceAll / 100).doubleValue());
                                        }
                                        inventoryItemDatas2 = getdata();
                                        allNum();
                                        addGoodsItemAdapter.updateListView(inventoryItemDatas2);
                                        ishistoryprice = false;
                                        iv_price.setBackgroundResource(R.drawable.btn_off);
                                        customDialogShowNumber = null;
                                    }
                                }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(KeyboardViewDialog dialog) {
                                dialog.dismiss();
                                customDialogShowNumber = null;
                            }
                        }).setTop(false, false, 3, false);
                        customDialogShowNumber.show();
                    }
                }
                break;
            case R.id.iv_oval:
                // Without a product picture the tap starts the picture flow; with one it opens the
                // large-picture screen.
                String url = inventoryDateDetail.getPicurl();
                if (url == null || url.length() == 0) {
                    pic();
                } else {
                    GoodsPicMaxActivity.start(activity, url, inventoryDateDetail.getPguid());
                }
                break;
            case R.id.iv_price:
                // Toggling history prices rebuilds all rows: edits are snapshotted first and the
                // snapshot becomes the order, so soucreChange(1) merges the typed quantities back;
                // passing 1 stops the 货号级 keypad from reopening.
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
            case R.id.ll_requst_blue:
                // Confirm: only rows with pieces or packages are kept; if none remain the user is
                // asked for a quantity and nothing is saved.
                ArrayList<InventoryItemData> detailsInventoryItemData = nozero(inventoryItemDatas2all);
                if (inventoryDateDetail != null && !ToolString.getInstance().isEmpty(inventoryDateDetail.getPguid())) {
                    if (detailsInventoryItemData != null && detailsInventoryItemData.size() != 0) {
                        inventoryDateDetail.setColorsizes(detailsInventoryItemData);
                        // Saving the stock data lets a later visit to this product skip the stock
                        // request.
                        inventoryDateDetail.setProStoreInfoV(proStoreInfoV);
                        position = getPosition(type);
                        if (position == -1) {
                            if (null == inventoryDate.getDetails()) {
                                ArrayList<InventoryDateDetail> details = new ArrayList<>();
                                details.add(inventoryDateDetail);
                                inventoryDate.setDetails(details);
                            } else {
                                // The default product is appended at the end of details; any other
                                // product goes to the front. An existing entry is removed before
                                // it is reinserted.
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
                        // The updated order is stored as JSON for the caller, which receives
                        // RESULT_OK.
                        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                        Intent intent = new Intent();
                        activity.setResult(activity.RESULT_OK, intent);
                        activity.finish();
                    } else {
                        ToolDialog.dialogShow(activity, "请输入数量");
                    }
                }
                break;
            case R.id.ll_back:
                back();
                break;
            // Builds the menu: edit product always, stock detail (26) and special marker (2) only
            // for sale orders. The popup is created once, so it keeps the items of the first tap.
            case R.id.tv_right_btn2:
                mlist = new ArrayList<>();
                GvDate gvDate = new GvDate(1, "编辑商品", "icon_editor");
                mlist.add(gvDate);
                if (ordertype == 6) {
                    GvDate gvDate1 = new GvDate(26, "库存详情", "icon_stayorder");
                    mlist.add(gvDate1);
                    GvDate gvDate2 = new GvDate(2, "特/促", "icon_kong");
                    mlist.add(gvDate2);
                }
                if (ppMenuView == null) {
                    ppMenuView = new PopMenuGridView(activity, mlist, mMyHandler, 1);
                }
                ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);

                break;
            case R.id.tv_editor:
                // Unit price dialog with two confirm actions: the main one changes the selected
                // colours (1), the second, labelled 修改所有价格, changes every row (0).
                if (!goodDefaultSave.getPguid().equals(type)) {
                    if (inventoryDate.getEditmobile() == null || finishquantity == 0) {
                        customDialogShowDouble = new KeyboardViewDialog(activity, "请输入单价", "请输入单价");
                        customDialogShowDouble.setCanceledOnTouchOutside(true);
                        customDialogShowDouble.setTitleText("请输入单价");
                        customDialogShowDouble.setShow("修改所有价格");
                        customDialogShowDouble.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(KeyboardViewDialog dialog) {
                                dialog.dismiss();
                                String etRemark = dialog.getText();
                                sourceChangeColorPrice(etRemark, 1);
                                customDialogShowDouble = null;
                            }
                        })
                                .setOkClickListener2(new KeyboardViewDialog.OnCustomDialogClickListener() {
                                    @Override
                                    public void onClick(KeyboardViewDialog dialog) {
                                        dialog.dismiss();
                                        String etRemark = dialog.getText();
                                        sourceChangeColorPrice(etRemark, 0);
                                        customDialogShowDouble = null;
                                    }
                                }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(KeyboardViewDialog dialog) {
                                dialog.dismiss();
                                customDialogShowDouble = null;
                            }
                        }).setTop(true, true, 4, false);
                        customDialogShowDouble.show();
                    }
                }
                break;
            case R.id.tv_jian:
                // The unit list is built once; the chosen index returns as arg1 of message 10.
                if (mlist3 == null) {
                    mlist3 = new ArrayList<>();
                    mlist3.add(productUnit);
                    mlist3.add(packageUnit);
                    mlist3.add(packageUnit + productUnit);
                }
                PopMenuView ppMenuView3 = new PopMenuView(activity, mlist3, 30, mMyHandler, 10, 3, 0);
                ppMenuView3.showAsDropDown(tv_jian);
                break;
            case R.id.tv_recede2:
                // Minus and plus buttons: the second argument is 1 for the package field and 2 for
                // the piece field; the sound plays before the change.
                recede();
                addnum(-1, 2);
                break;
            case R.id.tv_recede:
                recede();
                addnum(-1, 1);
                break;

            case R.id.tv_add_num2:
                // Whole-quantity keypads: 1 for the package field, 2 for the piece field.
                addnumAll(2);
                break;
            case R.id.tv_add_num:
                addnumAll(1);
                break;
            case R.id.tv_add:
                plus();
                addnum(1, 1);
                break;
            case R.id.tv_add2:
                plus();
                addnum(1, 2);
                break;
        }
    }

    /**
     * 根据pguid去寻找position
     *
     * @param type
     */
    private int getPosition(String type) {
        // Finds this product in the order's details by GUID, first giving the order an empty
        // details list if it has none. A match also requires the detail being built to carry a
        // pguid already; -1 means no match.
        int po = -1;
        if (inventoryDate != null && inventoryDate.getDetails() == null) {
            inventoryDate.setDetails(new ArrayList<InventoryDateDetail>());
        }
        for (int i = 0; i < inventoryDate.getDetails().size(); i++) {
            if (inventoryDate.getDetails().get(i).getPguid() != null && inventoryDateDetail != null && inventoryDateDetail.getPguid() != null)
                if (inventoryDate.getDetails().get(i).getPguid().equals(type)) {
                    po = i;
                    break;
                }
        }
        return po;
    }


    /**
     * 1 when the row keypad edits packages (onClick3), 2 when it edits pieces (onClickNum2); read
     * by changeItmenum(int, int).
     */
    int pack = 1;
    /**
     * Polls every 500 ms until the ToolSql sync reports completion, then sends message 2 so
     * initDate reloads the edited product. destory nulls the handler and this runnable, which ends
     * the loop.
     */
    private Runnable delayRun = new Runnable() {
        public void run() {
            if (toolSql.isComplete()) {
                if (delayRun != null) {
                    if (mMyHandler != null) {
                        mMyHandler.removeCallbacks(delayRun);
                    }
                }
                if (mMyHandler != null)
                    mMyHandler.sendEmptyMessage(2);
            } else {
                if (mMyHandler != null)
                    mMyHandler.postDelayed(delayRun, 500);
            }
        }
    };

    /**
     * Adds num (1 or -1) to every row of the selected colours, or to all rows without a colour
     * strip. Packaged products change packages when the package button (p 1) is used outside
     * piece-only mode, pieces otherwise; quantity is then recomputed, e.g. packagecount 6, 1 group
     * and 2 pieces gives 8.
     */
    private void addnum(int num, int p) {
        int ispackagecount = 0;
        if (addGoodsItemAdapter != null) {
            ispackagecount = addGoodsItemAdapter.ispackagecount();
        }
        // Without a colour strip every row is visible, so every row changes.
        if (selectNoColor) {
            inventoryItemDatas2all = addGoodsItemAdapter.getT();
            int size = inventoryItemDatas2all.size();
            for (int i = 0; i < size; i++) {
                long quan;
                if (packagecount == 1) {
                    quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                    inventoryItemDatas2all.get(i).setPiececount(quan);
                } else {
                    if (p == 1 && ispackagecount != 0) {
                        int grop = inventoryItemDatas2all.get(i).getGroupcount() + num;
                        inventoryItemDatas2all.get(i).setGroupcount(grop);
                    } else {
                        quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                        inventoryItemDatas2all.get(i).setPiececount(quan);
                    }
                }

                inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());

            }
        } else {
            int size = inventoryItemDatas2all.size();
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            // One selected colour: only rows of colours.get(colorSelector). Several: rows of each
            // flagged colour listed in arrayListSelect.
            if (arrayListSelect.size() == 1) {
                for (int i = 0; i < size; i++) {
                    if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid())) {
                        long quan;
                        if (packagecount == 1) {
                            quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                            inventoryItemDatas2all.get(i).setPiececount(quan);
                        } else {
                            if (p == 1 && ispackagecount != 0) {
                                int grop = inventoryItemDatas2all.get(i).getGroupcount() + num;
                                inventoryItemDatas2all.get(i).setGroupcount(grop);
                            } else {
                                quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                inventoryItemDatas2all.get(i).setPiececount(quan);
                            }
                        }
                        inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                    }
                }
            } else {
                int p2;
                int size2 = arrayListSelect.size();
                SkuEntity skuEntity;
                for (int i = 0; i < size; i++) {
                    for (int j = 0; j < size2; j++) {
                        p2 = Integer.parseInt(arrayListSelect.get(j));
                        skuEntity = colors.get(p2);
                        if (skuEntity.isFlag()) {
                            if (inventoryItemDatas2all.get(i).getColorguid().equals(skuEntity.getColorguid())) {
                                long quan;
                                if (packagecount == 1) {
                                    quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                    inventoryItemDatas2all.get(i).setPiececount(quan);
                                } else {
                                    if (p == 1 && ispackagecount != 0) {
                                        int grop = inventoryItemDatas2all.get(i).getGroupcount() + num;
                                        inventoryItemDatas2all.get(i).setGroupcount(grop);
                                    } else {
                                        quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                        inventoryItemDatas2all.get(i).setPiececount(quan);
                                    }
                                }
                                inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                            }
                        }
                    }
                }
            }
        }
        // Refresh order shared by all edits; the per-colour totals then update the strip.
        inventoryItemDatas2 = getdata();
        allNum();
        addGoodsItemAdapter.updateListView(inventoryItemDatas2);
        if (!selectNoColor) {
            ArrayList<SkuEntity> colors2 = getColorNum(goodsinfo.getColors(), inventoryItemDatas2all);
            update(colors2);
        }
    }

    /**
     * Re-applies selection flags to a refreshed colour list and redraws the strip. With zero or
     * one selection colorSelector is flagged, and recorded when the list was empty; with several,
     * colorSelector becomes the first entry and every listed index is flagged.
     */
    private void update(ArrayList<SkuEntity> colors) {
        if (arrayListSelect.size() == 1 || arrayListSelect.size() == 0) {
            colors.get(colorSelector).setFlag(true);
            if (arrayListSelect.size() == 0) {
                arrayListSelect.add(colorSelector + "");
            }
        } else {
            int size = colors.size();
            colorSelector = Integer.parseInt(arrayListSelect.get(0));
            for (int i = 0; i < size; i++) {
                for (String aa : arrayListSelect) {
                    if (aa.equals(i + "")) {
                        colors.get(i).setFlag(true);
                    }
                }
            }
        }

        horizontalAdapter.updateListView(colors);

    }

    /**
     * Keeps rows with any pieces or packages; null input gives an empty list. The returned list
     * holds the same row objects, not copies.
     */
    public ArrayList<InventoryItemData> nozero(ArrayList<InventoryItemData> inventoryItemDatas2all) {
        ArrayList<InventoryItemData> details = new ArrayList<>();
        if (inventoryItemDatas2all != null) {
            for (InventoryItemData data : inventoryItemDatas2all) {
                if (data.getPiececount() != 0 || data.getGroupcount() != 0) {
                    details.add(data);
                }
            }
        }
        return details;
    }

    /**
     * Switches the list to the current colour's rows and shows that colour's picture.
     */
    private void show(ArrayList<SkuEntity> colors) {
        inventoryItemDatas2 = getdata();
        addGoodsItemAdapter.updateListView(inventoryItemDatas2);
        horizontalAdapter.updateListView(colors);
        showPic(colors, colorSelector);
    }

    /**
     * Picture priority: the colour's picture, then the detail's, then the default drawable; remote
     * pictures get a width query of 200.
     */
    private void showPic(ArrayList<SkuEntity> colors, int colorSelector) {
        String picurl;
        picurl = colors.get(colorSelector).getPicurl();
        if (picurl != null && !picurl.trim().equals("")) {
            GlideManager.getInstance().setNormalImageCircle(picurl + "?width=200", ivOval);
        } else {
            if (inventoryDateDetail.getPicurl() != null && !inventoryDateDetail.getPicurl().trim().equals("")) {
                GlideManager.getInstance().setNormalImageCircle(inventoryDateDetail.getPicurl() + "?width=200", ivOval);
            } else {
                GlideManager.getInstance().setNormalImage(R.drawable.img_default, ivOval);
            }
        }
    }

    /**
     * Colour strip tap. In single mode the tapped colour replaces the selection. In multi mode the
     * tap toggles its flag, but the last selected colour cannot be cleared: its flag is restored.
     */
    @Override
    public void onClickHorizontalListView(int groupPosition) {
        if (groupPosition < horizontalAdapter.getCount()) {
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            SkuEntity entitySource = colors.get(groupPosition);
            // 选中
            int size;
            if (!isAddNum) {
                if (!entitySource.isFlag()) {
                    colors.get(colorSelector).setFlag(false);
                    colors.get(groupPosition).setFlag(true);
                }
                colorSelector = groupPosition;
                arrayListSelect = new ArrayList<>();
                arrayListSelect.add(colorSelector + "");
                show(colors);
            } else {
                boolean flag = entitySource.isFlag();
                entitySource.setFlag(!flag);
                if (entitySource.isFlag()) {
                    // An empty selection makes the tapped colour current and switches the list to
                    // it; otherwise it is only added and the list keeps showing colorSelector.
                    if (arrayListSelect.size() == 0) {
                        colorSelector = groupPosition;
                        arrayListSelect = new ArrayList<>();
                        arrayListSelect.add(colorSelector + "");
                        show(colors);
                    } else {
                        arrayListSelect.add(groupPosition + "");
                    }

                } else {
                    if (arrayListSelect.size() == 1) {
                        entitySource.setFlag(flag);
                    } else {
                        // remove with a String argument removes the matching entry, not the
                        // element at that index.
                        arrayListSelect.remove(groupPosition + "");
                    }
                    size = arrayListSelect.size();
                    // When one colour remains it becomes current and the list shows its rows.
                    if (size == 1) {
                        colorSelector = Integer.parseInt(arrayListSelect.get(0));
                        show(colors);
                    }
                }

                horizontalAdapter.updateListView(colors);
            }
        }
    }

    /**
     * Without a colour strip returns inventoryItemDatas2all itself, so edits through either list
     * touch the same rows; otherwise returns a new list holding the rows whose colour matches
     * colorSelector.
     */
    public ArrayList<InventoryItemData> getdata() {
        ArrayList<InventoryItemData> inventoryItemDatas2 = null;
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
     * Finished quantity of this product, from the saved detail or, if that is 0, from the first
     * saved row that has one; non-zero refuses price and rebate edits when the order has an
     * editmobile value.
     */
    long finishquantity = 0;
    private GoodDefaultSave goodDefaultSave;

    /**
     * 初始化Source
     */
    private void soucreChange(int show) {
        // Builds the editable rows from goodsinfo, merges the saved detail for this product, then
        // refreshes the whole screen. show is 0 on a normal load and 1 from the history-price
        // toggle, which keeps the 货号级 keypad from opening.
        specialinfo = "";
        if (goodsinfo != null) {
            colorSizes = new ArrayList<>();
            int size;
            int i;
            if (inventoryDate != null) {
                // Picks up the rebate saved for this product so the prices computed below include
                // it.
                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                if (null != details && details.size() != 0) {
                    size = details.size();
                    InventoryDateDetail detail;
                    for (i = 0; i < size; i++) {
                        detail = details.get(i);
                        if (detail.getPguid().equals(type)) {
                            // 设置订单折扣
                            rebate = detail.getRebate();
                            break;
                        }
                    }
                }
            }
            ArrayList<SkuEntity> colors = goodsinfo.getColors();
            SkuEntity skuEntity;
            InventoryItemData inventoryItemData;

            if (colors != null) {
                size = colors.size();
                for (i = 0; i < size; i++) {
                    skuEntity = colors.get(i);
                    ArrayList<Sku> sizes = skuEntity.getSizes();
                    if (null != sizes) {
                        int sizenum = sizes.size();
                        for (int j = 0; j < sizenum; j++) {
                            Sku sku = sizes.get(j);
                            // One row per colour and size with every count at zero; order ids,
                            // picture and package size come from the order and product.
                            inventoryItemData = new InventoryItemData();
                            inventoryItemData.setCguid(inventoryDate.getCguid());
                            inventoryItemData.setSguid(inventoryDate.getSguid());
                            inventoryItemData.setOguid(inventoryDate.getOrderid());
                            inventoryItemData.setPicurl(goodsinfo.getPicurl());
                            inventoryItemData.setPguid(goodsinfo.getGuid());
                            inventoryItemData.setPackagecount(packagecount);
                            inventoryItemData.setFinishquantity(0);
                            inventoryItemData.setSizename(sku.getName());
                            inventoryItemData.setSizeguid(sku.getSizeguid());
                            // Stock figure written into the SKU by price().
                            inventoryItemData.setOriginstore(sku.getQuantity());

                            inventoryItemData.setClientprice(goodsinfo.getClientprice());
                            // The base is the product's tprice for sale orders and its cprice
                            // otherwise; the row's cprice is only filled for sale orders.
                            inventoryItemData.setBaseprice(ordertype == 6 ? goodsinfo.getTprice() : goodsinfo.getCprice());
                            inventoryItemData.setSkuprice(sku.getTprice());
                            inventoryItemData.setCprice(ordertype == 6 ? (goodsinfo.getCprice() + sku.getCprice()) : 0);
                            // Prices are in thousandths. Example: base 100000, level price 0 and
                            // SKU offset 5000 at rate 90 give 94500 before formatYuan formats it;
                            // with a rebate of 80 the row price is 80 percent of 94500, 75600. The
                            // field price keeps the sum, 105000.
                            int priceSum = inventoryItemData.getBaseprice() +
                                    inventoryItemData.getClientprice() +
                                    inventoryItemData.getSkuprice();
                            price = priceSum;
                            double priceAll = priceSum * goodsinfo.getRate() / 100.0;
                            double price2 = ToolString.getInstance().formatYuan(priceAll).doubleValue();
                            inventoryItemData.setPrice((int) price2);
                            if (rebate != 100) {
                                double pricerebate = rebate * priceAll / 100;
                                double price3 = ToolString.getInstance().formatYuan(pricerebate).doubleValue();
                                inventoryItemData.setPrice((int) price3);
                            }
                            // For sale orders with history prices on, a SKU price other than -1
                            // replaces the computed one.
                            if (ordertype == 6 && (sku.getPrice() != -1 && ishistoryprice)) {
                                inventoryItemData.setPrice(sku.getPrice());
                            }
                            inventoryItemData.setColorguid(colors.get(i).getColorguid());
                            inventoryItemData.setColorname(colors.get(i).getName());
                            inventoryItemData.setAmount(0);
                            inventoryItemData.setQuantity(0);
                            inventoryItemData.setGroupcount(0);
                            inventoryItemData.setPiececount(0);
                            inventoryItemData.setId(0);
                            colorSizes.add(inventoryItemData);
                        }
                    }
                }
            }

            // The detail is reset with zero totals and the fresh rows; saved values are merged
            // below.
            InventoryDateDetail detail = inventoryDateDetail;
            detail.setPackagecount(goodsinfo.getPackagecount());
            detail.setCguid(inventoryDate.getCguid());
            detail.setSguid(inventoryDate.getSguid());
            detail.setOguid(inventoryDate.getOrderid());
            detail.setLguid(inventoryDate.getLguid());
            detail.setPguid(goodsinfo.getGuid());
            detail.setClientguid(inventoryDate.getClientguid());
            detail.setItemno(goodsinfo.getItemno());
            detail.setItemnum(goodsinfo.getItemnum());
            detail.setName(goodsinfo.getName());
            detail.setQuantity(0);
            detail.setAmount(0);
            detail.setSunit(goodsinfo.getSunit());
            detail.setBunit(goodsinfo.getBunit());
            detail.setGroupcount(0);
            detail.setPiececount(0);
            detail.setId(0);
            detail.setColorsizes(colorSizes);
            detail.setPicurl(goodsinfo.getPicurl());
            detail.setRebate(rebate);
            tvAmount.setText(inventoryDateDetail.getRebate() + "%");
            tvAmount2.setText(inventoryDateDetail.getRebate() + "%");
            detail.setPrice(goodsinfo.getTprice());
            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
            boolean breakAll = false;
            if (null != details && details.size() != 0) {
                size = details.size();
                InventoryDateDetail detail1;
                for (i = 0; i < size; i++) {
                    detail1 = details.get(i);
                    if (detail1.getPguid().equals(inventoryDateDetail.getPguid())) {
                        // The clone at the same index gets the current product name, item number
                        // and picture when its name differs, so cancelling still shows renamed
                        // product info.
                        if (inventoryDateSource.getDetails() != null && inventoryDateSource.getDetails().size() != 0) {
                            InventoryDateDetail inSource = inventoryDateSource.getDetails().get(i);
                            // 商品信息被修改过时同步到原始订单
                            if (inSource.getPguid().equals(detail1.getPguid())) {
                                if (!inSource.getName().equals(detail1.getName())) {
                                    inventoryDateSource.getDetails().get(i).setItemno(goodsinfo.getItemno());
                                    inventoryDateSource.getDetails().get(i).setItemnum(goodsinfo.getItemnum());
                                    inventoryDateSource.getDetails().get(i).setPicurl(goodsinfo.getPicurl());
                                    inventoryDateSource.getDetails().get(i).setName(goodsinfo.getName());
                                }

                            }
                        }
                        // Restores finished quantity, rebate and special marker from the saved
                        // detail.
                        finishquantity = detail1.getFinishquantity();
                        rebate = detail1.getRebate();
                        inventoryDateDetail.setRebate(rebate);
                        tvAmount.setText(rebate + "%");
                        tvAmount2.setText(rebate + "%");
                        inventoryDateDetail.setFinishquantity(detail1.getFinishquantity());
                        specialinfo = detail1.getSpecialinfo();
                        if (specialinfo == null || specialinfo.equals("空")) {
                            specialinfo = "";
                            detail1.setSpecialinfo(specialinfo);
                        }
                        breakAll = true;

                        position = i;
                        // Copies saved counts onto the fresh row with the same colour and size;
                        // fresh rows without a match keep zero, and saved rows for colours or
                        // sizes the product no longer has are left out.
                        ArrayList<InventoryItemData> colorSizes2 = detail1.getColorsizes();
                        int sizeDetial = colorSizes2.size();
                        int sizeDetial2 = colorSizes.size();
                        int type = -1;
                        for (int m = 0; m < sizeDetial; m++) {
                            for (int n = 0; n < sizeDetial2; n++) {
                                if (colorSizes2.get(m).getColorguid().equals(colorSizes.get(n).getColorguid())
                                        && colorSizes2.get(m).getSizeguid().equals(colorSizes.get(n).getSizeguid())) {
                                    // Once per load cycle, and only for packaged products, the
                                    // unit mode is derived from the saved rows.
                                    if (packagecount != 1 && !isPackege) {
                                        isPackege = true;
                                        type = getType(colorSizes2);
                                        show(type);
                                    }
                                    // A saved row with zero quantity keeps the freshly computed
                                    // price; otherwise its saved price and amount are kept.
                                    if (colorSizes2.get(m).getQuantity() == 0) {
                                        colorSizes.get(n).setAmount(colorSizes.get(n).getPrice() * colorSizes2.get(m).getQuantity());
                                    } else {
                                        colorSizes.get(n).setAmount(colorSizes2.get(m).getAmount());
                                        colorSizes.get(n).setPrice(colorSizes2.get(m).getPrice());
                                    }
                                    colorSizes.get(n).setPackagecount(packagecount);
                                    // The product lost its packaging in the editor: saved packages
                                    // become pieces at the old size, e.g. old size 6 with 2
                                    // packages and 1 piece gives 13 pieces.
                                    if (packagecountUp != 1 && packagecount == 1) {
                                        long pie = colorSizes2.get(m).getGroupcount() * packagecountUp + colorSizes2.get(m).getPiececount();
                                        colorSizes.get(n).setPiececount(pie);
                                        colorSizes.get(n).setQuantity(pie);
                                        colorSizes.get(n).setGroupcount(0);
                                    } else {
                                        colorSizes.get(n).setGroupcount(colorSizes2.get(m).getGroupcount());
                                        colorSizes.get(n).setPiececount(colorSizes2.get(m).getPiececount());
                                        colorSizes.get(n).setQuantity(colorSizes2.get(m).getGroupcount() * packagecount + colorSizes2.get(m).getPiececount());
                                    }

                                    // Finished quantity per row is copied as well, and the first
                                    // non-zero one fills finishquantity if the detail had none.
                                    colorSizes.get(n).setFinishquantity(colorSizes2.get(m).getFinishquantity());
                                    if (0 != colorSizes2.get(m).getFinishquantity()) {
                                        if (finishquantity == 0) {
                                            finishquantity = colorSizes2.get(m).getFinishquantity();
                                        }
                                    }
                                    colorSizes.get(n).setId(colorSizes2.get(m).getId());
                                    break;
                                }
                            }
                        }
                        inventoryDateDetail.setColorsizes(colorSizes);
                        break;
                    }
                }
                // No saved detail for this product, so position stays -1.
                if (!breakAll) {
                    position = -1;
                }
            }
            inventoryDateDetail.setPrice(goodsinfo.getTprice());

            tv_packagecount.setText("包装:" + packagecount);

            if (specialinfo.equals("空")) {
                specialinfo = "";
            }
            inventoryDateDetail.setSpecialinfo(specialinfo);
            // The title shows the marker in brackets before name/item number, e.g. (特)name/itemno.
            tvName.setText((specialinfo.equals("") ? "" : "(" + specialinfo + ")") + inventoryDateDetail.getName() + "/" + inventoryDateDetail.getItemno());
            // This list is now the row list every edit method works on.
            inventoryItemDatas2all = inventoryDateDetail.getColorsizes();
            ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);

            // After the product editor the selection restarts at the first colour.
            if (onac == 1) {
                arrayListSelect = new ArrayList<>();
                arrayListSelect.add("0");
                colorSelector = 0;
                onac = 0;
            }
            update(colors2);
            showPic(colors2, colorSelector);
            inventoryItemDatas2 = getdata();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            // 货号级 products have a single row: its current count pre-fills the keypad and, on a
            // normal load, the package or piece keypad opens at once.
            if (configValue.equals("货号级")) {
                if (inventoryDateDetail != null && inventoryDateDetail.getColorsizes() != null && inventoryDateDetail.getColorsizes().size() != 0) {
                    if (packagecount == 1) {
                        this.num = inventoryDateDetail.getColorsizes().get(0).getPiececount() + "";
                    } else {
                        this.num = inventoryDateDetail.getColorsizes().get(0).getGroupcount() + "";
                    }
                }
                if (show == 0) {
                    addnumAll(packagecount != 1 ? 1 : 2);
                }
            }
            allNum();
        }
    }

    /**
     * Pre-filled value of the whole-quantity keypad.
     */
    String num = "0";

    /**
     * Sums row quantities per colour GUID into each SkuEntity's quantity, e.g. two rows of one
     * colour holding 3 and 5 give 8; returns the same list it was given.
     */
    private ArrayList<SkuEntity> getColorNum(ArrayList<SkuEntity> colors, ArrayList<InventoryItemData> colorSizes) {
        int size = colors.size();
        int size2 = colorSizes.size();
        for (int i = 0; i < size; i++) {
            int num = 0;
            for (int j = 0; j < size2; j++) {
                if (colors.get(i).getColorguid().equals(colorSizes.get(j).getColorguid())) {
                    num += colorSizes.get(j).getQuantity();
                }
            }
            colors.get(i).setQuantity(num);
        }
        return colors;
    }

    /**
     * Package size from the product; 1 means no packaging and every count is in pieces.
     */
    int packagecount = 1;

    /**
     * Row minus in the main field, which counts packages or pieces depending on the unit mode.
     */
    @Override
    public void onClickRecede(int groupPosition) {
        recede();
        addItmenum(-1, groupPosition);
    }

    /**
     * Row plus in the main field; the sound plays first.
     */
    @Override
    public void onClickAdd(int groupPosition) {
        plus();
        addItmenum(1, groupPosition);
    }

    /**
     * Row minus in the piece field of both-units mode, always changing pieces.
     */
    @Override
    public void OnRecedeOnClickListener2(int groupPosition) {
        recede();
        addItmenumPie(-1, groupPosition);
    }

    /**
     * Row plus in the piece field of both-units mode.
     */
    @Override
    public void onClickAdd2(int groupPosition) {
        plus();
        addItmenumPie(1, groupPosition);
    }

    /**
     * Row number tap in the piece field; pack 2 makes changeItmenum write pieces.
     */
    @Override
    public void onClickNum2(final int groupPosition) {
        pack = 2;
        if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
            String str = inventoryItemDatas2.get(groupPosition).getPiececount() + "";

            KeyViewDialog keyViewDialog = new KeyViewDialog(activity, str);
            keyViewDialog.setCanceledOnTouchOutside(true);
            keyViewDialog.setmOkClickListener(new KeyViewDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(KeyViewDialog dialog, String etRemark) {
                            dialog.dismiss();

                            int quantity = 0;
                            if (etRemark != null && !etRemark.equals("")) {
                                quantity = Integer.parseInt(etRemark);
                            }
                            changeItmenum(quantity, groupPosition);
                        }
                    })
                    .setCancerClickListener(new KeyViewDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(KeyViewDialog dialog, String str) {
                            dialog.dismiss();
                        }
                    })
                    .setIsdecimal(2);
            keyViewDialog.show();
        }
    }

    /**
     * Recomputes each row's amount as quantity times price and totals both into the detail.
     * Example: 3 pieces at 12500 give 37500, displayed as 37.5 after dividing by 1000 through a
     * helper that also takes the cost-price permission.
     */
    private void allNum() {
        int num = 0;
        long amount = 0;
        if (inventoryItemDatas2all != null) {
            for (int i = 0; i < inventoryItemDatas2all.size(); i++) {
                num += inventoryItemDatas2all.get(i).getQuantity();
                inventoryItemDatas2all.get(i).setAmount(inventoryItemDatas2all.get(i).getQuantity() * inventoryItemDatas2all.get(i).getPrice());
                amount += inventoryItemDatas2all.get(i).getAmount();
            }
        }
        inventoryDateDetail.setAmount(amount);
        inventoryDateDetail.setQuantity(num);
        tvNumAmout
                .setText(num + "\n" + ToolString.getInstance().getCPriceFromPermosstion2Show(ordertype, product_costprice, inventoryDateDetail.getAmount() / 1000.0));
    }

    /**
     * Adds num to the piece count of the tapped size in the selected colours; without a colour
     * strip the tapped position indexes the full row list directly.
     */
    private void addItmenumPie(int num, int groupPosition) {
        ArrayList<SkuEntity> colors = null;
        if (!selectNoColor) {
            int size;
            if (!(inventoryItemDatas2 == null)) {
                if (groupPosition < inventoryItemDatas2.size()) {
                    colors = horizontalAdapter.getT();
                    if (inventoryItemDatas2all != null) {
                        size = inventoryItemDatas2all.size();
                        int p;
                        int size2;
                        SkuEntity skuEntity;
                        if (arrayListSelect.size() == 1) {
                            for (int i = 0; i < size; i++) {
                                if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid()) &&
                                        inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                    long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                    inventoryItemDatas2all.get(i).setPiececount(quan);
                                    inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                                }
                            }
                        } else {
                            size2 = arrayListSelect.size();
                            for (int i = 0; i < size; i++) {
                                for (int j = 0; j < size2; j++) {
                                    p = Integer.parseInt(arrayListSelect.get(j));
                                    skuEntity = colors.get(p);
                                    if (skuEntity.isFlag()) {
                                        if (inventoryItemDatas2all.get(i).getColorguid().equals(skuEntity.getColorguid()) && inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                            long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                            inventoryItemDatas2all.get(i).setPiececount(quan);
                                            inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());

                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
        } else {
            if (!(inventoryItemDatas2all == null)) {
                if (groupPosition < inventoryItemDatas2all.size()) {
                    inventoryItemDatas2all = addGoodsItemAdapter.getT();
                    long quan = inventoryItemDatas2all.get(groupPosition).getPiececount() + num;
                    inventoryItemDatas2all.get(groupPosition).setPiececount(quan);
                    inventoryItemDatas2all.get(groupPosition).setQuantity(inventoryItemDatas2all.get(groupPosition).getGroupcount() * packagecount + inventoryItemDatas2all.get(groupPosition).getPiececount());

                }
            }
        }
        inventoryItemDatas2 = getdata();
        allNum();
        addGoodsItemAdapter.updateListView(inventoryItemDatas2);
        if (!selectNoColor) {
            ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
            update(colors2);
        }
    }

    /**
     * Like addItmenumPie, but packaged products change packages unless the adapter is in
     * piece-only mode (0).
     */
    private void addItmenum(int num, int groupPosition) {
        int size;
        int ispackagecount = 0;
        if (addGoodsItemAdapter != null) {
            ispackagecount = addGoodsItemAdapter.ispackagecount();
        }
        ArrayList<SkuEntity> colors = null;

        if (!selectNoColor) {
            if (!(inventoryItemDatas2 == null)) {
                if (groupPosition < inventoryItemDatas2.size()) {
                    colors = horizontalAdapter.getT();
                    if (inventoryItemDatas2all != null) {
                        size = inventoryItemDatas2all.size();
                        int p;
                        int size2;
                        SkuEntity skuEntity;
                        if (arrayListSelect.size() == 1) {
                            for (int i = 0; i < size; i++) {
                                if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid()) &&
                                        inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                    if (packagecount == 1 || ispackagecount == 0) {
                                        long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                        inventoryItemDatas2all.get(i).setPiececount(quan);
                                    } else {
                                        int grop = inventoryItemDatas2all.get(i).getGroupcount() + num;
                                        inventoryItemDatas2all.get(i).setGroupcount(grop);
                                    }
                                    inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());

                                }
                            }
                        } else {
                            size2 = arrayListSelect.size();
                            for (int i = 0; i < size; i++) {
                                for (int j = 0; j < size2; j++) {
                                    p = Integer.parseInt(arrayListSelect.get(j));
                                    skuEntity = colors.get(p);
                                    if (skuEntity.isFlag()) {
                                        if (inventoryItemDatas2all.get(i).getColorguid().equals(skuEntity.getColorguid()) && inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                            if (packagecount == 1 || ispackagecount == 0) {
                                                long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                                inventoryItemDatas2all.get(i).setPiececount(quan);
                                            } else {
                                                int grop = inventoryItemDatas2all.get(i).getGroupcount() + num;
                                                inventoryItemDatas2all.get(i).setGroupcount(grop);
                                            }
                                            inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());

                                        }
                                    }
                                }
                            }
                        }

                    }

                }
            }
        } else {
            if (!(inventoryItemDatas2all == null)) {
                if (groupPosition < inventoryItemDatas2all.size()) {
                    inventoryItemDatas2all = addGoodsItemAdapter.getT();
                    if (packagecount == 1 || ispackagecount == 0) {
                        long quan = inventoryItemDatas2all.get(groupPosition).getPiececount() + num;
                        inventoryItemDatas2all.get(groupPosition).setPiececount(quan);
                    } else {
                        int grop = inventoryItemDatas2all.get(groupPosition).getGroupcount() + num;
                        inventoryItemDatas2all.get(groupPosition).setGroupcount(grop);
                    }
                    inventoryItemDatas2all.get(groupPosition).setQuantity(inventoryItemDatas2all.get(groupPosition).getGroupcount() * packagecount + inventoryItemDatas2all.get(groupPosition).getPiececount());
                }
            }
        }

        inventoryItemDatas2 = getdata();
        allNum();
        addGoodsItemAdapter.updateListView(inventoryItemDatas2);
        if (!selectNoColor) {
            ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
            update(colors2);
        }
    }

    /**
     * Sets, rather than adds, the same count on every row of the selected colours, or on all rows;
     * allpie picks packages (1) or pieces (2) for packaged products.
     */
    private void changeItmenum(int num) {
        ArrayList<SkuEntity> colors = null;
        int size;
        if (inventoryItemDatas2all != null) {
            size = inventoryItemDatas2all.size();
            if (!selectNoColor) {
                colors = horizontalAdapter.getT();
                if (arrayListSelect.size() == 1) {
                    for (int i = 0; i < size; i++) {
                        if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid())) {
                            if (packagecount == 1) {
                                inventoryItemDatas2all.get(i).setPiececount(num);
                            } else {
                                if (allpie == 1) {
                                    inventoryItemDatas2all.get(i).setGroupcount(num);
                                } else {
                                    inventoryItemDatas2all.get(i).setPiececount(num);
                                }
                            }
                            inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                        }
                    }
                } else {
                    int size2 = arrayListSelect.size();
                    int p;
                    SkuEntity skuEntity;
                    for (int i = 0; i < size; i++) {
                        for (int j = 0; j < size2; j++) {
                            p = Integer.parseInt(arrayListSelect.get(j));
                            skuEntity = colors.get(p);
                            if (skuEntity.isFlag()) {
                                if (inventoryItemDatas2all.get(i).getColorguid().equals(skuEntity.getColorguid())) {
                                    if (packagecount == 1) {
                                        inventoryItemDatas2all.get(i).setPiececount(num);
                                    } else {
                                        if (allpie == 1) {
                                            inventoryItemDatas2all.get(i).setGroupcount(num);
                                        } else {
                                            inventoryItemDatas2all.get(i).setPiececount(num);
                                        }
                                    }
                                    inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                                }
                            }
                        }
                    }
                }

            } else {
                inventoryItemDatas2all = addGoodsItemAdapter.getT();
                for (int i = 0; i < size; i++) {
                    if (packagecount == 1) {
                        inventoryItemDatas2all.get(i).setPiececount(num);
                    } else {
                        if (allpie == 1) {
                            inventoryItemDatas2all.get(i).setGroupcount(num);
                        } else {
                            inventoryItemDatas2all.get(i).setPiececount(num);
                        }
                    }
                    inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                }
            }

            inventoryItemDatas2 = getdata();
            allNum();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            if (!selectNoColor) {
                ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
                update(colors2);
            }

        }
    }

    /**
     * Sets the count of the tapped size in the selected colours. Packaged products write packages
     * only when the adapter is not piece-only and the keypad came from the main field (pack 1).
     */
    private void changeItmenum(int num, int groupPosition) {
        if (groupPosition != -1) {
            int size;
            ArrayList<SkuEntity> colors = null;
            int ispackagecount = 0;
            if (addGoodsItemAdapter != null) {
                ispackagecount = addGoodsItemAdapter.ispackagecount();
            }
            if (!selectNoColor) {
                if (!(inventoryItemDatas2 == null)) {
                    if (groupPosition < inventoryItemDatas2.size()) {
                        colors = horizontalAdapter.getT();
                        if (!(inventoryItemDatas2all == null)) {
                            if (arrayListSelect.size() == 1) {
                                size = inventoryItemDatas2all.size();
                                for (int i = 0; i < size; i++) {
                                    if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid()) &&
                                            inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                        if (packagecount == 1) {
                                            inventoryItemDatas2all.get(i).setPiececount(num);
                                        } else {
                                            if (ispackagecount != 0 && pack != 2) {
                                                inventoryItemDatas2all.get(i).setGroupcount(num);
                                            } else {
                                                inventoryItemDatas2all.get(i).setPiececount(num);
                                            }
                                        }
                                        inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());

                                    }
                                }
                            } else {
                                size = inventoryItemDatas2all.size();
                                int size2 = arrayListSelect.size();
                                int p;
                                SkuEntity skuEntity;
                                for (int i = 0; i < size; i++) {
                                    for (int j = 0; j < size2; j++) {
                                        p = Integer.parseInt(arrayListSelect.get(j));
                                        skuEntity = colors.get(p);
                                        if (skuEntity.isFlag()) {
                                            if (inventoryItemDatas2all.get(i).getColorguid().equals(skuEntity.getColorguid()) && inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                                if (packagecount == 1) {
                                                    inventoryItemDatas2all.get(i).setPiececount(num);
                                                } else {
                                                    if (ispackagecount != 0 && pack != 2) {
                                                        inventoryItemDatas2all.get(i).setGroupcount(num);
                                                    } else {
                                                        inventoryItemDatas2all.get(i).setPiececount(num);
                                                    }
                                                }
                                                inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());

                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            } else {
                if (!(inventoryItemDatas2all == null)) {
                    if (groupPosition < inventoryItemDatas2all.size()) {
                        inventoryItemDatas2all = addGoodsItemAdapter.getT();
                        if (packagecount == 1) {
                            inventoryItemDatas2all.get(groupPosition).setPiececount(num);
                        } else {
                            if (ispackagecount != 0 && pack != 2) {
                                inventoryItemDatas2all.get(groupPosition).setGroupcount(num);
                            } else {
                                inventoryItemDatas2all.get(groupPosition).setPiececount(num);
                            }
                        }
                        inventoryItemDatas2all.get(groupPosition).setQuantity(inventoryItemDatas2all.get(groupPosition).getGroupcount() * packagecount + inventoryItemDatas2all.get(groupPosition).getPiececount());
                    }
                }
            }
            inventoryItemDatas2 = getdata();
            allNum();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            if (!selectNoColor) {
                ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
                update(colors2);
            }
        }
    }

    /**
     * Number tap in the main field: the keypad is pre-filled with pieces for unpackaged products
     * and packages otherwise.
     */
    @Override
    public void onClick3(final int groupPosition) {
        pack = 1;
        if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
            String s = packagecount == 1 ? inventoryItemDatas2.get(groupPosition).getPiececount() + "" : inventoryItemDatas2.get(groupPosition).getGroupcount() + "";
            KeyViewDialog keyViewDialog = new KeyViewDialog(activity, s);
            keyViewDialog.setCanceledOnTouchOutside(true);
            keyViewDialog.setmOkClickListener(new KeyViewDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(KeyViewDialog dialog, String etRemark) {
                            dialog.dismiss();
                            int quantity = 0;
                            if (etRemark != null && !etRemark.equals("")) {
                                quantity = Integer.parseInt(etRemark);
                            }
                            changeItmenum(quantity, groupPosition);
                        }
                    })
                    .setCancerClickListener(new KeyViewDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(KeyViewDialog dialog, String str) {
                            dialog.dismiss();
                        }
                    })
                    .setIsdecimal(2);
            keyViewDialog.show();
        }
    }

    /**
     * Price dialog for one row, refused under the same rules as the other price edits. It is
     * pre-filled with the current price and titled with the original price, base plus level price
     * plus SKU offset, divided by 1000.
     */
    @Override
    public void onClickChange(final int groupPosition) {
        if (!goodDefaultSave.getPguid().equals(type)) {
            if (inventoryDate.getEditmobile() == null || finishquantity == 0) {
                if (addGoodsItemAdapter != null) {
                    if (groupPosition < addGoodsItemAdapter.getCount()) {
                        ArrayList<InventoryItemData> inventoryItemDatas = addGoodsItemAdapter.getT();
                        customDialogShowDouble = new KeyboardViewDialog(activity, "" + ToolString.getInstance().format(inventoryItemDatas.get(groupPosition).getPrice() / 1000.0), "原价: " + ToolString.getInstance().format((inventoryItemDatas.get(groupPosition).getBaseprice() + inventoryItemDatas.get(groupPosition).getClientprice() + inventoryItemDatas.get(groupPosition).getSkuprice()) / 1000.0));
                        customDialogShowDouble.setCanceledOnTouchOutside(true);
                        customDialogShowDouble.setTitleText("原价: " + ToolString.getInstance().format((inventoryItemDatas.get(groupPosition).getBaseprice() + inventoryItemDatas.get(groupPosition).getClientprice() + inventoryItemDatas.get(groupPosition).getSkuprice()) / 1000.0));
                        customDialogShowDouble.setShow("恢复原价");
                        // The main action sets the typed price through sourceClickChange.
                        customDialogShowDouble.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                                    @Override
                                    public void onClick(KeyboardViewDialog dialog) {
                                        dialog.dismiss();
                                        String etRemark = dialog.getText();
                                        sourceClickChange(etRemark, groupPosition);
                                        customDialogShowDouble = null;
                                    }
                                }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(KeyboardViewDialog dialog) {
                                dialog.dismiss();
                                customDialogShowDouble = null;
                            }
                        }).setOkClickListener2(new KeyboardViewDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(KeyboardViewDialog dialog) {
                                dialog.dismiss();
                                if (inventoryItemDatas2all != null) {
                                    if (selectNoColor) {
                                        inventoryItemDatas2all.get(groupPosition).setPrice(inventoryItemDatas2all.get(groupPosition).getBaseprice() + inventoryItemDatas2all.get(groupPosition).getSkuprice() + inventoryItemDatas2all.get(groupPosition).getClientprice());
                                    } else {
                                        int size;
                                        ArrayList<SkuEntity> colors = horizontalAdapter.getT();
                                        size = inventoryItemDatas2all.size();
                                        if (arrayListSelect.size() == 1) {
                                            for (int i = 0; i < size; i++) {
                                                if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid()) &&
                                                        inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                                    inventoryItemDatas2all.get(i).setPrice(inventoryItemDatas2all.get(i).getBaseprice() + inventoryItemDatas2all.get(i).getSkuprice() + inventoryItemDatas2all.get(i).getClientprice());
                                                    break;
                                                }
                                            }
                                        } else {
                                            int size2 = arrayListSelect.size();
                                            int p;
                                            SkuEntity skuEntity;
                                            for (int i = 0; i < size; i++) {
                                                for (int j = 0; j < size2; j++) {
                                                    p = Integer.parseInt(arrayListSelect.get(j));
                                                    skuEntity = colors.get(p);
                                                    if (skuEntity.isFlag()) {
                                                        if (inventoryItemDatas2all.get(i).getColorguid().equals(skuEntity.getColorguid()) && inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                                            inventoryItemDatas2all.get(i).setPrice(inventoryItemDatas2all.get(i).getBaseprice() + inventoryItemDatas2all.get(i).getSkuprice() + inventoryItemDatas2all.get(i).getClientprice());
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    inventoryItemDatas2 = getdata();
                                    allNum();
                                    addGoodsItemAdapter.updateListView(inventoryItemDatas2);
                                }
                                customDialogShowDouble = null;
                            }
                        }).setTop(true, true, 4, false);

                        customDialogShowDouble.show();

                    }
                }
            }
        }


    }

    /**
     * Sets a typed price on the tapped size in the selected colours, or on the tapped row without
     * a colour strip; stored times 1000, with negatives rejected.
     */
    private void sourceClickChange(String etRemark, int groupPosition) {
        if (groupPosition != -1) {
            int size;
            if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
                double quantity = 0;
                if (etRemark != null && !etRemark.equals("")) {
                    boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(etRemark);
                    if (isrealNumer) {
                        quantity = ToolPhoneEmail.getInstance().number(etRemark);
                    }
                }
                if (quantity < 0) {
                    ToolDialog.dialig(activity, "输入价格不能是负数");
                } else if (inventoryItemDatas2all != null) {
                    if (selectNoColor) {
                        inventoryItemDatas2all.get(groupPosition).setPrice((int) (1000 * quantity));
                    } else {
                        ArrayList<SkuEntity> colors = horizontalAdapter.getT();
                        size = inventoryItemDatas2all.size();
                        if (arrayListSelect.size() == 1) {
                            for (int i = 0; i < size; i++) {
                                if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid()) &&
                                        inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                    inventoryItemDatas2all.get(i).setPrice((int) (1000 * quantity));
                                    break;
                                }
                            }
                        } else {
                            int size2 = arrayListSelect.size();
                            int p;
                            SkuEntity skuEntity;
                            for (int i = 0; i < size; i++) {
                                for (int j = 0; j < size2; j++) {
                                    p = Integer.parseInt(arrayListSelect.get(j));
                                    skuEntity = colors.get(p);
                                    if (skuEntity.isFlag()) {
                                        if (inventoryItemDatas2all.get(i).getColorguid().equals(skuEntity.getColorguid()) && inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                            inventoryItemDatas2all.get(i).setPrice((int) (1000 * quantity));
                                        }
                                    }
                                }
                            }
                        }
                    }

                    inventoryItemDatas2 = getdata();
                    allNum();
                    addGoodsItemAdapter.updateListView(inventoryItemDatas2);
                }
            }
        }
    }


    @Override
    public void onClickStockChange(final int groupPosition, TextView tv_invent) {
    }

    /**
     * Shows the tapped colour's picture with the same fallback as showPic, without changing the
     * selection.
     */
    @Override
    public void onClickPicChange(int groupPosition) {
        if (horizontalAdapter != null) {
            if (groupPosition < horizontalAdapter.getCount()) {
                ArrayList<SkuEntity> colors = horizontalAdapter.getT();
                String picurl;
                picurl = colors.get(groupPosition).getPicurl();
                if (picurl != null && !picurl.trim().equals("")) {
                    GlideManager.getInstance().setNormalImageCircle(picurl + "?width=200", ivOval);
                } else {
                    if (inventoryDateDetail.getPicurl() != null && !inventoryDateDetail.getPicurl().trim().equals("")) {
                        GlideManager.getInstance().setNormalImageCircle(inventoryDateDetail.getPicurl() + "?width=200", ivOval);
                    } else {
                        GlideManager.getInstance().setNormalImage(R.drawable.img_default, ivOval);
                    }
                }
            }
        }

    }

    /**
     * Handler on the looper of the thread that created it in initView.
     */
    private class MyHandler extends Handler {
        /**
         * Message 2, sent by delayRun, resets the colour index and reloads the product.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    colorSelector = 0;
                    initDate();
                    break;
                default:
                    break;
            }
        }

        /**
         * super.dispatchMessage runs handleMessage first; this switch then handles popup results:
         * 3 special marker, 10 unit mode, 1 menu item.
         */
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            int what = msg.what;
            switch (what) {
                case 3:
                    String str = (String) msg.obj;
                    // 空 clears the marker; 赠 also sets every row price to 0.
                    if (str.trim().equals("空")) {
                        specialinfo = "";
                        inventoryDateDetail.setSpecialinfo(specialinfo);
                    } else {
                        specialinfo = str;
                        inventoryDateDetail.setSpecialinfo(specialinfo);
                    }
                    tvName.setText((specialinfo.equals("") ? "" : "(" + specialinfo + ")") + inventoryDateDetail.getName() + "/" + inventoryDateDetail.getItemno());
                    if (specialinfo.equals("赠")) {
                        inventoryItemDatas2all = addGoodsItemAdapter.getT();
                        int size = inventoryItemDatas2all.size();
                        for (int i = 0; i < size; i++) {
                            inventoryItemDatas2all.get(i).setPrice(0);
                        }
                        adapternotify();
                    }
                    break;
                // arg1 is the index chosen in the unit list: 0 pieces, 1 packages, anything else
                // both.
                case 10:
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

                case 1:
                    // obj is the GvDate id: 1 opens the product editor (needs product_edit), 2 the
                    // special marker list, 26 the stock detail screen (needs report_store).
                    int num = (int) msg.obj;
                    if (num == 1) {
                        if (product_edit) {
                            upToGoods();
                        } else {
                            ToolDialog.dialogShow(activity, "没有权限");
                        }
                    } else if (num == 2) {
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
                        PopMenuGridViewString ppMenuViewString = new PopMenuGridViewString(activity, mlist2, mMyHandler, specialinfo, 3);
                        ppMenuViewString.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                    } else if (num == 26) {
                        if (permisstionsUtils.getPermissions("report_store")) {
                            StockDetailActivity.start(AddGoodsReseverOrderFragment.this, goodsinfo.getGuid(), goodsinfo.getName() + "/" + goodsinfo.getItemno());
                        } else {
                            ToolDialog.dialogShow(activity, "没有权限");
                        }
                    }
                    break;
            }

        }

    }


}
