/*
 * Stacks a header bar, the single inflated content child and a footer bar in a vertical
 * LinearLayout, and moves all three only by changing the header's top margin. The header starts at
 * a margin of minus its own height, so it sits above the visible area; onMeasure gives the content
 * the full height, which pushes the footer below it. onInterceptTouchEvent takes a vertical drag
 * only when the content can't scroll further that way and the matching listener is set.
 * onTouchEvent then shifts the margin by half the finger movement. On release it either enters the
 * refreshing or loading state and calls the listener, or it snaps back. While either state is set,
 * no drag is taken until the caller calls the matching finish method.
 */
package www.zhouyan.project.widget.pullrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载的布局：内容（布局里的唯一子View，一般是ScrollView）滚到顶部再下拉，松开后回调
 * OnHeaderRefreshListener；滚到底部再上拉，松开后回调 OnFooterLoadListener。
 * 刷新或加载完成后调用方调用 onHeaderRefreshFinish / onFooterLoadFinish 收起头部或尾部。
 */
public class AbPullToRefreshView extends LinearLayout {

    /**
     * The pull state is set when interception claims a gesture; onTouchEvent passes events to the
     * superclass while it is PULL_NONE.
     */
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private TextView mHeaderView;
    private TextView mFooterView;
    private View mContentView;
    /**
     * This is 50dp (150px at density 3). It is used for both bars and as the resting margin,
     * -mHeaderHeight.
     */
    private int mHeaderHeight;
    private int mTouchSlop;
    /**
     * mDownY is used for the slop check from the press point; mLastY gives step-by-step deltas
     * while dragging.
     */
    private float mLastY;
    private float mDownY;
    private int mPullState = PULL_NONE;
    private boolean mHeaderRefreshing;
    private boolean mFooterLoading;

    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterLoadListener mOnFooterLoadListener;

    public AbPullToRefreshView(Context context) {
        super(context);
        init(context);
    }

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        mHeaderView = bar(context, "下拉刷新");
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        lp.topMargin = -mHeaderHeight;
        // Index 0 places the header before any inflated child; onFinishInflate relies on that
        // order when it reads child 1.
        addView(mHeaderView, 0, lp);
    }

    private TextView bar(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.parseColor("#6e6e6e"));
        tv.setText(text);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 头部之后是内容，尾部放在最后
        if (getChildCount() > 1) {
            // Child 1 is the first inflated child. If nothing is inflated, mContentView stays
            // null, both canPull checks return false, and no pull ever starts.
            mContentView = getChildAt(1);
        }
        mFooterView = bar(getContext(), "上拉加载更多");
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The content fills the view; header and footer lie outside it until pulled in.
        if (mContentView != null) {
            // The content gets this view's whole height, so header, content and footer together
            // are taller than the view, and only the header margin decides which part shows.
            int height = MeasureSpec.getSize(heightMeasureSpec);
            mContentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    private int getHeaderTopMargin() {
        return ((LayoutParams) mHeaderView.getLayoutParams()).topMargin;
    }

    private void setHeaderTopMargin(int topMargin) {
        LayoutParams lp = (LayoutParams) mHeaderView.getLayoutParams();
        lp.topMargin = topMargin;
        mHeaderView.setLayoutParams(lp);
    }

    private boolean canPullDown() {
        // canScrollVertically(-1) is false once the content is at its top, which is the only time
        // a pull down can begin.
        return mOnHeaderRefreshListener != null && mContentView != null && !mContentView.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mOnFooterLoadListener != null && mContentView != null && !mContentView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // While refreshing or loading, every touch goes through to the content.
        if (mHeaderRefreshing || mFooterLoading) {
            return false;
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the measurements independent of the margin changes
                // that move the children.
                mDownY = e.getRawY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - mDownY;
                // With a slop of 24px, a 30px move down while the content is at its top claims the
                // gesture. mLastY restarts here so the first delta counts from this point, not
                // from the press.
                if (dy > mTouchSlop && canPullDown()) {
                    mPullState = PULL_DOWN;
                    mLastY = e.getRawY();
                    return true;
                } else if (dy < -mTouchSlop && canPullUp()) {
                    mPullState = PULL_UP;
                    mLastY = e.getRawY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mHeaderRefreshing || mFooterLoading || mPullState == PULL_NONE) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float y = event.getRawY();
                // 拉动距离减半，手感更重
                int delta = (int) ((y - mLastY) / 2);
                mLastY = y;
                // A pull up also moves the header margin, driving it below -mHeaderHeight; this
                // shifts the whole column up and brings the footer in.
                int topMargin = getHeaderTopMargin() + delta;
                if (mPullState == PULL_DOWN) {
                    // A pull down can't push the header above its hidden position; a pull up can't
                    // move it below that position. Neither direction has a limit the other way.
                    topMargin = Math.max(topMargin, -mHeaderHeight);
                    // Margin 0 means the header is fully shown. With a 150px header this takes a
                    // 150px margin change, which is 300px of finger movement.
                    mHeaderView.setText(topMargin >= 0 ? "松开刷新" : "下拉刷新");
                } else {
                    topMargin = Math.min(topMargin, -mHeaderHeight);
                    // The footer is fully shown at -2 × mHeaderHeight, which is -300 for a 150px
                    // bar and also takes 300px of finger movement.
                    mFooterView.setText(topMargin <= -mHeaderHeight * 2 ? "松开加载" : "上拉加载更多");
                }
                setHeaderTopMargin(topMargin);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int margin = getHeaderTopMargin();
                // On release the margin picks the outcome: past the threshold it refreshes or
                // loads, otherwise it returns to -mHeaderHeight.
                if (mPullState == PULL_DOWN && margin >= 0) {
                    headerRefreshing();
                } else if (mPullState == PULL_UP && margin <= -mHeaderHeight * 2) {
                    footerLoading();
                } else {
                    setHeaderTopMargin(-mHeaderHeight);
                }
                // Resetting means later events reach the superclass until interception claims a
                // new gesture.
                mPullState = PULL_NONE;
                return true;
            default:
                break;
        }
        // Any other action is consumed while a pull is active.
        return true;
    }

    private void headerRefreshing() {
        mHeaderRefreshing = true;
        // Margin 0 keeps the header visible for as long as the refresh runs.
        setHeaderTopMargin(0);
        mHeaderView.setText("正在刷新...");
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void footerLoading() {
        mFooterLoading = true;
        // Margin -2 × mHeaderHeight keeps the footer visible while loading.
        setHeaderTopMargin(-mHeaderHeight * 2);
        mFooterView.setText("正在加载...");
        if (mOnFooterLoadListener != null) {
            mOnFooterLoadListener.onFooterLoad(this);
        }
    }

    /**
     * 头部刷新完成，收起头部
     */
    public void onHeaderRefreshFinish() {
        mHeaderRefreshing = false;
        // Both finish methods return the layout to its resting margin, which hides both bars.
        setHeaderTopMargin(-mHeaderHeight);
        mHeaderView.setText("下拉刷新");
    }

    /**
     * 尾部加载完成，收起尾部
     */
    public void onFooterLoadFinish() {
        mFooterLoading = false;
        setHeaderTopMargin(-mHeaderHeight);
        // mFooterView is null if onFinishInflate never ran.
        if (mFooterView != null) {
            mFooterView.setText("上拉加载更多");
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterLoadListener(OnFooterLoadListener listener) {
        mOnFooterLoadListener = listener;
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }
}
