/*
 * Shows the template list by placing a TemplateListFragment in the fl_layout_invent container and
 * passing key presses on to it. It is started with plain startActivity, so the caller gets no
 * result.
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
import www.zhouyan.project.view.fragment.TemplateListFragment;

/**
 * <p > 模板列表</p>
 */
public class TemplateListActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private TemplateListFragment fragment;

    /**
     * The slide animations run as the new screen opens.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TemplateListActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in,
                R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Only a restored state can already have a fragment in the container.
        if (savedInstanceState != null) {
            fragment = (TemplateListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        // A restored fragment is reused; otherwise a new one is added to the container.
        fragment = TemplateListFragment.newInstance();
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown;
        // When the field is null the instanceof test fails and the key goes to the base class.
        // Otherwise the fragment's onKeyDown decides whether the key was handled.
        if (fragment instanceof TemplateListFragment) {
            if (fragment == null) {
                fragment = TemplateListFragment.newInstance();
            }
            onKeyDown = fragment.onKeyDown(keyCode, event);
        } else {
            onKeyDown = super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }

    @Override
    public void destroy() {
        // The fragment reference is dropped before the base class tears down.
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
