/*
 * Shows a paged list of orders for one order type, chosen by the "id" argument, with two tabs:
 * completed orders (typeId 1) from the report OrderList call, or from a local table when offline,
 * and saved drafts (typeId 2) from OrderUp/List. initView reads the arguments and permissions,
 * builds both adapters, loads the first page and registers on the event bus. Tab clicks,
 * pull-to-refresh, load-more, search results and refresh events each reset or advance pageNumber
 * or pageNumberStay and then call initData. initData attaches the active tab's adapter and starts
 * a ProgressSubscriber whose onNext drops a reply if its page counter has moved since the request.
 * Draft items are opened, or deleted after confirmation, through the OrderUp calls, each gated by
 * the save permission of the current order type.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.wxop.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.BuyRecyclerAdapter;
import www.zhouyan.project.adapter.StayRecyclerAdapter;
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
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPermisstionsUtils;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.BuySearchActivity;
import www.zhouyan.project.view.activity.CheckMergeActivity;
import www.zhouyan.project.view.activity.InInventoryActivity;
import www.zhouyan.project.view.activity.InInventoryBuyActivity;
import www.zhouyan.project.view.activity.SaleOrderActivity;
import www.zhouyan.project.view.activity.SearchStayListActivty;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.OrderList;
import www.zhouyan.project.view.modle.OrderListBack;
import www.zhouyan.project.view.modle.OrderListTable;
import www.zhouyan.project.view.modle.OrderListTableDao;
import www.zhouyan.project.view.modle.OrderReportPost;
import www.zhouyan.project.view.modle.OrderUpList;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.dao.DaoSession2;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

/**
 * Both adapters receive this fragment as their item listener, in adpterBuy and adpterStay.
 */
public class BuyFragment extends BaseFragmentV4 implements StayRecyclerAdapter.IOnItemClickListener, BuyRecyclerAdapter.IOnItemClickListener {
    @BindView(R.id.ll_back)
    TextView ll_back;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.tv_purchase_order)
    TextView tvPurchaseOrder;
    @BindView(R.id.v_purchase_order)
    View vPurchaseOrder;
    @BindView(R.id.ll_purchase_order)
    LinearLayout llPurchaseOrder;
    @BindView(R.id.tv_purchase_distribution)
    TextView tvPurchaseDistribution;
    @BindView(R.id.v_purchase_distribution)
    View vPurchaseDistribution;
    @BindView(R.id.ll_purchase_distribution)
    LinearLayout llPurchaseDistribution;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.ll_save)
    TextView ll_save;

    /**
     * Each tab has its own adapter and layout manager, all sharing rl_list; initData attaches the
     * pair that matches typeId.
     */
    private StayRecyclerAdapter stayListAdapter;
    private BuyRecyclerAdapter buyAdapter;
    /**
     * Filter for the completed tab; a search result with request code 1 replaces it whole, and
     * getOrderPost copies it into the request.
     */
    private SearchBean searchBean;//条件
    /**
     * Page of the completed tab, starting at 1; loadData raises it, and a server error on a later
     * page lowers it again.
     */
    private int pageNumber = 1;//页码
    private int pageNumberStay = 1;//页码
    /**
     * Server total for the draft tab, taken only from page 1; load-more stops once the draft
     * adapter holds this many rows.
     */
    private int totalcountstay = 0;//记录数
    private boolean isRefresh = true;//是否是刷新
    /**
     * Replaced in initView by the "id" argument; 1, 2 and 3 select the title, the permission flag
     * and the editor used throughout.
     */
    private int ordertype = 2;//获取单类整型ID
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManagerStay;
    private int typeId = 1;//2暂存单 1下单
    /**
     * These three flags are read once in initView and gate creating orders and opening or deleting
     * drafts for the matching ordertype.
     */
    private boolean sellorder_save = false;
    private boolean checkorder_save = false;
    private boolean buyorder_save = false;
    //是否离线调用
    private boolean isOffline = false;
    /**
     * isauto, bdate and edate filter the draft tab; the draft search result (request code 2)
     * replaces them, and bdate starts from the same getdateOlderMonth(-6) value that bean() uses.
     */
    private boolean isauto = false;
    //开始时间
    private String bdate = ToolDateTime.getInstance().getdateOlderMonth(-6);
    //结束时间
    private String edate = ToolDateTime.getInstance().getdate();
    /**
     * Request body for OrderList; getOrderPost creates it once and rewrites all of its fields on
     * each call.
     */
    private OrderReportPost orderListPost = null;
    /**
     * The current draft and completed list requests are kept so that clicks, Back and tab changes
     * can call onCancelProgress on them.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<OrderUpList>>>> orderUpProsubscriber = null;
    private ProgressSubscriber<GlobalResponse<GlobalResponse<OrderListBack>>> subscriber = null;

    /**
     * Returns the active tab, 1 or 2, as typeId holds it.
     */
    public int getPosition() {
        return typeId;
    }

    @Override
    public void destory() {
        if (buyAdapter != null) {
            buyAdapter.setNewData(null);
        }
        if (stayListAdapter != null) {
            stayListAdapter.setNewData(null);
        }
        stayListAdapter = null;
        searchBean = null;
        stayListAdapter = null;
        isauto = false;
        bdate = null;
        edate = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_buy;
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
    }

    private void bean() {
        searchBean = new SearchBean();
        searchBean.type = 1;
        //默认查询前6个月的数据
        searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
        searchBean.setEdate(ToolDateTime.getInstance().getdate());
        searchBean.setOrdertype(ordertype);
        // The display name follows ordertype: 1, 2 and 3 each get their own name, and any other
        // value gets an empty string.
        searchBean.setOrdertypename(ordertype == 1 ? "销售单" : ordertype == 2 ? "采购单" : ordertype == 3 ? "盘点单" : "");
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        //是否离线调用
        isOffline = instance.isOffline();
        ToolBarManager.setToolBarCenterTitle(toolbar, "");
        tvRightBtn.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.VISIBLE);
        Bundle bundle = getArguments();
        ordertype = bundle.getInt("id");
        SearchItemBean customer = null;
        String clientguid = bundle.getString("guid");
        String name = bundle.getString("name");
        // A "guid" argument preselects one client in the filter, and the "name" argument is copied
        // alongside it.
        if (clientguid != null) {
            customer = new SearchItemBean();
            customer.setGuid(clientguid);
            customer.setName(name);
        }
        tvPurchaseOrder.setText("已完成");
        // The purchase title is the default, so an ordertype outside 1–3 keeps it.
        tvCenter.setText("采购进货");
        if (ordertype == 2) {
            tvCenter.setText("采购进货");
        } else if (ordertype == 3) {
            tvCenter.setText("门店盘点");
        } else if (ordertype == 1) {
            tvCenter.setText("销售出库");
            // Offline sale lists hide the search icon and ll_all; offline loading fills only the
            // completed tab.
            if (isOffline) {
                tv_right_search.setVisibility(View.GONE);
                ll_all.setVisibility(View.GONE);
            }
        }
        sellorder_save = permisstionsUtils.getPermissions("sellorder_save");
        checkorder_save = permisstionsUtils.getPermissions("checkorder_save");
        buyorder_save = permisstionsUtils.getPermissions("buyorder_save");
        // The filter is only built when absent, so an existing one is kept.
        if (searchBean == null) {
            bean();
        }
        if (customer != null) {
            ArrayList<SearchItemBean> nameBeen = new ArrayList<>();
            nameBeen.add(customer);
            searchBean.setClientguids(nameBeen);
        }
        setListener();
        adpter();
        initData(true);
        // Guarded because EventBus rejects registering the same subscriber twice; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void adpterBuy() {
        // Load-more sets isRefresh to false, then fetches the next page while totalcount exceeds
        // the rows shown and otherwise turns load-more off. For example, totalcount 45 with 40
        // rows loads page 3, and with 45 rows it stops.
        ArrayList<OrderList> newsList = new ArrayList<>();
        buyAdapter = new BuyRecyclerAdapter(R.layout.item_buy_list, newsList, this);
        boolean showShop = ToolString.getInstance().ShowShop();
        buyAdapter.setGetId(ordertype, showShop);
        buyAdapter.setProduct_costprice(product_costprice);
        buyAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                if (totalcount > buyAdapter.getData().size()) {
                    loadData();
                } else {
                    buyAdapter.setEnableLoadMore(false);
                }
            }
        }, rl_list);
        // The layout manager is built here but attached only by initData.
        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
    }

    private void adpterStay() {
        ArrayList<OrderUpList> newsList = new ArrayList<>();
        stayListAdapter = new StayRecyclerAdapter(R.layout.item_stay_list, newsList, this);
        // The draft adapter always gets 1, while the completed adapter gets the current ordertype.
        stayListAdapter.setGetId(1);
        stayListAdapter.setProduct_costprice(product_costprice);
        stayListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                if (totalcountstay > stayListAdapter.getData().size()) {
                    loadData();
                } else {
                    stayListAdapter.setEnableLoadMore(false);
                }
            }
        }, rl_list);
        linearLayoutManagerStay = new LinearLayoutManager(activity);
        linearLayoutManagerStay.setSmoothScrollbarEnabled(true);
        linearLayoutManagerStay.setAutoMeasureEnabled(true);
    }

    private void adpter() {
        adpterBuy();
        adpterStay();
        rl_list.setHasFixedSize(true);
        // Nested scrolling is off, so the list handles its own scroll gestures inside the swipe
        // layout.
        rl_list.setNestedScrollingEnabled(false);
    }

    /**
     * Priority 100 places this handler ahead of lower-priority subscribers. It reacts only to
     * refresh events with value 1 or 5 for this same ordertype. It resets both page counters, and
     * initData runs for whichever tab is showing.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RxList event) {//收到刷新通知后重新加载列表
        Log.e("---------接收到buyFragment", ToolGson.getInstance().toJson(event));
        if (event != null && event.isRefresh() && (event.getValue() == 1 || event.getValue() == 5) && event.ordertype == ordertype) {
            pageNumber = 1;
            pageNumberStay = 1;
            initData(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters so that no refresh event reaches this fragment after its bound views are
        // gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Back cancels both running requests before the activity finishes; only Back is treated as
     * handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (orderUpProsubscriber != null) {
                orderUpProsubscriber.onCancelProgress();
            }
            if (subscriber != null) {
                subscriber.onCancelProgress();
            }
            this.activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        // Back reports handled on both the down and up actions, but only ACTION_DOWN finishes the
        // activity.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.ll_back, R.id.tv_right_btn, R.id.tv_right_search, R.id.ll_purchase_order, R.id.ll_purchase_distribution, R.id.ll_save})
    public void onViewClicked(View view) {
        // Both list requests get onCancelProgress before any case runs, since every case either
        // leaves the screen or starts a new load.
        if (orderUpProsubscriber != null) {
            orderUpProsubscriber.onCancelProgress();
        }
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
        switch (view.getId()) {
            case R.id.ll_save:
                CheckMergeActivity.start(activity);
                break;
            case R.id.ll_back:
                this.activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.ll_purchase_distribution:
                // Switching to drafts restarts at page 1 and highlights this tab; ll_save appears
                // only for ordertype 3.
                typeId = 2;
                pageNumberStay = 1;
                tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.blue_color));
                vPurchaseDistribution.setBackgroundResource(R.color.blue_color);
                tvPurchaseOrder.setTextColor(getResources().getColor(R.color.black_383838));
                vPurchaseOrder.setBackgroundResource(R.color.gray_e1e1e1);
                if (ordertype == 3) {
                    ll_save.setVisibility(View.VISIBLE);
                }
                initData(true);
                break;
            case R.id.ll_purchase_order:
                // Switching to completed orders restarts at page 1, hides ll_save and shows the
                // search icon again.
                typeId = 1;
                pageNumber = 1;
                ll_save.setVisibility(View.GONE);
                tv_right_search.setVisibility(View.VISIBLE);
                tvPurchaseOrder.setTextColor(getResources().getColor(R.color.blue_color));
                vPurchaseOrder.setBackgroundResource(R.color.blue_color);
                tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.black_383838));
                vPurchaseDistribution.setBackgroundResource(R.color.gray_e1e1e1);
                initData(true);
                break;
            case R.id.tv_right_btn:
                // The add button opens the editor for the current ordertype only if its save
                // permission is set; otherwise a no-permission dialog shows, and other types do
                // nothing.
                if (ordertype == 1) {
                    if (sellorder_save) {
                        SaleOrderActivity.start(BuyFragment.this, null, 2);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else if (ordertype == 2) {
                    if (buyorder_save) {
                        InInventoryActivity.start(BuyFragment.this, null, 1);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else if (ordertype == 3) {
                    if (checkorder_save) {
                        InInventoryActivity.start(BuyFragment.this, null, 5);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                }
                break;
            case R.id.tv_right_search:
                // The completed tab searches with the current searchBean and the draft tab with
                // isauto and the date range; the trailing 1 and 2 match the request codes handled
                // in onActivityResult.
                if (typeId == 1) {
                    BuySearchActivity.start(BuyFragment.this, searchBean, ordertype, 1);
                } else if (typeId == 2) {
                    SearchStayListActivty.start(BuyFragment.this, isauto, bdate, edate, 2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are applied, and data is read from directly, so an OK result must
        // carry an Intent. Code 1 replaces the completed filter; code 2 switches to the draft tab
        // with new draft filters.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    pageNumber = 1;
                    searchBean = (SearchBean) data.getSerializableExtra("bean");
                    initData(true);
                    break;
                case 2:
                    pageNumberStay = 1;
                    typeId = 2;
                    isauto = data.getBooleanExtra("isauto", false);
                    bdate = data.getStringExtra("bdate");
                    edate = data.getStringExtra("edate");
                    initData(true);
                    break;
                default:
                    break;
            }
        }
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // The reload runs 30 ms after the pull. sw_layout is null-checked because the view
                // may have been unbound by the time the post runs, and only the active tab's page
                // counter is reset.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        if (typeId == 1) {
                            pageNumber = 1;
                        } else if (typeId == 2) {
                            pageNumberStay = 1;
                        }
                        isRefresh = true;
                        initData(true);
                    }
                }, 30L);
            }
        });
    }

    /**
     * 查询单据
     */
    private void initData(boolean isShowLoadDialog) {
        // The page numbers are captured when the request starts; each onNext compares them with
        // the live counters and drops a superseded reply, such as a page-2 reply that arrives
        // after a refresh has reset pageNumber to 1.
        final int page = pageNumber;
        final int pageStay = pageNumberStay;
        if (searchBean == null) {
            bean();
        }
        // When offline, all local rows with state 1 go into the completed adapter at once. The
        // page index and size are set on the filter but the query itself is not paged, and the
        // draft tab has no offline branch.
        if (isOffline) {
            if (typeId == 1) {
                searchBean.setPageindex(pageNumber);
                searchBean.setPagesize(20);
                if (rl_list != null) {
                    if (buyAdapter == null) {
                        adpterBuy();
                    }
                    rl_list.setLayoutManager(linearLayoutManager);
                    rl_list.setAdapter(buyAdapter);
                }
                try {
                    DaoSession2 daoSession2 = instance.getDaoSession2();
                    List<OrderListTable> shoppingList = daoSession2.getOrderListTableDao().queryBuilder().where(OrderListTableDao.Properties.state.eq(1)).list();
                    ArrayList<OrderList> list = new ArrayList<>();
                    if (shoppingList != null && shoppingList.size() > 0) {
                        OrderList al = null;
                        Long id = 0L;
                        for (OrderListTable data : shoppingList) {
                            al = new OrderList();
                            al.setActamount(data.getActamount());
                            al.setTotalquantity(data.getTotalquantity());
                            al.setSname(data.getSname());
                            al.setClientname(data.getClientname());
                            al.setOrdertime(data.getOrdertime());
                            al.setOrderdate(null);
                            // The local order number also fills oguid, which onViewBuyClick passes
                            // on when the order is opened.
                            al.setOguid(data.getOrderno());
                            al.setOrderno(data.getOrderno());
                            id = data.getId();
                            // The Long id becomes an int through its string form, so a null id or
                            // one beyond int range throws NumberFormatException, which the catch
                            // below handles.
                            al.setId(Integer.parseInt(String.valueOf(id)));
                            list.add(al);
                        }
                    }
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    totalcountstay = list.size();
                    buyAdapter.setNewData(list);
                } catch (Exception ex) {
                    // Any query or conversion error goes to ToolSql with the host activity, which
                    // must be a BaseActivity for this cast.
                    ToolSql.getInstance().down(0, (BaseActivity) this.getActivity(), ex);
                }
            }
        } else {
            if (typeId == 1) {
                searchBean.setPageindex(pageNumber);
                searchBean.setPagesize(20);
                // getOrderPost(0) sends the filter's ordertype unchanged.
                orderListPost = getOrderPost(0);
                // Page 1 sends an empty opttime and reattaches the completed adapter; later pages
                // send the value geTime derives from the last loaded row's ordertime.
                if (pageNumber == 1) {
                    orderListPost.setOpttime("");
                    if (buyAdapter == null) {
                        adpterBuy();
                    }
                    if (rl_list != null) {
                        rl_list.setLayoutManager(linearLayoutManager);
                        rl_list.setAdapter(buyAdapter);
                    }
                } else {
                    // list.get(size - 1) needs at least one row already in the adapter.
                    List<OrderList> list = buyAdapter.getData();
                    int size = list.size();
                    String ordertime = list.get(size - 1).getOrdertime();
                    String s = ToolString.getInstance().geTime(ordertime);
                    orderListPost.setOpttime(s);
                }
                // Only the draft request is cancelled here; the draft branch below cancels the
                // completed one in the same way.
                if (orderUpProsubscriber != null) {
                    orderUpProsubscriber.onCancelProgress();
                }
                subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<OrderListBack>>() {
                    @Override
                    public void onNext(GlobalResponse<OrderListBack> data) {
                        if (page != pageNumber) {
                            return;
                        }
                        if (data.code == 0) {
                            show(data);
                        } else {
                            // A server error on a later page rolls the counter back, so pageNumber
                            // 3 returns to 2 and the next load-more asks for page 3 again; an
                            // error on page 1 only shows the dialog.
                            if (pageNumber > 1) {
                                pageNumber--;
                                buyAdapter.loadMoreFail();
                            }
                            // The dialog text names the endpoint along with the server's message
                            // and code.
                            String mess = api2 + "report_v1/OrderList" + " 返回错误信息" + " ：" + data.message + "(" + data.code + ")";
                            ToolDialog.dialogShow(activity, data.code, data.message, mess, 79831);
                        }
                    }
                }, activity, true, sw_layout, api2 + "report_v1/OrderList");
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).OrderList(orderListPost).map(new HttpResultFuncAll<>()), subscriber);
            } else if (typeId == 2) {
                // Drafts are requested 20 rows at a time by pageNumberStay, filtered by ordertype
                // sent as a string, isauto and the bdate–edate range.
                if (rl_list != null) {
                    if (stayListAdapter == null) {
                        adpterStay();
                    }
                    rl_list.setLayoutManager(linearLayoutManagerStay);
                    rl_list.setAdapter(stayListAdapter);
                }
                if (subscriber != null) {
                    subscriber.onCancelProgress();
                }
                orderUpProsubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<OrderUpList>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<OrderUpList>> data) {
                        // Same stale-page guard as the completed tab, using the draft counter.
                        if (pageStay != pageNumberStay) {
                            return;
                        }
                        if (data.code == 0) {
                            showStay(data);
                        } else {
                            // Same rollback as the completed tab: a failed later page lowers
                            // pageNumberStay and marks the load-more as failed.
                            if (pageNumberStay > 1) {
                                pageNumberStay--;
                                stayListAdapter.loadMoreFail();
                            }
                            String mess = api2 + "OrderUp/List" + " 返回错误信息" + " ：" + data.message + "(" + data.code + ")";
                            ToolDialog.dialogShow(activity, data.code, data.message, mess, 79831);
                        }
                    }
                }, activity, true, sw_layout, api2 + "OrderUp/List");
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).List(ordertype + "", isauto, pageNumberStay, 20, bdate, edate).map(new HttpResultFuncAll<>()), orderUpProsubscriber);
            }
        }
    }

    //加载暂存单
    private void showStay(GlobalResponse<ArrayList<OrderUpList>> data) {
        // An empty page 1 shows an empty list, an empty later page appends nothing, and both end
        // load-more. A non-empty page 1 replaces the data, while later pages append and complete
        // load-more.
        List<OrderUpList> newsList = null;
        if (pageNumberStay == 1) {
            totalcountstay = data.totalcount;
        }
        newsList = data.data;
        if (newsList == null || newsList.size() == 0) {// 若第一页无数据，则显示无数据，第二页没有则不添加
            if (pageNumberStay == 1) {
                newsList = new ArrayList<>();
                sw_layout.setRefreshing(false);
                stayListAdapter.setNewData(newsList);
            }
            stayListAdapter.loadMoreEnd();
        } else {
            if (pageNumberStay == 1) {
                sw_layout.setRefreshing(false);
                stayListAdapter.setNewData(newsList);
            } else {
                stayListAdapter.addData(newsList);
                stayListAdapter.loadMoreComplete();
            }
        }
    }

    /**
     * 加载在线数据
     */
    private void show(GlobalResponse<OrderListBack> data) {
        // Follows showStay, but on page 1 totalcount comes from the summary, and a missing summary
        // is replaced by a new SummaryBean; data.data must be non-null because getDetails is
        // called on it.
        List<OrderList> newsList = null;
        OrderListBack orderList = data.data;
        newsList = orderList.getDetails();
        if (pageNumber == 1) {
            OrderListBack.SummaryBean summaryBean = orderList.getSummary();
            if (summaryBean == null) {
                summaryBean = new OrderListBack.SummaryBean();
            }
            totalcount = summaryBean.getTotalcount();
        }
        if (newsList == null || newsList.size() == 0) {
            if (pageNumber == 1) {
                newsList = new ArrayList<>();
                sw_layout.setRefreshing(false);
                buyAdapter.setNewData(newsList);
            }
            buyAdapter.loadMoreEnd();
        } else {
            if (pageNumber == 1) {
                sw_layout.setRefreshing(false);
                buyAdapter.setNewData(newsList);
            } else {
                buyAdapter.addData(newsList);
                buyAdapter.loadMoreComplete();
            }
        }
    }

    private OrderReportPost getOrderPost(int getId) {
        // getId 0 keeps the filter's ordertype and any other value adds 10, so 2 becomes 12. List
        // filters are converted to strings by ToolString, with pguids going through
        // getArrayStringPguid.
        if (orderListPost == null) {
            orderListPost = new OrderReportPost();
        }
        orderListPost.setOrdertype(getId == 0 ? searchBean.getOrdertype() : searchBean.getOrdertype() + 10);
        orderListPost.setPrintstate(searchBean.getPrintstate());
        orderListPost.setBdate(searchBean.getBdate());
        orderListPost.setEdate(searchBean.getEdate());
        orderListPost.setPageindex(searchBean.getPageindex());
        orderListPost.setPagesize(searchBean.getPagesize());
        orderListPost.setPaystate(searchBean.getPaystate());
        orderListPost.setReturnstate(searchBean.getReturnstate());
        orderListPost.setOverstate(searchBean.getOverstate());
        orderListPost.setMobiles(ToolString.getInstance().getArrayString(searchBean.getMobiles()));
        orderListPost.setSalemobiles(ToolString.getInstance().getArrayString(searchBean.getSalemobiles()));
        orderListPost.setShops(ToolString.getInstance().getArrayString(searchBean.getShops()));
        orderListPost.setOrderno(searchBean.getOrderno());
        orderListPost.setClientguids(ToolString.getInstance().getArrayString(searchBean.getClientguids()));
        orderListPost.setPguids(ToolString.getInstance().getArrayStringPguid(searchBean.getPguids()));
        orderListPost.setColors(ToolString.getInstance().getArrayString(searchBean.getColors()));
        orderListPost.setSizes(ToolString.getInstance().getArrayString(searchBean.getSizes()));
        orderListPost.setSupplierguids(ToolString.getInstance().getArrayString(searchBean.getSupplierguids()));
        orderListPost.setDeliverstate(searchBean.getDeliverstate());
        orderListPost.setPropertys(searchBean.getPropertys());
        return orderListPost;
    }

    private void loadData() {
        // Only the active tab's counter advances before the reload, and the onNext guards compare
        // against the new value.
        if (typeId == 1) {
            pageNumber++;
        } else if (typeId == 2) {
            pageNumberStay++;
        }
        initData(true);
    }

    //暂存单点击操作
    @Override
    public void onItemClick(View v, OrderUpList orderUpList) {
        if (orderUpProsubscriber != null) {
            orderUpProsubscriber.onCancelProgress();
        }
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
        if (orderUpList != null) {
            // The id is saved in a field because the Info callbacks read it later to open the
            // editor.
            orderUpListId = orderUpList.getId();
            // Each ordertype fetches the draft with Info(id, true) and, on success, clears that
            // type's own edit key (RK, PD or XS) and stores the draft under "order" before opening
            // its editor; only purchase and sale also store "order2".
            if (ordertype == 2) {
                if (buyorder_save) {
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Info(orderUpListId + "", true).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                        @Override
                        public void onNext(GlobalResponse<InventoryDate> data) {
                            if (data.code == 0) {
                                ToolFile.putString(phone + "RK", "");//清空已编辑的修改记录
                                ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(data.data));//保存订单信息
                                ToolFile.putString(phone + "order2", ToolGson.getInstance().toJson(data.data));//保存暂存单信息
                                InInventoryActivity.start(BuyFragment.this, 4, orderUpListId);
                            } else {
                                String mess = api2 + "OrderUp/Info" + " 返回错误信息" + " ：" + data.message + "(" + data.code + ")";
                                ToolDialog.dialogShow(activity, data.code, data.message, mess, 79831);
                            }
                        }
                    }, activity, true, api2 + "OrderUp/Info"));
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
            } else if (ordertype == 3) {
                if (checkorder_save) {
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Info(orderUpListId + "", true).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                        @Override
                        public void onNext(GlobalResponse<InventoryDate> data) {
                            if (data.code == 0) {
                                ToolFile.putString(phone + "PD", "");
                                ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(data.data));
                                //进入盘点页面
                                InInventoryActivity.start(BuyFragment.this, 5, orderUpListId);
                            } else {
                                String mess = api2 + "OrderUp/Info" + " 返回错误信息" + " ：" + data.message + "(" + data.code + ")";
                                ToolDialog.dialogShow(activity, data.code, data.message, mess, 79831);
                            }
                        }
                    }, activity, true, api2 + "OrderUp/Info"));
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
            } else if (ordertype == 1) {
                if (sellorder_save) {
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Info(orderUpListId + "", true).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                        @Override
                        public void onNext(GlobalResponse<InventoryDate> data) {
                            if (data.code == 0) {
                                // Sale drafts also record a custom statistics event before their
                                // editor opens.
                                StatService.trackCustomEvent(activity, "OrderUpInfo_3", "true");
                                ToolFile.putString(phone + "XS", "");
                                String invenoryString = ToolGson.getInstance().toJson(data.data);
                                ToolFile.putString(phone + "order", invenoryString);//保存订单信息
                                ToolFile.putString(phone + "order2", invenoryString);//保存暂存单信息
                                SaleOrderActivity.start(BuyFragment.this, 3, orderUpListId);
                            } else {
                                String mess = api2 + "OrderUp/Info" + " 返回错误信息" + " ：" + data.message + "(" + data.code + ")";
                                ToolDialog.dialogShow(activity, data.code, data.message, mess, 79831);
                            }
                        }
                    }, activity, true, api2 + "OrderUp/Info"));
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
            }
        }
    }

    //删除暂存单
    @Override
    public void onDelClick(View v, OrderUpList item) {
        // Both list requests are cancelled even when item is null; deletion then needs the save
        // permission of the current type, and types outside 1–3 do nothing.
        if (orderUpProsubscriber != null) {
            orderUpProsubscriber.onCancelProgress();
        }
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
        if (item == null) {
            return;
        }
        if (ordertype == 2) {
            if (buyorder_save) {
                // 删除单据
                del(item);
            } else {
                ToolDialog.dialogShow(activity, "没有权限");
            }
        } else if (ordertype == 3) {
            if (checkorder_save) {
                // 删除单据
                del(item);
            } else {
                ToolDialog.dialogShow(activity, "没有权限");
            }
        } else if (ordertype == 1) {
            if (sellorder_save) {
                // 删除单据
                del(item);
            } else {
                ToolDialog.dialogShow(activity, "没有权限");
            }
        }
    }

    /**
     * Deletion runs only after the user confirms. On success the stay page counter returns to 1
     * and the current tab reloads.
     */
    private void del(OrderUpList item) {
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("是否删除?").setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Delete(item.getId() + "").map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse data) {
                        if (data.code == 0) {
                            // Resetting pageNumberStay makes the draft tab reload from its first
                            // page after a deletion.
                            pageNumberStay = 1;
                            initData(true);
                        } else {
                            String mess = api2 + "orderup/delete" + " 返回错误信息" + " ：" + data.message + "(" + data.code + ")";
                            ToolDialog.dialogShow(activity, data.code, data.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "orderup/delete"));

            }
        });
        mDialogShow.show();
    }

    /**
     * Id of the most recently clicked draft.
     */
    int orderUpListId;

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Returns a fragment without arguments; because initView reads getArguments(), callers must
     * set a Bundle with "id", and optionally "guid" and "name", before the fragment is shown.
     */
    public static BuyFragment newInstance() {
        BuyFragment buyFragment = new BuyFragment();
        return buyFragment;
    }

    @Override
    public void onViewBuyClick(View v, OrderList item) {
        if (orderUpProsubscriber != null) {
            orderUpProsubscriber.onCancelProgress();
        }
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
        if (item != null) {
            // Marks the tapped order in the adapter first, then reads the view permission from the
            // application's utils, falling back to the ToolPermisstionsUtils singleton when none
            // is set.
            buyAdapter.setOguid(item.getOguid());
            ToolPermisstionsUtils permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
            if (permisstionsUtils == null) {
                permisstionsUtils = ToolPermisstionsUtils.getInstance();
            }
            // Each order type checks its own view permission, and all three open the same detail
            // screen with ordertype, oguid and the row id; other types do nothing.
            switch (ordertype) {
                case 1://销售出库
                    if (permisstionsUtils.getPermissions("sellorder_view")) {
                        InInventoryBuyActivity.start(activity, ordertype, item.getOguid(), null, item.getId());
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                    break;
                case 2://采购进货
                    if (permisstionsUtils.getPermissions("buyorder_view")) {
                        InInventoryBuyActivity.start(activity, ordertype, item.getOguid(), null, item.getId());
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                    break;
                case 3:
                    if (permisstionsUtils.getPermissions("checkorder_view")) {
                        InInventoryBuyActivity.start(activity, ordertype, item.getOguid(), null, item.getId());
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
