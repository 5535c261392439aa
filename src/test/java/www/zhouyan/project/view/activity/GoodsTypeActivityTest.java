package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.function.BooleanSupplier;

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
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.PicDictSaveDao;
import www.zhouyan.project.view.modle.ProColors;

/** 商品字典: colours, sizes and units made in the dictionaries from the product editor, and picked for a product. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTypeActivityTest {

    private static final String ROOT = "00000000-0000-0000-0000-000000000000";
    private StandInServer server;
    private Intent asked;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void colourAddedInTheDictionaryIsKeptOnTheProduct() throws Exception {
        GoodsAddActivity add = newProduct();
        // 颜色和尺码 → 规格属性 → the colours' "+" → the colour dictionary
        add.findViewById(R.id.fl_show).performClick();
        Intent askedSelect = shadowOf(add).getNextStartedActivity();
        GoodsTypeSelectActivity select = Robolectric.buildActivity(GoodsTypeSelectActivity.class, askedSelect).setup().get();
        SignedIn.idle();
        select.findViewById(R.id.gv_colors).findViewById(R.id.iv_show).performClick();
        Intent askedType = shadowOf(select).getNextStartedActivity();
        GoodsTypeActivity type = Robolectric.buildActivity(GoodsTypeActivity.class, askedType).setup().get();
        View groups = type.findViewById(R.id.lv_main);
        View entries = type.findViewById(R.id.gv_start);
        SignedIn.until(() -> SignedIn.texts(groups).contains("常用"));

        // a group 基本色 (an empty name first, refused), then its colour 红
        SignedIn.clickText(groups, "+");
        enter("");
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("输入主系不能为空"));
        SignedIn.clickText(groups, "+");
        enter("基本色");
        SignedIn.until(() -> SignedIn.texts(groups).contains("基本色"));
        SignedIn.clickText(groups, "基本色");
        row(entries, "基本色").findViewById(R.id.iv_add).performClick();
        enter("红");
        SignedIn.until(() -> SignedIn.texts(entries).contains("红"));
        // 基本色's select-all ticks the group and 红; then a tap where the trailing '+' row is (it shows nothing)
        row(entries, "基本色").findViewById(R.id.ll_all).performClick();
        SignedIn.idle();
        ImageView tick = row(entries, "基本色").findViewById(R.id.tgbtn_all);
        assertEquals(R.drawable.icon_checked, shadowOf(tick.getDrawable()).getCreatedFromResId());
        RecyclerView list = (RecyclerView) entries;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        SignedIn.idle();
        View plus = list.getChildAt(list.getChildCount() - 1);
        tap(list, plus.getX() + plus.getWidth() / 2, plus.getY() + plus.getHeight() / 2);
        type.findViewById(R.id.ll_bottom).performClick();
        shadowOf(select).receiveResult(askedType, Activity.RESULT_OK, shadowOf(type).getResultIntent());
        SignedIn.idle();
        assertTrue(SignedIn.texts(select.findViewById(R.id.gv_colors)), SignedIn.texts(select.findViewById(R.id.gv_colors)).contains("红"));
        select.findViewById(R.id.ll_saomiao).performClick();
        shadowOf(add).receiveResult(askedSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        SignedIn.idle();
        assertTrue(SignedIn.texts(add.findViewById(R.id.gv_colors)), SignedIn.texts(add.findViewById(R.id.gv_colors)).contains("红"));
        save(add);

        // the product's colours in the company database the sale screens read
        ProColors kept = MyApplication.getInstance().getDaoSession2().getProColorsDao().loadAll().get(0);
        assertEquals("红", kept.getName());
        assertEquals(entry("红").getGuid(), kept.getDguid());
    }

    @Test
    public void colourSearchMarksByNameAndInitials() throws Exception {
        GoodsTypeActivity type = colourDictionary();
        View groups = type.findViewById(R.id.lv_main);
        View entries = type.findViewById(R.id.gv_start);

        // a group 基本色 with the colours 酒红 and 蓝, added by its "+"
        SignedIn.clickText(groups, "+");
        enter("基本色");
        SignedIn.until(() -> SignedIn.texts(groups).contains("基本色"));
        SignedIn.clickText(groups, "基本色");
        for (String name : new String[]{"酒红", "蓝"}) {
            row(entries, "基本色").findViewById(R.id.iv_add).performClick();
            enter(name);
            SignedIn.until(() -> SignedIn.texts(entries).contains(name));
        }

        // searched by its name and by its initials typed in lower case, then by what no colour has
        EditText search = type.findViewById(R.id.cet_search);
        for (String[] typed : new String[][]{{"酒红", "酒红|"}, {"jh", "酒红|"}, {"xx", ""}}) {
            search.setText(typed[0]);
            for (int i = 0; i < 60; i++) {
                SignedIn.idle(); // the search runs 500 ms after the last key
            }
            assertEquals(typed[0], typed[1], marked(entries));
            assertEquals(typed[0], typed[1].isEmpty() ? "" : "基本色|", marked(groups));
        }
    }

    @Test
    public void sharedColourAndSizeAreNamed() throws Exception {
        // 颜色和尺码 → 规格属性 → the colours' "+": 常用's 全选 picks the shared colour
        GoodsTypeSelectActivity select = picker();
        select.findViewById(R.id.gv_colors).findViewById(R.id.iv_show).performClick();
        asked = shadowOf(select).getNextStartedActivity();
        GoodsTypeActivity type = Robolectric.buildActivity(GoodsTypeActivity.class, asked).setup().get();
        SignedIn.until(() -> SignedIn.texts(type.findViewById(R.id.lv_main)).contains("常用"));
        row(type.findViewById(R.id.gv_start), "常用").findViewById(R.id.ll_all).performClick();
        SignedIn.idle();
        type.findViewById(R.id.ll_bottom).performClick();
        shadowOf(select).receiveResult(asked, Activity.RESULT_OK, shadowOf(type).getResultIntent());
        SignedIn.idle();
        assertEquals("均色|", SignedIn.texts(select.findViewById(R.id.gv_colors)));

        // the sizes' "+": the size dictionary's 常用 leads with the shared size
        SignedIn.clickText(select.findViewById(R.id.gv_sizes), "+");
        GoodsTypeActivity sizes = Robolectric.buildActivity(GoodsTypeActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        SignedIn.until(() -> SignedIn.texts(sizes.findViewById(R.id.lv_main)).contains("常用"));
        assertEquals("常用|均码|", SignedIn.texts(sizes.findViewById(R.id.gv_start)));
    }

    @Test
    public void propertyAddedIsPickedByAPaidAccount() throws Exception {
        // 属性 is a paid function: the unpaid account is sent to the pay gate
        newProduct().findViewById(R.id.fl_pro).performClick();
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("开通相关的功能"));
        server.stop();
        server = SignedIn.start(true);

        GoodsAddActivity add = newProduct();
        EditText name = add.findViewById(R.id.met_product_name);
        name.setText(""); // named later: picked properties name a product that has no name yet
        add.findViewById(R.id.fl_pro).performClick();
        Intent asked = shadowOf(add).getNextStartedActivity();
        GoodsTypeActivity type = Robolectric.buildActivity(GoodsTypeActivity.class, asked).setup().get();
        View groups = type.findViewById(R.id.lv_main);
        View entries = type.findViewById(R.id.gv_start);
        SignedIn.idle();
        SignedIn.clickText(groups, "+");
        enter("面料");
        SignedIn.until(() -> SignedIn.texts(groups).contains("面料"));
        SignedIn.clickText(groups, "面料");
        row(entries, "面料").findViewById(R.id.iv_add).performClick();
        enter("棉");
        SignedIn.until(() -> SignedIn.texts(entries).contains("棉"));
        SignedIn.clickText(entries, "棉");
        type.findViewById(R.id.ll_bottom).performClick();
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, shadowOf(type).getResultIntent());
        SignedIn.idle();
        assertTrue(SignedIn.texts(add.findViewById(R.id.gv_pro)), SignedIn.texts(add.findViewById(R.id.gv_pro)).contains("棉"));
        assertEquals("", name.getText().toString()); // only a 品牌 or 类别 names it
        name.setText("连衣裙");
        save(add);

        // the product as the editor reads it back (Product/ProductInfo)
        String guid = MyApplication.getInstance().getDaoSession2().getGoodsinfoDao().loadAll().get(0).getGuid();
        Goodsinfo kept = SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).ProductInfo(guid, "2")).data;
        assertEquals("棉", kept.getPropertys().get(0).getName());
        assertEquals(entry("棉").getGuid(), kept.getPropertys().get(0).getDguid());
    }

    /** The shared colour (均色), which has no initials, is marked when its name is searched. */
    @Test
    public void sharedColourIsMarkedByItsName() throws Exception {
        GoodsTypeActivity type = colourDictionary();
        View groups = type.findViewById(R.id.lv_main);
        View entries = type.findViewById(R.id.gv_start);
        ((EditText) type.findViewById(R.id.cet_search)).setText("均色");
        for (int i = 0; i < 60; i++) {
            SignedIn.idle(); // the search runs 500 ms after the last key
        }
        assertEquals("均色|", marked(entries));
        assertEquals("常用|", marked(groups));
    }

    @Test
    public void unitAddedIsPickedForTheProduct() throws Exception {
        GoodsAddActivity add = newProduct();
        // 散装单位 → 单位选择, its "+" (an empty name first, refused)
        add.findViewById(R.id.tv_sunit).performClick();
        Intent asked = shadowOf(add).getNextStartedActivity();
        GoodUnitActivity units = Robolectric.buildActivity(GoodUnitActivity.class, asked).setup().get();
        View grid = units.findViewById(R.id.gv_start);
        SignedIn.idle();
        SignedIn.clickText(grid, "+");
        enter("");
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("请输入单位不能为空"));
        SignedIn.clickText(grid, "+");
        enter("件");
        SignedIn.until(() -> SignedIn.texts(grid).contains("件"));
        SignedIn.clickText(grid, "件");
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, shadowOf(units).getResultIntent());
        SignedIn.idle();
        assertEquals("件", ((TextView) add.findViewById(R.id.tv_sunit)).getText().toString());
        save(add);

        assertEquals("件", MyApplication.getInstance().getDaoSession2().getGoodsinfoDao().loadAll().get(0).getSunit());
    }

    @Test
    public void sizeRenamedStoppedWhileUsedAndStartedAgain() throws Exception {
        // a size group 常规码 with the size M, and a product of size M
        ApiService api = RetrofitManager.getInstance().getApiService(server.url());
        String group = SignedIn.call(api.ProDictSave(new PicDictSave(2, "常规码", ROOT))).data.getGuid();
        PicDictSave m = new PicDictSave(2, "M", ROOT);
        m.setPguid(group);
        String size = SignedIn.call(api.ProDictSave(m)).data.getGuid();
        Goodsinfo goods = new Goodsinfo();
        goods.setItemno("A200");
        goods.setName("衬衫");
        goods.setSizes(SignedIn.dict(size, "M"));
        SignedIn.call(api.ProductSave(goods));
        SignedIn.sync();

        // a new product: 颜色和尺码 → 规格属性 → the sizes' "+" → the size dictionary
        GoodsAddActivity add = newProduct();
        add.findViewById(R.id.fl_show).performClick();
        GoodsTypeSelectActivity select = Robolectric.buildActivity(GoodsTypeSelectActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        SignedIn.idle();
        SignedIn.clickText(select.findViewById(R.id.gv_sizes), "+");
        GoodsTypeActivity type = Robolectric.buildActivity(GoodsTypeActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        View groups = type.findViewById(R.id.lv_main);
        SignedIn.until(() -> SignedIn.texts(groups).contains("常规码"));
        SignedIn.clickText(groups, "常规码");

        // long press: 编辑, renamed (an empty name first, refused)
        GoodsType2Activity edit = editEntry(type, "M");
        ((EditText) edit.findViewById(R.id.met_type_name)).setText("");
        edit.findViewById(R.id.tv_save_pro).performClick();
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("输入名称不能为空"));
        ((EditText) edit.findViewById(R.id.met_type_name)).setText("中码");
        SignedIn.idle();
        edit.findViewById(R.id.tv_save_pro).performClick();
        done(type, edit, () -> entry("中码") != null);
        assertTrue(SignedIn.texts(type.findViewById(R.id.gv_start)), SignedIn.texts(type.findViewById(R.id.gv_start)).contains("中码"));

        // deleted while the product uses it: stopped, then 启用 starts it again
        edit = editEntry(type, "中码");
        edit.findViewById(R.id.tv_del).performClick();
        done(type, edit, () -> "True".equals(entry("中码").getIsstop()));
        edit = editEntry(type, "中码");
        assertEquals("启用", ((TextView) edit.findViewById(R.id.tv_del)).getText().toString());
        edit.findViewById(R.id.tv_del).performClick();
        done(type, edit, () -> "False".equals(entry("中码").getIsstop()));
    }

    @Test
    public void coloursSortedKeepTheirOrder() throws Exception {
        // a colour group 基本色 with 红 then 蓝
        ApiService api = RetrofitManager.getInstance().getApiService(server.url());
        String group = SignedIn.call(api.ProDictSave(new PicDictSave(1, "基本色", ROOT))).data.getGuid();
        for (String name : new String[]{"红", "蓝"}) {
            PicDictSave colour = new PicDictSave(1, name, ROOT);
            colour.setPguid(group);
            SignedIn.call(api.ProDictSave(colour));
        }
        SignedIn.sync();
        GoodsTypeActivity type = Robolectric.buildActivity(GoodsTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsTypeActivity.class).putExtra("id", 1)).setup().get();
        SignedIn.until(() -> SignedIn.texts(type.findViewById(R.id.lv_main)).contains("基本色"));

        // 排序: 蓝 dragged onto 红's place, then 完成
        type.findViewById(R.id.tv_save).performClick();
        asked = shadowOf(type).getNextStartedActivity();
        GoodsTypeSortActivity sort = Robolectric.buildActivity(GoodsTypeSortActivity.class, asked).setup().get();
        SignedIn.idle();
        GridView grid = sort.findViewById(R.id.gv_start);
        assertEquals("红|蓝|", SignedIn.texts(grid));
        drag(grid, grid.getChildAt(1), grid.getChildAt(0));
        assertEquals("蓝|红|", SignedIn.texts(grid));
        sort.findViewById(R.id.ll_bottom).performClick();
        SignedIn.until(sort::isFinishing);
        shadowOf(type).receiveResult(asked, Activity.RESULT_OK, shadowOf(sort).getResultIntent());
        SignedIn.until(() -> entry("蓝").getOrderno() < entry("红").getOrderno());

        // the dictionary, reloaded, lists 蓝 first
        for (int i = 0; i < 60; i++) {
            SignedIn.idle();
        }
        SignedIn.clickText(type.findViewById(R.id.lv_main), "基本色");
        String shown = SignedIn.texts(type.findViewById(R.id.gv_start));
        assertTrue(shown, shown.indexOf("蓝") >= 0 && shown.indexOf("蓝") < shown.indexOf("红"));
    }

    @Test
    public void selectAllLeavesTheStoppedColourOut() throws Exception {
        // a colour group 基本色 with 红 and the stopped 蓝
        ApiService api = RetrofitManager.getInstance().getApiService(server.url());
        String group = SignedIn.call(api.ProDictSave(new PicDictSave(1, "基本色", ROOT))).data.getGuid();
        for (String name : new String[]{"红", "蓝"}) {
            PicDictSave colour = new PicDictSave(1, name, ROOT);
            colour.setPguid(group);
            colour.setIsstop(name.equals("蓝") ? "True" : "False");
            SignedIn.call(api.ProDictSave(colour));
        }
        SignedIn.sync();
        GoodsTypeActivity type = Robolectric.buildActivity(GoodsTypeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsTypeActivity.class).putExtra("id", 1)).setup().get();
        View groups = type.findViewById(R.id.lv_main);
        View entries = type.findViewById(R.id.gv_start);
        SignedIn.until(() -> SignedIn.texts(groups).contains("基本色"));
        SignedIn.clickText(groups, "基本色");
        assertTrue(SignedIn.texts(entries), SignedIn.texts(entries).contains("蓝"));

        // 基本色's select-all ticks the group, confirmed: only 红 is picked
        row(entries, "基本色").findViewById(R.id.ll_all).performClick();
        SignedIn.idle();
        ImageView tick = row(entries, "基本色").findViewById(R.id.tgbtn_all);
        assertEquals(R.drawable.icon_checked, shadowOf(tick.getDrawable()).getCreatedFromResId());
        type.findViewById(R.id.ll_bottom).performClick();
        SignedIn.idle();
        List<?> picked = (List<?>) shadowOf(type).getResultIntent().getSerializableExtra("type");
        assertEquals(1, picked.size());
        assertEquals("红", ((PicDictSave) picked.get(0)).getName());
    }

    /** Presses on the item, holds it past a long press and moves it onto the other one. */
    private static void drag(View list, View from, View to) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.getX() + 5, from.getY() + 5, 0));
        for (int i = 0; i < 60; i++) {
            SignedIn.idle();
        }
        t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, to.getX() + 5, to.getY() + 5, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, to.getX() + 5, to.getY() + 5, 0));
        SignedIn.idle();
    }

    /** Taps the list at that point, as a finger does. */
    private static void tap(View list, float x, float y) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        SignedIn.idle();
    }

    /** Long-presses the entry in the dictionary screen: its 编辑 screen (GoodsType2Activity), asked by {@link #asked}. */
    private GoodsType2Activity editEntry(GoodsTypeActivity type, String name) throws InterruptedException {
        View shown = SignedIn.find(type.findViewById(R.id.gv_start), name);
        while (!shown.isLongClickable()) {
            shown = (View) shown.getParent();
        }
        shown.performLongClick();
        asked = shadowOf(type).getNextStartedActivity();
        GoodsType2Activity edit = Robolectric.buildActivity(GoodsType2Activity.class, asked).setup().get();
        SignedIn.idle();
        return edit;
    }

    /** Waits for the 编辑 screen to close, hands its result back, and waits until the screen's sync shows the change. */
    private void done(GoodsTypeActivity type, GoodsType2Activity edit, BooleanSupplier synced) throws InterruptedException {
        SignedIn.until(edit::isFinishing);
        assertTrue("not done: " + SignedIn.dialog(), edit.isFinishing());
        shadowOf(type).receiveResult(asked, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        SignedIn.until(synced);
        assertTrue("not in the company database", synced.getAsBoolean());
        for (int i = 0; i < 60; i++) {
            SignedIn.idle(); // the screen reloads within 500 ms of the sync
        }
        SignedIn.loaded(); // the reload's reply (Product/ProDictCommon)
    }

    /** The dictionary entry of that name in the company database (read afresh, not the session's cached row). */
    private static PicDictSave entry(String name) {
        MyApplication.getInstance().getDaoSession2().getPicDictSaveDao().detachAll();
        return MyApplication.getInstance().getDaoSession2().getPicDictSaveDao().queryBuilder()
                .where(PicDictSaveDao.Properties.name.eq(name)).unique();
    }

    /** GoodsAddActivity for a new product (HomeFragment's 新款建档), its item number and name filled in. */
    private static GoodsAddActivity newProduct() throws InterruptedException {
        GoodsAddActivity add = Robolectric.buildActivity(GoodsAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsAddActivity.class).putExtra("guid", (String) null))
                .setup().get();
        SignedIn.idle();
        ((EditText) add.findViewById(R.id.met_product_no)).setText("a100");
        ((EditText) add.findViewById(R.id.met_product_name)).setText("连衣裙");
        ((EditText) add.findViewById(R.id.met_product_retailprice)).setText("99");
        return add;
    }

    /** Saves the product (确定保存) and brings it into the local database. */
    private static void save(GoodsAddActivity add) throws InterruptedException {
        add.findViewById(R.id.ll_save).performClick();
        SignedIn.idle();
        SignedIn.clickInDialog("确定");
        SignedIn.until(add::isFinishing);
        assertTrue("not saved: " + SignedIn.dialog(), add.isFinishing());
        SignedIn.sync();
    }

    /** Types the name into the open input dialog and confirms it. */
    private static void enter(String name) throws InterruptedException {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialog_remark)).setText(name);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_remark_dialog_sure).performClick();
        SignedIn.idle();
    }

    /** The 规格属性 picker (GoodsTypeSelectActivity) that a new product's 颜色和尺码 opens. */
    private GoodsTypeSelectActivity picker() throws Exception {
        GoodsAddActivity add = newProduct();
        add.findViewById(R.id.fl_show).performClick();
        GoodsTypeSelectActivity select = Robolectric.buildActivity(GoodsTypeSelectActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        SignedIn.idle();
        return select;
    }

    /** 颜色和尺码 → 规格属性 → the colours' "+": the colour dictionary, its groups listed. */
    private GoodsTypeActivity colourDictionary() throws Exception {
        GoodsTypeSelectActivity select = picker();
        select.findViewById(R.id.gv_colors).findViewById(R.id.iv_show).performClick();
        GoodsTypeActivity type = Robolectric.buildActivity(GoodsTypeActivity.class,
                shadowOf(select).getNextStartedActivity()).setup().get();
        SignedIn.until(() -> SignedIn.texts(type.findViewById(R.id.lv_main)).contains("常用"));
        return type;
    }

    /** The names (tv_name) of the rows under the view whose search mark (tv_islike) shows, each followed by '|'. */
    private static String marked(View view) {
        if (view.getId() == R.id.tv_islike) {
            return view.getVisibility() == View.VISIBLE
                    ? ((TextView) ((View) view.getParent()).findViewById(R.id.tv_name)).getText() + "|" : "";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(marked(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The row of the list whose name (tv_name) shows the text. */
    private static View row(View list, String name) {
        ViewGroup rows = (ViewGroup) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView t = rows.getChildAt(i).findViewById(R.id.tv_name);
            if (t != null && name.contentEquals(t.getText())) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + SignedIn.texts(list));
    }
}
