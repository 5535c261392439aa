/*
 * Groups one defaultprinter entry, a list of PrintersBean entries and one immeconfig entry through
 * plain accessors, with no logic of its own.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.List;

public class PrintConfigList implements Serializable {


    /**
     * Java serialization of this object also writes the objects these fields reference, so each
     * non-null referenced object must itself be Serializable for writing to succeed; PrintersBean
     * implements the interface.
     */
    private DefaultprinterBean defaultprinter;

    private List<PrintersBean> printers;
    private UserPrintImmeSet immeconfig;

    public DefaultprinterBean getDefaultprinter() {
        return defaultprinter;
    }

    public void setDefaultprinter(DefaultprinterBean defaultprinter) {
        this.defaultprinter = defaultprinter;
    }

    public List<PrintersBean> getPrinters() {
        return printers;
    }

    public void setPrinters(List<PrintersBean> printers) {
        this.printers = printers;
    }

    public UserPrintImmeSet getImmeconfig() {
        return immeconfig;
    }

    public void setImmeconfig(UserPrintImmeSet immeconfig) {
        this.immeconfig = immeconfig;
    }
}
