package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.util.List;

import stubs.printer.StandInPrinter;
import stubs.server.StandInServer;
import www.zhouyan.project.Printer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.manager.Conts;
import www.zhouyan.project.utils.ToolFile;

/**
 * 打印设置 → 添加打印机 (PrintSetActivity): a network receipt printer named, its paper and command set picked
 * (80mm, 热敏票单), its address entered, then 设置IP: the printer search sends its find and set-up datagrams to
 * the search address setting (printer_search_host), where the stubs' stand-in printer answers; the printer is
 * then saved and its test page (print_v4/Test, rendered by the stand-in server) printed on it. Paid (test code).
 */
@RunWith(RobolectricTestRunner.class)
public class PrintSetActivityTest {

    private StandInServer server;
    private StandInPrinter printer;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start(true);
        printer = StandInPrinter.start(0, Conts.LISENT_PORT, Files.createTempDirectory("printer-jobs").toFile());
        ToolFile.putString(SignedIn.PHONE + "netport", "" + printer.port()); // 我的 → 打印端口
    }

    @After
    public void tearDown() {
        printer.stop();
        server.stop();
    }

    @Test
    public void searchFindsTheNetworkPrinterAndPrintsItsTestPage() throws Exception {
        // PrintSettingFragment's 添加: PrintSetActivity.start(this, -1)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintSetActivity.class).putExtra("id", -1);
        PrintSetActivity set = Robolectric.buildActivity(PrintSetActivity.class, intent).setup().get();
        set.findViewById(R.id.tv_name).performClick();
        SignedIn.idle();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_dialog_remark)).setText(" ");
        name.findViewById(R.id.btn_remark_dialog_sure).performClick(); // an empty name is refused
        SignedIn.idle();
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("不能为空"));
        set.findViewById(R.id.tv_name).performClick();
        SignedIn.idle();
        name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_dialog_remark)).setText("前台打印机");
        name.findViewById(R.id.btn_remark_dialog_sure).performClick();
        SignedIn.idle();

        // the paper and command picker (PrintSelectActivity) returns 80mm, 热敏票单
        set.findViewById(R.id.tv_printpaper).performClick();
        SignedIn.idle();
        ShadowActivity.IntentForResult pick = shadowOf(set).getNextStartedActivityForResult();
        shadowOf(set).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("printpaper", 2).putExtra("printercmd", 5));
        SignedIn.idle();
        set.findViewById(R.id.tv_printtpe).performClick(); // 连接方式: 网络, the printer's address
        SignedIn.idle();
        Dialog connect = ShadowDialog.getLatestDialog();
        connect.findViewById(R.id.ll_netprint).performClick();
        ((EditText) connect.findViewById(R.id.et_dialog_remark)).setText("127.0.0.1");
        connect.findViewById(R.id.tv_save).performClick();
        SignedIn.idle();

        set.findViewById(R.id.tv_settig).performClick();
        List<String> jobs = Printer.await(printer, 1);
        assertNotNull("the search found the printer and set its address", printer.settings());
        assertEquals(1, jobs.size());
        assertTrue(jobs.get(0), jobs.get(0).contains("打印测试\n打印机：前台打印机\n地址：127.0.0.1\n纸张：48字/行 指令：5\n"));
    }
}
