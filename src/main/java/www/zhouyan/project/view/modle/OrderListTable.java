/*
 * Maps one row of the local OrderListTable table to a Java object used by OrderListTableDao. A row
 * holds an order number, a time, the order as a JSON string, client and shop names, an amount, a
 * quantity and an int state. The no-argument constructor and the setters serve DAO reads that
 * refill an existing object. The all-arguments constructor takes values in column order, for reads
 * that build a new one.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * A locally stored order: parked (state 0) or completed offline (state 1), with the whole order kept as JSON.
 * Entity mapped to the table "OrderListTable" of the company database.
 */
public class OrderListTable implements Serializable {

    /**
     * id is a boxed Long so it can be null. A null id is left unbound on insert; SQLite then
     * assigns the row id, and the DAO writes it back here.
     */
    private Long id;
    private String orderno;
    private String ordertime;
    private String orderjson;
    private String clientname;
    private String sname;
    /**
     * actamount, totalquantity and state are primitives, which is why their columns are NOT NULL
     * and they are always written.
     */
    private long actamount;
    private long totalquantity;
    private int state;

    public OrderListTable() {
    }

    public OrderListTable(Long id, String orderno, String ordertime, String orderjson, String clientname, String sname, long actamount, long totalquantity, int state) {
        this.id = id;
        this.orderno = orderno;
        this.ordertime = ordertime;
        this.orderjson = orderjson;
        this.clientname = clientname;
        this.sname = sname;
        this.actamount = actamount;
        this.totalquantity = totalquantity;
        this.state = state;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getOrderjson() {
        return orderjson;
    }

    public void setOrderjson(String orderjson) {
        this.orderjson = orderjson;
    }

    public String getClientname() {
        return clientname;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public long getActamount() {
        return actamount;
    }

    public void setActamount(long actamount) {
        this.actamount = actamount;
    }

    public long getTotalquantity() {
        return totalquantity;
    }

    public void setTotalquantity(long totalquantity) {
        this.totalquantity = totalquantity;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
