/*
 * greenDAO data-access class that stores Express objects in a four-column SQLite table keyed by
 * id. Column order is fixed in four places that must agree: the Properties ordinals, the columns
 * in createTable, the bind indexes (ordinal plus one) and the cursor offsets. The AbstractDao base
 * calls bindValues when writing, calls readKey or readEntity when reading rows, and after an
 * insert calls updateKeyAfterInsert to store the new row id.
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
 * DAO for table "Express".
*/
public class ExpressDao extends AbstractDao<Express, Long> {

    /**
     * The SQL in createTable and dropTable spells this name out instead of using the constant, so
     * the three must match.
     */
    public static final String TABLENAME = "Express";

    /**
     * Properties of entity Express.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, property name, primary-key flag and
         * column name; only id is marked as the key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property code = new Property(1, String.class, "code", false, "code");
        public final static Property name = new Property(2, String.class, "name", false, "name");
        public final static Property shortspell = new Property(3, String.class, "shortspell", false, "shortspell");
    }

    public ExpressDao(DaoConfig config) {
        super(config);
    }

    public ExpressDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, a call on a database that already has the table does nothing
        // instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes id the SQLite row id, so inserting a null id lets SQLite
        // assign the next one.
        db.execSQL("CREATE TABLE " + constraint + "\"Express\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + // 0: id
                "\"code\" TEXT," + // 1: code
                "\"name\" TEXT," + // 2: name
                "\"shortspell\" TEXT);"); // 3: shortspell
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Express\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Express entity) {
        // Bindings are cleared first because statements are reused; each null field is skipped
        // below, so without clearing it would keep the previous entity's value instead of binding
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String shortspell = entity.getShortspell();
        if (shortspell != null) {
            stmt.bindString(4, shortspell);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement; any column change must be made in both
     * overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Express entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(2, code);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String shortspell = entity.getShortspell();
        if (shortspell != null) {
            stmt.bindString(4, shortspell);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the id column is at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Express readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset + 3 in ordinal order and turns SQL NULL into null; with
        // offset 2, id comes from column 2 and shortspell from column 5.
        Express entity = new Express( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // shortspell
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Express entity, int offset) {
        // Fills an existing instance instead of creating one; every field is overwritten, with
        // null where the column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShortspell(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(Express entity, long rowId) {
        // Writes the row id that SQLite chose back into the entity, so later updates and deletes
        // reach the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Express entity) {
        // Returns null for a null entity; hasKey below has no such check and needs a non-null
        // entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Express entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type can be changed in place,
        // for example by the three-argument readEntity.
        return true;
    }

}
