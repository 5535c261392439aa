/*
 * Collects the filter, sort and paging choices of a search as one mutable object: lists of picked
 * items, bdate and edate, price and quantity bounds, and int or boolean state flags. Nothing is
 * checked or derived; each setter stores its argument and each getter returns the stored field, so
 * the bean holds exactly what the caller put in. Fields never set keep Java defaults: null for
 * lists and most strings, 0 for ints and false for booleans. The exceptions are comparesymbol,
 * maxprice and minprice, which start as "". Being Serializable, the whole filter can be written
 * and restored with Java serialization, provided the list element types serialize too.
 */
package www.zhouyan.project.view.modle;

import www.zhouyan.project.view.modle.daoarea.AreaCode;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 查询条件: the filters chosen on the search screens.
 */
public class SearchBean implements Serializable {
    /**
     * aguids and fguids hold UsersBean entries, areacodes holds AreaCode, and most other list
     * filters hold SearchItemBean, so code that reads guids or names from a list must use that
     * list's own element type.
     */
    private ArrayList<UsersBean> aguids;
    private ArrayList<AreaCode> areacodes;
    /**
     * bdate and edate are plain strings; this class neither parses nor compares them, so any
     * format or order the caller sets is passed on as is.
     */
    private String bdate;
    private ArrayList<SearchItemBean> clientguids;
    private ArrayList<SearchItemBean> colors;
    // "" = no quantity comparison; the search screens compare it with "" before setting ">".
    private String comparesymbol = "";
    /**
     * The state filters (deliverstate, overstate, paystate, printstate, returnstate, showover,
     * state) are plain ints with no range enforced here; 0 is what any of them holds when never
     * set.
     */
    private int deliverstate;
    private String edate;
    private ArrayList<SearchItemBean> feeguids;
    private ArrayList<UsersBean> fguids;
    private ArrayList<SearchItemBean> fromsguids;
    private int grouptype;
    private int ispush;
    private ArrayList<SearchItemBean> levels;
    // Price bounds as strings of integer thousandths; "" = no bound (the search screens compare
    // them with "" as soon as they open, and the callers that make a new bean leave them unset).
    private String maxprice = "";
    /**
     * Example: a lower bound of 12.5 is stored as "12500" (12.5 × 1000), and a bound of 3 as
     * "3000".
     */
    private String minprice = "";
    private ArrayList<SearchItemBean> mobiles;
    private int orderby;
    private String orderfield;
    private int orderkind;
    private String ordername;
    private String orderno;
    private int ordertype;
    private String ordertypename;
    private int overstate;
    /**
     * No lower limit is applied to pageindex or pagesize, so whatever the caller sets, including 0
     * or a negative number, is kept.
     */
    private int pageindex;
    private int pagesize;
    private int paystate;
    private String pguid;
    private ArrayList<SearchItemBean> pguids;
    /**
     * This field is spelled priceType, while the matching field of SearchStock is pricetype, so
     * anything that copies between the two by field name must map it by hand.
     */
    private int priceType;
    private int printstate;
    private ArrayList<SearchItemBean> propertys;
    private int quantity;
    private int querytype;
    private int returnstate;
    private ArrayList<SearchItemBean> salemobiles;
    private ArrayList<SearchItemBean> shops;
    private int showover;
    private ArrayList<SearchItemBean> sizes;
    private String sort;
    private int state;
    private ArrayList<SearchItemBean> supplierguids;
    private int timetype;
    private ArrayList<SearchItemBean> tosguids;
    /**
     * type is public and also has getType and setType, so it can be changed without the setter;
     * both paths write the same field.
     */
    public int type;
    private boolean existsowing;
    private boolean isdetailstore;
    private boolean showcancel;
    private boolean withoutpic;
    /**
     * key and reservestate have setters but no getters in this class, so their values leave the
     * bean only through direct field access such as serialization.
     */
    private String key;
    private int reservestate;

    /**
     * Each list getter returns the stored list itself, not a copy, so adding to or clearing the
     * returned list changes this bean's filter; on a fresh bean it returns null.
     */
    public ArrayList<UsersBean> getAguids() {
        return aguids;
    }

    /**
     * The list setters keep the caller's instance, so later changes the caller makes to that list
     * show up in the bean.
     */
    public void setAguids(ArrayList<UsersBean> aguids) {
        this.aguids = aguids;
    }

    public ArrayList<AreaCode> getAreacodes() {
        return areacodes;
    }

    public void setAreacodes(ArrayList<AreaCode> areacodes) {
        this.areacodes = areacodes;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public ArrayList<SearchItemBean> getClientguids() {
        return clientguids;
    }

    public void setClientguids(ArrayList<SearchItemBean> clientguids) {
        this.clientguids = clientguids;
    }

    public ArrayList<SearchItemBean> getColors() {
        return colors;
    }

    public void setColors(ArrayList<SearchItemBean> colors) {
        this.colors = colors;
    }

    public String getComparesymbol() {
        return comparesymbol;
    }

    public void setComparesymbol(String comparesymbol) {
        this.comparesymbol = comparesymbol;
    }

    public int getDeliverstate() {
        return deliverstate;
    }

    public void setDeliverstate(int deliverstate) {
        this.deliverstate = deliverstate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public ArrayList<SearchItemBean> getFeeguids() {
        return feeguids;
    }

    public void setFeeguids(ArrayList<SearchItemBean> feeguids) {
        this.feeguids = feeguids;
    }

    public ArrayList<UsersBean> getFguids() {
        return fguids;
    }

    public void setFguids(ArrayList<UsersBean> fguids) {
        this.fguids = fguids;
    }

    public ArrayList<SearchItemBean> getFromsguids() {
        return fromsguids;
    }

    public void setFromsguids(ArrayList<SearchItemBean> fromsguids) {
        this.fromsguids = fromsguids;
    }

    public int getGrouptype() {
        return grouptype;
    }

    public void setGrouptype(int grouptype) {
        this.grouptype = grouptype;
    }

    public int getIspush() {
        return ispush;
    }

    public void setIspush(int ispush) {
        this.ispush = ispush;
    }

    public ArrayList<SearchItemBean> getLevels() {
        return levels;
    }

    public void setLevels(ArrayList<SearchItemBean> levels) {
        this.levels = levels;
    }

    public String getMaxprice() {
        return maxprice;
    }

    /**
     * Passing null replaces the "" default, after which a comparison with "" no longer reports the
     * bound as empty.
     */
    public void setMaxprice(String maxprice) {
        this.maxprice = maxprice;
    }

    public String getMinprice() {
        return minprice;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public ArrayList<SearchItemBean> getMobiles() {
        return mobiles;
    }

    public void setMobiles(ArrayList<SearchItemBean> mobiles) {
        this.mobiles = mobiles;
    }

    public int getOrderby() {
        return orderby;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    public String getOrderfield() {
        return orderfield;
    }

    public void setOrderfield(String orderfield) {
        this.orderfield = orderfield;
    }

    public int getOrderkind() {
        return orderkind;
    }

    public void setOrderkind(int orderkind) {
        this.orderkind = orderkind;
    }

    public String getOrdername() {
        return ordername;
    }

    public void setOrdername(String ordername) {
        this.ordername = ordername;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public String getOrdertypename() {
        return ordertypename;
    }

    public void setOrdertypename(String ordertypename) {
        this.ordertypename = ordertypename;
    }

    public int getOverstate() {
        return overstate;
    }

    public void setOverstate(int overstate) {
        this.overstate = overstate;
    }

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public int getPaystate() {
        return paystate;
    }

    public void setPaystate(int paystate) {
        this.paystate = paystate;
    }

    public String getPguid() {
        return pguid;
    }

    public void setPguid(String pguid) {
        this.pguid = pguid;
    }

    public ArrayList<SearchItemBean> getPguids() {
        return pguids;
    }

    public void setPguids(ArrayList<SearchItemBean> pguids) {
        this.pguids = pguids;
    }

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public int getPrintstate() {
        return printstate;
    }

    public void setPrintstate(int printstate) {
        this.printstate = printstate;
    }

    public ArrayList<SearchItemBean> getPropertys() {
        return propertys;
    }

    public void setPropertys(ArrayList<SearchItemBean> propertys) {
        this.propertys = propertys;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuerytype() {
        return querytype;
    }

    public void setQuerytype(int querytype) {
        this.querytype = querytype;
    }

    public int getReturnstate() {
        return returnstate;
    }

    public void setReturnstate(int returnstate) {
        this.returnstate = returnstate;
    }

    public ArrayList<SearchItemBean> getSalemobiles() {
        return salemobiles;
    }

    public void setSalemobiles(ArrayList<SearchItemBean> salemobiles) {
        this.salemobiles = salemobiles;
    }

    public ArrayList<SearchItemBean> getShops() {
        return shops;
    }

    public void setShops(ArrayList<SearchItemBean> shops) {
        this.shops = shops;
    }

    public int getShowover() {
        return showover;
    }

    public void setShowover(int showover) {
        this.showover = showover;
    }

    public ArrayList<SearchItemBean> getSizes() {
        return sizes;
    }

    public void setSizes(ArrayList<SearchItemBean> sizes) {
        this.sizes = sizes;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ArrayList<SearchItemBean> getSupplierguids() {
        return supplierguids;
    }

    public void setSupplierguids(ArrayList<SearchItemBean> supplierguids) {
        this.supplierguids = supplierguids;
    }

    public int getTimetype() {
        return timetype;
    }

    public void setTimetype(int timetype) {
        this.timetype = timetype;
    }

    public ArrayList<SearchItemBean> getTosguids() {
        return tosguids;
    }

    public void setTosguids(ArrayList<SearchItemBean> tosguids) {
        this.tosguids = tosguids;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isExistsowing() {
        return existsowing;
    }

    public void setExistsowing(boolean existsowing) {
        this.existsowing = existsowing;
    }

    /**
     * Named is plus the field name, hence isIsdetailstore; bean tools that derive property names
     * from it get isdetailstore.
     */
    public boolean isIsdetailstore() {
        return isdetailstore;
    }

    public void setIsdetailstore(boolean isdetailstore) {
        this.isdetailstore = isdetailstore;
    }

    public boolean isShowcancel() {
        return showcancel;
    }

    public void setShowcancel(boolean showcancel) {
        this.showcancel = showcancel;
    }

    public boolean isWithoutpic() {
        return withoutpic;
    }

    public void setWithoutpic(boolean withoutpic) {
        this.withoutpic = withoutpic;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setReservestate(int reservestate) {
        this.reservestate = reservestate;
    }
}
