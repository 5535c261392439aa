/*
 * Renders a list of PrintModelModel elements onto a CanvasView scaled to eight times the given
 * width and height, and can snapshot that view into a bitmap. drawCancle sizes the view, then dra
 * dispatches each element by type to drawtext, drawImage, drawImageQrcode or drawpic. Each of
 * these builds a bitmap and writes the rendered size back into the model; the bitmap builders also
 * reset the model's scale to 1. Rotation is applied through convert using angle * 180 degrees. The
 * models are therefore mutated by drawing, and redrawing the same list uses the stored sizes
 * instead of rescaling.
 */
package www.zhouyan.project.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Base64;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import www.zhouyan.project.view.modle.PrintModelModel;
import www.zhouyan.project.widget.Canvas.CanvasView;

/**
 * 生成图片编辑对象
 */

public class CanvasBitmap {

    private static CanvasBitmap mInstance;

    private CanvasBitmap() {

    }

    public static CanvasBitmap getInstance() {
        if (mInstance == null) {
            mInstance = new CanvasBitmap();

        }
        return mInstance;
    }


    /**
     * Sizes and sources the view at width * 8 by height * 8, for example 50 x 30 gives 400 x 240
     * pixels. Each model's tag is set to its list index, and a null list gives a blank white
     * canvas.
     */
    public CanvasView drawCancle(CanvasView mCanvasView, ArrayList<PrintModelModel> printModelModels, int width, int height, Activity activity) {
        //白色背景
        mCanvasView.setLayoutParams(new RelativeLayout.LayoutParams(width * 8, height * 8));
        mCanvasView.setBackgroundColor(Color.WHITE);
        mCanvasView.setSource(width * 8, height * 8);
        int len = (printModelModels == null) ? 0 : printModelModels.size();
        for (int i = 0; i < len; i++) {
            PrintModelModel mo = printModelModels.get(i);
            mo.setTag(i);
            dra(mo, mCanvasView, activity);
        }
        return mCanvasView;
    }

    /**
     * 按类型绘制单个对象
     */
    public void dra(PrintModelModel mo, CanvasView mCanvasView, Activity activity) {
        Bitmap bmp = null;

        // The angle is reduced modulo 2 so that angle * 180 later stays below 360 degrees; for
        // example, 3 becomes 1 and is drawn at 180 degrees.
        mo.setAngle(mo.getAngle() % 2);
        int type = mo.getType();
        // Type 1 is text, type 2 is a code (codetype 2 is a QR code, anything else a barcode) and
        // type 3 is an embedded image. Any other type draws nothing.
        if (type == 1) {
            drawtext(mo, mCanvasView);
        } else if (type == 2) {
            int codetype = mo.getCodetype();
            if (codetype == 2) {//二维码
                bmp = drawImageQrcode(mo, 0);
            } else {//条形码
                bmp = drawImage(mo, 0, activity);
            }
            Paint mPaint = new Paint();
            mPaint.setColor(Color.BLACK);
            if (bmp != null) {
                mCanvasView.drawImage(mo.getLeft(), mo.getTop(), bmp, mo, mPaint);
            }

        } else if (type == 3) {
            bmp = drawpic(mo, 0);
            if (bmp != null) {
                Paint mPaint = new Paint();
                mPaint.setColor(Color.BLACK);
                if (bmp != null) {
                    mCanvasView.drawImage(mo.getLeft(), mo.getTop(), bmp, mo, mPaint);
                }
            }
        }

    }

    /**
     * 生成画板图片
     *
     * @return 画板图片
     */
    public Bitmap drawCancle(ArrayList<PrintModelModel> printModelModels, int width, int height, Activity activity) {
        //创建画板当前的对象
        CanvasView mCanvasView = new CanvasView(activity);
        // Builds a fresh view for this call only, so the snapshot contains just the given models.
        mCanvasView = drawCancle(mCanvasView, printModelModels, width, height, activity);
        return shot(mCanvasView, width, height);
    }

    /**
     * Draws the view's current content into an RGB_565 bitmap at the same eight-fold size. That
     * format has no alpha, so transparent areas come out opaque.
     */
    public Bitmap shot(CanvasView mCanvasView, int width, int height) {
        // 获取屏幕
        Bitmap bimap = Bitmap.createBitmap(width * 8, height * 8, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bimap);
        mCanvasView.draw(canvas);
        return bimap;
    }


    /**
     * 生成文字
     */
    public void drawtext(PrintModelModel model, CanvasView mCanvasView) {
        // The width comes from the measured bounds of the text plus 4. The height comes from a
        // fixed sample string plus 4, so every line at the same font size gets the same height
        // whatever its characters.
        int x = model.getLeft();
        int y = model.getTop();
        Paint mPaint = new Paint();
        if (model.getFontstyle() == 2) {
            mPaint.setFakeBoldText(true);
        } else {
            mPaint.setFakeBoldText(false);
        }

        mPaint.setTextSize(model.getFontsize());
        String text = model.getContentvalue();
        Rect boundsText = new Rect();
        mPaint.getTextBounds("大家好", 0, "大家好".length(), boundsText);
        Rect bounds = new Rect();
        mPaint.getTextBounds(text, 0, text.length(), bounds);
        int width = bounds.width() + 4;
        int height = boundsText.height() + 4;
        model.setWidth(width);
        model.setHeight(height);

        Bitmap bmp = Bitmap.createBitmap(model.getWidth(), model.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);
        // Inverse mode fills the whole text bitmap black and draws the text in white.
        if (model.isInverse()) {
            canvas.drawColor(Color.BLACK);
            mPaint.setColor(Color.WHITE);
        } else {
            mPaint.setColor(Color.BLACK);
        }

        // The baseline sits 4 pixels above the bottom edge of the measured box.
        canvas.drawText(model.getContentvalue(), 0, model.getHeight() - 4, mPaint);
        double angle = model.getAngle();
        int ang = (int) (angle * 180);
        bmp = convert(bmp, ang);
        mCanvasView.drawBitmap(bmp, x, y, mPaint, model);
    }


    /**
     * 生成条形码
     */
    public Bitmap drawImage(PrintModelModel mo, int draw, Activity activity) {
        Bitmap mBmpOneCode;
        // Chooses the encoded text. Content that fails isItemNo becomes thirteen zeros.
        // Barcodetype 0 uses the untrimmed content as is. Otherwise, only a 12-digit numeric value
        // is accepted and gets a check digit appended; anything else also becomes thirteen zeros.
        String contentvalue = mo.getContentvalue().trim();
        String text;
        if (!ToolPhoneEmail.getInstance().isItemNo(contentvalue)) {//默认
            text = "0000000000000";
        } else {
            if (mo.getBarcodetype() == 0) {//生成一维条码
                text = mo.getContentvalue();
            } else {
                if (contentvalue.length() == 12 && ToolPhoneEmail.getInstance().isNumber(contentvalue)) {
                    //如果12代替验证是否为纯数字

                    text = contentvalue;

                    // The check digit weights digits at even indexes by 1 and at odd indexes by 3,
                    // then takes (10 - sum % 10) % 10. For 123456789012 the weighted sum is 92, so
                    // 8 is appended, giving 1234567890128.
                    int len = mo.getContentvalue().trim().length();
                    int aa[] = new int[len];
                    for (int i = 0; i < len; i++) {
                        if (i % 2 == 0) {
                            aa[i] = Integer.parseInt(contentvalue.substring(i, i + 1)) * 1;
                        } else {
                            aa[i] = Integer.parseInt(contentvalue.substring(i, i + 1)) * 3;
                        }
                    }
                    int all = 0;
                    for (int i = 0; i < len; i++) {
                        all += aa[i];
                    }
                    int en132 = (10 - (all % 10)) % 10;
                    text += en132;

                } else {

                    text = "0000000000000";
                }
            }
        }
        mBmpOneCode = com.zxing.encoding.EncodingHandler.creatBarcode(activity, text, mo.getWidth(), mo.getHeight(), mo.getBarcodetype(), mo.getFontsize());

        double Scale = mo.getScale();
        // Scaling is applied only when the scale is not 1. The scale is then reset to 1 and the
        // real bitmap size is stored, so a later redraw uses the size without scaling again.
        if (Scale != 1) {
            Matrix matrixtext = new Matrix();
            matrixtext.postScale((float) Scale, (float) Scale);
            mBmpOneCode = Bitmap.createBitmap(mBmpOneCode, 0, 0, mBmpOneCode.getWidth(),
                    mBmpOneCode.getHeight(), matrixtext, false);
        }
        mo.setScale(1);
        mo.setWidth(mBmpOneCode.getWidth());
        mo.setHeight(mBmpOneCode.getHeight());
        double angle = mo.getAngle();
        int ang = (int) (angle * 180);
        if (ang != 0) {
            mBmpOneCode = convert(mBmpOneCode, ang);
        }
        return mBmpOneCode;
    }

    /**
     * 生成图片
     */
    public Bitmap drawpic(PrintModelModel mo, int draw) {
        // A null or blank base64 string yields null, and dra then draws nothing for this element.
        String img = mo.getImgDataBase();
        if (img == null || img.trim().length() == 0) {
            return null;
        } else {
            Bitmap bitmap;
            byte[] aa = Base64.decode(img.getBytes(), Base64.DEFAULT);
            Bitmap bitmap1 = BitmapFactory.decodeByteArray(aa, 0, aa.length);
            double scalew, scaleh;
            double scale = mo.getScale();

            double angle = mo.getAngle();
            // With a scale other than 1, the image is scaled uniformly by that factor. With a
            // scale of 1, it is stretched to the model's width and height, and a width of 0 means
            // the decoded size is used. For example, a 400 x 400 source in a 200 x 100 model gives
            // factors 0.5 and 0.25.
            if (scale != 1) {
                scalew = scale;
                scaleh = scale;
                mo.setWidth(bitmap1.getWidth());
                mo.setHeight(bitmap1.getHeight());
            } else {

                if (mo.getWidth() == 0) {
                    mo.setWidth(bitmap1.getWidth());
                    mo.setHeight(bitmap1.getHeight());
                }
                scalew = (mo.getWidth() * 1f) / bitmap1.getWidth();
                scaleh = (mo.getHeight() * 1f) / bitmap1.getHeight();
            }

            int ang = (int) (angle * 180);

            Matrix matrixtext = new Matrix();
            matrixtext.postScale((float) scalew, (float) scaleh);
            bitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(),
                    bitmap1.getHeight(), matrixtext, false);
            mo.setScale(1);
            mo.setWidth(bitmap.getWidth());
            mo.setHeight(bitmap.getHeight());

            if (ang != 0) {
                bitmap = convert(bitmap, ang);
            }
            return bitmap;
        }
    }

    /**
     * 生成二维码
     */
    public Bitmap drawImageQrcode(PrintModelModel mo, int draw) {
        Bitmap mBmpOneCode;
        String contentvalue = mo.getContentvalue().trim();

        // The code is encoded from the trimmed content at the model's size. Unlike drawImage, the
        // scale matrix is always applied here, even when the scale is 1.
        mBmpOneCode = com.zxing.encoding.EncodingHandler.createQRCode(contentvalue, mo.getWidth(), mo.getHeight());
        float Scale = (float) mo.getScale();
        Matrix matrix2 = new Matrix();
        matrix2.postScale(Scale, Scale);
        mBmpOneCode = Bitmap.createBitmap(mBmpOneCode, 0, 0, mBmpOneCode.getWidth(), mBmpOneCode.getHeight(), matrix2, false);
        mo.setScale(1);
        mo.setWidth(mBmpOneCode.getWidth());
        mo.setHeight(mBmpOneCode.getHeight());

        double angle = mo.getAngle();
        int ang = (int) (angle * 180);
        if (ang != 0) {
            mBmpOneCode = convert(mBmpOneCode, ang);
        }

        return mBmpOneCode;
    }

    /**
     * 将bitmap的方向进行转换
     */
    public Bitmap convert(Bitmap bitmap, int ang) {
        if (bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(ang, bitmap.getWidth() / 2,
                    bitmap.getHeight() / 2);
            try {
                Bitmap bmp2 = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), m, true);
                bitmap.recycle();
                bitmap = bmp2;
            } catch (Exception ex) {
                System.out.print("创建图片失败！" + ex);
            }
        }
        return bitmap;
    }


}
