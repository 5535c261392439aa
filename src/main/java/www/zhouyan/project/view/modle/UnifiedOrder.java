/*
 * Holds the pstype, cguid and loginhost strings and an int paysource, each with a getter and
 * setter.
 */
package www.zhouyan.project.view.modle;

/**
 * Shares cguid and loginhost with UnifiedOrderYear, but the two types are unrelated, so code
 * handling both must copy fields by hand.
 */
public class UnifiedOrder {
    private String pstype;
    private int paysource;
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

    public String getPstype() {
        return pstype;
    }

    public void setPstype(String pstype) {
        this.pstype = pstype;
    }

    public int getPaysource() {
        return paysource;
    }

    public void setPaysource(int paysource) {
        this.paysource = paysource;
    }
}
