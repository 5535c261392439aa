/*
 * Serializable set of five clear flags and a code string that can only be written: there are
 * setters and no getters, so this class never reads its own values back. Every flag starts false
 * and code starts null until it is set.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Request body of company/DataInit.
 */
public class DataInit implements Serializable {
    private boolean clearcustomer;
    private boolean cleardict;
    private boolean clearfee;
    private boolean clearproduct;
    private boolean clearsupplier;
    private String code;

    public void setClearcustomer(boolean clearcustomer) {
        this.clearcustomer = clearcustomer;
    }

    public void setCleardict(boolean cleardict) {
        this.cleardict = cleardict;
    }

    public void setClearfee(boolean clearfee) {
        this.clearfee = clearfee;
    }

    public void setClearproduct(boolean clearproduct) {
        this.clearproduct = clearproduct;
    }

    public void setClearsupplier(boolean clearsupplier) {
        this.clearsupplier = clearsupplier;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
