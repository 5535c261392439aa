package www.zhouyan.project.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolPermisstionsUtils;

/**
 * Base fragment: inflates bindLayout(), binds it with ButterKnife and runs the IBaseFragment hooks
 * (initView, then doBusiness when isActionBusiness() is true), the way BaseActivity does for
 * activities. Before initView it fills the values most screens need: the host activity, the
 * application, the company API host, the logged-in user, the permission helper, the cost-price
 * permission and the paid flag.
 */
public abstract class BaseFragmentV4 extends Fragment implements IBaseFragment {

    /**
     * Host screen.
     */
    public BaseActivity activity;

    public MyApplication instance;

    /**
     * 公司服务器地址 (MyApplication.getAPI2()).
     */
    public String api2;

    /**
     * 登录的手机号 (sp_user_name), the prefix of every per-user setting.
     */
    public String phone;

    /**
     * Handler on the main thread for delayed work; subclasses that don't use it set it to null.
     */
    public Handler mHandler;

    public ToolPermisstionsUtils permisstionsUtils;

    /**
     * 服务是否付费 (phone + "ispay", written at login).
     */
    public boolean ispay;

    /**
     * 成本价权限 (permission "product_costprice").
     */
    public boolean product_costprice;

    /**
     * Total row count of the last list request.
     */
    public int totalcount;

    private View mContextView;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContextView = inflater.inflate(bindLayout(), container, false);
        unbinder = ButterKnife.bind(this, mContextView);

        instance = MyApplication.getInstance();
        api2 = instance.getAPI2();
        phone = ToolFile.getString("sp_user_name");
        mHandler = new Handler();
        permisstionsUtils = instance.getPermisstionsUtils();
        if (permisstionsUtils == null) {
            permisstionsUtils = ToolPermisstionsUtils.getInstance();
        }
        product_costprice = permisstionsUtils.getPermissions("product_costprice");
        ispay = ToolFile.getBoolean(phone + "ispay", false);

        // Order of hooks: views are bound first, then initView, then doBusiness when asked for.
        initView(mContextView);
        if (isActionBusiness()) {
            doBusiness();
        }
        return mContextView;
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onDestroyView() {
        // Subclass destory() runs before the views are unbound.
        destory();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        mContextView = null;
        totalcount = 0;
        super.onDestroyView();
    }
}
