/*
 * Hosts one ReserveHistoryListFragment in the fl_layout_invent container and sends key events to
 * it. Each start overload packs its launch values into Intent extras. initView reads them back,
 * copies them into the fragment's argument Bundle and adds the fragment, unless a restored
 * fragment is already in the container. Once destroy clears the field, key events get the default
 * activity handling.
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
import www.zhouyan.project.view.fragment.ReserveHistoryListFragment;

public class ReserveHistoryListActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent) FrameLayout fl_layout;

    private ReserveHistoryListFragment fragment;

    public static void start(Fragment fragment, String oguid, int id, int ordertype) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, ReserveHistoryListActivity.class);
        intent.putExtra("oguid", oguid);
        intent.putExtra("id", id);
        intent.putExtra("ordertype", ordertype);
        fragment.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Unlike the first overload, this one always sends id 3, whatever the caller wants, together
     * with a name and a guid.
     */
    public static void start(Fragment fragment, String oguid, String name, String guid, int ordertype) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, ReserveHistoryListActivity.class);
        intent.putExtra("oguid", oguid);
        intent.putExtra("id", 3);
        intent.putExtra("name", name);
        intent.putExtra("guid", guid);
        intent.putExtra("ordertype", ordertype);
        fragment.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        String oguid = intent.getStringExtra("oguid");
        int id = intent.getIntExtra("id", 0);
        // Missing extras fall back to id 0 and ordertype 6; name and guid stay null when the first
        // start overload was used.
        int ordertype = intent.getIntExtra("ordertype", 6);
        String name = intent.getStringExtra("name");
        String guid = intent.getStringExtra("guid");

        // On recreation the framework has already restored the previously added fragment into the
        // container, so it is reused instead of adding a second copy on top. A fresh fragment is
        // built only when none is found.
        if (savedInstanceState != null) {
            fragment = (ReserveHistoryListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = ReserveHistoryListFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("oguid", oguid);
        bundle.putString("name", name);
        bundle.putString("guid", guid);
        bundle.putInt("id", id);
        bundle.putInt("ordertype", ordertype);
        fragment.setArguments(bundle);
        fm.beginTransaction()
          .add(R.id.fl_layout_invent, fragment)
          .commit();
    }

    @Override public void doBusiness() {

    }

    @Override public void resume() {

    }

    @Override public void destroy() {
        fragment = null;
        super.destroy();
    }

    @Override public int setMenuResId() {
        return 0;
    }

    @Override public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // instanceof is false for null, so before initView sets the field or after destroy clears
        // it, keys go to the default activity handling.
        boolean b = (fragment instanceof ReserveHistoryListFragment);
        return b ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }
}
