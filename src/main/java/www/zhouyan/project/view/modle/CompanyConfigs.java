/*
 * Holds one row of the companyconfigs table as a mutable bean; CompanyConfigsDao builds it through
 * the six-argument constructor, whose parameter order follows the table's column order, and reads
 * the getters back when binding insert and update statements.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * One company configuration switch (configid, value) from the synced company database; SystemFragment edits and saves it.
 * Entity mapped to the table "companyconfigs" of the company database.
 */
public class CompanyConfigs implements Serializable {

    /**
     * Row key; it is null until the entity is inserted, after which CompanyConfigsDao copies the
     * assigned row id back here.
     */
    private Long id;
    /**
     * Stored in a NOT NULL column and always bound, so a never-set value is written as 0.
     */
    private int configid;
    private String name;
    private String value;
    private String configvalue;
    private int type;

    public CompanyConfigs() {
    }

    public CompanyConfigs(Long id, int configid, String name, String value, String configvalue, int type) {
        this.id = id;
        this.configid = configid;
        this.name = name;
        this.value = value;
        this.configvalue = configvalue;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getConfigid() {
        return configid;
    }

    public void setConfigid(int configid) {
        this.configid = configid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getConfigvalue() {
        return configvalue;
    }

    public void setConfigvalue(String configvalue) {
        this.configvalue = configvalue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
