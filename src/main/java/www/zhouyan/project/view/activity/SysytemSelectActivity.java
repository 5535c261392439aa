/*
 * Hosts a SystemSelectFragment and passes it the id, name and string list the caller supplied.
 * start packs these values as intent extras and opens the screen for a result. initView copies the
 * extras into an arguments bundle under the same keys and attaches a new fragment with it, unless
 * a restored fragment already sits in the container.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.SystemSelectFragment;

@SuppressWarnings("all")
public class SysytemSelectActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private SystemSelectFragment fragment;
    /**
     * These keys name both the intent extras and the fragment arguments, so a rename must cover
     * both sides.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_SOURCE = "source";

    public static void start(Fragment fragment, int id, String name, ArrayList<String> sources) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, SysytemSelectActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_SOURCE, sources);
        // Started through the fragment with request code 2, so the result is delivered to that
        // fragment's onActivityResult. getActivity must be non-null for the transition call.
        fragment.startActivityForResult(intent, 2);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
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
    public void initView(View root, Bundle savedInstanceState) {
        Bundle bundle = new Bundle();
        Intent intent = getIntent();
        ArrayList<String> sources = intent.getStringArrayListExtra(EXTRA_SOURCE);
        String name = intent.getStringExtra(EXTRA_NAME);
        // A missing id extra reads as 0.
        int id = intent.getIntExtra(EXTRA_ID, 0);
        bundle.putInt(EXTRA_ID, id);
        bundle.putString(EXTRA_NAME, name);
        bundle.putStringArrayList(EXTRA_SOURCE, sources);
        if (savedInstanceState != null) {
            // A restored fragment already carries the arguments it was first given, so the bundle
            // built above goes unused on this path.
            fragment = (SystemSelectFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = SystemSelectFragment.newInstance();
        // Arguments are set before the add transaction, while the new fragment is not yet
        // attached.
        fragment.setArguments(bundle);
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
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

}
