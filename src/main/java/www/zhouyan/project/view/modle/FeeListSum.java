/*
 * Collects list filters and paging values for a request. Every field is set-only, so values leave
 * the object only through code that reads fields directly, such as Java serialization.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body of Finance/FeeList.
 */
public class FeeListSum implements Serializable {
    private ArrayList<String> aguids;
    private String bdate;
    private String edate;
    private ArrayList<String> fguids;
    /**
     * Unset pageindex and pagesize stay 0, and no range is checked.
     */
    private int pageindex;
    private int pagesize;

    public void setAguids(ArrayList<String> aguids) {
        this.aguids = aguids;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setFguids(ArrayList<String> fguids) {
        this.fguids = fguids;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
