package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * The allowed login time window of a day (btime to etime), kept as JSON in a company configuration value.
 */
public class DateTimeLogin implements Serializable {
    private String btime;
    private String etime;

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
