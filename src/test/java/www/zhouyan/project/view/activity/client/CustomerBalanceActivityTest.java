/*
 * Checks the opening-balance screen against a server started for the test. setOpening reads the
 * customer's shops from the API and opens the screen with them. It checks that the field shows the
 * shop's current opening amount, then types a new one and saves. The first test calls it twice and
 * reads the balance after each call, so a second opening amount must replace the first rather than
 * add to it. The second test opens the screen for a customer not yet saved, then reopens it in
 * balance mode with the shop list the first screen returned, and expects the typed amount to carry
 * over.
 */
package www.zhouyan.project.view.activity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static www.zhouyan.project.SignedIn.call;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.modle.ClientShopList;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.InventoryDate;

/**
 * 期初调整 (CustomerBalanceActivity): 张三's opening balance in 总店, set to 300 and then corrected to 250, replaces the one
 * before and adds to what his sale on credit left.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerBalanceActivityTest {

    /**
     * A new server is started and api is bound to its URL in setUp, and the server is stopped in
     * tearDown, so no data passes from one test to the next.
     */
    private StandInServer server;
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

    /** As the customer screen's 期初调整 (CustomerAddFragment): CustomerBalanceActivity.start(this, 1, 1, clientShopLists, guid, code), the shops from client/ClientShopList. */
    private void setOpening(Customer c, String amount) throws InterruptedException {
        // The shop list comes from the server and is passed to the screen as an extra; only the
        // first shop is checked and filled in.
        ArrayList<ClientShopList> shops = call(api.ClientShopList(c.getGuid(), 1)).data;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerBalanceActivity.class)
                .putExtra("id", 1).putExtra("clienttype", 1).putExtra("clientShopLists", shops).putExtra("guid", c.getGuid());
        CustomerBalanceActivity opening = Robolectric.buildActivity(CustomerBalanceActivity.class, intent).setup().get();
        SignedIn.idle();
        EditText shop = opening.findViewById(R.id.cet_add_money);
        // Opening amounts are stored in thousandths, so the field shows the stored value divided
        // by 1000 to two decimals: 300000 shows as 300.00.
        assertEquals(String.format("%.2f", shops.get(0).getInitamount() / 1000.0), shop.getText().toString());
        shop.setText(amount);
        opening.findViewById(R.id.tv_save).performClick();
        // The screen finishes only on a successful save; if it does not, the assertion prints
        // whatever dialog text was shown.
        SignedIn.until(opening::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), opening.isFinishing());
    }

    @Test
    public void openingBalanceReplacesTheOneBefore() throws Exception {
        Customer zhang = new Customer();
        zhang.setName("张三");
        zhang.setClienttype(1);
        zhang = call(api.ClientSave(zhang)).data;
        InventoryDate sale = new InventoryDate();
        sale.setOrdertype(1);
        sale.setClientguid(zhang.getGuid());
        // A credit sale of 200000 left wholly owing, so the balance is 200000 before any opening
        // amount.
        sale.setActamount(200000);
        sale.setOwing(200000);
        call(api.OrderSave(sale));

        setOpening(zhang, "300");
        // 200000 owed plus the 300000 opening amount gives 500000.
        assertEquals(500000, call(api.ClientInfo(zhang.getGuid(), "1")).data.getBalance());
        setOpening(zhang, "250");
        // The 250 opening amount replaces the 300 instead of adding to it: 200000 + 250000 =
        // 450000, not 750000.
        assertEquals(450000, call(api.ClientInfo(zhang.getGuid(), "1")).data.getBalance());
        // The shop's stored opening amount is the one typed last.
        assertEquals(250000, call(api.ClientShopList(zhang.getGuid(), 1)).data.get(0).getInitamount());
    }

    /** A new customer (CustomerAddFragment, no guid yet): 期初 300 in 总店, then its 余额 screen shows 300 for the shop. */
    @Test
    public void newCustomersShopBalanceIsTheOpeningAmount() throws Exception {
        String none = "00000000-0000-0000-0000-000000000000";
        ArrayList<ClientShopList> shops = call(api.ClientShopList(none, 1)).data;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerBalanceActivity.class)
                .putExtra("id", 1).putExtra("clienttype", 1).putExtra("clientShopLists", shops).putExtra("guid", none);
        CustomerBalanceActivity opening = Robolectric.buildActivity(CustomerBalanceActivity.class, intent).setup().get();
        SignedIn.idle();
        ((EditText) opening.findViewById(R.id.cet_add_money)).setText("300");
        opening.findViewById(R.id.tv_save).performClick();
        SignedIn.until(opening::isFinishing);
        // The result intent carries the amount in display units as a double (300.0, not 300000),
        // together with the shop list used for the second screen below.
        Intent result = Shadows.shadowOf(opening).getResultIntent();
        assertEquals(300.0, result.getDoubleExtra("initamount", 0), 0.001);

        // the form's 余额 row: CustomerBalanceActivity.start(this, 2, id, clientShopLists, guid)
        intent = new Intent(RuntimeEnvironment.getApplication(), CustomerBalanceActivity.class)
                .putExtra("id", 2).putExtra("clienttype", 1).putExtra("guid", none)
                .putExtra("clientShopLists", result.getSerializableExtra("clientShopLists"));
        // id 2 opens the screen in balance mode, fed with the shop list the first screen handed
        // back.
        CustomerBalanceActivity balance = Robolectric.buildActivity(CustomerBalanceActivity.class, intent).setup().get();
        SignedIn.idle();
        // The carried amount shows to two decimals, as the opening field does.
        assertEquals("300.00", ((EditText) balance.findViewById(R.id.cet_add_money)).getText().toString());
    }
}
