/*
 * Shows a paginated list of report orders filtered by a SearchBean passed in the fragment
 * arguments. initView reads the arguments, hides unused toolbar buttons and builds the adapter;
 * doBusiness then loads the first page, swipe refresh reloads from page 1, and load-more advances
 * one page. initData turns the filter into a reused OrderReportPost through sourceChange. It sends
 * that request to the reserve list call for order types 6 and 7, or to the order list call
 * otherwise, and hands the rows to show, which either replaces or appends adapter data. pageNumber
 * is shared by all these paths, and each response checks it so that stale pages are discarded.
 */
package www.zhouyan.project.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.BuyReportDetailRecyclerAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolPermisstionsUtils;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.InInventoryBuyActivity;
import www.zhouyan.project.view.modle.OrderList;
import www.zhouyan.project.view.modle.OrderListBack;
import www.zhouyan.project.view.modle.OrderReportPost;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

public class BuyReportDetailFragment extends BaseFragmentV4 implements BaseQuickAdapter.RequestLoadMoreListener, BuyReportDetailRecyclerAdapter.IOnItemClickListener {


    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;

    private BuyReportDetailRecyclerAdapter adapter;
    /**
     * A single request object is reused across every page and refresh; sourceChange overwrites its
     * filter and paging fields on each call.
     */
    private OrderReportPost orderReportPost;

    /**
     * One-based index of the page being requested or shown; it is incremented before a load-more
     * request and decremented again if that request fails.
     */
    private int pageNumber = 1;
    private boolean isRefresh = true;
    private int ordertype = 2;
    private SearchBean searchBean;

    @Override
    public void destory() {
        // Empties the adapter before dropping it, so the list no longer holds the loaded orders.
        if (null != adapter) {
            adapter.setNewData(null);
        }
        adapter = null;
        searchBean = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_stay_recycler;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "单据列表");
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.GONE);
        tv_right_btn2.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        // The arguments bundle must be present and carry "id", "bean" and "name". A missing "id"
        // reads as 0, which takes the order list branch and leaves item clicks doing nothing.
        ordertype = bundle.getInt("id");
        searchBean = (SearchBean) bundle.getSerializable("bean");

        tvCenter.setText(bundle.getString("name"));
        setListener();

        ArrayList<OrderList> goodsinfos = new ArrayList<>();
        // The adapter starts empty and also receives product_costprice, the order type, and this
        // fragment as its item click listener.
        adapter = new BuyReportDetailRecyclerAdapter(R.layout.item_buyreportdetail, goodsinfos, product_costprice, ordertype, this);

        // Registering against rl_list lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, rl_list);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);

    }

    private void loadData() {
        // Incrementing first makes sourceChange send the next page index and the last loaded order
        // time; the response callbacks undo this if the server reports an error.
        pageNumber++;

        initData(true, searchBean);

    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        // Runs after initView, so the adapter already exists when the first-page response reaches
        // show.
        initData(true, searchBean);
    }

    private void initData(boolean isShowLoadDialog, SearchBean searchBean) {
        // Captured so a callback can tell whether it still answers the current page. If a refresh
        // resets pageNumber to 1 while page 3 is in flight, page 3's response sees 3 != 1 and is
        // dropped.
        final int page = pageNumber;

        orderReportPost = sourceChange(searchBean);
        // Order types 6 and 7 use the reserve list call, whose response is a bare list with the
        // total count on the envelope. Every other type gets an OrderListBack holding details and
        // a summary.
        if (ordertype == 6 || ordertype == 7) {

            // Grouptype is forced to 0 here, overriding the value sourceChange copied from the
            // filter, and clients reuses the client guid string already joined by sourceChange.
            orderReportPost.setGrouptype(0);
            orderReportPost.setClients(orderReportPost.getClientguids());
            orderReportPost.setState(searchBean.getState());
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ReserveList(orderReportPost)
                            .map(new HttpResultFuncAll<GlobalResponse<ArrayList<OrderList>>>()),
                    new ProgressSubscriber<GlobalResponse<ArrayList<OrderList>>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<OrderList>>>() {
                        @Override
                        public void onNext(GlobalResponse<ArrayList<OrderList>> response) {
                            if (page != pageNumber) {
                                return;
                            }
                            if (response.code == 0) {
                                if (pageNumber == 1) {
                                    // The total is taken only from the first page;
                                    // onLoadMoreRequested compares it against the number of rows
                                    // loaded.
                                    totalcount = response.totalcount;
                                }
                                show(response.data);
                            } else {
                                // Only a failed later page rolls back pageNumber and marks
                                // load-more as failed, so the next attempt asks for the same page.
                                // A failed first page simply stays at 1.
                                if (pageNumber > 1) {
                                    pageNumber--;
                                    adapter.loadMoreFail();
                                }
                                //返回错误信息
                                String mess = api2 + "report_v1/reservelist " + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }
                        }
                    }, activity, true, sw_layout, api2 + "report_v1/reservelist"));
        } else {
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).OrderList(orderReportPost)
                            .map(new HttpResultFuncAll<GlobalResponse<OrderListBack>>()),
                    new ProgressSubscriber<GlobalResponse<OrderListBack>>(new SubscriberOnNextListener<GlobalResponse<OrderListBack>>() {
                        @Override
                        public void onNext(GlobalResponse<OrderListBack> response) {
                            if (page != pageNumber) {
                                return;
                            }
                            if (response.code == 0) {
                                OrderListBack data = response.data;
                                List<OrderList> newsList = data.getDetails();
                                if (pageNumber == 1) {
                                    OrderListBack.SummaryBean summary = data.getSummary();
                                    // A missing summary is replaced by a fresh SummaryBean, so
                                    // totalcount takes whatever an empty summary reports instead
                                    // of the code throwing.
                                    if (summary == null) {
                                        summary = new OrderListBack.SummaryBean();
                                    }
                                    totalcount = summary.getTotalcount();
                                }

                                show(newsList);
                            } else {
                                if (pageNumber > 1) {
                                    pageNumber--;
                                    adapter.loadMoreFail();
                                }
                                //返回错误信息
                                String mess = api2 + "report_v1/OrderList " + "返回错误信息 ：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }
                        }
                    }, activity, true, sw_layout, api2 + "report_v1/OrderList"));
        }


    }

    /**
     * Copies every filter field from searchBean onto the shared request and sets the paging
     * fields. List filters are joined into strings through ToolString. Fields are overwritten
     * rather than reset, so the same object serves every page.
     */
    private OrderReportPost sourceChange(SearchBean searchBean) {
        if (null == orderReportPost) {
            orderReportPost = new OrderReportPost();
        }

        orderReportPost.setOrdertype(searchBean.getOrdertype());
        orderReportPost.setPaystate(searchBean.getPaystate());
        orderReportPost.setReturnstate(searchBean.getReturnstate());
        orderReportPost.setOverstate(searchBean.getOverstate());
        orderReportPost.setBdate(searchBean.getBdate());
        orderReportPost.setEdate(searchBean.getEdate());
        orderReportPost.setMobiles(ToolString.getInstance().getArrayString(searchBean.getMobiles()));
        orderReportPost.setSalemobiles(ToolString.getInstance().getArrayString(searchBean.getSalemobiles()));
        orderReportPost.setShops(ToolString.getInstance().getArrayString(searchBean.getShops()));
        orderReportPost.setClientguids(ToolString.getInstance().getArrayString(searchBean.getClientguids()));
        orderReportPost.setPguids(ToolString.getInstance().getArrayStringPguid(searchBean.getPguids()));
        orderReportPost.setOrderby(searchBean.getOrderby());
        orderReportPost.setSupplierguids(ToolString.getInstance().getArrayString(searchBean.getSupplierguids()));
        int orderkind = searchBean.getOrderkind();
        // An orderkind of 1 sends "asc", 2 sends "desc", and any other value sends an empty sort.
        String sort = 1 == orderkind ? "asc" : (2 == orderkind ? "desc" : "");
        orderReportPost.setSort(sort);

        orderReportPost.setGrouptype(searchBean.getGrouptype());
        orderReportPost.setColors(ToolString.getInstance().getArrayString(searchBean.getColors()));
        orderReportPost.setSizes(ToolString.getInstance().getArrayString(searchBean.getSizes()));
        orderReportPost.setPropertys(searchBean.getPropertys());
        // Pages are always 20 rows; for example, the third request sends pageindex 3 with pagesize
        // 20.
        orderReportPost.setPagesize(20);
        orderReportPost.setPageindex(pageNumber);
        if (pageNumber == 1) {
            orderReportPost.setOpttime("");// 第一页为空
        } else {
            // If the adapter has not been built yet, the opttime from the previous call is left
            // unchanged.
            if (adapter != null) {
                // 后续页以已加载的最后一条单据时间为准
                List<OrderList> data = adapter.getData();
                int size = data.size();
                String ordertime = data.get(size - 1).getOrdertime();
                String time = ToolString.getInstance().geTime(ordertime);
                orderReportPost.setOpttime(time);
            }
        }

        return orderReportPost;
    }

    private void show(List<OrderList> newsList) {

        // Whether rows are replaced or appended depends on pageNumber. Any empty page ends
        // load-more, and an empty first page also clears the list and stops the spinner.
        if (newsList == null || newsList.size() == 0) {
            if (pageNumber == 1) {
                List<OrderList> newsList1 = new ArrayList<>();
                adapter.setNewData(newsList1);
                sw_layout.setRefreshing(false);
            }
            adapter.loadMoreEnd();

        } else {
            if (pageNumber == 1) {
                sw_layout.setRefreshing(false);
                adapter.setNewData(newsList);
            } else {
                // Later pages are appended after the rows already shown, and load-more is re-armed
                // for the next scroll to the end.
                adapter.addData(newsList);
                adapter.loadMoreComplete();
            }
        }
    }


    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown at once, then turned off and the list reloaded after a 30
                // ms post on mHandler.
                sw_layout.setRefreshing(true);

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null check covers the view being unbound during the delay.
                        if (null != sw_layout) {
                            sw_layout.setRefreshing(false);
                        }
                        // Resetting to page 1 before initData also causes any in-flight later-page
                        // response to be discarded.
                        pageNumber = 1;
                        isRefresh = true;
                        initData(true, searchBean);
                    }
                }, 30);
            }
        });

    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Creates the fragment without arguments, so the caller must attach a bundle before it is
     * shown, because initView reads getArguments directly.
     */
    public static BuyReportDetailFragment newInstance() {
        BuyReportDetailFragment fragment = new BuyReportDetailFragment();
        return fragment;
    }


    /**
     * Only BACK on ACTION_DOWN does anything; other keys are not consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        // Returns true for BACK on any action, so the matching key-up is consumed too, while only
        // the key-down finishes the activity.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);

                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // For example, with totalcount 45 and 40 rows loaded, page 3 is requested; once 45 rows
        // are loaded, load-more is switched off.
        if (totalcount > adapter.getData().size()) {
            loadData();
        } else {
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void onNewsItemClick(View v, OrderList item) {
        // Marks the tapped order in the adapter before the null check, so an item without an oguid
        // passes null.
        adapter.setOrderno(item.getOguid());
        if (item.getOguid() != null) {

            ToolPermisstionsUtils permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
            // Falls back to the shared ToolPermisstionsUtils instance when the application holds
            // none.
            if (null == permisstionsUtils) {
                permisstionsUtils = ToolPermisstionsUtils.getInstance();
            }
            // Items with an oguid open only for order types 1 and 2, passing the fragment's own
            // order type after the matching view permission is checked.
            switch (ordertype) {
                case 1:
                    if (permisstionsUtils.getPermissions("sellorder_view")) {
                        InInventoryBuyActivity.start(activity, ordertype, item.getOguid(), null, 0);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                    break;
                case 2:
                    if (permisstionsUtils.getPermissions("buyorder_view")) {
                        InInventoryBuyActivity.start(activity, ordertype, item.getOguid(), null, 0);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                    break;
            }
        } else if (item.getOrderid() != null) {
            // Items without an oguid but with an orderid open only for types 6 and 7, passed on as
            // 16 and 17 together with the item id.
            switch (ordertype) {
                case 6:
                    if (permisstionsUtils.getPermissions("sellorder_view")) {
                        InInventoryBuyActivity.start(activity, 16, item.getOrderid(), null, item.getId());
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                    break;
                case 7:
                    if (permisstionsUtils.getPermissions("buyorder_view")) {
                        InInventoryBuyActivity.start(activity, 17, item.getOrderid(), null, item.getId());
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                    break;
            }
        }

    }
}
