/*
 * Opens a container page for HomeInInventory and copies its launch extras into that fragment's
 * arguments. Each of four start overloads packs a different set of extras, and initView reads all
 * of them with defaults. After that, key presses, permission results and gone calls are forwarded
 * to the one fragment the page holds. When the page is recreated, the fragment already in
 * fl_layout_invent is reused and its arguments are not rebuilt. The fragment field is the only
 * link between page and fragment, and destroy clears it.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.HomeInInventory;
import www.zhouyan.project.view.modle.Customer;

/**
 * 承载 HomeInInventory 的页面，启动参数原样转交给该 Fragment
 */
public class InInventoryActivity extends BaseActivity {

    /**
     * Set in initView, either to the restored fragment or to a new one. It is null before that and
     * after destroy, and the forwarding methods check for this.
     */
    private HomeInInventory fragment;
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    /**
     * 执行启动动作
     */
    public static void start(Fragment fragment, int id, Customer customerInfo) {
        // Only this overload sends the customer's guid, name, lguid, balance and rebate. It uses
        // the layout_pre animations, while the other overloads use layout_next.
        Activity from = fragment.getActivity();
        Intent intent = new Intent(from, InInventoryActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("guid", customerInfo.getGuid());
        intent.putExtra("name", customerInfo.getName());
        intent.putExtra("lguid", customerInfo.getLguid());
        intent.putExtra("balance", customerInfo.getBalance());
        intent.putExtra("rebate", customerInfo.getRebate());
        // The transition is applied to the caller right after the start call, so it takes effect on
        // the opening of this page.
        fragment.startActivity(intent);
        from.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    /**
     * Sends only id and orderid. The customer extras are then absent, so initView falls back to
     * null strings, balance 0 and rebate 100.
     */
    public static void start(Fragment fragment, int id, int orderUpListId) {
        Activity from = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(from, InInventoryActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("orderid", orderUpListId);
        fragment.startActivity(intent);
        from.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Sends id and pguid without orderid, so initView passes orderId -1 to the fragment.
     */
    public static void start(Fragment fragment, String guid, int id) {
        Activity from = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(from, InInventoryActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pguid", guid);
        fragment.startActivity(intent);
        from.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Same extras as the Fragment-based overload above, for callers that hold an Activity.
     */
    public static void start(Activity from, String guid, int id) {
        Intent intent = new Intent();
        intent.setClass(from, InInventoryActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pguid", guid);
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
        // Defaults apply when a start overload left an extra out. For example, after
        // start(fragment, id, orderUpListId) the fragment gets pguid, guid, name and lguid as
        // null, balance 0 and rebate 100. The id default of 1 is used only if no id was sent, and
        // every start overload here does send one.
        int getId = intent.getIntExtra("id", 1);
        int orderId = intent.getIntExtra("orderid", -1);
        String pguid = intent.getStringExtra("pguid");
        String guid = intent.getStringExtra("guid");
        String name = intent.getStringExtra("name");
        String lguid = intent.getStringExtra("lguid");
        long balance = intent.getLongExtra("balance", 0);
        int rebate = intent.getIntExtra("rebate", 100);
        if (savedInstanceState != null) {
            fragment = (HomeInInventory) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = HomeInInventory.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getId);
        // id2 is always -1 from this page; it is never taken from the intent.
        bundle.putInt("id2", -1);
        bundle.putInt("orderId", orderId);
        bundle.putString("pguid", pguid);
        bundle.putString("guid", guid);
        bundle.putString("name", name);
        bundle.putString("lguid", lguid);
        bundle.putInt("rebate", rebate);
        bundle.putLong("balance", balance);
        fragment.setArguments(bundle);
        // Adds a new fragment only when none was restored from savedInstanceState.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    /**
     * Does nothing when no fragment has been attached yet or after destroy has cleared it.
     */
    public void gone() {
        if (fragment != null) {
            fragment.gone();
        }
    }

    @Override
    public void destroy() {
        // Dropped before super.destroy so that later forwarding calls see null and skip the
        // fragment.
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
        // The instanceof test is false for a null fragment, so before initView or after destroy
        // the key goes to the default handling. Otherwise the fragment's answer is returned as is.
        if (fragment instanceof HomeInInventory) {
            return fragment.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The page handles the result first, then passes the same arrays on to the fragment if one
        // is attached.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
