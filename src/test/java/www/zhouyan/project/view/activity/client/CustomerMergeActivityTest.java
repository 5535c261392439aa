/*
 * Drives the customer-merge screen against a fresh server started signed in for each test, and
 * seeds that server through the same ApiService the app uses. owing creates a customer with a
 * credit sale and an opening balance in the signed-in shop. The test opens the screen on the
 * source guid and checks that saving without a destination is refused. It then answers the
 * customer picker's result with the destination, saves, and waits until stored finds the source
 * gone. Picking the destination again reloads its balance, which must now hold both customers'
 * sums, and the source's points must have moved with it.
 */
package www.zhouyan.project.view.activity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.zhouyan.project.SignedIn.call;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.ClientInitAmountSet;
import www.zhouyan.project.view.modle.ClientShopList;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.IntegralSave;
import www.zhouyan.project.view.modle.InventoryDate;

/**
 * 客户合并 (CustomerMergeActivity): 张三's debt, opening balance and points move to 张三丰 and add to his, and 张三 is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerMergeActivityTest {

    private StandInServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        // Every call() below goes to this test's server URL, so each test starts with no customers
        // left from another.
        api = RetrofitManager.getInstance().getApiService(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A customer who owes the amount of a sale on credit and an opening balance in the shop. */
    private Customer owing(String name, long amount, long opening) throws InterruptedException {
        Customer c = new Customer();
        c.setName(name);
        c.setClienttype(1);
        // The returned copy replaces c because only it carries the guid the server assigned, which
        // the sale and opening balance below refer to.
        c = call(api.ClientSave(c)).data;
        InventoryDate sale = new InventoryDate();
        sale.setOrdertype(1);
        sale.setClientguid(c.getGuid());
        sale.setActamount(amount);
        // Owing is the whole amount, so all of it counts toward the balance: 300000 for 张三.
        sale.setOwing(amount);
        call(api.OrderSave(sale));
        ClientShopList shop = new ClientShopList();
        // The opening balance is set on the signed-in shop, whose guid is read from ToolFile under
        // PHONE + "sguid".
        shop.setSguid(ToolFile.getString(SignedIn.PHONE + "sguid"));
        shop.setInitamount(opening);
        ClientInitAmountSet init = new ClientInitAmountSet();
        init.setClientguid(c.getGuid());
        init.setClienttype(1);
        init.setShops(new ArrayList<>(Arrays.asList(shop)));
        call(api.ClientInitAmountSet(init));
        return c;
    }

    @Test
    public void mergeMovesDebtAndPointsAndRemovesTheSource() throws Exception {
        // Amounts are in thousandths: 张三 owes 300000 + 50000 = 350000, shown as 350.00; 张三丰 owes
        // 100000 + 20000 = 120000, shown as 120.00; merged, 350000 + 120000 = 470000, shown as
        // 470.00.
        Customer zhang = owing("张三", 300000, 50000);
        Customer dest = owing("张三丰", 100000, 20000);
        IntegralSave points = new IntegralSave();
        points.setClientguid(zhang.getGuid());
        // Only the source gets points, so 50 on the destination after the merge can only have come
        // from 张三.
        points.setIncreasingintegral(50);
        call(api.IntegralSave(points));

        // the customer row's 合并: CustomerMergeActivity.start(fragment, guid)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerMergeActivity.class).putExtra("source", zhang.getGuid());
        CustomerMergeActivity merge = Robolectric.buildActivity(CustomerMergeActivity.class, intent).setup().get();
        TextView sourceBalance = merge.findViewById(R.id.tv_balance_source);
        // The balance loads asynchronously; asserting before the text is filled would compare
        // against an empty string.
        SignedIn.until(() -> sourceBalance.getText().length() > 0);
        assertEquals("余额：350.00", sourceBalance.getText().toString());
        // The first save, with no destination picked, must be refused with the prompt to choose
        // one.
        merge.findViewById(R.id.tv_save).performClick();
        SignedIn.idle();
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("请选择目标客户"));

        TextView destBalance = pickDest(merge, dest);
        SignedIn.until(() -> destBalance.getText().length() > 0);
        assertEquals("余额：120.00", destBalance.getText().toString());
        merge.findViewById(R.id.tv_save).performClick();
        // The merge counts as done once the server no longer returns the source customer.
        SignedIn.until(() -> stored(zhang) == null);

        // Picking the same destination again makes the screen fetch its balance anew, now after
        // the merge.
        pickDest(merge, dest);
        SignedIn.until(() -> destBalance.getText().toString().equals("余额：470.00"));
        assertEquals("余额：470.00", destBalance.getText().toString());
        assertEquals(50, call(api.ClientInfo(dest.getGuid(), "1")).data.getIntegral());
        assertNull(stored(zhang));
    }

    /** ll_dest opens the customer picker (SelectCSPActivity); its choice comes back as the picker returns it. */
    private static TextView pickDest(CustomerMergeActivity merge, Customer dest) throws InterruptedException {
        SignedIn.idle();
        merge.findViewById(R.id.ll_dest).performClick();
        SignedIn.idle();
        // The picker itself never runs: the test takes the intent the screen started for a result
        // and answers it with RESULT_OK and the destination guid under "guid".
        ShadowActivity.IntentForResult pick = shadowOf(merge).getNextStartedActivityForResult();
        shadowOf(merge).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("guid", dest.getGuid()));
        SignedIn.idle();
        return merge.findViewById(R.id.tv_balance_dest);
    }

    /** The guid of the customer the server still has, or null. */
    private String stored(Customer c) {
        try {
            // A customer the server no longer has comes back with null data, which maps to null
            // here.
            Customer info = call(api.ClientInfo(c.getGuid(), "1")).data;
            return info == null ? null : info.getGuid();
        } catch (InterruptedException e) {
            // InterruptedException is rethrown unchecked so stored can be called inside the
            // lambdas passed to SignedIn.until.
            throw new IllegalStateException(e);
        }
    }
}
