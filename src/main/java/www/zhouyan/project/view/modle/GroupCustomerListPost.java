/*
 * Collects the parameters of a paged customer list request tied to one group: page index and size,
 * the group identifier, a role type, a selection flag, a search key, a query type, and lists of
 * area codes and levels. Values pass through the accessors unchanged, so paging and filter values
 * are not bounded or defaulted here beyond Java's zero, false and null.
 */
package www.zhouyan.project.view.modle;

import java.util.List;

/**
 * 分组客户列表视图模型
 */
public class GroupCustomerListPost {

    /**
     * pageindex : 0
     * pagesize : 20
     * groupguid : a8335da0dff2407b8b8d97401076a7c8
     * roletype : 0
     * isselect : true
     * key : li
     * querytype : 0
     * areacodes : ["410"]
     * levels : ["0"]
     */

    private int pageindex;
    private int pagesize;
    private String groupguid;
    private int roletype;
    /**
     * Its getter is named isIsselect, which bean tools read as a property called isselect.
     */
    private boolean isselect;
    private String key;
    private int querytype;
    /**
     * The list setters keep the caller's list rather than a copy, and both lists stay null unless
     * set.
     */
    private List<String> areacodes;
    private List<String> levels;

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public String getGroupguid() {
        return groupguid;
    }

    public void setGroupguid(String groupguid) {
        this.groupguid = groupguid;
    }

    public int getRoletype() {
        return roletype;
    }

    public void setRoletype(int roletype) {
        this.roletype = roletype;
    }

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getQuerytype() {
        return querytype;
    }

    public void setQuerytype(int querytype) {
        this.querytype = querytype;
    }

    public List<String> getAreacodes() {
        return areacodes;
    }

    public void setAreacodes(List<String> areacodes) {
        this.areacodes = areacodes;
    }

    public List<String> getLevels() {
        return levels;
    }

    public void setLevels(List<String> levels) {
        this.levels = levels;
    }
}
