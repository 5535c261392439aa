/*
 * Makes a RecyclerView measure itself as tall as all its rows, so that an outer scrolling parent
 * does the scrolling.
 */
package www.zhouyan.project.widget.recycler;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在ScrollView里的RecyclerView：测量时展开全部条目，由外层ScrollView滚动。
 */
public class RecycleInScrollView extends RecyclerView {

    public RecycleInScrollView(Context context) {
        super(context);
    }

    public RecycleInScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleInScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits store the mode. AT_MOST with it lets the list grow to its full content height
        // whatever height the parent offered.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
