/*
 * One code entry linking a code string to colorguid and colorname, sizeguid and sizegname, and an
 * int pos. Every field is read-write except colorname, which can be set but has no getter.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Reply data of LBLabel/CodeinfoList.
 */
public class CodeinfoList implements Serializable {
    private String code;
    private String colorguid;
    /**
     * pos is a plain int, so a newly built entry has 0 until it is set.
     */
    private int pos;
    private String sizegname;
    private String sizeguid;
    private String colorname;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getColorguid() {
        return colorguid;
    }

    public void setColorguid(String colorguid) {
        this.colorguid = colorguid;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getSizegname() {
        return sizegname;
    }

    public void setSizegname(String sizegname) {
        this.sizegname = sizegname;
    }

    public String getSizeguid() {
        return sizeguid;
    }

    public void setSizeguid(String sizeguid) {
        this.sizeguid = sizeguid;
    }

    public void setColorname(String colorname) {
        this.colorname = colorname;
    }
}
