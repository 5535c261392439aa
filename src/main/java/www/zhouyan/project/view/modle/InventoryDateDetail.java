/*
 * Holds one product line of an order: its totals, prices and flags plus a list of per-colour/size
 * entries, as a serializable bean whose setters store values unchecked. amount, quantity and the
 * finished/unfinished counts are stored apart from colorsizes, so summing the colour/size entries
 * is left to callers. The colorsizes list and the proStoreInfoV object are kept by reference. Nine
 * fields at the end have setters but no getters.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 单据明细: one product line of an order, with its colour/size quantities (colorsizes).
 */
public class InventoryDateDetail implements Serializable {
    /**
     * Public as well as having isFlag/setFlag, so code may write it directly and bypass the
     * setter; both routes touch the same field.
     */
    public boolean flag;
    private long amount;
    /**
     * Null until setColorsizes runs; the setter keeps the list passed in, not a copy.
     */
    private ArrayList<InventoryItemData> colorsizes;
    /**
     * finishquantity and unfinishquantity are independent longs; nothing here keeps their sum
     * equal to quantity.
     */
    private long finishquantity;
    private String itemno;
    private String itemnum;
    private String lguid;
    private String name;
    private int packagecount;
    private String pguid;
    private String picurl;
    private int position;
    /**
     * price and amount are separate longs; amount is not computed from price times quantity in
     * this class.
     */
    private long price;
    /**
     * Null until set; the getter returns the stored object itself.
     */
    private ProStoreInfoV proStoreInfoV;
    private long quantity;
    private int rebate;
    private String specialinfo;
    private long unfinishquantity;
    private boolean contanstwo;
    private boolean ishistoryprice;
    private boolean ischeck;
    private boolean iskong;
    private String bunit;
    private String cguid;
    private String clientguid;
    private int groupcount;
    private int id;
    private String oguid;
    private int piececount;
    private String sguid;
    private String sunit;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public ArrayList<InventoryItemData> getColorsizes() {
        return colorsizes;
    }

    public void setColorsizes(ArrayList<InventoryItemData> colorsizes) {
        this.colorsizes = colorsizes;
    }

    public long getFinishquantity() {
        return finishquantity;
    }

    public void setFinishquantity(long finishquantity) {
        this.finishquantity = finishquantity;
    }

    public String getItemno() {
        return itemno;
    }

    public void setItemno(String itemno) {
        this.itemno = itemno;
    }

    public String getItemnum() {
        return itemnum;
    }

    public void setItemnum(String itemnum) {
        this.itemnum = itemnum;
    }

    public String getLguid() {
        return lguid;
    }

    public void setLguid(String lguid) {
        this.lguid = lguid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public ProStoreInfoV getProStoreInfoV() {
        return proStoreInfoV;
    }

    public void setProStoreInfoV(ProStoreInfoV proStoreInfoV) {
        this.proStoreInfoV = proStoreInfoV;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public int getRebate() {
        return rebate;
    }

    public void setRebate(int rebate) {
        this.rebate = rebate;
    }

    public String getSpecialinfo() {
        return specialinfo;
    }

    public void setSpecialinfo(String specialinfo) {
        this.specialinfo = specialinfo;
    }

    public long getUnfinishquantity() {
        return unfinishquantity;
    }

    public void setUnfinishquantity(long unfinishquantity) {
        this.unfinishquantity = unfinishquantity;
    }

    public boolean isContanstwo() {
        return contanstwo;
    }

    public void setContanstwo(boolean contanstwo) {
        this.contanstwo = contanstwo;
    }

    /**
     * Named with a lowercase letter after "is", unlike the other boolean getters here, so it must
     * be called as ishistoryprice().
     */
    public boolean ishistoryprice() {
        return ishistoryprice;
    }

    public void setIshistoryprice(boolean ishistoryprice) {
        this.ishistoryprice = ishistoryprice;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public boolean isIskong() {
        return iskong;
    }

    public void setIskong(boolean iskong) {
        this.iskong = iskong;
    }

    /**
     * From here on only setters exist; if the line goes through Java serialization these
     * non-transient fields are still written.
     */
    public void setBunit(String bunit) {
        this.bunit = bunit;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public void setClientguid(String clientguid) {
        this.clientguid = clientguid;
    }

    public void setGroupcount(int groupcount) {
        this.groupcount = groupcount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOguid(String oguid) {
        this.oguid = oguid;
    }

    public void setPiececount(int piececount) {
        this.piececount = piececount;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public void setSunit(String sunit) {
        this.sunit = sunit;
    }
}
