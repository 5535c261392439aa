/*
 * The login form shown by LoginActivity. It fills in the saved user name and password
 * (sp_user_name / sp_user_psw), signs in by itself when the saved user's flag is "1" (ToolLogin
 * writes "1" after a successful login, every logout writes "0"), and otherwise waits for the
 * login button. The login itself is ToolLogin's: it saves the login and opens HomeActivity. The
 * register and forgotten-password screens are started from here with request code 1; a
 * registration hands back the registered number, which becomes the user name.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolLogin;
import www.zhouyan.project.view.activity.RegistActivtiy;
import www.zhouyan.project.view.activity.ResetPasswordActvitiy;
import www.zhouyan.project.view.modle.LoginPost;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class LoginFragment extends BaseFragmentV4 {
    @BindView(R.id.met_login_phone)
    ClearEditText metLoginPhone;
    @BindView(R.id.met_login_password)
    ClearEditText metLoginPassword;
    @BindView(R.id.cb_check)
    CheckBox cb_check;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.tv_regist)
    TextView tvRegist;
    @BindView(R.id.tv_forget)
    TextView tvForget;

    private ToolLogin toolLogin = null;

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.screens_frag_login;
    }

    @Override
    public void initView(View view) {
        mHandler = null;
        String name = ToolFile.getString("sp_user_name");
        String psw = ToolFile.getString("sp_user_psw");
        metLoginPhone.setText(name);
        metLoginPassword.setText(psw);
        metLoginPhone.setSelection(metLoginPhone.getText().toString().length());
        cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选择状态 显示明文--设置为可见的密码
                    metLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    //默认状态隐藏密码
                    metLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                metLoginPassword.setSelection(metLoginPassword.getText().toString().length());
            }
        });
    }

    /**
     * 免登: the saved user is signed in again when his flag is still "1" and a password is saved.
     */
    @Override
    public void doBusiness() {
        String name = ToolFile.getString("sp_user_name").trim();
        String psw = ToolFile.getString("sp_user_psw");
        if (name.length() != 0 && psw.trim().length() != 0 && ToolFile.getString(name + "flag").equals("1")) {
            login(name, psw);
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    private void login(String name, String psw) {
        if (toolLogin != null) {
            toolLogin.destory();
        }
        toolLogin = new ToolLogin(activity, 0);
        toolLogin.jump(new LoginPost(name, psw), 0);
    }

    @OnClick({R.id.bt_login, R.id.tv_regist, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                String name = metLoginPhone.getText().toString().trim();
                String psw = metLoginPassword.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToolDialog.dialogShow(activity, "手机号不能为空");
                } else if (TextUtils.isEmpty(psw)) {
                    ToolDialog.dialogShow(activity, "密码不能为空");
                } else {
                    login(name, psw);
                }
                break;
            case R.id.tv_regist://注册
                RegistActivtiy.start(this);
                break;
            case R.id.tv_forget://忘记密码
                ResetPasswordActvitiy.start(this);
                break;
        }
    }

    /**
     * Request code 1 is used by both RegistActivtiy and ResetPasswordActvitiy; only a registration
     * returns RESULT_OK with the registered number in "mobile", which replaces the user name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            String mobile = data.getStringExtra("mobile");
            if (mobile != null && metLoginPhone != null) {
                metLoginPhone.setText(mobile);
                metLoginPassword.setText("");
                metLoginPassword.requestFocus();
            }
        }
    }

    @Override
    public void destory() {
        if (toolLogin != null) {
            toolLogin.destory();
            toolLogin = null;
        }
    }
}
