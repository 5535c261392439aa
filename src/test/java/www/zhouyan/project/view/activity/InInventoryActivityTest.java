package www.zhouyan.project.view.activity;

import static www.zhouyan.project.SignedIn.call;
import static www.zhouyan.project.SignedIn.sync;

import static www.zhouyan.project.SignedIn.click;
import static www.zhouyan.project.SignedIn.find;
import static www.zhouyan.project.SignedIn.texts;
import static www.zhouyan.project.SignedIn.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.Documents;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.OrderList;

/**
 * P05 + P07b: a purchase stock-in on credit (开采购单, 欠款) and a stocktake (开盘点单): product found by
 * item number, two pieces entered on the goods-entry screen, saved to the server, then listed among the
 * documents of its kind.
 */
@RunWith(RobolectricTestRunner.class)
public class InInventoryActivityTest {

    private static final String PHONE = "13800000000";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // what a login leaves (ToolLogin.write); the shop is the account's shop in stubs/server.properties
        ToolFile.putString("sp_user_name", PHONE);
        ToolFile.putString(PHONE + "api", server.url());
        ToolFile.putString(PHONE + "sguid", "5a1d2c3b4e6f47a8b9c0d1e2f3a4b5c6");
        ToolFile.putString(PHONE + "sname", "总店");
        // a product with one colour and one size on the server, brought into the local DB by the sync
        Goodsinfo goods = new Goodsinfo();
        goods.setItemno("A200");
        goods.setName("衬衫");
        goods.setTprice(50000);
        goods.setPackagecount(1);
        goods.setColors(dict("c1", "红"));
        goods.setSizes(dict("s1", "M"));
        assertEquals(0, call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(goods)).code);
        sync();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void purchaseOnCreditIsSavedAndListed() throws Exception {
        // as HomeFragment's 开采购单 tile: InInventoryActivity.start(this, null, 1)
        InInventoryActivity purchase = withTwoPieces(1);
        purchase.findViewById(R.id.tv_save_owing).performClick();
        settle(5);
        confirm("确定欠款开单?", "确定");
        StockActivityTest.awaitSave();

        // as HomeFragment's 采购进货 tile: BuyActivity.start(activity, 2)
        OrderList order = listed(purchase, 2);
        assertEquals(2, order.getOrdertype());
        assertEquals(2, order.getTotalquantity());
        assertEquals("总店", order.getSname());
    }

    @Test
    public void stocktakeIsSavedAndListed() throws Exception {
        // as HomeFragment's 开盘点单 tile: InInventoryActivity.start(this, null, 5)
        InInventoryActivity stocktake = withTwoPieces(5);
        TextView count = stocktake.findViewById(R.id.tv_save_pay);
        assertEquals("盘点", count.getText().toString());
        count.performClick();
        settle(5);
        confirm("确定盘点?", "确定");
        settle(5);
        confirm("未盘点的SKU是否补零?", "否");
        StockActivityTest.awaitSave();

        // as HomeFragment's 门店盘点 tile: BuyActivity.start(activity, 3)
        OrderList order = listed(stocktake, 3);
        assertEquals(3, order.getOrdertype());
        assertEquals(2, order.getTotalquantity());
        assertEquals("部分盘点", order.getClientname());
    }

    /** The row count's number keyboard (KeyViewDialog): "-", "0", "5" on the result gives -5, and the change follows it. */
    @Test
    public void negativeCountTypedOnTheRowKeyboardMovesTheChange() throws Exception {
        Activity entry = Documents.entry(found(editor(1)).intent, AddGoodsInInventoryActivitiy.class);

        entry.findViewById(R.id.tv_quantity).performClick();
        SignedIn.idle();
        Dialog keys = ShadowDialog.getLatestDialog();
        for (int key : new int[]{R.id.tv_num11, R.id.tv_num10, R.id.tv_num5}) {
            keys.findViewById(key).performClick();
        }
        assertEquals("-5", ((TextView) keys.findViewById(R.id.et_end)).getText().toString());
        assertEquals("-5", ((TextView) keys.findViewById(R.id.et_change)).getText().toString());
    }

    /** Opens the editor in the mode, finds the product by item number and enters two pieces of it. */
    private InInventoryActivity withTwoPieces(int id) throws Exception {
        InInventoryActivity editor = editor(id);
        Documents.twoPieces(editor, found(editor), AddGoodsInInventoryActivitiy.class);
        return editor;
    }

    /** The editor in the mode (InInventoryActivity, a new document). */
    private static InInventoryActivity editor(int id) {
        return Robolectric.buildActivity(InInventoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InInventoryActivity.class).putExtra("id", id)
                        .putExtra("pguid", (String) null)).setup().get();
    }

    /** Finds A200 by item number on the editor and taps it: the goods entry it opens. */
    private static ShadowActivity.IntentForResult found(InInventoryActivity editor) throws InterruptedException {
        settle(20);
        EditText search = editor.findViewById(R.id.cet_add_goods);
        search.setText("A200");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(30);
        GridView grid = editor.findViewById(R.id.lvis_goods);
        View found = grid.getAdapter().getView(0, null, grid); // the first found product
        assertEquals("衬衫", ((TextView) found.findViewById(R.id.cet_add_money)).getText().toString());
        found.performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull("the goods entry opens", open);
        assertEquals(AddGoodsInInventoryActivitiy.class.getName(), open.intent.getComponent().getClassName());
        return open;
    }

    private static void confirm(String question, String answer) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).startsWith(question));
        click(dialog, answer);
    }

    /** The one document the document list of the type (BuyActivity "id") shows. */
    private static OrderList listed(InInventoryActivity from, int id) throws InterruptedException {
        BuyActivity documents = Robolectric.buildActivity(BuyActivity.class,
                new Intent(from, BuyActivity.class).putExtra("id", id)).setup().get();
        RecyclerView rows = documents.findViewById(R.id.rl_list);
        List<?> orders = null;
        for (int j = 0; j < 300 && (orders == null || orders.isEmpty()); j++) {
            settle(1);
            orders = rows.getAdapter() == null ? null : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        }
        assertEquals(1, orders.size());
        return (OrderList) orders.get(0);
    }


    private static void settle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }



}
