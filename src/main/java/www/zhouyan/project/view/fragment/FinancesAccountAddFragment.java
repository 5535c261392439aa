/*
 * Shows a form for adding or editing one finance account and sends it to the server. initView
 * reads the id argument: -1 builds a fresh AccountInfo seeded from locally stored shop values,
 * while any other id leaves accountInfo null until doBusiness loads the record and dosource copies
 * it into the fields. Toggles, picker results and save all write into that shared accountInfo, and
 * save posts it only after a confirmation dialog. A layout listener on the root collapses the
 * bottom bar while the soft keyboard is up and restores its captured size afterwards; back, a
 * successful save and a successful delete close the host activity with RESULT_OK.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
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
import www.zhouyan.project.utils.AppUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolSoft;
import www.zhouyan.project.view.activity.FinancesAccountShowActivity;
import www.zhouyan.project.view.activity.ShopActivity;
import www.zhouyan.project.view.activity.UserShopActivity;
import www.zhouyan.project.view.modle.AccountInfo;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

public class FinancesAccountAddFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.met_name)
    ClearEditText metName;
    @BindView(R.id.met_no)
    ClearEditText met_no;
    @BindView(R.id.tgbtn_goods_update_stopuse)
    ToggleButton tgbtnGoodsUpdateStopuse;
    @BindView(R.id.tgbtn_goods_update_print)
    ToggleButton tgbtn_goods_update_print;
    @BindView(R.id.et_memo)
    ClearEditText metremark;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    /**
     * Set from the loaded record in dosource only; the type that gets saved is the one stored on
     * accountInfo.
     */
    private int accountType = 1;
    @BindView(R.id.ll_del)
    LinearLayout ll_del;
    @BindView(R.id.met_account)
    ClearEditText metAccount;
    @BindView(R.id.met_person)
    ClearEditText metPerson;
    @BindView(R.id.tv_shop)
    ClearEditText tvShop;
    /**
     * Shop guid behind tvShop; it comes from local storage in add mode, from the loaded record in
     * edit mode, or from the shop picker result.
     */
    private String sguid;
    @BindView(R.id.tv_account_type)
    ClearEditText tvAccountType;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Original layout width and height of ll_bottom, captured in initView so the bar can be
     * rebuilt at its first size after the keyboard closes; they may hold the MATCH_PARENT or
     * WRAP_CONTENT constants, which new LayoutParams carry over unchanged.
     */
    private int width;
    private int height;

    private AccountInfo accountInfo;
    /**
     * Account id from the arguments; -1 selects add mode, and any other value is the id that is
     * loaded and deleted on the server.
     */
    private int getId;
    /**
     * The edit-mode load request, kept so back and clicks can cancel its progress; it stays null
     * in add mode.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<AccountInfo>>> subscriber = null;

    /**
     * Drops references held by the fragment; once accountInfo is null, the toggle, save and
     * picker-result handlers do nothing.
     */
    @Override
    public void destory() {
        layoutParams = null;
        accountInfo = null;
        subscriber = null;
    }

    /**
     * function: 绑定内容视图
     */
    @Override
    public int bindLayout() {
        return R.layout.fragment_financesaccount_add;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "新增账户");
        tvSave.setVisibility(View.GONE);
        // Bundle.getInt reads an absent key as 0, which takes the edit branch below.
        getId = getArguments().getInt("id");
        mHandler = null;
        if (getId == -1) {
            tvCenter.setText("新增账户");
            accountInfo = new AccountInfo();
            accountInfo.setGuid("00000000-0000-0000-0000-000000000000");
            ll_del.setVisibility(View.GONE);
            tvAccountType.setText("现金");
            accountInfo.setAccounttype(1);
            // Seeds the shop and cguid from values stored locally under keys prefixed with phone;
            // the shop is copied only when its stored guid differs from the all-zero guid
            // constant, and otherwise tvShop stays empty.
            String sname = ToolFile.getString(phone + "sname");
            sguid = ToolFile.getString(phone + "sguid");
            if (!sguid.equals("00000000-0000-0000-0000-000000000000")) {
                accountInfo.setSname(sname);
                accountInfo.setSguid(sguid);
                tvShop.setText(sname);
            }
            String cguid = ToolFile.getString(phone + "cguid");
            accountInfo.setCguid(cguid);
            // New accounts start with sort number 0, the same value save writes when met_no is
            // blank.
            accountInfo.setOrderno(0);
        } else {
            tvCenter.setText("编辑账户");
            ll_del.setVisibility(View.VISIBLE);
        }
        // Worked example: a 1920 pixel screen gives keyHeight 640, so only a change in the root's
        // bottom of more than 640 pixels counts as the keyboard opening or closing.
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        // Root layout changes drive onLayoutChange, which resizes ll_bottom as the keyboard shows
        // or hides.
        ll_root.addOnLayoutChangeListener(this);
        ToolEditText.getInstance().stylegray(tvShop);
        ToolEditText.getInstance().stylegray(tvAccountType);
        // Touching or dragging the form hides the keyboard, then 500 ms later restores ll_bottom
        // to its captured width and height; returning false leaves the event to the ScrollView so
        // scrolling still works.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        AppUtil.hideSoftKeyboard(getActivity());
                        if (ll_bottom != null) {
                            ll_bottom.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                    // Checked again because the delayed task can run after the
                                    // bound fields have been nulled.
                                    if (ll_bottom != null) {
                                        ll_bottom.setLayoutParams(layoutParams);
                                    }
                                }
                            }, 500);
                        }
                        break;
                }
                return false;
            }
        });
    }

    @OnCheckedChanged(R.id.tgbtn_goods_update_stopuse)
    void tgbtn_goods_update_stopOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // In edit mode accountInfo is null until the load succeeds, so toggle changes made before
        // then are not recorded; setChecked in dosource also fires this, writing back the value
        // just read.
        if (accountInfo != null)
            accountInfo.setIsstop(isChecked);
    }

    @OnCheckedChanged(R.id.tgbtn_goods_update_print)
    void tgbtn_goods_update_print(CompoundButton buttonView, boolean isChecked) {
        if (accountInfo != null)
            accountInfo.setIsprint(isChecked);
    }

    /**
     * function: 初始化数据
     */
    @Override
    public void doBusiness() {
        super.doBusiness();
        // Only edit mode loads, because add mode already built accountInfo in initView.
        if (getId != -1) {
            subscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<AccountInfo>>() {
                @Override
                public void onNext(GlobalResponse<AccountInfo> ret) {
                    // Code 0 is success: the returned record replaces accountInfo and fills the
                    // form; any other code shows the server message together with the endpoint
                    // name.
                    if (ret.code == 0) {
                        accountInfo = ret.data;
                        dosource();
                    } else {
                        String mess = api2 + "Finance/AccountInfo 返回错误信息 ："
                                + ret.message + "(" + ret.code + ")";
                        ToolDialog.dialogShow(activity, ret.code, ret.message, mess, 79831);
                    }
                }
            }, activity, true, api2 + "Finance/AccountInfo");
            // The id is sent as a string, and each response passes through HttpResultFuncAll
            // before the subscriber sees it.
            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance().getApiService(api2).AccountInfo(getId + "")
                            .map(new HttpResultFuncAll<>()), subscriber);
        }
    }

    /**
     * Copies the loaded accountInfo into the form; bank account, bank name and remark are left
     * untouched when empty, while name and shop are always overwritten.
     */
    private void dosource() {
        metName.setText(accountInfo.getName());

        if (!TextUtils.isEmpty(accountInfo.getBankaccount()))
            metAccount.setText(accountInfo.getBankaccount());

        if (!TextUtils.isEmpty(accountInfo.getBankname()))
            metPerson.setText(accountInfo.getBankname());

        tvShop.setText(accountInfo.getSname());

        sguid = accountInfo.getSguid();
        accountType = accountInfo.getAccounttype();

        // Codes 1 to 5 pick one of five labels; any other code keeps this default, the same label
        // that code 1 gives.
        String accountTypeName = "现金";
        switch (accountType) {
            case 1:
                accountTypeName = "现金";
                break;
            case 2:
                accountTypeName = "银行卡";
                break;
            case 3:
                accountTypeName = "支付宝";
                break;
            case 4:
                accountTypeName = "微信";
                break;
            case 5:
                accountTypeName = "其他";
                break;
        }
        tvAccountType.setText(accountTypeName);

        // The concatenation is never empty, so the sort number is always written, 0 included.
        if (!TextUtils.isEmpty(accountInfo.getOrderno() + ""))
            met_no.setText(accountInfo.getOrderno() + "");

        tgbtnGoodsUpdateStopuse.setChecked(accountInfo.isIsstop());
        tgbtn_goods_update_print.setChecked(accountInfo.isprint());

        if (!TextUtils.isEmpty(accountInfo.getRemark())) {
            metremark.setText(accountInfo.getRemark());
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Creates the fragment without arguments; initView reads an int 'id' from getArguments, so a
     * caller must set a bundle carrying it before the fragment is shown.
     */
    public static FinancesAccountAddFragment newInstance() {
        FinancesAccountAddFragment fragment = new FinancesAccountAddFragment();
        return fragment;
    }

    /**
     * Only the back key is consumed. Only ACTION_DOWN cancels the pending load, returns
     * RESULT_OK and closes the host activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (subscriber != null)
                    subscriber.onCancelProgress();

                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);

                // 关闭Activity
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in,
                        R.anim.layout_pre_out);
            }
            // Returning true for both down and up consumes the whole back press, so the activity's
            // default back handling never runs.
            return true;
        }
        return false;
    }

    @OnClick({R.id.ll_back, R.id.ll_save, R.id.ll_del, R.id.tv_shop, R.id.tv_account_type})
    public void onViewClicked(View view) {

        // Runs for every bound click, including back, before the switch on the view id.
        metName.clearFocus();
        met_no.clearFocus();
        metPerson.clearFocus();
        metAccount.clearFocus();
        metremark.clearFocus();
        ToolSoft.getInstance().hideKeyboard(activity);
        // Any click cancels the progress of the edit-mode load if one was started.
        if (subscriber != null)
            subscriber.onCancelProgress();

        switch (view.getId()) {
            case R.id.ll_back:
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);

                // 关闭Activity
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in,
                        R.anim.layout_pre_out);
                break;
            case R.id.ll_del:
                del();
                break;
            case R.id.tv_account_type:
                // The final 3 is the request code handled as case 3 in onActivityResult.
                UserShopActivity.start(this, 3, "选择账户类型", null, -1, null, -1, 3);
                break;
            case R.id.tv_shop:
                // Request code 2 returns the chosen shop to case 2 in onActivityResult.
                ShopActivity.start(this, true, 1, "选择门店", "1", 2);
                break;
            case R.id.ll_save:
                save();
                break;
        }
    }

    /**
     * function: 进行保存[新增;修改]动作
     */
    private void save() {
        // Nothing is saved while an edit-mode load has not yet filled accountInfo.
        if (accountInfo == null)
            return;
        // Form values are copied into accountInfo before the name check, so they stay on it even
        // when the save is refused.
        accountInfo.setName(metName.getText().toString());
        accountInfo.setRemark(metremark.getText().toString());
        accountInfo.setBankaccount(metAccount.getText().toString());
        accountInfo.setBankname(metPerson.getText().toString());
        // A blank sort number is saved as 0; for example ' 12 ' is trimmed and stored as 12.
        if (!TextUtils.isEmpty(met_no.getText().toString().trim()))
            accountInfo.setOrderno(Integer.parseInt(met_no.getText().toString().trim()));
        else
            accountInfo.setOrderno(0);

        // The name needs non-blank text; only then is the confirmation dialog shown, and the
        // request is sent from its confirm button.
        if (!TextUtils.isEmpty(metName.getText().toString().trim())) {
            final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("确定保存?")
                    .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                            // Posts the whole accountInfo, including values set by the toggles and
                            // pickers; code 0 closes the activity with RESULT_OK, and any other
                            // code shows the error dialog and leaves the form open.
                            RetrofitManager.getInstance().toSubscribe(
                                    RetrofitManager.getInstance().getApiService(api2).AccountSave(accountInfo)
                                            .map(new HttpResultFuncAll<>())
                                    , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                        @Override
                                        public void onNext(GlobalResponse ret) {
                                            if (ret.code == 0) {
                                                Intent intent = new Intent();
                                                activity.setResult(Activity.RESULT_OK, intent);

                                                // 关闭Activity
                                                activity.finish();
                                                activity.overridePendingTransition(R.anim.layout_pre_in,
                                                        R.anim.layout_pre_out);
                                            } else {
                                                String mess = api2 + "Finance/AccountSave_v1返回错误：" + ret.message + "(" + ret.code + ")";
                                                ToolDialog.dialogShow(activity, ret.code, ret.message, mess, 79831);
                                            }
                                        }
                                    }, activity, false, api2 + "Finance/AccountSave_v1"));

                        }
                    })
                            .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                @Override
                                public void onClick(DialogShowCancle customDialog) {
                                    customDialog.dismiss();
                                }
                            })
            ;
            mDialogShow.show();
        } else
            ToolDialog.dialogShow(activity, "你输入名称不能为空");
    }


    /**
     * function: 进行删除动作
     */
    private void del() {
        // Delete also waits for confirmation, and the request uses getId, so it is sent only in
        // edit mode, where ll_del is visible.
        final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定删除?")
                .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        if (getId != -1) {
                            RetrofitManager.getInstance().toSubscribe(
                                    RetrofitManager.getInstance().getApiService(api2).AccountDelete(getId + "")
                                            .map(new HttpResultFuncAll<>())
                                    , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                        @Override
                                        public void onNext(GlobalResponse ret) {
                                            if (ret.code == 0) {
                                                // After a successful delete the activity is closed
                                                // only when getActivityTop2 returns a
                                                // FinancesAccountShowActivity; otherwise the screen
                                                // stays open.
                                                Activity activityTop2 = instance.getActivityTop2();
                                                if (activityTop2 != null && activityTop2 instanceof FinancesAccountShowActivity) {
                                                    Intent intent = new Intent();
                                                    activity.setResult(Activity.RESULT_OK, intent);

                                                    // 关闭Activity
                                                    activity.finish();
                                                    activity.overridePendingTransition(R.anim.layout_pre_in,
                                                            R.anim.layout_pre_out);
                                                    activity.finish();
                                                }
                                            } else {
                                                String mess = api2 + "Finance/AccountDelete 返回错误：" + ret.message + "(" + ret.code + ")";
                                                ToolDialog.dialogShow(activity, ret.code, ret.message, mess, 79831);
                                            }
                                        }
                                    }, activity, true, api2 + "Finance/AccountDelete"));
                        }
                    }
                })
                .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                    }
                })
        ;
        mDialogShow.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        BaseActivity activity = this.activity;

        // Results are ignored unless they are RESULT_OK and accountInfo exists; both pickers are
        // expected to return an intent carrying the extras read here.
        if (resultCode == Activity.RESULT_OK && accountInfo != null) {
            switch (requestCode) {
                case 3:
                    String name = data.getStringExtra("name");
                    // The picker's 'id' extra is the account type code, defaulting to 1 when it is
                    // absent.
                    int checkType = data.getIntExtra("id", 1);
                    accountInfo.setAccounttype(checkType);
                    tvAccountType.setText(name);
                    break;
                // The picked guid updates both sguid and accountInfo, while the picked name only
                // goes to the view.
                case 2:
                    sguid = data.getStringExtra("guid");
                    String sname = data.getStringExtra("name");

                    accountInfo.setSguid(sguid);

                    tvShop.setText(sname);
                    break;
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

        // Both bottoms must be non-zero so the first layout pass, where oldBottom is 0, is
        // ignored. Example with keyHeight 640: a bottom falling from 1800 to 1000 is a drop of
        // 800, so the bar collapses to height 0; a rise of more than 640 restores the captured
        // width and height.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }

}
