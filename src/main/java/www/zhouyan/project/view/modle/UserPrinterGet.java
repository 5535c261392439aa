/*
 * Serializable holder of printer-related fields: ipaddress, printername, dszname, deviceid, the
 * ints printmode1 and dszconnecttype, and a nested UserPrintImmeSet. It also holds the
 * configuration twice, as a Printconfigstring object and as a printconfigstring String.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

public class UserPrinterGet implements Serializable {


    private String ipaddress;
    /**
     * immset starts null; UserPrintImmeSet is Serializable, so once set it serializes along with
     * this object.
     */
    private UserPrintImmeSet immset;
    private int printmode1;
    private String printername;
    private String dszname;
    private int dszconnecttype;
    /**
     * deviceid starts as an empty string, not null, unlike ipaddress, printername and dszname.
     */
    private String deviceid = "";
    /**
     * printconfig and printconfigstring are set independently; nothing here keeps the object and
     * the string in step, so changing one leaves the other as it was.
     */
    private Printconfigstring printconfig;
    private String printconfigstring;

    public String getPrintconfigstring() {
        return printconfigstring;
    }

    public void setPrintconfigstring(String printconfigstring) {
        this.printconfigstring = printconfigstring;
    }


    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public Printconfigstring getPrintconfig() {
        return printconfig;
    }

    public void setPrintconfig(Printconfigstring printconfig) {
        this.printconfig = printconfig;
    }

    public int getDszconnecttype() {
        return dszconnecttype;
    }

    public void setDszconnecttype(int dszconnecttype) {
        this.dszconnecttype = dszconnecttype;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public UserPrintImmeSet getImmset() {
        return immset;
    }

    public void setImmset(UserPrintImmeSet immset) {
        this.immset = immset;
    }

    public int getPrintmode1() {
        return printmode1;
    }

    public void setPrintmode1(int printmode1) {
        this.printmode1 = printmode1;
    }

    public String getPrintername() {
        return printername;
    }

    public void setPrintername(String printername) {
        this.printername = printername;
    }

    public String getDszname() {
        return dszname;
    }

    public void setDszname(String dszname) {
        this.dszname = dszname;
    }


}
