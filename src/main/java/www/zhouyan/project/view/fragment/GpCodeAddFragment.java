/*
 * Lets the user edit the prefix code and current order number of a GBList record passed in the
 * arguments. It then posts the record to the GBSave service and, on success, finishes the activity
 * with the returned id as its result. While editing, it watches the root layout's bottom edge. It
 * collapses the save bar when the window shrinks by more than a third of the screen height and
 * restores the bar when the window grows back.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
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
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.modle.GBList;
import www.zhouyan.project.widget.edittext.ClearEditText;

/**
 * 国标码编辑
 */

public class GpCodeAddFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener{
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.met_precode)
    ClearEditText metPrecode;
    @BindView(R.id.met_currorder)
    ClearEditText metCurrorder;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * Read from the "gbList" argument in initView. That argument must be present, since its id is
     * read at once.
     */
    private GBList gbList;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //判定软键盘弹起的高度阈值
    /**
     * The save bar's original layout width and height, captured in initView so the bar can be
     * restored after being collapsed.
     */
    private int height;
    private int width;
    private LinearLayout.LayoutParams layoutParams;

    public static GpCodeAddFragment newInstance() {
        GpCodeAddFragment fragment = new GpCodeAddFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_add_gpcode;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "国标码编辑");
        tvSave.setVisibility(View.GONE);
        gbList = (GBList) getArguments().getSerializable("gbList");
        // Values are copied into the inputs only when the record has a non-zero id; with id 0,
        // both inputs stay empty.
        if (gbList.getId()!=0){
            metCurrorder.setText(gbList.getCurrorder()+"");
            metPrecode.setText(gbList.getPrecode());
        }
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // For example, a screen 1920 pixels high gives a threshold of 640 pixels.
        keyHeight = screenHeight/3;//弹起高度为屏幕高度的1/3
        layoutParams = (LinearLayout.LayoutParams) llSave.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        // Registered last, after width and height are saved, because onLayoutChange uses them.
        ll_root.addOnLayoutChangeListener(this);
    }



    @Override
    public void doBusiness() {

    }


    @OnClick({R.id.ll_back, R.id.ll_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().finish();
                break;
            case R.id.ll_save:
                String s = metCurrorder.getText().toString();
                // An empty order field is saved as 0; any other text is parsed as an int.
                gbList.setCurrorder(s.equals("") ? 0 : Integer.parseInt(s));
                gbList.setPrecode(metPrecode.getText().toString());
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).GBSave(gbList).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Integer>>() {
                    @Override
                    public void onNext(GlobalResponse<Integer> response) {
                        if (response.code == 0) {
                            Intent intent = new Intent();
                            // The caller receives the id returned by the service under the "id"
                            // extra.
                            intent.putExtra("id",response.data);
                            getActivity().setResult(Activity.RESULT_OK,intent);
                            getActivity().finish();
                            getActivity().overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                        } else {
                            String mess = api2 + "Product/GBSave 返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow((BaseActivity) getActivity(), response.code, response.message, mess, 79831);
                        }
                    }
                }, getActivity(), true, api2 + "Product/GBSave"));
                break;
        }
    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

    @Override
    public void destory() {

    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero, which skips the first layout pass. With a 640 threshold,
        // a bottom falling from 1800 to 1000 (a drop of 800) collapses the save bar to zero
        // height. Rising back by more than 640 restores the saved height, and smaller shifts leave
        // the bar as it is.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            llSave.setLayoutParams(layoutParams);
        }else if(oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            llSave.setLayoutParams(layoutParams);
        }
    }
}
