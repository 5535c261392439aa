package www.zhouyan.project.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 删除已下载的安装包
 */
public class DelUtils {
    private static DelUtils mInstance;

    private DelUtils() {
    }

    public static DelUtils getInstance() {
        if (mInstance == null) {
            mInstance = new DelUtils();
        }
        return mInstance;
    }

    /**
     * Deletes the APK named fileName from the app's download folder (where DownloadService puts
     * it) and from the old shared /download/ folder.
     */
    public void clearApk(Context context, String fileName) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir != null) {
            File apk = new File(dir, fileName);
            if (apk.exists()) {
                apk.delete();
            }
        }
        File old = new File(Environment.getExternalStorageDirectory().getPath() + "/download/", fileName);
        if (old.exists()) {
            old.delete();
        }
    }
}
