/*
 * Holds a group identifier, a selection flag and a list of product identifier strings in one
 * object. The list starts null, and its setter keeps the caller's list rather than a copy, so
 * later edits to that list are visible here.
 */
package www.zhouyan.project.view.modle;

import java.util.ArrayList;

/**
 * 提交商品分组模型
 */

public class GroupProSave {



    /**
     * groupguid : a8335da0dff2407b8b8d97401076a7c8
     * pguids : ["17eaa876ee854cf1a9da7b582aea14db"]
     * isselect : true
     */

    private String groupguid;
    private boolean isselect;
    private ArrayList<String> pguids;

    public String getGroupguid() {
        return groupguid;
    }

    public void setGroupguid(String groupguid) {
        this.groupguid = groupguid;
    }

    public ArrayList<String> getPguids() {
        return pguids;
    }

    public void setPguids(ArrayList<String> pguids) {
        this.pguids = pguids;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }
}
