/*
 * Describes one printer entry by printername, printconfigtype and id, plus an isselect flag that
 * is not among the example keys. It implements Serializable so lists of it can go through Java
 * serialization with PrintConfigList.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

public class PrintersBean implements Serializable {
    /**
     * printername : 串口打印机
     * printconfigtype : 2
     * id : 3
     */

    private String printername;
    private int printconfigtype;
    private int id;

    public boolean isIsselect() {
        return isselect;
    }

    public void setIsselect(boolean isselect) {
        this.isselect = isselect;
    }

    /**
     * isselect starts false. It is declared after its accessors, which Java allows because field
     * order in the source does not affect access.
     */
    private boolean isselect=false;
    public String getPrintername() {
        return printername;
    }

    public void setPrintername(String printername) {
        this.printername = printername;
    }

    public int getPrintconfigtype() {
        return printconfigtype;
    }

    public void setPrintconfigtype(int printconfigtype) {
        this.printconfigtype = printconfigtype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
