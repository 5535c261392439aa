/*
 * Shows a paged delivery report list for a date range and filters held in a SearchBean, and lets
 * the user change the range with four preset buttons or a search screen. Every load goes through
 * initData, which rebuilds the shared DeliverReportSearch request from searchBean and pageNumber
 * via sourceChange and calls DeliverReport on the api2 service. It hands a response to show only
 * if pageNumber has not moved since that request began. show replaces the adapter data on page 1
 * and appends on later pages. Load-more, pull-to-refresh, the preset buttons and the search result
 * each set pageNumber and then call initData. initView must run first, because it reads searchBean
 * and creates the adapter that the other paths use.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.BeanCloneUtil;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.DeliverReportDetailActivity;
import www.zhouyan.project.view.activity.DeliverReportReportSearchActivity;
import www.zhouyan.project.view.modle.DeliverReport;
import www.zhouyan.project.view.modle.DeliverReportSearch;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

/**
 * Also acts as the adapter's item click listener, opening a detail screen for the tapped row.
 */
public class DeliverReportFragment extends BaseFragmentV4 implements DeliverReportAdapter.IOnItemClickListener {

    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_search)
    ImageView tvRightSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.rb_nowadays_show)
    TextView rbNowadaysShow;
    @BindView(R.id.rb_yesterday_show)
    TextView rbYesterdayShow;
    @BindView(R.id.rb_seven_show)
    TextView rbSevenShow;
    @BindView(R.id.rb_mounth_show)
    TextView rbMounthShow;
    /**
     * Current filters and date range; preset buttons and the search screen change it, and
     * sourceChange copies it into each request.
     */
    private SearchBean searchBean;
    private DeliverReportAdapter deliverReportAdapter;
    /**
     * One-based page being requested; reset to 1 on every new query, raised by loadData and
     * lowered again when a later page fails.
     */
    private int pageNumber = 1;
    private int currentPosition = 0;
    /**
     * A single request object that sourceChange reuses and overwrites, so it always holds the
     * parameters of the latest request; onItemClick derives its detail request from it.
     */
    private DeliverReportSearch orderReportPost = null;

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "发货报表");
        tvSave.setVisibility(View.GONE);
        tvRightSearch.setVisibility(View.VISIBLE);

        // The arguments must carry a SearchBean under "bean"; newInstance sets none, so whoever
        // creates the fragment must supply them before it is shown.
        searchBean = (SearchBean) getArguments().getSerializable("bean");
        String bdate = searchBean.getBdate();
        String edate = searchBean.getEdate();
        String day = ToolDateTime.getInstance().getdate().trim();
        String tomorr = ToolDateTime.getInstance().getdateOlderDay(-1).trim();
        String oldday = ToolDateTime.getInstance().getdateOlderDay(-7).trim();
        String oldmon = ToolDateTime.getInstance().getdateOlderDay(-30).trim();
        // Picks which preset button to highlight from the incoming range; e.g. bdate and edate
        // both equal to getdate() give 1 (today), while a range matching no preset gives 5 and
        // leaves all four buttons unchecked.
        if (bdate.equals(edate) && bdate.equals(tomorr)) {
            showText(2);
        } else if (bdate.equals(edate) && bdate.equals(day)) {
            showText(1);
        } else if (day.equals(edate) && bdate.equals(oldday)) {
            showText(3);
        } else if (day.equals(edate) && bdate.equals(oldmon)) {
            showText(4);
        } else {
            showText(5);
        }

        setListener();
        // The adapter starts empty; the first response fills it through setNewData in show.
        ArrayList<DeliverReport> goodsinfos = new ArrayList<>();
        deliverReportAdapter = new DeliverReportAdapter(R.layout.item_deliverreport_list,
                goodsinfos,
                DeliverReportFragment.this,
                0);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        // Nested scrolling is turned off so the list scrolls smoothly inside its parent and the
        // swipe refresh.
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(deliverReportAdapter);

        deliverReportAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // totalcount comes from the page-1 response; e.g. with 45 rows and 20 per page,
                // loads fire at 20 and 40 rows, and at 45 load-more is turned off.
                if (totalcount > deliverReportAdapter.getData().size()) {
                    loadData();
                } else {
                    deliverReportAdapter.setEnableLoadMore(false);
                }
            }
        }, rl_list);
    }

    /**
     * Highlights the preset button whose number is pos (1 today, 2 yesterday, 3 seven days, 4
     * thirty days) with the checked drawable and white text, and sets the rest to unchecked and
     * dark grey; 5 unchecks all four.
     */
    private void showText(int pos) {
        switch (pos) {
            case 1:
                rbNowadaysShow.setBackgroundResource(R.drawable.button_checked);
                rbNowadaysShow.setTextColor(Color.WHITE);
                rbYesterdayShow.setBackgroundResource(R.drawable.button_unchecked);
                rbYesterdayShow.setTextColor(Color.parseColor("#383838"));
                rbSevenShow.setBackgroundResource(R.drawable.button_unchecked);
                rbSevenShow.setTextColor(Color.parseColor("#383838"));
                rbMounthShow.setBackgroundResource(R.drawable.button_unchecked);
                rbMounthShow.setTextColor(Color.parseColor("#383838"));
                break;
            case 2:
                rbNowadaysShow.setBackgroundResource(R.drawable.button_unchecked);
                rbNowadaysShow.setTextColor(Color.parseColor("#383838"));
                rbYesterdayShow.setBackgroundResource(R.drawable.button_checked);
                rbYesterdayShow.setTextColor(Color.WHITE);
                rbSevenShow.setBackgroundResource(R.drawable.button_unchecked);
                rbSevenShow.setTextColor(Color.parseColor("#383838"));
                rbMounthShow.setBackgroundResource(R.drawable.button_unchecked);
                rbMounthShow.setTextColor(Color.parseColor("#383838"));
                break;
            case 3:
                rbNowadaysShow.setBackgroundResource(R.drawable.button_unchecked);
                rbNowadaysShow.setTextColor(Color.parseColor("#383838"));
                rbYesterdayShow.setBackgroundResource(R.drawable.button_unchecked);
                rbYesterdayShow.setTextColor(Color.parseColor("#383838"));
                rbSevenShow.setBackgroundResource(R.drawable.button_checked);
                rbSevenShow.setTextColor(Color.WHITE);
                rbMounthShow.setBackgroundResource(R.drawable.button_unchecked);
                rbMounthShow.setTextColor(Color.parseColor("#383838"));
                break;
            case 4:
                rbNowadaysShow.setBackgroundResource(R.drawable.button_unchecked);
                rbNowadaysShow.setTextColor(Color.parseColor("#383838"));
                rbYesterdayShow.setBackgroundResource(R.drawable.button_unchecked);
                rbYesterdayShow.setTextColor(Color.parseColor("#383838"));
                rbSevenShow.setBackgroundResource(R.drawable.button_unchecked);
                rbSevenShow.setTextColor(Color.parseColor("#383838"));
                rbMounthShow.setBackgroundResource(R.drawable.button_checked);
                rbMounthShow.setTextColor(Color.WHITE);
                break;
            // Used for custom ranges from the search screen that match no preset, so no button
            // looks selected.
            case 5:
                rbNowadaysShow.setBackgroundResource(R.drawable.button_unchecked);
                rbNowadaysShow.setTextColor(Color.parseColor("#383838"));
                rbYesterdayShow.setBackgroundResource(R.drawable.button_unchecked);
                rbYesterdayShow.setTextColor(Color.parseColor("#383838"));
                rbSevenShow.setBackgroundResource(R.drawable.button_unchecked);
                rbSevenShow.setTextColor(Color.parseColor("#383838"));
                rbMounthShow.setBackgroundResource(R.drawable.button_unchecked);
                rbMounthShow.setTextColor(Color.parseColor("#383838"));
                break;
        }
    }


    /**
     * Pull-to-refresh reloads page 1 with the current filters.
     */
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // The reload runs after a 30 ms post rather than inside the callback; the null
                // check covers a view that was unbound in the meantime.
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

    /**
     * The page is raised before the request, so show sees pageNumber > 1 and appends; a failed
     * load lowers it again.
     */
    private void loadData() {
        pageNumber++;
        initData(true);
    }

    @Override
    public void destory() {
        searchBean = null;
        orderReportPost = null;
    }

    /**
     * First load of the screen: always starts from page 1.
     */
    @Override
    public void doBusiness() {
        super.doBusiness();
        pageNumber = 1;
        initData(true);
    }

    private void initData(boolean isShowLoadDialog) {
        // Captured so the callback can tell whether this response is still wanted.
        final int page = pageNumber;
        // sourceChange copies the current searchBean and pageNumber into orderReportPost, so the
        // request reflects the latest state.
        orderReportPost = sourceChange();
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager
                        .getInstance()
                        .getApiService(api2)
                        .DeliverReport(orderReportPost)
                        .map(new HttpResultFuncAll<ArrayList<DeliverReport>>()),
                new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse<ArrayList<DeliverReport>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<DeliverReport>> response) {
                        // Drops responses that have gone stale; e.g. if a page-2 load is in flight
                        // and the user taps a preset, pageNumber becomes 1, and the late page-2
                        // result (page 2 ≠ 1) is ignored instead of being appended to the new
                        // list.
                        if (page != pageNumber) {
                            return;
                        }
                        show(response);
                    }
                }, activity, true, api2 + "report_v1/DeliverReport "));
    }

    /**
     * Bound through the ViewBinder's listeners; each preset sets both dates in searchBean, resets
     * to page 1, updates the highlight and reloads.
     */
    @OnClick({R.id.ll_back, R.id.tv_right_search,
            R.id.rb_nowadays_show, R.id.rb_yesterday_show,
            R.id.rb_seven_show, R.id.rb_mounth_show})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_search:
                // Request code 1 is the value onActivityResult checks to accept the search result.
                DeliverReportReportSearchActivity.start(this, searchBean, 1);
                break;
            case R.id.rb_nowadays_show://现在时间
                String day = ToolDateTime.getInstance().getdate().trim();
                searchBean.setBdate(day);
                searchBean.setEdate(day);
                pageNumber = 1;
                showText(1);
                initData(true);
                break;
            case R.id.rb_yesterday_show://昨天
                String tomorr = ToolDateTime.getInstance().getdateOlderDay(-1).trim();
                searchBean.setBdate(tomorr);
                searchBean.setEdate(tomorr);
                pageNumber = 1;
                showText(2);
                initData(true);
                break;
            case R.id.rb_seven_show://7天
                String oldday = ToolDateTime.getInstance().getdateOlderDay(-7).trim();
                String day7 = ToolDateTime.getInstance().getdate().trim();
                searchBean.setBdate(oldday);
                searchBean.setEdate(day7);
                pageNumber = 1;
                showText(3);
                initData(true);
                break;
            case R.id.rb_mounth_show://30天
                String day30 = ToolDateTime.getInstance().getdate().trim();
                String oldmon = ToolDateTime.getInstance().getdateOlderDay(-30).trim();
                searchBean.setBdate(oldmon);
                searchBean.setEdate(day30);
                pageNumber = 1;
                showText(4);
                initData(true);
                break;
        }
    }

    /**
     * Handles the search screen's result: only RESULT_OK with request code 1 is acted on, and a
     * cancelled search leaves the current list as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BaseActivity activity = (BaseActivity) this.activity;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    pageNumber = 1;
                    // The returned SearchBean replaces the current one, so its dates and filters
                    // drive the highlight below and every later request.
                    searchBean = (SearchBean) data.getSerializableExtra("bean");
                    String bdate = searchBean.getBdate();
                    String edate = searchBean.getEdate();
                    String day = ToolDateTime.getInstance().getdate().trim();
                    String tomorr = ToolDateTime.getInstance().getdateOlderDay(-1).trim();
                    String oldday = ToolDateTime.getInstance().getdateOlderDay(-7).trim();
                    String oldmon = ToolDateTime.getInstance().getdateOlderDay(-30).trim();
                    if (bdate.equals(edate) && bdate.equals(tomorr)) {
                        showText(2);
                    } else if (bdate.equals(edate) && bdate.equals(day)) {
                        showText(1);
                    } else if (day.equals(edate) && bdate.equals(oldday)) {
                        showText(3);
                    } else if (day.equals(edate) && bdate.equals(oldmon)) {
                        showText(4);
                    } else {
                        showText(5);
                    }
                    initData(true);
                    break;
            }
        }
    }

    /**
     * Applies one response to the list; pageNumber here equals the request's page, because
     * initData's callback filters out stale responses.
     */
    private void show(GlobalResponse<ArrayList<DeliverReport>> response) {
        if (response.code == 0) {
            ArrayList<DeliverReport> newsList = response.data;
            // Only the first page sets totalcount and the adapter's group type; later pages reuse
            // them.
            if (pageNumber == 1) {
                totalcount = response.totalcount;
                deliverReportAdapter.setGrouptype(searchBean.getGrouptype());
            }
            if (newsList == null) {
                newsList = new ArrayList<>();
            }
            // Non-empty data: page 1 replaces the list and stops the refresh spinner, while later
            // pages append and mark load-more as complete so the next one can fire.
            if (newsList != null && newsList.size() != 0) {
                if (pageNumber == 1) {
                    sw_layout.setRefreshing(false);
                    deliverReportAdapter.setNewData(newsList);
                } else {
                    deliverReportAdapter.addData(newsList);
                    deliverReportAdapter.loadMoreComplete();
                }
            } else {
                //防止初始没有数据，上拉加载的时候，由于newData为空，产生空指针异常
                if (pageNumber == 1) {
                    // An empty page 1 still sets an empty list, so earlier results disappear and
                    // the adapter has data to work with.
                    ArrayList<DeliverReport> newsList1 = new ArrayList<>();
                    sw_layout.setRefreshing(false);
                    deliverReportAdapter.setNewData(newsList1);
                }
                // An empty page means there is nothing more, so load-more shows its end state.
                deliverReportAdapter.loadMoreEnd();
            }
        } else {
            // On error a later page is taken back one step, so the next load-more asks for the
            // same page again; e.g. page 3 fails → pageNumber 2 → retry requests 3. A page-1 error
            // keeps the old list.
            if (pageNumber > 1) {
                pageNumber--;
                deliverReportAdapter.loadMoreFail();
            }
            // The dialog text carries the endpoint, the server message and the code.
            String mess = api2 + "report_v1/DeliverReport 返回错误信息 ：" + response.message + "(" + response.code + ")";
            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
        }
    }

    /**
     * api要使用的各个参数
     */
    private DeliverReportSearch sourceChange() {
        // Created on first use, then reused and overwritten on every call.
        if (orderReportPost == null) {
            orderReportPost = new DeliverReportSearch();
        }
        orderReportPost.setBdate(searchBean.getBdate());
        orderReportPost.setEdate(searchBean.getEdate());
        orderReportPost.setPageindex(pageNumber);
        // Fixed page size of 20; together with totalcount it sets how many load-more rounds
        // happen.
        orderReportPost.setPagesize(20);
        orderReportPost.setShops(ToolString.getInstance().getArrayString(searchBean.getShops()));
        orderReportPost.setClientguids(ToolString.getInstance().getArrayString(searchBean.getClientguids()));
        orderReportPost.setPguids(ToolString.getInstance().getArrayStringPguid(searchBean.getPguids()));
        orderReportPost.setGrouptype(searchBean.getGrouptype());
        orderReportPost.setColors(ToolString.getInstance().getArrayString(searchBean.getColors()));
        orderReportPost.setSizes(ToolString.getInstance().getArrayString(searchBean.getSizes()));
        orderReportPost.setPropertys(searchBean.getPropertys());
        orderReportPost.setDeliverstate(searchBean.getDeliverstate());
        return orderReportPost;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_deliverreport;
    }

    public static DeliverReportFragment newInstance() {
        DeliverReportFragment fragment = new DeliverReportFragment();
        return fragment;
    }

    /**
     * On a back key-down it finishes the activity with the same transition as the back button; any
     * back key event is reported as handled, and other keys are not.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * A null item is ignored.
     */
    @Override
    public void onItemClick(View v, DeliverReport item) {
        if (item != null) {
            // The detail request is built from the parameters of the latest list request, with one
            // row-specific id added.
            DeliverReportSearch orderReportPostCopy = BeanCloneUtil.getInstance().cloneTo(orderReportPost);
            int grouptype = orderReportPostCopy.getGrouptype();
            // Group type 1 rows are keyed by client, so the client id is set; any other group type
            // is keyed by product id.
            if (grouptype == 1) {
                orderReportPostCopy.setClientguid(item.getClientguid());
            } else {
                orderReportPostCopy.setPguid(item.getPguid());
            }
            // The title follows the same split: the client name for group type 1, otherwise the
            // product name and item number joined by "/".
            DeliverReportDetailActivity
                    .start(activity,
                            grouptype == 1 ? item.getClientname() : item.getProductname() + "/" + item.getItemno(),
                            orderReportPostCopy);
        }
    }
}
