package www.zhouyan.project.utils;

import android.widget.Toast;

import www.zhouyan.project.app.MyApplication;

/**
 * Short messages to the user.
 */
public class ToolAlert {

    /**
     * Shows the text briefly; the Toast is returned so a screen can cancel it.
     */
    public static Toast showShortToast(String msg) {
        Toast toast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
