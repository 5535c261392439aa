/*
 * Represents one deposit record with its dates, amounts, operator name and mobile, remark,
 * deletion marker and identifiers, all held as plain fields. Amounts are longs starting at zero,
 * and toString renders a readable summary line from some of the fields.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

public class DepositList implements Serializable{
    /**
     * id : 47
     * createtime : 2016-09-05 21:14:43
     * oguid : 6045861e0f3047dd803d1eb1697ec9a2
     * depositdate : 2016-09-05
     * depositamount : 10000
     * remark :
     * deleteflag : false
     */

    private String createtime;//发生时间
    private String oguid;
    private String depositdate;
    private long depositamount = 0;
    private long receiveamount = 0;
    private String remark;
    private String name;
    private String mobile;
    /**
     * The deletion marker is kept as a String, so it holds whatever text was supplied and is not
     * read as a boolean here.
     */
    private String deleteflag;
    private int id;
    private String title;
    private String sguid;/*预收款ID32位64位*/


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSguid() {
        return sguid;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public long getReceiveamount() {
        return receiveamount;
    }

    public void setReceiveamount(long receiveamount) {
        this.receiveamount = receiveamount;
    }

    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }

    public String getOguid() {
        return oguid;
    }

    public void setOguid(String oguid) {
        this.oguid = oguid;
    }

    public String getDepositdate() {
        return depositdate;
    }

    public void setDepositdate(String depositdate) {
        this.depositdate = depositdate;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public long getDepositamount() {
        return depositamount;
    }

    public void setDepositamount(long depositamount) {
        this.depositamount = depositamount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeleteflag() {
        return deleteflag;
    }

    public void setDeleteflag(String deleteflag) {
        this.deleteflag = deleteflag;
    }

    /**
     * Builds labelled text from the deposit date, creation time, deposit amount, operator name
     * with the mobile in parentheses, and remark; the receive amount, identifiers, title and
     * deletion marker are left out. For example, depositdate 2016-09-05, createtime 2016-09-05
     * 21:14:43, depositamount 10000, name N, mobile M and an empty remark yield 收款日期:'2016-09-05',
     * 发生日期:'2016-09-05 21:14:43', 定金金额:10000, 操作员:'N(M)', 备注:''. A null field prints as the word
     * null.
     */
    @Override
    public String toString() {

        return "收款日期:'" + depositdate + '\'' +
                ", 发生日期:'" + createtime + '\'' +
                ", 定金金额:" + depositamount +
                ", 操作员:'" + name + '(' + mobile + ')' + '\'' +
                ", 备注:'" + remark + '\'';

    }
}
