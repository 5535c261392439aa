/*
 * Hosts a CustomerSupplierFragment in the fl_layout_invent container. The "issale" and "type"
 * launch extras, defaulting to 2 and 1, are passed through as fragment arguments. When the
 * activity is recreated with saved state, it reuses the fragment the fragment manager restored
 * instead of adding another. Key events are forwarded to that fragment's onKeyDown.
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
import www.zhouyan.project.view.fragment.CustomerSupplierFragment;

/**
 * 客户或者供货详情
 */
public class CustomerSupplierActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private CustomerSupplierFragment fragment;

    /**
     * Started with startActivity, so no result comes back to the calling fragment. The fragment
     * must be attached for getActivity to return the host.
     */
    public static void start(Fragment fragment, int issale, int type) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, CustomerSupplierActivity.class);
        intent.putExtra("issale", issale);
        intent.putExtra("type", type);
        fragment.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        Intent intent = getIntent();
        int issale = intent.getIntExtra("issale", 2);
        int type = intent.getIntExtra("type", 1);

        if (savedInstanceState != null) {
            // After recreation the restored fragment already sits in the container. Adding a new
            // one here would stack a second instance over it.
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
        // The fragment is added only when the container does not already hold an instance.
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
        // The reference is dropped before the base teardown runs.
        fragment=null;
        super.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragment instanceof CustomerSupplierFragment){
            if (fragment==null){
                fragment=CustomerSupplierFragment.newInstance();
            }
            // The fragment's return value decides whether the key event counts as consumed.
            return fragment.onKeyDown(keyCode, event);
        }else{
            return super.onKeyDown(keyCode, event);
        }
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
