package www.zhouyan.project.widget.listview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * 可以拖动排序的ListView：长按一项后拖动，经过别的位置时回调 OnChanageListener.onChange(from, to)，
 * 由调用方交换数据并刷新适配器；被拖动的一项以半透明图片跟着手指。
 */
public class DragListView extends ListView {

    private OnChanageListener onChanageListener;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private int mTouchSlop;
    private boolean isDrag = false;
    private int mDragPosition = INVALID_POSITION;
    private Bitmap mDragBitmap;
    private Paint mDragPaint = new Paint();
    private float mDownX;
    private float mDownY;
    private float mMoveX;
    private float mMoveY;
    private int mOffsetX;
    private int mOffsetY;

    private final Runnable mLongClickRunnable = new Runnable() {
        @Override
        public void run() {
            View child = getChildAt(mDragPosition - getFirstVisiblePosition());
            if (child == null) {
                return;
            }
            isDrag = true;
            mMoveX = mDownX;
            mMoveY = mDownY;
            child.setDrawingCacheEnabled(true);
            Bitmap cache = child.getDrawingCache();
            mDragBitmap = cache == null ? null : Bitmap.createBitmap(cache);
            child.destroyDrawingCache();
            child.setDrawingCacheEnabled(false);
            mOffsetX = (int) mDownX - child.getLeft();
            mOffsetY = (int) mDownY - child.getTop();
            invalidate();
        }
    };

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDragPaint.setAlpha(180);
    }

    /**
     * 设置拖动换位的回调
     */
    public void setOnChangeListener(OnChanageListener onChanageListener) {
        this.onChanageListener = onChanageListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragPosition = pointToPosition((int) mDownX, (int) mDownY);
                if (mDragPosition != INVALID_POSITION) {
                    mHandler.postDelayed(mLongClickRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            case MotionEvent.ACTION_MOVE:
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
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isDrag) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    mMoveX = ev.getX();
                    mMoveY = ev.getY();
                    onSwapItem((int) mMoveX, (int) mMoveY);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    isDrag = false;
                    mDragBitmap = null;
                    invalidate();
                    break;
                default:
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 手指移到别的位置时交换
     */
    private void onSwapItem(int moveX, int moveY) {
        int tempPosition = pointToPosition(moveX, moveY);
        if (tempPosition != mDragPosition && tempPosition != INVALID_POSITION) {
            if (onChanageListener != null) {
                onChanageListener.onChange(mDragPosition, tempPosition);
            }
            mDragPosition = tempPosition;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isDrag && mDragBitmap != null) {
            canvas.drawBitmap(mDragBitmap, mMoveX - mOffsetX, mMoveY - mOffsetY, mDragPaint);
        }
    }

    public interface OnChanageListener {
        /**
         * 拖动的一项从 from 移到 to
         */
        void onChange(int from, int to);
    }
}
