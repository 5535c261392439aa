/*
 * Holds a set of on/off switches for named items such as remark, orderno, price and clientname,
 * together with sumtype, colindexamount, colindexqty and a list of widths. The two example blocks
 * show the key names and value shapes the settings arrive with. The class only stores these values
 * through plain accessors. It does not check that colindexamount or colindexqty fall inside the
 * widths list, nor that the list length matches the number of true switches.
 */
package www.zhouyan.project.view.modle;

import java.util.List;

public class PDFConfig {
    /**
     * quantity : true
     * remark : true
     * orderdate : true
     * orderno : true
     * itemno : true
     * productname : true
     * originprice : true
     * rebate : true
     * price : true
     * amount : true
     * ordername : true
     * sellname : true
     * clientname : true
     * shop : true
     * widths : []
     */

    /**
     * sumtype : 1
     * colindexamount : 2
     * colindexqty : 1
     */

    private int sumtype;
    /**
     * sumtype, colindexamount and colindexqty are plain ints with no range check; a missing key
     * leaves each of them at 0.
     */
    private int colindexamount;
    private int colindexqty;
    /**
     * The boolean switches default to false, so a key absent from the input reads as false rather
     * than as the true shown in the example.
     */
    private boolean remark;
    private boolean orderdate;
    private boolean orderno;
    private boolean itemno;
    private boolean productname;
    private boolean originprice;
    private boolean rebate;
    private boolean price;
    private boolean quantity;
    private boolean amount;
    private boolean ordername;
    private boolean sellname;
    private boolean shop;
    private boolean clientname;
    /**
     * widths is null when absent, which differs from the empty list shown in the example; code
     * that iterates it must handle both cases.
     */
    private List<Double> widths;

    /**
     * The accessors for the three int settings come first; their order in the source has no
     * effect.
     */
    public int getColindexqty() {
        return colindexqty;
    }

    public void setColindexqty(int colindexqty) {
        this.colindexqty = colindexqty;
    }

    public int getColindexamount() {
        return colindexamount;
    }

    public void setColindexamount(int colindexamount) {
        this.colindexamount = colindexamount;
    }

    public int getSumtype() {
        return sumtype;
    }

    public void setSumtype(int sumtype) {
        this.sumtype = sumtype;
    }

    public boolean isRemark() {
        return remark;
    }

    public void setRemark(boolean remark) {
        this.remark = remark;
    }

    public boolean isOrderdate() {
        return orderdate;
    }

    public void setOrderdate(boolean orderdate) {
        this.orderdate = orderdate;
    }

    public boolean isOrderno() {
        return orderno;
    }

    public void setOrderno(boolean orderno) {
        this.orderno = orderno;
    }

    public boolean isItemno() {
        return itemno;
    }

    public void setItemno(boolean itemno) {
        this.itemno = itemno;
    }

    public boolean isProductname() {
        return productname;
    }

    public void setProductname(boolean productname) {
        this.productname = productname;
    }

    public boolean isOriginprice() {
        return originprice;
    }

    public void setOriginprice(boolean originprice) {
        this.originprice = originprice;
    }

    public boolean isRebate() {
        return rebate;
    }

    public void setRebate(boolean rebate) {
        this.rebate = rebate;
    }

    public boolean isPrice() {
        return price;
    }

    public void setPrice(boolean price) {
        this.price = price;
    }

    public boolean isQuantity() {
        return quantity;
    }

    public void setQuantity(boolean quantity) {
        this.quantity = quantity;
    }

    public boolean isAmount() {
        return amount;
    }

    public void setAmount(boolean amount) {
        this.amount = amount;
    }

    public boolean isOrdername() {
        return ordername;
    }

    public void setOrdername(boolean ordername) {
        this.ordername = ordername;
    }

    public boolean isSellname() {
        return sellname;
    }

    public void setSellname(boolean sellname) {
        this.sellname = sellname;
    }

    public boolean isShop() {
        return shop;
    }

    public void setShop(boolean shop) {
        this.shop = shop;
    }

    public boolean isClientname() {
        return clientname;
    }

    public void setClientname(boolean clientname) {
        this.clientname = clientname;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<Double> getWidths() {
        return widths;
    }

    public void setWidths(List<Double> widths) {
        this.widths = widths;
    }
}
