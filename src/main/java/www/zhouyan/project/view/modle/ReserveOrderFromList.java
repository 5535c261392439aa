/*
 * Read-only summary of one order: id, number, date, int type, sales name, a long total amount and
 * an int total quantity. No setters exist, so values come only from deserialization, and ordertype
 * is an unchecked int.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 订单来源单据: a document created from a reserve order.
 */
public class ReserveOrderFromList implements Serializable {
    private String orderdate;
    private String orderid;
    private String orderno;
    private int ordertype;
    private String salesname;
    private long totalamount;
    private int totalquantity;

    public String getOrderdate() {
        return orderdate;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getOrderno() {
        return orderno;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public String getSalesname() {
        return salesname;
    }

    public long getTotalamount() {
        return totalamount;
    }

    public int getTotalquantity() {
        return totalquantity;
    }
}
