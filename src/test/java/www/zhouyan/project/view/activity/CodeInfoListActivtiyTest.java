/*
 * Checks that a barcode typed on the 设定标签 screen is saved and shown again when the screen reopens,
 * for a product with one colour and one size. setUp saves the product through the API, and open()
 * starts CodeInfoListActivtiy with the extras GoodsFragment passes. The test types a barcode,
 * saves, waits for the screen to finish and reopens it.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static www.zhouyan.project.SignedIn.call;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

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

/** 设定标签 (CodeInfoListActivtiy): the barcodes of a product's colour/size pairs come back on reopening. */
@RunWith(RobolectricTestRunner.class)
public class CodeInfoListActivtiyTest {

    private StandInServer server;
    /**
     * The guid ProductSave answers with, passed to the screen as its guid extra.
     */
    private String pguid;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        Goodsinfo goods = new Goodsinfo();
        goods.setItemno("A200");
        goods.setName("衬衫");
        // One colour and one size make a single colour/size pair, and so a single barcode field.
        goods.setColors(SignedIn.dict("c1", "红"));
        goods.setSizes(SignedIn.dict("s1", "M"));
        pguid = call(RetrofitManager.getInstance().getApiService(server.url()).ProductSave(goods)).data;
        SignedIn.sync();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** GoodsFragment's 设定标签: CodeInfoListActivtiy.start(this, guid, name, picurl). */
    private CodeInfoListActivtiy open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CodeInfoListActivtiy.class)
                .putExtra("guid", pguid).putExtra("name", "衬衫").putExtra("picurl", "");
        CodeInfoListActivtiy codes = Robolectric.buildActivity(CodeInfoListActivtiy.class, intent).setup().get();
        // The pairs load after the screen starts, so the wait is for a barcode field to exist.
        SignedIn.until(() -> code(codes) != null);
        return codes;
    }

    /** The barcode field of the first colour's first size. */
    private static EditText code(CodeInfoListActivtiy codes) {
        // findViewById on the decor view returns the first met_product_no in the tree, which is
        // the first row's field.
        return codes.getWindow().getDecorView().findViewById(R.id.met_product_no);
    }

    @Test
    public void savedBarcodeShowsOnReopening() throws Exception {
        CodeInfoListActivtiy codes = open();
        // A new product starts with no barcode.
        assertEquals("", code(codes).getText().toString());
        code(codes).setText("6901234567890");
        codes.findViewById(R.id.tv_requst_blue).performClick();
        // Waits for the screen to close after saving; if it does not, the assertion's message
        // reports the dialog text instead.
        SignedIn.until(codes::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), codes.isFinishing());

        // A freshly built screen loads the pairs again, so the barcode it shows must come from
        // what was saved.
        assertEquals("6901234567890", code(open()).getText().toString());
    }
}
