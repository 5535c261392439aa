/*
 * Holds a guid and a picurl string, assigned only by its constructor.
 */
package www.zhouyan.project.view.modle;

public class SetPicurl {
    private String guid;
    private String picurl;

    public SetPicurl(String guid, String picurl) {
        this.guid = guid;
        this.picurl = picurl;
    }
}
