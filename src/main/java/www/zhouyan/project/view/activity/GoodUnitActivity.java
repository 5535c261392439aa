/*
 * Hosts a single GoodsUnitFragment in the fl_layout_invent frame and passes the unit string from
 * the launching intent into the fragment's arguments. start launches the screen, initView builds
 * or reuses the fragment, and onKeyDown hands key events to that fragment while it is held;
 * destroy drops the reference. The other BaseActivity hooks are empty or return fixed values.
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
import www.zhouyan.project.view.fragment.GoodsUnitFragment;

public class GoodUnitActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private GoodsUnitFragment fragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    /**
     * The caller's fragment, not its activity, receives the result for code; the transition is set
     * on the host activity right after the new one starts.
     */
    public static void start(Fragment fragment, String unit, int code) {
        Activity mActivity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(mActivity, GoodUnitActivity.class);
        intent.putExtra("unit", unit);
        fragment.startActivityForResult(intent, code);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // After a recreation the fragment manager has already restored the fragment, so the field
        // is pointed at it and nothing new is added. If none is found, the code falls through and
        // builds a fresh one.
        if (savedInstanceState != null) {
            fragment = (GoodsUnitFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        String unit = getIntent().getStringExtra("unit");
        Bundle bundle = new Bundle();
        bundle.putString("unit", unit);
        fragment = GoodsUnitFragment.newInstance();
        fragment.setArguments(bundle);
        // The fragment is added only when no restored one is already in the frame.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();

    }

    @Override
    public void doBusiness() {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // instanceof is false for null, so before initView or after destroy the key goes to the
        // default handling.
        if (fragment instanceof GoodsUnitFragment) {
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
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
