/*
 * Shows a paged, three-column grid of photo groups loaded from photo/GroupList, with
 * pull-to-refresh, load-more, a default toggle, a popup action menu and delete. initView builds
 * the adapter and the swipe listener, and doBusiness loads page 1. Every reload path resets
 * pageNumber to 1 before calling initData, whose reply either replaces or appends the adapter
 * data. Item taps arrive through the adapter's IOnItemClickListener callbacks. A menu choice comes
 * back as a Message to MyHandler, which acts on the group stored in item by opening another screen
 * or calling del.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.PhotoGroupListAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.PhotoGroupInfo;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;

public class PhotoGroupListActivity extends BaseActivity implements PhotoGroupListAdapter.IOnItemClickListener {


    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_right_btn)
    ImageView tv_right_btn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cet_search)
    ClearEditText cetSearch;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    private PhotoGroupListAdapter adapter;

    private MyHandler mMyHandler;
    private PopMenuGridView ppMenuView;

    /**
     * This is the 1-based page sent to GroupList. loadData increments it before a request, and
     * initData decrements it again when a later page fails.
     */
    private int pageNumber = 1;
    /**
     * The search key sent with every GroupList request.
     */
    private String keywork = "";
    private boolean isRefresh = false;

    /**
     * The group whose action menu was opened last. MyHandler reads it when the user picks a menu
     * entry.
     */
    private PhotoGroupInfo item;

    /**
     * The menu entries are built on the first onViewClick and reused for every popup after that.
     */
    private ArrayList<GvDate> types;

    private GvDate gvDate = null;

    /**
     * Position of the group toggled in onItemCheckClick. The GroupSave callback reads it again to
     * redraw that row.
     */
    int getpos;

    /**
     * Empties the adapter and drops any pending handler messages, so no queued menu action runs
     * after teardown. It then releases the remaining references.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (adapter != null) {
            adapter.setNewData(null);
        }
        adapter = null;
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
        ppMenuView = null;
        item = null;
        gvDate = null;
        if (types != null) {
            types = null;
        }
    }


    public static void start(Activity context) {
        Intent intent = new Intent(context, PhotoGroupListActivity.class);
        // The transition is set right after startActivity, on the calling activity.
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_photogrouplist;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The handler must exist before any popup is shown, because PopMenuGridView is given it to
        // report choices.
        mMyHandler = new MyHandler();
        tv_right_btn.setVisibility(View.VISIBLE);
        tv_save.setVisibility(View.GONE);
        tvCenter.setText("文件夹列表");


        adapter();
        setListener();

    }

    private void adapter() {
        ArrayList<PhotoGroupInfo> goodsinfos = new ArrayList<PhotoGroupInfo>();
        // The adapter starts with an empty list. The first GroupList reply fills it through
        // setNewData.
        adapter = new PhotoGroupListAdapter(R.layout.item_photogrouplist, goodsinfos, PhotoGroupListActivity.this, 0);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                // totalcount is taken from the page-1 reply. For example, with totalcount 45 and
                // 40 items loaded, the next page is requested; with 40 of 40 loaded, load-more is
                // switched off.
                if (totalcount > adapter.getData().size()) {
                    loadData();
                } else {
                    adapter.setEnableLoadMore(false);
                }
            }
        }, rl_list);
        // Grid of three items per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,3);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
    }


    /**
     * The page is advanced before the request, so initData asks for the next page and appends the
     * reply instead of replacing the data.
     */
    private void loadData() {
        pageNumber++;
        initData(keywork, 0);
    }


    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // The indicator is shown, then hidden after 30 ms, and the reload restarts at page
                // 1. The null check covers the view having been unbound by the time the delayed
                // runnable runs.
                sw_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        pageNumber = 1;
                        isRefresh = true;
                        initData(keywork, 0);
                    }
                }, 30);
            }
        });
    }


    @Override
    public void doBusiness() {
        pageNumber = 1;
        initData(keywork, 0);
    }


    /**
     * 加载信息列表
     */
    private void initData(String key, final int getId) {
        // Snapshot of the page at request time. If pageNumber changes before the reply arrives,
        // the stale reply is dropped. For example, a refresh resets it to 1 while page 3 is still
        // in flight, and the page-3 reply is then ignored.
        final int page = pageNumber;

        // Asks for 20 groups per page, filtered by key.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).GroupList(key, pageNumber, 20).map(new HttpResultFuncAll<GlobalResponse>()),
                new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse<ArrayList<PhotoGroupInfo>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<PhotoGroupInfo>> response) {
                        if (page != pageNumber) {
                            return;
                        }
                        if (response.code == 0) {
                            // Only the page-1 reply sets the total that load-more compares
                            // against.
                            if (pageNumber == 1) {
                                totalcount = response.totalcount;
                            }
                            ArrayList<PhotoGroupInfo> newsList = response.data;
                            // An empty or null reply clears the grid when it is page 1. In either
                            // case, loadMoreEnd marks that there are no further pages.
                            if (newsList == null || newsList.size() == 0) {
                                if (pageNumber == 1) {
                                    newsList = new ArrayList<>();
                                    sw_layout.setRefreshing(false);
                                    adapter.setNewData(newsList);
                                }
                                adapter.loadMoreEnd();
                            } else {
                                // Page 1 replaces the data and stops the refresh indicator. Later
                                // pages append and end the load-more state.
                                if (pageNumber == 1) {
                                    sw_layout.setRefreshing(false);
                                    adapter.setNewData(newsList);
                                } else {
                                    adapter.addData(newsList);
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A failed load-more steps pageNumber back, so the next attempt asks
                            // for the same page again. A failure on page 1 only shows the error
                            // dialog.
                            if (pageNumber > 1) {
                                pageNumber--;
                                adapter.loadMoreFail();
                            }
                            String mess = api2 + "photo/GroupList 返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(PhotoGroupListActivity.this, response.code, response.message, mess, 79831);
                        }
                    }

                }, this, (getId == 0), api2 + "photo/GroupList"));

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


    @OnClick({R.id.ll_back, R.id.tv_right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_right_btn:
                PhotoGroupAddActivity.start(PhotoGroupListActivity.this, null, 0);
                break;
        }
    }


    @Override
    public void onItemCheckClick(View v, PhotoGroupInfo item) {
        // The toggle is applied locally first and written into the adapter data at the item's own
        // position. The row is redrawn only after GroupSave succeeds.
        item.setIsdefault(!item.isIsdefault());
        getpos = item.getPos();
        adapter.getData().set(getpos, item);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).GroupSave(item).map(new HttpResultFuncAll<GlobalResponse>()),
                new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code == 0) {
                            adapter.notifyItemChanged(getpos);
                        } else {
                            String mess = api2 + "photo/GroupSave 返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(PhotoGroupListActivity.this, response.code, response.message, mess, 79831);
                        }
                    }

                }, this, true, api2 + "photo/GroupSave"));
    }

    private void del(String groupguid) {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).GroupDelete(groupguid).map(new HttpResultFuncAll<GlobalResponse>()),
                new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        // After a successful delete, the whole list reloads from page 1 instead of
                        // removing a single row.
                        if (response.code == 0) {
                            pageNumber = 1;
                            initData(keywork, 0);
                        } else {
                            String mess = api2 + "photo/GroupDelete 返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(PhotoGroupListActivity.this, response.code, response.message, mess, 79831);
                        }
                    }

                }, this, true, api2 + "photo/GroupDelete"));
    }

    @Override
    public void onViewClick(View v, PhotoGroupInfo item) {

        // Saved so that the handler can act on this group when the user picks a menu entry.
        this.item = item;
        if (types == null) {
            types = new ArrayList<GvDate>();
            // The first GvDate argument is the code MyHandler receives. Code 5 opens
            // PhotoGroupAddActivity with the item; 1, 2, 4 and 3 open the product, customer and
            // level screens; 6 deletes the group.
            gvDate = new GvDate(5, "查看", "icon_view");
            types.add(gvDate);
            gvDate = new GvDate(1, "产品", "icon_product");
            types.add(gvDate);
            gvDate = new GvDate(2, "允许客户", "icon_customer");
            types.add(gvDate);
            gvDate = new GvDate(4, "不允许客户", "icon_customer");
            types.add(gvDate);
            gvDate = new GvDate(3, "等级", "icon_level");
            types.add(gvDate);
            gvDate = new GvDate(6, "删除", "del_icon_red");
            types.add(gvDate);
        }
        // A new popup is created on every tap, sharing the cached entries and the handler.
        ppMenuView = new PopMenuGridView(this, types, mMyHandler, 1);
        ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }


    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            // Default dispatch runs first. Then what 1 marks a popup tap, whose obj holds the
            // chosen entry code.
            super.dispatchMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1:// 弹窗点击事件
                    // obj is unboxed to an int. Codes 1 to 6 match the GvDate codes built in
                    // onViewClick; any other value does nothing.
                    int num = (int) msg.obj;
                    switch (num) {
                        case 1:
                            // Every case reads item, which onViewClick sets before it shows the
                            // popup.
                            PhotoGroupProListActivity.start(PhotoGroupListActivity.this, item.getGroupguid(), "设置商品");
                            break;
                        case 2:
                            PhotoGroupCustomerListActivity.start(PhotoGroupListActivity.this, item.getGroupguid(), "设置允许客户", 3);
                            break;
                        case 3:
                            PhotoGroupLevelListActivity.start(PhotoGroupListActivity.this, item.getGroupguid(), "设置允许客户等级");
                            break;
                        case 4:
                            PhotoGroupCustomerListActivity.start(PhotoGroupListActivity.this, item.getGroupguid(), "设置不允许客户", 4);
                            break;
                        case 5:
                            PhotoGroupAddActivity.start(PhotoGroupListActivity.this, item, 1);
                            break;
                        case 6:
                            del(item.getGroupguid());
                            break;
                    }
                    break;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 reloads the list from page 1. Other results are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    pageNumber = 1;
                    initData(keywork, 0);
                    break;
            }
        }
    }
}
