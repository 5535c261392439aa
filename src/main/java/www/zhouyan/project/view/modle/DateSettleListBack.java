/*
 * Serializable row of a guid, a date string and long in and out amounts, all read-only; only
 * position can be set, and the class does no arithmetic on the amounts, so any balance is worked
 * out by the code that reads them.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Reply data of DateSettle/DateSettleList.
 */
public class DateSettleListBack implements Serializable {
    private String guid;
    private long inamount;
    private long outamount;
    private int position;
    private String sdate;

    public String getGuid() {
        return guid;
    }

    public long getInamount() {
        return inamount;
    }

    public long getOutamount() {
        return outamount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getSdate() {
        return sdate;
    }
}
