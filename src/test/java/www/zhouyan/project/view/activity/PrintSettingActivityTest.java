package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.PrintConfigList;

/**
 * 打印设置 (PrintSettingActivity): its 打印配置 opens before any printer is saved (print mode 货号); two printers added on
 * PrintSetActivity are listed by name, the one saved last
 * is the default printer; the user's print options set on 打印配置 (PrintConfigurationActivity: 客户回款 立即打印,
 * print mode 颜色) are shown again after the next company/PrintConfigList; a print mode picked there leaves the default
 * printer's connection type as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintSettingActivityTest {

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
    public void printersAndOptionsComeBack() throws Exception {
        PrintSettingActivity none = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        SignedIn.until(() -> !ToolFile.getString(SignedIn.PHONE + "PrintConfigList", "").isEmpty()); // its company/PrintConfigList
        none.findViewById(R.id.tv_printmode1).performClick();
        PrintConfigurationActivity first = Robolectric.buildActivity(PrintConfigurationActivity.class,
                shadowOf(none).getNextStartedActivity()).setup().get();
        assertEquals("货号", ((TextView) first.findViewById(R.id.tv_printmode1)).getText().toString());
        first.findViewById(R.id.ll_back).performClick();
        assertTrue(first.isFinishing());

        add("前台打印机");
        add("仓库打印机");
        TextView list = settings();
        assertTrue(SignedIn.texts(list.getRootView()), SignedIn.texts(list.getRootView()).matches(".*\\|前台打印机\\|.*仓库打印机\\|.*"));
        PrintConfigList kept = ToolGson.getInstance().jsonToBean(ToolFile.getString(SignedIn.PHONE + "PrintConfigList"), PrintConfigList.class);
        assertEquals("仓库打印机", kept.getDefaultprinter().getPrinterinfo().getPrintername());

        PrintConfigurationActivity options = Robolectric.buildActivity(PrintConfigurationActivity.class).setup().get();
        pick(options, R.id.tv_custfee, 1); // 立即打印
        pick(options, R.id.tv_printmode1, 2); // 颜色
        options.findViewById(R.id.tv_save).performClick();
        SignedIn.until(options::isFinishing);

        settings(); // fetches company/PrintConfigList again
        PrintConfigurationActivity again = Robolectric.buildActivity(PrintConfigurationActivity.class).setup().get();
        assertEquals("立即打印", ((TextView) again.findViewById(R.id.tv_custfee)).getText().toString());
        assertEquals("不打印", ((TextView) again.findViewById(R.id.tv_saleorder)).getText().toString());
        assertEquals("颜色", ((TextView) again.findViewById(R.id.tv_printmode1)).getText().toString());
    }

    @Test
    public void printModeLeavesTheConnectionAlone() throws Exception {
        add("仓库打印机");
        settings(); // fetches company/PrintConfigList with the printer
        int connecttype = stored().getDefaultprinter().getPrintconnect().getConnecttype();
        PrintConfigurationActivity options = Robolectric.buildActivity(PrintConfigurationActivity.class).setup().get();
        pick(options, R.id.tv_printmode1, connecttype == 2 ? 1 : 2);
        options.findViewById(R.id.ll_back).performClick();
        SignedIn.idle(); // lets ButterKnife's shared debounce take the next click
        assertTrue(options.isFinishing());
        assertEquals(connecttype, stored().getDefaultprinter().getPrintconnect().getConnecttype());
    }

    private static PrintConfigList stored() {
        return ToolGson.getInstance().jsonToBean(ToolFile.getString(SignedIn.PHONE + "PrintConfigList"), PrintConfigList.class);
    }

    /** PrintSettingFragment's 添加: a printer named on PrintSetActivity and saved. */
    private void add(String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintSetActivity.class).putExtra("id", -1);
        PrintSetActivity set = Robolectric.buildActivity(PrintSetActivity.class, intent).setup().get();
        set.findViewById(R.id.tv_name).performClick();
        SignedIn.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_remark)).setText(name);
        dialog.findViewById(R.id.btn_remark_dialog_sure).performClick();
        SignedIn.idle();
        set.findViewById(R.id.tv_save).performClick();
        SignedIn.until(set::isFinishing);
    }

    /** Opens 打印设置 and waits for its printer list; answers a view of the screen. */
    private static TextView settings() throws InterruptedException {
        PrintSettingActivity settings = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        SignedIn.until(() -> SignedIn.texts(settings.getWindow().getDecorView()).contains("仓库打印机"));
        return settings.findViewById(R.id.tv_name);
    }

    /** Clicks the option and returns the picker's (UserShopActivity) choice. */
    private static void pick(Activity screen, int option, int id) throws InterruptedException {
        screen.findViewById(option).performClick();
        SignedIn.idle();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("id", id).putExtra("name", ""));
        SignedIn.idle();
    }
}
