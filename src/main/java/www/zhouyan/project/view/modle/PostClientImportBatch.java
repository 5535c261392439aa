/*
 * Carries a batch import request: a list of BulkImport rows and an int clienttype. Both fields
 * have setters but no getters.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 批量导入客户: customers or suppliers to import.
 */
public class PostClientImportBatch implements Serializable {
    private ArrayList<BulkImport> clients;
    private int clienttype;

    public void setClients(ArrayList<BulkImport> clients) {
        this.clients = clients;
    }

    public void setClienttype(int clienttype) {
        this.clienttype = clienttype;
    }
}
