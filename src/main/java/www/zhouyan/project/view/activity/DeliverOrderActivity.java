/*
 * Hosts DeliverOrderFragment in a frame container and passes it the id and order id given to
 * start. The two start variants differ in who receives the result: an activity gets request code
 * 3, a fragment gets 10. Key presses go to the hosted fragment, which decides whether they are
 * consumed.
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
import www.zhouyan.project.view.fragment.DeliverOrderFragment;

public class DeliverOrderActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private DeliverOrderFragment fragment;

    /**
     * Request code 3 is what DeliverListActivity.onActivityResult checks for.
     */
    public static void start(Activity activity, int id, String orderid) {
        Intent intent = new Intent();
        intent.setClass(activity, DeliverOrderActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("orderid", orderid);
        activity.startActivityForResult(intent, 3);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }
    /**
     * With a fragment caller, the result goes to that fragment under request code 10.
     */
    public static void start(Fragment fragment, int id, String orderid) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, DeliverOrderActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("orderid", orderid);
        fragment.startActivityForResult(intent, 10);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // A missing id extra defaults to 0, and a missing orderid extra gives null.
        int getId = intent.getIntExtra("id", 0);

        String orderId = intent.getStringExtra("orderid");

        // After recreation the restored fragment is reused, so adding a new one would stack a
        // second fragment in the same container.
        if (savedInstanceState != null) {
            fragment = (DeliverOrderFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = DeliverOrderFragment.newInstance();

        Bundle args = new Bundle();
        args.putInt("id", getId);
        // The argument key is spelled orderId, unlike the intent extra orderid.
        args.putString("orderId", orderId);
        fragment.setArguments(args);

        // Added only when no saved fragment exists; after recreation the restored one is reused.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public void doBusiness() {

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
        // instanceof is false while fragment is null, so until initView assigns it the keys fall
        // through to the default handling.
        if (fragment instanceof DeliverOrderFragment) {
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }
}
