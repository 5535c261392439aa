/*
 * Vertical ruler view, the counterpart of the horizontal one. onDraw steps through ticks from min
 * to max-1 and shifts the canvas down by dy after each tick, starting at y 60. Every tenth tick
 * gets a line from x 40 and a label, every fifth a line from x 43, and the rest a line from x 50;
 * all lines end at x 60. setDy sets the spacing and the tick count, then redraws. Measurement
 * follows the same exact-or-limit rule as the horizontal ruler.
 */
package www.zhouyan.project.widget.Canvas.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ScaleViewVertical extends View {
    private Paint mLinePaint;
    private Paint mTextPaint;
    private float progrees = 0;
    /**
     * The default of 71 draws ticks 0 to 70, labelled 0 through 70 in steps of 10.
     */
    private int max = 71;
    private int min = 0;
    private boolean isCanMove;
    /**
     * Pixel gap between neighbouring ticks, applied as a downward canvas translation.
     */
    private float dy = 18.0f;
    /**
     * Vertical position of the first tick before any translation.
     */
    int y=60;
    public ScaleViewVertical(Context context) {
        super(context);
        init();
    }

    public float getDy() {
        return dy;
    }

    /**
     * max is multiplied by ten to get the tick count; for example, max 8 gives ticks 0 to 79, so
     * the last label is 70.
     */
    public void setDy(float dy,int max) {
    	this.max=max*10;
        this.dy = dy;
        invalidate();
    }
    public ScaleViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleViewVertical(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        //刻度划线画笔
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.BLUE);
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(1);
        
    
        
        
        //字体画笔
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setStrokeWidth(1);
        mTextPaint.setTextSize(20);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(setMeasureWidth(widthMeasureSpec), setMeasureHeight(heightMeasureSpec));
    }

    private int setMeasureHeight(int heightMeasureSpec) {
        int specModel = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        // Starting at Integer.MAX_VALUE makes AT_MOST return the parent's limit, while UNSPECIFIED
        // keeps Integer.MAX_VALUE.
        int resultSize = Integer.MAX_VALUE;
        switch (specModel) {
            case MeasureSpec.EXACTLY:
                resultSize = specSize;
                break;
            case MeasureSpec.AT_MOST:
                resultSize = Math.min(resultSize, specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        return resultSize;
    }

    private int setMeasureWidth(int widthMeasureSpec) {
        int specModel = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        int resultSize = Integer.MAX_VALUE;
        switch (specModel) {
            case MeasureSpec.EXACTLY:
                resultSize = specSize;
                break;
            case MeasureSpec.AT_MOST:
                resultSize = Math.min(resultSize, specSize);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                break;
        }
        return resultSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //画刻度和刻度值
        canvas.save();
        for (int i = min; i < max; i += 1) {
            // The label is drawn at a fixed x of 10 with its baseline at y-1, so it sits just
            // above its tick whatever the text width.
            if (i % 10 == 0) {
                canvas.drawLine(40,y, 60, y, mLinePaint);
                String scaleValue = "" + i;
                Rect rect = new Rect();
                float stringWidth = mTextPaint.measureText(scaleValue);
                mTextPaint.getTextBounds(scaleValue, 0, 0, rect);
                //绘制刻度值
                canvas.drawText(scaleValue, 10, y-1, mTextPaint);
            } else if (i % 5 == 0) {
                // Half-unit tick from x 43, without a label.
                canvas.drawLine(43, y, 60, y, mLinePaint);
            } else {
                // Short tick from x 50 for every index that is not a multiple of 5.
                canvas.drawLine(50, y, 60, y, mLinePaint);
            }

            // The canvas is saved before and restored after this loop, so the total shift of
            // max*dy does not stay on the canvas.
            canvas.translate(0, dy);
        }
        canvas.restore();
    }
}
