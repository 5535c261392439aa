/*
 * Carries network settings for a device in both directions: the same fields are read from an info
 * reply and sent in a set request. mac, wifiname and wifipwd can be set by callers, while
 * ipaddress has only a getter and keeps the received value.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Request body of https://pay.example/WXPay/setwifi; reply data of https://pay.example/WXPay/getinfo.
 */
public class BoxWifi implements Serializable {
    private String ipaddress;
    private String mac;
    private String wifiname;
    private String wifipwd;

    public String getIpaddress() {
        return ipaddress;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getWifiname() {
        return wifiname;
    }

    public void setWifiname(String wifiname) {
        this.wifiname = wifiname;
    }

    public String getWifipwd() {
        return wifipwd;
    }

    public void setWifipwd(String wifipwd) {
        this.wifipwd = wifipwd;
    }
}
