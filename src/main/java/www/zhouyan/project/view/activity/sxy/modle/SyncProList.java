/*
 * Row model for the sync request list. It holds the same request fields as SyncProInfo except
 * extendinfo, plus a position that is screen state rather than request data. The request fields
 * are filled from data and only read by the list adapter. Position is written by
 * SyncProListAdapter.convert every time the row is bound.
 */
package www.zhouyan.project.view.activity.sxy.modle;

public class SyncProList {
    private String cguid ; //申请商品guid；
    private String otherguid ; //申请同步者主机guid；
    private String othername ; // 申请同步者主机名称；
    private String othermobile ; //  申请同步者主机手机号；
    /**
     * The adapter passes this string through ToolString.geTime before showing it.
     */
    private String synctime ; // 同步  通知 到达时间
    private String  updatetime; //修改时间；
    private String createtime  ; //申请创建时间；
    private boolean deleteflag ; // 是否删除标记；
    private int synctype ; //申请同步状态1:  申请同步 , 2:   申请通知
    /**
     * The adapter shows 1 and 2 with their own labels and every other value with the passed label.
     */
    private int applystate ; // 申请状态     1:申请中    2：已拒绝     3:已同步
    private int id ; //id
    /**
     * This is not part of the request data. convert overwrites it on each bind, so it is only as
     * current as the last bind and can be stale after the list changes until the row is bound
     * again.
     */
    private int position;//适配器位置
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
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
    public int getSynctype() {
        return synctype;
    }

    public void setSynctype(int synctype) {
        this.synctype = synctype;
    }

    public int getApplystate() {
        return applystate;
    }

    public void setApplystate(int applystate) {
        this.applystate = applystate;
    }
}
