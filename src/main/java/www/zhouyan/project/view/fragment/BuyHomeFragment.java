/*
 * Shows two paged order lists that share one RecyclerView. typeId 1 pages through completed orders
 * with BuyRecyclerAdapter and a report request; typeId 2 pages through pending orders with
 * StayRecyclerAdapter and a list request. initData is the single place a page is fetched: it gives
 * up unless the host HomeActivity is on position 4 and the sellorder_view permission is granted,
 * then attaches the active adapter and subscribes a ProgressSubscriber. Tab clicks,
 * pull-to-refresh, load-more, search results, EventBus events and deletions all reset or advance
 * pageNumber or pageNumberStay and then call initData. A response is ignored when its page no
 * longer matches the current counter, and starting either list's request cancels the other list's
 * progress.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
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
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.BuySearchActivity;
import www.zhouyan.project.view.activity.CheckMergeActivity;
import www.zhouyan.project.view.activity.HomeActivity;
import www.zhouyan.project.view.activity.InInventoryBuyActivity;
import www.zhouyan.project.view.activity.SaleOrderActivity;
import www.zhouyan.project.view.activity.SearchStayListActivty;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.OrderList;
import www.zhouyan.project.view.modle.OrderListBack;
import www.zhouyan.project.view.modle.OrderReportPost;
import www.zhouyan.project.view.modle.OrderUpList;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

/**
 * The fragment is the item listener for both adapters: onItemClick and onDelClick serve the
 * pending list, and onViewBuyClick serves the completed list.
 */
public class BuyHomeFragment extends BaseFragmentV4 implements StayRecyclerAdapter.IOnItemClickListener, BuyRecyclerAdapter.IOnItemClickListener {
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
    /**
     * Each list has its own layout manager, and initData swaps it in together with that list's
     * adapter.
     */
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManagerStay;

    /**
     * These are 1-based page counters, one per list. They are kept apart so that paging or
     * resetting one tab leaves the other tab's position alone.
     */
    private int pageNumber = 1;
    private int pageNumberStay = 1;

    /**
     * The total reported by the first page of the pending list. Load-more compares it with the
     * number of rows already loaded.
     */
    private int totalcountstay = 0;
    private boolean isRefresh = true;
    /**
     * ordertype stays 1 in this class. It goes into the search bean, the adapter setup and the
     * pending-list request.
     */
    private int ordertype = 1;
    /**
     * typeId selects the active list, 1 for completed and 2 for pending. initData, loadData,
     * refresh and the search button all branch on it.
     */
    private int typeId = 1;


    private SearchBean searchBean;
    private BuyRecyclerAdapter buyAdapter;
    private StayRecyclerAdapter stayListAdapter;
    @BindView(R.id.ll_save)
    TextView ll_save;
    /**
     * isauto, bdate and edate filter only the pending list. They come back from
     * SearchStayListActivty, and destory and setDate reset the dates.
     */
    private boolean isauto = false;
    private String bdate = ToolDateTime.getInstance().getdateOlderMonth(-6);
    private String edate = ToolDateTime.getInstance().getdate();
    /**
     * Returns the active list selector (1 or 2), not a row position.
     */
    public int getPosition() {
        return typeId;
    }

    public boolean isComplete = false;
    /**
     * A single request object is reused. getOrderPost refills every field from searchBean on each
     * completed-list request.
     */
    private OrderReportPost orderListPost = null;
    /**
     * Both subscribers are kept so that clicks, key presses and the other list's request can
     * cancel their progress.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<OrderUpList>>>> orderUpProsubscriber = null;

    private ProgressSubscriber<GlobalResponse<GlobalResponse<OrderListBack>>> subscriber = null;

    @Override
    public void destory() {
        if (buyAdapter != null) {
            buyAdapter.setNewData(null);
        }
        buyAdapter = null;
        if (stayListAdapter != null) {
            stayListAdapter.setNewData(null);
        }
        stayListAdapter = null;
        searchBean = null;
        stayListAdapter = null;
        isauto = false;
        bdate = ToolDateTime.getInstance().getdateOlderMonth(-6);
        edate = ToolDateTime.getInstance().getdate();
        totalcountstay = 0;
        totalcount = 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_buy;
    }


    @Override
    public void doBusiness() {
        super.doBusiness();


    }

    /**
     * This does nothing until adpterBuy has created the completed-list adapter.
     */
    public void showper() {
        if (buyAdapter != null) {
            boolean b = ToolString.getInstance().ShowShop();
            buyAdapter.setShowShop(b);
        }
    }

    /**
     * Order matters here. bean() replaces the search filters with defaults and switches to typeId
     * 1 page 1, then adpter() recreates any destroyed adapters, and only then is page 1 fetched.
     * The fetch is skipped while rl_list is unbound.
     */
    public void setBTime() {
        showper();
        bean();
        adpter();
        if (rl_list != null) {
            pageNumber = 1;
            initData(true);
        }
    }

    /**
     * tap only changes the log text. An existing search bean keeps its other filters and only gets
     * the fresh default date range; without one, a full default bean is built.
     */
    public void setDate(int tap) {
        Log.e("---------buyHomeFragment", tap == 1 ? "自动登录" : "手动登录");
        bdate = ToolDateTime.getInstance().getdateOlderMonth(-6);
        edate = ToolDateTime.getInstance().getdate();
        pageNumber = 1;
        pageNumberStay = 1;
        if (searchBean != null) {
            searchBean.setBdate(bdate);
            searchBean.setEdate(edate);
        } else {
            bean();
        }
    }

    /**
     * Builds the default completed-order search and selects typeId 1 page 1. ll_save is tested as
     * a sign that the views are bound; when they are not, the tab highlighting is skipped.
     */
    public void bean() {
        searchBean = new SearchBean();
        searchBean.type = 1;
        searchBean.setClientguids(null);
        searchBean.setShops(null);
        searchBean.setMobiles(null);
        searchBean.setSalemobiles(null);
        searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
        searchBean.setEdate(ToolDateTime.getInstance().getdate());
        searchBean.setOrdertype(ordertype);
        searchBean.setPaystate(0);
        searchBean.setColors(null);
        searchBean.setPropertys(null);
        searchBean.setPguids(null);
        searchBean.setSizes(null);
        searchBean.setDeliverstate(0);
        searchBean.setOrdertypename("销售单");
        typeId = 1;
        pageNumber = 1;
        if (ll_save != null) {
            ll_save.setVisibility(View.GONE);
            tvPurchaseOrder.setTextColor(getResources().getColor(R.color.blue_color));
            vPurchaseOrder.setBackgroundResource(R.color.blue_color);
            tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.black_383838));
            vPurchaseDistribution.setBackgroundResource(R.color.gray_e1e1e1);
        }
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        // The toolbar title is blanked so that tvCenter carries the visible heading.
        ToolBarManager.setToolBarCenterTitle(toolbar, "");
        tvRightBtn.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.VISIBLE);
        ll_back.setVisibility(View.GONE);
        tvPurchaseOrder.setText("已完成");
        tvCenter.setText("销售出库");
        // The refresh listener is set and the adapters are built before refresh(), because
        // initData attaches these adapters to rl_list.
        setListener();
        adpter();
        refresh();
        // The isRegistered check prevents a second registration when the view is recreated.
        // onDestroyView undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Built only once per adapter lifetime. The show-shop flag is read at creation here and again
     * by showper and initData on page 1.
     */
    private void adpterBuy() {
        if (buyAdapter == null) {
            List<OrderList> orderLists = new ArrayList<>();
            buyAdapter = new BuyRecyclerAdapter(R.layout.item_buy_list, orderLists, this);
            boolean b = ToolString.getInstance().ShowShop();
            buyAdapter.setGetId(ordertype, b);
            buyAdapter.setProduct_costprice(product_costprice);
            //上拉加载更多是添加的底部View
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
            // The layout manager is created together with the adapter so that initData can attach
            // both as a pair.
            linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
        }
    }

    /**
     * This is the pending-list counterpart of adpterBuy, with its own adapter, total and layout
     * manager.
     */
    private void adpterStay() {
        if (stayListAdapter == null) {
            List<OrderUpList> goodsinfos = new ArrayList<>();
            stayListAdapter = new StayRecyclerAdapter(R.layout.item_stay_list, goodsinfos, this);
            stayListAdapter.setGetId(1);
            stayListAdapter.setProduct_costprice(product_costprice);
            //上拉加载更多是添加的底部View
            stayListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    isRefresh = false;
                    // The same rule applies against totalcountstay. For example, totalcountstay 20
                    // with 20 rows loaded disables load-more instead of fetching page 2.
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
    }

    /**
     * Both adapters exist after this call, whichever tab is active. rl_list setup is skipped while
     * the view is unbound.
     */
    private void adpter() {
        adpterBuy();
        adpterStay();
        if (rl_list != null) {
            rl_list.setHasFixedSize(true);
            rl_list.setNestedScrollingEnabled(false);
        }


    }

    /**
     * Only the active tab's counter goes back to 1; the other list keeps its page. Nothing happens
     * while sw_layout is unbound.
     */
    public void refresh() {
        if (sw_layout != null) {
            sw_layout.setRefreshing(false);
            if (typeId == 1) {
                pageNumber = 1;
            } else if (typeId == 2) {
                pageNumberStay = 1;
            }
            isRefresh = true;
            Log.e("------", "refresh");
            initData(true);
        }

    }

    /**
     * Reloads the active list from page 1 only when the host activity is on position 4. The event must carry
     * refresh with value 1 or 5 and ordertype 1. Other events are ignored, and no page is fetched
     * while the tab is hidden.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RxList event) {
        // -1 is the value when the host is not a HomeActivity, so the position-4 test below fails
        // and nothing reloads.
        int currentpos = -1;
        if (getActivity() instanceof HomeActivity) {
            currentpos = ((HomeActivity) getActivity()).getPosition();
        }
        Log.e("---------接收到", ToolGson.getInstance().toJson(event));
        if (event != null && event.isRefresh() && (event.getValue() == 1 || event.getValue() == 5)
                && event.ordertype == 1) {
            if (currentpos == 4) {
                // Both counters are reset, but only the list selected by typeId is fetched now.
                pageNumber = 1;
                pageNumberStay = 1;
                initData(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard matters because unregistering an object that is not registered is not a no-op
        // in EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);//解绑
        }

    }

    /**
     * Only the back key is consumed. Pending requests are cancelled before finishing, so no
     * callback reaches a finished activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (orderUpProsubscriber != null) {
                orderUpProsubscriber.onCancelProgress();
            }
            if (subscriber != null) {
                subscriber.onCancelProgress();
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        // The back key is reported as handled on both down and up events, but the activity is
        // finished only on the down event.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    @OnClick({R.id.ll_back, R.id.ll_purchase_distribution,
            R.id.ll_purchase_order, R.id.tv_right_btn, R.id.tv_right_search, R.id.ll_save})
    public void onViewClicked(View view) {
        // Any click first cancels the progress of both list requests, so a late page cannot land
        // after the user has moved on.
        if (orderUpProsubscriber != null) {
            orderUpProsubscriber.onCancelProgress();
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
            case R.id.ll_save:
                CheckMergeActivity.start(activity);
                break;
            case R.id.ll_purchase_distribution:
                // Switching to the pending tab restarts it from page 1. The tab colours are
                // swapped before initData takes the typeId 2 branch.
                typeId = 2;
                pageNumberStay = 1;
                tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.blue_color));
                vPurchaseDistribution.setBackgroundResource(R.color.blue_color);
                tvPurchaseOrder.setTextColor(getResources().getColor(R.color.black_383838));
                vPurchaseOrder.setBackgroundResource(R.color.gray_e1e1e1);
                initData(true);
                break;
            case R.id.ll_purchase_order:
                // Switching to the completed tab restarts it from page 1 with the current
                // searchBean, and hides ll_save.
                typeId = 1;
                pageNumber = 1;
                ll_save.setVisibility(View.GONE);
                tvPurchaseOrder.setTextColor(getResources().getColor(R.color.blue_color));
                vPurchaseOrder.setBackgroundResource(R.color.blue_color);
                tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.black_383838));
                vPurchaseDistribution.setBackgroundResource(R.color.gray_e1e1e1);
                initData(true);
                break;
            case R.id.tv_right_btn:
                // The application's permission helper is tried first, then the singleton. If
                // neither is available, or sellorder_save is not granted, only the no-permission
                // dialog is shown.
                ToolPermisstionsUtils permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
                if (permisstionsUtils == null) {
                    permisstionsUtils = ToolPermisstionsUtils.getInstance();
                }
                if (permisstionsUtils != null && permisstionsUtils.getPermissions("sellorder_save")) {
                    SaleOrderActivity.start(this, null, 2);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.tv_right_search:
                // The request codes 1 and 2 passed here are the codes onActivityResult uses to
                // tell the two search results apart.
                if (typeId == 1) {
                    BuySearchActivity.start(this, searchBean, ordertype, 1);
                } else if (typeId == 2) {
                    SearchStayListActivty.start(this, isauto, bdate, edate, 2);
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the filters and the page untouched.
        if (resultCode == BaseActivity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    typeId = 1;
                    pageNumber = 1;
                    // The whole search bean is replaced by the one returned from the search
                    // screen, so all of its filters flow into getOrderPost on the next request.
                    searchBean = (SearchBean) data.getSerializableExtra("bean");
                    initData(true);
                    break;
                case 2:
                    pageNumberStay = 1;
                    typeId = 2;
                    // The pending filters are stored in fields because the pending request reads
                    // them directly, not through searchBean.
                    isauto = data.getBooleanExtra("isauto", false);
                    bdate = data.getStringExtra("bdate");
                    edate = data.getStringExtra("edate");
                    initData(true);
                    break;

            }
        }
    }


    private void setListener() {
        if (sw_layout != null) {
            sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The spinner is shown at once, and refresh() runs 30 ms later on the main
                    // thread through the view's message queue.
                    sw_layout.setRefreshing(true);
                    sw_layout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("------", "sw");
                            refresh();
                        }
                    }, 30);
                }
            });
        }
    }

    private void initData(boolean isShowLoadDialog) {
        // The default is 0, so a host that is not a HomeActivity never passes the position-4
        // check.
        int currentpos = 0;
        if (getActivity() instanceof HomeActivity) {
            currentpos = ((HomeActivity) getActivity()).getPosition();
        }
        // While the tab is not shown, the spinner is stopped and no request is made. A later event
        // or action has to call initData again.
        if (currentpos != 4) {
            sw_layout.setRefreshing(false);
            return;
        }
        ToolPermisstionsUtils permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
        if (permisstionsUtils == null) {
            permisstionsUtils = ToolPermisstionsUtils.getInstance();
        }

        // A missing helper is treated like a denied permission: the spinner stops and nothing is
        // fetched.
        if (permisstionsUtils == null) {
            sw_layout.setRefreshing(false);
            return;
        }
        if (permisstionsUtils != null && !permisstionsUtils.getPermissions("sellorder_view")) {
            sw_layout.setRefreshing(false);
            return;
        }
        // Builds the default filters on first use, which also forces typeId 1 page 1.
        if (searchBean == null) {
            bean();
        }
        // The page numbers are captured at request time. For example, a page-2 request whose reply
        // arrives after a refresh reset pageNumber to 1 sees 2 != 1 and discards the reply.
        final int page = pageNumber;
        final int pageStay = pageNumberStay;


        if (typeId == 1) {
            searchBean.setPageindex(pageNumber);
            searchBean.setPagesize(20);
            // Passing 0 keeps searchBean's order type as is; page index and page size were copied
            // into searchBean just above.
            orderListPost = getOrderPost(0);
            // A first page sends an empty opttime and reattaches the completed adapter and its
            // layout manager, which also switches rl_list back from the pending list.
            if (pageNumber == 1) {
                orderListPost.setOpttime("");
                if (rl_list != null) {
                    rl_list.setLayoutManager(linearLayoutManager);
                    rl_list.setAdapter(buyAdapter);
                }
                boolean b = ToolString.getInstance().ShowShop();
                if (buyAdapter != null) {
                    buyAdapter.setShowShop(b);
                }
            } else {
                // Later pages send the order time of the last loaded row, converted by geTime,
                // along with the page index.
                List<OrderList> data = buyAdapter.getData();
                int size = data.size();
                String ordertime = data.get(size - 1).getOrdertime();
                String time = ToolString.getInstance().geTime(ordertime);
                orderListPost.setOpttime(time);
            }
            // Starting a completed-list request cancels the pending list's progress first.
            if (orderUpProsubscriber != null) {
                orderUpProsubscriber.onCancelProgress();
            }
            subscriber = new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse<OrderListBack>>() {
                @Override
                public void onNext(GlobalResponse<OrderListBack> response) {
                    if (page != pageNumber) {
                        return;
                    }
                    if (response.code == 0) {
                        show(response);
                    } else {
                        // On a failed later page the counter is rolled back. For example, a failed
                        // page 3 returns pageNumber to 2, and loadMoreFail lets the footer retry
                        // page 3.
                        if (pageNumber > 1) {
                            pageNumber--;
                            buyAdapter.loadMoreFail();
                        }
                        String mess = api2 + "report_v1/OrderList 返回错误信息 ："
                                + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }

                }
            }, getActivity(), true, sw_layout, api2 + "report_v1/OrderList");
            // The response goes through HttpResultFuncAll before the subscriber's onNext sees it.
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                    .getApiService(api2).OrderList(orderListPost)
                    .map(new HttpResultFuncAll<GlobalResponse<OrderListBack>>()), subscriber);

        } else if (typeId == 2) {
            // The pending list is reattached on every call, not only on page 1.
            if (rl_list != null) {
                rl_list.setLayoutManager(linearLayoutManagerStay);
                rl_list.setAdapter(stayListAdapter);
            }
            if (subscriber != null) {
                subscriber.onCancelProgress();
            }
            orderUpProsubscriber = new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse<ArrayList<OrderUpList>>>() {
                @Override
                public void onNext(GlobalResponse<ArrayList<OrderUpList>> response) {
                    // This staleness check works like the completed list's, using the counter
                    // captured as pageStay.
                    if (pageStay != pageNumberStay) {
                        return;
                    }
                    if (response.code == 0) {
                        showStay(response);
                    } else {
                        if (pageNumberStay > 1) {
                            // A failed later page is rolled back the same way, so the next
                            // load-more asks for the same page again.
                            pageNumberStay--;
                            stayListAdapter.loadMoreFail();
                        }
                        String mess = api2 + "OrderUp/List 返回错误信息 ："
                                + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }

                }
            }, getActivity(), true, sw_layout, api2 + "OrderUp/List");
            // The pending request takes ordertype as a string together with isauto, the page, a
            // fixed size of 20 and the stored date range.
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                    .getApiService(api2).List("" + ordertype, isauto, pageNumberStay, 20, bdate, edate)
                    .map(new HttpResultFuncAll<GlobalResponse<ArrayList<OrderUpList>>>()), orderUpProsubscriber);
        }

    }

    private void showStay(GlobalResponse<ArrayList<OrderUpList>> response) {
        //判断当前页码数
        if (pageNumberStay == 1) {
            // The total is taken only from the first page, so later pages cannot change the
            // load-more limit.
            totalcountstay = response.totalcount;
        }
        List<OrderUpList> newsList = response.data;//获取数据源

        // An empty first page replaces the rows with an empty list so the empty state shows. Any
        // empty reply ends load-more.
        if (newsList == null || newsList.size() == 0) {
            if (pageNumberStay == 1) {
                //空数据的情况下显示EmptyView
                newsList = new ArrayList<>();
                sw_layout.setRefreshing(false);
                stayListAdapter.setNewData(newsList);
            }
            stayListAdapter.loadMoreEnd();

        } else {
            if (pageNumberStay == 1) {//正常逻辑
                sw_layout.setRefreshing(false);
                stayListAdapter.setNewData(newsList);
            } else {

                // Later pages are appended, and loadMoreComplete re-arms the footer for the next
                // load-more.
                stayListAdapter.addData(newsList);
                //上拉加载更多的动画效果
                stayListAdapter.loadMoreComplete();
            }

        }

    }

    private void show(GlobalResponse<OrderListBack> response) {
        //判断当前页码数
        OrderListBack data = response.data;
        // This reads data without a null check, so a success code is expected to come with a body.
        List<OrderList> newsList = data.getDetails();
        if (pageNumber == 1) {
            OrderListBack.SummaryBean summary = data.getSummary();
            // A missing summary is replaced by a default SummaryBean, so totalcount takes that
            // bean's default instead of failing.
            if (summary == null) {
                summary = new OrderListBack.SummaryBean();
            }
            totalcount = summary.getTotalcount();
        }
        if (newsList == null || newsList.size() == 0) {
            if (pageNumber == 1) {
                //空数据的情况下显示EmptyView
                newsList = new ArrayList<>();
                sw_layout.setRefreshing(false);
                buyAdapter.setNewData(newsList);
            }
            // loadMoreEnd is also called after an empty first page, so the footer stops asking for
            // more.
            buyAdapter.loadMoreEnd();

        } else {
            if (pageNumber == 1) {//正常逻辑
                sw_layout.setRefreshing(false);
                buyAdapter.setNewData(newsList);
            } else {

                buyAdapter.addData(newsList);
                //上拉加载更多的动画效果
                buyAdapter.loadMoreComplete();
            }

        }

    }

    /**
     * getId 0 sends searchBean's order type unchanged; any other value adds 10, so order type 1
     * becomes 11. The shared orderListPost is filled in place and returned.
     */
    private OrderReportPost getOrderPost(int getId) {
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
        // List filters are flattened to strings by ToolString, and product ids use a separate
        // converter.
        orderListPost.setMobiles(ToolString.getInstance().getArrayString(searchBean.getMobiles()));
        orderListPost.setSalemobiles(ToolString.getInstance().getArrayString(searchBean.getSalemobiles()));
        orderListPost.setShops(ToolString.getInstance().getArrayString(searchBean.getShops()));
        orderListPost.setClientguids(ToolString.getInstance().getArrayString(searchBean.getClientguids()));
        orderListPost.setOrderno(searchBean.getOrderno());
        orderListPost.setSupplierguids(ToolString.getInstance().getArrayString(searchBean.getSupplierguids()));
        orderListPost.setPguids(ToolString.getInstance().getArrayStringPguid(searchBean.getPguids()));
        orderListPost.setColors(ToolString.getInstance().getArrayString(searchBean.getColors()));
        orderListPost.setSizes(ToolString.getInstance().getArrayString(searchBean.getSizes()));
        orderListPost.setPropertys(searchBean.getPropertys());
        orderListPost.setDeliverstate(searchBean.getDeliverstate());
        return orderListPost;
    }

    /**
     * 加载数据代码
     */
    private void loadData() {
        if (typeId == 1) {
            pageNumber = pageNumber + 1;
        } else if (typeId == 2) {
            pageNumberStay = pageNumberStay + 1;
        }
        initData(true);
    }


    @Override
    public boolean isActionBusiness() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Creates the fragment with no arguments; all state starts from the field defaults.
     */
    public static BuyHomeFragment newInstance() {
        BuyHomeFragment fragment = new BuyHomeFragment();
        return fragment;
    }

    @Override
    public void onItemClick(View v, OrderUpList orderUpList) {
        if (orderUpProsubscriber != null) {
            orderUpProsubscriber.onCancelProgress();
        }
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
        if (orderUpList != null) {
            // The id is stored in a field because the asynchronous callback below reads it when
            // opening the screen.
            orderUpListId = orderUpList.getId();
            ToolPermisstionsUtils permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
            if (permisstionsUtils == null) {
                permisstionsUtils = ToolPermisstionsUtils.getInstance();
            }
            if (permisstionsUtils != null && permisstionsUtils.getPermissions("sellorder_save")) {

                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                                .getApiService(api2).Info("" + orderUpListId, true)
                                .map(new HttpResultFuncAll<GlobalResponse<InventoryDate>>()),
                        new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                            @Override
                            public void onNext(GlobalResponse<InventoryDate> response) {
                                if (response.code == 0) {
                                    StatService.trackCustomEvent(activity, "OrderUpInfo_3", "true");
                                    // On success the phone-prefixed XS key is cleared and the
                                    // order JSON is written under both the order and order2 keys
                                    // before the screen starts.
                                    ToolFile.putString(phone + "XS", "");
                                    String value = ToolGson.getInstance().toJson(response.data);
                                    ToolFile.putString(phone + "order", value);
                                    ToolFile.putString(phone + "order2", value);
                                    SaleOrderActivity.start(BuyHomeFragment.this, 3, orderUpListId);
                                } else {
                                    String mess = api2 + "OrderUp/Info 返回错误信息 ："
                                            + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                }
                            }
                        }, activity, true, api2 + "OrderUp/Info"));
            } else {
                ToolDialog.dialogShow(activity, "没有权限");
            }
        }
    }

    /**
     * This is the id of the last pending order opened through onItemClick.
     */
    int orderUpListId;

    @Override
    public void onDelClick(View v, OrderUpList item) {
        if (orderUpProsubscriber != null) {
            orderUpProsubscriber.onCancelProgress();
        }
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
        ToolPermisstionsUtils permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
        if (permisstionsUtils == null) {
            permisstionsUtils = ToolPermisstionsUtils.getInstance();
        }
        if (item != null) {
            if (permisstionsUtils != null && permisstionsUtils.getPermissions("sellorder_save")) {
                del(item);
            } else {
                ToolDialog.dialogShow(activity, "没有权限");
            }
        }
    }

    /**
     * Asks for confirmation before deleting. On success the pending list is reloaded from page 1.
     */
    private void del(OrderUpList orderUpList) {
        DialogShowCancle mDialogShow;

        mDialogShow = new DialogShowCancle(activity);

        // A touch outside the dialog closes it without deleting, just like the cancel button.
        mDialogShow.setCanceledOnTouchOutside(true);

        mDialogShow.setTitleText("是否删除?")
                .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        // The delete runs only after confirmation, and its success path reloads
                        // the pending list from page 1.
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                        .Delete("" + orderUpList.getId()).map(new HttpResultFuncAll<GlobalResponse>()),
                                new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse>() {
                                    @Override
                                    public void onNext(GlobalResponse response) {
                                        if (response.code == 0) {
                                            pageNumberStay = 1;
                                            initData(true);
                                        } else {
                                            String mess = api2 + "orderup/delete 返回错误信息 ："
                                                    + response.message + "(" + response.code + ")";
                                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                        }
                                    }
                                }, activity, true, api2 + "orderup/delete"));

                    }
                });
        mDialogShow.show();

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
            buyAdapter.setOguid(item.getOguid());
            ToolPermisstionsUtils permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
            if (permisstionsUtils == null) {
                permisstionsUtils = ToolPermisstionsUtils.getInstance();
            }
            if (permisstionsUtils != null && permisstionsUtils.getPermissions("sellorder_view")) {

                InInventoryBuyActivity.start(activity, ordertype, item.getOguid(), null, item.getId());
            } else {
                ToolDialog.dialogShow(activity, "没有权限");
            }

        }
    }


}
