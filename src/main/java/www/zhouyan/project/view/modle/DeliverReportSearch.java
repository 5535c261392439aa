/*
 * Serializable filter and paging request: a date range, a deliverstate code, a grouptype, one
 * client and one product, plus lists of shops, clients, products, colors, sizes and SearchItemBean
 * properties. Every field is write-only except grouptype, which can also be read back. Ints that
 * are never set stay 0, and lists and strings stay null.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body of report_v1/DeliverReport, report_v1/DeliverReportColorSize, report_v1/DeliverReportDetail.
 */
public class DeliverReportSearch implements Serializable {
    private int grouptype;
    private String bdate;
    private String clientguid;
    private int deliverstate;
    private String edate;
    /**
     * pageindex and pagesize have no defaults or bounds here; both stay 0 unless set.
     */
    private int pageindex;
    private int pagesize;
    /**
     * The single pguid and the pguids list are separate fields, so setting one neither clears nor
     * fills the other; the same holds for clientguid and clientguids.
     */
    private String pguid;
    private ArrayList<SearchItemBean> propertys;
    private ArrayList<String> shops;
    private ArrayList<String> clientguids;
    private ArrayList<String> pguids;
    private ArrayList<String> colors;
    private ArrayList<String> sizes;

    public int getGrouptype() {
        return grouptype;
    }

    public void setGrouptype(int grouptype) {
        this.grouptype = grouptype;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setClientguid(String clientguid) {
        this.clientguid = clientguid;
    }

    public void setDeliverstate(int deliverstate) {
        this.deliverstate = deliverstate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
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

    /**
     * Each list setter stores the caller's list itself rather than a copy, so later changes to
     * that list also show up in this request.
     */
    public void setShops(ArrayList<String> shops) {
        this.shops = shops;
    }

    public void setClientguids(ArrayList<String> clientguids) {
        this.clientguids = clientguids;
    }

    public void setPguids(ArrayList<String> pguids) {
        this.pguids = pguids;
    }

    public void setColors(ArrayList<String> colors) {
        this.colors = colors;
    }

    public void setSizes(ArrayList<String> sizes) {
        this.sizes = sizes;
    }
}
