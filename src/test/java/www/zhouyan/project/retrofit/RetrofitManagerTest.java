package www.zhouyan.project.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import stubs.server.StandInServer;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.CustomerListSource;
import www.zhouyan.project.view.modle.LoginPost;
import www.zhouyan.project.view.modle.LoginResponse;
import www.zhouyan.project.view.modle.PostClientListSource;

/** The app's calls through RetrofitManager against the stand-in server (stubs/server.properties). */
@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {

    private StandInServer server;
    private RetrofitManager manager;

    @Before
    public void setUp() {
        // Port 0 lets the system pick a free port; server.url() carries the port that was chosen.
        server = StandInServer.start(0);
        manager = RetrofitManager.getInstance();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the call as the app's screens do and idles the main looper until the reply arrives. */
    private <T> GlobalResponse<T> call(Observable<GlobalResponse<T>> call) throws InterruptedException {
        final List<GlobalResponse<T>> replies = new ArrayList<>();
        // Unlike SignedIn.call, this ProgressSubscriber is given the application context.
        manager.toSubscribe(call.map(new HttpResultFuncAll<GlobalResponse<T>>()), new ProgressSubscriber<>(
                new SubscriberOnNextListener<GlobalResponse<T>>() {
                    @Override
                    public void onNext(GlobalResponse<T> reply) {
                        replies.add(reply);
                    }
                }, RuntimeEnvironment.getApplication(), false, "test"));
        // The reply is delivered on the main looper. Up to 1000 rounds of idling plus a 10 ms
        // sleep give it about 10 s.
        for (int i = 0; i < 1000 && replies.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one reply must arrive. On failure the message shows the latest toast, where
        // ProgressSubscriber puts an error.
        assertEquals("reply (error shown: " + ShadowToast.getTextOfLatestToast() + ")", 1, replies.size());
        return replies.get(0);
    }

    private GlobalResponse<LoginResponse> login(String pwd) throws InterruptedException {
        return call(manager.getApiService(server.url()).login_v5(new LoginPost("13800000000", pwd)));
    }

    @Test
    public void loginGivesTheCompanyHost() throws Exception {
        GlobalResponse<LoginResponse> reply = login("123456");
        assertEquals(0, reply.code);
        assertEquals(server.url(), reply.data.getApihost());
    }

    @Test
    public void wrongPasswordGivesTheErrorCode() throws Exception {
        // A wrong password still comes back through onNext, as a reply with code 7 rather than a
        // failed call.
        assertEquals(7, login("654321").code);
    }

    /** A refused connection reaches no listener; ProgressSubscriber shows the network error instead. */
    @Test
    public void unreachableServerShowsTheNetworkError() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a port that nothing listens on, so
        // the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        final List<Object> replies = new ArrayList<>();
        ApiService nowhere = manager.getApiService("http://127.0.0.1:" + closedPort + "/");
        // Here the raw observable is subscribed without the HttpResultFuncAll map, with an Object
        // listener that should never be called.
        manager.toSubscribe(nowhere.login_v5(new LoginPost("13800000000", "123456")), new ProgressSubscriber<>(
                new SubscriberOnNextListener<Object>() {
                    @Override
                    public void onNext(Object reply) {
                        replies.add(reply);
                    }
                }, RuntimeEnvironment.getApplication(), false, "test"));
        // This loop waits for a toast rather than a reply, since a refused connection produces
        // only the toast.
        for (int i = 0; i < 1000 && ShadowToast.getTextOfLatestToast() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertTrue(replies.isEmpty());
    }

    @Test
    public void savedCustomerComesBackFromTheList() throws Exception {
        // Company calls go to the host from the login reply, which is this same server.
        ApiService companyApi = manager.getApiService(login("123456").data.getApihost());
        Customer customer = new Customer();
        customer.setName("张三");
        customer.setMobile("13900000001");
        customer.setClienttype(1);
        customer.setRebate(100);
        assertEquals(0, call(companyApi.ClientSave(customer)).code);

        PostClientListSource post = new PostClientListSource();
        post.setPageindex(1);
        post.setPagesize(20);
        // An empty key with client type 1 lists every customer of that type. The server is new for
        // each test, so the single saved customer is the only row.
        post.setKey("");
        post.setClienttype(1);
        GlobalResponse<CustomerListSource> list = call(companyApi.ClientList_Advance_V1(post));
        assertEquals(0, list.code);
        assertEquals(1, list.data.getDetails().size());
        Customer back = list.data.getDetails().get(0);
        assertEquals("张三", back.getName());
        assertEquals("13900000001", back.getMobile());
        // The guid was not set before saving, so a non-null guid shows the server assigned one.
        assertNotNull(back.getGuid());
    }
}
