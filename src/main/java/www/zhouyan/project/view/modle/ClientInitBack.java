/*
 * Holds two whole-number amounts, an initial value and a balance value, as longs that are zero
 * until set; nothing here relates one amount to the other or checks it.
 */
package www.zhouyan.project.view.modle;

public class ClientInitBack {

    /**
     * initamount : 1000
     * balanceamount : 99000
     */

    private long initamount;
    private long balanceamount;

    public long getInitamount() {
        return initamount;
    }

    public void setInitamount(long initamount) {
        this.initamount = initamount;
    }

    public long getBalanceamount() {
        return balanceamount;
    }

    public void setBalanceamount(long balanceamount) {
        this.balanceamount = balanceamount;
    }
}
