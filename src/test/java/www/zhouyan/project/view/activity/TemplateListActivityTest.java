package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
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
import www.zhouyan.project.view.fragment.SettingTempinfoFragment;

/** 标签模版: 新增 in the template list opens the label designer on a new 40 × 30 label. */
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
    public void newTemplateOpensAt40By30() throws Exception {
        // GoodTempFragment / PrintSettingFragment: TemplateListActivity.start(activity)
        TemplateListActivity list = Robolectric.buildActivity(TemplateListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TemplateListActivity.class)).setup().get();
        SignedIn.idle();
        list.findViewById(R.id.tv_right_btn2).performClick();
        SignedIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新增");

        TemplateInfoActivity design = Robolectric.buildActivity(TemplateInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        SignedIn.idle();
        assertEquals("新增标签", ((TextView) design.findViewById(R.id.tv_center)).getText().toString());

        // the designer's 设置 tab, then its 设置 button
        design.findViewById(R.id.tv_setting).performClick();
        SignedIn.idle();
        for (Fragment f : design.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (f instanceof SettingTempinfoFragment) {
                f.getView().findViewById(R.id.tv_setting).performClick();
            }
        }
        TemplateSetActivity set = Robolectric.buildActivity(TemplateSetActivity.class,
                shadowOf(design).getNextStartedActivity()).setup().get();
        assertEquals("40", ((TextView) set.findViewById(R.id.met_temp_width)).getText().toString());
        assertEquals("30", ((TextView) set.findViewById(R.id.met_temp_height)).getText().toString());
    }
}
