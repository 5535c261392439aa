/*
 * Wraps a single item number string, stored and returned unchanged, and null until set.
 */
package www.zhouyan.project.view.modle;

public class CreateItemNo {

    /**
     * itemno : 20180401082530799|C0001
     */

    private String itemno;

    public String getItemno() {
        return itemno;
    }

    public void setItemno(String itemno) {
        this.itemno = itemno;
    }
}
