/*
 * Saves customers, a supplier, credit documents and a receipt through the API, then checks two
 * views of what is owed: the list of customers who owe, and the home screen's customer and
 * supplier totals. document saves a sale or a purchase whose owing part is the amount less what
 * was paid. ClientFee records a receipt that lowers a customer's balance. A customer who paid in
 * full must not appear in the list. The second test only drives the list's minimum-amount keypad
 * dialog and checks that the pressed keys reach its field.
 */
package www.zhouyan.project.view.activity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.activity.HomeActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.FeeForCustomer;
import www.zhouyan.project.view.modle.InventoryDate;

/**
 * 欠款客户列表 (CustomerFinanceInfoListActivity) and the workbench's 客户欠款 / 供应商欠款 (HomeFragment): what customers
 * still owe after their documents and receipts, and what is owed to suppliers.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerFinanceInfoListActivityTest {

    /**
     * A new server is started in setUp and stopped in tearDown for each test, and api is bound to
     * its URL.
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
     * Saves a customer (clienttype 1) or a supplier (clienttype 2) and returns the server's copy,
     * which carries the guid that documents and receipts need.
     */
    private Customer client(String name, int clienttype) throws InterruptedException {
        Customer c = new Customer();
        c.setName(name);
        c.setClienttype(clienttype);
        return call(api.ClientSave(c)).data;
    }

    /** A document on credit (ordertype 1 sale, 2 purchase) of which the part paid was paid. */
    private void document(int ordertype, Customer c, long amount, long paid) throws InterruptedException {
        InventoryDate d = new InventoryDate();
        d.setOrdertype(ordertype);
        d.setOrderno("D" + amount);
        d.setClientguid(c.getGuid());
        d.setClientname(c.getName());
        // The shop guid is read from ToolFile under the key made of the signed-in phone plus
        // "sguid".
        d.setSguid(ToolFile.getString(SignedIn.PHONE + "sguid"));
        d.setTotalamount(amount);
        d.setActamount(amount);
        d.setPayamount(paid);
        // Owing is derived from the other two amounts: 500000 paid on 500000 leaves 0, and 100000
        // paid on 400000 leaves 300000.
        d.setOwing(amount - paid);
        call(api.OrderSave(d));
    }

    @Test
    public void owingCustomersAndTheWorkbenchTotals() throws Exception {
        Customer zhang = client("张三", 1);
        Customer li = client("李四", 1);
        Customer mill = client("布料厂", 2);
        // 张三 owes 1000000 and pays 300000 back below, which leaves 700000; 李四 owes nothing; the
        // purchase from 布料厂 leaves 300000 owed to it.
        document(1, zhang, 1000000, 0);
        document(1, li, 500000, 500000); // paid in full: owes nothing
        document(2, mill, 400000, 100000);
        FeeForCustomer receipt = new FeeForCustomer();
        receipt.setClientguid(zhang.getGuid());
        receipt.setClienttype(1);
        receipt.setAmount(300000);
        call(api.ClientFee(receipt));

        // HomeFragment's 客户欠款: CustomerFinanceInfoListActivity.start(activity, 1)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerFinanceInfoListActivity.class).putExtra("id", 1);
        CustomerFinanceInfoListActivity owing = Robolectric.buildActivity(CustomerFinanceInfoListActivity.class, intent).setup().get();
        RecyclerView list = owing.findViewById(R.id.rl_list);
        // The adapter is set and filled after the screen starts, so the wait checks both before
        // the data is read.
        SignedIn.until(() -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Only 张三 still owes anything, so there is one row, with a balance of 1000000 − 300000 =
        // 700000.
        assertEquals(1, rows.size());
        assertEquals("张三", ((Customer) rows.get(0)).getName());
        assertEquals(700000, ((Customer) rows.get(0)).getBalance());
        String shown = ((TextView) owing.findViewById(R.id.tv_totalamount)).getText().toString();
        // The total line shows the sum in display units, so 700000 appears as 700.
        assertTrue(shown, shown.contains("欠款总金额：700"));

        // The home screen loads its own totals; the wait is on the customer total, which must read
        // 700.00.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView customers = home.findViewById(R.id.tv_customerowing);
        SignedIn.until(() -> customers.getText().toString().startsWith("700"));
        assertEquals("700.00", customers.getText().toString());
        // The supplier total is the purchase's unpaid part, 400000 − 100000, shown as 300.00.
        assertEquals("300.00", ((TextView) home.findViewById(R.id.tv_supplierowing)).getText().toString());
    }

    /** The top (最低金额) number keyboard: the keys fill the field that asks for the amount. */
    @Test
    public void minimumAmountTypedShowsInItsField() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerFinanceInfoListActivity.class).putExtra("id", 1);
        CustomerFinanceInfoListActivity owing = Robolectric.buildActivity(CustomerFinanceInfoListActivity.class, intent).setup().get();
        // tv_right_search opens the keypad dialog, and idling lets it show before its keys are
        // clicked.
        owing.findViewById(R.id.tv_right_search).performClick();
        SignedIn.idle();
        // Pressing 5 and then 8 must leave 58 in the field, as the assertion below checks.
        SignedIn.click(ShadowDialog.getLatestDialog(), "5");
        SignedIn.click(ShadowDialog.getLatestDialog(), "8");
        TextView field = ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_remark2); // ll_top's field
        assertEquals("请输入显示最低金额", field.getHint().toString());
        assertEquals("58", field.getText().toString());
    }
}
