/*
 * Screen for adding points to one client: the user enters a whole number and a remark, and save
 * sends them to the client/IntegralSave endpoint, then finishes the host activity with the added
 * amount as its result. The client id comes from the bundle that newInstance builds, and initView
 * reads it. initView also measures the screen and the bottom bar, then registers a layout listener
 * on the root. That listener collapses the bar when the layout shrinks by more than a third of the
 * screen height and restores it when the layout grows back.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.AppUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.view.modle.IntegralSave;
import www.zhouyan.project.widget.edittext.ClearEditText;

//增加积分
public class IntegralSaveFragment extends BaseFragmentV4
        implements View.OnLayoutChangeListener {


    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_search)
    ImageView tvRightSearch;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.met_integral)
    ClearEditText met_integral;
    @BindView(R.id.et_memo)
    ClearEditText etMemo;
    @BindView(R.id.ll_save)
    TextView llSave;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Set in initView from the arguments; null if the bundle lacks the key.
     */
    private String clientguid;
    private IntegralSave integralSave;
    private int screenHeight = 0;//屏幕高度
    /**
     * A third of screenHeight, e.g. a 1920 px screen gives 640: a root bottom edge moving by more
     * than that counts as the soft keyboard opening or closing.
     */
    private int keyHeight = 0; //判定软键盘弹起的高度差
    //底部栏原始高度和宽度
    private int height;
    private int width;
    private LinearLayout.LayoutParams layoutParams;

    /**
     * Use this rather than the constructor: initView reads the arguments bundle and fails on a
     * fragment created without one.
     */
    public static IntegralSaveFragment newInstance(String clientguid) {
        Bundle bundle = new Bundle();
        bundle.putString("clientguid", clientguid);
        IntegralSaveFragment fragment = new IntegralSaveFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 加载碎片业务
     */
    @Override
    public boolean isActionBusiness() {
        return false;
    }

    /**
     * 关联布局文件
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_integralsave;
    }

    /**
     * 销毁碎片
     */
    @Override
    public void destory() {

    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tvSave.setVisibility(View.GONE);
        tvCenter.setText("增加积分");
        clientguid = getArguments().getString("clientguid");
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        // The bar's size is copied from its layout params before any change, so onLayoutChange can
        // restore exactly these values after hiding it.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);
    }

    /**
     * Returns true for both the down and the up event of the back key, so both are consumed, but
     * finishes only on the down event so the close happens once.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AppUtil.hideSoftKeyboard(getActivity());
            activity.finish();//关闭当前页
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.ll_back, R.id.ll_save})
    public void onViewClicked(View view) {
        // Runs for both buttons, so the keyboard is closed before leaving the screen or before
        // save shows a dialog.
        AppUtil.hideSoftKeyboard(getActivity());
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.ll_save:
                save();
                break;
        }
    }

    private void save() {

        integralSave = new IntegralSave();
        integralSave.setClientguid(clientguid);
        // An empty or blank input leaves amount at 0, and the request is still sent.
        long amount = 0;
        if (!TextUtils.isEmpty(met_integral.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(met_integral.getText().toString());
            if (!isrealNumer) {
                ToolDialog.dialogShow((BaseActivity) getActivity(), "请输入积分");
                return;
            } else {
                // Points are whole numbers: a decimal that passes isrealNumber is rejected like
                // non-numeric input. Surrounding spaces are dropped, as isrealNumber does.
                try {
                    // Example: " 25 " parses to 25; a value beyond the long range throws and shows
                    // the same prompt.
                    amount = Long.parseLong(met_integral.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToolDialog.dialogShow((BaseActivity) getActivity(), "请输入积分");
                    return;
                }
            }

        }
        integralSave.setRemark(etMemo.getText().toString());
        integralSave.setIncreasingintegral(amount);
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2)
                        .IntegralSave(integralSave)
                        .map(new HttpResultFuncAll<GlobalResponse>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        // Only code 0 counts as success: the activity finishes with RESULT_OK and
                        // the amount under the increasingintegral extra for the caller to read.
                        if (response.code == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("increasingintegral", integralSave.getIncreasingintegral());
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();//关闭当前页
                            getActivity().overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                        } else {
                            // Any other code keeps the screen open and shows the server's message
                            // and code along with the endpoint address.
                            final String message1 = api2 + "client/IntegralSave" + "返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow((BaseActivity) getActivity(), response.code, response.message, message1,
                                    79831);
                        }
                    }
                }, (BaseActivity) getActivity(), true, api2 + "client/IntegralSave"));
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero old or new bottom, as on the first layout pass, is skipped so the initial layout
        // is not mistaken for a keyboard change. Example: on a 1920 px screen the bottom falls
        // from 1800 to 1000, a drop of 800 > 640, so the bar's height becomes 0.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            //软键盘弹起，隐藏底部栏
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            //软键盘关闭，恢复底部栏
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            // Restores the width and height captured in initView once the bottom grows back by
            // more than keyHeight.
            ll_bottom.setLayoutParams(layoutParams);
        }
    }
}
