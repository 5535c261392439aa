/*
 * Describes one sync or notice request on a product: which product, which host asked, what kind of
 * request it is, how far it has got, and when it arrived, was created and was last changed. All
 * members are plain accessors. They do no conversion or checking, so times stay as the strings
 * they were given.
 */
package www.zhouyan.project.view.activity.sxy.modle;

public class SyncProInfo {
    private String cguid ; //商品guid;
    /**
     * This is separate from applystate: synctype says what was asked for (1 sync, 2 notice), while
     * applystate tracks the answer.
     */
    private int synctype ; //申请同步状态1:  申请同步 , 2:   申请通知
    private String otherguid ; //申请同步者主机guid；
    private String othername ; // 申请同步者主机名称；
    private String othermobile ; //  申请同步者主机手机号；
    private int applystate ; // 申请状态     1:申请中    2：已拒绝     3:已同步
    /**
     * The three times are kept as raw strings, and nothing here parses or compares them.
     */
    private String synctime ; // 同步  通知 到达时间
    private String createtime  ; //申请创建时间；
    private String  updatetime; //修改时间；
    /**
     * Defaults to false. Nothing in this class filters out records marked deleted.
     */
    private boolean deleteflag ; // 是否删除标记；
    private int id ; //id
    /**
     * Free-form text with no structure enforced here. It is null until setExtendinfo is called.
     */
    private String extendinfo ;  //扩展条件

    public String getExtendinfo() {
        return extendinfo;
    }

    public void setExtendinfo(String extendinfo) {
        this.extendinfo = extendinfo;
    }

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public int getSynctype() {
        return synctype;
    }

    public void setSynctype(int synctype) {
        this.synctype = synctype;
    }

    public String getOtherguid() {
        return otherguid;
    }

    public void setOtherguid(String otherguid) {
        this.otherguid = otherguid;
    }

    public String getOthername() {
        return othername;
    }

    public void setOthername(String othername) {
        this.othername = othername;
    }

    public String getOthermobile() {
        return othermobile;
    }

    public void setOthermobile(String othermobile) {
        this.othermobile = othermobile;
    }

    public int getApplystate() {
        return applystate;
    }

    public void setApplystate(int applystate) {
        this.applystate = applystate;
    }

    public String getSynctime() {
        return synctime;
    }

    public void setSynctime(String synctime) {
        this.synctime = synctime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public boolean isDeleteflag() {
        return deleteflag;
    }

    public void setDeleteflag(boolean deleteflag) {
        this.deleteflag = deleteflag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


}
