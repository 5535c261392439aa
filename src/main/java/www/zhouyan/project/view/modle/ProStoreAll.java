/*
 * Bundles a stock query result: a product list, a list of StoresBean rows with prices, totals and
 * two kinds of detail list, and one SummaryBean of totals. Most fields are read-only; only the
 * detail lists, the picture, the expand flag and three summary counts can be changed after
 * construction.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 库存查询返回: products with stock per shop and the summary.
 */
public class ProStoreAll implements Serializable {
    private ArrayList<Goodsinfo> products;
    private ArrayList<StoresBean> stores;
    private SummaryBean summary;

    public ArrayList<Goodsinfo> getProducts() {
        return products;
    }

    public ArrayList<StoresBean> getStores() {
        return stores;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    /**
     * Each row carries a product's guid, item number, name and picture, along with its quantity,
     * amounts and prices.
     */
    public static class StoresBean implements Serializable {
        private long amount;
        private long cprice;
        /**
         * detailBeanArrayList and details are independent lists of different element types;
         * setting one leaves the other unchanged.
         */
        private ArrayList<DetailBean> detailBeanArrayList;
        private ArrayList<StockDetailStock> details;
        private String itemno;
        private String name;
        private String pguid;
        private String picurl;
        /**
         * quantity is an int, while the money fields amount, cprice, tamount and tprice are long.
         */
        private int quantity;
        private long tamount;
        private long tprice;
        /**
         * Whether the product row is expanded; read directly as a field and through isExpand().
         */
        public boolean isExpand;

        public long getAmount() {
            return amount;
        }

        public long getCprice() {
            return cprice;
        }

        public ArrayList<DetailBean> getDetailBeanArrayList() {
            return detailBeanArrayList;
        }

        public void setDetailBeanArrayList(ArrayList<DetailBean> detailBeanArrayList) {
            this.detailBeanArrayList = detailBeanArrayList;
        }

        public ArrayList<StockDetailStock> getDetails() {
            return details;
        }

        public void setDetails(ArrayList<StockDetailStock> details) {
            this.details = details;
        }

        public String getItemno() {
            return itemno;
        }

        public String getName() {
            return name;
        }

        public String getPguid() {
            return pguid;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public int getQuantity() {
            return quantity;
        }

        public long getTamount() {
            return tamount;
        }

        public long getTprice() {
            return tprice;
        }

        /**
         * The accessors and the public field share one value, so writing either way changes what
         * the other sees.
         */
        public boolean isExpand() {
            return isExpand;
        }

        public void setExpand(boolean expand) {
            this.isExpand = expand;
        }

        /**
         * One quantity per combination of sname, colorname and sizename; all read-only here.
         */
        public static class DetailBean implements Serializable {
            private String sname;
            private String colorname;
            private String sizename;
            private int quantity;

            public String getSname() {
                return sname;
            }

            public String getColorname() {
                return colorname;
            }

            public String getSizename() {
                return sizename;
            }

            public int getQuantity() {
                return quantity;
            }
        }
    }

    /**
     * Totals for the whole result; amount is an int, while camount and tamount are long.
     */
    public static class SummaryBean implements Serializable {
        private int amount;
        private long camount;
        private int quantity;
        private long tamount;
        private int totalcount;

        public int getAmount() {
            return amount;
        }

        /**
         * amount, quantity and totalcount can be overwritten; camount and tamount cannot.
         */
        public void setAmount(int amount) {
            this.amount = amount;
        }

        public long getCamount() {
            return camount;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }

        public long getTamount() {
            return tamount;
        }

        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }
    }
}
