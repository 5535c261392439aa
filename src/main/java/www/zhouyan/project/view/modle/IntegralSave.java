/*
 * Carries clientguid, increasingintegral and remark as plain fields with accessors.
 */
package www.zhouyan.project.view.modle;

public class IntegralSave {
    private String clientguid;
    /**
     * A long with no range check, so a negative or zero value is stored as given.
     */
    private long increasingintegral;
    private String remark;

    public String getClientguid() {
        return clientguid;
    }

    public void setClientguid(String clientguid) {
        this.clientguid = clientguid;
    }

    public long getIncreasingintegral() {
        return increasingintegral;
    }

    public void setIncreasingintegral(long increasingintegral) {
        this.increasingintegral = increasingintegral;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
