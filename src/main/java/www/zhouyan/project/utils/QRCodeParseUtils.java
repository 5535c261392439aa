package www.zhouyan.project.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

import www.zhouyan.project.base.BaseActivity;

/**
 * 解析图片中的二维码/条形码: decodes a QR code or barcode from a picture picked from the gallery,
 * with zxing, and hands the text (null when none is found) to the activity's handleQrCode on the
 * UI thread.
 */
public class QRCodeParseUtils {

    /**
     * Longest side the picture is scaled down to before decoding.
     */
    private static final int MAX_SIZE = 1200;

    private QRCodeParseUtils() {
    }

    public static QRCodeParseUtils newInstance() {
        return new QRCodeParseUtils();
    }

    /**
     * Decodes the picture at path on a worker thread; the result goes to
     * activity.handleQrCode(text), with null for a missing file or a picture without a code.
     */
    public void parsePhoto(final BaseActivity activity, final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = parse(path);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.handleQrCode(text);
                    }
                });
            }
        }).start();
    }

    /**
     * 同步解析: the decoded text, or null.
     */
    public String parse(String path) {
        if (path == null) {
            return null;
        }
        Bitmap bitmap = loadBitmap(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        Hashtable<DecodeHintType, Object> hints = new Hashtable<>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            // A second try with the other binarizer finds codes in evenly lit pictures that the
            // hybrid one misses.
            try {
                reader.reset();
                Result result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
                return result.getText();
            } catch (Exception e1) {
                return null;
            }
        } finally {
            reader.reset();
        }
    }

    /**
     * Reads the picture scaled down so its longest side is at most MAX_SIZE.
     */
    private Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        int longest = Math.max(options.outWidth, options.outHeight);
        while (longest / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
