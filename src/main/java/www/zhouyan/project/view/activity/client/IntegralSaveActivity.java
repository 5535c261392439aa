/*
 * Hosts an IntegralSaveFragment for one client inside the fl_layout_invent container and passes
 * key presses to it. start opens the screen for a result with request code 12 and the client guid
 * as an extra. initView reuses the fragment that the fragment manager restored after recreation,
 * and otherwise adds a new one. The remaining lifecycle hooks do nothing beyond the base class.
 */
package www.zhouyan.project.view.activity.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.IntegralSaveFragment;

public class IntegralSaveActivity extends BaseActivity {

    private String clientguid;//客户编码

    IntegralSaveFragment fragment;

    static public void start(Fragment fragment, String clientguid) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, IntegralSaveActivity.class);
        intent.putExtra("clientguid", clientguid);
        // Request code 12 lets the calling fragment's onActivityResult identify results from this
        // screen.
        fragment.startActivityForResult(intent, 12);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //接收数据
        clientguid = getIntent().getStringExtra("clientguid");
        // After recreation, fm has already restored the fragment, so adding another would put a
        // second one in the container.
        if (savedInstanceState != null) {
            fragment = (IntegralSaveFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = IntegralSaveFragment.newInstance(clientguid);
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    //事件集合
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // The fragment's return value decides whether the key is consumed; when fragment is null,
        // instanceof is false and the default handling applies.
        if (fragment instanceof IntegralSaveFragment) {
            if (fragment == null) fragment = IntegralSaveFragment.newInstance(clientguid);
            flag = fragment.onKeyDown(keyCode, event);
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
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
