/*
 * Stores a shop's receipt text, an images string, four integer options, a long set of boolean
 * print flags, and sguid. Each getter returns its field unchanged and each setter overwrites it.
 * Nothing checks the values or links one field to another, so any combination of flags can be
 * held. The object is Serializable, so all non-transient fields travel with it, including those
 * that lack a getter or a setter.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 小票设置: the receipt text and print options of a shop.
 */
public class ShowPrintRemarkInfo implements Serializable {
    /**
     * images is a single String here, not a list; the class does not split or parse it, so its
     * format is kept exactly as the caller wrote it.
     */
    private String images;
    /**
     * The four int options default to 0 and take any value, negatives included; no range is
     * checked, so a printcount of 0 or -1 is stored as given.
     */
    private int ordersort;
    private int ordertype;
    private int printcount;
    private int printmode;
    /**
     * shopremark may be null, since no initializer or constructor sets it.
     */
    private String shopremark;
    /**
     * Every boolean flag starts false, so an object built with the default constructor has all
     * flags off until setters or deserialization change them.
     */
    private boolean amount;
    private boolean balance;
    private boolean boldbalance;
    private boolean boldclient;
    private boolean integral;
    private boolean isduename;
    private boolean needleprinttableline;
    /**
     * Flags whose names begin with not are stored and returned as is; no accessor inverts them, so
     * isNotpname returns exactly what setNotpname stored.
     */
    private boolean notdetailno;
    private boolean notitemno;
    private boolean notpname;
    private boolean notprintpackage;
    private boolean notprintshopname;
    private boolean notsellqty;
    private boolean notunqty;
    private boolean orderusername;
    private boolean originprice;
    private boolean price;
    private boolean printclient;
    private boolean printfeedetail;
    private boolean printorderremark;
    private boolean printshop;
    private boolean rebate;
    private boolean repeatshopinfo;
    private boolean sellusername;
    private boolean tdzerofill;
    private boolean twodimension;
    private boolean unit;
    private boolean wxqrcode;
    private String sguid;

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public int getOrdersort() {
        return ordersort;
    }

    public void setOrdersort(int ordersort) {
        this.ordersort = ordersort;
    }

    /**
     * ordertype has a getter but no setter here, so through these accessors it is read-only and
     * reads 0 unless the object was filled by deserialization.
     */
    public int getOrdertype() {
        return ordertype;
    }

    public int getPrintcount() {
        return printcount;
    }

    public void setPrintcount(int printcount) {
        this.printcount = printcount;
    }

    public int getPrintmode() {
        return printmode;
    }

    public void setPrintmode(int printmode) {
        this.printmode = printmode;
    }

    public String getShopremark() {
        return shopremark;
    }

    public void setShopremark(String shopremark) {
        this.shopremark = shopremark;
    }

    public boolean isAmount() {
        return amount;
    }

    public void setAmount(boolean amount) {
        this.amount = amount;
    }

    public boolean isBalance() {
        return balance;
    }

    public void setBalance(boolean balance) {
        this.balance = balance;
    }

    /**
     * boldbalance and balance are independent fields; setting one never changes the other, and the
     * same holds for boldclient and printclient.
     */
    public boolean isBoldbalance() {
        return boldbalance;
    }

    public void setBoldbalance(boolean boldbalance) {
        this.boldbalance = boldbalance;
    }

    public boolean isBoldclient() {
        return boldclient;
    }

    public void setBoldclient(boolean boldclient) {
        this.boldclient = boldclient;
    }

    public boolean isIntegral() {
        return integral;
    }

    public void setIntegral(boolean integral) {
        this.integral = integral;
    }

    /**
     * The getter keeps the field's is prefix, giving isIsduename; JavaBeans-style tools derive the
     * property name from this method name, so renaming it changes the name they see.
     */
    public boolean isIsduename() {
        return isduename;
    }

    public void setIsduename(boolean isduename) {
        this.isduename = isduename;
    }

    public boolean isNeedleprinttableline() {
        return needleprinttableline;
    }

    public void setNeedleprinttableline(boolean needleprinttableline) {
        this.needleprinttableline = needleprinttableline;
    }

    public boolean isNotdetailno() {
        return notdetailno;
    }

    public void setNotdetailno(boolean notdetailno) {
        this.notdetailno = notdetailno;
    }

    public boolean isNotitemno() {
        return notitemno;
    }

    public void setNotitemno(boolean notitemno) {
        this.notitemno = notitemno;
    }

    public boolean isNotpname() {
        return notpname;
    }

    public void setNotpname(boolean notpname) {
        this.notpname = notpname;
    }

    public boolean isNotprintpackage() {
        return notprintpackage;
    }

    public void setNotprintpackage(boolean notprintpackage) {
        this.notprintpackage = notprintpackage;
    }

    public boolean isNotprintshopname() {
        return notprintshopname;
    }

    public void setNotprintshopname(boolean notprintshopname) {
        this.notprintshopname = notprintshopname;
    }

    public boolean isNotsellqty() {
        return notsellqty;
    }

    public void setNotsellqty(boolean notsellqty) {
        this.notsellqty = notsellqty;
    }

    public boolean isNotunqty() {
        return notunqty;
    }

    public void setNotunqty(boolean notunqty) {
        this.notunqty = notunqty;
    }

    public boolean isOrderusername() {
        return orderusername;
    }

    public void setOrderusername(boolean orderusername) {
        this.orderusername = orderusername;
    }

    public boolean isOriginprice() {
        return originprice;
    }

    public void setOriginprice(boolean originprice) {
        this.originprice = originprice;
    }

    public boolean isPrice() {
        return price;
    }

    public void setPrice(boolean price) {
        this.price = price;
    }

    public boolean isPrintclient() {
        return printclient;
    }

    public void setPrintclient(boolean printclient) {
        this.printclient = printclient;
    }

    public boolean isPrintfeedetail() {
        return printfeedetail;
    }

    public void setPrintfeedetail(boolean printfeedetail) {
        this.printfeedetail = printfeedetail;
    }

    public boolean isPrintorderremark() {
        return printorderremark;
    }

    public void setPrintorderremark(boolean printorderremark) {
        this.printorderremark = printorderremark;
    }

    public boolean isPrintshop() {
        return printshop;
    }

    public void setPrintshop(boolean printshop) {
        this.printshop = printshop;
    }

    public boolean isRebate() {
        return rebate;
    }

    public void setRebate(boolean rebate) {
        this.rebate = rebate;
    }

    public boolean isRepeatshopinfo() {
        return repeatshopinfo;
    }

    public void setRepeatshopinfo(boolean repeatshopinfo) {
        this.repeatshopinfo = repeatshopinfo;
    }

    public boolean isSellusername() {
        return sellusername;
    }

    public void setSellusername(boolean sellusername) {
        this.sellusername = sellusername;
    }

    public boolean isTdzerofill() {
        return tdzerofill;
    }

    public void setTdzerofill(boolean tdzerofill) {
        this.tdzerofill = tdzerofill;
    }

    /**
     * twodimension and wxqrcode are separate flags with no link in this class, so both may be true
     * at once.
     */
    public boolean isTwodimension() {
        return twodimension;
    }

    public void setTwodimension(boolean twodimension) {
        this.twodimension = twodimension;
    }

    public boolean isUnit() {
        return unit;
    }

    public void setUnit(boolean unit) {
        this.unit = unit;
    }

    public boolean isWxqrcode() {
        return wxqrcode;
    }

    public void setWxqrcode(boolean wxqrcode) {
        this.wxqrcode = wxqrcode;
    }

    /**
     * sguid can be written here but has no getter, so code using only these accessors cannot read
     * it back; it is still a non-transient field and is serialized with the rest.
     */
    public void setSguid(String sguid) {
        this.sguid = sguid;
    }
}
