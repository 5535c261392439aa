/*
 * A Robolectric test of the income and expense list. setUp starts the server and keeps an
 * ApiService for it. fee() posts an entry against the cash account under the shop guid stored for
 * the signed-in phone. The test saves the cash account, one income of 50000, one expense of 120000
 * and a customer receipt of 300000. It then opens FeeListActivity, waits for its adapter to fill,
 * and checks the three totals and the listed entries. Amounts are kept in thousandths, so 50000
 * shows as 50.00.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static www.zhouyan.project.SignedIn.call;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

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
import www.zhouyan.project.view.modle.AccountInfo;
import www.zhouyan.project.view.modle.FeeForCustomer;
import www.zhouyan.project.view.modle.FeeInfo;
import www.zhouyan.project.view.FeeListSumBack;

/** 记一笔列表 (FeeListActivity): the day's income and expense entries and their totals; a customer's receipt is not one of them. */
@RunWith(RobolectricTestRunner.class)
public class FeeListActivityTest {

    /**
     * Shared by the account and every entry, so each listed entry carries the account name 现金.
     */
    private static final String CASH = "a0000000-0000-0000-0000-000000000001";

    private StandInServer server;
    /**
     * Built once per test against that test's server.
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

    /**
     * Posts one entry through AccountFee; the totals show that feetype 2 counts as income and
     * feetype 1 as expense.
     */
    private void fee(String name, int feetype, long amount) throws InterruptedException {
        FeeInfo fee = new FeeInfo();
        fee.setAguid(CASH);
        fee.setFname(name);
        fee.setFeetype(feetype);
        fee.setAmount(amount);
        fee.setSguid(ToolFile.getString(SignedIn.PHONE + "sguid"));
        call(api.AccountFee(fee));
    }

    @Test
    public void listsTheIncomeAndExpenseEntries() throws Exception {
        AccountInfo cash = new AccountInfo();
        cash.setGuid(CASH);
        cash.setName("现金");
        call(api.AccountSave(cash));
        fee("其他收入", 2, 50000);
        fee("房租", 1, 120000);
        FeeForCustomer receipt = new FeeForCustomer();
        receipt.setClienttype(1);
        receipt.setAguid(CASH);
        receipt.setAmount(300000);
        // A receipt of 300000 would add 300.00 to the income total if it were counted; the totals
        // below show it is not.
        call(api.ClientFee(receipt));

        // HomeFragment's 记一笔列表: FeeListActivity.start(activity)
        FeeListActivity list = Robolectric.buildActivity(FeeListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FeeListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rl_list);
        // The list fills only after the server replies, so the test waits for the adapter to exist
        // and hold data.
        SignedIn.until(() -> rows.getAdapter() != null && !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        assertEquals("50.00", ((TextView) list.findViewById(R.id.tv_in_amount)).getText().toString());
        assertEquals("120.00", ((TextView) list.findViewById(R.id.tv_out_amount)).getText().toString());
        // The balance is income minus expense: 50.00 - 120.00 gives -70.00.
        assertEquals("-70.00", ((TextView) list.findViewById(R.id.tv_amount)).getText().toString());
        List<String> entries = new ArrayList<>();
        // Each adapter item is one day's ListDate, and the entries sit in its details.
        for (Object day : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            for (FeeListSumBack.ListDate.Detail d : ((FeeListSumBack.ListDate) day).getDetails()) {
                // Integer division by 1000: 50000 becomes 50, and any fraction of a unit is
                // dropped.
                entries.add(d.getFname() + " " + d.getAname() + " " + d.getAmount() / 1000);
            }
        }
        // Only the income and the expense appear, in that order; the customer receipt is not
        // listed.
        assertEquals("[其他收入 现金 50, 房租 现金 120]", entries.toString());
    }
}
