/*
 * Serializable read-only row: a product's guid, item number, name and seven int counters, with no
 * setters or constructor, so each value comes from deserialization or reflection and otherwise
 * stays null or 0.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 进销存报表行: purchase, sale, stocktake, transfer and stock quantities of one product.
 */
public class InvoicingReport implements Serializable {
    /**
     * The counters are int, not long like the quantities in InventoryItemData, so each is capped
     * at 2147483647.
     */
    private int cg;
    private int dc;
    private int dr;
    private String itemno;
    private int kc;
    private String name;
    private int pd;
    private String pguid;
    private int ty;
    private int xs;

    public int getCg() {
        return cg;
    }

    public int getDc() {
        return dc;
    }

    public int getDr() {
        return dr;
    }

    public String getItemno() {
        return itemno;
    }

    public int getKc() {
        return kc;
    }

    public String getName() {
        return name;
    }

    public int getPd() {
        return pd;
    }

    public String getPguid() {
        return pguid;
    }

    public int getTy() {
        return ty;
    }

    public int getXs() {
        return xs;
    }
}
