/*
 * Per-shop figures for one client, read from a reply and also reused as the shop entries of
 * ClientInitAmountSet. balance, initamount and sname are read-write; integral and shopbalance are
 * read-only; sguid can only be set.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Reply data of client/ClientShopInfo_V1, client/ClientShopList.
 */
public class ClientShopList implements Serializable {
    private long balance;
    private long initamount;
    private long integral;
    private long shopbalance;
    private String sname;
    /**
     * sguid has no getter, so code holding a received entry cannot read sguid back from this bean.
     */
    private String sguid;

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getInitamount() {
        return initamount;
    }

    public void setInitamount(long initamount) {
        this.initamount = initamount;
    }

    public long getIntegral() {
        return integral;
    }

    public long getShopbalance() {
        return shopbalance;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }
}
