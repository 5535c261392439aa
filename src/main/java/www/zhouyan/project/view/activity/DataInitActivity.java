/*
 * Collects five on/off choices and an optional date, then sends one of two server requests once a
 * verification code has been entered. Tapping save requests a code and opens a code-entry dialog
 * in mode 1. Picking a date stores it and requests a code for mode 2. show records the mode in
 * type; when the user confirms a non-blank code, dataInit sends either DataInit with the five
 * flags or DataOrderClear with the stored date. A successful request re-initialises ToolString and
 * finishes the activity.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.DataInit;
import www.zhouyan.project.widget.popmenu.InputiCodeDialog;

public class DataInitActivity extends BaseActivity {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_clearshop)
    ImageView ivClearshop;
    @BindView(R.id.iv_clearuser)
    ImageView ivClearuser;
    @BindView(R.id.iv_clearcustomer)
    ImageView ivClearcustomer;
    @BindView(R.id.iv_clearsupplier)
    ImageView ivClearsupplier;
    @BindView(R.id.iv_clearproduct)
    ImageView ivClearproduct;
    @BindView(R.id.iv_clearfee)
    ImageView ivClearfee;
    @BindView(R.id.iv_cleardict)
    ImageView ivClearDict;
    @BindView(R.id.ll_save)
    TextView llSave;
    /**
     * Toggled by the matching check images in onViewClicked and copied into the DataInit body; all
     * start false, so nothing is selected by default.
     */
    boolean cleardict = false;
    boolean clearcustomer = false;
    boolean clearsupplier = false;
    boolean clearproduct = false;
    boolean clearfee = false;
    @BindView(R.id.tv_select_date)
    TextView tv_select_date;
    /**
     * Base address read from MyApplication in initView and used as the prefix of every request and
     * error text.
     */
    private String api2;
    private MyHandler mMyHandler;
    /**
     * Date text from the picker, set when message 99 arrives and sent with DataOrderClear; it
     * starts out empty.
     */
    private String bate = "";
    /**
     * Mode set by show: 1 sends DataInit and any other value sends DataOrderClear. show sets it
     * just before the dialog opens, so the last dialog shown decides which request a confirmed
     * code triggers.
     */
    private int type = 1;

    public static void start(Fragment fragment) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, DataInitActivity.class);
        // Started for a result with request code 5, so the calling fragment's onActivityResult
        // receives it when this screen finishes.
        fragment.startActivityForResult(intent, 5);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mMyHandler != null) {
            mMyHandler.removeCallbacks(null);
            mMyHandler = null;
        }
        cleardict = false;
        clearcustomer = false;
        clearsupplier = false;
        clearproduct = false;
        clearfee = false;
        bate = null;
        api2 = null;
        type = 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.act_datainit;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        tvSave.setText("");
        // The handler is created here because the date picker posts its result to it, so it must
        // exist before tv_select_date can be tapped.
        mMyHandler = new MyHandler();
        ToolBarManager.setToolBarCenterTitle(toolbar, "初始化数据");
        api2 = MyApplication.getInstance().getAPI2();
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
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @OnClick({R.id.ll_back, R.id.iv_cleardict, R.id.iv_clearfee, R.id.iv_clearproduct, R.id.iv_clearsupplier, R.id.iv_clearcustomer, R.id.iv_clearuser, R.id.iv_clearshop, R.id.tv_select_date, R.id.ll_save})
    public void onViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_clearshop:
                break;
            case R.id.iv_clearuser:
                break;
            case R.id.iv_cleardict:
                // Each check image flips its flag and shows icon_checked when the flag is true and
                // icon_check_notyet when it is false; for example, two taps return the flag to
                // false with the unchecked icon.
                cleardict = cleardict ? false : true;
                if (cleardict) {
                    ivClearDict.setImageResource(R.drawable.icon_checked);
                } else {
                    ivClearDict.setImageResource(R.drawable.icon_check_notyet);
                }
                break;
            case R.id.iv_clearcustomer:
                clearcustomer = clearcustomer ? false : true;
                if (clearcustomer) {
                    ivClearcustomer.setImageResource(R.drawable.icon_checked);
                } else {
                    ivClearcustomer.setImageResource(R.drawable.icon_check_notyet);
                }
                break;
            case R.id.iv_clearsupplier:
                clearsupplier = clearsupplier ? false : true;
                if (clearsupplier) {
                    ivClearsupplier.setImageResource(R.drawable.icon_checked);
                } else {
                    ivClearsupplier.setImageResource(R.drawable.icon_check_notyet);
                }
                break;
            case R.id.iv_clearproduct:
                clearproduct = clearproduct ? false : true;
                if (clearproduct) {
                    ivClearproduct.setImageResource(R.drawable.icon_checked);
                } else {
                    ivClearproduct.setImageResource(R.drawable.icon_check_notyet);
                }
                break;
            case R.id.iv_clearfee:
                clearfee = clearfee ? false : true;
                if (clearfee) {
                    ivClearfee.setImageResource(R.drawable.icon_checked);
                } else {
                    ivClearfee.setImageResource(R.drawable.icon_check_notyet);
                }
                break;
            case R.id.tv_select_date:
                // 99 is the message code that MyHandler's switch matches, so the picked date
                // arrives in the handler rather than here.
                TimePickerHelp.showDatePicker(DataInitActivity.this, tv_select_date, mMyHandler, 99);
                break;
            case R.id.ll_save:
                // Save does not send the data directly. It first asks GetCompanySmsCode for a
                // code, and a response code of 0 opens the entry dialog in mode 1 with
                // response.data in its title.
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                        .GetCompanySmsCode()
                        .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                    @Override
                    public void onNext(GlobalResponse<String> response) {
                        if (response.code == 0) {
                            show(response.data, 1);
                        } else {
                            String mess = api2 + "company/GetCompanySmsCode 返回错误信息 ：" + response.message + "(" + response.code + ")";
                            // Any nonzero code shows an error dialog that carries the server
                            // message, the code and the endpoint address.
                            ToolDialog.dialogShow(DataInitActivity.this, response.code, response.message, mess, 79831);
                        }
                    }
                }, this, true, api2 + "company/GetCompanySmsCode"));
                break;
        }
    }

    private void dataInit(String etremark) {
        // The five flags are read here, as they stand when the code is confirmed.
        if (type == 1) {
            DataInit dataInit = new DataInit();
            dataInit.setClearcustomer(clearcustomer);
            dataInit.setClearfee(clearfee);
            dataInit.setClearproduct(clearproduct);
            dataInit.setClearsupplier(clearsupplier);
            dataInit.setCleardict(cleardict);
            dataInit.setCode(etremark);
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                    .DataInit(dataInit)
                    .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                @Override
                public void onNext(GlobalResponse response) {
                    if (response.code == 0) {
                        // On success ToolString is re-initialised and an RxList event is posted
                        // through EventBus before the screen closes; the DataOrderClear branch
                        // below does not post the event.
                        ToolString.getInstance().init();
                        EventBus.getDefault().post(new RxList(1, true, 1));
                        finish();
                    } else {
                        String mess = api2 + "order/DataInit 返回错误信息 ：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(DataInitActivity.this, response.code, response.message, mess, 79831);
                    }
                }
            }, this, true, api2 + "company/DataInit"));
        } else {
            // This branch is reached only through show with mode 2, which the handler calls after
            // setting bate from the picker, so bate holds the last picked date.
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                    .DataOrderClear(etremark, bate)
                    .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                @Override
                public void onNext(GlobalResponse response) {
                    if (response.code == 0) {
                        ToolString.getInstance().init();
                        finish();
                    } else {
                        String mess = api2 + "company/DataOrderClear 返回错误信息 ：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(DataInitActivity.this, response.code, response.message, mess, 79831);
                    }
                }
            }, this, true, api2 + "company/DataOrderClear"));
        }

    }

    private void show(String phone, int typeshow) {
        type = typeshow;
        String title2 = "验证码已发送到公司注册手机:\n" + phone + ",请注意查收";
        InputiCodeDialog inputiCodeDialog = new InputiCodeDialog(this);
        inputiCodeDialog.setTitleText(title2);
        // Touches outside the dialog do not dismiss it, and it stays open while the entered code
        // is blank.
        inputiCodeDialog.setCanceledOnTouchOutside(false);
        inputiCodeDialog.setOkClickListener(new InputiCodeDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(InputiCodeDialog customDialog) {
                String etRemark = customDialog.getText();
                // A null or whitespace-only entry keeps the dialog open and shows a prompt. For
                // example, "  " trims to empty and is rejected, while " 1234 " is passed on
                // untrimmed.
                if (etRemark == null || etRemark.trim().equals("")) {
                    ToolDialog.dialig(DataInitActivity.this, "请输入验证码");
                } else {
                    customDialog.dismiss();
                    dataInit(etRemark);
                }
            }
        })
                .setCancleClickListener(new InputiCodeDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(InputiCodeDialog customDialog) {
                        // Cancelling only closes the dialog. type keeps the value show set, but no
                        // request is sent until a later dialog is confirmed, and that dialog's
                        // show sets type again.
                        customDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Created in initView on the UI thread, so its messages are handled there; as an inner class
     * it reads and writes the activity's fields directly.
     */
    class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            // Calling super first still lets handleMessage and any message callback run before
            // this switch reads the message.
            super.dispatchMessage(msg);
            int what = msg.what;
            Bundle bundle = msg.getData();

            switch (what) {
                case 99://日期选择结果
                    // A null popvalue means no date came back, and nothing happens. Otherwise the
                    // date is kept and a new code is requested, which leads to show with mode 2.
                    if (bundle.getString("popvalue") != null) {
                        bate = bundle.getString("popvalue");
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                .GetCompanySmsCode()
                                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                            @Override
                            public void onNext(GlobalResponse<String> response) {
                                if (response.code == 0) {
                                    show(response.data, 2);
                                } else {
                                    String mess = api2 + "company/GetCompanySmsCode 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(DataInitActivity.this, response.code, response.message, mess, 79831);
                                }
                            }
                        }, DataInitActivity.this, true, api2 + "company/GetCompanySmsCode"));
                    }
                    break;
            }
        }
    }
}
