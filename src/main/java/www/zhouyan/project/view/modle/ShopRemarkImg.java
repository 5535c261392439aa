/*
 * Holds one receipt image as a serializable record of a name, a URL, a qrcode string and an
 * integer size, all read and written through plain accessors.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 小票图片: an image (QR code) printed on receipts.
 */
public class ShopRemarkImg implements Serializable {
    private String imgname;
    private String qrcode;
    private int size;
    private String url;

    /**
     * The constructor sets only imgname and url, so qrcode stays null and size stays 0 until their
     * setters run.
     */
    public ShopRemarkImg(String imgname, String url) {
        this.imgname = imgname;
        this.url = url;
    }

    public String getImgname() {
        return imgname;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
