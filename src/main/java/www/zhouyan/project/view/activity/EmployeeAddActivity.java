/*
 * Hosts an EmployeeAddFragment in fl_layout_invent and is opened from another fragment that
 * expects a result. start forwards a guid extra and launches with request code 1. initView passes
 * that guid to a new fragment as its "guid" argument, unless a fragment was restored into the
 * container. destroy clears the stored fragment reference before the base teardown.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.EmployeeAddFragment;

public class EmployeeAddActivity extends BaseActivity {


    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private EmployeeAddFragment fragment;


    /**
     * 界面跳转
     */
    public static void start(Fragment fragment, String guid) {
        // Starting through the fragment, not the activity, sends the result for request code 1
        // back to that fragment's onActivityResult. The transition call still needs the hosting
        // activity.
        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent(activity, EmployeeAddActivity.class);
        mIntent.putExtra("guid", guid);
        fragment.startActivityForResult(mIntent, 1);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        Intent intent = getIntent();
        // The guid is read before the restore check but is used only when a new fragment is built.
        String mobile = intent.getStringExtra("guid");
        if (savedInstanceState != null) {
            fragment = (EmployeeAddFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = EmployeeAddFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("guid", mobile);
        fragment.setArguments(bundle);
        // Adds the fragment only when no restored instance is already in the container.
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
