/*
 * Saves one customer and two of his birthdays through the API, then opens the birthday board and
 * reads back its list. birthday() links each BirthdaySave to the customer by the guid the server
 * returned from ClientSave, so the customer must be saved first. The board's rows are compared in
 * order, each written as client name, person name and date.
 */
package www.zhouyan.project.view.activity.client;

import static org.junit.Assert.assertEquals;
import static www.zhouyan.project.SignedIn.call;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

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
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.view.modle.BirthdayPersonList;
import www.zhouyan.project.view.modle.BirthdaySave;
import www.zhouyan.project.view.modle.Customer;

/** 生日看板 (BirthdayPersonActivity): the saved birthdays that fall in the board's window (01-01 to 12-31), with their customer. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayPersonActivityTest {

    private StandInServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        api = RetrofitManager.getInstance().getApiService(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void birthday(Customer c, String name, String day) throws InterruptedException {
        BirthdaySave b = new BirthdaySave();
        b.setClientguid(c.getGuid());
        b.setName(name);
        b.setBirthday(day);
        call(api.BirthdaySave(b));
    }

    @Test
    public void boardListsTheBirthdaysInItsWindow() throws Exception {
        Customer zhang = new Customer();
        zhang.setName("张三");
        zhang.setClienttype(1);
        // Reassigned to the saved customer that the server returns; birthday() reads the guid from
        // this copy.
        zhang = call(api.ClientSave(zhang)).data;
        birthday(zhang, "张三本人", "1990-05-20");
        // 12-31 is the last day of the board's window, so this row checks that the window's end is
        // included.
        birthday(zhang, "张三太太", "1992-12-31");

        // the workbench's 生日 tile: BirthdayPersonActivity.start(activity)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BirthdayPersonActivity.class);
        BirthdayPersonActivity board = Robolectric.buildActivity(BirthdayPersonActivity.class, intent).setup().get();
        RecyclerView list = board.findViewById(R.id.rl_list);
        // The list loads after setup, so this waits until the adapter is set and holds rows;
        // reading it sooner would find nothing.
        SignedIn.until(() -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        List<String> shown = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            BirthdayPersonList p = (BirthdayPersonList) o;
            shown.add(p.getClientname() + " " + p.getName() + " " + p.getBirthday());
        }
        assertEquals("[张三 张三本人 1990-05-20, 张三 张三太太 1992-12-31]", shown.toString());
    }
}
