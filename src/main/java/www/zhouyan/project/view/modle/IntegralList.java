/*
 * Holds an integral list reply: a SummaryBean of totals and a list of LongegralsBean entries.
 * SummaryBean carries increasing and consumption totals for both integral and amount, plus a total
 * count. Each LongegralsBean entry records one change with its current, increasing, consumption
 * and balance values, linked guids, a remark and a creation time kept as text. These are plain
 * beans with no arithmetic, so every total and balance is whatever the sender supplied and nothing
 * here computes them.
 */
package www.zhouyan.project.view.modle;

import java.util.List;

public class IntegralList {

    /**
     * Null until set, and getSummary returns this same object.
     */
    private SummaryBean summary;
    /**
     * The list is stored and returned as given rather than copied, and it is null when never set.
     */
    private List<LongegralsBean> integrals;

    public SummaryBean getSummary() {
        return summary;
    }

    public void setSummary(SummaryBean summary) {
        this.summary = summary;
    }

    public List<LongegralsBean> getIntegrals() {
        return integrals;
    }

    public void setIntegrals(List<LongegralsBean> integrals) {
        this.integrals = integrals;
    }

    /**
     * Holds the totals for the list; the long sums spell their names with longegral while
     * totalcount is an int, and each accessor pair repeats its field name exactly.
     */
    public static class SummaryBean {
        /**
         * If the bean is filled by a mapper that matches names, renaming a field or accessor
         * changes which key it reads.
         */
        private long increasinglongegral;
        private long increasingamount;
        private long consumptionlongegral;
        private long consumptionamount;
        private int totalcount;

        public int getTotalcount() {
            return totalcount;
        }

        public void setTotalcount(int totalcount) {
            this.totalcount = totalcount;
        }

        public long getIncreasinglongegral() {
            return increasinglongegral;
        }

        public void setIncreasinglongegral(long increasinglongegral) {
            this.increasinglongegral = increasinglongegral;
        }

        public long getIncreasingamount() {
            return increasingamount;
        }

        public void setIncreasingamount(long increasingamount) {
            this.increasingamount = increasingamount;
        }

        public long getConsumptionlongegral() {
            return consumptionlongegral;
        }

        public void setConsumptionlongegral(long consumptionlongegral) {
            this.consumptionlongegral = consumptionlongegral;
        }

        public long getConsumptionamount() {
            return consumptionamount;
        }

        public void setConsumptionamount(long consumptionamount) {
            this.consumptionamount = consumptionamount;
        }
    }

    /**
     * One entry of the list; it mixes the spellings longegral and integral across its fields, so
     * its increasing and consumption fields are named differently from their SummaryBean
     * counterparts.
     */
    public static class LongegralsBean {
        private long id;
        private String cguid;
        /**
         * Current, increasing, consumption and balance values are stored as separate longs that
         * this class never checks against one another.
         */
        private long currlongegral;
        private long increasingintegral;
        private long increasingamount;
        private long consumptionintegral;
        private long consumptionamount;
        private long balancelongegral;
        private String oguid;
        private String remark;
        private String clientguid;
        /**
         * Kept as a String, so any date parsing or ordering by time must happen outside this
         * class.
         */
        private String createtime;

        public String getClientguid() {
            return clientguid;
        }

        public void setClientguid(String clientguid) {
            this.clientguid = clientguid;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public long getCurrlongegral() {
            return currlongegral;
        }

        public void setCurrlongegral(long currlongegral) {
            this.currlongegral = currlongegral;
        }

        public long getIncreasingintegral() {
            return increasingintegral;
        }

        public void setIncreasingintegral(long increasingintegral) {
            this.increasingintegral = increasingintegral;
        }

        public long getIncreasingamount() {
            return increasingamount;
        }

        public void setIncreasingamount(long increasingamount) {
            this.increasingamount = increasingamount;
        }

        public long getConsumptionintegral() {
            return consumptionintegral;
        }

        public void setConsumptionintegral(long consumptionintegral) {
            this.consumptionintegral = consumptionintegral;
        }

        public long getConsumptionamount() {
            return consumptionamount;
        }

        public void setConsumptionamount(long consumptionamount) {
            this.consumptionamount = consumptionamount;
        }

        public long getBalancelongegral() {
            return balancelongegral;
        }

        public void setBalancelongegral(long balancelongegral) {
            this.balancelongegral = balancelongegral;
        }

        public String getOguid() {
            return oguid;
        }

        public void setOguid(String oguid) {
            this.oguid = oguid;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCguid() {
            return cguid;
        }

        public void setCguid(String cguid) {
            this.cguid = cguid;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
