/*
 * Adds accounts through the add screen and checks them on the list and show screens under
 * Robolectric, with a fresh local server for each test. The static addAccount opens the editor
 * with id -1, types a name and number, saves and confirms, then waits for the screen to finish; if
 * it never does, it fails with the dialog that is shown.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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

/** 结算账户: accounts added through FinancesAccountAddActivity show in FinancesAccountListActivity; a tap on a name opens it. */
@RunWith(RobolectricTestRunner.class)
public class FinancesAccountListActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Two accounts added one after the other (each posted with the all-zero guid) are both listed. */
    @Test
    public void addedAccountsShowInTheList() throws Exception {
        // One account is saved with a card number and one with an empty number, so both kinds must
        // appear in the list.
        addAccount("工商银行", "6222000011112222");
        addAccount("现金", "");

        // HomeFragment: FinancesAccountListActivity.start(this, "结算账户")
        Intent list = new Intent(RuntimeEnvironment.getApplication(), FinancesAccountListActivity.class)
                .putExtra("title", "结算账户").putExtra("showzero", true);
        // setup() starts the list's load; the next line waits for the reply to fill rl_list.
        FinancesAccountListActivity accounts = Robolectric.buildActivity(FinancesAccountListActivity.class, list)
                .setup().get();
        SignedIn.until(() -> SignedIn.texts(accounts.findViewById(R.id.rl_list)).contains("工商银行"));
        String shown = SignedIn.texts(accounts.findViewById(R.id.rl_list));
        assertTrue(shown, shown.contains("工商银行") && shown.contains("现金"));

        // a tap on an account's name opens it: FinancesAccountShowActivity.start(this, id)
        SignedIn.clickText(accounts.findViewById(R.id.rl_list), "现金");
        // Tapping 现金 starts the show screen directly, so its intent, carrying the id the list put
        // in it, is the next started activity.
        FinancesAccountShowActivity account = Robolectric.buildActivity(FinancesAccountShowActivity.class,
                shadowOf(accounts).getNextStartedActivity()).setup().get();
        TextView name = account.findViewById(R.id.tv_name);
        // Waits for the name to load instead of a fixed delay.
        SignedIn.until(() -> name.getText().length() > 0);
        assertEquals("现金", name.getText().toString());
    }

    /** FinancesAccountShowFragment's edit: FinancesAccountAddActivity.start(this, id, 1); save tapped while the account still loads. */
    @Test
    public void saveTappedWhileTheAccountLoadsDoesNotCrash() throws Exception {
        addAccount("现金", "");
        // Passes id 1 as an existing account's id, so the screen begins loading that account.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinancesAccountAddActivity.class)
                .putExtra("id", 1);
        FinancesAccountAddActivity edit = Robolectric.buildActivity(FinancesAccountAddActivity.class, intent)
                .setup().get();
        // Save is clicked straight after setup, before any idle, so the account's reply has not
        // been handled yet.
        edit.findViewById(R.id.ll_save).performClick();
        SignedIn.idle();
        // The test passes if the screen stays open; the message shows any dialog that appeared.
        assertEquals("shown: " + SignedIn.dialog(), false, edit.isFinishing());
    }

    /** FinancesAccountListFragment's add button: FinancesAccountAddActivity.start(this, -1, 1), filled and saved. */
    static void addAccount(String name, String number) throws InterruptedException {
        // An id of -1 opens the editor for a new account.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinancesAccountAddActivity.class)
                .putExtra("id", -1);
        FinancesAccountAddActivity add = Robolectric.buildActivity(FinancesAccountAddActivity.class, intent)
                .setup().get();
        // Lets the editor's queued start-up work run before the fields are typed.
        SignedIn.idle();
        ((EditText) add.findViewById(R.id.met_name)).setText(name);
        ((EditText) add.findViewById(R.id.met_account)).setText(number);
        add.findViewById(R.id.ll_save).performClick();
        SignedIn.idle();
        // Save first asks for confirmation, and 确定 is what sends the account.
        SignedIn.clickInDialog("确定");
        // Returns once the screen finishes; the assertion after it reports the shown dialog if it
        // never did.
        SignedIn.until(add::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), add.isFinishing());
    }
}
