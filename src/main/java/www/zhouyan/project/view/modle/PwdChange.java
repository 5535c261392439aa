/*
 * Holds a mobile number with old and new password, set only by the constructor and never readable
 * here.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 修改密码请求.
 */
public class PwdChange implements Serializable {
    private String mobile;
    private String oldpwd;
    private String newpwd;

    public PwdChange(String mobile, String oldpwd, String newpwd) {
        this.mobile = mobile;
        this.oldpwd = oldpwd;
        this.newpwd = newpwd;
    }
}
