/*
 * Serializable list item carrying an identifier, a mobile number, a name, an int position, an
 * sguid string and a flag string, each with a plain getter and setter. No field is validated, and
 * none is defaulted beyond Java's null and 0.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 员工/门店选项: a user or shop picked in a list.
 */
public class UsersBean implements Serializable {
    private String guid;
    private String mobile;
    private String name;
    private int pos;
    private String sguid;
    private String flag;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getSguid() {
        return sguid;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    /**
     * Despite the is-prefix, this returns the stored String, which is null if it was never set.
     */
    public String isFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
