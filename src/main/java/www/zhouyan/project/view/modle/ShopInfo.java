/*
 * Pairs one Shop with a list of UsersBean; both are stored and returned as the same objects, so
 * changes made through either getter alter this ShopInfo.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 门店信息: a shop and its users.
 */
public class ShopInfo implements Serializable {
    private Shop shop;
    private ArrayList<UsersBean> users;

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public ArrayList<UsersBean> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<UsersBean> users) {
        this.users = users;
    }
}
