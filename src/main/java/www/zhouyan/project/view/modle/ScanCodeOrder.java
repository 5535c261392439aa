/*
 * Holds what one scanned code resolved to: the product (pguid, itemno, name, picurl), its colour
 * and size by guid and name, units, a package count and several price and quantity figures. Most
 * fields have only getters, so their values come from whatever fills the object through reflection
 * or deserialization, not from code in this class. Only code, position, productrate and scannum
 * have setters, so those are the values a caller can change after the result arrives. No method
 * computes anything; each getter returns its field as stored.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 扫码结果: the product, colour and size found by a scanned code.
 */
public class ScanCodeOrder implements Serializable {
    private String bunit;
    private int clientprice;
    private String code;
    private String colorguid;
    private String colorname;
    private int cprice;
    /**
     * historyprice is a long while every other price field is an int, so copying it into an int
     * can overflow past 2,147,483,647.
     */
    private long historyprice;
    private String itemno;
    private String name;
    private int packagecount;
    private String pguid;
    private String picurl;
    private int position;
    private int productrate;
    private int quantity;
    private int scannum;
    private String sizeguid;
    private String sizename;
    private int skucprice;
    private int skutprice;
    private String sunit;
    private int tprice;

    public String getBunit() {
        return bunit;
    }

    public int getClientprice() {
        return clientprice;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getColorguid() {
        return colorguid;
    }

    public String getColorname() {
        return colorname;
    }

    public int getCprice() {
        return cprice;
    }

    public long getHistoryprice() {
        return historyprice;
    }

    public String getItemno() {
        return itemno;
    }

    public String getName() {
        return name;
    }

    public int getPackagecount() {
        return packagecount;
    }

    public String getPguid() {
        return pguid;
    }

    public String getPicurl() {
        return picurl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getProductrate() {
        return productrate;
    }

    public void setProductrate(int productrate) {
        this.productrate = productrate;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getScannum() {
        return scannum;
    }

    public void setScannum(int scannum) {
        this.scannum = scannum;
    }

    public String getSizeguid() {
        return sizeguid;
    }

    public String getSizename() {
        return sizename;
    }

    public int getSkucprice() {
        return skucprice;
    }

    public int getSkutprice() {
        return skutprice;
    }

    public String getSunit() {
        return sunit;
    }

    public int getTprice() {
        return tprice;
    }
}
