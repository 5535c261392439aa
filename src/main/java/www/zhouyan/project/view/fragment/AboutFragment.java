/*
 * Runs the about screen: it shows the installed and latest versions, checks the server for a newer
 * one and routes the update tap to a download, another installed app or a browser link. initView
 * fills the labels from the installed version and the last stored version, then calls appurl. A
 * successful appurl reply replaces appURL and newversion and stores both through ToolFile, so the
 * next visit starts from them. Tapping the phone number goes through a permission check, and the
 * permission result calls call again once the permission is granted. The other taps open the
 * protocol pages or a web page, or finish the host activity.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.utils.ToolSysEnv;
import www.zhouyan.project.view.activity.ProtocolActivity;
import www.zhouyan.project.view.activity.WebViewActivity;
import www.zhouyan.project.view.modle.AppURL;

public class AboutFragment extends BaseFragmentV4 {
    /**
     * The installed version, read once in initView and compared against newversion on tap.
     */
    private String version;
    /**
     * Starts as the value stored by an earlier appurl reply and is replaced when a new reply
     * arrives.
     */
    private String newversion;

    /**
     * Null until appurl gets a code 0 reply. The update tap treats null as "no link known" and
     * falls back to Down.
     */
    private AppURL appURL;


    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right_btn)
    ImageView tv_right_btn;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_newversion)
    TextView tv_newversion;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.exit)
    TextView exit;

    @Override
    public int bindLayout() {
        return R.layout.fragment_about;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // The toolbar's right-hand text is reused as the video tutorial entry, which opens
        // WebViewActivity.
        tv_save.setText("视频教学");
        tv_right_btn.setVisibility(View.GONE);
        ToolBarManager.setToolBarCenterTitle(toolbar, "关于恋商");
        mHandler=null;

        // Shows the last stored latest version right away, before the network reply can refresh
        // it.
        newversion = ToolFile.getString("newversion");
        tv_newversion.setText("最新版本: v" + newversion);


        version = ToolSysEnv.getInstance().getVersion();
        tv_version.setText("当前版本: v" + ToolSysEnv.getInstance().getVersion());

        tv_newversion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is a plain text match after trimming, so "1.2" and "1.2.0" count as
                // different and lead to the update path.
                if (version.trim().equals(newversion.trim())) {
                    ToolDialog.dialogShow((BaseActivity) getActivity(), "已是最新版本");
                } else {
                    // Before the server reply arrives, or when it failed, there is no appURL, so
                    // the plain download path is used.
                    if (null == appURL) {
                        ((BaseActivity) getActivity()).Down((BaseActivity) getActivity(), "", 0);

                    } else {
                        // An lsversion of 2 opens the upgrade link; any other value downloads the
                        // new version.
                        if (appURL.getLsversion() == 2) {// 2：升级链接打开
                            Intent intent = activity.getPackageManager()
                                    .getLaunchIntentForPackage("cn.sykj.www");
                            // getLaunchIntentForPackage returns null when the package is not
                            // installed, so the link is handed to ACTION_VIEW for a browser
                            // instead.
                            if (intent == null) {// 判断是否安装了要打开的app,没安装会为null
                                String url = appURL.getUrl();
                                // Go to browser
                                Intent browserIntent = new Intent();
                                browserIntent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(url);
                                browserIntent.setData(content_url);
                                activity.startActivity(browserIntent);
                            } else {// 跳转app
                                activity.startActivity(intent);
                            }
                        } else {// 更新最新版本下载
                            ((BaseActivity) getActivity()).Down((BaseActivity) getActivity(), "", 0);
                        }


                    }
                }
            }
        });
        // The request is sent after the listener is set, so a tap before the reply arrives still
        // works from the stored version.
        appurl();
    }


    @Override
    public void destory() {
        // Drops the version strings and the server reply held by the fragment.
        version = null;
        newversion = null;
        appURL = null;
    }

    /**
     * Only a back key press-down finishes the host activity with the reverse transition. Only
     * back is reported as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        return fragment;
    }

    /**
     * Asks the server for the latest version and link, passing 2 and the installed version. The
     * reply goes through HttpResultFuncAll, and ProgressSubscriber is given the activity, true and
     * the endpoint path.
     */
    private void appurl() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService().AppURL(2, ToolSysEnv.getInstance().getVersion())
                .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<AppURL>>() {
                    @Override
                    public void onNext(GlobalResponse<AppURL> response) {
                        // On code 0 the URL and version are stored, so the next initView shows
                        // them before any network reply, and the label is refreshed. Any other
                        // code shows an error dialog.
                        if (response.code == 0) {
                            appURL = response.data;
                            ToolFile.putString("newversionurl", appURL.getUrl());
                            ToolFile.putString("newversion", appURL.getLastver());

                            newversion = appURL.getLastver();
                            tv_newversion.setText("最新版本: v" + appURL.getLastver());

                        } else {

                            // For message "x" with code 5 this builds the endpoint path followed
                            // by " 返回错误信息 ：x(5)".
                            String mess=api2 + "LoginService/AppURL"+" 返回错误信息 ："+response.message+"("+response.code+")";
                            ToolDialog.dialogShow((BaseActivity) getActivity(),response.code,response.message,mess,79831);
                        }
                    }
                }, getActivity(), true, api2 + "LoginService/AppURL"));
    }

    @OnClick(R.id.tv_zc)
    public void tv_zcClicked() {
        if (getActivity() != null) {
            ProtocolActivity.start(getActivity());
        }
    }

    @OnClick(R.id.tv_zc2)
    public void tv_zc2Clicked() {
        if (getActivity() != null) {
            ProtocolActivity.start(getActivity(), 2);
        }
    }

    @OnClick(R.id.ll_back)
    public void onViewLlBackClicked() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick(R.id.tv_phone)
    public void onViewTvPhoneClicked() {
        call();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 123 are handled here.
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int num = -1;
            for (int i = 0; i < permissions.length; i++) {
                // Stops at the first denial. num stays -1 only when every permission was granted,
                // which includes an empty result.
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {// 权限没有开启
                    num = i;
                    break;
                }
            }
            if (num != -1) {// 有权限被拒绝
                String permission = permissions[num];// 被拒权限
                // Names the denied permission and sends the user to the system settings to turn it
                // on.
                ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
                // 提示用户去设置开启权限.
            } else {
                // All permissions were granted, so call runs again and now passes its check.
                call();
            }
        }
    }

    /**
     * 电话权限
     */

    private void call() {
        // True when CALL_PHONE is already granted.
        boolean bCall = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CALL_PHONE);

        // With the permission, call2 dials the fixed service number. Without it, the request is
        // sent, and the answer comes back through onRequestPermissionsResult.
        if (bCall) {
            //CALL_PHONE
            ToolString.getInstance().call2(getActivity(), "4000000000");

        } else {
            //不具有权限，发出请求
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.CALL_PHONE});
        }

    }

    @OnClick(R.id.tv_save)
    public void onViewTvSaveClicked() {
        WebViewActivity.start(getActivity());
    }
}
