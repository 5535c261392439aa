/*
 * Reply for an allocation report in three parts: per-line DetailsBean rows, a NextBean and a
 * SummaryBean of totals. Every field is exposed through getters only, so the object reflects the
 * reply as received. Each detail row names a product by pguid, itemno and productname and records
 * a movement from the side identified by fromsguid and fromname to the side identified by tosguid
 * and toname, with a quantity and two long amounts.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply data of report_v1/AllocationReport.
 */
public class AllocationReport implements Serializable {
    private ArrayList<DetailsBean> details;
    private NextBean next;
    private SummaryBean summary;

    public ArrayList<DetailsBean> getDetails() {
        return details;
    }

    public NextBean getNext() {
        return next;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    public static class DetailsBean implements Serializable {
        /**
         * amount and camount are separate long values per row; the summary carries matching
         * totalamount and totalcamount fields, but nothing here computes one from the other.
         */
        private long amount;
        private long camount;
        private String fromname;
        private String fromsguid;
        private String itemno;
        private String name;
        private String orderdate;
        private String pguid;
        private String productname;
        private int quantity;
        private String toname;
        private String tosguid;

        public long getAmount() {
            return amount;
        }

        public long getCamount() {
            return camount;
        }

        public String getFromname() {
            return fromname;
        }

        public String getFromsguid() {
            return fromsguid;
        }

        public String getItemno() {
            return itemno;
        }

        public String getName() {
            return name;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public String getPguid() {
            return pguid;
        }

        public String getProductname() {
            return productname;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getToname() {
            return toname;
        }

        public String getTosguid() {
            return tosguid;
        }
    }

    /**
     * Report totals as received: totalcount, totalproduct and totalquantity are ints, the two
     * amounts are longs, and no method here recomputes them from the detail rows.
     */
    public static class SummaryBean implements Serializable {
        private long totalamount;
        private long totalcamount;
        private int totalcount;
        private int totalproduct;
        private int totalquantity;

        public long getTotalamount() {
            return totalamount;
        }

        public long getTotalcamount() {
            return totalcamount;
        }

        public int getTotalcount() {
            return totalcount;
        }

        public int getTotalproduct() {
            return totalproduct;
        }

        public int getTotalquantity() {
            return totalquantity;
        }
    }
}
