/*
 * Holds the filters, sort and paging of a stock query. Unlike SearchBean, it has getters only for
 * colors, propertys, shops and sizes, and every other field has just a setter. Each setter stores
 * its argument unchanged, with no checks. Unset fields keep Java defaults, so comparesymbol,
 * maxprice and minprice start as null here rather than the "" that SearchBean uses.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 库存查询条件.
 */
public class SearchStock implements Serializable {
    /**
     * colors, shops, sizes and supplierguids are lists of plain strings, while propertys keeps
     * SearchItemBean entries, so filling this from SearchBean's lists means converting each
     * SearchItemBean list to strings first.
     */
    private ArrayList<String> colors;
    private ArrayList<SearchItemBean> propertys;
    private ArrayList<String> shops;
    private ArrayList<String> sizes;
    private String comparesymbol;
    private String key;
    private String maxprice;
    private String minprice;
    private String orderfield;
    private int orderkind;
    private int pageindex;
    private int pagesize;
    private String pguid;
    private int pricetype;
    private int quantity;
    private boolean withquantity;
    private ArrayList<String> supplierguids;

    /**
     * getColors and the other list getters return the stored list itself, so changes made through
     * them alter this filter.
     */
    public ArrayList<String> getColors() {
        return colors;
    }

    public void setColors(ArrayList<String> colors) {
        this.colors = colors;
    }

    public ArrayList<SearchItemBean> getPropertys() {
        return propertys;
    }

    public void setPropertys(ArrayList<SearchItemBean> propertys) {
        this.propertys = propertys;
    }

    public ArrayList<String> getShops() {
        return shops;
    }

    public void setShops(ArrayList<String> shops) {
        this.shops = shops;
    }

    public ArrayList<String> getSizes() {
        return sizes;
    }

    public void setSizes(ArrayList<String> sizes) {
        this.sizes = sizes;
    }

    public void setComparesymbol(String comparesymbol) {
        this.comparesymbol = comparesymbol;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMaxprice(String maxprice) {
        this.maxprice = maxprice;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public void setOrderfield(String orderfield) {
        this.orderfield = orderfield;
    }

    public void setOrderkind(int orderkind) {
        this.orderkind = orderkind;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setPguid(String pguid) {
        this.pguid = pguid;
    }

    public void setPricetype(int pricetype) {
        this.pricetype = pricetype;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setWithquantity(boolean withquantity) {
        this.withquantity = withquantity;
    }

    public void setSupplierguids(ArrayList<String> supplierguids) {
        this.supplierguids = supplierguids;
    }
}
