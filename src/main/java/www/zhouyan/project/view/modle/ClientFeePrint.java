/*
 * Write-only print request: a client type, a record id, a list of printers and a printsource
 * string. The printers list is stored by reference, so later changes by the caller show up here.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of Print_V4/ClientFee.
 */
public class ClientFeePrint implements Serializable {
    private int clienttype;
    private int id;
    private List<String> printers;
    private String printsource;

    public void setClienttype(int clienttype) {
        this.clienttype = clienttype;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrinters(List<String> printers) {
        this.printers = printers;
    }

    public void setPrintsource(String printsource) {
        this.printsource = printsource;
    }
}
