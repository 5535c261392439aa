/*
 * Carries one customer or supplier record in two roles: the stored columns that CustomerDao reads
 * and writes, and extra fields that never reach the table. The 28-argument constructor takes the
 * stored columns in table order and is what CustomerDao.readEntity calls, so its parameter list
 * must change together with the DAO's column mapping. Neither constructor sets the extra fields
 * (position, the totals and current amounts, and the shop list), so a Customer freshly read from
 * the table has them at zero or null.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A customer (clienttype 1) or supplier (clienttype 2), stored in the synced company database and sent/received as JSON.
 * Entity mapped to the table "Clients" of the company database.
 */
public class Customer implements Serializable {

    /**
     * Row key; null before insert, then set to the SQLite row id by CustomerDao.
     */
    private Long id;
    private String guid;
    private String name;
    private String mobile;
    private String shortspell;
    private String firstletter;
    /**
     * Stored in a NOT NULL integer column, so a Customer whose type was never set is written with
     * clienttype 0, which is neither the customer nor the supplier value.
     */
    private int clienttype;
    private String lguid;
    private String lname;
    private int rebate;
    /**
     * balance, initamount and integral are long integers in NOT NULL columns, so they default to 0
     * rather than null.
     */
    private long balance;
    private long initamount;
    private long integral;
    private String tel;
    private String contract;
    private String contractmobile;
    private String address;
    private String areacode;
    private String areaname;
    private String areanamefull;
    private String postcode;
    private String remark;
    /**
     * lasttime and updatetime are kept as strings; this class neither parses nor compares them.
     */
    private String lasttime;
    private String updatetime;
    /**
     * The three flags are stored as 1 or 0, and reading back treats any nonzero value as true.
     */
    private boolean isstop;
    private boolean isnosource;
    private boolean ispush;
    private String cguid;

    // Not stored in the table.
    private int position;
    /**
     * totalamount, totalcount, curramount and currcount have getters only; no method or
     * constructor of this class assigns them.
     */
    private long totalamount;
    private int totalcount;
    private long curramount;
    private int currcount;
    /**
     * Set only through setShops and never read by any method of this class; the list reference is
     * stored as passed, not copied.
     */
    private ArrayList<ClientShopList> shops;

    public Customer() {
    }

    public Customer(Long id, String guid, String name, String mobile, String shortspell, String firstletter, int clienttype, String lguid, String lname, int rebate, long balance, long initamount, long integral, String tel, String contract, String contractmobile, String address, String areacode, String areaname, String areanamefull, String postcode, String remark, String lasttime, String updatetime, boolean isstop, boolean isnosource, boolean ispush, String cguid) {
        this.id = id;
        this.guid = guid;
        this.name = name;
        this.mobile = mobile;
        this.shortspell = shortspell;
        this.firstletter = firstletter;
        this.clienttype = clienttype;
        this.lguid = lguid;
        this.lname = lname;
        this.rebate = rebate;
        this.balance = balance;
        this.initamount = initamount;
        this.integral = integral;
        this.tel = tel;
        this.contract = contract;
        this.contractmobile = contractmobile;
        this.address = address;
        this.areacode = areacode;
        this.areaname = areaname;
        this.areanamefull = areanamefull;
        this.postcode = postcode;
        this.remark = remark;
        this.lasttime = lasttime;
        this.updatetime = updatetime;
        this.isstop = isstop;
        this.isnosource = isnosource;
        this.ispush = ispush;
        this.cguid = cguid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getShortspell() {
        return shortspell;
    }

    public void setShortspell(String shortspell) {
        this.shortspell = shortspell;
    }

    public String getFirstletter() {
        return firstletter;
    }

    public void setFirstletter(String firstletter) {
        this.firstletter = firstletter;
    }

    public int getClienttype() {
        return clienttype;
    }

    public void setClienttype(int clienttype) {
        this.clienttype = clienttype;
    }

    public String getLguid() {
        return lguid;
    }

    public void setLguid(String lguid) {
        this.lguid = lguid;
    }

    public String getLname() {
        return lname;
    }

    public void setLname(String lname) {
        this.lname = lname;
    }

    public int getRebate() {
        return rebate;
    }

    public void setRebate(int rebate) {
        this.rebate = rebate;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public long getInitamount() {
        return initamount;
    }

    public void setInitamount(long initamount) {
        this.initamount = initamount;
    }

    public long getIntegral() {
        return integral;
    }

    public void setIntegral(long integral) {
        this.integral = integral;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getContractmobile() {
        return contractmobile;
    }

    public void setContractmobile(String contractmobile) {
        this.contractmobile = contractmobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getAreanamefull() {
        return areanamefull;
    }

    public void setAreanamefull(String areanamefull) {
        this.areanamefull = areanamefull;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Getter named isstop rather than isIsstop; CustomerDao calls it by this name when binding the
     * isstop column.
     */
    public boolean isstop() {
        return isstop;
    }

    public void setIsstop(boolean isstop) {
        this.isstop = isstop;
    }

    public boolean isIsnosource() {
        return isnosource;
    }

    public void setIsnosource(boolean isnosource) {
        this.isnosource = isnosource;
    }

    public boolean isIspush() {
        return ispush;
    }

    public void setIspush(boolean ispush) {
        this.ispush = ispush;
    }

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    /**
     * position lives only in memory and CustomerDao never writes it, so a Customer reloaded from
     * the table starts again at 0.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getTotalamount() {
        return totalamount;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public long getCurramount() {
        return curramount;
    }

    public int getCurrcount() {
        return currcount;
    }

    public void setShops(ArrayList<ClientShopList> shops) {
        this.shops = shops;
    }
}
