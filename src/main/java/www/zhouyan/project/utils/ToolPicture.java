package www.zhouyan.project.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具
 */
public class ToolPicture {
    private static ToolPicture mInstance;

    private ToolPicture() {
    }

    public static ToolPicture getInstance() {
        if (mInstance == null) {
            mInstance = new ToolPicture();
        }
        return mInstance;
    }

    /**
     * Bitmap转byte[]: the bitmap as lossless PNG bytes (the template shapes are then kept as
     * Base64 image data).
     */
    public byte[] toBtyeArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
