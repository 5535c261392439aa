/*
 * Holds two read-only strings, colors and sizes, which stay null unless the object is filled by
 * deserialization.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 模板颜色尺码.
 */
public class TemplateColorSize implements Serializable {
    private String colors;
    private String sizes;

    public String getColors() {
        return colors;
    }

    public String getSizes() {
        return sizes;
    }
}
