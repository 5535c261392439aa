/*
 * Holds filter values as plain fields: bdate and edate strings, a clientguid, an int clienttype
 * and a list of sguids.
 */
package www.zhouyan.project.view.modle;

import java.util.List;

public class UnCloseQuery {

    /**
     * Dates are raw strings; nothing here checks their format or that bdate is not after edate.
     */
    private String bdate;
    private String edate;
    private String clientguid;
    private int clienttype;
    /**
     * Starts null rather than empty, so readers must handle a missing list.
     */
    private List<String> sguids;

    public String getBdate() {
        return bdate;
    }

    public void setBdate(String bdate) {
        this.bdate = bdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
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

    public List<String> getSguids() {
        return sguids;
    }

    public void setSguids(List<String> sguids) {
        this.sguids = sguids;
    }


}
