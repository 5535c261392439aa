/*
 * Reads the screen width in pixels from the context's display metrics, through a static helper
 * that is never instantiated.
 */
package www.zhouyan.project.utils;

import android.content.Context;

/**
 * 视图工具
 */
public class ToolView {

    private ToolView() {
    }

    /**
     * 屏幕宽度 (px)
     */
    public static int getDIsplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
