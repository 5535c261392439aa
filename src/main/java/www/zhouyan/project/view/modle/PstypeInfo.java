package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 服务价格: price of a paid service type.
 */
public class PstypeInfo implements Serializable {
    private long price;
    private int pstype;

    public long getPrice() {
        return price;
    }

    public int getPstype() {
        return pstype;
    }
}
