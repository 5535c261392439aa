/*
 * Plain data holder for a fee summary: overall in and out amounts as longs, a list of per-date
 * groups, and inside each group its own in and out amounts plus a list of detail rows. Nothing
 * here computes or checks the figures, so whoever fills the object decides whether group amounts
 * add up to the top-level ones. Values move in and out only through the getters and setters.
 */
package www.zhouyan.project.view;

import java.util.List;

public class FeeListSumBack {

    private long inamount;

    private long outamount;

    /**
     * Null until setListdate is called; the setter stores the caller's list itself, so later edits
     * to that list show through getListdate.
     */
    private List<ListDate> listdate;

    public long getInamount() {
        return inamount;
    }

    public void setInamount(long inamount) {
        this.inamount = inamount;
    }

    public long getOutamount() {
        return outamount;
    }

    public void setOutamount(long outamount) {
        this.outamount = outamount;
    }

    public List<ListDate> getListdate() {
        return listdate;
    }

    public void setListdate(List<ListDate> listdate) {
        this.listdate = listdate;
    }

    /**
     * One group of the summary, labelled by its feedate string, holding that group's amounts and
     * its detail rows.
     */
    public static class ListDate {

        private String feedate;

        private long inamount;

        private long outamount;

        private List<Detail> details;

        public String getFeedate() {
            return feedate;
        }

        public void setFeedate(String feedate) {
            this.feedate = feedate;
        }

        public long getInamount() {
            return inamount;
        }

        public void setInamount(long inamount) {
            this.inamount = inamount;
        }

        public long getOutamount() {
            return outamount;
        }

        public void setOutamount(long outamount) {
            this.outamount = outamount;
        }

        public List<Detail> getDetails() {
            return details;
        }

        public void setDetails(List<Detail> details) {
            this.details = details;
        }

        /**
         * A single row within a group; it carries its own feedate and an int id, and no code here
         * ties it to the enclosing group's date.
         */
        public static class Detail {

            private int feetype;

            private String feedate;

            private String fname;

            private String aname;

            private long amount;

            private int id;

            public int getFeetype() {
                return feetype;
            }

            public void setFeetype(int feetype) {
                this.feetype = feetype;
            }

            public String getFeedate() {
                return feedate;
            }

            public void setFeedate(String feedate) {
                this.feedate = feedate;
            }

            public String getFname() {
                return fname;
            }

            public void setFname(String fname) {
                this.fname = fname;
            }

            public String getAname() {
                return aname;
            }

            public void setAname(String aname) {
                this.aname = aname;
            }

            public long getAmount() {
                return amount;
            }

            public void setAmount(long amount) {
                this.amount = amount;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
