/*
 * Shows a group's customers in a paged two-column list and lets the user move them into or out of
 * the group, one item at a time or in bulk. `check` picks the tab: 0 sends `isselect` true and 1
 * sends false. Each paged request is built by `getChange` from `groupguid`, `check`, `searchBean`,
 * `keywork`, `pageNumber` and `roletype`, then sent by `initData`, whose handler replaces or
 * appends the adapter's data depending on `pageNumber`. Search typing, pull to refresh, tab taps,
 * a search-screen result and each successful save all reset `pageNumber` to 1 and reload, while
 * load-more increments it.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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
import www.zhouyan.project.adapter.PhotoGroupCustomerListAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.DisplayUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.client.CustomerSearchActivity;
import www.zhouyan.project.view.modle.GroupCustomerList;
import www.zhouyan.project.view.modle.GroupCustomerListPost;
import www.zhouyan.project.view.modle.GroupCustomerSave;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.widget.edittext.ClearEditText;

public class PhotoGroupCustomerFragment extends BaseFragmentV4 {

    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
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
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_add_pil)
    TextView tv_add_pil;
    /**
     * Runs 500 ms after the last keystroke. It restarts at page 1 and passes `loadType` 1, which
     * makes `initData` hand false instead of true as `ProgressSubscriber`'s third argument.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            pageNumber = 1;
            initData(keywork, 1);
        }
    };
    private PhotoGroupCustomerListAdapter adapter;
    /**
     * Current tab: 0 or 1. It is sent as `isselect = (check == 0)` in list, save and bulk
     * requests.
     */
    private int check = 0;
    /**
     * `keywork` holds the latest search text. It stays null until the user types and is sent as ""
     * while null.
     */
    private String groupguid, keywork;
    private boolean isRefresh = false;
    /**
     * 1-based page index. It is reset to 1 on every reload, incremented by `loadData`, and
     * decremented when a later page fails.
     */
    private int pageNumber;
    /**
     * Reused request body, created lazily by `getChange` and overwritten before each list request.
     */
    private GroupCustomerListPost productList;
    /**
     * Filter criteria: defaults come from `initView`, and the search screen's result replaces
     * them. Requests read only its levels, area codes and query type.
     */
    private SearchBean searchBean;
    //角色标识
    private int roletype = 3;
    private int screenHeight = 0;//屏幕高度
    private int screenWidth = 0;//屏幕宽度
    private int height = 0;//底部栏原始高度

    /**
     * `initView` reads `groupguid`, `name` and `roletype` from the arguments bundle, so callers
     * must set arguments on the returned instance before it is shown.
     */
    public static PhotoGroupCustomerFragment newInstance() {
        PhotoGroupCustomerFragment fragment = new PhotoGroupCustomerFragment();
        return fragment;
    }

    /**
     * Back finishes the activity with a reverse slide; only back is consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishing happens only on key-down. The back key's up event also returns true, but it
        // does not finish again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Debounces the search box. For example, typing "ab" quickly: "a" schedules `delayRun`, then
     * "b" 200 ms later removes it and schedules another, so only one page-1 request with key "ab"
     * goes out, 500 ms after the last keystroke. It also calls `onCancelProgress` on the last list
     * subscriber.
     */
    @OnTextChanged(value = R.id.cet_search, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void et_search_goods_infoonTextChanged(CharSequence text) {
        if (text != null) {
            keywork = text.toString();
            if (null != delayRun) {
                //每次edittext有变化的时候，则移除上次发出的延迟线程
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
        return R.layout.activity_groupcustomerlist;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The bundle must carry `groupguid` and `name`; `roletype` falls back to 3 when it is
        // absent.
        Bundle bundle = getArguments();
        groupguid = bundle.getString("groupguid");
        tvCenter.setText(bundle.getString("name"));
        roletype = bundle.getInt("roletype", 3);
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.VISIBLE);
        // Starts from an empty filter with type 0, state 0, querytype 0, priceType 1 and an empty
        // date range.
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
        // `adapter()` runs before `setListener()`, so the list and its load-more hook exist before
        // refresh or search can trigger `initData`.
        adapter();
        setListener();
    }

    /**
     * Starts with an empty list. Tapping an item hands it to `change`, which toggles that one
     * customer's membership.
     */
    private void adapter() {
        ArrayList<GroupCustomerList> goodsinfos = new ArrayList<>();
        adapter = new PhotoGroupCustomerListAdapter(R.layout.item_photogroupcustomerlist, goodsinfos, new PhotoGroupCustomerListAdapter.IOnItemClickListener() {
            @Override
            public void onViewClick(View v, GroupCustomerList item) {
                change(item);
            }
        });
        // Requests the next page while the server's `totalcount` exceeds the items held. For
        // example, with `totalcount` 45 and 40 items loaded, page 3 is fetched; once 45 are
        // loaded, load-more is switched off.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                isRefresh = false;
                if (totalcount > adapter.getData().size()) {
                    loadData();
                } else {
                    adapter.setEnableLoadMore(false);
                }
            }
        }, rl_list);

        GridLayoutManager manager = new GridLayoutManager(activity, 2);//创建布局管理
        manager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(manager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);//禁止嵌套滑动
        rl_list.setAdapter(adapter);
        // Starting to drag the list hides the soft keyboard.
        rl_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    closemkeyboard();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Returns quietly when the search field is unbound or the fragment is detached. It hides the
     * keyboard only when the field has a window token.
     */
    private void closemkeyboard() {
        if (cetSearch == null || getActivity() == null) {
            return;
        }
        InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE); //隐藏软键盘
        if (cetSearch.getWindowToken() != null) {
            mInputMethodManager.hideSoftInputFromWindow(cetSearch.getWindowToken(), 0);
        }
    }

    /**
     * Sends one customer's guid with the current tab's `isselect` and `roletype`. A code-0 reply
     * reloads from page 1 through `doBusiness`; any other code shows the error dialog.
     */
    private void change(GroupCustomerList item) {
        GroupCustomerSave groupProSave = new GroupCustomerSave();
        groupProSave.setGroupguid(groupguid);
        groupProSave.setIsselect(check == 0);
        ArrayList<String> pguid = new ArrayList<>();
        pguid.add(item.getGuid());
        groupProSave.setClientguids(pguid);
        groupProSave.setRoletype(roletype);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                .getApiService(api2)
                .GroupCustomerSave(groupProSave)
                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse res) {
                if (res.code == 0) {
                    doBusiness();
                } else {
                    String mess = api2 + "photo/GroupProSave 返回错误信息 ：" + res.message + "(" + res.code + ")";
                    ToolDialog.dialogShow(activity, res.code, res.message, mess, 79831);
                }
            }
        }, activity, false, api2 + "photo/GroupProSave"));

    }

    /**
     * Increments the page before requesting. If the request fails, `initData` rolls the page back
     * so the next load-more asks for the same page again.
     */
    private void loadData() {
        pageNumber++;
        initData(keywork, 0);
    }

    private void setListener() {
        cetSearch.clearFocus();
        // `setInputType` installs the text key listener, then `setRawInputType` changes only the
        // type reported to the keyboard, so a numeric keyboard opens while text input is still
        // accepted.
        cetSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        cetSearch.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // Shows the spinner, then after 30 ms stops it and reloads page 1. The null check covers
        // the view having been unbound by then.
        swLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swLayout.setRefreshing(true);
                swLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swLayout != null) {
                            swLayout.setRefreshing(false);
                        }
                        pageNumber = 1;
                        initData(keywork, 0);
                    }
                }, 30);
            }
        });

        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();//屏幕宽度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        height = layoutParams.height;
        // Treats a large jump in the root's bottom edge as the keyboard opening or closing. With a
        // screen height of 1920 the threshold is 640: a bottom going from 1800 to 1000 collapses
        // the bottom bar to 0, and going back to 1800 restores it to 44dp. Zero bottoms, as on the
        // first layout, are ignored.
        ll_root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > screenHeight / 3)) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, 0);
                    ll_bottom.setLayoutParams(layoutParams);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > screenHeight / 3)) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, DisplayUtil.dip2px(getActivity(), 44));
                    ll_bottom.setLayoutParams(layoutParams);
                }
            }
        });
    }

    /**
     * Reloads page 1 with the current keyword; this is also the path taken after a successful
     * single-item save.
     */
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
     * Rewrites the shared request from current state. Levels and area codes are turned into
     * strings by `ToolString`, the page size is fixed at 20, and a null keyword becomes "".
     */
    private void getChange() {
        if (productList == null) {
            productList = new GroupCustomerListPost();
        }
        productList.setGroupguid(groupguid);
        productList.setIsselect(check == 0);
        productList.setLevels(ToolString.getInstance().getArrayString(searchBean.getLevels()));
        productList.setAreacodes(ToolString.getInstance()
                .getArrayAreaCodeString(searchBean.getAreacodes()));
        productList.setQuerytype(searchBean.getQuerytype());
        productList.setPageindex(pageNumber);
        productList.setPagesize(20);
        productList.setKey(keywork == null ? "" : keywork);
        productList.setRoletype(roletype);
    }

    /**
     * Holds the last list subscriber so that a new keystroke can cancel its progress.
     */
    ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<GroupCustomerList>>>> progressSubscriber;

    private void initData(String keywork, int loadType) {
        // Captures the page being requested so that stale replies can be dropped. If page 2 is in
        // flight and a refresh sets `pageNumber` to 1, the late page-2 reply sees 2 != 1 and
        // returns.
        final int page = pageNumber;
        getChange();
        if (adapter != null) {
            // Tells the adapter which tab is active before the reply arrives.
            adapter.setIsselect(check == 0);
        }
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<GroupCustomerList>>>() {
            @Override
            public void onNext(GlobalResponse<ArrayList<GroupCustomerList>> res) {
                if (page != pageNumber) {
                    return;
                }
                if (res.code == 0) {
                    // `totalcount` is taken only from a page-1 reply; load-more compares against
                    // it.
                    if (pageNumber == 1) {
                        totalcount = res.totalcount;
                    }
                    ArrayList<GroupCustomerList> newsList = res.data;
                    // An empty page 1 clears the list. An empty reply on any page ends load-more.
                    if (newsList == null || newsList.size() == 0) {
                        if (pageNumber == 1) {
                            newsList = new ArrayList<>();
                            swLayout.setRefreshing(false);
                            adapter.setNewData(newsList);
                        }
                        adapter.loadMoreEnd();
                        return;
                    }
                    if (pageNumber == 1) {
                        swLayout.setRefreshing(false);
                        adapter.setNewData(newsList);
                    } else {
                        adapter.addData(newsList);
                        adapter.loadMoreComplete();
                    }
                } else {
                    // On an error code, a later page is rolled back and marked failed so it can be
                    // retried; page 1 only shows the dialog.
                    if (pageNumber > 1) {
                        pageNumber--;
                        adapter.loadMoreFail();
                    }
                    String mess = api2 + "photo/GroupCustomerList 返回错误信息 ：" + res.message + "(" + res.code + ")";
                    ToolDialog.dialogShow(activity, res.code, res.message, mess, 79831);
                }
            }
        }, activity, loadType != 0 ? false : true, api2 + "photo/GroupCustomerList");
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).GroupCustomerList(productList).map(new HttpResultFuncAll<>()), progressSubscriber);
    }

    @OnClick({R.id.ll_back, R.id.tv_check, R.id.tv_uncheck, R.id.tv_right_search,
            R.id.tv_add_pil
    })
    public void onViewClicked(View view) {
        // One dispatcher handles every bound click, keyed on the view id.
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().finish();
                break;
            // Tapping a tab switches and restyles it only when it is not already active, but it
            // always reloads page 1.
            case R.id.tv_check:
                if (check == 1) {
                    tv_add_pil.setText("批量移除");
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
                    tv_add_pil.setText("批量添加");
                    check = 1;
                    tvUncheck.setTextColor(getResources().getColor(R.color.blue_color));
                    vUncheck.setBackgroundResource(R.color.blue_color);
                    tvCheck.setTextColor(getResources().getColor(R.color.black_383838));
                    vCheck.setBackgroundResource(R.color.bg_f3);
                }
                pageNumber = 1;
                initData(keywork, 0);
                break;
            case R.id.tv_right_search:
                // Request code 3 is the one `onActivityResult` handles to apply the returned
                // filter.
                CustomerSearchActivity.start(this, searchBean, 3, "客户搜索");
                break;
            case R.id.tv_add_pil:
                // Builds its own request with querytype 2 instead of `searchBean`'s, so the shared
                // `productList` is left untouched. The current filters, key and page are sent, and
                // success reloads page 1.
                GroupCustomerListPost productList1 = new GroupCustomerListPost();
                productList1.setGroupguid(groupguid);
                productList1.setIsselect(check == 0);
                productList1.setLevels(ToolString.getInstance().getArrayString(searchBean.getLevels()));
                productList1.setAreacodes(ToolString.getInstance()
                        .getArrayAreaCodeString(searchBean.getAreacodes()));
                productList1.setQuerytype(2);
                productList1.setPageindex(pageNumber);
                productList1.setPagesize(20);
                productList1.setKey(keywork == null ? "" : keywork);
                productList1.setRoletype(roletype);
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance()
                        .getApiService(api2)
                        .GroupCustomerList(productList1)
                        .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse res) {
                        if (res.code == 0) {
                            pageNumber = 1;
                            initData(keywork, 0);
                        } else {
                            String mess = api2 + "photo/GroupCustomerList 返回错误信息 ：" + res.message + "(" + res.code + ")";
                            ToolDialog.dialogShow(activity, res.code, res.message, mess, 79831);
                        }
                    }
                }, activity, false, swLayout, api2 + "photo/GroupCustomerList"));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results with request code 3 are handled. They replace `searchBean` with the
        // "bean" extra, which requires non-null data, and reload page 1.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case 3:
                    pageNumber = 1;
                    searchBean = (SearchBean) data.getSerializableExtra("bean");
                    initData(keywork, 0);
                    break;
            }
        }
    }
}
