/*
 * Carries the settings sent when an import URL is submitted: import type, friendbusiness, product
 * mode, whether to import images, and the URL itself. All are plain fields with matching accessors
 * and no checks.
 */
package www.zhouyan.project.view.modle;

/**
 * 提交并获取图片信息
 */
public class ImportGetURL {
    private int importtype;
    private int friendbusiness;
    private int productmode;
    /**
     * Read through isImportimg rather than getImportimg, the usual boolean accessor form, and it
     * defaults to false.
     */
    private boolean importimg;
    private String importurl;

    public int getImporttype() {
        return importtype;
    }

    public void setImporttype(int importtype) {
        this.importtype = importtype;
    }

    public int getFriendbusiness() {
        return friendbusiness;
    }

    public void setFriendbusiness(int friendbusiness) {
        this.friendbusiness = friendbusiness;
    }

    public int getProductmode() {
        return productmode;
    }

    public void setProductmode(int productmode) {
        this.productmode = productmode;
    }

    public boolean isImportimg() {
        return importimg;
    }

    public void setImportimg(boolean importimg) {
        this.importimg = importimg;
    }

    public String getImporturl() {
        return importurl;
    }

    public void setImporturl(String importurl) {
        this.importurl = importurl;
    }
}
