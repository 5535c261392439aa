/*
 * Reply holding a named group (guid, name) and its list of AccountsBean entries. The list and the
 * name can be replaced through setters, so callers can put a different list or name on the same
 * object; guid has no setter and stays as received.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply data of Finance/AccountList.
 */
public class AccountList implements Serializable {
    private ArrayList<AccountsBean> accounts;
    private String guid;
    private String name;

    public ArrayList<AccountsBean> getAccounts() {
        return accounts;
    }

    public void setAccounts(ArrayList<AccountsBean> accounts) {
        this.accounts = accounts;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * One account in the list: id and isstop have only getters, while balanceamount, guid and name
     * can be overwritten by callers after the reply is read.
     */
    public static class AccountsBean implements Serializable {
        private long balanceamount;
        private String guid;
        private int id;
        private String name;
        private boolean isstop;

        public long getBalanceamount() {
            return balanceamount;
        }

        public void setBalanceamount(long balanceamount) {
            this.balanceamount = balanceamount;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isIsstop() {
            return isstop;
        }
    }
}
