/*
 * Hosts a StayListFragment, passing it the integers id, upid and ordertype, and hands key presses
 * to that fragment. A fragment caller supplies all three values and gets a result under its
 * request code. An activity caller uses fixed values and gets no result. initView copies the three
 * values into the fragment's arguments or keeps the fragment restored after recreation, and
 * onKeyDown lets that fragment decide whether a key is handled.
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
import www.zhouyan.project.view.fragment.StayListFragment;

public class StayListActivity extends BaseActivity{

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private StayListFragment fragment;

    /**
     * The fragment must be attached, since its activity builds the intent and plays the
     * transition; the result returns to the fragment under requestcode.
     */
    public static void start(Fragment fragment , int id , int upid ,int ordertype , int requestcode){
        Activity activity =  fragment.getActivity();
        Intent intent = new Intent(activity ,StayListActivity.class);
        intent.putExtra("id" , id );
        intent.putExtra("upid" , upid);
        intent.putExtra("ordertype" , ordertype);
        fragment.startActivityForResult(intent ,requestcode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }
    /**
     * Uses fixed values id 0, upid 0 and ordertype 1, which are also initView's defaults, and
     * starts without asking for a result.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity , StayListActivity.class );
        intent.putExtra("id" , 0 );
        intent.putExtra("upid" , 0);
        intent.putExtra("ordertype" , 1);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The defaults 0, 1 and 0 match the activity start, so a missing extra behaves like that
        // launch.
        int id = getIntent().getIntExtra("id", 0);
        int ordertype = getIntent().getIntExtra("ordertype", 1);
        int upid = getIntent().getIntExtra("upid", 0);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putInt("ordertype", ordertype);
        bundle.putInt("upid", upid);

        if (savedInstanceState != null) {
            // After recreation the restored fragment is kept, and returning early prevents adding
            // a duplicate.
            fragment = (StayListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = StayListFragment.newInstance();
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
        // After this, onKeyDown no longer reaches the fragment and falls back to the base
        // handling.
        fragment = null;
        super.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The instanceof test is false when fragment is null, for example after destroy, so the
        // base handler runs; otherwise every key goes to the fragment and its return value says
        // whether the key was consumed.
        if (fragment instanceof StayListFragment) {
            return fragment.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
