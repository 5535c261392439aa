/*
 * Pairs one sguid string with a list of ShopRemarkImg images through plain accessors.
 */
package www.zhouyan.project.view.modle;

import java.util.List;

public class QRCodeConfigSave {

    /**
     * sguid : b71140aa-442a-4537-b014-2a876f925134
     * images : [{"guid":"58d795f3-989d-42ce-ae21-d571ca2bd4ae","imageurl":"102&5@20180329/958111f9361f0fa28d555c17475067d9.png"}]
     */

    private String sguid;
    /**
     * The example block shows each image as an object with guid and imageurl keys; the list is
     * stored and returned as given, and is null when absent.
     */
    private List<ShopRemarkImg> images;

    public String getSguid() {
        return sguid;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public List<ShopRemarkImg> getImages() {
        return images;
    }

    public void setImages(List<ShopRemarkImg> images) {
        this.images = images;
    }
}
