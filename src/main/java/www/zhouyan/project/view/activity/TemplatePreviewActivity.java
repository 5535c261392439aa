/*
 * Hosts a TemplatePreviewFragment in the fl_layout_invent container and passes key presses to it.
 * The two start overloads put into the Intent either a Template or encoded image bytes with a
 * width and height. initView copies all four extras into the fragment's arguments, so the fragment
 * gets the set that was sent, with null or 0 for the rest. When the activity is recreated, it
 * reuses the fragment that the fragment manager restored and does not add a new one.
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
import www.zhouyan.project.view.fragment.TemplatePreviewFragment;
import www.zhouyan.project.view.modle.Template;

/**
 * @describe 模板 图片预览
 */
public class TemplatePreviewActivity extends BaseActivity{
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    /**
     * Kept so onKeyDown can pass key presses on; it is null until initView runs and again after
     * destroy.
     */
    private TemplatePreviewFragment fragment;

    /**
     * Previews encoded image bytes of a label of the given width and height instead of a Template;
     * initView hands the three extras on to the fragment.
     */
    public static void start(Activity act,  byte[] result, int width, int height) {
        Intent in = new Intent(act, TemplatePreviewActivity.class);
        in.putExtra("result", result);
        in.putExtra("width", width);
        in.putExtra("height", height);
        // Called after startActivity, so the transition applies to the launched activity.
        act.startActivity(in);
        act.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * The extra key "Template" must match the key that initView reads back.
     */
    public static void start(Activity act, Template template){
        Intent in = new Intent(act, TemplatePreviewActivity.class);
        in.putExtra("Template", template);
        act.startActivity(in);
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
            // After recreation the fragment manager has already put the fragment back, so it is
            // found by container id, and the early return avoids adding a second copy.
            fragment = (TemplatePreviewFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = TemplatePreviewFragment.newInstance();
        Template template = (Template)getIntent().getSerializableExtra("Template");
        Bundle bundle = new Bundle();
        bundle.putSerializable("Template",template);
        bundle.putByteArray("result", getIntent().getByteArrayExtra("result"));
        // Missing int extras default to 0, so a launch with only a Template passes width 0 and
        // height 0.
        bundle.putInt("width", getIntent().getIntExtra("width", 0));
        bundle.putInt("height", getIntent().getIntExtra("height", 0));
        fragment.setArguments(bundle);
        // Added only when no fragment was restored from saved state.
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
        // After this, onKeyDown uses the activity's default handling, since instanceof is false
        // for null.
        fragment = null;
        super.destroy();
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment's return value decides whether the key is consumed; when no fragment is
        // held, the base activity handles the key.
        return fragment instanceof TemplatePreviewFragment ? (fragment == null ? TemplatePreviewFragment.newInstance() : fragment).onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }
   
}
