/*
 * Holds one user row: mobile, name, pos, sguid, sname and worktime have getters and setters,
 * isstop has only a reader, and cguid, icode and pwd have only setters.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 员工: a user of the company.
 */
public class User implements Serializable {
    private String mobile;
    private String name;
    private int pos;
    private String sguid;
    private String sname;
    private String worktime;
    private boolean isstop;
    private String cguid;
    private String icode;
    private String pwd;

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

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    /**
     * Named isstop rather than isIsstop, so JavaBeans-style introspection reports the property as
     * stop, not isstop.
     */
    public boolean isstop() {
        return isstop;
    }

    /**
     * cguid, icode and pwd can be written but not read back through this class; they are ordinary
     * non-transient fields, so Java serialization writes them out with the rest, pwd included.
     */
    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public void setIcode(String icode) {
        this.icode = icode;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
