/*
 * Converts a deposit into received payment. It shows the deposit amount and the amount already
 * received, lists the payment accounts stored locally for the deposit's sguid with an editable
 * amount for each, and posts a DepositToReceive request after a confirmation dialog. The model
 * objects keep amounts as long thousandths, while the amount array and the field amt keep double
 * yuan values. creatview fills the array, the text watchers and showNum keep the array and the Pay
 * list in step, and save adds the array up. The date picker reports back through MyHandler, and on
 * success the updated DepositList goes back to the caller with RESULT_OK.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import org.greenrobot.greendao.query.QueryBuilder;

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
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.DepositList;
import www.zhouyan.project.view.modle.DepositToReceive;
import www.zhouyan.project.view.modle.Pay;
import www.zhouyan.project.view.modle.PayDao;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

/**
 * 定金转收款
 */

public class DepositToReceiveActivity extends BaseActivity {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_des_amount)
    TextView tv_des_amount;
    @BindView(R.id.tv_res_amount)
    TextView tv_res_amount;
    @BindView(R.id.tv_bdate)
    ClearEditText tvBdate;
    @BindView(R.id.et_memo)
    ClearEditText etMemo;
    @BindView(R.id.ll_add_money)
    LinearLayout ll_add_money;
    /**
     * Payment accounts loaded from the local database. Each Pay's amount, in thousandths, is
     * rewritten as its row is edited, and the list is sent as the request's fees.
     */
    private ArrayList<Pay> pays;
    /**
     * The deposit passed in by start. Its amounts are thousandths and are divided by 1000 for
     * display.
     */
    DepositList depositSave = null;
    private DepositToReceive depositToReceive;
    /**
     * One yuan amount per row of pays, at the same index. It stays null until creatview runs, and
     * that happens only when at least one account is found.
     */
    private double amount[];
    private MyHandler mMyHandler = null;
    /**
     * Used only to build the endpoint text for the progress subscriber and the error dialog. The
     * request itself reads getAPI2 again.
     */
    private String api2 = null;

    public static void start(Activity context,DepositList depositSave,int requetCode) {
        Intent intent = new Intent(context, DepositToReceiveActivity.class);
        intent.putExtra("depositSave", depositSave);
        // The transition is applied to the calling activity right after it starts this one.
        context.startActivityForResult(intent,requetCode);
        context.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);

    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_deposittoreceive;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "定金转收款");
        // The top-right save text is hidden, and saving goes through tv_save_ivientoty instead.
        tvSave.setVisibility(View.GONE);
        mMyHandler = new MyHandler();
        depositSave = (DepositList) getIntent().getSerializableExtra("depositSave");
        api2 = MyApplication.getInstance().getAPI2();
        tv_des_amount.setText(""+ToolString.getInstance().format(depositSave.getDepositamount()/1000.0));
        tv_res_amount.setText(""+ToolString.getInstance().format(depositSave.getReceiveamount()/1000.0));
        String date = ToolDateTime.getInstance().getdate();
        tvBdate.setText(date);
        // Must run after depositSave is read, because the query filters on its sguid.
        pay();
        tvCenter.setText(depositSave.getTitle());
        depositToReceive = new DepositToReceive();
        // The deposit id is sent as a string.
        depositToReceive.setDepositid(depositSave.getId()+"");
        depositToReceive.setFeedate(date);
        // The remaining balance in yuan, which the row shortcut gives to one account. For example,
        // a deposit of 100000 with 30000 received gives 70.0. It is set after pay(), and that is
        // enough because it is only read when a row is clicked.
        amt = (depositSave.getDepositamount()-depositSave.getReceiveamount())/1000.0;
    }

    @Override
    public void doBusiness() {

    }

    @OnClick({R.id.tv_bdate, R.id.tv_save_ivientoty, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_bdate:
                // 99 is the message code MyHandler checks for the picked date.
                TimePickerHelp.showDatePicker(this,tvBdate,mMyHandler,99);
                break;
            case R.id.tv_save_ivientoty:
                save();
                break;
        }
    }

    /**
     * Builds the request from the memo and the current rows, then asks for confirmation before
     * sending.
     */
    private void save() {
        // A memo made only of spaces is sent as an empty remark. Otherwise the untrimmed text is
        // kept.
        if (!TextUtils.isEmpty(etMemo.getText().toString().trim())) {
            String mome = etMemo.getText().toString();
            depositToReceive.setRemark(mome);
        } else {
            depositToReceive.setRemark("");
        }
        // This local amt holds the sum of the typed amounts and hides the field amt, which holds
        // the remaining balance.
        double amt = 0.0;
        // amount is only created in creatview. If pay() found no accounts or the query threw,
        // amount is null here and this loop is skipped.
        for (int i = 0; amount != null && i < amount.length; i++) {
            amt+= amount[i];
        }
        // pays already carries the per-row thousandths written by the text watchers and the row
        // shortcut.
        depositToReceive.setFees(pays);
        // The sum is converted back to thousandths and added to the received amount. The local
        // copy is only updated and returned to the caller when the server replies with code 0.
        final long receiveamount = Math.round(depositSave.getReceiveamount()+amt*1000);
        DialogShowCancle mDialogShow = new DialogShowCancle(this);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定定金转收款?");
        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                // The body is depositToReceive as it stands when confirm is pressed. The endpoint
                // text is passed to the progress subscriber as well.
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2()).DepositToReceive(depositToReceive).map(new HttpResultFuncAll<GlobalResponse>()),
                        new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                // Only code 0 counts as success.
                                if (response.code == 0) {
                                    Intent in = new Intent();
                                    // receiveamount was fixed when save ran, before the dialog
                                    // opened.
                                    depositSave.setReceiveamount(receiveamount);
                                    in.putExtra("depositSave",depositSave);
                                    setResult(RESULT_OK,in);
                                    finish();
                                    // Plays the reverse of the transition used in start.
                                    overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                } else {
                                    String mess = api2 + "order/DepositToReceive 返回错误信息 ："+response.message+"("+response.code+")";
                                    // Any other code shows the server's message together with the
                                    // endpoint text.
                                    ToolDialog.dialogShow(DepositToReceiveActivity.this, response.code,response.message,mess, 79831);
                                }
                            }
                        }, DepositToReceiveActivity.this, true,api2+"order/DepositToReceive"));
            }
        });
        mDialogShow.show();
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        super.destroy();
        depositSave = null;
        if (mMyHandler != null) {
            // Removing every pending message keeps a late picker result from reaching views of a
            // destroyed activity.
            mMyHandler.removeCallbacksAndMessages(null);
        }
        mMyHandler = null;
        depositToReceive = null;
        pays = null;
    }

    /**
     * Loads the distinct Pay rows whose sguid matches the deposit's and builds rows only when some
     * exist. Any exception from the lookup is handed to ToolSql.
     */
    private void pay() {
        try {
            PayDao accountingDao = MyApplication.getInstance().getDaoSession2().getPayDao();
            QueryBuilder<Pay> qb = accountingDao.queryBuilder().where(PayDao.Properties.sguid.eq(depositSave.getSguid()));
            pays = (ArrayList<Pay>) qb.distinct().list();
            if (pays != null && pays.size() != 0) {
                creatview();
            }

        } catch (Exception e) {
            ToolSql.getInstance().down(0, this, e);
        }
    }

    /**
     * Row count from the last creatview run, used by the row shortcut's loop.
     */
    int size = 0;

    /**
     * Rebuilds every row from scratch and allocates a new amount array, so the row shortcut can
     * call it again after it changes pays.
     */
    private void creatview() {
        ll_add_money.removeAllViews();
        size = pays.size();
        amount = new double[size];
        for (int i = 0; i < size; i++) {
            // A non-empty name or guid is copied into accountname or aguid, and accountname is the
            // text the row shows.
            if (pays.get(i).getName()!=null && !pays.get(i).getName().equals("")){
                pays.get(i).setAccountname(pays.get(i).getName());
            }
            if (pays.get(i).getGuid()!=null && !pays.get(i).getGuid().equals("")){
                pays.get(i).setAguid(pays.get(i).getGuid());
            }
            // Captured so each listener writes to its own row's index.
            final int position =i;
            View view = LayoutInflater.from(this).inflate(R.layout.item_add_pay, null);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            TextView tvName = (TextView) view.findViewById(R.id.tv_add_money);
            LinearLayout ll_show = (LinearLayout) view.findViewById(R.id.ll_show);
            final ClearEditText cet_add_money = (ClearEditText) view.findViewById(R.id.cet_add_money);
            tvName.setText(pays.get(i).getAccountname());
            int type = pays.get(i).getAccounttype();
            // Account types 1 to 4 each pick a specific icon, and any other value falls back to
            // the generic one.
            iv_icon.setImageResource(type==1?R.drawable.account_crashpay:
                    type==2?R.drawable.account_cardpay:
                            type==3?R.drawable.account_alipay:
                                    type==4?R.drawable.acount_wechatpay:R.drawable.account_other);
            // The text is set before the watcher is attached, so this first value does not trigger
            // it. amount[i] is filled directly further down.
            cet_add_money.setText(""+ToolString.getInstance().format(pays.get(i).getAmount()/1000.0));
            cet_add_money.setSelection(cet_add_money.getText().toString().length());
            // The whole value is selected so that typing replaces it.
            cet_add_money.selectAll();
            ToolEditText.getInstance().styleBlue(cet_add_money);
            cet_add_money.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public void afterTextChanged(Editable editable) {
                   /** 格式化edittext*/
                    if (cet_add_money!=null) {
                        ToolEditText.getInstance().edittextset(editable,cet_add_money);
                        // showNum stores the parsed yuan value in amount, and the next lines store
                        // it in the Pay as thousandths, so the two stay in step.
                        if (amount!=null){
                            String amounts = cet_add_money.getText().toString().trim();
                            double number =showNum(amounts,position);
                            if (pays!=null){
                                // The typed yuan value is stored back as thousandths, rounded to
                                // the nearest whole thousandth.
                                pays.get(position).setAmount(Math.round(number*1000));
                            }

                        }
                    }
                }
            });
            cet_add_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (cet_add_money!=null) {
                        ToolEditText.getInstance().fources(hasFocus,cet_add_money);
                    }
                }
            });
            // The starting yuan value for the row. For example, a stored 12500 becomes 12.5.
            amount[i] = pays.get(i).getAmount()/1000.0;
            ll_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /** 清空其他账户，剩余金额全部记到当前账户*/
                    for (int j = 0; j < size; j++) {
                        amount[j] = 0;
                        pays.get(j).setAmount((long) 0);
                    }
                    // For example, with amt at 70.0, tapping the second of three rows leaves the
                    // amounts at 0, 70.0 and 0, and that Pay at 70000.
                    amount[position] = amt;
                    pays.get(position).setAmount(Math.round(amt*1000));
                    // Rebuilding removes the tapped row itself. The new rows show the new values
                    // without firing their watchers, because the watchers are attached after
                    // setText.
                    creatview();
                }
            });
            ll_add_money.addView(view);
        }
    }
    /**
     * The remaining balance in yuan, set once in initView.
     */
    double amt = 0.0;

    /** 解析输入的金额并记入amount[position]*/
    private double showNum(String item, int position) {
        // Empty text or a lone minus sign counts as 0.
        if (item!=null && item.toString().trim().length()!=0 && !item.toString().trim().equals("-")) {
            String s = item.substring(item.length() - 1, item.length());
            // A trailing dot gets a 0 appended, so "12." parses as 12.0.
            if (s.trim().equals(".")){
                item +=0;
            }
            if (!TextUtils.isEmpty(item)) {
                double number = 0.0;
                // Text that isrealNumber rejects leaves number at 0, so the row then counts as
                // zero.
                if (ToolPhoneEmail.getInstance().isrealNumber(item.toString())){
                    number = ToolString.getInstance().format(ToolPhoneEmail.getInstance().number(item.toString())).doubleValue();
                }
                amount[position] = number;
            }
        } else {
            amount[position] =0;
        }
        // The returned value is the one just stored, so the caller and the array always agree.
        return amount[position];
    }

    /**
     * Receives the date picker's result. dispatchMessage is overridden, so this code runs for
     * every message after the normal dispatch.
     */
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg != null) {
                super.dispatchMessage(msg);
                int callbackCode = msg.what;
                Bundle bundle = msg.getData();
                switch (callbackCode) {
                    case 99:
                        // The picked date comes in "popvalue". When getTimeDay returns a positive
                        // count, today's date is used instead. In either case the shown date and
                        // the request's fee date are set to the same value.
                        if (bundle.getString("popvalue")!=null){
                            String bdate = bundle.getString("popvalue");
                            int days = ToolDateTime.getInstance().getTimeDay(bdate);
                            if (days>0){
                                tvBdate.setText(ToolDateTime.getInstance().getdate());
                                if (depositToReceive!=null) {
                                    depositToReceive.setFeedate(ToolDateTime.getInstance().getdate());
                                }
                            }else {
                                tvBdate.setText(bdate);
                                if (depositToReceive!=null) {
                                    depositToReceive.setFeedate(bdate);
                                }
                            }
                        }
                        break;
                    default:
                        break;

                }
            }
        }
    }
}
