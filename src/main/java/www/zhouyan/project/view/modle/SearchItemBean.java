package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查询选项: one picked item (guid and name) of a search filter.
 */
public class SearchItemBean implements Serializable {
    private String guid;
    private String name;
    private String phone;
    private int position;
    private String pguid;

    public SearchItemBean() {
    }

    public SearchItemBean(String guid, String name) {
        this.guid = guid;
        this.name = name;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPguid(String pguid) {
        this.pguid = pguid;
    }

    /**
     * Wraps plain names (no guid) as items; used where a screen builds its headers from names only.
     */
    public static ArrayList<SearchItemBean> fromNames(ArrayList<String> names) {
        ArrayList<SearchItemBean> items = new ArrayList<>();
        for (String name : names) {
            items.add(new SearchItemBean(null, name));
        }
        return items;
    }

    /**
     * The names of the items, in order, as a new list.
     */
    public static ArrayList<String> names(ArrayList<SearchItemBean> items) {
        ArrayList<String> names = new ArrayList<>();
        for (SearchItemBean item : items) {
            names.add(item.getName());
        }
        return names;
    }
}
