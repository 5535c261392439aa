/*
 * Read-only record of one document against a reserve: its date and number, the reserve number, a
 * position and an int quantity. Dates stay unparsed strings.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 订单完成记录: a document that fulfilled part of a reserve order.
 */
public class ReserveFinishList implements Serializable {
    private String orderdate;
    private String orderno;
    private int position;
    private int quantity;
    private String reserveno;

    public String getOrderdate() {
        return orderdate;
    }

    public String getOrderno() {
        return orderno;
    }

    public int getPosition() {
        return position;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getReserveno() {
        return reserveno;
    }
}
