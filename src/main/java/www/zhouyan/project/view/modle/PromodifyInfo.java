/*
 * Describes one record built from pguid, proitemno and proname, the related orderitemno and
 * ordername, two flags (ismodify and isstop), and an updatetime string. The class only stores
 * these values through plain accessors. It does not relate the two flags to each other or to the
 * other fields.
 */
package www.zhouyan.project.view.modle;

public class PromodifyInfo {

    /**
     * pguid : e7ca3688-4be7-4255-947d-3a68cf3808f2
     * ismodify : true
     * orderitemno : 0000000017-0001
     * ordername : 零售单
     * proitemno : P00030
     * proname : 报警服测试102701
     * isstop : true
     * updatetime : 20181027155027
     */

    private String pguid;
    /**
     * Both booleans default to false when the input omits them, which is the opposite of the true
     * values shown in the example.
     */
    private boolean ismodify;
    private String orderitemno;
    private String ordername;
    private String proitemno;
    private String proname;
    private boolean isstop;
    /**
     * updatetime is kept as the digit string it arrives as; nothing here parses it, and a missing
     * value stays null.
     */
    private String updatetime;

    public String getPguid() {
        return pguid;
    }

    public void setPguid(String pguid) {
        this.pguid = pguid;
    }

    public boolean isIsmodify() {
        return ismodify;
    }

    public void setIsmodify(boolean ismodify) {
        this.ismodify = ismodify;
    }

    public String getOrderitemno() {
        return orderitemno;
    }

    public void setOrderitemno(String orderitemno) {
        this.orderitemno = orderitemno;
    }

    public String getOrdername() {
        return ordername;
    }

    public void setOrdername(String ordername) {
        this.ordername = ordername;
    }

    public String getProitemno() {
        return proitemno;
    }

    public void setProitemno(String proitemno) {
        this.proitemno = proitemno;
    }

    public String getProname() {
        return proname;
    }

    public void setProname(String proname) {
        this.proname = proname;
    }

    public boolean isIsstop() {
        return isstop;
    }

    public void setIsstop(boolean isstop) {
        this.isstop = isstop;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
