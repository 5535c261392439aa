/*
 * Maps CompanyConfigs objects to and from the SQLite table companyconfigs for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema, bindValues copies an entity into a
 * prepared statement, and the two readEntity methods build or refill an entity from a cursor row.
 * One column order ties together the CREATE statement, the Properties ordinals, the 1-based bind
 * indexes and the 0-based cursor offsets, so a column change has to be made in all of them. An
 * entity inserted with a null id receives the SQLite row id through updateKeyAfterInsert.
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
 * DAO for table "companyconfigs".
*/
public class CompanyConfigsDao extends AbstractDao<CompanyConfigs, Long> {

    /**
     * createTable and dropTable spell the table name out in their own SQL instead of using this
     * constant, so the literals must agree.
     */
    public static final String TABLENAME = "companyconfigs";

    /**
     * Properties of entity CompanyConfigs.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks id as the only primary-key property; every other property
         * passes false.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property configid = new Property(1, int.class, "configid", false, "configid");
        public final static Property name = new Property(2, String.class, "name", false, "name");
        public final static Property value = new Property(3, String.class, "value", false, "value");
        public final static Property configvalue = new Property(4, String.class, "configvalue", false, "configvalue");
        public final static Property type = new Property(5, int.class, "type", false, "type");
    }

    public CompanyConfigsDao(DaoConfig config) {
        super(config);
    }

    public CompanyConfigsDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table leaves it untouched instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"companyconfigs\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + // 0: id
                "\"configid\" INTEGER NOT NULL," + // 1: configid
                "\"name\" TEXT," + // 2: name
                "\"value\" TEXT," + // 3: value
                "\"configvalue\" TEXT," + // 4: configvalue
                "\"type\" INTEGER NOT NULL);"); // 5: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"companyconfigs\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CompanyConfigs entity) {
        // The statement can be reused across entities and null fields are skipped rather than
        // bound, so clearing first leaves them NULL instead of holding the previous entity's
        // values.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving id unbound inserts NULL into the INTEGER PRIMARY KEY column, which makes SQLite
        // assign a fresh row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind indexes are the 0-based ordinal plus one: configid has ordinal 1 and binds at index
        // 2.
        stmt.bindLong(2, entity.getConfigid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }

        String configvalue = entity.getConfigvalue();
        if (configvalue != null) {
            stmt.bindString(5, configvalue);
        }
        stmt.bindLong(6, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CompanyConfigs entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; a
        // change to one must be made to the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getConfigid());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }

        String configvalue = entity.getConfigvalue();
        if (configvalue != null) {
            stmt.bindString(5, configvalue);
        }
        stmt.bindLong(6, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is at offset +
        // 0; with offset 3, for example, id comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CompanyConfigs readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order; id and text columns go through
        // isNull so NULL becomes Java null, while configid and type are read directly since their
        // columns are NOT NULL.
        CompanyConfigs entity = new CompanyConfigs( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // configid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // value
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // configvalue
            cursor.getInt(offset + 5) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CompanyConfigs entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructor form
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConfigid(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConfigvalue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setType(cursor.getInt(offset + 5));
     }

    @Override
    protected final Long updateKeyAfterInsert(CompanyConfigs entity, long rowId) {
        // Copies the new row id into the entity so a later update or delete by key addresses the
        // row just inserted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CompanyConfigs entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CompanyConfigs entity) {
        // Unlike getKey, this reads entity without a null check, so it needs a non-null argument;
        // it returns false for an entity never inserted and with no id set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
