/*
 * Serializable row that describes one order by id, time and sales name, with a long totalamount
 * and int totalcount and totalquantity, all read-only; position is the only field that can be set.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Reply data of order/deliverlist.
 */
public class DeliverList implements Serializable {
    private String orderid;
    private String ordertime;
    private int position;
    private String salesname;
    private long totalamount;
    private int totalcount;
    private int totalquantity;

    public String getOrderid() {
        return orderid;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public int getPosition() {
        return position;
    }

    /**
     * The only setter here; it changes the row's position and nothing else, so the other values
     * stay as assigned.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public String getSalesname() {
        return salesname;
    }

    public long getTotalamount() {
        return totalamount;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public int getTotalquantity() {
        return totalquantity;
    }
}
