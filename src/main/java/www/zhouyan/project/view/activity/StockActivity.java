package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.StockFragment;

/**
 * Holds a single StockFragment in fl_layout_invent and has no content of its own.
 */
public class StockActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private StockFragment fragment;
    public static void start(Activity activity){
        Intent intent=new Intent(activity,StockActivity.class);
        // This call comes after startActivity on the calling activity, so the custom
        // animation applies to this transition.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in,R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            fragment = (StockFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
       fragment=StockFragment.newInstance();
        // Adds the fragment only on a fresh start. On recreation with a saved state the
        // fragment manager has already restored one, so that one is reused.
        fm.beginTransaction().add(R.id.fl_layout_invent,fragment).commit();

    }

    @Override
    public void doBusiness() {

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
    public void resume() {

    }

    @Override
    public void destroy() {
        // Only the reference is dropped here. The fragment's lifecycle is still owned by the
        // fragment manager.
        fragment=null;
        super.destroy();
    }
}
