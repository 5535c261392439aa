/*
 * Shows a paged list of allocation orders under two top tabs, outgoing and incoming (ordertype 1
 * or 2), each with three sub-tabs (typeId 1 to 3). Tab clicks, swipe refresh, onResume, search
 * results and RxList events all reset or adjust pageNumber and call initData. initData builds an
 * AllocationListPost from searchBean, cancels the other tabs' requests through close, and starts
 * one of six ProgressSubscribers. The reply goes to source, which checks the page is still
 * current, fills or extends the adapter and updates the tab labels. onLoadMoreRequested compares
 * totalcount with the rows already loaded and then asks for the next page of 20.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.AllocationRecyclerAdapter;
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
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.AllocationListSearchActivity;
import www.zhouyan.project.view.activity.InInventoryActivity;
import www.zhouyan.project.view.activity.InInventoryBuyActivity;
import www.zhouyan.project.view.modle.AllocationList;
import www.zhouyan.project.view.modle.AllocationListPost;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

/**
 * The fragment is the adapter's item listener for delete and open taps, and it is also the
 * load-more listener attached to rl_list.
 */
public class AllocationListFragment extends BaseFragmentV4 implements AllocationRecyclerAdapter.IOnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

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
    @BindView(R.id.tv_purchase_out)
    TextView tv_purchase_out;
    @BindView(R.id.tv_purchase_in)
    TextView tv_purchase_in;
    @BindView(R.id.v_purchase_out)
    View v_purchase_out;
    @BindView(R.id.v_purchase_in)
    View v_purchase_in;
    /**
     * 已完成
     */
    @BindView(R.id.tv_purchase_order)
    TextView tvPurchaseOrder;
    @BindView(R.id.v_purchase_order)
    View vPurchaseOrder;
    @BindView(R.id.ll_purchase_order)
    LinearLayout llPurchaseOrder;

    /**
     * 挂单
     */
    @BindView(R.id.tv_purchase_distribution)
    TextView tvPurchaseDistribution;
    @BindView(R.id.v_purchase_distribution)
    View vPurchaseDistribution;
    @BindView(R.id.ll_purchase_distribution)
    LinearLayout llPurchaseDistribution;
    /**
     * 调取
     */
    @BindView(R.id.tv_purchase_cancle)
    TextView tvPurchaseCancle;
    @BindView(R.id.v_purchase_cancle)
    View vPurchaseCancle;
    @BindView(R.id.ll_purchase_cancle)
    LinearLayout llPurchaseCancle;

    /**
     * The adapter is created in initView and emptied and dropped in destory, so initData needs
     * initView to have run first.
     */
    private AllocationRecyclerAdapter adapter;

    /**
     * pageNumber is the 1-based page most recently requested; source also compares against it to
     * discard replies for pages that are no longer current.
     */
    private int pageNumber = 1;
    private boolean isRefresh = false;
    /**
     * searchBean holds the date range and store filters, replaced whenever the search screen
     * returns a result.
     */
    private SearchBean searchBean;

    @Override
    public int bindLayout() {
        return R.layout.fragment_alllocation;
    }


    /**
     * Empties the list, drops the filters and cancels all six tab requests with close(0).
     */
    @Override
    public void destory() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        adapter = null;
        searchBean = null;
        close(0);
    }


    /**
     * Builds the default filter: the start date comes from getdateOlderMonth(-6) and the end date
     * is today's getdate.
     */
    private void bean() {
        searchBean = new SearchBean();
        searchBean.type = 5;
        searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
        searchBean.setEdate(ToolDateTime.getInstance().getdate());
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "货品调拨");
        tvRightBtn.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.VISIBLE);
        // An existing filter, for example one set by a search result before the view was rebuilt,
        // is kept rather than reset.
        if (searchBean == null) {
            bean();
        }
        // The permission is read once per view creation, and it gates the create button, order
        // deletion and opening a pending outgoing order.
        allocationorder_save = permisstionsUtils.getPermissions("allocationorder_save");
        setListener();
        ArrayList<AllocationList.AllocationinfosBean> goodsinfos = new ArrayList<>();
        adapter = new AllocationRecyclerAdapter(R.layout.item_allocation, goodsinfos, this);
        // Load-more is tied to rl_list here, so onLoadMoreRequested fires when the list scrolls to
        // its end.
        adapter.setOnLoadMoreListener(this, rl_list);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
        // The isRegistered guard avoids registering twice when initView runs again; onDestroyView
        // does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * With priority 100 this subscriber runs ahead of lower-priority ones on the main thread; only
     * events that are a refresh with value 1 reload page 1, and all other events are ignored.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RxList event) {
        if (event.isRefresh()){
            if (event.getValue() == 1) {
                pageNumber = 1;
                initData(true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setListener() {
        //下拉刷新
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // After a 30 ms delay the spinner stops and page 1 reloads; the null check covers
                // a view that was unbound before the delayed task runs.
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
     * Only the pending/in-transit sub-tab (typeId 2) is reloaded here; the other sub-tabs do
     * nothing at this point.
     */
    @Override
    public void doBusiness() {
        super.doBusiness();
        if (typeId == 2) {
            pageNumber = 1;
            initData(true);
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static AllocationListFragment newInstance() {
        AllocationListFragment fragment = new AllocationListFragment();
        return fragment;
    }

    /**
     * One post object is reused across requests, and change refreshes its dates and store lists
     * each time.
     */
    AllocationListPost allocationListPost = null;

    /**
     * ordertype 1 is outgoing and 2 is incoming; typeId picks the sub-tab: 1 completed, 2 pending
     * or in transit, 3 the 调取 list.
     */
    private int ordertype = 1;
    private int typeId = 1;

    /**
     * Copies the date range and the from/to store lists from searchBean into the post; the store
     * lists go through getArrayString before being set.
     */
    private void change() {
        if (allocationListPost == null) {
            allocationListPost = new AllocationListPost();
        }
        allocationListPost.setBdate(searchBean.getBdate());
        allocationListPost.setEdate(searchBean.getEdate());
        allocationListPost.setFromsguids(ToolString.getInstance().getArrayString(searchBean.getFromsguids()));
        allocationListPost.setTosguids(ToolString.getInstance().getArrayString(searchBean.getTosguids()));
    }

    //加载数据
    private void initData(boolean isShowLoadDialog) {
        // The page is captured before the call, so each reply carries the page it asked for, and
        // source can reject it if pageNumber has since moved on.
        final int page = pageNumber;
        // The adapter is told the current tab before data arrives, so rows added later are drawn
        // for that tab.
        adapter.setOrdertype(ordertype);
        adapter.setTypeId(typeId);
        if (searchBean == null) {
            bean();
        }
        change();
        allocationListPost.setPageindex(pageNumber);
        // Pages hold 20 rows; onLoadMoreRequested uses this with totalcount to decide whether
        // another page exists.
        allocationListPost.setPagesize(20);
        ArrayList<String> order = new ArrayList<>();
        //调出
        if (ordertype == 1) {
            //已完成
            if (typeId == 1) {
                // close(1) cancels every other tab's request, and slot 1 itself is simply
                // overwritten by the new subscriber.
                close(1);
                order.add("4");
                allocationListPost.setOrdertype(4);
                allocationListPost.setOrdertypes(order);
                progressSubscriber1 = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<AllocationList>>() {
                    @Override
                    public void onNext(GlobalResponse<AllocationList> response) {
                        source(response, "report_v1/AllocationList", page);
                    }
                }, activity, true, api2 + "report_v1/AllocationList");
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).AllocationList(allocationListPost).map(new HttpResultFuncAll<>()), progressSubscriber1);
            } else if (typeId == 2) {//挂单====2,
                close(2);
                progressSubscriber2 = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<AllocationList>>() {
                    @Override
                    public void onNext(GlobalResponse<AllocationList> response) {
                        source(response, "Order/AllocationList_Up", page);
                    }
                }, activity, false, api2 + "Order/AllocationList_Up");
                // AllocationList_Up is called with no arguments, so the filters and page index set
                // above are not sent for this sub-tab.
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).AllocationList_Up().map(new HttpResultFuncAll<>()), progressSubscriber2);
            } else if (typeId == 3) {//调取==3
                close(3);
                order.add("14");
                allocationListPost.setOrdertype(14);
                allocationListPost.setOrdertypes(order);
                progressSubscriber3 = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<AllocationList>>() {
                    @Override
                    public void onNext(GlobalResponse<AllocationList> response) {
                        source(response, "report_v1/AllocationList", page);
                    }
                }, activity, true, api2 + "report_v1/AllocationList");
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).AllocationList(allocationListPost).map(new HttpResultFuncAll<>()), progressSubscriber3);
            }
        } else if (ordertype == 2) {
            //调入 已完成
            if (typeId == 1) {
                close(4);
                order.add("5");
                allocationListPost.setOrdertype(5);
                allocationListPost.setOrdertypes(order);
                progressSubscriber4 = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<AllocationList>>() {
                    @Override
                    public void onNext(GlobalResponse<AllocationList> response) {
                        source(response, "report_v1/AllocationList", page);
                    }
                }, activity, true, api2 + "report_v1/AllocationList");
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).AllocationList(allocationListPost).map(new HttpResultFuncAll<>()), progressSubscriber4);
            } else if (typeId == 2) {//在途
                close(5);
                progressSubscriber5 = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<AllocationList>>() {
                    @Override
                    public void onNext(GlobalResponse<AllocationList> response) {
                        source(response, "Order/AllocationList_OnWay", page);
                    }
                }, activity, false, api2 + "Order/AllocationList_OnWay");
                // Like the pending list, the in-transit list is requested without the post body.
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).AllocationList_OnWay().map(new HttpResultFuncAll<>()), progressSubscriber5);
            } else if (typeId == 3) {
                close(6);
                order.add("152");
                // This branch sends ordertype 15 together with a one-entry ordertypes list to the
                // same report endpoint as the completed lists.
                allocationListPost.setOrdertype(15);
                allocationListPost.setOrdertypes(order);
                progressSubscriber6 = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<AllocationList>>() {
                    @Override
                    public void onNext(GlobalResponse<AllocationList> response) {
                        source(response, "report_v1/AllocationList", page);
                    }
                }, activity, true, api2 + "report_v1/AllocationList");
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).AllocationList(allocationListPost).map(new HttpResultFuncAll<>()), progressSubscriber6);
            }
        }
    }

    /**
     * There is one subscriber slot for each tab combination, numbered like the close ids: outgoing
     * sub-tabs are 1 to 3 and incoming sub-tabs are 4 to 6.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<AllocationList>>> progressSubscriber1 = null;
    private ProgressSubscriber<GlobalResponse<GlobalResponse<AllocationList>>> progressSubscriber2 = null;
    private ProgressSubscriber<GlobalResponse<GlobalResponse<AllocationList>>> progressSubscriber3 = null;
    private ProgressSubscriber<GlobalResponse<GlobalResponse<AllocationList>>> progressSubscriber4 = null;
    private ProgressSubscriber<GlobalResponse<GlobalResponse<AllocationList>>> progressSubscriber5 = null;
    private ProgressSubscriber<GlobalResponse<GlobalResponse<AllocationList>>> progressSubscriber6 = null;

    /**
     * id 0 cancels all six slots, and id n from 1 to 6 cancels every slot except n; for example
     * close(3) leaves progressSubscriber3 running, and any other id does nothing.
     */
    private void close(int id) {
        switch (id) {
            case 0:
                closet(progressSubscriber1);
                closet(progressSubscriber2);
                closet(progressSubscriber3);
                closet(progressSubscriber4);
                closet(progressSubscriber5);
                closet(progressSubscriber6);
                break;
            case 1:
                closet(progressSubscriber2);
                closet(progressSubscriber3);
                closet(progressSubscriber4);
                closet(progressSubscriber5);
                closet(progressSubscriber6);
                break;
            case 2:
                closet(progressSubscriber1);
                closet(progressSubscriber3);
                closet(progressSubscriber4);
                closet(progressSubscriber5);
                closet(progressSubscriber6);
                break;
            case 3:
                closet(progressSubscriber1);
                closet(progressSubscriber2);
                closet(progressSubscriber4);
                closet(progressSubscriber5);
                closet(progressSubscriber6);
                break;
            case 4:
                closet(progressSubscriber1);
                closet(progressSubscriber2);
                closet(progressSubscriber3);
                closet(progressSubscriber5);
                closet(progressSubscriber6);
                break;
            case 5:
                closet(progressSubscriber1);
                closet(progressSubscriber2);
                closet(progressSubscriber3);
                closet(progressSubscriber4);
                closet(progressSubscriber6);
                break;
            case 6:
                closet(progressSubscriber1);
                closet(progressSubscriber2);
                closet(progressSubscriber3);
                closet(progressSubscriber4);
                closet(progressSubscriber5);
                break;
        }
    }

    /**
     * Slots that never started a request are null and are skipped.
     */
    private void closet(ProgressSubscriber<GlobalResponse<GlobalResponse<AllocationList>>> progressSubscriber) {
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
    }

    /**
     * owayCount is the in-transit count from the last accepted reply and feeds the 调入 and 在途
     * labels.
     */
    private int owayCount = 0;

    /**
     * Shared response handler for all six tabs. The url is only used in the error message. On an
     * empty page 1 the list is cleared. On any empty page, load-more is ended. If code is 0 but
     * data is null, nothing changes: no labels, no load-more state. An answer for a page that is no
     * longer pageNumber (a late one, after a refresh) is dropped.
     */
    private void source(GlobalResponse<AllocationList> response, String url, int page) {
        if (page != pageNumber) {
            return;
        }
        // The count is reset before the code check, so an error reply shows the labels with 0.
        owayCount = 0;
        if (response.code == 0) {
            AllocationList allocationList = response.data;
            if (allocationList != null) {
                AllocationList.OnwayinfoBean onwayinfo = allocationList.getOnwayinfo();
                if (onwayinfo == null) {
                    // A reply with no onwayinfo is given an empty bean, so the count comes from
                    // its default instead of throwing.
                    onwayinfo = new AllocationList.OnwayinfoBean();
                }
                owayCount = onwayinfo.getOnwaycount();
                ArrayList<AllocationList.AllocationinfosBean> newsList = allocationList.getAllocationinfos();
                if (pageNumber == 1) {
                    // totalcount is taken only from page 1, and later pages keep that value for
                    // the load-more check.
                    totalcount = response.totalcount;
                }
                if (newsList != null && newsList.size() != 0) {
                    // On page 1 the new rows replace the list and stop the spinner; later pages
                    // are appended and the load-more footer is reset for the next scroll.
                    if (pageNumber == 1) {
                        sw_layout.setRefreshing(false);
                        adapter.setNewData(newsList);
                    } else {
                        adapter.addData(newsList);
                        adapter.loadMoreComplete();
                    }
                    tv_purchase_in.setText("调入(" + owayCount + ")");
                    if (ordertype == 2) {
                        tvPurchaseDistribution.setText("在途(" + owayCount + ")");
                    } else {
                        tvPurchaseDistribution.setText("挂单");
                    }
                } else {
                    // An empty page 1 leaves an empty list on screen; on any empty page the footer
                    // is switched to its no-more state.
                    if (pageNumber == 1) {
                        ArrayList<AllocationList.AllocationinfosBean> newsList1 = new ArrayList<>();
                        adapter.setNewData(newsList1);
                        sw_layout.setRefreshing(false);
                    }
                    adapter.loadMoreEnd();
                    tv_purchase_in.setText("调入(" + owayCount + ")");
                    if (ordertype == 2) {
                        tvPurchaseDistribution.setText("在途(" + owayCount + ")");
                    } else {
                        tvPurchaseDistribution.setText("挂单");
                    }
                }
            }
        } else {
            tv_purchase_in.setText("调入(" + owayCount + ")");
            if (ordertype == 2) {
                tvPurchaseDistribution.setText("在途(" + owayCount + ")");
            } else {
                tvPurchaseDistribution.setText("挂单");
            }
            // A failed later page rolls pageNumber back so a retry asks for the same page; for
            // example, page 3 failing sets pageNumber to 2, and the next load-more requests page 3
            // again.
            if (pageNumber > 1) {
                pageNumber--;
                adapter.loadMoreFail();
            }
            String mess = api2 + url + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
        }
    }

    private void loadData() {
        // loadData moves to the next page first, then initData reads the new pageNumber for the
        // request.
        pageNumber++;
        initData(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 of the current tab, including when returning from the
        // create, search or order screens.
        pageNumber = 1;
        initData(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity activity = this.activity;
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 matches the search screen started from tv_right_search, and its
            // "bean" extra becomes the new filter before page 1 reloads.
            switch (requestCode) {
                case 1:
                    pageNumber = 1;
                    searchBean = (SearchBean) data.getSerializableExtra("bean");
                    initData(true);
                    break;
            }
        }
    }

    /**
     * Back presses are fully handled here: requests are cancelled, then the activity finishes
     * with the reverse animation. Other keys are not consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            close(0);
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * allocationorder_save holds the permission read in initView; it is false until then.
     */
    private boolean allocationorder_save;

    @OnClick({R.id.ll_back, R.id.tv_right_btn, R.id.tv_right_search, R.id.ll_purchase_cancle, R.id.ll_purchase_distribution, R.id.ll_purchase_order, R.id.tv_purchase_out, R.id.tv_purchase_in})
    public void onViewClicked(View view) {
        // Every tap first cancels all running list requests, even when the branch below starts
        // none.
        close(0);
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back://返回
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_btn://创建
                // Without the permission a dialog is shown and nothing opens.
                if (allocationorder_save) {
                    InInventoryActivity.start(this, null, 10);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.tv_right_search://查询
                AllocationListSearchActivity.start(this, searchBean, 1);
                break;
            case R.id.tv_purchase_out://调出
                // This only acts when switching from incoming; tapping the active tab does
                // nothing, so pageNumber is kept.
                if (ordertype == 2) {
                    pageNumber = 1;
                    ordertype = 1;
                    typeId = 1;
                    // The create button is shown only while the outgoing tab is active, and the
                    // incoming branch hides it.
                    tvRightBtn.setVisibility(View.VISIBLE);
                    tv_right_search.setVisibility(View.VISIBLE);
                    tvPurchaseOrder.setText("调出已完成");
                    tvPurchaseDistribution.setText("挂单");
                    tv_purchase_out.setTextColor(getResources().getColor(R.color.blue_color));
                    v_purchase_out.setBackgroundResource(R.color.blue_color);
                    tv_purchase_in.setTextColor(getResources().getColor(R.color.black_383838));
                    v_purchase_in.setBackgroundResource(R.color.gray_e1e1e1);

                    tvPurchaseOrder.setTextColor(getResources().getColor(R.color.blue_color));
                    vPurchaseOrder.setBackgroundResource(R.color.blue_color);
                    tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.black_383838));
                    vPurchaseDistribution.setBackgroundResource(R.color.gray_e1e1e1);
                    vPurchaseCancle.setBackgroundResource(R.color.gray_e1e1e1);
                    tvPurchaseCancle.setTextColor(getResources().getColor(R.color.black_383838));
                    initData(true);
                }
                break;
            case R.id.tv_purchase_in://调入
                // Only acts when switching from outgoing. Tapping the tab that is already active
                // keeps the current page, so the next load-more continues from there.
                if (ordertype == 1) {
                    pageNumber = 1;
                    tvRightBtn.setVisibility(View.GONE);
                    tv_right_search.setVisibility(View.VISIBLE);
                    ordertype = 2;
                    typeId = 1;
                    tvPurchaseOrder.setText("调入已完成");
                    // The in-transit label shows the last known count until the new reply replaces
                    // it.
                    tvPurchaseDistribution.setText("在途(" + owayCount + ")");
                    tv_purchase_in.setTextColor(getResources().getColor(R.color.blue_color));
                    v_purchase_in.setBackgroundResource(R.color.blue_color);
                    tv_purchase_out.setTextColor(getResources().getColor(R.color.black_383838));
                    v_purchase_out.setBackgroundResource(R.color.gray_e1e1e1);

                    tvPurchaseOrder.setTextColor(getResources().getColor(R.color.blue_color));
                    vPurchaseOrder.setBackgroundResource(R.color.blue_color);
                    tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.black_383838));
                    vPurchaseDistribution.setBackgroundResource(R.color.gray_e1e1e1);
                    vPurchaseCancle.setBackgroundResource(R.color.gray_e1e1e1);
                    tvPurchaseCancle.setTextColor(getResources().getColor(R.color.black_383838));
                    initData(true);
                }
                break;
            case R.id.ll_purchase_order://已完成
                // Sub-tab taps always reset to page 1 and reload, even when that sub-tab is
                // already selected, unlike the top tabs.
                typeId = 1;
                pageNumber = 1;
                tv_right_search.setVisibility(View.VISIBLE);
                tvPurchaseOrder.setTextColor(getResources().getColor(R.color.blue_color));
                vPurchaseOrder.setBackgroundResource(R.color.blue_color);
                tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.black_383838));
                vPurchaseDistribution.setBackgroundResource(R.color.gray_e1e1e1);
                vPurchaseCancle.setBackgroundResource(R.color.gray_e1e1e1);
                tvPurchaseCancle.setTextColor(getResources().getColor(R.color.black_383838));
                initData(true);
                break;
            case R.id.ll_purchase_distribution://挂单
                // Search is hidden on the pending and 调取 sub-tabs and shown again on the completed
                // one.
                tv_right_search.setVisibility(View.GONE);
                typeId = 2;
                pageNumber = 1;
                tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.blue_color));
                vPurchaseDistribution.setBackgroundResource(R.color.blue_color);
                tvPurchaseOrder.setTextColor(getResources().getColor(R.color.black_383838));
                vPurchaseOrder.setBackgroundResource(R.color.gray_e1e1e1);
                vPurchaseCancle.setBackgroundResource(R.color.gray_e1e1e1);
                tvPurchaseCancle.setTextColor(getResources().getColor(R.color.black_383838));
                initData(true);
                break;
            case R.id.ll_purchase_cancle://调取
                typeId = 3;
                pageNumber = 1;
                tv_right_search.setVisibility(View.GONE);
                tvPurchaseCancle.setTextColor(getResources().getColor(R.color.blue_color));
                vPurchaseCancle.setBackgroundResource(R.color.blue_color);
                tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.black_383838));
                vPurchaseDistribution.setBackgroundResource(R.color.gray_e1e1e1);
                tvPurchaseOrder.setTextColor(getResources().getColor(R.color.black_383838));
                vPurchaseOrder.setBackgroundResource(R.color.gray_e1e1e1);
                initData(true);
                break;
        }

    }

    /**
     * 删除挂单
     *
     * @param orderUpList
     */
    private void del(AllocationList.AllocationinfosBean orderUpList) {
        // A null item is ignored; otherwise the id is captured for the confirm callback, which
        // sends the delete only after the user confirms.
        if (orderUpList != null) {
            int id = orderUpList.getId();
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
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Delete(id + "").map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                        @Override
                        public void onNext(GlobalResponse response) {
                            if (response.code == 0) {
                                // After a successful delete the current pageNumber is reloaded,
                                // not page 1, so with several pages loaded only that page is
                                // fetched again.
                                initData(true);
                            } else {
                                String mess = api2 + "orderup/delete" + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }
                        }
                    }, activity, true, api2 + "orderup/delete"));
                }
            });
            mDialogShow.show();
        }
    }

    @Override
    public void onViewDelClick(View v, AllocationList.AllocationinfosBean item) {
        // Deleting requires the save permission, like creating.
        if (allocationorder_save) {
            del(item);
        } else {
            ToolDialog.dialogShow(activity, "没有权限");
        }
    }

    @Override
    public void onViewBuyClick(View v, AllocationList.AllocationinfosBean orderUpList) {
        // All list requests are cancelled before leaving for a detail screen.
        close(0);
        if (orderUpList != null) {
            Intent i = new Intent();
            // Completed and 调取 rows open the buy screen only when orderid is not the all-zero
            // GUID. Incoming 调取 rows use mode 7 with the order number; otherwise the mode is
            // ordertype + 3, for example incoming completed gives 2 + 3 = 5.
            if (typeId == 1 || typeId == 3) {
                if (!orderUpList.getOrderid().equals("00000000-0000-0000-0000-000000000000")) {
                    if (typeId == 3 && ordertype == 2) {
                        InInventoryBuyActivity.start(activity, 7, orderUpList.getOrderid(), orderUpList.getOrderno(), 0);
                    } else {
                        InInventoryBuyActivity.start(activity, ordertype + 3, orderUpList.getOrderid(), null, 0);
                    }
                }
            } else if (typeId == 2 && ordertype == 1) {
                if (allocationorder_save) {
                    // For a pending outgoing row, the full order is fetched first. The reply is
                    // saved under phone + "order" and phone + "DC" is cleared, and only then does
                    // the create screen open in mode 11 with the row id.
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Info(orderUpList.getId() + "", true).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {
                        @Override
                        public void onNext(GlobalResponse<InventoryDate> response) {
                            if (response.code == 0) {
                                ToolFile.putString(phone + "DC", "");
                                ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(response.data));
                                InInventoryActivity.start(AllocationListFragment.this, 11, orderUpList.getId());
                            } else {
                                String mess = api2 + "OrderUp/Info" + " 返回错误：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }
                        }
                    }, activity, true, api2 + "OrderUp/Info "));
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
            } else if (typeId == 2 && ordertype == 2) {
                // An incoming in-transit row opens the buy screen in mode 6, passing both the
                // order id and the row id.
                InInventoryBuyActivity.start(activity, 6, orderUpList.getOrderid(), null, orderUpList.getId());
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Another page is requested only while fewer rows are loaded than totalcount; for example,
        // with totalcount 45 and 40 rows it loads the next page, and with 45 rows it turns
        // load-more off.
        if (totalcount > adapter.getData().size()) {
            loadData();
        } else {
            adapter.setEnableLoadMore(false);
        }
    }
}
