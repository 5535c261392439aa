package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A product dictionary entry (colour dtype 1, size 2, property 3, unit ...) of table ProDicts; children hang under their parent by pguid.
 * Entity mapped to the table "ProDicts" of the company database.
 */
public class PicDictSave implements Serializable {

    private Long id;
    private String guid;
    private String name;
    private String pguid;
    private int dtype;
    private int orderno;
    // "True"/"False". Entries the app makes itself (the "+" row, the default colour or size name
    // of the common group, an entry the user adds) are not stopped and not system entries; the
    // adapters compare these flags without a null check.
    private String isstop = "False";
    private String issys = "False";
    private String picurl;
    private String shortspell;
    private int refcount;

    // Not stored in the table.
    private String dguid;
    private int cprice;
    private int tprice;
    private String isstop2 = "False";
    // The parent's issys ("True" under the system groups 品牌 and 类别, which the type screen copies in);
    // the product editor compares it without a null check.
    private String issysParent = "False";
    private String nameParent;
    private int pos;
    private ArrayList<PicDictSave> childs;
    public boolean flag;
    public int like;

    public PicDictSave() {
    }

    public PicDictSave(Long id, String guid, String name, String pguid, int dtype, int orderno, String isstop, String issys, String picurl, String shortspell, int refcount) {
        this.id = id;
        this.guid = guid;
        this.name = name;
        this.pguid = pguid;
        this.dtype = dtype;
        this.orderno = orderno;
        this.isstop = isstop;
        this.issys = issys;
        this.picurl = picurl;
        this.shortspell = shortspell;
        this.refcount = refcount;
    }

    public PicDictSave(String name) {
        this.name = name;
    }

    public PicDictSave(String name, String guid) {
        this.name = name;
        this.guid = guid;
    }

    public PicDictSave(String name, String guid, String dguid) {
        this.name = name;
        this.guid = guid;
        this.dguid = dguid;
    }

    /** A new entry of dictionary type dtype under the parent pguid, as sent to ProDictSave. */
    public PicDictSave(int dtype, String name, String pguid) {
        this.dtype = dtype;
        this.name = name;
        this.pguid = pguid;
    }

    public PicDictSave(int cprice, int tprice, String picurl, String pguid, String dguid, String name) {
        this.cprice = cprice;
        this.tprice = tprice;
        this.picurl = picurl;
        this.pguid = pguid;
        this.dguid = dguid;
        this.name = name;
    }

    /** Same as getIssys(): "True" for a system entry. */
    public String issys() {
        return issys;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPguid() {
        return pguid;
    }

    public void setPguid(String pguid) {
        this.pguid = pguid;
    }

    public int getDtype() {
        return dtype;
    }

    public void setDtype(int dtype) {
        this.dtype = dtype;
    }

    public int getOrderno() {
        return orderno;
    }

    public void setOrderno(int orderno) {
        this.orderno = orderno;
    }

    public String getIsstop() {
        return isstop;
    }

    public void setIsstop(String isstop) {
        this.isstop = isstop;
    }

    public String getIssys() {
        return issys;
    }

    public void setIssys(String issys) {
        this.issys = issys;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getShortspell() {
        return shortspell;
    }

    public void setShortspell(String shortspell) {
        this.shortspell = shortspell;
    }

    public int getRefcount() {
        return refcount;
    }

    public void setRefcount(int refcount) {
        this.refcount = refcount;
    }

    public String getDguid() {
        return dguid;
    }

    public void setDguid(String dguid) {
        this.dguid = dguid;
    }

    public int getCprice() {
        return cprice;
    }

    public void setCprice(int cprice) {
        this.cprice = cprice;
    }

    public int getTprice() {
        return tprice;
    }

    public void setTprice(int tprice) {
        this.tprice = tprice;
    }

    public String getIsstop2() {
        return isstop2;
    }

    public void setIsstop2(String isstop2) {
        this.isstop2 = isstop2;
    }

    public String getIssysParent() {
        return issysParent;
    }

    public void setIssysParent(String issysParent) {
        this.issysParent = issysParent;
    }

    public String getNameParent() {
        return nameParent;
    }

    public void setNameParent(String nameParent) {
        this.nameParent = nameParent;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public ArrayList<PicDictSave> getChilds() {
        return childs;
    }

    public void setChilds(ArrayList<PicDictSave> childs) {
        this.childs = childs;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
