package www.zhouyan.project.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import www.zhouyan.project.app.MyApplication;

/**
 * 屏幕适配: scales the density so that the design drawing (360 x 640 dp) fills the screen, i.e.
 * the screen width in portrait (the height in landscape) always counts as the design size in dp.
 * Font scaling chosen by the user in the system settings is kept.
 */
public class AutoUtils {
    /**
     * 设计图宽度 (dp)
     */
    private static final float DESIGN_WIDTH = 360f;
    /**
     * 设计图高度 (dp)
     */
    private static final float DESIGN_HEIGHT = 640f;

    /**
     * The application's own density and scaled density, read once before any change.
     */
    private static float sNoncompatDensity;
    private static float sNoncompatScaledDensity;

    private AutoUtils() {
    }

    /**
     * 告诉AutoUtils这个页面的设计图高和宽: applies the design width to the activity and the
     * application.
     */
    public static void setDefault(Activity activity) {
        setDensity(activity, false);
    }

    /**
     * Applies the design size that matches the activity's current orientation: the design width
     * against the screen width in portrait, the design height against it in landscape.
     */
    public static void resetAppOrientation(Activity activity) {
        int orientation = activity.getResources().getConfiguration().orientation;
        setDensity(activity, orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private static void setDensity(Activity activity, boolean landscape) {
        DisplayMetrics appDisplayMetrics = MyApplication.getInstance().getResources().getDisplayMetrics();
        if (sNoncompatDensity == 0) {
            sNoncompatDensity = appDisplayMetrics.density;
            sNoncompatScaledDensity = appDisplayMetrics.scaledDensity;
        }
        DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        float design = landscape ? DESIGN_HEIGHT : DESIGN_WIDTH;
        float targetDensity = activityDisplayMetrics.widthPixels / design;
        if (targetDensity <= 0) {
            return;
        }
        float targetScaledDensity = targetDensity * (sNoncompatScaledDensity / sNoncompatDensity);
        int targetDensityDpi = (int) (160 * targetDensity);

        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }
}
