/*
 * Holds the reply that describes how to fetch a page: target URL, task number, a header map, a
 * parameter string, the body type, the post mode and the request method, all kept as raw values
 * with no parsing.
 */
package www.zhouyan.project.view.modle;

import java.util.HashMap;

public class ImportGetURLBack {
    private String url;
    private String importguid;
    private HashMap<String,String> heads;
    private String paramstring;
    private String bodytype;//Json 或者 Form
    /**
     * Kept as a String, so checks against the 0 or 1 modes must compare text, not numbers.
     */
    private String postmode;//0：普通模式 1：直接用Post提交
    private String requestmode;//Post  Get
    /**
     * Has a getter but no setter in this class, so it stays 0 unless the private field is written
     * directly.
     */
    private int friendbusiness;

    public int getFriendbusiness() {
        return friendbusiness;
    }

    public String getRequestmode() {
        return requestmode;
    }

    public void setRequestmode(String requestmode) {
        this.requestmode = requestmode;
    }

    public String getPostmode() {
        return postmode;
    }

    public void setPostmode(String postmode) {
        this.postmode = postmode;
    }

    public String getBodytype() {
        return bodytype;
    }

    public void setBodytype(String bodytype) {
        this.bodytype = bodytype;
    }

    public String getParamstring() {
        return paramstring;
    }

    public void setParamstring(String paramstring) {
        this.paramstring = paramstring;
    }

    /**
     * Returns the stored map itself, so changes a caller makes show up here.
     */
    public HashMap<String, String> getHeads() {
        return heads;
    }

    public void setHeads(HashMap<String, String> heads) {
        this.heads = heads;
    }

    public String getImportguid() {
        return importguid;
    }

    public void setImportguid(String importguid) {
        this.importguid = importguid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
