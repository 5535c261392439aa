/*
 * ClearEditText whose only change is a red clear icon, applied through the tintClearDrawable hook
 * that the parent calls from its constructor.
 */
package www.zhouyan.project.widget.edittext;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/**
 * 带删除按钮的输入框，删除图标为红色。
 */
public class ClearEditTextRed extends ClearEditText {

    public ClearEditTextRed(Context context) {
        super(context);
    }

    public ClearEditTextRed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearEditTextRed(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void tintClearDrawable(Drawable drawable) {
        // mutate gives this drawable its own state, so the colour filter does not spread to other
        // drawables loaded from the same resource.
        drawable.mutate().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
    }
}
