package www.zhouyan.project.view.fragment;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

import www.zhouyan.project.R;
import www.zhouyan.project.adapter.CustomerSelectAdapter;
import www.zhouyan.project.adapter.GoodsSelectGridViewAdapter;
import www.zhouyan.project.adapter.HomeExpandableAdapter;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.bus.RxList;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.AiPayUtils;
import www.zhouyan.project.utils.PayUtils;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolClear;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolShare;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.utils.WXpayUtils;
import www.zhouyan.project.view.activity.ProServiceListActivity;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.CustomerDao;
import www.zhouyan.project.view.modle.Goodsinfo;
import www.zhouyan.project.view.modle.GoodsinfoDao;
import www.zhouyan.project.view.modle.ImagePic;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.LoginResponse;
import www.zhouyan.project.view.modle.ShareSave;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.edittext.ClearEditTextRed;
import www.zhouyan.project.wxapi.Constants;

public class HomeSaleOrderFragment extends BaseFragmentV4 implements TextView.OnEditorActionListener, HomeExpandableAdapter.OnViewClickListener,
        ExpandableListView.OnGroupExpandListener
        , GoodsSelectGridViewAdapter.OnViewGoodsClickListener
        , CustomerSelectAdapter.OnClickListener {


    @BindView(R.id.tv_customer)
    ClearEditTextRed tvCustomer;

    @BindView(R.id.tv_save)
    TextView tvSave;

    private InventoryDate inventoryDate;

    private GoodsSelectGridViewAdapter adapterGoods;

    @BindView(R.id.cet_add_goods)
    ClearEditTextRed cet_add_goods;
    @BindView(R.id.sw_layout_inventory_cus)
    SwipeRefreshLayout sw_layout_inventory_cus;
    @BindView(R.id.ll_detail)
    LinearLayout ll_detail;
    @BindView(R.id.rl_goods)
    RelativeLayout rl_goods;
    @BindView(R.id.met_customer_mobile)
    ClearEditText met_customer_mobile;
    @BindView(R.id.met_customer_name)
    ClearEditText met_customer_name;

    private boolean share;
    @BindView(R.id.view_supplier)
    View view_supplier;

    private String cguid;
    private String uname;
    private Goodsinfo goodsinfo;
    private boolean isOffline;
    private MyHandler mMyHandler;
    private int value;
    private int size = 0;
    private String guid = null;
    private int pageNumber = 1;
    private String appStr = null;
    private Customer customer = null;
    private int permissiontype = 0;
    long ispic = -1L;
    private String keyword = "";
    private boolean saomiao = false;

    private CustomerSelectAdapter adapterSupplier;

    /**
     * Payment result handler with priority 100. Value 4 goes through WXpayUtils and value 5
     * through AiPayUtils, and only when the paying screen is a ProServiceListActivity. errCode 2
     * clears the stored activity, and any other code counts as completion.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(RxList event) {
        boolean refresh = event.isRefresh();
        if (refresh) {
            int value = event.getValue();
            if (value == 4 && (WXpayUtils.getActivty() != null)) {
                if (WXpayUtils.getActivty() instanceof ProServiceListActivity) {
                    if (event.errCode == 2) {
                        WXpayUtils.setActivty(null);
                    } else {
                        ((BaseActivity) getActivity()).initProgressDialog("微信支付中...");
                        if (tvSave != null) {
                            // Confirms the WeChat payment 5000 ms later, while the progress dialog
                            // stays up. It is posted on tvSave, so nothing is scheduled if the
                            // view has not been bound.
                            tvSave.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PayUtils.getInstance().paySuccess();
                                }
                            }, 5000);
                        }
                    }

                }
            } else if (value == 5 && (AiPayUtils.getInstance().getActivty() != null)) {
                if (AiPayUtils.getInstance().getActivty() instanceof ProServiceListActivity) {
                    if (event.errCode == 2) {
                        AiPayUtils.getInstance().setActivty(null);
                    } else {
                        PayUtils.getInstance().payAliSuccess();
                    }
                }
            }
        }
    }

    /**
     * Decides whether the user may add another picture to goodsinfo. A missing or empty image list
     * is treated as "[]", that is, zero pictures.
     */
    private void add() {
        if (goodsinfo == null) {
            goodsinfo = new Goodsinfo();
            goodsinfo.setImagestring("[]");
        }
        String imagestring = goodsinfo.getImagestring();
        if (imagestring == null || imagestring.equals("")) {
            imagestring = "[]";
        }
        String s = ToolFile.getString(phone + "services");

        List<LoginResponse.ServiceBean> serviceBeans = ToolGson.getInstance().jsonToList(s, LoginResponse.ServiceBean.class);
        Log.e("------", ToolGson.getInstance().toJson(serviceBeans));
        // ispic keeps the expiry of the service whose pstype is 103. If no such service is listed,
        // it stays at its previous value, which starts at -1.
        int pstype = 103;
        for (LoginResponse.ServiceBean next : serviceBeans) {
            int pstype1 = next.getPstype();
            if (pstype1 == pstype) {
                ToolDateTime.getInstance();
                ispic = ToolDateTime.stringTime2Long(next.getExpiredate());
                Log.e("-----", next.getExpiredate() + "=====" + ispic);
            }
        }
        Log.e("-----", ispic + "========");
        // A value above 7 from the 103 service lets the user pick pictures without the count
        // limit. Otherwise at most 9 pictures are allowed, and reaching that limit opens the
        // renewal flow for service 103.
        if (ispic > 7) {
            pic();
        } else {
            ArrayList<ImagePic> imagePicsold = ToolGson.getInstance().jsonToList(imagestring, ImagePic.class);
            int size = imagePicsold.size();
            if (size <= 9) {
                // Free slots left, for example 4 stored pictures leave 9 - 4 = 5.
                int sizeall = 9 - size;
                if (sizeall > 0) {
                    pic();
                } else {
                    //跳转到商品续费界面
                    PayUtils.getInstance().setActivty((BaseActivity) getActivity());
                    PayUtils.getInstance().pstypeinfo("103");
                }
            } else {
                //跳转到商品续费界面
                PayUtils.getInstance().setActivty((BaseActivity) getActivity());
                PayUtils.getInstance().pstypeinfo("103");
            }
        }
    }

    private void pic() {

        // permissiontype records which flow asked for permissions (1 for pictures, 2 for sharing),
        // so the permission result can resume the right one.
        permissiontype = 1;
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");

        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), "android.permission.READ_PHONE_STATE");
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), "android.permission.CAMERA");
        if (bWrite && bPhone && bCamera) {
            uppic();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE", "android.permission.CAMERA"});
        }
    }

    private int isshare = 0;

    private void sharepermission() {
        isshare = 0;
        permissiontype = 2;
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");

        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), "android.permission.READ_PHONE_STATE");
        if (bWrite && bPhone) {
            share();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_PHONE_STATE"});
        }
    }

    private void share() {
        if (!Constants.wx_api.isWXAppInstalled()) {
            ToolAlert.showShortToast("您还未安装微信客户端。");
        } else {
            ShareSave shareSave = new ShareSave();
            shareSave.setCguid(cguid);
            shareSave.setSharetype(2);
            shareSave.setHost(api2);
            shareSave.setSharemobile(phone);
            shareSave.setSharename(uname);

            // The share payload is built from the result of clearsource, and the blank date and
            // name fields are filled in on that object.
            InventoryDate inventoryDateShow = ToolClear.clearsource(inventoryDate);

            String orderdate = inventoryDateShow.getOrderdate();
            // An empty date or the default "0001-01-01T00:00:00" counts as unset and is replaced
            // by the current date before sharing. The same rule applies to ordertime.
            if (orderdate == null || orderdate.trim().equals("") || orderdate.equals("0001-01-01T00:00:00")) {
                inventoryDateShow.setOrderdate(ToolDateTime.getInstance().getdate());
            }
            String ordertime = inventoryDateShow.getOrdertime();
            if (ordertime == null || ordertime.trim().equals("") || ordertime.equals("0001-01-01T00:00:00")) {
                inventoryDateShow.setOrdertime(ToolDateTime.getInstance().getdate());
            }
            if (inventoryDateShow.getName() == null) {
                inventoryDateShow.setName(uname);
            }

            shareSave.setShareparam(ToolGson.getInstance().toJson(inventoryDateShow));
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).save(shareSave).map(new HttpResultFuncAll<String>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {
                @Override
                public void onNext(GlobalResponse<String> response) {
                    // Code 0 means the server stored the share. response.data is the share guid
                    // appended to the mini-program detail path. Any other code shows the server
                    // message together with the endpoint name.
                    if (response.code == 0) {
                        ToolShare.getInstance().showShareDemo(
                                "/pages/orderdetail/orderdetail?shareguid=" + response.data, "「" + appStr + "」的  " + inventoryDate.getClientname() + "销售单", "临时分享");
                    } else {
                        String mess = api2 + "LoginService/sharesave返回错误：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, true, api2 + "LoginService/sharesave"));
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Log.e("----onEditorAction----", v.getId() + "=========" + cet_add_goods.getText().toString());
        if (v.getId() == R.id.cet_add_goods) {
            // Editor actions search, next, done and send all run the search, and so does a
            // hardware Enter on key down. Flag 1 also toggles the soft keyboard, and returning
            // true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                goSearchGoodsInfoByWords(cet_add_goods.getText().toString(), 1, false);
                return true;
            } else if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()) {
                goSearchGoodsInfoByWords(cet_add_goods.getText().toString(), 1, false);
                return true;
            }
        } else if (v.getId() == R.id.tv_customer) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                goSearchGoodsInfoByWordsCustomer(tvCustomer.getText().toString(), 1, false);
                return true;
            } else if (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()) {
                goSearchGoodsInfoByWordsCustomer(tvCustomer.getText().toString(), 1, false);
                return true;
            }
        }
        return false;
    }


    @OnTextChanged(R.id.tv_customer)
    void tv_customeronTextChanged(CharSequence text) {
        String input_num = text.toString();
        goSearchGoodsInfoByWordsCustomer(input_num, 0, false);
    }

    private void goSearchGoodsInfoByWordsCustomer(String searchWords, int flag, boolean isShowLoadDialog) {
        if (flag == 1) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, 2); //切换软键盘
        }
        // A null keyword becomes "", which later matches every customer.
        keywordcustomer = searchWords;
        if (keywordcustomer == null) {
            keywordcustomer = "";
        }
        // Debounce: any pending search is cancelled and a new one is posted 100 ms later, so fast
        // typing runs only the last keyword.
        if (delayRunCustomer != null) {
            closedelayRun();
        }
        mMyHandler.postDelayed(delayRunCustomer, 100);
    }

    private String keywordcustomer = "";
    private Runnable delayRunCustomer = new Runnable() {
        @Override
        public void run() {
            initDataCustomer(true, keywordcustomer);
        }
    };

    private void initDataCustomer(boolean isShowLoadDialog, final String keywork) {
        try {
            if (keywork != null && keywork.trim().equals("") && !isOffline) {
            }
            String key;
            // With a null keyword the pattern is "%", so every name and mobile matches. Otherwise
            // the keyword may appear anywhere in the text.
            if (keywork == null) {
                key = "%";
            } else {
                key = "%" + keywork + "%";
            }
            CustomerDao customerDao = instance.getDaoSession2().getCustomerDao();
            // Only customers with clienttype 1 are searched, matched on mobile, name or
            // shortspell. Results are sorted by shortspell and capped at 40 rows.
            QueryBuilder<Customer> customerQueryBuilder = customerDao.queryBuilder()
                    .where(CustomerDao.Properties.clienttype.eq(1))
                    .whereOr(CustomerDao.Properties.mobile.like(key), CustomerDao.Properties.name.like(key),
                            CustomerDao.Properties.shortspell.like(key))
                    .orderAsc(CustomerDao.Properties.shortspell).limit(40);
            if (customerQueryBuilder != null) {
                ArrayList<Customer> customers = (ArrayList<Customer>) customerQueryBuilder.distinct().list();
                sourcecustomer(customers, keywork);
            }

        } catch (Exception e) {
            // Any query failure is passed to ToolSql with code 0 instead of being thrown.
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
        }
    }

    /**
     * 对搜索的客户进行处理显示
     *
     * @param customers
     */
    private void sourcecustomer(ArrayList<Customer> customers, final String keywork) {
        /**没有结果并且是联网*/
        if (customers.size() == 0 && !isOffline) {
            // No match while online shows the new-customer form instead of the list, with the
            // keyword as the name. The mobile field is filled only when the trimmed keyword passes
            // the mobile-number check; otherwise it is cleared.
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
            if (!isOffline) {
                // When online and fewer than 6 customers match, an extra entry with isnosource set
                // is appended, so the list always ends with it in that case.
                if (customers.size() < 6) {
                    Customer customer = new Customer();
                    customer.setIsnosource(true);
                    customers.add(customer);
                }
            }
            adapterSupplier.updateListView(customers, keywork);
        }
    }

    @OnTextChanged(2131296353)
    void et_search_goods_infoonTextChanged(CharSequence text) {
        // Null text is stored as "". inventoryDate is created first, because the search reads from
        // it.
        keyword = text == null ? "" : text.toString();
        if (inventoryDate == null) {
            initObject();
        }
        goSearchGoodsInfoByWords(keyword, 0, false);

    }


    private int productsearch = 0;

    private void goSearchGoodsInfoByWords(String searchWords, int flag, boolean isShowLoadDialog) {
        if (flag == 1) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, 2); //切换软键盘
        }
        // Same 100 ms debounce as the customer search, using delayRun.
        keyword = searchWords;
        if (delayRun != null) {
            closedelayRun();
        }
        mMyHandler.postDelayed(delayRun, 100);
    }

    private void initData2(boolean isShowLoadDialog, String keywork) {
        if (inventoryDate == null) {
            initObject();
        }

        /**搜索变成模糊搜索*/
        String key = "%" + keywork + "%";
        // A blank keyword is normalised to "" and the pattern "%", which matches every product.
        if (keywork == null || keywork.trim().equals("")) {
            keywork = "";
            key = "%";
        }
        int commodity = ToolString.getInstance().getCommodity();
        // On page 1 with no keyword, when commodity is 0 or a scan just happened, the detail panel
        // is shown instead of a product list. saomiao is reset, so the next empty search lists
        // products unless commodity is 0.
        if ((commodity == 0 || saomiao) && pageNumber == 1 && keywork.equals("")) {
            saomiao = false;
            saomiao = false;
            ll_detail.setVisibility(View.VISIBLE);
            rl_goods.setVisibility(View.GONE);
            adapterGoods.clear();
            adapterGoods.notifyDataSetChanged();
            // 如果选择不显示商品
        } else {
            ll_detail.setVisibility(View.GONE);
            rl_goods.setVisibility(View.VISIBLE);
            try {
                ArrayList<Goodsinfo> goodsinfos = null;
                SQLiteDatabase db = MyApplication.getInstance().getDb2();
                // no1, no2 and no3 are 0/1 flags marking an exact substring in itemno, a substring
                // in name, and a match on the price in whole units. tprice is divided by 1000, so
                // a stored 12000 compares as "12".
                String sql = "select case instr(itemno,?) when 0 then 0 else 1 end as no1, case instr(name,?) " +
                        "when 0 then 0 else 1 end as no2, case cast(tprice/" + 1000 + " as varchar) when ? then 1 else 0 end as no3, " +
                        "itemno,name,tprice,guid,picurl from Products " +
                        "where itemno like ? or name like ? or cast(tprice/" + 1000 + " as varchar) = ? " +
                        "or itemnum like ? or shortspell like ?";
                // 关键字作为参数绑定，不拼接进语句
                String[] args = new String[]{keywork, keywork, keywork, key, key, keywork, key, key};

                // The total is counted only on page 1, over the unpaged query. Later pages reuse
                // that totalcount.
                if (db != null && pageNumber == 1) {
                    Cursor cursor1 = db.rawQuery(sql, args);
                    if (cursor1 != null) {
                        /**获取总条数*/
                        totalcount = cursor1.getCount();
                    }
                }
                Log.e("------", sql);
                //拼接排序
                switch (productsearch) {
                    case 0:
                        // Pages hold 40 rows, so for example pageNumber 3 reads with offset (3 -
                        // 1) * 40 = 80.
                        sql += " order by no1 desc ,no2 desc ,no3 desc limit " + 40 + " offset " + (pageNumber - 1) * 40;
                        break;
                    case 1:
                        sql += " order by no2 desc ,no1 desc ,no3 desc limit  " + 40 + " offset " + (pageNumber - 1) * 40;
                        break;
                    case 2:
                        sql += " order by no3 desc ,no1 desc ,no2 desc limit  " + 40 + " offset " + (pageNumber - 1) * 40;
                        break;
                }
                Log.e("------", sql);
                if (db != null) {
                    Cursor cursor = db.rawQuery(sql, args);
                    goodsinfos = new ArrayList<>();
                    if (cursor != null) {
                        // Each row becomes a Goodsinfo carrying only the listed columns plus the
                        // no2 and no3 flags. no1 is read by the sort but not stored.
                        cursor.moveToFirst();
                        while (!cursor.isAfterLast()) {
                            Goodsinfo goodsinfo = new Goodsinfo();
                            String itemno = cursor.getString(cursor.getColumnIndex("itemno"));
                            String name = cursor.getString(cursor.getColumnIndex("name"));
                            int tprice = cursor.getInt(cursor.getColumnIndex("tprice"));
                            int no2 = cursor.getInt(cursor.getColumnIndex("no2"));
                            int no3 = cursor.getInt(cursor.getColumnIndex("no3"));
                            String guid = cursor.getString(cursor.getColumnIndex("guid"));
                            String picurl = cursor.getString(cursor.getColumnIndex("picurl"));
                            goodsinfo.setPicurl(picurl);
                            goodsinfo.setGuid(guid);
                            goodsinfo.setName(name);
                            goodsinfo.setTprice(tprice);
                            goodsinfo.setItemno(itemno);
                            goodsinfo.setNo2(no2);
                            goodsinfo.setNo3(no3);
                            goodsinfos.add(goodsinfo);
                            cursor.moveToNext();
                        }
                        cursor.close();
                    }
                    sourceProduct(goodsinfos, keywork);
                }
            } catch (SQLiteException e) {
                // If the raw SQL fails, greenDAO runs the same like-matches on name, itemno,
                // itemnum and shortspell. It sorts by itemno with no rank flags and keeps the same
                // 40-row paging and total count.
                GoodsinfoDao goodsinfoDao = instance.getDaoSession2().getGoodsinfoDao();
                QueryBuilder<Goodsinfo> goodsinfoQueryBuilder = goodsinfoDao.queryBuilder()
                        .whereOr(GoodsinfoDao.Properties.name.like(key), GoodsinfoDao.Properties.itemno.like(key),
                                GoodsinfoDao.Properties.itemnum.like(key), GoodsinfoDao.Properties.shortspell.like(key))
                        .orderAsc(GoodsinfoDao.Properties.itemno);
                totalcount = (int) goodsinfoQueryBuilder.count();
                ArrayList<Goodsinfo> goodsinfos = (ArrayList<Goodsinfo>) goodsinfoQueryBuilder.offset((pageNumber - 1) * 40).
                        limit(40).distinct().list();
                sourceProduct(goodsinfos, keywork);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

}
