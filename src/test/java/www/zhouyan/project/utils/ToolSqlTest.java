package www.zhouyan.project.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.CustomerDao;

/** The local company database sync (ToolSql) against the stand-in server (stubs/server.properties). */
@RunWith(RobolectricTestRunner.class)
public class ToolSqlTest {

    private static final String PHONE = "13800000000";
    private StandInServer server;

    @Before
    public void setUp() {
        // Each test gets its own server on a free port, so the first sync in a test always starts
        // from an empty server.
        server = StandInServer.start(0);
        // what a login leaves for the sync (ToolLogin.write)
        ToolFile.putString("sp_user_name", PHONE);
        ToolFile.putString(PHONE + "api", server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void saveOnServer(String name, String mobile) throws InterruptedException {
        Customer customer = new Customer();
        customer.setName(name);
        customer.setMobile(mobile);
        customer.setClienttype(1);
        final List<GlobalResponse<Customer>> replies = new ArrayList<>();
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(server.url())
                .ClientSave(customer).map(new HttpResultFuncAll<GlobalResponse<Customer>>()), new ProgressSubscriber<>(
                new SubscriberOnNextListener<GlobalResponse<Customer>>() {
                    @Override
                    public void onNext(GlobalResponse<Customer> reply) {
                        replies.add(reply);
                    }
                }, null, false, "test"));
        for (int i = 0; i < 1000 && replies.isEmpty(); i++) {
            idle();
        }
        // If no reply came within the loop, get(0) throws an IndexOutOfBoundsException instead of
        // a clear assertion failure.
        assertEquals(0, replies.get(0).code);
    }

    /** Runs the app's sync and waits until it reports itself complete. */
    private void sync() throws InterruptedException {
        ToolSql.getInstance().sql(1, null);
        int i = 0;
        // The do-while idles at least once, so a sync that only posted its start gets to run
        // before isComplete is read.
        do {
            idle(); // the sync may start from a message on the main looper
        } while (!ToolSql.getInstance().isComplete() && ++i < 1000);
        assertTrue("sync complete", ToolSql.getInstance().isComplete());
    }

    private static void idle() throws InterruptedException {
        // idleFor advances the paused looper's clock by 10 ms and runs any messages that fall due.
        // The real sleep gives network threads time to post their results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        Thread.sleep(10);
    }

    private static long localCustomers(String mobile) {
        // The count goes through getDaoSession2's CustomerDao, the local table the sync fills,
        // matched on mobile alone.
        return MyApplication.getInstance().getDaoSession2().getCustomerDao().queryBuilder()
                .where(CustomerDao.Properties.mobile.eq(mobile)).count();
    }

    /** The first sync downloads the whole database (SyncDataDB), later ones apply the changes (SyncDataSQL). */
    @Test
    public void syncBringsSavedCustomersIntoTheLocalTable() throws Exception {
        saveOnServer("张三", "13900000001");
        sync();
        assertEquals(1, localCustomers("13900000001"));

        // The second customer is saved after the first sync, so it can only reach the local table
        // through the later, change-applying sync.
        saveOnServer("李四", "13900000002");
        sync();
        assertEquals(1, localCustomers("13900000002"));
    }
}
