/*
 * Signs in by writing the user name and server url into ToolFile directly, then drives the code
 * list, its add screen and the result handed back. Waiting is done by settle, which per round
 * advances the main looper 10 ms and sleeps 10 ms of real time, so replies can arrive. The polling
 * loops stop after 300 rounds, about 3 s.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.GBList;

/** P02: add a GB (国标) code prefix from the code list and see it listed. */
@RunWith(RobolectricTestRunner.class)
public class GPCodeActivityTest {

    private static final String PHONE = "13800000000";
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start(0);
        // what a login leaves (ToolLogin.write)
        ToolFile.putString("sp_user_name", PHONE);
        // The key is PHONE + "api", built from the same user name stored under sp_user_name, so
        // the app's calls go to this test's server.
        ToolFile.putString(PHONE + "api", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addedCodeShowsInTheList() throws Exception {
        // as the goods menu's 国标码: GPCodeActivity.start(fragment), no extras
        GPCodeActivity list = Robolectric.buildActivity(GPCodeActivity.class).setup().get();
        // Twenty rounds, about 200 ms, let the list's first load finish before its button is
        // tapped.
        settle(20);
        list.findViewById(R.id.tv_right_btn).performClick();
        ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
        // Checks that the right button opens the add screen for result.
        assertEquals(GPCodeAddActivity.class.getName(), open.intent.getComponent().getClassName());

        GPCodeAddActivity add = Robolectric.buildActivity(GPCodeAddActivity.class, open.intent).setup().get();
        settle(5);
        ((EditText) add.findViewById(R.id.met_precode)).setText("690123");
        ((EditText) add.findViewById(R.id.met_currorder)).setText("1");
        add.findViewById(R.id.ll_save).performClick();
        // Allows up to 300 rounds for the save's reply to close the editor.
        for (int i = 0; i < 300 && !add.isFinishing(); i++) {
            settle(1);
        }
        assertTrue("the editor closes after the save", add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // Hands the editor's result back to the list, which then reloads.
        shadowOf(list).receiveResult(open.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView rows = list.findViewById(R.id.lv_list);
        List<?> shown = null;
        // Polls until the reloaded list has rows, or gives up after 300 rounds.
        for (int i = 0; i < 300 && (shown == null || shown.isEmpty()); i++) {
            settle(1);
            shown = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        }
        // Exactly one row is expected, because the list is empty on the fresh server before the
        // add.
        assertEquals(1, shown.size());
        assertEquals("690123", ((GBList) shown.get(0)).getPrecode());
    }

    private static void settle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            // idleFor moves Robolectric's main-looper clock 10 ms ahead and runs whatever is due;
            // the real sleep gives the network thread time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
