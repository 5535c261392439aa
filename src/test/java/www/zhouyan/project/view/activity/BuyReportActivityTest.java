package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import www.zhouyan.project.CannedServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.utils.ToolFile;

/**
 * 采购报表 (BuyReportActivity → BuyReportNewFragment) shows the rows and totals the server's report gives. The
 * stand-in server computes no reports (it answers them empty), so the company host is a CannedServer that
 * answers report_v1/orderreport_v1 with one row.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyReportActivityTest {

    private StandInServer server;
    private CannedServer reports;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        reports = new CannedServer().answer("report_v1/orderreport_v1", "{"
                + "\"details\":[{\"guid\":\"p1\",\"name\":\"碎花连衣裙\",\"itemno\":\"A1001\",\"quantity\":12,"
                + "\"price\":80000,\"amount\":960000}],"
                + "\"summary\":{\"totalproduct\":1,\"totalquantity\":12,\"totalamount\":960000,\"totalcount\":1},"
                + "\"next\":{\"groups\":[]}}");
        ToolFile.putString(SignedIn.PHONE + "api", reports.url());
    }

    @After
    public void tearDown() {
        reports.stop();
        server.stop();
    }

    @Test
    public void reportShowsTheServersRowsAndTotals() throws Exception {
        // HomeFragment's 采购报表: BuyReportActivity.start(activity, null, null, 2)
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BuyReportActivity.start(home, null, null, 2);
        Intent intent = shadowOf(home).getNextStartedActivity();
        BuyReportActivity report = Robolectric.buildActivity(BuyReportActivity.class, intent).setup().get();
        SignedIn.until(() -> SignedIn.texts(report.getWindow().getDecorView()).contains("A1001"));

        String shown = SignedIn.texts(report.getWindow().getDecorView());
        assertTrue(reports.asked.toString(), reports.wasAsked("report_v1/orderreport_v1", ""));
        assertTrue(shown, shown.contains("采购报表"));
        assertTrue(shown, shown.contains("A1001"));
        assertTrue(shown, shown.contains("960"));
        assertEquals("12", ((TextView) report.findViewById(R.id.tv_totalquantity)).getText().toString());
    }
}
