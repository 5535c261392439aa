package www.zhouyan.project.view.activity;

import static www.zhouyan.project.SignedIn.call;
import static www.zhouyan.project.SignedIn.click;
import static www.zhouyan.project.SignedIn.dict;
import static www.zhouyan.project.SignedIn.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import stubs.server.StandInServer;
import www.zhouyan.project.Documents;
import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.adapter.GoodExpandableAdapter;
import www.zhouyan.project.dialog.CircleDialog;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.modle.AllocationList;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.OrderList;
import www.zhouyan.project.view.modle.OrderReportPost;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.ShareSave;
import www.zhouyan.project.view.modle.Shop;
import www.zhouyan.project.view.modle.ShopInfo;

/**
 * P02 + P05: the stock the goods list (库存查询) and a product's stock detail show follows the documents: a purchase
 * stock-in of two products, a sale and a stocktake (partial, then with 补零) each change it, and
 * the sale's goods entry shows it by their quantities.
 */
@RunWith(RobolectricTestRunner.class)
public class StockActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        product("A200", "衬衫", 50000, "红", "M", 1);
        product("B300", "裤子", 80000, "黑", "L", 1);
        SignedIn.sync();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void stockFollowsPurchaseSaleAndStocktake() throws Exception {
        // 开采购单: two of each product, on credit
        InInventoryActivity purchase = editor(1);
        enter(2, purchase, "A200", AddGoodsInInventoryActivitiy.class);
        enter(2, purchase, "B300", AddGoodsInInventoryActivitiy.class);
        saveOwing(purchase);
        assertEquals("数量：4", stockList());
        assertTrue(stockDetail("A200"), stockDetail("A200").contains("总店:红/M|2|"));

        // 开销售单: two A200 sold
        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        settle(20);
        String entry = enter(2, sale, "A200", AddGoodsActivitiy.class);
        assertTrue("the sale's entry shows the stock: " + entry, entry.contains("|红|M|2|"));
        saveOwing(sale);
        assertEquals("数量：2", stockList());
        assertTrue(stockDetail("A200"), stockDetail("A200").contains("总店:红/M|0|"));

        // 开盘点单: two A200 counted (partial, no 补零)
        InInventoryActivity stocktake = editor(5);
        enter(2, stocktake, "A200", AddGoodsInInventoryActivitiy.class);
        saveCount(stocktake, "否");
        assertEquals("数量：4", stockList());
        assertTrue(stockDetail("A200"), stockDetail("A200").contains("总店:红/M|2|"));

        // the same count with 补零: the uncounted B300 goes to 0
        stocktake = editor(5);
        enter(2, stocktake, "A200", AddGoodsInInventoryActivitiy.class);
        saveCount(stocktake, "是");
        assertEquals("数量：2", stockList());
        assertTrue(stockDetail("B300"), stockDetail("B300").contains("总店:黑/L|0|"));
    }

    /** 开调拨单 to 分店: the pieces leave 总店 at once, are on the way, and reach 分店 when it accepts them (在途 调入). */
    @Test
    public void transferLeavesTheSenderAndReachesTheReceiverWhenAccepted() throws Exception {
        Shop branch = new Shop();
        branch.setGuid("b2c3d4e5f60718293a4b5c6d7e8f9a0b");
        branch.setName("分店");
        ShopInfo info = new ShopInfo();
        info.setShop(branch);
        assertEquals(0, call(RetrofitManager.getInstance().getApiService(server.url()).ShopSave(info)).code);
        SignedIn.sync();
        InInventoryActivity purchase = editor(1);
        enter(2, purchase, "A200", AddGoodsInInventoryActivitiy.class);
        saveOwing(purchase);

        InInventoryActivity transfer = editor(10);
        transfer.findViewById(R.id.tv_customer_show).performClick();
        assertTrue("picking 分店 returns to the transfer", Documents.pickShop(transfer, "分店").isFinishing());
        settle(20);
        assertEquals("分店", ((TextView) transfer.findViewById(R.id.tv_customer_show)).getText().toString());
        enter(2, transfer, "A200", AddGoodsInInventoryActivitiy.class);
        transfer.findViewById(R.id.tv_save_pay).performClick();
        settle(5);
        SignedIn.clickInDialog("确定");
        awaitSave();
        assertEquals("on the way", "数量：0", stockList());
        assertTrue(stockDetail("A200"), stockDetail("A200").contains("总店:红/M|0|"));

        // 货品调拨: 调出 lists it; 调入 在途 has it, opened and accepted
        AllocationListActivity transfers = Robolectric.buildActivity(AllocationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllocationListActivity.class)).setup().get();
        RecyclerView rows = transfers.findViewById(R.id.rl_list);
        SignedIn.until(() -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty()); // its rows, once the list is read
        assertEquals("分店", ((AllocationList.AllocationinfosBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0)).getToname());
        transfers.findViewById(R.id.tv_purchase_in).performClick();
        settle(10);
        tab(transfers.findViewById(R.id.ll_purchase_distribution), rows);
        SignedIn.laidOut(rows);
        rows.getChildAt(0).findViewById(R.id.rl_item).performClick();
        InInventoryBuyActivity accept = Robolectric.buildActivity(InInventoryBuyActivity.class,
                shadowOf(transfers).getNextStartedActivity()).setup().get();
        SignedIn.until(() -> accept.findViewById(R.id.tv_save_ivientoty).isShown()); // once the transfer is read
        assertTrue("在途详情 shows 确认调入", accept.findViewById(R.id.tv_save_ivientoty).isShown());
        accept.findViewById(R.id.tv_save_ivientoty).performClick();
        settle(5);
        SignedIn.clickInDialog("确定");
        SignedIn.until(accept::isFinishing);
        assertEquals("数量：2", stockList());
        assertTrue(stockDetail("A200"), stockDetail("A200").contains("分店:红/M|2|"));
        tab(transfers.findViewById(R.id.ll_purchase_order), rows); // 调入 已完成
        assertEquals("总店", ((AllocationList.AllocationinfosBean) ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0)).getFromname());
        tab(transfers.findViewById(R.id.ll_purchase_distribution), rows); // 在途: none left
        assertTrue(((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
    }

    /** Taps a tab of a list screen, whose request cancels the other tabs', until its answer has replaced the rows. */
    static void tab(View tab, RecyclerView rows) throws InterruptedException {
        List<?> before = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        tab.performClick();
        SignedIn.until(() -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData() != before);
    }

    /** 库存查询 sorted 按库存降序 lists the product with more stock first; GoodSearch's lowest price 60 keeps B300 (80.00) only. */
    @Test
    public void goodsListSortsByStockAndFiltersByPrice() throws Exception {
        InInventoryActivity purchase = editor(1);
        enter(1, purchase, "A200", AddGoodsInInventoryActivitiy.class);
        enter(3, purchase, "B300", AddGoodsInInventoryActivitiy.class);
        saveOwing(purchase);

        GoodsActivity goods = stockQuery();
        RecyclerView list = goods.findViewById(R.id.rv_list);
        assertEquals("[A200 1, B300 3]", rows(list));
        goods.findViewById(R.id.tv_sort).performClick();
        settle(5);
        ListView sorts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<Goodsinfo> unsorted = ((GoodExpandableAdapter) list.getAdapter()).getmGroups();
        sorts.performItemClick(null, 5, 5); // 按库存降序
        SignedIn.until(() -> ((GoodExpandableAdapter) list.getAdapter()).getmGroups() != unsorted); // once its answer has replaced the rows
        assertEquals("[B300 3, A200 1]", rows(list));

        goods.findViewById(R.id.tv_right_search).performClick();
        ShadowActivity.IntentForResult open = shadowOf(goods).getNextStartedActivityForResult();
        GoodSearchActivity search = Robolectric.buildActivity(GoodSearchActivity.class, open.intent).setup().get();
        settle(20);
        ((EditText) search.findViewById(R.id.cet_minprice)).setText("60");
        search.findViewById(R.id.ll_save).performClick();
        List<Goodsinfo> unfiltered = ((GoodExpandableAdapter) list.getAdapter()).getmGroups();
        shadowOf(goods).receiveResult(open.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        SignedIn.until(() -> ((GoodExpandableAdapter) list.getAdapter()).getmGroups() != unfiltered); // once its answer has replaced the rows
        assertEquals("数量：3", ((TextView) goods.findViewById(R.id.tv_totalquantity)).getText().toString());
        assertEquals("[B300 3]", rows(list));
    }

    /** 库存查询: A200's header, stuck at the top, tapped opens its stock, and the stuck header's arrow turns down with it. */
    @Test
    public void stuckHeaderShowsItsGroupOpened() throws Exception {
        InInventoryActivity purchase = editor(1);
        enter(2, purchase, "A200", AddGoodsInInventoryActivitiy.class);
        saveOwing(purchase);
        GoodsActivity goods = stockQuery();
        ViewGroup stuck = (ViewGroup) ((ViewGroup) SignedIn.laidOut(goods.findViewById(R.id.sticky_layout))).getChildAt(1);
        SignedIn.clickText(stuck, "衬衫 / A200");
        SignedIn.until(() -> ((GoodExpandableAdapter) ((RecyclerView) goods.findViewById(R.id.rv_list)).getAdapter()).isExpand(0));
        SignedIn.laidOut(goods.findViewById(R.id.sticky_layout));
        ImageView arrow = stuck.findViewById(R.id.iv_down);
        assertEquals(R.drawable.btn_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    /** The products the goods list shows, with their stock. */
    private static String rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (Goodsinfo g : ((GoodExpandableAdapter) list.getAdapter()).getmGroups()) {
            rows.add(g.getItemno() + " " + g.getQuantity());
        }
        return rows.toString();
    }

    /**
     * 合并盘点: after a purchase of B300 1, two held (挂单) counts, A200 2 with B300 4 and A200 1, merged into one 部分盘点 that sets
     * A200's stock to 3 and B300's to 4, listed in 门店盘点 with the amount of both at cost (7 × 30.00); its detail counts 7 pieces
     * and A200's 盈亏数 3 (of 0 held).
     */
    @Test
    public void mergedHeldStocktakesCountTogether() throws Exception {
        InInventoryActivity purchase = editor(1);
        enter(1, purchase, "B300", AddGoodsInInventoryActivitiy.class);
        saveOwing(purchase);
        mergeHeldCounts("A200");
        assertEquals("数量：7", stockList());
        assertTrue(stockDetail("A200"), stockDetail("A200").contains("总店:红/M|3|"));
        BuyActivity counts = SaleOrderActivityTest.documents(3);
        String listed = Documents.shown(counts.findViewById(R.id.rl_list), "合计: 7");
        assertTrue(listed, listed.contains("部分盘点|合计: 7|210.00"));
        String detail = countDetail(counts, "合计: 7");
        assertTrue(detail, detail.contains("7件  共：7件") && detail.contains("部分盘点")
                && detail.contains("红/M|实盘数：3|盈亏数：3|原库存：0|"));
    }

    /** 合并盘点 in a new company whose first documents are the two held counts: the merged count opens with its lines. */
    @Test
    public void countMergedInNewCompanyOpensWithItsLines() throws Exception {
        mergeHeldCounts("A200");
        String detail = countDetail(SaleOrderActivityTest.documents(3), "合计: 7");
        assertTrue(detail, detail.contains("2款") && detail.contains("共：7件"));
    }

    /** 合并盘点 of two held counts of D500, packed by 6, counted in packs (2 and 1): the merged count's detail shows the 3 packs. */
    @Test
    public void mergedCountsOfAPackedProductCountItsPacksTogether() throws Exception {
        product("D500", "整箱", 50000, "白", "S", 6);
        SignedIn.sync();
        mergeHeldCounts("D500");
        String detail = countDetail(SaleOrderActivityTest.documents(3), "合计: 22");
        assertTrue(detail, detail.contains("2款  3手  4件  共：22件"));
    }

    /**
     * Holds (挂单) two counts, the product's 2 with B300 4 and its 1 (by + of the goods entry), and merges them on 合并盘点
     * (CheckMergeActivity).
     */
    private static void mergeHeldCounts(String itemno) throws InterruptedException {
        for (int pieces = 2; pieces > 0; pieces--) {
            InInventoryActivity stocktake = editor(5);
            enter(pieces, stocktake, itemno, AddGoodsInInventoryActivitiy.class);
            if (pieces == 2) {
                enter(4, stocktake, "B300", AddGoodsInInventoryActivitiy.class);
            }
            stocktake.findViewById(R.id.tv_save_pending).performClick();
            awaitSave();
        }
        CheckMergeActivity merge = Robolectric.buildActivity(CheckMergeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckMergeActivity.class)).setup().get();
        RecyclerView held = merge.findViewById(R.id.rl_list);
        SignedIn.until(() -> held.getChildCount() == 2);
        for (int i = 0; i < held.getChildCount(); i++) {
            held.getChildAt(i).findViewById(R.id.rl_item).performClick();
        }
        merge.findViewById(R.id.ll_save).performClick();
        SignedIn.until(merge::isFinishing);
        assertTrue(SignedIn.dialog(), merge.isFinishing());
    }

    /** 导入单据: the share link of a sale, typed into InputOrderActivity, becomes a purchase of the same pieces. */
    @Test
    public void saleSharedByLinkImportsAsPurchase() throws Exception {
        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        settle(20);
        enter(2, sale, "A200", AddGoodsActivitiy.class);
        saveOwing(sale);
        assertEquals("数量：-2", stockList());
        OrderList sold = documents(1).get(0);
        String shareguid = shared(sold);

        InputOrderActivity input = importScreen();
        input.findViewById(R.id.tv_save_ivientoty).performClick();
        settle(5);
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("请输入或扫码小票二维码"));
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) input.findViewById(R.id.met_input_order)).setText("/pages/orderdetail/orderdetail?shareguid=" + shareguid);
        input.findViewById(R.id.tv_save_ivientoty).performClick();
        SignedIn.until(input::isFinishing);
        assertTrue(SignedIn.dialog(), input.isFinishing());
        OrderList bought = documents(2).get(0);
        assertEquals(2, bought.getTotalquantity());
        // its own number (orderno), as the purchase list shows it, not the shared sale's
        assertTrue(bought.getOrderno(), !bought.getOrderno().isEmpty() && !bought.getOrderno().equals(sold.getOrderno()));
        assertEquals("数量：0", stockList());

        // 材料归集 (the goods list's 导): the imported product awaits review until it is saved in the editor its row opens
        GoodsActivity goods = stockQuery();
        goods.findViewById(R.id.tv_include).performClick();
        pick("导");
        GoodIncludeActivity include = Robolectric.buildActivity(GoodIncludeActivity.class, shadowOf(goods).getNextStartedActivity()).setup().get();
        TextView title = include.findViewById(R.id.tv_center);
        SignedIn.until(() -> title.getText().toString().contains("(1)"));
        assertEquals("导入待审核商品(1)个", title.getText().toString());
        SignedIn.clickText(SignedIn.laidOut(include.findViewById(R.id.rl_list)), "衬衫 / A200");
        savedInEditor(include, null);
        SignedIn.until(() -> title.getText().toString().contains("(0)"));
        assertEquals("导入待审核商品(0)个", title.getText().toString());
    }

    /** 导入单据: the share link's document can't be fetched (its host is gone), so the loading closes and the user is told. */
    @Test
    public void receiptFetchFailingEndsTheImportWithAMessage() throws Exception {
        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        settle(20);
        enter(1, sale, "A200", AddGoodsActivitiy.class);
        saveOwing(sale);
        String shareguid = shared(documents(1).get(0));

        InputOrderActivity input = importScreen();
        // the app's pool holds the document's fetch until the host is gone
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        CountDownLatch gone = new CountDownLatch(1);
        pool.execute(() -> {
            try {
                gone.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        MyApplication.getInstance().cachedThreadPool = pool;
        ((EditText) input.findViewById(R.id.met_input_order)).setText("/pages/orderdetail/orderdetail?shareguid=" + shareguid);
        input.findViewById(R.id.tv_save_ivientoty).performClick();
        SignedIn.until(() -> !pool.getQueue().isEmpty());
        server.stop();
        gone.countDown();
        SignedIn.until(() -> SignedIn.dialog().contains("获取小票数据失败"));
        pool.shutdown();
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("获取小票数据失败"));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof CircleDialog && d.isShowing()));
    }

    /** 商品 in a sale's menu (PromodifyInfoActivity) lists its products; one renamed since, from its row, shows as changed. */
    @Test
    public void saleProductRenamedSinceShowsChanged() throws Exception {
        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        settle(20);
        enter(1, sale, "A200", AddGoodsActivitiy.class);
        enter(1, sale, "B300", AddGoodsActivitiy.class);
        saveOwing(sale);
        InInventoryBuyActivity shown = detail(documents(1).get(0));
        menu(shown, "商品");
        PromodifyInfoActivity products = Robolectric.buildActivity(PromodifyInfoActivity.class, shadowOf(shown).getNextStartedActivity()).setup().get();
        RecyclerView rows = products.findViewById(R.id.rl_list);
        Documents.rows(rows, 2);
        SignedIn.clickText(SignedIn.laidOut(rows), "原名称：裤子");
        savedInEditor(products, "西裤");
        String texts = Documents.shown(SignedIn.laidOut(rows), "现名称：西裤");
        assertTrue(texts, texts.contains("原货号：A200|现货号：A200|原名称：衬衫|现名称：衬衫|")
                && texts.contains("原货号：B300|现货号：B300|原名称：裤子|现名称：西裤|"));
        assertEquals(View.VISIBLE, ((View) SignedIn.find(rows, "现名称：西裤").getParent()).findViewById(R.id.tv_ismody).getVisibility());
        assertEquals(View.INVISIBLE, ((View) SignedIn.find(rows, "现名称：衬衫").getParent()).findViewById(R.id.tv_ismody).getVisibility());
    }

    /** 撤销 of a purchase from its detail's menu takes its pieces out of stock again. */
    @Test
    public void cancelledPurchaseTakesItsStockBack() throws Exception {
        InInventoryActivity purchase = editor(1);
        enter(2, purchase, "A200", AddGoodsInInventoryActivitiy.class);
        saveOwing(purchase);
        assertEquals("数量：2", stockList());

        cancel(documents(2).get(0), 2);
        assertEquals("数量：0", stockList());
    }

    /** A stocktake cancelled (撤销) from its detail's menu: 门店盘点 → 搜索 → 单据类型 盘点单撤销 lists it under the default 结账类型 未核. */
    @Test
    public void cancelledStocktakeIsListedUnderItsType() throws Exception {
        InInventoryActivity stocktake = editor(5);
        enter(2, stocktake, "A200", AddGoodsInInventoryActivitiy.class);
        saveCount(stocktake, "否");

        OrderList counted = documents(3).get(0);
        cancel(counted, 3);
        assertEquals("[" + counted.getOrderno() + "]", SaleOrderActivityTest.listed(SaleOrderActivityTest.documents(3),
                R.id.tv_select_ordertype, SaleOrderActivityTest.state("盘点单撤销")).toString());
    }

    /**
     * 发货 of a sale (DeliverOrderActivity as the sale's detail opens it), first with nothing entered, then 全部发货: the sale
     * then shows all shipped, none left, and lists both deliveries, the empty one worth nothing.
     */
    @Test
    public void deliveredSaleShowsNothingLeftToShip() throws Exception {
        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        settle(20);
        enter(2, sale, "A200", AddGoodsActivitiy.class);
        saveOwing(sale);
        OrderList sold = documents(1).get(0);
        // 发货 with nothing entered (the mistake) files a delivery of nothing
        deliverScreen(sold).findViewById(R.id.tv_send).performClick();
        awaitSave();
        deliverScreen(sold).findViewById(R.id.tv_all).performClick();
        awaitSave();

        InInventoryBuyActivity detail = detail(sold);
        assertEquals("已发：2 未发：0", ((TextView) detail.findViewById(R.id.tv_fa2)).getText().toString());
        String rows = deliveries(detail);
        assertTrue(rows, rows.matches("(?s)(.*\\|)?共 1 款  2件  ¥: 100\\.00\\|.*\\|时间: 20\\d\\d-\\d\\d-\\d\\d\\|.*"));
        assertTrue(rows, rows.contains("共 0 款  0件  ¥: 0|"));
    }

    /** A delivery of a 50.50 shirt is listed (DeliverListActivity) at 50.50, not cut to the whole yuan. */
    @Test
    public void deliveryListShowsItsCents() throws Exception {
        product("C100", "T恤", 50500, "白", "S", 1);
        SignedIn.sync();
        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        settle(20);
        enter(1, sale, "C100", AddGoodsActivitiy.class);
        saveOwing(sale);
        OrderList sold = documents(1).get(0);
        deliverScreen(sold).findViewById(R.id.tv_all).performClick();
        awaitSave();

        String rows = deliveries(detail(sold));
        assertTrue(rows, rows.contains("共 1 款  1件  ¥: 50.50|"));
    }

    /** The sale's deliveries (ll_fa in its detail: DeliverListActivity), each with its style count and time, once listed. */
    private static String deliveries(InInventoryBuyActivity detail) throws InterruptedException {
        detail.findViewById(R.id.ll_fa).performClick();
        DeliverListActivity list = Robolectric.buildActivity(DeliverListActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        return Documents.shown(list.findViewById(R.id.rl_list), "件");
    }

    /** 分享 of a sale's detail (InInventoryBuyFragment.share) registers the share; WeChat carries the link, here its shareguid. */
    private String shared(OrderList sold) throws Exception {
        ShareSave share = new ShareSave();
        share.setSharetype(1);
        ShareSave.ShareSaveEntity param = new ShareSave.ShareSaveEntity();
        param.setOrderid(sold.getOrderid());
        param.setOguid(sold.getOrderid());
        param.setOrdertype(1);
        share.setShareparam(new Gson().toJson(param));
        return call(RetrofitManager.getInstance().getApiService(server.url()).save(share)).data;
    }

    /** 导入单据 (InputOrderActivity), once its import settings are in (LastImportSet_V2 answered). */
    private static InputOrderActivity importScreen() throws InterruptedException {
        InputOrderActivity input = Robolectric.buildActivity(InputOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InputOrderActivity.class)).setup().get();
        TextView settings = input.findViewById(R.id.tv_show);
        SignedIn.until(() -> settings.length() > 0);
        return input;
    }

    /** The sale's menu: 发货 (108) fetches the sale again and opens DeliverOrderActivity, once loaded. */
    private static DeliverOrderActivity deliverScreen(OrderList sold) throws InterruptedException {
        InInventoryBuyActivity shown = detail(sold);
        Intent before = shadowOf(shown).peekNextStartedActivity();
        menu(shown, "发货");
        SignedIn.until(() -> shadowOf(shown).peekNextStartedActivity() != before); // DeliverOrderActivity's, once orderCguid answers
        DeliverOrderActivity deliver = Robolectric.buildActivity(DeliverOrderActivity.class, shadowOf(shown).getNextStartedActivity()).setup().get();
        SignedIn.until(() -> texts(deliver.getWindow().getDecorView()).contains("共 1 款"));
        assertTrue(texts(deliver.getWindow().getDecorView()), texts(deliver.getWindow().getDecorView()).contains("共 1 款"));
        return deliver;
    }

    /** The sale's detail as its list row opens it, once loaded. */
    private static InInventoryBuyActivity detail(OrderList sold) throws InterruptedException {
        return detail(sold, 1);
    }

    /** A document's detail (id: 1 sale, 2 purchase, 3 stocktake) as its list row opens it, once loaded. */
    private static InInventoryBuyActivity detail(OrderList document, int id) throws InterruptedException {
        InInventoryBuyActivity detail = Robolectric.buildActivity(InInventoryBuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InInventoryBuyActivity.class)
                        .putExtra(InInventoryBuyActivity.EXTRA_ID, id).putExtra(InInventoryBuyActivity.EXTRA_OGUID, document.getOrderid())
                        .putExtra(InInventoryBuyActivity.EXTRA_ORDERID, document.getId())).setup().get();
        SignedIn.until(() -> ((TextView) detail.findViewById(R.id.tv_center)).length() > 0); // its title, once the order is read
        return detail;
    }

    /** 撤销 from the document's detail menu (id as for detail), confirmed, until the detail closes. */
    private static void cancel(OrderList document, int id) throws InterruptedException {
        InInventoryBuyActivity detail = detail(document, id);
        menu(detail, "撤销");
        SignedIn.clickInDialog("确定");
        SignedIn.until(detail::isFinishing);
    }

    /**
     * 库存清零 from a product's menu in the goods list sets its stock to 0 in every shop, by a count listed in 门店盘点 whose cell
     * reads what the shop held (原库存) and its 盈亏数.
     */
    @Test
    public void zeroedProductHasNoStock() throws Exception {
        InInventoryActivity purchase = editor(1);
        enter(3, purchase, "A200", AddGoodsInInventoryActivitiy.class);
        enter(3, purchase, "B300", AddGoodsInInventoryActivitiy.class);
        saveOwing(purchase);

        GoodsActivity goods = productMenu("衬衫 / A200", "库存清零");
        SignedIn.clickInDialog("确定");
        SignedIn.until(() -> rows(goods.findViewById(R.id.rv_list)).contains("A200 0")); // its row, once ProStoreAutoCheck answers
        assertEquals("数量：3", stockList());
        assertTrue(stockDetail("A200"), stockDetail("A200").contains("总店:红/M|0|"));
        OrderList zeroing = documents(3).get(0);
        String count = countDetail(SaleOrderActivityTest.documents(3), "合计: 0");
        assertTrue(count, zeroing.getOrderno() != null && count.contains(zeroing.getOrderno() + "|") // a number of its own
                && count.contains("红/M|实盘数：0|盈亏数：-3|原库存：3|"));
    }

    /**
     * 开盘点单's 库存清零 (清空库存), confirmed: 分店's stock goes to 0 by a count listed in 门店盘点, each cell with what the shop
     * held (原库存) and its 盈亏数, while 总店 keeps its stock.
     */
    @Test
    public void clearedShopHasNoStock() throws Exception {
        ShopActivityTest.addShop("分店");
        SignedIn.sync();
        InInventoryActivity purchase = editor(1);
        enter(1, purchase, "A200", AddGoodsInInventoryActivitiy.class);
        saveOwing(purchase);
        InInventoryActivity branch = editor(1);
        editorMenu(branch, "总店");
        Documents.pickShop(branch, "分店");
        enter(2, branch, "A200", AddGoodsInInventoryActivitiy.class);
        enter(3, branch, "B300", AddGoodsInInventoryActivitiy.class);
        saveOwing(branch);
        assertEquals("数量：6", stockList());

        editorMenu(editor(5), "库存清零"); // 开盘点单 opens on 分店, the shop last saved in
        SignedIn.clickInDialog("确定");
        awaitSave();
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("清除完成"));
        assertEquals("数量：1", stockList());
        String stock = stockDetail("A200");
        assertTrue(stock, stock.contains("分店:红/M|0|") && stock.contains("总店:红/M|1|"));
        String count = countDetail(SaleOrderActivityTest.documents(3), "合计: 0");
        assertTrue(count, count.contains("红/M|实盘数：0|盈亏数：-2|原库存：2|") && count.contains("黑/L|实盘数：0|盈亏数：-3|原库存：3|"));
    }

    /** Picks the item of a document editor's menu (HomeInInventory.showOrder, shown 200 ms after its button). */
    private static void editorMenu(Activity editor, String item) throws InterruptedException {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        editor.findViewById(R.id.tv_right_btn2).performClick();
        SignedIn.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        pick(item);
    }

    /**
     * The texts of a count's detail (盘点单详情) as its row in 门店盘点 (by the row's text) opens it, then of each line opened and
     * scrolled to in turn.
     */
    private static String countDetail(BuyActivity counts, String row) throws InterruptedException {
        Documents.shown(counts.findViewById(R.id.rl_list), row);
        SignedIn.clickText(SignedIn.laidOut(counts.findViewById(R.id.rl_list)), row);
        InInventoryBuyActivity detail = Robolectric.buildActivity(InInventoryBuyActivity.class,
                shadowOf(counts).getNextStartedActivity()).setup().get();
        ExpandableListView lines = detail.findViewById(R.id.lv_show);
        SignedIn.until(() -> lines.getExpandableListAdapter().getGroupCount() > 0); // its lines, once orderCguid answers
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < lines.getExpandableListAdapter().getGroupCount(); i++) {
            lines.expandGroup(i);
            lines.setSelectedGroup(i);
            shown.append(texts(SignedIn.laidOut(lines)));
        }
        return texts(detail.getWindow().getDecorView()) + shown;
    }

    /**
     * 添加库存 from a product's menu (the per-product grid, BuyOrderActivity): 3 红 and 2 黑 typed on its number keyboard
     * after an empty 保存, saved into stock; then 批量改数 typed 4 on 开采购单's goods entry sets the pieces bought.
     */
    @Test
    public void quantitiesTypedOnTheKeyboardsGoIntoStock() throws Exception {
        BuyOrderActivity grid = coatStockIn();
        ListView cells = grid.findViewById(R.id.right_container_listview);
        grid.findViewById(R.id.tv_save).performClick();
        settle(5);
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("请输入数量"));
        ShadowDialog.getLatestDialog().dismiss();
        cells.getAdapter().getView(1, null, cells).findViewWithTag("1%0").performClick(); // 红/M
        type("3");
        cells.getAdapter().getView(2, null, cells).findViewWithTag("2%0").performClick(); // 黑/M
        type("2");
        String total = ((TextView) grid.findViewById(R.id.tv_all)).getText().toString();
        assertEquals("共计：5", total); // 外套 has no unit
        grid.findViewById(R.id.tv_save).performClick();
        SignedIn.until(grid::isFinishing);
        assertEquals("数量：5", stockList());
        assertTrue(stockDetail("C400"), stockDetail("C400").matches("(?s).*红/M\\|3\\|.*黑/M\\|2\\|.*"));

        InInventoryActivity purchase = editor(1);
        enter(4, true, purchase, "C400", AddGoodsInInventoryActivitiy.class);
        saveOwing(purchase);
        assertEquals("数量：9", stockList());
    }

    /**
     * 添加库存 with 0价 (tg_iszero) on: only the SKU given a quantity (3 红) goes into stock; the other (黑) gets no stock
     * row.
     */
    @Test
    public void zeroPriceStockInPostsOnlyTheCountedSkus() throws Exception {
        BuyOrderActivity grid = coatStockIn();
        ListView cells = grid.findViewById(R.id.right_container_listview);
        ((ToggleButton) grid.findViewById(R.id.tg_iszero)).setChecked(true);
        settle(5);
        cells.getAdapter().getView(1, null, cells).findViewWithTag("1%0").performClick(); // 红/M
        type("3");
        grid.findViewById(R.id.tv_save).performClick();
        SignedIn.until(grid::isFinishing);
        String detail = stockDetail("C400");
        assertTrue(detail, detail.contains("红/M|3|"));
        assertTrue(detail, !detail.contains("黑/M"));
    }

    /** C400 外套 (红/M, 黑/M) saved, then its menu's 添加库存: the per-product grid, once its rows are read. */
    private BuyOrderActivity coatStockIn() throws Exception {
        Goodsinfo coat = new Goodsinfo();
        coat.setItemno("C400");
        coat.setName("外套");
        coat.setCprice(30000);
        coat.setPackagecount(1);
        ArrayList<PicDictSave> colours = dict("cC400", "红");
        colours.addAll(dict("kC400", "黑"));
        coat.setColors(colours);
        coat.setSizes(dict("sC400", "M"));
        assertEquals(0, call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(coat)).code);
        SignedIn.sync();

        GoodsActivity goods = productMenu("外套 / C400", "添加库存");
        BuyOrderActivity grid = Robolectric.buildActivity(BuyOrderActivity.class,
                shadowOf(goods).getNextStartedActivityForResult().intent).setup().get();
        ListView cells = grid.findViewById(R.id.right_container_listview);
        SignedIn.until(() -> cells.getAdapter() != null && cells.getAdapter().getCount() > 2); // its rows, once ProStoreInfo_v2 answers
        return grid;
    }

    /** Picks the item of a product's menu in 库存查询: its row's 操作 (ll_return) opens the menu once its supplier is read. */
    static GoodsActivity productMenu(String product, String item) throws InterruptedException {
        GoodsActivity goods = stockQuery();
        RecyclerView list = SignedIn.laidOut(goods.findViewById(R.id.rv_list));
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SignedIn.clickText((View) SignedIn.find(list, product).getParent(), "操作");
        SignedIn.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before); // the menu
        pick(item);
        return goods;
    }

    /** The product editor (GoodsAddActivity) the screen opened last: renamed (unless null), 保存 confirmed, its result handed back. */
    private static void savedInEditor(Activity from, String name) throws InterruptedException {
        ShadowActivity.IntentForResult open = shadowOf(from).getNextStartedActivityForResult();
        GoodsAddActivity editor = Robolectric.buildActivity(GoodsAddActivity.class, open.intent).setup().get();
        TextView itemno = editor.findViewById(R.id.met_product_no);
        SignedIn.until(() -> itemno.length() > 0); // the product ProductInfo answered
        if (name != null) {
            ((EditText) editor.findViewById(R.id.met_product_name)).setText(name);
        }
        editor.findViewById(R.id.ll_save).performClick();
        settle(5);
        SignedIn.clickInDialog("确定");
        SignedIn.until(editor::isFinishing);
        shadowOf(from).receiveResult(open.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        settle(20);
    }

    /** Types the digits on the number keyboard shown last (KeyboardViewDialog) and presses its 确定 (0 by its key: a hidden field shows 0 too). */
    public static void type(String digits) throws InterruptedException {
        settle(5);
        for (char digit : digits.toCharArray()) {
            if (digit == '0') {
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_num10).performClick();
            } else {
                click(ShadowDialog.getLatestDialog(), String.valueOf(digit));
            }
        }
        click(ShadowDialog.getLatestDialog(), "确定");
        settle(5);
    }

    /** The documents of a type (1 sales, 2 purchases) as the document list (BuyActivity) asks for them. */
    private List<OrderList> documents(int ordertype) throws InterruptedException {
        OrderReportPost post = new OrderReportPost();
        post.setOrdertype(ordertype);
        return call(RetrofitManager.getInstance().getApiService(server.url()).OrderList(post)).data.getDetails();
    }

    private void product(String itemno, String name, int price, String color, String size, int packs) throws Exception {
        Goodsinfo goods = new Goodsinfo();
        goods.setItemno(itemno);
        goods.setName(name);
        goods.setTprice(price);
        goods.setCprice(30000);
        goods.setPackagecount(packs);
        goods.setColors(dict("c" + itemno, color));
        goods.setSizes(dict("s" + itemno, size));
        assertEquals(0, call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(goods)).code);
    }

    /** InInventoryActivity as HomeFragment's tiles open it (1 开采购单, 5 开盘点单, 10 开调拨单). */
    static InInventoryActivity editor(int id) throws InterruptedException {
        InInventoryActivity editor = Robolectric.buildActivity(InInventoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InInventoryActivity.class).putExtra("id", id)
                        .putExtra("pguid", (String) null)).setup().get();
        settle(20);
        return editor;
    }

    /**
     * Finds the product by item number on the editor and enters pieces of its first cell on the goods-entry screen; returns
     * what that screen showed on opening (each cell's colour, size and stock).
     */
    static String enter(int pieces, Activity editor, String itemno, Class<? extends Activity> entryClass) throws InterruptedException {
        return enter(pieces, false, editor, itemno, entryClass);
    }

    /** As enter, the pieces pressed on + or, typed, on the number keyboard of 批量改数. */
    static String enter(int pieces, boolean typed, Activity editor, String itemno, Class<? extends Activity> entryClass) throws InterruptedException {
        EditText search = editor.findViewById(R.id.cet_add_goods);
        search.setText(itemno);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(30);
        GridView grid = editor.findViewById(R.id.lvis_goods);
        grid.getAdapter().getView(0, null, grid).performClick();
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        assertNotNull("the goods entry opens", open);
        Activity entry = Documents.entry(open.intent, entryClass);
        String shown = texts(entry.getWindow().getDecorView());
        if (typed) {
            entry.findViewById(R.id.tv_add_num).performClick();
            type(String.valueOf(pieces));
        }
        for (int i = 0; i < pieces && !typed; i++) {
            entry.findViewById(R.id.tv_add).performClick();
        }
        settle(5);
        Dialog before = ShadowDialog.getLatestDialog();
        entry.findViewById(R.id.ll_requst_blue).performClick();
        settle(20);
        if (!entry.isFinishing() && ShadowDialog.getLatestDialog() != before) { // "存在价格为0的数据…"
            click(ShadowDialog.getLatestDialog(), "确定");
            settle(20);
        }
        assertTrue("the goods entry closes", entry.isFinishing());
        shadowOf(editor).receiveResult(open.intent, shadowOf(entry).getResultCode(), shadowOf(entry).getResultIntent());
        settle(20);
        return shown;
    }

    /** Picks the item of a document detail's menu (InInventoryBuyFragment.showOrder). */
    static void menu(InInventoryBuyActivity detail, String item) throws InterruptedException {
        detail.findViewById(R.id.tv_right_btn2).performClick();
        settle(5);
        pick(item);
    }

    /** Picks the item of the menu shown last (PopMenuGridView: a grid of GvDate in a popup). */
    static void pick(String item) throws InterruptedException {
        GridView menu = (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (item.equals(((GvDate) menu.getAdapter().getItem(i)).getName())) {
                menu.performItemClick(null, i, i);
            }
        }
        settle(10);
    }

    /** The save shows the loading dialog (CircleDialog) until the server answers; it may have answered already, a notice shown after it. */
    public static void awaitSave() throws InterruptedException {
        SignedIn.until(() -> !(ShadowDialog.getLatestDialog() instanceof CircleDialog && ShadowDialog.getLatestDialog().isShowing()));
        settle(10);
    }

    /** The total quantity 库存查询 shows. */
    static String stockList() throws InterruptedException {
        return ((TextView) stockQuery().findViewById(R.id.tv_totalquantity)).getText().toString();
    }

    /** 库存查询 (GoodsActivity.start(activity, "库存查询")) once loaded, past the reload its search box starts 500 ms after its text is set. */
    static GoodsActivity stockQuery() throws InterruptedException {
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class).putExtra("id", 0)
                        .putExtra("text", "库存查询")).setup().get();
        settle(60);
        SignedIn.until(() -> ((TextView) goods.findViewById(R.id.tv_totalquantity)).length() > 0); // its summary, once the list is read
        return goods;
    }

    /** 保存(欠款) of a document screen, its question confirmed, until the server has answered. */
    static void saveOwing(Activity editor) throws InterruptedException {
        editor.findViewById(R.id.tv_save_owing).performClick();
        settle(5);
        SignedIn.clickInDialog("确定");
        awaitSave();
    }

    /** 保存 of a stocktake, its question confirmed and 补零 answered (是 or 否), until the server has answered. */
    static void saveCount(Activity stocktake, String zeroed) throws InterruptedException {
        stocktake.findViewById(R.id.tv_save_pay).performClick();
        settle(5);
        SignedIn.clickInDialog("确定");
        settle(5);
        SignedIn.clickInDialog(zeroed);
        awaitSave();
    }

    /** 合并门店 on a product's stock detail tapped while its stock is still being read: the rows per shop come once read. */
    @Test
    public void mergeTappedBeforeTheStockIsReadWaitsForIt() throws Exception {
        InInventoryActivity purchase = editor(1);
        enter(2, purchase, "A200", AddGoodsInInventoryActivitiy.class);
        saveOwing(purchase);
        String pguid = "";
        for (Goodsinfo g : MyApplication.getInstance().getDaoSession2().getGoodsinfoDao().loadAll()) {
            pguid = "A200".equals(g.getItemno()) ? g.getGuid() : pguid;
        }
        ActivityController<StockDetailActivity> opened = Robolectric.buildActivity(StockDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class).putExtra("guid", pguid).putExtra("name", "A200"));
        StockDetailActivity detail = opened.create().get(); // its stock asked for, not answered yet
        detail.findViewById(R.id.tv_save).performClick();
        opened.start().resume().visible();
        RecyclerView rows = detail.findViewById(R.id.rl_list);
        SignedIn.until(() -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        assertTrue(texts(SignedIn.laidOut(rows)), texts(SignedIn.laidOut(rows)).contains("总店:红/M|2|"));
        assertEquals("合并门店", ((TextView) detail.findViewById(R.id.tv_save)).getText().toString());
    }

    /** The rows a product's stock detail (StockDetailActivity: shop, colour, size, quantity) shows. */
    static String stockDetail(String itemno) throws InterruptedException {
        String pguid = "";
        for (Goodsinfo g : MyApplication.getInstance().getDaoSession2().getGoodsinfoDao().loadAll()) {
            pguid = itemno.equals(g.getItemno()) ? g.getGuid() : pguid;
        }
        StockDetailActivity detail = Robolectric.buildActivity(StockDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StockDetailActivity.class).putExtra("guid", pguid)
                        .putExtra("name", itemno)).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rl_list);
        SignedIn.until(() -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty()); // its rows, once the stock is read
        return texts(SignedIn.laidOut(rows));
    }

    static void settle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
