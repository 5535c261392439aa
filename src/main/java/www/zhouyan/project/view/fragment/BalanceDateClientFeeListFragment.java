/*
 * Shows a paged list of day-settlement fee entries for one guid, fetched 20 rows per page from one
 * of two endpoints chosen by the ordertype argument. initView reads the arguments, sets the title
 * and builds an empty adapter. doBusiness then requests page 1. Swipe-to-refresh and load-more
 * both feed back into initData, and every response passes through show, which updates the adapter
 * according to pageNumber. pageNumber is the state that all these paths share. The two progress
 * subscribers are kept so that back navigation and refresh can cancel requests still in flight.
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
import www.zhouyan.project.adapter.BalanceDateClientFeeListAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.activity.FinancesAccountFlowShowActivity;
import www.zhouyan.project.view.modle.DateClientFeeList;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

public class BalanceDateClientFeeListFragment extends BaseFragmentV4 implements BalanceDateClientFeeListAdapter.IOnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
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

    private BalanceDateClientFeeListAdapter adapter;
    private boolean isRefresh = true;
    private int pageNumber = 1;
    private int ordertype = 2;
    /**
     * There is one subscriber per endpoint, and each is replaced on every request to that
     * endpoint, so only the latest request of each kind can be cancelled.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<DateClientFeeList>>>> progressSubscriberFeeList = null;
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<DateClientFeeList>>>> progressSubscriberFeeList2 = null;
    private String guid;

    @Override
    public int bindLayout() {
        return R.layout.activity_stay_recycler;
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        // Resetting to page 1 makes the first response replace whatever the adapter holds.
        pageNumber = 1;
        initData(true);
    }

    @Override
    public void destory() {
        // The adapter's data is cleared before the references are dropped, so the list shows no
        // entries once the fragment is torn down.
        if (adapter != null) {
            adapter.setNewData(null);
        }
        adapter = null;
        progressSubscriberFeeList = null;
        progressSubscriberFeeList2 = null;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "");
        tvRightBtn.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.GONE);
        // The arguments must carry an int under id and a guid string. With no id, getInt yields 0,
        // no title branch matches and initData takes the DateFeeList branch with a type of -2.
        Bundle bundle = getArguments();
        ordertype =bundle.getInt("id");
        guid = bundle.getString("guid");
        // The title is picked from ordertype; any value outside 1 to 4 leaves tvCenter as the
        // layout set it.
        if(ordertype == 2){
            tvCenter.setText("门店日结客户回款");
        }else if(ordertype == 1){
            tvCenter.setText("门店日结供应商打款");
        }else if(ordertype == 3){
            tvCenter.setText("门店日结其他支出");
        }else if(ordertype == 4){
            tvCenter.setText("门店日结其他收入");
        }


        setListener();
        ArrayList<DateClientFeeList> orderlists = new ArrayList<>();
        // The adapter starts empty and is given this fragment as its item click listener; page 1,
        // delivered through show, fills it.
        adapter = new BalanceDateClientFeeListAdapter(R.layout.item_balance_client, orderlists, this);
        // Registering load-more on rl_list makes the adapter call onLoadMoreRequested when the
        // list reaches its end.
        adapter.setOnLoadMoreListener(this, rl_list);
        final MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key-down triggers the cancel and finish, but the return value is true for both down
        // and up events of the back key, so the whole back press counts as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (progressSubscriberFeeList != null) {
                progressSubscriberFeeList.onCancelProgress();
            }
            if (progressSubscriberFeeList2 != null) {
                progressSubscriberFeeList2.onCancelProgress();
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Any in-flight request of either kind is cancelled before the activity finishes,
                // the same as on the back key.
                if (progressSubscriberFeeList != null) {
                    progressSubscriberFeeList.onCancelProgress();
                }
                if (progressSubscriberFeeList2 != null) {
                    progressSubscriberFeeList2.onCancelProgress();
                }
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
        }
    }

    private void setListener() {
        //  上下拉刷新事件
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // The reload runs after a 30 ms delay on mHandler. By then the view may have been
                // unbound, which sets sw_layout to null, hence the check below.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        if (progressSubscriberFeeList != null) {
                            progressSubscriberFeeList.onCancelProgress();
                        }
                        if (progressSubscriberFeeList2 != null) {
                            progressSubscriberFeeList2.onCancelProgress();
                        }
                        // Cancelling first and then resetting pageNumber to 1 means that any
                        // answer for a later page which still arrives fails show's page check and
                        // is discarded.
                        isRefresh = true;
                        pageNumber = 1;
                        initData(true);
                    }
                }, 30);
            }
        });
    }


    private void initData(boolean isShowLoadDialog) {
        // page captures the page number at request time so show can tell a stale answer from the
        // current one. For example, a page-3 request still outstanding when a refresh resets
        // pageNumber to 1 comes back with 3 != 1 and is ignored.
        final int page = pageNumber;
        // ordertype 1 and 2 are sent unchanged to DateClientFeeList. 3 and 4 go to DateFeeList
        // shifted down by 2, so 3 sends 1 and 4 sends 2.
        if (ordertype == 1 || ordertype == 2) {
            progressSubscriberFeeList = new ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<DateClientFeeList>>>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<DateClientFeeList>>>() {
                @Override
                public void onNext(GlobalResponse<ArrayList<DateClientFeeList>> response) {
                    show(response, "DateSettle/DateClientFeeList", page);
                }
            }, activity, true, sw_layout, api2 + "DateSettle/DateClientFeeList");
            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance().getApiService(api2).DateClientFeeList(guid,""+ordertype, ""+pageNumber, "20")
                            .map(new HttpResultFuncAll<GlobalResponse<ArrayList<DateClientFeeList>>>()), progressSubscriberFeeList);
        } else {
            progressSubscriberFeeList2 = new ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<DateClientFeeList>>>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<DateClientFeeList>>>() {
                @Override
                public void onNext(GlobalResponse<ArrayList<DateClientFeeList>> response) {
                    show(response, "DateSettle/DateFeeList", page);
                }
            }, activity, true, sw_layout, api2 + "DateSettle/DateFeeList");
            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance().getApiService(api2).DateFeeList(guid,""+(ordertype-2), ""+pageNumber, "20")
                            .map(new HttpResultFuncAll<GlobalResponse<ArrayList<DateClientFeeList>>>()), progressSubscriberFeeList2);
        }

    }

    /**
     * Handles one page. A response for page 1 replaces the list, and later pages are appended. It
     * drops an answer for a page that is no longer pageNumber (a late one, after a refresh).
     */
    private void show(GlobalResponse<ArrayList<DateClientFeeList>> response, String url, int page) {
        if (page != pageNumber) {
            return;
        }
        // Code 0 is the success path; any other code shows the server message in a dialog instead
        // of touching the list data.
        if (response.code == 0) {
            ArrayList<DateClientFeeList> orderlists = response.data;
            if (orderlists == null) {
                orderlists = new ArrayList<DateClientFeeList>();
            }
            // totalcount is taken only from the first page; onLoadMoreRequested compares it with
            // the number of rows loaded to decide whether another page exists.
            if (pageNumber == 1) {
                totalcount = response.totalcount;
            }
            // An empty page ends load-more. On page 1 the list is also replaced by an empty one
            // and the refresh spinner is stopped.
            if (orderlists == null || orderlists.size() == 0) {
                if (pageNumber == 1) {
                    ArrayList<DateClientFeeList> orderlists1 = new ArrayList<DateClientFeeList>();
                    adapter.setNewData(orderlists1);
                    sw_layout.setRefreshing(false);
                }
                adapter.loadMoreEnd();
            } else {
                // For page 1 the spinner is stopped and the data replaced. Later pages are
                // appended, and load-more is marked complete so that it can fire again at the new
                // end of the list.
                if (pageNumber == 1) {
                    sw_layout.setRefreshing(false);
                    adapter.setNewData(orderlists);
                } else {
                    adapter.addData(orderlists);
                    adapter.loadMoreComplete();
                }
            }
        } else {
            // A failed page 1 is not stepped back because there is no earlier page. Only a failed
            // load-more page is undone and marked failed on the adapter.
            if (pageNumber > 1) {
                pageNumber--;
                adapter.loadMoreFail();
            }
            // The dialog detail names the full endpoint, the server message and the code.
            String mess = api2 + url + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
        }
    }

    /**
     * The fragment is returned with no arguments, and initView reads id and guid from them, so the
     * caller has to set the arguments before the view is created.
     */
    public static BalanceDateClientFeeListFragment newInstance() {
        BalanceDateClientFeeListFragment fragment = new BalanceDateClientFeeListFragment();
        return fragment;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public void onNewsItemClick(View v, DateClientFeeList item) {
       FinancesAccountFlowShowActivity.start(activity, item.getId());
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // More pages exist while totalcount exceeds the rows held. For example, with totalcount 45
        // and 40 rows loaded (pageNumber 2), page 3 is requested; once 45 rows are held, load-more
        // is switched off.
        if (totalcount > adapter.getData().size()) {
            loadData();
        } else {
            adapter.setEnableLoadMore(false);
        }
    }

    private void loadData() {
        // The page number is advanced before the request and stepped back if the server answers
        // with an error code, so the next load-more asks for the same page.
        pageNumber++;
        initData(true);
    }
}
