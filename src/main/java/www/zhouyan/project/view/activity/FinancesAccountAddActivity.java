/*
 * Opens a FinancesAccountAddFragment for one customer id, launched for a result by a calling
 * fragment. Because start goes through the fragment's startActivityForResult, any result set here
 * comes back to that fragment under the caller's request code. initView turns the id extra into
 * the fragment's id argument, or keeps a fragment already restored in the container.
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
import www.zhouyan.project.view.fragment.FinancesAccountAddFragment;

public class FinancesAccountAddActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private FinancesAccountAddFragment fragment;

    /**
     * The caller picks requestCode. A support fragment only accepts codes in its lower 16 bits,
     * and a negative code asks for no result at all.
     */
    public static void start(Fragment fragment, int customerId, int requestCode) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, FinancesAccountAddActivity.class);
        intent.putExtra("id", customerId);
        fragment.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Defaults to -1 when the extra is missing, and that -1 is handed to the fragment as its
        // id.
        int customerId = intent.getIntExtra("id", -1);

        // A fragment restored after recreation keeps its own arguments, so the id is only copied
        // for a first launch.
        if (savedInstanceState != null) {
            fragment = (FinancesAccountAddFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = FinancesAccountAddFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("id", customerId);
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
        // Clearing the field stops key forwarding once the activity is being destroyed.
        fragment = null;
        super.destroy();
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys reach the fragment only between initView and destroy. Otherwise the base activity
        // handles them.
        if (fragment instanceof FinancesAccountAddFragment) {
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

}
