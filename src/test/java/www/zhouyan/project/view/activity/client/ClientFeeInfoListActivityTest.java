package www.zhouyan.project.view.activity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.CannedServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.FeesBean;

/**
 * 客户对账 (ClientFeeInfoListActivity): one customer's ledger, its entries and period totals as the server gives
 * them. The stand-in keeps no ledgers, so the company host is a CannedServer.
 */
@RunWith(RobolectricTestRunner.class)
public class ClientFeeInfoListActivityTest {

    private static final String CUSTOMER = "c0000000-0000-0000-0000-000000000001";

    private StandInServer server;
    private CannedServer host;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        host = new CannedServer().answer("client/ClientFeeInfoList_V5", "{"
                + "\"details\":[{\"id\":1,\"orderno\":\"XS20261218001\",\"fname\":\"销售出库\",\"clientname\":\"张三\",\"feedate\":\"2026-12-18\","
                + "\"orderamount\":300000,\"amount\":0,\"sname\":\"总店\"},"
                + "{\"id\":2,\"orderno\":\"SK20261218001\",\"fname\":\"客户回款\",\"clientname\":\"张三\",\"feedate\":\"2026-12-18\","
                + "\"orderamount\":0,\"amount\":120000,\"sname\":\"总店\"}],"
                + "\"summary\":{\"orderamount\":300000,\"amount\":120000,\"balanceamount\":180000,"
                + "\"calcbalanceamount\":180000,\"totalcount\":2}}");
        ToolFile.putString(SignedIn.PHONE + "api", host.url());
    }

    @After
    public void tearDown() {
        host.stop();
        server.stop();
    }

    /** The entries in the ledger's list (lv_list), by fee name. */
    private static List<String> entries(ClientFeeInfoListActivity ledger) {
        RecyclerView list = ledger.findViewById(R.id.lv_list);
        List<String> names = new ArrayList<>();
        for (Object fee : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((FeesBean) fee).getFname());
        }
        return names;
    }

    @Test
    public void ledgerShowsTheServersEntriesAndTotals() throws Exception {
        // CustomerFragment's 对账: ClientFeeInfoListActivity.start(activity, name, guid, 1)
        Activity customers = Robolectric.buildActivity(Activity.class).setup().get();
        ClientFeeInfoListActivity.start(customers, "张三", CUSTOMER, 1);
        ClientFeeInfoListActivity ledger = Robolectric.buildActivity(ClientFeeInfoListActivity.class,
                shadowOf(customers).getNextStartedActivity()).setup().get();
        SignedIn.until(() -> entries(ledger).size() == 2);

        String shown = SignedIn.texts(ledger.getWindow().getDecorView());
        assertTrue(host.asked.toString(), host.wasAsked("client/ClientFeeInfoList_V5", CUSTOMER));
        assertTrue(shown, shown.contains("客户对账"));
        assertEquals(Arrays.asList("销售出库", "客户回款"), entries(ledger));
        assertTrue(shown, shown.contains("本期销售\n300"));
        assertTrue(shown, shown.contains("本期回款\n120"));
    }
}
