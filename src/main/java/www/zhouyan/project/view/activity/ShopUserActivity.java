/*
 * Hosts a ShopUserFragment and chooses what it receives from the id in the launching intent. Both
 * start overloads put id, title, the user list and mobile into the intent and wait for a result
 * under the caller's request code. initView then forwards id and title and only one of the other
 * two: the user list when id is -1, otherwise the mobile string. A fragment restored after
 * recreation is kept, and the new bundle is then discarded.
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
import www.zhouyan.project.view.fragment.ShopUserFragment;
import www.zhouyan.project.view.modle.UsersBean;

public class ShopUserActivity extends BaseActivity{
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private ShopUserFragment fragment;

    /**
     * Starting from an activity sends the result to that activity under requestCode.
     */
    public static void start(Activity mActivity, int id, String title, String mobile, ArrayList<UsersBean> user,int requestCode){
        Intent mIntent = new Intent();
        mIntent.setClass(mActivity, ShopUserActivity.class);
        mIntent.putExtra("id" , id);
        mIntent.putExtra("title" , title);
        // The list goes in as a Serializable extra, so UsersBean must be serializable and initView
        // reads it with getSerializableExtra.
        mIntent.putExtra("user" , user);
        mIntent.putExtra("mobile" , mobile);
        mActivity.startActivityForResult(mIntent ,requestCode);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }
    /**
     * Starting from a fragment sends the result to that fragment's onActivityResult; the fragment
     * must be attached, since its activity builds the intent.
     */
    public static void start(Fragment fragment, int id, String title, String mobile, ArrayList<UsersBean> user,int requestCode){
        Activity activity = fragment.getActivity();
        Intent mIntent = new Intent();
        mIntent.setClass(activity, ShopUserActivity.class);
        mIntent.putExtra("id" , id);
        mIntent.putExtra("title" , title);
        mIntent.putExtra("user" , user);
        mIntent.putExtra("mobile" , mobile);
        fragment.startActivityForResult(mIntent ,requestCode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // A missing id defaults to -1, so it takes the user-list branch as well.
        int getid = getIntent().getIntExtra("id" , -1);
        String title = getIntent().getStringExtra("title");
        Bundle bundle = new Bundle();
        bundle.putInt("id" , getid);
        bundle.putString("title" , title);
        // With id -1 and title "Staff" the fragment gets id -1, the title and the user list; with
        // id 5 it gets id 5, the title and the mobile, and the list is left out.
        if (getid == -1){
            ArrayList<UsersBean> shop = (ArrayList<UsersBean>) getIntent().getSerializableExtra("user");
            bundle.putSerializable("user" , shop);
        }else {
            String mobile = getIntent().getStringExtra("mobile");
            bundle.putString("mobile" , mobile);
        }
        // The bundle is built first but used only when no restored fragment is found in the
        // container.
        if (savedInstanceState != null) {
            fragment = (ShopUserFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = ShopUserFragment.newInstance();
        fragment.setArguments(bundle);

        // The fragment is added only when the container does not already hold a restored one.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public void destroy() {
        // Drops the fragment reference before the base teardown runs.
        fragment = null;
        super.destroy();
    }
}
