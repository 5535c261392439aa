/*
 * Shows a paged list of one client's integral records for a date range, with pull-to-refresh,
 * scroll-to-load-more and a date filter. initView reads the client guid from the intent, sets the
 * default date range and attaches the adapter; doBusiness then loads page 1. initData requests
 * page pageNumber with 20 rows, and its callback replaces the list on page 1 or appends to it on
 * later pages. pageNumber is shared state: refresh and the filter reset it to 1, loadData raises
 * it and a failed load-more lowers it. onLoadMoreRequested compares totalcount, taken from the
 * first page, with the rows already shown.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import www.zhouyan.project.adapter.IntegralListAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.activity.SearchStayListActivty;
import www.zhouyan.project.view.modle.IntegralList;

public class IntegralListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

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
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;

    /**
     * This value comes from the start extra and is sent with every list request.
     */
    private String clientguid;//客户编码

    private IntegralListAdapter adapter;
    /**
     * This is the 1-based page that the next request asks for.
     */
    private int pageNumber = 1;
    /**
     * bdate and edate are the date range sent with each request; initView sets the defaults and
     * only a filter result changes them.
     */
    private String bdate = null;
    private String edate = null;
    private boolean isRefresh = true;

    /**
     * Opens with plain startActivity, so no result comes back to the calling fragment.
     */
    static public void start(Fragment fragment, String clientguid) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, IntegralListActivity.class);
        intent.putExtra("clientguid", clientguid);
        fragment.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Empties the adapter's data when an adapter exists, then drops the reference.
     */
    @Override
    public void destroy() {
        super.destroy();
        //清除对象
        if (adapter != null) adapter.setNewData(null);
        {
            adapter = null;
        }
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_integrallist;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "积分记录");
        //设置页面元素可见性
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.VISIBLE);
        //接收数据
        clientguid = getIntent().getStringExtra("clientguid");
        // The default range is computed once here; onActivityResult is the only place that later
        // replaces it.
        bdate = ToolDateTime.getInstance().getdateOlderMonth2();
        edate = ToolDateTime.getInstance().getdate();
        //设置监听
        setListener();
        ArrayList<IntegralList.LongegralsBean> goodsinfos = new ArrayList<>();
        //创建对象
        adapter = new IntegralListAdapter(R.layout.item_integrallist, goodsinfos);
        // Registers this activity as the load-more listener for rl_list, so reaching the end of
        // the list calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rl_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
    }

    private void setListener() {
        //下拉刷新数据
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 30 ms later; the null check covers sw_layout having been cleared
                // by the unbinder before the delayed runnable fires.
                sw_layout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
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
        initData(true);
    }

    @Override
    public void resume() {
    }

    private void initData(boolean isShowLoadDialog) {
        // The page is captured when the request is sent. For example, if load-more sends page 3
        // and a refresh resets pageNumber to 1 before it returns, 3 != 1 and those rows are not
        // appended.
        final int page = pageNumber;
        // Sends the page as a string, a page size of "20", the client guid and the date range.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                .IntegralList(pageNumber + "", "20", clientguid, bdate, edate)
                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<IntegralList>>() {
            @Override
            public void onNext(GlobalResponse<IntegralList> response) {
                // A response for a page other than the one currently wanted is ignored.
                if (page != pageNumber) {
                    return;
                }
                if (response.code == 0) {
                    IntegralList data = response.data;
                    List<IntegralList.LongegralsBean> newsList = new ArrayList<>();
                    // The ArrayList created on the line above is replaced at once; newsList
                    // becomes null when the response has no data.
                    newsList = data == null ? null : data.getIntegrals();
                    if (pageNumber == 1) {
                        // totalcount is refreshed only from page 1; later pages reuse it for the
                        // load-more check.
                        totalcount = data == null ? 0 : data.getSummary() == null ? 0 : data.getSummary().getTotalcount();//拿到总条数
                    }
                    // On an empty result, page 1 clears the list and stops the spinner; any page
                    // then calls loadMoreEnd, so scrolling asks for no more pages.
                    if (newsList == null || newsList.size() == 0) {
                        if (pageNumber == 1) {
                            List<IntegralList.LongegralsBean> newsList1 = new ArrayList<>();
                            adapter.setNewData(newsList1);//清空原有数据，
                            sw_layout.setRefreshing(false);
                        }
                        adapter.loadMoreEnd();
                        return;
                    } else {
                        // Page 1 replaces the list; later pages append their rows and mark the
                        // current load-more as done.
                        if (pageNumber == 1) {
                            sw_layout.setRefreshing(false);
                            adapter.setNewData(newsList);
                        } else {
                            adapter.addData(newsList);
                            adapter.loadMoreComplete();      //完成本次加载更多
                        }
                    }
                } else {
                    // A failed load-more sets pageNumber back so the next scroll asks for the same
                    // page again. For example, if page 3 fails, pageNumber becomes 2 and loadData
                    // raises it back to 3. An error on page 1 leaves pageNumber unchanged.
                    if (page > 1) {
                        pageNumber = page - 1;
                        adapter.loadMoreFail();
                    }
                    String mess = api2 + "Finance/FeeList 返回错误信息 ：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(IntegralListActivity.this, response.code, response.message, mess, 79831);
                }
            }
        }, IntegralListActivity.this, true, sw_layout, api2 + "Finance/FeeList"));
    }

    /**
     * 动态加载更多数据
     */
    private void loadData() {
        // This is only reached from onLoadMoreRequested, after the total-count check.
        pageNumber = pageNumber + 1;     //从第二页开始加载
        initData(true);
    }

    //事件集合
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, only ACTION_DOWN finishes with the reverse animation, but true is
        // returned for every back action; other keys go to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    finish();
                    overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @OnClick({R.id.ll_back, R.id.tv_right_search})
    public void onViewClicked(View view) {
        // Back behaves like the back key. Search opens the filter with the current range and
        // request code 2, whose result onActivityResult applies.
        switch (view.getId()) {
            case R.id.ll_back://返回
                finish();
                overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_search://查看筛选
                SearchStayListActivty.start(this, 1, bdate, edate, 2);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 2 applies the returned range; it resets to page 1 and
        // reloads, and it reads data without checking it for null.
        if (resultCode == Activity.RESULT_OK) {//成功
            switch (requestCode) {
                case 2://搜索界面
                    pageNumber = 1;//设置第一页
                    bdate = data.getStringExtra("bdate");
                    edate = data.getStringExtra("edate");
                    initData(true);
                    break;
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // For example, with totalcount 45 and 40 rows shown, page 3 is requested; once 45 rows are
        // shown, load-more is switched off instead.
        if (totalcount > adapter.getData().size()) {
            loadData();
        } else {
            adapter.setEnableLoadMore(false);
        }
    }
}
