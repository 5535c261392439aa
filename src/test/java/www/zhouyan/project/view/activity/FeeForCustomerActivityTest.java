/*
 * Robolectric tests of the customer receipt screen. feeScreen saves a customer with a balance
 * through ClientSave and a cash account with a fixed guid through AccountSave. It then opens
 * FeeForCustomerActivity with the extras id 1, guid, name and amount, and waits for the name to
 * show. pickAccount goes through FinancesAccountListActivity and hands its result back to the
 * receipt screen. The first test saves one receipt and checks the toast, the cleared form and the
 * fee notice. The second saves two receipts on the same screen, picking the customer again between
 * them. It then reads the customer's ledger through ClientFeeInfoList and prints each row through
 * ClientFeePrint, decoding the Base64 GBK text to find the date the form showed.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.modle.AccountInfo;
import www.zhouyan.project.view.modle.ClientFeeInfoList;
import www.zhouyan.project.view.modle.ClientFeeList;
import www.zhouyan.project.view.modle.ClientFeePrint;
import www.zhouyan.project.view.modle.FeesBean;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.Customer;

/** 客户回款: a receipt for a customer, with the account picked by its name in FinancesAccountListActivity. */
@RunWith(RobolectricTestRunner.class)
public class FeeForCustomerActivityTest {

    /**
     * Started in setUp and stopped in tearDown for each test.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void receiptForACustomer() throws Exception {
        // The customer starts with a balance of 120000, which reaches the screen as the amount
        // extra.
        FeeForCustomerActivity fee = feeScreen("张三", "13900000001", 120000);
        TextView name = fee.findViewById(R.id.tv_custmer);
        assertEquals("张三", name.getText().toString());
        pickAccount(fee);

        ((TextView) fee.findViewById(R.id.met_amount)).setText("50");
        fee.findViewById(R.id.ll_save).performClick();
        // Waits until any toast has been shown; the assertion then checks its text and reports the
        // dialog if it differs.
        SignedIn.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("shown: " + SignedIn.dialog(), "操作成功。", ShadowToast.getTextOfLatestToast());
        assertEquals("", name.getText().toString()); // the form is cleared for the next receipt
        // unpaid account: no receipt printing, the fee notice instead
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("年费已到期"));
    }

    @Test
    public void aSecondReceiptOnTheSameScreenKeepsTheShownDate() throws Exception {
        // The second customer starts with a balance of 0.
        FeeForCustomerActivity fee = feeScreen("李四", "13900000002", 0);
        TextView name = fee.findViewById(R.id.tv_custmer);
        // The guid is read back from the intent because feeScreen returns only the activity; it is
        // needed for the picker result and the ledger query.
        String guid = fee.getIntent().getStringExtra("guid");
        pickAccount(fee);
        ((TextView) fee.findViewById(R.id.met_amount)).setText("50");
        fee.findViewById(R.id.ll_save).performClick();
        // Both saves show the same toast text, so the count, 1 here and 2 after the second save,
        // is what tells them apart.
        SignedIn.until(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("shown: " + SignedIn.dialog(), "操作成功。", ShadowToast.getTextOfLatestToast());
        // the fee notice is left with a tap outside it: the cleared form stays for the next receipt
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("年费已到期"));
        // Cancelling imitates a tap outside the notice; idle lets the screen react before the date
        // is read.
        ShadowDialog.getLatestDialog().cancel();
        SignedIn.idle();
        // The date shown after the first save; both printed receipts must carry this same date.
        String shown = ((TextView) fee.findViewById(R.id.tv_bdate)).getText().toString();
        assertTrue(shown, shown.length() > 0);

        // the customer again from the picker (request 1 answers its guid and name), then the account
        fee.findViewById(R.id.tv_custmer).performClick();
        SignedIn.idle();
        // The customer picker's request is taken, and receiveResult answers it with RESULT_OK and
        // the guid and name the picker would return.
        ShadowActivity.IntentForResult pick = shadowOf(fee).getNextStartedActivityForResult();
        shadowOf(fee).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("guid", guid).putExtra("name", "李四"));
        // The form was cleared after the first save, so the test waits for the name to come back.
        SignedIn.until(() -> name.getText().length() > 0);
        pickAccount(fee);
        ((TextView) fee.findViewById(R.id.met_amount)).setText("30");
        fee.findViewById(R.id.ll_save).performClick();
        SignedIn.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("shown: " + SignedIn.dialog(), "操作成功。", ShadowToast.getTextOfLatestToast());
        SignedIn.idle();

        // both receipts, printed from the customer's ledger, carry the date the form showed
        ClientFeeList ledger = new ClientFeeList();
        ledger.setClienttype(1);
        ledger.setClientguids(new ArrayList<>(Collections.singletonList(guid)));
        ledger.setShowover(2);
        ledger.setPageindex(1);
        ledger.setPagesize(20);
        // Client type 1, this customer only, showover 2, first page of 20 rows: room enough for
        // both receipts.
        ClientFeeInfoList rows = SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).ClientFeeInfoList(ledger)).data;
        assertEquals(2, rows.getDetails().size());
        for (FeesBean row : rows.getDetails()) {
            ClientFeePrint print = new ClientFeePrint();
            // The row's oguid is parsed as the numeric print id; a value that is not a number
            // would throw NumberFormatException here.
            print.setId(Integer.parseInt(row.getOguid()));
            print.setClienttype(1);
            PrintBack receipt = SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).ClientFeePrint(print)).data;
            // The first element of the print data is Base64 text, decoded and read as GBK.
            String text = new String(Base64.decode(receipt.getPrintdata().get(0), Base64.DEFAULT), Charset.forName("GBK"));
            assertTrue(text, text.contains("日期：" + shown));
        }
    }

    /** A saved customer and the cash account, and the 客户回款 screen opened for the customer. */
    private FeeForCustomerActivity feeScreen(String customerName, String mobile, long balance) throws Exception {
        Customer customer = new Customer();
        customer.setName(customerName);
        customer.setMobile(mobile);
        customer.setClienttype(1);
        customer.setBalance(balance);
        // The server's reply replaces the local object, so the guid and name passed on below are
        // the ones the server assigned.
        customer = SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).ClientSave(customer)).data;
        AccountInfo account = new AccountInfo();
        // A fixed guid, so every test and the account list see the same cash account.
        account.setGuid("a0000000-0000-0000-0000-000000000001");
        account.setName("现金账户");
        account.setAccounttype(1);
        SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).AccountSave(account));

        // CustomerFragment: FeeForCustomerActivity.start(this, 1, guid, name, balance)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeeForCustomerActivity.class)
                .putExtra("id", 1).putExtra("guid", customer.getGuid()).putExtra("name", customer.getName())
                .putExtra("amount", customer.getBalance());
        // The extras match the start call named above; the test waits for the customer's name
        // before handing the screen back.
        FeeForCustomerActivity fee = Robolectric.buildActivity(FeeForCustomerActivity.class, intent).setup().get();
        TextView name = fee.findViewById(R.id.tv_custmer);
        SignedIn.until(() -> name.getText().length() > 0);
        return fee;
    }

    /** tv_account opens the account picker; a tap on the account's name picks it. */
    private static void pickAccount(FeeForCustomerActivity fee) throws Exception {
        fee.findViewById(R.id.tv_account).performClick();
        SignedIn.idle(); // ButterKnife takes the next click once the looper has run
        ShadowActivity.IntentForResult pick = shadowOf(fee).getNextStartedActivityForResult();
        // The picker is built from the requested intent, so it receives the extras the receipt
        // screen sent.
        FinancesAccountListActivity picker = Robolectric.buildActivity(FinancesAccountListActivity.class, pick.intent).setup().get();
        View accounts = picker.findViewById(R.id.rl_list);
        SignedIn.until(() -> SignedIn.texts(accounts).contains("现金账户"));
        SignedIn.clickText(accounts, "现金账户");
        // The picker's result intent goes back to the receipt screen under the request code
        // recorded for pick.intent.
        shadowOf(fee).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The account name on the form shows the result was applied.
        assertEquals("现金账户", ((TextView) fee.findViewById(R.id.tv_account)).getText().toString());
    }
}
