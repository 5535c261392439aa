/*
 * Hosts a CustomerSupplierFragment in fl_layout_invent and passes it the issale and type values
 * received from the launching fragment. initView either reuses the fragment restored after
 * recreation or creates a new one with those values as arguments. Key events and permission
 * results are forwarded to the held fragment until destroy drops the reference.
 */
package www.zhouyan.project.view.activity.client;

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
import www.zhouyan.project.view.fragment.CustomerSupplierFragment;

public class CustomerSupplierActivity extends BaseActivity{
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private CustomerSupplierFragment fragment;

    /**
     * Uses startActivity, so no result returns to the caller.
     */
    public static void start(Fragment fragment, int issale,int type) {
        Activity fragmentActivity = fragment.getActivity();
        Intent intent = new Intent(fragmentActivity, CustomerSupplierActivity.class);
        intent.putExtra("issale", issale);
        intent.putExtra("type", type);
        fragment.startActivity(intent);
        fragmentActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The defaults 2 and 1 apply when the extras are absent.
        int issale = intent.getIntExtra("issale", 2);
        int type = intent.getIntExtra("type", 1);
        // On recreation the restored fragment is picked up and initView returns early, so that
        // fragment keeps its saved arguments instead of new ones.
        if (savedInstanceState != null) {
            fragment = (CustomerSupplierFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = CustomerSupplierFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("issale", issale);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        // The fragment is added unless one was already restored from
        // savedInstanceState.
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
        // Once cleared, onKeyDown falls through to super and permission results are no longer
        // forwarded.
        fragment = null;
        super.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a fragment is held, every key event, back included, is decided by the fragment's
        // onKeyDown return value, and the activity's own key handling is skipped.
        if (fragment instanceof CustomerSupplierFragment) {
            if (fragment == null) fragment = CustomerSupplierFragment.newInstance();
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first, then the same arrays are passed to the fragment.
        if (fragment != null) fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
