/*
 * Builds a print request: the order's guids, its content as an InventoryDate, an int order type, a
 * list of printer strings and a print source string. It has setters only and holds the printer
 * list by reference, not as a copy.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 打印单据请求: an order to print on the given printers.
 */
public class OrderPrint implements Serializable {
    private String dguid;
    private String oguid;
    private InventoryDate orderinfo;
    private int ordertype;
    private List<String> printers;
    private String printsource;

    public void setDguid(String dguid) {
        this.dguid = dguid;
    }

    public void setOguid(String oguid) {
        this.oguid = oguid;
    }

    public void setOrderinfo(InventoryDate orderinfo) {
        this.orderinfo = orderinfo;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public void setPrinters(List<String> printers) {
        this.printers = printers;
    }

    public void setPrintsource(String printsource) {
        this.printsource = printsource;
    }
}
