/*
 * Lists the groupings offered for the next level of a report, each a display name with an int
 * group type.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 报表下级分组: the groupings a report row can be opened by.
 */
public class NextBean implements Serializable {
    private List<GroupsBean> groups;

    public List<GroupsBean> getGroups() {
        return groups;
    }

    public static class GroupsBean implements Serializable {
        private String groupname;
        /**
         * grouptype is a plain int code; its meaning is not defined in this class.
         */
        private int grouptype;

        public String getGroupname() {
            return groupname;
        }

        public int getGrouptype() {
            return grouptype;
        }
    }
}
