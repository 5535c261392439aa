/*
 * Lets the user adjust an account's opening amount. initView sets up the toolbar, reads the
 * account id from the arguments, and records the screen height and the bottom bar's size, so a
 * layout listener can hide the bar while the soft keyboard is up. doBusiness then fetches the
 * account, and dosource fills in the name, the balance and the editable opening amount. Saving
 * parses the entered amount, scales it to thousandths, asks for confirmation and posts it. A
 * successful save, the back row and the back key each finish the activity with RESULT_OK.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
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
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.AccountInfo;
import www.zhouyan.project.view.modle.AccountInit;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

public class FinancesAccountInitFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.met_initamount)
    ClearEditText metInitamount;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.et_memo)
    ClearEditText etMemo;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Memo sent on save. It is replaced only when the memo box has non-blank text, so it keeps its
     * last value across saves.
     */
    private String remark = "";

    /**
     * ll_bottom's params as found in initView; their width and height are copied below for later
     * restoring.
     */
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Null until the fetch in doBusiness succeeds with code 0.
     */
    private AccountInfo accountInfo;

    @Override
    public void destory() {
        progressSubscriber = null;
        layoutParams = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_financesaccount_init;
    }


    /**
     * Original bar size, restored by onLayoutChange when the keyboard closes.
     */
    private int width;
    private int height;
    /**
     * Account id from the arguments. Bundle.getInt gives 0 for a missing key, and only -1 skips
     * the fetch.
     */
    private int getId;

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "账户期初调整");
        tvSave.setVisibility(View.GONE);
        // getArguments() must be non-null, so the caller has to set arguments before the fragment
        // starts.
        getId = getArguments().getInt("id");

        ToolEditText.getInstance().addWatch(metInitamount);

        mHandler = null;

        //获取屏幕高度
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // With a screen height of 1920 the threshold is 640, so only a layout change of more than
        // 640 pixels counts as the keyboard.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

        // The cast needs ll_bottom to sit inside a LinearLayout.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();

        width = layoutParams.width;
        height = layoutParams.height;

        //添加layout大小发生改变监听器
        ll_root.addOnLayoutChangeListener(this);
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        if (getId != -1) {
            progressSubscriber = new ProgressSubscriber<>(
                    new SubscriberOnNextListener<GlobalResponse<AccountInfo>>() {

                        @Override
                        public void onNext(GlobalResponse<AccountInfo> response) {
                            // Code 0 means success. Any other code shows a dialog with the
                            // endpoint, the server message and the code.
                            if (response.code == 0) {
                                accountInfo = response.data;
                                dosource();
                            } else {
                                String mess = api2 + "Finance/AccountInfo 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }
                        }
                    },this.activity, true, api2 + "Finance/AccountInfo");


            // The reply goes to progressSubscriber's onNext above. Keeping the subscriber in a
            // field lets back and clicks cancel it.
            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance().getApiService(api2).AccountInfo("" + getId)
                            .map(new HttpResultFuncAll<>()),
                    progressSubscriber);
        }
    }

    private void dosource() {
        tvName.setText(accountInfo.getName());
        // Amounts are stored in thousandths: a stored 12346 becomes 12.346 before ToolString
        // formats it and inserts commas.
        tvAmount.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().format(accountInfo.getBalanceamount() / 1000.0), 3));
        metInitamount.setText(ToolString.getInstance().insertComma("" + ToolString.getInstance().format(accountInfo.getInitamount() / 1000.0), 3));
        // Puts the cursor after the filled-in text.
        metInitamount.setSelection(metInitamount.getText().toString().length());
        ToolEditText.getInstance().addWatch(metInitamount);
    }

    private ProgressSubscriber<GlobalResponse<GlobalResponse<AccountInfo>>> progressSubscriber = null;

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static FinancesAccountInitFragment newInstance() {
        FinancesAccountInitFragment fragment = new FinancesAccountInitFragment();
        return fragment;
    }


    /**
     * Back on key-down ends the screen with RESULT_OK, even when nothing was saved. Only back
     * counts as handled here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Cancels a fetch that may still be pending before leaving.
            if (progressSubscriber != null)
                progressSubscriber.onCancelProgress();
            Intent data = new Intent();
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in,
                    R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    @OnClick({R.id.ll_back, R.id.ll_save})
    public void onViewClicked(View view) {
        metInitamount.clearFocus();
        etMemo.clearFocus();
        if (progressSubscriber != null)
            progressSubscriber.onCancelProgress();
        switch (view.getId()) {
            case R.id.ll_back://返回
                Intent data = new Intent();
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in,
                        R.anim.layout_pre_out);
                break;
            case R.id.ll_save://保存
                // Only the untrimmed text is checked here, so an input of only spaces passes; save
                // then finds it blank after trimming and sends 0.
                if (!TextUtils.isEmpty(metInitamount.getText().toString()))
                    save();
                else
                    ToolDialog.dialogShow(activity, "期初金额不能为空");
                break;
        }

    }

    private void save() {
        // amount stays 0 when the text fails isrealNumber.
        double amount = 0;
        if (!TextUtils.isEmpty(metInitamount.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(metInitamount.getText().toString());
            if (isrealNumer)
                amount = ToolPhoneEmail.getInstance().number(metInitamount.getText().toString());
        }
        if (!TextUtils.isEmpty(etMemo.getText().toString().trim()))
            remark = etMemo.getText().toString();

        final AccountInit accountInit = new AccountInit();
        accountInit.setId("" + getId);
        accountInit.setRemark(remark);
        // The amount is scaled back to thousandths and rounded, so 12.3456 becomes 12346.
        accountInit.setInitamount((int) Math.round(amount * 1000));

        // The request goes out only on confirm. Cancel or a tap outside the dialog dismisses it
        // without saving.
        final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定设置期初账户?");
        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiService(api2).AccountInit(accountInit).map(new HttpResultFuncAll<>()),
                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {

                            @Override
                            public void onNext(GlobalResponse response) {
                                // On success the activity finishes with RESULT_OK, just as on the
                                // back path.
                                if (response.code == 0) {
                                    Intent data = new Intent();
                                    activity.setResult(Activity.RESULT_OK, data);
                                    activity.finish();
                                    activity.overridePendingTransition(R.anim.layout_pre_in,
                                            R.anim.layout_pre_out);
                                } else {
                                    String mess = api2 + "Finance/AccountInit 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                }


                            }
                        }, activity, true, api2 + "Finance/AccountInit"));

            }
        });
        mDialogShow.show();

    }


    private int screenHeight = 0;//屏幕高度
    /**
     * Set in initView to a third of screenHeight.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example with keyHeight 640: the bottom drops from 1920 to 1100, a shrink of 820, so the
        // bar collapses to height 0. A zero bottom is ignored, as in the first layout pass where
        // oldBottom is 0.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }
}
