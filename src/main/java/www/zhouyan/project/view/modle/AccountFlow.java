/*
 * Holds a Finance/AccountFlow_V1 reply as a list of fee entries plus one SummaryBean of totals.
 * Both are exposed only through getters, so their contents come from the received reply and stay
 * as read.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply data of Finance/AccountFlow_V1.
 */
public class AccountFlow implements Serializable {
    private ArrayList<FeesBean> fees;
    private SummaryBean summary;

    public ArrayList<FeesBean> getFees() {
        return fees;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    /**
     * Aggregate figures for the whole flow: incoming, initial and outgoing amounts as long values,
     * and totalcount as an int count.
     */
    public static class SummaryBean implements Serializable {
        private long inamount;
        private long initamount;
        private long outamount;
        private int totalcount;

        public long getInamount() {
            return inamount;
        }

        public long getInitamount() {
            return initamount;
        }

        public long getOutamount() {
            return outamount;
        }

        public int getTotalcount() {
            return totalcount;
        }
    }
}
