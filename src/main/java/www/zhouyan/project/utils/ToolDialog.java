/*
 * Static helpers that build and show the app's custom DialogShow and DialogShowCancle dialogs on a
 * BaseActivity and react to server error codes. Each helper works only when the activity is
 * non-null and not finishing, checks isFinishing again just before show, and, except
 * dialogShowPer, drops any exception thrown while building or showing. The code-aware dialogShow
 * variants send most codes to CrashReport through crash and start a full or partial download for
 * 1002 and 1003 instead of showing a dialog. For 1000, 130 and 1107 they clear the saved password
 * and return to LoginActivity once the dialog's button listener fires.
 */
package www.zhouyan.project.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tencent.bugly.crashreport.CrashReport;

import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.activity.LoginActivity;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

/**
 * Description:显示系统的自定义的dialog
 */

public class ToolDialog {


    /**
     * 提示信息dialog
     */

    public static DialogShow dialig(Context contexts, String msg) {
        // The cast runs before the null check and outside the try, so callers must pass a
        // BaseActivity or null; any other Context throws ClassCastException here.
        BaseActivity context = (BaseActivity) contexts;

        if (context != null && !context.isFinishing()) {
            try {
                DialogShow mDialogShow = new DialogShow(context);
                mDialogShow.setCanceledOnTouchOutside(true);

                // A full stop 。 is appended to every message.
                mDialogShow.setTitleText(msg + "。");
                if (!mDialogShow.isShowing() && !context.isFinishing()) {
                    mDialogShow.show();
                }

                // Returned even when the second isFinishing check skipped show(), so a non-null
                // result does not prove the dialog is visible.
                return mDialogShow;
            } catch (Exception e) {
            }

        }
        // null means the activity was missing or finishing, or building the dialog threw.
        return null;
    }


    //弹框
    public static void dialogShowPer(final BaseActivity context, String string) {


        // Two-button prompt: the confirm button dismisses the dialog and dials the number through
        // ToolString.call, and the cancel button only dismisses. There is no try here, so an
        // exception while building or showing reaches the caller.
        if (context != null && !context.isFinishing()) {
            final DialogShowCancle mDialogShow = new DialogShowCancle(context);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText(string, "立即联系", "继续使用");
            mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                }
            }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();


                    ToolString.getInstance().call(context, "4000000000");
                }
            }).show();

        }
    }


    /**
     * Works like dialig, but also sets a cancel listener that dismisses the dialog. The dialog is
     * returned so callers can attach more listeners, as the Runnable overload does.
     */
    public static DialogShow dialogShow(final BaseActivity context, String msg) {

        if (context != null && !context.isFinishing()) {

            // 创建自定义样式dialog
            try {
                DialogShow mDialogShow = new DialogShow(context);
                mDialogShow.setCanceledOnTouchOutside(true);
                mDialogShow.setTitleText(msg + "。");
                mDialogShow.setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShow customDialog) {
                        customDialog.dismiss();
                    }
                });
                // mDialogShow cannot be null at this point; the checks that matter are isShowing
                // and the second isFinishing test.
                if (mDialogShow != null && !mDialogShow.isShowing()) {
                    if (context != null && !context.isFinishing()) {
                        mDialogShow.show();
                    }
                }
                return mDialogShow;
            } catch (Exception e) {

            }

        }
        return null;
    }


    /**
     * Shows msg as dialogShow does, and runs then once the dialog is dismissed, or at once when it
     * could not be shown.
     */
    public static void dialogShow(final BaseActivity context, String msg, final Runnable then) {
        DialogShow shown = dialogShow(context, msg);
        // then must be non-null. It runs here on the calling thread when no dialog was built, or
        // later from the dismiss callback.
        if (shown == null) {
            then.run();
        } else {
            // Setting the listener after show() still catches the dismissal, because dismissal
            // comes later from the cancel button or a touch outside.
            shown.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    then.run();
                }
            });
        }
    }


    /**
     * Asks the user to open this app's system settings page. Confirm starts the
     * APPLICATION_DETAILS_SETTINGS screen with a "package:" URI built from the activity's package
     * name, and cancel only dismisses.
     */
    public static void dialogShowSet(final BaseActivity context,
                                     String string) {


        try {
            if (context != null && !context.isFinishing()) {
                final DialogShowCancle mDialogShow = new DialogShowCancle(context);
                mDialogShow.setCanceledOnTouchOutside(true);
                mDialogShow.setTitleText(string)
                        .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(DialogShowCancle customDialog) {
                                customDialog.dismiss();
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.parse("package:" + context.getPackageName()));
                                // This runs later from the click, outside the surrounding try, so
                                // an exception from startActivity is not caught there.
                                context.startActivity(intent);
                            }
                        }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                    }
                });
                if (!mDialogShow.isShowing() && !context.isFinishing()) {
                    mDialogShow.show();
                }
            }
        } catch (Exception e) {

        }
    }

    //信息提示框
    public static void dialogShow(final BaseActivity context, final int code, String string) {
        // Shows the text with the code in parentheses, so msg and 130 give "msg(130)". Unlike the
        // five-argument variant, nothing is reported to CrashReport and nothing is returned.
        if (context != null && !context.isFinishing()) {
            try {
                final DialogShow mDialogShow = new DialogShow(context);
                mDialogShow.setCanceledOnTouchOutside(true);
                mDialogShow.setTitleText(string + "(" + code + ")").setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShow customDialog) {
                        customDialog.dismiss();
                        if (code == 1000 || code == 130 || code == 1107) {//退到登录
                            // The flag key is the saved login name plus "flag", so user "abc"
                            // writes "abcflag".
                            ToolFile.putString("sp_user_psw", "");
                            String userFlag = ToolFile.getString("sp_user_name") + "flag";
                            ToolFile.putString(userFlag, "0");// flag是0的话就是退出了登录
                            // removeToTop is called only when MyApplication reports a size other
                            // than 1.
                            if (MyApplication.getInstance().size() != 1) {
                                MyApplication.getInstance().removeToTop();
                            }
                            // If the current screen is LoginActivity, nothing more happens.
                            // Otherwise login is started, RetrofitManager.cancel is called and
                            // this activity finishes, in that order.
                            boolean isloginer = context instanceof LoginActivity;
                            if (!isloginer) {
                                LoginActivity.startContxt(context);
                                RetrofitManager.getInstance().cancel();
                                context.finish();
                            }
                        }
                    }
                });
                if (!mDialogShow.isShowing() && !context.isFinishing()) {
                    mDialogShow.show();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Sends msg to CrashReport as a caught exception under the given scene tag, with the current
     * date-time, the saved login name and the company name appended. For user "abc", msg "x"
     * becomes "x", then the date-time, then " 登录人abc公司:" and the company. Codes 1000 and 141 are
     * never reported.
     */
    public static void crash(Context context, int code, String msg, int tag) {
        if (code != 1000 && code != 141) {
            CrashReport.setUserSceneTag(context, tag);

            String string = ToolFile.getString("sp_user_name");
            // The company name is stored per user under the login name plus "cname".
            String companey = ToolFile.getString(string + "cname");


            String tiem = ToolDateTime.getInstance().getdateTime() + " 登录人" + string + "公司:" + companey;
            CrashReport.postCatchedException(new Exception(msg + tiem));
        }
    }

    //信息提示框
    public static DialogShow dialogShow(final BaseActivity context, final int code, String string, String crashmsg, int tag) {

        // Codes 1002 and 1003 show no dialog and return null. For 1002, ToolSql.down is called
        // with a null exception and a fixed message is reported under tag 129030. For 1003, string
        // is handed to the activity's Down method with 1 as its third argument.
        if (context != null && !context.isFinishing()) {
            if (code == 1002) {//要下载数据了
                ToolSql.getInstance().down(0, context, null);
                crash(context, code, "下载整库", 129030);

            } else if (code == 1003) {
                context.Down(context, string, 1);//要下载差异化数据了
            } else {// 不下载数据了

                // Every other code is reported before the dialog is built, so a failure to show it
                // still leaves a crash record, except for 1000 and 141, which crash skips.
                crash(context, code, crashmsg, tag);

                try {
                    final DialogShow mDialogShow = new DialogShow(context);
                    mDialogShow.setCanceledOnTouchOutside(true);
                    mDialogShow.setTitleText(string + "(" + code + ")").setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShow customDialog) {
                            customDialog.dismiss();
                            // Same logout path as the three-argument dialogShow, run only from
                            // this button listener after the dialog is dismissed.
                            if (code == 1000 || code == 130 || code == 1107) {//退到登录
                                ToolFile.putString("sp_user_psw", "");
                                String userFlag = ToolFile.getString("sp_user_name") + "flag";
                                ToolFile.putString(userFlag, "0");// flag是0的话就是退出了登录
                                if (MyApplication.getInstance().size() != 1) {
                                    MyApplication.getInstance().removeToTop();
                                }
                                boolean isloginer = context instanceof LoginActivity;
                                if (!isloginer) {
                                    LoginActivity.startContxt(context);
                                    RetrofitManager.getInstance().cancel();
                                    context.finish();
                                }
                            }
                        }
                    });
                    if (!mDialogShow.isShowing() && !context.isFinishing()) {
                        mDialogShow.show();
                    }
                    // As in dialig, the dialog is returned even if the last isFinishing check kept
                    // it from being shown.
                    return mDialogShow;
                } catch (Exception e) {

                }

            }
        }
        // null covers the download codes, a missing or finishing activity, and a failure while
        // building the dialog.
        return null;
    }

}
