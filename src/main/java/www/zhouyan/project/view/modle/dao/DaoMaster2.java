/*
 * Creates and opens a greenDAO database for eleven entity tables. The static create and drop
 * methods run each table's DDL in one fixed order, and the constructor registers the same eleven
 * DAO classes into the config map that sessions receive. The nested helpers tie table creation
 * into SQLite's open and upgrade callbacks. newDevSession chains all of this: it opens a writable
 * database through DevOpenHelper, wraps it in a DaoMaster2 and returns a new session on that
 * connection.
 */
package www.zhouyan.project.view.modle.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import www.zhouyan.project.view.modle.CompanyConfigsDao;
import www.zhouyan.project.view.modle.CustomerDao;
import www.zhouyan.project.view.modle.ExpressDao;
import www.zhouyan.project.view.modle.GoodsinfoDao;
import www.zhouyan.project.view.modle.OrderListTableDao;
import www.zhouyan.project.view.modle.PayDao;
import www.zhouyan.project.view.modle.PicDictSaveDao;
import www.zhouyan.project.view.modle.ProColorsDao;
import www.zhouyan.project.view.modle.ProSizesDao;
import www.zhouyan.project.view.modle.ShopDao;
import www.zhouyan.project.view.modle.SkuDao;

public class DaoMaster2 extends AbstractDaoMaster {
    /**
     * Passed to both helpers as the database version; raising it makes SQLite call onUpgrade on
     * existing files, which under DevOpenHelper drops every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists true these statements can be re-run on a database that already has the
     * tables; onCreate passes false because it only runs for a fresh file.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CompanyConfigsDao.createTable(db, ifNotExists);
        GoodsinfoDao.createTable(db, ifNotExists);
        ShopDao.createTable(db, ifNotExists);
        CustomerDao.createTable(db, ifNotExists);
        PayDao.createTable(db, ifNotExists);
        OrderListTableDao.createTable(db, ifNotExists);
        SkuDao.createTable(db, ifNotExists);
        PicDictSaveDao.createTable(db, ifNotExists);
        ProColorsDao.createTable(db, ifNotExists);
        ProSizesDao.createTable(db, ifNotExists);
        ExpressDao.createTable(db, ifNotExists);
    }

    /**
     * With ifExists true this succeeds even when some tables are missing, which onUpgrade relies
     * on before recreating them.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        CompanyConfigsDao.dropTable(db, ifExists);
        GoodsinfoDao.dropTable(db, ifExists);
        ShopDao.dropTable(db, ifExists);
        CustomerDao.dropTable(db, ifExists);
        PayDao.dropTable(db, ifExists);
        OrderListTableDao.dropTable(db, ifExists);
        SkuDao.dropTable(db, ifExists);
        PicDictSaveDao.dropTable(db, ifExists);
        ProColorsDao.dropTable(db, ifExists);
        ProSizesDao.dropTable(db, ifExists);
        ExpressDao.dropTable(db, ifExists);
    }

    /**
     * Each call builds a new helper, opens or creates the file called name (upgrading it if its
     * version is older), and wraps it in a new master.
     */
    public static DaoSession2 newDevSession(Context context, String name) {
        Database db = new DaoMaster2.DevOpenHelper(context, name).getWritableDb();
        DaoMaster2 daoMaster = new DaoMaster2(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps the raw Android database in greenDAO's Database adapter and delegates to the
     * constructor below.
     */
    public DaoMaster2(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Each registerDaoClass adds one entry to daoConfigMap, and only DAOs registered here have
     * configs passed on to the sessions made below.
     */
    public DaoMaster2(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CompanyConfigsDao.class);
        registerDaoClass(GoodsinfoDao.class);
        registerDaoClass(ShopDao.class);
        registerDaoClass(CustomerDao.class);
        registerDaoClass(PayDao.class);
        registerDaoClass(OrderListTableDao.class);
        registerDaoClass(SkuDao.class);
        registerDaoClass(PicDictSaveDao.class);
        registerDaoClass(ProColorsDao.class);
        registerDaoClass(ProSizesDao.class);
        registerDaoClass(ExpressDao.class);
    }

    @Override
    public DaoSession2 newSession() {
        // Session scope makes the session cache loaded entities, so loading one key twice in the
        // same session returns the same object.
        return new DaoSession2(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession2 newSession(IdentityScopeType type) {
        return new DaoSession2(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all tables on upgrade.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
