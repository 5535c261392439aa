/*
 * Serializable history of one order: its guid, number, date, long amount and int quantity, plus a
 * list of EntityData lines by color and size. Only the list can be replaced and the rest is
 * read-only, while the public flag can be changed by any code.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply data of Order/ColorSizeHistory, Order/DetailHistory.
 */
public class DetailHistory implements Serializable {
    /**
     * Public and not transient, so it is also written when the object is serialized; it starts
     * false.
     */
    public boolean flag;
    private long amount;
    private ArrayList<EntityData> data;
    private String oguid;
    private String orderdate;
    private String orderno;
    private int quantity;

    public long getAmount() {
        return amount;
    }

    public ArrayList<EntityData> getData() {
        return data;
    }

    /**
     * Stores the caller's list itself rather than a copy.
     */
    public void setData(ArrayList<EntityData> data) {
        this.data = data;
    }

    public String getOguid() {
        return oguid;
    }

    public String getOrderdate() {
        return orderdate;
    }

    public String getOrderno() {
        return orderno;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * One color and size line with its own price, quantity and amount; nothing here checks that
     * amount equals price times quantity.
     */
    public static class EntityData implements Serializable {
        private long amount;
        private String colorname;
        private long price;
        private int quantity;
        private String sizename;

        public long getAmount() {
            return amount;
        }

        public String getColorname() {
            return colorname;
        }

        public long getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSizename() {
            return sizename;
        }
    }
}
