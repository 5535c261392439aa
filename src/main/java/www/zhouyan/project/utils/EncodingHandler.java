/*
 * Encodes content with ZXing's MultiFormatWriter at the requested pixel size: type 1 is CODE_128,
 * type 2 is QR_CODE, and any other type is PDF_417. Set matrix cells become opaque black pixels.
 * For formats other than QR, the code is drawn onto a white bitmap with a 30-pixel strip below it
 * that shows the content as centred text.
 */
package www.zhouyan.project.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * 生成条形码
 */

public class EncodingHandler {
    /**
     * Opaque black in ARGB; only the set matrix cells are given this value.
     */
    private static final int BLACK = 0xff000000;

    /**
     * 生成一维条形码，编码时要指定大小，不要生成了图片以后再进行缩放，这样会模糊导致识别失败
     *
     * @param type   1:code128  2:qrcode  default:pdf_417
     * @param width  生成条形码的宽带
     * @param height 生成条形码的高度
     * @param size：     生成条形码字体的大小
     */
    public static Bitmap CreateOneDCode(String content, int type, int width, int height, int size) {
        // 生成一维条码,编码时要指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        Bitmap bitmap = null;
        // An encoding failure is printed and the method returns null, so callers must handle a
        // null bitmap.
        try {
            BarcodeFormat format = null;
            if (type == 1) {
                format = BarcodeFormat.CODE_128;
            } else if (type == 2) {
                format = BarcodeFormat.QR_CODE;
            } else {
                format = BarcodeFormat.PDF_417;
            }
            MultiFormatWriter writer = new MultiFormatWriter();

            BitMatrix matrix = writer.encode(content, format, width, height);
            // Pixels are stored row by row at y * width + x; for example, with width 300, cell (5,
            // 2) is index 605. Unset pixels stay 0, so a QR result has a transparent background.
            int[] pixels = new int[width * height];
            // All are 0, or transparent, by default
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = BLACK;
                    }
                }
            }
            Bitmap codeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            codeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (type != 2) {
                // The text baseline is placed 20 pixels below the code and centred horizontally;
                // for example, a 300-pixel-wide code with 120-pixel-wide text starts the text at x
                // 90.
                bitmap = Bitmap.createBitmap(width, height + 30, Bitmap.Config.ARGB_8888);//条形码高度+30像素文字区域

                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                Paint mPaint = new Paint();
                mPaint.setTextSize(size);

                mPaint.setColor(Color.BLACK);
                //绘制条形码图片
                canvas.drawBitmap(codeBitmap, 0, 0, mPaint);
                //在条形码下面绘制其对应值
                Rect bounds = new Rect();
                mPaint.getTextBounds(content, 0, content.length(), bounds);
                canvas.drawText(content, width / 2 - bounds.width() / 2, height + 20, mPaint);
            } else {
                bitmap = codeBitmap;
            }

        } catch (WriterException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

}
