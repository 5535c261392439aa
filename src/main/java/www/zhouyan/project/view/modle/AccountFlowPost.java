/*
 * Carries a paging window, a begin and end date pair, a flag and two lists of identifier strings
 * as one request object. Each value is only stored and returned by plain accessors, and nothing is
 * checked or converted.
 */
package www.zhouyan.project.view.modle;

import java.util.List;

public class AccountFlowPost {

    private int pageindex;
    private String bdate;
    private int pagesize;
    private String edate;
    /**
     * Defaults to false, so the flag stays off unless a caller sets it; its getter uses the get
     * prefix rather than is.
     */
    private boolean showcancel;
    private List<String> aguids;
    private List<String> fguids;

    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public boolean getShowcancel() {
        return showcancel;
    }

    public void setShowcancel(boolean showcancel) {
        this.showcancel = showcancel;
    }

    public List<String> getAguids() {
        return aguids;
    }

    public void setAguids(List<String> aguids) {
        this.aguids = aguids;
    }

    public List<String> getFguids() {
        return fguids;
    }

    public void setFguids(List<String> fguids) {
        this.fguids = fguids;
    }
}
