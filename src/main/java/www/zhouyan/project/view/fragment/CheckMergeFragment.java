/*
 * Lists orders the user can tick and submits the ticked ids as one merge request. On doBusiness
 * and on pull-to-refresh, initData fetches list "3", and source puts the rows into the adapter and
 * clears the selection. onViewClick flips a row's check flag and adds or removes that row's id in
 * checks. The save click sends checks with checktype 2; on code 0 it closes the activity,
 * otherwise it shows an error dialog. checks and the adapter are shared by these paths, and
 * destory nulls both.
 */
package www.zhouyan.project.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CheckMergeAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.modle.CheckMerge;
import www.zhouyan.project.view.modle.OrderUpList;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

/**
 * @描述: 合并盘点
 */
public class CheckMergeFragment extends BaseFragmentV4 implements
        CheckMergeAdapter.IOnItemClickListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    CheckMergeAdapter stayListAdapter;
    @BindView(R.id.ll_save)
    TextView ll_save;

    private CheckMerge checkMerge = null;
    private ArrayList<String> checks;

    /**
     * After this runs, onViewClick does nothing because the adapter is null. A save click then
     * only shows the "select documents" dialog, because checks is null.
     */
    @Override
    public void destory() {
        if (stayListAdapter != null) {
            stayListAdapter.setNewData(null);
        }
        stayListAdapter = null;
        checks = null;
        checkMerge = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_check;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        initData(true);
    }

    public static CheckMergeFragment newInstance() {
        CheckMergeFragment fragment = new CheckMergeFragment();
        return fragment;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The right button and save text are hidden; submitting goes through the ll_save view
        // instead.
        ToolBarManager.setToolBarCenterTitle(toolbar, "合并盘点");
        tvRightBtn.setVisibility(View.GONE);
        tvSave.setVisibility(View.GONE);
        // checks must exist before the first list arrives, because source clears it and
        // onViewClick adds to it.
        checks = new ArrayList<>();
        setListener();
        ArrayList<OrderUpList> goodsinfos = new ArrayList<>();
        // The adapter starts on an empty list; initData fills it once the request returns.
        stayListAdapter = new CheckMergeAdapter(R.layout.item_stay_list,
                goodsinfos, this, product_costprice);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip
        // relayout of the list bounds.
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(stayListAdapter);
    }


    @OnClick({R.id.ll_back, R.id.ll_save})
    public void onViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.ll_save:
                // Without at least one ticked id, no request is sent.
                if (checks == null || checks.size() == 0) {
                    ToolDialog.dialogShow(activity, "合并盘点需要选择单据");
                    return;
                }
                checkMerge(2);
                break;
        }
    }

    private void checkMerge(int checktype) {
        // A new request object is built on each submit and kept in the field until destory.
        checkMerge = new CheckMerge();
        checkMerge.setIds(checks);
        checkMerge.setChecktype(checktype);
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2)
                        .checkMerge(checkMerge)
                        .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        // On success the activity closes without the custom transition used by the
                        // back button.
                        if (response.code == 0) {//成功
                            activity.finish();
                        } else {
                            // The detail text joins endpoint, server message and code, e.g.
                            // message "x" with code 5 gives "...order/checkMerge 返回错误信息 ：x(5)".
                            String mess = api2 + "order/checkMerge 返回错误信息 ："+ response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "order/checkMerge"));
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown, then hidden 30 ms later just before the reload starts.
                sw_layout.setRefreshing(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // sw_layout is nulled when bindings are cleared, so the delayed task may
                        // run after the view is gone.
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        initData(true);
                    }
                }, 30);
            }
        });
    }


    /**
     * Each call replaces the whole list through source. The ProgressSubscriber also gets sw_layout
     * along with the activity.
     */
    private void initData(boolean isShowLoadDialog) {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2)
                        .List("3", true)
                        .map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<OrderUpList>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<OrderUpList>> response) {
                        if (response.code == 0) {//成功
                            ArrayList<OrderUpList> data = response.data;
                            source(data);
                        } else {
                            String mess = api2 + "OrderUp/List返回错误信息 ："+ response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, sw_layout, api2 + "OrderUp/List"));
    }

    /**
     * A null payload becomes an empty list, so the adapter is cleared rather than left on old
     * rows.
     */
    private void source(ArrayList<OrderUpList> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // Old ids are dropped because they may not match the newly loaded rows.
        if (checks != null) {
            checks.clear();
        }
        stayListAdapter.setNewData(data);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewClick(View v, OrderUpList orderUpList) {
        if (stayListAdapter != null) {
            // The cast relies on getData returning the same ArrayList the adapter holds.
            final ArrayList<OrderUpList> orderUpLists = (ArrayList<OrderUpList>) stayListAdapter.getData();
            // The row is found by its stored position, not by where it was clicked, so getPosition
            // must equal its index in the adapter data.
            int groupPosition = orderUpList.getPosition();//父列表项的位置id
            boolean check = orderUpList.isCheck();
            orderUpLists.get(groupPosition).setCheck(!check);
            // The id is kept as a string, e.g. id 12 becomes "12"; remove(Object) then deletes the
            // first equal string.
            String id = orderUpList.getId() + "";
            if (checks == null) {
                checks = new ArrayList<>();
            }
            // check is the state before the toggle: a row that was ticked loses its id, an
            // unticked one gains it.
            if (check) {
                checks.remove(id);
            } else {
                checks.add(id);
            }
            // Passing the same list back makes the adapter redraw the toggled row.
            stayListAdapter.setNewData(orderUpLists);
        }
    }
}
