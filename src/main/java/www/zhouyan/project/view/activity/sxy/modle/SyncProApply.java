/*
 * Carries one sync application from another host: its id, the host guid, and the applicant's guid,
 * name and mobile. It also says whether cost and distribution prices change, and by what ratio.
 * The class has only plain accessors, with no validation.
 */
package www.zhouyan.project.view.activity.sxy.modle;

public class SyncProApply {

    private int id ; //id
    private  String apihost ; //主机guid;
    private  String otherguid ; //申请同步者主机guid；
    private  String othername ; // 申请同步者主机名称；
    private  String othermobile ; //  申请同步者主机手机号；
    /**
     * Both price types start at 1, so a new application keeps prices unchanged unless one is set
     * to 2.
     */
    private  int cpricetype = 1; // 成本价是否改变 1:不变 2:改变；
    private  int tpricetype = 1; //分销价是否改变 1:不变 2:改变；
    /**
     * The field comment reads the number as a percentage, for example 15 meaning 15 percent. It is
     * 0 until set.
     */
    private  long tpricevalue ; // 分销价比例值  保留两位小数（多少值，就代表百分之多少）；


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApihost() {
        return apihost;
    }

    public void setApihost(String apihost) {
        this.apihost = apihost;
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

    public int getCpricetype() {
        return cpricetype;
    }

    public void setCpricetype(int cpricetype) {
        this.cpricetype = cpricetype;
    }

    public int getTpricetype() {
        return tpricetype;
    }

    public void setTpricetype(int tpricetype) {
        this.tpricetype = tpricetype;
    }

    public long getTpricevalue() {
        return tpricevalue;
    }

    public void setTpricevalue(long tpricevalue) {
        this.tpricevalue = tpricevalue;
    }
}
