/*
 * Holds one DeliverReportDetailFragment in the fl_layout_invent container of the shared
 * activity_in_invent layout. start puts the search bean and name into the intent, launches this
 * activity and plays a slide-in transition. On creation initView turns the intent extras into
 * fragment arguments with the keys id, bean and name. On recreation it keeps the fragment already
 * in the container instead. onKeyDown hands key events to that fragment, and destroy clears the
 * reference before the base teardown.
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
import www.zhouyan.project.view.fragment.DeliverReportDetailFragment;
import www.zhouyan.project.view.modle.DeliverReportSearch;

public class DeliverReportDetailActivity extends BaseActivity {
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_BEAN = "bean";
    public static final String EXTRA_NAME = "name";

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private DeliverReportDetailFragment fragment;


    public static void start(Activity activity, String name, DeliverReportSearch deliverReportSearch) {
        Intent intent = new Intent(activity, DeliverReportDetailActivity.class);
        intent.putExtra(EXTRA_BEAN, deliverReportSearch);
        intent.putExtra(EXTRA_NAME, name);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // A restored fragment already sits in the container with its own arguments, so returning
        // early avoids adding a duplicate.
        if (savedInstanceState != null) {
            fragment = (DeliverReportDetailFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }

        Intent intent = getIntent();
        // Because start only sets the bean and name, this falls back to 2 for launches made
        // through it.
        int getid = intent.getIntExtra(EXTRA_ID, 2);
        DeliverReportSearch bean = (DeliverReportSearch) intent.getSerializableExtra(EXTRA_BEAN);
        String name = intent.getStringExtra(EXTRA_NAME);
        fragment = DeliverReportDetailFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getid);
        bundle.putSerializable("bean", bean);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        // Adds the fragment only when no restored instance is already in the container.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null fragment fails the instanceof test, so keys are then handled by the base class.
        return fragment instanceof DeliverReportDetailFragment ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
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
