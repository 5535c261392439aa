/*
 * Hosts a PhotoGroupCustomerFragment in the fl_layout_invent container and passes it the group
 * guid, name and role type it was started with. initView reuses a fragment restored after a
 * configuration change and otherwise creates one with those arguments. Key-down events go to the
 * fragment while it is set, and destroy drops both the fragment and container references.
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
import www.zhouyan.project.view.fragment.PhotoGroupCustomerFragment;

/**
 * 描述：相册分组所属客户
 */
public class PhotoGroupCustomerListActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private PhotoGroupCustomerFragment fragment;

    public static void start(Activity activity, String groupguid, String name, int roleType) {
        Intent mIntent = new Intent(activity, PhotoGroupCustomerListActivity.class);
        mIntent.putExtra("groupguid", groupguid);
        mIntent.putExtra("name", name);
        mIntent.putExtra("roletype", roleType);
        activity.startActivity(mIntent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // When state is restored, the fragment manager already holds the fragment, so adding
        // another would put two in the container.
        if (savedInstanceState != null) {
            fragment = (PhotoGroupCustomerFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = PhotoGroupCustomerFragment.newInstance();
        String groupguid = getIntent().getStringExtra("groupguid");
        String name = getIntent().getStringExtra("name");
        // roletype defaults to 3 when the caller gave none. The Bundle keys match the Intent extra
        // names the fragment is started from.
        int roletype = getIntent().getIntExtra("roletype", 3);
        Bundle bundle = new Bundle();
        bundle.putInt("roletype", roletype);
        bundle.putString("name", name);
        bundle.putString("groupguid", groupguid);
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
        // fragment is nulled before super.destroy(), so from then on onKeyDown sends keys to the
        // superclass.
        fragment = null;
        super.destroy();
        fl_layout = null;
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
        // instanceof is false for null, so the fragment handles keys only while the reference is
        // set.
        if (fragment instanceof PhotoGroupCustomerFragment) {
            if (null == fragment) {
                fragment = PhotoGroupCustomerFragment.newInstance();
            }
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
