package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import stubs.server.StandInServer;
import www.zhouyan.project.CannedServer;
import www.zhouyan.project.NetPrinter;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.Goodsinfo;

/**
 * 标签打印 (GoodTempActivity): labels for one product, rendered by the server (Print_V3/LBPrint, base64 TSPL),
 * go to the default network printer. The stand-in renders no labels, so the company host is a CannedServer;
 * printing labels is a paid feature (StandInServer.setPaid in this test only).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodTempActivityTest {

    private static final byte[] LABELS = "SIZE 40 mm,30 mm\r\nCLS\r\nTEXT 10,10,\"3\",0,1,1,\"A1001\"\r\nPRINT 1,2\r\n"
            .getBytes(StandardCharsets.US_ASCII);

    private StandInServer server;
    private CannedServer host;
    private NetPrinter printer;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start(true);
        Goodsinfo good = new Goodsinfo();
        good.setGuid("g0000000-0000-0000-0000-000000000001");
        good.setName("碎花连衣裙");
        good.setItemno("A1001");
        MyApplication.getInstance().getDaoSession2().getGoodsinfoDao().insert(good);
        host = new CannedServer().answer("LBLabel/Template_1_ColorSize", "{\"colors\":\"\",\"sizes\":\"\"}")
                .answer("Print_V3/LBPrint", "{\"printdata\":[\"" + Base64.encodeToString(LABELS, Base64.NO_WRAP) + "\"]}");
        ToolFile.putString(SignedIn.PHONE + "api", host.url());
        printer = new NetPrinter(3, 0);
    }

    @After
    public void tearDown() throws Exception {
        printer.close();
        host.stop();
        server.stop();
    }

    @Test
    public void labelsArePrintedOnTheNetworkPrinter() throws Exception {
        // GoodsFragment: GoodTempActivity.start(this, good's guid)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodTempActivity.class)
                .putExtra("pguid", "g0000000-0000-0000-0000-000000000001");
        GoodTempActivity labels = Robolectric.buildActivity(GoodTempActivity.class, intent).setup().get();
        SignedIn.until(() -> host.wasAsked("LBLabel/Template_1_ColorSize", ""));
        SignedIn.idle();
        labels.findViewById(R.id.tv_add).performClick(); // one more label of each
        SignedIn.idle();
        labels.findViewById(R.id.tv_add).performClick();
        SignedIn.idle();
        labels.findViewById(R.id.ll_requst_blue).performClick();

        byte[] received = printer.await(LABELS.length);
        assertTrue(host.asked.toString(), host.wasAsked("Print_V3/LBPrint", "\"count\":2"));
        assertArrayEquals(new String(received, StandardCharsets.ISO_8859_1), LABELS, received);
    }
}
