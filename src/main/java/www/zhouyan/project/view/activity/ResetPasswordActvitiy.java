/*
 * Hosts a ResetPasswordFragment with no arguments in fl_layout_invent. start launches it for a
 * result with request code 1 from the calling fragment, so that fragment's onActivityResult gets
 * the outcome under code 1. onKeyDown is not overridden, so keys get the base activity handling.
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
import www.zhouyan.project.view.fragment.ResetPasswordFragment;

public class ResetPasswordActvitiy extends BaseActivity {

    @BindView(R.id.fl_layout_invent) FrameLayout fl_layout;

    private ResetPasswordFragment fragment;

    public static void start(Fragment fragment) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, ResetPasswordActvitiy.class);
        fragment.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override public void initView(View view, Bundle savedInstanceState) {
        // After recreation the restored fragment in the container is reused. Without this check a
        // second ResetPasswordFragment would be added over it.
        if (savedInstanceState != null) {
            fragment = (ResetPasswordFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = ResetPasswordFragment.newInstance();
        fm.beginTransaction()
          .add(R.id.fl_layout_invent, fragment)
          .commit();
    }

    @Override public void doBusiness() {

    }

    @Override public void resume() {

    }

    @Override public void destroy() {
        fragment = null;
        super.destroy();
    }

    @Override public int setMenuResId() {
        return 0;
    }

    @Override public boolean isNeedRefreshBroadcast() {
        return false;
    }
}
