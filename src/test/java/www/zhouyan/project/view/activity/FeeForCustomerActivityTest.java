package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.modle.AccountInfo;
import www.zhouyan.project.view.modle.Customer;

/** 客户回款: a receipt for a customer, with the account picked by its name in FinancesAccountListActivity. */
@RunWith(RobolectricTestRunner.class)
public class FeeForCustomerActivityTest {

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
        Customer customer = new Customer();
        customer.setName("张三");
        customer.setMobile("13900000001");
        customer.setClienttype(1);
        customer.setBalance(120000);
        customer = SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).ClientSave(customer)).data;
        AccountInfo account = new AccountInfo();
        account.setGuid("a0000000-0000-0000-0000-000000000001");
        account.setName("现金账户");
        account.setAccounttype(1);
        SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).AccountSave(account));

        // CustomerFragment: FeeForCustomerActivity.start(this, 1, guid, name, balance)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeeForCustomerActivity.class)
                .putExtra("id", 1).putExtra("guid", customer.getGuid()).putExtra("name", customer.getName())
                .putExtra("amount", customer.getBalance());
        FeeForCustomerActivity fee = Robolectric.buildActivity(FeeForCustomerActivity.class, intent).setup().get();
        TextView name = fee.findViewById(R.id.tv_custmer);
        SignedIn.until(() -> name.getText().length() > 0);
        assertEquals("张三", name.getText().toString());

        // tv_account opens the account picker; a tap on the account's name picks it
        fee.findViewById(R.id.tv_account).performClick();
        SignedIn.idle(); // ButterKnife takes the next click once the looper has run
        ShadowActivity.IntentForResult pick = shadowOf(fee).getNextStartedActivityForResult();
        FinancesAccountListActivity picker = Robolectric.buildActivity(FinancesAccountListActivity.class, pick.intent).setup().get();
        View accounts = picker.findViewById(R.id.rl_list);
        SignedIn.until(() -> SignedIn.texts(accounts).contains("现金账户"));
        SignedIn.clickText(accounts, "现金账户");
        shadowOf(fee).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("现金账户", ((TextView) fee.findViewById(R.id.tv_account)).getText().toString());

        ((TextView) fee.findViewById(R.id.met_amount)).setText("50");
        fee.findViewById(R.id.ll_save).performClick();
        SignedIn.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("shown: " + SignedIn.dialog(), "操作成功。", ShadowToast.getTextOfLatestToast());
        assertEquals("", name.getText().toString()); // the form is cleared for the next receipt
        // unpaid account: no receipt printing, the fee notice instead
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("年费已到期"));
    }
}
