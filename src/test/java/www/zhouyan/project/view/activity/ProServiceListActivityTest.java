package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;
import www.zhouyan.project.AtStandIn;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;

/** 增值服务: the paid services are listed with their prices, and buying one asks to pay its price (the payment never completes here). */
@RunWith(RobolectricTestRunner.class)
@Config(application = AtStandIn.class)
public class ProServiceListActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        // Set only after start, since the server's URL is known once it runs.
        AtStandIn.loginHost = server.url();
    }

    @After
    public void tearDown() {
        // Stops the server after each test so the next setUp starts its own.
        server.stop();
    }

    @Test
    public void servicesAreListedWithTheirPrices() throws Exception {
        // FinanceFragment's 增值服务: ProServiceListActivity.start(activity)
        ProServiceListActivity services = Robolectric.buildActivity(ProServiceListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProServiceListActivity.class)).setup().get();
        View root = services.getWindow().getDecorView();
        // The rows arrive asynchronously, so this polls before any assertion reads the screen.
        SignedIn.until(() -> SignedIn.texts(root).contains("年费 980.0/年"));
        // The trailing | keeps a longer figure such as 980.00 from passing, and the message prints
        // every text shown when it fails.
        assertTrue(SignedIn.texts(root), SignedIn.texts(root).contains("年费 980.0/年|") && SignedIn.texts(root).contains("商品同步 300.0/年|"));

        // a tap on the row buys its service
        SignedIn.clickText(root, "商品同步 300.0/年");
        // The dialog opens only after the tap is handled, so this waits for it first.
        SignedIn.until(() -> SignedIn.dialog().contains("300.0"));
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("300.0"));
    }
}
