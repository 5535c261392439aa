/*
 * Serializable record of one entry's guid, name, position and selected flag; pos is the only
 * property with a setter.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 相册分组等级: a customer level linked to a photo-album group.
 */
public class GroupLevelList implements Serializable {
    private String guid;
    private String name;
    private int pos;
    /**
     * With no setter it stays false unless deserialization or reflection fills it, so isIsselect()
     * otherwise reports false.
     */
    private boolean isselect;

    public String getGuid() {
        return guid;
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

    public boolean isIsselect() {
        return isselect;
    }
}
