/*
 * GridView that can be reordered by long-press and drag, with all the drag logic in a DragSorter.
 * The view hands every touch to the sorter before normal dispatch and lets the sorter claim
 * touches during a drag. After the grid's children are drawn, the sorter paints the floating item.
 */
package www.zhouyan.project.widget.gridview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import www.zhouyan.project.widget.listview.DragSorter;

/**
 * 可以拖动排序的GridView：长按一项后拖动，经过别的位置时回调 OnChanageListener.onChange(from, to)，
 * 由调用方交换数据并刷新适配器；被拖动的一项以半透明图片跟着手指。
 */
public class DragGridView extends GridView {

    private final DragSorter sorter = new DragSorter(this);

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置拖动换位的回调
     */
    public void setOnChangeListener(final OnChanageListener onChanageListener) {
        // A null listener clears the callback; otherwise it is wrapped in the sorter's OnMove, so
        // callers only see this view's own interface.
        sorter.setOnMove(onChanageListener == null ? null : new DragSorter.OnMove() {
            @Override
            public void onChange(int from, int to) {
                onChanageListener.onChange(from, to);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        sorter.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While a drag is active the sorter consumes the event, so the grid does not scroll or
        // click under the finger.
        return sorter.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children so the dragged image sits above the cells.
        sorter.draw(canvas);
    }

    public interface OnChanageListener {
        /**
         * 拖动的一项从 from 移到 to
         */
        void onChange(int from, int to);
    }
}
