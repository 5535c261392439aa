/*
 * Loads a product's label template data from the server, checks that its colors and sizes exist on
 * the product, and builds one editable print-quantity row per color and size from the locally
 * stored goods record. The user sets counts through the color strip, the row list, plus and minus
 * buttons and number dialogs; inventoryItemDatas2all holds every row, inventoryItemDatas2 holds
 * the rows on screen, and colorSelector with arrayListSelect track which colors are chosen.
 * Preview and print both fetch the user's default label template, keep only rows with a non-zero
 * count, and call print(details), which fills placeholders, draws one bitmap per row and turns
 * each into a printer command blob in printString. Preview writes the bitmaps to PNG files, while
 * printing chooses a Bluetooth or network printer from the saved printer config. MyHandler
 * receives connection results on the main thread and calls print() to send the blobs once the
 * socket is open.
 */
package www.zhouyan.project.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.AddGoodsTempItemAdapter;
import www.zhouyan.project.adapter.HorizontalListViewAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.BeanCloneUtil;
import www.zhouyan.project.utils.CanvasBitmap;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.CodeInfoListActivtiy;
import www.zhouyan.project.view.activity.GoodsPicMaxActivity;
import www.zhouyan.project.view.activity.GoodsTempPicActivity;
import www.zhouyan.project.view.activity.TemplateListActivity;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GoodsinfoDao;
import www.zhouyan.project.view.modle.InventoryDateDetailTemp;
import www.zhouyan.project.view.modle.InventoryItemDataTemp;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.PrintModelModel;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.ProColors;
import www.zhouyan.project.view.modle.ProInfo;
import www.zhouyan.project.view.modle.ProSizeInfo;
import www.zhouyan.project.view.modle.ProSizes;
import www.zhouyan.project.view.modle.Sku;
import www.zhouyan.project.view.modle.SkuEntity;
import www.zhouyan.project.view.modle.Template;
import www.zhouyan.project.view.modle.TemplateSource;
import www.zhouyan.project.view.modle.dao.DaoSession2;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.Canvas.LabelCommand;
import www.zhouyan.project.widget.Canvas.LabelCommandZPL;
import www.zhouyan.project.widget.Canvas.LabelUtils;
import www.zhouyan.project.widget.Canvas.LabelUtilsZPL;
import www.zhouyan.project.widget.gridview.GridViewInListView;
import www.zhouyan.project.widget.listview.ListViewInScrollView;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog;

/**
 * 标签打印模块.
 * 可以使用蓝牙，网络打印机
 * 可以使用自定义标签大小
 *
 */

public class GoodTempNetWorkFragment extends BaseFragmentV4
        implements View.OnLayoutChangeListener, HorizontalListViewAdapter.OnClickListener, AddGoodsTempItemAdapter.OnClickRecedeListener {
    /**
     * Product guid read from the fragment arguments; it is sent to Template_1_v1 and used as the
     * key for the local goods lookup in initDate.
     */
    private String pguid = null;
    /**
     * Running file counter for saveBitmap, so successive saves are named 0.png, 1.png and so on
     * within this fragment's life.
     */
    private int pospic = 0;
    /**
     * Created in initView and set to null in destory; the background print threads check it for
     * null before posting, so no message is queued once teardown has run.
     */
    private MyHandler mMyHandler = null;
    private int screenHeight = 0;
    /**
     * A third of the screen height; onLayoutChange treats a jump of the root's bottom edge larger
     * than this as the soft keyboard opening or closing.
     */
    private int keyHeight = 0;
    @BindView(R.id.ll_size)
    LinearLayout llSize;
    @BindView(R.id.tgbtn_add_num)
    ToggleButton tgbtnAddNum;
    @BindView(R.id.tv_add)
    ImageView tvAdd;
    @BindView(R.id.tv_add_num)
    TextView tvAddNum;
    @BindView(R.id.tv_recede)
    ImageView tvRecede;
    private HorizontalListViewAdapter horizontalAdapter;
    private AddGoodsTempItemAdapter addGoodsItemAdapter;
    /**
     * Rows built by soucreChange, one per color and size pair; the same list is handed to
     * inventoryDateDetail and becomes inventoryItemDatas2all.
     */
    private ArrayList<InventoryItemDataTemp> colorSizes;
    private TemplateSource templateSource;
    private TemplateSource.Lbdata lbdata;
    /**
     * Rows currently shown in the quantity list; every edit recomputes it with getdata and pushes
     * it to addGoodsItemAdapter.
     */
    private ArrayList<InventoryItemDataTemp> inventoryItemDatas2;
    @BindView(R.id.tv_sizecolorname)
    TextView tvSizecolorname;
    @BindView(R.id.iv_oval)
    ImageView ivOval;
    @BindView(R.id.gv_pro)
    GridViewInListView listView;
    /**
     * Every color and size row; all quantity edits are written here, and nozero reads it to decide
     * what gets previewed or printed.
     */
    private ArrayList<InventoryItemDataTemp> inventoryItemDatas2all;
    @BindView(R.id.explv_in)
    ListViewInScrollView explvIn;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_template)
    TextView tv_template;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Mirrors the tgbtn_add_num toggle; true lets the color strip keep several colors selected at
     * once, false keeps exactly one.
     */
    boolean isAddNum = false;
    /**
     * Index in horizontalAdapter of the color whose rows getdata shows; with several colors
     * selected, update() sets it to the first entry of arrayListSelect.
     */
    private int colorSelector = 0;
    /**
     * Indexes of the selected colors kept as decimal strings; each use parses them back with
     * Integer.parseInt, and deselection removes the matching string by value.
     */
    private ArrayList<String> arrayListSelect = new ArrayList<>();
    /**
     * Set to true in initDate for the 货号级 and 颜色级 levels; getdata then shows every row and
     * quantity edits address rows by their position in the full list instead of by color.
     */
    private boolean selectNoColor = false;
    private ArrayList<PrintModelModel> printModelModels = null;
    private ProInfo goodsinfo = null;
    /**
     * Label level chosen in initDate, one of 尺码级, 颜色级 or 货号级; it controls which views are visible
     * and is passed to the row adapter.
     */
    private String configValue = "尺码级";
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * width and height keep the original size of ll_bottom read in initView, so onLayoutChange can
     * restore the bar after the keyboard closes.
     */
    private int width;
    private int height;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Printer type saved per phone under the key phone + "id"; add() scales bitmaps by 1.5 for 13
     * and builds ZPL commands for 6, and print2 calls print() directly for 0.
     */
    private int printype = 0;
    /**
     * Retry task that re-enters print(); print() queues it while the Pos object exists but its
     * socket is not yet open, and destory sets it to null.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            print();
        }
    };
    /**
     * Non-zero rows of the last preview or print request; after print(details), bitmaps entry i
     * was drawn from entry i of this list.
     */
    private ArrayList<InventoryItemDataTemp> detailsInventoryItemData = null;

    public GoodTempNetWorkFragment() {
        // Required empty public constructor
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "标签打印");

        tvSave.setText("模板列表");

        // The arguments must carry "pguid"; it has to be read here because doBusiness sends it to
        // the server right after view setup.
        pguid = getArguments().getString("pguid");

        mMyHandler = new MyHandler();
        mHandler = null;
        // The saved printer type is parsed as an integer; a null or empty stored value falls back
        // to 0.
        String check = ToolFile.getString(phone + "id", "0");//特殊机型
        if (check != null && !check.equals("")) {
            printype = Integer.parseInt(check);
        } else {
            printype = 0;
        }


        ArrayList<SkuEntity> colors = new ArrayList<>();
        // Both lists start empty and are filled once the template and goods data have loaded
        // through initdata, initDate and soucreChange.
        horizontalAdapter = new HorizontalListViewAdapter(colors, activity, this);
        listView.setAdapter(horizontalAdapter);

        ArrayList<InventoryItemDataTemp> inventoryItemDatas = new ArrayList<>();
        addGoodsItemAdapter = new AddGoodsTempItemAdapter(activity, inventoryItemDatas, this);
        explvIn.setAdapter(addGoodsItemAdapter);
        //获取屏幕高度
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // For example, a 1920 pixel tall screen gives keyHeight 640, so only a layout change of
        // more than 640 pixels counts as the keyboard.
        keyHeight = screenHeight / 3;
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        // Listening on the root view lets the fragment notice the keyboard resizing the window and
        // hide or restore the bottom bar.
        ll_root.addOnLayoutChangeListener(this);
    }


    @Override
    public int bindLayout() {
        return R.layout.fragment_goodtemp;
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        // Starts the chain initdata, then checkSource, then initDate and soucreChange, which fills
        // every list on screen.
        initdata();
    }

    private void initdata() {
        // Fetches the template data for pguid from the API2 base address; the response's lbdata
        // supplies colors, sizes, codes and the text placeholders used later in print(details).
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2())
                        .Template_1_v1(pguid)

                        .map(new HttpResultFuncAll<GlobalResponse<TemplateSource>>())
                , new ProgressSubscriber<GlobalResponse<TemplateSource>>(new SubscriberOnNextListener<GlobalResponse<TemplateSource>>() {
                    @Override
                    public void onNext(GlobalResponse<TemplateSource> response) {
                        // Code 0 is success; any other code shows an error dialog naming the
                        // Template_1_v1 endpoint, the server message and the code.
                        if (response.code == 0) {
                            templateSource = response.data;
                            lbdata = templateSource.getLbdata();
                            // 0 means every template color and size exists on the product; 1 or 2
                            // closes the activity with RESULT_OK and a title asking the user to
                            // check the label's colors or sizes.
                            int source = checkSource();
                            if (source == 0) {
                                initDate();
                            } else {
                                Intent intent1 = new Intent();
                                intent1.putExtra("title", source == 1 ? "请查看标签颜色信息" : "请查看标签尺码信息");
                                activity.setResult(Activity.RESULT_OK, intent1);
                                activity.finish();
                            }

                        } else {
                            String mess = api2 + "LBLabel/Template_1_v1 " + "返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "LBLabel/Template_1_v1 ")
        );

        ToolFile.getString(phone + "id", "0");
    }

    //检测模板中的尺码颜色是否全在
    private int checkSource() {
        // syscolors and syssize are the product's comma-separated color and size names; lbdata's
        // 颜色 and 规格 are the template's lists, and a null or blank template list means nothing to
        // check.
        String[] syscolors = templateSource.getSyscolors().trim().split(",");
        String[] syssize = templateSource.getSyssizes().trim().split(",");
        String valuecolorstr = lbdata.get颜色();
        String[] color = null;
        if (valuecolorstr != null && !valuecolorstr.trim().equals("")) {
            color = valuecolorstr.split(",");

        }

        valuecolorstr = lbdata.get规格();
        String[] size = null;
        if (valuecolorstr != null && !valuecolorstr.trim().equals("")) {
            size = valuecolorstr.split(",");
        }

        //颜色不全返回1
        int lencolor = syscolors.length;
        // Each template color must appear in syscolors; the first missing one returns 1 at once,
        // before sizes are checked.
        int length = color == null ? 0 : color.length;
        for (int i = 0; i < length; i++) {
            String col = color[i];

            // pos starts at -1 and rises by one per match, so any match leaves it at 0 or more;
            // for example, template color Red against Red,Blue gives 0 and passes, while Green
            // gives -1 and returns 1.
            int pos = -1;
            // A product whose only color is 均色 accepts every template color, so pos is forced to a
            // non-negative value without comparing names.
            if (lencolor == 1 && syscolors[0].trim().equals("均色")) {
                pos = 1;
            } else {
                for (int j = 0; j < lencolor; j++) {
                    if (col.trim().equals(syscolors[j].trim())) {
                        pos++;
                    }
                }
            }

            if (pos == -1) {
                return 1;
            }
        }

        //尺码不全返回2
        int lensize = syssize.length;
        int length1 = size == null ? 0 : size.length;
        for (int i = 0; i < length1; i++) {
            String col = size[i];

            int possize = -1;


            // Same rule for sizes: a product whose only size is 均码 accepts every template size,
            // otherwise each size needs an exact trimmed match or the method returns 2.
            if (lensize == 1 && syssize[0].trim().equals("均码")) {
                possize = 1;
            } else {
                for (int j = 0; j < lensize; j++) {
                    if (col.trim().equals(syssize[j].trim())) {
                        possize++;
                    }
                }
            }
            if (possize == -1) {
                return 2;
            }
        }
        // Also reached when lbdata has no colors and no sizes, since both loops then run zero
        // times.
        return 0;

    }


    /**
     * Builds the multi-line text for the {颜色sku价}, {尺码sku价} and {颜色尺码sku价} placeholders from all
     * template SKUs, not just the current row: type 1 labels lines by color, type 2 by size,
     * anything else by color/size.
     */
    private String colorsku(int type) {
        ArrayList<TemplateSource.SKUEntity> skus = templateSource.getSkus();
        if (skus == null) {
            skus = new ArrayList<>();
        }
        ArrayList<String> strColor = new ArrayList<>();
        for (TemplateSource.SKUEntity sk : skus) {
            String str;
            // Base price plus SKU surcharge, both in thousandths; for example 99000 and 1000 give
            // 100000, printed as 100000 / 1000.00 = 100.0 after formatting.
            long price = goodsinfo.getTprice() + sk.getTprice();
            if (type == 1) {
                str = sk.getColorname() + ": ¥" + ToolString.getInstance().format(price / 1000.00);
            } else if (type == 2) {
                str = sk.getSizename() + ": ¥" + ToolString.getInstance().format(price / 1000.00);
            } else {
                str = sk.getColorname() + "/" + sk.getSizename() + ": ¥" + ToolString.getInstance().format(price / 1000.00);

            }
            // Drops exact duplicates, so with type 1 the SKUs Red/S and Red/M at the same price
            // collapse into a single Red line.
            if (index(strColor, str) == -1) {
                strColor.add(str);
            }
        }
        String str;
        int size = strColor.size();
        // No SKUs give an empty string; otherwise the lines are joined with newlines and no
        // trailing newline.
        if (size == 0) {
            str = "";
        } else if (size == 1) {
            str = strColor.get(0);
        } else {
            str = "";
            for (int i = 0; i < size - 1; i++) {
                str = str + strColor.get(i) + "\n";
            }
            str = str + strColor.get(size - 1);
        }

        return str;
    }

    /**
     * Returns 0 when str is already present and -1 otherwise; callers only test for -1, so the
     * value is not a position.
     */
    private int index(ArrayList<String> strColor, String str) {
        int index = -1;
        for (String col : strColor) {
            if (col.equals(str)) {
                index = 0;
            }
        }
        return index;
    }

    /**
     * Header record for the product; soucreChange fills it, and the preview and print paths later
     * replace its colorsizes with the non-zero rows.
     */
    private InventoryDateDetailTemp inventoryDateDetail;

    /**
     * Builds the product model from the local database and the template's color and size lists,
     * decides the label level, then hands off to soucreChange.
     */
    private void initDate() {
        String valuecolorstr = lbdata.get颜色();
        String[] color = null;
        if (valuecolorstr != null && !valuecolorstr.trim().equals("")) {
            color = valuecolorstr.split(",");

        }

        valuecolorstr = lbdata.get规格();
        String[] size = null;
        if (valuecolorstr != null && !valuecolorstr.trim().equals("")) {
            size = valuecolorstr.split(",");
        }
        inventoryDateDetail = new InventoryDateDetailTemp();
        List<Goodsinfo> goodsinfos;
        try {
            DaoSession2 daoSession2 = instance.getDaoSession2();
            if (pguid != null) {
                // Looks up the goods record by guid in the second DAO session; only the first
                // result is used.
                goodsinfos = daoSession2.getGoodsinfoDao().queryBuilder().where(GoodsinfoDao.Properties.guid.eq(pguid)).distinct().list();
                // With no local record the user is asked to update data, dismissing the dialog
                // closes the activity, and no rows are built.
                if (goodsinfos.size() == 0) {
                    DialogShow mDialogShow = new DialogShow(getActivity());
                    mDialogShow.setCanceledOnTouchOutside(true);
                    mDialogShow.setTitleText("请更新数据")
                            .setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                                @Override
                                public void onClick(DialogShow customDialog) {
                                    customDialog.dismiss();
                                    activity.finish();
                                }
                            }).show();
                    return;
                }
                Goodsinfo goodsinfoSouce = goodsinfos.get(0);

                // Name, picture, item numbers and base price come from the local record, while
                // colors and sizes come from the template, not from the record.
                goodsinfo = new ProInfo();
                goodsinfo.setPicurl(goodsinfoSouce.getPicurl());
                goodsinfo.setName(goodsinfoSouce.getName());
                goodsinfo.setTprice(goodsinfoSouce.getTprice());
                goodsinfo.setGuid(pguid);
                goodsinfo.setItemnum(goodsinfoSouce.getItemnum());
                goodsinfo.setItemno(goodsinfoSouce.getItemno());
                ArrayList<ProColors> proColorses = new ArrayList<>();
                if (color != null) {
                    for (String colorName : color) {
                        ProColors proColor = new ProColors();
                        proColor.setName(colorName);
                        proColorses.add(proColor);
                    }
                }


                ArrayList<ProSizes> proSizes = new ArrayList<>();
                if (size != null) {
                    for (String sizeName : size) {
                        ProSizes proSize = new ProSizes();
                        proSize.setName(sizeName);
                        proSizes.add(proSize);
                    }
                }


                ArrayList<SkuEntity> colors = new ArrayList<>();
                int colorNum = proColorses.size();
                int sizeNum = proSizes.size();


                // Only a single size whose dguid equals the fixed GUID string gives 货号级 or 颜色级;
                // the color list then decides between them, and every other case is 尺码级.
                if ((sizeNum == 1) && (proSizes.get(0).getDguid() != null) && (proSizes.get(0).getDguid().equals("00000000-0000-0000-0000-000000000000"))) {
                    if ((colorNum == 1) && (proColorses.get(0).getDguid() != null) && (proColorses.get(0).getDguid().equals("00000000-0000-0000-0000-000000000000"))) {
                        configValue = "货号级";
                    } else {
                        configValue = "颜色级";
                    }
                } else {
                    configValue = "尺码级";
                }

                // 货号级 hides both the color strip and its header; 颜色级 hides only the strip and
                // titles the header 颜色; 尺码级 keeps both and titles the header 尺码.
                if (configValue.equals("货号级")) {
                    selectNoColor = true;
                    listView.setVisibility(View.GONE);
                    tvSizecolorname.setVisibility(View.GONE);

                } else {
                    tvSizecolorname.setVisibility(View.VISIBLE);
                    if (configValue.equals("颜色级")) {
                        selectNoColor = true;
                        listView.setVisibility(View.GONE);
                        tvSizecolorname.setText("颜色");
                    } else {
                        tvSizecolorname.setText("尺码");
                    }
                }
                addGoodsItemAdapter.setConfigValue(configValue);
                // Builds the full color by size cross product: 2 colors and 3 sizes give 2
                // SkuEntity objects with 3 Sku each, which soucreChange turns into 6 rows; no
                // colors means no rows.
                for (int i = 0; i < colorNum; i++) {
                    ProColors proColors = proColorses.get(i);
                    SkuEntity skuEntity = new SkuEntity();
                    skuEntity.setName(proColors.getName());
                    ArrayList<Sku> sizes = new ArrayList<>();
                    for (int j = 0; j < sizeNum; j++) {
                        ProSizes proSizes1 = proSizes.get(j);
                        Sku sizeEntity = new Sku();
                        sizeEntity.setName(proSizes1.getName());
                        sizes.add(sizeEntity);
                    }
                    skuEntity.setSizes(sizes);
                    colors.add(skuEntity);
                }

                if (goodsinfo != null) {
                    goodsinfo.setColors(colors);
                } else {
                    goodsinfo = new ProInfo();
                    goodsinfo.setPicurl(goodsinfoSouce.getPicurl());
                    goodsinfo.setName(goodsinfoSouce.getName());
                    goodsinfo.setGuid(pguid);
                    goodsinfo.setItemnum(goodsinfoSouce.getItemnum());
                    goodsinfo.setItemno(goodsinfoSouce.getItemno());
                    goodsinfo.setColors(colors);
                }
                // goodsinfo is non-null here, so colors are attached to the object built above
                // before soucreChange reads them.
                soucreChange();


            }
        } catch (Exception e) {
            // Any failure from the database query onward is passed to ToolSql's down handler with
            // code 0 and the hosting activity.
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
        }
    }

    /**
     * Turns goodsinfo's color and size tree into flat rows, each starting at quantity 0 with the
     * product's base price, then fills the header, name text, color totals and the visible list.
     */
    private void soucreChange() {
        if (goodsinfo != null) {
            colorSizes = new ArrayList<>();
            ArrayList<SkuEntity> colors = goodsinfo.getColors();
            if (colors != null) {
                int size = colors.size();
                for (int i = 0; i < size; i++) {
                    ArrayList<Sku> sizes = colors.get(i).getSizes();
                    if (sizes != null) {
                        int sizenum = sizes.size();
                        for (int j = 0; j < sizenum; j++) {
                            Sku sku = sizes.get(j);
                            InventoryItemDataTemp inventoryItemData = new InventoryItemDataTemp();
                            inventoryItemData.setPicurl(goodsinfo.getPicurl());
                            inventoryItemData.setSizename(sku.getName());
                            inventoryItemData.setColorname(colors.get(i).getName());
                            inventoryItemData.setQuantity(0);  //默认打印数0
                            inventoryItemData.setPrice(goodsinfo.getTprice());

                            ArrayList<TemplateSource.SKUEntity> skus = templateSource.getSkus();
                            if (skus != null) {
                                int skusize = skus.size();
                                for (int s = 0; s < skusize; s++) {
                                    // Matches the template SKU by trimmed color and size name; if
                                    // several match, the last one's surcharge wins, and rows with
                                    // no match keep whatever skuprice a new row starts with.
                                    if (skus.get(s).getColorname().trim().equals(colors.get(i).getName().trim()) && skus.get(s).getSizename().trim().equals(sku.getName().trim())) {
                                        inventoryItemData.setSkuprice(skus.get(s).getTprice());
                                    }
                                }
                            }
                            colorSizes.add(inventoryItemData);
                        }
                    }
                }
            }

            inventoryDateDetail.setPguid(goodsinfo.getGuid());
            inventoryDateDetail.setItemno(goodsinfo.getItemno());
            inventoryDateDetail.setItemnum(goodsinfo.getItemnum());
            inventoryDateDetail.setName(goodsinfo.getName());
            inventoryDateDetail.setQuantity(0);  //默认打印数0
            inventoryDateDetail.setColorsizes(colorSizes);
            inventoryDateDetail.setPicurl(goodsinfo.getPicurl());

            tvName.setText(inventoryDateDetail.getName() + "/" + inventoryDateDetail.getItemno());
            ArrayList<InventoryItemDataTemp> inventoryItemDatas = inventoryDateDetail.getColorsizes();
            // inventoryItemDatas2all is the same list object as the header's colorsizes at this
            // point, so edits to one show in the other until print replaces colorsizes.
            inventoryItemDatas2all = inventoryItemDatas;

            // Writes each color's total quantity into the strip entries, then update() marks the
            // selected colors and refreshes the strip.
            ArrayList<SkuEntity> colors1 = getColorNum(colors, inventoryItemDatas);
            update(colors1);

            // Loads the product picture as a circle, asking for a 200 pixel wide version through
            // the width query parameter.
            GlideManager.getInstance().setNormalImageCircle(inventoryDateDetail.getPicurl() + "?width=200", ivOval);

            inventoryItemDatas2 = getdata();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            // At 货号级 there is no color or size to pick, so the bulk quantity dialog opens
            // immediately, pre-filled with the first row's count (0 on first load).
            if (configValue.equals("货号级")) {
                if (inventoryDateDetail != null && inventoryDateDetail.getColorsizes() != null && inventoryDateDetail.getColorsizes().size() != 0) {
                    addnumAll(inventoryDateDetail.getColorsizes().get(0).getQuantity() + "");
                }
            }
        }
    }


    /**
     * Reached through handler message 13. With printype 0 the Pos object is dropped, so print()
     * takes its last branch and only cancels a pending retry; otherwise the socket is opened off
     * the main thread.
     */
    private void print2() {
        if (pos == null) {
            pos = Pos.newInstance();
        }
        if (printype == 0) {
            pos = null;
            print();
        } else {
            //网络模式
            MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // Opens a socket to the configured printer address on port 9100, then posts
                    // message 0 after 200 ms so MyHandler can read pos.IFOpen and either send or
                    // report failure.
                    pos.Open(printconnect.getIpaddress(), 9100);
                    Message message = new Message();
                    message.obj = true;
                    message.what = 0;
                    if (mMyHandler != null) {
                        mMyHandler.sendMessageDelayed(message, 200);
                    }
                }
            });
        }
    }

    private Pos pos;

    /**
     * Sends the command blobs built by print(details); it needs printString and userPrinterGet to
     * be set first, which the print flow does before any connection is opened.
     */
    private void print() {
        try {
            if (pos != null && pos.IFOpen) {
                Printconfigstring printconfigstring = userPrinterGet.getPrinterset();
                int printercmd = printconfigstring.getPrintercmd();
                // The printer's command set from the saved printer settings decides how Pos sends
                // the blobs; the handler is passed along so progress and results can come back to
                // MyHandler.
                pos.showPrintTemp(printercmd, printString, activity, mMyHandler);
                mMyHandler.removeCallbacks(runnable);
            } else if (pos != null && !pos.IFOpen) {
                // Socket exists but is not open yet, so the retry runnable is queued on the
                // handler and calls print() again.
                mMyHandler.postAtTime(runnable, 500);
            } else {
                mMyHandler.removeCallbacks(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every queued message and callback and drops the handler, so a print thread finishing
     * later finds mMyHandler null and posts nothing.
     */
    @Override
    public void destory() {
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
            runnable = null;
        }
        if (addGoodsItemAdapter != null) {
            addGoodsItemAdapter.updateListView(null);
        }
        bitmaps = new ArrayList<>();
        bitmaps = null;
        addGoodsItemAdapter = null;
    }


    /**
     * Drops the network printer object before closing the activity; back() is used by the back
     * button and by onKeyDown.
     */
    private void back() {
        if (pos != null) {
            pos = null;
        }
        activity.finish();
    }

    @OnClick({R.id.tv_save, R.id.tv_add, R.id.tv_recede, R.id.tv_add_num,
            R.id.iv_oval, R.id.tv_template, R.id.ll_back, R.id.ll_requst_yl, R.id.ll_requst_blue})
    public void onViewClicked(View view) {
        // Routes the header, quantity and print buttons; ll_requst_yl previews labels as images,
        // and ll_requst_blue prints them through the configured printer.
        switch (view.getId()) {
            case R.id.iv_oval:
                // Opens the large picture view only when the product has a non-empty picture url.
                String url = inventoryDateDetail.getPicurl();
                if (url == null || url.length() == 0) {
                    return;
                }
                GoodsPicMaxActivity.start(activity, url, null);
                break;
            case R.id.tv_add:
                // Adds one to every row of the selected colors, or to every row when colors are
                // not selectable.
                addnum(1, 1);
                break;
            case R.id.tv_add_num:
                // Opens the bulk quantity dialog starting at 0; confirming sets every targeted row
                // to the entered count.
                addnumAll("0");
                break;
            case R.id.tv_template:
                if (inventoryDateDetail != null) {
                    String name = inventoryDateDetail.getName() + " / " + inventoryDateDetail.getItemno();
                    // Opens the product's code list with a name of the form name / item number and
                    // its picture.
                    CodeInfoListActivtiy.start(this, pguid, name, inventoryDateDetail.getPicurl());
                }
                break;
            case R.id.tv_recede:
                addnum(-1, 1);
                break;
            case R.id.tv_save:  //模板列表
                TemplateListActivity.start(getActivity());
                break;
            case R.id.ll_back:
                back();
                break;
            case R.id.ll_requst_yl:
                // The label type is stored per phone under phone + "typeid" with 1 as default, and
                // selects which default template UserDefaultGet returns.
                int typeid = ToolFile.getInt(phone + "typeid", 1);
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiService(api2).
                                UserDefaultGet(typeid)
                                .map(new HttpResultFuncAll<GlobalResponse<Template>>())
                        , new ProgressSubscriber<GlobalResponse<Template>>(new SubscriberOnNextListener<GlobalResponse<Template>>() {
                            @Override
                            public void onNext(GlobalResponse<Template> response) {
                                if (response.code == 0) {
                                    template = response.data;
                                    if (template == null) {
                                        ToolAlert.showShortToast("请选择默认标签模板");
                                    } else {
                                        // Uses the parsed element list when the server sends one,
                                        // else parses contentjson, and an empty list if that fails
                                        // too, so print(details) always has a list to clone.
                                        printModelModels = template.getContentjsonModel();
                                        if (printModelModels == null) {
                                            printModelModels = ToolGson.getInstance().jsonToList(template.getContentjson(), PrintModelModel.class);
                                            if (printModelModels == null) {
                                                printModelModels = new ArrayList<>();
                                            }
                                        }

                                        // Keeps only rows with a non-zero count and makes them the
                                        // header's colorsizes; if none remain, a toast explains
                                        // that there is nothing to preview.
                                        detailsInventoryItemData = nozero(inventoryItemDatas2all);
                                        inventoryDateDetail.setColorsizes(detailsInventoryItemData);
                                        if (detailsInventoryItemData == null || detailsInventoryItemData.size() == 0) {
                                            ToolAlert.showShortToast("暂无数量,无法预览标签");
                                            return;
                                        }
                                        // Fills bitmaps with one single-label picture per row and
                                        // printString with commands; preview uses only the
                                        // bitmaps, so multi-column layouts are not shown here.
                                        print(detailsInventoryItemData);

                                        if (bitmaps != null) {
                                            ArrayList<String> item = new ArrayList<>();
                                            // Pictures go to the sykj folder under the external
                                            // storage DCIM directory, which is created if missing.
                                            String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/sykj";
                                            File file = new File(path);
                                            if (!file.exists()) {
                                                file.mkdirs();
                                            }
                                            try {
                                                int size = bitmaps.size();
                                                for (int i = 0; i < size; i++) {
                                                    Bitmap bm = bitmaps.get(i);
                                                    // Files are named 标签0.png, 标签1.png and so on in row
                                                    // order, and an older file with the same name is
                                                    // deleted first; a failed write skips that file but
                                                    // keeps the others.
                                                    File picFile = new File(path, "标签" + i + ".png");
                                                    if (picFile.exists()) {
                                                        picFile.delete();
                                                    }
                                                    try {
                                                        FileOutputStream out = new FileOutputStream(picFile);
                                                        try {
                                                            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                                                            out.flush();
                                                        } finally {
                                                            out.close();
                                                        }
                                                        item.add(picFile.getAbsolutePath());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                // Opens the picture viewer with the paths that were
                                                // written, passing 2 as its mode.
                                                GoodsTempPicActivity.start(getActivity(), item, 2);
                                            } catch (Exception e) {

                                            }
                                        }
                                    }
                                } else {
                                    String mess = api2 + "LBLabel/UserDefaultGet " + "返回错误：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                }
                            }
                        }, activity, true, api2 + "LBLabel/UserDefaultGet"));
                break;
            case R.id.ll_requst_blue:
                typeid = ToolFile.getInt(phone + "typeid", 1);
                RetrofitManager.getInstance().toSubscribe(
                        RetrofitManager.getInstance().getApiService(api2).
                                UserDefaultGet(typeid)
                                .map(new HttpResultFuncAll<GlobalResponse<Template>>())
                        , new ProgressSubscriber<GlobalResponse<Template>>(new SubscriberOnNextListener<GlobalResponse<Template>>() {
                            @Override
                            public void onNext(GlobalResponse<Template> response) {
                                if (response.code == 0) {
                                    template = response.data;
                                    if (template == null) {
                                        ToolAlert.showShortToast("请选择默认标签模板");
                                    } else {
                                        printModelModels = template.getContentjsonModel();
                                        if (printModelModels == null) {
                                            printModelModels = ToolGson.getInstance().jsonToList(template.getContentjson(), PrintModelModel.class);
                                            if (printModelModels == null) {
                                                printModelModels = new ArrayList<>();
                                            }
                                        }


                                        // Same filtering as preview; with no non-zero rows a toast
                                        // explains that nothing can be printed.
                                        detailsInventoryItemData = nozero(inventoryItemDatas2all);
                                        inventoryDateDetail.setColorsizes(detailsInventoryItemData);
                                        if (detailsInventoryItemData == null || detailsInventoryItemData.size() == 0) {
                                            ToolAlert.showShortToast("暂无数量,无法打印标签");
                                            return;
                                        }
                                        // Commands must be built before getPrint, because
                                        // printtype only continues when printString is non-empty.
                                        print(detailsInventoryItemData);
                                        getPrint();
                                    }
                                } else {
                                    String mess = api2 + "LBLabel/UserDefaultGet " + "返回错误：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                }
                            }
                        }, activity, true, api2 + "LBLabel/UserDefaultGet"));
                break;
        }
    }

    /**
     * Loads the printer configuration from the copy saved under phone + "PrintConfigList"; only
     * when none is saved is it fetched from the server and saved, so a saved copy is reused from
     * then on.
     */
    private void getPrint() {
        printConfigList = null;
        String printConfigJson = ToolFile.getString(phone + "PrintConfigList", "");

        if (printConfigJson.equals("")) {
            printConfigList = null;
        } else {
            printConfigList = ToolGson.getInstance().jsonToBean(printConfigJson, PrintConfigList.class);
        }

        if (printConfigList == null) {
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2)
                            .PrintConfigList()
                            .map(new HttpResultFuncAll<GlobalResponse<PrintConfigList>>())
                    , new ProgressSubscriber<GlobalResponse<PrintConfigList>>(new SubscriberOnNextListener<GlobalResponse<PrintConfigList>>() {
                        @Override
                        public void onNext(GlobalResponse<PrintConfigList> response) {
                            if (response.code == 0) {
                                ToolFile.putString(phone + "PrintConfigList", ToolGson.getInstance().toJson(response.data));
                                printConfigList = response.data;
                                // On success the config is stored as JSON before printtype runs; a
                                // non-zero code ends the print flow without a message.
                                printtype();
                            }
                        }
                    }, null, false, "company/PrintConfigList"));

        } else {

            printtype();
        }
    }

    /**
     * Picks the transport from the default printer: command set 1 is rejected through message 2,
     * Bluetooth needs connect type 2 and a non-blank device id, network needs connect type 1, and
     * anything else also ends at message 2.
     */
    private void printtype() {
        if (printString.size() != 0) {
            userPrinterGet = printConfigList.getDefaultprinter();
            Printconfigstring printconfigstring = userPrinterGet.getPrinterset();
            int printercmd = printconfigstring.getPrintercmd();
            printconfigstring.getPrintpaper();

            printconnect = userPrinterGet.getPrintconnect();
            // Command set 1 and printers without a usable connection both end at handler message
            // 2, which MyHandler reports to the user.
            if (printercmd == 1) {
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(2);
                }
            } else {
                if ((printconnect != null) && (printconnect.getConnecttype() == 2) && (printconnect.getDeviceid() != null) && (!printconnect.getDeviceid().trim().equals(""))) {
                    //蓝牙打印
                    instanceBluePrint = BluePrint.getInstance();
                    MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            Printconfigstring printconfigstring = userPrinterGet.getPrinterset();
                            int printercmd = printconfigstring.getPrintercmd();
                            instanceBluePrint.regist(activity, printconnect.getDeviceid(), printercmd);
                            instanceBluePrint.print(printString, mMyHandler);
                            isprint = true;
                        }
                    });

                } else if ((printconnect != null) && (printconnect.getConnecttype() == 1)) {
                    //网络打印
                    if (pos == null) {
                        // Reuses an existing Pos object; the connection itself is opened on a pool
                        // thread and reported to the handler through message 0 after 200 ms.
                        pos = Pos.newInstance();
                    }
                    MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                        @Override
                        public void run() {
                            //网络连接
                            if (pos != null) {
                                pos.Open(printconnect.getIpaddress(), 9100);
                                Message message = new Message();
                                message.obj = true;
                                message.what = 0;
                                if (mMyHandler != null) {
                                    mMyHandler.sendMessageDelayed(message, 200);
                                }
                            }
                        }
                    });

                } else {
                    if (mMyHandler != null) {
                        mMyHandler.sendEmptyMessage(2);
                    }
                }
            }
        }
    }

    /**
     * Printer configuration from the saved copy or the server; its default printer supplies both
     * the command set and the connection details.
     */
    private PrintConfigList printConfigList;
    /**
     * Default label template from UserDefaultGet; its width, height, column count, spacing,
     * thickness and direction drive print(details) and add().
     */
    private Template template;
    private PrintconnectBean printconnect;
    private BluePrint instanceBluePrint;
    private DefaultprinterBean userPrinterGet;
    /**
     * One rendered label per non-zero row, in the same order as the rows passed to print(details).
     */
    private ArrayList<Bitmap> bitmaps = null;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the flag that the Bluetooth print thread sets after handing off the blobs.
        if (isprint) {
            isprint = false;
        }
    }

    boolean isprint = false;


    /**
     * One command byte array per printed bitmap, built by add() in row order and sent by Pos or
     * BluePrint.
     */
    private ArrayList<byte[]> printString = null;

    /**
     * Finds the product code for one color and size in the template's code list; print(details)
     * must call setCodes first, and the caller passes already trimmed names.
     */
    private String codes(String sizename, String colorname) {
        List<TemplateSource.Code> codes = templateSource.getCodes();
        if (codes != null) {
            Log.e("---------------", ToolGson.getInstance().toJson(codes));
            int size = codes.size();
            // With several codes both names must match exactly after trimming the stored values;
            // the first match is returned and no match gives the fixed fallback code string.
            if (size != 1) {
                for (int i = 0; i < size; i++) {
                    if (codes.get(i).getColorname().trim().equals(colorname)) {
                        if (sizename.equals(codes.get(i).getSizename().trim())) {

                            return codes.get(i).getCode();
                        }
                    }
                }
                return "000000000000";
            } else {
                // With a single code, 均色 matches any color and 均码 matches any size, so one code
                // can cover every row; otherwise the names must match.
                if (codes.get(0).getColorname().trim().equals("均色") || codes.get(0).getColorname().trim().equals(colorname)) {
                    if (codes.get(0).getSizename().trim().equals("均码") || sizename.equals(codes.get(0).getSizename().trim())) {

                        return codes.get(0).getCode();
                    }
                }
                return "000000000000";
            }

        } else {
            return "000000000000";
        }
    }

    /**
     * The quantity dialog currently open, if any; it is cleared when either dialog button is
     * pressed.
     */
    private KeyboardViewDialog customDialogShowNumber = null;

    /**
     * For each row, clones the template's elements, replaces placeholder text with that row's
     * values and draws the result to a bitmap; afterwards add() turns each bitmap into a command
     * blob, with the row's count deciding how many labels it covers.
     */
    private void print(ArrayList<InventoryItemDataTemp> details) {
        printString = new ArrayList<>();
        bitmaps = new ArrayList<>();
        int len = printModelModels.size();
        ArrayList<PrintModelModel> printModelModelsshow;
        for (InventoryItemDataTemp inventoryItemData : details) {
            // A fresh clone per row keeps one row's substituted values from leaking into the
            // placeholders of the next row.
            printModelModelsshow = BeanCloneUtil.getInstance().cloneTo(printModelModels);
            for (int i = 0; i < len; i++) {
                PrintModelModel printModelModel = printModelModelsshow.get(i);
                String contentvalue = printModelModel.getContentvalue();
                if (contentvalue == null) {
                    contentvalue = "";
                } else {
                    contentvalue = contentvalue.trim();
                }
                // This first chain handles per-row and whole-product values for every element
                // type, including code lookup, color, size, SKU prices and the color and size
                // groups.
                if (contentvalue.equals("{产品代码}")) {
                    templateSource.setCodes(lbdata.get产品代码());
                    String code = codes(inventoryItemData.getSizename().trim(), inventoryItemData.getColorname().trim());
                    printModelModel.setContentvalue(code);
                } else if (contentvalue.equals("{颜色}")) {
                    printModelModel.setContentvalue(inventoryItemData.getColorname());
                } else if (contentvalue.equals("{规格}")) {
                    printModelModel.setContentvalue(inventoryItemData.getSizename());
                } else if (contentvalue.equals("{sku价}")) {
                    // Both prices are stored in thousandths and are added before dividing by
                    // 1000.00, matching the other price fields. For example, 129500 and 2500 give
                    // 132.
                    double skuprice = (inventoryItemData.getPrice() + inventoryItemData.getSkuprice()) / 1000.00;
                    printModelModel.setContentvalue("¥" + ToolString.getInstance().format(skuprice) + "");
                } else if (contentvalue.equals("{颜色sku价}")) {
                    printModelModel.setContentvalue(colorsku(1));
                } else if (contentvalue.equals("{尺码sku价}")) {
                    printModelModel.setContentvalue(colorsku(2));
                } else if (contentvalue.equals("{颜色尺码sku价}")) {
                    printModelModel.setContentvalue(colorsku(3));
                } else if (contentvalue.equals("{颜色组}")) {
                    String color = lbdata.get颜色();
                    printModelModel.setContentvalue("(" + color + ")");
                } else if (contentvalue.equals("{规则组}")) {
                    String color = lbdata.get规格();
                    printModelModel.setContentvalue("(" + color + ")");
                } else {
                    // Element type 3 keeps its text unchanged; other types get product fields from
                    // lbdata, with a null field printed as an empty string.
                    int type = printModelModel.getType();
                    if (type != 3) {
                        if (contentvalue.equals("{充棉}")) {
                            // The fill list is JSON of size and fill pairs; the row's size picks
                            // its value, an empty or missing list gives an empty string, and a
                            // list with no matching size leaves the element's text as it was.
                            ArrayList<ProSizeInfo> proSizeInfos2 = ToolGson.getInstance().jsonToList(
                                    lbdata.get充棉() == null ? "[]" : lbdata.get充棉(), ProSizeInfo.class);
                            if (proSizeInfos2 != null && proSizeInfos2.size() != 0) {
                                for (ProSizeInfo proSizeInfo : proSizeInfos2) {
                                    if (proSizeInfo.getSize().equals(inventoryItemData.getSizename())) {
                                        printModelModel.setContentvalue(proSizeInfo.getFillcotton());
                                    }
                                }
                            } else {
                                printModelModel.setContentvalue("");
                            }
                        } else if (contentvalue.equals("{产品代码}")) {
                            if (lbdata.get产品代码() != null && lbdata.get产品代码().size() != 0) {
                                printModelModel.setContentvalue(lbdata.get产品代码().get(0).getCode());
                            }
                        } else if (contentvalue.equals("{成本价}")) {
                            // 成本价 is printed as sent, while 批发价 and 吊牌价 get a ¥ prefix.
                            printModelModel.setContentvalue(lbdata.get成本价());
                        } else if (contentvalue.equals("{批发价}")) {
                            printModelModel.setContentvalue("¥" + lbdata.get批发价());
                        } else if (contentvalue.equals("{吊牌价}")) {
                            printModelModel.setContentvalue("¥" + lbdata.get吊牌价());
                        } else if (contentvalue.equals("{货号}")) {
                            printModelModel.setContentvalue(lbdata.get货号() == null ? "" : lbdata.get货号());
                        } else if (contentvalue.equals("{商品名称}")) {
                            printModelModel.setContentvalue(lbdata.get商品名称() == null ? "" : lbdata.get商品名称());
                        } else if (contentvalue.equals("{备注}")) {
                            printModelModel.setContentvalue(lbdata.get备注() == null ? "" : lbdata.get备注());
                        } else if (contentvalue.equals("{码段}")) {
                            printModelModel.setContentvalue(lbdata.get码段() == null ? "" : lbdata.get码段());
                        } else if (contentvalue.equals("{面料成分}")) {
                            printModelModel.setContentvalue(lbdata.get面料成分() == null ? "" : lbdata.get面料成分());
                        } else if (contentvalue.equals("{里料成分}")) {
                            printModelModel.setContentvalue(lbdata.get里料成分() == null ? "" : lbdata.get里料成分());
                        } else if (contentvalue.equals("{配料成分}")) {
                            printModelModel.setContentvalue(lbdata.get配料成分() == null ? "" : lbdata.get配料成分());
                        } else if (contentvalue.equals("{填充物成份}")) {
                            printModelModel.setContentvalue(lbdata.get填充物成份() == null ? "" : lbdata.get填充物成份());
                        } else if (contentvalue.equals("{执行标准}")) {
                            printModelModel.setContentvalue(lbdata.get执行标准() == null ? "" : lbdata.get执行标准());
                        } else if (contentvalue.equals("{安全技术规范}")) {
                            printModelModel.setContentvalue(lbdata.get安全技术规范() == null ? "" : lbdata.get安全技术规范());
                        } else if (contentvalue.equals("{安全类别}")) {
                            printModelModel.setContentvalue(lbdata.get安全类别() == null ? "" : lbdata.get安全类别());
                        } else if (contentvalue.equals("{质量等级}")) {
                            printModelModel.setContentvalue(lbdata.get质量等级() == null ? "" : lbdata.get质量等级());
                        } else if (contentvalue.equals("{保留字段1}")) {
                            printModelModel.setContentvalue(lbdata.get保留字段1() == null ? "" : lbdata.get保留字段1());
                        } else if (contentvalue.equals("{保留字段2}")) {
                            printModelModel.setContentvalue(lbdata.get保留字段2() == null ? "" : lbdata.get保留字段2());
                        } else if (contentvalue.equals("{保留字段3}")) {
                            printModelModel.setContentvalue(lbdata.get保留字段3() == null ? "" : lbdata.get保留字段3());
                        } else if (contentvalue.equals("{保留字段4}")) {
                            printModelModel.setContentvalue(lbdata.get保留字段4() == null ? "" : lbdata.get保留字段4());
                        } else if (contentvalue.equals("{保留字段5}")) {
                            printModelModel.setContentvalue(lbdata.get保留字段5() == null ? "" : lbdata.get保留字段5());
                        } else if (contentvalue.equals("{保留字段6}")) {
                            printModelModel.setContentvalue(lbdata.get保留字段6() == null ? "" : lbdata.get保留字段6());
                        } else if (contentvalue.equals("{保留字段7}")) {
                            printModelModel.setContentvalue(lbdata.get保留字段7() == null ? "" : lbdata.get保留字段7());
                        } else if (contentvalue.equals("{保留字段8}")) {
                            printModelModel.setContentvalue(lbdata.get保留字段8() == null ? "" : lbdata.get保留字段8());
                        } else if (contentvalue.equals("{保留字段9}")) {
                            printModelModel.setContentvalue(lbdata.get保留字段9() == null ? "" : lbdata.get保留字段9());
                        }
                    }
                }
            }
            // The drawing helper renders the filled elements at the template's label width and
            // height.
            Bitmap bitmap = CanvasBitmap.getInstance().drawCancle(printModelModelsshow, template.getWidth(), template.getHeight(), getActivity());
            bitmaps.add(bitmap);
        }

        // Columns per row, label width and the gap between columns; widthpic is the full printed
        // width, for example width 40, count 2, space 2 gives 40 * 2 + 1 * 2 = 82.
        int count = template.getColcount();
        int size = bitmaps.size();
        int width = template.getWidth();
        int space = template.getSpace();
        int widthpic = width * count + (count - 1) * space;
        // With one column each row's bitmap is sent as is and its count is the quantity.
        if (count == 1) {
            for (int i = 0; i < size; i++) {
                int quantity = (int) details.get(i).getQuantity();
                add(bitmaps.get(i), quantity);
            }
        } else {
            for (int i = 0; i < size; i++) {
                int quantity = (int) details.get(i).getQuantity();

                // Rows of labels are rounded up: quantity 5 with 2 columns gives 5 / 2 + 1 = 3
                // rows of labels.
                int num = quantity / count + (quantity % count == 0 ? 0 : 1);
                // The combined picture is eight times widthpic by eight times the label height,
                // and each column repeats the same label.
                Bitmap bmpshow = Bitmap.createBitmap(widthpic * 8,
                        template.getHeight() * 8,
                        Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bmpshow);
                Paint mPaint = new Paint();
                mPaint.setColor(Color.BLACK);
                for (int x = 0; x < count; x++) {
                    // Each copy is offset by one label width plus gap, times eight; with width 40
                    // and space 2 the second column starts at 42 * 8 = 336.
                    int ww = (width + space) * x * 8;
                    canvas.drawBitmap(bitmaps.get(i), ww, 0, mPaint);
                }
                add(bmpshow, num);
            }
        }

    }

    /**
     * Enlarges the bitmap by 1.5 in both directions with filtering; only add() calls it, for
     * printer type 13.
     */
    private Bitmap big(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postScale(1.5f, 1.5f); //长和宽放大缩小的比例
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Wraps one bitmap in a complete printer command and appends it to printString, using ZPL
     * commands for printer type 6 and LabelCommand otherwise, with num as the count passed to
     * addPrint.
     */
    private void add(Bitmap bmpshow, int num) {
        boolean scacle;
        if (printype == 13) {
            scacle = true;
        } else {
            scacle = false;
        }
        int width = template.getWidth();
        int space = template.getSpace();
        int count = template.getColcount();
        int height = template.getHeight();
        // Scaling comes before the width is read from the bitmap, so the command carries the
        // enlarged width while the label size still comes from the template.
        if (scacle) {
            bmpshow = big(bmpshow);
        }

        int widthpic = width * count + (count - 1) * space;

        if (printype == 6) { //ZPL指令
            LabelCommandZPL tsc = new LabelCommandZPL();
            tsc.addSize(widthpic, height, template.getThickness());
            tsc.addBitmap(bmpshow.getWidth(), bmpshow);
            tsc.addPrint(num);

            Vector<Byte> datas = tsc.getCommand();

            byte[] bytes = LabelUtilsZPL.ByteTo_byte(datas);
            printString.add(bytes);
            tsc.clrCommand();
        } else {
            // The label size, gap, direction, reference point, shift, offset and density are set
            // and the buffer cleared before the bitmap, so every blob is self-contained.
            LabelCommand tsc = new LabelCommand();
            tsc.addSize(widthpic, height);
            tsc.addGap(space);
            tsc.addDirection(template.isDirection() ? 1 : 0);
            tsc.addReference(0, 0);
            tsc.addShif(0);
            tsc.addOffset(0);
            tsc.addDensity(template.getThickness());
            tsc.addCls();

            tsc.addBitmap(0, 0, LabelCommand.BITMAP_MODE.OVERWRITE, bmpshow.getWidth(), bmpshow);
            tsc.addPrint(1, num);

            Vector<Byte> datas = tsc.getCommand();

            byte[] bytes = LabelUtils.ByteTo_byte(datas);
            printString.add(bytes);
            tsc.clrCommand();
        }
    }

    /**
     * Writes a bitmap as PNG under DCIM/Camera, named by pospic, replacing an older file of that
     * name; write errors are printed and not thrown.
     */
    public void saveBitmap(Bitmap bm) {
        File f = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera", pospic + ".png");
        pospic++;
        if (f.exists()) {
            f.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(f);
            try {
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            Log.i("=========", "已经保存");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void drawCancle(ArrayList<PrintModelModel> printModelModels, int width, int height) {
    }

    public static GoodTempNetWorkFragment newInstance() {
        GoodTempNetWorkFragment fragment = new GoodTempNetWorkFragment();
        return fragment;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Turning multi-select off with more or fewer than one color selected collapses the selection
     * to colorSelector alone, clears every other flag and refreshes both lists.
     */
    @OnCheckedChanged(R.id.tgbtn_add_num)
    void tgbtn_add_num(CompoundButton buttonView, boolean isChecked) {
        isAddNum = isChecked;
        if (!isAddNum) {
            if (arrayListSelect.size() != 1) {
                arrayListSelect = new ArrayList<>();
                arrayListSelect.add(colorSelector + "");
                if (colorSelector < horizontalAdapter.getCount()) {
                    ArrayList<SkuEntity> colors = horizontalAdapter.getT();
                    int size = colors.size();
                    for (int i = 0; i < size; i++) {
                        colors.get(i).setFlag(false);
                    }
                    colors.get(colorSelector).setFlag(true);
                    show(colors);
                }
            }
        }
    }

    /**
     * Shows the number keyboard pre-filled with num; an empty entry counts as 0 and the value goes
     * to changeItmenum, which sets every targeted row.
     */
    private void addnumAll(String num) {
        customDialogShowNumber = new KeyboardViewDialog(activity, num, "请输入数量");
        customDialogShowNumber.setCanceledOnTouchOutside(true);
        customDialogShowNumber.setTitleText("请输入数量")
                .setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();
                        String etRemark = customDialog.getText();
                        int quantity;
                        if (etRemark == null || etRemark.equals("")) {
                            quantity = 0;
                        } else {
                            quantity = Integer.parseInt(etRemark);
                        }
                        changeItmenum(quantity);
                        customDialogShowNumber = null;
                    }
                })
                .setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();
                        customDialogShowNumber = null;
                    }
                }).setTop(false, false, 3, false);
        customDialogShowNumber.show();
    }

    /**
     * Without multi-select, a tap moves the single selection to the tapped color and shows its
     * rows; with multi-select, a tap toggles the color in or out of arrayListSelect.
     */
    @Override
    public void onClickHorizontalListView(int groupPosition) {
        if (groupPosition < horizontalAdapter.getCount()) {
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            SkuEntity entitySource = colors.get(groupPosition);
            if (!isAddNum) { //无选择多个颜色尺码
                // An already flagged color is not unflagged, so tapping the current color just
                // refreshes the list.
                if (!entitySource.isFlag()) {
                    //上次选择变为false
                    colors.get(colorSelector).setFlag(false);
                    //此次选择变为true
                    colors.get(groupPosition).setFlag(true);
                }
                colorSelector = groupPosition;
                arrayListSelect = new ArrayList<>();
                arrayListSelect.add(colorSelector + "");
                show(colors);
            } else { //选择多颜色尺码(无添加颜色尺码的功能)
                // The flag is toggled first and then read back; an empty selection makes the
                // tapped color the shown color, otherwise it is only added to the set.
                boolean flag = entitySource.isFlag();
                entitySource.setFlag(!flag);
                if (entitySource.isFlag()) {//表示是选中状态
                    if (arrayListSelect.size() == 0) {
                        colorSelector = groupPosition;
                        arrayListSelect = new ArrayList<>();
                        arrayListSelect.add(colorSelector + "");
                        show(colors);
                    } else {
                        arrayListSelect.add(groupPosition + "");
                    }
                } else {
                    // The last selected color cannot be deselected: its flag is restored and the
                    // list stays at one entry.
                    if (arrayListSelect.size() == 1) {  //当只选中一个时不能反选,直接改为true
                        entitySource.setFlag(flag);
                    } else {
                        arrayListSelect.remove(groupPosition + "");
                    }
                    int size = arrayListSelect.size();
                    // Once a single color remains it becomes colorSelector and its rows are shown.
                    if (size == 1) {
                        colorSelector = Integer.parseInt(arrayListSelect.get(0));
                        show(colors);
                    }
                }
                horizontalAdapter.updateListView(colors);
            }
        }
    }

    /**
     * Recomputes the visible rows from the current selection and refreshes both the row list and
     * the color strip.
     */
    private void show(ArrayList<SkuEntity> colors) {
        inventoryItemDatas2 = getdata();
        addGoodsItemAdapter.updateListView(inventoryItemDatas2);
        horizontalAdapter.updateListView(colors);
    }


    //去除数量为0尺码颜色追加在打印数据里
    public ArrayList<InventoryItemDataTemp> nozero(ArrayList<InventoryItemDataTemp> inventoryItemDatas2all) {
        // Rows with a count of 0 are left out; a null input gives an empty list rather than null.
        ArrayList<InventoryItemDataTemp> details = new ArrayList<>();
        if (inventoryItemDatas2all != null) {
            for (InventoryItemDataTemp data : inventoryItemDatas2all) {
                if (data.getQuantity() != 0) {  //统计打印数量
                    details.add(data);
                }
            }
        }
        return details;
    }

    /**
     * Without color selection the full list itself is returned; otherwise a new list holds only
     * rows whose color name equals the strip entry at colorSelector.
     */
    public ArrayList<InventoryItemDataTemp> getdata() {
        ArrayList<InventoryItemDataTemp> inventoryItemDatas2;

        if (selectNoColor) {
            //无颜色 库存所有信息
            inventoryItemDatas2 = inventoryItemDatas2all;
        } else {
            inventoryItemDatas2 = new ArrayList<>();
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            for (int i = 0; i < inventoryItemDatas2all.size(); i++) {
                if (inventoryItemDatas2all.get(i).getColorname().equals(colors.get(colorSelector).getName())) {
                    inventoryItemDatas2.add(inventoryItemDatas2all.get(i));
                }
            }
        }
        return inventoryItemDatas2;
    }

    @Override
    public void onClickRecede(int groupPosition) {
        // Minus and plus buttons on a row both go through addItmenum with -1 or 1.
        addItmenum(-1, groupPosition);
    }

    @Override
    public void onClickAdd(int groupPosition) {
        addItmenum(1, groupPosition);
    }

    /**
     * Adds num to every targeted row; a row that would drop below 0 keeps its count and raises a
     * toast while the others still change, so with counts 0 and 2 and num -1 only the second
     * becomes 1.
     */
    private void addnum(int num, int tap) { //全量修改
        long quan = 0;
        if (selectNoColor) { //无颜色 直接对所有数据循环
            // In this mode getdata gave the adapter the full list, so the adapter's rows are taken
            // as the full list before editing.
            inventoryItemDatas2all = addGoodsItemAdapter.getT();
            int size = inventoryItemDatas2all.size();
            for (int i = 0; i < size; i++) {
                quan = inventoryItemDatas2all.get(i).getQuantity() + num;
                if (quan < 0) {
                    ToolAlert.showShortToast("输入的打印数量不能小于0");
                } else {
                    inventoryItemDatas2all.get(i).setQuantity(quan);
                }
            }
        } else {//有颜色筛选
            if (inventoryItemDatas2all == null) {
                inventoryItemDatas2all = new ArrayList<>();
            }
            int size = inventoryItemDatas2all.size();
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            if (arrayListSelect == null) {
                arrayListSelect = new ArrayList<>();
            }
            int size2 = arrayListSelect.size();
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size2; j++) {
                    // Only colors that are both in arrayListSelect and flagged in the strip are
                    // counted; a row is matched to them by color name.
                    int p = Integer.parseInt(arrayListSelect.get(j));
                    SkuEntity skuEntity = colors.get(p);
                    if (skuEntity.isFlag()) {//表示是选择状态
                        if (inventoryItemDatas2all.get(i).getColorname().equals(skuEntity.getName())) {
                            quan = inventoryItemDatas2all.get(i).getQuantity() + num;
                            if (quan < 0) {
                                ToolAlert.showShortToast("输入的打印数量不能小于0");
                            } else {
                                inventoryItemDatas2all.get(i).setQuantity(quan);
                            }

                        }
                    }
                }
            }
        }
        inventoryItemDatas2 = getdata();
        addGoodsItemAdapter.updateListView(inventoryItemDatas2);
        // Color totals shown in the strip are recomputed after each change, since they depend on
        // every row of that color.
        if (!selectNoColor) { //刷新统计的列表
            ArrayList<SkuEntity> sourceColor = horizontalAdapter.getT();
            ArrayList<SkuEntity> colors = getColorNum(sourceColor, inventoryItemDatas2all);
            update(colors);
        }
    }

    /**
     * Tapping a row's count opens the number keyboard pre-filled with that row's count; an empty
     * entry counts as 0 and the value goes to changeItmenum for that row.
     */
    @Override
    public void onClick3(int groupPosition) {

        if (inventoryItemDatas2 != null) {
            if (groupPosition < inventoryItemDatas2.size()) {
                customDialogShowNumber = new KeyboardViewDialog(activity, inventoryItemDatas2.get(groupPosition).getQuantity() + "", "请输入数量");
                customDialogShowNumber.setCanceledOnTouchOutside(true);
                customDialogShowNumber.setTitleText("请输入数量")
                        .setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(KeyboardViewDialog customDialog) {
                                customDialog.dismiss();
                                String etRemark = customDialog.getText();
                                int quantity;
                                if (etRemark == null || etRemark.equals("")) {
                                    quantity = 0;
                                } else {
                                    quantity = Integer.parseInt(etRemark);
                                }

                                changeItmenum(quantity, groupPosition);
                                customDialogShowNumber = null;
                            }
                        })
                        .setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                            @Override
                            public void onClick(KeyboardViewDialog customDialog) {
                                customDialog.dismiss();
                                customDialogShowNumber = null;
                            }
                        }).setTop(false, false, 3, false);
                customDialogShowNumber.show();
            }
        }
    }

    /**
     * Changes one visible row by num; with color selection the row's size name is applied to every
     * selected color, so one tap changes that size in each selected color.
     */
    private void addItmenum(int num, int groupPosition) { //单项修改
        if (groupPosition != -1) {
            long quan = 0;
            ArrayList<SkuEntity> colors = null;
            if (!selectNoColor) {
                if (inventoryItemDatas2 != null) {
                    if (groupPosition < inventoryItemDatas2.size()) {
                        colors = horizontalAdapter.getT();
                        if (inventoryItemDatas2all != null) {
                            int size = inventoryItemDatas2all.size();
                            int size2 = arrayListSelect.size();
                            for (int i = 0; i < size; i++) { //显示的信息
                                for (int j = 0; j < size2; j++) { //筛选的颜色信息
                                    int p = Integer.parseInt(arrayListSelect.get(j));
                                    SkuEntity skuEntity = colors.get(p);
                                    if (skuEntity.isFlag()) {//表示是选择状态
                                        // Rows are matched by color against the selected colors
                                        // and by size against the visible row at groupPosition.
                                        if (inventoryItemDatas2all.get(i).getColorname().equals(skuEntity.getName())) {
                                            //等于显示的数据
                                            if (inventoryItemDatas2all.get(i).getSizename().equals(inventoryItemDatas2.get(groupPosition).getSizename())) {
                                                quan = inventoryItemDatas2all.get(i).getQuantity() + num;
                                                if (quan < 0) {
                                                    ToolAlert.showShortToast("输入的打印数量不能小于0");
                                                } else {
                                                    inventoryItemDatas2all.get(i).setQuantity(quan);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else { //无颜色 直接对所有数据循环
                if (inventoryItemDatas2all != null) {
                    if (groupPosition < inventoryItemDatas2all.size()) {
                        // Without color selection the visible row at groupPosition is the
                        // full-list row at the same position.
                        inventoryItemDatas2all = addGoodsItemAdapter.getT();
                        quan = inventoryItemDatas2all.get(groupPosition).getQuantity() + num;
                        if (quan < 0) {
                            ToolAlert.showShortToast("输入的打印数量不能小于0");
                        } else {
                            inventoryItemDatas2all.get(groupPosition).setQuantity(quan);
                        }
                    }
                }
            }
            inventoryItemDatas2 = getdata();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            if (!selectNoColor) { //刷新统计的列表
                ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
                update(colors2);
            }
        }
    }

    /**
     * Sets every targeted row to num; a negative value is rejected before anything changes, unlike
     * addnum, which checks each row separately.
     */
    private void changeItmenum(int num) { //全量修改
        if (num < 0) {
            ToolAlert.showShortToast("输入的打印数量不能小于0");
            return;
        }

        ArrayList<SkuEntity> colors = null;
        if (inventoryItemDatas2all != null) {
            int size = inventoryItemDatas2all.size();
            if (!selectNoColor) {//有颜色筛选
                colors = horizontalAdapter.getT();
                int size2 = arrayListSelect.size();
                for (int i = 0; i < size; i++) {
                    for (int j = 0; j < size2; j++) {
                        int p = Integer.parseInt(arrayListSelect.get(j));
                        SkuEntity skuEntity = colors.get(p);
                        if (skuEntity.isFlag()) {//表示是选择状态
                            if (inventoryItemDatas2all.get(i).getColorname().equals(skuEntity.getName())) {
                                inventoryItemDatas2all.get(i).setQuantity(num);
                            }
                        }
                    }
                }
            } else { //无颜色 直接对所有数据循环
                // Without color selection every row takes num, reading the rows back from the
                // adapter first.
                inventoryItemDatas2all = addGoodsItemAdapter.getT();
                for (int i = 0; i < size; i++) {
                    inventoryItemDatas2all.get(i).setQuantity(num);
                }
            }

            inventoryItemDatas2 = getdata();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            if (!selectNoColor) { //刷新统计的列表
                ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
                update(colors2);
            }

        }
    }

    /**
     * Sets one visible row to num; with color selection every selected color's row of that size is
     * set, matching addItmenum.
     */
    private void changeItmenum(int num, int groupPosition) { //单项修改
        if (num < 0) {
            ToolAlert.showShortToast("输入的打印数量不能小于0");
        } else {
            if (groupPosition != -1) {
                ArrayList<SkuEntity> colors = null;
                if (!selectNoColor) {
                    if (inventoryItemDatas2 != null) {
                        if (groupPosition < inventoryItemDatas2.size()) {
                            colors = horizontalAdapter.getT();
                            if (inventoryItemDatas2all != null) {
                                int size = inventoryItemDatas2all.size();
                                int size2 = arrayListSelect.size();
                                for (int i = 0; i < size; i++) { //显示的信息
                                    for (int j = 0; j < size2; j++) { //筛选的颜色信息
                                        int p = Integer.parseInt(arrayListSelect.get(j));
                                        SkuEntity skuEntity = colors.get(p);
                                        if (skuEntity.isFlag()) {//表示是选择状态
                                            // A row takes the new count only when its color is
                                            // selected and its size equals the size of the visible
                                            // row.
                                            if (inventoryItemDatas2all.get(i).getColorname().equals(skuEntity.getName())) {
                                                //等于显示的数据
                                                if (inventoryItemDatas2all.get(i).getSizename().equals(inventoryItemDatas2.get(groupPosition).getSizename())) {
                                                    inventoryItemDatas2all.get(i).setQuantity(num);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else { //无颜色 直接对所有数据循环
                    if (inventoryItemDatas2all != null) {
                        if (groupPosition < inventoryItemDatas2all.size()) {
                            inventoryItemDatas2all = addGoodsItemAdapter.getT();
                            inventoryItemDatas2all.get(groupPosition).setQuantity(num);

                        }
                    }
                }
                inventoryItemDatas2 = getdata();
                addGoodsItemAdapter.updateListView(inventoryItemDatas2);
                if (!selectNoColor) { //刷新统计的列表
                    ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
                    update(colors2);
                }
            }

        }
    }

    /**
     * Sums the quantities of every row whose color name equals each strip entry and writes the
     * total into it; for example S=2 and M=3 in Red give Red 5. The same list is returned after
     * being changed in place.
     */
    private ArrayList<SkuEntity> getColorNum(ArrayList<SkuEntity> colors, ArrayList<InventoryItemDataTemp> colorSizes) {
        int size = colors.size();
        int size2 = colorSizes.size();
        for (int i = 0; i < size; i++) {
            int num = 0;
            for (int j = 0; j < size2; j++) {
                if (colors.get(i).getName().equals(colorSizes.get(j).getColorname())) {
                    num = (int) (num + colorSizes.get(j).getQuantity());
                }
            }
            colors.get(i).setQuantity(num);
        }
        return colors;
    }

    /**
     * With zero or one selected color, colorSelector is flagged and added if the set was empty;
     * with several, colorSelector becomes the first selected index and every selected index is
     * flagged.
     */
    private void update(ArrayList<SkuEntity> colors) {
        //判断是否存在多次选择
        if (arrayListSelect.size() == 0 || arrayListSelect.size() == 1) {
            colors.get(colorSelector).setFlag(true);
            if (arrayListSelect.size() == 0) {
                arrayListSelect.add(colorSelector + "");
            }
        } else {
            int size = colors.size();
            colorSelector = Integer.parseInt(arrayListSelect.get(0));
            for (int i = 0; i < size; i++) {
                for (String selected : arrayListSelect) {
                    if (selected.equals(i + "")) {
                        colors.get(i).setFlag(true);
                    }
                }
            }
        }

        horizontalAdapter.updateListView(colors);
    }

    /**
     * Hides the bottom bar by setting its height to 0 when the root's bottom edge rises by more
     * than keyHeight, and restores the saved width and height when it drops by more than that.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if ((oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight))) {//键盘弹起
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if ((oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight))) {//键盘关闭
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only back is reported as handled. A back key press closes the activity through back().
     */
    @SuppressWarnings("unused")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Runs on the main thread, since it is built there; it handles connection results, errors and
     * status messages from the print helpers.
     */
    private class MyHandler extends Handler {
        public MyHandler() {
            super();
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            Log.e("--------------", msg.what + "=========");
            String result;
            // This class itself only sends 0 and 2; 13, 60 and 1 arrive from other code that holds
            // the handler.
            switch (msg.what) {

                case 13:
                    print2();
                    break;
                case 2:
                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }
                    ToolDialog.dialogShow(activity, "请检查默认打印机设置");
                    break;
                case 0:
                    // The message's value is replaced by pos.IFOpen whenever a Pos object exists,
                    // so the socket's real state decides between printing and reporting a failed
                    // connection.
                    boolean open = (boolean) msg.obj;
                    if (pos != null) {
                        open = pos.IFOpen;
                    }
                    if (open) {
                        //连接成功
                        print();
                    } else {
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }
                        try {
                            if (pos != null) {
                                // On failure the socket and streams are closed and any error while
                                // closing is ignored before the message is shown.
                                pos.closeIOAndSocket();

                            }
                        } catch (Exception e) {
                        }
                        ToolDialog.dialogShow(activity, "打印机连接失败");
                    }
                    break;

                // Message 60 carries the text to show in its obj; message 1 only hides the
                // progress dialog.
                case 60:
                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }
                    result = (String) msg.obj;
                    ToolDialog.dialogShow(activity, result);
                    break;
                case 1:
                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }
                    break;
            }
        }
    }


}
