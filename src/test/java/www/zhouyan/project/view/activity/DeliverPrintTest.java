/*
 * Robolectric tests that print a saved delivery from its detail screen. setUp starts the server
 * with SignedIn.start(true), saves the DELIVERY JSON through deliversave, and starts a printer
 * named 仓库打印机 through Printer.start. printFromMenu opens DeliverDetailActivity for that delivery's
 * guid and waits for its summary line. It then opens the right-hand menu popup, clicks the first
 * grid item and confirms the dialog. The first test checks the layout of the one print job; the
 * second restarts the printer with type 3 and checks that no printing CircleDialog is still
 * showing afterwards. tearDown stops the printer before the server.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static www.zhouyan.project.SignedIn.call;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import stubs.printer.StandInPrinter;
import stubs.server.StandInServer;
import www.zhouyan.project.Printer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.dialog.CircleDialog;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.UserPrintImmeSet;

/**
 * 发货记录 (DeliverDetailActivity): a delivery of an order (order/deliversave, as DeliverOrderFragment saves one)
 * printed from its menu (打印) on the default network printer, the stubs' stand-in printer: the stand-in server
 * renders the delivery note (Print_V3/DeliverPrint) from the saved delivery. Paid (test code only).
 */
@RunWith(RobolectricTestRunner.class)
public class DeliverPrintTest {

    /**
     * Two products and three colour/size lines: quantities 2+1+2 make 5 and amounts
     * 100000+50000+120000 make 270000, matching the totals. The orderid is the guid that
     * printFromMenu opens.
     */
    private static final String DELIVERY = "{\"orderid\":\"d0000000-0000-0000-0000-000000000001\",\"ordertype\":1,"
            + "\"clientname\":\"张三\",\"sguid\":\"5a1d2c3b4e6f47a8b9c0d1e2f3a4b5c6\",\"sname\":\"总店\",\"totalquantity\":5,"
            + "\"totalamount\":270000,\"details\":[{\"itemno\":\"A200\",\"name\":\"衬衫\",\"colorsizes\":["
            + "{\"colorname\":\"红\",\"sizename\":\"M\",\"quantity\":2,\"price\":50000,\"amount\":100000},"
            + "{\"colorname\":\"蓝\",\"sizename\":\"L\",\"quantity\":1,\"price\":50000,\"amount\":50000}]},"
            + "{\"itemno\":\"B300\",\"name\":\"裤子\",\"colorsizes\":[{\"colorname\":\"黑\",\"sizename\":\"XL\",\"quantity\":2,"
            + "\"price\":60000,\"amount\":120000}]}]}";

    private StandInServer server;
    /**
     * Reassigned by the second test, so tearDown stops whichever printer is running at the time.
     */
    private StandInPrinter printer;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start(true);
        call(RetrofitManager.getInstance().getApiService(server.url())
                .deliversave(ToolGson.getInstance().jsonToBean(DELIVERY, InventoryDate.class)));
        printer = Printer.start(server, "仓库打印机", 5, 1, new UserPrintImmeSet()); // 热敏票单, 58mm
    }

    @After
    public void tearDown() {
        printer.stop();
        server.stop();
    }

    @Test
    public void deliveryNoteIsPrintedWithItsLines() throws Exception {
        printFromMenu();

        // Waits for one job; a size of exactly 1 shows the single print made no duplicate job.
        List<String> jobs = Printer.await(printer, 1);
        assertEquals(1, jobs.size());
        String note = jobs.get(0);
        // (?s) lets .* cross line breaks; the note has to open with the shop name, the title and a
        // number made only of digits.
        assertTrue(note, note.matches("(?s)总店\n发货单\n单号：\\d+\n.*"));
        // Amounts print divided by 1000 with two decimals, so price 50000 shows as 50.00 and the
        // line amount 100000 as 100.00. Each colour/size line is indented by two spaces, and
        // blocks of 32 dashes surround the lines before the totals of 5 and 270.00.
        assertTrue(note, note.matches("(?s).*\n客户：张三\n-{32}\nA200 衬衫\n  红/M 2 x 50\\.00 +100\\.00\n"
                + "  蓝/L 1 x 50\\.00 +50\\.00\nB300 裤子\n  黑/XL 2 x 60\\.00 +120\\.00\n-{32}\n合计数量：5 +金额：270\\.00\n.*"));
    }

    @Test
    public void printingEndsWhenThePrinterHangsUpBeforeItsFinalStatus() throws Exception {
        // The first printer is stopped before the new one starts, so only one printer takes the
        // job.
        printer.stop();
        // 热敏两用 takes 0x20 or 0x00 as printed: the stand-in's 0x12 is not final, and it hangs up when the app goes quiet
        printer = Printer.start(server, "仓库打印机", 3, 1, new UserPrintImmeSet());
        printFromMenu();

        // The job's text is not needed here; the test only needs the job to reach the printer
        // before the dialogs are checked.
        Printer.await(printer, 1);
        SignedIn.loaded();
        // Passes only if every CircleDialog that was shown is no longer showing.
        assertTrue("the printing dialog closes", ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof CircleDialog && d.isShowing()));
    }

    /** Prints the delivery from its menu (打印) and confirms. */
    private static void printFromMenu() throws InterruptedException {
        // DeliverListActivity: DeliverDetailActivity.start(this, guid, checktype)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliverDetailActivity.class)
                .putExtra("guid", "d0000000-0000-0000-0000-000000000001").putExtra("checktype", 0);
        DeliverDetailActivity detail = Robolectric.buildActivity(DeliverDetailActivity.class, intent).setup().get();
        // The summary of 2 styles and 5 pieces shows the delivery has loaded before the menu is
        // used.
        SignedIn.until(() -> SignedIn.texts(detail.getWindow().getDecorView()).contains("共：2款  5件"));
        detail.findViewById(R.id.tv_right_btn2).performClick(); // the menu: 打印 撤销 备注 修改
        // The latest popup's content is searched for its GridView, so the test does not depend on
        // how deep the grid sits in the layout.
        GridView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Position 0 is the first menu item, 打印; no item view is passed.
        menu.performItemClick(null, 0, 0);
        SignedIn.idle();
        SignedIn.clickInDialog("确定"); // 确定打印该单据?
    }

    /**
     * Depth-first search that returns the first GridView in pre-order, or null if there is none;
     * the loop condition stops at once on views that are not ViewGroups.
     */
    private static GridView find(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
