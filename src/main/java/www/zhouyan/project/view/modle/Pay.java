package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * A settlement account of a shop (table Accounts); as a payment line it also carries the account name, account guid and amount paid.
 * Entity mapped to the table "Accounts" of the company database.
 */
public class Pay implements Serializable {

    private Long id;
    private String guid;
    private String name;
    private String sguid;
    private int accounttype;

    // Not stored in the table.
    private String aguid;
    private String accountname;
    private long amount;

    public Pay() {
    }

    public Pay(Long id, String guid, String name, String sguid, int accounttype) {
        this.id = id;
        this.guid = guid;
        this.name = name;
        this.sguid = sguid;
        this.accounttype = accounttype;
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

    public String getSguid() {
        return sguid;
    }

    public void setSguid(String sguid) {
        this.sguid = sguid;
    }

    public int getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(int accounttype) {
        this.accounttype = accounttype;
    }

    public void setAguid(String aguid) {
        this.aguid = aguid;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
