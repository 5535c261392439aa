package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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
import www.zhouyan.project.view.modle.LoginPost;

/** 员工: an employee added through EmployeeAddActivity shows in UserActivity's list and can sign in. */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {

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
    public void addedEmployeeIsListedAndSignsIn() throws Exception {
        // UserFragment's add button: EmployeeAddActivity.start(this, null)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmployeeAddActivity.class)
                .putExtra("guid", (String) null);
        EmployeeAddActivity add = Robolectric.buildActivity(EmployeeAddActivity.class, intent).setup().get();
        SignedIn.idle();
        ((EditText) add.findViewById(R.id.met_user_name)).setText("王店员");
        ((EditText) add.findViewById(R.id.met_user_mobile)).setText("13900000009");
        ((EditText) add.findViewById(R.id.met_user_pass)).setText("abc123");
        ((EditText) add.findViewById(R.id.met_user_icode)).setText("1234"); // the SMS code (stubs/server.properties)
        add.findViewById(R.id.ll_save).performClick();
        SignedIn.until(add::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), add.isFinishing());

        // HomeFragment: UserActivity.start(activity)
        UserActivity users = Robolectric.buildActivity(UserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserActivity.class)).setup().get();
        SignedIn.until(() -> SignedIn.texts(users.findViewById(R.id.rl_list)).contains("王店员"));
        String shown = SignedIn.texts(users.findViewById(R.id.rl_list));
        assertTrue(shown, shown.contains("王店员"));

        assertEquals(0, SignedIn.call(RetrofitManager.getInstance().getApiService(server.url())
                .login_v5(new LoginPost("13900000009", "abc123"))).code);
    }
}
