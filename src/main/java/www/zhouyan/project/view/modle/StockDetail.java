/*
 * Holds one grouping entry of a name, a pos, a quntity count and a type code, each read and
 * written through plain accessors with no checks.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 库存明细分组: a grouping option of the stock detail.
 */
public class StockDetail implements Serializable {
    private String name;
    private int pos;
    private int quntity;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * The accessor names keep the field's spelling quntity, so bean-based tools see that property
     * name.
     */
    public int getQuntity() {
        return quntity;
    }

    public void setQuntity(int quntity) {
        this.quntity = quntity;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
