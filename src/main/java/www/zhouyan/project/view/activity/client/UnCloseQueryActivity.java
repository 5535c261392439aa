/*
 * Hosts an UnCloseQueryFragment that carries the SearchBean handed in by the launching fragment,
 * and passes back-key handling to it. start opens the activity with startActivityForResult from a
 * fragment, so the result returns to that fragment under the given request code. initView reuses a
 * fragment restored after recreation and otherwise creates one with the bean as its argument.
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

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.view.fragment.client.UnCloseQueryFragment;
import www.zhouyan.project.view.modle.SearchBean;

public class UnCloseQueryActivity extends BaseActivity {
    public final static String EXTRA_BEAN = "bean";
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private UnCloseQueryFragment fragment;

    /**
     * The fragment must be attached, because getActivity supplies both the intent's context and
     * the activity that applies the transition.
     */
    public static void start(Fragment fragment, SearchBean group, int requestcode) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, UnCloseQueryActivity.class);
        intent.putExtra(EXTRA_BEAN, group);
        fragment.startActivityForResult(intent, requestcode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // After recreation the fragment manager already holds the fragment, so it is looked up
            // rather than added a second time into the same container.
            fragment = (UnCloseQueryFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = UnCloseQueryFragment.newInstance();
        Bundle bundle = new Bundle();
        // The bean is passed on under the same key, so the fragment reads it back with EXTRA_BEAN.
        SearchBean group = (SearchBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        bundle.putSerializable(EXTRA_BEAN, group);
        fragment.setArguments(bundle);
        // A fresh fragment is added only when none was restored.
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
        fragment=null;
        super.destroy();
        fl_layout = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(fragment instanceof  UnCloseQueryFragment) {
            if (fragment == null) {
                fragment = UnCloseQueryFragment.newInstance();
            }
            // The fragment's onKeyDown decides whether the key event is consumed.
            return   fragment.onKeyDown(keyCode, event);
        }else{
            return super.onKeyDown(keyCode,event);
        }
    }
}
