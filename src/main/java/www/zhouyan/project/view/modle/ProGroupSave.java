/*
 * Carries a product guid and a list of group guids; the fields are only set, never read here, and
 * the setter keeps the caller's list itself.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品相册分组: the photo-album groups of a product.
 */
public class ProGroupSave implements Serializable {
    private ArrayList<String> groupguids;
    private String pguid;

    public void setGroupguids(ArrayList<String> groupguids) {
        this.groupguids = groupguids;
    }

    public void setPguid(String pguid) {
        this.pguid = pguid;
    }
}
