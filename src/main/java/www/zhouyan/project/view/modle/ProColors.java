/*
 * Holds one colour row of a product as a serializable entity with a boxed Long id and four String
 * fields, each with a getter and setter.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * A colour of a product (table ProColors): dguid is the colour dictionary entry.
 * Entity mapped to the table "ProColors" of the company database.
 */
public class ProColors implements Serializable {

    /**
     * id is a Long rather than a long so it can be null, which a primitive could not express.
     */
    private Long id;
    private String pguid;
    private String dguid;
    private String name;
    private String picurl;

    public ProColors() {
    }

    /**
     * The arguments run id, pguid, dguid, name, picurl. Swapping the two guid Strings still
     * compiles but stores each value in the other's field.
     */
    public ProColors(Long id, String pguid, String dguid, String name, String picurl) {
        this.id = id;
        this.pguid = pguid;
        this.dguid = dguid;
        this.name = name;
        this.picurl = picurl;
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

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
