/*
 * Full-screen host for FinanceFragment. start opens it with the "next" transition animations.
 * initView places a FinanceFragment in the fl_layout_invent container unless one came back with
 * the saved state. destroy drops the references to the fragment and the container.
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
import www.zhouyan.project.view.fragment.FinanceFragment;

public class MineActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    /**
     * Set in initView either to the restored fragment or to the newly added one; destroy clears
     * it.
     */
    private FinanceFragment fragment;

    public static void start(Activity mContext) {
        Intent mIntent = new Intent(mContext, MineActivity.class);
        // The transition is set right after the start call, using the "next" animations.
        mContext.startActivity(mIntent);
        mContext.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Looks the fragment up by its container id, which finds the one the system
            // re-attached when the activity was recreated.
            fragment = (FinanceFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = FinanceFragment.newInstance();
        // Reuse the FinanceFragment restored by the system when the activity is recreated;
        // only add a new one when none was restored.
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
        // Only the activity's references are released here, since the added fragment is tracked by
        // the fragment transaction's manager rather than by this field.
        fragment = null;
        super.destroy();
        fl_layout = null;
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
