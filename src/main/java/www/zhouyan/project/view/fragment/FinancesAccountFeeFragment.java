/*
 * 类描述：结算账户收支记一笔表单。initView fills in defaults (today's date, income type) and creates the FeeInfo
 * that collects the form. doBusiness then loads the chosen account over the network when an id was
 * passed. Clicks go through onViewClicked. The account and item-type pickers are other activities
 * whose results come back in onActivityResult under request codes 1 and 2. The date picker posts
 * its value to MyHandler with what 99. Each path writes into feeInfo, and save checks it, asks for
 * confirmation and posts it. A layout listener on the root collapses the bottom bar while the soft
 * keyboard is up.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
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
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.FinancesAccountListActivity;
import www.zhouyan.project.view.activity.FinancesListActivity;
import www.zhouyan.project.view.modle.AccountInfo;
import www.zhouyan.project.view.modle.FeeInfo;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

/**
 * 类描述：结算账户的收支记账页面
 */
public class FinancesAccountFeeFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {


    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_account)
    ClearEditText tvAccount;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_type)
    ClearEditText tvType;
    @BindView(R.id.met_amount)
    ClearEditText metAmount;
    @BindView(R.id.et_memo)
    ClearEditText etMemo;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_saveadd)
    LinearLayout llSaveadd;
    @BindView(R.id.tv_purchase_order)
    TextView tvPurchaseOrder;
    @BindView(R.id.v_purchase_order)
    View vPurchaseOrder;
    @BindView(R.id.ll_purchase_order)
    LinearLayout llPurchaseOrder;
    @BindView(R.id.tv_purchase_distribution)
    TextView tvPurchaseDistribution;
    @BindView(R.id.v_purchase_distribution)
    View vPurchaseDistribution;
    @BindView(R.id.ll_purchase_distribution)
    LinearLayout llPurchaseDistribution;
    @BindView(R.id.tv_bdate)
    ClearEditText tv_bdate;
    @BindView(R.id.tv_showamount)
    TextView tv_showamount;
    /**
     * Account id from the "id" argument; -1 means no account to preload.
     */
    private int getId;

    /**
     * Receives the date picker result; cleared in destory so no queued message runs after
     * teardown.
     */
    private MyHandler mMyHandler;

    /**
     * Form state sent by save; replaced with a fresh instance after a successful save-and-add.
     */
    private FeeInfo feeInfo;
    /**
     * Copied into feeInfo only inside save, so switching tabs alone does not change the stored
     * type.
     */
    private int typeId = 2;//类型  1 支出   2收入
    private String feedate;//付款日期   表单提交参数

    //输入法弹出   改变键盘状态
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Original width and height of ll_bottom, restored when the keyboard closes.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int width;
    private int height;
    private int screenHeight = 0;//屏幕高度
    /**
     * A root that shrinks or grows by more than this many pixels counts as the keyboard opening or
     * closing.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    //取消Progress请求
    private ProgressSubscriber<GlobalResponse<GlobalResponse<AccountInfo>>> progressSubscriber = null;


    @Override
    public void destory() {
        layoutParams=null;
        feeInfo = null;
        if (mMyHandler != null) {
            // Dropping queued messages stops a late date result from touching views after
            // teardown; MyHandler also checks feeInfo for null because it is cleared here.
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }

    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_financesaccount_fee;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        //toolbar设置居中标题
        ToolBarManager.setToolBarCenterTitle(toolbar, "新增收入");
        tvSave.setVisibility(View.GONE);

        // A bundle with "id" must already be set; Bundle.getInt returns 0 when the key is missing,
        // not -1.
        getId = getArguments().getInt("id");
        mHandler = null;
        mMyHandler = new MyHandler();


        feedate = ToolDateTime.getInstance().getdate();
        tv_bdate.setText(feedate);

        //初始化一个参数保存对象
        feeInfo = new FeeInfo();
        // Type 2 (income) matches the default typeId and the "新增收入" title set above.
        feeInfo.setFeetype(2);
        feeInfo.setFeedate(feedate);

        ToolEditText.getInstance().addWatch(metAmount);

        //获取屏幕高度
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // Example: a 1920-pixel screen gives a 640-pixel threshold.
        keyHeight = screenHeight / 3;
        // Read after binding so the original size is known before any keyboard-driven resize.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);

        ToolEditText.getInstance().stylegray(tv_bdate);
        ToolEditText.getInstance().stylegray(tvType);
        ToolEditText.getInstance().stylegray(tvAccount);

    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        //有账户id才获取结算账户的基本数据
        if (getId != -1) {
            // Relies on initView having created feeInfo, since dosource writes into it.
            doSource(getId);
        }

    }


    /**
     * 根据已知结算id  获取结算账户的一系列信息
     */
    private void doSource(int getId) {
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<AccountInfo>>() {
            @Override
            public void onNext(GlobalResponse<AccountInfo> res) {
                // Code 0 is success; anything else shows a dialog carrying the endpoint, message
                // and code.
                if (res.code == 0) {
                    dosource(res.data);
                } else {
                    String mess = api2 + "Finance/AccountInfo 返回错误信息 ：" + res.message + "(" + res.code + ")";
                    ToolDialog.dialogShow(activity, res.code, res.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "Finance/AccountInfo");

        // The id is sent as a string; the result arrives in the listener above through
        // progressSubscriber.
        RetrofitManager
                .getInstance()
                .toSubscribe(RetrofitManager
                        .getInstance()
                        .getApiService(api2)
                        .AccountInfo(getId + "")
                        .map(new HttpResultFuncAll<>()), progressSubscriber);
    }

    /**
     * Balances are held in thousandths; for example 1234500 becomes 1234.5 before it is formatted
     * and grouped in threes by insertComma.
     */
    private void dosource(AccountInfo bean) {

        //账户名称
        tvAccount.setText(bean.getName());

        //账户金额   千分位隔开
        tvAmount.setText(ToolString.getInstance().
                insertComma(
                        ToolString.getInstance()
                                .format(bean.getBalanceamount() / 1000.0 + "").toString()
                , 3));

        //输入账户金额    默认值
        metAmount.setText(ToolString.getInstance().doudefalt());

        //保存账户名称和id
        feeInfo.setAname(bean.getName());   //结算账户的名称
        // The account guid is the first thing save requires, so loading it here lets the user save
        // without opening the account picker.
        feeInfo.setAguid(bean.getGuid()); //结算账户的id

    }


    @Override
    public boolean isActionBusiness() {
        return true;
    }


    public FinancesAccountFeeFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment FinancesAccountFeeFragment.
     */
    public static FinancesAccountFeeFragment newInstance() {
        // No arguments are attached here, so a caller must set a bundle with "id" before initView
        // runs.
        FinancesAccountFeeFragment fragment = new FinancesAccountFeeFragment();
        return fragment;
    }


    //返回键关闭页面
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only a back press acts, and only on ACTION_DOWN; other keys reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Stops a pending account load before the activity closes.
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }

            Intent intent = new Intent();
            activity.setResult(activity.RESULT_OK, intent);
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        // Every back key event, including ACTION_UP, is reported as handled so the default back
        // action never runs; other keys return false.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        BaseActivity activity = this.activity;
        // Any other result code leaves the form unchanged; with RESULT_OK, data is read without a
        // null check.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 1://点击结算账户
                    String name0 = data.getStringExtra("name");
                    String guid = data.getStringExtra("guid");
                    // The picker's amount is formatted as it is, without the division by 1000 that
                    // dosource applies to the loaded balance.
                    double amount = data.getDoubleExtra("amount", 0); //余额
                    //账户金额   千分位隔开
                    tvAmount.setText(ToolString.getInstance().
                            insertComma(
                                        ToolString.getInstance()
                                                .format(amount)+""
                                ,3));

                    //保存结算账户名称和id
                    feeInfo.setAname(name0);   //结算账户的名称
                    feeInfo.setAguid(guid); //  结算账户的id
                    // Name, guid and the displayed text are updated together so the form and
                    // feeInfo agree.
                    tvAccount.setText(name0);
                    break;

                case 2://点击选择账目类型
                    String name = data.getStringExtra("name");
                    String guid1 = data.getStringExtra("guid");
                    String sname = data.getStringExtra("sname");
                    String sguid = data.getStringExtra("sguid");


                    //保存所选账目类型
                    feeInfo.setSguid(sguid);
                    feeInfo.setSname(sname);
                    feeInfo.setFguid(guid1);
                    feeInfo.setFname(name);
                    tvType.setText(name);
                    break;
            }
        }
    }

    @OnClick({R.id.tv_bdate, R.id.ll_back, R.id.tv_account, R.id.tv_type, R.id.ll_save, R.id.ll_saveadd, R.id.ll_purchase_order, R.id.ll_purchase_distribution})
    public void onViewClicked(View view) {
        // Focus is dropped and the keyboard hidden before any branch, so the layout listener
        // restores ll_bottom before a dialog or picker opens.
        metAmount.clearFocus();
        etMemo.clearFocus();

        //点击时取消progress请求
        if (progressSubscriber != null) {
            // Any click, including switching tabs, abandons an unfinished account load.
            progressSubscriber.onCancelProgress();
        }

        //点击事件后  关闭键盘
        ToolSoft.getInstance().hideKeyboard(activity);
        switch (view.getId()) {
            case R.id.tv_bdate://付款日期  选择
                // The picked date comes back as message 99 on mMyHandler rather than through a
                // return value.
                TimePickerHelp.showDatePicker(getActivity(), tv_bdate, mMyHandler, 99);
                break;
            case R.id.ll_purchase_order:   //收入类型
                // Only the flag and labels change here; feeInfo picks up the type when save runs.
                typeId = 2;
                // 收入类型的切换 标题和金额的切换
                tv_showamount.setText("收入金额");
                tvCenter.setText("新增收入");
                tvPurchaseOrder.setTextColor(getResources().getColor(R.color.blue_color));
                tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.black_383838));
                vPurchaseOrder.setBackgroundResource(R.color.blue_color);
                vPurchaseDistribution.setBackgroundResource(R.color.gray_e1e1e1);
                break;
            case R.id.ll_purchase_distribution:    //支出类型
                typeId = 1;
                tvCenter.setText("新增支出");
                tv_showamount.setText("支出金额");
                tvPurchaseDistribution.setTextColor(getResources().getColor(R.color.blue_color));
                tvPurchaseOrder.setTextColor(getResources().getColor(R.color.black_383838));
                vPurchaseDistribution.setBackgroundResource(R.color.blue_color);
                vPurchaseOrder.setBackgroundResource(R.color.gray_e1e1e1);
                break;
            case R.id.ll_back:
                Intent intent = new Intent();
                activity.setResult(activity.RESULT_OK, intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;

            case R.id.tv_account:   //点击结算账户
                // The last argument 1 is the request code matched by case 1 in onActivityResult.
                FinancesAccountListActivity.start(this, "账户选择", true, false, 1, 1);
                break;
            case R.id.tv_type:    //点击选择账目类型
                // The last argument 2 is the request code matched by case 2 in onActivityResult.
                FinancesListActivity.start(this, "选择账目类型", 1, 1, false, 2);
                break;
            case R.id.ll_save://收支 新增保存
                // Argument 0 closes the page after a successful save; 1 keeps it open and clears
                // the form.
                save(0);


                break;
            case R.id.ll_saveadd://收支 保存并新增
                save(1);


                break;
        }
    }

    //保存数据及保存并新增
    private void save(int id) {
        // Checks run in order (account, item type, amount text), and the first failure shows its
        // own message and stops.
        if (feeInfo.getAguid() == null) {   //结算账户不能为空
            ToolDialog.dialogShow(activity, "结算账户不能为空");
            return;
        }

        if (feeInfo.getFguid() == null) {   //类型不能为空
            ToolDialog.dialogShow(activity, "账目类型不能为空");
            return;
        }

        // This only rejects an empty field; text that is not a number passes here and is caught by
        // the zero check below.
        if (TextUtils.isEmpty(metAmount.getText().toString())) {   //金额不能为空
            ToolDialog.dialogShow(activity, "金额不能为空");
            return;
        }
        //点击选择 收入类型
        feeInfo.setFeetype(typeId);   //收入类型   2收入  1支出
        //备注信息
        feeInfo.setRemark(etMemo.getText().toString());

        //金额
        double amount = 0.0;
        // Text that isRealNumber rejects leaves amount at 0; for example "abc" ends in the "金额不能零"
        // message.
        if (!TextUtils.isEmpty(metAmount.getText().toString().trim())) {  //金额
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(metAmount.getText().toString());
            if (isrealNumer) {
                amount = ToolPhoneEmail.getInstance().number(metAmount.getText().toString());
            }
        }

        // Stored in thousandths and rounded, e.g. 12.34 becomes 12340; any digits past the third
        // decimal are rounded.
        feeInfo.setAmount(Math.round(amount * 1000));

        //保存金额是否为零的判断
        final double lastamount = amount;
        // feeInfo has already been changed above, even when this zero check rejects the entry.
        if (lastamount != 0) {
            DialogShowCancle mDialogShow = new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("确定记一笔?").
                    setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                        }
                    }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    // The request is built when confirm is pressed, so it sends feeInfo as it
                    // stands at that moment.
                    customDialog.dismiss();
                    //网络请求
                    RetrofitManager
                            .getInstance()
                            .toSubscribe(RetrofitManager
                                    .getInstance()
                                    .getApiService(api2)
                                    .AccountFee(feeInfo)
                                    .map(new HttpResultFuncAll<>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                                @Override
                                public void onNext(GlobalResponse res) {
                                    // Success is code 0; other codes show the error dialog and
                                    // keep the form unchanged.
                                    if (res.code == 0) {
                                        //根据点击事件分支判断
                                        if (id == 1) {//保存并新增
                                            //清空之前数据
                                            feedate = ToolDateTime.getInstance().getdate();
                                            tv_bdate.setText(feedate);

                                            // A fresh FeeInfo has no account or item guid, so the
                                            // next save forces both to be chosen again, while
                                            // typeId carries the income or expense choice forward.
                                            feeInfo = new FeeInfo();
                                            feeInfo.setFeetype(typeId);
                                            feeInfo.setFeedate(feedate);

                                            tvType.setText("");
                                            tvType.clearFocus();
                                            tvAccount.setText("");
                                            tvAccount.clearFocus();
                                            etMemo.setText("");
                                            etMemo.clearFocus();

                                            // Both the amount field and the balance display go
                                            // back to the default string.
                                            metAmount.setText(ToolString.getInstance().doudefalt());
                                            tvAmount.setText(ToolString.getInstance().doudefalt());

                                        } else {//保存
                                            // Save-only closes the page with RESULT_OK so the
                                            // caller can refresh.
                                            Intent intent = new Intent();
                                            activity.setResult(activity.RESULT_OK, intent);
                                            activity.finish();
                                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                        }
                                    } else {
                                        String mess = api2 + "Finance/AccountFee 返回错误信息 ：" + res.message + "(" + res.code + ")";
                                        ToolDialog.dialogShow(activity, res.code, res.message, mess, 79831);
                                    }
                                }
                            }, activity, true, api2 + "Finance/AccountFee"));

                }
            });
            mDialogShow.show();
        } else {
            ToolDialog.dialogShow(activity, "金额不能零");
        }

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped so the first layout pass does not count as a change. Example
        // with a 640 threshold: a bottom going from 1800 to 1000 (800 shrink) collapses the bar to
        // height 0, and a later 800 growth restores the saved size.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }

    /**
     * Handles date values posted by TimePickerHelp; other message codes fall through with no
     * effect.
     */
    private class MyHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            // Normal dispatch runs first, and then message 99 is handled here as well.
            super.dispatchMessage(msg);
            int what = msg.what;
            Bundle bundle = msg.getData();
            switch (what) {

                case 99://弹出框传值;
                    // A missing "popvalue" leaves both the field and feeInfo unchanged.
                    if (bundle.getString("popvalue") != null) {
                        String feedate = bundle.getString("popvalue");
                        int dateDay = ToolDateTime.getInstance().getTimeDay(feedate);
                        // When getTimeDay returns a value above zero, the picked date is replaced
                        // by today's date in both the field and feeInfo.
                        if (dateDay > 0) {
                            tv_bdate.setText(ToolDateTime.getInstance().getdate());
                            if (feeInfo != null) {
                                feeInfo.setFeedate(ToolDateTime.getInstance().getdate());
                            }
                        } else {
                            tv_bdate.setText(feedate);

                            //付款时间
                            if (feeInfo != null) {
                                // Guarded because destory may have nulled feeInfo while a message
                                // was still queued.
                                feeInfo.setFeedate(feedate);//付款日期    表单提交参数
                            }

                        }
                    }

                    break;
            }
        }
    }

}
