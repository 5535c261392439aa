/*
 * Hosts a UserShopFragment in a frame container and hands it the launch arguments. Callers use one
 * of the two start overloads, which put type, title, shop list, client id, shop guid and client
 * style into intent extras and start the activity for a result. initView reads those extras back
 * and copies them into a fragment argument bundle under the same keys. It then adds the fragment
 * unless one already sits in the container after recreation.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.UserShopFragment;
import www.zhouyan.project.view.modle.UsersBean;

public class UserShopActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private UserShopFragment fragment;

    /**
     * The caller gets the outcome in its own onActivityResult under the given request code, and
     * the shop list travels as a Serializable extra.
     */
    public static void start(Activity activity, int type, String title, ArrayList<UsersBean> shops, int clientguid, String zshopguid, int style, int code){
        Intent mIntent = new Intent();
        mIntent.setClass(activity, UserShopActivity.class);
        mIntent.putExtra("id", type);
        mIntent.putExtra("title", title);
        mIntent.putExtra("id2", clientguid);
        mIntent.putExtra("guid", zshopguid);
        mIntent.putExtra("clienttype", style);
        mIntent.putExtra("shops", shops);
        activity.startActivityForResult(mIntent, code);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }
    /**
     * Starting through the fragment sends the result to that fragment rather than to the activity;
     * getActivity must return an activity here, so the fragment has to be attached.
     */
    public static void start(Fragment fragment, int type, String title, ArrayList<UsersBean> shops, int clientguid, String zshopguid, int style, int code){
        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.setClass(activity, UserShopActivity.class);
        mIntent.putExtra("id", type);
        mIntent.putExtra("title", title);
        mIntent.putExtra("id2", clientguid);
        mIntent.putExtra("guid", zshopguid);
        mIntent.putExtra("clienttype", style);
        mIntent.putExtra("shops", shops);
        fragment.startActivityForResult(mIntent, code);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Defaults apply when an extra is absent: id -1, id2 0, clienttype 1.
        int getId = intent.getIntExtra("id", -1);
        String title = intent.getStringExtra("title");
        ArrayList<UsersBean> shop = (ArrayList<UsersBean>) intent.getSerializableExtra("shops");
        int getId2 = intent.getIntExtra("id2", 0);
        String guid = intent.getStringExtra("guid");
        int clienttype = intent.getIntExtra("clienttype", 1);

        Bundle bundle = new Bundle();
        bundle.putString("guid", guid);
        bundle.putInt("clienttype", clienttype);
        bundle.putInt("id2", getId2);
        bundle.putSerializable("shops", shop);
        bundle.putInt("id", getId);
        bundle.putString("title", title);

        // If the container already holds a restored fragment, it becomes the field value and
        // nothing more is done; if it is empty, a fresh fragment is built below.
        if (savedInstanceState != null) {
            fragment = (UserShopFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = UserShopFragment.newInstance();
        fragment.setArguments(bundle);
        // A new fragment is added only on first creation; a recreated activity keeps the
        // restored one.
        fm.beginTransaction()
                .add(R.id.fl_layout_invent, fragment)
                .commit();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Drops the fragment reference before the base teardown runs.
        fragment=null;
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

}
