/*
 * Pairs one SummaryBean with a list of UnCloseQuerryBack rows, both held by reference and exposed
 * through plain getters and setters.
 */
package www.zhouyan.project.view.modle;

import java.util.List;

public class StateDetail {

    private SummaryBean summary;
    /**
     * Starts null; getDetails returns this same list reference, so changes made through it show up
     * in this object.
     */
    private List<UnCloseQuerryBack> details;

    public SummaryBean getSummary() {
        return summary;
    }

    public void setSummary(SummaryBean summary) {
        this.summary = summary;
    }

    public List<UnCloseQuerryBack> getDetails() {
        return details;
    }

    public void setDetails(List<UnCloseQuerryBack> details) {
        this.details = details;
    }

    public static class SummaryBean {
        /**
         * totalcount is stored on its own; nothing here keeps it equal to details.size().
         */
        private int totalcount;
        private int clienttype;
        private String remark;


        /**
         * Held as a String, not a number, so callers that compare levels must parse it first.
         */
        private String moneylevel;


        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getMoneylevel() {
            return moneylevel;
        }

        public void setMoneylevel(String moneylevel) {
            this.moneylevel = moneylevel;
        }

        public int getClienttype() {
            return clienttype;
        }

        public void setClienttype(int clienttype) {
            this.clienttype = clienttype;
        }

        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }
    }
}
