/*
 * Drag-to-reorder logic for an AbsListView host, which must forward dispatchTouchEvent,
 * onTouchEvent and dispatchDraw to it. A press on a row posts mLongClickRunnable on the main
 * thread after the long-press timeout; moving past the touch slop or lifting cancels it. When the
 * runnable fires, it snapshots the row and sets isDrag. From then on, onTouchEvent consumes moves
 * and reports each new row under the finger through OnMove, and draw paints the snapshot until the
 * finger lifts.
 */
package www.zhouyan.project.widget.listview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;

/**
 * 拖动排序（DragListView 与 DragGridView 共用）：长按一项后拖动，经过别的位置时回调 onChange(from, to)，
 * 由调用方交换数据并刷新适配器；被拖动的一项以半透明图片跟着手指。
 */
public class DragSorter {

    /** 拖动的一项从 from 移到 to */
    public interface OnMove {
        void onChange(int from, int to);
    }

    private final AbsListView list;
    private OnMove onMove;
    /**
     * Main-looper handler, so the long-press check runs on the UI thread that owns the list.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int mTouchSlop;
    private boolean isDrag = false;
    /**
     * Adapter position of the dragged row; after each reported move it becomes the target
     * position.
     */
    private int mDragPosition = AbsListView.INVALID_POSITION;
    private Bitmap mDragBitmap;
    private Paint mDragPaint = new Paint();
    private float mDownX;
    private float mDownY;
    private float mMoveX;
    private float mMoveY;
    /**
     * Finger position inside the snapshot at press time, kept so the image does not jump to put
     * its corner under the finger.
     */
    private int mOffsetX;
    private int mOffsetY;

    private final Runnable mLongClickRunnable = new Runnable() {
        @Override
        public void run() {
            // Child views are indexed from the first visible position; the result is null when
            // that row has scrolled off, and then no drag starts.
            View child = list.getChildAt(mDragPosition - list.getFirstVisiblePosition());
            if (child == null) {
                return;
            }
            isDrag = true;
            mMoveX = mDownX;
            mMoveY = mDownY;
            child.setDrawingCacheEnabled(true);
            Bitmap cache = child.getDrawingCache();
            // The cache is copied because it is destroyed just below. With no cache there is no
            // image, but the drag still works.
            mDragBitmap = cache == null ? null : Bitmap.createBitmap(cache);
            child.destroyDrawingCache();
            child.setDrawingCacheEnabled(false);
            // Example: a press at (150, 320) on a row whose left/top is (100, 300) gives an offset
            // of (50, 20); a finger later at (160, 400) draws the image at (110, 380).
            mOffsetX = (int) mDownX - child.getLeft();
            mOffsetY = (int) mDownY - child.getTop();
            list.invalidate();
        }
    };

    public DragSorter(AbsListView list) {
        this.list = list;
        mTouchSlop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
        // 180 out of 255 makes the dragged image partly transparent.
        mDragPaint.setAlpha(180);
    }

    public void setOnMove(OnMove onMove) {
        this.onMove = onMove;
    }

    /** 按下后开始等待长按；移动超出 slop 或抬起时取消 */
    public void dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragPosition = list.pointToPosition((int) mDownX, (int) mDownY);
                if (mDragPosition != AbsListView.INVALID_POSITION) {
                    // Only a press on a real row, not on empty space, starts the long-press timer.
                    mHandler.postDelayed(mLongClickRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a drag has started, movement no longer cancels it.
                if (!isDrag && (Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop)) {
                    mHandler.removeCallbacks(mLongClickRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacks(mLongClickRunnable);
                break;
            default:
                break;
        }
    }

    /** 拖动中时处理触摸并返回 true */
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDrag) {
            // Returning false lets the host fall back to its normal touch handling.
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mMoveX = ev.getX();
                mMoveY = ev.getY();
                onSwapItem((int) mMoveX, (int) mMoveY);
                list.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag and drops the snapshot; no final callback is sent, because each
                // move was already reported.
                isDrag = false;
                mDragBitmap = null;
                list.invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 手指移到别的位置时交换
     */
    private void onSwapItem(int moveX, int moveY) {
        int tempPosition = list.pointToPosition(moveX, moveY);
        // Fires only when the finger enters a different row. Since mDragPosition then takes the
        // target, dragging from 2 across 3 to 4 reports onChange(2, 3) and then onChange(3, 4).
        // The position updates even when no listener is set.
        if (tempPosition != mDragPosition && tempPosition != AbsListView.INVALID_POSITION) {
            if (onMove != null) {
                onMove.onChange(mDragPosition, tempPosition);
            }
            mDragPosition = tempPosition;
        }
    }

    /** 在列表内容之上画被拖动的一项 */
    public void draw(Canvas canvas) {
        if (isDrag && mDragBitmap != null) {
            canvas.drawBitmap(mDragBitmap, mMoveX - mOffsetX, mMoveY - mOffsetY, mDragPaint);
        }
    }
}
