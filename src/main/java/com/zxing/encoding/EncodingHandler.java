/*
 * Turns text into black-on-white Bitmaps with ZXing. Both public methods build hints and call
 * encode, which rethrows a WriterException as an unchecked IllegalArgumentException, then
 * toBitmap, which paints each set module black. creatBarcode can add a caption by drawing the code
 * and the text onto a taller white canvas.
 */
package com.zxing.encoding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

/**
 * 生成二维码、条形码图片（黑码白底）
 */
public final class EncodingHandler {
    private static final int BLACK = 0xff000000;
    private static final int WHITE = 0xffffffff;

    /**
     * 二维码，width × height 像素，内容按 UTF-8 编码
     */
    public static Bitmap createQRCode(String str, int width, int height) {
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Margin 0 removes ZXing's default quiet zone, so the code reaches the bitmap edges.
        hints.put(EncodeHintType.MARGIN, 0);
        return toBitmap(encode(str, BarcodeFormat.QR_CODE, width, height, hints));
    }

    /**
     * 条形码，整张图 width × height 像素：barcodetype 0 为 CODE128，其它为 EAN13；
     * fontsize 大于 0 时在条码下方居中写出内容（字号 fontsize 像素），条码占其余高度。
     */
    public static Bitmap creatBarcode(Context context, String contents, int width, int height,
                                      int barcodetype, int fontsize) {
        // Any barcodetype other than 0, negatives included, gives EAN-13, which takes only digits;
        // ZXing rejects other contents.
        BarcodeFormat format = barcodetype == 0 ? BarcodeFormat.CODE_128 : BarcodeFormat.EAN_13;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(fontsize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Text band height from the font metrics; e.g. if descent - ascent is 37.4 the band is 38
        // px, and a 200 px tall image leaves 162 px for the code.
        int textHeight = fontsize > 0 ? (int) Math.ceil(fm.descent - fm.ascent) : 0;
        // At least 1 px so encode gets a positive height even when the text band is taller than
        // the image.
        int codeHeight = Math.max(1, height - textHeight);

        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.MARGIN, 0);
        Bitmap code = toBitmap(encode(contents, format, width, codeHeight, hints));
        if (textHeight == 0) {
            return code;
        }
        // Width follows the encoded bitmap, which ZXing can make wider than asked when the code
        // needs more pixels.
        Bitmap result = Bitmap.createBitmap(code.getWidth(), codeHeight + textHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(code, 0, 0, null);
        // Baseline at codeHeight - ascent (ascent is negative), so the text's top sits just under
        // the code, centered by Align.CENTER.
        canvas.drawText(contents, code.getWidth() / 2f, codeHeight - fm.ascent, paint);
        return result;
    }

    private static BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                                    Hashtable<EncodeHintType, Object> hints) {
        try {
            return new MultiFormatWriter().encode(contents, format, width, height, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major order, matching setPixels with stride width.
                pixels[y * width + x] = matrix.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
