/*
 * Pairs a remark text with one image string, both freely readable and settable with no checks;
 * either may be null.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 备注: a remark text with an image.
 */
public class RemarkBean implements Serializable {
    private String image;
    private String text;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
