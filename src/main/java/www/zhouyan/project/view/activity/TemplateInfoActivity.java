/*
 * Shows template details by placing a TemplateInfoNewFragment in the fl_layout_invent container
 * and handing it the id and cateid that start put into the intent. When state is restored and the
 * container already holds a fragment, initView only picks up that fragment. Key presses and
 * permission results go to the fragment held in the field.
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
import www.zhouyan.project.view.fragment.TemplateInfoNewFragment;

/**
 * <p > 模板详情</p>
 */
public class TemplateInfoActivity extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private TemplateInfoNewFragment fragment;

    /**
     * @param fragment 使用startActivityForResult
     * @param cateid   类型id
     * @param id       详情id
     */
    public static void start(Fragment fragment, String cateid, int id) {
        // The calling fragment receives the result under request code 1.
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, TemplateInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("cateid", cateid);
        fragment.startActivityForResult(intent, 1);
        activity.overridePendingTransition(R.anim.layout_next_in,
                R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            fragment = (TemplateInfoNewFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = TemplateInfoNewFragment.newInstance();
        // The id is -1 when the intent has no "id" extra.
        int getId = getIntent().getIntExtra("id", -1);
        String cateid = getIntent().getStringExtra("cateid");
        // The intent values are copied into the fragment's arguments under the same keys, so the
        // fragment reads them from there.
        Bundle bundle = new Bundle();
        bundle.putInt("id", getId);
        bundle.putString("cateid", cateid);
        fragment.setArguments(bundle);
        // Adds a new fragment when no restored one is already there.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown;
        // When the field is null the instanceof test fails and the key goes to the base class.
        // Otherwise the fragment's onKeyDown decides whether the key was handled.
        if (fragment instanceof TemplateInfoNewFragment) {
            if (fragment == null) {
                fragment = TemplateInfoNewFragment.newInstance();
            }
            onKeyDown = fragment.onKeyDown(keyCode, event);
        } else {
            onKeyDown = super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The base class handles the result first, then it is passed on to the fragment if there
        // is one.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void destroy() {
        // The fragment reference is dropped before the base class tears down.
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
