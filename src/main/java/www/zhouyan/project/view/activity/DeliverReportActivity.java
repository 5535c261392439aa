/*
 * Hosts DeliverReportFragment in a frame container and hands it a SearchBean filter taken from the
 * starting intent. The one-argument start builds a default filter and delegates to the
 * two-argument start. The fragment is reused after recreation, receives key presses, and is
 * released in destroy.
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
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.view.fragment.DeliverReportFragment;
import www.zhouyan.project.view.modle.SearchBean;

public class DeliverReportActivity extends BaseActivity {

    /**
     * The same key is used for the intent extra and the fragment argument.
     */
    public final static String EXTRA_BEAN = "bean";

    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    private DeliverReportFragment fragment;

    /**
     * Plain startActivity is used, so no result is returned to the caller.
     */
    public static void start(Activity activity, SearchBean searchBean) {
        Intent intent = new Intent(activity, DeliverReportActivity.class);
        intent.putExtra(EXTRA_BEAN, searchBean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }
    /**
     * Default filter: group type 1 and deliver state 1, a begin date from getdateOlderMonth(-6),
     * an end date from getdate, and every client, product, shop, colour, property and size list
     * set to null.
     */
    public static void start(Activity activity) {
        final SearchBean searchBean = new SearchBean();
        searchBean.setGrouptype(1);
        searchBean.setDeliverstate(1);
        searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
        searchBean.setEdate(ToolDateTime.getInstance().getdate());
        searchBean.setClientguids(null);
        searchBean.setPguids(null);
        searchBean.setShops(null);
        searchBean.setColors(null);
        searchBean.setPropertys(null);
        searchBean.setSizes(null);
        start(activity,searchBean);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // getSerializableExtra returns null when the extra is missing, and that null is passed to
        // the fragment as is.
        SearchBean searchBean = (SearchBean) getIntent().getSerializableExtra(EXTRA_BEAN);

        // After recreation the restored fragment is kept, so adding another would place two in the
        // container.
        if (savedInstanceState != null) {
            fragment = (DeliverReportFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = DeliverReportFragment.newInstance();

        Bundle args = new Bundle();
        args.putSerializable(EXTRA_BEAN, searchBean);
        fragment.setArguments(args);

        fm.beginTransaction().add(R.id.fl_layout_invent, fragment).commit();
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null fragment fails instanceof, so keys then get the default handling.
        if (fragment instanceof DeliverReportFragment) {
            return fragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // Clearing the reference makes onKeyDown fall back to the default handling after destroy.
        fragment = null;
        super.destroy();

    }
}
