/*
 * Moves Pay objects to and from the Accounts SQLite table through greenDAO's AbstractDao, keyed by
 * the Long id. Properties, createTable, bindValues and readEntity share one column order (id,
 * guid, name, sguid, accounttype) and must change together. This DAO writes and reads only those
 * five fields, so a Pay's aguid, accountname and amount are never stored and come back from
 * readEntity as null or 0.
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
 * DAO for table "Accounts".
*/
public class PayDao extends AbstractDao<Pay, Long> {

    public static final String TABLENAME = "Accounts";

    /**
     * Properties of entity Pay.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property guid = new Property(1, String.class, "guid", false, "guid");
        public final static Property name = new Property(2, String.class, "name", false, "name");
        public final static Property sguid = new Property(3, String.class, "sguid", false, "sguid");
        /**
         * accounttype is an int field, so its column is NOT NULL and it is always bound.
         */
        public final static Property accounttype = new Property(4, int.class, "accounttype", false, "accounttype");
    }

    public PayDao(DaoConfig config) {
        super(config);
    }

    public PayDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id INTEGER PRIMARY KEY makes id the SQLite row id, so an insert with a null id gets a
        // new one.
        db.execSQL("CREATE TABLE " + constraint + "\"Accounts\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + // 0: id
                "\"guid\" TEXT," + // 1: guid
                "\"name\" TEXT," + // 2: name
                "\"sguid\" TEXT," + // 3: sguid
                "\"accounttype\" INTEGER NOT NULL);"); // 4: accounttype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Accounts\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Pay entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's values into
        // slots this entity leaves NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Bind indexes are one-based: name, the Property at position 2, binds to index 3. Null
        // references are skipped, so they are stored as NULL.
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

        String sguid = entity.getSguid();
        if (sguid != null) {
            stmt.bindString(4, sguid);
        }
        stmt.bindLong(5, entity.getAccounttype());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Pay entity) {
        // Same binding as the DatabaseStatement overload, on Android's SQLiteStatement; keep the
        // two identical.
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

        String sguid = entity.getSguid();
        if (sguid != null) {
            stmt.bindString(4, sguid);
        }
        stmt.bindLong(5, entity.getAccounttype());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Pay readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus position. The four nullable ones pass through isNull so
        // a NULL becomes null, and accounttype is read directly.
        Pay entity = new Pay( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sguid
            cursor.getInt(offset + 4) // accounttype
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Pay entity, int offset) {
        // Refills only the five stored fields; aguid, accountname and amount keep whatever the
        // object already held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSguid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAccounttype(cursor.getInt(offset + 4));
     }

    @Override
    protected final Long updateKeyAfterInsert(Pay entity, long rowId) {
        // Writes the SQLite row id back after an insert, so the entity can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Pay entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Pay entity) {
        // An entity with a null id is treated as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
