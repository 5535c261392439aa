/*
 * Holds print layout data returned for printing: ints for thickness, width, height and spacing,
 * text for company, order name, system remark and print time, and a list of Printinfo items. Each
 * Printinfo carries one image, either as an untyped object or as base64 text, together with a
 * count.
 */
package www.zhouyan.project.view.modle;

import java.util.ArrayList;

public class LBPrintBack {

    private int thickness;
    private int width;
    private int height;
    private int space;
    private String companyname;
    private String ordername;
    private String sysremark;
    private String printtime;
    /**
     * Stored and returned as the same list instance, and null when it is not set.
     */
    private ArrayList<Printinfo> printinfos;

    public int getThickness() {
        return thickness;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSpace() {
        return space;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getOrdername() {
        return ordername;
    }

    public void setOrdername(String ordername) {
        this.ordername = ordername;
    }

    public String getSysremark() {
        return sysremark;
    }

    public void setSysremark(String sysremark) {
        this.sysremark = sysremark;
    }

    public String getPrinttime() {
        return printtime;
    }

    public void setPrinttime(String printtime) {
        this.printtime = printtime;
    }

    public ArrayList<Printinfo> getPrintinfos() {
        return printinfos;
    }

    public void setPrintinfos(ArrayList<Printinfo> printinfos) {
        this.printinfos = printinfos;
    }

    /**
     * One print item; nothing ties bitmap to bmpbase64, so either, both or neither may be filled.
     */
    public static class Printinfo {

        /**
         * Typed as Object, so callers must cast it to the image type they expect and handle a cast
         * that fails.
         */
        private Object bitmap;
        private String bmpbase64;
        /**
         * An int with no range check, so zero or negative values are stored as given.
         */
        private int count;

        public Object getBitmap() {
            return bitmap;
        }

        public void setBitmap(Object bitmap) {
            this.bitmap = bitmap;
        }

        public String getBmpbase64() {
            return bmpbase64;
        }

        public void setBmpbase64(String bmpbase64) {
            this.bmpbase64 = bmpbase64;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
