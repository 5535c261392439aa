/*
 * Drives SystemActivity under Robolectric against the StandInServer that SignedIn.start() signs in
 * to, then checks both the rows the screen shows and what the server then holds. Each test opens
 * the settings list through open(), changes a row by a toggle or the remark dialog, waits for the
 * "设置成功" dialog, and reads the stored values back through saved(), which queries the same server
 * with the ApiService built in setUp. The last test also goes back from the screen, waits for
 * ToolSql to finish syncing and opens SaleOrderActivity to see a switched setting take effect.
 * setUp has to run before open(), since the screen reads its configs from the synced company
 * database.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import www.zhouyan.project.Documents;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.view.modle.CompanyConfigs;

/** 系统设置: SystemActivity lists the new company's settings, and a switch turned on there is saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class SystemActivityTest {

    /**
     * One server per test; tearDown stops it, so the next test starts from a fresh company.
     */
    private StandInServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start(); // the screen reads the configs from the synced local company database
        // Points at this test's server URL, so saved() reads exactly what the screen wrote.
        api = RetrofitManager.getInstance().getApiService(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void switchIsSavedOnTheServer() throws Exception {
        ViewGroup rows = open();
        String shown = SignedIn.texts(rows);
        // SignedIn.texts joins the shown texts with "|", so each check pairs a label with the
        // value shown after it, e.g. "金额精确到|分|"; "销售单" must not be among the rows.
        assertTrue(shown, shown.contains("金额精确到|分|") && shown.contains("业务模式|批发|") && shown.contains("允许负库存销售"));
        assertTrue(shown, shown.contains("扫码识别|货号|") && shown.contains("多价格取值|输入值|") && !shown.contains("销售单"));
        // Each row holds both its label and its toggle, so the lookup climbs from the label to its
        // parent row and searches only inside it for the toggle.
        ToggleButton toggle = (ToggleButton) ((View) SignedIn.find(rows, "允许负库存销售").getParent())
                .findViewById(R.id.tgbtn_goods_update_stopuse);
        // It starts off, so the setChecked(true) below is a real change that makes the screen send
        // a save.
        assertEquals(false, toggle.isChecked());

        toggle.setChecked(true);
        // The save is asynchronous; until waits for the dialog, and the assertion after it reports
        // the dialog text if the save never succeeded.
        SignedIn.until(() -> SignedIn.dialog().contains("设置成功"));
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("设置成功"));

        String values = saved();
        // Switches are stored as 1 or 0; "开单使用默认客户" still holding 0 shows that only the toggled
        // switch changed.
        assertTrue(values, values.contains("允许负库存销售=1;") && values.contains("开单使用默认客户=0;"));
    }

    @Test
    public void settingsTheAppReadsAreListedAndEdited() throws Exception {
        ViewGroup rows = open();
        String shown = SignedIn.texts(rows);
        assertTrue(shown, shown.contains("默认包装量|1|") && shown.contains("商品单位|件|") && shown.contains("包装单位|手|"));
        assertTrue(shown, shown.contains("均色名称|均色|") && shown.contains("均码名称|均码|") && shown.contains("开单自动标记退补货"));
        assertTrue(shown, shown.contains("多少积分抵1元(0为不用积分)|0|") && shown.contains("退货期限天数(0为不限)|0|"));

        // 退货期限 typed with a leading zero: kept as 7 days
        ((View) SignedIn.find(rows, "退货期限天数(0为不限)").getParent()).findViewById(R.id.tv_value).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_remark)).setText("07");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_remark_dialog_sure).performClick();
        SignedIn.until(() -> SignedIn.dialog().contains("设置成功"));
        // The typed "07" is stored and shown as 7, so the value is read as a number rather than
        // kept as typed text.
        assertTrue(SignedIn.texts(rows), SignedIn.texts(rows).contains("退货期限天数(0为不限)|7|"));
        String values = saved();
        assertTrue(values, values.contains("退货期限天数(0为不限)=7;") && values.contains("默认包装量=1;"));
    }

    @Test
    public void clearedDayCountIsNotSaved() throws Exception {
        ViewGroup rows = open();
        // 退货期限 emptied and confirmed: nothing is saved and the row keeps 0
        ((View) SignedIn.find(rows, "退货期限天数(0为不限)").getParent()).findViewById(R.id.tv_value).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_remark)).setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_remark_dialog_sure).performClick();
        // No success dialog is expected here, so the test only lets pending work finish instead of
        // waiting on a condition.
        SignedIn.idle();
        assertTrue(SignedIn.texts(rows), SignedIn.texts(rows).contains("退货期限天数(0为不限)|0|"));
        String values = saved();
        // The server keeps its earlier 0 for the emptied field.
        assertTrue(values, values.contains("退货期限天数(0为不限)=0;"));
    }

    /** Setting 29 switched on in 系统设置: the sale screen's search with no keyword lists the products. */
    @Test
    public void emptySaleSearchListsProductsWhenSwitchedOn() throws Exception {
        // Two products, so an empty search that lists products should give a count of exactly 2.
        Documents.product(server, "A1", "衬衫", 50000, 30000);
        Documents.product(server, "A2", "裤子", 60000, 40000);
        ViewGroup rows = open();
        ((ToggleButton) ((View) SignedIn.find(rows, "开单空白搜索显示商品列表").getParent())
                .findViewById(R.id.tgbtn_goods_update_stopuse)).setChecked(true);
        SignedIn.until(() -> SignedIn.dialog().contains("设置成功"));
        // back from 系统设置 syncs the company database, as the app does
        rows.getRootView().findViewById(R.id.ll_back).performClick();
        // idle runs the back click's work, and until then waits for the sync to complete, so the
        // sale screen reads the switched setting from the local database.
        SignedIn.idle();
        SignedIn.until(() -> ToolSql.getInstance().isComplete());

        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        EditText search = sale.findViewById(R.id.cet_add_goods);
        // The search field is left empty, so this is the blank search that setting 29 governs.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GridView goods = sale.findViewById(R.id.lvis_goods);
        SignedIn.until(() -> goods.getAdapter() != null && goods.getAdapter().getCount() == 2);
        assertEquals(2, goods.getAdapter().getCount());
        // The detail area stays hidden while the product grid is shown.
        assertEquals(View.GONE, sale.findViewById(R.id.ll_detail).getVisibility());
    }

    /** The settings as saved on the server, each as name=value; */
    private String saved() throws InterruptedException {
        // Each config appends "name=value;", so a check such as "允许负库存销售=1;" cannot also match a
        // value like 10, thanks to the trailing semicolon.
        String values = "";
        for (CompanyConfigs saved : SignedIn.call(api.CompanyConfigList_V4()).data) {
            values += saved.getName() + "=" + saved.getValue() + ";";
        }
        return values;
    }

    /** Opens 系统设置 as MineActivity does (SystemActivity.start(fragment)): its list of settings. */
    private static ViewGroup open() throws InterruptedException {
        // setup() takes the activity through create, start and resume; the following idle lets its
        // config load finish before the rows are returned.
        SystemActivity system = Robolectric.buildActivity(SystemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemActivity.class)).setup().get();
        SignedIn.idle();
        // ll_add is the container holding one child row per setting.
        return system.findViewById(R.id.ll_add);
    }
}
