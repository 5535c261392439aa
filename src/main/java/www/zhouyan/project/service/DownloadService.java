/*
 * Downloads an APK through the system DownloadManager into the app's external downloads folder,
 * then passes it to InstallUtil once its signing certificates match the running app's. A client
 * binds to get a DownloadBinder, calls startDownload, and can poll getProgress with the returned
 * id. The binder and the completion receiver share downloadFile and mDownloadId, so the receiver
 * acts only on the most recently started download. The receiver is registered in onCreate and
 * unregistered in onDestroy, so a completion broadcast is handled only while the service exists.
 */
package www.zhouyan.project.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.File;
import java.util.Arrays;

import www.zhouyan.project.utils.DelUtils;
import www.zhouyan.project.utils.InstallUtil;
import www.zhouyan.project.utils.SystemManager;

public class DownloadService extends Service {
    private static final String DEFAULT_DOWNLOAD_PATH = "/download/";
    private DownloadBinder mBinder;
    private DownloadManager mDownloadManager;
    private DownloadFinishReceiver mReceiver;
    /*默认的apk存放路径*/
    private String mUrl = Environment.getExternalStorageDirectory().getPath() + DEFAULT_DOWNLOAD_PATH;
    /*默认的apk名称*/
    private String mFileName = "lsjxc.apk";
    /*下载的apk文件*/
    File downloadFile = null;
    /*当前下载任务的id*/
    private long mDownloadId = -1;

    /**
     * Reads the signing certificates of the APK archive and of the installed package and compares
     * them with Arrays.equals, so the count and order must match. An unreadable archive, an empty
     * signature array on either side, or a missing own package all give false.
     */
    private boolean hasSameSignature(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo self = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || self.signatures == null || self.signatures.length == 0) {
                return false;
            }
            return Arrays.equals(archive.signatures, self.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //删除
    public void del(){
        // Delegates removal of the APK named mFileName to DelUtils with this service as context.
        DelUtils.getInstance().clearApk(this, mFileName);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        mDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        mReceiver = new DownloadFinishReceiver();
        //注册接收下载完成后的intent
        registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // The binder is created lazily and the same instance is returned to every client until
        // onDestroy clears it.
        if (mBinder == null) {
            mBinder = new DownloadBinder();
        }
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // The receiver must be unregistered before mReceiver is nulled, because unregisterReceiver
        // needs the same instance that was registered.
        unregisterReceiver(mReceiver);
        mDownloadManager = null;
        mBinder = null;
        mReceiver = null;
        super.onDestroy();
    }

    /**
     * Returns true when an su binary exists at either of the two system paths, otherwise false;
     * the result is passed to InstallUtil as its root flag.
     */
    public boolean isRoot() {
        boolean bool = false;

        try {
            if (!(new File("/system/bin/su").exists()) && !(new File("/system/xbin/su").exists())) {
                bool = false;
                return bool;
            } else {
                bool = true;
                return bool;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bool;
    }

    private class DownloadFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is both the default for a missing extra and the initial mDownloadId, so it is
            // rejected first; any other id that is not the latest download is also ignored.
            long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            if (downloadApkId == -1 || downloadApkId != mDownloadId) {
                return;
            }
            // If the field is unset, this rebuilds the same path that startDownload uses, under
            // DIRECTORY_DOWNLOADS with mFileName.
            if(downloadFile == null){
                downloadFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), mFileName);
            }
            String apkPath = downloadFile.getAbsolutePath();
            Log.d("DownloadFinishReceiver",apkPath);
            // The permission change and the install run only when the path is non-empty and the
            // signature check passes; otherwise the finished download is left in place.
            if (!apkPath.isEmpty() && hasSameSignature(apkPath)) {
                SystemManager.getInstance().setPermission(apkPath);
                InstallUtil.getInstance().install(context, apkPath, isRoot());
            }
        }
    }

    public class DownloadBinder extends Binder {

        /**
         * Every download targets the same file name in the app's external downloads folder. The
         * enqueued id is stored in mDownloadId, replacing any earlier id, so a completion
         * broadcast for an earlier download is then ignored.
         */
        public long startDownload(String url) {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            downloadFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),mFileName);
            request.setDestinationUri(Uri.fromFile(downloadFile));
            long downloadId = mDownloadManager.enqueue(request);
            mDownloadId = downloadId;
            Log.d("DownloadBinder",downloadFile.getAbsolutePath());
            return downloadId;
        }

        /**
         * Returns a whole percentage from the bytes downloaded so far and the total size of the
         * first matching row, or 0 when the query finds no row. The cursor is closed in finally
         * even if reading a column throws.
         */
        public int getProgress(long downloadId) {
            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor cursor = null;
            int progress = 0;
            try {
                cursor = mDownloadManager.query(query);
                if (cursor != null && cursor.moveToFirst()) {
                    int downloadedBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    int totalBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    // Multiplying by 1f forces float division before truncation. For example, 512
                    // of 2048 bytes gives 0.25 * 100 = 25.
                    progress = (int) ((downloadedBytes * 1f / totalBytes) * 100);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return progress;
        }
    }
}
