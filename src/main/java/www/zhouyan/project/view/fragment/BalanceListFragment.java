/*
 * Shows a paged list of settlement records for one shop and date range, and lets the user change
 * the shop and both dates. initView restores the stored shop name and guid, fills in default dates
 * and builds the adapter. doBusiness then loads page 1. initData requests the current pageNumber
 * with 20 rows per page, and its callback either replaces the adapter data (page 1) or appends to
 * it. A shop or date change or a pull-to-refresh resets to page 1 and reloads. Scrolling to the
 * end advances the page while totalcount exceeds the rows already shown.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.BalanceListRecycleAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.activity.BalanceActivity;
import www.zhouyan.project.view.activity.ShopActivity;
import www.zhouyan.project.view.modle.DateSettleListBack;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

/**
 * 结算记录
 *
 */
public class BalanceListFragment extends BaseFragmentV4 implements  BaseQuickAdapter.RequestLoadMoreListener,
        BalanceListRecycleAdapter.IOnItemClickListener{

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_bdate)
    TextView tvBdate;
    @BindView(R.id.tv_edate)
    TextView tvEdate;

    /**
     * Receives date picker results as what 99 (start date) or 100 (end date) and reloads the list
     * from page 1.
     */
    private MyHandler mMyHandler;
    /**
     * 1-based page that the next request asks for; onNext compares its captured page with this
     * value to drop stale responses.
     */
    private int pageNumber = 1;
    private boolean isRefresh = true;
    /**
     * sguid, bdate and edate are the query parameters; initData sends nothing while any of them is
     * null.
     */
    private String sguid = null;
    private String bdate = null;
    private String edate = null;
    private BalanceListRecycleAdapter adapter;
    /**
     * Subscriber of the most recent request, kept so that the back key and the click handler can
     * cancel its progress.
     */
    private ProgressSubscriber<GlobalResponse<ArrayList<DateSettleListBack>>> progressSubscriber = null;


    @Override
    public void destory() {

        // Removing pending callbacks stops a delayed refresh runnable from running after teardown.
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }

        if(adapter != null){
            adapter.setNewData(null);
        }
        adapter = null;

        progressSubscriber = null;

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_balance_list;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "结算记录");
        tvSave.setVisibility(View.GONE);

        // Shop name and guid are stored per user under keys prefixed with phone.
        String sname = ToolFile.getString(phone + "sname");
        sguid = ToolFile.getString(phone + "sguid");
        tvShop.setText(sname);
        bdate = ToolDateTime.getInstance().getdateOlderMonth2();
        tvBdate.setText(bdate);
        edate = ToolDateTime.getInstance().getdate();
        tvEdate.setText(edate);

        mHandler = null;
        // The handler must exist before setListener, because the refresh listener posts its reload
        // through it.
        mMyHandler = new MyHandler();

        setListener();

        ArrayList<DateSettleListBack> goodsinfos = new ArrayList<>();

        adapter = new BalanceListRecycleAdapter(R.layout.item_balancelist, goodsinfos, this);
        // Passing rl_list lets the adapter call onLoadMoreRequested when the list is scrolled to
        // its end.
        adapter.setOnLoadMoreListener(this, rl_list);

        //创建默认的线性LayoutManager
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);

        rl_list.setAdapter(adapter);
    }

    private void setListener() {

        // 下拉刷新：延时后从第一页重新加载
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // The spinner is stopped after 30 ms and page 1 is requested; the null check
                // covers the case where unbind has already cleared sw_layout.
                mMyHandler.postDelayed(new Runnable() {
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

    @Override
    public void doBusiness() {
        super.doBusiness();
        // Starts from page 1 each time this runs, whatever page was reached before.
        pageNumber = 1;
        initData(true);
    }

    /**
     * 加载数据
     */
    private void initData(boolean isShowLoadDialog) {
        // The page is captured when the request is sent so onNext can tell whether pageNumber has
        // since moved on.
        final int page = pageNumber;

        // With no stored shop guid the request is skipped and the list stays empty.
        if (sguid == null || bdate == null || edate == null) {
            return;
        }
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse

            <ArrayList<DateSettleListBack>>>() {
            @Override
            public void onNext(GlobalResponse<ArrayList<DateSettleListBack>> response) {
                // Example: page 2 is in flight and the user picks a new start date, which resets
                // pageNumber to 1; the page-2 response has page 2, which differs from 1, so it is
                // ignored.
                if (page != pageNumber) {
                    return;
                }
                if (response.code == 0) {

                    ArrayList<DateSettleListBack> newsList = response.data;
                    //首次加载时获取totalcount
                    if (pageNumber == 1) {
                        // totalcount is only refreshed from page 1 and is what onLoadMoreRequested
                        // compares against.
                        totalcount = response.totalcount;
                    }

                    if (newsList == null || newsList.size() == 0) {

                        // An empty first page clears any old rows; in every empty case,
                        // loadMoreEnd stops further load-more calls.
                        if (pageNumber == 1) {
                            ArrayList<DateSettleListBack> newsList1 = new ArrayList<DateSettleListBack>();
                            adapter.setNewData(newsList1);
                            sw_layout.setRefreshing(false);
                        }
                        // 没有更多数据
                        adapter.loadMoreEnd();
                        return;
                    }

                    // Page 1 replaces the list, so a reload after a filter change does not mix old
                    // rows in; later pages are appended.
                    if (pageNumber == 1) {
                        sw_layout.setRefreshing(false);
                        adapter.setNewData(newsList);
                    } else {
                        adapter.addData(newsList);
                        adapter.loadMoreComplete();
                    }
                } else {
                    if (pageNumber > 1) {
                        pageNumber--;
                        adapter.loadMoreFail();
                    }
                    String mess = api2 + "DateSettle/DateSettleList 返回错误信息 ：" + response.message + "(" +

                            +response.code + ")";
                    // A non-zero code shows a dialog; a failed later page steps pageNumber back, so
                    // the next load-more asks for the same page again.
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, sw_layout,api2+"DateSettle/DateSettleList");


            // The request sends pageNumber, which still equals page at this point, with a fixed
            // page size of "20".
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                    .DateSettleList(sguid, bdate, edate, pageNumber + "", "20").map(new
                                HttpResultFuncAll<GlobalResponse<ArrayList<DateSettleListBack>>>()),progressSubscriber);


    }


    /**
     * 加载数据
     */
    private void loadData() {
        // The page is advanced before the request; onNext steps it back again if that page fails.
        pageNumber++;
        initData(true);
    }

    /**
     * 返回
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back key event is consumed through the return value, but the activity finishes
        // only on ACTION_DOWN, so it closes once per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if(progressSubscriber != null){
                progressSubscriber.onCancelProgress();
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);

        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            // The base dispatch runs first; the switch then reads the picked date from the
            // "popvalue" entry of the message data.
            super.dispatchMessage(msg);
            int what = msg.what;
            Bundle bundle = msg.getData();
            switch (what) {//判断标志位
                case 99: //开始日期回调
                    // A missing value leaves the shown date and the query unchanged.
                    if (null != bundle.getString("popvalue")) {
                        String bDate = bundle.getString("popvalue");
                        tvBdate.setText(bDate);
                        pageNumber = 1;
                        bdate = bDate;
                        initData(true);

                    }
                    break;
                case 100: //结束日期回调
                    if (null != bundle.getString("popvalue")) {
                        String eDate = bundle.getString("popvalue");
                        tvEdate.setText(eDate);
                        pageNumber = 1;
                        edate = eDate;
                        initData(true);
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_bdate, R.id.tv_edate, R.id.tv_shop})
    public void onViewClicked(View view) {

        // Any click first cancels the progress of the current request, whichever view was tapped.
        if(progressSubscriber != null){
            progressSubscriber.onCancelProgress();
        }

        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_shop:
                // The chosen shop comes back through onActivityResult, which reads the guid and
                // name extras under request code 1.
                ShopActivity.start(this, true, 1, "选择门店", "1", 1);
                break;
            case R.id.tv_bdate:
                // The picker reports its result to mMyHandler with what 99; the end date uses 100.
                TimePickerHelp.showDatePicker(getActivity(), tvBdate, mMyHandler, 99);
                break;
            case R.id.tv_edate:
                TimePickerHelp.showDatePicker(getActivity(), tvEdate, mMyHandler, 100);
                break;
        }

    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Example: totalcount 45 with 40 rows loaded gives loadData and pageNumber 3; once 45 rows
        // are shown, load-more is switched off.
        if (totalcount > adapter.getData().size()) {
            loadData();
        } else
            adapter.setEnableLoadMore(false);//停用

    }

    @Override
    public void onNewsItemClick(View v, DateSettleListBack feesBean) {
            // Opens the detail screen for the tapped record, passing its guid and the shop name
            // currently shown.
            BalanceActivity.start(activity, feesBean.getGuid(), tvShop.getText().toString().trim());
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static BalanceListFragment newInstance(){
        BalanceListFragment fragment = new BalanceListFragment();
        return fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored. A shop pick replaces sguid and reloads from
        // page 1 with the current dates.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    String guid = data.getStringExtra("guid");
                    String name = data.getStringExtra("name");
                    tvShop.setText(name);
                    sguid = guid;
                    pageNumber = 1;
                    initData(true);
                }
                break;
            }
        }
    }

}
