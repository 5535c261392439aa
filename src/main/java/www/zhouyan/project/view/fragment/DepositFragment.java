/*
 * Records a customer deposit (a top-up plus an optional gift of money or points) and optionally
 * prints a receipt. initView seeds a Deposit request from the fragment arguments. Clicks open
 * customer and account pickers, a date picker and numeric keypad dialogs, and their results come
 * back through onActivityResult and MyHandler to fill that request. save parses and validates the
 * form, then savew posts the request. On success savew announces the new balance change on
 * EventBus, resets the form, and then either closes the screen or fetches print data and drives a
 * Bluetooth or socket printer. Printing is coordinated by MyHandler messages and by two 500 ms
 * polling runnables. The handler, the Deposit object and the print state are shared fields, and
 * destory releases them.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.AppUtil;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.FinancesAccountListActivity;
import www.zhouyan.project.view.activity.SelectCSPActivity;
import www.zhouyan.project.view.modle.ClientFeePrint;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.Deposit;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog;

public class DepositFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {

    /**
     * width and height hold ll_bottom's original layout size, captured in initView. They are
     * reused whenever the bottom bar is restored after the soft keyboard hides.
     */
    private int width;
    private int height;
    private int screenHeight = 0;//屏幕高度
    /**
     * One third of the screen height. A root layout change larger than this counts as the keyboard
     * appearing or disappearing. On a 1920 px screen the threshold is 640 px.
     */
    private int keyHeight = 0; // 软件盘弹起后所占高度阀值
    private LinearLayout.LayoutParams layoutParams;

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_custmer_name)
    TextView tvCustmerName;

    @BindView(R.id.tv_custmer)
    ClearEditText tvCustmer;


    @BindView(R.id.tv_account)
    ClearEditText tvAccount;


    @BindView(R.id.met_amount)
    ClearEditText metAmount;


    @BindView(R.id.met_smallamount)
    ClearEditText met_smallamount;


    @BindView(R.id.et_memo)
    ClearEditText etMemo;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.tv_bdate)
    ClearEditText tv_bdate;

    @BindView(R.id.tv_balance)
    ClearEditText tv_balance;


    /**
     * The request object built up across clicks and picker results. clear() replaces it with a
     * fresh instance after each successful save.
     */
    private Deposit feeForCustomer;
    private String feedate;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_name_deposit)
    TextView tv_name_deposit;
    @BindView(R.id.ll_deposit)
    LinearLayout ll_deposit;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Print setting read from printcustomer(). After a successful save, 0 closes the screen, 2
     * asks before printing, and any other value prints directly.
     */
    private int value = 0;
    /**
     * Gift mode. 0 means the gift is money stored in thousandths with deposit type 1. Any other
     * value means the gift is a whole number of points with deposit type 2.
     */
    private int integral=0;

    @Override
    public int bindLayout() {
        return R.layout.activity_deposit;
    }

    @Override
    public void destory() {
        // Removing the callbacks and messages stops delayRun, delayRunSql and any pending close
        // messages. Nulling the handler makes the null checks elsewhere skip further posts.
        pos=null;
        if (mMyHandler!=null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler=null;
        }
        amountBack=0;
        feeForCustomer=null;
        feedate=null;
    }

    public DepositFragment() {
    }

    public static DepositFragment newInstance() {
        DepositFragment fragment = new DepositFragment();
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "充值");
        tvSave.setVisibility(View.GONE);
        String integralget= ToolString.getInstance().getIntegralget();
        // getIntegralget must return integer text; otherwise parseInt throws NumberFormatException
        // before the screen is set up.
        integral=Integer.parseInt(integralget);
        Bundle bun = getArguments();
        // getArguments is dereferenced directly, so the host must always pass a Bundle. If it
        // holds no guid, no customer is set, and save stops with the empty-customer dialog until
        // one is picked.
        String guid = bun.getString("guid");
        String name = bun.getString("name");
        long amount = bun.getLong("amount");
        feeForCustomer = new Deposit();
        if (guid!=null){
            feeForCustomer.setClientguid(guid);
            feeForCustomer.setClientname(name);
            // The balance arrives in thousandths and is divided by 1000 before formatting and
            // comma grouping. For example, 1234500 becomes 1234.5.
            tv_balance.setText(ToolString.getInstance().insertComma(""+ToolString.getInstance().format(amount/1000d),3));
            tvCustmer.setText(name);
        }
        mMyHandler=new MyHandler();
        // The deposit type and the gift label follow the gift mode. In points mode the gift field
        // starts at 0 because points are whole numbers.
        if(integral==0){
            feeForCustomer.setDeposittype(1);
            tv_name_deposit.setText("赠送金额");
        }
        else {
            feeForCustomer.setDeposittype(2);
            tv_name_deposit.setText("赠送积分");
            met_smallamount.setText("0");
            Customer defaultCustomer = ToolString.getInstance().getDefaultCustomer();
            // The gift row is hidden only when both guids are non-empty and the passed customer is
            // the stored default customer. In every other case, including a missing default, it is
            // shown.
            if (defaultCustomer!=null&&!ToolString.getInstance().isEmpty(defaultCustomer.getGuid())&&guid!=null&&!ToolString.getInstance().isEmpty(guid)){
               if (defaultCustomer.getGuid().equals(guid)){
                   ll_deposit.setVisibility(View.GONE);
               }else {
                   ll_deposit.setVisibility(View.VISIBLE);
               }
            }else {
                ll_deposit.setVisibility(View.VISIBLE);
            }
        }

        feedate = ToolDateTime.getInstance().getdate();
        tv_bdate.setText(feedate);
        feeForCustomer.setFeedate(feedate);
        value = 0;
        value=ToolString.getInstance().printcustomer();
        tvCustmerName.setText("客户");
        tvCustmer.setHint("选择客户");
        metAmount.setText(ToolString.getInstance().doudefalt());
        ToolEditText.getInstance().addWatch(metAmount);
        ToolEditText.getInstance().addWatch(met_smallamount);
        // The keyboard threshold is derived from the full display height, not from the fragment's
        // own height.
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        // This must run after binding, because it reads ll_bottom's current params. If those
        // params use MATCH_PARENT or WRAP_CONTENT, the negative constants are what gets stored and
        // later restored.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        this.width=layoutParams.width;
        this.height=layoutParams.height;
        //添加layout大小发生改变监听器
        ll_root.addOnLayoutChangeListener(this);
        ToolEditText.getInstance().stylegray(tvCustmer);
        ToolEditText.getInstance().stylegray(tv_bdate);
        ToolEditText.getInstance().stylegray(tvAccount);
        // Touching or dragging the scroll area hides the keyboard and restores ll_bottom to its
        // original size 500 ms later, after the layout has settled. Returning false lets the
        // ScrollView still scroll.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        AppUtil.hideSoftKeyboard(getActivity());
                        if (ll_bottom!=null) {
                            // Both null checks are needed because the delayed runnable can run
                            // after the views have been unbound.
                            ll_bottom.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                    if (ll_bottom!=null) {
                                        ll_bottom.setLayoutParams(layoutParams);
                                    }
                                }
                            },500);
                        }
                        break;
                }
                return false;
            }
        });

    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

    /**
     * Every back key event, whether down or up, returns true so the caller treats it as consumed.
     * Only ACTION_DOWN actually closes the screen with the reverse transition.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            //退出前执行相关业务
            AppUtil.hideSoftKeyboard(getActivity());
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.ll_back, R.id.ll_save, R.id.tv_custmer, R.id.tv_account, R.id.tv_bdate, R.id.met_amount, R.id.met_smallamount})
    public void onViewClicked(View view) {
        // The keyboard is hidden and focus is cleared before any action, so an edit field does not
        // pop the keyboard back over a dialog or picker.
        AppUtil.hideSoftKeyboard(getActivity());
        metAmount.clearFocus();
        etMemo.clearFocus();
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.ll_save:
                save();
                break;

            case R.id.met_amount:
                // The keypad dialog opens prefilled with the current text. OK writes the dialog's
                // text back into the field, and cancel leaves the field unchanged.
                KeyboardViewDialog customDialogShowNumber = new KeyboardViewDialog(activity, metAmount.getText().toString(), "请输入金额");
                customDialogShowNumber.setCanceledOnTouchOutside(true);
                customDialogShowNumber.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();
                        String etRemark = customDialog.getText();
                        metAmount.setText(etRemark);

                    }
                }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();

                    }
                }).setTop(false, false, 1, false);
                customDialogShowNumber.show();
                break;


            case R.id.met_smallamount:
                KeyboardViewDialog customDialogShowNumberSmall = new KeyboardViewDialog(activity, met_smallamount.getText().toString(), "请输入金额");
                customDialogShowNumberSmall.setCanceledOnTouchOutside(true);
                customDialogShowNumberSmall.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {

                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();
                        String etRemark = customDialog.getText();
                        met_smallamount.setText(etRemark);

                    }
                }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();

                    }
                }).setTop(false, false, integral!=0?3:1, false);
                customDialogShowNumberSmall.show();
                break;


            case R.id.tv_account:
                // The chosen account comes back through onActivityResult under request code 2,
                // which reads the account and store extras.
                FinancesAccountListActivity.start(this, "账户选择", true, false, 1, 2);
                break;
            case R.id.tv_bdate:
                // The picked date is delivered to mMyHandler as message 99, which dispatchMessage
                // handles.
                TimePickerHelp.showDatePicker(getActivity(), tv_bdate, mMyHandler, 99);
                break;

            case R.id.tv_custmer:
                // The current customer is preselected only when its guid is present, non-empty and
                // not the all-zero guid. The selection returns under request code 1.
                ArrayList<SearchItemBean> ss = new ArrayList<SearchItemBean>();
                if (feeForCustomer != null) {
                    if (feeForCustomer.getClientguid() != null &&
                            !feeForCustomer.getClientguid().equals("00000000-0000-0000-0000-000000000000") &&
                            !feeForCustomer.getClientguid().equals("")) {
                        SearchItemBean searchItemBean1 = new SearchItemBean();
                        searchItemBean1.setName(feeForCustomer.getClientname());
                        searchItemBean1.setGuid(feeForCustomer.getClientguid());
                        ss.add(searchItemBean1);
                    }
                }

                SelectCSPActivity.start(this, ss, 1, 1, 1);
                break;
        }
    }


    /**
     * Parses yyyy-MM-dd text into a LocalDate. Empty or unparseable text falls back to today. For
     * example, "2020-13-45" is lenient-parsed by SimpleDateFormat rather than rejected.
     */
    private LocalDate getLocalDate(TextView tvBirth) {
        if (!tvBirth.getText().toString().equals("")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = format.parse(tvBirth.getText().toString());
                return new LocalDate(date.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return LocalDate.now();
    }


    /**
     * The fields are parsed and written into the request before validation runs. amountBack and
     * the Deposit therefore change even when a check below fails.
     */
    private void save() {
        feeForCustomer.setRemark(etMemo.getText().toString());
        double amount = 0.0;
        if (!TextUtils.isEmpty(metAmount.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(metAmount.getText().toString());
            if (isrealNumer) {
                amount = ToolPhoneEmail.getInstance().number(metAmount.getText().toString());
            }
        }
        // Money goes to the server in thousandths, rounded. For example, 12.345 is sent as
        // 12345. Non-numeric text counts as 0.
        feeForCustomer.setAmount(Math.round(amount * 1000));
        // amountBack is the total reported in the success event. In money mode it is amount plus
        // gift, so 100 with a gift of 20 gives 120000. In points mode it is the amount alone.
        amountBack=feeForCustomer.getAmount();
        double smallamount = 0.0;
        if (!TextUtils.isEmpty(met_smallamount.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(met_smallamount.getText().toString());
            if (isrealNumer) {
                smallamount = ToolPhoneEmail.getInstance().number(met_smallamount.getText().toString());
            }
        }
        if(integral==0){
            feeForCustomer.setDeposittype(1);
            feeForCustomer.setGift(Math.round(smallamount*1000));
            amountBack+=feeForCustomer.getGift();
        }else{
            feeForCustomer.setDeposittype(2);
            // In points mode the gift is truncated to a whole count without scaling, so 12.7
            // becomes 12.
            feeForCustomer.setGift((long)smallamount);
        }
        // The checks run in order: customer, then amount text, then account. The first failure
        // shows a dialog and returns before any network call. The amount check looks only at raw
        // text, so non-numeric text passes it and sends 0.
        if (feeForCustomer.getClientguid() == null) {
            ToolDialog.dialogShow(activity, "客户不能为空");
            return;
        }
        if (TextUtils.isEmpty(metAmount.getText().toString().trim())) {
            ToolDialog.dialogShow(activity, "金额不能为空");
            return;
        }

        if (feeForCustomer.getAguid() == null) {
            ToolDialog.dialogShow(activity, "账号不能为空");
            return;
        }
        savew();
    }

    /**
     * The fresh Deposit drops the customer and account selections. The date resets to today, and
     * the gift field resets to 0 in points mode or the default decimal otherwise.
     */
    private void clear() {
        feeForCustomer=new Deposit();
        if(integral==0){
            feeForCustomer.setDeposittype(1);
        }else{
            feeForCustomer.setDeposittype(2);
        }
        tv_balance.setText("");
        metAmount.setText(ToolString.getInstance().doudefalt());
        met_smallamount.setText(integral==0?ToolString.getInstance().doudefalt():"0");
        tvCustmer.setText("");
        feedate = ToolDateTime.getInstance().getdate();
        tv_bdate.setText(feedate);
        feeForCustomer.setFeedate(feedate);
        tvAccount.setText("");
    }


    /**
     * The server id of the last saved deposit, kept as text. print2 parses it with
     * Integer.parseInt.
     */
    private String id = null;

    private void savew() {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance()
                        .getApiService(api2)
                        .Deposit(feeForCustomer)
                        .map(new HttpResultFuncAll<GlobalResponse<Integer>>()),
                new ProgressSubscriber<GlobalResponse<Integer>>(
                        new SubscriberOnNextListener<GlobalResponse<Integer>>() {
                            @Override
                            public void onNext(GlobalResponse<Integer> response) {
                                if (response.code == 0) {
                                    // The event is built before clear(), because clear replaces
                                    // feeForCustomer and the event needs the saved customer's
                                    // guid.
                                    RxList event = new RxList(true, 3, amountBack,feeForCustomer.getClientguid());
                                    event.setClienttype(1);
                                    EventBus.getDefault().post(event);
                                    clear();
                                    ToolAlert.showShortToast("操作成功。");
                                    // id has to be set before any print path runs, because print2
                                    // reads it.
                                    id = response.data.toString();
                                    if (value!=0) {
                                        // When ispay is false, a notice is shown instead of
                                        // printing, and closing that notice closes the screen.
                                        if (!ispay) {
                                            final DialogShow mDialogShow = new DialogShow(activity);
                                            mDialogShow.setCanceledOnTouchOutside(true);
                                            mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000");
                                            mDialogShow.setCancerClickListener(
                                                    new DialogShow.OnCustomDialogClickListener() {
                                                        @Override
                                                        public void onClick(DialogShow customDialog) {
                                                            customDialog.dismiss();
                                                            activity.finish();
                                                        }
                                                    });
                                            mDialogShow.show();
                                        }else {
                                            if (value==2){
                                                final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                                                mDialogShow.setCanceledOnTouchOutside(true);
                                                mDialogShow.setTitleText("是否打印回款信息？", "打印", "退出")
                                                        .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                                            @Override
                                                            public void onClick(DialogShowCancle customDialog) {
                                                                customDialog.dismiss();
                                                                printnet();
                                                            }
                                                        })
                                                        .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                                            @Override
                                                            public void onClick(DialogShowCancle customDialog) {
                                                                customDialog.dismiss();
                                                                activity.finish();
                                                                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                                            }
                                                        });
                                                mDialogShow.show();
                                            }else {
                                                printnet();
                                            }
                                        }
                                    }else {
                                        activity.finish();
                                        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                    }

                                } else {
                                    // The error dialog text combines the endpoint with the server
                                    // message and code.
                                    String mess = api2 + "Finance/Deposit"  + " 返回错误信息 ："
                                            + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity,
                                            response.code,
                                            response.message, mess, 79831
                                    );
                                }
                            }
                        },
                        activity, true,
                        api2 + "Finance/Deposit")
        );
    }


    /**
     * The printer config is cached under phone + "PrintConfigList". When no config is cached, a
     * ToolPrintIp is created and delayRun polls it every 500 ms; once it completes, message 13
     * runs print2. Otherwise print2 runs at once.
     */
    private void printnet() {
        String ss = ToolFile.getString(phone + "PrintConfigList", "");
        if (ss.equals("")) {
            toolPrintIp = new ToolPrintIp(activity, phone);
            if (mMyHandler != null) {
                mMyHandler.postDelayed(delayRun, 500);
            }
        } else {
            print2();
        }
    }

    /**
     * Re-posts itself every 500 ms until toolPrintIp reports completion. The removeCallbacks call
     * drops any queued copy before handing off, so print2 runs once.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (toolPrintIp.isComplete()) {
                if (delayRun != null) {
                    if (mMyHandler != null) {
                        mMyHandler.removeCallbacks(delayRun);
                    }
                }
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(13);
                }
            } else {
                if (mMyHandler != null) {
                    mMyHandler.postDelayed(delayRun, 500);
                }
            }
        }
    };

    /**
     * Asks the server for print data for the saved deposit, sending every configured printer id. A
     * null response, empty print data or a missing default printer closes the screen. A printercmd
     * of 1 closes without local printing. Connect type 2 with a device id prints over Bluetooth,
     * and connect type 1 with an IP prints over a socket. Any other setup dismisses the progress
     * dialog and closes.
     */
    private void print2() {
        String ss = ToolFile.getString(phone + "PrintConfigList", "");
        printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
        if (printConfigList == null) {
            printConfigList = new PrintConfigList();
        }
        List<String> printers = new ArrayList<>();
        List<PrintersBean> printers1 = printConfigList.getPrinters();
        if (printers1 == null) {
            printers1 = new ArrayList<>();
        }
        // A missing printer list is treated as empty, so an empty id list is sent rather than
        // failing.
        for (PrintersBean printersBean : printers1) {
            printers.add(printersBean.getId() + "");
        }

        ClientFeePrint orderPrint = new ClientFeePrint();
        orderPrint.setId(Integer.parseInt(id));
        orderPrint.setPrintsource("1");
        orderPrint.setPrinters(printers);
        orderPrint.setClienttype(1);
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance()
                        .getApiService(MyApplication.getInstance().getAPI2())
                        .ClientFeePrint(orderPrint)
                        .map(new HttpResultFuncAll<GlobalResponse<PrintBack>>()),
                new ProgressSubscriber<GlobalResponse<PrintBack>>(
                        new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {

                            @Override
                            public void onNext(GlobalResponse<PrintBack> response) {
                                if (response.code == 0) {
                                    PrintBack printBack = response.data;
                                    if (printBack == null) {
                                        activity.finish();
                                        return;
                                    }
                                    if (printBack.getPrintdata().size() == 0) {
                                        activity.finish();
                                        return;
                                    }
                                    // Stored in a field because the worker runnables and print()
                                    // read it after this callback returns.
                                    printdateString = printBack.getPrintdata();
                                    DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                                    if (defaultprinter == null) {
                                        activity.finish();
                                        return;
                                    }
                                    Printconfigstring printconfigstring = defaultprinter.getPrinterset();
                                    PrintconnectBean printconnect = defaultprinter.getPrintconnect();
                                    int printercmd = printconfigstring.getPrintercmd();
                                    int printpaper = printconfigstring.getPrintpaper();
                                    if (printercmd != 1) {
                                        activity.initProgressDialog("连接打印机");
                                        if (printconnect != null && printconnect.getConnecttype() == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {
                                            instanceBluePrint = BluePrint.getInstance();
                                            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                                                public void run() {
                                                    Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
                                                    int printercmd = printconfigstring.getPrintercmd();
                                                    instanceBluePrint.regist(activity, printConfigList.getDefaultprinter().getPrintconnect().getDeviceid(), printercmd);
                                                    // Only the first entry of the returned print data is
                                                    // sent to the printer. Completion is then tracked by
                                                    // delayRunSql.
                                                    instanceBluePrint.print(printdateString.get(0), mMyHandler);

                                                    if (mMyHandler != null) {
                                                        mMyHandler.postDelayed(delayRunSql, 500);
                                                    }

                                                    activity.finish();
                                                }
                                            });

                                        } else if (printconnect != null && printconnect.getConnecttype() == 1 && printconnect.getIpaddress() != null && printconnect.getIpaddress().trim().length() != 0) {
                                            if (pos == null) {
                                                pos = Pos.newInstance();
                                            }

                                            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Opening the socket to port 9100 (the raw printing
                                                    // port) blocks, so it runs on the shared thread
                                                    // pool. After 200 ms, message 0 carries true, but
                                                    // the handler re-reads pos.IFOpen to get the real
                                                    // connection result.
                                                    pos.Open(printConfigList.getDefaultprinter().getPrintconnect().getIpaddress(), 9100);
                                                    Message message = new Message();
                                                    message.obj = true;
                                                    message.what = 0;
                                                    if (mMyHandler != null) {
                                                        mMyHandler.sendMessageDelayed(message, 200);
                                                    }
                                                }
                                            });


                                        } else {
                                            if (activity != null) {
                                                activity.dismissProgressDialog();
                                            }

                                            activity.finish();
                                        }
                                    } else {
                                        activity.finish();
                                    }

                                } else {
                                    String mess = api2 + "Print_V4/ClientFee " + " 返回错误：" + response.message + "(" + response.code + ")";
                                    // The failure is reported through ToolDialog.crash, and a
                                    // dialog is shown whose dismissal closes the screen.
                                    ToolDialog.crash(activity, response.code, mess, 79831);
                                    final DialogShow mDialogShow = new DialogShow(activity);
                                    mDialogShow.setCanceledOnTouchOutside(true);
                                    mDialogShow.setTitleText(response.message + "(" + response.code + ")")
                                            .setCancerClickListener(
                                                    new DialogShow.OnCustomDialogClickListener() {
                                                        @Override
                                                        public void onClick(DialogShow customDialog) {
                                                            customDialog.dismiss();
                                                            activity.finish();
                                                        }
                                                    });
                                    mDialogShow.show();
                                }
                            }
                        },
                        activity, true,
                        api2 + "Print_V4/ClientFee "));
    }

    /**
     * Default printer settings and the printer list. print2 fills this, and the worker runnables
     * and print() read it.
     */
    private PrintConfigList printConfigList;
    private ArrayList<String> printdateString = new ArrayList<>();
    private Pos pos;
    private BluePrint instanceBluePrint;
    private ToolPrintIp toolPrintIp;
    /**
     * Polls BluePrint's isComplete flag every 500 ms. Once it is set, the progress dialog is
     * dismissed and the screen closes.
     */
    private Runnable delayRunSql = new Runnable() {
        @Override
        public void run() {
            boolean state = BluePrint.getInstance().isComplete;
            if (state) {
                if (delayRunSql != null) {
                    if (mMyHandler != null) {
                        mMyHandler.removeCallbacks(delayRunSql);
                    }
                }
                if (activity != null) {
                    activity.dismissProgressDialog();
                }
                activity.finish();

            } else {
                mMyHandler.postDelayed(delayRunSql, 500);
            }
        }
    };

    /**
     * Reached from handler message 0 once the socket is open. It relies on print2 having filled
     * printConfigList and printdateString, and it does nothing if no Pos exists.
     */
    public void print() {
        if (pos != null) {
            Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
            int printercmd = printconfigstring.getPrintercmd();
            pos.showPrint2(printercmd, printdateString.get(0), activity, mMyHandler);
            activity.finish();
        }
    }

    /**
     * Request code 1 returns a customer from the customer picker, and 2 returns an account from
     * the account list. Results other than RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity activity = this.activity;
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String guid = data.getStringExtra("guid");
                    String name = data.getStringExtra("name");
                    // When the returned guid equals the all-zero guid, clientguid is set to null,
                    // so save stops with its empty-customer dialog and no balance is fetched. Any
                    // other guid also triggers info to load that customer's balance.
                    if (guid.equals("00000000-0000-0000-0000-000000000000")) {
                        feeForCustomer.setClientguid(null);
                        feeForCustomer.setClientname(name);
                        tvCustmer.setText(name);
                    } else {
                        feeForCustomer.setClientguid(guid);
                        feeForCustomer.setClientname(name);
                        tvCustmer.setText(name);
                        info(guid);
                    }
                    // The gift row is shown or hidden by the same default-customer rule that
                    // initView uses.
                    Customer defaultCustomer = ToolString.getInstance().getDefaultCustomer();
                    if (defaultCustomer!=null&&!ToolString.getInstance().isEmpty(defaultCustomer.getGuid())&&guid!=null&&!ToolString.getInstance().isEmpty(guid)){
                        if (defaultCustomer.getGuid().equals(guid)){
                            ll_deposit.setVisibility(View.GONE);
                        }else {
                            ll_deposit.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ll_deposit.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    String guid2 = data.getStringExtra("guid");
                    String name2 = data.getStringExtra("name");
                    String sname = data.getStringExtra("sname");
                    String sguid = data.getStringExtra("sguid");
                    // An account selection also carries the owning store's guid and name, and both
                    // are stored on the request.
                    feeForCustomer.setSguid(sguid);
                    feeForCustomer.setSname(sname);
                    feeForCustomer.setAname(name2);
                    feeForCustomer.setAguid(guid2);
                    tvAccount.setText(name2);
                    break;
            }
        }
    }

    /**
     * Fetches the selected customer's record and shows its balance, which is in thousandths, the
     * same way initView does.
     */
    private void info(String guid) {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance()
                        .getApiService(api2)
                        .ClientInfo(guid,"1")
                        .map(new HttpResultFuncAll<GlobalResponse<Customer>>()),
                new ProgressSubscriber<GlobalResponse<Customer>>(
                        new SubscriberOnNextListener<GlobalResponse<Customer>>() {

                            @Override
                            public void onNext(GlobalResponse<Customer> response) {
                                if (response.code == 0) {
                                    Customer customerInfo = response.data;
                                    long amount = customerInfo.getBalance();
                                    tv_balance.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().format(amount / 1000d), 3));
                                } else {
                                    String mess = api2 + "Client/ClientInfo" + " 返回错误信息 ："
                                            + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity,
                                        response.code,
                                            response.message, mess, 79831
                                    );
                                }
                            }
                        },
                        activity, false,
                        api2 + "Client/ClientInfo"));

    }



    /*当键盘弹出隐藏的时候会 调用此方法。*/
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The checks on oldBottom and bottom being non-zero skip the first layout pass. A shrink
        // of more than keyHeight collapses ll_bottom to height 0 so it does not ride above the
        // keyboard, and a growth of more than keyHeight restores it. With keyHeight 640, a bottom
        // going from 1800 to 1000 is 800 px and collapses the bar.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }

    /**
     * Thousandths total set by save and sent in the success event. destory resets it to 0.
     */
    long amountBack=0;
    /**
     * Message 0 reports the socket-open result, and 13 means the printer config is ready so print2
     * should run. Message 1 schedules 100 one second later, and 100 closes the screen with the
     * reverse transition. The date picker's 99 is handled in dispatchMessage.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    // obj is always a Boolean when this message comes from print2. A live Pos
                    // replaces it with pos.IFOpen.
                    boolean open = (Boolean) msg.obj;
                    if (pos != null) {
                        open = pos.IFOpen;
                    }
                    if (open) {
                        print();
                        getActivity().finish();
                    } else {
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }
                        // Closing a half-open socket can throw, and that is ignored so the failure
                        // dialog still appears.
                        try {
                            if (pos != null) {
                                pos.closeIOAndSocket();
                            }
                        } catch (Exception e) {
                        }
                        // The screen closes once the failure dialog is dismissed.
                        ToolDialog.dialogShow(activity, "打印机连接失败", new Runnable() {
                            @Override
                            public void run() {
                                getActivity().finish();
                            }
                        });
                    }
                    break;
                case 13:
                    print2();
                    break;
                case 1:
                    // Closing is delayed by one second. If the handler has already been released,
                    // the screen closes at once.
                    if (mMyHandler != null) {
                        mMyHandler.sendEmptyMessageDelayed(100, 1000);
                    } else {
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    break;
                case 100:
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);

                    break;

            }
        }

        /**
         * super.dispatchMessage runs handleMessage first. Message 99 has no case there, so the
         * date result is processed only here.
         */
        @Override
        public void dispatchMessage(Message msg) {
            if (msg == null) {
                return;
            }
            super.dispatchMessage(msg);
            int what = msg.what;
            Bundle bundle = msg.getData();
            switch (what) {

                case 99:
                    // Only a message carrying popvalue updates the date. When getTimeDay returns a
                    // positive value for the picked date, the field and the request fall back to
                    // today; otherwise the picked date is kept.
                    if (bundle.getString("popvalue") != null) {
                        feedate = bundle.getString("popvalue");
                        int timeDay = ToolDateTime.getInstance().getTimeDay(feedate);
                        if (timeDay > 0) {
                            tv_bdate.setText(ToolDateTime.getInstance().getdate());
                            if (feeForCustomer != null) {
                                feeForCustomer.setFeedate(ToolDateTime.getInstance().getdate());
                            }
                        } else {
                            tv_bdate.setText(feedate);
                            feeForCustomer.setFeedate(feedate);
                        }

                    }

                    break;
            }
        }

    }

    /**
     * Created in initView and nulled in destory. Every path that posts to it from a runnable or
     * callback checks it for null first.
     */
    private MyHandler mMyHandler;
}
