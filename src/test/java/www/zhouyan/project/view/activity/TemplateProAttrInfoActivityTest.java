package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.modle.Goodsinfo;

/** 标签打印设置: a product's label attributes are picked from the usual values and from those saved on products. */
@RunWith(RobolectricTestRunner.class)
public class TemplateProAttrInfoActivityTest {

    private StandInServer server;
    /**
     * Guid the server assigned to the product saved in setUp; open() passes it as the pguid extra,
     * so both screens in the test edit the same product.
     */
    private String pguid;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        Goodsinfo goods = new Goodsinfo();
        goods.setItemno("A300");
        goods.setName("外套");
        // ProductSave answers with the new product's guid in data, and that guid is what ties the
        // label attributes to the product.
        pguid = SignedIn.call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(goods)).data;
        SignedIn.sync();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void attributesArePickedAndKept() throws Exception {
        TemplateProAttrInfoActivity attrs = open();
        attrs.findViewById(R.id.ll_execstandard).performClick();
        ListView values = pick();
        assertEquals("GB/T 2660-2017", values.getAdapter().getItem(0));
        assertEquals("FZ/T 81007-2012", values.getAdapter().getItem(1));
        values.performItemClick(null, 1, 1);
        SignedIn.idle();
        assertEquals("FZ/T 81007-2012", ((EditText) attrs.findViewById(R.id.met_execstandard)).getText().toString());
        ((EditText) attrs.findViewById(R.id.met_fabric)).setText("棉100%");
        attrs.findViewById(R.id.ll_save).performClick();
        // Waits for the screen to finish after 保存, so the reopen below reads what the save stored.
        SignedIn.until(attrs::isFinishing);

        TemplateProAttrInfoActivity again = open();
        EditText standard = again.findViewById(R.id.met_execstandard);
        // The reopened screen fills its fields only after it loads, so this waits for a non-empty
        // standard instead of reading it right after setup.
        SignedIn.until(() -> standard.getText().length() > 0);
        assertEquals("FZ/T 81007-2012", standard.getText().toString());
        again.findViewById(R.id.ll_fabric).performClick();
        // The fabric typed and saved above now heads the fabric popup's list, where values saved
        // on products are offered.
        assertEquals("棉100%", pick().getAdapter().getItem(0));
    }

    /** As GoodTempFragment's 标签打印设置: TemplateProAttrInfoActivity.start(this, pguid). */
    private TemplateProAttrInfoActivity open() throws InterruptedException {
        TemplateProAttrInfoActivity attrs = Robolectric.buildActivity(TemplateProAttrInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TemplateProAttrInfoActivity.class).putExtra("pguid", pguid))
                .setup().get();
        SignedIn.idle();
        return attrs;
    }

    /** The list of the value popup the last click opened. */
    private static ListView pick() throws InterruptedException {
        // Checks isShowing as well as existence, so a popup that has already been closed does not
        // count.
        SignedIn.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }
}
