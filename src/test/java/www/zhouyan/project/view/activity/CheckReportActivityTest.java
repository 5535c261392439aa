/*
 * Checks the stocktake report against a StandInServer holding A200 and B300. The test posts
 * stocktakes and a purchase through Documents, opens CheckReportActivity as the home screen does,
 * and reads its summaries through figure(). It then follows a colour/size child row to
 * CheckDetailActivity. Finally it narrows the report to B300 by giving a SearchBean to the
 * report's first fragment through onActivityResult.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.zhouyan.project.Documents.shown;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import stubs.server.StandInServer;
import www.zhouyan.project.Documents;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;

/**
 * 盘点报表 (CheckReportActivity, report_v1/checkreport_V1): the gains and losses of the stocktakes entered
 * through the app against the stock before them, narrowed to a product on its search screen, and a
 * colour/size row's stocktakes (CheckDetailActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckReportActivityTest {

    private StandInServer server;
    private String trousers;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        Documents.product(server, "A200", "衬衫", 50000, 30000);
        trousers = Documents.product(server, "B300", "长裤", 80000, 60000);
        SignedIn.sync();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void gainsAndLossesOfTheStocktakes() throws Exception {
        Documents.stocktake("A200"); // none in stock: 2 gained
        Documents.purchase("B300");
        Documents.stocktake("B300"); // 2 in stock, 2 counted
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // HomeFragment's 盘点报表
        CheckReportActivity.start(home);
        CheckReportActivity report = Robolectric.buildActivity(CheckReportActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The figures arrive after the server answers, so the wait is for the count to reach 2.
        SignedIn.until(() -> figure(report, R.id.tv_totalcount).equals("2"));
        assertEquals("2", figure(report, R.id.tv_totalcount));
        assertEquals("2", figure(report, R.id.tv_totalquantity));
        // Only the digits 60 are checked, leaving the formatting open. This matches 2 pieces
        // gained at A200's cost of 30000.
        assertTrue(text(report, R.id.tv_totalamount), text(report, R.id.tv_totalamount).contains("60"));

        // 衬衫 红/M → its stocktake
        ExpandableListView rows = report.findViewById(R.id.lv_list);
        // The child view is built straight from the adapter rather than from the laid-out list,
        // and then clicked.
        rows.getExpandableListAdapter().getChildView(0, 0, true, null, rows).performClick();
        CheckDetailActivity detail = Robolectric.buildActivity(CheckDetailActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        String shown = shown(detail.getWindow().getDecorView(), "盈亏数：2");
        // 原库存 0 and 实盘数 2 give the 盈亏数 of 2 awaited above.
        assertTrue(shown, shown.contains("原库存：0|实盘数：2|"));

        // the search screen (InvoicingReportSearchActivity) gives back the conditions with 长裤 chosen
        SearchBean bean = Documents.search(report);
        SearchItemBean goods = new SearchItemBean();
        goods.setGuid(trousers);
        bean.setPguids(new ArrayList<>(java.util.Collections.singletonList(goods)));
        Fragment fragment = report.getSupportFragmentManager().getFragments().get(0);
        // The result goes straight to the first fragment, with the bean under the "bean" extra.
        fragment.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("bean", bean));
        SignedIn.until(() -> figure(report, R.id.tv_totalcount).equals("1"));
        assertEquals("1", figure(report, R.id.tv_totalcount));
        // B300 had 2 in stock and 2 counted, so one product with a net gain of 0.
        assertEquals("0", figure(report, R.id.tv_totalquantity));
    }

    /** The figure under a summary's label (款数, 盈亏数). */
    private static String figure(Activity a, int id) {
        String t = text(a, id);
        // Keeps what follows the last line break, so "款数\n2" becomes "2". Text with no break gives
        // lastIndexOf −1, so the whole text comes back trimmed.
        return t.substring(t.lastIndexOf('\n') + 1).trim();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
