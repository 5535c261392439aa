/*
 * Request body setting initial amounts for one client per shop: the client guid and type, a date,
 * a remark and a list of ClientShopList entries. Each entry is filled through ClientShopList's
 * setters for sguid, sname, initamount and balance.
 */
package www.zhouyan.project.view.modle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body of Client/LevelList.
 */
public class ClientInitAmountSet implements Serializable {
    private String clientguid;
    private int clienttype;
    private String feedate;
    private String remark;
    private ArrayList<ClientShopList> shops;

    public void setClientguid(String clientguid) {
        this.clientguid = clientguid;
    }

    public void setClienttype(int clienttype) {
        this.clienttype = clienttype;
    }

    public void setFeedate(String feedate) {
        this.feedate = feedate;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShops(ArrayList<ClientShopList> shops) {
        this.shops = shops;
    }
}
