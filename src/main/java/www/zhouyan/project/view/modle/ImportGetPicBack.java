package www.zhouyan.project.view.modle;

/**
 * Response to ImportGetPic; importguid matches the task number sent in the request.
 */
public class ImportGetPicBack {
    private String importguid;
    /**
     * Holds the posted data as a base64 string, so it must be decoded before use.
     */
    private String orderdata;  //post提交形式为base64

    public String getImportguid() {
        return importguid;
    }

    public void setImportguid(String importguid) {
        this.importguid = importguid;
    }

    public String getOrderdata() {
        return orderdata;
    }

    public void setOrderdata(String orderdata) {
        this.orderdata = orderdata;
    }
}
