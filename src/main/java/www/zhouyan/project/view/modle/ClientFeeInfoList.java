/*
 * Reply for a client fee list: detail rows typed as FeesBean, the same element type AccountFlow
 * uses for its fees, plus a SummaryBean of totals. details is read-only, while summary can be
 * replaced through setSummary.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply data of client/ClientFeeInfoList_V5.
 */
public class ClientFeeInfoList implements Serializable {
    private ArrayList<FeesBean> details;
    private SummaryBean summary;

    public ArrayList<FeesBean> getDetails() {
        return details;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    public void setSummary(SummaryBean summary) {
        this.summary = summary;
    }

    /**
     * Totals for the list: amount, balanceamount, calcbalanceamount, initamount and orderamount as
     * longs and totalcount as an int; calcbalanceamount is its own received value, not computed
     * here from the others.
     */
    public static class SummaryBean implements Serializable {
        private long amount;
        private long balanceamount;
        private long calcbalanceamount;
        private long initamount;
        private long orderamount;
        private int totalcount;

        public long getAmount() {
            return amount;
        }

        public long getBalanceamount() {
            return balanceamount;
        }

        public long getCalcbalanceamount() {
            return calcbalanceamount;
        }

        public long getInitamount() {
            return initamount;
        }

        public long getOrderamount() {
            return orderamount;
        }

        public int getTotalcount() {
            return totalcount;
        }
    }
}
