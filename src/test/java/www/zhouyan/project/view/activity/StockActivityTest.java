package www.zhouyan.project.view.activity;

import static www.zhouyan.project.SignedIn.call;
import static www.zhouyan.project.SignedIn.click;
import static www.zhouyan.project.SignedIn.dict;
import static www.zhouyan.project.SignedIn.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.modle.AllocationList;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.Shop;
import www.zhouyan.project.view.modle.ShopInfo;

/**
 * P02 + P05: the stock the goods list (库存查询) and a product's stock detail show follows the documents: a purchase
 * stock-in of two products, a sale and a stocktake (partial, then with 补零) each change it by their quantities.
 */
@RunWith(RobolectricTestRunner.class)
public class StockActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        product("A200", "衬衫", "红", "M");
        product("B300", "裤子", "黑", "L");
        SignedIn.sync();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void stockFollowsPurchaseSaleAndStocktake() throws Exception {
        // 开采购单: two of each product, on credit
        InInventoryActivity purchase = editor(1);
        enter(2, purchase, "A200", AddGoodsInInventoryActivitiy.class);
        enter(2, purchase, "B300", AddGoodsInInventoryActivitiy.class);
        purchase.findViewById(R.id.tv_save_owing).performClick();
        settle(5);
        SignedIn.clickInDialog("确定");
        awaitSave();
        assertEquals("数量：4", stockList());
        assertTrue(stockDetail("A200"), stockDetail("A200").contains("总店:红/M|2|"));

        // 开销售单: two A200 sold
        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        settle(20);
        enter(2, sale, "A200", AddGoodsActivitiy.class);
        sale.findViewById(R.id.tv_save_owing).performClick();
        settle(5);
        SignedIn.clickInDialog("确定");
        awaitSave();
        assertEquals("数量：2", stockList());
        assertTrue(stockDetail("A200"), stockDetail("A200").contains("总店:红/M|0|"));

        // 开盘点单: two A200 counted (partial, no 补零)
        InInventoryActivity stocktake = editor(5);
        enter(2, stocktake, "A200", AddGoodsInInventoryActivitiy.class);
        stocktake.findViewById(R.id.tv_save_pay).performClick();
        settle(5);
        SignedIn.clickInDialog("确定");
        settle(5);
        SignedIn.clickInDialog("否");
        awaitSave();
        assertEquals("数量：4", stockList());
        assertTrue(stockDetail("A200"), stockDetail("A200").contains("总店:红/M|2|"));

        // the same count with 补零: the uncounted B300 goes to 0
        stocktake = editor(5);
        enter(2, stocktake, "A200", AddGoodsInInventoryActivitiy.class);
        stocktake.findViewById(R.id.tv_save_pay).performClick();
        settle(5);
        SignedIn.clickInDialog("确定");
        settle(5);
        SignedIn.clickInDialog("是");
        awaitSave();
        assertEquals("数量：2", stockList());
        assertTrue(stockDetail("B300"), stockDetail("B300").contains("总店:黑/L|0|"));
    }

    /** 开调拨单 to 分店: the pieces leave 总店 at once, are on the way, and reach 分店 when it accepts them (在途 调入). */
    @Test
    public void transferLeavesTheSenderAndReachesTheReceiverWhenAccepted() throws Exception {
        Shop branch = new Shop();
        branch.setGuid("b2c3d4e5f60718293a4b5c6d7e8f9a0b");
        branch.setName("分店");
        ShopInfo info = new ShopInfo();
        info.setShop(branch);
        assertEquals(0, call(RetrofitManager.getInstance().getApiService(server.url()).ShopSave(info)).code);
        SignedIn.sync();
        InInventoryActivity purchase = editor(1);
        enter(2, purchase, "A200", AddGoodsInInventoryActivitiy.class);
        purchase.findViewById(R.id.tv_save_owing).performClick();
        settle(5);
        SignedIn.clickInDialog("确定");
        awaitSave();

        InInventoryActivity transfer = editor(10);
        transfer.findViewById(R.id.tv_customer_show).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(transfer).getNextStartedActivityForResult();
        ShopActivity shops = Robolectric.buildActivity(ShopActivity.class, pick.intent).setup().get();
        SignedIn.until(() -> SignedIn.find(shops.findViewById(R.id.rl_list), "分店") != null);
        SignedIn.clickText(shops.findViewById(R.id.rl_list), "分店");
        assertTrue("picking 分店 returns to the transfer", shops.isFinishing());
        shadowOf(transfer).receiveResult(pick.intent, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        settle(20);
        assertEquals("分店", ((TextView) transfer.findViewById(R.id.tv_customer_show)).getText().toString());
        enter(2, transfer, "A200", AddGoodsInInventoryActivitiy.class);
        transfer.findViewById(R.id.tv_save_pay).performClick();
        settle(5);
        SignedIn.clickInDialog("确定");
        awaitSave();
        assertEquals("on the way", "数量：0", stockList());
        assertTrue(stockDetail("A200"), stockDetail("A200").contains("总店:红/M|0|"));

        // 货品调拨 调入 在途: the transfer on the way, opened and accepted
        AllocationList.AllocationinfosBean onWay = call(RetrofitManager.getInstance().getApiService(server.url())
                .AllocationList_OnWay()).data.getAllocationinfos().get(0);
        InInventoryBuyActivity accept = Robolectric.buildActivity(InInventoryBuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InInventoryBuyActivity.class)
                        .putExtra(InInventoryBuyActivity.EXTRA_ID, 6).putExtra(InInventoryBuyActivity.EXTRA_OGUID, onWay.getOrderid())
                        .putExtra(InInventoryBuyActivity.EXTRA_ORDERID, onWay.getId())).setup().get();
        settle(30);
        accept.findViewById(R.id.tv_save_ivientoty).performClick();
        settle(5);
        SignedIn.clickInDialog("确定");
        SignedIn.until(accept::isFinishing);
        assertEquals("数量：2", stockList());
        assertTrue(stockDetail("A200"), stockDetail("A200").contains("分店:红/M|2|"));
        assertTrue(call(RetrofitManager.getInstance().getApiService(server.url()).AllocationList_OnWay())
                .data.getAllocationinfos().isEmpty());
    }

    private void product(String itemno, String name, String color, String size) throws Exception {
        Goodsinfo goods = new Goodsinfo();
        goods.setItemno(itemno);
        goods.setName(name);
        goods.setTprice(50000);
        goods.setCprice(30000);
        goods.setPackagecount(1);
        goods.setColors(dict("c" + itemno, color));
        goods.setSizes(dict("s" + itemno, size));
        assertEquals(0, call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(goods)).code);
    }

    /** InInventoryActivity as HomeFragment's tiles open it (1 开采购单, 5 开盘点单, 10 开调拨单). */
    static InInventoryActivity editor(int id) throws InterruptedException {
        InInventoryActivity editor = Robolectric.buildActivity(InInventoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InInventoryActivity.class).putExtra("id", id)
                        .putExtra("pguid", (String) null)).setup().get();
        settle(20);
        return editor;
    }

    /** Finds the product by item number on the editor and enters pieces of its first cell on the goods-entry screen. */
    static void enter(int pieces, Activity editor, String itemno, Class<? extends Activity> entryClass) throws InterruptedException {
        EditText search = editor.findViewById(R.id.cet_add_goods);
        search.setText(itemno);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(30);
        GridView grid = editor.findViewById(R.id.lvis_goods);
        grid.getAdapter().getView(0, null, grid).performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull("the goods entry opens", open);
        Activity entry = Robolectric.buildActivity(entryClass, open.intent).setup().get();
        settle(50);
        for (int i = 0; i < pieces; i++) {
            entry.findViewById(R.id.tv_add).performClick();
        }
        settle(5);
        Dialog before = ShadowDialog.getLatestDialog();
        entry.findViewById(R.id.ll_requst_blue).performClick();
        settle(20);
        if (!entry.isFinishing() && ShadowDialog.getLatestDialog() != before) { // "存在价格为0的数据…"
            click(ShadowDialog.getLatestDialog(), "确定");
            settle(20);
        }
        assertTrue("the goods entry closes", entry.isFinishing());
        shadowOf(editor).receiveResult(open.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        settle(20);
    }

    /** The save shows the loading dialog until the server answers. */
    static void awaitSave() throws InterruptedException {
        Dialog asked = ShadowDialog.getLatestDialog();
        for (int j = 0; j < 300 && (ShadowDialog.getLatestDialog() == asked
                || ShadowDialog.getLatestDialog().isShowing()); j++) {
            settle(1);
        }
        settle(10);
    }

    /** The total quantity 库存查询 (GoodsActivity.start(activity, "库存查询")) shows. */
    static String stockList() throws InterruptedException {
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class).putExtra("id", 0)
                        .putExtra("text", "库存查询")).setup().get();
        TextView total = goods.findViewById(R.id.tv_totalquantity);
        for (int j = 0; j < 300 && !total.getText().toString().startsWith("数量："); j++) {
            settle(1);
        }
        settle(5);
        return total.getText().toString();
    }

    /** The rows a product's stock detail (StockDetailActivity: shop, colour, size, quantity) shows. */
    static String stockDetail(String itemno) throws InterruptedException {
        String pguid = "";
        for (Goodsinfo g : MyApplication.getInstance().getDaoSession2().getGoodsinfoDao().loadAll()) {
            pguid = itemno.equals(g.getItemno()) ? g.getGuid() : pguid;
        }
        StockDetailActivity detail = Robolectric.buildActivity(StockDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class).putExtra("guid", pguid)
                        .putExtra("name", itemno)).setup().get();
        settle(30);
        return texts(detail.findViewById(R.id.rl_list));
    }

    static void settle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
