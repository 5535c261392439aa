package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 上传图片返回: the stored file of an uploaded picture or video.
 */
public class PicturePostBack implements Serializable {
    private String fileurl;
    private String minetype;

    public String getFileurl() {
        return fileurl;
    }

    public String getMinetype() {
        return minetype;
    }
}
