/*
 * Stores one payment order record: identifiers, a pstype code with its psname, the order time, an
 * int amount, and fields for the later payment and callback stages. The example block shows the
 * key names, and in it paytime, callbacktime and wxorderid are null; those three are typed Object
 * here. No logic links the fields, so nothing in this class marks an order as paid.
 */
package www.zhouyan.project.view.modle;

public class PayOrderInfo {


    /**
     * id : 8
     * poguid : bee119df-59f4-4bb1-b6df-47f5f0ed255c
     * cguid : 6dfbf53a-753b-4f45-85fc-e80071d894df
     * pstype : 1
     * psname : 5元
     * ordertime : 20180604165742
     * paytime : null
     * callbacktime : null
     * amount : 1
     * wxorderid : null
     */

    private int id;
    private String poguid;
    /**
     * loginhost and prepayid are not in the example block and stay null until set.
     */
    private String loginhost;
    private String cguid;
    private int pstype;
    private String psname;
    private String ordertime;
    /**
     * Because they are typed Object, paytime and callbacktime accept whatever value the source
     * supplies, null included. A caller must check the runtime type before treating either one as
     * a String or a number.
     */
    private Object paytime;
    private Object callbacktime;
    /**
     * amount is an int, so it holds whole numbers only, in whatever unit the source uses.
     */
    private int amount;
    private String prepayid;
    private Object wxorderid;

    public String getPoguid() {
        return poguid;
    }

    public void setPoguid(String poguid) {
        this.poguid = poguid;
    }

    public String getLoginhost() {
        return loginhost;
    }

    public void setLoginhost(String loginhost) {
        this.loginhost = loginhost;
    }

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public int getPstype() {
        return pstype;
    }

    public void setPstype(int pstype) {
        this.pstype = pstype;
    }

    public String getPsname() {
        return psname;
    }

    public void setPsname(String psname) {
        this.psname = psname;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public Object getPaytime() {
        return paytime;
    }

    public void setPaytime(Object paytime) {
        this.paytime = paytime;
    }

    public Object getCallbacktime() {
        return callbacktime;
    }

    public void setCallbacktime(Object callbacktime) {
        this.callbacktime = callbacktime;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public Object getWxorderid() {
        return wxorderid;
    }

    public void setWxorderid(Object wxorderid) {
        this.wxorderid = wxorderid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
