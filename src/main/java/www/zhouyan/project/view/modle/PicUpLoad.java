/*
 * Pairs one guid string with a list of ImagePic entries through plain accessors. The list is
 * stored and returned as given, so it is null until set and is shared with the caller.
 */
package www.zhouyan.project.view.modle;

import java.util.List;

/**
 * 修改商品添加图片条目
 */

public class PicUpLoad {
    private String guid;
    private List<ImagePic> proimages;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public List<ImagePic> getProimages() {
        return proimages;
    }

    public void setProimages(List<ImagePic> proimages) {
        this.proimages = proimages;
    }
}
