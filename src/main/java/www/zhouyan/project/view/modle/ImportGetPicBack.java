/*
 * Holds the reply to a picture list request: the task number, the order data, and a list of
 * PicEntity records that each carry three picture strings.
 */
package www.zhouyan.project.view.modle;

import java.util.ArrayList;

public class ImportGetPicBack {
    private String importguid;
    private String orderdata;  //post提交形式为base64
    /**
     * Has only a getter, which returns the same list instance, so callers that edit it change this
     * object; the field is null until it is assigned.
     */
    private ArrayList<PicEntity> pics;

    /**
     * One picture entry made of three string fields, each with a plain getter and setter.
     */
    public static class PicEntity {
        private String picurl;
        private String importpicurl;
        private String benpic;

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getImportpicurl() {
            return importpicurl;
        }

        public void setImportpicurl(String importpicurl) {
            this.importpicurl = importpicurl;
        }

        public String getBenpic() {
            return benpic;
        }

        public void setBenpic(String benpic) {
            this.benpic = benpic;
        }
    }

    public ArrayList<PicEntity> getPics() {
        return pics;
    }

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
