/*
 * Collects the filters of an order list or report query: a date range, an order number, paging,
 * sorting, a group type, several int state filters, and lists of guids, clients, mobiles, shops,
 * colors, sizes and suppliers. Most fields have only setters; clientguids alone also has a getter,
 * so callers can read back the selected client guids. Fields that are never set keep Java
 * defaults: 0 for ints, false for showexpress and null for strings and lists.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 报表/单据列表查询: the filters of an order list or report request.
 */
public class OrderReportPost implements Serializable {
    private ArrayList<String> clientguids;
    private String bdate;
    private ArrayList<String> clients;
    private ArrayList<String> colors;
    /**
     * deliverstate, overstate, paystate, printstate, returnstate and state are plain int codes
     * with no range check in this class.
     */
    private int deliverstate;
    private String edate;
    private int grouptype;
    private ArrayList<String> mobiles;
    private String opttime;
    /**
     * orderby is an int while sort and orderfield are strings; the class keeps all three and does
     * not reconcile them.
     */
    private int orderby;
    private String orderfield;
    private String orderno;
    private int ordertype;
    private int overstate;
    /**
     * pageindex and pagesize are kept as given; zero or negative values are not rejected here.
     */
    private int pageindex;
    private int pagesize;
    private int paystate;
    private ArrayList<String> pguids;
    private int printstate;
    private ArrayList<SearchItemBean> propertys;
    private int returnstate;
    private ArrayList<String> salemobiles;
    private ArrayList<String> shops;
    private boolean showexpress;
    private ArrayList<String> sizes;
    private String sort;
    private int state;
    private ArrayList<String> supplierguids;

    public ArrayList<String> getClientguids() {
        return clientguids;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show in this
     * request; the other list setters behave the same way.
     */
    public void setClientguids(ArrayList<String> clientguids) {
        this.clientguids = clientguids;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setClients(ArrayList<String> clients) {
        this.clients = clients;
    }

    public void setColors(ArrayList<String> colors) {
        this.colors = colors;
    }

    public void setDeliverstate(int deliverstate) {
        this.deliverstate = deliverstate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setGrouptype(int grouptype) {
        this.grouptype = grouptype;
    }

    public void setMobiles(ArrayList<String> mobiles) {
        this.mobiles = mobiles;
    }

    public void setOpttime(String opttime) {
        this.opttime = opttime;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    public void setOrderfield(String orderfield) {
        this.orderfield = orderfield;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public void setOverstate(int overstate) {
        this.overstate = overstate;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setPaystate(int paystate) {
        this.paystate = paystate;
    }

    public void setPguids(ArrayList<String> pguids) {
        this.pguids = pguids;
    }

    public void setPrintstate(int printstate) {
        this.printstate = printstate;
    }

    public void setPropertys(ArrayList<SearchItemBean> propertys) {
        this.propertys = propertys;
    }

    public void setReturnstate(int returnstate) {
        this.returnstate = returnstate;
    }

    public void setSalemobiles(ArrayList<String> salemobiles) {
        this.salemobiles = salemobiles;
    }

    public void setShops(ArrayList<String> shops) {
        this.shops = shops;
    }

    public void setShowexpress(boolean showexpress) {
        this.showexpress = showexpress;
    }

    public void setSizes(ArrayList<String> sizes) {
        this.sizes = sizes;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSupplierguids(ArrayList<String> supplierguids) {
        this.supplierguids = supplierguids;
    }
}
