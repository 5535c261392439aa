/*
 * Hosts one ClientFeeInfoListFragment inside the fl_layout_invent frame. start packs name, guid
 * and id into intent extras, and initView copies the same three values under the same keys into
 * the fragment's arguments. After a state restore, initView reuses the fragment the manager
 * already put back rather than adding another. Key presses go to that fragment once it is set.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.ClientFeeInfoListFragment;

public class ClientFeeInfoListActivity extends BaseActivity {
    private ClientFeeInfoListFragment fragment;
    /**
     * The same keys serve both as intent extra names and as fragment argument names.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_GUID = "guid";

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    public static void start(Activity mActivity, String name, String guid, int id) {
        Intent intent = new Intent(mActivity, ClientFeeInfoListActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_GUID, guid);
        intent.putExtra(EXTRA_ID, id);
        // The transition is set right after startActivity on the calling activity.
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an id extra this is -1, which goes to the fragment as is.
        int getId = intent.getIntExtra(EXTRA_ID, -1);
        String guid = intent.getStringExtra(EXTRA_GUID);
        String name = intent.getStringExtra(EXTRA_NAME);
        if (savedInstanceState != null) {
            // On recreation the manager has already restored the fragment into the container, so
            // the field is re-pointed at it for onKeyDown and the method returns before building a
            // second one.
            fragment = (ClientFeeInfoListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = ClientFeeInfoListFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ID, getId);
        bundle.putString(EXTRA_GUID, guid);
        bundle.putString(EXTRA_NAME, name);
        fragment.setArguments(bundle);
        // A fresh fragment is added only when the container does not already hold one.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This is false while fragment is still null, so keys fall back to the default handling
        // until initView sets it.
        if (fragment instanceof ClientFeeInfoListFragment) {
            return fragment.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }
}
