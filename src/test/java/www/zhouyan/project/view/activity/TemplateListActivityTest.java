/*
 * Covers the label-template screens by building each activity directly with the Intent the app
 * uses, against the StandInServer that SignedIn.start() signs in to. A screen that starts another
 * is followed through shadowOf(...).getNextStartedActivity(), and the recorded Intent is used to
 * build the next activity, so list, designer and settings form are checked as one path. Categories
 * are added either through the API (LBCateSave) before the list opens or through the "+" entry of
 * the list's category strip. Loading and saving are asynchronous, so every check first waits with
 * SignedIn.until or idle, then reads texts from the views.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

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
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.fragment.SettingTempinfoFragment;
import www.zhouyan.project.view.modle.LBCateList;
import www.zhouyan.project.view.modle.Template;

/**
 * 标签模版: the new company's system templates, label types, their variable fields and the label fonts are there to
 * pick; 新增 opens the label designer on a new 40 × 30 label, which once named and saved is listed; categories added with
 * the "+" entry are each listed.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateListActivityTest {

    /**
     * One server per test, stopped in tearDown.
     */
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
    public void systemTemplatesAreCopiedAndOfferTheFonts() throws Exception {
        LBCateList category = new LBCateList();
        category.setName("吊牌");
        // The category is saved on the server before the list opens, so the list has a category to
        // show and can be waited on.
        SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).LBCateSave(category));
        // OfficeFragment / GoodsHomeFragment: TemplateListActivity.start(activity)
        TemplateListActivity list = Robolectric.buildActivity(TemplateListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TemplateListActivity.class)).setup().get();
        View root = list.getWindow().getDecorView();
        SignedIn.until(() -> SignedIn.texts(root).contains("吊牌"));
        // Before the menu action the system template is not in the list yet; it only appears after
        // the copy below.
        assertTrue(SignedIn.texts(root), !SignedIn.texts(root).contains("吊牌40x60"));

        // This button opens a dialog menu; choosing "系统模版" there copies the system templates into
        // the company.
        list.findViewById(R.id.tv_right_btn2).performClick();
        SignedIn.clickInDialog("系统模版");
        SignedIn.until(() -> SignedIn.texts(root).contains("吊牌40x60"));
        assertTrue(SignedIn.texts(root), SignedIn.texts(root).contains("吊牌40x60"));

        SignedIn.clickText(root, "吊牌40x60");
        // Robolectric only records the started Intent, so the test builds TemplateInfoActivity
        // from it itself to follow the click.
        Intent open = shadowOf(list).getNextStartedActivity();
        TemplateInfoActivity template = Robolectric.buildActivity(TemplateInfoActivity.class, open).setup().get();
        SignedIn.loaded(); // the template and the fonts (TemplateFontList)
        // Insert, then the text tool, which opens the dialog holding the font spinner.
        template.findViewById(R.id.tv_insert).performClick();
        SignedIn.idle();
        template.findViewById(R.id.iv_text).performClick();
        SignedIn.idle();
        Spinner fonts = ShadowDialog.getLatestDialog().findViewById(R.id.spinner_type);
        // The spinner offers three fonts, with "DejaVu Sans" selected first.
        assertEquals(3, fonts.getAdapter().getCount());
        assertEquals("DejaVu Sans", fonts.getSelectedItem());
    }

    @Test
    public void labelTypesListTheirVariableFields() throws Exception {
        // TemplateListFragment's 模版类型: LBTemplateListActivity.start(this, typeid, 2)
        LBTemplateListActivity types = Robolectric.buildActivity(LBTemplateListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LBTemplateListActivity.class).putExtra("typeid", 0)).setup().get();
        View root = types.getWindow().getDecorView();
        SignedIn.until(() -> SignedIn.texts(root).contains("价签"));
        // Texts are joined with "|", so "吊牌|" means a label type shown with exactly that name.
        assertTrue(SignedIn.texts(root), SignedIn.texts(root).contains("吊牌|"));

        // TemplateInfoNewFragment's 数据源: TempDbActivity.start(this, template.getTypeid(), 5)
        TempDbActivity fields = Robolectric.buildActivity(TempDbActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TempDbActivity.class).putExtra("typeid", 2)).setup().get();
        View rows = fields.getWindow().getDecorView();
        SignedIn.until(() -> SignedIn.texts(rows).contains("批发价"));
        // Typeid 2 lists these six fields in this order, and "执行标准" is not among them.
        assertTrue(SignedIn.texts(rows), SignedIn.texts(rows).contains("货号|商品名称|颜色|规格|吊牌价|批发价|"));
        assertTrue(SignedIn.texts(rows), !SignedIn.texts(rows).contains("执行标准"));
    }

    @Test
    public void newTemplateOpensAt40By30AndIsListed() throws Exception {
        LBCateList category = new LBCateList();
        category.setName("吊牌");
        SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).LBCateSave(category));
        // GoodTempFragment / PrintSettingFragment: TemplateListActivity.start(activity)
        TemplateListActivity list = Robolectric.buildActivity(TemplateListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TemplateListActivity.class)).setup().get();
        // Waits until the category has loaded before opening the menu.
        SignedIn.until(() -> SignedIn.texts(list.getWindow().getDecorView()).contains("吊牌"));
        list.findViewById(R.id.tv_right_btn2).performClick();
        // Picks "新增" from the menu dialog's own view tree.
        SignedIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新增");

        TemplateInfoActivity design = Robolectric.buildActivity(TemplateInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        SignedIn.idle();
        // The designer opened for a new label carries the title "新增标签".
        assertEquals("新增标签", ((TextView) design.findViewById(R.id.tv_center)).getText().toString());

        // the designer's 设置 tab: its 保存 without a name, its 设置 button (a name), its 保存
        design.findViewById(R.id.tv_setting).performClick();
        SignedIn.idle();
        View settings = null;
        // The settings page is a child fragment of the designer's first fragment; if no
        // SettingTempinfoFragment is found, settings stays null and the test fails at its first
        // use.
        for (Fragment f : design.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof SettingTempinfoFragment) {
                settings = f.getView();
            }
        }
        settings.findViewById(R.id.tv_save).performClick(); // a harmless mistake: no name yet
        SignedIn.idle();
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("名称不能为空"));
        settings.findViewById(R.id.tv_setting).performClick();
        // The 设置 button starts TemplateSetActivity for a result; the request Intent is kept so
        // receiveResult below can answer it.
        Intent asked = shadowOf(design).getNextStartedActivityForResult().intent;
        TemplateSetActivity set = Robolectric.buildActivity(TemplateSetActivity.class, asked).setup().get();
        // A new label's size form opens with width 40 and height 30.
        assertEquals("40", ((TextView) set.findViewById(R.id.met_temp_width)).getText().toString());
        assertEquals("30", ((TextView) set.findViewById(R.id.met_temp_height)).getText().toString());
        ((EditText) set.findViewById(R.id.met_temp_name)).setText("新品签");
        set.findViewById(R.id.ll_save).performClick();
        // Robolectric does not deliver results by itself, so the set screen's result Intent is
        // handed back to the designer, which gets the name before 保存 is clicked again.
        shadowOf(design).receiveResult(asked, Activity.RESULT_OK, shadowOf(set).getResultIntent());
        SignedIn.idle();
        settings.findViewById(R.id.tv_save).performClick();
        // The save is treated as finished once the latest dialog has closed.
        SignedIn.until(() -> !ShadowDialog.getLatestDialog().isShowing());

        // A new list instance loads from the server again, so the saved template must come from
        // there.
        TemplateListActivity again = Robolectric.buildActivity(TemplateListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TemplateListActivity.class)).setup().get();
        View root = again.getWindow().getDecorView();
        SignedIn.until(() -> SignedIn.texts(root).contains("新品签"));
        assertTrue(SignedIn.texts(root), SignedIn.texts(root).contains("新品签"));
    }

    @Test
    public void aDecimalWidthIsRefusedWithAMessage() throws Exception {
        // TemplateInfoNewFragment's 设置: TemplateSetActivity.start(this, template, 1), a 40 × 30 label named 新品签
        Template template = new Template();
        template.setName("新品签");
        template.setWidth(40);
        template.setHeight(30);
        TemplateSetActivity set = Robolectric.buildActivity(TemplateSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TemplateSetActivity.class).putExtra("template", template))
                .setup().get();
        ((EditText) set.findViewById(R.id.met_temp_width)).setText("40.5");
        set.findViewById(R.id.ll_save).performClick();
        SignedIn.idle();
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("请输入正确的整数"));
        // The form stays open, so the entry can be corrected.
        assertTrue(!set.isFinishing());
    }

    @Test
    public void addedCategoriesAreEachListed() throws Exception {
        TemplateListActivity templates = Robolectric.buildActivity(TemplateListActivity.class).setup().get();
        // A new company has no categories, so the strip shows only the "+" entry.
        SignedIn.until(() -> categories(templates).equals("+"));
        add(templates, ""); // a harmless mistake: no name
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("输入类别名称不能为空"));
        add(templates, "吊牌");
        // Each added category is listed before "+", in the order added.
        SignedIn.until(() -> categories(templates).equals("吊牌+"));
        add(templates, "水洗标");
        SignedIn.until(() -> categories(templates).equals("吊牌水洗标+"));
        assertEquals("吊牌水洗标+", categories(templates));
    }

    /** The "+" entry of the category strip: its dialog, the name typed, confirmed. */
    private static void add(TemplateListActivity templates, String name) throws InterruptedException {
        RecyclerView strip = templates.findViewById(R.id.lv_main);
        // Lets the strip lay out its children, so the "+" entry exists as a view to click.
        SignedIn.laidOut(strip);
        // The "+" entry is the strip's last child.
        strip.getChildAt(strip.getChildCount() - 1).findViewById(R.id.ll_root).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_dialog_remark)).setText(name);
        input.findViewById(R.id.btn_remark_dialog_sure).performClick();
        SignedIn.idle();
    }

    /** The names the category strip shows, the "+" entry last. */
    private static String categories(TemplateListActivity templates) {
        StringBuilder names = new StringBuilder();
        // Every adapter item is cast to LBCateList, including the "+" entry, which is read by its
        // name like the categories.
        for (Object c : ((BaseQuickAdapter<?, ?>) ((RecyclerView) templates.findViewById(R.id.lv_main)).getAdapter()).getData()) {
            names.append(((LBCateList) c).getName());
        }
        return names.toString();
    }
}
