/*
 * One reply shape shared by three endpoints: a list of allocation rows plus an OnwayinfoBean
 * carrying a single count. Rows expose their data read-only except position, which callers may set
 * after the reply arrives.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply data of Order/AllocationList_OnWay, Order/AllocationList_Up, report_v1/AllocationList.
 */
public class AllocationList implements Serializable {
    private ArrayList<AllocationinfosBean> allocationinfos;
    private OnwayinfoBean onwayinfo;

    public ArrayList<AllocationinfosBean> getAllocationinfos() {
        return allocationinfos;
    }

    public OnwayinfoBean getOnwayinfo() {
        return onwayinfo;
    }

    /**
     * A single allocation order row: source and destination names, order date, id and number, a
     * numeric order type and a total quantity.
     */
    public static class AllocationinfosBean implements Serializable {
        private String fromname;
        private int id;
        private String orderdate;
        private String orderid;
        private String orderno;
        private int ordertype;
        private int position;
        private String toname;
        private int totalquantity;

        public String getFromname() {
            return fromname;
        }

        public int getId() {
            return id;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getOrderno() {
            return orderno;
        }

        public int getOrdertype() {
            return ordertype;
        }

        /**
         * position is the one field of the row with a setter, so it is the only value a caller can
         * change on a received row.
         */
        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public String getToname() {
            return toname;
        }

        public int getTotalquantity() {
            return totalquantity;
        }
    }

    /**
     * Sits beside the row list rather than inside each row, so its onwaycount describes the reply
     * as a whole, not a single order.
     */
    public static class OnwayinfoBean implements Serializable {
        private int onwaycount;

        public int getOnwaycount() {
            return onwaycount;
        }
    }
}
