package www.zhouyan.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.zhouyan.project.SignedIn.call;
import static www.zhouyan.project.SignedIn.click;
import static www.zhouyan.project.SignedIn.dict;
import static www.zhouyan.project.SignedIn.idle;
import static www.zhouyan.project.SignedIn.texts;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.activity.AddGoodsActivitiy;
import www.zhouyan.project.view.activity.AddGoodsInInventoryActivitiy;
import www.zhouyan.project.view.activity.AddGoodsReserveOrderActivitiy;
import www.zhouyan.project.view.activity.ReserveOrderActivity;
import www.zhouyan.project.view.activity.InInventoryActivity;
import www.zhouyan.project.view.activity.SaleOrderActivity;
import www.zhouyan.project.view.activity.ShopActivity;
import www.zhouyan.project.view.activity.StockActivityTest;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.SearchBean;

/**
 * For report tests: documents entered through the app's own screens as a user does (开销售单 on credit,
 * 开采购单 on credit, 开盘点单, 开销售订单, 开调拨单), each of two pieces of one product found by its item number.
 */
public final class Documents {

    private Documents() {
    }

    /** Saves a product with one colour and one size (sale price tprice, cost price cprice, in thousandths); its guid. */
    public static String product(StandInServer server, String itemno, String name, int tprice, int cprice) throws Exception {
        Goodsinfo goods = new Goodsinfo();
        goods.setItemno(itemno);
        goods.setName(name);
        goods.setTprice(tprice);
        goods.setCprice(cprice);
        goods.setPackagecount(1);
        goods.setColors(dict("c1", "红"));
        goods.setSizes(dict("s1", "M"));
        return call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(goods)).data;
    }

    /** Saves a customer (clienttype 1) by name and mobile. */
    public static void customer(StandInServer server, String name, String mobile) throws Exception {
        Customer customer = new Customer();
        customer.setName(name);
        customer.setMobile(mobile);
        customer.setClienttype(1);
        customer.setRebate(100);
        assertEquals(0, call(RetrofitManager.getInstance().getApiService(server.url()).ClientSave(customer)).code);
    }

    /** 开销售单 (SaleOrderActivity.start(this)): two pieces of the product, saved on credit (欠款). */
    public static void sale(String itemno) throws Exception {
        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        enter(sale, itemno, AddGoodsActivitiy.class);
        sale.findViewById(R.id.tv_save_owing).performClick();
        settle(5);
        confirm("确定欠款开单?", "确定");
        // once saved, the unpaid account gets the annual-fee notice
        for (int j = 0; j < 300 && !SignedIn.dialog().contains("年费已到期"); j++) {
            settle(1);
        }
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("年费已到期"));
    }

    /** 开采购单 (InInventoryActivity.start(this, null, 1)): two pieces, saved on credit. */
    public static void purchase(String itemno) throws Exception {
        InInventoryActivity purchase = editor(1);
        enter(purchase, itemno, AddGoodsInInventoryActivitiy.class);
        purchase.findViewById(R.id.tv_save_owing).performClick();
        settle(5);
        confirm("确定欠款开单?", "确定");
        StockActivityTest.awaitSave();
    }

    /** 开盘点单 (InInventoryActivity.start(this, null, 5)): two pieces counted, the rest not set to zero. */
    public static void stocktake(String itemno) throws Exception {
        InInventoryActivity stocktake = editor(5);
        enter(stocktake, itemno, AddGoodsInInventoryActivitiy.class);
        stocktake.findViewById(R.id.tv_save_pay).performClick();
        settle(5);
        confirm("确定盘点?", "确定");
        settle(5);
        confirm("未盘点的SKU是否补零?", "否");
        StockActivityTest.awaitSave();
    }

    /** 开销售订单 (ReserveOrderActivity.start(activity, 1, 6)): two pieces for the customer found by name, saved. */
    public static void reserve(String customer, String itemno) throws Exception {
        ReserveOrderActivity reserve = Robolectric.buildActivity(ReserveOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReserveOrderActivity.class)
                        .putExtra("id", 1).putExtra("ordertype", 6)).setup().get();
        settle(20);
        ((EditText) reserve.findViewById(R.id.tv_customer)).setText(customer);
        settle(30);
        GridView customers = reserve.findViewById(R.id.lvis_supplier);
        customers.getAdapter().getView(0, null, customers).performClick(); // the customer found
        ((EditText) reserve.findViewById(R.id.cet_add_goods)).setText(itemno);
        settle(30);
        enter(reserve, null, AddGoodsReserveOrderActivitiy.class);
        reserve.findViewById(R.id.tv_save_pay).performClick();
        for (int j = 0; j < 300 && !reserve.isFinishing(); j++) {
            settle(1);
        }
        assertTrue("the order screen closes once saved", reserve.isFinishing());
    }

    /** 开调拨单 (InInventoryActivity.start(this, null, 10)): two pieces to the shop picked by name on the shop list. */
    public static void transfer(String shop, String itemno) throws Exception {
        InInventoryActivity transfer = editor(10);
        transfer.findViewById(R.id.tv_customer_show).performClick();
        pickShop(transfer, shop);
        enter(transfer, itemno, AddGoodsInInventoryActivitiy.class);
        transfer.findViewById(R.id.tv_save_pay).performClick();
        settle(5);
        SignedIn.clickInDialog("确定");
        StockActivityTest.awaitSave();
    }

    /** Picks the shop by name on the shop list (ShopActivity) the screen has just opened, and hands it back to the screen. */
    public static ShopActivity pickShop(Activity from, String shop) throws InterruptedException {
        ShadowActivity.IntentForResult pick = shadowOf(from).getNextStartedActivityForResult();
        ShopActivity shops = Robolectric.buildActivity(ShopActivity.class, pick.intent).setup().get();
        SignedIn.until(() -> SignedIn.find(shops.findViewById(R.id.rl_list), shop) != null);
        SignedIn.clickText(shops.findViewById(R.id.rl_list), shop);
        shadowOf(from).receiveResult(pick.intent, shadowOf(shops).getResultCode(), shadowOf(shops).getResultIntent());
        return shops;
    }

    private static InInventoryActivity editor(int id) {
        InInventoryActivity editor = Robolectric.buildActivity(InInventoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InInventoryActivity.class).putExtra("id", id)
                        .putExtra("pguid", (String) null)).setup().get();
        return editor;
    }

    /** Finds the product by item number on the editor (unless already searched: null) and enters two pieces on its goods-entry screen. */
    private static void enter(Activity editor, String itemno, Class<? extends Activity> entryClass) throws Exception {
        if (itemno != null) {
            settle(20);
            EditText search = editor.findViewById(R.id.cet_add_goods);
            search.setText(itemno);
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            settle(30);
        }
        GridView grid = editor.findViewById(R.id.lvis_goods);
        grid.getAdapter().getView(0, null, grid).performClick(); // the first found product
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull("the goods entry opens", open);
        twoPieces(editor, open, entryClass);
    }

    /** The goods-entry (or label-count) screen the intent opens, once its cells are in (ProStoreInfo_v2 or Template_1_ColorSize answered). */
    public static Activity entry(Intent open, Class<? extends Activity> entryClass) throws InterruptedException {
        Activity entry = Robolectric.buildActivity(entryClass, open).setup().get();
        ListView cells = entry.findViewById(R.id.explv_in);
        SignedIn.until(() -> cells.getAdapter().getCount() > 0);
        return entry;
    }

    /** On the goods-entry screen the editor opened: two pieces (+ twice), confirmed, and its result handed back to the editor. */
    public static void twoPieces(Activity editor, ShadowActivity.IntentForResult open, Class<? extends Activity> entryClass)
            throws InterruptedException {
        Activity entry = entry(open.intent, entryClass);
        entry.findViewById(R.id.tv_add).performClick();
        entry.findViewById(R.id.tv_add).performClick();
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

    private static void confirm(String question, String answer) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()), texts(dialog.getWindow().getDecorView()).startsWith(question));
        click(dialog, answer);
    }

    private static void settle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            idle();
        }
    }

    /** The conditions a report's search button (tv_right_search) hands its search screen, which gives them back changed. */
    public static SearchBean search(Activity report) {
        report.findViewById(R.id.tv_right_search).performClick();
        Intent search = shadowOf(report).getNextStartedActivityForResult().intent;
        shadowOf(report).getNextStartedActivity(); // the same start, in the plain list
        return (SearchBean) search.getSerializableExtra("bean");
    }

    /** The rows a list screen shows once its reply has arrived (at most ~10 s for the count). */
    public static List<?> rows(RecyclerView list, int count) throws InterruptedException {
        SignedIn.until(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= count);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** A view's visible texts once the condition on them holds (at most ~10 s). */
    public static String shown(View view, String expected) throws InterruptedException {
        SignedIn.until(() -> texts(view).contains(expected));
        return texts(view);
    }
}
