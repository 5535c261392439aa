/*
 * Drives the daily settlement screen end to end against a StandInServer. setUp posts a sale, a
 * receipt and an income through the ApiService, and the tests add expenses either through the 记一笔
 * screen or through the API. They then open BalanceActivity and check its figures, the lists each
 * figure opens, the printed ticket and the settlement list. Money is sent in thousandths and shown
 * in units, so 1000000 appears as 1,000. Each screen is built from the Intent the previous one
 * started, and SignedIn.until or idle waits for the server's answers before any view is read.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.zhouyan.project.SignedIn.call;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.printer.StandInPrinter;
import stubs.server.StandInServer;
import www.zhouyan.project.Documents;
import www.zhouyan.project.Printer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.AccountInfo;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.DateClientFeeList;
import www.zhouyan.project.view.modle.DateSettleListBack;
import www.zhouyan.project.view.modle.FeeForCustomer;
import www.zhouyan.project.view.modle.FeeInfo;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.Pay;
import www.zhouyan.project.view.modle.UserPrintImmeSet;

/**
 * 门店结算 (BalanceActivity, daily settlement): the shop's open day totals what was posted today (a sale of 1000 with
 * 400 paid in cash, a receipt of 300, an income of 50, an expense of 120 made on the 记一笔 screen) and lists its
 * receipts, 结算 settles it and prints it at once on the stand-in printer (a paid feature: the account signs in paid),
 * and 结算记录 (BalanceListActivity) lists it; its figures open the day's sales (and returns), those owing, receipts and
 * expenses.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    /**
     * The guid setUp saves the 现金 account under. The sale's payment, the receipt, the fees and the
     * expense picker's answer all name it, so the day's money lands in one account and shows as a
     * single 现金 row.
     */
    private static final String CASH = "a0000000-0000-0000-0000-000000000001";

    private StandInServer server;
    private StandInPrinter printer;
    private ApiService api;
    /**
     * The signed-in shop's guid, read from the value ToolFile keeps under the phone number
     * followed by "sguid". Each document posted through the API carries it.
     */
    private String shop;

    @Before
    public void setUp() throws Exception {
        // This must run first, because the printer, the ApiService and the shop guid below all
        // depend on the server it returns.
        server = SignedIn.start(true);
        UserPrintImmeSet imme = new UserPrintImmeSet();
        imme.setDatesettle(1); // 门店结算: 立即打印
        printer = Printer.start(server, "前台打印机", 5, 2, imme); // 热敏票单, 80mm
        // An API client for the same server, used to post the day's documents without going
        // through their screens.
        api = RetrofitManager.getInstance().getApiService(server.url());
        shop = ToolFile.getString(SignedIn.PHONE + "sguid");
        AccountInfo cash = new AccountInfo();
        cash.setGuid(CASH);
        cash.setName("现金");
        cash.setSguid(shop);
        call(api.AccountSave(cash));
        Customer zhang = new Customer();
        zhang.setName("张三");
        zhang.setClienttype(1);
        // call returns the response body, and ClientSave answers with the stored customer. The
        // sale and the receipt need that customer's guid.
        zhang = call(api.ClientSave(zhang)).data;

        InventoryDate sale = new InventoryDate();
        sale.setOrdertype(1);
        sale.setOrderno("XS0001");
        sale.setClientguid(zhang.getGuid());
        sale.setSguid(shop);
        // Amounts are in thousandths: a total of 1000, with 400 paid and 600 owing. The screen
        // later shows an actual income of 750, which is 400 + 300 + 50.
        sale.setTotalamount(1000000);
        sale.setActamount(1000000);
        sale.setPayamount(400000);
        sale.setOwing(600000);
        Pay paid = new Pay();
        paid.setAguid(CASH);
        paid.setAmount(400000);
        sale.setPays(new ArrayList<>(Arrays.asList(paid)));
        call(api.OrderSave(sale));
        FeeForCustomer receipt = new FeeForCustomer();
        receipt.setClientguid(zhang.getGuid());
        receipt.setClienttype(1);
        receipt.setAguid(CASH);
        receipt.setAmount(300000);
        receipt.setSguid(shop);
        call(api.ClientFee(receipt));
        FeeInfo tip = new FeeInfo();
        tip.setAguid(CASH);
        tip.setFname("其他");
        // Fee type 2 is the kind that appears as 其他收入 50 on the screen. The rent of type 1 posted
        // in the second test lands in the expense list instead.
        tip.setFeetype(2);
        tip.setAmount(50000);
        tip.setSguid(shop);
        call(api.AccountFee(tip));
    }

    @After
    public void tearDown() {
        // Stops the printer before the server it was started against.
        printer.stop();
        server.stop();
    }

    /** 记一笔 (HomeFragment: FinancesAccountFeeActivity.start(activity, -1)): an expense from cash of the type 房租, as the pickers return them. */
    private static void expense(String amount) throws InterruptedException {
        // A bare Activity acts as the home screen's host, so the start() helper builds the same
        // Intent the app sends; that Intent then opens the real screen.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FinancesAccountFeeActivity.start(home, -1);
        FinancesAccountFeeActivity fee = Robolectric.buildActivity(FinancesAccountFeeActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        SignedIn.idle();
        fee.findViewById(R.id.ll_purchase_distribution).performClick(); // 支出
        SignedIn.idle();
        // The first save has no account picked, so it raises the required-field dialog. The dialog
        // must be dismissed before the next tap can reach the screen.
        fee.findViewById(R.id.ll_save).performClick(); // no account picked yet
        SignedIn.idle();
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("结算账户不能为空"));
        ShadowDialog.getLatestDialog().dismiss();
        fee.findViewById(R.id.tv_account).performClick();
        SignedIn.idle();
        // The picker is not run, so its result is delivered by hand with the two extras it
        // returns, guid and name.
        shadowOf(fee).receiveResult(shadowOf(fee).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("guid", CASH).putExtra("name", "现金"));
        fee.findViewById(R.id.tv_type).performClick();
        SignedIn.idle();
        shadowOf(fee).receiveResult(shadowOf(fee).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("guid", "f0000000-0000-0000-0000-000000000001").putExtra("name", "房租"));
        ((TextView) fee.findViewById(R.id.met_amount)).setText(amount);
        // The second save passes validation and asks for confirmation. The helper returns only
        // once the screen finishes, so the expense is posted before the settlement screen opens.
        fee.findViewById(R.id.ll_save).performClick();
        SignedIn.idle();
        SignedIn.clickInDialog("确定");
        SignedIn.until(fee::isFinishing);
    }

    /** As HomeFragment's 门店结算: BalanceActivity.start(activity, null, null); the screen once its day has arrived. */
    private static BalanceActivity openDay() throws InterruptedException {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BalanceActivity.start(home, null, null);
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The figures fill in only after the server answers, so the wait is for the 实际收入 label
        // before anything is read.
        SignedIn.until(() -> SignedIn.texts(balance.getWindow().getDecorView()).contains("实际收入"));
        return balance;
    }

    @Test
    public void settlesTheDayAndListsIt() throws Exception {
        // The expense goes through the UI, so the screen sees all five kinds of entry: sale,
        // owing, receipt, income and expense.
        expense("120");
        BalanceActivity balance = openDay();
        String shown = SignedIn.texts(balance.getWindow().getDecorView());
        // Each figure is matched as its label, a line break, then its value in units with
        // thousands grouping.
        assertTrue(shown, shown.contains("销售收入\n1,000"));
        assertTrue(shown, shown.contains("客户欠款\n600"));
        assertTrue(shown, shown.contains("客户还款\n300"));
        assertTrue(shown, shown.contains("其他收入\n50"));
        assertTrue(shown, shown.contains("其他支出\n120"));
        // 750 is 400 paid on the sale + 300 received + 50 other income; the 120 expense is not
        // part of this figure.
        assertTrue(shown, shown.contains("实际收入\n750"));
        assertTrue(shown, shown.contains("现金|收入: 750"));
        // 客户还款 opens the day's receipts
        balance.findViewById(R.id.tv_in).performClick();
        BalanceDateClientFeeListActivity receipts = Robolectric.buildActivity(BalanceDateClientFeeListActivity.class,
                shadowOf(balance).getNextStartedActivity()).setup().get();
        RecyclerView receiptRows = receipts.findViewById(R.id.rl_list);
        // The list fills asynchronously and its adapter may still be null at first, so the wait
        // checks for both an adapter and a row.
        SignedIn.until(() -> receiptRows.getAdapter() != null && !((BaseQuickAdapter<?, ?>) receiptRows.getAdapter()).getData().isEmpty());
        DateClientFeeList receipt = (DateClientFeeList) ((BaseQuickAdapter<?, ?>) receiptRows.getAdapter()).getData().get(0);
        // The row's amount stays in thousandths (300000), while the screen shows units.
        assertEquals("张三 现金 300000", receipt.getFname() + " " + receipt.getAname() + " " + receipt.getAmount());
        SignedIn.idle();

        ((TextView) balance.findViewById(R.id.met_diffamount)).setText("5");
        // The difference of 5 typed here must come out on the ticket as 差额 +5.00.
        balance.findViewById(R.id.ll_save).performClick();
        SignedIn.idle();
        SignedIn.clickInDialog("确定");
        // Confirming settles the day, and the immediate-print setting from setUp sends one ticket,
        // which Printer.await collects.
        String printed = Printer.await(printer, 1).get(0);
        for (String figure : new String[]{"销售金额 +1000.00", "客户回款 +300.00", "客户欠款 +600.00", "其他支出 +120.00", "差额 +5.00"}) {
            // Each figure must sit on its own line of the ticket with two decimals; for example,
            // 1000000 thousandths prints as 销售金额 +1000.00.
            assertTrue(printed, printed.matches("(?s).*\n" + figure + "\n.*"));
        }

        // HomeFragment's 结算记录: BalanceListActivity.start(activity)
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BalanceListActivity.start(home);
        BalanceListActivity list = Robolectric.buildActivity(BalanceListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.rl_list);
        SignedIn.until(() -> rows.getAdapter() != null && !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        List<?> days = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        assertEquals(1, days.size());
        // The settled day's income in thousandths, the same 750 shown before settling.
        assertEquals(750000, ((DateSettleListBack) days.get(0)).getInamount());

        // the next day opens empty
        shown = SignedIn.texts(openDay().getWindow().getDecorView());
        assertTrue(shown, shown.contains("销售收入\n0"));
    }

    /** Taps a figure of the settlement screen (and then a tab of its list); the texts of the rows its list shows once they have arrived. */
    private static String drill(BalanceActivity balance, int figure, Class<? extends Activity> list, int count, int... tab) throws Exception {
        balance.findViewById(figure).performClick();
        Activity shown = Robolectric.buildActivity(list, shadowOf(balance).getNextStartedActivity()).setup().get();
        RecyclerView rows = shown.findViewById(R.id.rl_list);
        // With no tab the loop is skipped. With R.id.ll_purchase_distribution the list switches to
        // returns, and the wait is on the new size because the first tab's rows are already
        // present.
        for (int t : tab) { // once the first tab's rows have arrived
            Documents.rows(rows, 1);
            shown.findViewById(t).performClick();
            SignedIn.until(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == count);
        }
        Documents.rows(rows, count);
        SignedIn.laidOut(rows); // the rows are bound once laid out
        return SignedIn.texts(rows);
    }

    @Test
    public void figuresOpenTheDaysEntries() throws Exception {
        InventoryDate paidSale = new InventoryDate(); // a second sale, paid in full
        paidSale.setOrdertype(1);
        paidSale.setOrderno("XS0002");
        paidSale.setSguid(shop);
        paidSale.setTotalamount(200000);
        paidSale.setActamount(200000);
        paidSale.setPayamount(200000);
        Pay cash = new Pay();
        cash.setAguid(CASH);
        cash.setAmount(200000);
        paidSale.setPays(new ArrayList<>(Arrays.asList(cash)));
        call(api.OrderSave(paidSale));
        FeeInfo rent = new FeeInfo(); // 记一笔: an expense
        rent.setAguid(CASH);
        rent.setFname("房租");
        rent.setFeetype(1);
        rent.setAmount(80000);
        rent.setSguid(shop);
        // Rent uses fee type 1, the kind listed under the expense figure below.
        call(api.AccountFee(rent));
        // a return of one piece on credit, as the sale screen saves one (退货: a line of negative quantity)
        call(api.OrderSave(ToolGson.getInstance().jsonToBean("{\"orderno\":\"XS0003\",\"ordertype\":1,\"sguid\":\"" + shop
                + "\",\"totalquantity\":-1,\"totalamount\":-90000,\"actamount\":-90000,\"owing\":-90000,"
                + "\"details\":[{\"colorsizes\":[{\"quantity\":-1,\"price\":90000,\"amount\":-90000}]}]}", InventoryDate.class)));
        BalanceActivity balance = openDay();
        // Every document here was posted today, so each row must carry this date.
        String today = ToolDateTime.getdate();

        // Two sale rows: XS0001 for 张三 and XS0002 with no client. Each shows 合计: 0 because neither
        // carries detail lines.
        String sales = drill(balance, R.id.tv_inamount, BalanceDateOrderListActivity.class, 2);
        assertTrue(sales, sales.contains("张三|合计: 0|1,000.00|" + today + "|总店(XS0001)|"));
        assertTrue(sales, sales.contains("|合计: 0|200.00|" + today + "|总店(XS0002)|"));
        // The returns tab holds only XS0003, at -90.00.
        String returns = drill(balance, R.id.tv_inamount, BalanceDateOrderListActivity.class, 1, R.id.ll_purchase_distribution);
        assertTrue(returns, returns.contains("|-90.00|" + today + "|总店(XS0003)|"));
        String owing = drill(balance, R.id.tv_customerowing, BalanceDateOrderListActivity.class, 1);
        // Only XS0001 owes (600 of 1,000). XS0002 was paid in full and must not appear.
        assertTrue(owing, owing.contains("张三|金额:1,000.00|欠款:600.00|" + today + "|总店(XS0001)|") && !owing.contains("XS0002"));
        assertEquals("现金|金额: 300.00|" + today + "|张三|", drill(balance, R.id.tv_in, BalanceDateClientFeeListActivity.class, 1));
        // The expense list shows only the 80 rent; setUp's 50 income, of fee type 2, is not one of
        // its rows.
        assertEquals("现金|金额: 80.00|" + today + "|房租|", drill(balance, R.id.tv_supplierowing, BalanceDateClientFeeListActivity.class, 1));
    }
}
