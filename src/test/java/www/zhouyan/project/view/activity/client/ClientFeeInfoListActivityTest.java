package www.zhouyan.project.view.activity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.zhouyan.project.SignedIn.call;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ToggleButton;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.printer.StandInPrinter;
import stubs.server.StandInServer;
import www.zhouyan.project.Printer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.manager.ConstantManager;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.activity.UserShopActivity;
import www.zhouyan.project.view.modle.AccountInfo;
import www.zhouyan.project.view.modle.ClientInitAmountSet;
import www.zhouyan.project.view.modle.ClientShopList;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Deposit;
import www.zhouyan.project.view.modle.FeeForCustomer;
import www.zhouyan.project.view.modle.FeesBean;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.UserPrintImmeSet;
import www.zhouyan.project.view.modle.UsersBean;

/**
 * 客户对账 (ClientFeeInfoListActivity): 张三's ledger holds what was posted for him, a sale on credit, a receipt, a
 * prepayment and an opening balance, with the period's totals and his balance worked out from them, which its 对账详情
 * PDF and his row in the customer list show too.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientFeeInfoListActivityTest {

    private StandInServer server;
    private ApiService api;
    /**
     * Guid of the signed-in shop, read from the key stored under the signed-in phone; every
     * posting and opening balance uses it as its sguid.
     */
    private String shop;
    /**
     * Only the print test starts a printer, which is why tearDown checks this for null.
     */
    private StandInPrinter printer;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start(true); // paid: 对账详情's 打印
        api = RetrofitManager.getInstance().getApiService(server.url());
        shop = ToolFile.getString(SignedIn.PHONE + "sguid");
    }

    @After
    public void tearDown() {
        if (printer != null) {
            printer.stop();
        }
        server.stop();
    }

    /** The entries in the ledger's list (lv_list), by fee name. */
    private static List<String> entries(ClientFeeInfoListActivity ledger) {
        RecyclerView list = ledger.findViewById(R.id.lv_list);
        List<String> names = new ArrayList<>();
        // The adapter stays unset until the ledger has loaded, so an empty list is returned in
        // that case rather than failing; ledger() polls this method.
        if (list.getAdapter() != null) {
            for (Object fee : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                names.add(((FeesBean) fee).getFname());
            }
        }
        return names;
    }

    @Test
    public void ledgerHoldsTheSaleReceiptPrepaymentAndOpeningBalance() throws Exception {
        Customer zhang = new Customer();
        zhang.setName("张三");
        zhang.setClienttype(1);
        zhang = call(api.ClientSave(zhang)).data;
        AccountInfo cash = new AccountInfo();
        // receipt() uses this same fixed guid, so receipts go into this 现金 account, and the
        // prepayment names it too.
        cash.setGuid("a0000000-0000-0000-0000-000000000001");
        cash.setName("现金");
        cash.setSguid(shop);
        call(api.AccountSave(cash));

        // 欠款开单 of 2 × 500 (as the sale screen posts it), a receipt of 300, a prepayment of 200 (+20 gift), an opening 500
        owing(zhang, "XS0001", 1000000);
        receipt(zhang, 300000);
        Deposit prepay = new Deposit();
        prepay.setClientguid(zhang.getGuid());
        prepay.setDeposittype(1);
        prepay.setAguid(cash.getGuid());
        // The prepayment of 200 plus a gift of 20 both reduce the balance, but the assertion
        // expects 本期回款 of 500, which is the receipt of 300 plus the 200 without the gift.
        prepay.setAmount(200000);
        prepay.setGift(20000);
        prepay.setSguid(shop);
        call(api.Deposit(prepay));
        opening(zhang, 500000);

        // Four postings give four entries, the count ledger() waits for.
        ClientFeeInfoListActivity ledger = ledger(zhang, 4);

        String shown = SignedIn.texts(ledger.getWindow().getDecorView());
        assertEquals(Arrays.asList("销售出库", "客户回款", "预存款", "期初设置"), entries(ledger));
        assertTrue(shown, shown.contains("本期销售\n1,000"));
        assertTrue(shown, shown.contains("本期回款\n500"));
        // 1000 − 300 − (200 + 20) + 500
        assertTrue(shown, shown.contains("当前余额\n980"));
        // The server's own balance for the customer must agree with the screen's, still in
        // thousandths: 980000 for 980.
        assertEquals(980000, call(api.ClientInfo(zhang.getGuid(), "1")).data.getBalance());

        // 对账详情: each row dated by its day alone
        File pdf = detailPdf(ledger, "张三");
        // Read as ISO-8859-1 so that each byte becomes one char and the hex-encoded text strings
        // can be searched for directly.
        String written = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        // The sale's row begins with today's date, since the order was saved today, and is
        // followed by name, kind, order number and amount.
        assertTrue(written, written.startsWith("%PDF-1.4\n") && written.contains("<" + PDFStatementDetailActivityTest.hex(LocalDate.now() + "  张三  销售出库  XS0001  1000.00") + ">")
                && written.contains(PDFStatementDetailActivityTest.hex("张三  预存款    200.00"))
                && written.contains(PDFStatementDetailActivityTest.hex("余额：980.00")));

        // the workbench's 客户 tile: CustomerSupplierActivity.start(fragment, 0, 1); 张三's row shows his balance
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerSupplierActivity.class)
                .putExtra("issale", 0).putExtra("type", 1);
        CustomerSupplierActivity list = Robolectric.buildActivity(CustomerSupplierActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rl_list);
        SignedIn.until(() -> rows.getAdapter() != null && !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        Customer row = (Customer) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0);
        assertEquals("张三", row.getName());
        assertEquals(980000, row.getBalance());
    }

    /** 对账详情 of a customer of six characters' name and a sale of 1,234,567.00: the sale's row keeps its amount within the page's 595pt (pdftotext -bbox). */
    @Test
    public void ledgerPdfKeepsALongRowOnThePage() throws Exception {
        Customer customer = new Customer();
        customer.setName("杭州某某服饰");
        customer.setClienttype(1);
        customer = call(api.ClientSave(customer)).data;
        owing(customer, null, 1234567000); // numbered by the server as the sale screen's

        // One sale gives one entry for ledger() to wait for.
        File pdf = detailPdf(ledger(customer, 1), "杭州某某服饰");
        File words = new File(pdf.getParent(), "words.html");
        // Exit code 0 means pdftotext wrote each word's bounding box to words.html.
        assertEquals(0, new ProcessBuilder("pdftotext", "-bbox", pdf.getPath(), words.getPath()).start().waitFor());
        String bbox = new String(Files.readAllBytes(words.toPath()), StandardCharsets.UTF_8);
        // Captures the xMax of the word 1234567.00 (posted as 1234567000 thousandths); 595 points
        // is the width of an A4 page, so the amount's right edge must lie on it.
        Matcher amount = Pattern.compile("xMax=\"([0-9.]+)\"[^>]*>1234567\\.00<").matcher(bbox);
        assertTrue(bbox, amount.find() && Double.parseDouble(amount.group(1)) <= 595);
    }

    /** 对账详情 → 打印 (paid, on a network printer): 取消 at 确定打印? prints nothing; 确定 prints the sale's and the receipt's rows and the balance. */
    @Test
    public void ledgerDetailPrintsItsRowsAndBalance() throws Exception {
        printer = Printer.start(server, "前台打印机", 5, 2, new UserPrintImmeSet()); // 热敏票单, 80mm
        Customer li = new Customer();
        li.setName("李四");
        li.setClienttype(1);
        li = call(api.ClientSave(li)).data;
        owing(li, "XS0002", 600000);
        receipt(li, 250000);

        // One sale and one receipt give the two entries.
        ShareWebViewActivity detail = detail(ledger(li, 2));
        detail.findViewById(R.id.tv_print).performClick();
        SignedIn.idle();
        // The first 打印 is answered 取消, so the wait below expecting exactly one job also proves
        // that cancelling sent nothing.
        SignedIn.clickInDialog("取消");
        detail.findViewById(R.id.tv_print).performClick();
        SignedIn.idle();
        SignedIn.clickInDialog("确定");
        List<String> jobs = Printer.await(printer, 1);
        String job = jobs.get(0);
        assertEquals(1, jobs.size());
        // The balance of 350 is 600 − 250; the regexes allow space padding between each row's text
        // and its amount.
        assertTrue(job, job.contains("客户对账单") && job.matches("(?s).* 销售出库 XS0002 +600\\.00\n.*")
                && job.matches("(?s).* 客户回款 +250\\.00\n.*") && job.matches("(?s).*\n余额 +350\\.00\n.*"));
    }

    /** 搜索 → 账目类型: the picker lists the kinds of 王五's rows; 客户回款 alone leaves his two receipts and their totals. */
    @Test
    public void ledgerSearchByKindLeavesTheReceipts() throws Exception {
        Customer wang = new Customer();
        wang.setName("王五");
        wang.setClienttype(1);
        wang = call(api.ClientSave(wang)).data;
        owing(wang, "XS0003", 800000);
        receipt(wang, 100000);
        receipt(wang, 300000);
        opening(wang, 200000);
        // One sale, two receipts and an opening balance give four entries.
        ClientFeeInfoListActivity ledger = ledger(wang, 4);

        ledger.findViewById(R.id.tv_right_search).performClick();
        // Activities built separately under Robolectric do not pass results to each other, so each
        // started intent is taken from the shadow and its result is fed back with receiveResult.
        ShadowActivity.IntentForResult opened = shadowOf(ledger).getNextStartedActivityForResult();
        ClientFeeInfoListSearchActivity search = Robolectric.buildActivity(ClientFeeInfoListSearchActivity.class, opened.intent).setup().get();
        SignedIn.idle();
        search.findViewById(R.id.tv_selelct_ftype).performClick();
        ShadowActivity.IntentForResult kinds = shadowOf(search).getNextStartedActivityForResult();
        UserShopActivity picker = Robolectric.buildActivity(UserShopActivity.class, kinds.intent).setup().get();
        RecyclerView rows = picker.findViewById(R.id.rl_list);
        SignedIn.until(() -> rows.getAdapter() != null && !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        List<String> names = new ArrayList<>();
        for (Object kind : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            names.add(((UsersBean) kind).getName());
        }
        // 预存款 is absent because none was posted for 王五; the picker lists just the kinds his rows
        // hold.
        assertEquals(Arrays.asList("销售出库", "客户回款", "期初设置"), names);
        SignedIn.clickText(SignedIn.laidOut(rows), "客户回款");
        picker.findViewById(R.id.tv_save).performClick();
        // Hands the picker's result code and intent to the search screen by hand, since the picker
        // was built on its own.
        shadowOf(search).receiveResult(kinds.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        SignedIn.idle();
        search.findViewById(R.id.ll_save).performClick();
        shadowOf(ledger).receiveResult(opened.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Only the two receipts remain once the filter applies.
        SignedIn.until(() -> entries(ledger).size() == 2);

        String shown = SignedIn.texts(ledger.getWindow().getDecorView());
        assertEquals(Arrays.asList("客户回款", "客户回款"), entries(ledger));
        // 本期回款 of 400 is 100 + 300; 本期销售 falls to 0 because the sale is filtered out.
        assertTrue(shown, shown.contains("本期销售\n0") && shown.contains("本期回款\n400"));
    }

    /** 搜索: 作废 turned on, then 重置: the toggle shows off again, as the search that 确定 hands back. */
    @Test
    public void searchResetTurnsTheCancelledToggleOff() throws Exception {
        Customer wang = new Customer();
        wang.setName("王五");
        wang.setClienttype(1);
        wang = call(api.ClientSave(wang)).data;
        receipt(wang, 100000);
        ClientFeeInfoListActivity ledger = ledger(wang, 1);

        ledger.findViewById(R.id.tv_right_search).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(ledger).getNextStartedActivityForResult();
        ClientFeeInfoListSearchActivity search = Robolectric.buildActivity(ClientFeeInfoListSearchActivity.class, opened.intent).setup().get();
        SignedIn.idle();
        ToggleButton cancelled = search.findViewById(R.id.tgbtn_cancle);
        // Turns 作废 on; ll_saveadd is the 重置 that should turn it back off.
        cancelled.performClick();
        SignedIn.idle();
        search.findViewById(R.id.ll_saveadd).performClick();
        SignedIn.idle();
        assertFalse("作废 still shown on after 重置", cancelled.isChecked());
        search.findViewById(R.id.ll_save).performClick();
        SignedIn.idle();
        SearchBean saved = (SearchBean) shadowOf(search).getResultIntent().getSerializableExtra(ClientFeeInfoListSearchActivity.EXTRA_BEAN);
        // The SearchBean handed back under EXTRA_BEAN must agree with the toggle, so the reset has
        // to reach the search itself and not only the view.
        assertEquals(cancelled.isChecked(), saved.isShowcancel());
    }

    /** 欠款开单 of the amount for the customer, as the sale screen posts it. */
    private void owing(Customer customer, String orderno, long amount) throws InterruptedException {
        InventoryDate sale = new InventoryDate();
        sale.setOrdertype(1);
        sale.setOrderno(orderno);
        sale.setClientguid(customer.getGuid());
        sale.setClientname(customer.getName());
        sale.setSguid(shop);
        // totalamount, actamount and owing all carry the same amount.
        sale.setTotalamount(amount);
        sale.setActamount(amount);
        sale.setOwing(amount);
        call(api.OrderSave(sale));
    }

    /** A receipt (客户回款) of the amount into 现金, as FeeForCustomerActivity posts it. */
    private void receipt(Customer customer, long amount) throws InterruptedException {
        FeeForCustomer receipt = new FeeForCustomer();
        receipt.setClientguid(customer.getGuid());
        receipt.setClienttype(1);
        receipt.setAguid("a0000000-0000-0000-0000-000000000001");
        receipt.setAmount(amount);
        receipt.setSguid(shop);
        call(api.ClientFee(receipt));
    }

    /** The customer's opening balance in the shop (期初设置), as ClientInitAmountSet is posted. */
    private void opening(Customer customer, long amount) throws InterruptedException {
        ClientInitAmountSet opening = new ClientInitAmountSet();
        opening.setClientguid(customer.getGuid());
        opening.setClienttype(1);
        ClientShopList inShop = new ClientShopList();
        inShop.setSguid(shop);
        inShop.setInitamount(amount);
        // The opening balance is set per shop, and here only this test's shop gets one.
        opening.setShops(new ArrayList<>(Arrays.asList(inShop)));
        call(api.ClientInitAmountSet(opening));
    }

    /** CustomerFragment's 对账: ClientFeeInfoListActivity.start(activity, name, guid, 1), once it lists the entries. */
    private static ClientFeeInfoListActivity ledger(Customer customer, int entries) throws InterruptedException {
        // A bare Activity takes the customer list's place, so the intent built by
        // ClientFeeInfoListActivity.start can be read from its shadow.
        Activity customers = Robolectric.buildActivity(Activity.class).setup().get();
        ClientFeeInfoListActivity.start(customers, customer.getName(), customer.getGuid(), 1);
        ClientFeeInfoListActivity ledger = Robolectric.buildActivity(ClientFeeInfoListActivity.class,
                shadowOf(customers).getNextStartedActivity()).setup().get();
        // The expected entry count serves as the readiness signal; a count that differs from what
        // was posted never satisfies this wait.
        SignedIn.until(() -> entries(ledger).size() == entries);
        return ledger;
    }

    /** The ledger's menu, 对账详情 (ShareWebViewActivity): the file of the ledger's rows as a PDF (client/ClientFeeInfoList_detail_V3). */
    private static File detailPdf(ClientFeeInfoListActivity ledger, String name) throws InterruptedException {
        // The file is named after the customer plus 的对账单2.pdf; deleting it first means the wait
        // below passes only once a new file is written.
        File pdf = new File(ConstantManager.path + "/ls/" + name + "的对账单2.pdf");
        pdf.delete();
        detail(ledger);
        SignedIn.until(() -> pdf.length() > 0);
        return pdf;
    }

    /** The ledger's menu, 对账详情. */
    private static ShareWebViewActivity detail(ClientFeeInfoListActivity ledger) throws InterruptedException {
        // Grants the storage write permission to the application before the menu is used, so the
        // screen runs with it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ledger.findViewById(R.id.tv_right_btn2).performClick();
        SignedIn.idle();
        // The menu popup's content view holds the GridView of items as its first child.
        GridView menu = (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((GvDate) menu.getAdapter().getItem(i)).getName().equals("对账详情")) {
                menu.performItemClick(null, i, i);
            }
        }
        SignedIn.idle();
        // The detail screen is built from the intent the ledger started when 对账详情 was clicked.
        return Robolectric.buildActivity(ShareWebViewActivity.class, shadowOf(ledger).getNextStartedActivity()).setup().get();
    }
}
