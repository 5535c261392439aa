/*
 * Maps AreaCode objects to rows of the AREA_CODE table for greenDAO: five columns, with the Long
 * id as the _id primary key and four nullable text columns. createTable and dropTable issue the
 * DDL, and the two bindValues methods fill insert and update statements. readKey and both
 * readEntity methods turn cursor rows back into objects, and the key methods let greenDAO store
 * the rowid that SQLite assigns on insert. Column order is fixed by the Properties ordinals, which
 * the bind indexes and cursor offsets follow.
 */
package www.zhouyan.project.view.modle.daoarea;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "AREA_CODE".
*/
public class AreaCodeDao extends AbstractDao<AreaCode, Long> {

    public static final String TABLENAME = "AREA_CODE";

    /**
     * Properties of entity AreaCode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are the column positions read from cursors, and bind indexes are one
         * higher. For example, AreaName has ordinal 2, cursor offset+2 and bind index 3.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AreaCode = new Property(1, String.class, "AreaCode", false, "AREA_CODE");
        public final static Property AreaName = new Property(2, String.class, "AreaName", false, "AREA_NAME");
        public final static Property ZoneCode = new Property(3, String.class, "ZoneCode", false, "ZONE_CODE");
        public final static Property areanamefull = new Property(4, String.class, "areanamefull", false, "AREANAMEFULL");
    }

    public AreaCodeDao(DaoConfig config) {
        super(config);
    }

    public AreaCodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "AREA_CODE"
        // (...), so opening an existing database leaves its rows in place.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"AREA_CODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + // 0: id
                "\"AREA_CODE\" TEXT," + // 1: AreaCode
                "\"AREA_NAME\" TEXT," + // 2: AreaName
                "\"ZONE_CODE\" TEXT," + // 3: ZoneCode
                "\"AREANAMEFULL\" TEXT);"); // 4: areanamefull
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA_CODE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AreaCode entity) {
        // The statement is reused for each entity, so old bindings are cleared first. A null field
        // then stays unbound and is written as SQL NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        // A null id leaves _id unbound, and SQLite assigns the next rowid to an INTEGER PRIMARY
        // KEY column.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String AreaCode = entity.getAreaCode();
        if (AreaCode != null) {
            stmt.bindString(2, AreaCode);
        }

        String AreaName = entity.getAreaName();
        if (AreaName != null) {
            stmt.bindString(3, AreaName);
        }

        String ZoneCode = entity.getZoneCode();
        if (ZoneCode != null) {
            stmt.bindString(4, ZoneCode);
        }

        String areanamefull = entity.getareanamefull();
        if (areanamefull != null) {
            stmt.bindString(5, areanamefull);
        }
    }

    /**
     * Same binding as above for a raw Android SQLiteStatement; both methods must keep the same
     * column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AreaCode entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String AreaCode = entity.getAreaCode();
        if (AreaCode != null) {
            stmt.bindString(2, AreaCode);
        }

        String AreaName = entity.getAreaName();
        if (AreaName != null) {
            stmt.bindString(3, AreaName);
        }

        String ZoneCode = entity.getZoneCode();
        if (ZoneCode != null) {
            stmt.bindString(4, ZoneCode);
        }

        String areanamefull = entity.getareanamefull();
        if (areanamefull != null) {
            stmt.bindString(5, areanamefull);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the row start partway along the cursor, as in joined queries; a NULL _id
        // reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AreaCode readEntity(Cursor cursor, int offset) {
        AreaCode entity = new AreaCode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // AreaCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // AreaName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // ZoneCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // areanamefull
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AreaCode entity, int offset) {
        // Refreshes an existing object in place, overwriting all five stored fields; position,
        // isflag and ischeck are left untouched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAreaCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAreaName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setZoneCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setareanamefull(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(AreaCode entity, long rowId) {
        // After insert, the rowid becomes the entity's id, so a later update or delete of the same
        // object targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AreaCode entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AreaCode entity) {
        // Unlike getKey, this expects a non-null entity; a null id means the object has not been
        // stored yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update() on this table, which has a primary key to match rows by.
        return true;
    }

}
