/*
 * Mutable event payload. Each constructor fills a different subset of fields, and the rest keep
 * their defaults: value, errCode, clienttype, ordertype and amount 0, refresh false, and guid the
 * empty string. refresh and clienttype are private and reached through accessors, while value,
 * ordertype, amount, guid and errCode are public and can also be set directly.
 */
package www.zhouyan.project.bus;

public class RxList {
    public int value;
    private boolean refresh;
    public int ordertype = 0;
    public long amount = 0;
    public String guid = "";
    public int errCode;
    public RxList() {
    }

    public RxList(boolean refresh) {
        this.refresh = refresh;
    }

    public RxList(boolean refresh, int value) {
        this.refresh = refresh;
        this.value = value;
    }

    public RxList(boolean refresh, int value, int errCode) {
        this.refresh = refresh;
        this.value = value;
        this.errCode = errCode;
    }

    /**
     * The only constructor that sets amount and guid.
     */
    public RxList(boolean refresh, int value, long amount, String guid) {
        this.refresh = refresh;
        this.amount = amount;
        this.value = value;
        this.guid = guid;
    }

    /**
     * The only constructor that sets ordertype; note that its int comes before refresh.
     */
    public RxList(int ordertype, boolean refresh, int value) {
        this.refresh = refresh;
        this.ordertype = ordertype;
        this.value = value;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    private int clienttype;

    public void setClienttype(int clienttype) {
        this.clienttype = clienttype;
    }

    public int getClienttype() {
        return clienttype;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
