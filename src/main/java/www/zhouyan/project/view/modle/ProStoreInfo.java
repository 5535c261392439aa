/*
 * Read-only stock count for one product variant, identified by colorguid and sizeguid, with no
 * setters or constructor.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 库存: stock of one colour/size of a product.
 */
public class ProStoreInfo implements Serializable {
    private String colorguid;
    private int quantity;
    private String sizeguid;

    public String getColorguid() {
        return colorguid;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSizeguid() {
        return sizeguid;
    }
}
