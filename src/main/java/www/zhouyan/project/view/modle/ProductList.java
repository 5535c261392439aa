/*
 * Collects the filters, sort and paging of a product list query through setters only; nothing in
 * the class reads a value back, so the fields leave only through serialization. Fields never set
 * stay at Java defaults: null strings and lists, 0 ints and false booleans.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品列表查询: the filters of the product list.
 */
public class ProductList implements Serializable {
    /**
     * bdate and edate are stored as the given strings, with no parsing or order check.
     */
    private String bdate;
    /**
     * comparesymbol is free text; nothing here checks its value.
     */
    private String comparesymbol;
    private String edate;
    private boolean isdetailstore;
    private String key;
    /**
     * The price bounds are strings, so null, empty and numeric text stay distinct; minprice above
     * maxprice is not rejected here.
     */
    private String maxprice;
    private String minprice;
    private String orderfield;
    /**
     * pageindex and pagesize are taken as-is; 0 is the value when unset.
     */
    private int pageindex;
    private int pagesize;
    private String pguid;
    private int pricetype;
    private ArrayList<SearchItemBean> propertys;
    private int quantity;
    /**
     * querytype, pricetype and stopstate are unchecked ints.
     */
    private int querytype;
    private String sort;
    private int stopstate;
    private boolean withoutpic;
    private boolean withquantity;
    /**
     * Each list setter stores the caller's list itself, so adding to it afterwards changes this
     * query too.
     */
    private ArrayList<String> shops;
    private ArrayList<String> colors;
    private ArrayList<String> sizes;
    private ArrayList<String> supplierguids;

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setComparesymbol(String comparesymbol) {
        this.comparesymbol = comparesymbol;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setIsdetailstore(boolean isdetailstore) {
        this.isdetailstore = isdetailstore;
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

    public void setPropertys(ArrayList<SearchItemBean> propertys) {
        this.propertys = propertys;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setQuerytype(int querytype) {
        this.querytype = querytype;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStopstate(int stopstate) {
        this.stopstate = stopstate;
    }

    public void setWithoutpic(boolean withoutpic) {
        this.withoutpic = withoutpic;
    }

    public void setWithquantity(boolean withquantity) {
        this.withquantity = withquantity;
    }

    public void setShops(ArrayList<String> shops) {
        this.shops = shops;
    }

    public void setColors(ArrayList<String> colors) {
        this.colors = colors;
    }

    public void setSizes(ArrayList<String> sizes) {
        this.sizes = sizes;
    }

    public void setSupplierguids(ArrayList<String> supplierguids) {
        this.supplierguids = supplierguids;
    }
}
