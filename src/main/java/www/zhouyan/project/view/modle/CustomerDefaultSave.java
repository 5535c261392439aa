/*
 * Serializable pair of a client guid and a client name, with plain getters and setters and no
 * checks; both fields stay null until set, and either can be set on its own.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Reply data of Product/ProductSupplierInfo.
 */
public class CustomerDefaultSave implements Serializable {
    private String clientguid;
    private String clientname;

    public String getClientguid() {
        return clientguid;
    }

    public void setClientguid(String clientguid) {
        this.clientguid = clientguid;
    }

    public String getClientname() {
        return clientname;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }
}
