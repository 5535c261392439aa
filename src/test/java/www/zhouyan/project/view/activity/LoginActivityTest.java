package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.time.Duration;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.view.modle.ShopDao;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.widget.popmenu.DialogShow;

/** The login job: the launcher's form, ToolLogin and the stand-in server (stubs/server.properties). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /** The app's login host (string login_host): http://127.0.0.1:8089/. */
    private static final int LOGIN_PORT = 8089;

    private LoginActivity fillAndClick(String phone, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.met_login_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.met_login_password)).setText(password);
        activity.findViewById(R.id.bt_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the call and ToolLogin's delayed steps until an activity starts or a message (DialogShow) shows. */
    private static Intent awaitNext(LoginActivity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 1000 && next == null && !(ShadowDialog.getLatestDialog() instanceof DialogShow); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Login opens HomeActivity, which brings the company's data into the local database (ToolSql). */
    @Test
    public void loginOpensHomeWithTheLocalDatabase() throws Exception {
        StandInServer server = StandInServer.start(LOGIN_PORT);
        try {
            Intent next = awaitNext(fillAndClick("13800000000", "123456"));
            assertNotNull("no activity started, message: " + message(), next);
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

            Robolectric.buildActivity(HomeActivity.class, next).setup();
            for (int i = 0; i < 1000 && !ToolSql.getInstance().isComplete(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
            String shop = ToolFile.getString("13800000000sguid"); // the account's shop, from the login
            assertEquals(1, MyApplication.getInstance().getDaoSession2().getShopDao().queryBuilder()
                    .where(ShopDao.Properties.guid.eq(shop)).count());
        } finally {
            server.stop();
        }
    }

    /** 免登: a saved login whose flag is still "1" (ToolLogin.write) signs in without a click. */
    @Test
    public void savedLoginSignsInByItself() throws Exception {
        ToolFile.putString("sp_user_name", "13800000000");
        ToolFile.putString("sp_user_psw", "123456");
        ToolFile.putString("13800000000flag", "1");
        StandInServer server = StandInServer.start(LOGIN_PORT);
        try {
            assertEquals(HomeActivity.class.getName(), signInAgain().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    /** An unfinished sale (开单) kept from the account's previous company is dropped when it signs in to another one. */
    @Test
    public void draftOfThePreviousCompanyIsDroppedOnSigningIn() throws Exception {
        // what a sign-in to the previous company left (ToolLogin.write), with a sale in progress
        ToolFile.putString("sp_user_name", "13800000000");
        ToolFile.putString("sp_user_psw", "123456");
        ToolFile.putString("13800000000cguid", "11111111-1111-1111-1111-111111111111");
        ToolFile.putString("13800000000XS", "{\"details\":[]}");
        StandInServer server = StandInServer.start(LOGIN_PORT);
        try {
            assertNotNull("no activity started, message: " + message(), awaitNext(fillAndClick("13800000000", "123456")));
            assertEquals("", ToolFile.getString("13800000000XS"));
        } finally {
            server.stop();
        }
    }

    /** 个人资料 (UserInfoActivity): a name changed there is the one the next sign-in brings. */
    @Test
    public void changedNameStaysAfterSigningInAgain() throws Exception {
        StandInServer server = StandInServer.start(LOGIN_PORT);
        try {
            UserInfoActivity profile = profile();
            shadowOf(Looper.getMainLooper()).idle();
            EditText name = profile.findViewById(R.id.met_user_name);
            assertEquals("店主", name.getText().toString());
            name.setText(""); // a harmless mistake: no name
            profile.findViewById(R.id.tv_save).performClick();
            assertTrue(message(), message().contains("请输入名称不能为空"));
            shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click then
            name.setText("王老板");
            profile.findViewById(R.id.tv_save).performClick();
            for (int i = 0; i < 1000 && !profile.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Thread.sleep(10);
            }
            assertTrue("not saved, message: " + message(), profile.isFinishing());

            // signing in again: the name the login answers (ToolLogin keeps it), not the one the save kept
            ToolFile.putString("13800000000uname", "");
            signInAgain();
            assertEquals("王老板", ToolFile.getString("13800000000uname"));
        } finally {
            server.stop();
        }
    }

    /** 注销账号 (个人资料's button): a wrong code is refused and the account still signs in; with the SMS code it is closed, and its sign-in refused. */
    @Test
    public void cancelledAccountSignsInNoMore() throws Exception {
        StandInServer server = StandInServer.start(LOGIN_PORT);
        try {
            UserInfoActivity profile = profile();
            cancel(profile, "0000");
            assertTrue(!profile.isFinishing());
            signInAgain();

            cancel(profile, "1234"); // stubs/server.properties identitycode
            SignedIn.until(profile::isFinishing);
            assertTrue("not cancelled, message: " + message(), profile.isFinishing());
            // back at the login screen (taken off the started list, so the next sign-in's wait doesn't read it)
            assertEquals(LoginActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
            assertNull(awaitNext(fillAndClick("13800000000", "123456")));
            assertTrue(message(), message().contains("账号不存在"));
        } finally {
            server.stop();
        }
    }

    /** Signed in through the form, FinanceFragment's 个人资料: UserInfoActivity.start(this, phone). */
    private UserInfoActivity profile() throws InterruptedException {
        assertNotNull("no activity started, message: " + message(), awaitNext(fillAndClick("13800000000", "123456")));
        return Robolectric.buildActivity(UserInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UserInfoActivity.class).putExtra("name", ToolFile.getString("13800000000uname"))).setup().get();
    }

    /** The login screen opened after a sign-in signs in by itself (its flag is "1"): waited for, as a click would race it. */
    private static Intent signInAgain() throws InterruptedException {
        Intent next = awaitNext(Robolectric.buildActivity(LoginActivity.class).setup().get());
        assertNotNull("no activity started, message: " + message(), next);
        return next;
    }

    /** 注销账号: 确定, then the code the dialog asks for typed and confirmed, once answered. */
    private static void cancel(UserInfoActivity profile, String code) throws InterruptedException {
        SignedIn.idle();
        profile.findViewById(R.id.exit).performClick();
        SignedIn.clickInDialog("确定");
        SignedIn.until(() -> message().contains("验证码已发送到手机号"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog)).setText(code);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        SignedIn.until(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() throws Exception {
        StandInServer server = StandInServer.start(LOGIN_PORT);
        try {
            assertNull(awaitNext(fillAndClick("13800000000", "654321")));
            assertTrue(message(), message().contains("(7)"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void emptyPasswordShowsMessageAndMakesNoCall() throws Exception {
        try (ServerSocket loginHost = new ServerSocket(LOGIN_PORT, 1, InetAddress.getLoopbackAddress())) {
            LoginActivity activity = fillAndClick("13800000000", "");
            assertTrue(message(), message().contains("密码不能为空"));
            loginHost.setSoTimeout(300);
            try {
                loginHost.accept();
                fail("login call made");
            } catch (SocketTimeoutException expected) {
                // no call
            }
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "none" : texts(dialog.getWindow().getDecorView());
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
