/*
 * Reports one customer's balance in a shop as a long, with the customer's guid, an int clienttype
 * and a name; there are getters only, so no code in this class sets the values.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 门店余额: balance of a customer in a shop.
 */
public class ShopBalance implements Serializable {
    private long balance;
    private String clientguid;
    private int clienttype;
    private String name;

    public long getBalance() {
        return balance;
    }

    public String getClientguid() {
        return clientguid;
    }

    public int getClienttype() {
        return clienttype;
    }

    public String getName() {
        return name;
    }
}
