/*
 * Hosts a GoodsLeverFragment in the fl_layout_invent frame and carries a price string, an id and a
 * list of CustomerPrice entries from the launching fragment into the fragment's arguments. The
 * screen's result goes back to the launching fragment under the given code. Key events are passed
 * to the held fragment.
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

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.GoodsLeverFragment;
import www.zhouyan.project.view.modle.CustomerPrice;

public class GoodsLeverActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private GoodsLeverFragment fragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    public static void start(Fragment fragment, int id, String price, ArrayList<CustomerPrice> clevel, int code) {

        Activity mActivity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(mActivity, GoodsLeverActivity.class);
        intent.putExtra("price", price);
        intent.putExtra("id", id);
        // The ArrayList is put as a Serializable extra and read back with getSerializableExtra, so
        // its CustomerPrice elements need to be serializable as well.
        intent.putExtra("clevel", clevel);
        fragment.startActivityForResult(intent, code);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        String price = getIntent().getStringExtra("price");
        // The id defaults to 1 here when absent, unlike the 0 or -1 defaults used in the sibling
        // screens.
        int id = getIntent().getIntExtra("id", 1);
        ArrayList<CustomerPrice> clevel = (ArrayList<CustomerPrice>) getIntent().getSerializableExtra("clevel");
        Bundle bundle = new Bundle();
        bundle.putSerializable("clevel", clevel);
        bundle.putString("price", price);
        bundle.putInt("id", id);
        // A restored fragment found in the frame is reused, and the freshly built bundle is
        // discarded.
        if (savedInstanceState != null) {
            fragment = (GoodsLeverFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = GoodsLeverFragment.newInstance();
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
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null fragment fails instanceof, so keys then fall back to the default handling.
        if (fragment instanceof GoodsLeverFragment) {
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);

    }
}
