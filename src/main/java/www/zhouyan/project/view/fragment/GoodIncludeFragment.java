/*
 * Shows a paged list of imported products awaiting review and lets the user filter it by keyword.
 * Typing in the search box schedules delayRun 500 ms later. Refresh, keyboard search, load-more
 * and returns from other screens all set pageNumber and call initData, which fills the shared
 * productList request and replaces progressSubscriber after cancelling the previous one. Responses
 * go through source, which replaces the adapter data on page 1 and appends later pages. Navigating
 * away, or opening a product or the search screen, first cancels the pending search and the
 * running request.
 */
package www.zhouyan.project.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.GoodsRecyclerIncludeAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.view.activity.GoodIncludeSearchActivity;
import www.zhouyan.project.view.activity.GoodsAddActivity;
import www.zhouyan.project.view.modle.ImportProList;
import www.zhouyan.project.view.modle.ImportProListBack;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

/**
 * 导入待审核商品列表
 */
public class GoodIncludeFragment extends BaseFragmentV4 implements GoodsRecyclerIncludeAdapter.IOnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, TextView.OnEditorActionListener {
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.tv_include)
    TextView tv_include;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_back)
    TextView ll_back;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.iv_saomiao)
    ImageView iv_saomiao;
    @BindView(R.id.cet_search)
    ClearEditText cetSearch;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    private GoodsRecyclerIncludeAdapter adapter;
    /**
     * One-based page counter shared by all loaders; a response is applied only if this still
     * equals the page it was requested for.
     */
    private int pageNumber = 1;
    private boolean isRefresh = false;
    /**
     * Current filter text; null means no filter, and initData sends it as an empty key.
     */
    private String keywork = null;
    private Handler mMyHandler = new Handler();
    /**
     * Debounced search: it restarts from page 1 with getid 1, so the subscriber's boolean argument
     * is false, unlike the other loads, which pass 0.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            pageNumber = 1;
            initData(true, keywork, 1);
        }
    };
    /**
     * Total reported by the server with page 1; onLoadMoreRequested compares it with the loaded
     * row count.
     */
    private int totalcount = 0;
    /**
     * Request object reused for every page; the search screen can replace it wholesale through
     * request code 3.
     */
    private ImportProList productList = null;
    /**
     * The single request in flight; each new load cancels the previous one before replacing it.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<ImportProListBack>>>> progressSubscriber;

    @Override
    public int bindLayout() {
        return R.layout.activity_goodsinclude;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "导入待审核商品");
        cetSearch.setHint("货号、名称");
        cetSearch.clearFocus();

        tvSave.setVisibility(View.GONE);

        tv_right_search.setVisibility(View.VISIBLE);

        // setInputType sets the text class, then setRawInputType changes only the type reported to
        // the keyboard, so a numeric keyboard is requested while the field keeps its text key
        // listener.
        cetSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        cetSearch.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        iv_saomiao.setVisibility(View.GONE);
        cetSearch.setOnEditorActionListener(this);
        setListener();

        // The adapter starts empty; rows arrive from the first initData call.
        ArrayList<ImportProListBack> goodsinfos = new ArrayList<>();
        adapter = new GoodsRecyclerIncludeAdapter(R.layout.item_good_input, goodsinfos, this);
        adapter.setOnLoadMoreListener(this, rl_list);

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
    }
    /**
     * The null checks let this run after the view is unbound or the fragment is detached.
     */
    private void closemInputMethodManager() {
        if (cetSearch != null && getActivity() != null) {
            cetSearch.clearFocus();
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); // 隐藏输入法

            mInputMethodManager.hideSoftInputFromWindow(cetSearch.getWindowToken(), 0);
        }
    }

    /**
     * Only back is reported as handled. Back also cancels the pending search and the running
     * request before closing the activity.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            closemInputMethodManager();
            if (progressSubscriber!=null){
                progressSubscriber.onCancelProgress();
            }
            if (delayRun != null) {
                mMyHandler.removeCallbacks(delayRun);
            }
            activity.finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
    @OnClick({R.id.ll_back, R.id.tv_right_search})
    public void onViewClicked(View view) {
        // The pending search and the running request are dropped before leaving, so neither can
        // deliver into a screen being closed or hidden.
        if (delayRun != null) {
            mMyHandler.removeCallbacks(delayRun);
        }
        if (progressSubscriber!=null){
            progressSubscriber.onCancelProgress();
        }

        switch (view.getId()) {
            case R.id.ll_back:
                closemInputMethodManager();
                activity.finish();
                break;
            case R.id.tv_right_search:
                // Request code 3 is handled in onActivityResult, which takes the returned request
                // object and reloads page 1.
                GoodIncludeSearchActivity.start(this, productList, 3);
                break;
        }
    }

    /**
     * Each change removes the pending run, cancels the running request and posts again. Typing "a"
     * then "b" within 500 ms therefore sends one query for "ab", 500 ms after the last key. Null
     * text is ignored.
     */
    @OnTextChanged(R.id.cet_search)
    void et_search_goods_infoonTextChanged(CharSequence text) {
        if (text != null) {
            keywork = text.toString();
            if (delayRun != null) {
                mMyHandler.removeCallbacks(delayRun);
                if (progressSubscriber!=null){
                    progressSubscriber.onCancelProgress();
                }
            }

            mMyHandler.postDelayed(delayRun, 500);
        }
    }

    /** * 当键盘搜索按键按下时触发
     * @param v
     * @param actionId
     * @param event
     * @return */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search, next, done and send actions, or a hardware Enter key-down, all run an immediate
        // search; returning true consumes the action so the editor does not apply its default
        // behaviour.
        if(actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND){
            goSearchGoodsInfoByWords(cetSearch.getText().toString(), 1, false);
            return true;
        } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            goSearchGoodsInfoByWords(cetSearch.getText().toString(), 1, false);
            return true;
        }
        return false;
    }
    /**
     * flag 1 hides the soft keyboard before searching.
     */
    private  void goSearchGoodsInfoByWords(String searchWords, int flag, boolean isShowLoadDialog) {
        if (flag == 1) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(cetSearch.getWindowToken(), 0);
        }

        keywork = searchWords;
        // An empty box is stored as null, which initData still sends as an empty key.
        if (keywork.equals("")){
            keywork = null;
        }

        if (progressSubscriber!=null){
            progressSubscriber.onCancelProgress();
        }
        pageNumber=1;
        initData(true, keywork, 1);

    }
    private void initData(boolean isShowLoadDialog, String keywork, int getid) {
        // The page is captured at call time. If a page 2 load is followed by a refresh that sets
        // pageNumber to 1, the late page 2 response fails the check in onNext and is dropped.
        final int page = pageNumber;
        if (productList == null) {
            productList = new ImportProList();
        }
        // Paging fields and the key are overwritten on every call, including on a request object
        // returned by the search screen.
        productList.setPageindex(pageNumber);
        productList.setPagesize(20);
        productList.setKey(keywork==null ? "" : keywork);


        if (progressSubscriber!=null){
            progressSubscriber.onCancelProgress();
        }
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<ImportProListBack>>>() {
            @Override
            public void onNext(GlobalResponse<ArrayList<ImportProListBack>> response) {
                if (page != pageNumber) {
                    return;
                }
                if (response.code == 0) {
                    source(response);
                } else {
                    // On a server error for a later page, the counter steps back so the next
                    // load-more retries the same page. For example, page 3 fails, pageNumber
                    // returns to 2, and the adapter shows its load-more failure.
                    if (pageNumber > 1) {
                        pageNumber--;
                        adapter.loadMoreFail();
                    }
                    // The detail message combines the endpoint, the server message and the code
                    // for the dialog.
                    String mess = api2 + "order/ImportProList 返回错误信息 ：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, getid==0, sw_layout, api2 + "order/ImportProList");

        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ImportProList
                (productList).map(new HttpResultFuncAll<GlobalResponse<ArrayList<ImportProListBack>>>()), progressSubscriber);
    }
    /**
     * Page 1 also records the server total and shows it in the title, e.g. 45 gives
     * "导入待审核商品(45)个".
     */
    private void source(GlobalResponse<ArrayList<ImportProListBack>> response) {
        ArrayList<ImportProListBack> newsList = response.data;
        if (pageNumber == 1) {
            totalcount = response.totalcount;
            tvCenter.setText("导入待审核商品" + "(" + totalcount + ")个");
        }

        // An empty page 1 clears the list and stops the refresh indicator. On any page, an empty
        // result ends load-more.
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
                // Later pages are appended, and the adapter is told the load finished so it can
                // request again.
                adapter.addData(newsList);
                adapter.loadMoreComplete();
            }

        }
    }

    /**
     * A swipe shows the indicator, then after 30 ms clears it and reloads page 1 with the current
     * keyword.
     */
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                sw_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field may already be null if the view was unbound before the delayed
                        // run.
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        pageNumber=1;
                        isRefresh = true;
                        initData(true, keywork,0);
                    }
                }, 30);
            }
        });
    }

    @Override
    public void doBusiness() {
        // Initial load: page 1 with whatever keyword is current, which is null on first show.
        pageNumber=1;
        initData(true, keywork,0);
    }

    public static GoodIncludeFragment newInstance() {
        GoodIncludeFragment fragment = new GoodIncludeFragment();
        return fragment;
    }

    /**
     * Clears the list, cancels the request and removes every pending handler callback. The handler
     * and delayRun are then nulled, and the null checks on delayRun elsewhere rely on that.
     */
    @Override
    public void destory() {
        if (adapter != null) {
            adapter.setNewData(null);
        }
        if (progressSubscriber!=null){
            progressSubscriber.onCancelProgress();
        }
        adapter = null;
        progressSubscriber = null;
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
            delayRun = null;
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public void onItemClick(View v,ImportProListBack item) {
        if (delayRun != null) {
            mMyHandler.removeCallbacks(delayRun);
        }
        if (progressSubscriber!=null){
            progressSubscriber.onCancelProgress();
        }
        GoodsAddActivity.start(GoodIncludeFragment.this, item.getPguid(), -1, 1);
    }
    /**
     * Advances the page before loading. The increment is undone in onNext if the server returns an
     * error.
     */
    private void loadData() {
        pageNumber++;
        initData(true, keywork,0);
    }
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // For example, with a total of 45 and 40 rows loaded, page 3 is fetched. Once all 45 rows
        // are shown, load-more is disabled instead.
        if (totalcount>adapter.getData().size()){
            loadData();
        }else {
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 reloads page 1. Code 2 puts the returned "no" into the search box, and the text
        // watcher then runs the delayed search. Code 3 adopts the returned request object, whose
        // page, size and key initData then resets.
        if (resultCode == BaseActivity.RESULT_OK) {
            //返回界面需要刷新
            switch (requestCode) {
                case 1:
                    pageNumber=1;
                    initData(true, keywork,0);
                    break;
                case 2:
                    String no = data.getStringExtra("no");
                    keywork = no;
                    cetSearch.setText(keywork);
                    break;
                case 3:
                    pageNumber=1;
                    productList = (ImportProList)data.getSerializableExtra("bean");
                    initData(true, keywork,0);
                    break;
            }
        }

    }
}
