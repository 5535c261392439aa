/*
 * One request body shared by four list and print endpoints, built only through setters, so nothing
 * can be read back. It combines a date range, a single cguid and list filters for clients, shops
 * and fees, paging, an output format, printer names and flags for cancelled and over records. Each
 * endpoint may use a different subset; unset ints stay 0, unset booleans false and unset lists
 * null.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Request body of Print_V4/ClientFeeInfoList_detail_V3, Print_V4/ClientFeeListPrint, client/ClientFeeInfoList_V5, client/ClientFeeInfoList_detail_V3.
 */
public class ClientFeeList implements Serializable {
    private String bdate;
    /**
     * cguid is a single identifier kept alongside the clientguids list; setting one leaves the
     * other untouched.
     */
    private String cguid;
    private int clienttype;
    private String edate;
    private int id;
    private int outformat;
    /**
     * over is a boolean while showover is an int; both exist and are set independently.
     */
    private boolean over;
    private int pageindex;
    private int pagesize;
    private List<String> printers;
    private boolean showcancel;
    private int showover;
    private ArrayList<String> clientguids;
    private ArrayList<String> shopguids;
    private ArrayList<String> feeguids;

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public void setClienttype(int clienttype) {
        this.clienttype = clienttype;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOutformat(int outformat) {
        this.outformat = outformat;
    }

    public void setOver(boolean over) {
        this.over = over;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setPrinters(List<String> printers) {
        this.printers = printers;
    }

    public void setShowcancel(boolean showcancel) {
        this.showcancel = showcancel;
    }

    public void setShowover(int showover) {
        this.showover = showover;
    }

    public void setClientguids(ArrayList<String> clientguids) {
        this.clientguids = clientguids;
    }

    public void setShopguids(ArrayList<String> shopguids) {
        this.shopguids = shopguids;
    }

    public void setFeeguids(ArrayList<String> feeguids) {
        this.feeguids = feeguids;
    }
}
