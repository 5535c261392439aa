/*
 * Hosts one RemarkFragment in the fl_layout_invent container and passes key and permission events
 * on to it. Callers launch it for a result through the start overloads, which put an inventory
 * date or a serialized bean, an id and an order id into the intent. initView reads those extras,
 * uses the id value to choose which of them go into the fragment's argument bundle, and adds the
 * fragment unless one was restored after recreation. The fragment field is shared by initView,
 * onKeyDown and onRequestPermissionsResult, and destroy clears it.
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
import www.zhouyan.project.view.fragment.RemarkFragment;
import www.zhouyan.project.view.modle.AllocationRemarkSave;
import www.zhouyan.project.view.modle.OrderRemark;

public class RemarkActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    /**
     * Intent extra keys written by the start methods and read back in initView; initView also
     * reuses EXTRA_INVENT, EXTRA_BEAN and EXTRA_ORDERID as keys in the fragment's bundle.
     */
    public static final String EXTRA_INVENT = "inventoryDate";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_BEAN = "bean";
    public static final String EXTRA_ORDERID = "orderid";
    /**
     * Set in initView to either the restored fragment or a new one, and cleared in destroy; the
     * event forwarding below checks it before use.
     */
    private RemarkFragment fragment;

    public static void start(Activity mActivity, String inventoryDate, int id, String orderid, int REQUSTCODE_FOR_RESULT) {
        Intent intent = new Intent(mActivity, RemarkActivity.class);
        intent.putExtra(EXTRA_INVENT, inventoryDate);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_ORDERID, orderid);
        // The transition is set on the caller right after the launch, so it applies to this launch.
        mActivity.startActivityForResult(intent, REQUSTCODE_FOR_RESULT);
        mActivity.overridePendingTransition
                (R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Starting through the fragment sends the result to that fragment's onActivityResult; the
     * transition is still applied on its host activity.
     */
    public static void start(Fragment mFragment, String inventoryDate, int id, String orderid, int REQUSTCODE_FOR_RESULT) {
        Activity mActivity=mFragment.getActivity();
        Intent intent = new Intent(mActivity, RemarkActivity.class);
        intent.putExtra(EXTRA_INVENT, inventoryDate);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_ORDERID, orderid);
        mFragment.startActivityForResult(intent, REQUSTCODE_FOR_RESULT);
        mActivity.overridePendingTransition
                (R.anim.layout_next_in, R.anim.layout_next_out);
    }
    /**
     * Puts the OrderRemark under EXTRA_BEAN and no date, so initView forwards a null date in its
     * default branch.
     */
    public static void start(Fragment mFragment, OrderRemark orderRemark, int id, String orderid, int REQUSTCODE_FOR_RESULT) {
        Activity mActivity=mFragment.getActivity();
        Intent intent = new Intent(mActivity, RemarkActivity.class);
        intent.putExtra(EXTRA_BEAN, orderRemark);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_ORDERID, orderid);
        mFragment.startActivityForResult(intent, REQUSTCODE_FOR_RESULT);
        mActivity.overridePendingTransition
                (R.anim.layout_next_in, R.anim.layout_next_out);
    }
    /**
     * The allocation bean travels under the literal key "AllocationRemarkSave", which initView
     * reads back; it reaches the fragment only when id is 3.
     */
    public static void start(Fragment mFragment, String inventoryDate, AllocationRemarkSave mAllocationRemarkSave, int id, String orderid, int REQUSTCODE_FOR_RESULT) {
        Activity mActivity=mFragment.getActivity();
        Intent intent = new Intent(mActivity, RemarkActivity.class);
        intent.putExtra(EXTRA_INVENT, inventoryDate);
        intent.putExtra("AllocationRemarkSave", mAllocationRemarkSave);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_ORDERID, orderid);
        mFragment.startActivityForResult(intent, REQUSTCODE_FOR_RESULT);
        mActivity.overridePendingTransition
                (R.anim.layout_next_in, R.anim.layout_next_out);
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
    public int bindLayout() {
        // Same layout as ReserveActivity; it supplies the fl_layout_invent container the fragment
        // is added to.
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // An absent id defaults to 2, which falls into the default branch below and forwards the
        // bean and the date.
        int getid = intent.getIntExtra(EXTRA_ID, 2);
        // Both bean reads return null when the launching overload did not put that key, for
        // example the String-date overloads.
        OrderRemark orderRemark = (OrderRemark) intent.getSerializableExtra(EXTRA_BEAN);
        AllocationRemarkSave allocationRemarkSave = (AllocationRemarkSave) intent.getSerializableExtra("AllocationRemarkSave");
        String inventoryDate = intent.getStringExtra(EXTRA_INVENT);
        String orderid = intent.getStringExtra(EXTRA_ORDERID);

        // After recreation the FragmentManager has already restored the fragment into the
        // container, so it is looked up and reused rather than adding a second one on top.
        if (savedInstanceState != null) {
            fragment = (RemarkFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = RemarkFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt("id", getid);
        // The id decides what the fragment receives: 3 gets the allocation bean and date, 4 or 5
        // get only the order id, and anything else gets the OrderRemark and date. For example,
        // start(fragment, orderRemark, 1, "A1", code) takes the last branch with a null date.
        if (getid == 3) {
            bundle.putSerializable("AllocationRemarkSave", allocationRemarkSave);
            bundle.putString(EXTRA_INVENT, inventoryDate);
        } else if (getid == 4 || getid == 5) {
            // The order id is stored with putSerializable; a String is Serializable, so it fits
            // that call.
            bundle.putSerializable(EXTRA_ORDERID, orderid);
        }else {
            bundle.putSerializable(EXTRA_BEAN, orderRemark);
            bundle.putString(EXTRA_INVENT, inventoryDate);
        }
        fragment.setArguments(bundle);
        // This runs only when the container holds no RemarkFragment. A fragment restored by the
        // system on recreation is reused above instead.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment's return value decides whether the key is consumed; once destroy has nulled
        // the field, instanceof is false and the default handling runs.
        return fragment instanceof RemarkFragment ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    @Override
    public void doBusiness() {

    }


    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // The reference is dropped before the base teardown so the activity no longer points at
        // the fragment.
        fragment=null;
        super.destroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The null check covers a permission result that arrives before initView or after destroy.
        if (fragment!=null){
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
