package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * The allowed login time window of a day (btime to etime, "H:m:s"), kept as JSON in a company configuration
 * value. A new one has both times empty ("", no window set): TimeSelectActivity then starts from the clock.
 */
public class DateTimeLogin implements Serializable {
    private String btime = "";
    private String etime = "";

    public String getBtime() {
        return btime;
    }

    public void setBtime(String btime) {
        this.btime = btime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }
}
