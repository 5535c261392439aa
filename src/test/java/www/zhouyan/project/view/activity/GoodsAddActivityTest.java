/*
 * Runs the add-product flow end to end under Robolectric. The test opens the new-product screen
 * with no guid, fills in the item number, name and retail price, picks one generated JPEG through
 * the multi-select picker, and saves. It then opens the goods catalogue and checks the saved row.
 * A local server is started for each test, and setUp stores the user name and that server's
 * address under the keys a login writes. settle advances the main looper and then sleeps, and each
 * wait loop stops after 300 rounds.
 */
package www.zhouyan.project.view.activity;

import static www.zhouyan.project.SignedIn.click;
import static www.zhouyan.project.SignedIn.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.adapter.GoodExpandableAdapter;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.Goodsinfo;

/** P03 + P02: add a product through the new-product screen, with a picture uploaded there, and find it in the goods catalogue with its thumbnail. */
@RunWith(RobolectricTestRunner.class)
public class GoodsAddActivityTest {

    private static final String PHONE = "13800000000";
    private StandInServer server;

    @Before
    public void setUp() {
        // Port 0 lets the server take any free port; its url() is stored under the phone-keyed api
        // entry.
        server = StandInServer.start(0);
        // what a login leaves (ToolLogin.write)
        ToolFile.putString("sp_user_name", PHONE);
        ToolFile.putString(PHONE + "api", server.url());
    }

    @After
    public void tearDown() {
        // Stopping the server in @After releases the port even when an assertion fails.
        server.stop();
    }

    @Test
    public void addedProductShowsInTheGoodsCatalogue() throws Exception {
        // as HomeFragment's 新款建档 tile: GoodsAddActivity.start(this, null)
        Intent add = new Intent(RuntimeEnvironment.getApplication(), GoodsAddActivity.class)
                .putExtra("guid", (String) null);
        // setup() runs create, start and resume, so the views exist before text is typed into
        // them.
        GoodsAddActivity screen = Robolectric.buildActivity(GoodsAddActivity.class, add).setup().get();
        settle();
        ((EditText) screen.findViewById(R.id.met_product_no)).setText("a100");
        ((EditText) screen.findViewById(R.id.met_product_name)).setText("连衣裙");
        ((EditText) screen.findViewById(R.id.met_product_retailprice)).setText("99");
        // 添加图片: 多选 (ImagePicker), uploaded into the product's pictures (the strip)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        // Permissions are granted before this click so that the picture choice dialog can open.
        screen.findViewById(R.id.tv_addpic).performClick();
        settle();
        click(ShadowDialog.getLatestDialog(), "多选");
        // The started picker intent is passed back into receiveResult, which pairs the result with
        // that request.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("dress", ".jpg");
        // A 4x4 RGB image is enough for ImageIO to write a real JPEG file for the upload to read.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("selectItems", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        RecyclerView strip = screen.findViewById(R.id.rl_pic);
        // The strip fills asynchronously, so this loop waits up to 300 settle rounds, each with at
        // least 10 ms of sleep.
        for (int i = 0; i < 300 && strip.getAdapter().getItemCount() == 0; i++) {
            settle();
        }
        assertEquals(1, strip.getAdapter().getItemCount());
        screen.findViewById(R.id.ll_save).performClick();
        settle();
        // Saving first shows a dialog, and the screen is expected to finish only after its confirm
        // button is clicked.
        click(ShadowDialog.getLatestDialog(), "确定");
        for (int i = 0; i < 300 && !screen.isFinishing(); i++) {
            settle();
        }
        assertTrue("the screen closes after the save", screen.isFinishing());

        // as HomeFragment's 商品资料 tile: GoodsActivity.start(activity, "商品目录")
        Intent list = new Intent(RuntimeEnvironment.getApplication(), GoodsActivity.class)
                .putExtra("id", 0).putExtra("text", "商品目录");
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class, list).setup().get();
        RecyclerView rows = goods.findViewById(R.id.rv_list);
        List<Goodsinfo> shown = null;
        // The catalogue loads asynchronously, so the loop keeps settling while the groups are null
        // or empty and stops at the first non-empty list.
        for (int i = 0; i < 300 && (shown == null || shown.isEmpty()); i++) {
            settle();
            shown = ((GoodExpandableAdapter) rows.getAdapter()).getmGroups();
        }
        assertEquals(1, shown.size());
        assertEquals("连衣裙", shown.get(0).getName());
        assertEquals("A100", shown.get(0).getItemno()); // item numbers are kept in capitals
        assertEquals(99000, shown.get(0).getTprice()); // prices in thousandths
        // The title carries the count in parentheses, so one product gives "商品目录(1)".
        assertEquals("商品目录(1)", ((TextView) goods.findViewById(R.id.tv_center)).getText().toString());
        String picurl = shown.get(0).getPicurl(); // the row's thumbnail
        // The url is the failure message, so a mismatch shows the actual value; matching the temp
        // file's name ties the thumbnail to the uploaded photo.
        assertTrue(String.valueOf(picurl), picurl != null && picurl.endsWith(photo.getName()));
    }

    private static void settle() throws InterruptedException {
        // idleFor runs the main-looper tasks due within 10 ms of virtual time, and the real sleep
        // gives worker threads time to post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
    }

    /** Clicks the dialog's view showing the text. */

}
