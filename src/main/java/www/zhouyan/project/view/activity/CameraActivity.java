/*
 * Host of CameraFragment, the photo sales order (拍照开单). The fragment keeps its own draft under
 * <user>XSC, so the host passes nothing; keys and permission results go to the fragment.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.CameraFragment;

public class CameraActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private CameraFragment fragment;

    /**
     * The transition override must follow startActivity to take effect for this launch.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CameraActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // On recreation the restored CameraFragment is reused, which keeps its state and avoids
        // adding a duplicate on top of it; a new instance is added only when the lookup finds
        // nothing, as on a first start.
        if (savedInstanceState != null) {
            fragment = (CameraFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = CameraFragment.newInstance();
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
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
        // A null field fails the instanceof test, so keys go to super until initView sets the
        // fragment and after destroy clears it; otherwise the fragment's return value decides
        // whether the key counts as handled.
        return fragment instanceof CameraFragment ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    /*权限申请结果转交给fragment*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs before forwarding; the null check covers results that arrive after destroy.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void destroy() {
        // Dropping the reference first makes any later key event use the default handling.
        fragment = null;
        super.destroy();
    }
}
