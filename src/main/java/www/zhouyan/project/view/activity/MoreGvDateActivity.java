/*
 * Host of MoreGvDateFragment, the full list of workbench tiles ("更多"). Started for result with
 * request code 5 from HomeFragment, which reloads its tiles when the fragment returns RESULT_OK.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.MoreGvDateFragment;

public class MoreGvDateActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    /**
     * Set in initView, either to the restored fragment or to a new one, and nulled in destroy; key
     * presses and permission results are forwarded through it.
     */
    private MoreGvDateFragment fragment;

    /**
     * The fragment must be attached, because getActivity() is used both for the Intent and for the
     * slide transition; the launching fragment receives the result under request code 5.
     */
    public static void start(Fragment fragment) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, MoreGvDateActivity.class);
        fragment.startActivityForResult(intent, 5);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // After re-creation the fragment manager has already put the old fragment back into
        // fl_layout_invent. It is looked up rather than added again, which would stack a second
        // copy; a new fragment is added only when none is found.
        if (savedInstanceState != null) {
            fragment = (MoreGvDateFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = MoreGvDateFragment.newInstance();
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
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The instanceof test also covers a null field, which falls back to the activity's own key
        // handling. When a fragment is present its answer is returned as it is, so the activity's
        // default handling is skipped even if the fragment returns false.
        return fragment instanceof MoreGvDateFragment ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    /*权限申请结果转交给fragment*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null only before initView or after destroy, and then the result goes no further than the
        // activity.
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void destroy() {
        // Drops this activity's own reference; the fragment itself stays with the fragment
        // manager.
        fragment = null;
        super.destroy();
    }
}
