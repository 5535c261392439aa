/*
 * Hosts GoodIncludeSearchFragment, seeded with an ImportProList search bean, and forwards key
 * presses to it. start is called from a fragment and uses that fragment's startActivityForResult,
 * so the result goes back to the calling fragment. initView passes the bean on through the new
 * fragment's arguments, or reuses a fragment restored after recreation.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.GoodIncludeSearchFragment;
import www.zhouyan.project.view.modle.ImportProList;

/**
 * Describe:物料归集搜索界面
 **/
public class GoodIncludeSearchActivity extends BaseActivity {
    private GoodIncludeSearchFragment fragment;

    /**
     * Unlike the other start methods shown, this one sets no transition animation.
     */
    public static void start(Fragment fragment, ImportProList searchBean,int requestcode) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, GoodIncludeSearchActivity.class);
        intent.putExtra("bean",searchBean);
        fragment.startActivityForResult(intent,requestcode);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The bean is read before the restore check but used only when a new fragment is created;
        // a restored fragment already has it in its arguments.
        ImportProList searchBean = (ImportProList) getIntent().getSerializableExtra("bean");
        if (savedInstanceState != null) {
            fragment = (GoodIncludeSearchFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = GoodIncludeSearchFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",searchBean);
        fragment.setArguments(bundle);
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The base handler runs only when fragment is null; otherwise the fragment's result is
        // returned unchanged.
        boolean b = fragment instanceof GoodIncludeSearchFragment
                ? fragment.onKeyDown(keyCode, event)
                : super.onKeyDown(keyCode, event);

        return b;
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
