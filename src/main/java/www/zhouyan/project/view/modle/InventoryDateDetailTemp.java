/*
 * Serializable bean for a product line and its list of colour/size entries, with a smaller field
 * set than InventoryDateDetail and its own InventoryItemDataTemp element type.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 标签打印商品: one product line for label printing.
 */
public class InventoryDateDetailTemp implements Serializable {
    /**
     * Null until setColorsizes runs; the list passed in is stored itself, not copied.
     */
    private ArrayList<InventoryItemDataTemp> colorsizes;
    private String itemno;
    private String name;
    private String picurl;
    private String itemnum;
    private String pguid;
    private long quantity;

    public ArrayList<InventoryItemDataTemp> getColorsizes() {
        return colorsizes;
    }

    public void setColorsizes(ArrayList<InventoryItemDataTemp> colorsizes) {
        this.colorsizes = colorsizes;
    }

    public String getItemno() {
        return itemno;
    }

    public void setItemno(String itemno) {
        this.itemno = itemno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    /**
     * itemnum, pguid and quantity have setters but no getters, and quantity is not derived from
     * the colorsizes entries.
     */
    public void setItemnum(String itemnum) {
        this.itemnum = itemnum;
    }

    public void setPguid(String pguid) {
        this.pguid = pguid;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }
}
