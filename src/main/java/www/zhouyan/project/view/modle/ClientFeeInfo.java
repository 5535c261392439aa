/*
 * Read-only reply describing one client fee record: an id and names (clientname, fname, sname,
 * uname), a mobile, a date string and a remark, plus six long amounts. There are no setters, so
 * every value is the one received.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Reply data of client/ClientFeeInfo_V1.
 */
public class ClientFeeInfo implements Serializable {
    private long amount;
    private long balanceamount;
    /**
     * Amounts come in pairs, balanceamount with balanceshopamount and curramount with
     * currshopamount; this class stores each separately and derives none of them.
     */
    private long balanceshopamount;
    private String clientname;
    private long curramount;
    private long currshopamount;
    private String feedate;
    private String fname;
    private int id;
    private String mobile;
    private String remark;
    private String sname;
    private String uname;

    public long getAmount() {
        return amount;
    }

    public long getBalanceamount() {
        return balanceamount;
    }

    public long getBalanceshopamount() {
        return balanceshopamount;
    }

    public String getClientname() {
        return clientname;
    }

    public long getCurramount() {
        return curramount;
    }

    public long getCurrshopamount() {
        return currshopamount;
    }

    public String getFeedate() {
        return feedate;
    }

    public String getFname() {
        return fname;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRemark() {
        return remark;
    }

    public String getSname() {
        return sname;
    }

    public String getUname() {
        return uname;
    }
}
