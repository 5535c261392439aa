/*
 * Shows the paged product catalog inside HomeActivity's second page, in a grouped RecyclerView
 * whose groups can expand into a stock grid by shop, color and size. Filters live in searchBean.
 * getChange copies them into the reused productList, initData sends that to ProductStoreList, and
 * source replaces or appends adapter groups depending on pageNumber. Tapping a product sets the
 * shared currentGoods and currentPosition fields and opens a grid menu; its choices come back as
 * Handler messages to MyHandler, which calls the server or opens other screens. Screen results,
 * picture picks and permission answers return through onActivityResult and
 * onRequestPermissionsResult, which again act on currentGoods and currentPosition, so those two must
 * still name the product the action started from.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTextChanged;

import com.lcw.library.imagepicker.ImagePicker;
import com.tencent.wxop.stat.StatService;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.GoodExpandableAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.GlideLoader;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPermisstionsUtils;
import www.zhouyan.project.utils.ToolShare;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.view.activity.BuyOrderActivity;
import www.zhouyan.project.view.activity.BuyReportActivity;
import www.zhouyan.project.view.activity.GPCodeActivity;
import www.zhouyan.project.view.activity.GoodIncludeActivity;
import www.zhouyan.project.view.activity.GoodSearchActivity;
import www.zhouyan.project.view.activity.GoodTempActivity;
import www.zhouyan.project.view.activity.GoodsAddActivity;
import www.zhouyan.project.view.activity.GoodsAddSufaceViewActivity;
import www.zhouyan.project.view.activity.GoodsPicMaxActivity;
import www.zhouyan.project.view.activity.HomeActivity;
import www.zhouyan.project.view.activity.InInventoryActivity;
import www.zhouyan.project.view.activity.InvoicingReportActivity;
import www.zhouyan.project.view.activity.SaleOrderActivity;
import www.zhouyan.project.view.activity.SelectCSPActivity;
import www.zhouyan.project.view.modle.CustomerDefaultSave;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.ImagePic;
import www.zhouyan.project.view.modle.PicUpLoad;
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.view.modle.ProStoreAll;
import www.zhouyan.project.view.modle.ProductList;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.SearchStock;
import www.zhouyan.project.view.modle.ShareSave;
import www.zhouyan.project.view.modle.Shop;
import www.zhouyan.project.view.modle.ShopDao;
import www.zhouyan.project.view.modle.StockDetailBean;
import www.zhouyan.project.view.modle.StockDetailStock;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogAddPic;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.MyToast;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;
import www.zhouyan.project.widget.popmenu.PopMenuView;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;
import www.zhouyan.project.widget.recycler.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import www.zhouyan.project.widget.recycler.groupedadapter.holder.BaseViewHolder;
import www.zhouyan.project.widget.recycler.groupedadapter.widget.StickyHeaderLayout;
import www.zhouyan.project.wxapi.Constants;

/**
 * Implements OnEditorActionListener so that keyboard actions in the search box search at once
 * instead of waiting for the typing debounce.
 */
public class GoodsHomeFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.ll_back)
    TextView ll_back;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.cet_search)
    ClearEditText cetSearch;
    @BindView(R.id.tv_include)
    ImageView tv_include;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;
    @BindView(R.id.tv_totalquantity)
    TextView tv_totalquantity;
    @BindView(R.id.tv_totalamount)
    TextView tv_totalamount;
    @BindView(R.id.ll_total)
    LinearLayout ll_total;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    /**
     * Receives popup menu choices and runs delayRun. It is created in initView and nulled in
     * destory, so the click, text and refresh handlers that post to it rely on initView having run
     * and destory not yet having run.
     */
    private MyHandler mMyHandler;//handler
    private GoodExpandableAdapter adapter;//适配器
    /**
     * One-based page index sent as pageindex. Every fresh query resets it to 1 and the scroll
     * listener raises it. source treats the value 1 as "replace the list" and any other value as
     * "append".
     */
    private int pageNumber = 1;//页数
    private boolean isRefresh = false;
    /**
     * The current search text. Null means no keyword, and getChange then sends an empty key.
     */
    private String keywork = null;//关键字
    private GoodDefaultSave goodDefaultSave;//系统定义
    private ArrayList<String> mlistSort;
    /**
     * Filter and sort state shared by the list request, the batch state request and the search
     * screen. A search result replaces it as a whole in onActivityResult.
     */
    private SearchBean searchBean;
    private SearchStock searchBeandetail;

    private Bundle arguments = null;
    private ArrayList<Goodsinfo> goodsinfos;
    /**
     * The catalog request in flight. It is kept so that a new search, a click or the back key can
     * cancel its progress before another request starts.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ProStoreAll>>>  progressSubscriber;
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<StockDetailBean>>>>  progressSubscriberDetail = null;

    /**
     * Releases what the fragment holds: it empties the adapter's groups, drops pending handler
     * messages (including a queued debounce or pull refresh), and clears the selected product and
     * menu list. Handlers that still call mMyHandler afterwards would find it null, so this must
     * run only once the view is gone.
     */
    @Override
    public void destory() {
        if(adapter !=null){
            // Groups are emptied before the adapter reference is dropped, so a RecyclerView that
            // still holds the adapter shows no stale rows.
            adapter.setGroups(null);
        }
        adapter =null;
        progressSubscriber = null;
        if(mMyHandler !=null){
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
            delayRun   = null;
        }
        currentGoods = null;
        types = null;
    }
    /**
     * Group index of the product last acted on; it is -1 until a product is touched. Expansion,
     * menu actions, edit results and picture uploads all use it to redraw, replace or remove that
     * row.
     */
    int currentPosition =-1;
    /**
     * Set to true by refresh each time the swipe layout exists.
     */
    public boolean isComplete = false;

    /**
     * Set when initBean empties a non-empty search box, so the request that follows shows its
     * progress even though it is made with getid 1. The list response clears it.
     */
    private boolean isclear = false;

    private PopMenuView popSortMenuView = null;

    /**
     * Debounce task. Each text change re-posts it with a 500 ms delay, so only the last change in
     * that window runs a page-1 search with getid 1.
     */
    private Runnable delayRun     = new Runnable() {    //延时刷新
        @Override
        public void run() {
            pageNumber = 1;
            initData(true,keywork,1);
        }
    };
    /**
     * Request body reused for every catalog page. getChange overwrites its fields before each
     * request, so nothing from an earlier query survives unless searchBean still holds it.
     */
    private ProductList productList = null;
    /**
     * Filled by sort for the product being expanded and read by showadapter. sort must build them
     * before showadapter runs, and they always describe the most recently expanded product.
     */
    private ArrayList<SearchItemBean> colors;
    private ArrayList<SearchItemBean> snames;
    private ArrayList<SearchItemBean> sizes;
    /**
     * Permission flag. It turns on the totals bar, the stock detail display in the adapter and
     * header-tap expansion.
     */
    boolean report_store;
    public GoodsHomeFragment() {
    }
    public static GoodsHomeFragment newInstance() {
        GoodsHomeFragment fragment = new GoodsHomeFragment();
        return fragment;
    }

    @Override
    public boolean isActionBusiness() {
        return false;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_goods;
    }

    @Override
    public void doBusiness() {

    }

    /**
     * Sets up the toolbar and search box and creates the handler before anything can post to it.
     * It then resets filters through initBean and builds the adapter, which also starts the first
     * load, and registers for EventBus.
     */
    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "商品目录"); // 设置toolbar标题
        cetSearch.setHint("货号、名称");
        cetSearch.clearFocus();
        mHandler=null;
        mMyHandler = new MyHandler();
        tvRightBtn.setVisibility(View.VISIBLE);
        tv_right_search.setVisibility(View.VISIBLE);
        // The text type is set first and the raw type second. Setting the raw type changes only
        // the keyboard the IME shows, so the number pad opens while the text key listener from the
        // first call stays, and names can still be typed.
        cetSearch.setInputType(InputType.TYPE_CLASS_TEXT );
        cetSearch.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        ll_back.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        cetSearch.setOnEditorActionListener(this);
        // initBean runs before adapter(). With an empty search box it calls initData, which builds
        // the adapter itself if needed, so the first page request can start from either call.
        initBean();
        adapter();
        //注册事件
        if (!EventBus.getDefault().isRegistered(this))
        {
            // Registration is guarded so a recreated view does not register twice; onDestroyView
            // unregisters.
            EventBus.getDefault().register(this);
        }


    }
    /**
     * Builds the grouped adapter only once, and only when the list view exists, so repeated calls
     * from showper, initView and initData do nothing after the first. Picture and row clicks are
     * checked against the current group count, so a position outside the group list is ignored.
     */
    private void adapter() {
        if(adapter == null && rvList != null){
            // MyLinearLayoutManager is used as the layout manager. The scroll listener casts it to
            // LinearLayoutManager to find the last visible row.
            rvList.setLayoutManager(new MyLinearLayoutManager(getActivity()));
            ArrayList<Goodsinfo> ProStoreAlls = new ArrayList<>();
            adapter = new GoodExpandableAdapter(getActivity(), ProStoreAlls, new GoodExpandableAdapter.IOnItemClickListener() {
                @Override
                public void onPicClick(View v, int groupPosition) {
                    if (adapter != null && groupPosition < adapter.getGroupCount()) {
                        onPicItemClick((ImageView) v,groupPosition);
                    }
                }

                @Override
                public void onViewClick(int groupPosition) {
                    if (adapter != null && groupPosition < adapter.getGroupCount()) {
                        onItemClick(groupPosition);
                    }
                }

                });
            // Without a permission utility the flag is false. Without report_store the totals bar
            // is gone and header taps do nothing. Without product_costprice the amount text turns
            // invisible but still takes up its space in the bar.
            report_store = permisstionsUtils == null? false : permisstionsUtils.getPermissions("report_store");
            adapter.setReport_store(report_store);
            adapter.setProduct_costprice(product_costprice);
            ll_total.setVisibility(report_store ? View.VISIBLE :View.GONE);
            tv_totalamount.setVisibility(product_costprice ? View.VISIBLE :View.INVISIBLE);
            if(report_store){
                // Header taps expand stock details only when report_store is granted; otherwise
                // the listener is never installed here.
                adapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(GroupedRecyclerViewAdapter groupAdapter, BaseViewHolder holder, int groupPosition) {
                        onGroupExpand(groupPosition);
                    }
                });
            }

            rvList.setAdapter(adapter);
            stickyLayout.setSticky(true);
            // The scroll listener drives paging and setListener wires pull-to-refresh. refresh
            // then loads page 1 if the swipe layout is bound.
            rvList.setOnScrollListener(new EndlessRecyclerOnScrollListener());
            setListener();
            refresh();
        }

    }

    /**
     * Re-reads permissions, preferring the application's utility and falling back to the
     * ToolPermisstionsUtils singleton, then makes sure the adapter exists. When the view is bound
     * it reads the flags again from instance and pushes report_store and product_costprice into
     * the adapter and the totals bar. The header listener is added only when report_store is
     * granted, so a later grant enables expansion without rebuilding the adapter.
     */
    public void showper() {

        permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
        if(permisstionsUtils == null){
            permisstionsUtils = ToolPermisstionsUtils.getInstance();
        }
        adapter();
        if(ll_total !=null) {
            permisstionsUtils = instance.getPermisstionsUtils();
            report_store = permisstionsUtils == null ? false : permisstionsUtils.getPermissions("report_store");
            product_costprice = permisstionsUtils == null ? false : permisstionsUtils.getPermissions("product_costprice");
            ll_total.setVisibility(report_store ? View.VISIBLE : View.GONE);
            tv_totalamount.setVisibility(product_costprice ? View.VISIBLE : View.INVISIBLE);
            if (adapter != null) {
                adapter.setReport_store(report_store);
                adapter.setProduct_costprice(product_costprice);
                if(report_store){
                    adapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
                        @Override
                        public void onHeaderClick(GroupedRecyclerViewAdapter groupAdapter, BaseViewHolder holder, int groupPosition) {
                            onGroupExpand(groupPosition);
                        }
                    });
                }
            }
        }

    }

    /**
     * Toggles a product's stock detail. The tapped group becomes currentGoods and currentPosition. If
     * the group is collapsed, cached detail rows go straight to sort; otherwise
     * ProStore_AdvanceDetail_V5 is asked for that product guid and sort runs on the response. An
     * expanded group is just collapsed, and its cached rows are kept for the next expansion.
     */
    private void onGroupExpand(int groupPosition){

        if (adapter != null && groupPosition < adapter.getGroupCount()) {
            currentPosition = groupPosition;
            goodsinfos = adapter.getmGroups();
            // currentGoods is set before the permission check, so even without report_store a header
            // tap changes the product that later menu results act on.
            currentGoods = goodsinfos.get(currentPosition);
            if(!report_store){
                return ;
            }
            boolean flag =currentGoods.isExpand;
            Log.e("---------isexpand",flag + "=======" + currentPosition);
            if(!flag){
                // A null detail list means the details were never fetched. An empty list, as left
                // by clearStore, counts as cached and is expanded without a request.
                if(currentGoods.getDetailBeanArrayList() == null){
                    //数据没有获取到，从网络获取数据
                    String pguid                = adapter.getmGroups().get(currentPosition).getGuid();
                    ProductList searchStock     = changeSearch();
                    searchStock.setPguid(pguid);
                    progressSubscriberDetail    = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<StockDetailBean>>>() {
                        @Override
                        public void onNext(GlobalResponse<ArrayList<StockDetailBean>> response) {
                            // Only code 0 builds the grid. Any other code shows an error dialog,
                            // and the group stays collapsed because expandGroup is reached only
                            // through sort.
                            if(response.code == 0){
                                sort(response.data);
                            }else {
                                String mess = api2+"Product/ProStore_AdvanceDetail_V5 返回错误："+response.message + "("+response.code+")";
                                ToolDialog.dialogShow(activity,response.code,response.message,mess,79831);
                            }
                        }
                    },activity,true, api2 +"Product/ProStore_AdvanceDetail_V5");
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                            .ProStore_AdvanceDetail_V5(searchStock).map(new HttpResultFuncAll<ArrayList<StockDetailBean>>()), progressSubscriberDetail);

                }else{
                    sort(currentGoods.getDetailBeanArrayList());
                }

            }else{
                // Collapsing keeps the detail list on the product, so reopening needs no network
                // call.
                adapter.collapseGroup(currentPosition);
            }

        }

    }
    /**
     * Turns raw stock rows for the current product into grid data. It collects the distinct shops
     * found in the rows, loads the product's colors and sizes from local db2 in ProDicts order,
     * and adds a total column when there is more than one size. It then either passes the rows
     * through (zero or one row) or fills a full shop × color × size grid from them. Finally it
     * groups the result with showadapter and expands the group at currentPosition.
     */
    private void sort(ArrayList<StockDetailBean> data){
        // pguid is read from the group at currentPosition, so currentPosition must still point at
        // the product whose rows are being sorted.
        String pguid = adapter.getmGroups().get(currentPosition).getGuid();
        ArrayList<StockDetailBean> dataSort = new ArrayList<>();

        // The raw rows are cached first. In the multi-row branch the cache is later replaced by
        // the filled grid, so the next expansion rebuilds from the grid rather than from the
        // original rows.
        currentGoods.setDetailBeanArrayList(data);
        colors = new ArrayList<>();
        sizes  = new ArrayList<>();
        snames = new ArrayList<>();
        StockDetailBean detailBean;
        int size  = data.size();
        SearchItemBean searchItemBean;

        // snames keeps one entry per shop guid in first-seen order; index only reports whether a
        // guid is present (0) or not (-1). Example: rows for shops A, B, A give snames A, B.
        for(int i =0;i<size;i++){
            detailBean = data.get(i);
            int indexnum = index(detailBean.getSguid(),snames);
            if(indexnum == -1){
                searchItemBean = new SearchItemBean();
                searchItemBean.setName(detailBean.getSname());
                searchItemBean.setGuid(detailBean.getSguid());
                snames.add(searchItemBean);
            }
        }
        // Colors come from ProColors for this product, ordered by the ProDicts orderno of each
        // color's dguid. The left join keeps colors that have no ProDicts row; SQLite sorts their
        // null orderno ahead of the rest in ascending order.
        Cursor cursor = instance.getDb2().rawQuery("select ProColors.dguid,ProColors.name," +
                "ProColors.picurl from ProColors left outer join ProDicts  on ProColors.dguid = ProDicts.guid where " +
                "ProColors.pguid = ? order by ProDicts.orderno" , new String[]{String.valueOf(pguid)});
        /*************************color**************/
        String dguid;
        String name;
        if(cursor != null){
            // On an empty cursor, moveToFirst leaves isAfterLast true, so the loop is skipped and
            // colors stays empty.
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                dguid = cursor.getString(cursor.getColumnIndex("dguid"));
                name   = cursor.getString(cursor.getColumnIndex("name"));
                searchItemBean = new SearchItemBean();
                searchItemBean.setName(name);
                searchItemBean.setGuid(dguid);
                colors.add(searchItemBean);
                cursor.moveToNext();
            }
            cursor.close();
        }

        // Sizes are read in the same way from ProSizes, ordered by ProDicts orderno, so the grid
        // columns follow the dictionary order and not the order of the response.
        cursor = instance.getDb2().rawQuery("select ProSizes.dguid,ProSizes.name " +
                "from ProSizes left outer join ProDicts  on ProSizes.dguid = ProDicts.guid where " +
                "ProSizes.pguid = ? "+"order by ProDicts.orderno" , new String[]{String.valueOf(pguid)});
        /*************************size**************/
        if(cursor != null){
            cursor.moveToFirst();
            while(!cursor.isAfterLast()) {
                name   = cursor.getString(cursor.getColumnIndex("name"));
                dguid  = cursor.getString(cursor.getColumnIndex("dguid"));
                searchItemBean = new SearchItemBean();
                searchItemBean.setName(name);
                searchItemBean.setGuid(dguid);
                sizes.add(searchItemBean);
                cursor.moveToNext();
            }
            cursor.close();
        }
        // The total column is added only for two or more sizes; for example S and M give S, M, 合计,
        // while a single size gets no total. Its guid "-1" matches no stock row, so in the grid
        // its cell keeps the bean's defaults, and showadapter computes the sum by name instead.
        if(sizes.size() >1){
            /***合计****/
            searchItemBean = new SearchItemBean();
            searchItemBean.setName("合计");
            searchItemBean.setGuid("-1");
            sizes.add(searchItemBean);
            /***合计****/
        }
       // With zero or one row there is nothing to spread, so the rows go straight to showadapter.
       // For zero rows, type 0 yields no shop blocks and type 1 yields one all-shop block whose
       // quantities are all 0.
       if(size ==0 || size == 1){
            ArrayList<StockDetailStock> showadapter = showadapter(data);
            currentGoods.setDetails(showadapter);
            currentGoods.setDetailBeanArrayList(data);
            adapter.expandGroup(currentPosition);
        }else{
            // Shops come from the local ShopDao in stored order, so the grid lists shops in that
            // order rather than in response order.
            ShopDao shopDao = instance.getDaoSession2().getShopDao();
            ArrayList<Shop> offset = (ArrayList<Shop>) shopDao.queryBuilder().list();
            StockDetailBean detailBeanItem;
            int sizeshop  = offset.size();
            String sguid;
            String sname;
            int sizecolor = colors.size();
            int sizess = sizes.size();
            Shop shop;
            int i,j,k,m;
            double amount;
            double tamount;
            int quantity ;
            for(m=0;m<sizeshop;m++)
            {
                shop = offset.get(m);
                sname = shop.getName();
                sguid =  shop.getGuid();
                // Shops without a name and shops that have no row in the response are skipped, so
                // only shops that hold stock for this product get blocks.
                if(sname == null)
                    continue;
                int indexnum = index(sguid,snames);
                if(indexnum != 0)
                    continue;

                // Every color × size pair gets a bean even when it has no stock. For example, one
                // shop, 3 colors and sizes S and M plus 合计 give 3 × 3 = 9 beans. The inner scan
                // copies amount, tamount and quantity from the response row with the same size,
                // color and shop guid; if several rows match, the last one wins.
                for(i=0;i < sizecolor;i++)
                {
                    SearchItemBean procolor = colors.get(i);
                    for ( j = 0; j < sizess; j++) {
                        SearchItemBean proSize = sizes.get(j);
                        detailBean = new StockDetailBean();
                        detailBean.setSizename(proSize.getName());
                        detailBean.setColorname(procolor.getName());
                        detailBean.setSname(sname);
                        detailBean.setColorguid(procolor.getGuid());
                        detailBean.setSizeguid(proSize.getGuid());
                        detailBean.setSguid(sguid);
                        /*****************遍历查询颜色尺码数；********************/
                        for ( k = 0; k < size; k++) {
                            detailBeanItem = data.get(k);
                            String mysizeguid = detailBeanItem.getSizeguid();
                            String mycolorguid = detailBeanItem.getColorguid();
                            String mysguid = detailBeanItem.getSguid();
                            // Rows are matched on all three guids. One mismatch skips the row, so
                            // a row for another shop never fills this cell.
                            if(!mysizeguid.equals(proSize.getGuid()))
                                continue;
                            if(!mycolorguid.equals(procolor.getGuid()))
                                continue;
                            if(!mysguid.equals(sguid))
                                continue;
                            amount = detailBeanItem.getAmount();
                            tamount = detailBeanItem.getTamount();
                            quantity = detailBeanItem.getQuantity();
                            detailBean.setAmount(amount);
                            detailBean.setTamount(tamount);
                            detailBean.setQuantity(quantity);
                        }
                        dataSort.add(detailBean);
                        /*****************遍历查询颜色尺码数；********************/
                    }
                }
            }

            // The filled grid replaces the raw rows both for display and as the cached detail
            // list.
            ArrayList<StockDetailStock> showadapter = showadapter(dataSort);
            currentGoods.setDetails(showadapter);
            currentGoods.setDetailBeanArrayList(dataSort);
            adapter.expandGroup(currentPosition);

        }

    }

    /**
     * Groups grid rows for display according to searchBean's type. Type 0 builds one block per
     * shop in snames, and each cell takes the quantity of the first row that matches shop, color
     * and size. Type 1 builds a single block labelled 所有门店 that adds quantities over all shops. In
     * both, the 合计 column sums a color's quantities across sizes. Any other type returns an empty
     * list.
     */
    private ArrayList<StockDetailStock> showadapter(ArrayList<StockDetailBean> data) {

        ArrayList<StockDetailStock> dataSource = new ArrayList<>();
        int size = data.size();
        StockDetailBean detailBean;
        StockDetailStock stockDetailStock;
        StockDetailStock.ColorItemData colorItemData;
        StockDetailStock.ColorItemData.SizeItemData sizeItemData;
        SearchItemBean searchItemBean;
        // The loop bounds come from the snames, colors and sizes fields, so this method relies on
        // sort having just rebuilt them for the same product.
        int shopsize = snames.size();
        int colorsize = colors.size();
        int sizesize = sizes.size();
        ArrayList<StockDetailStock.ColorItemData> colorItemDatas;
        ArrayList<StockDetailStock.ColorItemData.SizeItemData> sizeItemDatas;
        switch (searchBean.getType()) {
            case 0:
                for (int s = 0; s < shopsize; s++) {
                    stockDetailStock = new StockDetailStock();
                    stockDetailStock.setSizes(sizes);
                    stockDetailStock.setColors(colors);
                    searchItemBean = snames.get(s);
                    stockDetailStock.setSname(searchItemBean);
                    colorItemDatas = new ArrayList<>();
                    for (int c = 0; c < colorsize; c++) {
                        ///每个颜色
                        colorItemData = new StockDetailStock.ColorItemData();
                        colorItemData.setColorname(colors.get(c).getName());
                        colorItemData.setColorguid(colors.get(c).getGuid());
                        sizeItemDatas = new ArrayList<>();
                        for (int si = 0; si < sizesize; si++) {
                            sizeItemData = new StockDetailStock.ColorItemData.SizeItemData();
                            sizeItemData.setSizename(sizes.get(si).getName());
                            sizeItemData.setSizeguid(sizes.get(si).getGuid());
                            ///每个颜色尺码
                            if (!sizes.get(si).getName().equals("合计")) {
                                for (int i = 0; i < size; i++) {
                                    detailBean = data.get(i);
                                    if (detailBean.getSguid().equals(stockDetailStock.getSname().getGuid()))//如果门店guid一致
                                        if (detailBean.getColorguid().equals(colorItemData.getColorguid())) //如果颜色guid一致
                                            if ((detailBean.getSizeguid().equals(sizeItemData.getSizeguid()))) //如果尺码guid一致
                                            {
                                                sizeItemData.setQuantity(detailBean.getQuantity());
                                                break;
                                            }
                                }
                            } else {
                                // 显示求和项
                                int hejinum = 0;
                                for (int i = 0; i < size; i++)
                                {
                                    detailBean = data.get(i);
                                    if (detailBean.getSguid().equals(stockDetailStock.getSname().getGuid()))//如果门店guid一致
                                        if (detailBean.getColorguid().equals(colorItemData.getColorguid())) //如果颜色guid一致
                                        {
                                            hejinum += detailBean.getQuantity();
                                        }
                                }
                                sizeItemData.setQuantity(hejinum);
                            }
                            sizeItemDatas.add(sizeItemData);
                        }
                        colorItemData.setSizeItemDatas(sizeItemDatas);
                        colorItemDatas.add(colorItemData);
                    }
                    // The block type is stored with the data, so the adapter can tell per-shop
                    // blocks from the merged block.
                    stockDetailStock.setType(0);
                    stockDetailStock.setColorItemDatas(colorItemDatas);
                    dataSource.add(stockDetailStock);
                }
                Log.e("-----分开--", ToolGson.getInstance().toJson(dataSource));
                break;
            // Type 1 merges shops: each cell sums the matching color and size across every shop.
            // For example, red/S with 2 in one shop and 4 in another shows 6, and the red 合计 adds
            // all red rows from every shop.
            case 1:

                stockDetailStock = new StockDetailStock();
                stockDetailStock.setSizes(sizes);
                stockDetailStock.setColors(colors);
                searchItemBean = new SearchItemBean();
                searchItemBean.setName("所有门店");
                stockDetailStock.setSname(searchItemBean);
                colorItemDatas = new ArrayList<>();
                for (int c = 0; c < colorsize; c++) {
                    ///每个颜色
                    colorItemData = new StockDetailStock.ColorItemData();
                    colorItemData.setColorname(colors.get(c).getName());
                    colorItemData.setColorguid(colors.get(c).getGuid());
                    sizeItemDatas = new ArrayList<>();
                    for (int si = 0; si < sizesize; si++) {
                        sizeItemData = new StockDetailStock.ColorItemData.SizeItemData();
                        sizeItemData.setSizename(sizes.get(si).getName());
                        sizeItemData.setSizeguid(sizes.get(si).getGuid());
                        ///每个颜色尺码
                        if (sizes.get(si).getName().equals("合计")) {
                            // 显示求和项
                            int sizequantity = 0;
                            for (int i = 0; i < size; i++) {
                                detailBean = data.get(i);
                                if (detailBean.getColorguid().equals(colorItemData.getColorguid())) { //如果颜色guid一致
                                    sizequantity += detailBean.getQuantity();
                                }
                            }
                            sizeItemData.setQuantity(sizequantity);
                        } else {
                            int sizequantity = 0;
                            for (int i = 0; i < size; i++) {
                                detailBean = data.get(i);
                                if (detailBean.getColorguid().equals(colorItemData.getColorguid())) //如果颜色guid一致
                                    if ((detailBean.getSizeguid().equals(sizeItemData.getSizeguid()))) //如果尺码guid一致
                                    {
                                        sizequantity += detailBean.getQuantity();
                                    }
                            }
                            sizeItemData.setQuantity(sizequantity);
                        }
                        sizeItemDatas.add(sizeItemData);
                    }
                    colorItemData.setSizeItemDatas(sizeItemDatas);
                    colorItemDatas.add(colorItemData);
                }
                stockDetailStock.setType(1);
                stockDetailStock.setColorItemDatas(colorItemDatas);
                dataSource.add(stockDetailStock);
                Log.e("-----合并--", ToolGson.getInstance().toJson(dataSource));
                break;
        }
        return dataSource;
    }
    /**
     * A membership test, not a position lookup. It returns 0 when some item has the given guid,
     * and -1 when none does or when the list is null, the guid is null or the list is empty.
     * Callers compare the result with -1 or 0 accordingly.
     */
    private int index(String guid, ArrayList<SearchItemBean> stringlist) {
        if(stringlist == null || guid == null)
            return -1;
        int size = stringlist.size();
        if (size == 0)
            return -1;
        for (int idx = 0; idx < size; idx++) {
            if (guid.equals(stringlist.get(idx).getGuid())) {
                return 0;
            }

        }
        return -1;
    }

    /**
     * Resets every filter to its default and the page to 1, keeping only the stored price type
     * (default 1). If the search box has text, it is cleared and isclear is set; with an empty
     * box, page 1 is loaded directly with getid 0.
     */
    public void initBean(){

        searchBean = new SearchBean();
        keywork = null;
        // type is set to 0 here and then to 1 further down, so after a reset the stock details
        // show merged across shops.
        searchBean.type =0;
        searchBean.setKey(null);
        searchBean.setPropertys(null);
        searchBean.setSizes(null);
        searchBean.setColors(null);
        searchBean.setState(0);
        searchBean.setSupplierguids(null);
        searchBean.setQuerytype(0);
        // The price type is kept per user, under phone plus "pricetype", so a choice made on the
        // search screen survives a reset.
        int pricetype = ToolFile.getInt(phone+"pricetype",1);
        searchBean.setPriceType(pricetype);

        searchBean.setBdate("");
        searchBean.setEdate("");
        pageNumber = 1;
        searchBean.setType(1);
        if(cetSearch != null)
        {
            if(!cetSearch.getText().toString().equals(""))
            {
                cetSearch.setText("");
                isclear = true;
            }
            else
            {
                initData(true,keywork,0);
            }
        }
    }

    /**
     * Pull-to-refresh target. It stops the spinner, resets to page 1 and reloads with getid 0
     * (progress shown) when the adapter exists. Before the view is bound, sw_layout is null and
     * nothing happens.
     */
    public void refresh(){
        if(sw_layout !=null){
            sw_layout.setRefreshing(false);
            pageNumber = 1;
            if(adapter != null){
                initData(true,keywork,0);
            }
            isComplete = true;
        }
    }
    /**
     * EventBus hook on the main thread. Priority 100 puts it ahead of lower-priority subscribers
     * of RxList. Only refresh events with value 2 reload this list, always from page 1.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public  void onDataSynEvent(RxList event){
        if(event.isRefresh()){
            if(event.getValue() == 2)
            {

                pageNumber = 1;
                initData(true,keywork,0);
            }
        }
    }
    /**
     * Unregisters to match the registration in initView, so events stop reaching a fragment that
     * has no views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消注册事件
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Re-applies report_store to an existing adapter and the totals bar. product_costprice is
     * pushed as it is currently held, not re-read. Unlike showper, this does not install the
     * header listener.
     */
    public void permisstionsUtils(){

        if(adapter != null){
            if(permisstionsUtils != null){
                report_store    = permisstionsUtils == null? false : permisstionsUtils.getPermissions("report_store");
            }else{
                report_store = false;
            }
            adapter.setReport_store(report_store);
            adapter.setProduct_costprice(product_costprice);
            if(ll_total !=null ){
                ll_total.setVisibility(report_store ? View.VISIBLE :View.GONE);
                tv_totalamount.setVisibility(product_costprice ? View.VISIBLE :View.INVISIBLE);
            }
        }

    }


    /**
     * On a pull, the spinner is turned on and refresh runs 30 ms later through mMyHandler, so
     * removeCallbacksAndMessages in destory also drops a pull refresh that has not run yet.
     */
    private void setListener(){
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                },30L);

            }
        });
    }
    /**
     * On back key down, cancels the list request in flight and any pending debounce, then finishes
     * the host activity with the reverse transition when arguments is null. Only back is reported
     * as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
            if (delayRun != null) {
                mMyHandler.removeCallbacks(delayRun);
            }
            if(arguments == null){
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
            }

        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
    /**
     * Every click first cancels a pending debounce search and the list request in flight, so a
     * late page response cannot replace the list while another screen or popup opens.
     */
    @OnClick({R.id.ll_back,R.id.ll_add,R.id.ll_saomiao,R.id.tv_include,R.id.iv_saomiao,R.id.tv_sort,R.id.tv_right_search,R.id.tv_right_btn})
    public void onViewClicked(View view) {
        if (delayRun != null) {
            mMyHandler.removeCallbacks(delayRun);
        }
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:  //返回
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_search:  //搜索
                // The search screen receives the current searchBean. Its result under request code
                // 3 replaces searchBean and reloads page 1.
                GoodSearchActivity.start(this, searchBean, 3);
                break;
            case R.id.ll_saomiao:       //扫描
            case R.id.iv_saomiao:
                // permisiontype records which action to resume after the permission dialog; 2
                // means the scanner.
                permisiontype = 2;
                camera();
                break;
            case R.id.ll_add:
            case R.id.tv_right_btn:
                // Adding a product needs product_edit. currentGoods is cleared, so when a product
                // comes back under request code 1 the list reloads fully instead of patching an
                // old row.
                if(permisstionsUtils == null || !permisstionsUtils.getPermissions("product_edit")){
                    ToolDialog.dialogShow(activity,"没有权限");
                    break;
                }
                currentGoods = null;
                Goodsinfo goodsinfo = null;
                StatService.trackCustomEvent(activity, viewid == R.id.tv_right_btn ? "product_save_2" : "product_save_3", "true");
                GoodsAddActivity.start(this,null,goodsinfo,-1,1,0);
                break;
            case R.id.tv_include:
                // Ids 1, 5 and 2 match the cases of MyHandler's what 2 branch. The batch item
                // appears only when querytype is 1 and state is not 2; it reads "batch disable"
                // when state is 0 and "batch enable" otherwise.
                ArrayList<GvDate> types = new ArrayList<>();
                GvDate gvDate = new GvDate(1, "导", "icon_import");
                types.add(gvDate);
                gvDate = new GvDate(5, "同步", "order_state");
                types.add(gvDate);
                int state = searchBean.getState();
                int querytype = searchBean.getQuerytype();
                if(state !=2 && querytype ==1){
                    gvDate = new GvDate(2, state == 0 ? "批量停用" : "批量启用" , "order_state");
                    types.add(gvDate);
                }
                // The keyboard is hidden and the search box loses focus before the centred popup
                // is shown.
                closemInputMethodManager();
                ppMenuView = new PopMenuGridView(activity, types, mMyHandler, 2);
                ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_sort:
                // The sort labels are built once. MyHandler's what 70 branch maps each label text
                // back to an order field and direction, so the two lists must keep the same
                // strings.
                if (mlistSort == null) {
                    mlistSort = new ArrayList<>();
                    mlistSort.add("按货号升序");
                    mlistSort.add("按货号降序");
                    mlistSort.add("按名称升序");
                    mlistSort.add("按名称降序");
                    mlistSort.add("按库存升序");
                    mlistSort.add("按库存降序");
                    mlistSort.add("按销售时间升序");
                    mlistSort.add("按销售时间降序");
                    mlistSort.add("按建档升序");
                    mlistSort.add("按建档降序");
                }
                // The sort popup is created once and reused, so the label list it holds is the one
                // built on the first tap.
                if(popSortMenuView == null){
                    popSortMenuView = new PopMenuView(activity,mlistSort,22,mMyHandler, 70,3,0);
                }
                popSortMenuView.showAsDropDown(tv_sort);
                break;
        }
    }
    /**
     * 0 means nothing pending, 1 a picture upload, 2 the scanner. onRequestPermissionsResult reads
     * it to retry the right action once permission is granted.
     */
    private int permisiontype = 0;
    /**
     * Debounces typing. Each change stores the text, cancels the previous timer and the request in
     * flight, and re-posts delayRun for 500 ms. For example, three characters typed 200 ms apart
     * send one request, 500 ms after the last.
     */
    @OnTextChanged(value = {R.id.et_search_goods_info})
    void et_search_goods_infoonTextChanged(CharSequence text) {
        if (text != null) {
            keywork = text.toString();
            if (delayRun != null) {
                mMyHandler.removeCallbacks(delayRun);
                if (progressSubscriber != null) {
                    progressSubscriber.onCancelProgress();
                }
            }
            mMyHandler.postDelayed(delayRun, 500);
        }
    }
    /**
     * Search, next, done and send actions, or a hardware Enter key down, search at once and hide
     * the keyboard. It returns true only for these, so other actions keep their default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH  ||
                actionId == EditorInfo.IME_ACTION_NEXT ||
                actionId == EditorInfo.IME_ACTION_DONE||
                actionId == EditorInfo.IME_ACTION_SEND) {
            goSearchGoodsInfoByWords(cetSearch.getText().toString(),1,false);
        }else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            goSearchGoodsInfoByWords(cetSearch.getText().toString(),1,false);
        } else {

            return false;
        }
        return true;
    }
    /**
     * Runs an immediate search. flag 1 hides the soft keyboard, an empty string becomes a
     * null keyword, the previous request is cancelled and page 1 is requested with getid 1.
     */
    private void goSearchGoodsInfoByWords(String searchWords,int flag,boolean isShowLoadDialog) {
        if(flag == 1) {
            //关闭软键盘
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(cetSearch.getWindowToken(), 0);
        }
        keywork = searchWords;
        if(keywork.equals("")){
            keywork = null;
        }
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }

        // The page must return to 1 so that source replaces the list instead of appending the
        // results of the new keyword.
        pageNumber = 1;
        //查询方法；
        initData(true,keywork,1);
    }

    /**
     * Drops focus from the search box when the fragment pauses, so the keyboard is not tied to it
     * on return.
     */
    @Override
    public void onPause() {
        cetSearch.clearFocus();
        super.onPause();
    }
    /**
     * Sends the catalog request. It goes ahead only while the host is HomeActivity showing
     * position 1; with any other host the position stays 0 and only the spinner is stopped. The
     * stored price type is re-read, getChange copies the filters and page, and the response goes
     * to source. Progress is shown for getid 0, or after initBean has cleared the box; getid 1
     * comes from typing and keyboard searches.
     */
    private void initData(boolean isShowLoadDialog,String keywork,int getid) //网络请求商品目录
    {
        int currentpos = 0;
        if (getActivity() instanceof HomeActivity) {
            HomeActivity homeActivity = (HomeActivity) getActivity();
            currentpos = homeActivity.getPosition();
        }

        // A page that is not visible sends no request. A refresh or event aimed at it while
        // another page shows is dropped, not queued.
        if(currentpos !=1 ){
            sw_layout.setRefreshing(false);
            return;
        }
        if(adapter == null){
            adapter();
        }
        int pricetype = ToolFile.getInt(phone+"pricetype",1);
        searchBean.setPriceType(pricetype);
        // getChange runs after the price type is set because it forwards searchBean's price type
        // to both the request and the adapter.
        getChange();
        Log.e("---------",getid + "");
        // Each call replaces progressSubscriber, so later cancels reach only the newest request.
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ProStoreAll>>() {
            @Override
            public void onNext(GlobalResponse<ProStoreAll> response) {
                isclear = false ;
                if(response.code == 0){
                    source(response.data);
                }else {
                    String mess = api2+"Product/ProductStoreList 返回错误信息 ："+response.message + "("+response.code+")";
                    ToolDialog.dialogShow(activity,response.code,response.message,mess,79831);
                }
            }
        },getActivity(),getid == 0 || isclear ? true : false, sw_layout, api2 +"Product/ProductStoreList");
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                        .ProductStoreList(productList).map(new HttpResultFuncAll<ProStoreAll>())
                , progressSubscriber);
    }
    /**
     * Copies searchBean into the shared productList just before each request, so filter changes
     * take effect on the next page or search. The page size is fixed at 20, and a null keyword
     * goes out as an empty key. The adapter's price type is updated at the same time, so rows use
     * the same price as the totals.
     */
    private void getChange(){
        if(productList == null){
            productList = new ProductList();
        }
        productList.setWithoutpic(searchBean.isWithoutpic());
        productList.setShops(ToolString.getInstance().getArrayString(searchBean.getShops()));
        productList.setColors(ToolString.getInstance().getArrayString(searchBean.getColors()));
        productList.setSizes(ToolString.getInstance().getArrayString(searchBean.getSizes()));
        productList.setPropertys(searchBean.getPropertys());
        productList.setStopstate(searchBean.getState());
        productList.setSupplierguids(ToolString.getInstance().getArrayString(searchBean.getSupplierguids()));
        productList.setMaxprice(searchBean.getMaxprice());
        productList.setMinprice(searchBean.getMinprice());
        productList.setOrderfield(searchBean.getOrderfield());
        productList.setSort(searchBean.getSort());
        productList.setQuerytype(searchBean.getQuerytype());
        productList.setBdate(searchBean.getBdate());
        productList.setEdate(searchBean.getEdate());
        productList.setIsdetailstore(searchBean.isIsdetailstore());
        if(adapter != null){
            adapter.setPriceType(searchBean.getPriceType());
        }
        productList.setPricetype(searchBean.getPriceType());
        productList.setQuantity(searchBean.getQuantity());

        // The withquantity flag is taken from searchBean's existsowing setting.
        productList.setWithquantity(searchBean.isExistsowing());
        productList.setComparesymbol(searchBean.getComparesymbol());
        productList.setMaxprice(searchBean.getMaxprice());
        productList.setMinprice(searchBean.getMinprice());
        productList.setPageindex(pageNumber);
        productList.setPagesize(20);
        productList.setKey(keywork == null ? "" : keywork);
    }
    private ProductList changeSearch(){
        ProductList  productList = new ProductList();
        productList.setShops(ToolString.getInstance().getArrayString(searchBean.getShops()));
        productList.setColors(ToolString.getInstance().getArrayString(searchBean.getColors()));
        productList.setSizes(ToolString.getInstance().getArrayString(searchBean.getSizes()));
        productList.setPropertys(searchBean.getPropertys());
        productList.setStopstate(searchBean.getState());
        productList.setSupplierguids(ToolString.getInstance().getArrayString(searchBean.getSupplierguids()));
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
        return productList;
    }

    /**
     * A long press on the stock amount shows the full figure in a 10-second toast when it is too
     * large to read in the bar. With price type 0 it uses camount and needs product_costprice;
     * otherwise it uses tamount. Both are divided by 1000 and shown only beyond ±100000. For
     * example, camount 250000000 gives 250000, and 250000/100000.0 = 2.5 passes.
     */
    @OnLongClick({R.id.tv_totalamount})
    public boolean onLongViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.tv_totalamount:
                if(searchBean.getPriceType() == 0){
                    double amount = summary.getCamount() / 1000;
                    if ((amount/100000.0 < -1|| (amount/100000.0) > 1) && product_costprice) {
                        MyToast.makeTextAnim(activity, ToolString.getInstance().format(amount) + "", 10000, R.style.anim_view).show();
                    }

                }else{
                    double amount = summary.getTamount() / 1000;

                    if ((amount/100000.0 < -1|| (amount/100000.0) > 1)) {
                        MyToast.makeTextAnim(activity, ToolString.getInstance().format(amount) + "", 10000, R.style.anim_view).show();
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Total product count from the summary of the first page. A delete lowers it, so the title
     * stays in step without a reload.
     */
    int totalcount =0;
    /**
     * The product currently acted on, set by row, picture and header taps. Menu actions, result
     * handlers and picture uploads read it when they run, not when they were started.
     */
    private Goodsinfo currentGoods = null;
    int size =0;
    /**
     * Totals from the last page-1 response; a long press on the amount reads it.
     */
    ProStoreAll.SummaryBean summary;
    private GvDate gvDate = null;
    private PopMenuGridView ppMenuView = null;
    private ArrayList<GvDate> types;
    /**
     * Applies a catalog response. Page 1 updates the summary, scrolls to the top, and sets the
     * title count, the total quantity and the amount, then replaces the groups even when the page
     * is empty. Later pages append; an empty later page changes nothing, which is how the end of
     * the list shows.
     */
    private void source(ProStoreAll response){
        ArrayList<Goodsinfo> newsList = response.getProducts();
        if(pageNumber == 1){
          summary = response.getSummary();
            rvList.scrollToPosition(0);
            totalcount = summary.getTotalcount();
            tvCenter.setText("商品目录 ("+totalcount+")");
            int quantity = summary.getQuantity();
            tv_totalquantity.setText("数量："+quantity);
            // Two texts are prepared and priceType picks one. Type 0 shows the cost amount passed
            // through the cost-price permission helper; other types show tamount. Both are divided
            // by 1000.0 and grouped with commas every 3 digits.
            String s = "库存额：" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice,summary.getCamount() / 1000.0).toString(), 3);
            String tamount = "库存额：" + ToolString.getInstance().insertComma(ToolString.getInstance().owing(summary.getTamount() / 1000.0).toString(), 3);
            int priceType = searchBean.getPriceType();
            tv_totalamount.setText(priceType == 0 ? s : tamount);
        }

        if(newsList !=null && newsList.size() != 0 ){
            if(pageNumber == 1)
            {
                // The spinner is stopped only for page 1, since later pages come from scrolling,
                // not from a pull.
                sw_layout.setRefreshing(false);
                adapter.clear();
                adapter.setGroups(newsList);

            }else{
                adapter.addData(newsList);
            }
        }else{
            // An empty first page still clears the adapter, so rows from a previous search
            // disappear when the new one finds nothing.
            if(pageNumber == 1) {
                newsList = new ArrayList<>();
                adapter.clear();
                adapter.setGroups(newsList);
                sw_layout.setRefreshing(false);
            }
        }


    }

    /**
     * Loads the next page when scrolling settles with the last item fully visible and the last
     * scroll moving down. For example, with 20 rows loaded, coming to rest with position 19 fully
     * visible after a downward fling requests page 2.
     */
    public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

        private boolean isSlidingUpward = false;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            Log.e("------------newstate",newState + "====");
            if (newState == RecyclerView.SCROLL_STATE_IDLE ) {
                // 获取最后一个完全显示的itemPosition
                int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                int itemCount = manager.getItemCount();
                Log.e("==========",lastItemPosition + "+=======" + isSlidingUpward);
                // 判断是否滚动到底部，并且是向下滚动
                if (lastItemPosition == (itemCount - 1) && isSlidingUpward) {
                    //加载更多功能的代码
                    onLoadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Any upward or zero-distance scroll event clears the flag, so only a downward scroll
            // that reaches the end loads more.
            isSlidingUpward = dy > 0;
        }

        public void onLoadMore() {
            loadData();
        }
    }
    /**
     * Raises the page before requesting, and source then appends because the page is no longer 1.
     */
    private void loadData() {
        pageNumber++;
        initData(true,keywork,0);
    }

    /**
     * Returns true when the touch lies outside an EditText's rectangle in window coordinates;
     * edges count as outside because the comparisons are strict. For a field at left 0 and top
     * 100, 300 wide and 50 tall, a touch at (150, 120) keeps the keyboard and one at (150, 160)
     * hides it. Views that are not EditText always return false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // 点击位置不在输入框内时隐藏键盘
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Returns what the input method manager reports for hiding from this view's window, or false
     * if anything throws.
     */
    public boolean hideSoftInput(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            return imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Opens the action menu for one product. A stopped product gets edit, enable and delete at
     * once. An active product gets edit, stock and report actions, and its menu appears only after
     * ProductSupplierInfo answers, so the supplier entry can carry the current supplier's name.
     * That answer also stores the supplier on the product for the supplier picker and for removal.
     */
    public void onItemClick(int pos) {
        if (delayRun != null) {
            mMyHandler.removeCallbacks(delayRun);
        }
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        // Searches are cancelled first, so a page replacing the groups cannot shift the row that
        // currentPosition now names.
        currentGoods = adapter.getmGroups().get(pos);
        currentPosition = pos;
        if(currentGoods == null)
            return;
        // The GvDate ids are the values MyHandler's what 1 branch switches on. The stopped menu
        // uses 1 and the active menu 2, and both reach the same start/stop toggle.
        types = new ArrayList<>();
        gvDate = new GvDate(70, "编辑商品", "icon_editor");
        types.add(gvDate);
        if(currentGoods.isIsstop()){
            gvDate = new GvDate(1, "启用", "icon_state");
            types.add(gvDate);
            gvDate = new GvDate(8, "删除", "del_icon_red");
            types.add(gvDate);
            closemInputMethodManager();
            ppMenuView = new PopMenuGridView(activity, types, mMyHandler, 1);
            ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
        }else{
            gvDate = new GvDate(15, "添加库存", "icon_store");
            types.add(gvDate);
            gvDate = new GvDate(2, "停用", "icon_state");
            types.add(gvDate);
            gvDate = new GvDate(12, "标签打印", "icon_print");
            types.add(gvDate);
            gvDate = new GvDate(5, "开盘点单", "icon_sellorder2");
            types.add(gvDate);
            gvDate = new GvDate(6, "采购报表", "report_stockin");
            types.add(gvDate);
            gvDate = new GvDate(7, "销售报表", "report_sale");
            types.add(gvDate);
            gvDate = new GvDate(18, "进销存报表", "report_inventory");
            types.add(gvDate);
            //获取供应商后显示菜单
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                    .ProductSupplierInfo(currentGoods.getGuid()).map(new HttpResultFuncAll<CustomerDefaultSave>())
                    ,new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<CustomerDefaultSave>>() {
                @Override
                public void onNext(GlobalResponse<CustomerDefaultSave> response) {
                    if (response.code == 0) {
                        // With no supplier, the guid is cleared so the picker opens with nothing
                        // preselected and the removal path sends no request.
                        if (response.data == null) {
                            currentGoods.setSupplierguid(null);
                            gvDate = new GvDate(13, "供应商", "icon_gysgl");
                            types.add(gvDate);
                        } else {
                            currentGoods.setSuppliername(response.data.getClientname());
                            currentGoods.setSupplierguid(response.data.getClientguid());
                            gvDate = new GvDate(13, currentGoods.getSuppliername(), "icon_gysgl");
                            types.add(gvDate);
                        }
                        // These entries are added only after a successful supplier lookup. An
                        // error code shows a dialog and no menu at all.
                        gvDate = new GvDate(17, "分享", "icon_share");
                        types.add(gvDate);
                        gvDate = new GvDate(19, "国标码", "gbcode");
                        types.add(gvDate);
                        gvDate = new GvDate(21, "库存清零", "icon_storeclear");
                        types.add(gvDate);
                        gvDate = new GvDate(23, "清历史价格", "icon_storeclear");
                        types.add(gvDate);
                        closemInputMethodManager();
                        ppMenuView = new PopMenuGridView(activity, types, mMyHandler, 1);
                        ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                    } else {
                        String mess = api2 + "Product/ProductSupplierInfo 返回错误信息 ："
                                + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, null, true, api2 + "Product/ProductSupplierInfo"));
        }
    }

    /**
     * Only RESULT_OK results are handled. Each request code maps to the screen or picker that
     * started it; several reload page 1 and others patch the row at currentPosition.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // The scanned value under "no" becomes the keyword and the search box text.
                case 2:
                    keywork = data.getStringExtra("no");
                    cetSearch.setText(keywork);
                    break;
                // The returned SearchBean replaces all filters, and its price type is stored for
                // later requests before page 1 reloads.
                case 3:
                    pageNumber = 1;
                    searchBean = (SearchBean) data.getSerializableExtra("bean");
                    ToolFile.putInt(phone+"pricetype",searchBean.getPriceType());
                    initData(true,keywork,0);
                    break;
                case 70:
                    String title = data.getStringExtra("title");
                    ToolDialog.dialogShow(activity,title);
                    break;
                case 10:
                    pageNumber = 1;
                    initData(true,keywork,0);
                    break;
                // Supplier picker result. One returned guid value takes the removal path and sends
                // SupplierProRemove only when the product has a supplier; any other guid links the
                // product to that supplier through SupplierProAdd. Both reload page 1 on success.
                case 13:                //供应商
                    String guid = data.getStringExtra("guid");
                    if(guid.equals("00000000-0000-0000-0000-000000000000")){
                        ArrayList<String> pguids = new ArrayList<>();
                        pguids.add(currentGoods.getGuid());
                        if(currentGoods.getSupplierguid() != null){
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                    .SupplierProRemove(pguids).map(new HttpResultFuncAll<GlobalResponse>())
                                    , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                @Override
                                public void onNext(GlobalResponse response) {
                                    if (response.code == 0) {
                                        pageNumber = 1;
                                        initData(true, keywork,0);
                                    } else {
                                        String mess = api2 +"Client/SupplierProRemove 返回错误信息 ："+response.message + "(" + response.code + ")";
                                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                    }
                                }
                            }, activity,true, api2 +"Client/SupplierProRemove"));
                        }
                    }else{
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                .SupplierProAdd(currentGoods.getGuid(),guid).map(new HttpResultFuncAll<GlobalResponse>())
                                ,new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse response) {
                                if (response.code == 0) {
                                    pageNumber = 1;
                                    initData(true,keywork,0);
                                } else {
                                    String mess = api2 +  "Client/SupplierProAdd?clientguid=" + guid + "&pguid=" + currentGoods.getGuid() + " 返回错误信息 ："
                                            + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity,response.code,response.message,mess,79831);
                                }
                            }
                        },activity,true,api2 +"Client/SupplierProAdd?clientguid=" + guid + "&pguid=" + currentGoods.getGuid()));
                    }
                    break;
                // Edit result. Without a product in the extra, the list reloads. When the product
                // matches currentGoods by guid, the row is patched in place and marked enabled;
                // otherwise page 1 reloads.
                case 1:
                    //货号，编辑
                    Goodsinfo goodsinfo;
                    Serializable serializableExtra = data.getSerializableExtra("goodsinfo");
                    if(serializableExtra  == null ){
                        pageNumber = 1;
                        initData(true,keywork,0);
                        return;
                    }
                    if (serializableExtra != null && currentGoods != null) {
                        goodsinfo = (Goodsinfo) serializableExtra;
                        if(goodsinfo.getGuid() !=null  &&  currentGoods.getGuid() != null && goodsinfo.getGuid().equals(currentGoods.getGuid())){
                            currentGoods.setName(goodsinfo.getName());
                            currentGoods.setItemno(goodsinfo.getItemno());
                            String picurl = goodsinfo.getPicurl();
                            String imagestring = goodsinfo.getImagestring();
                            // A missing picurl falls back to the first entry of the imagestring
                            // JSON list; an empty list leaves it null.
                            if(picurl == null && imagestring !=null){
                                ArrayList<ImagePic> imagePicsold = ToolGson.getInstance().jsonToList(imagestring, ImagePic.class);
                                if(imagePicsold.size() != 0){
                                    picurl = imagePicsold.get(0).getPicurl();
                                }
                            }
                            currentGoods.setPicurl(picurl);
                            currentGoods.setTprice(goodsinfo.getTprice());
                            currentGoods.setIsstop(false);
                            // The patched object is put back at currentPosition and only that
                            // group is redrawn, so the scroll position is kept.
                            adapter.getmGroups().set(currentPosition,currentGoods);
                            adapter.notifyGroupChanged(currentPosition);
                        }else {
                            pageNumber = 1;
                            initData(true,keywork,0);
                        }
                    }else {
                        pageNumber = 1;
                        initData(true,keywork,0);
                    }
                    break;
                // imageFilePath was set by uppic before the camera opened, so the file written
                // there is the one uploaded.
                case 44: {//	相机
                    List<String> pic = new ArrayList<>();
                    pic.add(imageFilePath);
                    savePic(pic);
                }
                break;
                case 144:                //相册
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // 4.4及以上系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                    } else {
                        // 4.4以下系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);
                    }
                    List<String> pics = new ArrayList<>();
                    pics.add(imageFilePath);
                    savePic(pics);
                    break;
                // A missing or empty selection returns without uploading.
                case 244:                //多选
                    List<String> pathList = data.getStringArrayListExtra("selectItems");
                    if (pathList == null) {
                        pathList = new ArrayList<>();
                    }
                    if(pathList.size() == 0){
                        return;
                    }
                    savePic(pathList);
                    break;
            }

        }
    }

    /**
     * The first uploaded file URL, kept for the success callback to display and store.
     */
    private String url = "";
    /**
     * Uploads the chosen files through ToolUpPic, then attaches all resulting URLs to currentGoods
     * through PicUpLoad. The progress dialog closes 300 ms after the upload callback, and a null
     * result only shows a failure toast. On success the first URL becomes the product's picurl,
     * its 200-wide version is loaded into the tapped image view, and the row at currentPosition is
     * redrawn.
     */
    private void savePic(List<String> path){
        ToolUpPic.getInstance().savePic(path, (BaseActivity) getActivity(), new ToolUpPic.PicUpBack() {
            @Override
            public void picBack(ArrayList<PicturePostBack> picturePostBack) {
                if (tvCenter != null) {
                    tvCenter.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseActivity) getActivity()).dismissProgressDialog();
                        }
                    }, 300);
                }
                if (picturePostBack == null) {
                    Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                url = picturePostBack.get(0).getFileurl();
                PicUpLoad picUpLoad = new PicUpLoad();
                List<ImagePic> proimages = new ArrayList<>();
                // Every uploaded file becomes an ImagePic in upload order, so the product's first
                // image is the first file picked.
                for (PicturePostBack p : picturePostBack) {
                    ImagePic pic = new ImagePic();
                    pic.setPicurl(p.getFileurl());
                    proimages.add(pic);
                }
                picUpLoad.setProimages(proimages);
                picUpLoad.setGuid(currentGoods.getGuid());
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).PicUpLoad(picUpLoad).map(new HttpResultFuncAll<GlobalResponse>())
                        , new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code == 0) {
                            GlideManager.getInstance().setNormalImageCircle(url + "?width=200", imageViewPic);
                            currentGoods.setPicurl(url);
                            adapter.notifyGroupChanged(currentPosition);
                        } else {
                            String mess = api2 + "product/picUpLoad 返回错误信息 ："+response.message + "("+response.code+")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                },activity,true, api2 + "product/picUpLoad"));
            }
        });
    }
    /**
     * Path of the last camera target or gallery pick. The camera result reads it, so it must be
     * set before the capture starts.
     */
    private String imageFilePath;
    /**
     * The row image tapped for upload; the success callback draws the new picture into it.
     */
    private ImageView imageViewPic;
    /**
     * Clears focus and hides the keyboard from the search box's window. It does nothing when the
     * view or the activity is gone.
     */
    private void closemInputMethodManager() {
        if (cetSearch != null && getActivity() != null) {
            cetSearch.clearFocus();
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(cetSearch.getWindowToken(), 0);
        }

    }
    /**
     * Offers three sources whose results come back under request codes 144 (gallery), 44 (camera)
     * and 244 (multi-select).
     */
    private void uppic(){
        DialogAddPic mDialogAddPic = new DialogAddPic(activity,true);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic.setTitleText("选择要上传的照片")
                .setChooseAlbumClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 144);
                        customDialog.dismissWithAnimation();
                    }
                })
                .setTakePicClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        customDialog.dismissWithAnimation();
                        // The camera writes to one fixed file in external storage, so each capture
                        // overwrites the previous one.
                        imageFilePath =  Environment.getExternalStorageDirectory().getAbsolutePath() +
                                "/" + "filename.jpg";
                        File temp = new File(imageFilePath);
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri imageFileUri;
                        // From API 23 the file is shared through a FileProvider with authority
                        // packageName + ".fileprovider", and read permission is granted; older
                        // versions pass a plain file URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String authority = activity.getPackageName() + ".fileprovider";
                            imageFileUri = FileProvider.getUriForFile(activity,authority, temp);
                            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        } else {
                            imageFileUri = Uri.fromFile(temp);
                        }
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                        startActivityForResult(openCameraIntent, 44);
                    }
                })
                .setChooseMoreClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        customDialog.dismissWithAnimation();
                        // Up to 9 items, with images and video listed but never mixed in one pick;
                        // the paths come back under "selectItems" with request code 244.
                        ImagePicker.getInstance()
                                .setTitle("选择图片")//设置标题
                                .showCamera(true)//设置是否显示拍照按钮
                                .showImage(true)//设置是否展示图片
                                .showVideo(true)//设置是否展示视频
                                .setMaxCount(9)//设置最大选择图片数目
                                .setSingleType(true)//设置图片视频不能同时选择
                                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                                .start(GoodsHomeFragment.this, 244);
                    }
                })
                .show();
    }
    /**
     * The system-defined product, whose guid matches GoodDefaultSave's pguid, ignores picture
     * taps. Otherwise the product becomes currentGoods: with no picture the upload flow starts after
     * the permission checks, and with a picture the full-size viewer opens.
     */
    public void onPicItemClick(ImageView v, int pos) {
        Goodsinfo item = adapter.getmGroups().get(pos);
        GoodDefaultSave goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
        if(goodDefaultSave!= null && goodDefaultSave.getPguid().equals(item.getGuid()))
            return;
        currentPosition = pos;
        currentGoods = item;
        String url = item.getPicurl();
        if(url == null || url.length() == 0){
            imageViewPic = v;
            permisiontype = 1;
            pic();
        }else{
            GoodsPicMaxActivity.start(activity,url,item.getGuid());
        }

    }
    /**
     * Handles request code 123. The first denied permission, if any, is named in a dialog that
     * points to system settings; when all are granted, the action recorded in permisiontype is
     * retried. Nothing happens unless HomeActivity is on position 1.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionMUtil.REQUEST_CODE){

            int num = -1;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num = i;
                    break;
                }
            }
            // The position check comes after the scan but before any dialog, so a result that
            // arrives while another page shows is neither reported nor retried here.
            if(getpos() != 1)
                return;
            if (num != -1) {
                String permission = permissions[num];
                ToolDialog.dialogShowSet(activity,"为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");

                return;
            }
            switch (permisiontype){
                case 1:
                    pic();
                    break;
                case 2:
                    camera();
                    break;
            }
        }
    }
    /**
     * Returns HomeActivity's current position, or -1 when the host is not HomeActivity.
     */
    private int  getpos(){
        int position =-1;
        if (getActivity() instanceof HomeActivity) {
            HomeActivity h = (HomeActivity) getActivity();
            position = h.getPosition();
        }
        return position;
    }
    /**
     * Opens the scanner when camera permission is held, otherwise requests it; the permission
     * result calls camera again through permisiontype 2.
     */
    private void camera(){
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bCamera) {
            //扫描
            GoodsAddSufaceViewActivity.start(this,2);

        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.CAMERA});
        }
    }
    /**
     * Uploading needs both storage write and camera. If either is missing, both are requested and
     * pic runs again from the permission result.
     */
    private void pic(){
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bWrite && bCamera) {
            uppic();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA});
        }
    }
    /**
     * Clears the stored history prices for currentGoods on the server. Success is silent; only errors
     * show a dialog.
     */
    private void ClearHistoryPrice(){
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClearHistoryPrice(currentGoods.getGuid())
                .map(new HttpResultFuncAll<GlobalResponse>())
                ,new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse response) {
                if(response.code != 0){
                    String mess = api2+"Product/ClearHistoryPrice 返回错误信息 ："+response.message + "("+response.code+")";
                    ToolDialog.dialogShow(activity,response.code,response.message,mess,79831);
                }

            }
        },activity,true, api2 +"Product/ClearHistoryPrice"));
    }
    /**
     * Asks ProStoreAutoCheck to zero currentGoods's stock. On success the row shows 0 and its cached
     * detail becomes an empty list, so the next expansion shows empty cells without a request.
     */
    private void clearStore() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProStoreAutoCheck(currentGoods.getGuid())
                .map(new HttpResultFuncAll<GlobalResponse>())
               ,new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse response) {
                if(response.code == 0){
                    currentGoods.setQuantity(0);
                    currentGoods.setDetailBeanArrayList(new ArrayList<StockDetailBean>());
                    adapter.notifyGroupChanged(currentPosition);
                }else{
                    String mess = api2+"Product/ProStoreAutoCheck 返回错误信息 ："+response.message + "("+response.code+")";
                    ToolDialog.dialogShow(activity,response.code,response.message,mess,79831);
                }

            }
        },activity,true, api2 +"Product/ProStoreAutoCheck"));
    }
    /**
     * Needs the WeChat app. It saves a share record of type 6 whose parameter is the product guid
     * as JSON, then shares a path that carries the returned share guid, with a title built from
     * the stored company name, product name and item number.
     */
    private void shareorder(){

        if(!Constants.wx_api.isWXAppInstalled()){
            ToolAlert.showShortToast("您还未安装微信客户端。");
        }else{
            ToolFile.getString(phone+"uname");
            ShareSave shareSave = new ShareSave()    ;
            shareSave.setSharetype(6);

            ShareSave.ShareSaveEntity s = new ShareSave.ShareSaveEntity();
            s.setPguid(currentGoods.getGuid());
            shareSave.setShareparam(ToolGson.getInstance().toJson(s));
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).save(shareSave)
                    .map(new HttpResultFuncAll<String>())
                    ,new ProgressSubscriber<GlobalResponse<String>>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                @Override
                public void onNext(GlobalResponse<String> response) {
                    if (response.code == 0) {
                        //分享

                        String appStr = ToolFile.getString(phone+"cname");
                        ToolShare.getInstance().showShareDemo("/pages/product/product?shareguid="+response.data,
                                "「"+appStr+"」"+currentGoods.getName()+"/"+currentGoods.getItemno()+"款的高清图片下载链接",
                                currentGoods.getName()+"/"+currentGoods.getItemno() );
                    } else {
                        String mess = response.message + "("+response.code+")";
                        ToolDialog.dialogShow(activity,response.code,response.message,api2 + "LoginService/sharesave返回错误："+mess,79831);
                    }
                }
            },activity,true, api2 +"LoginService/sharesave"));
        }
    }
    /**
     * Handles both popup choices and posted Runnables. super.dispatchMessage runs any Runnable
     * first; such messages have what 0, which no case below matches. what 1 carries a product
     * action id, what 2 a toolbar action id and what 70 a sort label.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            if( msg == null)
                return;
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    // Permissions are read again for every action, falling back to the singleton
                    // when the application holds none.
                    int num = (int) msg.obj;
                    ToolPermisstionsUtils permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
                    if (permisstionsUtils == null) {
                        permisstionsUtils = ToolPermisstionsUtils.getInstance();
                    }
                    switch (num){
                        case 1:
                        case 2:
                            // Ids 1 and 2 share one toggle, decided by the product's current state
                            // rather than by the id: stopped products are started and others
                            // stopped, and the row is redrawn on success. Both need product_stop.
                            if(permisstionsUtils != null && permisstionsUtils.getPermissions("product_stop")){
                                if (currentGoods.isIsstop()) {
                                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProductStart(currentGoods.getGuid()).map(new HttpResultFuncAll<GlobalResponse>())
                                            , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                        @Override
                                        public void onNext(GlobalResponse response) {
                                            if (response.code == 0) {
                                                currentGoods.setIsstop(false);
                                                adapter.notifyGroupChanged(currentPosition);
                                            } else {
                                                String mess = api2 + "Product/ProductStart 返回错误信息 ："
                                                        + response.message + "(" + response.code + ")";
                                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                            }
                                        }
                                    }, activity,true, api2 +"Product/ProductStart"));
                                } else {
                                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProductStop(currentGoods.getGuid()).map(new HttpResultFuncAll<GlobalResponse>())
                                            , new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                                        @Override
                                        public void onNext(GlobalResponse response) {
                                            if (response.code == 0) {

                                                currentGoods.setIsstop(true);
                                                adapter.notifyGroupChanged(currentPosition);
                                            } else {
                                                String mess = api2 + "Product/ProductStop 返回错误信息 ："
                                                        + response.message + "(" + response.code + ")";
                                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                            }
                                        }
                                    }, activity,true, api2 +"Product/ProductStop"));
                                }
                            }else{
                                ToolDialog.dialogShow(activity,"没有权限");

                            }
                            break;
                            // Needs sellorder_save. The stored "XS" value under phone is emptied
                            // before a sale order opens for this product.
                            case 3:
                                if(permisstionsUtils ==null || !permisstionsUtils.getPermissions("sellorder_save")){
                                 ToolDialog.dialogShow(activity,"没有权限");
                                    break;
                                }
                                    ToolFile.putString(phone+"XS","");
                                SaleOrderActivity.start(GoodsHomeFragment.this,currentGoods.getGuid(),2);


                                break;
                        // Needs buyorder_save. The stored "RK" value under phone is emptied before
                        // stock-in opens for this product.
                        case 4:
                            if(permisstionsUtils ==null || !permisstionsUtils.getPermissions("buyorder_save")){
                                ToolDialog.dialogShow(activity,"没有权限");

                            }else {
                                ToolFile.putString(phone+"RK","");
                                InInventoryActivity.start(GoodsHomeFragment.this, currentGoods.getGuid(), 1);
                            }
                             break;
                        // The count-order item needs checkorder_save.
                        case 5:
                            if(permisstionsUtils ==null || !permisstionsUtils.getPermissions("checkorder_save")){
                                 ToolDialog.dialogShow(activity,"没有权限");
                            }else {
                                BuyOrderActivity.start(GoodsHomeFragment.this, currentGoods.getGuid(), 3, 10);
                            }
                            break;
                        // Reports get a SearchItemBean with the product guid as both guid and
                        // pguid, and the item number (empty when missing) in the phone field. Id 6
                        // opens the purchase report and id 7 the sales report, each behind its own
                        // permission.
                        case 6:
                            SearchItemBean searchItemBean = new SearchItemBean();
                            searchItemBean.setName(currentGoods.getName());
                            searchItemBean.setPhone(currentGoods.getItemno() == null ? "" : currentGoods.getItemno());
                            searchItemBean.setGuid(currentGoods.getGuid());
                            searchItemBean.setPguid(currentGoods.getGuid());
                            if (permisstionsUtils ==null || !permisstionsUtils.getPermissions("report_buy")){
                                 ToolDialog.dialogShow(activity,"没有权限");
                            }else {
                                BuyReportActivity.start(activity, null, null, searchItemBean, 2);
                            }
                            break;
                            case 7:
                                searchItemBean = new SearchItemBean();
                                searchItemBean.setName(currentGoods.getName());
                                searchItemBean.setPhone(currentGoods.getItemno() == null ? "" : currentGoods.getItemno());
                                searchItemBean.setGuid(currentGoods.getGuid());
                                searchItemBean.setPguid(currentGoods.getGuid());

                                if (permisstionsUtils ==null || !permisstionsUtils.getPermissions("report_sell")){
                                  ToolDialog.dialogShow(activity,"没有权限");
                                }else {
                                    StatService.trackCustomEvent(activity, "OrderReport_Advance_3", "true");
                                    BuyReportActivity.start(activity, null, null, searchItemBean, 1);
                                }
                                break;
                            // Delete. On success the row at currentPosition is removed and the
                            // title count drops by one; the title is not rewritten if the count
                            // would go negative.
                            case 8:
                                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                           .ProductDelete(currentGoods.getGuid()).map(new HttpResultFuncAll<GlobalResponse>())
                                          , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                                        @Override
                                                        public void onNext(GlobalResponse response) {
                                                            if (response.code == 0) {
                                                                adapter.getmGroups().remove(currentPosition);
                                                                adapter.notifyDataChanged();
                                                                totalcount = totalcount - 1;
                                                                if(totalcount >=0){
                                                                    tvCenter.setText("商品目录 (" + totalcount + ")");
                                                                }
                                                            } else {
                                                                String mess = api2 + "Product/ProductDelete 返回错误信息 ："
                                                                        + response.message + "(" + response.code + ")";
                                                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                                            }
                                                        }
                                                    }, activity,true, api2 +"Product/ProductDelete"));
                                            break;
                            // Label printing needs product_labelprint.
                            case 12:                    //标签打印
                                if (permisstionsUtils ==null || !permisstionsUtils.getPermissions("product_labelprint")){
                                    ToolDialog.dialig(activity,"没有权限");
                                }else {
                                    GoodTempActivity.start(GoodsHomeFragment.this, currentGoods.getGuid());

                                }
                                break;
                            // The supplier picker is preloaded with the current supplier when one
                            // is known; its choice returns under request code 13.
                            case 13:                                //选择供应商
                                ArrayList<SearchItemBean> suppliers = new ArrayList<>();
                                if(currentGoods.getSupplierguid() != null){
                                    SearchItemBean searchItemBean1 = new SearchItemBean();
                                    searchItemBean1.setName(currentGoods.getSuppliername());
                                    searchItemBean1.setGuid(currentGoods.getSupplierguid());
                                    suppliers.add(searchItemBean1);
                                }
                                SelectCSPActivity.start(GoodsHomeFragment.this,suppliers,2,1,13);
                                break;
                            case 15:
                                //采购下单
                                if (permisstionsUtils ==null || !permisstionsUtils.getPermissions("buyorder_save")){
                                    ToolDialog.dialogShow(activity,"没有权限");
                                }else {
                                    BuyOrderActivity.start(GoodsHomeFragment.this, currentGoods.getGuid(), 2, 10);
                                }
                                break;
                                case 17:
                                    shareorder();
                                 break;
                            // The inventory report opens without a permission check.
                            case 18:
                                searchItemBean = new SearchItemBean();
                                searchItemBean.setName(currentGoods.getName());
                                searchItemBean.setPhone(currentGoods.getItemno() == null ? "" : currentGoods.getItemno());
                                searchItemBean.setGuid(currentGoods.getGuid());
                                searchItemBean.setPguid(currentGoods.getGuid());

                                InvoicingReportActivity.start(activity,searchItemBean);
                            break;
                            case 19:  //国标码
                                GPCodeActivity.start(GoodsHomeFragment.this);
                                break;
                            // Clearing stock needs checkorder_save and a confirmation that names
                            // the product as name/itemno, or just the name when there is no item
                            // number, before clearStore runs.
                            case 21: //库存清零
                                if (permisstionsUtils ==null || !permisstionsUtils.getPermissions("checkorder_save")){
                                    ToolDialog.dialogShow(activity,"没有权限");
                                }else {
                                    String displayName = currentGoods.getName();
                                    if (currentGoods.getItemno() != null) {
                                        displayName += "/" + currentGoods.getItemno();
                                    }
                                    DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                                    mDialogShow.setCanceledOnTouchOutside(true);
                                    mDialogShow.setTitleText("确定" + displayName + "库存清零吗?")
                                            .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                                @Override
                                                public void onClick(DialogShowCancle customDialog) {
                                                    customDialog.dismiss();
                                                    clearStore();
                                                }
                                            })
                                            .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                                @Override
                                                public void onClick(DialogShowCancle customDialog) {
                                                    customDialog.dismiss();
                                                }
                                            });
                                    mDialogShow.show();
                                }
                                break;

                            // Clearing history prices runs at once, without a confirmation.
                            case 23: //清除历史价格
                                ClearHistoryPrice();
                                break;

                                // Edit. Pending searches are cancelled, then GoodDefaultSave is
                                // loaded once into the field; when none is stored, a fallback
                                // object is made so the comparison always has a value. The
                                // system-defined product cannot be edited; any other opens
                                // GoodsAddActivity with its guid.
                                case 70:       //编辑商品
                                    if (delayRun != null) {
                                        mMyHandler.removeCallbacks(delayRun);
                                    }
                                    if (progressSubscriber != null) {
                                        progressSubscriber.onCancelProgress();
                                    }
                                    if (goodDefaultSave == null) {
                                        goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
                                        if (goodDefaultSave == null) {
                                            goodDefaultSave = new GoodDefaultSave();
                                            goodDefaultSave.setPguid("00000000-0000-0000-0000-000000000000");
                                        }
                                    }
                                    if (currentGoods.getGuid().equals(goodDefaultSave.getPguid())) {
                                        ToolDialog.dialogShow((BaseActivity) getActivity(),"系统定义不能修改");
                                        break;
                                    }
                                    StatService.trackCustomEvent(activity, "product_save_5", "true");

                                    GoodsAddActivity.start(GoodsHomeFragment.this, currentGoods.getGuid(), -1,1);
                            break;
                    }
                    break;
                    // Labels from the sort popup map to an order field and asc/desc; for example
                    // 按库存降序 gives quantity and desc. 排序 and any unknown label leave both empty.
                    // The label replaces the sort button text, and page 1 reloads.
                    case 70:
                        String strList = (String) msg.obj;
                        String sort="";
                        String orderfiled="";
                        switch (strList) {

                            case "排序":
                                sort = "";
                                orderfiled = "";
                                break;
                            case "按名称升序":
                                orderfiled = "name";
                                sort = "asc";
                                break;
                            case "按名称降序":
                                orderfiled = "name";
                                sort = "desc";
                                break;
                            case "按货号升序":
                                orderfiled = "itemno";
                                sort = "asc";
                                break;
                            case "按货号降序":
                                orderfiled = "itemno";
                                sort = "desc";
                                break;
                            case "按库存升序":
                                orderfiled = "quantity";
                                sort = "asc";
                                break;
                            case "按库存降序":
                                orderfiled = "quantity";
                                sort = "desc";
                                break;
                            case "按销售时间升序":
                                orderfiled = "lastselltime";
                                sort = "asc";
                                break;
                            case "按销售时间降序":
                                orderfiled = "lastselltime";
                                sort = "desc";
                                break;
                            case "按建档升序":
                                orderfiled = "createtime";
                                sort = "asc";
                                break;
                            case "按建档降序":
                                orderfiled = "createtime";
                                sort = "desc";
                                break;
                        }
                        tv_sort.setText(strList);
                        searchBean.setSort(sort);                        searchBean.setOrderfield(orderfiled);
                        pageNumber = 1;
                        initData(true,keywork,0);
                        break;
                // Toolbar actions: 1 opens import, 2 changes the stop state of every product that
                // matches the current filters, 5 starts a manual sync.
                case 2:
                    int number = (int) msg.obj;
                    final ToolPermisstionsUtils permisstionsUtils2 = MyApplication.getInstance().getPermisstionsUtils();
                    if (permisstionsUtils2 == null) {
                        ToolPermisstionsUtils.getInstance();
                    }
                    switch (number){
                        case 1:
                            GoodIncludeActivity.start(getActivity());
                            break;
                        case 2:
                            // The batch request copies the current filters the way getChange does,
                            // but forces querytype 2 and uses its own ProductList, so the shared
                            // list request stays unchanged; page 1 reloads on success.
                            ProductList productList = new ProductList();
                            productList.setWithoutpic(searchBean.isWithoutpic());
                            productList.setShops(ToolString.getInstance().getArrayString(searchBean.getShops()));
                            productList.setColors(ToolString.getInstance().getArrayString(searchBean.getColors()));
                            productList.setSizes(ToolString.getInstance().getArrayString(searchBean.getSizes()));
                            productList.setPropertys(searchBean.getPropertys());
                            productList.setStopstate(searchBean.getState());
                            productList.setSupplierguids(ToolString.getInstance().getArrayString(searchBean.getSupplierguids()));
                            productList.setMaxprice(searchBean.getMaxprice());
                            productList.setMinprice(searchBean.getMinprice());
                            productList.setOrderfield(searchBean.getOrderfield());
                            productList.setSort(searchBean.getSort());
                            productList.setQuerytype(2);
                            productList.setBdate(searchBean.getBdate());
                            productList.setEdate(searchBean.getEdate());
                            productList.setPricetype(searchBean.getPriceType());
                            productList.setQuantity(searchBean.getQuantity());
                            productList.setWithquantity(searchBean.isExistsowing());
                            productList.setComparesymbol(searchBean.getComparesymbol());
                            productList.setMaxprice(searchBean.getMaxprice());
                            productList.setMinprice(searchBean.getMinprice());
                            productList.setPageindex(pageNumber);
                            productList.setPagesize(20);
                            productList.setKey(keywork == null ? "" : keywork);
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                    .ProductStoreListState(productList)
                                    .map(new HttpResultFuncAll<GlobalResponse>())
                                    ,new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                @Override
                                public void onNext(GlobalResponse response) {
                                    if (response.code == 0) {
                                        pageNumber = 1;
                                        initData(true,keywork,0);

                                    } else {
                                        String mess = api2 + "Product/ProductStoreList 返回错误信息 ："
                                                 + response.message + "(" + response.code + ")";
                                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                    }
                                }
                            }, activity,false, sw_layout, api2 + "Product/ProductStoreList"));
                            break;
                            // Sync only reports completion; the list is not reloaded.
                            case 5:
                                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                               .SyncProManual()
                                                .map(new HttpResultFuncAll<GlobalResponse>())
                                        ,new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                            @Override
                                            public void onNext(GlobalResponse response) {
                                                if (response.code == 0) {
                                                    ToolDialog.dialogShow(activity,"同步完成");

                                                } else {
                                                    String mess = api2 + "Company/SyncProManual 返回错误信息 ："
                                                            + response.message + "(" + response.code + ")";
                                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                                }
                                            }
                                        }, activity,true ,api2 + "Company/SyncProManual"));

                            break;
                    }
                    break;

            }
        }
    }

}
