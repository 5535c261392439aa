/*
 * Read-only description of a purchasable service: name, text, top image, image list, unit, a long
 * price and an int pstype. With no setters or constructor, the fields can only be filled by
 * deserialization or reflection.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.List;

/**
 * 增值服务: a paid service that can be bought.
 */
public class ProServiceList implements Serializable {
    private String description;
    private List<String> imglist;
    private String name;
    private long price;
    private int pstype;
    private String topimg;
    private String unit;

    public String getDescription() {
        return description;
    }

    public List<String> getImglist() {
        return imglist;
    }

    public String getName() {
        return name;
    }

    public long getPrice() {
        return price;
    }

    public int getPstype() {
        return pstype;
    }

    public String getTopimg() {
        return topimg;
    }

    public String getUnit() {
        return unit;
    }
}
