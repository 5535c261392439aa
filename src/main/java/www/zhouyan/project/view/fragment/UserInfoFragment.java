/*
 * Shows and edits the signed-in user's profile and per-user settings, and carries out account
 * cancellation. initView fills the screen from stored preferences and from the "name" argument,
 * and doBusiness then loads the remote profile to set the WeChat nickname and keyboard flag. Every
 * click reaches onViewClicked, which flips local 0/1 switches, sends updates to the server, or
 * opens dialogs. Cancellation runs as a chain: exitClicked asks for confirmation,
 * GetCompanySmsCode requests a code, show collects it, exitphone submits it, and exit clears the
 * stored session and returns to login.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ConstantManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.ChangePwdActivity;
import www.zhouyan.project.view.activity.LoginActivity;
import www.zhouyan.project.view.modle.UpDateUserWXInfo;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.InputiCodeDialog;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog;
import www.zhouyan.project.wxapi.Constants;

/**
 * 个人信息
 */
public class UserInfoFragment extends BaseFragmentV4 {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tv_right_btn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Holds the profile from GetUserWXInfo; it stays null until that request succeeds and is
     * cleared again in destory.
     */
    private UpDateUserWXInfo upDateUserWXInfo = null;
    @BindView(R.id.met_user_name)//用户名称
            ClearEditText met_user_name;
    @BindView(R.id.met_user_phone)//用户手机号
            ClearEditText met_user_phone;
    @BindView(R.id.met_user_wx)//用户微信号
            ClearEditText met_user_wx;
    @BindView(R.id.ect_change_pwd)
    ClearEditText ect_change_pwd;
    @BindView(R.id.ect_date)
    ClearEditText ect_date;
    @BindView(R.id.iv_keyboard)
    ImageView iv_keyboard;
    @BindView(R.id.iv_font)
    ImageView iv_font;
    @BindView(R.id.iv_scan)
    ImageView iv_scan;
    @BindView(R.id.iv_productname)
    ImageView iv_productname;
    /**
     * Keyboard flag, where 1 means on; it only changes after the server accepts an update or the
     * profile load succeeds.
     */
    private int keyboardtype = 0;
    /**
     * Font switch, 0 or 1; read from storage in initView and flipped by iv_font clicks.
     */
    private int font;
    /**
     * Copy of the font value as it was when initView ran.
     */
    private int oldfont;
    @BindView(R.id.tv_user_netport)
    TextView tv_user_netport;
    /**
     * Scan switch, 0 or 1, kept under the key phone + "scan".
     */
    private int scan = 0;
    /**
     * Product name switch; it defaults to 1 (on) when nothing is stored.
     */
    private int productname = 1;
    /**
     * The open port-entry dialog; each of its close paths sets this back to null.
     */
    private KeyboardViewDialog keyboardViewDialog;
    /**
     * Taken from the "sp_user_name" entry and used both as the key prefix for netport and bdate
     * and as the account sent with keyboard updates.
     */
    private String mobile;
    /**
     * Trimmed date text shown in ect_date.
     */
    private String bdate;

    @Override
    public int bindLayout() {
        return R.layout.fragment_user_info;
    }

    @Override
    public void destory() {
        upDateUserWXInfo = null;
    }

    /**
     * Loads local state only: each setting is read with a stored key made of a prefix plus a
     * suffix, and the matching switch image is drawn with showPic.
     */
    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "个人信息");
        // Arguments must be set before the view is built, since newInstance sets none and this
        // reads them directly.
        String name = getArguments().getString("name");
        met_user_name.setText(name);
        mobile = ToolFile.getString("sp_user_name");
        met_user_phone.setText(mobile);
        ToolEditText.getInstance().style(met_user_phone);
        ToolEditText.getInstance().styleBlueSelectgray(met_user_wx);
        ToolEditText.getInstance().styleBlueSelectgray(ect_change_pwd);
        ToolEditText.getInstance().styleBlueSelectgray(ect_date);
        mHandler = null;
        // With no stored value, 0 is used, so the scan switch starts off.
        scan = ToolFile.getInt(phone + "scan", 0);
        showPic(iv_scan, scan);
        // Falls back to "9100" when no port has been stored for this mobile.
        tv_user_netport.setText(ToolFile.getString(mobile + "netport", "9100"));
        // With no stored date, a value from ToolDateTime is used; trim removes surrounding spaces
        // from either source.
        bdate = ToolFile.getString(mobile + "bdate", ToolDateTime.getInstance().getdateOlderMonth6(-6)).trim();
        ect_date.setText(bdate);
        productname = ToolFile.getInt(phone + "productname", 1);
        showPic(iv_productname, productname);
        // Defaults to 1, and oldfont takes the same starting value.
        font = ToolFile.getInt(phone + "font", 1);
        oldfont = font;
        showPic(iv_font, font);
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        // Loads the remote profile; its result goes through HttpResultFuncAll and is delivered to
        // onNext with a progress indicator.
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2).GetUserWXInfo(phone)
                        .map(new HttpResultFuncAll<UpDateUserWXInfo>())
                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<UpDateUserWXInfo>>() {

                    @Override
                    public void onNext(GlobalResponse<UpDateUserWXInfo> resp) {
                        // Only code 0 counts as success; any other code goes to the error dialog
                        // below.
                        if (resp.code == 0) {//成功
                            upDateUserWXInfo = resp.data;
                            // The nickname is set only when both the data and the nickname are
                            // present, so the field keeps any earlier text otherwise.
                            if (upDateUserWXInfo != null && upDateUserWXInfo.getNickname() != null) {
                                met_user_wx.setText(upDateUserWXInfo.getNickname());
                            }
                            if (upDateUserWXInfo != null) {
                                keyboardtype = upDateUserWXInfo.getKeyboardtype();
                                showPic(iv_keyboard, keyboardtype);
                                // The server's keyboard flag replaces the field and the stored
                                // copy, so local storage follows the server after each load.
                                ToolFile.putInt(phone + "keyboardtype", keyboardtype);
                            }
                        } else {
                            // The detail message joins the endpoint, the server message and the
                            // code, for example "…GetUserWXInfo 返回错误：msg(3)".
                            String mess = api2 + "LoginService/GetUserWXInfo 返回错误：" + resp.message + "(" + resp.code + ")";
                            ToolDialog.dialogShow(activity, resp.code, resp.message, mess, 79831);
                        }
                    }

                }, activity, true, api2 + "LoginService/GetUserWXInfo")
        );
    }

    /**
     * Only the value 1 shows the on image; 0 or any other value, such as 2, shows the off image.
     */
    private void showPic(ImageView iv_keyboard, int keyboardtype) {
        if (keyboardtype == 1) {
            GlideManager.getInstance().setNormalImage(R.drawable.btn_on, iv_keyboard);
        } else {
            GlideManager.getInstance().setNormalImage(R.drawable.btn_off, iv_keyboard);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static UserInfoFragment newInstance() {
        UserInfoFragment fragment = new UserInfoFragment();
        return fragment;
    }

    /**
     * Starts account cancellation and does nothing if the fragment is detached. Confirming closes
     * the dialog and requests a code, while cancelling or touching outside only closes it.
     */
    public void exitClicked() {
        if (getActivity() == null)
            return;
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定注销账号?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(final DialogShowCancle customDialog) {
                customDialog.dismiss();
                GetCompanySmsCode();
            }
        }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        });
        mDialogShow.show();
    }

    /**
     * Asks the server to send a cancellation code; only code 0 moves on to the code input dialog.
     */
    void GetCompanySmsCode() {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2).CanceliCode()
                        .map(new HttpResultFuncAll<GlobalResponse>())
                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {

                    @Override
                    public void onNext(GlobalResponse resp) {
                        if (resp.code == 0) {//成功
                            show();
                        } else {//接口未加载成功
                            String mess = api2 + "company/CanceliCode 返回错误信息 ：" + resp.message + "(" + resp.code + ")";
                            ToolDialog.dialogShow(activity, resp.code, resp.message, mess, 79831);
                        }
                    }

                }, getActivity(), true, api2 + "company/CanceliCode")
        );

    }

    /**
     * Collects the code in a dialog that ignores outside touches, so it closes only through its
     * own buttons.
     */
    void show() {
        String title2 = "验证码已发送到手机号:\n" + phone + ",请注意查收";
        InputiCodeDialog inputiCodeDialog = new InputiCodeDialog(getActivity());
        inputiCodeDialog.setTitleText(title2);
        inputiCodeDialog.setCanceledOnTouchOutside(false);
        inputiCodeDialog.setOkClickListener(new InputiCodeDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(InputiCodeDialog customDialog) {
                String etRemark = customDialog.getText();
                // Null, empty or all-space input such as "  " keeps the dialog open with a prompt;
                // the text is passed on untrimmed.
                if (etRemark == null || etRemark.trim().equals("")) {
                    ToolDialog.dialig(getActivity(), "请输入验证码");
                    return;
                }
                customDialog.dismiss();
                exitphone(etRemark);
            }
        }).setCancleClickListener(new InputiCodeDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(InputiCodeDialog customDialog) {
                customDialog.dismiss();
            }
        }).show();
    }

    /**
     * Submits the code; only code 0 leads to exit, and the shown handler takes no action for any
     * other code.
     */
    void exitphone(String etRemark) {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2).UserCancel(etRemark)
                        .map(new HttpResultFuncAll<GlobalResponse>())
                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse resp) {
                        if (resp.code == 0) {//成功
                            exit();
                        }
                    }

                }, getActivity(), true, api2 + "LoginService/UserCancel")
        );
    }

    /**
     * Ends the session locally. The keys built from phone are cleared before "sp_user_name" is
     * emptied, and the API service is reset before the login screen opens.
     */
    private void exit() {
        ToolSql.getInstance().setComplete(true);
        ToolFile.putString(phone + "PrintConfigList", "");
        ToolFile.putString(phone + "flag", "0"); //取消登录标志

        ToolFile.putString("sp_user_psw", "");// 密码
        ToolFile.putString(phone + "logintime", "");//登录时间
        ToolFile.putString(phone + "authorization", "");

        ToolFile.putBoolean(phone + "checkpic", false);
        ToolString.getInstance().init();
        // deldatebase is called on the inherited instance field.
        instance.deldatebase();
        ToolFile.putString("sp_user_name", "");//注销手机号
        RetrofitManager.getInstance().setApiService();

        // Deletes the whole cache directory at ConstantManager.cachePath, including its contents.
        File file = new File(ConstantManager.cachePath);
        ToolFile.deleteFileOrDir(file);
        ((MyApplication) activity.getApplicationContext()).removeToTop();//关闭所有的Activty页面
        LoginActivity.start(activity);
        // Pending requests are cancelled after LoginActivity.start, just before this activity
        // finishes.
        RetrofitManager.getInstance().cancel();
        activity.finish();
    }

    /**
     * The listener installed for each id in this list calls this method, so every case below is
     * reached only by a click on that view.
     */
    @OnClick({R.id.exit, R.id.tv_save, R.id.met_user_wx, R.id.tv_user_netport, R.id.ll_back, R.id.ect_date, R.id.ect_change_pwd, R.id.iv_keyboard, R.id.iv_font, R.id.iv_scan, R.id.iv_productname})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A click on the date field has no effect here.
            case R.id.ect_date:
                break;
            case R.id.iv_font:
                // Toggle rule used by the three local switches: 0 becomes 1 and any other value
                // becomes 0, for example 1 → 0 and 2 → 0. The new value is stored and the image is
                // redrawn at once, with no server call.
                if (font == 0) {
                    font = 1;
                } else {
                    font = 0;
                }
                ToolFile.putInt(phone + "font", font);
                showPic(iv_font, font);
                break;
            case R.id.iv_productname:
                if (productname == 0) {
                    productname = 1;
                } else {
                    productname = 0;
                }
                ToolFile.putInt(phone + "productname", productname);
                showPic(iv_productname, productname);
                break;
            case R.id.iv_scan:
                if (scan == 0) {
                    scan = 1;
                } else {
                    scan = 0;
                }
                ToolFile.putInt(phone + "scan", scan);
                showPic(iv_scan, scan);
                break;
            // The new value is held apart until the request succeeds; the field, image and stored
            // copy change together only on success.
            case R.id.iv_keyboard:
                // final so the success callback below can read the value it sent.
                final int newtype;
                if (keyboardtype == 0) {
                    newtype = 1;
                } else {
                    newtype = 0;
                }
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiService(api2).UpDateUserKeyBoard(mobile, newtype + "")
                                .map(new HttpResultFuncAll<GlobalResponse>())
                        , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {

                            @Override
                            public void onNext(GlobalResponse resp) {
                                if (resp.code == 0) {//成功
                                    keyboardtype = newtype;
                                    showPic(iv_keyboard, keyboardtype);
                                    ToolFile.putInt(phone + "keyboardtype", keyboardtype);
                                } else {
                                    String mess = api2 + "LoginService/UpDateUserKeyBoard 返回错误：" + resp.message + "(" + resp.code + ")";
                                    ToolDialog.dialogShow(activity, resp.code, resp.message, mess, 79831);
                                }
                            }

                        }, activity, true, api2 + "LoginService/UpDateUserKeyBoard")
                );
                break;
            case R.id.ect_change_pwd://修改登录密码
                ChangePwdActivity.start(activity);
                break;
            case R.id.met_user_wx:
                // The WeChat authorization request is sent only when the WeChat app is installed;
                // otherwise a toast is shown.
                if (Constants.wx_api.isWXAppInstalled()) {

                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    Constants.wx_api.sendReq(req);
                    // The text comes from the stored wxname right after the request is sent, not
                    // from the authorization result, so it shows whatever was stored earlier.
                    met_user_wx.setText(ToolFile.getString(phone + "wxname"));
                } else {
                    ToolAlert.showShortToast("您还未安装微信客户端。");
                }
                break;
            case R.id.tv_save:
                // The name is sent as typed; only an empty field is rejected, so a name of spaces
                // is sent.
                final String name = met_user_name.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToolDialog.dialogShow(activity, "请输入名称不能为空");
                    return;
                }
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiService(api2).UserChangeName(name)
                                .map(new HttpResultFuncAll<GlobalResponse>())
                        , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {

                            @Override
                            public void onNext(GlobalResponse resp) {
                                if (resp.code == 0) {
                                    ToolAlert.showShortToast("个人信息名称修改成功。");
                                    // On success the new name is stored, handed back to the
                                    // calling activity as the "name" extra with RESULT_OK, and
                                    // this screen closes.
                                    ToolFile.putString(phone + "uname", name);
                                    Intent intent = new Intent();
                                    intent.putExtra("name", name);
                                    activity.setResult(activity.RESULT_OK, intent);
                                    activity.finish();
                                    activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                } else {
                                    String mess = api2 + "shop/UserChangeName 返回错误：" + resp.message + "(" + resp.code + ")";
                                    ToolDialog.dialogShow(activity, resp.code, resp.message, mess, 79831);
                                }
                            }

                        }, activity, true, api2 + "shop/UserChangeName")
                );
                break;
            case R.id.exit:
                exitClicked();
                break;
            case R.id.tv_user_netport:
                // The dialog opens filled with the current port text.
                keyboardViewDialog = new KeyboardViewDialog(activity, tv_user_netport.getText().toString(), "");
                keyboardViewDialog.setCanceledOnTouchOutside(true);
                keyboardViewDialog.setTitleText("请输入设备号");
                keyboardViewDialog.setShow("取消");
                keyboardViewDialog.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        // OK stores whatever text the dialog returns, including empty text, with
                        // no other checks.
                        customDialog.dismiss();
                        String etRemark = customDialog.getText();
                        ToolFile.putString(phone + "netport", etRemark);
                        tv_user_netport.setText(etRemark);
                        keyboardViewDialog = null;
                    }
                }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();
                        keyboardViewDialog = null;
                    }
                }).setOkClickListener2(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();
                        keyboardViewDialog = null;
                    }
                }).setTop(true, true, 3, false);
                keyboardViewDialog.show();
                break;
            case R.id.ll_back:
                back();
                break;
        }
    }

    /**
     * Closes the hosting activity with the same transition used after a successful save.
     */
    private void back() {
        activity.finish();
        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    /**
     * Only a Back key press closes the screen, and only Back is reported as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.back();
        }
        // Back reports handled for the key-up event too, but only the key-down closes the screen.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
