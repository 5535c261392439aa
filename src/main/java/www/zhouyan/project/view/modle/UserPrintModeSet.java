/*
 * Two-field int holder with getters and setters and no validation; new instances do not read as 0
 * for either field.
 */
package www.zhouyan.project.view.modle;

public class UserPrintModeSet {

    /**
     * ordertype : 1
     * printmode : 1
     */

    private int ordertype=1;
    private int printmode =1;

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public int getPrintmode() {
        return printmode;
    }

    public void setPrintmode(int printmode) {
        this.printmode = printmode;
    }
}
