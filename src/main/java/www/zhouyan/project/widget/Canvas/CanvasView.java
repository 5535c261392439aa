/*
 * Shows a label template as a list of bitmap elements and turns touches into element drags, taps,
 * double taps and vertical panning of the whole board. ACTION_DOWN decides what a gesture
 * controls: an element found by hit testing, or panning, or nothing. That choice is kept in fields
 * until ACTION_UP. Panning changes translationY through setPan, which keeps it between the visible
 * height and the scaled board height and scrolls the ruler by the same amount. drawBitmap and
 * drawImage append elements, and onDraw paints them in list order, so the last one added is drawn
 * on top and found first by indexAt.
 */
package www.zhouyan.project.widget.Canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

import www.zhouyan.project.view.modle.PrintModelModel;
import www.zhouyan.project.widget.Canvas.view.CDrawable;
import www.zhouyan.project.widget.Canvas.view.ScaleViewVertical;

/**
 * 标签模板画板：mDrawableList 里的每个元素（文字、条码、二维码、图片）画在各自的坐标上。
 * 手指按住元素可拖动（setIsselect(true) 的多选模式下不能拖动），回调按下的元素序号和坐标：
 * 拖动中 onWidgetMove，单击 onWidgetClick，拖动松开 onWidgetUp（新坐标），双击 onTwoClick。
 * 没有点中元素时序号为 -1。画板大小由 setSource 给出（标签毫米数 x 8 点）。
 * 画板缩放后比可见高度（setDy/setmHeight 给出）高时，按住空白处上下拖动画板，旁边的竖直刻度尺
 * （setScrollView）跟着滚动，getTopy 为可见部分顶部的画板纵坐标。
 */
public class CanvasView extends View {

    /**
     * Milliseconds allowed between two tap ups on the same element for them to count as a double
     * tap; compared with MotionEvent event times.
     */
    private static final int DOUBLE_TAP_TIMEOUT = 300;

    /**
     * List order is paint order: later entries are drawn over earlier ones and win hit tests, and
     * the index in every callback is the position in this list.
     */
    public ArrayList<CDrawable> mDrawableList = new ArrayList<>();
    /**
     * Board size in dots from setSource; onMeasure uses it only when both values are above zero.
     */
    public int width;
    public int height;

    /**
     * Only mode 0 paints mBackgroundColor in onDraw; any other mode leaves just the view
     * background.
     */
    private int backgroundMode = 0;
    private int mBackgroundColor = Color.WHITE;
    private boolean isselect = false;
    private ScaleViewVertical scrollView;
    //刻度尺每毫米的像素数
    private float dy;
    //画板可见区域的高度（像素），0 表示不限
    private int mHeight;
    /**
     * Set on ACTION_DOWN when the press misses every element and the scaled board is taller than
     * mHeight; while set, ACTION_MOVE pans the board instead of dragging.
     */
    private boolean panning;
    /**
     * Screen Y and translation at ACTION_DOWN; the pan offset is measured from these.
     */
    private float downRawY;
    private float startTranslationY;

    /**
     * A move counts as a drag only once the finger has gone more than this many pixels from the
     * down point on either axis.
     */
    private int touchSlop;
    /**
     * Element under the finger at ACTION_DOWN, or -1 when the press hit no element.
     */
    private int downIndex = -1;
    private float downX;
    private float downY;
    /**
     * Element position at ACTION_DOWN; each drag step adds the finger offset to these, and the
     * double-tap callback reports them.
     */
    private int startX;
    private int startY;
    /**
     * Latches true once the slop is exceeded and stays true until the next ACTION_DOWN, so a drag
     * that comes back to its start still does not count as a tap.
     */
    private boolean moved;
    /**
     * Time and element of the previous tap; lastUpIndex is -1 when there is no pending first tap.
     */
    private long lastUpTime;
    private int lastUpIndex = -1;

    private onWidgetMoveListener mOnWidgetMoveListener;
    private onWidgetClickListener mOnWidgetClickListener;
    private onWidgetUpListener mOnWidgetUpListener;
    private onTwoClickListener mOnTwoClickListener;

    public CanvasView(Context context) {
        super(context);
        init(context);
    }

    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CanvasView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 画板大小，单位点
     */
    public void setSource(int width, int height) {
        this.width = width;
        this.height = height;
        requestLayout();
    }

    /**
     * 背景方式，0 为纯色背景（setBackgroundColor）
     */
    public void setBackgroundMode(int mode) {
        this.backgroundMode = mode;
        if (mode == 0) {
            // Choosing mode 0 also resets the colour to white, which replaces any colour set
            // before.
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * The colour is also painted in onDraw, so a canvas drawn off screen into a bitmap (never laid
     * out, so the view background has no size) still gets it.
     */
    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        mBackgroundColor = color;
    }

    /**
     * 多选模式：点击只回调 onWidgetClick，不拖动元素
     */
    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    /**
     * 旁边的竖直刻度尺
     */
    public void setScrollView(ScaleViewVertical scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * 刻度尺每毫米的像素数和画板可见区域的高度
     */
    public void setDy(float dy, int mHeight) {
        this.dy = dy;
        // setmHeight also clamps the current translation again.
        setmHeight(mHeight);
    }

    /**
     * 画板可见区域的高度（像素）；变小时画板移回可见范围内
     */
    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
        setPan(getTranslationY());
    }

    /**
     * 画板上下移动到 translationY（不超出可见区域），刻度尺跟着滚动
     */
    private void setPan(float translationY) {
        // Lowest allowed translation. Example: mHeight 600, view height 500 at scale 2 gives a
        // scaled height of 1000, so min is -400 and y stays in [-400, 0]. If the scaled board
        // fits, or mHeight is 0 or less, min is 0 and the board stays at the top.
        float min = mHeight <= 0 ? 0 : Math.min(0, mHeight - getHeight() * getScaleY());
        float y = Math.max(min, Math.min(0, translationY));
        setTranslationY(y);
        if (scrollView != null) {
            // The ruler scrolls by the same screen pixels the board moved up, so a translation of
            // -400 scrolls it to 400.
            scrollView.scrollTo(0, (int) -y);
        }
    }

    /**
     * 画板可见部分顶部的纵坐标（画板坐标）；没有上下移动时为 0
     */
    public int getTopy() {
        // Translation is in screen pixels, so it is divided by the scale; a translation of -400 at
        // scale 2 gives board row 200.
        return (int) (-getTranslationY() / getScaleY());
    }

    /**
     * 缩放以左上角为原点，并去掉平移
     */
    public void resetView() {
        // With the pivot at the top-left, scaling grows the board right and down, which matches
        // the bound setPan computes from getHeight() * getScaleY().
        setPivotX(0);
        setPivotY(0);
        setTranslationX(0);
        setPan(0);
        requestLayout();
        invalidate();
    }

    /**
     * 添加一个已画成图片的元素（文字），左上角在 x,y
     */
    public void drawBitmap(Bitmap bmp, int x, int y, Paint paint, PrintModelModel model) {
        // Element positions are in board dots; the bitmap size becomes the element's hit box and
        // drag bounds.
        mDrawableList.add(new CImage(bmp, x, y, paint, model));
        invalidate();
    }

    /**
     * 添加一个图片元素（条码、二维码、图片），左上角在 x,y
     */
    public void drawImage(int x, int y, Bitmap bmp, PrintModelModel model, Paint paint) {
        mDrawableList.add(new CImage(bmp, x, y, paint, model));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the exact board size in dots and ignores the parent's measure specs.
        if (width > 0 && height > 0) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundMode == 0) {
            canvas.drawColor(mBackgroundColor);
        }
        for (CDrawable drawable : mDrawableList) {
            drawable.draw(canvas);
        }
        // Redraws the ruler each time the board redraws so the two stay in step.
        if (scrollView != null) {
            scrollView.invalidate();
        }
    }

    /**
     * Hit-test width: the bitmap width for CImage, the model width for other drawables, and 0 when
     * there is no model, so such an element can only be hit on its left edge.
     */
    private int widthOf(CDrawable drawable) {
        if (drawable instanceof CImage) {
            return ((CImage) drawable).bmp.getWidth();
        }
        PrintModelModel model = drawable.getPrintModelModel();
        return model == null ? 0 : model.getWidth();
    }

    private int heightOf(CDrawable drawable) {
        if (drawable instanceof CImage) {
            return ((CImage) drawable).bmp.getHeight();
        }
        PrintModelModel model = drawable.getPrintModelModel();
        return model == null ? 0 : model.getHeight();
    }

    /**
     * 点中的元素序号，后画的在上面优先；没点中为 -1
     */
    private int indexAt(float x, float y) {
        // Walks from the end so the element drawn on top wins where elements overlap; edges count
        // as inside.
        for (int i = mDrawableList.size() - 1; i >= 0; i--) {
            CDrawable d = mDrawableList.get(i);
            if (x >= d.getXcoords() && x <= d.getXcoords() + widthOf(d)
                    && y >= d.getYcoords() && y <= d.getYcoords() + heightOf(d)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                moved = false;
                downIndex = indexAt(x, y);
                // 空白处按下：可见区域放不下画板时上下拖动画板
                panning = downIndex == -1 && mHeight > 0 && getHeight() * getScaleY() > mHeight;
                // Panning uses raw screen Y because moving the view shifts its local coordinates
                // during the gesture, while screen coordinates stay fixed.
                downRawY = event.getRawY();
                startTranslationY = getTranslationY();
                if (downIndex != -1) {
                    CDrawable d = mDrawableList.get(downIndex);
                    startX = d.getXcoords();
                    startY = d.getYcoords();
                }
                // Stops the parent from taking the gesture, for example to scroll, while an
                // element or the board is being moved; ACTION_UP and ACTION_CANCEL allow it again.
                getParent().requestDisallowInterceptTouchEvent(downIndex != -1 || panning);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    moved = true;
                }
                // While panning, the board follows the finger's screen offset from the down point,
                // clamped by setPan.
                if (moved && panning) {
                    setPan(startTranslationY + event.getRawY() - downRawY);
                } else if (moved && !isselect && downIndex != -1) {
                    CDrawable d = mDrawableList.get(downIndex);
                    // 元素不能拖出画板
                    int nx = Math.max(0, Math.min(startX + (int) (x - downX), getWidth() - widthOf(d)));
                    int ny = Math.max(0, Math.min(startY + (int) (y - downY), getHeight() - heightOf(d)));
                    d.setXcoords(nx);
                    d.setYcoords(ny);
                    invalidate();
                    if (mOnWidgetMoveListener != null) {
                        mOnWidgetMoveListener.onWidgetMove(downIndex, nx, ny);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                long now = event.getEventTime();
                if (!moved) {
                    // A double tap is a second tap without a drag, on the same element, within 300
                    // ms of the first tap. lastUpIndex is cleared so a third tap starts a new
                    // pair.
                    if (downIndex != -1 && downIndex == lastUpIndex && now - lastUpTime < DOUBLE_TAP_TIMEOUT) {
                        lastUpIndex = -1;
                        if (mOnTwoClickListener != null) {
                            mOnTwoClickListener.onTwoClick(downIndex, startX, startY);
                        }
                    } else {
                        // A tap on blank space stores -1, and the downIndex check above keeps such
                        // taps from pairing into a double tap.
                        lastUpIndex = downIndex;
                        lastUpTime = now;
                        if (mOnWidgetClickListener != null) {
                            // The click reports the touch point, not the element position, and its
                            // index may be -1.
                            mOnWidgetClickListener.onWidgetClick(downIndex, (int) x, (int) y);
                        }
                    }
                } else if (!isselect && downIndex != -1) {
                    lastUpIndex = -1;
                    CDrawable d = mDrawableList.get(downIndex);
                    if (mOnWidgetUpListener != null) {
                        mOnWidgetUpListener.onWidgetUp(downIndex, d.getXcoords(), d.getYcoords());
                    }
                }
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // On cancel the element stays wherever the last move left it, and no onWidgetUp is
                // sent.
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setOnWidgetMoveListener(onWidgetMoveListener listener) {
        mOnWidgetMoveListener = listener;
    }

    public void setOnWidgetClickListener(onWidgetClickListener listener) {
        mOnWidgetClickListener = listener;
    }

    public void setOnWidgetUpListener(onWidgetUpListener listener) {
        mOnWidgetUpListener = listener;
    }

    public void setOnTwoClickListener(onTwoClickListener listener) {
        mOnTwoClickListener = listener;
    }

    public interface onWidgetMoveListener {
        void onWidgetMove(int index, int x, int y);
    }

    public interface onWidgetClickListener {
        void onWidgetClick(int index, int x, int y);
    }

    public interface onWidgetUpListener {
        void onWidgetUp(int index, int x, int y);
    }

    public interface onTwoClickListener {
        void onTwoClick(int index, int x, int y);
    }

    /**
     * 图片元素：把图片画在 x,y，选中（model.isline）时加红框
     */
    private static class CImage implements CDrawable {
        private int x, y;
        private Paint mPaint;
        private PrintModelModel model;
        private Bitmap bmp;

        CImage(Bitmap bmp, int x, int y, Paint paint, PrintModelModel model) {
            this.bmp = bmp;
            this.x = x;
            this.y = y;
            this.mPaint = paint;
            this.model = model;
        }

        @Override
        public PrintModelModel getPrintModelModel() {
            return model;
        }

        @Override
        public void setPrintModelModel(PrintModelModel model) {
            this.model = model;
        }

        @Override
        public Paint getPaint() {
            return mPaint;
        }

        @Override
        public int getXcoords() {
            return x;
        }

        @Override
        public int getYcoords() {
            return y;
        }

        @Override
        public void setXcoords(int coords) {
            this.x = coords;
        }

        @Override
        public void setYcoords(int coords) {
            this.y = coords;
        }

        @Override
        public void setPaint(Paint paint) {
            this.mPaint = paint;
        }

        @Override
        public void draw(Canvas canvas) {
            // The red frame covers exactly the bitmap bounds, which is the same box indexAt tests.
            canvas.drawBitmap(bmp, x, y, null);
            if (model != null && model.isline) {
                Paint paint = new Paint();
                paint.setColor(Color.RED);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(x, y, x + bmp.getWidth(), y + bmp.getHeight(), paint);
            }
        }
    }
}
