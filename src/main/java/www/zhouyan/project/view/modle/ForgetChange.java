/*
 * Bundles mobile, pwd and code, all fixed by the constructor since no setters exist; code has no
 * getter and leaves only through direct field access.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Request body of app/ForgetPwd.
 */
public class ForgetChange implements Serializable {
    private String mobile;
    private String pwd;
    private String code;

    public String getMobile() {
        return mobile;
    }

    public String getPwd() {
        return pwd;
    }

    public ForgetChange(String mobile, String pwd, String code) {
        this.mobile = mobile;
        this.pwd = pwd;
        this.code = code;
    }
}
