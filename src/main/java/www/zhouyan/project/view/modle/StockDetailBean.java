/*
 * Holds one stock line as guid and name pairs (sguid/sname, colorguid/colorname,
 * sizeguid/sizename), an int quantity and two double amounts, amount and tamount. All are read and
 * written as stored, with no checks or derived values.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 库存明细: stock of a product per shop/colour/size.
 */
public class StockDetailBean implements Serializable {
    /**
     * amount and tamount are doubles, so sums of them can carry binary rounding error, for example
     * 0.1 + 0.2 gives 0.30000000000000004; nothing here relates them to quantity.
     */
    private double amount;
    /**
     * Each guid is stored separately from its name; setting one does not update the other.
     */
    private String colorguid;
    private String colorname;
    private int quantity;
    private String sguid;
    private String sizeguid;
    private String sizename;
    private String sname;
    private double tamount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getColorguid() {
        return colorguid;
    }

    public void setColorguid(String colorguid) {
        this.colorguid = colorguid;
    }

    public String getColorname() {
        return colorname;
    }

    public void setColorname(String colorname) {
        this.colorname = colorname;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSguid() {
        return sguid;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public String getSizeguid() {
        return sizeguid;
    }

    public void setSizeguid(String sizeguid) {
        this.sizeguid = sizeguid;
    }

    public String getSizename() {
        return sizename;
    }

    public void setSizename(String sizename) {
        this.sizename = sizename;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public double getTamount() {
        return tamount;
    }

    public void setTamount(double tamount) {
        this.tamount = tamount;
    }
}
