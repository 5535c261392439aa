/*
 * Hosts one FinancesAccountShowFragment in the fl_layout_invent container of the
 * activity_in_invent layout. start, called from a fragment, passes an int id and launches for a
 * result with request code 1. initView first looks for a fragment restored after recreation and
 * returns if one exists. Otherwise it reads the id and adds a new fragment that carries it as an
 * argument. Key presses go to the held fragment.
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
import www.zhouyan.project.view.fragment.FinancesAccountShowFragment;

public class FinancesAccountShowActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    public static void start(Fragment fragment, int id) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, FinancesAccountShowActivity.class);
        intent.putExtra("id", id);

        // The result is delivered to the launching fragment's onActivityResult with request code
        // 1.
        fragment.startActivityForResult(intent, 1);
        // The animation is requested on the host activity directly after the launch.
        activity.overridePendingTransition(
                R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    private FinancesAccountShowFragment fragment;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Reuse the fragment the framework restored into the container, if any.
        if (savedInstanceState != null) {
            fragment = (FinancesAccountShowFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        // The id is read only on the path that creates a fragment. It is -1 when the intent has no
        // "id" extra.
        int getid = getIntent().getIntExtra("id", -1);
        fragment = FinancesAccountShowFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getid);
        fragment.setArguments(bundle);
        // Added only when no restored fragment is present.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // instanceof also rejects null, so with no fragment held, keys take the base path.
        if (fragment instanceof FinancesAccountShowFragment) {
            return fragment.onKeyDown(keyCode, event);
        }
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
        // Releases the fragment reference before BaseActivity cleanup.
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
