/*
 * Hosts one FinancesAccountFlowShowFragment in the fl_layout_invent container of the
 * activity_in_invent layout. start puts an int id under EXTRA_ID and opens this screen with a
 * slide animation. initView passes that id to the fragment as an argument, or keeps the fragment
 * the container already holds after recreation. Key presses go to the held fragment, and destroy
 * drops that reference before the base cleanup runs.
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
import www.zhouyan.project.view.fragment.FinancesAccountFlowShowFragment;

public class FinancesAccountFlowShowActivity extends BaseActivity {


    /**
     * Key for the launch id; the fragment's argument bundle uses the same literal "id", so the two
     * keys match.
     */
    public static final String EXTRA_ID = "id";
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;


    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, FinancesAccountFlowShowActivity.class);
        intent.putExtra(EXTRA_ID, id);
        // The transition is requested on the calling activity right after startActivity, so it applies
        // to this launch.
        activity.startActivity(intent);
        activity.overridePendingTransition(
                R.anim.layout_next_in, R.anim.layout_next_out);
    }

    private FinancesAccountFlowShowFragment fragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Falls back to -1 when the intent has no id, for example when the activity was not opened
        // through start.
        int getid = getIntent().getIntExtra(EXTRA_ID, -1);
        if (savedInstanceState != null) {
            // After recreation the fragment manager has already put the old fragment back in the
            // container, so adding another would stack a second copy.
            fragment = (FinancesAccountFlowShowFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = FinancesAccountFlowShowFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getid);
        fragment.setArguments(bundle);
        // Added only when no restored fragment already occupies the container.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // instanceof is false for null, so before initView assigns the field or after destroy
        // clears it, keys go to the base class.
        if (fragment instanceof FinancesAccountFlowShowFragment) {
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
        // The reference is cleared before the base destroy so that this activity no longer holds
        // the fragment.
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
