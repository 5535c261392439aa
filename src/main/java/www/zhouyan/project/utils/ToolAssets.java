/*
 * Reads a whole file from the app's assets into a string, for bundled text such as JSON. One
 * shared, lazily created instance with no state.
 */
package www.zhouyan.project.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets文件
 */
public class ToolAssets {
    private static ToolAssets mInstance;

    private ToolAssets() {
    }

    public static ToolAssets getInstance() {
        if (mInstance == null) {
            mInstance = new ToolAssets();
        }
        return mInstance;
    }

    /**
     * 读取assets下的文本(json)文件: the whole file as UTF-8 text, or "" when it can't be read.
     */
    public String readJsonTxt(Context context, String fileName) {
        // Kept outside the try so finally can close it; it stays null when open fails.
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies 4 KB chunks until read returns -1. Decoding once at the end keeps multi-byte
            // UTF-8 characters from being split between chunks.
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
