/*
 * Carries the paging and filter values for a product import list query: a key, a supplier name, a
 * check state, page index and size, and an optional clientguid. The bean is Serializable and has
 * no logic.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

public class ImportProList implements Serializable {
    private String key;
    private String suppliername;
    /**
     * Starts at 0; this initialiser and the explicit null on clientguid match the Java defaults.
     */
    private int checkstate = 0;
    private int pageindex;
    /**
     * Like pageindex, starts at 0 if it is never set.
     */
    private int pagesize;
    private String clientguid = null;

    public String getClientguid() {
        return clientguid;
    }

    public void setClientguid(String clientguid) {
        this.clientguid = clientguid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSuppliername() {
        return suppliername;
    }

    public void setSuppliername(String suppliername) {
        this.suppliername = suppliername;
    }

    public int getCheckstate() {
        return checkstate;
    }

    public void setCheckstate(int checkstate) {
        this.checkstate = checkstate;
    }


    public int getPageindex() {
        return pageindex;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public int getPagesize() {
        return pagesize;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
