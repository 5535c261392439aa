/*
 * Runs a password-reset screen: the user enters a phone number, requests a verification code,
 * types a new password and confirms. initView styles the status bar, creates a 60-second countdown
 * and wires the show-password checkbox, and onViewClicked handles the get-code, confirm and back
 * taps. A successful code request starts the countdown, which disables the get-code button and
 * shows the seconds left until time runs out. A successful reset saves the phone number and
 * password locally and hands them to a ToolLogin to sign in. destory cancels the countdown and
 * releases that ToolLogin.
 */
package www.zhouyan.project.view.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.StatusBarUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolLogin;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.view.modle.ForgetChange;
import www.zhouyan.project.view.modle.LoginPost;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class ResetPasswordFragment extends BaseFragmentV4 {
    @BindView(R.id.bt_get)
    TextView btGet;
    @BindView(R.id.bt_confirm)
    Button btConfirm;
    @BindView(R.id.met_reset_phone)
    ClearEditText metResetPhone;
    @BindView(R.id.met_reset_password)
    ClearEditText metResetPassword;
    @BindView(R.id.cb_check)
    CheckBox cb_check;
    @BindView(R.id.met_phone_no)
    ClearEditText metPhoneNo;
    /**
     * Created in initView, so destory and the code-request callback both depend on initView having
     * run first.
     */
    private TimeCount timeCount;
    @Override
    public void destory() {
        timeCount.cancel();
        timeCount = null;
        // A ToolLogin exists only after a successful reset, so it is released only when present.
        if(toolLogin != null){
            toolLogin.destory();
            toolLogin = null;
        }
    }

    public static ResetPasswordFragment newInstance() {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.activiy_reset_password;
    }

    @Override
    public void initView(View view) {
        //绘制一个和状态栏一样高的白色矩形
        View statusView = BaseActivity.createStatusView(activity, Color.WHITE);
        //获取到顶层的View
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        //向DecorView中添加该View
        decorView.addView(statusView);
        //让应用主题内容占用系统状态栏的空间，状态栏使用浅色模式
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mHandler = null;
        // On KitKat and later, the value returned by the first StatusBarLightMode call is passed
        // to the second. Older versions only get transparencyBar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int type = StatusBarUtil.getInstance().StatusBarLightMode(activity);
            StatusBarUtil.getInstance().StatusBarLightMode(activity, type);
        } else {
            StatusBarUtil.getInstance().transparencyBar(activity);
        }
        // 60000 ms in total with a 1000 ms interval gives roughly one onTick per second for a
        // minute, then onFinish.
        timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
        cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches keep TYPE_CLASS_TEXT and switch only the password variation, so
                // the text already entered stays as it is.
                if (isChecked) {
                    //选择状态 显示明文--设置为可见的密码
                    metResetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    //将光标移动到最后，保证编辑不会出错。
                    metResetPassword.setSelection(metResetPassword.getText().toString().length());
                } else {
                    //默认状态隐藏密码
                    metResetPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    //将光标移动到最后，保证编辑不会出错。
                    metResetPassword.setSelection(metResetPassword.getText().toString().length());
                }
            }
        });
    }

    /**
     * Nothing is loaded when the screen starts; all network work is triggered by button taps.
     */
    @Override
    public void doBusiness() {

    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

    /**
     * One handler serves all three bound ids. The switch on the view id picks the action, and any
     * other id does nothing.
     */
    @OnClick({R.id.bt_get, R.id.bt_confirm, R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_get://获取验证码
                // The phone number is trimmed before it is checked and before it is sent, so
                // surrounding spaces never reach the server.
                if (TextUtils.isEmpty(metResetPhone.getText().toString().trim())) {
                    ToolDialog.dialogShow(activity, "手机号不能为空");
                } else {
                    // Only a number that passes ToolPhoneEmail's format check is sent to
                    // GetIdentityCode; otherwise a format-error dialog is shown.
                    if (ToolPhoneEmail.getInstance().isMobileNO(metResetPhone.getText().toString().trim())) {
                        // The response is mapped through HttpResultFuncAll and delivered to onNext
                        // by a ProgressSubscriber, along with the request URL. This call passes
                        // false where the reset request passes true.
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService().GetIdentityCode(metResetPhone.getText().toString().trim()).map(new HttpResultFuncAll<GlobalResponse>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse globalResponse) {
                                // Code 0 means success, and only then does the countdown start and
                                // lock the button; any other code shows an error dialog instead.
                                if (globalResponse.code == 0) {
                                    timeCount.start();
                                } else {
                                    // The detail text joins the API base, the endpoint name, the
                                    // server message and the code. For example, message "x" with
                                    // code 5 ends in "返回错误：x(5)".
                                    String mess = MyApplication.getInstance().getApi() + "app/GetIdentityCode 返回错误：" + globalResponse.message + "(" + globalResponse.code + ")";
                                    ToolDialog.dialogShow(activity, globalResponse.code, globalResponse.message, mess, 79831);
                                }
                            }
                        }, activity, false, MyApplication.getInstance().getApi() + "app/GetIdentityCode"));
                    } else {
                        ToolDialog.dialogShow(activity, "你输入的电话号码格式不正确");
                    }
                }
                break;
            case R.id.bt_confirm:
                // The fields are checked in the order phone, password, code, and only the first
                // empty one is reported.
                if (TextUtils.isEmpty(metResetPhone.getText().toString().trim())) {
                    ToolDialog.dialogShow(activity, "手机号不能为空");
                } else if (TextUtils.isEmpty(metResetPassword.getText().toString().trim())) {
                    ToolDialog.dialogShow(activity, "密码不能为空");
                } else if (TextUtils.isEmpty(metPhoneNo.getText().toString().trim())) {
                    ToolDialog.dialogShow(activity, "验证码不能为空");
                } else {
                    final String phone=metResetPhone.getText().toString().trim();
                    final String psd=metResetPassword.getText().toString().trim();
                    // The verification code is passed untrimmed, unlike the phone number and
                    // password.
                    final ForgetChange forgetChange = new ForgetChange(phone,psd, metPhoneNo.getText().toString());
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService().ForgetPwd(forgetChange).map(new HttpResultFuncAll<GlobalResponse>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                        @Override
                        public void onNext(GlobalResponse globalResponse) {
                            if (globalResponse.code == 0) {
                                // On success, the phone number and new password are saved under
                                // "sp_user_name" and "sp_user_psw". A per-phone key, made of the
                                // number followed by "flag" (for example "12345flag"), is set to
                                // "1".
                                ToolFile.putString("sp_user_name",forgetChange.getMobile());
                                ToolFile.putString("sp_user_psw",forgetChange.getPwd());
                                ToolFile.putString(forgetChange.getMobile()+"flag","1");
                                LoginPost loginPost = new LoginPost(forgetChange.getMobile(), forgetChange.getPwd());
                                // The ToolLogin is kept in a field so that destory can release it
                                // later.
                                toolLogin = new ToolLogin(activity,0);
                                toolLogin.jump(loginPost,0);
                            } else {
                                String mess = MyApplication.getInstance().getApi() + "app/ForgetPwd 返回错误：" + globalResponse.message + "(" + globalResponse.code + ")";
                                ToolDialog.dialogShow(activity, globalResponse.code, globalResponse.message, mess, 79831);
                            }
                        }
                    }, activity, true, MyApplication.getInstance().getApi() + "app/ForgetPwd"));
                }
                break;
            case R.id.tv_back:
                // Closing the host activity with the back-transition animations returns to the
                // previous screen.
                this.activity.finish();
                this.activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
        }
    }

    /* 定义一个倒计时的内部类 */
    private class TimeCount extends CountDownTimer {
        /**
         * Takes the total time and the tick interval in milliseconds. It is started only after a
         * successful code request.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick skips the UI update once the activity is finishing, so a late tick does
            // not touch the button.
            if (!activity.isFinishing()) {
                btGet.setBackgroundResource(R.drawable.bg_login_shape_b2b2b2);
                btGet.setClickable(false);
                // Integer division gives whole seconds left, so 45500 ms shows "(45) 秒后重发".
                btGet.setText("(" + millisUntilFinished / 1000 + ") 秒后重发");
            }
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // When time runs out, the button's label, clickability and normal background are
            // restored, as long as the activity is not finishing.
            if (!activity.isFinishing()) {
                btGet.setText("获取验证码");
                btGet.setClickable(true);
                btGet.setBackgroundResource(R.drawable.bg_login_shape);
            }
        }
    }

    /**
     * Stays null until a reset succeeds.
     */
    ToolLogin toolLogin = null;
}
