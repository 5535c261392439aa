/*
 * Serializable login request built from a user name and password, with device fields added
 * afterwards by setters; only the name and password can be read back.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 登录请求: user name, password and the device information sent at login.
 */
public class LoginPost implements Serializable {
    private String pwd;
    private String username;
    private String mobiletype;
    private String remark;
    private String version;
    private int versiontype;

    /**
     * Takes username first, then pwd; mobiletype, remark and version stay null and versiontype
     * stays 0 until their setters run.
     */
    public LoginPost(String username, String pwd) {
        this.username = username;
        this.pwd = pwd;
    }

    public String getPwd() {
        return pwd;
    }

    public String getUsername() {
        return username;
    }

    public void setMobiletype(String mobiletype) {
        this.mobiletype = mobiletype;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersiontype(int versiontype) {
        this.versiontype = versiontype;
    }
}
