package www.zhouyan.project.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 写入地区数据库: copies the area-code database shipped in assets/sykj.db to files/ls/sykj.db,
 * where MyApplication.getDaoSession opens it, and marks it saved ("issaveDB"), which the area pickers
 * wait for.
 */
public class ToolWriteDb {
    private static final String DB_NAME = "sykj.db";
    private static final String DB_DIR = "ls";

    private static ToolWriteDb mInstance;

    private ToolWriteDb() {
    }

    public static ToolWriteDb getInstance() {
        if (mInstance == null) {
            mInstance = new ToolWriteDb();
        }
        return mInstance;
    }

    /**
     * Creates files/ls and copies the database into it when it is not there yet. The copy is
     * written to a temporary file first and renamed, so a half-written file is never opened.
     */
    public void initCacheDirectory(Context context) {
        File dir = new File(context.getFilesDir(), DB_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File dbFile = new File(dir, DB_NAME);
        if (dbFile.exists() && dbFile.length() > 0) {
            ToolFile.putString("issaveDB", "1");
            return;
        }
        File temp = new File(dir, DB_NAME + ".tmp");
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getAssets().open(DB_NAME);
            os = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.flush();
            os.close();
            os = null;
            if (temp.renameTo(dbFile)) {
                ToolFile.putString("issaveDB", "1"); // the area pickers open once the copy is there
            } else {
                temp.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            temp.delete();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
            }
        }
    }
}
