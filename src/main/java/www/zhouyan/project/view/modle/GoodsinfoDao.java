/*
 * Maps Goodsinfo to the SQLite table Products through greenDAO's AbstractDao, keyed by the Long
 * id. createTable and dropTable manage the schema. bindValues writes an entity's 25 persisted
 * fields into a prepared statement, and readEntity turns a cursor row back into an entity, either
 * as a new object or by refreshing an existing one. Column positions are fixed: Property ordinal
 * n, statement parameter n+1 and cursor column offset+n all name the same column. Adding or
 * reordering a column therefore means editing Properties, createTable, both bindValues, both
 * readEntity and the Goodsinfo constructor together. After an insert, updateKeyAfterInsert copies
 * the new row id back into the entity.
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
 * DAO for table "Products".
*/
public class GoodsinfoDao extends AbstractDao<Goodsinfo, Long> {

    /**
     * Must match the quoted table name written literally in createTable and dropTable, since those
     * methods do not use this constant.
     */
    public static final String TABLENAME = "Products";

    /**
     * Properties of entity Goodsinfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives an ordinal, a Java type, the field name, a primary-key flag and the
         * column name. The ordinal is the column's position in the table, and only id has the
         * primary-key flag set.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property guid = new Property(1, String.class, "guid", false, "guid");
        public final static Property itemno = new Property(2, String.class, "itemno", false, "itemno");
        public final static Property name = new Property(3, String.class, "name", false, "name");
        public final static Property itemnum = new Property(4, String.class, "itemnum", false, "itemnum");
        public final static Property shortspell = new Property(5, String.class, "shortspell", false, "shortspell");
        /**
         * The prices are declared as int.class because the entity fields are primitives, which
         * pairs with the NOT NULL columns in createTable.
         */
        public final static Property tprice = new Property(6, int.class, "tprice", false, "tprice");
        public final static Property cprice = new Property(7, int.class, "cprice", false, "cprice");
        public final static Property rprice = new Property(8, int.class, "rprice", false, "rprice");
        public final static Property picurl = new Property(9, String.class, "picurl", false, "picurl");
        public final static Property imagestring = new Property(10, String.class, "imagestring", false, "imagestring");
        public final static Property bunit = new Property(11, String.class, "bunit", false, "bunit");
        public final static Property sunit = new Property(12, String.class, "sunit", false, "sunit");
        public final static Property packagecount = new Property(13, int.class, "packagecount", false, "packagecount");
        public final static Property clevel = new Property(14, String.class, "clevel", false, "clevel");
        public final static Property slevel = new Property(15, String.class, "slevel", false, "slevel");
        public final static Property supplierguid = new Property(16, String.class, "supplierguid", false, "supplierguid");
        public final static Property suppliername = new Property(17, String.class, "suppliername", false, "suppliername");
        public final static Property gbcode = new Property(18, String.class, "gbcode", false, "gbcode");
        public final static Property remark = new Property(19, String.class, "remark", false, "remark");
        /**
         * Booleans are declared boolean.class here, while the table keeps them as INTEGER 0 or 1.
         */
        public final static Property isstop = new Property(20, boolean.class, "isstop", false, "isstop");
        public final static Property isnosource = new Property(21, boolean.class, "isnosource", false, "isnosource");
        public final static Property createtime = new Property(22, String.class, "createtime", false, "createtime");
        public final static Property updatetime = new Property(23, String.class, "updatetime", false, "updatetime");
        public final static Property cguid = new Property(24, String.class, "cguid", false, "cguid");
    }

    /**
     * Passes the configuration straight to AbstractDao with no session.
     */
    public GoodsinfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes both the configuration and the session to AbstractDao unchanged.
     */
    public GoodsinfoDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement reads CREATE TABLE IF NOT EXISTS "Products" (...)
        // and a repeat call does nothing. With false, SQLite reports an error if the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id INTEGER PRIMARY KEY makes id an alias of SQLite's rowid, so inserting with a NULL id
        // lets SQLite choose the value. The NOT NULL columns are exactly those backed by primitive
        // fields in Goodsinfo.
        db.execSQL("CREATE TABLE " + constraint + "\"Products\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + // 0: id
                "\"guid\" TEXT," + // 1: guid
                "\"itemno\" TEXT," + // 2: itemno
                "\"name\" TEXT," + // 3: name
                "\"itemnum\" TEXT," + // 4: itemnum
                "\"shortspell\" TEXT," + // 5: shortspell
                "\"tprice\" INTEGER NOT NULL," + // 6: tprice
                "\"cprice\" INTEGER NOT NULL," + // 7: cprice
                "\"rprice\" INTEGER NOT NULL," + // 8: rprice
                "\"picurl\" TEXT," + // 9: picurl
                "\"imagestring\" TEXT," + // 10: imagestring
                "\"bunit\" TEXT," + // 11: bunit
                "\"sunit\" TEXT," + // 12: sunit
                "\"packagecount\" INTEGER NOT NULL," + // 13: packagecount
                "\"clevel\" TEXT," + // 14: clevel
                "\"slevel\" TEXT," + // 15: slevel
                "\"supplierguid\" TEXT," + // 16: supplierguid
                "\"suppliername\" TEXT," + // 17: suppliername
                "\"gbcode\" TEXT," + // 18: gbcode
                "\"remark\" TEXT," + // 19: remark
                "\"isstop\" INTEGER NOT NULL," + // 20: isstop
                "\"isnosource\" INTEGER NOT NULL," + // 21: isnosource
                "\"createtime\" TEXT," + // 22: createtime
                "\"updatetime\" TEXT," + // 23: updatetime
                "\"cguid\" TEXT);"); // 24: cguid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Products\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Goodsinfo entity) {
        // Clearing first matters because null strings are skipped rather than bound. On a reused
        // statement, a skipped slot would otherwise keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();

        // Statement parameters are 1-based, one above the Property ordinal: id has ordinal 0 and
        // parameter 1, and cguid has ordinal 24 and parameter 25.
        Long id = entity.getId();
        // A null id stays unbound, so it inserts as NULL and SQLite assigns the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }

        String itemno = entity.getItemno();
        if (itemno != null) {
            stmt.bindString(3, itemno);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String itemnum = entity.getItemnum();
        if (itemnum != null) {
            stmt.bindString(5, itemnum);
        }

        String shortspell = entity.getShortspell();
        if (shortspell != null) {
            stmt.bindString(6, shortspell);
        }
        // Primitive columns are always bound, since they cannot be null. Each int is widened to
        // long for bindLong.
        stmt.bindLong(7, entity.getTprice());
        stmt.bindLong(8, entity.getCprice());
        stmt.bindLong(9, entity.getRprice());

        String picurl = entity.getPicurl();
        if (picurl != null) {
            stmt.bindString(10, picurl);
        }

        String imagestring = entity.getImagestring();
        if (imagestring != null) {
            stmt.bindString(11, imagestring);
        }

        String bunit = entity.getBunit();
        if (bunit != null) {
            stmt.bindString(12, bunit);
        }

        String sunit = entity.getSunit();
        if (sunit != null) {
            stmt.bindString(13, sunit);
        }
        // packagecount is ordinal 13 and is bound at parameter 14 like the other primitives.
        stmt.bindLong(14, entity.getPackagecount());

        String clevel = entity.getClevel();
        if (clevel != null) {
            stmt.bindString(15, clevel);
        }

        String slevel = entity.getSlevel();
        if (slevel != null) {
            stmt.bindString(16, slevel);
        }

        String supplierguid = entity.getSupplierguid();
        if (supplierguid != null) {
            stmt.bindString(17, supplierguid);
        }

        String suppliername = entity.getSuppliername();
        if (suppliername != null) {
            stmt.bindString(18, suppliername);
        }

        String gbcode = entity.getGbcode();
        if (gbcode != null) {
            stmt.bindString(19, gbcode);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(20, remark);
        }
        // Booleans become 1L or 0L, so isstop true is stored as 1 and false as 0.
        stmt.bindLong(21, entity.isIsstop() ? 1L: 0L);
        stmt.bindLong(22, entity.isIsnosource() ? 1L: 0L);

        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(23, createtime);
        }

        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(24, updatetime);
        }

        String cguid = entity.getCguid();
        if (cguid != null) {
            // cguid is the last parameter, 25, which matches the 25 columns created by
            // createTable.
            stmt.bindString(25, cguid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Goodsinfo entity) {
        // This overload for Android's SQLiteStatement must stay parameter-for-parameter identical
        // to the DatabaseStatement version above; otherwise rows written through the two paths
        // would differ.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(2, guid);
        }

        String itemno = entity.getItemno();
        if (itemno != null) {
            stmt.bindString(3, itemno);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String itemnum = entity.getItemnum();
        if (itemnum != null) {
            stmt.bindString(5, itemnum);
        }

        String shortspell = entity.getShortspell();
        if (shortspell != null) {
            stmt.bindString(6, shortspell);
        }
        stmt.bindLong(7, entity.getTprice());
        stmt.bindLong(8, entity.getCprice());
        stmt.bindLong(9, entity.getRprice());

        String picurl = entity.getPicurl();
        if (picurl != null) {
            stmt.bindString(10, picurl);
        }

        String imagestring = entity.getImagestring();
        if (imagestring != null) {
            stmt.bindString(11, imagestring);
        }

        String bunit = entity.getBunit();
        if (bunit != null) {
            stmt.bindString(12, bunit);
        }

        String sunit = entity.getSunit();
        if (sunit != null) {
            stmt.bindString(13, sunit);
        }
        stmt.bindLong(14, entity.getPackagecount());

        String clevel = entity.getClevel();
        if (clevel != null) {
            stmt.bindString(15, clevel);
        }

        String slevel = entity.getSlevel();
        if (slevel != null) {
            stmt.bindString(16, slevel);
        }

        String supplierguid = entity.getSupplierguid();
        if (supplierguid != null) {
            stmt.bindString(17, supplierguid);
        }

        String suppliername = entity.getSuppliername();
        if (suppliername != null) {
            stmt.bindString(18, suppliername);
        }

        String gbcode = entity.getGbcode();
        if (gbcode != null) {
            stmt.bindString(19, gbcode);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(20, remark);
        }
        stmt.bindLong(21, entity.isIsstop() ? 1L: 0L);
        stmt.bindLong(22, entity.isIsnosource() ? 1L: 0L);

        String createtime = entity.getCreatetime();
        if (createtime != null) {
            stmt.bindString(23, createtime);
        }

        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(24, updatetime);
        }

        String cguid = entity.getCguid();
        if (cguid != null) {
            stmt.bindString(25, cguid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, and the key sits at
        // offset + 0. A NULL key becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Goodsinfo readEntity(Cursor cursor, int offset) {
        // Strings and id are checked with isNull, so SQL NULL becomes Java null. Primitive columns
        // are read without a check and rely on the NOT NULL schema. For example, with offset 5,
        // name is read from column 8 and isstop from column 25.
        Goodsinfo entity = new Goodsinfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // itemno
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // itemnum
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // shortspell
            cursor.getInt(offset + 6), // tprice
            cursor.getInt(offset + 7), // cprice
            cursor.getInt(offset + 8), // rprice
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // picurl
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imagestring
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // bunit
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sunit
            cursor.getInt(offset + 13), // packagecount
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // clevel
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // slevel
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // supplierguid
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // suppliername
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // gbcode
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // remark
            cursor.getShort(offset + 20) != 0, // isstop
            cursor.getShort(offset + 21) != 0, // isnosource
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // createtime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // updatetime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // cguid
        );
        // The new entity carries only persisted data; its lists, counters and display flags keep
        // their constructor defaults.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Goodsinfo entity, int offset) {
        // Refreshes an existing entity in place through its setters, with the same offsets and
        // null handling as the constructor path. Non-persisted fields such as skus or position are
        // left unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemno(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemnum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setShortspell(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTprice(cursor.getInt(offset + 6));
        entity.setCprice(cursor.getInt(offset + 7));
        entity.setRprice(cursor.getInt(offset + 8));
        entity.setPicurl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImagestring(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBunit(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSunit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPackagecount(cursor.getInt(offset + 13));
        entity.setClevel(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSlevel(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSupplierguid(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSuppliername(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setGbcode(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setRemark(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // getShort(...) != 0 treats any nonzero stored value as true, so 1 gives true and 0 gives
        // false.
        entity.setIsstop(cursor.getShort(offset + 20) != 0);
        entity.setIsnosource(cursor.getShort(offset + 21) != 0);
        entity.setCreatetime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUpdatetime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCguid(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }

    @Override
    protected final Long updateKeyAfterInsert(Goodsinfo entity, long rowId) {
        // Writes the SQLite row id into the entity and returns it. For example, inserting an
        // entity whose id is null and getting row id 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Goodsinfo entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Goodsinfo entity) {
        // Unlike getKey, this method needs a non-null entity. It returns false while id is null,
        // meaning the entity has no row yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because Goodsinfo has setters for every persisted field. The DAO may
        // therefore change an entity in place, as updateKeyAfterInsert and the refreshing
        // readEntity do.
        return true;
    }

}
