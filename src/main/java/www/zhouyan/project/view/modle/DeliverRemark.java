package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * The JSON kept in the remark of a delivery record of an order: the quantity delivered.
 */
public class DeliverRemark implements Serializable {
    private int totalquantity;

    public int getTotalquantity() {
        return totalquantity;
    }
}
