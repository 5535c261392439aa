/*
 * Shows one amount row per shop for a client and returns the resulting totals to the caller. getId
 * picks the mode: 1 shows each shop's opening amount and allows editing when the matching
 * permission is granted, while other values show balances read-only. The shop list comes from the
 * intent or, when that is absent, is built from the local Shop table. creatview turns the list
 * into rows whose edits update both the list's initamount and the parallel amount array. Saving
 * either sums those amounts locally or sends the list to the server, then finishes with RESULT_OK.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolSoft;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.ClientInitAmountSet;
import www.zhouyan.project.view.modle.ClientInitBack;
import www.zhouyan.project.view.modle.ClientShopList;
import www.zhouyan.project.view.modle.Shop;
import www.zhouyan.project.view.modle.ShopDao;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class CustomerBalanceActivity extends BaseActivity {
    @BindView(R.id.ll_add_money)
    LinearLayout ll_add_money;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Shop rows in display order: index i here matches row i in ll_add_money and amount[i]. The
     * amounts inside are stored in thousandths of a unit.
     */
    private ArrayList<ClientShopList> clientShopLists;
    private String guid;
    /**
     * Mode selector from the intent. 1 shows opening amounts and titles the screen 期初调整; any other
     * value shows balances, and only 2 sets the title 余额.
     */
    private int getId = 1;
    /**
     * Holds values in whole units: creatview fills it, showNum overwrites it, and the local save
     * sums it.
     */
    private double[] amount; //仓库金额
    private boolean customer_init;//客户 期初权限
    private boolean supply_init;//供应商 期初权限
    private int clienttype =1;
    /**
     * The base address passed to getApiService; it is also used in the error text for the save
     * request.
     */
    private String api2;
    private ShopDao shopDao;

    /**
     * 开启页面（委托）
     *
     * @param fragment 当前界面
     */
    public static void start(Fragment fragment, int id, int clientType,
                             ArrayList<ClientShopList> clientShopLists,
                             String guid) {

        // Launches without a result. The list travels as an extra, is read back with
        // getSerializableExtra, and may be null, in which case it is built from the local shops.
        Activity mActivirty = fragment.getActivity();
        Intent mIntent = new Intent(mActivirty, CustomerBalanceActivity.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("clienttype", clientType);
        mIntent.putExtra("clientShopLists", clientShopLists);
        mIntent.putExtra("guid", guid);
        fragment.startActivity(mIntent);
        mActivirty.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);

    }

    /**
     * 开启页面（委托）
     *
     * @param fragment 当前界面
     */
    public static void start(Fragment fragment, int id, int clientType,
                             ArrayList<ClientShopList> clientShopLists,
                             String guid, int REQCODE) {

        // Takes the same extras as the other start, but the result comes back to this fragment
        // under REQCODE.
        Activity mActivirty = fragment.getActivity();
        Intent mIntent = new Intent(mActivirty, CustomerBalanceActivity.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("clienttype", clientType);
        mIntent.putExtra("clientShopLists", clientShopLists);
        mIntent.putExtra("guid", guid);
        fragment.startActivityForResult(mIntent, REQCODE);
        mActivirty.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_customer_balance;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "");
        customer_init = MyApplication.getInstance().getPermisstionsUtils().getPermissions("customer_init");
        supply_init = MyApplication.getInstance().getPermisstionsUtils().getPermissions("supply_init");

        // Defaults: id and client type fall back to 1, while guid and the list fall back to null;
        // doBusiness then rebuilds a null list.
        getId = getIntent().getIntExtra("id", 1);
        guid = getIntent().getStringExtra("guid");
        clienttype = getIntent().getIntExtra("clienttype", 1);
        clientShopLists = (ArrayList<ClientShopList>) getIntent().getSerializableExtra("clientShopLists");

        if (getId == 1) {
            tvCenter.setText("期初调整");
        } else if (getId == 2) {
            tvCenter.setText("余额");
        }

        api2 = MyApplication.getInstance().getAPI2();

        // The save button appears only in editable mode, so tv_save clicks can arrive only when
        // isinit was true at start.
        if (isinit()) {
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setText("确定");
        } else {
            tvSave.setVisibility(View.GONE);
        }

    }

    /**
     * @return 判断是否可以修改期初数据
     */
    private boolean isinit() {
        // Editing requires opening-amount mode plus the permission that matches the client type.
        // For example, clienttype 2 with supply_init and getId 1 gives true, the same with getId 2
        // gives false, and client types other than 1 or 2 can never edit.
        return (clienttype == 1 && customer_init && getId == 1) || (clienttype == 2 && supply_init && getId == 1);
    }

    @Override
    public void doBusiness() {
        /**
         * 如果传过来的是null ,要创建默认数据
         *
         */


        if (clientShopLists != null) {
            creatview();
        } else {

            try {
                // Builds a default list from every stored Shop, copying only guid and name. The
                // result replaces the field before any rows are created, and a failure is handed
                // to ToolSql so no rows are shown.
                if (shopDao == null) {
                    shopDao = MyApplication.getInstance().getDaoSession2().getShopDao();
                }
                ArrayList<Shop> data = (ArrayList<Shop>) shopDao.queryBuilder().list();
                ArrayList<ClientShopList> clientShopLists = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    Shop shop = data.get(i);

                    ClientShopList clientShopList = new ClientShopList();
                    clientShopList.setSguid(shop.getGuid());
                    clientShopList.setSname(shop.getName());
                    clientShopLists.add(clientShopList);
                }
                this.clientShopLists = clientShopLists;
                creatview();//创建数据
            } catch (Exception e) {
                ToolSql.getInstance().down(0, this, e);

            }

        }


    }

    /**
     * 动态创建布局显示
     */
    private void creatview() {
        // Sizes amount to the list, so showNum and the save sum can index it by row.
        int size = clientShopLists.size();
        amount = new double[size];
        for (int i = 0; i < size; i++) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_add_customer, null);
            ClearEditText tvName = (ClearEditText) item.findViewById(R.id.tv_add_money);
            final ClearEditText cet_add_money = (ClearEditText) item.findViewById(R.id.cet_add_money);
            tvName.setText(clientShopLists.get(i).getSname());

            int p = i;
            final int isfianal = p;

            if (getId == 1) {
                // Stored thousandths are shown as units: an initamount of 12345 displays as the
                // formatted value of 12.345. The text is set before the watcher is attached, so
                // filling the rows does not trigger a write-back.
                cet_add_money.setText("" + ToolString.getInstance().format(clientShopLists.get(p).getInitamount() / 1000.00));

            } else {
                cet_add_money.setText("" + ToolString.getInstance().format(clientShopLists.get(p).getBalance() / 1000.00));
                ToolEditText.getInstance().style(tvName);
            }

            // The cursor moves to the end, then the whole text is selected, so typing replaces the
            // shown value.
            cet_add_money.setSelection(cet_add_money.getText().toString().length());
            cet_add_money.selectAll();

            if (isinit()) {//设置可修改
                ToolEditText.getInstance().styleBlue(cet_add_money);

            } else {
                ToolEditText.getInstance().style(cet_add_money);
            }


            // Each watcher captures its row index in isfianal. An edit in row i is parsed by
            // showNum into amount[i] and written back to clientShopLists.get(i).
            cet_add_money.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    ToolEditText.getInstance().edittextset(editable, cet_add_money);

                    double amount = showNum(cet_add_money.getText().toString().trim(), isfianal);
                    // The entered value is written back in thousandths: 3.456 becomes 3456. The
                    // value is rounded, and values above about 2.1 million overflow the int.
                    clientShopLists.get(isfianal).setInitamount((int) Math.round(amount * 1000));
                }
            });
            cet_add_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    ToolEditText.getInstance().fources(hasFocus, cet_add_money);
                }
            });

            // Each row's amount starts from initamount in units, so a row that is never edited
            // still counts toward the local save total.
            amount[i] = clientShopLists.get(i).getInitamount() / 1000.00;
            ll_add_money.addView(item);
        }
    }

    /**
     * 格式化数字显示
     */
    private double showNum(String s, int position) {

        // Blank input or a lone minus sign counts as 0 for this row.
        if (s == null || s.toString().trim().length() == 0 || s.toString().trim().trim().equals("-")) {
            amount[position] = 0.00;

        } else {
            //最后一位输入的是小数点则在后面添加一个0
            if (s.substring(s.length() - 1, s.length()).equals(".")) {
                // A trailing dot is completed before validation, so 12. is checked as 12.0.
                s = s + "0";
            }

            if (!TextUtils.isEmpty(s)) {
                double num;
                if (ToolPhoneEmail.getInstance().isrealNumber(s.toString())) {
                    num = ToolString.getInstance().format(ToolPhoneEmail.getInstance().number(s.toString())).doubleValue();
                } else {
                    // Text that isrealNumber rejects stores 0 instead of keeping the previous
                    // value.
                    num = 0.00;
                }
                amount[position] = num;
            }

        }
        // Returns the value just stored, which the watcher converts back to thousandths.
        return amount[position];
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        boolean isconsumption = false;
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED and no
        // amounts.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            isconsumption = true;


        } else {
            isconsumption = super.onKeyDown(keyCode, event);
        }
        return isconsumption;
    }


    @OnClick({R.id.ll_back, R.id.tv_save})
    public void onViewClicked(View view) {
        ToolSoft.getInstance().hideKeyboard(this);
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                // Nothing happens when guid or the list is null.
                if (guid != null && clientShopLists != null) {
                    // For this literal guid no request is made; the screen returns the summed
                    // amounts itself.
                    if (guid.equals("00000000-0000-0000-0000-000000000000")) {//调整金额后直接返回数据
                        // Sums the unit amounts: rows of 1.5 and 2.25 give 3.75, which is returned
                        // as both balance and initamount.
                        double a = 0.00;
                        for (double d : amount) {
                            a += d;
                        }
                        for (ClientShopList clientShopList :clientShopLists){
                            // balance is set to initamount, which is already in thousandths.
                            clientShopList.setBalance(clientShopList.getInitamount());
                        }
                        Intent intent = new Intent();
                        intent.putExtra("balance", a);
                        intent.putExtra("initamount", a);
                        // The updated list is returned too, so the caller can keep the per-shop
                        // values.
                        intent.putExtra("clientShopLists", clientShopLists);
                        setResult(Activity.RESULT_OK, intent);
                        finish();

                    } else {

                        // Otherwise the whole list is sent with the client type and guid, and the
                        // activity stays open until the server answers.
                        ClientInitAmountSet clientInitAmountSet = new ClientInitAmountSet();
                        clientInitAmountSet.setClienttype(clienttype);
                        clientInitAmountSet.setClientguid(guid);
                        clientInitAmountSet.setShops(clientShopLists);
                        RetrofitManager.getInstance().toSubscribe
                                (RetrofitManager.getInstance().getApiService(api2).ClientInitAmountSet(clientInitAmountSet).map(new HttpResultFuncAll<>()),
                                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ClientInitBack>>() {
                                            @Override
                                            public void onNext(GlobalResponse<ClientInitBack> response) {
                                                // Code 0 returns the server's amounts converted from
                                                // thousandths, so 3750 becomes 3.75; the list itself
                                                // is not returned on this path.
                                                if (response.code == 0) {
                                                    Intent intent = new Intent();
                                                    intent.putExtra("balance", response.data.getBalanceamount() / 1000.00);
                                                    intent.putExtra("initamount", response.data.getInitamount() / 1000.00);
                                                    setResult(Activity.RESULT_OK, intent);
                                                    finish();

                                                } else {
                                                    // Any other code keeps the screen open and shows the
                                                    // server message in a dialog.
                                                    String mess = api2 + "Client/LevelList 返回错误信息 ：" + response.message + "(" + response.code + ")";

                                                    ToolDialog.dialogShow(CustomerBalanceActivity.this, response.code, response.message, mess, 79831);


                                                }
                                            }
                                        }, this, true, api2 + "Client/LevelList"));
                    }
                }
                break;
        }
    }
}
