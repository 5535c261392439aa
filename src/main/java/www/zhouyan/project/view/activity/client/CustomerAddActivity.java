/*
 * Opens the screen for adding or editing a customer and puts a CustomerAddFragment in the
 * fl_layout_invent container. Each start overload puts a customer guid under "customer", an int
 * under "id" and, where given, a Customer under "cus". It then starts the screen from an activity
 * or a fragment and overrides the transition. initView copies these extras into the fragment's
 * arguments unless a restored fragment already fills the container. Key events and permission
 * results go through to the held fragment. destroy drops the reference to the fragment.
 */
package www.zhouyan.project.view.activity.client;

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
import www.zhouyan.project.view.fragment.CustomerAddFragment;
import www.zhouyan.project.view.modle.Customer;

/**
 *             新增客户信息
 */
public class CustomerAddActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private CustomerAddFragment fragment;


    /**
     * Starts the screen without asking for a result and without a Customer, so initView gets null
     * for "cus".
     */
    public static void start(Fragment fragment,String guid,int typeId) {
        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent();

        mIntent.setClass(activity, CustomerAddActivity.class);
        mIntent.putExtra("customer", guid);
        mIntent.putExtra("id", typeId);


//      退出动画
        fragment.startActivity(mIntent);
        // This call comes straight after starting the activity so that it replaces the default
        // transition. The same animation is given for both enter and exit.
        activity.overridePendingTransition(R.anim.layout_next_out, R.anim.layout_next_out);
    }

    /**
     * Passes a null Customer to the Fragment overload below, so the result returns to the calling
     * fragment with the given code.
     */
    public static void start(Fragment fragment,String guid, int typeId,int code) {

        start(fragment,guid,typeId,null,code);

    }

    /**
     * The result goes to the activity's onActivityResult under the given code. cus may be null.
     */
    public static void start(Activity activity,String guid, int typeId,Customer cus,int code) {
        Intent mIntent = new Intent();
        mIntent.setClass(activity, CustomerAddActivity.class);
        mIntent.putExtra("customer", guid);
        mIntent.putExtra("cus", cus);
        mIntent.putExtra("id", typeId);
//      退出动画
        activity.startActivityForResult(mIntent,code);
        activity.overridePendingTransition(R.anim.layout_next_out, R.anim.layout_next_out);
    }

    public static void start(Fragment fragment,String guid, int typeId,Customer cus,int code) {
        Activity activity = fragment.getActivity();

        Intent mIntent = new Intent();
        mIntent.setClass(activity, CustomerAddActivity.class);
        mIntent.putExtra("customer", guid);
        mIntent.putExtra("cus", cus);
        mIntent.putExtra("id", typeId);
//      退出动画
        // Started through the fragment so the result comes back to that fragment's
        // onActivityResult.
        fragment.startActivityForResult(mIntent,code);
        activity.overridePendingTransition(R.anim.layout_next_out, R.anim.layout_next_out);


    }


    @Override
    public int bindLayout() {

        return R.layout.activity_in_invent;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        /*客户的guid*/
        String data = intent.getStringExtra("customer");
        // A missing "id" extra becomes 1. A missing guid becomes null.
        int id = intent.getIntExtra("id", 1);
        /*客户对象*/
        Customer cus = (Customer) intent.getSerializableExtra("cus");
        // When the activity is recreated, the restored fragment keeps its saved arguments and is
        // not added again.
        if (savedInstanceState != null) {
            fragment = (CustomerAddFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = CustomerAddFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("customer", data);
        // The Customer is passed on as the same Serializable. It is null when the starter gave
        // none.
        bundle.putSerializable("cus", cus);
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();


    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // After the reference is cleared, onKeyDown falls back to super and permission results are
        // no longer passed on.
        if(fragment!=null) {
            fragment= null;
        }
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

        // Only a held fragment receives the key event. Its return value then replaces the default
        // handling.
        if(fragment instanceof CustomerAddFragment) {
            if(fragment==null){
                fragment = CustomerAddFragment.newInstance();
            }
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode,event);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes on the permission result this activity received. It is skipped before initView
        // has set the fragment and after destroy has cleared it.
        if(fragment!=null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }


    }






}
