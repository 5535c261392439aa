/*
 * Hosts a ShopFragment in the fl_layout_invent container and passes the launch options on to it.
 * The start overloads put issale, typeId, isall, title and isnet extras on the intent, for a plain
 * start or a start for a result. initView copies those extras into the fragment's arguments, but
 * reuses the restored fragment when the activity is recreated. On each touch down,
 * dispatchTouchEvent asks the fragment whether to hide the soft keyboard for the focused view.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.ShopFragment;

public class ShopActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, ShopActivity.class);
        // Only isnet is set, so initView's defaults supply the rest: issale 2, isall true, and a
        // null title and typeId.
        intent.putExtra("isnet", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * The Activity and Fragment overloads send the same extras; the result comes back to whichever
     * one started the request.
     */
    public static void start(Activity activity, boolean isall, int issale, String title, String typeId, int requesrtcode) {
        Intent intent = new Intent();
        intent.setClass(activity, ShopActivity.class);
        intent.putExtra("isnet", false); //不进入网络搜索
        intent.putExtra("isall", isall); //是否需要添加全部选项
        intent.putExtra("issale", issale);
        intent.putExtra("title", title);
        intent.putExtra("typeId", typeId);
        activity.startActivityForResult(intent, requesrtcode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    public static void start(Fragment fragment, boolean isall, int issale, String title, String typeId, int requesrtcode) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, ShopActivity.class);
        intent.putExtra("isall", isall); //是否需要添加全部选项
        intent.putExtra("issale", issale);
        intent.putExtra("title", title);
        intent.putExtra("isnet", false); //不进入网络搜索
        intent.putExtra("typeId", typeId);
        fragment.startActivityForResult(intent, requesrtcode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    public static void start(Fragment fragment, int requesrtcode) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, ShopActivity.class);
        intent.putExtra("isall", true); //是否需要添加全部选项
        // Fixed options for the store picker: the all option on, issale 3, a fixed title, network
        // search on and typeId "1".
        intent.putExtra("issale", 3);
        intent.putExtra("title", "选择调入门店");
        intent.putExtra("isnet", true); //进入网络搜索
        intent.putExtra("typeId", "1");
        fragment.startActivityForResult(intent, requesrtcode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    private ShopFragment fragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // After recreation the fragment manager has already restored the fragment, and adding
        // another would stack a second copy in the container.
        if (savedInstanceState != null) {
            fragment = (ShopFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        Intent intent = getIntent();//获取传过来的intent对象
        // Defaults apply for missing extras: issale 2, isall true, isnet false.
        int issale = intent.getIntExtra("issale", 2);
        String typeId = intent.getStringExtra("typeId");
        boolean isall = intent.getBooleanExtra("isall", true);
        String title = intent.getStringExtra("title");
        boolean isnet = intent.getBooleanExtra("isnet", false);
        fragment = ShopFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("issale", issale);
        bundle.putString("typeId", typeId);
        bundle.putBoolean("isall", isall);
        bundle.putBoolean("isnet", isnet);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Cleared before super.destroy so the activity no longer holds the fragment.
        fragment = null;
        super.destroy();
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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a down event can hide the keyboard, and it is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (fragment != null) {
                if (fragment.isShouldHideInput(v, ev)) {
                    fragment.hideSoftInput(v);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other events go to the window first and fall back to onTouchEvent when no view consumed
        // them, as Activity's own dispatch does.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
