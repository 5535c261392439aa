/*
 * Backs a product-record screen that creates, edits or only shows one Goodsinfo; initView picks
 * the mode from the fragment arguments, and in edit mode doBusiness fills the form from the
 * ProductInfo call. Every input ends up in the shared goodsinfo object: the pickers for colors,
 * sizes, properties, price levels, units, stores and images report back through onActivityResult
 * by request code, and save copies the text fields in before any server call. Images are uploaded
 * through ToolUpPic and kept as a JSON list in goodsinfo's imagestring, which showPic renders.
 * Camera and storage actions first pass a runtime-permission check, and perimissiontype records
 * which action to replay once the permissions are granted. A layout listener collapses the bottom
 * button bar while the root layout has shrunk by more than a third of the screen height.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.utils.MediaFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.GoodsTypeGridviewIsNotStop2Adapter;
import www.zhouyan.project.adapter.PicShowAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.AiPayUtils;
import www.zhouyan.project.utils.AppUtil;
import www.zhouyan.project.utils.GlideLoader;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.PayUtils;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.utils.WXpayUtils;
import www.zhouyan.project.view.activity.BuyOrderActivity;
import www.zhouyan.project.view.activity.CodeInfoListActivtiy;
import www.zhouyan.project.view.activity.GoodMorePicActivity;
import www.zhouyan.project.view.activity.GoodUnitActivity;
import www.zhouyan.project.view.activity.GoodsAddSufaceViewActivity;
import www.zhouyan.project.view.activity.GoodsLeverActivity;
import www.zhouyan.project.view.activity.GoodsMorePicActivity;
import www.zhouyan.project.view.activity.GoodsSkuActivity;
import www.zhouyan.project.view.activity.GoodsTypeActivity;
import www.zhouyan.project.view.activity.GoodsTypeSelectActivity;
import www.zhouyan.project.view.activity.InInventoryActivity;
import www.zhouyan.project.view.activity.ProServiceListActivity;
import www.zhouyan.project.view.activity.SaleOrderActivity;
import www.zhouyan.project.view.activity.TemplateProAttrInfoActivity;
import www.zhouyan.project.view.modle.CustomerPrice;
import www.zhouyan.project.view.modle.GoodStore;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.ImagePic;
import www.zhouyan.project.view.modle.LoginResponse;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.view.modle.Sku;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogAddPic;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;
import www.zhouyan.project.widget.recycler.RecycleInScrollView;

/**
 * 添加商品页面
 */
public class GoodsAddFragment extends BaseFragmentV4  implements View.OnLayoutChangeListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_show_pic)
    LinearLayout ll_show_pic;
    @BindView(R.id.rl_pic)
    RecyclerView rl_pic;
    @BindView(R.id.tv_produce_price)
    TextView tv_produce_price;

    @BindView(R.id.fl_pro)
    FrameLayout fl_pro;

    @BindView(R.id.gv_sizes)
    RecycleInScrollView gv_sizes;

    /**
     * Shows only the sizes whose isstop is not "true"/"True" (see getNoStop); the full list,
     * stopped entries included, is kept in typeSizes2.
     */
    private GoodsTypeGridviewIsNotStop2Adapter sizeAdapter;

    @BindView(R.id.gv_colors)
    RecycleInScrollView gv_colors;

    @BindView(R.id.gv_pro)
    RecycleInScrollView gv_pro;

    /**
     * Like sizeAdapter, the color and property grids display filtered lists, while typeColors2 and
     * type2 keep the full lists that go back to the pickers.
     */
    private GoodsTypeGridviewIsNotStop2Adapter colorsAdapter;
    private GoodsTypeGridviewIsNotStop2Adapter typeAdapter;

    /**
     * Initial empty backing lists handed to the three grid adapters; later updates go through
     * setNewData, which replaces the adapter data, so these fields no longer track what the grids
     * show.
     */
    private ArrayList<PicDictSave> typeColors;
    /**
     * Full color list as last received from the server or from GoodsTypeSelectActivity, stopped
     * entries included; fl_show passes it back to that picker so stopped colors are not lost.
     */
    private ArrayList<PicDictSave> typeColors2;
    private ArrayList<PicDictSave> typePro;
    private ArrayList<PicDictSave> typeSizes;
    /**
     * Full size list, counterpart of typeColors2, set in date, setempty and result case 2.
     */
    private ArrayList<PicDictSave> typeSizes2;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.ll_sku)
    LinearLayout ll_sku;

    @BindView(R.id.ll_temaplate)
    LinearLayout ll_temaplate;

    @BindView(R.id.tv_sunit)
    TextView tv_sunit;
    @BindView(R.id.tv_bunit)
    TextView tv_bunit;
    @BindView(R.id.met_packagecount)
    ClearEditText met_packagecount; //包装量

    @BindView(R.id.ll_save)
    TextView llSave;

    @BindView(R.id.ll_saveadd)
    TextView llSaveadd;

    @BindView(R.id.tv_no_er2)
    ImageView tv_no_er2;

    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;

    @BindView(R.id.fl_color)
    FrameLayout fl_color;

    /**
     * Filled by the scanner when perimissiontype is 2, otherwise typed; save copies it into gbcode
     * unchanged.
     */
    @BindView(R.id.met_gbcode)
    ClearEditText met_gbcod;
    private Goodsinfo goodsinfo;
    /**
     * Permission flags read once in initView from permisstionsUtils; a change made while the
     * screen is open is not seen until it is created again.
     */
    private boolean product_edit, product_sku, sellorder_save, buyorder_save, checkorder_save, product_labelprint,
            product_stop, product_customerpriceset, product_supplierpriceset;
    @BindView(R.id.tgbtn_goods_update_stopuse)
    ToggleButton tgbtnGoodsUpdateStopuse;

    @BindView(R.id.met_product_tagprice)
    ClearEditText metProductTagprice; //吊牌价格

    @BindView(R.id.met_product_retailprice)
    ClearEditText metProductRetailprice;//零售价格

    @BindView(R.id.met_product_no)
    ClearEditText metProductNo;//货号

    @BindView(R.id.met_product_costprice)
    ClearEditText metProductCostprice;//成本价格

    @BindView(R.id.et_product_memo)
    ClearEditText etProductMemo;//备注

    @BindView(R.id.ll_product_more)
    LinearLayout llProductMore;
    @BindView(R.id.met_product_name)
    ClearEditText metProductName;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_CodeInfoList)
    TextView tv_CodeInfoList;

    @BindView(R.id.tv_createtime)
    TextView tvCreatetime;

    @BindView(R.id.tv_uptime)
    TextView tvUptime;

    @BindView(R.id.v_color_size)
    View v_color_size;

    @BindView(R.id.v_colorsize_show)
    View v_colorsize_show;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.ll_product_add_more)
    LinearLayout llProductAddMore;

    @BindView(R.id.scrollView)
    ScrollView scrollView;


    /**
     * getId comes from the "id" argument, and a value of 1 hides the save-and-add button. sql
     * comes from the "sql" argument: 0 makes a plain save run the ToolSql sync before finishing.
     */
    private int getId = -1, sql = 0;
    /**
     * Original width and height of ll_bottom's layout params, captured in initView before any
     * collapse, so the bar can be given its own size back.
     */
    private int width;
    private int height;
    /**
     * The "guid" argument; null, the all-zero value, or any other value selects one of initView's
     * three modes, and doBusiness fetches from the server only in the third.
     */
    private String guid;
    /**
     * Read from ToolFile under phone + "cguid" and written into every blank Goodsinfo built by
     * initobject or setempty.
     */
    private String cguid;
    /**
     * Holds only the ProductInfo load so that the back key and every click can cancel its
     * progress; the other calls create their own subscribers.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<Goodsinfo>>> progressSubscriber = null;

    private ToolSql toolSql = null;

    /**
     * Set by savePic from the first uploaded path and read by its callback to choose the toast
     * text and how each ImagePic is built.
     */
    boolean isvideo;

    String imageFilePath1 = "";

    /**
     * Rebuilt from goodsinfo's clevel JSON each time the customer price screen opens; the JSON
     * string in goodsinfo is what gets saved.
     */
    private ArrayList<CustomerPrice> clevel;//销售商

    /**
     * Supplier counterpart of clevel, rebuilt from goodsinfo's slevel JSON before
     * GoodsLeverActivity opens with request 7.
     */
    private ArrayList<CustomerPrice> slevel; //供应商

    @Override
    public void destory() {
        if (layoutParams != null) {
            layoutParams = null;
        }
        if (goodsinfo != null) {
            goodsinfo = null;
        }
        if (type2 != null) {
            type2 = null;
        }
        if (colorsAdapter != null) {
            colorsAdapter.setNewData(null);
        }
        colorsAdapter = null;

        if (sizeAdapter != null) {
            sizeAdapter.setNewData(null);
        }
        sizeAdapter = null;

        if (typeAdapter != null) {
            typeAdapter.setNewData(null);
        }
        typeAdapter = null;
        progressSubscriber = null;

        typeSizes = null;
        typeColors = null;
        typePro = null;
        clevel = null;
        slevel = null;

        typeColors2 = null;
        typeSizes2 = null;

        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }

        type2 = null;


    }

    @Override
    public int bindLayout() {
        return R.layout.activity_goods_info;
    }

    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "商品信息");
        tvSave.setVisibility(View.GONE);
        // Menu choices from the popup are delivered to mMyHandler, not to the inherited mHandler,
        // which is cleared here.
        mHandler = null;
        mMyHandler = new MyHandler();
        Bundle bun = getArguments();
        sql = bun.getInt("sql", 0);
        guid = bun.getString("guid");
        getId = bun.getInt("id", -1);
        // An "id" of 1 hides save-and-add whatever the guid is; the two other branches below also
        // hide it when a guid is supplied.
        if (getId == 1) {
            llSaveadd.setVisibility(View.GONE);
        }
        product_labelprint = permisstionsUtils.getPermissions("product_labelprint");
        product_edit = permisstionsUtils.getPermissions("product_edit");
        product_sku = permisstionsUtils.getPermissions("product_sku");
        sellorder_save = permisstionsUtils.getPermissions("sellorder_save");
        product_stop = permisstionsUtils.getPermissions("product_stop");
        buyorder_save = permisstionsUtils.getPermissions("buyorder_save");
        checkorder_save = permisstionsUtils.getPermissions("checkorder_save");
        product_customerpriceset = permisstionsUtils.getPermissions("product_customerpriceset");
        product_supplierpriceset = permisstionsUtils.getPermissions("product_supplierpriceset");

        cguid = ToolFile.getString(phone + "cguid");

        typeColors = new ArrayList<>();
        typeSizes = new ArrayList<>();
        typePro = new ArrayList<>();


        // All three grids use three columns with auto-measure and nested scrolling turned off, so
        // each one takes its full height inside the outer ScrollView and does not scroll on its
        // own.
        sizeAdapter = new GoodsTypeGridviewIsNotStop2Adapter(R.layout.item_goods_notstop_colors, typeSizes, null);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        gridLayoutManager.setAutoMeasureEnabled(true);
        gv_sizes.setLayoutManager(gridLayoutManager);
        gv_sizes.setHasFixedSize(true);
        gv_sizes.setNestedScrollingEnabled(false);
        gv_sizes.setAdapter(sizeAdapter);


        colorsAdapter = new GoodsTypeGridviewIsNotStop2Adapter(R.layout.item_goods_notstop_colors, typeColors, null);
        GridLayoutManager gridLayoutManagerColoe = new GridLayoutManager(activity, 3);
        gridLayoutManagerColoe.setAutoMeasureEnabled(true);
        gv_colors.setLayoutManager(gridLayoutManagerColoe);
        gv_colors.setHasFixedSize(true);
        gv_colors.setNestedScrollingEnabled(false);
        gv_colors.setAdapter(colorsAdapter);


        typeAdapter = new GoodsTypeGridviewIsNotStop2Adapter(R.layout.item_goods_notstop_colors, typePro, null);

        GridLayoutManager gridLayoutManagergv_pro = new GridLayoutManager(activity, 3);
        gridLayoutManagergv_pro.setAutoMeasureEnabled(true);
        gv_pro.setLayoutManager(gridLayoutManagergv_pro);
        gv_pro.setHasFixedSize(true);
        gv_pro.setNestedScrollingEnabled(false);
        gv_pro.setAdapter(typeAdapter);


        // The image strip starts empty; showPic later replaces its data with the parsed
        // imagestring.
        ArrayList<ImagePic> imagePics = new ArrayList<>();
        picShowAdapter = new PicShowAdapter(R.layout.item_pic, imagePics);
        rl_pic.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rl_pic.setHasFixedSize(true);
        rl_pic.setNestedScrollingEnabled(false);
        rl_pic.setAdapter(picShowAdapter);
        picShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks at positions beyond the data list. Otherwise it opens the image
                // manager with the current imagestring and groupinfos, and its result comes back
                // as request 1000.
                if (position < adapter.getData().size()) {
                    String imagestring = goodsinfo.getImagestring();
                    ArrayList<String> groupinfos = goodsinfo.getGroupinfos();
                    GoodsMorePicActivity.start(GoodsAddFragment.this, imagestring, goodsinfo.getGuid(), groupinfos, position, 1000);
                }

            }
        });

        // No guid: a blank product is built locally with setemptydata, the package count shows the
        // default from ToolString, and the template and color/size sections stay hidden.
        if (guid == null) {

            tvSave.setVisibility(View.GONE);
            tvCenter.setText("新款建档");
            llProductMore.setVisibility(View.VISIBLE);
            llProductAddMore.setVisibility(View.GONE);
            setemptydata();
            met_packagecount.setText("" + ToolString.getInstance().getPackcount());
            ll_temaplate.setVisibility(View.GONE);
            v_color_size.setVisibility(View.GONE); //禁用尺码规格
        }
        else if (guid.equals("00000000-0000-0000-0000-000000000000")) {
            tvSave.setVisibility(View.GONE);
            tvCenter.setText("新款建档");
            llProductMore.setVisibility(View.VISIBLE);
            llProductAddMore.setVisibility(View.GONE);
            v_color_size.setVisibility(View.VISIBLE);//开启尺码规格
            llSaveadd.setVisibility(View.GONE);
            ll_temaplate.setVisibility(View.GONE);


            goodsinfo = (Goodsinfo) bun.getSerializable("goods");
            date(goodsinfo);


        } else {

            ll_temaplate.setVisibility(View.VISIBLE);
            llSaveadd.setVisibility(View.GONE);
            tv_right_btn2.setVisibility(View.GONE);
            tvCenter.setText("编辑商品");
            llProductMore.setVisibility(View.GONE);
            llProductAddMore.setVisibility(View.VISIBLE);
            v_color_size.setVisibility(View.VISIBLE);//开启尺码规格
            // Read-only mode hides the bottom bar, removes the click listeners on the color, SKU
            // and property areas, detaches the stop toggle's listener so toggling cannot call the
            // server, and restyles the text fields through ToolEditText.
            if (!product_edit) {
                tvCenter.setText("查看商品");
                ll_bottom.setVisibility(View.GONE);
                fl_color.setOnClickListener(null);
                tv_produce_price.setOnClickListener(null);
                fl_pro.setOnClickListener(null);
                tgbtnGoodsUpdateStopuse.setOnCheckedChangeListener(null);

                ToolEditText.getInstance().style2(etProductMemo);
                ToolEditText.getInstance().style(metProductName);
                ToolEditText.getInstance().style(metProductNo);
                ToolEditText.getInstance().style(met_gbcod);
                ToolEditText.getInstance().style(metProductCostprice);
                ToolEditText.getInstance().style(metProductRetailprice);
                ToolEditText.getInstance().style(metProductTagprice);
            }

        }



        // The three price fields get ToolEditText's watcher; save still checks them with
        // isrealNumber before converting, and uses 0 if the check fails.
        ToolEditText.getInstance().addWatch(metProductCostprice);
        ToolEditText.getInstance().addWatch(metProductRetailprice);
        ToolEditText.getInstance().addWatch(metProductTagprice);

        // Upper-cases the item number when the field loses focus; clearforce at the start of each
        // click makes this run before a save reads the field.
        metProductNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus == false) {

                    if (metProductNo != null && !TextUtils.isEmpty(metProductNo.getText().toString())) {
                        metProductNo.setText(metProductNo.getText().toString().toUpperCase());

                    }
                }
            }
        });


        // keyHeight is a third of the display height; with a 1920-pixel screen it is 640, so
        // onLayoutChange reacts only to a change in ll_root's bottom of more than 640 pixels.
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        // Keeps the bar's layout-params size so both restore paths can rebuild params with the
        // same width and height.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);


        // A touch or drag on the scroll view hides the soft keyboard and, 500 ms later, gives
        // ll_bottom its original size back, leaving time for the keyboard to close. Returning
        // false leaves the scroll behaviour untouched.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        AppUtil.hideSoftKeyboard(getActivity());
                        if (ll_bottom != null) {
                            ll_bottom.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                                    if (ll_bottom != null) {
                                        ll_bottom.setLayoutParams(layoutParams);
                                    }
                                }
                            }, 500);
                        }

                        break;

                    case MotionEvent.ACTION_UP:

                        break;
                }

                return false;
            }
        });

        // Registered only once, even if initView runs again; onDestroy unregisters, and
        // onDataSynEvent is the only subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);

        }
    }


    private PicShowAdapter picShowAdapter;

    /**
     * Builds the blank product: prices 0, not stopped, refcount -1, the shared cguid, and "[]" for
     * clevel, slevel and imagestring, so later jsonToList calls get valid JSON and return empty
     * lists.
     */
    private void initobject() {
        goodsinfo = new Goodsinfo();
        goodsinfo.setPackagecount(ToolString.getInstance().getPackcount());
        goodsinfo.setCprice(0);
        goodsinfo.setTprice(0);
        goodsinfo.setRprice(0);
        goodsinfo.setGuid("00000000-0000-0000-0000-000000000000");
        goodsinfo.setItemno("");
        goodsinfo.setRefcount(-1);
        goodsinfo.setCguid(cguid);
        goodsinfo.setIsstop(false);
        goodsinfo.setClevel("[]");
        goodsinfo.setImagestring("[]");
        goodsinfo.setSlevel("[]");
        goodsinfo.setSkus(new ArrayList<Sku>());
        goodsinfo.setGroupinfos(null);

    }

    /**
     * Used wherever a goodsinfo is needed but missing (add, getTypeSource2, the no-guid mode); it
     * also resets the price level lists and the property list.
     */
    private void setemptydata() {
        initobject();
        clevel = new ArrayList<>();
        slevel = new ArrayList<>();
        type2 = new ArrayList<>();
    }

    @Override
    public void doBusiness() {
        if (guid != null && !guid.equals("00000000-0000-0000-0000-000000000000")) {
            progressSubscriber = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Goodsinfo>>() {
                @Override
                public void onNext(GlobalResponse<Goodsinfo> response) {
                    if (response.code == 0) {
                        goodsinfo = response.data;
                        date(goodsinfo);
                    } else {
                        String mess = api2 + "Product/ProductInfo 返回错误信息 ：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, api2 + "Product/ProductInfo");


            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProductInfo(guid, "2").map(new HttpResultFuncAll<Goodsinfo>
                    ()), progressSubscriber);
        } else {

            // With no fetch, type2 just needs to be non-null before fl_pro opens the property
            // picker.
            if (type2 == null) {
                type2 = new ArrayList<>();
            }
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    private MyHandler mMyHandler;

    /**
     * Fills the form from a product. Prices are stored as integers in thousandths, so a cprice of
     * 12500 is shown as ToolString's formatting of 12.5. Without product_costprice the cost field
     * shows "***" and can no longer take focus.
     */
    private void date(Goodsinfo goodsinfo) {
        metProductNo.setText(goodsinfo.getItemno().toUpperCase()); //货号
        metProductName.setText(goodsinfo.getName()); //商品名称
        met_gbcod.setText(goodsinfo.getGbcode());
        if (product_costprice) {
            metProductCostprice.setText("" + ToolString.getInstance().format(goodsinfo.getCprice() / 1000.0));
        } else {
            metProductCostprice.setText("***");
            metProductCostprice.setFocusable(false);
        }
        met_packagecount.setText("" + goodsinfo.getPackagecount());
        metProductTagprice.setText("" + ToolString.getInstance().format(goodsinfo.getRprice() / 1000.0));
        metProductRetailprice.setText("" + ToolString.getInstance().format(goodsinfo.getTprice() / 1000.0));
        if (!TextUtils.isEmpty(goodsinfo.getRemark())) {
            etProductMemo.setText(goodsinfo.getRemark());
        }

        // fistCheck marks the toggle change caused by setChecked here, so the toggle handler
        // ignores it rather than calling ProductStop for a product that was loaded as already
        // stopped.
        fistCheck = goodsinfo.isIsstop();
        tgbtnGoodsUpdateStopuse.setChecked(fistCheck);
        tv_sunit.setText(goodsinfo.getSunit());
        tv_bunit.setText(goodsinfo.getBunit());
        // Colors, sizes and properties are each kept in full in their own field, while the grids
        // get only the entries that are not stopped; an empty or null list leaves that grid as it
        // was.
        if (goodsinfo.getColors() != null && goodsinfo.getColors().size() != 0) {
            typeColors2 = goodsinfo.getColors();
            colorsAdapter.setNewData(getNoStop(goodsinfo.getColors()));
        }


        if (goodsinfo.getSizes() != null && goodsinfo.getSizes().size() != 0) {
            typeSizes2 = goodsinfo.getSizes();

            sizeAdapter.setNewData(getNoStop(goodsinfo.getSizes()));
        }
        // 属性
        if (goodsinfo.getPropertys() != null && goodsinfo.getPropertys().size() != 0) {
            type2 = goodsinfo.getPropertys();
            typeAdapter.setNewData(getNoStop(goodsinfo.getPropertys()));

        } else {
            type2 = new ArrayList<>();
        }


        // Normalises missing price levels to "[]" so the price-level buttons and the save request
        // always see a JSON array.
        if (goodsinfo.getClevel() == null || goodsinfo.getClevel().equals("")) {
            goodsinfo.setClevel("[]");
        }

        if (goodsinfo.getSlevel() == null || goodsinfo.getSlevel().equals("")) {
            goodsinfo.setSlevel("[]");
        }
        goodsinfo.getPicurl();


        tvCreatetime.setText(ToolString.getInstance().geTime2(goodsinfo.getCreatetime())); //创建时间

        tvUptime.setText(ToolString.getInstance().geTime2(goodsinfo.getUpdatetime()));//修改时间

        showPic();
    }

    /**
     * Renders the imagestring JSON into the strip. A null or empty value is first replaced by "[]"
     * and written back into goodsinfo, so savePic and the pickers can parse it.
     */
    private void showPic() {
        String imagestring = goodsinfo.getImagestring();
        if (imagestring == null || imagestring.equals("")) {
            imagestring = "[]";
            goodsinfo.setImagestring(imagestring);
        }

        List<ImagePic> imagePicsold = ToolGson.getInstance().jsonToList(imagestring, ImagePic
                .class);

        picShowAdapter.setNewData(imagePicsold);
    }


    /**
     * Keeps entries whose isstop string is neither "true" nor "True"; for entries with isstop
     * values "false", "True" and "False", the first and third are kept. The input list is left
     * unchanged.
     */
    private ArrayList<PicDictSave> getNoStop(ArrayList<PicDictSave> list) {
        ArrayList<PicDictSave> result = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PicDictSave e = list.get(i);
            if (!e.getIsstop().equals("true") && !e.getIsstop().equals("True")) {
                result.add(e);
            }
        }

        return result;
    }

    private boolean fistCheck = false;

    @OnCheckedChanged(R.id.tgbtn_goods_update_stopuse)
    void tgbtn_goods_update_stopOnCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
        if (product_stop) {
            if (goodsinfo != null) {
                // Swallows the single callback triggered by date's setChecked(true) and clears the
                // flag, so only changes made by the user reach the server.
                if (fistCheck) {
                    fistCheck = false;
                } else {


                    // Unchecked calls ProductStart and checked calls ProductStop; goodsinfo's
                    // isstop follows the toggle only when the call returns code 0, and show reads
                    // that value to build the menu.
                    if (!isChecked) {

                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProductStart
                                        (goodsinfo.getGuid()).map(new HttpResultFuncAll<GlobalResponse>()),
                                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                    @Override
                                    public void onNext(GlobalResponse response) {

                                        if (response.code == 0) {
                                            goodsinfo.setIsstop(isChecked);
                                        } else {
                                            String mess = api2 + "Product/ProductStart 返回错误信息 ：" + response.message +
                                                    "(" + response.code + ")";
                                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                        }

                                    }
                                }, activity, true, api2 + "Product/ProductStart"));
                    } else {
                        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProductStop
                                        (goodsinfo.getGuid()).map(new HttpResultFuncAll<GlobalResponse>()),
                                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                    @Override
                                    public void onNext(GlobalResponse response) {
                                        if (response.code == 0) {
                                            goodsinfo.setIsstop(isChecked);

                                        } else {
                                            String mess = api2 + "Product/ProductStop 返回错误信息 ：" + response.message +
                                                    "(" + response.code + ")";
                                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                        }

                                    }

                                }, activity, true, api2 + "Product/ProductStop"));

                    }


                }
            }
        } else {
            ToolDialog.dialogShow(activity, "没有权限");
        }

    }

    /**
     * Only a back press on key down cancels the ProductInfo progress and finishes the activity;
     * other keys are not consumed.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (progressSubscriber != null) {
                progressSubscriber.onCancelProgress();
            }
            activity.finish();

        }


        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Drops focus from every text field so their focus listeners, such as the item-number
     * upper-casing, run before a click handler reads the values.
     */
    private void clearforce() {
        metProductCostprice.clearFocus(); //成本价格
        met_packagecount.clearFocus(); //包装量
        metProductName.clearFocus(); //商品名
        metProductNo.clearFocus(); //货号
        etProductMemo.clearFocus(); //备注
        metProductRetailprice.clearFocus();
        metProductTagprice.clearFocus();

    }

    @BindView(R.id.tv_temaplate)
    TextView tv_temaplate; //模版

    /**
     * Offers three sources: the system gallery (request 144), the camera writing into a fixed file
     * (request 44), and the multi-select ImagePicker (request 244). All three results end in
     * savePic.
     */
    private void uppic() {

        DialogAddPic mDialogAddPic = new DialogAddPic(activity, true);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic.setTitleText("选择要上传的照片")
                .setChooseAlbumClickListener(new DialogAddPic.
                        OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {


                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI); // 调用android的图库
                        startActivityForResult(intent, 144);
                        customDialog.dismissWithAnimation();
                    }
                })
                .setTakePicClickListener(new DialogAddPic.
                        OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        customDialog.dismissWithAnimation();

                        // The camera writes into filename.jpg at the root of external storage;
                        // request 44 later uploads whatever path imageFilePath holds at that
                        // point.
                        imageFilePath = Environment.getExternalStorageDirectory()
                                .getAbsolutePath() + "/filename.jpg";

                        File temp = new File(imageFilePath);
                        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri imageFileUri;
                        // From API 23 the file is shared through a FileProvider content URI with a
                        // read grant, since a plain file URI cannot be handed to another app
                        // there; older releases use Uri.fromFile.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            String authority = activity.getPackageName() + ".fileprovider";
                            imageFileUri = FileProvider.getUriForFile(activity, authority, temp);
                            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } else {
                            imageFileUri = Uri.fromFile(temp);

                        }
                        Log.e("---------------", imageFileUri + "============" + imageFilePath);
                        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);

                        startActivityForResult(openCameraIntent, 44);
                    }
                })
                .setChooseMoreClickListener(new DialogAddPic.
                        OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        customDialog.dismissWithAnimation();

                        // Limits how many items can be picked. Normally the cap is 9 minus the
                        // images already present (4 present gives 5); when ispic exceeds 7 the cap
                        // is 9 per pick, whatever is already there.
                        ArrayList<ImagePic> imagePicsold = ToolGson.getInstance().jsonToList(goodsinfo.getImagestring(),
                                ImagePic.class);
                        int size = imagePicsold.size();
                        int i = 9;
                        if (!(ispic > 7)) {
                            i = 9 - size;
                        }

                        // Pictures and videos can be picked but not mixed in one pick, which is
                        // why savePic can classify the whole batch by its first path.
                        ImagePicker.getInstance()
                                .setTitle("选择图片")//设置标题
                                .showCamera(true)//设置是否显示拍照按钮
                                .showImage(true)//设置是否展示图片
                                .showVideo(true)//设置是否展示视频
                                .setMaxCount(i)//设置最大选择图片数目
                                .setSingleType(true)//设置图片视频不能同时选择
                                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                                .start(GoodsAddFragment.this, 244);
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionMUtil.REQUEST_CODE) {

            // Finds the first permission not granted.
            int num = -1;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num = i;
                    break;
                }
            }


            if (num != -1) {

                String permission = permissions[num];
                ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName
                        (permission) + "   权限");

                return;
            }

            // Case 1 reopens the image source dialog, case 2 the barcode scan and case 3 ercode3's
            // scan, so the user does not have to tap the button again.
            switch (perimissiontype) {
                case 1:
                    pic();

                    break;
                case 2:
                    ercode2();
                    break;
                case 3:
                    ercode3();

                    break;

            }

        }
    }

    /**
     * Opens the image source dialog only when storage, phone-state and camera are all granted;
     * otherwise it asks for all three, and onRequestPermissionsResult replays pic.
     */
    private void pic() {
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bWrite && bPhone && bCamera) {

            uppic();

        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                    .READ_PHONE_STATE,
                    Manifest.permission.CAMERA});
        }
    }

    /**
     * Pending action for the permission flow: 1 images, 2 barcode scan, 3 item-number scan. Result
     * case 3 also reads it to pick the field that gets the scanned text.
     */
    private int perimissiontype = 0;

    /**
     * Opens the scanner with request 1, whose result goes straight into the item-number field; it
     * is called from the permission replay for type 3.
     */
    private void ercode3() {

        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bCamera) {
            GoodsAddSufaceViewActivity.start(GoodsAddFragment.this, 1);
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.CAMERA});
        }
    }

    /**
     * Opens the scanner with request 3; result case 3 writes the scanned text to the item number
     * when perimissiontype is 3 and to the barcode field otherwise.
     */
    private void ercode2() {
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bCamera) {

            GoodsAddSufaceViewActivity.start(GoodsAddFragment.this, 3);

        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.CAMERA});
        }

    }


    @OnClick({R.id.tv_produce_price, R.id.tv_right_btn2, R.id.iv_select_icon, R.id.tv_temaplate, R.id.tv_produce_price_set,
            R.id.tv_produce_price_supplier, R.id.ll_save, R.id.tv_CodeInfoList,
            R.id.fl_pro, R.id.fl_show, R.id.ll_saveadd, R.id.tv_select_icon, R.id.ll_video, R.id.tv_addpic,
            R.id.tv_no_er, R.id.iv_btn_del,
            R.id.tv_add_stock, R.id.tv_no_er2, R.id.tv_sunit, R.id.tv_bunit, R.id.ll_customer_more, R.id.ll_produce_price_supplier, R
            .id.ll_produce_price_set, R.id.ll_back})
    public void onViewClicked(View view) {
        // Every click first drops field focus and cancels any pending ProductInfo progress, so the
        // actions below act on finished input and no loading dialog stays on top.
        clearforce();
        if (progressSubscriber != null) {
            progressSubscriber.onCancelProgress();

        }

        switch (view.getId()) {
            case R.id.ll_back:
                activity.finish();
                break;
            case R.id.tv_temaplate://模板
                if (product_labelprint && goodsinfo != null) {
                    TemplateProAttrInfoActivity.start(this, goodsinfo.getGuid());
                } else {
                    ToolDialog.dialig(activity, "没有权限");
                }
                break;
            case R.id.tv_CodeInfoList:
                if (goodsinfo != null) {
                    // Title passed to the code list, for example "Shirt / AB12" from name "Shirt"
                    // and item number "AB12", both trimmed.
                    String name = metProductName.getText().toString().trim() + " / " + metProductNo.getText().toString().trim();
                    CodeInfoListActivtiy.start(this, goodsinfo.getGuid(), name, goodsinfo.getPicurl());
                }

                break;
            // The SKU editor needs ispay, product_sku, at least one visible color and one visible
            // size, a retail price and the cost price permission. It receives the filtered lists,
            // the current skus and both price texts, and returns as request 5.
            case R.id.tv_produce_price:
                if (ispay) {
                    if (product_sku) {
                        if (colorsAdapter.getData().size() == 0 || sizeAdapter.getData().size() == 0) {
                            ToolDialog.dialogShow(activity, "请先选择颜色和尺码");
                            return;
                        }
                        if (metProductRetailprice.getText().toString().trim().equals("")) {
                            ToolDialog.dialogShow(activity, "请先输入销售价格");
                            return;
                        }
                        if (product_costprice) {

                            if (goodsinfo != null) {
                                GoodsSkuActivity.start(this, (ArrayList<PicDictSave>) colorsAdapter.getData(), (ArrayList<PicDictSave>)
                                        sizeAdapter.getData(), goodsinfo.getSkus(), metProductRetailprice.getText().toString(),
                                        metProductCostprice
                                                .getText().toString());
                            }
                        } else {
                            ToolDialog.dialogShow(activity, "没有权限");
                        }
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else {
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                }

                break;

            case R.id.tv_select_icon: //上传
            case R.id.iv_select_icon:

                // Image upload asks for permissions via pic and also switches the form to its
                // expanded section.
                perimissiontype = 1;
                pic();
                llProductAddMore.setVisibility(View.VISIBLE);
                llProductMore.setVisibility(View.GONE);

                break;
            case R.id.tv_no_er2: //国标码扫码
                perimissiontype = 2;

                ercode2();

                break;
            // The item-number scan also goes through ercode2 and request 3; setting
            // perimissiontype to 3 makes the result land in the item-number field rather than the
            // barcode field.
            case R.id.tv_no_er: //货号扫码
                perimissiontype = 3;
                ercode2();
                break;
            case R.id.ll_video: //照片

                // Opens the image list editor with the current imagestring, using "[]" when it is
                // missing; edits come back as request 1000.
                if (goodsinfo != null) {
                    String imagestring = goodsinfo.getImagestring();
                    if (imagestring == null || imagestring.equals("")) {
                        imagestring = "[]";
                    }

                    GoodMorePicActivity.start(this, imagestring, 1000);
                }

                break;

            case R.id.iv_btn_del: //删除视频图片


                if (goodsinfo != null) {
                    goodsinfo.setPicurl(null);
                }

                break;


            // save runs first so the purchase order screen gets the product as currently typed;
            // stores chosen there come back as request 20.
            case R.id.tv_add_stock:
                if (permisstionsUtils.getPermissions("buyorder_save")) {
                    save();
                    BuyOrderActivity.start(this, goodsinfo.getGuid(), 2, goodsinfo, 20);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;

            case R.id.ll_customer_more:
                llProductAddMore.setVisibility(View.VISIBLE);
                llProductMore.setVisibility(View.GONE);


                break;

            case R.id.ll_produce_price_supplier:
            case R.id.tv_produce_price_supplier: //供应商批发价格设置
                // Supplier prices need ispay, product_supplierpriceset, a cost price and the cost
                // permission. slevel is parsed from goodsinfo's JSON, or starts empty for "[]",
                // and the result is request 7.
                if (ispay) {
                    if (product_supplierpriceset) {
                        if (metProductCostprice.getText().toString().trim().equals("")) {
                            ToolDialog.dialogShow(activity, "请先输入成本价格");
                            return;
                        } else {
                            if (goodsinfo != null) {
                                String clevelString = goodsinfo.getSlevel();
                                if (clevelString != null && !clevelString.equals("[]")) {
                                    slevel = ToolGson.getInstance().jsonToList(clevelString, CustomerPrice.class);
                                } else {
                                    slevel = new ArrayList<>();
                                }
                                if (product_costprice) {
                                    GoodsLeverActivity.start(this, 2, metProductCostprice.getText().toString(), slevel, 7);
                                } else {
                                    ToolDialog.dialogShow(activity, "没有权限");
                                }
                            }
                        }
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else {
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                }

                break;
            case R.id.ll_produce_price_set:
            case R.id.tv_produce_price_set: //零售批发价格设置
                // Customer prices need ispay, product_customerpriceset and a retail price; clevel
                // is parsed from goodsinfo's JSON and the result is request 6.
                if (ispay) {
                    if (product_customerpriceset) {
                        if (metProductRetailprice.getText().toString().trim().equals("")) {
                            ToolDialog.dialogShow(activity, "请先输入销售价格");
                            return;
                        } else {
                            if (goodsinfo != null) {
                                String clevelString = goodsinfo.getClevel();
                                if (clevelString != null && !clevelString.equals("[]")) {
                                    clevel = ToolGson.getInstance().jsonToList(clevelString, CustomerPrice.class);
                                } else {
                                    clevel = new ArrayList<>();
                                }
                                GoodsLeverActivity.start(this, 1, metProductRetailprice.getText().toString(), clevel, 6);
                            }
                        }
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }
                } else {
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                }

                break;

            case R.id.fl_pro:
                if (ispay) {
                    // Before the property picker opens, getTypeSource2 stamps the product guid
                    // into each entry and aligns guid and dguid; the result is request 8.
                    if (type2 == null) {
                        type2 = new ArrayList<>();
                    }

                    type2 = getTypeSource2(type2);
                    GoodsTypeActivity.start(this, 3, type2, 8, 0);
                } else {
                    ToolDialog.dialogShowPer(activity, "请联系400-000-0000，开通相关的功能");
                }

                break;

            case R.id.ll_more: //展开
                llProductAddMore.setVisibility(View.VISIBLE);
                llProductMore.setVisibility(View.GONE);
                break;
            // The loose and package unit pickers come back as requests 11 and 10 with the chosen
            // name.
            case R.id.tv_sunit: // 散装单位

                GoodUnitActivity.start(this, goodsinfo.getSunit(), 11);

                break;
            case R.id.tv_bunit: // 包装单位
                GoodUnitActivity.start(this, goodsinfo.getBunit(), 10);
                break;
            case R.id.fl_show: //颜色和尺码

                // Passes the full color and size lists, stopped entries included; both come back
                // together as request 2.
                GoodsTypeSelectActivity.start(this, typeColors2, typeSizes2, 2);

                break;

            case R.id.tv_addpic:
                add();
                break;

            case R.id.ll_save: {

                save();

                String proname = metProductName.getText().toString().trim();
                if (!TextUtils.isEmpty(proname)) {
                    if (proname.length() > 100) {
                        ToolDialog.dialogShow(activity, "商品名称最大长度100");
                        return;
                    }

                    DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                    mDialogShow.setCanceledOnTouchOutside(true);
                    mDialogShow.setTitleText("确定保存?")
                            .setConfirmClickListener(new DialogShowCancle.
                                    OnCustomDialogClickListener() {
                                @Override
                                public void onClick(DialogShowCancle customDialog) {

                                    customDialog.dismiss();


                                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                                    .ProductSave(goodsinfo).map(new HttpResultFuncAll<String>()),
                                            new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                                                @Override
                                                public void onNext(GlobalResponse<String> response) {
                                                    if (response.code == 0) {
                                                        // The ToolSql sync runs only when the "sql" argument
                                                        // was 0, and is skipped while ToolSql.isComplete
                                                        // returns false.
                                                        if (sql == 0) {


                                                            if (toolSql == null) {
                                                                toolSql = ToolSql.getInstance();
                                                            }


                                                            if (toolSql.isComplete()) {
                                                                toolSql.sql(1, (BaseActivity) getActivity());
                                                            }
                                                        }

                                                        // The caller receives the server's "goods" data and
                                                        // the saved goodsinfo, then the activity closes with
                                                        // RESULT_OK.
                                                        Intent intent1 = new Intent();
                                                        intent1.putExtra("goods", response.data);
                                                        intent1.putExtra("goodsinfo", goodsinfo);
                                                        activity.setResult(activity.RESULT_OK, intent1);
                                                        activity.finish();
                                                        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                                    } else {
                                                        String mess = api2 + "Product/productsave_v2 返回错误信息 ：" + response
                                                                .message + "(" + response.code + ")";
                                                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                                    }

                                                }
                                            }, activity, true, api2 + "Product/productsave_v2"));
                                }
                            })
                            .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                @Override
                                public void onClick(DialogShowCancle customDialog) {
                                    customDialog.dismiss();

                                }
                            }).show();


                } else {

                    ToolDialog.dialogShow(activity, "请输入商品名称");
                }
                break;
            }

            case R.id.ll_saveadd: {
                // Same checks and request as ll_save, but the ToolSql sync always runs and the
                // screen stays open: setempty clears the form for the next product.
                save();
                String proname1 = metProductName.getText().toString().trim();
                if (!TextUtils.isEmpty(proname1)) {
                    if (proname1.length() > 100) {
                        ToolDialog.dialogShow(activity, "商品名称最大长度100");
                        return;
                    }

                    DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                    mDialogShow.setCanceledOnTouchOutside(true);
                    mDialogShow.setTitleText("确定保存?")
                            .setConfirmClickListener(new DialogShowCancle.
                                    OnCustomDialogClickListener() {
                                @Override
                                public void onClick(DialogShowCancle customDialog) {

                                    customDialog.dismiss();


                                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                                    .ProductSave(goodsinfo).map(new HttpResultFuncAll<GlobalResponse>()),
                                            new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                                @Override
                                                public void onNext(GlobalResponse response) {
                                                    if (response.code == 0) {


                                                        if (toolSql == null) {
                                                            toolSql = ToolSql.getInstance();
                                                        }


                                                        if (toolSql.isComplete()) {
                                                            toolSql.sql(1, (BaseActivity) getActivity());
                                                        }

                                                        setempty();


                                                    } else {
                                                        String mess = api2 + "Product/productsave_v2 返回错误信息 ：" + response
                                                                .message + "(" + response.code + ")";
                                                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                                    }

                                                }
                                            }, activity, true, api2 + "Product/productsave_v2"));
                                }
                            })
                            .setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                @Override
                                public void onClick(DialogShowCancle customDialog) {
                                    customDialog.dismiss();

                                }
                            }).show();


                } else {

                    ToolDialog.dialogShow(activity, "请输入商品名称");
                }

                break;
            }
            case R.id.tv_right_btn2:

                // Opens the action menu, whose choices arrive in MyHandler.
                show();


                break;

            default:
                break;
        }
    }

    PopMenuGridView ppMenuView = null;

    /**
     * Decides whether more images may be added. ispic comes from the stored services entry with
     * pstype 103; above 7 the picker always opens, otherwise only while fewer than 9 images exist,
     * and at 9 or more PayUtils opens the purchase flow for 103.
     */
    private void add() {

        if (goodsinfo == null) {
            setemptydata();
        }

        String imagestring = goodsinfo.getImagestring();

        if (imagestring == null || imagestring.equals("")) {
            imagestring = "[]";
        }


        String string = ToolFile.getString(phone + "services");
        List<LoginResponse.ServiceBean> services = ToolGson.getInstance().jsonToList(string, LoginResponse.ServiceBean.class);
        Log.e("------", ToolGson.getInstance().toJson(services));
        int pstype = 103;

        // If several entries have pstype 103 the last one wins, and if none does ispic keeps its
        // previous value, starting at -1.
        for (LoginResponse.ServiceBean ser : services
                ) {

            int pstype1 = ser.getPstype();
            if (pstype1 == pstype) {
                ispic = ToolDateTime.getInstance().stringTime2Long(ser.getExpiredate());
                Log.e("-----", ser.getExpiredate() + "=====" + ispic);
            }


        }

        Log.e("-----", ispic + "========");

        if (ispic > 7) {
            pic();

        } else {
            ArrayList<ImagePic> imagePicsold = ToolGson.getInstance().jsonToList(imagestring, ImagePic
                    .class);
            int size = 0;
            size = imagePicsold.size();

            // With 6 images sizeall is 3 and pic runs; with exactly 9 sizeall is 0, and with 10
            // the outer check fails, so both reach the PayUtils flow.
            if (size <= 9) {
                int sizeall = 9 - size;
                if (sizeall > 0) {
                    pic();
                } else {
                    PayUtils.getInstance().setActivty((BaseActivity) getActivity());
                    PayUtils.getInstance().pstypeinfo("103");
                }


            } else {
                PayUtils.getInstance().setActivty((BaseActivity) getActivity());
                PayUtils.getInstance().pstypeinfo("103");
            }
        }

    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RxList event) {

        boolean refresh = event.isRefresh();
        if (refresh) {
            int value = event.getValue();
            // Value 4 goes through WXpayUtils: errCode 2 only clears the helper's activity,
            // anything else shows a progress dialog and calls paySuccess 5 seconds later.
            if (value == 4 && WXpayUtils.getActivty() != null && WXpayUtils.getActivty() instanceof ProServiceListActivity) {

                if (event.errCode == 2) {


                    WXpayUtils.setActivty(null);


                } else {

                    ((BaseActivity) getActivity()).initProgressDialog("微信支付中...");

                    if (tvSave != null) {
                        // The delay is posted on tvSave, so the null check keeps a screen torn
                        // down before the event from posting to a missing view.
                        tvSave.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PayUtils.getInstance().paySuccess();

                            }
                        }, 5 * 1000);

                    }

                }
            } else if (value == 5 && AiPayUtils.getInstance().getActivty() != null && AiPayUtils
                    .getInstance().getActivty()
                    instanceof ProServiceListActivity) {
                if (event.errCode == 2) {

                    AiPayUtils.getInstance().setActivty(null);


                } else {

                    PayUtils.getInstance().payAliSuccess();

                }
            }


        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        cguid = null;
    }

    /**
     * Full property list for the product, stopped entries included; it goes to GoodsTypeActivity
     * and into goodsinfo's propertys.
     */
    private ArrayList<PicDictSave> type2;

    /**
     * Changes the given list in place and returns it. Every entry gets the product guid as pguid,
     * and guid and dguid are made equal, with dguid taking priority. If goodsinfo is missing a
     * blank one is created first.
     */
    private ArrayList<PicDictSave> getTypeSource2(ArrayList<PicDictSave> sizes) {

        int size = sizes.size();

        if (goodsinfo == null) {
            setemptydata();
        }

        for (int i = 0; i < size; i++) {
            String guid = goodsinfo.getGuid();
            if (guid != null) {


                sizes.get(i).setPguid(guid);

                // For dguid "d1" and guid "g1" both become "d1"; with dguid null and guid "g1",
                // dguid is set to "g1"; with both null nothing changes.
                if (sizes.get(i).getDguid() != null) {
                    sizes.get(i).setGuid(sizes.get(i).getDguid());
                } else if (sizes.get(i).getGuid() != null) {
                    sizes.get(i).setDguid(sizes.get(i).getGuid());
                }

            }

        }
        return sizes;
    }

    /**
     * A stopped product offers only delete (id 8); an active one offers sales, purchase and
     * stock-check orders (ids 3, 4, 5).
     */
    private void show() {

        ArrayList<GvDate> types = new ArrayList<>();
        if (goodsinfo.isIsstop()) {
            GvDate gvDate = new GvDate(8, "删除", "del_icon_red");
            types.add(gvDate);
        } else {
            GvDate gvDate = new GvDate(3, "开销售单", "icon_sellorder2");
            types.add(gvDate);
            GvDate gvDate1 = new GvDate(4, "开采购单", "icon_buyorder");
            types.add(gvDate1);

            GvDate gvDate2 = new GvDate(5, "开盘点单", "icon_pacheck");
            types.add(gvDate2);
        }


        // The menu gets mMyHandler and the value 1; MyHandler acts on messages with what 1 whose
        // obj is one of these ids.
        ppMenuView = new PopMenuGridView(activity, types, mMyHandler, 1);
        ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);

    }


    /**
     * Resets goodsinfo and the form after save-and-add. Prices, item number, barcode, remark,
     * stores, images, price levels and sizes are cleared; guid, colors, properties and units are
     * kept, and focus moves to the name field.
     */
    private void setempty() {
        if (goodsinfo == null) {
            goodsinfo = new Goodsinfo();
        }

        goodsinfo.setPackagecount(ToolString.getInstance().getPackcount());
        goodsinfo.setCprice(0);
        goodsinfo.setTprice(0);
        goodsinfo.setRprice(0);
        goodsinfo.setRefcount(-1);
        goodsinfo.setCguid(cguid);
        goodsinfo.setIsstop(false);
        goodsinfo.setItemno("");
        goodsinfo.setClevel("[]");
        goodsinfo.setSlevel("[]");

        // Clears the barcode field directly, since save would otherwise copy the old code into the
        // next product.
        met_gbcod.setText("");
        goodsinfo.setRemark("");//备注
        goodsinfo.setStores(null);
        goodsinfo.setImagestring("[]");
        goodsinfo.setGroupinfos(null);

        // Redraws the image strip from the "[]" just set, so the previous product's pictures
        // disappear.
        showPic();

        goodsinfo.setSizes(null);
        typeSizes2 = new ArrayList<>();
        sizeAdapter.setNewData(new ArrayList<PicDictSave>());


        if (goodsinfo.getColors() != null && goodsinfo.getColors().size() != 0) {
            typeColors2 = goodsinfo.getColors();
            colorsAdapter.setNewData(getNoStop(goodsinfo.getColors()));
        }


        if (goodsinfo.getSizes() != null && goodsinfo.getSizes().size() != 0) {
            typeSizes2 = goodsinfo.getSizes();

            sizeAdapter.setNewData(getNoStop(goodsinfo.getSizes()));
        }

        // 属性

        if (goodsinfo.getPropertys() != null && goodsinfo.getPropertys().size() != 0) {
            type2 = goodsinfo.getPropertys();
            typeAdapter.setNewData(getNoStop(goodsinfo.getPropertys()));

        } else {
            type2 = new ArrayList<>();
        }

        met_packagecount.setText("" + ToolString.getInstance().getPackcount());
        met_packagecount.clearFocus();
        metProductTagprice.setText("0");
        metProductTagprice.clearFocus();
        metProductRetailprice.setText("0");
        metProductRetailprice.clearFocus();
        // As in date, the cost field shows "***" and cannot take focus when the user lacks the
        // cost price permission.
        if (product_costprice) {
            metProductCostprice.setText("0");
        } else {
            metProductCostprice.setText("***");
            metProductCostprice.setFocusable(false);
        }

        metProductCostprice.clearFocus();
        metProductNo.setText("");
        metProductNo.clearFocus();
        etProductMemo.setText("");
        etProductMemo.clearFocus();
        metProductName.requestFocus();
        metProductName.setFocusable(true);


        if (goodsinfo != null) {
            goodsinfo.setPicurl(null);

        }

    }

    /**
     * Copies the text fields into goodsinfo, creating one if needed; the save buttons and
     * tv_add_stock call it first. Prices are stored in thousandths: "12.5" becomes (int) (12.5 *
     * 1000) = 12500, and empty or non-numeric text becomes 0.
     */
    private void save() {
        if (goodsinfo == null) {
            goodsinfo = new Goodsinfo();
        }

        goodsinfo.setPicurl(null);

        goodsinfo.setItemno(metProductNo.getText().toString().trim().toUpperCase()); //商品货号
        goodsinfo.setName(metProductName.getText().toString()); //商品名称
        goodsinfo.setGbcode(met_gbcod.getText().toString());
        // An empty package count is saved as 1; non-empty text goes to Integer.parseInt.
        if (!TextUtils.isEmpty(met_packagecount.getText().toString().trim())) {

            goodsinfo.setPackagecount(Integer.parseInt(met_packagecount.getText().toString()));
        } else {
            goodsinfo.setPackagecount(1);
        }

        // Without the cost permission the field shows "***", so cprice is not touched and keeps
        // the value loaded from the server.
        if (product_costprice) {
            if (!TextUtils.isEmpty(metProductCostprice.getText().toString().trim())) {
                boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(metProductCostprice.getText().toString());
                if (isrealNumer) {

                    double num = ToolPhoneEmail.getInstance().number(metProductCostprice.getText().toString());
                    goodsinfo.setCprice((int) Math.round(num * 1000));
                } else {
                    goodsinfo.setCprice(0);
                }
            } else {
                goodsinfo.setCprice(0);
            }
        }

        if (!TextUtils.isEmpty(metProductRetailprice.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(metProductRetailprice.getText().toString());
            if (isrealNumer) {
                double num = ToolPhoneEmail.getInstance().number(metProductRetailprice.getText().toString());
                goodsinfo.setTprice((int) Math.round(num * 1000));
            } else {
                goodsinfo.setTprice(0);
            }
        } else {
            goodsinfo.setTprice(0);
        }

        if (!TextUtils.isEmpty(metProductTagprice.getText().toString().trim())) {
            boolean isrealNumer = ToolPhoneEmail.getInstance().isrealNumber(metProductTagprice.getText().toString());
            if (isrealNumer) {
                double num = ToolPhoneEmail.getInstance().number(metProductTagprice.getText().toString());
                goodsinfo.setRprice((int) Math.round(num * 1000));
            } else {
                goodsinfo.setRprice(0);
            }
        } else {
            goodsinfo.setRprice(0);
        }
        if (!TextUtils.isEmpty(etProductMemo.getText().toString())) {
            goodsinfo.setRemark(etProductMemo.getText().toString());//备注
        } else {
            goodsinfo.setRemark("");
        }
    }


    /**
     * Uploads the given paths through ToolUpPic and appends the returned URLs to imagestring. The
     * batch counts as video when its first path is a video file, which fits the picker's
     * setSingleType.
     */
    private void savePic(List<String> pathList2) {
        isvideo = MediaFileUtil.isVideoFileType(pathList2.get(0));
        ToolUpPic.getInstance().savePic(pathList2, (BaseActivity) getActivity(), new ToolUpPic.PicUpBack() {
            @Override
            public void picBack(ArrayList<PicturePostBack> picturePostBack) {


                // The progress dialog is closed 300 ms after the callback; posting on tvCenter
                // skips this once the view is gone.
                if (tvCenter != null) {
                    tvCenter.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseActivity) getActivity()).dismissProgressDialog();
                        }
                    }, 300);
                }
                // A null result means the upload failed; the toast blames file size for video and
                // reports a plain failure for pictures.
                if (picturePostBack == null) {
                    Toast.makeText(getActivity(), isvideo ? "视频过大，请压缩处理" : "图片上传失败", Toast.LENGTH_SHORT).show();
                } else {

                    List<ImagePic> proimages = new ArrayList<>();

                    for (PicturePostBack p : picturePostBack
                            ) {

                        // For a picture the URL goes into the first field with type "image/jpg";
                        // for a video the first field stays empty, the URL goes into the fourth
                        // and the type is "video/mp4".
                        ImagePic imagePic = new ImagePic(isvideo ? "" : p.getFileurl(), isvideo ? "视频" : "图片", isvideo ? "video/mp4" : "image/jpg", isvideo ? p.getFileurl() : "");
                        proimages.add(imagePic);

                    }


                    // New entries go after the existing ones, and the list is stored back as JSON
                    // before showPic redraws it.
                    ArrayList<ImagePic> imagePicsold = ToolGson.getInstance().jsonToList(goodsinfo.getImagestring(), ImagePic
                            .class);

                    imagePicsold.addAll(proimages);

                    String imagestring = ToolGson.getInstance().toJson(imagePicsold);
                    goodsinfo.setImagestring(imagestring);
                    showPic();
                }

            }
        });
    }

    private String imageFilePath;
    /**
     * Set from the expiry date of service 103 in add and compared with 7 in add and uppic; stays
     * -1 until add runs.
     */
    long ispic = -1;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (goodsinfo == null) {
            initobject();
        }

        if (resultCode != activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Request 1 comes from ercode3's scanner and sets the item number.
            case 1: //商品货号
                String no = data.getStringExtra("no");
                metProductNo.setText(no);

                break;
            case 44: {
                ArrayList<String> longList = new ArrayList<>();
                longList.add(imageFilePath);
                savePic(longList);

                break;
            }

            case 144: {
                // Gallery picks are turned into a file path by ImgUtil, with separate handling
                // before and from API 19, then uploaded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // 4.4及以上系统使用这个方法处理图片

                    imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                } else {

                    // 4.4以下系统使用这个方法处理图片

                    imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);
                }

                ArrayList<String> longList = new ArrayList<>();
                longList.add(imageFilePath);

                savePic(longList);

                break;
            }

            case 2: {
                // Colors and sizes come back together; each list is stamped by getTypeSource2,
                // stored in goodsinfo in full, and shown filtered.
                ArrayList<PicDictSave> colors = (ArrayList<PicDictSave>) data.getSerializableExtra("color");
                typeColors2 = getTypeSource2(colors);
                if (typeColors2 == null) {
                    typeColors2 = new ArrayList<>();
                }

                goodsinfo.setColors(typeColors2);
                colorsAdapter.setNewData(getNoStop(typeColors2));

                ArrayList<PicDictSave> sizes = (ArrayList<PicDictSave>) data.getSerializableExtra("size");

                typeSizes2 = getTypeSource2(sizes);
                if (typeSizes2 == null) {
                    typeSizes2 = new ArrayList<>();
                }

                goodsinfo.setSizes(typeSizes2);
                sizeAdapter.setNewData(getNoStop(typeSizes2));


                // The color/size section is hidden only when neither grid has a visible entry
                // after filtering.
                if (sizeAdapter.getData().size() == 0 && colorsAdapter.getData().size() == 0) {
                    v_color_size.setVisibility(View.GONE);
                } else {
                    v_color_size.setVisibility(View.VISIBLE);
                }

                break;
            }

            case 3: {
                String no3 = data.getStringExtra("no");

                // Both scan buttons share request 3, so perimissiontype decides whether the text
                // fills the item number or the barcode field.
                if (perimissiontype == 3) {
                    metProductNo.setText(no3);
                } else {
                    met_gbcod.setText(no3);
                }

                break;
            }


            // Price levels are stored in goodsinfo as JSON strings; clevel and slevel only keep
            // the last returned lists.
            case 6:
                clevel = (ArrayList<CustomerPrice>) data.getSerializableExtra("level");
                goodsinfo.setClevel(ToolGson.getInstance().toJson(clevel));
                break;
            case 7:
                slevel = (ArrayList<CustomerPrice>) data.getSerializableExtra("level");
                goodsinfo.setSlevel(ToolGson.getInstance().toJson(slevel));
                break;

            case 5:
                // The SKU list from GoodsSkuActivity replaces goodsinfo's skus as a whole.
                ArrayList<Sku> skus = (ArrayList<Sku>) data.getSerializableExtra("skus");
                goodsinfo.setSkus(skus);
                break;
            case 8: //type 属性

                ArrayList<PicDictSave> typePro = (ArrayList<PicDictSave>) data.getSerializableExtra("type");
                if (typePro == null) {
                    typePro = new ArrayList<>();
                }

                if (metProductName != null && TextUtils.isEmpty(metProductName.getText().toString().trim())) {

                    String pro1 = "";
                    String pro2 = "";
                    for (int i = 0, size = typePro.size(); i < size; i++) {


                        PicDictSave picDictSave = typePro.get(i);

                        String nameParent = picDictSave.getNameParent();
                        if (picDictSave.getIssysParent().equals("True")) {
                            if (nameParent != null) {
                                if (nameParent.trim().equals("品牌")) {

                                    pro1 = picDictSave.getName();

                                } else if (nameParent.trim().equals("类别")) {

                                    pro2 = picDictSave.getName();


                                }
                            }

                        }


                    }
                    metProductName.setText(pro1 + pro2);

                }


                // The full list, stamped by getTypeSource2, goes into goodsinfo and type2, while
                // the grid shows only entries that are not stopped.
                type2 = getTypeSource2(typePro);

                if (type2 == null) {
                    type2 = new ArrayList<>();
                }


                goodsinfo.setPropertys(type2);

                typeAdapter.setNewData(getNoStop(type2));


                break;
            case 10: //包装单位

                // Unit names are written both into goodsinfo and into the matching label.
                String name = data.getStringExtra("name");
                goodsinfo.setBunit(name);
                tv_bunit.setText(name);

                break;

            case 11: //散装

                String name1 = data.getStringExtra("name");
                goodsinfo.setSunit(name1);
                tv_sunit.setText(name1);
                break;
            case 20: //仓库信息
                // Stores picked in the purchase order screen opened by tv_add_stock.
                ArrayList<GoodStore> goodStores = (ArrayList<GoodStore>) data.getSerializableExtra("store");

                Log.e("---", ToolGson.getInstance().toJson(goodStores));
                goodsinfo.setStores(goodStores);
                break;

            case 1000:
                // Image edits from either image screen replace imagestring and groupinfos
                // together, then the strip is redrawn.
                String imagestring2 = data.getStringExtra("imagestring");
                ArrayList<String> groupinfos2 = data.getStringArrayListExtra("groupinfos");
                if (goodsinfo != null) {
                    goodsinfo.setImagestring(imagestring2);
                    goodsinfo.setGroupinfos(groupinfos2);
                }

                showPic();

                break;

            case 244:
                // Paths picked in ImagePicker; an empty or missing list uploads nothing.
                List<String> pathList = data.getStringArrayListExtra("selectItems");
                if (pathList == null) {
                    pathList = new ArrayList<>();
                }

                if (pathList.size() != 0) {
                    savePic(pathList);
                }


                break;


        }
    }


    /**
     * Attaches no arguments, so the caller has to set a Bundle before the fragment is shown, since
     * initView reads getArguments without a null check.
     */
    public static GoodsAddFragment newInstance() {

        GoodsAddFragment fragment = new GoodsAddFragment();
        return fragment;
    }

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0;//软件盘弹起后所占高度阀值
    /**
     * ll_bottom's layout params as read in initView, source of width and height; destory drops the
     * reference.
     */
    private LinearLayout.LayoutParams layoutParams;

    /**
     * Carries out the menu choice from show: ids 3, 4 and 5 open an order screen for this product
     * and close this one, and 8 deletes the product.
     */
    private class MyHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    // obj has to be a boxed int, or this cast throws.
                    int num = (int) msg.obj;
                    switch (num) {
                        case 3://销售单
                            if (sellorder_save) {
                                // Before opening an order screen, the stored string under phone
                                // plus "XS", "RK" or "PD" is cleared, each guarded by its own
                                // permission flag.
                                ToolFile.putString(phone + "XS", "");
                                SaleOrderActivity.start(GoodsAddFragment.this, goodsinfo.getGuid(), 2);
                                activity.finish();
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }

                            break;

                        case 4:
                            if (buyorder_save) { //采购单事件
                                ToolFile.putString(phone + "RK", "");
                                InInventoryActivity.start(GoodsAddFragment.this, goodsinfo.getGuid(), 1);
                                activity.finish();
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }

                            break;
                        case 5:
                            if (checkorder_save) {
                                ToolFile.putString(phone + "PD", "");
                                InInventoryActivity.start(GoodsAddFragment.this, goodsinfo.getGuid(), 5);
                                activity.finish();
                            } else {
                                ToolDialog.dialogShow(activity, "没有权限");
                            }
                            break;
                        case 8:

                            // Deletes the product; on code 0 the activity closes with RESULT_OK
                            // and an empty intent, otherwise an error dialog shows the endpoint.
                            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                                            .ProductDelete(goodsinfo.getGuid()).map(new HttpResultFuncAll<GlobalResponse>()),
                                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                        @Override
                                        public void onNext(GlobalResponse response) {
                                            if (response.code == 0) {
                                                Intent intent1 = new Intent();

                                                activity.setResult(activity.RESULT_OK, intent1);
                                                activity.finish();
                                                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                            } else {
                                                String mess = api2 + "Product/ProductDelete 返回错误信息 ：" + response
                                                        .message + "(" + response.code + ")";
                                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                            }

                                        }
                                    }, activity, true, api2 + "Product/ProductDelete"));

                            break;
                        default:
                            break;
                    }
            }


        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值

        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }
}
