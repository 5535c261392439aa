/*
 * Shows the offline-mode screen. initView loads a fixed drawable into the top image, and clicks
 * open the pending-list or purchase screens. Both the on-screen back view and the hardware back
 * key go through back(), which asks for confirmation first. On confirm, it writes "0" to a
 * per-phone flag in ToolFile and calls deldatebase and setOffline(false) on the inherited
 * instance. It then opens the login screen, cancels outstanding Retrofit requests and finishes the
 * hosting activity.
 */
package www.zhouyan.project.view.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.activity.BuyActivity;
import www.zhouyan.project.view.activity.LoginActivity;
import www.zhouyan.project.view.activity.StayListActivity;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

/**
 * 类描述：    离线模式界面
 */
public class OfficeFragment extends BaseFragmentV4 {

    @BindView(R.id.iv_home)
    ImageView iv_home;

    @Override
    public int bindLayout() {
        return R.layout.fragment_offline;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        //设置图片
        GlideManager.getInstance().setNormalImageLancher(R.drawable.img_index_top, iv_home);


        // The inherited handler is dropped only after super.initView has run, so base setup still
        // sees it.
        mHandler = null;
    }

    @Override
    public void destory() {

    }

    public static OfficeFragment newInstance() {
        OfficeFragment fragment = new OfficeFragment();
        return fragment;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public void doBusiness() {
        // No extra work; isActionBusiness returning true only leads to the base behaviour.
        super.doBusiness();
    }



    /**
     * 返回按钮监听
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN opens the dialog, so one press and release shows one dialog, not two.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            back();
        }
        // Returns true for every back-key event, both down and up, and false for any other key.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public void back() {
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        // A touch outside the dialog or the cancel button closes it and leaves offline mode
        // unchanged.
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("是否确定退出离线模式?");
        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {

                customDialog.dismiss();
                //标识免登以及离线模式
                ToolFile.putString(phone + "flag", "0");
                instance.deldatebase();
                instance.setOffline(false);
                LoginActivity.start(activity);
                // Pending requests are cancelled through the shared RetrofitManager before the
                // activity finishes.
                RetrofitManager.getInstance().cancel();
                activity.finish();
            }
        });
        mDialogShow.show();
    }

    @OnClick({R.id.ll_order, R.id.ll_stay, R.id.ll_com,R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_order:

                // ll_order has a click binding but no action yet; clicks on it are ignored.
                break;
            case R.id.ll_stay:

                StayListActivity.start(activity);

                break;
            case R.id.ll_com:
                BuyActivity.start(activity, 1);

                break;

            case R.id.tv_back:
                this.back();
                break;
        }
    }
}
