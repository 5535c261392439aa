/*
 * Tests write-off of open items against a fresh signed-in server. setUp creates 张三 with a credit
 * sale, a receipt and a prepayment, all of which start open. open launches the write-off screen
 * filtered to 张三 and waits for rows. rows and picked read the adapter's data, by fee name and by
 * selection. One test checks that the select-all toggle follows the picks through a refresh. The
 * other writes off the sale and receipt, reopens the screen to find only the prepayment open, and
 * checks the single statement listed afterwards.
 */
package www.zhouyan.project.view.activity.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static www.zhouyan.project.SignedIn.call;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.Deposit;
import www.zhouyan.project.view.modle.FeeForCustomer;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.StatementList;
import www.zhouyan.project.view.modle.StatementListBack;
import www.zhouyan.project.view.modle.UnCloseQuerryBack;

/**
 * 核销 (UnCloseQueryActivity): 张三's open items are his sale, receipt and prepayment; writing off the sale and the
 * receipt closes those two, and only the prepayment is open afterwards; the write-off is listed (StatementListActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class UnCloseQueryActivityTest {

    private StandInServer server;
    private ApiService api;
    private Customer zhang;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        api = RetrofitManager.getInstance().getApiService(server.url());
        zhang = new Customer();
        zhang.setName("张三");
        zhang.setClienttype(1);
        zhang = call(api.ClientSave(zhang)).data;
        InventoryDate sale = new InventoryDate();
        sale.setOrdertype(1);
        sale.setOrderno("XS0001");
        sale.setClientguid(zhang.getGuid());
        // The sale of 300000 (300.00) is fully owed, and the receipt below pays exactly that much,
        // so the two close each other.
        sale.setActamount(300000);
        sale.setOwing(300000);
        call(api.OrderSave(sale));
        FeeForCustomer receipt = new FeeForCustomer();
        receipt.setClientguid(zhang.getGuid());
        receipt.setClienttype(1);
        receipt.setAmount(300000);
        call(api.ClientFee(receipt));
        Deposit prepay = new Deposit();
        prepay.setClientguid(zhang.getGuid());
        prepay.setDeposittype(1);
        // The prepayment of 100000 (100.00) is the item that is left out of the write-off and
        // stays open.
        prepay.setAmount(100000);
        call(api.Deposit(prepay));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** As the ledger's 核销 menu: UnCloseQueryActivity.start(fragment, searchBean, 7), once its rows are shown. */
    private UnCloseQueryActivity open() throws InterruptedException {
        SearchBean search = new SearchBean();
        // The date range ends today and starts from ToolDateTime.getdateOlderMonth(-6), so it
        // covers the items created in setUp.
        search.setBdate(ToolDateTime.getdateOlderMonth(-6));
        search.setEdate(ToolDateTime.getdate());
        search.setOrdertype(1);
        SearchItemBean who = new SearchItemBean();
        who.setGuid(zhang.getGuid());
        who.setName("张三");
        search.setClientguids(new ArrayList<>(Arrays.asList(who)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnCloseQueryActivity.class)
                .putExtra(UnCloseQueryActivity.EXTRA_BEAN, search);
        UnCloseQueryActivity screen = Robolectric.buildActivity(UnCloseQueryActivity.class, intent).setup().get();
        SignedIn.until(() -> !rows(screen).isEmpty());
        return screen;
    }

    /** The shown rows (list row views), by fee name. */
    private static List<String> rows(UnCloseQueryActivity screen) {
        RecyclerView list = screen.findViewById(R.id.lv_list);
        List<String> names = new ArrayList<>();
        // Before the first load the adapter can be null; the name list is then empty, so the wait
        // in open keeps polling.
        if (list.getAdapter() != null) {
            for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                names.add(((UnCloseQuerryBack) item).getFname());
            }
        }
        return names;
    }

    /** How many of the shown rows are picked. */
    private static int picked(UnCloseQueryActivity screen) {
        RecyclerView list = screen.findViewById(R.id.lv_list);
        int n = 0;
        // picked expects an adapter to be set, which holds once open has returned.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (((UnCloseQuerryBack) item).isSelect()) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void refreshAfterUnpickingAllSaysUnpickAll() throws Exception {
        UnCloseQueryActivity screen = open();
        TextView all = screen.findViewById(R.id.tv_all);
        // the rows arrive all picked, so the toggle offers to unpick them
        assertEquals(3, picked(screen));
        assertEquals("全不选", all.getText().toString().trim());

        all.performClick();
        SignedIn.idle();
        assertEquals(0, picked(screen));
        assertEquals("全选", all.getText().toString().trim());

        // pull the list down: it reloads with every row picked again
        SwipeRefreshLayout pull = screen.findViewById(R.id.sw_layout);
        // The refresh listener sits in SwipeRefreshLayout's private mListener field; calling its
        // onRefresh directly stands for a pull without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        // The reload replaces the adapter's data; the extra idle lets the toggle's text catch up
        // before it is read.
        SignedIn.until(() -> picked(screen) == 3);
        SignedIn.idle();
        assertEquals(3, picked(screen));
        assertEquals("全不选", all.getText().toString().trim());
    }

    @Test
    public void writeOffClosesThePickedItems() throws Exception {
        UnCloseQueryActivity screen = open();
        // Rows come in this order: the sale, the receipt, then the prepayment.
        assertEquals(Arrays.asList("销售出库", "客户回款", "预存款"), rows(screen));

        // all are picked as the list arrives: leave the prepayment out
        RecyclerView rowList = screen.findViewById(R.id.lv_list);
        // clickText needs row views, and those exist only after the list has been laid out and
        // bound.
        SignedIn.laidOut(rowList); // the rows are bound once laid out
        // Since every row arrives picked, clicking the prepayment row unpicks it, leaving only the
        // sale and the receipt.
        SignedIn.clickText(rowList, "预存款");
        // The write-off button opens a remark dialog; the write-off is saved only once that dialog
        // is confirmed.
        screen.findViewById(R.id.ll_require).performClick();
        SignedIn.idle();
        SignedIn.clickInDialog("确定"); // the remark dialog's confirm button
        SignedIn.until(screen::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), screen.isFinishing());

        // A fresh screen must list only the prepayment as open.
        assertEquals(Arrays.asList("预存款"), rows(open()));

        // the ledger's 核销列表: StatementListActivity.start(activity, statementList)
        StatementList ask = new StatementList();
        ask.setClientguid(zhang.getGuid());
        ask.setClientname("张三");
        ask.setClienttype(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StatementListActivity.class)
                .putExtra(StatementListActivity.EXTRA_NAME, ask);
        StatementListActivity statements = Robolectric.buildActivity(StatementListActivity.class, intent).setup().get();
        RecyclerView list = statements.findViewById(R.id.lv_list);
        SignedIn.until(() -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        List<?> done = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // One statement holding the one sale: 300000 ordered and 300000 paid, leaving a balance of
        // 0.
        assertEquals(1, done.size());
        StatementListBack one = (StatementListBack) done.get(0);
        assertEquals(1, one.getOrdercount());
        assertEquals(300000, one.getOrderamount());
        assertEquals(300000, one.getPayamount());
        assertEquals(0, one.getBalanceamount());
    }
}
