/*
 * Carries a report result in three parts: the detail rows, a NextBean listing the groupings that
 * can be opened next, and a summary of totals. DetailsBean is read-only and carries client, color,
 * size, shop, supplier and product columns for each row. SummaryBean is mostly read-only but lets
 * callers overwrite five of its totals.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 报表返回: the rows, summary and next groupings of a report.
 */
public class OrderReport implements Serializable {
    /**
     * details is an ArrayList that stays null until filled in; this class does not sum the rows
     * into summary.
     */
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
         * amount, camount, gainamount and price are longs and gainscale is a double; the class
         * does not relate them, so gainscale is not computed from the amounts here.
         */
        private long amount;
        private long camount;
        private String clientname;
        private String colorguid;
        private String colorname;
        /**
         * finishqty and quantity are separate int counts; nothing here checks one against the
         * other.
         */
        private int finishqty;
        private long gainamount;
        private double gainscale;
        private String guid;
        private String itemno;
        private String mobile;
        private String name;
        private String orderdate;
        /**
         * p1, p2, p3 and pother are four separate strings returned exactly as stored.
         */
        private String p1;
        private String p2;
        private String p3;
        private String pother;
        private long price;
        private int quantity;
        private String sizeguid;
        private String sizename;
        private String sname;
        private String suppliername;

        public long getAmount() {
            return amount;
        }

        public long getCamount() {
            return camount;
        }

        public String getClientname() {
            return clientname;
        }

        public String getColorguid() {
            return colorguid;
        }

        public String getColorname() {
            return colorname;
        }

        public int getFinishqty() {
            return finishqty;
        }

        public long getGainamount() {
            return gainamount;
        }

        public double getGainscale() {
            return gainscale;
        }

        public String getGuid() {
            return guid;
        }

        public String getItemno() {
            return itemno;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public String getP1() {
            return p1;
        }

        public String getP2() {
            return p2;
        }

        public String getP3() {
            return p3;
        }

        public String getPother() {
            return pother;
        }

        public long getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSizeguid() {
            return sizeguid;
        }

        public String getSizename() {
            return sizename;
        }

        public String getSname() {
            return sname;
        }

        public String getSuppliername() {
            return suppliername;
        }
    }

    /**
     * Totals for the whole report. gainamount, totalamount, totalcount, totalproduct and
     * totalquantity have setters, so callers can replace them; camount and totalfinishqty have
     * getters only.
     */
    public static class SummaryBean implements Serializable {
        private long camount;
        private long gainamount;
        private long totalamount;
        private int totalcount;
        private int totalfinishqty;
        private int totalproduct;
        private int totalquantity;

        public long getCamount() {
            return camount;
        }

        public long getGainamount() {
            return gainamount;
        }

        /**
         * Overwrites the value received; nothing recomputes it from the detail rows.
         */
        public void setGainamount(long gainamount) {
            this.gainamount = gainamount;
        }

        public long getTotalamount() {
            return totalamount;
        }

        public void setTotalamount(long totalamount) {
            this.totalamount = totalamount;
        }

        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }

        public int getTotalfinishqty() {
            return totalfinishqty;
        }

        public int getTotalproduct() {
            return totalproduct;
        }

        public void setTotalproduct(int totalproduct) {
            this.totalproduct = totalproduct;
        }

        public int getTotalquantity() {
            return totalquantity;
        }

        public void setTotalquantity(int totalquantity) {
            this.totalquantity = totalquantity;
        }
    }
}
