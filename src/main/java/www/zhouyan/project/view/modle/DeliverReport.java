/*
 * Serializable row that pairs a client (clientguid, clientname) with a product (pguid, itemno,
 * productname) and two int quantities; all fields are read-only except position.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Reply data of report_v1/DeliverReport, report_v1/DeliverReportDetail.
 */
public class DeliverReport implements Serializable {
    private String clientguid;
    private String clientname;
    private String itemno;
    private String pguid;
    private int position;
    private String productname;
    private int quantity;
    /**
     * unfinishquantity is stored separately from quantity; this class neither computes one from
     * the other nor keeps it at or below quantity.
     */
    private int unfinishquantity;

    public String getClientguid() {
        return clientguid;
    }

    public String getClientname() {
        return clientname;
    }

    public String getItemno() {
        return itemno;
    }

    public String getPguid() {
        return pguid;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getProductname() {
        return productname;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getUnfinishquantity() {
        return unfinishquantity;
    }
}
