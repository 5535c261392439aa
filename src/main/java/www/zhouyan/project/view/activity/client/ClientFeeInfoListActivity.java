/*
 * Opens a screen that hosts a ClientFeeInfoListFragment inside the fl_layout_invent container.
 * start packs a client name, a client guid and an order type into the intent. initView copies them
 * into the fragment's arguments under the same keys and adds the fragment, or reuses the one
 * restored after recreation. Back-key events and permission results are then passed on to that
 * fragment, while the remaining lifecycle hooks do nothing.
 */
package www.zhouyan.project.view.activity.client;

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
import www.zhouyan.project.view.fragment.ClientFeeInfoListFragment;

/**
 * desc   :客户回款
 */

public class ClientFeeInfoListActivity extends BaseActivity {
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_GUID = "guid";
    public static final String EXTRA_ID = "id";
    private ClientFeeInfoListFragment fragment;
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    public static void start(Activity activity, String cname, String cguid,
                             int ordertype) {
        Intent intent = new Intent(activity, ClientFeeInfoListActivity.class);
        intent.putExtra(ClientFeeInfoListActivity.EXTRA_NAME, cname);
        intent.putExtra(ClientFeeInfoListActivity.EXTRA_GUID, cguid);
        intent.putExtra(ClientFeeInfoListActivity.EXTRA_ID, ordertype);
        // The transition is set on the caller right after startActivity so the slide animation
        // applies to this launch.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initView(final View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing order type reads as -1. Absent strings read as null and are passed on
        // unchanged.
        int orderType = intent.getIntExtra(EXTRA_ID, -1);
        String clientGuid = intent.getStringExtra(EXTRA_GUID);
        String clientName = intent.getStringExtra(EXTRA_NAME);
        // After recreation the container already holds the restored fragment, so only the field is
        // set. Adding a new one would stack a second copy in the same container.
        if (savedInstanceState != null) {
            fragment = (ClientFeeInfoListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        // The fragment is added once and kept in a field, so key and permission
        // events can be forwarded to it.
        fragment = ClientFeeInfoListFragment.newInstance();
        Bundle args = new Bundle();
        // The activity's extra keys are reused as argument keys, so the fragment reads the values
        // under the same names.
        args.putInt(EXTRA_ID,orderType);
        args.putString(EXTRA_GUID,clientGuid);
        args.putString(EXTRA_NAME,clientName);
        fragment.setArguments(args);
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When fragment is null the instanceof test is false, so the key falls through to the
        // default handling.
        return fragment instanceof ClientFeeInfoListFragment ? fragment.onKeyDown(keyCode, event)
                : super.onKeyDown(keyCode, event);
    }


    @Override
    public void resume() {

    }


    @Override
    public void destroy() {

    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // The activity handles the result first and then passes the same arrays to the fragment.
        // The fragment step is skipped if no fragment exists yet.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    /**
     * 返回更新界面
     */
    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

}
