/*
 * Reply for a check report nested four levels deep: the top holds detail rows and a summary; each
 * DetailsBean is one product (itemno, pname) with break totals and a list of ColorsizesBean
 * entries; each of those holds origin store, quantity and break figures plus a list of OrderBean
 * entries carrying the same figures per order number. All data is read through getters only.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply data of report_v1/checkreport_V1.
 */
public class CheckReport implements Serializable {
    private ArrayList<DetailsBean> details;
    private SummaryBean summary;

    public ArrayList<DetailsBean> getDetails() {
        return details;
    }

    public SummaryBean getSummary() {
        return summary;
    }

    public static class DetailsBean implements Serializable {
        /**
         * flag is the only public and the only writable field in the whole report, so callers can
         * mark a detail row directly without a setter.
         */
        public boolean flag;
        private long breakamount;
        private int breakqty;
        private ArrayList<ColorsizesBean> colorsizes;
        private String itemno;
        private String pname;

        public long getBreakamount() {
            return breakamount;
        }

        public int getBreakqty() {
            return breakqty;
        }

        public ArrayList<ColorsizesBean> getColorsizes() {
            return colorsizes;
        }

        public String getItemno() {
            return itemno;
        }

        public String getPname() {
            return pname;
        }

        /**
         * Breakdown of one product by colorname and sizename; breakqty and breakamount appear
         * again at this level, and the class does not tie them to the parent row's totals.
         */
        public static class ColorsizesBean implements Serializable {
            private String colorname;
            private String sizename;
            private int originstore;
            private int quantity;
            private int breakqty;
            private long breakamount;
            private ArrayList<OrderBean> orders;

            public String getColorname() {
                return colorname;
            }

            public String getSizename() {
                return sizename;
            }

            public int getOriginstore() {
                return originstore;
            }

            public int getQuantity() {
                return quantity;
            }

            public int getBreakqty() {
                return breakqty;
            }

            public long getBreakamount() {
                return breakamount;
            }

            public ArrayList<OrderBean> getOrders() {
                return orders;
            }

            /**
             * Per-order part of a colour-size entry, identified by orderno, with the same
             * originstore, quantity, breakqty and breakamount fields as its parent.
             */
            public static class OrderBean implements Serializable {
                private String orderno;
                private int originstore;
                private int quantity;
                private int breakqty;
                private long breakamount;

                public String getOrderno() {
                    return orderno;
                }

                public int getOriginstore() {
                    return originstore;
                }

                public int getQuantity() {
                    return quantity;
                }

                public int getBreakqty() {
                    return breakqty;
                }

                public long getBreakamount() {
                    return breakamount;
                }
            }
        }
    }

    /**
     * Report-wide totals: the amount as a long, the count and quantity as ints.
     */
    public static class SummaryBean implements Serializable {
        private long totalamount;
        private int totalcount;
        private int totalquantity;

        public long getTotalamount() {
            return totalamount;
        }

        public int getTotalcount() {
            return totalcount;
        }

        public int getTotalquantity() {
            return totalquantity;
        }
    }
}
