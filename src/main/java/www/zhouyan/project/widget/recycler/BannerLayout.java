/*
 * Builds a horizontal carousel as a FrameLayout holding a full-size RecyclerView, with a row of
 * dot views laid over its bottom center. A PagerSnapHelper makes swipes settle on one page. A
 * scroll listener rescales the pages on every scroll step and, once scrolling stops, marks the
 * first fully visible page as current. Auto-play is one Runnable posted on the main looper. Each
 * run moves currentIndex forward, smooth-scrolling to the next page or jumping straight back to 0
 * after the last, and reposts itself while isPlaying is true. setPlaying removes any pending run
 * before posting, so repeated calls never stack timers.
 */
package www.zhouyan.project.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 轮播图：横向一页一张的RecyclerView，按 setAutoPlayDuration 的间隔自动翻到下一张（最后一张之后回到第一张），
 * 底部圆点指示当前页。setItemSpace 为图片间距（像素），setCenterScale 为两侧图片相对中间图片的缩放，
 * setMoveSpeed 为翻页速度倍数（越大越慢）。
 */
public class BannerLayout extends FrameLayout {

    private RecyclerView mRecyclerView;
    private LinearLayout mIndicator;
    private LinearLayoutManager mLayoutManager;
    /**
     * The main looper runs the play task on the UI thread, where touching the views is allowed.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Milliseconds between automatic page turns.
     */
    private int autoPlayDuration = 4000;
    private boolean isPlaying = false;
    private boolean showIndicator = true;
    private int itemSpace = 0;
    private float centerScale = 1f;
    private float moveSpeed = 1f;
    /**
     * currentIndex is shared by the play task, the scroll listener and the indicator.
     */
    private int currentIndex = 0;

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            // With no adapter, or with 0 or 1 items, nothing moves, but the task still reposts
            // itself while isPlaying.
            if (isPlaying && adapter != null && adapter.getItemCount() > 1) {
                // With 3 items and current index 2, next is (2 + 1) % 3 = 0.
                int next = (currentIndex + 1) % adapter.getItemCount();
                if (next == 0) {
                    // Going back to the first page is an instant jump, not a smooth scroll back
                    // across every page.
                    mRecyclerView.scrollToPosition(0);
                } else {
                    LinearSmoothScroller scroller = new LinearSmoothScroller(getContext()) {
                        @Override
                        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                            // The base value is milliseconds per pixel, so a moveSpeed of 2 makes
                            // each pixel take twice as long.
                            return super.calculateSpeedPerPixel(displayMetrics) * moveSpeed;
                        }
                    };
                    scroller.setTargetPosition(next);
                    mLayoutManager.startSmoothScroll(scroller);
                }
                // The dots update as soon as the scroll starts; the idle callback sets them again
                // from the page that actually settles.
                setIndex(next);
            }
            if (isPlaying) {
                // The repost reads autoPlayDuration each time, so a new duration applies from the
                // next turn.
                mHandler.postDelayed(this, autoPlayDuration);
            }
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each side gets half, so neighbours are itemSpace apart. Integer division drops
                // odd pixels: 15 gives 7 + 7 = 14.
                outRect.left = itemSpace / 2;
                outRect.right = itemSpace / 2;
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int first = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // If no item is fully visible, the current index is kept.
                    if (first != RecyclerView.NO_POSITION) {
                        setIndex(first);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scaleChildren();
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * 两侧图片按离中心的距离缩小到 centerScale 倍
     */
    private void scaleChildren() {
        // At scale 1 every child stays full size, so the loop is skipped. A new centerScale takes
        // effect on the next scroll.
        if (centerScale == 1f) {
            return;
        }
        int center = mRecyclerView.getWidth() / 2;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // fraction is the distance from the RecyclerView center divided by the child width,
            // capped at 1; Math.max stops division by zero. For example, center 500, a child 800
            // wide centered at 900, and centerScale 0.8 give fraction 0.5 and scale 0.9.
            float fraction = Math.min(1f, Math.abs(childCenter - center) / Math.max(1f, child.getWidth()));
            float scale = 1f - (1f - centerScale) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        // A new adapter starts at page 0. The dots are rebuilt, and the timer is restarted, so the
        // first advance comes a full interval later.
        currentIndex = 0;
        setRefreshIndicator();
        setPlaying(isPlaying);
    }

    public void setAutoPlayDuration(int duration) {
        this.autoPlayDuration = duration;
        setPlaying(isPlaying);
    }

    /**
     * 是否自动轮播
     */
    public void setPlayingTest(boolean playing) {
        setPlaying(playing);
    }

    private void setPlaying(boolean playing) {
        isPlaying = playing;
        // Removing first means at most one run is pending, however often this is called.
        mHandler.removeCallbacks(mPlayTask);
        if (isPlaying) {
            mHandler.postDelayed(mPlayTask, autoPlayDuration);
        }
    }

    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        // This makes the RecyclerView ask getItemOffsets again with the new space.
        mRecyclerView.invalidateItemDecorations();
    }

    public void setCenterScale(float centerScale) {
        this.centerScale = centerScale;
    }

    public void setMoveSpeed(float moveSpeed) {
        // Read by scrollers the play task creates after this call.
        this.moveSpeed = moveSpeed;
    }

    public void setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        // Unlike setRefreshIndicator, this ignores the item count.
        mIndicator.setVisibility(showIndicator ? VISIBLE : GONE);
    }

    /**
     * 按图片数量重建指示圆点
     */
    public void setRefreshIndicator() {
        mIndicator.removeAllViews();
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Half a dot of margin on each side leaves one dot's width between neighbours.
            lp.leftMargin = size / 2;
            lp.rightMargin = size / 2;
            mIndicator.addView(dot, lp);
        }
        // With one item or none the dots are hidden, even when showIndicator is true.
        mIndicator.setVisibility(showIndicator && count > 1 ? VISIBLE : GONE);
        // Keeps the index in range: index 4 with 3 items becomes 2, and with no items it becomes
        // 0.
        setIndex(Math.min(currentIndex, Math.max(count - 1, 0)));
    }

    private void setIndex(int index) {
        currentIndex = index;
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current dot is opaque white; the others are white with alpha 0x80, about half
            // transparent.
            dot.setColor(i == index ? Color.WHITE : 0x80FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-play resumes on reattach if isPlaying is still true.
        setPlaying(isPlaying);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only pending runs are removed; isPlaying is kept so onAttachedToWindow can restart play.
        mHandler.removeCallbacks(mPlayTask);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
