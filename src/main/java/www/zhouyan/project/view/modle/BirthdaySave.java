/*
 * Serves both as a birthday save request and as a listed reply row. birthday, name and position
 * are editable; id comes only from a reply; cguid and clientguid can be set for the request but
 * not read back.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Request body of client/BirthdaySave; reply data of client/BirthdayList.
 */
public class BirthdaySave implements Serializable {
    private String birthday;
    /**
     * id has no setter, so a newly built object keeps 0 unless it came from a reply.
     */
    private int id;
    private String name;
    private int position;
    private String cguid;
    private String clientguid;

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public void setClientguid(String clientguid) {
        this.clientguid = clientguid;
    }
}
