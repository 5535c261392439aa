/*
 * Records a payment against a customer (id 1) or a supplier (id 2), posts it to the server and
 * then optionally prints a receipt before closing the activity. initView reads the id and an
 * optional party guid from the arguments, and doBusiness then loads that party's balance through
 * info. Clicks open pickers whose results come back through onActivityResult (party, account) or
 * through MyHandler message 99 (date), all written into the shared feeForCustomer record. save
 * validates the record and savew posts it; on success an event bus message is posted, the form is
 * reset, and the print setting decides whether to finish, ask, or go to printnet. printnet waits
 * for a cached printer configuration and then calls print2, which fetches print data and sends it
 * over Bluetooth or a socket before finishing. A layout-change listener also collapses the bottom
 * bar while the soft keyboard takes more than a third of the screen.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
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
import www.zhouyan.project.utils.ToolSoft;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.FinancesAccountListActivity;
import www.zhouyan.project.view.activity.SelectCSPActivity;
import www.zhouyan.project.view.modle.ClientFeePrint;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.FeeForCustomer;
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

public class FeeForCustomerFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener{
    /**
     * Snapshot of the bottom bar's original layout params; width and height below are copied from
     * it so the bar can be restored after being collapsed to zero height.
     */
    private LinearLayout.LayoutParams layoutParams;
    @BindView(R.id.tv_center)
    TextView tvCenter;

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
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * 1 selects customer wording and 2 supplier wording; the default is replaced from the
     * arguments in initView and is also sent as the client type in every request.
     */
    private int getId = 1;
    /**
     * guid is the party preselected by the caller, possibly null; feedate holds the date text
     * shown in the date field and copied into the record.
     */
    private String guid,feedate;
    /**
     * Created in initView and set to null in destory; the runnables and worker threads check it
     * for null before posting so nothing is queued after teardown.
     */
    private MyHandler mMyHandler;
    /**
     * Socket printer connection, created lazily in print2 the first time a network printer is
     * used.
     */
    private Pos pos;
    private  int width;
    private int height;
    /**
     * Removes every pending message and runnable from the handler, which also stops the delayRun
     * and delayRunSql polling loops, then drops the record and saved amounts.
     */
    @Override
    public void destory()
    {
        pos = null;
        if (mMyHandler != null)
        {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
        amountBack = 0;
        feeForCustomer = null;
        feedate = null;
    }

    /**
     * Parsed in print2 and read again by print and by the Bluetooth worker thread, so print2 must
     * have run before either of them.
     */
    private  PrintConfigList printConfigList;

    private FeeForCustomer feeForCustomer;
    /**
     * Created in printnet only when no printer configuration is cached; delayRun polls its
     * isComplete flag.
     */
    private ToolPrintIp toolPrintIp;


    private BluePrint instanceBluePrint;
    @Override
    public int bindLayout() {
        return R.layout.fragment_feefor_customer;
    }

    /**
     * Expects the arguments bundle to carry an int under "id" and optionally a string under
     * "guid"; the bundle is read without a null check.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "客户回款");
        tvSave.setVisibility(View.GONE);
        mMyHandler = new MyHandler();
        mHandler = null;
        Bundle bun = getArguments();
        getId = bun.getInt("id");
        guid = bun.getString("guid");
        bun.getString("name");
        bun.getLong("amount");
        // A fresh record gets the client type and today's date up front, so the date is set even
        // if the user never opens the date picker.
        feeForCustomer = new FeeForCustomer();
        feeForCustomer.setClienttype(getId);
        feedate = ToolDateTime.getInstance().getdate();
        tv_bdate.setText(feedate);
        feeForCustomer.setFeedate(feedate);
        metAmount.setText(ToolString.getInstance().doudefalt());
        met_smallamount.setText(ToolString.getInstance().doudefalt());
        // Only ids 1 and 2 change the title, label and hint; any other id leaves the layout's own
        // text in place.
        if(getId == 1) {
            tvCenter.setText("客户回款");
            tvCustmerName.setText("客户");
            tvCustmer.setHint("选择客户");
        }else if(getId == 2){
            tvCenter.setText("供应商打款");
            tvCustmerName.setText("供应商");
            tvCustmer.setHint("选择供应商");
        }
        // Uses a third of the screen height as the keyboard threshold in onLayoutChange, e.g. a
        // 1920 px screen gives keyHeight 640.
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        // The cast assumes the bottom bar sits inside a LinearLayout.
        layoutParams=(LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width=layoutParams.width;
        height=layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);

        ToolEditText.getInstance().stylegray(tvCustmer);
        ToolEditText.getInstance().stylegray(tv_bdate);
        ToolEditText.getInstance().stylegray(tvAccount);
        // Touching or dragging the scroll area hides the keyboard and, 500 ms later, restores the
        // bottom bar to its saved size; returning false lets the scroll view still handle the
        // gesture.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        AppUtil.hideSoftKeyboard(getActivity());
                        if( ll_bottom != null){
                            ll_bottom.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width,height);
                                    // Checked again inside the delayed task because the views may
                                    // have been unbound during the 500 ms wait.
                                    if (ll_bottom != null) {
                                        ll_bottom.setLayoutParams(layoutParams);
                                    }
                                }
                            }, 500);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        initcustomer();
    }

    private void initcustomer() {

        // With no preselected party nothing is loaded, and the user must pick one before save will
        // accept the record.
        if(guid != null){
            info(guid);
        }
    }



    @Override
    public boolean isActionBusiness()
    {
        return true;
    }



    /**
     * Returns a fragment with no arguments, while initView reads id and guid from getArguments, so
     * the caller has to attach arguments before the fragment is shown.
     */
    public static FeeForCustomerFragment newInstance() {
        FeeForCustomerFragment fragment = new FeeForCustomerFragment();
        return fragment;
    }

    /**
     * Reports every back key event as handled, but only the ACTION_DOWN event finishes the
     * activity, so the matching ACTION_UP does nothing further.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.ll_back, R.id.tv_custmer, R.id.met_amount,R.id.met_smallamount, R.id.tv_account,R.id.tv_bdate,R.id.ll_save})
    public void onViewClicked(View view) {
        // The keyboard is hidden and the text fields lose focus before any branch runs, so a
        // picker or dialog never opens on top of the soft keyboard.
        ToolSoft.getInstance().hideKeyboard(activity);
        metAmount.clearFocus();
        etMemo.clearFocus();
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_bdate:
                // The picked date comes back as message 99 on mMyHandler and is applied in
                // MyHandler.dispatchMessage.
                TimePickerHelp.showDatePicker(getActivity(), tv_bdate, mMyHandler,99);
                break;
            case R.id.tv_custmer://客户
                // The current party is passed along as the preselected item unless its guid is
                // null, empty or all zeros, in which case an empty list is passed.
                ArrayList<SearchItemBean> ss = new ArrayList<>();
                if(feeForCustomer != null){
                    if(feeForCustomer.getClientguid() != null && !feeForCustomer.getClientguid().equals("00000000-0000-0000-0000-000000000000")&& !feeForCustomer.getClientguid().equals("")){
                        SearchItemBean searchItemBean1 = new SearchItemBean();
                        searchItemBean1.setName( feeForCustomer.getClientname());
                        searchItemBean1.setGuid(feeForCustomer.getClientguid());
                        ss.add(searchItemBean1);
                    }
                }
                // The chosen party comes back through onActivityResult with request code 1.
                SelectCSPActivity.start(FeeForCustomerFragment.this,  ss, getId, 1, 1);
                break;
            case R.id.met_amount:
                // The amount is edited in a numeric keyboard dialog prefilled with the current
                // text; OK writes the dialog's text back to the field and cancel leaves it
                // unchanged.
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
                    })
                    .setTop(false, false, 1, false);
                customDialogShowNumber.show();
                break;
            case R.id.met_smallamount:
                // Same dialog flow as the main amount, writing to the small-amount field instead.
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
                })
                        .setTop(false, false, 1, false);
                customDialogShowNumberSmall.show();
                break;
            case R.id.tv_account://账户
                // The chosen account, with its sname and sguid extras, comes back to
                // onActivityResult, whose case 2 stores it.
                FinancesAccountListActivity.start(this, "账户选择", true, false, 1, 2);
                break;
            case R.id.ll_save:
                save();
                break;
            default:
                break;
        }
    }

    private LocalDate getLocalDate(TextView tv_birth2) {
        if (!tv_birth2.getText().toString().equals("")) {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = format.parse(tv_birth2.getText().toString());
                return new LocalDate(date.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return LocalDate.now();

    }
    /**
     * Sum of both amounts in thousandths, set by save and sent in the success event; for example
     * 12.346 and 0.5 give 12346 + 500 = 12846.
     */
    long amountBack = 0;
    private void save() {
        feeForCustomer.setClienttype(getId);
        feeForCustomer.setRemark(etMemo.getText().toString());

        // Empty text, or text that fails isrealNumber, counts as 0 here, so an invalid amount is
        // stored as 0 and not rejected.
        double amount = 0.0;
        if (!TextUtils.isEmpty(metAmount.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(metAmount.getText().toString());
            if (isrealNumer) {
                amount = ToolPhoneEmail.getInstance().number(metAmount.getText().toString());
            }
        }
        // Rounded to the nearest thousandth, so any digits past the third decimal are rounded.
        feeForCustomer.setAmount(Math.round(amount* 1000));

        double smallamount = 0.0;
        if (!TextUtils.isEmpty(met_smallamount.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(met_smallamount.getText().toString());
            if (isrealNumer) {
                smallamount = ToolPhoneEmail.getInstance().number(met_smallamount.getText().toString());
            }
        }
        // Scaled the same way as the main amount, e.g. "0.5" becomes 500.
        feeForCustomer.setSmallamount(Math.round(smallamount* 1000));
        amountBack = feeForCustomer.getAmount() + feeForCustomer.getSmallamount();

        // Checks run in a fixed order (party, amount text, account), and only the first failure is
        // shown; the amount check looks at the text, so "0" passes.
        if(feeForCustomer.getClientguid() == null){
            if(getId == 1) {
                ToolDialog.dialogShow(activity, "客户不能为空");
            }else if(getId == 2){
                ToolDialog.dialogShow(activity, "供应商不能为空");
            }
        }else if(TextUtils.isEmpty(metAmount.getText().toString().trim())){
            ToolDialog.dialogShow(activity, "金额不能为空");
        }else if(feeForCustomer.getAguid() == null){
            ToolDialog.dialogShow(activity, "账号不能为空");
        }else {
            savew();
        }
    }
    /**
     * Resets the form for a new entry; the memo text is kept and the new record has no client type
     * until the next save sets it.
     */
    private void clear() {
        feeForCustomer = new FeeForCustomer();
        tv_balance.setText("");
        metAmount.setText(ToolString.getInstance().doudefalt());
        met_smallamount.setText(ToolString.getInstance().doudefalt());
        tvCustmer.setText("");
        feedate = ToolDateTime.getInstance().getdate();
        tv_bdate.setText(feedate);
        feeForCustomer.setFeedate(feedate);
        tvAccount.setText("");
    }
    private void savew() {
        // The server answers with the new record's id, which print2 later parses as an int.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClientFee(feeForCustomer)
                .map(new HttpResultFuncAll<Integer>()),
        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Integer>>() {
                    @Override
                    public void onNext(GlobalResponse<Integer> response) {
                        if (response.code == 0) {
                            // The event is built and posted before clear, because clear replaces
                            // feeForCustomer and would lose the client guid and type.
                            RxList event = new RxList(true, 3, amountBack,  feeForCustomer.getClientguid());
                            event.setClienttype(feeForCustomer.getClienttype());
                            EventBus.getDefault().post(event);
                            clear();
                            ToolAlert.showShortToast("操作成功。");
                            // Stored for print2, which sends it back to request the receipt data.
                            id = response.data.toString();
                            value = 0;
                            // The print setting decides the next step: 0 finishes at once, 2 asks
                            // the user first, and any other nonzero value prints directly.
                            if(getId == 1) {
                                value = ToolString.getInstance().printcustomer();
                            }else {
                                value = ToolString.getInstance().printSupplier();
                            }
                            if (value != 0) {
                                // When the inherited ispay flag is false, a notice dialog is shown
                                // instead of printing, and dismissing it finishes the activity.
                                if(!ispay){
                                    final DialogShow mDialogShow = new DialogShow(activity);
                                    mDialogShow.setCanceledOnTouchOutside(true);
                                    mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000")
                                            .setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                                            @Override
                                            public void onClick(DialogShow customDialog) {
                                                customDialog.dismiss();
                                                 activity.finish();
                                            }
                                        });
                                    mDialogShow.show();
                                }else {
                                    if (value == 2) {
                                        final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                                        mDialogShow.setCanceledOnTouchOutside(true);
                                        mDialogShow.setTitleText(getId == 1 ? "是否打印回款信息？":"是否打印打款信息?", "打印", "退出").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                            @Override
                                            public void onClick(DialogShowCancle customDialog) {
                                                customDialog.dismiss();
                                                printnet();
                                            }
                                        }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                            @Override
                                            public void onClick(DialogShowCancle customDialog) {
                                                customDialog.dismiss();
                                                activity.finish();
                                                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                            }
                                        });
                                        mDialogShow.show();
                                    } else {
                                        printnet();
                                    }
                                }

                            } else {
                                activity.finish();
                                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                            }
                        } else {
                            // On failure the endpoint, message and code are reported and the
                            // activity stays open, so the user can correct the form and save
                            // again.
                            String mess =api2+ "Finance/ClientFee_V1 返回错误信息 ："+response.message+"(" + response.code+")";
                            ToolDialog.dialogShow(activity,response.code,response.message, mess,79831);
                        }
                    }
                }, activity, true, api2+"Finance/ClientFee_V1"));
    }
    /**
     * Shared with print2 and the print paths; value is reset on every successful save before being
     * read from settings.
     */
    private String id = null;
    private int value = 0;
    /**
     * With no cached configuration under the phone-specific key, a ToolPrintIp is created and
     * delayRun polls it every 500 ms; once it completes, message 13 makes the handler call print2.
     */
    private void printnet() {
        String ss = ToolFile.getString(phone + "PrintConfigList", "");
        if (ss.equals("")) {
            toolPrintIp = new ToolPrintIp(activity, phone);
            if(mMyHandler !=null){
                mMyHandler.postDelayed(delayRun, 500);// 等待并继续下次一查询
            }
        } else {
           print2();
        }
    }
    /**
     * Reposts itself every 500 ms until toolPrintIp reports completion, then hands over to print2
     * via message 13; polling stops early if destory has cleared the handler.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            if (toolPrintIp.isComplete()) {
                if(delayRun != null && mMyHandler != null){
                    mMyHandler.removeCallbacks(delayRun);
                }
                if (mMyHandler != null){
                    mMyHandler.sendEmptyMessage(13);
                }
            }else {
                if(mMyHandler != null){
                    mMyHandler.postDelayed(delayRun, 500);// 等待并继续下次一查询
                }
            }
        }
    };

    /**
     * Builds the print request from the cached configuration; a missing or unparsable
     * configuration becomes an empty one, so the request then lists no printers.
     */
    private void print2() {
        String ss =  ToolFile.getString(phone+"PrintConfigList","");
        printConfigList = ToolGson.getInstance(). jsonToBean( ss, PrintConfigList.class);
        if(printConfigList == null){
            printConfigList = new PrintConfigList();
        }
        List<String> printers = new ArrayList<>();
        List<PrintersBean> printers1 = printConfigList.getPrinters();
        if(printers1 == null) {
            printers1 = new ArrayList<>();
        }
        for (PrintersBean printersBean : printers1) {
            // Printer ids are sent as strings, e.g. printers with ids 3 and 7 become ["3", "7"].
            printers.add(printersBean.getId() + "");
        }
        ClientFeePrint orderPrint = new ClientFeePrint();
        orderPrint.setId(Integer.parseInt(id));
        orderPrint.setPrintsource("1");
        orderPrint.setPrinters(printers);
        orderPrint.setClienttype(getId);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2()).ClientFeePrint(orderPrint)
        .map(new HttpResultFuncAll<PrintBack>()),
       new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
           @Override
           public void onNext(GlobalResponse<PrintBack> response) {
               if (response.code == 0) {
                   PrintBack printBack = response.data;
                   if (printBack == null) {
                       activity.finish();
                       return;
                   }

                   // The activity finishes without printing when there is no print data, no
                   // default printer, or the printer command type is 1.
                   if (printBack.getPrintdata().size() == 0) {
                       activity.finish();
                       return;
                   }
                   printdateString = printBack.getPrintdata();

                   DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                   if (defaultprinter == null) {
                       activity.finish();
                       return;
                   }
                   Printconfigstring printconfigstring = defaultprinter.getPrinterset();
                   PrintconnectBean printconnect = defaultprinter.getPrintconnect();

                   int printercmd = printconfigstring.getPrintercmd();
                   printconfigstring.getPrintpaper();
                   if (printercmd == 1) {
                       activity.finish();
                       return;
                   }
                   // The progress dialog shown here is dismissed by the failure branches, by
                   // delayRunSql, or implicitly when the activity finishes.
                   activity.initProgressDialog("连接打印机");
                   // A connection type of 2 with a non-blank device id prints over Bluetooth on
                   // the shared thread pool, keeping connection and writes off the main thread.
                   if (printconnect != null && printconnect.getConnecttype() == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {
                       instanceBluePrint = BluePrint.getInstance();
                       MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                           @Override
                           public void run() {
                               // The worker re-reads the configuration fields it needs rather than
                               // capturing the locals from the enclosing callback.
                               DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                               Printconfigstring printconfigstring = defaultprinter.getPrinterset();
                               PrintconnectBean printconnect = defaultprinter.getPrintconnect();
                               int printercmd = printconfigstring.getPrintercmd();
                               instanceBluePrint.regist(activity, printconnect.getDeviceid(), printercmd);
                               ArrayList<byte[]> printString = new ArrayList<>();
                               int size = printdateString.size();
                               for (int i = 0; i < size; i++) {
                                   String text = printdateString.get(i);
                                   // Each print data entry is Base64 text; it is decoded to raw
                                   // bytes and sent to the printer in list order.
                                   byte[] aa=  Base64.decode(text.getBytes(),Base64.DEFAULT);
                                   printString.add(aa);
                               }
                               instanceBluePrint.print(printString,mMyHandler);
                               if(mMyHandler !=null){
                                   // delayRunSql then polls the Bluetooth printer every 500 ms for
                                   // completion.
                                   mMyHandler.postDelayed(delayRunSql, 500);// 等待并继续下次一查询
                               }
                               activity.finish();
                           }
                       });
                   } else if (printconnect != null && printconnect.getConnecttype() == 1) {
                       if (pos == null) {
                           pos = Pos.newInstance();
                       }
                       MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                           @Override
                           public void run() {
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
                       // Any other connection type has no print path here, so the progress dialog
                       // is closed and the screen finishes.
                       if(activity != null){
                           activity.dismissProgressDialog();
                       }
                       activity.finish();
                   }
               } else {
                   // A failed print request is reported and shown in a dialog whose dismissal
                   // finishes the activity.
                   String mess = api2 + "Print_V4/ClientFee " + " 返回错误：" + response.message + "(" + response.code+ ")";
                   ToolDialog.crash(getActivity(), response.code, mess, 79831);
                   final DialogShow mDialogShow = new DialogShow(getActivity());
                   mDialogShow.setCanceledOnTouchOutside(true);
                   mDialogShow.setTitleText( response.message + "(" + response.code+")")
                           .setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                               @Override
                               public void onClick(DialogShow customDialog) {
                                   customDialog.dismiss();
                                   getActivity().finish();
                               }
                           });
                   mDialogShow.show();
               }
           }
       }, activity,  true, api2 + "Print_V4/ClientFee "));
    }
    /**
     * Base64 print entries from the last print response, read by both the Bluetooth worker and the
     * socket print path.
     */
    private ArrayList<String> printdateString = new ArrayList<>();

    /**
     * Runs on the looper of the thread that created it in initView; handleMessage covers the
     * connection check (0), delayed finish (1 then 100) and print2 (13), while dispatchMessage
     * also handles the date result (99).
     */
    class MyHandler extends Handler {
        public void handleMessage(Message msg) {
            if (msg != null) {
                switch (msg.what) {
                    case 1:
                        // Message 1 schedules message 100 one second later to finish the activity,
                        // or finishes right away if the handler has already been cleared.
                        if (mMyHandler != null) {
                            mMyHandler.sendEmptyMessageDelayed(100, 1000);
                        } else {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                        break;
                    case 0:
                        // obj is true when sent from the socket worker, but an existing pos
                        // overrides it with its IFOpen state, so the real connection result
                        // decides.
                        boolean open = (boolean) msg.obj;
                        if (pos != null) {
                            open = pos.IFOpen;
                        }
                        if (open) {
                             print();
                             activity.finish();
                        } else {
                            if(activity != null){
                                activity.dismissProgressDialog();
                            }
                            try {
                                if (pos != null) {
                                    // Errors while closing a socket that failed to open are
                                    // ignored, since the screen is about to close anyway.
                                    pos.closeIOAndSocket();
                                }
                            } catch (Exception e) {

                            }
                            // The screen closes once the failure dialog is dismissed.
                            ToolDialog.dialogShow(activity, "打印机连接失败", new Runnable() {
                                @Override
                                public void run() {
                                    activity.finish();
                                }
                            });
                        }
                        break;
                // Sent by delayRun once the printer configuration has been fetched and cached.
                case 13:
                    print2();
                    break;
                    case 100:
                        activity.finish();
                        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                        break;
                    default:
                        break;

                }
            }

        }
        /**
         * super.dispatchMessage runs first, so handleMessage still sees every message, and message
         * 99 is then processed here as well.
         */
        public void dispatchMessage(Message msg) {
            if (msg != null) {
                super.dispatchMessage(msg);
                int what = msg.what;
                Bundle bundle = msg.getData();
                switch (what) {

                    case 99:
                        // The picker returns its text under "popvalue"; when getTimeDay returns a
                        // positive value for it, the field and record get today's date, otherwise
                        // the picked date is kept.
                        if (bundle.getString("popvalue") != null) {
                            feedate = bundle.getString("popvalue");
                            int timeDay = ToolDateTime.getInstance().getTimeDay(feedate);
                            if (timeDay > 0) {
                                tv_bdate.setText(ToolDateTime.getInstance().getdate());
                                if(feeForCustomer != null){
                                    feeForCustomer.setFeedate(ToolDateTime.getInstance().getdate());
                                }
                            } else {
                                tv_bdate.setText(feedate);
                                if (feeForCustomer != null) {
                                    feeForCustomer.setFeedate(feedate);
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
    /**
     * Reposts itself every 500 ms until BluePrint reports completion, then closes the progress
     * dialog and finishes the activity.
     */
    private Runnable delayRunSql = new Runnable() {
        @Override
        public void run() {
            boolean state = BluePrint.getInstance().isComplete;
            if (state) {
                if (delayRunSql != null && mMyHandler != null) {
                    mMyHandler.removeCallbacks(delayRunSql);
                }
                if(activity != null){
                    activity.dismissProgressDialog();
                }
                activity.finish();
            } else {
                mMyHandler.postDelayed(delayRunSql, 500);// 等待并继续下次一查询
            }
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sends the stored print data through the open socket using the default printer's command
     * type; it does nothing if no socket printer was created.
     */
    public void print() {
        if (pos != null) {
            Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
            int printercmd = printconfigstring.getPrintercmd();
            pos.showPrintArray(printercmd, printdateString, activity, mMyHandler);
            activity.finish();
        }
    }

    /**
     * Only RESULT_OK results are applied; a cancelled picker leaves the record unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:// 选择供应商或者客户
                    String guid1 = data.getStringExtra("guid");
                    String name = data.getStringExtra("name");
                    // An all-zero guid is stored as a null client guid with its name still shown,
                    // so save will then reject the record as having no party.
                    if(guid1.equals("00000000-0000-0000-0000-000000000000")){
                        feeForCustomer.setClientguid(null);
                        feeForCustomer.setClientname(name);
                        tvCustmer.setText(name);
                    }else {
                        feeForCustomer.setClientguid(guid1);
                        feeForCustomer.setClientname(name);
                        tvCustmer.setText(name);
                        // A real selection reloads that party's name and balance from the server.
                        info(guid1);
                    }
                    break;

                // The account picker returns the account name and guid plus sname and sguid, which
                // are stored on the record unchanged.
                case 2:

                    guid1 = data.getStringExtra("guid");
                     name = data.getStringExtra("name");
                    String sname = data.getStringExtra("sname");
                    String sguid = data.getStringExtra("sguid");
                    feeForCustomer.setSguid(sguid);
                    feeForCustomer.setSname(sname);
                    feeForCustomer.setAname(name);
                    feeForCustomer.setAguid(guid1);
                    tvAccount.setText(name);
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * The guid is set on the record before the request, so the selection counts for save even if
     * loading the details fails.
     */
    private void info(String guid1) {
        feeForCustomer.setClientguid(guid1);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClientInfo(guid1, "" + getId)
        .map(new HttpResultFuncAll<Customer>()),
        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Customer>>() {
                    @Override
                    public void onNext(GlobalResponse<Customer> response) {
                        if (response.code == 0) {
                            Customer customerInfo = response.data;
                            if (customerInfo != null) {
                                long amount = customerInfo.getBalance();
                                // Balances come in thousandths, e.g. 1234567 becomes 1234.567
                                // before formatting and comma grouping in threes.
                                tv_balance.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().format((double) amount / 1000), 3));
                                feeForCustomer.setClientname(customerInfo.getName());
                                tvCustmer.setText(customerInfo.getName());
                            }
                        } else {
                            // 获取失败后的操作
                            String mess =api2+  "Client/ClientInfo 返回错误信息 ："+response.message+"(" + response.code+")";
                            ToolDialog.dialogShow(activity,response.code,response.message, mess,79831);
                        }

                    }
                }, activity, false, api2+"Client/ClientInfo"));

    }


    /**
     * Both are set in initView before the layout listener is registered; keyHeight is the keyboard
     * threshold.
     */
    private int keyHeight = 0;
    private int screenHeight =0;
    /**
     * A bottom edge that moves up by more than keyHeight collapses the bottom bar to zero height,
     * and moving down by more restores it; with keyHeight 640, a bottom going from 1800 to 1000
     * collapses it, and zero edges from first layout are ignored.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值

        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width,0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width,height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }
}
