/*
 * Mutable holder for two strings, apihost and cguid, each read and written through its own getter
 * and setter; both start null.
 */
package www.zhouyan.project.view.modle;

public class Sethost {


    private String apihost;
    private String cguid;


    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }


    public String getApihost() {
        return apihost;
    }

    public void setApihost(String apihost) {
        this.apihost = apihost;
    }

}
