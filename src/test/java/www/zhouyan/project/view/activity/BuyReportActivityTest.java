/*
 * Exercises the sales and purchase reports against a StandInServer holding two products: A200
 * (price 50000, cost 30000) and B300 (80000, 60000), both in thousandths. Each test posts
 * documents, opens BuyReportActivity with the Intent its start() overload builds, waits for an
 * item number to appear, then reads the totals with commas stripped. Search conditions travel from
 * the report to BuyReportSearchActivity, on to a picker, and back again. Robolectric does not pass
 * results between separately built activities, so search() and searched() hand each Intent across
 * with receiveResult.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.zhouyan.project.Documents.shown;
import static www.zhouyan.project.SignedIn.texts;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import www.zhouyan.project.Documents;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.InventoryDate;
import org.robolectric.shadows.ShadowActivity;

/**
 * 销售报表 and 采购报表 (BuyReportActivity → BuyReportNewFragment, report_v1/orderreport_v1): the rows and
 * totals of the documents entered through the app, narrowed by a product, and a row's 单据列表
 * (BuyReportDetailActivity, report_v1/OrderList).
 */
@RunWith(RobolectricTestRunner.class)
public class BuyReportActivityTest {

    private StandInServer server;
    /**
     * A bare host Activity whose started Intents open() and openPurchaseReport() pick up.
     */
    private Activity home;
    /**
     * B300's guid, used to name it in a posted order and to narrow the report to that one product.
     */
    private String trousers;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        Documents.product(server, "A200", "衬衫", 50000, 30000);
        trousers = Documents.product(server, "B300", "长裤", 80000, 60000);
        SignedIn.sync();
        home = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 销售报表 → 搜索 → 退货状态 有退货: of a sale of A200 and one of B300 with a returned piece (as the checkout posts it), only B300's. */
    @Test
    public void salesReportOfReturnsHoldsOnlyTheSaleWithAReturn() throws Exception {
        Documents.sale("A200");
        // B300 goes in as one line with 2 sold and 1 returned in the same colour and size, giving
        // a net quantity of 1 for the final assertion.
        SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).OrderSave(ToolGson.getInstance().jsonToBean(
                "{\"ordertype\":1,\"details\":[{\"pguid\":\"" + trousers + "\",\"itemno\":\"B300\",\"name\":\"长裤\",\"price\":80000,"
                + "\"colorsizes\":[{\"colorguid\":\"c1\",\"sizeguid\":\"s1\",\"quantity\":2},{\"colorguid\":\"c1\",\"sizeguid\":\"s1\","
                + "\"quantity\":-1}]}]}", InventoryDate.class)));
        BuyReportActivity report = open(null);
        // Waiting for the unfiltered list first means the later wait for A200 to disappear tests
        // the filter rather than the first load.
        shown(report.getWindow().getDecorView(), "B300");
        BuyReportSearchActivity search = search(report, R.id.tv_select_returnstate);
        // The return-state field starts UserShopActivity for a result. That activity is built from
        // the started Intent, and its chosen row is read back as a result code and Intent.
        ShadowActivity.IntentForResult pick = shadowOf(search).getNextStartedActivityForResult();
        UserShopActivity picker = Robolectric.buildActivity(UserShopActivity.class, pick.intent).setup().get();
        SignedIn.clickText(SignedIn.laidOut(picker.findViewById(R.id.rl_list)), "有退货");
        searched(report, search, pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        SignedIn.until(() -> !texts(report.getWindow().getDecorView()).contains("A200"));
        String shown = texts(report.getWindow().getDecorView());
        assertTrue(shown, shown.contains("B300") && !shown.contains("A200"));
        assertEquals("1", text(report, R.id.tv_totalquantity));
    }

    @Test
    public void salesReportTotalsTheSalesAndOpensTheirDocuments() throws Exception {
        Documents.sale("A200");
        Documents.sale("B300");

        // HomeFragment's 销售报表: BuyReportActivity.start(activity, null, null, 1), grouped by product
        BuyReportActivity report = open(null);
        String shown = shown(report.getWindow().getDecorView(), "B300");
        assertTrue(shown, shown.contains("A200") && shown.contains("销售报表"));
        // The totals imply two pieces per sale: 2 documents, 4 pieces, and 2 × 50 + 2 × 80 =
        // 260.00.
        assertEquals("2", text(report, R.id.tv_totalcount));
        assertEquals("4", text(report, R.id.tv_totalquantity));
        assertEquals("260.00", text(report, R.id.tv_totalamount));

        // the goods screen's 销售报表 of one product: only its sale
        SearchItemBean goods = new SearchItemBean();
        goods.setGuid(trousers);
        goods.setName("长裤");
        BuyReportActivity one = open(goods);
        shown = shown(one.getWindow().getDecorView(), "160.00"); // by customer, 毛利率 40/160
        assertFalse(shown, shown.contains("A200"));
        // For B300 alone, (80 − 60) × 2 = 40 on 160, which is 25%.
        assertTrue(shown, shown.contains("|25%|"));
        assertEquals("2", text(one, R.id.tv_totalquantity));
        assertEquals("160.00", text(one, R.id.tv_totalamount));

        // the row's menu → 单据列表: the sale behind it
        ListView rows = one.findViewById(R.id.right_container_listview);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // Clicking the first row opens a popup, and the first child of its content is the GridView
        // of actions.
        GridView menu = (GridView) ((android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView()).getChildAt(0);
        assertTrue(texts(menu.getAdapter().getView(0, null, menu)).contains("单据列表"));
        // A null view still runs the grid's item listener, and idle lets that listener start the
        // document list.
        menu.performItemClick(null, 0, 0);
        SignedIn.idle();
        Intent list = shadowOf(one).getNextStartedActivity();
        BuyReportDetailActivity documents = Robolectric.buildActivity(BuyReportDetailActivity.class, list).setup().get();
        shown = shown(documents.getWindow().getDecorView(), "160");
        // The document shows the same 2 pieces, 160.00 and 40.00 gross profit as the report row.
        assertTrue(shown, shown.contains("数量 2|") && shown.contains("金额 160.00|") && shown.contains("毛利 40.00|"));
    }

    @Test
    public void purchaseReportTotalsThePurchases() throws Exception {
        Documents.purchase("A200");

        BuyReportActivity report = openPurchaseReport();
        String shown = shown(report.getWindow().getDecorView(), "A200");
        assertTrue(shown, shown.contains("采购报表"));
        assertEquals("1", text(report, R.id.tv_totalcount));
        assertEquals("2", text(report, R.id.tv_totalquantity));
        // A single purchase of A200 at its 30000 cost, 2 pieces: 60.00.
        assertEquals("60.00", text(report, R.id.tv_totalamount));
    }

    /** 销售报表 as HomeFragment (no product) or the goods screen (one product) opens it. */
    private BuyReportActivity open(SearchItemBean goods) {
        // The trailing 1 selects the sales report. A null goods lists every product, while a
        // SearchItemBean narrows the report to that product.
        BuyReportActivity.start(home, null, null, goods, 1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(BuyReportActivity.class, intent).setup().get();
    }

    /** 采购报表 as HomeFragment opens it. */
    private BuyReportActivity openPurchaseReport() {
        // The overload without goods, called with 2, opens the report titled 采购报表.
        BuyReportActivity.start(home, null, null, 2);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(BuyReportActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        // Commas are removed so values compare without grouping; for example, 1,000.00 becomes
        // 1000.00.
        return ((TextView) a.findViewById(id)).getText().toString().replace(",", "");
    }

    /** 销售报表 → 搜索 → 属性 类别 → 衬衣类 (A200's): of three sales, only the two of A200 are counted. */
    @Test
    public void salesReportSearchByProperty() throws Exception {
        // Adds the property the 类别 search uses, and sync runs again before the sales are posted.
        SaleOrderActivityTest.shirts(server);
        SignedIn.sync();
        Documents.sale("A200");
        Documents.sale("B300");
        Documents.sale("A200");
        BuyReportActivity report = open(null);
        shown(report.getWindow().getDecorView(), "B300");
        BuyReportSearchActivity search = search(report, R.id.tv_propertys2);
        ShadowActivity.IntentForResult pick = shadowOf(search).getNextStartedActivityForResult();
        // shirtsPicked builds the picker's 衬衣类 answer from the picker's own Intent, and it is
        // delivered as RESULT_OK.
        searched(report, search, pick, Activity.RESULT_OK, SaleOrderActivityTest.shirtsPicked(pick.intent));
        // The unfiltered list also counts B300, so the wait is for A200's 4 pieces alone: 1
        // product and 4 × 50 = 200.00.
        SignedIn.until(() -> text(report, R.id.tv_totalquantity).equals("4"));
        assertEquals("1", text(report, R.id.tv_totalcount));
        assertEquals("4", text(report, R.id.tv_totalquantity));
        assertEquals("200.00", text(report, R.id.tv_totalamount));
    }

    /** 销售报表's 搜索 (BuyReportSearchActivity) opened and the field tapped: the search screen, its picker started. */
    private static BuyReportSearchActivity search(BuyReportActivity report, int field) throws InterruptedException {
        report.findViewById(R.id.tv_right_search).performClick();
        // The search screen is started for a result, so it is built from
        // getNextStartedActivityForResult; idle lets it load before a field is tapped.
        BuyReportSearchActivity search = Robolectric.buildActivity(BuyReportSearchActivity.class,
                shadowOf(report).getNextStartedActivityForResult().intent).setup().get();
        SignedIn.idle();
        search.findViewById(field).performClick();
        return search;
    }

    /** The picker's answer handed to the search screen, then 确定: its conditions handed back to the report. */
    private static void searched(BuyReportActivity report, BuyReportSearchActivity search, ShadowActivity.IntentForResult pick,
            int code, Intent answer) throws InterruptedException {
        shadowOf(search).receiveResult(pick.intent, code, answer);
        SignedIn.idle();
        search.findViewById(R.id.ll_save).performClick();
        // receiveResult finds the request by the Intent that started the search, which is the
        // search screen's own getIntent().
        shadowOf(report).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

}
