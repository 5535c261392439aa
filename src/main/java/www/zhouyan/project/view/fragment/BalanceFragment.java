/*
 * Shows one shop's daily settlement and either settles the open day or prints an already settled
 * one. initView chooses the mode from the "guid" argument. Without it, initdate loads the current
 * shop's open day and the save button settles it. With it, the inputs are read-only, init loads
 * that day, and the button prints. Both loaders hand the result to dosource, which fills the
 * summary tiles and builds one row per account from amounts kept in thousandths. Printing runs
 * print2 and then a Bluetooth or WiFi job, whose progress returns as messages to mMyHandler, the
 * handler that also finishes the activity.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.AccountFeeListActivity;
import www.zhouyan.project.view.activity.BalanceDateClientFeeListActivity;
import www.zhouyan.project.view.activity.BalanceDateOrderListActivity;
import www.zhouyan.project.view.activity.ShopActivity;
import www.zhouyan.project.view.modle.DateSummaryInfo;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.DoSettle;
import www.zhouyan.project.view.modle.OrderPrint;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

/**
 * @des 日结
 */
public class BalanceFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {
    @BindView(R.id.tv_inamount)
    TextView tvInamount;//销售收入
    @BindView(R.id.tv_customerowing)
    TextView tvCustomerowing;//客户欠款
    @BindView(R.id.tv_in)
    TextView tvIn;//客户还款
    @BindView(R.id.tv_inother)
    TextView tv_inother;//其他收入

    @BindView(R.id.tv_outamount)
    TextView tvOutamount;//供应商打款
    @BindView(R.id.tv_supplierowing)
    TextView tvSupplierowing;//其他支出

    @BindView(R.id.lv_show)
    LinearLayout lvShow;//多个订单显示
    @BindView(R.id.met_pettyamount)
    ClearEditText metPettyamount;//现金入账
    @BindView(R.id.met_diffamount)
    ClearEditText metDiffamount;//尾数零钱

    @BindView(R.id.et_memo)
    ClearEditText et_memo;//备注
    @BindView(R.id.tv_save2)
    TextView tv_save2;//保存按钮
    @BindView(R.id.ll_save)
    LinearLayout ll_save;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_shop)
    LinearLayout ll_shop;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_shop)
    TextView tvShop;//门店
    @BindView(R.id.tv_save)
    TextView tv_save;//右上角
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_smallmoney)
    LinearLayout ll_smallmoney;
    @BindView(R.id.tv_inall)
    TextView tv_inall;//实际收入

    @BindView(R.id.tv_out)
    TextView tvOut;//实际支出
    @BindView(R.id.v_smallmoney)
    View v_smallmoney;

    /**
     * Last day loaded by either loader; save writes into it, and the detail tiles open nothing
     * until it holds a guid.
     */
    private DateSummaryInfo dateSummaryInfo;
    /**
     * Built by save just before the confirmation dialog opens, and sent only when the user
     * confirms.
     */
    private DoSettle doSettle;

    /**
     * Settled-day id from the arguments; a null value puts the fragment in settle mode throughout.
     */
    private String guid = null;
    /**
     * Id of the open day returned by initdate; while it is null the settle button refuses to
     * submit.
     */
    private String guid2 = null;
    /**
     * Shop id for initdate, first read from ToolFile under phone + "sguid" and later replaced by
     * the shop picker result.
     */
    private String sguid;

    private int screenHeight = 0;//屏幕高度
    /**
     * On a 1920-pixel-high screen this is 640, so the root's bottom edge must move by more than
     * 640 pixels for onLayoutChange to react.
     */
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    private LinearLayout.LayoutParams layoutParams;
    /**
     * ll_save's size as first laid out, restored when the keyboard goes away.
     */
    private int width, height;//布局锁定的高度和宽度
    /**
     * Result of ToolString.printBalance after a successful settle: 0 finishes without printing, 2
     * asks before printing, and any other value prints straight away.
     */
    private int value = 0;

    /**
     * Kept so that Back or any click can cancel the progress of a pending init request.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<DateSummaryInfo>>> progressSubscriber = null;
    /**
     * Same purpose for the initdate request.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<DateSummaryInfo>>> progressSubscriberInfo = null;

    /**
     * Created only when no printer config is stored; delayRun polls it until it reports complete.
     */
    private ToolPrintIp toolPrintIp;//打印机
    //打印样式:
    private PrintConfigList printConfigList;
    /**
     * Result of print2; print and the Bluetooth task both send only its first printdata entry.
     */
    private PrintBack printBack;//打印信息
    private BluePrint instanceBluePrint;
    /**
     * Created lazily by print2 for connection type 1 and reused on later prints.
     */
    private Pos pos;//WiFi打印


    @Override
    public void destory() {
        // References are dropped, and every queued callback and message on mMyHandler is removed
        // before the handler itself is nulled. delayRun, print and the WiFi task check for a null
        // handler, so their later posts do nothing.
        layoutParams = null;
        progressSubscriber = null;
        progressSubscriberInfo = null;
        pos = null;
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static BalanceFragment newInstance() {
        BalanceFragment fragment = new BalanceFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_balance;
    }

    @Override
    public void initView(View view) {
        // The right-hand toolbar action is hidden in both modes; the bottom button is the only
        // action.
        ToolBarManager.setToolBarCenterTitle(toolbar, "门店结算");
        tv_save.setVisibility(View.GONE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            guid = bundle.getString("guid");
        }
        // Settle mode: the shop name and id come from values stored per phone number in ToolFile.
        if (guid == null) {
            String sname = ToolFile.getString(phone + "sname");
            sguid = ToolFile.getString(phone + "sguid");
            tvShop.setText(sname);
            tv_save2.setText("结算");
        } else {
            // Detail mode: the shop row is hidden and the amount and memo fields are made
            // non-focusable, so the settled values can't be edited. bundle is non-null here
            // because guid can only come from it.
            ll_shop.setVisibility(View.GONE);
            metDiffamount.setFocusable(false);
            metPettyamount.setFocusable(false);
            et_memo.setFocusable(false);
            tvShop.setOnClickListener(null);
            tvShop.setText(bundle.getString("name"));
            tv_save2.setText("打印");
            tvCenter.setText("日结详情");
        }
        ToolEditText.getInstance().addWatch(metDiffamount);
        ToolEditText.getInstance().addWatch(metPettyamount);

        // keyHeight below is a third of this pixel height.
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3

        // The cast assumes ll_save's parent is a LinearLayout. Its width and height are captured
        // before any keyboard change so they can be restored later.
        layoutParams = (LinearLayout.LayoutParams) ll_save.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;

        // Registered last, after keyHeight, width and height are set, because onLayoutChange reads
        // all three.
        ll_root.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero bottom means there is no earlier layout to compare with, so both branches need
        // two non-zero values. Example with keyHeight 640: bottom dropping from 1800 to 1000 is a
        // shrink of 800, so ll_save collapses to zero height; going back from 1000 to 1800
        // restores the saved size. Moves of 640 pixels or less leave it alone.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_save.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_save.setLayoutParams(layoutParams);
        }
    }

    /**
     * 获取数据的回调
     */
    @Override
    public void doBusiness() {
        super.doBusiness();
        // The mode decides the request: init for a settled day by its id, initdate for the current
        // shop's open day.
        if (guid != null) {
            init(guid);
        } else {
            initdate(sguid);
        }
    }

    /**
     * Loads a settled day through DateSummaryInfo. On code 0 with data it stores the day and
     * renders it; with no data it only clears the order rows. Any other code shows an error dialog
     * built from the endpoint and the server message. Unlike initdate, it leaves guid2 untouched,
     * because detail mode uses guid.
     */
    private void init(String guid) {
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<DateSummaryInfo>>() {
            @Override
            public void onNext(GlobalResponse<DateSummaryInfo> response) {
                if (response.code == 0) {
                    if (response.data != null) {
                        dateSummaryInfo = response.data;
                        dosource(response.data);
                    } else {
                        lvShow.removeAllViews();
                    }
                } else {
                    String mess = api2 + "DateSettle/DateSummaryInfo" + "返回错误信息 ：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "DateSettle/DateSummaryInfo");
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2)
                        .DateSummaryInfo(guid)
                        .map(new HttpResultFuncAll<DateSummaryInfo>()),
                progressSubscriber);
    }

    /**
     * Loads the open day for a shop and records its id in guid2. Changing the shop in
     * onActivityResult calls this again, which clears guid2 until the new shop's day arrives.
     */
    private void initdate(String sguid) {
        // Clearing dateSummaryInfo as well keeps the detail tiles from opening the previous shop's
        // lists while the new request is in flight.
        guid2 = null;
        dateSummaryInfo = null;
        progressSubscriberInfo = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<DateSummaryInfo>>() {
            @Override
            public void onNext(GlobalResponse<DateSummaryInfo> response) {
                if (response.code == 0) {
                    if (response.data != null) {
                        dateSummaryInfo = response.data;
                        // This is the only place guid2 is set, so save and DoSettle always target
                        // the day the server returned for the selected shop.
                        guid2 = dateSummaryInfo.getGuid();
                        dosource(response.data);
                    } else {
                        lvShow.removeAllViews();
                    }
                } else {
                    String mess = api2 + "DateSettle/DateSettleInfo" + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "DateSettle/DateSettleInfo");
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2)
                        .DateSettleInfo(sguid)
                        .map(new HttpResultFuncAll<DateSummaryInfo>()),
                progressSubscriberInfo);
    }

    /**
     * Replaces the children of the container passed in with one item_balance row per detail. The
     * parameter hides the field of the same name, so dosource can use it for both ll_smallmoney
     * and lvShow. A lone row stays white with a red account name. With two or more rows, even
     * indexes are light blue, odd ones white, and names turn dark grey. Tapping a row opens
     * AccountFeeListActivity for that account and the current day.
     */
    private void creatview(ArrayList<DateSummaryInfo.DetailsBean> detailsyss, LinearLayout ll_smallmoney) {
        int size = detailsyss.size();
        ll_smallmoney.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_balance, null);
            TextView tv_acount = (TextView) view.findViewById(R.id.tv_acount);
            TextView tv_inamount = (TextView) view.findViewById(R.id.tv_inamount);
            TextView tv_outamount = (TextView) view.findViewById(R.id.tv_outamount);
            tv_acount.setText(detailsyss.get(i).getAname());
            // Amounts arrive in thousandths: an inamount of 1234500 becomes 1234.5, which
            // formatString and insertComma then turn into display text.
            tv_inamount.setText("收入: " + ToolString.getInstance()
                    .insertComma(ToolString
                            .getInstance().formatString(detailsyss.get(i).getInamount() / 1000.0), 3));
            tv_outamount.setText("支出: " + ToolString.getInstance()
                    .insertComma(ToolString
                            .getInstance().formatString(detailsyss.get(i).getOutamount() / 1000.0), 3));
            tv_acount.setTextColor(Color.parseColor("#FF0000"));
            if (size == 1) {
                view.setBackgroundColor(Color.WHITE);
            } else {
                if (i % 2 == 0) {
                    view.setBackgroundColor(Color.parseColor("#E7F1F5"));
                } else {
                    view.setBackgroundColor(Color.WHITE);
                }
                tv_acount.setTextColor(Color.parseColor("#383838"));
            }
            // Taken per iteration so that each row's listener opens its own account.
            DateSummaryInfo.DetailsBean detailsBean = detailsyss.get(i);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // guid is read at tap time: detail mode passes the settled day's id, and
                    // settle mode passes guid2.
                    AccountFeeListActivity.start(activity, detailsBean.getAname(),
                            detailsBean.getAguid(), guid == null ? guid2 : guid);
                }
            });
            ll_smallmoney.addView(view);
        }
    }

    /**
     * Fills the eight summary tiles, each showing a label, a newline and its amount divided by
     * 1000. The detailsyss rows go into ll_smallmoney, and their divider v_smallmoney shows only
     * when there is at least one row. The details rows go into lvShow. A zero diff or petty amount
     * shows ToolString's default text instead of a formatted number.
     */
    private void dosource(DateSummaryInfo dateSummaryInfo) {
        tvInamount.setText("销售收入\n" + ToolString.getInstance().insertComma(ToolString.getInstance()
                .formatString(dateSummaryInfo.getSellamount() / 1000.0), 3));
        tvCustomerowing.setText("客户欠款\n" + ToolString.getInstance().insertComma(ToolString.getInstance()
                .formatString(dateSummaryInfo.getCustomerowing() / 1000.0), 3));
        tvIn.setText("客户还款\n" + ToolString.getInstance().insertComma(ToolString.getInstance()
                .formatString(dateSummaryInfo.getCustomerrepay() / 1000.0), 3));
        tv_inother.setText("其他收入\n" + ToolString.getInstance().insertComma(ToolString.getInstance()
                .formatString(dateSummaryInfo.getOtherincome() / 1000.0), 3));
        tv_inall.setText("实际收入\n" + ToolString.getInstance().insertComma(ToolString.getInstance()
                .formatString(dateSummaryInfo.getInamount() / 1000.0), 3));
        tvOutamount.setText("供应商打款\n" + ToolString.getInstance().insertComma(ToolString.getInstance()
                .formatString(dateSummaryInfo.getSupplierpay() / 1000.0), 3));
        tvSupplierowing.setText("其他支出\n" + ToolString.getInstance().insertComma(ToolString.getInstance()
                .formatString(dateSummaryInfo.getOtherpay() / 1000.0), 3));
        tvOut.setText("实际支出\n" + ToolString.getInstance().insertComma(ToolString.getInstance()
                .formatString(dateSummaryInfo.getOutamount() / 1000.0), 3));
        // A null list and an empty list are treated alike: the container is emptied and the
        // divider hidden.
        ArrayList<DateSummaryInfo.DetailsBean> detailsyss = dateSummaryInfo.getDetailsyss();
        if (detailsyss != null && detailsyss.size() != 0) {
            ll_smallmoney.removeAllViews();
            creatview(detailsyss, ll_smallmoney);
            v_smallmoney.setVisibility(View.VISIBLE);
        } else {
            ll_smallmoney.removeAllViews();
            v_smallmoney.setVisibility(View.GONE);
        }

        ArrayList<DateSummaryInfo.DetailsBean> details = dateSummaryInfo.getDetails();
        if (details != null && details.size() != 0) {
            lvShow.removeAllViews();
            creatview(details, lvShow);
        } else {
            lvShow.removeAllViews();
        }
        if (dateSummaryInfo.getDiffamount() == 0) {
            metDiffamount.setText(ToolString.getInstance().doudefalt());
        } else {
            metDiffamount.setText(ToolString.getInstance().insertComma(ToolString.getInstance()
                    .formatString(dateSummaryInfo.getDiffamount() / 1000.0), 3));
        }
        if (dateSummaryInfo.getPettyamount() == 0) {
            metPettyamount.setText(ToolString.getInstance().doudefalt());
        } else {
            metPettyamount.setText(ToolString.getInstance().insertComma(ToolString.getInstance()
                    .formatString(dateSummaryInfo.getPettyamount() / 1000.0), 3));
        }

    }

    /**
     * On Back it cancels any pending loads before finishing the activity; only Back counts as
     * handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (progressSubscriber != null)
                progressSubscriber.onCancelProgress();
            if (progressSubscriberInfo != null)
                progressSubscriberInfo.onCancelProgress();
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        // The result depends only on the key code, so Back is reported handled on its up event
        // too, even though only the down event finishes the activity.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * 检查打印机
     */
    private void printnet() {
        // With no printer config saved for this phone, a ToolPrintIp is created and delayRun polls
        // it every 500 ms. Once it completes, message 13 makes the handler run print2. With a
        // config already stored, print2 runs at once.
        if (ToolFile.getString(phone + "PrintConfigList", "").equals("")) {
            toolPrintIp = new ToolPrintIp(activity, phone);
            mMyHandler.postDelayed(delayRun, 500);
        } else {
            print2();
        }
    }

    //检查是否有打印机的状态
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            // The runnable reposts itself every 500 ms until toolPrintIp reports complete. Each
            // use of mMyHandler is checked because destory nulls it, and that ends the polling.
            if (toolPrintIp.isComplete()) {
                if (delayRun != null && mMyHandler != null) {
                    // Any other queued copy of this runnable is removed before the hand-off, so
                    // print2 is triggered only once.
                    mMyHandler.removeCallbacks(delayRun);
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

    @OnClick({R.id.ll_back, R.id.tv_shop, R.id.ll_save,
            R.id.tv_inamount, R.id.tv_outamount, R.id.tv_in,
            R.id.tv_inother, R.id.tv_supplierowing, R.id.tv_customerowing})
    public void onViewClicked(View view) {
        // Both pending loads are cancelled before any branch, so leaving the screen or opening a
        // list stops their progress.
        if (progressSubscriber != null)
            progressSubscriber.onCancelProgress();
        if (progressSubscriberInfo != null)
            progressSubscriberInfo.onCancelProgress();
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_shop:
                // The chosen shop comes back through onActivityResult, where request code 1 stores
                // the new shop and reloads its day.
                ShopActivity.start(this, true, 1, "选择门店", "1", 1);
                break;
            case R.id.ll_save:
                // Detail mode: the button prints, but only when ispay is set. Otherwise a notice
                // dialog appears, and dismissing it finishes the activity.
                if (guid != null) {
                    if (!ispay) {
                        DialogShow mDialogShow = new DialogShow(activity);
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
                    } else {
                        start();
                    }
                } else {
                    // Settle mode can't submit until initdate has delivered the open day's id.
                    if (guid2 == null) {
                        ToolDialog.dialogShow(activity, "暂无今日结算的信息");
                    } else {//结算
                        // save runs before the dialog, so the request carries the form values from
                        // the moment of the tap; edits made while the dialog is open are not
                        // included.
                        save();
                        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                        mDialogShow.setCanceledOnTouchOutside(true);
                        mDialogShow.setTitleText("确定结算?")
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
                                        // DoSettle is sent only on confirm. Cancel merely closes
                                        // the dialog, and the next tap rebuilds doSettle.
                                        RetrofitManager.getInstance().toSubscribe(
                                                RetrofitManager.getInstance().getApiService(api2)
                                                        .DoSettle(doSettle)
                                                        .map(new HttpResultFuncAll<>()),
                                                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                                    @Override
                                                    public void onNext(GlobalResponse response) {
                                                        if (response.code == 0) {
                                                            // printBalance decides what follows a successful
                                                            // settle. 0 finishes at once; otherwise an unpaid
                                                            // account gets the notice, 2 asks whether to print,
                                                            // and any other value goes straight to printnet.
                                                            value = ToolString.getInstance().printBalance();
                                                            if (value != 0) {
                                                                if (!ispay) {
                                                                    DialogShow mDialogShow = new DialogShow(activity);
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

                                                                } else {
                                                                    if (value == 2) {
                                                                        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                                                                        mDialogShow.setCanceledOnTouchOutside(true);
                                                                        mDialogShow.setTitleText("是否打印日结单据信息？", "打印", "退出")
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
                                                                    } else {
                                                                        printnet();
                                                                    }
                                                                }

                                                            } else {
                                                                activity.finish();
                                                                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                                            }
                                                        } else {
                                                            String mess = api2 + "DateSettle/DoSettle" + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                                        }
                                                    }
                                                }, activity, true, api2 + "DateSettle/DoSettle"));
                                    }
                                });
                        mDialogShow.show();
                    }
                }
                break;
            case R.id.tv_inamount://销售收入
                // Each tile opens its list only after a day with a guid has loaded. The number
                // passed picks the list, and the same number means different lists in the two
                // activities: 3 is customer owing in the order list but other expenses in the fee
                // list.
                if (dateSummaryInfo != null && dateSummaryInfo.getGuid() != null) {
                    BalanceDateOrderListActivity.start(activity, dateSummaryInfo.getGuid(), 1);
                }
                break;
            case R.id.tv_customerowing://客户欠款
                if (dateSummaryInfo != null && dateSummaryInfo.getGuid() != null) {
                    BalanceDateOrderListActivity.start(activity, dateSummaryInfo.getGuid(), 3);
                }
                break;
            case R.id.tv_in://客户还款
                if (dateSummaryInfo != null && dateSummaryInfo.getGuid() != null) {
                    BalanceDateClientFeeListActivity.start(activity, dateSummaryInfo.getGuid(), 2);
                }
                break;
            case R.id.tv_inother://其他收入
                if (dateSummaryInfo != null && dateSummaryInfo.getGuid() != null) {
                    BalanceDateClientFeeListActivity.start(activity, dateSummaryInfo.getGuid(), 4);
                }
                break;
            case R.id.tv_outamount://供应商打款
                if (dateSummaryInfo != null && dateSummaryInfo.getGuid() != null) {
                    BalanceDateClientFeeListActivity.start(activity, dateSummaryInfo.getGuid(), 1);
                }
                break;
            case R.id.tv_supplierowing://其他支出
                if (dateSummaryInfo != null && dateSummaryInfo.getGuid() != null) {
                    BalanceDateClientFeeListActivity.start(activity, dateSummaryInfo.getGuid(), 3);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打印入口
     */
    public void start() {
        // Same flow as printnet, except that mMyHandler is checked before the first poll is
        // posted.
        if (ToolFile.getString(phone + "PrintConfigList", "").equals("")) {
            toolPrintIp = new ToolPrintIp(activity, phone);
            if (mMyHandler != null) {
                mMyHandler.postDelayed(delayRun, 500);
            }
        } else {
            print2();
        }
    }

    private void print2() {
        // Without a loaded day there is nothing to request, so the call simply returns.
        if (dateSummaryInfo == null)
            return;
        String ss = ToolFile.getString(phone + "PrintConfigList", "");
        // A missing or unparsable config becomes an empty PrintConfigList, and the request then
        // carries no printer ids.
        printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
        if (printConfigList == null)
            printConfigList = new PrintConfigList();
        final List<String> printers = new ArrayList<>();
        List<PrintersBean> printers1 = printConfigList.getPrinters();
        if (printers1 == null)
            printers1 = new ArrayList<>();
        for (PrintersBean printersBean : printers1) {
            printers.add(printersBean.getId() + "");
        }
        // The request names the loaded day and lists the ids of all configured printers, with
        // print source "1".
        OrderPrint orderPrint = new OrderPrint();
        orderPrint.setDguid(dateSummaryInfo.getGuid());
        orderPrint.setPrintsource("1");
        orderPrint.setPrinters(printers);
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2())
                        .DateSummaryInfoPrint(orderPrint)
                        .map(new HttpResultFuncAll<PrintBack>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
                    @Override
                    public void onNext(GlobalResponse<PrintBack> response) {
                        if (response.code == 0) {
                            if (response.data != null) {
                                printBack = response.data;
                                // Without a default printer, nothing further happens and the
                                // activity stays open.
                                final DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                                if (defaultprinter != null) {
                                    final Printconfigstring printconfigstring = defaultprinter.getPrinterset();
                                    final PrintconnectBean printconnect = defaultprinter.getPrintconnect();
                                    int printercmd = printconfigstring.getPrintercmd();
                                    int printpaper = printconfigstring.getPrintpaper();
                                    if (printBack == null) {
                                        activity.finish();
                                    } else {
                                        // A printercmd of 1 or an empty printdata list finishes
                                        // the activity without connecting to any printer.
                                        if (printercmd != 1) {
                                            List<String> printdata = printBack.getPrintdata();
                                            if (printdata.size() == 0) {
                                                activity.finish();
                                            } else {
                                                activity.initProgressDialog("连接打印机");
                                                // Connection type 2 with a non-blank device id
                                                // prints over Bluetooth on a pool thread. The task
                                                // re-reads the config, registers the device with its
                                                // command set, and prints the first printdata entry,
                                                // passing mMyHandler to receive the result.
                                                if (printconnect != null && printconnect.getConnecttype() == 2
                                                        && printconnect.getDeviceid() != null
                                                        && !printconnect.getDeviceid().trim().equals("")) {
                                                    instanceBluePrint = BluePrint.getInstance();
                                                    MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                                                            Printconfigstring printconfigstring = defaultprinter.getPrinterset();
                                                            PrintconnectBean printconnect = defaultprinter.getPrintconnect();
                                                            int printercmd = printconfigstring.getPrintercmd();
                                                            instanceBluePrint.regist(activity, printconnect.getDeviceid(), printercmd);
                                                            instanceBluePrint.print(printBack.getPrintdata().get(0), mMyHandler);
                                                            isprint = true;
                                                        }
                                                    });
                                                } else {
                                                    // Connection type 1 opens a socket to the configured
                                                    // IP on a pool thread, then posts message 0 with obj
                                                    // true after 200 ms. The handler trusts pos.IFOpen
                                                    // over that flag, so a failed open still takes the
                                                    // failure path. Any other connection type finishes
                                                    // the activity.
                                                    if (printconnect != null && printconnect.getConnecttype() == 1) {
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
                                                        activity.finish();
                                                    }
                                                }
                                            }
                                        } else {
                                            activity.finish();
                                        }

                                    }
                                }
                            } else {
                                activity.finish();
                            }
                        } else {
                            // A failed print request is reported through ToolDialog.crash, and a
                            // dialog whose dismissal finishes the activity.
                            String mess = api2 + "Print_V4/DateSummaryInfo" + " 返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.crash(getActivity(), response.code, mess, 79831);
                            DialogShow mDialogShow = new DialogShow(getActivity());
                            mDialogShow.setCanceledOnTouchOutside(true);
                            mDialogShow.setTitleText(response.message + "(" + response.code + ")")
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
                }, activity, true, api2 + "Print_V4/DateSummaryInfo"));
    }

    /**
     * 关闭
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isprint) {
            isprint = false;
        }
    }

    /**
     * Set by the Bluetooth task once the print job has been issued; onDestroyView resets it.
     */
    boolean isprint = false;//退出标记

    /**
     * wifi打印
     */
    public void print() {
        // Needs print2 to have filled printConfigList and printBack first. With an open Pos it
        // sends the first printdata entry using the default printer's command set, then finishes
        // immediately. Without one, message 1 closes the progress dialog and finishes one second
        // later. It is also reached from onActivityResult with request code 5.
        DefaultprinterBean printerBean = printConfigList.getDefaultprinter();
        Printconfigstring printConfig = printerBean.getPrinterset();
        int printercmd = printConfig.getPrintercmd();//打印机指令
        if (pos != null) {
            pos.showPrint2(printercmd, printBack.getPrintdata().get(0), activity, mMyHandler);
            activity.finish();
        } else {
            if (mMyHandler != null) {
                mMyHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * Created with the Looper of the thread that builds the fragment, so print results from pool
     * threads are handled there. 0 carries the WiFi connect result, 13 runs print2 after printer
     * discovery, 60 shows a text message, 1 schedules 100 a second later, and 100 finishes with
     * the back animation. Returning true marks every message as handled.
     */
    private Handler mMyHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 连接WiFi
                    boolean open = (boolean) msg.obj;
                    if (pos != null) {
                        open = pos.IFOpen;
                    }
                    if (open) {
                        // The shop name shown on screen is copied into the loaded day before
                        // printing.
                        if (tvShop != null && dateSummaryInfo != null) {
                            dateSummaryInfo.setSname(tvShop.getText().toString().trim());
                            print();
                        }
                    } else {
                        if (activity != null)
                            activity.dismissProgressDialog();
                        // An exception from closing the failed socket is swallowed, so the failure
                        // message is still shown.
                        try {
                            if (pos != null) {
                                pos.closeIOAndSocket();
                            }
                        } catch (Exception e) {
                        }
                        // Detail mode only shows a message and stays open. Settle mode shows a
                        // dialog whose dismissal finishes the activity, and both the show and the
                        // finish are skipped for an activity that is already finishing.
                        if (guid != null) {
                            ToolDialog.dialogShow(activity, "打印机连接失败");
                        } else {
                            try {
                                if (!activity.isFinishing()) {
                                    DialogShow mDialogShow = new DialogShow(activity);
                                    mDialogShow.setCanceledOnTouchOutside(true);
                                    mDialogShow.setTitleText("打印机连接失败")
                                            .setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                                                @Override
                                                public void onClick(DialogShow customDialog) {
                                                    customDialog.dismiss();
                                                    if (!activity.isFinishing())
                                                        activity.finish();
                                                }
                                            });
                                    if (!mDialogShow.isShowing()) {
                                        mDialogShow.show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case 13:
                    print2();
                    break;
                case 60:
                    if (activity != null)
                        activity.dismissProgressDialog();
                    ToolDialog.dialogShow(activity, (String) msg.obj);
                    break;
                case 1:
                    // Acts only while the host activity is alive. If the handler has already been
                    // nulled, the activity finishes at once instead of after the delay.
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        if (activity != null)
                            activity.dismissProgressDialog();
                        if (mMyHandler != null) {
                            mMyHandler.sendEmptyMessageDelayed(100, 1000);
                        } else {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        }
                    }
                    break;
                case 100:
                    activity.finish();
                    activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                    break;
                default:
                    break;
            }
            return true;
        }
    });


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the shop picker: it stores the new shop id and name, then reloads that
        // shop's day. Request code 5 prints with whatever print2 already loaded. Other results are
        // ignored.
        if (resultCode == activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    sguid = data.getStringExtra("guid");
                    String name = data.getStringExtra("name");
                    tvShop.setText(name);
                    initdate(sguid);

                    break;
                case 5:
                    print();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the settlement request from the form fields. Amounts are converted to thousandths and
     * also mirrored into dateSummaryInfo. Empty or non-numeric input becomes 0. For example, "1.5"
     * is sent as 1500, rounded to the nearest thousandth.
     */
    private void save() {
        doSettle = new DoSettle();
        // guid2 is never null here, because the only caller checks it first. dateSummaryInfo was
        // set in the same callback as guid2, so the writes into it below have a target.
        doSettle.setGuid(guid2);
        doSettle.setMobile(phone);
        if (!TextUtils.isEmpty(metDiffamount.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(metDiffamount.getText().toString());
            if (isrealNumer) {
                double num = ToolPhoneEmail.getInstance().number(metDiffamount.getText().toString());
                // Math.round returns a long, so 12.3456 becomes 12345.6 thousandths and is sent as
                // 12346.
                doSettle.setDiffamount(Math.round(num * 1000));
                dateSummaryInfo.setDiffamount(Math.round(num * 1000));
            } else {
                doSettle.setDiffamount(0);
                dateSummaryInfo.setDiffamount(0);
            }
        } else {
            doSettle.setDiffamount(0);
            dateSummaryInfo.setDiffamount(0);
        }
        if (!TextUtils.isEmpty(metPettyamount.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(metPettyamount.getText().toString());
            if (isrealNumer) {
                double num = ToolPhoneEmail.getInstance().number(metPettyamount.getText().toString());
                doSettle.setPettyamount(Math.round(num * 1000));
                dateSummaryInfo.setPettyamount(Math.round(num * 1000));
            } else {
                doSettle.setPettyamount(0);
                dateSummaryInfo.setPettyamount(0);
            }
        } else {
            doSettle.setPettyamount(0);
            dateSummaryInfo.setPettyamount(0);
        }
        // A memo made only of spaces is sent as an empty string; anything else is sent trimmed.
        if (!TextUtils.isEmpty(et_memo.getText().toString().trim())) {
            doSettle.setRemark(et_memo.getText().toString().trim());
        } else {
            doSettle.setRemark("");
        }
        // The remark is copied from doSettle, so the loaded day and the request always agree.
        dateSummaryInfo.setRemark(doSettle.getRemark());
    }

}
