/*
 * Serializable holder of six int settings (saleorder, reserveorder, datesettle, suppfee, custfee,
 * deliverorder), each with a getter and setter and no range checks.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set alters the derived one and breaks
 * older serialized forms; UserPrinterGet holds this type in a serializable field.
 */
public class UserPrintImmeSet implements Serializable {
    private int saleorder;
    private int reserveorder;
    private int datesettle;
    private int suppfee;
    private int custfee;
    /**
     * The explicit 0 matches the int default, so all six fields start at 0 alike.
     */
    private int deliverorder =0;

    public int getDeliverorder() {
        return deliverorder;
    }

    public void setDeliverorder(int deliverorder) {
        this.deliverorder = deliverorder;
    }

    public int getCustfee() {
        return custfee;
    }

    public int getReserveorder() {
        return reserveorder;
    }

    public int getDatesettle() {
        return datesettle;
    }

    public int getSuppfee() {
        return suppfee;
    }

    public int getSaleorder() {
        return saleorder;
    }

    public void setCustfee(int custfee) {
        this.custfee = custfee;
    }

    public void setReserveorder(int reserveorder) {
        this.reserveorder = reserveorder;
    }

    public void setDatesettle(int datesettle) {
        this.datesettle = datesettle;
    }

    public void setSuppfee(int suppfee) {
        this.suppfee = suppfee;
    }

    public void setSaleorder(int saleorder) {
        this.saleorder = saleorder;
    }
}
