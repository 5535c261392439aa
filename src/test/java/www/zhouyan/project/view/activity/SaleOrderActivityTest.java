package www.zhouyan.project.view.activity;

import static www.zhouyan.project.SignedIn.call;
import static www.zhouyan.project.SignedIn.sync;

import static www.zhouyan.project.SignedIn.click;
import static www.zhouyan.project.SignedIn.find;
import static www.zhouyan.project.SignedIn.texts;
import static www.zhouyan.project.SignedIn.dict;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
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

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.Documents;
import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.AccountInfo;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.Sku;
import www.zhouyan.project.view.modle.GoodsinfoDao;
import www.zhouyan.project.view.modle.LoginPost;
import www.zhouyan.project.view.modle.OrderList;
import www.zhouyan.project.view.modle.OrderUpList;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.OrderPrint;
import www.zhouyan.project.view.modle.StatementSave;
import www.zhouyan.project.view.modle.UsersBean;

/**
 * P04 + P07b: a sales order on credit (欠款开单): product found by item number, two pieces entered on
 * the goods-entry screen, saved to the server, then listed among the sales documents (销售出库); or held
 * (挂单, P07a) and listed among the held orders.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleOrderActivityTest {

    private static final String PHONE = "13800000000";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        // what a login leaves (ToolLogin.write); the shop is the account's shop in stubs/server.properties
        ToolFile.putString("sp_user_name", PHONE);
        ToolFile.putString(PHONE + "api", server.url());
        ToolFile.putString(PHONE + "orderhost", server.url());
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
        sync();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * 销售出库 → 搜索's states: three sales as the checkout posts them (XS1 paid in full, XS2 unpaid, XS3 unpaid with a returned
     * line); 未付 lists XS2 and XS3, 已付清 XS1, 有退货 XS3; once XS1 is printed (its 打印) 已打印 lists it alone; once XS2 is
     * delivered in full (发货) 已发完 lists it alone, and once it is written off (核销) 已核 lists it alone.
     */
    @Test
    public void searchedStatesListTheirSales() throws Exception {
        ApiService api = RetrofitManager.getInstance().getApiService(server.url());
        call(api.OrderSave(sale("XS1", 100000, "2")));
        call(api.OrderSave(sale("XS2", 0, "2")));
        call(api.OrderSave(sale("XS3", 0, "2},{\"pguid\":\"p1\",\"colorguid\":\"c1\",\"sizeguid\":\"s1\",\"quantity\":-1")));
        BuyActivity documents = documents(1);
        assertEquals("[XS1]", listed(documents, R.id.tv_stateorder, state("已付清 ")).toString());
        assertEquals("[XS3, XS2]", listed(documents, R.id.tv_stateorder, state("未付")).toString());
        assertEquals("[XS3]", listed(documents, R.id.tv_state_list, state("有退货")).toString());

        OrderPrint print = new OrderPrint(); // the document's 打印
        print.setOguid("o-XS1");
        print.setOrdertype(1);
        call(api.OrderPrint(print));
        assertEquals("[XS1]", listed(documents, R.id.tv_printstate, state("已打印")).toString());
        call(api.deliversave(ToolGson.getInstance().jsonToBean("{\"originguid\":\"o-XS2\",\"ordertype\":1,\"details\":[{\"pguid\":\"p1\","
                + "\"colorsizes\":[{\"pguid\":\"p1\",\"colorguid\":\"c1\",\"sizeguid\":\"s1\",\"quantity\":2}]}]}", InventoryDate.class)));
        assertEquals("[XS2]", listed(documents, R.id.tv_deliverstate, state("已发完")).toString());
        StatementSave writeOff = new StatementSave(); // 核销 of XS2
        StatementSave.DetailsBean item = new StatementSave.DetailsBean();
        item.setDetailguid("o-XS2");
        writeOff.setDetails(Collections.singletonList(item));
        call(api.StatementSave(writeOff));
        assertEquals("[XS2]", listed(documents, R.id.tv_state, state("已核")).toString());
    }

    /** A sale of A200 (红 M at 50.00) as the checkout posts it: its number (orderid o-number), what was paid, its quantities. */
    private static InventoryDate sale(String orderno, long paid, String quantities) {
        return ToolGson.getInstance().jsonToBean("{\"orderid\":\"o-" + orderno + "\",\"orderno\":\"" + orderno + "\",\"ordertype\":1,"
                + "\"actamount\":100000,\"payamount\":" + paid + ",\"details\":[{\"pguid\":\"p1\",\"itemno\":\"A200\",\"price\":50000,"
                + "\"colorsizes\":[{\"pguid\":\"p1\",\"colorguid\":\"c1\",\"sizeguid\":\"s1\",\"quantity\":" + quantities + "}]}]}",
                InventoryDate.class);
    }

    /** 搜索 on the documents: 重置, the field's picker answered (given the intent that opened it), 确定; the numbers listed once its answer has replaced the rows. */
    static List<String> listed(BuyActivity documents, int field, Picker answer) throws InterruptedException {
        SignedIn.idle();
        documents.findViewById(R.id.tv_right_search).performClick();
        ShadowActivity.IntentForResult open = shadowOf(documents).getNextStartedActivityForResult();
        BuySearchActivity search = Robolectric.buildActivity(BuySearchActivity.class, open.intent).setup().get();
        SignedIn.idle();
        search.findViewById(R.id.ll_saveadd).performClick();
        SignedIn.idle();
        search.findViewById(field).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(search).getNextStartedActivityForResult();
        shadowOf(search).receiveResult(pick.intent, Activity.RESULT_OK, answer.result(pick.intent));
        SignedIn.idle();
        RecyclerView list = documents.findViewById(R.id.rl_list);
        Object before = list.getAdapter() == null ? null : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        search.findViewById(R.id.ll_save).performClick();
        shadowOf(documents).receiveResult(open.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        SignedIn.until(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData() != before);
        List<String> shown = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            shown.add(((OrderList) row).getOrderno());
        }
        return shown;
    }

    /** The answer of a search field's picker, given the intent that opened it. */
    interface Picker {
        Intent result(Intent open) throws InterruptedException;
    }

    /** A state picked by name on its screen (UserShopActivity). */
    static Picker state(String name) {
        return open -> {
            UserShopActivity picker = Robolectric.buildActivity(UserShopActivity.class, open).setup().get();
            SignedIn.clickText(SignedIn.laidOut(picker.findViewById(R.id.rl_list)), name);
            return shadowOf(picker).getResultIntent();
        };
    }

    @Test
    public void creditSaleIsSavedAndListed() throws Exception {
        saveOnCredit(withTwoPieces(Robolectric.buildActivity(SaleOrderActivity.class).setup().get()));
        OrderList order = (OrderList) rows(documents(1).findViewById(R.id.rl_list)).get(0);
        assertEquals(2, order.getTotalquantity());
        assertEquals("总店", order.getSname());
    }

    /** 欠款开单 on the sale screen, confirmed; the stand-in leaves the account unpaid, so the annual-fee notice follows. */
    private static void saveOnCredit(SaleOrderActivity sale) throws InterruptedException {
        sale.findViewById(R.id.tv_save_owing).performClick();
        settle(5);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).startsWith("确定欠款开单?"));
        click(confirm, "确定");
        // once saved, the unpaid account (the stand-in leaves it unpaid) gets the annual-fee notice
        String shown = "";
        for (int j = 0; j < 300 && !shown.contains("年费已到期"); j++) {
            settle(1);
            shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        assertTrue(shown, shown.contains("年费已到期"));
        assertEquals("the draft is cleared", "", ToolFile.getString(PHONE + "XS"));
    }

    /**
     * 拍照开单 (更多's tile, CameraActivity): the quick-add button under the customer search reads 添加; pressed with no name
     * it asks for one, then it saves the name typed, and that customer is the order's customer.
     */
    @Test
    public void photoOrderAddsItsCustomer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MoreGvDateActivity more = Robolectric.buildActivity(MoreGvDateActivity.class).setup().get(); // 工作台's 更多
        SignedIn.clickText(SignedIn.laidOut(more.findViewById(R.id.rl_list)), "拍照开单");
        CameraActivity photo = Robolectric.buildActivity(CameraActivity.class, started(CameraActivity.class)).setup().get();
        settle(20);
        photo.findViewById(R.id.tv_customer_show).performClick();
        settle(30);
        TextView search = photo.findViewById(R.id.tv_customer); // the customer search box, as the sale screen's
        assertEquals("名称/手机号", search.getHint().toString());
        TextView add = photo.findViewById(R.id.ll_addsupplier);
        assertEquals("添加", add.getText().toString());
        add.performClick();
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("你输入名称不能为空"));
        SignedIn.clickInDialog("确定");
        ((EditText) photo.findViewById(R.id.met_customer_name)).setText("李四");
        add.performClick();
        TextView customer = photo.findViewById(R.id.tv_customer_show);
        SignedIn.until(() -> photo.findViewById(R.id.ll_detail).getVisibility() == View.VISIBLE
                && "李四".contentEquals(customer.getText()));
        assertEquals("李四", customer.getText().toString());
        assertEquals(View.VISIBLE, photo.findViewById(R.id.ll_detail).getVisibility());
    }

    /** As HomeFragment's document tiles, e.g. 销售出库 (1) or 采购进货 (2): BuyActivity.start(activity, id). */
    static BuyActivity documents(int id) {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), BuyActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(BuyActivity.class, list).setup().get();
    }

    /**
     * 挂单: the held orders are kept on the server and listed (挂单列表, from the sale's menu) with their customer; one
     * reopened and sold on credit is gone from the list, one reopened and left (重新开单, OrderUP/Cancel) stays held.
     */
    @Test
    public void heldSaleIsSoldOnce() throws Exception {
        Customer customer = new Customer();
        customer.setName("张三");
        customer.setClienttype(1);
        customer.setRebate(100);
        assertEquals(0, call(RetrofitManager.getInstance().getApiService(server.url()).ClientSave(customer)).code);
        sync();
        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        settle(20);
        ((EditText) sale.findViewById(R.id.tv_customer)).setText("张三");
        settle(30);
        GridView customers = sale.findViewById(R.id.lvis_supplier);
        customers.getAdapter().getView(0, null, customers).performClick(); // the customer found
        hold(withTwoPieces(sale));
        hold(withTwoPieces(sale)); // a second one, for no customer

        reopen(sale, "张三");
        saveOnCredit(sale);
        OrderUpList order = (OrderUpList) reopen(sale, null).get(0); // the second alone
        menu(sale, "重新开单");
        SignedIn.clickInDialog("确定");
        menu(sale, "挂单列表");
        StayListActivity held = Robolectric.buildActivity(StayListActivity.class,
                shadowOf(sale).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(order.getId(), ((OrderUpList) rows(held.findViewById(R.id.rl_list)).get(0)).getId());
    }

    /**
     * 销售出库's 挂单 tab: a sale held today shows the time it was held; the tab's search for January 2026 lists none,
     * and the search again, 重置 (the last six months up to today), lists it.
     */
    @Test
    public void heldSaleIsFoundByItsDate() throws Exception {
        hold(withTwoPieces(Robolectric.buildActivity(SaleOrderActivity.class).setup().get()));
        BuyActivity documents = documents(1);
        settle(5);
        documents.findViewById(R.id.ll_purchase_distribution).performClick();
        RecyclerView list = documents.findViewById(R.id.rl_list);
        rows(list);
        assertTrue(texts(list), texts(SignedIn.laidOut(list)).contains("|" + LocalDate.now() + " "));

        search(documents, "2026-01-01", "2026-01-31", R.id.ll_search);
        SignedIn.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        search(documents, null, null, R.id.ll_cancle);
        rows(list); // listed again
    }

    /**
     * 销售出库's 挂单 tab → 搜索 → 自动挂单: one sale held by hand (挂单) and one held on leaving the sale screen (返回 → 退出);
     * switched on, the tab lists only the one held automatically (its days left, [7]), switched off again only the one held by hand.
     */
    @Test
    public void automaticHoldIsListedApart() throws Exception {
        hold(withTwoPieces(Robolectric.buildActivity(SaleOrderActivity.class).setup().get()));
        SaleOrderActivity left = withTwoPieces(Robolectric.buildActivity(SaleOrderActivity.class).setup().get());
        left.findViewById(R.id.ll_back).performClick();
        SignedIn.until(() -> SignedIn.dialog().contains("单据尚未保存"));
        SignedIn.clickInDialog("退出");
        SignedIn.until(left::isFinishing);
        BuyActivity documents = documents(1);
        settle(5);
        documents.findViewById(R.id.ll_purchase_distribution).performClick();
        RecyclerView list = documents.findViewById(R.id.rl_list);
        rows(list);

        search(documents, null, null, R.id.tgbtn_stay); // 自动挂单 on
        SignedIn.until(() -> texts(SignedIn.laidOut(list)).contains("[7]"));
        assertEquals(1, rows(list).size());
        assertTrue(texts(list), texts(SignedIn.laidOut(list)).contains("合计: 2|") && texts(list).contains("[7]"));
        search(documents, null, null, R.id.tgbtn_stay); // off again
        SignedIn.until(() -> !texts(SignedIn.laidOut(list)).contains("[7]"));
        assertEquals(1, rows(list).size());
        assertTrue(texts(list), texts(SignedIn.laidOut(list)).contains("合计: 2|") && !texts(list).contains("[7]"));
    }

    /** The 挂单 tab's search (SearchStayListActivty): the dates typed in (or none), the button tapped (重置 or the 自动挂单 switch first), then 搜索. */
    private static void search(BuyActivity documents, String from, String to, int button) throws InterruptedException {
        settle(5);
        documents.findViewById(R.id.tv_right_search).performClick();
        ShadowActivity.IntentForResult open = shadowOf(documents).getNextStartedActivityForResult();
        SearchStayListActivty search = Robolectric.buildActivity(SearchStayListActivty.class, open.intent).setup().get();
        if (from != null) {
            ((TextView) search.findViewById(R.id.tv_start_date)).setText(from);
            ((TextView) search.findViewById(R.id.tv_end_date)).setText(to);
        }
        search.findViewById(button).performClick();
        settle(5);
        if (button != R.id.ll_search) {
            search.findViewById(R.id.ll_search).performClick();
        }
        shadowOf(documents).receiveResult(open.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** 挂单 on the sale screen, once the server has taken it. */
    private static void hold(SaleOrderActivity sale) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        sale.findViewById(R.id.tv_save_pending).performClick();
        for (int j = 0; j < 300 && (ShadowDialog.getLatestDialog() == before
                || ShadowDialog.getLatestDialog().isShowing()); j++) {
            settle(1);
        }
        settle(20);
    }

    /** 挂单列表 from the sale's menu: the held row of the customer (null: the only row) reopened on the sale screen; the rows listed. */
    private static List<?> reopen(SaleOrderActivity sale, String customer) throws InterruptedException {
        menu(sale, "挂单列表");
        ShadowActivity.IntentForResult open = shadowOf(sale).getNextStartedActivityForResult();
        StayListActivity held = Robolectric.buildActivity(StayListActivity.class, open.intent).setup().get();
        List<?> rows = customer == null ? rows(held.findViewById(R.id.rl_list)) : Documents.rows(held.findViewById(R.id.rl_list), 2);
        SignedIn.clickText(held.findViewById(R.id.rl_list), customer == null ? "合计: 2" : customer);
        SignedIn.until(held::isFinishing);
        shadowOf(sale).receiveResult(open.intent, shadowOf(held).getResultCode(), shadowOf(held).getResultIntent());
        settle(20);
        return rows;
    }

    /** The sales report's document list (BuyReportDetailActivity, as BuyReportNewFragment opens it) shows the sale's number. */
    @Test
    public void reportDocumentListShowsTheSale() throws Exception {
        saveOnCredit(withTwoPieces(Robolectric.buildActivity(SaleOrderActivity.class).setup().get()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyReportDetailActivity.class)
                .putExtra("bean", new SearchBean()).putExtra("name", "衬衫").putExtra("id", 1);
        BuyReportDetailActivity report = Robolectric.buildActivity(BuyReportDetailActivity.class, intent).setup().get();
        OrderList order = (OrderList) rows(report.findViewById(R.id.rl_list)).get(0);
        RecyclerView list = report.findViewById(R.id.rl_list);
        SignedIn.laidOut(list); // binds the row
        assertTrue(texts(list), texts(list).contains(order.getOrderno()));
    }

    /** 修改 from the document detail: the edited sale replaces the original, listed once with its new quantity. */
    @Test
    public void editedSaleIsListedOnce() throws Exception {
        saveOnCredit(withTwoPieces(Robolectric.buildActivity(SaleOrderActivity.class).setup().get()));
        InInventoryBuyActivity detail = Robolectric.buildActivity(InInventoryBuyActivity.class, openDocument()).setup().get();
        String total = Documents.shown(detail.getWindow().getDecorView(), "金额：100.00"); // once orderCguid answers
        assertTrue(total, total.contains("金额：100.00"));
        assertNotEquals("no 确认调入 on a sale", View.VISIBLE, detail.findViewById(R.id.tv_save_ivientoty).getVisibility());
        // its menu's 修改 opens the sale screen in mode 15 on the order; two more pieces, saved again
        menu(detail, "修改");
        SignedIn.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null); // once ordereditlock answers
        SaleOrderActivity edit = Robolectric.buildActivity(SaleOrderActivity.class, started(SaleOrderActivity.class)).setup().get();
        saveOnCredit(withTwoPieces(edit));

        OrderList order = (OrderList) rows(documents(1).findViewById(R.id.rl_list)).get(0);
        assertEquals(4, order.getTotalquantity());
    }

    /** 备注 from the document detail: the remark saved (order/RemarkSave) shows with its writer and time when the document is opened again. */
    @Test
    public void remarkShowsOnReopening() throws Exception {
        saveOnCredit(withTwoPieces(Robolectric.buildActivity(SaleOrderActivity.class).setup().get()));
        Intent document = openDocument();
        InInventoryBuyActivity detail = Robolectric.buildActivity(InInventoryBuyActivity.class, document).setup().get();
        Documents.shown(detail.getWindow().getDecorView(), "金额：100.00"); // the order its menu is built from
        menu(detail, "备注");
        RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class, started(RemarkActivity.class)).setup().get();
        settle(10);
        remark.findViewById(R.id.tv_save_ivientoty).performClick(); // nothing typed yet
        settle(5);
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("输入备注信息不能为空"));
        ((EditText) remark.findViewById(R.id.et_memo)).setText("下午三点前送到");
        remark.findViewById(R.id.tv_save_ivientoty).performClick();
        settle(5);
        SignedIn.clickInDialog("确定");
        SignedIn.until(remark::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), remark.isFinishing());

        InInventoryBuyActivity again = Robolectric.buildActivity(InInventoryBuyActivity.class, document).setup().get();
        String shown = Documents.shown(again.findViewById(R.id.ll_remark), "下午三点前送到");
        assertTrue(shown, shown.matches("(?s).*店主\\|20\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d\\|.*下午三点前送到.*")); // its writer and time
    }

    /** 备注 on the sale screen: the remark saved with the sale shows with its writer and time in the document's detail. */
    @Test
    public void remarkTypedOnTheSaleShowsItsWriter() throws Exception {
        SaleOrderActivity sale = withTwoPieces(Robolectric.buildActivity(SaleOrderActivity.class).setup().get());
        saveRemark(sale, "周五前付清");
        saveOnCredit(sale);

        InInventoryBuyActivity detail = Robolectric.buildActivity(InInventoryBuyActivity.class, openDocument()).setup().get();
        String shown = Documents.shown(detail.findViewById(R.id.ll_remark), "周五前付清");
        assertTrue(shown, shown.matches("(?s).*店主\\|20\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d\\|.*周五前付清.*"));
    }

    /** 备注 on the sale screen, opened again and emptied: the remark is cleared, not kept. */
    @Test
    public void remarkEmptiedOnTheSaleIsCleared() throws Exception {
        SaleOrderActivity sale = withTwoPieces(Robolectric.buildActivity(SaleOrderActivity.class).setup().get());
        saveRemark(sale, "周五前付清");
        assertEquals("周五前付清", saveRemark(sale, ""));
        assertEquals("", saveRemark(sale, "")); // the emptied remark is what 备注 shows next
    }

    /** 物流 on the sale screen: the waybill is saved with the sale and shows in the document's 物流, where it can be changed. */
    @Test
    public void waybillShowsOnReopening() throws Exception {
        SaleOrderActivity sale = withTwoPieces(Robolectric.buildActivity(SaleOrderActivity.class).setup().get());
        menu(sale, "物流");
        ShadowActivity.IntentForResult open = shadowOf(sale).getNextStartedActivityForResult();
        ExpressActivity express = Robolectric.buildActivity(ExpressActivity.class, open.intent).setup().get();
        settle(10);
        express.findViewById(R.id.ll_add_express).performClick();
        settle(1); // ButterKnife takes one click per frame
        ((EditText) express.findViewById(R.id.met_express_id)).setText("YT99887766");
        ((EditText) express.findViewById(R.id.met_express_shippername)).setText("圆通");
        express.findViewById(R.id.ll_save).performClick();
        SignedIn.until(express::isFinishing);
        shadowOf(sale).receiveResult(open.intent, shadowOf(express).getResultCode(), shadowOf(express).getResultIntent());
        settle(5);
        saveOnCredit(sale);

        InInventoryBuyActivity detail = Robolectric.buildActivity(InInventoryBuyActivity.class, openDocument()).setup().get();
        Documents.shown(detail.getWindow().getDecorView(), "金额：100.00"); // the order its menu is built from
        menu(detail, "物流");
        Intent logistics = started(ExpressActivity.class);
        ExpressActivity shown = Robolectric.buildActivity(ExpressActivity.class, logistics).setup().get();
        SignedIn.until(() -> shown.findViewById(R.id.met_express_id) != null); // its rows, once ExpressInfo answers
        assertEquals("YT99887766", ((EditText) shown.findViewById(R.id.met_express_id)).getText().toString());
        ((EditText) shown.findViewById(R.id.met_express_id)).setText("SF1234567890");
        shown.findViewById(R.id.ll_save).performClick();
        SignedIn.until(shown::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), shown.isFinishing());

        ExpressActivity again = Robolectric.buildActivity(ExpressActivity.class, logistics).setup().get();
        SignedIn.until(() -> again.findViewById(R.id.met_express_id) != null); // its rows, once ExpressInfo answers
        assertEquals("SF1234567890", ((EditText) again.findViewById(R.id.met_express_id)).getText().toString());
    }

    /** BuyFragment: the first row of the sales documents opens the document by its oguid (InInventoryBuyActivity.start). */
    private static Intent openDocument() throws InterruptedException {
        BuyActivity documents = documents(1);
        RecyclerView list = documents.findViewById(R.id.rl_list);
        SignedIn.clickText(list, "合计: " + ((OrderList) rows(list).get(0)).getTotalquantity());
        return started(InInventoryBuyActivity.class);
    }

    /** Picks the item of the screen's menu (its top-right button's grid; the sale screen's shows after a moment). */
    /** 备注 from the sale's menu: types text over what the box showed, saves it back to the sale and answers what it showed. */
    private static String saveRemark(SaleOrderActivity sale, String text) throws InterruptedException {
        menu(sale, "备注");
        ShadowActivity.IntentForResult open = shadowOf(sale).getNextStartedActivityForResult();
        RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class, open.intent).setup().get();
        settle(10);
        EditText memo = remark.findViewById(R.id.et_memo);
        String shown = memo.getText().toString();
        memo.setText(text);
        remark.findViewById(R.id.tv_save_ivientoty).performClick();
        shadowOf(sale).receiveResult(open.intent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        settle(5);
        return shown;
    }

    private static void menu(Activity screen, String item) throws InterruptedException {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        screen.findViewById(R.id.tv_right_btn2).performClick();
        SignedIn.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        GridView menu = (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        for (int i = 0; i < menu.getCount(); i++) {
            if (find(menu.getAdapter().getView(i, null, menu), item) != null) {
                menu.performItemClick(null, i, i);
            }
        }
        settle(20);
    }

    /** 去收款: the checkout offers the shop's saved accounts (synced into the local Accounts table). */
    @Test
    public void checkoutOffersTheSavedAccounts() throws Exception {
        for (String name : new String[]{"现金", "微信"}) {
            AccountInfo account = new AccountInfo(); // as FinancesAccountAddFragment posts a new one
            account.setGuid("00000000-0000-0000-0000-000000000000");
            account.setName(name);
            account.setSguid("5a1d2c3b4e6f47a8b9c0d1e2f3a4b5c6");
            assertEquals(0, call(RetrofitManager.getInstance().getApiService(server.url()).AccountSave(account)).code);
        }
        sync();
        SaleOrderActivity sale = withTwoPieces(Robolectric.buildActivity(SaleOrderActivity.class).setup().get());
        sale.findViewById(R.id.tv_save_pay).performClick();
        settle(5);
        ShadowActivity.IntentForResult open = shadowOf(sale).getNextStartedActivityForResult();
        assertEquals(InInventoryPayActivity.class.getName(), open.intent.getComponent().getClassName());
        InInventoryPayActivity pay = Robolectric.buildActivity(InInventoryPayActivity.class, open.intent).setup().get();
        String shown = Documents.shown(pay.findViewById(R.id.ll_add_money), "微信");
        assertTrue(shown, shown.contains("现金") && shown.contains("微信"));
    }

    /** 新商品 on the sale screen (no colours or sizes): 添加 opens its goods entry; two sold on credit owe 60.00 and its stock (均色/均码) is -2. */
    @Test
    public void quickAddedProductIsSold() throws Exception {
        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        settle(20);
        EditText search = sale.findViewById(R.id.cet_add_goods);
        search.setText("帽子");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(30);
        ((EditText) sale.findViewById(R.id.met_product_no)).setText("H600");
        ((EditText) sale.findViewById(R.id.met_product_retailprice)).setText("30");
        sale.findViewById(R.id.ll_addgoods).performClick();
        SignedIn.until(() -> shadowOf(sale).peekNextStartedActivityForResult() != null);
        Documents.twoPieces(sale, shadowOf(sale).getNextStartedActivityForResult(), AddGoodsActivitiy.class);
        saveOnCredit(sale);
        OrderList order = (OrderList) rows(documents(1).findViewById(R.id.rl_list)).get(0);
        assertEquals(60000, order.getTotalamount());
        assertEquals(60000, order.getOwing());
        String stock = StockActivityTest.stockDetail("H600");
        assertTrue(stock, stock.contains("总店:均色/均码|-2|"));
    }

    /** 裤子 D300 in sizes M and L, L selling 5.00 above M: 商品折扣 80 on its goods entry prices M at 40.00 and L at 44.00. */
    @Test
    public void discountKeepsEachSizesOwnPrice() throws Exception {
        Goodsinfo trousers = new Goodsinfo();
        trousers.setItemno("D300");
        trousers.setName("裤子");
        trousers.setTprice(50000);
        trousers.setPackagecount(1);
        trousers.setColors(dict("cD300", "红"));
        ArrayList<PicDictSave> sizes = dict("mD300", "M");
        sizes.addAll(dict("lD300", "L"));
        trousers.setSizes(sizes);
        Sku large = new Sku();
        large.setColorguid("cD300");
        large.setSizeguid("lD300");
        large.setTprice(5000);
        trousers.setSkus(new ArrayList<>(Collections.singletonList(large)));
        assertEquals(0, call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(trousers)).code);
        sync();

        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        settle(20);
        EditText search = sale.findViewById(R.id.cet_add_goods);
        search.setText("D300");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(30);
        GridView grid = sale.findViewById(R.id.lvis_goods);
        grid.getAdapter().getView(0, null, grid).performClick();
        Activity entry = Documents.entry(shadowOf(sale).getNextStartedActivityForResult().intent, AddGoodsActivitiy.class);
        entry.findViewById(R.id.tv_amount).performClick();
        StockActivityTest.type("80");
        ListView cells = entry.findViewById(R.id.explv_in);
        List<String> prices = new ArrayList<>();
        for (int i = 0; i < cells.getAdapter().getCount(); i++) {
            InventoryItemData cell = (InventoryItemData) cells.getAdapter().getItem(i);
            prices.add(cell.getSizename() + " " + cell.getPrice());
        }
        assertEquals("[M 40000, L 44000]", prices.toString());
        SignedIn.idle();
    }

    /**
     * As HomeFragment's 开销售单 tile (SaleOrderActivity.start(this), no extras): finds the product by
     * item number and enters two pieces of it on the goods-entry screen.
     */
    private SaleOrderActivity withTwoPieces(SaleOrderActivity sale) throws Exception {
        settle(20);
        EditText search = sale.findViewById(R.id.cet_add_goods);
        search.setText("A200");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(30);
        GridView grid = sale.findViewById(R.id.lvis_goods);
        View found = grid.getAdapter().getView(0, null, grid); // the first found product
        assertEquals("衬衫", ((TextView) found.findViewById(R.id.cet_add_money)).getText().toString());
        found.performClick();
        ShadowActivity.IntentForResult open = shadowOf(sale).getNextStartedActivityForResult();
        assertNotNull("the goods entry opens", open);
        assertEquals(AddGoodsActivitiy.class.getName(), open.intent.getComponent().getClassName());

        Documents.twoPieces(sale, open, AddGoodsActivitiy.class);
        return sale;
    }

    /** The latest screen the app started of the class. */
    private static Intent started(Class<?> screen) {
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            found = screen.getName().equals(i.getComponent().getClassName()) ? i : found;
        }
        assertNotNull(screen.getSimpleName() + " not started", found);
        return found;
    }

    /** The rows a list screen shows once its reply has arrived (exactly one is expected). */
    private static List<?> rows(RecyclerView list) throws InterruptedException {
        List<?> rows = null;
        for (int j = 0; j < 300 && (rows == null || rows.isEmpty()); j++) {
            settle(1);
            rows = list.getAdapter() == null ? null : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        }
        assertEquals(1, rows.size());
        return rows;
    }


    private static void settle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /**
     * 销售出库 → 搜索: three sales made by the signed-in owner, one with 店员 as its 业务员; 开单员 店员 lists none and the owner
     * all three; 属性 衬衣类 lists only the two holding A200.
     */
    @Test
    public void documentSearchByMakerAndProperty() throws Exception {
        call(RetrofitManager.getInstance().getApiService(server.url()).login_v5(new LoginPost(PHONE, "123456"))); // the owner signs in and makes every sale
        shirts(server);
        Documents.product(server, "B300", "长裤", 80000, 60000);
        sync();
        SaleOrderActivity byClerk = withTwoPieces(Robolectric.buildActivity(SaleOrderActivity.class).setup().get());
        menu(byClerk, ToolFile.getString(PHONE + "uname")); // its 业务员, the owner until picked
        ShadowActivity.IntentForResult pick = shadowOf(byClerk).getNextStartedActivityForResult();
        shadowOf(byClerk).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("user", staff(CLERK, "店员").get(0)));
        saveOnCredit(byClerk);
        Documents.sale("A200");
        Documents.sale("B300");
        BuyActivity documents = documents(1);
        Documents.rows(documents.findViewById(R.id.rl_list), 3);

        assertEquals(0, listed(documents, R.id.tv_selelct_peo, open -> new Intent().putExtra("users", staff(CLERK, "店员"))).size());
        assertEquals(3, listed(documents, R.id.tv_selelct_peo, open -> new Intent().putExtra("users", staff(PHONE, "店主"))).size());
        assertEquals(2, listed(documents, R.id.tv_propertys, SaleOrderActivityTest::shirtsPicked).size());
    }

    private static final String CLERK = "13800000001";

    /** The staff picker's answer (ShopUserActivity's users): the one of that mobile and name. */
    private static ArrayList<UsersBean> staff(String mobile, String name) {
        UsersBean user = new UsersBean();
        user.setMobile(mobile);
        user.setName(name);
        ArrayList<UsersBean> users = new ArrayList<>();
        users.add(user);
        return users;
    }

    /** 属性's picker (GoodsTypeActivity) a search screen opened: 类别 → 衬衣类 picked and confirmed; its answer. */
    static Intent shirtsPicked(Intent open) throws InterruptedException {
        GoodsTypeActivity type = Robolectric.buildActivity(GoodsTypeActivity.class, open).setup().get();
        SignedIn.until(() -> texts(type.findViewById(R.id.lv_main)).contains("类别"));
        SignedIn.clickText(type.findViewById(R.id.lv_main), "类别");
        SignedIn.until(() -> texts(type.findViewById(R.id.gv_start)).contains("衬衣类"));
        SignedIn.clickText(type.findViewById(R.id.gv_start), "衬衣类");
        settle(5);
        type.findViewById(R.id.ll_bottom).performClick();
        return shadowOf(type).getResultIntent();
    }

    /** The dictionary 类别 with its entry 衬衣类, and the product A200 (衬衫) of 衬衣类, as the product editor saves it. */
    static void shirts(StandInServer server) throws Exception {
        ApiService api = RetrofitManager.getInstance().getApiService(server.url());
        PicDictSave group = call(api.ProDictSave(new PicDictSave(3, "类别", "00000000-0000-0000-0000-000000000000"))).data;
        PicDictSave shirt = call(api.ProDictSave(new PicDictSave(3, "衬衣类", group.getGuid()))).data;
        shirt.setDguid(shirt.getGuid());
        String guid = MyApplication.getInstance().getDaoSession2().getGoodsinfoDao().queryBuilder()
                .where(GoodsinfoDao.Properties.itemno.eq("A200")).unique().getGuid();
        Goodsinfo goods = call(api.ProductInfo(guid, "2")).data;
        goods.setPropertys(new ArrayList<>(Collections.singletonList(shirt)));
        assertEquals(0, call(api.ProductSave(goods)).code);
    }
}
