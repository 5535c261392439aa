/*
 * Holds one colour/size entry of a product line: its ids, names, several prices, quantities and
 * two flags, as a serializable bean. Each setter stores its value unchecked, and amount is not
 * computed from price and quantity here, so callers must keep related values consistent.
 * quantitycash is the one field with only a getter.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 单据颜色尺码明细: quantity and price of one colour/size of a product line.
 */
public class InventoryItemData implements Serializable {
    private long amount;
    /**
     * Price fields mix types: baseprice, clientprice and skuprice are int while cprice, price and
     * sysprice are long, so copying a long price into an int field needs a cast and wraps for
     * values above 2147483647.
     */
    private int baseprice;
    private long breakqty;
    private String cguid;
    private int clientprice;
    private String code;
    private String colorguid;
    private String colorname;
    private long cprice;
    /**
     * finishquantity and unfinishquantity are independent; nothing here makes them add up to
     * quantity.
     */
    private long finishquantity;
    private int groupcount;
    private int id;
    private String oguid;
    private String opttime;
    private int originstore;
    private int packagecount;
    private String pguid;
    private String picurl;
    /**
     * piececount is long here while packagecount and groupcount are int.
     */
    private long piececount;
    private long price;
    private long quantity;
    /**
     * No setter exists, so it stays 0 unless deserialization or reflection sets it.
     */
    private int quantitycash;
    /**
     * saleQuantity is int while quantity is long; they are stored separately and neither updates
     * the other.
     */
    private int saleQuantity;
    private String sguid;
    private int shownum;
    private String sizeguid;
    private String sizename;
    private int skuprice;
    private long sysprice;
    private long unfinishquantity;
    /**
     * returngoods and iszero both default to false.
     */
    private boolean returngoods;
    private boolean iszero;

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public int getBaseprice() {
        return baseprice;
    }

    public void setBaseprice(int baseprice) {
        this.baseprice = baseprice;
    }

    public long getBreakqty() {
        return breakqty;
    }

    public void setBreakqty(long breakqty) {
        this.breakqty = breakqty;
    }

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public int getClientprice() {
        return clientprice;
    }

    public void setClientprice(int clientprice) {
        this.clientprice = clientprice;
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

    public void setColorguid(String colorguid) {
        this.colorguid = colorguid;
    }

    public String getColorname() {
        return colorname;
    }

    public void setColorname(String colorname) {
        this.colorname = colorname;
    }

    public long getCprice() {
        return cprice;
    }

    public void setCprice(long cprice) {
        this.cprice = cprice;
    }

    public long getFinishquantity() {
        return finishquantity;
    }

    public void setFinishquantity(long finishquantity) {
        this.finishquantity = finishquantity;
    }

    public int getGroupcount() {
        return groupcount;
    }

    public void setGroupcount(int groupcount) {
        this.groupcount = groupcount;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOguid() {
        return oguid;
    }

    public void setOguid(String oguid) {
        this.oguid = oguid;
    }

    public String getOpttime() {
        return opttime;
    }

    public void setOpttime(String opttime) {
        this.opttime = opttime;
    }

    public int getOriginstore() {
        return originstore;
    }

    public void setOriginstore(int originstore) {
        this.originstore = originstore;
    }

    public int getPackagecount() {
        return packagecount;
    }

    public void setPackagecount(int packagecount) {
        this.packagecount = packagecount;
    }

    public String getPguid() {
        return pguid;
    }

    public void setPguid(String pguid) {
        this.pguid = pguid;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public long getPiececount() {
        return piececount;
    }

    public void setPiececount(long piececount) {
        this.piececount = piececount;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public int getQuantitycash() {
        return quantitycash;
    }

    public int getSaleQuantity() {
        return saleQuantity;
    }

    public void setSaleQuantity(int saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public String getSguid() {
        return sguid;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public int getShownum() {
        return shownum;
    }

    public void setShownum(int shownum) {
        this.shownum = shownum;
    }

    public String getSizeguid() {
        return sizeguid;
    }

    public void setSizeguid(String sizeguid) {
        this.sizeguid = sizeguid;
    }

    public String getSizename() {
        return sizename;
    }

    public void setSizename(String sizename) {
        this.sizename = sizename;
    }

    public int getSkuprice() {
        return skuprice;
    }

    public void setSkuprice(int skuprice) {
        this.skuprice = skuprice;
    }

    public long getSysprice() {
        return sysprice;
    }

    public void setSysprice(long sysprice) {
        this.sysprice = sysprice;
    }

    public long getUnfinishquantity() {
        return unfinishquantity;
    }

    public void setUnfinishquantity(long unfinishquantity) {
        this.unfinishquantity = unfinishquantity;
    }

    public boolean isReturngoods() {
        return returngoods;
    }

    public void setReturngoods(boolean returngoods) {
        this.returngoods = returngoods;
    }

    /**
     * Unlike the isX getters in this class it has no capital after "is", so it must be called as
     * iszero().
     */
    public boolean iszero() {
        return iszero;
    }

    public void setIszero(boolean iszero) {
        this.iszero = iszero;
    }
}
