/*
 * Shows a paged, searchable list of customers or suppliers, chosen by the "type" argument, and
 * runs actions on a row from a pop-up grid menu. Every list load goes through initData, which
 * copies the filter in searchBean, the keyword and the page into the shared postClientListSource,
 * then subscribes the progressSubscriber that show has just rebuilt. That subscriber's onNext
 * replaces the list on page 1 and appends rows on later pages. Typing, pull-to-refresh, sort
 * choice, filter results, child-screen results and bus events all reset pageNumber to 1 before
 * calling initData. Menu and sort choices arrive as messages on MyHandler, which acts on the row
 * saved in customer by onNewsItemClick.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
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
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.BuyActivity;
import www.zhouyan.project.view.activity.BuyReportActivity;
import www.zhouyan.project.view.activity.FeeForCustomerActivity;
import www.zhouyan.project.view.activity.InInventoryActivity;
import www.zhouyan.project.view.activity.SaleOrderActivity;
import www.zhouyan.project.view.activity.client.ClientFeeInfoListActivity;
import www.zhouyan.project.view.activity.client.CustomerAddActivity;
import www.zhouyan.project.view.activity.client.CustomerBalanceActivity;
import www.zhouyan.project.view.activity.client.CustomerMergeActivity;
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
 * description: 往来客户
 */
public class CustomerSupplierFragment extends BaseFragmentV4 implements BaseQuickAdapter.RequestLoadMoreListener, CustomerRecyclerAdapter.IOnItemClickListener, TextView.OnEditorActionListener {

    /**
     * Search box. Text changes go to the debounced search in et_search_goods_infoonTextChanged,
     * and editor actions go to onEditorAction, which searches at once.
     */
    @BindView(R.id.cet_search)
    ClearEditText etSearchGoods;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * List of clients. The adapter's stored positions are the indexes used for in-place updates
     * and deletion.
     */
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    /**
     * Pull-to-refresh container. Its spinner is turned off both by the refresh runnable and by
     * every page-1 response.
     */
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Letter index beside the list. It is shown only for the letter-grouped layout and only when
     * rows came back.
     */
    @BindView(R.id.sidebar)
    SideBar sidebar;


    /**
     * 1 selects customers and 2 suppliers. Read from the "type" argument, it picks hints, titles,
     * menu entries and permission checks, and is sent as the client type with list requests and
     * actions.
     */
    private int typeId = 1;    //客户
    /**
     * Current search text. initData sends null as an empty key. The text watcher stores the raw
     * text, while an editor-action search turns "" into null.
     */
    private String keywork = null;    //搜索关键词
    private int issale = 2;
    /**
     * 1-based page of 20 rows to request next. Every fresh load resets it to 1, and loadData
     * advances it. onNext compares it with 1 to choose between replacing the list and appending to
     * it.
     */
    private int pageNumber = 1;
    private boolean isRefresh = true;
    /**
     * Filter and sort state that changeSearch copies into each request: push flag, levels, area
     * codes, sort order, order field and state. The search screen's result replaces it whole, and
     * the sort menu edits it in place.
     */
    private SearchBean searchBean = null;
    private CustomerRecyclerAdapter adapter;

    /**
     * One request object reused for every list call. changeSearch and initData overwrite its
     * fields each time instead of building a new one.
     */
    private PostClientListSource postClientListSource;

    /**
     * Cached default customer or supplier. The edit action uses it to refuse editing that
     * system-defined entry. It is loaded on the first edit.
     */
    private Customer goodDefaultSave;


    /**
     * These flags are read once in initView. Each menu action checks the flag for the current
     * typeId and shows a no-permission dialog when it is false.
     */
    private boolean buyorder_view = false;
    private boolean sellorder_view = false;
    //报表权限
    private boolean report_buy = false;
    private boolean report_sell = false;
    private boolean supply_view = false;
    private boolean customer_view = false;
    private boolean supply_edit = false;
    private boolean customer_edit = false;
    private boolean sellorder_save = false;
    private boolean buyorder_save = false;
    private boolean supply_stop = false;
    private boolean customer_stop = false;
    //预付款权限
    private boolean customer_fee = false;
    private boolean supply_fee = false;
    //对账单权限
    private boolean supply_account = false;
    private boolean customer_account = false;
    /**
     * Subscriber of the latest list request. It is kept so that search, clicks, back and new
     * keystrokes can call onCancelProgress on it before starting something else.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<CustomerListSource>>> progressSubscriber;


    /**
     * Releases list data, the filter, the subscriber and the handler. Pending callbacks are
     * removed before the handler is dropped, so a queued search or refresh runnable cannot call
     * initData after adapter has been nulled.
     */
    @Override
    public void destory() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        searchBean = null;
        adapter = null;
        progressSubscriber = null;

        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
            delayRun = null;
        }
        mlist = null;
        ppMenuView = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_customer;
    }

    /**
     * Sets up the toolbar, search field, arguments, cached permissions, default filter, list and
     * EventBus registration. The first request is made in doBusiness, not here.
     */
    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "合作伙伴");

        etSearchGoods.clearFocus();
        tvSave.setVisibility(View.GONE);
        tvRightBtn.setVisibility(View.VISIBLE);
        tv_right_search.setVisibility(View.VISIBLE);

        //只显示数字、字母
        etSearchGoods.setInputType(InputType.TYPE_CLASS_TEXT);
        // setRawInputType changes the type reported to the keyboard without replacing the key
        // listener installed by setInputType just above.
        etSearchGoods.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // Created on the calling thread, the main thread here. It carries the refresh delay, the
        // search debounce and the pop-up menu messages.
        mMyHandler = new MyHandler();
        mHandler = null;

        // Arguments are optional. Without them the fragment shows customers, with issale 2 and
        // type 1.
        Bundle bundle = getArguments();
        if (null != bundle) {
            issale = bundle.getInt("issale", 2);
            typeId = bundle.getInt("type", 1);
        }
        // Permissions are read once here. Changes made while the fragment is alive are not picked
        // up until initView runs again.
        buyorder_view = permisstionsUtils.getPermissions("buyorder_view");
        sellorder_view = permisstionsUtils.getPermissions("sellorder_view");
        report_buy = permisstionsUtils.getPermissions("report_buy");
        report_sell = permisstionsUtils.getPermissions("report_sell");
        supply_view = permisstionsUtils.getPermissions("supply_view");
        customer_view = permisstionsUtils.getPermissions("customer_view");
        supply_edit = permisstionsUtils.getPermissions("supply_edit");
        customer_edit = permisstionsUtils.getPermissions("customer_edit");
        sellorder_save = permisstionsUtils.getPermissions("sellorder_save");
        buyorder_save = permisstionsUtils.getPermissions("buyorder_save");
        supply_stop = permisstionsUtils.getPermissions("supply_stop");
        customer_stop = permisstionsUtils.getPermissions("customer_stop");
        customer_fee = permisstionsUtils.getPermissions("customer_fee");
        supply_fee = permisstionsUtils.getPermissions("supply_fee");
        supply_account = permisstionsUtils.getPermissions("supply_account");
        customer_account = permisstionsUtils.getPermissions("customer_account");
        etSearchGoods.setOnEditorActionListener(this);
        // Default filter: state 0, sorted by name in ascending order, with no level or area
        // restriction. type is set again just below from typeId.
        searchBean = new SearchBean();
        searchBean.setState(0);
        searchBean.type = 9;
        searchBean.setOrderfield("name");
        searchBean.setSort("asc");
        searchBean.setLevels(null);
        searchBean.setAreacodes(null);
        if (typeId == 1) {
            searchBean.type = 9;
            etSearchGoods.setHint("查找客户");
        } else {
            searchBean.type = 10;
            etSearchGoods.setHint("查找供应商");
        }
        // setListener posts through mMyHandler, so it must run after the handler is created above.
        setListener();
        ArrayList<Customer> goodsinfos = new ArrayList<>();
        // The adapter starts with an empty list. The first response fills it through setNewData.
        adapter = new CustomerRecyclerAdapter(R.layout.item_activtiy_morepeople, goodsinfos, this);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
        // Guarded so that a repeated initView does not register twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Handles refresh events of value 3 for this fragment's client type and ignores events for the
     * other type. If a row is selected, the amount is nonzero and the guid matches that row, the
     * amount is added to the row's balance in place: a balance of 500 and an amount of -200 give
     * 300, and only that row is redrawn. Every other case reloads page 1.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RxList event) {
        if (event.isRefresh()) {
            if (event.getValue() == 3) {
                if (event.getClienttype() != typeId) {
                    return;
                }
                if (customer != null) {
                    long amount = event.amount;
                    String guid = event.guid;
                    if (amount != 0L && !guid.equals("") && customer.getGuid().equals(guid)) {
                        amount = customer.getBalance() + amount;
                        customer.setBalance(amount);
                        if (null != adapter) {
                            adapter.setData(customer.getPosition(), customer);
                        }
                    } else {
                        // A zero amount, an empty guid, another client's guid or no selected row
                        // means the change cannot be applied locally, so the list is fetched again.
                        pageNumber = 1;
                        isRefresh = true;
                        initData(typeId, true, keywork, 0);
                    }
                } else {
                    pageNumber = 1;
                    isRefresh = true;
                    initData(typeId, true, keywork, 0);
                }
            }
        }
    }

    /**
     * Unregistering here pairs with the registration in initView, so the bus keeps no reference to
     * a fragment whose views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Moves to the next page and requests it. onNext appends the rows because pageNumber is then
     * above 1.
     */
    private void loadData() {
        pageNumber++;
        initData(typeId, true, keywork, 0);
    }

    /**
     * Pull-to-refresh reloads page 1 after a 30 ms delay posted on mMyHandler. The null check
     * covers views that were unbound before the runnable fires.
     */
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != sw_layout) {
                            sw_layout.setRefreshing(false);
                        }
                        pageNumber = 1;
                        isRefresh = true;
                        initData(typeId, true, keywork, 0);
                    }
                }, 30);
            }
        });

    }

    /**
     * First load of page 1 with the current keyword and filter. It passes getId 0, so
     * ProgressSubscriber receives true for its flag.
     */
    @Override
    public void doBusiness() {
        pageNumber = 1;
        initData(typeId, true, keywork, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity activity = this.activity;
        // Only RESULT_OK is handled. A cancelled child screen leaves the list untouched.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                // Result carrying a "customer" extra. If its guid matches the selected row, the
                // name, mobile and balance are patched into that row in place. A different guid, a
                // missing guid, no extra or no selected row (the add button clears customer)
                // reloads page 1 instead.
                case 1:
                    Serializable goodsinfo = data.getSerializableExtra("customer");
                    if (goodsinfo != null && customer != null) {
                        Customer customersource = (Customer) goodsinfo;
                        if (customersource.getGuid() != null && customer.getGuid() != null) {
                            if (customersource.getGuid().equals(customer.getGuid())) {
                                customer.setName(customersource.getName());
                                customer.setMobile(customersource.getMobile());
                                customer.setBalance(customersource.getBalance());
                                adapter.setData(customer.getPosition(), customer);
                            } else {
                                pageNumber = 1;
                                initData(typeId, true, keywork, 0);
                            }
                        } else {
                            pageNumber = 1;
                            initData(typeId, true, keywork, 0);
                        }
                    } else {
                        pageNumber = 1;
                        initData(typeId, true, keywork, 0);
                    }
                    break;
                case 2:
                    // The hosting activity acts as a picker here. The chosen client's name, guid,
                    // lguid, balance and rebate are returned to its caller, and the activity
                    // closes. The pending debounced search is dropped first so it cannot run while
                    // the activity finishes.
                    if (delayRun != null) {
                        mMyHandler.removeCallbacks(delayRun);
                    }
                    // This local variable shadows the customer field, so the row selected earlier
                    // is left as it was.
                    Customer customer = (Customer) data.getSerializableExtra("customer");
                    Intent intent = new Intent();
                    intent.putExtra("name", customer.getName());
                    intent.putExtra("guid", customer.getGuid());
                    intent.putExtra("lguid", customer.getLguid());
                    intent.putExtra("balance", customer.getBalance());
                    intent.putExtra("rebate", customer.getRebate());
                    activity.setResult(activity.RESULT_OK, intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                    break;
                // The search screen returns a whole new filter. It replaces searchBean, so
                // changeSearch copies it into the request sent next.
                case 3:
                    pageNumber = 1;
                    searchBean = (SearchBean) data.getSerializableExtra("bean");
                    initData(typeId, true, keywork, 1);
                    break;
            }
        }
    }

    /**
     * Search, Done, Next and Send actions, or a hardware Enter key-down, run the search at once
     * with the keyboard toggled away. Returning true consumes the event; other keys get false and
     * pass on.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEND) {
            goSearchGoodsInfoByWords(etSearchGoods.getText().toString(), 1, false);
            flag = true;
        } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            goSearchGoodsInfoByWords(etSearchGoods.getText().toString(), 1, false);
            flag = true;
        }
        return flag;
    }

    /**
     * 根据搜索关键词 请求数据
     *
     * @param searchWords
     */
    private void goSearchGoodsInfoByWords(String searchWords, int flag, boolean isShowLoadDialog) {
        // Every new search starts from page 1. flag 1 also hides the soft keyboard.
        pageNumber = 1;
        if (flag == 1) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearchGoods.getWindowToken(), 0);
        }
        // An empty string is stored as null. initData turns null back into "" for the request key.
        keywork = searchWords;
        if (keywork.equals("")) {
            keywork = null;
        }
        // Cancels the progress of the previous list request before the new one replaces
        // progressSubscriber.
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        initData(typeId, true, keywork, 1);
    }


    /**
     * Builds the request from searchBean, the page, the keyword and typeId, then sends it.
     * show(getId) must run before toSubscribe, because it replaces progressSubscriber with the
     * subscriber that will receive this response. getId 0 (refresh, paging, sort, events) and
     * getId 1 (searches, filter results) differ only in the flag passed to ProgressSubscriber.
     */
    private void initData(int typeId, boolean isShowLoadDialog, final String keywork, final int getId) {
        adapter.setTypeId(typeId);
        postClientListSource = changeSearch();
        postClientListSource.setPageindex(pageNumber);
        // Fixed page size of 20. onLoadMoreRequested compares the loaded count with the server
        // total to decide whether another page exists.
        postClientListSource.setPagesize(20);
        postClientListSource.setKey(keywork == null ? "" : keywork);
        postClientListSource.setClienttype(typeId);
        // State comes from searchBean: 0 by default, or whatever the search screen returned.
        postClientListSource.setState(searchBean.getState());
        show(getId);
        if (postClientListSource == null) {
            postClientListSource = new PostClientListSource();
        }
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClientList_Advance_V1(postClientListSource).map(new HttpResultFuncAll<>()), progressSubscriber);
    }

    /**
     * Copies the filter fields from searchBean into the shared request, creating it on first use.
     * Levels and area codes pass through ToolString helpers to become the strings the request
     * carries.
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
     * Creates the subscriber for the next list response and stores it in progressSubscriber. On
     * success, the summary's show type decides the layout: any value but 2 gives a letter-grouped
     * list with the side index, and 2 gives a flat paged list. A nonzero code shows an error
     * dialog with the endpoint, message and code.
     */
    private void show(final int getId) {
        final int page = pageNumber;
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<CustomerListSource>>() {
            @Override
            public void onNext(GlobalResponse<CustomerListSource> response) {
                if (page != pageNumber) {
                    return;
                }
                if (response.code == 0) {
                    adapter.setOrderfiled(searchBean.getOrderfield());
                    CustomerListSource source = response.data;
                    CustomerListSource.Summary summary = source.getSummary();
                    // A missing summary is replaced by an empty one, so the show type and total
                    // count read its defaults instead of failing.
                    if (summary == null) {
                        summary = new CustomerListSource.Summary();
                    }
                    // The adapter's type is overwritten with the server's show type, replacing the
                    // typeId set in initData.
                    int resulttype = summary.getShowtype();
                    adapter.setTypeId(resulttype);
                    ArrayList<Customer> clientinfos = source.getDetails();
                    ArrayList<Customer> customers = new ArrayList<>();
                    // An empty page ends load-more. On page 1 the code below still runs and ends
                    // up setting an empty list.
                    if (clientinfos == null || clientinfos.size() == 0) {
                        adapter.loadMoreEnd(true);
                    }
                    if (pageNumber == 1) {
                        // The title shows the server total: 45 suppliers give "供应商(45)".
                        // totalcount also drives onLoadMoreRequested.
                        totalcount = summary.getTotalcount();
                        tvCenter.setText((typeId == 1 ? "客户" : "供应商") + "(" + totalcount + ")");
                        if (resulttype != 2) {
                            // Flattens the letter groups, in server order, into one list and
                            // collects their letters for the side index. Customers in the "#"
                            // group get "#" as their first letter, so the adapter's section lookup
                            // can find them. For example, groups A(2), B(1) and #(1) give the side
                            // index A, B, # and rows 0 to 3.
                            ArrayList<CustomerListSource.Clientletters> clientletters = source.getLetters();
                            int size = clientletters.size();
                            String[] sourceSideBar = new String[size];
                            for (int i = 0; i < size; i++) {
                                CustomerListSource.Clientletters clientletters1 = clientletters.get(i);
                                sourceSideBar[i] = clientletters1.getLetter();
                                ArrayList<Customer> clientinfos1 = clientletters1.getDetails();
                                if (clientletters1.getLetter().equals("#")) {
                                    for (Customer clientinfos2 : clientinfos1) {
                                        clientinfos2.setFirstletter("#");
                                    }
                                }
                                customers.addAll(clientinfos1);
                            }
                            // The side index is hidden when no rows came back, since there is
                            // nothing to jump to.
                            if (customers.size() == 0) {
                                customers = new ArrayList<>();
                                sidebar.setVisibility(View.GONE);
                            } else {
                                sidebar.setVisibility(View.VISIBLE);
                                slide(sourceSideBar);
                            }
                            sw_layout.setRefreshing(false);
                            int size2 = customers.size();
                            // Each row stores its index so that later in-place updates and
                            // deletion can address it through adapter.setData and groupPosition.
                            for (int i = 0; i < size2; i++) {
                                customers.get(i).setPosition(i);
                            }
                            adapter.setNewData(customers);
                        } else {
                            // The load-more listener is attached only in this flat layout. The
                            // grouped branch above never attaches it.
                            adapter.setOnLoadMoreListener(CustomerSupplierFragment.this, rl_list);
                            if (clientinfos == null) {
                                clientinfos = new ArrayList<>();
                            }
                            customers.addAll(clientinfos);
                            sidebar.setVisibility(View.GONE);
                            sw_layout.setRefreshing(false);
                            int size = customers.size();
                            for (int i = 0; i < size; i++) {
                                customers.get(i).setPosition(i);
                            }
                            adapter.setNewData(customers);
                        }
                    } else {
                        // Later pages are appended as received, and the load-more footer is reset
                        // so the next page can be requested. Each appended row stores its index
                        // after the rows already held.
                        if (clientinfos != null) {
                            int start = adapter.getData().size();
                            for (int i = 0; i < clientinfos.size(); i++) {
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
                    // The error text names the endpoint, followed by the server message and code.
                    String mess = api2 + "Client/ClientList_Advance_V2 返回错误信息 ：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, getId == 0, api2 + "Client/ClientList_Advance_V2");
    }

    /**
     * Gives the letters to the side bar. A touched letter is mapped to the first row of that
     * section through the adapter's getPositionForSection.
     */
    private void slide(String[] sourceSideBar) {
        sidebar.setSource(sourceSideBar);
        // 设置右侧触摸监听
        sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no row starts with that letter, so nothing scrolls.
                if (position != -1) {
                    smoothMoveToPosition(rl_list, position);
                }
            }
        });
    }

    //RecycleView 滑动到指定位置，将position滑动到第一个item位置
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // Positions come from the first and last attached children. With rows 10 to 18 visible, a
        // target of 14 scrolls by the top offset of child 4, which brings row 14 to the top. A
        // target before 10 or after 18 uses smoothScrollToPosition instead.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 如果跳转位置在第一个可见项之前，则使用smoothScrollToPosition可以平滑跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 如果要跳转的位置在显示的RecycleView之间，则计算要跳动到前后两个item的部分，然后跳动
            int movePosition = position - firstItem;
            // Keeps the child index inside the attached children before reading its top.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();

                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后一个可见项之后，则调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * True when the view permission for the given client type is held: customer_view for 1,
     * supply_view for 2.
     */
    private boolean refresh(int typeId) {
        if ((typeId == 1 && customer_view) || typeId == 2 && supply_view) {
            return true;
        }
        return false;
    }


    /**
     * Debounces typing. Each change stores the text, drops the pending search runnable, cancels a
     * request in progress, then schedules delayRun 500 ms later. Typing "a" and then "b" 200 ms
     * apart gives one request, 700 ms after the first key, with the keyword "ab".
     */
    @OnTextChanged(R.id.cet_search)
    void et_search_goods_infoonTextChanged(CharSequence text) {
        keywork = text.toString();
        if (null != delayRun) {
            mMyHandler.removeCallbacks(delayRun);
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
        }
        mMyHandler.postDelayed(delayRun, 500);
    }


    /**
     * Asks the server to clear the recorded history prices of the selected customer. Only a
     * failure is reported; on success the list is left as it is.
     */
    private void ClearHistoryPrice() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClearHistoryPriceClient(customer.getGuid()).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse response) {
                if (response.code != 0) {
                    String mess = api2 + "client/ClearHistoryPrice 返回错误信息 ：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "client/ClearHistoryPrice"));
    }


    /**
     * For request code 123, finds the first permission whose grant result is not
     * PackageManager.PERMISSION_GRANTED (0) and points the user to system settings, naming that
     * permission. When all are granted, it retries the dial chosen by permissiontype: 2 for the
     * contact's number, 3 for the client's own number.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int num = -1;
            // 找出第一个未授予的权限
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
     * Dials the client's own mobile when CALL_PHONE is held. Otherwise it requests the permission,
     * and onRequestPermissionsResult comes back here through permissiontype 3.
     */
    private void call2() {
        boolean hasPermission = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CALL_PHONE);
        if (hasPermission) {
            ToolString.getInstance().call2(activity, customer.getMobile());
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.CALL_PHONE});
        }
    }

    /**
     * Dials the contact person's mobile when CALL_PHONE is held. Otherwise it requests the
     * permission, and onRequestPermissionsResult comes back here through permissiontype 2.
     */
    private void call() {
        boolean hasPermission = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CALL_PHONE);
        if (hasPermission) {
            ToolString.getInstance().call2(activity, customer.getContractmobile());
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.CALL_PHONE});
        }
    }

    /**
     * Opens the add screen with no guid. The pending debounced search is dropped first so it does
     * not reload the list underneath.
     */
    private void add() {
        if (delayRun != null) {
            mMyHandler.removeCallbacks(delayRun);
        }
        CustomerAddActivity.start(this, null, typeId, 1);
    }

    /**
     * A back key-down hides the keyboard, cancels the list request and the pending search, and
     * finishes the activity with its exit transition. Only back is reported as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 拦截返回事件
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closemInputMethodManager();
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
            if (delayRun != null) {
                mMyHandler.removeCallbacks(delayRun);
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    /**
     * Every bound click first cancels the pending search and the request in flight, so a late
     * response cannot overwrite the list after the user has moved on.
     */
    @OnClick({R.id.ll_back, R.id.tv_right_btn, R.id.tv_right_search, R.id.tv_sort})
    public void onViewClicked(View view) {
        if (delayRun != null) {
            mMyHandler.removeCallbacks(delayRun);
        }
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                closemInputMethodManager();
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_btn:
                // Clearing the selection makes the add screen's result reload page 1 in
                // onActivityResult instead of patching a row.
                customer = null;
                if (typeId == 1) {
                    if (customer_edit) {
                        StatService.trackCustomEvent(activity, "ClientSave_2", "true");
                        add();
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else if (typeId == 2) {
                    if (supply_edit) {
                        StatService.trackCustomEvent(activity, "ClientSave_6", "true");
                        add();
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                }
                break;
            case R.id.tv_right_search:
                // Passes the current filter to the search screen. onActivityResult case 3 takes
                // the filter it returns.
                CustomerSearchActivity.start(this, searchBean, 3, typeId == 1 ? "客户搜索" : "供应商搜索");
                break;
            case R.id.tv_sort:
                //选择排序方式
                if (null == mlistSort) {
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
                if (null == popSortMenuView) {
                    popSortMenuView = new PopMenuView(activity, mlistSort, 22, mMyHandler, 70, 3, 0);
                }
                popSortMenuView.showAsDropDown(tv_sort);
                break;
        }
    }

    private DialogList ppMenuView = null;
    private PopMenuView popSortMenuView = null;
    private ArrayList<GvDate> types;

    /**
     * Index of the row chosen in onNewsItemClick. Deletion removes this index from the adapter
     * data.
     */
    private int groupPosition = -1;
    private int size;

    /**
     * Which dial to retry after a permission grant: 2 for the contact number, 3 for the client
     * number, 0 before any dial.
     */
    private int permissiontype = 0;
    private MyHandler mMyHandler;
    private ArrayList<String> mlist;
    private ArrayList<String> mlistSort;

    private PopMenuGridView ppMenuView2 = null;
    /**
     * Row chosen in onNewsItemClick. Menu actions, balance events and the edit result all act on
     * this object and redraw it at its stored position. It is null when nothing is selected or
     * after the add button.
     */
    private Customer customer;
    /**
     * Debounced search task. It reloads page 1 with the current keyword and getId 1.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            pageNumber = 1;
            initData(typeId, true, keywork, 1);
        }
    };


    /**
     * Saves the tapped row and builds its action grid, where each GvDate id matches a case under
     * MyHandler's message 2. A stopped client offers only enable and delete. An active client gets
     * edit, payment, new order, document list, statement, report, opening balance and stop.
     * Customers also get deposit, push toggle, merge and clear prices, and dial entries appear
     * only for numbers that are not empty.
     */
    @Override
    public void onNewsItemClick(Customer clickedCustomer) {
        if (delayRun != null) {
            mMyHandler.removeCallbacks(delayRun);
        }
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        customer = clickedCustomer;
        groupPosition = clickedCustomer.getPosition();
        // The list size is taken when the menu opens, before any deletion changes it.
        size = adapter.getData().size();
        types = new ArrayList<>();
        if (customer.isstop()) {
            GvDate gvDate = new GvDate(1, "启用", "icon_state");
            types.add(gvDate);
            GvDate gvDate1 = new GvDate(8, "删除", "del_icon_red");
            types.add(gvDate1);
        } else {
            GvDate gvDate = new GvDate(70, "编辑", "icon_editor");
            types.add(gvDate);
            GvDate gvDate1 = new GvDate(4, typeId == 1 ? "回款" : "打款", "icon_paycus");
            types.add(gvDate1);
            GvDate gvDate2 = new GvDate(3, typeId == 1 ? "开销售单" : "开采购单", typeId == 1 ? "icon_sellorder2" : "icon_buyorder");
            types.add(gvDate2);
            GvDate gvDate3 = new GvDate(12, "单据列表", "icon_sellorder_2");
            types.add(gvDate3);
            GvDate gvDate4 = new GvDate(5, "对账单", "icon_paylist");
            types.add(gvDate4);
            if (typeId == 1) {
                GvDate gvDate5 = new GvDate(14, "充值", "icon_paycus");
                types.add(gvDate5);
            }
            GvDate gvDate5 = new GvDate(6, "报表", "icon_stayorder");
            types.add(gvDate5);
            GvDate gvDate6 = new GvDate(15, "期初", "icon_paycus");
            types.add(gvDate6);
            if (typeId == 1) {
                // The label reflects the push flag at the time of the click. Case 16 flips the
                // same flag.
                GvDate gvDate7 = new GvDate(16, clickedCustomer.isIspush() ? "不推送" : "推送", "weixin");
                types.add(gvDate7);
                GvDate gvDate8 = new GvDate(17, "客户合并", "icon_state");
                types.add(gvDate8);
                GvDate gvDate9 = new GvDate(23, "清历史价格", "icon_storeclear");
                types.add(gvDate9);
            }
            GvDate gvDate7 = new GvDate(2, "停用", "icon_state");
            types.add(gvDate7);
            if (null != customer.getContractmobile() && customer.getContractmobile().length() != 0) {
                GvDate gvDate8 = new GvDate(10, "拨打联系人电话", "icon_phone");
                types.add(gvDate8);
            }
            if (null != customer.getMobile() && customer.getMobile().length() != 0) {
                GvDate gvDate8 = new GvDate(11, typeId == 1 ? "拨打客户电话" : "拨打供应商电话", "icon_phone");
                types.add(gvDate8);
            }
        }
        closemInputMethodManager();
        ppMenuView2 = new PopMenuGridView(activity, types, mMyHandler, 2);
        ppMenuView2.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }

    /**
     * Drops focus and hides the soft keyboard. The null checks let it run after the views are
     * unbound or the fragment is detached.
     */
    private void closemInputMethodManager() {
        if (etSearchGoods != null && getActivity() != null) {
            etSearchGoods.clearFocus();
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(etSearchGoods.getWindowToken(), 0);
        }
    }

    /**
     * Requests another page while the server total is larger than the rows held. A total of 45
     * with 40 rows loaded fetches page 3; with all 45 loaded, load-more is turned off.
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
     * Created without arguments, so initView uses the customer defaults unless arguments are set
     * before the view is built.
     */
    public static CustomerSupplierFragment newInstance() {
        CustomerSupplierFragment fragment = new CustomerSupplierFragment();
        return fragment;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }


    /**
     * Receives pop-up menu choices on the thread that created it. dispatchMessage lets the base
     * class run posted Runnables first; those messages have what 0 and fall through the switch.
     */
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                // msg.obj is the GvDate id from onNewsItemClick. Each action checks the permission
                // for the current typeId before calling the server or opening a screen.
                case 2: // 操作菜单点击
                    int num = (int) msg.obj;
                    switch (num) {
                        // Enable and stop share one branch. The row's current isstop flag decides
                        // whether clientStart or clientStop is sent, and a success response flips
                        // the flag on the saved row and redraws it.
                        case 1: // 启用
                        case 2: // 停用

                            if (typeId == 1) {
                                if (customer_stop) {
                                    if (customer.isstop()) {
                                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).clientStart(customer.getGuid(), "" + typeId)
                                                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                            @Override
                                            public void onNext(GlobalResponse response) {
                                                if (response.code == 0) {
                                                    customer.setIsstop(false);
                                                    adapter.setData(customer.getPosition(), customer);
                                                } else {
                                                    String mess = api2 + "client/Start_V1 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                                }
                                            }
                                        }, activity, true, api2 + "client/Start_V1 "));
                                    } else {
                                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).clientStop(customer.getGuid(), "" + typeId)
                                                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                            @Override
                                            public void onNext(GlobalResponse response) {
                                                if (response.code == 0) {
                                                    customer.setIsstop(true);
                                                    adapter.setData(customer.getPosition(), customer);
                                                } else {
                                                    String mess = api2 + "client/Stop_V1 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                                }
                                            }
                                        }, activity, true, api2 + "client/Stop_V1"));
                                    }
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            } else if (typeId == 2) {
                                if (supply_stop) {
                                    if (customer.isstop()) {
                                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).clientStart(customer.getGuid(), "" + typeId)
                                                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                            @Override
                                            public void onNext(GlobalResponse response) {
                                                if (response.code == 0) {
                                                    customer.setIsstop(false);
                                                    adapter.setData(customer.getPosition(), customer);
                                                } else {
                                                    String mess = api2 + "client/Start_V1 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                                }
                                            }
                                        }, activity, true, api2 + "client/Start_V1 "));
                                    } else {
                                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).clientStop(customer.getGuid(), "" + typeId)
                                                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                            @Override
                                            public void onNext(GlobalResponse response) {
                                                if (response.code == 0) {
                                                    customer.setIsstop(true);
                                                    adapter.setData(customer.getPosition(), customer);
                                                } else {
                                                    String mess = api2 + "client/Stop_V1 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                                }
                                            }
                                        }, activity, true, api2 + "client/Stop_V1 "));
                                    }
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            }

                            break;
                        case 3: // 开单
                            if (typeId == 1) {
                                if (sellorder_save) {
                                    // Clears the value stored under phone plus "XS" before opening
                                    // a new sales order for this customer. The purchase branch
                                    // below does the same with "RK".
                                    ToolFile.putString(phone + "XS", "");
                                    SaleOrderActivity.start(CustomerSupplierFragment.this, 2, customer);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            } else if (typeId == 2) {
                                if (buyorder_save) {
                                    ToolFile.putString(phone + "RK", "");
                                    InInventoryActivity.start(CustomerSupplierFragment.this, 1, customer);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            }
                            break;
                        // Opens the document list filtered to this client. Mode 1 is gated by
                        // sellorder_view for customers, mode 2 by buyorder_view for suppliers.
                        case 12: // 单据列表
                            if (typeId == 1) {
                                if (sellorder_view) {
                                    BuyActivity.start(activity, customer.getName(), customer.getGuid(), 1);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            } else if (typeId == 2) {
                                if (buyorder_view) {
                                    BuyActivity.start(activity, customer.getName(), customer.getGuid(), 2);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            }
                            break;
                        // Opens the statement list for the selected client using its type, name
                        // and guid, with no permission check.
                        case 13: { // 对账单列表
                            StatementList statementList = new StatementList();
                            statementList.setClienttype(typeId);
                            statementList.setClientname(customer.getName());
                            statementList.setClientguid(customer.getGuid());
                            StatementListActivity.start(activity, statementList);
                            break;
                        }
                        // Opens the report for this client. Customers need report_sell and
                        // suppliers need report_buy.
                        case 6: // 报表
                            if (typeId == 1) {
                                if (report_sell) {
                                    StatService.trackCustomEvent(activity, "OrderReport_Advance_1", "true");
                                    BuyReportActivity.start(activity, customer.getName(), customer.getGuid(), 1);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            } else if (typeId == 2) {
                                if (report_buy) {
                                    BuyReportActivity.start(activity, customer.getName(), customer.getGuid(), 2);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            }
                            break;
                        // Opens the fee list for this client. Customers need customer_account and
                        // suppliers need supply_account.
                        case 5: // 对账单
                            if (typeId == 1) {
                                if (customer_account) {
                                    ClientFeeInfoListActivity.start(activity, customer.getName(), customer.getGuid(), 1);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            } else if (typeId == 2) {
                                if (supply_account) {
                                    ClientFeeInfoListActivity.start(activity, customer.getName(), customer.getGuid(), 2);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            }
                            break;
                        // Opens the payment screen with the client's current balance. Customers
                        // need customer_fee and suppliers need supply_fee.
                        case 4: // 回款 / 打款
                            if (typeId == 1) {
                                if (customer_fee) {
                                    FeeForCustomerActivity.start(CustomerSupplierFragment.this, 1, customer.getGuid(), customer.getName(), customer.getBalance());
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            } else if (typeId == 2) {
                                if (supply_fee) {
                                    FeeForCustomerActivity.start(CustomerSupplierFragment.this, 2, customer.getGuid(), customer.getName(), customer.getBalance());
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            }
                            break;
                        // Stores which dial to retry before call2, so a permission grant can
                        // resume it.
                        case 11: // 拨打客户/供应商电话
                            if (!TextUtils.isEmpty(customer.getMobile())) {
                                permissiontype = 3;
                                call2();
                            }
                            break;
                        case 10: // 拨打联系人电话
                            if (!TextUtils.isEmpty(customer.getContractmobile())) {
                                permissiontype = 2;
                                call();
                            }
                            break;
                        // Deletes the selected client by sending a one-element batch. On success
                        // the row at groupPosition is removed and the remaining rows are
                        // renumbered, so later position lookups stay aligned. The inherited
                        // totalcount drops by one, so load-more still compares correctly.
                        case 8: // 删除
                            BatchDelete batchDelete = new BatchDelete();
                            List<String> clients = new ArrayList<>();
                            clients.add(customer.getGuid());
                            batchDelete.setClienttype(typeId);
                            batchDelete.setClients(clients);
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).BatchDelete_V1(batchDelete).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                @Override
                                public void onNext(GlobalResponse response) {
                                    if (response.code == 0) {
                                        List<Customer> data = adapter.getData();
                                        data.remove(groupPosition);
                                        int size = data.size();
                                        for (int i = 0; i < size; i++) {
                                            data.get(i).setPosition(i);
                                        }
                                        adapter.setNewData(data);
                                        totalcount = totalcount - 1;
                                    } else {
                                        String mess = api2 + "Client/BatchDelete_V1 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                    }
                                }
                            }, activity, true, api2 + "Client/BatchDelete_V1 "));
                            break;
                        case 17: // 客户合并
                            CustomerMergeActivity.start(CustomerSupplierFragment.this, customer.getGuid());
                            break;
                        // The default customer or supplier is looked up once and cached. If
                        // ToolString returns none, a placeholder Customer is built so the guid
                        // comparison below always has an object. Editing the default entry is
                        // refused; any other client opens the edit screen.
                        case 70: // 编辑


                            if (delayRun != null) {
                                mMyHandler.removeCallbacks(delayRun);
                            }
                            if (typeId == 1) {
                                if (goodDefaultSave == null) {
                                    goodDefaultSave = ToolString.getInstance().getDefaultCustomer();
                                    if (goodDefaultSave == null) {
                                        goodDefaultSave = new Customer();
                                        goodDefaultSave.setGuid("00000000-0000-0000-0000-000000000000");
                                    }
                                }
                                if (customer.getGuid().equals(goodDefaultSave.getGuid())) {
                                    ToolDialog.dialogShow((BaseActivity) getActivity(), "系统定义不能修改");
                                } else {
                                    StatService.trackCustomEvent(activity, "ClientSave_4", "true");
                                    CustomerAddActivity.start(CustomerSupplierFragment.this, customer.getGuid(), typeId, 1);
                                }
                            } else if (typeId == 2) {
                                if (goodDefaultSave == null) {
                                    goodDefaultSave = ToolString.getInstance().getDefaultSupplier();
                                    if (goodDefaultSave == null) {
                                        goodDefaultSave = new Customer();
                                        goodDefaultSave.setGuid("00000000-0000-0000-0000-000000000000");
                                    }
                                }
                                if (customer.getGuid().equals(goodDefaultSave.getGuid())) {
                                    ToolDialog.dialogShow((BaseActivity) getActivity(), "系统定义不能修改");
                                } else {
                                    StatService.trackCustomEvent(activity, "ClientSave_8", "true");
                                    CustomerAddActivity.start(CustomerSupplierFragment.this, customer.getGuid(), typeId, 1);
                                }
                            }
                            break;
                        // Both branches open the opening-balance screen the same way, passing
                        // typeId and the client's guid.
                        case 15: // 期初
                            if (typeId == 1) {
                                CustomerBalanceActivity.start(CustomerSupplierFragment.this, 1, typeId, null, customer.getGuid());
                            } else {
                                CustomerBalanceActivity.start(CustomerSupplierFragment.this, 1, typeId, null, customer.getGuid());
                            }
                            break;
                        // Top-up is gated by customer_fee and is offered only to customers in
                        // onNewsItemClick.
                        case 14: // 充值
                            if (customer_fee) {
                                DepositActivity.start(CustomerSupplierFragment.this, customer.getGuid(), customer.getName(), customer.getBalance());
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                            break;
                        // Toggles push for the selected customer. A customer that is currently
                        // pushed is sent to BlackRemove and marked not pushed; otherwise BlackAdd
                        // marks it pushed. The row is redrawn after the server confirms.
                        case 16: // 推送 / 不推送
                            ArrayList<String> push = new ArrayList<>();
                            push.add(customer.getGuid());
                            if (customer.isIspush()) {
                                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).BlackRemove(push)
                                        .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                    @Override
                                    public void onNext(GlobalResponse response) {
                                        if (response.code == 0) {
                                            customer.setIspush(false);
                                            adapter.setData(customer.getPosition(), customer);
                                        } else {
                                            String mess = api2 + "client/BlackRemove 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                        }
                                    }
                                }, activity, true, api2 + "client/BlackRemove "));
                            } else {
                                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).BlackAdd(push)
                                        .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                    @Override
                                    public void onNext(GlobalResponse response) {
                                        if (response.code == 0) {
                                            customer.setIspush(true);
                                            adapter.setData(customer.getPosition(), customer);
                                        } else {
                                            String mess = api2 + "client/BlackAdd 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                        }
                                    }
                                }, activity, true, api2 + "client/BlackAdd"));
                            }
                            break;
                        case 23: // 清历史价格
                            ClearHistoryPrice();
                            break;

                    }
                    break;
                // msg.obj is the chosen label. It maps to an order field and a direction, and an
                // unknown label falls back to name ascending. The label is then shown on tv_sort,
                // stored in searchBean, and page 1 is reloaded. For example, "按余额降序" gives balance
                // and desc.
                case 70: // 排序方式选择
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
                    initData(typeId, true, keywork, 0);
                    break;
            }
        }
    }
}
