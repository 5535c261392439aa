/*
 * Hosts one OrderTempFragment in the fl_layout_invent container of activity_in_invent, with no
 * view binding and no extras. initView reuses a fragment the manager restored or adds a fresh one,
 * onKeyDown hands key events to that fragment while the field holds one, and destroy clears the
 * field. start opens the screen from a fragment with the next-in/next-out transition.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.OrderTempFragment;

public class OrderTempActivity extends BaseActivity {

    private OrderTempFragment fragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Looking up by container id finds the fragment the manager re-attached during
            // recreation, which avoids adding a duplicate.
            fragment = (OrderTempFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = OrderTempFragment.newInstance();
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    public static void start(Fragment lastFragment) {
        Activity activity = lastFragment.getActivity();
        Intent intent = new Intent(activity, OrderTempActivity.class);
        // The launch goes through the host activity and adds no extras, so the fragment starts
        // from newInstance alone.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // instanceof fails for null, so key events fall back to the default handling until
        // initView sets the field or after destroy clears it.
        if (fragment instanceof OrderTempFragment) {
            if (fragment == null) {
                fragment = OrderTempFragment.newInstance();
            }
            return fragment.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override public void destroy() {
        fragment = null;
        super.destroy();
    }
}
