/*
 * Opens a container page for InvoicingReportDetailFragment. It passes a SearchBean and a name from
 * start, through the intent, into the fragment's arguments under the EXTRA_BEAN and EXTRA_NAME
 * keys. Key presses are then forwarded to the fragment. A fragment restored into fl_layout_invent
 * is kept, and its arguments are not rebuilt.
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
import www.zhouyan.project.view.fragment.InvoicingReportDetailFragment;
import www.zhouyan.project.view.modle.SearchBean;

/**
 * 承载 InvoicingReportDetailFragment 的页面，转交查询条件和名称
 */
public class InvoicingReportDetailActivity extends BaseActivity {
    /**
     * Each key is used both for the intent extra and for the fragment argument.
     */
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_BEAN = "bean";
    private InvoicingReportDetailFragment fragment;
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    /**
     * 执行启动动作
     */
    public static void start(Activity from, SearchBean searchBean, String name) {
        Intent intent = new Intent();
        intent.setClass(from, InvoicingReportDetailActivity.class);
        // Stored as a Serializable extra, matching the getSerializableExtra cast in initView.
        intent.putExtra(EXTRA_BEAN, searchBean);
        intent.putExtra(EXTRA_NAME, name);
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Both values are passed on unchanged. If the page was opened without them, the fragment
        // receives null for each.
        SearchBean bean = (SearchBean) intent.getSerializableExtra(EXTRA_BEAN);
        String name = intent.getStringExtra(EXTRA_NAME);
        if (savedInstanceState != null) {
            fragment = (InvoicingReportDetailFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = InvoicingReportDetailFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_BEAN, bean);
        bundle.putString(EXTRA_NAME, name);
        fragment.setArguments(bundle);
        // Adds a new fragment only when none was restored from savedInstanceState.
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
        // Cleared before super.destroy so key forwarding stops reaching the fragment.
        fragment = null;
        super.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Until initView sets the fragment, and after destroy, the instanceof test fails and the
        // key goes to the default handling.
        if (fragment instanceof InvoicingReportDetailFragment) {
            return fragment.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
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
