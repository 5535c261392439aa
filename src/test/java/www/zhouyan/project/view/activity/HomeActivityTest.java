package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.BannerInfo;
import www.zhouyan.project.view.modle.LoginPost;
import www.zhouyan.project.view.modle.LoginResponse;

/** 工作台: the workbench banner shows the company's banner pictures instead of its placeholder. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * A new server is started in setUp and stopped in tearDown for each test, so no test sees
     * another test's data.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        // what ToolLogin.write keeps of the login reply: when the server's banners last changed
        LoginResponse login = SignedIn.call(RetrofitManager.getInstance().getApiService(server.url())
                .login_v5(new LoginPost(SignedIn.PHONE, "123456"))).data;
        // The login reply's banner time is stored under bannertimenet, as a real sign-in would
        // leave it, before any activity is built.
        ToolFile.putString("bannertimenet", login.getBannertime());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void bannerShowsThePicture() throws Exception {
        // ToolLogin.toMain(): HomeActivity.start(activity)
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup().get();
        // The banner list arrives asynchronously, so the test waits for the "banner" key to become
        // non-empty before parsing it.
        SignedIn.until(() -> !ToolFile.getString("banner").isEmpty());
        List<BannerInfo> banners = ToolGson.getInstance().jsonToList(ToolFile.getString("banner"), BannerInfo.class);
        assertEquals(1, banners.size());
        // A null background means no placeholder was set on rl_pic.
        assertEquals(null, home.findViewById(R.id.rl_pic).getBackground());
        // Fetching and decoding the address proves it points at a real image: decodeStream returns
        // null for bytes that are not a picture, and getWidth then throws.
        try (InputStream picture = new URL(banners.get(0).getPicurl()).openStream()) {
            assertTrue(BitmapFactory.decodeStream(picture).getWidth() > 0);
        }
    }

    /** 更多 → 编辑: a feature on by default (开采购单), turned off and saved, stays off when the screen is opened again. */
    @Test
    public void featureTurnedOffStaysOff() throws Exception {
        MoreGvDateActivity more = Robolectric.buildActivity(MoreGvDateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreGvDateActivity.class)).setup().get();
        more.findViewById(R.id.tv_save).performClick(); // 编辑
        // Idling lets the switch to edit mode finish before the window is searched for the tile's
        // text.
        SignedIn.idle();
        // The tile is found by its text in the laid-out window and tapped, which turns the feature
        // off while in edit mode.
        SignedIn.clickText(SignedIn.laidOut(more.getWindow().getDecorView()), "开采购单");
        more.findViewById(R.id.ll_back).performClick(); // saves the choice and closes
        SignedIn.idle();
        assertTrue(more.isFinishing());

        // A second instance reads the saved list back, and closing it saves again, so the check
        // shows the off choice survives both a reload and a second save.
        MoreGvDateActivity again = Robolectric.buildActivity(MoreGvDateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreGvDateActivity.class)).setup().get();
        again.findViewById(R.id.ll_back).performClick(); // closes again without a change
        SignedIn.idle();
        String saved = ToolFile.getString(SignedIn.PHONE + "workbench", "");
        // 开销售单 must still be present, so an empty saved value fails here rather than passing the
        // check on the next line.
        assertTrue(saved, saved.contains("开销售单"));
        assertFalse(saved, saved.contains("开采购单"));
    }
}
