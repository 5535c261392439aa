/*
 * Hosts one balance-date order list fragment inside a frame container. start packs a guid string
 * and an int id into the launch intent, and initView reads them back and hands them to the
 * fragment as arguments under the same keys. When the activity is recreated, initView reuses the
 * fragment already restored into the container instead. Key presses go to the held fragment, and
 * destroy drops that reference before the base cleanup runs.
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
import www.zhouyan.project.view.fragment.BalanceDateOrderListFragment;

public class BalanceDateOrderListActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private BalanceDateOrderListFragment fragment;
    /**
     * These keys serve both the launch intent extras and the fragment's arguments bundle, so the
     * fragment reads guid and id under the same names.
     */
    public static final String EXTRA_GUID = "guid";
    public static final String EXTRA_ID = "id";

    /**
     * 启动页面
     */
    public static void start(Activity activity, String guid, int id) {
        Intent intent = new Intent();
        intent.setClass(activity, BalanceDateOrderListActivity.class);
        intent.putExtra(EXTRA_GUID, guid);
        intent.putExtra(EXTRA_ID, id);
        // The transition is set right after startActivity, on the calling activity, so the custom enter
        // and exit animations apply to this launch.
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
        String guid = getIntent().getStringExtra(EXTRA_GUID);
        // Falls back to 1 when the launching intent carries no id extra.
        int id = getIntent().getIntExtra(EXTRA_ID,1);
        // A non-null bundle means recreation, and the restored fragment already holds its guid and
        // id arguments; adding another would place a second fragment in the same container.
        if (bundle != null) {
            fragment = (BalanceDateOrderListFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = BalanceDateOrderListFragment.newInstance();
        Bundle args = new Bundle();
        args.putString(EXTRA_GUID,guid);
        args.putInt(EXTRA_ID,id);
        fragment.setArguments(args);

        // The fragment is added only when none was restored into the container.
        fm
                .beginTransaction()
                .add(R.id.fl_layout_invent, fragment)
                .commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null fragment fails instanceof, so before initView or after destroy the key goes to
        // the base handling. Otherwise the fragment's return value decides whether the event is
        // consumed.
        if (fragment instanceof BalanceDateOrderListFragment) {
            return fragment.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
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
