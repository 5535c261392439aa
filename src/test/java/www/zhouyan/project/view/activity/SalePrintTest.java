/*
 * Checks that a credit sale is printed, under Robolectric, through the server that
 * SignedIn.start(true) returns. setUp saves product A200 with one colour and one size, saves the
 * shop's receipt remark, and starts a printer set to print sales at once. Each test builds a
 * two-piece sale through twoPieces. That helper drives the goods search and the entry screen, then
 * hands the entry's result back to the sale. The first test saves the sale on credit and checks
 * the one job and the order's print records. The second prints the unsaved sale from the popup
 * menu.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.zhouyan.project.SignedIn.call;
import static www.zhouyan.project.SignedIn.dict;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.printer.StandInPrinter;
import stubs.server.StandInServer;
import www.zhouyan.project.Documents;
import www.zhouyan.project.Printer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.OrderList;
import www.zhouyan.project.view.modle.ShowPrintRemarkInfo;
import www.zhouyan.project.view.modle.UserPrintImmeSet;

/**
 * A sale on credit (欠款开单) printed at once (the user's option 销售单: 立即打印) on the default network printer,
 * the stubs' stand-in printer: the stand-in server renders the receipt (Print_V4/OrderPrint) from the saved sale
 * with the shop's receipt text (小票设置), and lists the print among the order's prints (打印记录). Paid (test code only).
 */
@RunWith(RobolectricTestRunner.class)
public class SalePrintTest {

    private StandInServer server;
    private StandInPrinter printer;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start(true);
        Goodsinfo goods = new Goodsinfo();
        goods.setItemno("A200");
        goods.setName("衬衫");
        // The receipts below expect this price as 50.00 a piece, so two pieces total 100.00.
        goods.setTprice(50000);
        goods.setPackagecount(1);
        goods.setColors(dict("c1", "红"));
        goods.setSizes(dict("s1", "M"));
        // The product is saved through the API before SignedIn.sync(), so the item-number search
        // in twoPieces can find A200.
        call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(goods));
        SignedIn.sync();
        // 小票设置 of the shop's sales, as ShopRemarkFragment saves it
        ShowPrintRemarkInfo shop = ToolGson.getInstance().jsonToBean("{\"sguid\":\"" + ToolFile.getString(SignedIn.PHONE + "sguid")
                + "\",\"ordertype\":1,\"shopremark\":\"谢谢惠顾 欢迎再来\"}", ShowPrintRemarkInfo.class);
        // The saved remark is what the first test expects as the receipt's closing line.
        call(RetrofitManager.getInstance().getApiService(server.url()).PrintConfigSave_v3(shop));
        UserPrintImmeSet imme = new UserPrintImmeSet();
        // Without this sales flag the credit sale would have no immediate print, and Printer.await
        // would see no job.
        imme.setSaleorder(1);
        printer = Printer.start(server, "前台打印机", 5, 2, imme); // 热敏票单, 80mm
    }

    @After
    public void tearDown() {
        // The printer was started against the server, so it is stopped first.
        printer.stop();
        server.stop();
    }

    @Test
    public void saleIsPrintedWithItsLines() throws Exception {
        SaleOrderActivity sale = twoPieces();
        // The current dialog is kept so the wait below ends only when a new confirmation dialog
        // appears, not on an older one.
        Dialog before = ShadowDialog.getLatestDialog();
        sale.findViewById(R.id.tv_save_owing).performClick();
        SignedIn.until(() -> ShadowDialog.getLatestDialog() != before);
        SignedIn.clickInDialog("确定"); // 确定欠款开单?

        // Waits for one job; the size check then also fails if saving produced a second print.
        List<String> jobs = Printer.await(printer, 1);
        assertEquals(1, jobs.size());
        String receipt = jobs.get(0);
        assertTrue(receipt, receipt.startsWith("总店\n销售单\n"));
        assertTrue(receipt, receipt.contains("A200 衬衫\n  红/M 2 x 50.00 "));
        // (?s) lets .* cross line breaks, and the trailing \n* allows blank lines after the
        // remark; the totals follow from 2 x 50.00 = 100.00 due, 0.00 paid, 100.00 owed.
        assertTrue(receipt, receipt.matches("(?s).*\n合计数量：2 +金额：100\\.00\n应收：100\\.00 +实收：0\\.00\n +欠款：100\\.00\n-{48}\n谢谢惠顾 欢迎再来\n\n*"));

        // 打印记录 of the sale (InInventoryBuyFragment: OrderPrintListActivity.start(this, oguid))
        // the sale's key, from the sales documents list (BuyActivity.start(activity, 1))
        BuyActivity documents = Robolectric.buildActivity(BuyActivity.class, new Intent(sale, BuyActivity.class).putExtra("id", 1))
                .setup().get();
        RecyclerView docs = documents.findViewById(R.id.rl_list);
        SignedIn.until(() -> docs.getAdapter() != null && !((BaseQuickAdapter<?, ?>) docs.getAdapter()).getData().isEmpty());
        // The first row is taken as this sale because it is the only sale saved in the test.
        String oguid = ((OrderList) ((BaseQuickAdapter<?, ?>) docs.getAdapter()).getData().get(0)).getOguid();
        Intent prints = new Intent(sale, OrderPrintListActivity.class).putExtra("oguid", oguid);
        OrderPrintListActivity list = Robolectric.buildActivity(OrderPrintListActivity.class, prints).setup().get();
        View rows = list.findViewById(R.id.rl_list);
        // The records load asynchronously, so the check waits until the rows' text holds the print
        // entry.
        SignedIn.until(() -> SignedIn.texts(rows).contains("进行了打印操作"));
        assertTrue(SignedIn.texts(rows), SignedIn.texts(rows).startsWith("店主 (13800000000) 于 "));
    }

    /** 临时打印 from the sale's menu: the sale not yet saved is printed as entered (Print_V4/OrderTemp). */
    @Test
    public void unsavedSaleIsPrintedFromTheMenu() throws Exception {
        SaleOrderActivity sale = twoPieces();
        // This button opens a popup window rather than an activity, hence the wait on the latest
        // popup.
        sale.findViewById(R.id.tv_right_btn2).performClick();
        SignedIn.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        GridView menu = (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView()).getChildAt(0);
        // Each menu item's view is built from the adapter and matched by its text, and
        // performItemClick is passed position i as both position and id.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View item = menu.getAdapter().getView(i, null, menu);
            if (SignedIn.texts(item).contains("临时打印")) {
                menu.performItemClick(item, i, i);
            }
        }

        List<String> jobs = Printer.await(printer, 1);
        assertEquals(1, jobs.size());
        // The line total 100.00 follows the unit price on the item's line, unlike the first test,
        // which stops matching after the unit price.
        assertTrue(jobs.get(0), jobs.get(0).matches("(?s)总店\n销售单\n.*\nA200 衬衫\n  红/M 2 x 50\\.00 +100\\.00\n.*\n合计数量：2 +金额：100\\.00\n"
                + "应收：100\\.00 +实收：0\\.00\n +欠款：100\\.00\n.*")); // owed: what is due less what was paid
    }

    /** As HomeFragment's 开销售单: A200 found by item number, two pieces entered on the goods-entry screen. */
    private static SaleOrderActivity twoPieces() throws InterruptedException {
        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        EditText search = sale.findViewById(R.id.cet_add_goods);
        search.setText("A200");
        // The search action starts the lookup; the grid fills later, so the next line waits for
        // it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GridView grid = sale.findViewById(R.id.lvis_goods);
        SignedIn.until(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.getAdapter().getView(0, null, grid).performClick();
        // The click starts the entry screen for a result, and its intent is used to build that
        // screen.
        ShadowActivity.IntentForResult open = shadowOf(sale).getNextStartedActivityForResult();
        assertNotNull("the goods entry opens", open);
        Activity entry = Documents.entry(open.intent, AddGoodsActivitiy.class);
        // Two taps on the add button give the quantity of 2 that both receipts expect.
        entry.findViewById(R.id.tv_add).performClick();
        entry.findViewById(R.id.tv_add).performClick();
        SignedIn.idle();
        entry.findViewById(R.id.ll_requst_blue).performClick();
        SignedIn.until(entry::isFinishing);
        // The result is delivered to the sale here because the entry activity was built on its
        // own, and without this the sale would have no goods line.
        shadowOf(sale).receiveResult(open.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        SignedIn.idle();
        return sale;
    }
}
