/*
 * A Robolectric test of the delivery report flow. setUp registers two products and syncs them. The
 * test makes one sale of each through Documents.sale and opens the report from a bare Activity,
 * where the default filter lists nothing. It then hands a search bean with deliverstate 3 straight
 * to the report's fragment. From there it walks from the client row to the product list and on to
 * the colour/size screen, each time clicking a row's text and building the next activity from the
 * intent that click recorded.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.Documents;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.view.modle.DeliverReport;
import www.zhouyan.project.view.modle.DeliverReportColorSizeBack;
import www.zhouyan.project.view.modle.SearchBean;

/**
 * 发货报表 (DeliverReportActivity, report_v1/DeliverReport): the sold and not yet delivered quantities of
 * the sales entered through the app, by delivery state; a client's products (DeliverReportDetail) and a
 * product's sales by colour and size (DeliverReportColorSize).
 */
@RunWith(RobolectricTestRunner.class)
public class DeliverReportActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        Documents.product(server, "A200", "衬衫", 50000, 30000);
        Documents.product(server, "B300", "长裤", 80000, 60000);
        SignedIn.sync();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void soldAndUndeliveredQuantities() throws Exception {
        Documents.sale("A200");
        Documents.sale("B300");
        // A plain Activity is enough for the start call to record the intent used below.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // HomeFragment's 发货报表: by client, 发货中 (partly delivered) first: none is
        DeliverReportActivity.start(home);
        DeliverReportActivity report = Robolectric.buildActivity(DeliverReportActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rows = report.findViewById(R.id.rl_list);
        // Fifty idle passes are used instead of a wait on a condition, because the expected list
        // is empty and no condition could tell a loaded empty list from one not yet loaded.
        for (int i = 0; i < 50; i++) {
            SignedIn.idle(); // the reply
        }
        // The default filter, partly delivered, matches none of the two new sales.
        assertEquals(0, Documents.rows(rows, 0).size());

        // the search screen gives back 未发货 (not delivered)
        SearchBean bean = Documents.search(report);
        bean.setDeliverstate(3);
        // The report's first fragment gets onActivityResult directly with request code 1 and the
        // bean extra, as if the search screen had returned.
        Fragment fragment = report.getSupportFragmentManager().getFragments().get(0);
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("bean", bean));
        DeliverReport client = (DeliverReport) one(rows);
        // Both sales add up to 4 pieces, 2 of each product, and nothing has been delivered, so the
        // unfinished quantity is also 4.
        assertEquals(4, client.getQuantity());
        assertEquals(4, client.getUnfinishquantity());

        // the client's products, then 长裤's sale by colour and size
        SignedIn.clickText(rows, "客户：" + client.getClientname());
        DeliverReportDetailActivity detail = Robolectric.buildActivity(DeliverReportDetailActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        RecyclerView products = detail.findViewById(R.id.rl_list);
        List<?> sold = Documents.rows(products, 2);
        assertEquals(2, sold.size());
        // The order of the two product rows is not fixed, so the index of B300 is found before its
        // row is read.
        int trousers = ((DeliverReport) sold.get(0)).getItemno().equals("B300") ? 0 : 1;
        assertEquals(2, ((DeliverReport) sold.get(trousers)).getUnfinishquantity());
        SignedIn.clickText(products, "品名/货号：长裤/B300");
        DeliverReportColorSizeActivity sizes = Robolectric.buildActivity(DeliverReportColorSizeActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // One cell is expected: the red trousers from the sale, with quantity 2 and an order
        // number longer than 8 characters.
        DeliverReportColorSizeBack cell = (DeliverReportColorSizeBack) one(sizes.findViewById(R.id.rl_list));
        assertEquals("红", cell.getColorname());
        assertEquals(2, cell.getQuantity());
        assertTrue(cell.getOrderno(), cell.getOrderno().length() > 8);
    }

    /**
     * Asserts the list holds exactly one row and returns it.
     */
    private static Object one(RecyclerView list) throws InterruptedException {
        List<?> rows = Documents.rows(list, 1);
        assertEquals(1, rows.size());
        return rows.get(0);
    }
}
