/*
 * Hosts a RoleListFragment in the fl_layout_invent container and gives it an integer id taken from
 * the launching intent. Callers open the screen through one of two start methods. The variant with
 * an id asks for a result with request code 1; the other just starts it. initView either keeps a
 * fragment restored into the container or builds a new one carrying the id, and destroy drops the
 * fragment reference before the base teardown.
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
import www.zhouyan.project.view.fragment.RoleListFragment;

public class RoleListActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private RoleListFragment fragment;

    public static final String EXTRA_ID = "id";


    public static void start(android.support.v4.app.Fragment fragment) {
        Activity activity = fragment.getActivity();
        Intent i = new Intent(activity, RoleListActivity.class);
        fragment.startActivity(i);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * The request code is fixed at 1, so the calling fragment's onActivityResult has to check for
     * 1 to recognise a result from this screen.
     */
    public static void start(android.support.v4.app.Fragment fragment, int       id) {
        Activity activity = fragment.getActivity();
        Intent i = new Intent(activity, RoleListActivity.class);
        i.putExtra(EXTRA_ID, id);
        fragment.startActivityForResult(i, 1);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // When launched through the overload without an id, the extra is absent and this falls
        // back to 0, so the fragment always receives an "id" argument.
        int id = intent.getIntExtra(EXTRA_ID, 0);
        // After recreation the earlier fragment is looked up by its container id and reused, which
        // avoids stacking a second fragment into the same container.
        if (savedInstanceState != null) {
            fragment = (RoleListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = RoleListFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        // A fragment is added only when none was restored by the fragment manager.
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
