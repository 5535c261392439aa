/*
 * Hosts an AddGoodsReseverOrderFragment in the fl_layout_invent container. Both start overloads
 * pass a goods type under EXTRA_GOODS and open the screen for a result with request code 70.
 * initView puts that type into the fragment's arguments. The fragment reference lets permission
 * results be passed on, and destroy drops that reference.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.AddGoodsReseverOrderFragment;

public class AddGoodsReserveOrderActivitiy extends BaseActivity {
    public static final String EXTRA_GOODS = "goods";
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private AddGoodsReseverOrderFragment fragment;


    /**
     * Calling startActivityForResult on the fragment sends the result for request code 70 back to
     * that fragment. The activity overload below sends it to the activity instead.
     */
    public static void start(Fragment f, String goodType) {
        Activity mActivity = f.getActivity();
        Intent intent = new Intent(mActivity, AddGoodsReserveOrderActivitiy.class);
        intent.putExtra(EXTRA_GOODS, goodType);
        f.startActivityForResult(intent, 70);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    public static void start(Activity mActivity, String goodType) {
        Intent intent = new Intent(mActivity, AddGoodsReserveOrderActivitiy.class);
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
        // After recreation a fragment already in the container is reused, so it is not added a
        // second time. A null result falls through to creating a new one with fresh arguments.
        if (savedInstanceState != null) {
            fragment = (AddGoodsReseverOrderFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = AddGoodsReseverOrderFragment.newInstance();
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
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super handles the results first, then they are repeated to the fragment. Nothing is
        // forwarded while fragment is null, before initView or after destroy.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
