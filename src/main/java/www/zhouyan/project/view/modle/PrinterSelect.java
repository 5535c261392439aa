/*
 * Holds five printer-selection settings (printercmd, isbigfont, printpaper, iscloud and
 * isdszcloud) as ints, with plain accessors and no checks.
 */
package www.zhouyan.project.view.modle;

public class PrinterSelect {

    /**
     * printercmd : 1
     * isbigfont : 1
     * printpaper : 1
     *
     *
     * iscloud : 1
     */

    private int printercmd;
    /**
     * isbigfont and iscloud are ints here, while Printconfigstring keeps fields of the same names
     * as booleans, so copying between the two classes needs an explicit int-to-boolean conversion.
     */
    private int isbigfont;
    private int printpaper;
    private int iscloud;
    private int isdszcloud;

    public int getIsdszcloud() {
        return isdszcloud;
    }

    public void setIsdszcloud(int isdszcloud) {
        this.isdszcloud = isdszcloud;
    }

    public int getIscloud() {
        return iscloud;
    }

    public void setIscloud(int iscloud) {
        this.iscloud = iscloud;
    }

    public int getPrintercmd() {
        return printercmd;
    }

    public void setPrintercmd(int printercmd) {
        this.printercmd = printercmd;
    }

    public int getIsbigfont() {
        return isbigfont;
    }

    public void setIsbigfont(int isbigfont) {
        this.isbigfont = isbigfont;
    }

    public int getPrintpaper() {
        return printpaper;
    }

    public void setPrintpaper(int printpaper) {
        this.printpaper = printpaper;
    }
}
