/*
 * Serializable record of one client fee: client guid, name and clienttype, a long amount and a
 * long smallamount, aguid and aname, a fee date, a remark, and sguid and sname. The client fields,
 * aguid, amount and smallamount can be read back; aname, feedate, remark, sguid and sname can only
 * be written.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Request body of Finance/ClientFee_V1.
 */
public class FeeForCustomer implements Serializable {
    private String aguid;
    private long amount;
    private String clientguid;
    private String clientname;
    /**
     * clienttype is a plain int with no range check here; it stays 0 until set.
     */
    private int clienttype;
    /**
     * smallamount is held separately from amount and nothing here adds or subtracts it, so the
     * code that reads both decides how they combine.
     */
    private long smallamount;
    private String aname;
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

    public int getClienttype() {
        return clienttype;
    }

    public void setClienttype(int clienttype) {
        this.clienttype = clienttype;
    }

    public long getSmallamount() {
        return smallamount;
    }

    public void setSmallamount(long smallamount) {
        this.smallamount = smallamount;
    }

    public void setAname(String aname) {
        this.aname = aname;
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
