/*
 * Tests the deposit screens of a sales order against a fresh signed-in server. zhangsOrder creates
 * 张三, a 现金 account in the signed-in shop and an order of 500.00, syncs the app, and returns the
 * order's key. depositScreen opens the deposit screen on that key, and saveDeposit types an
 * amount, saves and confirms, then requires the screen to finish. The first test checks that a
 * zero deposit is refused and that a saved deposit shows on the order detail with its shop and
 * memo. It then turns 60 of the deposit into a receipt and checks the detail and 张三's balance. The
 * other tests check that cents are stored as typed and that a cancelled confirmation on the
 * receipt screen is not counted.
 */
package www.zhouyan.project.view.activity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static www.zhouyan.project.SignedIn.call;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.activity.InInventoryBuyActivity;
import www.zhouyan.project.view.modle.AccountInfo;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.DepositList;
import www.zhouyan.project.view.modle.DepositToReceive;
import www.zhouyan.project.view.modle.Depositinfo;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.Pay;

/**
 * 定金 on a sales order (DepositSaveActivity): the deposit comes back on its order (the order's detail, 定金 and its row,
 * with the order's shop), and turning 60 of it into a receipt (order/DepositToReceive) lowers 张三's balance.
 */
@RunWith(RobolectricTestRunner.class)
public class DepositSaveActivityTest {

    /**
     * Fixed guid given to the 现金 account, so the receipt's Pay can name that account without
     * reading it back from the server.
     */
    private static final String CASH = "a0000000-0000-0000-0000-000000000001";

    private StandInServer server;
    private ApiService api;
    /**
     * Set by zhangsOrder; the first test reads it for the balance check at its end.
     */
    private Customer zhang;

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
    public void depositComesBackOnItsOrderAndTurnsIntoAReceipt() throws Exception {
        String shop = ToolFile.getString(SignedIn.PHONE + "sguid");
        String orderid = zhangsOrder("XD0001");

        DepositSaveActivity save = depositScreen(orderid);
        // Saving before any amount is typed must be refused with the zero-deposit message.
        save.findViewById(R.id.tv_save_ivientoty).performClick();
        SignedIn.idle();
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("定金不能为0.00"));
        ((TextView) save.findViewById(R.id.et_memo)).setText("订金");
        // A deposit of 100 is typed; the order detail must then show 100.00 in its deposit field.
        saveDeposit(save, "100");

        InInventoryBuyActivity detail = open(orderid);
        TextView deposited = detail.findViewById(R.id.tv_des_amount);
        SignedIn.until(() -> deposited.getText().toString().equals("100.00"));
        assertEquals("100.00", deposited.getText().toString());
        // The saved deposit must carry the order's shop and the memo typed before saving.
        Depositinfo info = call(api.DepositList_V1(orderid)).data;
        DepositList deposit = info.getDeposits().get(0);
        assertEquals(shop, deposit.getSguid());
        assertEquals("订金", deposit.getRemark());

        // DepositToReceiveActivity's 确定: 60 of it into 现金
        DepositToReceive receive = new DepositToReceive();
        // The deposit's numeric id is sent as a string.
        receive.setDepositid("" + deposit.getId());
        Pay pay = new Pay();
        pay.setAguid(CASH);
        // 60000 thousandths is 60.00, the amount the detail's received field must show below.
        pay.setAmount(60000);
        receive.setFees(new ArrayList<>(Arrays.asList(pay)));
        call(api.DepositToReceive(receive));

        TextView received = open(orderid).findViewById(R.id.tv_rece_amount);
        SignedIn.until(() -> received.getText().toString().equals("60.00"));
        assertEquals("60.00", received.getText().toString());
        // The 60.00 receipt shows as -60000 on 张三's balance, and the 500.00 order adds nothing to
        // it.
        assertEquals(-60000, call(api.ClientInfo(zhang.getGuid(), "1")).data.getBalance());
    }

    @Test
    public void depositWithCentsIsStoredAsTyped() throws Exception {
        String orderid = zhangsOrder("XD0002");

        // 2.01 must be stored as 2010 thousandths, exactly two decimals times 1000, with nothing
        // lost to rounding.
        saveDeposit(depositScreen(orderid), "2.01");

        assertEquals(2010, call(api.DepositList_V1(orderid)).data.getDeposits().get(0).getDepositamount());
    }

    /** 定金转收款 (DepositToReceiveActivity): 60 into 现金, the first 确定 answered 取消, then saved: the deposit comes back 60 received. */
    @Test
    public void receiptSavedAfterACancelCountsOnce() throws Exception {
        String orderid = zhangsOrder("XD0003");
        DepositList saved = new DepositList();
        saved.setOguid(orderid);
        saved.setDepositamount(100000);
        // The deposit is saved through the API, 100000 being 100.00, and then read back so the
        // screen gets it with its server id.
        call(api.DepositSave(saved));
        DepositList deposit = call(api.DepositList_V1(orderid)).data.getDeposits().get(0);

        // the deposit row's 转收款 in DepositInfoActivity: DepositToReceiveActivity.start(this, depositSave, 20)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepositToReceiveActivity.class).putExtra("depositSave", deposit);
        DepositToReceiveActivity receive = Robolectric.buildActivity(DepositToReceiveActivity.class, intent).setup().get();
        SignedIn.idle();
        ((EditText) receive.findViewById(R.id.cet_add_money)).setText("60");
        receive.findViewById(R.id.tv_save_ivientoty).performClick();
        SignedIn.idle();
        // The first confirmation is cancelled; if that still recorded a receipt, the later save
        // would bring the total to 120000 instead of 60000.
        SignedIn.clickInDialog("取消");
        receive.findViewById(R.id.tv_save_ivientoty).performClick();
        SignedIn.idle();
        SignedIn.clickInDialog("确定");
        SignedIn.until(receive::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), receive.isFinishing());
        // The screen hands the updated deposit back in its result intent under "depositSave".
        DepositList back = (DepositList) Shadows.shadowOf(receive).getResultIntent().getSerializableExtra("depositSave");
        assertEquals(60000, back.getReceiveamount());
    }

    /** The order detail's 定金: DepositSaveActivity.start(fragment, orderid, 20). */
    private static DepositSaveActivity depositScreen(String orderid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepositSaveActivity.class).putExtra("oguid", orderid);
        DepositSaveActivity save = Robolectric.buildActivity(DepositSaveActivity.class, intent).setup().get();
        SignedIn.idle();
        return save;
    }

    /** The amount typed as 定金, 保存 and its dialog's 确定: the screen closes, the deposit saved. */
    private static void saveDeposit(DepositSaveActivity save, String amount) throws InterruptedException {
        ((TextView) save.findViewById(R.id.met_amount)).setText(amount);
        save.findViewById(R.id.tv_save_ivientoty).performClick();
        SignedIn.idle();
        // Saving asks for confirmation in a dialog, and nothing is saved until 确定 is pressed.
        SignedIn.clickInDialog("确定");
        SignedIn.until(save::isFinishing);
        // Finishing is the only sign of success; when the screen stays open, the message shows
        // whatever dialog it is displaying.
        assertTrue("not saved, shown: " + SignedIn.dialog(), save.isFinishing());
    }

    /** 张三's 订单 of 500.00 in the signed-in shop, with the shop's 现金 account (synced, for 转收款): the order's key. */
    private String zhangsOrder(String orderno) throws Exception {
        String shop = ToolFile.getString(SignedIn.PHONE + "sguid");
        zhang = new Customer();
        zhang.setName("张三");
        zhang.setClienttype(1);
        zhang = call(api.ClientSave(zhang)).data;
        AccountInfo cash = new AccountInfo();
        cash.setGuid(CASH);
        cash.setName("现金");
        cash.setSguid(shop);
        call(api.AccountSave(cash));
        // The app syncs only after the account is saved, so that the receipt screen can list the
        // 现金 account.
        SignedIn.sync();
        InventoryDate order = new InventoryDate();
        order.setOrdertype(6);
        order.setOrderno(orderno);
        order.setClientguid(zhang.getGuid());
        order.setClientname("张三");
        order.setSguid(shop);
        // 500000 thousandths, 500.00; no owing is set on this order.
        order.setActamount(500000);
        return call(api.OrderSave(order)).data.getOrderid();
    }

    /** As the orders list opens one: InInventoryBuyActivity.start(activity, 16, orderid, null, id). */
    private static InInventoryBuyActivity open(String orderid) {
        // EXTRA_ID 16 and the order key are the extras the orders list passes, so the detail loads
        // this order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InInventoryBuyActivity.class)
                .putExtra(InInventoryBuyActivity.EXTRA_ID, 16).putExtra(InInventoryBuyActivity.EXTRA_OGUID, orderid);
        return Robolectric.buildActivity(InInventoryBuyActivity.class, intent).setup().get();
    }
}
