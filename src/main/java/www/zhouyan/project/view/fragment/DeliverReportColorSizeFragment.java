/*
 * Shows the delivery report at style and specification level as a paged list for a search object
 * passed in by the caller. initView reads the search "bean" and title "name" and builds the
 * RecyclerView with a load-more adapter. doBusiness and pull-to-refresh restart at page 1, and
 * load-more advances a page while totalcount exceeds the rows held. Each request sends page size
 * 20 and the current page. Responses for a page other than the current one are dropped, the first
 * page replaces the list, and later pages are appended.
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
import www.zhouyan.project.adapter.DeliverReportColorsizeAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.modle.DeliverReportColorSizeBack;
import www.zhouyan.project.view.modle.DeliverReportSearch;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

/**
 * 出货报表    款式规格
 */
public class DeliverReportColorSizeFragment extends BaseFragmentV4 {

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

    private DeliverReportColorsizeAdapter deliverReportAdapter;
    /**
     * Request object from the arguments; initData writes the page size and page index into it
     * before every call.
     */
    private DeliverReportSearch deliverReportSearch;//传递的参数

    @Override
    public int bindLayout() {
        return R.layout.activity_stay_recycler;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, " ");
        // The save, search and second right button from the shared layout are not used on this
        // screen.
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.GONE);
        tv_right_btn2.setVisibility(View.GONE);

        Bundle bundle = this.getArguments();
        // The arguments must carry a DeliverReportSearch under "bean"; initData uses it without a
        // null check.
        deliverReportSearch = (DeliverReportSearch) bundle.getSerializable("bean");
        tvCenter.setText(bundle.getString("name"));

        setListener();
        ArrayList<DeliverReportColorSizeBack> goodsinfos = new ArrayList<>();
        deliverReportAdapter = new DeliverReportColorsizeAdapter(R.layout.item_deliverreportcolorsize_list, goodsinfos);

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(deliverReportAdapter);
        // Loads another page only while the server total exceeds the rows already shown. For
        // example, with totalcount 45 and 40 rows loaded, page 3 is requested; once 45 rows are
        // loaded, load-more is turned off.
        deliverReportAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (totalcount > deliverReportAdapter.getData().size()) {
                    loadData();
                } else {
                    deliverReportAdapter.setEnableLoadMore(false);
                }
            }
        }, rl_list);
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown, then after 30 ms it is hidden and page 1 is requested
                // again. The null check covers the view having been unbound before the delayed
                // task runs.
                sw_layout.setRefreshing(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        pageNumber = 1;
                        initData(true);
                    }
                }, 30);
            }
        });
    }

    @Override
    public void destory() {

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
        }
    }

    public static DeliverReportColorSizeFragment newInstance() {
        DeliverReportColorSizeFragment fragment = new DeliverReportColorSizeFragment();
        return fragment;
    }

    /**
     * One-based page counter shared by doBusiness, refresh and load-more; onNext compares against
     * it to discard stale replies.
     */
    private int pageNumber = 1;
    private boolean isRefresh = true;

    private void loadData() {

        // The counter is advanced before the request; a failed reply steps it back in onNext.
        pageNumber++;
        initData(true);
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        // Every fresh load starts over at page 1, so show replaces the list and takes a new
        // totalcount.
        pageNumber = 1;
        initData(true);
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * On the key-down of back it closes the activity. It returns true for every back event, down
     * or up, so both are consumed; other keys return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in,
                    R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private void initData(boolean isShowLoadDialog) {
        // The requested page is captured so the reply can be matched. If a refresh resets
        // pageNumber to 1 while page 3 is in flight, the page-3 reply fails the 3 != 1 check and
        // is ignored.
        final int page = pageNumber;
        deliverReportSearch.setPagesize(20);
        deliverReportSearch.setPageindex(pageNumber);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                .DeliverReportColorSize(deliverReportSearch).map(new HttpResultFuncAll<GlobalResponse<ArrayList<DeliverReportColorSizeBack>>>()), new ProgressSubscriber<>(
                new SubscriberOnNextListener<GlobalResponse<ArrayList<DeliverReportColorSizeBack>>>() {
                    @Override
                    public void onNext(final GlobalResponse<ArrayList<DeliverReportColorSizeBack>> response) {
                        if (page != pageNumber) {
                            return;
                        }
                        if (response.code == 0) {
                            show(response);
                        } else {
                            // After a failed load-more the page counter goes back by one so the
                            // next attempt asks for the same page, and the adapter shows its
                            // failure state. A failure on page 1 only shows the dialog.
                            if (pageNumber > 1) {
                                pageNumber--;
                                deliverReportAdapter.loadMoreFail();
                            }
                            String mess = api2 + "report_v1/DeliverReportColorSize  返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, sw_layout, api2 + "report_v1/DeliverReportColorSize"));
    }

    /**
     * 取出对象，刷新列表
     *
     * @param response
     */
    private void show(GlobalResponse<ArrayList<DeliverReportColorSizeBack>> response) {
        if (response.code == 0) {
            ArrayList<DeliverReportColorSizeBack> newsList = response.data;
            // The total is taken only from the first page's reply; later pages keep that value for
            // the load-more test.
            if (pageNumber == 1) {
                totalcount = response.totalcount;
            }
            // Null data is treated as an empty page.
            if (newsList == null) {
                newsList = new ArrayList<>();
            }
            if (newsList == null || newsList.size() == 0) {
                // An empty first page clears the list. Any empty page ends load-more, so no
                // further page is requested.
                if (pageNumber == 1) {
                    newsList = new ArrayList<>();
                    sw_layout.setRefreshing(false);
                    deliverReportAdapter.setNewData(newsList);
                }
                deliverReportAdapter.loadMoreEnd();
            }else{
                // Page 1 replaces the data and stops the refresh spinner. Later pages append, and
                // loadMoreComplete lets the next load-more fire.
                if (pageNumber == 1) {
                    sw_layout.setRefreshing(false);
                    deliverReportAdapter.setNewData(newsList);
                } else {
                    deliverReportAdapter.addData(newsList);
                    deliverReportAdapter.loadMoreComplete();
                }
            }
        } else {
            String mess = api2 + "report_v1/DeliverReportColorSize 返回错误信息 ：" + response.message + "(" + response.code + ")";
            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
        }
    }
}
