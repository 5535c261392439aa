/*
 * Shows the settlement accounts, grouped, in a pull-to-refresh list, and either hands a chosen
 * account back to the calling activity or opens its detail screen. initView reads the arguments
 * (id, isall, title, showzero), sets up the toolbar and an empty adapter, and doBusiness then
 * calls initData. initData requests Finance/AccountList and, on success, replaces the adapter's
 * data. The same load runs again after a pull-to-refresh and after a RESULT_OK for request 1.
 * progressSubscriber holds the latest request, so that back, clicks and destory can cancel it.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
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

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.FinancesAccountListAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.activity.FinancesAccountAddActivity;
import www.zhouyan.project.view.activity.FinancesAccountShowActivity;
import www.zhouyan.project.view.modle.AccountList;

public class FinancesAccountListFragment extends BaseFragmentV4 implements FinancesAccountListAdapter.IOnItemClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    /**
     * Sent as the AccountList request flag; initView overwrites it from the arguments with a
     * default of false, so the true initializer holds only until initView runs.
     */
    boolean showzero = true;
    private FinancesAccountListAdapter financesListAdapter;
    /**
     * When false, initData puts a synthetic "全部" (all) group in front of the returned groups; a
     * missing argument reads as false.
     */
    private boolean isall = true;
    /**
     * The "id" argument; 1 selects picking mode, where the add button is hidden and a tapped
     * account is returned instead of opened. A missing key reads as 0.
     */
    private int getId;
    /**
     * Read once in initView; together with ispay it decides whether the add button opens the add
     * screen.
     */
    private boolean finance_accountedit;

    @Override
    public void destory() {
        if (financesListAdapter != null) {
            financesListAdapter.setNewData(null);
        }
        // The request is cancelled, so a late reply does not reach the nulled adapter; nulling the
        // subscriber then stops onKeyDown and onViewClicked from cancelling it again.
        financesListAdapter = null;
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        progressSubscriber = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_financesaccount;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "结算账户管理");
        tvSave.setVisibility(View.GONE);
        Bundle bun = getArguments();
        // The arguments must be set before the fragment is shown; newInstance sets none itself.
        getId = bun.getInt("id");
        isall = bun.getBoolean("isall");
        String title = bun.getString("title", "结算账户管理");
        showzero = bun.getBoolean("showzero", false);
        //选择账户模式下不显示新增按钮
        if (getId == 1) {
            tvRightBtn.setVisibility(View.GONE);
        } else {
            tvRightBtn.setVisibility(View.VISIBLE);
        }
        tvCenter.setText(title);
        sw_layout.setOnRefreshListener(this);
        finance_accountedit = permisstionsUtils.getPermissions("finance_accountedit");
        ArrayList<AccountList> goodsinfos = new ArrayList<>();
        financesListAdapter = new FinancesAccountListAdapter(getActivity(), R.layout.item_fianacesaccount, goodsinfos, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(financesListAdapter);
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        initData(true);
    }

    /**
     * Replaced on every initData call, so only the most recent request can be cancelled through
     * this field.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<AccountList>>>> progressSubscriber = null;

    private void initData(boolean isShowLoadDialog) {
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<AccountList>>>() {
            @Override
            public void onNext(GlobalResponse<ArrayList<AccountList>> response) {
                // Only code 0 counts as success; any other code shows an error dialog that carries
                // the endpoint, the message and the code.
                if (response.code == 0) {
                    ArrayList<AccountList> data1 = new ArrayList<>();
                    ArrayList<AccountList> data = response.data;
                    // Example: with isall false and two groups returned, the adapter gets three
                    // entries, the first a one-account "全部" group with balance 0.
                    if (!isall) {
                        AccountList accountList = new AccountList();
                        accountList.setName("全部");
                        ArrayList<AccountList.AccountsBean> accounts = new ArrayList<>();
                        AccountList.AccountsBean accountsBean = new AccountList.AccountsBean();
                        accountsBean.setName("全部");
                        accountsBean.setBalanceamount(0);
                        accountsBean.setGuid("00000000-0000-0000-0000-000000000000");
                        accounts.add(accountsBean);
                        accountList.setAccounts(accounts);
                        data1.add(accountList);
                    }
                    // A null list is treated as empty, so the adapter still receives the "全部"
                    // entry when it was added, or else an empty list.
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    data1.addAll(data);
                    if (data1 == null) {
                        data1 = new ArrayList<>();
                    }
                    // The whole list is replaced, so repeated loads never pile up duplicate
                    // entries.
                    financesListAdapter.setNewData(data1);
                } else {
                    String mess = api2 + "Finance/AccountList 返回错误信息 ：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "Finance/AccountList");
        // The call is built against api2 and mapped through HttpResultFuncAll before its result
        // reaches progressSubscriber.onNext.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager
                .getInstance()
                .getApiService(api2)
                .AccountList(showzero)
                .map(new HttpResultFuncAll<>()), progressSubscriber);

    }

    /**
     * Only back is consumed. Back on ACTION_DOWN also cancels the pending request before the
     * activity finishes.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 退出
            if (progressSubscriber != null)
                progressSubscriber.onCancelProgress();
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
            return true;
        }
        return false;
    }

    @OnClick({R.id.ll_back, R.id.tv_right_btn})
    public void onViewClicked(View view) {
        // A click on either view cancels the running load first, including a tap on the add
        // button.
        if (progressSubscriber != null)
            progressSubscriber.onCancelProgress();
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_btn:
                // Without ispay a contact prompt is shown; with ispay but without the edit
                // permission a "没有权限" dialog appears instead.
                if (ispay) {
                    if (finance_accountedit)
                        FinancesAccountAddActivity.start(this, -1, 1);
                    else
                        ToolDialog.dialogShow(activity, "没有权限");
                } else
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0-000，开通相关的功能");

                break;
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Sets no arguments; the caller must supply id, isall, title and showzero before initView
     * reads them.
     */
    public static FinancesAccountListFragment newInstance() {
        FinancesAccountListFragment fragment = new FinancesAccountListFragment();
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RESULT_OK is ignored, and among OK results only request code
        // 1 reloads the list.
        switch (resultCode) {
            case BaseActivity.RESULT_OK:
                switch (requestCode) {
                    case 1:
                        initData(true);
                        break;
                }
                break;
        }
    }

    @Override
    public void onItemClick(View v, AccountList accountList, AccountList.AccountsBean accountsBean) {
        // In picking mode the result carries the account's name and guid, its group's name and
        // guid, and the balance; otherwise the account id opens the detail screen.
        if (getId == 1) {
            Intent intent = new Intent();
            intent.putExtra("name", accountsBean.getName());
            intent.putExtra("guid", accountsBean.getGuid());
            intent.putExtra("sname", accountList.getName());
            intent.putExtra("sguid", accountList.getGuid());
            // balanceamount is divided by 1000.0 into a double, so for example 12500 is returned
            // as 12.5.
            intent.putExtra("amount", accountsBean.getBalanceamount()/1000.0);
            activity.setResult(activity.RESULT_OK, intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        } else
            FinancesAccountShowActivity.start(this, accountsBean.getId());
    }

    @Override
    public void onRefresh() {
        // The spinner is shown at once and cleared after 30 ms, just before the reload begins,
        // instead of staying until the data arrives.
        sw_layout.setRefreshing(true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // By the time this runs, unbinding may have nulled sw_layout, so the check keeps
                // the delayed task from failing.
                if (sw_layout != null)
                    sw_layout.setRefreshing(false);
                initData(true);
            }
        }, 30);
    }
}
