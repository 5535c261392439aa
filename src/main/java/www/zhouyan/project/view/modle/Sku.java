/*
 * Describes one product colour/size row. The first six fields mirror the ProSKUs columns that
 * SkuDao binds and reads; the rest are working values kept only in memory. SkuDao builds instances
 * through the six-argument constructor when loading, and writes the key back after an insert.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * The cost and sale price add-on of one colour/size of a product (table ProSKUs); in order entry it also carries quantities.
 * Entity mapped to the table "ProSKUs" of the company database.
 */
public class Sku implements Serializable {

    /**
     * id is a Long so it can be null; SkuDao.hasKey treats null as no key yet, and an insert then
     * fills it from the new row id.
     */
    private Long id;
    private String pguid;
    private String colorguid;
    private String sizeguid;
    /**
     * cprice and tprice are plain ints and map to NOT NULL columns, so they never store null and
     * default to 0.
     */
    private int cprice;
    private int tprice;

    // Not stored in the table.
    private String name;
    /**
     * None of these five fields is bound by SkuDao, so a save drops them and a fresh load returns
     * them as 0 or null.
     */
    private int price;
    private int sysprice;
    private int quantity;
    private int saleQuantity;
    private String opttime;

    public Sku() {
    }

    public Sku(Long id, String pguid, String colorguid, String sizeguid, int cprice, int tprice) {
        this.id = id;
        this.pguid = pguid;
        this.colorguid = colorguid;
        this.sizeguid = sizeguid;
        this.cprice = cprice;
        this.tprice = tprice;
    }

    /**
     * Leaves id null, which is the form a new row takes; after insertion
     * SkuDao.updateKeyAfterInsert sets id, for example to 12 if that is the assigned row id.
     */
    public Sku(String pguid, String colorguid, String sizeguid, int cprice, int tprice) {
        this.pguid = pguid;
        this.colorguid = colorguid;
        this.sizeguid = sizeguid;
        this.cprice = cprice;
        this.tprice = tprice;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPguid() {
        return pguid;
    }

    public void setPguid(String pguid) {
        this.pguid = pguid;
    }

    public String getColorguid() {
        return colorguid;
    }

    public void setColorguid(String colorguid) {
        this.colorguid = colorguid;
    }

    public String getSizeguid() {
        return sizeguid;
    }

    public void setSizeguid(String sizeguid) {
        this.sizeguid = sizeguid;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getSysprice() {
        return sysprice;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getSaleQuantity() {
        return saleQuantity;
    }

    public void setSaleQuantity(int saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public String getOpttime() {
        return opttime;
    }

    public void setOpttime(String opttime) {
        this.opttime = opttime;
    }
}
