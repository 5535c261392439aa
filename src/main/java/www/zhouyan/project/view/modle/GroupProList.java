/*
 * Serializable record of a product's guid, item number, name and picture URL; with no setters and
 * no constructor arguments, every getter returns null unless deserialization or reflection fills
 * the fields.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 相册分组商品: a product in a photo-album group.
 */
public class GroupProList implements Serializable {
    private String guid;
    private String itemno;
    private String name;
    private String picurl;

    public String getGuid() {
        return guid;
    }

    public String getItemno() {
        return itemno;
    }

    public String getName() {
        return name;
    }

    public String getPicurl() {
        return picurl;
    }
}
