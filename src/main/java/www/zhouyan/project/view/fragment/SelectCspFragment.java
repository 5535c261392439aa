/*
 * Runs a search-and-pick screen: text typed into cet_search queries goods (type 3) or customers
 * whose clienttype equals type, 20 rows per page, into rl_list, and tapped rows collect in a
 * horizontal list of chosen items. Typing starts a 500 ms delayed search on mHandler, while an
 * editor action searches at once and hides the keyboard; both reset pageNumber to 1 and call
 * initData, which passes its page to source to replace or append adapter data. onLoadMoreRequested
 * pages onward while fewer rows are loaded than totalcount. With only set to 1 a tap or confirm
 * returns one name and guid; otherwise confirm returns the chosen list under "clients".
 */
package www.zhouyan.project.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CspRecyclerListAdapter;
import www.zhouyan.project.adapter.HorizontalAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.utils.DisplayUtil;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.CustomerDao;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GoodsinfoDao;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.listview.LinearListView;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;

public class SelectCspFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener,
        BaseQuickAdapter.RequestLoadMoreListener, CspRecyclerListAdapter.IOnItemClickListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.list_view)
    LinearListView list_view;
    @BindView(R.id.rl_list)
    RecyclerView rl_list;
    @BindView(R.id.cet_search)
    ClearEditText cet_search;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.ll_clear)
    TextView llClear;
    @BindView(R.id.ll_all)
    TextView llAll;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_center)
    TextView tvCenter;

    /**
     * Display height in pixels, read in initView; a change of ll_root's bottom by more than a
     * third of it is treated as the keyboard opening or closing.
     */
    private int screenHeight;
    /**
     * One-based page; initData skips (pageNumber-1)*20 rows, so page 3 starts after row 40.
     */
    private int pageNumber = 1;
    private boolean isRefresh = true;
    private CspRecyclerListAdapter cspListAdapter = null;
    private HorizontalAdapter horizontalAdapter = null;
    /**
     * Preselected items passed in the "search" argument; initView shows them and copies them into
     * selectedItems.
     */
    private ArrayList<SearchItemBean> searchItemBeen = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.fragment_select_csp;
    }

    /**
     * Both adapters are emptied before being dropped, so their views stop showing the old rows.
     */
    @Override
    public void destory() {
        if(cspListAdapter!=null){
            cspListAdapter.setNewData(null);
        }
        if(horizontalAdapter!=null){
            horizontalAdapter.updateListView(null);
        }
        horizontalAdapter = null;
        cspListAdapter = null;
        searchItemBeen = null;
    }
    /**
     * 3 queries goods; any other value is matched against the customer clienttype, with 1 and the
     * remaining values setting different titles.
     */
    private int type = 1;
    /**
     * 1 means single selection that returns on tap; 0 shows ll_bottom and allows picking several.
     */
    private int only = 0;
    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar,"\u641c\u7d22");
        tvSave.setText("\u786e\u5b9a");
        Bundle bundle = this.getArguments();
        // Arguments are read without a null check, so the fragment must be created with a bundle;
        // "type" defaults to 1 and "only" to 0.
        searchItemBeen = (ArrayList<SearchItemBean>) bundle.getSerializable("search");
        type = bundle.getInt("type",1);
        only = bundle.getInt("only",0);
        cet_search.clearFocus();
        cet_search.setInputType(InputType.TYPE_CLASS_TEXT);
        // setRawInputType changes only the content type, so the keyboard asks for numbers while
        // the text input set on the previous line stays in effect.
        cet_search.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        if(type==3){
            tvCenter.setText("\u9009\u62e9\u5546\u54c1");
        }else if(type==1){
            if(only==0){
                ll_bottom.setVisibility(View.VISIBLE);
            }
            tvCenter.setText("\u9009\u62e9\u5ba2\u6237");
        }else {
            if(only==0) {
                ll_bottom.setVisibility(View.VISIBLE);
            }
            tvCenter.setText("\u9009\u62e9\u4f9b\u5e94\u5546");
        }
        // Swipe is disabled, so the refresh listener installed by setListener does not fire from a
        // pull gesture.
        sw_layout.setEnabled(false);
        cet_search.setOnEditorActionListener(this);
        setListener();
        ArrayList<SearchItemBean> goodsinfos = new ArrayList<>();
        cspListAdapter = new CspRecyclerListAdapter(R.layout.item_select_csp,goodsinfos,this);
        // Ties load-more to rl_list; onLoadMoreRequested is called as the list nears its end.
        cspListAdapter.setOnLoadMoreListener(this,rl_list);
        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(activity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        rl_list.setLayoutManager(linearLayoutManager);
        rl_list.setHasFixedSize(true);
        rl_list.setNestedScrollingEnabled(false);
        rl_list.setAdapter(cspListAdapter);
        ArrayList<SearchItemBean> goodsinfos2 = new ArrayList<>();
        horizontalAdapter = new HorizontalAdapter(activity,goodsinfos2);
        list_view.setAdapter(horizontalAdapter);
        // Preselected items go to both the chip list and selectedItems, so isExists skips them on
        // later taps or select-all.
        if(searchItemBeen!=null&&searchItemBeen.size()!=0){
            horizontalAdapter.updateListView(searchItemBeen);
            selectedItems.addAll(searchItemBeen);
        }
        // Only multi-select customer screens show ll_bottom, so only they need to track the
        // keyboard.
        if(type!=3&&only==0) {
            screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
            ll_root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // A drop of ll_root's bottom by more than screenHeight/3 collapses ll_bottom
                    // to zero height; a rise by the same margin restores it at 44dp. With
                    // screenHeight 1920 the threshold is 640 px. The zero checks skip layouts
                    // where either bottom is 0.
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
    }
    private int screenWidth = 0;
    /**
     * Reads keywork when it runs rather than when posted, so it searches with the latest text.
     */
    private Runnable delayRun = new Runnable() {// 延迟加载任务
        @Override
        public void run() {
            pageNumber = 1;
            initData(true,keywork);
        }
    };
    private String keywork = null;
    @OnTextChanged(R.id.cet_search)
    void et_search_goods_infoonTextChanged(CharSequence s) {
        keywork = s.toString();
        if (delayRun != null) {// 每次editor发生变化取消上个延迟任务
            mHandler.removeCallbacks(delayRun);
        }
        // Only the last change within 500 ms reaches initData; typing three characters 200 ms
        // apart runs one search, 500 ms after the third.
        mHandler.postDelayed(delayRun, 500);
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any of these four IME actions, or a hardware Enter key-down, searches immediately with
        // flag 1 so the keyboard closes; returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_SEND) {
            goSearchGoodsInfoByWords(cet_search.getText().toString(),1,false);
            return true;
        }
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                goSearchGoodsInfoByWords(cet_search.getText().toString(),1,false);
                return true;
            }
        }
        return false;

    }
    /**
     * flag 1 hides the soft keyboard. An empty string is turned into null, so the query
     * matches everything.
     */
    private void goSearchGoodsInfoByWords(String searchWords, int flag, boolean isShowLoadDialog) {
        if (flag == 1) {
            InputMethodManager im =(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(cet_search.getWindowToken(),0);
        }
        // Storing the words in keywork makes later paging, refresh and the delayed task reuse this
        // search.
        keywork = searchWords;
        if(keywork.equals("")){
            keywork=null;
        }
        pageNumber = 1;
        initData(true,keywork);
    }
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                // The spinner shows, then after 30 ms it is hidden and page 1 is reloaded with the
                // current keyword.
                sw_layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        pageNumber = 1;
                        isRefresh = true;
                        initData(true,keywork);
                    }
                }, 30L);

            }
        });
        list_view.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id) {
                // Ignores a tap at an index the adapter no longer holds.
                if (horizontalAdapter == null || position >= horizontalAdapter.getCount()) {
                    return;
                }
                // Removes by position, relying on selectedItems being in the order last passed to
                // updateListView.
                selectedItems.remove(position);
                horizontalAdapter.updateListView(selectedItems);
            }
        });
    }
    /**
     * Linear scan by guid; guid equality is the duplicate rule for single taps and for select-all.
     */
    private boolean isExists(String guid) {
        if (selectedItems == null || selectedItems.size() == 0) {
            return false;
        }
        for (SearchItemBean model : selectedItems) {
            if(model.getGuid().equals(guid)){
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static SelectCspFragment newInstance() {
        return new SelectCspFragment();
    }

    @Override
    public void doBusiness() {
        // First load runs with keywork still null, which becomes the "%" pattern and matches every
        // row.
        initData(true,keywork);
    }
    /**
     * Advances one page and queries with the current keyword; source appends because pageNumber is
     * then above 1.
     */
    private void loadData() {
        pageNumber++;
        initData(true,keywork);
    }

    private void initData(boolean isShowLoadDialog,String keywork) {
        // Wraps the keyword for LIKE: "ab" becomes "%ab%", and null becomes "%", matching any
        // value.
        String key = keywork == null?"%":("%" + keywork+"%");
        try {
            if(type == 3) {
                QueryBuilder<Goodsinfo> qb = null;
                if(qb == null) {
                    // A goods row matches if any of name, itemno, itemnum or shortspell is like
                    // key; results are ordered by itemno.
                    qb = instance.getDaoSession2().getGoodsinfoDao().queryBuilder().whereOr(GoodsinfoDao.Properties.name.like(key)
                            ,GoodsinfoDao.Properties.itemno.like(key),GoodsinfoDao.Properties.itemnum.like(key)
                            ,GoodsinfoDao.Properties.shortspell.like(key)
                    ).orderAsc(GoodsinfoDao.Properties.itemno);
                }
                // Counted over the whole filtered query before offset and limit, so
                // onLoadMoreRequested can compare it with the rows loaded.
                totalcount = (int) qb.count();
                // Page 2 gives offset 20 and limit 20, i.e. rows 21 to 40.
                QueryBuilder<Goodsinfo> builder = qb.offset((pageNumber-1)*20).limit(20);
                if(builder != null) {
                    ArrayList<Goodsinfo> list = (ArrayList<Goodsinfo>) builder.distinct().list();
                    ArrayList<SearchItemBean> data = new ArrayList<>();
                    if(list!=null&&list.size()!=0) {
                        for (final Goodsinfo customer: list) {
                            SearchItemBean model = new SearchItemBean();
                            model.setName(customer.getName());
                            // Goods put itemno into the phone slot, blank when null; the guid
                            // fills both guid and pguid.
                            model.setPhone(customer.getItemno()==null?"":customer.getItemno());
                            model.setGuid(customer.getGuid());
                            model.setPguid(customer.getGuid());
                            data.add(model);
                        }
                    }
                    source(data,pageNumber);
                }
            }else{
                QueryBuilder<Customer> qb = null;
                if(qb == null) {
                    // clienttype must equal type and at least one of mobile, name or shortspell
                    // must be like key; results are ordered by shortspell.
                    qb = instance.getDaoSession2().getCustomerDao().queryBuilder().where(CustomerDao.Properties.clienttype.eq(type)
                    ).whereOr(CustomerDao.Properties.mobile.like(key),CustomerDao.Properties.name.like(key)
                            ,CustomerDao.Properties.shortspell.like(key)
                    ).orderAsc(CustomerDao.Properties.shortspell);
                }
                totalcount = (int) qb.count();
                QueryBuilder<Customer> builder = qb.offset((pageNumber-1)*20).limit(20);
                if(builder != null) {
                    ArrayList<Customer> list = (ArrayList<Customer>) builder.distinct().list();
                    ArrayList<SearchItemBean> data = new ArrayList<>();
                    if(list!=null&&list.size()!=0) {
                        for (final Customer customer: list) {
                            SearchItemBean model = new SearchItemBean();
                            model.setName(customer.getName());
                            model.setPhone(customer.getMobile()==null?"":customer.getMobile());
                            model.setGuid(customer.getGuid());
                            model.setPguid(customer.getGuid());
                            data.add(model);
                        }
                    }
                    source(data,pageNumber);
                }
            }
        }catch (Exception e){
            // A query failure goes to ToolSql with the host cast to BaseActivity; source is not
            // called, so the list keeps its previous rows.
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(),e);
        }
    }

    /**
     * Page 1 replaces the adapter data and stops the spinner, later pages append and end the
     * load-more state; an empty result clears the list on page 1 and on any page marks load-more
     * as ended.
     */
    private void source(ArrayList<SearchItemBean> newsList,int pageNumber){
        if (newsList != null && newsList.size() != 0) {
            if (pageNumber == 1) {
                sw_layout.setRefreshing(false);
                cspListAdapter.setNewData(newsList);
            } else {
                cspListAdapter.addData(newsList);
                cspListAdapter.loadMoreComplete();}
        } else {
            if (pageNumber == 1) {
                ArrayList<SearchItemBean> list = new ArrayList<>();
                cspListAdapter.setNewData(list);
                sw_layout.setRefreshing(false);
            }
            cspListAdapter.loadMoreEnd();
        }
    }
    private void closemInputMethodManager() {
        // The null checks let this run after the views are unbound or the fragment has no
        // activity.
        if (cet_search != null && getActivity() != null) {
            cet_search.clearFocus();
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(cet_search.getWindowToken(), 0);
        }
    }
    /**
     * Cancels a pending debounced search before finishing, so it does not run against a closing
     * screen. Only back is reported as consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The cleanup runs on key-down only; a back key-up still returns true below without doing
        // anything.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (delayRun != null) {
                mHandler.removeCallbacks(delayRun);
            }
            closemInputMethodManager();
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
    /**
     * Selection shared by taps, select-all, clear and chip removal; each change is pushed to
     * horizontalAdapter with updateListView.
     */
    private ArrayList<SearchItemBean> selectedItems = new ArrayList<>();
    @OnClick({R.id.ll_back, R.id.tv_save, R.id.ll_all, R.id.ll_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                closemInputMethodManager();
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_save:
                closemInputMethodManager();
                // The result comes from horizontalAdapter's list rather than from selectedItems.
                ArrayList<SearchItemBean> selectModels = horizontalAdapter.getT();
                // In single mode an empty selection returns an empty name with a fixed guid
                // string; otherwise only the first item is returned.
                if(only==1){
                    if(selectModels == null) {
                        selectModels = new ArrayList<>();
                    }
                    if(selectModels.size() == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("name", "");
                        intent.putExtra("guid", "00000000-0000-0000-0000-000000000000");
                        activity.setResult(activity.RESULT_OK, intent);
                        activity.finish();
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra("name", selectModels.get(0).getName());
                        intent.putExtra("guid", selectModels.get(0).getGuid());
                        activity.setResult(activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }else {
                    Intent intent = new Intent();
                    // Multi mode returns the whole list as one extra under "clients".
                    intent.putExtra("clients", selectModels);
                    activity.setResult(activity.RESULT_OK, intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                }
                break;
            case R.id.ll_clear:
                // A new list replaces selectedItems instead of clearing it, and the adapter is
                // given that new list.
                selectedItems = new ArrayList<>();
                if(horizontalAdapter!=null){
                    horizontalAdapter.updateListView(selectedItems);
                }
                break;
            case R.id.ll_all:
                // Adds every loaded row whose guid is not already selected; rows on pages not yet
                // loaded are not included.
                List<SearchItemBean> list = cspListAdapter.getData();
                int count = list.size();
                for (int i = 0; i < count; i++) {
                    if(isExists(list.get(i).getGuid()))continue;
                    selectedItems.add(list.get(i));
                }
                horizontalAdapter.updateListView(selectedItems);
                break;
        }
    }
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Compared with totalcount from the last query: 45 matches with 40 loaded loads page 3,
        // while 40 of 40 turns load-more off.
        int loadItemCount = cspListAdapter.getData().size();
        if(totalcount>loadItemCount) {
            loadData();
        }else{
            cspListAdapter.setEnableLoadMore(false);
        }
    }


    @Override
    public void onNewsItemClick(View view, SearchItemBean searchItemBean) {
        // Single mode returns the tapped row at once; multi mode adds it unless its guid is
        // already selected.
        if(only==1){
            closemInputMethodManager();
            Intent intent = new Intent();
            intent.putExtra("name", searchItemBean.getName());
            intent.putExtra("guid", searchItemBean.getGuid());
            activity.setResult(activity.RESULT_OK, intent);
            activity.finish();
        }else {
            if(isExists(searchItemBean.getGuid()))return;
            selectedItems.add(searchItemBean);
            horizontalAdapter.updateListView(selectedItems);
        }
    }
}
