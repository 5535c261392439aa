/*
 * Holds two long totals together with a list of DepositList records. The totals are set on their
 * own and never computed from the list here, so they agree with it only if whoever fills both
 * keeps them consistent.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

//预收款总金额
public class Depositinfo implements Serializable {

    /**
     totaldeposit	long	客户预收款总额
     totalreceive	long	客户预收抵付饭款总额
     deposits	array	详情
     */
    private long totaldeposit;
    private long totalreceive;
    private ArrayList<DepositList> deposits;

    public ArrayList<DepositList> getDeposits() {
        return deposits;
    }

    public void setDeposits(ArrayList<DepositList> deposits) {
        this.deposits = deposits;
    }


    public long getTotaldeposit() {
        return totaldeposit;
    }

    public void setTotaldeposit(long totaldeposit) {
        this.totaldeposit = totaldeposit;
    }

    public long getTotalreceive() {
        return totalreceive;
    }

    public void setTotalreceive(long totalreceive) {
        this.totalreceive = totalreceive;
    }

}
