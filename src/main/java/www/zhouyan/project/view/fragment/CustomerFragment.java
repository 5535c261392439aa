/*
 * Shows the paged, sortable customer list inside HomeActivity and runs every per-customer action
 * from it. Each load goes through initData, which builds a PostClientListSource from searchBean,
 * the keyword and pageNumber. The response goes to the subscriber made in show, which fills either
 * a flat list or a letter-grouped list with a SideBar. Typing in the search box is debounced
 * through delayRun on mMyHandler. The same handler receives sort choices (what 70) and grid-menu
 * taps (what 2), which act on the customer stored by onNewsItemClick. EventBus is registered in
 * initView and unregistered in onDestroyView.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.wxop.stat.StatService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerRecyclerAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolPermisstionsUtils;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.BuyActivity;
import www.zhouyan.project.view.activity.BuyReportActivity;
import www.zhouyan.project.view.activity.FeeForCustomerActivity;
import www.zhouyan.project.view.activity.HomeActivity;
import www.zhouyan.project.view.activity.SaleOrderActivity;
import www.zhouyan.project.view.activity.client.ClientFeeInfoListActivity;
import www.zhouyan.project.view.activity.client.CustomerAddActivity;
import www.zhouyan.project.view.activity.client.CustomerBalanceActivity;
import www.zhouyan.project.view.activity.client.CustomerSearchActivity;
import www.zhouyan.project.view.activity.client.DepositActivity;
import www.zhouyan.project.view.activity.client.StatementListActivity;
import www.zhouyan.project.view.modle.BatchDelete;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.CustomerListSource;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.PostClientListSource;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.StatementList;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.listview.SideBar;
import www.zhouyan.project.widget.popmenu.DialogList;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;
import www.zhouyan.project.widget.popmenu.PopMenuView;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

/**
 * Implements load-more for the adapter, the row-click callback and the search box's editor action
 * in one class, so the adapter and the search field report straight back here.
 */
public class CustomerFragment extends BaseFragmentV4
        implements BaseQuickAdapter.RequestLoadMoreListener, CustomerRecyclerAdapter.IOnItemClickListener, TextView.OnEditorActionListener {
    /**
     * Set to true by refresh once the swipe layout is bound; this class only writes it.
     */
    public boolean isComplete = false;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_back)
    TextView ll_back;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.cet_search)
    ClearEditText etSearchGoods;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    private CustomerRecyclerAdapter adapter;
    private Customer customer;
    private PostClientListSource postClientListSource;
    /**
     * Client type of this list. RxList events are applied only when their client type equals it,
     * and it is passed to CustomerAddActivity when adding a customer.
     */
    private int typeId = 1;
    /**
     * Rebuilt by show before every list request and kept so that searches, row clicks, button
     * clicks and the back key can cancel the progress of the request still running.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<CustomerListSource>>> progressSubscriber;
    /**
     * Current search text; null means no keyword, and initData then sends an empty key.
     */
    private String keywork = null;
    /**
     * One-based page index sent with each request; every fresh load resets it to 1, and only
     * loadData increments it.
     */
    private int pageNumber = 1;
    private boolean isRefresh = true;
    /**
     * Filters and sort order for the list. initView and initBean reset it to name ascending with
     * state 0, the sort menu rewrites its sort fields, and request code 3 replaces it with the
     * bean returned from the search screen.
     */
    private SearchBean searchBean = null;
    /**
     * True while a load caused by clearing the search box is pending. It forces the flag passed to
     * ProgressSubscriber in show and is cleared when any list response arrives.
     */
    boolean isclear = false;
    /**
     * Debounced search: it is posted 500 ms after each keystroke and removed on new input, so only
     * the last keystroke inside that window starts a first-page load with getId 1.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            pageNumber = 1;
            initData(true,keywork,1);
        }
    };
    private ToolPermisstionsUtils permisstionsUtils;
    /**
     * Records which number the last dial request was for (2 for the contact mobile, 3 for the
     * customer mobile), so that a granted CALL_PHONE permission can resume that call.
     */
    private int permissiontype = 0;
    /**
     * Drops the adapter data, pending handler work and menus. delayRun is nulled together with
     * mMyHandler, so the "delayRun != null" guards elsewhere also keep those paths from touching a
     * null handler.
     */
    @Override
    public void destory() {
        if(adapter!=null){
            adapter.setNewData(null);
        }
        searchBean = null;
        adapter = null;
        progressSubscriber = null;
        Log.e("---------", "客户数据被销毁了");
        if (mMyHandler != null) {
            // Passing null removes every pending callback and message, including a queued
            // delayRun, so no load fires after teardown.
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
            delayRun = null;
        }
        mlist = null;
        ppMenuView = null;
    }
    private MyHandler mMyHandler;
    private ArrayList<String> mlist;
    private ArrayList<String> mlistSort;
    private DialogList ppMenuView = null;
    private PopMenuView popSortMenuView = null;
    private Customer goodDefaultSave;

    @Override
    public int bindLayout() {
        return R.layout.activity_customer;
    }

    /**
     * Sets up the toolbar and search box, then creates the handler, the default searchBean, the
     * listeners and the adapter in that order. adapter() triggers the first load, so searchBean
     * must already exist by then.
     */
    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "客户 ");
        tvSave.setVisibility(View.GONE);
        etSearchGoods.setHint("查找客户");
        etSearchGoods.clearFocus();
        ll_back.setVisibility(View.GONE);
        tvRightBtn.setVisibility(View.VISIBLE);
        tv_right_search.setVisibility(View.VISIBLE);

        etSearchGoods.setInputType(InputType.TYPE_CLASS_TEXT);
        // The field keeps a text input type; setRawInputType then asks for a numeric keyboard
        // without changing the field's text handling.
        etSearchGoods.setRawInputType(InputType.TYPE_CLASS_NUMBER);

        // Must exist before setListener runs and before any text change, because both the refresh
        // listener and the search debounce post to it.
        mMyHandler = new MyHandler();
        mHandler = null;
        etSearchGoods.setOnEditorActionListener(this);
        typeId = 1;
        searchBean = new SearchBean();
        searchBean.setOrderfield("name");
        searchBean.setSort("asc");
        searchBean.setState(0);
        searchBean.type = 9;
        searchBean.setLevels(null);
        searchBean.setAreacodes(null);
        setListener();
        adapter();
        // Guarded so that a repeated initView does not register this subscriber twice.
        if(!EventBus.getDefault().isRegistered(this)){
          EventBus.getDefault().register(this);
        }
    }

    /**
     * Resets filters, keyword and page to their defaults and reloads. If the search box has text,
     * clearing it fires the text watcher, which loads through delayRun, and isclear marks that
     * pending load. An empty box loads right away instead.
     */
    public void initBean(){
        searchBean = new SearchBean();
        searchBean.setOrderfield("name");
        searchBean.setSort("asc");
        searchBean.setState(0);
        searchBean.type = 9;
        searchBean.setLevels(null);
        searchBean.setAreacodes(null);
        keywork = null;
        pageNumber = 1;
        adapter();
        // Takes the permission helper from the application and falls back to
        // ToolPermisstionsUtils.getInstance() when the application has none.
        this.permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
        if (this.permisstionsUtils == null) {
            this.permisstionsUtils = ToolPermisstionsUtils.getInstance();
        }
        if(etSearchGoods!=null){
            if(!etSearchGoods.getText().toString().equals("")){
              etSearchGoods.setText("");
              isclear = true;
            }else{
                initData(true,keywork,0);
            }
        }
    }
    /**
     * Creates the adapter only once, and only after rl_list is bound; when it does, refresh starts
     * the first page load.
     */
    private void adapter() {
        if(adapter==null){
            if(rl_list!=null){
                ArrayList<Customer> goodsinfos = new ArrayList<>();
                adapter = new CustomerRecyclerAdapter(R.layout.item_activtiy_morepeople, goodsinfos, this);
                MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(this.activity);
                linearLayoutManager.setSmoothScrollbarEnabled(true);
                linearLayoutManager.setAutoMeasureEnabled(true);
                rl_list.setLayoutManager(linearLayoutManager);
                rl_list.setHasFixedSize(true);
                rl_list.setNestedScrollingEnabled(false);
              rl_list.setAdapter(adapter);
                refresh();
            }
        }
    }

    /**
     * Loads page 1 with the current keyword and stops the swipe spinner; it does nothing while
     * sw_layout is not bound.
     */
    public void refresh() {
        if (sw_layout != null) {
            sw_layout.setRefreshing(false);
            pageNumber = 1;
            if(adapter!=null){
                initData(true, keywork,0);
            }
            isComplete = true;
        }
    }
    @Override
    public void doBusiness() { }
    @Override
    public boolean isActionBusiness() {
        return false;
    }
    /**
     * Reacts only to RxList events of value 3 for this client type. When a customer is selected
     * and the amount is nonzero for that customer's guid, the amount is added to the stored
     * balance and only that row is redrawn: a balance of 100 with an amount of -30 leaves 70. A
     * zero amount, an empty guid, another customer's guid or no selected customer reloads page 1
     * instead.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RxList event) {
        if (event.getValue() == 3 && event.getClienttype() == typeId) {
            if (customer != null) {
                long amount = event.amount;
                String guid = event.guid;
                if (amount == 0 || guid.equals("") || !customer.getGuid().equals(guid)) {
                    pageNumber = 1;
                    isRefresh = true;
                    initData(true,keywork,0);
                } else {
                    amount += customer.getBalance();
                    customer.setBalance(amount);
                    if (adapter != null) {
                        adapter.setData(customer.getPosition(), customer);
                    }
                }
            } else {
                pageNumber = 1;
                isRefresh = true;
                initData(true,keywork,0);
            }
        }
    }

    /**
     * Receives both menus' results on the main thread. What 70 carries a sort label from the sort
     * popup; what 2 carries the id of a GvDate chosen in the item grid menu.
     */
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first, so any posted runnable or default handleMessage has
            // already run before the handling below.
            super.dispatchMessage(msg);
            int what = msg.what;
            // Read fresh for each message, so permission checks use the application's current
            // helper.
            ToolPermisstionsUtils permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
            if (permisstionsUtils == null) {
                permisstionsUtils = ToolPermisstionsUtils.getInstance();
            }
            switch (what) {
                // Maps the chosen label to a server order field and direction; the labels are the
                // same strings put into mlistSort. A label not listed leaves the defaults, name
                // and asc. The label is then shown on tv_sort and page 1 is reloaded with the new
                // order.
                case 70:
                    String strList = (String) msg.obj;
                    String sort = "asc";
                    String orderfiled = "name";
                    switch (strList) {
                        case "按名称升序":
                            orderfiled = "name";
                            sort = "asc";
                            break;
                        case "按名称降序":
                            orderfiled = "name";
                            sort = "desc";
                            break;
                        case "按余额升序":
                            orderfiled = "balance";
                            sort = "asc";
                            break;
                        case "按余额降序":
                            orderfiled = "balance";
                            sort = "desc";
                            break;
                        case "按交易时间升序":
                            orderfiled = "lasttime";
                            sort = "asc";
                            break;
                        case "按交易时间降序":
                            orderfiled = "lasttime";
                            sort = "desc";
                            break;
                        case "按总交易额升序":
                            orderfiled = "totalamount";
                            sort = "asc";
                            break;
                        case "按总交易额降序":
                            orderfiled = "totalamount";
                            sort = "desc";
                            break;
                        case "按总交易量升序":
                            orderfiled = "totalcount";
                            sort = "asc";
                            break;
                        case "按总交易量降序":
                            orderfiled = "totalcount";
                            sort = "desc";
                            break;
                        case "按本年交易额升序":
                            orderfiled = "curramount";
                            sort = "asc";
                            break;
                        case "按本年交易额降序":
                            orderfiled = "curramount";
                            sort = "desc";
                            break;
                        case "按本年交易量升序":
                            orderfiled = "currcount";
                            sort = "asc";
                            break;
                        case "按本年交易量降序":
                            orderfiled = "currcount";
                            sort = "desc";
                            break;
                    }
                    tv_sort.setText(strList);
                    searchBean.setSort(sort);
                    searchBean.setOrderfield(orderfiled);
                    pageNumber = 1;
                    initData(true,keywork,0);
                    break;
                // num is the GvDate id set in onNewsItemClick, and every branch acts on the
                // customer stored there.
                case 2:
                    int num = (int) msg.obj;
                    switch (num) {
                        case 3://销售
                            // Clears a stored string keyed by phone plus "XS" before opening the
                            // sale order screen for this customer.
                            if (permisstionsUtils != null && permisstionsUtils.getPermissions("sellorder_save")) {
                                ToolFile.putString(phone + "XS", "");
                                SaleOrderActivity.start(CustomerFragment.this, 2, customer);
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                            break;
                        case 10://拨打联系人电话
                            // Dials only when the number is present. permissiontype is set first
                            // so that onRequestPermissionsResult can repeat the right call after a
                            // grant.
                            if (!TextUtils.isEmpty(customer.getContractmobile())) {
                                permissiontype = 2;
                                call();
                            }
                            break;
                        case 11://拨打客户电话
                            if (!TextUtils.isEmpty(customer.getMobile())) {
                                permissiontype = 3;
                                call2();
                            }
                            break;
                        // Payment, statement, document list, report and recharge each open their
                        // screen only when the named permission is held, and show a no-permission
                        // dialog otherwise.
                        case 4://回款
                            if (permisstionsUtils != null && permisstionsUtils.getPermissions("customer_fee")) {
                                FeeForCustomerActivity.start(CustomerFragment.this, 1, customer.getGuid(), customer.getName(), customer.getBalance());
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                            break;
                        case 5://对账单
                            if (permisstionsUtils != null && permisstionsUtils.getPermissions("customer_account")) {
                                ClientFeeInfoListActivity.start(activity, customer.getName(), customer.getGuid(), 1);
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                            break;
                        case 12://单据列表
                            if (permisstionsUtils != null && permisstionsUtils.getPermissions("sellorder_view")) {
                                BuyActivity.start(activity, customer.getName(), customer.getGuid(), 1);
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                            break;
                        // Builds a StatementList for client type 1 from the selected customer's
                        // name and guid and opens the statement list with no permission check.
                        case 13:
                            StatementList statementList = new StatementList();
                            statementList.setClienttype(1);
                            statementList.setClientname(customer.getName());
                            statementList.setClientguid(customer.getGuid());
                            StatementListActivity.start(activity, statementList);
                            break;
                        case 6://销售报表
                            if (permisstionsUtils != null && permisstionsUtils.getPermissions("report_sell")) {
                                // This branch also records a custom analytics event before opening
                                // the report.
                                StatService.trackCustomEvent(activity,
                                        "OrderReport_Advance_1", "true");
                                BuyReportActivity.start(activity, customer.getName(), customer.getGuid(), 1);

                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                            break;
                        // Ids 1 and 2 both toggle the stopped state. The direction comes from
                        // customer.isstop(), not from the id, so the request always matches the
                        // current state.
                        case 1://启用停用
                        case 2://启用停用
                            if (permisstionsUtils != null && permisstionsUtils.getPermissions("customer_stop")) {
                                if (customer.isstop()) {//启用
                                    RetrofitManager.getInstance()
                                            .toSubscribe(RetrofitManager.getInstance().getApiService(api2).clientStart(customer.getGuid(), "1")
                                                            .map(new HttpResultFuncAll<GlobalResponse>()),
                                                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                                        @Override
                                                        public void onNext(GlobalResponse response) {
                                                            if (response.code == 0) {
                                                                customer.setIsstop(false);
                                                                // On success the flag is flipped locally and only
                                                                // that row is redrawn at the customer's stored
                                                                // position, without reloading the list.
                                                                adapter.setData(customer.getPosition(), customer);
                                                            } else {
                                                                String mess =api2+"client/Start_V1 返回错误信息 ："+response.message+"("+response.code+")";
                                                                // A nonzero code shows the endpoint, message and
                                                                // code in a dialog and leaves the local state
                                                                // unchanged.
                                                                ToolDialog.dialogShow(activity, response.code, response.message,mess, 79831);
                                                            }
                                                        }
                                                    }, activity, true, api2+"client/Start_V1 "));
                                } else {//停用
                                    RetrofitManager.getInstance()
                                            .toSubscribe(RetrofitManager.getInstance().getApiService(api2).clientStop(customer.getGuid(), "1")
                                                            .map(new HttpResultFuncAll<GlobalResponse>()),
                                                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                                        @Override
                                                        public void onNext(GlobalResponse response) {
                                                            if (response.code == 0) {
                                                                customer.setIsstop(true);
                                                                adapter.setData(customer.getPosition(), customer);
                                                            } else {
                                                                String mess =api2+"client/Stop_V1 返回错误信息 ："+response.message+"("+response.code+")";
                                                                ToolDialog.dialogShow(activity, response.code, response.message,mess, 79831);
                                                            }
                                                        }
                                                    }, activity, true, api2+"client/Stop_V1"));
                                }
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                            break;
                        case 15:
                            // Opens the balance screen for this customer's guid, passing this
                            // fragment.
                            CustomerBalanceActivity.start(CustomerFragment.this, 1, 1, null, customer.getGuid());//期初
                            break;
                        case 16:
                            // The push toggle sends a one-element guid list. isIspush chooses
                            // between BlackRemove and BlackAdd, and the local flag flips only when
                            // the server answers with code 0.
                            ArrayList<String> push = new ArrayList<>();
                            push.add(customer.getGuid());
                            if (customer.isIspush()) {
                                RetrofitManager.getInstance()
                                        .toSubscribe(RetrofitManager.getInstance().getApiService(api2).BlackRemove(push)
                                                        .map(new HttpResultFuncAll<GlobalResponse>()),
                                                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                                    @Override
                                                    public void onNext(GlobalResponse response) {
                                                        if (response.code == 0) {
                                                            customer.setIspush(false);
                                                            adapter.setData(customer.getPosition(), customer);
                                                        } else {
                                                            String mess =api2+"client/BlackRemove 返回错误信息 ："+response.message+"("+response.code+")";
                                                            ToolDialog.dialogShow(activity, response.code, response.message,mess, 79831);
                                                        }
                                                    }
                                                }, activity, true, api2+"client/BlackRemove "));
                            } else {
                                RetrofitManager.getInstance()
                                        .toSubscribe(RetrofitManager.getInstance().getApiService(api2).BlackAdd(push)
                                                        .map(new HttpResultFuncAll<GlobalResponse>()),
                                                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                                    @Override
                                                    public void onNext(GlobalResponse response) {
                                                        if (response.code == 0) {
                                                            customer.setIspush(true);
                                                            adapter.setData(customer.getPosition(), customer);
                                                        } else {
                                                            String mess =api2+"client/BlackAdd 返回错误信息 ："+response.message+"("+response.code+")";
                                                            ToolDialog.dialogShow(activity, response.code, response.message,mess, 79831);
                                                        }
                                                    }
                                                }, activity, true, api2+"client/BlackAdd"));
                            }
                            break;
                        case 8://删除
                            // Deletes one customer of client type 1 through the batch endpoint.
                            BatchDelete batchDelete = new BatchDelete();
                            List<String> clients = new ArrayList<>();
                            clients.add(customer.getGuid());
                            batchDelete.setClienttype(1);
                            batchDelete.setClients(clients);
                            RetrofitManager.getInstance()
                                    .toSubscribe(RetrofitManager.getInstance().getApiService(api2).BatchDelete_V1(batchDelete)
                                                    .map(new HttpResultFuncAll<GlobalResponse>()),
                                            new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                                @Override
                                                public void onNext(GlobalResponse response) {
                                                    if (response.code == 0) {
                                                        // groupPosition was stored from the tapped item, so
                                                        // that index is removed. Positions are then
                                                        // renumbered 0..n-1 so that later setData calls by
                                                        // position hit the right rows: deleting index 2 of 5
                                                        // renumbers old indexes 3 and 4 to 2 and 3.
                                                        List<Customer> data = adapter.getData();
                                                        data.remove(groupPosition);
                                                        for (int i = 0; i < data.size(); i++) {
                                                            data.get(i).setPosition(i);
                                                        }
                                                        adapter.setNewData(data);
                                                        // Keeping totalcount in step with the removal keeps
                                                        // onLoadMoreRequested's comparison with the loaded
                                                        // count correct.
                                                        CustomerFragment.this.totalcount  = CustomerFragment.this.totalcount  - 1;
                                                    } else {
                                                        String mess =api2+"Client/BatchDelete_V1 返回错误信息 ："+response.message+"("+response.code+")";
                                                        ToolDialog.dialogShow(activity, response.code, response.message,mess, 79831);
                                                    }
                                                }
                                            }, activity, true, api2+"Client/BatchDelete_V1 "));
                            break;
                        case 14://充值
                            if (permisstionsUtils != null && permisstionsUtils.getPermissions("customer_fee")) {
                                DepositActivity.start(CustomerFragment.this, customer.getGuid(), customer.getName(), customer.getBalance());
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                            break;
                        case 23://清历史价格
                            ClearHistoryPrice();
                            break;
                        // Edit: cancels a pending debounced search, then refuses to edit the
                        // default customer.
                        case 70:
                            if (delayRun != null) {
                                mMyHandler.removeCallbacks(delayRun);
                            }
                            // The default customer is looked up once and cached in
                            // goodDefaultSave. When none is stored, a placeholder Customer with a
                            // fixed guid is used so that the comparison below still has a guid to
                            // compare.
                            if (goodDefaultSave == null) {
                                goodDefaultSave = ToolString.getInstance().getDefaultCustomer();
                                if (goodDefaultSave == null) {
                                    goodDefaultSave = new Customer();
                                    goodDefaultSave.setGuid("00000000-0000-0000-0000-000000000000");
                                }
                            }
                            if (customer.getGuid().equals(goodDefaultSave.getGuid())) {
                                ToolDialog.dialogShow((BaseActivity)getActivity(), "系统定义不能修改");
                                return;
                            }
                            StatService.trackCustomEvent(activity, "ClientSave_4",
                                    "true");
                            CustomerAddActivity.start(CustomerFragment.this, customer.getGuid(), 1, 1);//修改
                            break;
                    }
                    break;
            }
        }
    }
    /**
     * Clears the stored price history of the selected customer. Nothing changes locally on
     * success; only a nonzero code shows an error dialog.
     */
    private void ClearHistoryPrice() {
        RetrofitManager.getInstance()
                .toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClearHistoryPriceClient(customer.getGuid())
                                .map(new HttpResultFuncAll<GlobalResponse>()),
                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                if (response.code != 0) {
                                    String mess =api2+"client/ClearHistoryPrice 返回错误信息 ："+response.message+"("+response.code+")";
                                    ToolDialog.dialogShow(activity, response.code, response.message,mess, 79831);
                                }
                            }
                        }, activity, true, api2+"client/ClearHistoryPrice"));
    }

    /**
     * Unregistering here pairs with the registration in initView, so events stop arriving once the
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(EventBus.getDefault().isRegistered(this)){
           EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Handles results only when the result code is RESULT_OK. Request 1 patches the selected row
     * or reloads; request 2 forwards the chosen customer to the host activity and finishes it;
     * request 3 replaces the search filters and reloads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Serializable goodsinfo = data.getSerializableExtra("customer");
                    // A returned customer with the same guid as the selected one has its name,
                    // mobile and balance copied in, and only its row is redrawn. Any other case
                    // reloads page 1, including an add, because the add button set customer to
                    // null.
                    if (goodsinfo != null && customer != null) {
                        Customer customersource = (Customer) goodsinfo;
                        if ((customersource.getGuid() != null && customer.getGuid() != null) && (customersource.getGuid().equals(customer.getGuid()))) {
                            customer.setName(customersource.getName());
                            customer.setMobile(customersource.getMobile());
                            customer.setBalance(customersource.getBalance());
                            adapter.setData(customer.getPosition(), customer);
                            return;
                        } else {
                            pageNumber = 1;
                            initData(true,keywork,0);
                        }
                    } else {
                        pageNumber = 1;
                        initData(true,keywork,0);
                    }
                    break;

                case 2:
                    // Stops a pending debounced load because the host activity is about to finish.
                    if (delayRun != null) {
                        mMyHandler.removeCallbacks(delayRun);
                    }
                    // This local variable shadows the field, so the field still holds the row
                    // selected earlier.
                    Customer customer = (Customer) data.getSerializableExtra("customer");
                    // The result carries name, guid, lguid, balance and rebate as extras for the
                    // host activity's caller.
                    Intent intent = new Intent();
                    intent.putExtra("name", customer.getName());
                    intent.putExtra("guid", customer.getGuid());
                    intent.putExtra("lguid", customer.getLguid());
                    intent.putExtra("balance", customer.getBalance());
                    intent.putExtra("rebate", customer.getRebate());
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                    break;
                case 3:
                    pageNumber = 1;
                    // The returned bean replaces the current filters wholesale before page 1 is
                    // reloaded with getId 1.
                    searchBean = (SearchBean) data.getSerializableExtra("bean");
                    initData(true,keywork,1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Advances to the next page; show then appends that response instead of replacing the data.
     */
    private void loadData() {
        pageNumber++;
        initData(true,keywork,0);
    }


    /**
     * Pull to refresh shows the spinner, then reloads page 1 after 30 ms from a runnable posted on
     * mMyHandler. The runnable checks sw_layout because the view may be unbound by then.
     */
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        pageNumber = 1;
                        isRefresh = true;
                        initData(true,keywork,0);
                    }
                }, 30);
            }
        });
    }


    /**
     * The search, done, next and send actions, and a hardware Enter key-down, all run the search
     * at once and consume the event. Anything else returns false so the default handling applies.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEND) {
            goSearchGoodsInfoByWords(etSearchGoods.getText().toString(), 1, false);
        } else if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
            goSearchGoodsInfoByWords(etSearchGoods.getText().toString(), 1, false);
        } else {
            return false;
        }
        return true;

    }

    /**
     * Starts a first-page search for the given words. An empty string becomes null, so the request
     * sends an empty key. The progress of any running request is cancelled before the new one
     * starts.
     */
    private void goSearchGoodsInfoByWords(String serachWords, int i, boolean b) {
        pageNumber = 1;
        if (i == 1) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard whatever its current state.
            imm.hideSoftInputFromWindow(etSearchGoods.getWindowToken(), 0);
        }
        keywork = serachWords;
        if (keywork.equals("")) {
            keywork = null;
        }
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        initData(true, keywork,1);

    }

    /**
     * Requests a page only while the host HomeActivity reports position 3; otherwise it only stops
     * the spinner. show(getId) replaces progressSubscriber before the subscription, so the
     * response always goes to the subscriber built for this call.
     */
    private void initData(boolean tag, String keywork,int getId) {
        int currentpos = 0;
        if (getActivity() instanceof HomeActivity) {
            currentpos = ((HomeActivity) getActivity()).getPosition();
        }
        // Any other host leaves currentpos at 0, and the request is skipped.
        if (currentpos != 3) {
            sw_layout.setRefreshing(false);
        } else {
            if (this.permisstionsUtils == null) {
                this.permisstionsUtils = ToolPermisstionsUtils.getInstance();
            }
            // The load stops only when a helper exists and it denies customer_view.
            if (this.permisstionsUtils != null && !this.permisstionsUtils.getPermissions("customer_view")) {
                sw_layout.setRefreshing(false);
                return;
            }
            if(adapter==null){
                adapter();
            }
            adapter.setTypeId(typeId);
            // changeSearch copies the filters and sort from searchBean into the reused request
            // object. Page, size 20, key, client type 1 and state are then set on every call;
            // pageNumber 3 with size 20 asks for the third block of 20.
            postClientListSource = changeSearch();
            postClientListSource.setPageindex(pageNumber);
            postClientListSource.setPagesize(20);
            postClientListSource.setKey(keywork == null ? "" : keywork);
            postClientListSource.setClienttype(1);
            postClientListSource.setState(searchBean.getState());
            show(getId);
            if (postClientListSource == null) {
                postClientListSource = new PostClientListSource();
            }
            RetrofitManager.getInstance()
                    .toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClientList_Advance_V1(postClientListSource)
                                    .map(new HttpResultFuncAll<GlobalResponse<CustomerListSource>>()),
                            progressSubscriber);
        }

    }

    /**
     * Reuses one PostClientListSource across requests and overwrites its push flag, levels, area
     * codes, sort and order field each time. ToolString turns the levels and area codes into
     * strings.
     */
    private PostClientListSource changeSearch() {
        if (postClientListSource == null) {
            postClientListSource = new PostClientListSource();
        }
        postClientListSource.setIspush(searchBean.getIspush());
        postClientListSource.setLevels(ToolString.getInstance().getArrayString(searchBean.getLevels()));
        postClientListSource.setAreacodes(ToolString.getInstance().getArrayAreaCodeString(searchBean.getAreacodes()));
        postClientListSource.setSort(searchBean.getSort());
        postClientListSource.setOrderfield(searchBean.getOrderfield());
        return postClientListSource;
    }

    /**
     * 创建客户列表请求的订阅者
     */
    private void show(int getId) {
        final int page = pageNumber;
        // The boolean is true for getId 0, or while isclear is set. Loads started by typing or
        // searching (getId 1) pass false unless a clear is pending.
        progressSubscriber = new ProgressSubscriber<>
                (new SubscriberOnNextListener<GlobalResponse<CustomerListSource>>() {
                    @Override
                    public void onNext(GlobalResponse<CustomerListSource> response) {
                        if (page != pageNumber) {
                            return;
                        }
                        // Cleared on every response, whether it succeeded or failed.
                        isclear = false;
                        if (response.code == 0) {
                            adapter.setOrderfiled(searchBean.getOrderfield());
                            CustomerListSource source = response.data;
                            // A null summary is replaced with an empty one so that showtype and
                            // totalcount can still be read.
                            CustomerListSource.Summary summary = source.getSummary();
                            if (summary == null) {
                                summary = new CustomerListSource.Summary();
                            }
                            // From here the server's showtype, not typeId, decides how rows are
                            // drawn.
                            int resulttype = summary.getShowtype();
                            adapter.setTypeId(resulttype);
                            ArrayList<Customer> clientinfos = source.getDetails();
                            ArrayList<Customer> customers = new ArrayList<>();
                            // An empty or null page marks load-more as ended.
                            if (clientinfos == null || clientinfos.size() == 0) {
                                adapter.loadMoreEnd(true);
                            }
                            // Page 1 replaces the list and updates the title count; later pages go
                            // to the else branch and are appended.
                            if (pageNumber == 1) {
                                totalcount = summary.getTotalcount();
                                tvCenter.setText("客户 (" + totalcount + ")");
                                // Show type 2 is a flat list with load-more enabled and no
                                // sidebar. Any other type groups customers under letters, which
                                // become the sidebar entries in server order.
                                if (resulttype == 2) {
                                    adapter.setOnLoadMoreListener(CustomerFragment.this, rl_list);
                                    if (clientinfos == null) {
                                        clientinfos = new ArrayList<>();
                                    }
                                    customers.addAll(clientinfos);
                                    sidebar.setVisibility(View.GONE);
                                    sw_layout.setRefreshing(false);
                                    for (int i = 0, size = customers.size(); i < size; i++) {
                                        customers.get(i).setPosition(i);
                                    }
                                    adapter.setNewData(customers);
                                } else {
                                    ArrayList<CustomerListSource.Clientletters> clientletters = source.getLetters();
                                    // The sidebar entries have the same count and order as the
                                    // letter groups.
                                    String[] sourceSideBar = new String[clientletters.size()];
                                    for (int i = 0, size = clientletters.size(); i < size; i++) {
                                        CustomerListSource.Clientletters clientletters1 = clientletters.get(i);
                                        sourceSideBar[i] = clientletters1.getLetter();
                                        ArrayList<Customer> clientinfos1 = clientletters1.getDetails();
                                        // Customers in the "#" group get "#" as their first
                                        // letter, so that a sidebar lookup for '#' can find them.
                                        if (clientletters1.getLetter().equals("#")) {
                                            for (Customer customerinfo : clientinfos1) {
                                                customerinfo.setFirstletter("#");
                                            }
                                        }
                                        customers.addAll(clientinfos1);
                                    }
                                    // With no customers the sidebar is hidden; otherwise it gets
                                    // the letters and its touch listener.
                                    if (customers.size() == 0) {
                                        customers = new ArrayList<>();
                                        sidebar.setVisibility(View.GONE);
                                    } else {
                                        sidebar.setVisibility(View.VISIBLE);
                                        slide(sourceSideBar);
                                    }
                                    sw_layout.setRefreshing(false);
                                    // Positions are assigned 0..n-1 in display order, which
                                    // setData(getPosition()) and the delete branch rely on.
                                    for (int i = 0, size = customers.size(); i < size; i++) {
                                        customers.get(i).setPosition(i);
                                    }
                                    adapter.setNewData(customers);
                                }
                            } else {
                                // Later pages are appended in the order returned.
                                if (clientinfos != null) {
                                    int start = adapter.getData().size();
                                    for (int i = 0, size = clientinfos.size(); i < size; i++) {
                                        clientinfos.get(i).setPosition(start + i);
                                    }
                                    adapter.addData(clientinfos);
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            if (pageNumber > 1) {
                                pageNumber--;
                                adapter.loadMoreFail();
                            }
                            String mess =api2+"Client/ClientList_Advance_V2 返回错误信息 ："+response.message+"("+response.code+")";
                            // Any nonzero code shows the server message and code in a dialog and
                            // leaves the list unchanged.
                            ToolDialog.dialogShow(activity, response.code, response.message,mess, 79831);
                        }
                    }
                }, this.getActivity(), getId==0||isclear, api2+"Client/ClientList_Advance_V2");

    }

    /**
     * Installs the letters and maps a touched letter to the adapter position of its first
     * customer. A result of -1 means no match, and nothing scrolls.
     */
    private void slide(String[] sourceSideBar) {
        sidebar.setSource(sourceSideBar);
        sidebar.setOnTouchingLetterChangedListener(new
                                                            SideBar.OnTouchingLetterChangedListener() {

                                                                @Override
                                                                public void onTouchingLetterChanged(String s) {
                                                                    int position;
                                                                    char firstChar = s.charAt(0);
                                                                    // Only the first character of the touched entry is
                                                                    // used for the lookup.
                                                                    position = adapter.getPositionForSection(firstChar);
                                                                    if (position != -1) {
                                                                        smoothMoveToPosition(rl_list, position);
                                                                    }
                                                                }
                                                            });
    }

    /**
     * Chooses among three cases by the visible range. A target before the first visible child or
     * after the last one is brought into view with smoothScrollToPosition. Inside the range, the
     * list scrolls by the target child's top: with item 10 first visible and a target of 13, it
     * scrolls by child 3's top so that row lands at the top edge.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        //然后区分情况
        if (position < firstItem) {
            //第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            //第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Keeps the child index within the visible child count.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            //第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each text change stores the keyword, cancels the pending delayRun and the running request's
     * progress, and posts delayRun again 500 ms out. Typing "abc" quickly therefore leads to one
     * load, for "abc".
     */
    @OnTextChanged(value = R.id.cet_search,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    void et_search_goods_infoonTextChanged(CharSequence s) {
        keywork = s.toString();
        if (delayRun != null) {
            mMyHandler.removeCallbacks(delayRun);
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
            mMyHandler.postDelayed(delayRun, 500);
        }
    }

    /**
     * Only request code 123 is handled. The first denied permission in the result is named in a
     * dialog pointing to system settings. When all are granted, the call chosen by permissiontype
     * is placed again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
                switch (permissiontype) {
                    case 2:
                        call();
                        break;
                    case 3:
                        call2();
                        break;
                }
            }
        }
    }

    /**
     * Dials the customer's own mobile when CALL_PHONE is granted, and otherwise requests that
     * permission; the call is then repeated from onRequestPermissionsResult.
     */
    private void call2() {
        boolean bCall = PermissionMUtil.checkMPermission(CustomerFragment.this.getActivity(), Manifest.permission.CALL_PHONE);
        if (bCall) {
            ToolString.getInstance().call2(activity, customer.getMobile());
        } else {
            PermissionMUtil.requestMPermission(CustomerFragment.this.getActivity(), new String[]{Manifest.permission.CALL_PHONE});
        }
    }

    /**
     * Works like call2 but dials the contact mobile.
     */
    private void call() {
        boolean bCall = PermissionMUtil.checkMPermission(CustomerFragment.this.getActivity(), Manifest.permission.CALL_PHONE);
        if (bCall) {
            ToolString.getInstance().call2(activity, customer.getContractmobile());
        } else {
            PermissionMUtil.requestMPermission(CustomerFragment.this.getActivity(), new String[]{Manifest.permission.CALL_PHONE});
        }
    }

    /**
     * Opens the add screen with no guid and this list's typeId, after cancelling a pending
     * debounced search.
     */
    private void  add() {
        if (delayRun != null) {
            mMyHandler.removeCallbacks(delayRun);
        }
        CustomerAddActivity.start(this, null, typeId, 1);//添加
    }

    /**
     * A back key-down cancels the running request's progress and any pending search. Only back
     * is reported as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {    //表示按返回键 时的操作
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (progressSubscriber != null) {
                    progressSubscriber.onCancelProgress();
                }
                if (delayRun != null) {
                    mMyHandler.removeCallbacks(delayRun);
                }
            }
            return true;    //已处理
        }
        return false;
    }
    /**
     * All three buttons first cancel the pending search and the running progress, then refresh the
     * permission helper.
     */
    @OnClick({ R.id.tv_right_btn,R.id.tv_right_search,R.id.tv_sort})
    public void onViewClicked(View view) {
        if (delayRun != null) {
            mMyHandler.removeCallbacks(delayRun);
        }
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        int viewid = view.getId();
        this.permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
        if (this.permisstionsUtils == null) {
            this.permisstionsUtils = ToolPermisstionsUtils.getInstance();
        }
        switch (viewid) {
            case R.id.tv_right_btn://添加客户
                // Clears the selection so that a result for request code 1 reloads the list
                // instead of patching a row.
                customer = null;
                if (this.permisstionsUtils != null && this.permisstionsUtils.getPermissions("customer_edit")) {
                    StatService.trackCustomEvent(activity, "ClientSave_2",
                            "true");
                    add();
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.tv_right_search://搜索
                // Passes the current filters; the edited bean comes back with request code 3.
                CustomerSearchActivity.start(this, searchBean, 3, "客户搜索");
                break;
            case R.id.tv_sort://排序方式
                // The sort labels and the popup are built once and reused. The labels must stay
                // identical to those matched in MyHandler's case 70.
                if (mlistSort == null) {
                    mlistSort = new ArrayList<>();
                    mlistSort.add("按名称升序");
                    mlistSort.add("按名称降序");
                    mlistSort.add("按余额升序");
                    mlistSort.add("按余额降序");
                    mlistSort.add("按交易时间升序");
                    mlistSort.add("按交易时间降序");
                    mlistSort.add("按总交易额升序");
                    mlistSort.add("按总交易额降序");
                    mlistSort.add("按总交易量升序");
                    mlistSort.add("按总交易量降序");
                    mlistSort.add("按本年交易额升序");
                    mlistSort.add("按本年交易额降序");
                    mlistSort.add("按本年交易量升序");
                    mlistSort.add("按本年交易量降序");
                }
                if (popSortMenuView == null) {
                    // The popup gets mMyHandler and 70, the what value that MyHandler treats as a
                    // sort choice.
                    popSortMenuView = new PopMenuView(activity, mlistSort, 22, mMyHandler,70,3,0);
                }
                popSortMenuView.showAsDropDown(tv_sort);
                break;
        }
    }

    /**
     * Index of the tapped customer; the delete branch uses it to remove that item from the adapter
     * data. It is -1 until a row is tapped.
     */
    private int groupPosition = -1;
    private int size;

    /**
     * Stores the tapped customer for the handler and builds its action grid. A stopped customer
     * offers only enable (1) and delete (8). An active one offers edit, payment, orders, reports
     * and the other actions, plus the two dial entries when the matching number is non-empty. The
     * keyboard is hidden before the grid is shown centred on ll_root.
     */
    @Override
    public void onNewsItemClick(Customer customer2) {
        if (delayRun != null) {
            mMyHandler.removeCallbacks(delayRun);
        }
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        customer = customer2;
        groupPosition = customer2.getPosition();
        // Row count at the time of the tap; this class only writes it.
        size = adapter.getData().size();
        types = new ArrayList<>();
            if(customer.isstop()){
                GvDate gvDateHT = new GvDate(1, "启用", "icon_state");
                types.add(gvDateHT);
                    GvDate gvDateSC = new GvDate(8, "删除", "del_icon_red");
                    types.add(gvDateSC);
            }else{
                GvDate gvDateBJ = new GvDate(70, "编辑", "icon_editor");
                types.add(gvDateBJ);
                GvDate gvDateCK2 = new GvDate(4, "回款", "icon_paycus");
                types.add(gvDateCK2);
                GvDate gvDateCK3 = new GvDate(3, "开销售单", "icon_sellorder2");
                types.add(gvDateCK3);
                GvDate gvDateCK6 = new GvDate(12, "单据列表", "icon_sellorder_2");
                types.add(gvDateCK6);
                GvDate gvDateCK4 = new GvDate(5, "对账单", "icon_paylist");
                types.add(gvDateCK4);
                GvDate gvDateCK5 = new GvDate(14, "充值", "icon_paycus");
                types.add(gvDateCK5);
                GvDate gvDateCK7 = new GvDate(6, "报表", "icon_stayorder");
                types.add(gvDateCK7);
                GvDate gvDateCK8 = new GvDate(15, "期初", "icon_paycus");
                types.add(gvDateCK8);
                // The label follows the current push flag, matching the toggle handled under id
                // 16.
                GvDate gvDateCK9 = new GvDate(16, customer2.isIspush() ? "不推送" : "推送", "weixin");
                types.add(gvDateCK9);
                GvDate gvDateCK10 = new GvDate(23, "清历史价格", "icon_storeclear");
                types.add(gvDateCK10);
                GvDate gvDateTY = new GvDate(2, "停用", "icon_state");
                types.add(gvDateTY);
                // This check mirrors the TextUtils.isEmpty check in handler id 10, so the entry
                // appears only when that branch can dial.
                if (customer.getContractmobile() != null && customer.getContractmobile().length() != 0) {
                    GvDate gvDateDH = new GvDate(10, "拨打联系人电话", "icon_phone");
                    types.add(gvDateDH);
                }
                if (customer.getMobile() != null && customer.getMobile().length() != 0) {
                    GvDate gvDateDH2 = new GvDate(11, "拨打客户电话", "icon_phone");
                    types.add(gvDateDH2);
                }
            }
        closemInputMethodManager();
        // The grid gets mMyHandler and 2, the what value whose branch switches on these GvDate
        // ids.
        ppMenuView2 = new PopMenuGridView(activity, types,mMyHandler,2);
        ppMenuView2.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }
    private PopMenuGridView ppMenuView2 = null;

    private ArrayList<GvDate> types;

    /**
     * Drops focus from the search box and hides the soft keyboard; it returns early when the view
     * or the activity is gone.
     */
    private void closemInputMethodManager() {
        if (etSearchGoods == null) return;
        if (getActivity() == null) return;
        etSearchGoods.clearFocus();
        InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(etSearchGoods.getWindowToken(), 0);
    }

    /**
     * Requests the next page only while fewer items are loaded than the totalcount reported with
     * page 1. With a totalcount of 45 and 40 loaded, page 3 is requested; once all 45 are loaded,
     * load-more is disabled.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        if (totalcount > adapter.getData().size()) {
            loadData();
        } else {
            adapter.setEnableLoadMore(false);
        }
    }

    /**
     * Factory with no arguments; setup happens in initView and initBean.
     */
    public static CustomerFragment newInstance() {
        CustomerFragment fragment = new CustomerFragment();
        return fragment;
    }
}
