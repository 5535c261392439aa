package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 相册分组客户: a customer in the list of a photo-album group.
 */
public class GroupCustomerList implements Serializable {
    private String guid;
    private String mobile;
    private String name;

    public String getGuid() {
        return guid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
