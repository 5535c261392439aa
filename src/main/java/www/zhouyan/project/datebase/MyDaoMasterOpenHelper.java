package www.zhouyan.project.datebase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;

import www.zhouyan.project.view.modle.dao.DaoMaster2;

/**
 * Open helper of the company database. The file is mostly the one the server sends (LSSet/SyncDataDB)
 * and already holds the tables, so tables are only created when missing, and an upgrade keeps
 * the data.
 */
public class MyDaoMasterOpenHelper extends DaoMaster2.OpenHelper {

    public MyDaoMasterOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onCreate(Database db) {
        DaoMaster2.createAllTables(db, true);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        DaoMaster2.createAllTables(db, true);
    }
}
