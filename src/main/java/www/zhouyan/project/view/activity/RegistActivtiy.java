/*
 * Hosts the registration fragment in a single container and forwards permission results to it.
 * initView adds a new RegistFragement into fl_layout_invent. onRequestPermissionsResult passes
 * results for request code 123 on to the fragment. destroy drops the fragment reference before the
 * base class tears down.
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
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.view.fragment.RegistFragement;

public class RegistActivtiy extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private RegistFragement fragment;

    /**
     * Started for result with request code 1 through the fragment, so the result goes to that
     * fragment's onActivityResult.
     */
    public static void start(Fragment fragment) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, RegistActivtiy.class);
        fragment.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            fragment = (RegistFragement) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = RegistFragement.newInstance();
        // A new fragment is created and added through fm unless one was restored.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 123 reaches the fragment, and only while the reference is set. Other codes
        // stop at the activity.
        if (requestCode == PermissionMUtil.REQUEST_CODE && fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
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
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public void destroy() {
        fragment = null;
        super.destroy();
    }
}
