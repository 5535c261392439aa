package www.zhouyan.project.view.modle;

import java.io.Serializable;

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
}
