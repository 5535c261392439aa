/*
 * Screen for moving an amount from one finance account to another. initView sets today's date and
 * the keyboard layout listener, and doBusiness loads the source account when an id came in the
 * arguments. onViewClicked opens account pickers whose results come back through onActivityResult
 * with request code 1 or 2, opens a date picker whose result comes back through MyHandler, or
 * validates and calls save. Every step fills the shared accountMutu, and save sends it to
 * Finance/AccountMutu after the user confirms. The subscriber field is cancelled by back and click
 * handling, and destory clears it.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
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
import www.zhouyan.project.view.activity.FinancesAccountChangeActivity;
import www.zhouyan.project.view.activity.FinancesAccountListActivity;
import www.zhouyan.project.view.modle.AccountInfo;
import www.zhouyan.project.view.modle.AccountMutu;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

/**
 * 账户互转
 */
public class FinancesAccountChangeFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_out)
    ClearEditText tvOut;
    @BindView(R.id.tv_in)
    ClearEditText tvIn;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.met_amount)
    ClearEditText metAmount;
    @BindView(R.id.et_memo)
    ClearEditText etMemo;
    @BindView(R.id.tv_bdate)
    ClearEditText tv_bdate;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Request body built up across the screen: the source comes from doBusiness or pick 1, the
     * target from pick 2, the date from initView or MyHandler, and the amount and remark from
     * save.
     */
    private AccountMutu accountMutu;
    private String feedate;
    /**
     * Account id from the fragment arguments; -1 skips the initial account load in doBusiness.
     */
    private int getId;
    private MyHandler mMyHandler;
    String remark = "";
    /**
     * A drop of the root's bottom edge by more than keyHeight, a third of the screen, is taken as
     * the soft keyboard opening.
     */
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软件盘弹起后所占高度
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Original size of ll_bottom, saved so onLayoutChange can restore it after hiding it.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int width;
    private int height;

    /**
     * Clears the handler's queue so a late date-picker message cannot reach a torn-down fragment.
     */
    @Override
    public void destory() {
        this.layoutParams = null;
        this.accountMutu = null;
        subscriber = null;
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_financesaccount_change;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "账户互转");
        tvSave.setVisibility(View.GONE);

        mHandler = null;
        // getInt returns 0 when "id" is absent, so only an explicit -1 disables the load in
        // doBusiness.
        getId = getArguments().getInt("id");
        accountMutu = new AccountMutu();
        mMyHandler = new MyHandler();
        ToolEditText.getInstance().addWatch(metAmount);
        // The default date is shown and stored in accountMutu at the same time, so a save without
        // opening the picker still carries a date.
        feedate = ToolDateTime.getInstance().getdate();
        tv_bdate.setText(feedate);
        accountMutu.setFeedate(feedate);
        ToolEditText.getInstance().addWatch(metAmount);

        // Example: a 1920-pixel-high display gives keyHeight 640, so only a shrink of more than
        // 640 pixels counts as the keyboard opening.
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        // Needs keyHeight, width and height set first, because onLayoutChange reads them on the
        // first layout pass.
        ll_root.addOnLayoutChangeListener(this);

        ToolEditText.getInstance().stylegray(tv_bdate);
        ToolEditText.getInstance().stylegray(tvIn);
        ToolEditText.getInstance().stylegray(tvOut);
    }

    @Override
    public void doBusiness() {
        super.doBusiness();

        // With a valid id, the source account is filled in from the server, so the user only has
        // to pick the target.
        if (getId != -1) {
            subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<AccountInfo>>() {
                @Override
                public void onNext(GlobalResponse<AccountInfo> httpResult) {
                    // Code 0 is success; any other code goes to the error dialog with the endpoint
                    // and server message.
                    if (httpResult.code == 0) {
                        AccountInfo t = httpResult.data;

                        accountMutu.setFromguid(t.getGuid());
                        accountMutu.setFromname(t.getName());
                        tvOut.setText(t.getName());
                        // Balances come in thousandths: 1234500 becomes 1234.5, which is formatted
                        // and then comma-grouped every 3 digits for display.
                        double amount = t.getBalanceamount() / 1000.0;
                        tvAmount.setText(ToolString.getInstance().insertComma(ToolString.getInstance().format("" + amount).toString(), 3));

                    } else {
                        String mess = api2 + "Finance/AccountInfo 返回错误信息 ：" + httpResult.message + "(" + httpResult.code + ")";
                        ToolDialog.dialogShow(activity, httpResult.code, httpResult.message, mess, 79831);
                    }
                }
            }, activity, true, api2 + "Finance/AccountInfo");
            // The request goes to the same endpoint named in the subscriber above, with the id
            // sent as a string.
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).AccountInfo("" + getId)
                    .map(new HttpResultFuncAll<AccountInfo>())
                    , subscriber);
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }


    /**
     * Sets no arguments, yet initView reads getArguments().getInt("id"), so the caller must attach
     * a Bundle before the fragment is shown.
     */
    public static FinancesAccountChangeFragment newInstance() {
        FinancesAccountChangeFragment fragment = new FinancesAccountChangeFragment();
        return fragment;
    }

    /**
     * 返回键处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any pending request's progress is cancelled before finishing, so no callback runs
        // against a closing screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (subscriber != null) {
                subscriber.onCancelProgress();
            }
            ((FinancesAccountChangeActivity) activity).finish();
        }
        // Returns true for both the down and up events of the back key, so the key is consumed
        // either way.
        return keyCode == KeyEvent.KEYCODE_BACK;

    }

    @OnClick({R.id.ll_back, R.id.tv_out, R.id.tv_in, R.id.tv_bdate, R.id.ll_save})
    public void onViewClicked(View view) {
        // Focus and keyboard are cleared first, so an open keyboard does not stay over the picker
        // or dialog that follows.
        metAmount.clearFocus();
        etMemo.clearFocus();
        if (subscriber != null) {
            subscriber.onCancelProgress();
        }
        ToolSoft.getInstance().hideKeyboard(activity);
        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.tv_out:
                // The last argument is the request code that onActivityResult uses to tell the
                // source pick (1) from the target pick (2).
                FinancesAccountListActivity.start(this, "转出账户选择", true, false, 1, 1);
                break;
            case R.id.tv_in:
                FinancesAccountListActivity.start(this, "转入账户选择", true, false, 1, 2);
                break;
            case R.id.tv_bdate:
                // The picked date comes back as message 99 on mMyHandler, not as an activity
                // result.
                TimePickerHelp.showDatePicker(getActivity(), tv_bdate, mMyHandler, 99);
                break;
            case R.id.ll_save:
                // Only presence is checked here; save then parses the amount and treats text that
                // is not a number as 0.
                if (TextUtils.isEmpty(metAmount.getText().toString()) || accountMutu.getFromguid() == null || accountMutu.getToguid() == null) {
                    ToolDialog.dialogShow(activity, "转出金额, 转出账户, 转入账户不能为空");
                } else {
                    save();
                }
                break;

            default:
                break;
        }
    }


    private void save() {
        double amount = 0;
        // An empty amount, or one isrealNumber rejects, leaves amount at 0 instead of failing.
        if (!TextUtils.isEmpty(metAmount.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(metAmount.getText().toString());
            if (isrealNumer) {
                amount = ToolPhoneEmail.getInstance().number(metAmount.getText().toString());
            }
        }
        // Stored in thousandths to match the balance scale: "12.3456" gives 12345.6, which rounds
        // to 12346.
        accountMutu.setAmount((int) Math.round(amount * 1000));
        // A memo of only spaces is sent as an empty remark, but a real memo is sent untrimmed.
        if (!TextUtils.isEmpty(etMemo.getText().toString().trim())) {
            remark = etMemo.getText().toString();
        } else {
            remark = "";
        }
        accountMutu.setRemark(remark);
        final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定转账?")
                .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                    }
                })
                .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();

                        // The request is sent only from the confirm button; cancel just closes the
                        // dialog and keeps the form.
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                        .AccountMutu(accountMutu)
                                        .map(new HttpResultFuncAll<Object>())
                                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                    @Override
                                    public void onNext(GlobalResponse globalResponse) {
                                        // On success the calling activity receives RESULT_OK with
                                        // an empty intent, and this screen closes.
                                        if (globalResponse.code == 0) {
                                            Intent intent = new Intent();
                                            //返回数据
                                            activity.setResult(activity.RESULT_OK, intent);
                                            //关闭动画//自定义的动画
                                            activity.finish();
                                            // Must follow finish so the custom animation replaces
                                            // the default close transition.
                                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                        } else {
                                            String mess = api2 + "Finance/AccountMutu 返回错误信息 ：" + globalResponse.message + "(" + globalResponse.code + ")";
                                            ToolDialog.dialogShow(activity, globalResponse.code, globalResponse.message, mess, 79831);
                                        }
                                    }
                                }, activity, true, api2 + "Finance/AccountMutu ")
                        );
                    }
                });
        mDialogShow.show();
    }

    /**
     * Holds only the account-load request; the save request is not stored, so back and click
     * handling cannot cancel it.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<AccountInfo>>> subscriber = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks change nothing.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 1:
                String name = data.getStringExtra("name");
                String guid = data.getStringExtra("guid");
                // A pick equal to the other side's account is rejected before any field changes,
                // so source and target always differ.
                if (guid.equals(accountMutu.getToguid())) {
                    ToolDialog.dialogShow(activity, "转入转出不能为同一账户");
                    return;
                }
                // The picker's amount is shown as-is, without the thousandths scaling and comma
                // formatting used in doBusiness.
                double amount = data.getDoubleExtra("amount", 0);
                tvAmount.setText(amount + "");
                accountMutu.setFromguid(guid);
                accountMutu.setFromname(name);
                tvOut.setText(name);
                break;
            case 2:
                String nametwo = data.getStringExtra("name");
                String guidtwo = data.getStringExtra("guid");
                if (guidtwo.equals(accountMutu.getFromguid())) {
                    ToolDialog.dialogShow(activity, "转入转出不能为同一账户");
                    return;
                }
                accountMutu.setToguid(guidtwo);
                accountMutu.setToname(nametwo);
                tvIn.setText(nametwo);
                break;
        }

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A shrink of more than keyHeight collapses ll_bottom to zero height while the keyboard is
        // up; a growth of the same size restores the saved width and height. Zero bottoms from the
        // first layout are ignored.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }

    /**
     * Receives the date picker's result on the main thread and writes it to both the date field
     * and accountMutu.
     */
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // The base dispatch still runs first, so any callback or handleMessage logic keeps
            // working before the switch below.
            super.dispatchMessage(msg);
            int what = msg.what;
            Bundle bundle = msg.getData();
            switch (what) {
                // Matches the 99 passed to showDatePicker in onViewClicked.
                case 99:
                    if (bundle.getString("popvalue") != null) {
                        String feedate = bundle.getString("popvalue");
                        int timeDay = ToolDateTime.getInstance().getTimeDay(feedate);
                        // When getTimeDay returns a positive value for the picked date, the picked
                        // date is replaced by today's date; otherwise it is kept.
                        if (timeDay > 0) {
                            tv_bdate.setText(ToolDateTime.getInstance().getdate());
                            // accountMutu is null after destory, so a message that arrives late
                            // updates only the text field.
                            if (accountMutu != null) {
                                accountMutu.setFeedate(ToolDateTime.getInstance().getdate());
                            }
                        } else {
                            tv_bdate.setText(feedate);
                            if (accountMutu != null) {
                                accountMutu.setFeedate(feedate);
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
