/*
 * Lays out its children in one horizontal row, the first at the view's full width and the rest to
 * its right, and reveals them by scrolling its own content. scrollX runs from 0 to the summed
 * width of the trailing children. open and close animate scrollX with a Scroller over 250 ms,
 * driven by computeScroll on each redraw. The nested RecyclerView listener finds the item under a
 * press and claims horizontal drags beyond the touch slop. It then follows the finger with
 * scrollTo and, on release, opens or closes the item. It remembers the one opened item and closes
 * it on the next press elsewhere.
 */
package www.zhouyan.project.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左滑出菜单的条目布局：第一个子View是条目内容（占满宽度），其余子View是菜单，排在内容右边，
 * 向左滑动时露出。配合 RecyclerView.addOnItemTouchListener(new OnSwipeItemTouchListener(context)) 使用：
 * 滑过菜单一半宽度松手则打开，否则收回；按下别的条目时收回已打开的条目。
 */
public class SwipeItemLayout extends ViewGroup {

    private Scroller mScroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the spec size in every mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            // The first child is measured with the parent's height spec, so its height sets the
            // height of the whole row.
            measureChild(main, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = main.getMeasuredHeight();
            for (int i = 1; i < getChildCount(); i++) {
                View menu = getChildAt(i);
                LayoutParams lp = menu.getLayoutParams();
                // A positive layout width is used exactly. WRAP_CONTENT and MATCH_PARENT are
                // negative values, so they get up to the full width.
                int menuWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
                // Menu children are forced to the first child's height.
                menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children sit side by side from x=0. At width 1080 with menus of 200 and 150, the menus
        // occupy 1080–1280 and 1280–1430, and the menu width is 350.
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /**
     * 菜单总宽度
     */
    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    boolean isOpen() {
        // Any positive scroll counts as open, including one partway through a drag.
        return getScrollX() > 0;
    }

    void open() {
        smoothScrollTo(getMenuWidth());
    }

    void close() {
        smoothScrollTo(0);
    }

    private void smoothScrollTo(int x) {
        // dx is the remaining distance: going from scrollX 100 to 350 gives dx 250.
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
        // The redraw calls computeScroll, which drives the animation.
        invalidate();
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while the animation runs, and each postInvalidate schedules
        // the next frame.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    /**
     * 给 RecyclerView 用的触摸监听，处理条目的左滑
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int mTouchSlop;
        /**
         * mTouching is the item under the current press and mOpened is the item left open.
         * mStartScroll is the item's scrollX at the press, so a drag continues from where that
         * item already was.
         */
        private SwipeItemLayout mTouching;
        private SwipeItemLayout mOpened;
        private float mDownX;
        private float mDownY;
        private int mStartScroll;
        private boolean mDragging;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        /**
         * A depth-first search returns the view itself or the first SwipeItemLayout among its
         * descendants, so a list row may wrap the item in other layouts.
         */
        private static SwipeItemLayout find(View view) {
            if (view instanceof SwipeItemLayout) {
                return (SwipeItemLayout) view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout found = find(group.getChildAt(i));
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getX();
                    mDownY = e.getY();
                    mDragging = false;
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mTouching = child == null ? null : find(child);
                    // A press on empty space makes mTouching null, which also closes the open
                    // item. Returning true sends the rest of the gesture to onTouchEvent, where
                    // the null mTouching ends it.
                    if (mOpened != null && mOpened != mTouching) {
                        // 按在别处：收回已打开的条目，这次按下不再传给条目
                        mOpened.close();
                        mOpened = null;
                        mTouching = null;
                        return true;
                    }
                    if (mTouching != null) {
                        // Pressing the open item again leaves mOpened set, and the drag starts
                        // from that item's current scroll.
                        mStartScroll = mTouching.getScrollX();
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (mTouching != null && !mDragging) {
                        float dx = e.getX() - mDownX;
                        float dy = e.getY() - mDownY;
                        // Horizontal movement must pass both the slop and the vertical movement;
                        // otherwise the RecyclerView keeps the gesture for its own scrolling.
                        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                            mDragging = true;
                            // This stops the RecyclerView's parent from taking the gesture back
                            // while the item is being dragged.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                            return true;
                        }
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (mTouching == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left increases scrollX: from 0, a 120px move left gives
                    // 120, held between 0 and the menu width.
                    int x = mStartScroll - (int) (e.getX() - mDownX);
                    x = Math.max(0, Math.min(x, mTouching.getMenuWidth()));
                    mTouching.scrollTo(x, 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // With a 350px menu, release at 180 opens it; at 175 or less it closes. At
                    // most one item stays open, because a press on any other item closes mOpened
                    // first.
                    if (mTouching.getScrollX() > mTouching.getMenuWidth() / 2) {
                        mTouching.open();
                        mOpened = mTouching;
                    } else {
                        mTouching.close();
                        if (mOpened == mTouching) {
                            mOpened = null;
                        }
                    }
                    // Cleared here so the next press starts a new drag check.
                    mDragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
