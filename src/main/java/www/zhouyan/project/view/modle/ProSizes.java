package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * A size of a product (table ProSizes): dguid is the size dictionary entry.
 * Entity mapped to the table "ProSizes" of the company database.
 */
public class ProSizes implements Serializable {

    private Long id;
    private String pguid;
    private String dguid;
    private String name;

    // Not stored in the table.
    private int price;

    public ProSizes() {
    }

    public ProSizes(Long id, String pguid, String dguid, String name) {
        this.id = id;
        this.pguid = pguid;
        this.dguid = dguid;
        this.name = name;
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

    public String getDguid() {
        return dguid;
    }

    public void setDguid(String dguid) {
        this.dguid = dguid;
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

    // Set from an order line's long price, read back into Sku.setPrice(int).
    public void setPrice(long price) {
        this.price = (int) price;
    }
}
