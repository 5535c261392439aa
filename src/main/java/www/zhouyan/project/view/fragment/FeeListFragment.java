/*
 * Shows a paged list of fee records for a date range and an optional set of accounts and entry
 * types, with income, expense and net totals above the list. initData builds a query from the
 * fields pageNumber, bdate, edate, aguids and fguids and sends it. showdata either replaces or
 * extends the adapter's list, based on pageNumber. Swipe refresh, the date pickers (through
 * MyHandler), the selection screens (through onActivityResult) and load-more each change those
 * fields and then call initData again. Every click first cancels the request in flight, and a
 * response whose page no longer matches pageNumber is dropped.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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
import www.zhouyan.project.adapter.FeeListAdapter;
import www.zhouyan.project.base.BaseActivity;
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
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.FeeListSumBack;
import www.zhouyan.project.view.activity.FinancesAccountFeeActivity;
import www.zhouyan.project.view.activity.FinancesAccountFlowShowActivity;
import www.zhouyan.project.view.activity.UserShopActivity;
import www.zhouyan.project.view.modle.FeeListSum;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

public class FeeListFragment extends BaseFragmentV4 implements FeeListAdapter.IOnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Receives the date picker results and runs the delayed refresh; destory sets it to null.
     */
    private MyHandler mMyHandler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    private FeeListAdapter adapter;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_in_amount)
    TextView tvInAmount;
    @BindView(R.id.tv_out_amount)
    TextView tvOutAmount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_bdate)
    TextView tvBdate;
    @BindView(R.id.tv_edate)
    TextView tvEdate;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;

    /**
     * One-based page of the current query; it is reset to 1 whenever a filter changes.
     */
    private int pageNumber = 1;
    private String bdate = null;
    private String edate = null;
    private ArrayList<UsersBean> aguids;
    private ArrayList<UsersBean> fguids;
    private boolean isRefresh = true;
    /**
     * Kept so that a click or the back key can cancel the running request.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<FeeListSumBack>>> subscriberFeelist = null;

    @Override
    public void destory() {
        // Removing callbacks stops a refresh runnable that is still waiting from calling initData
        // after the fragment is torn down.
        if (adapter != null) adapter.setNewData(null);
        adapter = null;
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_feelist;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "记一笔列表");
        tvSave.setVisibility(View.GONE);
        tvRightBtn.setVisibility(View.VISIBLE);
        tvAccount.setText("全部");
        tvType.setText("所有账目");
        // The initial range starts from getdateOlderMonth2 and ends at getdate, and both are shown
        // in the labels before the first load in doBusiness.
        bdate = ToolDateTime.getInstance().getdateOlderMonth2();
        tvBdate.setText(bdate);
        edate = ToolDateTime.getInstance().getdate();
        tvEdate.setText(edate);
        mMyHandler = new MyHandler();
        mHandler = null;
        setListener();
        ArrayList<FeeListSumBack.ListDate> goodsinfos = new ArrayList<>();
        adapter = new FeeListAdapter(R.layout.item_feelist, goodsinfos, this);
        adapter.setOnLoadMoreListener(this, rl_list);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // The reload runs 30 ms later on mMyHandler; sw_layout is checked for null because
                // the views may have been unbound by the time it runs.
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
        initData(true);
    }

    /**
     * Returns the sguid of each entry, or an empty list when the input is null or empty, so the
     * request never carries a null list.
     */
    public ArrayList<String> getArrayUserbeanguidString(ArrayList<UsersBean> shops) {
        ArrayList<String> list = new ArrayList<>();
        if (shops != null && shops.size() != 0) {
            for (UsersBean searchItemBean : shops) {
                list.add(searchItemBean.getSguid());
            }
            if (list.size() != 0) {
                // an all-zero guid stands for "all", which is sent as an empty list
                if ((list.size() == 1 && list.get(0) == null) || "00000000-0000-0000-0000-000000000000".equals(list.get(0))) {
                    list = new ArrayList<>();
                }
            }
        }
        return list;
    }

    private void initData(boolean isShowLoadDialog) {
        // The page is captured when the request is sent, so that onNext can tell whether
        // pageNumber has moved on since then.
        final int page = pageNumber;
        FeeListSum feeListSum = new FeeListSum();
        feeListSum.setBdate(bdate);
        feeListSum.setEdate(edate);
        feeListSum.setAguids(getArrayUserbeanguidString(aguids));
        feeListSum.setFguids(getArrayUserbeanguidString(fguids));
        feeListSum.setPageindex(pageNumber);
        // Twenty rows per page; onLoadMoreRequested compares totalcount with the number of rows
        // loaded to decide whether another page exists.
        feeListSum.setPagesize(20);

        subscriberFeelist = new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse<FeeListSumBack>>() {
            @Override
            public void onNext(GlobalResponse<FeeListSumBack> response) {
                // Drops a late response, for example a page 3 reply that arrives after a filter
                // change has reset pageNumber to 1.
                if (page != pageNumber) {
                    return;
                }
                if (response.code == 0) {
                    showdata(response);
                } else {
                    // A failed load-more steps pageNumber back, so the next attempt asks for the
                    // same page again; a failed first page keeps pageNumber at 1.
                    if (pageNumber > 1) {
                        pageNumber--;
                        adapter.loadMoreFail();
                    }
                    String mess = api2 + "Finance/FeeList 返回错误信息 ：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, sw_layout, api2 + "Finance/FeeList");
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).FeeListSum(feeListSum)
                .map(new HttpResultFuncAll<GlobalResponse<FeeListSumBack>>()), subscriberFeelist);
    }

    private void showdata(GlobalResponse<FeeListSumBack> response) {
        // The totals and totalcount are taken only from page 1, so later pages leave the header
        // and the load-more limit unchanged.
        List<FeeListSumBack.ListDate> newsList = response.data.getListdate();
        if (pageNumber == 1) {
            totalcount = response.totalcount;
            tvOutAmount.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().format(response.data.getOutamount() / 1000.0), 3));
            tvInAmount.setText(ToolString.getInstance().insertComma(ToolString.getInstance().format(response.data.getInamount() / 1000.0) + "", 3));
            // Amounts arrive scaled by 1000. For example, inamount 1500000 and outamount 250000
            // give 1500.0 − 250.0 = 1250.0, which is then passed through format and insertComma.
            double amount = (response.data.getInamount() / 1000.0 - response.data.getOutamount() / 1000.0);
            tvAmount.setText(ToolString.getInstance().insertComma(ToolString.getInstance().format(amount) + "", 3));
        }
        if (newsList != null && newsList.size() != 0) {
            if (pageNumber == 1) {
                sw_layout.setRefreshing(false);
                adapter.setNewData(newsList);
            } else {
                adapter.addData(newsList);
                adapter.loadMoreComplete();
            }
        } else {
            // An empty first page clears the list. An empty later page keeps the rows already
            // loaded, and in both cases loadMoreEnd stops any further paging.
            if (pageNumber == 1) {
                newsList = new ArrayList<>();
                adapter.setNewData(newsList);
                sw_layout.setRefreshing(false);
            }
            adapter.loadMoreEnd();
        }
    }

    private class MyHandler extends Handler {

        /**
         * super.dispatchMessage runs first, so posted Runnables such as the refresh still run;
         * those carry what 0, which matches no case.
         */
        @Override
        public void dispatchMessage(Message msg) {
            if (msg == null) return;
            super.dispatchMessage(msg);
            Bundle bundle;
            int what = msg.what;
            bundle = msg.getData();
            switch (what) {
                case 99: {
                    if (bundle.getString("popvalue") != null) {
                        String pickedBdate = bundle.getString("popvalue");
                        tvBdate.setText(pickedBdate);
                        // Picking the start date that is already in use while on page 1 updates
                        // the label only and skips the reload.
                        if (pageNumber == 1 && pickedBdate.equals(bdate)) return;
                        pageNumber = 1;
                        bdate = pickedBdate;
                        initData(true);
                    }
                    break;
                }
                case 100: {
                    if (bundle.getString("popvalue") != null) {
                        String pickedEdate = bundle.getString("popvalue");
                        tvEdate.setText(pickedEdate);
                        // Same rule for the end date: an unchanged date on page 1 triggers no new
                        // request.
                        if (pageNumber == 1 && edate.equals(pickedEdate)) return;
                        pageNumber = 1;
                        edate = pickedEdate;
                        initData(true);
                    }
                    break;
                }
            }
        }
    }

    private void loadData() {
        // Moves to the next page; showdata then appends its rows because pageNumber is no longer
        // 1.
        pageNumber++;
        initData(true);
    }

    /**
     * Back cancels any running request before finishing, so the progress dialog does not outlive
     * the activity. Only back is consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (subscriberFeelist != null) {
                subscriberFeelist.onCancelProgress();
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        // Finishing happens only on ACTION_DOWN, but true is returned for both the down and the up
        // of back.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.ll_back, R.id.tv_account, R.id.tv_type, R.id.tv_bdate, R.id.tv_edate, R.id.tv_right_btn})
    public void onViewClicked(View view) {
        // Any click cancels the request in flight, because each branch either leaves the screen or
        // starts a query that replaces it.
        if (subscriberFeelist != null) {
            subscriberFeelist.onCancelProgress();
        }
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back: {
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            }
            case R.id.tv_account: {
                UserShopActivity.start(this, 40, "选择账户", aguids == null ? new ArrayList() : aguids, -1, null, -1, 1);
                break;
            }
            case R.id.tv_type: {
                UserShopActivity.start(this, 41, "选择账目类型", fguids == null ? new ArrayList() : fguids, -1, null, -1, 2);

                break;
            }

            case R.id.tv_bdate: {
                // The picker reports back through mMyHandler; what 99 updates the start date and
                // what 100 updates the end date.
                TimePickerHelp.showDatePicker(getActivity(), tvBdate, mMyHandler, 99);
                break;
            }
            case R.id.tv_edate: {
                TimePickerHelp.showDatePicker(getActivity(), tvEdate, mMyHandler, 100);
                break;
            }
            case R.id.tv_right_btn: {
                FinancesAccountFeeActivity.start(activity, -1);
                break;
            }
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static FeeListFragment newInstance() {
        FeeListFragment fragment = new FeeListFragment();
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity activity = this.activity;
        // Codes 1 and 2 replace the account filter and the type filter with the returned
        // selection. Code 3 only reloads, and every code restarts from page 1.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 3: {
                    pageNumber = 1;
                    initData(true);
                    break;
                }
                case 1: {
                    aguids = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                    Log.e("-----aguids", ToolGson.getInstance().toJson(aguids));
                    setSource(tvAccount, aguids);
                    pageNumber = 1;
                    initData(true);
                    break;
                }
                case 2: {
                    fguids = (ArrayList<UsersBean>) data.getSerializableExtra("shops");
                    Log.e("-----fguids", ToolGson.getInstance().toJson(fguids));
                    setSource(tvType, fguids);
                    pageNumber = 1;
                    initData(true);
                    break;
                }
            }
        }
    }

    /**
     * Joins the selected names with commas, so "A" and "B" become "A,B"; a null or empty selection
     * clears the label.
     */
    public void setSource(TextView tvType, ArrayList<UsersBean> shops) {
        if (shops != null && shops.size() != 0) {
            String s = "";
            for (UsersBean ss : shops) {
                if (s.equals("")) {
                    s += ss.getName();
                } else {
                    s += ("," + ss.getName());
                }
            }
            tvType.setText(s);
        } else tvType.setText("");
    }

    @Override
    public void onNewsItemClick(View v, FeeListSumBack.ListDate.Detail feesBean) {
        FinancesAccountFlowShowActivity.start(activity, feesBean.getId());
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // For example, with totalcount 45, forty rows loaded leads to a request for the next page,
        // while forty-five rows switches load-more off.
        if (totalcount > adapter.getData().size()) {
            loadData();
        } else {
            adapter.setEnableLoadMore(false);
        }
    }
}
