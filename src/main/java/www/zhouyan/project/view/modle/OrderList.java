/*
 * Holds one row of the order list as a plain mutable bean: money totals, quantities, identifiers,
 * timestamps and status flags, each read and written through a getter/setter pair with no logic,
 * validation or derived values. The example block inside the class shows the key names and value
 * shapes a row arrives with. Fields missing from the input keep Java defaults: 0 or false for
 * primitives and null for strings. Nothing here ties the quantity fields together, so
 * unfinishquantity and returnquantity hold whatever was stored and are not computed from
 * totalquantity and finishquantity.
 */
package www.zhouyan.project.view.modle;

/**
 * 零售单列表
 */

public class OrderList {

    /**
     * editname : hello
     * gainamount : 90000
     * id : 6
     * oguid : 9154bef5-38fd-47a7-afdd-fac08e8d4cd6
     * orderdate : 20180102
     * orderid : 7
     * ordertime : 20180102121026
     * orderno : 0000000006
     * actamount : 0
     * payamount : 0
     * owing : 0
     * totalamount : 0
     * totalquantity : 0
     * finishquantity : 0
     * isover : false
     * ordertype : 1
     * isedit : false
     * checktype : 0
     * state : 0
     * unfinishquantity：0
     * returnquantity：0
     * existsreturn：false
     * rebate：100
     */

    private String editname;
    /**
     * Money fields such as gainamount, actamount, payamount, owing and totalamount are long, so
     * they hold whole numbers in whatever unit the source sends; no scaling or rounding happens in
     * this class.
     */
    private long gainamount;
    private int id;
    private String oguid;
    /**
     * orderdate and ordertime stay as the digit strings they are received as, and nothing here
     * parses or checks them. Comparing them as strings gives date order only while both values
     * have the same fixed length.
     */
    private String orderdate;
    /**
     * orderid is a String even though id is an int, so the two cannot be compared directly without
     * a conversion.
     */
    private String orderid;
    private String ordertime;
    private String orderno;
    private long actamount;
    private long payamount;
    private long owing;
    /**
     * sname and clientname do not appear in the example block; they stay null unless the source or
     * a setter fills them.
     */
    private String sname;
    private String clientname;
    private long totalamount;

    /**
     * totalquantity is long while finishquantity is int. Arithmetic between them widens to long,
     * so storing such a result back into finishquantity needs an explicit cast.
     */
    private long totalquantity;
    private int finishquantity;
    private boolean isover;
    private int ordertype;
    private int rebate;


    private boolean isedit;
    private int checktype;
    private int state;
    /**
     * position is not among the example keys, and no code here reads or derives it; it holds
     * whatever setPosition last stored.
     */
    private int position;

    private long unfinishquantity;
    //已退货数量
    private long returnquantity;
    private boolean existsreturn;

    public boolean isExistsreturn() {
        return existsreturn;
    }

    /**
     * The field name already begins with "is", so the accessors are named isIsover and setIsover.
     * JavaBeans introspection then still reports the property as isover, the same name as the
     * field.
     */
    public boolean isIsover() {
        return isover;
    }

    public void setIsover(boolean isover) {
        this.isover = isover;
    }

    public long getPayamount() {
        return payamount;
    }

    public void setPayamount(long payamount) {
        this.payamount = payamount;
    }

    public long getUnfinishquantity() {
        return unfinishquantity;
    }

    public void setUnfinishquantity(long unfinishquantity) {
        this.unfinishquantity = unfinishquantity;
    }

    public long getReturnquantity() {
        return returnquantity;
    }

    public void setReturnquantity(long returnquantity) {
        this.returnquantity = returnquantity;
    }

    public void setExistsreturn(boolean existsreturn) {
        this.existsreturn = existsreturn;
    }

    public long getGainamount() {
        return gainamount;
    }

    public void setGainamount(long gainamount) {
        this.gainamount = gainamount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getChecktype() {
        return checktype;
    }

    public void setChecktype(int checktype) {
        this.checktype = checktype;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getOguid() {
        return oguid;
    }

    public void setOguid(String oguid) {
        this.oguid = oguid;
    }

    public long getOwing() {
        return owing;
    }

    public void setOwing(long owing) {
        this.owing = owing;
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

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }


    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getClientname() {
        return clientname;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public long getTotalquantity() {
        return totalquantity;
    }

    public void setTotalquantity(long totalquantity) {
        this.totalquantity = totalquantity;
    }

    public long getActamount() {
        return actamount;
    }

    public void setActamount(long actamount) {
        this.actamount = actamount;
    }

    public int getFinishquantity() {
        return finishquantity;
    }

    public void setFinishquantity(int finishquantity) {
        this.finishquantity = finishquantity;
    }

    public boolean isIsedit() {
        return isedit;
    }

    public void setIsedit(boolean isedit) {
        this.isedit = isedit;
    }

    public String getEditname() {
        return editname;
    }

    public void setEditname(String editname) {
        this.editname = editname;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public long getTotalamount() {
        return totalamount;
    }

    public void setTotalamount(long totalamount) {
        this.totalamount = totalamount;
    }

    public int getRebate() {
        return rebate;
    }

    public void setRebate(int rebate) {
        this.rebate = rebate;
    }


}
