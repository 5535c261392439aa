/*
 * Holds one list entry of a label template: id, imgurl, name and typeid are read-only here, while
 * position and isdefault can also be set.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 标签模板列表: a label template.
 */
public class TemplateList implements Serializable {
    private int id;
    private String imgurl;
    private String name;
    private int position;
    private int typeid;
    private boolean isdefault;

    public int getId() {
        return id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTypeid() {
        return typeid;
    }

    public boolean isIsdefault() {
        return isdefault;
    }

    /**
     * Setting isdefault on one entry does not clear it on others; nothing here keeps a single
     * default.
     */
    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }
}
