/*
 * Hosts an InvoicingReportSearchFragment in a single container and hands it the SearchBean and
 * display name from the launching fragment. A caller uses start, which puts both values in the
 * Intent and opens this screen for a result. initView then either reuses the fragment the fragment
 * manager restored, or copies the values into a new fragment's arguments under the keys name and
 * bean. Back-key handling goes to that fragment, and destroy drops the reference.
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
import www.zhouyan.project.view.fragment.InvoicingReportSearchFragment;
import www.zhouyan.project.view.modle.SearchBean;

public class InvoicingReportSearchActivity extends BaseActivity {


    public static final String EXTRA_BEAN = "bean";
    public static final String EXTRA_NAME = "name";
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;
    private InvoicingReportSearchFragment fragment;

    /**
     * This overload supplies a fixed default name; the result returns to the given fragment's
     * onActivityResult with requestcode.
     */
    public static void start(Fragment context, SearchBean bean, int requestcode) {

        start(context, bean, requestcode, "搜索");
    }

    public static void start(Fragment context, SearchBean bean, int requestcode, String name) {
        Activity activity = context.getActivity();
        Intent intent = new Intent(activity, InvoicingReportSearchActivity.class);
        intent.putExtra(EXTRA_BEAN, bean);
        intent.putExtra(EXTRA_NAME, name);
        // Called right after startActivityForResult, so the transition applies to this launch.
        context.startActivityForResult(intent, requestcode);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View inflateView, Bundle savedInstanceState) {
        // On recreation the fragment manager has already reattached the earlier fragment to the
        // container, so finding it by container id restores the field and skips building a new
        // one.
        if (savedInstanceState != null) {
            fragment = (InvoicingReportSearchFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        // If an extra is absent these calls yield null, and the null is put into the arguments as
        // it is.
        SearchBean bean = (SearchBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        String name = getIntent().getStringExtra(EXTRA_NAME);
        fragment = InvoicingReportSearchFragment.newInstance();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        // The fragment is added only when no restored one exists, so a recreated activity keeps
        // a single copy.
        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
    }

    @Override
    public void resume() {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    /***
     * 让子fragment处理物理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The instanceof test also rejects null, so key presses before initView or after destroy
        // fall back to the default handling.
        if (fragment instanceof InvoicingReportSearchFragment) {
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void destroy() {
        fragment = null;
        super.destroy();
    }
}
