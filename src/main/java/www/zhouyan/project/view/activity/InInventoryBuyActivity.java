/*
 * Opens a container page for InInventoryBuyFragment that shows one order. start puts id, oguid,
 * orderno, orderid and isover into the intent, and initView copies them into the fragment's
 * arguments under the same EXTRA_ keys. Key presses and permission results are then forwarded to
 * that fragment. After recreation, the fragment restored into fl_layout_invent is kept and its
 * arguments are not rebuilt.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.InInventoryBuyFragment;

/**
 * Description:展示当前单据的信息
 */
public class InInventoryBuyActivity extends BaseActivity {

    /**
     * Each key names both the intent extra and the fragment argument, so the fragment reads the
     * same names the caller wrote.
     */
    public static final String EXTRA_ORDERNO = "orderno";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_ORDERID = "orderid";
    public static final String EXTRA_OGUID = "oguid";
    public static final String EXTRA_OVER = "isover";

    private InInventoryBuyFragment fragment;
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    /**
     * Shorthand that passes isover 0.
     */
    public static void start(Activity from, int id, String oguid, String orderno, int orderid) {
        start(from, id, oguid, orderno, orderid, 0);
    }

    /**
     * isover is carried as an int, not a boolean. initView reads it with getIntExtra, so both
     * sides must keep the int type or the value falls back to 0.
     */
    public static void start(Activity from, int id, String oguid, String orderno, int orderid, int isover) {
        Intent intent = new Intent();
        intent.setClass(from, InInventoryBuyActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_ORDERNO, orderno);
        intent.putExtra(EXTRA_OGUID, oguid);
        intent.putExtra(EXTRA_ORDERID, orderid);
        intent.putExtra(EXTRA_OVER, isover);
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        int getId = intent.getIntExtra(EXTRA_ID, 1);
        // Missing extras fall back to id 1, orderid 0 and isover 0. Absent strings are passed on
        // as null.
        int orderId = intent.getIntExtra(EXTRA_ORDERID, 0);
        String oguid = intent.getStringExtra(EXTRA_OGUID);
        String ordernoshow = intent.getStringExtra(EXTRA_ORDERNO);
        int booleanExtra = intent.getIntExtra(EXTRA_OVER, 0);
        if (savedInstanceState != null) {
            fragment = (InInventoryBuyFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = InInventoryBuyFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ID, getId);
        bundle.putInt(EXTRA_ORDERID, orderId);
        bundle.putString(EXTRA_OGUID, oguid);
        bundle.putString(EXTRA_ORDERNO, ordernoshow);
        bundle.putInt(EXTRA_OVER, booleanExtra);
        fragment.setArguments(bundle);
        // Adds a new fragment only when no restored one is present.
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
        // Cleared before super.destroy so the forwarding methods stop reaching the fragment.
        fragment = null;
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null fragment fails the instanceof test, so keys go to the default handling until
        // initView has run and again after destroy.
        if (fragment instanceof InInventoryBuyFragment) {
            return fragment.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The page handles the result first; the fragment only sees it when one is attached.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
