/*
 * Describes one printer configuration as a serializable object: an id, a configuration type, and
 * three nested parts for printer identity, print settings and connection details. Being
 * Serializable lets it be written out whole, provided each nested object it holds can also be
 * serialized.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

//打印模型

public class DefaultprinterBean implements Serializable{

    /**
     * id : 0
     * printconfigtype : 2
     * printerinfo : {"printername":"","printmode":1}
     * printerset : {"clientsplit":0,"printconfigstring":"","printformat":0,"keyenter":0,"printscreen":0}
     * printconnect : {"ip":"192.168.1.10","port":631}
     */

    private int id;
    /**
     * Starts at 2 rather than zero, so a newly built instance reports configuration type 2 until a
     * caller changes it.
     */
    private int printconfigtype = 2;

    /**
     * The three nested parts start null, and the getters return them as stored, so callers must
     * check for null before reading their fields.
     */
    private PrinterinfoBean printerinfo;
    private Printconfigstring printerset;
    private PrintconnectBean printconnect;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPrintconfigtype() {
        return printconfigtype;
    }

    public void setPrintconfigtype(int printconfigtype) {
        this.printconfigtype = printconfigtype;
    }

    public PrinterinfoBean getPrinterinfo() {
        return printerinfo;
    }

    public void setPrinterinfo(PrinterinfoBean printerinfo) {
        this.printerinfo = printerinfo;
    }

    public Printconfigstring getPrinterset() {
        return printerset;
    }

    public void setPrinterset(Printconfigstring printerset) {
        this.printerset = printerset;
    }

    public PrintconnectBean getPrintconnect() {
        return printconnect;
    }

    public void setPrintconnect(PrintconnectBean printconnect) {
        this.printconnect = printconnect;
    }


    /**
     * Printer identity: a name string that is null until set, and a mode that starts at 1.
     */
    public static class PrinterinfoBean implements Serializable{
        /**
         * printername : 5560
         * printmode : 1
         */

        private String printername;
        private int printmode = 1;

        public int getPrintmode() {
            return printmode;
        }

        public void setPrintmode(int printmode) {
            this.printmode = printmode;
        }


        public String getPrintername() {
            return printername;
        }

        public void setPrintername(String printername) {
            this.printername = printername;
        }

    }
}
