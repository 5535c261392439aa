/*
 * Shows an AllocationListFragment in the fl_layout_invent container. Unlike the other container
 * screens, it takes no extras and passes no arguments to its fragment. Key presses go to the
 * fragment while the field holds it, and destroy clears the field.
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
import www.zhouyan.project.view.fragment.AllocationListFragment;

public class AllocationListActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private AllocationListFragment fragment ;

    /**
     * Uses startActivity, so no result and no request code come back to the caller.
     */
    public static void start(Activity activity) {

        Intent intent = new Intent(activity, AllocationListActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        // On recreation a fragment already in the container is reused and the method returns. A
        // new one is added only if none was found.
        if (savedInstanceState != null) {
            fragment = (AllocationListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = AllocationListFragment.newInstance();
        fm.beginTransaction()
                .add(R.id.fl_layout_invent, fragment)
                .commit();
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

        // instanceof is false for null, so before initView or after destroy every key goes to
        // super.
        return fragment instanceof AllocationListFragment ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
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
