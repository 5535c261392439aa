/*
 * Maps ProColors objects to rows of the SQLite table "ProColors" through greenDAO's AbstractDao,
 * keyed by the Long id. The bindValues overloads write an entity into statement parameters 1 to 5,
 * and the readEntity methods read cursor columns offset+0 to offset+4 back into an entity. This
 * order matches Properties and createTable, so any column change must touch all of them. After an
 * insert, updateKeyAfterInsert stores the new row id in the entity.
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
 * DAO for table "ProColors".
*/
public class ProColorsDao extends AbstractDao<ProColors, Long> {

    /**
     * createTable and dropTable spell the table name out instead of using this constant.
     */
    public static final String TABLENAME = "ProColors";

    /**
     * Properties of entity ProColors.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 matches cursor column offset+0 and bind index 1; the true flag marks the
         * primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property pguid = new Property(1, String.class, "pguid", false, "pguid");
        public final static Property dguid = new Property(2, String.class, "dguid", false, "dguid");
        public final static Property name = new Property(3, String.class, "name", false, "name");
        public final static Property picurl = new Property(4, String.class, "picurl", false, "picurl");
    }

    public ProColorsDao(DaoConfig config) {
        super(config);
    }

    public ProColorsDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes the call do nothing, rather than fail, when the table is already
        // there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // As INTEGER PRIMARY KEY, id is SQLite's rowid, so a row inserted without an id gets one
        // from the database.
        db.execSQL("CREATE TABLE " + constraint + "\"ProColors\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + // 0: id
                "\"pguid\" TEXT," + // 1: pguid
                "\"dguid\" TEXT," + // 2: dguid
                "\"name\" TEXT," + // 3: name
                "\"picurl\" TEXT);"); // 4: picurl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ProColors\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ProColors entity) {
        // Null fields below are skipped, not bound, so clearing first makes them NULL instead of
        // keeping an earlier entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Bind indexes are 1-based, one above the Property ordinal; a null id is left for SQLite
        // to choose.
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

        String picurl = entity.getPicurl();
        if (picurl != null) {
            stmt.bindString(5, picurl);
        }
    }

    /**
     * Must bind exactly as the DatabaseStatement overload does.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ProColors entity) {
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

        String picurl = entity.getPicurl();
        if (picurl != null) {
            stmt.bindString(5, picurl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ProColors readEntity(Cursor cursor, int offset) {
        ProColors entity = new ProColors( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pguid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dguid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // picurl
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ProColors entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPguid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDguid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPicurl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(ProColors entity, long rowId) {
        // Since id is the rowid, an insert with a null id into an empty table gives rowId 1, and
        // the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ProColors entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ProColors entity) {
        // Needs a non-null entity, unlike getKey; returns false while the id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
