package www.zhouyan.project.utils;

import android.widget.Toast;

import www.zhouyan.project.app.MyApplication;

/**
 * Short messages to the user.
 */
public class ToolAlert {

    public static void showShortToast(String msg) {
        Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
