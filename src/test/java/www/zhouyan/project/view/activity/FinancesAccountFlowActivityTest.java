/*
 * Drives the settlement-account screens under Robolectric against a local server that
 * SignedIn.start starts for each test. The helpers first create accounts and entries through the
 * ApiService. Each test then builds an activity from an intent, waits with SignedIn.until for its
 * asynchronous load, and reads the adapter's data or the view texts. flowScreen and rows turn a
 * flow screen into printable strings, and rows also records every FeesBean it reads in the shared
 * listed field, so a later step can take the newest entry. Pickers launched for result are only
 * recorded by Robolectric, so each test builds them and hands their result back with
 * receiveResult.
 */
package www.zhouyan.project.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static www.zhouyan.project.SignedIn.call;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;
import www.zhouyan.project.R;
import www.zhouyan.project.SignedIn;
import www.zhouyan.project.retrofit.ApiService;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.modle.AccountInfo;
import www.zhouyan.project.view.modle.AccountInit;
import www.zhouyan.project.view.modle.AccountList;
import www.zhouyan.project.view.modle.AccountMutu;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.FeeForCustomer;
import www.zhouyan.project.view.modle.FeeInfo;
import www.zhouyan.project.view.modle.FeesBean;

/**
 * 结算账户 (FinancesAccountShowActivity, FinancesAccountFlowActivity): an opening balance of 1000 on 现金, a transfer of
 * 300 to 工商银行 and a 记一笔 expense of 120 (房租) from it show in both accounts' balances and flows, and the entry
 * with the balance before and after it.
 */
@RunWith(RobolectricTestRunner.class)
public class FinancesAccountFlowActivityTest {

    /**
     * The two account guids are fixed so that transfers and fees can name their accounts without
     * reading them back first; account() saves each account under one of them.
     */
    private static final String CASH = "a0000000-0000-0000-0000-000000000001";
    private static final String BANK = "a0000000-0000-0000-0000-000000000002";

    /**
     * The server is started before each test and stopped after it, so every test begins with no
     * accounts, entries or customers.
     */
    private StandInServer server;
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = SignedIn.start();
        // Points Retrofit at this test's server, so every call(api...) in the test goes there and
        // blocks until it answers.
        api = RetrofitManager.getInstance().getApiService(server.url());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Saves an account of type 1 in the signed-in user's shop, whose sguid SignedIn.start leaves
     * in ToolFile under PHONE + "sguid". It returns only once the server has answered, so the
     * account exists before any screen opens.
     */
    private void account(String guid, String name) throws InterruptedException {
        AccountInfo a = new AccountInfo();
        a.setGuid(guid);
        a.setName(name);
        a.setAccounttype(1);
        a.setSguid(ToolFile.getString(SignedIn.PHONE + "sguid"));
        call(api.AccountSave(a));
    }

    /**
     * Holds every FeesBean that any rows() call has read, in reading order and across all screens
     * of one test. Tests take its last element as the newest entry, so the screen of interest must
     * be the last one passed to rows.
     */
    private final List<FeesBean> listed = new ArrayList<>();

    /** The flow rows of one account as its flow screen lists them: "收入: 期初调整 1000", ... */
    private List<String> flow(String name, String guid) throws InterruptedException {
        // Builds the flow screen, waits for its rows, then maps them to strings.
        return rows(flowScreen(name, guid));
    }

    private static FinancesAccountFlowActivity flowScreen(String name, String guid) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinancesAccountFlowActivity.class)
                .putExtra("name", name).putExtra("guid", guid);
        // setup() runs create through visible, so the screen has already sent its flow request by
        // the time it is returned.
        FinancesAccountFlowActivity screen = Robolectric.buildActivity(FinancesAccountFlowActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rl_list);
        // Checks both the adapter and its data, because the adapter can be set before the reply
        // fills it. An account with no entries would never get past this wait.
        SignedIn.until(() -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        return screen;
    }

    /** The rows the flow screen lists, a cancelled one (drawn in red) marked "(撤销)", and its balance. */
    private List<String> rows(FinancesAccountFlowActivity screen) {
        List<String> rows = new ArrayList<>();
        // Reads the adapter's data rather than the drawn rows, so rows that lie off screen are
        // counted too.
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.rl_list)).getAdapter()).getData()) {
            FeesBean f = (FeesBean) o;
            listed.add(f);
            // Fee type 2 prints as income and any other type as expense. Amounts are kept in
            // thousandths, so 300000 prints as 300.
            rows.add((f.getFeetype() == 2 ? "收入: " : "支出: ") + f.getFname() + " " + f.getAmount() / 1000 + (f.iscancelorder() ? "(撤销)" : ""));
        }
        // The balance is taken as the screen shows it, with two decimals, for example "余额 700.00".
        rows.add("余额 " + ((TextView) screen.findViewById(R.id.tv_amount)).getText());
        return rows;
    }

    /** 现金 gets 张三's receipts of 100, 200 and 300, the 200 cancelled: 搜索's 显示撤销 lists it too, marked, the balance as before. */
    @Test
    public void showCancelListsTheCancelledReceipt() throws Exception {
        account(CASH, "现金");
        Customer zhang = new Customer();
        zhang.setName("张三");
        zhang.setClienttype(1);
        // ClientSave answers the saved customer with its guid, which each receipt needs.
        zhang = call(api.ClientSave(zhang)).data;
        List<Integer> receipts = new ArrayList<>();
        // In thousandths, these amounts list as 100, 200 and 300.
        for (long amount : new long[]{100000, 200000, 300000}) {
            FeeForCustomer receipt = new FeeForCustomer();
            receipt.setClientguid(zhang.getGuid());
            receipt.setClienttype(1);
            receipt.setAmount(amount);
            receipt.setAguid(CASH);
            receipt.setAname("现金");
            // ClientFee answers the new receipt's id. The ids are kept in order, so index 1 is the
            // receipt of 200.
            receipts.add(call(api.ClientFee(receipt)).data);
        }
        call(api.ClientFeeCancel("" + receipts.get(1), "1"));

        FinancesAccountFlowActivity screen = flowScreen("现金", CASH);
        // By default the cancelled receipt is left out, and the balance is 100 + 300 = 400.
        assertEquals("[收入: 客户回款 100, 收入: 客户回款 300, 余额 400.00]", rows(screen).toString());

        // 搜索 (AccountFlowSearchActivity): 显示撤销 on, 确定
        screen.findViewById(R.id.tv_right_search).performClick();
        // The search screen is launched for result, so Robolectric only records its intent; the
        // test builds the screen from that intent.
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        AccountFlowSearchActivity search = Robolectric.buildActivity(AccountFlowSearchActivity.class, open.intent).setup().get();
        // Runs the search screen's queued start-up work before its toggles are clicked.
        SignedIn.idle();
        search.findViewById(R.id.tgbtn_cancle).performClick();
        search.findViewById(R.id.ll_save).performClick();
        // Hands the search's result code and intent back to the flow screen as if the search had
        // returned, which makes the flow screen reload with 显示撤销.
        shadowOf(screen).receiveResult(open.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        RecyclerView list = screen.findViewById(R.id.rl_list);
        // Three rows show that the reload with cancelled entries has landed. The balance stays 400
        // because the cancelled 200 does not count.
        SignedIn.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
        assertEquals("[收入: 客户回款 100, 收入: 客户回款 200(撤销), 收入: 客户回款 300, 余额 400.00]", rows(screen).toString());
    }

    /**
     * FinancesAccountShowFragment: a tap on the account row (账户资料编辑) while the account is still loading cancels
     * the load; the row and 流水 then do nothing, and the screen stays up.
     */
    @Test
    public void accountRowTappedWhileTheAccountLoads() throws Exception {
        account(CASH, "现金");
        // AccountList(true) answers groups of accounts. The first account of the first group is
        // 现金, the only account saved in this test.
        int cashId = call(api.AccountList(true)).data.get(0).getAccounts().get(0).getId();
        Intent show = new Intent(RuntimeEnvironment.getApplication(), FinancesAccountShowActivity.class).putExtra("id", cashId);
        // the tap comes as soon as the screen is up, before the account's reply is handled
        ActivityController<FinancesAccountShowActivity> screen = Robolectric.buildActivity(FinancesAccountShowActivity.class, show)
                .create().start().resume();
        FinancesAccountShowActivity cash = screen.get();
        cash.findViewById(R.id.ll_content).performClick();
        screen.visible(); // attached to its window, the views run what the click posted (ButterKnife's debounce)
        // Runs the posted click and whatever replies are waiting before 流水 is tapped.
        SignedIn.idle();
        cash.findViewById(R.id.tv_flow).performClick();
        SignedIn.idle();
        // The test passes as long as neither tap closes the screen or throws.
        assertTrue(!cash.isFinishing());
    }

    /**
     * 调账 (FinancesAccountChangeActivity, from 现金's screen): 300 to 工商银行 with the memo 备用金, the confirmation
     * cancelled, the memo cleared and the transfer saved: it is filed without a memo.
     */
    @Test
    public void memoClearedBeforeTheTransferIsSavedIsNotSent() throws Exception {
        account(CASH, "现金");
        account(BANK, "工商银行");
        // Gives every listed account an opening balance of 1000 (1000000 in thousandths), so 现金
        // can pay out the 300.
        for (AccountList.AccountsBean a : call(api.AccountList(true)).data.get(0).getAccounts()) {
            AccountInit opening = new AccountInit();
            opening.setId("" + a.getId());
            opening.setInitamount(1000000);
            call(api.AccountInit(opening));
        }
        int cashId = call(api.AccountList(true)).data.get(0).getAccounts().get(0).getId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinancesAccountChangeActivity.class).putExtra("id", cashId);
        FinancesAccountChangeActivity change = Robolectric.buildActivity(FinancesAccountChangeActivity.class, intent).setup().get();
        TextView out = change.findViewById(R.id.tv_out);
        // The out account's name appears only once the screen has loaded 现金 from its id.
        SignedIn.until(() -> out.getText().toString().equals("现金"));

        // 转入账户: the account list picker, 工商银行 tapped
        change.findViewById(R.id.tv_in).performClick();
        SignedIn.idle();
        // The account picker opened by tv_in is only recorded, so the test builds it from that
        // intent.
        Intent pick = shadowOf(change).getNextStartedActivityForResult().intent;
        FinancesAccountListActivity accounts = Robolectric.buildActivity(FinancesAccountListActivity.class, pick).setup().get();
        SignedIn.until(() -> SignedIn.texts(accounts.findViewById(R.id.rl_list)).contains("工商银行"));
        // Tapping a name sets the picker's result, which the next line hands back to the change
        // screen.
        SignedIn.clickText(accounts.findViewById(R.id.rl_list), "工商银行");
        shadowOf(change).receiveResult(pick, shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        SignedIn.idle();

        ((EditText) change.findViewById(R.id.met_amount)).setText("300");
        ((EditText) change.findViewById(R.id.et_memo)).setText("备用金");
        // The first save opens a confirmation; 取消 dismisses it without saving and leaves the memo
        // editable.
        change.findViewById(R.id.ll_save).performClick();
        SignedIn.idle();
        SignedIn.clickInDialog("取消");
        ((EditText) change.findViewById(R.id.et_memo)).setText("");
        // The second save reads the fields again, now with an empty memo, and 确定 files the
        // transfer. The screen finishing is the sign that it was saved.
        change.findViewById(R.id.ll_save).performClick();
        SignedIn.idle();
        SignedIn.clickInDialog("确定");
        SignedIn.until(change::isFinishing);
        assertTrue("not saved, shown: " + SignedIn.dialog(), change.isFinishing());

        // Listing 工商银行's flow fills listed; the test takes its last row to be the transfer.
        flow("工商银行", BANK);
        FeesBean transfer = listed.get(listed.size() - 1);
        // FeeInfo fetches the entry by id. Its remark is the memo, which must come back null or
        // empty.
        String memo = call(api.FeeInfo("" + transfer.getId())).data.getRemark();
        assertTrue("memo: " + memo, memo == null || memo.isEmpty());
    }

    @Test
    public void openingTransferAndFeeMoveBothAccounts() throws Exception {
        account(CASH, "现金");
        account(BANK, "工商银行");
        int cashId = call(api.AccountList(true)).data.get(0).getAccounts().get(0).getId();
        AccountInit opening = new AccountInit();
        opening.setId("" + cashId);
        // Only 现金 gets an opening balance here, 1000 in thousandths.
        opening.setInitamount(1000000);
        call(api.AccountInit(opening));
        AccountMutu transfer = new AccountMutu();
        transfer.setFromguid(CASH);
        transfer.setToguid(BANK);
        transfer.setAmount(300000);
        call(api.AccountMutu(transfer));
        FeeInfo rent = new FeeInfo();
        rent.setAguid(BANK);
        rent.setFname("房租");
        // Fee type 1 is an expense, the type that rows() prints as 支出.
        rent.setFeetype(1);
        rent.setAmount(120000);
        rent.setSguid(ToolFile.getString(SignedIn.PHONE + "sguid"));
        call(api.AccountFee(rent));

        // Expected balances: 现金 1000000 − 300000 = 700000, and 工商银行 300000 − 120000 = 180000. The
        // test assumes the accounts come back in the order they were saved.
        List<AccountList.AccountsBean> accounts = call(api.AccountList(true)).data.get(0).getAccounts();
        assertEquals(700000, accounts.get(0).getBalanceamount());
        assertEquals(180000, accounts.get(1).getBalanceamount());

        // FinancesAccountListFragment's row: FinancesAccountShowActivity.start(this, id)
        Intent show = new Intent(RuntimeEnvironment.getApplication(), FinancesAccountShowActivity.class).putExtra("id", cashId);
        FinancesAccountShowActivity cash = Robolectric.buildActivity(FinancesAccountShowActivity.class, show).setup().get();
        // Waits for any text containing 700. The assertion then looks for 700.00 and the opening
        // 1000.00 as whole texts.
        SignedIn.until(() -> SignedIn.texts(cash.getWindow().getDecorView()).contains("700"));
        String shown = SignedIn.texts(cash.getWindow().getDecorView());
        assertTrue(shown, shown.contains("|700.00|") && shown.contains("|1000.00|"));

        // FinancesAccountShowFragment's 流水: FinancesAccountFlowActivity.start(this, name, guid)
        assertEquals("[收入: 期初调整 1000, 支出: 账户互转 300, 余额 700.00]", flow("现金", CASH).toString());
        // After both flows, the last element of listed is 工商银行's last row, the 房租 expense.
        assertEquals("[收入: 账户互转 300, 支出: 房租 120, 余额 180.00]", flow("工商银行", BANK).toString());

        // the flow row: FinancesAccountFlowShowActivity.start(activity, id); 工商银行 had 300 before the 120
        Intent entry = new Intent(RuntimeEnvironment.getApplication(), FinancesAccountFlowShowActivity.class)
                .putExtra("id", listed.get(listed.size() - 1).getId());
        // Opens the entry of that last row. The expected texts pair the 300.00 held before the
        // expense with the 180.00 left after it (300 − 120).
        FinancesAccountFlowShowActivity rentShown = Robolectric.buildActivity(FinancesAccountFlowShowActivity.class, entry).setup().get();
        SignedIn.until(() -> SignedIn.texts(rentShown.getWindow().getDecorView()).contains("房租"));
        String texts = SignedIn.texts(rentShown.getWindow().getDecorView());
        assertTrue(texts, texts.contains("|房租|") && texts.contains("|支出|") && texts.contains("|120.00|")
                && texts.contains("|300.00|") && texts.contains("|180.00|"));
    }
}
