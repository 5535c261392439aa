/*
 * Shows a paged delivery-report detail list for the filter passed in the fragment's arguments, and
 * opens a color/size breakdown for a tapped row. initView reads the filter and title, builds the
 * list, and wires pull-to-refresh and load-more; doBusiness then fetches page 1. Every fetch goes
 * through initData, which writes the page into the shared DeliverReportSearch and passes results
 * to show. show replaces the list on page 1 and appends on later pages. pageNumber is the shared
 * cursor: refresh resets it to 1, load-more advances it, and a failed later page rolls it back.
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

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.DeliverReportAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.BeanCloneUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.activity.DeliverReportColorSizeActivity;
import www.zhouyan.project.view.modle.DeliverReport;
import www.zhouyan.project.view.modle.DeliverReportSearch;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

public class DeliverReportDetailFragment extends BaseFragmentV4 implements DeliverReportAdapter.IOnItemClickListener {
    /**
     * 1-based index of the page most recently requested. It is read when a response arrives to
     * reject stale results.
     */
    private int pageNumber = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    private boolean isRefresh = true;
    private DeliverReportAdapter deliverReportAdapter;
    /**
     * Title shown in the toolbar, and also part of the detail screen title built in onItemClick.
     */
    private String name;
    /**
     * The filter received through the arguments. Its page fields are overwritten before each
     * request, and it is cloned, never changed, for row taps.
     */
    private DeliverReportSearch deliverReportSearch;

    @Override
    public int bindLayout() {
        return R.layout.activity_stay_recycler;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, " ");
        this.tvSave.setVisibility(View.GONE);
        this.tv_right_search.setVisibility(View.GONE);
        this.tv_right_btn2.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        // The arguments must carry a DeliverReportSearch under "bean" and a title under "name".
        // newInstance sets neither, so a caller has to supply them.
        deliverReportSearch = (DeliverReportSearch) bundle.getSerializable("bean");
        name = bundle.getString("name");
        tvCenter.setText(name);
        setListener();
        ArrayList<DeliverReport> goodsinfos = new ArrayList<>();
        deliverReportAdapter = new DeliverReportAdapter(R.layout.item_deliverreport_list, goodsinfos, DeliverReportDetailFragment.this, 0);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);// 设置是否可以像大多数本机视图一样平稳滚动的标志
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(deliverReportAdapter);
        deliverReportAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with totalcount 45 and 40 rows loaded, page 3 is requested. With 45
                // rows loaded, load-more is switched off instead.
                if (totalcount > deliverReportAdapter.getData().size()) {
                    loadData();
                } else {
                    deliverReportAdapter.setEnableLoadMore(false);
                }
            }
        }, rl_list);
    }

    private void setListener() {
        this.sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // The 30 ms delay lets the spinner appear before the reload. The callback may run
                // after the views were unbound, which is why sw_layout is null-checked.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        // Refresh restarts paging, so the next response replaces the list rather
                        // than appending to it.
                        pageNumber = 1;
                        initData(true);
                    }
                }, 30);
            }
        });
    }

    @OnClick({R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                // Uses the same reverse transition as onKeyDown, so leaving by the button and by
                // the back key looks alike.
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
        }
    }

    private void loadData() {
        // Advanced before the fetch so the request and the stale check in initData both see the
        // new page.
        pageNumber += 1;
        initData(true);
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        pageNumber = 1;
        initData(true);
    }

    private void initData(boolean isShowLoadDialog) {
        // Captures the page this request was made for. Example: while page 3 is loading, a refresh
        // sets pageNumber to 1; page 3's response then fails the check below and is dropped.
        final int page = pageNumber;
        // Page size is fixed at 20, and totalcount from the first page decides when load-more
        // stops.
        deliverReportSearch.setPagesize(20);
        deliverReportSearch.setPageindex(pageNumber);
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2)
                        .DeliverReportDetail(deliverReportSearch)
                        .map(new HttpResultFuncAll<ArrayList<DeliverReport>>()),
                new ProgressSubscriber<GlobalResponse<ArrayList<DeliverReport>>>(
                        new SubscriberOnNextListener<GlobalResponse<ArrayList<DeliverReport>>>() {
                            @Override
                            public void onNext(GlobalResponse<ArrayList<DeliverReport>> response) {
                                if (page != pageNumber) {
                                    return;
                                }
                                if (response.code == 0) {
                                    show(response);
                                } else {
                                    // A failed later page is rolled back. Example: page 3 fails,
                                    // so pageNumber returns to 2 and the next load-more asks for
                                    // page 3 again. A failed page 1 just shows the dialog.
                                    if (pageNumber > 1) {
                                        pageNumber--;
                                        deliverReportAdapter.loadMoreFail();
                                    }
                                    String mess = api2 + "report_v1/DeliverReportDetail  返回错误信息 ：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                }
                            }
                        }, activity, true, sw_layout, api2 + "report_v1/DeliverReportDetail"));
    }

    private void show(GlobalResponse<ArrayList<DeliverReport>> response) {
        if (response.code == 0) {
            ArrayList<DeliverReport> newsList = response.data;
            // Total count and group type are taken only from the first page. Later pages reuse
            // them until the next refresh.
            if (pageNumber == 1) {
                totalcount = response.totalcount;
                // A search grouptype of 1 sets the adapter to layout 2, and any other value sets
                // it to 1.
                deliverReportAdapter.setGrouptype(deliverReportSearch.getGrouptype() == 1 ? 2 : 1);
            }
            if (newsList == null) {
                newsList = new ArrayList<DeliverReport>();
            }
            if (newsList == null || newsList.size() == 0) {
                // An empty first page clears rows left from the previous filter load before
                // load-more is ended.
                if (pageNumber == 1) {
                    ArrayList<DeliverReport> newsList1 = new ArrayList<DeliverReport>();
                    sw_layout.setRefreshing(false);
                    deliverReportAdapter.setNewData(newsList1);
                }
                // Any empty page, first or later, ends load-more, so the list stops asking for
                // more.
                deliverReportAdapter.loadMoreEnd();
            } else {
                if (pageNumber == 1) {
                    sw_layout.setRefreshing(false);
                    // Page 1 replaces the existing rows.
                    deliverReportAdapter.setNewData(newsList);
                } else {
                    // Later pages are appended, and loadMoreComplete re-arms the load-more trigger
                    // for the next page.
                    deliverReportAdapter.addData(newsList);
                    deliverReportAdapter.loadMoreComplete();
                }
            }
        } else {
            String mess = api2 + "report_v1/DeliverReportDetail 返回错误信息 ：" + response.message + "(" + response.code + ")";
            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
        }
    }

    @Override
    public void onItemClick(View v, DeliverReport DeliverReport) {
        // Works on a copy so the row's guid does not leak into this fragment's own filter and
        // later page requests.
        DeliverReportSearch orderReportPostCopy = BeanCloneUtil.getInstance().cloneTo(deliverReportSearch);
        int grouptype = orderReportPostCopy.getGrouptype();
        // With grouptype 2, rows are clients, so the copy is narrowed by client guid. Any other
        // grouptype narrows by product guid.
        if (grouptype == 2) {
            orderReportPostCopy.setClientguid(DeliverReport.getClientguid());
        } else {
            orderReportPostCopy.setPguid(DeliverReport.getPguid());
        }
        if (grouptype == 2) {
            // Example title for a client row: client name, then ":", then this screen's name. A
            // product row uses name, then ":", then product name, "/" and item number.
            DeliverReportColorSizeActivity.start(activity, DeliverReport.getClientname() + ":" + name, orderReportPostCopy);
        } else {
            DeliverReportColorSizeActivity.start(activity, name + ":" + DeliverReport.getProductname()+ "/" + DeliverReport.getItemno(), orderReportPostCopy);
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public void destory() {

    }

    public static DeliverReportDetailFragment newInstance() {
        DeliverReportDetailFragment fragment = new DeliverReportDetailFragment();
        return fragment;
    }

    /**
     * Back on key-down closes the activity with the reverse transition; other keys are not
     * consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        // A back key-up is also reported as handled, though only key-down finishes the activity.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
