/*
 * Stores a user name, opens the app's second DAO session and checks it two ways: every DAO's table
 * must exist in that database, and the customer picker must list only the customer rows saved
 * through it. The user name is set before the session is fetched because the database file is
 * named after the user; both tests share that session through setUp.
 */
package www.zhouyan.project.view.modle.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.activity.SelectCSPActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.CustomerDao;
import www.zhouyan.project.view.modle.SearchItemBean;

/** The user's local company database (ls/<user>sykj2.db) as the app opens it (GreenDaoManager). */
@RunWith(RobolectricTestRunner.class)
public class DaoMaster2Test {

    private DaoSession2 session;

    @Before
    public void setUp() {
        // Must come before getDaoSession2, so the session opens the database file of this user.
        ToolFile.putString("sp_user_name", "13800000000");
        session = MyApplication.getInstance().getDaoSession2();
    }

    @Test
    public void createsEveryTable() {
        Database db = session.getDatabase();
        // Each DAO's table is looked up by name in sqlite_master; an empty cursor means the table
        // was never created, and the table name is the failure message.
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            Cursor c = db.rawQuery("select name from sqlite_master where type='table' and name=?",
                    new String[]{dao.getTablename()});
            try {
                assertTrue(dao.getTablename(), c.moveToFirst());
            } finally {
                c.close();
            }
        }
    }

    /** The customer picker (SelectCSPActivity, type 1) lists the saved customers, not suppliers. */
    @Test
    public void pickerListsSavedCustomers() {
        CustomerDao dao = session.getCustomerDao();
        dao.insert(customer("c1", "张三", "zs", 1));
        dao.insert(customer("c2", "李四", "ls", 1));
        // A type 2 row, which the picker for type 1 must leave out.
        dao.insert(customer("s1", "王五", "ww", 2));

        Intent intent = new Intent(MyApplication.getInstance(), SelectCSPActivity.class)
                .putExtra(SelectCSPActivity.EXTRA_SEARCH, new ArrayList<SearchItemBean>())
                .putExtra(SelectCSPActivity.EXTRA_TYPE, 1);
        SelectCSPActivity activity = Robolectric.buildActivity(SelectCSPActivity.class, intent).setup().get();
        // Runs what the activity posted to the main thread, so the adapter holds the loaded rows
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.rl_list);
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(2, shown.size());
        // Short spelling "ls" sorts before "zs", so c2 comes first; size 2 confirms the type 2 row
        // s1 is absent.
        assertEquals("c2", ((SearchItemBean) shown.get(0)).getGuid()); // by short spelling
        assertEquals("c1", ((SearchItemBean) shown.get(1)).getGuid());
    }

    private static Customer customer(String guid, String name, String spell, int type) {
        Customer c = new Customer();
        c.setGuid(guid);
        c.setName(name);
        // The mobile takes the guid's second character, e.g. "c1" gives 13900000001.
        c.setMobile("1390000000" + guid.charAt(1));
        c.setShortspell(spell);
        c.setClienttype(type);
        return c;
    }
}
