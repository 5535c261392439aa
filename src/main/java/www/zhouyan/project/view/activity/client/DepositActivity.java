/*
 * Hosts a single DepositFragment inside the fl_layout_invent frame. start packs an order id, shop
 * name and amount into the intent, and initView copies those extras into the fragment's arguments
 * under the same keys. Key presses are passed on to the fragment whenever one is held. After the
 * activity is recreated, the fragment that the manager restored is reused instead of a second one
 * being added.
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
import www.zhouyan.project.view.fragment.DepositFragment;

public class DepositActivity extends BaseActivity  {

    private DepositFragment fragment;
	
    /**
     * Requires an attached fragment, because its activity supplies both the intent's context and
     * the transition.
     */
    public static void start(Fragment fragment,String orderuid,String shopname,long totalcount){
        Activity aty = fragment.getActivity();
        Intent starter = new Intent(aty, DepositActivity.class);
        starter.putExtra("guid",orderuid);
        starter.putExtra("name",shopname);
        starter.putExtra("amount",totalcount);
        // The transition is set on the calling activity right after the new activity starts.
        fragment.startActivity(starter);
        aty.overridePendingTransition(R.anim.layout_pre_in,R.anim.layout_pre_out);
    }

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;


    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        String orderuid = getIntent().getStringExtra("guid");
        String shopname = getIntent().getStringExtra("name");
        // A missing amount extra reads as 0.
        long totalcount = getIntent().getLongExtra("amount",0);
        
        // On a recreate the fragment manager has already restored the fragment, so it is looked up
        // and kept. Returning here keeps a duplicate from being stacked in the same container.
        if (savedInstanceState != null) {
            fragment = (DepositFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = DepositFragment.newInstance();

        Bundle bundle = new Bundle();
        bundle.putString("guid",orderuid);
        bundle.putString("name",shopname);
        bundle.putLong("amount",totalcount);
        fragment.setArguments(bundle);

        // A new fragment is added into fl_layout_invent only when none is already present.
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
        fragment = null;
        super.destroy();
    }

    // 重写返回键操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 判断fragment
        if(fragment instanceof DepositFragment){
            // A null fragment fails the instanceof test, so default key handling applies until a
            // fragment exists. Otherwise the fragment's answer decides whether the key was
            // consumed.
            return fragment.onKeyDown(keyCode,event);
        }else {
            return super.onKeyDown(keyCode,event);
        }
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

}
