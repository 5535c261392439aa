/*
 * Collects finger strokes as a signature. The stroke being drawn lives in mPath and is shown live
 * in onDraw. On ACTION_UP the stroke is drawn into an off-screen white bitmap and the path is
 * reset. clear repaints that bitmap white, and save writes it out as a PNG only if a stroke has
 * moved since the last reset.
 */
package www.zhouyan.project.widget.Canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 签名板：手指在上面写字，clear 清空，save 把签名存成 PNG 文件。
 */
public class LinePathView extends View {

    /**
     * Holds all finished strokes on a white ground; it is created in onSizeChanged, so it stays
     * null until the view has a size.
     */
    private Bitmap cacheBitmap;
    private Canvas cacheCanvas;
    private Path mPath = new Path();
    private Paint mGesturePaint = new Paint();
    private float mX;
    private float mY;
    //是否已经签名
    private boolean isTouched = false;

    public LinePathView(Context context) {
        super(context);
        init();
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinePathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mGesturePaint.setAntiAlias(true);
        mGesturePaint.setStyle(Paint.Style.STROKE);
        mGesturePaint.setStrokeCap(Paint.Cap.ROUND);
        mGesturePaint.setStrokeJoin(Paint.Join.ROUND);
        // A 6 dp stroke, converted to pixels for the screen density.
        mGesturePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        mGesturePaint.setColor(Color.BLACK);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change makes a fresh white bitmap, so strokes drawn before are lost and the view
        // counts as unsigned again.
        if (w > 0 && h > 0) {
            cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            cacheCanvas = new Canvas(cacheBitmap);
            cacheCanvas.drawColor(Color.WHITE);
            isTouched = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mX = event.getX();
                mY = event.getY();
                mPath.moveTo(mX, mY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only movement marks the board as signed; a tap with no move does not.
                isTouched = true;
                float x = event.getX();
                float y = event.getY();
                // 两点之间用二次贝塞尔曲线连起来，笔画更平滑
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (cacheCanvas != null) {
                    // Commits the finished stroke into the cache bitmap before the path is cleared
                    // for the next stroke.
                    cacheCanvas.drawPath(mPath, mGesturePaint);
                }
                mPath.reset();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cacheBitmap != null) {
            // Draws the committed strokes first, then the stroke in progress over them.
            canvas.drawBitmap(cacheBitmap, 0, 0, mGesturePaint);
        }
        canvas.drawPath(mPath, mGesturePaint);
    }

    /**
     * 清除画板
     */
    public void clear() {
        if (cacheCanvas != null) {
            isTouched = false;
            cacheCanvas.drawColor(Color.WHITE);
            mPath.reset();
            invalidate();
        }
    }

    /**
     * 保存签名为 PNG 文件
     *
     * @return 没有签名时不保存，返回 false
     */
    public boolean save(String path) throws IOException {
        // Returns false with no file written when nothing was signed or the view was never sized;
        // errors from opening or writing the file are thrown to the caller.
        if (!isTouched || cacheBitmap == null) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            // Makes the missing parent folders so the stream can be opened.
            file.getParentFile().mkdirs();
        }
        FileOutputStream fos = new FileOutputStream(file);
        try {
            cacheBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } finally {
            // The stream is closed even when compress or flush throws.
            fos.close();
        }
        return true;
    }
}
