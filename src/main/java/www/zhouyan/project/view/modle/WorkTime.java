/*
 * Pairs a list of mobile numbers with one worktime string. The class exposes only setters, and
 * nothing here reads the fields back.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 登录时间段: the login time window of users.
 */
public class WorkTime implements Serializable {
    private ArrayList<String> mobiles;
    private String worktime;

    public void setMobiles(ArrayList<String> mobiles) {
        this.mobiles = mobiles;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }
}
