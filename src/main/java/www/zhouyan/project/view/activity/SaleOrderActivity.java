/*
 * Hosts a HomeSaleOrderFragment in the fl_layout_invent container and passes it whatever the start
 * overloads placed in the intent. Each of the five start methods fills a different subset of
 * extras: customer details, an order id, a pguid or a "type" value. initView reads every key with
 * a default, so missing ones reach the fragment as fixed fallbacks. The activity keeps the
 * fragment reference and forwards key presses, permission results and gone() to it.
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
import www.zhouyan.project.view.fragment.HomeSaleOrderFragment;
import www.zhouyan.project.view.modle.Customer;

public class SaleOrderActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private HomeSaleOrderFragment fragment;

    public static void start(android.support.v4.app.Fragment fragment) {
        Activity mcontext = fragment.getActivity();
        Intent ii = new Intent(mcontext, SaleOrderActivity.class);
        // Starts through the host activity with no extras and no custom transition, so initView
        // uses every default, e.g. id 2 and orderid -1.
        mcontext.startActivity(ii);
    }

    /**
     * This overload stores its int under "type", not "id". initView therefore passes it as the
     * fragment's "type" argument, while "id" falls back to 2.
     */
    public static void start(Activity activity, int id) {
        Intent ii = new Intent(activity, SaleOrderActivity.class);
        ii.putExtra("type", id);
        activity.startActivity(ii);
    }

    /**
     * customerInfo must be non-null because its getters are called directly. The int goes under
     * "id", and the guid, name, lguid, balance and rebate each get their own extra.
     */
    public static void start(android.support.v4.app.Fragment fragment, int type, Customer customerInfo) {
        Activity mcontext = fragment.getActivity();
        Intent ii = new Intent(mcontext, SaleOrderActivity.class);
        ii.putExtra("id", type);
        ii.putExtra("guid", customerInfo.getGuid());
        ii.putExtra("name", customerInfo.getName());
        ii.putExtra("lguid", customerInfo.getLguid());
        ii.putExtra("balance", customerInfo.getBalance());
        ii.putExtra("rebate", customerInfo.getRebate());

        fragment.startActivity(ii);
        // This overload plays the layout_pre animations, whereas the order-id and pguid overloads
        // play layout_next.
        mcontext.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
    }

    public static void start(Fragment fragment, int type, int id1) {
        Activity mcontext = fragment.getActivity();
        Intent ii = new Intent();
        ii.setClass(mcontext, SaleOrderActivity.class);
        ii.putExtra("id", type);
        ii.putExtra("orderid", id1);

        fragment.startActivity(ii);
        mcontext.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    public static void start(android.support.v4.app.Fragment fragment, String pguid, int type) {
        Activity mcontext = fragment.getActivity();
        Intent ii = new Intent();
        ii.setClass(mcontext, SaleOrderActivity.class);
        ii.putExtra("id", type);
        ii.putExtra("pguid", pguid);

        fragment.startActivity(ii);
        mcontext.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Defaults for absent extras: id 2, orderid -1, balance 0, rebate 100, type 0, and null
        // for the strings. For example, the pguid overload supplies only id and pguid, so the
        // fragment gets orderId -1, rebate 100 and a null guid.
        int values = intent.getIntExtra("id", 2);
        int id1 = intent.getIntExtra("orderid", -1);
        String pguid = intent.getStringExtra("pguid");
        String guid = intent.getStringExtra("guid");
        String name = intent.getStringExtra("name");
        String lguid = intent.getStringExtra("lguid");
        long balance = intent.getLongExtra("balance", 0);
        int rebate = intent.getIntExtra("rebate", 100);
        int type = intent.getIntExtra("type", 0);

        // A fragment restored after recreation is kept as is, so its arguments come from the
        // earlier launch and the values just read are not applied.
        if (savedInstanceState != null) {
            fragment = (HomeSaleOrderFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = HomeSaleOrderFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("id", values);
        // "id2" is always -1 here; no intent extra feeds it.
        bundle.putInt("id2", -1);
        bundle.putInt("orderId", id1);
        bundle.putString("pguid", pguid);
        bundle.putString("guid", guid);
        bundle.putString("name", name);
        bundle.putString("lguid", lguid);
        bundle.putInt("rebate", rebate);
        bundle.putLong("balance", balance);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();

    }

    /**
     * Delegates to the hosted fragment and does nothing while fragment is still null.
     */
    public void gone() {
        if (fragment != null) fragment.gone();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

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
        // The instanceof test is false while fragment is null, so the key then takes the default
        // handling. Otherwise the fragment's return value alone decides whether the event counts
        // as consumed.
        return fragment instanceof HomeSaleOrderFragment ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    /**
     * 将权限请求结果转发给当前的fragment
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fragment receives the results after the base handling, and only once it exists.
        if (fragment != null)
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
