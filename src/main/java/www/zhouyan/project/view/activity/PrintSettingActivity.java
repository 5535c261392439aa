/*
 * Hosts PrintSettingFragment in a single container and is opened from a fragment with a slide-in
 * transition. initView adds a new fragment only on a fresh start. After recreation it reuses the
 * fragment already restored into the container. destroy drops the held fragment reference before
 * running the base class cleanup.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.PrintSettingFragment;

public class PrintSettingActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private PrintSettingFragment fragment;

    /**
     * Started without a result, so nothing comes back to the calling fragment. The transition is
     * applied to the hosting activity right after the start call.
     */
    public static void start(Fragment fragment) {
        Activity fragmentActivity = fragment.getActivity();
        Intent starter = new Intent(fragmentActivity, PrintSettingActivity.class);
        fragment.startActivity(starter);
        fragmentActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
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
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        if (savedInstanceState != null) {
            // fm comes from the base class, and the restored fragment is found by its container
            // id.
            fragment = (PrintSettingFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = PrintSettingFragment.newInstance();
        // Adds only when no restored fragment is already in the container.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();

    }

    @Override
    public void resume() {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void destroy() {
        fragment = null;
        super.destroy();
    }

}
