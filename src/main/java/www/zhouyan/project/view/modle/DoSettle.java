/*
 * Serializable settlement request with a target guid, a remark, a mobile number, and long
 * diffamount and pettyamount values; only remark can be read back, and every field stays null or 0
 * until its setter is called.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Request body of DateSettle/DoSettle.
 */
public class DoSettle implements Serializable {
    private String remark;
    private long diffamount;
    private String guid;
    private long pettyamount;
    private String mobile;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDiffamount(long diffamount) {
        this.diffamount = diffamount;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPettyamount(long pettyamount) {
        this.pettyamount = pettyamount;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
