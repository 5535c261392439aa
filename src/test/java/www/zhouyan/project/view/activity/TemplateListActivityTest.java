package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.view.modle.LBCateList;

/** 标签模版 (TemplateListActivity): label categories added with its "+" entry are each listed. */
@RunWith(RobolectricTestRunner.class)
public class TemplateListActivityTest {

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
    public void addedCategoriesAreEachListed() throws Exception {
        TemplateListActivity templates = Robolectric.buildActivity(TemplateListActivity.class).setup().get();
        SignedIn.until(() -> categories(templates).equals("+"));
        add(templates, ""); // a harmless mistake: no name
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("输入类别名称不能为空"));
        add(templates, "吊牌");
        SignedIn.until(() -> categories(templates).equals("吊牌+"));
        add(templates, "水洗标");
        SignedIn.until(() -> categories(templates).equals("吊牌水洗标+"));
        assertEquals("吊牌水洗标+", categories(templates));
    }

    /** The "+" entry of the category strip: its dialog, the name typed, confirmed. */
    private static void add(TemplateListActivity templates, String name) throws InterruptedException {
        RecyclerView strip = templates.findViewById(R.id.lv_main);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 1920);
        strip.getChildAt(strip.getChildCount() - 1).findViewById(R.id.ll_root).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_dialog_remark)).setText(name);
        input.findViewById(R.id.btn_remark_dialog_sure).performClick();
        SignedIn.idle();
    }

    /** The names the category strip shows, the "+" entry last. */
    private static String categories(TemplateListActivity templates) {
        StringBuilder names = new StringBuilder();
        for (Object c : ((BaseQuickAdapter<?, ?>) ((RecyclerView) templates.findViewById(R.id.lv_main)).getAdapter()).getData()) {
            names.append(((LBCateList) c).getName());
        }
        return names.toString();
    }
}
