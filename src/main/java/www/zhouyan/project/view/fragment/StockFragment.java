/*
 * Shows a paged stock list with sorting, keyword and filter search, and per-product detail grids.
 * initView builds the default SearchBean and adapter() sets up the list. Several triggers reset or
 * advance pageNumber and then call initData: the first load, pull-to-refresh, sort taps, debounced
 * typing, the search screen's result and scrolling to the end. initData turns searchBean into a
 * SearchStock request and either replaces the groups (page 1) or appends to them. A header tap
 * fetches and caches that product's detail rows, which showadapter pivots into shop/colour/size
 * grids. A picture tap opens the large image, or lets the user pick or shoot a photo that is
 * uploaded and set as the product's picture.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTextChanged;

import java.io.File;
import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.StockAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.view.activity.GoodsPicMaxActivity;
import www.zhouyan.project.view.activity.SearchStockActivity;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.view.modle.ProStoreAll;
import www.zhouyan.project.view.modle.SearchBean;
import www.zhouyan.project.view.modle.SearchStock;
import www.zhouyan.project.view.modle.SetPicurl;
import www.zhouyan.project.view.modle.SearchItemBean;
import www.zhouyan.project.view.modle.StockDetailStock;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogAddPic;
import www.zhouyan.project.widget.popmenu.MyToast;
import www.zhouyan.project.widget.recycler.MyLinearLayoutManager;
import www.zhouyan.project.widget.recycler.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import www.zhouyan.project.widget.recycler.groupedadapter.holder.BaseViewHolder;
import www.zhouyan.project.widget.recycler.groupedadapter.widget.StickyHeaderLayout;

/**
 * Description:库存查询界面
 */

public class StockFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right_search)
    ImageView tv_right_search;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout stickyLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sw_layout_inventory_search)
    SwipeRefreshLayout sw_layout_inventory_search;
    @BindView(R.id.cet_search)
    ClearEditText cetSearch;
    @BindView(R.id.tv_totalquantity)
    TextView tv_totalquantity;
    @BindView(R.id.tv_totalamount)
    TextView tv_totalamount;

    /**
     * Created in adapter() and released in destory. Its group list is the live product list:
     * paging appends to it, and the picture and expand callbacks index into it.
     */
    private StockAdapter stockAdapter;

    /**
     * Holds the current filter and sort state. The search screen's result replaces it as a whole,
     * and changeSearch copies it into searchStock before each list request.
     */
    private SearchBean searchBean;
    /**
     * 更改图片
     */
    private ImageView imageViewPic;
    /**
     * The product last touched by a picture tap or a header tap.
     */
    private ProStoreAll.StoresBean storesBean;
    /**
     * 当前点击索引
     */
    int currentPosition;
    /**
     * 正在刷新的货品索引
     */
    private int itemPic = 0;
    private String imageFilePath1 = "";
    /**
     * Path of the camera output file or of the album image resolved in onActivityResult. It is
     * handed to savePic.
     */
    private String imageFilePath;
    /**
     * File URL returned by the most recent picture upload. The SetPicurl success callback reads it
     * again to load and store the picture.
     */
    private String url = "";

    public static StockFragment newInstance() {
        StockFragment fragment = new StockFragment();
        return fragment;
    }

    /**
     * Clears the adapter data, drops pending handler work and cancels any list or detail request
     * still running. Removing every handler callback before nulling mHandler keeps a queued
     * delayRun or refresh runnable from firing afterwards.
     */
    @Override
    public void destory() {
        if (stockAdapter != null) {
            stockAdapter.setGroups(null);
        }
        stockAdapter = null;
        searchBean = null;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            delayRun = null;
        }
        searchBeandetail = null;
        if (progressSubscriberDetail != null) {
            progressSubscriberDetail.onCancelProgress();
            progressSubscriberDetail = null;
        }
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
            progressSubscriber = null;
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_stock;
    }

    /**
     * The block below resets keywork and searchBean. The first doBusiness request therefore has no
     * keyword, no shop, property, colour or size filters, orderby 0 and orderkind 2.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "库存查询");
        tvSave.setVisibility(View.GONE);
        tv_right_search.setVisibility(View.VISIBLE);
        cetSearch.clearFocus();
        // setInputType followed by setRawInputType keeps the field shown as plain text while the
        // keyboard offered is the numeric one.
        cetSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        cetSearch.setRawInputType(InputType.TYPE_CLASS_NUMBER);
        //初始化参数
        {
            searchBean = new SearchBean();
            keywork = "";
            searchBean.setKey(keywork);
            searchBean.setShops(null);
            searchBean.setPropertys(null);
            searchBean.setColors(null);
            searchBean.setSizes(null);
            //默认按更新时间
            searchBean.setOrderkind(2);
            // orderby 0 becomes a null order field in changeSearch. The comparesymbol "=" with
            // quantity 0 is the default quantity condition sent with each request.
            searchBean.setOrderby(0);
            searchBean.setComparesymbol("=");
            searchBean.setQuantity(0);
        }
        cetSearch.setOnEditorActionListener(this);
        adapter();
    }


    /**
     * 设置适配器
     */
    private void adapter() {
        rvList.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        ArrayList<ProStoreAll.StoresBean> ProStoreAlls = new ArrayList<>();
        // The picture callback records the tapped ImageView and its group index, because savePic's
        // upload callback later writes the new picture into them. storesBeans is re-read from the
        // adapter so the index matches the current list.
        stockAdapter = new StockAdapter(getActivity(), ProStoreAlls, new StockAdapter.IOnItemClickListener() {
            @Override
            public void onPicClick(View v, int groupPosition) {
                imageViewPic = (ImageView) v;
                itemPic = groupPosition;
                storesBeans = stockAdapter.getmGroups();
                storesBean = storesBeans.get(groupPosition);
                //筛选是否拥有更改图片
                GoodDefaultSave goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
                // The tap does nothing when the product's pguid equals the pguid held by
                // GoodDefaultSave.
                if (goodDefaultSave != null && goodDefaultSave.getPguid().equals(storesBean.getPguid())) {
                    return;
                }
                //查看是否是否是默认图片
                String url = storesBean.getPicurl();
                // A null or empty picurl leads to the permission check and the upload dialog.
                // Otherwise the existing picture opens full size in GoodsPicMaxActivity.
                if (url == null || url.length() == 0) {
                    pic();
                } else {
                    GoodsPicMaxActivity.start(activity, url, storesBean.getPguid());
                }
            }
        });
        //设置是否可以展开
        stockAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                onGroupExpand(groupPosition);
            }
        });
        //设置是否查看成本价
        stockAdapter.setProduct_costprice(product_costprice);
        rvList.setAdapter(stockAdapter);
        stickyLayout.setSticky(true);
        //显示加载更多
        rvList.setOnScrollListener(new EndlessRecyclerOnScrollListener());
        setListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                // Starting from length > 0 makes an empty result array count as denied. pic is
                // retried only when results came back and every one of them is granted.
                boolean granted = grantResults.length > 0;
                for (int result : grantResults) {
                    granted &= result == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    pic();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 检查三个权限
     */
    private void pic() {
        boolean bWrite = (PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE));
        boolean bPhone = (PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE));
        boolean CAMERA = (PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA));
        // The upload dialog opens only when all three permissions are already held. Otherwise they
        // are requested, and the dialog can open later from onRequestPermissionsResult with code
        // 123.
        if (bWrite && bPhone && CAMERA) {
            uppic();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA});
        }
    }

    private void uppic() {
        final DialogAddPic mDialogAddPic = new DialogAddPic(activity);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic.setTitleText("选择要上传的照片").setChooseAlbumClickListener(new DialogAddPic
                .OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogAddPic customDialog) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media
                        .EXTERNAL_CONTENT_URI);
                // Request code 144 marks an album pick, which onActivityResult resolves to a file
                // path.
                startActivityForResult(intent, 144);
                customDialog.dismissWithAnimation();
            }
        }).setTakePicClickListener(new DialogAddPic.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogAddPic customDialog) {
                customDialog.dismissWithAnimation();
                //本地保存路径
                imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename.jpg";
                File temp = new File(imageFilePath);
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri imageFileUri;
                //6.0及以上通过FileProvider将File转化为Uri
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From Android M on, the file is passed as a FileProvider content URI and read
                    // permission is granted on the intent. The authority is the package name plus
                    // ".fileprovider", and a provider with that authority has to exist for
                    // getUriForFile to succeed.
                    String authority = activity.getPackageName() + ".fileprovider";
                    imageFileUri = FileProvider.getUriForFile(activity, authority, temp);
                    openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {    //6.0以下则直接使用Uri的fromFile方法将File转化为Uri
                    imageFileUri = Uri.fromFile(temp);
                }
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                startActivityForResult(openCameraIntent, 44);
            }
        }).show();
    }

    private void setListener() {
        sw_layout_inventory_search.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener
                () {
            @Override
            public void onRefresh() {
                // The refresh indicator is hidden after 30 ms, before the request returns. The
                // request restarts at page 1 and restores orderkind 2 and orderby 0, so a pull
                // discards any sort chosen by tapping the totals.
                sw_layout_inventory_search.setRefreshing(true);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (sw_layout_inventory_search != null) {
                            sw_layout_inventory_search.setRefreshing(false);
                        }
                        pageNumber = 1;
                        searchBean.setOrderkind(2);
                        searchBean.setOrderby(0);
                        initData(true, 0);
                    }
                }, 30L);
            }
        });
    }

    /**
     * First load: pageNumber is 1 and showId 0, so the loading dialog is shown.
     */
    @Override
    public void doBusiness() {
        super.doBusiness();

        initData(true, 0);
    }

    /**
     * Page index starting at 1. Every new search, sort or refresh resets it to 1, and loadData
     * increments it. initData treats page 1 as a fresh query that replaces the list and the header
     * totals; any other page appends.
     */
    private int pageNumber = 1;

    /**
     * Debounced keyword search, posted 500 ms after each text change. showId 1 means the request
     * runs without the loading dialog.
     */
    private Runnable delayRun = new Runnable() {
        public void run() {
            pageNumber = 1;
            initData(true,1);
        }
    };

    /**
     * Requests the next 20-item page. Because pageNumber is then above 1, initData appends the
     * result to the existing groups.
     */
    private void loadData() {
        pageNumber++;
        initData(true, 0);
    }

    /**
     * Every tap first removes a pending debounced search and calls onCancelProgress on the list
     * and detail subscribers before handling the view.
     */
    @OnClick({R.id.ll_back, R.id.tv_right_search, R.id.tv_totalquantity, R.id.tv_totalamount})
    public void onViewClicked(View view) {
        if (delayRun != null) {
            mHandler.removeCallbacks(delayRun);
        }
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        if (progressSubscriberDetail != null) {
            progressSubscriberDetail.onCancelProgress();
        }
        int viewid = view.getId();
        switch (viewid) {
            case R.id.ll_back:
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                break;
            case R.id.tv_right_search://搜索
                SearchStockActivity.start(this, searchBean, 1);
                break;
            case R.id.tv_totalquantity://数量重新排序一遍
                // Tapping the sort field already in use flips orderkind between 1 and 2, while
                // tapping a different field switches to it with orderkind 2. For example, from
                // orderby 0, one tap on quantity gives orderby 1 and orderkind 2 (↓ arrow), and a
                // second tap gives orderkind 1 (↑).
                if (searchBean.getOrderby() == 1) {
                    int orderkind = searchBean.getOrderkind();
                    searchBean.setOrderkind(orderkind == 1 ? 2 : 1);
                } else {
                    searchBean.setOrderby(1);
                    searchBean.setOrderkind(2);
                }
                pageNumber = 1;
                initData(true, 0);
                break;
            case R.id.tv_totalamount:
                if (searchBean.getOrderby() == 2) {
                    int orderkind = searchBean.getOrderkind();
                    searchBean.setOrderkind(orderkind == 1 ? 2 : 1);
                } else {
                    searchBean.setOrderby(2);
                    searchBean.setOrderkind(2);
                }
                pageNumber = 1;
                initData(true, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 返回键被按下时关闭界面
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of the back key finishes the activity. The method still returns
        // true for any back-key event, up or down, and false for every other key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (delayRun != null) {
                mHandler.removeCallbacks(delayRun);
            }
            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker or search leaves the state as it was. A
        // pending debounced search is removed first so it cannot run after the result is applied.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (delayRun != null) {
                    mHandler.removeCallbacks(delayRun);
                }
                switch (requestCode) {
                    case 1:
                        pageNumber = 1;
                        // The returned bean replaces searchBean entirely, including its sort, type
                        // and price type, and the list restarts at page 1.
                        searchBean = (SearchBean) data.getSerializableExtra("bean");
                        initData(true, 0);
                        break;
                    case 44://拍摄照片
                        // Uses the camera output path that uppic set before launching the camera.
                        savePic(imageFilePath);
                        break;
                    case 144:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            //4.4以后使用这个方法处理照片
                            imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(this.activity, data);
                        } else {
                            //4.4以前使用这个方法处理照片
                            imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(this.activity, data);
                        }
                        // The resolved path may be null, in which case savePic does nothing.
                        savePic(imageFilePath);
                        break;
                }
                break;
        }
    }

    /**
     * Uploads the image through ToolUpPic, then calls SetPicurl with the first returned file URL
     * and the pguid of the product at itemPic. On success it loads the picture into the tapped
     * ImageView with a width=200 query, stores the URL on the item and refreshes only that group.
     * An error response is shown in a dialog.
     */
    private void savePic(final String imageFilePath) {
        if (imageFilePath != null) {
            ToolUpPic.getInstance().savePic(imageFilePath, (BaseActivity) getActivity(), new
                    ToolUpPic.PicUpBack() {
                        @Override
                        public void picBack(ArrayList<PicturePostBack> picturePostBack) {
                            url = picturePostBack.get(0).getFileurl();
                            // The item and position are captured when the upload returns, so a
                            // later tap that changes itemPic does not change which group this
                            // request updates.
                            final ProStoreAll.StoresBean item = storesBeans.get(itemPic);
                            final int position = itemPic;
                            final SetPicurl setPicurl = new SetPicurl(item.getPguid(), url);

                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                            .SetPicurl(setPicurl).map(new HttpResultFuncAll()),
                                    new ProgressSubscriber(new SubscriberOnNextListener<GlobalResponse>() {
                                        @Override
                                        public void onNext(GlobalResponse response) {
                                            if (response.code == 0) {
                                                GlideManager.getInstance().setNormalImageCircle(url + "?width=200",
                                                        imageViewPic);
                                                item.setPicurl(url);
                                                stockAdapter.notifyGroupChanged(position);
                                            } else {
                                                String mess = api2 + "product/SetPicurl 返回错误信息 ：" + response.message
                                                        + "(" + response.code + ")";
                                                ToolDialog.dialogShow(activity, response.code, response.message,
                                                        mess, 79831);
                                            }
                                        }
                                    }, activity, true, api2 + "product/SetPicurl"));


                        }
                    });
        }
    }

    /**
     * Each keystroke stores the text as keywork and restarts the 500 ms timer. Only the last
     * change in a burst reaches delayRun, which resets to page 1 and queries without the loading
     * dialog.
     */
    @OnTextChanged(R.id.cet_search)
    void et_search_goods_infoonTextChanged(CharSequence text) {
        keywork = text.toString();
        // Requests still in progress are cancelled only inside this check, that is, only while
        // delayRun exists.
        if (delayRun != null) {
            mHandler.removeCallbacks(delayRun);
            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
            if (progressSubscriberDetail != null) {
                progressSubscriberDetail.onCancelProgress();
            }
        }
        //延迟搜索
        mHandler.postDelayed(delayRun, 500);
    }

    /**
     * The search, next, done and send IME actions, and an Enter key-down, all search at once with
     * the field's current text and hide the keyboard. Returning true consumes the action; other
     * actions are left to the default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean isSearch = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEND) {
            goSearchProStoreAllByWords(cetSearch.getText().toString(), 1, false);
            isSearch = true;
        } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            goSearchProStoreAllByWords(cetSearch.getText().toString(), 1, false);
            isSearch = true;
        }
        return isSearch;
    }

    /**
     * The keyword sent as the request key, set by text changes and by editor actions.
     */
    String keywork = "";

    /**
     * 根据关键字搜索
     */
    private void goSearchProStoreAllByWords(String searchWords, int flag, boolean isShowLoadDialog) {
        // flag 1 hides the soft keyboard. Both in-progress subscribers are then cancelled, and the
        // query runs at page 1 with showId 1, so no loading dialog is shown.
        pageNumber = 1;
        if (flag == 1) {
            InputMethodManager m = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            m.hideSoftInputFromWindow(cetSearch.getWindowToken(), 0);
        }
        keywork = searchWords;
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();
        }
        if (progressSubscriberDetail != null) {
            progressSubscriberDetail.onCancelProgress();
        }
        initData(true,1);
    }

    /**
     * Reuses one SearchStock instance and copies every filter and sort setting from searchBean
     * into it; initData sets the page, size and key afterwards. It also passes searchBean's type
     * to the adapter, the same type that showadapter switches on to build split or merged grids.
     */
    private SearchStock changeSearch() {
        if (searchStock == null) {
            searchStock = new SearchStock();
        }
        stockAdapter.setType(searchBean.getType());
        searchStock.setPropertys(searchBean.getPropertys());
        searchStock.setColors(ToolString.getInstance().getArrayString(searchBean.getColors()));
        searchStock.setShops(ToolString.getInstance().getArrayString(searchBean.getShops()));
        searchStock.setSizes(ToolString.getInstance().getArrayString(searchBean.getSizes()));
        searchStock.setSupplierguids(ToolString.getInstance().getArrayString(searchBean.getSupplierguids()));
        searchStock.setWithquantity(searchBean.isExistsowing());
        int orderkind = searchBean.getOrderkind();
        searchStock.setOrderkind(orderkind);
        searchStock.setPricetype(searchBean.getPriceType());
        int orderby = searchBean.getOrderby();
        //排序字段：默认序时时间排序，quantity：数量排序，amount：金额排序
        searchStock.setOrderfield(orderby == 0 ? null : (orderby == 1 ? "quantity" : "amount"));
        searchStock.setQuantity(searchBean.getQuantity());
        searchStock.setComparesymbol(searchBean.getComparesymbol());
        searchStock.setMaxprice(searchBean.getMaxprice());
        searchStock.setMinprice(searchBean.getMinprice());
        return searchStock;
    }

    /**
     * Shows the full total in a 10-second toast, but only when the total divided by 1000 is larger
     * than 100000 in magnitude. For example, a raw 250000000 becomes 250000.0, a ratio of 2.5, so
     * the toast shows; a raw 50000000 gives 0.5 and no toast. Price type 0 uses amount and also
     * needs product_costprice, other types use tamount, and a null summary does nothing. Returning
     * false leaves the long press unconsumed, so the view's click handler can also run on release.
     */
    @OnLongClick(R.id.tv_totalamount)
    public boolean onLongViewClicked(View view) {
        int viewid = view.getId();
        switch (viewid) {
            case R.id.tv_totalamount:
                if (summary == null) {
                    break;
                }
                if (searchBean.getPriceType() == 0) {
                    double amount = summary.getAmount() / 1000. ;
                    if (amount / 100000 < -1 || amount / 100000 > 1) {
                        if (product_costprice) {
                            MyToast.makeTextAnim(activity, "" + ToolString.getInstance().format(amount),
                                    10000, R.style.anim_view).show();
                        }
                    }
                } else {
                    double amount = summary.getTamount() / 1000. ;
                    if (amount / 100000 < -1 || amount / 100000 > 1) {
                        MyToast.makeTextAnim(activity, "" + ToolString.getInstance().format(amount),
                                10000, R.style.anim_view).show();
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Subscriber of the latest list request. Each initData call replaces it, so new actions and
     * destory can cancel only the most recent request.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ProStoreAll>>> progressSubscriber = null;
    /**
     * Shared request object that changeSearch refills. onGroupExpand copies its filters into the
     * detail request, which relies on initData having run at least once.
     */
    private SearchStock searchStock = null;
    /**
     * Totals from the latest successful list response. It stays null until the first such
     * response, and while null the long-press toast does nothing.
     */
    private ProStoreAll.SummaryBean summary = null;

    /**
     * 查询
     *
     * @param showId 为0时显示加载对话框
     */
    private void initData(boolean isShowLoadDialog, int showId) {
        // Page 1 is a fresh query. Before the request is sent, the adapter takes the current price
        // type and the list scrolls back to the top.
        if (pageNumber == 1) {
            stockAdapter.setPriceType(searchBean.getPriceType());
            rvList.scrollToPosition(0);
        }
        searchStock = changeSearch();
        searchStock.setPageindex(pageNumber);
        searchStock.setPagesize(20);
        searchStock.setKey(keywork);
        progressSubscriber = new ProgressSubscriber(
                new SubscriberOnNextListener<GlobalResponse<ProStoreAll>>() {
                    @Override
                    public void onNext(GlobalResponse<ProStoreAll> response) {
                        if (response.code == 0) {
                            ProStoreAll proStore = response.data;
                            ArrayList<ProStoreAll.StoresBean> proStoreAlls = proStore.getStores();
                            if (proStoreAlls == null) {
                                proStoreAlls = new ArrayList<>();
                            }
                            // Each returned product gets an empty detail list, so a group has no
                            // child rows until onGroupExpand fills it.
                            int size = proStoreAlls.size();
                            for (int i = 0; i < size; i++) {
                                ArrayList<StockDetailStock> ss = new ArrayList<>();
                                proStoreAlls.get(i).setDetails(ss);
                            }
                            summary = proStore.getSummary();
                            // A missing summary is replaced by zeros, so the header shows a count,
                            // quantity and amount of 0.
                            if (summary == null) {
                                summary = new ProStoreAll.SummaryBean();
                                summary.setAmount(0);
                                summary.setQuantity(0);
                                summary.setTotalcount(0);
                            }
                            // Only page 1 updates the title count, the totals, the sort arrow and
                            // totalcount, and replaces the groups. Later pages are appended to the
                            // adapter's current list. For example, a totalcount of 45 with 20
                            // items per page is covered by pages 1, 2 and 3.
                            if (pageNumber == 1) {
                                tvCenter.setText("库存查询 (" + summary.getTotalcount() + ")");
                                int quantity = summary.getQuantity();
                                tv_totalquantity.setText("数量：" + quantity + "");
                                // Both totals are built here, each divided by 1000. The amount
                                // passes through getCPriceFromPermosstionStock together with
                                // product_costprice, while tamount goes through owing; priceType 0
                                // selects amount and any other value selects tamount.
                                String amount = "库存额：" + ToolString.getInstance().insertComma(ToolString.getInstance()
                                        .getCPriceFromPermosstionStock(product_costprice, summary.getAmount() / 1000.)
                                        .toString(), 3);
                                String tamount = "库存额：" + ToolString.getInstance().insertComma(ToolString.getInstance().
                                        owing(summary.getTamount() / 1000.).toString(), 3);
                                int priceType = searchBean.getPriceType() ;
                                tv_totalamount.setText(priceType == 0 ? amount : tamount);
                                int orderby = searchBean.getOrderby();
                                int orderkind = searchBean.getOrderkind();
                                // The arrow on the active sort field follows orderkind: 1 shows ↑
                                // and any other value shows ↓. With orderby 0 no arrow is drawn.
                                if (orderby == 1) {
                                    if (orderkind == 1) {
                                        String html = "数量： " + quantity + "<font color=#ff0000 > ↑</font>";
                                        tv_totalquantity.setText(Html.fromHtml(html));
                                    } else {
                                        String html = "数量： " + quantity + "<font color=#ff0000 > ↓</font>";
                                        tv_totalquantity.setText(Html.fromHtml(html));
                                    }
                                } else if (orderby == 2) {
                                    if (orderkind == 1) {
                                        String html = (priceType == 0 ? amount : tamount) + "<font color=#ff0000 > ↑</font>";
                                        tv_totalamount.setText(Html.fromHtml(html));
                                    } else {
                                        String html = (priceType == 0 ? amount : tamount) + "<font color=#ff0000 > ↓</font>";
                                        tv_totalamount.setText(Html.fromHtml(html));
                                    }
                                }
                                totalcount = summary.getTotalcount();
                                stockAdapter.setGroups(proStoreAlls);
                            } else {
                                // Adding the new page to the adapter's own list and setting it
                                // back keeps the earlier pages. The cast requires getmGroups to
                                // return an ArrayList.
                                ArrayList<ProStoreAll.StoresBean> proStoreAlls2 = (ArrayList<ProStoreAll.StoresBean>) stockAdapter
                                        .getmGroups();
                                proStoreAlls2.addAll(proStoreAlls);
                                stockAdapter.setGroups(proStoreAlls2);
                            }
                        } else {
                            String mess = api2 + "Product/ProStore_Advance_V5  返回错误：" + response.message
                                    + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, showId == 0, sw_layout_inventory_search, api2 + "Product/ProStore_Advance_V5 ");
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService
                (api2).ProStore_Advance_V5(searchStock).map(new HttpResultFuncAll()), progressSubscriber);
    }

    /**
     * Snapshot of the adapter's groups, taken again on each picture or header tap. savePic indexes
     * into it with itemPic.
     */
    private ArrayList<ProStoreAll.StoresBean> storesBeans;
    /**
     * Detail request object, reused across expansions and refilled before each fetch.
     */
    private SearchStock searchBeandetail = null;
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<ProStoreAll.StoresBean.DetailBean>>>>
            progressSubscriberDetail = null;

    /**
     * Toggles a product group, ignoring a missing adapter or an out-of-range position. Expanding
     * uses the product's cached raw detail rows when it has them. Otherwise it requests
     * ProStore_AdvanceDetail_V5 for that pguid, caches the raw rows on the product and expands.
     * Collapsing needs no request.
     */
    public void onGroupExpand(int groupPosition) {
        if (stockAdapter == null || groupPosition >= stockAdapter.getGroupCount()) {
            return;
        }
        currentPosition = groupPosition;
        storesBeans = stockAdapter.getmGroups();
        storesBean = storesBeans.get(currentPosition);
        boolean flag = storesBean.isExpand;
        if (!flag) {
            if (storesBean.getDetailBeanArrayList() != null) {
                // Cached rows are pivoted again on every expand, so a change of searchBean type
                // since the fetch still shows up in the grid.
                ArrayList<StockDetailStock> showadapter = showadapter(storesBean.getDetailBeanArrayList());
                storesBean.setDetails(showadapter);
                stockAdapter.expandGroup(currentPosition);
            } else {
                String pguid = storesBeans.get(currentPosition).getPguid();
                if (searchBeandetail == null) {
                    searchBeandetail = new SearchStock();
                }
                // The filters come from the latest list request rather than from searchBean, so
                // the detail rows match the list currently on screen.
                searchBeandetail.setPropertys(searchStock.getPropertys());
                searchBeandetail.setColors(searchStock.getColors());
                searchBeandetail.setShops(searchStock.getShops());
                searchBeandetail.setSizes(searchStock.getSizes());
                searchBeandetail.setPguid(pguid);
                // The product and position are captured so that the response updates the group
                // that was tapped, even if currentPosition changes before it arrives.
                final ProStoreAll.StoresBean expandBean = storesBean;
                final int expandPosition = currentPosition;
                progressSubscriberDetail = new
                        ProgressSubscriber(new SubscriberOnNextListener
                        <GlobalResponse<ArrayList<ProStoreAll.StoresBean.DetailBean>>>() {
                            @Override
                            public void onNext(GlobalResponse<ArrayList<ProStoreAll.StoresBean.DetailBean>> response) {
                                if (response.code == 0) {
                                    ArrayList<ProStoreAll.StoresBean.DetailBean> sizelist = response.data;
                                    ArrayList<StockDetailStock> showadapter = showadapter(sizelist);
                                    // The callback writes to the product and position captured
                                    // when the request was sent.
                                    expandBean.setDetails(showadapter);
                                    expandBean.setDetailBeanArrayList(sizelist);
                                    stockAdapter.expandGroup(expandPosition);
                                } else {
                                    String mess = api2 + "Product/ProStore_AdvanceDetail_V5 返回错误：" +
                                            response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                }

                            }
                        }, null, true, api2 + "Product/ProStore_AdvanceDetail_V5");
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiService(api2)
                                .ProStore_AdvanceDetail_V5(searchBeandetail).map(new HttpResultFuncAll()),
                        progressSubscriberDetail);
            }
        } else {
            // An expanded group is collapsed without a request, and its cached rows stay on the
            // product for the next expand.
            stockAdapter.collapseGroup(currentPosition);
        }
    }

    /**
     * Pivots flat detail rows into grid models. It first collects distinct colour, size and shop
     * names in the order first seen, and adds a "合计" size column when there is more than one size.
     * Type 0 builds one grid per shop, type 1 builds a single "所有门店" grid that sums across shops,
     * and any other type returns an empty list.
     */
    private ArrayList<StockDetailStock> showadapter
            (ArrayList<ProStoreAll.StoresBean.DetailBean> data) {
        ArrayList<StockDetailStock> dataSource = new ArrayList<>();
        ArrayList<String> colors = new ArrayList<>();
        ArrayList<String> sizes = new ArrayList<>();
        ArrayList<String> snames = new ArrayList<>();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            ProStoreAll.StoresBean.DetailBean detailBean = data.get(i);
            int indexnum = index(detailBean.getColorname(), colors);
            if (indexnum == -1) {
                colors.add(detailBean.getColorname());
            }
            indexnum = index(detailBean.getSizename(), sizes);
            if (indexnum == -1) {
                sizes.add(detailBean.getSizename());
            }
            indexnum = index(detailBean.getSname(), snames);
            if (indexnum == -1) {
                snames.add(detailBean.getSname());
            }
        }
        // For example, sizes S and M become S, M, 合计, while a single size gets no total column.
        if (sizes.size() > 1) {
            sizes.add("合计");
        }
        Log.e("------", ToolGson.getInstance().toJson(colors));
        Log.e("------", ToolGson.getInstance().toJson(sizes));
        Log.e("------", ToolGson.getInstance().toJson(snames));
        Log.e("------", "" + searchBean.getType());
        switch (searchBean.getType()) {
            case 0://分开
                int shopsize = snames.size();
                int colorsize = colors.size();
                int sizesize = sizes.size();
                for (int s = 0; s < shopsize; s++) {
                    StockDetailStock stockDetailStock = new StockDetailStock();
                    stockDetailStock.setSizes(SearchItemBean.fromNames(sizes));
                    stockDetailStock.setColors(SearchItemBean.fromNames(colors));
                    stockDetailStock.setSname(new SearchItemBean(null, snames.get(s)));
                    ArrayList<StockDetailStock.ColorItemData> colorItemDatas = new ArrayList<>();
                    for (int c = 0; c < colorsize; c++) {
                        StockDetailStock.ColorItemData colorItemData = new StockDetailStock.ColorItemData();
                        colorItemData.setColorname(colors.get(c));
                        ArrayList<StockDetailStock.ColorItemData.SizeItemData> sizeItemDatas = new ArrayList<>();
                        for (int si = 0; si < sizesize; si++) {
                            StockDetailStock.ColorItemData.SizeItemData sizeItemData = new StockDetailStock
                                    .ColorItemData.SizeItemData();
                            sizeItemData.setSizename(sizes.get(si));
                            // Type 0 uses the first row that matches shop, colour and size, and
                            // the total cell sums that shop's colour across all sizes. For
                            // example, rows (A, red, S, 3) and (A, red, M, 2) give shop A red: S
                            // 3, M 2, 合计 5. A combination with no row keeps the quantity a new
                            // SizeItemData starts with.
                            if (!sizes.get(si).equals("合计")) {
                                for (int i = 0; i < size; i++) {
                                    ProStoreAll.StoresBean.DetailBean detailBean = data.get(i);
                                    if (detailBean.getSname().equals(stockDetailStock.getSname().getName()) &&
                                            detailBean.getColorname().equals(colorItemData
                                            .getColorname()) && (detailBean.getSizename()
                                            .equals(sizeItemData.getSizename()))) {
                                        sizeItemData.setQuantity(detailBean.getQuantity());
                                        break;
                                    }
                                }
                            } else {
                                int hejinum = 0;
                                for (int i = 0; i < size; i++) {
                                    ProStoreAll.StoresBean.DetailBean detailBean = data.get(i);
                                    if (detailBean.getSname().equals(stockDetailStock.getSname().getName()) &&
                                            detailBean.getColorname().equals(colorItemData
                                                    .getColorname())) {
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
                Log.e("-----分开--", ToolGson.getInstance().toJson(dataSource));
                break;
            case 1://合并
                colorsize = colors.size();
                sizesize = sizes.size();
                StockDetailStock stockDetailStock = new StockDetailStock();
                stockDetailStock.setSizes(SearchItemBean.fromNames(sizes));
                stockDetailStock.setColors(SearchItemBean.fromNames(colors));
                stockDetailStock.setSname(new SearchItemBean(null, "所有门店"));
                ArrayList<StockDetailStock.ColorItemData> colorItemDatas = new ArrayList<>();
                for (int c = 0; c < colorsize; c++) {
                    StockDetailStock.ColorItemData colorItemData = new StockDetailStock.ColorItemData();
                    colorItemData.setColorname(colors.get(c));
                    ArrayList<StockDetailStock.ColorItemData.SizeItemData> sizeItemDatas = new ArrayList<>();
                    for (int si = 0; si < sizesize; si++) {
                        StockDetailStock.ColorItemData.SizeItemData sizeItemData = new
                                StockDetailStock.ColorItemData.SizeItemData();
                        sizeItemData.setSizename(sizes.get(si));
                        // Type 1 ignores shops. Each size cell adds all rows of that colour and
                        // size, and the total cell adds every row of that colour. For example, (A,
                        // red, S, 3) and (B, red, S, 4) give red S 7.
                        if (sizes.get(si).equals("合计")) {
                            int sizequantity = 0;
                            for (int i = 0; i < size; i++) {
                                ProStoreAll.StoresBean.DetailBean detailBean = data.get(i);
                                if (detailBean.getColorname().equals(colorItemData.getColorname())) {
                                    sizequantity += detailBean.getQuantity();
                                }
                            }
                            sizeItemData.setQuantity(sizequantity);
                        } else {
                            int sizequantity = 0;
                            for (int i = 0; i < size; i++) {
                                ProStoreAll.StoresBean.DetailBean detailBean = data.get(i);
                                if (detailBean.getColorname().equals(colorItemData.getColorname()) &&
                                        (detailBean.getSizename().equals(sizeItemData.getSizename()))) {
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
            default:
                break;
        }

        return dataSource;
    }

    /**
     * Returns 0 when str is in the list and -1 otherwise, including for a null or empty list.
     * Callers only compare the result with -1, so it acts as a contains check rather than giving a
     * position.
     */
    private int index(String str, ArrayList<String> stringlist) {
        int result = -1;
        if (stringlist == null || stringlist.size() == 0) {
            return result;
        } else {
            int size = stringlist.size();
            for (int j = 0; j < size; j++) {
                if (str.equals(stringlist.get(j))) {
                    return 0;
                }
            }
        }
        return result;
    }

    /**
     * Triggers paging from scrolling alone. onScrolled records the direction of the last scroll
     * step, and onScrollStateChanged checks the position once the list is idle.
     */
    public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
        private boolean isSlidingUpward = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            Log.e("------------newstate", newState + "====");
            // 当不滑动时
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 获取最后一个完全显示的ItemPosition
                int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                // For example, with 20 items loaded, stopping with position 19 fully visible after
                // a step with dy > 0 calls loadData for page 2.
                int itemCount = manager.getItemCount();
                Log.e("==========", lastItemPosition + "+=======" + isSlidingUpward);
                // 判断是否滑动到了最后一个Item，并且是向上滑动
                if (lastItemPosition == (itemCount - 1) && isSlidingUpward) {
                    // 加载更多
                    onLoadMore();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // isSlidingUpward keeps the sign of the last scroll step before the list goes idle. A
            // final step of 0 clears it, so no page is loaded then.
            super.onScrolled(recyclerView, dx, dy);
            // 大于0表示正在向上滑动，小于等于0表示停止或向下滑动
            isSlidingUpward = dy > 0;
        }

        /**
         * 加载下一页数据
         */
        public void onLoadMore() {
            loadData();
        }
    }
}
