/*
 * Lists the flow for one account, given by name and guid, in a FinancesAccountFlowFragment started
 * for a result from a fragment. start writes both strings into the Intent, and initView copies
 * them into the fragment's arguments under the same keys. If a fragment already sits in
 * fl_layout_invent after recreation, it is kept and nothing new is added. onKeyDown forwards keys
 * to the fragment while it is held.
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
import www.zhouyan.project.view.fragment.FinancesAccountFlowFragment;

public class FinancesAccountFlowActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private FinancesAccountFlowFragment fragment;

    /**
     * The request code is fixed at 1, so the calling fragment's onActivityResult must check for 1
     * to catch this screen's result.
     */
    public static void start(Fragment fragment, String name, String guid) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, FinancesAccountFlowActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("guid", guid);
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
        // Either string is null when its extra is missing, and is copied to the fragment as it is.
        String name = intent.getStringExtra("name");
        String guid = intent.getStringExtra("guid");

        // Reading the extras before this check has no effect on a restored fragment, which keeps
        // its own saved arguments.
        if (savedInstanceState != null) {
            fragment = (FinancesAccountFlowFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        // The Bundle can be built before the fragment exists. What matters is that setArguments
        // runs before the transaction adds the fragment.
        Bundle bun = new Bundle();
        bun.putString("name", name);
        bun.putString("guid", guid);
        fragment = FinancesAccountFlowFragment.newInstance();
        fragment.setArguments(bun);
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
        // With the field cleared, onKeyDown defers to the base activity.
        fragment = null;
        super.destroy();
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment's return value decides whether the key is consumed whenever the field holds
        // it. Before initView and after destroy, super handles the key.
        if (fragment instanceof FinancesAccountFlowFragment) {
            if (fragment == null) {
                fragment = FinancesAccountFlowFragment.newInstance();
            }
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
