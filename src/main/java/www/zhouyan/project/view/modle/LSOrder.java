/*
 * Holds three plain strings, oguid, cguid and host, each with a getter and setter and no checks.
 */
package www.zhouyan.project.view.modle;

public class LSOrder {
    private String oguid;
    private String cguid;
    private String host;

    public String getOguid() {
        return oguid;
    }

    public void setOguid(String oguid) {
        this.oguid = oguid;
    }

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
