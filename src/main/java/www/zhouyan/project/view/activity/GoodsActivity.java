/*
 * Hosts a GoodsFragment in the fl_layout_invent frame and passes an id and a title text from the
 * launching intent as fragment arguments. The Activity form of start sets id 0 with the caller's
 * text and expects no result. The Fragment form sets id 1 with a fixed title and returns its
 * result to that fragment under code. initView builds or reuses the fragment, and key events,
 * touch-down focus checks and permission results are passed on to it.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.GoodsFragment;

/*商品目录activity  1是跳入商品目录*/
public class GoodsActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private GoodsFragment fragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    public static void start(Activity mActivity, String text) {
        Intent intent = new Intent(mActivity, GoodsActivity.class);
        intent.putExtra("id", 0);
        intent.putExtra("text", text);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    public static void start(Fragment fragment, int code) {
        Activity mActivity = fragment.getActivity();
        Intent intent = new Intent();
        intent.putExtra("id", 1);
        intent.putExtra("text", "商品目录");
        intent.setClass(mActivity, GoodsActivity.class);
        fragment.startActivityForResult(intent, code);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);

    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The id defaults to 0 when absent, which is the same value the Activity form of start
        // writes.
        int id = getIntent().getIntExtra("id", 0);
        String text = getIntent().getStringExtra("text");
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("text", text);
        // The arguments bundle is built even on recreation, but it is used only when no restored
        // fragment is found in the frame.
        if (savedInstanceState != null) {
            fragment = (GoodsFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = GoodsFragment.newInstance();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragment instanceof GoodsFragment) {
            if (fragment == null) fragment = GoodsFragment.newInstance();
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void destroy() {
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
        // On each touch-down, the fragment decides from the focused view and the event whether the
        // soft keyboard should be hidden, and then the event is dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (fragment != null && fragment.isShouldHideInput(v, ev)) {

                fragment.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,             @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded after the default handling, and only while a fragment is held.
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }
}
