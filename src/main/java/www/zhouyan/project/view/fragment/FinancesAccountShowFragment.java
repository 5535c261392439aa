/*
 * Shows one settlement account and its actions. initView reads the account id and three permission
 * flags. doBusiness asks the server for the account; on success the result is kept in accountInfo
 * and written to the text views by dosource. Every click goes through onViewClicked, which first
 * cancels any pending request progress, then checks the permission flags and whether the account
 * has loaded before opening another activity. Returning from the edit screen with OK reloads the
 * account, while back, by the button or the key, finishes the host with RESULT_OK.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.FinancesAccountAddActivity;
import www.zhouyan.project.view.activity.FinancesAccountChangeActivity;
import www.zhouyan.project.view.activity.FinancesAccountFeeActivity;
import www.zhouyan.project.view.activity.FinancesAccountFlowActivity;
import www.zhouyan.project.view.activity.FinancesAccountInitActivity;
import www.zhouyan.project.view.modle.AccountInfo;

/**
 * 结算账户
 */
public class FinancesAccountShowFragment extends BaseFragmentV4 {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;//记一笔

    @BindView(R.id.toolbar)
    Toolbar toolbar;//标题栏

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_start_amount)
    TextView tvStartAmount;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_chenge)
    TextView tv_chenge;
    @BindView(R.id.tv_acccountinit)
    TextView tv_acccountinit;
    /**
     * Account id taken from the "id" argument; -1 makes doBusiness skip the request.
     */
    private int getId;
    private AccountInfo accountInfo;
    /**
     * Kept so that clicks and the back key can cancel its progress; each doBusiness call replaces
     * it with a new one.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<AccountInfo>>> progressSubscriber = null;

    @Override
    public void destory() {
        // After this, the accountInfo null checks in onViewClicked make the edit, adjust and flow
        // clicks do nothing.
        accountInfo=null;
        progressSubscriber = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_financesaccount_show;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "结算账户");
        tvSave.setText("记一笔");
        mHandler=null;
        // getArguments() must return a bundle here, so whoever creates the fragment has to attach
        // one holding "id".
        getId = getArguments().getInt("id");
        // The permission flags are read once when the view is built, so later permission changes
        // are not seen until the view is created again.
        finance_accountedit = permisstionsUtils.getPermissions("finance_accountedit");
        finance_accountview = permisstionsUtils.getPermissions("finance_accountview");
        finance_feeedit = permisstionsUtils.getPermissions("finance_feeedit");
    }

    private boolean finance_accountview;
    private boolean finance_accountedit;
    private boolean finance_feeedit;

    @Override
    public void doBusiness() {
        super.doBusiness();
        if (getId != -1) {
            progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<AccountInfo>>() {
                @Override
                public void onNext(GlobalResponse<AccountInfo> response) {
                    //获取成功
                    if (response.code == 0) {
                        //获取账户资料
                        accountInfo = response.data;
                        // The view is filled only after accountInfo is set here. Clicks on
                        // ll_content, tv_chenge or tv_flow that come before the first success do
                        // nothing.
                        dosource();
                    } else {
                        // For example, code 5 with message "x" yields the request path followed by
                        // " 返回错误信息 ：x(5)", shown together with the raw code and message.
                        String mess = api2 + "Finance/AccountInfo 返回错误信息 ：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, api2 + "Finance/AccountInfo");
            // The id is sent as a string, so 42 becomes "42". The response is mapped through
            // HttpResultFuncAll before progressSubscriber receives it.
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).AccountInfo(getId + "").map(new HttpResultFuncAll<GlobalResponse<AccountInfo>>()), progressSubscriber);
        }
    }

    /**
     * Expects accountInfo to be non-null; its only caller is onNext, just after the assignment.
     */
    private void dosource() {
        // Nothing sets these three views back to VISIBLE, so once a system account hides them they
        // stay hidden for this view.
        if (accountInfo.isIssys()) {
            tvSave.setVisibility(View.GONE);
            tv_acccountinit.setVisibility(View.GONE);
            tv_chenge.setVisibility(View.GONE);
        }
        tvName.setText(accountInfo.getName());
        tvShop.setText(accountInfo.getSname());
        tvAccountType.setText(ToolString.getInstance().getTypeName(accountInfo.getAccounttype()));
        // Amounts arrive in thousandths: a balance of 1234500 becomes 1234.5 before it is
        // formatted. Only the balance string then passes through insertComma; the start amount
        // does not.
        tvAmount.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().format(accountInfo.getBalanceamount()/1000d), 3));
        tvStartAmount.setText("" + ToolString.getInstance().format(accountInfo.getInitamount()/1000d));

    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Sets no arguments, so the caller must supply the "id" bundle before initView runs.
     */
    public static FinancesAccountShowFragment newInstance() {
        FinancesAccountShowFragment fragment = new FinancesAccountShowFragment();
        return fragment;
    }

    /**
     * Only a back press going down closes the activity, and it returns RESULT_OK; only back is
     * treated as handled here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        // Back returns true on both ACTION_DOWN and ACTION_UP, so the up event is consumed without
        // closing the screen a second time.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
    @OnClick({R.id.ll_back,R.id.tv_save, R.id.tv_flow, R.id.tv_chenge, R.id.ll_content,R.id.tv_acccountinit})
    public void onViewClicked(View view) {
        // This runs for every click, including clicks that end up doing nothing, so a request
        // still in flight loses its progress display.
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        switch (view.getId()) {
            case R.id.ll_back://返回
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_save://记一笔
                // The ispay check comes before the permission check. This action uses getId, so it
                // works before the account has loaded.
                if (ispay) {
                    if (finance_feeedit) {
                        FinancesAccountFeeActivity.start(activity, getId);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else {
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0-000，开通相关的功能");
                }
                break;
            case R.id.tv_chenge://调账
                if (accountInfo == null) {
                    break;
                }
                if (finance_accountedit) {
                    FinancesAccountChangeActivity.start(this, accountInfo.getId());
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }

                break;
            case R.id.tv_acccountinit://初始化
                // Like tv_save, this uses getId rather than accountInfo, so it has no load check.
                if (finance_accountedit) {
                    FinancesAccountInitActivity.start(this, getId);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }

                break;
            case R.id.ll_content://账户资料编辑
                if (accountInfo == null) {
                    break;
                }
                // System accounts are refused here whatever the permission flag says.
                if (!accountInfo.isIssys()) {
                    if (finance_accountedit) {
                        FinancesAccountAddActivity.start(this, getId, 1);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else {
                    ToolDialog.dialig(activity, "系统账户不能编辑");
                }

                break;
            case R.id.tv_flow://资金流水查询
                if (accountInfo == null) {
                    break;
                }
                if (finance_accountview) {
                    // The flow screen title joins shop and account name, so "Main" and "Cash" give
                    // "Main/Cash"; the account guid is passed along with it.
                    FinancesAccountFlowActivity.start(this, accountInfo.getSname() + "/" + accountInfo.getName(), accountInfo.getGuid());
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity activity = this.activity;
        // Only RESULT_OK with request code 1 reloads the account. The reload builds a new
        // subscriber and refills the views through dosource; any other result is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1://修改账户资料
                    doBusiness();
                    break;
            }
        }
    }
}
