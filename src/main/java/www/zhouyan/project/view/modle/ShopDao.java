/*
 * Maps Shop objects to the SQLite table Shops through greenDAO. createTable and dropTable manage
 * the table, bindValues writes an entity's fields into an insert or update statement, and the
 * readEntity methods turn a cursor row back into a Shop. Each column's index must stay in step in
 * four places: the Property ordinal, the CREATE TABLE order, the cursor offset (offset + ordinal)
 * and the bind index (ordinal + 1). After an insert, the new row id is written back into the
 * entity. Shop's pos has no column, so it is neither saved nor loaded.
 */
package www.zhouyan.project.view.modle;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import www.zhouyan.project.view.modle.dao.DaoSession2;

/**
 * DAO for table "Shops".
*/
public class ShopDao extends AbstractDao<Shop, Long> {

    /**
     * createTable and dropTable spell "Shops" as their own literal instead of using TABLENAME, so
     * a rename must change all three.
     */
    public static final String TABLENAME = "Shops";

    /**
     * Properties of entity Shop.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * only id passes true.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property guid = new Property(1, String.class, "guid", false, "guid");
        public final static Property name = new Property(2, String.class, "name", false, "name");
        public final static Property mname = new Property(3, String.class, "mname", false, "mname");
        public final static Property mobile = new Property(4, String.class, "mobile", false, "mobile");
        public final static Property tel = new Property(5, String.class, "tel", false, "tel");
        public final static Property address = new Property(6, String.class, "address", false, "address");
        public final static Property areacode = new Property(7, String.class, "areacode", false, "areacode");
        public final static Property areaname = new Property(8, String.class, "areaname", false, "areaname");
        public final static Property areanamefull = new Property(9, String.class, "areanamefull", false, "areanamefull");
        /**
         * isstop uses primitive boolean, matching its NOT NULL column, so it has no null case on
         * write or read.
         */
        public final static Property isstop = new Property(10, boolean.class, "isstop", false, "isstop");
        public final static Property cguid = new Property(11, String.class, "cguid", false, "cguid");
    }

    public ShopDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session form ties the DAO to a DaoSession2; the other form takes the config alone.
     */
    public ShopDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Example: ifNotExists true gives CREATE TABLE IF NOT EXISTS "Shops" (...), which leaves
        // an existing table untouched; with false, SQLite reports an error if the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "id" INTEGER PRIMARY KEY makes id SQLite's rowid alias, so inserting with a null id lets
        // the database choose it.
        db.execSQL("CREATE TABLE " + constraint + "\"Shops\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + // 0: id
                "\"guid\" TEXT," + // 1: guid
                "\"name\" TEXT," + // 2: name
                "\"mname\" TEXT," + // 3: mname
                "\"mobile\" TEXT," + // 4: mobile
                "\"tel\" TEXT," + // 5: tel
                "\"address\" TEXT," + // 6: address
                "\"areacode\" TEXT," + // 7: areacode
                "\"areaname\" TEXT," + // 8: areaname
                "\"areanamefull\" TEXT," + // 9: areanamefull
                "\"isstop\" INTEGER NOT NULL," + // 10: isstop
                "\"cguid\" TEXT);"); // 11: cguid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an SQLite error; with true it does
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Shops\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Shop entity) {
        // Clearing first matters because the statement is reused: a parameter that a null field
        // skips below would otherwise keep the previous entity's value instead of being NULL.
        stmt.clearBindings();

        // Bind indexes start at 1, one above the Property ordinal: id (ordinal 0) binds at 1 and
        // cguid (ordinal 11) at 12.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String mname = entity.getMname();
        if (mname != null) {
            stmt.bindString(4, mname);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(6, tel);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }

        String areacode = entity.getAreacode();
        if (areacode != null) {
            stmt.bindString(8, areacode);
        }

        String areaname = entity.getAreaname();
        if (areaname != null) {
            stmt.bindString(9, areaname);
        }

        String areanamefull = entity.getAreanamefull();
        if (areanamefull != null) {
            stmt.bindString(10, areanamefull);
        }
        // isstop is bound on every call, as 1 for true and 0 for false, since its column is NOT
        // NULL.
        stmt.bindLong(11, entity.isstop() ? 1L: 0L);

        String cguid = entity.getCguid();
        if (cguid != null) {
            stmt.bindString(12, cguid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Shop entity) {
        // Same binding as the DatabaseStatement version, but for the platform SQLiteStatement; the
        // two must be changed together.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String mname = entity.getMname();
        if (mname != null) {
            stmt.bindString(4, mname);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(5, mobile);
        }

        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(6, tel);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(7, address);
        }

        String areacode = entity.getAreacode();
        if (areacode != null) {
            stmt.bindString(8, areacode);
        }

        String areaname = entity.getAreaname();
        if (areaname != null) {
            stmt.bindString(9, areaname);
        }

        String areanamefull = entity.getAreanamefull();
        if (areanamefull != null) {
            stmt.bindString(10, areanamefull);
        }
        stmt.bindLong(11, entity.isstop() ? 1L: 0L);

        String cguid = entity.getCguid();
        if (cguid != null) {
            stmt.bindString(12, cguid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL id column gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Shop readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so offset lets the Shop columns start later in
        // a joined cursor; the arguments must keep the constructor's order.
        Shop entity = new Shop( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mobile
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tel
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // address
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // areacode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // areaname
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // areanamefull
            cursor.getShort(offset + 10) != 0, // isstop
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // cguid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Shop entity, int offset) {
        // Overwrites every column-backed field of the given entity in place and leaves its pos as
        // it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMobile(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAreacode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAreaname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAreanamefull(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // isstop is read with getShort and compared with 0, without a NULL check, because the
        // column is NOT NULL; 1 gives true and 0 gives false.
        entity.setIsstop(cursor.getShort(offset + 10) != 0);
        entity.setCguid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }

    @Override
    protected final Long updateKeyAfterInsert(Shop entity, long rowId) {
        // rowId is the id the row was stored under; keeping it in the entity makes hasKey true and
        // lets later updates find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Shop entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Shop entity) {
        // True once id is set, for example after an insert through updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write the new row id back into the entity after an insert,
        // through updateKeyAfterInsert.
        return true;
    }

}
