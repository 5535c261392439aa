/*
 * Holds one shop or warehouse row: a nullable Long id, guid, name fields, contact and area fields,
 * a stop flag and cguid, plus pos, which is kept only in memory. ShopDao builds a Shop through the
 * twelve-argument constructor when reading rows. It reads the values back through the getters when
 * binding a row for insert or update. Each setter and getter only stores or returns its field.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * A shop or warehouse of the company (table Shops), also sent to ShopSave as JSON.
 * Entity mapped to the table "Shops" of the company database.
 */
public class Shop implements Serializable {

    /**
     * id is a Long so it can be null before the row is inserted; ShopDao.updateKeyAfterInsert then
     * writes the new row id here.
     */
    private Long id;
    private String guid;
    private String name;
    private String mname;
    private String mobile;
    private String tel;
    private String address;
    private String areacode;
    private String areaname;
    private String areanamefull;
    private boolean isstop;
    private String cguid;

    // Not stored in the table.
    private int pos;

    public Shop() {
    }

    /**
     * Parameters follow ShopDao's column order (id first, cguid last), which readEntity relies on
     * when it passes cursor columns by position; reordering them needs the same change there.
     */
    public Shop(Long id, String guid, String name, String mname, String mobile, String tel, String address, String areacode, String areaname, String areanamefull, boolean isstop, String cguid) {
        this.id = id;
        this.guid = guid;
        this.name = name;
        this.mname = mname;
        this.mobile = mobile;
        this.tel = tel;
        this.address = address;
        this.areacode = areacode;
        this.areaname = areaname;
        this.areanamefull = areanamefull;
        this.isstop = isstop;
        this.cguid = cguid;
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

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getAreanamefull() {
        return areanamefull;
    }

    public void setAreanamefull(String areanamefull) {
        this.areanamefull = areanamefull;
    }

    /**
     * Named isstop rather than isIsstop; ShopDao calls it by this name to bind the isstop column
     * as 1 or 0.
     */
    public boolean isstop() {
        return isstop;
    }

    public void setIsstop(boolean isstop) {
        this.isstop = isstop;
    }

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
