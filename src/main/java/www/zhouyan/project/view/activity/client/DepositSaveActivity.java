/*
 * Screen for creating or editing one order deposit, made of an amount, a date and a memo. One
 * start overload passes only an order oguid for a new record, and the other passes an existing
 * DepositList. initView picks the mode from which extra is present and prefills the fields. The
 * date field opens a picker that reports back through MyHandler with message code 99, which
 * updates both the field and depositSave. save copies the input into depositSave, asks for
 * confirmation and posts it to the DepositSave endpoint; on code 0 the record goes back to the
 * caller with RESULT_OK.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.DepositList;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

public class DepositSaveActivity extends BaseActivity {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.met_amount)
    ClearEditText met_amount;
    @BindView(R.id.tv_bdate)
    ClearEditText tvBdate;
    @BindView(R.id.et_memo)
    ClearEditText etMemo;

    /**
     * Created in initView and cleared in destroy; it receives date picker results.
     */
    MyHandler mMyHandler = null;//执行操作的Handler

    /**
     * This same object is sent to the server and returned to the caller on success.
     */
    DepositList depositSave;//添加保存的实体类
    /**
     * 0 means a new deposit and 1 means editing; it only chooses the confirmation title.
     */
    int id = 0;

    /**
     * 新建定金调用, oguid 是订单的oguid
     */
    public static void start(Fragment fragment, String oguid, int code) {
        // The result is requested through the fragment so that the fragment gets onActivityResult;
        // the transition goes on the host activity because a support Fragment has no
        // overridePendingTransition.
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, DepositSaveActivity.class);
        intent.putExtra("oguid", oguid);
        fragment.startActivityForResult(intent, code);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    //查看、编辑已有定金调用
    public static void start(Activity activity, DepositList depositSave, int code) {
        Intent intent = new Intent(activity, DepositSaveActivity.class);
        intent.putExtra("depositSave", depositSave);
        activity.startActivityForResult(intent, code);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_depositsave;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar,"订单定金");
        // Saving goes through tv_save_ivientoty instead, so this toolbar action stays hidden.
        tvSave.setVisibility(View.GONE);
        ToolEditText.getInstance().addWatch(met_amount);
        String oguid = getIntent().getStringExtra("oguid");
        depositSave = (DepositList) getIntent().getSerializableExtra("depositSave");
        mMyHandler = new MyHandler();
        // No record extra means new-deposit mode: today's date from ToolDateTime goes into both
        // the field and the record.
        if (depositSave == null) {
            String feedate = ToolDateTime.getInstance().getdate();
            tvBdate.setText(feedate);
            depositSave = new DepositList();
            depositSave.setOguid(oguid);
            depositSave.setDepositdate(feedate);
            id = 0;
        } else {
            id = 1;
            //初始化界面
            tvBdate.setText(ToolString.getInstance().geTime3(depositSave.getDepositdate()));
            // The stored amount is in thousandths, so it is divided by 1000.0 before formatting,
            // for example 12346 becomes 12.346.
            met_amount.setText("" + ToolString.getInstance().format(depositSave.getDepositamount() / 1000.0));
            etMemo.setText(depositSave.getRemark() == null ? "" : depositSave.getRemark());
        }

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void destroy() {
        super.destroy();
        depositSave = null;
        // Pending picker messages are dropped so that none is handled after the screen is
        // destroyed; the handler also checks depositSave for null.
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
        }
        mMyHandler = null;
    }


    @Override
    public void resume() {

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
        // Finishing without setResult gives the caller RESULT_CANCELED, and no custom transition
        // is applied.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        // Other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These are the same three ids that the ViewBinder wires to this method.
     */
    @OnClick({R.id.ll_back, R.id.tv_bdate, R.id.tv_save_ivientoty})
    public void onViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back://返回
                finish();
                break;
            case R.id.tv_save_ivientoty:
                //保存
                save();
                break;
            case R.id.tv_bdate://定金时间
                //选择相应日期
                TimePickerHelp.showDatePicker(DepositSaveActivity.this,tvBdate,mMyHandler,99);
                break;

        }
    }

    /**
     * 保存定金
     */
    private void save() {
        //定金
        double amount = 0;
        // Empty or non-numeric text leaves amount at 0, and that value is rejected further down.
        if (!TextUtils.isEmpty(met_amount.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(met_amount.getText().toString());
            if (isrealNumer) {
                amount = ToolPhoneEmail.getInstance().number(met_amount.getText().toString());
            } else {
                amount = 0;
            }
        }
        // Stored as thousandths rounded to the nearest one: 12.3456 becomes 12346.
        depositSave.setDepositamount(Math.round(amount * 1000));//定金
        // A memo of only whitespace is stored as an empty string; any other memo is stored
        // untrimmed.
        if (!TextUtils.isEmpty(etMemo.getText().toString().trim())) {
            String remark = etMemo.getText().toString();
            depositSave.setRemark(remark);//定金备注
        } else {
            depositSave.setRemark("");
        }
        // Amount and remark are already written to depositSave, but a zero amount stops here with
        // a message and sends no request.
        if (amount == 0) {
            ToolDialog.dialig(this, "定金不能为0.00");
        } else {
            // The cancel button only dismisses the dialog, while confirm sends the request.
            DialogShowCancle mDialogShow = new DialogShowCancle(this);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText(id == 1 ? "确定修改定金?" : "确定付定金?");
            mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();//暂不操作
                }
            })
                    .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();

                            // The request goes to the API2 base URL, and HttpResultFuncAll maps
                            // the response. ProgressSubscriber gets the activity and the full
                            // endpoint URL.
                            RetrofitManager.getInstance()
                                    .toSubscribe(RetrofitManager.getInstance()
                                            .getApiService(MyApplication.getInstance().getAPI2())
                                            .DepositSave(depositSave)
                                            .map(new HttpResultFuncAll<GlobalResponse>()),
                                            new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                                @Override
                                                public void onNext(GlobalResponse response) {
                                                    // On success the updated record goes back under the
                                                    // same extra key that the edit overload uses, so the
                                                    // caller can read it the same way.
                                                    if (response.code == 0) {
                                                        Intent intent = new Intent();
                                                        intent.putExtra("depositSave", depositSave);
                                                        setResult(RESULT_OK, intent);
                                                        finish();
                                                        overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                                    }
                                                    else{
                                                        // Any other code shows the server message, the code
                                                        // and the endpoint in a dialog, and the screen stays
                                                        // open so the user can retry.
                                                        String mess = MyApplication.getInstance().getAPI2()+"order/DepositSave返回错误信息 ："+ response.message+"("+response.code+")";
                                                        ToolDialog.dialogShow(DepositSaveActivity.this,response.code,response.message, mess, 79831);
                                                    }
                                                }
                                            }, DepositSaveActivity.this, true, MyApplication.getInstance().getAPI2()+"order/DepositSave")
                                    );

                        }
                    }).show();
        }
    }

    private class MyHandler extends Handler {

        /**
         * dispatchMessage is overridden directly, and super still runs the normal callback and
         * handleMessage path before the switch.
         */
        public void dispatchMessage(Message msg) {
            if (msg == null) {
                return;
            }
            super.dispatchMessage(msg);
            int what = msg.what;
            Bundle bundle = msg.getData();
            switch (what) {
                case 99:
                    // If the message has no popvalue, nothing changes.
                    if (bundle.getString("popvalue") != null) {
                        String bdate3 = bundle.getString("popvalue");
                        int timeDay = ToolDateTime.getInstance().getTimeDay(bdate3);
                        // A positive getTimeDay result for the chosen date replaces it with
                        // today's date in both the field and the record; zero or a negative result
                        // keeps the chosen date.
                        if (timeDay > 0) {
                            tvBdate.setText(ToolDateTime.getInstance().getdate());
                            if(depositSave!=null){
                                depositSave.setDepositdate(ToolDateTime.getInstance().getdate());
                            }
                        } else {

                            tvBdate.setText( bdate3);
                            if(depositSave!=null){
                                depositSave.setDepositdate(bdate3);
                            }
                        }
                    }
                    break;
            }
        }
    }
}
