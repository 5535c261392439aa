/*
 * Hosts a DetailHistoryFragment in the fl_layout_invent container of activity_in_invent. start
 * passes pguid and clientguid strings as extras and plays a slide-in transition. initView copies
 * both strings into an argument bundle and attaches a new fragment carrying it, unless a fragment
 * was restored into the container. onKeyDown forwards key events to the held fragment, and destroy
 * clears that reference.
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
import www.zhouyan.project.view.fragment.DetailHistoryFragment;

public class DetailHistoryActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private DetailHistoryFragment fragment;


    public static void start(Activity activity, String pguid,String clientguid) {
        Intent intent = new Intent(activity, DetailHistoryActivity.class);
        intent.putExtra("pguid",pguid);
        intent.putExtra("clientguid",clientguid);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        Intent intent = getIntent();
        String pguid = intent.getStringExtra("pguid");
        String clientguid = intent.getStringExtra("clientguid");
        // The bundle is built before the restore check, so when a restored fragment is found the
        // bundle goes unused. The restored fragment keeps the arguments it was first given.
        Bundle bundle = new Bundle();
        bundle.putString("pguid", pguid);
        bundle.putString("clientguid", clientguid);

        if (savedInstanceState != null) {
            fragment = (DetailHistoryFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = DetailHistoryFragment.newInstance();
        fragment.setArguments(bundle);
        // Adds the fragment only when no restored instance is already in the container.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If fragment is null, for example after destroy, the instanceof test fails and the base
        // class handles the key.
        return fragment instanceof DetailHistoryFragment ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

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
