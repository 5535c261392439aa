/*
 * Hosts one FinancesAccountInitFragment in the fl_layout_invent container of the
 * activity_in_invent layout. start is called from a fragment: it puts an int id under "id" and
 * launches for a result with request code 1. initView either reuses the fragment restored in the
 * container or creates one with the id as an argument. Key presses go to that fragment while the
 * activity holds it.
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
import www.zhouyan.project.view.fragment.FinancesAccountInitFragment;

/**
 * 账簿初始化
 */
public class FinancesAccountInitActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    public static void start(Fragment fragment, int id) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, FinancesAccountInitActivity.class);
        intent.putExtra("id", id);

        // Launching through the fragment returns the result to that fragment's onActivityResult
        // with request code 1, not to the host activity.
        fragment.startActivityForResult(intent, 1);
        // The animation is set on the host activity right after the launch so that it applies to
        // this transition.
        activity.overridePendingTransition(
                R.anim.layout_next_in, R.anim.layout_next_out);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    private FinancesAccountInitFragment fragment;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Becomes -1 when the intent has no "id" extra.
        int getid = getIntent().getIntExtra("id", -1);
        if (savedInstanceState != null) {
            // A restored fragment already carries its own arguments, so the method returns without
            // building a new bundle.
            fragment = (FinancesAccountInitFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = FinancesAccountInitFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getid);
        fragment.setArguments(bundle);
        // A recreated activity reuses the restored fragment; otherwise one is added here.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null field fails instanceof, so keys then fall back to BaseActivity handling.
        if (fragment instanceof FinancesAccountInitFragment) {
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
        // Drops the fragment reference before the base teardown.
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
