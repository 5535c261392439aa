/*
 * Wraps a single rolestr string with a plain getter and setter.
 */
package www.zhouyan.project.view.modle;

public class SaveRoleBack {
    private String rolestr;

    public String getRolestr() {
        return rolestr;
    }

    public void setRolestr(String rolestr) {
        this.rolestr = rolestr;
    }
}
