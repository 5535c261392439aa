/*
 * Maps PicDictSave objects to rows of the ProDicts table for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues methods write an entity's eleven stored fields into a
 * statement, and the readEntity methods rebuild or refresh an entity from a cursor. Properties,
 * the CREATE TABLE column list, the bind positions and the cursor offsets all follow one order,
 * with id first and refcount last. A column that is added or moved must therefore change in all
 * four places.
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
 * DAO for table "ProDicts".
*/
public class PicDictSaveDao extends AbstractDao<PicDictSave, Long> {

    public static final String TABLENAME = "ProDicts";

    /**
     * Properties of entity PicDictSave.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is the column's place in that shared order: it is bind index n+1 and cursor
         * offset offset+n. id is the only property marked as the primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property guid = new Property(1, String.class, "guid", false, "guid");
        public final static Property name = new Property(2, String.class, "name", false, "name");
        public final static Property pguid = new Property(3, String.class, "pguid", false, "pguid");
        public final static Property dtype = new Property(4, int.class, "dtype", false, "dtype");
        public final static Property orderno = new Property(5, int.class, "orderno", false, "orderno");
        public final static Property isstop = new Property(6, String.class, "isstop", false, "isstop");
        public final static Property issys = new Property(7, String.class, "issys", false, "issys");
        public final static Property picurl = new Property(8, String.class, "picurl", false, "picurl");
        public final static Property shortspell = new Property(9, String.class, "shortspell", false, "shortspell");
        public final static Property refcount = new Property(10, int.class, "refcount", false, "refcount");
    }

    public PicDictSaveDao(DaoConfig config) {
        super(config);
    }

    public PicDictSaveDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it can run on
        // a database that already has the table without failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // dtype, orderno and refcount are NOT NULL because they come from Java ints and are always
        // bound; every other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ProDicts\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + // 0: id
                "\"guid\" TEXT," + // 1: guid
                "\"name\" TEXT," + // 2: name
                "\"pguid\" TEXT," + // 3: pguid
                "\"dtype\" INTEGER NOT NULL," + // 4: dtype
                "\"orderno\" INTEGER NOT NULL," + // 5: orderno
                "\"isstop\" TEXT," + // 6: isstop
                "\"issys\" TEXT," + // 7: issys
                "\"picurl\" TEXT," + // 8: picurl
                "\"shortspell\" TEXT," + // 9: shortspell
                "\"refcount\" INTEGER NOT NULL);"); // 10: refcount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ProDicts\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PicDictSave entity) {
        // The statement is reused between entities, so clearing it first is what leaves a skipped
        // null field as NULL rather than the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves column 1 NULL. For an INTEGER PRIMARY KEY, SQLite then assigns the next
        // rowid, which updateKeyAfterInsert copies back into the entity.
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

        String pguid = entity.getPguid();
        if (pguid != null) {
            stmt.bindString(4, pguid);
        }
        // The int fields are bound without a null check, so an entity never given a dtype stores
        // 0.
        stmt.bindLong(5, entity.getDtype());
        stmt.bindLong(6, entity.getOrderno());

        String isstop = entity.getIsstop();
        if (isstop != null) {
            stmt.bindString(7, isstop);
        }

        String issys = entity.getIssys();
        if (issys != null) {
            stmt.bindString(8, issys);
        }

        String picurl = entity.getPicurl();
        if (picurl != null) {
            stmt.bindString(9, picurl);
        }

        String shortspell = entity.getShortspell();
        if (shortspell != null) {
            stmt.bindString(10, shortspell);
        }
        stmt.bindLong(11, entity.getRefcount());
    }

    /**
     * These are the same bindings for the android.database SQLiteStatement path. Both overloads
     * must stay identical, or an entity would be written differently depending on which statement
     * type is used.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PicDictSave entity) {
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

        String pguid = entity.getPguid();
        if (pguid != null) {
            stmt.bindString(4, pguid);
        }
        stmt.bindLong(5, entity.getDtype());
        stmt.bindLong(6, entity.getOrderno());

        String isstop = entity.getIsstop();
        if (isstop != null) {
            stmt.bindString(7, isstop);
        }

        String issys = entity.getIssys();
        if (issys != null) {
            stmt.bindString(8, issys);
        }

        String picurl = entity.getPicurl();
        if (picurl != null) {
            stmt.bindString(9, picurl);
        }

        String shortspell = entity.getShortspell();
        if (shortspell != null) {
            stmt.bindString(10, shortspell);
        }
        stmt.bindLong(11, entity.getRefcount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column offset+0, and a NULL id reads as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PicDictSave readEntity(Cursor cursor, int offset) {
        // Builds the entity through the eleven-argument constructor. A NULL isstop or issys column
        // gives null, replacing the "False" default. Fields outside the table, such as dguid,
        // cprice, childs or issysParent, keep their defaults. For example, with offset 0, dtype
        // comes from column 4 and refcount from column 10.
        PicDictSave entity = new PicDictSave( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pguid
            cursor.getInt(offset + 4), // dtype
            cursor.getInt(offset + 5), // orderno
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // isstop
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // issys
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // picurl
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // shortspell
            cursor.getInt(offset + 10) // refcount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PicDictSave entity, int offset) {
        // Refreshes an existing instance in place. Only the eleven column fields are overwritten,
        // so values held in fields outside the table, such as childs or pos, survive the reload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPguid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDtype(cursor.getInt(offset + 4));
        entity.setOrderno(cursor.getInt(offset + 5));
        entity.setIsstop(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIssys(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPicurl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setShortspell(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRefcount(cursor.getInt(offset + 10));
     }

    @Override
    protected final Long updateKeyAfterInsert(PicDictSave entity, long rowId) {
        // Copies the rowid returned by the insert into the entity, so a row inserted with a null
        // id ends up holding its assigned id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PicDictSave entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PicDictSave entity) {
        // An entity counts as keyed once its id is non-null, which is the state
        // updateKeyAfterInsert leaves after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO issue updates for this entity, not only inserts and
        // deletes.
        return true;
    }

}
