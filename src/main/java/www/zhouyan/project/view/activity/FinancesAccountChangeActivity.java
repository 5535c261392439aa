/*
 * Edits one flow record, identified by a flow id, in a FinancesAccountChangeFragment started for a
 * result from a fragment. start puts the id in the Intent, and initView copies it into the
 * fragment's arguments. If a fragment is already in fl_layout_invent after recreation, it is kept
 * as is. onKeyDown hands keys to the fragment while the activity holds it.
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
import www.zhouyan.project.view.fragment.FinancesAccountChangeFragment;

public class FinancesAccountChangeActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private FinancesAccountChangeFragment fragment;

    /**
     * The request code is fixed at 1, so the calling fragment must match 1 in onActivityResult to
     * pick up this screen's result.
     */
    public static void start(Fragment fragment, int flowId) {
        Activity activity = fragment.getActivity();
        // The target class is set after construction, which gives the same explicit Intent as the
        // two-argument constructor.
        Intent intent = new Intent();
        intent.setClass(activity, FinancesAccountChangeActivity.class);
        intent.putExtra("id", flowId);
        fragment.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.layout_next_in,
                R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing extra becomes -1 and reaches the fragment unchanged as its id argument.
        int flowId = intent.getIntExtra("id", -1);

        // On recreation, the restored fragment already holds its arguments, so returning here
        // avoids adding a second one over it.
        if (savedInstanceState != null) {
            fragment = (FinancesAccountChangeFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = FinancesAccountChangeFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("id", flowId);
        fragment.setArguments(bundle);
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
    public void destroy() {
        // After this, key events fall through to the base activity.
        fragment = null;
        super.destroy();
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment's return value is used as the handled flag whenever the field is set.
        if (fragment instanceof FinancesAccountChangeFragment) {
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

}
