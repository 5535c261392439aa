/*
 * Keeps one shared camera for the scan screen and links it to the decode loop. init(Context) must
 * run once before get(), and openDriver must open the camera before preview, frame or focus calls
 * do anything. requestPreviewFrame and requestAutoFocus each arm a one-shot callback that hands
 * one frame or one focus result to the given Handler and then forgets that Handler, so callers ask
 * again each time. The scan frame is worked out in screen pixels, cached, and mapped onto the
 * rotated preview for buildLuminanceSource; the two setters drop both caches.
 */
package com.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 相机管理（单例）：打开/关闭相机，预览，单帧取图，自动对焦，闪光灯，扫描框位置。
 * The screen is used in portrait: the preview is turned 90 degrees, and the scan frame is
 * given in screen pixels (width 3/4 of the screen, centered; its top and height can be set).
 */
public final class CameraManager {
    private static final String TAG = "CameraManager";
    /**
     * Delay before the focus result is posted back; the scan handler then asks to focus again, so
     * the camera refocuses about every 1.5 seconds while scanning.
     */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
    /**
     * Set once by init; get returns null until init has run.
     */
    private static CameraManager cameraManager;

    /**
     * Usable display size in pixels, read once in the constructor and never updated.
     */
    private final Point screenResolution;
    /**
     * Chosen preview size in the camera's own orientation, before the 90-degree turn; set on the
     * first open and reused after close and reopen.
     */
    private Point cameraResolution;
    private Camera camera;
    private Rect framingRect;
    private Rect framingRectInPreview;
    /**
     * Makes findPreviewSize run only on the first successful open.
     */
    private boolean initialized;
    /**
     * True between startPreview and stopPreview; frame and focus requests are ignored while it is
     * false.
     */
    private boolean previewing;
    /**
     * Zero means unset: getFramingRect then centers the frame vertically and makes it square.
     */
    private int mViewfinderViewTop = 0;
    private int mViewfinderViewHeight = 0;

    /**
     * Target for the next preview frame; cleared after one frame is delivered and by stopPreview.
     */
    private Handler previewHandler;
    private int previewMessage;
    /**
     * Target for the next focus result; cleared after one result is posted and by stopPreview.
     */
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    /**
     * Only the first call creates the instance; later calls, even with another Context, keep it.
     */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        screenResolution = new Point();
        display.getSize(screenResolution);
    }

    /**
     * 扫描框距上边的距离（px）
     */
    public void setmViewfinderViewTop(int top) {
        this.mViewfinderViewTop = top;
        // Both caches are dropped so the next getFramingRect and getFramingRectInPreview use the
        // new top.
        framingRect = null;
        framingRectInPreview = null;
    }

    /**
     * 扫描框高度（px）
     */
    public void setmViewfinderViewHeight(int height) {
        this.mViewfinderViewHeight = height;
        // Same as the top setter: both cached rects are rebuilt with the new height.
        framingRect = null;
        framingRectInPreview = null;
    }

    /**
     * 打开相机并把预览画到 holder 上
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // Does nothing if a camera is already open, so a second call keeps the first camera and
        // holder.
        if (camera == null) {
            // Camera.open() opens the first back-facing camera and returns null when the device
            // has none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            if (!initialized) {
                initialized = true;
                // The size lookup runs once; later opens reuse cameraResolution.
                cameraResolution = findPreviewSize(camera.getParameters());
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
            camera.setParameters(parameters);
            // Only the on-screen preview is turned; frames given to the preview callback keep the
            // camera's orientation, which is why the decode thread rotates them.
            camera.setDisplayOrientation(90);
        }
    }

    /**
     * 关闭相机
     */
    public void closeDriver() {
        if (camera != null) {
            // stopPreview runs first so the one-shot callback and both stored handlers are cleared
            // before the camera is released.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        // Repeated calls while already previewing do nothing.
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            // With both handlers forgotten, a callback that still arrives sends nothing.
            previewHandler = null;
            autoFocusHandler = null;
            previewing = false;
        }
    }

    /**
     * 取下一帧预览，交给 handler 的 message（obj 为 YUV 数据，arg1/arg2 为宽高）
     */
    public void requestPreviewFrame(Handler handler, int message) {
        // Ignored unless the camera is open and previewing; the handler then gets no message at
        // all.
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            // One-shot: previewCallback gets a single frame and then clears previewHandler, so
            // each frame needs a new request.
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /**
     * 对焦完成后，隔一会儿发 message 给 handler，以便再次对焦
     */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusHandler = handler;
            autoFocusMessage = message;
            try {
                // If autoFocus throws, no focus message is posted, so the periodic refocus stops
                // until requestAutoFocus is called again.
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // 不支持自动对焦的相机
                Log.w(TAG, "autoFocus failed", e);
            }
        }
    }

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Copied to a local so the null check and the send use the same handler.
            Handler handler = previewHandler;
            if (handler != null) {
                // what = previewMessage, arg1 and arg2 = preview width and height, obj = the raw
                // frame bytes; the decode thread reads them in that order.
                Message message = handler.obtainMessage(previewMessage, cameraResolution.x, cameraResolution.y, data);
                message.sendToTarget();
                previewHandler = null;
            }
        }
    };

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            Handler handler = autoFocusHandler;
            if (handler != null) {
                // obj carries the success flag; the message is posted 1.5 s later whether focus
                // succeeded or not.
                handler.sendMessageDelayed(handler.obtainMessage(autoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS);
                autoFocusHandler = null;
            }
        }
    };

    /**
     * 扫描框（屏幕坐标）
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            // Example: a 1080 x 1920 screen gives width 810 and left 135; with no height or top
            // set the frame is 810 x 810 at top (1920 - 810) / 2 = 555, so the rect is (135, 555,
            // 945, 1365).
            int width = screenResolution.x * 3 / 4;
            int height = mViewfinderViewHeight > 0 ? mViewfinderViewHeight : width;
            int leftOffset = (screenResolution.x - width) / 2;
            int topOffset = mViewfinderViewTop > 0 ? mViewfinderViewTop : (screenResolution.y - height) / 2;
            framingRect = new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
        }
        return framingRect;
    }

    /**
     * 扫描框在（转为竖屏后的）预览帧里的位置
     */
    public Rect getFramingRectInPreview() {
        if (framingRectInPreview == null) {
            // Null until openDriver has chosen a preview size.
            if (cameraResolution == null) return null;
            // A copy, so scaling leaves the cached screen rect unchanged.
            Rect rect = new Rect(getFramingRect());
            // 预览帧是横的，转成竖屏后宽为 cameraResolution.y，高为 cameraResolution.x
            rect.left = rect.left * cameraResolution.y / screenResolution.x;
            rect.right = rect.right * cameraResolution.y / screenResolution.x;
            // Vertical scale uses cameraResolution.x, the rotated frame's height; e.g. preview
            // 1280 x 720 on a 1080 x 1920 screen maps top 555 to 555 * 1280 / 1920 = 370 and left
            // 135 to 135 * 720 / 1080 = 90.
            rect.top = rect.top * cameraResolution.x / screenResolution.y;
            rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
            framingRectInPreview = rect;
        }
        return framingRectInPreview;
    }

    /**
     * 从（已转为竖屏的）帧数据中取扫描框内的亮度数据
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        // width and height are the rotated frame's; right and bottom are clamped so the crop stays
        // inside it.
        int right = Math.min(rect.right, width);
        int bottom = Math.min(rect.bottom, height);
        // The final false means the crop is not mirrored horizontally.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                right - rect.left, bottom - rect.top, false);
    }

    /**
     * 打开闪光灯
     */
    public void openLight() {
        setFlash(Camera.Parameters.FLASH_MODE_TORCH);
    }

    /**
     * 关闭闪光灯
     */
    public void closeLight() {
        setFlash(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlash(String mode) {
        // Does nothing if the camera is closed or the mode is not in the supported list;
        // getSupportedFlashModes returns null on cameras without flash.
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
        }
    }

    /**
     * The supported preview size whose shape is nearest the (portrait) screen's, the largest of
     * those.
     */
    private Point findPreviewSize(Camera.Parameters parameters) {
        // 预览是横的，所以与横过来的屏幕比较
        float screenRatio = (float) Math.max(screenResolution.x, screenResolution.y)
                / Math.min(screenResolution.x, screenResolution.y);
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                // Example: on a 1080 x 1920 screen screenRatio is 1920 / 1080, about 1.778; 1920 x
                // 1080 and 1280 x 720 both give diff 0, so the wider 1920 x 1080 wins, while 800 x
                // 600 (diff about 0.444) loses.
                float diff = Math.abs((float) size.width / size.height - screenRatio);
                // A size replaces the best only if it is closer by more than 0.01, or within 0.01
                // and wider, so nearly equal shapes are ranked by width.
                if (best == null || diff < bestDiff - 0.01f
                        || (Math.abs(diff - bestDiff) <= 0.01f && size.width > best.width)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        // With no supported list, the camera's current preview size is used.
        if (best == null) {
            Camera.Size size = parameters.getPreviewSize();
            return new Point(size.width, size.height);
        }
        return new Point(best.width, best.height);
    }
}
