package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 商品默认值: a product picked as default (guid and name).
 */
public class GoodDefaultSave implements Serializable {
    private String name;
    private String pguid;

    public String getName() {
        return name;
    }

    public String getPguid() {
        return pguid;
    }

    public void setPguid(String pguid) {
        this.pguid = pguid;
    }
}
