/*
 * Hosts a UserInfoFragment in fl_layout_invent and hands it a user name that the caller looked up.
 * start() reads the name stored under the phone with "uname" appended and passes it as the "name"
 * extra, launching from the fragment with request code 2. initView copies the name into the
 * fragment's arguments under the same key before adding the fragment.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.view.fragment.UserInfoFragment;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private UserInfoFragment fragment;

    public static void start(Fragment fragment, String phone) {
        Activity context = fragment.getActivity();
        Intent intent = new Intent(context, UserInfoActivity.class);
        // For phone "138", the key read is "138uname".
        intent.putExtra("name", ToolFile.getString(phone + "uname"));
        fragment.startActivityForResult(intent,2);
        context.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        String uname = getIntent().getStringExtra("name");
        if (savedInstanceState != null) {
            fragment = (UserInfoFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = UserInfoFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("name", uname);
        // Arguments are attached before the transaction, so the fragment has them from its first
        // lifecycle callback.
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
        // The fragment reference is dropped before the base teardown runs.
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

}
