/*
 * Moves OrderListTable objects to and from the OrderListTable SQLite table through greenDAO's
 * AbstractDao, keyed by the Long id. Properties fixes each field's column position, and
 * createTable builds the columns in that same order. bindValues writes an entity into a statement
 * at position plus one. readEntity and readKey read a cursor at offset plus position. These parts
 * must keep one order, so a change to OrderListTable's fields needs a matching change in each of
 * them.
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
 * DAO for table "OrderListTable".
*/
public class OrderListTableDao extends AbstractDao<OrderListTable, Long> {

    public static final String TABLENAME = "OrderListTable";

    /**
     * Properties of entity OrderListTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position used by the binding and reading code
         * below; true marks id as the primary key.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "id");
        public final static Property orderno = new Property(1, String.class, "orderno", false, "orderno");
        public final static Property ordertime = new Property(2, String.class, "ordertime", false, "ordertime");
        public final static Property orderjson = new Property(3, String.class, "orderjson", false, "orderjson");
        public final static Property clientname = new Property(4, String.class, "clientname", false, "clientname");
        public final static Property sname = new Property(5, String.class, "sname", false, "sname");
        public final static Property actamount = new Property(6, long.class, "actamount", false, "actamount");
        public final static Property totalquantity = new Property(7, long.class, "totalquantity", false, "totalquantity");
        public final static Property state = new Property(8, int.class, "state", false, "state");
    }

    public OrderListTableDao(DaoConfig config) {
        super(config);
    }

    public OrderListTableDao(DaoConfig config, DaoSession2 daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // id INTEGER PRIMARY KEY makes that column the SQLite row id, so an insert with no id
        // bound gets a fresh one. With ifNotExists true the statement reads CREATE TABLE IF NOT
        // EXISTS and does nothing when the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"OrderListTable\" (" + //
                "\"id\" INTEGER PRIMARY KEY," + // 0: id
                "\"orderno\" TEXT," + // 1: orderno
                "\"ordertime\" TEXT," + // 2: ordertime
                "\"orderjson\" TEXT," + // 3: orderjson
                "\"clientname\" TEXT," + // 4: clientname
                "\"sname\" TEXT," + // 5: sname
                "\"actamount\" INTEGER NOT NULL," + // 6: actamount
                "\"totalquantity\" INTEGER NOT NULL," + // 7: totalquantity
                "\"state\" INTEGER NOT NULL);"); // 8: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OrderListTable\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderListTable entity) {
        // Clearing first matters because the statement may be reused; without it, a null field
        // would keep the value bound for the previous entity instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // Null reference fields are skipped, so their slot stays NULL after clearBindings. Bind
        // indexes are one-based, so id, at position 0, goes to index 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String orderno = entity.getOrderno();
        if (orderno != null) {
            stmt.bindString(2, orderno);
        }

        String ordertime = entity.getOrdertime();
        if (ordertime != null) {
            stmt.bindString(3, ordertime);
        }

        String orderjson = entity.getOrderjson();
        if (orderjson != null) {
            stmt.bindString(4, orderjson);
        }

        String clientname = entity.getClientname();
        if (clientname != null) {
            stmt.bindString(5, clientname);
        }

        String sname = entity.getSname();
        if (sname != null) {
            stmt.bindString(6, sname);
        }
        // The primitive fields are always bound; for example actamount, at column position 6, goes
        // to index 7.
        stmt.bindLong(7, entity.getActamount());
        stmt.bindLong(8, entity.getTotalquantity());
        stmt.bindLong(9, entity.getState());
    }

    /**
     * Same binding as the overload above, but on Android's SQLiteStatement; the two overloads must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderListTable entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String orderno = entity.getOrderno();
        if (orderno != null) {
            stmt.bindString(2, orderno);
        }

        String ordertime = entity.getOrdertime();
        if (ordertime != null) {
            stmt.bindString(3, ordertime);
        }

        String orderjson = entity.getOrderjson();
        if (orderjson != null) {
            stmt.bindString(4, orderjson);
        }

        String clientname = entity.getClientname();
        if (clientname != null) {
            stmt.bindString(5, clientname);
        }

        String sname = entity.getSname();
        if (sname != null) {
            stmt.bindString(6, sname);
        }
        stmt.bindLong(7, entity.getActamount());
        stmt.bindLong(8, entity.getTotalquantity());
        stmt.bindLong(9, entity.getState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is read at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OrderListTable readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull first, so a NULL becomes null rather than a value
        // such as 0; the three NOT NULL columns are read directly. The arguments follow the
        // constructor's order, which matches the column order.
        OrderListTable entity = new OrderListTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // orderno
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // ordertime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // orderjson
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // clientname
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sname
            cursor.getLong(offset + 6), // actamount
            cursor.getLong(offset + 7), // totalquantity
            cursor.getInt(offset + 8) // state
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OrderListTable entity, int offset) {
        // Refills an existing entity in place with the same column reading instead of creating a
        // new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderno(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrdertime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrderjson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setClientname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setActamount(cursor.getLong(offset + 6));
        entity.setTotalquantity(cursor.getLong(offset + 7));
        entity.setState(cursor.getInt(offset + 8));
     }

    @Override
    protected final Long updateKeyAfterInsert(OrderListTable entity, long rowId) {
        // After an insert, the row id SQLite assigned is written back into the entity, so a later
        // update or delete finds the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OrderListTable entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OrderListTable entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on existing rows of these entities.
        return true;
    }

}
