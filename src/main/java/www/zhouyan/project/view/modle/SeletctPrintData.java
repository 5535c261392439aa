/*
 * Pairs an int id with a name for one print-setting option; both fields have plain getters and
 * setters and start as 0 and null.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 打印选项: an option of a print setting.
 */
public class SeletctPrintData implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
