/*
 * Holds one line keyed by oguid, reserveguid and pguid strings, with reservequantity,
 * finishquantity and quantity counts, an orderdate string, an id and an isover flag. The class
 * stores these through plain accessors only. isover is not computed from finishquantity and
 * reservequantity, so a caller that changes one must keep the other consistent itself.
 */
package www.zhouyan.project.view.modle;

/**
 * 进货单
 */

public class ReserveOrderDetailFromList {

    /**
     * oguid : 7ebd0fbe-7ea8-4ecf-b651-fa8fbe4e563b
     * reserveguid : 3f27d2c3-7c3b-4dd6-a2e6-021122dc21fe
     * pguid : 8845667b-804e-4905-bc45-eab1af193b99
     * reservequantity : 200
     * finishquantity : 0
     * quantity : 1
     * orderdate : 20180102
     * id : 1
     */

    private String oguid;
    private String reserveguid;
    private String pguid;
    /**
     * The three counts are ints with no range check, so negative or overflowed values are stored
     * as given.
     */
    private int reservequantity;
    private int finishquantity;
    private int quantity;
    /**
     * orderdate is kept as a string exactly as received, without parsing.
     */
    private String orderdate;
    private int id;

    public boolean isIsover() {
        return isover;
    }

    public void setIsover(boolean isover) {
        this.isover = isover;
    }

    /**
     * isover is not among the example keys and is declared after its accessors; it starts false.
     */
    private boolean isover;

    public String getOguid() {
        return oguid;
    }

    public void setOguid(String oguid) {
        this.oguid = oguid;
    }

    public String getReserveguid() {
        return reserveguid;
    }

    public void setReserveguid(String reserveguid) {
        this.reserveguid = reserveguid;
    }

    public String getPguid() {
        return pguid;
    }

    public void setPguid(String pguid) {
        this.pguid = pguid;
    }

    public int getReservequantity() {
        return reservequantity;
    }

    public void setReservequantity(int reservequantity) {
        this.reservequantity = reservequantity;
    }

    public int getFinishquantity() {
        return finishquantity;
    }

    public void setFinishquantity(int finishquantity) {
        this.finishquantity = finishquantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
