/*
 * Holds four values (cguid, pstype, amount and paysource) as a mutable bean with plain getters and
 * setters. cguid, pstype and amount use the same types as in PayOrderInfo: String, int and int.
 */
package www.zhouyan.project.view.modle;

/**
 * 支付快照
 */

public class PaySuccess {
    private String cguid;
    private int pstype;
    private int amount;
    private int paysource;

    public String getCguid() {
        return cguid;
    }

    public void setCguid(String cguid) {
        this.cguid = cguid;
    }

    public int getPstype() {
        return pstype;
    }

    public void setPstype(int pstype) {
        this.pstype = pstype;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getPaysource() {
        return paysource;
    }

    public void setPaysource(int paysource) {
        this.paysource = paysource;
    }
}
