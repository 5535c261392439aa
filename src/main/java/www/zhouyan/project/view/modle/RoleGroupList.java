/*
 * Carries one role as an id and a name, both read-only here, plus a pos value that callers can set
 * and read back.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 角色列表: a role.
 */
public class RoleGroupList implements Serializable {
    private int id;
    private String name;
    private int pos;

    public int getId() {
        return id;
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
}
