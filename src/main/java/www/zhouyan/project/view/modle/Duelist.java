/*
 * Serializable result that pairs a list of Customer rows with a SummaryBean holding a long amount
 * and an int totalcount; neither part has a setter, so callers must handle null for either one.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply data of client/duelist.
 */
public class Duelist implements Serializable {
    private ArrayList<Customer> details;
    private SummaryBean summary;

    public ArrayList<Customer> getDetails() {
        return details;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    public static class SummaryBean implements Serializable {
        private long amount;
        private int totalcount;

        public long getAmount() {
            return amount;
        }

        public int getTotalcount() {
            return totalcount;
        }
    }
}
