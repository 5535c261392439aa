/*
 * Hosts GoodIncludeFragment in a single container and forwards key presses to it. initView reuses
 * a fragment restored after recreation or else adds a new one. onKeyDown lets the fragment decide
 * each key event while a fragment reference is held, and destroy drops that reference before the
 * base teardown runs.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.GoodIncludeFragment;

/**
 * Describe:
 * 材料归集
 **/
public class GoodIncludeActivity extends BaseActivity {
    private GoodIncludeFragment fragment;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, GoodIncludeActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Looking the fragment up by its container id recovers the instance the framework
            // re-created, so no second copy is added.
            fragment = (GoodIncludeFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = GoodIncludeFragment.newInstance();
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // Because the field's type is GoodIncludeFragment, this check is false only when fragment
        // is null. Otherwise the fragment's return value alone decides whether the key is
        // consumed, and the base handler is not called.
        if (fragment instanceof GoodIncludeFragment) {
            if (fragment == null) fragment = GoodIncludeFragment.newInstance();
            b = fragment.onKeyDown(keyCode, event);
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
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
