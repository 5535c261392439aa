/*
 * Serializable bean for one colour/size entry holding its colour and size names, two int prices, a
 * long quantity and a picture URL.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 标签打印颜色尺码: one colour/size of a product for label printing.
 */
public class InventoryItemDataTemp implements Serializable {
    private String colorname;
    /**
     * price and skuprice are int, unlike the long price of InventoryItemData, so values above
     * 2147483647 cannot be held without wrapping.
     */
    private int price;
    private long quantity;
    private String sizename;
    private int skuprice;
    /**
     * Has a setter but no getter; Java serialization still writes it as a non-transient field.
     */
    private String picurl;

    public String getColorname() {
        return colorname;
    }

    public void setColorname(String colorname) {
        this.colorname = colorname;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public String getSizename() {
        return sizename;
    }

    public void setSizename(String sizename) {
        this.sizename = sizename;
    }

    public int getSkuprice() {
        return skuprice;
    }

    public void setSkuprice(int skuprice) {
        this.skuprice = skuprice;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
