package www.zhouyan.project.view.fragment;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import java.util.ArrayList;
import org.greenrobot.greendao.query.QueryBuilder;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.GoodsAddActivity;
import www.zhouyan.project.view.activity.client.CustomerAddActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.CustomerDao;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GoodsinfoDao;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.PicDictSave;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;

public class HomeInInventory extends BaseFragmentV4 implements TextView.OnEditorActionListener, HomeExpandableAdapter.OnViewClickListener, ExpandableListView.OnGroupExpandListener, GoodsSelectGridViewAdapter.OnViewGoodsClickListener, CustomerSelectAdapter.OnClickListener {

    public HomeExpandableAdapter adapter;
    private GoodsSelectGridViewAdapter adapterGoods;
    private MyHandler mMyHandler;

    private InputMethodManager immcustomer;
    private InputMethodManager immgoods;

    private String key;
    private String clientguid;
    private Goodsinfo goodsinfo;
    private InventoryDate inventoryDate;


    @BindView(R.id.view_supplier)
    View view_supplier;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.rl_show)
    LinearLayout rl_show;
    @BindView(R.id.cet_add_goods)
    ClearEditTextRed cet_add_goods;
    @BindView(R.id.iv_pic_show)
    ImageView ivPicShow;
    @BindView(R.id.tv_show_pic)
    TextView tv_show_pic;
    @BindView(R.id.tv_customer_show)
    TextView tvCustomerShow;

    @BindView(R.id.met_product_costprice)
    ClearEditText metProductCostprice;
    @BindView(R.id.met_product_name)
    ClearEditText metProductName;
    @BindView(R.id.met_product_no)
    ClearEditText metProductNo;
    @BindView(R.id.met_product_retailprice)
    ClearEditText metProductRetailprice;

    @BindView(R.id.met_customer_name)
    ClearEditText met_customer_name;
    @BindView(R.id.met_customer_mobile)
    ClearEditText met_customer_mobile;
    private Customer customer = null;

    private CustomerSelectAdapter adapterSupplier;
    private int orderinputid = -1;

    @BindView(R.id.sw_layout_inventory_cus)
    SwipeRefreshLayout sw_layout_inventory_cus;

    @OnTextChanged(R.id.tv_customer)
    void tv_customeronTextChanged(CharSequence text) {
        String input_num = text.toString();
        goSearchGoodsInfoByWordsCustomer(input_num, 0, false);
    }

    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            // Every debounced search restarts at page 1, so the adapter list is replaced rather
            // than appended.
            pageNumber = 1;
            Log.e("-----------", "监听数据2");
            initData2(true, keyword);
        }

    };
    private Runnable delayRunCustomer = new Runnable() {

        @Override
        public void run() {
            initDataCustomer(true, keywordcustomer);
        }

    };


    @OnTextChanged(R.id.et_search_goods_info)
    void et_search_goods_infoonTextChanged(CharSequence text) {
        if (inventoryDate == null) {
            initObject();
        }
        String input_num = text == null ? "" : text.toString();

        goSearchGoodsInfoByWords(input_num, 0, false);
    }

    private String keywordcustomer = "";

    private void initDataCustomer(boolean isShowLoadDialog, String keywork) {
        if (orderType == 2) {
            try {
                if (keywork != null && keywork.trim().equals("")) {
                }
                CustomerDao customerDao = instance.getDaoSession2().getCustomerDao();
                String key = "%" + keywork + "%";
                // Only clients of type 2 are searched, matched on mobile, name or short spelling,
                // sorted by short spelling and capped at 40 rows.
                QueryBuilder<Customer> qb = customerDao.queryBuilder().where(CustomerDao.Properties.clienttype.eq(2)).whereOr(CustomerDao.Properties.mobile.like(key), CustomerDao.Properties.name.like(key), CustomerDao.Properties.shortspell.like(key)).orderAsc(CustomerDao.Properties.shortspell).limit(40);
                if (qb != null) {
                    ArrayList<Customer> list = (ArrayList<Customer>) qb.distinct().list();
                    sourcecustomer(list, keywork);
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    private void sourcecustomer(ArrayList<Customer> mArrayList, String keywork) {
        if (adapterSupplier != null) {
            // No match for a non-blank keyword switches to the inline new-supplier form, prefilled
            // with the keyword. The keyword is put into the mobile field only when it parses as a
            // mobile number.
            if (mArrayList.size() == 0 && !keywork.equals("")) {
                view_supplier.setVisibility(View.VISIBLE);
                sw_layout_inventory_cus.setVisibility(View.GONE);
                met_customer_name.setText(keywork);
                adapterSupplier.clear();
                adapterSupplier.notifyDataSetChanged();
                if (ToolPhoneEmail.getInstance().isMobileNO(keywork.trim())) {
                    met_customer_mobile.setText(keywork);
                } else {
                    met_customer_mobile.setText("");
                }
            } else {
                view_supplier.setVisibility(View.GONE);
                sw_layout_inventory_cus.setVisibility(View.VISIBLE);
                // With fewer than 6 matches a placeholder row is appended, so the list always
                // offers "add new" when results are short.
                if (mArrayList.size() < 6) {
                    // placeholder entry that lets the user add a new customer
                    Customer customer = new Customer();
                    customer.setIsnosource(true);
                    mArrayList.add(customer);
                }
                adapterSupplier.updateListView(mArrayList, keywork);
            }
        }
    }

    private String keyword = "";

    /**
     * Searches are debounced: each keystroke cancels pending runs and reschedules the goods search
     * 100 ms later, so only the last input within that window queries. A flag of 1 toggles the
     * soft keyboard first.
     */
    private void goSearchGoodsInfoByWords(String searchWords, final int flag, boolean isShowLoadDialog) {
        if (flag == 1) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        keyword = searchWords;
        if (delayRun != null) {
            closedelayRun();
        }

        Log.e("-----------", "监听数据");
        mMyHandler.postDelayed(delayRun, 100);
    }

    private int pageNumber = 1;
    private boolean issaomiao = false;

    private void initData2(boolean isShowLoadDialog, String keywork) {
        if (inventoryDate == null) {
            initObject();
        }
        String key = "%" + keywork + "%";
        // A null or blank keyword becomes "%", which matches every row; otherwise the keyword is
        // wrapped as a substring LIKE pattern.
        if (keywork == null || keywork.trim().equals("")) {
            keywork = "";
            key = "%";
        }
        int commodity = ToolString.getInstance().getCommodity();
        int size;
        // Server-side listing is used only when the keyword is blank, orderType is 2, commodity is
        // 1 and a client guid is set; any other combination queries the local goods table.
        if (!keywork.trim().equals("") || orderType != 2 || commodity != 1 || ToolString.getInstance().isEmpty(inventoryDate.getClientguid())) {
            // With commodity 0, an empty keyword on the first page shows the detail panel and
            // clears the goods list instead of querying.
            if (commodity == 0 && pageNumber == 1 && keywork.equals("")) {
                ll_detail.setVisibility(View.VISIBLE);
                rl_goods.setVisibility(View.GONE);
                adapterGoods.clear();
                adapterGoods.notifyDataSetChanged();
            } else {
                ll_detail.setVisibility(View.GONE);
                rl_goods.setVisibility(View.VISIBLE);
                try {
                    QueryBuilder<Goodsinfo> qb = instance.getDaoSession2().getGoodsinfoDao().queryBuilder().whereOr(GoodsinfoDao.Properties.name.like(key), GoodsinfoDao.Properties.itemno.like(key), GoodsinfoDao.Properties.itemnum.like(key), GoodsinfoDao.Properties.shortspell.like(key)).orderAsc(GoodsinfoDao.Properties.itemno);
                    totalcount = (int) qb.count();
                    // Pages hold 40 rows, so page 3 starts at offset (3 - 1) * 40 = 80. The count
                    // above is taken before offset and limit, so totalcount is the full match
                    // count, not the page size.
                    int rowoffset = (pageNumber - 1) * 40;
                    ArrayList<Goodsinfo> ver = (ArrayList<Goodsinfo>) qb.offset(rowoffset).limit(40).distinct().list();
                    if (ver == null) {
                        ver = new ArrayList<>();
                    }

                    // For orderType 3, the product whose guid matches the saved default product is
                    // dropped from the page. When no default is saved, the all-zero guid is
                    // compared instead.
                    if (orderType == 3) {
                        size = ver.size();
                        if (size == 0) {
                            sourceProduct(ver, keywork);
                        } else {
                            ArrayList<Goodsinfo> list = new ArrayList<>();
                            GoodDefaultSave GoodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
                            if (GoodDefaultSave == null) {
                                GoodDefaultSave = new GoodDefaultSave();
                                GoodDefaultSave.setPguid("00000000-0000-0000-0000-000000000000");
                            }
                            for (int i = 0; i < size; i++) {
                                Goodsinfo Goodsinfo = ver.get(i);
                                if (!GoodDefaultSave.getPguid().equals(Goodsinfo.getGuid())) {
                                    list.add(Goodsinfo);
                                }
                            }
                            sourceProduct(list, keywork);
                        }
                    } else {
                        sourceProduct(ver, keywork);
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }

            }
        } else {

            ll_detail.setVisibility(View.GONE);
            rl_goods.setVisibility(View.VISIBLE);

            RetrofitManager.getInstance().toSubscribe(
                    RetrofitManager.getInstance().getApiService(api2)
                            .GetSupplierProList(pageNumber, 40, inventoryDate.getClientguid()).map(new HttpResultFuncAll<ArrayList<Goodsinfo>>()),
                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<Goodsinfo>>>() {

                        @Override
                        public void onNext(GlobalResponse<ArrayList<Goodsinfo>> response) {
                            // totalcount is taken from the server only on page 1. Later pages keep
                            // it, so the completion check compares against the first page's total.
                            if (response.code == 0) {
                                if (pageNumber == 1) {
                                    totalcount = response.totalcount;
                                }
                                sourceProduct(response.data, "");
                            } else {
                                String mess = api2 + "product/GetSupplierProList" + " 返回错误：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }

                        }
                    }, null, true, api2 + "product/GetSupplierProList"));
        }
    }


    @BindView(R.id.rl_goods)
    RelativeLayout rl_goods;

    @BindView(R.id.view_addgoods)
    View view_addgoods;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout sw_layout;

    private void sourceProduct(ArrayList<Goodsinfo> mArrayList, String keywork) {
        if (mArrayList == null) {
            mArrayList = new ArrayList<>();
        }

        // An empty first page for a non-blank keyword switches to the inline add-product form
        // instead of the list. Blank keywords never reach this branch, so an empty unfiltered list
        // stays a list.
        if (pageNumber == 1 && mArrayList.size() == 0 && !keywork.equals("")) {
            view_addgoods.setVisibility(View.VISIBLE);
            goodsinfo = new Goodsinfo();

            sw_layout.setVisibility(View.GONE);
            if (ToolPhoneEmail.getInstance().isItemNo(keywork)) {
                metProductNo.setText(keywork);
            } else {
                metProductNo.setText("");
            }

            String supplier = inventoryDate.getClientname();
            Customer Customer = ToolString.getInstance().getDefaultSupplier();
            if (Customer == null) {
                Customer = new Customer();
                Customer.setName("默认供应商");
            }

            int productname = ToolFile.getInt(phone + "productname", 1);
            // The product name is prefilled with the supplier name only when the saved
            // "productname" setting is 1 (the default). The supplier must also be non-empty,
            // differ from the default supplier's name and not look like an item number. Otherwise
            // the typed keyword is used.
            if (productname == 1 && supplier != null && !supplier.equals("") && !supplier.equals(Customer.getName()) && !ToolPhoneEmail.getInstance().isItemNo(supplier)) {
                metProductName.setText(supplier);
            } else {
                metProductName.setText(keywork);
            }

            colors = null;
            sizes = null;
            ivPicShow.setVisibility(View.GONE);
            tv_show_pic.setVisibility(View.VISIBLE);
            metProductCostprice.setText(ToolString.getInstance().doudefalt());
            metProductRetailprice.setText(ToolString.getInstance().doudefalt());
            adapterGoods.clear();
            adapterGoods.notifyDataSetChanged();
        } else {
            ArrayList<Goodsinfo> mList = new ArrayList<>();
            // Pages after the first are appended to what the adapter already holds. Page 1
            // replaces the list and may gain a trailing placeholder row.
            if (pageNumber != 1) {
                mList = adapterGoods.getT();
            } else {
                // With fewer than 5 hits for a non-blank keyword, a placeholder row lets the user
                // create a new product. For example, 3 hits become 4 rows.
                if (mArrayList.size() < 5 && !keywork.equals("")) {
                    // placeholder entry that lets the user add a new product
                    Goodsinfo goodsinfo = new Goodsinfo();
                    goodsinfo.setIsnosource(true);
                    mArrayList.add(goodsinfo);
                }
            }
            mList.addAll(mArrayList);
            adapterGoods.updateListView(mList, keywork);
            view_addgoods.setVisibility(View.GONE);
            sw_layout.setVisibility(View.VISIBLE);
        }

        // A first page with no products at all and no keyword shows the detail panel instead of
        // the goods list. This overrides the visibility set above.
        if (pageNumber == 1 && totalcount == 0 && keywork.equals("")) {
            ll_detail.setVisibility(View.VISIBLE);
            rl_goods.setVisibility(View.GONE);
        }

        // Paging counts as complete once the adapter holds as many rows as totalcount. Placeholder
        // "add" rows are counted too, so a short result plus a placeholder can leave this unequal.
        if (adapterGoods.getCount() == totalcount) {
            isComp = true;
            isLastItem = false;
        } else {
            isComp = false;
        }

        isLoading = false;

        // A scan that matches exactly one product opens it directly. The flag is cleared first so
        // a later refresh does not reopen it. This reads mArrayList index 0, which relies on the
        // list being non-empty when totalcount is 1.
        if (totalcount == 1 && issaomiao) {
            issaomiao = false;
            pguid = mArrayList.get(0).getGuid();
            startAddGoods();
        }

    }

    private int orderType = 2;

    private ArrayList<PicDictSave> colors;
    private ArrayList<PicDictSave> sizes;

    private String pguid = null;
    private int rebate = 100;

    /**
     * Sets every entry's pguid to the all-zero guid in place and returns the same list.
     */
    private ArrayList<PicDictSave> getTypeSource(ArrayList<PicDictSave> m) {
        int size = m.size();
        for (int i = 0; i < size; i++) {
            PicDictSave data = m.get(i);
            data.setPguid("00000000-0000-0000-0000-000000000000");
        }
        return m;
    }

    /**
     * Cancels both the goods and the customer pending searches. Choosing a customer therefore also
     * drops any queued goods search.
     */
    private void closedelayRun() {
        if (delayRun != null) {
            mMyHandler.removeCallbacks(delayRun);
        }
        if (delayRunCustomer != null) {
            mMyHandler.removeCallbacks(delayRunCustomer);
        }
    }

    @Override
    public void onClickCustomer(View v, int position) {
        closeKeyboard();

        closedelayRun();
        if (adapterSupplier != null && adapterSupplier.getCount() > position) {
            Customer Customer = (Customer) adapterSupplier.getT().get(position);
            // Tapping the placeholder row opens the add-customer screen prefilled from the current
            // customer keyword, with request code 100.
            if (Customer.isIsnosource()) {
                if (ToolPhoneEmail.getInstance().isMobileNO(keywordcustomer.trim())) {
                    met_customer_mobile.setText(keywordcustomer);
                } else {
                    met_customer_mobile.setText("");
                }
                met_customer_name.setText(keywordcustomer);
                addCustomer();
                CustomerAddActivity.start(this, customer.getGuid(), 2, customer, 100);
            } else {

                String name = Customer.getName();
                String lguid = Customer.getLguid();
                // Selecting a customer copies rebate, balance, lguid, name and guid into the order
                // before deciding how to continue.
                rebate = Customer.getRebate();
                inventoryDate.setClientrebate(rebate);
                long balance = Customer.getBalance();

                inventoryDate.setHisbalance(balance);
                inventoryDate.setLguid(lguid);

                tvCustomerShow.setText(name);
                inventoryDate.setClientname(name);
                inventoryDate.setClientguid(Customer.getGuid());
                clientguid = Customer.getGuid();
                // With no order lines yet, the screen jumps straight to goods search with an empty
                // keyword. Otherwise the user is asked whether existing line prices should be
                // updated for the new customer.
                if (inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0) {

                    keyword = "";
                    goodskey();
                } else {
                    changesource();
                }
            }
        }
    }

    private int size = 0;
    private String guid = null;
    private boolean isLastItem = false;
    private boolean isLoading = false;
    private boolean isComp = false;

    @Override
    public void onClickView(final int groupPosition) {
        size = adapter.getGroupCount();
        if (adapterGoods != null && adapterGoods.getCount() > groupPosition) {
            Goodsinfo goodsinfo = (Goodsinfo) adapterGoods.getT().get(groupPosition);
            // The placeholder product row opens the add-goods screen with the all-zero guid and
            // request code 102, prefilled from the current keyword.
            if (goodsinfo.isIsnosource()) {
                if (ToolPhoneEmail.getInstance().isItemNo(keyword)) {
                    metProductNo.setText(keyword);
                } else {
                    metProductNo.setText("");
                }
                metProductName.setText(keyword);
                addPro();
                GoodsAddActivity.start(this, "00000000-0000-0000-0000-000000000000", this.goodsinfo, 1, 102, 1);
            } else {
                guid = goodsinfo.getGuid();
                // A product is opened for adding only when the order already has an sguid;
                // otherwise show() is called instead.
                if (inventoryDate != null && !ToolString.getInstance().isEmpty(inventoryDate.getSguid())) {
                    size = adapter.getGroupCount();
                    pguid = guid;
                    startAddGoods();
                } else {
                    show();
                }
            }
        }
    }

    private void inputorder() {

        RetrofitManager.getInstance().toSubscribe(
                RetrofitManager.getInstance().getApiService(api2)
                        .Info(orderinputid + "", true).map(new HttpResultFuncAll<InventoryDate>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {

                    @Override
                    public void onNext(GlobalResponse<InventoryDate> response) {
                        if (response.code == 0) {
                            // The response is written to both "order" and "order2" and read back
                            // from "order", so inventoryDate is a fresh copy parsed from JSON.
                            // "order" is then cleared, leaving only "order2".
                            String s = ToolGson.getInstance().toJson(response.data);
                            ToolFile.putString(phone + "order", s);
                            ToolFile.putString(phone + "order2", s);
                            inventoryDate = ToolGson.getInstance().jsonToBean(ToolFile.getString(phone + "order"), InventoryDate.class);
                            ToolFile.putString(phone + "order", "");
                            if (inventoryDate != null) {
                                check();
                                source(inventoryDate);
                            }
                        } else {
                            String mess = api2 + "OrderUp/Info" + " 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "OrderUp/Info"));
    }

    private void goodskey() {
        // Does nothing until the views are bound. Once bound, it hides the supplier picker,
        // focuses the goods input and runs a goods search.
        if (rl_spplier != null) {
            rl_spplier.setVisibility(View.GONE);
            ll_detail.setVisibility(View.GONE);
            rl_show.setVisibility(View.VISIBLE);

            cet_add_goods.requestFocus();
            cet_add_goods.setFocusable(true);
            immcustomer = null;
            immgoods = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            immgoods.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            goSearchGoodsInfoByWords(keyword, 0, false);

        }
    }

    @BindView(R.id.rl_spplier)
    LinearLayout rl_spplier;

    private void changesource() {
        DialogShowCancle mDialogShow = new DialogShowCancle(activity);
        mDialogShow.setTitleText("价格更新?", "更新", "维持原单价格");
        mDialogShow.setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                // Keeping the old prices redraws the existing order lines and recomputes totals
                // without calling change2().
                if (adapter != null) {
                    adapter.updateListView(inventoryDate.getDetails());
                    allNum();
                    gone();
                }
            }
        }).setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {

            @Override
            public void onClick(DialogShowCancle customDialog) {
                customDialog.dismiss();
                change2();

            }
        });
        mDialogShow.show();
    }
}
