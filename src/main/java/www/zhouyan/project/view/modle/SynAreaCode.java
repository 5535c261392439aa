/*
 * Holds one areasql string through a getter and setter; nothing here parses it.
 */
package www.zhouyan.project.view.modle;

public class SynAreaCode {
    private String areasql;

    public String getAreasql() {
        return areasql;
    }

    public void setAreasql(String areasql) {
        this.areasql = areasql;
    }
}
