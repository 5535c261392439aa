/*
 * Hosts a PhotoGroupProListFragment in the fl_layout_invent container and passes it the group guid
 * and name given to start. initView adds the fragment on a fresh start and reuses the one already
 * in the container when state is restored. onKeyDown hands key events to that fragment whenever
 * the activity holds one.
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
import www.zhouyan.project.view.fragment.PhotoGroupProListFragment;

public class PhotoGroupProListActivity extends BaseActivity {
    public static void start(Activity activity, String guid, String name) {
        Intent mIntent = new Intent(activity, PhotoGroupProListActivity.class);
        mIntent.putExtra("groupguid",guid );
        mIntent.putExtra("name",name );
        activity.startActivity(mIntent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }
    private   PhotoGroupProListFragment fragment;
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ishandle=false;
        // When a fragment is held, its onKeyDown result alone decides whether the key is consumed;
        // otherwise the base class handles it.
        if(fragment instanceof PhotoGroupProListFragment){
            if(fragment==null)fragment=PhotoGroupProListFragment.newInstance();
            ishandle=fragment.onKeyDown(keyCode, event);
        }else {
            ishandle=super.onKeyDown(keyCode,event);
        }
        return ishandle;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(final View view, final Bundle savedInstanceState) {
        // After a restore the fragment manager already holds the fragment, so it is looked up and
        // the method returns, and no second copy is added to the container.
        if (savedInstanceState != null) {
            fragment = (PhotoGroupProListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment=PhotoGroupProListFragment.newInstance();
        String groupguid = getIntent().getStringExtra("groupguid");
        String name = getIntent().getStringExtra("name");
        Bundle mBundle=new Bundle();
        mBundle.putString("name",name);
        mBundle.putString("groupguid",groupguid);
        fragment.setArguments(mBundle);
        // The fragment is added with the intent's guid and name copied into its arguments first.
        fm.beginTransaction().add(R.id.fl_layout_invent,fragment).commit();
    }

    @Override
    public void doBusiness() {

    }



    @Override
    public void resume() {

    }


    @Override
    public void destroy() {
        // The fragment and container references are dropped so the destroyed activity no longer
        // holds them.
        fragment=null;
        super.destroy();
        fl_layout=null;
    }

    @Override
    public int setMenuResId() {
        return 0;
    }
    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }
}
