/*
 * Hosts a DepositFragment in the fl_layout_invent container and passes it the "guid", "name" and
 * "amount" launch extras as arguments, with amount defaulting to 0. When the activity is
 * recreated, the restored fragment is reused, and the extras are read only when a new fragment is
 * created. Key events go to the fragment while one is held.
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
import www.zhouyan.project.view.fragment.DepositFragment;

/**
 * 保证金
 */
public class DepositActivity extends BaseActivity {
   @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private DepositFragment fragment;

    public static void start(Fragment fragment, String guid,String name,long amount) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, DepositActivity.class);
        intent.putExtra("guid", guid);
        intent.putExtra("name", name);
        intent.putExtra("amount", amount);

        fragment.startActivity(intent);
        // Uses the layout_pre transition pair, whereas the other screens' start methods use
        // layout_next.
        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A restored fragment keeps its original arguments, so the intent extras are not read
            // again on this path.
            fragment = (DepositFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        Intent intent = getIntent();
        String guid = intent.getStringExtra("guid");
        String name = intent.getStringExtra("name");
        long amount = intent.getLongExtra("amount", 0);

        fragment = DepositFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("guid", guid);
        bundle.putString("name", name);
        bundle.putLong("amount",amount);

        fragment.setArguments(bundle);
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After destroy sets fragment to null, the instanceof check fails and keys fall back to
        // the base activity.
        if (fragment instanceof DepositFragment){
          return   fragment.onKeyDown(keyCode, event);
        }else{
            return super.onKeyDown(keyCode, event);
        }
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
}
