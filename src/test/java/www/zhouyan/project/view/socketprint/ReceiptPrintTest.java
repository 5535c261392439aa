package www.zhouyan.project.view.socketprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;

import stubs.server.StandInServer;
import www.zhouyan.project.CannedServer;
import www.zhouyan.project.NetPrinter;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.activity.FeeForCustomerActivity;

/**
 * A customer receipt (客户回款) printed at once on the default network printer (Pos over TCP): the printer is a
 * listener on 127.0.0.1 at the port the settings give (<phone>netport). The print data comes from the server
 * (Print_V4/ClientFee, base64 printer bytes), which the stand-in doesn't make, so the company host is a
 * CannedServer. Printing is a paid feature: the account is made paid through StandInServer.setPaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptPrintTest {

    private static final byte[] RECEIPT = "\u001b@收款单 张三 50.00\n".getBytes(StandardCharsets.UTF_8);

    private StandInServer server;
    private CannedServer host;
    private NetPrinter printer;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start(true);
        host = new CannedServer().answer("Finance/ClientFee_V1", "7")
                .answer("Print_V4/ClientFee", "{\"printdata\":[\"" + Base64.encodeToString(RECEIPT, Base64.NO_WRAP) + "\"]}");
        ToolFile.putString(SignedIn.PHONE + "api", host.url());
        printer = new NetPrinter(2, 1); // an IP printer; customer receipts print at once
    }

    @After
    public void tearDown() throws Exception {
        printer.close();
        host.stop();
        server.stop();
    }

    @Test
    public void receiptIsPrintedOnTheNetworkPrinter() throws Exception {
        // HomeFragment's 客户结算: FeeForCustomerActivity.start(this, 1, null, null, 0)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeeForCustomerActivity.class)
                .putExtra("id", 1).putExtra("guid", (String) null).putExtra("name", (String) null).putExtra("amount", 0L);
        FeeForCustomerActivity fee = Robolectric.buildActivity(FeeForCustomerActivity.class, intent).setup().get();
        // the customer and account pickers' choices, as they return them
        fee.findViewById(R.id.tv_custmer).performClick();
        SignedIn.idle();
        ShadowActivity.IntentForResult customer = shadowOf(fee).getNextStartedActivityForResult();
        shadowOf(fee).receiveResult(customer.intent, Activity.RESULT_OK,
                new Intent().putExtra("guid", "c0000000-0000-0000-0000-000000000001").putExtra("name", "张三"));
        fee.findViewById(R.id.tv_account).performClick();
        SignedIn.idle();
        ShadowActivity.IntentForResult account = shadowOf(fee).getNextStartedActivityForResult();
        shadowOf(fee).receiveResult(account.intent, Activity.RESULT_OK, new Intent()
                .putExtra("guid", "a0000000-0000-0000-0000-000000000001").putExtra("name", "现金"));
        SignedIn.idle();
        ((TextView) fee.findViewById(R.id.met_amount)).setText("50");
        fee.findViewById(R.id.ll_save).performClick();

        byte[] received = printer.await(RECEIPT.length);
        assertTrue(host.asked.toString(), host.wasAsked("Print_V4/ClientFee", "\"id\":7"));
        assertEquals(new String(RECEIPT, StandardCharsets.UTF_8),
                new String(received, StandardCharsets.UTF_8));
    }
}
