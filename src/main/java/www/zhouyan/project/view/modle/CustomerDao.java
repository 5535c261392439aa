/*
 * Maps Customer objects to and from the SQLite table Clients through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, the two bindValues overloads copy an entity's 28
 * stored fields into an insert or update statement, and the two readEntity methods build a new
 * Customer or refill an existing one from a cursor row. One column order ties together the CREATE
 * statement, the Properties ordinals, the 1-based bind indexes, the 0-based cursor offsets and the
 * Customer constructor's parameter list, so a column change has to be made in all of them at once.
 * Customer fields outside that list, such as position and the totals, are neither written nor read
 * here.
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
 * DAO for table "Clients".
*/
public class CustomerDao extends AbstractDao<Customer, Long> {

    /**
     * createTable and dropTable spell the table name out in their own SQL instead of using this
     * constant, so the literals must agree.
     */
    public static final String TABLENAME = "Clients";

    /**
     * Properties of entity Customer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name;
         * only id is the primary key, and ordinals 0 to 27 match the table's column positions.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property guid = new Property(1, String.class, "guid", false, "guid");
        public final static Property name = new Property(2, String.class, "name", false, "name");
        public final static Property mobile = new Property(3, String.class, "mobile", false, "mobile");
        public final static Property shortspell = new Property(4, String.class, "shortspell", false, "shortspell");
        public final static Property firstletter = new Property(5, String.class, "firstletter", false, "firstletter");
        /**
         * clienttype is a primitive int, so queries on it compare plain integers, and its column
         * is NOT NULL.
         */
        public final static Property clienttype = new Property(6, int.class, "clienttype", false, "clienttype");
        public final static Property lguid = new Property(7, String.class, "lguid", false, "lguid");
        public final static Property lname = new Property(8, String.class, "lname", false, "lname");
        public final static Property rebate = new Property(9, int.class, "rebate", false, "rebate");
        public final static Property balance = new Property(10, long.class, "balance", false, "balance");
        public final static Property initamount = new Property(11, long.class, "initamount", false, "initamount");
        public final static Property integral = new Property(12, long.class, "integral", false, "integral");
        public final static Property tel = new Property(13, String.class, "tel", false, "tel");
        public final static Property contract = new Property(14, String.class, "contract", false, "contract");
        public final static Property contractmobile = new Property(15, String.class, "contractmobile", false, "contractmobile");
        public final static Property address = new Property(16, String.class, "address", false, "address");
        public final static Property areacode = new Property(17, String.class, "areacode", false, "areacode");
        public final static Property areaname = new Property(18, String.class, "areaname", false, "areaname");
        public final static Property areanamefull = new Property(19, String.class, "areanamefull", false, "areanamefull");
        public final static Property postcode = new Property(20, String.class, "postcode", false, "postcode");
        public final static Property remark = new Property(21, String.class, "remark", false, "remark");
        public final static Property lasttime = new Property(22, String.class, "lasttime", false, "lasttime");
        public final static Property updatetime = new Property(23, String.class, "updatetime", false, "updatetime");
        /**
         * Boolean properties map to INTEGER columns that hold 1 or 0, as bindValues writes and
         * readEntity reads them below.
         */
        public final static Property isstop = new Property(24, boolean.class, "isstop", false, "isstop");
        public final static Property isnosource = new Property(25, boolean.class, "isnosource", false, "isnosource");
        public final static Property ispush = new Property(26, boolean.class, "ispush", false, "ispush");
        public final static Property cguid = new Property(27, String.class, "cguid", false, "cguid");
    }

    public CustomerDao(DaoConfig config) {
        super(config);
    }

    public CustomerDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so repeating it on
        // an existing database leaves the table and its rows alone.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns backed by primitive fields are declared NOT NULL because the entity always
        // supplies a value for them; id and the text columns may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"Clients\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + // 0: id
                "\"guid\" TEXT," + // 1: guid
                "\"name\" TEXT," + // 2: name
                "\"mobile\" TEXT," + // 3: mobile
                "\"shortspell\" TEXT," + // 4: shortspell
                "\"firstletter\" TEXT," + // 5: firstletter
                "\"clienttype\" INTEGER NOT NULL," + // 6: clienttype
                "\"lguid\" TEXT," + // 7: lguid
                "\"lname\" TEXT," + // 8: lname
                "\"rebate\" INTEGER NOT NULL," + // 9: rebate
                "\"balance\" INTEGER NOT NULL," + // 10: balance
                "\"initamount\" INTEGER NOT NULL," + // 11: initamount
                "\"integral\" INTEGER NOT NULL," + // 12: integral
                "\"tel\" TEXT," + // 13: tel
                "\"contract\" TEXT," + // 14: contract
                "\"contractmobile\" TEXT," + // 15: contractmobile
                "\"address\" TEXT," + // 16: address
                "\"areacode\" TEXT," + // 17: areacode
                "\"areaname\" TEXT," + // 18: areaname
                "\"areanamefull\" TEXT," + // 19: areanamefull
                "\"postcode\" TEXT," + // 20: postcode
                "\"remark\" TEXT," + // 21: remark
                "\"lasttime\" TEXT," + // 22: lasttime
                "\"updatetime\" TEXT," + // 23: updatetime
                "\"isstop\" INTEGER NOT NULL," + // 24: isstop
                "\"isnosource\" INTEGER NOT NULL," + // 25: isnosource
                "\"ispush\" INTEGER NOT NULL," + // 26: ispush
                "\"cguid\" TEXT);"); // 27: cguid
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does nothing; with false the DROP
        // fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Clients\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Customer entity) {
        // The statement may be reused for several entities and null fields below are skipped
        // rather than bound, so clearing first makes each skipped parameter NULL instead of a
        // value left from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving id unbound inserts NULL into the INTEGER PRIMARY KEY column, which makes SQLite
        // assign a new row id; updateKeyAfterInsert then copies it back.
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

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        String shortspell = entity.getShortspell();
        if (shortspell != null) {
            stmt.bindString(5, shortspell);
        }

        String firstletter = entity.getFirstletter();
        if (firstletter != null) {
            stmt.bindString(6, firstletter);
        }
        // Bind indexes are the 0-based ordinal plus one: clienttype has ordinal 6 and binds at
        // index 7.
        stmt.bindLong(7, entity.getClienttype());

        String lguid = entity.getLguid();
        if (lguid != null) {
            stmt.bindString(8, lguid);
        }

        String lname = entity.getLname();
        if (lname != null) {
            stmt.bindString(9, lname);
        }
        // rebate, balance, initamount and integral are primitives and always bound, so an unset
        // value is written as 0, never NULL.
        stmt.bindLong(10, entity.getRebate());
        // balance goes through bindLong from a long field, so its full 64-bit range is kept.
        stmt.bindLong(11, entity.getBalance());
        stmt.bindLong(12, entity.getInitamount());
        stmt.bindLong(13, entity.getIntegral());

        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(14, tel);
        }

        String contract = entity.getContract();
        if (contract != null) {
            stmt.bindString(15, contract);
        }

        String contractmobile = entity.getContractmobile();
        if (contractmobile != null) {
            stmt.bindString(16, contractmobile);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(17, address);
        }

        String areacode = entity.getAreacode();
        if (areacode != null) {
            stmt.bindString(18, areacode);
        }

        String areaname = entity.getAreaname();
        if (areaname != null) {
            stmt.bindString(19, areaname);
        }

        String areanamefull = entity.getAreanamefull();
        if (areanamefull != null) {
            stmt.bindString(20, areanamefull);
        }

        String postcode = entity.getPostcode();
        if (postcode != null) {
            stmt.bindString(21, postcode);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(22, remark);
        }

        String lasttime = entity.getLasttime();
        if (lasttime != null) {
            stmt.bindString(23, lasttime);
        }

        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(24, updatetime);
        }
        // The flags are written as 1L or 0L because SQLite has no boolean type; readEntity turns
        // them back with != 0.
        stmt.bindLong(25, entity.isstop() ? 1L: 0L);
        stmt.bindLong(26, entity.isIsnosource() ? 1L: 0L);
        stmt.bindLong(27, entity.isIspush() ? 1L: 0L);

        String cguid = entity.getCguid();
        if (cguid != null) {
            // cguid is the last parameter, 28, matching column position 27 in createTable.
            stmt.bindString(28, cguid);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Customer entity) {
        // Same mapping as the DatabaseStatement overload above, for the platform SQLiteStatement;
        // a change to one must be made to the other.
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

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(4, mobile);
        }

        String shortspell = entity.getShortspell();
        if (shortspell != null) {
            stmt.bindString(5, shortspell);
        }

        String firstletter = entity.getFirstletter();
        if (firstletter != null) {
            stmt.bindString(6, firstletter);
        }
        stmt.bindLong(7, entity.getClienttype());

        String lguid = entity.getLguid();
        if (lguid != null) {
            stmt.bindString(8, lguid);
        }

        String lname = entity.getLname();
        if (lname != null) {
            stmt.bindString(9, lname);
        }
        stmt.bindLong(10, entity.getRebate());
        stmt.bindLong(11, entity.getBalance());
        stmt.bindLong(12, entity.getInitamount());
        stmt.bindLong(13, entity.getIntegral());

        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(14, tel);
        }

        String contract = entity.getContract();
        if (contract != null) {
            stmt.bindString(15, contract);
        }

        String contractmobile = entity.getContractmobile();
        if (contractmobile != null) {
            stmt.bindString(16, contractmobile);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(17, address);
        }

        String areacode = entity.getAreacode();
        if (areacode != null) {
            stmt.bindString(18, areacode);
        }

        String areaname = entity.getAreaname();
        if (areaname != null) {
            stmt.bindString(19, areaname);
        }

        String areanamefull = entity.getAreanamefull();
        if (areanamefull != null) {
            stmt.bindString(20, areanamefull);
        }

        String postcode = entity.getPostcode();
        if (postcode != null) {
            stmt.bindString(21, postcode);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(22, remark);
        }

        String lasttime = entity.getLasttime();
        if (lasttime != null) {
            stmt.bindString(23, lasttime);
        }

        String updatetime = entity.getUpdatetime();
        if (updatetime != null) {
            stmt.bindString(24, updatetime);
        }
        // Same 1 or 0 encoding of the three flags as in the other overload.
        stmt.bindLong(25, entity.isstop() ? 1L: 0L);
        stmt.bindLong(26, entity.isIsnosource() ? 1L: 0L);
        stmt.bindLong(27, entity.isIspush() ? 1L: 0L);

        String cguid = entity.getCguid();
        if (cguid != null) {
            stmt.bindString(28, cguid);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column within the cursor row, so the key is
        // column offset + 0; with offset 5, for example, id is read from column 5 and cguid from
        // column 32.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Customer readEntity(Cursor cursor, int offset) {
        // Arguments are passed in the Customer constructor's parameter order; id and text columns
        // go through isNull so NULL becomes Java null, while NOT NULL columns are read directly
        // into primitives.
        Customer entity = new Customer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mobile
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // shortspell
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // firstletter
            cursor.getInt(offset + 6), // clienttype
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lguid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lname
            cursor.getInt(offset + 9), // rebate
            cursor.getLong(offset + 10), // balance
            cursor.getLong(offset + 11), // initamount
            cursor.getLong(offset + 12), // integral
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // tel
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // contract
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // contractmobile
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // address
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // areacode
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // areaname
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // areanamefull
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // postcode
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // remark
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // lasttime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // updatetime
            cursor.getShort(offset + 24) != 0, // isstop
            cursor.getShort(offset + 25) != 0, // isnosource
            cursor.getShort(offset + 26) != 0, // ispush
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // cguid
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Customer entity, int offset) {
        // Refills an existing Customer in place with the same column mapping as the constructor
        // form, leaving fields outside the table, such as position, unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMobile(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShortspell(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFirstletter(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setClienttype(cursor.getInt(offset + 6));
        entity.setLguid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLname(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRebate(cursor.getInt(offset + 9));
        entity.setBalance(cursor.getLong(offset + 10));
        entity.setInitamount(cursor.getLong(offset + 11));
        entity.setIntegral(cursor.getLong(offset + 12));
        entity.setTel(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setContract(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setContractmobile(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAddress(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAreacode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAreaname(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAreanamefull(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPostcode(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setRemark(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setLasttime(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setUpdatetime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        // Any nonzero stored value reads as true and only 0 gives false, so a flag written as 1 by
        // bindValues comes back as true.
        entity.setIsstop(cursor.getShort(offset + 24) != 0);
        entity.setIsnosource(cursor.getShort(offset + 25) != 0);
        entity.setIspush(cursor.getShort(offset + 26) != 0);
        entity.setCguid(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }

    @Override
    protected final Long updateKeyAfterInsert(Customer entity, long rowId) {
        // Copies the new row id into the entity so a later update or delete by key addresses the
        // row just inserted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Customer entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Customer entity) {
        // Unlike getKey, this calls entity.getId() without a null check, so the argument must not
        // be null; it returns false for a Customer not yet inserted and with no id set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run UPDATE statements for Customer entities, keyed by the
        // value getKey returns.
        return true;
    }

}
