/*
 * Hosts one OrderSearchFragment in the fl_layout_invent container and passes it the SearchBean
 * that start put in the intent under EXTRA_BEAN. The calling fragment launches it with
 * startActivityForResult, so the request code it supplies identifies the result when this screen
 * finishes. On recreation the restored fragment is kept, and key presses go to the fragment while
 * the field holds one.
 */
package www.zhouyan.project.view.activity;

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
import www.zhouyan.project.view.fragment.OrderSearchFragment;
import www.zhouyan.project.view.modle.SearchBean;

public class OrderSearchActivtiy extends BaseActivity {
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private OrderSearchFragment fragment;

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    /**
     * The same key names both the intent extra and the fragment's argument entry, so the fragment
     * reads the bean under this name.
     */
    public static final String EXTRA_BEAN = "bean";

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // bean is null when the intent has no such extra, and it is then stored as null in the
        // arguments.
        SearchBean bean = (SearchBean) getIntent().getSerializableExtra(EXTRA_BEAN);

        // On restore the fragment manager has already re-added the fragment, so reuse it.
        if (savedInstanceState != null) {
            fragment = (OrderSearchFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        // The bean travels in the fragment's arguments rather than a field, so the fragment gets
        // it back along with its other state after recreation.
        fragment = OrderSearchFragment.newInstance();
        Bundle bd = new Bundle();
        bd.putSerializable(EXTRA_BEAN, bean);
        fragment.setArguments(bd);

        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // instanceof is false while the field is null, so until initView sets it, or after destroy
        // clears it, the default key handling runs.
        return fragment instanceof OrderSearchFragment ? fragment.onKeyDown(keyCode, event)
                                                       : super.onKeyDown(keyCode, event);
    }

    public static void start(Fragment fragment, SearchBean bean, int requestCode) {
        Activity activity = fragment.getActivity();
        Intent intent = new Intent(activity, OrderSearchActivtiy.class);
        intent.putExtra(EXTRA_BEAN, bean);
        // Starting from the fragment routes the result back to that fragment's onActivityResult
        // with requestCode.
        fragment.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override public void doBusiness() {

    }

    @Override public int setMenuResId() {
        return 0;
    }

    @Override public void resume() {

    }

    @Override public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override public void destroy() {
        fragment = null;
        super.destroy();
    }

}
