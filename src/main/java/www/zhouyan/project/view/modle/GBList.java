/*
 * Describes one list entry with an id, an identifier string, a prefix string, a current order
 * number, a position, and two flags for default and deleted state. All values are stored and
 * returned as given, and nothing here advances the current order or limits how many entries are
 * marked default.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 快递取号列表模型
 */

public class GBList implements Serializable {

    /**
     * currorder : 1
     * deleteflag : false
     * cguid : b8d2682fddd14113bc599ad5eadbbabe
     * precode :
     * id : 2
     * isdefault : false
     * position : 0
     */
    private int id;
    private boolean isdefault;
    private boolean deleteflag;
    private String cguid;
    private int currorder;
    private String precode;
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPrecode() {
        return precode;
    }

    public void setPrecode(String precode) {
        this.precode = precode;
    }

    /**
     * Boolean getters put the is prefix on names that already start with is, so bean tools see
     * these properties as isdefault and deleteflag.
     */
    public boolean isIsdefault() {
        return isdefault;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public int getCurrorder() {
        return currorder;
    }

    public void setCurrorder(int currorder) {
        this.currorder = currorder;
    }

    public boolean isDeleteflag() {
        return deleteflag;
    }

    public void setDeleteflag(boolean deleteflag) {
        this.deleteflag = deleteflag;
    }

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
