/*
 * Order editor hosted by ReserveOrderActivity: a sales order (订单, ordertype 6, to a customer) or
 * a purchase order (采购订单, ordertype 7, from a supplier). It is the sales order screen
 * (HomeSaleOrderFragment) cut down to what an order needs, on the same layout: pick the customer or
 * supplier from the local database (or add one), search goods in the local database, enter colour x
 * size quantities and prices on AddGoodsReserveOrderActivitiy (the order travels there and back as
 * JSON under phone + "order", request 70), and either save the order (order/OrderSave_V2 with the
 * order type 6/7) or hold it (OrderUp/save_v1, listed again on ReserveFragment's held tab).
 * The unfinished order is kept as a draft under phone + "XD" (6) or phone + "RD" (7), which
 * HomeActivity reopens on the next start and ReserveFragment clears.
 * Arguments (ReserveOrderActivity): ordertype, id (1 new order or the draft; 2 a held order, 3 an
 * order being edited, 4 a copy to order again, each stored under phone + "order" by the caller),
 * orderId, pguid (goods to open at once), guid/name/lguid/rebate/balance (the
 * customer chosen before).
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.greendao.query.QueryBuilder;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolCprice;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.AddGoodsReserveOrderActivitiy;
import www.zhouyan.project.view.activity.GoodsAddActivity;
import www.zhouyan.project.view.activity.GoodsAddSufaceViewActivity;
import www.zhouyan.project.view.activity.GoodsTypeSelectActivity;
import www.zhouyan.project.view.activity.RemarkActivity;
import www.zhouyan.project.view.activity.ShopActivity;
import www.zhouyan.project.view.activity.ShopUserActivity;
import www.zhouyan.project.view.activity.client.CustomerAddActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.CustomerDao;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GoodsinfoDao;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.OrderRemark;
import www.zhouyan.project.view.modle.OrderSaveBack;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;
import www.zhouyan.project.widget.gridview.FooterGridView;
import www.zhouyan.project.widget.listview.PinnedHeaderExpandableListView;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;

/**
 * Implements the click callbacks of the three adapters it creates: the lines already on the order,
 * the goods search grid and the customer or supplier grid.
 */
public class ReserveOrderNewFragment extends BaseFragmentV4 implements HomeExpandableAdapter.OnViewClickListener, GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {
    TextView tvCenter;
    TextView llBack;
    TextView tvSave;
    ImageView tv_right_btn2;
    Toolbar toolbar;
    TextView tv_pack;
    TextView tvCustomerShow;
    TextView tv_goods;
    PinnedHeaderExpandableListView lvShow;
    TextView tv_save_owing;
    TextView tv_save_pending;
    TextView tv_save_pay;
    LinearLayout ll_detail;
    View rl_detail;
    LinearLayout ll_bottom;
    ClearEditTextRed tvCustomer;
    LinearLayout llSelectCustemr;
    TextView llRequstBlue;
    ClearEditText met_customer_name;
    ClearEditText met_customer_mobile;
    TextView tv_addsupplier_more;
    TextView llAddsupplier;
    FooterGridView lvis_supplier;
    SwipeRefreshLayout sw_layout_inventory_cus;
    View view_supplier;
    LinearLayout rl_spplier;
    ImageView ivSaomiao;
    ClearEditTextRed cet_add_goods;
    TextView llRequstBlue2;
    ClearEditText metProductName;
    ClearEditText metProductCostprice;
    ClearEditText metProductNo;
    ClearEditText metProductRetailprice;
    TextView tv_show_pic;
    ImageView ivPicShow;
    TextView tvAddgoodsMore;
    TextView llAddgoods;
    FooterGridView lvis_goods;
    SwipeRefreshLayout sw_layout;
    View view_addgoods;
    RelativeLayout rl_goods;
    LinearLayout rl_show;
    RelativeLayout ll_root;

    private static final String ZERO_GUID = "00000000-0000-0000-0000-000000000000";

    private HomeExpandableAdapter adapter;
    private GoodsSelectGridViewAdapter adapterGoods;
    private CustomerSelectAdapter adapterSupplier;
    private MyHandler mMyHandler;
    /**
     * The order being edited. init restores it or initObject builds it; allNum, the draft and both
     * send calls all read it, and most handlers call initObject first when it is still null.
     */
    private InventoryDate inventoryDate;
    /**
     * The arguments from ReserveOrderActivity; restartOrder removes "guid" from them.
     */
    private Bundle bundle;
    /* 6 销售订单 7 采购订单 */
    private int ordertype = 6;
    /**
     * init tests only 2, 3 and 4; any other value falls through to the draft or a new order.
     */
    private int getId = 1;
    private int orderId = -1;
    private String pguid = null;
    private String clientguid = null;
    /**
     * Percent; taken from the chosen customer, with 0 read as 100.
     */
    private int rebate = 100;
    private String cguid, uname, sguid, sname;
    private String packageUnit, productUnit;
    /* draft key: phone + XD (6) or phone + RD (7) */
    private String draftKey;
    /**
     * Read once in initView, so a change of permissions shows only when the screen is opened
     * again.
     */
    private boolean customerEditor, productEdit;
    private String keyword = "";
    private String keywordcustomer = "";
    private Customer customer = null;
    private Goodsinfo goodsinfo = null;
    /**
     * 1-based page of goods results; every new search, refresh and keyword change resets it to 1.
     */
    private int pageNumber = 1;
    private ToolSql toolSql = null;
    /**
     * Guid of goods just saved whose quantities are still to be entered; held until the local
     * database sync finishes, then message 3 uses and clears it.
     */
    private String nextPguid = null;
    /**
     * Colours and sizes picked for the quick-add goods (request 60); newGoodsSaved clears them
     * after that goods is saved.
     */
    private ArrayList<PicDictSave> colors, sizes;

    /**
     * Debounced goods search: each keystroke removes and reposts it 100 ms ahead, so only the last
     * keyword in that window runs the query, always from page 1.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            pageNumber = 1;
            initDataGoods(keyword);
        }
    };

    /**
     * Customer search counterpart of delayRun, reposted by tv_customeronTextChanged on every
     * change.
     */
    private Runnable delayRunCustomer = new Runnable() {
        @Override
        public void run() {
            initDataCustomer(keywordcustomer);
        }
    };

    /* 轮询 toolSql 直到本地库同步完成，再打开新建商品的录入界面 */
    private Runnable delayRunSql = new Runnable() {
        @Override
        public void run() {
            // Stops polling once destory has dropped toolSql, or when the handler is gone.
            if (toolSql == null || mMyHandler == null) {
                return;
            }
            // Polls every 500 ms; when the sync reports complete, message 3 opens quantity entry
            // for nextPguid.
            if (toolSql.isComplete()) {
                mMyHandler.sendEmptyMessage(3);
            } else {
                mMyHandler.postDelayed(delayRunSql, 500);
            }
        }
    };

    public static ReserveOrderNewFragment newInstance() {
        ReserveOrderNewFragment fragment = new ReserveOrderNewFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_home_saleorder;
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mHandler = null;
        mMyHandler = new MyHandler();
        // The caller must supply arguments; every value below has a default when its key is
        // missing.
        bundle = getArguments();
        ordertype = bundle.getInt("ordertype", 6);
        getId = bundle.getInt("id", 1);
        orderId = bundle.getInt("orderId", -1);
        pguid = bundle.getString("pguid", null);
        clientguid = bundle.getString("guid", null);
        // Sales and purchase orders keep separate drafts, so a draft of one type never opens as
        // the other.
        draftKey = phone + (ordertype == 7 ? "RD" : "XD");

        String title = ordertype == 7 ? "采购订单" : "销售订单";
        ToolBarManager.setToolBarCenterTitle(toolbar, title);
        tvCenter.setText(title);
        tvSave.setVisibility(View.GONE);
        tv_right_btn2.setVisibility(View.VISIBLE);
        tvCustomerShow.setText(ordertype == 7 ? "选择供应商" : "选择客户");
        // An order is saved or held; there is no owing (赊账) step as on a sale.
        tv_save_owing.setVisibility(View.GONE);
        tv_save_pending.setVisibility(View.VISIBLE);
        tv_save_pending.setText("挂单");
        tv_save_pay.setText("保存");

        packageUnit = ToolString.getInstance().getPackageUnit();
        productUnit = ToolString.getInstance().getProductUnit();
        if (productUnit == null) {
            productUnit = "件";
        }
        if (packageUnit == null) {
            packageUnit = "手";
        }
        // Placeholder summary until allNum writes the real totals.
        tv_pack.setText(" 0款 0" + packageUnit + " 0 " + productUnit + " 共：0 " + productUnit + " 金额：" + ToolString.getInstance().doudefalt());

        // Values stored under the user's phone; save writes sguid and sname back, so the last shop
        // used seeds the next new order in initObject.
        cguid = ToolFile.getString(phone + "cguid");
        uname = ToolFile.getString(phone + "uname");
        sname = ToolFile.getString(phone + "sname");
        sguid = ToolFile.getString(phone + "sguid");
        productEdit = permisstionsUtils.getPermissions("product_edit");
        customerEditor = permisstionsUtils.getPermissions(ordertype == 7 ? "supply_edit" : "customer_edit");
        goodsinfo = new Goodsinfo();
        // The adapters are created empty here; init, run later from doBusiness, fills them.
        adapter();
        setListener();
    }

    private void adapter() {
        View inflate = activity.getLayoutInflater().inflate(R.layout.item_activty_in_vent2, lvShow, false);
        lvShow.setHeaderView(inflate);
        adapter = new HomeExpandableAdapter(activity, new ArrayList<InventoryDateDetail>(), this, lvShow, ordertype, 0);
        adapter.setProduct_costprice(product_costprice);
        lvShow.setAdapter(adapter);
        lvShow.setGroupIndicator(null);

        adapterGoods = new GoodsSelectGridViewAdapter(new ArrayList<Goodsinfo>(), activity, this);
        lvis_goods.setAdapter(adapterGoods);
        adapterSupplier = new CustomerSelectAdapter(activity, new ArrayList<Customer>(), this, 1);
        lvis_supplier.setAdapter(adapterSupplier);
    }

    private void setListener() {
        sw_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout.setRefreshing(false);
                pageNumber = 1;
                initDataGoods(keyword);
            }
        });
        sw_layout_inventory_cus.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                sw_layout_inventory_cus.setRefreshing(false);
                initDataCustomer(keywordcustomer);
            }
        });
    }

    @Override
    public void doBusiness() {
        super.doBusiness();
        // init runs after the base class's doBusiness, once initView has built the views and
        // adapters.
        init();
    }

    /**
     * id 2 (held order, ReserveFragment), 3 (edit) and 4 (order again, InInventoryBuyFragment) open
     * the order the caller stored under phone + "order"; otherwise an unfinished draft is restored,
     * or a new order is started for the customer passed in.
     */
    private void init() {
        // Read before the branch but used only when id is not 2, 3 or 4 and no customer was
        // passed; a passed-in customer starts a fresh order instead of the draft.
        String draft = ToolFile.getString(draftKey, "");
        if (getId == 2 || getId == 3 || getId == 4) {
            String order = ToolFile.getString(phone + "order", "");
            // Consumed on read: clearing the slot stops a later opening of the screen from loading
            // the same order again.
            ToolFile.putString(phone + "order", "");
            if (order.trim().length() != 0) {
                inventoryDate = ToolGson.getInstance().jsonToBean(order, InventoryDate.class);
                // When the stored order is empty or does not parse, inventoryDate stays null and a
                // new order is started below.
                if (inventoryDate != null && getId == 4) {
                    // 复订: the copied order is saved as a new one.
                    inventoryDate.setOrderid(null);
                    inventoryDate.setOrderno(null);
                    inventoryDate.setUpid(0);
                    inventoryDate.setEditlguid(null);
                    inventoryDate.setOrderdate(null);
                }
            }
        } else if (draft.trim().length() != 0 && clientguid == null) {
            inventoryDate = ToolGson.getInstance().jsonToBean(draft, InventoryDate.class);
        }
        if (inventoryDate == null) {
            initsource();
        } else {
            // The restored order takes this screen's type, so a draft or copy is saved as
            // ordertype whatever it held before.
            inventoryDate.setOrdertype(ordertype);
            clientguid = inventoryDate.getClientguid();
            if (!ToolString.getInstance().isEmpty(inventoryDate.getClientname())) {
                tvCustomerShow.setText(inventoryDate.getClientname());
            }
        }
        showsource();
        // Goods passed in open quantity entry at once, but only when the order already has a shop;
        // pguid is cleared so this happens once.
        if (pguid != null && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
            startAddGoods(pguid);
        }
        pguid = null;
    }

    private void initObject() {
        // Fresh order with the logged-in user as salesperson, rebate 100, no lines and check type
        // 0; the saved default shop goes on only when sguid is set and is not ZERO_GUID.
        inventoryDate = new InventoryDate();
        inventoryDate.setIsauto(false);
        rebate = 100;
        inventoryDate.setOrderid(null);
        inventoryDate.setSalesname(uname);
        inventoryDate.setSalemobile(phone);
        inventoryDate.setRebate(100);
        inventoryDate.setCguid(cguid);
        inventoryDate.setOrdertype(ordertype);
        inventoryDate.setDetails(new ArrayList<InventoryDateDetail>());
        inventoryDate.setChecktype(0);
        if (sguid != null && !sguid.equals(ZERO_GUID)) {
            inventoryDate.setSname(sname);
            inventoryDate.setSguid(sguid);
        }
    }

    /**
     * New order; the customer chosen on the calling screen (guid, name, lguid, rebate, balance)
     * is put on it.
     */
    private void initsource() {
        initObject();
        if (clientguid != null) {
            String clientName = bundle.getString("name");
            rebate = bundle.getInt("rebate", 100);
            tvCustomerShow.setText(clientName);
            // Missing extras fall back to balance 0 and rebate 100.
            inventoryDate.setHisbalance(bundle.getLong("balance", 0));
            inventoryDate.setLguid(bundle.getString("lguid"));
            inventoryDate.setClientrebate(rebate);
            inventoryDate.setClientguid(clientguid);
            inventoryDate.setClientname(clientName);
        }
        gone();
    }

    /* 显示单据明细与合计 */
    private void showsource() {
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        // A null list is replaced so allNum, the adapter and check all work on an empty list
        // rather than null.
        if (details == null) {
            details = new ArrayList<>();
            inventoryDate.setDetails(details);
        }
        adapter.updateListView(details);
        allNum();
        gone();
    }

    /**
     * Recomputes line and order totals, stores the draft and writes the summary line (styles,
     * packs, pieces, quantity, amount) the way the sales order screen does.
     */
    private void allNum() {
        if (inventoryDate == null) {
            return;
        }
        long num = 0, amount = 0;
        int pak = 0, pie = 0;
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        if (details == null) {
            details = new ArrayList<>();
            inventoryDate.setDetails(details);
        }
        // Lines whose pguid matches getGoodDefaultSave are left out of the style count, the pack
        // and piece counts and the total quantity, but still add to the amount.
        GoodDefaultSave goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
        int type = details.size();
        for (InventoryDateDetail detail : details) {
            ArrayList<InventoryItemData> colorsizes = detail.getColorsizes();
            if (colorsizes == null) {
                colorsizes = new ArrayList<>();
            }
            long amountdetail = 0;
            long quantitydetail = 0;
            boolean isDefault = goodDefaultSave != null && goodDefaultSave.getPguid() != null && goodDefaultSave.getPguid().equals(detail.getPguid());
            for (InventoryItemData iid : colorsizes) {
                // Prices and amounts are integers in thousandths: quantity 3 at price 12500 gives
                // 37500, shown below as 37500 / 1000 = 37.5 before formatting.
                long iidamount = iid.getQuantity() * iid.getPrice();
                iid.setAmount(iidamount);
                amount += iidamount;
                amountdetail += iidamount;
                quantitydetail += iid.getQuantity();
                if (!isDefault) {
                    pak += iid.getGroupcount();
                    pie += iid.getPiececount();
                }
            }
            // Line totals are written back so the adapter and the serialised order carry them.
            detail.setQuantity(quantitydetail);
            detail.setAmount(amountdetail);
            if (isDefault) {
                type--;
            } else {
                num += quantitydetail;
            }
        }
        inventoryDate.setTotalquantity(num);
        inventoryDate.setTotalamount(amount);
        // actamount is set equal to totalamount; nothing here applies a discount or rounding.
        inventoryDate.setActamount(amount);
        // Every recompute also saves the draft; an order with no lines stores an empty string,
        // which init treats as no draft.
        ToolFile.putString(draftKey, details.size() == 0 ? "" : ToolGson.getInstance().toJson(inventoryDate));
        if (tv_pack != null) {
            // The pack part is left out when pak is 0, e.g. 2 styles, 0 packs, 5 pieces and 20 in
            // total read "2款  5件  共：20 件", then the amount in units with commas inserted.
            String s = type + "款 " + (pak != 0 ? pak + packageUnit : "") + " " + pie + productUnit + "  共：" + num + " " + productUnit
                    + " 金额：" + ToolString.getInstance().insertComma(ToolString.getInstance().format(amount / (double) 1000).toString(), 3);
            tv_pack.setText(s);
        }
    }

    /* 显示单据明细，收起客户和商品搜索 */
    public void gone() {
        closeKeyboard();
        // gone does nothing to the panels when rl_spplier is null, so it can be called before the
        // views are bound.
        if (rl_spplier != null) {
            rl_spplier.setVisibility(View.GONE);
            ll_detail.setVisibility(View.VISIBLE);
            rl_show.setVisibility(View.GONE);
        }
    }

    private void closeKeyboard() {
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Drops pending debounced searches, so one cannot run after an item has been picked or while
     * leaving.
     */
    private void closedelayRun() {
        if (mMyHandler != null) {
            mMyHandler.removeCallbacks(delayRun);
            mMyHandler.removeCallbacks(delayRunCustomer);
        }
    }

    /* 客户/供应商搜索 */
    private void showCustomerSearch() {
        rl_spplier.setVisibility(View.VISIBLE);
        ll_detail.setVisibility(View.GONE);
        rl_show.setVisibility(View.GONE);
        tvCustomer.setText("");
        tvCustomer.requestFocus();
        // An empty key lists the first 40 customers or suppliers at once, before anything is
        // typed.
        initDataCustomer("");
    }

    /* 商品搜索 */
    private void showGoodsSearch(String key) {
        rl_spplier.setVisibility(View.GONE);
        ll_detail.setVisibility(View.GONE);
        rl_show.setVisibility(View.VISIBLE);
        view_addgoods.setVisibility(View.GONE);
        cet_add_goods.setText(key);
        cet_add_goods.requestFocus();
        keyword = key;
        pageNumber = 1;
        initDataGoods(keyword);
    }

    /**
     * Called on each change of the customer search box; the query runs 100 ms after the last
     * change.
     */
    void tv_customeronTextChanged(CharSequence text) {
        keywordcustomer = text == null ? "" : text.toString();
        if (mMyHandler != null) {
            mMyHandler.removeCallbacks(delayRunCustomer);
            mMyHandler.postDelayed(delayRunCustomer, 100);
        }
    }

    void et_search_goods_infoonTextChanged(CharSequence text) {
        keyword = text == null ? "" : text.toString();
        // Ensures an order exists, since goods picked from this search go to startAddGoods, which
        // reads it.
        if (inventoryDate == null) {
            initObject();
        }
        if (mMyHandler != null) {
            mMyHandler.removeCallbacks(delayRun);
            mMyHandler.postDelayed(delayRun, 100);
        }
    }

    /**
     * Customers (ordertype 6, clienttype 1) or suppliers (ordertype 7, clienttype 2) from the local
     * database whose mobile, name or short spelling contains the key; at most 40, by short spelling.
     */
    private void initDataCustomer(String keywork) {
        try {
            // A blank key becomes "%" so every record of the type matches; otherwise it is a
            // contains-match, e.g. "13" becomes "%13%".
            String key = (keywork == null || keywork.trim().length() == 0) ? "%" : "%" + keywork + "%";
            CustomerDao customerDao = instance.getDaoSession2().getCustomerDao();
            QueryBuilder<Customer> customerQueryBuilder = customerDao.queryBuilder()
                    .where(CustomerDao.Properties.clienttype.eq(ordertype == 7 ? 2 : 1))
                    .whereOr(CustomerDao.Properties.mobile.like(key), CustomerDao.Properties.name.like(key),
                            CustomerDao.Properties.shortspell.like(key))
                    .orderAsc(CustomerDao.Properties.shortspell).limit(40);
            ArrayList<Customer> customers = (ArrayList<Customer>) customerQueryBuilder.distinct().list();
            sourcecustomer(customers, keywork == null ? "" : keywork);
        } catch (Exception e) {
            // A failing query is passed with the exception to ToolSql.down instead of being
            // thrown.
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
        }
    }

    /* 没有结果时显示新增客户，少于6条时末尾加一条“新增” */
    private void sourcecustomer(ArrayList<Customer> customers, String keywork) {
        // No match: the inline add form replaces the grid, with the keyword as name and also as
        // mobile when it passes isMobileNO.
        if (customers.size() == 0) {
            view_supplier.setVisibility(View.VISIBLE);
            sw_layout_inventory_cus.setVisibility(View.GONE);
            met_customer_name.setText(keywork);
            met_customer_mobile.setText(ToolPhoneEmail.getInstance().isMobileNO(keywork.trim()) ? keywork : "");
            adapterSupplier.clear();
            adapterSupplier.notifyDataSetChanged();
        } else {
            view_supplier.setVisibility(View.GONE);
            sw_layout_inventory_cus.setVisibility(View.VISIBLE);
            // Fewer than 6 results get a placeholder entry flagged isnosource; onClickCustomer
            // turns a tap on it into the add form.
            if (customers.size() < 6) {
                Customer add = new Customer();
                add.setIsnosource(true);
                customers.add(add);
            }
            adapterSupplier.updateListView(customers, keywork);
        }
    }

    /**
     * Goods from the local database whose item number, name, item code or short spelling contains
     * the key, 40 a page by item number.
     */
    private void initDataGoods(String keywork) {
        try {
            String key = (keywork == null || keywork.trim().length() == 0) ? "%" : "%" + keywork + "%";
            GoodsinfoDao goodsinfoDao = instance.getDaoSession2().getGoodsinfoDao();
            QueryBuilder<Goodsinfo> goodsinfoQueryBuilder = goodsinfoDao.queryBuilder()
                    .whereOr(GoodsinfoDao.Properties.name.like(key), GoodsinfoDao.Properties.itemno.like(key),
                            GoodsinfoDao.Properties.itemnum.like(key), GoodsinfoDao.Properties.shortspell.like(key))
                    .orderAsc(GoodsinfoDao.Properties.itemno);
            // totalcount, from the base class, holds the full match count while the list holds one
            // page: page 2 is offset 40, rows 41 to 80.
            totalcount = (int) goodsinfoQueryBuilder.count();
            ArrayList<Goodsinfo> goodsinfos = (ArrayList<Goodsinfo>) goodsinfoQueryBuilder.offset((pageNumber - 1) * 40)
                    .limit(40).distinct().list();
            sourceProduct(goodsinfos, keywork == null ? "" : keywork);
        } catch (Exception e) {
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
        }
    }

    private void sourceProduct(ArrayList<Goodsinfo> goodsinfos, String keywork) {
        // The add form replaces the grid only for an empty first page of a non-blank search; a
        // blank search with no goods still shows the empty grid.
        if (goodsinfos.size() == 0 && pageNumber == 1 && keywork.trim().length() != 0) {
            // 没有该商品: the quick-add form, prefilled from the keyword.
            view_addgoods.setVisibility(View.VISIBLE);
            rl_goods.setVisibility(View.GONE);
            metProductName.setText(keywork);
            metProductNo.setText(ToolPhoneEmail.getInstance().isItemNo(keywork) ? keywork : "");
            adapterGoods.clear();
            adapterGoods.notifyDataSetChanged();
        } else {
            view_addgoods.setVisibility(View.GONE);
            rl_goods.setVisibility(View.VISIBLE);
            // Same placeholder as for customers, but only for non-blank searches; onClickView
            // opens the add form for it.
            if (goodsinfos.size() < 6 && keywork.trim().length() != 0) {
                Goodsinfo add = new Goodsinfo();
                add.setIsnosource(true);
                goodsinfos.add(add);
            }
            adapterGoods.updateListView(goodsinfos, keywork);
        }
    }

    /* 跳转到商品录入界面（颜色尺码数量、价格） */
    private void startAddGoods(String goodsGuid) {
        closeKeyboard();
        if (inventoryDate == null) {
            initsource();
        }
        // Goods cannot be entered without a shop; the check comes before the order is written out.
        if (ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
            ToolDialog.dialogShow(activity, "请先选择门店");
            return;
        }
        // The adapter's list holds the current lines, since deletes edit it directly; it is put on
        // the order before the order is serialised under phone + "order" for the entry screen, and
        // request 70 reads it back.
        inventoryDate.setDetails(adapter.getT());
        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            lvShow.collapseGroup(i);
        }
        AddGoodsReserveOrderActivitiy.start(this, goodsGuid);
    }

    /* 快速新增商品的资料 (prices entered in yuan, kept in thousandths) */
    private void addPro() {
        goodsinfo.setGuid(ZERO_GUID);
        goodsinfo.setRefcount(-1);
        goodsinfo.setCguid(cguid);
        goodsinfo.setIsstop(false);
        goodsinfo.setClevel("[]");
        goodsinfo.setSlevel("[]");
        goodsinfo.setPackagecount(ToolString.getInstance().getPackcount());
        goodsinfo.setItemno(metProductNo.getText().toString().trim());//编号
        goodsinfo.setName(metProductName.getText().toString());//名称
        // Prices are typed in yuan and kept in thousandths: "12.5" gives 12500; blank text or text
        // that is not a real number gives 0.
        goodsinfo.setCprice(price(metProductCostprice.getText().toString()));
        goodsinfo.setTprice(price(metProductRetailprice.getText().toString()));
    }

    private int price(String text) {
        if (!TextUtils.isEmpty(text.trim()) && ToolPhoneEmail.getInstance().isrealNumber(text)) {
            // Rounding to the nearest integer instead of truncating keeps binary fractions from
            // dropping a value one below its intended number of thousandths.
            return (int) Math.round(ToolPhoneEmail.getInstance().number(text) * 1000);
        }
        return 0;
    }

    /* 新商品已保存: 清空快速新增表单，同步本地库后录入数量 */
    private void newGoodsSaved(String goodsGuid) {
        // The new goods is not in the local database yet, so its guid waits in nextPguid until the
        // sync below finishes.
        nextPguid = goodsGuid;
        metProductName.setText("");
        metProductNo.setText("");
        metProductCostprice.setText(ToolString.getInstance().doudefalt());
        metProductRetailprice.setText(ToolString.getInstance().doudefalt());
        goodsinfo = new Goodsinfo();
        colors = null;
        sizes = null;
        view_addgoods.setVisibility(View.GONE);
        rl_show.setVisibility(View.GONE);
        // A sync is started only when isComplete is true; either way delayRunSql then polls until
        // it completes and message 3 opens quantity entry.
        toolSql = ToolSql.getInstance();
        if (toolSql.isComplete()) {
            toolSql.sql(1, activity);
        }
        mMyHandler.postDelayed(delayRunSql, 500);
    }

    private void addCustomer() {
        customer = new Customer();
        customer.setRebate(100);
        customer.setBalance(0L);
        customer.setCguid(cguid);
        customer.setGuid(ZERO_GUID);
        customer.setLguid(ZERO_GUID);
        // clienttype 2 for purchase orders and 1 for sales orders, the same filter
        // initDataCustomer uses.
        customer.setClienttype(ordertype == 7 ? 2 : 1);
        customer.setName(met_customer_name.getText().toString().trim());
        customer.setMobile(met_customer_mobile.getText().toString().trim());
    }

    private void setCustomer(Customer data) {
        // A rebate of 0 is read as 100.
        rebate = data.getRebate() == 0 ? 100 : data.getRebate();
        clientguid = data.getGuid();
        inventoryDate.setClientrebate(rebate);
        inventoryDate.setHisbalance(data.getBalance());
        inventoryDate.setLguid(data.getLguid());
        inventoryDate.setClientname(data.getName());
        inventoryDate.setClientguid(clientguid);
        tvCustomerShow.setText(data.getName());
        // allNum saves the draft with the new customer on it.
        allNum();
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        // With no lines yet the goods search opens next; otherwise the screen returns to the
        // order.
        if (details == null || details.size() == 0) {
            showGoodsSearch("");
        } else {
            gone();
        }
    }

    public void onViewClicked(View view) {
        closeKeyboard();
        // Any button may need the order, so one is built first when init has not made one.
        if (inventoryDate == null) {
            initObject();
        }
        switch (view.getId()) {
            case R.id.ll_back:
                back();
                break;
            case R.id.tv_right_btn2:
                gone();
                showOrder();
                break;
            case R.id.ll_requst_blue:
            case R.id.ll_requst_blue2:
                gone();
                break;
            case R.id.tv_customer_show:
                cet_add_goods.setText("");
                showCustomerSearch();
                break;
            case R.id.tv_goods:
                showGoodsSearch("");
                break;
            case R.id.iv_saomiao:
                // Scanning needs a shop, like goods entry; without one, show says what is missing.
                if (ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                    show();
                } else {
                    camera();
                }
                break;
            case R.id.ll_addsupplier:
                if (!customerEditor) {
                    ToolDialog.dialogShow(activity, "没有权限");
                    break;
                }
                addCustomer();
                if (TextUtils.isEmpty(customer.getName())) {
                    ToolDialog.dialogShow(activity, "你输入名称不能为空");
                    break;
                }
                // On success the returned record, with its server guid, becomes the order's
                // customer, and a sync refreshes the local database so later searches find it.
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClientSave(customer).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Customer>>() {
                    @Override
                    public void onNext(GlobalResponse<Customer> response) {
                        if (response.code == 0) {
                            setCustomer(response.data);
                            ToolSql.getInstance().sql(1, activity);
                        } else {
                            String mess = api2 + "client/ClientSave " + "返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "client/ClientSave "));
                break;
            case R.id.tv_addsupplier_more:
                if (customerEditor) {
                    addCustomer();
                    CustomerAddActivity.start(this, customer.getGuid(), ordertype == 7 ? 2 : 1, customer, 100);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.ll_addgoods:
                // 新增商品: saved at once from the quick form, then the local database is synced
                // and its quantities are entered.
                if (!productEdit) {
                    ToolDialog.dialogShow(activity, "没有权限");
                    break;
                }
                addPro();
                // Name checks use the trimmed name: empty is refused, and so is anything over 100
                // characters.
                String proname = goodsinfo.getName() == null ? "" : goodsinfo.getName().trim();
                if (TextUtils.isEmpty(proname)) {
                    ToolDialog.dialogShow(activity, "你输入名称不能为空");
                    break;
                }
                if (proname.length() > 100) {
                    ToolDialog.dialogShow(activity, "商品名称最大长度100");
                    break;
                }
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ProductSave(goodsinfo).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                    @Override
                    public void onNext(GlobalResponse<String> response) {
                        if (response.code == 0) {
                            newGoodsSaved(response.data);
                        } else {
                            String mess = api2 + "Product/productsave_v2 " + "返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "Product/productsave_v2"));
                break;
            case R.id.tv_addgoods_more:
            case R.id.fl_pic:
                // The full goods form (with photos); it returns the new goods guid with request 102.
                if (productEdit) {
                    addPro();
                    // Request 102 returns the new goods guid, which goes through the same
                    // sync-then-entry path as the quick form.
                    GoodsAddActivity.start(this, ZERO_GUID, goodsinfo, 1, 102, 1);
                } else {
                    ToolDialog.dialogShow(activity, "没有权限");
                }
                break;
            case R.id.fl_show://颜色尺码
                if (colors == null) {
                    colors = new ArrayList<>();
                }
                if (sizes == null) {
                    sizes = new ArrayList<>();
                }
                // Starts from the lists already picked, so reopening keeps the earlier choice; the
                // result comes back as request 60.
                GoodsTypeSelectActivity.start(this, colors, sizes, 60);
                break;
            case R.id.tv_save_pending://挂单
                // Holding needs a shop and at least one line (check); unlike saving, it needs no
                // customer.
                if (check()) {
                    inventoryDate.setIsauto(false);
                    orderUpSave(0);
                }
                break;
            case R.id.tv_save_pay://保存
                if (check()) {
                    if (ToolString.getInstance().isEmpty(inventoryDate.getClientguid())) {
                        ToolDialog.dialogShow(activity, ordertype == 7 ? "请选择供应商" : "请选择客户");
                    } else {
                        save();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * An order can be sent once it has a shop and at least one line.
     */
    private boolean check() {
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        if (ToolString.getInstance().isEmpty(inventoryDate.getSguid()) || details == null || details.size() == 0) {
            show();
            return false;
        }
        return true;
    }

    /**
     * Names the first thing missing, the shop before the goods.
     */
    private void show() {
        if (ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
            ToolDialog.dialogShow(activity, "请选择门店");
        } else {
            ToolDialog.dialogShow(activity, "请选择商品");
        }
    }

    /* 菜单: 重新开单 / 业务员 / 门店 / 单据日期 / 备注 */
    private void showOrder() {
        // Item ids 2, 4, 20, 5 and 3 come back as msg.obj of message 70 and are dispatched by
        // code; the salesperson, shop and date items show the current value as their label.
        ArrayList<GvDate> mlist = new ArrayList<>();
        mlist.add(new GvDate(2, "重新开单", "icon_replaceorder"));
        mlist.add(new GvDate(4, inventoryDate != null && inventoryDate.getSalesname() != null ? inventoryDate.getSalesname() : "业务员", "salesman"));
        mlist.add(new GvDate(20, inventoryDate != null && inventoryDate.getSname() != null ? inventoryDate.getSname() : "门店", "icon_shop2"));
        mlist.add(new GvDate(5, inventoryDate != null && inventoryDate.getOrderdate() != null ? inventoryDate.getOrderdate() : "单据日期", "order_date"));
        mlist.add(new GvDate(3, "备注", "icon_remark"));
        PopMenuGridView ppMenuView = new PopMenuGridView(activity, mlist, mMyHandler, 70);
        ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }

    private void code(int type) {
        if (inventoryDate == null) {
            initObject();
        }
        switch (type) {
            case 2:
                restartOrder();
                break;
            case 4:
                ShopUserActivity.start(this, 1, "选择业务员", inventoryDate.getSalemobile(), null, 99);
                break;
            case 20:
                ShopActivity.start(this, true, ordertype == 7 ? 2 : 1, "选择门店", "1", 2);
                break;
            case 5:
                // The picked date comes back to mMyHandler as message 99 ("popvalue").
                TextView textView = new TextView(getActivity());
                // An existing order date is shown through geTime3 to preset the picker; an unset
                // date shows empty.
                textView.setText(inventoryDate.getOrderdate() != null && !inventoryDate.getOrderdate().equals("") ? ToolString.getInstance().geTime3(inventoryDate.getOrderdate()) : "");
                TimePickerHelp.showDatePicker(getActivity(), textView, mMyHandler, 99);
                break;
            case 3:
                // Only the first remark is edited; request 21 replaces the whole list with the one
                // remark returned.
                ArrayList<OrderRemark> remarks = inventoryDate.getRemarks();
                OrderRemark orderRemark = new OrderRemark();
                if (remarks != null && remarks.size() != 0) {
                    orderRemark = remarks.get(0);
                }
                RemarkActivity.start(this, orderRemark, 1, null, 21);
                break;
        }
    }

    private void restartOrder() {
        ToolFile.putString(draftKey, "");
        clientguid = null;
        // Removing guid from the arguments keeps a later initView from reading back the customer
        // of the abandoned order.
        bundle.remove("guid");
        tvCustomerShow.setText(ordertype == 7 ? "选择供应商" : "选择客户");
        initObject();
        showsource();
    }

    private void camera() {
        // With the camera permission the scanner opens with request 10; otherwise it is requested,
        // and onRequestPermissionsResult calls camera again once it is granted.
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bCamera) {
            GoodsAddSufaceViewActivity.start(this, 0, 10);
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.CAMERA});
        }
    }

    /**
     * Saves the order (order/OrderSave_V2 on the order host, ordertype 6 or 7); on success the
     * draft is cleared and the screen closes.
     */
    private void save() {
        inventoryDate.setDetails(adapter.getT());
        inventoryDate.setOrdertype(ordertype);
        // cprice returns the order to send, and the field is replaced by that result before the
        // request is built.
        inventoryDate = ToolCprice.getInstance().cprice(inventoryDate);
        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiServiceLSOrder(api2).OrderSave(inventoryDate).map(new HttpResultFuncAll<>())
                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<OrderSaveBack>>() {
                    @Override
                    public void onNext(GlobalResponse<OrderSaveBack> response) {
                        if (response.code == 0) {
                            // On success the draft is cleared and the order's shop is stored as
                            // the default that initView reads for the next new order.
                            ToolFile.putString(draftKey, "");
                            ToolFile.putString(phone + "sguid", inventoryDate.getSguid());
                            ToolFile.putString(phone + "sname", inventoryDate.getSname());
                            activity.setResult(Activity.RESULT_OK, new Intent());
                            // Closing goes through message 2 on MyHandler, the same exit path
                            // back() uses.
                            mMyHandler.sendEmptyMessage(2);
                        } else {
                            String mess = api2 + "order/OrderSave_V2  返回错误信息 ：" + response.message + "(" + response.code + ")" + "客户id" + inventoryDate.getClientguid();
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 71206);
                        }
                    }
                }, activity, true, api2 + "order/OrderSave_V2 "));
    }

    /**
     * 挂单 (OrderUp/save_v1). action 1 closes the screen afterwards, 0 starts a new order.
     */
    private void orderUpSave(final int action) {
        inventoryDate.setDetails(adapter.getT());
        inventoryDate.setOrdertype(ordertype);
        // These fields are cleared on the order before it is held; the lines and type above are
        // written first either way.
        inventoryDate.setName(null);
        inventoryDate.setMobile(null);
        inventoryDate.setOwing(0L);
        // An order opened for editing (editlguid set) cannot be held; the lines and type were
        // already put on it above.
        if (!ToolString.getInstance().isEmpty(inventoryDate.getEditlguid())) {
            ToolDialog.dialogShow(activity, "修改单据不能挂单");
            return;
        }
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Save(inventoryDate).map(new HttpResultFuncAll<>())
                , new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code == 0) {
                            // A held order is kept on the server, so the draft is dropped; action
                            // 1 (from back) then closes the screen, and 0 (the 挂单 button) starts a
                            // new order.
                            ToolFile.putString(draftKey, "");
                            if (action == 1) {
                                mMyHandler.sendEmptyMessage(2);
                            } else {
                                restartOrder();
                            }
                        } else {
                            String mess = api2 + "OrderUp/save_v1 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "OrderUp/save_v1"));
    }

    /**
     * Leaving with goods on the order asks whether to hold it (挂单) or leave; the draft stays
     * either way until the order is saved, held or restarted.
     */
    public void back() {
        // With no lines or no shop there is nothing to hold, so the screen closes without asking.
        if (inventoryDate == null || inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0
                || ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
            mMyHandler.sendEmptyMessage(2);
            return;
        }
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("单据尚未保存，是否退出?", " 挂单", "退出");
        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                // Leaving keeps the draft that allNum last wrote, so the next opening restores it.
                mMyHandler.sendEmptyMessage(2);
            }
        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                // Confirming holds the order with action 1, which closes the screen once the
                // server accepts it; on an error the screen stays open.
                inventoryDate.setIsauto(false);
                orderUpSave(1);
            }
        });
        mDialogShow.show();
    }

    /**
     * Every back key event returns true; only ACTION_DOWN runs back, so one press shows the prompt
     * once.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            closeKeyboard();
            closedelayRun();
            back();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public void onClickView(int groupPosition) {//点击商品
        closedelayRun();
        // A position outside the current grid is ignored.
        if (adapterGoods == null || adapterGoods.getCount() <= groupPosition) {
            return;
        }
        Goodsinfo goodsinfo2 = adapterGoods.getT().get(groupPosition);
        // The placeholder entry opens the add form prefilled from the search keyword instead of
        // goods entry.
        if (goodsinfo2.isIsnosource()) {
            metProductName.setText(keyword);
            metProductNo.setText(ToolPhoneEmail.getInstance().isItemNo(keyword) ? keyword : "");
            view_addgoods.setVisibility(View.VISIBLE);
            rl_goods.setVisibility(View.GONE);
        } else {
            startAddGoods(goodsinfo2.getGuid());
        }
    }

    @Override
    public void onClickCustomer(View v, int groupPosition) {//点击客户
        closedelayRun();
        if (adapterSupplier == null || adapterSupplier.getCount() <= groupPosition) {
            return;
        }
        if (inventoryDate == null) {
            initObject();
        }
        Customer data = adapterSupplier.getT().get(groupPosition);
        if (data.isIsnosource()) {
            met_customer_name.setText(keywordcustomer);
            met_customer_mobile.setText(ToolPhoneEmail.getInstance().isMobileNO(keywordcustomer.trim()) ? keywordcustomer : "");
            view_supplier.setVisibility(View.VISIBLE);
            sw_layout_inventory_cus.setVisibility(View.GONE);
        } else {
            setCustomer(data);
        }
    }

    @Override
    public void onViewClick(int groupPosition) {//点击已选商品
        if (adapter == null || groupPosition >= adapter.getGroupCount()) {
            return;
        }
        // The tapped line is marked as current before quantity entry opens for its goods.
        adapter.setCurrentposition(groupPosition);
        startAddGoods(adapter.getT().get(groupPosition).getPguid());
    }

    @Override
    public void onViewChidenClick(final int groupPosition, final int childPosition) {
        // Ignores positions outside the current groups or outside the line's colour and size list.
        if (adapter == null || adapter.getGroupCount() <= groupPosition || adapter.getT().get(groupPosition).getColorsizes() == null
                || childPosition >= adapter.getT().get(groupPosition).getColorsizes().size()) {
            return;
        }
        final InventoryDateDetail detail = adapter.getT().get(groupPosition);
        InventoryItemData item = detail.getColorsizes().get(childPosition);
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定删除[" + detail.getName() + "/" + detail.getItemno() + "/" + item.getColorname() + "/" + item.getSizename() + "]?")
                .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        ArrayList<InventoryDateDetail> details = adapter.getT();
                        // Removing a line's last colour and size removes the line too, so no line
                        // stays without quantities.
                        details.get(groupPosition).getColorsizes().remove(childPosition);
                        if (details.get(groupPosition).getColorsizes().size() == 0) {
                            details.remove(groupPosition);
                        }
                        // allNum recomputes the totals and saves the draft before the list
                        // redraws.
                        inventoryDate.setDetails(details);
                        allNum();
                        adapter.updateListView(details);
                    }
                }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        });
        mDialogShow.show();
    }

    @Override
    public void onDelClick(final int groupPosition) {
        if (adapter == null || adapter.getGroupCount() <= groupPosition) {
            return;
        }
        InventoryDateDetail detail = adapter.getT().get(groupPosition);
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setCanceledOnTouchOutside(true);
        mDialogShow.setTitleText("确定删除[" + detail.getName() + "/" + detail.getItemno() + "]?")
                .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                        ArrayList<InventoryDateDetail> details = adapter.getT();
                        details.remove(groupPosition);
                        inventoryDate.setDetails(details);
                        allNum();
                        adapter.updateListView(details);
                    }
                }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
            }
        });
        mDialogShow.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        closedelayRun();
        // A cancelled or empty result leaves the order unchanged for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 70://商品录入返回
                // The entry screen returns the whole order under phone + "order"; if it does not
                // parse, the order stays as it was, and the slot is emptied either way.
                InventoryDate back = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
                ToolFile.putString(phone + "order", "");
                if (back != null) {
                    inventoryDate = back;
                }
                showsource();
                break;
            case 2://门店
                inventoryDate.setSguid(data.getStringExtra("guid"));
                inventoryDate.setSname(data.getStringExtra("name"));
                // allNum after each change here also saves the draft.
                allNum();
                break;
            case 99://业务员
                UsersBean user = (UsersBean) data.getSerializableExtra("user");
                if (user != null) {
                    inventoryDate.setSalesname(user.getName());
                    inventoryDate.setSalemobile(user.getMobile());
                    allNum();
                }
                break;
            case 21://备注
                ArrayList<OrderRemark> remarks = new ArrayList<>();
                remarks.add((OrderRemark) data.getSerializableExtra("orderRemarkSave"));
                inventoryDate.setRemarks(remarks);
                allNum();
                break;
            case 10://扫描
                String no = data.getStringExtra("no");
                if (no != null) {
                    // The scanned code is searched like a typed keyword, so even a single match
                    // still needs a tap.
                    showGoodsSearch(no.trim());
                }
                break;
            case 100://新增客户
                Customer newcustomer = (Customer) data.getSerializableExtra("customer");
                if (newcustomer != null) {
                    setCustomer(newcustomer);
                }
                // Syncs whether or not a customer came back.
                ToolSql.getInstance().sql(1, activity);
                break;
            case 102://新增商品: sync the local database, then enter its quantities
                newGoodsSaved(data.getStringExtra("goods"));
                break;
            case 60://颜色尺码
                // The Serializable extras are cast to lists; a missing list becomes an empty one.
                colors = (ArrayList<PicDictSave>) data.getSerializableExtra("color");
                if (colors == null) {
                    colors = new ArrayList<>();
                }
                sizes = (ArrayList<PicDictSave>) data.getSerializableExtra("size");
                if (sizes == null) {
                    sizes = new ArrayList<>();
                }
                // New goods: the picked colours and sizes belong to no goods yet.
                for (PicDictSave c : colors) {
                    c.setPguid(ZERO_GUID);
                }
                for (PicDictSave z : sizes) {
                    z.setPguid(ZERO_GUID);
                }
                // Kept on goodsinfo because addPro does not set colours or sizes; newGoodsSaved
                // replaces goodsinfo afterwards.
                goodsinfo.setColors(colors);
                goodsinfo.setSizes(sizes);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A full grant runs camera again; the first refusal found sends the user to system
        // settings instead.
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int num = -1;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num = i;
                    break;
                }
            }
            if (num != -1) {
                ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permissions[num]) + "   权限");
            } else {
                camera();
            }
        }
    }

    @Override
    public void destory() {
        // Removes every pending runnable and message, the debounced searches and delayRunSql
        // included; dropping toolSql also ends a poll already running.
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
        }
        toolSql = null;
    }

    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg == null) {
                return;
            }
            // Posted runnables arrive here too and run inside super.dispatchMessage; their what is
            // 0, which none of the cases below use.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 2://退出
                    if (activity != null) {
                        activity.finish();
                        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                    }
                    break;
                case 3://本地库同步完成
                    if (nextPguid != null) {
                        String g = nextPguid;
                        nextPguid = null;
                        // nextPguid is cleared before startAddGoods, so a second message 3 does
                        // nothing.
                        startAddGoods(g);
                    }
                    break;
                case 99://单据日期
                    Bundle data = msg.getData();
                    if (data != null && data.getString("popvalue") != null && inventoryDate != null) {
                        // popvalue is stored as the picker sends it; code(5) formats it with
                        // geTime3 when the picker is shown again.
                        inventoryDate.setOrderdate(data.getString("popvalue"));
                        allNum();
                    }
                    break;
                case 70://菜单
                    if (msg.obj != null) {
                        // msg.obj carries the menu item id as an Integer, dispatched by code.
                        code((int) msg.obj);
                    }
                    break;
            }
        }
    }
}
