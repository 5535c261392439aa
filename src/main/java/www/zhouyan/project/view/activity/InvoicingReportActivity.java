/*
 * Opens a container page for InvoicingReportFragmentShow in one of two modes: a plain report, or a
 * report tied to one goods item passed as a SearchItemBean. initView turns the intent into
 * fragment arguments with an id of 0 or 1, adding the goods only when id is 1. Key presses are
 * then forwarded to that fragment. A fragment restored after recreation is kept as it is.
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
import www.zhouyan.project.view.fragment.InvoicingReportFragmentShow;
import www.zhouyan.project.view.modle.SearchItemBean;

public class InvoicingReportActivity extends BaseActivity {

    private InvoicingReportFragmentShow fragment;
    @BindView(R.id.fl_layout_invent)
    FrameLayout fl_layout;

    /**
     * 执行启动动作
     */
    public static void start(Activity from) {
        // Sends no id, so initView treats this launch as id 0.
        Intent intent = new Intent(from, InvoicingReportActivity.class);
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * 执行启动动作
     */
    public static void start(Activity from, SearchItemBean goods) {
        Intent intent = new Intent(from, InvoicingReportActivity.class);
        // id 1 marks that the goods extra is present; initView reads goods only when it sees this
        // value.
        intent.putExtra("id", 1);
        intent.putExtra("goods", goods);
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            fragment = (InvoicingReportFragmentShow) fm.findFragmentById(R.id.fl_layout_invent);
            if (fragment != null) {
                return;
            }
        }
        // Read after the restoration check, because a restored fragment keeps its own arguments.
        // Any id other than 1 is passed on as 0. For example, an intent with id 2 gives arguments
        // with id 0 and no goods.
        int id = getIntent().getIntExtra("id", 0);
        fragment = InvoicingReportFragmentShow.newInstance();
        Bundle bundle = new Bundle();
        if (id == 1) {
            SearchItemBean goods = (SearchItemBean) getIntent().getSerializableExtra("goods");
            bundle.putInt("id", 1);
            bundle.putSerializable("goods", goods);
        } else {
            bundle.putInt("id", 0);
        }
        fragment.setArguments(bundle);
        // Adds a new fragment unless one was restored from savedInstanceState.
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
        // Cleared before super.destroy so onKeyDown falls back to the default handling afterwards.
        fragment = null;
        super.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null fragment fails the instanceof test, so keys reach the default handling until the
        // fragment is set.
        if (fragment instanceof InvoicingReportFragmentShow) {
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
