/*
 * Serializable holder of query options: bdate and edate as strings, clientguid, clientname and an
 * int clienttype, pagesize and pageindex ints, and the overstate, guid, outformat and orderno
 * fields. It only stores values, so paging and date checks are left to whoever reads it.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class shape;
 * adding or removing fields breaks reading older serialized forms.
 */
public class StatementList implements Serializable {

    private String bdate;
    private String edate;
    private String clientguid;
    private String clientname;
    private int clienttype;
    /**
     * overstate starts at 2, not the int default 0, so an object whose setOverstate is never
     * called still carries 2; guid starts as an empty string rather than null.
     */
    private int overstate = 2;
    /**
     * pagesize and pageindex both start at 0, and nothing here rejects zero or negative values.
     */
    private int pagesize;
    private int pageindex;
    private String guid = "";
    private int outformat = 0;
    private String orderno;

    public int getOutformat() {
        return outformat;
    }

    public void setOutformat(int outformat) {
        this.outformat = outformat;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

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

    public String getClientname() {
        return clientname;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }


    public String getClientguid() {
        return clientguid;
    }

    public void setClientguid(String clientguid) {
        this.clientguid = clientguid;
    }

    public int getClienttype() {
        return clienttype;
    }

    public void setClienttype(int clienttype) {
        this.clienttype = clienttype;
    }

    public int getOverstate() {
        return overstate;
    }

    public void setOverstate(int overstate) {
        this.overstate = overstate;
    }


}
