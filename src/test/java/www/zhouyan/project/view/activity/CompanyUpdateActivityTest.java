/*
 * Robolectric tests that drive the Mine screen and the company profile screen against a local
 * server that SignedIn.start opens before each test and tearDown stops after it. The first test
 * opens the profile screen from the Mine screen and sees a badly formed mail address refused. It
 * then saves a valid address and rebuilds both screens to see the saved name and mail come back.
 * The second test adds a user through the API, picks that user as registrant through
 * ShopUserActivity, and checks that a newly built profile screen shows the user's mobile. The
 * mine() and update() helpers each build a fresh activity and wait until its server-filled field
 * has text, so any read after them sees loaded data.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.modle.User;
import www.zhouyan.project.view.modle.UserInfo;

/** 我的 and 公司资料: the Mine header shows the new company, and changes made in CompanyUpdateActivity are kept. */
@RunWith(RobolectricTestRunner.class)
public class CompanyUpdateActivityTest {

    /**
     * Set in setUp and stopped in tearDown, so each test gets its own server, and it is stopped
     * even when an assertion fails.
     */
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
    public void companyChangeIsKept() throws Exception {
        MineActivity mine = mine();
        // mine() has already waited for the header, so this compares the loaded company name and
        // not the empty starting text.
        assertEquals("示例服装店", ((TextView) mine.findViewById(R.id.tv_cname)).getText().toString());

        // FinanceFragment's ll_show: CompanyUpdateActivity.start(this)
        mine.findViewById(R.id.ll_show).performClick();
        // Takes the intent that the click recorded, so the profile screen is built exactly as the
        // app would start it, with whatever extras the click set.
        Intent open = shadowOf(mine).getNextStartedActivity();
        CompanyUpdateActivity update = Robolectric.buildActivity(CompanyUpdateActivity.class, open).setup().get();
        EditText name = update.findViewById(R.id.met_company_name);
        // The name field is filled only after the server replies, so the test waits for it before
        // the value is asserted.
        SignedIn.until(() -> name.getText().length() > 0);
        assertEquals("示例服装店", name.getText().toString());
        assertEquals(SignedIn.PHONE, ((TextView) update.findViewById(R.id.met_company_phone)).getText().toString());

        name.setText("示例服装二店");
        ((EditText) update.findViewById(R.id.met_company_mail)).setText("shop.example");
        // The address without an @ must be refused at save time; the assertion expects the error
        // text and reports the current dialog if that text is missing.
        update.findViewById(R.id.ll_save).performClick();
        SignedIn.idle();
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("邮箱输入错误"));
        ((EditText) update.findViewById(R.id.met_company_mail)).setText("shop@example.com");
        update.findViewById(R.id.ll_save).performClick();
        // The wait ends once the screen finishes after a successful save; the assert repeats the
        // check so that a timeout reports the dialog that was shown instead.
        SignedIn.until(update::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), update.isFinishing());

        // A new MineActivity loads the company again, so the new name in its header shows the
        // server stored the change, not just the closed screen.
        TextView header = mine().findViewById(R.id.tv_cname);
        assertEquals("示例服装二店", header.getText().toString());
        // update() builds a fresh profile screen, so the mail value here is read back from the
        // server.
        assertEquals("shop@example.com", ((TextView) update().findViewById(R.id.met_company_mail)).getText().toString());
    }

    @Test
    public void registrantChangeIsKept() throws Exception {
        User clerk = new User();
        clerk.setName("王店员");
        clerk.setMobile("13900000009");
        clerk.setPwd("abc123");
        UserInfo added = new UserInfo();
        added.setUser(clerk);
        // The clerk is posted straight through the API so that the user picker has a second entry,
        // with its own mobile, to choose.
        SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).adduser(added));

        CompanyUpdateActivity update = update();
        // met_company_phone: ShopUserActivity.start(this, 1, "选择注册人", mobile, null, 2)
        update.findViewById(R.id.met_company_phone).performClick();
        Intent pick = shadowOf(update).getNextStartedActivity();
        // The user list is built from the intent that the phone field's click started, so it
        // receives the same extras.
        ShopUserActivity users = Robolectric.buildActivity(ShopUserActivity.class, pick).setup().get();
        View list = users.getWindow().getDecorView();
        SignedIn.until(() -> SignedIn.texts(list).contains("王店员"));
        SignedIn.clickText(list, "王店员");
        // receiveResult looks up the request code recorded for pick and hands the picker's result
        // intent to the profile screen's onActivityResult with RESULT_OK.
        shadowOf(update).receiveResult(pick, Activity.RESULT_OK, shadowOf(users).getResultIntent());
        TextView phone = update.findViewById(R.id.met_company_phone);
        // The phone field changes only after the result has been handled, so the test waits for
        // the clerk's mobile to appear.
        SignedIn.until(() -> phone.getText().toString().equals("13900000009"));

        // A second, newly built profile screen shows the registrant change was stored and not only
        // shown.
        TextView kept = update().findViewById(R.id.met_company_phone);
        assertEquals("13900000009", kept.getText().toString());
    }

    /** 公司资料 as FinanceFragment's ll_show opens it (CompanyUpdateActivity.start(this)), once the company is in. */
    private static CompanyUpdateActivity update() throws InterruptedException {
        // Built from a plain intent with no extras, then held until the company name has loaded.
        CompanyUpdateActivity update = Robolectric.buildActivity(CompanyUpdateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompanyUpdateActivity.class)).setup().get();
        EditText name = update.findViewById(R.id.met_company_name);
        SignedIn.until(() -> name.getText().length() > 0);
        return update;
    }

    /** MineActivity as HomeFragment's tv_setting opens it, once its company header is in. */
    private static MineActivity mine() throws InterruptedException {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MineActivity.class)).setup().get();
        TextView header = mine.findViewById(R.id.tv_cname);
        SignedIn.until(() -> header.getText().length() > 0);
        return mine;
    }
}
