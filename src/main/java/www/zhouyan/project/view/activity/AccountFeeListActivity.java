/*
 * Hosts AccountFeeListFragment in the fl_layout_invent container. start packs a name and two ids
 * into the launching Intent; initView copies the same three extras into a Bundle under the same
 * keys and hands it to the fragment as its arguments. When the activity is rebuilt from saved
 * state, the fragment already in the container is reused instead of adding a second one.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.AccountFeeListFragment;

public class AccountFeeListActivity extends BaseActivity {
    @Override
    public void resume() {
    }

    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_DGUID = "dguid";
    public static final String EXTRA_AGUID = "aguid";
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    /**
     * Argument order is aname, aguid, dguid, but each value goes under its own key, so the order
     * of the putExtra calls does not matter.
     */
    public static void start(Activity activity, String aname, String aguid, String dguid) {
        Intent intent = new Intent(activity, AccountFeeListActivity.class);
        intent.putExtra(EXTRA_NAME, aname);
        intent.putExtra(EXTRA_DGUID, dguid);
        intent.putExtra(EXTRA_AGUID, aguid);
        // Called right after startActivity so the custom transition applies to this launch.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    private AccountFeeListFragment fragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        String name = intent.getStringExtra(EXTRA_NAME);
        String dguid = intent.getStringExtra(EXTRA_DGUID);
        String aguid = intent.getStringExtra(EXTRA_AGUID);
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_NAME, name);
        bundle.putString(EXTRA_DGUID, dguid);
        bundle.putString(EXTRA_AGUID, aguid);
        // After recreation the earlier fragment is restored into the container by the platform;
        // adding another would stack two copies there. If none is found, the code falls through
        // and creates a fresh one.
        if (savedInstanceState != null) {
            fragment = (AccountFeeListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = AccountFeeListFragment.newInstance();
        fragment.setArguments(bundle);
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public void doBusiness() {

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
