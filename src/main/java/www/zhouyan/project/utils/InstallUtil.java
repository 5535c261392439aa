package www.zhouyan.project.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 安装apk
 */
public class InstallUtil {
    private static InstallUtil mInstance;

    private InstallUtil() {
    }

    public static InstallUtil getInstance() {
        if (mInstance == null) {
            mInstance = new InstallUtil();
        }
        return mInstance;
    }

    /**
     * On a rooted device the APK is first installed silently with "pm install -r" through su; when
     * that is not possible, or fails, the system installer is opened for it. From Android 7.0 the
     * file is passed through the "&lt;package&gt;.fileprovider" FileProvider.
     */
    public void install(Context context, String apkPath, boolean isRoot) {
        if (isRoot && SystemManager.getInstance().RootCommand("pm install -r " + apkPath) == 0) {
            return;
        }
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
