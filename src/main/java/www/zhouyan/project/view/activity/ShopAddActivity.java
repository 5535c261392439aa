/*
 * Hosts a ShopAddFragment in the fl_layout_invent container and passes it the guid string the
 * caller supplied. A caller fragment opens the screen through start, which sends the result back
 * to that fragment with request code 1. initView either keeps the fragment restored after
 * recreation or builds a new one carrying the guid in its arguments. The other BaseActivity hooks
 * do nothing here.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.ShopAddFragment;

public class ShopAddActivity extends BaseActivity{
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private ShopAddFragment fragment;

    public static final String EXTRA_GUID = "guid";

    /**
     * The fragment must be attached, because its activity builds the intent and plays the slide
     * transition.
     */
    public static void start(Fragment fragment, String guid){
        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.setClass(activity, ShopAddActivity.class);
        mIntent.putExtra(ShopAddActivity.EXTRA_GUID, guid);
        // Starting from the fragment, not the activity, routes the result to that fragment's
        // onActivityResult with request code 1.
        fragment.startActivityForResult(mIntent, 1);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The guid is forwarded as is, so a missing extra becomes a null argument in the fragment.
        String shop = getIntent().getStringExtra(EXTRA_GUID);
        if (savedInstanceState != null) {
            // After recreation the container may already hold the restored fragment, and returning
            // here keeps a second copy from being stacked on it.
            fragment = (ShopAddFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = ShopAddFragment.newInstance();
        Bundle args = new Bundle();
        args.putString(EXTRA_GUID, shop);
        fragment.setArguments(args);

        // The fragment is added only when the container does not already hold a restored one.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public void destroy() {
        // Drops the fragment reference before the base teardown runs.
        fragment = null;
        super.destroy();
    }
}
