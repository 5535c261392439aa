/*
 * Shows the settlement home screen by placing one balance list fragment into a frame container; it
 * takes no launch extras. initView reuses a fragment that the fragment manager restored after
 * recreation and otherwise creates and adds a fresh one. onKeyDown forwards keys to the held
 * fragment, and destroy clears the reference before the base cleanup runs.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.BalanceListFragment;

/**
 * des    : 结算首页
 */

public class BalanceListActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private BalanceListFragment fragment;

    /**
     * 启动页面
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BalanceListActivity.class);
        // Set right after startActivity so the transition applies to this launch.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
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
        // A saved-state bundle means the activity is being recreated, and the container may
        // already hold the restored fragment.
        if (bundle != null) {
            fragment = (BalanceListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = BalanceListFragment.newInstance();
        // Added only when no fragment was restored into the container.
        fm
                .beginTransaction()
                .add(R.id.fl_layout_invent, fragment)
                .commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null fragment fails instanceof and falls through to the base handling. Otherwise the
        // fragment's return value tells the system whether the key was consumed.
        if (fragment instanceof BalanceListFragment) {
            if (fragment == null) {
                fragment = BalanceListFragment.newInstance();
            }
            return fragment.onKeyDown(keyCode, event);

        } else
            return super.onKeyDown(keyCode, event);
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
