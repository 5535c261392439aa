/*
 * Shows a BalanceFragment in a single container, giving it the guid and name from the launching
 * intent as fragment arguments. Key presses are forwarded to that fragment. After the activity is
 * recreated, the fragment already in the container is reused instead of a new one being added.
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
import www.zhouyan.project.view.fragment.BalanceFragment;

public class BalanceActivity extends BaseActivity {

    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_GUID = "guid";

    private BalanceFragment fragment;

    /**
     * Both extras are passed as given. A null guid or name reaches the fragment as null.
     */
    public static void start(Activity from, String guid, String name) {
        Intent intent = new Intent(from, BalanceActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_GUID, guid);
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
        String  sguid = getIntent().getStringExtra(EXTRA_GUID);
        String  sname = getIntent().getStringExtra(EXTRA_NAME);
        if (savedInstanceState != null) {
            // On recreation the fragment restored into the container is picked up, and returning
            // early avoids stacking a second copy.
            fragment = (BalanceFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = BalanceFragment.newInstance();
        Bundle bundle = new Bundle();
        // These literal keys match EXTRA_GUID and EXTRA_NAME.
        bundle.putString("guid", sguid);
        bundle.putString("name", sname);
        fragment.setArguments(bundle);
        // Added only when no fragment was restored into the container.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once fragment is null (after destroy), the instanceof check fails and default key
        // handling applies.
        return fragment instanceof BalanceFragment ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    @Override
    public void doBusiness() {


    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

        // Clearing the field also routes any later key event to default handling.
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
