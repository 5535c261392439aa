/*
 * Serializable type record whose typeid and typename are read-only here while check can be toggled
 * through setCheck and starts as false.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 系统标签模板分类: a type of the system label-template library.
 */
public class LBTemplateList implements Serializable {
    private int typeid;
    private String typename;
    private boolean check;

    public int getTypeid() {
        return typeid;
    }

    public String getTypename() {
        return typename;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
