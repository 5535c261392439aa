/*
 * Vertical index bar that draws the entries of b in equal rows, centred as a block, and reports
 * the entry under the finger. onDraw and dispatchTouchEvent compute the same row height and top
 * offset, so a touch maps to the row drawn at that spot. choose holds the highlighted row; it is
 * cleared when the finger lifts or when setSource replaces the entries.
 */
package www.zhouyan.project.widget.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 字母索引条：竖排显示 setSource 给出的字母，手指按下或滑过某个字母时回调 OnTouchingLetterChangedListener。
 */
public class SideBar extends View {

    // 触摸事件
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    // 26个字母
    private String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * -1 means no entry is highlighted.
     */
    private int choose = -1;// 选中
    private Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置要显示的字母
     */
    public void setSource(String[] source) {
        // A null or empty source makes onDraw draw nothing and leaves touches to View's default
        // handling.
        this.b = source;
        choose = -1;
        invalidate();
    }

    /**
     * 重写这个方法
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (b == null || b.length == 0) {
            return;
        }
        // 获取焦点改变背景颜色.
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Row height is an equal share of the view's height, capped at 24dp. Example: 540px high
        // with 27 entries gives 20px, under the 72px cap at density 3.
        int singleHeight = Math.min(height / b.length, (int) (24 * getResources().getDisplayMetrics().density));
        // Centres the column when the cap leaves spare height.
        int top = (height - singleHeight * b.length) / 2;

        for (int i = 0; i < b.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#1670b8") : Color.parseColor("#6e6e6e"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            // Text is 70% of the row height, at most 14sp.
            paint.setTextSize(Math.min(singleHeight * 0.7f, 14 * getResources().getDisplayMetrics().scaledDensity));
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2f - paint.measureText(b[i]) / 2f;
            // The baseline sits 80% of the way down the row.
            float yPos = top + singleHeight * i + singleHeight * 0.8f;
            canvas.drawText(b[i], xPos, yPos, paint);
            // reset clears colour and style, which are set again at the top of each pass.
            paint.reset();// 重置画笔
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (b == null || b.length == 0) {
            return super.dispatchTouchEvent(event);
        }
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldChoose = choose;
        int height = getHeight();
        int singleHeight = Math.min(height / b.length, (int) (24 * getResources().getDisplayMetrics().density));
        int top = (height - singleHeight * b.length) / 2;
        // 点击y坐标所占的字母
        final int c = singleHeight == 0 ? -1 : (int) Math.floor((y - top) / singleHeight);

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
            default:
                // Fires only on entering a new row that is in range, so sliding within one row
                // reports it once, and touches above or below the column are ignored.
                if (oldChoose != c && c >= 0 && c < b.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // While entries exist, every event is consumed, so the bar receives the whole gesture.
        return true;
    }

    /**
     * 向外公开的方法
     */
    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    /**
     * 接口
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
