/*
 * Shows the products of one photo group in a paged two-column grid. The user switches between the
 * tv_check tab (check 0, isselect true) and the tv_uncheck tab (check 1, isselect false), and can
 * act on a single item or on all matching items. Every list load goes through initData. initData
 * has getChange refill the shared productList request from searchBean, keywork, check and
 * pageNumber, then posts it. Its onNext compares the page it captured with pageNumber and drops
 * stale replies. Typing, pull-to-refresh, tab taps, a returned filter and a successful save all
 * reset pageNumber to 1 and reload, while the adapter's load-more increments it. initView requires
 * "groupguid" and "name" arguments.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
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
import www.zhouyan.project.adapter.PhotoGroupProListAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.DisplayUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.GoodSearchActivity;
import www.zhouyan.project.view.activity.GoodsPicMaxActivity;
import www.zhouyan.project.view.modle.GroupProList;
import www.zhouyan.project.view.modle.GroupProListSearch;
import www.zhouyan.project.view.modle.GroupProSave;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class PhotoGroupProListFragment extends BaseFragmentV4 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.cet_search)
    ClearEditText cetSearch;
    @BindView(R.id.tv_uncheck)
    TextView tvUncheck;
    @BindView(R.id.v_check)
    View vCheck;
    @BindView(R.id.v_uncheck)
    View vUncheck;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout swLayout;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_add_pil)
    TextView tv_add_pil;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Group id from the fragment arguments, sent with every list and save request.
     */
    private String groupguid;

    /**
     * Current filter state, reset in initView and replaced by the "bean" extra returned from
     * GoodSearchActivity under request code 3.
     */
    private SearchBean searchBean;

    /**
     * Subscriber of the latest list request, kept so a new keystroke can cancel its progress
     * display.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<GroupProList>>>> progressSubscriber;

    /**
     * Request object reused across loads: getChange overwrites its fields each time, and the batch
     * action replaces it with a fresh one.
     */
    private GroupProListSearch productList;
    private PhotoGroupProListAdapter adapter;
    /**
     * 1-based page index. loadData increments it, and a failed reply for a page above 1 decrements
     * it again.
     */
    private int pageNumber;
    /**
     * Current search text. It stays null until the user types and is sent as "" while null.
     */
    private String keywork;
    /**
     * Tab state: 0 for the tv_check tab and 1 for tv_uncheck. It feeds isselect as check == 0 in
     * every request and in the adapter.
     */
    private int check = 0;

    public static PhotoGroupProListFragment newInstance() {
        PhotoGroupProListFragment fragment = new PhotoGroupProListFragment();
        return fragment;
    }

    private boolean isRefresh = false;

    /**
     * Only the back key is consumed. On ACTION_DOWN of back, the activity finishes with the
     * reverse slide animation.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Debounced search. It restarts at page 1 and passes getId 1, so no progress dialog appears
     * while the user types.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            pageNumber = 1;

            initData(keywork, 1);
        }
    };

    @SuppressWarnings("unused")
    @OnTextChanged(R.id.cet_search)
    void et_search_goods_infoonTextChanged(CharSequence text) {
        if (text != null) {
            keywork = text.toString();
            if (delayRun != null) {
                //每次editText有变化的时候，则移除上次发出的延迟线程
                mHandler.removeCallbacks(delayRun);
                if (progressSubscriber != null) {
                    progressSubscriber.onCancelProgress();
                }
            }
            //延迟500ms，如果不再输入字符，则执行该线程的run方法
            mHandler.postDelayed(delayRun, 500);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_groupprolist;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // Arguments must be present. Without "groupguid" the list and save requests carry a null
        // group id.
        Bundle bundle = getArguments();
        groupguid = bundle.getString("groupguid");
        tvCenter.setText(bundle.getString("name"));
        tvSave.setVisibility(View.GONE);

        tv_right_search.setVisibility(View.VISIBLE);
        // Filters start cleared: type, state and querytype 0, price type 1 and empty dates, with
        // the list-valued filters null.
        searchBean = new SearchBean();
        keywork = null;
        searchBean.type = 0;
        searchBean.setKey(null);
        searchBean.setPropertys(null);
        searchBean.setSizes(null);
        searchBean.setColors(null);
        searchBean.setState(0);
        searchBean.setSupplierguids(null);
        searchBean.setQuerytype(0);
        searchBean.setPriceType(1);
        searchBean.setBdate("");
        searchBean.setEdate("");

        adapter();

        setListener();
    }

    /**
     * The grid starts with an empty list, and the first data arrives through doBusiness or a
     * reload. Tapping an item saves its membership, and tapping its picture opens the large image
     * only when a non-empty url exists.
     */
    private void adapter() {
        ArrayList<GroupProList> goodsinfos = new ArrayList<GroupProList>();
        adapter = new PhotoGroupProListAdapter(R.layout.item_photogroupprolist, goodsinfos, new PhotoGroupProListAdapter.IOnItemClickListener() {
            @Override
            public void onViewClick(View v, GroupProList item) {
                change(item);
            }

            @Override
            public void onPicClick(View v, GroupProList item) {
                String url = item.getPicurl();
                if (url == null || url.length() == 0)
                    return;
                GoodsPicMaxActivity.start(activity, url, item.getGuid());
            }
        });


        // totalcount is updated only from page-1 replies. For example, with 45 total and 40 rows
        // loaded, pageNumber goes from 2 to 3 and page 3 is fetched. With 40 total and 40 loaded,
        // load-more is switched off instead.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                // 总的列表数量     >    目前的条目数量
                if (totalcount > adapter.getData().size()) {
                    loadData();
                } else {
                    adapter.setEnableLoadMore(false);
                }
            }
        }, rl_list);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setAutoMeasureEnabled(true);

        rl_list.setLayoutManager(gridLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(adapter);
    }

    /**
     * Saves a single product. isselect takes the same check == 0 flag the list uses, and the only
     * guid sent is the tapped item's. A code of 0 reloads from page 1 through doBusiness. Any
     * other code shows the error dialog. No progress dialog is shown.
     */
    private void change(GroupProList item) {
        GroupProSave groupProSave = new GroupProSave();
        groupProSave.setGroupguid(groupguid);
        groupProSave.setIsselect(check == 0);
        ArrayList<String> pguid = new ArrayList<String>();
        pguid.add(item.getGuid());
        groupProSave.setPguids(pguid);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                        .getApiService(api2)
                        .GroupProSave(groupProSave)
                        .map(new HttpResultFuncAll<GlobalResponse>())
                ,
                new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse arg0) {
                        int ret = arg0.code;
                        if (ret == 0) {
                            doBusiness();
                        } else {
                            String mess = api2 + "photo/GroupProSave 返回错误信息 ：" + arg0.message
                                    + "(" + arg0.code + ")";
                            ToolDialog.dialogShow(activity, arg0.code, arg0.message, mess, 79831);
                        }
                    }
                }, activity, false, api2 + "photo/GroupProSave")
        );
    }

    /**
     * Advances the page, then loads with getId 0, so a progress dialog shows during load-more.
     */
    private void loadData() {
        pageNumber++;
        initData(keywork, 0);
    }

    private int screenHeight = 0;//屏幕高度
    private int screenWidth = 0;//屏幕宽度
    private int height = 0;//底部栏原高度
    /**
     * Wires pull-to-refresh and bottom-bar hiding by layout height, and hides the keyboard while
     * the grid is dragged.
     */
    private void setListener() {
        cetSearch.clearFocus();
        cetSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        //默认弹出数字键盘
        cetSearch.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        //下拉刷新
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                swLayout.setRefreshing(true);
                // The spinner is stopped after 30 ms, just before the reload. The null check
                // covers views already released by the time the post runs.
                swLayout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (swLayout != null)
                            swLayout.setRefreshing(false);
                        pageNumber = 1;
                        initData(keywork, 0);
                    }
                }, 30);
            }
        });
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                 // A drop in the root's bottom by more than a third of the screen height is taken
                 // as the keyboard opening, and the bottom bar is collapsed to height 0. A rise by
                 // the same margin restores it to 44 dp. For example, on a 1920 px screen the
                 // threshold is 640, so a bottom moving from 1800 to 1000 collapses the bar. Zero
                 // bottoms, as on a first layout, are skipped.
                 if(oldBottom != 0 && bottom != 0 &&(oldBottom - bottom > (screenHeight/3))){
                     LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(screenWidth,0);
                    ll_bottom.setLayoutParams(layoutParams);
                 }else if(oldBottom != 0 && bottom != 0 &&(bottom - oldBottom > (screenHeight/3))){
                     LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(screenWidth, DisplayUtil.dip2px(getActivity(), 44));
                    ll_bottom.setLayoutParams(layoutParams);
                 }
            }
        });

        rl_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    //滑动的时候隐藏软键盘
                    closemkeyboard();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    //用于关闭系统输入法
    private void closemkeyboard() {
        // Does nothing if the search box or activity is gone, or the box has no window token yet.
        if (!(cetSearch == null || getActivity() == null)) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(
                    getActivity().INPUT_METHOD_SERVICE);
            if (cetSearch.getWindowToken() != null) {
                mInputMethodManager.hideSoftInputFromWindow(cetSearch.getWindowToken(),
                        0);
            }
        }
    }

    @Override
    public void doBusiness() {
        pageNumber = 1;
        initData(keywork, 0);
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public void destory() {

    }

    /**
     * Copies every filter from searchBean into the reused productList. The page size is fixed at
     * 20, so page n asks for rows 20(n-1)+1 to 20n, and a null keyword is sent as "".
     */
    private void getChange() {
        if (productList == null) {
            productList = new GroupProListSearch();
        }

        productList.setGroupguid(groupguid);
        productList.setIsselect(check == 0);
        productList.setWithoutpic(searchBean.isWithoutpic());
        productList.setShops(ToolString.getInstance().getArrayString(searchBean
                .getShops()));
        productList.setColors(ToolString.getInstance().getArrayString(searchBean
                .getColors()));
        productList.setSizes(ToolString.getInstance().getArrayString(searchBean
                .getSizes()));
        productList.setPropertys(searchBean.getPropertys());
        productList.setStopstate(searchBean.getState());
        productList.setSupplierguids(ToolString.getInstance().getArrayString
                (searchBean.getSupplierguids()));
        productList.setMaxprice(searchBean.getMaxprice());
        productList.setMinprice(searchBean.getMinprice());
        productList.setOrderfield(searchBean.getOrderfield());
        productList.setSort(searchBean.getSort());
        productList.setQuerytype(searchBean.getQuerytype());
        productList.setBdate(searchBean.getBdate());
        productList.setEdate(searchBean.getEdate());
        productList.setIsdetailstore(searchBean.isIsdetailstore());
        productList.setPricetype(searchBean.getPriceType());
        productList.setQuantity(searchBean.getQuantity());
        productList.setComparesymbol(searchBean.getComparesymbol());
        productList.setMaxprice(searchBean.getMaxprice());
        productList.setMinprice(searchBean.getMinprice());

        productList.setPageindex(pageNumber);
        productList.setPagesize(20);
        productList.setKey(keywork == null ? "" : keywork);
    }

    /**
     * The request reads the keywork field through getChange. getId chooses only whether a progress
     * dialog is shown.
     */
    private void initData(String keywork, int getId) {
        // Captured so onNext can ignore a reply for a page that is no longer current, such as page
        // 3 arriving after a tab switch reset pageNumber to 1.
        final int page = pageNumber;
        boolean showProgress;
        getChange();
        if (adapter != null) {
            // The adapter learns the current tab before the data arrives.
            adapter.setIsselect(check == 0);
        }

        // Only the typing debounce passes a non-zero getId.
        showProgress = getId != 0 ? false : true;
        progressSubscriber = new
                ProgressSubscriber<>(new
                                                                                         SubscriberOnNextListener<GlobalResponse<ArrayList<GroupProList>>>
                                                                                                 () {
                                                                                             @Override
                                                                                             public void
                                                                                             onNext(GlobalResponse<ArrayList<GroupProList>> arg0) {
                                                                                                 if (page != pageNumber) {
                                                                                                     return;
                                                                                                 }
                                                                                                 int ret = arg0.code;
                                                                                                 if (ret == 0) {
                                                                                                     // The total is stored only from page 1, and the
                                                                                                     // load-more check compares later pages against it.
                                                                                                     if (pageNumber == 1) {
                                                                                                         totalcount = arg0.totalcount;
                                                                                                     }

                                                                                                     ArrayList<GroupProList> newsList = arg0.data;
                                                                                                     // An empty page 1 clears the grid. Any empty page
                                                                                                     // ends load-more.
                                                                                                     if (newsList == null || newsList.size() == 0) {
                                                                                                         if (pageNumber == 1) {
                                                                                                             newsList = new ArrayList<GroupProList>();
                                                                                                             swLayout.setRefreshing(false);
                                                                                                             adapter.setNewData(newsList);
                                                                                                         }
                                                                                                         adapter
                                                                                                                 .loadMoreEnd();
                                                                                                     } else {
                                                                                                         // Page 1 replaces the grid and stops the refresh
                                                                                                         // spinner. Later pages are appended, and load-more
                                                                                                         // is marked complete.
                                                                                                         if (pageNumber == 1) {
                                                                                                             swLayout.setRefreshing(false);
                                                                                                             adapter.setNewData(newsList);
                                                                                                         } else {
                                                                                                             adapter.addData(newsList);
                                                                                                             adapter.loadMoreComplete();
                                                                                                         }
                                                                                                     }
                                                                                                 } else {
                                                                                                     // A failed later page rolls pageNumber back, so the
                                                                                                     // next load-more retries the same page. A failed
                                                                                                     // page 1 leaves the grid as it was. Both show the
                                                                                                     // error dialog.
                                                                                                     if (pageNumber > 1) {
                                                                                                         pageNumber--;
                                                                                                         adapter.loadMoreFail();
                                                                                                     }
                                                                                                     String mess = api2 + "photo/GroupProList 返回错误信息 ：" + arg0.message
                                                                                                             + "(" + arg0.code + ")";
                                                                                                     ToolDialog.dialogShow(activity, arg0.code, arg0.message, mess, 79831);
                                                                                                 }
                                                                                             }
                                                                                         }, activity, showProgress, api2 + "photo/GroupProList");


        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                .getApiService(api2)
                .GroupProList(productList)
                .map(new HttpResultFuncAll<GlobalResponse<ArrayList<GroupProList>>>()), progressSubscriber);
    }

    /**
     * Both tab handlers always reload page 1, even when the tapped tab is already active. They
     * change labels, colors and check only on an actual switch.
     */
    @OnClick({R.id.ll_back, R.id.tv_check, R.id.tv_uncheck, R.id.tv_right_search, R.id.tv_add_pil})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().finish();
                break;
            case R.id.tv_check:
                if (check == 1) {
                    tv_add_pil.setText("批量移除");
                    // Back to check 0, where the batch button reads "批量移除" (batch remove).
                    check = 0;
                    tvCheck.setTextColor(getResources().getColor(R.color.blue_color));
                    vCheck.setBackgroundResource(R.color.blue_color);
                    tvUncheck.setTextColor(getResources().getColor(R.color.black_383838));
                    vUncheck.setBackgroundResource(R.color.bg_f3);
                }
                pageNumber = 1;
                initData(keywork, 0);
                break;
            case R.id.tv_uncheck:
                if (check == 0) {
                    // Switch to check 1, where the batch button reads "批量添加" (batch add).
                    check = 1;
                    tv_add_pil.setText("批量添加");
                    tvUncheck.setTextColor(getResources().getColor(R.color.blue_color));
                    vUncheck.setBackgroundResource(R.color.blue_color);
                    tvCheck.setTextColor(getResources().getColor(R.color.black_383838));
                    vCheck.setBackgroundResource(R.color.bg_f3);
                }
                pageNumber = 1;
                initData(keywork, 0);
                break;
            case R.id.tv_right_search:
                // Request code 3 is the one onActivityResult handles.
                GoodSearchActivity.start(this, searchBean, 3);
                break;
            case R.id.tv_add_pil:
                // Batch action: a fresh request repeats getChange's fields with the current
                // isselect, keyword and page, and differs only in querytype 2. The new object
                // becomes the shared productList, and later getChange calls overwrite its
                // querytype again.
                productList = new GroupProListSearch();

                productList.setGroupguid(groupguid);
                productList.setIsselect(check == 0);
                productList.setWithoutpic(searchBean.isWithoutpic());
                productList.setShops(ToolString.getInstance().getArrayString(searchBean
                        .getShops()));
                productList.setColors(ToolString.getInstance().getArrayString(searchBean
                        .getColors()));
                productList.setSizes(ToolString.getInstance().getArrayString(searchBean
                        .getSizes()));
                productList.setPropertys(searchBean.getPropertys());
                productList.setStopstate(searchBean.getState());
                productList.setSupplierguids(ToolString.getInstance().getArrayString
                        (searchBean.getSupplierguids()));
                productList.setMaxprice(searchBean.getMaxprice());
                productList.setMinprice(searchBean.getMinprice());
                productList.setOrderfield(searchBean.getOrderfield());
                productList.setSort(searchBean.getSort());
                productList.setQuerytype(2);
                productList.setBdate(searchBean.getBdate());
                productList.setEdate(searchBean.getEdate());
                productList.setIsdetailstore(searchBean.isIsdetailstore());
                productList.setPricetype(searchBean.getPriceType());
                productList.setQuantity(searchBean.getQuantity());
                productList.setComparesymbol(searchBean.getComparesymbol());
                productList.setMaxprice(searchBean.getMaxprice());
                productList.setMinprice(searchBean.getMinprice());

                productList.setPageindex(pageNumber);
                productList.setPagesize(20);
                productList.setKey(keywork == null ? "" : keywork);


                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                                .getApiService(api2)
                                .GroupProList(productList)
                                .map(new HttpResultFuncAll<GlobalResponse>())
                        ,
                        new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse arg0) {
                                int ret = arg0.code;
                                if (ret == 0) {
                                    // On success the grid reloads from page 1. Other codes show
                                    // the error dialog.
                                    pageNumber = 1;
                                    initData(keywork, 0);
                                } else {
                                    String mess = api2 + "photo/GroupProList 返回错误信息 ：" + arg0.message
                                            + "(" + arg0.code + ")";
                                    ToolDialog.dialogShow(activity, arg0.code, arg0.message, mess, 79831);
                                }
                            }
                        }, activity, false, swLayout, api2 + "photo/GroupProList")
                );
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity mActivity = getActivity();
        // Only RESULT_OK results are handled. Others return before data is read.
        if (resultCode != mActivity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 3:
                pageNumber = 1;
                // The returned filter replaces searchBean. The keyword is kept, and the list
                // reloads from page 1 with a progress dialog.
                searchBean = (SearchBean) data.getSerializableExtra("bean");
                initData(keywork, 0);
                break;
            default:
                break;
        }
    }
}
