/*
 * Shows a paged, searchable list of sync records for one sync type and apply state, loaded from a
 * server call. Swipe refresh, debounced search text, the two type tabs, a state chosen from the
 * popup and a result from a started screen all reset pageNumber to 1 and call initData; load-more
 * increments it instead. initData builds the request from the shared fields through getdata and
 * sends it. Its callback fills or appends to the adapter and drops replies whose page no longer
 * matches pageNumber. Tapping a row opens an upload or a download screen depending on synctype.
 */
package www.zhouyan.project.view.activity.sxy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import www.zhouyan.project.R;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.activity.sxy.adapter.SyncProListAdapter;
import www.zhouyan.project.view.activity.sxy.modle.SyncProList;
import www.zhouyan.project.view.activity.sxy.modle.SyncProListPost;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;
import www.zhouyan.project.widget.popmenu.PopMenuView;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

public class SyncProListActivity extends BaseActivity {

    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.rl_view)
    RecyclerView lvList;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.cet_search)
    ClearEditTextRed cetSearch;
    @BindView(R.id.tv_uncheck)
    TextView tvUncheck;
    @BindView(R.id.tv_applystate)
    TextView tv_applystate;

    private SyncProListAdapter adapter;
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<SyncProList>>>> progressSubscriber;
    private SyncProListPost syncProListPost;
    private int pageNumber = 1;
    private boolean isRefresh = true;
    /**
     * synctype is 2 or 1 and is toggled by the two tabs. With 2 the add button shows and a row tap
     * opens SyncProUpActivity; with 1 the button is hidden and a row tap opens
     * SyncProDownActivity.
     */
    public int synctype = 2;
    private int applystate = 0;//申请状态 0全部  1:申请中 2:已拒绝 3:已通过
    private SyncProListActivity activity;


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SyncProListActivity.class);
        // The transition is set on the calling activity right after startActivity.
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    @Override
    public int bindLayout() {
        return R.layout.act_syncpro;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        iv_add.setVisibility(View.VISIBLE);
        setListener();
        // activity must be set before adapter(), because the layout manager is built with it;
        // setListener only registers a callback, so it can run first.
        activity = this;
        adapter();
    }

    private void adapter() {
        ArrayList<SyncProList> goodsinfos = new ArrayList<SyncProList>();
        adapter = new SyncProListAdapter(R.layout.item_synclist,goodsinfos);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pages continue only while the server total exceeds the rows loaded. For example,
                // totalcount 45 with 40 rows loaded requests the next page; once the rows reach
                // the total, load-more is switched off.
                if (totalcount > adapter.getData().size()) {
                    pageNumber++;
                    initData();
                } else {
                    adapter.setEnableLoadMore(false);
                }
            }
        }, lvList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Ignores any position that has no matching item in the adapter's data list.
                if (position < adapter.getData().size()) {
                    next(position);
                }
            }
        });
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        lvList.setLayoutManager(linearLayoutManager);
        lvList.setHasFixedSize(true);
        lvList.setNestedScrollingEnabled(false);
        lvList.setAdapter(adapter);
    }

    private void next(int position) {
        SyncProList syncProList  = adapter.getData().get(position);
        if(this.synctype == 2)
        {
            SyncProUpActivity.start(this,syncProList.getId());
        }
        else
            SyncProDownActivity.start(this,syncProList.getId());
    }

    private void setListener() {
            sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    sw_layout.setRefreshing(true);
                    // The spinner is shown, then after 30 ms it is hidden and page 1 is requested;
                    // the null check covers the field having been cleared during that delay.
                    sw_layout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (sw_layout != null){
                                sw_layout.setRefreshing(false);
                            }
                            pageNumber = 1;
                            initData();
                        }
                    }, 30);
                }
            });
    }

    @Override
    public void doBusiness() {
        pageNumber = 1;
        initData();

    }

    private String key;

    /**
     * 设置参数
     */
    private void getdata() {
        // The post object is reused, and every call rewrites key, type, page, page size (fixed at
        // 20) and state. The second setApplystate replaces the 0, so the selected applystate is
        // what gets sent.
        if (syncProListPost == null){
            syncProListPost = new SyncProListPost();
        }
        syncProListPost.setKey(key);
        syncProListPost.setSynctype(this.synctype);
        syncProListPost.setApplystate(0);
        syncProListPost.setPageindex(pageNumber);
        syncProListPost.setPagesize(20);
        syncProListPost.setApplystate(applystate);
    }



    /**
     * 搜索条件
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            //在Runnable的任务中进行搜索事件的触发
            pageNumber = 1;
            initData();
        }
    };

    @OnTextChanged(R.id.cet_search)
    void et_search_goods_infoonTextChanged(CharSequence s ){
        // Each change stores the text as key, removes any pending delayRun posted on tvCenter,
        // cancels the progress of the request in flight, then reposts delayRun 500 ms out. Typing
        // "abc" quickly therefore runs one page-1 search for "abc" once typing pauses.
        if(s!= null){
            key = s.toString();
            if (delayRun != null) {
                //每次editText有变化的时候，则移除上次发出的延迟线程
                if (tvCenter != null) {
                    tvCenter.removeCallbacks(delayRun);
                }
                if (progressSubscriber != null) {
                    progressSubscriber.onCancelProgress();
                }
            }
            //延迟500ms，如果不再输入字符，则执行该线程的运行方法
            if (tvCenter != null) {
                tvCenter.postDelayed(delayRun, 500L);
            }
        }
    }


    private ArrayList<String> mlistType  = null;
    private PopMenuView popTypeMenView;

    /**
     * popwindow显示申请状态
     */
    private void onViewType() {
        // The label list and the popup are built on first use and reused after that.
        if(mlistType== null){
            mlistType = new ArrayList<>();
            mlistType.add("申请中");
            mlistType.add("已通过");
            mlistType.add("已拒绝");
            mlistType.add("全部");
        }
        if (popTypeMenView == null) {
            popTypeMenView = new PopMenuView(activity, mlistType, 30, mMyHandler, 10, 3, 0);
        }
        popTypeMenView.showAsDropDown(tv_applystate);
    }


    /**
     *  消息处理类
     */
    private Handler mMyHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages with what 10 carry the chosen popup label as a String, and other codes are
            // ignored. Returning false lets the Handler also run its own handleMessage.
            if (msg != null) {
                switch (msg.what) {
                    case 10:
                        String  strList = (String) msg.obj;
                        tv_applystate.setText(strList);
                        // Maps labels to the codes listed by the applystate field: 全部 gives 0, 申请中
                        // gives 1, a label ending in 已拒绝 gives 2, and anything else, i.e. 已通过,
                        // gives 3. The list then reloads from page 1.
                        applystate = strList.equals("全部")?0:strList.equals("申请中")?1:strList.endsWith("已拒绝")?2:3 ;
                        pageNumber = 1;
                        initData();
                        break;
                    default:
                        break;
                }
            }
            return false;
        }
    });

    @Override
    public void resume() {

    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @OnClick({R.id.ll_back, R.id.tv_check, R.id.tv_uncheck, R.id.iv_add, R.id.tv_applystate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_check:
                // Tapping the tab that is already selected skips the restyle but still reloads
                // page 1.
                if(this.synctype==1)
                {
                    iv_add.setVisibility(View.VISIBLE);
                    this.synctype = 2;
                    tvCheck.setTextColor(this.getResources().getColor(R.color.white));
                    tvCheck.setBackgroundResource(R.drawable.shape_gradientview33);
                    tvUncheck.setTextColor(this.getResources().getColor(R.color.black_383838));
                    tvUncheck.setBackgroundResource(0);
                }
                pageNumber = 1;
                initData();
                break;
            case R.id.tv_uncheck:
                if(this.synctype==2){
                    iv_add.setVisibility(View.GONE);
                    this.synctype = 1;
                    tvUncheck.setTextColor(this.getResources().getColor(R.color.white));
                    tvUncheck.setBackgroundResource(R.drawable.shape_gradientview33);
                    tvCheck.setTextColor(this.getResources().getColor(R.color.black_383838));
                    tvCheck.setBackgroundResource(0);
                }
                pageNumber = 1;
                initData();
                break;

            case R.id.iv_add:
                // Opens the upload screen with id 0; the button is reachable only while synctype
                // is 2, because tv_uncheck hides it.
                SyncProUpActivity.start(activity,0);
                break;
            case R.id.tv_applystate:
                onViewType();
                break;
            default:
                break;
        }
    }

    /**
     * 接收从下一个activity返回的结果
     *
     * @param requestCode 序号
     * @param resultCode  返回值
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1 reloads from page 1; other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    pageNumber = 1;
                    initData();
                    break;
                default:
                    break;
            }
        }
    }

    private void initData() {
        // page records which page this request is for. getdata reads pageNumber, so callers must
        // set pageNumber before calling initData.
        final int page = pageNumber;
        getdata();

        // Stored in the field so the text-change handler can cancel the request in flight.
        progressSubscriber = new ProgressSubscriber<>(
                new SubscriberOnNextListener<GlobalResponse<ArrayList<SyncProList>>>() {
                    @Override
                    public void onNext(GlobalResponse<ArrayList<SyncProList>> response) {
                        // Drops stale replies: if page 2 was requested and a refresh set
                        // pageNumber to 1 before it returned, the page-2 reply is discarded.
                        if (page != pageNumber) {
                            return;
                        }
                        if (response.code == 0) {
                            List<SyncProList> newsList = response.data;
                            if (newsList == null){
                                newsList = new ArrayList<>();
                            }
                            // totalcount is taken only from page 1, so load-more compares against
                            // the total seen at the last reload.
                            if (pageNumber == 1){
                                totalcount = response.totalcount;
                            }
                            // On an empty result, page 1 clears the list and stops the spinner. On
                            // any page, loadMoreEnd then marks that no more pages follow.
                            if (newsList == null || newsList.size() == 0) {
                                if (pageNumber == 1) {
                                    newsList = new ArrayList<>();
                                    adapter.setNewData(newsList);
                                    sw_layout.setRefreshing(false);
                                }
                                adapter.loadMoreEnd();
                            } else {
                                if (pageNumber == 1) {
                                    sw_layout.setRefreshing(false);
                                    adapter.setNewData(newsList);
                                } else {
                                    adapter.addData(newsList);
                                    adapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // On a non-zero code during load-more, pageNumber is stepped back so
                            // the next load-more retries the same page. For example, a failed page
                            // 3 leaves pageNumber at 2, and the next attempt asks for 3 again.
                            if (pageNumber > 1) {
                                pageNumber--;
                                adapter.loadMoreFail();
                            }
                            String mess = api2 + "company/SyncProList返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess,
                                    79831);
                        }
                    }
                },
                activity, true, api2 + "company/SyncProList");

        // The response is mapped through HttpResultFuncAll and delivered to progressSubscriber,
        // the same object the search handler cancels.
        RetrofitManager.getInstance().toSubscribe(

                RetrofitManager.getInstance().getApiService(api2)
                        .SyncProList(syncProListPost)
                        .map(new HttpResultFuncAll<GlobalResponse<ArrayList<SyncProList>>>()), progressSubscriber);
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }
}
