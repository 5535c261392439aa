/*
 * Edits or shows per-shop money amounts for one client: mode 1 is an opening-amount adjustment
 * with a date and a memo, and mode 2 shows balances. start puts the mode, client type, shop list
 * and guid into the Intent; initView reads them, and doBusiness then fills the list from the local
 * Shop table when the caller passed none. creatview builds one editable row per shop. Each edit
 * updates two stores kept at the same index: amount holds plain values, and the list's initamount
 * holds the value times 1000. On save, a guid equal to the fixed constant returns the totals to
 * the caller, and any other guid posts the list to the server.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolSoft;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.ClientInitAmountSet;
import www.zhouyan.project.view.modle.ClientShopList;
import www.zhouyan.project.view.modle.Shop;
import www.zhouyan.project.view.modle.ShopDao;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class CustomerBalanceActivity extends BaseActivity {

    @BindView(R.id.tv_bdate)
    ClearEditText tvBdate;
    @BindView(R.id.et_memo)
    ClearEditText etMemo;
    @BindView(R.id.ll_show)
    LinearLayout llShow;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;


    private String guid;
    private String api2;
    /**
     * Read from the Intent in initView, where it defaults to 1. It is sent unchanged in the save
     * request.
     */
    private int clienttype = 1;
    /**
     * Screen mode from the "id" extra: 1 shows the date and memo row and initial amounts, 2 shows
     * balances. Other values set no title.
     */
    private int getId = 1;
    private MyHandler mMyHandler;
    private ShopDao shopDao;
    /**
     * Plain amounts, one per row, at the same index as clientShopLists. creatview fills it and
     * showNum updates it; the save path sums it.
     */
    private double amount[];
    /**
     * Amounts in these entries are stored times 1000; for example 12.5 is held as 12500.
     */
    private ArrayList<ClientShopList> clientShopLists;
    @BindView(R.id.ll_add_money)
    LinearLayout ll_add_money;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Starts the screen without waiting for a result. The list must be serializable because it
     * travels as an Intent extra.
     */
    public static void start(Fragment fragment, int id,int clienttype,ArrayList<ClientShopList> clientShopLists,String guid) {
        Activity activity = fragment.getActivity();
        Intent starter = new Intent(activity, CustomerBalanceActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("clienttype", clienttype);
        starter.putExtra("clientShopLists",clientShopLists);
        starter.putExtra("guid",guid);
        fragment.startActivity(starter);
        // The transition is applied after the start call, so it animates this screen's entry.
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }
    /**
     * Same as the other start method, but uses startActivityForResult with the caller's code. On a
     * save, the caller receives RESULT_OK.
     */
    public static void start(Fragment fragment, int id,int clienttype,ArrayList<ClientShopList> clientShopLists,String guid,int code) {
        Activity activity = fragment.getActivity();
        Intent starter = new Intent(activity, CustomerBalanceActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("clienttype", clienttype);
        starter.putExtra("clientShopLists",clientShopLists);
        starter.putExtra("guid",guid);
        fragment.startActivityForResult(starter,code);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }
    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Drops any pending date-picker messages so that none is delivered to a destroyed screen.
        if (mMyHandler != null){
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
        amount =  null;
        guid = null;
        api2 = null;
        clienttype = 0;
        getId = 0;
        clientShopLists = null;
        shopDao = null;
    }


    @Override
    public int bindLayout() {
        return R.layout.fragment_customer_balance;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar,"");

        // Each extra falls back to 1 when absent. guid has no default.
        getId = getIntent().getIntExtra("id", 1);
        guid= getIntent().getStringExtra("guid");
        clienttype = getIntent().getIntExtra("clienttype",1);
        clientShopLists = (ArrayList<ClientShopList>) getIntent().getSerializableExtra("clientShopLists");

        if (getId == 1) {
            tvCenter.setText("期初调整");
            // When guid matches the constant, the date and memo row stays hidden and no handler is
            // created.
            boolean isvisi=guid.equals("00000000-0000-0000-0000-000000000000");
            if (!isvisi){
                mMyHandler = new MyHandler();
                // Prefills the date with ToolDateTime's current date, so a save without using the
                // picker still sends a date.
                tvBdate.setText(ToolDateTime.getInstance().getdate());
                ToolEditText.getInstance().stylegray(tvBdate);
            }
            llShow.setVisibility(isvisi?View.GONE:View.VISIBLE);
        } else if (getId == 2) {
            tvCenter.setText("余额");
            llShow.setVisibility(View.GONE);
        }
        // Base URL used both for the save request and in its error text.
        api2 = MyApplication.getInstance().getAPI2();
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("确定");
    }

    @Override
    public void doBusiness() {
        // A non-empty list from the caller is used as is. Otherwise rows are built from every
        // locally stored Shop, carrying only guid and name.
        if (clientShopLists != null && clientShopLists.size() != 0){
            creatview();
        }else {
            try {
                // The DAO is fetched lazily and kept until destroy.
                if (shopDao == null)shopDao = MyApplication.getInstance().getDaoSession2().getShopDao();
                ArrayList<Shop> data = (ArrayList<Shop>) shopDao.queryBuilder().list();

                clientShopLists = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    Shop shop = data.get(i);
                    ClientShopList clientShopList = new ClientShopList();
                    clientShopList.setSguid(shop.getGuid());
                    clientShopList.setSname(shop.getName());
                    clientShopLists.add(clientShopList);
                }

                creatview();
            }catch (Exception e){
                // Any failure in the query or the build is handed to ToolSql, and no rows are
                // drawn.
                ToolSql.getInstance().down(0, this,e);
            }
        }


    }

    /**
     * Inflates one item_add_customer row per shop, appends it to ll_add_money and resets amount to
     * the current list size. Calling it again appends a second set of rows.
     */
    private void creatview() {
        int count = clientShopLists.size();
        amount = new double[count];

        for (int i = 0; i < count; i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.item_add_customer, null);
            final ClearEditText tvAddMoney = (ClearEditText) inflate.findViewById(R.id.tv_add_money);
            final ClearEditText cetAddMoney = (ClearEditText) inflate.findViewById(R.id.cet_add_money);
            tvAddMoney.setText(clientShopLists.get(i).getSname());
            final int finalI = i;
            if (getId == 1){
                // Stored amounts are divided by 1000 for display; for example, 12345 shows as the
                // formatted value of 12.345. Mode 2 reads balance instead of initamount.
                cetAddMoney.setText(""+ ToolString.getInstance().format(clientShopLists.get(i).getInitamount()/1000.0));
            }else {
                cetAddMoney.setText(""+ ToolString.getInstance().format(clientShopLists.get(i).getBalance()/1000.0));
                ToolEditText.getInstance().style(tvAddMoney);
            }
            // The cursor is moved to the end and then all text is selected, so the first keystroke
            // replaces the shown amount.
            cetAddMoney.setSelection(cetAddMoney.getText().toString().length());
            cetAddMoney.selectAll();

            if (getId == 1){
                ToolEditText.getInstance().styleBlue(cetAddMoney);
            }else {
                ToolEditText.getInstance().style(cetAddMoney);
            }
            cetAddMoney.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    ToolEditText.getInstance().edittextset(s, cetAddMoney);
                    // Every edit is parsed through showNum, which also updates amount[finalI], and
                    // then written back scaled. For example, typing "12.34" gives
                    // Math.round(12340.0), which stores 12340 in initamount. This holds in both
                    // modes.
                    double num = showNum(cetAddMoney.getText().toString().trim(), finalI);
                            clientShopLists.get(finalI).setInitamount((int)Math.round(num*1000));
                }
            });
            cetAddMoney.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    ToolEditText.getInstance().fources(b, cetAddMoney);
                }
            });
            // Seeds the plain amount from initamount in both modes, so the save totals begin from
            // the initial amounts even when balances are shown.
            amount[i] = clientShopLists.get(i).getInitamount()/1000.0;

            ll_add_money.addView(inflate);
        }
    }

    /**
     * Parses one row's text, stores the result in amount[finalI] and returns it. Empty text or a
     * lone "-" gives 0. A trailing "." gets "0" appended, so "12." is parsed as "12.0". Text that
     * isRealNumber rejects gives 0. Valid input is passed through ToolString.format before it is
     * stored.
     */
    private double showNum(String money, int finalI) {
        double number = 0;
        if (money == null || money.toString().trim().length() == 0 || money.toString().trim().trim().equals("-")) {
            amount[finalI] = 0;
        } else {
            if (money.substring(money.length() - 1, money.length()).equals(".")) {
                money += "0";
            }
            String purse = money;
            if (TextUtils.isEmpty(purse)) {

            } else {

                if (ToolPhoneEmail.getInstance().isrealNumber(purse.toString())) {
                    number = ToolString.getInstance().format(ToolPhoneEmail.getInstance().number(purse.toString())).doubleValue();
                } else {
                    number = 0;
                }
                amount[finalI] = number;
            }
        }
        return amount[finalI];
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    /**
     * Back closes the screen without setting a result, so a caller waiting for a result gets
     * RESULT_CANCELED.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //结束本页，返回
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.ll_back, R.id.tv_save, R.id.tv_bdate})
    public void onViewClicked(View view) {
        // The keyboard is hidden before any of the three actions.
        ToolSoft.getInstance().hideKeyboard(this);
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_bdate://选择日期
                // The picker reports the chosen date to mMyHandler as message 99, which writes it
                // into tvBdate.
                TimePickerHelp.showDatePicker(this, tvBdate, mMyHandler, 99);
                break;
            case R.id.tv_save:
                // Without a guid or a list, save does nothing and the screen stays open.
                if (guid == null || clientShopLists == null)break;
                if (guid.equals("00000000-0000-0000-0000-000000000000")){

                    // Sums the plain amounts; for example, rows of 10.5 and 2 give 12.5, which is
                    // returned as both the "balance" extra and the "initamount" extra.
                    double amountall=0;
                    for (double n:amount) {
                        amountall+=n;
                    }
                    for (ClientShopList clientShopList : clientShopLists) {
                        // Copies initamount into balance, keeping the same 1000 scaling.
                        clientShopList.setBalance(clientShopList.getInitamount());
                    }
                    Intent intent = new Intent();
                    intent.putExtra("balance",amountall);
                    intent.putExtra("initamount",amountall);
                    intent.putExtra("clientShopLists",clientShopLists);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                    break;
                }
                // For any other guid, the request carries the client type, the guid, the shops
                // with their amounts times 1000, the memo and the date text as shown.
                ClientInitAmountSet clientInitAmountSet = new ClientInitAmountSet();
                clientInitAmountSet.setClienttype(clienttype);
                clientInitAmountSet.setClientguid(guid);
                clientInitAmountSet.setShops(clientShopLists);
                clientInitAmountSet.setRemark(etMemo.getText().toString());
                clientInitAmountSet.setFeedate(tvBdate.getText().toString());
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiService(api2)
                                .ClientInitAmountSet(clientInitAmountSet)
                                .map(new HttpResultFuncAll<GlobalResponse>()),
                        new ProgressSubscriber<GlobalResponse>(
                                new SubscriberOnNextListener<GlobalResponse>() {
                                    @Override
                                    public void onNext(GlobalResponse baseResponse) {
                                        // Code 0 closes the screen with RESULT_OK and an empty
                                        // Intent. Any other code keeps the screen open and shows a
                                        // dialog with the server's message and code.
                                        if (baseResponse.code == 0) {
                                            Intent intent = new Intent();

                                            setResult(Activity.RESULT_OK,intent);
                                            finish();
                                        }else {
                                            // The same path string labels both this error text and
                                            // the ProgressSubscriber below.
                                            String mess = api2+"Client/LevelList 返回错误信息 ："+ baseResponse.message +"(" + baseResponse.code + ")";
                                            ToolDialog.dialogShow(CustomerBalanceActivity.this, baseResponse.code, baseResponse.message, mess, 79831);
                                        }
                                    }
                                }
                                ,this,true,api2+"Client/LevelList"));
                break;
        }

    }
    /**
     * Created in initView, so it delivers on that thread's Looper. It handles only message 99,
     * whose Bundle carries the picked date under "popvalue".
     */
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // Normal dispatch runs first; the date update then runs for message 99. A missing
            // "popvalue" leaves the date field unchanged.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 99:
                    Bundle bundle = msg.getData();
                    if (bundle.getString("popvalue") != null) {
                        String bdate = bundle.getString("popvalue");
                        tvBdate.setText(bdate);
                    }
                    break;
            }
        }
    }
}
