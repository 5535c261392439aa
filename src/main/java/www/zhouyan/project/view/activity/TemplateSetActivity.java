/*
 * Opens a TemplateSetFragment for one Template in the fl_layout_invent container; the calling
 * fragment launches it for a result. start calls startActivityForResult on that fragment and puts
 * the template in the Intent under the key "template". initView passes it to the fragment's
 * arguments under the same key, and onKeyDown gives the fragment the first chance to handle key
 * events.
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
import www.zhouyan.project.view.fragment.TemplateSetFragment;
import www.zhouyan.project.view.modle.Template;

/**
 * @describe我的模板类
 */
public class TemplateSetActivity extends BaseActivity{
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private TemplateSetFragment fragment;

    /**
     * requestCode comes back with the result to f's onActivityResult, so the caller can tell this
     * screen apart from others it starts.
     */
    public static void start(Fragment f, Template template,int requestCode){
        Activity act = f.getActivity();
        Intent in =new Intent(act,TemplateSetActivity.class);
        in.putExtra("template",template);
        f.startActivityForResult(in,requestCode);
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
            // A fragment already in the container after state restore is reused as is; a new one
            // is built from the Intent only when none is found.
            fragment = (TemplateSetFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = TemplateSetFragment.newInstance();
        // The key here is lower-case "template", unlike the preview screen's "Template"; start and
        // initView must use the same key.
        Template template = (Template)getIntent().getSerializableExtra("template");
        Bundle bundle = new Bundle();
        bundle.putSerializable("template",template);
        fragment.setArguments(bundle);
        // Added only when no fragment was restored into the container.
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
        // With no fragment held, instanceof is false and the key goes to the base activity.
        return fragment instanceof TemplateSetFragment ? (fragment == null ? TemplateSetFragment.newInstance() : fragment).onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

}
