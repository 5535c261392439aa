package www.zhouyan.project.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import java.io.File;

import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.service.DownloadService;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

/**
 * Process-wide singleton, so the activity, message and mode of the latest Down call replace any
 * earlier ones.
 */
public class ToolDownApk {
    private static ToolDownApk mInstance = null;
    private BaseActivity activity;
    private String msg;
    private int tap;

    private ToolDownApk() {

    }

    public static ToolDownApk getInstance() {
        if (mInstance == null) {
            mInstance = new ToolDownApk();
        }
        return mInstance;
    }

    /**
     * Removing pending callbacks and messages stops progress polling; the handler and runnable are
     * kept so a later Down call on the singleton still works. Errors from unbinding are swallowed.
     */
    public void destory() {
        try {
            if (handlerDown != null) {
                handlerDown.removeCallbacksAndMessages(null);

            }
            if (mConnection != null) {
                activity.unbindService(mConnection);
            }
        } catch (Exception e) {
        }
    }

    long downid = 0;

    /**
     * Starting and binding the service is what begins the download, from onServiceConnected. A tap
     * value of 1 asks the user before the progress dialog is shown; any other value shows it
     * straight away.
     */
    public void Down(BaseActivity activity, String msg, int tap) {
        this.activity = activity;
        this.msg = msg;
        this.tap = tap;
        if (activity != null) {
            Intent intent = new Intent(activity, DownloadService.class);
            activity.startService(intent);
            activity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }
        if (handlerDown != null) {
            handlerDown.sendEmptyMessageDelayed(10, 1000);
        } else {
            if (activity != null) {
                showdialog();
            }
        }

    }

    /**
     * Message 10 shows the update dialog. Message 0 hides the progress dialog after the download
     * reaches 100.
     */
    private Handler handlerDown = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    if (activity != null) {
                        showdialog();
                    }
                    break;

                case 0:
                    if (activity != null) {
                        activity.hideProgressDialog();
                    }
                    break;
            }
            return false;
        }
    });

    private void showdialog() {
        if (tap == 1) {
            try {
                DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                mDialogShow.setCanceledOnTouchOutside(true);
                mDialogShow.setTitleText(msg, " 更新", "取消");
                mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                    }
                }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        activity.showProgressDialog("提示", "恋商apk正在下载 0%");
                        if (handlerDown != null && delayDownRun != null) {
                            handlerDown.postDelayed(delayDownRun, 100);
                        }
                    }
                }).show();
            } catch (Exception e) {
            }
        } else {
            activity.showProgressDialog("提示", "恋商apk正在下载中  0%");
            if (handlerDown != null && delayDownRun != null) {
                handlerDown.postDelayed(delayDownRun, 100);
            }
        }
    }

    private String mFileName = "lsxb.apk";
    /**
     * Polls the binder every 100 ms and shows the percentage in the progress dialog. At 100 it
     * marks "isjson" as "0", stops polling and hides the dialog through message 0.
     */
    private Runnable delayDownRun = new Runnable() {
        @Override
        public void run() {

            // If the binder is not bound yet, the runnable is posted again to wait for binding.
            if (delayDownRun != null && handlerDown != null && mDownloadBinder == null) {
                handlerDown.postDelayed(delayDownRun, 100);
                return;
            }
            if (delayDownRun != null && handlerDown != null && mDownloadBinder != null) {
                int pos = mDownloadBinder.getProgress(downid);
                if (pos == 100) {
                    ToolFile.putString("isjson", "0");
                    if (activity != null) {
                        activity.showProgressDialog("提示", "恋商apk正在下载100%");
                    }
                    handlerDown.removeCallbacks(delayDownRun);
                    handlerDown.sendEmptyMessageDelayed(0, 100);
                } else {
                    activity.showProgressDialog("提示", "恋商apk正在下载" + pos + "%");
                    handlerDown.postDelayed(delayDownRun, 100);
                }
            }
        }
    };

    private DownloadService.DownloadBinder mDownloadBinder;
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // downid stays 0 until this runs, so any poll before it queries id 0.
            mDownloadBinder = (DownloadService.DownloadBinder) service;
            String url = ToolFile.getString("newversionurl");
            Log.e("-----", url);
            downid = mDownloadBinder.startDownload(url);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mDownloadBinder = null;
        }
    };


    /**
     * Returns true only if a su binary exists at one of these two paths.
     */
    public boolean isRoot() {
        boolean flag = false;
        try {
            if ((new File("/system/bin/su").exists()) || (new File("/system/xbin/su").exists())) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }
}
