package www.zhouyan.project.view.modle;

import java.io.Serializable;

/**
 * 保存单据返回: the answer to saving an order.
 */
public class OrderSaveBack implements Serializable {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
