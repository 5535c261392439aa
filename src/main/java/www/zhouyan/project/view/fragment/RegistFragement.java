/*
 * Registration form hosted by RegistActivtiy: mobile number, SMS code (GetIdentityCode on the
 * login host), name and password. The account is created with adduser on the login host; on
 * success the registered number goes back to the login screen as RegistActivtiy's result
 * ("mobile"), which fills it in as the user name. The service phone can be called from here; that
 * needs CALL_PHONE, whose answer (request 123) RegistActivtiy forwards to onRequestPermissionsResult.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.User;
import www.zhouyan.project.view.modle.UserInfo;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class RegistFragement extends BaseFragmentV4 {
    @BindView(R.id.bt_get)
    TextView btGet;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.met_regist_phone)
    ClearEditText metRegistPhone;
    @BindView(R.id.met_phone_no)
    ClearEditText metPhoneNo;
    @BindView(R.id.met_regist_name)
    ClearEditText metRegistName;
    @BindView(R.id.met_regist_password)
    ClearEditText metRegistPassword;
    @BindView(R.id.cb_check)
    CheckBox cb_check;

    /**
     * Counts down the wait before another code can be requested; created in initView, cancelled
     * and dropped in destory.
     */
    private TimeCount timeCount;

    public static RegistFragement newInstance() {
        RegistFragement fragment = new RegistFragement();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.screens_frag_regist;
    }

    @Override
    public void initView(View view) {
        mHandler = null;
        // Runs for 60 s and ticks every second; each tick shows the whole seconds left, so the
        // label counts from about 60 down toward 1 before onFinish restores the button.
        timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
        cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选择状态 显示明文--设置为可见的密码
                    metRegistPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //默认状态隐藏密码
                    metRegistPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type moves the cursor, so it is put back after the last
                // character and typing keeps appending.
                metRegistPassword.setSelection(metRegistPassword.getText().toString().length());
            }
        });
    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

    @OnClick({R.id.bt_get, R.id.bt_confirm, R.id.tv_back, R.id.tv_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get://获取验证码
                // The code is requested only for a non-empty number that passes isMobileNO; regist
                // repeats both checks, since the number can be edited after the code was sent.
                final String mobile = metRegistPhone.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    ToolDialog.dialogShow(activity, "手机号不能为空");
                } else if (!ToolPhoneEmail.getInstance().isMobileNO(mobile)) {
                    ToolDialog.dialogShow(activity, "你输入的电话号码格式不正确");
                } else {
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService().GetIdentityCode(mobile).map(new HttpResultFuncAll<GlobalResponse>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                        @Override
                        public void onNext(GlobalResponse globalResponse) {
                            // Only code 0 starts the countdown that greys out and disables btGet;
                            // on an error the button stays usable, so the user can ask again at
                            // once.
                            if (globalResponse.code == 0) {
                                timeCount.start();
                            } else {
                                String mess = MyApplication.getInstance().getApi() + "app/GetIdentityCode 返回错误：" + globalResponse.message + "(" + globalResponse.code + ")";
                                ToolDialog.dialogShow(activity, globalResponse.code, globalResponse.message, mess, 79831);
                            }
                        }
                    }, activity, false, MyApplication.getInstance().getApi() + "app/GetIdentityCode"));
                }
                break;
            case R.id.bt_confirm://注册
                // regist validates the whole form and sends it; nothing is sent when a field
                // fails.
                regist();
                break;
            case R.id.tv_phone:
                call();
                break;
            case R.id.tv_back:
                // Finishing without setResult leaves RegistActivtiy's result as RESULT_CANCELED,
                // so the login screen gets no number.
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
        }
    }

    private void regist() {
        // mobile is final because the success callback hands this same value back as the result.
        final String mobile = metRegistPhone.getText().toString().trim();
        String icode = metPhoneNo.getText().toString().trim();
        String name = metRegistName.getText().toString().trim();
        String pwd = metRegistPassword.getText().toString().trim();
        // Checks run in form order and stop at the first failure, so one tap shows one message;
        // every value is trimmed first, so a field of spaces counts as empty, the password
        // included.
        if (TextUtils.isEmpty(mobile)) {
            ToolDialog.dialogShow(activity, "手机号不能为空");
        } else if (!ToolPhoneEmail.getInstance().isMobileNO(mobile)) {
            ToolDialog.dialogShow(activity, "你输入的电话号码格式不正确");
        } else if (TextUtils.isEmpty(icode)) {
            ToolDialog.dialogShow(activity, "验证码不能为空");
        } else if (TextUtils.isEmpty(name)) {
            ToolDialog.dialogShow(activity, "姓名不能为空");
        } else if (TextUtils.isEmpty(pwd)) {
            ToolDialog.dialogShow(activity, "密码不能为空");
        } else {
            // The SMS code travels in the same User as the account fields, so one adduser call
            // both checks the code and creates the account.
            User user = new User();
            user.setMobile(mobile);
            user.setName(name);
            user.setIcode(icode);
            user.setPwd(pwd);
            UserInfo userInfo = new UserInfo();
            userInfo.setUser(user);
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService().adduser(userInfo).map(new HttpResultFuncAll<GlobalResponse>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                @Override
                public void onNext(GlobalResponse globalResponse) {
                    if (globalResponse.code == 0) {
                        // The login screen fills the registered number in as the user name.
                        Intent intent = new Intent();
                        intent.putExtra("mobile", mobile);
                        // setResult comes before finish so RESULT_OK with the mobile extra reaches
                        // the login screen.
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                    } else {
                        String mess = MyApplication.getInstance().getApi() + "app/adduser 返回错误：" + globalResponse.message + "(" + globalResponse.code + ")";
                        ToolDialog.dialogShow(activity, globalResponse.code, globalResponse.message, mess, 79831);
                    }
                }
            }, activity, true, MyApplication.getInstance().getApi() + "app/adduser"));
        }
    }

    /**
     * 电话权限: dials the service number when CALL_PHONE is held, otherwise asks for it (request
     * 123, answered in onRequestPermissionsResult).
     */
    private void call() {
        // call also runs again from onRequestPermissionsResult once every requested permission is
        // granted, so a first-time grant dials without a second tap.
        boolean bCall = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CALL_PHONE);
        if (bCall) {
            ToolString.getInstance().call2(getActivity(), "4000000000");
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.CALL_PHONE});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only answers to PermissionMUtil.REQUEST_CODE are handled here; any other request code is
        // left to the superclass call above.
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int num = -1;
            // Finds the first permission whose result is not PERMISSION_GRANTED; num stays -1 when
            // all were granted, e.g. permissions [CALL_PHONE] with results [PERMISSION_GRANTED]
            // leaves -1 and the call is placed.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {// 权限没有开启
                    num = i;
                    break;
                }
            }
            if (num != -1) {// 有权限被拒绝
                String permission = permissions[num];
                // A refusal is not asked again: the dialog names the permission and sends the user
                // to the system settings to enable it.
                ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
            } else {
                call();
            }
        }
    }

    @Override
    public void destory() {
        // Cancelling stops further onTick and onFinish callbacks; the null check makes a second
        // destory do nothing.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount = null;
        }
    }

    /* 定义一个倒计时的内部类 */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Skips the update once the binding has cleared btGet or the activity is closing,
            // since the timer keeps running on its own.
            if (btGet != null && !activity.isFinishing()) {
                btGet.setBackgroundResource(R.drawable.bg_login_shape_b2b2b2);
                btGet.setClickable(false);
                // Integer division drops the fraction: 45300 ms left shows "(45) 秒后重发".
                btGet.setText("(" + millisUntilFinished / 1000 + ") 秒后重发");
            }
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Restores the text, clickability and background that onTick replaced, under the same
            // guard.
            if (btGet != null && !activity.isFinishing()) {
                btGet.setText("获取验证码");
                btGet.setClickable(true);
                btGet.setBackgroundResource(R.drawable.bg_login_shape);
            }
        }
    }
}
