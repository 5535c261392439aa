/*
 * Describes one element of a label template as a serializable bean: its type, position and size,
 * its text or code content with font settings, and an optional image string. Every private field
 * has a getter and setter. isline is the only public field and has neither.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 标签模板元素: one element (text, barcode, QR code, line, image...) of a label template.
 */
public class PrintModelModel implements Serializable {
    /**
     * angle and scale are doubles while left, top, width and height are ints, so an element's
     * rotation and scaling can be fractional but its placement and size are whole numbers.
     */
    private double angle;
    private int barcodetype;
    private int codetype;
    private String contentvalue;
    private int fontsize;
    private int fontstyle;
    private String fonttype;
    private int height;
    /**
     * imgDataBase holds the image as a String rather than bytes. It is null unless set.
     */
    private String imgDataBase;
    private int left;
    private double scale;
    private int tag;
    private int top;
    /**
     * type, tag, codetype and barcodetype are plain ints with no range check here, so any value
     * set is kept unchanged.
     */
    private int type;
    private int width;
    private boolean inverse;
    /**
     * isline is read and written directly as a public field. Unset, it is false, as is inverse.
     */
    public boolean isline;

    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public int getBarcodetype() {
        return barcodetype;
    }

    public void setBarcodetype(int barcodetype) {
        this.barcodetype = barcodetype;
    }

    public int getCodetype() {
        return codetype;
    }

    public void setCodetype(int codetype) {
        this.codetype = codetype;
    }

    public String getContentvalue() {
        return contentvalue;
    }

    public void setContentvalue(String contentvalue) {
        this.contentvalue = contentvalue;
    }

    public int getFontsize() {
        return fontsize;
    }

    public void setFontsize(int fontsize) {
        this.fontsize = fontsize;
    }

    public int getFontstyle() {
        return fontstyle;
    }

    public void setFontstyle(int fontstyle) {
        this.fontstyle = fontstyle;
    }

    public String getFonttype() {
        return fonttype;
    }

    public void setFonttype(String fonttype) {
        this.fonttype = fonttype;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImgDataBase() {
        return imgDataBase;
    }

    public void setImgDataBase(String imgDataBase) {
        this.imgDataBase = imgDataBase;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isInverse() {
        return inverse;
    }

    public void setInverse(boolean inverse) {
        this.inverse = inverse;
    }
}
