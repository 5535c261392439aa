/*
 * Request body built entirely through setters: an account id as a String, its initial amount as a
 * long and a remark. Nothing can be read back from the object.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Request body of Finance/AccountInit.
 */
public class AccountInit implements Serializable {
    private String id;
    private long initamount;
    private String remark;

    public void setId(String id) {
        this.id = id;
    }

    public void setInitamount(long initamount) {
        this.initamount = initamount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
