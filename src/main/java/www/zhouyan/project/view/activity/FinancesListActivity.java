/*
 * Hosts one FinancesListFragment in the fl_layout_invent container of the activity_in_invent
 * layout. The start overloads pass title, id, querytype and isall as intent extras, and the two
 * longer ones launch for a result with a request code the caller chooses. initView reads the
 * extras with defaults and copies them into a new fragment's arguments under the same keys. After
 * recreation it keeps the fragment already in the container. Key presses go to the held fragment.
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
import www.zhouyan.project.view.fragment.FinancesListFragment;

public class FinancesListActivity extends BaseActivity {


    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;


    /**
     * title 抬头
     */
    public static void start(Fragment fragment, String title) {

        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, FinancesListActivity.class);
        intent.putExtra("title", title);

        fragment.startActivity(intent);
        activity.overridePendingTransition(
                R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * isall 是否全部
     * querytype  查询类型
     */
    public static void start(Fragment fragment, String title, int id, int querytype, boolean isall, int code) {

        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, FinancesListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("querytype", querytype);
        intent.putExtra("isall", isall);

        fragment.startActivityForResult(intent, code);
        activity.overridePendingTransition(
                R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Same extras as the fragment overload, but the result goes to the calling activity.
     */
    public static void start(Activity activity, String title, int id, int querytype, boolean isall, int code) {

        Intent intent = new Intent();
        intent.setClass(activity, FinancesListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("querytype", querytype);
        intent.putExtra("isall", isall);

        activity.startActivityForResult(intent, code);
        activity.overridePendingTransition(
                R.anim.layout_next_in, R.anim.layout_next_out);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    private FinancesListFragment fragment;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Defaults apply when an extra is absent: id becomes -1, querytype becomes 2 and isall
        // becomes true.
        int getid = intent.getIntExtra("id", -1);
        int querytype = intent.getIntExtra("querytype", 2);
        boolean isall = intent.getBooleanExtra("isall", true);
        if (savedInstanceState != null) {
            // A restored fragment already holds its arguments, so the values read above are not
            // applied to it.
            fragment = (FinancesListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = FinancesListFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getid);
        bundle.putInt("querytype", querytype);
        bundle.putBoolean("isall", isall);
        // The title is null if none was passed, and it is stored as null.
        bundle.putString("title", intent.getStringExtra("title"));
        fragment.setArguments(bundle);
        // Added only when no fragment was restored above.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // instanceof rejects null, so keys reach the base class whenever no fragment is held.
        if (fragment instanceof FinancesListFragment) {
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
        // Drops the fragment reference before the base teardown.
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
