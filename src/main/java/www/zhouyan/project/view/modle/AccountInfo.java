/*
 * Carries one account record in both directions: the same object is read from Finance/AccountInfo
 * and sent back to Finance/AccountSave_v1. Fields with setters are the ones a caller can edit
 * before saving. balanceamount, id, initamount and issys have getters only, so they keep whatever
 * value the reply brought and go back with the save unchanged.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Request body of Finance/AccountSave_v1; reply data of Finance/AccountInfo.
 */
public class AccountInfo implements Serializable {
    private int accounttype;
    /**
     * Has no setter, so an edited record still carries the balance from the loaded reply.
     */
    private long balanceamount;
    private String bankaccount;
    private String bankname;
    private String guid;
    /**
     * id has only a getter, so a record built from scratch rather than from a reply keeps 0 here.
     */
    private int id;
    private long initamount;
    private String name;
    private int orderno;
    private String remark;
    private String sguid;
    private String sname;
    /**
     * isstop and issys are plain booleans, so a record built without a reply has both false.
     */
    private boolean isstop;
    private boolean issys;
    private boolean isprint;
    /**
     * cguid has a setter but no getter in this class; callers can supply it for the save request
     * but cannot read it back through this bean.
     */
    private String cguid;

    public int getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(int accounttype) {
        this.accounttype = accounttype;
    }

    public long getBalanceamount() {
        return balanceamount;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public void setBankaccount(String bankaccount) {
        this.bankaccount = bankaccount;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public int getId() {
        return id;
    }

    public long getInitamount() {
        return initamount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderno() {
        return orderno;
    }

    public void setOrderno(int orderno) {
        this.orderno = orderno;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSguid() {
        return sguid;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public boolean isIsstop() {
        return isstop;
    }

    public void setIsstop(boolean isstop) {
        this.isstop = isstop;
    }

    public boolean isIssys() {
        return issys;
    }

    public boolean isprint() {
        return isprint;
    }

    public void setIsprint(boolean isprint) {
        this.isprint = isprint;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }
}
