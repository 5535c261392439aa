package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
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
import www.zhouyan.project.view.modle.LoginPost;

/** 员工: an employee added through EmployeeAddActivity shows in UserActivity's list and can sign in; a work time is kept. */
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

    @Test
    public void chosenWorkTimeIsKept() throws Exception {
        EmployeeAddActivity add = Robolectric.buildActivity(EmployeeAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmployeeAddActivity.class)
                        .putExtra("guid", (String) null)).setup().get();
        SignedIn.idle();
        ((EditText) add.findViewById(R.id.met_user_name)).setText("赵会计");
        ((EditText) add.findViewById(R.id.met_user_mobile)).setText("13900000008");
        ((EditText) add.findViewById(R.id.met_user_pass)).setText("abc123");
        ((EditText) add.findViewById(R.id.met_user_icode)).setText("1234");

        // 工作时间: TimeSelectActivity, no time set yet
        add.findViewById(R.id.tv_time).performClick();
        Intent asked = shadowOf(add).getNextStartedActivity();
        TimeSelectActivity time = Robolectric.buildActivity(TimeSelectActivity.class, asked).setup().get();
        turn(time, R.id.number_hour_start, 8);
        turn(time, R.id.number_minis_start, 0);
        turn(time, R.id.number_second_start, 0);
        turn(time, R.id.number_hour_end, 18);
        turn(time, R.id.number_minis_end, 30);
        turn(time, R.id.number_second_end, 0);
        time.findViewById(R.id.ll_search).performClick();
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, shadowOf(time).getResultIntent());
        assertEquals("08:00:00~18:30:00", ((TextView) add.findViewById(R.id.tv_time)).getText().toString());

        SignedIn.idle();
        add.findViewById(R.id.ll_save).performClick();
        SignedIn.until(add::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), add.isFinishing());

        // the employee's row in UserActivity: EmployeeAddActivity.start(this, mobile)
        EmployeeAddActivity edit = Robolectric.buildActivity(EmployeeAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmployeeAddActivity.class)
                        .putExtra("guid", "13900000008")).setup().get();
        TextView shown = edit.findViewById(R.id.tv_time);
        SignedIn.until(() -> shown.getText().length() > 0);
        assertEquals("08:00:00~18:30:00", shown.getText().toString());
    }

    /** Turns the picker to the value as a finger does (the picker reports the change). */
    private static void turn(Activity screen, int picker, int value) {
        NumberPicker p = screen.findViewById(picker);
        int old = p.getValue();
        p.setValue(value + 1); // value v shows the label at v - 1
        shadowOf(p).getOnValueChangeListener().onValueChange(p, old, value + 1);
    }
}
