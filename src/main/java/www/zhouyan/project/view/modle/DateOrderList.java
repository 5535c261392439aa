/*
 * Serializable wrapper that joins a list of OrderList rows to one SummaryinfoBean of totals.
 * Neither part has a setter, so both are null unless assigned directly to the field, and callers
 * must check for null before iterating the rows or reading the totals.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply data of DateSettle/DateClientOwing, DateSettle/DateOrderList_V1.
 */
public class DateOrderList implements Serializable {
    private ArrayList<OrderList> orderlists;
    private SummaryinfoBean summaryinfo;

    public ArrayList<OrderList> getOrderlists() {
        return orderlists;
    }

    public SummaryinfoBean getSummaryinfo() {
        return summaryinfo;
    }

    /**
     * Static nested, so it can be built and serialized without an outer instance; actamount,
     * count, owing and totalamount have setters while dueamount and returnamount are read-only
     * here, and nothing keeps the totals consistent with each other.
     */
    public static class SummaryinfoBean implements Serializable {
        private long actamount;
        private int count;
        private long dueamount;
        private long owing;
        private long returnamount;
        private long totalamount;

        public long getActamount() {
            return actamount;
        }

        public void setActamount(long actamount) {
            this.actamount = actamount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public long getDueamount() {
            return dueamount;
        }

        public long getOwing() {
            return owing;
        }

        public void setOwing(long owing) {
            this.owing = owing;
        }

        public long getReturnamount() {
            return returnamount;
        }

        public long getTotalamount() {
            return totalamount;
        }

        public void setTotalamount(long totalamount) {
            this.totalamount = totalamount;
        }
    }
}
