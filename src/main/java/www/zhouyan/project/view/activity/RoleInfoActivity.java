/*
 * Hosts a RoleInfoFragment whose arguments carry an id and a mobile value taken from the launching
 * Intent. One start overload opens it as a plain launch with id -1 and a mobile string. The other
 * passes the caller's id and expects a result under the caller's request code. While a fragment is
 * held, key events go to it.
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
import www.zhouyan.project.view.fragment.RoleInfoFragment;

public class RoleInfoActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent) FrameLayout fl_layout;

    private RoleInfoFragment fragment;

    public static void start(Fragment fragment, int id, String mobile) {
        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent();
        // This launch always sends id -1, whatever id is passed in.
        mIntent.putExtra("id", -1);
        mIntent.setClass(activity, RoleInfoActivity.class);
        mIntent.putExtra("mobile", mobile);
        fragment.startActivity(mIntent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    public static void start(Fragment fragment, int id, int requestcode) {
        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.putExtra("id", id);
        mIntent.setClass(activity, RoleInfoActivity.class);
        fragment.startActivityForResult(mIntent, requestcode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override public void initView(View view, Bundle savedInstanceState) {
        // id defaults to 0 and mobile to null when absent, so the request-code overload leaves
        // mobile null.
        int id = getIntent().getIntExtra("id", 0);
        String mobile = getIntent().getStringExtra("mobile");
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("mobile", mobile);
        // On recreation the fragment restored in the container is kept and the new argument Bundle
        // is not applied. A fresh fragment is added only when none is found.
        if (savedInstanceState != null) {
            fragment = (RoleInfoFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = RoleInfoFragment.newInstance();
        fragment.setArguments(bundle);
        fm.beginTransaction()
          .add(R.id.fl_layout_invent, fragment)
          .commit();
    }

    @Override public void doBusiness() {

    }

    @Override public void resume() {

    }

    @Override public void destroy() {
        fragment = null;
        super.destroy();
    }

    @Override public int setMenuResId() {
        return 0;
    }

    @Override public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null field fails instanceof, so after destroy clears it, keys fall through to the
        // default activity handling.
        if (fragment instanceof RoleInfoFragment) {
            if (fragment == null) {
                fragment = RoleInfoFragment.newInstance();
            }
            return fragment.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
