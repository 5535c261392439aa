package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.view.modle.PhotoGroupInfo;

/** 云相册 (PhotoGroupListActivity): albums added on screen are each listed; the default toggle and delete act on one album. */
@RunWith(RobolectricTestRunner.class)
public class PhotoGroupListActivityTest {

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
    public void albumsAreListedToggledAndDeletedOneByOne() throws Exception {
        add("春装");
        add("夏装");
        PhotoGroupListActivity albums = open();
        assertEquals("[春装, 夏装]", names(albums).toString());

        // the first row's check mark makes it the default (GroupSave of that album)
        list(albums).findViewById(R.id.iv_check).performClick();
        SignedIn.idle();
        albums = open();
        assertEquals("[春装, 夏装]", names(albums).toString());
        assertTrue(((PhotoGroupInfo) rows(albums).get(0)).isIsdefault());

        // the second row's menu: 删除
        list(albums).getChildAt(1).findViewById(R.id.rl_item).performClick();
        GridView menu = (GridView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        for (int i = 0; i < menu.getCount(); i++) {
            if (SignedIn.find(menu.getAdapter().getView(i, null, menu), "删除") != null) {
                menu.performItemClick(null, i, i);
            }
        }
        PhotoGroupListActivity shown = albums;
        SignedIn.until(() -> rows(shown).size() == 1); // the list reloads after the delete
        assertEquals("[春装]", names(open()).toString());
    }

    /** PhotoGroupListActivity's add button: PhotoGroupAddActivity.start(this, null, 0), a name, saved. */
    private static void add(String name) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoGroupAddActivity.class).putExtra("id", 0);
        PhotoGroupAddActivity add = Robolectric.buildActivity(PhotoGroupAddActivity.class, intent).setup().get();
        SignedIn.idle();
        ((EditText) add.findViewById(R.id.met_name)).setText(name);
        add.findViewById(R.id.ll_save).performClick();
        SignedIn.until(add::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), add.isFinishing());
    }

    /** As HomeFragment's 云相册 tile: PhotoGroupListActivity.start(activity), once its rows show. */
    private static PhotoGroupListActivity open() throws InterruptedException {
        PhotoGroupListActivity albums = Robolectric.buildActivity(PhotoGroupListActivity.class).setup().get();
        SignedIn.until(() -> !rows(albums).isEmpty());
        RecyclerView list = list(albums);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return albums;
    }

    private static RecyclerView list(PhotoGroupListActivity albums) {
        return albums.findViewById(R.id.rl_list);
    }

    private static List<?> rows(PhotoGroupListActivity albums) {
        return ((BaseQuickAdapter<?, ?>) list(albums).getAdapter()).getData();
    }

    private static List<String> names(PhotoGroupListActivity albums) {
        List<String> names = new ArrayList<>();
        for (Object row : rows(albums)) {
            names.add(((PhotoGroupInfo) row).getGroupname());
        }
        return names;
    }
}
