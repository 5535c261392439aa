/*
 * Holds one product's identity, units, three int prices, package count, picture and colour list,
 * each with a plain getter and setter and no checks or derived values. rate starts at 100 and
 * every other field at Java's default until set.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品信息: a product with prices and colours, used when adding it to an order.
 */
public class ProInfo implements Serializable {
    /**
     * bunit and sunit are separate unit strings with no conversion between them here.
     */
    private String bunit;
    /**
     * clientprice, cprice and tprice are plain ints; nothing here relates them to each other or to
     * rate.
     */
    private int clientprice;
    /**
     * The setter keeps the caller's list, so later changes to it show through getColors; null
     * until set.
     */
    private ArrayList<SkuEntity> colors;
    private int cprice;
    private String guid;
    private String itemno;
    private String itemnum;
    private String name;
    /**
     * 0 until set; no check ties it to bunit or sunit.
     */
    private int packagecount;
    private String picurl;
    private int rate = 100; // price-level percentage; 100 where the product has no level price
    private String sunit;
    private int tprice;

    public String getBunit() {
        return bunit;
    }

    public void setBunit(String bunit) {
        this.bunit = bunit;
    }

    public int getClientprice() {
        return clientprice;
    }

    public void setClientprice(int clientprice) {
        this.clientprice = clientprice;
    }

    public ArrayList<SkuEntity> getColors() {
        return colors;
    }

    public void setColors(ArrayList<SkuEntity> colors) {
        this.colors = colors;
    }

    public int getCprice() {
        return cprice;
    }

    public void setCprice(int cprice) {
        this.cprice = cprice;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getItemno() {
        return itemno;
    }

    public void setItemno(String itemno) {
        this.itemno = itemno;
    }

    public String getItemnum() {
        return itemnum;
    }

    public void setItemnum(String itemnum) {
        this.itemnum = itemnum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPackagecount() {
        return packagecount;
    }

    public void setPackagecount(int packagecount) {
        this.packagecount = packagecount;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public int getRate() {
        return rate;
    }

    /**
     * Any int is accepted, zero and negatives included.
     */
    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getSunit() {
        return sunit;
    }

    public void setSunit(String sunit) {
        this.sunit = sunit;
    }

    public int getTprice() {
        return tprice;
    }

    public void setTprice(int tprice) {
        this.tprice = tprice;
    }
}
