/*
 * Switches the status bar between dark and light icons and makes it transparent, using platform
 * window flags or hidden window fields reached by reflection. StatusBarLightMode(Activity) tries
 * each way in turn and returns the type code of the first that works. A screen keeps that code and
 * passes it to StatusBarLightMode(Activity, int) and StatusBarDarkMode, so later switches take the
 * same path without trying again. A type of 0 makes both of them do nothing. The one shared
 * instance holds no other state.
 */
package www.zhouyan.project.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具: light (dark icons) or dark (white icons) status bar text, and a transparent status
 * bar. The mode type is 1 for MIUI, 2 for Flyme, 3 for Android 6.0 and later, 0 when none applies.
 */
public class StatusBarUtil {
    /**
     * Created on the first getInstance call and then reused for the rest of the process.
     */
    private static StatusBarUtil mInstance;

    private StatusBarUtil() {
    }

    public static StatusBarUtil getInstance() {
        if (mInstance == null) {
            mInstance = new StatusBarUtil();
        }
        return mInstance;
    }

    /**
     * 设置状态栏透明
     */
    public void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and the
        // translucent flag cleared. The two layout flags let content draw under the bar while
        // keeping insets stable. KitKat has only the translucent flag, which gives a tinted bar
        // rather than a clear one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 设置状态栏黑色字体图标, trying MIUI, then Flyme, then Android 6.0+.
     *
     * @return the type that worked: 1 MIUI, 2 Flyme, 3 Android 6.0+, 0 none
     */
    public int StatusBarLightMode(Activity activity) {
        int result = 0;
        // Below KitKat nothing is tried and 0 comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Order matters: the reflection paths come first. On an ordinary 6.0+ system both of
            // them throw inside their helpers and return false, so the result here is 3.
            if (MIUISetStatusBarLightMode(activity, true)) {
                result = 1;
            } else if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setSystemUiVisibility replaces the whole flag set, so LAYOUT_STABLE from
                // transparencyBar is dropped. LAYOUT_FULLSCREEN is kept so content still draws
                // under the bar.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            }
        }
        return result;
    }

    /**
     * 已知系统类型时设置状态栏黑色字体图标
     */
    public void StatusBarLightMode(Activity activity, int type) {
        // The helpers' return values are ignored here. Type 3 below 6.0, and any other type,
        // changes nothing.
        if (type == 1) {
            MIUISetStatusBarLightMode(activity, true);
        } else if (type == 2) {
            FlymeSetStatusBarLightMode(activity.getWindow(), true);
        } else if (type == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 状态栏白色字体图标 (clears the light mode of the given type)
     */
    public void StatusBarDarkMode(Activity activity, int type) {
        if (type == 1) {
            MIUISetStatusBarLightMode(activity, false);
        } else if (type == 2) {
            FlymeSetStatusBarLightMode(activity.getWindow(), false);
        } else if (type == 3) {
            // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears every visibility flag, LAYOUT_FULLSCREEN
            // included, and content lays out below the bar again.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * 魅族: sets the Flyme dark-icon flag through reflection; false when the system is not Flyme.
     */
    private boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are private to this LayoutParams class on the matching system.
                // Elsewhere getDeclaredField throws, the catch swallows it, and result stays
                // false.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit is a static field, so it is read with a null target; the current flags
                // come from this window's attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    // Only the dark-icon bit changes and other bits are kept. For example, value
                    // 0b0100 with bit 0b0001 becomes 0b0101, and clearing it gives 0b0100 again.
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Changes to lp only reach the window once they are written back.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * 小米: sets the MIUI dark-icon extra flag through reflection; false when the system is not MIUI.
     */
    private boolean MIUISetStatusBarLightMode(Activity activity, boolean dark) {
        boolean result = false;
        Window window = activity.getWindow();
        if (window != null) {
            Class<?> clazz = window.getClass();
            try {
                // This throws ClassNotFoundException on other systems, so the method returns false
                // without touching the window.
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                int darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    // setExtraFlags takes a value and a mask, and only bits in the mask change.
                    // Passing the flag as both sets it; passing 0 with the flag as mask clears it.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
                result = true;
                // MIUI 9 and later on Android 6.0+ also need the system flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (dark) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            } catch (Exception e) {
            }
        }
        return result;
    }
}
