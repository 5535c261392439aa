/*
 * Shows the sales orders (ordertype 6) or purchase orders (ordertype 7) in one RecyclerView, with
 * a second tab listing OrderUpList entries that can be opened for editing or deleted. initView
 * reads the order type from the arguments, builds the default search and both adapters. initData
 * then chooses the tab by typeId, attaches the matching adapter to rl_list and starts a request
 * whose callback fills it. pageNumber, typeId and searchBean are the shared state: tab clicks,
 * swipe refresh, resume and a returned search reset pageNumber to 1, while load-more advances it.
 * Each click handler first cancels both pending subscribers so a late reply to an earlier request
 * does not reach the list.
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

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.BuyRecyclerAdapter;
import www.zhouyan.project.adapter.StayRecyclerAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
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
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.InInventoryBuyActivity;
import www.zhouyan.project.view.activity.OrderSearchActivtiy;
import www.zhouyan.project.view.activity.ReserveOrderActivity;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.OrderList;
import www.zhouyan.project.view.modle.OrderReportPost;
import www.zhouyan.project.view.modle.OrderUpList;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

public class ReserveFragment extends BaseFragmentV4 implements StayRecyclerAdapter.IOnItemClickListener, BuyRecyclerAdapter.IOnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rl_list)
    RecyclerView rl_list;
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
     * One layout manager per adapter; initData swaps each into rl_list together with its adapter
     * when the tab changes.
     */
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManagerStay;

    /**
     * 1-based page of the order tab to request; reset to 1 on refresh, tab switch, resume and a
     * new search, raised by loadData and lowered again when a later page fails.
     */
    private int pageNumber = 1;
    private boolean isRefresh = true;
    /**
     * Overwritten from the "id" argument in initView; it picks the title, the permission keys, the
     * adapters' mode and which detail screen opens.
     */
    private int ordertype = 6;

    private BuyRecyclerAdapter buyAdapter;
    private SearchBean searchBean;

    /**
     * 1 selects the paged order list from reservelist, 2 the unpaged list from OrderUp/List; set
     * by the two tab clicks.
     */
    private int typeId = 1;
    private OrderReportPost orderReportPost = null;
    private StayRecyclerAdapter stayListAdapter;
    /**
     * Both subscribers are kept in fields so either tab's running request can be cancelled when
     * the user acts or switches tabs.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<OrderUpList>>>> orderUpProsubscriber = null;
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<OrderList>>>> subscriber = null;

    /**
     * Save permission for the current order type, read once in initView and checked before
     * creating an order, opening an OrderUp entry or deleting one.
     */
    boolean buyorder_save;

    /**
     * Empties both adapters before dropping them, so neither keeps rows after the screen is torn
     * down; searchBean is released too.
     */
    @Override
    public void destory() {
        if (stayListAdapter != null) {
            stayListAdapter.setNewData(null);
        }
        if (buyAdapter != null) {
            buyAdapter.setNewData(null);
        }
        buyAdapter = null;
        stayListAdapter = null;
        searchBean = null;
        stayListAdapter = null;

    }

    public static ReserveFragment newInstance() {
        ReserveFragment fragment = new ReserveFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_buy;
    }

    /**
     * First load, in the default order tab (typeId 1) at page 1.
     */
    @Override
    public void doBusiness() {
        super.doBusiness();
        initData(true);

    }

    /**
     * Requires arguments carrying an int under "id". Sets up the toolbar buttons, the default
     * search, the permission flag and both adapters, but attaches neither; initData does that for
     * the current tab.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "");

        tvRightBtn.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.VISIBLE);
        ordertype = getArguments().getInt("id");

        tvPurchaseOrder.setText("订单");
        if (ordertype == 7) {//采购订单
            tvCenter.setText("采购订单");
        } else if (ordertype == 6) {
            tvCenter.setText("销售订单");
        }

        searchBean = new SearchBean();
        // Default filter state 3, which getOrderPost copies into each request until a search
        // screen returns a different SearchBean.
        searchBean.type = 1;
        searchBean.setState(3);
        searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));//默认显示最近6个月的
        searchBean.setEdate(ToolDateTime.getInstance().getdate());
        searchBean.setOrdertype(ordertype);
        searchBean.setOrderno("");
        searchBean.setPguids(null);
        searchBean.setClientguids(null);

        // ordertype 6 checks "sellorder_save"; any other value checks "buyorder_save".
        buyorder_save = permisstionsUtils.getPermissions(ordertype == 6 ? "sellorder_save" : "buyorder_save");

        setListener();
        ArrayList<OrderList> orderLists = new ArrayList<>();
        // Starts empty; rows arrive through show. Tying load-more to rl_list makes the adapter
        // call onLoadMoreRequested when the user scrolls to the end.
        buyAdapter = new BuyRecyclerAdapter(R.layout.item_buy_list, orderLists, this);
        buyAdapter.setGetId(ordertype, false);
        buyAdapter.setProduct_costprice(product_costprice);
        buyAdapter.setOnLoadMoreListener(this, rl_list);
        linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);

        ArrayList<OrderUpList> goodsinfos = new ArrayList<>();
        // No load-more listener here because the OrderUp request fetches the whole list at once.
        stayListAdapter = new StayRecyclerAdapter(R.layout.item_stay_list, goodsinfos, this);
        stayListAdapter.setGetId(ordertype);
        stayListAdapter.setProduct_costprice(product_costprice);
        linearLayoutManagerStay = new LinearLayoutManager(activity);
        linearLayoutManagerStay.setSmoothScrollbarEnabled(true);
        linearLayoutManagerStay.setAutoMeasureEnabled(true);

        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);

    }

    /**
     * Only the back key is consumed. On back press, pending requests are cancelled before the
     * activity finishes, so no callback runs against a closing screen.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (orderUpProsubscriber != null) {
                orderUpProsubscriber.onCancelProgress();
            }
            if (subscriber != null) {
                subscriber.onCancelProgress();
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        // True is returned for every back-key event, down or up, so the host does not handle it
        // again; other keys return false.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * All five clickable views share this handler and are told apart by id.
     */
    @OnClick({R.id.ll_back, R.id.ll_purchase_distribution, R.id.ll_purchase_order, R.id.tv_right_btn, R.id.tv_right_search})
    public void onViewClicked(View view) {
        // Cancelling before any branch keeps a reply for the previous tab or page from landing
        // after typeId or pageNumber change below.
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
            case R.id.ll_purchase_distribution:
                // The search button only filters the order tab, so it is hidden here and shown
                // again when the order tab is chosen.
                tv_right_search.setVisibility(View.GONE);
                typeId = 2;
                pageNumber = 1;
                tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.blue_color));
                vPurchaseDistribution.setBackgroundResource(R.color.blue_color);
                tvPurchaseOrder.setTextColor(getResources().getColor(R.color.black_383838));
                vPurchaseOrder.setBackgroundResource(R.color.gray_e1e1e1);
                initData(true);
                break;
            case R.id.ll_purchase_order:
                typeId = 1;
                pageNumber = 1;
                tv_right_search.setVisibility(View.VISIBLE);
                tvPurchaseOrder.setTextColor(getResources().getColor(R.color.blue_color));
                vPurchaseOrder.setBackgroundResource(R.color.blue_color);
                tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.black_383838));
                vPurchaseDistribution.setBackgroundResource(R.color.gray_e1e1e1);
                initData(true);
                break;
            case R.id.tv_right_btn:
                if (buyorder_save) {
                    ReserveOrderActivity.start(activity, 1, ordertype);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }

                break;
            case R.id.tv_right_search:
                // Request code 1 is the one onActivityResult matches to take back the edited
                // SearchBean.
                OrderSearchActivtiy.start(this, searchBean, 1);
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1 is handled: the returned "bean" replaces
        // searchBean as a whole, so its dates, state and filters drive the next getOrderPost, and
        // the list reloads from page 1.
        if (resultCode == BaseActivity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    pageNumber = 1;
                    searchBean = (SearchBean) data.getSerializableExtra("bean");
                    Log.e("-----------1-------", searchBean.getState() + "============");
                    initData(true);
                    break;
            }
        }
    }

    /**
     * Swipe refresh shows the spinner, then after 30 ms hides it and reloads page 1 on mHandler.
     * sw_layout is checked inside the runnable because unbind may have nulled it by the time it
     * runs.
     */
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        pageNumber = 1;
                        isRefresh = true;
                        initData(true);
                    }
                }, 30);
            }
        });
    }

    /**
     * Builds and sends the request for the current tab. For the order tab, pageNumber 2 sets
     * pageindex 2 and pagesize 20 on both searchBean and the request body, and the reply is either
     * shown, dropped as stale or rolled back as a failed page.
     */
    private void initData(boolean isShowLoadDialog) {
        // Captured so the callback can tell whether pageNumber has moved on since this request was
        // sent.
        final int page = pageNumber;
        searchBean.setPageindex(pageNumber);
        searchBean.setPagesize(20);
        if (typeId == 1) {
            // The order adapter is attached only for page 1; later pages append to the adapter
            // already in place, and attaching again would reset the scroll position.
            if (pageNumber == 1 && rl_list != null) {
                rl_list.setLayoutManager(linearLayoutManager);
                rl_list.setAdapter(buyAdapter);
            }
            orderReportPost = getOrderPost();

            if (orderUpProsubscriber != null) {
                orderUpProsubscriber.onCancelProgress();
            }
            subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<OrderList>>>() {
                @Override
                public void onNext(GlobalResponse<ArrayList<OrderList>> response) {
                    // Stale reply: e.g. page 2 was requested, then a refresh reset pageNumber to 1
                    // before the answer came; 2 differs from 1, so the reply is dropped instead of
                    // being appended to the fresh list.
                    if (page != pageNumber) {
                        return;
                    }
                    if (response.code == 0) {
                        show(response);
                    } else {
                        // A failed later page is handed back: pageNumber returns to the last
                        // loaded page so the next load-more asks for it again, and the adapter
                        // shows its failed footer.
                        if (pageNumber > 1) {
                            pageNumber--;
                            buyAdapter.loadMoreFail();
                        }
                        String mess = api2 + "report_v1/reservelist 返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, sw_layout, api2 + "report_v1/reservelist");
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ReserveList(orderReportPost).map(new HttpResultFuncAll<ArrayList<OrderList>>()), subscriber);
        } else if (typeId == 2) {
            // The second tab is re-attached on every call and is not paged; each reply replaces
            // its whole list.
            if (rl_list != null) {
                rl_list.setLayoutManager(linearLayoutManagerStay);
                rl_list.setAdapter(stayListAdapter);
            }
            if (subscriber != null) {
                subscriber.onCancelProgress();
            }
            orderUpProsubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<OrderUpList>>>() {
                @Override
                public void onNext(GlobalResponse<ArrayList<OrderUpList>> response) {
                    if (response.code == 0) {
                        ArrayList<OrderUpList> data = response.data;
                        if (data == null) {
                            data = new ArrayList<>();
                        }
                        int size = data.size();
                        // Each entry gets its index as its position, e.g. the third entry gets 2.
                        for (int i = 0; i < size; i++) {
                            data.get(i).setPosition(i);
                        }
                        stayListAdapter.setNewData(data);
                    } else {
                        String mess = api2 + "OrderUp/List 返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, sw_layout, api2 + "OrderUp/List");
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).List(ordertype + "", true).map(new HttpResultFuncAll<ArrayList<OrderUpList>>()), orderUpProsubscriber);
        }
    }


    /**
     * Handles a successful order page. Page 1 stores totalcount for onLoadMoreRequested and
     * replaces the adapter data; a later page is appended and its load-more footer completed. A
     * null or empty page ends load-more, and on page 1 also sets an empty list so old rows do not
     * remain.
     */
    private void show(GlobalResponse<ArrayList<OrderList>> response) {
        ArrayList<OrderList> newsList = response.data;
        if (pageNumber == 1) {
            totalcount = response.totalcount;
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

    /**
     * Reuses one OrderReportPost, created on first use, and calls every setter on each call, so
     * values from an earlier search are replaced rather than merged. The page index is the current
     * pageNumber and the page size matches the 20 set on searchBean.
     */
    private OrderReportPost getOrderPost() {
        if (orderReportPost == null) {
            orderReportPost = new OrderReportPost();
        }
        orderReportPost.setOrdertype(searchBean.getOrdertype());
        orderReportPost.setBdate(searchBean.getBdate());
        orderReportPost.setEdate(searchBean.getEdate());
        orderReportPost.setPageindex(pageNumber);
        orderReportPost.setPagesize(20);

        orderReportPost.setMobiles(ToolString.getInstance().getArrayString(searchBean.getMobiles()));
        orderReportPost.setSalemobiles(ToolString.getInstance().getArrayString(searchBean.getSalemobiles()));
        orderReportPost.setShops(ToolString.getInstance().getArrayString(searchBean.getShops()));
        orderReportPost.setClientguids(ToolString.getInstance().getArrayString(searchBean.getClientguids()));
        orderReportPost.setPguids(ToolString.getInstance().getArrayString(searchBean.getPguids()));
        // Suppliers are SearchItemBean entries and go through their own conversion,
        // getArrayStringSupplier, unlike the other filter lists.
        ArrayList<SearchItemBean> aa = searchBean.getSupplierguids();
        ArrayList<String> arrayString = ToolString.getInstance().getArrayStringSupplier(aa);
        orderReportPost.setSupplierguids(arrayString);
        orderReportPost.setColors(ToolString.getInstance().getArrayString(searchBean.getColors()));
        orderReportPost.setSizes(ToolString.getInstance().getArrayString(searchBean.getSizes()));

        orderReportPost.setPropertys(searchBean.getPropertys());
        Log.e("-----------2-------", searchBean.getState() + "============");

        orderReportPost.setState(searchBean.getState());
        orderReportPost.setOrderno(searchBean.getOrderno());
        return orderReportPost;
    }

    /**
     * Advances to the next page and requests it; only onLoadMoreRequested calls it.
     */
    private void loadData() {
        pageNumber++;
        initData(true);
    }

    /**
     * Each resume reloads from page 1, so the list reflects what was done on the screens started
     * from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNumber = 1;
        initData(true);
    }


    /**
     * Loads the OrderUp entry whose id onItemClick stored in orderUpListId. On success the draft
     * key depends on ordertype, phone+"RD" for 7 and phone+"XD" otherwise, and both file writes
     * happen before ReserveOrderActivity is started for that id.
     */
    private void upinfo() {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2).ReserveUpInfo(orderUpListId + "").map
                        (new HttpResultFuncAll<InventoryDate>()), new ProgressSubscriber<GlobalResponse<InventoryDate>>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
            @Override
            public void onNext(GlobalResponse<InventoryDate> response) {
                if (response.code == 0) {

                    //清空正在填写数据中的数据
                    ToolFile.putString(ordertype == 7 ? phone + "RD" : phone + "XD", "");
                    //将上传单的数据存起来
                    ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(response.data));

                    ReserveOrderActivity.start(ReserveFragment.this, 2, orderUpListId, ordertype);
                } else {
                    String mess = api2 + "order/ReserveUpInfo 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, false, api2 + "order/ReserveUpInfo"));
    }

    /**
     * Asks for confirmation first; only the confirm button sends Delete for the item's id, and a
     * success reloads the current tab through initData with pageNumber unchanged. Cancel or a
     * touch outside just closes the dialog.
     */
    private void del(final OrderUpList orderUpList) {
        final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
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
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Delete(orderUpList.getId() + "")
                                .map(new HttpResultFuncAll<String>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                if (response.code == 0) {
                                    initData(true);
                                } else {
                                    String mess = api2 + "orderup/delete 返回错误：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                }
                            }
                        }, activity, false, api2 + "orderup/delete "));
                    }
                });
        mDialogShow.show();
    }


    @Override
    public boolean isActionBusiness() {
        return true;
    }


    /**
     * Example: page 1 reports totalcount 45. With 20 rows loaded, 45 > 20 so page 2 is fetched; at
     * 40 rows page 3 follows; at 45 rows load-more is switched off.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;

        if (totalcount > buyAdapter.getData().size()) {
            loadData();
        } else {
            buyAdapter.setEnableLoadMore(false);
        }
    }

    /**
     * Opens the detail of an order row. The permission and screen code depend on ordertype: 6
     * needs "sellorder_view", 7 needs "buyorder_view", and any other type does nothing. The row's
     * oguid is passed to the adapter before the permission check.
     */
    @Override
    public void onViewBuyClick(View v, OrderList orderUpList) {
        if (orderUpProsubscriber != null) {
            orderUpProsubscriber.onCancelProgress();
        }
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
        if (orderUpList != null) {
            buyAdapter.setOguid(orderUpList.getOguid());
            switch (ordertype) {
                case 6:

                    if (permisstionsUtils.getPermissions("sellorder_view")) {
                        InInventoryBuyActivity.start(activity, 16, orderUpList.getOrderid(), null, orderUpList.getId());
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                    break;
                case 7:

                    if (permisstionsUtils.getPermissions("buyorder_view")) {
                        InInventoryBuyActivity.start(activity, 17, orderUpList.getOrderid(), null, orderUpList.getId());
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }

                    break;
            }
        }
    }

    /**
     * Stores the tapped entry's id for upinfo, which only runs with the save permission for this
     * order type.
     */
    @Override
    public void onItemClick(View v, OrderUpList orderUpList) {
        if (orderUpProsubscriber != null) {
            orderUpProsubscriber.onCancelProgress();
        }
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
        if (orderUpList != null) {
            orderUpListId = orderUpList.getId();
            if (buyorder_save) {
                upinfo();
            } else {
                ToolDialog.dialogShow(activity, "没有权限");
            }
        }
    }

    /**
     * Deleting needs the same save permission as editing; a null item is ignored.
     */
    @Override
    public void onDelClick(View v, OrderUpList item) {
        if (orderUpProsubscriber != null) {
            orderUpProsubscriber.onCancelProgress();
        }
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
        if (item != null) {
            if (buyorder_save) {
                del(item);
            } else {
                ToolDialog.dialogShow(activity, "没有权限");
            }

        }
    }

    /**
     * Id of the last tapped OrderUp entry, -1 before any tap; upinfo reads it.
     */
    int orderUpListId = -1;
}
