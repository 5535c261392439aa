/*
 * Extends ProductList with a group identifier and a selection flag, so one object carries the
 * inherited fields plus these two; the flag's getter is isIsselect.
 */
package www.zhouyan.project.view.modle;

/**
 * 提交商品选择模型
 */

public class GroupProListSearch  extends ProductList{


    /**
     * groupguid : a8335da0dff2407b8b8d97401076a7c8
     * isselect : true
     */

    private String groupguid;
    private boolean isselect;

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
