/*
 * Shows the signed-in user's account screen: on first business call it fetches the company summary
 * through RetrofitManager, fills in the company name and logo, and caches both in ToolFile. Each
 * tapped row goes through onClick to another screen, a payment flow, a database download, offline
 * mode or logout. Permission flags read in initView gate the company-edit and system-settings
 * rows, and results from started screens return through onActivityResult to reload data or update
 * the shown name. An EventBus subscription, registered in initView and removed in onDestroy,
 * confirms WXpayUtils and AiPayUtils payments whose activity is a MineActivity.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ConstantManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.AiPayUtils;
import www.zhouyan.project.utils.PayUtils;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.utils.WXpayUtils;
import www.zhouyan.project.view.activity.AboutActivity;
import www.zhouyan.project.view.activity.CompanyUpdateActivity;
import www.zhouyan.project.view.activity.DataInitActivity;
import www.zhouyan.project.view.activity.HomeActivity;
import www.zhouyan.project.view.activity.LoginActivity;
import www.zhouyan.project.view.activity.MineActivity;
import www.zhouyan.project.view.activity.OfficeActivity;
import www.zhouyan.project.view.activity.PrintSettingActivity;
import www.zhouyan.project.view.activity.ProServiceListActivity;
import www.zhouyan.project.view.activity.ProtocolActivity;
import www.zhouyan.project.view.activity.SystemActivity;
import www.zhouyan.project.view.activity.UserInfoActivity;
import www.zhouyan.project.view.activity.sxy.SyncProListActivity;
import www.zhouyan.project.view.modle.CompanySave;
import www.zhouyan.project.view.modle.DateTimeLogin;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

/**
 * 个人中心
 */
public class FinanceFragment extends BaseFragmentV4 implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.ll_back)
    TextView ll_back;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cname)
    TextView tvCname;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.tv_isOffline)
    TextView tv_isOffline;
    @BindView(R.id.ll_setting)
    TextView ll_setting;
    @BindView(R.id.ll_print)
    TextView ll_print;
    @BindView(R.id.ll_show3)
    TextView ll_show3;
    @BindView(R.id.ll_exit)
    TextView ll_exit;
    @BindView(R.id.ll_ys)
    TextView ll_ys;
    @BindView(R.id.ll_sxy)
    TextView ll_sxy;//送销云的处理
    @BindView(R.id.ll_show)
    RelativeLayout ll_show;
    @BindView(R.id.tv_synchronous_data)
    TextView tv_synchronous_data;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_proser)
    TextView tv_proser;
    @BindView(R.id.ll_next)
    TextView ll_next;
    @BindView(R.id.tv_db)
    TextView tv_db;

    /**
     * Holds the current company-info request subscriber so onClick and onDestroyView can cancel
     * its progress; it is replaced on every initdate call and cleared in destory.
     */
    private ProgressSubscriber<GlobalResponse<CompanySave>> progress = null;
    /**
     * Read once in initView; in onClick, sys_company gates the company-edit row and sys_config
     * gates the system-settings row.
     */
    private boolean sys_company, sys_config;
    /**
     * Last company summary received from the server; show() reads it and destory clears it.
     */
    private CompanySave companySave;


    public static FinanceFragment newInstance() {
        FinanceFragment fragment = new FinanceFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_finance;
    }


    @Override
    public void doBusiness() {
        // Passes 1, so the subscriber's third argument is false; the reload after result code 1
        // passes 0, which makes it true.
        initdate(1);
    }

    /**
     * Requests the company summary from api2; on code 0 it stores the data and refreshes the
     * header, and any other code shows the server message together with the endpoint path and
     * code. id only decides the boolean given to ProgressSubscriber: true for 0, false for
     * anything else.
     */
    private void initdate(int id) {
        progress = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<CompanySave>>() {
            @Override
            public void onNext(GlobalResponse<CompanySave> response) {
                if (response.code == 0) {
                    companySave = response.data;
                    show();
                } else {
                    String mess = api2 + " company/CompanySimpleInfo 返回错误信息 ：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, id == 0, api2 + " company/CompanySimpleInfo");
        // The response is mapped through HttpResultFuncAll before reaching progress, so onNext
        // receives a GlobalResponse and can check its code and message itself.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).CompanySimpleInfo()
                .map(new HttpResultFuncAll<GlobalResponse<CompanySave>>()), progress);
    }


    //数据设置之后的操作
    private void show() {
        // When the response arrives after the fragment has detached, or after the views were
        // unbound, nothing is written, not even the cached name.
        if (getActivity() != null && companySave != null && tvCname != null) {
            tvCname.setText(companySave.getName());
            // Cached per user: the phone value is prefixed to the key, so phone p gives the key p
            // + "cname".
            ToolFile.putString(phone + "cname", companySave.getName());
            if (companySave.getLogo() != null && !companySave.getLogo().equals("")) {
                // Both the cached URL and the loaded image append ?width=200 to the logo path; for
                // example, logo /a.png becomes /a.png?width=200.
                ToolFile.putString("sp_user_url", companySave.getLogo() + "?width=200");
                GlideManager.getInstance().loadRoundImage(getActivity(), companySave.getLogo() + "?width=200", ivShow);
            } else {
                GlideManager.getInstance().setNormalImage(R.drawable.ls_logo, ivShow);
                // With no logo, or an empty one, the bundled ls_logo drawable is shown and the
                // cached URL is set to the string 1.
                ToolFile.putString("sp_user_url", "1");
            }
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public void initView(View view) {
        // Checks before registering so that running initView again on a recreated view does not
        // register the same subscriber twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        sys_company = permisstionsUtils.getPermissions("sys_company");
        sys_config = permisstionsUtils.getPermissions("sys_config");
        ToolBarManager.setToolBarCenterTitle(toolbar, "我的");
        tv_save.setVisibility(View.GONE);
        tvName.setText(ToolFile.getString(phone + "uname"));
        // The next row is hidden when no launch intent exists for a fixed external package;
        // onClick checks again before starting it, because the package may have been removed
        // since.
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("cn.sykj.www");//判断是否安装了恋商APP
        if (intent == null) {
            ll_next.setVisibility(View.GONE);
        }
        // Shows the cached per-user date value followed by 天.
        tv_day.setText(ToolFile.getString(phone + "date") + "天");
        mHandler = null;
        tvName.setOnClickListener(this);
        ll_exit.setOnClickListener(this);
        ll_show3.setOnClickListener(this);
        ll_ys.setOnClickListener(this);
        ll_print.setOnClickListener(this);
        ll_setting.setOnClickListener(this);
        ll_show.setOnClickListener(this);
        tv_isOffline.setOnClickListener(this);
        ll_back.setOnClickListener(this);
        tv_day.setOnClickListener(this);
        tv_proser.setOnClickListener(this);
        tv_db.setOnClickListener(this);
        ll_sxy.setOnClickListener(this);
        tv_synchronous_data.setOnClickListener(this);
        ll_next.setOnClickListener(this);


    }


    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void destory() {
        // After this runs, show() does nothing until a new initdate call succeeds and sets
        // companySave again.
        progress = null;
        companySave = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the progress of a pending company request when the view is torn down.
        if (progress != null) {
            progress.onCancelProgress();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry an Intent are handled, so an OK result with no data is
        // ignored. 1 reloads the company summary, 2 shows the name extra if the host is still
        // alive, and 5 reports that initialisation succeeded.
        if (data != null && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    initdate(0);
                    break;
                case 2:
                    String name = data.getStringExtra("name");
                    if (tvName != null && !activity.isFinishing())
                        tvName.setText(name);
                    break;
                case 5:
                    ToolDialog.dialogShow(activity, "初始化成功");
                    break;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 123 the loop finds the first denied permission, since a non-zero grant
        // result means denied. For example, permissions [WRITE] with results [-1] gives number 0
        // and shows a settings dialog; all granted leaves -1 and retries writeDb.
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int number = -1;//-1表示全部授权
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    number = i;
                    break;
                }
            }
            if (number == -1) {
                writeDb();
            } else {
                String permission = permissions[number];
                ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
            }
        }
    }

    /**
     * Starts ToolSql.down(0, ...) only when write-storage permission is held; otherwise it
     * requests the permission, and onRequestPermissionsResult calls writeDb again once it is
     * granted. The host must be a BaseActivity, or the cast fails.
     */
    private void writeDb() {
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (bWrite) {
            ToolSql toolSql = ToolSql.getInstance();
            toolSql.down(0, (BaseActivity) getActivity());
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }


    @Override
    public void onClick(View view) {
        // Every tap first cancels the progress of any pending company request, then dispatches by
        // view id; nothing is dispatched if activity is null.
        if (progress != null) {
            progress.onCancelProgress();
        }
        if (activity != null) {
            switch (view.getId()) {
                case R.id.ll_back://返回
                    this.activity.finish();
                    break;
                case R.id.ll_exit://退出当前用户
                    exit();
                    break;
                case R.id.ll_next://跳转到恋商
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("cn.sykj.www");//判断是否安装了恋商APP
                    if (intent != null) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "没有安装恋商 APP", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.tv_proser:
                    if (activity != null) {
                        ProServiceListActivity.start(activity);
                    }
                    break;
                case R.id.tv_name://进入个人中心
                    UserInfoActivity.start(this, phone);
                    break;
                case R.id.tv_day://充值天数
                    if (activity != null) {
                        // PayUtils is given the activity before pstypeinfo("102") is called, so
                        // the payment flow has a host to show itself in.
                        PayUtils.getInstance().setActivty(activity);
                        PayUtils.getInstance().pstypeinfo("102");
                    }
                    break;
                case R.id.tv_db:
                    writeDb();
                    break;
                case R.id.tv_isOffline:
                    offline();
                    break;
                case R.id.tv_synchronous_data://数据同步
                    DataInitActivity.start(this);
                    break;
                case R.id.ll_show:
                    // Without sys_company, a no-permission dialog appears instead of the company
                    // editor.
                    if (sys_company) {
                        CompanyUpdateActivity.start(this);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                    break;
                case R.id.ll_setting://设置
                    // Without sys_config, a no-permission dialog appears instead of the system
                    // settings.
                    if (sys_config) {
                        SystemActivity.start(this);
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                    break;
                case R.id.ll_print://打印设置
                    PrintSettingActivity.start(this);
                    break;
                case R.id.ll_show3://关于我们
                    AboutActivity.start(activity);
                    break;
                case R.id.ll_ys://协议
                    ProtocolActivity.start(activity, 2);
                    break;
                case R.id.ll_sxy:
                    // The sync list opens only when ispay is set; otherwise a dialog, which can be
                    // dismissed by tapping outside or cancel, says the yearly fee has expired.
                    if (ispay) {
                        SyncProListActivity.start(getActivity());
                    } else {
                        final DialogShow mDialogShow = new DialogShow(activity);
                        mDialogShow.setCanceledOnTouchOutside(true);
                        mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000").setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShow customDialog) {
                                customDialog.dismiss();
                            }
                        });
                        mDialogShow.show();
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Handles refresh events at priority 100 on the main thread. Value 4 belongs to WXpayUtils and
     * value 5 to AiPayUtils, each only while that helper's activity is a MineActivity. errCode 2
     * clears the helper's activity, and any other errCode confirms the payment.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RxList event) {
        boolean refresh = event.isRefresh();
        if (refresh && activity != null) {
            int value = event.getValue();
            if (value == 4 && WXpayUtils.getActivty() != null && WXpayUtils.getActivty() instanceof MineActivity) {//微信支付
                if (event.errCode == 2) {
                    WXpayUtils.setActivty(null);
                } else {
                    // The progress dialog opens at once, and the WXpayUtils confirmation call is
                    // posted on tv_day to run 5000 ms later.
                    activity.initProgressDialog("微信支付中...");// 初始化进度条
                    if (tv_day != null) {
                        tv_day.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PayUtils.getInstance().paySuccess();//调用接口
                            }
                        }, 5000);
                    }
                }
            } else if (value == 5 && AiPayUtils.getInstance().getActivty() != null && AiPayUtils.getInstance().getActivty() instanceof MineActivity) {
                if (event.errCode == 2) {
                    AiPayUtils.getInstance().setActivty(null);
                } else {
                    // The AiPayUtils path calls payAliSuccess directly, with no progress dialog
                    // and no delay.
                    PayUtils.getInstance().payAliSuccess();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters here rather than in onDestroyView, so events can still arrive while the view
        // is gone; the handler checks activity and tv_day before using them.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Asks for confirmation first; only the confirm button goes on to offlineshow, and cancel just
     * closes the dialog.
     */
    private void offline() {
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("是否确定进入离线模式?").setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                offlineshow();
            }
        });
        mDialogShow.show();
    }


    private void offlineshow() {
        // The ToolString value decides offline access. -1 does nothing. Null, an empty string or
        // {} goes straight to offline mode. Any other value is parsed as a DateTimeLogin, and
        // offline mode is allowed only if its btime and etime pass isEffectiveDate; otherwise a
        // refusal dialog appears.
        String value = ToolString.getInstance().getValue((BaseActivity) getActivity());
        if (value != null && value.equals("-1")) {

        } else {
            if (value != null && !value.equals("") && !value.equals("{}")) {
                DateTimeLogin dateTimeLogin = ToolGson.getInstance().jsonToBean(value, DateTimeLogin.class);
                String btime = dateTimeLogin.getBtime();
                String etime = dateTimeLogin.getEtime();
                Log.e("------------------", value);
                boolean effectiveDate = ToolString.getInstance().isEffectiveDate(btime, etime);
                if (effectiveDate) {
                    toOffice();
                } else {
                    ToolDialog.dialogShow(activity, "下班时间无法进行离线登录");
                }
            } else {
                toOffice();
            }
        }
    }

    private void toOffice() {
        // Marks the app offline before switching screens, and finishes HomeActivity only when
        // getActivityTop2 returns one. Then it opens OfficeActivity and finishes the current host.
        instance.setOffline(true);
        Activity activityTop2 = instance.getActivityTop2();
        if (activityTop2 != null && activityTop2 instanceof HomeActivity) {
            activityTop2.finish();
        }
        OfficeActivity.start(this);
        activity.finish();
    }

    private void exit() {
        // Logout clears the per-user print config, flag, login time, authorization and checkpic
        // keys, plus the shared saved password. It then resets ToolString, deletes the database
        // and cache directory, and rebuilds the API service before the activity stack is emptied.
        ToolSql.getInstance().setComplete(true);//操作过了
        ToolFile.putString(phone + "PrintConfigList", "");
        ToolFile.putString(phone + "flag", "0");
        ToolFile.putString("sp_user_psw", "");
        ToolFile.putString(phone + "logintime", "");
        ToolFile.putString(phone + "authorization", "");
        ToolFile.putBoolean(phone + "checkpic", false);
        ToolString.getInstance().init();
        instance.deldatebase();
        RetrofitManager.getInstance().setApiService();
        File file = new File(ConstantManager.cachePath);
        ToolFile.deleteFileOrDir(file);
        ((MyApplication) activity.getApplicationContext()).removeToTop();
        // LoginActivity is started before pending Retrofit calls are cancelled and the host is
        // finished, so the app always has a screen to land on.
        LoginActivity.start(activity);
        RetrofitManager.getInstance().cancel();
        activity.finish();
    }
}
