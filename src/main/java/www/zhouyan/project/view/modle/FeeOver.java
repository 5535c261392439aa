/*
 * Carries a client type number, a boolean flag and a list of id strings in one object. The flag's
 * getter is named isIsover, so bean tools that derive property names from accessors see it as
 * isover.
 */
package www.zhouyan.project.view.modle;

import java.util.ArrayList;

public class FeeOver {

    /**
     * isover : true
     * ids : ["string"]
     * clienttype : 0
     */

    private int clienttype;
    private boolean isover;
    private ArrayList<String> ids;

    public int getClienttype() {
        return clienttype;
    }

    public void setClienttype(int clienttype) {
        this.clienttype = clienttype;
    }

    public boolean isIsover() {
        return isover;
    }

    public void setIsover(boolean isover) {
        this.isover = isover;
    }

    public ArrayList<String> getIds() {
        return ids;
    }

    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }
}
