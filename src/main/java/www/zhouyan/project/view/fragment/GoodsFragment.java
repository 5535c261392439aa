/*
 * Shows a paged, searchable product catalogue with stock totals and lets the user act on each
 * product through pop-up menus. Every list request goes through initData, which copies the filters
 * held in searchBean into the shared productList (keyword, page, page size 20) and hands the reply
 * to source, which replaces the list on page 1 and appends on later pages. Tapping a group header
 * fetches per-shop, colour and size stock, which sort lays out as a grid against the local colour,
 * size and shop tables before showadapter totals it. Menu choices arrive as messages on MyHandler,
 * and most actions work on the fields currentGoods and currentPosition, so the tap that opened a menu
 * must have set them first.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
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
 * Implements the editor action listener so the keyboard's search, done, next or send key on the
 * search box starts a search from page 1.
 */
public class GoodsFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.cet_search)
    ClearEditText cetSearch;
    @BindView(R.id.tv_right_btn)
    ImageView tvRightBtn;
    @BindView(R.id.tv_totalquantity)
    TextView tv_totalquantity;
    @BindView(R.id.tv_totalamount)
    TextView tv_totalamount;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.ll_back)
    TextView ll_back;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.ll_total)
    LinearLayout ll_total;

    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;

    @BindView(R.id.tv_include)
    ImageView tv_include;

    /**
     * Colour columns of the product being expanded, rebuilt by sort from the local ProColors table
     * in dictionary order; each item's guid is the colour dguid.
     */
    private ArrayList<SearchItemBean> colors;
    private ArrayList<GvDate> types;
    private GvDate gvDate;
    /**
     * Size columns rebuilt by sort; when there are two or more sizes a final total item named 合计
     * with guid "-1" is appended, and showadapter recognises that item by its name.
     */
    private ArrayList<SearchItemBean> sizes;
    /**
     * Loaded lazily by menu action 70; when nothing is stored, a new object with a constant GUID
     * is used so the comparison there always has a value to compare against.
     */
    private GoodDefaultSave goodDefaultSave;
    /**
     * Request body reused for every list page; getChange overwrites its fields before each
     * request, so only values set there reach the server.
     */
    private ProductList productList = null;
    /**
     * Total product count from the page-1 summary, shown in the title and lowered by one locally
     * after a successful delete.
     */
    private int totalcount = 0;
    /**
     * Product that the current menu, expansion, picture upload or returned result acts on; set by
     * onItemClick, onPicItemClick and onGroupExpand, and reset to null before adding a new product
     * so onActivityResult reloads instead of patching a row.
     */
    private Goodsinfo currentGoods = null;
    /**
     * Filter state edited by the search screen and the sort menu; every list and stock request is
     * derived from it.
     */
    private SearchBean searchBean;

    /**
     * Shops that occur in the current stock rows, each once, in the order first seen; rebuilt on
     * every sort call.
     */
    private ArrayList<SearchItemBean> snames;
    /**
     * Receives menu selections and runs the debounced search and the delayed refresh; created in
     * initView and set to null in destory.
     */
    private MyHandler mMyHandler;

    /**
     * Turns the stock rows of the product at currentPosition into display tables and expands its
     * group. It stores the raw rows on currentGoods, collects distinct shops, reads the product's
     * colours and sizes from the local database and, when there are two or more rows, builds a
     * dense grid with one bean per shop, colour and size so missing combinations still appear.
     * Example: 2 shops, 3 colours and sizes S and M plus the added total give 2 × 3 × 3 = 18
     * beans.
     */
    private void sort(ArrayList<StockDetailBean> data) {
        // Colour and size lookups use the guid of the group at currentPosition, so currentPosition
        // must point at the product being expanded when this runs, also when it is called from a
        // network reply.
        String pguid=adapter.getmGroups().get(currentPosition).getGuid();
        ArrayList<StockDetailBean> dataSort=new ArrayList<StockDetailBean>();
        currentGoods.setDetailBeanArrayList(data);
        colors = new ArrayList<SearchItemBean>();
        sizes = new ArrayList<SearchItemBean>();
        snames = new ArrayList<SearchItemBean>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            StockDetailBean detailBean = data.get(i);
             // index returns -1 only when the shop guid is not yet collected, so each shop enters
             // snames once.
             int indexnum = index(detailBean.getSguid(),snames);
             if( indexnum== -1){
                 SearchItemBean searchItemBean = new SearchItemBean();
                 searchItemBean.setName(detailBean.getSname());
                 searchItemBean.setGuid(detailBean.getSguid());
                 snames.add(searchItemBean);
             }
        }
        //-----------ProColors----------颜色

        Cursor cursor =  instance.getDb2().rawQuery("select ProColors.dguid,ProColors.name,ProColors.picurl from ProColors left outer join ProDicts  on ProColors.dguid = ProDicts.guid" +
                " where ProColors.pguid = ? order by ProDicts.orderno", new String[]{String.valueOf(pguid)});

        // The left outer join keeps colours that have no dictionary row; their orderno is null,
        // which SQLite sorts first in ascending order.
        if (cursor != null) {
            // On an empty result moveToFirst leaves the cursor past the end, so the loop body
            // never runs and colors stays empty.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                String dguid = cursor.getString(cursor.getColumnIndex("dguid"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                SearchItemBean searchItemBean = new SearchItemBean();
                searchItemBean.setName(name);
                searchItemBean.setGuid(dguid);
                colors.add(searchItemBean);
                cursor.moveToNext();
            }
            cursor.close();
        }
        //----------ProSizes尺码----------
        cursor =  instance.getDb2().rawQuery("select ProSizes.dguid,ProSizes.name from ProSizes left outer join ProDicts  on ProSizes.dguid = ProDicts.guid" +
                " where ProSizes.pguid = ? order by ProDicts.orderno", new String[]{String.valueOf(pguid)});

        // Same cursor walk for sizes; an empty result leaves sizes empty, and then no total column
        // is added either.
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {

                String name = cursor.getString(cursor.getColumnIndex("name"));
                String dguid = cursor.getString(cursor.getColumnIndex("dguid"));
                SearchItemBean searchItemBean = new SearchItemBean();
                searchItemBean.setName(name);
                searchItemBean.setGuid(dguid);
                sizes.add(searchItemBean);
                cursor.moveToNext();
            }
            cursor.close();
        }
        // The total column is added only with at least two sizes; with a single size the total
        // would equal that size's own quantity.
        if(sizes.size()>1){
            SearchItemBean searchItemBean = new SearchItemBean();
            searchItemBean.setName("合计");
            searchItemBean.setGuid("-1");
            sizes.add(searchItemBean);
        }
        // With zero or one stock row the grid is skipped and the raw rows are totalled directly.
        // For an empty list the merged type still yields one table whose cells are all zero, while
        // the per-shop type yields no table at all because snames is empty.
        if(size== 0 || size == 1){//没有分开库存或只有一个单品的库存
            ArrayList<StockDetailStock> showadapter = showadapter(data);
            currentGoods.setDetails(showadapter);
            currentGoods.setDetailBeanArrayList(data);
            adapter.expandGroup(currentPosition);
            return;
        }

        ShopDao shopDao =  instance.getDaoSession2().getShopDao();
        // Shops come from the local shop table, so grid rows follow that table's order rather than
        // the order of the server rows.
        ArrayList<Shop> offset = (ArrayList) shopDao.queryBuilder().list();

        int  sizeshop=offset.size();
        int  sizecolor=colors.size();
        int  sizess=sizes.size();
        for (int m = 0; m < sizeshop; m++) {
            Shop shop = offset.get(m);
            String sname = shop.getName();
            String guid = shop.getGuid();
            // Shops without a name are skipped, and so are shops with no stock rows, so the grid
            // holds only shops that actually appear in the data.
            if(sname==null){
                continue ;
            }
            if(index(guid,snames)==-1){//某个门店不在当前库存里
                continue;
            }
            for (int i = 0; i < sizecolor; i++) {
                SearchItemBean procolor = colors.get(i);
                for (int j = 0; j < sizess; j++) {
                    SearchItemBean proSize = sizes.get(j);
                    StockDetailBean detailBean = new StockDetailBean();
                    detailBean.setSizename(proSize.getName());
                    detailBean.setColorname(procolor.getName());
                    detailBean.setSname(sname);
                    detailBean.setColorguid(procolor.getGuid());
                    detailBean.setSizeguid(proSize.getGuid());
                    detailBean.setSguid(guid);

                    // A row must match shop, colour and size guids to fill the bean; when no row
                    // matches, amount, tamount and quantity keep the bean's defaults, and when
                    // several match the last one wins.
                    for (int k = 0; k < size; k++) {
                        StockDetailBean detailBean_item = data.get(k);
                        if(detailBean_item.getSizeguid().equals(proSize.getGuid()) && detailBean_item.getColorguid().equals(procolor.getGuid()) &&
                                detailBean_item.getSguid().equals(guid)){
                            detailBean.setAmount(detailBean_item.getAmount());
                            detailBean.setTamount(detailBean_item.getTamount());
                            detailBean.setQuantity(detailBean_item.getQuantity());
                        }
                    }
                    dataSort.add(detailBean);
                }
            }
        }
        // currentGoods's detail list is replaced by the dense grid, so a later re-expansion in
        // onGroupExpand reuses it without another request and rebuilds the same grid from it.
        ArrayList<StockDetailStock> showadapter = showadapter(dataSort);
        currentGoods.setDetails(showadapter);
        currentGoods.setDetailBeanArrayList(dataSort);
        adapter.expandGroup(currentPosition);
    }

    /**
     * Builds the display tables from stock rows according to searchBean's type: type 0 makes one
     * table per shop in snames, type 1 a single merged table labelled 所有门店. Each table has a row
     * per colour and a cell per size, and the total cell sums the colour across sizes. Example
     * rows (A, Red, S, 3), (A, Red, M, 2), (B, Red, S, 4): type 0 gives A: S 3, M 2, total 5 and
     * B: S 4, M left at its default, total 4; type 1 gives S 7, M 2, total 9.
     */
    private ArrayList<StockDetailStock> showadapter(ArrayList<StockDetailBean> data) {
        ArrayList<StockDetailStock> dataSource=new ArrayList<StockDetailStock>();
        int size = data.size();
        int shopsize=snames.size();
        int colorsize=colors.size();
        int sizesize=sizes.size();
        // Any other type returns an empty list, so the expanded group shows no table.
        switch (searchBean.getType()) {
            case 0:
            {
                for (int s = 0; s < shopsize; s++) {
                    StockDetailStock stockDetailStock = new StockDetailStock();
                    stockDetailStock.setSizes(sizes);
                    stockDetailStock.setColors(colors);
                    SearchItemBean searchItemBean = snames.get(s);
                    stockDetailStock.setSname(searchItemBean);
                    // 生成colorItemDatas
                    ArrayList<StockDetailStock.ColorItemData> colorItemDatas=new ArrayList<StockDetailStock.ColorItemData>();

                    for (int c = 0; c < colorsize; c++) {
                        StockDetailStock.ColorItemData colorItemData=new StockDetailStock.ColorItemData();
                        colorItemData.setColorname(colors.get(c).getName());
                        colorItemData.setColorguid(colors.get(c).getGuid());
                        ArrayList<StockDetailStock.ColorItemData.SizeItemData> sizeItemDatas=new ArrayList<StockDetailStock.ColorItemData.SizeItemData>();
                        for (int si = 0; si < sizesize; si++) {
                            StockDetailStock.ColorItemData.SizeItemData sizeItemData = new StockDetailStock.ColorItemData.SizeItemData();
                            sizeItemData.setSizename(sizes.get(si).getName());
                            sizeItemData.setSizeguid(sizes.get(si).getGuid());
                            // Cells are told apart by the name 合计 rather than by guid, so the
                            // check depends on sort appending exactly that name.
                            if (!sizes.get(si).getName().equals("合计")) {
                                for (int i = 0; i < size; i++) {
                                    StockDetailBean detailBean = data.get(i);
                                    if (detailBean.getSguid().equals(stockDetailStock.getSname().getGuid()) && detailBean.getColorguid().
                                            equals(colorItemData.getColorguid()) && detailBean.getSizeguid().equals(sizeItemData.getSizeguid())) {
                                        sizeItemData.setQuantity(detailBean.getQuantity());
                                        // A normal per-shop cell takes only the first matching
                                        // row; duplicate rows for the same shop, colour and size
                                        // are not added together here, unlike the merged branch
                                        // which sums them.
                                        break;
                                    }
                                }
                            } else {
                                int hejinum = 0;
                                for (int i = 0; i < size; i++) {
                                    StockDetailBean detailBean = data.get(i);
                                    if (detailBean.getSguid().equals(stockDetailStock.getSname().getGuid()) && detailBean.getColorguid().equals(colorItemData.getColorguid())) {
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
                    stockDetailStock.setType(0);
                    stockDetailStock.setColorItemDatas(colorItemDatas);
                    dataSource.add(stockDetailStock);
                }
                Log.e("-----分开--",ToolGson.getInstance().toJson(dataSource));
            }
                break;
            case 1:
            {
                // 合并
                StockDetailStock stockDetailStock = new StockDetailStock();
                stockDetailStock.setSizes(sizes);
                stockDetailStock.setColors(colors);
                SearchItemBean searchItemBean = new SearchItemBean();
                // The merged table's shop item carries only a name, so its guid stays null.
                searchItemBean.setName("所有门店");
                stockDetailStock.setSname(searchItemBean);
                // 生成colorItemDatas
                ArrayList<StockDetailStock.ColorItemData> colorItemDatas=new ArrayList<StockDetailStock.ColorItemData>();

                for (int c = 0; c < colorsize; c++) {
                    StockDetailStock.ColorItemData colorItemData=new StockDetailStock.ColorItemData();
                    colorItemData.setColorname(colors.get(c).getName());
                    colorItemData.setColorguid(colors.get(c).getGuid());
                    ArrayList<StockDetailStock.ColorItemData.SizeItemData> sizeItemDatas=new ArrayList<StockDetailStock.ColorItemData.SizeItemData>();
                    for (int si = 0; si < sizesize; si++) {
                        StockDetailStock.ColorItemData.SizeItemData sizeItemData = new StockDetailStock.ColorItemData.SizeItemData();
                        sizeItemData.setSizename(sizes.get(si).getName());
                        sizeItemData.setSizeguid(sizes.get(si).getGuid());
                        // In the merged table every cell is a sum over all shops: the total cell
                        // adds every row of the colour, a size cell adds the rows of that colour
                        // and size.
                        if (sizes.get(si).getName().equals("合计")) {
                            int sizequantity = 0;
                            for (int i = 0; i < size; i++) {
                                StockDetailBean detailBean = data.get(i);
                                if ( detailBean.getColorguid().
                                        equals(colorItemData.getColorguid())) {
                                    sizequantity+=detailBean.getQuantity();
                                }
                            }
                            sizeItemData.setQuantity(sizequantity);
                        } else {
                            int sizequantity = 0;
                            for (int i = 0; i < size; i++) {
                                StockDetailBean detailBean = data.get(i);
                                if ( detailBean.getColorguid().
                                        equals(colorItemData.getColorguid()) && detailBean.getSizeguid().equals(sizeItemData.getSizeguid())) {
                                    sizequantity+=detailBean.getQuantity();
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
                Log.e("-----合并--",ToolGson.getInstance().toJson(dataSource));
            }
                break;
            default:
                break;
        }
        return dataSource;
    }

    /**
     * Membership test by guid: returns 0 when some item has the guid and -1 otherwise, also for a
     * null guid or a null or empty list. Callers only compare against -1, so the matching position
     * is never reported.
     */
    private int index(String str,ArrayList<SearchItemBean> stringlist) {
        if(stringlist==null ){
            return -1;
        }
        if(str==null){
            return -1;
        }
        int size = stringlist.size();
        if(size==0 ){
            return -1;
        }
        for (int i = 0; i < size; i++) {
            if(str.equals(stringlist.get(i).getGuid())){
                return 0;
            }
        }
        return -1;
    }

    /**
     * Title prefix read from the fragment arguments; source shows it followed by the total count
     * in brackets.
     */
    String text;
    /**
     * These permission flags are read once in initView; each menu action checks its flag at
     * selection time and shows a no-permission dialog when it is false.
     */
    private boolean buyorder_save;
    private boolean checkorder_save;
    private boolean product_edit;
    /**
     * Thumbnail tapped in onPicItemClick; after a successful upload savePic loads the new picture
     * into it.
     */
    private ImageView imageViewPic;

    private boolean report_sell;//销售报表
    private boolean report_buy;//进货报表
    private boolean report_store;//进销存报表
    private boolean sellorder_save;//开销售单
    private boolean product_stop;//更改停用、启用状态
    private boolean product_labelprint;//标签打印

    /**
     * Reloads page 1 when another screen posts a refresh event with value 2; other values and
     * non-refresh events are ignored. It is delivered on the main thread with priority 100 and
     * only between registration in initView and onDestroyView.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RxList event) {
        if (event.isRefresh()) {
            if (event.getValue() == 2) {
                pageNumber = 1;
                initData(true, keywork,0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skips unregistering when the fragment is not registered, so a repeated call does not
        // reach EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public static GoodsFragment newInstance() {
        GoodsFragment fragment = new GoodsFragment();
        return fragment;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Releases list data, pending handler work and references at teardown. The adapter's groups
     * are cleared before it is dropped so the list no longer holds the products.
     */
    @Override
    public void destory() {
        if(adapter!=null) {
            adapter.setGroups(null);
        }
        adapter=null;
        progressSubscriber=null;
        if(mMyHandler!=null) {
            // Passing null removes every queued Runnable and message, including the debounced
            // search and any menu selection not yet handled.
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
            delayRun=null;
        }
        currentGoods=null;
        types=null;
    }

    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;
    @Override
    public int bindLayout() {
        return R.layout.activity_goods;
    }

    /**
     * Prepares views, reads permissions, resets searchBean to its defaults and builds the adapter;
     * doBusiness then issues the first request, which relies on searchBean and the adapter created
     * here.
     */
    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "商品目录");
        // The "text" argument becomes the title prefix used by source; a fragment created without
        // arguments uses "商品目录".
        text=getArguments()==null?"商品目录":getArguments().getString("text");
        cetSearch.setHint("货号、名称");
        cetSearch.clearFocus();
        mHandler=null;
        mMyHandler = new MyHandler();
        tvRightBtn.setVisibility(View.VISIBLE);
        tv_right_search.setVisibility(View.VISIBLE);
        // Setting the raw input type after the text class brings up a numeric keypad while the
        // field still accepts any text.
        cetSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        cetSearch.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        // 可用权限
        product_labelprint = permisstionsUtils.getPermissions("product_labelprint");
        sellorder_save = permisstionsUtils.getPermissions("sellorder_save");
        product_stop = permisstionsUtils.getPermissions("product_stop");
        buyorder_save = permisstionsUtils.getPermissions("buyorder_save");
        checkorder_save = permisstionsUtils.getPermissions("checkorder_save");
        product_edit = permisstionsUtils.getPermissions("product_edit");

        report_sell = permisstionsUtils.getPermissions("report_sell");
        report_buy = permisstionsUtils.getPermissions("report_buy");
        report_store = permisstionsUtils.getPermissions("report_store");

        cetSearch.setOnEditorActionListener(this);
        searchBean = new SearchBean();

        keywork=null;
        searchBean.type = 0;
        searchBean.setKey(null);
        searchBean.setPropertys(null);
        searchBean.setSizes(null);
        searchBean.setColors(null);
        searchBean.setState(0);
        searchBean.setSupplierguids(null);
        searchBean.setQuerytype(0);
        // The price type is stored per user under the phone value plus "pricetype" and defaults to
        // 1; result code 3 in onActivityResult writes it back.
        int anInt = ToolFile.getInt(phone + "pricetype", 1);
        searchBean.setPriceType(anInt);
        // Type 1 selects the merged stock table in showadapter.
        searchBean.setType(1);
        searchBean.setBdate("");
        // Empty begin and end dates are copied as they are into every request built from
        // searchBean.
        searchBean.setEdate("");
        setListener();
        adapter();
        // The check keeps a second call from registering the same instance twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Expandable product list; this class reads and edits its group list directly through
     * getmGroups, so both share the same list object.
     */
    private GoodExpandableAdapter adapter;
    /**
     * Sort labels built on first use; MyHandler's case 70 matches these exact strings to pick
     * field and direction, so both places must use the same text.
     */
    private ArrayList<String> mlistSort;
    /**
     * Creates the adapter with an empty group list and wires picture and row taps. Both callbacks
     * check the position against the current group count, since a tap can arrive after the list
     * has been replaced by a shorter page.
     */
    private void adapter() {

        rvList.setLayoutManager(new MyLinearLayoutManager(getActivity()));

        ArrayList<Goodsinfo> ProStoreAlls = new ArrayList<Goodsinfo>();
        adapter = new GoodExpandableAdapter(getActivity(), ProStoreAlls, new GoodExpandableAdapter.IOnItemClickListener() {
            @Override
            public void onPicClick(View view, int groupPosition) {
                if (adapter != null) {
                    if (groupPosition < adapter.getGroupCount()) {
                        onPicItemClick((ImageView) view, groupPosition);
                    }
                }

            }

            @Override
            public void onViewClick(int groupPosition) {
                if (adapter != null) {
                    if (groupPosition < adapter.getGroupCount()) {
                        onItemClick(groupPosition);
                    }
                }
            }
        });
        // Visibility follows permissions: the totals row needs report_store, the amount needs
        // product_costprice, and header taps expand stock only when report_store is held.
        adapter.setReport_store(report_store);
        adapter.setProduct_costprice(product_costprice);
        ll_total.setVisibility(report_store?View.VISIBLE:View.GONE);
        tv_totalamount.setVisibility(product_costprice?View.VISIBLE:View.INVISIBLE);
        if(report_store) {
            adapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
                @Override
                public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, final int groupPosition) {
                    onGroupExpand(groupPosition);
                }
            });
        }
        rvList.setAdapter(adapter);
        stickyLayout.setSticky(true);
        // Paging is driven by this listener, which asks for the next page when scrolling stops at
        // the end of the list.
        rvList.setOnScrollListener(new EndlessRecyclerOnScrollListener());
        setListener();

    }

    /**
     * Group index the current action applies to; -1 until the first tap. Later callbacks use it to
     * redraw, replace or remove that group.
     */
    int currentPosition=-1;
    /**
     * Toggles a product's stock detail. On expand it reuses the rows cached on the product when
     * present, otherwise requests them from ProStore_AdvanceDetail_V5 with the current filters
     * plus the product guid; either way sort builds the tables and expands the group. currentGoods and
     * currentPosition are assigned first because sort reads both.
     */
    private void onGroupExpand(int groupPosition) {
        if(adapter!=null){
            if(groupPosition<adapter.getGroupCount()) {
                currentPosition=groupPosition;
                ArrayList<Goodsinfo> goodsinfos = adapter.getmGroups();
                currentGoods=goodsinfos.get(groupPosition);
                if ( report_store) {
                    boolean isexpand = currentGoods.isExpand;
                    Log.e("---------isexpand",isexpand+"=======" + currentPosition);
                    if(!isexpand) {

                        ArrayList<StockDetailBean> detailBeanArrayList = currentGoods.getDetailBeanArrayList();
                        // A non-null list means the rows were fetched before or emptied by
                        // clearStore; an empty list still goes through sort and is shown as zero
                        // stock instead of being fetched again.
                        if(detailBeanArrayList!=null) {
                            sort(detailBeanArrayList);
                        }else {
                            String pguid = adapter.getmGroups().get(groupPosition).getGuid();
                            // A new request object is built so the shared list request's page and
                            // keyword stay untouched.
                            ProductList changeSearch = changeSearch();
                            changeSearch.setPguid(pguid);
                            progressSubscriberDetail = new ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<StockDetailBean>>>>
                                    (new SubscriberOnNextListener<GlobalResponse<ArrayList<StockDetailBean>>>() {
                                        @Override
                                        public void onNext(GlobalResponse<ArrayList<StockDetailBean>> alllist) {
                                            if (alllist.code == 0) {
                                                sort(alllist.data);
                                            } else {
                                                String mess = api2 + "Product/ProStore_AdvanceDetail_V5 返回错误：" + alllist.message + "(" + alllist.code + ")";
                                                ToolDialog.dialogShow(activity, alllist.code, alllist.message, mess, 79831);
                                            }
                                        }
                                    }, activity, true, api2 + "Product/ProStore_AdvanceDetail_V5");
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProStore_AdvanceDetail_V5(changeSearch).
                                    map(new HttpResultFuncAll<ArrayList<StockDetailBean>>()), progressSubscriberDetail);
                        }
                    }else{
                        adapter.collapseGroup(currentPosition);
                    }
                }
            }
        }
    }

    /**
     * Copies the filters from searchBean into a new ProductList for the stock detail request;
     * unlike getChange it sets no page, page size, key or picture flag.
     */
    private ProductList changeSearch() {
        ProductList productList=new ProductList();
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
        productList.setWithquantity(searchBean.isExistsowing());
        return productList;
    }

    /**
     * First load: page 1 with the current keyword; getid 0 makes initData pass true as the
     * progress flag to ProgressSubscriber.
     */
    @Override
    public void doBusiness() {
        pageNumber = 1;
        initData(true, keywork,0);
    }


    /**
     * On back it hides the keyboard, cancels the list request and the pending search, then
     * finishes the host activity. Other keys are not consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            closemInputMethodManager();
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
            if(delayRun!=null) {
                mMyHandler.removeCallbacks(delayRun);
            }
            activity.finish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.iv_saomiao, R.id.ll_saomiao, R.id.tv_sort,R.id.tv_right_search, R.id.ll_back, R.id.ll_add

            ,R.id.tv_right_btn,R.id.tv_include})
    public void onViewClicked(View view) {
        // Every click first cancels the queued debounced search and the running list request
        // before the chosen action starts.
        if (delayRun != null) {
            mMyHandler.removeCallbacks(delayRun);
        }
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
            if (loadingMore) {
                pageNumber--;
                loadingMore = false;
            }
        }
        int viewid = view.getId();
        switch (viewid) {
            case R.id.tv_include:
                ArrayList<GvDate> types = new ArrayList<GvDate>();
                GvDate gvDate = new GvDate(1, "导", "icon_import");
                types.add(gvDate);
                gvDate = new GvDate(5, "同步", "order_state");
                types.add(gvDate);
                int state = searchBean.getState();
                int querytype = searchBean.getQuerytype();
                // The batch stop or enable entry is offered only when state is not 2 and querytype
                // is 1; state 0 labels it batch stop, any other state batch enable, and
                // MyHandler's case 2 sends it.
                if (state != 2 && querytype == 1) {
                    gvDate = new GvDate(2, state == 0 ? "批量停用" : "批量启用", "order_state");
                    types.add(gvDate);
                }
                closemInputMethodManager();
                ppMenuView = new PopMenuGridView(activity, types, mMyHandler, 2);
                ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_right_btn:
            case R.id.ll_add:
                if (product_edit) {
                    // currentGoods is cleared so the result for a new product fails the guid match in
                    // onActivityResult and reloads the list.
                    currentGoods = null;
                    if (viewid==R.id.tv_right_btn) {
                        StatService.trackCustomEvent(activity, "product_save_2", "true");
                    }else{
                        StatService.trackCustomEvent(activity, "product_save_3", "true");
                    }
                    GoodsAddActivity.start(GoodsFragment.this,  null, -1, 1);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.iv_saomiao:
            case R.id.ll_saomiao:
                // permisiontype tells onRequestPermissionsResult which action to resume after a
                // grant: 1 resumes the picture upload, 2 the scanner.
                permisiontype=2;
                camera();
                break;
            case R.id.tv_sort:
                if (mlistSort == null) {
                    mlistSort = new ArrayList<String>();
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
                // The sort menu is created once and reused; MyHandler's case 70 receives the
                // chosen label.
                if (popSortMenuView == null) {
                    popSortMenuView = new PopMenuView(activity, mlistSort, 22, mMyHandler, 70, 3, 0);
                }
                popSortMenuView.showAsDropDown(tv_sort);
                break;

            case R.id.tv_right_search:
                GoodSearchActivity.start(this, searchBean, 3);
                break;
            case R.id.ll_back:
                closemInputMethodManager();
                activity.finish();
                break;
            default:
                break;
        }
    }



    /**
     * Handles only request code 123. The first denied permission stops the flow with a dialog
     * naming it; when all are granted the action recorded in permisiontype runs again and now
     * passes its permission check.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int num = -1;
            // Example: permissions {storage, camera} with only camera denied gives num 1, so the
            // dialog names the camera permission.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num = i;
                    break;
                }
            }
            if (num != -1) {
                String permission = permissions[num];
                ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
                return;
            }
            // Other permisiontype values, including the initial 0, resume nothing.
            switch (permisiontype) {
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
     * Opens the scan screen when the camera permission is held; otherwise it only requests the
     * permission, and onRequestPermissionsResult calls this method again after the grant.
     */
    private void camera() {
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bCamera) {
            GoodsAddSufaceViewActivity.start(this, 2);
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.CAMERA});
        }
    }

    /**
     * Picture upload needs both storage write and camera; if either is missing, both are requested
     * together.
     */
    private void pic() {
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bWrite && bCamera) {
           uppic();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean flag = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEND) {
            goSearchGoodsInfoByWords(cetSearch.getText().toString(), 1,
                    false);
            flag = true;
        } else if (event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            goSearchGoodsInfoByWords(cetSearch.getText().toString(), 1
                    ,false);
            flag = true;
        }
        return flag;
    }

    /**
     * An empty text becomes a null keyword, which getChange sends as an empty key. flag 1 hides
     * the soft keyboard first. The running request is cancelled and the list restarts at page
     * 1.
     */
    private void goSearchGoodsInfoByWords(String searchWords, int flag,boolean isShowLoadDialog) {
        if (flag == 1) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(cetSearch.getWindowToken(), 0);
        }
        keywork = searchWords;
        if (keywork.equals("")) {
            keywork = null;
        }

        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        pageNumber = 1;
        initData(true, keywork,1);
    }

    /**
     * Latest list request; kept so clicks, typing and back can cancel it before something else
     * starts.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ProStoreAll>>> progressSubscriber;
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<StockDetailBean>>>> progressSubscriberDetail=null;

    /**
     * Sends one list page. getChange first refreshes productList from searchBean with the current
     * pageNumber and the keywork field, so callers set both before calling. A reply with code 0
     * goes to source; any other code opens an error dialog naming the endpoint, message and code.
     * The progress flag is true only for getid 0; typed searches pass 1.
     */
    private void initData(boolean isShowLoadDialog, String keywork,int getid) {
        loadingMore = false;
        getChange();
        progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ProStoreAll>>() {
            @Override
            public void onNext(GlobalResponse<ProStoreAll> alllist) {
                boolean nextPage = loadingMore;
                loadingMore = false;
                if (alllist.code == 0) {
                    source(alllist.data);
                } else {
                    if (nextPage) {
                        pageNumber--;
                    }
                    String mess = api2 + "Product/ProductStoreList 返回错误信息 ：" + alllist.message + "(" + alllist.code + ")";
                    ToolDialog.dialogShow(activity, alllist.code, alllist.message, mess, 79831);
                }
            }
        },  activity, getid==0,sw_layout,api2 + "Product/ProductStoreList");
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProductStoreList(productList).
                map(new HttpResultFuncAll<ProStoreAll>()), progressSubscriber);

    }

    /**
     * Updates the shared productList in place and also pushes the price type to the adapter so
     * displayed prices match the request. Page size is fixed at 20, the page comes from
     * pageNumber, and a null keyword is sent as an empty key.
     */
    private void getChange() {

        if(productList==null){
            productList=new ProductList();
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
        if(adapter!=null) {
            adapter.setPriceType(searchBean.getPriceType());
        }
        productList.setPricetype(searchBean.getPriceType());
        productList.setQuantity(searchBean.getQuantity());
        productList.setWithquantity(searchBean.isExistsowing());
        productList.setComparesymbol(searchBean.getComparesymbol());
        productList.setMaxprice(searchBean.getMaxprice());
        productList.setMinprice(searchBean.getMinprice());
        productList.setPageindex(pageNumber);
        productList.setPagesize(20);
        productList.setKey(keywork == null ? "" : keywork);
    }
    /**
     * Totals from the last page-1 reply; the long-click on the amount reads it, so it has no value
     * until the first list reply arrives.
     */
    ProStoreAll.SummaryBean summary;
    /**
     * Shows the full stock amount in a long toast when the total is large. Amounts arrive scaled
     * by 1000 and are divided by 1000 first; the toast appears only when the result lies beyond
     * ±100000. Example: a camount of 250,000,000 gives 250,000, and 250000 / 100000 = 2.5 > 1, so
     * it is shown. Price type 0 uses camount and also needs product_costprice; other types use
     * tamount.
     */
    @OnLongClick({R.id.tv_totalamount})
    public boolean onLongViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.tv_totalamount:
                if (summary == null) {
                    break;
                }
                if (searchBean.getPriceType() == 0) {
                    double amount = (summary.getCamount() / 1000);
                    if ((amount /100000 < -1 || amount / 100000 > 1 )&&product_costprice) {
                        MyToast.makeTextAnim(activity, ""+ ToolString.getInstance().format(amount), 10000, R.style.anim_view)
                                .show();
                    }
                } else {
                    double amount = (summary.getTamount() / 1000);
                    if (amount / 100000 < -1 || amount / 100000 > 1 ) {
                        MyToast.makeTextAnim(activity, ""+ ToolString.getInstance().format(amount), 10000, R.style.anim_view)
                                .show();
                    }
                }
                break;


        }
        return true;
    }

    /**
     * 1-based page index; set to 1 before each fresh load and raised by loadData for the next
     * page.
     */
    private int pageNumber = 1;
    /**
     * True while a next-page request started by loadData has not yet replied.
     */
    private boolean loadingMore = false;
    /**
     * Current search keyword; null means no keyword filter.
     */
    private String keywork = null;

    @OnTextChanged(R.id.et_search_goods_info)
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
     * Runs the debounced search from page 1 with the latest stored keyword.
     */
    private Runnable delayRun = new Runnable() {    //使用Runnable对象
        @Override
        public void run() {
            pageNumber = 1;
            initData(true, keywork,1);
        }
    };
    /**
     * Applies one page of results. On page 1 it takes the summary for the title, quantity and
     * amount and scrolls to the top; amounts are divided by 1000.0 and formatted with separators
     * every 3 digits. Page 1 replaces the groups, later pages append, and an empty later page
     * changes nothing, which is how the end of the list shows.
     */
    private  void source(ProStoreAll businessbackbean) {

        ArrayList<Goodsinfo> newsList =  businessbackbean.getProducts();

        if (pageNumber == 1) {
            summary = businessbackbean.getSummary();
            rvList.scrollToPosition(0);
            totalcount = summary.getTotalcount();
            tvCenter.setText(this.text + "(" + totalcount + ")");
            int quantity = summary.getQuantity();
            tv_totalquantity.setText("数量：" + quantity);
            // The camount text passes through getCPriceFromPermosstionStock with
            // product_costprice; price type 0 shows that text, any other type the tamount text.
            String s = "库存额：" + ToolString.getInstance().insertComma(ToolString.getInstance().getCPriceFromPermosstionStock(product_costprice,summary.getCamount() / 1000.0).toString(), 3);
            String tamount = "库存额：" + ToolString.getInstance().insertComma(ToolString.getInstance().owing(summary.getTamount() / 1000.0).toString(), 3);

            int priceType1 = searchBean.getPriceType();
            tv_totalamount.setText(priceType1 == 0 ? s : tamount);
        }

        // An empty page 1 clears the list and stops the refresh spinner; an empty later page
        // leaves the list as it is.
        if (newsList == null || newsList.size() == 0) { //已经查询完
            if(pageNumber==1){
                newsList = new ArrayList<Goodsinfo>();
                adapter.clear();
                adapter.setGroups(newsList);
                sw_layout.setRefreshing(false);
            }
        } else {
            if (pageNumber == 1) {
                sw_layout.setRefreshing(false);
                adapter.clear();
                adapter.setGroups(newsList);
            } else {
                adapter.addData(newsList);
            }
        }

    }

    /**
     * Requests the next page when scrolling stops with the last item fully visible and the last
     * scroll step moved the content towards the end (dy > 0). Example: with 20 items loaded,
     * stopping with item 19 fully visible after an upward swipe calls loadData, which asks for
     * page 2.
     */
    public class EndlessRecyclerOnScrollListener extends
            RecyclerView.OnScrollListener {
        /**
         * Direction of the most recent scroll step; reaching the last item by scrolling back up
         * leaves it false, so no page is loaded then.
         */
        private boolean isSlidingUpward = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 当不滚动时
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            Log.e("------------newstate",newState+"====");

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 获取最后一个完全显示的ItemPosition
                int lastItemPosition = manager
                        .findLastCompletelyVisibleItemPosition();
                int itemCount = manager.getItemCount();
                Log.e("==========",lastItemPosition+"+======="+isSlidingUpward);
                // 判断是否滚动到底部并且是向上滑动
                if (lastItemPosition == (itemCount - 1) && isSlidingUpward) {
                    // 加载更多
                    onLoadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            isSlidingUpward = dy > 0;
        }

        // 加载更多回调
        public void onLoadMore() {
            loadData();
        }
    }

    /**
     * Moves to the next page and requests it; source appends the reply because pageNumber is no
     * longer 1.
     */
    private void loadData() {
            pageNumber++;
            initData(true, keywork,0);
            loadingMore = true;
    }

    /**
     * 判断用户是否点击到与 EditText 相同区域
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框不动
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     */
    public boolean hideSoftInput(View token) {
        boolean flag = false;
        try {
            InputMethodManager imm = (InputMethodManager) token.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            flag = imm.hideSoftInputFromWindow(token.getApplicationWindowToken(), 0);
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * Pull-to-refresh stops its spinner after 30 ms and reloads page 1. Called from both initView
     * and adapter(), each call replacing the previous listener.
     */
    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(true);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout != null) {
                            sw_layout.setRefreshing(false);
                        }
                        pageNumber=1;
                        initData(true,keywork,0);
                    }
                },30);
            }
        });
    }

    /**
     * Only RESULT_OK results are handled, chosen by request code: 1 patches the edited product in
     * place when its guid matches currentGoods, else reloads; 2 puts the returned number into the
     * search box; 3 takes a new searchBean and reloads; 10 reloads; 13 links or unlinks a
     * supplier; 44, 144 and 244 upload pictures; 70 shows the returned title.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 1:
                        Serializable goodsinfo = data.getSerializableExtra("goodsinfo");
                        // A missing product, no current product or a guid mismatch all fall back
                        // to a full reload from page 1.
                        if(goodsinfo==null){
                            pageNumber=1;
                            initData(true, keywork,0);
                            break;
                        }
                        if(currentGoods==null){
                            pageNumber=1;
                            initData(true, keywork,0);
                            break;
                        }
                        Goodsinfo goodsinfoSource = (Goodsinfo) goodsinfo;
                        if(goodsinfoSource.getGuid()==null ||currentGoods.getGuid()==null ||!goodsinfoSource.getGuid().equals(currentGoods.getGuid())){
                            pageNumber=1;
                            initData(true, keywork,0);
                            break;
                        }
                            currentGoods.setName(goodsinfoSource.getName());
                            currentGoods.setItemno(goodsinfoSource.getItemno());
                            String picurl = goodsinfoSource.getPicurl();
                            String imagestring = goodsinfoSource.getImagestring();
                        // When no picture url came back, the first picture in the JSON image list
                        // is used; an empty list leaves the url null.
                        if(picurl==null &&imagestring!=null) {
                            ArrayList<ImagePic> imagePicsold = ToolGson.getInstance().jsonToList(imagestring, ImagePic.class);
                            if(imagePicsold.size()!=0) {
                                picurl = imagePicsold.get(0).getPicurl();
                            }
                        }
                        currentGoods.setPicurl(picurl);
                        currentGoods.setTprice(goodsinfoSource.getTprice());
                        // The edited product is shown as enabled regardless of its state before
                        // the edit.
                        currentGoods.setIsstop(false);
                        // The group at currentPosition is replaced and redrawn, so that position
                        // must still hold the edited product.
                        adapter.getmGroups().set(currentPosition,currentGoods);
                        adapter.notifyGroupChanged(currentPosition);
                        break;
                    case 70:
                        String title = data.getStringExtra("title");
                        ToolDialog.dialogShow(activity, title);
                        break;
                    case 2:
                        String no = data.getStringExtra("no");
                        this.keywork = no;
                        cetSearch.setText(this.keywork);
                        break;
                    case 3:
                        pageNumber = 1;
                        searchBean = (SearchBean) data.getSerializableExtra("bean");
                        // Stores the chosen price type so the next initView starts with it.
                        ToolFile.putInt(phone + "pricetype", searchBean.getPriceType());
                        initData(true, keywork,0);
                        break;
                    case 10:
                        pageNumber = 1;
                        initData(true, keywork,0);
                        break;
                    case 144:
                        // Gallery results are turned into a file path with the KitKat helper from
                        // API 19 on and the older helper below it.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(this.activity, data);
                        } else {
                            imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(this.activity, data);
                        }
                        ArrayList<String> pic = new ArrayList<String>();
                        pic.add(imageFilePath);
                        savePic(pic);
                        break;
                    case 244:
                        // A missing list is treated as empty, and nothing is uploaded for an empty
                        // selection.
                        List<String> pathList = data.getStringArrayListExtra("selectItems");
                        if(pathList==null){
                            pathList=new ArrayList<String>();
                        }
                        if (pathList.size() != 0 ) {
                            savePic(pathList);
                        }
                        break;
                    case 44:
                        // Camera results carry no path; the file uploaded is the one uppic put in
                        // imageFilePath before the capture started.
                        ArrayList<String> pic1 = new ArrayList<String>();
                        pic1.add(imageFilePath);
                        savePic(pic1);
                        break;
                    case 13:
                        String guid = data.getStringExtra("guid");
                        // A guid equal to the constant GUID here removes the product's supplier
                        // link, and only when it has one; any other guid links that supplier. Both
                        // reload page 1 on success.
                        if (guid.equals("00000000-0000-0000-0000-000000000000")) {
                            final ArrayList<String> pguids = new ArrayList<String>();
                            pguids.add(currentGoods.getGuid());
                            if(currentGoods.getSupplierguid()!=null) {
                                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).SupplierProRemove(pguids).
                                        map(new HttpResultFuncAll<String>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                                    @Override
                                    public void onNext(GlobalResponse alllist) {
                                        if (alllist.code == 0) {
                                            pageNumber = 1;
                                            initData(true, keywork,0);
                                        } else {
                                            String mess = api2 + "Client/SupplierProRemove 返回错误信息 ：" + alllist.message + "(" + alllist.code + ")";
                                            ToolDialog.dialogShow(activity, alllist.code, alllist.message, mess, 79831);
                                        }
                                    }
                                }, activity, true, api2 + "Client/SupplierProRemove"));
                            }
                        } else {
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).SupplierProAdd(currentGoods.getGuid(), guid).
                                    map(new HttpResultFuncAll<String>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                                @Override
                                public void onNext(GlobalResponse alllist) {
                                    if (alllist.code == 0) {
                                        pageNumber = 1;
                                        initData(true, keywork,0);
                                    } else {
                                        String mess = api2 + "Client/SupplierProAdd?clientguid=" + guid+ "&pguid=" + currentGoods.getGuid() + " 返回错误信息 ：" + alllist.message + "(" + alllist.code + ")";
                                        ToolDialog.dialogShow(activity, alllist.code, alllist.message, mess, 79831);
                                    }
                                }
                            }, activity, true, api2 + "Client/SupplierProAdd?clientguid=" + guid+ "&pguid=" + currentGoods.getGuid()));
                        }

                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Path of the picture to upload, set by the gallery branch or by uppic before a capture, and
     * read by result codes 44 and 144.
     */
    private String imageFilePath;
    private PopMenuView popSortMenuView=null;
    private PopMenuGridView ppMenuView = null;

    /**
     * Offers three picture sources: a single gallery pick (result 144), a camera capture into a
     * fixed file on external storage (result 44) and a multi-picker of up to 9 items (result 244).
     */
    private void uppic() {
        DialogAddPic mDialogAddPic = new DialogAddPic(activity, true);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic.setTitleText("选择要上传的照片").setChooseAlbumClickListener(new DialogAddPic.OnCustomDialogClickListener() {
            @Override
            public void onClick(final DialogAddPic customDialog) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 144);
                    customDialog.dismissWithAnimation();
            }
        }).setTakePicClickListener(new DialogAddPic.OnCustomDialogClickListener() {
            @Override
            public void onClick(final DialogAddPic customDialog) {
                customDialog.dismissWithAnimation();
                    // The capture always writes the same file name, so each capture replaces the
                    // previous file.
                    imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename.jpg";
                    File temp = new File(imageFilePath);
                    Intent openCameraIntent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    Uri imageFileUri;
                    // From API 23 the file is shared through a FileProvider with a read grant;
                    // earlier versions pass a plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String authority = activity.getPackageName() + ".fileprovider";
                        imageFileUri = FileProvider.getUriForFile(activity, authority, temp);
                        openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    } else {
                        imageFileUri = Uri.fromFile(temp);
                    }
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                    startActivityForResult(openCameraIntent, 44);
            }
        }).setChooseMoreClickListener(new DialogAddPic.OnCustomDialogClickListener() {
            @Override
            public void onClick(final DialogAddPic customDialog) {
                customDialog.dismissWithAnimation();
                ImagePicker.getInstance()
                        .setTitle("选择图片")//设置标题
                        .showCamera(true)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(true)//设置是否展示视频
                        .setMaxCount(9)//设置最大选择图片数目
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(GoodsFragment.this, 244);
            }
        }).show();
    }


    /**
     * A thumbnail tap starts a picture upload when the product has no picture, or opens the large
     * picture otherwise. The stored default product is skipped entirely. currentGoods and
     * currentPosition are set first so savePic attaches the pictures to this product.
     */
    public void onPicItemClick(ImageView view, int pos) {
        Goodsinfo item = adapter.getmGroups().get(pos);
        GoodDefaultSave goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();

        if (goodDefaultSave != null && goodDefaultSave.getPguid().equals(item.getGuid())) {//删除和编辑商品出去
            return;
        }

        currentPosition = pos;
        currentGoods = item;
        String url = item.getPicurl();
        if (url == null || url.length() == 0) {
            imageViewPic=view;
            permisiontype = 1;
            pic();
        } else {
            GoodsPicMaxActivity.start(activity, url,item.getGuid());
        }
    }
    private int permisiontype = 0;

    /**
     * Opens the action menu for one product. A stopped product gets edit, enable and delete at
     * once. An active product gets more actions, and the menu appears only after
     * ProductSupplierInfo replies, adding a supplier entry named after the linked supplier or a
     * generic label; that reply also stores the supplier on currentGoods for action 13. On an error
     * reply no menu is shown.
     */
    public void onItemClick(int pos) {

        if (delayRun != null) {
            mMyHandler.removeCallbacks(delayRun);
        }
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
            if (loadingMore) {
                pageNumber--;
                loadingMore = false;
            }
        }
        currentGoods = adapter.getmGroups().get(pos);
        currentPosition=pos;
        if (currentGoods != null) {
            // types and gvDate are fields, so the reply callback appends to the same list built
            // here.
            types = new ArrayList<GvDate>();
            gvDate = new GvDate(70, "编辑商品", "icon_editor");
            types.add(gvDate);
            if (currentGoods.isIsstop()) {
                gvDate = new GvDate(1, "启用", "icon_state");
                types.add(gvDate);
                gvDate = new GvDate(8, "删除", "del_icon_red");
                types.add(gvDate);
                closemInputMethodManager();
                ppMenuView = new PopMenuGridView(activity, types, mMyHandler, 1);
                ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
            } else {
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
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProductSupplierInfo(currentGoods.getGuid()).
                        map(new HttpResultFuncAll<CustomerDefaultSave>()), new ProgressSubscriber<GlobalResponse<CustomerDefaultSave>>(new SubscriberOnNextListener<GlobalResponse<CustomerDefaultSave>>() {
                    @Override
                    public void onNext(GlobalResponse<CustomerDefaultSave> alllist) {
                        if (alllist.code == 0) {
                            if (alllist.data==null) {
                                currentGoods.setSupplierguid(null);
                                gvDate = new GvDate(13, "供应商", "icon_gysgl");
                                types.add(gvDate);
                            }else {
                                currentGoods.setSuppliername(alllist.data.getClientname());
                                currentGoods.setSupplierguid(alllist.data.getClientguid());
                                gvDate = new GvDate(13, currentGoods.getSuppliername(), "icon_gysgl");
                                types.add(gvDate);
                            }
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
                            String mess = api2 + "Product/ProductSupplierInfo 返回错误信息 ：" + alllist.message + "(" + alllist.code + ")";
                            ToolDialog.dialogShow(activity, alllist.code, alllist.message, mess, 79831);
                        }
                    }
                }, null, true, api2 + "Product/ProductSupplierInfo"));
            }
        }
    }

    /**
     * Clears focus and hides the keyboard; skipped when the view is unbound or the fragment is
     * detached.
     */
    private void closemInputMethodManager() {
        if (cetSearch != null && getActivity() != null) {
            cetSearch.clearFocus();
            InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(
                    Activity.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(cetSearch.getWindowToken(), 0);
        }
    }

    /**
     * Dispatches selections: what 1 carries a product action id, what 2 a toolbar action id and
     * what 70 a sort label. The action ids match the GvDate ids built in onItemClick and
     * onViewClicked. The no-argument constructor binds it to the looper of the creating thread,
     * here initView's.
     */
    private class MyHandler extends Handler {

        public MyHandler() {
        }


        @Override
        public void dispatchMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // The superclass dispatch runs first, so posted Runnables such as delayRun execute as
            // usual; their messages have what 0, which matches no case below.
            super.dispatchMessage(msg);

            switch (msg.what) {
                case 1:
                    int num = (int) msg.obj;
                    switch (num) {
                        case 1:
                        // Actions 1 and 2 share one branch that flips currentGoods's current state,
                        // calling start or stop accordingly and redrawing the group on success.
                        case 2:
                            if (product_stop) {
                                if (currentGoods.isIsstop()) {
                                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProductStart(currentGoods.getGuid()).
                                            map(new HttpResultFuncAll<String>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                                        @Override
                                        public void onNext(GlobalResponse alllist) {
                                            if (alllist.code == 0) {
                                                currentGoods.setIsstop(false);
                                                adapter.notifyGroupChanged(currentPosition);
                                            } else {
                                                String mess = api2 + "Product/ProductStart 返回错误信息 ：" + alllist.message + "(" + alllist.code + ")";
                                                ToolDialog.dialogShow(activity, alllist.code, alllist.message, mess, 79831);
                                            }
                                        }
                                    }, activity, true, api2 + "Product/ProductStart"));
                                } else {
                                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProductStop(currentGoods.getGuid()).
                                            map(new HttpResultFuncAll<String>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                                        @Override
                                        public void onNext(GlobalResponse alllist) {
                                            if (alllist.code == 0) {
                                                currentGoods.setIsstop(true);
                                                adapter.notifyGroupChanged(currentPosition);
                                            } else {
                                                String mess = api2 + "Product/ProductStop 返回错误信息 ：" + alllist.message + "(" + alllist.code + ")";
                                                ToolDialog.dialogShow(activity, alllist.code, alllist.message, mess, 79831);
                                            }
                                        }
                                    }, activity, true, api2 + "Product/ProductStop"));
                                }
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                            break;
                        case 3:
                            if (sellorder_save) {
                                // The value stored under the phone plus "XS" key is reset to empty
                                // before the sale order screen opens.
                                ToolFile.putString(phone + "XS", "");
                                SaleOrderActivity.start(GoodsFragment.this, currentGoods.getGuid(), 2);
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                            break;
                        case 4:
                            if (buyorder_save) {
                                ToolFile.putString(phone + "RK", "");
                                InInventoryActivity.start(GoodsFragment.this, currentGoods.getGuid(), 1);
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                            break;
                        case 5:
                            if (checkorder_save) {
                                BuyOrderActivity.start(GoodsFragment.this, currentGoods.getGuid(), 3, 10);
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                            break;
                        case 6: {
                            SearchItemBean searchItemBean = new SearchItemBean();
                            searchItemBean.setName(currentGoods.getName());
                            searchItemBean.setPhone(currentGoods.getItemno() ==null?"":currentGoods.getItemno());
                            searchItemBean.setGuid(currentGoods.getGuid());
                            searchItemBean.setPguid(currentGoods.getGuid());
                            if (report_buy) {
                                BuyReportActivity.start(activity, null, null, searchItemBean, 2);
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                        }
                        break;
                        case 7: {
                                SearchItemBean searchItemBean = new SearchItemBean();
                                searchItemBean.setName(currentGoods.getName());
                                searchItemBean.setPhone(currentGoods.getItemno() ==null?"":currentGoods.getItemno());
                                searchItemBean.setGuid(currentGoods.getGuid());
                                searchItemBean.setPguid(currentGoods.getGuid());
                            if (report_sell) {
                                StatService.trackCustomEvent(activity, "OrderReport_Advance_3", "true");
                                BuyReportActivity.start(activity, null, null, searchItemBean, 1);
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                        }
                            break;
                        case 8:
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProductDelete(currentGoods.getGuid()).
                                    map(new HttpResultFuncAll<String>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                                @Override
                                public void onNext(GlobalResponse alllist) {
                                    if (alllist.code == 0) {
                                        // After the server confirms, the group at currentPosition
                                        // is removed locally and the count lowered; this title
                                        // uses the fixed catalogue name rather than text.
                                        adapter.getmGroups().remove(currentPosition);
                                        adapter.notifyDataChanged();
                                        totalcount = totalcount - 1;
                                        if(totalcount>=0) {
                                            tvCenter.setText("商品目录 (" + totalcount+")");
                                        }
                                    } else {
                                        String mess = api2 + "Product/ProductDelete 返回错误信息 ：" + alllist.message + "(" + alllist.code + ")";
                                        ToolDialog.dialogShow(activity, alllist.code, alllist.message, mess, 79831);
                                    }
                                }
                            }, activity, true, api2 + "Product/ProductDelete"));
                            break;
                        case 12:
                            if (product_labelprint) {
                                GoodTempActivity.start(GoodsFragment.this, currentGoods.getGuid());
                            } else {
                                ToolDialog.dialig(activity, "没有权限");
                            }
                            break;
                        case 13:

                            // The current supplier, if any, is passed as the preselected entry.
                            ArrayList<SearchItemBean> suppliers = new ArrayList<SearchItemBean>();
                            if (currentGoods.getSupplierguid() != null) {
                                SearchItemBean searchItemBean1 = new SearchItemBean();
                                searchItemBean1.setName(currentGoods.getSuppliername());
                                searchItemBean1.setGuid(currentGoods.getSupplierguid());
                                suppliers.add(searchItemBean1);
                            }
                            SelectCSPActivity.start(GoodsFragment.this, suppliers, 2, 1, 13);
                            break;
                        case 15:
                            if (buyorder_save) {
                                BuyOrderActivity.start(GoodsFragment.this, currentGoods.getGuid(), 2, 10);
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                            break;
                        case 17:
                            shareorder();
                            break;
                        case 18:
                        {
                            SearchItemBean searchItemBean = new SearchItemBean();
                            searchItemBean.setName(currentGoods.getName());
                            searchItemBean.setPhone(currentGoods.getItemno() ==null?"":currentGoods.getItemno());
                            searchItemBean.setGuid(currentGoods.getGuid());
                            searchItemBean.setPguid(currentGoods.getGuid());
                            if (report_store) {
                                InvoicingReportActivity.start(activity, searchItemBean);
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                        }
                            break;
                        case 19:
                            GPCodeActivity.start(GoodsFragment.this);
                            break;
                        case 21:
                            // Stock clearing checks checkorder_save again through the
                            // application's permission helper, falling back to the singleton, then
                            // asks for confirmation naming the product and its item number.
                            ToolPermisstionsUtils permisstionsUtils = MyApplication.getInstance().getPermisstionsUtils();
                            if (permisstionsUtils == null) {
                                permisstionsUtils = ToolPermisstionsUtils.getInstance();
                            }
                            if (permisstionsUtils.getPermissions("checkorder_save")) {
                                String str = currentGoods.getName();
                                if (currentGoods.getItemno() != null) {
                                    str += "/" + currentGoods.getItemno();
                                }
                                DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                                mDialogShow.setCanceledOnTouchOutside(true);
                                mDialogShow.setTitleText("确定" + str + "库存清零吗?").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                    @Override
                                    public void onClick(final DialogShowCancle customDialog) {
                                        customDialog.dismiss();
                                        clearStore();
                                    }
                                }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                    @Override
                                    public void onClick(final DialogShowCancle customDialog) {
                                        customDialog.dismiss();
                                    }
                                });
                                mDialogShow.show();
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                            break;
                        case 23:

                                ClearHistoryPrice();

                            break;
                        case 70:
                            if (delayRun != null) {
                                mMyHandler.removeCallbacks(delayRun);
                            }
                            if (progressSubscriber != null) {
                                progressSubscriber.onCancelProgress();
                            }
                            // The default product is loaded on first use; a product with its guid
                            // cannot be edited.
                            if (goodDefaultSave == null) {
                                goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
                                if (goodDefaultSave == null) {
                                    goodDefaultSave = new GoodDefaultSave();
                                    goodDefaultSave.setPguid("00000000-0000-0000-0000-000000000000");
                                }
                            }
                            if (currentGoods.getGuid().equals(goodDefaultSave.getPguid())) {
                                ToolDialog.dialogShow((BaseActivity)getActivity(), "系统定义不能修改");
                            } else {
                                StatService.trackCustomEvent(activity, "product_save_5", "true");
                                GoodsAddActivity.start(GoodsFragment.this, currentGoods.getGuid(), -1, 1);
                            }
                            break;
                    }
                    break;
                case 2:
                    int num2 = (int) msg.obj;
                    ToolPermisstionsUtils permisstionsUtils2 = MyApplication.getInstance().getPermisstionsUtils();
                    if (permisstionsUtils2 == null) {
                        ToolPermisstionsUtils.getInstance();
                    }
                    switch (num2) {
                        case 2:
                            // Batch state change: the list filters with querytype forced to 2,
                            // sent to ProductStoreListState; page 1 reloads on success.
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
                            productList.setComparesymbol(searchBean.getComparesymbol());
                            productList.setMaxprice(searchBean.getMaxprice());
                            productList.setMinprice(searchBean.getMinprice());
                            productList.setPageindex(pageNumber);
                            productList.setPagesize(20);
                            productList.setKey(keywork == null ? "" : keywork);
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProductStoreListState(productList).
                                    map(new HttpResultFuncAll<String>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                                @Override
                                public void onNext(GlobalResponse alllist) {
                                    if (alllist.code == 0) {
                                        pageNumber = 1;
                                        initData(true, keywork,0);
                                    } else {
                                        String mess = api2 + "Product/ProductStoreList 返回错误信息 ：" + alllist.message + "(" + alllist.code + ")";
                                        ToolDialog.dialogShow(activity, alllist.code, alllist.message, mess, 79831);
                                    }
                                }
                            }, activity, false,sw_layout,api2 + "Product/ProductStoreList"));
                            break;
                        case 1:
                            GoodIncludeActivity.start(GoodsFragment.this.getActivity());
                            break;
                        case 5:
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).SyncProManual().
                                    map(new HttpResultFuncAll<String>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                                @Override
                                public void onNext(GlobalResponse alllist) {
                                    if (alllist.code == 0) {
                                        ToolDialog.dialogShow(activity, "同步完成");
                                    } else {
                                        String mess = api2 + "Company/SyncProManual 返回错误信息 ：" + alllist.message + "(" + alllist.code + ")";
                                        ToolDialog.dialogShow(activity, alllist.code, alllist.message, mess, 79831);
                                    }
                                }
                            }, activity, true, api2 + "Company/SyncProManual"));
                            break;

                    }
                    break;
                case 70:
                    // Maps the chosen label to a direction and field; the label 排序 and any unknown
                    // label leave both empty. The label is shown on the sort button and the list
                    // reloads from page 1.
                    String strList = (String) msg.obj;
                    String sort = "";
                    String orderfiled = "";
                    switch (strList) {
                        case "按货号升序":
                            sort = "asc";
                            orderfiled = "itemno";
                            break;
                        case "按货号降序":
                            sort = "desc";
                            orderfiled = "itemno";
                            break;
                        case "按名称升序":
                            sort = "asc";
                            orderfiled = "name";
                            break;
                        case "按名称降序":
                            sort = "desc";
                            orderfiled = "name";
                            break;
                        case "按库存升序":
                            sort = "asc";
                            orderfiled = "quantity";
                            break;
                        case "按库存降序":
                            sort = "desc";
                            orderfiled = "quantity";
                            break;
                        case "按销售时间升序":
                            sort = "asc";
                            orderfiled = "lastselltime";
                            break;
                        case "按销售时间降序":
                            sort = "desc";
                            orderfiled = "lastselltime";
                            break;
                        case "按建档升序":
                            sort = "asc";
                            orderfiled = "createtime";
                            break;
                        case "按建档降序":
                            sort = "desc";
                            orderfiled = "createtime";
                            break;
                        case "排序":
                            sort = "";
                            orderfiled = "";
                            break;
                    }
                    tv_sort.setText(strList);
                    searchBean.setSort(sort);
                    searchBean.setOrderfield(orderfiled);
                    pageNumber = 1;
                    initData(true, keywork,0);
                    break;
            }

        }
    }


    /**
     * Only error replies are reported; success shows nothing and the list is not reloaded.
     */
    private void ClearHistoryPrice() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClearHistoryPrice(currentGoods.getGuid()).
                map(new HttpResultFuncAll<String>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse alllist) {
                if (alllist.code != 0) {
                    String mess = api2 + "Product/ClearHistoryPrice 返回错误信息 ：" + alllist.message + "(" + alllist.code + ")";
                    ToolDialog.dialogShow(activity, alllist.code, alllist.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "Product/ClearHistoryPrice"));
    }
    /**
     * On success zeroes the product's quantity and caches an empty detail list, so the next
     * expansion runs sort on no rows instead of fetching. The group list is set again to redraw
     * it.
     */
    private void clearStore() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProStoreAutoCheck(currentGoods.getGuid()).
                map(new HttpResultFuncAll<String>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse alllist) {
                if (alllist.code == 0) {
                    currentGoods.setQuantity(0);
                    currentGoods.setDetailBeanArrayList(new ArrayList<StockDetailBean>());
                    ArrayList<Goodsinfo> t = adapter.getmGroups();
                    t.set(currentPosition, currentGoods);
                    adapter.setGroups(t);

                } else {
                    String mess = api2 + "Product/ProStoreAutoCheck 返回错误信息 ：" + alllist.message + "(" + alllist.code + ")";
                    ToolDialog.dialogShow(activity, alllist.code, alllist.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "Product/ProStoreAutoCheck"));
    }
    /**
     * Needs the messaging client checked through Constants.wx_api, else shows a toast. Saves a
     * share record of type 6 whose parameter is JSON holding the product guid; on success it opens
     * the share sheet with a page path carrying the returned share guid and a title built from the
     * stored company name, product name and item number.
     */
    private void shareorder() {
        if (!Constants.wx_api.isWXAppInstalled()) {
            ToolAlert.showShortToast("您还未安装微信客户端。");
        } else {
            String uname = ToolFile.getString(phone + "uname");
            ShareSave shareSave = new ShareSave();
            shareSave.setSharetype(6);
            ShareSave.ShareSaveEntity s = new ShareSave.ShareSaveEntity();
            s.setPguid(currentGoods.getGuid());
            String cguid = ToolFile.getString(phone + "cguid");
            shareSave.setShareparam(ToolGson.getInstance().toJson(s));

            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).save(shareSave).
                    map(new HttpResultFuncAll<String>()), new ProgressSubscriber<GlobalResponse<String>>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                @Override
                public void onNext(GlobalResponse<String> sharePostBack) {
                    if (sharePostBack.code == 0) {
                        String appStr = ToolFile.getString(phone + "cname");
                        ToolShare.getInstance().showShareDemo("/pages/product/product?shareguid=" + sharePostBack.data, "「" + appStr + "」" + currentGoods.getName() + "/" + currentGoods.getItemno() + "款的高清图片下载链接", currentGoods.getName() + "/" + currentGoods.getItemno());
                    } else {
                        String mess = api2 + "LoginService/sharesave返回错误：" + sharePostBack.message + "(" + sharePostBack.code + ")";
                        ToolDialog.dialogShow(activity, sharePostBack.code, sharePostBack.message, mess, 79831);
                    }
                }
            }, activity, true, api2 + "LoginService/sharesave"));
        }
    }
    /**
     * Uploads local files through ToolUpPic, then registers every returned file url as an image of
     * currentGoods through PicUpLoad. The progress dialog is dismissed 300 ms after the upload
     * callback. On success the first url becomes the product's picture and the thumbnail loads it
     * with width 200.
     */
    private void savePic(final List<String> imageFilePath) {
        if (imageFilePath == null) {
            return;
        }
        ToolUpPic.getInstance().savePic(imageFilePath, (BaseActivity)getActivity(), new ToolUpPic.PicUpBack() {
                @Override
                public void picBack(final ArrayList<PicturePostBack> picturePostBack) {
                    if (tvCenter != null) {
                        tvCenter.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((BaseActivity)getActivity()).dismissProgressDialog();
                            }
                        }, 300);
                    }
                    if (picturePostBack == null) {
                        Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only the first returned url becomes the cover picture; all urls are
                        // still sent as product images.
                        url = picturePostBack.get(0).getFileurl();
                        PicUpLoad picUpLoad = new PicUpLoad();
                        List<ImagePic> proimages = new ArrayList<ImagePic>();
                        for (PicturePostBack p : picturePostBack) {
                            ImagePic pic = new ImagePic();
                            pic.setPicurl(p.getFileurl());
                            proimages.add(pic);
                        }
                        picUpLoad.setProimages(proimages);
                        picUpLoad.setGuid(currentGoods.getGuid());
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).PicUpLoad(picUpLoad).
                                map(new HttpResultFuncAll<String>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
                            @Override
                            public void onNext(GlobalResponse alllist) {
                                if (alllist.code == 0) {
                                    GlideManager.getInstance().setNormalImageCircle(url + "?width=200", imageViewPic);
                                    currentGoods.setPicurl(url);
                                    adapter.notifyGroupChanged(currentPosition);
                                } else {
                                    String mess = api2 + "product/picUpLoad 返回错误信息 ：" + alllist.message + "(" + alllist.code + ")";
                                    ToolDialog.dialogShow(activity, alllist.code, alllist.message, mess, 79831);
                                }
                            }
                        }, activity, true, api2 + "product/picUpLoad"));
                    }

                }
            });

    }

    private String imageFilePath1="";
    /**
     * Cover url of the latest upload, read by the PicUpLoad reply to set the thumbnail and
     * currentGoods's picture.
     */
    private String url = "";

}
