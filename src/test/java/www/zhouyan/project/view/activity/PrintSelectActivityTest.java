package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;

/** 打印设置: the paper choices, and the printer commands of the chosen paper, come from the server's printer models. */
@RunWith(RobolectricTestRunner.class)
public class PrintSelectActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void paperThenPrinterCommand() throws Exception {
        // PrintSetFragment's paper row: PrintSelectActivity.start(this, -1, printconfigtype, code)
        PrintSelectActivity papers = Robolectric.buildActivity(PrintSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PrintSelectActivity.class).putExtra("type", -1)).setup().get();
        View list = papers.findViewById(R.id.rl_list);
        // Rows arrive with the server's answer, so the test waits rather than reading at once;
        // texts joins each row's text with a trailing "|".
        SignedIn.until(() -> SignedIn.texts(list).contains("80mm"));
        // startsWith allows more papers after 三联单, and the joined texts are the failure message.
        assertTrue(SignedIn.texts(list), SignedIn.texts(list).startsWith("58mm|80mm|110mm|三联单|"));

        SignedIn.clickText(list, "80mm");
        SignedIn.until(() -> shadowOf(papers).peekNextStartedActivity() != null);
        Intent commands = shadowOf(papers).getNextStartedActivity();
        // The default -1 makes a missing extra fail, so choosing 80mm must pass type 2.
        assertEquals(2, commands.getIntExtra("type", -1));
        PrintSelect2Activity printers = Robolectric.buildActivity(PrintSelect2Activity.class, commands).setup().get();
        View rows = printers.findViewById(R.id.rl_list);
        SignedIn.until(() -> SignedIn.texts(rows).contains("热敏两用"));
        assertEquals("远程打印|热敏两用|热敏票单|热敏两用(A款)|", SignedIn.texts(rows));

        printers.findViewById(R.id.tgbtn_iscloud).performClick();
        // The toggle reloads the list, so the test waits until 热敏票单 has gone before comparing.
        SignedIn.until(() -> !SignedIn.texts(rows).contains("热敏票单"));
        assertEquals("远程打印|热敏两用(A款)|", SignedIn.texts(rows));
    }
}
