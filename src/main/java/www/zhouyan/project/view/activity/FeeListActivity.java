/*
 * Shows a FeeListFragment in the fl_layout_invent container, with no launch data passed through.
 * start sends a plain Intent, and initView either adds a fresh fragment or keeps the one restored
 * with the activity. onKeyDown relays key events to the fragment while the field holds it.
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
import www.zhouyan.project.view.fragment.FeeListFragment;

public class FeeListActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private FeeListFragment fragment;

    /**
     * Uses the next-in and next-out animation pair, where FeeForCustomerActivity uses the pre
     * pair.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FeeListActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    /**
     * The fragment is created and added unless one was restored from saved state.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            fragment = (FeeListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = FeeListFragment.newInstance();
        // The transaction is committed, not run at once, so the fragment attaches after initView
        // returns. The field is assigned first so that key events can reach it.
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
    public void destroy() {
        // After this, onKeyDown no longer reaches the fragment and defers to the base class.
        fragment = null;
        super.destroy();
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key goes to the fragment while the field is non-null, and the fragment's answer is
        // returned as the handled flag.
        if (fragment instanceof FeeListFragment) {
            if (fragment == null) {
                fragment = FeeListFragment.newInstance();
            }
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
