/*
 * Shows a ReserveReportFragment driven by a SearchBean of report filters. One start overload takes
 * a ready SearchBean, and the other builds a default bean from an ordertype and passes it to the
 * first. The bean travels as a Serializable Intent extra and is put into the fragment arguments
 * under the same EXTRA_BEAN key.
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
import www.zhouyan.project.view.fragment.ReserveReportFragment;
import www.zhouyan.project.view.modle.SearchBean;

public class ReserveReportActivity extends BaseActivity {

    @BindView(R.id.fl_layout_invent) FrameLayout fl_layout;

    /**
     * The same key is used both for the Intent extra and for the fragment argument, so the two
     * must stay in step.
     */
    public static final String EXTRA_BEAN = "bean";

    private ReserveReportFragment fragment;

    public static void start(Activity activity, SearchBean searchBean) {
        Intent intent = new Intent(activity, ReserveReportActivity.class);
        intent.putExtra(EXTRA_BEAN, searchBean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    public static void start(Activity activity, int ordertype) {
        SearchBean searchBean = new SearchBean();
        searchBean.setOrdertype(ordertype);
        // The begin date comes from getdateOlderMonth(-6) and the end date from getdate(). Shops,
        // clientguids, pguids, colors, propertys and sizes are all set to null.
        searchBean.setBdate(ToolDateTime.getInstance().getdateOlderMonth(-6));
        searchBean.setEdate(ToolDateTime.getInstance().getdate());
        searchBean.setShops(null);
        searchBean.setClientguids(null);
        searchBean.setPguids(null);
        searchBean.setColors(null);
        searchBean.setPropertys(null);
        searchBean.setSizes(null);
        // type is ordertype offset by 10; for example, ordertype 2 gives type 12.
        searchBean.type = ordertype + 10;

        searchBean.setGrouptype(1);
        searchBean.setOrderkind(3);
        searchBean.setOrderby(0);
        searchBean.setReservestate(0);
        searchBean.setState(0);
        start(activity, searchBean);
    }

    @Override public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override public void initView(View view, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // This is null if the activity was started without the bean extra, and it is passed to the
        // fragment unchanged.
        SearchBean searchBean = (SearchBean) intent.getSerializableExtra(EXTRA_BEAN);

        // On recreation the fragment restored in the container is kept, so the report is not added
        // twice.
        if (savedInstanceState != null) {
            fragment = (ReserveReportFragment) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        fragment = ReserveReportFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_BEAN, searchBean);
        fragment.setArguments(bundle);

        fm.beginTransaction()
          .add(R.id.fl_layout_invent, fragment)
          .commit();
    }

    @Override public void doBusiness() {

    }

    @Override public void resume() {

    }

    @Override public void destroy() {
        fragment = null;
        super.destroy();
    }

    @Override public int setMenuResId() {
        return 0;
    }

    @Override public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // No fragment held means the default key handling applies.
        boolean b = (fragment instanceof ReserveReportFragment);
        return b ? fragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }
}
