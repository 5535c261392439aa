package www.zhouyan.project.view.activity.sxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.AtStandIn;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.view.activity.GoodSearchActivity;
import www.zhouyan.project.view.activity.GoodsActivity;
import www.zhouyan.project.view.activity.GoodsActivityTest;
import www.zhouyan.project.view.activity.StockActivityTest;
import www.zhouyan.project.view.modle.Goodsinfo;

/**
 * 商品同步: linking the upstream company (the stand-in's second company, found by its mobile) files the application,
 * lists it, and copies the upstream company's products into ours, priced by the chosen settings and created today (商品目录's 按日期); that company's own application is passed. Partner sync is paid (setPaid in this test only).
 * The company lookup (company/InfoMobile) goes to the login host, here the test's stand-in instead of port 8089.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AtStandIn.class)
public class SyncProListActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start(true);
        AtStandIn.loginHost = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void linkedUpstreamProductsAreCopied() throws Exception {
        // FinanceFragment's 商品同步: SyncProListActivity.start(activity)
        SyncProListActivity links = Robolectric.buildActivity(SyncProListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SyncProListActivity.class)).setup().get();
        SignedIn.idle();
        links.findViewById(R.id.iv_add).performClick();
        SyncProUpActivity up = Robolectric.buildActivity(SyncProUpActivity.class, shadowOf(links).getNextStartedActivity())
                .setup().get();
        EditText phone = up.findViewById(R.id.met_phone);
        phone.setText("13900000001");
        up.findViewById(R.id.tv_no_er).performClick();
        SignedIn.until(() -> SignedIn.dialog().contains("请输入正确手机号"));
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("请输入正确手机号"));
        SignedIn.clickInDialog("确定");

        phone.setText("13900000000");
        up.findViewById(R.id.tv_no_er).performClick();
        TextView name = up.findViewById(R.id.tv_name);
        SignedIn.until(() -> name.getText().toString().equals("上游服装厂"));
        assertEquals("上游服装厂", name.getText().toString());
        up.findViewById(R.id.tv_cpricetype3).performClick(); // 成本价 零成本
        SignedIn.idle();
        up.findViewById(R.id.tv_tpricetype3).performClick(); // 销售价 按进价比例
        SignedIn.idle();
        up.findViewById(R.id.tv_value).performClick();
        StockActivityTest.type("125");
        assertEquals("125", ((TextView) up.findViewById(R.id.tv_value)).getText().toString());
        up.findViewById(R.id.ll_save).performClick();
        SignedIn.until(up::isFinishing);
        assertTrue("not applied, shown: " + SignedIn.dialog(), up.isFinishing());

        SyncProListActivity again = Robolectric.buildActivity(SyncProListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SyncProListActivity.class)).setup().get();
        View rows = again.findViewById(R.id.rl_view);
        SignedIn.until(() -> SignedIn.texts(rows).contains("上游服装厂"));
        assertTrue(SignedIn.texts(rows), SignedIn.texts(rows).contains("上游服装厂|手机号:13900000000|"));
        assertTrue(SignedIn.texts(rows), SignedIn.texts(rows).contains("(已通过)"));

        SignedIn.sync();
        List<Goodsinfo> goods = MyApplication.getInstance().getDaoSession2().getGoodsinfoDao().loadAll();
        assertEquals(1, goods.size());
        assertEquals("羊毛衫", goods.get(0).getName());
        assertEquals("S100", goods.get(0).getItemno());
        assertEquals(100000, goods.get(0).getTprice()); // 125 % of the partner's cost 80.00 (its own price is 120.00)
        assertEquals(0, goods.get(0).getCprice());

        GoodsActivity list = GoodsActivityTest.open(); // 商品目录
        GoodSearchActivity filter = GoodsActivityTest.search(list);
        GoodsActivityTest.dated(filter, ToolDateTime.getdate().substring(0, 8) + "01", ToolDateTime.getdate()); // this month: copied today
        assertEquals("[S100]", GoodsActivityTest.found(list, filter));
    }

    @Test
    public void downstreamApplicationIsPassed() throws Exception {
        SyncProListActivity links = downstream();
        View rows = links.findViewById(R.id.rl_view);
        assertTrue(SignedIn.texts(rows), SignedIn.texts(rows).contains("上游服装厂|手机号:13900000000|"));
        assertTrue(SignedIn.texts(rows), SignedIn.texts(rows).contains("(申请中)"));

        SignedIn.clickText(rows, "上游服装厂");
        SyncProDownActivity down = Robolectric.buildActivity(SyncProDownActivity.class, shadowOf(links).getNextStartedActivity())
                .setup().get();
        TextView name = down.findViewById(R.id.tv_name);
        SignedIn.until(() -> name.getText().toString().equals("上游服装厂"));
        down.findViewById(R.id.ll_check).performClick(); // 通过
        SignedIn.until(() -> !ShadowDialog.getLatestDialog().isShowing()); // its progress, until the reply

        View passed = downstream().findViewById(R.id.rl_view);
        assertTrue(SignedIn.texts(passed), SignedIn.texts(passed).contains("(已通过)"));
    }

    /** 申请状态's menu shows its four states whole, not cut to one row that must be scrolled. */
    @Test
    public void stateMenuShowsEveryRow() throws Exception {
        SyncProListActivity links = Robolectric.buildActivity(SyncProListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SyncProListActivity.class)).setup().get();
        SignedIn.idle();
        links.findViewById(R.id.tv_applystate).performClick();
        SignedIn.idle();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        float density = links.getResources().getDisplayMetrics().density;
        assertTrue("menu height " + menu.getHeight(), menu.getHeight() >= 4 * (int) (40 * density)); // four rows of at least 40dp
    }

    /** The list's 下游 tab (tv_uncheck): the companies that applied to sync our products, once listed. */
    private static SyncProListActivity downstream() throws InterruptedException {
        SyncProListActivity links = Robolectric.buildActivity(SyncProListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SyncProListActivity.class)).setup().get();
        SignedIn.until(() -> !ShadowDialog.getLatestDialog().isShowing()); // the 上游 tab's load, so its reply can't land last
        links.findViewById(R.id.tv_uncheck).performClick();
        View rows = links.findViewById(R.id.rl_view);
        SignedIn.until(() -> SignedIn.texts(rows).contains("上游服装厂"));
        return links;
    }
}
