/*
 * Opens a screen that hosts one CustomerAddFragment and passes it a customer string, an id and an
 * optional Customer object from the launching intent. The start overloads build that intent from
 * an activity or a fragment, with or without a request code. initView copies the extras into the
 * fragment's arguments under the same keys. onKeyDown routes key presses to the held fragment, and
 * destroy drops that reference.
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
import www.zhouyan.project.view.fragment.CustomerAddFragment;
import www.zhouyan.project.view.modle.Customer;

public class CustomerAddActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private CustomerAddFragment fragment;


    /**
     * 开启页面（委托）
     *
     * @param fragment 当前界面
     */
    public static void start(Fragment fragment, String customer, int id) {

        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.setClass(activity, CustomerAddActivity.class);
        mIntent.putExtra("customer", customer);
        mIntent.putExtra("id", id);
        fragment.startActivity(mIntent);
        activity.overridePendingTransition(R.anim.layout_next_out, R.anim.layout_next_out);

    }

    /**
     * 开启页面（委托）
     *
     * @param fragment 当前界面
     */
    public static void start(Fragment fragment, String customer, int id, int REQCODE) {
        // Delegates to the fragment overload with a null Customer, so the result comes back to
        // this fragment's onActivityResult under REQCODE.
        start(fragment, customer, id, null, REQCODE);
    }

    /**
     * 开启页面（委托）
     *
     * @param activity 当前界面
     * @param cus      要带到下级的参数
     */
    public static void start(Activity activity, String customer, int id, Customer cus, int REQCODE) {

        Intent mIntent = new Intent();
        mIntent.setClass(activity, CustomerAddActivity.class);
        mIntent.putExtra("customer", customer);
        mIntent.putExtra("cus", cus);
        mIntent.putExtra("id", id);
        // Starting from the activity delivers the result to the activity's own onActivityResult,
        // not to any of its fragments.
        activity.startActivityForResult(mIntent, REQCODE);
        activity.overridePendingTransition(R.anim.layout_next_out, R.anim.layout_next_out);

    }

    /**
     * 开启页面（委托）
     *
     * @param fragment 当前界面
     * @param cus      要带到下级的参数
     */
    public static void start(Fragment fragment, String customer, int id, Customer cus, int REQCODE) {

        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.setClass(activity, CustomerAddActivity.class);
        mIntent.putExtra("customer", customer);
        mIntent.putExtra("cus", cus);
        mIntent.putExtra("id", id);
        fragment.startActivityForResult(mIntent, REQCODE);
        activity.overridePendingTransition(R.anim.layout_next_out, R.anim.layout_next_out);

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        String customer = intent.getStringExtra("customer");
        // A missing id defaults to 1, and cus is null when the caller passed none; both reach the
        // fragment unchanged.
        int id = intent.getIntExtra("id", 1);
        Customer cus = (Customer) intent.getSerializableExtra("cus");

        if (savedInstanceState != null) {
            // After recreation the container already holds the restored fragment, so that fragment
            // is reused and no second one is added.
            fragment = (CustomerAddFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = CustomerAddFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("customer", customer);
        bundle.putSerializable("cus", cus);
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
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
        // The reference is cleared before the base cleanup runs; after this, onKeyDown falls
        // through to the base handling.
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
        boolean onKeyDown;
        // A null fragment fails the instanceof test, so keys then go to the base activity;
        // otherwise the fragment decides whether the key is consumed.
        if (fragment instanceof CustomerAddFragment) {
            if (fragment == null) {
                fragment = CustomerAddFragment.newInstance();
            }
            onKeyDown = fragment.onKeyDown(keyCode, event);
        } else {
            onKeyDown = super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }
}
