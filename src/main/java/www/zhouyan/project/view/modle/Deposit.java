/*
 * Serializable record of one deposit for a client: a long amount and a long gift, aguid and aname,
 * sguid and sname, a deposittype code, a fee date and a remark. The client fields, aguid, amount
 * and gift can be read back; aname, deposittype, feedate, remark, sguid and sname can only be
 * written.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Request body of Finance/Deposit.
 */
public class Deposit implements Serializable {
    private String aguid;
    private long amount;
    private String clientguid;
    private String clientname;
    /**
     * gift is kept separate from amount, and nothing here adds the two, so any total is left to
     * the code that reads both.
     */
    private long gift;
    private String aname;
    private int deposittype;
    private String feedate;
    private String remark;
    private String sguid;
    private String sname;

    public String getAguid() {
        return aguid;
    }

    public void setAguid(String aguid) {
        this.aguid = aguid;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getClientguid() {
        return clientguid;
    }

    public void setClientguid(String clientguid) {
        this.clientguid = clientguid;
    }

    public String getClientname() {
        return clientname;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }

    public long getGift() {
        return gift;
    }

    public void setGift(long gift) {
        this.gift = gift;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public void setDeposittype(int deposittype) {
        this.deposittype = deposittype;
    }

    public void setFeedate(String feedate) {
        this.feedate = feedate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }
}
