/*
 * Mutable holder of an int clienttype, starting at 0, and a guid string, starting null, with a
 * getter and setter for each.
 */
package www.zhouyan.project.view.modle;

public class Statementremark {

    private int clienttype;
    private String guid;

    public int getClienttype() {
        return clienttype;
    }

    public void setClienttype(int clienttype) {
        this.clienttype = clienttype;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
