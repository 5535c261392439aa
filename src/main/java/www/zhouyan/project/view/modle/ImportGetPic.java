/*
 * Carries a request for a web page's picture list: the task number, the string sent in post mode,
 * and friendbusiness, as a plain bean with no logic.
 */
package www.zhouyan.project.view.modle;

/**
 * 获取网页图片列表
 */
public class ImportGetPic {
    private String importguid;  //任务号
    private String orderstring;  //post模式提交的字符串
    /**
     * Starts at 1 rather than 0, so a request built without calling the setter still sends 1.
     */
    private int friendbusiness = 1;

    public String getImportguid() {
        return importguid;
    }

    public void setImportguid(String importguid) {
        this.importguid = importguid;
    }

    public String getOrderstring() {
        return orderstring;
    }

    public void setOrderstring(String orderstring) {
        this.orderstring = orderstring;
    }

    public int getFriendbusiness() {
        return friendbusiness;
    }

    public void setFriendbusiness(int friendbusiness) {
        this.friendbusiness = friendbusiness;
    }
}
