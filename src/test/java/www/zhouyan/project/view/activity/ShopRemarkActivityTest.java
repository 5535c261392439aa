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
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.utils.ToolFile;

/**
 * 打印设置 → a shop → 小票设置 (ShopRemarkActivity): the shop's receipt text for sales, saved
 * (shop/PrintConfigSave_v3), is shown again when the screen is opened again (shop/ShopPrintConfigInfo).
 */
@RunWith(RobolectricTestRunner.class)
public class ShopRemarkActivityTest {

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
    public void receiptTextComesBack() throws Exception {
        ShopRemarkActivity first = open("");
        ((EditText) first.findViewById(R.id.et_memo)).setText("谢谢惠顾 欢迎再来");
        first.findViewById(R.id.ll_save).performClick();
        SignedIn.until(() -> SignedIn.dialog().contains("保存成功"));
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("保存成功"));

        ShopRemarkActivity again = open("谢谢惠顾 欢迎再来");
        assertEquals("谢谢惠顾 欢迎再来", ((EditText) again.findViewById(R.id.et_memo)).getText().toString());
    }

    @Test
    public void distributionTabDoesNotShowTheOrderMemo() throws Exception {
        ShopRemarkActivity screen = open("");
        ((EditText) screen.findViewById(R.id.et_memo)).setText("谢谢惠顾 欢迎再来");
        screen.findViewById(R.id.ll_save).performClick();
        SignedIn.until(() -> SignedIn.dialog().contains("保存成功"));
        // 配货单 has no receipt text yet: its box is empty, so a save there does not take the 订购单 text
        screen.findViewById(R.id.ll_purchase_distribution).performClick();
        EditText memo = screen.findViewById(R.id.et_memo);
        SignedIn.until(() -> memo.getText().toString().isEmpty());
        assertEquals("", memo.getText().toString());
        SignedIn.idle();
    }

    /** PrintSettingFragment's shop row: ShopRemarkActivity.start(activity, guid, name), once its settings have come with the receipt text. */
    private static ShopRemarkActivity open(String memo) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopRemarkActivity.class)
                .putExtra("guid", ToolFile.getString(SignedIn.PHONE + "sguid")).putExtra("name", "总店");
        ShopRemarkActivity screen = Robolectric.buildActivity(ShopRemarkActivity.class, intent).setup().get();
        EditText shown = screen.findViewById(R.id.et_memo);
        SignedIn.until(() -> !ShadowDialog.getLatestDialog().isShowing() && shown.getText().toString().equals(memo));
        return screen;
    }
}
