package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.zhouyan.project.Documents.shown;
import static www.zhouyan.project.SignedIn.call;

import android.app.Activity;
import android.content.Intent;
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
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.modle.AllocationListPost;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.Shop;
import www.zhouyan.project.view.modle.ShopInfo;

/**
 * 调拨报表 (AllocationReportActivity, report_v1/AllocationReport): the transfers entered through the app by
 * product, narrowed to a product on its search screen, and a row opened by the shop it went to.
 */
@RunWith(RobolectricTestRunner.class)
public class AllocationReportActivityTest {

    private StandInServer server;
    private String trousers;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        Shop branch = new Shop();
        branch.setName("分店");
        ShopInfo info = new ShopInfo();
        info.setShop(branch);
        // A second shop is needed so the transfers have a place to go besides the signed-in shop.
        assertEquals(0, call(RetrofitManager.getInstance().getApiService(server.url()).ShopSave(info)).code);
        Documents.product(server, "A200", "衬衫", 50000, 30000);
        // Only the B300 product's returned guid is kept; it is what the search filter later
        // selects.
        trousers = Documents.product(server, "B300", "长裤", 80000, 60000);
        SignedIn.sync();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void transfersByProductAndByTheShopTheyWentTo() throws Exception {
        Documents.transfer("分店", "A200");
        Documents.transfer("分店", "B300");
        // A bare Activity is used only to launch from; start records an intent on it, and the
        // report is built from that intent.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        // HomeFragment's 调拨报表: 调拨单调出 by product
        AllocationReportActivity.start(home);
        AllocationReportActivity report = Robolectric.buildActivity(AllocationReportActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        String shown = shown(report.getWindow().getDecorView(), "B300");
        assertTrue(shown, shown.contains("A200"));
        // Two transfers give a count of 2. The filtered view below shows the B300 transfer alone
        // has quantity 2, so A200's is 4 − 2 = 2.
        assertEquals("2", text(report, R.id.tv_totalcount));
        assertEquals("4", text(report, R.id.tv_totalquantity));
        assertEquals("260.00", text(report, R.id.tv_totalamount));

        // the search screen gives back the conditions with 长裤 chosen
        SearchBean bean = Documents.search(report);
        SearchItemBean goods = new SearchItemBean();
        goods.setGuid(trousers);
        bean.setPguids(new ArrayList<>(Collections.singletonList(goods)));
        // Request code 1 and RESULT_OK stand for the search screen returning; the SearchBean extra
        // carries the chosen product.
        report.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("bean", bean));
        SignedIn.until(() -> text(report, R.id.tv_totalcount).equals("1"));
        assertEquals("2", text(report, R.id.tv_totalquantity));
        assertFalse(SignedIn.texts(report.getWindow().getDecorView()).contains("A200"));

        // the row's menu → 调入门店: 分店 received the 2
        ListView rows = report.findViewById(R.id.right_container_listview);
        // Clicking the first row opens a popup window whose content's first child is the menu
        // grid.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        GridView menu = (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView()).getChildAt(0);
        int toShop = -1;
        // The menu item is found by its text, not by position. If none matches, toShop stays -1;
        // if several do, the last one wins.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (SignedIn.texts(menu.getAdapter().getView(i, null, menu)).contains("调入门店")) {
                toShop = i;
            }
        }
        menu.performItemClick(null, toShop, 0);
        SignedIn.idle();
        // The menu action starts another AllocationReportActivity, grouped by the shop that
        // received the transfer.
        AllocationReportActivity byShop = Robolectric.buildActivity(AllocationReportActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        shown = shown(byShop.getWindow().getDecorView(), "分店");
        assertTrue(shown, shown.contains("调入门店") && !shown.contains("A200"));
        assertEquals("2", text(byShop, R.id.tv_totalquantity));
    }

    /** Of two transfers, the B300 one cancelled (its detail's 撤销): 调拨单调出(撤销) counts it alone, 调拨单调入(撤销) none. */
    @Test
    public void cancelledTransfersByTheirOwnTypes() throws Exception {
        Documents.transfer("分店", "A200");
        Documents.transfer("分店", "B300");
        AllocationListPost sent = new AllocationListPost();
        sent.setOrdertypes(new ArrayList<>(Collections.singletonList("4")));
        sent.setPageindex(1);
        sent.setPagesize(20);
        ApiService api = RetrofitManager.getInstance().getApiService(server.url());
        // The inner call lists the transfers and finishes before OrderCancel is sent for the first
        // one's order id.
        call(api.OrderCancel(call(api.AllocationList(sent)).data.getAllocationinfos().get(0).getOrderid(), 1)); // the latest, B300
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        AllocationReportActivity.start(home);
        AllocationReportActivity report = Robolectric.buildActivity(AllocationReportActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        shown(report.getWindow().getDecorView(), "A200");
        // With B300 cancelled, the default view counts only the A200 transfer.
        assertEquals("1", text(report, R.id.tv_totalcount));

        // the search screen gives back 单据类型 调拨单调出(撤销) (14)
        SearchBean bean = Documents.search(report);
        bean.setOrdertype(14);
        report.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("bean", bean));
        String shown = shown(report.getWindow().getDecorView(), "B300");
        assertFalse(shown, shown.contains("A200"));
        assertEquals("1", text(report, R.id.tv_totalcount));
        assertEquals("2", text(report, R.id.tv_totalquantity));

        // and 调拨单调入(撤销) (152): no receipt was cancelled
        bean = Documents.search(report);
        bean.setOrdertype(152);
        report.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("bean", bean));
        // The wait ends either when the count reaches 0 or when it times out; the assertion below
        // catches the timeout.
        SignedIn.until(() -> text(report, R.id.tv_totalcount).equals("0"));
        assertEquals("0", text(report, R.id.tv_totalcount));
        assertFalse(SignedIn.texts(report.getWindow().getDecorView()).contains("B300"));
    }

    private static String text(Activity a, int id) {
        // Thousands separators are removed, so a figure such as 1,260.00 compares as 1260.00.
        return ((TextView) a.findViewById(id)).getText().toString().replace(",", "");
    }
}
