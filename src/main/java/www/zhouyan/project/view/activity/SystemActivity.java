/*
 * Hosts a single SystemFragment inside the container view and hands key presses to it. start opens
 * the screen from a fragment's host activity with a slide transition. initView either adopts the
 * fragment the fragment manager restored or adds a new one. The field keeps that reference so
 * onKeyDown can route to it, and destroy drops it.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.SystemFragment;

@SuppressWarnings("all")
public class SystemActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private SystemFragment fragment;
    public static void start(Fragment fragment) {
        // getActivity must be non-null, because both the launch and the transition use that
        // activity.
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, SystemActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public void initView(View root, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // After recreation the fragment manager re-adds the earlier fragment itself, so it is
            // looked up by container id and reused.
            fragment = (SystemFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        // A new fragment is added only when none was restored after recreation, so no second
        // copy stacks in the container.
        fragment = SystemFragment.newInstance();
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        fragment = null;
        super.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When a fragment is present, its answer is returned as is, so it alone decides whether
        // any key, including back, is consumed. Only a null fragment falls through to the default
        // handling.
        if(fragment instanceof SystemFragment){
            return fragment.onKeyDown(keyCode,event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
