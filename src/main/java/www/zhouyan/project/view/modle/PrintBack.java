/*
 * Wraps a single ArrayList of strings, printdata, exposed through a plain getter and setter.
 */
package www.zhouyan.project.view.modle;

import java.util.ArrayList;

public class PrintBack {
    private ArrayList<String> printdata;

    public ArrayList<String> getPrintdata() {
        return printdata;
    }

    public void setPrintdata(ArrayList<String> printdata) {
        this.printdata = printdata;
    }
}
