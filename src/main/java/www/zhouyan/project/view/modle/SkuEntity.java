/*
 * Groups one colour's guid, name and picture URL with its list of Sku size entries, two counters
 * and a flag; each accessor reads or replaces a field without checks or computation.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 颜色及尺码: a colour with its sizes.
 */
public class SkuEntity implements Serializable {
    private String colorguid;
    private String name;
    /**
     * num and num2 are independent ints starting at 0; no method here derives either from sizes or
     * quantity.
     */
    private int num;
    private int num2;
    private String picurl;
    private int quantity;
    /**
     * sizes is null until set, and getSizes returns this same list, so changes made through it
     * change this object's sizes.
     */
    private ArrayList<Sku> sizes;
    private boolean flag;

    public String getColorguid() {
        return colorguid;
    }

    public void setColorguid(String colorguid) {
        this.colorguid = colorguid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum2() {
        return num2;
    }

    public void setNum2(int num2) {
        this.num2 = num2;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public ArrayList<Sku> getSizes() {
        return sizes;
    }

    public void setSizes(ArrayList<Sku> sizes) {
        this.sizes = sizes;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
