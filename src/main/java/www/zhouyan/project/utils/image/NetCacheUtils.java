/*
 * Fetches a picture over HTTP on an AsyncTask worker thread, saves it to the album on that same
 * thread, then on the main thread puts it into the ImageView and shows the outcome. Each call
 * builds its own BitmapTask, which runs saveBitmap only when downloadBitmap yields a bitmap. The
 * task's saved flag carries that result to onPostExecute, which toasts success or failure every
 * time.
 */
package www.zhouyan.project.utils.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.utils.ToolAlert;

/**
 * 网络图片: downloads a picture, shows it in the given ImageView and saves it to the album
 * (DCIM/sykj/&lt;time&gt;.png, announced to the media scanner).
 */
public class NetCacheUtils {

    /**
     * 从网络下载图片并保存至相册
     */
    public void getBitmapFromNet(ImageView imageView, String url) {
        // AsyncTask expects execute on the main thread, and a task instance runs only once, so a
        // new one is made per call.
        new BitmapTask(imageView, url).execute();
    }

    private static class BitmapTask extends AsyncTask<Void, Void, Bitmap> {
        private final ImageView imageView;
        private final String url;
        /**
         * Set on the worker thread and read in onPostExecute, which runs afterwards; it stays
         * false when the download yields null, so that case shows the failure toast too.
         */
        private boolean saved = false;

        BitmapTask(ImageView imageView, String url) {
            this.imageView = imageView;
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = downloadBitmap(url);
            if (bitmap != null) {
                saved = saveBitmap(bitmap);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // A null bitmap leaves the view as it was.
            if (bitmap != null && imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
            ToolAlert.showShortToast(saved ? "图片保存成功。" : "图片保存失败。");
        }
    }

    /**
     * GET the picture; null when the request fails or the answer is not an image.
     */
    private static Bitmap downloadBitmap(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            // Any status other than 200 skips decoding and ends in the null return below.
            if (conn.getResponseCode() == 200) {
                InputStream inputStream = conn.getInputStream();
                // decodeStream gives null when the body is not a decodable image, so a 200 answer
                // can still end in null.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                return bitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return of the bitmap.
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    /**
     * Writes the picture as PNG to DCIM/sykj and asks the media scanner to add it to the album.
     */
    private static boolean saveBitmap(Bitmap bitmap) {
        String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/sykj";
        File file = new File(path, System.currentTimeMillis() + ".png");
        File fileParent = file.getParentFile();
        // mkdirs creates the missing DCIM and sykj folders; if the folder still can't be made, the
        // FileOutputStream throws and the method returns false.
        if (!fileParent.exists()) {
            fileParent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            // The scan broadcast is sent only after the bytes are flushed, so the gallery indexes
            // a complete file.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            MyApplication.getInstance().sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closes the stream on both the success and the failure path; a close error is
            // swallowed and does not change the returned value.
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
