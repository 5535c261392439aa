package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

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
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Goodsinfo;

/** 数据初始化: with the SMS code sent to the company's mobile, the chosen data is wiped and the rest kept; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class DataInitActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        ApiService api = RetrofitManager.getInstance().getApiService(server.url());
        SignedIn.call(api.ClientSave(client("张三", 1)));
        SignedIn.call(api.ClientSave(client("布料厂", 2)));
        Goodsinfo goods = new Goodsinfo();
        goods.setItemno("A100");
        goods.setName("连衣裙");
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
        wipe.findViewById(R.id.iv_clearcustomer).performClick();
        SignedIn.idle();

        enterCode(wipe, "0000");
        SignedIn.until(() -> SignedIn.dialog().contains("验证码错误"));
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("验证码错误"));
        assertTrue(!wipe.isFinishing());

        enterCode(wipe, "1234");
        SignedIn.until(wipe::isFinishing);
        assertTrue("not wiped, shown: " + SignedIn.dialog(), wipe.isFinishing());

        SignedIn.sync();
        List<Customer> left = MyApplication.getInstance().getDaoSession2().getCustomerDao().loadAll();
        assertEquals(1, left.size());
        assertEquals("布料厂", left.get(0).getName());
        assertEquals(1, MyApplication.getInstance().getDaoSession2().getGoodsinfoDao().loadAll().size());
    }

    /** 保存: the code dialog names the company's registered mobile; the code is typed and confirmed. */
    private static void enterCode(DataInitActivity wipe, String code) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        wipe.findViewById(R.id.ll_save).performClick();
        SignedIn.until(() -> ShadowDialog.getLatestDialog() != before && SignedIn.dialog().contains("验证码已发送"));
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("验证码已发送到公司注册手机:\n" + SignedIn.PHONE));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog)).setText(code);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        SignedIn.idle();
    }

    private static Customer client(String name, int type) {
        Customer c = new Customer();
        c.setName(name);
        c.setClienttype(type);
        return c;
    }
}
