/*
 * Serializable dictionary entry with a guid, an int id, a name, an int orderno, a remark, and stop
 * and system flags. id and issys can only be read while the other fields can also be set, so code
 * that edits an entry cannot change its id or system flag through this class.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Request body of Finance/FeeDictSave; reply data of Finance/FeeDictList.
 */
public class FeeDictList implements Serializable {
    private String guid;
    private int id;
    private String name;
    private int orderno;
    private String remark;
    private boolean isstop;
    private boolean issys;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderno() {
        return orderno;
    }

    public void setOrderno(int orderno) {
        this.orderno = orderno;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isIsstop() {
        return isstop;
    }

    public void setIsstop(boolean isstop) {
        this.isstop = isstop;
    }

    public boolean isIssys() {
        return issys;
    }
}
