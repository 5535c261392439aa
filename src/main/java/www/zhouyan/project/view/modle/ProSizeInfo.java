/*
 * Stores a size entry with size, name and fillcotton strings, plain accessors, and a toString that
 * prints all three.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 商品码数信息
 */
public class ProSizeInfo implements Serializable {

    private String size;//尺码名称
    private String fillcotton;//填充棉
    private String name;//尺码名称

    /**
     * The no-argument constructor leaves all three fields null.
     */
    public ProSizeInfo(){}
    /**
     * Copies size into both size and name, so the two start equal; after that, setSize and setName
     * change them independently.
     */
    public ProSizeInfo(String size, String fillcotton) {
        super();
        this.size = size;
        this.name=size;
        this.fillcotton = fillcotton;
    }
    public String getSize() {
        return size;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }
    public String getFillcotton() {
        return fillcotton;
    }
    public void setFillcotton(String fillcotton) {
        this.fillcotton = fillcotton;
    }

    @Override
    public String toString() {
        return "ProSizeInfo{" +
                "size='" + size + '\'' +
                ", fillcotton='" + fillcotton + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
