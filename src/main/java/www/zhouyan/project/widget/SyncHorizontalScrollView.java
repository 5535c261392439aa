/*
 * Mirrors horizontal scrolling between two linked views: each scroll change is copied to the
 * partner set with setScrollView. Both views must be linked to each other for scrolling either one
 * to move the other.
 */
package www.zhouyan.project.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 联动的HorizontalScrollView：表头和表体各用一个，互相setScrollView后，滚动一个另一个跟着滚到同一位置。
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    private SyncHorizontalScrollView mView;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //设置控件滚动监听，得到滚动的距离，然后让传进来的view也设置相同的滚动具体
        if (mView != null && mView.getScrollX() != l) {
            mView.scrollTo(l, t);
        }
    }

    /**
     * 设置跟它联动的view
     */
    public void setScrollView(SyncHorizontalScrollView view) {
        mView = view;
    }
}
