/*
 * Paints the scan overlay above the preview from CameraManager's framing rect, which is in screen
 * pixels. Every onDraw moves the scan line down LASER_STEP pixels and schedules another redraw of
 * the rect after 20 ms, so drawing keeps itself going once it starts. Nothing is drawn until
 * CameraManager.init has run.
 */
package com.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.zxing.camera.CameraManager;

/**
 * 扫描框遮罩层：框外半透明遮住，框的四角描边，框内一条上下移动的扫描线。
 * It draws over the camera preview at CameraManager's frame.
 */
public final class ViewfinderView extends View {
    private static final long ANIMATION_DELAY = 20L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFF1670B8;
    private static final int LASER_COLOR = 0xFF1670B8;
    private static final int LASER_STEP = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp; corner length and stroke width are given in dp and scaled by it.
     */
    private final float density;
    /**
     * -1 lies above any frame, so the first draw starts the line at the top.
     */
    private int laserTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (CameraManager.get() == null) {
            return;
        }
        Rect frame = CameraManager.get().getFramingRect();
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 框外遮罩
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The side and bottom bands start one pixel past the frame's right and bottom edges.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // 四个角
        int len = (int) (15 * density);
        int w = (int) (3 * density);
        paint.setColor(CORNER_COLOR);
        canvas.drawRect(frame.left, frame.top, frame.left + len, frame.top + w, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + w, frame.top + len, paint);
        canvas.drawRect(frame.right - len, frame.top, frame.right, frame.top + w, paint);
        canvas.drawRect(frame.right - w, frame.top, frame.right, frame.top + len, paint);
        canvas.drawRect(frame.left, frame.bottom - w, frame.left + len, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - len, frame.left + w, frame.bottom, paint);
        canvas.drawRect(frame.right - len, frame.bottom - w, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - w, frame.bottom - len, frame.right, frame.bottom, paint);

        // 扫描线
        if (laserTop < frame.top || laserTop >= frame.bottom - w) {
            laserTop = frame.top;
        } else {
            laserTop += LASER_STEP;
        }
        paint.setColor(LASER_COLOR);
        // The line is w / 2 + 1 px tall and inset by w on each side so it stays within the corner
        // strokes.
        canvas.drawRect(frame.left + w, laserTop, frame.right - w, laserTop + w / 2 + 1, paint);

        // Schedules the next animation step in 20 ms, limited to the frame's rect.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * 重画扫描框（开始扫描时调用）
     */
    public void drawViewfinder() {
        invalidate();
    }
}
