/*
 * Holds one row of an invoicing report detail: an order date as text, an int position, and seven
 * int counters named xs, cg, pd, dr, dc, ty and kc. It is a plain bean with no logic.
 */
package www.zhouyan.project.view.modle;

public class InvoicingReportDetailData {
    /**
     * A String, so the row keeps the date in whatever text form it was given.
     */
    private String orderdate;
    private int position;
    /**
     * Each of these seven counters is an int that starts at 0 when it is not set.
     */
    private int xs;
    private int cg;
    private int pd;
    private int dr;
    private int dc;
    private int ty;
    private int kc;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public int getXs() {
        return xs;
    }

    public void setXs(int xs) {
        this.xs = xs;
    }

    public int getCg() {
        return cg;
    }

    public void setCg(int cg) {
        this.cg = cg;
    }

    public int getPd() {
        return pd;
    }

    public void setPd(int pd) {
        this.pd = pd;
    }

    public int getDr() {
        return dr;
    }

    public void setDr(int dr) {
        this.dr = dr;
    }

    public int getDc() {
        return dc;
    }

    public void setDc(int dc) {
        this.dc = dc;
    }

    public int getTy() {
        return ty;
    }

    public void setTy(int ty) {
        this.ty = ty;
    }

    public int getKc() {
        return kc;
    }

    public void setKc(int kc) {
        this.kc = kc;
    }
}
