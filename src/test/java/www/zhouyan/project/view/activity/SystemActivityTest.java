package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.modle.CompanyConfigs;

/** 系统设置: a company switch turned on in SystemActivity is saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class SystemActivityTest {

    private StandInServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        api = RetrofitManager.getInstance().getApiService(server.url());
        CompanyConfigs config = new CompanyConfigs();
        config.setConfigid(30);
        config.setName("允许负库存销售");
        config.setType(3);
        config.setValue("0");
        SignedIn.call(api.CompanyConfigSave(config));
        SignedIn.sync(); // the screen reads the configs from the local company database
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void switchIsSavedOnTheServer() throws Exception {
        // MineActivity: SystemActivity.start(fragment)
        SystemActivity system = Robolectric.buildActivity(SystemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SystemActivity.class)).setup().get();
        SignedIn.idle();
        View rows = system.findViewById(R.id.ll_add);
        assertTrue(SignedIn.texts(rows), SignedIn.texts(rows).contains("允许负库存销售"));
        ToggleButton toggle = rows.findViewById(R.id.tgbtn_goods_update_stopuse);
        assertEquals(false, toggle.isChecked());

        toggle.setChecked(true);
        SignedIn.until(() -> SignedIn.dialog().contains("设置成功"));
        assertTrue(SignedIn.dialog(), SignedIn.dialog().contains("设置成功"));

        ArrayList<CompanyConfigs> saved = SignedIn.call(api.CompanyConfigList_V4()).data;
        assertEquals(1, saved.size());
        assertEquals(30, saved.get(0).getConfigid());
        assertEquals("1", saved.get(0).getValue());
    }
}
