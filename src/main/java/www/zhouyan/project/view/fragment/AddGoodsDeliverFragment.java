/*
 * Edits the quantities to deliver for one product of an order kept in local storage, then writes
 * the order back. initView parses the stored order and empties the stored copy; doBusiness then
 * hands over to initDate, which builds a color by size matrix from the product's saved rows, picks
 * one of three layouts and asks the server for stock. price copies that stock into the matrix, and
 * soucreChange turns it into editable rows, merging the saved counts and keeping rows with
 * outstanding quantity. Plus and minus buttons, keypads and adapter callbacks change piece counts
 * within each row's unfinished quantity, then refresh totals through allNum. Confirming calls
 * saveback, which puts the edited detail into the order, stores it and finishes the activity with
 * RESULT_OK.
 */
package www.zhouyan.project.view.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.AddGoodsDeliverItemAllAdapter;
import www.zhouyan.project.adapter.HorizontalListViewAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.glide.GlideManager;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.GoodsPicMaxActivity;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.ProColors;
import www.zhouyan.project.view.modle.ProSizes;
import www.zhouyan.project.view.modle.ProStoreInfo;
import www.zhouyan.project.view.modle.ProStoreInfoV;
import www.zhouyan.project.view.modle.Sku;
import www.zhouyan.project.view.modle.SkuEntity;
import www.zhouyan.project.widget.gridview.GridViewInListView;
import www.zhouyan.project.widget.listview.ListViewInScrollView;
import www.zhouyan.project.widget.popmenu.KeyViewDialog;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog;

//发货
public class AddGoodsDeliverFragment extends BaseFragmentV4 implements HorizontalListViewAdapter.OnClickListener, AddGoodsDeliverItemAllAdapter.OnClickListener {
    /**
     * Multiplier between group and piece counts, read from the saved detail in soucreChange: a
     * row's quantity is groupcount × packagecount + piececount, so 2 groups and 3 pieces with
     * packagecount 5 make 13.
     */
    private int packagecount = 0;//包装

    /**
     * No arguments are attached here, yet initView reads the "goods" string from getArguments(),
     * so a caller must set a Bundle holding the product guid before the fragment is shown.
     */
    public static AddGoodsDeliverFragment newInstance() {
        AddGoodsDeliverFragment fragment = new AddGoodsDeliverFragment();
        return fragment;
    }


    /**
     * These fields are filled by AddGoodsDeliverFragment$$ViewBinder and nulled by its unbinder;
     * each id must exist in the bound view or binding throws.
     */
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_oval)
    ImageView ivOval;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_packagecount)
    TextView tv_packagecount;
    @BindView(R.id.tgbtn_package)
    ToggleButton tgbtnPackage;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    /**
     * Shows the color strip through horizontalAdapter; initDate hides it when the product is
     * color-level or item-level.
     */
    @BindView(R.id.gv_pro)
    GridViewInListView listView;
    @BindView(R.id.tv_sizecolorname)
    TextView tv_sizecolorname;
    @BindView(R.id.tv_show_stock)
    TextView tvShowStock;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.tv_recede)
    ImageView tvRecede;
    @BindView(R.id.tv_add_num)
    TextView tvAddNum;
    @BindView(R.id.tv_add)
    ImageView tvAdd;
    @BindView(R.id.tv_page)
    TextView tv_page;
    @BindView(R.id.ll_size)
    LinearLayout llSize;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_recede2)
    ImageView tvRecede2;
    @BindView(R.id.tv_add_num2)
    TextView tvAddNum2;
    @BindView(R.id.tv_add2)
    ImageView tv_add2;
    @BindView(R.id.tv_page2)
    TextView tv_page2;
    @BindView(R.id.ll_size2)
    LinearLayout ll_size2;
    /**
     * Shows the editable rows held in inventoryItemDatas2 through addGoodsItemAdapter.
     */
    @BindView(R.id.explv_in)
    ListViewInScrollView explvIn;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.tv_pro_num)
    TextView tv_pro_num;
    @BindView(R.id.tv_num_amout)
    TextView tv_num_amout;
    @BindView(R.id.ll_requst_blue)
    TextView llRequstBlue;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    /**
     * When true, each plus or minus tap plays a short sound; set from printAddRecede() returning
     * 1.
     */
    private boolean isplay = false;
    private MediaPlayer mediaPlayerRecede = null;
    private MediaPlayer mediaPlayerplus = null;

    @Override
    public int bindLayout() {
        return R.layout.activity_deliver_addgoods;
    }

    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "选择商品数量");
        tvSave.setVisibility(View.GONE);
        mMyHandler = new MyHandler();
        // Product guid of the line being edited; getPosition compares it with each detail's pguid,
        // and it is also sent in the stock request and set as the pguid of every new row.
        type = getArguments().getString("goods", null);
        // The order is kept as JSON under the key phone + "order". When parsing gives null, no
        // adapter is created and doBusiness skips initDate, so none of the later setup runs.
        inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
        if (inventoryDate != null) {
            packageUnit = ToolString.getInstance().getPackageUnit();
            productUnit = ToolString.getInstance().getProductUnit();
            // Unit labels fall back to these defaults when none are configured; they feed the
            // keypad prompts in addnumAll and the second unit label.
            if (productUnit == null) {
                productUnit = "件";
            }
            if (packageUnit == null) {
                packageUnit = "手";
            }
            tv_page2.setText(productUnit);
            // Empties the stored order right after reading it; saveback stores the edited order
            // under the same key.
            ToolFile.putString(phone + "order", "");
            ArrayList<SkuEntity> colors = new ArrayList<>();
            //创建适配器对象
            horizontalAdapter = new HorizontalListViewAdapter(colors, activity, this);
            //将适配器绑定到控件上
            listView.setAdapter(horizontalAdapter);
            // Both adapters start empty and are filled once soucreChange has built the rows.
            ArrayList<InventoryItemData> inventoryItemDatas = new ArrayList<>();
            addGoodsItemAdapter = new AddGoodsDeliverItemAllAdapter(activity, inventoryItemDatas, this);
            explvIn.setAdapter(addGoodsItemAdapter);
            // details is read here only to show how many product lines the order holds.
            details = inventoryDate.getDetails();
            if (details == null) {
                tv_pro_num.setText("0");
            } else {
                tv_pro_num.setText(details.size() + "");
            }
        }
        // Players are created up front and released in destory; plus and recede create them again
        // if they were nulled.
        isplay = ToolString.getInstance().printAddRecede() == 1;
        mediaPlayerRecede = MediaPlayer.create(activity, R.raw.recede);
        mediaPlayerplus = MediaPlayer.create(activity, R.raw.plus);
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        // initDate runs only when the order was parsed, since every later step indexes into
        // inventoryDate.
        if (inventoryDate != null) {
            initDate();
        }
    }

    private ArrayList<InventoryDateDetail> details;

    /**
     * Rebuilds the color by size matrix for the product and starts the stock request; MyHandler
     * reruns it with colorSelector reset to 0.
     */
    private void initDate() {
        // A fresh detail is built on every run; the local variable of the same name a few lines
        // down refers to the saved entry, not to this field.
        inventoryDateDetail = new InventoryDateDetail();
        position = getPosition(type);
        if (position != -1) {
            colors = new ArrayList<>();
            InventoryDateDetail inventoryDateDetail = inventoryDate.getDetails().get(position);
            ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
            if (colorsizes == null) {
                colorsizes = new ArrayList<>();
            }
            ArrayList<ProColors> proColorses = new ArrayList<>();
            int size = colorsizes.size();
            ArrayList<ProSizes> proSizes = new ArrayList<>();
            // Collects distinct colors and sizes in first-seen order: rows (red,S), (red,M),
            // (blue,S) give colors red, blue and sizes S, M. A size takes its price from the first
            // row that has it.
            for (int i = 0; i < size; i++) {
                InventoryItemData inventoryItemData = colorsizes.get(i);
                if (getColorPos(inventoryItemData.getColorguid(), proColorses) == -1) {
                    ProColors proColor = new ProColors();
                    proColor.setPicurl(inventoryItemData.getPicurl());
                    proColor.setDguid(inventoryItemData.getColorguid());
                    proColor.setName(inventoryItemData.getColorname());
                    proColorses.add(proColor);
                }

                int sizePos = getSizePos(inventoryItemData.getSizeguid(), proSizes);
                if (sizePos == -1) {
                    ProSizes proSize = new ProSizes();
                    proSize.setDguid(inventoryItemData.getSizeguid());
                    proSize.setName(inventoryItemData.getSizename());
                    proSize.setPrice(inventoryItemData.getPrice());
                    proSizes.add(proSize);
                }
            }
            colors = new ArrayList<>();
            int colorNum = proColorses.size();
            int sizeNum = proSizes.size();
            // Picks the layout. A single size whose guid is the all-zero guid makes the product
            // color-level, or item-level when the single color also has that guid; anything else
            // is size-level.
            if (sizeNum == 1 && proSizes.get(0).getDguid().equals("00000000-0000-0000-0000-000000000000")) {
                if (colorNum == 1 && proColorses.get(0).getDguid().equals("00000000-0000-0000-0000-000000000000")) {
                    configValue = "货号级";
                } else {
                    configValue = "颜色级";
                }
            } else {
                configValue = "尺码级";
            }
            // selectNoColor true means the rows list shows every row instead of only those of the
            // selected color, and the color strip is hidden.
            if (configValue.equals("颜色级")) {
                listView.setVisibility(View.GONE);
                selectNoColor = true;
                tv_sizecolorname.setText("颜色");

            } else if (configValue.equals("货号级")) {
                listView.setVisibility(View.GONE);
                selectNoColor = true;
                tv_sizecolorname.setVisibility(View.GONE);
            } else if (configValue.equals("尺码级")) {
                tv_sizecolorname.setText("尺码");
                selectNoColor = false;
                tv_sizecolorname.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
            }
            addGoodsItemAdapter.setConfigValue(configValue);
            // Crosses every color with every size, so 2 colors and 3 sizes give 2 entries of 3 Sku
            // each, all with quantity 0 until price fills in stock.
            for (int i = 0; i < colorNum; i++) {
                ProColors proColors = proColorses.get(i);
                SkuEntity skuEntity = new SkuEntity();
                String dguid = proColors.getDguid();
                skuEntity.setColorguid(dguid);
                skuEntity.setPicurl(proColors.getPicurl());
                skuEntity.setName(proColors.getName());
                ArrayList<Sku> sizes = new ArrayList<>();
                for (int j = 0; j < sizeNum; j++) {
                    ProSizes proSize = proSizes.get(j);
                    String sizeguid = proSize.getDguid();
                    Sku sizeEntity = new Sku(type, dguid, sizeguid, 0, 0);
                    sizeEntity.setPrice(proSize.getPrice());
                    sizeEntity.setName(proSize.getName());
                    sizes.add(sizeEntity);
                }
                skuEntity.setSizes(sizes);
                colors.add(skuEntity);
            }
            // The request completes asynchronously; setup continues in price once the server
            // answers.
            socktInfo();
        } else {
            // A product not found in the order finishes the activity without a result.
            back();
        }

    }

    /**
     * Linear search by dguid returning the first index or -1; the list passed in holds sizes.
     */
    private int getSizePos(String sizeguid, ArrayList<ProSizes> proColorses) {
        int size = proColorses.size();
        for (int i = 0; i < size; i++) {
            if (proColorses.get(i).getDguid().equals(sizeguid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same search as getSizePos, over the color list.
     */
    private int getColorPos(String colorguid, ArrayList<ProColors> proColorses) {
        int size = proColorses.size();
        for (int i = 0; i < size; i++) {
            if (proColorses.get(i).getDguid().equals(colorguid)) {
                return i;
            }
        }
        return -1;
    }

    private void socktInfo() {

        network();

    }

    //颜色尺码
    private ArrayList<SkuEntity> colors;

    /**
     * Creates an empty details list when it is null so the loop and later add calls work. It then
     * returns the index of the first detail whose pguid equals type, or -1; details with a null
     * pguid are skipped.
     */
    private int getPosition(String type) {
        if (inventoryDate != null && inventoryDate.getDetails() == null) {
            inventoryDate.setDetails(new ArrayList<>());
        }

        for (int i = 0; i < inventoryDate.getDetails().size(); i++) {
            //当之前添加过这个商品 找到这个商品的下标
            if (inventoryDate.getDetails().get(i).getPguid() != null && inventoryDate.getDetails().get(i).getPguid().equals(type)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Asks ProStoreInfo_v2 for stock of this product in the order's sguid for its client. Only
     * response code 0 goes on to price; any other code shows a dialog with the server message and
     * code. In that case soucreChange never runs and the rows list stays empty.
     */
    private void network() {
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager
                        .getInstance()
                        .getApiService(api2)
                        .ProStoreInfo_v2(type, inventoryDate.getSguid(), inventoryDate.getClientguid(), "1")
                        .map(new HttpResultFuncAll<>())
                ,
                new ProgressSubscriber<GlobalResponse<ProStoreInfoV>>(new SubscriberOnNextListener<GlobalResponse<ProStoreInfoV>>() {
                    @Override
                    public void onNext(GlobalResponse<ProStoreInfoV> response) {
                        if (response.code == 0) {
                            ProStoreInfoV proStoreInfoV = response.data;
                            price(proStoreInfoV);
                        } else {
                            String mess = api2 + "Product/ProStoreInfo_v2 返回错误信息 ：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "Product/ProStoreInfo_v2"));
    }

    /**
     * For each stock record, sets the quantity of the Sku whose color and size guids both match; a
     * Sku with no record keeps 0. soucreChange(0) runs even when the server sent no stores.
     */
    private void price(ProStoreInfoV proStoreInfoV) {
        Log.e("-----colors", ToolGson.getInstance().toJson(colors));
        ArrayList<ProStoreInfo> proStoreInfos = proStoreInfoV.getStores();
        if (proStoreInfos != null && proStoreInfos.size() != 0) {
            for (ProStoreInfo proStoreInfo : proStoreInfos) {
                for (SkuEntity skuEntity : colors) {
                    ArrayList<Sku> sizes = skuEntity.getSizes();
                    for (Sku sku : sizes) {
                        if (sku.getColorguid().equals(proStoreInfo.getColorguid()) && sku.getSizeguid().equals(proStoreInfo.getSizeguid())) {
                            sku.setQuantity(proStoreInfo.getQuantity());
                        }
                    }
                }
            }
        }
        soucreChange(0);
    }

    /**
     * One of the three layout labels chosen in initDate; size-level until then, and null after
     * destory.
     */
    private String configValue = "尺码级";

    private int position = -1;
    private String type;
    private InventoryDate inventoryDate;
    /**
     * Built anew by initDate and filled by soucreChange; saveback puts it into the order in place
     * of the saved entry.
     */
    private InventoryDateDetail inventoryDateDetail;//返回后得这个
    /**
     * The saved detail for this product, read in soucreChange; its counts seed the new rows, and
     * saveback copies its ishistoryprice and lguid.
     */
    private InventoryDateDetail inventoryDateDetailshow;//已有得这个 存
    private ArrayList<InventoryItemData> colorSizes;
    /**
     * Rows currently shown in the list: those of the selected color, or all rows when
     * selectNoColor is set.
     */
    private ArrayList<InventoryItemData> inventoryItemDatas2;
    /**
     * All editable rows of the detail; every counting method writes into this list, and saveback
     * stores it.
     */
    private ArrayList<InventoryItemData> inventoryItemDatas2all;
    private HorizontalListViewAdapter horizontalAdapter;
    private AddGoodsDeliverItemAllAdapter addGoodsItemAdapter;

    /**
     * Builds the editable rows and the detail header from the matrix and the saved detail. With
     * show 0, an item-level product whose first row still has quantity 0 opens the number keypad
     * at once.
     */
    private void soucreChange(int show) {
        position = getPosition(type);
        if (position != -1) {
            // One row per Sku with all counts zeroed; originstore takes the stock that price
            // copied into the Sku.
            colorSizes = new ArrayList<>();
            inventoryDateDetailshow = inventoryDate.getDetails().get(position);
            packagecount = inventoryDateDetailshow.getPackagecount();//包装数从之前得里拿

            if (colors != null) {
                int size = colors.size();
                for (int i = 0; i < size; i++) {
                    ArrayList<Sku> sizes = colors.get(i).getSizes();
                    if (sizes != null) {
                        int sizenum = sizes.size();
                        for (int j = 0; j < sizenum; j++) {
                            Sku sku = sizes.get(j);

                            InventoryItemData inventoryItemData = new InventoryItemData();
                            inventoryItemData.setCguid(inventoryDate.getCguid());
                            inventoryItemData.setSguid(inventoryDate.getSguid());
                            inventoryItemData.setOguid(inventoryDate.getOrderid());
                            inventoryItemData.setPicurl(inventoryDateDetailshow.getPicurl());

                            inventoryItemData.setPguid(type);

                            inventoryItemData.setPackagecount(packagecount);

                            inventoryItemData.setSizename(sku.getName());
                            inventoryItemData.setSizeguid(sku.getSizeguid());


                            inventoryItemData.setOriginstore(sku.getQuantity());
                            inventoryItemData.setPrice(sku.getPrice());

                            inventoryItemData.setColorguid(colors.get(i).getColorguid());
                            inventoryItemData.setColorname(colors.get(i).getName());
                            inventoryItemData.setAmount(0);
                            inventoryItemData.setQuantity(0);
                            inventoryItemData.setGroupcount(0);
                            inventoryItemData.setPiececount(0);
                            inventoryItemData.setId(0);
                            colorSizes.add(inventoryItemData);
                        }

                    }

                }
            }

            // The header copies the order's ids and the saved detail's descriptive fields, with
            // totals left at 0 for allNum to fill.
            inventoryDateDetail.setPackagecount(packagecount);
            inventoryDateDetail.setCguid(inventoryDate.getCguid());
            inventoryDateDetail.setSguid(inventoryDate.getSguid());
            inventoryDateDetail.setOguid(inventoryDate.getOrderid());
            inventoryDateDetail.setPguid(type);

            inventoryDateDetail.setClientguid(inventoryDate.getClientguid());//客户guid
            inventoryDateDetail.setItemno(inventoryDateDetailshow.getItemno());//货号
            inventoryDateDetail.setItemnum(inventoryDateDetailshow.getItemnum());//条码
            inventoryDateDetail.setName(inventoryDateDetailshow.getName());//商品名称
            inventoryDateDetail.setQuantity(0);//小计
            inventoryDateDetail.setAmount(0);
            inventoryDateDetail.setGroupcount(0);
            inventoryDateDetail.setPiececount(0);
            inventoryDateDetail.setId(0);

            inventoryDateDetail.setColorsizes(colorSizes);//新建

            inventoryDateDetail.setPicurl(inventoryDateDetailshow.getPicurl());//商品图片URL
            inventoryDateDetail.setRebate(inventoryDateDetailshow.getRebate());//折扣

            inventoryDateDetail.setPrice(inventoryDateDetailshow.getPrice());//单价
            inventoryDateDetail.setFinishquantity(inventoryDateDetailshow.getFinishquantity());
            inventoryDateDetail.setUnfinishquantity(inventoryDateDetailshow.getUnfinishquantity());


            // Merges saved counts: each saved row updates the first new row with the same color
            // and size guids. Saved rows with no such match are not carried over, because the new
            // list comes only from the matrix.
            ArrayList<InventoryItemData> colorSizes2 = inventoryDateDetailshow.getColorsizes();
            if (colorSizes2 == null) {
                colorSizes2 = new ArrayList<>();
            }

            int sizeDetial = colorSizes2.size();
            int sizeDetial2 = colorSizes.size();
            for (int m = 0; m < sizeDetial; m++) {
                for (int n = 0; n < sizeDetial2; n++) {
                    if (colorSizes2.get(m).getColorguid().equals(colorSizes.get(n).getColorguid()) &&
                            colorSizes2.get(m).getSizeguid().equals(colorSizes.get(n).getSizeguid())) {
                        if (colorSizes2.get(m).getQuantity() == 0) {
                            colorSizes.get(n).setAmount(0);
                        } else {
                            // Amount is taken from the Sku price before the saved price replaces
                            // it on the next line; allNum later recomputes amount as quantity ×
                            // price for the kept rows.
                            colorSizes.get(n).setAmount(colorSizes.get(n).getPrice() * colorSizes2.get(m).getQuantity());
                            colorSizes.get(n).setPrice(colorSizes2.get(m).getPrice());
                        }
                        colorSizes.get(n).setPackagecount(packagecount);
                        colorSizes.get(n).setGroupcount(colorSizes2.get(m).getGroupcount());//手
                        colorSizes.get(n).setPiececount(colorSizes2.get(m).getPiececount());//件
                        // Quantity is rebuilt from the counts rather than copied: packagecount 5,
                        // 2 groups and 3 pieces give 13.
                        colorSizes.get(n).setQuantity(colorSizes2.get(m).getGroupcount() * packagecount + colorSizes2.get(m).getPiececount());//数量
                        colorSizes.get(n).setFinishquantity(colorSizes2.get(m).getFinishquantity());
                        colorSizes.get(n).setUnfinishquantity(colorSizes2.get(m).getUnfinishquantity());
                        colorSizes.get(n).setId(colorSizes2.get(m).getId());
                        break;
                    }
                }
            }

            ArrayList<InventoryItemData> colorsizesnew = new ArrayList<>();

            // Only rows with a non-zero unfinished quantity are kept, so the lists, per-color
            // totals and sums cover nothing else.
            for (InventoryItemData item:colorSizes){
                if(item.getUnfinishquantity()!=0){
                    colorsizesnew.add(item);
                }
            }

            inventoryDateDetail.setColorsizes(colorsizesnew);


            inventoryDateDetail.setPrice(inventoryDateDetailshow.getPrice());//单价
            tv_packagecount.setText("包装:" + packagecount + "件");

            String specialinfo = inventoryDateDetailshow.getSpecialinfo();

            // "空" (empty) is treated as no special info.
            if (specialinfo.equals("空")) {
                specialinfo = "";
            }
            inventoryDateDetail.setSpecialinfo(specialinfo);

            // Title reads "(special)name/itemno", for example "(A)Coat/X1"; the bracket part is
            // left out when special info is empty.
            tvName.setText((specialinfo.equals("") ? "" : "(" + specialinfo + ")") + inventoryDateDetail.getName() + "/" + inventoryDateDetail.getItemno());


            // The kept rows become the working list: colors get per-color totals, the selected
            // color is flagged and its picture shown, and the list shows getdata()'s rows.
            inventoryItemDatas2all = inventoryDateDetail.getColorsizes();
            ArrayList<SkuEntity> colorsback = getColorNum(colors, inventoryItemDatas2all);
            update(colorsback);
            showPic(colorsback, 0);
            inventoryItemDatas2 = getdata();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);

            if (configValue.equals("货号级")) {
                if (inventoryDateDetail != null && inventoryDateDetail.getColorsizes() != null && inventoryDateDetail.getColorsizes().size() != 0) {
                    // The item-level keypad is prefilled with the piece count when packagecount is
                    // 1, else with the group count.
                    if (packagecount == 1) {
                        num = inventoryDateDetail.getColorsizes().get(0).getPiececount() + "";
                    } else {
                        num = inventoryDateDetail.getColorsizes().get(0).getGroupcount() + "";
                    }
                }
                if (show == 0 && inventoryDateDetail.getColorsizes().size() != 0) {
                    if (inventoryDateDetail.getColorsizes().get(0).getQuantity() == 0) {
                        // Argument 2 prompts in product units and is used when packagecount is 1;
                        // argument 1 prompts in package units and scales the entry by
                        // packagecount.
                        addnumAll(packagecount == 1 ? 2 : 1);
                    }
                }

            }


            allNum();
        }

    }

    /**
     * Classifies the rows: 2 as soon as one row has both counts non-zero. Otherwise the last row
     * decides: 1 when its piece count is 0, and 0 when only its group count is 0. An empty list
     * gives -1. Rows (3 groups, 0 pieces) then (0 groups, 2 pieces) give 0.
     */
    private int getType(ArrayList<InventoryItemData> colorSizes2) {
        int size = colorSizes2.size();
        int type = -1;
        for (int m = 0; m < size; m++) {
            if (colorSizes2.get(m).getPiececount() == 0 || colorSizes2.get(m).getGroupcount() == 0) {
                if (colorSizes2.get(m).getPiececount() == 0) {
                    if (type <= 1) {
                        type = 1;
                    }
                } else {
                    type = 0;
                }
            } else {
                type = 2;
                break;
            }
        }
        return type;
    }

    private void show(int type) {
    }

    /**
     * Opens the number keypad prefilled with num. It asks for product units when packagecount is 1
     * or all is not 1; otherwise it asks for package units and multiplies the entry by
     * packagecount. With packagecount 5, all 1 and input 3, changeItmenum receives 15.
     */
    private void addnumAll(int all) {
        allpie = all;
        // allpie is forced to 2 whenever the adapter's ispackagecount() returns 0, whatever all
        // was.
        int ispackagecount = addGoodsItemAdapter.ispackagecount();
        if (ispackagecount == 0) {
            allpie = 2;
        }
        customDialogShowNumber = new KeyboardViewDialog(activity, num, packagecount == 1 || all != 1 ? "请输入" + productUnit + "数" : "请输入" + packageUnit + "数");
        customDialogShowNumber.setCanceledOnTouchOutside(true);
        customDialogShowNumber.setTitleText(packagecount == 1 || all != 1 ? "请输入" + productUnit + "数" : "请输入" + packageUnit + "数");
        customDialogShowNumber.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(KeyboardViewDialog customDialog) {
                customDialog.dismiss();
                int quantity = 0;

                String etRemark = customDialog.getText();
                if (etRemark != null && !etRemark.equals("")) {
                    // Empty input counts as 0, which changeItmenum then applies.
                    quantity = Integer.parseInt(etRemark);
                }
                changeItmenum(packagecount == 1 || all != 1 ? quantity : quantity * packagecount);
                // Cleared on OK and on cancel, so the field refers only to an open dialog.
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
     * Sets piece count and quantity to num on every row of the selected color, or on every row
     * when selectNoColor is set. Each row is checked against its own unfinished quantity, so rows
     * within their limit change even if others are refused, and one warning follows.
     */
    private void changeItmenum(int num) {
        int ismax = 0;
        if (inventoryItemDatas2all != null) {
            int size = inventoryItemDatas2all.size();
            ArrayList<SkuEntity> colors = null;
            addGoodsItemAdapter.ispackagecount();

            if (!selectNoColor) {
                colors = horizontalAdapter.getT();
                for (int i = 0; i < size; i++) {
                    if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid())) {
                        if (num < 0) {
                            ismax = -1;
                        } else {
                            if (num > inventoryItemDatas2all.get(i).getUnfinishquantity()) {
                                ismax = 1;
                            } else {
                                inventoryItemDatas2all.get(i).setPiececount(num);
                                inventoryItemDatas2all.get(i).setQuantity(num);
                            }
                        }

                    }
                }
            } else {
                // In this mode the list is re-read from the adapter while size was counted on the
                // previous list, so both must have the same length.
                inventoryItemDatas2all = addGoodsItemAdapter.getT();
                for (int i = 0; i < size; i++) {
                    if (num < 0) {
                        ismax = -1;
                    } else {
                        if (num > inventoryItemDatas2all.get(i).getUnfinishquantity()) {
                            ismax = 1;
                        } else {
                            inventoryItemDatas2all.get(i).setPiececount(num);
                            inventoryItemDatas2all.get(i).setQuantity(num);
                        }
                    }
                }
            }
            if (ismax == 1) {
                ToolDialog.dialogShow(activity, "发货数量不能大于未完成数量");
            } else if (ismax == -1) {
                ToolDialog.dialogShow(activity, "发货数量不能小于0");
            }
            // Refreshes in this order: shown rows, totals, list and then per-color totals, since
            // getColorNum reads the quantities just written.
            inventoryItemDatas2 = getdata();
            allNum();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            if (!selectNoColor) {
                ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
                update(colors2);
            }
        }
    }

    /**
     * Recomputes every row's amount as quantity × price and writes both sums into the detail: rows
     * (3 at 10) and (2 at 15) give quantity 5 and amount 60. With no rows both totals are 0; only
     * the quantity is displayed.
     */
    private void allNum() {
        int num = 0;
        long amount = 0;
        if (inventoryItemDatas2all != null) {
            for (int i = 0; i < inventoryItemDatas2all.size(); i++) {
                num += inventoryItemDatas2all.get(i).getQuantity();
                inventoryItemDatas2all.get(i).setAmount(inventoryItemDatas2all.get(i).getQuantity() * inventoryItemDatas2all.get(i).getPrice());
                amount += inventoryItemDatas2all.get(i).getAmount();
            }

        }

        inventoryDateDetail.setAmount(amount);
        inventoryDateDetail.setQuantity(num);
        tv_num_amout.setText(num + "");
    }

    /**
     * Shows a circle image of the selected color's picture at width 200. When that URL is null or
     * blank it falls back to the product picture, and then to the default drawable.
     */
    private void showPic(ArrayList<SkuEntity> colors, int colorSelector) {
        String picurl = colors.get(colorSelector).getPicurl();
        if (picurl != null && !picurl.trim().equals("")) {
            GlideManager.getInstance().setNormalImageCircle(picurl + "?width=200", ivOval);
        } else if (inventoryDateDetail.getPicurl() != null && !inventoryDateDetail.getPicurl().trim().equals("")) {
            GlideManager.getInstance().setNormalImageCircle(inventoryDateDetail.getPicurl() + "?width=200", ivOval);
        } else {
            GlideManager.getInstance().setNormalImage(R.drawable.img_default, ivOval);
        }
    }

    /**
     * Flags only the entry at colorSelector so the strip highlights the selected color.
     */
    private void update(ArrayList<SkuEntity> colors) {
        int size = colors.size();
        for (int i = 0; i < size; i++) {
            colors.get(i).setFlag(false);
            if (i == colorSelector) {
                colors.get(i).setFlag(true);
            }
        }
        horizontalAdapter.updateListView(colors);
    }

    private int colorSelector = 0;
    private boolean selectNoColor = false;

    /**
     * With selectNoColor the full row list is returned as is, not copied. Otherwise a new list
     * holds the selected color's rows with non-zero unfinished quantity, the color being looked up
     * by colorSelector in the adapter's list.
     */
    public ArrayList<InventoryItemData> getdata() {
        ArrayList<InventoryItemData> inventoryItemDatas2;
        if (selectNoColor) {
            inventoryItemDatas2 = inventoryItemDatas2all;
        } else {
            inventoryItemDatas2 = new ArrayList<>();
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            for (int i = 0; i < inventoryItemDatas2all.size(); i++) {
                if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid())) {
                    if (inventoryItemDatas2all.get(i).getUnfinishquantity() != 0) {
                        inventoryItemDatas2.add(inventoryItemDatas2all.get(i));
                    }
                }
            }
        }
        return inventoryItemDatas2;
    }

    /**
     * Sets each color's quantity to the sum over rows with its color guid and returns the same
     * list: rows red 3, red 2, blue 4 give red 5 and blue 4.
     */
    private ArrayList<SkuEntity> getColorNum(ArrayList<SkuEntity> colors, ArrayList<InventoryItemData> colorSizes) {
        Log.e("------colorS-", ToolGson.getInstance().toJson(colors));
        Log.e("-------colorSizes", ToolGson.getInstance().toJson(colorSizes));
        int size = colors.size();
        int size2 = colorSizes.size();
        for (int i = 0; i < size; i++) {
            int num = 0;
            for (int j = 0; j < size2; j++) {
                if (colors.get(i).getColorguid().equals(colorSizes.get(j).getColorguid())) {
                    num += colorSizes.get(j).getQuantity();
                }
            }
            colors.get(i).setQuantity(num);
        }
        return colors;
    }

    /**
     * Unit choice recorded by addnumAll.
     */
    private int allpie = 1;


    /**
     * Prefill text for the item-level keypad, set in soucreChange.
     */
    private String num = "0";

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Handler created in initView and held in mMyHandler; destory removes its queued messages.
     */
    private class MyHandler extends Handler {


        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 10:
                    String str = (String) msg.obj;
                    if (str.trim().equals(packageUnit)) {

                        show(1);
                    } else if (str.trim().equals(productUnit)) {
                        show(0);
                    } else {
                        show(2);
                    }
                    break;
            }

        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    colorSelector = 0;
                    initDate();
                    break;

            }
        }
    }

    private MyHandler mMyHandler;

    /**
     * Tears down in this order: pending messages are removed, both adapters are emptied, state is
     * reset to its initial values and both media players are released.
     */
    @Override
    public void destory() {
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }
        inventoryDate = null;
        if (horizontalAdapter != null) {
            horizontalAdapter.updateListView(null);
        }
        horizontalAdapter = null;
        inventoryDateDetail = null;
        colorSizes = null;
        inventoryItemDatas2 = null;
        inventoryItemDatas2all = null;
        details = null;
        if (addGoodsItemAdapter != null) {
            addGoodsItemAdapter.updateListView(null);
        }
        addGoodsItemAdapter = null;


        horizontalAdapter = null;
        inventoryItemDatas2 = null;

        inventoryItemDatas2all = null;
        details = null;

        addGoodsItemAdapter = null;
        type = null;
        colorSelector = 0;
        inventoryDate = null;
        position = -1;
        inventoryDateDetail = null;
        colorSizes = null;
        configValue = null;
        selectNoColor = false;
        packageUnit = null;
        productUnit = null;

        isplay = false;
        if (mediaPlayerRecede != null) {
            mediaPlayerRecede.release();
        }
        mediaPlayerRecede = null;
        if (mediaPlayerplus != null) {
            mediaPlayerplus.release();
        }
        mediaPlayerplus = null;
        num = null;
        packagecount = 0;

    }


    @Override
    public void onClickHorizontalListView(int groupPosition) {
        if (groupPosition < horizontalAdapter.getCount()) {
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            SkuEntity entitySource = colors.get(groupPosition);
            if (!entitySource.isFlag()) {
                colors.get(colorSelector).setFlag(false);
                colors.get(groupPosition).setFlag(true);
            }
            colorSelector = groupPosition;
            show(colors);
            horizontalAdapter.updateListView(colors);
        }
    }

    /**
     * Redraws for the current colorSelector: rows from getdata, then the strip, then the picture.
     */
    private void show(ArrayList<SkuEntity> colors) {

        inventoryItemDatas2 = getdata();

        addGoodsItemAdapter.updateListView(inventoryItemDatas2);

        horizontalAdapter.updateListView(colors);

        showPic(colors, colorSelector);
    }

    /**
     * Plays only when sounds are enabled; a player nulled by destory is created again on demand.
     */
    private void plus() {

        if (isplay) {
            if (mediaPlayerplus == null) {
                mediaPlayerplus = MediaPlayer.create(activity, R.raw.plus);
            }
            mediaPlayerplus.start();
        }
    }

    /**
     * Same as plus, with the recede sound.
     */
    private void recede() {
        if (isplay) {
            if (mediaPlayerRecede == null) {
                mediaPlayerRecede = MediaPlayer.create(activity, R.raw.recede);
            }
            mediaPlayerRecede.start();
        }

    }

    /**
     * Adapter minus and plus on a row step its piece count by one through addItmenum; the
     * callbacks ending in 2 use addItmenumPie, which also counts groups.
     */
    @Override
    public void onClickRecede(int groupPosition) {
        recede();
        addItmenum(-1, groupPosition);
    }

    @Override
    public void onClickAdd(int groupPosition) {
        plus();
        addItmenum(1, groupPosition);

    }

    @Override
    public void OnRecedeOnClickListener2(int groupPosition) {
        recede();
        addItmenumPie(-1, groupPosition);
    }

    @Override
    public void onClickAdd2(int groupPosition) {
        plus();
        addItmenumPie(1, groupPosition);

    }

    /**
     * Sets one row's piece count and quantity to num. groupPosition indexes the shown list; in
     * color mode that list is filtered, so the matching row of the full list is found by the
     * selected color and the shown row's size guid.
     */
    private void changeItmenum(int num, int groupPosition) {
        if (groupPosition != -1) {
            int ismax = 0;
            ArrayList<SkuEntity> colors = null;
            addGoodsItemAdapter.ispackagecount();
            if (!selectNoColor) {
                if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
                    colors = horizontalAdapter.getT();
                    if (inventoryItemDatas2all != null) {
                        int size = inventoryItemDatas2all.size();
                        for (int i = 0; i < size; i++) {
                            if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid()) &&
                                    inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())
                                    ) {
                                if (num < 0) {
                                    ismax = -1;
                                } else {
                                    if (num > inventoryItemDatas2all.get(i).getUnfinishquantity()) {
                                        ismax = 1;
                                    } else {
                                        inventoryItemDatas2all.get(i).setPiececount(num);
                                        inventoryItemDatas2all.get(i).setQuantity(num);
                                    }
                                }

                            }
                        }
                    }
                }
            } else {
                // With selectNoColor the shown list is the full list, so groupPosition indexes it
                // directly after the bounds check on the previous list.
                if (inventoryItemDatas2all != null && groupPosition < inventoryItemDatas2all.size()) {
                    inventoryItemDatas2all = addGoodsItemAdapter.getT();
                    if (num < 0) {
                        ismax = -1;
                    } else {
                        if (num > inventoryItemDatas2all.get(groupPosition).getUnfinishquantity()) {
                            ismax = 1;
                        } else {
                            inventoryItemDatas2all.get(groupPosition).setPiececount(num);
                            inventoryItemDatas2all.get(groupPosition).setQuantity(num);
                        }
                    }

                }
            }
            if (ismax == 1) {
                ToolDialog.dialogShow(activity, "发货数量不能大于未完成数量");
            } else if (ismax == -1) {
                ToolDialog.dialogShow(activity, "发货数量不能小于0");
            }
            inventoryItemDatas2 = getdata();
            allNum();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            if (!selectNoColor) {
                ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
                update(colors2);
            }
        }
    }

    private KeyboardViewDialog customDialogShowNumber = null;
    private KeyboardViewDialog customDialogShowDouble = null;

    private String packageUnit;
    private String productUnit;

    /**
     * Opens the keypad for a row, prefilled with its piece count when packagecount is 1, else with
     * its group count. The entry goes to changeItmenum unscaled and becomes both piece count and
     * quantity.
     */
    @Override
    public void onClick3(int groupPosition) {
        pack = 1;
        if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
            String s;
            if (packagecount == 1) {
                s = inventoryItemDatas2.get(groupPosition).getPiececount() + "";
            } else {
                s = inventoryItemDatas2.get(groupPosition).getGroupcount() + "";
            }
            KeyViewDialog keyViewDialog = new KeyViewDialog(activity, s);
            keyViewDialog.setCanceledOnTouchOutside(true);
            keyViewDialog.setmOkClickListener(new KeyViewDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(KeyViewDialog customDialog, String etRemark) {
                    customDialog.dismiss();
                    int quantity = 0;

                    if (etRemark != null && !etRemark.equals("")) {
                        // Empty input counts as 0.
                        quantity = Integer.parseInt(etRemark);
                    }
                    changeItmenum(quantity, groupPosition);
                }
            }).setCancerClickListener(new KeyViewDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(KeyViewDialog customDialog, String str) {
                    customDialog.dismiss();
                }
            }).setIsdecimal(2);
            keyViewDialog.show();
        }
    }

    /**
     * Set to 1 by onClick3 and 2 by onClickNum2.
     */
    int pack = 1;

    /**
     * Same keypad as onClick3, but always prefilled with the row's piece count.
     */
    @Override
    public void onClickNum2(int groupPosition) {
        pack = 2;
        if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
            String str = inventoryItemDatas2.get(groupPosition).getPiececount() + "";
            KeyViewDialog keyViewDialog = new KeyViewDialog(activity, str);
            keyViewDialog.setCanceledOnTouchOutside(true);
            keyViewDialog.setmOkClickListener(new KeyViewDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(KeyViewDialog customDialog, String etRemark) {
                    customDialog.dismiss();
                    int quantity = 0;

                    if (etRemark != null && !etRemark.equals("")) {
                        quantity = Integer.parseInt(etRemark);
                    }
                    changeItmenum(quantity, groupPosition);
                }
            }).setCancerClickListener(new KeyViewDialog.OnCustomDialogClickListener() {
                @Override
                public void onClick(KeyViewDialog customDialog, String str) {
                    customDialog.dismiss();
                }
            }).setIsdecimal(2);
            keyViewDialog.show();
        }
    }

    /**
     * Shows the tapped color's picture with the same fallbacks as showPic, without changing
     * colorSelector.
     */
    @Override
    public void onClickPicChange(int groupPosition) {
        if (horizontalAdapter != null && groupPosition < horizontalAdapter.getCount()) {
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            String picurl = colors.get(groupPosition).getPicurl();
            if (picurl != null && !picurl.trim().equals("")) {
                GlideManager.getInstance().setNormalImageCircle(picurl + "?width=200", ivOval);
            } else if (inventoryDateDetail.getPicurl() != null && !inventoryDateDetail.getPicurl().trim().equals("")) {
                GlideManager.getInstance().setNormalImageCircle(inventoryDateDetail.getPicurl() + "?width=200", ivOval);
            } else {
                GlideManager.getInstance().setNormalImage(R.drawable.img_default, ivOval);
            }
        }
    }

    /**
     * Steps a row's piece count by num and sets quantity to the new piece count. A result below 0
     * or above the row's unfinished quantity is refused and warned: with 4 pieces and 5
     * unfinished, +1 gives 5 and the next +1 is refused.
     */
    private void addItmenum(int num, int groupPosition) {
        if (groupPosition != -1) {
            int ismax = 0;
            ArrayList<SkuEntity> colors = null;
            addGoodsItemAdapter.ispackagecount();

            if (!selectNoColor) {
                if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
                    colors = horizontalAdapter.getT();
                    if (inventoryItemDatas2all != null) {
                        int size = inventoryItemDatas2all.size();
                        for (int i = 0; i < size; i++) {
                            if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid()) &&
                                    inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())
                                    ) {
                                long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                if (quan < 0) {
                                    ismax = -1;
                                } else {
                                    if (quan > inventoryItemDatas2all.get(i).getUnfinishquantity()) {
                                        ismax = 1;
                                    } else {
                                        inventoryItemDatas2all.get(i).setPiececount(quan);
                                        inventoryItemDatas2all.get(i).setQuantity(quan);
                                    }

                                }
                            }
                        }
                    }
                }
            } else {
                if (inventoryItemDatas2all != null && groupPosition < inventoryItemDatas2all.size()) {
                    inventoryItemDatas2all = addGoodsItemAdapter.getT();
                    long quan = inventoryItemDatas2all.get(groupPosition).getPiececount() + num;
                    if (quan < 0) {
                        ismax = -1;
                    } else {
                        if (quan > inventoryItemDatas2all.get(groupPosition).getUnfinishquantity()) {
                            ismax = 1;
                        } else {
                            inventoryItemDatas2all.get(groupPosition).setPiececount(quan);
                            inventoryItemDatas2all.get(groupPosition).setQuantity(quan);
                        }
                    }

                }
            }
            if (ismax == 1) {
                ToolDialog.dialogShow(activity, "发货数量不能大于未完成数量");
            } else if (ismax == -1) {
                ToolDialog.dialogShow(activity, "发货数量不能小于0");
            }
            inventoryItemDatas2 = getdata();
            allNum();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            if (!selectNoColor) {
                ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
                update(colors2);
            }
        }
    }

    /**
     * Like addItmenum, but both the limit and the new quantity include the groups. With
     * packagecount 5, 2 groups, 3 pieces and 14 unfinished, +1 gives quantity 14; the next +1 is
     * refused since 10 + 5 > 14.
     */
    private void addItmenumPie(int num, int groupPosition) {
        int ismax = 0;
        if (groupPosition != -1) {
            ArrayList<SkuEntity> colors = null;
            if (!selectNoColor) {
                if (inventoryItemDatas2 != null && groupPosition < inventoryItemDatas2.size()) {
                    colors = horizontalAdapter.getT();
                    if (inventoryItemDatas2all != null) {
                        int size = inventoryItemDatas2all.size();
                        for (int i = 0; i < size; i++) {
                            if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid()) &&
                                    inventoryItemDatas2all.get(i).getSizeguid().equals(inventoryItemDatas2.get(groupPosition).getSizeguid())
                                    ) {
                                long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                                if (quan < 0) {
                                    ismax = -1;
                                } else {
                                    if (inventoryItemDatas2all.get(i).getGroupcount() * packagecount + quan > inventoryItemDatas2all.get(i).getUnfinishquantity()) {
                                        ismax = 1;
                                    } else {
                                        inventoryItemDatas2all.get(i).setPiececount(quan);
                                        inventoryItemDatas2all.get(i).setQuantity(inventoryItemDatas2all.get(i).getGroupcount() * packagecount + inventoryItemDatas2all.get(i).getPiececount());
                                    }

                                }
                            }
                        }
                    }
                }
            } else {
                if (inventoryItemDatas2all != null && groupPosition < inventoryItemDatas2all.size()) {
                    inventoryItemDatas2all = addGoodsItemAdapter.getT();
                    long quan = inventoryItemDatas2all.get(groupPosition).getPiececount() + num;
                    if (quan < 0) {
                        ismax = -1;
                    } else {
                        if (inventoryItemDatas2all.get(groupPosition).getGroupcount() * packagecount + quan > inventoryItemDatas2all.get(groupPosition).getUnfinishquantity()) {
                            ismax = 1;
                        } else {
                            inventoryItemDatas2all.get(groupPosition).setPiececount(quan);
                            inventoryItemDatas2all.get(groupPosition).setQuantity(inventoryItemDatas2all.get(groupPosition).getGroupcount() * packagecount + inventoryItemDatas2all.get(groupPosition).getPiececount());
                        }
                    }

                }
            }
            if (ismax == 1) {
                ToolDialog.dialogShow(activity, "发货数量不能大于未完成数量");
            } else if (ismax == -1) {
                ToolDialog.dialogShow(activity, "发货数量不能小于0");
            }
            inventoryItemDatas2 = getdata();
            allNum();
            addGoodsItemAdapter.updateListView(inventoryItemDatas2);
            if (!selectNoColor) {
                ArrayList<SkuEntity> colors2 = getColorNum(colors, inventoryItemDatas2all);
                update(colors2);
            }
        }
    }


    /**
     * Finishes on the back key's down action and reports the back key as consumed on both down and
     * up; other keys return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            back();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Finishes without setting a result, so saveback does not run.
     */
    private void back() {
        activity.finish();
    }

    /**
     * Routes the bound clicks: the picture opens the large view and ll_requst_blue saves. tv_add
     * and tv_recede with their 2 variants step the selected rows by one; tv_add_num and
     * tv_add_num2 open the keypad with all 1 and 2; tv_jian does nothing.
     */
    @OnClick({R.id.ll_back, R.id.iv_oval, R.id.tv_jian, R.id.tv_add, R.id.tv_add2, R.id.tv_add_num, R.id.tv_add_num2, R.id.tv_recede, R.id.tv_recede2, R.id.ll_requst_blue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_oval:
                if (inventoryDateDetail != null) {
                    String url = inventoryDateDetail.getPicurl();
                    if (url != null && url.length() != 0) {
                        GoodsPicMaxActivity.start(activity, url, inventoryDateDetail.getPguid());
                    }
                } else {
                    // Shown when no detail has been built; the message says pictures cannot be
                    // viewed after an offline login.
                    ToolDialog.dialogShow(activity, "离线登录不能查看图片");
                }
                break;
            case R.id.ll_back:
                back();
                break;
            case R.id.ll_requst_blue:
                // Saving needs at least one row; otherwise the user is asked to enter a quantity.
                if (inventoryItemDatas2all == null || inventoryItemDatas2all.size() == 0) {
                    ToolDialog.dialogShow(activity, "请输入数量");
                } else {
                    saveback(inventoryItemDatas2all);

                }

                break;
            case R.id.tv_jian:
                break;
            case R.id.tv_add:

                plus();
                addnum(1, 1);

                //执行新增方法
                break;
            case R.id.tv_add2:
                plus();
                addnum(1, 2);
                break;
            case R.id.tv_add_num:

                addnumAll(1);

                break;
            case R.id.tv_add_num2:

                addnumAll(2);
                break;
            case R.id.tv_recede:
                recede();
                addnum(-1, 1);
                break;
            case R.id.tv_recede2:
                recede();
                addnum(-1, 2);
                break;
        }
    }

    /**
     * Copies the history-price flag and lguid from the saved detail. It then replaces the
     * product's entry in the order, or inserts it at the head when absent, stores the order JSON
     * under the key initView read and finishes with RESULT_OK.
     */
    private void saveback(ArrayList<InventoryItemData> detailsInventoryItemData) {
        inventoryDateDetail.setColorsizes(detailsInventoryItemData);
        inventoryDateDetail.setIshistoryprice(inventoryDateDetailshow.ishistoryprice());//是否历史价

        inventoryDateDetail.setLguid(inventoryDateDetailshow.getLguid());//直接用原来得
        position = getPosition(type);
        if (position == -1) {
            if (inventoryDate.getDetails() == null) {
                ArrayList<InventoryDateDetail> details = new ArrayList<>();
                details.add(inventoryDateDetail);
                inventoryDate.setDetails(details);
            } else {
                inventoryDate.getDetails().add(0, inventoryDateDetail);
            }
        } else {
            inventoryDate.getDetails().set(position, inventoryDateDetail);
        }
        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
        Intent intent = new Intent();
        activity.setResult(activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Steps every row of the selected color, or every row with selectNoColor, by num under the
     * same per-row limits as addItmenum; one warning follows any refusal. A null row list becomes
     * an empty one first, so only the totals are refreshed.
     */
    private void addnum(int num, int tap) {
        int ismax = 0;
        if (inventoryItemDatas2all == null) {
            inventoryItemDatas2all = new ArrayList<>();
        }
        addGoodsItemAdapter.ispackagecount();

        if (selectNoColor) {
            if (addGoodsItemAdapter == null) {
                return;
            }
            inventoryItemDatas2all = addGoodsItemAdapter.getT();
            int size = inventoryItemDatas2all.size();
            for (int i = 0; i < size; i++) {
                long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                if (quan < 0) {
                    ismax = -1;
                } else {
                    if (quan > inventoryItemDatas2all.get(i).getUnfinishquantity()) {
                        ismax = 1;
                    } else {
                        inventoryItemDatas2all.get(i).setPiececount(quan);
                        inventoryItemDatas2all.get(i).setQuantity(quan);
                    }

                }
            }


        } else {
            int size = inventoryItemDatas2all.size();
            if (horizontalAdapter == null) {
                return;
            }
            ArrayList<SkuEntity> colors = horizontalAdapter.getT();
            for (int i = 0; i < size; i++) {
                if (inventoryItemDatas2all.get(i).getColorguid().equals(colors.get(colorSelector).getColorguid())) {
                    long quan = inventoryItemDatas2all.get(i).getPiececount() + num;
                    if (quan < 0) {
                        ismax = -1;
                    } else {
                        if (quan > inventoryItemDatas2all.get(i).getUnfinishquantity()) {
                            ismax = 1;
                        } else {
                            inventoryItemDatas2all.get(i).setPiececount(quan);
                            inventoryItemDatas2all.get(i).setQuantity(quan);
                        }
                    }
                }
            }

        }
        if (ismax == 1) {
            ToolDialog.dialogShow(activity, "发货数量不能大于未完成数量");
        } else if (ismax == -1) {
            ToolDialog.dialogShow(activity, "发货数量不能小于0");
        }
        inventoryItemDatas2 = getdata();

        allNum();

        addGoodsItemAdapter.updateListView(inventoryItemDatas2);

        if (!selectNoColor) {
            // The per-color totals here are computed on the colors field rather than on the
            // adapter's list.
            ArrayList<SkuEntity> colors1 = getColorNum(this.colors, inventoryItemDatas2all);
            update(colors1);
        }

    }
}
