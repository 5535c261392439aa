/*
 * Opens a container page for InInventoryPayFragment with no extras and no fragment arguments. It
 * is launched through the calling fragment's startActivityForResult, so a result set by this page
 * goes back to that fragment with the given request code. Key presses and permission results are
 * forwarded to the fragment held in the fragment field.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.InInventoryPayFragment;

/**
 * 承载 InInventoryPayFragment 的页面，以 startActivityForResult 方式启动
 */
public class InInventoryPayActivity extends BaseActivity {
    private InInventoryPayFragment fragment;
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    /**
     * 执行启动动作
     */
    public static void start(Fragment fragment, int code) {
        // startActivityForResult is called on the Fragment, not the Activity, so the result is
        // delivered to that fragment. The transition is then applied to the host activity.
        Activity from = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(from, InInventoryPayActivity.class);
        fragment.startActivityForResult(intent, code);
        from.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            fragment = (InInventoryPayFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = InInventoryPayFragment.newInstance();
        // Adds the fragment only on first creation; a recreated page reuses the restored one.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When fragment is null, before initView or after destroy, the instanceof test fails and
        // the key goes to the default handling.
        if (fragment instanceof InInventoryPayFragment) {
            return fragment.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Cleared before super.destroy so key and permission forwarding skip the fragment from
        // then on.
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded only after the page's own handling, and only while a fragment is attached.
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
