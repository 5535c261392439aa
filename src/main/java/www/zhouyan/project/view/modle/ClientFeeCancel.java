/*
 * Reply to a fee cancellation holding a single boolean, existssmall, readable only through its
 * getter.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Reply data of Finance/ClientFeeCancel.
 */
public class ClientFeeCancel implements Serializable {
    private boolean existssmall;

    public boolean isExistssmall() {
        return existssmall;
    }
}
