package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowToast;

import com.chad.library.adapter.base.BaseQuickAdapter;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.LoginPost;
import www.zhouyan.project.view.modle.RoleGroupInfoSave;
import www.zhouyan.project.view.modle.UsersBean;

/**
 * 员工: an employee added through EmployeeAddActivity shows in UserActivity's list and can sign in; a work time is kept, and
 * so are a new one set on the saved employee and the rights granted in its 角色权限, which a new employee's do not start from.
 */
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
    public void workTimeAndRightsAreKept() throws Exception {
        EmployeeAddActivity add = typedIn("赵会计", "13900000008");

        // 工作时间: TimeSelectActivity, no time set yet
        time(add, 8, 18);
        assertEquals("08:00:00~18:30:00", ((TextView) add.findViewById(R.id.tv_time)).getText().toString());

        SignedIn.idle();
        add.findViewById(R.id.ll_save).performClick();
        SignedIn.until(add::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), add.isFinishing());

        EmployeeAddActivity edit = edit();
        assertEquals("08:00:00~18:30:00", ((TextView) edit.findViewById(R.id.tv_time)).getText().toString());
        time(edit, 9, 17); // on the saved employee: shop/SetWorkTime
        SignedIn.until(() -> "操作成功。".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("09:00:00~17:30:00", ((TextView) edit().findViewById(R.id.tv_time)).getText().toString());

        // 角色权限 (RoleInfoActivity for the employee): 开单 granted, saved, there on reopening
        assertEquals(false, right(rights(edit), "开单"));
        RoleInfoActivity role = rights(edit);
        SignedIn.clickText(role.findViewById(R.id.lv_right), "开单");
        role.findViewById(R.id.ll_bottom).performClick();
        SignedIn.until(role::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), role.isFinishing());
        assertEquals(true, right(rights(edit), "开单"));

        // 选择角色 for a new employee (RoleInfoActivity.start(this, -1, 3)): a new role's rights, none granted
        assertEquals(false, right(rights(Robolectric.buildActivity(EmployeeAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmployeeAddActivity.class)
                        .putExtra("guid", (String) null)).setup().get()), "开单"));
    }

    @Test
    public void defaultShopPickerMarksTheShopSet() throws Exception {
        EmployeeAddActivity add = Robolectric.buildActivity(EmployeeAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmployeeAddActivity.class)
                        .putExtra("guid", (String) null)).setup().get();
        SignedIn.idle();
        // 默认门店 (UserShopActivity.start(this, 1, "选择默认门店", null, -1, sguid, -1, 2)): the new
        // employee's starts as the shop signed in to (总店), and the picker marks it
        add.findViewById(R.id.tv_user_shop).performClick();
        SignedIn.idle();
        UserShopActivity picker = Robolectric.buildActivity(UserShopActivity.class,
                shadowOf(add).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = SignedIn.laidOut((RecyclerView) picker.findViewById(R.id.rl_list));
        SignedIn.until(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        StringBuilder marked = new StringBuilder();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (((UsersBean) row).isFlag() != null) {
                marked.append(((UsersBean) row).getName());
            }
        }
        assertEquals("总店", marked.toString());
    }

    /** Without the right to edit employees (user_edit) an employee opens read-only (查看员工), with no 删除 either. */
    @Test
    public void readOnlyEmployeeOffersNoDelete() throws Exception {
        EmployeeAddActivity add = typedIn("孙店员", "13900000007");
        add.findViewById(R.id.ll_save).performClick();
        SignedIn.until(add::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), add.isFinishing());

        // the role's rights as ToolConfigid keeps them from synctime.roleinfo, here without user_edit
        ToolFile.putString(SignedIn.PHONE + "roleString", "[\"user_view\",\"user_right\"]");
        EmployeeAddActivity view = Robolectric.buildActivity(EmployeeAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmployeeAddActivity.class)
                        .putExtra("guid", "13900000007")).setup().get();
        SignedIn.loaded();
        assertEquals("查看员工", ((TextView) view.findViewById(R.id.tv_center)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.ll_del).getVisibility());
    }

    /** 添加员工 (EmployeeAddActivity without a guid) with a name, mobile, password and code typed in. */
    private static EmployeeAddActivity typedIn(String name, String mobile) throws InterruptedException {
        EmployeeAddActivity add = Robolectric.buildActivity(EmployeeAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmployeeAddActivity.class)
                        .putExtra("guid", (String) null)).setup().get();
        SignedIn.idle();
        ((EditText) add.findViewById(R.id.met_user_name)).setText(name);
        ((EditText) add.findViewById(R.id.met_user_mobile)).setText(mobile);
        ((EditText) add.findViewById(R.id.met_user_pass)).setText("abc123");
        ((EditText) add.findViewById(R.id.met_user_icode)).setText("1234");
        return add;
    }

    /** The employee's row in UserActivity: EmployeeAddActivity.start(this, mobile), once its work time shows. */
    private static EmployeeAddActivity edit() throws InterruptedException {
        EmployeeAddActivity edit = Robolectric.buildActivity(EmployeeAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EmployeeAddActivity.class)
                        .putExtra("guid", "13900000008")).setup().get();
        TextView shown = edit.findViewById(R.id.tv_time);
        SignedIn.until(() -> shown.getText().length() > 0);
        return edit;
    }

    /** 工作时间 (TimeSelectActivity): from the hour to half past the other. */
    private static void time(EmployeeAddActivity screen, int from, int to) throws InterruptedException {
        screen.findViewById(R.id.tv_time).performClick();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        TimeSelectActivity time = Robolectric.buildActivity(TimeSelectActivity.class, asked).setup().get();
        turn(time, R.id.number_hour_start, from);
        turn(time, R.id.number_minis_start, 0);
        turn(time, R.id.number_second_start, 0);
        turn(time, R.id.number_hour_end, to);
        turn(time, R.id.number_minis_end, 30);
        turn(time, R.id.number_second_end, 0);
        time.findViewById(R.id.ll_search).performClick();
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(time).getResultIntent());
        SignedIn.idle();
    }

    /** The employee's 角色权限: RoleInfoActivity.start(this, -1, mobile), once its rights show. */
    private static RoleInfoActivity rights(EmployeeAddActivity edit) throws InterruptedException {
        SignedIn.idle();
        edit.findViewById(R.id.tv_role_group).performClick();
        RoleInfoActivity role = Robolectric.buildActivity(RoleInfoActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        SignedIn.until(() -> SignedIn.texts(role.findViewById(R.id.lv_right)).contains("开单"));
        return role;
    }

    /** Whether the right of the group shown is granted (its check mark). */
    static boolean right(RoleInfoActivity role, String name) {
        for (Object r : ((BaseQuickAdapter<?, ?>) ((RecyclerView) role.findViewById(R.id.lv_right)).getAdapter()).getData()) {
            if (((RoleGroupInfoSave.GroupsBean.RightsBean) r).getName().equals(name)) {
                return ((RoleGroupInfoSave.GroupsBean.RightsBean) r).isRight();
            }
        }
        throw new AssertionError("no right " + name);
    }

    /** Turns the picker to the value as a finger does (the picker reports the change). */
    private static void turn(Activity screen, int picker, int value) {
        NumberPicker p = screen.findViewById(picker);
        int old = p.getValue();
        p.setValue(value + 1); // value v shows the label at v - 1
        shadowOf(p).getOnValueChangeListener().onValueChange(p, old, value + 1);
    }
}
