/*
 * Hides the soft keyboard of a screen by asking the input method service to close it for the
 * window holding the focused view. One shared instance, no state.
 */
package www.zhouyan.project.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helper.
 */
public class ToolSoft {

    private static final ToolSoft INSTANCE = new ToolSoft();

    public static ToolSoft getInstance() {
        return INSTANCE;
    }

    /**
     * 关闭键盘 of the screen's focused view (or its window when nothing has focus).
     */
    public void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view is in the same window, so its token works when nothing has focus.
            view = activity.getWindow().getDecorView();
        }
        // Flags 0 hide the keyboard however it was opened.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
