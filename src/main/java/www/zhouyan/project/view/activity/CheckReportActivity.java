/*
 * Hosts a CheckReportFragment in the fl_layout_invent container and hands key events to it. The
 * fragment is created once and reused after recreation, and destroy clears the reference.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.CheckReportFragment;

public class CheckReportActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private CheckReportFragment fragment;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CheckReportActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The restored fragment is reused after recreation so the container does not get a second
        // copy.
        if (savedInstanceState != null) {
            fragment = (CheckReportFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        // Reached on first creation, or when no fragment was found in the container.
        fragment = CheckReportFragment.newInstance();
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // instanceof is false while fragment is null, for example after destroy, and keys then
        // reach the base handling. Otherwise the fragment's result is returned for every key, and
        // the base handler is not called.
        if (fragment instanceof CheckReportFragment) {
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
        // Clearing the reference here also makes onKeyDown fall back to the base handler for any
        // key that arrives afterwards.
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
}
