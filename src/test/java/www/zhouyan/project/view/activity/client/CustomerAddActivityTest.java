package www.zhouyan.project.view.activity.client;

import static www.zhouyan.project.SignedIn.click;
import static www.zhouyan.project.SignedIn.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StandInServer;
import www.zhouyan.project.AtStandIn;
import www.zhouyan.project.Documents;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.Level;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.daoarea.AreaCode;

/** P08: add a customer through the customer-add screen and find it in the customer list, then edit it there. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAddActivityTest {

    private static final String PHONE = "13800000000";
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start(0);
        // what a login leaves (ToolLogin.write)
        ToolFile.putString("sp_user_name", PHONE);
        ToolFile.putString(PHONE + "api", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void addedCustomerShowsInTheCustomerList() throws Exception {
        // as HomeFragment's 新增客户 tile: CustomerAddActivity.start(this, null, 1)
        Intent add = new Intent(RuntimeEnvironment.getApplication(), CustomerAddActivity.class)
                .putExtra("customer", (String) null).putExtra("id", 1);
        CustomerAddActivity screen = Robolectric.buildActivity(CustomerAddActivity.class, add).setup().get();
        TextView level = screen.findViewById(R.id.tv_customer_type);
        for (int i = 0; i < 300 && level.getText().length() == 0; i++) {
            settle(); // the default level (Client/GetDefaultLevel) shows before the user saves
        }
        ((EditText) screen.findViewById(R.id.met_customer_name)).setText("张三");
        ((EditText) screen.findViewById(R.id.met_customer_phone)).setText("13900000001");
        screen.findViewById(R.id.ll_save).performClick();
        settle();
        click(ShadowDialog.getLatestDialog(), "确定");
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            settle();
        }
        assertTrue("the screen closes after the save", screen.isFinishing());
        Customer saved = (Customer) shadowOf(screen).getResultIntent().getSerializableExtra("customer");
        assertEquals("张三", saved.getName());

        // as HomeFragment's 客户 tile: CustomerSupplierActivity.start(this, 2, 1)
        Intent list = new Intent(RuntimeEnvironment.getApplication(), CustomerSupplierActivity.class)
                .putExtra("issale", 2).putExtra("type", 1);
        CustomerSupplierActivity customers = Robolectric.buildActivity(CustomerSupplierActivity.class, list)
                .setup().get();
        RecyclerView rows = customers.findViewById(R.id.rl_list);
        List<?> shown = null;
        for (int i = 0; i < 300 && (shown == null || shown.isEmpty()); i++) {
            settle();
            shown = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        }
        assertEquals(1, shown.size());
        assertEquals("张三", ((Customer) shown.get(0)).getName());
        assertEquals("13900000001", ((Customer) shown.get(0)).getMobile());

        // CustomerFragment's 修改: CustomerAddActivity.start(this, customer.getGuid(), 1, 1); the new customer has the
        // company's default level (Client/GetDefaultLevel)
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), CustomerAddActivity.class)
                .putExtra("customer", saved.getGuid()).putExtra("id", 1);
        CustomerAddActivity editor = Robolectric.buildActivity(CustomerAddActivity.class, edit).setup().get();
        EditText name = editor.findViewById(R.id.met_customer_name);
        for (int i = 0; i < 300 && name.getText().length() == 0; i++) {
            settle();
        }
        assertEquals("张三", name.getText().toString());
        assertEquals("零售客户", ((TextView) editor.findViewById(R.id.tv_customer_type)).getText().toString());
        name.setText("张三丰");
        editor.findViewById(R.id.ll_save).performClick();
        settle();
        click(ShadowDialog.getLatestDialog(), "确定");
        for (int i = 0; i < 300 && !editor.isFinishing(); i++) {
            settle();
        }
        assertTrue("the edit is saved", editor.isFinishing());
        CustomerSupplierActivity again = Robolectric.buildActivity(CustomerSupplierActivity.class, list).setup().get();
        RecyclerView edited = again.findViewById(R.id.rl_list);
        for (int i = 0; i < 300 && (shown.isEmpty() || !"张三丰".equals(((Customer) shown.get(0)).getName())); i++) {
            settle();
            shown = ((BaseQuickAdapter<?, ?>) edited.getAdapter()).getData();
        }
        assertEquals(1, shown.size());
        assertEquals("张三丰", ((Customer) shown.get(0)).getName());

        // the row's 推送 (client/BlackAdd), then 不推送 (client/BlackRemove): on the list opened anew the customer
        // is still there, its menu offering the other one each time
        assertEquals("推送", item(rowMenu(list), "推送"));
        assertEquals("不推送", item(rowMenu(list), "不推送"));
        assertEquals("推送", item(rowMenu(list), null));
    }

    @Test
    @Config(application = AtStandIn.class)
    public void phoneLookupAtTheStandInLeavesTheAreaCodeEmpty() throws Exception {
        AtStandIn.loginHost = server.url(); // the README start: the login host is the stand-in
        Intent add = new Intent(RuntimeEnvironment.getApplication(), CustomerAddActivity.class)
                .putExtra("customer", (String) null).putExtra("id", 1);
        CustomerAddActivity screen = Robolectric.buildActivity(CustomerAddActivity.class, add).setup().get();
        TextView level = screen.findViewById(R.id.tv_customer_type);
        SignedIn.until(() -> level.getText().length() > 0);
        ((EditText) screen.findViewById(R.id.met_customer_name)).setText("李四");
        ((EditText) screen.findViewById(R.id.met_customer_phone)).setText("13912345678");
        // the number-location lookup (Mobile/GetMobileAddress) goes out 1 s after the last edit; here Retrofit reads
        // the answer on OkHttp's thread and prints what the callback throws
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            Field client = RetrofitManager.class.getDeclaredField("okHttpClient");
            client.setAccessible(true);
            Dispatcher calls = ((OkHttpClient) client.get(RetrofitManager.getInstance())).dispatcher();
            SignedIn.until(() -> calls.runningCallsCount() == 0);
        } finally {
            System.setErr(err);
        }
        assertFalse(printed.toString(), printed.toString().contains("Exception"));
        assertEquals("no area known: 区号 stays as typed", "",
                ((TextView) screen.findViewById(R.id.met_customer_tel)).getText().toString());
        screen.findViewById(R.id.ll_save).performClick();
        SignedIn.idle();
        click(ShadowDialog.getLatestDialog(), "确定");
        SignedIn.until(screen::isFinishing);
        Customer saved = (Customer) shadowOf(screen).getResultIntent().getSerializableExtra("customer");
        assertEquals("13912345678", saved.getMobile());
    }

    @Test
    public void searchByInitialsSkipsTheFlags() throws Exception {
        for (String name : new String[] {"张三", "李四", "陈七"}) {
            Documents.customer(server, name, ""); // each with a rebate of 100
        }
        Documents.customer(server, "王五", "13912341008");
        for (String name : new String[] {"李氏布行", "张记"}) { // as 新增供应商 saves them (clienttype 2)
            Customer supplier = new Customer();
            supplier.setName(name);
            supplier.setClienttype(2);
            SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).ClientSave(supplier));
        }
        // 客户 and 供应商 tiles (CustomerSupplierActivity type 1, 2), ls typed in the search: isstop false is no match
        assertEquals("[李四]", searched(1, 4, "ls"));
        assertEquals("[李氏布行]", searched(2, 2, "ls"));
        // nor are the guids: c and d (hex letters) find by initials alone
        assertEquals("[张三]", searched(1, 4, "zs"));
        assertEquals("[陈七]", searched(1, 4, "c"));
        assertEquals("[]", searched(1, 4, "d"));
        // nor are figures (the rebates of 100): 100 finds the one whose phone holds it, as a part of it does
        assertEquals("[王五]", searched(1, 4, "100"));
        assertEquals("[王五]", searched(1, 4, "91234"));
    }

    @Test
    public void searchFiltersByStateLevelRegionAndPush() throws Exception {
        // 客户等级 adds 批发客户 beside 零售客户 (stubs/company.json)
        Level added = new Level();
        added.setName("批发客户");
        added.setClienttype(1);
        ApiService api = RetrofitManager.getInstance().getApiService(server.url());
        SignedIn.call(api.LevelSave(new ArrayList<>(Arrays.asList(added))));
        Map<String, String> levels = new HashMap<>();
        for (Level level : SignedIn.call(api.LevelList("1")).data) {
            levels.put(level.getName(), level.getGuid());
        }
        // 新增客户 saves each with its level and 地区 (上城区 330102, 西湖区 330106); the row menus' 推送 and 停用
        String jia = client(api, "甲", levels.get("零售客户"), "330102");
        client(api, "乙", levels.get("批发客户"), "330106");
        String bing = client(api, "丙", levels.get("零售客户"), "330102");
        SignedIn.call(api.BlackAdd(new ArrayList<>(Arrays.asList(jia))));
        SignedIn.call(api.clientStop(bing, "1"));

        // 客户 tile: 启用 by default; the search screen gives back each filter
        Intent list = new Intent(RuntimeEnvironment.getApplication(), CustomerSupplierActivity.class)
                .putExtra("issale", 2).putExtra("type", 1);
        CustomerSupplierActivity customers = Robolectric.buildActivity(CustomerSupplierActivity.class, list).setup().get();
        RecyclerView rows = customers.findViewById(R.id.rl_list);
        Documents.rows(rows, 2);
        assertEquals("[甲, 乙]", names(rows));
        SearchBean bean = Documents.search(customers);
        bean.setState(1);
        assertEquals("[丙]", filtered(customers, bean));
        bean.setState(2);
        assertEquals("[甲, 乙, 丙]", filtered(customers, bean));
        bean.setLevels(new ArrayList<>(Arrays.asList(new SearchItemBean(levels.get("批发客户"), "批发客户"))));
        assertEquals("[乙]", filtered(customers, bean));
        bean.setLevels(new ArrayList<>());
        AreaCode shangcheng = new AreaCode();
        shangcheng.setAreaCode("330102");
        bean.setAreacodes(new ArrayList<>(Arrays.asList(shangcheng)));
        assertEquals("[甲, 丙]", filtered(customers, bean));
        bean.setAreacodes(new ArrayList<>());
        bean.setState(0);
        bean.setIspush(1);
        assertEquals("[甲]", filtered(customers, bean));
        bean.setIspush(2);
        assertEquals("[乙]", filtered(customers, bean));
    }

    /** Saves a customer as 新增客户 does, of the level and region: its guid. */
    private static String client(ApiService api, String name, String lguid, String areacode) throws InterruptedException {
        Customer customer = new Customer();
        customer.setName(name);
        customer.setClienttype(1);
        customer.setRebate(100);
        customer.setLguid(lguid);
        customer.setAreacode(areacode);
        return SignedIn.call(api.ClientSave(customer)).data.getGuid();
    }

    /** The search screen's conditions handed back to the list (CustomerSupplierFragment's request 3): the names it then shows. */
    private static String filtered(CustomerSupplierActivity customers, SearchBean bean) throws InterruptedException {
        RecyclerView rows = customers.findViewById(R.id.rl_list);
        List<?> before = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        Fragment fragment = customers.getSupportFragmentManager().getFragments().get(0);
        fragment.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("bean", bean));
        SignedIn.until(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData() != before);
        return names(rows);
    }

    /** The names of the customers a list shows. */
    private static String names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            names.add(((Customer) row).getName());
        }
        return names.toString();
    }

    /** The list of the type, once all its rows have come, searched for the key: the names it then shows. */
    private static String searched(int type, int all, String key) throws InterruptedException {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), CustomerSupplierActivity.class)
                .putExtra("issale", 2).putExtra("type", type);
        CustomerSupplierActivity screen = Robolectric.buildActivity(CustomerSupplierActivity.class, list).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rl_list);
        Documents.rows(rows, all);
        ((EditText) screen.findViewById(R.id.cet_search)).setText(key);
        SignedIn.until(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() < all);
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            names.add(((Customer) row).getName());
        }
        return names.toString();
    }

    /** The customer list opened by the 客户 tile, its first row tapped once it has arrived: the row's menu. */
    private static GridView rowMenu(Intent list) throws InterruptedException {
        CustomerSupplierActivity customers = Robolectric.buildActivity(CustomerSupplierActivity.class, list).setup().get();
        RecyclerView rows = customers.findViewById(R.id.rl_list);
        SignedIn.until(() -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        SignedIn.laidOut(rows); // the rows are bound once laid out
        SignedIn.clickText(rows, "张三丰");
        return (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
    }

    /** Presses the menu's item (推送 or 不推送; none: null) and waits for the server's answer; the push item the menu offered. */
    private static String item(GridView menu, String name) throws InterruptedException {
        String offered = "";
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            String label = ((GvDate) menu.getAdapter().getItem(i)).getName();
            if (label.endsWith("推送")) {
                offered = label;
            }
            if (label.equals(name)) {
                Dialog before = ShadowDialog.getLatestDialog();
                menu.performItemClick(null, i, i);
                SignedIn.until(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
            }
        }
        return offered;
    }

    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
    }

    /** Clicks the dialog's view showing the text. */

}
