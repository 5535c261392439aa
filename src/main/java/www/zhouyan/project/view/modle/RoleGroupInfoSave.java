/*
 * Describes a role as an id, name, system flag and mobile number, plus a list of GroupsBean, each
 * holding its own list of RightsBean. Groups and rights both carry a position and a selection
 * state that can be changed, while names and values are read-only.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 角色: a role with its groups of rights.
 */
public class RoleGroupInfoSave implements Serializable {
    private ArrayList<GroupsBean> groups;
    private int id;
    private String name;
    /**
     * issys is public with no accessor, so code reads and writes the field directly.
     */
    public boolean issys;
    /**
     * mobile can be set but has no getter here.
     */
    private String mobile;

    public ArrayList<GroupsBean> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<GroupsBean> groups) {
        this.groups = groups;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public static class GroupsBean implements Serializable {
        /**
         * A group has two separate states, the int check and the boolean select; neither setter
         * updates the other or the rights.
         */
        private int check;
        private String name;
        private int position;
        /**
         * setRights stores the caller's list itself rather than a copy.
         */
        private ArrayList<RightsBean> rights;
        private String value;
        private boolean select;

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public ArrayList<RightsBean> getRights() {
            return rights;
        }

        public void setRights(ArrayList<RightsBean> rights) {
            this.rights = rights;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public static class RightsBean implements Serializable {
            private String name;
            private String value;
            private int position;
            /**
             * right is the per-right boolean; setting it changes nothing in the parent group's
             * check or select.
             */
            private boolean right;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public boolean isRight() {
                return right;
            }

            public void setRight(boolean right) {
                this.right = right;
            }
        }
    }
}
