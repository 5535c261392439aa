/*
 * Hosts the bluetooth list fragment in a frame container. It is opened from a fragment for a
 * result, so the outcome goes back to that fragment. initView reuses a fragment restored after
 * recreation and otherwise adds a new one. destroy clears both the fragment and the bound
 * container.
 */
package www.zhouyan.project.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.BlueListFragment;

/**
 * des    : 蓝牙页面
 */

public class BlueListActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private BlueListFragment fragment;

    /**
     * 启动页面
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), BlueListActivity.class);
        // The calling fragment receives the result with request code 1, and no transition
        // animation is set for this launch.
        fragment.startActivityForResult(intent,1);
    }

    /**
     * 得到布局文件ID
     *
     * @return 布局文件ID
     */
    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    /**
     * 初始化控件
     *
     * @param bundle 保存状态
     */
    @Override
    public void initView(View view, Bundle bundle) {
        // With saved state the fragment manager has already put the earlier fragment back into the
        // container, so only a missing one is created.
        if (bundle != null) {
            fragment = (BlueListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = BlueListFragment.newInstance();
        // Added only when no fragment was restored.
        fm
                .beginTransaction()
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
        fragment = null;
        super.destroy();
        fl_layout = null;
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
