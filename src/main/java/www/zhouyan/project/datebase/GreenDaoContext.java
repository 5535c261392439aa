package www.zhouyan.project.datebase;

import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import www.zhouyan.project.app.MyApplication;

/**
 * Application context whose databases live under the files folder (files/ls/...) instead of the
 * databases folder, so a database name may carry a sub-folder, e.g. "ls/<user>sykj2.db".
 */
public class GreenDaoContext extends ContextWrapper {

    public GreenDaoContext() {
        super(MyApplication.getInstance());
    }

    /**
     * 获得数据库路径，如果不存在，则创建对象
     */
    @Override
    public File getDatabasePath(String dbName) {
        File dbFile = new File(getFilesDir(), dbName);
        File dir = dbFile.getParentFile();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dbFile;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
                                               DatabaseErrorHandler errorHandler) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name).getPath(), factory, errorHandler);
    }
}
