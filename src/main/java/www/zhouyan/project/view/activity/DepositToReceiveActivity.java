/*
 * Screen that moves part of an order's deposit into received payment. initView reads the
 * DepositList passed through start, shows its deposit and received amounts (stored in thousandths,
 * shown divided by 1000), fills the date with today and seeds a DepositToReceive request. pay then
 * loads the matching Pay accounts from the local greenDAO session, and creatview builds one
 * editable amount row per account. Edits are kept in two parallel stores: the amount array holds
 * whole units and each Pay holds thousandths. save sums the array, sends the request after the
 * user confirms and, on code 0, returns the updated DepositList with RESULT_OK.
 */
package www.zhouyan.project.view.activity;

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
 *定金转收款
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

    /**
     * Holds the record passed through start; its amounts are in thousandths, and its receiveamount
     * changes only after a successful save.
     */
    DepositList depositSave = null;
    @BindView(R.id.ll_add_money)
    LinearLayout ll_add_money;
    /**
     * Receives the date chosen in the picker as message 99; it is created in initView and cleared
     * in destroy.
     */
    private MyHandler mMyHandler = null;
    private String api2 = null;
    /**
     * Request body seeded in initView with the deposit id and today's date; the date, remark and
     * fee list are filled in before sending.
     */
    private DepositToReceive depositToReceive;
    private ArrayList<Pay> pays;

    /**
     * Opens the screen for a result with the given request code; on success the caller gets the
     * updated record back under the same depositSave key.
     */
    public static void start(Activity activity, DepositList depositSave, int code) {
        Intent intent = new Intent(activity, DepositToReceiveActivity.class);
        intent.putExtra("depositSave", depositSave);
        activity.startActivityForResult(intent, code);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_deposittoreceive;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "定金转收款");
        tvSave.setVisibility(View.GONE);
        mMyHandler = new MyHandler();
        depositSave = (DepositList) getIntent().getSerializableExtra("depositSave");
        // Base address used for the progress tag and the error text in save.
        api2 = MyApplication.getInstance().getAPI2();

        // Stored values are in thousandths, so a depositamount of 12500 becomes 12.5 before
        // formatting.
        tv_des_amount.setText("" + ToolString.getInstance().format(depositSave.getDepositamount() / 1000.0));
        tv_res_amount.setText("" + ToolString.getInstance().format(depositSave.getReceiveamount() / 1000.0));

        String feedate = ToolDateTime.getdate();//获取当前时间
        tvBdate.setText(feedate);

        // pay must run after depositSave is read, because its query filters on the deposit's
        // sguid.
        pay();

        tvCenter.setText(depositSave.getTitle());

        depositToReceive = new DepositToReceive();
        depositToReceive.setDepositid("" + depositSave.getId());
        depositToReceive.setFeedate(feedate);

        // Remainder still to convert, in units: a deposit of 12500 with 2500 already received
        // gives 10.0. Tapping a row's ll_show puts this whole amount on that account.
        amt = (depositSave.getDepositamount() - depositSave.getReceiveamount()) / 1000.0;
    }

    private void pay() {
        try {
            PayDao payDao = MyApplication.getInstance().getDaoSession2().getPayDao();

            // Accounts are matched by the deposit's sguid, and distinct drops duplicate rows; a
            // query failure goes to ToolSql instead of ending the screen.
            QueryBuilder<Pay> payBuilder = payDao.queryBuilder().where(PayDao.Properties.sguid.eq(depositSave.getSguid()));
            pays = (ArrayList<Pay>) payBuilder.distinct().list();

            // With no accounts, no rows are built and amount stays null, so save then sums
            // nothing.
            if (pays == null || pays.size() == 0) {
            } else {
                creatview();
            }

        } catch (Exception e) {
            ToolSql.getInstance().down(0, this, e);
        }
    }

    /**
     * Parallel to pays: amount[i] is account i's entry in units, while pays.get(i) holds the same
     * value in thousandths for the request.
     */
    private double[] amount;
    int size = 0;

    private void creatview() {
        // Rows are cleared first because a quick-fill tap runs creatview again, and the old rows
        // must not be duplicated.
        ll_add_money.removeAllViews();
        size = pays.size();
        amount = new double[size];
        for (int is = 0; is < size; is++) {

            // Copies name into accountname and guid into aguid when they are present; a null or
            // empty source leaves the existing value in place.
            if (pays.get(is).getName() != null && !pays.get(is).getName().equals("")) {
                pays.get(is).setAccountname(pays.get(is).getName());
            }
            if (pays.get(is).getGuid() != null && !pays.get(is).getGuid().equals("")) {
                pays.get(is).setAguid(pays.get(is).getGuid());
            }

            View view = LayoutInflater.from(this).inflate(R.layout.item_add_pay, null);
            ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            TextView tvName = (TextView) view.findViewById(R.id.tv_add_money);
            LinearLayout ll_show = (LinearLayout) view.findViewById(R.id.ll_show);
            ClearEditText cet_add_money = (ClearEditText) view.findViewById(R.id.cet_add_money);

            tvName.setText(pays.get(is).getAccountname());

            int accounttype = pays.get(is).getAccounttype();
            // Account types 1 to 4 each pick their own drawable; any other value uses the generic
            // account_other icon.
            iv_icon.setImageResource(accounttype == 1 ? R.drawable.account_crashpay : accounttype == 2 ? R.drawable.account_cardpay : accounttype == 3 ? R.drawable.account_alipay : accounttype == 4 ? R.drawable.acount_wechatpay : R.drawable.account_other);

            // Fixed index so the listeners below update this row's slot in both amount and pays.
            final int isfianal = is;
            /**
             * 默认全选
             */
            cet_add_money.setText("" + ToolString.getInstance().format(pays.get(is).getAmount() / 1000.0));
            // The cursor is moved to the end and then all the text is selected, so typing replaces
            // the prefilled amount.
            cet_add_money.setSelection(cet_add_money.getText().toString().length());
            cet_add_money.selectAll();




            ToolEditText.getInstance().styleBlue(cet_add_money);
            cet_add_money.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    if (cet_add_money != null) {
                        // After ToolEditText adjusts the input, showNum parses the field's current
                        // text into amount[isfianal], and the same value is mirrored into the Pay.
                        ToolEditText.getInstance().edittextset(editable, cet_add_money);

                        if (amount != null) {
                            double ps = showNum(cet_add_money.getText().toString().trim(), isfianal);

                            if (pays != null) {
                                // The typed value is written back in thousandths, for example 2.5
                                // becomes 2500, rounded to the nearest thousandth.
                                pays.get(isfianal).setAmount(Math.round(ps * 1000));
                            }
                        }
                    }
                }
            });
            cet_add_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (cet_add_money != null) {
                        ToolEditText.getInstance().fources(b, cet_add_money);
                    }
                }
            });

            // The slot starts from the Pay's stored thousandths, so 3000 gives 3.0 and save sums
            // what is shown even if nothing is typed. The text was set before the watcher was
            // added, so that setText did not update the slot.
            amount[is] = pays.get(is).getAmount() / 1000.0;
            ll_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Quick fill sets every account to zero in both stores and gives this row the
                    // whole remainder amt, rounded to thousandths in the Pay. It then rebuilds the
                    // rows so the fields show the new values.
                    for (int i = 0; i < size; i++) {
                        amount[i] = 0;
                        pays.get(i).setAmount(0);
                    }
                    amount[isfianal] = amt;
                    pays.get(isfianal).setAmount(Math.round(amt * 1000));
                    creatview();
                }
            });
            ll_add_money.addView(view);
        }

    }


    /**
     * Unconverted deposit in units, set at the end of initView.
     */
    double amt = 0;

    /**
     * Parses one row's text into amount[is] and returns it. Blank text or a lone minus sign counts
     * as 0. A trailing dot gets a 0 appended, so "5." reads as 5.0. Text that isrealNumber rejects
     * also stores 0.
     */
    private double showNum(String s, int is) {
        if (s == null || s.toString().trim().length() == 0 || s.toString().trim().equals("-")) {
            amount[is] = 0;
        } else {
            String aas = s.substring(s.length() - 1, s.length());//最后一个数

            if (aas.trim().equals(".")) {
                s = s + "0";
            }
            if (TextUtils.isEmpty(s)) {
            } else {
                double num = 0;
                if (ToolPhoneEmail.getInstance().isrealNumber(s.toString())) {
                    num = ToolString.getInstance().format(ToolPhoneEmail.getInstance().number(s.toString())).doubleValue();
                }
                amount[is] = num;
            }
        }
        return amount[is];
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public void destroy() {
        super.destroy();

        depositSave = null;
        // Pending picker messages are removed before the handler is dropped, so a late date
        // message is not handled after the fields are cleared.
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
        }
        mMyHandler = null;
        depositToReceive = null;
        pays = null;
    }

    private class MyHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            // Only message 99 from the date picker is acted on; its bundle carries the chosen date
            // under popvalue.
            if (msg != null) {
                super.dispatchMessage(msg);
                final int what = msg.what;
                Bundle bundle = msg.getData();

                switch (what) {

                    case 99:
                        if (bundle.getString("popvalue") != null) {
                            final String feedate = bundle.getString("popvalue");
                            // A positive result takes the confirm path below; zero or negative
                            // applies the date to the field and the request at once.
                            int i = ToolDateTime.getTimeDay(feedate);
                            if (i > 0) {
                                /** 用于当选择的时间大于当前时间时
                                 * */
                                final DialogShowCancle mDialogShow = new DialogShowCancle(DepositToReceiveActivity.this);
                                mDialogShow.setCanceledOnTouchOutside(true);
                                mDialogShow.setTitleText(" " + feedate + " 比当前日期更大，是否继续使用这个日期 ？ ", "继续", "取消")
                                        .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                            @Override
                                            public void onClick(DialogShowCancle customDialog) {
                                                customDialog.dismiss();
                                                // The visible field and the request date are updated
                                                // together, so the saved fee date matches what is
                                                // shown.
                                                tvBdate.setText(feedate);
                                                depositToReceive.setFeedate(feedate);
                                            }
                                        })
                                        .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                            @Override
                                            public void onClick(DialogShowCancle customDialog) {
                                                customDialog.dismiss();
                                            }
                                        });
                                mDialogShow.show();
                            } else {
                                tvBdate.setText(feedate);
                                depositToReceive.setFeedate(feedate);
                            }

                        }
                        break;

                    default:

                        break;
                }
            }
        }
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }


    @OnClick({R.id.tv_bdate, R.id.tv_save_ivientoty, R.id.ll_back})
    public void onViewClicked(View view) {
        // The binder routes all three ids here; any other id is ignored.
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_bdate:
                // The picker reports back through mMyHandler with what 99, which MyHandler
                // handles.
                TimePickerHelp.showDatePicker(this, tvBdate, mMyHandler, 99);
                break;
            case R.id.tv_save_ivientoty:
                save();
                break;
        }
    }

    private void save() {
        // A blank or whitespace-only memo sends an empty remark; otherwise the untrimmed text is
        // sent.
        if (!TextUtils.isEmpty(etMemo.getText().toString().trim())) {
            String remark = etMemo.getText().toString();
            depositToReceive.setRemark(remark);
        } else {
            depositToReceive.setRemark("");
        }
        /**
         * 汇总  已收：
         */
        double am = 0;
        // am is the total newly received, in units: rows of 3.0 and 2.5 give 5.5.
        if (amount != null) {
            for (int i = 0; i < amount.length; i++) {
                am = am + amount[i];
            }
        }
        depositToReceive.setFees(pays);

        // The new total is set on the record only when the server answers code 0, so a cancelled
        // or failed request leaves it as it was.
        final long receiveamount = Math.round(am * 1000 + depositSave.getReceiveamount());

        DialogShowCancle mDialogShow = new DialogShowCancle(DepositToReceiveActivity.this);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定定金转收款?")
                .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                    }
                }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                // The request starts only after the user confirms. ProgressSubscriber gets the
                // screen and the endpoint tag, and onNext decides success by response.code.
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2())
                                .DepositToReceive(depositToReceive)
                                .map(new HttpResultFuncAll<>())
                        , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                // On success the updated record goes back to the caller and the
                                // screen closes with the reverse transition.
                                if (response.code == 0) {
                                    Intent intent = new Intent();
                                    depositSave.setReceiveamount(receiveamount);
                                    intent.putExtra("depositSave", depositSave);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                    overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                } else {
                                    // Any other code keeps the screen open and shows the server
                                    // message, with the endpoint in the detail text.
                                    String mess = api2 + "order/DepositToReceive 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(DepositToReceiveActivity.this, response.code, response.message, mess, 79831);
                                }
                            }
                        }, DepositToReceiveActivity.this, true, api2 + "order/DepositToReceive")
                );
            }
        });
        mDialogShow.show();
    }
}
