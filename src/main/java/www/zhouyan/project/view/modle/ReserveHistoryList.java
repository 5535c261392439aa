/*
 * Read-only entry with an int id, a name and an ordertime string, kept unparsed.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 订单修改记录: a change of a reserve order.
 */
public class ReserveHistoryList implements Serializable {
    private int id;
    private String name;
    private String ordertime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrdertime() {
        return ordertime;
    }
}
