/*
 * Holds a label template's size, layout ints and direction flag, with its contents in two forms:
 * the raw contentjson string and the contentjsonModel list. The two forms are separate fields, so
 * setting contentjsonModel does not rewrite contentjson, and contentjson has no setter here.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 标签模板: a label template with its elements (contentjson). A new one is 40 × 30 (width × height, mm), the size the
 * designer starts a label at.
 */
public class Template implements Serializable {
    private String cateid;
    private int colcount;
    private String contentjson;
    private ArrayList<PrintModelModel> contentjsonModel;
    /**
     * The 30 and 40 defaults come from field initializers, so they apply when a constructor builds
     * the object; Java deserialization of this Serializable class does not run them and uses the
     * stored values instead.
     */
    private int height = 30;
    private int id;
    private String name;
    /**
     * space, thickness, colcount and typeid start at 0 with no range check; typeid has only a
     * getter.
     */
    private int space;
    private int thickness;
    private int typeid;
    private int width = 40;
    private boolean direction;

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public int getColcount() {
        return colcount;
    }

    public void setColcount(int colcount) {
        this.colcount = colcount;
    }

    public String getContentjson() {
        return contentjson;
    }

    public ArrayList<PrintModelModel> getContentjsonModel() {
        return contentjsonModel;
    }

    public void setContentjsonModel(ArrayList<PrintModelModel> contentjsonModel) {
        this.contentjsonModel = contentjsonModel;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSpace() {
        return space;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public int getThickness() {
        return thickness;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;
    }

    public int getTypeid() {
        return typeid;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * direction starts false, so a new template has that flag off.
     */
    public boolean isDirection() {
        return direction;
    }

    public void setDirection(boolean direction) {
        this.direction = direction;
    }
}
