/*
 * Holds a macStr string plus five raw byte arrays (macByte, ipByte, ymByte, maskByte and
 * DHCPByet), with plain accessors and a readable toString.
 */
package www.zhouyan.project.view.modle;

import java.util.Arrays;

/**
 * 此文档运用于蓝牙连接的打印机获取配置文件
 */

public class PrinterInf {
    private String macStr;//打印机
    /**
     * The byte-array getters return the stored array itself, and the setters keep the array they
     * are passed. Writing into either array changes this object's contents.
     */
    private byte[] macByte;
    private byte[] ipByte;
    private byte[] ymByte;
    private byte[] maskByte;
    private byte[] DHCPByet;

    public String getMacStr() {
        return macStr;
    }

    public void setMacStr(String macStr) {
        this.macStr = macStr;
    }

    public byte[] getMacByte() {
        return macByte;
    }

    public void setMacByte(byte[] macByte) {
        this.macByte = macByte;
    }

    public byte[] getIpByte() {
        return ipByte;
    }

    public void setIpByte(byte[] ipByte) {
        this.ipByte = ipByte;
    }

    public byte[] getYmByte() {
        return ymByte;
    }

    public void setYmByte(byte[] ymByte) {
        this.ymByte = ymByte;
    }

    public byte[] getMaskByte() {
        return maskByte;
    }

    public void setMaskByte(byte[] maskByte) {
        this.maskByte = maskByte;
    }

    public byte[] getDHCPByet() {
        return DHCPByet;
    }

    public void setDHCPByet(byte[] DHCPByet) {
        this.DHCPByet = DHCPByet;
    }

    /**
     * Uses Arrays.toString so the output shows array contents instead of an identity hash; a null
     * array prints as null and causes no exception.
     */
    @Override
    public String toString() {
        return "PrinterInf{" +
                "macStr='" + macStr + '\'' +
                ", macByte=" + Arrays.toString(macByte) +
                ", ipByte=" + Arrays.toString(ipByte) +
                ", ymByte=" + Arrays.toString(ymByte) +
                ", maskByte=" + Arrays.toString(maskByte) +
                ", DHCPByet=" + Arrays.toString(DHCPByet) +
                '}';
    }
}
