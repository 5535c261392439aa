package www.zhouyan.project.view.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemProperties;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.project.ls.IScanInterface;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.flowview.FloatService;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.DisplayUtil;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.InInventoryActivity;
import www.zhouyan.project.view.activity.client.CustomerAddActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;
import www.zhouyan.project.widget.gridview.FooterGridView;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;

/**
 * 采购订单  盘点   调拨
 */
public class HomeInInventory extends BaseFragmentV4 implements TextView.OnEditorActionListener, HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener
        , GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.cet_add_goods)
    ClearEditTextRed cet_add_goods;
    @BindView(R.id.tv_customer)
    ClearEditTextRed tvCustomer;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.sw_layout_inventory_cus)
    SwipeRefreshLayout sw_layout_inventory_cus;
    @BindView(R.id.lvis_goods)
    FooterGridView lvis_goods;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;

    @BindView(R.id.lvis_supplier)
    FooterGridView lvis_supplier;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.ll_root)
    RelativeLayout ll_root;
    @BindView(R.id.lv_show)
    PinnedHeaderExpandableListView lvShow;
    @BindView(R.id.met_product_costprice)
    ClearEditText metProductCostprice;
    @BindView(R.id.met_product_no)
    ClearEditText metProductNo;
    @BindView(R.id.met_product_retailprice)
    ClearEditText metProductRetailprice;
    @BindView(R.id.rl_detail)
    View rl_detail;
    @BindView(R.id.rl_show)
    LinearLayout rl_show;
    @BindView(R.id.rl_spplier)
    LinearLayout rl_spplier;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.tv_save_pay)
    TextView tv_save_pay;

    //入库类型
    private int getId = 2, orderType = 2, orderId = -1;
    private String pguid = null, key, keyword = "", clientguid;
    private String keywordcustomer = "";

    /**
     * 供货商id     调拨仓库id
     */
    private String sguid, toguid, cguid, appStr, uname, sname;
    private boolean isOffline;
    private Bundle bundle;
    private InventoryDate inventoryDate;
    private String savefile;
    private boolean productEdit;
    private boolean customerEditor;
    private boolean buyorder_printtemp;
    private boolean checkorder_printtemp;
    private boolean allocationorder_printtemp;
    private boolean share;
    private int screenHeight = 0;
    private int screenWidth = 0;
    private int height = 0;
    int scan = 0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.view_addgoods)
    View view_addgoods;

    public HomeExpandableAdapter adapter;
    //选择商品
    private Goodsinfo goodsinfo;
    private GoodsSelectGridViewAdapter adapterGoods;
    //选择供应商
    private CustomerSelectAdapter adapterSupplier;

    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;
    @BindView(R.id.tv_pack)
    TextView tv_pack;

    @BindView(R.id.tv_save_pending)
    TextView tv_save_pending;

    @BindView(R.id.tv_save_owing)
    TextView tv_save_owing;

    //分页参数
    private int pageNumber = 1;

    private MyHandler mMyHandler;

    private String packageUnit;
    private String productUnit;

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
        if (productUnit == null) {
            productUnit = "件";
        }
        if (packageUnit == null) {
            packageUnit = "手";
        }

        // Initial summary with all counts at zero, using the configured units or the fallbacks
        // above.
        String units = " 0款 0" + packageUnit + " 0 " + productUnit + " 共：0 " + productUnit + " 金额：" + ToolString.getInstance().doudefalt();
        tv_pack.setText(units);

        appStr = ToolFile.getString(phone + "cname");
        sname = ToolFile.getString(phone + "sname");
        sguid = ToolFile.getString(phone + "sguid");
        bundle = getArguments();
        getId = bundle.getInt("id");
        pguid = bundle.getString("pguid", null);//源单编号guid
        clientguid = bundle.getString("guid", null);
        orderId = bundle.getInt("orderId", -1);
        // These ids open a purchase order; the defaults orderType 2 and the RK key also apply to
        // any id not matched by a later branch, though the purchase labels are not set for them.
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
                    // Long-press opens supplier details only once a supplier guid is set on the
                    // order; returning false lets the normal click still run.
                    if (inventoryDate != null && !ToolString.getInstance().isEmpty(inventoryDate.getClientguid())) {
                        //供应商详情
                        CustomerAddActivity.start(HomeInInventory.this, inventoryDate.getClientguid(), 2);
                    }
                    return false;
                }
            });

        } else {
            tv_save_owing.setVisibility(View.GONE);
        }

        // Stocktake ids set orderType 3 and hide the customer picker, since a stocktake has no
        // counterparty.
        if (getId == 5 || getId == 22) {
            //盘点
            tvCenter.setText("盘点单");
            tv_save_pay.setText("盘点");
            tvCustomerShow.setVisibility(View.GONE);
            orderType = 3;
            key = phone + "PD";
        }

        // For a transfer, the current store becomes the target guid and the source guid is
        // cleared.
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
        int keyboardtype = ToolFile.getInt(phone + "keyboardtype", 0);
        // Setting TEXT and then raw NUMBER shows a numeric keypad while still allowing any
        // characters to be entered.
        if (keyboardtype == 1) {
            //键盘类型设置
            cet_add_goods.setInputType(InputType.TYPE_CLASS_TEXT);
            cet_add_goods.setRawInputType(InputType.TYPE_CLASS_NUMBER);

            tvCustomer.setInputType(InputType.TYPE_CLASS_TEXT);
            tvCustomer.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        }
        setListener();

        productEdit = permisstionsUtils.getPermissions("product_edit");
        customerEditor = permisstionsUtils.getPermissions("customer_edit");
        productEdit = permisstionsUtils.getPermissions("product_edit");
        // customerEditor is set again from "supply_edit", so only that permission counts; the
        // "customer_edit" result above is overwritten.
        customerEditor = permisstionsUtils.getPermissions("supply_edit");
        buyorder_printtemp = permisstionsUtils.getPermissions("buyorder_printtemp");
        checkorder_printtemp = permisstionsUtils.getPermissions("checkorder_printtemp");
        allocationorder_printtemp = permisstionsUtils.getPermissions("allocationorder_printtemp");
        share = permisstionsUtils.getPermissions("buyorder_share");
        //获取草稿
        savefile = ToolFile.getString(key);
        mHandler = null;
        inventoryDate = new InventoryDate();
        inventoryDate.setOrdertype(orderType);
        tv_save_pending.setVisibility(View.VISIBLE);

        cguid = ToolFile.getString(phone + "cguid");
        uname = ToolFile.getString(phone + "uname");
        // sguid is read again here, so the null set for a transfer order above does not last;
        // toguid keeps the transfer target.
        sguid = ToolFile.getString(phone + "sguid");
        // An all-zero store guid is treated as no store, so the draft order is left without a
        // store name and guid.
        if (!sguid.equals("00000000-0000-0000-0000-000000000000")) {
            inventoryDate.setSname(sname);
            inventoryDate.setSguid(sguid);
        }
        adapter();


        String brand = SystemProperties.get("ro.product.brand");
        SystemProperties.get("ro.product.model");

        // The scanner service and its broadcast exist only on SUNMI devices; other brands leave
        // conn and receiver null, which onDestroy checks before unbinding.
        if (brand.equals("SUNMI")) {
            bindScannerService();
            registerReceiver();
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            //没有注册，则注册
            EventBus.getDefault().register(this);//订阅自己
        }
    }


    //------------------------------------------------------新的扫码

    private ServiceConnection conn;
    private IScanInterface scanInterface;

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

    private BroadcastReceiver receiver;

    private void registerReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String code = intent.getStringExtra("data");
                intent.getStringExtra("source_byte");
                // Only acts when the receiving context is InInventoryActivity, matching the cast
                // used when the receiver is registered.
                if (context instanceof InInventoryActivity) {
                    if (code != null && !code.isEmpty()) {
                        Log.e("-------", intent.toString());
                        Log.e("-------code", code);
                        // Scans are ignored while the add-goods view is showing, so a scan cannot
                        // start a search behind that form.
                        if (view_addgoods.getVisibility() == View.GONE) {
                            saomiaocode(code.trim());
                        }
                    }
                }
            }
        };
        //为Broadcast指定action，使之用于接收同action的广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        ((InInventoryActivity) getActivity()).registerReceiver(receiver,filter);
    }


    /**
     * Unbind and unregister only what was set up on SUNMI devices. The floating service is stopped
     * only when scan is 1.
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

    //扫码服务是否已连接
    private boolean isConn = false;

    private void saomiaocode(String etcode) {
        String saomiao = ToolString.getInstance().valueSaomiao();
        // A scan of this exact payment code goes straight to payment instead of a goods search;
        // any other code is handled by the scan-mode setting below.
        if (etcode.equals("http://pay.example/r/scan-to-pay")) {
            savepay();
        } else {
            // The scan mode comes from a saved setting: "货号" searches goods by item number, "标签码"
            // resolves a label barcode. Any other value makes the scan do nothing.
            if (saomiao.trim().equals("货号")) {
                //按货号搜索
                rl_spplier.setVisibility(View.GONE);
                ll_detail.setVisibility(View.GONE);
                rl_show.setVisibility(View.VISIBLE);
                cet_add_goods.setText(etcode);
                cet_add_goods.setText(etcode);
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

        ArrayList<InventoryDateDetail> list = new ArrayList<>();
        View headerView = null;
        // Stocktake orders use their own header layout; all other types share the second one.
        if (orderType == 3) {
            headerView = activity.getLayoutInflater().inflate(R.layout.item_activty_in_inventsockt, lvShow, false);

        } else {
            headerView = activity.getLayoutInflater().inflate(R.layout.item_activty_in_vent2, lvShow, false);

        }
        lvShow.setHeaderView(headerView);
        int fastorder = 0;
           // Only id 18 opens in fast-order mode for the adapter.
           if (getId==18){
               fastorder = 1;
           }
        adapter = new HomeExpandableAdapter(activity, list, this, lvShow, orderType, fastorder);
        adapter.setProduct_costprice(product_costprice);
        lvShow.setAdapter(adapter);
        lvShow.setGroupIndicator(null);
        lvShow.setOnGroupExpandListener(this);

        goodsinfo = new Goodsinfo();
        ArrayList<Goodsinfo> listgoods = new ArrayList<>();
        adapterGoods = new GoodsSelectGridViewAdapter(listgoods, activity, this);
        lvis_goods.setAdapter(adapterGoods);
        // Supplier search from the keyboard is wired only for purchase orders.
        if (orderType == 2) {
            tvCustomer.setOnEditorActionListener(this);
        }

        ArrayList<Customer> listss = new ArrayList<>();
        adapterSupplier = new CustomerSelectAdapter(activity, listss, this);//选择供应商
        lvis_supplier.setAdapter(adapterSupplier);

    }


    private void setListener() {
        cet_add_goods.setOnEditorActionListener(this);
        lvShow.setOnScrollListener(OnScrollListenerOne);
        lvis_goods.setOnScrollListener(OnScrollListenerOne2);//选商品滚动
        lvis_supplier.setOnScrollListener(OnScrollListenerOne3);//选供应商滚动
        //搜索商品
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // The refresh spinner is shown for a moment and the reload is posted 30 ms later;
                // the null check covers a view unbound in the meantime.
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        // A pull-to-refresh always restarts from page 1 with the current keyword.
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
        metProductNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On leaving the item-number field, its text is upper-cased so item numbers are
                // stored in one case.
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
        ll_root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                // A bottom edge rising by more than a third of the screen is taken as the soft
                // keyboard opening, so the bottom bar is collapsed to zero height. Example: on a
                // 1920 px screen the threshold is 640 px.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > (screenHeight / 3)) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, 0);
                    ll_bottom.setLayoutParams(params);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > screenHeight / 3) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, DisplayUtil.dip2px(getActivity(), 44));
                    ll_bottom.setLayoutParams(params);

                }
            }
        });
        rl_detail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gone();
                // Touching the detail overlay hides it and consumes the event so nothing beneath
                // receives the touch.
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
        if (v.getId() == R.id.cet_add_goods) {
            // Search, next, done, send and a hardware Enter key-down all start the search; the
            // Enter key-up is not handled, so one press searches once.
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
        // Returning false for other views and actions leaves the default editor behaviour.
        return false;
    }


    private void goSearchGoodsInfoByWordsCustomer(String searchWords, int flag, boolean isShowLoadDialog) {
        // Flag 1 means the search came from the keyboard, so the soft keyboard is hidden first.
        if (flag == 1) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        keywordcustomer = searchWords;
        // A null search word becomes an empty string so the search never receives null.
        if (keywordcustomer == null) keywordcustomer = "";
        // A pending search is cancelled so only the last input within 100 ms runs a search.
        if (delayRunCustomer != null) {
            //每次editText有变化的时候，则移除上次发出的延迟线程
            closedelayRun();
        }

        //延迟100ms后执行搜索
        mMyHandler.postDelayed(delayRunCustomer, 100);

    }

    private Runnable delayRunCustomer = new Runnable() {
        @Override
        public void run() {
            initDataCustomer(true, keywordcustomer);
        }
    };


}
