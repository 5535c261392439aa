/*
 * Holds a user's printer settings: a config object, a numeric printer type with its display name,
 * and a size string. The class offers only getters, so the fields keep their defaults unless
 * something outside these accessors fills them.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 用户打印设置: the printer configured for the user.
 */
public class UserPrintIPGet implements Serializable {
    private Printconfigstring printconfigstring;
    private int printertype;
    private String printertypename;
    private String size;

    public Printconfigstring getPrintconfigstring() {
        return printconfigstring;
    }

    public int getPrintertype() {
        return printertype;
    }

    public String getPrintertypename() {
        return printertypename;
    }

    public String getSize() {
        return size;
    }
}
