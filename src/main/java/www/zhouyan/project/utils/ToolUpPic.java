package www.zhouyan.project.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ConstantManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.PictureAddNetwork;
import www.zhouyan.project.view.modle.PicturePostBack;

/**
 * 图片上传: sends pictures (and videos) to the company server and answers the stored files'
 * addresses; also downloads a picture and keeps it as a local file.
 * <p>
 * Upload: POST multipart/form-data to api2 + {@link #UPLOAD_PATH}, one part "file" per file, with
 * the header "authorization" like every call; the answer is the usual envelope whose data is the
 * list of stored files ({fileurl, minetype}), one per part in order. Photos are shrunk first
 * (longest side 1280, JPEG 80) into the cache folder; videos go as they are.
 */
public class ToolUpPic {

    private static final String TAG = "ToolUpPic";

    /**
     * Upload action on the company API host.
     */
    public static final String UPLOAD_PATH = "file/UpLoadFile";

    private static final ToolUpPic INSTANCE = new ToolUpPic();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .build();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ToolUpPic getInstance() {
        return INSTANCE;
    }

    /**
     * 上传结果: the stored files in the order sent, or null when the upload failed. Called on the
     * main thread.
     */
    public interface PicUpBack {
        void picBack(ArrayList<PicturePostBack> picturePostBack);
    }

    public void savePic(String path, BaseActivity activity, PicUpBack picUpBack) {
        savePic(Collections.singletonList(path), activity, picUpBack);
    }

    /**
     * Uploads the files, showing the screen's progress dialog (the callback closes it).
     */
    public void savePic(final List<String> paths, BaseActivity activity, final PicUpBack picUpBack) {
        if (activity != null) {
            activity.initProgressDialog("图片上传中...");
        }
        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                List<String> files = new ArrayList<>();
                for (String path : paths) {
                    files.add(compress(path));
                }
                back(picUpBack, upload(files));
            }
        });
    }

    /**
     * Uploads one file; a video is sent as it is, a photo shrunk first. With an activity its
     * progress dialog shows (the callback closes it).
     */
    public void savePicFile(final boolean isvideo, final String path, BaseActivity activity, final PicUpBack picUpBack) {
        if (activity != null) {
            activity.initProgressDialog(isvideo ? "视频上传中..." : "图片上传中...");
        }
        MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String file = isvideo ? path : compress(path);
                back(picUpBack, upload(Collections.singletonList(file)));
            }
        });
    }

    /**
     * Reads a picture from the network; null when it can't be had. Blocks: call it off the main
     * thread.
     */
    public Bitmap downloadBitmap(String url) {
        if (url == null || url.trim().length() == 0) {
            return null;
        }
        try {
            Request request = new Request.Builder().url(url.trim()).build();
            Response response = client.newCall(request).execute();
            try {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                InputStream in = body.byteStream();
                return BitmapFactory.decodeStream(in);
            } finally {
                response.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "downloadBitmap " + url, e);
            return null;
        }
    }

    /**
     * Writes the picture downloaded from url as a JPEG into the cache folder and answers its path;
     * null when it can't be written.
     */
    public String setBitmap2Local(String url, Bitmap bitmap) {
        File dir = new File(ConstantManager.cachePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "down_" + Integer.toHexString(String.valueOf(url).hashCode()) + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e(TAG, "setBitmap2Local " + file, e);
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * A shrunk copy of a photo in the cache folder; the path itself when it is no picture (a
     * video) or can't be read.
     */
    private String compress(String path) {
        if (path == null) {
            return null;
        }
        File dir = new File(ConstantManager.cachePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String target = new File(dir, "up_" + System.currentTimeMillis() + "_" + new File(path).getName()
                .replaceAll("\\.[^.]*$", "") + ".jpg").getAbsolutePath();
        return PictureAddNetwork.compressImage(path, target, 80);
    }

    /**
     * Sends the files in one request; the stored files, or null on any failure.
     */
    private ArrayList<PicturePostBack> upload(List<String> paths) {
        try {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            int count = 0;
            for (String path : paths) {
                if (path == null) {
                    continue;
                }
                File file = new File(path);
                if (!file.exists()) {
                    continue;
                }
                String type = URLConnection.guessContentTypeFromName(file.getName());
                if (type == null) {
                    type = "application/octet-stream";
                }
                builder.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type), file));
                count++;
            }
            if (count == 0) {
                return null;
            }
            String phone = ToolFile.getString("sp_user_name");
            Request.Builder request = new Request.Builder()
                    .url(MyApplication.getInstance().getAPI2() + UPLOAD_PATH)
                    .post(builder.build());
            String mac = ToolFile.getString(phone + "authorization");
            if (mac != null && mac.length() != 0) {
                request.header("authorization", mac);
            }
            Response response = client.newCall(request.build()).execute();
            try {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return null;
                }
                GlobalResponse<ArrayList<PicturePostBack>> result = new Gson().fromJson(body.string(),
                        new TypeToken<GlobalResponse<ArrayList<PicturePostBack>>>() {
                        }.getType());
                if (result == null || result.code != 0 || result.data == null || result.data.isEmpty()) {
                    return null;
                }
                return result.data;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "upload", e);
            return null;
        }
    }

    private void back(final PicUpBack picUpBack, final ArrayList<PicturePostBack> result) {
        if (picUpBack == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                picUpBack.picBack(result);
            }
        });
    }
}
