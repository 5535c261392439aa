/*
 * Drives the sales-order report through its screens under Robolectric. setUp posts two products
 * and a customer to the server that SignedIn.start() returns, then syncs. The test files two
 * orders and opens the report through its start method. It narrows the report to 长裤 by handing a
 * search result to the report's first fragment, then follows a row's menu to its document list and
 * on to the order. Each test gets a new server, stopped in tearDown; trousers keeps the guid
 * Documents.product returned so the search can name that product.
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
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.Collections;

import stubs.server.StandInServer;
import www.zhouyan.project.Documents;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.view.modle.OrderList;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;

/**
 * 销售订单报表 (ReserveReportActivity, report_v1/reservereport): the ordered and finished quantities of the
 * sales orders entered through the app, narrowed to a product on its search screen, and a row's orders
 * (单据列表, report_v1/reservelist), which opens its order.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveReportActivityTest {

    private StandInServer server;
    private String trousers;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        Documents.product(server, "A200", "衬衫", 50000, 30000);
        trousers = Documents.product(server, "B300", "长裤", 80000, 60000);
        Documents.customer(server, "张三", "13900000001");
        // The sync runs only after all three records are on the server, so it can pick them up.
        SignedIn.sync();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void orderedQuantitiesOfTheSalesOrders() throws Exception {
        Documents.reserve("张三", "A200");
        Documents.reserve("张三", "B300");
        // A bare Activity is enough as the caller: the test only needs the intent that start()
        // records on it, read back with getNextStartedActivity.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // HomeFragment's 销售订单报表: ReserveReportActivity.start(activity, 6), by product
        ReserveReportActivity.start(home, 6);
        ReserveReportActivity report = Robolectric.buildActivity(ReserveReportActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // shown is given B300, and the text it returns is then checked for A200, so rows for both
        // products are expected.
        String shown = shown(report.getWindow().getDecorView(), "B300");
        assertTrue(shown, shown.contains("A200"));
        // Worked numbers: each reserve gives one order of 2 pieces, so two orders give a count of
        // 2 and a quantity of 4; narrowed to 长裤 below, they become 1 and 2.
        assertEquals("2", text(report, R.id.tv_totalcount));
        assertEquals("4", text(report, R.id.tv_totalquantity));
        assertEquals("0", text(report, R.id.tv_totalamount)); // 完工数量: nothing sold from them yet

        // the search screen gives back the conditions with 长裤 chosen
        SearchBean bean = Documents.search(report);
        SearchItemBean goods = new SearchItemBean();
        goods.setGuid(trousers);
        bean.setPguids(new ArrayList<>(Collections.singletonList(goods)));
        Fragment fragment = report.getSupportFragmentManager().getFragments().get(0);
        // The result goes straight to the report's first fragment, with request code 2 and
        // RESULT_OK, as if the search screen had finished.
        fragment.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("bean", bean));
        // The narrowed query answers later, so the test polls until the count drops to 1 before it
        // reads the other totals.
        SignedIn.until(() -> text(report, R.id.tv_totalcount).equals("1"));
        shown = texts(report.getWindow().getDecorView());
        assertEquals("2", text(report, R.id.tv_totalquantity));
        assertFalse(shown, shown.contains("A200"));

        // the row's menu → 单据列表: 张三's order of 2
        ListView rows = report.findViewById(R.id.right_container_listview);
        // Clicking row 0 opens a popup whose content view's first child is the GridView of menu
        // items; item 0 leads to the document list.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        GridView menu = (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView()).getChildAt(0);
        menu.performItemClick(null, 0, 0);
        // idle lets the menu click finish before the started intent is read.
        SignedIn.idle();
        BuyReportDetailActivity documents = Robolectric.buildActivity(BuyReportDetailActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        RecyclerView list = documents.findViewById(R.id.rl_list);
        assertEquals(1, Documents.rows(list, 1).size()); // the 长裤 order alone
        // The first row is cast to OrderList so its customer, quantity and number can be read.
        OrderList order = (OrderList) Documents.rows(list, 1).get(0);
        assertEquals("张三", order.getClientname());
        assertEquals(2, order.getTotalquantity());

        // the row opens its order (InInventoryBuyActivity, 16: a sales order)
        SignedIn.clickText(list, "数量 2");
        Intent open = shadowOf(documents).getNextStartedActivity();
        assertEquals(InInventoryBuyActivity.class.getName(), open.getComponent().getClassName());
        InInventoryBuyActivity detail = Robolectric.buildActivity(InInventoryBuyActivity.class, open).setup().get();
        // Waiting on the order number from the list row ties the opened screen to that same order.
        String opened = shown(detail.getWindow().getDecorView(), order.getOrderno());
        assertTrue(opened, opened.contains("张三") && opened.contains("金额：160.00")); // 2 长裤 at 80.00
    }

    /**
     * A view that is missing or not a TextView fails here with an exception rather than returning
     * text.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
