package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import stubs.server.StandInServer;
import www.zhouyan.project.Documents;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GroupCustomerList;
import www.zhouyan.project.view.modle.GroupLevelList;
import www.zhouyan.project.view.modle.GroupProList;
import www.zhouyan.project.view.modle.Level;
import www.zhouyan.project.view.modle.PhotoGroupInfo;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;

/** 云相册 (PhotoGroupListActivity): albums added on screen are each listed; the default toggle, delete, products, levels and customers act on one album. */
@RunWith(RobolectricTestRunner.class)
public class PhotoGroupListActivityTest {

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
    public void albumsAreListedToggledAndDeletedOneByOne() throws Exception {
        add("春装");
        add("夏装");
        PhotoGroupListActivity albums = open();
        assertEquals("[春装, 夏装]", names(albums).toString());

        // the first row's check mark makes it the default (GroupSave of that album)
        list(albums).findViewById(R.id.iv_check).performClick();
        Dialog saving = ShadowDialog.getLatestDialog(); // GroupSave's, until it answers
        SignedIn.until(() -> !saving.isShowing());
        albums = open();
        assertEquals("[春装, 夏装]", names(albums).toString());
        assertTrue(((PhotoGroupInfo) rows(albums).get(0)).isIsdefault());

        // the second row's menu: 删除
        SignedIn.clickText(list(albums), "夏装");
        GridView menu = (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        for (int i = 0; i < menu.getCount(); i++) {
            if (SignedIn.find(menu.getAdapter().getView(i, null, menu), "删除") != null) {
                menu.performItemClick(null, i, i);
            }
        }
        PhotoGroupListActivity shown = albums;
        SignedIn.until(() -> rows(shown).size() == 1); // the list reloads after the delete
        assertEquals("[春装]", names(open()).toString());
    }

    /** 产品 of an album (PhotoGroupProListActivity): a product (without a picture) moved in from the 未选 tab is listed in that album only. */
    @Test
    public void productsTieToTheirAlbum() throws Exception {
        Goodsinfo goods = new Goodsinfo();
        goods.setItemno("A200");
        goods.setName("衬衫");
        SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(goods));
        add("春装");
        add("夏装");
        List<?> albums = rows(open());
        String spring = ((PhotoGroupInfo) albums.get(0)).getGroupguid();
        String summer = ((PhotoGroupInfo) albums.get(1)).getGroupguid();

        PhotoGroupProListActivity products = products(spring);
        assertEquals("", names(products));
        products.findViewById(R.id.tv_uncheck).performClick();
        SignedIn.until(() -> names(products).equals("衬衫"));
        SignedIn.laidOut(products.findViewById(R.id.rl_list)).findViewById(R.id.tv_show).performClick(); // moves it into the album
        SignedIn.until(() -> names(products).isEmpty());
        SignedIn.idle();
        products.findViewById(R.id.tv_check).performClick();
        SignedIn.until(() -> names(products).equals("衬衫"));
        assertEquals("衬衫", names(products));
        assertEquals("", names(products(summer)));
    }

    /**
     * 产品 opens on 已选, its batch button reading 批量移除. 搜索 with 按日期 over a month of 2020 lists nothing, and 批量添加 on 未选
     * then adds nothing; over this month 批量添加 puts every product listed in the album; 搜索 with a lowest price of 60 then lists
     * only 裤子 (80.00) on 已选, and 批量移除 then takes out 裤子 alone.
     */
    @Test
    public void batchAddsAndRemovesTheProductsTheSearchLists() throws Exception {
        Documents.product(server, "A200", "衬衫", 50000, 30000);
        Documents.product(server, "B300", "裤子", 80000, 70000);
        add("春装");
        PhotoGroupProListActivity products = products(((PhotoGroupInfo) rows(open()).get(0)).getGroupguid());
        assertEquals("批量移除", ((TextView) products.findViewById(R.id.tv_add_pil)).getText().toString());
        assertEquals("[]", filtered(products, search -> GoodsActivityTest.dated(search, "2020-06-01", "2020-06-30")));
        assertEquals("[]", tab(products, R.id.tv_uncheck));
        assertEquals("[]", tab(products, R.id.tv_add_pil)); // 批量添加
        String month = ToolDateTime.getdate().substring(0, 8) + "01";
        assertEquals("[衬衫, 裤子]", filtered(products, search -> GoodsActivityTest.dated(search, month, ToolDateTime.getdate()))); // on 未选: none added
        assertEquals("[]", tab(products, R.id.tv_add_pil)); // 批量添加
        assertEquals("[衬衫, 裤子]", tab(products, R.id.tv_check));

        assertEquals("[裤子]", filtered(products, search -> ((EditText) search.findViewById(R.id.cet_minprice)).setText("60")));
        assertEquals("[]", tab(products, R.id.tv_add_pil)); // 批量移除
        assertEquals("[衬衫]", listed(products(((PhotoGroupInfo) rows(open()).get(0)).getGroupguid())));
    }

    /**
     * 搜索 (GoodSearchActivity) from the products, its conditions set on its screen, then 确定; the products listed once its answer
     * has replaced the list.
     */
    private static String filtered(PhotoGroupProListActivity products, Consumer<GoodSearchActivity> conditions) throws InterruptedException {
        SignedIn.idle(); // ButterKnife's debounce lets the tap through
        products.findViewById(R.id.tv_right_search).performClick();
        ShadowActivity.IntentForResult open = shadowOf(products).getNextStartedActivityForResult();
        GoodSearchActivity search = Robolectric.buildActivity(GoodSearchActivity.class, open.intent).setup().get();
        SignedIn.idle();
        conditions.accept(search);
        search.findViewById(R.id.ll_save).performClick();
        List<?> before = data(products);
        shadowOf(products).receiveResult(open.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        SignedIn.until(() -> data(products) != before);
        return listed(products);
    }

    /**
     * 添加到分组 on a product's pictures: the albums picked there list it and the editor saves; reopened, both show ticked, and of
     * the albums tapped then (春装 un-ticked by mistake and ticked again), 夏装 un-ticked no longer lists it. On 夏装's 未选 tab
     * the search finds a product by its name, code or initials, not by its picture's address.
     */
    @Test
    public void albumPickedForAProductListsIt() throws Exception {
        String pguid = shirtInTwoAlbums();
        List<?> albums = rows(open());
        String spring = ((PhotoGroupInfo) albums.get(0)).getGroupguid();
        String summer = ((PhotoGroupInfo) albums.get(1)).getGroupguid();

        GoodsAddActivity editor = editor(pguid);
        GoodsMorePicActivity pictures = pictures(editor);
        assertEquals("[false, false]", pick(pictures, "春装", "夏装"));
        pictures.findViewById(R.id.ll_back).performClick(); // back to the editor with the albums picked, which it saves
        shadowOf(editor).receiveResult(pictures.getIntent(), Activity.RESULT_OK, shadowOf(pictures).getResultIntent());
        GoodsActivityTest.save(editor);
        assertEquals("衬衫", names(products(spring)));
        assertEquals("衬衫", names(products(summer)));

        assertEquals("[true, true]", pick(pictures(editor(pguid)), "春装", "春装", "夏装"));
        assertEquals("衬衫", names(products(spring)));
        assertEquals("", names(products(summer)));

        Goodsinfo vest = new Goodsinfo();
        vest.setItemno("E100");
        vest.setName("背心");
        vest.setImagestring("[{\"picurl\":\"" + server.url() + "file/e100.jpg\"}]");
        SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(vest));
        PhotoGroupProListActivity products = products(summer);
        products.findViewById(R.id.tv_uncheck).performClick();
        SignedIn.until(() -> names(products).equals("衬衫背心"));
        assertEquals("背心", searched(products, "e")); // by its code E100, not by the pictures' file/...
        assertEquals("", searched(products, "jpg"));
        assertEquals("衬衫", searched(products, "衬衫"));
    }

    /** An album picked on a product's pictures and un-ticked when the picker is opened again no longer lists it. */
    @Test
    public void albumUntickedOnASecondPickNoLongerListsIt() throws Exception {
        String pguid = shirtInTwoAlbums();
        String spring = ((PhotoGroupInfo) rows(open()).get(0)).getGroupguid();

        GoodsMorePicActivity pictures = pictures(editor(pguid));
        assertEquals("[false, false]", pick(pictures, "春装"));
        assertEquals("衬衫", names(products(spring)));
        assertEquals("[true, false]", pick(pictures, "春装"));
        assertEquals("", names(products(spring)));
    }

    /** A200 衬衫 with a picture saved, and the albums 春装 and 夏装 added: the product's key. */
    private String shirtInTwoAlbums() throws Exception {
        Goodsinfo goods = new Goodsinfo();
        goods.setItemno("A200");
        goods.setName("衬衫");
        goods.setImagestring("[{\"picurl\":\"" + server.url() + "file/a200.jpg\"}]");
        String pguid = SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(goods)).data;
        add("春装");
        add("夏装");
        return pguid;
    }

    /** Types the key in the products' search box (searched 500 ms later); the names listed once its answer has replaced the list. */
    private static String searched(PhotoGroupProListActivity products, String key) throws InterruptedException {
        List<?> before = ((BaseQuickAdapter<?, ?>) ((RecyclerView) products.findViewById(R.id.rl_list)).getAdapter()).getData();
        ((EditText) products.findViewById(R.id.cet_search)).setText(key);
        SignedIn.until(() -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) products.findViewById(R.id.rl_list)).getAdapter()).getData() != before);
        return names(products);
    }

    /** 编辑商品 of the goods list (GoodsAddActivity.start(this, guid, -1, 1)), once loaded. */
    private static GoodsAddActivity editor(String pguid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsAddActivity.class).putExtra("guid", pguid).putExtra("id", -1);
        GoodsAddActivity editor = Robolectric.buildActivity(GoodsAddActivity.class, intent).setup().get();
        SignedIn.until(() -> !((BaseQuickAdapter<?, ?>) ((RecyclerView) editor.findViewById(R.id.rl_pic)).getAdapter()).getData().isEmpty()); // its pictures
        return editor;
    }

    /** The editor's first picture: the pictures (GoodsMorePicActivity). */
    private static GoodsMorePicActivity pictures(GoodsAddActivity editor) {
        SignedIn.<RecyclerView>laidOut(editor.findViewById(R.id.rl_pic)).getChildAt(0).performClick();
        return Robolectric.buildActivity(GoodsMorePicActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
    }

    /** 添加到分组 (PhotoGroupListSelectActivity): the albums tapped, then 确定; the albums' ticks as it opened. */
    private static String pick(GoodsMorePicActivity pictures, String... tapped) throws InterruptedException {
        pictures.findViewById(R.id.tv_save).performClick();
        Intent pick = shadowOf(pictures).getNextStartedActivityForResult().intent;
        PhotoGroupListSelectActivity select = Robolectric.buildActivity(PhotoGroupListSelectActivity.class, pick).setup().get();
        RecyclerView list = select.findViewById(R.id.rl_list);
        SignedIn.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        List<Boolean> ticks = new ArrayList<>();
        for (int i = 0; i < SignedIn.laidOut(list).getChildCount(); i++) {
            ticks.add(shadowOf(((ImageView) list.getChildAt(i).findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId() == R.drawable.icon_checked);
        }
        for (String album : tapped) {
            SignedIn.clickText(SignedIn.laidOut(list), album);
        }
        select.findViewById(R.id.ll_save).performClick(); // 确定
        shadowOf(pictures).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        SignedIn.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        return ticks.toString();
    }

    /** 等级 of an album (PhotoGroupLevelListActivity): a customer level linked from the 未关联 tab is linked to that album only. */
    @Test
    public void levelsTieToTheirAlbum() throws Exception {
        // the company's one customer level, 零售客户 (stubs/company.json), beside a product property entry
        SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).ProDictSave(new PicDictSave(3, "类别", "00000000-0000-0000-0000-000000000000")));
        add("春装");
        add("夏装");
        List<?> albums = rows(open());
        String spring = ((PhotoGroupInfo) albums.get(0)).getGroupguid();
        String summer = ((PhotoGroupInfo) albums.get(1)).getGroupguid();

        Activity levels = link(spring);
        levels.findViewById(R.id.tv_check).performClick();
        SignedIn.until(() -> shown(levels).equals("零售客户"));
        assertEquals("零售客户", shown(levels));
        assertEquals("", shown(levels(summer)));
        link(summer); // the same level in a second album
        assertEquals("零售客户", shown(levels(spring)));
    }

    /**
     * 允许客户 and 不允许客户 of an album (PhotoGroupCustomerListActivity, roletype 3 and 4) are two lists: a customer added on
     * one's 未添加 tab is listed under that one's 已添加 only, and one taken out (移除) of one leaves the other as it was. They hold
     * customers only: the supplier 供应商甲 is offered on neither. Each opens on 已添加, its batch button reading 批量移除.
     */
    @Test
    public void allowedAndDisallowedCustomersAreTwoLists() throws Exception {
        Documents.customer(server, "华强供应", "13900000001");
        Documents.customer(server, "李四", "13900000002");
        Customer supplier = new Customer();
        supplier.setName("供应商甲");
        supplier.setClienttype(2);
        SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).ClientSave(supplier));
        add("春装");

        Activity allowed = customers("允许客户");
        assertEquals("批量移除", ((TextView) allowed.findViewById(R.id.tv_add_pil)).getText().toString());
        assertEquals("[华强供应, 李四]", tab(allowed, R.id.tv_uncheck));
        tap(allowed, "华强供应"); // 加入
        assertEquals("[华强供应]", tab(allowed, R.id.tv_check));
        Activity disallowed = customers("不允许客户");
        tab(disallowed, R.id.tv_uncheck);
        tap(disallowed, "李四");
        assertEquals("[李四]", tab(disallowed, R.id.tv_check));
        assertEquals("[华强供应]", listed(customers("允许客户")));

        assertEquals("[]", tap(disallowed, "李四")); // 移除, on its 已添加 tab
        assertEquals("[]", listed(customers("不允许客户")));
        assertEquals("[华强供应]", listed(customers("允许客户")));

        // 批量添加 on 不允许客户's 未添加 adds every customer listed there (no supplier), to that list alone; 批量移除 on its 已添加 takes them out
        tab(disallowed, R.id.tv_uncheck);
        assertEquals("[]", tab(disallowed, R.id.tv_add_pil)); // 批量添加
        assertEquals("[华强供应, 李四]", tab(disallowed, R.id.tv_check));
        assertEquals("[华强供应]", listed(customers("允许客户")));
        assertEquals("[]", tab(disallowed, R.id.tv_add_pil)); // 批量移除
        assertEquals("[]", listed(customers("不允许客户")));

        // 允许客户's 搜索 with 等级 批发客户 (客户等级 adds it; 新增客户 saves 乙 of it): of 未添加's 李四 and 乙, 乙 alone
        Level wholesale = new Level();
        wholesale.setName("批发客户");
        wholesale.setClienttype(1);
        ApiService api = RetrofitManager.getInstance().getApiService(server.url());
        SignedIn.call(api.LevelSave(new ArrayList<>(Arrays.asList(wholesale))));
        for (Level level : SignedIn.call(api.LevelList("1")).data) {
            if (level.getName().equals("批发客户")) {
                wholesale = level;
            }
        }
        Customer yi = new Customer();
        yi.setName("乙");
        yi.setClienttype(1);
        yi.setLguid(wholesale.getGuid());
        SignedIn.call(api.ClientSave(yi));
        allowed = customers("允许客户");
        assertEquals("[李四, 乙]", tab(allowed, R.id.tv_uncheck));
        SignedIn.idle(); // ButterKnife's debounce lets the tap through
        SearchBean bean = Documents.search(allowed);
        bean.setLevels(new ArrayList<>(Arrays.asList(new SearchItemBean(wholesale.getGuid(), "批发客户"))));
        List<?> before = data(allowed);
        ((FragmentActivity) allowed).getSupportFragmentManager().getFragments().get(0)
                .onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("bean", bean));
        Activity searched = allowed;
        SignedIn.until(() -> data(searched) != before);
        assertEquals("[乙]", listed(allowed));
    }

    /** 春装's menu item (允许客户 or 不允许客户): PhotoGroupCustomerListActivity, once its 已添加 tab has loaded. */
    private static Activity customers(String item) throws InterruptedException {
        PhotoGroupListActivity albums = open();
        SignedIn.clickText(list(albums), "春装");
        GridView menu = (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        for (int i = 0; i < menu.getCount(); i++) {
            if (SignedIn.find(menu.getAdapter().getView(i, null, menu), item) != null) {
                menu.performItemClick(null, i, i);
            }
        }
        SignedIn.until(() -> shadowOf(albums).peekNextStartedActivity() != null);
        Dialog before = ShadowDialog.getLatestDialog();
        Activity customers = Robolectric.buildActivity(PhotoGroupCustomerListActivity.class, shadowOf(albums).getNextStartedActivity()).setup().get();
        SignedIn.until(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        // and the search its empty search box starts 500 ms later, so its answer can't land on another tab
        List<?> loaded = data(customers);
        SignedIn.until(() -> data(customers) != loaded);
        return customers;
    }

    /**
     * Taps the tab (已添加/已选 tv_check, 未添加/未选 tv_uncheck) or 批量添加/批量移除 (tv_add_pil, which reloads the tab); the
     * customers or products listed once its answer has replaced the list.
     */
    private static String tab(Activity list, int tab) throws InterruptedException {
        SignedIn.idle(); // ButterKnife's debounce lets the tap through
        StockActivityTest.tab(list.findViewById(tab), list.findViewById(R.id.rl_list));
        return listed(list);
    }

    /** Taps the customer's 加入 or 移除; the customers listed once the tab has reloaded. */
    private static String tap(Activity customers, String name) throws InterruptedException {
        RecyclerView list = SignedIn.laidOut((RecyclerView) customers.findViewById(R.id.rl_list));
        List<?> before = data(customers);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (SignedIn.find(list.getChildAt(i), name) != null) {
                list.getChildAt(i).findViewById(R.id.tv_show).performClick();
            }
        }
        SignedIn.until(() -> data(customers) != before);
        return listed(customers);
    }

    private static String listed(Activity list) {
        List<String> names = new ArrayList<>();
        for (Object row : data(list)) {
            names.add(row instanceof GroupCustomerList ? ((GroupCustomerList) row).getName() : ((GroupProList) row).getName());
        }
        return names.toString();
    }

    private static List<?> data(Activity list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.rl_list)).getAdapter()).getData();
    }

    /** On the album's 未关联 tab, taps the one level shown, which links it. */
    private static Activity link(String groupguid) throws InterruptedException {
        Activity levels = levels(groupguid);
        assertEquals("", shown(levels));
        levels.findViewById(R.id.tv_uncheck).performClick();
        SignedIn.until(() -> shown(levels).equals("零售客户"));
        SignedIn.laidOut(levels.findViewById(R.id.rl_list)).findViewById(R.id.tv_show).performClick();
        SignedIn.until(() -> shown(levels).isEmpty());
        SignedIn.idle();
        return levels;
    }

    /** PhotoGroupListActivity's 等级: PhotoGroupLevelListActivity.start(this, groupguid, "设置允许客户等级"), on its linked tab. */
    private static Activity levels(String groupguid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoGroupLevelListActivity.class)
                .putExtra("groupguid", groupguid).putExtra("name", "设置允许客户等级");
        Dialog before = ShadowDialog.getLatestDialog();
        Activity levels = Robolectric.buildActivity(PhotoGroupLevelListActivity.class, intent).setup().get();
        // its load's own dialog closed (its rows in, which may be none), so a reply can't land after the other tab's
        SignedIn.until(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        return levels;
    }

    private static String shown(Activity levels) {
        StringBuilder names = new StringBuilder();
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) levels.findViewById(R.id.rl_list)).getAdapter()).getData()) {
            names.append(((GroupLevelList) row).getName());
        }
        return names.toString();
    }

    /** PhotoGroupListActivity's 产品: PhotoGroupProListActivity.start(this, groupguid, "设置商品"), on its 已选 tab. */
    private static PhotoGroupProListActivity products(String groupguid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoGroupProListActivity.class)
                .putExtra("groupguid", groupguid).putExtra("name", "设置商品");
        Dialog before = ShadowDialog.getLatestDialog();
        PhotoGroupProListActivity products = Robolectric.buildActivity(PhotoGroupProListActivity.class, intent).setup().get();
        // its load's own dialog closed (its rows in, which may be none), and the search its empty search box starts 500 ms later
        SignedIn.until(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        List<?> loaded = data(products);
        SignedIn.until(() -> data(products) != loaded);
        return products;
    }

    private static String names(PhotoGroupProListActivity products) {
        StringBuilder names = new StringBuilder();
        for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) products.findViewById(R.id.rl_list)).getAdapter()).getData()) {
            names.append(((GroupProList) row).getName());
        }
        return names.toString();
    }

    /** PhotoGroupListActivity's add button: PhotoGroupAddActivity.start(this, null, 0), a name, saved. */
    private static void add(String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoGroupAddActivity.class).putExtra("id", 0);
        PhotoGroupAddActivity add = Robolectric.buildActivity(PhotoGroupAddActivity.class, intent).setup().get();
        SignedIn.idle();
        ((EditText) add.findViewById(R.id.met_name)).setText(name);
        add.findViewById(R.id.ll_save).performClick();
        SignedIn.until(add::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), add.isFinishing());
    }

    /** As HomeFragment's 云相册 tile: PhotoGroupListActivity.start(activity), once its rows show. */
    private static PhotoGroupListActivity open() throws InterruptedException {
        PhotoGroupListActivity albums = Robolectric.buildActivity(PhotoGroupListActivity.class).setup().get();
        SignedIn.until(() -> !rows(albums).isEmpty());
        SignedIn.laidOut(list(albums));
        return albums;
    }


    private static RecyclerView list(PhotoGroupListActivity albums) {
        return albums.findViewById(R.id.rl_list);
    }

    private static List<?> rows(PhotoGroupListActivity albums) {
        return ((BaseQuickAdapter<?, ?>) list(albums).getAdapter()).getData();
    }

    private static List<String> names(PhotoGroupListActivity albums) {
        List<String> names = new ArrayList<>();
        for (Object row : rows(albums)) {
            names.add(((PhotoGroupInfo) row).getGroupname());
        }
        return names;
    }
}
