/*
 * Checks the shop balance list against a fresh signed-in server. customer creates a customer with
 * a credit sale and a receipt, both in the signed-in shop. The test opens the balance screen on
 * that shop, waits for its adapter to hold rows, and compares each row's name and whole balance as
 * one string. The comparison proves that a client who has paid everything back is left out.
 */
package www.zhouyan.project.view.activity.client;

import static org.junit.Assert.assertEquals;
import static www.zhouyan.project.SignedIn.call;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.FeeForCustomer;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.ShopBalance;

/** 余额列表 (ShopBalanceActivity): the clients with a balance in the shop, after their documents and receipts. */
@RunWith(RobolectricTestRunner.class)
public class ShopBalanceActivityTest {

    private StandInServer server;
    private ApiService api;
    /**
     * The signed-in shop's guid, used for the sales, the receipts and the screen's extra alike.
     */
    private String shop;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        api = RetrofitManager.getInstance().getApiService(server.url());
        shop = ToolFile.getString(SignedIn.PHONE + "sguid");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A customer with a sale on credit in the shop, and a receipt of what he paid back. */
    private void customer(String name, long owed, long paid) throws InterruptedException {
        Customer c = new Customer();
        c.setName(name);
        c.setClienttype(1);
        c = call(api.ClientSave(c)).data;
        InventoryDate sale = new InventoryDate();
        sale.setOrdertype(1);
        sale.setClientguid(c.getGuid());
        // The sale and the receipt must name the same shop for both to count toward that shop's
        // balance.
        sale.setSguid(shop);
        sale.setActamount(owed);
        sale.setOwing(owed);
        call(api.OrderSave(sale));
        FeeForCustomer receipt = new FeeForCustomer();
        receipt.setClientguid(c.getGuid());
        receipt.setClienttype(1);
        receipt.setAmount(paid);
        receipt.setSguid(shop);
        call(api.ClientFee(receipt));
    }

    @Test
    public void listsTheClientsWithABalanceInTheShop() throws Exception {
        // 张三 owes 1000000 - 300000 = 700000, shown as 700; 李四 pays back all 500000, leaving 0, so
        // he must not be listed.
        customer("张三", 1000000, 300000);
        customer("李四", 500000, 500000);

        // the shop row's 余额: ShopBalanceActivity.start(activity, sguid)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopBalanceActivity.class).putExtra("guid", shop);
        ShopBalanceActivity balances = Robolectric.buildActivity(ShopBalanceActivity.class, intent).setup().get();
        RecyclerView rows = balances.findViewById(R.id.rl_list);
        // The adapter may be unset or still empty while loading, so the wait checks both.
        SignedIn.until(() -> rows.getAdapter() != null && !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        List<String> shown = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            // Integer division by 1000 turns the thousandths into whole units; 700000 becomes 700.
            shown.add(((ShopBalance) o).getName() + " " + ((ShopBalance) o).getBalance() / 1000);
        }
        // A single string also checks that there is one row and no more.
        assertEquals("[张三 700]", shown.toString());
    }
}
