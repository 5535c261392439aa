/*
 * Adds a new deposit or edits an existing one, then saves it on the server and hands the saved
 * record back. With no "depositSave" extra it builds a new DepositList for the given oguid, dated
 * today (id 0); with one it fills the form from it (id 1). Saving reads the form into the model,
 * refuses a zero amount, asks for confirmation and sends the record. On code 0 it returns
 * RESULT_OK with the record under "depositSave". Date picks arrive through MyHandler as message 99
 * and update both the field and the model.
 */
package www.zhouyan.project.view.activity;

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
     * Created in initView before any date pick can happen. It is cleared in destroy after its
     * queued messages are dropped.
     */
    MyHandler mMyHandler = null;
    /**
     * The record being edited. Every change from the form or the date picker is written into it,
     * and it is what the save request sends and returns.
     */
    DepositList depositSave;
    int id = 0;//0:添加，1：修改

    /**
     * Add variant: only the order's oguid is passed, so initView finds no record and starts a new
     * one. The result goes to the fragment.
     */
    public static void start(Fragment fragment, String oguid, int code) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, DepositSaveActivity.class);
        intent.putExtra("oguid", oguid);
        fragment.startActivityForResult(intent, code);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Edit variant: passes an existing record, which switches initView into edit mode. The result
     * goes to the activity.
     */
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
        ToolBarManager.setToolBarCenterTitle(toolbar, "订单定金");
        tvSave.setVisibility(View.GONE);
        ToolEditText.getInstance().addWatch(met_amount);

        String oguid = getIntent().getStringExtra("oguid");
        depositSave = (DepositList) getIntent().getSerializableExtra("depositSave");
        mMyHandler = new MyHandler();
        // No record means add mode. Today's date from ToolDateTime fills both the field and the
        // model, so a save without picking a date still carries one.
        if (depositSave == null) {
            //添加
            String feedate = ToolDateTime.getdate();
            tvBdate.setText(feedate);
            depositSave = new DepositList();
            depositSave.setOguid(oguid);
            depositSave.setDepositdate(feedate);
            id = 0;
        } else {
            //修改
            id = 1;
            tvBdate.setText(ToolString.getInstance().geTime3(depositSave.getDepositdate()));
            // Stored amounts are thousandths; for example, 5000 is shown as the formatted value of
            // 5.0.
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
        // Pending messages are removed so that no date result runs after depositSave is cleared.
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
        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back leaves without setting a result, so the caller sees no RESULT_OK and keeps its
            // current record.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_back, R.id.tv_save_ivientoty, R.id.tv_bdate})
    public void onViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:   //返回
                finish();

                break;
            case R.id.tv_save_ivientoty:  //保存
                save();
                break;
            case R.id.tv_bdate:
                // The picker is given the date field, the handler and code 99. MyHandler's case 99
                // reads the chosen date back from "popvalue".
                TimePickerHelp.showDatePicker(this, tvBdate, mMyHandler, 99);
                break;
        }
    }

    /**
     * Empty or non-numeric input leaves amount at 0. For example, "abc" fails isrealNumber, and
     * the zero check then refuses the save. Only a non-zero amount reaches the confirm dialog and
     * the request.
     */
    private void save() {
        double amount = 0;

        if (!TextUtils.isEmpty(met_amount.getText().toString().trim())) {
            //验证数字是否有误
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(met_amount.getText().toString());
            if (isrealNumer) {
                amount = ToolPhoneEmail.getInstance().number(met_amount.getText().toString());
            }
        }
        // Rounded to the nearest thousandth after scaling, so 12.3456 is stored as 12346; the model
        // is changed even if the save is later refused or cancelled.
        depositSave.setDepositamount(Math.round(amount * 1000));  //定金

        // A memo of only spaces is stored as an empty remark. Any other memo is stored as typed,
        // spaces included.
        if (!TextUtils.isEmpty(etMemo.getText().toString().trim())) {
            String remark = etMemo.getText().toString();
            depositSave.setRemark(remark);
        } else {
            depositSave.setRemark("");
        }

        if (amount == 0) {
            ToolDialog.dialig(this, "定金不能为0.00");
        } else {
            DialogShowCancle mDialogShow = new DialogShowCancle(this);
            mDialogShow.setCanceledOnTouchOutside(true);
            // id picks the confirm title: 1 for edit, 0 for add.
            mDialogShow.setTitleText(id == 1 ? "确定修改定金?" : "确定付定金?");
            mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                            // The request is sent only after confirmation and uses the server
                            // address current at that moment. The error text names the DepositSave
                            // endpoint along with the server's message and code.
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                                    .getApiService(MyApplication.getInstance().getAPI2())
                                    .DepositSave(depositSave)
                                    .map(new HttpResultFuncAll<GlobalResponse>()),
                                    new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                                        @Override
                                        public void onNext(GlobalResponse response) {
                                            if (response.code == 0) {
                                                Intent intent = new Intent();
                                                // DepositInfoActivity reads this extra for request
                                                // code 20 and redraws from it.
                                                intent.putExtra("depositSave", depositSave);
                                                setResult(RESULT_OK, intent);
                                                finish();
                                                overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                            } else {
                                                String mess = MyApplication.getInstance().getAPI2() + "order/DepositSave返回错误信息 ：" + response.message
                                                        + "(" + response.code + ")";
                                                ToolDialog.dialogShow(DepositSaveActivity.this, response.code, response.message, mess, 79831);
                                            }
                                        }
                                    }, DepositSaveActivity.this, true, MyApplication.getInstance().getAPI2() + "order/DepositSave"));
                        }
                    });

            mDialogShow.show();
        }


    }

    /**
     * Overrides dispatchMessage rather than handleMessage. The super call keeps normal delivery,
     * and the message is then handled here as well. Null messages are ignored.
     */
    private class MyHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            if (msg != null) {
                super.dispatchMessage(msg);
                int what = msg.what;
                Bundle bundle = msg.getData();
                switch (what) {
                    case 99:// 创建时间选择框
                        // A missing "popvalue" leaves the date unchanged.
                        if (bundle.getString("popvalue") != null) {
                            final String bdate3 = bundle.getString("popvalue");
                            int timeDay = ToolDateTime.getTimeDay(bdate3);
                            // A positive getTimeDay result applies the date only after the user
                            // confirms; cancelling keeps the old date in both the field and the
                            // model. Zero or below applies the date at once.
                            if (timeDay > 0) {
                                DialogShowCancle mDialogShow = new DialogShowCancle(DepositSaveActivity.this);
                                mDialogShow.setCanceledOnTouchOutside(true);
                                mDialogShow.setTitleText(" " + bdate3 + " 比当前日期更大，是否继续使用这个日期 ？ ", "继续", "取消")
                                        .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                            @Override
                                            public void onClick(DialogShowCancle customDialog) {
                                                customDialog.dismiss();
                                                tvBdate.setText(bdate3);
                                                depositSave.setDepositdate(bdate3);
                                            }

                                        }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                    @Override
                                    public void onClick(DialogShowCancle customDialog) {
                                        customDialog.dismiss();
                                    }
                                });

                                mDialogShow.show();
                            } else {
                                tvBdate.setText(bdate3);
                                depositSave.setDepositdate(bdate3);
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
