/*
 * Holds a deposit identifier, a fee date string, a remark and a list of Pay entries as one object
 * with plain accessors. Fields start null, and the list setter keeps the caller's list reference
 * rather than copying it.
 */
package www.zhouyan.project.view.modle;

import java.util.ArrayList;

public class DepositToReceive {
    private String depositid;
    private String feedate;
    private String remark;
    private ArrayList<Pay> fees;

    public String getDepositid() {
        return depositid;
    }

    public void setDepositid(String depositid) {
        this.depositid = depositid;
    }

    public String getFeedate() {
        return feedate;
    }

    public void setFeedate(String feedate) {
        this.feedate = feedate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<Pay> getFees() {
        return fees;
    }

    public void setFees(ArrayList<Pay> fees) {
        this.fees = fees;
    }
}
