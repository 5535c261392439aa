/*
 * Collects the filters of an invoicing report request: a date range, a sort field and direction,
 * paging, one product guid or a list of them, property items, and lists of colors, shops and
 * sizes. It is write-only: every field has a setter and none has a getter.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 进销存报表查询: the filters of the invoicing report.
 */
public class OrderInvoicingReport implements Serializable {
    private String bdate;
    private String edate;
    private String orderfield;
    /**
     * pageindex and pagesize are plain ints with no range check; if they are never set they stay
     * 0.
     */
    private int pageindex;
    private int pagesize;
    private String pguid;
    private ArrayList<SearchItemBean> propertys;
    private String sort;
    /**
     * Each list setter stores the caller's list itself, not a copy, so changing that list
     * afterwards also changes this request.
     */
    private ArrayList<String> colors;
    private ArrayList<String> shops;
    private ArrayList<String> sizes;
    private ArrayList<String> pguids;

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setOrderfield(String orderfield) {
        this.orderfield = orderfield;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setPguid(String pguid) {
        this.pguid = pguid;
    }

    public void setPropertys(ArrayList<SearchItemBean> propertys) {
        this.propertys = propertys;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setColors(ArrayList<String> colors) {
        this.colors = colors;
    }

    public void setShops(ArrayList<String> shops) {
        this.shops = shops;
    }

    public void setSizes(ArrayList<String> sizes) {
        this.sizes = sizes;
    }

    public void setPguids(ArrayList<String> pguids) {
        this.pguids = pguids;
    }
}
