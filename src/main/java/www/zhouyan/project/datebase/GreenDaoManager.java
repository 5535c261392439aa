/*
 * Opens a per-user SQLite database through GreenDao and exposes the database, a DaoMaster2 and a
 * DaoSession2. All the work happens in the constructor. When a user name is stored, it opens "ls/"
 * + name + "sykj2.db" through MyDaoMasterOpenHelper and GreenDaoContext; for example, user "abc"
 * gives "ls/abcsykj2.db" with no separator. It then builds the master and a session from that
 * database. With an empty name, or when opening throws, all three getters return null.
 */
package www.zhouyan.project.datebase;

import android.database.sqlite.SQLiteDatabase;

import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.dao.DaoMaster2;
import www.zhouyan.project.view.modle.dao.DaoSession2;

public class GreenDaoManager {
    private SQLiteDatabase writableDatabase = null;
    private DaoMaster2 mDaoMaster;
    private DaoSession2 mDaoSession;
    /**
     * Filled lazily by getInstance on this object; every new manager opens the database again in
     * its constructor.
     */
    public GreenDaoManager mInstance;

    /**
     * 获取单例
     */
    public synchronized GreenDaoManager getInstance() {

        if (null == this.mInstance) {
            this.mInstance = new GreenDaoManager();
            return mInstance;
        }
        return this.mInstance;
    }

    /**
     * 分别 设置DaoMaster、DaoSession、SQLiteDatabase
     */
    public GreenDaoManager() {
        String userName = ToolFile.getString("sp_user_name");
        if (!userName.equals("")) {

            try {

                MyDaoMasterOpenHelper devOpenHelper = new MyDaoMasterOpenHelper(new GreenDaoContext(), "ls/" + userName
                        + "sykj2.db", null);
                writableDatabase = devOpenHelper.getWritableDatabase();
                mDaoMaster = new DaoMaster2(writableDatabase);
                mDaoSession = mDaoMaster.newSession();
            } catch (Exception e) {
                MyApplication.getInstance().deldatebase();
                mDaoMaster = null;
                mDaoSession = null;
                writableDatabase = null;
            }
        } else {
            mInstance = null;
            writableDatabase = null;
            mDaoMaster = null;
            mDaoSession = null;
        }
    }

    /**
     * 获取可写数据库
     */
    public SQLiteDatabase getWritableDatabase() {
        return writableDatabase;
    }


    /**
     * 获取DaoMaster
     */
    public DaoMaster2 getMaster() {
        return mDaoMaster;
    }

    /**
     * 获取DaoSession
     */
    public DaoSession2 getSession() {
        return mDaoSession;
    }


}
