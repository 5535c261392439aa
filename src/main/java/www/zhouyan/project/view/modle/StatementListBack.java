/*
 * Carries one row of a statement: a guid, an order number, a remark and a time string, long
 * amounts and int counts for the initial, order and payment parts, a long balance, and an isover
 * flag. Only position has a setter, so every other field is read-only through these accessors and
 * holds whatever deserialization put there, or its default.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 对账单: a statement of a customer or supplier.
 */
public class StatementListBack implements Serializable {
    private long balanceamount;
    private String guid;
    private long initamount;
    private int initcount;
    private long orderamount;
    private int ordercount;
    private String orderno;
    private long payamount;
    private int paycount;
    private int position;
    private String remark;
    private String stime;
    private boolean isover;

    public long getBalanceamount() {
        return balanceamount;
    }

    public String getGuid() {
        return guid;
    }

    public long getInitamount() {
        return initamount;
    }

    public int getInitcount() {
        return initcount;
    }

    public long getOrderamount() {
        return orderamount;
    }

    public int getOrdercount() {
        return ordercount;
    }

    public String getOrderno() {
        return orderno;
    }

    public long getPayamount() {
        return payamount;
    }

    public int getPaycount() {
        return paycount;
    }

    public int getPosition() {
        return position;
    }

    /**
     * position is the only field with a setter; nothing here ties it to the amounts or counts.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public String getRemark() {
        return remark;
    }

    public String getStime() {
        return stime;
    }

    public boolean isIsover() {
        return isover;
    }
}
