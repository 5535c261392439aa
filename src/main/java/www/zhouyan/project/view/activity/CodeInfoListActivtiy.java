/*
 * Screen that hosts a single CodeInfoListFragment in a FrameLayout and passes it the three strings
 * it was started with. The static start method puts guid, name and picurl into the intent extras.
 * initView copies them into the fragment's arguments bundle under the same keys and adds the
 * fragment, unless one was restored. Key presses and permission results are forwarded to that
 * fragment, whose reference is cleared in destroy.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.CodeInfoListFragment;

public class CodeInfoListActivtiy extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private CodeInfoListFragment fragment;

    /**
     * Must be called while the fragment is attached, because getActivity supplies both the
     * intent's context and the activity that receives the transition.
     */
    public static void start(Fragment fragment, String guid, String name, String picurl) {
        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent(activity, CodeInfoListActivtiy.class);
        mIntent.putExtra("guid", guid);
        mIntent.putExtra("name", name);
        mIntent.putExtra("picurl", picurl);
        // The transition is set right after the activity starts, and on the host activity, because the
        // fragment itself has no window animation of its own.
        fragment.startActivity(mIntent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        String guid = intent.getStringExtra("guid");
        String name = intent.getStringExtra("name");
        String picurl = intent.getStringExtra("picurl");
        // A fragment already restored from savedInstanceState is reused instead of adding another.
        if (savedInstanceState != null) {
            // The inherited fm is searched by the container id, which finds the fragment the
            // FragmentManager restored into that container.
            fragment = (CodeInfoListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = CodeInfoListFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("guid", guid);
        bundle.putString("name", name);
        bundle.putString("picurl", picurl);
        fragment.setArguments(bundle);
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While a fragment is held, its onKeyDown result is returned as it is. The default
        // activity handling runs only when no fragment is held, for example after destroy has
        // cleared it.
        return fragment instanceof CodeInfoListFragment ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Guarded because the fragment reference is null after destroy, or before initView has
        // run.
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
