/*
 * Hosts GoodTempFragment in the shared container layout, passing it the "pguid" extra as a
 * fragment argument and sending key presses to it. The screen always starts for a result with
 * request code 70, so the launching fragment must check that code in onActivityResult.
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
import www.zhouyan.project.view.fragment.GoodTempFragment;

public class GoodTempActivity extends BaseActivity {


    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private GoodTempFragment fragment;

    /**
     * The code is fixed at 70 rather than given by the caller. The transition override is applied
     * to the host activity right after the new screen starts.
     */
    public static void start(Fragment fragment, String pguid) {
        Activity mContext = fragment.getActivity();
        Intent intent = new Intent(mContext, GoodTempActivity.class);
        intent.putExtra("pguid", pguid);
        fragment.startActivityForResult(intent, 70);
        mContext.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        String pguid = getIntent().getStringExtra("pguid");
        Bundle bundle = new Bundle();
        // The fragment gets pguid from its arguments, not from the activity's intent.
        bundle.putString("pguid", pguid);

        if (savedInstanceState != null) {
            fragment = (GoodTempFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = GoodTempFragment.newInstance();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once initView has set the fragment, key events go to it. The super path runs only before
        // that or after destroy() nulls the field.
        if (fragment instanceof GoodTempFragment) {
            return fragment.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public int setMenuResId() {
        return 0;
    }
}
