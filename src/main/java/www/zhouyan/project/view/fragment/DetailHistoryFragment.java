/*
 * Shows the "拿货记录" list for the pguid and clientguid passed in the arguments, as an expandable
 * list with a pinned header. doBusiness and swipe-to-refresh reset pageNumber to 1 and call
 * initData, which collapses every group and requests Order/DetailHistory. Each record returned
 * gets an empty detail list before it reaches the adapter. Expanding such a group requests
 * Order/ColorSizeHistory for that record's oguid and stores the reply in the group. initView must
 * run before doBusiness, because initData uses stockAdapter and lv_list.
 */
package www.zhouyan.project.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.DetailHistoryAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.modle.DetailHistory;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;

public class DetailHistoryFragment extends BaseFragmentV4 implements ExpandableListView.OnGroupExpandListener {
    @BindView(R.id.lv_list)
    PinnedHeaderExpandableListView lv_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Every caller here sets this to 1 before loading; initData replaces the list at 1 and appends
     * at any other value.
     */
    private int pageNumber = 1;//记录页码
    /**
     * These flags are reset after each successful list reply.
     */
    private boolean isLastItem = false;//是否滚动到最后了
    private boolean isLoading = false;//是否已经加载
    private boolean isComp = false;//是否已经加载
    /**
     * Keeps the pinned header in step with the row currently at the top of the list.
     */
    private AbsListView.OnScrollListener OnScrollListenerOne = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            //固定头部，这里其实也可以使用SectionList的功能
            if (lv_list != null) {
                // Converts the flat row index into a packed group/child position; a group header
                // row gives a child value of -1.
                long flatPos = lv_list.getExpandableListPosition(firstVisibleItem);
                int groupPosition = ExpandableListView.getPackedPositionGroup(flatPos);
                int childPosition = ExpandableListView.getPackedPositionChild(flatPos);
                lv_list.configureHeaderView(groupPosition, childPosition);

            }
        }
    };
    /**
     * The adapter owns the displayed list, which getT returns.
     */
    private DetailHistoryAdapter stockAdapter;
    String pguid;
    String clientguid;

    public DetailHistoryFragment() {
    }

    /**
     * Holds the adapter's list as it was when a group was last expanded, and the detail callback
     * writes into it; a reply that comes back after a page-1 reload has swapped the adapter's list
     * is dropped.
     */
    private ArrayList<DetailHistory> beanArrayList = null;

    @Override
    public void destory() {
        if (stockAdapter != null) {
            // Empties the adapter's list before the reference is dropped.
            stockAdapter.updateListView(null);
        }
        stockAdapter = null;
        progressSubscriber = null;
        OnScrollListenerOne = null;
        if (mHandler != null) {
            // Dropping pending callbacks keeps a queued refresh Runnable from calling initData
            // after teardown.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            mHandler = null;
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_detailhis;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "拿货记录");
        tvSave.setVisibility(View.GONE);
        Bundle args = getArguments();
        // Both keys are expected in the arguments bundle; a missing key yields null, which is then
        // sent in both requests.
        pguid = args.getString("pguid");
        clientguid = args.getString("clientguid");
        lv_list.setOnScrollListener(OnScrollListenerOne);
        setListener();
        final ArrayList<DetailHistory> ProStoreAlls = new ArrayList<>();
        // The header is inflated with lv_list as parent but not attached, so it takes layout
        // params from the list.
        lv_list.setHeaderView(activity.getLayoutInflater().inflate(R.layout.item_activity_detail, lv_list, false));
        // The adapter starts empty; the first rows arrive when doBusiness calls initData.
        stockAdapter = new DetailHistoryAdapter(ProStoreAlls, activity, lv_list);
        lv_list.setAdapter(stockAdapter);
        lv_list.setGroupIndicator(null);
        lv_list.setOnGroupExpandListener(this);
    }

    @Override
    public void doBusiness() {
        pageNumber = 1;
        initData(true, 0);
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared 30 ms later, before the reload is issued, so it does not
                // wait for the network reply.
                sw_layout.setRefreshing(true);
                mHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // This null check is needed because the views may already be unbound when
                        // the delayed Runnable runs.
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        pageNumber = 1;
                        initData(true, 0);
                    }
                }, 30);
            }
        });
    }

    /**
     * @return Fragment
     * use 实例化该类
     */
    public static DetailHistoryFragment newInstance() {
        DetailHistoryFragment fragment = new DetailHistoryFragment();
        return fragment;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of the back key finishes the activity; every other key returns false so
        // the caller can handle it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            activity.finish();
            return true;
        }
        return false;
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        // Progress for both in-flight requests is cancelled before the screen closes.
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        if (progressSubscriberDetail != null) {
            progressSubscriberDetail.onCancelProgress();
        }
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                // Called right after finish, this sets the exit animation for the closing
                // activity.
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            default:
                break;
        }
    }

    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<DetailHistory.EntityData>>>> progressSubscriberDetail = null;
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<DetailHistory>>>> progressSubscriber = null;

    private void initData(boolean isShowLoadDialog, final int showId) {
        // Groups are collapsed before a page-1 reload, so no group stays expanded at an index from
        // the old list.
        if (pageNumber == 1) {
            final int count = stockAdapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                lv_list.collapseGroup(i);
            }
        }
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<DetailHistory>>>() {
            @Override
            public void onNext(GlobalResponse<ArrayList<DetailHistory>> response) {
                // Code 0 means success; any other code opens a dialog showing the request path,
                // message and code.
                if (response.code == 0) {
                    ArrayList<DetailHistory> proStoreAlls = response.data;
                    if (proStoreAlls == null) {
                        // Null data is treated as empty, so a page-1 reply without data clears the
                        // list.
                        proStoreAlls = new ArrayList<>();
                    }
                    final int size = proStoreAlls.size();
                    for (int i = 0; i < size; i++) {
                        ArrayList<DetailHistory.EntityData> ss = new ArrayList<>();
                        // An empty detail list is what onGroupExpand reads as "details not loaded
                        // yet".
                        proStoreAlls.get(i).setData(ss);
                    }
                    if (pageNumber == 1) {
                        // totalcount is taken only from the page-1 reply.
                        totalcount = response.totalcount;
                        stockAdapter.updateListView(proStoreAlls);
                    } else {
                        // Appending in place keeps the same list object, so expand replies
                        // captured earlier still match in their identity check.
                        ArrayList<DetailHistory> ProStoreAlls = stockAdapter.getT();
                        ProStoreAlls.addAll(proStoreAlls);
                        stockAdapter.updateListView(ProStoreAlls);
                    }

                    isComp = true;
                    isLastItem = false;
                    isLoading = false;
                } else {
                    String mess = api2 + "Order/DetailHistory 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "Order/DetailHistory");
        // The request goes to the api2 service, and HttpResultFuncAll maps the response before
        // progressSubscriber receives it.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).
                        DetailHistory(pguid, clientguid).
                        map(new HttpResultFuncAll<GlobalResponse<ArrayList<DetailHistory>>>())
                , progressSubscriber);
    }

    @Override
    public void onGroupExpand(final int groupPosition) {
        // This returns early after destory has cleared the adapter, or when the position is past
        // the current list.
        if (stockAdapter == null || groupPosition >= stockAdapter.getGroupCount()) {
            return;
        }
        beanArrayList = stockAdapter.getT();
        // Captures the list's identity at expand time, so the reply can later be checked against
        // the adapter's current list.
        final ArrayList<DetailHistory> expandList = beanArrayList;
        // Details are fetched only when the click status is 1 and the group has no details yet.
        // For example, the first expansion of group 2 fetches them; once the reply fills its data,
        // a later expansion finds size > 0 and sends no request.
        if (stockAdapter.getGroupClickStatus(groupPosition) == 1 && (beanArrayList.get(groupPosition).getData() == null || beanArrayList.get(groupPosition).getData().size() == 0)) {
            // The oguid is read at expand time, so the request targets the record that was
            // expanded.
            final String oguid = stockAdapter.getT().get(groupPosition).getOguid();
            progressSubscriberDetail = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<DetailHistory.EntityData>>>() {
                @Override
                public void onNext(GlobalResponse<ArrayList<DetailHistory.EntityData>> response) {
                    if (response.code == 0) {
                        // The reply is stored by groupPosition, so it is dropped when a list reload
                        // has replaced the adapter's list before the reply comes back.
                        if (stockAdapter == null || stockAdapter.getT() != expandList) {
                            return;
                        }
                        // Stores the details in the expanded group, then passes the same list back
                        // to the adapter so the rows redraw.
                        expandList.get(groupPosition).setData(response.data);
                        stockAdapter.updateListView(expandList);
                    } else {
                        String mess = api2 + "Order/ColorSizeHistory 返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, false, api2 + "Order/ColorSizeHistory");
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).
                            ColorSizeHistory(pguid, oguid).
                            map(new HttpResultFuncAll<GlobalResponse<ArrayList<DetailHistory.EntityData>>>())
                    , progressSubscriberDetail);
        }
    }
}
