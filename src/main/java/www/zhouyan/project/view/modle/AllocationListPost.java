/*
 * Query built entirely through setters: a date range as strings, a single ordertype and a list of
 * ordertypes, paging by index and size, and lists of source and destination guids. None of the
 * values can be read back from the object.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body of report_v1/AllocationList.
 */
public class AllocationListPost implements Serializable {
    private String bdate;
    private String edate;
    private int ordertype;
    /**
     * Both ordertype and ordertypes are held; setting one does not clear the other, so callers
     * must set the pair consistently themselves.
     */
    private ArrayList<String> ordertypes;
    private int pageindex;
    private int pagesize;
    private ArrayList<String> fromsguids;
    private ArrayList<String> tosguids;

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public void setOrdertypes(ArrayList<String> ordertypes) {
        this.ordertypes = ordertypes;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setFromsguids(ArrayList<String> fromsguids) {
        this.fromsguids = fromsguids;
    }

    public void setTosguids(ArrayList<String> tosguids) {
        this.tosguids = tosguids;
    }
}
