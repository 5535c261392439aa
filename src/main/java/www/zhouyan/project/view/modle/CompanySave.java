/*
 * Holds a company's profile fields as plain strings with no validation or defaults, so any field
 * that is never set stays null.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * Request body of company/CompanySave; reply data of company/CompanyInfo, company/CompanySimpleInfo.
 */
public class CompanySave implements Serializable {
    /**
     * Every field is a String, including codes such as areacode and postcode, so leading zeros and
     * other formatting pass through unchanged.
     */
    private String address;
    private String areacode;
    private String areanamefull;
    private String contract;
    private String contractmob;
    private String email;
    private String fax;
    private String logo;
    private String mobile;
    private String name;
    private String remark;
    private String tel;
    /**
     * areaname is kept apart from areanamefull and areacode; this class derives none of them from
     * the others, so callers set each one.
     */
    private String areaname;
    private String postcode;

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

    public String getAreanamefull() {
        return areanamefull;
    }

    public void setAreanamefull(String areanamefull) {
        this.areanamefull = areanamefull;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getContractmob() {
        return contractmob;
    }

    public void setContractmob(String contractmob) {
        this.contractmob = contractmob;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * areaname and postcode are write-only in this class: they have setters but no getters.
     */
    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}
