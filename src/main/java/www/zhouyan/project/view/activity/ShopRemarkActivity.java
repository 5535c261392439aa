/*
 * Hosts a ShopRemarkFragment in the fl_layout_invent container and hands it a guid and a name
 * taken from the launching intent. Unlike the other hosts, start uses plain startActivity, so no
 * result goes back to the caller. initView copies both strings into the fragment's arguments under
 * the same keys, or keeps the fragment restored after recreation. The remaining BaseActivity hooks
 * are empty.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.ShopRemarkFragment;

public class ShopRemarkActivity extends BaseActivity{
    public static final String EXTRA_GUID = "guid";
    public static final String EXTRA_NAME = "name";
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private ShopRemarkFragment fragment;

    /**
     * The literal keys "guid" and "name" must stay equal to EXTRA_GUID and EXTRA_NAME, which
     * initView uses to read them back.
     */
    public static void start(Activity mActivity , String guid , String name){
        Intent intent = new Intent();
        intent.setClass(mActivity , ShopRemarkActivity.class);
        intent.putExtra("guid" ,guid);
        intent.putExtra("name" , name);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Either extra may be absent and is then forwarded as null.
        String getid = getIntent().getStringExtra(EXTRA_GUID);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        if (savedInstanceState != null) {
            // After recreation the restored fragment is kept, and returning early stops a
            // duplicate from being added.
            fragment = (ShopRemarkFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = ShopRemarkFragment.newInstance();
        Bundle bundle = new Bundle();
        // The fragment's arguments reuse the intent keys, so it reads the same "guid" and "name"
        // names.
        bundle.putString(EXTRA_GUID ,getid);
        bundle.putString(EXTRA_NAME ,name);
        fragment.setArguments(bundle);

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
