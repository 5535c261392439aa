/*
 * Carries only an isover flag and an unfinishquantity count, with the same types as the matching
 * OrderList fields, as a small mutable pair with plain accessors and no logic.
 */
package www.zhouyan.project.view.modle;

public class OrderOverState {
     private boolean isover;
     private long unfinishquantity;

    public boolean isIsover() {
        return isover;
    }

    public void setIsover(boolean isover) {
        this.isover = isover;
    }

    public long getUnfinishquantity() {
        return unfinishquantity;
    }

    public void setUnfinishquantity(long unfinishquantity) {
        this.unfinishquantity = unfinishquantity;
    }
}
