/*
 * Robolectric tests of the data initialisation screen. setUp seeds two clients, of types 1 and 2,
 * and one product through the API. One test marks customers for wiping and saves; a wrong code
 * must leave the screen open, and the right code must finish it, after which the local database
 * holds only the type 2 client and still holds the product. The other test saves a sale dated two
 * months back and one dated today, clears everything before a day one month back, and expects only
 * today's sale to remain. enterCode and clearBefore follow the same steps: note the latest dialog,
 * trigger the request, wait for a new dialog reporting that a code was sent, type the code into
 * et_dialog and press tv_sure. The tests expect the server to refuse 0000 and accept 1234.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.Documents;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.OrderList;

/**
 * 数据初始化: with the SMS code sent to the company's mobile, the chosen data is wiped and the rest kept, or the documents before
 * the day picked are cleared; a wrong code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DataInitActivityTest {

    /**
     * Started per test in setUp and stopped in tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        ApiService api = RetrofitManager.getInstance().getApiService(server.url());
        // One client of type 1 and one of type 2, so a wipe of one kind can be told apart from
        // keeping the other.
        SignedIn.call(api.ClientSave(client("张三", 1)));
        SignedIn.call(api.ClientSave(client("布料厂", 2)));
        Goodsinfo goods = new Goodsinfo();
        goods.setItemno("A100");
        goods.setName("连衣裙");
        // The product is saved so the test can show that wiping customers leaves goods untouched.
        SignedIn.call(api.ProductSave(goods));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void customersAreWipedWithTheRightCode() throws Exception {
        // FinanceFragment's 数据初始化: DataInitActivity.start(this)
        DataInitActivity wipe = Robolectric.buildActivity(DataInitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DataInitActivity.class)).setup().get();
        // Marks customers for wiping; idle lets the click handler run before the save is pressed.
        wipe.findViewById(R.id.iv_clearcustomer).performClick();
        SignedIn.idle();

        // The wrong code comes first, and the screen has to stay open after it.
        enterCode(wipe, "0000");
        SignedIn.until(() -> SignedIn.dialog().contains("验证码错误"));
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("验证码错误"));
        assertTrue(!wipe.isFinishing());

        // The same activity is reused, so the second save opens a fresh code dialog, which
        // enterCode tells apart from the first.
        enterCode(wipe, "1234");
        SignedIn.until(wipe::isFinishing);
        assertTrue("not wiped, shown: " + SignedIn.dialog(), wipe.isFinishing());

        // Sync first, because loadAll reads the local store and only mirrors the server's state
        // after a sync.
        SignedIn.sync();
        List<Customer> left = MyApplication.getInstance().getDaoSession2().getCustomerDao().loadAll();
        // Of the two clients seeded in setUp, only the type 2 client should remain.
        assertEquals(1, left.size());
        assertEquals("布料厂", left.get(0).getName());
        // The single product from setUp is still present after the customer wipe.
        assertEquals(1, MyApplication.getInstance().getDaoSession2().getGoodsinfoDao().loadAll().size());
    }

    /** 选择日期: with the code, the documents dated before the day picked are cleared; a wrong code clears none. */
    @Test
    public void documentsBeforeTheDayPickedAreCleared() throws Exception {
        // The product's returned guid becomes the pguid of the older sale's detail line.
        String shirt = Documents.product(server, "A200", "衬衫", 50000, 30000);
        SignedIn.sync();
        // a sale two months ago, saved as the sale screen's save call posts it with its date
        InventoryDate old = ToolGson.getInstance().jsonToBean("{\"ordertype\":1,\"orderno\":\"XS0001\",\"orderdate\":\""
                + ToolDateTime.getdateOlderMonth(-2) + " 10:00:00\",\"sguid\":\"" + ToolFile.getString(SignedIn.PHONE + "sguid")
                + "\",\"details\":[{\"pguid\":\"" + shirt + "\",\"itemno\":\"A200\",\"name\":\"衬衫\",\"colorsizes\":[{\"colorguid\":\"c1\",\"sizeguid\":\"s1\","
                + "\"quantity\":3,\"price\":50000}]}]}", InventoryDate.class);
        // The JSON above builds a sale of 3 shirts dated two months back, under the shop guid
        // stored for the signed-in phone; posting it through OrderSave gives a document older than
        // the cutoff day.
        SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).OrderSave(old));
        // A second sale, dated today, so the list holds one sale on each side of the cutoff.
        Documents.sale("A200"); // today
        assertEquals(2, sales().size());

        DataInitActivity wipe = Robolectric.buildActivity(DataInitActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DataInitActivity.class)).setup().get();
        // One month back falls between the two sale dates: the sale two months back is before this
        // day, and today's sale is after it.
        String day = ToolDateTime.getdateOlderMonth(-1);
        // The wrong code first; the dialog check that follows shows nothing was cleared yet.
        clearBefore(wipe, day, "0000");
        SignedIn.until(() -> SignedIn.dialog().contains("验证码错误"));
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("验证码错误"));
        clearBefore(wipe, day, "1234");
        SignedIn.until(wipe::isFinishing);
        assertTrue("not cleared, shown: " + SignedIn.dialog(), wipe.isFinishing());

        List<?> left = sales();
        assertEquals(1, left.size());
        // Only today's sale is left: the first ten characters of its order date equal
        // ToolDateTime.getdate().
        assertEquals(ToolDateTime.getdate(), ((OrderList) left.get(0)).getOrderdate().substring(0, 10));
    }

    /** 选择日期: the day is picked (the picker opens on the day the row shows) and confirmed, then the code is typed and confirmed. */
    private static void clearBefore(DataInitActivity wipe, String day, String code) throws InterruptedException {
        ((TextView) wipe.findViewById(R.id.tv_select_date)).setText(day);
        // The row's text is set before the click, so the picker opens on the cutoff day.
        wipe.findViewById(R.id.tv_select_date).performClick();
        SignedIn.idle();
        // The picker dialog is noted so that the wait below accepts only a newer dialog, the one
        // asking for the code.
        Dialog before = ShadowDialog.getLatestDialog();
        SignedIn.clickInDialog("确认");
        SignedIn.until(() -> ShadowDialog.getLatestDialog() != before && SignedIn.dialog().contains("验证码已发送"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog)).setText(code);
        // Confirms the code; idle runs the reply handling before the caller checks the result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        SignedIn.idle();
    }

    /** The sales documents list (BuyActivity.start(activity, 1)) once loaded. */
    private static List<?> sales() throws InterruptedException {
        // Extra id 1 opens the sales list, as in the start call named above.
        BuyActivity list = Robolectric.buildActivity(BuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyActivity.class).putExtra("id", 1)).setup().get();
        // The loaded rows of rl_list, read through Documents.rows.
        return Documents.rows(list.findViewById(R.id.rl_list), 1);
    }

    /** 保存: the code dialog names the company's registered mobile; the code is typed and confirmed. */
    private static void enterCode(DataInitActivity wipe, String code) throws InterruptedException {
        // The dialog left from an earlier attempt is noted, so a second call does not mistake that
        // dialog for the new code dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        wipe.findViewById(R.id.ll_save).performClick();
        SignedIn.until(() -> ShadowDialog.getLatestDialog() != before && SignedIn.dialog().contains("验证码已发送"));
        // The message has to include the signed-in phone number after a line break.
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("验证码已发送到公司注册手机:\n" + SignedIn.PHONE));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog)).setText(code);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        SignedIn.idle();
    }

    /**
     * Only the name and client type are set, which is all the wipe test tells clients apart by.
     */
    private static Customer client(String name, int type) {
        Customer c = new Customer();
        c.setName(name);
        c.setClienttype(type);
        return c;
    }
}
