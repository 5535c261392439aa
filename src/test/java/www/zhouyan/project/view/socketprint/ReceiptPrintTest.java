package www.zhouyan.project.view.socketprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import java.util.List;

import stubs.printer.StandInPrinter;
import stubs.server.StandInServer;
import www.zhouyan.project.Printer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.activity.FeeForCustomerActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.UserPrintImmeSet;

/**
 * A customer receipt (客户回款) printed at once (the user's option) on the default network printer, the stubs'
 * stand-in printer: the stand-in server renders the receipt (Print_V4/ClientFee) from the saved fee. Printing
 * is a paid feature: the account signs in paid (test code only).
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptPrintTest {

    private StandInServer server;
    private StandInPrinter printer;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start(true);
        UserPrintImmeSet imme = new UserPrintImmeSet();
        imme.setCustfee(1); // 客户回款: 立即打印
        printer = Printer.start(server, "前台打印机", 5, 2, imme); // 热敏票单, 80mm
    }

    @After
    public void tearDown() {
        // The printer stops before the server it was registered with.
        printer.stop();
        server.stop();
    }

    @Test
    public void receiptIsPrintedOnTheNetworkPrinter() throws Exception {
        Customer customer = new Customer();
        customer.setName("张三");
        customer.setClienttype(1);
        // The saved customer comes back from the server, and its guid feeds the fee screen's
        // intent.
        customer = SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).ClientSave(customer)).data;
        // CustomerFragment: FeeForCustomerActivity.start(this, 1, guid, name, balance)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeeForCustomerActivity.class)
                .putExtra("id", 1).putExtra("guid", customer.getGuid()).putExtra("name", customer.getName()).putExtra("amount", 0L);
        FeeForCustomerActivity fee = Robolectric.buildActivity(FeeForCustomerActivity.class, intent).setup().get();
        // the account picker's choice, as it returns it
        fee.findViewById(R.id.tv_account).performClick();
        SignedIn.idle();
        // Takes the picker launch the click started, so its result can be sent back as if the
        // picker returned it.
        ShadowActivity.IntentForResult account = shadowOf(fee).getNextStartedActivityForResult();
        shadowOf(fee).receiveResult(account.intent, Activity.RESULT_OK, new Intent()
                .putExtra("guid", "a0000000-0000-0000-0000-000000000001").putExtra("name", "现金"));
        // Lets the fee screen apply the returned account before the amount is typed.
        SignedIn.idle();
        ((TextView) fee.findViewById(R.id.met_amount)).setText("50");
        fee.findViewById(R.id.ll_save).performClick();

        // Waits until the printer has received one job.
        List<String> jobs = Printer.await(printer, 1);
        assertEquals(1, jobs.size());
        String receipt = jobs.get(0);
        assertTrue(receipt, receipt.contains("收款单") && receipt.contains("客户：张三"));
        // (?s) lets .* span lines; " +" accepts any run of spaces between the account and amount
        // columns, and the typed 50 must print as 50.00 at a line's end.
        assertTrue(receipt, receipt.matches("(?s).*账户：现金 +金额：50\\.00\n.*"));
    }
}
