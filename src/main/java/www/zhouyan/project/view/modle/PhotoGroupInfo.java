/*
 * Holds one album group as a serializable bean: a guid, a display name, an int position and three
 * boolean flags, each with a getter and setter, plus a cguid that only has a setter. Unset, pos is
 * 0 and every flag is false. Each flag getter is named is plus the capitalised field name, so
 * isdefault is read through isIsdefault().
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 相册分组: a photo-album group.
 */
public class PhotoGroupInfo implements Serializable {
    private String groupguid;
    private String groupname;
    private int pos;
    private boolean isdefault;
    private boolean isselect;
    private boolean notshowprice;
    private String cguid;

    public String getGroupguid() {
        return groupguid;
    }

    public void setGroupguid(String groupguid) {
        this.groupguid = groupguid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean isIsdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public boolean isNotshowprice() {
        return notshowprice;
    }

    public void setNotshowprice(boolean notshowprice) {
        this.notshowprice = notshowprice;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }
}
