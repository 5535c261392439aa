package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

/** 角色管理: the new company's system roles are listed, and a new role starts from their rights, none granted. */
@RunWith(RobolectricTestRunner.class)
public class RoleListActivityTest {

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
    public void systemRolesAndANewRole() throws Exception {
        // MoreGvDate's 角色管理 tile: RoleListActivity.start(fragment)
        RoleListActivity roles = Robolectric.buildActivity(RoleListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoleListActivity.class)).setup().get();
        View list = roles.findViewById(R.id.rl_list);
        SignedIn.until(() -> SignedIn.texts(list).contains("店员"));
        assertTrue(SignedIn.texts(list), SignedIn.texts(list).matches("店长\\|.*店员\\|.*"));

        roles.findViewById(R.id.tv_right_btn).performClick();
        RoleInfoActivity role = Robolectric.buildActivity(RoleInfoActivity.class, shadowOf(roles).getNextStartedActivity())
                .setup().get();
        View groups = role.findViewById(R.id.lv_left);
        SignedIn.until(() -> SignedIn.texts(groups).contains("销售单"));
        View rights = role.findViewById(R.id.lv_right);
        assertTrue(SignedIn.texts(rights), SignedIn.texts(rights).contains("开单"));
        role.findViewById(R.id.ll_bottom).performClick();
        SignedIn.until(() -> SignedIn.dialog().contains("请输入角色名称"));
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("请输入角色名称"));
        SignedIn.clickInDialog("确定");
        ((EditText) role.findViewById(R.id.met_role_name)).setText("收银员");
        role.findViewById(R.id.ll_bottom).performClick();
        SignedIn.until(role::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), role.isFinishing());

        RoleListActivity again = Robolectric.buildActivity(RoleListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoleListActivity.class)).setup().get();
        View listed = again.findViewById(R.id.rl_list);
        SignedIn.until(() -> SignedIn.texts(listed).contains("收银员"));
        assertTrue(SignedIn.texts(listed), SignedIn.texts(listed).matches("店长\\|.*店员\\|.*收银员\\|.*"));
    }
}
