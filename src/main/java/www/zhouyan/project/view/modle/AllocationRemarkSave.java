/*
 * Request body for saving a remark on one allocation order; order date, remark, sales name and
 * mobile are read-write, while orderid can only be set.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Request body of bussiness/AllocationRemarkSave.
 */
public class AllocationRemarkSave implements Serializable {
    private String orderdate;
    private String remark;
    private String salemobile;
    private String salesname;
    private String orderid;

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSalemobile() {
        return salemobile;
    }

    public void setSalemobile(String salemobile) {
        this.salemobile = salemobile;
    }

    public String getSalesname() {
        return salesname;
    }

    public void setSalesname(String salesname) {
        this.salesname = salesname;
    }

    /**
     * orderid has no getter, so code that fills this object from an existing one must carry the id
     * separately.
     */
    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
}
