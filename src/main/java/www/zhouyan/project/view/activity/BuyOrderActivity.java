/*
 * Shows one product's colors and sizes as a scrollable grid where the user keys in quantities,
 * then either posts an add-stock or counting order or hands the quantities back to the product
 * editor. initView builds an empty InventoryDate. Then initDate (local database) or initDateinfo
 * (a passed-in Goodsinfo) feeds grid, which builds a ProInfo and calls network. The stock reply
 * reaches sourceChange, which flattens every color × size pair into colorSizes and draws the table
 * through adapter. A tap on the table opens a keypad whose value source writes into colorSizes and
 * re-totals. Save filters colorSizes with nozero and either returns them as a result or fills
 * inventoryDate and posts it through ordersavesource.
 */
package www.zhouyan.project.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.AbsCommonAdapter;
import www.zhouyan.project.adapter.AbsViewHolder;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolCprice;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.modle.CompanyConfigs;
import www.zhouyan.project.view.modle.CompanyConfigsDao;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.CustomerPrice;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.GoodStore;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GoodsinfoDao;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.OrderSaveBack;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.ProColors;
import www.zhouyan.project.view.modle.ProInfo;
import www.zhouyan.project.view.modle.ProSizes;
import www.zhouyan.project.view.modle.ProStoreInfo;
import www.zhouyan.project.view.modle.ProStoreInfoV;
import www.zhouyan.project.view.modle.Sku;
import www.zhouyan.project.view.modle.SkuEntity;
import www.zhouyan.project.view.modle.dao.DaoSession2;
import www.zhouyan.project.widget.SyncHorizontalScrollView;
import www.zhouyan.project.widget.listview.ListViewInScrollView;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.KeyboardViewDialog;

public class BuyOrderActivity extends BaseActivity {


    /**
     * Opens the grid for a product without editor data. initView reads ordertype and pguid back,
     * and the result goes to the fragment under code.
     */
    public static void start(Fragment context, String guid, int ordertype, int code) {
        Activity mActivity = context.getActivity();
        Intent intent = new Intent();
        intent.setClass(mActivity, BuyOrderActivity.class);
        intent.putExtra("ordertype", ordertype);
        intent.putExtra("pguid", guid);
        context.startActivityForResult(intent, code);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }

    /**
     * Editor variant: goodsinfo travels as a serializable extra. Its presence switches loading to
     * initDateinfo and makes save return a store list instead of posting an order.
     */
    public static void start(Fragment context, String guid, int ordertype, Goodsinfo goodsinfo, int code) {
        Activity mActivity = context.getActivity();
        Intent intent = new Intent();
        intent.setClass(mActivity, BuyOrderActivity.class);
        intent.putExtra("ordertype", ordertype);
        intent.putExtra("pguid", guid);
        intent.putExtra("goodsinfo",goodsinfo);
        context.startActivityForResult(intent, code);
        mActivity.overridePendingTransition(R.anim.layout_next_in, R.anim.layout_next_out);
    }
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.left_container_listview)
    ListViewInScrollView leftListView;
    @BindView(R.id.right_container_listview)
    ListViewInScrollView rightListView;
    @BindView(R.id.content_horsv)
    SyncHorizontalScrollView contentHorsv;
    @BindView(R.id.tv_all)
    TextView tvAll;
    /**
     * Stays null when network skips the request or the server answers with a non-zero code;
     * sourceChange then keeps the stock that grid set.
     */
    private ProStoreInfoV proStoreInfoV = null;//网络得到 货品的库存
    /**
     * Last tapped table cell, remembered by onClickView so that the keypad's OK and cancel
     * handlers can restore its colors.
     */
    private TextView textView;
    /**
     * Kind of the last tapped cell: 0 for a header, row label or column header, 1 for a single
     * quantity cell.
     */
    private int type;


    @BindView(R.id.tg_iszero)
    ToggleButton tg_iszero;
    @BindView(R.id.ll_back)
    TextView llBack;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Order type sent to the server. 3 gets the counting-order title and flow, any other value
     * gets the add-stock one, and 2 is used when the intent carries none.
     */
    private int orderType = 2;
    private String phone;

    @Override
    public int bindLayout() {

        return R.layout.activity_buyorder;
    }

    /**
     * Product guid. It is copied into ProInfo and every line, and network compares it, so that
     * branch needs it to be set.
     */
    private String pguid;   //货品的 ID
    /**
     * Non-null only when the activity was opened through the goodsinfo overload; sourceChange also
     * takes preset piece counts from it.
     */
    private Goodsinfo info;

    @BindView(R.id.ll_top)
    LinearLayout ll_top;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Extras are read before newInventdate because it uses orderType and phone to choose the
        // draft key, the supplier and the store.
        orderType = getIntent().getIntExtra("ordertype", 2);
        pguid = getIntent().getStringExtra("pguid");
        info = (Goodsinfo) getIntent().getSerializableExtra("goodsinfo");
        this.phone = ToolFile.getString("sp_user_name");
        newInventdate();
        // Counting orders hide ll_top and leave the toggle as it starts. Other types preset the
        // toggle from the stored zero setting, where 1 means on.
        if (orderType == 3) {
            ll_top.setVisibility(View.GONE);
            tvCenter.setText("开盘点单");

        } else {
            tvCenter.setText("添加库存");
            int isZero = ToolString.getInstance().getZero();
            tg_iszero.setChecked(isZero ==(1));
        }

        // When either path reaches grid, the table appears only after the stock request answers or
        // is skipped.
        if (info == null) {
            initDate();
        } else {
            initDateinfo();
        }
        // Registered after the setChecked above, so presetting the toggle is not taken as a user
        // change and does not post the config.
        tg_iszero.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int isZero = ToolString.getInstance().getZero();
                // Only a real change from the stored setting is saved. The first time, the config
                // row is looked up locally by configid 37 and cached in companyConfig. If no such
                // row exists, nothing is saved and the toggle only changes on screen.
                if (isChecked != (isZero ==(1))) {
                    if (companyConfig!=null) {
                        companyConfig.setValue(isChecked ? "1" : "0");
                        save();
                    }else{
                        List<CompanyConfigs> companyConfigs = MyApplication.getInstance().getDaoSession2().getCompanyConfigsDao().queryBuilder().where(CompanyConfigsDao.Properties.configid.eq(37)).distinct().list();
                        if (companyConfigs!=null&&companyConfigs.size()!=0){
                            companyConfig = companyConfigs.get(0);
                            companyConfig.setValue(isChecked ? "1" : "0");
                            save();
                        }
                    }
                }
            }
        });
    }


    /**
     * Cached CompanyConfigs row that the toggle edits and save sends.
     */
    private CompanyConfigs companyConfig;

    /**
     * Posts companyConfig to CompanyConfigSave. On code 0 it runs ToolSql.sql(1, null) when
     * ToolSql reports isComplete; any other code shows the server message and endpoint in an error
     * dialog.
     */
    private void save() {
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).CompanyConfigSave(companyConfig).map(new HttpResultFuncAll<>()), new ProgressSubscriber<GlobalResponse>(new SubscriberOnNextListener<GlobalResponse>() {
            @Override
            public void onNext(GlobalResponse response) {
                if (response.code == 0) {
                    ToolSql sql = ToolSql.getInstance();
                    if (sql.isComplete()) {
                        sql.sql(1, null);
                    }
                } else {
                    String Mess = api2 +"company/CompanyConfigSave 返回错误："+response.message+"("+response.code+")";
                    ToolDialog.dialogShow(BuyOrderActivity.this, response.code, response.message, Mess, 79831);
                }
            }
        }, this, true, api2 +"company/CompanyConfigSave"));
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void resume() {

    }

    @Override
    public int setMenuResId() {
        return 0;
    }

    @Override
    public boolean isNeedRefreshBroadcast() {
        return false;
    }

    /**
     * Grid axes. After adapter runs, proColorses holds a header row (dguid "-1") at index 0 and,
     * when there are at least two colors and two sizes, a total row (dguid "-2") at the end.
     * proSizes then gets a matching total column. Table positions index these lists directly.
     */
    private ArrayList<ProSizes> proSizes;
    private ArrayList<ProColors> proColorses;
    /**
     * Product built by grid: per color a SkuEntity with one Sku per size, whose quantity carries
     * the existing stock.
     */
    private ProInfo goodsinfo;
    private AbsCommonAdapter<ProColors> mLeftAdapter;
    private AbsCommonAdapter<ProColors> mRightAdapter;
    /**
     * One item per real color × size pair, in color-then-size order, with no header or total
     * entries. It holds the keyed piece counts, the stock and the prices, and it is what gets
     * totalled and saved.
     */
    private ArrayList<InventoryItemData> colorSizes;  //货品 颜色尺寸
    /**
     * The only order line for this product. allNumItem keeps its amount and quantity, and on save
     * it becomes the single entry of inventoryDate's details.
     */
    private InventoryDateDetail inventoryDateDetail;
    private InventoryDate inventoryDate;

    /**
     * Two lists scroll together: the left shows one label per row of proColorses, and the right
     * shows one cell per proSizes entry for the same row. Both adapters get proColorses, so their
     * rows line up.
     */
    public void initTableView() {

        mLeftAdapter = new AbsCommonAdapter<ProColors>(BuyOrderActivity.this, R.layout.item_include_buyorder) {
            @Override
            public void convert(AbsViewHolder helper, final ProColors item, int pos) {
                TextView tv_table_title_0 = helper.getView(R.id.tv_table_title_0);
                tv_table_title_0.setText(item.getName());
                // Tags have the form "row%column", where column -1 marks a row label, so
                // onClickView can tell a whole-row tap from a cell. The header label at row 0 is
                // tagged "0%-1", which addresses every cell.
                tv_table_title_0.setTag(pos + "%-1");
                // The total row label uses the highlight colors and takes no taps.
                if (item.getName().equals("合计")) {
                    tv_table_title_0.setBackgroundColor(Color.parseColor("#FA8072"));
                    tv_table_title_0.setTextColor(Color.WHITE);
                    tv_table_title_0.setOnClickListener(null);
                } else {
                    tv_table_title_0.setBackgroundColor(Color.parseColor("#1E82D2"));
                    tv_table_title_0.setTextColor(Color.WHITE);
                    tv_table_title_0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickView(v, 0);
                        }
                    });
                }


            }
        };

        mRightAdapter = new AbsCommonAdapter<ProColors>(BuyOrderActivity.this, R.layout.table_buyorder_item) {
            @Override
            public void convert(AbsViewHolder helper, ProColors item, final int pos) {
                final LinearLayout ll_item = helper.getView(R.id.ll_item);
                // Rows are recycled, so the cells from an earlier binding are removed before one
                // cell per size is inflated again.
                ll_item.removeAllViews();
                int size = proSizes.size();
                for (int i = 0; i < size; i++) {
                    View view = LayoutInflater.from(BuyOrderActivity.this).inflate(R.layout.item_include_report2, null);
                    TextView tv_table_title_0 = (TextView) view.findViewById(R.id.tv_table_title_0);
                    TextView tv_table_title_1 = (TextView) view.findViewById(R.id.tv_table_title_1);
                    tv_table_title_0.setTag(pos + "%" + i);
                    // Header row: each real size shows its name, and a tap targets that whole
                    // column ("0%i").
                    if (item.getDguid().equals("-1") && !proSizes.get(i).getDguid().equals("-2")) {
                        tv_table_title_0.setText(proSizes.get(i).getName());
                        tv_table_title_1.setVisibility(View.GONE);

                        tv_table_title_0.setBackgroundColor(Color.parseColor("#1E82D2"));
                        tv_table_title_0.setTextColor(Color.WHITE);
                        tv_table_title_0.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onClickView(v, 0);
                            }
                        });
                    } else {
                        // Total column or total row: the header row's total column shows the label
                        // and the other cells show sums from getquantity. None of them react to
                        // taps.
                        if (proSizes.get(i).getDguid().equals("-2") || item.getDguid().equals("-2")) {
                            if (proSizes.get(i).getDguid().equals("-2") && item.getDguid().equals("-1")) {
                                tv_table_title_0.setText("合计");
                            } else {
                                tv_table_title_0.setText(getquantity(pos, i));
                            }
                            tv_table_title_1.setVisibility(View.GONE);
                            tv_table_title_0.setBackgroundColor(Color.parseColor("#FA8072"));
                            tv_table_title_0.setTextColor(Color.WHITE);
                            tv_table_title_0.setOnClickListener(null);
                        } else {
                            // Ordinary cell: the keyed count on top, the existing stock below, and
                            // a tap opens the keypad for that single pair.
                            tv_table_title_0.setText(getquantity(pos, i));
                            String storequantity = getstorequantity(pos, i);
                            tv_table_title_1.setText(storequantity);
                            tv_table_title_0.setBackgroundColor(Color.WHITE);
                            tv_table_title_0.setTextColor(Color.parseColor("#1E82D2"));
                            tv_table_title_0.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onClickView(v, 1);
                                }
                            });
                        }
                    }
                    ll_item.addView(view);
                }

            }
        };

        // The adapters are created here but receive their rows only in adapter.
        leftListView.setAdapter(mLeftAdapter);
        rightListView.setAdapter(mRightAdapter);
    }

    /**
     * Finds the stock (originstore) of one pair by a linear search of colorSizes. Total positions,
     * pairs missing from colorSizes and zero stock all return an empty string, so those cells stay
     * blank.
     */
    private String getstorequantity(int colroid, int sizeid) {
        String colorguid = proColorses.get(colroid).getDguid();
        String sizeguid = proSizes.get(sizeid).getDguid();
        long quantity = 0;
        int size = colorSizes.size();
        if (colorguid.equals("-2") || sizeguid.equals("-2")) {
            return "";
        } else {
            int pos = -1;
            for (int i = 0; i < size; i++) {
                InventoryItemData dbean = colorSizes.get(i);
                if (dbean.getColorguid().equals(colorguid) && dbean.getSizeguid().equals(sizeguid)) {
                    pos = i;
                    break;
                }
            }
            if (pos == -1) {
                return "";
            } else {
                quantity = colorSizes.get(pos).getOriginstore();
                if (quantity == 0) {
                    return "";
                }
            }
        }
        return quantity + "";
    }

    /**
     * Text for a quantity cell. The "-2" guids pick the sum: both give the grand total, a total
     * row sums one size over all colors, a total column sums one color over all sizes, and
     * otherwise one pair is read. Example: red-S 2 and blue-S 3 put 5 in the total row under S. A
     * zero sum prints empty.
     */
    private String getquantity(int colroid, int sizeid) {
        String colorguid = proColorses.get(colroid).getDguid();
        String sizeguid = proSizes.get(sizeid).getDguid();
        int quantity = 0;
        // Covers drawing before sourceChange has filled colorSizes; an empty list leaves every sum
        // blank.
        if (colorSizes == null) {
            colorSizes = new ArrayList<>();
        }
        int size = colorSizes.size();
        if (colorguid.equals("-2") && sizeguid.equals("-2")) {
            for (int i = 0; i < size; i++) {
                InventoryItemData dbean = colorSizes.get(i);
                quantity += dbean.getQuantity();
            }
            if (quantity == 0) {
                return "";
            }
        } else if (colorguid.equals("-2")) {
            // Total row: sum over every color for this size.
            for (int i = 0; i < size; i++) {
                InventoryItemData dbean = colorSizes.get(i);
                if (dbean.getSizeguid().equals(sizeguid)) {
                    quantity += dbean.getQuantity();

                }
            }
            if (quantity == 0) {
                return "";
            }
        } else if (sizeguid.equals("-2")) {
            // Total column: sum over every size for this color.
            for (int i = 0; i < size; i++) {
                InventoryItemData dbean = colorSizes.get(i);
                if (dbean.getColorguid().equals(colorguid)) {
                    quantity += dbean.getQuantity();

                }
            }
            if (quantity == 0) {
                return "";
            }
        } else {
            // Single pair: the first matching item decides.
            for (int i = 0; i < size; i++) {
                InventoryItemData dbean = colorSizes.get(i);
                if (dbean.getColorguid().equals(colorguid) && dbean.getSizeguid().equals(sizeguid)) {
                    // A zero shows as "0" only when the user keyed zero into a counting order
                    // (iszero). An explicit zero stays visible while untouched cells stay blank.
                    long quantity1 = dbean.getQuantity();
                    if (quantity1 == 0) {
                        if (dbean.iszero()) {
                            return "0";
                        } else {
                            return "";
                        }
                    }
                    return quantity1 + "";
                }
            }
            return "";
        }
        return quantity + "";
    }

    /**
     * Adds the total entries and the header row to the axis lists. Totals are added only with at
     * least two colors and two sizes: 2 colors × 3 sizes give 4 sizes and 4 rows (header, 2
     * colors, total), while 1 color × 3 sizes give no totals. The header goes in last at index 0,
     * shifting every color row down by one to match table positions.
     */
    private void right() {

        int sizecolor = proColorses.size();
        int size = proSizes.size();
        if (size > 1 && sizecolor > 1) {
            ProSizes proColor = new ProSizes();
            proColor.setDguid("-2");
            proColor.setName("合计");

            proSizes.add(proColor);
        }

        if (sizecolor > 1 && size > 1) {
            ProColors proColor = new ProColors();
            proColor.setDguid("-2");
            proColor.setName("合计");
            proColorses.add(proColor);
        }
        ProColors proColors = new ProColors();
        proColors.setDguid("-1");
        proColors.setName("颜色/尺码");
        proColorses.add(0, proColors);


    }

    /**
     * Marks the tapped cell as selected and opens the keypad for it. Tag "3%-1" gives colorid 3
     * and sizeid -1, a whole row; "0%2" gives the whole column of size 2.
     */
    private void onClickView(View v, final int type) {
        textView = (TextView) v;
        this.type = type;

        textView.setBackgroundColor(Color.parseColor("#FA8072"));
        textView.setTextColor(Color.WHITE);

        String tag = (String) v.getTag();
        String[] split = tag.split("%");
        // Both parts must be integers; tags are only ever set in the row%column form by the
        // adapters.
        int colorid = Integer.parseInt(split[0]);
        int sizeid = Integer.parseInt(split[1]);

        addnumAll(colorid, sizeid);

    }

    /**
     * Loads the product from the local databases: the Goodsinfo row by pguid, then its SKU prices,
     * colors and sizes through raw SQL. Without a pguid or a matching product the grid is never
     * built. Any exception goes to ToolSql.down.
     */
    private void initDate() {
        this.inventoryDateDetail = new InventoryDateDetail();
        MyApplication application = MyApplication.getInstance();
        try {
            DaoSession2 daoSession = application.getDaoSession2();
            if (pguid != null) {
                List<Goodsinfo> goodsinfos = daoSession.getGoodsinfoDao().queryBuilder().where(GoodsinfoDao.Properties.guid.eq(pguid)).distinct().list();
                if (goodsinfos.size() == 0) {
                    proSizes = new ArrayList<>();
                    proColorses = new ArrayList<>();
                } else {
                    Cursor cursor;
                    // Each cursor is walked from moveToFirst until isAfterLast and then closed; an
                    // empty result leaves its list empty.
                    cursor = application.getDb2().rawQuery("select ProSKUs.colorguid,ProSKUs.sizeguid,ProSKUs.cprice,ProSKUs.tprice from ProSKUs where ProSKUs.pguid = ?", new String[]{pguid});
                    ArrayList<Sku> skuList = new ArrayList<>();
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            Sku sku = new Sku();
                            String colorguid = cursor.getString(cursor.getColumnIndex("colorguid"));
                            String sizeguid = cursor.getString(cursor.getColumnIndex("sizeguid"));
                            int cprice = cursor.getInt(cursor.getColumnIndex("cprice"));
                            int tprice = cursor.getInt(cursor.getColumnIndex("tprice"));

                            sku.setColorguid(colorguid);
                            sku.setSizeguid(sizeguid);
                            sku.setCprice(cprice);
                            sku.setTprice(tprice);
                            skuList.add(sku);
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }

                    // The left outer join keeps colors that have no ProDicts row. Their orderno is
                    // null, so SQLite sorts them before the others.
                    cursor = application.getDb2().rawQuery("select ProColors.dguid,ProColors.name,ProColors.picurl from ProColors left outer join ProDicts  on ProColors.dguid = ProDicts.guid where ProColors.pguid = ? order by ProDicts.orderno", new String[]{pguid});
                    proColorses = new ArrayList<>();
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            ProColors proColor = new ProColors();
                            String dguid = cursor.getString(cursor.getColumnIndex("dguid"));
                            String name = cursor.getString(cursor.getColumnIndex("name"));
                            String picurl = cursor.getString(cursor.getColumnIndex("picurl"));
                            proColor.setPicurl(picurl);
                            proColor.setDguid(dguid);
                            proColor.setName(name);
                            proColorses.add(proColor);
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }
                    // Sizes are read and ordered the same way as colors.
                    cursor = application.getDb2().rawQuery("select ProSizes.dguid,ProSizes.name from ProSizes left outer join ProDicts  on ProSizes.dguid = ProDicts.guid where ProSizes.pguid = ? order by ProDicts.orderno", new String[]{pguid});
                    proSizes = new ArrayList<>();
                    if (cursor != null) {
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            ProSizes proColor = new ProSizes();
                            String dguid = cursor.getString(cursor.getColumnIndex("dguid"));
                            String name = cursor.getString(cursor.getColumnIndex("name"));
                            proColor.setDguid(dguid);
                            proColor.setName(name);
                            proSizes.add(proColor);
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }

                    // Only the first matching product row is used.
                    grid(goodsinfos.get(0), skuList);
                }
            }
        } catch (Exception e) {
            ToolSql sql = ToolSql.getInstance();
            sql.down(0, this, e);
        }
    }

    /**
     * Builds the grid as initDate does, from the Goodsinfo the product editor handed in (its
     * colors, sizes, SKU prices, unit and stores) instead of the local DB, so a product not saved
     * yet has its grid too. A product of no colors or no sizes gets an empty grid.
     */
    private void initDateinfo() {
        this.inventoryDateDetail = new InventoryDateDetail();
        proColorses = new ArrayList<>();
        proSizes = new ArrayList<>();
        if (info.getColors() != null && info.getSizes() != null) {
            for (PicDictSave color : info.getColors()) {
                ProColors proColor = new ProColors();
                proColor.setPicurl(color.getPicurl());
                proColor.setDguid(color.getDguid());
                proColor.setName(color.getName());
                proColorses.add(proColor);
            }
            for (PicDictSave size : info.getSizes()) {
                ProSizes proSize = new ProSizes();
                proSize.setDguid(size.getDguid());
                proSize.setName(size.getName());
                proSizes.add(proSize);
            }
        }
        grid(info, info.getSkus());
    }

    /**
     * Builds the ProInfo and its color × size SKU matrix from a product, its SKU prices and the
     * colors and sizes in proColorses and proSizes, then fetches server stock through network.
     */
    private void grid(Goodsinfo goodsinfoSouce, ArrayList<Sku> skuList) {
        // Defaults when no customer price level matches: no extra client price and a rate of 100
        // percent.
        int clientprice = 0;
        int rate = 100;
        goodsinfo = new ProInfo();
        goodsinfo.setPackagecount(goodsinfoSouce.getPackagecount());
        goodsinfo.setPicurl(goodsinfoSouce.getPicurl());
        goodsinfo.setName(goodsinfoSouce.getName());
        goodsinfo.setGuid(pguid);
        goodsinfo.setItemnum(goodsinfoSouce.getItemnum());
        goodsinfo.setItemno(goodsinfoSouce.getItemno());
        goodsinfo.setCprice(goodsinfoSouce.getCprice());
        goodsinfo.setTprice(goodsinfoSouce.getTprice());
        goodsinfo.setClientprice(0);
        goodsinfo.setPackagecount(goodsinfoSouce.getPackagecount());
        // A product given no unit yet (a new one in the editor) shows none after its total.
        goodsinfo.setSunit(goodsinfoSouce.getSunit() == null ? "" : goodsinfoSouce.getSunit());
        goodsinfo.setBunit(goodsinfoSouce.getBunit());
        String slevel = goodsinfoSouce.getSlevel();

        // slevel is a JSON list of CustomerPrice entries. The entry whose guid equals the order's
        // lguid, taken from the default supplier, supplies the client price and rate that
        // sourceChange adds. "[]" or an empty string means none.
        if (slevel != null && !slevel.equals("[]") && !slevel.equals("")) {
            ArrayList<CustomerPrice> customerPriceArrayList = ToolGson.getInstance().jsonToList(slevel, CustomerPrice.class);
            for (CustomerPrice customerPrice : customerPriceArrayList) {
                if (customerPrice.getGuid().equals(inventoryDate.getLguid())) {
                    clientprice = customerPrice.getTprice();
                    goodsinfo.setClientprice(clientprice);
                    rate = customerPrice.getRate();
                    goodsinfo.setRate(rate);
                    break;
                }
            }
        }

        // One SkuEntity per color in proColorses order, each holding one Sku per size in proSizes
        // order; colorSizes later follows this order.
        ArrayList<SkuEntity> colors = new ArrayList<>();//列表
        int colorsize = proColorses.size();
        int sizenum = proSizes.size();
        for (int i = 0; i < colorsize; i++) {
            ProColors proColor = proColorses.get(i);
            SkuEntity skuEntity = new SkuEntity();
            String colorguid = proColor.getDguid();

            skuEntity.setColorguid(colorguid);
            skuEntity.setPicurl(proColor.getPicurl());
            skuEntity.setName(proColor.getName());
            ArrayList<Sku> skus = new ArrayList<>();
            for (int j = 0; j < sizenum; j++) {
                ProSizes proSizes1 = proSizes.get(j);
                String sizeguid = proSizes1.getDguid();
                // Prices start at zero; a SKU price row for the same pair overrides them, and if
                // several rows match the last one wins.
                Sku sku = new Sku(pguid, colorguid, sizeguid, 0, 0);
                sku.setName(proSizes1.getName());
                if (skuList != null && skuList.size() != 0) {
                    for (Sku sku1 : skuList) {
                        if (sku1.getColorguid().equals(colorguid) && sku1.getSizeguid().equals(sizeguid)) {
                            sku.setTprice(sku1.getTprice());
                            sku.setCprice(sku1.getCprice());
                        }
                    }
                }

                skus.add(sku);
            }
            skuEntity.setSizes(skus);
            colors.add(skuEntity);
        }
        int lists = colors.size();

        // Stock carried on the source product fills each Sku quantity. sourceChange turns it into
        // originstore unless server stock replaces it.
        ArrayList<GoodStore> stores = goodsinfoSouce.getStores();
        if (stores != null) {
            int len = stores.size();
            // 循环 门店的 尺码颜色库存
            for (int i = 0; i < lists; i++) {
                ArrayList<Sku> sizes = colors.get(i).getSizes();
                int k = sizes.size();
                for (int j = 0; j < k; j++) {

                    Sku sku = sizes.get(j);
                    for (int m = 0; m < len; m++) {
                        GoodStore goodStore = stores.get(m);
                        String storecolor = sku.getColorguid();
                        String storesize = sku.getSizeguid();
                        String colorguid = goodStore.getColorguid();
                        String sizeguid = goodStore.getSizeguid();
                        if (storecolor.equals(colorguid) && storesize.equals(sizeguid)) {

                            // The stock quantity is cast to int here.
                            colors.get(i).getSizes().get(j).setQuantity((int) goodStore.getQuantity());
                        }

                    }
                }
            }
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
            goodsinfo.setCprice(goodsinfoSouce.getCprice());
            goodsinfo.setTprice(goodsinfoSouce.getTprice());
            goodsinfo.setClientprice(0);
            goodsinfo.setPackagecount(goodsinfoSouce.getPackagecount());
            goodsinfo.setColors(colors);
            goodsinfo.setClientprice(clientprice);
            goodsinfo.setRate(rate);
        }
        // Called last because the reply path reads goodsinfo's colors.
        network();
    }

    /**
     * Fetches per-SKU stock for the product in the order's store, client and order type. Both a
     * good and a failing answer go on to sourceChange, with server stock only in the good case.
     */
    private void network() {
        GoodDefaultSave goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
        // Without a saved default-product setting, a placeholder with a fixed guid is used for the
        // comparison.
        if (goodDefaultSave == null) {
            goodDefaultSave = new GoodDefaultSave();
            goodDefaultSave.setPguid("00000000-0000-0000-0000-000000000000");
        }
        String guid = goodDefaultSave.getPguid();

        // For the saved default product the request is skipped, and only the stock set in grid is
        // shown.
        if (pguid.equals(guid)) {
            proStoreInfoV = null;
            sourceChange();
        } else {
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProStoreInfo_v2(pguid, inventoryDate.getSguid(), inventoryDate.getClientguid(), "" + orderType).map(new HttpResultFuncAll<>()), new ProgressSubscriber<GlobalResponse<ProStoreInfoV>>(new SubscriberOnNextListener<GlobalResponse<ProStoreInfoV>>() {
                @Override
                public void onNext(GlobalResponse<ProStoreInfoV> response) {
                    // A non-zero code drops any earlier server stock so that the grid's own stock
                    // is shown.
                    if (response.code == 0) {
                        proStoreInfoV = response.data;
                        sourceChange();
                    } else {
                        proStoreInfoV = null;
                        sourceChange();
                    }
                }
            }, null, true, api2 + "Product/ProStoreInfo_v2"));
        }
    }

    /**
     * Merges server stock into the Sku quantities, builds colorSizes from goodsinfo and fills the
     * order line, then draws the table. It runs once per product load, since adapter's call to
     * right adds the header and total entries to the axis lists on every call.
     */
    private void sourceChange() {
        tg_iszero.isChecked();
        Log.e("-------", "sourceChange" + "");
        ArrayList<SkuEntity> colors = goodsinfo.getColors();
        // Matching is by color and size guid; server pairs with no grid cell are ignored.
        if (proStoreInfoV != null) {
            ArrayList<ProStoreInfo> stores = proStoreInfoV.getStores();
            if (stores != null && stores.size() != 0) {
                for (ProStoreInfo proStoreInfo : stores) {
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
        }
        // Rebuilt from scratch, so counts keyed before this point would be lost; keying only
        // becomes possible after the table is drawn below.
        colorSizes = new ArrayList<>();


        // 尺码颜色库存单 的得到
        if (colors != null) {
            int colornum = colors.size();
            for (int i = 0; i < colornum; i++) {
                ArrayList<Sku> sizes = colors.get(i).getSizes();
                if (sizes != null) {
                    int sizenum = sizes.size();

                    for (int j = 0; j < sizenum; j++) {
                        InventoryItemData dbean = new InventoryItemData();

                        dbean.setCguid(inventoryDate.getCguid());
                        dbean.setSguid(inventoryDate.getSguid());
                        dbean.setOguid(inventoryDate.getOrderid());
                        dbean.setPicurl(goodsinfo.getPicurl());// 货品图片
                        dbean.setPguid(goodsinfo.getGuid());//货品 ID
                        dbean.setPackagecount(goodsinfo.getPackagecount());//装箱量
                        dbean.setSizename(sizes.get(j).getName());
                        dbean.setSizeguid(sizes.get(j).getSizeguid());
                        // The Sku quantity, from grid's stores or from the server, becomes the
                        // read-only stock shown under each cell.
                        dbean.setOriginstore(sizes.get(j).getQuantity());
                        dbean.setClientprice(goodsinfo.getClientprice());
                        dbean.setBaseprice(goodsinfo.getCprice());
                        dbean.setSkuprice(sizes.get(j).getCprice());
                        // Unit price is product cost plus the customer level's price plus the
                        // SKU's extra cost, scaled by the rate in percent. Example: 1000 + 200 +
                        // 50 = 1250 at rate 80 gives 1000.0. A rate of 0 is treated as 100.
                        int cprice = dbean.getBaseprice() + dbean.getClientprice() + dbean.getSkuprice();
                        if (goodsinfo.getRate() == 0) {
                            goodsinfo.setRate(100);
                        }
                        double price = cprice * goodsinfo.getRate() / 100.0;

                        double yuan = ToolString.getInstance().formatYuan(price).doubleValue();
                        Log.e("----2----", price + "====" + yuan + "=====");
                        // The value from ToolString.formatYuan is cast to int, dropping any
                        // fraction.
                        dbean.setPrice((int) yuan);
                        dbean.setColorguid(colors.get(i).getColorguid());
                        dbean.setColorname(colors.get(i).getName());
                        dbean.setAmount(0);
                        dbean.setQuantity(0);
                        dbean.setGroupcount(0);
                        dbean.setPiececount(0);
                        dbean.setId(0);
                        // In editor mode the quantities the editor passed in are preset as keyed
                        // counts, so reopening shows the earlier entry.
                        if (info != null) {
                            ArrayList<GoodStore> stores = info.getStores();
                            if (stores != null) {
                                for (GoodStore store : stores) {
                                    if (store.getSizeguid().equals(dbean.getSizeguid()) && store.getColorguid().equals(dbean.getColorguid())) {
                                        dbean.setPiececount(store.getQuantity());
                                        dbean.setQuantity(store.getQuantity());
                                        break;
                                    }
                                }
                            }
                        }

                        colorSizes.add(dbean);

                    }
                }
            }
        }


        // The order line starts with zero totals; allNumItem fills them as counts are keyed.
        inventoryDateDetail.setPackagecount(goodsinfo.getPackagecount());//装箱量
        inventoryDateDetail.setCguid(inventoryDate.getCguid());
        inventoryDateDetail.setSguid(inventoryDate.getSguid());
        inventoryDateDetail.setOguid(inventoryDate.getOrderid());
        inventoryDateDetail.setLguid(inventoryDate.getLguid());
        inventoryDateDetail.setPguid(goodsinfo.getGuid());
        inventoryDateDetail.setClientguid(inventoryDate.getClientguid());
        inventoryDateDetail.setItemno(goodsinfo.getItemno());
        inventoryDateDetail.setItemnum(goodsinfo.getItemnum());
        inventoryDateDetail.setName(goodsinfo.getName());
        inventoryDateDetail.setQuantity(0);
        inventoryDateDetail.setSunit(goodsinfo.getSunit());
        inventoryDateDetail.setBunit(goodsinfo.getBunit());
        inventoryDateDetail.setGroupcount(0);
        inventoryDateDetail.setPiececount(0);
        inventoryDateDetail.setAmount(0);
        inventoryDateDetail.setId(0);
        inventoryDateDetail.setColorsizes(colorSizes);
        inventoryDateDetail.setPicurl(goodsinfo.getPicurl());// 货品图片
        inventoryDateDetail.setRebate(100);
        inventoryDateDetail.setPrice(goodsinfo.getCprice());
        inventoryDateDetail.setSpecialinfo("");
        adapter();
        // With a single SKU the keypad opens at once. Position (0, 0) is the header row's first
        // column, which here covers just that one SKU.
        if (colorSizes.size() == 1) {
            addnumAll(0, 0);
        }

    }

    /**
     * right must run before the adapters get the lists, so the header and total entries are among
     * the rows and columns they draw.
     */
    private void adapter() {

        right();
        initTableView();
        mLeftAdapter.addData(proColorses, true);
        mRightAdapter.addData(proColorses, true);
    }

    /**
     * Applies a keyed count to the cells chosen by the tapped position; empty input means 0. (0,
     * -1) is the header label and sets every pair, row 0 with a size sets that size across all
     * colors, sizeid -1 sets one color across all sizes, and anything else sets one pair. On
     * counting orders a zero is marked iszero so that nozero still saves it.
     */
    private void source(String etRemark, int colorid, int sizeid) {
        int quantity = 0;
        if (etRemark != null && !etRemark.trim().equals("") && etRemark.trim().length() != 0) {
            quantity = Integer.parseInt(etRemark);
        }

        if (colorid == 0 && sizeid == -1) {
            int size = colorSizes.size();
            for (int i = 0; i < size; i++) {
                InventoryItemData inventoryItemData = colorSizes.get(i);
                inventoryItemData.setPiececount(quantity);
                if (quantity == 0 && orderType == 3) {
                    inventoryItemData.setIszero(true);
                }
            }
        } else if (colorid == 0) {
            // Column header tap: proSizes index sizeid is a real size, because header cells are
            // drawn only for non-total sizes.
            int size = colorSizes.size();
            String sguid = proSizes.get(sizeid).getDguid();
            for (int i = 0; i < size; i++) {
                InventoryItemData inventoryItemData = colorSizes.get(i);
                if (inventoryItemData.getSizeguid().equals(sguid)) {
                    inventoryItemData.setPiececount(quantity);
                    if (quantity == 0 && orderType == 3) {
                        inventoryItemData.setIszero(true);
                    }
                }
            }
        } else if (sizeid == -1) {
            // Row label tap: the row index includes the header offset, so proColorses.get(colorid)
            // is the tapped color.
            int size = colorSizes.size();
            String colorguid = proColorses.get(colorid).getDguid();
            for (int i = 0; i < size; i++) {
                InventoryItemData inventoryItemData = colorSizes.get(i);
                if (inventoryItemData.getColorguid().equals(colorguid)) {
                    inventoryItemData.setPiececount(quantity);
                    if (quantity == 0 && orderType == 3) {
                        inventoryItemData.setIszero(true);
                    }
                }
            }
        } else {
            int size = colorSizes.size();
            String colorguid = proColorses.get(colorid).getDguid();
            String sizeguid = proSizes.get(sizeid).getDguid();
            for (int i = 0; i < size; i++) {
                InventoryItemData inventoryItemData = colorSizes.get(i);
                if (inventoryItemData.getColorguid().equals(colorguid) && inventoryItemData.getSizeguid().equals(sizeguid)) {
                    inventoryItemData.setPiececount(quantity);
                    if (quantity == 0 && orderType == 3) {
                        inventoryItemData.setIszero(true);
                    }
                }
            }
        }
        // Totals are recomputed before the redraw so that the total cells and tvAll show the new
        // counts.
        allNumItem();

        // Header and row labels go back to their normal colors; a single cell is rebuilt by the
        // redraw below anyway.
        if (type == 0 && textView != null) {
            textView.setBackgroundColor(Color.parseColor("#1E82D2"));
            textView.setTextColor(Color.WHITE);
        }
        // Rebinding the whole right list redraws every cell, including the sums in the total row
        // and column; the left labels do not change.
        mRightAdapter.clearData(true);
        mRightAdapter.addData(proColorses, true);
    }

    /**
     * Opens the numeric keypad. OK passes the typed text to source for the given position; cancel
     * only restores the selected cell's colors.
     */
    private void addnumAll(final int colorid, final int sizeid) {
        final KeyboardViewDialog customDialogShowNumber = new KeyboardViewDialog(BuyOrderActivity.this, "", "请输入数量");
        customDialogShowNumber.setCanceledOnTouchOutside(true);
        customDialogShowNumber.setOkClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(KeyboardViewDialog customDialog) {
                customDialog.dismiss();
                String etRemark = customDialog.getText();
                source(etRemark, colorid, sizeid);
            }
        }).setCancerClickListener(new KeyboardViewDialog.OnCustomDialogClickListener() {
            @Override
            public void onClick(KeyboardViewDialog customDialog) {
                customDialog.dismiss();
                if (textView != null) {
                    // Type 0 labels get their header colors back, and type 1 cells a white
                    // background.
                    if (type == 0) {
                        textView.setBackgroundColor(Color.parseColor("#1E82D2"));
                        textView.setTextColor(Color.WHITE);
                    } else {
                        textView.setBackgroundColor(Color.WHITE);
                        textView.setTextColor(Color.parseColor("#383838"));
                    }
                }
            }
        }).setTop(false, false, 2, false);
        customDialogShowNumber.show();
    }

    /**
     * Copies each piece count into quantity and prices it, so 3 pieces at price 1000 give an
     * amount of 3000. The sums go to the order line and to tvAll, followed by the product's small
     * unit.
     */
    private void allNumItem() { // 到 单颜色 尺码的 金额汇总
        int quantity = 0;
        long amount = 0;
        int size = colorSizes.size();
        for (int i = 0; i < size; i++) {
            InventoryItemData sku = colorSizes.get(i);
            sku.setQuantity(sku.getPiececount());
            quantity += sku.getQuantity();
            sku.setAmount(sku.getQuantity() * sku.getPrice());
            amount += sku.getAmount();
        }
        inventoryDateDetail.setAmount(amount);
        inventoryDateDetail.setQuantity(quantity);
        tvAll.setText("共计：" + quantity + goodsinfo.getSunit());
    }

    /**
     * Preference key for this user's draft: phone plus "RK" for order type 2, and phone plus "PD"
     * for any other type.
     */
    private String getKey() {
        String key_name;
        if (orderType == 2) {
            key_name = phone + "RK";

        } else {//开盘单

            key_name = phone + "PD";
        }
        return key_name;
    }

    /**
     * Builds a blank order for the current user after emptying the stored draft under getKey.
     * Add-stock orders (type 2) take the default supplier's guid, name, price level, balance and
     * rebate. The store comes from the user's saved sname and sguid unless that guid is the fixed
     * placeholder; then it stays null, and a counting order cannot be saved.
     */
    private void newInventdate() {
        String uname = ToolFile.getString(phone + "uname");
        ToolFile.putString(getKey(), "");
        inventoryDate = new InventoryDate();
        inventoryDate.setName(null);
        inventoryDate.setMobile(null);
        inventoryDate.setOrdertype(orderType);
        inventoryDate.setUpid(0);
        inventoryDate.setConsumptionamount(0);
        inventoryDate.setConsumptionintegral(0);
        inventoryDate.setRebate(100);
        inventoryDate.setChecktype(0);
        inventoryDate.setOrderno(null);
        inventoryDate.setClientname(null);
        inventoryDate.setClientguid(null);
        inventoryDate.setSguid(null);
        inventoryDate.setSname(null);
        inventoryDate.setDetails(null);
        inventoryDate.setSmallamount(0);
        inventoryDate.setOrderdate(null);
        inventoryDate.setSalesname(uname);
        inventoryDate.setSalemobile(phone);
        inventoryDate.setRemark("");
        inventoryDate.setPays(null);
        inventoryDate.setDetails(new ArrayList<InventoryDateDetail>());
        inventoryDate.setEditlguid(null);
        if (orderType == 2) {
            Customer tvscsell = ToolString.getInstance().getDefaultSupplier();
            if (tvscsell != null) {
                String tvscGuid = tvscsell.getGuid();
                inventoryDate.setHisbalance(tvscsell.getBalance());
                inventoryDate.setLguid(tvscsell.getLguid());
                inventoryDate.setClientrebate(tvscsell.getRebate());
                inventoryDate.setClientguid(tvscGuid);
                inventoryDate.setClientname(tvscsell.getName());
            }
        }
        String sname = ToolFile.getString(phone + "sname");
        String sguid = ToolFile.getString(phone + "sguid");
        if (!sguid.equals("00000000-0000-0000-0000-000000000000")) {
            inventoryDate.setSname(sname);
            inventoryDate.setSguid(sguid);
        } else {
            inventoryDate.setSname(null);
            inventoryDate.setSguid(null);
        }
    }


    /**
     * Cells to save: those with a piece count, plus those explicitly set to zero on a counting
     * order. Untouched cells are left out.
     */
    public ArrayList<InventoryItemData> nozero() {
        ArrayList<InventoryItemData> details = new ArrayList<>();
        if (colorSizes != null) {
            for (InventoryItemData colorSize : colorSizes) {
                if (colorSize.getPiececount() != 0) {
                    details.add(colorSize);
                } else if (colorSize.iszero()) {
                    details.add(colorSize);
                }
            }
        }
        return details;
    }

    /**
     * Sets every saved pair's price and amount and the line amount to 0, then allNum copies the
     * zero totals into the order header. inventoryDate's details must already hold the line.
     */
    private void zerochage() {//卖价全部可为  零
        ArrayList<InventoryItemData> colorsizes = inventoryDate.getDetails().get(0).getColorsizes();
        int colorsizenum = colorsizes.size();
        for (int i = 0; i < colorsizenum; i++) {
            colorsizes.get(i).setPrice(0);
            colorsizes.get(i).setAmount(0);
        }
        inventoryDate.getDetails().get(0).setAmount(0);

        allNum();
    }

    /**
     * Back just finishes without a result. Save refuses when nozero finds nothing.
     */
    @OnClick({R.id.ll_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                ArrayList<InventoryItemData> colorSizesback = nozero();
                if (colorSizesback == null || colorSizesback.size() == 0) {
                    ToolDialog.dialogShow(this, "请输入数量");
                } else {
                    // Editor mode: the kept pairs go back as GoodStore entries under "store" with
                    // RESULT_OK, and nothing is posted.
                    if (info != null) {
                        ArrayList<GoodStore> storelist = new ArrayList<>();
                        int size = colorSizesback.size();
                        for (int i = 0; i < size; i++) {
                            InventoryItemData inventoryItemData = colorSizesback.get(i);
                            GoodStore goodStore = new GoodStore();
                            goodStore.setColorguid(inventoryItemData.getColorguid());
                            goodStore.setSizeguid(inventoryItemData.getSizeguid());
                            goodStore.setQuantity(inventoryItemData.getQuantity());
                            storelist.add(goodStore);
                        }
                        Intent intent = new Intent();
                        intent.putExtra("store", storelist);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // Only the kept pairs go into the line. The amount and quantity from
                        // allNumItem still match, since the dropped pairs have a count of 0.
                        inventoryDateDetail.setColorsizes(colorSizesback);
                        ArrayList<InventoryDateDetail> details = new ArrayList<>();
                        details.add(inventoryDateDetail);
                        inventoryDate.setDetails(details);
                        // allNum needs the details set just above, because it reads the first
                        // line.
                        allNum();
                        String sguid = inventoryDate.getSguid();
                        String cname = ToolFile.getString(phone + "cname");
                        if (orderType == 3) {
                            // Counting orders need a store. The whole amount is recorded as owing,
                            // with nothing paid, under the fixed partial-count client name.
                            if (ToolString.getInstance().isEmpty(sguid)) {
                                ToolDialog.dialogShow(BuyOrderActivity.this, "请选择门店");
                                return;
                            }
                            if (inventoryDate.getRebate() == 0) {
                                inventoryDate.setRebate(100);
                            }

                            inventoryDate.setCname(cname);
                            inventoryDate.setSalesname(null);
                            inventoryDate.setSalemobile(null);
                            inventoryDate.setSmallamount(0);
                            inventoryDate.setActamount(inventoryDate.getTotalamount());
                            inventoryDate.setPayamount(0);
                            inventoryDate.setOwing(inventoryDate.getTotalamount());
                            inventoryDate.setClientname("部分盘点");
                            // The order id or version is set in ordersavesource.

                            final DialogShowCancle mDialogShowitem = new DialogShowCancle(BuyOrderActivity.this);
                            mDialogShowitem.setCanceledOnTouchOutside(true);
                            // Asks whether uncounted SKUs should be set to zero. Each answer
                            // stores its choice in checkzero and then saves.
                            mDialogShowitem.setTitleText("未盘点的SKU是否补零?", "是", "否");
                            mDialogShowitem.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                @Override
                                public void onClick(DialogShowCancle customDialog) {
                                    customDialog.dismiss();
                                    inventoryDate.setCheckzero(false);
                                    ordersavesource();
                                }
                            }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                @Override
                                public void onClick(DialogShowCancle customDialog) {
                                    customDialog.dismiss();
                                    inventoryDate.setCheckzero(true);
                                    ordersavesource();
                                }
                            });
                            mDialogShowitem.show();
                        } else {
                            // With the zero-price toggle on, prices are dropped before the header
                            // totals are read for actamount and owing.
                            if (tg_iszero.isChecked()) {
                                zerochage();
                            }
                            inventoryDate.setSmallamount(0);
                            inventoryDate.setActamount(inventoryDate.getTotalamount());
                            inventoryDate.setPayamount(0);
                            inventoryDate.setOwing(inventoryDate.getTotalamount());
                            ordersavesource();
                        }

                    }
                }
                break;
        }
    }

    private void orderNo() {
        inventoryDate.setOrderid(ToolString.getInstance().uuid());
    }

    /**
     * Sends the order. A first save gets a fresh uuid as order id; a repeat save, such as one
     * after a server error, keeps the id and raises version by 1. ToolCprice adjusts the order
     * before it is sent. Success returns RESULT_OK and closes; an error shows the server message.
     */
    private void ordersavesource() {
        inventoryDate.setOrdertype(orderType);
        if (ToolString.getInstance().isEmpty(inventoryDate.getOrderid())) {
            orderNo();
        } else {
            int version = inventoryDate.getVersion();
            inventoryDate.setVersion(version + 1);
        }
        inventoryDate = ToolCprice.getInstance().cprice(inventoryDate);
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiServiceLSOrder(api2).OrderSave(inventoryDate).map(new HttpResultFuncAll<>()), new ProgressSubscriber<GlobalResponse<OrderSaveBack>>(new SubscriberOnNextListener<GlobalResponse<OrderSaveBack>>() {
            @Override
            public void onNext(GlobalResponse<OrderSaveBack> response) {
                if (response.code == 0) {
                    Intent intent = new Intent();
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    String Mess = api2 + "order/OrderSave_V2  " + "返回错误信息 ：" + response.message + "(" + response.code + ")" + (orderType == 3 ? "盘点保存错误" : "调拨单据错误");
                    ToolDialog.dialogShow(BuyOrderActivity.this, response.code, response.message, Mess, 71206);
                }
            }
        }, this, true, api2 + "order/OrderSave_V2  "));
    }

    /**
     * Sets every item's cprice from the local database: the product's cprice plus the cprice of
     * the ProSKUs row with the same color and size, or the product's cprice alone when no row
     * matches. Example: 1000 and a SKU row of 50 give 1050. Returns the same order object it was
     * given.
     */
    public InventoryDate cprice(InventoryDate inventoryDate) {
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        int size = details.size();
        MyApplication application = MyApplication.getInstance();
        long cprice = 0;
        for (int m = 0; m < size; m++) {
            InventoryDateDetail inventoryDateDetail1 = details.get(m);
            String pguid = inventoryDateDetail1.getPguid();
            DaoSession2 daoSession = application.getDaoSession2();
            QueryBuilder<Goodsinfo> goodsinfoQueryBuilder = daoSession.getGoodsinfoDao().queryBuilder();
            List<Goodsinfo> goodsinfos = goodsinfoQueryBuilder.where(GoodsinfoDao.Properties.guid.eq(pguid)).distinct().list();
            if (goodsinfos.size() != 0) {
                Goodsinfo goodsinfo = goodsinfos.get(0);
                // When no product row is found, cprice keeps the value it already has.
                cprice = goodsinfo.getCprice();
            }
            Cursor cursor;
            cursor = application.getDb2().rawQuery("select ProSKUs.colorguid,ProSKUs.sizeguid,ProSKUs.cprice,ProSKUs.tprice from ProSKUs where ProSKUs.pguid = ?", new String[]{String.valueOf(pguid)});
            ArrayList<Sku> skuList = new ArrayList<>();
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Sku sku = new Sku();
                    String colorguid = cursor.getString(cursor.getColumnIndex("colorguid"));
                    String sizeguid = cursor.getString(cursor.getColumnIndex("sizeguid"));
                    int cprice1 = cursor.getInt(cursor.getColumnIndex("cprice"));
                    sku.setColorguid(colorguid);
                    sku.setSizeguid(sizeguid);
                    sku.setCprice(cprice1);
                    skuList.add(sku);
                    cursor.moveToNext();
                }
                cursor.close();
            }

            ArrayList<InventoryItemData> colorsizes = inventoryDateDetail1.getColorsizes();
            int sizecolors = colorsizes.size();
            for (int i = 0; i < sizecolors; i++) {
                InventoryItemData inventoryItemData = colorsizes.get(i);
                int skuListsize = skuList.size();
                inventoryItemData.setCprice(cprice);
                for (int j = 0; j < skuListsize; j++) {
                    Sku sku = skuList.get(j);
                    if (inventoryItemData.getColorguid().equals(sku.getColorguid()) && inventoryItemData.getSizeguid().equals(sku.getSizeguid())) {
                        inventoryItemData.setCprice(sku.getCprice() + cprice);
                    }
                }

            }
        }
        return inventoryDate;
    }

    /**
     * Copies the first line's quantity and amount into the order header and resets the payment
     * fields: rebate 100, nothing paid and owing equal to the total. Requires at least one detail.
     */
    private void allNum() {
        if (inventoryDate != null) {
            ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
            InventoryDateDetail inventoryDateDetail1 = details.get(0);
            inventoryDate.setTotalquantity(inventoryDateDetail1.getQuantity());
            inventoryDate.setTotalamount(inventoryDateDetail1.getAmount());
            inventoryDate.setActamount(inventoryDateDetail1.getAmount());
            inventoryDate.setPays(null);
            inventoryDate.setSmallamount(0);
            inventoryDate.setRebate(100);
            inventoryDate.setPayamount(0);
            inventoryDate.setOwing(inventoryDate.getTotalamount());
        }
    }
}
