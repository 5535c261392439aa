/*
 * Holds a keyboardtype int and a nickname string, both read-only, so they keep deserialized or
 * default values.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 微信绑定信息.
 */
public class UpDateUserWXInfo implements Serializable {
    private int keyboardtype;
    private String nickname;

    public int getKeyboardtype() {
        return keyboardtype;
    }

    public String getNickname() {
        return nickname;
    }
}
