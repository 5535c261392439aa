/*
 * Serializable row of colour, size, order date, order name, sname and an int quantity; only
 * position can be set, and the rest have getters alone.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 进销存报表明细: one document line of the invoicing report of a product.
 */
public class InvoicingReportDetail implements Serializable {
    private String colorname;
    private String orderdate;
    private String ordername;
    /**
     * position is the one mutable field and defaults to 0 until setPosition runs.
     */
    private int position;
    private int quantity;
    private String sizename;
    private String sname;

    public String getColorname() {
        return colorname;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public String getOrdername() {
        return ordername;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSizename() {
        return sizename;
    }

    public String getSname() {
        return sname;
    }
}
