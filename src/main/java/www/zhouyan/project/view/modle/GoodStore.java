/*
 * Holds a long quantity tied to one colour identifier and one size identifier, and is
 * Serializable.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

public class GoodStore implements Serializable {

    /**
     * quantity : 11
     * sizeguid : w
     * colorguid : f123715e79924da6bdbd11f7a22b1f5a
     */

    private long quantity;
    private String sizeguid;
    private String colorguid;


    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public String getSizeguid() {
        return sizeguid;
    }

    public void setSizeguid(String sizeguid) {
        this.sizeguid = sizeguid;
    }

    public String getColorguid() {
        return colorguid;
    }

    public void setColorguid(String colorguid) {
        this.colorguid = colorguid;
    }

    /**
     * Prints all three fields. For quantity 11, size w and colour c it gives
     * GoodStore{quantity=11, sizeguid='w', colorguid='c'}, and a null identifier prints as null.
     */
    @Override
    public String toString() {
        return "GoodStore{" +
                "quantity=" + quantity +
                ", sizeguid='" + sizeguid + '\'' +
                ", colorguid='" + colorguid + '\'' +
                '}';
    }
}
