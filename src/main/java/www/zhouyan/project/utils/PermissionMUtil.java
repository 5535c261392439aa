package www.zhouyan.project.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permissions (Android 6+): checks, requests with request code 123, and the names shown
 * when a permission is refused.
 */
public class PermissionMUtil {

    /**
     * Request code of every permission request; screens handle it in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE = 123;

    /**
     * Whether the app holds the permission.
     */
    public static boolean checkMPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the user for the permissions; the answer comes to the activity's
     * onRequestPermissionsResult with request code 123.
     */
    public static void requestMPermission(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    /**
     * 权限名称 shown to the user.
     */
    public static String permisstionName(String permission) {
        if (permission == null) {
            return "";
        }
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.READ_PHONE_STATE:
                return "电话";
            case Manifest.permission.CALL_PHONE:
                return "拨打电话";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "位置信息";
            case Manifest.permission.READ_CONTACTS:
                return "通讯录";
            default:
                return permission;
        }
    }
}
