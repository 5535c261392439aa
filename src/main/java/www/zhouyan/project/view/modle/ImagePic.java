/*
 * Serializable record of one media item (picture URL, name, type and media URL), built empty or
 * all at once; afterwards only the name and picture URL can be changed.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 商品图片/视频: one picture or video of a product.
 */
public class ImagePic implements Serializable {
    private String mediaurl;
    private String picname;
    private String pictype;
    private String picurl;

    public ImagePic() {
    }

    /**
     * The argument order differs from the field order: picurl comes first and mediaurl last, so
     * swapping two strings here still compiles but fills the wrong fields.
     */
    public ImagePic(String picurl, String picname, String pictype, String mediaurl) {
        this.picurl = picurl;
        this.picname = picname;
        this.pictype = pictype;
        this.mediaurl = mediaurl;
    }

    public String getMediaurl() {
        return mediaurl;
    }

    public String getPicname() {
        return picname;
    }

    public void setPicname(String picname) {
        this.picname = picname;
    }

    public String getPictype() {
        return pictype;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }
}
