package www.zhouyan.project.utils;

import java.lang.reflect.Field;

import www.zhouyan.project.R;

/**
 * 通过图片名获取图片资源id: looks a drawable up by its name in R.drawable, for the icon names the
 * server and the workbench configuration give (e.g. "print_3").
 */
public class ReflectionGetImageId {
    private static ReflectionGetImageId mInstance;

    private ReflectionGetImageId() {
    }

    public static ReflectionGetImageId getInstance() {
        if (mInstance == null) {
            mInstance = new ReflectionGetImageId();
        }
        return mInstance;
    }

    /**
     * Returns the id of R.drawable.&lt;name&gt;, or 0 (no background) when no drawable has that name.
     */
    public int getImage(String name) {
        if (name == null) {
            return 0;
        }
        try {
            Field field = R.drawable.class.getField(name.trim());
            return field.getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}
