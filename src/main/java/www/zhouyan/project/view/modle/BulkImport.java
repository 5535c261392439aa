/*
 * One client row from a batch import reply, held as a fully editable bean: name, first letter,
 * mobile, position and a check flag all have getters and setters. check is a plain boolean, so a
 * newly constructed row starts with false until a value is assigned.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Reply data of client/ClientImportBatch.
 */
public class BulkImport implements Serializable {
    private String clientname;
    private String firstletter;
    private String mobile;
    private int position;
    private boolean check;

    public String getClientname() {
        return clientname;
    }

    public void setClientname(String clientname) {
        this.clientname = clientname;
    }

    public String getFirstletter() {
        return firstletter;
    }

    public void setFirstletter(String firstletter) {
        this.firstletter = firstletter;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
