/*
 * Goodsinfo holds one product. The first 25 fields, from id to cguid, are the persisted columns,
 * and GoodsinfoDao binds and reads them in this declaration order; the full-argument constructor
 * takes them in that same order. The remaining fields live only in memory: lists of colors, sizes,
 * propertys, skus, stores, stock details and groupinfos, plus counters and display state such as
 * position, isExpand and flag. The DAO creates loaded instances through the 25-argument
 * constructor and refreshes existing ones through the setters. Any change to a persisted field
 * must therefore be mirrored in the constructor, the setters and the DAO.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product, stored in the synced company database (table Products) and sent/received as JSON.
 * Entity mapped to the table "Products" of the company database.
 */
public class Goodsinfo implements Serializable {

    /**
     * id is a boxed Long, so null means the product has no row yet. GoodsinfoDao.hasKey tests it
     * for null, and updateKeyAfterInsert writes the SQLite row id back here after an insert.
     */
    private Long id;
    private String guid;
    private String itemno;
    private String name;
    private String itemnum;
    private String shortspell;
    /**
     * The three prices are primitive ints, so they are never null. The table declares them INTEGER
     * NOT NULL, and an unset price is stored as 0.
     */
    private int tprice;
    private int cprice;
    private int rprice;
    private String picurl;
    private String imagestring;
    private String bunit;
    private String sunit;
    /**
     * packagecount is a primitive int like the prices, so it is stored as 0 when never set.
     */
    private int packagecount;
    private String clevel;
    private String slevel;
    private String supplierguid;
    private String suppliername;
    private String gbcode;
    private String remark;
    /**
     * isstop and isnosource are saved as 1 or 0. When read back, any nonzero value becomes true.
     */
    private boolean isstop;
    private boolean isnosource;
    private String createtime;
    private String updatetime;
    private String cguid;

    // Not stored in the table.
    private ArrayList<PicDictSave> colors;
    /**
     * These lists are not columns, so a product freshly loaded by GoodsinfoDao has them null until
     * a caller sets them.
     */
    private ArrayList<PicDictSave> sizes;
    private ArrayList<PicDictSave> propertys;
    private ArrayList<Sku> skus;
    private ArrayList<GoodStore> stores;
    private ArrayList<StockDetailStock> details;
    private ArrayList<StockDetailBean> detailBeanArrayList;
    private ArrayList<String> groupinfos;
    /**
     * The counters below are not persisted. They start at 0 on a newly loaded instance, while
     * refreshing an existing instance through the DAO leaves them as they were.
     */
    private int quantity;
    /**
     * camount and tamount have getters only, so they stay 0 unless code writes the fields
     * directly.
     */
    private long camount;
    private long tamount;
    /**
     * refcount and no2 can be set but have no getter here.
     */
    private int refcount;
    private int no2;
    private int no3;
    private int position;
    /**
     * isExpand and flag are public, so callers may read or write them without accessors;
     * isExpand() and setExpand() touch the same isExpand field.
     */
    public boolean isExpand;
    public boolean flag;

    /**
     * Leaves every field at its default: null for id, strings and lists, 0 for numbers, and false
     * for booleans.
     */
    public Goodsinfo() {
    }

    /**
     * Argument order must match column offsets 0 to 24 as read by GoodsinfoDao.readEntity;
     * swapping two String arguments would silently store values in the wrong fields. Only
     * persisted fields are set, and the in-memory lists remain null.
     */
    public Goodsinfo(Long id, String guid, String itemno, String name, String itemnum, String shortspell, int tprice, int cprice, int rprice, String picurl, String imagestring, String bunit, String sunit, int packagecount, String clevel, String slevel, String supplierguid, String suppliername, String gbcode, String remark, boolean isstop, boolean isnosource, String createtime, String updatetime, String cguid) {
        this.id = id;
        this.guid = guid;
        this.itemno = itemno;
        this.name = name;
        this.itemnum = itemnum;
        this.shortspell = shortspell;
        this.tprice = tprice;
        this.cprice = cprice;
        this.rprice = rprice;
        this.picurl = picurl;
        this.imagestring = imagestring;
        this.bunit = bunit;
        this.sunit = sunit;
        this.packagecount = packagecount;
        this.clevel = clevel;
        this.slevel = slevel;
        this.supplierguid = supplierguid;
        this.suppliername = suppliername;
        this.gbcode = gbcode;
        this.remark = remark;
        this.isstop = isstop;
        this.isnosource = isnosource;
        this.createtime = createtime;
        this.updatetime = updatetime;
        this.cguid = cguid;
    }

    public Long getId() {
        return id;
    }

    /**
     * GoodsinfoDao calls this after an insert to store the generated row id. It also calls it
     * during a refresh, where a NULL column yields null.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getItemno() {
        return itemno;
    }

    public void setItemno(String itemno) {
        this.itemno = itemno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemnum() {
        return itemnum;
    }

    public void setItemnum(String itemnum) {
        this.itemnum = itemnum;
    }

    public String getShortspell() {
        return shortspell;
    }

    public void setShortspell(String shortspell) {
        this.shortspell = shortspell;
    }

    public int getTprice() {
        return tprice;
    }

    public void setTprice(int tprice) {
        this.tprice = tprice;
    }

    public int getCprice() {
        return cprice;
    }

    public void setCprice(int cprice) {
        this.cprice = cprice;
    }

    public int getRprice() {
        return rprice;
    }

    public void setRprice(int rprice) {
        this.rprice = rprice;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getImagestring() {
        return imagestring;
    }

    public void setImagestring(String imagestring) {
        this.imagestring = imagestring;
    }

    public String getBunit() {
        return bunit;
    }

    public void setBunit(String bunit) {
        this.bunit = bunit;
    }

    public String getSunit() {
        return sunit;
    }

    public void setSunit(String sunit) {
        this.sunit = sunit;
    }

    public int getPackagecount() {
        return packagecount;
    }

    public void setPackagecount(int packagecount) {
        this.packagecount = packagecount;
    }

    public String getClevel() {
        return clevel;
    }

    public void setClevel(String clevel) {
        this.clevel = clevel;
    }

    public String getSlevel() {
        return slevel;
    }

    public void setSlevel(String slevel) {
        this.slevel = slevel;
    }

    public String getSupplierguid() {
        return supplierguid;
    }

    public void setSupplierguid(String supplierguid) {
        this.supplierguid = supplierguid;
    }

    public String getSuppliername() {
        return suppliername;
    }

    public void setSuppliername(String suppliername) {
        this.suppliername = suppliername;
    }

    public String getGbcode() {
        return gbcode;
    }

    public void setGbcode(String gbcode) {
        this.gbcode = gbcode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * GoodsinfoDao calls this getter by this exact name when binding the isstop column.
     */
    public boolean isIsstop() {
        return isstop;
    }

    public void setIsstop(boolean isstop) {
        this.isstop = isstop;
    }

    public boolean isIsnosource() {
        return isnosource;
    }

    public void setIsnosource(boolean isnosource) {
        this.isnosource = isnosource;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller change this
     * product. The list setters likewise keep the caller's list.
     */
    public ArrayList<PicDictSave> getColors() {
        return colors;
    }

    public void setColors(ArrayList<PicDictSave> colors) {
        this.colors = colors;
    }

    public ArrayList<PicDictSave> getSizes() {
        return sizes;
    }

    public void setSizes(ArrayList<PicDictSave> sizes) {
        this.sizes = sizes;
    }

    public ArrayList<PicDictSave> getPropertys() {
        return propertys;
    }

    public void setPropertys(ArrayList<PicDictSave> propertys) {
        this.propertys = propertys;
    }

    public ArrayList<Sku> getSkus() {
        return skus;
    }

    public void setSkus(ArrayList<Sku> skus) {
        this.skus = skus;
    }

    public ArrayList<GoodStore> getStores() {
        return stores;
    }

    public void setStores(ArrayList<GoodStore> stores) {
        this.stores = stores;
    }

    public ArrayList<StockDetailStock> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<StockDetailStock> details) {
        this.details = details;
    }

    public ArrayList<StockDetailBean> getDetailBeanArrayList() {
        return detailBeanArrayList;
    }

    public void setDetailBeanArrayList(ArrayList<StockDetailBean> detailBeanArrayList) {
        this.detailBeanArrayList = detailBeanArrayList;
    }

    public ArrayList<String> getGroupinfos() {
        return groupinfos;
    }

    public void setGroupinfos(ArrayList<String> groupinfos) {
        this.groupinfos = groupinfos;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public long getCamount() {
        return camount;
    }

    public long getTamount() {
        return tamount;
    }

    /**
     * Stored only in memory, and no getter reads it back here.
     */
    public void setRefcount(int refcount) {
        this.refcount = refcount;
    }

    public void setNo2(int no2) {
        this.no2 = no2;
    }

    public int getNo3() {
        return no3;
    }

    public void setNo3(int no3) {
        this.no3 = no3;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns the same value as the public isExpand field; the method and field share a name.
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }
}
