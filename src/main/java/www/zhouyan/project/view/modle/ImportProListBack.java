/*
 * Holds one row of an imported product list: supplier guid and name, pguid, productid, item
 * number, product name, shortspell, a checked flag, importguid, cguid and an int id. It is a plain
 * bean, and its fields are declared in two groups that each have getters and setters.
 */
package www.zhouyan.project.view.modle;

public class ImportProListBack {


    private String supplierguid;
    private String suppliername;
    private String pguid;

    /**
     * Held as a String and kept apart from the numeric id field further down.
     */
    private String productid;

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getPguid() {
        return pguid;
    }

    public void setPguid(String pguid) {
        this.pguid = pguid;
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

    private String itemno;
    private String productname;
    private String shortspell;
    /**
     * Defaults to false, and its boolean getter is named isIscheck.
     */
    private boolean ischeck;
    private String importguid;
    private String cguid;
    /**
     * An int here, while the id in IntegralList.LongegralsBean is a long.
     */
    private int id;

    public String getItemno() {
        return itemno;
    }

    public void setItemno(String itemno) {
        this.itemno = itemno;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getShortspell() {
        return shortspell;
    }

    public void setShortspell(String shortspell) {
        this.shortspell = shortspell;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getImportguid() {
        return importguid;
    }

    public void setImportguid(String importguid) {
        this.importguid = importguid;
    }

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
