/*
 * Write-only request body naming clients to delete by string identifier, together with one int
 * client type that applies to the whole batch.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of Client/BatchDelete_V1.
 */
public class BatchDelete implements Serializable {
    private List<String> clients;
    private int clienttype;

    public void setClients(List<String> clients) {
        this.clients = clients;
    }

    public void setClienttype(int clienttype) {
        this.clienttype = clienttype;
    }
}
