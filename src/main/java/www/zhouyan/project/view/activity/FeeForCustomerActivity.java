/*
 * Hosts one FeeForCustomerFragment inside the fl_layout_invent container and passes it the
 * customer details given at launch. Both start overloads put id, guid, name and amount into the
 * Intent extras. initView reads them back and copies them under the same keys into the fragment's
 * argument Bundle. When the activity is recreated, the fragment already in the container is kept,
 * so no second copy is stacked on top. While the field holds the fragment, key presses go to it
 * first.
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
import www.zhouyan.project.view.fragment.FeeForCustomerFragment;

public class FeeForCustomerActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    /**
     * Set in initView and cleared in destroy; onKeyDown forwards keys only while this is non-null.
     */
    private FeeForCustomerFragment fragment;

    /**
     * Used when the caller is a fragment: that fragment makes the start call, and its host
     * activity, fetched first, runs the transition.
     */
    public static void start(Fragment fragment, int customerId, String customerGuid, String customerName,
                             long amount) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, FeeForCustomerActivity.class);
        intent.putExtra("id", customerId);
        intent.putExtra("guid", customerGuid);
        intent.putExtra("name", customerName);
        intent.putExtra("amount", amount);
        fragment.startActivity(intent);
        // Called right after startActivity so the pre-in and pre-out animations replace the
        // default transition for this launch.
        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    public static void start(Activity activity, int customerId, String customerGuid, String customerName,
                             long amount) {
        Intent intent = new Intent(activity, FeeForCustomerActivity.class);
        intent.putExtra("id", customerId);
        intent.putExtra("guid", customerGuid);
        intent.putExtra("name", customerName);
        intent.putExtra("amount", amount);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing id arrives as -1 and a missing amount as 0. guid and name stay null if absent
        // and are passed on unchanged.
        int customerId = intent.getIntExtra("id", -1);
        String customerGuid = intent.getStringExtra("guid");
        String customerName = intent.getStringExtra("name");
        long amount = intent.getLongExtra("amount", 0);

        // Only a recreated activity can already have a fragment in the container. Returning early
        // keeps that fragment with its saved arguments and avoids adding a duplicate over it.
        if (savedInstanceState != null) {
            fragment = (FeeForCustomerFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = FeeForCustomerFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("id", customerId);
        bundle.putString("guid", customerGuid);
        bundle.putString("name", customerName);
        bundle.putLong("amount", amount);
        fragment.setArguments(bundle);
        // commit runs the add later, but the field is already set, so key forwarding can reach the
        // new fragment at once.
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
        // Dropping the reference makes onKeyDown fall back to the activity's own handling after
        // destroy.
        fragment = null;
        super.destroy();
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Whenever the field is set, the fragment's return value decides whether the key counts as
        // handled. Before initView and after destroy, the base handling applies instead.
        if (fragment instanceof FeeForCustomerFragment) {
            if (fragment == null) {
                fragment = FeeForCustomerFragment.newInstance();
            }
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
