/*
 * Hosts one ClientFeeInfoShowFragment in the fl_layout_invent container and hands it the client
 * id, client type and guid from the launching intent. start builds that intent, and initView
 * copies its extras into the fragment's arguments under the same keys. onKeyDown forwards key
 * presses to the fragment. After a recreation, the fragment already in the container is reused, so
 * a second one is not added.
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
import www.zhouyan.project.view.fragment.ClientFeeInfoShowFragment;

public class ClientFeeInfoShowActivity extends BaseActivity {
    /**
     * These extra keys are shared by start, initView and the fragment's argument bundle, so
     * changing one here changes all three.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_CLIENTTYPE = "clienttype";
    public static final String EXTRA_GUID = "guid";
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private ClientFeeInfoShowFragment fragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Defaults apply when the caller omits an extra: id becomes -1, client type becomes 1, and
        // guid stays null.
        int id = intent.getIntExtra(EXTRA_ID, -1);
        int clienttype = intent.getIntExtra(EXTRA_CLIENTTYPE, 1);
        String guid = intent.getStringExtra(EXTRA_GUID);
        if (savedInstanceState != null) {
            // On recreation the fragment manager has already restored the fragment, so it is only
            // looked up here to refill the field that onKeyDown uses.
            fragment = (ClientFeeInfoShowFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = ClientFeeInfoShowFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ID, id);
        bundle.putInt(EXTRA_CLIENTTYPE, clienttype);
        bundle.putString(EXTRA_GUID, guid);
        fragment.setArguments(bundle);
        // Added only when no fragment was restored into the container above.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean onKeyDown;
        // When no fragment is held, the key goes to the base activity; otherwise the fragment's
        // answer is returned as the consumed flag.
        if (fragment instanceof ClientFeeInfoShowFragment) {
            onKeyDown = ((ClientFeeInfoShowFragment) fragment).onKeyDown(keyCode, event);
        } else {
            onKeyDown = super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }

    /**
     * 开启页面（委托）
     *
     * @param activity 当前界面
     */
    public static void start(Activity activity, int clientType, String guid, int id) {

        Intent intent = new Intent(activity, ClientFeeInfoShowActivity.class);
        intent.putExtra(EXTRA_CLIENTTYPE, clientType);
        intent.putExtra(EXTRA_GUID, guid);
        intent.putExtra(EXTRA_ID, id);
        // The transition is overridden after startActivity on the calling activity.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);

    }


    @Override
    public void doBusiness() {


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

}
