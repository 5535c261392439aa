/*
 * Hosts a PhoneGroupAddFragment in the fl_layout_invent container and hands it the "item"
 * PhotoGroupInfo and "id" int it was started with. It passes every key-down event to that
 * fragment. start opens the screen for a result with request code 1. After a configuration change,
 * the fragment restored by the fragment manager is reused instead of adding a second one.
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
import www.zhouyan.project.view.fragment.PhoneGroupAddFragment;
import www.zhouyan.project.view.modle.PhotoGroupInfo;

public class PhotoGroupAddActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private PhoneGroupAddFragment fragment;
    public static void start(Activity activity , PhotoGroupInfo item, int id) {
        Intent mIntent = new Intent(activity, PhotoGroupAddActivity.class);
        mIntent.putExtra("item", item);
        mIntent.putExtra("id", id);
        activity.startActivityForResult(mIntent, 1);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // item is null if the caller passed none, and id defaults to 0.
        PhotoGroupInfo item = (PhotoGroupInfo) intent.getSerializableExtra("item");
        int id = intent.getIntExtra("id",0);
        // The restored fragment is looked up by its container id; only when none is found does the
        // code go on to create and add a new one.
        if (savedInstanceState != null) {
            fragment = (PhoneGroupAddFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = PhoneGroupAddFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        bundle.putSerializable("item",item);
        fragment.setArguments(bundle);
        // fm comes from BaseActivity. A new fragment instance is added unless one was restored.
        fm.beginTransaction().add(R.id.fl_layout_invent , fragment).commit();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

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
        // While fragment is set, the fragment's return value decides whether the key was consumed,
        // and the superclass does not see the event.
        if (fragment instanceof PhoneGroupAddFragment) {
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
