/*
 * Runs a login request and the steps after it. jump fills device and version fields into the
 * LoginPost, sends it through RetrofitManager and reacts to the response code. On code 0 it stores
 * the response and calls write, which saves per-user settings under keys that start with the
 * mobile number, then posts to handler. The handler sends 1 and 2 to checkVersion, 3 to toMain, 4
 * to setting islogin and 5 to finishing the activity. So a successful login goes write, optional
 * fee reminder, version check and update dialogs, then HomeActivity. loginResponse, mobile and
 * flag are shared across these steps; destory clears them and drops pending messages.
 */
package www.zhouyan.project.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.view.activity.HomeActivity;
import www.zhouyan.project.view.activity.LoginActivity;
import www.zhouyan.project.view.modle.AppURL;
import www.zhouyan.project.view.modle.LoginPost;
import www.zhouyan.project.view.modle.LoginResponse;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

public class ToolLogin {
    /**
     * Mode chosen by the caller. With 0, write runs the fee reminder and version check; any other
     * value skips both and only sets islogin through message 4. In jump, only a value of 1 passes
     * null instead of the activity to ProgressSubscriber.
     */
    private int flag = 0;
    /**
     * Set from the response data on code 0 and read by write, checkVersion and the update dialogs;
     * it is null before a successful login and after destory.
     */
    private LoginResponse loginResponse;
    /**
     * Mobile number from the last successful response, used as the prefix of the per-user keys
     * written in write and the dialogs.
     */
    private String mobile = null;
    private BaseActivity activity;


    /**
     * Resets islogin so a new instance reports not logged in until message 4 arrives.
     */
    public ToolLogin(BaseActivity activity, int flag) {
        islogin = false;
        this.activity = activity;
        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Sends the login request and handles the result in onNext; status only sets the boolean
     * passed to ProgressSubscriber, which is true when status is 0.
     */
    public void jump(final LoginPost loginPost, int status) {
        loginPost.setVersiontype(2);
        loginPost.setVersion(ToolSysEnv.getInstance().getVersion());
        loginPost.setMobiletype(Build.MODEL);
        loginPost.setRemark(ToolSysEnv.getInstance().getBrand(loginPost.getUsername()));

        // The username is saved before the request so the code-0 branch can read it back as the
        // prefix for the cached cguid.
        ToolFile.putString("sp_user_name", loginPost.getUsername());

        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService().login_v5(loginPost)
                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<LoginResponse>>() {
            @Override
            public void onNext(GlobalResponse<LoginResponse> o) {
                switch (o.code) {
                    case 0:
                        //如果cguid更改清除缓存信息
                        ToolSql.getInstance().setComplete(true);

                        String phone = ToolFile.getString("sp_user_name");
                        String cguid = ToolFile.getString(phone + "cguid");

                        // A response cguid different from the cached one clears the four prefixed
                        // caches XS, RK, PD and DC, but only when the stored username also equals
                        // the returned mobile. Example: user u has cached cguid A, and the
                        // response has cguid B and mobile u, so uXS, uRK, uPD and uDC become
                        // empty.
                        if (!cguid.equals(o.data.getCguid())) {
                            if (phone.equals(o.data.getMobile())) {
                                ToolFile.putString(phone + "XS", "");
                                ToolFile.putString(phone + "RK", "");
                                ToolFile.putString(phone + "PD", "");
                                ToolFile.putString(phone + "DC", "");
                            }
                        }

                        //更新用户名密码
                        ToolString.getInstance().init();
                        // Password and username are stored only after a successful response.
                        // loginResponse must be set before write, which reads it.
                        ToolFile.putString("sp_user_psw", loginPost.getPwd());
                        ToolFile.putString("sp_user_name", loginPost.getUsername());
                        loginResponse = o.data;
                        write();
                        break;
                    case 1004:
                    case 1005:
                    // These three codes delete the user's local database file
                    // ls/<username>sykj2.db under the app files directory, then show the message
                    // with its code. Closing the dialog outside LoginActivity marks the user
                    // logged out with flag 0, stamps the time, cancels requests and returns to
                    // LoginActivity.
                    case 1107: {
                        String databasepath2 = MyApplication.getInstance().getFilesDir().getAbsolutePath() + "/ls/" + loginPost.getUsername() + "sykj2.db";
                        File file = new File(databasepath2);
                        if (file.exists()) {
                            file.delete();
                        }
                        DialogShow mDialogShow = new DialogShow(activity);
                        mDialogShow.setCanceledOnTouchOutside(true);
                        mDialogShow.setTitleText(o.message+"("+ o.code+")")
                                .setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShow customDialog) {
                                customDialog.dismiss();
                                if (!(activity instanceof LoginActivity)) {
                                    ToolFile.putString(loginPost.getUsername() + "flag", "0");
                                    ToolFile.putString(loginPost.getUsername() + "logintime", ToolDateTime.getInstance().getdateTime());
                                    LoginActivity.start(activity);
                                    RetrofitManager.getInstance().cancel();
                                    activity.finish();
                                }
                            }
                        });
                        mDialogShow.show();
                    }
                    break;
                    // Code 7 keeps the username but blanks the stored password, then falls through
                    // to the default branch, which shows the message.
                    case 7: {
                        ToolFile.putString("sp_user_name", loginPost.getUsername());
                        ToolFile.putString("sp_user_psw", "");
                    }
                    // 继续执行 default，显示错误提示
                    default:
                        // Code 130 skips the dialog: it clears the password, marks the user logged
                        // out and opens LoginActivity at once. Every other code shows the message
                        // dialog, which does the same logout on close only when the current
                        // activity is not LoginActivity.
                        if (o.code == 130) {
                            ToolFile.putString("sp_user_psw", "");
                            ToolFile.putString(loginPost.getUsername() + "flag", "0");
                            ToolFile.putString(loginPost.getUsername() + "logintime", ToolDateTime.getInstance().getdateTime());
                            LoginActivity.start(activity);
                            RetrofitManager.getInstance().cancel();
                            activity.finish();
                        } else {
                            DialogShow mDialogShow = new DialogShow(activity);
                            mDialogShow.setCanceledOnTouchOutside(true);
                            mDialogShow.setTitleText(o.message + "(" + o.code + ")")
                                    .setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                                @Override
                                public void onClick(DialogShow customDialog) {
                                    customDialog.dismiss();
                                    if (!(activity instanceof LoginActivity)) {
                                        ToolFile.putString(loginPost.getUsername() + "flag", "0");
                                        ToolFile.putString(loginPost.getUsername() + "logintime", ToolDateTime.getInstance().getdateTime());
                                        LoginActivity.start(activity);
                                        RetrofitManager.getInstance().cancel();
                                        activity.finish();
                                    }
                                }
                            });
                            mDialogShow.show();
                        }
                }
            }
        }, flag==1?null: activity, status==0, MyApplication.getInstance().getApi()+ "app/login_V4"));
    }

    /**
     * 登录成功  接口回调 请求成功通知
     */
    public void write() {
        // Every per-user value below is keyed by this mobile number, so it must be taken from the
        // response before any of those writes.
        mobile = loginResponse.getMobile();
        ToolFile.putString("bannertimenet", loginResponse.getBannertime());
        ToolFile.putBoolean(mobile + "showstorenumber", loginResponse.isShowstorenumber());
        ToolFile.putString(mobile + "synctimenet", loginResponse.getSynctime());
        MyApplication.getInstance().setName(mobile);
        CrashReport.setUserId(mobile);
        ToolFile.putString("sp_user_url", "1");

        ToolFile.putString(mobile + "api", "" + loginResponse.getApihost());
        String snaphost = loginResponse.getSnaphost();
        // When the response has no host, a fixed default host is stored; otherwise the returned
        // value is stored as is.
        ToolFile.putString(mobile + "snaphost", snaphost == null ? "https://mdapi.vendor.example/" : "" + loginResponse.getSnaphost());
        String orderhost = loginResponse.getOrderhost();
        ToolFile.putString(mobile + "orderhost", orderhost == null ? "https://order.vendor.example/" : "" + loginResponse.getOrderhost());

        ToolFile.putString(mobile + "logintime", ToolDateTime.getInstance().getdateTime());
        ToolFile.putString(mobile + "authorization", loginResponse.getMac());
        ToolFile.putInt(mobile + "keyboardtype", loginResponse.getKeyboardtype());

        // A value of 1 under this key marks the user as logged in; the logout paths in jump write
        // 0 to the same key.
        ToolFile.putString(mobile + "flag", "1");
        ToolFile.putString(mobile + "sguid", loginResponse.getSguid());
        ToolFile.putString(mobile + "sname", loginResponse.getSname());

        List<LoginResponse.ServiceBean> services = loginResponse.getServices();
        // A missing service list is stored as an empty JSON array rather than null.
        if (services == null) {
            services = new ArrayList<>();
        }
        ToolFile.putString(mobile + "services", ToolGson.getInstance().toJson(services));
        ToolFile.putString(mobile + "cid", loginResponse.getCid() + "");
        ToolFile.putString(mobile + "cname", loginResponse.getCname());
        ToolFile.putString(mobile + "uname", loginResponse.getUname());
        // ispay comes from the remaining days: 5 gives true and 0 gives false. It does not depend
        // on the isIspay flag that the reminder check reads below.
        ToolFile.putBoolean(mobile + "ispay", loginResponse.getRemainday() > 0);

        ToolFile.putString(mobile + "cguid", loginResponse.getCguid());
        // clientid is written only when present, so an earlier stored value stays if the response
        // leaves it out.
        if (loginResponse.getClientid() != null) {
            ToolFile.putString(mobile + "clientid", loginResponse.getClientid());
        }

        int remainday = loginResponse.getRemainday();
        ToolFile.putString(mobile + "date", remainday + "");

        ToolString.getInstance().init();
        if (flag == 0) {
            // The fee reminder shows only when remaining days are exactly 7 or at most 3, and
            // isIspay is true. A value of 7 reads as one week and 2 as 2 days, while 5 shows
            // nothing. Declining posts message 2 and goes on to the version check. Confirming
            // starts payment and posts no message, so the login flow stops there.
            if ((remainday == 7 || remainday <= 3) && loginResponse.isIspay()) {
                String msg = " 您的帐户年费还有" + (remainday == 7 ? "一周" : remainday + "天") + "到期，为了您帐户的数据安全有效，使用更多VIP用户功能及服务，请及时续费。详询片区业务人员 或拨打 000 000 0 000";
                DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                mDialogShow.setCanceledOnTouchOutside(true);
                mDialogShow.setTitleText(msg, "立即续费", "以后再说");
                mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        if (flag == 0) {
                            handler.sendEmptyMessage(2);
                        } else {
                            handler.sendEmptyMessage(4);
                        }
                    }
                }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        pay();
                    }
                }).show();
            } else {
                if (flag == 0) {
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessage(4);
                }
            }
        } else {
            // A non-zero flag ends the flow by only marking islogin through message 4.
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * Hands the current activity to PayUtils and requests pay type 102.
     */
    private void pay() {
        PayUtils.getInstance().setActivty(activity);
        PayUtils.getInstance().pstypeinfo("102");
    }

    /**
     * Stores the new version URL and number, then picks a path. Message 3 goes to the main screen,
     * showUpdateDialog offers the update, and when lsversion is not 1, showUpdateDialog2 is used.
     */
    private void checkVersion() {
        AppURL versioninfo = loginResponse.getVersioninfo();
        ToolFile.putString("newversionurl", versioninfo.getUrl());
        String lastver = loginResponse.getVersioninfo().getLastver().trim();
        ToolFile.putString("newversion", lastver);

        // versionflag is 1 once this user has postponed an update in one of the update dialogs.
        String versionflag = ToolFile.getString(mobile + "versionflag").trim();

        Log.e("------", versioninfo.toString());
        int type = versioninfo.getType();

        String currentVersion = ToolSysEnv.getInstance().getVersion();

        if (versioninfo.getLsversion() == 1) {
            boolean update = false;
            String[] last = lastver.split("\\.");
            String[] cur = currentVersion.split("\\.");

            // Compares dotted three-part versions. Equal parts among the first two are skipped,
            // and update becomes true when the current part at the stopping index is at least the
            // latest. Example: current 2.3.5 against latest 2.3.4 stops at index 2, and 5 >= 4
            // gives true. Against 2.4.0 it stops at index 1, and 3 < 4 gives false.
            if (last.length == 3 && cur.length == 3) {
                int i = 0;
                while (i < 2 && Integer.parseInt(cur[i]) == Integer.parseInt(last[i])) i++;
                update = Integer.parseInt(cur[i]) >= Integer.parseInt(last[i]);
            }

            // update is also forced true when the current version equals the latest and the user
            // already postponed it, or when type is 1.
            if (!update && (currentVersion.equals(versioninfo.getLastver().trim()) && versionflag.equals("1") || type == 1)) {
                update = true;
            }

            // When update is true, the main screen opens after 200 ms. Otherwise showUpdateDialog
            // is shown if there is an activity, for type 2 and for the remaining branch alike.
            if (update) {
                handler.sendEmptyMessageDelayed(3, 200);
            } else if (type == 2) {
                if (activity != null) showUpdateDialog(activity);
            } else {
                if (update) {
                    handler.sendEmptyMessageDelayed(3, 200);
                } else {
                    if (activity != null) showUpdateDialog(activity);
                }
            }
        } else {
            showUpdateDialog2(activity, versioninfo.getUrl());
        }
    }

    /**
     * When the launch intent for the fixed package resolves, the dialog offers to open that app,
     * and No goes on to the main screen. Otherwise it offers the update: Install opens the URL in
     * a new task and finishes after 50 ms. The other button exits for type 2, or postpones and
     * continues for other types.
     */
    private void showUpdateDialog2(BaseActivity activity, final String url) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("cn.sykj.www");
        if (intent != null) {
            DialogShowCancle mDialogShow = new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("是否立即使用新版本", "是", "否");
            mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                    handler.sendEmptyMessageDelayed(3, 200);
                }
            }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage("cn.sykj.www");
                    activity.startActivity(intent);
                }
            }).show();
        } else {
            DialogShowCancle mDialogShow = new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("发现新版本, 请及时更新", "马上安装", loginResponse.getVersioninfo().getType() == 2 ? "退出程序" : "下次再说");
            mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                    if (loginResponse.getVersioninfo().getType() == 2) {
                        handler.sendEmptyMessageDelayed(5, 100);
                    } else {
                        // Postponing records the latest version and sets versionflag, so
                        // checkVersion can skip the prompt next time for the same version.
                        ToolFile.putString(mobile + "version", loginResponse.getVersioninfo().getLastver());
                        ToolFile.putString(mobile + "versionflag", "1");
                        handler.sendEmptyMessageDelayed(3, 200);
                    }
                }
            }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();

                    Intent intent = activity.getPackageManager().getLaunchIntentForPackage("cn.sykj.www");
                    if (intent != null) {
                        activity.startActivity(intent);
                    } else {
                        Intent viewIntent = new Intent();
                        viewIntent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse(url);
                        viewIntent.setData(content_url);
                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.getInstance().startActivity(viewIntent);
                        if (handler!=null)  handler.sendEmptyMessageDelayed(5, 50);
                    }
                }
            }).show();
        }
    }

    /**
     * For type 2 the second button exits, because message 5 finishes the activity. For any other
     * type it postpones the update and continues to the main screen. Install passes the work to
     * the activity's Down method with mode 3.
     */
    private void showUpdateDialog(final BaseActivity activity) {
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("发现新版本, 请及时更新", "马上安装", loginResponse.getVersioninfo().getType() == 2 ? "退出程序" : "下次再说");
        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                if (loginResponse.getVersioninfo().getType() == 2) {
                    handler.sendEmptyMessageDelayed(5, 100);
                } else {
                    ToolFile.putString(mobile + "version", loginResponse.getVersioninfo().getLastver());
                    ToolFile.putString(mobile + "versionflag", "1");
                    handler.sendEmptyMessageDelayed(3, 200);
                }
            }
        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                activity.Down(activity, "", 3);
            }
        }).show();
    }

    /**
     * Keeps the post-login steps in order and is bound to the Looper of the thread that created
     * this object. Codes 1 and 2 both run the version check. Every message, including an unknown
     * code, is marked handled.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                    checkVersion();
                    break;
                case 3:
                    toMain();
                    break;
                case 4:
                    islogin = true;
                    break;
                case 5:
                    activity.finish();
                    break;
            }
            return true;
        }
    });

    /**
     * Clears the cached role string so permission checks fall back to ToolString. It then
     * reinitialises ToolString, calls deldatebase, opens HomeActivity and finishes. Without an
     * activity it only clears the role string.
     */
    private void toMain() {
        ToolFile.putString(mobile + "roleString", null);
        if (activity != null) {
            ToolString.getInstance().init();
            MyApplication.getInstance().deldatebase();
            HomeActivity.start(activity);
            activity.finish();
        }
    }

    /**
     * Set true only by message 4, which is posted after a successful write.
     */
    public boolean islogin = false;

    /**
     * Removes all pending messages, nulls the handler and clears the in-memory login state. The
     * values already stored through ToolFile remain.
     */
    public void destory() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        islogin = false;
        mobile = null;
        loginResponse = null;
    }
}
