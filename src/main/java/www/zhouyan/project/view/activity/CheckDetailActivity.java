/*
 * Shows the orders of one colour-size entry from a check report as a vertical list. The entry
 * arrives as a serializable intent extra and is cast back in initView. Its orders are then loaded
 * into a CheckDetailRecyclerAdapter, which also receives the product_costprice permission flag.
 * Both the back key and the back view close the screen.
 */
package www.zhouyan.project.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CheckDetailRecyclerAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.ToolPermisstionsUtils;
import www.zhouyan.project.view.modle.CheckReport;

public class CheckDetailActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rlList;

    /**
     * Passes the entry under the "colorsize" key that initView reads. No transition animation is
     * set here, unlike the reverse one played on the back key.
     */
    public static void start(Fragment fragment, CheckReport.DetailsBean.ColorsizesBean colorsizesBean) {
        Intent intent = new Intent(fragment.getActivity(), CheckDetailActivity.class);
        intent.putExtra("colorsize", colorsizesBean);
        fragment.startActivity(intent);
    }

    /**
     * 捕获返回键，实现拦截系统返回键操作
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Only the key-down back event is consumed, and it plays the reverse slide. Key-up events
        // and all other keys go to the default handling.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            finish();
            overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_checkdetail;
    }

    private CheckDetailRecyclerAdapter checkReportExpandableAdapter;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "盘点详情");
        tvSave.setVisibility(View.GONE);


        Serializable serializable = getIntent().getSerializableExtra("colorsize");
        CheckReport.DetailsBean.ColorsizesBean colorsizesBean = (CheckReport.DetailsBean.ColorsizesBean) serializable;
        boolean product_costprice;
        // With no permissions instance the flag falls back to false instead of failing.
        if (ToolPermisstionsUtils.getInstance() == null) {
            product_costprice = false;
        } else {
            product_costprice = ToolPermisstionsUtils.getInstance().getPermissions("product_costprice");
        }
        // The adapter starts with an empty list; the real orders are supplied by setNewData after
        // the list is attached.
        checkReportExpandableAdapter = new CheckDetailRecyclerAdapter(R.layout.item_checkreport_item, product_costprice, new ArrayList<CheckReport.DetailsBean.ColorsizesBean.OrderBean>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 设置顺滑
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the RecyclerView size itself to its content inside a wrap-content
        // parent.
        linearLayoutManager.setAutoMeasureEnabled(true);
        rlList.setLayoutManager(linearLayoutManager);
        rlList.setAdapter(checkReportExpandableAdapter);
        // A missing or non-matching extra yields an empty list rather than a null entry. When the
        // entry is present, its getOrders result is passed through unchanged.
        List<CheckReport.DetailsBean.ColorsizesBean.OrderBean> orders = colorsizesBean == null ? new ArrayList<CheckReport.DetailsBean.ColorsizesBean.OrderBean>() : colorsizesBean.getOrders();
        checkReportExpandableAdapter.setNewData(orders);
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void resume() {
    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        // Bound to the back view. Unlike the back key, this closes the screen without playing the
        // reverse animation.
        finish();
    }
}
