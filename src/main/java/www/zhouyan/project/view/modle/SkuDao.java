/*
 * Maps Sku objects to the SQLite table ProSKUs through greenDAO's AbstractDao. createTable and
 * dropTable manage the schema, the two bindValues methods copy the six persisted fields into a
 * statement, and readKey and readEntity copy a cursor row back. Every method addresses columns by
 * position, so the column order, Properties ordinals, bind indexes and cursor offsets must stay
 * aligned. After an insert the row id is written back into the entity, and getKey and hasKey read
 * it from there.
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
 * DAO for table "ProSKUs".
*/
public class SkuDao extends AbstractDao<Sku, Long> {

    public static final String TABLENAME = "ProSKUs";

    /**
     * Properties of entity Sku.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 5 follow the column order of createTable and equal the cursor offsets used
         * by readKey and readEntity; bind indexes in bindValues are the same positions plus one.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property pguid = new Property(1, String.class, "pguid", false, "pguid");
        public final static Property colorguid = new Property(2, String.class, "colorguid", false, "colorguid");
        public final static Property sizeguid = new Property(3, String.class, "sizeguid", false, "sizeguid");
        public final static Property cprice = new Property(4, int.class, "cprice", false, "cprice");
        public final static Property tprice = new Property(5, int.class, "tprice", false, "tprice");
    }

    public SkuDao(DaoConfig config) {
        super(config);
    }

    public SkuDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "ProSKUs" (...), so
        // calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // In SQLite an INTEGER PRIMARY KEY column is the row id, so an insert with id left NULL
        // gets the next id; cprice and tprice are NOT NULL because the entity holds them as ints.
        db.execSQL("CREATE TABLE " + constraint + "\"ProSKUs\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + // 0: id
                "\"pguid\" TEXT," + // 1: pguid
                "\"colorguid\" TEXT," + // 2: colorguid
                "\"sizeguid\" TEXT," + // 3: sizeguid
                "\"cprice\" INTEGER NOT NULL," + // 4: cprice
                "\"tprice\" INTEGER NOT NULL);"); // 5: tprice
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ProSKUs\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Sku entity) {
        // Compiled statements are reused, and null fields below are skipped rather than bound;
        // clearing first resets every parameter to NULL, so a skipped field cannot keep the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pguid = entity.getPguid();
        if (pguid != null) {
            stmt.bindString(2, pguid);
        }

        String colorguid = entity.getColorguid();
        if (colorguid != null) {
            stmt.bindString(3, colorguid);
        }

        String sizeguid = entity.getSizeguid();
        if (sizeguid != null) {
            stmt.bindString(4, sizeguid);
        }
        stmt.bindLong(5, entity.getCprice());
        stmt.bindLong(6, entity.getTprice());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Sku entity) {
        // Same binding as the DatabaseStatement version, for Android's SQLiteStatement; a column
        // change must be made in both methods.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String pguid = entity.getPguid();
        if (pguid != null) {
            stmt.bindString(2, pguid);
        }

        String colorguid = entity.getColorguid();
        if (colorguid != null) {
            stmt.bindString(3, colorguid);
        }

        String sizeguid = entity.getSizeguid();
        if (sizeguid != null) {
            stmt.bindString(4, sizeguid);
        }
        stmt.bindLong(5, entity.getCprice());
        stmt.bindLong(6, entity.getTprice());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Sku readEntity(Cursor cursor, int offset) {
        Sku entity = new Sku( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // pguid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // colorguid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sizeguid
            cursor.getInt(offset + 4), // cprice
            cursor.getInt(offset + 5) // tprice
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Sku entity, int offset) {
        // Refills an existing object in place; in-memory fields such as price and quantity keep
        // their current values because only the six columns are read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPguid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColorguid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSizeguid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCprice(cursor.getInt(offset + 4));
        entity.setTprice(cursor.getInt(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(Sku entity, long rowId) {
        // Copies the new row id into the entity, so a Sku inserted with id null comes back with id
        // equal to rowId, for example 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Sku entity) {
        // Unlike hasKey, this accepts a null entity and returns null for it.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Sku entity) {
        // Needs a non-null entity; a null id means the row has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
