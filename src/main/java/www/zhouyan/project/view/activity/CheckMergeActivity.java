/*
 * Hosts a CheckMergeFragment in the fl_layout_invent container and otherwise defers to the base
 * activity. A new fragment is added only when none is found in that container, so after recreation
 * the restored one is reused.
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
import www.zhouyan.project.view.fragment.CheckMergeFragment;

public class CheckMergeActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private CheckMergeFragment fragment;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CheckMergeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // After recreation the restored fragment is already in the container. Looking it up
        // through fm and reusing it avoids stacking a second instance.
        if (savedInstanceState != null) {
            fragment = (CheckMergeFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        // Reached on first creation, or when recreation found no fragment in the container.
        fragment = CheckMergeFragment.newInstance();
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys go straight to the base handling; the hosted fragment does not receive them.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        // The fragment reference is dropped before the base teardown runs.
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
