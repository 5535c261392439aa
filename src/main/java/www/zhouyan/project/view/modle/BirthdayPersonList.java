/*
 * Read-only entry of one birthday: the date as a string, a person's name and a separate
 * clientname, none of which callers can change.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Reply data of client/BirthdayList.
 */
public class BirthdayPersonList implements Serializable {
    private String birthday;
    private String clientname;
    private String name;

    public String getBirthday() {
        return birthday;
    }

    public String getClientname() {
        return clientname;
    }

    public String getName() {
        return name;
    }
}
