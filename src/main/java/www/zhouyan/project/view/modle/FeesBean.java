/*
 * Holds one fee entry linked to an order. It is read-only here except for position, so all other
 * values arrive through code that writes fields directly, such as Java deserialization. The
 * boolean readers are named iscancelorder() and isIsover(), and callers must use those exact
 * names.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Reply data of DateSettle/AccountFeeList.
 */
public class FeesBean implements Serializable {
    private long amount;
    private String clientname;
    private String feedate;
    private int feetype;
    private String fname;
    private int id;
    private String oguid;
    private String opttime;
    private long orderamount;
    private String orderno;
    private long payamount;
    /**
     * position is the only settable field and starts at 0 until setPosition is called; nothing
     * here ties it to the other values.
     */
    private int position;
    private String sname;
    private boolean iscancelorder;
    private boolean isover;

    public long getAmount() {
        return amount;
    }

    public String getClientname() {
        return clientname;
    }

    public String getFeedate() {
        return feedate;
    }

    public int getFeetype() {
        return feetype;
    }

    public String getFname() {
        return fname;
    }

    public int getId() {
        return id;
    }

    public String getOguid() {
        return oguid;
    }

    public String getOpttime() {
        return opttime;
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

    public boolean iscancelorder() {
        return iscancelorder;
    }

    public boolean isIsover() {
        return isover;
    }
}
