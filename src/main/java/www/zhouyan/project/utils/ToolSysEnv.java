package www.zhouyan.project.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import www.zhouyan.project.app.MyApplication;

/**
 * 系统环境: the app's version and the device information sent at login.
 */
public class ToolSysEnv {
    private static ToolSysEnv mInstance;

    private ToolSysEnv() {
    }

    public static ToolSysEnv getInstance() {
        if (mInstance == null) {
            mInstance = new ToolSysEnv();
        }
        return mInstance;
    }

    /**
     * 版本名称 (versionName of the installed app, e.g. "3.2.1"), "" when it can't be read.
     */
    public String getVersion() {
        try {
            MyApplication app = MyApplication.getInstance();
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 设备信息: the user name with the device's brand, model and Android version, e.g.
     * "13800000000,Xiaomi,MI 8,Android 10".
     */
    public String getBrand(String username) {
        return username + "," + Build.BRAND + "," + Build.MODEL + ",Android " + Build.VERSION.RELEASE;
    }
}
