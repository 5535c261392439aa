/*
 * Two threads share the scan loop: the main thread holds the state and talks to the activity,
 * while DecodeThread owns its own Looper and does the slow decoding. Frames flow camera → decode
 * thread (DECODE) → main thread (DECODE_SUCCEEDED or DECODE_FAILED), and a failure asks the camera
 * for the next frame only while the state is PREVIEW. Focus runs beside this as its own repeating
 * AUTO_FOCUS message. The state field is read and written only in methods called on the main
 * thread, and quitSynchronously must run before the camera is closed.
 */
package com.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zxing.camera.CameraManager;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import www.zhouyan.project.base.BaseActivity;

/**
 * 扫码页的解码循环（主线程一侧）。
 * Creating it starts the camera preview and a decode thread, but no decoding: that starts with
 * restartPreviewAndDecode(). Each preview frame is decoded on the decode thread; on success the
 * loop stops and the text goes to activity.handleDecode(result, barcode); the next scan needs
 * restartPreviewAndDecode() again. Serves GoodsAddSufaceViewActivity and
 * GoodsTempCodeSufaceViewActivity.
 */
public final class GoodsAddSufaceViewActivityHandler extends Handler {
    private static final String TAG = "ScanHandler";

    /**
     * Message codes: AUTO_FOCUS, DECODE_SUCCEEDED, DECODE_FAILED and RESTART_PREVIEW are handled
     * here, while DECODE and QUIT go to the decode thread's handler.
     */
    static final int AUTO_FOCUS = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;
    static final int RESTART_PREVIEW = 4;
    static final int DECODE = 5;
    static final int QUIT = 6;

    private final BaseActivity activity;
    private final DecodeThread decodeThread;
    /**
     * PREVIEW while frames are decoded, SUCCESS at start and after a result, DONE after
     * quitSynchronously; only PREVIEW keeps frames and focus coming.
     */
    private State state;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    public GoodsAddSufaceViewActivityHandler(BaseActivity activity, Vector<BarcodeFormat> decodeFormats,
                                             String characterSet) {
        this.activity = activity;
        decodeThread = new DecodeThread(this, decodeFormats, characterSet);
        decodeThread.start();
        // SUCCESS rather than PREVIEW, so the guard in restartPreviewAndDecode passes on its first
        // call.
        state = State.SUCCESS;
        CameraManager.get().startPreview();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                // 只在扫描中继续对焦
                if (state == State.PREVIEW) {
                    // This message arrives about 1.5 s after each focus, so asking again here
                    // keeps focusing at that interval.
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case RESTART_PREVIEW:
                restartPreviewAndDecode();
                break;
            case DECODE_SUCCEEDED:
                // Stops the loop: no frame is requested again until restartPreviewAndDecode.
                state = State.SUCCESS;
                // obj is the Result; the thumbnail of the scanned area is in the message's Bundle
                // under BARCODE_BITMAP.
                activity.handleDecode((Result) message.obj, (Bitmap) message.getData().getParcelable(DecodeThread.BARCODE_BITMAP));
                break;
            case DECODE_FAILED:
                // 没认出来，取下一帧再试
                if (state == State.PREVIEW) {
                    // getHandler may block until the decode thread has built its handler.
                    CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
                }
                break;
        }
    }

    /**
     * 停止解码线程和预览（关相机前调用）
     */
    public void quitSynchronously() {
        // DONE is set first so AUTO_FOCUS or DECODE_FAILED messages handled afterwards request
        // nothing.
        state = State.DONE;
        CameraManager.get().stopPreview();
        // QUIT makes the decode thread's Looper quit, which ends its run().
        Message.obtain(decodeThread.getHandler(), QUIT).sendToTarget();
        try {
            // Waits at most 500 ms for the thread; after that, or on interrupt, it carries on.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Drops results and focus messages already queued so handleDecode is not called after
        // quitting.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(AUTO_FOCUS);
    }

    /**
     * 开始（或重新开始）扫描：取帧解码、对焦、重画扫描框
     */
    public void restartPreviewAndDecode() {
        // Does nothing while already scanning, so only one frame request is in flight.
        if (state != State.PREVIEW) {
            state = State.PREVIEW;
            CameraManager.get().startPreview();
            // The frame is sent straight to the decode thread's handler, with no hop through the
            // main thread.
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), DECODE);
            CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
            activity.drawViewfinder();
        }
    }

    /**
     * 解码线程：收到 DECODE（一帧 YUV 数据）就解码，结果发回主线程的 handler
     */
    private static final class DecodeThread extends Thread {
        static final String BARCODE_BITMAP = "barcode_bitmap";
        private final GoodsAddSufaceViewActivityHandler mainHandler;
        private final MultiFormatReader multiFormatReader = new MultiFormatReader();
        /**
         * Lets getHandler wait until run() has created the handler on the new thread.
         */
        private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
        private Handler handler;

        DecodeThread(GoodsAddSufaceViewActivityHandler mainHandler, Vector<BarcodeFormat> decodeFormats,
                     String characterSet) {
            this.mainHandler = mainHandler;
            Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
            // A null or empty list gives the default formats below.
            if (decodeFormats == null || decodeFormats.isEmpty()) {
                // 默认：一维码、二维码、DataMatrix
                hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(
                        BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                        BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
                        BarcodeFormat.ITF, BarcodeFormat.CODABAR,
                        BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX));
            } else {
                hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            }
            if (characterSet != null) {
                hints.put(DecodeHintType.CHARACTER_SET, characterSet);
            }
            // Hints are set once; every decodeWithState call reuses them.
            multiFormatReader.setHints(hints);
        }

        Handler getHandler() {
            try {
                // If interrupted before run() counts down, the method goes on and can return null.
                handlerInitLatch.await();
            } catch (InterruptedException ie) {
                // continue
            }
            return handler;
        }

        @Override
        public void run() {
            // The Looper must exist before the Handler so the handler binds to this thread and
            // DECODE work runs here, off the main thread.
            Looper.prepare();
            handler = new Handler() {
                @Override
                public void handleMessage(Message message) {
                    switch (message.what) {
                        case DECODE:
                            decode((byte[]) message.obj, message.arg1, message.arg2);
                            break;
                        case QUIT:
                            Looper.myLooper().quit();
                            break;
                    }
                }
            };
            // Counted down only after handler is assigned, so getHandler sees the built handler.
            handlerInitLatch.countDown();
            Looper.loop();
        }

        /**
         * The frame comes landscape; it is turned to portrait first, then the part inside the
         * scan frame is read.
         */
        private void decode(byte[] data, int width, int height) {
            byte[] rotatedData = new byte[data.length];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Turns the frame 90 degrees clockwise: pixel (x, y) goes to row x, column
                    // height - 1 - y; e.g. with width 4 and height 3, (0, 0) lands at index 2 and
                    // (3, 2) at index 9.
                    rotatedData[x * height + height - y - 1] = data[x + y * width];
                }
            }
            // Swapped so width and height describe the portrait frame that buildLuminanceSource
            // crops.
            int tmp = width;
            width = height;
            height = tmp;

            Result rawResult = null;
            PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, width, height);
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                rawResult = multiFormatReader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // 这一帧没有码
            } finally {
                // reset clears the reader between frames, whether decoding worked or not.
                multiFormatReader.reset();
            }

            if (rawResult != null) {
                Log.d(TAG, "Found barcode: " + rawResult.getText());
                Message message = Message.obtain(mainHandler, DECODE_SUCCEEDED, rawResult);
                // The thumbnail comes from the cropped source, so it shows only the scan-frame
                // area.
                int[] pixels = source.renderThumbnail();
                Bitmap barcode = Bitmap.createBitmap(pixels, source.getThumbnailWidth(), source.getThumbnailHeight(),
                        Bitmap.Config.ARGB_8888);
                message.getData().putParcelable(BARCODE_BITMAP, barcode);
                message.sendToTarget();
            } else {
                // The main thread asks for another frame only if still scanning.
                Message.obtain(mainHandler, DECODE_FAILED).sendToTarget();
            }
        }
    }
}
