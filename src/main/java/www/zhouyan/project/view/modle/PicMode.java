/*
 * Pairs a picture's name with its url as a serializable bean; both fields have a getter and setter
 * and start out null.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 图片: a named picture url.
 */
public class PicMode implements Serializable {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
