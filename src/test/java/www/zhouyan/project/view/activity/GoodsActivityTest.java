package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.zhouyan.project.SignedIn.call;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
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
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.server.StandInServer;
import www.zhouyan.project.Documents;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.adapter.GoodExpandableAdapter;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.OrderList;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.SearchItemBean;

/**
 * 商品资料 (GoodsActivity): a product's supplier and picture, set from its row, come back when it is opened again; the
 * search's supplier filter lists that supplier's products.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsActivityTest {

    private StandInServer server;
    private String supplier;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        Goodsinfo goods = new Goodsinfo();
        goods.setItemno("A200");
        goods.setName("衬衫");
        goods.setPackagecount(1);
        call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(goods));
        Customer customer = new Customer();
        customer.setName("华强供应");
        customer.setClienttype(2);
        supplier = call(RetrofitManager.getInstance().getApiService(server.url()).ClientSave(customer)).data.getGuid();
        SignedIn.sync();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * 批量停用 from the list's menu on a search by date (today) of the products keyed 00 stops A200 and B300, which the list
     * opened again no longer shows active, and leaves 大衣 C41 active; 批量启用 on the same search of 停用 starts them again.
     */
    @Test
    public void batchStopAndStartChangeTheDatedListsProducts() throws Exception {
        for (String[] item : new String[][]{{"B300", "裤子"}, {"C41", "大衣"}}) {
            Goodsinfo other = new Goodsinfo();
            other.setItemno(item[0]);
            other.setName(item[1]);
            call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(other));
        }
        GoodsActivity goods = open();
        search(goods, "00", 2);
        dated(goods, "启用 ");
        batch(goods, "批量停用");
        String shown = states(open());
        assertTrue(shown, shown.contains("C41 active") && !shown.contains("A200 active") && !shown.contains("B300 active"));

        dated(goods, "停用");
        batch(goods, "批量启用");
        shown = states(open());
        assertTrue(shown, shown.contains("A200 active") && shown.contains("B300 active") && shown.contains("C41 active"));
    }

    /** With A200 3 and B300 5 bought, 批量停用 on the search by date (today) with 按库存数 > 4, which lists B300, stops B300 alone. */
    @Test
    public void batchStopWithTheStockFilterStopsTheListedProductsOnly() throws Exception {
        saveTrousers(null);
        InInventoryActivity purchase = StockActivityTest.editor(1); // 开采购单
        StockActivityTest.enter(3, purchase, "A200", AddGoodsInInventoryActivitiy.class);
        StockActivityTest.enter(5, purchase, "B300", AddGoodsInInventoryActivitiy.class);
        StockActivityTest.saveOwing(purchase);
        GoodsActivity goods = open();
        dated(goods, "启用 ");
        GoodSearchActivity filter = search(goods);
        filter.findViewById(R.id.tgbtn_withquantity).performClick(); // 按库存数, > by default
        ((EditText) filter.findViewById(R.id.met_quantity)).setText("4");
        assertEquals("[B300]", found(goods, filter));
        batch(goods, "批量停用");

        state(filter = search(goods), "停用");
        filter.findViewById(R.id.tgbtn_withquantity).performClick();
        assertEquals("[B300]", found(goods, filter));
        state(filter = search(goods), "启用 ");
        assertEquals("[A200]", found(goods, filter));
    }

    /** 搜索 (GoodSearchActivity) with 按日期 from today to today and the 状态 picked on its screen, until its answer has replaced the rows. */
    private static void dated(GoodsActivity goods, String state) throws InterruptedException {
        GoodSearchActivity filter = search(goods);
        dated(filter, ToolDateTime.getdate(), ToolDateTime.getdate());
        state(filter, state);
        found(goods, filter);
    }

    /** 按日期 on the search screen (the goods list's or an album's), from bdate to edate. */
    public static void dated(GoodSearchActivity filter, String bdate, String edate) {
        ((CompoundButton) filter.findViewById(R.id.tgbtn_goods_date)).setChecked(true);
        ((TextView) filter.findViewById(R.id.tv_start_date)).setText(bdate);
        ((TextView) filter.findViewById(R.id.tv_end_date)).setText(edate);
    }

    /** Picks the item of the list's menu (tv_include) once it shows, until the list read again has replaced the rows. */
    private static void batch(GoodsActivity goods, String item) throws InterruptedException {
        SignedIn.idle();
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        goods.findViewById(R.id.tv_include).performClick();
        SignedIn.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        List<?> shown = rows(goods);
        StockActivityTest.pick(item);
        SignedIn.until(() -> rows(goods) != shown);
    }

    /** The listed products, each "itemno active" or "itemno stopped" (its name shown in red). */
    private static String states(GoodsActivity goods) {
        List<String> out = new ArrayList<>();
        for (Object row : rows(goods)) {
            out.add(((Goodsinfo) row).getItemno() + (((Goodsinfo) row).isIsstop() ? " stopped" : " active"));
        }
        return out.toString();
    }

    @Test
    public void supplierShowsInTheMenuAgainAndFilters() throws Exception {
        Goodsinfo other = new Goodsinfo(); // a second product, of no supplier
        other.setItemno("B300");
        other.setName("裤子");
        call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(other));
        GoodsActivity goods = open();
        assertTrue(menu(goods).contains("|供应商|"));

        // the 供应商 entry opens the supplier picker (SelectCSPActivity); it returns the picked supplier
        GridView menu = grid();
        for (int i = 0; i < menu.getCount(); i++) {
            if (SignedIn.find(menu.getAdapter().getView(i, null, menu), "供应商") != null) {
                menu.performItemClick(null, i, i);
            }
        }
        SignedIn.idle();
        Intent picker = shadowOf(goods).getNextStartedActivityForResult().intent;
        assertEquals(SelectCSPActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(goods).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("guid", supplier));
        SignedIn.idle();

        String shown = menu(goods);
        assertTrue(shown, shown.contains("|华强供应|"));

        // 搜索 (GoodSearchActivity): 供应商 picked (SelectCSPActivity returns the clients), 确定
        goods.findViewById(R.id.tv_right_search).performClick();
        Intent search = shadowOf(goods).getNextStartedActivityForResult().intent;
        GoodSearchActivity filter = Robolectric.buildActivity(GoodSearchActivity.class, search).setup().get();
        SignedIn.idle();
        pickSupplier(filter);
        filter.findViewById(R.id.ll_save).performClick();
        shadowOf(goods).receiveResult(search, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        SignedIn.until(() -> rows(goods).size() == 1);
        assertEquals(1, rows(goods).size());
        assertEquals("衬衫", product(goods).getName());
    }

    /** 搜索 (GoodSearchActivity): a 供应商 picked there is preselected when its picker is opened again. */
    @Test
    public void supplierPickerOpensWithTheSupplierPicked() throws Exception {
        GoodsActivity goods = open();
        GoodSearchActivity filter = search(goods);
        pickSupplier(filter);
        filter.findViewById(R.id.tv_select_supplier2).performClick();
        SignedIn.idle();
        ArrayList<?> shown = (ArrayList<?>) shadowOf(filter).getNextStartedActivityForResult().intent
                .getSerializableExtra(SelectCSPActivity.EXTRA_SEARCH);
        assertTrue("preselected: " + shown, shown != null && shown.size() == 1
                && supplier.equals(((SearchItemBean) shown.get(0)).getGuid()));
    }

    /**
     * 裤子 added with the list's + (新款建档, 保存) and 衬衫 are found in the search box by the pinyin initials of their
     * names: cs lists 衬衫 alone, a slip (cx) none, KZ 裤子 alone.
     */
    @Test
    public void searchFindsProductsByTheirPinyinInitials() throws Exception {
        GoodsActivity goods = open();
        goods.findViewById(R.id.tv_right_btn).performClick();
        Intent added = shadowOf(goods).getNextStartedActivityForResult().intent;
        GoodsAddActivity editor = Robolectric.buildActivity(GoodsAddActivity.class, added).setup().get();
        SignedIn.idle();
        ((EditText) editor.findViewById(R.id.met_product_no)).setText("B300");
        ((EditText) editor.findViewById(R.id.met_product_name)).setText("裤子");
        save(editor);
        shadowOf(goods).receiveResult(added, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        SignedIn.until(() -> rows(goods).size() == 2);
        String shown = search(goods, "cs", 1);
        assertTrue(shown, shown.contains("|衬衫 / A200|") && !shown.contains("裤子"));
        shown = search(goods, "cx", 0);
        assertTrue(shown, !shown.contains("衬衫") && !shown.contains("裤子"));
        shown = search(goods, "KZ", 1);
        assertTrue(shown, shown.contains("|裤子 / B300|") && !shown.contains("衬衫"));
    }

    /** Types the text in the search box (searched 500 ms later); the list's texts once it shows that many products. */
    private static String search(GoodsActivity goods, String text, int count) throws InterruptedException {
        ((EditText) goods.findViewById(R.id.cet_search)).setText(text);
        SignedIn.until(() -> rows(goods).size() == count);
        return SignedIn.texts(layout(goods));
    }

    /** A picture uploaded from the product's thumbnail (多选, ImagePicker) is the product's picture when the list is opened again. */
    @Test
    public void uploadedPictureShowsOnReopening() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GoodsActivity goods = open();
        assertNull(product(goods).getPicurl());
        layout(goods).findViewById(R.id.iv_goods_pic).performClick();
        SignedIn.idle();
        SignedIn.clickInDialog("多选");
        Intent picker = shadowOf(goods).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("shirt", ".jpg");
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<String> chosen = new ArrayList<>(Collections.singletonList(photo.getPath()));
        shadowOf(goods).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", chosen));
        SignedIn.until(() -> product(goods).getPicurl() != null);

        GoodsActivity again = open();
        String picurl = product(again).getPicurl();
        assertTrue(String.valueOf(picurl), picurl != null && picurl.endsWith(photo.getName()));
        // its thumbnail now opens the pictures (GoodsPicMaxActivity): the cover and the product's pictures (GetProductImage_V1)
        layout(again).findViewById(R.id.iv_goods_pic).performClick();
        GoodsPicMaxActivity pictures = Robolectric.buildActivity(GoodsPicMaxActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        SignedIn.until(() -> ((ViewPager) pictures.findViewById(R.id.main_viewpager)).getAdapter() != null);
        assertEquals(2, ((ViewPager) pictures.findViewById(R.id.main_viewpager)).getAdapter().getCount());
    }

    /** A long-press on a product's figures shows its stock amount in full once it is above 100000 (a small one shows none). */
    @Test
    public void longPressOnTheFiguresShowsALargeAmount() throws Exception {
        Documents.product(server, "C400", "大衣", 70000000, 60000000);
        SignedIn.sync();
        Documents.purchase("C400"); // two at 70000: 140000
        GoodsActivity goods = open();
        longPressFigures(goods, "衬衫 / A200");
        assertNull(ShadowToast.getTextOfLatestToast());
        longPressFigures(goods, "大衣 / C400");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("140000"));
    }

    /** Long-presses the row's amount where a finger does: on the nearest view around it that takes long presses. */
    private static void longPressFigures(GoodsActivity goods, String product) throws InterruptedException {
        RecyclerView rows = layout(goods);
        View row = SignedIn.find(rows, product);
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        View figure = row.findViewById(R.id.tv_amount);
        while (!figure.isLongClickable() && figure != row) {
            figure = (View) figure.getParent();
        }
        figure.performLongClick();
        SignedIn.idle();
    }

    /** 设为首图 on the second of a product's pictures (编辑商品, its picture strip) keeps it the cover at the next 保存 in the editor. */
    @Test
    public void coverSetFirstStaysAtTheNextSave() throws Exception {
        Goodsinfo shirt = product(open());
        shirt.setImagestring("[{\"picurl\":\"" + server.url() + "file/front.jpg\"},{\"picurl\":\"" + server.url() + "file/side.jpg\"}]");
        call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(shirt));
        GoodsActivity goods = open();
        assertTrue(product(goods).getPicurl().endsWith("front.jpg"));
        GoodsAddActivity editor = edit(goods);
        RecyclerView strip = editor.findViewById(R.id.rl_pic);
        strip.scrollToPosition(1); // the strip shows one picture at a time
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 300);
        strip.getChildAt(0).performClick();
        GoodsMorePicActivity pictures = Robolectric.buildActivity(GoodsMorePicActivity.class,
                shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        pictures.findViewById(R.id.tv_more).performClick(); // 设为首图
        SignedIn.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        editor.finish(); // left unsaved

        save(edit(open()));
        String picurl = product(open()).getPicurl();
        assertTrue(picurl, picurl.endsWith("side.jpg"));
    }

    /**
     * 添加库存 in the editor of a new product (新款建档) of two colours and two sizes: its grid, after a 确定 with nothing
     * typed, takes 3 红/M and 2 蓝/L; once the product is saved that is its stock, which the grid of the saved product
     * (编辑商品) shows under its cells; left with 返回, the next 保存 adds none. 采购进货 lists the stock-in: 5 pieces at the
     * cost price typed (40.00), in the user's shop; opened, its line shows 红/M 40.00 x 3 120.00 and 蓝/L 40.00 x 2 80.00, and its
     * 复制(采) opens at 200.00.
     */
    @Test
    public void stockTypedInTheEditorsGridComesInOnceWithTheProduct() throws Exception {
        GoodsAddActivity editor = newProduct("F700", "风衣");
        ((EditText) editor.findViewById(R.id.met_product_costprice)).setText("40");
        editor.findViewById(R.id.fl_show).performClick(); // 颜色尺码 (GoodsTypeSelectActivity) returns the colours and sizes picked
        ArrayList<PicDictSave> colours = SignedIn.dict("rF700", "红");
        colours.addAll(SignedIn.dict("bF700", "蓝"));
        ArrayList<PicDictSave> sizes = SignedIn.dict("mF700", "M");
        sizes.addAll(SignedIn.dict("lF700", "L"));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("color", colours).putExtra("size", sizes));
        SignedIn.idle();
        editor.findViewById(R.id.tv_add_stock).performClick();
        Intent opened = shadowOf(editor).getNextStartedActivityForResult().intent;
        BuyOrderActivity grid = Robolectric.buildActivity(BuyOrderActivity.class, opened).setup().get();
        SignedIn.idle();
        grid.findViewById(R.id.tv_save).performClick();
        SignedIn.idle();
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("请输入数量"));
        ShadowDialog.getLatestDialog().dismiss();
        ListView cells = grid.findViewById(R.id.right_container_listview);
        cell(cells, 1, "1%0").performClick(); // 红/M
        StockActivityTest.type("3");
        cell(cells, 2, "2%1").performClick(); // 蓝/L
        StockActivityTest.type("2");
        assertEquals("共计：5", ((TextView) grid.findViewById(R.id.tv_all)).getText().toString());
        grid.findViewById(R.id.tv_save).performClick();
        assertTrue(grid.isFinishing());
        shadowOf(editor).receiveResult(opened, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        save(editor);
        SignedIn.sync();
        String stock = StockActivityTest.stockDetail("F700");
        assertTrue(stock, stock.matches("(?s).*红/M\\|3\\|.*蓝/L\\|2\\|.*"));

        GoodsActivity goods = StockActivityTest.productMenu("风衣 / F700", "编辑商品");
        editor = Robolectric.buildActivity(GoodsAddActivity.class, shadowOf(goods).getNextStartedActivityForResult().intent).setup().get();
        TextView itemno = editor.findViewById(R.id.met_product_no);
        SignedIn.until(() -> itemno.length() > 0); // the product ProductInfo answered, which the grid is built from
        editor.findViewById(R.id.tv_add_stock).performClick();
        grid = Robolectric.buildActivity(BuyOrderActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        ListView saved = grid.findViewById(R.id.right_container_listview);
        SignedIn.until(() -> saved.getAdapter() != null && saved.getAdapter().getCount() > 2); // its rows, once ProStoreInfo_v2 answers
        assertEquals("3", stockUnder(cell(saved, 1, "1%0")));
        assertEquals("2", stockUnder(cell(saved, 2, "2%1")));
        grid.findViewById(R.id.ll_back).performClick();
        save(editor);
        assertEquals(stock, StockActivityTest.stockDetail("F700"));
        BuyActivity purchases = SaleOrderActivityTest.documents(2); // 采购进货
        String listed = Documents.shown(purchases.findViewById(R.id.rl_list), "合计: ");
        assertTrue(listed, listed.contains("|合计: 5|200.00|" + ToolDateTime.getdate() + "|"));
        OrderList row = (OrderList) Documents.rows(purchases.findViewById(R.id.rl_list), 1).get(0);
        assertEquals("总店", row.getSname()); // the row hides the shop while the company has only one
        SignedIn.clickText(purchases.findViewById(R.id.rl_list), "合计: 5"); // its detail (采购单详情)
        InInventoryBuyActivity bought = Robolectric.buildActivity(InInventoryBuyActivity.class, shadowOf(purchases).getNextStartedActivity()).setup().get();
        ExpandableListView lines = bought.findViewById(R.id.lv_show);
        SignedIn.until(() -> lines.getExpandableListAdapter().getGroupCount() == 1); // its lines, once orderCguid answers
        SignedIn.laidOut(lines);
        lines.performItemClick(lines.getChildAt(0), 0, 0); // the F700 line opens its colour/size rows
        String detail = SignedIn.texts(SignedIn.laidOut(lines));
        assertTrue(detail, detail.contains("红/M|40.00 x 3|||120.00|") && detail.contains("蓝/L|40.00 x 2|||80.00|"));
        StockActivityTest.menu(bought, "复制(采)"); // its copy opens the purchase editor at the same amount
        InInventoryActivity copy = Robolectric.buildActivity(InInventoryActivity.class, shadowOf(bought).getNextStartedActivity()).setup().get();
        String copied = SignedIn.texts(copy.getWindow().getDecorView());
        assertTrue(copied, copied.contains("共：5件 金额：200.00"));
    }

    /** A new product saved in the editor without a unit counts in the company's 商品单位 (件) in the sale screen's goods entry. */
    @Test
    public void productSavedWithoutAUnitCountsInPiecesOnTheSaleScreen() throws Exception {
        GoodsAddActivity editor = newProduct("U800", "背心");
        editor.findViewById(R.id.fl_show).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("color", SignedIn.dict("rU800", "红")).putExtra("size", SignedIn.dict("mU800", "M")));
        save(editor);
        SignedIn.sync();
        SaleOrderActivity sale = Robolectric.buildActivity(SaleOrderActivity.class).setup().get(); // 开销售单
        SignedIn.idle();
        EditText search = sale.findViewById(R.id.cet_add_goods);
        search.setText("U800");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        GridView found = sale.findViewById(R.id.lvis_goods);
        SignedIn.until(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        found.getAdapter().getView(0, null, found).performClick();
        Activity entry = Robolectric.buildActivity(AddGoodsActivitiy.class, shadowOf(sale).getNextStartedActivityForResult().intent).setup().get();
        ListView rows = entry.findViewById(R.id.explv_in);
        SignedIn.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        TextView unit = rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_page); // the 红/M row's unit
        assertEquals("件", unit.getText().toString());
    }

    /** The cell of a grid (BuyOrderActivity) row with the tag "colour%size". */
    private static View cell(ListView cells, int row, String tag) {
        return cells.getAdapter().getView(row, null, cells).findViewWithTag(tag);
    }

    /** The stock a grid cell shows under its quantity. */
    private static String stockUnder(View cell) {
        return ((TextView) ((View) cell.getParent()).findViewById(R.id.tv_table_title_1)).getText().toString();
    }

    /** 新款建档: the product editor (GoodsAddActivity) of a new product, its item number and name typed. */
    private static GoodsAddActivity newProduct(String itemno, String name) throws InterruptedException {
        GoodsAddActivity editor = Robolectric.buildActivity(GoodsAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsAddActivity.class).putExtra("guid", (String) null)).setup().get();
        SignedIn.idle();
        ((EditText) editor.findViewById(R.id.met_product_no)).setText(itemno);
        ((EditText) editor.findViewById(R.id.met_product_name)).setText(name);
        return editor;
    }

    /** 保存 in the product editor (once the click before it is let through), confirmed, until it closes. */
    static void save(GoodsAddActivity editor) throws InterruptedException {
        SignedIn.idle();
        editor.findViewById(R.id.ll_save).performClick();
        SignedIn.clickInDialog("确定");
        SignedIn.until(editor::isFinishing);
    }

    /** A product's menu item 编辑商品: its editor (GoodsAddActivity), once loaded. */
    private static GoodsAddActivity edit(GoodsActivity goods) throws InterruptedException {
        menu(goods);
        StockActivityTest.pick("编辑商品");
        GoodsAddActivity editor = Robolectric.buildActivity(GoodsAddActivity.class, shadowOf(goods).getNextStartedActivityForResult().intent).setup().get();
        TextView itemno = editor.findViewById(R.id.met_product_no);
        SignedIn.until(() -> itemno.length() > 0); // the product ProductInfo answered
        return editor;
    }

    /** HomeFragment's 商品资料 tile: GoodsActivity.start(activity, "商品目录"), once its rows show. */
    public static GoodsActivity open() throws InterruptedException {
        Intent list = new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class)
                .putExtra("id", 0).putExtra("text", "商品目录");
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class, list).setup().get();
        for (int i = 0; i < 60; i++) {
            SignedIn.idle(); // past the reload the search box starts 500 ms after its text is set
        }
        SignedIn.until(() -> !((GoodExpandableAdapter) ((RecyclerView) goods.findViewById(R.id.rv_list)).getAdapter()).getmGroups().isEmpty()
                && !ShadowDialog.getLatestDialog().isShowing());
        return goods;
    }

    private static Goodsinfo product(GoodsActivity goods) {
        return (Goodsinfo) rows(goods).get(0);
    }

    private static List<?> rows(GoodsActivity goods) {
        return ((GoodExpandableAdapter) ((RecyclerView) goods.findViewById(R.id.rv_list)).getAdapter()).getmGroups();
    }

    /** Lays the list out, which binds its rows. */
    private static RecyclerView layout(GoodsActivity goods) {
        return SignedIn.laidOut(goods.findViewById(R.id.rv_list));
    }

    /** Taps the first product's 操作 once the list shows; its menu opens after ProductSupplierInfo answers. */
    private static String menu(GoodsActivity goods) throws InterruptedException {
        RecyclerView rows = layout(goods);
        int before = System.identityHashCode(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        SignedIn.clickText(rows, "操作");
        SignedIn.until(() -> System.identityHashCode(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != before);
        return SignedIn.texts(grid());
    }

    private static GridView grid() {
        return (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
    }

    /**
     * 搜索 in 商品目录, with A200 (none in stock) stopped from its row's menu and B300 (5 bought, a picture) active: 状态 picked on
     * its screen, 启用 lists B300, 停用 A200, 全部 both; then 按日期 over a month of 2020 lists none, over this month both; 无图商品
     * A200; 按库存数 <> 0 B300.
     */
    @Test
    public void searchFiltersByStateDatePictureAndStock() throws Exception {
        saveTrousers("[{\"picurl\":\"" + server.url() + "file/front.jpg\"}]");
        InInventoryActivity purchase = StockActivityTest.editor(1); // 开采购单
        StockActivityTest.enter(5, purchase, "B300", AddGoodsInInventoryActivitiy.class);
        StockActivityTest.saveOwing(purchase);
        GoodsActivity goods = open();
        menu(goods); // A200's
        StockActivityTest.pick("停用");
        SignedIn.until(() -> product(goods).isIsstop());

        GoodSearchActivity filter = search(goods);
        state(filter, "启用 ");
        assertEquals("[B300]", found(goods, filter));
        state(filter = search(goods), "停用");
        assertEquals("[A200]", found(goods, filter));
        state(filter = search(goods), "全部");
        assertEquals("[A200, B300]", found(goods, filter));

        dated(filter = search(goods), "2020-06-01", "2020-06-30");
        assertEquals("[]", found(goods, filter));
        dated(filter = search(goods), ToolDateTime.getdate().substring(0, 8) + "01", ToolDateTime.getdate()); // this month
        assertEquals("[A200, B300]", found(goods, filter));

        filter = search(goods);
        filter.findViewById(R.id.tgbtn_goods_nopic).performClick(); // 无图商品
        assertEquals("[A200]", found(goods, filter));
        filter = search(goods);
        filter.findViewById(R.id.tgbtn_goods_nopic).performClick();
        filter.findViewById(R.id.tgbtn_withquantity).performClick(); // 按库存数
        filter.findViewById(R.id.tv_comparesymbol).performClick();
        SignedIn.clickInDialog("<>");
        ((EditText) filter.findViewById(R.id.met_quantity)).setText("0");
        assertEquals("[B300]", found(goods, filter));
    }

    /** B300 裤子, bought by the piece, with its gallery (imagestring, or none), saved and synced. */
    private void saveTrousers(String gallery) throws Exception {
        Goodsinfo trousers = new Goodsinfo();
        trousers.setItemno("B300");
        trousers.setName("裤子");
        trousers.setPackagecount(1);
        trousers.setImagestring(gallery);
        call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(trousers));
        SignedIn.sync();
    }

    /** 搜索 (GoodSearchActivity) from the list, showing the list's conditions. */
    public static GoodSearchActivity search(GoodsActivity goods) throws InterruptedException {
        goods.findViewById(R.id.tv_right_search).performClick();
        GoodSearchActivity filter = Robolectric.buildActivity(GoodSearchActivity.class,
                shadowOf(goods).getNextStartedActivityForResult().intent).setup().get();
        SignedIn.idle();
        return filter;
    }

    /** 状态 picked by name on its screen (UserShopActivity). */
    private static void state(GoodSearchActivity filter, String state) throws InterruptedException {
        filter.findViewById(R.id.tv_state_list).performClick();
        ShadowActivity.IntentForResult open = shadowOf(filter).getNextStartedActivityForResult();
        UserShopActivity picker = Robolectric.buildActivity(UserShopActivity.class, open.intent).setup().get();
        SignedIn.clickText(SignedIn.laidOut(picker.findViewById(R.id.rl_list)), state);
        shadowOf(filter).receiveResult(open.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        SignedIn.idle();
    }

    /** 确定 on the search: the item numbers the list shows once its answer has replaced the rows. */
    public static String found(GoodsActivity goods, GoodSearchActivity filter) throws InterruptedException {
        List<?> before = rows(goods);
        filter.findViewById(R.id.ll_save).performClick();
        shadowOf(goods).receiveResult(filter.getIntent(), Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        SignedIn.until(() -> rows(goods) != before);
        List<String> shown = new ArrayList<>();
        for (Object row : rows(goods)) {
            shown.add(((Goodsinfo) row).getItemno());
        }
        return shown.toString();
    }

    /** 供应商 in the search screen: the picker answers the supplier 华强供应. */
    private void pickSupplier(GoodSearchActivity filter) throws Exception {
        filter.findViewById(R.id.tv_select_supplier2).performClick();
        Intent suppliers = shadowOf(filter).getNextStartedActivityForResult().intent;
        SearchItemBean picked = new SearchItemBean();
        picked.setGuid(supplier);
        picked.setName("华强供应");
        shadowOf(filter).receiveResult(suppliers, Activity.RESULT_OK,
                new Intent().putExtra("clients", new ArrayList<>(Collections.singletonList(picked))));
        SignedIn.idle();
    }
}
