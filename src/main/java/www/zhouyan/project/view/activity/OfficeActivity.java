/*
 * Hosts a single OfficeFragment in the fl_layout_invent container of the activity_in_invent layout
 * and hands key presses to it. initView either takes the fragment the fragment manager restored
 * after recreation or adds a new one, and either way the fragment field is set for onKeyDown to
 * use. destroy drops that reference before the base teardown. start opens the screen from a
 * fragment with the pre-in/pre-out transition.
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
import www.zhouyan.project.view.fragment.OfficeFragment;

public class OfficeActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent) FrameLayout fl_layout;

    private OfficeFragment fragment;

    @Override public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // After recreation the fragment manager has already re-attached the old fragment to
            // the container, so looking it up by container id avoids adding a second copy on top
            // of it.
            fragment = (OfficeFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = OfficeFragment.newInstance();
        // A fragment restored from savedInstanceState is reused; otherwise a new one is added.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    public static void start(Fragment fragment) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, OfficeActivity.class);
        fragment.startActivity(intent);
        // Called right after startActivity so these enter and exit animations replace the default
        // ones for this launch.
        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    @Override public void doBusiness() {

    }

    @Override public int setMenuResId() {
        return 0;
    }

    @Override public void resume() {

    }

    @Override public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // instanceof is false for null, so before initView sets the field or after destroy clears
        // it, key events get the default activity handling.
        return fragment instanceof OfficeFragment ? fragment.onKeyDown(keyCode, event)
                                                  : super.onKeyDown(keyCode, event);
    }

    @Override public void destroy() {
        fragment = null;
        super.destroy();
    }
}
