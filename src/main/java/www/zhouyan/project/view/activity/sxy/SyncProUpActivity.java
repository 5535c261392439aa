/*
 * Screen for linking to an upstream company by phone number and choosing how synced prices are
 * set. It is used both to create a new link and to view, edit or delete an existing one. The
 * record id passed to start picks the mode: zero builds an empty SyncProApply and offers the phone
 * lookup, while nonzero hides the lookup and loads the record through info when doBusiness runs.
 * Price-type buttons and the number keyboard write into the shared syncProApply, and
 * showcpricetype and showtpricetype repaint the buttons from it. Save sends syncProApply as an
 * apply or an edit, delete sends otherguid, and each success returns RESULT_OK to the caller and
 * closes the screen.
 */
package www.zhouyan.project.view.activity.sxy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.sxy.modle.InfoMobile;
import www.zhouyan.project.view.activity.sxy.modle.SyncProApply;
import www.zhouyan.project.view.activity.sxy.modle.SyncProInfo;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog;

/**
 * 关联上游及价格设置
 */
public class SyncProUpActivity extends BaseActivity {

    /**
     * These fields are filled by SyncProUpActivity$$ViewBinder from the matching ids and are set
     * to null again on unbind.
     */
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.met_phone)
    EditText metPhone;
    @BindView(R.id.tv_no_er)
    TextView tvNoEr;
    @BindView(R.id.tv_cpricetype1)
    TextView tvCpricetype1;
    @BindView(R.id.tv_cpricetype2)
    TextView tvCpricetype2;
    @BindView(R.id.tv_cpricetype3)
    TextView tvCpricetype3;
    @BindView(R.id.tv_tpricetype1)
    TextView tvTpricetype1;
    @BindView(R.id.tv_tpricetype2)
    TextView tvTpricetype2;
    @BindView(R.id.tv_tpricetype3)
    TextView tvTpricetype3;
    @BindView(R.id.tv_tpricetype4)
    TextView tvTpricetype4;
    @BindView(R.id.tv_valuename)
    TextView tvValuename;
    @BindView(R.id.tv_value)
    TextView tvValue;
    /**
     * tv_bai is visible only while tpricetype is 3; showtpricetype hides it at the start of every
     * repaint.
     */
    @BindView(R.id.tv_bai)
    TextView tv_bai;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ll_tpricevalue)
    LinearLayout ll_tpricevalue;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;

    @BindView(R.id.ll_sync)
    LinearLayout llSync;
    @BindView(R.id.ll_del)
    TextView llDel;//删除
    @BindView(R.id.ll_save)
    TextView llSave;//保存
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;


    /**
     * Reference to this screen for the network and dialog callbacks, where this refers to the
     * anonymous listener.
     */
    private SyncProUpActivity activity;
    /**
     * Request body for apply and edit. It is created empty for a new link, otherwise parsed from
     * the loaded record's extendinfo, and it stays null until that load succeeds.
     */
    private SyncProApply syncProApply;
    /**
     * Set only by info, so it is filled only for an existing record, which is also the only case
     * where the delete button is shown.
     */
    private String otherguid;//上游GUID
    /**
     * Record id from the intent; 0 means a new link and selects the apply request and the creation
     * layout.
     */
    private int id = 0;
    /**
     * Sent with the delete request; initView sets it to 2 on every launch.
     */
    private int synctype = 1;

    /**
     * Opens this screen with request code 1; the caller receives RESULT_OK after a successful
     * save, edit or delete.
     */
    public static void start(SyncProListActivity activity, int id) {
        Intent intent = new Intent(activity, SyncProUpActivity.class);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.act_syncproup;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        activity = this;
        // A missing extra gives 0, which is treated the same as a new link.
        id = getIntent().getIntExtra("id", 0);
        synctype = 2;
        // Delete is offered only for an existing record, since only info supplies the otherguid
        // that the delete request needs.
        llDel.setVisibility(id != 0 ? View.VISIBLE : View.GONE);

        if (id == 0) {
            tvCenter.setText("关联上游");
            syncProApply = new SyncProApply();
            // For a new record the buttons show the defaults of a freshly built SyncProApply.
            showcpricetype();
            showtpricetype();
            tv_phone.setVisibility(View.GONE);
        } else {
            // An existing link shows its upstream phone as read-only text in tv_phone, hides the
            // phone input and its lookup button, and shows the sync time.
            tvCenter.setText("关联上游");
            llSave.setText("修改价格设置");
            tv_phone.setVisibility(View.VISIBLE);
            metPhone.setVisibility(View.GONE);
            tvNoEr.setVisibility(View.GONE);
            ll_time.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads an existing link by id from the api2 host, then fills the name, phone, sync time and
     * syncProApply from it.
     */
    private void info() {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2).SyncProInfo(id)
                        .map(new HttpResultFuncAll<GlobalResponse<SyncProInfo>>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<SyncProInfo>>() {
                    @Override
                    public void onNext(GlobalResponse<SyncProInfo> response) {
                        // Code 0 means success; any other code is shown in a dialog together with
                        // the endpoint and the server message.
                        if (response.code == 0) {
                            SyncProInfo data = response.data;
                            otherguid = data.getOtherguid();
                            tv_phone.setText(data.getOthermobile());
                            tvName.setText(data.getOthername());
                            tv_time.setText(ToolString.getInstance().geTime(data.getSynctime()));
                            String extendinfo = data.getExtendinfo();
                            // Price settings arrive as JSON in extendinfo. The record id is copied
                            // onto the parsed object so that a later edit request targets this
                            // record.
                            syncProApply = ToolGson.getInstance().jsonToBean(extendinfo, SyncProApply.class);
                            syncProApply.setId(data.getId());
                            showcpricetype();
                            showtpricetype();
                            // An applystate of 2 hides the save button, leaving delete as the only
                            // action.
                            if (data.getApplystate() == 2) {
                                llSave.setVisibility(View.GONE);
                            }
                        } else {
                            String mess = api2 + " company/SyncProInfo 返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + " company/SyncProInfo")
        );
    }

    /**
     * Only an existing record needs loading; a new one already has its empty SyncProApply from
     * initView.
     */
    @Override
    public void doBusiness() {
        if (id != 0) {
            info();
        }
    }

    /**
     * Clears all three cpricetype buttons, then selects the one matching syncProApply; a value
     * outside 1 to 3 leaves none selected.
     */
    private void showcpricetype() {
        ToolString.getInstance().unselect(tvCpricetype1);
        ToolString.getInstance().unselect(tvCpricetype2);
        ToolString.getInstance().unselect(tvCpricetype3);
        int cpricetype = syncProApply.getCpricetype();
        switch (cpricetype) {
            case 1:
                ToolString.getInstance().select(tvCpricetype1);
                break;
            case 2:
                ToolString.getInstance().select(tvCpricetype2);
                break;
            case 3:
                ToolString.getInstance().select(tvCpricetype3);
                break;
        }
    }

    private void showtpricetype() {
        // Reset before the switch, because only type 3 shows tv_bai again.
        tv_bai.setVisibility(View.INVISIBLE);
        ToolString.getInstance().unselect(tvTpricetype1);
        ToolString.getInstance().unselect(tvTpricetype2);
        ToolString.getInstance().unselect(tvTpricetype3);
        ToolString.getInstance().unselect(tvTpricetype4);
        int tpricetype = syncProApply.getTpricetype();
        // Types 1 and 2 hide the value row, while 3 and 4 show it with their own label and scale.
        // Any other value leaves the row's visibility unchanged.
        switch (tpricetype) {
            case 1:
                ll_tpricevalue.setVisibility(View.GONE);
                ToolString.getInstance().select(tvTpricetype1);
                break;
            case 2:
                ll_tpricevalue.setVisibility(View.GONE);
                ToolString.getInstance().select(tvTpricetype2);
                break;
            case 3:
                ToolString.getInstance().select(tvTpricetype3);
                ll_tpricevalue.setVisibility(View.VISIBLE);
                tvValuename.setText("进价比例");
                // Type 3 keeps a whole number and shows it as it is: a stored 15 displays as 15.
                tvValue.setText(syncProApply.getTpricevalue() + "");
                tv_bai.setVisibility(View.VISIBLE);
                break;
            case 4:
                ll_tpricevalue.setVisibility(View.VISIBLE);
                tvValuename.setText("增加范围");
                ToolString.getInstance().select(tvTpricetype4);
                // Type 4 keeps thousandths, so a stored 2500 displays as 2.5 after dividing by
                // 1000d.
                tvValue.setText(syncProApply.getTpricevalue() / 1000d + "");
                break;
        }
    }

    @Override
    public void resume() {
    }

    /**
     * Looks up an upstream company by phone number on the default host rather than api2. It copies
     * the company's guid, api host, mobile and name into syncProApply for the later apply request.
     */
    private void mobile(String phone) {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService().InfoMobile(phone, 1)
                        .map(new HttpResultFuncAll<GlobalResponse<InfoMobile>>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InfoMobile>>() {
                    @Override
                    public void onNext(GlobalResponse<InfoMobile> response) {
                        if (response.code == 0) {
                            InfoMobile data = response.data;
                            // A successful call with no data means no company matched the number.
                            if (data != null) {
                                tvName.setText(data.getCname());
                                syncProApply.setOtherguid(data.getCguid());
                                syncProApply.setApihost(data.getApihost());
                                syncProApply.setOthermobile(data.getMobile());
                                syncProApply.setOthername(data.getCname());
                            } else {
                                ToolDialog.dialogShow(activity, "请输入正确手机号");
                            }
                        } else {
                            String mess = api2 + " company/InfoMobile 返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + " company/InfoMobile")
        );
    }

    /**
     * Single handler for every clickable view wired by the binder; it branches on the view id.
     */
    @OnClick({R.id.ll_back, R.id.ll_del, R.id.ll_save, R.id.tv_no_er, R.id.tv_cpricetype1, R.id.tv_cpricetype2,
            R.id.tv_cpricetype3, R.id.tv_tpricetype1, R.id.tv_tpricetype2, R.id.tv_tpricetype3,
            R.id.tv_tpricetype4, R.id.tv_value})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_del:
                // Deletes the link identified by otherguid and synctype. On success the caller
                // gets RESULT_OK and the screen closes with the back animation.
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiService(api2).SyncProDelete(otherguid, synctype)
                                .map(new HttpResultFuncAll<GlobalResponse>()),
                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                if (response.code == 0) {
                                    Intent intent = new Intent();
                                    activity.setResult(RESULT_OK, intent);
                                    activity.finish();
                                    activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                } else {
                                    String mess = api2 + "company/SyncProDelete 返回错误：" + response.message
                                            + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                }
                            }
                        }, activity, true, api2 + "company/SyncProDelete")
                );
                break;
            case R.id.ll_save:
                // A new link is submitted through SyncProApply and an existing one through
                // SyncProEdit; both send the whole syncProApply.
                if (id == 0) {
                    RetrofitManager.getInstance().toSubscribe(
                            RetrofitManager.getInstance().getApiService(api2).SyncProApply(syncProApply)
                                    .map(new HttpResultFuncAll<GlobalResponse>()),
                            new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                @Override
                                public void onNext(GlobalResponse response) {
                                    if (response.code == 0) {
                                        Intent intent = new Intent();
                                        activity.setResult(RESULT_OK, intent);
                                        activity.finish();
                                        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                    } else {
                                        String mess = api2 + "company/syncProApply 返回错误：" + response.message
                                                + "(" + response.code + ")";
                                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                    }
                                }
                            }, activity, true, api2 + "company/syncProApply")
                    );
                } else {
                    RetrofitManager.getInstance().toSubscribe(
                            RetrofitManager.getInstance().getApiService(api2).SyncProEdit(syncProApply)
                                    .map(new HttpResultFuncAll<GlobalResponse>()),
                            new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                @Override
                                public void onNext(GlobalResponse response) {
                                    if (response.code == 0) {
                                        Intent intent = new Intent();
                                        activity.setResult(RESULT_OK, intent);
                                        activity.finish();
                                        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                    } else {
                                        String mess = api2 + "company/SyncProEdit 返回错误：" + response.message
                                                + "(" + response.code + ")";
                                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                    }
                                }
                            }, activity, true, api2 + "company/SyncProEdit")
                    );
                }

                break;
            case R.id.tv_no_er:
                // Sends the typed phone text exactly as entered; the response decides whether it
                // matched a company.
                mobile(metPhone.getText().toString());
                break;
            case R.id.tv_cpricetype1:
                // Each type button first stores its number in syncProApply and then repaints, so
                // the display follows the stored value.
                syncProApply.setCpricetype(1);
                showcpricetype();
                break;
            case R.id.tv_cpricetype2:
                syncProApply.setCpricetype(2);
                showcpricetype();
                break;
            case R.id.tv_cpricetype3:
                syncProApply.setCpricetype(3);
                showcpricetype();
                break;
            case R.id.tv_tpricetype1:
                syncProApply.setTpricetype(1);
                showtpricetype();
                break;
            case R.id.tv_tpricetype2:
                syncProApply.setTpricetype(2);
                showtpricetype();
                break;
            case R.id.tv_tpricetype3:
                syncProApply.setTpricetype(3);
                showtpricetype();
                break;
            case R.id.tv_tpricetype4:
                syncProApply.setTpricetype(4);
                showtpricetype();
                break;
            case R.id.tv_value:
                // Opens the number keyboard prefilled with the displayed value; the OK handler
                // parses, scales and stores the entry according to the current tpricetype.
                KeyboardViewDialog customDialogShowNumber = new KeyboardViewDialog(activity,
                        tvValue.getText().toString(), "请输入金额");
                customDialogShowNumber.setCanceledOnTouchOutside(true);
                customDialogShowNumber.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();
                        String etRemark = customDialog.getText();
                        double amount = 0;
                        // Empty or non-numeric input leaves amount at 0, so the stored value
                        // becomes 0 while tvValue still shows the typed text.
                        if (!TextUtils.isEmpty(etRemark)) {
                            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(etRemark);
                            if (isrealNumer) {
                                // With type 3, an entry of 15.7 becomes ss 15700 and integer
                                // division stores 15; with type 4 the stored value is 15700.
                                amount = ToolPhoneEmail.getInstance().number(etRemark);
                            }
                        }
                        // Scaling by 1000 before rounding keeps three decimals: 2.5 becomes 2500,
                        // and 1.2345 becomes 1235.
                        long ss = Math.round(amount * 1000d);
                        // 进价比例按整数保存，增加范围按千分之一单位保存
                        syncProApply.setTpricevalue(syncProApply.getTpricetype() == 3 ? ss / 1000 : ss);
                        // tvValue shows the raw entry rather than the stored value until
                        // showtpricetype repaints it.
                        tvValue.setText(etRemark);
                    }
                }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();
                    }
                }).setTop(false, false,
                        syncProApply.getTpricetype(), false);
                customDialogShowNumber.show();
                break;
        }
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

}
