/*
 * Holds one fee record as plain serializable state, with no behavior beyond field access. The
 * accessors are uneven. balanceamount, clientname, curramount, opttime and uname have getters
 * only, feedate and sguid have setters only, and the rest have both. A value with no setter can be
 * filled only by code that writes fields directly, such as Java deserialization, and a value with
 * no getter leaves the object the same way.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Request body of Finance/AccountFee; reply data of Finance/FeeInfo.
 */
public class FeeInfo implements Serializable {
    private String aguid;
    /**
     * amount, balanceamount and curramount are plain longs with no unit, rounding or range check
     * here, so zero and negative values pass through as given.
     */
    private long amount;
    private String aname;
    private long balanceamount;
    private String clientname;
    private long curramount;
    /**
     * No allowed values are checked for feetype, and it reads as 0 until set.
     */
    private int feetype;
    private String fguid;
    private String fname;
    private String opttime;
    private String remark;
    private String sname;
    private String uname;
    private String feedate;
    private String sguid;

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

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public long getBalanceamount() {
        return balanceamount;
    }

    public String getClientname() {
        return clientname;
    }

    public long getCurramount() {
        return curramount;
    }

    public int getFeetype() {
        return feetype;
    }

    public void setFeetype(int feetype) {
        this.feetype = feetype;
    }

    public String getFguid() {
        return fguid;
    }

    public void setFguid(String fguid) {
        this.fguid = fguid;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getOpttime() {
        return opttime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getUname() {
        return uname;
    }

    public void setFeedate(String feedate) {
        this.feedate = feedate;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }
}
