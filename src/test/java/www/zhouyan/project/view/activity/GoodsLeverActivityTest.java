/*
 * Robolectric tests that drive the product editor (GoodsAddActivity) into the customer-level price
 * screen (GoodsLeverActivity) against a StandInServer. Setup signs in and saves two customer
 * levels through the API. Each test builds the editor and opens the level screen from the intent
 * the editor started. It then taps + or − on a level row and checks the price shown. The first
 * test also hands the level screen's result back to the editor, saves and syncs. It then reads the
 * stored level prices from the local database, matching them to level names by guid.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.CustomerPrice;
import www.zhouyan.project.view.modle.Level;

/** 客户价格设置 (paid): a price per customer level set from the product editor is kept on the product. */
@RunWith(RobolectricTestRunner.class)
public class GoodsLeverActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Started with true, as the paid-account tests in this suite are.
        server = SignedIn.start(true);
        // the company's customer levels (等级管理 saves them so)
        ArrayList<Level> levels = new ArrayList<>();
        for (String name : new String[]{"VIP", "批发"}) {
            Level level = new Level();
            level.setName(name);
            // Client type 1 is the same value LevelList("1") asks for later, so these two levels
            // are the ones listed back.
            level.setClienttype(1);
            levels.add(level);
        }
        // Saved before any activity is built, so the level screen has both rows to list.
        SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).LevelSave(levels));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void levelPriceIsKeptOnTheProduct() throws Exception {
        GoodsAddActivity add = newProduct();
        ((EditText) add.findViewById(R.id.met_product_no)).setText("a100");
        ((EditText) add.findViewById(R.id.met_product_name)).setText("连衣裙");
        // 零售批发价格设置 asks for the sale price first
        add.findViewById(R.id.tv_produce_price_set).performClick();
        // Tapping before a sale price is entered only raises this dialog and starts no screen.
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("请先输入销售价格"));
        ((EditText) add.findViewById(R.id.met_product_retailprice)).setText("99");
        // Lets the editor take in the typed price before the second tap reads it.
        SignedIn.idle();
        add.findViewById(R.id.tv_produce_price_set).performClick();
        // The intent the editor asked for, kept so its extras reach the level screen and the
        // result can be matched to it.
        Intent asked = shadowOf(add).getNextStartedActivity();
        GoodsLeverActivity levels = levels(asked);
        View rows = levels.findViewById(R.id.lv_color);

        // VIP: two taps on + (1.00 each), 101.00 for VIP customers
        row(rows, "VIP").findViewById(R.id.tv_add).performClick();
        SignedIn.idle();
        row(rows, "VIP").findViewById(R.id.tv_add).performClick();
        SignedIn.idle();
        // 99.00 + 2 × 1.00 = 101.00, while the untouched 批发 row keeps the sale price.
        assertEquals("101.00", ((TextView) row(rows, "VIP").findViewById(R.id.tv_price_show)).getText().toString());
        assertEquals("99.00", ((TextView) row(rows, "批发").findViewById(R.id.tv_price_show)).getText().toString());
        levels.findViewById(R.id.ll_save).performClick();
        // Robolectric does not pass results between these activities, so the level screen's result
        // is delivered to the editor by hand.
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, shadowOf(levels).getResultIntent());
        SignedIn.idle();
        add.findViewById(R.id.ll_save).performClick();
        SignedIn.idle();
        SignedIn.clickInDialog("确定");
        // Saving finishes the editor; sync then brings the saved product into the local database
        // that is read below.
        SignedIn.until(add::isFinishing);
        SignedIn.sync();

        // the product's level prices in the company database: VIP +2.00 (thousandths)
        ArrayList<CustomerPrice> kept = ToolGson.getInstance().jsonToList(
                MyApplication.getInstance().getDaoSession2().getGoodsinfoDao().loadAll().get(0).getClevel(), CustomerPrice.class);
        java.util.Map<String, Long> byLevel = new java.util.HashMap<>();
        for (Level level : SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).LevelList("1")).data) {
            for (CustomerPrice price : kept) {
                // Stored prices name their level only by guid, so the server's level list maps
                // them to names.
                if (price.getGuid().equals(level.getGuid())) {
                    byLevel.put(level.getName(), (long) price.getTprice());
                }
            }
        }
        // Stored as the difference from the sale price: 101.00 − 99.00 = 2.00, which is 2000; the
        // untouched level gives 0.
        assertEquals(Long.valueOf(2000), byLevel.get("VIP"));
        assertEquals(Long.valueOf(0), byLevel.get("批发"));
    }

    /** Minus that would take a level price below zero stops at 0.00, not back at the sale price. */
    @Test
    public void minusBelowZeroStopsAtZero() throws Exception {
        GoodsAddActivity add = newProduct();
        ((EditText) add.findViewById(R.id.met_product_retailprice)).setText("1.5");
        SignedIn.idle();
        add.findViewById(R.id.tv_produce_price_set).performClick();
        Intent asked = shadowOf(add).getNextStartedActivity();
        GoodsLeverActivity levels = levels(asked);
        View rows = levels.findViewById(R.id.lv_color);

        // 1.50 - 1.00 = 0.50; one more minus would go below zero
        row(rows, "VIP").findViewById(R.id.tv_recede).performClick();
        SignedIn.idle();
        assertEquals("0.50", ((TextView) row(rows, "VIP").findViewById(R.id.tv_price_show)).getText().toString());
        row(rows, "VIP").findViewById(R.id.tv_recede).performClick();
        SignedIn.idle();
        // A second minus from 0.50 would give −0.50, so the price is clamped to zero.
        assertEquals("0.00", ((TextView) row(rows, "VIP").findViewById(R.id.tv_price_show)).getText().toString());
    }

    /** GoodsAddActivity for a new product (HomeFragment's 新款建档). */
    private static GoodsAddActivity newProduct() throws InterruptedException {
        // A null guid extra opens the editor for a new product.
        GoodsAddActivity add = Robolectric.buildActivity(GoodsAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsAddActivity.class).putExtra("guid", (String) null))
                .setup().get();
        SignedIn.idle();
        return add;
    }

    /** The 零售批发价格设置 screen the product asked for, its levels listed. */
    private static GoodsLeverActivity levels(Intent asked) throws InterruptedException {
        GoodsLeverActivity levels = Robolectric.buildActivity(GoodsLeverActivity.class, asked).setup().get();
        // Waits for the levels to load, checking for 批发, the second level saved.
        SignedIn.until(() -> SignedIn.texts(levels.findViewById(R.id.lv_color)).contains("批发"));
        return levels;
    }

    /** The list row showing the name. */
    private static View row(View list, String name) {
        View shown = SignedIn.find(list, name);
        // Climbs from the matching text view up to the list's direct child, which is the whole
        // row.
        while (shown.getParent() != list) {
            shown = (View) shown.getParent();
        }
        return shown;
    }
}
