/*
 * Carries a list of OrderList rows plus a SummaryBean holding a single totalcount; both have
 * getters only and stay null until filled in.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 单据列表返回: a page of orders with its summary.
 */
public class OrderListBack implements Serializable {
    private List<OrderList> details;
    private SummaryBean summary;

    public List<OrderList> getDetails() {
        return details;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    public static class SummaryBean implements Serializable {
        private int totalcount;

        public int getTotalcount() {
            return totalcount;
        }
    }
}
