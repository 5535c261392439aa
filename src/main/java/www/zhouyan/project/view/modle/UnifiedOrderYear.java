/*
 * Holds only the cguid and loginhost strings, the same two fields UnifiedOrder has, without pstype
 * or paysource.
 */
package www.zhouyan.project.view.modle;

public class UnifiedOrderYear {
    private String cguid;
    private String loginhost;
    public String getLoginhost() {
        return loginhost;
    }

    public void setLoginhost(String loginhost) {
        this.loginhost = loginhost;
    }

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }
}
