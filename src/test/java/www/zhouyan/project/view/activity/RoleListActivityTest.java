/*
 * Exercises role management against a new server from SignedIn.start() for each test, stopped in
 * tearDown. The first test lists the roles and creates one with two rights ticked, after a save
 * with no name is refused. It finds the new role in a reloaded list, then copies it: first a blank
 * name is refused, then the copy is filed and its rights are checked. The second test ticks one
 * group's box and checks its effect on rights in another group. The helpers roles, open and copy
 * each wait for the server's answer before returning, so callers can read the screens at once.
 */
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;

/**
 * 角色管理: the new company's system roles are listed, a new role starts from their rights, none granted, and a role's 复制
 * files a new role of the name typed with its rights.
 */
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
        RoleListActivity roles = roles();
        View list = roles.findViewById(R.id.rl_list);
        // The pattern needs 店长 before 店员, each followed at once by the '|' separator in the text
        // that texts returns.
        assertTrue(SignedIn.texts(list), SignedIn.texts(list).matches("店长\\|.*店员\\|.*"));

        roles.findViewById(R.id.tv_right_btn).performClick();
        // The role screen is built from the intent the top-right button recorded.
        RoleInfoActivity role = Robolectric.buildActivity(RoleInfoActivity.class, shadowOf(roles).getNextStartedActivity())
                .setup().get();
        View groups = role.findViewById(R.id.lv_left);
        // Groups arrive from the server, so rights are read only once 销售单 is listed.
        SignedIn.until(() -> SignedIn.texts(groups).contains("销售单"));
        View rights = role.findViewById(R.id.lv_right);
        assertTrue(SignedIn.texts(rights), SignedIn.texts(rights).contains("开单"));
        // Only 开单 and 打印 are ticked; the check at the end expects exactly these to be true on the
        // copy.
        SignedIn.clickText(rights, "开单");
        SignedIn.clickText(rights, "打印");
        // The first save has no name, so it must raise the 请输入角色名称 dialog, which is dismissed
        // before the name is typed.
        role.findViewById(R.id.ll_bottom).performClick();
        SignedIn.until(() -> SignedIn.dialog().contains("请输入角色名称"));
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("请输入角色名称"));
        SignedIn.clickInDialog("确定");
        ((EditText) role.findViewById(R.id.met_role_name)).setText("收银员");
        role.findViewById(R.id.ll_bottom).performClick();
        // Finishing is the sign that the save went through; otherwise the message shows whatever
        // dialog is up.
        SignedIn.until(role::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), role.isFinishing());

        // A new list screen is opened because the new role is expected only after a fresh load.
        RoleListActivity again = roles();
        View listed = again.findViewById(R.id.rl_list);
        SignedIn.until(() -> SignedIn.texts(listed).contains("收银员"));
        // This pattern also fixes the order: 收银员 comes after the two system roles.
        assertTrue(SignedIn.texts(listed), SignedIn.texts(listed).matches("店长\\|.*店员\\|.*收银员\\|.*"));

        // 收银员's 复制 (the menu at the top right): an empty name is refused, then 收银员副本 is filed with its rights
        RoleInfoActivity cashier = open(again, "收银员");
        // A single space counts as empty: the copy is refused with the message checked next.
        copy(cashier, " ");
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("输入复制角色名称不能为空。"));
        SignedIn.clickInDialog("确定");
        copy(cashier, "收银员副本");
        SignedIn.until(cashier::isFinishing);
        // The toast names the copy, 收银员副本, in its text.
        assertEquals("角色收银员副本复制成功。", ShadowToast.getTextOfLatestToast());
        RoleListActivity copied = roles();
        assertTrue(SignedIn.texts(copied.findViewById(R.id.rl_list)),
                SignedIn.texts(copied.findViewById(R.id.rl_list)).matches("店长\\|.*店员\\|.*收银员\\|.*收银员副本\\|.*"));
        RoleInfoActivity copy = open(copied, "收银员副本");
        // The three true/false results are joined into one string, so a failure shows all three at
        // once.
        assertEquals("开单, 打印 granted, 作废 not", "true true false",
                UserActivityTest.right(copy, "开单") + " " + UserActivityTest.right(copy, "打印") + " " + UserActivityTest.right(copy, "作废"));
    }

    @Test
    public void checkingThePurchaseGroupGrantsCostPrice() throws Exception {
        RoleListActivity roles = roles();
        roles.findViewById(R.id.tv_right_btn).performClick();
        RoleInfoActivity role = Robolectric.buildActivity(RoleInfoActivity.class, shadowOf(roles).getNextStartedActivity())
                .setup().get();
        View groups = role.findViewById(R.id.lv_left);
        // Waiting for 商品 means the groups have loaded before 采购单 is looked up.
        SignedIn.until(() -> SignedIn.texts(groups).contains("商品"));
        // 采购单's check box: all its rights, of which 退货, 打印, 打印模版 and 分享 need 成本价
        View row = SignedIn.find(groups, "采购单");
        while (row.getParent() != groups) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.iv_check).performClick();
        SignedIn.idle();
        // Switching to 商品 shows its rights: 成本价 must now be ticked, while SKU stays unticked.
        SignedIn.clickText(groups, "商品");
        assertEquals("成本价 granted, SKU not", "true false",
                UserActivityTest.right(role, "成本价") + " " + UserActivityTest.right(role, "SKU"));
    }

    /** MoreGvDate's 角色管理 tile (RoleListActivity.start(fragment)), once the roles are listed. */
    private static RoleListActivity roles() throws InterruptedException {
        // The intent names RoleListActivity with no extras; waiting for 店员 ensures callers get a
        // loaded list.
        RoleListActivity roles = Robolectric.buildActivity(RoleListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoleListActivity.class)).setup().get();
        SignedIn.until(() -> SignedIn.texts(roles.findViewById(R.id.rl_list)).contains("店员"));
        return roles;
    }

    /** The role's row: RoleInfoActivity.start(this, id, 1), once its rights show. */
    private static RoleInfoActivity open(RoleListActivity roles, String name) throws InterruptedException {
        SignedIn.clickText(roles.findViewById(R.id.rl_list), name);
        // Waiting for 开单 among the rights shows that the role's rights have loaded.
        RoleInfoActivity role = Robolectric.buildActivity(RoleInfoActivity.class, shadowOf(roles).getNextStartedActivity()).setup().get();
        SignedIn.until(() -> SignedIn.texts(role.findViewById(R.id.lv_right)).contains("开单"));
        return role;
    }

    /** The role's menu, 复制, the name typed, confirmed. */
    private static void copy(RoleInfoActivity role, String name) throws InterruptedException {
        // idle first lets pending work finish; tv_right_btn2 then opens the menu, and its 复制
        // brings up a dialog with a text box.
        SignedIn.idle();
        role.findViewById(R.id.tv_right_btn2).performClick();
        SignedIn.clickInDialog("复制");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_remark)).setText(name);
        // After the sure button, the final idle lets the request and any dialog or toast it brings
        // settle before callers check.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_remark_dialog_sure).performClick();
        SignedIn.idle();
    }
}
