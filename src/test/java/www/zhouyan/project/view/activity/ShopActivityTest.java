/*
 * Checks the shop list in ShopActivity and the save in ShopAddActivity against the server from
 * SignedIn.start(). addShop fills and saves the form for a new shop, then waits until the form
 * finishes. openShops opens the list with "isnet" set and waits until it holds names. One test
 * expects three names, the two added and 总店. The other expects the add button to give a dialog,
 * start no activity and leave one shop.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.view.modle.Shop;

/** 店/仓管理: shops added through ShopAddActivity show in ShopActivity's list; adding needs the paid service. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** As HomeFragment opens it: ShopActivity.start(activity), the server's shop list. */
    private ShopActivity openShops() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("isnet", true);
        ShopActivity shops = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        // The list loads asynchronously; waiting for a non-empty list keeps names from reading an
        // empty adapter.
        SignedIn.until(() -> !names(shops).isEmpty());
        return shops;
    }

    private static List<String> names(ShopActivity shops) {
        RecyclerView list = shops.findViewById(R.id.rl_list);
        List<String> names = new ArrayList<>();
        // Each adapter item is cast to Shop, so the list must hold only Shop rows.
        for (Object shop : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((Shop) shop).getName());
        }
        return names;
    }

    /** Two shops added one after the other (each posted with the all-zero guid) are both listed. */
    @Test
    public void addedShopsShowInTheList() throws Exception {
        addShop("城西分店");
        addShop("城东仓库");

        List<String> names = names(openShops());
        // Three is the shop already listed before the test plus the two added by addShop.
        assertEquals(names.toString(), 3, names.size());
        assertTrue(names.toString(), names.containsAll(Arrays.asList("总店", "城西分店", "城东仓库")));
    }

    /** ShopFragment's add button: ShopAddActivity.start(this, null), the form filled and saved. */
    static void addShop(String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopAddActivity.class)
                .putExtra(ShopAddActivity.EXTRA_GUID, (String) null);
        ShopAddActivity add = Robolectric.buildActivity(ShopAddActivity.class, intent).setup().get();
        SignedIn.idle();
        ((EditText) add.findViewById(R.id.met_shop_name)).setText(name);
        ((EditText) add.findViewById(R.id.met_shop_phone)).setText("020-1234567");
        add.findViewById(R.id.ll_save).performClick();
        SignedIn.until(add::isFinishing);
        // SignedIn.until can return without the form finishing, so this assertion reports the
        // dialog text shown when the save did not go through.
        assertTrue("not saved, shown: " + SignedIn.dialog(), add.isFinishing());
    }

    /** The account is unpaid (ispay false): the add button offers the paid service instead of the form. */
    @Test
    public void addingNeedsThePaidService() throws Exception {
        ShopActivity shops = openShops();
        shops.findViewById(R.id.tv_right_btn).performClick();
        SignedIn.idle();
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("开通相关的功能"));
        // No activity is started, so the form is never opened.
        assertNull(shadowOf(shops).getNextStartedActivity());
        // The list still holds only the one shop it started with.
        assertEquals(1, names(shops).size());
    }
}
