/*
 * Records one print of an order: the mobile, name and print time are read-only fields, and pos is
 * the only field with a setter.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 打印记录: one print of an order.
 */
public class PrintOrder implements Serializable {
    private String mobile;
    private String name;
    private int pos;
    private String printtime;

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getPrinttime() {
        return printtime;
    }
}
