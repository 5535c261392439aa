/*
 * Hosts one FinancesAccountListFragment in the fl_layout_invent container. The three start
 * overloads pass title, isall, showzero and id as intent extras, and the last two launch for a
 * result with a request code the caller chooses. initView copies those extras into a bundle under
 * the same keys and hands it to a new fragment, unless a fragment was restored after recreation.
 * Key presses go to the held fragment.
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
import www.zhouyan.project.view.fragment.FinancesAccountListFragment;

public class FinancesAccountListActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    /**
     * Puts only title and showzero=true, so initView reads id as -1 and isall as true; the
     * activity is not started for a result.
     */
    public static void start(Fragment fragment, String title) {

        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.setClass(activity, FinancesAccountListActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("showzero", true);
        fragment.startActivity(mIntent);
        activity.overridePendingTransition(
                R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * isall 是否全部
     * showzero  是否包含0
     */
    public static void start(Fragment fragment, String title, boolean isall, boolean showzero, int id, int code) {

        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.setClass(activity, FinancesAccountListActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("isall", isall);
        mIntent.putExtra("showzero", showzero);
        mIntent.putExtra("id", id);

        fragment.startActivityForResult(mIntent, code);
        activity.overridePendingTransition(
                R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Same extras as the fragment overload, but the result returns to the calling activity's
     * onActivityResult.
     */
    public static void start(Activity activity, String title, boolean isall, boolean showzero, int id, int code) {
        Intent mIntent = new Intent();
        mIntent.setClass(activity, FinancesAccountListActivity.class);
        mIntent.putExtra("title", title);
        mIntent.putExtra("isall", isall);
        mIntent.putExtra("showzero", showzero);
        mIntent.putExtra("id", id);

        activity.startActivityForResult(mIntent, code);
        activity.overridePendingTransition(
                R.anim.layout_next_in, R.anim.layout_next_out);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    private FinancesAccountListFragment fragment;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        int getid = getIntent().getIntExtra("id", -1);
        // isall defaults to true and showzero defaults to false when absent. For example, a launch
        // through the title-only start gives id -1, isall true and showzero true.
        boolean isall = getIntent().getBooleanExtra("isall", true);
        boolean showzero = getIntent().getBooleanExtra("showzero", false);
        // null when no title was passed; the bundle then holds a null title.
        String title = getIntent().getStringExtra("title");
        // The bundle is built before the restore check, and it goes unused when a restored
        // fragment is found.
        Bundle bun = new Bundle();
        bun.putInt("id", getid);
        bun.putBoolean("isall", isall);
        bun.putString("title", title);
        bun.putBoolean("showzero", showzero);
        if (savedInstanceState != null) {
            // The restored fragment keeps the arguments it was created with, so extras from this
            // intent are not applied to it again.
            fragment = (FinancesAccountListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = FinancesAccountListFragment.newInstance();
        fragment.setArguments(bun);
        // Added only when no restored instance is already present.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Null fails instanceof, so keys reach the base class whenever no fragment is held.
        if (fragment instanceof FinancesAccountListFragment) {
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
        // Clears the fragment reference before the base teardown.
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
