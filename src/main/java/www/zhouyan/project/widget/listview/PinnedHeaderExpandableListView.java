/*
 * Draws a header view pinned over the top of an ExpandableListView, showing the group of the first
 * visible row. The adapter passed to setAdapter must implement HeaderAdapter: getHeaderState picks
 * hidden, shown or pushed up, and configureHeader fills the header in with an alpha. The header is
 * measured in onMeasure and its state is recomputed after every layout and on each
 * configureHeaderView call. It is drawn last in dispatchDraw and hit-tested by hand in
 * onTouchEvent, because it is not a child view. A tap on it toggles the group using the adapter's
 * click status.
 */
package www.zhouyan.project.widget.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * 头部固定的ExpandableListView：列表滚动时，顶部浮着当前分组的头部，下一个分组到来时把它推上去。
 * 浮动头部由 setHeaderView 给出，内容由适配器（HeaderAdapter）的 configureHeader 填写；
 * 调用方在自己的滚动监听里用第一个可见行调用 configureHeaderView。点击浮动头部会收起/展开该分组。
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {

    /**
     * Values getHeaderState returns; configureHeaderView leaves the header unchanged for any other
     * value.
     */
    public static final int PINNED_HEADER_GONE = 0;
    public static final int PINNED_HEADER_VISIBLE = 1;
    public static final int PINNED_HEADER_PUSHED_UP = 2;

    /**
     * Adapter interface. The list adapter must implement this interface.
     */
    public interface HeaderAdapter {
        /**
         * 获取 Header 的状态：PINNED_HEADER_GONE、PINNED_HEADER_VISIBLE 或 PINNED_HEADER_PUSHED_UP
         */
        int getHeaderState(int groupPosition, int childPosition);

        /**
         * 配置 Header，让 Header 知道显示的内容
         */
        void configureHeader(View header, int groupPosition, int childPosition, int alpha);

        /**
         * 设置组按下的状态，1 为展开
         */
        void setGroupClickStatus(int groupPosition, int status);

        /**
         * 获取组按下的状态
         */
        int getGroupClickStatus(int groupPosition);
    }

    /**
     * Alpha passed to configureHeader when the header is fully shown.
     */
    private static final int MAX_ALPHA = 255;

    private HeaderAdapter mAdapter;

    /**
     * 用于在列表头显示的 View,mHeaderViewVisible 为 true 才可见
     */
    private View mHeaderView;

    /**
     * 列表头是否可见
     */
    private boolean mHeaderViewVisible;

    /**
     * Measured header size from onMeasure. It is also the tap area, counted from the list's
     * top-left corner.
     */
    private int mHeaderViewWidth;

    private int mHeaderViewHeight;

    /**
     * Where the last press began, checked on finger-up to make sure the press also started on the
     * header.
     */
    private float mDownX;
    private float mDownY;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeaderView(View view) {
        mHeaderView = view;
        if (mHeaderView != null) {
            // Full width and wrapped height; measureChild in onMeasure uses these params.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            setFadingEdgeLength(0);
        } else {
            // Without a header, nothing is drawn or hit-tested over the list.
            mHeaderViewVisible = false;
        }
        // The next layout pass measures the new header and computes its state.
        requestLayout();
    }

    /**
     * 点击 HeaderView 触发的事件：收起或展开浮动头部所在的分组
     */
    private void headerViewClick() {
        long packedPosition = getExpandableListPosition(this.getFirstVisiblePosition());
        int groupPosition = ExpandableListView.getPackedPositionGroup(packedPosition);
        // A first visible row that maps to no group gives a negative group, and the tap does
        // nothing.
        if (groupPosition < 0) {
            return;
        }
        // Expansion is tracked by the adapter's click status, where 1 means expanded, not by the
        // list's own state, so the adapter must keep that status in step.
        if (mAdapter.getGroupClickStatus(groupPosition) == 1) {
            this.collapseGroup(groupPosition);
            mAdapter.setGroupClickStatus(groupPosition, 0);
        } else {
            this.expandGroup(groupPosition);
            mAdapter.setGroupClickStatus(groupPosition, 1);
        }
        // Scrolls the toggled group to the top of the list.
        this.setSelectedGroup(groupPosition);
    }

    /**
     * 如果 HeaderView 是可见的 , 此函数用于判断是否点击了 HeaderView, 并对做相应的处理 ,
     * 因为 HeaderView 是画上去的 , 所以设置事件监听是无效的 , 只有自行控制 .
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mHeaderViewVisible && mHeaderView != null && mAdapter != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    // A press inside the header area is consumed, so the row drawn under the
                    // header does not get it.
                    if (mDownX <= mHeaderViewWidth && mDownY <= mHeaderViewHeight) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    float x = ev.getX();
                    float y = ev.getY();
                    float offsetX = Math.abs(x - mDownX);
                    float offsetY = Math.abs(y - mDownY);
                    // 如果 HeaderView 是可见的 , 点击在 HeaderView 内 , 那么触发 headerClick()
                    if (x <= mHeaderViewWidth && y <= mHeaderViewHeight
                            && mDownX <= mHeaderViewWidth && mDownY <= mHeaderViewHeight
                            && offsetX <= mHeaderViewWidth && offsetY <= mHeaderViewHeight) {
                        // Both press and release must fall in the header area. Example: with a
                        // 720x60 header, a press at (100, 30) and release at (110, 40) toggles the
                        // group, while a release at y 80 goes on to the list.
                        headerViewClick();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // The cast throws ClassCastException if the adapter does not implement HeaderAdapter.
        mAdapter = (HeaderAdapter) adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is not a child view, so it is measured here using the list's own specs.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The first visible flat position is turned into a packed group/child position, so the
        // header matches the top row after each layout.
        final long flatPostion = getExpandableListPosition(getFirstVisiblePosition());
        final int groupPos = ExpandableListView.getPackedPositionGroup(flatPostion);
        final int childPos = ExpandableListView.getPackedPositionChild(flatPostion);
        configureHeaderView(groupPos, childPos);
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
        }
    }

    /**
     * 根据第一个可见行所在的分组和子项，决定浮动头部是否显示、显示什么、被推上去多少
     */
    public void configureHeaderView(int groupPosition, int childPosition) {
        // Nothing to do without a header, an adapter, or at least one group.
        if (mHeaderView == null || mAdapter == null
                || ((ExpandableListAdapter) mAdapter).getGroupCount() == 0) {
            return;
        }

        int state = mAdapter.getHeaderState(groupPosition, childPosition);

        switch (state) {
            case PINNED_HEADER_GONE: {
                mHeaderViewVisible = false;
                break;
            }

            case PINNED_HEADER_VISIBLE: {
                mAdapter.configureHeader(mHeaderView, groupPosition, childPosition, MAX_ALPHA);
                // Moves the header back to the top only if an earlier push-up had shifted it.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            }

            case PINNED_HEADER_PUSHED_UP: {
                // The bottom of the first visible child shows how far the next group has come up
                // under the header.
                View firstView = getChildAt(0);
                if (firstView == null) {
                    break;
                }
                int bottom = firstView.getBottom();
                int headerHeight = mHeaderView.getHeight();
                int y;
                int alpha;
                // Example: header height 60 and first child bottom 45 give y = -15 and alpha = 255
                // * 45 / 60 = 191, so the header slides up and fades. A bottom of 60 or more keeps
                // it at 0 with full alpha.
                if (bottom < headerHeight) {
                    y = (bottom - headerHeight);
                    alpha = MAX_ALPHA * (headerHeight + y) / headerHeight;
                } else {
                    y = 0;
                    alpha = MAX_ALPHA;
                }
                mAdapter.configureHeader(mHeaderView, groupPosition, childPosition, alpha);
                // Lays the header out again only when its offset changed.
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                }
                mHeaderViewVisible = true;
                break;
            }
            default:
                break;
        }
    }

    /**
     * 列表界面更新时调用该方法(如滚动时)，把浮动头部画在最上面
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so it covers the rows; drawChild uses the header's current
        // layout, so a pushed-up header appears shifted upward.
        if (mHeaderViewVisible) {
            // 分组栏是直接绘制到界面中，而不是加入到ViewGroup中
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
