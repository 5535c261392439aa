/*
 * Shows a TemplateProAttrInfoFragment for one pguid string inside the fl_layout_invent container.
 * start launches the activity from a fragment and puts the pguid in the Intent. initView passes
 * that value on as the fragment's "pguid" argument, and onKeyDown lets the fragment handle key
 * presses first.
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
import www.zhouyan.project.view.fragment.TemplateProAttrInfoFragment;

public class TemplateProAttrInfoActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private TemplateProAttrInfoFragment fragment;

    /**
     * f must be attached, because its activity serves as the Intent context and runs the
     * transition.
     */
    public static void start(Fragment f, String pguid) {
        Activity act = f.getActivity();
        Intent in = new Intent(act, TemplateProAttrInfoActivity.class);
        in.putExtra("pguid", pguid);
        f.startActivity(in);
        act.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A fragment restored by the fragment manager already has its arguments, so no new one
            // is created and the Intent is not read again.
            fragment = (TemplateProAttrInfoFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        String pguid = getIntent().getStringExtra("pguid");
        Bundle bundle = new Bundle();
        bundle.putString("pguid", pguid);
        fragment = TemplateProAttrInfoFragment.newInstance();
        fragment.setArguments(bundle);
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
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once a fragment is held, it decides the result for every key; otherwise the base
        // activity's default applies.
        return fragment instanceof TemplateProAttrInfoFragment ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }
}
