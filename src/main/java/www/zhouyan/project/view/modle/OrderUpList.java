/*
 * Holds one held order for display: amount, quantity, names, an int id and position, the time it
 * was held, the order itself as a string, and two flags.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 挂单: a held (unfinished) order in the local list.
 */
public class OrderUpList implements Serializable {
    private long actamount;
    private String customername;
    /**
     * id and position are separate ints; position is stored and returned as set and is not derived
     * from any list index here.
     */
    private int id;
    /**
     * order keeps the whole order as one string; this class does not parse or check it.
     */
    private String order;
    private int position;
    private long totalquantity;
    private String uptime;
    /**
     * check and isauto default to false; check can be changed through setCheck, while isauto has
     * only a getter.
     */
    private boolean check;
    private boolean isauto;
    private String clientname;

    public long getActamount() {
        return actamount;
    }

    public void setActamount(long actamount) {
        this.actamount = actamount;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getTotalquantity() {
        return totalquantity;
    }

    public void setTotalquantity(long totalquantity) {
        this.totalquantity = totalquantity;
    }

    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isIsauto() {
        return isauto;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }
}
