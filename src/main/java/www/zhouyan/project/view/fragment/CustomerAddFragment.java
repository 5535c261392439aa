/*
 * Runs one screen that creates, copies, edits or just shows a customer (id 1) or a supplier (any
 * other id). initView reads the arguments and the user's permissions, then picks the mode from the
 * "customer" GUID: null means new, the all-zero GUID means copy, and anything else means edit or
 * view. It shows or hides the sections to match. doBusiness then fills the shared customerInfo
 * model, either by building it locally or by fetching it with ClientInfo, and starts side requests
 * for the default level and the shop list. Picker screens feed results back through
 * onActivityResult, menu and lookup actions arrive through mMyHandler, and save() copies the typed
 * fields into customerInfo just before ClientSave posts it. doBusiness reads customerGuid and id,
 * which initView sets, so it must run after initView.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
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
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.wxop.stat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import www.zhouyan.project.R;
import www.zhouyan.project.app.MyApplication;
import www.zhouyan.project.base.BaseActivity;
import www.zhouyan.project.base.BaseFragmentV4;
import www.zhouyan.project.manager.ToolBarManager;
import www.zhouyan.project.retrofit.GlobalResponse;
import www.zhouyan.project.retrofit.HttpResultFuncAll;
import www.zhouyan.project.retrofit.PictureAddNetwork;
import www.zhouyan.project.retrofit.ProgressSubscriber;
import www.zhouyan.project.retrofit.RetrofitManager;
import www.zhouyan.project.retrofit.SubscriberOnNextListener;
import www.zhouyan.project.utils.AppUtil;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolSoft;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.view.activity.BuyReportActivity;
import www.zhouyan.project.view.activity.FeeForCustomerActivity;
import www.zhouyan.project.view.activity.InInventoryActivity;
import www.zhouyan.project.view.activity.SaleOrderActivity;
import www.zhouyan.project.view.activity.SelectProActivtiy;
import www.zhouyan.project.view.activity.client.BirthdayListActivity;
import www.zhouyan.project.view.activity.client.ClientFeeInfoListActivity;
import www.zhouyan.project.view.activity.client.CustomerBalanceActivity;
import www.zhouyan.project.view.activity.client.CustomerCategoryActivity;
import www.zhouyan.project.view.activity.client.IntegralListActivity;
import www.zhouyan.project.view.activity.client.IntegralSaveActivity;
import www.zhouyan.project.view.modle.BatchDelete;
import www.zhouyan.project.view.modle.ClientShopList;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.Level;
import www.zhouyan.project.view.modle.MobileAddress;
import www.zhouyan.project.view.modle.daoarea.AreaCode;
import www.zhouyan.project.view.modle.daoarea.AreaCodeDao;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogAddPic;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;

/**
 * Also listens for layout changes of ll_root, which lets it notice the soft keyboard opening and
 * closing and collapse or restore the bottom bar.
 */
public class CustomerAddFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener {
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.met_customer_name)
    ClearEditText metCustomerName;
    @BindView(R.id.met_customer_phone)
    ClearEditText metCustomerPhone;
    @BindView(R.id.tv_customer_type)
    ClearEditText tvCustomerType;
    @BindView(R.id.met_customer_rebate)
    ClearEditText metCustomerRebate;
    @BindView(R.id.met_customer_linkman)
    ClearEditText metCustomerLinkman;
    @BindView(R.id.met_customer_linkmanmobile)
    ClearEditText met_customer_linkmanmobile;
    @BindView(R.id.met_customer_tel)
    ClearEditText metCustomerTel;
    @BindView(R.id.tv_customer_province)
    ClearEditText tvCustomerProvince;
    @BindView(R.id.met_customer_row)
    ClearEditText metCustomerRow;
    @BindView(R.id.et_memo)
    ClearEditText etMemo;
    @BindView(R.id.ll_customer_add_more)
    LinearLayout llCustomerAddMore;
    @BindView(R.id.ll_customer_more)
    LinearLayout llCustomerMore;
    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;
    @BindView(R.id.met_balance)
    ClearEditText met_balance;
    @BindView(R.id.met_integral)
    ClearEditText met_integral;
    @BindView(R.id.ll_integral)
    LinearLayout ll_integral;
    @BindView(R.id.met_balance_init)
    ClearEditText met_balance_init;
    @BindView(R.id.ll_saveadd)
    LinearLayout ll_saveadd;
    @BindView(R.id.ll_save2)
    LinearLayout ll_save2;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.tv_uptime)
    TextView tvUptime;
    @BindView(R.id.ll_uptime)
    LinearLayout llUptime;
    @BindView(R.id.ll_supplier_no)
    LinearLayout ll_supplier_no;
    @BindView(R.id.ll_robate)
    LinearLayout ll_robate;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;
    @BindView(R.id.tv_birthday)
    ClearEditText tv_birthday;
    /**
     * Screen height in pixels, read once in initView. It is only used to derive keyHeight.
     */
    private int screenHeight = 0;
    /**
     * A third of the screen height. onLayoutChange treats a change in the root's bottom edge
     * larger than this as the keyboard opening or closing.
     */
    private int keyHeight = 0;
    /**
     * cguid is read from ToolFile under phone + "cguid" and stamped onto new customers. zoneCode
     * keeps the area code that the phone lookup wrote into the telephone field, so save() can tell
     * an untouched prefill from a real number.
     */
    private String cguid, zoneCode = null;
    /**
     * The single model that every path reads and writes: date() renders it, save() fills it from
     * the fields, and pickers, card scans and server responses update it.
     */
    private Customer customerInfo;
    /**
     * Mode selector taken from the arguments: null means add, the all-zero GUID means copy, and
     * any other value is the GUID of the record to edit or view.
     */
    private String customerGuid;
    /**
     * 1 means customer. The handler also checks for 2 (supplier), so for any other value the
     * permission-gated menu actions do nothing.
     */
    private int id = 1;
    /**
     * Last default level fetched from the server. setempty reuses it to refill the type field
     * after a save-and-add.
     */
    private Level levels;
    /**
     * The three progress subscribers are kept in fields so that back presses and clicks can cancel
     * their progress display.
     */
    private ProgressSubscriber<GlobalResponse<GlobalResponse<Customer>>> subscriberCustomer;
    /**
     * Handler that receives popup-menu choices (what == 2) and the delayed phone lookup runnable.
     * destory removes its callbacks and messages before dropping it.
     */
    private MyHandler mMyHandler = null;
    private ProgressSubscriber<GlobalResponse<GlobalResponse<ArrayList<ClientShopList>>>> progressSubscriberClienshopList = null;

    private ProgressSubscriber<GlobalResponse<GlobalResponse<Level>>> subscriberLevel;
    private boolean refresh = false;
    /**
     * Obtained lazily on the first successful save. It triggers a local sync only when
     * isComplete() reports true.
     */
    private ToolSql toolSql = null;
    /**
     * Permission flags, read once in initView. A permission that changes later is not seen until
     * the screen is created again.
     */
    private boolean sellorder_save, supply_edit, customer_edit, buyorder_save,
            supply_stop, customer_stop, customer_fee, supply_fee, report_buy,
            report_sell, supply_account, customer_account;
    private AreaCodeDao areaCodeDao;
    /**
     * Per-shop list for this client. It is passed to the balance screens and, for new records,
     * attached to customerInfo before saving.
     */
    private ArrayList<ClientShopList> clientShopLists = null;

    /**
     * Permission keys passed to permisstionsUtils.getPermissions to fill the boolean flags above.
     */
    private static final String PERMISSION_SUPPLY_EDIT = "supply_edit";//供应商-编辑供应商
    private static final String PERMISSION_SUPPLY_STOP = "supply_stop";//供应商-停用

    private static final String PERMISSION_CUSTOMER_STOP = "customer_stop";//客户-停用
    private static final String PERMISSION_CUSTOMER_EDIT = "customer_edit";//客户管理-编辑客户

    private static final String PERMISSION_CUSTOMER_FEE = "customer_fee";//客户管理-收款

    private static final String PERMISSION_SUPPLY_FEE = "supply_fee";//供应商管理-收款

    private static final String PERMISSION_SELLORDER_SAVE = "sellorder_save";//转向单据-销售批发单
    private static final String PERMISSION_BUYORDER_SAVE = "buyorder_save";//转向单据-进货单

    private static final String PERMISSION_CUSTOMER_ACCOUNT = "customer_account";//查看收付款记录-客户
    private static final String PERMISSION_SUPPLY_ACCOUNT = "supply_account";//查看收付款记录-供应商

    private static final String PERMISSION_REPORT_BUY = "report_buy";//报表-供应商
    private static final String PERMISSION_REPORT_SELL = "report_sell";//报表-客户
    /**
     * Original height and width of ll_bottom, saved in initView so the bar can be restored after
     * it has been collapsed to height 0.
     */
    private int height;
    private int width;
    private LinearLayout.LayoutParams layoutParams;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Remembers which action asked for a runtime permission, so onRequestPermissionsResult can
     * resume it: 1 picture, 2 call the contact mobile, 3 call the customer mobile.
     */
    private int permissiontype = 0;

    /**
     * Teardown that drops references and zeroes every flag. delayRun is nulled together with the
     * handler, and the phone watcher checks delayRun for null before removing it.
     */
    @Override
    public void destory() {
        layoutParams = null;
        areaCodeDao = null;
        customerInfo = null;
        levels = null;
        if (mMyHandler != null)//清空mMyHandler的所有消息和回调函数
        {
            // Passing null removes every pending callback and message, including a queued
            // delayRun, so no phone lookup fires after teardown.
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
            delayRun = null;
        }
        screenHeight = 0;
        keyHeight = 0;
        width = 0;
        height = 0;
        layoutParams = null;
        cguid = null;
        zoneCode = null;
        customerInfo = null;
        customerGuid = null;
        id = 0;
        levels = null;
        sellorder_save = false;
        supply_edit = false;
        customer_edit = false;
        buyorder_save = false;
        supply_stop = false;
        customer_stop = false;
        customer_fee = false;
        supply_fee = false;
        customer_account = false;
        supply_account = false;
        report_buy = false;
        report_sell = false;
        areaCodeDao = null;
        subscriberCustomer = null;
        progressSubscriberClienshopList = null;
        subscriberLevel = null;
        refresh = false;
        permissiontype = 0;
        ppMenuView2 = null;
        iskeybard = false;
        clientShopLists = null;
        imageFilePath = null;
        imageFilePath1 = null;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_customer_info;
    }

    @Override
    public void initView(View view) {

        ToolBarManager.setToolBarCenterTitle(toolbar, "");
        // getArguments() must be set before this runs. newInstance does not set any, so the caller
        // has to supply them.
        Bundle bundle = getArguments();
        customerGuid = bundle.getString("customer");
        mMyHandler = new MyHandler();
        mHandler = null;
        id = bundle.getInt("id");
        tv_save.setVisibility(View.GONE);

        supply_edit = permisstionsUtils.getPermissions(PERMISSION_SUPPLY_EDIT);
        customer_edit = permisstionsUtils.getPermissions(PERMISSION_CUSTOMER_EDIT);
        sellorder_save = permisstionsUtils.getPermissions(PERMISSION_SELLORDER_SAVE);
        buyorder_save = permisstionsUtils.getPermissions(PERMISSION_BUYORDER_SAVE);
        supply_stop = permisstionsUtils.getPermissions(PERMISSION_SUPPLY_STOP);
        customer_stop = permisstionsUtils.getPermissions(PERMISSION_CUSTOMER_STOP);
        customer_fee = permisstionsUtils.getPermissions(PERMISSION_CUSTOMER_FEE);
        supply_fee = permisstionsUtils.getPermissions(PERMISSION_SUPPLY_FEE);
        report_buy = permisstionsUtils.getPermissions(PERMISSION_REPORT_BUY);
        report_sell = permisstionsUtils.getPermissions(PERMISSION_REPORT_SELL);
        supply_account = permisstionsUtils.getPermissions(PERMISSION_SUPPLY_ACCOUNT);
        customer_account = permisstionsUtils.getPermissions(PERMISSION_CUSTOMER_ACCOUNT);
        areaCodeDao = instance.getDaoSession().getAreaCodeDao();
        cguid = ToolFile.getString(phone + "cguid");
        // Balance and integral are not focusable, so tapping them goes to onViewClicked (which
        // opens other screens) instead of starting text entry.
        met_integral.setFocusable(false);
        met_balance.setFocusable(false);
        // Add mode: the extra sections, integral and balance rows stay hidden, and llCustomerMore
        // (the "more" toggle handled by ll_more) is shown.
        if (null == customerGuid) {
            //说明是新增
            if (id == 1) {
                tvCenter.setText("新增客户");
            } else {
                tvCenter.setText("新增供应商");
            }

            llCustomerAddMore.setVisibility(View.GONE);
            ll_integral.setVisibility(View.GONE);
            ll_balance.setVisibility(View.GONE);
            llCustomerMore.setVisibility(View.VISIBLE);
        } else if (customerGuid.equals("00000000-0000-0000-0000-000000000000")) {
            //复制
            customerInfo = (Customer) bundle.getSerializable("cus");
            if (customerInfo.getClienttype() == 1) {
                tvCenter.setText("新增客户");
            } else {
                tvCenter.setText("新增供应商");
            }
            ll_integral.setVisibility(View.GONE);
            ll_balance.setVisibility(View.GONE);
            llCustomerAddMore.setVisibility(View.GONE);
            ll_saveadd.setVisibility(View.GONE);
            ll_save.setVisibility(View.GONE);
            ll_save2.setVisibility(View.VISIBLE);
            //赋值
            date(customerInfo);

        } else {
            // Edit/view mode: the toolbar action becomes "copy", which onViewClicked handles as
            // the clipboard copy under tv_save.
            tv_save.setVisibility(View.VISIBLE);
            tv_save.setText("复制");
            //积分
            String integralget = ToolString.getInstance().getIntegralget();
            // Integer.parseInt throws NumberFormatException if the stored integral setting is not
            // a whole number. A value of 0 hides the integral row.
            int integral = Integer.parseInt(integralget);
            ll_integral.setVisibility(integral == 0 ? View.GONE : View.VISIBLE);
            ll_balance.setVisibility(View.VISIBLE);

            //修改
            llCustomerAddMore.setVisibility(View.VISIBLE);
            llCustomerMore.setVisibility(View.GONE);
            ll_saveadd.setVisibility(View.GONE);
            ll_save.setVisibility(View.GONE);
            ll_save2.setVisibility(View.VISIBLE);
            llUptime.setVisibility(View.VISIBLE);
            if (id == 1) {
                tvCenter.setText("编辑客户");
                // The birthday row is shown only when editing a customer, never a supplier.
                ll_birthday.setVisibility(View.VISIBLE);
            } else {
                tvCenter.setText("编辑供应商");
            }
        }
        metCustomerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    mMyHandler.removeCallbacks(delayRun);
                }
                String editString = s.toString();
                if (editString.length() == 11) {
                    // The lookup is queued only in add mode (customerGuid null). In copy and edit
                    // modes an invalid 11-character number shows an error instead, and in add mode
                    // an invalid one is ignored.
                    if (ToolPhoneEmail.getInstance().isMobileNO(metCustomerPhone.getText().toString()) && null == customerGuid) {
                        //延迟1000ms，如果不再输入字符，则执行该线程的run方法
                        mMyHandler.postDelayed(delayRun, 1000);
                    } else {
                        if (null != customerGuid && !ToolPhoneEmail.getInstance().isMobileNO(metCustomerPhone.getText().toString())) {
                            ToolDialog.dialogShow(activity, "手机号不正确");
                        }
                    }
                }
            }
        });
        // Example: a 1920-pixel-tall display gives keyHeight 640, so only a bottom-edge jump of
        // more than 640 px counts as the keyboard.
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        keyHeight = screenHeight / 3;
        // ll_bottom must already have LinearLayout params here. The cast fails if its parent is a
        // different layout type.
        layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
        width = layoutParams.width;
        height = layoutParams.height;

        ll_root.addOnLayoutChangeListener(this);
        // With edit permission only the picker fields get the gray style. Without it every field
        // is styled by click(), the bottom bar is hidden and the title becomes a "view" title.
        if (id == 1) {
            if (customer_edit) {
                click2();
            } else {
                tvCenter.setText("查看客户");
                click();
            }
        } else {
            if (!supply_edit) {
                tvCenter.setText("查看供应商");
                click();
            } else {
                click2();
            }
        }
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Both a touch-down and a scroll move force the keyboard closed. After 500 ms the
                // bottom bar is restored to its saved size, because onLayoutChange collapsed it
                // while the keyboard was up.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE: {
                        AppUtil.hideSoftKeyboard(getActivity());//强制隐藏键盘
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
                    }
                }
                // Returning false leaves the event to the ScrollView, so scrolling still works.
                return false;
            }
        });
    }

    /**
     * Applies the gray style only to the fields that are filled from other screens (area, type,
     * balances, integral, birthday), while the typed fields keep their default look.
     */
    private void click2() {
        ToolEditText.getInstance().stylegray(tvCustomerProvince);
        ToolEditText.getInstance().stylegray(tvCustomerType);
        ToolEditText.getInstance().stylegray(met_balance);
        ToolEditText.getInstance().stylegray(met_integral);
        ToolEditText.getInstance().stylegray(met_balance_init);
        ToolEditText.getInstance().stylegray(tv_birthday);
    }

    /**
     * View-only styling: ToolEditText.style is applied to every field (style2 to the memo), and
     * the bottom bar is removed from the layout.
     */
    private void click() {
        ToolEditText.getInstance().style(metCustomerName);
        ToolEditText.getInstance().style(metCustomerPhone);
        ToolEditText.getInstance().style(tvCustomerType);
        ToolEditText.getInstance().style(metCustomerRebate);
        ToolEditText.getInstance().style(metCustomerLinkman);
        ToolEditText.getInstance().style(met_customer_linkmanmobile);
        ToolEditText.getInstance().style(metCustomerTel);
        ToolEditText.getInstance().style(tvCustomerProvince);
        ToolEditText.getInstance().style(metCustomerRow);
        ToolEditText.getInstance().style(tv_birthday);
        ToolEditText.getInstance().style(met_balance);
        ToolEditText.getInstance().style(met_integral);
        ToolEditText.getInstance().style(met_balance_init);
        ToolEditText.getInstance().style2(etMemo);
        ll_bottom.setVisibility(View.GONE);

    }

    /**
     * Set true while onLayoutChange believes the keyboard is open, and false once it closes.
     */
    private boolean iskeybard = false;

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);
            iskeybard = true;
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom) > keyHeight) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);
            iskeybard = false;
        }
    }


    /**
     * Renders a Customer into the fields. Null strings leave the current text as it is, while
     * balance, initial amount, integral and rebate are always written. Area and time are read from
     * customerInfo rather than from the parameter, so callers pass customerInfo itself.
     */
    private void date(Customer customer) {
        if (null != customer) {
            if (null != customer.getMobile()) {
                metCustomerPhone.setText(customer.getMobile());
            }
            metCustomerName.setText(customer.getName());
            // Money is kept as integer thousandths: a balance of 12345 is shown as
            // formatString(12.345).
            met_balance.setText(ToolString.getInstance().formatString(customer.getBalance() / 1000.0));
            met_balance_init.setText(ToolString.getInstance().formatString(customer.getInitamount() / 1000.0));
            if (null != customer.getContract()) {
                metCustomerLinkman.setText(customer.getContract());
            }
            if (null != customer.getContractmobile()) {
                met_customer_linkmanmobile.setText(customer.getContractmobile());
            }
            if (null != customer.getTel()) {
                metCustomerTel.setText(customer.getTel());
            }
            if (null != customer.getAddress()) {
                metCustomerRow.setText(customer.getAddress());
            }
            if (null != customer.getRemark()) {
                etMemo.setText(customer.getRemark());
            }
            met_integral.setText(customer.getIntegral() + "");
            if (!TextUtils.isEmpty(customerInfo.getAreanamefull())) {
                //省
                tvCustomerProvince.setText(customerInfo.getAreanamefull());
            } else {
                tvCustomerProvince.setText("");
            }
            // A level GUID equal to the all-zero GUID leaves the type text untouched. getLguid()
            // must not be null here, or the equals call fails.
            if (!customer.getLguid().equals("00000000-0000-0000-0000-000000000000")) {//默认
                tvCustomerType.setText(customer.getLname());
            }
            metCustomerRebate.setText(customer.getRebate() + "");
            // The last-activity time is shown when present. An empty or missing value falls back
            // to the update time.
            if (customerInfo.getLasttime() != null && !customerInfo.getLasttime().equals("") && customerInfo.getLasttime().length() != 0 && customerInfo.getLasttime() != null) {
                tvUptime.setText(ToolString.getInstance().geTime3(customerInfo.getLasttime()));
            } else {
                tvUptime.setText(ToolString.getInstance().geTime3(customerInfo.getUpdatetime()));
            }
        }
    }

    @Override
    public void doBusiness() {
        if (null == customerGuid) {
            //新增
            getCustomerLevel();
            // customerInfo is assigned just after the level request is sent. setlevel writes into
            // it when the response comes back, so it must exist by then.
            customerInfo = new Customer();
            customerInfo.setCguid(cguid);
            customerInfo.setBalance(0);
            customerInfo.setClienttype(id);
            getClientShops("00000000-0000-0000-0000-000000000000");

        } else if (customerGuid.equals("00000000-0000-0000-0000-000000000000")) {
            //复制
            getCustomerLevel();
            getClientShops("00000000-0000-0000-0000-000000000000");
        } else {
            //编辑或查看
            subscriberCustomer = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Customer>>() {
                @Override
                public void onNext(GlobalResponse<Customer> response) {
                    if (response.code == 0) {
                        // Success renders the record and then chains the shop-list request with
                        // its guid. A non-zero code only shows an error dialog, and customerInfo
                        // stays null.
                        customerInfo = response.data;
                        date(customerInfo);
                        getClientShops(customerInfo.getGuid());
                    } else {
                        String mess = api2 + "Client/ClientInfo 返回错误信息 ：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                }
            }, activity, false, api2 + "Client/ClientInfo");

            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClientInfo(customerGuid, id + "").map(new HttpResultFuncAll<Customer>()), subscriberCustomer);

        }
    }

    /**
     * Fetches the per-shop list for guid and client type id into clientShopLists, which the
     * balance screens receive. An error code leaves the previous list in place.
     */
    private void getClientShops(String guid) {
        progressSubscriberClienshopList = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ArrayList<ClientShopList>>>() {
            @Override
            public void onNext(GlobalResponse<ArrayList<ClientShopList>> response) {
                if (response.code == 0) {
                    clientShopLists = response.data;
                } else {
                    String mess = api2 + "client/ClientShopList 返回错误信息 ：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }

            }
        }, activity, false, api2 + "client/ClientShopList");

        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClientShopList(guid, id).map(new HttpResultFuncAll<ArrayList<ClientShopList>>()), progressSubscriberClienshopList);
    }

    /**
     * Fetches the default level for the client type and applies it through setlevel, which writes
     * both the type text and customerInfo's lguid.
     */
    private void getCustomerLevel() {
        subscriberLevel = new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Level>>() {
            @Override
            public void onNext(GlobalResponse<Level> response) {
                if (response.code == 0) {
                    levels = response.data;
                    setlevel(levels);
                } else {
                    String mess = api2 + "Client/GetDefaultLevel 返回错误信息 ：" + response.message + "(" + response.code + ")";
                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                }


            }
        }, activity, false, api2 + "client/ClientShopList");

        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).GetDefaultLevel(id + "").map(new HttpResultFuncAll<Level>()), subscriberLevel);
    }

    /**
     * Writes a level into both the type field and customerInfo. A null level clears the text and
     * sets lguid to the all-zero GUID.
     */
    private void setlevel(Level levels) {
        if (null != levels) {
            tvCustomerType.setText(levels.getName());
            customerInfo.setLguid(levels.getGuid());
        } else {
            tvCustomerType.setText("");
            customerInfo.setLguid("00000000-0000-0000-0000-000000000000");
        }
    }

    /**
     * Back press: cancels the progress of any running fetch, then finishes with the reverse slide
     * animation, adding RESULT_OK only when refresh is set. Only back is consumed here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (subscriberCustomer != null) {
                subscriberCustomer.onCancelProgress();
            }
            if (subscriberLevel != null) {
                subscriberLevel.onCancelProgress();
            }
            if (progressSubscriberClienshopList != null) {
                progressSubscriberClienshopList.onCancelProgress();
            }
            if (refresh) {
                Intent intent = new Intent();
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
            } else {
                activity.finish();
                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Clears focus from the typed fields so no edit cursor stays active after a tap elsewhere.
     */
    private void clearfouce() {
        metCustomerName.clearFocus();
        metCustomerPhone.clearFocus();
        metCustomerRebate.clearFocus();
        met_customer_linkmanmobile.clearFocus();
        metCustomerLinkman.clearFocus();
        metCustomerTel.clearFocus();
        metCustomerRow.clearFocus();
        etMemo.clearFocus();
    }

    /**
     * Request codes that onActivityResult matches. Code 1 handles the area picker's "area" and
     * "areacode" extras, 44 the camera and 144 the album.
     */
    private static final int REQ_CATEGORY = 5;
    private static final int REQ_BALANCE_INIT = 6;
    private static final int REQ_INTEGRAL = 12;

    @OnClick({R.id.ll_back, R.id.tv_save, R.id.ll_save2, R.id.tv_customer_province, R.id.ll_saveadd, R.id.met_balance, R.id.ll_more, R.id.ll_save, R.id.met_integral, R.id.tv_customer_type, R.id.tv_birthday, R.id.met_balance_init})
    public void onViewClicked(View view) {
        if (subscriberCustomer != null) {
            subscriberCustomer.onCancelProgress();
        }
        if (subscriberLevel != null) {
            subscriberLevel.onCancelProgress();
        }
        if (progressSubscriberClienshopList != null) {
            progressSubscriberClienshopList.onCancelProgress();
        }
        //点击空白，清空EditText的焦点
        ToolSoft.getInstance().hideKeyboard(activity);
        clearfouce();
        switch (view.getId()) {
            case R.id.ll_back:
                if (refresh) {
                    Intent intent = new Intent();
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                } else {
                    activity.finish();
                    activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                }
                break;
            case R.id.tv_save:
                // The copy text is built from customerInfo, not from the fields, so unsaved edits
                // are left out. A null or empty part becomes "".
                String areanamefull = customerInfo.getAreanamefull();
                if (TextUtils.isEmpty(areanamefull)) {
                    areanamefull = "";
                }
                String address = customerInfo.getAddress();
                if (TextUtils.isEmpty(address)) {
                    address = "";
                }
                String name = customerInfo.getName();
                if (TextUtils.isEmpty(name)) {
                    name = "";
                }
                String mobile = customerInfo.getMobile();
                if (TextUtils.isEmpty(mobile)) {
                    mobile = "";
                }
                String copy = "姓名：" + name + "\n 电话：" + mobile +
                        "\n 地区：" + areanamefull + "\n 地址：" + address;
                ToolString.getInstance().CopyToClipboard(getActivity(), copy);
                DialogShow dialogShow2 = new DialogShow(getActivity());
                dialogShow2.setCanceledOnTouchOutside(true);
                dialogShow2.setTitleText(copy);
                dialogShow2.setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShow customDialog) {
                        customDialog.dismiss();
                    }
                });
                dialogShow2.show();
                break;
            case R.id.ll_saveadd:
                // Save-and-add: save() copies the fields into customerInfo first, and an empty
                // name stops the save with a dialog. After confirmation ClientSave runs, and on
                // success setempty clears the form for the next entry instead of closing.
                save();
                if (TextUtils.isEmpty(metCustomerName.getText().toString())) {
                    ToolDialog.dialogShow(activity, "你输入名称不能为空");
                } else {
                    customerInfo.setClienttype(id);
                    DialogShowCancle mDialogShow2 = new DialogShowCancle(activity);
                    mDialogShow2.setCanceledOnTouchOutside(true);
                    mDialogShow2.setTitleText("确定保存?")
                            .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                @Override
                                public void onClick(DialogShowCancle customDialog) {
                                    customDialog.dismiss();
                                    // save() has already mapped a rebate of 0 to 100. This guards
                                    // the same rule at send time.
                                    if (customerInfo.getRebate() == 0) {
                                        customerInfo.setRebate(100);
                                    }
                                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClientSave(customerInfo).map(new HttpResultFuncAll<Customer>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Customer>>() {
                                        @Override
                                        public void onNext(GlobalResponse<Customer> response) {
                                            if (response.code == 0) {
                                                if (null == toolSql) {
                                                    toolSql = ToolSql.getInstance();
                                                }
                                                if (toolSql.isComplete()) {
                                                    toolSql.sql(1, (BaseActivity) getActivity());
                                                }
                                                setempty();
                                            } else {
                                                String mess = api2 + "Client/ClientSave 返回错误信息 ：" + response.message + "(" + response.code + ")";

                                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                            }

                                        }
                                    }, activity, true, api2 + "Client/ClientSave"));

                                }
                            }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                        }
                    }).show();
                }
                break;
            case R.id.tv_customer_province:
                // The area picker opens only when the stored flag "issaveDB" equals "1". Otherwise
                // the tap does nothing.
                if (ToolFile.getString("issaveDB", "0").equals("1")) {
                    selectorPro();
                }
                break;
            case R.id.tv_customer_type:
                // Opens the category list with the current level GUID. The chosen level comes back
                // through REQ_CATEGORY.
                CustomerCategoryActivity.start(this, id, customerInfo.getLguid());
                break;
            // Both save buttons follow the same path as save-and-add, but on success they return
            // the saved Customer under "customer" with RESULT_OK and close the screen.
            case R.id.ll_save2:
            case R.id.ll_save:
                save();
                if (TextUtils.isEmpty(metCustomerName.getText().toString())) {
                    ToolDialog.dialogShow(activity, "你输入名称不能为空");
                } else {
                    customerInfo.setClienttype(id);

                    DialogShowCancle mDialogShow = new DialogShowCancle(activity);
                    mDialogShow.setCanceledOnTouchOutside(true);
                    mDialogShow.setTitleText("确定保存?")
                            .setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                                @Override
                                public void onClick(DialogShowCancle customDialog) {
                                    customDialog.dismiss();
                                    if (customerInfo.getRebate() == 0) {
                                        customerInfo.setRebate(100);
                                    }
                                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).ClientSave(customerInfo).map(new HttpResultFuncAll<Customer>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Customer>>() {
                                        @Override
                                        public void onNext(GlobalResponse<Customer> response) {
                                            if (response.code == 0) {
                                                if (null == toolSql) {
                                                    toolSql = ToolSql.getInstance();
                                                }
                                                if (toolSql.isComplete()) {
                                                    toolSql.sql(1, (BaseActivity) getActivity());
                                                }
                                                Intent resultIntent = new Intent();
                                                resultIntent.putExtra("customer", response.data);
                                                activity.setResult(Activity.RESULT_OK, resultIntent);
                                                activity.finish();
                                                activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                            } else {
                                                String mess = api2 + "client/ClientSave 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                            }
                                        }
                                    }, activity, true, api2 + "client/ClientSave"));

                                }
                            }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                        @Override
                        public void onClick(DialogShowCancle customDialog) {
                            customDialog.dismiss();
                        }
                    }).show();
                }
                break;
            // Reveals the extra field section and hides its toggle. Nothing collapses it again.
            case R.id.ll_more:
                llCustomerAddMore.setVisibility(View.VISIBLE);
                llCustomerMore.setVisibility(View.GONE);
                break;
            case R.id.met_balance:
                // Balance screens get mode 2 (balance) or 1 (initial amount). New records have no
                // guid yet, so the all-zero GUID is sent. Only the initial-amount screen is
                // started with a request code (REQ_BALANCE_INIT).
                CustomerBalanceActivity.start(this, 2, id, clientShopLists, customerGuid == null ? "00000000-0000-0000-0000-000000000000" : customerInfo.getGuid());
                break;
            case R.id.met_balance_init:
                CustomerBalanceActivity.start(this, 1, id, clientShopLists, customerGuid == null ? "00000000-0000-0000-0000-000000000000" : customerInfo.getGuid(), REQ_BALANCE_INIT);
                break;
            case R.id.tv_birthday:
                //客户生日
                BirthdayListActivity.start(this, customerInfo.getGuid());
                break;
            case R.id.met_integral:
                // The integral menu is skipped when no record is loaded, for example after a
                // failed ClientInfo fetch.
                if (customerInfo != null) {
                    showOrder();
                }
                break;


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionMUtil.REQUEST_CODE) {
            int num = -1;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num = i;
                    break;
                }
            }
            if (num != -1) {
                String permission = permissions[num];
                ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
            } else {
                switch (permissiontype) {
                    case 1:
                        pic();
                        break;
                    case 2:
                        call();
                        break;
                    case 3:
                        call2();
                        break;
                }
            }
        }
    }


    /**
     * Dials the customer's own mobile if CALL_PHONE is granted. Otherwise it asks for the
     * permission, and onRequestPermissionsResult resumes it through permissiontype 3.
     */
    private void call2() {
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(),
                Manifest.permission.CALL_PHONE);
        if (bCamera) {
            ToolString.getInstance().call2(activity, customerInfo.getMobile());
        } else {
            PermissionMUtil.requestMPermission(getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE});
        }
    }

    /**
     * Same as call2, but dials the contact's mobile and resumes through permissiontype 2.
     */
    private void call() {
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(),
                Manifest.permission.CALL_PHONE);
        if (bCamera) {
            ToolString.getInstance().call2(activity, customerInfo.getContractmobile());
        } else {
            PermissionMUtil.requestMPermission(getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE});
        }
    }

    /**
     * The picture flow needs storage, phone-state and camera permissions together. If any one is
     * missing, all three are requested again.
     */
    private void pic() {
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(),
                Manifest.permission.READ_PHONE_STATE);
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(),
                Manifest.permission.CAMERA);
        if (bWrite && bPhone && bCamera) {
            uppic();
        } else {
            PermissionMUtil.requestMPermission(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.CAMERA});
        }

    }

    /**
     * Offers album or camera. The album returns through request 144. The camera writes to a fixed
     * file under external storage whose path is kept in imageFilePath, because the capture result
     * comes back through request 44 without the image data.
     */
    private void uppic() {
        DialogAddPic mDialogAddPic = new DialogAddPic(activity);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic.setTitleText("选择要上传的照片")
                .setChooseAlbumClickListener(new DialogAddPic.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogAddPic customDialog) {
                        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent, 144);
                        customDialog.dismissWithAnimation();
                    }

                }).setTakePicClickListener(new DialogAddPic.OnCustomDialogClickListener() {
            @Override
            public void onClick(DialogAddPic customDialog) {
                customDialog.dismissWithAnimation();
                imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                        "/filename.jpg";
                Uri imageFileUri;
                File temp = new File(imageFilePath);
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                //拍照时需要指定图片的保存位置，否则取到的是一个null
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
        })
                .show();
    }

    /**
     * imageFilePath is the source photo. imageFilePath1 is the compressed copy that is uploaded
     * and then deleted in savePic.
     */
    private String imageFilePath, imageFilePath1;

    /**
     * Receives popup-menu choices: what 2 carries the chosen item code as an Integer in obj. Codes
     * 3–6 check id and the matching permission flag, and with an id other than 1 or 2 nothing
     * happens.
     */
    private class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            if (msg != null) {
                // super.dispatchMessage runs first, so Runnables posted on this handler (such as
                // delayRun) still execute. Those arrive with what 0 and fall through the switch.
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case 2:
                        int num = (int) msg.obj;
                        switch (num) {
                            case 3:
                                if (id == 1) {
                                    if (sellorder_save) {
                                        // Empties the value stored under phone + "XS" (phone +
                                        // "RK" for purchases) before opening the order screen with
                                        // this customer, and then closes this screen.
                                        ToolFile.putString(phone + "XS", "");
                                        SaleOrderActivity.start(CustomerAddFragment.this, 2, customerInfo);
                                        activity.finish();
                                    } else {
                                        ToolDialog.dialogShow(activity, "没有权限");
                                    }
                                } else {
                                    if (id == 2) {
                                        if (buyorder_save) {
                                            ToolFile.putString(phone + "RK", "");
                                            InInventoryActivity.start(CustomerAddFragment.this, 1, customerInfo);
                                            activity.finish();
                                        } else {
                                            ToolDialog.dialogShow(activity, "没有权限");
                                        }
                                    }
                                }
                                break;
                            case 4:
                                if (id == 1) {
                                    if (customer_fee) {
                                        FeeForCustomerActivity.start(CustomerAddFragment.this, 1, customerInfo.getGuid(), customerInfo.getName(), customerInfo.getBalance());
                                        activity.finish();
                                    } else {
                                        ToolDialog.dialogShow(activity, "没有权限");
                                    }
                                } else {
                                    if (id == 2) {
                                        if (supply_fee) {
                                            FeeForCustomerActivity.start(CustomerAddFragment.this, 2, customerInfo.getGuid(), customerInfo.getName(), customerInfo.getBalance());
                                            activity.finish();
                                        } else {
                                            ToolDialog.dialogShow(activity, "没有权限");
                                        }
                                    }
                                }
                                break;
                            case 5:
                                if (id == 1) {
                                    if (customer_account) {
                                        ClientFeeInfoListActivity.start(activity, customerInfo.getName(), customerInfo.getGuid(), 1);
                                    } else {
                                        ToolDialog.dialogShow(activity, "没有权限");
                                    }
                                } else {
                                    if (id == 2) {
                                        if (supply_account) {
                                            ClientFeeInfoListActivity.start(activity, customerInfo.getName(), customerInfo.getGuid(), 2);
                                        } else {
                                            ToolDialog.dialogShow(activity, "没有权限");
                                        }
                                    }
                                }
                                break;
                            case 6:
                                if (id == 1) {
                                    if (report_sell) {
                                        StatService.trackCustomEvent(activity, "OrderReport_Advance_5", "true");
                                        BuyReportActivity.start(activity, customerInfo.getName(), customerInfo.getGuid(), 1);
                                    } else {
                                        ToolDialog.dialogShow(activity, "没有权限");
                                    }
                                } else {
                                    if (id == 2) {
                                        if (report_buy) {
                                            BuyReportActivity.start(activity, customerInfo.getName(), customerInfo.getGuid(), 2);
                                        } else {
                                            ToolDialog.dialogShow(activity, "没有权限");
                                        }
                                    }
                                }
                                break;
                            case 8:
                                // Deletes just this one client through the batch endpoint. Success
                                // returns RESULT_OK and closes the screen; failure shows the
                                // server message.
                                BatchDelete batchDelete = new BatchDelete();
                                List<String> clients = new ArrayList<>();
                                clients.add(customerInfo.getGuid());
                                batchDelete.setClienttype(id);
                                batchDelete.setClients(clients);
                                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).BatchDelete_V1(batchDelete).map(new HttpResultFuncAll<>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                    @Override
                                    public void onNext(GlobalResponse response) {
                                        if (response.code == 0) {

                                            Intent resultIntent = new Intent();
                                            activity.setResult(Activity.RESULT_OK, resultIntent);
                                            activity.finish();
                                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                                        } else {
                                            String mess = api2 + "Client/BatchDelete_V1 返回错误信息 ：" + response.message + "(" + response.code + ")";
                                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                        }
                                    }
                                }, activity, true, api2 + "Client/BatchDelete_V1"));

                                break;
                            case 10:
                                // Call actions run only when there is a number, and record
                                // permissiontype first so that a permission prompt can resume the
                                // right call.
                                if (!TextUtils.isEmpty(customerInfo.getContractmobile())) {
                                    permissiontype = 2;
                                    call();
                                }
                                break;
                            case 11:
                                if (!TextUtils.isEmpty(customerInfo.getMobile())) {
                                    permissiontype = 3;
                                    call2();
                                }
                                break;
                            case 12:
                                IntegralSaveActivity.start(CustomerAddFragment.this, customerInfo.getGuid());
                                break;
                            case 13://积分记录
                                IntegralListActivity.start(CustomerAddFragment.this, customerInfo.getGuid());
                                break;
                        }

                        break;
                }
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 44:
                    //拍照当中获取图片
                    // The camera writes to the fixed file chosen before it opened; the path is set
                    // again in case the fragment was recreated and initView reset it.
                    imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                            "/filename.jpg";
                    savePic(imageFilePath);

                    break;

                case 144:

                    // From API 19 the album result is resolved with the KitKat handler, and
                    // earlier versions use the older one. Both give a file path that savePic
                    // uploads.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // 4.4及以上系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                    } else {
                        // 4.4以下系统使用这个方法处理图片
                        imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);
                    }
                    savePic(imageFilePath);
                    break;
                case 1:
                    String area = data.getStringExtra("area");
                    String areacode = data.getStringExtra("areacode");
                    // The last space-separated token becomes the short area name, for example "P
                    // C" gives "C". The full string and the code are stored as they are.
                    String[] split = area.split(" ");
                    if (null != split && split.length != 0) {
                        //市
                        customerInfo.setAreaname(split[split.length - 1]);
                    }
                    customerInfo.setAreanamefull(area);
                    customerInfo.setAreacode(areacode);
                    tvCustomerProvince.setText(area);
                    break;
                case REQ_BALANCE_INIT:

                    // Missing extras default to the current values. The balance goes back to
                    // thousandths, rounded: 12.3456 becomes 12346.
                    double balance2 = data.getDoubleExtra("balance", customerInfo.getBalance() / 1000.0);
                    double initamount2 = data.getDoubleExtra("initamount", customerInfo.getInitamount() / 1000.0);
                    met_balance_init.setText(ToolString.getInstance().format(initamount2).toString());
                    met_balance.setText(ToolString.getInstance().format(balance2).toString());
                    customerInfo.setBalance((int) Math.round(balance2 * 1000));
                    // A new record has no server copy yet, so the returned shop list is attached
                    // to customerInfo for ClientSave. An existing record refetches its list
                    // instead.
                    if (customerGuid == null) {
                        clientShopLists = (ArrayList<ClientShopList>) data.getSerializableExtra("clientShopLists");
                        customerInfo.setShops(clientShopLists);
                    } else {
                        getClientShops(customerInfo.getGuid());
                    }
                    break;

                case REQ_CATEGORY:
                    // The chosen level is applied at once. The default level is then refetched
                    // into levels only, so setempty later restores the default rather than this
                    // choice.
                    Level selectedLevel = (Level) data.getSerializableExtra("level");
                    setlevel(selectedLevel);
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).GetDefaultLevel(id + "").map(new HttpResultFuncAll<Level>()), new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Level>>() {
                        @Override
                        public void onNext(GlobalResponse<Level> response) {
                            if (response.code == 0) {
                                levels = response.data;
                            } else {
                                String mess = api2 + "Client/GetDefaultLevel返回错误信息 ：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                            }


                        }
                    }, activity, false, api2 + "Client/GetDefaultLevel"));
                    break;
                case REQ_INTEGRAL:
                    // Adds the returned increment to the stored integral; for example 50 + 20
                    // shows 70. A missing extra adds 0.
                    long increasingintegral = data.getLongExtra("increasingintegral", 0);
                    long integral = customerInfo.getIntegral();
                    customerInfo.setIntegral(integral + increasingintegral);
                    met_integral.setText((integral + increasingintegral) + "");
                    break;
            }
        }
    }

    /**
     * Uploads a card photo for recognition. The compressed copy goes beside the source with a
     * "show" prefix: "/sdcard/filename.jpg" splits into "", "sdcard", "filename.jpg", which
     * rebuilds as "/sdcard/showfilename.jpg". A null path does nothing.
     */
    private void savePic(String imageFilePath) {
        if (imageFilePath != null) {
            imageFilePath1 = "";
            String[] split = imageFilePath.split("/");
            int sp = split.length;

            for (int i = 0; i < sp - 1; i++) {
                imageFilePath1 += split[i] + "/";
            }
            imageFilePath1 += "show" + split[sp - 1];
            File file = null;
            String compressImage = PictureAddNetwork.compressImage(imageFilePath, imageFilePath1, 100);
            file = new File(compressImage);
            if (!file.isDirectory() || !file.exists()) {
                file.mkdir();
            }
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body =
                    MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2()).GetClientInfoFromCard(body).map(new HttpResultFuncAll<Customer>()), new ProgressSubscriber<GlobalResponse<Customer>>(new SubscriberOnNextListener<GlobalResponse<Customer>>() {
                @Override
                public void onNext(GlobalResponse<Customer> response) {
                    if (response.code == 0) {
                        Customer customer = response.data;
                        // Only non-empty recognized fields overwrite customerInfo, so an
                        // unreadable field keeps whatever was there before.
                        if (customer.getName() != null && customer.getName().length() != 0) {
                            customerInfo.setName(customer.getName());
                        }
                        if (customer.getMobile() != null && customer.getMobile().length() != 0) {
                            customerInfo.setMobile(customer.getMobile());
                        }
                        if (customer.getAddress() != null && customer.getAddress().length() != 0) {
                            customerInfo.setAddress(customer.getAddress());
                        }
                        if (customer.getTel() != null && customer.getTel().length() != 0) {
                            customerInfo.setTel(customer.getTel());
                        }
                        if (customer.getPostcode() != null && customer.getPostcode().length() != 0) {
                            customerInfo.setPostcode(customer.getPostcode());
                        }
                        // Missing guid and lguid become the all-zero GUID and a zero rebate
                        // becomes 100, so date() and a later save always have values to work with.
                        if (customerInfo.getGuid() == null) {
                            customerInfo.setGuid("00000000-0000-0000-0000-000000000000");
                        }
                        if (customerInfo.getLguid() == null) {
                            customerInfo.setLguid("00000000-0000-0000-0000-000000000000");//设置默认
                        }
                        if (customerInfo.getRebate() == 0) {
                            customerInfo.setRebate(100);
                        }
                        date(customerInfo);
                    } else {
                        String mess = api2 + "client/GetClientInfoFromCard 返回错误信息 ：" + response.message + "(" + response.code + ")";
                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                    }
                    // The compressed copy is deleted after every response, whether it succeeded or
                    // not.
                    File outputFiledel = new File(imageFilePath1);
                    if (outputFiledel.exists()) {
                        outputFiledel.delete();
                    }
                }
            }, activity, true, api2 + "client/GetClientInfoFromCard"));
        }
    }


    /**
     * Resets for the next entry after a save-and-add: a fresh Customer with zero balance and
     * rebate 100. setlevel(levels) fills the type field straight away from the last known level
     * while getCustomerLevel refreshes it. Unlike doBusiness, it does not set cguid.
     */
    private void setempty() {
        customerInfo = new Customer();
        customerInfo.setClienttype(id);
        customerInfo.setBalance(0);
        getCustomerLevel();
        customerInfo.setRebate(100);
        metCustomerRebate.setText("100");
        metCustomerRebate.clearFocus();
        met_balance.setText(ToolString.getInstance().doudefalt());
        met_balance.clearFocus();
        metCustomerPhone.setText("");
        metCustomerPhone.clearFocus();
        metCustomerLinkman.setText("");
        metCustomerLinkman.clearFocus();

        met_customer_linkmanmobile.setText("");
        met_customer_linkmanmobile.clearFocus();

        metCustomerTel.setText("");
        metCustomerTel.clearFocus();
        tvCustomerProvince.setText("");
        tvCustomerProvince.clearFocus();
        metCustomerRow.setText("");
        metCustomerRow.clearFocus();
        etMemo.setText("");
        etMemo.clearFocus();
        metCustomerName.setText("");
        setlevel(levels);
    }

    /**
     * Phone lookup, run by mMyHandler 1 s after the last phone edit. It runs only while a record
     * exists and one of tel, mobile or full area name is still null.
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            //根据手机号查询归属地，补全区号和地区
            if (null != customerInfo && (customerInfo.getTel() == null || customerInfo.getMobile() == null || customerInfo.getAreanamefull() == null)) {
                RetrofitManager.getInstance().getApiServiceMobile().GetMobileAddress(metCustomerPhone.getText().toString(), "YOUR_MOBILE_API_KEY").enqueue(new Callback<MobileAddress>() {
                    @Override
                    public void onResponse(Call<MobileAddress> call, Response<MobileAddress> response) {
                        if (response.isSuccessful()) {
                            MobileAddress body = response.body();
                            // Only a "200" result code is used. Fields already filled by the user
                            // are never overwritten.
                            if (body.getResultcode().trim().equals("200")) {
                                MobileAddress.ResultBean mobileAddress = body.getResult();
                                // View and model null checks matter because the response can
                                // arrive after destory or unbinding has cleared them.
                                if (null != mobileAddress && metCustomerTel != null && tvCustomerProvince != null && customerInfo != null) {
                                    zoneCode = mobileAddress.getAreacode();
                                    if (TextUtils.isEmpty(metCustomerTel.getText().toString())) {
                                        metCustomerTel.setText(mobileAddress.getAreacode());
                                    }
                                    if (TextUtils.isEmpty(tvCustomerProvince.getText().toString())) {
                                        // First tries entries with the same zone code, an area
                                        // code ending in "00" and a name containing the city. If
                                        // there is none, it tries any name containing the city.
                                        // The first match sets area code, name and full name.
                                        ArrayList<AreaCode> areaCodesPro = (ArrayList<AreaCode>) areaCodeDao.queryBuilder().where(AreaCodeDao.Properties.ZoneCode.eq(mobileAddress.getAreacode())).where(AreaCodeDao.Properties.AreaCode.like("%00")).where(AreaCodeDao.Properties.AreaName.like("%" + mobileAddress.getCity() + "%")).list();
                                        if (null == areaCodesPro || areaCodesPro.size() == 0) {
                                            ArrayList<AreaCode> areaCodesCity = (ArrayList<AreaCode>) areaCodeDao.queryBuilder().where(AreaCodeDao.Properties.AreaName.like("%" + mobileAddress.getCity() + "%")).list();
                                            if (null != areaCodesCity && areaCodesCity.size() != 0) {
                                                customerInfo.setAreacode(areaCodesCity.get(0).getAreaCode());
                                                customerInfo.setAreaname(areaCodesCity.get(0).getAreaName());
                                                customerInfo.setAreanamefull(areaCodesCity.get(0).getareanamefull());
                                                tvCustomerProvince.setText(customerInfo.getAreanamefull());
                                            }

                                        } else {
                                            customerInfo.setAreacode(areaCodesPro.get(0).getAreaCode());
                                            customerInfo.setAreaname(areaCodesPro.get(0).getAreaName());
                                            customerInfo.setAreanamefull(areaCodesPro.get(0).getareanamefull());
                                            tvCustomerProvince.setText(customerInfo.getAreanamefull());

                                        }
                                    }
                                }

                            }
                        }
                    }

                    // Failures are ignored, and the fields stay as typed.
                    @Override
                    public void onFailure(Call<MobileAddress> call, Throwable t) {

                    }
                });
            }

        }
    };

    private PopMenuGridView ppMenuView2 = null;

    /**
     * Builds a two-item menu: code REQ_INTEGRAL opens IntegralSaveActivity and 13 opens the
     * integral history. A tap is delivered to mMyHandler as what 2 with the code.
     */
    private void showOrder() {
        ArrayList<GvDate> types = new ArrayList<>();
        GvDate gvDate = new GvDate(REQ_INTEGRAL, "增加积分", "icon_stayorder");
        types.add(gvDate);
        GvDate recordDate = new GvDate(13, "积分记录", "icon_stayorder");
        types.add(recordDate);
        ppMenuView2 = new PopMenuGridView(activity, types, mMyHandler, 2);
        ppMenuView2.showAtLocation(ll_root, Gravity.CENTER, 0, 0);
    }

    private void selectorPro() {
        // Opens the area picker with the current area code. Its answer comes back as request 1
        // with "area" and "areacode" extras.
        SelectProActivtiy.start(this, customerInfo.getAreacode(), 1);
    }

    /**
     * Copies every typed field into customerInfo before a save, turning empty text into "". The
     * rebate must be digits, because parseInt throws otherwise. 0 or anything above 100 becomes
     * 100: "85" gives 85, "150" gives 100.
     */
    private void save() {
        customerInfo.setName(metCustomerName.getText().toString());
        customerInfo.setMobile(metCustomerPhone.getText().toString());
        if (!TextUtils.isEmpty(metCustomerLinkman.getText().toString())) {
            customerInfo.setContract(metCustomerLinkman.getText().toString());
        } else {
            customerInfo.setContract("");
        }
        if (!TextUtils.isEmpty(met_customer_linkmanmobile.getText().toString())) {
            customerInfo.setContractmobile(met_customer_linkmanmobile.getText().toString());
        } else {
            customerInfo.setContractmobile("");
        }

        if (!TextUtils.isEmpty(metCustomerRebate.getText().toString())) {
            int rebate = Integer.parseInt(metCustomerRebate.getText().toString());
            customerInfo.setRebate(rebate == 0 || rebate > 100 ? 100 : rebate);
        } else {
            customerInfo.setRebate(100);
        }
        if (!TextUtils.isEmpty(metCustomerTel.getText().toString())) {
            // A telephone field that still holds only the looked-up zone code leaves
            // customerInfo's tel as it was.
            if (!metCustomerTel.getText().toString().equals(zoneCode)) {
                customerInfo.setTel(metCustomerTel.getText().toString());
            }
        } else {
            customerInfo.setTel("");
        }
        if (!TextUtils.isEmpty(metCustomerRow.getText().toString())) {
            customerInfo.setAddress(metCustomerRow.getText().toString());
        } else {
            customerInfo.setAddress("");
        }
        if (!TextUtils.isEmpty(etMemo.getText().toString())) {
            customerInfo.setRemark(etMemo.getText().toString());
        } else {
            customerInfo.setRemark("");
        }
        // Postcode is always cleared here, which also drops any postcode that a card scan filled
        // in.
        customerInfo.setPostcode("");
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    /**
     * Creates the fragment with no arguments. The caller must set a Bundle with "customer" and
     * "id" (and "cus" for copy) before display, because initView reads them unchecked.
     */
    public static CustomerAddFragment newInstance() {
        CustomerAddFragment fragment = new CustomerAddFragment();
        return fragment;
    }
}
