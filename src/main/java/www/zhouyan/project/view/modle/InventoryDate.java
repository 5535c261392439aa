/*
 * Holds one order's header values plus its nested parts: product lines, payments, remarks,
 * deliveries, deposit and express info, as a plain serializable bean. Setters store whatever they
 * receive with no checks, so totals such as totalamount or totalquantity are not recalculated from
 * details and must be kept in step by the caller. Lists are held by reference: getters hand out
 * the live lists and setters keep the caller's list. Most fields have a getter and a setter; seven
 * have only setters and two only getters.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 单据: an order (sale, purchase, stocktake, transfer, reserve...) with its product lines (details).
 */
public class InventoryDate implements Serializable {
    /**
     * Money and quantity values here are long and stored as given; nothing in the class relates
     * actamount to payamount, totalamount, owing or smallamount.
     */
    private long actamount;
    /**
     * Kept beside actamount as its own value: setting one never updates the other, and the same
     * holds for owingChange, clientguidChange and consumptionintegralChange against their
     * partners.
     */
    private long actamountChange;
    private String cguid;
    private int checktype;
    private String clientguid;
    private String clientguidChange;
    private String clientname;
    /**
     * clientrebate and rebate are two separate ints; setting one leaves the other untouched.
     */
    private int clientrebate;
    private String cname;
    private long consumptionamount;
    private long consumptionintegral;
    private long consumptionintegralChange;
    /**
     * delivers and remarks share the OrderRemark element type but are different lists; both stay
     * null until their setters run.
     */
    private ArrayList<OrderRemark> delivers;
    /**
     * depositinfo and express are single nested objects, null until set; their getters return the
     * stored object itself.
     */
    private Depositinfo depositinfo;
    /**
     * Null until setDetails is called, so callers walking the product lines must check for null as
     * well as for an empty list.
     */
    private ArrayList<InventoryDateDetail> details;
    private String editlguid;
    /**
     * There is no setter, so code outside the class can fill it only through deserialization or
     * reflection; otherwise getEditmobile returns null.
     */
    private String editmobile;
    private ExpressInfo express;
    private long hisbalance;
    private long hisbalanceshop;
    /**
     * Defaults to 0, so within this class an order whose id was never set cannot be told apart
     * from one set to 0.
     */
    private int id;
    private String lguid;
    private String name;
    /**
     * Dates and times are kept as plain strings with no parsing or format check; any text passed
     * in is stored as is.
     */
    private String orderdate;
    private String orderid;
    private String orderno;
    private String ordertime;
    /**
     * Stored as a bare int; every int value is accepted without validation, and the same goes for
     * state and checktype.
     */
    private int ordertype;
    private String originguid;
    private long owing;
    private long owingChange;
    private long payamount;
    /**
     * Null until setPays runs; the list is kept by reference, not copied.
     */
    private ArrayList<Pay> pays;
    private int rebate;
    private String remark;
    private ArrayList<OrderRemark> remarks;
    private String reserveguid;
    /**
     * Like editmobile this has only a getter, so it stays 0 unless deserialization or reflection
     * sets it.
     */
    private int returnquantity;
    private String salemobile;
    private String salesname;
    private String sguid;
    private long smallamount;
    private String sname;
    private int state;
    private long totalamount;
    private long totalquantity;
    private long unfinishquantity;
    private int upid;
    /**
     * The class never changes this by itself; it holds whatever setVersion last stored, 0 if never
     * called.
     */
    private int version;
    /**
     * This field and the six after it have setters but no getters; if the order goes through Java
     * serialization they are still written, as every non-transient field is.
     */
    private boolean checkzero;
    private String deliverguid;
    private String fromguid;
    private boolean isauto;
    private String mobile;
    private long orderbalance;
    private long orderbalanceshop;

    public long getActamount() {
        return actamount;
    }

    public void setActamount(long actamount) {
        this.actamount = actamount;
    }

    public long getActamountChange() {
        return actamountChange;
    }

    public void setActamountChange(long actamountChange) {
        this.actamountChange = actamountChange;
    }

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public int getChecktype() {
        return checktype;
    }

    public void setChecktype(int checktype) {
        this.checktype = checktype;
    }

    public String getClientguid() {
        return clientguid;
    }

    public void setClientguid(String clientguid) {
        this.clientguid = clientguid;
    }

    public String getClientguidChange() {
        return clientguidChange;
    }

    public void setClientguidChange(String clientguidChange) {
        this.clientguidChange = clientguidChange;
    }

    public String getClientname() {
        return clientname;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }

    public int getClientrebate() {
        return clientrebate;
    }

    public void setClientrebate(int clientrebate) {
        this.clientrebate = clientrebate;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public long getConsumptionamount() {
        return consumptionamount;
    }

    public void setConsumptionamount(long consumptionamount) {
        this.consumptionamount = consumptionamount;
    }

    public long getConsumptionintegral() {
        return consumptionintegral;
    }

    public void setConsumptionintegral(long consumptionintegral) {
        this.consumptionintegral = consumptionintegral;
    }

    public long getConsumptionintegralChange() {
        return consumptionintegralChange;
    }

    public void setConsumptionintegralChange(long consumptionintegralChange) {
        this.consumptionintegralChange = consumptionintegralChange;
    }

    /**
     * Returns the live list or null; adding to it changes this order directly.
     */
    public ArrayList<OrderRemark> getDelivers() {
        return delivers;
    }

    /**
     * Keeps the caller's list itself, so later edits through either reference are shared.
     */
    public void setDelivers(ArrayList<OrderRemark> delivers) {
        this.delivers = delivers;
    }

    public Depositinfo getDepositinfo() {
        return depositinfo;
    }

    public void setDepositinfo(Depositinfo depositinfo) {
        this.depositinfo = depositinfo;
    }

    public ArrayList<InventoryDateDetail> getDetails() {
        return details;
    }

    /**
     * Stores the reference as is; null and an empty list are both accepted and stay distinct, so
     * getDetails returns whichever was passed.
     */
    public void setDetails(ArrayList<InventoryDateDetail> details) {
        this.details = details;
    }

    public String getEditlguid() {
        return editlguid;
    }

    public void setEditlguid(String editlguid) {
        this.editlguid = editlguid;
    }

    public String getEditmobile() {
        return editmobile;
    }

    public ExpressInfo getExpress() {
        return express;
    }

    public void setExpress(ExpressInfo express) {
        this.express = express;
    }

    public long getHisbalance() {
        return hisbalance;
    }

    public void setHisbalance(long hisbalance) {
        this.hisbalance = hisbalance;
    }

    public long getHisbalanceshop() {
        return hisbalanceshop;
    }

    public void setHisbalanceshop(long hisbalanceshop) {
        this.hisbalanceshop = hisbalanceshop;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLguid() {
        return lguid;
    }

    public void setLguid(String lguid) {
        this.lguid = lguid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public void setOrderdate(String orderdate) {
        this.orderdate = orderdate;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public String getOriginguid() {
        return originguid;
    }

    public void setOriginguid(String originguid) {
        this.originguid = originguid;
    }

    public long getOwing() {
        return owing;
    }

    /**
     * Accepts any long, negative included; nothing here ties owing to totalamount minus actamount.
     */
    public void setOwing(long owing) {
        this.owing = owing;
    }

    public long getOwingChange() {
        return owingChange;
    }

    public void setOwingChange(long owingChange) {
        this.owingChange = owingChange;
    }

    public long getPayamount() {
        return payamount;
    }

    public void setPayamount(long payamount) {
        this.payamount = payamount;
    }

    public ArrayList<Pay> getPays() {
        return pays;
    }

    /**
     * Stores the caller's list without copying it.
     */
    public void setPays(ArrayList<Pay> pays) {
        this.pays = pays;
    }

    public int getRebate() {
        return rebate;
    }

    public void setRebate(int rebate) {
        this.rebate = rebate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ArrayList<OrderRemark> getRemarks() {
        return remarks;
    }

    public void setRemarks(ArrayList<OrderRemark> remarks) {
        this.remarks = remarks;
    }

    public String getReserveguid() {
        return reserveguid;
    }

    public void setReserveguid(String reserveguid) {
        this.reserveguid = reserveguid;
    }

    public int getReturnquantity() {
        return returnquantity;
    }

    public String getSalemobile() {
        return salemobile;
    }

    public void setSalemobile(String salemobile) {
        this.salemobile = salemobile;
    }

    public String getSalesname() {
        return salesname;
    }

    public void setSalesname(String salesname) {
        this.salesname = salesname;
    }

    public String getSguid() {
        return sguid;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public long getSmallamount() {
        return smallamount;
    }

    public void setSmallamount(long smallamount) {
        this.smallamount = smallamount;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTotalamount() {
        return totalamount;
    }

    /**
     * Not derived from the details list; the caller must update it whenever lines change.
     */
    public void setTotalamount(long totalamount) {
        this.totalamount = totalamount;
    }

    public long getTotalquantity() {
        return totalquantity;
    }

    public void setTotalquantity(long totalquantity) {
        this.totalquantity = totalquantity;
    }

    public long getUnfinishquantity() {
        return unfinishquantity;
    }

    public void setUnfinishquantity(long unfinishquantity) {
        this.unfinishquantity = unfinishquantity;
    }

    public int getUpid() {
        return upid;
    }

    public void setUpid(int upid) {
        this.upid = upid;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setCheckzero(boolean checkzero) {
        this.checkzero = checkzero;
    }

    public void setDeliverguid(String deliverguid) {
        this.deliverguid = deliverguid;
    }

    public void setFromguid(String fromguid) {
        this.fromguid = fromguid;
    }

    public void setIsauto(boolean isauto) {
        this.isauto = isauto;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderbalance(long orderbalance) {
        this.orderbalance = orderbalance;
    }

    public void setOrderbalanceshop(long orderbalanceshop) {
        this.orderbalanceshop = orderbalanceshop;
    }
}
