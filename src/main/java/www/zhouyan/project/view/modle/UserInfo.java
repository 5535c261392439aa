/*
 * Holds one user together with the list of shop entries attached to him. Both fields are plain
 * references, set and read through the accessors with no checks or copying.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 员工信息: a user and the shops he may use.
 */
public class UserInfo implements Serializable {
    private ArrayList<UsersBean> shops;
    private User user;

    public ArrayList<UsersBean> getShops() {
        return shops;
    }

    public void setShops(ArrayList<UsersBean> shops) {
        this.shops = shops;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
