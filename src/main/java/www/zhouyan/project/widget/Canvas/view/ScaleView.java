/*
 * Horizontal ruler view. onDraw steps through ticks from min to max-1 and shifts the canvas right
 * by dy after each tick. Every tenth tick gets a long line and a number label, every fifth a
 * medium line, and the rest a short line; all lines end at y 60, and the first tick is at x 60.
 * setDy changes the spacing and the tick count, then triggers a redraw.
 */
package www.zhouyan.project.widget.Canvas.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ScaleView extends View {
    private Paint mLinePaint;
    private Paint mRulerPaint;
    private Paint mTextPaint;
    private float progrees = 10;
    /**
     * The default of 41 draws ticks 0 to 40, labelled 0, 10, 20, 30 and 40.
     */
    private int max = 41;
    private int min = 0;
    private boolean isCanMove = false;
    /**
     * Pixel gap between neighbouring ticks, applied as a canvas translation.
     */
    private float dy = 18.0f;
    /**
     * Horizontal position of the first tick before any translation.
     */
    int x=60;
    public ScaleView(Context context) {
        super(context);
        init();
    }

    public float getDy() {
        return dy;
    }

    /**
     * max counts labelled units and is stored as ticks; for example, max 5 gives 50 ticks (0 to
     * 49), so the last label is 40.
     */
    public void setDy(float dy,int max) {
    	this.max=max*10;
        this.dy = dy;
        invalidate();
    }
    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // returns Integer.MAX_VALUE unchanged.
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


        // The save and restore around the loop undo the accumulated translation of max*dy.
        canvas.save();
        //画刻度和刻度值
      for (int i = min; i < max; i += 1) {
            // Long tick from y 40, plus a label for the tick index.
            if (i % 10 == 0) {
                canvas.drawLine(x, 40, x, 60, mLinePaint);
                String scaleValue = "" + i;
                Rect rect = new Rect();
                float stringWidth = mTextPaint.measureText(scaleValue);
                mTextPaint.getTextBounds(scaleValue, 0,  scaleValue.length(), rect);

                // The label ends exactly at the tick because it starts stringWidth to the left of
                // it. Its baseline is the text height plus 10, so a 14 px tall label gets a
                // baseline at y 24.
                canvas.drawText(scaleValue, x-stringWidth, rect.height() + 10, mTextPaint);
            } else if (i % 5 == 0) {
                // Half-unit tick from y 43, without a label.
                canvas.drawLine(x, 43, x, 60, mLinePaint);
            } else {
                canvas.drawLine(x, 50, x, 60, mLinePaint);
            }
            // Moving the canvas rather than x keeps the same drawing coordinates valid on every
            // pass.
            canvas.translate(dy, 0);
        }
        canvas.restore();
    }
}
