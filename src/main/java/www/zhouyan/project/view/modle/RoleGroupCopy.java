/*
 * Write-only request naming a source id and a destination name; neither value is read or checked
 * here.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 复制角色请求.
 */
public class RoleGroupCopy implements Serializable {
    private String destname;
    private String sourceid;

    public void setDestname(String destname) {
        this.destname = destname;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }
}
