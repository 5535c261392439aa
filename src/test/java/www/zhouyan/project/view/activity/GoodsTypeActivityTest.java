package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import www.zhouyan.project.view.modle.PicDictSaveDao;
import www.zhouyan.project.view.modle.ProColors;

/** 商品字典: colours, sizes and units made in the dictionaries from the product editor, and picked for a product. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTypeActivityTest {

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
        SignedIn.clickText(entries, "红");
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
        assertEquals(MyApplication.getInstance().getDaoSession2().getPicDictSaveDao().queryBuilder()
                .where(PicDictSaveDao.Properties.name.eq("红")).unique().getGuid(), kept.getDguid());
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
