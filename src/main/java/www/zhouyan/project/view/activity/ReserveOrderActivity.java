/*
 * Hosts a ReserveOrderNewFragment in fl_layout_invent and passes key events, permission results
 * and gone requests on to it. Four start overloads serve different callers. One copies a
 * Customer's guid, name, lguid, balance and rebate, one passes an order id, one a pguid, and one
 * only id and ordertype from an Activity. initView reads every extra with a default and forwards
 * all of them in the fragment arguments, so keys that the chosen overload never set arrive as
 * defaults or null.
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
import www.zhouyan.project.view.fragment.ReserveOrderNewFragment;
import www.zhouyan.project.view.modle.Customer;

public class ReserveOrderActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent) FrameLayout fl_layout;

    private ReserveOrderNewFragment fragment;

    public static void start(Fragment fragment, int id, Customer customerInfo, int ordertype) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, ReserveOrderActivity.class);
        intent.putExtra("id", id);
        // customerInfo is dereferenced directly, so it must not be null.
        intent.putExtra("guid", customerInfo.getGuid());
        intent.putExtra("name", customerInfo.getName());
        intent.putExtra("lguid", customerInfo.getLguid());
        intent.putExtra("balance", customerInfo.getBalance());
        intent.putExtra("ordertype", ordertype);
        intent.putExtra("rebate", customerInfo.getRebate());
        fragment.startActivity(intent);
        // This overload uses the layout_pre animations, while the other three use layout_next.
        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    public static void start(Fragment fragment, int id, int orderUpListId, int ordertype) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, ReserveOrderActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("orderid", orderUpListId);
        intent.putExtra("ordertype", ordertype);
        fragment.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    public static void start(Fragment fragment, String guid, int id, int ordertype) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, ReserveOrderActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pguid", guid);
        intent.putExtra("ordertype", ordertype);
        fragment.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    public static void start(Activity activity, int id, int ordertype) {
        Intent intent = new Intent();
        intent.setClass(activity, ReserveOrderActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("ordertype", ordertype);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Defaults when an extra is absent are id 1, ordertype 6, orderid -1, balance 0 and rebate
        // 100. For example, the Activity overload sets only id and ordertype, so the fragment gets
        // orderId -1, rebate 100, balance 0 and null strings.
        int id = intent.getIntExtra("id", 1);
        int ordertype = intent.getIntExtra("ordertype", 6);
        int orderId = intent.getIntExtra("orderid", -1);
        String pguid = intent.getStringExtra("pguid");
        String guid = intent.getStringExtra("guid");
        String name = intent.getStringExtra("name");
        String lguid = intent.getStringExtra("lguid");
        long balance = intent.getLongExtra("balance", 0);
        int rebate = intent.getIntExtra("rebate", 100);

        // After recreation the fragment restored in the container is reused, which keeps a second
        // fragment from being stacked on it. Only when the lookup finds nothing is a new one
        // created.
        if (savedInstanceState != null) {
            fragment = (ReserveOrderNewFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = ReserveOrderNewFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("ordertype", ordertype);
        bundle.putInt("id", id);
        // The extra is read under the key orderid but handed to the fragment under orderId, so
        // code on either side must use its own key.
        bundle.putInt("orderId", orderId);
        bundle.putString("pguid", pguid);
        bundle.putString("guid", guid);
        bundle.putString("name", name);
        bundle.putString("lguid", lguid);
        bundle.putInt("rebate", rebate);
        bundle.putLong("balance", balance);
        fragment.setArguments(bundle);
        fm.beginTransaction()
          .add(R.id.fl_layout_invent, fragment).commit();
    }

    /**
     * Lets other code ask the hosted fragment to run gone. Nothing happens when no fragment is
     * held, such as after destroy.
     */
    public void gone () {
        if (fragment != null) {
            fragment.gone();
        }
    }

    @Override public void doBusiness() {

    }

    @Override public void resume() {

    }

    @Override public void destroy() {
        fragment = null;
        super.destroy();
    }

    @Override public int setMenuResId() {
        return 0;
    }

    @Override public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null field fails instanceof, so the activity's own key handling applies whenever no
        // fragment is held.
        boolean b = (fragment instanceof ReserveOrderNewFragment);
        return b ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The activity's own handling runs first, then the same request code and arrays go to the
        // fragment so it sees the outcome too.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
