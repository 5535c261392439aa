/*
 * Shows, for one group, a two-column list of levels filtered by whether they are linked to that
 * group. A tap on an item links or unlinks it. initView reads the group guid and title from the
 * intent, then builds the adapter and the refresh listener, and doBusiness does the first load.
 * Every load goes through initData, which requests GroupLevelList with groupguid and the check
 * flag. Linking, unlinking, pull-to-refresh and switching tabs all end by calling initData again,
 * so the list always comes back from the server, and check is the state that the tab labels and
 * the request share.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.PhotoGroupLevelListAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.modle.GroupLevelList;

/**
 * 分组关联层级
 */
public class PhotoGroupLevelListActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout swLayout;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.v_check)
    View vCheck;
    @BindView(R.id.tv_uncheck)
    TextView tvUncheck;
    @BindView(R.id.v_uncheck)
    View vUncheck;

    /**
     * Starts empty and receives rows only through setNewData in initData.
     */
    private PhotoGroupLevelListAdapter adapter;
    /**
     * 组guid
     */
    private String groupguid;
    /**
     * 是否关联
     * 0:未关联
     * 1:已关联
     * 默认是已关联
     */
    private int check=1;

    /**
     * Opens this screen for one group. The extras "groupguid" and "name" are read back by
     * initView, so the keys must match there. The transition is overridden right after startActivity is
     * called.
     */
    public static void start(Activity activity, String guid, String name) {
        Intent mIntent = new Intent(activity, PhotoGroupLevelListActivity.class);
        mIntent.putExtra("groupguid", guid);
        mIntent.putExtra("name", name);
        activity.startActivity(mIntent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_photogrouplevellist;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // If the extra is missing, getStringExtra returns null, and that null is what every
        // request sends as the group.
        groupguid = getIntent().getStringExtra("groupguid");
        tvCenter.setText(getIntent().getStringExtra("name"));
        // Each tap sends its own request and nothing is saved in bulk, so the save action stays
        // hidden on this screen.
        tvSave.setVisibility(View.GONE);
        // The adapter has to exist before doBusiness calls initData, because initData hands the
        // results to it.
        adapter();
        setListener();
    }

    private void adapter() {
        ArrayList<GroupLevelList> goodsinfos = new ArrayList<>();
        // The list starts empty, and rows arrive only after the first GroupLevelList response.
        adapter = new PhotoGroupLevelListAdapter(R.layout.item_photogrouplevellist, goodsinfos, new PhotoGroupLevelListAdapter.IOnItemClickListener() {
            @Override
            public void onViewClick(View v, GroupLevelList item) {
                // isIsselect picks the direction: an unlinked item gets linked and a linked item
                // gets unlinked.
                if(!item.isIsselect()){
                    //未关联，点击后去关联
                    addlevel(item.getGuid(),item.getPos());
                }else{
                    removeleve(item.getGuid(),item.getPos());
                }
            }
        });
        // Two columns, so an eight-item response fills four rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(gridLayoutManager);
        // 设置固定大小
        rl_list.setHasFixedSize(true);
        // With nested scrolling off, the list does not hand its scroll gestures to a scrolling
        // parent.
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
    }
    /* 添加关联*/
    private void addlevel(String guid,final int pos) {
        // Sends GroupLevelSave with the current group and the tapped item's guid; on code 0 it
        // reloads the whole list under the current check filter instead of changing the tapped row
        // locally.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                        .GroupLevelSave(groupguid,guid)
                        .map(new HttpResultFuncAll()),
                new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse o) {
                        if (o.code == 0) {
                            initData();
                        } else {
                            // For a non-zero code the dialog gets the server code and message,
                            // plus a detail string that names the endpoint.
                            String mess = api2 + "photo/GroupLevelSave 返回错误信息 ：" + o.message + "(" + o.code + ")";
                            ToolDialog.dialogShow(PhotoGroupLevelListActivity.this, o.code,
                                    o.message,mess, 79831);
                        }
                    }
                }, null, false, api2 + "photo/GroupLevelSave"));

    }
    /* 移除关联*/
    private void removeleve(String guid,int pos) {
        // Mirrors addlevel but calls GroupLevelDelete, and it also reloads the list with the
        // current filter on success.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                        .GroupLevelDelete(groupguid,guid)
                        .map(new HttpResultFuncAll()),
                new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse o) {
                        if (o.code == 0) {
                            initData();
                        } else {
                            String mess = api2 + "photo/GroupLevelDelete 返回错误信息 ：" + o.message + "(" + o.code + ")";
                            ToolDialog.dialogShow(PhotoGroupLevelListActivity.this, o.code,
                                    o.message,mess, 79831);
                        }
                    }
                }, null, false,api2 + "photo/GroupLevelDelete"));

    }

    private void setListener() {
        /*刷新*/
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                swLayout.setRefreshing(true);
                // After 30 ms the spinner is stopped and the list is reloaded; the null check
                // covers the case where unbinding has already cleared swLayout before the runnable
                // runs.
                swLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swLayout != null) {
                            swLayout.setRefreshing(false);
                        }
                        //刷新数据
                        initData();
                    }
                }, 30);

            }

        });

    }

    @Override
    public void doBusiness() {
        // First load, which runs with the default filter check = 1 (linked).
        initData();
    }

    private void initData() {
        // check is read when the call is made, so a tab switch that has just changed it loads the
        // newly selected filter.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                        .GroupLevelList(groupguid, check)
                        .map(new HttpResultFuncAll()),
                new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse<ArrayList<GroupLevelList>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<GroupLevelList>> o) {
                        if (o.code == 0) {
                            ArrayList<GroupLevelList> newsList = o.data;
                            // A null list and an empty list both become a fresh empty list, so the
                            // adapter always receives a non-null list and any previous rows are
                            // replaced.
                            if (newsList == null || newsList.size() == 0) {
                                newsList = new ArrayList<>();
                            }
                            swLayout.setRefreshing(false);
                            adapter.setNewData(newsList);
                        } else {
                            String mess = api2 + "photo/GroupLevelList 返回错误信息 ：" + o.message + "(" + o.code + ")";
                            ToolDialog.dialogShow(PhotoGroupLevelListActivity.this, o.code,
                                    o.message,mess, 79831);
                        }
                    }
                }, this, true,api2 + "photo/GroupLevelList"));
    }


    @Override
    public void resume() {

    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    @Override
    public int setMenuResId() {
        return 0;
    }


    @OnClick({R.id.ll_back, R.id.tv_save,R.id.tv_check,R.id.tv_uncheck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // This acts only when moving from unlinked (0) to linked (1): it highlights this tab,
            // dims the other one, then reloads; tapping the tab that is already active changes
            // nothing.
            case R.id.tv_check:
                if(check==0){
                    check=1;
                    tvCheck.setTextColor(getResources().getColor(R.color.blue_color));
                    vCheck.setBackgroundResource(R.color.blue_color);
                    tvUncheck.setTextColor(getResources().getColor(R.color.black_383838));
                    vUncheck.setBackgroundResource(R.color.bg_f3);
                    initData();
                }
                break;
            case R.id.tv_uncheck:
                // This mirrors the linked tab: it switches check from 1 to 0, swaps the tab
                // colours and reloads the unlinked items.
                if(check==1){
                    check=0;
                    tvUncheck.setTextColor(getResources().getColor(R.color.blue_color));
                    vUncheck.setBackgroundResource(R.color.blue_color);
                    tvCheck.setTextColor(getResources().getColor(R.color.black_383838));
                    vCheck.setBackgroundResource(R.color.bg_f3);
                    initData();
                }
                break;
            default:
                break;
        }
    }
}
