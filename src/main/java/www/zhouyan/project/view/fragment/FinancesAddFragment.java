/*
 * Screen for adding or editing one fee-type record (FeeDictList) that is passed in the fragment
 * arguments. initView chooses add or edit mode from that argument, fills the form when editing,
 * and wires up the keyboard handling. The toggle and save write into the shared feeDictList. After
 * the user confirms, save posts the record to FeeDictSave and delete posts its id to
 * FeeDictDelete; each finishes the host activity with RESULT_OK when the response code is 0, and
 * shows an error dialog otherwise. A layout-change listener on ll_root and a touch listener on the
 * scroll view collapse the bottom bar while the soft keyboard is up and restore it afterwards.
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
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.AppUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.activity.FinancesAddActivity;
import www.zhouyan.project.view.modle.FeeDictList;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

public class FinancesAddFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The record being added or edited. It is created in initView when no argument is passed, is
     * mutated by the toggle and by save, and is dropped in destory.
     */
    private FeeDictList feeDictList;

    @BindView(R.id.met_name)
    ClearEditText metName;
    @BindView(R.id.met_no)
    ClearEditText met_no;
    @BindView(R.id.tgbtn_goods_update_stopuse)
    ToggleButton tgbtnGoodsUpdateStopuse;
    @BindView(R.id.et_memo)
    ClearEditText metremark;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_del)
    LinearLayout ll_del;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.ll_stop)
    LinearLayout ll_stop;

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    private LinearLayout.LayoutParams layoutParams;
    /**
     * width and height hold ll_bottom's original layout size, captured in initView and used to
     * restore the bar after it has been collapsed to height 0.
     */
    private int width;
    private int height;

    /**
     * Releases the cached layout params and the record reference.
     */
    @Override
    public void destory() {
        layoutParams = null;
        feeDictList = null;
    }

    public static FinancesAddFragment newInstance() {
        FinancesAddFragment fragment = new FinancesAddFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_finances_add;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "新增类型");
        tvSave.setVisibility(View.GONE);
        mHandler = null;
        // The argument key must match the sender's key; a null result selects add mode.
        feeDictList = (FeeDictList) getArguments().getSerializable("FeeDictList");
        if (feeDictList == null) {
            tvCenter.setText("新增类型");
            feeDictList = new FeeDictList();
            feeDictList.setGuid("00000000-0000-0000-0000-000000000000");
            // Delete is offered only when an existing record was passed in.
            ll_del.setVisibility(View.GONE);
        } else {
            tvCenter.setText("编辑类型");
            ll_del.setVisibility(View.VISIBLE);
            dosource();
        }


        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        // For example, with a 1920-pixel screen keyHeight is 640, so only a layout shrink or
        // growth of more than 640 pixels counts as the keyboard opening or closing.
        keyHeight = screenHeight / 3;//阀值设置为屏幕高度的1/3

        // The cast requires ll_bottom's parent to be a LinearLayout; with any other parent it
        // throws ClassCastException.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);

        // On touch-down or move it hides the keyboard and, 500 ms later, restores the bar to its
        // saved size. ll_bottom is checked again inside the delayed task because the view may be
        // unbound by then. Returning false lets the scroll view still handle the touch and scroll.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        AppUtil.hideSoftKeyboard(getActivity());//隐藏键盘
                        if (ll_bottom != null) {//点击文本之外时恢复按钮
                            ll_bottom.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);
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

    /**
     * Fills the form from an existing record. Remark is set only when it is non-empty; the order
     * number is written as decimal text, so 0 shows as "0".
     */
    private void dosource() {
        metName.setText(feeDictList.getName());
        if (!TextUtils.isEmpty(feeDictList.getRemark())) {
            metremark.setText(feeDictList.getRemark());
        }
        tgbtnGoodsUpdateStopuse.setChecked(feeDictList.isIsstop());
        if (!TextUtils.isEmpty(feeDictList.getOrderno() + "")) {
            met_no.setText(feeDictList.getOrderno() + "");
        }
    }

    @OnCheckedChanged(R.id.tgbtn_goods_update_stopuse)
    void tgbtn_goods_update_stopOnCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
        // The flag is stored directly on the record, so it travels with the next save without
        // being read back from the toggle.
        feeDictList.setIsstop(isChecked);
    }


    @Override
    public boolean isActionBusiness() {
        return false;
    }

    /**
     * Back press on key-down closes the activity. Only Back is reported as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            ((FinancesAddActivity) activity).finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.ll_back, R.id.ll_save, R.id.ll_del})
    public void onViewClicked(View view) {
        // Focus is cleared from every edit field before the action runs, whichever button was
        // clicked.
        met_no.clearFocus();
        metName.clearFocus();
        metremark.clearFocus();

        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.ll_save:
                save();
                break;
            case R.id.ll_del:
                del();
                break;
            default:
                break;
        }
    }

    /**
     * Asks for confirmation and only then sends the record id, as a string, to FeeDictDelete.
     * Cancel or a touch outside the dialog just closes it.
     */
    private void del() {
        final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定删除?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiService(api2)
                        .FeeDictDelete(feeDictList.getId() + "")
                                .map(new HttpResultFuncAll<>()),
                        new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                if (response.code == 0) {
                                    Intent intent = new Intent();
                                    // An empty result intent with RESULT_OK tells the caller that
                                    // the list changed.
                                    activity.setResult(Activity.RESULT_OK, intent);
                                    activity.finish();
                                    activity.overridePendingTransition(R.anim.layout_pre_in,
                                            R.anim.layout_pre_out);
                                } else {
                                    // The error detail combines the endpoint with the server's
                                    // message and code, e.g. "... (3)" for code 3.
                                    String mess = api2 + "Finance/FeeDictDelete 返回错误信息 ："
                                            + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity,
                                            response.code, response.message,
                                            mess,
                                            79831);
                                }

                            }
                        }, activity, true, api2 + "Finance/FeeDictDelete"));
            }
        }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        });
        mDialogShow.show();
    }

    /**
     * Name, remark and order number are copied into the record before the name is validated, so
     * the record is updated even when the save is then refused. A blank order number becomes 0,
     * and non-numeric or out-of-range text makes parseInt throw NumberFormatException.
     */
    private void save() {
        feeDictList.setName(metName.getText().toString());
        feeDictList.setRemark(metremark.getText().toString());
        if (!TextUtils.isEmpty(met_no.getText().toString().trim())) {
            feeDictList.setOrderno(Integer.parseInt(met_no.getText().toString().trim()));
        } else {
            feeDictList.setOrderno(0);
        }
        // The name is checked after trimming, but the untrimmed text is what was stored; "  a "
        // passes and is saved with its spaces.
        if (!TextUtils.isEmpty(metName.getText().toString().trim())) {
            final DialogShowCancle mDialogShow = new DialogShowCancle(activity);
            mDialogShow.setCanceledOnTouchOutside(true);
            mDialogShow.setTitleText("确定保存?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                            .getApiService(api2)
                            .FeeDictSave(feeDictList)
                            .map(new HttpResultFuncAll<>()),
                            new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                                @Override
                                public void onNext(GlobalResponse response) {
                                    // A response code of 0 is treated as success; every other code
                                    // falls through to the error dialog.
                                    if (response.code == 0) {
                                        Intent intent = new Intent();
                                        activity.setResult(Activity.RESULT_OK, intent);
                                        activity.finish();
                                        activity.overridePendingTransition(R.anim.layout_pre_in,
                                                R.anim.layout_pre_out);
                                    } else {
                                        String mess = api2 + "Finance/FeeDictSave "
                                                + "返回错误信息 ："
                                                + response.message + "(" + response.code + ")";
                                        ToolDialog.dialogShow(activity,
                                                response.code, response.message,
                                                mess,
                                                79831);
                                    }

                                }
                            }, activity, true, api2 + "Finance/FeeDictSave "));
                }
            }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                @Override
                public void onClick(DialogShowCancle customDialog) {
                    customDialog.dismiss();
                }
            });
            mDialogShow.show();
        } else {
            ToolDialog.dialogShow(activity,"你输入名称不能为空");
        }
    }

    /**
     * Infers the keyboard state from how far ll_root's bottom edge moves. For example, with
     * keyHeight 640, a move from 1800 to 1000 (a drop of 800) collapses the bar to height 0, and a
     * move back from 1000 to 1800 restores its saved height.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms are skipped so the first layout pass, before the view has real bounds, is
        // never taken for a keyboard change.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);//软键盘弹起时隐藏按钮
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);//软键盘收起时恢复按钮
        }
    }


}
