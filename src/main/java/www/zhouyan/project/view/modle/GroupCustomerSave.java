/*
 * Holds a group identifier, a list of client identifier strings, a selection flag and a role type
 * in one object.
 */
package www.zhouyan.project.view.modle;

import java.util.ArrayList;

public class GroupCustomerSave {


    /**
     * groupguid : a8335da0dff2407b8b8d97401076a7c8
     * clientguids : ["4e9cfc10a81b4c30bfa08354fba36e9e"]
     * isselect : true
     */

    private String groupguid;
    /**
     * The setter keeps the caller's list reference, so changes made to that list later show
     * through the getter.
     */
    private ArrayList<String> clientguids;
    private boolean isselect;
    /**
     * Explicitly starts at 0, the same as Java's default, so an unset role type reads as 0.
     */
    private int roletype = 0;

    public ArrayList<String> getClientguids() {
        return clientguids;
    }

    public void setClientguids(ArrayList<String> clientguids) {
        this.clientguids = clientguids;
    }

    public int getRoletype() {
        return roletype;
    }

    public void setRoletype(int roletype) {
        this.roletype = roletype;
    }

    public String getGroupguid() {
        return groupguid;
    }

    public void setGroupguid(String groupguid) {
        this.groupguid = groupguid;
    }


    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
