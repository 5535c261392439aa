package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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

/** 关于: the screen shows the installed version, and with the server's latest version the same no update is offered. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AtStandIn.class)
public class AboutActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // SignedIn.start picks a free port, so loginHost is set from the url it returned.
        server = SignedIn.start();
        AtStandIn.loginHost = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheVersionAndOffersNoUpdate() throws Exception {
        // FinanceFragment's 关于 row: AboutActivity.start(activity)
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class)).setup().get();
        TextView latest = about.findViewById(R.id.tv_newversion);
        // The latest version arrives after a server reply, so the test idles until the text ends
        // in 1.0.0 or about 10 s pass.
        SignedIn.until(() -> latest.getText().toString().endsWith("1.0.0"));
        assertEquals("当前版本: v1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("最新版本: v1.0.0", latest.getText().toString());

        latest.performClick();
        SignedIn.idle();
        // The dialog's full text is passed as the assertion message, so a failure shows what was
        // offered instead.
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("已是最新版本"));
    }
}
