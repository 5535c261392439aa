/*
 * Holds ticket print settings as two boolean flags and two int codes, and implements Serializable
 * so it can go through Java serialization.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 票据参数设置
 */

public class Printconfigstring implements Serializable {

    private boolean iscloud;
    private boolean isbigfont;
    /**
     * printercmd starts at 1 on a newly constructed object. printpaper starts at 0 because it has
     * no initializer.
     */
    private int printercmd=1; //票据打印机类型 默认打印机

    private int printpaper; //纸张AB的那个大小

    public int getPrintercmd() {
        return printercmd;
    }

    public void setPrintercmd(int printercmd) {
        this.printercmd = printercmd;
    }

    public int getPrintpaper() {
        return printpaper;
    }

    public void setPrintpaper(int printpaper) {
        this.printpaper = printpaper;
    }



    public boolean isIscloud() {
        return iscloud;
    }

    public void setIscloud(boolean iscloud) {
        this.iscloud = iscloud;
    }

    public boolean isIsbigfont() {
        return isbigfont;
    }

    public void setIsbigfont(boolean isbigfont) {
        this.isbigfont = isbigfont;
    }

}
