package www.zhouyan.project.widget.popmenu;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * 可以指定进出动画的Toast。
 */
public class MyToast extends Toast {

    private MyToast(Context context) {
        super(context);
    }

    /**
     * @param duration 显示时长，毫秒
     * @param styleId  窗口动画样式（windowEnterAnimation/windowExitAnimation），如 R.style.anim_view
     */
    public static Toast makeTextAnim(Context context, CharSequence text, int duration, int styleId) {
        Toast toast = makeText(context, text, duration > 2000 ? LENGTH_LONG : LENGTH_SHORT);
        toast.setText(text);
        // The animation sits in the toast's hidden window parameters (mTN.mParams). Where the
        // platform does not expose them, the toast shows with the default animation.
        try {
            Object mTN = getField(toast, "mTN");
            if (mTN != null) {
                Object mParams = getField(mTN, "mParams");
                if (mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    params.windowAnimations = styleId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toast;
    }

    /**
     * 反射字段
     *
     * @param object    要反射的对象
     * @param fieldName 要反射的字段名称
     */
    private static Object getField(Object object, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Field field = null;
        Class<?> cls = object.getClass();
        while (cls != null && field == null) {
            try {
                field = cls.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            }
        }
        if (field == null) {
            throw new NoSuchFieldException(fieldName);
        }
        field.setAccessible(true);
        return field.get(object);
    }
}
