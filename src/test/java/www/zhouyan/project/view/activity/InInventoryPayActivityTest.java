package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static www.zhouyan.project.SignedIn.call;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.FeeForCustomer;
import www.zhouyan.project.view.modle.InventoryDate;

/** 去收款 (InInventoryPayActivity): the checkout shows what 张三 already owes, in all shops and in this one. */
@RunWith(RobolectricTestRunner.class)
public class InInventoryPayActivityTest {

    private StandInServer server;
    /**
     * Built per test on the server's own URL, so the calls below seed exactly the data the
     * checkout later reads.
     */
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        api = RetrofitManager.getInstance().getApiService(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void checkoutShowsTheCustomersBalance() throws Exception {
        String shop = ToolFile.getString(SignedIn.PHONE + "sguid");
        Customer zhang = new Customer();
        zhang.setName("张三");
        zhang.setClienttype(1);
        // The server returns the saved customer with its guid, which the earlier order, the
        // receipt and the sale all refer to.
        zhang = call(api.ClientSave(zhang)).data;
        InventoryDate earlier = new InventoryDate();
        earlier.setOrdertype(1);
        earlier.setClientguid(zhang.getGuid());
        earlier.setSguid(shop);
        earlier.setActamount(1000000);
        // The earlier sale is left entirely unpaid, so 1000000 is owed in this shop.
        earlier.setOwing(1000000);
        call(api.OrderSave(earlier));
        FeeForCustomer receipt = new FeeForCustomer();
        receipt.setClientguid(zhang.getGuid());
        receipt.setClienttype(1);
        // A payment of 300000 against that debt: 1000000 - 300000 leaves 700000, which the
        // checkout shows as 700.00.
        receipt.setAmount(300000);
        receipt.setSguid(shop);
        call(api.ClientFee(receipt));

        // the sale screen's 去收款 leaves the order under <phone>order and opens the checkout
        InventoryDate sale = new InventoryDate();
        sale.setOrdertype(1);
        sale.setClientguid(zhang.getGuid());
        sale.setClientname("张三");
        sale.setSguid(shop);
        // This sale's own 200000 is not part of the expected balance, which counts only what was
        // owed before it.
        sale.setTotalamount(200000);
        sale.setDetails(new ArrayList<>());
        // The checkout reads its order from this key, so it must be written before the activity is
        // built.
        ToolFile.putString(SignedIn.PHONE + "order", new Gson().toJson(sale));
        InInventoryPayActivity pay = Robolectric.buildActivity(InInventoryPayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InInventoryPayActivity.class)).setup().get();
        TextView balance = pay.findViewById(R.id.tv_owing_balance);
        // The balance is filled in after a server call, so the test waits for the text instead of
        // reading it at once.
        SignedIn.until(() -> balance.getText().toString().equals("700.00"));
        assertEquals("700.00", balance.getText().toString());
        // Every seeded document uses the account's single shop, so the per-shop balance equals the
        // all-shop one.
        assertEquals("700.00", ((TextView) pay.findViewById(R.id.tv_owing_balance_shop)).getText().toString());
    }
}
