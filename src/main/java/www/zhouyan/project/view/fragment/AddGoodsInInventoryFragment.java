/*
 * Lets the user enter colour-by-size quantities and prices for one product inside an order kept as
 * JSON in a per-phone file slot, then writes the order back and finishes the host activity.
 * initView reads and clears the stored order and clones it. doBusiness then runs initDate, which
 * loads the product and its colour and size grid from the local database, gets stock (reused or
 * fetched), and hands off through price to soucreChange. soucreChange builds one row per
 * colour-size pair and merges the rows the order already holds. Every edit path changes
 * inventoryItemDatas2all, then rebuilds the visible rows with getdata, totals them with allNum and
 * refreshes the colour strip and row list. Confirming stores this product's detail in the order;
 * backing out writes back the untouched clone.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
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
import www.zhouyan.project.view.activity.AddGoodsInInventoryActivitiy;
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
import www.zhouyan.project.widget.popmenu.MyToast;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;
import www.zhouyan.project.widget.popmenu.PopMenuView;

public class AddGoodsInInventoryFragment extends BaseFragmentV4 implements HorizontalListViewAdapter.OnClickListener, AddGoodsItemAllAdapter.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.gv_pro)
    GridViewInListView listView;
    @BindView(R.id.explv_in)
    ListViewInScrollView explvIn;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pro_num)
    TextView tv_pro_num;
    @BindView(R.id.iv_oval)
    ImageView ivOval;
    @BindView(R.id.iv_add_num)
    ImageView iv_add_num;
    @BindView(R.id.tv_sizecolorname)
    TextView tv_sizecolorname;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_show_stock)
    TextView tv_show_stock;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_amount2)
    TextView tvAmount2;

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_requst_blue)
    TextView llRequstBlue;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.tv_page)
    TextView tv_page;
    @BindView(R.id.tv_jian)
    TextView tv_jian;
    @BindView(R.id.tv_packagecount)
    TextView tv_packagecount;
    @BindView(R.id.tv_num_amout)
    TextView tvNumAmout;
    @BindView(R.id.tgbtn_add_num)
    ToggleButton tgbtn_add_num;
    @BindView(R.id.ll_amount)
    LinearLayout ll_amount;
    @BindView(R.id.tv_editor)
    TextView tv_editor;
    @BindView(R.id.tv_editor2)
    TextView tv_editor2;
    @BindView(R.id.ll_show_tgb)
    LinearLayout ll_show_tgb;
    @BindView(R.id.ll_package)
    LinearLayout ll_package;
    @BindView(R.id.ll_size2)
    LinearLayout ll_size2;
    @BindView(R.id.ll_show_tgb2)
    LinearLayout ll_show_tgb2;
    @BindView(R.id.tv_page2)
    TextView tv_page2;

    /**
     * Path of the picture to upload. It is set to the camera output file before the capture intent
     * starts, or to the path resolved from a gallery result, and is then wrapped in a list for
     * savePic.
     */
    private String imageFilePath;

    /**
     * addGoodsItemAdapter lists the size rows of the visible colour, or every row when there is no
     * colour strip. horizontalAdapter lists the colours; its SkuEntity list carries the selection
     * flags that the multi-colour loops test with isFlag.
     */
    private AddGoodsItemAllAdapter addGoodsItemAdapter;
    private HorizontalListViewAdapter horizontalAdapter;

    /**
     * When true, colour taps toggle colours in and out of arrayListSelect so several colours are
     * edited together. When false, a tap selects exactly one colour. Toggled by the iv_add_num
     * button.
     */
    boolean isAddNum = false;//是否选中了添加

    /**
     * Read from the "goods" argument. Database queries, the order-detail lookup and the scan match
     * all compare against it. When it equals goodDefaultSave's pguid, price and discount editing
     * and the stock request are skipped.
     */
    private String type;//货品的guid

    /**
     * Holds colour indexes as decimal strings, for example "0" and "2". Every multi-colour loop
     * turns them back into indexes with Integer.parseInt and indexes the strip's list, so entries
     * must stay below its size. A size of exactly 1 means single-colour mode.
     */
    private ArrayList<String> arrayListSelect = new ArrayList<>();//用户选中了几个颜色

    /**
     * Undiscounted unit price of the last row soucreChange built: base + client level + SKU part,
     * scaled by 1000. The discount dialog recomputes each row from that row's own parts instead.
     */
    private int price = 0;//商品的价格

    /**
     * Index in the colour list of the colour whose rows are visible. getdata, showPic and every
     * single-colour branch read it, so it must stay below the strip's count.
     */
    private int colorSelector = 0;//用户选中了哪个颜色
    /**
     * Percentage discount where 100 means none. The discount dialog clamps it to 1–100, and it is
     * copied into the detail. destory sets it to 0; initView turns a stored 0 back into 100.
     */
    private int rebate = 100;

    /**
     * The order detail for this product. initDate creates it empty, soucreChange fills it, allNum
     * keeps its totals, and the confirm button inserts it into inventoryDate.
     */
    private InventoryDateDetail inventoryDateDetail;
    /**
     * Every colour-size row of the current product. Edits change these objects in place; the field
     * is sometimes replaced by the adapter's list when there is no colour strip.
     */
    private ArrayList<InventoryItemData> inventoryItemDatas2all;
    /**
     * Rows shown for the selected colour, always recomputed from inventoryItemDatas2all with
     * getdata after an edit. Row callbacks index into it with groupPosition.
     */
    private ArrayList<InventoryItemData> inventoryItemDatas2;
    /**
     * Rows freshly built by soucreChange before they become the detail's colorsizes and then
     * inventoryItemDatas2all.
     */
    private ArrayList<InventoryItemData> colorSizes;
    /**
     * The working order, read from storage in initView and changed in place on confirm.
     */
    private InventoryDate inventoryDate;
    /**
     * Clone taken before any edit. back() writes it back, so leaving without confirming discards
     * the changes made here.
     */
    private InventoryDate inventoryDateSource;
    /**
     * Clone saved by upToGoods before the goods editor opens. Request 1 in onActivityResult
     * restores it as the working order.
     */
    private InventoryDate inventoryDateEditor;
    /**
     * A second order read from phone + "reserinfo". It is set only for order type 2 with a reserve
     * guid, and supplies finish and unfinish quantities.
     */
    private InventoryDate inventoryDateReserveInfo;
    /**
     * Only read in initView to show how many products the order holds.
     */
    private ArrayList<InventoryDateDetail> details;

    /**
     * Copied from this product's existing detail. Null and "空" are turned into an empty string
     * before it is stored on the detail.
     */
    private String specialinfo = "";

    /**
     * Product built in initDate from the database row plus its colour-size grid. soucreChange,
     * price and the scan path read its colours; savePic updates its picture.
     */
    private ProInfo goodsinfo;

    /**
     * Index of this product among the order's details, or -1 when the order does not hold it yet.
     */
    private int position = -1;

    /**
     * Menu entries and popup for the toolbar button. Both are built on first use and reused; the
     * popup reports a choice through mMyHandler message 1.
     */
    private ArrayList<GvDate> mlist = null;
    private PopMenuGridView ppMenuView = null;

    /**
     * Receives popup choices and the reload signal after a sync. destory sets it to null, so every
     * post and send checks it first.
     */
    private MyHandler mMyHandler;
    /**
     * Unit choices for tv_jian in fixed order: product unit, package unit, then both. Built once
     * on first tap.
     */
    private ArrayList<String> mlist3;

    /**
     * One of "尺码级", "颜色级" or "货号级". initDate chooses it from how many colours and sizes the
     * product has. It decides whether the colour strip is shown and is passed to the row adapter.
     */
    private String configValue = "尺码级";//型号级别

    /**
     * True for "颜色级" and "货号级". There is then no colour strip, getdata returns every row, and the
     * edit methods skip colour matching.
     */
    private boolean selectNoColor = false;
    /**
     * Permission to open the goods editor from the toolbar menu.
     */
    private boolean product_edit;
    /**
     * Stored per-phone choice between showing exact stock and a have/none label. It is passed to
     * the row adapter and flipped by onClickStockChange.
     */
    private boolean showstorenumber;

    /**
     * When no default product is stored, a new one is created with a fixed pguid so the type
     * comparisons never meet a null pguid.
     */
    private GoodDefaultSave goodDefaultSave;//默认货品保存

    /**
     * Keypad dialogs are kept in fields so their callbacks can clear them. num seeds the
     * bulk-quantity keypad opened by addnumAll.
     */
    private KeyboardViewDialog customDialogShowNumber = null;
    private KeyboardViewDialog customDialogShowDouble = null;
    private String num = "0";

    /**
     * Set to 1 by onActivityResult request 1. soucreChange consumes it once and resets it to 0.
     */
    int onac = 0;//编辑商品返回后重新选中第一个颜色

    /**
     * 等待数据同步完成后重新加载货品
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            // Polls every 500 ms until toolSql reports the sync complete, then sends message 2 so
            // MyHandler runs initDate again. Pending posts of this runnable are removed first so
            // only one reload fires. toolSql must already be set, which onActivityResult does
            // before posting.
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
     * Removes every callback and message before setting the handler and runnable to null, so a
     * pending reload cannot reach a torn-down fragment. It then clears all per-product state. Some
     * fields are cleared twice, which has no further effect.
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
     * No arguments are attached here. initView reads the "goods" string through getArguments, so
     * the caller must set the arguments before the fragment is shown.
     */
    public static AddGoodsInInventoryFragment newInstance() {
        AddGoodsInInventoryFragment fragment = new AddGoodsInInventoryFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_editor_addgoods;
    }

    /**
     * Runs before doBusiness. It reads the order JSON stored under phone + "order", clears that
     * slot, clones the order into inventoryDateSource, and configures labels, adapters and sounds
     * by order type. When no order is stored, most setup is skipped and doBusiness does nothing.
     */
    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "选择商品数量");
        tvSave.setVisibility(View.GONE);
        tv_right_btn2.setVisibility(View.VISIBLE);
        goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
        if (goodDefaultSave == null) {
            goodDefaultSave = new GoodDefaultSave();
            goodDefaultSave.setPguid("00000000-0000-0000-0000-000000000000");
        }
        type = getArguments().getString("goods", null);
        // The slot is emptied right after reading, so the order exists only in memory while this
        // screen is open. back() or the confirm button writes it back before finishing.
        inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
        ToolFile.putString(phone + "order", "");
        mHandler = null;
        mMyHandler = new MyHandler();
        ll_show_tgb2.setVisibility(View.GONE);
        product_edit = permisstionsUtils.getPermissions("product_edit");
        // Cloned before any change so back() can restore the order exactly as it arrived.
        inventoryDateSource = BeanCloneUtil.getInstance().cloneTo(inventoryDate);
        if (inventoryDate != null) {
            int ordertype = inventoryDate.getOrdertype();
            this.ordertype = ordertype;
            // Order type 4 labels the price column "价格"; every other type labels it "进价".
            tv_editor.setText(ordertype == 4 ? "价格" : "进价");
            tv_editor2.setText(ordertype == 4 ? "价格" : "进价");
            rebate = inventoryDate.getClientrebate();

            // Reserve handling applies only to order type 2. The reserve guid must be neither
            // blank nor the fixed all-zero guid string; then stock shows as "库/未" and the reserve
            // order is read. Otherwise reserveguid is forced to null before it reaches the adapter
            // through setSource.
            String reserveguid = inventoryDate == null ? null : inventoryDate.getReserveguid();
            if (ordertype != 2) {
                reserveguid = null;
            }
            if (reserveguid != null && !reserveguid.trim().equals("00000000-0000-0000-0000-000000000000") && !reserveguid.trim().equals("")) {
                tv_show_stock.setText("库/未");
                inventoryDateReserveInfo = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "reserinfo"), InventoryDate.class);
            } else {
                inventoryDateReserveInfo = null;
                reserveguid = null;
            }
            // Both adapters start empty; initDate and soucreChange fill them later.
            ArrayList<SkuEntity> colors = new ArrayList<>();
            horizontalAdapter = new HorizontalListViewAdapter(colors, activity, this);
            listView.setAdapter(horizontalAdapter);

            ArrayList<InventoryItemData> inventoryItemDatas = new ArrayList<>();
            // The show-stock choice is stored per phone and defaults to false.
            showstorenumber = ToolFile.getBoolean(phone + "showstorenumber", false);
            addGoodsItemAdapter = new AddGoodsItemAllAdapter(activity, inventoryItemDatas, this, showstorenumber);
            addGoodsItemAdapter.setSource(ordertype, reserveguid);
            addGoodsItemAdapter.setProduct_costprice(product_costprice);

            explvIn.setAdapter(addGoodsItemAdapter);
            // A stored discount of 0 becomes 100 on both the field and the order. For a non-zero
            // discount, the default product still starts at 100 on the field.
            if (rebate == 0) {
                rebate = 100;
                inventoryDate.setClientrebate(100);
            } else {
                if (goodDefaultSave.getPguid().equals(type)) {
                    rebate = 100;
                }
            }
            // Type 3 hides the amount row and the first price header, showing the second one
            // instead.
            if (ordertype == 3) {
                ll_amount.setVisibility(View.GONE);
                tv_editor.setVisibility(View.GONE);
                tv_editor2.setVisibility(View.VISIBLE);
            }
            // Without the cost-price permission product_costprice, the second variants of the
            // price header and the discount view are shown instead of the first.
            if (!product_costprice) {
                tv_editor.setVisibility(View.GONE);
                tv_editor2.setVisibility(View.VISIBLE);
                tvAmount.setVisibility(View.GONE);
                tvAmount2.setVisibility(View.VISIBLE);

            }
            // The count label shows how many products the order already holds; a null list shows
            // 0.
            details = inventoryDate.getDetails();
            if (details == null) {
                tv_pro_num.setText("0");
            } else {
                tv_pro_num.setText(details.size() + "");
            }
            // Sound feedback is on only when the print setting returns 1. The add and remove
            // players are created here, and again on demand in plus and recede if they are null.
            isplay = ToolString.getInstance().printAddRecede() == 1;
            mediaPlayerRecede = MediaPlayer.create(activity, R.raw.recede);
            mediaPlayerplus = MediaPlayer.create(activity, R.raw.plus);
        }
        // Scanner binding and broadcast registration happen only when ro.product.brand equals the
        // fixed brand string. The model value is read and discarded.
        String brand = SystemProperties.get("ro.product.brand");//手机品牌
        SystemProperties.get("ro.product.model");//手机型号
        if (brand.equals("SUNMI")) {//判断是否为商米扫码枪
            bindScannerService();
            registerReceiver();
        }
    }

    /**
     * Set by the connection callbacks; isConn records whether the binding is live.
     */
    private IScanInterface scanInterface;
    private ServiceConnection conn;

    /**
     * Binds to the device scanner service by package and action name. The connection is kept in
     * conn so onDestroy can unbind it.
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
        getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
    }

    private BroadcastReceiver receiver;
    /**
     * Broadcast action and extra names used to deliver a decoded code. Only the DATA extra is
     * used; the SOURCE extra is read and discarded.
     */
    private static final String ACTION_DATA_CODE_RECEIVED = "com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED";
    private static final String DATA = "data";
    private static final String SOURCE = "source_byte";

    /**
     * Registers on the host activity. The receiver acts only when its context is
     * AddGoodsInInventoryActivitiy and the code is non-empty, then sends the code through
     * saomiaocode.
     */
    private void registerReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String code = intent.getStringExtra(DATA);
                intent.getStringExtra(SOURCE);
                if (context instanceof AddGoodsInInventoryActivitiy && code != null && !code.isEmpty()) {
                    Log.e("-------", intent.toString());
                    Log.e("-------code", code);
                    // 处理扫描结果
                    saomiaocode(code);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DATA_CODE_RECEIVED);
        ((AddGoodsInInventoryActivitiy) getActivity()).registerReceiver(receiver, filter);
    }

    /**
     * Undoes the two device-specific registrations only when they were made; receiver and conn
     * stay null on other devices.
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
     * Acts only when the scan-mode setting, trimmed, equals "标签码". Any other mode leaves the
     * scanned code unused here.
     */
    private void saomiaocode(String etcode) {
        String saomiao = ToolString.getInstance().valueSaomiao();
        if (saomiao.trim().equals("标签码")) {
            barcodeAll(etcode);
        }
    }

    /**
     * Asks the server which product, colour and size a label code belongs to, for the order's
     * store, client and level. A null client or level guid is sent as the fixed all-zero guid
     * string. One fixed code value is ignored without any request.
     */
    private void barcodeAll(final String etcode) {
        if (!etcode.equals("http://weixin.qq.com/r/oUQRCT7EXGMjrXpq9xGz")) {
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                    .ScanCodeOrder(etcode,
                            inventoryDate.getClientguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getClientguid(),
                            inventoryDate.getLguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getLguid(),
                            "1", inventoryDate.getSguid(), true)
                    .map(new HttpResultFuncAll<ScanCodeOrder>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ScanCodeOrder>>() {
                @Override
                public void onNext(GlobalResponse<ScanCodeOrder> response) {
                    // Code 0 with no data means the label is unknown. Code 0 with data stores the
                    // result, attaches the scanned code and lets sourceScan apply it. Any other
                    // code plays the failure sound when sound is on (creating the player once) and
                    // shows the server message.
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
                        String mess = api2 + "LBLabel/ScanCodeOrder " + "返回错误信息 ：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow((BaseActivity) getActivity(), response.code, response.message, mess, 79831);

                    }
                }

            }, (BaseActivity) getActivity(), false, api2 + "LBLabel/ScanCodeOrder "));
        }
    }

    /**
     * Adds one unit for a scanned label that belongs to the product on screen; otherwise it
     * reports that this product has no such label. Rows are changed only when visible rows already
     * exist.
     */
    private void sourceScan() {
        if (type != null && scanCodeOrder.getPguid().equals(type)) {
            int num = 1;
            ArrayList<SkuEntity> colors = null;
            if (inventoryItemDatas2 != null && inventoryItemDatas2.size() != 0) {
                colors = horizontalAdapter.getT();
                if (inventoryItemDatas2all != null) {
                    int size = inventoryItemDatas2all.size();
                    for (int i = 0; i < size; i++) {
                        // A row already holding the same String object as the scanned code gets
                        // the unit. Otherwise the row with the scanned colour and size gets it,
                        // unless it is a return row. With packagecount 1 the unit is a piece,
                        // otherwise a package: with packagecount 6, a row at 1 group and 2 pieces
                        // becomes 2 groups, quantity 2 × 6 + 2 = 14.
                        if (inventoryItemDatas2all.get(i).getCode() != null && inventoryItemDatas2all.get(i).getCode() == scanCodeOrder.getCode()) {
                            inventoryItemDatas2all.get(i).setCode(scanCodeOrder.getCode());
                            if (packagecount == 1) {
                                long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                inventoryItemDatas2all.get(i).setPiececount(quan);
                            } else {
                                int quan = inventoryItemDatas2all.get(i).getGroupcount() + num;
                                inventoryItemDatas2all.get(i).setGroupcount(quan);
                            }
                            inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                        } else {
                            if (inventoryItemDatas2all.get(i).getColorguid().equals(scanCodeOrder.getColorguid()) && inventoryItemDatas2all.get(i).getSizeguid().equals(scanCodeOrder.getSizeguid())) {
                                if (!inventoryItemDatas2all.get(i).isReturngoods()) {
                                    inventoryItemDatas2all.get(i).setCode(scanCodeOrder.getCode());
                                    if (packagecount == 1) {
                                        long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                        inventoryItemDatas2all.get(i).setPiececount(quan);
                                    } else {
                                        int quan = inventoryItemDatas2all.get(i).getGroupcount() + num;
                                        inventoryItemDatas2all.get(i).setGroupcount(quan);
                                    }
                                    inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                                }

                            }
                        }

                    }
                }
            }
            // Recomputes the visible rows and totals, then recounts the colour badges when a
            // colour strip exists.
            inventoryItemDatas2 = getdata();
            allNum();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            if (!selectNoColor) {
                ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
                update(colors2);
            }
        } else
            ToolDialog.dialogShow((BaseActivity) getActivity(), "商品中没有该标签码");
    }

    /**
     * 播放加数量的声音
     */
    private void plus() {
        // Plays only when isplay is set. The player is recreated if it is null, as it is after
        // destory.
        if (isplay) {
            if (mediaPlayerplus == null) {
                mediaPlayerplus = MediaPlayer.create(activity, R.raw.plus);
            }
            mediaPlayerplus.start();
        }
    }

    /**
     * 播放减数量的声音
     */
    private void recede() {
        // Same rule as plus, using the remove sound.
        if (isplay) {
            if (mediaPlayerRecede == null) {
                mediaPlayerRecede = MediaPlayer.create(activity, R.raw.recede);
            }
            mediaPlayerRecede.start();
        }
    }

    /**
     * 按返回键时执行返回操作
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only back is consumed. Only the down event of the back key calls back(), so the
        // matching up event does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * 点击返回按钮执行的操作
     */
    private void back() {
        // Writes the untouched clone inventoryDateSource back to the order slot, discarding edits
        // made here. It finishes with result code 1, unlike the RESULT_OK used when confirming.
        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDateSource));
        Intent intent = new Intent();
        activity.setResult(1, intent);
        activity.finish();
    }

    /**
     * 改变单价
     *
     * @param etRemark
     * @param getId    0 修改所有价格
     */
    private void sourceChangeColorPrice(String etRemark, int getId) {
        // Parses the entered unit price; text that is not a real number counts as 0, and negatives
        // are refused with a dialog. The price is stored scaled by 1000, so 12.5 becomes 12500.
        // getId 0 sets every row. Otherwise only rows of the selected colour change, or rows of
        // every flagged colour when several are selected. Without a colour strip every row is set.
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
            if (inventoryItemDatas2all != null) {
                int size = inventoryItemDatas2all.size();
                if (!selectNoColor) {
                    ArrayList<SkuEntity> colors = horizontalAdapter.getT();
                    if (arrayListSelect.size() == 1) {
                        for (int i = 0; i < size; i++) {
                            if (getId == 0) {
                                inventoryItemDatas2all.get(i).setPrice((int) Math.round(1000 * quantity));

                            } else {
                                if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid())) {
                                    inventoryItemDatas2all.get(i).setPrice((int) Math.round(1000 * quantity));
                                }
                            }
                        }
                    } else {
                        int size2 = arrayListSelect.size();
                        for (int i = 0; i < size; i++) {
                            if (getId == 0) {
                                inventoryItemDatas2all.get(i).setPrice((int) Math.round(1000 * quantity));
                            } else {
                                // Each row is checked against every selected colour index; only
                                // colours whose strip flag is still set take the new price.
                                for (int j = 0; j < size2; j++) {
                                    int p = Integer.parseInt(arrayListSelect.get(j));
                                    SkuEntity entity = colors.get(p);
                                    if (entity.isFlag()) {
                                        if (inventoryItemDatas2all.get(i).getColorguid().equals(entity.getColorguid())) {
                                            inventoryItemDatas2all.get(i).setPrice((int) Math.round(1000 * quantity));
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Without a colour strip, the adapter's own list is used as the full row list.
                    inventoryItemDatas2all = addGoodsItemAdapter.getT();
                    for (int i = 0; i < size; i++) {
                        inventoryItemDatas2all.get(i).setPrice((int) Math.round(1000 * quantity));
                    }
                }
                // Refreshes visible rows, totals and the row list so the amounts reflect the new
                // prices.
                inventoryItemDatas2 = getdata();
                allNum();
                addGoodsItemAdapter.updateListView(inventoryItemDatas2);
                addGoodsItemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Unit used by the bulk-quantity keypad: 1 means packages (groups) and 2 means pieces.
     * addnumAll forces it to 2 when the adapter's package mode is 0.
     */
    private int allpie = 1;

    /**
     * 改变所有商品数量
     *
     * @param all 1 输入包装数，其它输入件数
     */
    private void addnumAll(int all) {
        // Opens a keypad that sets one absolute count on every row of the selected colours through
        // changeItmenum(int). The label names the product unit when the product has no packages or
        // all is not 1, and the package unit otherwise. The entry is parsed as an integer, and
        // empty input means 0.
        allpie = all;
        int ispackagecount = 0;
        if (addGoodsItemAdapter != null) {
            ispackagecount = addGoodsItemAdapter.ispackagecount();
        }
        if (ispackagecount == 0) {
            allpie = 2;
        }
        customDialogShowNumber = new KeyboardViewDialog(activity, num, (packagecount == 1 || all != 1) ? "请输入" + productUnit + "数" : "请输入" + packageUnit + "数");
        customDialogShowNumber.setCanceledOnTouchOutside(true);
        customDialogShowNumber.setTitleText((packagecount == 1 || all != 1) ? "请输入" + productUnit + "数" : "请输入" + packageUnit + "数");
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
                customDialogShowNumber = null;
            }
        }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(KeyboardViewDialog customDialog) {
                customDialog.dismiss();
                customDialogShowNumber = null;

            }
        }).setTop(false, false, 2, false);
        customDialogShowNumber.show();

    }

    /**
     * Toggles multi-colour mode. Turning it off collapses a multi-selection to colorSelector
     * alone: other colours lose their flag, and rows and picture are refreshed so the screen
     * matches the single selection.
     */
    @OnClick(R.id.iv_add_num)
    void addNum(View v) {
        isAddNum = !isAddNum;
        if (isAddNum) {
            iv_add_num.setBackgroundResource(R.drawable.btn_on);
        } else {
            iv_add_num.setBackgroundResource(R.drawable.btn_off);
            if (arrayListSelect.size() != 1) {
                arrayListSelect = new ArrayList<String>();
                arrayListSelect.add(colorSelector + "");
                if (colorSelector < horizontalAdapter.getCount()) {
                    ArrayList<SkuEntity> colors = horizontalAdapter.getT();
                    int size2 = colors.size();
                    for (int i = 0; i < size2; i++) {
                        colors.get(i).setFlag(false);
                    }
                    colors.get(colorSelector).setFlag(true);
                    show(colors);
                }
            }
        }
    }

    /**
     * 添加图片
     */
    private void uppic() {
        // Offers three picture sources: the gallery (request 144), the camera (request 44) writing
        // to a fixed file on external storage, or a picker allowing up to 9 items (request 244).
        // onActivityResult sends each result to savePic.
        DialogAddPic mDialogAddPic = new DialogAddPic(activity, true);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic.setTitleText("选择要上传的照片")
                .setChooseAlbumClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 144);
                        customDialog.dismissWithAnimation();

                    }
                }).setTakePicClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        customDialog.dismissWithAnimation();
                        imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename.jpg";
                        File temp = new File(imageFilePath);       //拍照后保存的文件


                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   //创建一个图像获取的意图
                        Uri imageFileUri;
                        // From API 23 the output file is shared through the app's FileProvider
                        // authority with read permission granted. Older versions pass a plain file
                        // Uri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String authority = activity.getPackageName() + ".fileprovider";
                            imageFileUri = FileProvider.getUriForFile(activity, authority, temp);      //输出到temp文件中
                            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 添加这一句表示对目标应用临时授权该Uri所代表的文件
                        } else {
                            imageFileUri = Uri.fromFile(temp);      //输出到temp文件中

                        }
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);   //设置拍照后要保存到的地址位置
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
                        .start(AddGoodsInInventoryFragment.this, 244);
            }
        }).show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123 is handled. The first permission whose result is not
        // PERMISSION_GRANTED (0) is named in a dialog that points to system settings. If every
        // permission was granted, the picture flow restarts through pic().
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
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
        }
    }

    /**
     * Opens the picture-source dialog only when storage, phone-state and camera permissions are
     * all granted. Otherwise it requests all three; the answer comes back to
     * onRequestPermissionsResult.
     */
    private void pic() {
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), "android.permission.READ_PHONE_STATE");
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), "android.permission.CAMERA");
        if (bWrite && bPhone && bCamera) {
            uppic();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA"});
        }
    }


    /**
     * Handles every button on the screen. Quantity and price changes use the same helpers as the
     * row callbacks, so totals and colour badges are updated the same way whichever control was
     * used.
     */
    @OnClick({R.id.tv_add, R.id.ll_requst_blue, R.id.tv_recede, R.id.tv_editor, R.id.tv_jian, R.id.tv_right_btn2, R.id.iv_oval, R.id.tv_add_num, R.id.tv_add2, R.id.tv_recede2, R.id.tv_add_num2, R.id.tv_amount, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_oval:
                // The picture opens the full-size viewer when the detail has a picture, and starts
                // the upload flow when it has none.
                String url = inventoryDateDetail.getPicurl();
                if (url == null || url.length() == 0) {
                    pic();
                } else {
                    GoodsPicMaxActivity.start(activity, url, inventoryDateDetail.getPguid());
                }
                break;
            case R.id.tv_add_num://改变所有商品的数量
                addnumAll(1);
                break;
            case R.id.tv_add_num2://改变所有商品的数量
                addnumAll(2);
                break;
            case R.id.tv_amount://修改商品折扣
                // Discount editing needs the cost-price permission and is off for the default
                // product. The keypad is seeded with the current discount.
                if (product_costprice) {
                    if (!goodDefaultSave.getPguid().equals(type)) {
                        customDialogShowNumber = new KeyboardViewDialog(activity, rebate + "", "请输入商品折扣(1-100)");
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
                                // Clamps the discount to 1–100: 150 becomes 100, and 0 or an empty
                                // entry becomes 1.
                                if (quantity >= 100) {
                                    quantity = 100;
                                } else if (quantity < 1) {
                                    quantity = 1;
                                }
                                tvAmount.setText(quantity + "%");
                                rebate = quantity;
                                inventoryDateDetail.setRebate(rebate);
                                if (selectNoColor) {
                                    inventoryItemDatas2all = addGoodsItemAdapter.getT();
                                }

                                for (int i = 0; i < inventoryItemDatas2all.size(); i++) {
                                    // Each row gets its own base + client level + SKU part, scaled
                                    // by the level rate and then by the discount, as soucreChange
                                    // computes it: 52000 at rate 100 and discount 85 gives 44200.
                                    InventoryItemData row = inventoryItemDatas2all.get(i);
                                    double priceAll = (row.getBaseprice() + row.getClientprice() + row.getSkuprice()) * goodsinfo.getRate() / 100d;
                                    row.setPrice((int) ToolString.getInstance().formatYuan(quantity * priceAll / 100d).doubleValue());
                                }
                                inventoryItemDatas2 = getdata();
                                allNum();
                                addGoodsItemAdapter.updateListView(inventoryItemDatas2);
                                customDialogShowNumber = null;
                            }
                        }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(KeyboardViewDialog customDialog) {
                                customDialog.dismiss();
                                customDialogShowNumber = null;

                            }
                        }).setTop(false, false, 3, false);
                        customDialogShowNumber.show();
                    }
                }
                break;
            case R.id.tv_jian:
                // The unit menu is built once. Its order (product unit, package unit, both)
                // matches MyHandler message 10, whose arg1 values 0, 1 and others select display
                // modes 0, 1 and 2.
                if (mlist3 == null) {
                    mlist3 = new ArrayList<>();
                    mlist3.add(productUnit);
                    mlist3.add(packageUnit);
                    mlist3.add(packageUnit + productUnit);
                }
                PopMenuView ppMenuView3 = new PopMenuView(activity, mlist3, 30, mMyHandler, 10, 3, 0);
                ppMenuView3.showAsDropDown(tv_jian);
                break;
            case R.id.tv_editor://修改所某尺码或者颜色,以及尺码颜色组合的价格
                // Price editing is off for the default product. The first button applies the entry
                // to the selected colours (getId 1); the second, labelled for all prices, applies
                // it to every row (getId 0).
                if (!goodDefaultSave.getPguid().equals(type)) {
                    customDialogShowDouble = new KeyboardViewDialog(activity, "请输入单价", "请输入单价");
                    customDialogShowDouble.setCanceledOnTouchOutside(true);
                    customDialogShowDouble.setTitleText("请输入单价");
                    customDialogShowDouble.setShow("修改所有价格");
                    customDialogShowDouble.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(KeyboardViewDialog customDialog) {
                            customDialog.dismiss();
                            String etRemark = customDialog.getText();
                            sourceChangeColorPrice(etRemark, 1);
                            customDialogShowDouble = null;

                        }
                    }).setOkClickListener2(new KeyboardViewDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(KeyboardViewDialog customDialog) {
                            customDialog.dismiss();
                            String etRemark = customDialog.getText();
                            sourceChangeColorPrice(etRemark, 0);
                            customDialogShowDouble = null;
                        }
                    })
                            .setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                                @Override
                                public void onClick(KeyboardViewDialog customDialog) {
                                    customDialog.dismiss();
                                    customDialogShowDouble = null;

                                }
                            }).setTop(true, true, 4, false);
                    customDialogShowDouble.show();
                }
                break;
            // The header plus and minus buttons change every row of the selected colours by one.
            // The second argument 1 targets packages when the package mode allows it; 2 targets
            // pieces.
            case R.id.tv_add:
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
            case R.id.tv_right_btn2:
                // Menu ids 1 (edit goods) and 26 (stock details) come back as msg.obj in MyHandler
                // message 1.
                if (mlist == null) {
                    mlist = new ArrayList<>();
                    GvDate gvDate = new GvDate(1, "编辑商品", "icon_editor");
                    mlist.add(gvDate);
                    gvDate = new GvDate(26, "库存详情", "icon_stayorder");
                    mlist.add(gvDate);
                }
                if (ppMenuView == null) {
                    ppMenuView = new PopMenuGridView(activity, mlist, mMyHandler, 1);
                }
                ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                break;
            case R.id.ll_requst_blue:
                //判断是新增商品还是修改商品
                if (inventoryDateDetail != null && !ToolString.getInstance().isEmpty(inventoryDateDetail.getPguid())) {
                    // Confirm keeps only rows that have a count, plus zero rows flagged iszero on
                    // type 3, and refuses to save when none remain. The stock info fetched for
                    // this product is stored on the detail so socktInfo can reuse it next time.
                    ArrayList<InventoryItemData> detailsInventoryItemData = nozero(inventoryItemDatas2all);
                    if (detailsInventoryItemData == null || detailsInventoryItemData.size() == 0) {
                        ToolDialog.dialogShow(activity, "请输入数量");
                    } else {
                        inventoryDateDetail.setColorsizes(detailsInventoryItemData);
                        inventoryDateDetail.setProStoreInfoV(proStoreInfoV);
                        position = getPosition(type);
                        // An existing entry for this product is removed first, so the product
                        // appears once. The default product is appended at the end; every other
                        // product goes to the front of the list.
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
                        // The whole order goes back to the phone + "order" slot, and the activity
                        // finishes with RESULT_OK.
                        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                        Intent intent = new Intent();
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                    }
                }
                break;
            case R.id.ll_back:
                back();
                break;
            default:
                break;
        }
    }


    /**
     * 获取货品在订单明细中的位置
     *
     * @param type
     * @return
     */
    private int getPosition(String type) {
        // Returns the index of the first detail whose pguid equals type, or -1. It first replaces
        // a null details list with an empty one, so callers can add to it right after. It also
        // returns -1 whenever inventoryDateDetail or its pguid is null.
        if (inventoryDate != null && inventoryDate.getDetails() == null) {
            inventoryDate.setDetails(new ArrayList<InventoryDateDetail>());
        }
        for (int i = 0; i < inventoryDate.getDetails().size(); i++) {
            if (inventoryDate.getDetails().get(i).getPguid() != null) {
                if (inventoryDateDetail != null && inventoryDateDetail.getPguid() != null) {
                    if (inventoryDate.getDetails().get(i).getPguid().equals(type)) {
                        return i;
                    }
                }

            }
        }
        return -1;
    }

    /**
     * 改变数量
     *
     * @param num
     */
    private void changeItmenum(int num) {
        // Sets an absolute count on every row of the selected colours, or on every row without a
        // colour strip. With packagecount 1 pieces are written; otherwise allpie 1 writes groups
        // and anything else writes pieces. Quantity is rebuilt as groups × packagecount + pieces.
        // For order type 3, breakqty becomes quantity minus original stock: quantity 8 with stock
        // 10 gives -2.
        if (inventoryItemDatas2all != null) {
            int size = inventoryItemDatas2all.size();
            ArrayList<SkuEntity> colors = null;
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
                            if (ordertype == 3) {
                                inventoryItemDatas2all.get(i).setBreakqty(inventoryItemDatas2all.get(i).getQuantity() - inventoryItemDatas2all.get(i).getOriginstore());

                            }
                        }
                    }
                } else {
                    int size2 = arrayListSelect.size();
                    for (int i = 0; i < size; i++) {
                        for (int j = 0; j < size2; j++) {
                            int p = Integer.parseInt(arrayListSelect.get(j));
                            SkuEntity entity = colors.get(p);
                            if (entity.isFlag()) {
                                if (inventoryItemDatas2all.get(i).getColorguid().equals(entity.getColorguid())) {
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
                                    if (ordertype == 3) {
                                        inventoryItemDatas2all.get(i).setBreakqty(inventoryItemDatas2all.get(i).getQuantity() - inventoryItemDatas2all.get(i).getOriginstore());

                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Without a colour strip, the adapter's list is used as the row list.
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
                    if (ordertype == 3) {
                        inventoryItemDatas2all.get(i).setBreakqty(inventoryItemDatas2all.get(i).getQuantity() - inventoryItemDatas2all.get(i).getOriginstore());
                    }
                }
            }
            // Refreshes visible rows, then totals, then the row list. Colour badges are recounted
            // only when a colour strip exists.
            inventoryItemDatas2 = getdata();
            allNum();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            addGoodsItemAdapter.notifyDataSetChanged();
            if (!selectNoColor) {
                ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
                update(colors2);
            }
        }
    }

    /**
     * 更新颜色
     *
     * @param colors
     */
    private void update(ArrayList<SkuEntity> colors) {
        // Applies selection flags to a colour list before handing it to the strip. With zero or
        // one selected entry, the current colour is flagged, and an empty selection is seeded with
        // it. With several, colorSelector becomes the first entry and every listed index is
        // flagged. Flags of other colours are left as they are.
        if (arrayListSelect.size() == 0 || arrayListSelect.size() == 1) {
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
     * 添加数量
     *
     * @param num
     * @param tap 1 包装数，其它件数
     */
    private void addnum(int num, int tap) {
        // Adds num (±1) to every row of the selected colours. tap 1 changes groups only when the
        // product has packages and the adapter's package mode is not 0; otherwise pieces change.
        // With packagecount 6 and tap 1, a row at 1 group and 0 pieces moves to 2 groups, quantity
        // 12. On type 3 a row that reaches quantity 0 is flagged iszero so nozero keeps it.
        if (selectNoColor) {
            // Without a colour strip, the adapter's list is taken as the rows; a null list becomes
            // empty so the loop simply does nothing.
            inventoryItemDatas2all = addGoodsItemAdapter.getT();
            if (inventoryItemDatas2all == null) {
                inventoryItemDatas2all = new ArrayList<>();
            }
            int size = inventoryItemDatas2all.size();
            int ispackagecount = 0;
            if (addGoodsItemAdapter != null) {
                ispackagecount = addGoodsItemAdapter.ispackagecount();
            }
            for (int i = 0; i < size; i++) {
                if (packagecount == 1) {
                    long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                    inventoryItemDatas2all.get(i).setPiececount(quan);
                } else {
                    if (tap == 1 && ispackagecount != 0) {
                        int grop = inventoryItemDatas2all.get(i).getGroupcount() + num;
                        inventoryItemDatas2all.get(i).setGroupcount(grop);
                    } else {
                        long grop = inventoryItemDatas2all.get(i).getPiececount() + num;
                        inventoryItemDatas2all.get(i).setPiececount(grop);
                    }
                }
                inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                if (ordertype == 3) {
                    inventoryItemDatas2all.get(i).setBreakqty(inventoryItemDatas2all.get(i).getQuantity() - inventoryItemDatas2all.get(i).getOriginstore());
                    if (inventoryItemDatas2all.get(i).getQuantity() == 0) {
                        inventoryItemDatas2all.get(i).setIszero(true);
                    }
                }
            }
        } else {
            if (inventoryItemDatas2all == null) {
                inventoryItemDatas2all = new ArrayList<>();
            }
            int size = inventoryItemDatas2all.size();
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            int ispackagecount = 0;
            if (addGoodsItemAdapter != null) {
                ispackagecount = addGoodsItemAdapter.ispackagecount();
            }
            if (arrayListSelect.size() == 1) {
                for (int i = 0; i < size; i++) {
                    if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid())) {
                        if (packagecount == 1) {
                            long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                            inventoryItemDatas2all.get(i).setPiececount(quan);
                        } else {
                            if (tap == 1 && ispackagecount != 0) {
                                int grop = inventoryItemDatas2all.get(i).getGroupcount() + num;
                                inventoryItemDatas2all.get(i).setGroupcount(grop);
                            } else {
                                long grop = inventoryItemDatas2all.get(i).getPiececount() + num;
                                inventoryItemDatas2all.get(i).setPiececount(grop);
                            }
                        }
                        inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                        if (ordertype == 3) {
                            inventoryItemDatas2all.get(i).setBreakqty(inventoryItemDatas2all.get(i).getQuantity() - inventoryItemDatas2all.get(i).getOriginstore());
                            if (inventoryItemDatas2all.get(i).getQuantity() == 0) {
                                inventoryItemDatas2all.get(i).setIszero(true);
                            }
                        }
                    }
                }
            } else {
                int size2 = arrayListSelect.size();
                for (int i = 0; i < size; i++) {
                    for (int j = 0; j < size2; j++) {
                        int p = Integer.parseInt(arrayListSelect.get(j));
                        SkuEntity entity = colors.get(p);
                        if (entity.isFlag()) {
                            if (inventoryItemDatas2all.get(i).getColorguid().equals(entity.getColorguid())) {
                                if (packagecount == 1) {
                                    long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                    inventoryItemDatas2all.get(i).setPiececount(quan);
                                } else {
                                    if (tap == 1 && ispackagecount != 0) {
                                        int grop = inventoryItemDatas2all.get(i).getGroupcount() + num;
                                        inventoryItemDatas2all.get(i).setGroupcount(grop);
                                    } else {
                                        long grop = inventoryItemDatas2all.get(i).getPiececount() + num;
                                        inventoryItemDatas2all.get(i).setPiececount(grop);
                                    }
                                }
                                inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                                if (ordertype == 3) {
                                    inventoryItemDatas2all.get(i).setBreakqty(inventoryItemDatas2all.get(i).getQuantity() - inventoryItemDatas2all.get(i).getOriginstore());
                                    if (inventoryItemDatas2all.get(i).getQuantity() == 0) {
                                        inventoryItemDatas2all.get(i).setIszero(true);
                                    }

                                }
                            }
                        }
                    }

                }

            }
        }
        inventoryItemDatas2 = getdata();
        allNum();
        addGoodsItemAdapter.updateListView(inventoryItemDatas2);
        addGoodsItemAdapter.notifyDataSetChanged();
        if (!selectNoColor) {
            // Badges are recounted on goodsinfo's colour list, the same list soucreChange passed
            // to the strip through update.
            ArrayList<SkuEntity> colors = getColorNum(goodsinfo.getColors(), inventoryItemDatas2all);
            update(colors);

        }
    }

    /**
     * Builds the rows saved into the order. Rows with any group or piece count are kept. Rows with
     * neither are dropped, except on type 3, where a row with quantity 0 and iszero set is kept so
     * a counted zero is recorded. Null input gives an empty list, never null.
     */
    public ArrayList<InventoryItemData> nozero(ArrayList<InventoryItemData> inventoryItemDatas2all) {
        ArrayList<InventoryItemData> details = new ArrayList<>();
        if (inventoryItemDatas2all != null) {
            for (InventoryItemData data : inventoryItemDatas2all) {
                if (data.getPiececount() == 0 && data.getGroupcount() == 0) {
                    if (ordertype == 3) {
                        if (data.getQuantity() == 0 && data.iszero()) {
                            //盘点单可以提交不完的货品是零要盘到盘点单上
                            details.add(data);
                        }
                    }
                } else {
                    //过滤掉数量为0的货品,信息主要是用于显示货品的颜色
                    details.add(data);
                }
            }
        }
        return details;
    }

    /**
     * 更新收据的所有数据显示
     *
     * @param colors
     */
    private void show(ArrayList<SkuEntity> colors) {

        // Refreshes the row list for the current colour, the colour strip and the picture. Callers
        // must set colorSelector before calling.
        inventoryItemDatas2 = getdata();
        addGoodsItemAdapter.updateListView(inventoryItemDatas2);
        addGoodsItemAdapter.notifyDataSetChanged();
        horizontalAdapter.updateListView(colors);
        showPic(colors, colorSelector);
    }

    /**
     * 显示图片
     *
     * @param colors
     * @param colorSelector
     */
    private void showPic(ArrayList<SkuEntity> colors, int colorSelector) {
        // Uses the selected colour's picture, falls back to the product picture, then to a default
        // drawable. Remote pictures are requested with a width=200 query.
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

    @Override
    public void onClickHorizontalListView(int groupPosition) {
        // A tap outside the strip's count is ignored.
        if (groupPosition < horizontalAdapter.getCount()) {
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            SkuEntity entitySource = colors.get(groupPosition);
            // Single mode: the tapped colour becomes the only flagged and selected colour, and the
            // rows follow it.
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
                // Multi mode: the tap toggles the colour's flag. A colour being turned on is added
                // to the selection, or becomes colorSelector when the selection was empty.
                boolean flag = entitySource.isFlag();
                entitySource.setFlag(!flag);
                if (entitySource.isFlag()) {//true
                    if (arrayListSelect.size() == 0) {
                        colorSelector = groupPosition;
                        arrayListSelect = new ArrayList<>();
                        arrayListSelect.add(colorSelector + "");
                        show(colors);
                    } else {
                        arrayListSelect.add(groupPosition + "");
                    }
                } else {
                    // The last selected colour cannot be turned off; its flag is restored so at
                    // least one colour stays selected. When exactly one remains, it becomes
                    // colorSelector and the rows follow it; with several, the rows keep showing
                    // colorSelector.
                    if (arrayListSelect.size() == 1) {
                        entitySource.setFlag(flag);
                    } else {
                        // Removes by string value rather than by index, because the entries are
                        // index strings.
                        arrayListSelect.remove(groupPosition + "");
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

    /**
     * 获取所有数据
     *
     * @return
     */
    public ArrayList<InventoryItemData> getdata() {
        // Without a colour strip it returns the full row list itself, the same object. Otherwise
        // it returns a new list of rows whose colour guid equals the selected colour's. No rows
        // gives an empty list.
        ArrayList<InventoryItemData> inventoryItemDatas2;
        if (selectNoColor) {
            inventoryItemDatas2 = inventoryItemDatas2all;
        } else {
            inventoryItemDatas2 = new ArrayList<>();
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            if (inventoryItemDatas2all != null) {
                for (int i = 0; i < inventoryItemDatas2all.size(); i++) {
                    if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid())) {
                        inventoryItemDatas2.add(inventoryItemDatas2all.get(i));
                    }
                }
            }
        }
        return inventoryItemDatas2;
    }

    /**
     * 改变货品
     */
    private void soucreChange() {
        // Rebuilds the detail for the current product. It takes this product's discount from the
        // order, creates one zero-count row for every colour-size pair with its stock and price,
        // and fills the detail header. It then copies counts, prices and ids from an existing
        // detail and reserve quantities from the reserve order, and finally selects colours and
        // refreshes views and totals.
        colorSizes = new ArrayList<>();
        if (inventoryDate != null) {
            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
            if (details != null && details.size() != 0) {
                int size = details.size();
                int i = 0;
                for (; i < size; i++) {
                    InventoryDateDetail detail = details.get(i);
                    if (detail.getPguid().equals(type)) {
                        rebate = detail.getRebate();
                        break;
                    }
                }
            }
        }
        ArrayList<SkuEntity> colors = goodsinfo.getColors();
        if (colors != null) {
            int size2 = colors.size();
            for (int m = 0; m < size2; m++) {
                ArrayList<Sku> sizes = colors.get(m).getSizes();
                if (sizes != null) {
                    int sizenum = sizes.size();

                    for (int j = 0; j < sizenum; j++) {
                        InventoryItemData inventoryItemData = new InventoryItemData();
                        inventoryItemData.setCguid(inventoryDate.getCguid());
                        inventoryItemData.setSguid(inventoryDate.getSguid());
                        inventoryItemData.setOguid(inventoryDate.getOrderid());
                        inventoryItemData.setPicurl(goodsinfo.getPicurl());
                        inventoryItemData.setPguid(goodsinfo.getGuid());
                        inventoryItemData.setPackagecount(packagecount);
                        inventoryItemData.setSizename(sizes.get(j).getName());
                        inventoryItemData.setSizeguid(sizes.get(j).getSizeguid());
                        // The SKU quantity set by price() from the stock reply becomes the row's
                        // original stock.
                        inventoryItemData.setOriginstore(sizes.get(j).getQuantity());
                        // Order type 4 prices from the sale price (tprice) and also records cost
                        // as SKU cost plus product cost. Other types price from cost.
                        if (ordertype == 4) {
                            int cprice = goodsinfo.getCprice();
                            inventoryItemData.setCprice(sizes.get(j).getCprice() + cprice);
                            inventoryItemData.setClientprice(goodsinfo.getClientprice());
                            inventoryItemData.setBaseprice(goodsinfo.getTprice());
                            inventoryItemData.setSkuprice(sizes.get(j).getTprice());
                        } else {
                            inventoryItemData.setClientprice(goodsinfo.getClientprice());
                            inventoryItemData.setBaseprice(goodsinfo.getCprice());
                            inventoryItemData.setSkuprice(sizes.get(j).getCprice());
                        }
                        // Price = base + client level + SKU part, scaled by the level rate and,
                        // when rebate is not 100, by rebate. Base 50000, client 0 and SKU 2000
                        // give 52000; rate 90 gives 46800; rebate 80 gives 37440, each before
                        // formatYuan.
                        price = inventoryItemData.getBaseprice() + inventoryItemData.getClientprice() + inventoryItemData.getSkuprice();
                        //多个折扣
                        Log.e("-----1---", price + "====" + goodsinfo.getRate());
                        double priceAll = price * goodsinfo.getRate() / 100d;
                        double price2 = ToolString.getInstance().formatYuan(priceAll).doubleValue();

                        Log.e("----2----", priceAll + "====" + price2 + "=====" + rebate);
                        inventoryItemData.setPrice((int) price2);
                        double pricerebate;
                        if (rebate != 100) {
                            pricerebate = rebate * priceAll / 100d;
                            double price3 = ToolString.getInstance().formatYuan(pricerebate).doubleValue();
                            inventoryItemData.setPrice((int) price3);
                        }

                        inventoryItemData.setColorguid(colors.get(m).getColorguid());
                        inventoryItemData.setColorname(colors.get(m).getName());
                        inventoryItemData.setAmount(0);
                        inventoryItemData.setQuantity(0);
                        inventoryItemData.setGroupcount(0);
                        inventoryItemData.setPiececount(0);
                        inventoryItemData.setId(0);
                        // A type 3 row starts with breakqty = 0 − original stock, so stock 10
                        // gives -10, and iszero false.
                        if (ordertype == 3) {
                            inventoryItemData.setBreakqty(inventoryItemData.getQuantity() - inventoryItemData.getOriginstore());
                            inventoryItemData.setIszero(false);
                        }
                        colorSizes.add(inventoryItemData);
                    }
                }
            }
        }

        // The header is filled from the order and product with zero totals; allNum sets the real
        // totals at the end.
        inventoryDateDetail.setPackagecount(packagecount);
        inventoryDateDetail.setCguid(inventoryDate.getCguid());
        inventoryDateDetail.setSguid(inventoryDate.getSguid());
        inventoryDateDetail.setOguid(inventoryDate.getOrderid());
        inventoryDateDetail.setLguid(inventoryDate.getLguid());
        inventoryDateDetail.setPguid(goodsinfo.getGuid());
        inventoryDateDetail.setClientguid(inventoryDate.getClientguid());
        inventoryDateDetail.setItemno(goodsinfo.getItemno());
        inventoryDateDetail.setItemnum(goodsinfo.getItemnum());
        inventoryDateDetail.setName(goodsinfo.getName());
        inventoryDateDetail.setQuantity(0);
        inventoryDateDetail.setSunit(goodsinfo.getSunit());
        inventoryDateDetail.setBunit(goodsinfo.getBunit());
        inventoryDateDetail.setGroupcount(0);
        inventoryDateDetail.setPiececount(0);
        inventoryDateDetail.setAmount(0);
        inventoryDateDetail.setId(0);
        inventoryDateDetail.setColorsizes(colorSizes);
        inventoryDateDetail.setPicurl(goodsinfo.getPicurl());
        inventoryDateDetail.setRebate(rebate);
        tvAmount2.setText(inventoryDateDetail.getRebate() + "%");
        tvAmount.setText(inventoryDateDetail.getRebate() + "%");

        // Looks for this product in the order. When found, existing counts, prices and ids are
        // carried onto the new rows by colour and size, and discount, special info and finish
        // quantities come from that detail.
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        if (details != null && details.size() != 0) {
            int size = details.size();
            boolean isFind = false;
            for (int i = 0; i < size; i++) {
                InventoryDateDetail detail = details.get(i);
                if (detail.getPguid().equals(inventoryDateDetail.getPguid())) {
                    // When the clone taken on entry holds the same product at the same index under
                    // another name, its name, item numbers and picture are refreshed, so backing
                    // out keeps the current product data.
                    if (inventoryDateSource.getDetails() != null && inventoryDateSource.getDetails().size() != 0) {
                        InventoryDateDetail inSource = inventoryDateSource.getDetails().get(i);
                        if (inSource.getPguid().equals(detail.getPguid())) {
                            if (!inSource.getName().equals(detail.getName())) {
                                inventoryDateSource.getDetails().get(i).setItemno(goodsinfo.getItemno());
                                inventoryDateSource.getDetails().get(i).setItemnum(goodsinfo.getItemnum());
                                inventoryDateSource.getDetails().get(i).setPicurl(goodsinfo.getPicurl());
                                inventoryDateSource.getDetails().get(i).setName(goodsinfo.getName());
                            }
                        }

                    }
                    inventoryDateDetail.setFinishquantity(detail.getFinishquantity());
                    inventoryDateDetail.setUnfinishquantity(detail.getUnfinishquantity());
                    rebate = detail.getRebate();
                    inventoryDateDetail.setRebate(rebate);
                    tvAmount.setText(rebate + "%");
                    tvAmount2.setText(rebate + "%");


                    specialinfo = detail.getSpecialinfo();
                    if (specialinfo == null || specialinfo.equals("空")) {
                        specialinfo = "";
                        detail.setSpecialinfo("");
                    }
                    isFind = true;
                    position = i;
                    ArrayList<InventoryItemData> colorSizes2 = detail.getColorsizes();
                    int sizeDetial = colorSizes2.size();
                    int sizeDetial2 = colorSizes.size();
                    for (int m = 0; m < sizeDetial; m++) {
                        for (int n = 0; n < sizeDetial2; n++) {
                            if (colorSizes2.get(m).getColorguid().equals(colorSizes.get(n).getColorguid()) && colorSizes2.get(m).getSizeguid().equals(colorSizes.get(n).getSizeguid())) {
                                // When the product has packages, the unit mode is derived from the
                                // saved rows once per load; isPackege guards this.
                                if (packagecount != 1) {
                                    if (!isPackege) {
                                        isPackege = true;
                                        int type = getType(colorSizes2);
                                        show(type);
                                    }
                                }
                                colorSizes.get(n).setAmount(colorSizes2.get(m).getAmount());
                                colorSizes.get(n).setPrice(colorSizes2.get(m).getPrice());
                                colorSizes.get(n).setPackagecount(packagecount);
                                // Counts are copied unchanged unless the product went from
                                // packages to none, where packagecountUp holds the old size. With
                                // old size 6 and new size 1, saved 2 groups and 3 pieces become 15
                                // pieces and 0 groups.
                                if (packagecountUp == 1 || packagecount != 1) {
                                    colorSizes.get(n).setGroupcount(colorSizes2.get(m).getGroupcount());
                                    colorSizes.get(n).setPiececount(colorSizes2.get(m).getPiececount());
                                    colorSizes.get(n).setQuantity(colorSizes2.get(m).getGroupcount() * packagecount + colorSizes2.get(m).getPiececount());
                                } else {
                                    //包装数被改为1时，把原来的包装数换算成件数
                                    long num = colorSizes2.get(m).getGroupcount() * packagecountUp + colorSizes2.get(m).getPiececount();
                                    colorSizes.get(n).setPiececount(num);
                                    colorSizes.get(n).setQuantity(num);
                                    colorSizes.get(n).setGroupcount(0);


                                }
                                // Type 3 keeps the saved breakqty, and a saved zero quantity stays
                                // flagged iszero.
                                if (ordertype == 3) {
                                    colorSizes.get(n).setBreakqty(colorSizes2.get(m).getBreakqty());
                                    if (colorSizes2.get(m).getQuantity() == 0) {
                                        colorSizes.get(n).setIszero(true);
                                    }
                                }
                                colorSizes.get(n).setFinishquantity(colorSizes2.get(m).getFinishquantity());
                                colorSizes.get(n).setUnfinishquantity(colorSizes2.get(m).getUnfinishquantity());
                                colorSizes.get(n).setId(colorSizes2.get(m).getId());
                                break;
                            }
                        }
                    }
                    inventoryDateDetail.setColorsizes(colorSizes);
                    break;
                }
            }
            if (!isFind) {
                position = -1;
            }
        }

        // Finish and unfinish quantities from the reserve order override those from the order when
        // it is loaded and lists this product.
        int posres = getPositionres(type);
        if (posres != -1 && inventoryDateReserveInfo != null) {
            InventoryDateDetail inventoryDateDetailResinfo = inventoryDateReserveInfo.getDetails().get(posres);
            inventoryDateDetail.setFinishquantity(inventoryDateDetailResinfo.getFinishquantity());
            inventoryDateDetail.setUnfinishquantity(inventoryDateDetailResinfo.getUnfinishquantity());
            ArrayList<InventoryItemData> colorsizes = inventoryDateDetailResinfo.getColorsizes();
            int size = colorsizes.size();
            int colorSizesSize = colorSizes.size();
            for (int m = 0; m < size; m++) {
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
        inventoryDateDetail.setPrice(goodsinfo.getCprice());
        tvName.setText(inventoryDateDetail.getName() + "/" + inventoryDateDetail.getItemno());
        tv_packagecount.setText("包装:" + inventoryDateDetail.getPackagecount());
        // Normalised again because a value not found in the order keeps whatever specialinfo held
        // before.
        if (specialinfo.equals("空")) {
            specialinfo = "";
        }
        inventoryDateDetail.setSpecialinfo(specialinfo);

        inventoryItemDatas2all = inventoryDateDetail.getColorsizes();
        ArrayList<SkuEntity> colors2 = getColorNum(goodsinfo.getColors(), inventoryItemDatas2all);
        // After returning from the goods editor, the first colour is reselected because the colour
        // list may have changed.
        if (onac == 1) {
            arrayListSelect = new ArrayList<String>();
            arrayListSelect.add("0");
            colorSelector = 0;
            onac = 0;
        }
        update(colors2);
        showPic(colors2, colorSelector);
        inventoryItemDatas2 = getdata();
        addGoodsItemAdapter.updateListView(inventoryItemDatas2);
        addGoodsItemAdapter.notifyDataSetChanged();

        /***当只有货号的时候,将数字显示在第一个*/
        if (configValue.equals("货号级")) {
            if (inventoryDateDetail != null && inventoryDateDetail.getColorsizes() != null && inventoryDateDetail.getColorsizes().size() != 0) {
                if (packagecount == 1) {
                    num = inventoryDateDetail.getColorsizes().get(0).getPiececount() + "";
                } else {
                    num = inventoryDateDetail.getColorsizes().get(0).getGroupcount() + "";
                }
            }
            if (inventoryDateDetail.getColorsizes().get(0).getQuantity() == 0) {
                addnumAll(packagecount == 1 ? 2 : 1);
            }
        }
        allNum();
    }

    /**
     * 获取货品在预订单信息中的位置
     *
     * @param type
     * @return
     */
    private int getPositionres(String type) {
        // Same lookup as getPosition, but in the reserve order. Returns -1 when that order or its
        // details are missing.
        if (inventoryDateReserveInfo != null && inventoryDateReserveInfo.getDetails() != null) {
            int size = inventoryDateReserveInfo.getDetails().size();
            for (int i = 0; i < size; i++) {
                if (inventoryDateReserveInfo.getDetails().get(i).getPguid() != null) {
                    if (inventoryDateReserveInfo.getDetails().get(i).getPguid().equals(type)) {
                        return i;
                    }
                }
            }
            return -1;
        }
        return -1;
    }


    /**
     * Display names of the package and single units: from the product, else the stored defaults,
     * else "手" and "件".
     */
    private String packageUnit;
    private String productUnit;


    /**
     * Copied from the order in initView. Values used here: 2 enables reserve data, 3 tracks
     * breakqty and iszero and hides the amount row, 4 builds rows from sale prices.
     */
    private int ordertype = 1;//业务单标志位

    /**
     * 单位的显示
     *
     * @param type
     */
    private void show(int type) {
        // Sets the adapter's package mode and the unit labels. -1 and 0 show only the single unit,
        // 1 shows the package unit, and 2 shows both with the second count row ll_size2. The mode
        // is what ispackagecount later returns to the quantity helpers.
        switch (type) {
            case -1:
                tv_page.setText(productUnit);
                if (addGoodsItemAdapter.ispackagecount() != -1) {
                    addGoodsItemAdapter.setIspackagecount(-1);
                }
                ll_size2.setVisibility(View.GONE);
                tv_jian.setText(productUnit);
                break;
            case 0:
                tv_page.setText(productUnit);
                if (addGoodsItemAdapter != null && addGoodsItemAdapter.ispackagecount() != 0) {
                    addGoodsItemAdapter.setIspackagecount(0);
                }
                ll_size2.setVisibility(View.GONE);
                tv_jian.setText(productUnit);
                break;
            case 1:
                if (addGoodsItemAdapter != null && addGoodsItemAdapter.ispackagecount() != 1) {
                    addGoodsItemAdapter.setIspackagecount(1);
                }
                tv_page.setText(packageUnit);
                tv_page2.setText(productUnit);
                ll_size2.setVisibility(View.GONE);
                tv_jian.setText(packageUnit);
                break;
            case 2:
                if (addGoodsItemAdapter != null && addGoodsItemAdapter.ispackagecount() != 2) {
                    addGoodsItemAdapter.setIspackagecount(2);
                }
                ll_size2.setVisibility(View.VISIBLE);
                tv_page.setText(packageUnit);
                tv_page2.setText(productUnit);
                tv_jian.setText((packageUnit + productUnit));
                break;
            default:
                break;
        }

    }

    /**
     * 判断包装显示时候
     */
    private int getType(ArrayList<InventoryItemData> colorSizes2) {
        // Scans saved rows. A row with both groups and pieces returns 2 at once. A row with no
        // pieces sets 1, and a row with pieces only sets 0, so later rows win: [(pieces 0, groups
        // 2), (3, 0)] gives 0, and the reverse order gives 1. An empty list gives -1, which show
        // treats as single unit.
        int size = colorSizes2.size();
        int type = -1;
        for (int m = 0; m < size; m++) {
            if (colorSizes2.get(m).getPiececount() != 0 && colorSizes2.get(m).getGroupcount() != 0) {
                type = 2;
                break;
            } else if (colorSizes2.get(m).getPiececount() == 0) {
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
     * 更新颜色的数量
     *
     * @param colors
     * @param colorSizes
     * @return
     */
    private ArrayList<SkuEntity> getColorNum(ArrayList<SkuEntity> colors, ArrayList<InventoryItemData> colorSizes) {
        // Writes onto each colour the sum of its rows' quantities and returns the same list. Rows
        // of 4 and 6 for one colour give it 10; a colour with no rows gets 0.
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
     * 计算所有数量和金额
     */
    private void allNum() {
        // Recomputes each row's amount as quantity × price and sums over all rows, not only the
        // visible colour. Prices are scaled by 1000, so 3 units at 12500 is 37500, passed on as
        // 37.5 to the permission-aware formatter.
        int num = 0;
        long amount = 0;
        for (int i = 0; i < inventoryItemDatas2all.size(); i++) {
            num += inventoryItemDatas2all.get(i).getQuantity();
            inventoryItemDatas2all.get(i).setAmount(inventoryItemDatas2all.get(i).getQuantity() * inventoryItemDatas2all.get(i).getPrice());
            amount += inventoryItemDatas2all.get(i).getAmount();
        }
        inventoryDateDetail.setAmount(amount);
        inventoryDateDetail.setQuantity(num);
        tvNumAmout.setText(num + "\n" + ToolString.getInstance().getCPriceFromPermosstion2Show(ordertype, (product_costprice), inventoryDateDetail.getAmount() / 1000.0));
    }

    /**
     * 减数量,输入框的对应位置
     *
     * @param groupPosition
     */
    @Override
    public void onClickRecede(int groupPosition) {
        // Row minus button: one unit off this size in every selected colour.
        recede();
        addItmenum(-1, groupPosition);

    }

    /**
     * 加数量,输入框的对应位置
     *
     * @param groupPosition
     */
    @Override
    public void onClickAdd(int groupPosition) {
        // Row plus button: one unit onto this size in every selected colour.
        plus();
        addItmenum(1, groupPosition);

    }

    /**
     * 减数量,输入框的对应位置 明细
     *
     * @param groupPosition
     */
    @Override
    public void OnRecedeOnClickListener2(int groupPosition) {
        // Minus on a row's second count field, which always changes pieces.
        recede();
        addItmenumPie(-1, groupPosition);

    }

    /**
     * 加数量,输入框的对应位置 明细
     *
     * @param groupPosition
     */
    @Override
    public void onClickAdd2(int groupPosition) {
        // Plus on a row's second count field, which always changes pieces.
        plus();
        addItmenumPie(1, groupPosition);

    }

    /**
     * Which field the row keypad writes when the product has packages. 1 (set by onClick3) writes
     * groups unless the package mode is 0; 2 (set by onClickNum2) always writes pieces.
     */
    int pack = 1;//开单类型，用于当组数隐藏的时候数字的设置

    /**
     * 改变某个数量
     *
     * @param groupPosition
     */
    @Override
    public void onClickNum2(final int groupPosition) {
        // Opens a keypad seeded with the row's piece count and applies the entry to this size in
        // every selected colour through changeItmenum(int, int).
        pack = 2;
        if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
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
            })
                    .setIsdecimal(2);
            keyViewDialog.show();
        }
    }

    /**
     * 改变某个数量
     *
     * @param groupPosition
     */
    private void changeItmenum(int num, int groupPosition) {
        // Sets an absolute count on the rows matching the tapped row's size in the selected
        // colours, or on the tapped row itself without a colour strip. The field depends on
        // packagecount, the adapter mode and pack. Quantity, breakqty and iszero are then
        // recomputed as in the bulk path. groupPosition indexes the visible rows, so it is checked
        // against their size first.
        if (groupPosition != -1) {
            int size;

            ArrayList<SkuEntity> colors = null;
            int ispackagecount = 0;
            if (addGoodsItemAdapter != null) {
                ispackagecount = addGoodsItemAdapter.ispackagecount();
            }
            if (!selectNoColor) {
                if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
                    colors = horizontalAdapter.getT();
                    if (inventoryItemDatas2all != null) {
                        size = inventoryItemDatas2all.size();
                        if (arrayListSelect.size() == 1) {
                            for (int i = 0; i < size; i++) {
                                if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid())) {
                                    if (inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                        if (packagecount == 1) {
                                            inventoryItemDatas2all.get(i).setPiececount(num);
                                        } else {
                                            if (ispackagecount == 0 || pack == 2) {
                                                inventoryItemDatas2all.get(i).setPiececount(num);
                                            } else {
                                                inventoryItemDatas2all.get(i).setGroupcount(num);
                                            }
                                        }
                                        inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                                        if (ordertype == 3) {
                                            inventoryItemDatas2all.get(i).setBreakqty(inventoryItemDatas2all.get(i).getQuantity() - inventoryItemDatas2all.get(i).getOriginstore());
                                            if (inventoryItemDatas2all.get(i).getQuantity() == 0) {
                                                inventoryItemDatas2all.get(i).setIszero(true);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            int size2 = arrayListSelect.size();
                            for (int i = 0; i < size; i++) {
                                for (int j = 0; j < size2; j++) {
                                    int p = Integer.parseInt(arrayListSelect.get(j));
                                    SkuEntity entity = colors.get(p);
                                    if (entity.isFlag()) {
                                        if (inventoryItemDatas2all.get(i).getColorguid().equals(entity.getColorguid())) {
                                            if (inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                                if (packagecount == 1) {
                                                    inventoryItemDatas2all.get(i).setPiececount(num);
                                                } else {
                                                    if (ispackagecount == 0 || pack == 2) {
                                                        inventoryItemDatas2all.get(i).setPiececount(num);
                                                    } else {
                                                        inventoryItemDatas2all.get(i).setGroupcount(num);
                                                    }
                                                }
                                                inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                                                if (ordertype == 3) {
                                                    inventoryItemDatas2all.get(i).setBreakqty(inventoryItemDatas2all.get(i).getQuantity() - inventoryItemDatas2all.get(i).getOriginstore());
                                                    if (inventoryItemDatas2all.get(i).getQuantity() == 0) {
                                                        inventoryItemDatas2all.get(i).setIszero(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                if (inventoryItemDatas2all != null && groupPosition < inventoryItemDatas2all.size()) {
                    if (packagecount == 1) {
                        inventoryItemDatas2all.get(groupPosition).setPiececount(num);
                    } else {
                        if (ispackagecount == 0 || pack == 2) {
                            inventoryItemDatas2all.get(groupPosition).setPiececount(num);
                        } else {
                            inventoryItemDatas2all.get(groupPosition).setGroupcount(num);
                        }
                    }
                    inventoryItemDatas2all.get(groupPosition).setQuantity(inventoryItemDatas2all.get(groupPosition).getGroupcount() * packagecount + inventoryItemDatas2all.get(groupPosition).getPiececount());
                    if (ordertype == 3) {
                        if (inventoryItemDatas2all.get(groupPosition).getQuantity() == 0) {
                            inventoryItemDatas2all.get(groupPosition).setIszero(true);
                        }
                        inventoryItemDatas2all.get(groupPosition).setBreakqty(inventoryItemDatas2all.get(groupPosition).getQuantity() - inventoryItemDatas2all.get(groupPosition).getOriginstore());
                    }
                }
            }
            // Totals are taken before the visible list is rebuilt; both read the same row objects,
            // so the result is the same either way.
            allNum();
            inventoryItemDatas2 = getdata();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            addGoodsItemAdapter.notifyDataSetChanged();
            if (!selectNoColor) {
                ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
                update(colors2);
            }
        }
    }

    /**
     * 改变数量,输入框的对应位置
     *
     * @param num
     * @param groupPosition
     */
    private void addItmenum(int num, int groupPosition) {
        // Adds ±1 to the tapped row's size in each selected colour. Pieces change when the product
        // has no packages or the adapter mode is 0; otherwise groups change. With packagecount 12,
        // one group plus one becomes two groups, quantity 24.
        if (groupPosition != -1) {
            ArrayList<SkuEntity> colors = null;
            int ispackagecount = 0;
            if (addGoodsItemAdapter != null) {
                ispackagecount = addGoodsItemAdapter.ispackagecount();
            }
            if (!selectNoColor) {
                if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
                    colors = horizontalAdapter.getT();
                    if (inventoryItemDatas2all != null) {
                        int size = inventoryItemDatas2all.size();
                        if (arrayListSelect.size() == 1) {
                            for (int i = 0; i < size; i++) {
                                if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid())) {
                                    if (inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                        if (packagecount == 1 || ispackagecount == 0) {
                                            long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                            inventoryItemDatas2all.get(i).setPiececount(quan);
                                        } else {
                                            inventoryItemDatas2all.get(i).setGroupcount(inventoryItemDatas2all.get(i).getGroupcount() + num);
                                        }
                                        inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                                        if (ordertype == 3) {
                                            inventoryItemDatas2all.get(i).setBreakqty(inventoryItemDatas2all.get(i).getQuantity() - inventoryItemDatas2all.get(i).getOriginstore());
                                            if (inventoryItemDatas2all.get(i).getQuantity() == 0) {
                                                inventoryItemDatas2all.get(i).setIszero(true);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            int size2 = arrayListSelect.size();
                            for (int i = 0; i < size; i++) {
                                for (int j = 0; j < size2; j++) {
                                    int p = Integer.parseInt(arrayListSelect.get(j));
                                    SkuEntity entity = colors.get(p);
                                    if (entity.isFlag()) {
                                        if (inventoryItemDatas2all.get(i).getColorguid().equals(entity.getColorguid())) {
                                            if (inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                                if (packagecount == 1 || ispackagecount == 0) {
                                                    long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                                    inventoryItemDatas2all.get(i).setPiececount(quan);
                                                } else {
                                                    inventoryItemDatas2all.get(i).setGroupcount(inventoryItemDatas2all.get(i).getGroupcount() + num);
                                                }
                                                inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                                                if (ordertype == 3) {
                                                    inventoryItemDatas2all.get(i).setBreakqty(inventoryItemDatas2all.get(i).getQuantity() - inventoryItemDatas2all.get(i).getOriginstore());
                                                    if (inventoryItemDatas2all.get(i).getQuantity() == 0) {
                                                        inventoryItemDatas2all.get(i).setIszero(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                if (inventoryItemDatas2all != null && groupPosition < inventoryItemDatas2all.size()) {
                    if (packagecount == 1 || ispackagecount == 0) {
                        long quan = inventoryItemDatas2all.get(groupPosition).getPiececount() + num;
                        inventoryItemDatas2all.get(groupPosition).setPiececount(quan);
                    } else {
                        inventoryItemDatas2all.get(groupPosition).setGroupcount(inventoryItemDatas2all.get(groupPosition).getGroupcount() + num);
                    }
                    inventoryItemDatas2all.get(groupPosition).setQuantity(inventoryItemDatas2all.get(groupPosition).getGroupcount() * packagecount + inventoryItemDatas2all.get(groupPosition).getPiececount());
                    if (ordertype == 3) {
                        if (inventoryItemDatas2all.get(groupPosition).getQuantity() == 0) {
                            inventoryItemDatas2all.get(groupPosition).setIszero(true);
                        }
                        inventoryItemDatas2all.get(groupPosition).setBreakqty(inventoryItemDatas2all.get(groupPosition).getQuantity() - inventoryItemDatas2all.get(groupPosition).getOriginstore());
                    }
                }
            }
            inventoryItemDatas2 = getdata();
            allNum();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            addGoodsItemAdapter.notifyDataSetChanged();
            if (!selectNoColor) {

                ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
                update(colors2);

            }
        }
    }

    /**
     * 改变数量,输入框的对应位置 明细
     *
     * @param num
     * @param groupPosition
     */
    private void addItmenumPie(int num, int groupPosition) {
        // Adds ±1 to pieces only, for the tapped size; used by the second count row. The view is
        // refreshed once before the change and again after it.
        if (groupPosition != -1) {
            inventoryItemDatas2 = getdata();
            allNum();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            addGoodsItemAdapter.notifyDataSetChanged();
            ArrayList<SkuEntity> colors = null;
            if (!selectNoColor) {
                if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
                    colors = horizontalAdapter.getT();
                    if (inventoryItemDatas2all != null) {
                        int size = inventoryItemDatas2all.size();
                        if (arrayListSelect.size() == 1) {
                            for (int i = 0; i < size; i++) {
                                if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid())) {
                                    if (inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                        long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                        inventoryItemDatas2all.get(i).setPiececount(quan);
                                        inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                                        if (ordertype == 3) {
                                            inventoryItemDatas2all.get(i).setBreakqty(inventoryItemDatas2all.get(i).getQuantity() - inventoryItemDatas2all.get(i).getOriginstore());
                                        }
                                    }
                                }
                            }
                        } else {
                            int size2 = arrayListSelect.size();
                            for (int i = 0; i < size; i++) {
                                for (int j = 0; j < size2; j++) {
                                    int p = Integer.parseInt(arrayListSelect.get(j));
                                    SkuEntity entity = colors.get(p);
                                    if (entity.isFlag()) {
                                        if (inventoryItemDatas2all.get(i).getColorguid().equals(entity.getColorguid())) {
                                            if (inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                                long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                                inventoryItemDatas2all.get(i).setPiececount(quan);
                                                inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                                                if (ordertype == 3) {
                                                    inventoryItemDatas2all.get(i).setBreakqty(inventoryItemDatas2all.get(i).getQuantity() - inventoryItemDatas2all.get(i).getOriginstore());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                if (inventoryItemDatas2all != null && groupPosition < inventoryItemDatas2all.size()) {
                    // Without a colour strip, the adapter's list is taken as the row list before
                    // indexing it.
                    inventoryItemDatas2all = addGoodsItemAdapter.getT();
                    long quan = inventoryItemDatas2all.get(groupPosition).getPiececount() + num;
                    inventoryItemDatas2all.get(groupPosition).setPiececount(quan);
                    inventoryItemDatas2all.get(groupPosition).setQuantity(inventoryItemDatas2all.get(groupPosition).getGroupcount() * packagecount + inventoryItemDatas2all.get(groupPosition).getPiececount());
                    if (ordertype == 3) {
                        inventoryItemDatas2all.get(groupPosition).setBreakqty(inventoryItemDatas2all.get(groupPosition).getQuantity() - inventoryItemDatas2all.get(groupPosition).getOriginstore());
                    }
                }
            }
            inventoryItemDatas2 = getdata();
            allNum();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            addGoodsItemAdapter.notifyDataSetChanged();
            if (!selectNoColor) {
                ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
                update(colors2);

            }
        }
    }

    /**
     * Units per package from the product, where 1 means no packages. Every row quantity is
     * groupcount × packagecount + piececount.
     */
    int packagecount = 1;//包装数
    /**
     * Set to packagecount before reloading after the goods editor, so soucreChange can convert
     * counts if the size changed.
     */
    int packagecountUp = 1;//修改之前的包装数

    /**
     * 改变单个商品数量
     *
     * @param groupPosition
     */
    @Override
    public void onClick3(final int groupPosition) {
        // Row count tap. The keypad is seeded with pieces when the product has no packages and
        // with groups otherwise; the entry goes through changeItmenum(int, int) with pack 1.
        pack = 1;
        if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
            if (addGoodsItemAdapter != null) {
                addGoodsItemAdapter.ispackagecount();
            }
            String str;
            if (packagecount == 1) {
                str = inventoryItemDatas2.get(groupPosition).getPiececount() + "";
            } else {
                str = inventoryItemDatas2.get(groupPosition).getGroupcount() + "";

            }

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
            })
                    .setIsdecimal(2);
            keyViewDialog.show();
        }
    }

    /**
     * 修改某个尺码的价格
     *
     * @param groupPosition
     */
    @Override
    public void onClickChange(final int groupPosition) {
        // Per-size price dialog, off for the default product. It shows the current price and the
        // original price (SKU + base + client level, divided by 1000). The first button applies
        // the entry through sourceClickChange; the second restores the original price on the
        // matching rows.
        if (!goodDefaultSave.getPguid().equals(type) && addGoodsItemAdapter != null && groupPosition < addGoodsItemAdapter.getCount()) {
            ArrayList<InventoryItemData> inventoryItemDatas = addGoodsItemAdapter.getT();
            InventoryItemData itemData = inventoryItemDatas.get(groupPosition);
            String s = "" + ToolString.getInstance().format(itemData.getPrice() / 1000.0);
            String s1 = "原价: " + ToolString.getInstance().format((itemData.getSkuprice() + itemData.getBaseprice() + itemData.getClientprice()) / 1000.0);
            customDialogShowDouble = new KeyboardViewDialog(activity, s, s1);
            customDialogShowDouble.setCanceledOnTouchOutside(true);
            customDialogShowDouble.setTitleText(s1);
            customDialogShowDouble.setShow("恢复原价");
            customDialogShowDouble.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(KeyboardViewDialog customDialog) {
                    customDialog.dismiss();
                    String etRemark = customDialog.getText();
                    sourceClickChange(etRemark, groupPosition);
                    customDialogShowDouble = null;
                }
            }).setOkClickListener2(new KeyboardViewDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(KeyboardViewDialog customDialog) {
                    customDialog.dismiss();
                    //恢复原价
                    if (selectNoColor) {
                        // Without a colour strip, the row at groupPosition is restored directly.
                        InventoryItemData data = inventoryItemDatas2all.get(groupPosition);
                        data.setPrice(data.getClientprice() + data.getBaseprice() + data.getSkuprice());
                    } else {
                        ArrayList<SkuEntity> colors = horizontalAdapter.getT();
                        int size = inventoryItemDatas2all.size();
                        // In single-colour mode only the first row with this colour and size is
                        // restored; in multi mode the size is restored in every flagged colour.
                        if (arrayListSelect.size() == 1) {
                            for (int i = 0; i < size; i++) {
                                SkuEntity entity = colors.get(colorSelector);
                                if (inventoryItemDatas2all.get(i).getColorguid().equals(entity.getColorguid()) && inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                    InventoryItemData data = inventoryItemDatas2all.get(i);
                                    data.setPrice(data.getClientprice() + data.getBaseprice() + data.getSkuprice());
                                    break;
                                }
                            }
                        } else {
                            int size2 = arrayListSelect.size();
                            for (int i = 0; i < size; i++) {
                                for (int j = 0; j < size2; j++) {
                                    int p = Integer.parseInt(arrayListSelect.get(j));
                                    SkuEntity entity = colors.get(p);
                                    if (entity.isFlag() && inventoryItemDatas2all.get(i).getColorguid().equals(entity.getColorguid()) && inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                        InventoryItemData data = inventoryItemDatas2all.get(i);
                                        data.setPrice(data.getClientprice() + data.getBaseprice() + data.getSkuprice());
                                    }
                                }
                            }
                        }
                    }
                    inventoryItemDatas2 = getdata();
                    allNum();
                    addGoodsItemAdapter.updateListView(inventoryItemDatas2);
                    addGoodsItemAdapter.notifyDataSetChanged();
                    customDialogShowDouble = null;
                }
            }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(KeyboardViewDialog customDialog) {
                    customDialog.dismiss();
                    customDialogShowDouble = null;
                }
            }).setTop(true, true, 4, false);
            customDialogShowDouble.show();
        }
    }

    /**
     * 改变某个尺码的单价
     *
     * @param etRemark
     * @param groupPosition
     */
    private void sourceClickChange(String etRemark, int groupPosition) {
        // Parses and scales the price as sourceChangeColorPrice does, but only for the tapped
        // size. Single-colour mode changes the first matching row; multi mode changes that size in
        // every flagged colour.
        if (groupPosition != -1 && inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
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
                if (selectNoColor) {
                    inventoryItemDatas2all.get(groupPosition).setPrice((int) Math.round(1000 * quantity));
                } else {
                    ArrayList<SkuEntity> colors = horizontalAdapter.getT();
                    int size = inventoryItemDatas2all.size();
                    if (arrayListSelect.size() == 1) {
                        for (int i = 0; i < size; i++) {
                            if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid()) && inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                inventoryItemDatas2all.get(i).setPrice((int) Math.round(1000 * quantity));
                                break;
                            }
                        }
                    } else {
                        int size2 = arrayListSelect.size();
                        for (int i = 0; i < size; i++) {
                            for (int j = 0; j < size2; j++) {
                                int p = Integer.parseInt(arrayListSelect.get(j));
                                SkuEntity entity = colors.get(p);
                                if (entity.isFlag() && inventoryItemDatas2all.get(i).getColorguid().equals(entity.getColorguid()) && inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())) {
                                    inventoryItemDatas2all.get(i).setPrice((int) Math.round(1000 * quantity));
                                }
                            }
                        }
                    }
                }
                inventoryItemDatas2 = getdata();
                allNum();
                addGoodsItemAdapter.updateListView(inventoryItemDatas2);
                addGoodsItemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 显示库存，或切换是否显示库存数量
     *
     * @param groupPosition
     * @param tv_invent
     */
    @Override
    public void onClickStockChange(final int groupPosition, final TextView tv_invent) {
        // When the adapter has a reserve guid, the row's stock is shown in a toast as original
        // stock / (unfinished + cash quantity − current quantity): 10 / (5 + 2 − 3) gives "10/4".
        // Otherwise the server is asked to flip the user's show-stock setting and, on success, the
        // row's display flips.
        if (addGoodsItemAdapter != null && groupPosition < addGoodsItemAdapter.getCount()) {
            InventoryItemData inventoryItemData = addGoodsItemAdapter.getT().get(groupPosition);
            if (addGoodsItemAdapter.getGuid() != null) {
                long originstore = inventoryItemData.getOriginstore();
                long quantity = inventoryItemData.getQuantity();
                String str = originstore + "/" + (inventoryItemData.getUnfinishquantity() + inventoryItemData.getQuantitycash() - quantity);
                MyToast.makeTextAnim(activity, str, 5000, R.style.anim_view).show();
            } else {
                int shownum = inventoryItemData.getShownum();
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                        .UpDateUserShowStoreNumber(phone, shownum == 0 ? !showstorenumber : shownum != 2)
                        .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code == 0) {
                            InventoryItemData itemData = addGoodsItemAdapter.getT().get(groupPosition);
                            int shownumOld = itemData.getShownum();
                            // shownum 0 means the row follows the stored choice, so it is resolved
                            // from showstorenumber before flipping between 1 (have/none label) and
                            // 2 (number).
                            if (shownumOld == 0) {
                                if (showstorenumber) {
                                    shownumOld = 2;
                                } else {
                                    shownumOld = 1;
                                }
                            }
                            itemData.setShownum(shownumOld == 2 ? 1 : 2);
                            int shownumNew = itemData.getShownum();
                            long originstore = itemData.getOriginstore();
                            long quantity = itemData.getQuantity();
                            // In label mode, stock plus quantity at or below 0 reads "没货",
                            // otherwise "有货". Number mode always shows the original stock.
                            if (originstore + quantity <= 0) {
                                if (shownumNew == 2) {
                                    tv_invent.setText("" + originstore);
                                } else {
                                    tv_invent.setText("没货");
                                }
                            } else if (shownumNew == 2) {
                                tv_invent.setText("" + originstore);
                            } else {
                                tv_invent.setText("有货");
                            }
                            // The stored choice becomes true exactly when the row moves to mode 2.
                            ToolFile.putBoolean(phone + "showstorenumber", shownumOld != 2);
                        } else {
                            String mess = api2 + "LoginService/UpDateUserShowStoreNumber " + "返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, null, true, api2 + "LoginService/UpDateUserShowStoreNumber "));
            }
        }
    }

    /**
     * 显示某个颜色的图片
     *
     * @param groupPosition
     */
    @Override
    public void onClickPicChange(int groupPosition) {
        // Shows the tapped colour's picture with the same fallbacks as showPic, without changing
        // the selection.
        if (horizontalAdapter != null && groupPosition < horizontalAdapter.getCount()) {
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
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

    /**
     * 点击gridView的菜单
     */
    private class MyHandler extends Handler {
        /**
         * handleMessage covers only message 2, the reload after a sync: it resets to the first
         * colour and runs initDate again. dispatchMessage first lets the base dispatch reach
         * handleMessage, then handles 1 (menu choice in msg.obj) and 10 (unit choice in arg1).
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    colorSelector = 0;
                    if (inventoryDate != null) {
                        initDate();
                    }
                    break;
            }

        }

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            int choice;
            switch (msg.what) {
                case 1:
                    choice = (int) msg.obj;
                    // Choice 1 opens the goods editor only with product_edit. Choice 26 opens
                    // stock details only with the report_store permission.
                    if (choice == 1) {//编辑商品
                        if (product_edit) {
                            upToGoods();
                        } else {
                            ToolDialog.dialogShow(activity, "没有权限");
                        }
                    } else if (choice == 26) {//库存详情
                        if (permisstionsUtils.getPermissions("report_store")) {
                            StockDetailActivity.start(AddGoodsInInventoryFragment.this, goodsinfo.getGuid(), goodsinfo.getName() + "/" + goodsinfo.getItemno());
                        } else {
                            ToolDialog.dialogShow(activity, "没有权限");
                        }
                    }
                    break;
                case 10:
                    // obj is read but unused. arg1 1 shows packages, 0 shows pieces, and any other
                    // value shows both.
                    choice = msg.arg1;
                    String obj = (String) msg.obj;
                    if (choice == 1) {
                        show(1);
                    } else if (choice == 0) {
                        show(0);
                    } else {
                        show(2);
                    }
                    break;
            }
        }

    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Starts loading only when initView found a stored order.
     */
    @Override
    public void doBusiness() {
        if (inventoryDate != null) {
            initDate();
        }

    }

    /**
     * Guards the one-time unit-mode detection in soucreChange; reset when returning from the goods
     * editor.
     */
    private boolean isPackege = false;

    /**
     * Created only in onActivityResult for the sync after editing; delayRun reads it.
     */
    private ToolSql toolSql = null;

    /**
     * 初始化数据
     */
    private void initDate() {

        // Loads the product by guid from the local database; if it is missing, the activity
        // finishes with result 2. It copies product fields and units, sets the package views, and
        // finds the client level price and rate. It then reads SKU prices, colours and sizes with
        // raw queries, builds the full colour × size grid and continues with socktInfo. Any
        // exception goes to ToolSql.down.
        inventoryDateDetail = new InventoryDateDetail();

        try {
            DaoSession2 daoSession2 = instance.getDaoSession2();

            Goodsinfo goodsinfoSouce = null;
            if (type != null) {
                List<Goodsinfo> goodsinfos = daoSession2.getGoodsinfoDao().queryBuilder().where(GoodsinfoDao.Properties.guid.eq(type)).distinct().list();
                if (goodsinfos.size() != 0) {
                    goodsinfoSouce = goodsinfos.get(0);

                    goodsinfo = new ProInfo();
                    packagecount = goodsinfoSouce.getPackagecount();
                    goodsinfo.setPackagecount(packagecount);//包装数量
                    goodsinfo.setPicurl(goodsinfoSouce.getPicurl());//图片
                    goodsinfo
                            .setName(goodsinfoSouce.getName());//货品名称
                    goodsinfo.setGuid(type);
                    goodsinfo.setItemnum(goodsinfoSouce.getItemnum());//货号
                    goodsinfo.setItemno(goodsinfoSouce.getItemno());//货号
                    goodsinfo.setCprice(goodsinfoSouce.getCprice());//单价
                    goodsinfo.setTprice(goodsinfoSouce.getTprice());//单价
                    goodsinfo.setClientprice(0);
                    goodsinfo.setPackagecount(goodsinfoSouce.getPackagecount());
                    goodsinfo.setSunit(goodsinfoSouce.getSunit());
                    goodsinfo.setBunit(goodsinfoSouce.getBunit());
                    packageUnit = goodsinfoSouce.getBunit();
                    productUnit = goodsinfoSouce.getSunit();
                    if (productUnit == null) {
                        productUnit = ToolString.getInstance().getProductUnit() == null ? "件" : ToolString.getInstance().getProductUnit();
                    }
                    if (packageUnit == null) {
                        packageUnit = ToolString.getInstance().getPackageUnit() == null ? "手" : ToolString.getInstance().getPackageUnit();
                    }
                    addGoodsItemAdapter.set(productUnit, packageUnit);
                    // Products with packages start in package mode 1. Others start in single-unit
                    // mode -1 with the package views hidden.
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
                    String slevel = goodsinfoSouce.getSlevel();
                    int clientprice = 0;
                    int rate = 100;
                    // slevel holds per-level prices as a JSON list. The entry whose guid equals
                    // the order's level guid supplies client price and rate; otherwise 0 and 100
                    // remain.
                    if (slevel != null && !slevel.equals("[]") && !slevel.equals("")) {
                        ArrayList<CustomerPrice> customerPriceArrayList = ToolGson.getInstance().jsonToList(slevel, CustomerPrice.class);
                        for (CustomerPrice customerPrice : customerPriceArrayList) {
                            if (customerPrice.getGuid().equals(inventoryDate.getLguid())) {
                                clientprice = customerPrice.getTprice();
                                goodsinfo.setClientprice(clientprice);
                                rate = customerPrice.getRate();
                                goodsinfo.setRate(rate);
                                break;
                            }

                        }

                    }

                    /*******************************颜色尺码**************************************/
                    Cursor cursor = instance.getDb2().rawQuery("select ProSKUs.colorguid,ProSKUs.sizeguid,ProSKUs.cprice,ProSKUs.tprice from ProSKUs where ProSKUs.pguid = ?", new String[]{type});
                    ArrayList<Sku> skus = new ArrayList<>();
                    // Each cursor is walked from moveToFirst until isAfterLast, which also handles
                    // an empty result, and closed afterwards.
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
                            skus.add(proColor);
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }
                    // Colours and sizes are ordered by their dictionary orderno through a left
                    // join, so entries without a dictionary row are still returned.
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

                    ArrayList<SkuEntity> colors = new ArrayList<>();

                    int colorNum = proColorses.size();
                    int sizeNum = proSizes.size();
                    // The level follows the grid. One size and one colour, both with the fixed
                    // all-zero guid string, give "货号级". That single size with any other colours
                    // gives "颜色级". Anything else gives "尺码级".
                    if (sizeNum == 1 && proSizes.get(0).getDguid().equals("00000000-0000-0000-0000-000000000000")) {
                        if (colorNum == 1 && proColorses.get(0).getDguid().equals("00000000-0000-0000-0000-000000000000")) {
                            configValue = "货号级";
                        } else {
                            configValue = "颜色级";
                        }

                    } else {
                        configValue = "尺码级";
                    }

                    // Both non-size levels hide the colour strip and set selectNoColor, so rows
                    // list every colour-size pair.
                    if (configValue.equals("颜色级")) {
                        selectNoColor = true;
                        listView.setVisibility(View.GONE);
                        ll_show_tgb.setVisibility(View.INVISIBLE);
                        tv_sizecolorname.setText("颜色");
                    } else if (configValue.equals("货号级")) {
                        selectNoColor = true;
                        listView.setVisibility(View.GONE);
                        ll_show_tgb.setVisibility(View.INVISIBLE);
                        tv_sizecolorname.setVisibility(View.GONE);
                    } else {
                        selectNoColor = false;
                        tv_sizecolorname.setText("尺码");
                        tv_sizecolorname.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.VISIBLE);
                        ll_show_tgb.setVisibility(View.VISIBLE);
                    }
                    if (addGoodsItemAdapter != null){
                        addGoodsItemAdapter.setConfigValue(configValue);
                    }

                    // Every colour gets every size, so 3 colours and 4 sizes give 12 entries. SKU
                    // cost and sale prices are attached where an SKU row exists for that pair;
                    // otherwise the values passed to the constructor remain.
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
                            if (skus != null && skus.size() != 0) {
                                for (Sku sku : skus) {
                                    if (sku.getColorguid().equals(dguid) && sku.getSizeguid().equals(sizeguid)) {
                                        sizeEntity.setTprice(sku.getTprice());
                                        sizeEntity.setCprice(sku.getCprice());
                                    }
                                }
                            }
                            sizes.add(sizeEntity);
                        }
                        skuEntity.setSizes(sizes);
                        colors.add(skuEntity);
                    }

                    if (goodsinfo != null) {
                        goodsinfo.setColors(colors);
                    } else {
                        goodsinfo = new ProInfo();
                        goodsinfo.setPicurl(goodsinfoSouce.getPicurl());//图片
                        goodsinfo
                                .setName(goodsinfoSouce.getName());//货品名称
                        goodsinfo.setGuid(type);
                        goodsinfo.setItemnum(goodsinfoSouce.getItemnum());//货号
                        goodsinfo.setItemno(goodsinfoSouce.getItemno());//货号
                        goodsinfo.setCprice(goodsinfoSouce.getCprice());//单价
                        goodsinfo.setTprice(goodsinfoSouce.getTprice());//单价
                        goodsinfo.setClientprice(0);
                        goodsinfo.setPackagecount(packagecount);
                        goodsinfo.setColors(colors);
                        goodsinfo.setClientprice(clientprice);
                        goodsinfo.setRate(rate);

                    }
                    // Continues to stock lookup, which ends in soucreChange.
                    socktInfo();

                } else {
                    Intent intent = new Intent();
                    activity.setResult(2, intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                }
            }

        } catch (Exception e) {
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
        }
    }

    /**
     * 获取库存信息，订单里已有的直接使用
     */
    private void socktInfo() {
        // Reuses stock info already stored on this product's order detail; otherwise asks the
        // server. Both paths end in price().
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
     * 库存查询
     */
    private ProStoreInfoV proStoreInfoV = null;

    /**
     * The default product skips the request and continues with no stock. Otherwise stock for the
     * order's store and client is requested with the order type. On success the result is kept for
     * the confirm button and passed to price(); on error a dialog is shown and soucreChange does
     * not run.
     */
    private void network() {
        String pguid = goodDefaultSave.getPguid();
        if (pguid.equals(type)) {
            price(null);
        } else {
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                    .ProStoreInfo_v2(type
                            , inventoryDate.getSguid(), inventoryDate.getClientguid(), "" + ordertype)
                    .map(new HttpResultFuncAll<ProStoreInfoV>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ProStoreInfoV>>() {
                @Override
                public void onNext(GlobalResponse<ProStoreInfoV> response) {
                    if (response.code == 0) {
                        proStoreInfoV = response.data;

                        price(proStoreInfoV);

                    } else {
                        String mess = api2 + "Product/ProStoreInfo_v2 " + "返回错误信息 ：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);

                    }

                }
            }, activity, true, api2 + "Product/ProStoreInfo_v2"));

        }
    }

    /**
     * Copies each stock entry's quantity onto the SKU with the same colour and size; soucreChange
     * turns it into each row's original stock. Null or empty stock leaves the quantities as built,
     * and soucreChange runs either way.
     */
    private void price(ProStoreInfoV proStoreInfoV) {
        if (proStoreInfoV != null) {
            ArrayList<ProStoreInfo> proStoreInfos = proStoreInfoV.getStores();
            if (proStoreInfos != null && proStoreInfos.size() != 0) {
                ArrayList<SkuEntity> colors = goodsinfo.getColors();
                for (ProStoreInfo proStoreInfo : proStoreInfos) {
                    for (SkuEntity skuEntity : colors) {
                        ArrayList<Sku> sizes = skuEntity.getSizes();
                        for (Sku sku : sizes) {
                            if (sku.getColorguid().equals(proStoreInfo.getColorguid()) && sku.getSizeguid().equals(proStoreInfo.getSizeguid())) {
                                sku.setQuantity(proStoreInfo.getQuantity());
                            }
                        }
                    }
                }
            }
        }
        soucreChange();
    }

    /**
     * Before opening the goods editor, the current rows are stored into the order, always at the
     * front, and a clone is kept in inventoryDateEditor. Request 1 in onActivityResult restores
     * that clone, so the entered counts survive the trip. An analytics event is also recorded.
     */
    private void upToGoods() {
        ArrayList<InventoryItemData> detailsInventoryItemData = nozero(inventoryItemDatas2all);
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
        inventoryDateEditor = BeanCloneUtil.getInstance().cloneTo(inventoryDate);
        StatService.trackCustomEvent(activity, "product_save_6", "true");
        GoodsAddActivity.start(this, type, -1, 1, 1);
    }


    /*********
     * 扫码枪
     */
    private boolean isConn = false;
    /**
     * Last label lookup result; its pguid, colour, size and code drive sourceScan.
     */
    private ScanCodeOrder scanCodeOrder = null;
    private MediaPlayer mediaPlayerFaile;
    private boolean isplay = false;
    private MediaPlayer mediaPlayerRecede = null;
    private MediaPlayer mediaPlayerplus = null;

    /**********************************************图片选择*****************************************************/
    private String url = "";

    /**
     * Acts only on RESULT_OK. Request 1 returns from the goods editor: it restores the saved
     * order, records the old package size, starts a sync when none is running and polls with
     * delayRun until it completes. Requests 44, 144 and 244 pass camera, gallery and multi-pick
     * pictures to savePic.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity activity = AddGoodsInInventoryFragment.this.activity;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    //编辑商品返回，等数据同步完成后重新加载
                    isPackege = false;
                    onac = 1;
                    packagecountUp = packagecount;
                    inventoryDate = inventoryDateEditor;
                    if (toolSql == null) {
                        toolSql = ToolSql.getInstance();
                    }
                    // A new sync is started only when none is running; either way the poll waits
                    // until it completes before reloading.
                    if (toolSql.isComplete()) {
                        toolSql.sql(1, activity);
                    }
                    if (mMyHandler != null) {
                        mMyHandler.postDelayed(delayRun, 500);
                    }
                    break;
                case 44:
                    ArrayList<String> pic = new ArrayList<>();
                    pic.add(imageFilePath);
                    savePic(pic);
                    break;
                case 144:
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        //4.4及以上系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                    } else {
                        //4.4以下系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);
                    }
                    ArrayList<String> pic2 = new ArrayList<>();
                    pic2.add(imageFilePath);

                    savePic(pic2);
                    break;
                case 244:
                    // A missing list becomes empty, and an empty selection uploads nothing.
                    List<String> pathList = data.getStringArrayListExtra("selectItems");//获取返回的数据，需要是ArrayList
                    if (pathList == null) {
                        pathList = new ArrayList<>();
                    }
                    if (pathList.size() != 0) {
                        savePic(pathList);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Uploads the files, then registers every returned URL as the product's images. The first URL
     * becomes the product and detail picture; a null result shows a failure toast. The progress
     * dialog is dismissed 300 ms after the upload callback. The round picture changes only after
     * the server accepts the image list.
     */
    private void savePic(List<String> pic) {
        if (pic != null) {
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
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                .PicUpLoad(picUpLoad)
                                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                if (response.code == 0) {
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

}
