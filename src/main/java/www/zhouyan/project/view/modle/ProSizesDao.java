/*
 * Maps ProSizes objects to rows of the SQLite table "ProSizes" through greenDAO's AbstractDao,
 * with a Long id key. Four columns, id, pguid, dguid and name, appear in the same order in
 * Properties, the CREATE TABLE text, bind indexes 1 to 4 and cursor offsets +0 to +3, so they must
 * change together. The entity's price field has no column and is neither written nor read here.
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
 * DAO for table "ProSizes".
*/
public class ProSizesDao extends AbstractDao<ProSizes, Long> {

    /**
     * The SQL strings below repeat this name literally.
     */
    public static final String TABLENAME = "ProSizes";

    /**
     * Properties of entity ProSizes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 pairs with cursor offset+0 and bind index 1.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property pguid = new Property(1, String.class, "pguid", false, "pguid");
        public final static Property dguid = new Property(2, String.class, "dguid", false, "dguid");
        public final static Property name = new Property(3, String.class, "name", false, "name");
    }

    public ProSizesDao(DaoConfig config) {
        super(config);
    }

    public ProSizesDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // false yields a plain CREATE TABLE, which fails if the table is already present.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column is the rowid, so SQLite fills it on insert when it is left
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ProSizes\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + // 0: id
                "\"pguid\" TEXT," + // 1: pguid
                "\"dguid\" TEXT," + // 2: dguid
                "\"name\" TEXT);"); // 3: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ProSizes\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProSizes entity) {
        // Unset parameters are NULL after clearing, which is how a null field ends up as NULL: the
        // checks below bind only non-null values.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pguid = entity.getPguid();
        if (pguid != null) {
            stmt.bindString(2, pguid);
        }

        String dguid = entity.getDguid();
        if (dguid != null) {
            stmt.bindString(3, dguid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    /**
     * Android SQLiteStatement version; keep it in step with the DatabaseStatement one.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProSizes entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pguid = entity.getPguid();
        if (pguid != null) {
            stmt.bindString(2, pguid);
        }

        String dguid = entity.getDguid();
        if (dguid != null) {
            stmt.bindString(3, dguid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Null when the id column is NULL; offset skips any columns that precede this table's in
        // the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProSizes readEntity(Cursor cursor, int offset) {
        ProSizes entity = new ProSizes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pguid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dguid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProSizes entity, int offset) {
        // Overwrites every mapped field of the given object, nulls included; price keeps its
        // value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPguid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDguid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(ProSizes entity, long rowId) {
        // The insert's rowId becomes the id, e.g. the third insert with null ids into a new table
        // gets rowId 3, stored as id 3.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProSizes entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProSizes entity) {
        // Requires a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
