/*
 * Holds the connection settings for a ticket printer: a connecttype code, ipaddress and
 * deviceaddress strings, and separate printer-name fields. It has plain accessors and implements
 * Serializable.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 票据打印机连接参数
 */

public class PrintconnectBean implements Serializable {
    /**
     * connecttype starts at 4 on a new object and keeps that value until setConnecttype changes
     * it; the string fields start as null.
     */
    private int connecttype = 4;
    private String ipaddress;
    private String deviceaddress;
    private String iosprintername;
    //======android参数
    private String androidprintername;
    /**
     * deviceid sits with androidprintername under the Android marker comment, while iosprintername
     * is held separately, so one object can carry names for both platforms at once.
     */
    private String deviceid;

    public int getConnecttype() {
        return connecttype;
    }

    public void setConnecttype(int connecttype) {
        this.connecttype = connecttype;
    }

    public String getIpaddress() {
        return ipaddress;
    }

    public void setIpaddress(String ipaddress) {
        this.ipaddress = ipaddress;
    }

    public String getDeviceaddress() {
        return deviceaddress;
    }

    public void setDeviceaddress(String deviceaddress) {
        this.deviceaddress = deviceaddress;
    }

    public String getIosprintername() {
        return iosprintername;
    }

    public void setIosprintername(String iosprintername) {
        this.iosprintername = iosprintername;
    }

    public String getAndroidprintername() {
        return androidprintername;
    }

    public void setAndroidprintername(String androidprintername) {
        this.androidprintername = androidprintername;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }
}
