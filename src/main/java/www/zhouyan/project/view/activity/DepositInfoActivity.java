/*
 * Shows one deposit record handed over in the launching intent and lets the user convert it, edit
 * it, delete it through the server, or leave. Conversion and editing run as child screens started
 * with request code 20, and a RESULT_OK reply replaces the shown record and sets refresh. A
 * successful delete also sets refresh. finishback reports RESULT_OK to the caller only when
 * refresh is set, so the caller hears of a change only after one happened.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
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
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.DepositList;

public class DepositInfoActivity extends BaseActivity {

    /**
     * Server base address, read from the application in initView. It prefixes the delete endpoint
     * both in the request and in the error text.
     */
    String api2;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_des_amount)
    TextView tv_des_amount;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_res_amount)
    TextView tv_res_amount;
    @BindView(R.id.tv_bdate)
    TextView tv_bdate;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.tv_change)
    TextView tv_change;
    /**
     * The record on screen. It is set from the intent in initView, replaced by a child screen's
     * result, and cleared in destroy.
     */
    DepositList depositSave = null;
    /**
     * 0 while nothing has changed. It becomes 1 after a delete succeeds or a child screen returns
     * RESULT_OK, which makes finishback send RESULT_OK.
     */
    int refresh = 0;

    /**
     * Launches from a fragment, so the result comes back to that fragment's onActivityResult. The
     * fragment must be attached, because its activity is used for the intent and the transition.
     */
    public static void start(Fragment fragment, DepositList depositSave, int code) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, DepositInfoActivity.class);
        intent.putExtra("depositSave", depositSave);
        // Applied to the calling activity right after the launch so the forward slide animation plays
        // on entry.
        fragment.startActivityForResult(intent, code);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_depositinfo;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "定金详情");
        tvSave.setVisibility(View.GONE);


        // The record must be read here, before tv_change and source() use it.
        depositSave = (DepositList) getIntent().getSerializableExtra("depositSave");
        api2 = MyApplication.getInstance().getAPI2();
        tv_change.setText(depositSave.getTitle());
        source();


    }

    @Override
    public void doBusiness() {

    }

    /**
     * Amounts are kept in thousandths, so dividing by 1000.0 turns a stored 12346 into 12.346
     * before ToolString formats it. A null remark is shown as empty text.
     */
    private void source() {
        tv_name.setText(depositSave.getName());
        tv_remark.setText(depositSave.getRemark() == null ? "" : depositSave.getRemark());
        tv_bdate.setText(ToolString.getInstance().geTime3(depositSave.getDepositdate()));
        tv_des_amount.setText("" + ToolString.getInstance().format(depositSave.getDepositamount() / 1000.0));
        tv_res_amount.setText("" + ToolString.getInstance().format(depositSave.getReceiveamount() / 1000.0));
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        super.destroy();
        depositSave = null;

    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    /**
     * Back on key-down goes through finishback() so a pending refresh is still reported; other
     * keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {

            finishback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ll_chenge, R.id.ll_del, R.id.ll_back, R.id.rl_mod})
    public void onViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_chenge:  //转订单
                // Both child screens use request code 20, so onActivityResult treats a converted
                // record and an edited one alike.
                DepositToReceiveActivity.start(this, depositSave, 20);
                break;
            case R.id.ll_del:   //删除
                del();
                break;
            case R.id.rl_mod:  //修改
                DepositSaveActivity.start(this, depositSave, 20);
                break;
            case R.id.ll_back:
                finishback();
                break;
        }
    }

    /**
     * Deletes the record by its id, sent as a string. On code 0 the caller is told to refresh
     * through finishback. Otherwise a dialog shows the server message and code together with the
     * endpoint, and the screen stays open.
     */
    private void del() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                        .getApiService(api2).DepositDelete(depositSave.getId() + "")
                        .map(new HttpResultFuncAll<GlobalResponse>()),
                new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code == 0) {
                            refresh = 1;
                            finishback();
                        } else {
                            String mess = api2 + "order/DepositDelete 返回错误信息 ：" + response.message
                                    + "(" + response.code + ")";
                            ToolDialog.dialogShow(DepositInfoActivity.this, response.code, response.message, mess, 79831);
                        }
                    }
                }, DepositInfoActivity.this, true, api2 + "order/DepositDelete"));
    }

    /**
     * Without a change the screen simply finishes, leaving the caller the default cancelled
     * result. After a change it returns RESULT_OK with an empty intent and plays the backward
     * slide.
     */
    private void finishback() {
        if (refresh == 0) {
            finish();
        } else {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 20 is handled. It expects the returned intent to
        // carry the updated record under "depositSave", which then replaces the shown one and is
        // redrawn.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 20) {
                    depositSave = (DepositList) data.getSerializableExtra("depositSave");
                    refresh = 1;
                    source();
                }
                break;
        }
    }

}
