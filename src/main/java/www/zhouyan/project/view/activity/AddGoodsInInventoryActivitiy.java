/*
 * Shows an AddGoodsInInventoryFragment inside the fl_layout_invent container. Both start overloads
 * open this screen for a result with request code 70 and a type string under EXTRA_GOODS. initView
 * moves that string into the fragment's arguments with the same key. The fragment reference kept
 * in the field lets key presses and permission results reach it, and destroy clears it.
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
import www.zhouyan.project.view.fragment.AddGoodsInInventoryFragment;

public class AddGoodsInInventoryActivitiy extends BaseActivity {
    public static final String EXTRA_GOODS = "goods";
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private AddGoodsInInventoryFragment fragment;

    /**
     * From an activity, the result for request code 70 returns to that activity's
     * onActivityResult.
     */
    public static void start(Activity activity, String type) {

        Intent intent = new Intent(activity, AddGoodsInInventoryActivitiy.class);
        intent.putExtra(EXTRA_GOODS, type);
        activity.startActivityForResult(intent, 70);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * From a fragment, startActivityForResult is called on the fragment so its own
     * onActivityResult gets the result. getActivity supplies the Context and the transition.
     */
    public static void start(Fragment f, String type) {
        Activity activity = f.getActivity();
        Intent intent = new Intent(activity, AddGoodsInInventoryActivitiy.class);
        intent.putExtra(EXTRA_GOODS, type);
        f.startActivityForResult(intent, 70);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        String type = getIntent().getStringExtra(EXTRA_GOODS);
        // When state is being restored, a fragment found in the container is kept and setup stops.
        // The fresh instance below is only for a first start or when nothing was restored.
        if (savedInstanceState != null) {
            fragment = (AddGoodsInInventoryFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = AddGoodsInInventoryFragment.newInstance();
        Bundle b = new Bundle();
        b.putString(EXTRA_GOODS, type);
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
        // instanceof also rules out null, so keys reach the fragment only between initView and
        // destroy. At other times the base class handles them.
        if (fragment instanceof AddGoodsInInventoryFragment) {
            if (fragment == null) {
                fragment = AddGoodsInInventoryFragment.newInstance();
            }
            return fragment.onKeyDown(keyCode, event);

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are seen by super first, then repeated to the fragment. They are dropped for the
        // fragment when it is null.
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
