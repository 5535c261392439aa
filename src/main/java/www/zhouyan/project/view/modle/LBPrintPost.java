/*
 * Builds a print request with a typeid starting at 1, a pguid, a printsource starting at 3, a
 * printer list and a list of ColorSize entries.
 */
package www.zhouyan.project.view.modle;

import java.util.ArrayList;
import java.util.List;

public class LBPrintPost {

    private int typeid = 1;
    /**
     * Initialised so the field is non-null until a caller sets it otherwise.
     */
    private String pguid = "";
    private int printsource = 3;
    private List<String> printers;
    private ArrayList<ColorSize> colorsizes;

    public List<String> getPrinters() {
        return printers;
    }

    public void setPrinters(List<String> printers) {
        this.printers = printers;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }

    public String getPguid() {
        return pguid;
    }

    public void setPguid(String pguid) {
        this.pguid = pguid;
    }

    public int getPrintsource() {
        return printsource;
    }

    public void setPrintsource(int printsource) {
        this.printsource = printsource;
    }

    public ArrayList<ColorSize> getColorsizes() {
        return colorsizes;
    }

    public void setColorsizes(ArrayList<ColorSize> colorsizes) {
        this.colorsizes = colorsizes;
    }

    /**
     * Has no accessors, so its private fields are reached only through the constructor here or by
     * reflection.
     */
    public static class ColorSize {

        private long count;
        private String sizename;
        private String colorname;

        public ColorSize() {
        }

        /**
         * Takes size before color; for example, new ColorSize("M", "Red", 2) sets sizename to M,
         * colorname to Red and count to 2, and swapping the two strings still compiles but stores
         * them in the wrong fields.
         */
        public ColorSize(String sizename, String colorname, long count) {
            this.sizename = sizename;
            this.colorname = colorname;
            this.count = count;
        }
    }
}
