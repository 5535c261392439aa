/*
 * Hosts a UserFragment inside fl_layout_invent. On each touch-down, it lets that fragment decide
 * whether to hide the soft keyboard for the focused view, then continues normal touch dispatch.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.UserFragment;

public class UserActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private UserFragment fragment;

    /**
     * The transition is set on the calling activity right after startActivity is called.
     */
    public static void start(Activity context) {
        Intent intent = new Intent(context, UserActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            fragment = (UserFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = UserFragment.newInstance();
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
        // Setting the field to null makes later touch events skip the keyboard check, since
        // dispatchTouchEvent tests the fragment for null.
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
        // Only ACTION_DOWN runs the keyboard check. It uses the view that held focus before this
        // touch is dispatched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (fragment != null && fragment.isShouldHideInput(v, ev)) {
                fragment.hideSoftInput(v);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first, and fall back to onTouchEvent when no view
        // consumed them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
