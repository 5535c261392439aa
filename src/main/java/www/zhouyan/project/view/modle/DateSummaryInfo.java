/*
 * Serializable summary of one settlement: many long totals, two lists of DetailsBean rows, a guid
 * and two strings. Most fields are read-only; diffamount and pettyamount can be overwritten, and
 * remark and sname can only be written. No total is derived from another here, so changing one
 * value through a setter never updates the rest.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply data of DateSettle/DateSettleInfo, DateSettle/DateSummaryInfo.
 */
public class DateSummaryInfo implements Serializable {
    private long customerowing;
    private long customerrepay;
    /**
     * details and detailsyss share the DetailsBean type; the getters return the stored lists
     * themselves, so a caller's changes are seen by every other holder, and either list may be
     * null.
     */
    private ArrayList<DetailsBean> details;
    private ArrayList<DetailsBean> detailsyss;
    private long diffamount;
    private String guid;
    private long inamount;
    private long otherincome;
    private long otherpay;
    private long outamount;
    private long pettyamount;
    private long sellamount;
    private long supplierpay;
    /**
     * remark and sname have setters but no getters, so this class never reads them back.
     */
    private String remark;
    private String sname;

    public long getCustomerowing() {
        return customerowing;
    }

    public long getCustomerrepay() {
        return customerrepay;
    }

    public ArrayList<DetailsBean> getDetails() {
        return details;
    }

    public ArrayList<DetailsBean> getDetailsyss() {
        return detailsyss;
    }

    public long getDiffamount() {
        return diffamount;
    }

    public void setDiffamount(long diffamount) {
        this.diffamount = diffamount;
    }

    public String getGuid() {
        return guid;
    }

    public long getInamount() {
        return inamount;
    }

    public long getOtherincome() {
        return otherincome;
    }

    public long getOtherpay() {
        return otherpay;
    }

    public long getOutamount() {
        return outamount;
    }

    public long getPettyamount() {
        return pettyamount;
    }

    public void setPettyamount(long pettyamount) {
        this.pettyamount = pettyamount;
    }

    public long getSellamount() {
        return sellamount;
    }

    public long getSupplierpay() {
        return supplierpay;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    /**
     * One line keyed by aguid and aname, with its own in and out amounts; static, so it needs no
     * outer instance, and read-only here.
     */
    public static class DetailsBean implements Serializable {
        private String aguid;
        private String aname;
        private long inamount;
        private long outamount;

        public String getAguid() {
            return aguid;
        }

        public String getAname() {
            return aname;
        }

        public long getInamount() {
            return inamount;
        }

        public long getOutamount() {
            return outamount;
        }
    }
}
