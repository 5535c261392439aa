package www.zhouyan.project.retrofit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks pictures before they are sent or used: a photo taken for upload (compressImage) and a
 * picture put on a label template (compressImageBitmap).
 */
public class PictureAddNetwork {

    private static final String TAG = "PictureAddNetwork";

    /** Longest side of a photo prepared for upload. */
    private static final int UPLOAD_MAX_SIDE = 1280;

    /**
     * Reads the picture at srcPath scaled down to at most 1280 pixels on its longest side, turned
     * upright as its EXIF orientation says, and writes it as JPEG of the given quality (0-100) to
     * targetPath. Returns targetPath, or srcPath when the picture cannot be read or written.
     */
    public static String compressImage(String srcPath, String targetPath, int quality) {
        Bitmap bitmap = decode(srcPath, UPLOAD_MAX_SIDE);
        if (bitmap == null) {
            return srcPath;
        }
        bitmap = rotate(bitmap, readDegree(srcPath));
        bitmap = fit(bitmap, UPLOAD_MAX_SIDE);
        try {
            save(bitmap, targetPath, quality);
            return targetPath;
        } catch (IOException e) {
            Log.e(TAG, "compressImage " + targetPath, e);
            return srcPath;
        } finally {
            bitmap.recycle();
        }
    }

    /** Scales the bitmap down so that its longest side is at most maxSide pixels; a smaller one is returned as it is. */
    private static Bitmap fit(Bitmap bitmap, int maxSide) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longest = Math.max(width, height);
        if (longest > maxSide) {
            float scale = (float) maxSide / longest;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        return bitmap;
    }

    /**
     * 压缩图片像素: reads the picture at srcPath scaled to at most maxSide pixels on its longest
     * side, upright, compressed as JPEG of the given quality, and returns that bitmap. The result
     * is also written to targetPath when that is another file than the source (the source picture
     * is never overwritten). Returns null when the picture cannot be read.
     */
    public static Bitmap compressImageBitmap(String srcPath, String targetPath, int quality, int maxSide) {
        Bitmap bitmap = decode(srcPath, maxSide);
        if (bitmap == null) {
            return null;
        }
        bitmap = rotate(bitmap, readDegree(srcPath));
        bitmap = fit(bitmap, maxSide);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] bytes = baos.toByteArray();
        if (targetPath != null && !new File(targetPath).getAbsolutePath().equals(new File(srcPath).getAbsolutePath())) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(targetPath);
                out.write(bytes);
            } catch (IOException e) {
                Log.e(TAG, "compressImageBitmap " + targetPath, e);
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (result == null) {
            return bitmap;
        }
        bitmap.recycle();
        return result;
    }

    /**
     * Decodes with the largest power-of-two sample size that keeps the longest side at or above
     * maxSide, so the picture is never read in full size.
     */
    private static Bitmap decode(String path, int maxSide) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longest = Math.max(options.outWidth, options.outHeight);
        if (longest <= 0) {
            return null;
        }
        int inSampleSize = 1;
        while (maxSide > 0 && longest / (inSampleSize * 2) >= maxSide) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    private static void save(Bitmap bitmap, String path, int quality) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
