/*
 * Hosts an AddGoodsAllFragment in the fl_layout_invent container of the activity_in_invent layout.
 * The static start methods put a goods type string under EXTRA_GOODS and open this screen for a
 * result with request code 70. initView copies that string into the fragment's arguments under the
 * same key. The activity keeps a reference to the fragment so it can pass key presses and
 * permission results on to it, and it drops that reference in destroy.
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
import www.zhouyan.project.view.fragment.AddGoodsAllFragment;

public class AddGoodsActivitiy extends BaseActivity {
    public static final String EXTRA_GOODS = "goods";
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private AddGoodsAllFragment fragment;


    /**
     * Starting through the fragment, not its activity, lets that fragment's own onActivityResult
     * receive the result for request code 70. The transition is then set on the host activity.
     */
    public static void start(Fragment f, String goodType) {
        Activity mActivity = f.getActivity();
        Intent intent = new Intent(mActivity, AddGoodsActivitiy.class);
        intent.putExtra(EXTRA_GOODS, goodType);
        f.startActivityForResult(intent, 70);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    public static void start(Activity mActivity, String goodType) {
        Intent intent = new Intent(mActivity, AddGoodsActivitiy.class);
        intent.putExtra(EXTRA_GOODS, goodType);
        mActivity.startActivityForResult(intent, 70);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        String goodType = getIntent().getStringExtra(EXTRA_GOODS);
        // After recreation a fragment may already sit in the container. Reusing it avoids adding a
        // second copy over the restored one. Only when none is found is a fresh fragment built
        // below. getStringExtra gives null if the launcher put no type, and that null is then
        // stored in the arguments as is.
        if (savedInstanceState != null) {
            fragment = (AddGoodsAllFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = AddGoodsAllFragment.newInstance();
        Bundle b = new Bundle();
        b.putString(EXTRA_GOODS, goodType);
        fragment.setArguments(b);
        fm.beginTransaction()
                .add(R.id.fl_layout_invent, fragment)
                .commit();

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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // instanceof is false while fragment is null, so before initView or after destroy every
        // key takes the base path. Otherwise the fragment's return value decides whether the key
        // counts as consumed.
        if (fragment instanceof AddGoodsAllFragment) {
            if (fragment == null) {
                fragment = AddGoodsAllFragment.newInstance();
            }
            return fragment.onKeyDown(keyCode, event);

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super runs first, then the same results go to the hosted fragment. Nothing is forwarded
        // once destroy has cleared fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
