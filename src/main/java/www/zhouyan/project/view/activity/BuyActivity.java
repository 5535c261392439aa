/*
 * Hosts a single BuyFragment in a frame layout, passes the launch extras through as fragment
 * arguments, and forwards position queries and key presses to that fragment. One start overload
 * passes only "id"; the other also passes "name" and "guid", with the caller's from value stored
 * under "id".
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
import www.zhouyan.project.view.fragment.BuyFragment;

public class BuyActivity extends BaseActivity {


    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private BuyFragment fragment;

    public static void start(Activity context, int id) {
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    public static void start(Activity context, String name, String id, int from) {
        Intent intent = new Intent(context, BuyActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("guid", id);
        intent.putExtra("id", from);
        context.startActivity(intent);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }


    @Override
    public int setMenuResId() {
        return 0;
    }


    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an "id" extra the fragment gets 2; the id-only start leaves guid and name null
        // in the arguments.
        int getid = intent.getIntExtra("id", 2);
        String guid = intent.getStringExtra("guid");
        String name = intent.getStringExtra("name");
        if (savedInstanceState != null) {
            fragment = (BuyFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = BuyFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getid);
        bundle.putString("guid", guid);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }


    @Override
    public void doBusiness() {

    }

    /**
     * Returns -1 whenever no fragment is held, such as after destroy.
     */
    public int getPosition() {
        if (fragment != null) {
            return fragment.getPosition();
        } else {
            return -1;
        }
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
        // The reference is dropped before the base teardown runs.
        fragment = null;
        super.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The check is false when fragment is null, so keys reach the base handler only then;
        // while a fragment exists its result is returned directly.
        if (fragment instanceof BuyFragment) {
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
