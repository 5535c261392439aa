/*
 * Serializable record of an amount, a fee date, two names and an id, all read-only through
 * getters; only position can be changed, and any field never assigned stays 0 or null.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Reply data of DateSettle/DateClientFeeList, DateSettle/DateFeeList.
 */
public class DateClientFeeList implements Serializable {
    private long amount;
    private String aname;
    private String feedate;
    private String fname;
    private int id;
    private int position;

    public long getAmount() {
        return amount;
    }

    public String getAname() {
        return aname;
    }

    public String getFeedate() {
        return feedate;
    }

    public String getFname() {
        return fname;
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    /**
     * position is independent of id; setting it changes nothing else in the record.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
