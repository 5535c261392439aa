/*
 * Holds one remark entry of an order. The name, text, int type and time are read back, while the
 * remark, type and order guid can be set to build a new entry.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 单据备注/记录: a remark or history entry of an order.
 */
public class OrderRemark implements Serializable {
    private String name;
    private String remark;
    private int remarktype;
    private String time;
    private String oguid;

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRemarktype() {
        return remarktype;
    }

    public void setRemarktype(int remarktype) {
        this.remarktype = remarktype;
    }

    public String getTime() {
        return time;
    }

    public void setOguid(String oguid) {
        this.oguid = oguid;
    }
}
