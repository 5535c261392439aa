/*
 * Serializable record whose guid, name and two flags can be read and written, while cguid,
 * clienttype, deleteflag and id have setters only.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 客户等级: a customer (price) level.
 */
public class Level implements Serializable {
    private String guid;
    private String name;
    /**
     * flag and isdefault are separate booleans, both false by default; setting one never changes
     * the other.
     */
    private boolean flag;
    private boolean isdefault;
    private String cguid;
    private int clienttype;
    private boolean deleteflag;
    private int id;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isIsdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    /**
     * This setter and the three below have no matching getters; Java serialization still writes
     * those non-transient fields.
     */
    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public void setClienttype(int clienttype) {
        this.clienttype = clienttype;
    }

    public void setDeleteflag(boolean deleteflag) {
        this.deleteflag = deleteflag;
    }

    public void setId(int id) {
        this.id = id;
    }
}
