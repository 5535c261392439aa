/*
 * Wraps an AddGoodsDeliverFragment in the shared activity_in_invent layout. start, which is only
 * callable from a fragment, passes a goods type under EXTRA_GOODS and waits for a result with
 * request code 70. initView hands that type to the fragment as its "goods" argument. The activity
 * keeps the fragment in a field so onKeyDown can delegate to it until destroy clears it.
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
import www.zhouyan.project.view.fragment.AddGoodsDeliverFragment;

public class AddGoodsDeliverActivitiy extends BaseActivity{

    /**
     * Launching through the fragment routes the result for request code 70 back to that fragment.
     * The slide transition is applied to the host activity.
     */
    public static void start(Fragment f, String goodType) {
        Activity mActivity = f.getActivity();
        Intent intent = new Intent(mActivity, AddGoodsDeliverActivitiy.class);
        intent.putExtra(EXTRA_GOODS, goodType);
        f.startActivityForResult(intent, 70);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }


    public static final String EXTRA_GOODS = "goods";
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private AddGoodsDeliverFragment fragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        String goodType= getIntent().getStringExtra(EXTRA_GOODS);
        // On recreation, an existing fragment in the container is reused and the method returns
        // early. Adding a new one would stack a second fragment in the same container.
        if (savedInstanceState != null) {
            fragment = (AddGoodsDeliverFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment=AddGoodsDeliverFragment.newInstance();
        Bundle b=new Bundle();
        b.putString(EXTRA_GOODS,goodType);
        fragment.setArguments(b);
        fm.beginTransaction()
                .add(R.id.fl_layout_invent,fragment)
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
        fragment=null;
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
        // A null fragment fails instanceof, so keys then go to the base handling. Otherwise the
        // fragment decides whether the key is consumed.
        if (fragment instanceof AddGoodsDeliverFragment) {
            if (fragment == null) {
                fragment = AddGoodsDeliverFragment.newInstance();
            }
            return fragment.onKeyDown(keyCode, event);

        }
        return super.onKeyDown(keyCode, event);
    }
}
