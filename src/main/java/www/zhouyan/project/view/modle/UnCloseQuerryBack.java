/*
 * Holds one unsettled document row with guids, a date, names, an order number, a source code and
 * long initial, order and paid amounts, all read-only here; only position and select have setters.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 未结单据: an unsettled document of a customer.
 */
public class UnCloseQuerryBack implements Serializable {
    private String detailguid;
    private String feedate;
    private String fname;
    /**
     * The three amounts are longs and no balance is computed here; any difference must be worked
     * out by the caller.
     */
    private long initamount;
    private long orderamount;
    private String orderno;
    private long payamount;
    private int position;
    private String sname;
    private int source;
    /**
     * select starts false, so a new row is unselected until setSelect(true) is called.
     */
    private boolean select;

    public String getDetailguid() {
        return detailguid;
    }

    public String getFeedate() {
        return feedate;
    }

    public String getFname() {
        return fname;
    }

    public long getInitamount() {
        return initamount;
    }

    public long getOrderamount() {
        return orderamount;
    }

    public String getOrderno() {
        return orderno;
    }

    public long getPayamount() {
        return payamount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSname() {
        return sname;
    }

    public int getSource() {
        return source;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
