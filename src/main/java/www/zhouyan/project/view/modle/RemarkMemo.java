/*
 * Read-only pair of an aname and a remark text, with no setters or constructor.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 常用备注: a saved remark.
 */
public class RemarkMemo implements Serializable {
    private String aname;
    private String remark;

    public String getAname() {
        return aname;
    }

    public String getRemark() {
        return remark;
    }
}
