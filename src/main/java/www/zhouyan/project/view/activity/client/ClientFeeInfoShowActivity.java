/*
 * Shows one client fee record by placing a ClientFeeInfoShowFragment in the fl_layout_invent
 * container. The start overloads put the record's values into the intent as extras and launch with
 * request code 7. initView copies those extras into the fragment's arguments under the same keys.
 * It adds the fragment only when none was restored after recreation. onKeyDown passes key events
 * to the held fragment, and the fragment's answer decides whether the event is consumed.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.ClientFeeInfoListFragment;
import www.zhouyan.project.view.fragment.ClientFeeInfoShowFragment;

public class ClientFeeInfoShowActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    /**
     * The same keys are used for the intent extras and for the fragment argument bundle, so the
     * fragment reads exactly what the caller wrote.
     */
    public static String EXTRA_CLIENTTYPE = "clienttype";
    public static String EXTRA_GUID = "guid";
    public static String EXTRA_ID = "id";
    public static String EXTRA_FEEDATE = "feedate";
    public static String EXTRA_SHOW = "isshow";

    private ClientFeeInfoShowFragment fragment;


    /**
     * Started through the fragment, so the result with code 7 goes to that fragment. EXTRA_SHOW is
     * not set here, so initView reads its default of 0.
     */
    public static void start(ClientFeeInfoListFragment fragment,int clienttype,String guid,String id,String feedate){
        Intent intent = new Intent(fragment.getActivity(),ClientFeeInfoShowActivity.class);
        intent.putExtra(EXTRA_CLIENTTYPE,clienttype);
        intent.putExtra(EXTRA_GUID,guid);
        intent.putExtra(EXTRA_ID,id);
        intent.putExtra(EXTRA_FEEDATE,feedate);
        fragment.startActivityForResult(intent, 7);
    }


    /**
     * Passes isshow 0, which matches the default initView uses when the extra is missing.
     */
    public static void start(Activity activity,int clienttype,String guid,String id,String feedate){
        start(activity,clienttype,guid,id,feedate,0);
    }

    public static void start(Activity activity,int clienttype,String guid,String id,String feedate,int isshow) {
        Intent intent = new Intent(activity,ClientFeeInfoShowActivity.class);
        intent.putExtra(EXTRA_CLIENTTYPE,clienttype);
        intent.putExtra(EXTRA_GUID,guid);
        intent.putExtra(EXTRA_ID,id);
        intent.putExtra(EXTRA_FEEDATE,feedate);
        intent.putExtra(EXTRA_SHOW,isshow);
        activity.startActivityForResult(intent, 7);
    }

    @Override
    public int bindLayout() {

        // Uses the same single-container layout as CustomerAddActivity.
        return R.layout.activity_in_invent;
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        Intent intent = getIntent();

        String feebean = intent.getStringExtra(EXTRA_ID);
        // A missing client type becomes 1. Missing string extras become null and are passed on as
        // null.
        int clienttype = intent.getIntExtra(EXTRA_CLIENTTYPE,1);
        String guid = intent.getStringExtra(EXTRA_GUID);
        String feedate = intent.getStringExtra(EXTRA_FEEDATE);
        int isshow = intent.getIntExtra(EXTRA_SHOW,0);

        // After recreation the fragment manager has already restored the fragment with its
        // original arguments. Adding another one would stack a second copy in the container.
        if (savedInstanceState != null) {
            fragment = (ClientFeeInfoShowFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = ClientFeeInfoShowFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString(ClientFeeInfoShowActivity.EXTRA_ID,feebean);
        bundle.putInt(ClientFeeInfoShowActivity.EXTRA_CLIENTTYPE,clienttype);
        bundle.putString(ClientFeeInfoShowActivity.EXTRA_GUID,guid);
        bundle.putString(ClientFeeInfoShowActivity.EXTRA_FEEDATE,feedate);
        bundle.putInt(ClientFeeInfoShowActivity.EXTRA_SHOW,isshow);
        fragment.setArguments(bundle);
        // Added only when no restored fragment was found in the container above.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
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
        // The instanceof test is false while fragment is null, which sends the event to super.
        // Otherwise the fragment's return value is used and super is never called.
        if (this.fragment instanceof ClientFeeInfoShowFragment) {
            return this.fragment.onKeyDown(keyCode,event);
        }
        return super.onKeyDown(keyCode,event);
    }
}
