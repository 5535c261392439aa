/*
 * Holds an sguid, a printsource string and a list of printer strings, each with a getter and
 * setter.
 */
package www.zhouyan.project.view.modle;

import java.util.List;

public class WriteNVImage {

    private String sguid;
    private String printsource;
    /**
     * Starts null; getPrinters returns this list reference itself, not a copy.
     */
    private List<String> printers;

    public String getPrintsource() {
        return printsource;
    }

    public void setPrintsource(String printsource) {
        this.printsource = printsource;
    }

    public String getSguid() {
        return sguid;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public List<String> getPrinters() {
        return printers;
    }

    public void setPrinters(List<String> printers) {
        this.printers = printers;
    }
}
