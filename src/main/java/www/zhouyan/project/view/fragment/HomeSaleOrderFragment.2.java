package www.zhouyan.project.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.flowview.FloatService;
import www.zhouyan.project.flowview.ScanInter;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.DisplayUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.SaleOrderActivity;
import www.zhouyan.project.view.activity.client.CustomerAddActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.ScanCodeOrder;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;
import www.zhouyan.project.widget.gridview.FooterGridView;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;
import www.zhouyan.project.widget.popmenu.PopMenuView;

public class HomeSaleOrderFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener, HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener, GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {
    @BindView(R.id.ll_root)
    RelativeLayout ll_root;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.sw_layout_inventory_cus)
    SwipeRefreshLayout sw_layout_inventory_cus;
    @BindView(R.id.rl_detail)
    View rl_detail;
    @BindView(R.id.rl_spplier)
    LinearLayout rl_spplier;
    @BindView(R.id.rl_show)
    LinearLayout rl_show;
    @BindView(R.id.lv_show)
    PinnedHeaderExpandableListView lvShow;
    @BindView(R.id.lvis_goods)
    FooterGridView lvis_goods;
    @BindView(R.id.lvis_supplier)
    FooterGridView lvis_supplier;
    @BindView(R.id.cet_add_goods)
    ClearEditTextRed cet_add_goods;
    @BindView(R.id.view_addgoods)
    View view_addgoods;
    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;
    private InventoryDate inventoryDate;
    @BindView(R.id.tv_customer)
    ClearEditTextRed tvCustomer;//客户

    @BindView(R.id.met_product_no)
    ClearEditText metProductNo;
    @BindView(R.id.met_product_costprice)
    ClearEditText metProductCostprice; //成本价
    @BindView(R.id.met_product_retailprice)
    ClearEditText metProductRetailprice;//零售价

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    private BroadcastReceiver receiver;
    private ServiceConnection conn;
    private int getId = 2;
    private int orderId = -1;
    private boolean isLoading = false,
            isComp = false;
    private int pageNumber = 1;
    public HomeExpandableAdapter adapter;
    private GoodsSelectGridViewAdapter adapterGoods;
    private CustomerSelectAdapter adapterSupplier;
    private Bundle bundle;
    private ToolSql toolSql = null;
    private InputMethodManager immgoods;
    private int scan = 0;
    private MediaPlayer mediaPlayerFaile = null;
    private boolean isplay = false;
    private FloatService floatService = null;
    private boolean isOffline;//是否是离线

    private ScanCodeOrder scanCodeOrder = null;//获取内容

    private PopMenuView popMenuView;
    private View view;
    private ArrayList<String> popkeyboad = null;//弹框键盘
    private int productsearch = 0;
    private TextView tv_no;

    private int screenHeight = 0, screenWidth = 0, height = 0;
    private MyHandler mMyHandler;
    private String keyword = "", keywordcustomer = "";

    private boolean saomiao = false;

    private void registerReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String code = intent.getStringExtra("data");
                intent.getStringExtra("source_byte");
                // The cast assumes the host is a SaleOrderActivity; in any other host, scans are
                // dropped here instead of being handled.
                if (context instanceof SaleOrderActivity) {
                    if (code != null && !code.isEmpty()) {
                        Log.e("-------", intent.toString());
                        Log.e("-------code", code);
                        // A scan is only applied while the add-goods panel is hidden, so a scan
                        // cannot overwrite what the user is typing there.
                        if (view_addgoods.getVisibility() == View.GONE) {
                            // The code is trimmed so trailing whitespace from the scanner doesn't
                            // break the exact-match lookup or the search text.
                            saomiaocode(code.trim());
                        }
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        // This only receives codes from scanners that broadcast this action with the code in the
        // "data" extra.
        filter.addAction("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        ((SaleOrderActivity) getActivity()).registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering and unbinding belong to the activity that registered them; both are
        // guarded because registration or binding may never have happened.
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        if (conn != null) {
            getActivity().unbindService(conn);
        }

        // The floating scan service is only created when scan mode 1 is on, so it is only torn
        // down in that mode.
        if (scan == 1) {
            FloatService.getInstance(getActivity()).onDestroy();
        }
    }

    //扫描放入编辑框
    private void saomiaocode(String etcode) {
        // This one fixed code starts payment rather than a lookup, and it is checked before the
        // scan-mode setting so it works in every mode.
        if (etcode.equals("http://qr.example/r/placeholder")) {
            savepay();
        } else {
            String saomiao = ToolString.getInstance().valueSaomiao();
            // The scan mode setting decides the meaning of a code: "货号" treats it as an article
            // number to search, and "标签码" treats it as a label looked up on the server. Any other
            // value makes the scan do nothing.
            if (saomiao.trim().equals("货号")) {
                // The goods-result panel is shown and the supplier and detail panels are hidden,
                // so the search results are visible.
                rl_spplier.setVisibility(View.GONE);
                ll_detail.setVisibility(View.GONE);
                rl_show.setVisibility(View.VISIBLE);
                cet_add_goods.setText(etcode);
                // The cursor goes to the end so further typing appends to the scanned text.
                cet_add_goods.setSelection(etcode.length());
                goSearchGoodsInfoByWords(etcode, 0, false);
            } else if (saomiao.trim().equals("标签码")) {
                barcodeAll(etcode);
            }
        }
    }

    /**
     * 设置适配器
     */
    private void adapter() {
        ArrayList<InventoryDateDetail> details = new ArrayList<>();

        // The header view is set before the adapter so the pinned header is available from the
        // first layout.
        View inflate = activity.getLayoutInflater().inflate(R.layout.item_activty_in_vent2, lvShow, false);
        lvShow.setHeaderView(inflate);
        // The last argument is 1 only for getId 17, the reserve-order flow that init also sends to
        // ReserveInfo.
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

    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;

    //监听事件
    private void viewlister() {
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
        // toolSql is only obtained in online mode; offline paths must not rely on it being set.
        if (!isOffline)
            toolSql = ToolSql.getInstance();
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();

        height = layoutParams.height;

        ll_root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A shrink of more than a third of the screen is taken as the soft keyboard
                // opening, so the bottom bar collapses to 0 height. A grow of the same size is
                // taken as it closing, and the bar goes back to 44dp. Zero bottoms come from the
                // first layout and are ignored.
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > screenHeight / 3) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, 0);

                    ll_bottom.setLayoutParams(layoutParams);

                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > screenHeight / 3) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, DisplayUtil.dip2px(getActivity(), 44));

                    ll_bottom.setLayoutParams(layoutParams);
                }
            }
        });

        // Any touch on the detail overlay hides it and consumes the event, so nothing underneath
        // gets the touch.
        rl_detail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gone();
                return true;
            }
        });

        //长按打开客户信息
        tvCustomerShow.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (inventoryDate != null && !ToolString.getInstance().isEmpty(inventoryDate.getClientguid())) {
                    CustomerAddActivity.start(HomeSaleOrderFragment.this, inventoryDate.getClientguid(), 1);
                }
                // Returning false lets a normal click still fire after the long-press handler.
                return false;
            }
        });

        // The keyboard toolbar listener only runs above API 19 and is skipped for the single model
        // "PEGM00".
        if ((Build.VERSION.SDK_INT > 19) && !Build.MODEL.equals("PEGM00")) {
            if (cet_add_goods != null && cet_add_goods.getViewTreeObserver() != null)
                cet_add_goods.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        if (getActivity() != null && getActivity().getWindow() != null && getActivity().getWindow().getDecorView() != null) {
                            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);      //这个相当于用户看得见的可视区域

                            int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();


                            // This is the part of the root view covered below the visible frame.
                            // For example, with a 1920px root and a visible bottom of 1100, the
                            // keyboard is taken to be 820px.
                            int heightDifference = screenHeight - r.bottom;

                            Log.d("--------Keyboard Size", r.bottom + "======" + screenHeight + "========Size: " + heightDifference);
                            showAViewOverKeyBoard(heightDifference);
                        }

                    }
                });
        }
    }

    /**
     * This returns 0 both for the first entry and for a name that is not in the list, so an
     * unknown name maps to the first order. It needs popkeyboad to be built already.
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

    private void showAViewOverKeyBoard(int heightDifference) {

        Log.e("---------" + heightDifference, heightDifference + "");
        // The keyboard toolbar is only shown when immgoods is set.
        if (immgoods != null)
            if (heightDifference > 144) {//判断软键盘开启位置
                // The toolbar is inflated once and reused, so repeated layout passes don't stack
                // copies in ll_root.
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
                // The label is only loaded from saved settings while it is empty, so a choice made
                // in this session is not reset on each layout pass.
                if (tv_no.getText().equals("")) {
                    productsearch = ToolFile.getInt(phone + "productsearch", 0);
                    // Stored 0 means "货号", 1 means "品名", and any other value means "价格".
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
                        // The chosen entry is sent to mMyHandler with what-code 109.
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

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current order is saved as JSON under a per-phone key, so an unsaved sale can be
        // restored.
        if (inventoryDate != null)
            ToolFile.putString(phone + "XS", ToolGson.getInstance().toJson(inventoryDate));
    }

    /**
     * 设置监听
     */

    private void setListener() {
        cet_add_goods.setOnEditorActionListener(this);
        tvCustomer.setOnEditorActionListener(this);

        viewlister();

        lvShow.setOnScrollListener(OnScrollListenerOne);
        lvis_goods.setOnScrollListener(OnScrollListenerOne2);
        lvis_supplier.setOnScrollListener(OnScrollListenerOne3);

        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 30ms later on the handler, and the spinner is stopped first. The
                // null check covers a view that was unbound in the meantime.
                sw_layout.setRefreshing(true);

                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null)
                            sw_layout.setRefreshing(false);
                        // A pull-to-refresh always restarts from page 1.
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
                        initDataCustomer(true, keywordcustomer);
                    }
                }, 30);
            }
        });
    }

    private void loadMoreData() {
        // Paging stops once isComp is set. isLoading marks a request in flight so scroll callbacks
        // do not ask again.
        if (!isComp) {
            isLoading = true;
            loadData();
        }
    }

    private void loadData() {
        // The page is advanced before the request, so a failed request still leaves pageNumber one
        // ahead.
        pageNumber++;
        initData2(true, keyword);
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        init();
    }

    private void init() {
        // Loading only happens when there is no order or its detail list is empty, so an order
        // already in progress is not overwritten.
        if (inventoryDate == null || (inventoryDate != null && (inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0))) {
            // getId 3 loads an existing document through upInfo. getId 8, 15 and 17 are orders,
            // and 17 uses ReserveInfo instead of orderInfo. With no orderId, the data comes from
            // local sync when online or from initoff when offline.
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
                if (!isOffline)//正常模式取数据
                    syssql(-1);
                else {
                    initoff();
                }
            }

        }
    }

    private void scan() {
        scan = ToolFile.getInt(phone + "scan", 0);
        // The failure sound is only prepared when the setting returns 1, and it is created lazily
        // again in barcodeAll if it is missing.
        isplay = ToolString.getInstance().printAddRecede() == 1;
        if (isplay) {
            mediaPlayerFaile = MediaPlayer.create(getActivity(), R.raw.fail);
        }

        if (scan == 1) {
            floatService = FloatService.getInstance(getActivity());
            // In floating scan mode, codes from the overlay always go to the label lookup,
            // whatever the scan-mode setting says.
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
        if (etcode.equals("http://qr.example/r/placeholder")) {
            savepay();
        } else
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ScanCodeOrder(etcode, inventoryDate.getClientguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getClientguid(), inventoryDate.getLguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getLguid(), "1", inventoryDate.getSguid(), true).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ScanCodeOrder>>() {
                @Override
                public void onNext(GlobalResponse<ScanCodeOrder> response) {
                    if (floatService != null) {
                        // The floating scanner input is cleared on every reply, whether it
                        // succeeded or failed.
                        floatService.clear();
                    }
                    if (response.code == 0) {
                        scanCodeOrder = response.data;
                        // Code 0 with no data means the label is not known, which is reported
                        // separately from a server error.
                        if (scanCodeOrder == null) {
                            ToolDialog.dialogShow((BaseActivity) getActivity(), "系统中没有该标签码");
                        } else {
                            // The scanned text is attached to the result so sourceScan can refer
                            // to the original code.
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
                        String mess = api2 + "LBLabel/ScanCodeOrder" + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow((BaseActivity) getActivity(), response.code, response.message, mess, 79831);
                    }
                }
            }, (BaseActivity) getActivity(), false, api2 + "LBLabel/ScanCodeOrder "));
    }
}
