/*
 * Hosts one ReserveFragment in the fl_layout_invent container and passes it the id from the
 * launching intent. start opens the screen without asking for a result. initView reuses a fragment
 * restored after recreation or else adds a new one with the id in its arguments. onKeyDown hands
 * keys to the fragment while the field is set, and destroy clears that field.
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
import www.zhouyan.project.view.fragment.ReserveFragment;

public class ReserveActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    /**
     * Assigned in initView, either restored or new, and nulled in destroy.
     */
    private ReserveFragment fragment;

    public static void start(Activity mActivity, int id) {
        Intent intent = new Intent(mActivity, ReserveActivity.class);
        intent.putExtra("id", id);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition
                (R.anim.layout_next_in, R.anim.layout_next_out);
    }


    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // start always puts the id, so the default of 6 applies only to intents built elsewhere
        // without it.
        int getid = intent.getIntExtra("id", 6);

        // On recreation the restored fragment is reused so the container does not end up with two.
        if (savedInstanceState != null) {
            fragment = (ReserveFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = ReserveFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getid);
        fragment.setArguments(bundle);
        // The fragment is added only when none was restored into the container.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once destroy has nulled the field, instanceof is false and the default key handling
        // runs.
        return fragment instanceof ReserveFragment ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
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
}
