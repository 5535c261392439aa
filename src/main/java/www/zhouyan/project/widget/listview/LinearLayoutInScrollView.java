/*
 * LinearLayout subclass that only sets up construction. The code-only constructor forces vertical
 * orientation, while the XML constructors keep the orientation from the attributes, which is
 * horizontal when none is given.
 */
package www.zhouyan.project.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 放在ScrollView里、代替列表使用的LinearLayout（方向由布局给出）：调用方逐个addView行视图，全部展开显示。
 */
public class LinearLayoutInScrollView extends LinearLayout {

    public LinearLayoutInScrollView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public LinearLayoutInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutInScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
