/*
 * Shows and edits the print settings of the signed-in user, kept locally as JSON under the user
 * name plus "PrintConfigList". initView loads that JSON into printConfigList and source copies the
 * sales print mode and six per-document print states onto the labels. Tapping a label opens
 * UserShopActivity for a choice whose result comes back through onActivityResult. The print mode
 * is applied only after the server accepts it in printModeSet, while the six states change locally
 * at once and are sent to the server on save. Back, by key or button, writes the current states
 * into the stored JSON and finishes.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.UserPrintImmeSet;

public class PrintConfigurationActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_printmode1)
    TextView tvPrintmode1;
    @BindView(R.id.tv_custfee)
    TextView tv_custfee;
    @BindView(R.id.tv_saleorder)
    TextView tv_saleorder;
    @BindView(R.id.tv_suppfee)
    TextView tv_suppfee;
    @BindView(R.id.tv_reserveorder)
    TextView tv_reserveorder;
    @BindView(R.id.tv_datesettle)
    TextView tv_datesettle;
    @BindView(R.id.tv_deliverorder)
    TextView tv_deliverorder;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;


    /**
     * Loaded in initView and never null afterwards; back() and printModeSet() serialize the whole
     * object back to storage.
     */
    private PrintConfigList printConfigList;
    /**
     * The working copy of the six print states that onActivityResult edits; back() puts it back
     * into printConfigList.
     */
    private UserPrintImmeSet immset;
    /**
     * Holds the stored user name; it prefixes the storage key, so each user keeps separate
     * settings.
     */
    private String phone;
    /**
     * The sales print mode shown on tvPrintmode1; it stays 0 unless stored printer info or a
     * server-accepted choice sets it.
     */
    private int printmode1 = 0;

    /**
     * Launches through the fragment and applies the slide animations on the host activity.
     */
    public static void start(Fragment fragment) {
        final Activity mActivity = fragment.getActivity();
        Intent intent = new Intent(mActivity, PrintConfigurationActivity.class);
        fragment.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_print_configuration;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "打印配置");
        phone = ToolFile.getString("sp_user_name");
        // An empty default means a user with nothing stored gets "" and, two lines down, a fresh
        // PrintConfigList.
        String str = ToolFile.getString(phone + "PrintConfigList", "");
        if (str.equals("")) {
            printConfigList = null;
        } else {
            printConfigList = ToolGson.getInstance().jsonToBean(str, PrintConfigList.class);
        }
        // Also covers jsonToBean returning null for JSON it could not parse into the type.
        if (printConfigList == null) printConfigList = new PrintConfigList();
        Log.e("--------printConfigList", str);
        source();
    }

    /**
     * Copies the stored settings onto the labels. company/PrintConfigList always gives
     * getDefaultprinter() and getPrinterinfo(); a freshly constructed list has neither, and then
     * the print mode stays 0.
     */
    private void source() {
        if (hasPrinterinfo()) printmode1 = printConfigList.getDefaultprinter().getPrinterinfo().getPrintmode();   //打印模式
        // Value 1 and value 2 each get their own label; every other value, including the default
        // 0, shows the third label.
        tvPrintmode1.setText(printmode1 == 1 ? "货号" : (printmode1 == 2 ? "颜色" : "尺码"));
        immset = printConfigList.getImmeconfig();             //打印状态
        // A stored list without immeconfig gets a fresh set, so the clicks and results below can
        // read and write it without null checks.
        if (immset ==null) immset = new UserPrintImmeSet();
        tv_saleorder.setText(getPrintmode(immset.getSaleorder()));
        tv_custfee.setText(getPrintmode(immset.getCustfee()));
        tv_suppfee.setText(getPrintmode(immset.getSuppfee()));
        tv_reserveorder.setText(getPrintmode(immset.getReserveorder()));
        tv_datesettle.setText(getPrintmode(immset.getDatesettle()));
        tv_deliverorder.setText(getPrintmode(immset.getDeliverorder()));
    }

    /**
     * Maps 0, 1 and 2 to the no-print, print-at-once and ask-before-print labels; any other value,
     * for example 5, falls through the switch and keeps the label for 0.
     */
    private String getPrintmode(int Printmode) {
        String str = "不打印";
        switch (Printmode) {
            case 0:
                str = "不打印";
                break;
            case 1:
                str = "立即打印";
                break;
            case 2:
                str = "询问打印";
                break;
        }
        return str;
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press of the back key is handled, and it goes through back() so the states are
        // written before finishing; returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Saves locally only, with no server call, so a choice made and then left with back still
     * survives in storage.
     */
    private void back() {

        printConfigList.setImmeconfig(immset);             //打印状态
        ToolFile.putString(phone + "PrintConfigList", ToolGson.getInstance().toJson(printConfigList));
        finish();
    }

    /**
     * Both levels are checked because the default printer or its printer info may be absent from
     * the stored JSON.
     */
    private boolean hasPrinterinfo() {
        return printConfigList.getDefaultprinter() != null
                && printConfigList.getDefaultprinter().getPrinterinfo() != null;
    }

    @OnClick({R.id.ll_back, R.id.tv_save, R.id.tv_printmode1,
            R.id.tv_saleorder, R.id.tv_custfee, R.id.tv_suppfee,
            R.id.tv_reserveorder, R.id.tv_datesettle, R.id.tv_deliverorder})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_back:
                back();
                break;
            case R.id.tv_printmode1:
                UserShopActivity.start(this, 11, "选择销售单打印模式", null, printmode1, null, -1, 1);
                break;
            case R.id.tv_saleorder:
                UserShopActivity.start(this, 34, "选择销售单打印状态", null, immset.getSaleorder(), null, -1, 2);
                break;
            case R.id.tv_custfee:
                UserShopActivity.start(this, 34, "选择客户回款打印状态", null, immset.getCustfee(), null, -1, 3);
                break;
            case R.id.tv_suppfee:
                UserShopActivity.start(this, 34, "选择供应商打款打印状态", null, immset.getSuppfee(), null, -1, 4);
                break;
            case R.id.tv_reserveorder:
                UserShopActivity.start(this, 34, "选择销售订单打印状态", null, immset.getReserveorder(), null, -1, 5);
                break;
            case R.id.tv_datesettle:
                UserShopActivity.start(this, 34, "选择日结打印状态", null, immset.getDatesettle(), null, -1, 6);
                break;
            case R.id.tv_deliverorder:
                UserShopActivity.start(this, 34, "选择发货单打印状态", null, immset.getDeliverorder(), null, -1, 7);
                break;
            case R.id.tv_save:
                // Only the six state values are copied into a new object for the request.
                UserPrintImmeSet userPrintImmeSet = new UserPrintImmeSet();
                userPrintImmeSet.setCustfee(immset.getCustfee());
                userPrintImmeSet.setSaleorder(immset.getSaleorder());
                userPrintImmeSet.setDatesettle(immset.getDatesettle());
                userPrintImmeSet.setReserveorder(immset.getReserveorder());
                userPrintImmeSet.setSuppfee(immset.getSuppfee());
                userPrintImmeSet.setDeliverorder(immset.getDeliverorder());

                // On a server code of 0 the save ends in back(), which also stores the states
                // locally and closes the screen.
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).UserPrintImmeSet(userPrintImmeSet)
                        .map(new HttpResultFuncAll<GlobalResponse>())
                        , new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse body) {
                        if (body.code == 0) {
                            back();
                        } else {
                            String mess = api2 + "company/ImmePrintSet 返回错误：" + body.message + "(" + body.code + ")";
                            // On a non-zero code the screen stays open with the local states
                            // unchanged and a dialog shows the server message and code.
                            ToolDialog.dialogShow(PrintConfigurationActivity.this, body.code, body.message, mess, 79831);
                        }
                    }
                }, this, false, api2 + "company/ImmePrintSet"));

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode为回传的标记
        int code = 0;
        // Results other than RESULT_OK, such as a cancelled chooser, change nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The print mode is not applied locally here. printModeSet() updates the label and
                // storage, and the field, only after the server accepts it.
                case 1:
                    printModeSet(data.getIntExtra("id", 1));
                    break;
                case 2:
                    // If the result has no "id" extra the state becomes 1, so the label then shows
                    // print-at-once.
                    code = data.getIntExtra("id", 1);
                    immset.setSaleorder(code);
                    tv_saleorder.setText(getPrintmode(immset.getSaleorder()));
                    break;
                case 3:
                    code = data.getIntExtra("id", 1);
                    immset.setCustfee(code);
                    tv_custfee.setText(getPrintmode(immset.getCustfee()));
                    break;
                case 4:
                    code = data.getIntExtra("id", 1);
                    immset.setSuppfee(code);
                    tv_suppfee.setText(getPrintmode(immset.getSuppfee()));
                    break;
                case 5:
                    code = data.getIntExtra("id", 1);
                    immset.setReserveorder(code);
                    tv_reserveorder.setText(getPrintmode(immset.getReserveorder()));
                    break;
                case 6:
                    code = data.getIntExtra("id", 1);
                    immset.setDatesettle(code);
                    tv_datesettle.setText(getPrintmode(immset.getDatesettle()));
                    break;
                case 7:
                    code = data.getIntExtra("id", 1);
                    immset.setDeliverorder(code);
                    tv_deliverorder.setText(getPrintmode(immset.getDeliverorder()));
                    break;
            }
        }
    }

    /**
     * Nothing changes locally until the server answers with code 0, so a failed request leaves the
     * field, storage and label as they were.
     */
    private void printModeSet(final int mode) {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).UserPrintModeSet(mode + "")
                .map(new HttpResultFuncAll<GlobalResponse>())
                , new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse body) {
                if (body.code == 0) {
                    printmode1 = mode;
                    // Without stored printer info the new mode lives only in the field and label;
                    // the JSON written next does not carry it, so the next initView shows the mode
                    // as 0 again.
                    if (hasPrinterinfo()) printConfigList.getDefaultprinter().getPrinterinfo().setPrintmode(printmode1);
                    ToolFile.putString(phone + "PrintConfigList", ToolGson.getInstance().toJson(printConfigList));
                    tvPrintmode1.setText(printmode1 == 1 ? "货号" : (printmode1 == 2 ? "颜色" : "尺码"));
                } else {
                    String mess = api2 + "company/UserPrintModeSet 返回错误：" + body.message + "(" + body.code + ")";
                    ToolDialog.dialogShow(PrintConfigurationActivity.this, body.code, body.message, mess, 79831);
                }
            }
        }, null, false, api2 + "company/UserPrintModeSet "));
    }

}
