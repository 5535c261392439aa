/*
 * Hosts the fragment that adds or edits one GBList entry. start puts the entry in the Intent and
 * opens this screen for a result with the given request code. initView passes that entry to a new
 * GpCodeAddFragment through its arguments, or reuses the fragment the framework restored after
 * recreation.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.GpCodeAddFragment;
import www.zhouyan.project.view.modle.GBList;

/**
 * Describe:国标码添加和编辑
 **/
public class GPCodeAddActivity extends BaseActivity {
    private GpCodeAddFragment fragment;


    /**
     * The entry is read back in initView with getSerializableExtra under the same "gbList" key;
     * the request code is what the caller's onActivityResult receives.
     */
    public static void start(Activity activity, GBList gbList, int code) {
        Intent intent = new Intent();
        intent.setClass(activity, GPCodeAddActivity.class);
        intent.putExtra("gbList", gbList);
        activity.startActivityForResult(intent, code);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // On recreation the restored fragment keeps its original arguments, so returning early
            // avoids adding a second fragment on top of it.
            fragment = (GpCodeAddFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = GpCodeAddFragment.newInstance();
        GBList gbList = (GBList) getIntent().getSerializableExtra("gbList");
        Bundle bundle = new Bundle();
        bundle.putSerializable("gbList", gbList);
        fragment.setArguments(bundle);
        // The fragment is added only when none was restored from saved state.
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
