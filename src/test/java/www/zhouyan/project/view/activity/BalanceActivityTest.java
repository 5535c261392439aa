package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;
import www.zhouyan.project.CannedServer;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.utils.ToolFile;

/**
 * 门店结算 (BalanceActivity, daily settlement): the open day's totals the server gives are shown, and 结算 settles
 * that day. The stand-in server keeps no day summaries, so the company host is a CannedServer.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {

    private StandInServer server;
    private CannedServer host;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        host = new CannedServer().answer("DateSettle/DateSettleInfo", "{\"guid\":\"day-1218\",\"sname\":\"总店\","
                + "\"sellamount\":1580000,\"inamount\":1200000,\"customerowing\":380000,"
                + "\"details\":[{\"aguid\":\"a1\",\"aname\":\"现金\",\"inamount\":1200000,\"outamount\":0}]}");
        ToolFile.putString(SignedIn.PHONE + "api", host.url());
    }

    @After
    public void tearDown() {
        host.stop();
        server.stop();
    }

    @Test
    public void settlesTheOpenDay() throws Exception {
        // HomeFragment's 结算: BalanceActivity.start(activity, null, null)
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BalanceActivity.start(home, null, null);
        BalanceActivity balance = Robolectric.buildActivity(BalanceActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        SignedIn.until(() -> SignedIn.texts(balance.getWindow().getDecorView()).contains("1,580"));
        String shown = SignedIn.texts(balance.getWindow().getDecorView());
        assertTrue(shown, shown.contains("销售收入\n1,580"));
        assertTrue(shown, shown.contains("现金"));
        assertTrue(host.asked.toString(),
                host.wasAsked("DateSettle/DateSettleInfo", ToolFile.getString(SignedIn.PHONE + "sguid")));

        balance.findViewById(www.zhouyan.project.R.id.ll_save).performClick();
        SignedIn.idle();
        SignedIn.clickInDialog("确定");
        SignedIn.until(() -> host.wasAsked("DateSettle/DoSettle", "day-1218"));
        assertTrue(host.asked.toString(), host.wasAsked("DateSettle/DoSettle", "\"guid\":\"day-1218\""));
    }
}
