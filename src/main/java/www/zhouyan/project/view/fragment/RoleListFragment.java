/*
 * Shows a swipe-refreshable list of role groups fetched from company/RoleGroupList, in one of two
 * modes set by the "id" argument. In mode 0 a create button is shown, and tapping a role name
 * opens RoleInfoActivity to edit it. In mode 1 the title reads "select role", and tapping a name
 * returns that role's id to the calling activity and closes it. doBusiness loads the list at start
 * and a swipe reloads it. A RESULT_OK result with request code 1 and non-null data reloads it
 * again.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.activity.RoleInfoActivity;
import www.zhouyan.project.view.modle.RoleGroupList;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

public class RoleListFragment extends BaseFragmentV4 {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;

    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //适配器
    private RoleListAdapter roleListAdapter;

    /**
     * Clears the adapter's data before dropping the reference to it.
     */
    @Override
    public void destory() {
        if (roleListAdapter != null) {
            roleListAdapter.setNewData(null);
        }
        roleListAdapter = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_stay_recycler;
    }

    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "角色列表");
        tvRightBtn.setVisibility(View.VISIBLE);
        tvSave.setVisibility(View.GONE);
        // A missing "id" key gives mode 0 (manage roles); the value 1 switches to picking a role
        // and hides the create button.
        getId = getArguments().getInt("id", 0);
        if(getId==1){
            tvCenter.setText("选择角色");
            tvRightBtn.setVisibility(View.GONE);
        }
        setListener();
        ArrayList<RoleGroupList> goodsinfos = new ArrayList<>();
        // The adapter starts with an empty list, and rows appear only after initData returns.
        roleListAdapter = new RoleListAdapter(R.layout.item_role_list, goodsinfos);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(roleListAdapter);

    }
    /**
     * The mode flag is read by initView, convert and the row click handler. The create button is
     * hidden only for 1, while the click handler treats any value other than 0 as picking.
     */
    private int getId = 0;
    @OnClick({R.id.ll_back, R.id.tv_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back://关闭
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_btn://创建角色
                // Opens RoleInfoActivity for a new role with id 0. Its result comes back through
                // onActivityResult.
                RoleInfoActivity.start(this,0,1);
                break;
        }
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is shown and then, after 30 ms, hidden again just before the reload.
                // The request's subscriber also receives sw_layout.
                sw_layout.setRefreshing(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The null check covers the layout being cleared between posting and
                        // running the delayed task.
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
     * 角色列表
     *
     * @param isShowLoadDialog
     */
    private void initData(final boolean isShowLoadDialog) {
        // Uses the api2 service. On code 0 the returned list replaces all of the adapter's data;
        // otherwise an error dialog shows the endpoint together with the server's message and
        // code.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).RoleGroupList().map(new HttpResultFuncAll<GlobalResponse<ArrayList<RoleGroupList>>>()), new ProgressSubscriber<GlobalResponse<ArrayList<RoleGroupList>>>(new SubscriberOnNextListener<GlobalResponse<ArrayList<RoleGroupList>>>() {
            @Override
            public void onNext(GlobalResponse<ArrayList<RoleGroupList>> globalResponse) {
                if (globalResponse.code == 0) {
                    ArrayList<RoleGroupList> roleGroupLists = globalResponse.data;
                    roleListAdapter.setNewData(roleGroupLists);
                } else {
                    String mess = api2 + "company/RoleGroupList 返回错误：" + globalResponse.message + "(" + globalResponse.code + ")";
                    ToolDialog.dialogShow(activity, globalResponse.code, globalResponse.message, mess, 79831);
                }
            }
        }, activity, true, sw_layout,api2 + "company/RoleGroupList "));
    }

    /**
     * 获取响应消息
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored, even when it is RESULT_OK.
        if (data == null) return;
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // Both the create button and row edits pass 1 as the last argument of
                    // RoleInfoActivity.start, and this case reloads the list.
                    case 1://新增或编辑角色

                        initData(true);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;

        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public void doBusiness() {
        // Loads the list with a progress display as soon as the base class calls doBusiness.
        super.doBusiness();
        initData(true);
    }

    public class RoleListAdapter extends BaseQuickAdapter<RoleGroupList, BaseViewHolder> {
        public RoleListAdapter(int layoutResId, @Nullable List<RoleGroupList> data) {
            super(layoutResId, data);
        }

        @Override
        public long getItemId(int position) {
            // Item ids equal positions, so an item's id changes whenever its place in the list
            // changes.
            return position;
        }

        @Override
        protected void convert(BaseViewHolder helper, final RoleGroupList goodsinfo) {
            if (goodsinfo != null && helper != null) {
                // The stored layout position drives the alternating background. Even rows get
                // #E7F1F5 and odd rows get white, so position 3 is white.
                goodsinfo.setPos(helper.getLayoutPosition());
                helper.setText(R.id.tv_role_name, goodsinfo.getName());
                // iv_show is visible only in mode 0 and gone in any other mode.
                helper.setGone(R.id.iv_show,getId==0);
                View rl_item = helper.getView(R.id.rl_item);
                if (goodsinfo.getPos() % 2 == 0) {
                    rl_item.setBackgroundColor(Color.parseColor("#E7F1F5"));
                } else {
                    rl_item.setBackgroundColor(Color.WHITE);
                }


                // Only the name text takes taps, not the whole row.
                helper.setOnClickListener(R.id.tv_role_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(getId==0){
                            // In mode 0 the tap opens the role for editing, with the same last
                            // argument 1 as creation, so saving reloads the list.
                            RoleInfoActivity.start(RoleListFragment.this,goodsinfo.getId(),1);
                        }else {
                            // Otherwise the chosen role's id goes back under "id" with RESULT_OK,
                            // and the activity closes with the back animation.
                            Intent intent = new Intent();
                            intent.putExtra("id", goodsinfo.getId());
                            RoleListFragment.this.activity.setResult(Activity.RESULT_OK, intent);
                            RoleListFragment.this.activity.finish();
                            RoleListFragment.this.activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                        }
                    }
                });

            }

        }
    }

    /**
     * Returns a fragment with no arguments bundle set.
     */
    public static RoleListFragment newInstance() {
        RoleListFragment fragment = new RoleListFragment();
        return fragment;
    }
}
