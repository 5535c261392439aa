/*
 * Serializable row for one color and size under an order number, with read-only quantity and
 * unfinishquantity; position is the only settable field, and no quantity is derived here, so both
 * keep exactly the values assigned to them.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Reply data of report_v1/DeliverReportColorSize.
 */
public class DeliverReportColorSizeBack implements Serializable {
    private String colorname;
    private String orderno;
    private int position;
    private int quantity;
    private String sizename;
    private int unfinishquantity;

    public String getColorname() {
        return colorname;
    }

    public String getOrderno() {
        return orderno;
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

    public int getUnfinishquantity() {
        return unfinishquantity;
    }
}
