/*
 * Lets the user change their password. The form is prefilled with the stored user name and
 * password, and tapping the submit view validates the four fields and posts a PwdChange request.
 * On response code 0 the new password is written back to local storage and the screen closes. Any
 * other code opens an error dialog that includes the request path, the server message and the
 * code.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.PwdChange;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class ChangePwdActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.met_username)
    ClearEditText met_username;
    @BindView(R.id.met_oldpwd)
    ClearEditText met_oldpwd;
    @BindView(R.id.met_newpwd)
    ClearEditText met_newpwd;
    @BindView(R.id.met_newpwd2)
    ClearEditText met_newpwd2;
    @BindView(R.id.tv_change_pwd)
    TextView tvChangePwd;

    /**
     * Opens this screen from the given activity with the forward slide animation.
     * overridePendingTransition must follow startActivity to apply to that launch.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ChangePwdActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_pwd;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The title reads "change password". The toolbar's save view is hidden because submission
        // goes through tv_change_pwd instead.
        ToolBarManager.setToolBarCenterTitle(toolbar, "修改密码");
        tvSave.setVisibility(View.GONE);

        // Prefills from the same stored keys that a successful change updates, so the old-password
        // field shows the most recently saved password.
        met_username.setText(ToolFile.getString("sp_user_name"));
        met_oldpwd.setText(ToolFile.getString("sp_user_psw"));
        setFocusListen();
    }

    @Override
    public void destroy() {
        super.destroy();
        forgetChange = null;
    }

    /**
     * Holds the last request body built by pwdChange; destroy sets it back to null.
     */
    PwdChange forgetChange = null;

    private void setFocusListen() {
        // Places each cursor after the last character, so a 6-character name leaves the caret at
        // index 6 and editing starts from the end.
        met_username.setSelection(met_username.getText().toString().length());
        met_oldpwd.setSelection(met_oldpwd.getText().toString().length());
    }

    private void pwdChange() {
        // Each field is checked after trimming, so input of only spaces counts as empty and shows
        // the required-fields dialog without sending any request.
        if (TextUtils.isEmpty(met_username.getText().toString()
                .trim())
                || TextUtils.isEmpty(met_oldpwd.getText().toString()
                .trim())
                || TextUtils.isEmpty(met_newpwd.getText().toString()
                .trim()) || TextUtils.isEmpty(met_newpwd2.getText().toString()
                .trim())) {
            ToolDialog.dialogShow(this, "必填项不能为空！");
        } else {
            // The two new passwords are compared after trimming, so "abc " and "abc" match, but
            // the request below carries the untrimmed text.
            if (met_newpwd2.getText().toString().trim().equals(met_newpwd.getText().toString().trim())) {
                forgetChange = new PwdChange(
                        met_username.getText().toString(),
                        met_oldpwd.getText().toString(),
                        met_newpwd.getText().toString());
                // Builds the call against the address from getAPI2 and maps the raw result through
                // HttpResultFuncAll. It then subscribes with a ProgressSubscriber whose listener
                // receives the mapped GlobalResponse.
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                        .getApiService(
                                MyApplication.getInstance().getAPI2())
                        .PwdChange(forgetChange)
                        .map(new HttpResultFuncAll<GlobalResponse>()),
                        new ProgressSubscriber<GlobalResponse>(
                                new SubscriberOnNextListener<GlobalResponse>() {

                                    @Override
                                    public void onNext(GlobalResponse response) {
                                        // Code 0 is the only success case. The new password is
                                        // saved so the next visit's prefill matches the value just
                                        // sent.
                                        if (response.code == 0) {
                                            ToolAlert.showShortToast("密码修改成功。");
                                            ToolFile.putString("sp_user_psw", met_newpwd.getText().toString());
                                            finish();
                                        } else {
                                            // The dialog text combines the endpoint path, the
                                            // server message and the code, so message "x" with
                                            // code 3 ends in "x(3)".
                                            String mess = api2 + "LoginService/PwdChange 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                            ToolDialog.dialogShow(ChangePwdActivity.this, response.code, response.message, mess, 79831);
                                        }
                                    }
                                },
                                this, true, api2 + "LoginService/PwdChange"));
            } else {
                // When the new passwords differ, a dialog is shown and no request is made.
                ToolDialog.dialogShow(this, "两次输入密码不一致");
            }
        }
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void resume() {
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }


    @OnClick({R.id.ll_back, R.id.tv_change_pwd})
    public void onViewClicked(View view) {
        // Both bound views share this handler, so the view id decides between closing the screen
        // and submitting.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_change_pwd:
                pwdChange();
                break;
        }
    }
}
