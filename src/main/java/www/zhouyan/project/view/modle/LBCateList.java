/*
 * Serializable category record with id, cateid, name, position and a public flag; cateid, name and
 * pos have setters while id has only a getter.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 标签模板分类: a label-template category.
 */
public class LBCateList implements Serializable {
    /**
     * Public with no accessor, so callers read and write it directly; it defaults to false.
     */
    public boolean flag;
    private String cateid;
    private int id;
    private String name;
    private int pos;

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public int getId() {
        return id;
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
}
