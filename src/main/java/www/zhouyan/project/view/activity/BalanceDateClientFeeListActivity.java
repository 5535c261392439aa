/*
 * Shows a BalanceDateClientFeeListFragment in one container, passing the guid and integer id from
 * the launching intent as fragment arguments under the same keys. Key presses go to the fragment
 * while it is held. On recreation, the fragment already in the container is reused rather than
 * added again.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.BalanceDateClientFeeListFragment;

public class BalanceDateClientFeeListActivity extends BaseActivity {

    public static final String EXTRA_GUID = "guid";
    public static final String EXTRA_ID   = "id";


    private BalanceDateClientFeeListFragment fragment;

    /**
     * The id goes through as an int extra. The screen reads it back with a default of 1.
     */
    public static void start(Activity from, String guid,int id) {
        Intent intent = new Intent();
        intent.setClass(from, BalanceDateClientFeeListActivity.class);
        intent.putExtra(EXTRA_GUID, guid);
        intent.putExtra(EXTRA_ID, id);
        // The transition is set right after startActivity, so it applies to the screen being opened.
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;


    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        String sguid = getIntent().getStringExtra(EXTRA_GUID);
        // An intent without this extra yields 1.
        int id = getIntent().getIntExtra(EXTRA_ID,1);
        if (savedInstanceState != null) {
            // A fragment restored after recreation is kept, and the early return prevents a
            // duplicate from being added.
            fragment = (BalanceDateClientFeeListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = BalanceDateClientFeeListFragment.newInstance();
        Bundle bundle = new Bundle();
        // The fragment reads its arguments with the same constant keys used for the intent extras.
        bundle.putString(EXTRA_GUID, sguid);
        bundle.putInt(EXTRA_ID, id);
        fragment.setArguments(bundle);
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null fragment, as after destroy, fails instanceof, so default key handling applies.
        return fragment instanceof BalanceDateClientFeeListFragment ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    @Override
    public void doBusiness() {


    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

        // Cleared before the base teardown, so any later key events fall back to default handling.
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
