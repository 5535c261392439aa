/*
 * Drives one customer receipt from the ledger to its own screen and then through cancellation,
 * against a server started for the test. It saves a customer, two credit sales and a cash receipt
 * through the API. It then opens the customer's ledger, taps the receipt row, and checks that the
 * receipt screen shows its type, amount, name and the balance that follows. Last, it cancels the
 * receipt from the screen's popup menu, cancels the second sale through the API, and reads the
 * balance after each step.
 */
package www.zhouyan.project.view.activity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.zhouyan.project.SignedIn.call;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import www.zhouyan.project.Documents;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.FeeForCustomer;
import www.zhouyan.project.view.modle.InventoryDate;

/**
 * One receipt (ClientFeeInfoShowActivity), opened from its row in 张三's ledger: shown with his balance after it; 撤销
 * takes it back, as 撤销 of a document (order/OrderCancel_V1) takes the document's debt back.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientFeeInfoShowActivityTest {

    /**
     * A new server is started in setUp and stopped in tearDown for each test, and api is bound to
     * its URL, so both fields are set before any call.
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

    /**
     * Saves a credit sale (ordertype 1) that is left wholly owing, so the full amount adds to the
     * balance, and returns the order id that a later cancel needs; the order number is built from
     * the amount, so two sales of one amount would share a number.
     */
    private String sale(Customer c, long amount) throws InterruptedException {
        InventoryDate sale = new InventoryDate();
        sale.setOrdertype(1);
        sale.setOrderno("XS" + amount);
        sale.setClientguid(c.getGuid());
        sale.setActamount(amount);
        sale.setOwing(amount);
        return call(api.OrderSave(sale)).data.getOrderid();
    }

    @Test
    public void cancelledReceiptAndDocumentCountForNothing() throws Exception {
        Customer zhang = new Customer();
        zhang.setName("张三");
        zhang.setClienttype(1);
        zhang = call(api.ClientSave(zhang)).data;
        // Amounts are in thousandths of the shown figure, so 1000000 shows as 1000.00 and the
        // receipt of 300000 as 300.00.
        sale(zhang, 1000000);
        // Only the second sale's id is kept, because it is the one cancelled at the end.
        String second = sale(zhang, 200000);
        FeeForCustomer receipt = new FeeForCustomer();
        receipt.setClientguid(zhang.getGuid());
        receipt.setClienttype(1);
        receipt.setAmount(300000);
        receipt.setRemark("现金回款");
        call(api.ClientFee(receipt));

        // 张三's ledger (CustomerFragment's 对账: ClientFeeInfoListActivity.start(activity, name, guid, 1)); its receipt row
        Activity customers = Robolectric.buildActivity(Activity.class).setup().get();
        ClientFeeInfoListActivity.start(customers, "张三", zhang.getGuid(), 1);
        ClientFeeInfoListActivity ledger = Robolectric.buildActivity(ClientFeeInfoListActivity.class,
                shadowOf(customers).getNextStartedActivity()).setup().get();
        RecyclerView rows = ledger.findViewById(R.id.lv_list);
        // Three rows are expected: the two sales and the receipt.
        Documents.rows(rows, 3);
        SignedIn.laidOut(rows); // the rows are bound once laid out
        SignedIn.clickText(rows, "客户回款");
        // The receipt screen is built from the intent the ledger started on the click.
        ClientFeeInfoShowActivity fee = Robolectric.buildActivity(ClientFeeInfoShowActivity.class,
                shadowOf(ledger).getNextStartedActivity()).setup().get();
        // The remark arrives with the receipt's details from the server, so seeing it marks the
        // screen as filled.
        SignedIn.until(() -> SignedIn.texts(fee.getWindow().getDecorView()).contains("现金回款"));
        String shown = SignedIn.texts(fee.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|客户回款|") && shown.contains("|300.00|") && shown.contains("|张三|"));
        assertTrue(shown, shown.contains("|900.00|")); // 1000 + 200 − 300

        // tv_right_btn2 opens a popup whose first child is the grid of actions; idling lets the
        // popup show before it is read.
        fee.findViewById(R.id.tv_right_btn2).performClick();
        SignedIn.idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView items = (GridView) ((android.view.ViewGroup) menu.getContentView()).getChildAt(0);
        // Position 1 of the grid is 撤销; the screen finishes only after the cancel goes through,
        // and otherwise the assertion prints the dialog's text.
        items.performItemClick(null, 1, 1); // 撤销
        SignedIn.until(fee::isFinishing);
        assertTrue("not cancelled, shown: " + SignedIn.dialog(), fee.isFinishing());
        // With the receipt taken back, the balance is both sales again: 1000000 + 200000 =
        // 1200000.
        assertEquals(1200000, call(api.ClientInfo(zhang.getGuid(), "1")).data.getBalance());

        // the document detail's 撤销: order/OrderCancel_V1 with its orderid
        call(api.OrderCancel(second, 1));
        // Cancelling the 200000 sale leaves only the first one, 1000000.
        assertEquals(1000000, call(api.ClientInfo(zhang.getGuid(), "1")).data.getBalance());
    }
}
