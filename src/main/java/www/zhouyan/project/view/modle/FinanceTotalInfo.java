/*
 * Holds two long amounts, one for clients and one for suppliers, each zero until set and never
 * computed or checked against each other here.
 */
package www.zhouyan.project.view.modle;

public class FinanceTotalInfo {


    /**
     * clientamount : 35300
     * supplieramount : 23480
     */

    /**
     * 返回预收款总额
     *
     */
    private long clientamount;
    private long supplieramount;

    public long getClientamount() {
        return clientamount;
    }

    public void setClientamount(long clientamount) {
        this.clientamount = clientamount;
    }

    public long getSupplieramount() {
        return supplieramount;
    }

    public void setSupplieramount(long supplieramount) {
        this.supplieramount = supplieramount;
    }
}
