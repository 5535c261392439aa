/*
 * Holds one statement line as flat fields with getters and setters and no logic. It keeps the
 * string ids statementguid, detailguid, sguid and cguid, a feedate kept as a String, sname, fname
 * and orderno, three int amounts, and the int fields source and id.
 */
package www.zhouyan.project.view.modle;

public class StatementDetail {

    private String statementguid;
    private String detailguid;
    /**
     * Stored as raw text with no date parsing or format check, so comparing two values compares
     * strings lexically, not chronologically.
     */
    private String feedate;
    private String sguid;
    private String sname;
    private String fname;
    private String orderno;
    /**
     * initamount, orderamount and payamount are independent ints; no total or balance is derived
     * from them here, and int arithmetic on them overflows silently past 2147483647.
     */
    private int initamount;
    private int orderamount;
    private int payamount;
    /**
     * source and id default to 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int source;
    private String cguid;
    private int id;

    public String getStatementguid() {
        return statementguid;
    }

    public void setStatementguid(String statementguid) {
        this.statementguid = statementguid;
    }

    public String getDetailguid() {
        return detailguid;
    }

    public void setDetailguid(String detailguid) {
        this.detailguid = detailguid;
    }

    public String getFeedate() {
        return feedate;
    }

    public void setFeedate(String feedate) {
        this.feedate = feedate;
    }

    public String getSguid() {
        return sguid;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public int getInitamount() {
        return initamount;
    }

    public void setInitamount(int initamount) {
        this.initamount = initamount;
    }

    public int getOrderamount() {
        return orderamount;
    }

    public void setOrderamount(int orderamount) {
        this.orderamount = orderamount;
    }

    public int getPayamount() {
        return payamount;
    }

    public void setPayamount(int payamount) {
        this.payamount = payamount;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
