package www.zhouyan.project.view.activity;

import static www.zhouyan.project.SignedIn.call;
import static www.zhouyan.project.SignedIn.sync;

import static www.zhouyan.project.SignedIn.click;
import static www.zhouyan.project.SignedIn.find;
import static www.zhouyan.project.SignedIn.texts;
import static www.zhouyan.project.SignedIn.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.Documents;
import www.zhouyan.project.R;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.OrderList;
import www.zhouyan.project.view.modle.OrderReportPost;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.app.MyApplication;

/**
 * P06: a sales reservation (销售订单) for a customer with one product, saved to the server and listed
 * among the sales reservations.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveOrderActivityTest {

    private static final String PHONE = "13800000000";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // what a login leaves (ToolLogin.write); the shop is the account's shop in stubs/server.properties
        ToolFile.putString("sp_user_name", PHONE);
        ToolFile.putString(PHONE + "api", server.url());
        ToolFile.putString(PHONE + "sguid", "5a1d2c3b4e6f47a8b9c0d1e2f3a4b5c6");
        ToolFile.putString(PHONE + "sname", "总店");
        // a product with one colour and one size on the server, brought into the local DB by the sync
        Goodsinfo goods = new Goodsinfo();
        goods.setItemno("A200");
        goods.setName("衬衫");
        goods.setTprice(50000);
        goods.setPackagecount(1);
        goods.setColors(dict("c1", "红"));
        goods.setSizes(dict("s1", "M"));
        assertEquals(0, call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(goods)).code);
        Customer customer = new Customer();
        customer.setName("张三");
        customer.setMobile("13900000001");
        customer.setShortspell("zs");
        customer.setClienttype(1);
        customer.setRebate(100);
        assertEquals(0, call(RetrofitManager.getInstance().getApiService(server.url()).ClientSave(customer)).code);
        sync();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void salesReservationIsSavedAndListed() throws Exception {
        // as HomeFragment's 开销售订单 tile: ReserveOrderActivity.start(activity, 1, 6)
        ReserveOrderActivity reserve = Robolectric.buildActivity(ReserveOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReserveOrderActivity.class)
                        .putExtra("id", 1).putExtra("ordertype", 6)).setup().get();
        settle(20);
        ((EditText) reserve.findViewById(R.id.tv_customer)).setText("张三");
        settle(30);
        GridView customers = reserve.findViewById(R.id.lvis_supplier);
        customers.getAdapter().getView(0, null, customers).performClick(); // the customer found

        ((EditText) reserve.findViewById(R.id.cet_add_goods)).setText("A200");
        settle(30);
        GridView grid = reserve.findViewById(R.id.lvis_goods);
        View found = grid.getAdapter().getView(0, null, grid); // the first found product
        assertEquals("衬衫", ((TextView) found.findViewById(R.id.cet_add_money)).getText().toString());
        found.performClick();
        ShadowActivity.IntentForResult open = shadowOf(reserve).getNextStartedActivityForResult();
        assertNotNull("the goods entry opens", open);
        assertEquals(AddGoodsReserveOrderActivitiy.class.getName(), open.intent.getComponent().getClassName());

        Documents.twoPieces(reserve, open, AddGoodsReserveOrderActivitiy.class);

        reserve.findViewById(R.id.tv_save_pay).performClick();
        for (int j = 0; j < 300 && !reserve.isFinishing(); j++) {
            settle(1);
        }
        assertTrue("the screen closes after the save", reserve.isFinishing());

        // as HomeFragment's 销售订单 tile: ReserveActivity.start(activity, 6)
        ReserveActivity orders = Robolectric.buildActivity(ReserveActivity.class,
                new Intent(reserve, ReserveActivity.class).putExtra("id", 6)).setup().get();
        RecyclerView list = orders.findViewById(R.id.rl_list);
        List<?> rows = null;
        for (int j = 0; j < 300 && (rows == null || rows.isEmpty()); j++) {
            settle(1);
            rows = list.getAdapter() == null ? null : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        }
        assertEquals(1, rows.size());
        OrderList order = (OrderList) rows.get(0);
        assertEquals("张三", order.getClientname());
        assertEquals(2, order.getTotalquantity());
        // a new order is open: 未完成 in its row and on its detail
        assertTrue(texts(SignedIn.laidOut(list)), texts(list).contains("张三(未完成)"));
        assertEquals("未完成", state(detail(order)));

        // 中止 picked on its detail: it reads 中止 there and under the list's 中止 filter, and is no longer open; taken
        // back to 未完成 it reads 未完成 again, and once its 2 pieces are sold 已完成
        pickState(detail(order), "中止");
        assertEquals("中止", state(detail(order)));
        String stopped = listed("中止");
        assertTrue(stopped, stopped.contains("张三(中止)"));
        assertTrue("no open order left", orders(3).isEmpty());

        pickState(detail(order), "未完成");
        assertEquals("未完成", state(detail(order)));
        String reopened = listed("未完成");
        assertTrue(reopened, reopened.contains("张三(未完成)"));
        sellFromOrder(order, 2);
        assertEquals("已完成", state(detail(order)));
    }


    /**
     * 生成销售单 from an order of 5: a sale of 2 leaves 3 to sell; selling the other 3 closes the order (已完成). The order's
     * record of sales and the customer's 拿货记录 list both sales.
     */
    @Test
    public void salesFromTheOrderFinishIt() throws Exception {
        ReserveOrderActivity reserve = Robolectric.buildActivity(ReserveOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReserveOrderActivity.class)
                        .putExtra("id", 1).putExtra("ordertype", 6)).setup().get();
        settle(20);
        ((EditText) reserve.findViewById(R.id.tv_customer)).setText("张三");
        settle(30);
        GridView customers = reserve.findViewById(R.id.lvis_supplier);
        customers.getAdapter().getView(0, null, customers).performClick();
        StockActivityTest.enter(5, reserve, "A200", AddGoodsReserveOrderActivitiy.class);
        reserve.findViewById(R.id.tv_save_pay).performClick();
        SignedIn.until(reserve::isFinishing);

        OrderList order = orders(3).get(0);
        assertEquals(0, order.getFinishquantity());
        sellFromOrder(order, 2);
        order = orders(3).get(0);
        assertEquals(2, order.getFinishquantity());
        View list = openOrders();
        assertTrue(texts(list), texts(list).contains("合计: 3 / 5") && texts(list).contains("张三(未完成)"));

        sellFromOrder(order, 3);
        assertTrue("no open order left", orders(3).isEmpty());
        assertEquals(5, orders(1).get(0).getFinishquantity());
        assertEquals("已完成", state(detail(order)));
        String done = listed("已完成");
        assertTrue(done, done.contains("张三(已完成)"));

        // the order's 送货记录 and the customer's 拿货记录 of A200 list the two sales
        ReserveHistoryListActivity history = history(new Intent(RuntimeEnvironment.getApplication(), ReserveHistoryListActivity.class)
                .putExtra("oguid", order.getOrderid()).putExtra("id", 1).putExtra("ordertype", 6));
        String shown = texts(history.getWindow().getDecorView());
        assertTrue(shown, shown.contains("合计：2|100.00|") && shown.contains("合计：3|150.00|"));
        Goodsinfo a200 = MyApplication.getInstance().getDaoSession2().getGoodsinfoDao().loadAll().get(0);
        DetailHistoryActivity pickUps = Robolectric.buildActivity(DetailHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailHistoryActivity.class)
                        .putExtra("pguid", a200.getGuid()).putExtra("clientguid", MyApplication.getInstance().getDaoSession2().getCustomerDao().loadAll().get(0).getGuid())).setup().get();
        shown = Documents.shown(pickUps.getWindow().getDecorView(), "数量:"); // its rows, once the pick-ups have come
        assertTrue(shown, shown.matches("(?s).*数量:  3\\|金额:150.00\\|.*数量:  2\\|金额:100.00\\|.*"));
    }

    /**
     * 单据修改 from the order's detail, 2 pieces made 5: its 修改记录 lists the version before, which opens with 2 pieces, 未完成;
     * after a sale of 1 from the order its 送货记录 lists that sale and who made it.
     */
    @Test
    public void editAndDeliveryHistoriesFromTheMenu() throws Exception {
        Documents.reserve("张三", "A200");
        OrderList order = orders(3).get(0);
        InInventoryBuyActivity detail = detail(order);
        StockActivityTest.menu(detail, "单据修改");
        SignedIn.until(() -> started(ReserveOrderActivity.class)); // the editor, once ReserveInfoEdit has answered
        ReserveOrderActivity edit = Robolectric.buildActivity(ReserveOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        StockActivityTest.enter(3, edit, "A200", AddGoodsReserveOrderActivitiy.class);
        edit.findViewById(R.id.tv_save_pay).performClick();
        SignedIn.until(edit::isFinishing);
        assertEquals(1, orders(0).size());
        assertEquals(5, orders(3).get(0).getTotalquantity());
        sellFromOrder(order, 1);

        detail = detail(order);
        StockActivityTest.menu(detail, "修改记录");
        ReserveHistoryListActivity edits = history(shadowOf(detail).getNextStartedActivity());
        ((ListView) edits.findViewById(R.id.lv_list)).performItemClick(null, 0, 0);
        InInventoryBuyActivity before = Robolectric.buildActivity(InInventoryBuyActivity.class, shadowOf(edits).getNextStartedActivity()).setup().get();
        SignedIn.until(() -> texts(before.getWindow().getDecorView()).contains("销售订单历史详情"));
        String shown = texts(before.getWindow().getDecorView());
        assertTrue(shown, shown.contains("销售订单历史详情") && shown.contains("共：2"));
        assertEquals("未完成", state(before)); // the state the order had when it was edited

        StockActivityTest.menu(detail, "送货记录");
        shown = texts(history(shadowOf(detail).getNextStartedActivity()).getWindow().getDecorView());
        assertTrue(shown, shown.contains("店主|合计：1|50.00|"));
    }

    /**
     * 单据修改 of an order of 2 from which 1 was sold: its line, tapped open, shows on its colour/size row the 1 still to
     * deliver (ordered less sold).
     */
    @Test
    public void editedOrderShowsWhatIsLeftToDeliver() throws Exception {
        Documents.reserve("张三", "A200");
        OrderList order = orders(3).get(0);
        sellFromOrder(order, 1);
        InInventoryBuyActivity detail = detail(order);
        StockActivityTest.menu(detail, "单据修改");
        SignedIn.until(() -> started(ReserveOrderActivity.class));
        ReserveOrderActivity edit = Robolectric.buildActivity(ReserveOrderActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ExpandableListView lines = edit.findViewById(R.id.lv_show);
        SignedIn.until(() -> lines.getExpandableListAdapter() != null && lines.getExpandableListAdapter().getGroupCount() > 0);
        SignedIn.idle();
        lines.performItemClick(null, 0, 0); // the line tapped open
        SignedIn.laidOut(lines);
        List<String> left = new ArrayList<>();
        for (int i = 0; i < lines.getChildCount(); i++) {
            TextView toDeliver = lines.getChildAt(i).findViewById(R.id.tv_nofish);
            if (toDeliver != null && toDeliver.getVisibility() == View.VISIBLE) {
                left.add(toDeliver.getText().toString());
            }
        }
        assertEquals("[1]", left.toString());
    }

    /**
     * 订单搜索 of 销售订单 (two orders, 张三's and 王五's): the number of 张三's order lists that order alone; with the
     * number cleared, 王五 tapped by name in the customer picker lists 王五's alone.
     */
    @Test
    public void orderSearchByNumberAndCustomer() throws Exception {
        Documents.customer(server, "王五", "13900000002");
        sync();
        Documents.reserve("张三", "A200");
        Documents.reserve("王五", "A200");
        ReserveActivity orders = twoOrders();
        RecyclerView list = orders.findViewById(R.id.rl_list);
        List<?> rows = Documents.rows(list, 2);
        OrderList zhang = (OrderList) rows.get(((OrderList) rows.get(0)).getClientname().equals("张三") ? 0 : 1);

        OrderSearchActivtiy search = search(orders);
        ((EditText) search.findViewById(R.id.met_orderno)).setText(zhang.getOrderno());
        searched(orders, search);
        SignedIn.until(() -> clients(list).equals("[张三]"));
        assertEquals("[张三]", clients(list));

        search = search(orders);
        ((EditText) search.findViewById(R.id.met_orderno)).setText("");
        search.findViewById(R.id.tv_select_supplier).performClick();
        ShadowActivity.IntentForResult open = shadowOf(search).getNextStartedActivityForResult();
        SelectCSPActivity picker = Robolectric.buildActivity(SelectCSPActivity.class, open.intent).setup().get();
        RecyclerView people = picker.findViewById(R.id.rl_list);
        SignedIn.until(() -> find(people, "王五") != null);
        SignedIn.clickText(people, "王五");
        picker.findViewById(R.id.tv_save).performClick();
        shadowOf(search).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        searched(orders, search);
        SignedIn.until(() -> clients(list).equals("[王五]"));
        assertEquals("[王五]", clients(list));
    }

    /** 订单搜索 → 属性 类别 → 衬衣类 (A200's): of 张三's two orders, the one of A200 (100.00) alone is listed. */
    @Test
    public void orderSearchByProperty() throws Exception {
        SaleOrderActivityTest.shirts(server);
        Documents.product(server, "B300", "长裤", 80000, 60000);
        sync();
        Documents.reserve("张三", "A200");
        Documents.reserve("张三", "B300");
        ReserveActivity orders = twoOrders();
        RecyclerView list = orders.findViewById(R.id.rl_list);

        OrderSearchActivtiy search = search(orders);
        search.findViewById(R.id.tv_propertys2).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(search).getNextStartedActivityForResult();
        shadowOf(search).receiveResult(pick.intent, Activity.RESULT_OK, SaleOrderActivityTest.shirtsPicked(pick.intent));
        searched(orders, search);
        SignedIn.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(1, rows.size());
        assertEquals(100000, ((OrderList) rows.get(0)).getTotalamount());
    }

    /**
     * 开采购订单 of two products, as 店主: each line's 小计 is quantity × cost, beside the header's total. Saved for a
     * supplier, the new order reads 未完成 in 采购订单's list and on its detail.
     */
    @Test
    public void purchaseOrderLinesShowTheirAmounts() throws Exception {
        Documents.product(server, "B100", "外套", 80000, 30000);
        Documents.product(server, "B200", "裤子", 60000, 15000);
        Customer supplier = new Customer();
        supplier.setName("李氏布行");
        supplier.setClienttype(2);
        assertEquals(0, call(RetrofitManager.getInstance().getApiService(server.url()).ClientSave(supplier)).code);
        sync();
        // as HomeFragment's 开采购订单 tile: ReserveOrderActivity.start(activity, 1, 7)
        ReserveOrderActivity order = Robolectric.buildActivity(ReserveOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReserveOrderActivity.class)
                        .putExtra("id", 1).putExtra("ordertype", 7)).setup().get();
        settle(20);
        ((EditText) order.findViewById(R.id.tv_customer)).setText("李氏布行");
        settle(30);
        GridView suppliers = order.findViewById(R.id.lvis_supplier);
        suppliers.getAdapter().getView(0, null, suppliers).performClick();
        StockActivityTest.enter(2, order, "B100", AddGoodsReserveOrderActivitiy.class);
        StockActivityTest.enter(3, order, "B200", AddGoodsReserveOrderActivitiy.class);
        String shown = texts(SignedIn.laidOut(order.findViewById(R.id.lv_show)));
        assertTrue(shown, shown.contains("数量 2/2|小计 60.00|") && shown.contains("数量 3/3|小计 45.00|"));
        assertTrue(texts(order.findViewById(R.id.tv_pack)), texts(order.findViewById(R.id.tv_pack)).endsWith("金额：105.00|"));

        order.findViewById(R.id.tv_save_pay).performClick();
        SignedIn.until(order::isFinishing);
        // as HomeFragment's 采购订单 tile: ReserveActivity.start(activity, 7)
        ReserveActivity orders = Robolectric.buildActivity(ReserveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReserveActivity.class).putExtra("id", 7)).setup().get();
        RecyclerView list = orders.findViewById(R.id.rl_list);
        OrderList saved = (OrderList) Documents.rows(list, 1).get(0);
        assertTrue(texts(SignedIn.laidOut(list)), texts(list).contains("李氏布行(未完成)"));
        assertEquals("未完成", state(detail(saved)));
    }

    /** 销售订单's list (ReserveActivity, HomeFragment's tile), once its two orders are listed. */
    private static ReserveActivity twoOrders() throws InterruptedException {
        ReserveActivity orders = Robolectric.buildActivity(ReserveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReserveActivity.class).putExtra("id", 6)).setup().get();
        Documents.rows(orders.findViewById(R.id.rl_list), 2);
        return orders;
    }

    /** The order list's search button opens 订单搜索 (OrderSearchActivtiy). */
    private static OrderSearchActivtiy search(ReserveActivity orders) throws InterruptedException {
        SignedIn.idle();
        orders.findViewById(R.id.tv_right_search).performClick();
        OrderSearchActivtiy search = Robolectric.buildActivity(OrderSearchActivtiy.class,
                shadowOf(orders).getNextStartedActivityForResult().intent).setup().get();
        SignedIn.idle();
        return search;
    }

    /** 确定 of the search screen, its conditions handed back to the list. */
    private static void searched(ReserveActivity orders, OrderSearchActivtiy search) throws InterruptedException {
        SignedIn.idle();
        search.findViewById(R.id.ll_save).performClick();
        shadowOf(orders).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    private static String clients(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((OrderList) row).getClientname());
        }
        return names.toString();
    }

    /**
     * Whether the screen started last is of the class: the goods entries opened for a result stay in the list of
     * started screens too, so a start still to come is not the next one yet.
     */
    private static boolean started(Class<? extends Activity> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && screen.getName().equals(next.getComponent().getClassName());
    }

    /** The rows of the order history (ReserveHistoryListActivity) the intent opens, once loaded. */
    private static ReserveHistoryListActivity history(Intent open) throws InterruptedException {
        ReserveHistoryListActivity history = Robolectric.buildActivity(ReserveHistoryListActivity.class, open).setup().get();
        ListView rows = history.findViewById(R.id.lv_list);
        SignedIn.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        SignedIn.laidOut(rows);
        return history;
    }

    /** The order's detail, as ReserveFragment opens it (mode 16), once loaded. */
    private static InInventoryBuyActivity detail(OrderList order) throws InterruptedException {
        InInventoryBuyActivity detail = Robolectric.buildActivity(InInventoryBuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InInventoryBuyActivity.class)
                        .putExtra(InInventoryBuyActivity.EXTRA_ID, 16).putExtra(InInventoryBuyActivity.EXTRA_OGUID, order.getOrderid())
                        .putExtra(InInventoryBuyActivity.EXTRA_ORDERID, order.getId())).setup().get();
        SignedIn.until(() -> ((TextView) detail.findViewById(R.id.tv_id)).length() > 0); // its number, shown once the order has come
        return detail;
    }

    /** The state the order's detail shows (已完成, 未完成, 中止). */
    private static String state(InInventoryBuyActivity detail) {
        return ((TextView) detail.findViewById(R.id.tv_state)).getText().toString();
    }

    /** The state picked on the order's detail (its state, tapped), once the server has taken it. */
    private static void pickState(InInventoryBuyActivity detail, String state) throws InterruptedException {
        detail.findViewById(R.id.tv_state).performClick();
        GridView states = (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        for (int i = 0; i < states.getCount(); i++) {
            if (state.equals(states.getAdapter().getItem(i))) {
                states.performItemClick(null, i, i);
            }
        }
        SignedIn.until(() -> state(detail).equals(state));
        assertEquals(state, state(detail));
    }

    /** The texts of 销售订单's list with the state picked by name in its search (订单状态), once it lists an order of that state. */
    private static String listed(String state) throws InterruptedException {
        ReserveActivity orders = Robolectric.buildActivity(ReserveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReserveActivity.class).putExtra("id", 6)).setup().get();
        RecyclerView list = orders.findViewById(R.id.rl_list);
        OrderSearchActivtiy search = search(orders);
        search.findViewById(R.id.tv_state).performClick();
        ShadowActivity.IntentForResult open = shadowOf(search).getNextStartedActivityForResult();
        UserShopActivity picker = Robolectric.buildActivity(UserShopActivity.class, open.intent).setup().get();
        SignedIn.clickText(SignedIn.laidOut(picker.findViewById(R.id.rl_list)), state);
        shadowOf(search).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        searched(orders, search);
        SignedIn.until(() -> texts(SignedIn.laidOut(list)).contains("(" + state + ")"));
        return texts(list);
    }

    /** From the order's detail (ReserveFragment opens mode 16), its menu's 生成销售单, pieces of A200 entered and saved on credit. */
    private static void sellFromOrder(OrderList order, int pieces) throws Exception {
        InInventoryBuyActivity detail = detail(order);
        StockActivityTest.menu(detail, "生成销售单");
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(SaleOrderActivity.class.getName(), open.getComponent().getClassName());
        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class, open).setup().get();
        settle(30);
        StockActivityTest.enter(pieces, sale, "A200", AddGoodsActivitiy.class);
        sale.findViewById(R.id.tv_save_owing).performClick();
        settle(5);
        SignedIn.clickInDialog("确定");
        StockActivityTest.awaitSave();
    }

    /** The list of open sales orders ReserveActivity (HomeFragment's 销售订单 tile) shows. */
    private static View openOrders() throws InterruptedException {
        ReserveActivity orders = Robolectric.buildActivity(ReserveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReserveActivity.class).putExtra("id", 6)).setup().get();
        View list = orders.findViewById(R.id.rl_list);
        SignedIn.until(() -> texts(SignedIn.laidOut(list)).contains("张三(")); // its row, once ReserveList has answered
        return list;
    }

    /** The sales orders in the state (3 未完成, 1 已完成), as the order search asks for them. */
    private static List<OrderList> orders(int state) throws InterruptedException {
        OrderReportPost post = new OrderReportPost();
        post.setOrdertype(6);
        post.setState(state);
        return SignedIn.call(RetrofitManager.getInstance().getApiService(ToolFile.getString(PHONE + "api")).ReserveList(post)).data;
    }


    private static void settle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }



}
