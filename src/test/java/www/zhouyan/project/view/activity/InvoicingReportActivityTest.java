/*
 * A report test creates two products, enters purchases, a sale and a stocktake through the
 * Documents helpers, and opens the stock report from a bare activity. Each start call queues an
 * intent on that activity, and the test builds the report activity from it. The test checks each
 * product's columns, a report filtered to one product, and A200's detail listed by document and
 * then by day.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.zhouyan.project.Documents.shown;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import www.zhouyan.project.Documents;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.view.modle.InvoicingReportDetail;
import www.zhouyan.project.view.modle.SearchItemBean;

/**
 * 进销存报表 (InvoicingReportActivity, report_v1/Invoicing): per product what was bought, sold and counted
 * and the stock left, from documents entered through the app; one product's report; a row's detail by
 * document (report_v1/InvoiceDetail) and by day (report_v1/InvoiceDetailDate).
 */
@RunWith(RobolectricTestRunner.class)
public class InvoicingReportActivityTest {

    private StandInServer server;
    /**
     * The guid Documents.product returns for B300, used later to open the report for that product
     * alone.
     */
    private String trousers;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        Documents.product(server, "A200", "衬衫", 50000, 30000);
        trousers = Documents.product(server, "B300", "长裤", 80000, 60000);
        // The sync brings both products into the local database before any document is entered.
        SignedIn.sync();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void stockFlowOfEachProductAndItsDetail() throws Exception {
        // Each document moves two pieces, as the detail rows below confirm (采购单 2 twice, 销售单 -2).
        Documents.purchase("A200");
        Documents.purchase("A200");
        Documents.sale("A200");
        Documents.stocktake("A200"); // 2 counted where 2 are left: no gain or loss
        Documents.purchase("B300");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // HomeFragment's 进销存报表: columns 采购 销售 盘点 调出 调入 停用 库存
        InvoicingReportActivity.start(home);
        InvoicingReportActivity report = Robolectric.buildActivity(InvoicingReportActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        String shown = shown(report.getWindow().getDecorView(), "B300");
        // Reading the columns: A200 has 4 bought (2+2), 2 sold, 0 stocktake gain and 4-2=2 in
        // stock; B300 has 2 bought and 2 in stock.
        assertTrue(shown, shown.contains("4|2|0|0|0|0|2|") && shown.contains("2|0|0|0|0|0|2|"));

        // the goods screen's 进销存 of one product
        SearchItemBean goods = new SearchItemBean();
        goods.setGuid(trousers);
        // Given a product, start opens the report filtered to its guid, so A200 must not appear.
        InvoicingReportActivity.start(home, goods);
        InvoicingReportActivity one = Robolectric.buildActivity(InvoicingReportActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shown = shown(one.getWindow().getDecorView(), "B300");
        assertFalse(shown, shown.contains("A200"));

        // A200's row: its documents, then by day
        ListView rows = report.findViewById(R.id.right_container_listview);
        // Row 0 is A200's row; clicking it opens the detail screen, whose intent is taken from the
        // report's started list.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Intent open = shadowOf(report).getNextStartedActivity();
        InvoicingReportDetailActivity detail = Robolectric.buildActivity(InvoicingReportDetailActivity.class, open).setup().get();
        RecyclerView lines = detail.findViewById(R.id.lv_list);
        StringBuilder documents = new StringBuilder();
        // The four document entries are collected from the list; sales appear there as negative
        // quantities, while the by-day view below shows them as positive.
        for (Object line : Documents.rows(lines, 4)) {
            InvoicingReportDetail d = (InvoicingReportDetail) line;
            documents.append(d.getOrdername()).append(' ').append(d.getQuantity()).append('|');
        }
        assertEquals("采购单 2|采购单 2|销售单 -2|盘点单 0|", documents.toString());
        // The second title-bar button opens a choice of views, and 按日期展现 switches the detail to
        // one line per day.
        detail.findViewById(R.id.tv_right_btn2).performClick();
        SignedIn.clickInDialog("按日期展现");
        shown = shown(detail.getWindow().getDecorView(), "采购数量：4");
        // With all four documents falling on the same day, that day's line sums 2+2 bought, 2 sold
        // and a stocktake gain of 0.
        assertTrue(shown, shown.contains("销售数量：2|盘点盈亏：0|"));
    }
}
