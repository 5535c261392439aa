/*
 * Label-printing screen for one product: it loads the template's colour and size names from the
 * server, builds one quantity row per colour and size pair, lets the user edit quantities, and
 * sends the non-zero rows to the server to print or to preview. initdata's response drives
 * initDate and soucreChange, which fill inventoryItemDatas2all, the full row list that every edit
 * writes into. A horizontal colour strip, with a multi-select toggle, chooses which colour's rows
 * the table shows through getdata, and each edit refreshes the table and the per-colour totals
 * through getColorNum and update. Printing runs print2, then the LBPrint1 request, then printt,
 * which connects by Bluetooth or by IP socket on a worker thread and reports to MyHandler; preview
 * runs LBPrint3 and opens GoodsTempPicActivity.
 */
package www.zhouyan.project.view.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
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

import java.util.ArrayList;
import java.util.List;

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
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.GoodsPicMaxActivity;
import www.zhouyan.project.view.activity.GoodsTempPicActivity;
import www.zhouyan.project.view.activity.TemplateListActivity;
import www.zhouyan.project.view.activity.TemplateProAttrInfoActivity;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GoodsinfoDao;
import www.zhouyan.project.view.modle.InventoryDateDetailTemp;
import www.zhouyan.project.view.modle.InventoryItemDataTemp;
import www.zhouyan.project.view.modle.LBPrintBack;
import www.zhouyan.project.view.modle.LBPrintPost;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.PrintModelModel;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.ProInfo;
import www.zhouyan.project.view.modle.Sku;
import www.zhouyan.project.view.modle.SkuEntity;
import www.zhouyan.project.view.modle.TemplateColorSize;
import www.zhouyan.project.view.modle.dao.DaoSession2;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.gridview.GridViewInListView;
import www.zhouyan.project.widget.listview.ListViewInScrollView;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog;

/**
 * Three callbacks arrive here: layout changes of ll_root for keyboard handling, taps on the colour
 * strip, and the row buttons of the quantity table.
 */
public class GoodTempFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener, HorizontalListViewAdapter.OnClickListener, AddGoodsTempItemAdapter.OnClickRecedeListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Bound to gv_pro; it holds the horizontal colour strip that horizontalAdapter feeds.
     */
    @BindView(R.id.gv_pro)
    GridViewInListView listView;
    @BindView(R.id.iv_oval)
    ImageView ivOval;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.explv_in)
    ListViewInScrollView explvIn;
    @BindView(R.id.tgbtn_add_num)
    ToggleButton tgbtnAddNum;
    @BindView(R.id.tv_sizecolorname)
    TextView tvSizecolorname;
    @BindView(R.id.tv_recede)
    ImageView tvRecede;
    @BindView(R.id.tv_add_num)
    TextView tvAddNum;
    @BindView(R.id.tv_add)
    ImageView tvAdd;
    @BindView(R.id.ll_size)
    LinearLayout llSize;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * Read from the fragment arguments in initView; it is the key for the template query, the
     * local product lookup and every print or preview request.
     */
    private String pguid = null;
    private TemplateColorSize templateColorSize;
    private HorizontalListViewAdapter horizontalAdapter;
    private AddGoodsTempItemAdapter addGoodsItemAdapter;
    /**
     * Rows the table currently shows: the selected colour's rows taken from
     * inventoryItemDatas2all, or that whole list when selectNoColor is set. Row positions from the
     * adapter callbacks index into this list.
     */
    private ArrayList<InventoryItemDataTemp> inventoryItemDatas2;
    /**
     * Every colour and size row of the product with its quantity; all edits write here, and both
     * the table and the colour totals are derived from it.
     */
    private ArrayList<InventoryItemDataTemp> inventoryItemDatas2all;
    /**
     * Product header filled by soucreChange; before printing or previewing, its colorsizes is
     * replaced with only the non-zero rows.
     */
    private InventoryDateDetailTemp inventoryDateDetail;


    @Override
    public void initView(View view) {
        super.initView(view);
        ToolBarManager.setToolBarCenterTitle(toolbar, "标签打印");
        tvSave.setText("模板列表");
        // getArguments must return a bundle, because newInstance sets none itself and the call is
        // made on it directly.
        pguid = getArguments().getString("pguid");
        // A Handler built with no arguments uses the looper of the thread that runs initView, and
        // MyHandler's messages are handled on that thread even when the print workers send them.
        mMyHandler = new MyHandler();
        mHandler = null;
        // Both adapters start with empty lists; initDate and soucreChange fill them later through
        // updateListView.
        ArrayList<SkuEntity> colors = new ArrayList<>();
        horizontalAdapter = new HorizontalListViewAdapter(colors, activity, this);
        listView.setAdapter(horizontalAdapter);
        ArrayList<InventoryItemDataTemp> inventoryItemDatas = new ArrayList<>();
        addGoodsItemAdapter = new AddGoodsTempItemAdapter(activity, inventoryItemDatas, this);
        explvIn.setAdapter(addGoodsItemAdapter);
        //初始化时调用一次
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        //阀值设置为屏幕高度的1/3
        keyHeight = screenHeight / 3;
        // The bottom bar's original size is kept so onLayoutChange can restore it after collapsing
        // the bar for the soft keyboard.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;
        ll_root.addOnLayoutChangeListener(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_goodtemp;
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        initdata();

    }

    private void initdata() {
        //         获取标签模板的尺码颜色信息
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2()).Template_1_ColorSize(pguid)
                .map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<TemplateColorSize>>() {
            @Override
            public void onNext(GlobalResponse<TemplateColorSize> response) {
                // Code 0 stores the template and builds the rows; any other code leaves the screen
                // empty and shows the server message with the endpoint name in a dialog.
                if (response.code == 0) {
                    templateColorSize = response.data;
                    initDate();
                } else {
                    String mess = api2 + "LBLabel/Template_1_v1 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "LBLabel/Template_1_v1 "));
    }

    /**
     * Turns the comma-separated colour and size strings into arrays, using a single default name
     * when a string is null or empty. Then it reads the product from the local database, picks the
     * display level, and builds a colour-to-size tree for soucreChange. Example: colours
     * "red,blue" with an empty size string give colorNum 2 and sizeNum 1, which selects the colour
     * level.
     */
    private void initDate() {
        String[] color;
        String valuecolorstr = templateColorSize.getColors();
        if (valuecolorstr == null||valuecolorstr.equals("")) {
            color = new String[]{ToolString.getInstance().getColorNameShow()};
        }else {
            color =  valuecolorstr.split(",");
        }
        String[] size;
        valuecolorstr = templateColorSize.getSizes();
        if (valuecolorstr == null || valuecolorstr.equals("")) {
            size = new String[]{ToolString.getInstance().getSizeNameShow()};
        } else {
            size = valuecolorstr.split(",");
        }
        int sizeNum = size.length;
        int colorNum = color.length;
            // A new detail object is made on every load, so rows from an earlier response are not
            // reused.
            inventoryDateDetail = new InventoryDateDetailTemp();
        try {
            DaoSession2 daoSession2 = instance.getDaoSession2();
            if (pguid != null) {
                // The product is looked up locally by guid, and the first match supplies the
                // picture, name and item numbers. With no match, a dialog asks the user to update
                // data and closes the activity when it is dismissed.
                List<Goodsinfo> goodsinfos = daoSession2.getGoodsinfoDao().queryBuilder().where(GoodsinfoDao.Properties.guid.eq(pguid)).distinct().list();
                if (goodsinfos.size() != 0) {
                    Goodsinfo goodsinfoSouce = goodsinfos.get(0);
                    goodsinfo = new ProInfo();
                    goodsinfo.setPicurl(goodsinfoSouce.getPicurl());
                    goodsinfo.setName(goodsinfoSouce.getName());
                    goodsinfo.setGuid(pguid);
                    goodsinfo.setItemnum(goodsinfoSouce.getItemnum());
                    goodsinfo.setItemno(goodsinfoSouce.getItemno());
                    //尺码颜色为一的情况下，
                    //尺码颜色都不为一 ，尺码级别
                    //尺码为一，颜色不为一，颜色级别
                    //尺码不为一，颜色为一。尺码级别
                    //都为一，货号级
                    if (sizeNum == 1) {
                        if (colorNum == 1) {
                            configValue = "货号级";
                        } else {
                            configValue = "颜色级";
                        }
                    } else {
                        configValue = "尺码级";
                    }
                    // At item-number and colour level there is no colour to choose, so
                    // selectNoColor is set and the strip hidden, and the table then shows every
                    // row. Only the size level keeps the strip and uses the label for sizes.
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
                    // The adapter is given the level before any rows reach it.
                    addGoodsItemAdapter.setConfigValue(configValue);
                    // Every colour gets the full size list, so the rows form a colorNum by sizeNum
                    // grid; two colours and three sizes give six rows.
                    ArrayList<SkuEntity> colors = new ArrayList<>();
                    for (int i = 0; i < colorNum; i++) {
                        SkuEntity skuEntity = new SkuEntity();
                        skuEntity.setName(color[i]);
                        ArrayList<Sku> sizes = new ArrayList<>();
                        for (int j = 0; j < sizeNum; j++) {
                            Sku sizeEntity = new Sku();
                            sizeEntity.setName(size[j]);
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
                    soucreChange();
                } else {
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
                }
            }
        } catch (Exception e) {
            // Any exception while reading the database or building the rows goes to ToolSql.down
            // with the hosting activity, which must be a BaseActivity for the cast to hold.
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
        }
    }


    /**
     * Flattens goodsinfo's colour-to-size tree into one row per pair, copies the product fields
     * into inventoryDateDetail, and refreshes the name, colour strip, picture and table. At
     * item-number level it also opens the quantity dialog, because that level has a single row.
     */
    private void soucreChange() {

        if (goodsinfo != null) {
            ArrayList<InventoryItemDataTemp> colorSizes = new ArrayList<>();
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
                            // Every row starts at 0; nozero later drops any row that is still 0
                            // from printing and preview.
                            inventoryItemData.setQuantity(0L);
                            colorSizes.add(inventoryItemData);
                        }
                    }
                }
            }
            inventoryDateDetail.setPguid(goodsinfo.getGuid());
            inventoryDateDetail.setItemno(goodsinfo.getItemno());
            inventoryDateDetail.setItemnum(goodsinfo.getItemnum());
            inventoryDateDetail.setName(goodsinfo.getName());
            inventoryDateDetail.setQuantity(0L);
            inventoryDateDetail.setColorsizes(colorSizes);
            inventoryDateDetail.setPicurl(goodsinfo.getPicurl());

            tvName.setText(inventoryDateDetail.getName() + "/" + inventoryDateDetail.getItemno());
            //横向listview（直接赋值）和底部表格表的数据（需要逻辑处理）
            inventoryItemDatas2all = inventoryDateDetail.getColorsizes();
            //获取和更新各自的颜色数量
            ArrayList<SkuEntity> colors1 = getColorNum(colors, inventoryItemDatas2all);
            // getColorNum writes each colour's summed quantity, all 0 at this point, into colors,
            // and update flags the selected colour before handing the list to the strip adapter.
            update(colors1);


            GlideManager.getInstance().setNormalImageCircle(inventoryDateDetail.getPicurl() + "?width=200", ivOval);
            // getdata reads colorSelector and the strip's list that update just set, so it must
            // run after update.
            inventoryItemDatas2 = getdata();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            // At item-number level the dialog opens at once, prefilled with the only row's
            // quantity, which is 0 on the first load.
            if (configValue.equals("货号级")) {
                if (inventoryDateDetail != null && inventoryDateDetail.getColorsizes() != null && inventoryDateDetail.getColorsizes().size() != 0) {
                    addnumAll("" + inventoryDateDetail.getColorsizes().get(0).getQuantity());
                }
            }
        }

    }

    /**
     * Sends the server-rendered print data over the open socket; MyHandler calls it once the IP
     * connection reports open. It reads the printer command from printConfigList's default
     * printer, so print2 must have loaded that configuration first.
     */
    private void print() {
        //打印
        if (pos != null) {
            Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
            int printercmd = printconfigstring.getPrintercmd();
            pos.showPrintArray(printercmd, printBack.getPrintdata(), activity, mMyHandler);
        }
    }

    private MyHandler mMyHandler = null;
    private Pos pos;

    /**
     * 打印状态反馈
     */
    private class MyHandler extends Handler {
        /**
         * Handles results from the print workers and from the ToolPrintIp polling, always on the
         * handler's thread. A message with what 0 comes from the IP connection worker, and the
         * socket's own IFOpen flag overrides its obj whenever pos exists, so the socket state
         * decides between printing and closing with a failure dialog.
         */
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                Log.e("--------------", msg.what + "=========");
                switch (msg.what) {
                    case 0:
                        boolean open = (boolean) msg.obj;
                        if (pos != null) {
                            open = pos.IFOpen;
                        }
                        if (open) {//成功连接打印机时
                            print();
                        } else {//未连接上打印机时
                            if (activity != null) {
                                activity.dismissProgressDialog();
                            }
                            // An exception while closing is dropped, so the connection-failure
                            // dialog is still shown.
                            try {
                                if (pos != null) {
                                    pos.closeIOAndSocket();
                                }
                            } catch (Exception e) {

                            }
                            ToolDialog.dialogShow(activity, "打印机连接失败");
                        }
                        break;
                    case 1:
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }
                        break;

                    // what 13 is sent by delayRunPrint once ToolPrintIp reports complete, and it
                    // continues the print through print2.
                    case 13:
                        print2();
                        break;

                    // what 60 carries a message string in obj, shown after the progress dialog
                    // closes.
                    case 60:
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }
                        ToolDialog.dialogShow(activity, (String) msg.obj);
                        break;


                }
            }
        }
    }

    @Override
    public void destory() {
        // Removing every pending message and runnable also stops the delayRunPrint polling; with
        // mMyHandler nulled, the workers' null checks skip their late results.
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
            runnable = null;
        }
        // The adapter is emptied before it is released, so it no longer holds the rows.
        if (addGoodsItemAdapter != null) {
            addGoodsItemAdapter.updateListView(null);
        }
        addGoodsItemAdapter = null;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            print();
        }
    };



    /**
     * Drops the socket printer reference and closes the hosting activity; both the back button and
     * the hardware back key land here.
     */
    private void back() {
        if (pos != null) {
            pos = null;
        }
        activity.finish();
    }

    private ArrayList<InventoryItemDataTemp> detailsInventoryItemData = null;//打印的商品明细总数据
    private ArrayList<String> pics = null;// 预览标签

    /**
     * Every click-bound view comes here and is told apart by its id.
     */
    @OnClick({R.id.ll_back, R.id.tv_save, R.id.ll_requst_blue, R.id.iv_oval, R.id.ll_requst_yl, R.id.tv_recede, R.id.tv_add_num, R.id.tv_add, R.id.tv_template})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                back();
                break;

            case R.id.iv_oval:
                // The full-size picture opens only when the product has a non-empty URL.
                String url = inventoryDateDetail.getPicurl();
                if (url != null && url.length() != 0) {
                    GoodsPicMaxActivity.start(activity, url, null);
                }
                break;
            case R.id.ll_requst_blue:
                // 蓝牙打印
                detailsInventoryItemData = nozero(inventoryItemDatas2all);
                //只有当前总表内容(无筛选)有数量才进行打印
                inventoryDateDetail.setColorsizes(detailsInventoryItemData);
                if (detailsInventoryItemData != null && detailsInventoryItemData.size() != 0) {
                    // When ispay is false, a fee-expired dialog replaces printing.
                    if (!ispay) {
                        DialogShow mDialogShow = new DialogShow(activity);
                        mDialogShow.setCanceledOnTouchOutside(true);
                        mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000")
                                .setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                                    @Override
                                    public void onClick(DialogShow customDialog) {
                                        customDialog.dismiss();
                                    }
                                });
                        mDialogShow.show();
                    } else {
                        // With no printer configuration saved for this phone, ToolPrintIp is
                        // started and delayRunPrint polls every 500 ms until it completes, then
                        // message 13 runs print2; with a saved configuration print2 runs at once.
                        String printConfigJson = ToolFile.getString(phone + "PrintConfigList", "");
                        if (printConfigJson.equals("")) {
                            toolPrintIp = new ToolPrintIp(activity, phone);
                            if (mMyHandler != null) {
                                mMyHandler.postDelayed(delayRunPrint, 500);
                            }
                        } else {
                            print2();
                        }
                    }
                } else {
                    ToolAlert.showShortToast("暂无数量,无法打印标签");
                }
                break;
            case R.id.ll_requst_yl:
                // typeid falls back to 1 when nothing is saved for this phone.
                int typeid = ToolFile.getInt(phone + "typeid", 1);
                detailsInventoryItemData = nozero(inventoryItemDatas2all);
                //只有当前总表内容(无筛选)有数量才进行打印
                inventoryDateDetail.setColorsizes(detailsInventoryItemData);
                if (detailsInventoryItemData != null && detailsInventoryItemData.size() != 0) {
                    LBPrintPost lbPrintPost = new LBPrintPost();
                    lbPrintPost.setPguid(pguid);
                    lbPrintPost.setPrintsource(3);
                    lbPrintPost.setTypeid(typeid);
                    ArrayList<LBPrintPost.ColorSize> colorsizes = new ArrayList<>();
                    int size = detailsInventoryItemData.size();
                    for (int i = 0; i < size; i++) {
                        InventoryItemDataTemp inventoryItemDataTemp = detailsInventoryItemData.get(i);
                        // Each non-zero pair is requested with quantity 1 whatever count was
                        // entered, so the preview asks for one label per colour and size pair.
                        LBPrintPost.ColorSize colorSize = new LBPrintPost.ColorSize(inventoryItemDataTemp.getSizename(), inventoryItemDataTemp.getColorname(), 1L);
                        colorsizes.add(colorSize);
                    }
                    lbPrintPost.setColorsizes(colorsizes);
                    String printConfigJson = ToolFile.getString(phone + "PrintConfigList", "");
                    // When parsing yields null, an empty configuration is used, and a null printer
                    // list becomes empty, so the request then carries no printer ids.
                    printConfigList = ToolGson.getInstance().jsonToBean(printConfigJson, PrintConfigList.class);
                    if (printConfigList == null) {
                        printConfigList = new PrintConfigList();
                    }
                    List<String> printers = new ArrayList<>();
                    List<PrintersBean> printers1 = printConfigList.getPrinters();
                    if (printers1 == null) {
                        printers1 = new ArrayList<>();
                    }
                    for (PrintersBean printersBean : printers1) {
                        printers.add("" + printersBean.getId());

                    }
                    lbPrintPost.setPrinters(printers);

                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).LBPrint3(lbPrintPost).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                        @Override
                        public void onNext(GlobalResponse<String> response) {
                            if (response.code == 0) {
                                String data = response.data;
                                // A success response with null data does nothing.
                                if (data != null) {
                                    // Each returned label image is added count times, so a
                                    // printinfo with count 3 adds three entries to pics; the list
                                    // is saved as JSON under the key pics before
                                    // GoodsTempPicActivity starts.
                                    LBPrintBack lbPrintBack = ToolGson.getInstance().jsonToBean(data, LBPrintBack.class);
                                    pics = new ArrayList<>();
                                    ArrayList<LBPrintBack.Printinfo> printinfos = lbPrintBack.getPrintinfos();
                                    if (printinfos == null) {
                                        printinfos = new ArrayList<>();
                                    }
                                    int size = printinfos.size();
                                    for (int i = 0; i < size; i++) {
                                        LBPrintBack.Printinfo printinfo = printinfos.get(i);
                                        int count = printinfo.getCount();
                                        for (int j = 0; j < count; j++) {
                                            pics.add(printinfo.getBmpbase64());
                                        }
                                    }
                                    ToolFile.putString("pics", ToolGson.getInstance().toJson(pics));
                                    GoodsTempPicActivity.start(getActivity(), null, 1);
                                }
                            } else {
                                String mess = api2 + "Print_V3/LBPrint 返回错误：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }
                        }
                    }, activity, true, api2 + "Print_V3/LBPrint"));
                } else {
                    ToolAlert.showShortToast("暂无数量,无法预览标签");
                }
                break;
            case R.id.tv_recede:
                // The two steppers change every row in scope by 1 through addnum: all rows without
                // the strip, otherwise the rows of each selected colour.
                addnum(-1, 1);
                break;
            case R.id.tv_add_num:
                // Opens the quantity dialog at 0 and applies the entered value to every row in
                // scope through changeItmenum(int).
                addnumAll("0");
                break;
            case R.id.tv_add:
                addnum(1, 1);
                break;
            case R.id.tv_save:
                TemplateListActivity.start(getActivity());
                break;
            case R.id.tv_template:
                // The template screen opens only with the product_labelprint permission and a
                // loaded product; when either is missing, the same no-permission dialog is shown.
                boolean product_labelprint = permisstionsUtils.getPermissions("product_labelprint");
                if (product_labelprint && goodsinfo != null) {
                    TemplateProAttrInfoActivity.start(this, goodsinfo.getGuid());
                } else {
                    ToolDialog.dialig(activity, "没有权限");
                }
                break;
        }
    }

    private String printSurce = null;

    /**
     * Builds the print request from detailsInventoryItemData with each row's entered quantity,
     * adds the saved printer ids and posts it to LBPrint1. detailsInventoryItemData must already
     * hold the non-zero rows set by the Bluetooth button, because its size is read without a null
     * check. On success the response is kept in printBack, and printt runs when a default printer
     * exists, its printercmd is not 1 and the print data is not empty.
     */
    private void print2() {
        String printConfigJson = ToolFile.getString(phone + "PrintConfigList", "");
        // The configuration is parsed again on every print, so printer changes saved elsewhere
        // take effect on the next print.
        printConfigList = ToolGson.getInstance().jsonToBean(printConfigJson, PrintConfigList.class);
        if (printConfigList == null) {
            printConfigList = new PrintConfigList();
        }
        int typeid = ToolFile.getInt(phone + "typeid", 1);
        LBPrintPost lbPrintPost = new LBPrintPost();
        lbPrintPost.setPguid(pguid);
        lbPrintPost.setPrintsource(1);
        lbPrintPost.setTypeid(typeid);
        ArrayList<LBPrintPost.ColorSize> colorsizes = new ArrayList<>();
        int size = detailsInventoryItemData.size();
        for (int i = 0; i < size; i++) {
            InventoryItemDataTemp inventoryItemDataTemp = detailsInventoryItemData.get(i);
            LBPrintPost.ColorSize colorSize = new LBPrintPost.ColorSize(inventoryItemDataTemp.getSizename(), inventoryItemDataTemp.getColorname(), inventoryItemDataTemp.getQuantity());
            colorsizes.add(colorSize);
        }
        lbPrintPost.setColorsizes(colorsizes);
        List<String> printers = new ArrayList<>();
        List<PrintersBean> printers1 = printConfigList.getPrinters();
        if (printers1 == null) {
            printers1 = new ArrayList<>();
        }
        for (PrintersBean printersBean : printers1) {
            printers.add("" + printersBean.getId());

        }
        lbPrintPost.setPrinters(printers);

        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).LBPrint1(lbPrintPost).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
            @Override
            public void onNext(GlobalResponse<PrintBack> response) {
                if (response.code == 0) {
                    printBack = response.data;
                    // With no default printer, the response is stored but nothing is sent to a
                    // printer.
                    DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                    if (defaultprinter != null) {
                        Printconfigstring printconfigstring = defaultprinter.getPrinterset();
                        PrintconnectBean printconnect = defaultprinter.getPrintconnect();
                        int printercmd = printconfigstring.getPrintercmd();
                        int printpaper = printconfigstring.getPrintpaper();
                        if (printBack != null && printercmd != 1 && printBack.getPrintdata().size() != 0) {
                            printt();
                        }
                    }
                } else {
                    String mess = api2 + "Print_V3/LBPrint 返回错误：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }
            }
        }, activity, true, api2 + "Print_V3/LBPrint"));
    }

    private ToolPrintIp toolPrintIp;
    private PrintBack printBack;

    /**
     * Connects to the default printer off the main thread. Connect type 2 with a non-blank device
     * id goes through BluePrint, and connect type 1 with a non-blank IP address goes through the
     * Pos socket; any other setting only closes the progress dialog that was just opened.
     */
    private void printt() {
        if (printBack.getPrintdata().size() != 0) {
            // The progress dialog opened here is closed by MyHandler's messages or by the fallback
            // branch below.
            activity.initProgressDialog("连接打印机");
            PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();
            if (printconnect != null && printconnect.getConnecttype() == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {
                //蓝牙连接
                instanceBluePrint = BluePrint.getInstance();
                MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        Printconfigstring printconfigstring = printConfigList.getDefaultprinter().getPrinterset();
                        int printercmd = printconfigstring.getPrintercmd();
                        // Registration and the send run on the worker thread, and results come
                        // back through mMyHandler.
                        instanceBluePrint.regist(activity, printConfigList.getDefaultprinter().getPrintconnect().getDeviceid(), printercmd);
                        ArrayList<byte[]> printString = new ArrayList<>();
                        ArrayList<String> printdata = printBack.getPrintdata();
                        int size = printdata.size();
                        if (size >= 1) {
                            for (int i = 0; i < size; i++) {
                                String text = printdata.get(i);
                                // Each print string is Base64 text; the decoded byte arrays keep
                                // the server's order and are sent together in one print call.
                                byte[] bytes = Base64.decode(text.getBytes(), Base64.DEFAULT);//将string装换为byte[]
                                printString.add(bytes);
                            }
                            instanceBluePrint.print(printString, mMyHandler);
                        }
                        // isprint is set after the Bluetooth branch finishes, even when there was
                        // no data to send.
                        isprint = true;
                    }
                });

            } else if (printconnect != null && printconnect.getConnecttype() == 1 && printconnect.getIpaddress() != null && printconnect.getIpaddress().trim().length() != 0) {
                //ip
                if (pos == null) {
                    // The Pos instance is reused across prints and created only when absent.
                    pos = Pos.newInstance();
                }
                MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        String ip = ToolFile.getString(phone + "ip");
                        // Open runs on the worker thread, and message 0 follows 200 ms later so
                        // MyHandler can read the socket's IFOpen flag and either print or report
                        // failure.
                        pos.Open(printConfigList.getDefaultprinter().getPrintconnect().getIpaddress(), 9100);
                        Message message = new Message();
                        message.obj = true;
                        message.what = 0;
                        if (mMyHandler != null) {
                            mMyHandler.sendMessageDelayed(message, 200);
                        }
                    }
                });

            } else {
                if (activity != null) {
                    activity.dismissProgressDialog();
                }

            }
        }
    }


    private BluePrint instanceBluePrint;
    /**
     * Polls ToolPrintIp every 500 ms. Once it reports complete, any queued copy of this runnable
     * is removed and message 13 is sent so MyHandler runs print2. When mMyHandler is null the
     * polling simply stops.
     */
    private Runnable delayRunPrint = new Runnable() {
        @Override
        public void run() {
            if (toolPrintIp.isComplete()) {
                if (delayRunPrint != null) {
                    if (mMyHandler != null) {
                        mMyHandler.removeCallbacks(delayRunPrint);
                    }
                }
                if (mMyHandler != null) {
                    mMyHandler.sendEmptyMessage(13);
                }
            } else {
                if (mMyHandler != null) {
                    mMyHandler.postDelayed(delayRunPrint, 500);
                }
            }
        }
    };
    /**
     * Set by the Bluetooth worker after sending and reset when the view is destroyed.
     */
    boolean isprint = false;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isprint) {
            isprint = false;
        }
    }

    public static GoodTempFragment newInstance() {
        // No arguments are set here, yet initView reads pguid from getArguments, so the caller
        // must attach a bundle with pguid before the fragment is shown.
        GoodTempFragment fragment = new GoodTempFragment();
        return fragment;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * True while the multi-select toggle is on; onClickHorizontalListView switches between single
     * and multiple colour selection on it.
     */
    boolean isAddNum = false;
    private int colorSelector = 0;// 当前选中的颜色角标
    /**
     * Indices are stored as decimal strings, so remove with groupPosition + "" removes by value,
     * not by position, and every reader parses them back with Integer.parseInt.
     */
    private ArrayList<String> arrayListSelect = new ArrayList<>();//选中的颜色角标


    private boolean selectNoColor = false;//无颜色可供选择，铺满表
    private ArrayList<PrintModelModel> printModelModels = null;

    private ProInfo goodsinfo = null;//商品信息
    /**
     * Parsed from the JSON saved under this phone's PrintConfigList key; each print or preview
     * request loads it again.
     */
    private PrintConfigList printConfigList;


    /**
     * Turning multi-select off with more or fewer than one colour selected collapses the selection
     * to colorSelector alone, clears every other flag and refreshes the table and strip. Turning
     * it on keeps the current selection unchanged.
     */
    @OnCheckedChanged(R.id.tgbtn_add_num)
    void tgbtn_add_num(CompoundButton buttonView, boolean isChecked) {
        //多选状态改变，需要处理以前的选择
        isAddNum = isChecked;
        if (!isAddNum && arrayListSelect.size() != 1) {
            //现在的状态是非多选，上一次是多选，需要切换为单选
            arrayListSelect = new ArrayList<>();
            arrayListSelect.add(colorSelector + "");
            // The bounds check keeps colorSelector from indexing past the strip's list.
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


    /**
     * Set by initDate from the colour and size counts; soucreChange reads it, and the adapter
     * receives it before any rows arrive.
     */
    private String configValue = "尺码级";// 标签打印级别、、本次只可能是尺码级，颜色级，货号级；


    /**
     * Shows the numeric keypad dialog prefilled with num. OK parses the text, with empty text
     * counting as 0, and applies the value to every row in scope through changeItmenum(int);
     * either button clears the dialog reference.
     */
    private void addnumAll(String num) {
        customDialogShowNumber = new KeyboardViewDialog(activity, num, "请输入数量");
        customDialogShowNumber.setCanceledOnTouchOutside(true);
        customDialogShowNumber.setTitleText("请输入数量");
        customDialogShowNumber.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(KeyboardViewDialog customDialog) {
                        customDialog.dismiss();
                        String etRemark = customDialog.getText();
                        int quantity = 0;
                        if (etRemark != null && !etRemark.equals("")) {
                            // Text is parsed as a base-10 int, so text that is not a whole number
                            // in int range makes parseInt throw.
                            quantity = Integer.parseInt(etRemark);
                        }
                        changeItmenum(quantity);
                        customDialogShowNumber = null;
                    }
                }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(KeyboardViewDialog customDialog) {
                customDialog.dismiss();
                customDialogShowNumber = null;
            }
        }).setTop(false, false, 3, false);
        customDialogShowNumber.show();
    }

    /**
     * Sets one quantity on a group of rows. With the strip, that is every row whose colour is both
     * listed in arrayListSelect and flagged; without it, every row of the adapter's list. A
     * negative value only shows a toast. Example: red and blue selected with sizes S and M and num
     * 5 give four rows at 5 and a total of 10 for each colour.
     */
    private void changeItmenum(int num) {
        if (num < 0) {
            ToolAlert.showShortToast("输入的打印数量不能小于0");
        } else {
            ArrayList<SkuEntity> colors = null;
            if (inventoryItemDatas2all != null) {
                int size = inventoryItemDatas2all.size();
                if (!selectNoColor) {
                    colors = horizontalAdapter.getT();
                    int size2 = arrayListSelect.size();
                    for (int i = 0; i < size; i++) {
                        for (int j = 0; j < size2; j++) {
                            int p = Integer.parseInt(arrayListSelect.get(j));
                            SkuEntity skuEntity = colors.get(p);
                            // A colour counts only when it is in the selection list and also
                            // flagged, so an index left in the list without a flag changes
                            // nothing.
                            if (skuEntity.isFlag() && inventoryItemDatas2all.get(i).getColorname().equals(skuEntity.getName())) {
                                inventoryItemDatas2all.get(i).setQuantity(num);
                            }
                        }
                    }
                } else {
                    // Without the strip the table shows the full list, so the adapter's list is
                    // taken as the full list.
                    inventoryItemDatas2all = addGoodsItemAdapter.getT();
                    for (int i = 0; i < size; i++) {
                        inventoryItemDatas2all.get(i).setQuantity(num);
                    }
                }

                // The table is refilled from the full list, and with the strip the colour totals
                // are recomputed and the selection flags reapplied.
                inventoryItemDatas2 = getdata();
                addGoodsItemAdapter.updateListView(inventoryItemDatas2);
                if (!selectNoColor) {
                    ArrayList<SkuEntity> colors1 = getColorNum(colors, inventoryItemDatas2all);
                    //更新对应的颜色数量
                    update(colors1);
                }
            }
        }
    }

    /**
     * Flags the selected colours in the given list and hands it to the strip adapter; it only sets
     * flags and never clears one. With two or more selections, colorSelector becomes the first
     * selected index and every listed index is flagged. Otherwise only colorSelector is flagged,
     * and an empty selection is seeded with it.
     */
    private void update(ArrayList<SkuEntity> colors) {
        if (arrayListSelect.size() != 0 && arrayListSelect.size() != 1) {
            int size = colors.size();
            colorSelector = Integer.parseInt(arrayListSelect.get(0));
            for (int i = 0; i < size; i++) {
                for (String selected : arrayListSelect) {
                    if (selected.equals("" + i)) {
                        colors.get(i).setFlag(true);
                    }
                }
            }
        } else {
            // colors must hold at least colorSelector + 1 entries, since colorSelector, 0 on the
            // first load, is used directly as an index.
            colors.get(colorSelector).setFlag(true);
            //处理只有一个颜色可供选择的时候，没有选中颜色问题。
            if (arrayListSelect.size() == 0) {

                arrayListSelect.add(colorSelector + "");
            }
        }
        horizontalAdapter.updateListView(colors);
    }

    private KeyboardViewDialog customDialogShowNumber = null;

    /**
     * Handles a tap on the colour at groupPosition. In single mode the old colour is unflagged and
     * the tapped one flagged, it becomes the only selection, and the table switches to it. In
     * multi mode the tap toggles the flag, but the last selected colour cannot be deselected,
     * because its flag is put back. Example: selection [0, 2], tap 2 turns its flag off and
     * removes "2", and the single colour left, 0, becomes colorSelector and is shown.
     */
    @Override
    public void onClickHorizontalListView(int groupPosition) {
        if (groupPosition < horizontalAdapter.getCount()) {
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            SkuEntity skuEntity = colors.get(groupPosition);
            if (!isAddNum) {
                if (!skuEntity.isFlag()) {
                    colors.get(colorSelector).setFlag(false);
                    colors.get(groupPosition).setFlag(true);
                }
                //不为多选状态
                colorSelector = groupPosition;
                arrayListSelect = new ArrayList<>();
                arrayListSelect.add(colorSelector + "");
                //处理表格中的颜色和背景色对应问题
                show(colors);

            } else {
                boolean flag = skuEntity.isFlag();
                skuEntity.setFlag(!flag);
                //多选状态，要选中全部，最短选中一位,如果只有一位被点击，那么不能更变为不选中。
                if (skuEntity.isFlag()) {
                    // 选中状态
                    if (arrayListSelect.size() == 0) {
                        colorSelector = groupPosition;
                        arrayListSelect = new ArrayList<>();
                        arrayListSelect.add(colorSelector + "");
                        show(colors);
                    } else {
                        // Adding another colour leaves colorSelector alone, so the table keeps
                        // showing one colour while edits apply to all selected colours.
                        arrayListSelect.add(groupPosition + "");
                    }
                } else {
                    if (arrayListSelect.size() == 1) {
                        skuEntity.setFlag(flag);
                    } else {
                        //去除选择表的颜色对应位置，并且把当前选择的颜色变成它
                        arrayListSelect.remove(groupPosition + "");
                    }
                    int size = arrayListSelect.size();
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
     * Refreshes the table with the rows of colorSelector's colour and redraws the strip; call it
     * after changing colorSelector or any flag.
     */
    private void show(ArrayList<SkuEntity> colors) {
        inventoryItemDatas2 = getdata();
        addGoodsItemAdapter.updateListView(inventoryItemDatas2);
        horizontalAdapter.updateListView(colors);
    }


    //在表尺码级情况下，按横向选择的颜色展示表内容
    public ArrayList<InventoryItemDataTemp> getdata() {
        // Without the strip the full list itself is returned rather than a copy, so edits made
        // through the adapter change inventoryItemDatas2all. Otherwise rows are matched by colour
        // name to the colour at colorSelector; rows red/S, red/M and blue/S with blue selected
        // give [blue/S].
        ArrayList<InventoryItemDataTemp> inventoryItemDatas2;

        if (selectNoColor) {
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


    /**
     * Returns a new list of the rows whose quantity is not 0 in their original order, and an empty
     * list for null input. The row objects are shared, so later edits to them show up in both
     * lists.
     */
    public ArrayList<InventoryItemDataTemp> nozero(ArrayList<InventoryItemDataTemp> inventoryItemDatas2all) {
        ArrayList<InventoryItemDataTemp> details = new ArrayList<>();
        if (inventoryItemDatas2all != null) {
            for (InventoryItemDataTemp data : inventoryItemDatas2all) {
                if (data.getQuantity() != 0) {
                    details.add(data);
                }
            }
        }
        return details;
    }

    @Override
    public void onClickRecede(int groupPosition) {
        // The row stepper buttons from the table adapter change the tapped row's size across the
        // selected colours by -1 or +1 through addItmenum.
        addItmenum(-1, groupPosition);
    }

    @Override
    public void onClickAdd(int groupPosition) {
        addItmenum(1, groupPosition);
    }

    /**
     * Opens the keypad prefilled with the tapped row's current quantity and applies the entry to
     * that row's size through changeItmenum(int, int). groupPosition indexes inventoryItemDatas2,
     * the list the table shows.
     */
    @Override
    public void onClick3(int groupPosition) {
        if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
            customDialogShowNumber = new KeyboardViewDialog(activity, inventoryItemDatas2.get(groupPosition).getQuantity() + "", "请输入数量");
            customDialogShowNumber.setCanceledOnTouchOutside(true);
            customDialogShowNumber.setTitleText("请输入数量");
            customDialogShowNumber.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(KeyboardViewDialog customDialog) {
                            customDialog.dismiss();
                            String etRemark = customDialog.getText();
                            int quantity = 0;
                            if (etRemark != null && !etRemark.equals("")) {
                                quantity = Integer.parseInt(etRemark);
                            }
                            changeItmenum(quantity, groupPosition);
                            customDialogShowNumber = null;
                        }
                    }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(KeyboardViewDialog customDialog) {
                    customDialog.dismiss();
                    customDialogShowNumber = null;
                }
            }).setTop(false, false, 3, false);
            customDialogShowNumber.show();
        }
    }

    /**
     * Sets one size to num. With the strip, that means every row whose size equals the tapped
     * row's size and whose colour is selected and flagged; without it, just the row at
     * groupPosition. Example: with red and blue selected, entering 4 on the red/M row sets both
     * red/M and blue/M to 4. A position of -1 is ignored, and a negative num only shows a toast.
     */
    private void changeItmenum(int num, int groupPosition) {
        if (num < 0) {
            ToolAlert.showShortToast("输入的打印数量不能小于0");
        } else if (groupPosition != -1) {
            ArrayList<SkuEntity> colors = null;
            if (!selectNoColor) {
                if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
                    colors = horizontalAdapter.getT();
                    if (inventoryItemDatas2all != null) {
                        int size = inventoryItemDatas2all.size();

                        int size2 = arrayListSelect.size();
                        for (int i = 0; i < size; i++) {
                            for (int j = 0; j < size2; j++) {
                                int p = Integer.parseInt(arrayListSelect.get(j));
                                SkuEntity skuEntity = colors.get(p);
                                if (skuEntity.isFlag() && inventoryItemDatas2all.get(i).getColorname().equals(skuEntity.getName()) && inventoryItemDatas2all.get(i).getSizename().equals(inventoryItemDatas2.get(groupPosition).getSizename())) {
                                    inventoryItemDatas2all.get(i).setQuantity(num);
                                }
                            }
                        }
                    }
                }
            } else {
                if (inventoryItemDatas2all != null && groupPosition < inventoryItemDatas2all.size()) {
                    inventoryItemDatas2all = addGoodsItemAdapter.getT();
                    inventoryItemDatas2all.get(groupPosition).setQuantity(num);
                }
            }
            inventoryItemDatas2 = getdata();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            if (!selectNoColor) {
                ArrayList<SkuEntity> colors1 = getColorNum(colors, inventoryItemDatas2all);
                //更新对应的颜色数量
                update(colors1);
            }
        }
    }


    /**
     * Matches rows the same way as changeItmenum(int, int) but adds num to each match. A row that
     * would drop below 0 keeps its value and shows a toast, while the other matched rows still
     * change. Example: red/M at 0 and blue/M at 2 with num -1 leave red/M at 0 and set blue/M to
     * 1.
     */
    private void addItmenum(int num, int groupPosition) {
        if (groupPosition != -1) {
            ArrayList<SkuEntity> colors = null;
            if (!selectNoColor) {
                if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
                    colors = horizontalAdapter.getT();
                    if (inventoryItemDatas2all != null) {
                        int size = inventoryItemDatas2all.size();

                        int size2 = arrayListSelect.size();
                        for (int i = 0; i < size; i++) {
                            for (int j = 0; j < size2; j++) {
                                int p = Integer.parseInt(arrayListSelect.get(j));
                                SkuEntity skuEntity = colors.get(p);
                                if (skuEntity.isFlag() && inventoryItemDatas2all.get(i).getColorname().equals(skuEntity.getName()) && inventoryItemDatas2all.get(i).getSizename().equals(inventoryItemDatas2.get(groupPosition).getSizename())) {
                                    if (inventoryItemDatas2all.get(i).getQuantity() + num < 0) {
                                        ToolAlert.showShortToast("输入的打印数量不能小于0");
                                    } else {
                                        inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getQuantity() + num);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                if (inventoryItemDatas2all != null && groupPosition < inventoryItemDatas2all.size()) {
                    inventoryItemDatas2all = addGoodsItemAdapter.getT();
                    if (inventoryItemDatas2all.get(groupPosition).getQuantity() + num < 0) {
                        ToolAlert.showShortToast("输入的打印数量不能小于0");
                    } else {
                        inventoryItemDatas2all.get(groupPosition).setQuantity(inventoryItemDatas2all.get(groupPosition).getQuantity() + num);
                    }
                }
            }
            inventoryItemDatas2 = getdata();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            if (!selectNoColor) {
                ArrayList<SkuEntity> colors1 = getColorNum(colors, inventoryItemDatas2all);
                //更新对应的颜色数量
                update(colors1);
            }
        }
    }

    /**
     * Adds num to every row in scope: all rows without the strip, otherwise every row whose colour
     * is selected and flagged. Each row that would go below 0 keeps its value and shows its own
     * toast. The table and, with the strip, the colour totals are refreshed afterwards.
     */
    private void addnum(int num, int tap) {
        if (selectNoColor) {
            inventoryItemDatas2all = addGoodsItemAdapter.getT();
            int size = inventoryItemDatas2all.size();
            for (int i = 0; i < size; i++) {
                if (inventoryItemDatas2all.get(i).getQuantity() + num < 0) {
                    ToolAlert.showShortToast("输入的打印数量不能小于0");
                } else {
                    inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getQuantity() + num);
                }
            }
        } else {
            // A null list or selection is replaced by an empty one, so the loops then change
            // nothing.
            if (inventoryItemDatas2all == null) {
                inventoryItemDatas2all = new ArrayList<>();
            }
            int size = inventoryItemDatas2all.size();
            int p;
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            if (arrayListSelect == null) {
                arrayListSelect = new ArrayList<>();
            }
            int size2 = arrayListSelect.size();
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size2; j++) {
                    p = Integer.parseInt(arrayListSelect.get(j));
                    SkuEntity skuEntity = colors.get(p);
                    if (skuEntity.isFlag() && inventoryItemDatas2all.get(i).getColorname().equals(skuEntity.getName())) {
                        if (inventoryItemDatas2all.get(i).getQuantity() + num < 0) {
                            ToolAlert.showShortToast("输入的打印数量不能小于0");
                        } else {
                            inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getQuantity() + num);
                        }
                    }
                }
            }
        }
        //更新总表
        inventoryItemDatas2 = getdata();
        addGoodsItemAdapter.updateListView(inventoryItemDatas2);
        if (!selectNoColor) {
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            ArrayList<SkuEntity> colors1 = getColorNum(colors, inventoryItemDatas2all);
            //更新对应的颜色数量
            update(colors1);
        }

    }

    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //键盘高度的阀值
    /**
     * The bottom bar's layout params as read in initView; width and height hold its original size
     * for onLayoutChange to restore.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int width;
    private int height;

    /**
     * 获取颜色数量
     *
     * @param colors     颜色列表
     * @param colorSizes 颜色对应的尺码数据
     * @return
     */
    private ArrayList<SkuEntity> getColorNum(ArrayList<SkuEntity> colors, ArrayList<InventoryItemDataTemp> colorSizes) {
        // Sums the quantities for each colour name and writes each total into that colour's entry,
        // changing and returning the same list. Example: red/S at 2 and red/M at 3 give red 5, and
        // a colour with no rows gets 0. colors must not be null, and each long quantity is
        // narrowed to int by the compound addition.
        int size = colors.size();
        int size2 = colorSizes.size();
        for (int i = 0; i < size; i++) {
            int num = 0;
            for (int j = 0; j < size2; j++) {
                if (colors.get(i).getName().equals(colorSizes.get(j).getColorname())) {
                    num += colorSizes.get(j).getQuantity();
                }
            }
            colors.get(i).setQuantity(num);
        }
        return colors;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        //现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            // When ll_root's bottom rises by more than keyHeight, the bar is collapsed to height
            // 0, and when it falls back by more than keyHeight, the saved width and height are
            // restored. Example: a 1920-pixel screen gives keyHeight 640, so a 700-pixel shrink
            // collapses the bar. Bottoms of 0 are skipped, which excludes the first layout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only back is consumed. Back runs back() on key-down only.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


}
