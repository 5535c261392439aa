/*
 * Request body describing a transfer between two accounts: the source and the target are each
 * identified by a guid and a name, with an amount as a long, a date string and a remark.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Request body of Finance/AccountMutu.
 */
public class AccountMutu implements Serializable {
    /**
     * Only the two guids have getters, so they are the only values a caller can read back from a
     * built request; the other fields can be set but not read.
     */
    private String fromguid;
    private String toguid;
    private long amount;
    private String feedate;
    private String fromname;
    private String remark;
    private String toname;

    public String getFromguid() {
        return fromguid;
    }

    public void setFromguid(String fromguid) {
        this.fromguid = fromguid;
    }

    public String getToguid() {
        return toguid;
    }

    public void setToguid(String toguid) {
        this.toguid = toguid;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setFeedate(String feedate) {
        this.feedate = feedate;
    }

    public void setFromname(String fromname) {
        this.fromname = fromname;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setToname(String toname) {
        this.toname = toname;
    }
}
