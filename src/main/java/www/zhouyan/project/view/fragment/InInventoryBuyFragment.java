/*
 * Shows one saved order read-only and runs every follow-up action on it. initView builds the
 * header, footer and adapter, then doBusiness calls orderInfo. orderInfo loads the order from a
 * local database row or from one of several server endpoints, chosen by the getId mode and the
 * offline flag. Each successful load stores the order in inventoryDate and calls source, which
 * fills titles, totals, payments, deposits and remarks. The menu from showOrder and the state
 * popup post their picks to MyHandler, which routes them to code and to a state change. Printing
 * moves through start, print2, printt and handler messages 0, 1, 13 and 60, which share printBack,
 * printSurce and ordernum.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.InExpandableAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolShare;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.DeliverListActivity;
import www.zhouyan.project.view.activity.DeliverOrderActivity;
import www.zhouyan.project.view.activity.ExpressActivity;
import www.zhouyan.project.view.activity.GoodsPicMaxActivity;
import www.zhouyan.project.view.activity.InInventoryActivity;
import www.zhouyan.project.view.activity.InInventoryBuyActivity;
import www.zhouyan.project.view.activity.LinePathViewActivity;
import www.zhouyan.project.view.activity.OrderPrintListActivity;
import www.zhouyan.project.view.activity.OrderTempActivity;
import www.zhouyan.project.view.activity.PromodifyInfoActivity;
import www.zhouyan.project.view.activity.RemarkActivity;
import www.zhouyan.project.view.activity.ReserveHistoryListActivity;
import www.zhouyan.project.view.activity.ReserveOrderActivity;
import www.zhouyan.project.view.activity.SaleOrderActivity;
import www.zhouyan.project.view.activity.client.CustomerAddActivity;
import www.zhouyan.project.view.activity.client.DepositInfoActivity;
import www.zhouyan.project.view.activity.client.DepositSaveActivity;
import www.zhouyan.project.view.modle.AllocationRemarkSave;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.DeliverRemark;
import www.zhouyan.project.view.modle.DepositList;
import www.zhouyan.project.view.modle.Depositinfo;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.OrderListTable;
import www.zhouyan.project.view.modle.OrderListTableDao;
import www.zhouyan.project.view.modle.OrderOverState;
import www.zhouyan.project.view.modle.OrderPrint;
import www.zhouyan.project.view.modle.OrderRemark;
import www.zhouyan.project.view.modle.OrderSaveBack;
import www.zhouyan.project.view.modle.Pay;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.RemarkBean;
import www.zhouyan.project.view.modle.ShareSave;
import www.zhouyan.project.view.modle.dao.DaoSession2;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.listview.LinearLayoutInScrollView;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;
import www.zhouyan.project.widget.popmenu.PopMenuGridViewString;
import www.zhouyan.project.wxapi.Constants;

/**
 * Fragment behind the order detail screen, shown as an expandable list of order lines with a
 * summary footer. It also takes the adapter's row and picture clicks through
 * InExpandableAdapter.OnViewClickListener. The lifecycle order matters: initView must create
 * adapter, the footer views and mMyHandler before doBusiness, because every load callback writes
 * straight into them.
 */
public class InInventoryBuyFragment extends BaseFragmentV4 implements InExpandableAdapter.OnViewClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_center)
    TextView tvCenter;

    @BindView(R.id.tv_customer)
    TextView tvCustomer;

    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;

    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.lv_show)
    PinnedHeaderExpandableListView lvShow;

    @BindView(R.id.tv_pack)
    TextView tv_pack;

    @BindView(R.id.tv_fa)
    TextView tv_fa;

    @BindView(R.id.tv_fa2)
    TextView tv_fa2;

    @BindView(R.id.ll_fa)
    RelativeLayout ll_fa;

    /**
     * Built once in initView. source refills it through updateListView, and destory empties it
     * with null. onViewClick and onViewPicClick read its current groups to find the tapped detail.
     */
    public InExpandableAdapter adapter;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;

    @BindView(R.id.ll_root)
    LinearLayout ll_root_add;

    @BindView(R.id.tv_save_ivientoty)
    TextView tv_save_ivientoty;
    /**
     * toolPrintIp is created only when no printer configuration is stored yet. delayRunPrint polls
     * it until isComplete. instanceBluePrint holds the Bluetooth printer used when the default
     * printer's connect type is 2.
     */
    private ToolPrintIp toolPrintIp;
    private BluePrint instanceBluePrint;

    /**
     * Teardown. Removing all callbacks and messages also cancels a pending delayRunPrint poll and
     * any delayed message 0 or 1, so they cannot reach nulled views. orderId is reset to 0 and the
     * views are dropped, so no later callback should call source after this.
     */
    @Override
    public void destory() {
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
        if (adapter != null) {
            // Passing null clears the adapter's data before the adapter reference is dropped on
            // the next line.
            adapter.updateListView(null);
        }

        adapter = null;
        pos = null;
        mlist = null;
        tvActamount = null;
        tv_payamount = null;
        tvRabate = null;
        tvRabateAmount = null;
        tvSmallamount = null;
        llPayCustomer = null;
        ll_add_money = null;
        ll_pand = null;
        tvOwing = null;
        tv_date = null;
        tv_remark = null;
        tv_payall = null;
        tv_id = null;
        tv_creator = null;
        tv_name = null;
        ll_remark = null;
        ll_orno = null;
        tv_orno = null;
        ll_root = null;
        inventoryDate = null;
        orderId = 0;
        orderid = null;
    }

    /**
     * Permission flags. initView fills them only when online. Offline they keep their default
     * false, and every menu action that checks one shows the no-permission dialog.
     */
    private boolean sellorder_print;
    private boolean buyorder_print;
    private boolean checkorder_print;
    private boolean allocationorder_print;

    private boolean sellorder_cancel;
    private boolean buyorder_cancel;
    private boolean allocationorder_cancel;

    private boolean sellorder_save;
    private boolean buyorder_save;
    private boolean sellorder_share;
    private boolean buyorder_share;
    private boolean buyorder_return;
    private boolean sellorder_return;
    private boolean allocationorder_accept;

    private boolean checkorder_save;
    private int isover;
    private String packageUnit;
    private String productUnit;
    /**
     * Order GUID from the arguments. ReserveInfo and orderCguid use it; the integer orderId is
     * used for the other endpoints.
     */
    private String oguid = null;

    /**
     * Both order-loading subscribers are kept as fields so that onKeyDown and onViewClicked can
     * cancel their progress before leaving or acting. subscriber serves only the getId 6 load;
     * progressSubscriber is reused by the other loads.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<InventoryDate>>> subscriber = null;

    private ProgressSubscriber<GlobalResponse<GlobalResponse<InventoryDate>>> progressSubscriber = null;

    @Override
    public int bindLayout() {
        return R.layout.fragment_ininventorybuy;
    }

    /**
     * Reads the launch arguments, sets the permission flags, inflates the footer and collects its
     * views, then attaches header, footer, adapter and listeners. No data is loaded here;
     * doBusiness starts the first load afterwards.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "");
        mHandler = null;
        ToolFile.getString(phone + "id", "0");
        // Decides whether orderInfo reads the local database or the server, and whether product
        // pictures may be opened.
        isOffline = instance.isOffline();
        // Keys used: "id" sets the screen mode getId, "orderid" the local row id (default 0),
        // "oguid" the order GUID (default null), and "orderno" the text shown in the ll_orno row
        // for getId 7.
        Bundle bundle = getArguments();
        getId = bundle.getInt("id");
        orderId = bundle.getInt("orderid", 0);
        oguid = bundle.getString("oguid", null);
        ordernoshow = bundle.getString("orderno", "");
        tv_right_btn2.setVisibility(View.VISIBLE);

        packageUnit = ToolString.getInstance().getPackageUnit();
        productUnit = ToolString.getInstance().getProductUnit();

        // Permissions are queried only when online. Offline, the top-right menu button is hidden
        // instead, so showOrder cannot be opened at all.
        if (!isOffline && isover != 2) {
            buyorder_print = permisstionsUtils.getPermissions("buyorder_print");
            checkorder_print = permisstionsUtils.getPermissions("checkorder_print");
            sellorder_print = permisstionsUtils.getPermissions("sellorder_print");
            allocationorder_print = permisstionsUtils.getPermissions("allocationorder_print");

            sellorder_cancel = permisstionsUtils.getPermissions("sellorder_cancel");
            buyorder_cancel = permisstionsUtils.getPermissions("buyorder_cancel");
            allocationorder_cancel = permisstionsUtils.getPermissions("allocationorder_cancel");


            sellorder_save = permisstionsUtils.getPermissions("sellorder_save");
            buyorder_save = permisstionsUtils.getPermissions("buyorder_save");
            sellorder_share = permisstionsUtils.getPermissions("sellorder_share");
            buyorder_share = permisstionsUtils.getPermissions("buyorder_share");
            sellorder_return = permisstionsUtils.getPermissions("sellorder_return");
            buyorder_return = permisstionsUtils.getPermissions("buyorder_return");
            allocationorder_accept = permisstionsUtils.getPermissions("allocationorder_accept");
            checkorder_save = permisstionsUtils.getPermissions("checkorder_save");


        } else {
            tv_right_btn2.setVisibility(View.GONE);
        }
        // The company name read here is copied onto every loaded order with setCname. The share
        // title also uses it.
        appStr = ToolFile.getString(phone + "cname");
        tvSave.setVisibility(View.GONE);
        // The summary block is inflated once and used as the list footer; the local ll_root field
        // is this inflated view. The view bound to R.id.ll_root is ll_root_add, which only anchors
        // the popup menus.
        ll_root = LayoutInflater.from(activity).inflate(R.layout.ll_root, null);
        ll_payall = (LinearLayout) ll_root.findViewById(R.id.ll_payall);
        tv_over = (ImageView) ll_root.findViewById(R.id.tv_over);
        tv_showname = (TextView) ll_root.findViewById(R.id.tv_showname);
        tvActamount = (TextView) ll_root.findViewById(R.id.tv_actamount);
        tv_payamount = (TextView) ll_root.findViewById(R.id.tv_payamount);
        tvRabate = (TextView) ll_root.findViewById(R.id.tv_rabate);
        tvRabateAmount = (TextView) ll_root.findViewById(R.id.tv_rabate_amount);
        tvSmallamount = (TextView) ll_root.findViewById(R.id.tv_smallamount);
        llPayCustomer = (LinearLayout) ll_root.findViewById(R.id.ll_pay_customer);
        ll_add_money = (LinearLayoutInScrollView) ll_root.findViewById(R.id.ll_add_money);
        ll_pand = (LinearLayout) ll_root.findViewById(R.id.ll_pand);
        tvOwing = (TextView) ll_root.findViewById(R.id.tv_owing);
        tv_date = (TextView) ll_root.findViewById(R.id.tv_date);
        tv_remark = (TextView) ll_root.findViewById(R.id.tv_remark);
        tv_payall = (TextView) ll_root.findViewById(R.id.tv_payall);
        tv_id = (TextView) ll_root.findViewById(R.id.tv_id);
        tvShop = (TextView) ll_root.findViewById(R.id.tv_shop);
        tv_creator = (TextView) ll_root.findViewById(R.id.tv_creator);
        tv_name = (TextView) ll_root.findViewById(R.id.tv_name);
        ll_remark = (LinearLayoutInScrollView) ll_root.findViewById(R.id.ll_remark);

        ll_orno = (LinearLayout) ll_root.findViewById(R.id.ll_orno);
        tv_orno = (TextView) ll_root.findViewById(R.id.tv_orno);
        v_orno = (View) ll_root.findViewById(R.id.v_orno);
        ll_state = (LinearLayout) ll_root.findViewById(R.id.ll_state);
        tv_state = (TextView) ll_root.findViewById(R.id.tv_state);

        llinls_des = (LinearLayoutInScrollView) ll_root.findViewById(R.id.llinls_des);
        ll_des = (LinearLayout) ll_root.findViewById(R.id.ll_des);
        tv_des_refresh = (TextView) ll_root.findViewById(R.id.tv_des_refresh);
        tv_des_amount = (TextView) ll_root.findViewById(R.id.tv_des_amount);
        tv_rece_amount = (TextView) ll_root.findViewById(R.id.tv_rece_amount);
        tv_integral = (TextView) ll_root.findViewById(R.id.tv_integral);
        tv_integralamount = (TextView) ll_root.findViewById(R.id.tv_integralamount);
        ll_integral = (LinearLayout) ll_root.findViewById(R.id.ll_integral);

        // The footer is added after all of its child views have been looked up. The list scrolls
        // the summary together with the order lines.
        lvShow.addFooterView(ll_root);
        lvShow.setOnScrollListener(OnScrollListenerOne);

        // The adapter starts empty; source later swaps in inventoryDate's details.
        ArrayList<InventoryDateDetail> details = new ArrayList<>();


        // Mode 3 gets its own header layout; every other mode shares the second layout.
        if (getId == 3) {
            lvShow.setHeaderView(activity.getLayoutInflater().inflate(R.layout.item_activty_in_vent_pay2, lvShow, false));
        } else {
            lvShow.setHeaderView(activity.getLayoutInflater().inflate(R.layout.item_activty_in_vent_pay, lvShow, false));
        }

        // Mode 6 is handed to the adapter as mode 2; every other getId is passed through as it is.
        adapter = new InExpandableAdapter(details, activity, lvShow, getId == 6 ? 2 : getId, product_costprice, this);
        lvShow.setAdapter(adapter);
        lvShow.setGroupIndicator(null);

        // Created before any listener or popup that posts to it. The popup menus and the refresh
        // runnable all use this handler.
        mMyHandler = new MyHandler();

        // Long press copies the order number, but only after an order has loaded. Returning false
        // before that lets the long press fall through unconsumed.
        tv_id.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                boolean isok = false;
                if (null != inventoryDate) {
                    isok = true;
                    String orderNo = inventoryDate.getOrderno();
                    ToolString.getInstance().CopyToClipboard(activity, orderNo);
                    ToolAlert.showShortToast("单据编号复制成功");
                }
                return isok;
            }
        });

        // Opens the three-choice state picker. Its selection comes back through mMyHandler as what
        // 3, where dispatchMessage maps the text to a state code and sends ReserveChangeState.
        tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice list is built once and reused on later taps.
                if (null == mlist2) {
                    mlist2 = new ArrayList<>();
                    mlist2.add("已完成");
                    mlist2.add("未完成");
                    mlist2.add("中止");
                }
                String showstring = "未完成";

                // Preselects the entry for the current state. For example, state 1 preselects the
                // first entry and state 4 the third; 3 or any other value falls back to the
                // second.
                showstring = state == 3 ? "未完成" : state == 1 ? "已完成" : state == 4 ? "中止" : "未完成";

                PopMenuGridViewString popMenuGridViewString = new PopMenuGridViewString(activity, mlist2, mMyHandler, showstring, 3);
                popMenuGridViewString.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
            }
        });

        // Opens the deposit entry screen with request code 20. A RESULT_OK return calls refreshDes
        // to reload the deposit block.
        tv_des_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DepositSaveActivity.start(InInventoryBuyFragment.this, orderid, 20);
            }
        });

        tv_des_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshDes();
            }
        });
        // Runs last, after mMyHandler exists, because the refresh listener posts to it.
        setListener();
    }

    /**
     * Pull-to-refresh: the spinner is turned off after a 30 ms delay and orderInfo reloads the
     * whole order. The null check covers a refresh that fires after the views have been torn down.
     */
    private void setListener() {
        //添加监听
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null)
                            sw_layout.setRefreshing(false);
                        orderInfo();
                    }
                }, 30);
            }
        });
    }

    /**
     * Reloads only the deposit summary of the current order from DepositList_V1, keyed by the
     * order GUID, and redraws it through deposit. Used by the refresh link and by request code 20
     * results.
     */
    private void refreshDes() {
        SubscriberOnNextListener<GlobalResponse<Depositinfo>> tempOnNextListener = new SubscriberOnNextListener<GlobalResponse<Depositinfo>>() {
            @Override
            public void onNext(GlobalResponse<Depositinfo> o) {
                // A response code of 0 means success; any other code shows the server message
                // together with the endpoint for diagnosis.
                if (o.code == 0) {
                    deposit(o.data);
                } else {
                    String mess = api2 + "order/DepositList_V1 返回错误：" + o.message + "(" + o.code + ")";
                    ToolDialog.dialogShow(activity, o.code, o.message, mess, 79831);
                }
            }
        };


        ProgressSubscriber dialog = new ProgressSubscriber<>(tempOnNextListener, activity, true, api2 + "order/DepositList_V1");

        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                .DepositList_V1("" + orderid)
                .map(new HttpResultFuncAll<GlobalResponse<Depositinfo>>()), dialog);
    }

    /**
     * Screen mode from the "id" argument. It selects the load endpoint, the header layout, which
     * permission guards the print, cancel and share actions, and several title overrides in
     * source.
     */
    private int getId = 1;
    private boolean isOffline;
    private View ll_root;

    private TextView tvActamount;
    private TextView tv_payamount;
    private TextView tvRabate;
    private TextView tvRabateAmount;
    private TextView tvSmallamount;
    private LinearLayout llPayCustomer;
    private LinearLayoutInScrollView ll_add_money;
    private LinearLayout ll_pand;
    private LinearLayout ll_payall;
    private TextView tvOwing;
    private TextView tv_date;
    private TextView tv_remark;
    private TextView tv_payall;

    private TextView tv_state;
    private TextView tv_id;
    private TextView tvShop;
    private TextView tv_creator;
    private TextView tv_name;
    private TextView tv_showname;
    private LinearLayoutInScrollView ll_remark;
    private LinearLayout ll_orno;
    private TextView tv_orno;
    private View v_orno;
    private LinearLayout ll_state;
    private LinearLayoutInScrollView llinls_des;
    private LinearLayout ll_des;
    private TextView tv_des_refresh;
    private TextView tv_des_amount;
    private TextView tv_rece_amount;
    private TextView tv_integral;
    private TextView tv_integralamount;
    private LinearLayout ll_integral;

    @Override
    public void doBusiness() {
        super.doBusiness();
        orderInfo();
    }

    /**
     * Local row id of the order. The offline query uses it as given. After a load, source
     * overwrites it with inventoryDate.getId(), and the edit, copy and state-change calls then use
     * that value.
     */
    private int orderId = -1;
    private InventoryDate inventoryDate;
    private ImageView tv_over;
    /**
     * Unfinished quantity from the last OrderOverState reply. It is stored only and is not read
     * elsewhere in this fragment.
     */
    private long unfinish;

    /**
     * Loads the order into inventoryDate and calls source, using one of five paths. Offline uses
     * the local table by orderId. Online, getId 6 uses AllocationOnWayInfo(orderId), getId 16 or
     * 17 uses ReserveInfo(oguid), and getId 18 uses ReserveHistoryInfo(orderId). Every other mode
     * uses orderCguid on the stored order host. A null data payload on success leaves the screen
     * unchanged.
     */
    private void orderInfo() {
        // Dropping the cached menu list makes the next showOrder build its items from the reloaded
        // order.
        mlist = null;
        if (isOffline) {
            List<OrderListTable> list = null;
            try {
                DaoSession2 mDaoSession = instance.getDaoSession2();
                OrderListTableDao orderListTableDao = mDaoSession.getOrderListTableDao();
                // distinct() still allows several rows; only the first one is used.
                list = orderListTableDao.queryBuilder().where(OrderListTableDao.Properties.id.eq(orderId)).distinct().list();
                if (list != null && list.size() > 0) {
                    String orderjson = list.get(0).getOrderjson();
                    // The saved row holds the whole order as JSON. The company name and the row's
                    // ordertime are copied in, because source shows the order date from it.
                    inventoryDate = ToolGson.getInstance().jsonToBean(orderjson, InventoryDate.class);
                    inventoryDate.setCname(appStr);
                    inventoryDate.setOrderdate(list.get(0).getOrdertime());

                    source();
                }
            } catch (Exception e) {
                // Any failure while reading or parsing the local row goes to ToolSql's handler
                // together with the hosting activity, so the screen is left empty instead of
                // crashing.
                ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
            }
        } else if (getId == 6) {
            // Stored in subscriber rather than progressSubscriber, so onKeyDown and onViewClicked
            // can cancel this load separately.
            subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                @Override
                public void onNext(GlobalResponse<InventoryDate> glo) {
                    if (glo.code == 0) {
                        inventoryDate = glo.data;
                        if (inventoryDate != null) {
                            inventoryDate.setCname(appStr);
                            source();
                        }
                    } else {
                        String mess = api2 + "Order/AllocationOnWayInfo 返回错误：" + glo.message + "(" + glo.code + ")";
                        ToolDialog.dialogShow(activity, glo.code, glo.message, mess, 79831);
                    }
                }

            }, activity, true, api2 + "Order/AllocationOnWayInfo");


            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                    .AllocationOnWayInfo("" + orderId)
                    .map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()), subscriber);
        } else if (getId == 16 || getId == 17) {

            progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                @Override
                public void onNext(GlobalResponse<InventoryDate> glo) {
                    if (glo.code == 0) {
                        inventoryDate = glo.data;
                        if (inventoryDate != null) {
                            inventoryDate.setCname(appStr);
                            source();
                        }
                    } else {
                        String mess = api2 + "order/ReserveInfo 返回错误：" + glo.message + "(" + glo.code + ")";
                        ToolDialog.dialogShow(activity, glo.code, glo.message, mess, 79831);
                    }
                }

            }, activity, true, api2 + "order/ReserveInfo");


            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                    .ReserveInfo(oguid)
                    .map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()), progressSubscriber);

        } else if (getId == 18) {
            progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                @Override
                public void onNext(GlobalResponse<InventoryDate> glo) {
                    if (glo.code == 0) {
                        inventoryDate = glo.data;
                        if (inventoryDate != null) {
                            inventoryDate.setCname(appStr);
                            source();
                        }
                    } else {
                        String mess = api2 + "order/ReserveHistoryInfo 返回错误：" + glo.message + "(" + glo.code + ")";
                        ToolDialog.dialogShow(activity, glo.code, glo.message, mess, 79831);
                    }
                }

            }, activity, true, api2 + "order/ReserveHistoryInfo");


            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                    .ReserveHistoryInfo("" + orderId)
                    .map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()), progressSubscriber);
        } else {
            progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                @Override
                public void onNext(GlobalResponse<InventoryDate> glo) {
                    if (glo.code == 0) {
                        inventoryDate = glo.data;
                        if (inventoryDate != null) {
                            inventoryDate.setCname(appStr);
                            source();
                        }
                    } else {
                        String mess = ToolFile.getString(phone + "orderhost") + "LSOrder/orderCguid  返回错误：" + glo.message + "(" + glo.code + ")";
                        ToolDialog.dialogShow(activity, glo.code, glo.message, mess, 79831);
                    }
                }

            }, activity, true, ToolFile.getString(phone + "orderhost") + "LSOrder/orderCguid ");

            // The cguid and the literal-derived serverCode go with the GUID to orderCguid. Neither
            // substring tested below occurs in the literal, so the chain always evaluates to 3.
            String cguid = ToolFile.getString(phone + "cguid");
            int serverCode = 1;
            serverCode = "https://g3api.shop.example/".indexOf("g1api") != -1 ? 1 : "https://g3api.shop.example/".indexOf("g2api") != -1 ? 2 : 3;
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiServiceOrderInfo(ToolFile.getString(phone + "orderhost")).orderCguid(oguid, false, serverCode, cguid)
                    .map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()), progressSubscriber);

        }
    }


    /**
     * Asks whether the order is fully settled, passing its ordertime as year. A settled order
     * shows the tv_over mark and hides the paid-in row; otherwise the reverse. showOrder later
     * offers item 22 only while tv_over is visible, so this reply gates that menu entry.
     */
    private void OrderOverState(String year) {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2).OrderOverState(inventoryDate.getOrderid(), year)
                        .map(new HttpResultFuncAll<GlobalResponse<OrderOverState>>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<OrderOverState>>() {
                    @Override
                    public void onNext(GlobalResponse<OrderOverState> gl) {
                        if (gl.code == 0) {
                            OrderOverState data = gl.data;
                            boolean isover = data.isIsover();
                            unfinish = data.getUnfinishquantity();
                            if (isover) {
                                tv_over.setVisibility(View.VISIBLE);
                                ll_payall.setVisibility(View.GONE);
                            } else {
                                tv_over.setVisibility(View.GONE);
                                ll_payall.setVisibility(View.VISIBLE);
                            }
                        } else {
                            String mess = api2 + "order/OrderOverState_V1 返回错误：" + gl.message + "(" + gl.code + ")";
                            ToolDialog.dialogShow(activity, gl.code, gl.message, mess, 79831);
                        }
                    }
                }, null, true, api2 + "order/OrderOverState_V1"));
    }

    /**
     * ordernoshow is shown only in getId 7's ll_orno row. appStr is the company name copied onto
     * loaded orders.
     */
    private String ordernoshow = null;
    private String appStr;

    /**
     * Renders inventoryDate into the whole screen. It must run after inventoryDate is set, and it
     * is rerun after every reload or local edit. Titles and visible rows depend on ordertype, a
     * few getId modes and checktype. It also sums line quantities into the tv_pack summary, fills
     * money, payment, deposit, creator and remark sections, and may start the OrderOverState and
     * deliver lookups.
     */
    private void source() {
        // orderid is captured before the getId 6 branch below may clear the order's own id, so
        // later calls keep the original GUID. In mode 6 it is captured only once, because a rerun
        // of this method sees the already cleared id.
        if (getId != 6 || orderid == null) {
            orderid = inventoryDate.getOrderid();
        }
        ordertype = inventoryDate.getOrdertype();
        Log.e("---------", "" + ordertype + "=========" + inventoryDate.getChecktype());
        // Each kind is paired with its value plus 10: 1 and 11 are sales, 2 and 12 purchases, 3
        // and 13 stock checks. The plus-10 variants are the revoked ones whose titles change
        // further down.
        if (ordertype == 1 || ordertype == 11) {
            tvCenter.setText("销售单详情");
            tv_payall.setText("本单实收");
            tv_showname.setText("应收");
            // The return value of this call is not used here.
            ToolString.getInstance().getIntegralget();
            long consumptionintegral = inventoryDate.getConsumptionintegral();

            // The points row appears only when points were used. Its amount is stored in
            // thousandths, so 2500 shows as 2.5 after formatting.
            if (consumptionintegral == 0) {
                ll_integral.setVisibility(View.GONE);
            } else {
                ll_integral.setVisibility(View.VISIBLE);
                tv_integral.setText(consumptionintegral + "");
                tv_integralamount.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().formatString((inventoryDate.getConsumptionamount()) / 1000.0), 3));
            }
        } else if (ordertype == 2 || ordertype == 12) {
            tvCenter.setText("采购单详情");
            tv_payall.setText("本单实付");
            tv_showname.setText("应付");
        } else if (ordertype == 3 || ordertype == 13) {
            ll_pand.setVisibility(View.GONE);
            tvCenter.setText("盘点单详情");
            tvCustomer.setText("部分盘点");
            if (ordertype == 13) {
                tvCenter.setText("盘点单详情(撤销）");
            }
        } else if (ordertype == 6 || ordertype == 7 || getId == 18) {
            ll_pand.setVisibility(View.GONE);
            tvCenter.setText(ordertype == 6 ? "销售订单详情" : ordertype == 7 ? "采购订单详情" : "");
            ll_state.setVisibility(View.VISIBLE);
            v_orno.setVisibility(View.VISIBLE);
            if (getId == 18) {
                tv_right_btn2.setVisibility(View.GONE);
            }
            ll_des.setVisibility(View.VISIBLE);
            // The deposit info embedded in the order is drawn immediately; refreshDes can reload
            // it later on its own.
            deposit(inventoryDate.getDepositinfo());
        } else if (ordertype == 4) {
            ll_pand.setVisibility(View.GONE);
            tvCenter.setText("调拨调出详情");
        } else if (ordertype == 5) {
            ll_pand.setVisibility(View.GONE);
            tvCenter.setText("调拨调入详情");
        }
        // These mode checks run after the ordertype titles, so for getId 7 and 6 their titles win.
        if (getId == 7) {
            ll_pand.setVisibility(View.GONE);
            ll_orno.setVisibility(View.VISIBLE);
            v_orno.setVisibility(View.VISIBLE);
            tv_orno.setText(ordernoshow);
            tvCenter.setText("调拨调入详情(撤销)");
        } else if (getId == 6) {
            ll_pand.setVisibility(View.GONE);
            tvCenter.setText("在途详情");
            tv_save_ivientoty.setVisibility(View.VISIBLE);
            // For any in-transit order except type 152, clearing the order's id makes the accept
            // button in onViewClicked create a fresh uuid. Otherwise it bumps the version of the
            // existing id.
            if (ordertype != 152) {
                inventoryDate.setOrderid(null);
            }
            ll_remark.setVisibility(View.GONE);
            tv_remark.setVisibility(View.GONE);
        }

        // Sales and purchases, plain or revoked, may show unfinished quantities when the order has
        // a reserve GUID. Sales also get the delivery status row.
        if (ordertype == 1 || ordertype == 2 || ordertype == 11 || ordertype == 12) {
            String reserveguid = inventoryDate.getReserveguid();
            if (!ToolString.getInstance().isEmpty(reserveguid)) {
                adapter.setShowUnfinsh(true);
            }

            if (ordertype == 1 || ordertype == 11) {
                delivers();
            }
            String ordertime = inventoryDate.getOrdertime();
            // time is nonzero only after ExistsCache has polled. Loads that follow such polling
            // skip the settlement query, and tv_over keeps its last state.
            if (time == 0) {
                OrderOverState(ordertime);
            }
        }

        // From here orderId holds the loaded order's id, not the launch argument.
        orderId = inventoryDate.getId();
        // The order date is preferred; ordertime is the fallback. Offline loads copy ordertime
        // into the order date, so both paths show one of them.
        if (inventoryDate.getOrderdate() != null) {
            tv_date.setText(ToolString.getInstance().geTime3(inventoryDate.getOrderdate()));
        } else {
            tv_date.setText(ToolString.getInstance().geTime3(inventoryDate.getOrdertime()));
        }

        tvCustomer.setText(inventoryDate.getClientname());

        // checktype 0 switches to revoked titles. Type 4 keeps its plain out-transfer title, but
        // the branch still hides the ll_pand row.
        if (inventoryDate.getChecktype() == 0) {
            if (ordertype == 11) {
                tvCenter.setText("销售单详情(撤销）");
            } else if (ordertype == 12) {
                tvCenter.setText("采购单详情(撤销）");
            } else if (ordertype == 14) {
                ll_pand.setVisibility(View.GONE);
                tvCenter.setText("调拨调出详情(撤销）");
            } else if (ordertype == 15 || ordertype == 152 || ordertype == 151) {
                tvCenter.setText("调拨调入详情(撤销）");
                ll_pand.setVisibility(View.GONE);
            } else if (ordertype == 4) {
                tvCenter.setText("调拨调出详情");
                ll_pand.setVisibility(View.GONE);
            }
        }
        // The remainder keeps single-digit kinds and folds larger codes. For example, 11 gives 1
        // and 152 gives 2, so revoked and three-digit transfer codes also get the long press.
        // Types 3 through 9 do not.
        if (ordertype % 10 <= 2) {
            tvCustomer.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The folded type (1, 2, 0 for 10, and so on) is passed on, and the
                    // inventoryDate current at press time is read. Returning false leaves the long
                    // press unconsumed.
                    CustomerAddActivity.start(InInventoryBuyFragment.this, inventoryDate.getClientguid(), ordertype % 10);
                    return false;
                }
            });
        }
        tvShop.setText(inventoryDate.getSname());

        // For an out-transfer (4) the two names swap places: the client name goes in the shop
        // field and the shop name in the customer field. Type 5 keeps the normal layout.
        if (ordertype == 4) {
            tvShop.setText(inventoryDate.getClientname());
            tvCustomer.setText(inventoryDate.getSname());
        } else if (ordertype == 5) {
            tvShop.setText(inventoryDate.getSname());
            tvCustomer.setText(inventoryDate.getClientname());
        }
        // Details must not be null: size() and the loop below read the list directly.
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        lvShow.setVisibility(View.VISIBLE);
        adapter.updateListView(details);

        // Package and piece totals. For type 1, negative counts are returns and are summed
        // separately, so sales and returns can be shown apart.
        int pak = 0;
        int paktui = 0;
        int pie = 0;
        int pietui = 0;

        int size = details.size();

        // A stored default product, when present, is left out of the totals and lowers the style
        // count once per detail.
        GoodDefaultSave goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();

        for (InventoryDateDetail vd : details) {
            for (InventoryItemData item : vd.getColorsizes()) {
                if (goodDefaultSave != null && goodDefaultSave.getPguid().equals(item.getPguid())) {
                    if (item == vd.getColorsizes().get(0)) size--;
                    pak += 0;
                } else {
                    // Only type 1 splits by sign. For example, rows with group counts 2 and -1 and
                    // piece counts 3 and -2 give pak 2, paktui -1, pie 3, pietui -2. Other types
                    // add signed counts straight together.
                    if (ordertype == 1) {
                        if (item.getGroupcount() < 0) {
                            paktui += item.getGroupcount();
                        } else {
                            pak += item.getGroupcount();
                        }

                        if (item.getPiececount() < 0) {
                            pietui += item.getPiececount();
                        } else {
                            pie += item.getPiececount();
                        }
                    } else {
                        pie += item.getPiececount();
                        pak += item.getGroupcount();
                    }
                }
            }
        }

        // Without returns the plain format with the order's total quantity is used. With returns,
        // the sold and returned packs and pieces are listed, and the negative sums are negated
        // back to positive numbers.
        if (ordertype == 1) {
            if (paktui == 0 && pietui == 0) {
                tv_pack.setText(size + "款  " + (pak == 0 ? "" : pak + packageUnit) + "  " + (pie == 0 ? "" : pie + productUnit) + "  共：" + inventoryDate.getTotalquantity() + productUnit + "  金额：" + ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstion2Show(getId, product_costprice, (inventoryDate.getTotalamount() / 1000.0)).toString(), 3));
            } else {
                tv_pack.setText(size + "款  " + "销 " + (pak == 0 ? "" : pak + packageUnit) + " " + (pie == 0 ? "" : pie + productUnit) + "  退 " + (paktui == 0 ? "" : (0 - paktui) + packageUnit) + " " + (pietui == 0 ? "" : (0 - pietui) + productUnit) + " 金额：" + ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstion2Show(getId, product_costprice, (inventoryDate.getTotalamount() / 1000.0)).toString(), 3));
            }
        } else if (ordertype == 3 || ordertype == 13) {
            // Stock checks show quantities only; no amount is appended. The piece count is always
            // printed, even when it is zero.
            tv_pack.setText(size + "款  " + (pak == 0 ? "" : pak + packageUnit) + "  " + pie + productUnit + "  共：" + inventoryDate.getTotalquantity() + productUnit + "   ");
        } else {
            tv_pack.setText(size + "款  " + (pak == 0 ? "" : pak + packageUnit) + "   " + pie + productUnit + "  共：" + inventoryDate.getTotalquantity() + productUnit + "  金额：" + ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstion2Show(getId, product_costprice, (inventoryDate.getTotalamount() / 1000.0)).toString(), 3));
        }

        // Only the two order types read and colour the state here. The same colours are reused
        // after a state change in dispatchMessage: 1 orange, 3 blue, anything else red.
        if (ordertype == 6 || ordertype == 7) {
            state = inventoryDate.getState();
            tv_state.setText(ToolString.getInstance().getState(state));
            tv_state.setTextColor(state == 1 ? Color.parseColor("#FFA500") : state == 3 ? Color.parseColor("#1E82D2") : Color.parseColor("#FF0000"));

            if (getId == 18) {
                tvCenter.setText(ordertype == 6 ? "销售订单历史详情" : "采购订单历史详情");
            }
        }
        // An order without a number shows an empty string instead of the text "null".
        tv_id.setText(inventoryDate.getOrderno() == null ? "" : inventoryDate.getOrderno() + "");
        // The money block applies to any order whose code ends in 0, 1 or 2, which includes
        // revoked sales and purchases and codes such as 151 and 152.
        int type = ordertype % 10;
        if (type <= 2) {
            if (type == 10) {
                tvActamount.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().formatString((inventoryDate.getActamount()) / 1000.0), 3));
            } else {
                tvActamount.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstion2Show(getId, product_costprice, (inventoryDate.getActamount()) / 1000.0), 3));
            }
            // The discount is shown as a percentage with no scaling, unlike the money fields,
            // which are all divided by 1000.
            tvRabate.setText(inventoryDate.getRebate() + "%");

            tvSmallamount.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstion2Show(getId, product_costprice, (inventoryDate.getSmallamount()) / 1000.0), 3));
            tvOwing.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstion2Show(getId, product_costprice, (inventoryDate.getOwing()) / 1000.0), 3));
            long owing = inventoryDate.getOwing();
            // The owing colour follows the sign: positive is red, negative is green and zero is
            // dark grey.
            tvOwing.setTextColor(owing > 0 ? Color.RED : owing < 0 ? Color.parseColor("#A7C81F") : Color.parseColor("#383838"));
            tv_payamount.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstion2Show(getId, product_costprice, (inventoryDate.getPayamount()) / 1000.0), 3));

            // The payment list is hidden when there are no payments; otherwise creatview rebuilds
            // one row per payment.
            ArrayList<Pay> pays = inventoryDate.getPays();
            if (pays == null || pays.size() == 0) {
                ll_add_money.setVisibility(View.GONE);
            } else {
                creatview(pays);
            }

            // Shows actamount plus smallamount before scaling. For example, 10000 and -500 give
            // 9.5.
            tvRabateAmount.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstion2Show(getId, product_costprice, (inventoryDate.getActamount() + inventoryDate.getSmallamount()) / 1000.0), 3));

        }

        // When the order has no sales or creator name, the logged-in user's name is shown instead.
        String uname = ToolFile.getString(phone + "uname");
        if (inventoryDate.getSalesname() != null) {
            tv_creator.setText(inventoryDate.getSalesname());
        } else {
            tv_creator.setText(uname);
        }
        if (inventoryDate.getName() != null) {
            tv_name.setText(inventoryDate.getName());
        } else {
            tv_name.setText(uname);
        }
        // Mode 6 hides the remark section earlier in this method, so it is not filled.
        if (getId != 6) {
            remark();
        }
    }

    /**
     * Shows delivery progress for sales orders. Only checktype 3 (partial) and 4 (complete) show
     * the row and unfinished quantities; any other checktype hides them.
     */
    private void delivers() {
        int checktype = inventoryDate.getChecktype();

        // Each deliver record holds a JSON remark whose totalquantity is summed as the delivered
        // amount. A null list counts as nothing delivered.
        if (checktype == 3 || checktype == 4) {
            ArrayList<OrderRemark> delivers = inventoryDate.getDelivers();
            if (delivers == null) {
                delivers = new ArrayList<>();
            }
            int size = delivers.size();

            int totalquantity = 0;
            for (int i = 0; i < size; i++) {
                OrderRemark orderRemark = delivers.get(i);
                String remark1 = orderRemark.getRemark();
                DeliverRemark deliverRemark = ToolGson.getInstance().jsonToBean(remark1, DeliverRemark.class);
                totalquantity += deliverRemark.getTotalquantity();
            }

            long totalquantityall = inventoryDate.getTotalquantity();

            int returnquantity = inventoryDate.getReturnquantity();
            // Unsent is the total minus returns minus delivered. For example, 100 ordered, 10
            // returned and 30 delivered leaves 60.
            long unq = totalquantityall - returnquantity - totalquantity;

            tv_fa2.setText("已发：" + totalquantity + " 未发：" + unq);

            switch (checktype) {
                case 3:
                    tv_fa.setText("部分发货 ");
                    adapter.setShowUnfinsh(true);
                    ll_fa.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    tv_fa.setText("全部发货 ");
                    adapter.setShowUnfinsh(true);
                    ll_fa.setVisibility(View.VISIBLE);
                    break;
                default:
                    adapter.setShowUnfinsh(false);
                    ll_fa.setVisibility(View.GONE);
                    break;
            }
        } else {
            adapter.setShowUnfinsh(false);
            ll_fa.setVisibility(View.GONE);
        }
    }


    /**
     * Draws the deposit totals and one row per deposit. A null argument leaves whatever was drawn
     * before. A present but empty list clears the rows and keeps only the totals.
     */
    private void deposit(Depositinfo depositinfo) {
        if (depositinfo != null) {
            tv_des_amount.setText("" + ToolString.getInstance().insertComma(ToolString.getInstance().format((depositinfo.getTotaldeposit()) / 1000.0).toString(), 3));
            tv_rece_amount.setText("" + ToolString.getInstance().insertComma(ToolString.getInstance().format((depositinfo.getTotalreceive()) / 1000.0).toString(), 3));

            ArrayList<DepositList> deposits = depositinfo.getDeposits();
            // Old rows are removed first, so repeated refreshes do not pile up.
            llinls_des.removeAllViews();
            if (deposits == null || deposits.size() == 0) {

            } else {
                for (final DepositList depositList : deposits) {
                    View view_item = LayoutInflater.from(activity).inflate(R.layout.item_depolist, null);
                    TextView tv_name = (TextView) view_item.findViewById(R.id.tv_dl_name);
                    TextView tv_time = (TextView) view_item.findViewById(R.id.tv_dl_date);
                    TextView tv_dl_amount = (TextView) view_item.findViewById(R.id.tv_dl_amount);
                    TextView tv_re_amount = (TextView) view_item.findViewById(R.id.tv_re_amount);
                    tv_name.setText(depositList.getName());
                    tv_time.setText(ToolString.getInstance().geTime3(depositList.getDepositdate()));
                    tv_dl_amount.setText("定金金额 " + ToolString.getInstance().insertComma(ToolString.getInstance().format((depositList.getDepositamount()) / 1000.0).toString(), 3));
                    tv_re_amount.setText("已转金额 " + ToolString.getInstance().insertComma(ToolString.getInstance().format((depositList.getReceiveamount()) / 1000.0).toString(), 3));

                    view_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The shop GUID and a title chosen by order type (6 versus any other)
                            // are set on the row object just before launch. Request code 20 brings
                            // a refresh of this block back through onActivityResult.
                            depositList.setSguid(inventoryDate.getSguid());
                            depositList.setTitle(ordertype == 6 ? "定金转收款" : "定金转打款");
                            DepositInfoActivity.start(InInventoryBuyFragment.this, depositList, 20);
                        }
                    });
                    llinls_des.addView(view_item);
                }
            }
        }
    }

    /**
     * Rebuilds the remark list from inventoryDate. It runs from source and, without the rest of
     * the screen, from orderInfo2 after a remark or signature is saved. The existing rows are
     * removed first.
     */
    private void remark() {
        ArrayList<OrderRemark> remarks = inventoryDate.getRemarks();
        ll_remark.removeAllViews();
        if (remarks == null || remarks.size() == 0) {
        } else {
            for (final OrderRemark orderRemark : remarks) {
                View view_item = LayoutInflater.from(activity).inflate(R.layout.ll_root_remark_item, null);
                TextView tv_name = (TextView) view_item.findViewById(R.id.tv_name);
                TextView tv_time = (TextView) view_item.findViewById(R.id.tv_time);
                TextView tv_remark = (TextView) view_item.findViewById(R.id.tv_remark);
                ImageView iv_show = (ImageView) view_item.findViewById(R.id.iv_show);
                LinearLayout ll_iv = (LinearLayout) view_item.findViewById(R.id.ll_iv);

                tv_name.setText(orderRemark.getName());

                tv_time.setText(ToolString.getInstance().geTime2(orderRemark.getTime()));
                // Types 0 to 3 are handled. Any other type keeps the raw remark text and leaves
                // the image area's visibility unchanged.
                int remarktype = orderRemark.getRemarktype();//0,1,2,3
                RemarkBean re = null;

                String str = orderRemark.getRemark();
                switch (remarktype) {
                    case 0:
                        ll_iv.setVisibility(View.GONE);
                        // Plain text goes into a coloured font tag, because the text is later
                        // passed through Html.fromHtml.
                        str = "<font color=#383838 >" + orderRemark.getRemark() + "</font>";
                        break;
                    case 1:
                        ll_iv.setVisibility(View.VISIBLE);
                        str = "";
                        // Image remarks hold a URL. A width query is appended for the thumbnail,
                        // and the text line stays empty.
                        GlideManager.getInstance().setNormalImage(orderRemark.getRemark() + "?width=200", iv_show);
                        break;
                    case 2:
                        ll_iv.setVisibility(View.VISIBLE);
                        str = "";

                        GlideManager.getInstance().setNormalImage(orderRemark.getRemark() + "?width=200", iv_show);
                        break;
                    case 3:
                        ll_iv.setVisibility(View.VISIBLE);
                        String remark = orderRemark.getRemark();
                        // Type 3 holds JSON with both text and an image. A remark that does not
                        // parse leaves re null, and the next line then fails.
                        re = ToolGson.getInstance().jsonToBean(remark, RemarkBean.class);
                        str = "" + re.getText();
                        GlideManager.getInstance().setNormalImage(re.getImage() + "?width=200", iv_show);
                        break;
                }

                tv_remark.setText(Html.fromHtml(str));
                ll_remark.addView(view_item);
                // The remark is stored on the view so the shared click handler reads it back from
                // the tapped view.
                iv_show.setTag(orderRemark);
                iv_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OrderRemark orderRemark = (OrderRemark) v.getTag();
                        Log.e("------iv_show", ToolGson.getInstance().toJson(orderRemark));
                        int remarktype = orderRemark.getRemarktype();
                        // The full-size viewer gets the JSON image for type 3, or the raw URL for
                        // types 1 and 2. Plain text remarks open nothing.
                        if (remarktype == 3) {
                            RemarkBean re = null;
                            String remark = orderRemark.getRemark();
                            re = ToolGson.getInstance().jsonToBean(remark, RemarkBean.class);
                            GoodsPicMaxActivity.start(activity, re.getImage(), "00000000-0000-0000-0000-000000000000");
                        } else if (remarktype != 0) {
                            GoodsPicMaxActivity.start(activity, orderRemark.getRemark(), "00000000-0000-0000-0000-000000000000");
                        }
                    }
                });


                // Long press copies the raw stored remark. For image types that is the URL or the
                // JSON, not the visible text.
                view_item.setTag(orderRemark);
                view_item.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        boolean isok = false;
                        OrderRemark remark = (OrderRemark) view.getTag();
                        if (null != remark) {
                            isok = true;
                            ToolString.getInstance().CopyToClipboard(activity, remark.getRemark());
                            ToolAlert.showShortToast("备注信息复制成功");
                        }
                        return isok;
                    }
                });
            }
        }
    }

    /**
     * Builds one row per payment with the account name and the amount in thousandths. For example,
     * 50000 shows as 50 after the permission-based price display and comma insertion.
     */
    private void creatview(ArrayList<Pay> pays) {
        ll_add_money.removeAllViews();
        final ArrayList<Pay> data = pays;
        int size = data.size();
        int type = ordertype % 10;
        for (int i = 0; i < size; i++) {
            final Pay pay = data.get(i);
            View view = LayoutInflater.from(activity).inflate(R.layout.item_add_pay2, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_add_money);
            TextView cet_add_money = (TextView) view.findViewById(R.id.cet_add_money);

            tvName.setText(pay.getAccountname());
            if (type == 10) {
                cet_add_money.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().formatString((pay.getAmount()) / 1000.0), 3));
            } else {
                cet_add_money.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().getCPriceFromPermosstion2Show(getId, product_costprice, (pay.getAmount()) / 1000.0), 3));
            }
            ll_add_money.addView(view);
        }
    }

    /**
     * Consumes back only; only a back key press leaves the screen.
     * Open loads are cancelled first, so their callbacks do not touch a closing activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
            if (subscriber != null) {
                subscriber.onCancelProgress();
            }
            back();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Hides the soft keyboard if a window view exists, then finishes the activity with the
     * backward transition. peekDecorView returns null when no window view exists yet, hence the
     * check.
     */
    public void back() {
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        activity.finish();
        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        pos = null;
    }

    public InInventoryBuyFragment() {
    }

    /**
     * Plain factory. Callers still set the arguments initView reads.
     */
    public static InInventoryBuyFragment newInstance() {
        InInventoryBuyFragment fragment = new InInventoryBuyFragment();
        return fragment;
    }

    /**
     * Returning true makes the base class run doBusiness, which starts the first load.
     */
    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Shared click handler for the back area, the delivery row, the menu button and the accept
     * button. Open loads are cancelled first, whichever was tapped.
     */
    @OnClick({R.id.ll_back, R.id.ll_fa, R.id.tv_right_btn2, R.id.tv_save_ivientoty})
    public void onViewClicked(View view) {
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            // Opens the delivery list with the order GUID, its total quantity and checktype. This
            // row is visible only when delivers showed it for checktype 3 or 4.
            case R.id.ll_fa:
                DeliverListActivity.start(InInventoryBuyFragment.this, inventoryDate.getOrderid(), inventoryDate.getTotalquantity(), inventoryDate.getChecktype());
                break;
            case R.id.tv_right_btn2:
                showOrder();
                break;
            // Accepting an in-transit order needs allocationorder_accept, which is only loaded
            // online. Type 152 is cancelled instead of accepted.
            case R.id.tv_save_ivientoty:
                boolean businessPermosstion2 = allocationorder_accept;
                if (businessPermosstion2) {
                    if (ordertype == 152) {
                        AllocationInCancel();
                    } else {
                        // fromguid gets the GUID captured in source before the order's id may have
                        // been cleared.
                        inventoryDate.setFromguid(orderid);
                        // When the id was cleared in source, a new uuid is made. When it is still
                        // present, the version goes up by one, for example from 2 to 3, before the
                        // confirmation dialog.
                        if (ToolString.getInstance().isEmpty(inventoryDate.getOrderid())) {
                            inventoryDate.setOrderid(ToolString.getInstance().uuid());
                        } else {
                            int version = inventoryDate.getVersion();
                            inventoryDate.setVersion(version + 1);
                        }
                        startSave();
                    }
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
        }
    }

    /**
     * Asks for confirmation, then sends AllocationInCancel for the current order GUID. On success
     * it shows a toast and closes the screen; on failure the server message is shown and the
     * screen stays open.
     */
    private void AllocationInCancel() {
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("调入单确认撤销?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();

                SubscriberOnNextListener tempOnNextListener = new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse o) {
                        if (o.code == 0) {
                            ToolAlert.showShortToast("撤销成功。");
                            activity.finish();
                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                        } else {
                            String mess = api2 + "border/AllocationInCancel 返回错误：" + o.message + "(" + o.code + ")";
                            ToolDialog.dialogShow(activity, o.code, o.message, mess, 79831);
                        }
                    }
                };


                ProgressSubscriber mProgressSubscriber = new ProgressSubscriber<>(tempOnNextListener, activity, true, api2 + "border/AllocationInCancel"
                );

                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                        .AllocationInCancel(orderid)
                        .map(new HttpResultFuncAll<GlobalResponse>()), mProgressSubscriber);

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
     * Confirms and then posts the prepared inventoryDate to OrderSave. It relies on onViewClicked
     * having already set fromguid and the id or version. Success closes the screen.
     */
    public void startSave() {
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定调拨？");
        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                // The name and mobile are cleared on the object before it is posted. source is not
                // rerun, so the screen still shows the earlier values.
                inventoryDate.setName(null);
                inventoryDate.setMobile(null);
                ProgressSubscriber progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<OrderSaveBack>>() {
                    @Override
                    public void onNext(GlobalResponse<OrderSaveBack> cl) {
                        if (cl.code == 0) {
                            ToolAlert.showShortToast("调拨成功。");
                            activity.finish();
                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                        } else {
                            String mess = api2 + "/order/OrderSave_V2 返回错误信息 ：" + cl.message + "(" + cl.code + ")" + "客户id" + inventoryDate.getClientguid();
                            ToolDialog.dialogShow(activity, cl.code, cl.message, mess, 71206);
                        }
                    }
                }, activity, true, api2 + "order/OrderSave_V2");

                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiServiceLSOrder(api2).OrderSave(inventoryDate)
                        .map(new HttpResultFuncAll<GlobalResponse<OrderSaveBack>>()), progressSubscriber);
            }
        });
        mDialogShow.show();
    }


    /**
     * Adapter callback for a group tap. The bound check drops positions the adapter no longer has.
     * It opens the reserve history filtered to that product, with the name and item number joined
     * by a slash.
     */
    @Override
    public void onViewClick(int groupPosition) {
        if (groupPosition < adapter.getGroupCount()) {
            InventoryDateDetail inventoryDateDetail = (InventoryDateDetail) adapter.getT().get(groupPosition);
            ReserveHistoryListActivity.start(InInventoryBuyFragment.this, orderid, (inventoryDateDetail.getName() + "/" + inventoryDateDetail.getItemno()), inventoryDateDetail.getPguid(), ordertype);
        }
    }

    /**
     * Adapter callback for a product picture. It opens the full image only online and only when
     * the detail has a non-empty URL; offline it shows a dialog instead.
     */
    @Override
    public void onViewPicClick(ImageView v, int groupPosition) {
        if (groupPosition < adapter.getT().size()) {
            InventoryDateDetail inventoryDateDetail = (InventoryDateDetail) adapter.getT().get(groupPosition);
            String url = inventoryDateDetail.getPicurl();
            if (!isOffline) {
                if (null != url && url.length() != 0) {
                    GoodsPicMaxActivity.start(activity, url, null);
                }
            } else {
                ToolDialog.dialogShow(activity, "离线登录不能查看图片");
            }
        }
    }


    /**
     * ppMenuView is created once and reused. ordertype is copied from each loaded order. stateShow
     * holds the choice waiting for the server, and state holds the confirmed one.
     */
    private PopMenuGridView ppMenuView = null;
    private int ordertype = 1;

    private int stateShow = 3;

    private int state = 3;

    /**
     * Shows the action menu. The item list is built only when it is null and an order has loaded,
     * then cached in mlist. Each GvDate carries the number that comes back as what 70 and is
     * passed to code. Which entries appear depends on ordertype, getId, the shown settled mark and
     * whether the first line uses the fixed GUID constant.
     */
    private void showOrder() {
        if (mlist == null && null != inventoryDate) {
            // This reads the first detail, so an order with no lines stops here. The comparison is
            // against the same fixed GUID constant used for the picture viewer.
            boolean isCamera = inventoryDate.getDetails().get(0).getPguid().equals("00000000-0000-0000-0000-000000000000");
            mlist = new ArrayList<>();

            GvDate gvDate = new GvDate(1, "打印", "icon_print");
            mlist.add(gvDate);

            // Both order types get the same long list. Only the labels and icons of item 11 and
            // item 20 depend on sales versus purchase.
            if (ordertype == 6 || ordertype == 7) {
                GvDate gvDate1 = new GvDate(13, "单据修改", "order_edit");
                mlist.add(gvDate1);
                GvDate gvDate2 = new GvDate(11, ordertype == 6 ? "生成销售单" : "生成采购单", ordertype == 6 ? "icon_sellorder2" : "icon_buyorder");
                mlist.add(gvDate2);

                gvDate2 = new GvDate(14, "复订(销)", "icon_sellorder2");
                mlist.add(gvDate2);

                GvDate gvDate3 = new GvDate(15, "复订(采)", "icon_buyorder");
                mlist.add(gvDate3);


                gvDate1 = new GvDate(6, "备注", "icon_remark");
                mlist.add(gvDate1);


                gvDate1 = new GvDate(7, "分享", "icon_share");
                mlist.add(gvDate1);


                gvDate1 = new GvDate(17, "修改记录", "icon_stayorder");
                mlist.add(gvDate1);

                gvDate1 = new GvDate(20, ordertype == 6 ? "送货记录" : "到货记录", ordertype == 6 ? "icon_sellorder2" : "icon_buyorder");
                mlist.add(gvDate1);

                gvDate2 = new GvDate(4, "复制(销)", "icon_sellorder2");
                mlist.add(gvDate2);

                gvDate3 = new GvDate(5, "复制(采)", "icon_buyorder");
                mlist.add(gvDate3);


            } else {
                // Plain types below 10 other than 5 get cancel, copy and remark entries. Type 5
                // and mode 6 get only the remark entry. Revoked types of 10 and above get copies
                // (11 and 12 only) and the remark entry.
                if (ordertype < 10) {
                    if (ordertype != 5) {

                        if (getId != 6) {
                            GvDate gvDate1 = new GvDate(3, "撤销", "icon_cancel");
                            mlist.add(gvDate1);

                            // Transfers out (4), stock checks (3) and orders whose first line uses
                            // the fixed GUID skip the sale and purchase copies. Only a stock check
                            // gets its own copy, item 31.
                            if (ordertype == 4 || ordertype == 3 || isCamera) {
                                if (ordertype == 3) {
                                    GvDate gvDate2 = new GvDate(31, "复制", "icon_sellorder2");
                                    mlist.add(gvDate2);
                                }
                            } else {
                                GvDate gvDate2 = new GvDate(4, "复制(销)", "icon_sellorder2");
                                mlist.add(gvDate2);

                                GvDate gvDate3 = new GvDate(5, "复制(采)", "icon_buyorder");
                                mlist.add(gvDate3);
                            }

                            gvDate1 = new GvDate(6, "备注", "icon_remark");
                            mlist.add(gvDate1);

                            // Edit (30) is offered only for plain sales and purchases whose first
                            // line does not use the fixed GUID. Share is offered for plain sales
                            // and purchases regardless of that.
                            if ((ordertype == 1 || ordertype == 2) && !isCamera) {
                                GvDate gvDate3 = new GvDate(30, "修改", "order_edit");
                                mlist.add(gvDate3);
                            }
                            if ((ordertype == 1 || ordertype == 2)) {
                                GvDate gvDate3 = new GvDate(7, "分享", "icon_share");
                                mlist.add(gvDate3);
                            }
                        } else {
                            GvDate gvDate1 = new GvDate(6, "备注", "icon_remark");
                            mlist.add(gvDate1);
                        }

                    } else {
                        GvDate gvDate1 = new GvDate(6, "备注", "icon_remark");
                        mlist.add(gvDate1);
                    }
                } else {
                    if ((ordertype == 11 || ordertype == 12) && !isCamera) {
                        GvDate gvDate3 = new GvDate(4, "复制(销)", "icon_sellorder2");
                        mlist.add(gvDate3);

                        GvDate gvDate4 = new GvDate(5, "复制(采)", "icon_buyorder");
                        mlist.add(gvDate4);
                    }

                    GvDate gvDate1 = new GvDate(6, "备注", "icon_remark");
                    mlist.add(gvDate1);
                }
            }

            // Plain sales also get logistics and signature entries. The two re-order entries
            // appear for sales only when the first line does not use the fixed GUID, and for
            // purchases always.
            if (ordertype == 1) {
                GvDate gvDate1 = new GvDate(103, "物流", "icon_logistic");
                mlist.add(gvDate1);
                if (!isCamera) {
                    GvDate gvDate2 = new GvDate(14, "复订(销)", "icon_sellorder2");
                    mlist.add(gvDate2);

                    GvDate gvDate3 = new GvDate(15, "复订(采)", "icon_buyorder");
                    mlist.add(gvDate3);
                }

                GvDate gvDate2 = new GvDate(70, "签名", "icon_signature");
                mlist.add(gvDate2);


            } else if (ordertype == 2) {

                GvDate gvDate2 = new GvDate(14, "复订(销)", "icon_sellorder2");
                mlist.add(gvDate2);

                GvDate gvDate3 = new GvDate(15, "复订(采)", "icon_buyorder");
                mlist.add(gvDate3);

            }

            // Label printing and the product entry appear only for plain sales and purchases whose
            // first line does not use the fixed GUID.
            if (!isCamera && (ordertype == 1 || ordertype == 2)) {
                GvDate gvDate1 = new GvDate(101, "标签打印", "icon_label");
                mlist.add(gvDate1);

                GvDate gvDate2 = new GvDate(102, "商品", "icon_menu_file_on");
                mlist.add(gvDate2);
            }


            // Reads tv_over at build time. Because the list is cached, a later change to the mark
            // shows up only after mlist is cleared again, as StatementDetailCancel and orderInfo
            // do.
            if ((ordertype == 1 || ordertype == 11 || ordertype == 2 || ordertype == 12) && tv_over.getVisibility() == View.VISIBLE) {
                GvDate gvDate2 = new GvDate(22, "撤销核销", "icon_cancel");
                mlist.add(gvDate2);
            }

            if (ordertype == 1) {
                GvDate gvDate1 = new GvDate(109, "打印记录", "icon_stayorder");
                mlist.add(gvDate1);

                gvDate1 = new GvDate(108, "发货", "deliver_over");
                mlist.add(gvDate1);

                gvDate1 = new GvDate(23, "结束发货", "deliver_over");
                mlist.add(gvDate1);

                // The link to the original order (21) appears only when the sale has an edit GUID.
                String reserveguid = inventoryDate.getEditlguid();
                if (!ToolString.getInstance().isEmpty(reserveguid)) {
                    gvDate1 = new GvDate(21, "原单据", "order_edit");
                    mlist.add(gvDate1);
                }

            }
        }
        // Keeps the popup from getting a null list when no order has loaded yet.
        if (mlist == null) {
            mlist = new ArrayList<>();
        }
        // The popup is created with the list existing at that moment and is reused afterwards.
        // StatementDetailCancel nulls both so the next call rebuilds them.
        if (ppMenuView == null) {
            ppMenuView = new PopMenuGridView(activity, mlist, mMyHandler, 70);
        }
        ppMenuView.showAtLocation(ll_root_add, Gravity.CENTER, 0, 0);
    }

    /**
     * Runs the menu action whose number arrived as what 70. Nothing happens until an order has
     * loaded. Most branches check a permission flag loaded in initView, and a missing one shows
     * the no-permission dialog. Screens that take the order along receive its JSON written under
     * the phone-prefixed "order" key just before they start.
     */
    private void code(int num) {
        if (null != inventoryDate) {
            // Action 108 fetches the order again through orderCguid and stores the reply before
            // opening the delivery screen. The delivery call is made only for orders without a
            // real reserve GUID; null, blank or the fixed GUID constant count as none.
            if (num == 108) {//发货

                String reserveguid;
                if (null == inventoryDate) {
                    reserveguid = null;
                } else {
                    reserveguid = inventoryDate.getReserveguid();
                }
                if (reserveguid == null || reserveguid.trim().equals("00000000-0000-0000-0000-000000000000") || reserveguid.trim().equals("")) {

                    SubscriberOnNextListener<GlobalResponse<InventoryDate>> subscriber = new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                        @Override
                        public void onNext(GlobalResponse<InventoryDate> glo) {
                            if (glo.code == 0) {
                                InventoryDate inventoryDateback = glo.data;
                                // The freshly fetched order is saved, not the one on screen,
                                // before DeliverOrderActivity starts.
                                ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDateback));
                                DeliverOrderActivity.start(InInventoryBuyFragment.this, 0, "");
                            } else {
                                String mess = ToolFile.getString(phone + "orderhost") + "LSOrder/orderCguid  返回错误：" + glo.message + "(" + glo.code + ")";
                                ToolDialog.dialogShow(activity, glo.code, glo.message, mess, 79831);
                            }
                        }

                    };

                    ProgressSubscriber progressSubscriber = new ProgressSubscriber<>(subscriber, activity, true, ToolFile.getString(phone + "orderhost") + "LSOrder/orderCguid ");
                    String cguid = ToolFile.getString(phone + "cguid");
                    int serverCode = 1;
                    serverCode = "https://g3api.shop.example/".indexOf("g1api") != -1 ? 1 : "https://g3api.shop.example/".indexOf("g2api") != -1 ? 2 : 3;
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiServiceOrderInfo(ToolFile.getString(phone + "orderhost")).orderCguid(oguid, false, serverCode, cguid)
                            .map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()), progressSubscriber);
                } else {
                    ToolDialog.dialogShow(activity, "销售订单转的销售单不能发货");
                }

            } else if (num == 102) {//进入商品
                PromodifyInfoActivity.start(InInventoryBuyFragment.this, inventoryDate.getOrderid());
            } else if (num == 101) {//标签打印
                // Label printing rechecks its permission on every tap instead of using a cached
                // flag.
                if (permisstionsUtils.getPermissions("product_labelprint")) {
                    ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                    OrderTempActivity.start(InInventoryBuyFragment.this);
                } else {
                    ToolDialog.dialig(activity, "没有权限");
                }
            } else if (num == 70) {//签名
                // The signature screen returns with request code 70. onActivityResult then saves
                // the returned image URL as a type 1 remark.
                LinePathViewActivity.start(InInventoryBuyFragment.this, 70);
            } else if (num == 31) {
                // Copying a stock check needs checkorder_save and opens the inventory screen in
                // mode 22.
                if (checkorder_save) {
                    ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                    InInventoryActivity.start(InInventoryBuyFragment.this, 22, orderId);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
            } else if (num == 17) { //修改记录
                ReserveHistoryListActivity.start(InInventoryBuyFragment.this, orderid, 0, ordertype);
            } else if (num == 20) { //送货、到货记录
                ReserveHistoryListActivity.start(InInventoryBuyFragment.this, orderid, 1, ordertype);
            } else if (num == 13) {//单据修改
                // Editing an order first calls ReserveInfoEdit. Only a code 0 reply goes on: it
                // sets upid so onResume reloads, clears the draft key RD or XD for the type,
                // stores the order and opens the order editor in mode 3.
                if ((sellorder_save && ordertype == 6) || (buyorder_save && ordertype == 7)) {

                    ProgressSubscriber progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                        @Override
                        public void onNext(GlobalResponse glo) {
                            if (glo.code == 0) {

                                upid = 1;
                                ToolFile.putString(ordertype == 7 ? phone + "RD" : phone + "XD", "");
                                ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                                ReserveOrderActivity.start(InInventoryBuyFragment.this, 3, orderId, ordertype);
                            } else {
                                String mess = api2 + "order/ReserveInfoEdit 返回错误：" + glo.message + "(" + glo.code + ")";
                                ToolDialog.dialogShow(activity, glo.code, glo.message, mess, 79831);
                            }
                        }
                    }, activity, true, api2 + "order/ReserveInfoEdit");
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ReserveInfoEdit("" + orderId)
                            .map(new HttpResultFuncAll<GlobalResponse>()), progressSubscriber);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }

            } else if (num == 11) {//生成销售单,采购单
                // Creating a sale or purchase from an order needs the matching save flag. It
                // clears the draft key RK or XS, removes the deposit info from the copy, and opens
                // the sale screen in mode 17 or the purchase screen in mode 18.
                if ((sellorder_save && ordertype == 6) || (buyorder_save && ordertype == 7)) {
                    upid = 1;
                    ToolFile.putString(ordertype == 7 ? phone + "RK" : phone + "XS", "");
                    inventoryDate.setDepositinfo(null);
                    if (ordertype == 6) {
                        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                        SaleOrderActivity.start(InInventoryBuyFragment.this, 17, orderId);
                    } else if (ordertype == 7) {
                        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                        InInventoryActivity.start(InInventoryBuyFragment.this, 18, orderId);
                    }
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
            } else if (num == 18) {//复订销售采购单
                // Action 18 re-orders with the same type. Like 11 it clears the deposit info and
                // sets upid, then opens the order editor in mode 4.
                if ((sellorder_save && ordertype == 6) || (buyorder_save && ordertype == 7)) {
                    ToolFile.putString(ordertype == 7 ? phone + "RD" : phone + "XD", "");
                    upid = 1;
                    inventoryDate.setDepositinfo(null);
                    ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                    ReserveOrderActivity.start(InInventoryBuyFragment.this, 4, orderId, ordertype);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
            } else if (num == 1) {

                // Printing checks the flag for the mode: 1 sale, 2 purchase, 3 stock check. Orders
                // of type 6 and 7 print without a flag check. Everything else needs the transfer
                // print flag.
                if (getId == 1) {
                    if (sellorder_print) {
                        start();
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else if (getId == 2) {
                    if (buyorder_print) {
                        start();
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else if (getId == 3) {
                    if (checkorder_print) {
                        start();
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else if (ordertype == 6 || ordertype == 7) {
                    isBillOfGoods = false;
                    start();
                } else {
                    if (allocationorder_print) {
                        isBillOfGoods = true;
                        start();
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                }
            } else if (num == 3) {
                // Cancelling checks the flag for the mode. Mode 3 cancels without a flag, and
                // other modes do nothing. All of them go through orderCancel's confirmation.
                if (getId == 1) {
                    if (sellorder_cancel) {
                        orderCancel("确定撤销该单据?");
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else if (getId == 2) {
                    if (buyorder_cancel) {
                        orderCancel("确定撤销该单据?");
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else if (getId == 4) {
                    if (allocationorder_cancel) {
                        orderCancel("确定撤销该单据?");
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else if (getId == 3) {
                    orderCancel("确定撤销该单据?");
                }
            } else if (num == 30) {
                copychange();
            } else if (num == 4) {
                if (sellorder_save) {
                    ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                    SaleOrderActivity.start(InInventoryBuyFragment.this, 8, orderId);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
            } else if (num == 5) {
                if (buyorder_save) {
                    ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                    InInventoryActivity.start(InInventoryBuyFragment.this, 9, orderId);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
            } else if (num == 14) {
                // Re-ordering as a sale (14) or purchase (15) clears that draft key and opens the
                // order editor in mode 4, with type 6 or 7 given explicitly whatever the current
                // type is.
                if (sellorder_save) {
                    ToolFile.putString(phone + "XD", "");
                    ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                    ReserveOrderActivity.start(InInventoryBuyFragment.this, 4, orderId, 6);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
            } else if (num == 15) {
                if (buyorder_save) {
                    ToolFile.putString(phone + "RD", "");
                    ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                    ReserveOrderActivity.start(InInventoryBuyFragment.this, 4, orderId, 7);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
            } else if (num == 7) {
                // Sharing checks the flag for mode 1 or 2 first, then for order types 6 and 7.
                // Other combinations do nothing. sharepermission then makes sure storage and phone
                // permissions are granted.
                if (getId == 1) {
                    if (sellorder_share) {
                        sharepermission();
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else if (getId == 2) {
                    if (buyorder_share) {
                        sharepermission();
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else if (ordertype == 6) {
                    if (sellorder_share) {
                        sharepermission();
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else if (ordertype == 7) {
                    if (buyorder_share) {
                        sharepermission();
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                }
            } else if (num == 6) {
                // In mode 6 the remark is edited as part of an AllocationRemarkSave with request
                // code 2, so the result updates fields in memory. Other modes use request code 4,
                // which reloads only the remarks.
                if (getId == 6) {
                    AllocationRemarkSave allocationRemarkSave = new AllocationRemarkSave();
                    allocationRemarkSave.setOrderid(orderid);
                    allocationRemarkSave.setOrderdate(inventoryDate.getOrderdate());
                    allocationRemarkSave.setSalemobile(inventoryDate.getSalemobile());
                    allocationRemarkSave.setSalesname(inventoryDate.getSalesname());
                    allocationRemarkSave.setRemark(inventoryDate.getRemark());

                    RemarkActivity.start(InInventoryBuyFragment.this, inventoryDate.getRemark(), allocationRemarkSave, 3, null, 2);
                } else {
                    RemarkActivity.start(InInventoryBuyFragment.this, "", 4, orderid, 4);
                }
            } else if (num == 109) {
                OrderPrintListActivity.start(InInventoryBuyFragment.this, orderid);
            } else if (num == 103) {
                ExpressActivity.start(getActivity(), orderid);
            } else if (num == 23) {
                // Stopping delivery calls DeliverForceStop and, on success, reloads the whole
                // order so the delivery row updates.
                SubscriberOnNextListener<GlobalResponse> subscriber = new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse glo) {
                        if (glo.code == 0) {
                            orderInfo();
                        } else {

                            String mess = api2 + "order/DeliverForceStop 返回错误：" + glo.message + "(" + glo.code + ")";
                            ToolDialog.dialogShow(activity, glo.code, glo.message, mess, 79831);
                        }
                    }

                };

                ProgressSubscriber progressSubscriber = new ProgressSubscriber<>(subscriber, activity, true, api2 + "order/DeliverForceStop");

                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).DeliverForceStop(orderid)
                        .map(new HttpResultFuncAll<GlobalResponse>()), progressSubscriber);
            } else if (num == 21) {
                // Opens a new detail screen for the original order from its edit GUID.
                InInventoryBuyActivity.start(activity, ordertype, inventoryDate.getEditlguid(), null, 0);
            } else if (num == 22) {
                StatementDetailCancel();
            }
        }
    }

    /**
     * Undoes the settlement of the order, passing the folded type (ordertype mod 10) and the GUID.
     * On success the menu cache and the popup are dropped so the next showOrder rebuilds them
     * without item 22. The local flag is fixed to false, so this always hides tv_over and shows
     * the paid-in row.
     */
    private void StatementDetailCancel() {

        SubscriberOnNextListener<GlobalResponse> subscriber = new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse glo) {
                if (glo.code == 0) {
                    mlist = null;
                    ppMenuView = null;
                    boolean isover = false;
                    if (isover) {
                        tv_over.setVisibility(View.VISIBLE);
                        ll_payall.setVisibility(View.GONE);
                    } else {
                        tv_over.setVisibility(View.GONE);
                        ll_payall.setVisibility(View.VISIBLE);
                    }
                } else {

                    String mess = api2 + "client/StatementDetailCancel 返回错误：" + glo.message + "(" + glo.code + ")";
                    ToolDialog.dialogShow(activity, glo.code, glo.message, mess, 79831);
                }
            }

        };

        ProgressSubscriber progressSubscriber = new ProgressSubscriber<>(subscriber, activity, true, api2 + "client/StatementDetailCancel");
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).StatementDetailCancel(inventoryDate.getOrdertype() % 10, "" + inventoryDate.getOrderid())
                .map(new HttpResultFuncAll<GlobalResponse>()), progressSubscriber);
    }

    /**
     * Set to 1 by menu actions that open an order editor. onResume then reloads through
     * ReserveInfo. It is not reset in this fragment, so every later resume reloads too.
     */
    private int upid = 0;

    /**
     * Reloads when coming back from an editor. upid takes priority and uses ReserveInfo(oguid).
     * Otherwise ischange, set after a successful edit lock in copychange, reruns orderInfo.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (upid == 1) {
            progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                @Override
                public void onNext(GlobalResponse<InventoryDate> glo) {
                    if (glo.code == 0) {
                        inventoryDate = glo.data;
                        if (inventoryDate != null) {
                            inventoryDate.setCname(appStr);
                            source();
                        }
                    } else {
                        String mess = api2 + "order/ReserveInfo 返回错误：" + glo.message + "(" + glo.code + ")";
                        ToolDialog.dialogShow(activity, glo.code, glo.message, mess, 79831);
                    }
                }

            }, activity, true, api2 + "order/ReserveInfo");

            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                    .ReserveInfo(oguid)
                    .map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()), progressSubscriber);
        } else if (ischange) {
            orderInfo();
        }
    }

    /**
     * Handles only request code 123. The first denied permission is named in a settings prompt.
     * When all are granted, sharepermission runs again, now passes its check and shares.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int num = -1;
            // Stops at the first entry that is not granted, so at most one permission is named
            // even if several were denied.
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
                sharepermission();
            }
        }
    }

    /**
     * Shares only when both storage write and phone-state permissions are held. Otherwise it
     * requests them, and the reply comes back through onRequestPermissionsResult.
     */
    private void sharepermission() {
        boolean bWrite = false, bPhone = false;
        bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        if (bWrite && bPhone) {
            share();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
            });
        }
    }

    /**
     * Needs the client app checked through Constants.wx_api. It registers the share on the server
     * with sharesave, then opens the share sheet with the returned share GUID in the page path.
     */
    private void share() {
        if (!Constants.wx_api.isWXAppInstalled()) {
            ToolAlert.showShortToast("您还未安装微信客户端。");
        } else {
            String uname = ToolFile.getString(phone + "uname");
            ShareSave shareSave = new ShareSave();
            // Share type 1 covers plain sales and purchases; every other type uses 3.
            shareSave.setSharetype((ordertype == 1 || ordertype == 2) ? 1 : 3);

            shareSave.setHost(api2);
            shareSave.setSharemobile(phone);
            shareSave.setSharename(uname);
            ShareSave.ShareSaveEntity s = new ShareSave.ShareSaveEntity();
            s.setOrderid(orderid);
            // Both orderid and oguid in the share parameters carry the same order GUID.
            s.setOguid(orderid);
            s.setOrdertype(ordertype);
            String cguid = ToolFile.getString(phone + "cguid");
            shareSave.setShareparam(ToolGson.getInstance().toJson(s));
            shareSave.setCguid(cguid);
            ProgressSubscriber progressSubscriber = new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse<String>>() {
                @Override
                public void onNext(GlobalResponse<String> cl) {
                    if (cl.code == 0) {
                        String s = ordertype == 1 ? "销售单" : ordertype == 2 ? "采购单" : ordertype == 6 ? "销售订单" : ordertype == 7 ? "采购订单" : "";
                        // The label picks sale, purchase, sales order or purchase order by type,
                        // and is empty for anything else. The title joins the company name and the
                        // client name.
                        ToolShare.getInstance().showShareDemo("/pages/orderdetail/orderdetail?shareguid=" + cl.data, "「" + appStr + "」 " + inventoryDate.getClientname() + "的" + s, "单据号：" + inventoryDate.getOrderno());
                    } else {
                        String mess = api2 + "LoginService/sharesave返回错误：" + cl.message + "(" + cl.code + ")";
                        ToolDialog.dialogShow(activity, cl.code, cl.message, mess, 79831);
                    }
                }
            }, activity, true, api2 + "LoginService/sharesave");
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).save(shareSave)
                    .map(new HttpResultFuncAll<GlobalResponse<String>>()), progressSubscriber);
        }
    }


    /**
     * Confirms with the given text, then sends OrderCancel with the order GUID and the mode.
     * Cancel, the close image and tapping outside all just dismiss the dialog.
     */
    private void orderCancel(String str) {
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText(str).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();

                ProgressSubscriber progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse cl) {
                        if (cl.code == 0) {
                            // On success an RxList event carrying the order type is posted on the
                            // default EventBus before the screen closes.
                            EventBus.getDefault().post(new RxList(inventoryDate.getOrdertype(), true, 1));
                            ToolAlert.showShortToast("撤销成功。");
                            activity.finish();
                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                        } else {
                            String mess = api2 + "order/OrderCancel_V1 返回错误：" + cl.message + "(" + cl.code + ")";
                            ToolDialog.dialogShow(activity, cl.code, cl.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "order/OrderCancel_V1");
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).OrderCancel(orderid, getId)
                        .map(new HttpResultFuncAll<GlobalResponse>()), progressSubscriber);
            }
        }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        }).setmCancerImageClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        }).setshow(true);
        mDialogShow.show();
    }

    /**
     * Set once an edit lock succeeds. onResume then reloads the order when upid is still 0.
     */
    boolean ischange = false;

    /**
     * Locks the order for editing with ordereditlock. On success it opens the editor: mode 1 goes
     * to the sale screen in mode 15 and mode 2 to the purchase screen in mode 16. Other modes only
     * set ischange.
     */
    private void copychange() {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2).ordereditlock(orderid, getId)
                        .map(new HttpResultFuncAll<GlobalResponse>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {

                    @Override
                    public void onNext(GlobalResponse cl) {
                        if (cl.code == 0) {
                            ischange = true;
                            if (getId == 1) {
                                ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                                SaleOrderActivity.start(InInventoryBuyFragment.this, 15, orderId);
                            } else if (getId == 2) {
                                ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                                InInventoryActivity.start(InInventoryBuyFragment.this, 16, orderId);
                            }

                        } else {
                            String mess = api2 + "order/ordereditlock 返回错误：" + cl.message + "(" + cl.code + ")";
                            ToolDialog.dialogShow(activity, cl.code, cl.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "order/ordereditlock"));

    }

    /**
     * First step of printing: confirm, then check ispay. Without a stored printer configuration,
     * it starts ToolPrintIp and polls delayRunPrint every 500 ms until the configuration is ready.
     * With one, it goes straight to print2.
     */
    private void start() {
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定打印该单据?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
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
                    String ss = ToolFile.getString(phone + "PrintConfigList", "");
                    if (ss.equals("")) {
                        // The helper is created before the first poll, because delayRunPrint reads
                        // toolPrintIp without a null check.
                        toolPrintIp = new ToolPrintIp(activity, phone);
                        mMyHandler.postDelayed(delayRunPrint, 500);
                    } else {
                        print2();
                    }
                }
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
     * Polls every 500 ms. When ToolPrintIp reports complete, it removes any pending copy of itself
     * and sends message 13, which runs print2. Each check requeues itself only while the handler
     * still exists, so destory ends the loop.
     */
    private Runnable delayRunPrint = new Runnable() {
        @Override
        public void run() {
            if (toolPrintIp.isComplete()) {
                if (delayRunPrint != null && mMyHandler != null) {
                    mMyHandler.removeCallbacks(delayRunPrint);
                }
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(13);
                }
            } else {
                if (mMyHandler != null) {
                    mMyHandler.postDelayed(delayRunPrint, 500);
                }
            }
        }
    };

    /**
     * Reloads the order but redraws only the remark list, used after a remark or signature is
     * saved. Modes 16 and 17 use ReserveInfo(oguid); every other mode uses orderCguid, even where
     * orderInfo would pick another endpoint.
     */
    private void orderInfo2() {
        if (getId == 16 || getId == 17) {
            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance().getApiService(api2).ReserveInfo(oguid)
                            .map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()),
                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                        @Override
                        public void onNext(GlobalResponse<InventoryDate> glo) {
                            if (glo.code == 0) {
                                inventoryDate = glo.data;
                                if (inventoryDate != null) {
                                    inventoryDate.setCname(appStr);
                                    remark();
                                }
                            } else {
                                String mess = api2 + "order/ReserveInfo 返回错误：" + glo.message + "(" + glo.code + ")";
                                ToolDialog.dialogShow(activity, glo.code, glo.message, mess, 79831);
                            }
                        }

                    }, activity, true, api2 + "order/ReserveInfo"));

        } else {
            progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                @Override
                public void onNext(GlobalResponse<InventoryDate> glo) {
                    if (glo.code == 0) {
                        inventoryDate = glo.data;
                        if (inventoryDate != null) {
                            inventoryDate.setCname(appStr);
                            remark();
                        }
                    } else {
                        String mess = ToolFile.getString(phone + "orderhost") + "LSOrder/orderCguid  返回错误：" + glo.message + "(" + glo.code + ")";
                        ToolDialog.dialogShow(activity, glo.code, glo.message, mess, 79831);
                    }
                }

            }, activity, true, ToolFile.getString(phone + "orderhost") + "LSOrder/orderCguid ");

            String cguid = ToolFile.getString(phone + "cguid");
            int serverCode = 1;
            serverCode = "https://g3api.shop.example/".indexOf("g1api") != -1 ? 1 : "https://g3api.shop.example/".indexOf("g2api") != -1 ? 2 : 3;
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiServiceOrderInfo(ToolFile.getString(phone + "orderhost")).orderCguid(oguid, false, serverCode, cguid)
                    .map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()), progressSubscriber);

        }
    }

    /**
     * printConfigList is read from storage in print2. mlist caches the menu items. sizePrint is
     * the number of copies to offer, and it is 1 when the printer takes the whole array at once.
     */
    private PrintConfigList printConfigList;
    private ArrayList<GvDate> mlist = null;
    int sizePrint = 1;


    /**
     * Sends printSurce to the default printer and does nothing when there is no print data. Type 2
     * with a device id uses Bluetooth on the shared thread pool. Type 1 opens a network socket and
     * reports through message 0. Any other setup just dismisses the progress dialog.
     */
    private void printt() {
        if (printBack.getPrintdata().size() != 0) {
            activity.initProgressDialog("连接打印机");
            PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
            // A blank or missing device id rules out Bluetooth even when the connect type is 2.
            if (printconnect != null && printconnect.getConnecttype() == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {
                instanceBluePrint = BluePrint.getInstance();
                // Registering and printing run off the main thread. The printer reports back
                // through mMyHandler.
                MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
                        int printercmd = printconfigstring.getPrintercmd();
                        int printpaper = printconfigstring.getPrintpaper();
                        PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
                        instanceBluePrint.regist(activity, printconnect.getDeviceid(), printercmd);
                        ArrayList<byte[]> printString = new ArrayList<>();
                        ArrayList<String> printdata = printBack.getPrintdata();
                        int size = printdata.size();
                        // Printer command 5 with paper setting 2 and more than one entry sends
                        // every entry at once, each Base64 decoded. Otherwise only the current
                        // printSurce goes out.
                        if (printercmd == 5 && printpaper == 2 && size > 1) {
                            for (int i = 0; i < size; i++) {
                                String text = printdata.get(i);
                                byte[] aa = Base64.decode(text.getBytes(), Base64.DEFAULT);
                                printString.add(aa);
                            }
                            instanceBluePrint.print(printString, mMyHandler);
                        } else {
                            instanceBluePrint.print(printSurce, mMyHandler);
                        }

                        isprint = true;
                    }
                });

            } else if (printconnect != null && printconnect.getConnecttype() == 1) {
                // The Pos object is created once and kept across copies until back or destory
                // clears it.
                if (pos == null) {
                    pos = Pos.newInstance();
                }
                MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The socket connects to the configured IP on port 9100 in the background.
                        pos.Open(printConfigList.getDefaultprinter().getPrintconnect().getIpaddress(), 9100);
                        Message message = new Message();
                        // Message 0 carries true as a placeholder. The handler replaces it with
                        // pos.IFOpen before choosing between print and the failure dialog.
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
     * Set by the print action: false for types 6 and 7, true for transfer printing.
     */
    boolean isBillOfGoods = false;

    /**
     * Asks the server for printable data for this order, sending the ids of every configured
     * printer. Types 6 and 7 use ReservePrint; all others use OrderPrint. A missing or unreadable
     * configuration becomes an empty one, so the reply is ignored when no default printer exists.
     */
    private void print2() {
        String ss = ToolFile.getString(phone + "PrintConfigList", "");
        printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);

        if (printConfigList == null) {
            printConfigList = new PrintConfigList();
        }
        // Both branches build the same request and reply handling. Only the endpoint differs, and
        // this branch also checks the data list for null before using it.
        if (ordertype != 6 && ordertype != 7) {
            List<String> printers = new ArrayList<>();

            List<PrintersBean> printers1 = printConfigList.getPrinters();
            if (printers1 == null) {
                printers1 = new ArrayList<PrintersBean>();
            }

            for (PrintersBean printersBean : printers1) {
                printers.add(printersBean.getId() + "");
            }
            OrderPrint orderPrint = new OrderPrint();
            orderPrint.setOguid(orderid);
            orderPrint.setPrintsource("1");
            orderPrint.setPrinters(printers);
            orderPrint.setOrdertype(ordertype);

            ProgressSubscriber progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
                @Override
                public void onNext(GlobalResponse<PrintBack> glo) {
                    if (glo.code == 0) {
                        printBack = glo.data;
                        DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                        if (defaultprinter != null) {
                            Printconfigstring printconfigstring = defaultprinter.getPrinterset();
                            defaultprinter.getPrintconnect();
                            int printercmd = printconfigstring.getPrintercmd();
                            int printpaper = printconfigstring.getPrintpaper();
                            // Printer command 1 is skipped, so nothing is printed for it.
                            // Otherwise the first entry becomes printSurce and ordernum starts at
                            // 1.
                            if (printBack != null && printercmd != 1 && printBack.getPrintdata().size() != 0) {
                                ArrayList<String> printdata = printBack.getPrintdata();
                                int size = printdata == null ? 0 : printdata.size();
                                if (size != 0) {
                                    printSurce = printBack.getPrintdata().get(0);
                                    // With command 5 and paper 2 the whole array prints in one go,
                                    // so only one copy is counted. Otherwise each entry counts as
                                    // a copy, and message 1 offers the next one: three entries
                                    // give sizePrint 3.
                                    if (printercmd == 5 && printpaper == 2) {
                                        sizePrint = 1;
                                    } else {
                                        sizePrint = size;
                                    }
                                    ordernum = 1;
                                    printt();
                                }
                            }

                        }
                    } else {
                        String mess = api2 + "Print_V4/ReserveTemp 返回错误：" + glo.message + "(" + glo.code + ")";
                        ToolDialog.dialogShow(activity, glo.code, glo.message, mess, 79831);
                    }
                }
            }, activity, true, api2 + "Print_V4/ReserveTemp");
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2()).OrderPrint(orderPrint)
                    .map(new HttpResultFuncAll<GlobalResponse<PrintBack>>()), progressSubscriber);
        } else {
            // Same steps as the branch above, sent to ReservePrint for the two order types.
            List<String> printers = new ArrayList<>();
            List<PrintersBean> printers1 = printConfigList.getPrinters();
            if (printers1 == null) {
                printers1 = new ArrayList<PrintersBean>();
            }

            for (PrintersBean printersBean : printers1) {
                printers.add(printersBean.getId() + "");
            }
            OrderPrint orderPrint = new OrderPrint();
            orderPrint.setOguid(orderid);
            orderPrint.setPrintsource("1");
            orderPrint.setPrinters(printers);
            orderPrint.setOrdertype(ordertype);

            ProgressSubscriber progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
                @Override
                public void onNext(GlobalResponse<PrintBack> glo) {
                    if (glo.code == 0) {
                        printBack = glo.data;
                        DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                        if (defaultprinter != null) {
                            Printconfigstring printconfigstring = defaultprinter.getPrinterset();
                            defaultprinter.getPrintconnect();
                            int printercmd = printconfigstring.getPrintercmd();
                            int printpaper = printconfigstring.getPrintpaper();
                            if (printBack != null && printercmd != 1 && printBack.getPrintdata().size() != 0) {
                                int size = printBack.getPrintdata().size();

                                printSurce = printBack.getPrintdata().get(0);
                                if (printercmd == 5 && printpaper == 2) {
                                    sizePrint = 1;
                                } else {
                                    sizePrint = size;
                                }
                                ordernum = 1;
                                printt();
                            }

                        }
                    } else {
                        String mess = api2 + "Print_V4/ReserveTemp 返回错误：" + glo.message + "(" + glo.code + ")";
                        ToolDialog.dialogShow(activity, glo.code, glo.message, mess, 79831);
                    }
                }
            }, activity, true, api2 + "Print_V4/ReserveTemp");
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2()).ReservePrint(orderPrint)
                    .map(new HttpResultFuncAll<GlobalResponse<PrintBack>>()), progressSubscriber);
        }


    }

    /**
     * ordernum is the 1-based copy number last printed. message 1 increments it before offering
     * the next copy.
     */
    private int ordernum = 0;
    private boolean isprint = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isprint) {
            isprint = false;
        }
    }

    /**
     * Sends the data once the network socket is open. Command 5 with paper 2 sends the whole
     * array; any other setting sends only printSurce. Without a Pos object it does nothing.
     */
    private void print() {
        if (pos != null) {
            Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
            int printercmd = printconfigstring.getPrintercmd();
            int printpaper = printconfigstring.getPrintpaper();
            if (printercmd == 5 && printpaper == 2) {
                pos.showPrintArray(printercmd, printBack.getPrintdata(), activity, mMyHandler);
            } else {
                pos.showPrint2(printercmd, printSurce, activity, mMyHandler);
            }
        }
    }

    /**
     * Only RESULT_OK results are handled. The request codes match the starts in this fragment: 1
     * prints, 2 applies edited transfer remark fields and reruns source, 3 reloads through
     * orderCguid, 4 reloads remarks, 10 polls ExistsCache, 20 refreshes deposits and 70 saves a
     * signature.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The local activity shadows the field for the rest of this method.
        BaseActivity activity = this.activity;
        if (resultCode == BaseActivity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    print();
                    break;
                case 2:
                    AllocationRemarkSave allocationRemarkSave = (AllocationRemarkSave) data.getSerializableExtra("allocationRemarkSave");
                    inventoryDate.setSalemobile(allocationRemarkSave.getSalemobile());
                    inventoryDate.setSalesname(allocationRemarkSave.getSalesname());
                    inventoryDate.setOrderdate(allocationRemarkSave.getOrderdate());
                    inventoryDate.setRemark(allocationRemarkSave.getRemark());
                    source();
                    break;
                case 3:
                    orderinfosale();
                    break;
                case 4:
                    orderInfo2();
                    break;
                case 10:
                    // This local oguid comes from the result and shadows the field. It is the GUID
                    // polled, not the one loaded at launch.
                    String oguid = data.getStringExtra("oguid");
                    ExistsCache(oguid);
                    // Reset after the poll starts. The first reply comes back asynchronously, so
                    // it normally sees time 0 and begins counting from there.
                    time = 0;
                    break;
                case 20:
                    refreshDes();
                    break;
                // The returned image URL is saved as a type 1 (image) remark on the current order.
                // On success only the remark list is reloaded.
                case 70:
                    final String url = data.getStringExtra("url");
                    OrderRemark orderRemarkSave = new OrderRemark();
                    orderRemarkSave.setOguid(inventoryDate.getOrderid());
                    orderRemarkSave.setRemarktype(1);
                    orderRemarkSave.setRemark(url);
                    RetrofitManager.getInstance().toSubscribe(
                            RetrofitManager.getInstance().getApiService(api2).RemarkSave(orderRemarkSave)
                                    .map(new HttpResultFuncAll<GlobalResponse>()),
                            new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                @Override
                                public void onNext(GlobalResponse cl) {
                                    if (cl.code == 0) {
                                        orderInfo2();
                                    } else {
                                        String mess = api2 + "order/RemarkSave 返回错误：" + cl.message + "(" + cl.code + ")";
                                        ToolDialog.dialogShow(activity, cl.code, cl.message, mess, 79831);
                                    }
                                }
                            }, activity, true, api2 + "order/RemarkSave"));
                    break;
            }
        }
    }


    /**
     * Polls the picture service while it still reports a cached entry for the GUID, then reloads
     * the order. For example, true, true, true gives time 1000 (wait 2000 ms), 2000 (wait 1000
     * ms), then 3000 and an orderInfo call. The first false reloads at once.
     */
    private void ExistsCache(String oguid) {

        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiServicePic(ToolFile.getString(phone + "snaphost")).ExistsCache(oguid)
                        .map(new HttpResultFuncAll<GlobalResponse<Boolean>>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Boolean>>() {
                    @Override
                    public void onNext(GlobalResponse<Boolean> cl) {
                        if (cl.code == 0) {
                            boolean inCache = cl.data;
                            if (!inCache) {
                                orderInfo();
                            } else {
                                // Each true reply adds one second, and the next check waits for
                                // the rest of the three seconds. time stays nonzero afterwards, so
                                // source skips the settlement query.
                                long temp = 1000;
                                time = time + temp;
                                if (time < 3000) {
                                    // The delay is posted on the refresh layout. Once the views
                                    // are gone the poll stops and no reload follows.
                                    if (sw_layout != null) {
                                        sw_layout.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                ExistsCache(oguid);
                                            }
                                        }, 3000 - time);
                                    }
                                } else {
                                    orderInfo();
                                }
                            }
                        } else {
                            String mess = api2 + "order/ExistsCache 返回错误：" + cl.message + "(" + cl.code + ")";
                            ToolDialog.dialogShow(activity, cl.code, cl.message, mess, 79831);
                        }

                    }
                }, activity, false, api2 + "order/ExistsCache"));
    }

    /**
     * Keeps the pinned group header in step with scrolling by turning the first visible flat
     * position into its group and child.
     */
    private AbsListView.OnScrollListener OnScrollListenerOne = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // 按第一个可见项所在的组和子项，刷新置顶的组标题
            long flatPos = lvShow.getExpandableListPosition(firstVisibleItem);
            int groupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
            int childPosition = ExpandableListView.getPackedPositionChild(flatPos);
            lvShow.configureHeaderView(groupPosition, childPosition);
        }
    };

    /**
     * Main-thread handler shared by the printing flow and the popups. handleMessage takes 0
     * (socket result), 1 (a copy finished, offer the next), 13 (configuration ready) and 60
     * (printer message). dispatchMessage first lets those run and then handles 3 (state choice)
     * and 70 (menu choice), whose codes the popups were given.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                Log.e("-------------------", "" + msg.what + "============" + msg.obj);
                switch (msg.what) {
                    // A live Pos overrides the placeholder with its real open state. On failure
                    // the socket is closed quietly and a connection error dialog is shown.
                    case 0:
                        boolean open = (boolean) msg.obj;
                        if (pos != null) {
                            open = pos.IFOpen;
                        }
                        if (open) {
                            print();
                        } else {
                            if (activity != null) {
                                activity.dismissProgressDialog();
                            }
                            try {
                                if (pos != null)
                                    pos.closeIOAndSocket();
                            } catch (Exception e) {
                            }
                            ToolDialog.dialogShow(activity, "打印机连接失败");
                        }
                        break;
                    // Sent by the printer code after a job, or 500 ms after message 60. It
                    // dismisses progress and, except for command 5 with paper 2, the message
                    // dialog. It then offers the next copy while more remain.
                    case 1:
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }
                        Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
                        int printercmd = printconfigstring.getPrintercmd();
                        int printpaper = printconfigstring.getPrintpaper();
                        if (!(printercmd == 5 && printpaper == 2)) {
                            if (mDialogShow != null) {
                                mDialogShow.dismiss();
                            }
                        }
                        if (printBack != null) {
                            ordernum++;
                            // Copies are offered one by one only when sizePrint is above 1 and the
                            // activity is still open. With 3 entries, message 1 moves ordernum to
                            // 2 and then 3, and the fourth arrival stops.
                            if (sizePrint > 1) {
                                if (!activity.isFinishing()) {
                                    if (ordernum <= sizePrint) {

                                        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                                        mDialogShow.setCanceledOnTouchOutside(true);
                                        mDialogShow.setTitleText("是否打印第" + ordernum + "份？", "确定", "取消").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                            @Override
                                            public void onClick(DialogShowCancle customDialog) {
                                                customDialog.dismiss();
                                                // Copy n comes from index n minus 1, so ordernum 2
                                                // prints the second entry.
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
                    case 13:
                        print2();
                        break;
                    // Shows the printer's text, keeps the dialog so message 1 can dismiss it, and
                    // then sends message 1 after 500 ms.
                    case 60:
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }
                        String obj = (String) msg.obj;
                        mDialogShow = ToolDialog.dialogShow(activity, obj);
                        if (mMyHandler != null) {
                            mMyHandler.sendEmptyMessageDelayed(1, 500);
                        }
                        break;
                }
            }
        }


        /**
         * Overridden so popup selections are handled after the normal handleMessage pass.
         * super.dispatchMessage runs handleMessage first, and the two switches use different what
         * codes, so no message is handled twice.
         */
        @Override
        public void dispatchMessage(Message msg) {
            if (msg == null) {
            } else {
                super.dispatchMessage(msg);
                int what = msg.what;
                Log.e("-------------------", "" + msg.what + "============" + msg.obj);
                switch (what) {
                    // The chosen text maps to a state code: completed 1, unfinished 3, stopped 4.
                    // An unknown text keeps the previous stateShow. The change is sent with the
                    // loaded order's id, and the view updates only on success.
                    case 3:
                        String str = (String) msg.obj;
                        switch (str) {
                            case "已完成":
                                stateShow = 1;
                                break;
                            case "未完成":
                                stateShow = 3;
                                break;
                            case "中止":
                                stateShow = 4;
                                break;
                        }
                        RetrofitManager.getInstance().toSubscribe(
                                RetrofitManager.getInstance().getApiService(api2)
                                        .ReserveChangeState("" + inventoryDate.getId(), "" + stateShow)
                                        .map(new HttpResultFuncAll<GlobalResponse>()),
                                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                    @Override
                                    public void onNext(GlobalResponse cl) {
                                        if (cl.code == 0) {
                                            // state and the in-memory order change only after the
                                            // server accepts, so a failed change leaves the old
                                            // colour and text.
                                            state = stateShow;
                                            inventoryDate.setState(stateShow);
                                            tv_state.setText(ToolString.getInstance().getState(stateShow));
                                            tv_state.setTextColor(state == 1 ? Color.parseColor("#FFA500") : state == 3 ? Color.parseColor("#1E82D2") : Color.parseColor("#FF0000"));
                                            ToolAlert.showShortToast("状态变更成功成功。");
                                        } else {
                                            String mess = api2 + "order/ReserveChangeState 返回错误：" + cl.message + "(" + cl.code + ")";
                                            ToolDialog.dialogShow(activity, cl.code, cl.message, mess, 79831);
                                        }
                                    }
                                }, activity, true, api2 + "order/ReserveChangeState"));
                        break;
                    // Menu picks carry the item number as an Integer in obj; a null obj is
                    // ignored.
                    case 70:
                        if (msg.obj != null) {
                            int num = (int) msg.obj;
                            code(num);
                        }
                        break;
                }
            }
        }
    }

    private MyHandler mMyHandler;

    /**
     * Milliseconds counted by ExistsCache polling. Zero means no polling happened, which is what
     * lets source call OrderOverState.
     */
    long time = 0;

    /**
     * Built on the first tap of the state row and reused afterwards.
     */
    private ArrayList<String> mlist2 = null;

    /**
     * Dialog from message 60, kept so message 1 can dismiss it.
     */
    private DialogShow mDialogShow = null;

    /**
     * Order GUID copied in source. Most server calls in this fragment use it, while orderId is the
     * integer row id.
     */
    private String orderid;

    /**
     * pos is the network printer connection. printSurce is the entry being printed. printBack is
     * the last print reply, whose data list message 1 indexes by copy.
     */
    private Pos pos;
    private String printSurce = null;
    private PrintBack printBack = null;

    /**
     * Reloads the whole order through orderCguid with the launch GUID and reruns source. It is
     * used when the sale screen returns with request code 3, whatever the current mode.
     */
    private void orderinfosale() {
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
            @Override
            public void onNext(GlobalResponse<InventoryDate> glo) {
                if (glo.code == 0) {
                    inventoryDate = glo.data;
                    if (inventoryDate != null) {
                        inventoryDate.setCname(appStr);
                        source();
                    }
                } else {
                    String mess = ToolFile.getString(phone + "orderhost") + "LSOrder/orderCguid 返回错误：" + glo.message + "(" + glo.code + ")";
                    ToolDialog.dialogShow(activity, glo.code, glo.message, mess, 79831);
                }
            }

        }, activity, true, ToolFile.getString(phone + "orderhost") + "LSOrder/orderCguid");

        String cguid = ToolFile.getString(phone + "cguid");
        int serverCode = 1;
        // The literal contains neither tested substring, so serverCode ends as 3 here too.
        serverCode = "https://g3api.shop.example/".indexOf("g1api") != -1 ? 1 : "https://g3api.shop.example/".indexOf("g2api") != -1 ? 2 : 3;

        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiServiceOrderInfo(ToolFile.getString(phone + "orderhost")).orderCguid(oguid, false, serverCode, cguid)
                .map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()), progressSubscriber);

    }


}
