/*
 * Hosts a CustomerCategoryEditorFragment in one frame layout and hands it the caller's "levels"
 * list and "id" as arguments. start lets the caller choose the request code. initView builds the
 * arguments first and then either keeps a fragment restored into the frame or creates and adds a
 * new one, so only one editor is present. Key events are forwarded to the fragment once it is set.
 * destroy drops the reference and then runs BaseActivity's teardown.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.CustomerCategoryEditorFragment;
import www.zhouyan.project.view.modle.Level;

public class CustomerCategoryEditorActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private CustomerCategoryEditorFragment fragment;
    /**
     * The levels list is sent as a serializable extra. The code given here is the one the calling
     * fragment receives in onActivityResult.
     */
    public static void start(Fragment fragment, int id, ArrayList<Level> levels, int code) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity,CustomerCategoryEditorActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("levels",levels);
        fragment.startActivityForResult(intent,code);
        activity.overridePendingTransition(R.anim.layout_next_in,R.anim.layout_next_out);
    }

    @Override
    public void resume() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The list is read back with an unchecked cast and placed unchanged into the fragment's
        // Bundle. An absent "id" defaults to 1.
        ArrayList<Level> levels = (ArrayList<Level>) getIntent().getSerializableExtra("levels");
        int id = getIntent().getIntExtra("id", 1);
        Bundle bun = new Bundle();
        bun.putSerializable("levels",levels);
        bun.putInt("id",id);
        // The arguments are built before this check but are used only when no restored fragment is
        // found.
        if (savedInstanceState != null) {
            fragment = (CustomerCategoryEditorFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        // A new editor is added only when nothing was restored into the frame.
        fragment =CustomerCategoryEditorFragment.newInstance();
        fragment.setArguments(bun);
        fm.beginTransaction().add(R.id.fl_layout_invent,fragment).commit();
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
        // A null fragment fails instanceof and falls back to the default activity key handling.
        // Otherwise the fragment's return value is returned.
        if (fragment instanceof CustomerCategoryEditorFragment){
            if (fragment == null){
                fragment = CustomerCategoryEditorFragment.newInstance();
            }
            return fragment.onKeyDown(keyCode, event);
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void destroy() {
        // The reference is cleared before BaseActivity's own destroy runs.
        fragment = null;
        super.destroy();
    }


}
