/*
 * Holds five request values, applystate, key, pageindex, pagesize and synctype, written through
 * setters with no getters. Any int left unset stays 0 and key stays null, so callers set each
 * field they want sent.
 */
package www.zhouyan.project.view.activity.sxy.modle;

import java.io.Serializable;

/**
 * Request body of company/SyncProList.
 */
public class SyncProListPost implements Serializable {
    private int applystate;
    private String key;
    private int pageindex;
    private int pagesize;
    private int synctype;

    public void setApplystate(int applystate) {
        this.applystate = applystate;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPageindex(int pageindex) {
        this.pageindex = pageindex;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }

    public void setSynctype(int synctype) {
        this.synctype = synctype;
    }
}
