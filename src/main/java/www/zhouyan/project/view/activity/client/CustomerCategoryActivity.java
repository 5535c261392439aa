/*
 * Hosts a CustomerCategoryFragment inside one frame layout and passes the caller's "level" string
 * and "id" int to it as arguments. start always uses request code 5, so the calling fragment's
 * onActivityResult can recognise this screen. After a restore, initView reuses the fragment
 * already in the frame instead of adding a second one. Key presses go to the hosted fragment,
 * which decides whether each is consumed. On destroy, the activity drops its fragment reference
 * before running BaseActivity's destroy.
 */
package www.zhouyan.project.view.activity.client;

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
import www.zhouyan.project.view.fragment.CustomerCategoryFragment;

public class CustomerCategoryActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private CustomerCategoryFragment fragment;

    /**
     * The level guid travels under the extra name "level", which initView copies into the
     * fragment's arguments.
     */
    public static void start(Fragment fragment,int id,String lguid) {
        Activity activity = fragment.getActivity();
        Intent starter = new Intent(activity, CustomerCategoryActivity.class);
        starter.putExtra("id",id);
        starter.putExtra("level", lguid);
        fragment.startActivityForResult(starter,5);
        activity.overridePendingTransition(R.anim.layout_next_in,R.anim.layout_next_out);
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // The reference is cleared before the base teardown runs.
        fragment = null;
        super.destroy();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The fragment manager restores fragments itself, so looking one up here avoids
            // stacking a duplicate in the same frame.
            fragment = (CustomerCategoryFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        String level = getIntent().getStringExtra("level");
        // An absent "id" extra defaults to 1.
        int id = getIntent().getIntExtra("id",1);
        fragment = CustomerCategoryFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("level",level);
        bundle.putInt("id",id);
        fragment.setArguments(bundle);
        // The fragment is added unless one was restored from savedInstanceState.
        fm.beginTransaction().add(R.id.fl_layout_invent,fragment).commit();
    }

    @Override
    public void doBusiness() {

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
        // instanceof is false for null, so before initView has assigned a fragment, keys fall
        // through to the default activity handling. Otherwise the fragment's return value is the
        // result.
        if (fragment instanceof CustomerCategoryFragment){
            if (fragment == null){
                fragment = CustomerCategoryFragment.newInstance();
            }
            return fragment.onKeyDown(keyCode, event);
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
