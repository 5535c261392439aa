/*
 * Hosts GoodSearchFragment in a plain container: the caller's SearchBean arrives as a serializable
 * extra, is handed to the fragment as its "bean" argument, and key presses are passed to the
 * fragment. Two start overloads let an activity or a fragment launch the screen and get its result
 * with their own request code.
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
import www.zhouyan.project.view.fragment.GoodSearchFragment;
import www.zhouyan.project.view.modle.SearchBean;

public class GoodSearchActivity extends BaseActivity {

    private GoodSearchFragment fragment;
    public static final String EXTRA_BEAN = "bean";
    public static void start(Activity activity,SearchBean searchBean,int requestcode) {
        Intent intent = new Intent(activity, GoodSearchActivity.class);
        intent.putExtra(EXTRA_BEAN, searchBean);
        activity.startActivityForResult(intent,requestcode);
    }

    /**
     * Starting through the fragment, not its activity, sends the result to the fragment's
     * onActivityResult.
     */
    public static void start(Fragment fragment, SearchBean searchBean, int requestcode) {
        Activity mContext = fragment.getActivity();
        Intent intent = new Intent(mContext, GoodSearchActivity.class);
        intent.putExtra(EXTRA_BEAN,searchBean);
        fragment.startActivityForResult(intent, requestcode);
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            fragment = (GoodSearchFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        SearchBean searchBean = (SearchBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        fragment = GoodSearchFragment.newInstance();
        Bundle bundle = new Bundle();
        // The key "bean" is the same string as EXTRA_BEAN, so the fragment reads the bean under
        // the key the starters use.
        bundle.putSerializable("bean", searchBean);
        fragment.setArguments(bundle);
        fm.beginTransaction().add(R.id.fl_layout_invent,fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once initView has set the fragment, it handles every key, including back. The super path
        // is taken only before that or after destroy() clears the field.
        if (fragment instanceof GoodSearchFragment) {
            return fragment.onKeyDown(keyCode,event);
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
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

}
