/*
 * Runs the payment step of an order, where ordertype 1 collects money from a customer and
 * ordertype 2 pays a supplier. It loads the order JSON that the previous screen stored under
 * phone+"order", recomputes totals, and lets the user adjust the rebate percentage, the
 * rounding-off amount, points redemption and per-account payments before saving online, saving
 * locally when offline, or parking the order. Money is held as longs in thousandths: amount[0] is
 * the amount due and amount[1..n] mirror the account rows built by creatview, and show() rebuilds
 * every total and owing label from these plus inventoryDate. initView must run before doBusiness,
 * which fetches balances and points and then calls pay() to load the accounts. Results go back to
 * the caller through setResult with a "value" extra, and the order JSON is written back under
 * phone+"order" whenever the screen is left without saving.
 */
package www.zhouyan.project.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import www.zhouyan.project.R;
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
import www.zhouyan.project.utils.AppUtil;
import www.zhouyan.project.utils.ImgUtil;
import www.zhouyan.project.utils.PermissionMUtil;
import www.zhouyan.project.utils.TimePickerHelp;
import www.zhouyan.project.utils.ToolAlert;
import www.zhouyan.project.utils.ToolClear;
import www.zhouyan.project.utils.ToolCprice;
import www.zhouyan.project.utils.ToolDateTime;
import www.zhouyan.project.utils.ToolDialog;
import www.zhouyan.project.utils.ToolEditText;
import www.zhouyan.project.utils.ToolFile;
import www.zhouyan.project.utils.ToolGson;
import www.zhouyan.project.utils.ToolPhoneEmail;
import www.zhouyan.project.utils.ToolPrintIp;
import www.zhouyan.project.utils.ToolShare;
import www.zhouyan.project.utils.ToolSql;
import www.zhouyan.project.utils.ToolString;
import www.zhouyan.project.utils.ToolUpPic;
import www.zhouyan.project.view.activity.ShopUserActivity;
import www.zhouyan.project.view.activity.client.ClientFeeInfoListActivity;
import www.zhouyan.project.view.modle.ClientShopList;
import www.zhouyan.project.view.modle.Customer;
import www.zhouyan.project.view.modle.DefaultprinterBean;
import www.zhouyan.project.view.modle.GoodDefaultSave;
import www.zhouyan.project.view.modle.GvDate;
import www.zhouyan.project.view.modle.InventoryDate;
import www.zhouyan.project.view.modle.InventoryDateDetail;
import www.zhouyan.project.view.modle.InventoryItemData;
import www.zhouyan.project.view.modle.OrderListTable;
import www.zhouyan.project.view.modle.OrderListTableDao;
import www.zhouyan.project.view.modle.OrderPrint;
import www.zhouyan.project.view.modle.OrderRemark;
import www.zhouyan.project.view.modle.OrderSaveBack;
import www.zhouyan.project.view.modle.Pay;
import www.zhouyan.project.view.modle.PayDao;
import www.zhouyan.project.view.modle.PicturePostBack;
import www.zhouyan.project.view.modle.PrintBack;
import www.zhouyan.project.view.modle.PrintConfigList;
import www.zhouyan.project.view.modle.Printconfigstring;
import www.zhouyan.project.view.modle.PrintconnectBean;
import www.zhouyan.project.view.modle.PrintersBean;
import www.zhouyan.project.view.modle.RemarkBean;
import www.zhouyan.project.view.modle.ShareSave;
import www.zhouyan.project.view.modle.UsersBean;
import www.zhouyan.project.view.socketprint.Pos;
import www.zhouyan.project.view.socketprint.bluetoothUtils.BluePrint;
import www.zhouyan.project.widget.edittext.ClearEditText;
import www.zhouyan.project.widget.popmenu.DialogAddPic;
import www.zhouyan.project.widget.popmenu.DialogShow;
import www.zhouyan.project.widget.popmenu.DialogShowCancle;
import www.zhouyan.project.widget.popmenu.PopMenuGridView;
import www.zhouyan.project.wxapi.Constants;

/**
 * Acts as the click handler for the save and park buttons, which are detached while a save request
 * is in flight and reattached on failure, and as the layout listener on ll_root that detects the
 * soft keyboard.
 */
public class InInventoryPayFragment extends BaseFragmentV4 implements View.OnLayoutChangeListener, View.OnClickListener {
    @BindView(R.id.sv_view)
    ScrollView sv_view;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.tv_rabate)
    ClearEditText tvRabate;//折率
    @BindView(R.id.tv_smallamount)
    ClearEditText tvSmallamount;//抹零

    @BindView(R.id.tv_amount2)
    TextView tv_amount2;//已付
    @BindView(R.id.tv_owing2)
    TextView tv_owing2;//欠款
    @BindView(R.id.tv_owing)
    TextView tv_owing;//欠款
    @BindView(R.id.tv_owing_shop)
    TextView tv_owing_shop;//欠款
    @BindView(R.id.tv_rabate_amount)
    TextView tvRabateAmount;//折率金额
    @BindView(R.id.tv_smallamount2)
    TextView tv_smallamount2;

    @BindView(R.id.ll_act)
    LinearLayout ll_act;
    @BindView(R.id.ll_act2)
    LinearLayout ll_act2;

    @BindView(R.id.tv_actamount)
    TextView tvActamount;//实付
    @BindView(R.id.tv_actamount2)
    TextView tvActamount2;//实付
    @BindView(R.id.tv_shouamount)
    TextView tv_shouamount;
    @BindView(R.id.tv_owing_balance)
    TextView tv_owing_balance;//欠款
    @BindView(R.id.tv_owing_balance_shop)
    TextView tv_owing_balance_shop;//欠款
    @BindView(R.id.ll_moling)
    LinearLayout ll_moling;
    @BindView(R.id.ll_custoemr)
    LinearLayout ll_custoemr;

    @BindView(R.id.tv_shouamount2)
    TextView tv_shouamount2;
    @BindView(R.id.tv_name_amountall)
    TextView tv_name_amountall;
    @BindView(R.id.ll_add_money)
    LinearLayout ll_add_money;//添加账户的布局

    @BindView(R.id.tv_right_btn)
    ImageView iv_right_btn;
    @BindView(R.id.tv_right_btn2)
    ImageView tv_right_btn2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_pack)
    TextView tv_pack;
    @BindView(R.id.tv_save)
    TextView tv_save;

    @BindView(R.id.ll_addpay)
    LinearLayout ll_addpay;
    @BindView(R.id.tgbtn_addpay)
    ToggleButton tgbtn_addpay;
    /**
     * Fires on every toggle change and recomputes only the two amount-to-pay labels; show() makes
     * the same choice on every recalculation, so the two expressions must stay identical.
     */
    @OnCheckedChanged(R.id.tgbtn_addpay)
    void tgbtn_addpayOnCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With the toggle on, the prior balance is subtracted: amount[0] 165000 and hisbalance
        // 20000 display 145.00; with it off, 165.00 is shown.
        tvActamount2.setText(!isChecked ? ToolString.getInstance().format(amount[0] / 1000.0 + "") + "" : ToolString.getInstance().format((amount[0] - inventoryDate.getHisbalance()) / 1000.0 + "") + "");
        tvActamount.setText(!isChecked ? ToolString.getInstance().format(amount[0] / 1000.0 + "") + "" : ToolString.getInstance().format((amount[0] - inventoryDate.getHisbalance()) / 1000.0 + "") + "");
    }
    @BindView(R.id.ll_integral)
    LinearLayout llIntegral;

    @BindView(R.id.cet_consumptionintegral)
    ClearEditText cet_consumptionintegral;

    @BindView(R.id.tv_allintegral)
    TextView tv_allintegral;
    @BindView(R.id.tv_owingintegral)
    TextView tv_owingintegral;
    @BindView(R.id.tv_allintegralamount)
    TextView tv_allintegralamount;
    @BindView(R.id.et_memo)
    ClearEditText et_memo;
    @BindView(R.id.iv_select_icon)
    ImageView ivSelectIcon;
    @BindView(R.id.tv_select_icon)
    TextView tvSelectIcon;//拍照
    @BindView(R.id.iv_btn_del)
    ImageView ivBtnDel;

    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_save_pending)
    LinearLayout ll_save_pending;
    @BindView(R.id.tv_save_pending)
    TextView tv_save_pending;
    @BindView(R.id.tv_save_pay)
    TextView tv_save_pay;


    /**
     * Created in initView on the main thread, so messages and runnables posted from the printer
     * worker threads are handled on the main thread; destory() clears and nulls it, and every
     * sender checks for null first.
     */
    private MyHandler mMyHandler;
    /**
     * Network printer connection, created lazily in printt and reused for later prints.
     */
    private Pos pos;
    /**
     * Original size of ll_bottom captured in initView; onLayoutChange and the scroll listener
     * restore it after the keyboard has collapsed the bar to zero height.
     */
    private LinearLayout.LayoutParams layoutParams;
    private int width, height;


    /**
     * Payment accounts of the order's shop from the local Pay table; entry i belongs to
     * amount[i+1] and to the i-th row that creatview inflates.
     */
    private ArrayList<Pay> pays = null;
    /**
     * The order being paid; every calculation mutates it in place, and it is serialised on save,
     * park or back.
     */
    private InventoryDate inventoryDate;
    /**
     * Slot 0 is the amount due after rebate, rounding-off and points; slots 1..n are per-account
     * payments, all in thousandths. It starts with length 1, so show() sums no payments until
     * creatview resizes it.
     */
    private long amount[];
    /**
     * Rounding-off step in whole money units that the rounding button cycles through; 0 means no
     * step is active.
     */
    private double small = 0;//抹零百分之
    /**
     * Rebate percentage applied to the total; the rebate watcher clamps it to 1..100.
     */
    private int rebate = 100;//折率%
    private int screenHeight = 0;
    /**
     * One third of the screen height; a layout shrink larger than this is taken as the soft
     * keyboard opening.
     */
    private int keyHeight = 0;
    /**
     * Permission flags read once in initView that gate the temporary print and temporary share
     * menu items.
     */
    private boolean printTemp;
    private boolean share;
    private boolean isBillOfGoods = false;
    private int orderid;
    private String packageUnit;
    private String productUnit;
    /**
     * Company name read from phone+"cname"; written into the order as cname and used in the share
     * title.
     */
    private String appStr = null;
    /**
     * Either 1 or 2 once read from the order; chooses labels, draft key "XS" or "RK", default
     * customer or supplier and the debt checks.
     */
    private int ordertype = 1;
    private boolean isOffline = false;
    private String payType = "批发";
    /**
     * Points needed per one money unit of deduction, parsed from getIntegralget; when it is 0 the
     * points panel stays hidden.
     */
    private int integral;
    /**
     * Points the client currently has, filled from ClientShopInfo_V1; points input is capped at
     * this value.
     */
    private long integralShop = 0;
     /**
      * Total after rebate in thousandths, recomputed by show, rebate and creatview; rounding-off
      * and points are subtracted from it to get amount[0].
      */
     long zheamount = 0;//因为要显示两位 所以乘于1000
    /**
     * Number of account rows, used by each row's click handler to clear every account before
     * filling one.
     */
    int size = 0;
    /**
     * 每个edittext聚焦时赋值给这个 然后关闭的时候在关闭这个
     */
    private ClearEditText cet_add_moneyFocus = null;

    /**
     * URL of the uploaded remark image, or null when there is none; remark() uses it to choose
     * remark type 2 or 3, and the delete button clears it.
     */
    private String image = null;

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public int bindLayout() {
        return R.layout.activity_in_invent_pay;
    }

    /**
     * Removes pending messages and runnables first, including the delayRunPrint polling and
     * delayed printer messages, so none of them runs after the references below are dropped.
     */
    @Override
    public void destory() {
        if (mMyHandler != null) {
            mMyHandler.removeCallbacksAndMessages(null);
            mMyHandler = null;
        }



        pays = null;
        pos = null;
        mlist = null;
        inventoryDate=null;
        layoutParams=null;
        amount=null;
        amount=null;
        small=0;
        rebate=0;
         screenHeight = 0;
         keyHeight = 0;
         width=0;
         height=0;
         printTemp=false;
         share=false;
         isBillOfGoods=false;
         packageUnit=null;
         productUnit=null;
         appStr = null;
         ordertype=0;
         isOffline=false;
         payType=null;
         integral=0;
         integralShop=0;
         zheamount = 0;//因为要显示两位 所以乘于1000
        size=0;
        cet_add_moneyFocus = null;
        printSurce = null;
        instanceBluePrint=null;
        isprint = false;
        permissiontype=0;
    }


    /**
     * Builds the screen from the stored order: recomputes totals, sets labels by ordertype,
     * summarises quantities and seeds the rebate and rounding fields before attaching their
     * watchers, so seeding does not trigger recalculation. If no order JSON was stored, only the
     * scroll listener is installed.
     */
    @Override
    public void initView(View view) {
        ToolBarManager.setToolBarCenterTitle(toolbar, "付款");
        tv_save.setVisibility(View.GONE);
        tv_right_btn2.setVisibility(View.VISIBLE);

        // Permissions are read once here; later menu clicks only consult these flags.
        printTemp= permisstionsUtils.getPermissions("sellorder_printtemp");//临时打印
        share= permisstionsUtils.getPermissions("sellorder_share");//临时分享
        isOffline=instance.isOffline();
        packageUnit = ToolString.getInstance().getPackageUnit();//包装单位
        productUnit = ToolString.getInstance().getProductUnit();//商品单位
        String integralget =ToolString.getInstance().getIntegralget();
        // getIntegralget must yield an integer string here, since the value is parsed directly.
        integral= Integer.parseInt(integralget);
        if (productUnit == null) {
            productUnit = "件";
        }
        if (packageUnit == null){
            packageUnit="手";
        }


        // The order is handed over as a stored string and the key is blanked right after reading,
        // so reopening does not reload this copy unless back(), owingsave or a save path writes it
        // again.
        String string = ToolFile.getString(phone+ "order");
        inventoryDate = ToolGson.getInstance().jsonToBean(string, InventoryDate.class);
        ToolFile.putString(phone + "order", "");

        if (inventoryDate != null) {
            Log.e("------返回-",inventoryDate.getOrderid()+"=======");
            // Owing is zeroed on every open; show() later sets it from the due amount and the
            // payments.
            inventoryDate.setOwing(0L);//每次进来都 强制等于0
            // Line amounts and totals are rebuilt from quantity times price before any rebate or
            // rounding math reads getTotalamount.
            allNum();
            payType = ToolString.getInstance().getPayType();//业务模式
            ordertype = inventoryDate.getOrdertype();
            tvCenter.setText(ordertype == 2 ? "付款" : "收款");
            tv_shouamount.setText(ordertype == 2 ? "应付" : "应收");
            tv_shouamount2.setText(ordertype == 2 ? "应付" : "应收");
            tv_name_amountall.setText(ordertype == 2 ? "本单实付" : "本单实收");

            tv_smallamount2.setText(ToolString.getInstance().doudefalt());

            // Offline, payment orders and a zero points rate all hide the points and rounding-off
            // rows and swap ll_act for ll_act2, so only one amount-to-pay row is visible.
            if (isOffline || ordertype == 2 || integral == 0) {
                llIntegral.setVisibility(View.GONE);
                ll_moling.setVisibility(View.GONE);

                ll_act.setVisibility(View.GONE);
                ll_act2.setVisibility(View.VISIBLE);
            } else {
                llIntegral.setVisibility(View.VISIBLE);
                ll_moling.setVisibility(View.VISIBLE);

                ll_act.setVisibility(View.VISIBLE);
                ll_act2.setVisibility(View.GONE);
            }

            mMyHandler = new MyHandler();
            mHandler = null;
            appStr = ToolFile.getString(phone + "cname");

            llSave.setOnClickListener(this);
            ll_save_pending.setOnClickListener(this);

            // keyHeight becomes a third of the display height, for example 1920 px gives 640 px,
            // which onLayoutChange compares with the change in ll_root's bottom edge.
            screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
            keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
            layoutParams = (LinearLayout.LayoutParams) ll_bottom.getLayoutParams();
            width = layoutParams.width;
            height = layoutParams.height;
            ll_root.addOnLayoutChangeListener(this);


            tv_save_pending.setText("挂单");



            // For ordertype 1, negative group and piece counts are returns and are tallied
            // separately so the summary can show sold and returned quantities; for ordertype 2 the
            // counts are summed as they are.
            int pak = 0;//单数
            int paktui = 0;//单数
            int pie = 0;//件数
            int pietui = 0;//件数
            GoodDefaultSave goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();
            int size=inventoryDate.getDetails().size();
            for (InventoryDateDetail detail : inventoryDate.getDetails()) {
                for (InventoryItemData d : detail.getColorsizes()) {
                    if (goodDefaultSave != null) {
                        // Colour-size items of the default goods record are left out of the
                        // counts, and size, which starts at the number of details, drops by one
                        // for each detail holding such items.
                        if (goodDefaultSave.getPguid().equals(d.getPguid())) {
                            pak+=0 ;
                            if (d == detail.getColorsizes().get(0)) size--;
                        }else {
                            if (ordertype == 1) {
                                if (d.getGroupcount() < 0) {
                                    paktui += d.getGroupcount();
                                } else {
                                    pak += d.getGroupcount();
                                }
                                if (d.getPiececount()< 0L) {
                                    pietui += d.getPiececount();
                                } else {
                                    pie += d.getPiececount();
                                }
                            } else {
                                pie += d.getPiececount();
                                pak += d.getGroupcount();
                            }
                        }
                    } else {
                        if (ordertype == 1) {
                            if (d.getGroupcount() < 0) {
                                paktui += d.getGroupcount();
                            } else {
                                pak += d.getGroupcount();
                            }
                            if (d.getPiececount()< 0L) {
                                pietui += d.getPiececount();
                            } else {
                                pie += d.getPiececount();
                            }
                        } else {
                            pie += d.getPiececount();
                            pak += d.getGroupcount();
                        }
                    }
                }
            }

            if (ordertype == 1) {

                if (paktui!=0 || pietui!=0){
                    // With returns present, returned counts are negated back to positive, so
                    // paktui -2 shows as 2 followed by packageUnit, and zero counts are omitted;
                    // the amount gets thousands separators via insertComma. Otherwise counts,
                    // total quantity and amount are always shown.
                    tv_pack.setText(size + "款 销 "+(pak!=0?pak + packageUnit:"")+ " "
                            +  (pie!=0?pie +  productUnit:"")+"  退 "+(paktui!=0 ?(0- paktui) + packageUnit:"") + " "
                            + (pietui!=0?(0-pietui) +  productUnit:"")+" 金额："
                            + ToolString.getInstance().insertComma(ToolString.getInstance().format(inventoryDate.getTotalamount() / 1000.0).toString(), 3));
                }else {
                    tv_pack.setText(size + "款  " + pak + packageUnit
                            + " " + pie + productUnit + "  共：" + inventoryDate.getTotalquantity() + productUnit
                            + "  金额：" + ToolString.getInstance().format(inventoryDate.getTotalamount() / 1000.0));
                }
            } else {
                tv_pack.setText(size + "款  " + pak + packageUnit
                        + " " + pie + productUnit + "  共：" + inventoryDate.getTotalquantity() + productUnit
                        + "  金额：" + ToolString.getInstance().format(inventoryDate.getTotalamount() / 1000.0));

            }

            tvCustomer.setText(inventoryDate.getClientname());
            tvShop.setText(inventoryDate.getSname());

            tv_owing_balance.setText("" + ToolString.getInstance().format(inventoryDate.getHisbalance() / 1000.0));
            tv_owing_balance_shop.setText("" + ToolString.getInstance().format(inventoryDate.getHisbalanceshop() / 1000.0));

            // Discounted total in thousandths, for example total 200000 (200.00) at rebate 90
            // gives 180000, then normalised by formatLong.
            zheamount = inventoryDate.getTotalamount() * inventoryDate.getRebate() / 100;
            zheamount = ToolString.getInstance().formatLong(zheamount);
            tv_smallamount2.setText("" + ToolString.getInstance().format(zheamount/ 1000.0));

            // Only the due slot exists until creatview resizes the array after accounts are
            // loaded.
            amount = new long[1];
            rebate = inventoryDate.getRebate();
            // The rebate watcher is not attached yet, so this setText triggers nothing; rebate2 is
            // called explicitly to show the discounted total, clear rounding-off and store the
            // rebate on the order.
            tvRabate.setText("" + rebate);
            rebate2();
            //右边抹零部分//初始为0
            small = 0;
            // Rounding-off always starts at zero on entry; smallamout2 with 0 sets amount[0] to
            // zheamount minus any points deduction.
            inventoryDate.setSmallamount(0);
            tvSmallamount.setText(ToolString.getInstance().doudefalt());
            smallamout2(inventoryDate.getSmallamount());

            //保证最后光标在最后一位
            tvSmallamount.setSelection(tvSmallamount.getText().toString().length());   //将光标移至文字末尾
            tvRabate.setSelection(tvRabate.getText().toString().length());


            tvRabate.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (tvRabate != null) {
                        ToolEditText.getInstance().edittextset(editable, tvRabate);
                        int rebate2 = 0;
                        // An empty field counts as 0 and is then clamped, so typing 150 gives
                        // rebate 100 and clearing the field gives 1; the clamped value is written
                        // back to the field only on focus loss.
                        if (editable == null || editable.toString().trim().equals("") || editable.toString().trim().length() == 0) {
                            rebate2 = 0;
                        } else {
                            rebate2 = Integer.parseInt(editable.toString());
                        }
                        rebate = rebate2;
                        if (rebate > 100) {
                            rebate = 100;
                        } else if (rebate < 1) {
                            rebate = 1;
                        }
                        if (inventoryDate != null) {
                            // rebate() recomputes zheamount and amount[0] and clears rounding-off,
                            // because a rounding amount chosen for the old total no longer fits.
                            rebate();
                        }

                    }
                }
            });
            // On focus loss the clamped rebate replaces what was typed; this setText fires the
            // watcher once more with the same value.
            tvRabate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (tvRabate != null) {
                            tvRabate.setText(rebate + "");
                        }
                    }

                }
            });

            tvSmallamount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (tvSmallamount != null) {
                        ToolEditText.getInstance().edittextset(editable, tvSmallamount);
                        double smal = 0;
                        // Partial entries such as ".", "-", "-.", "0." and "-0." cannot be parsed
                        // as numbers and count as 0 until more digits follow.
                        if (editable != null && !editable.toString().trim().equals("") && !editable.toString().trim().equals(".")&& !editable.toString().equals("-")
                                && !editable.toString().equals("-.") && !editable.toString().trim().equals("0.")
                                && !editable.toString().trim().equals("-0.") ) {

                            smal= Double.parseDouble(editable.toString());

                        } else {
                            smal = 0;
                        }
                        if (inventoryDate != null) {

                            //输入抹零金额大于折后总金额
                            double aaa = zheamount/ 1000.0;
                            // Rounding-off may not reach the discounted total: with zheamount
                            // 180000 (180.00) an entry of 180 or more resets it to 0, and for a
                            // negative total an entry at or below it resets. The reset setText
                            // fires this watcher again with the default text.
                            if ((smal >= aaa && aaa > 0 )||( smal <= aaa && aaa < 0)) {
                                small = 0;
                                smal = 0;
                                tvSmallamount.setText(ToolString.getInstance().doudefalt());
                            }
                            // Recomputes amount[0] from the accepted rounding value and stores it
                            // on the order as thousandths.
                            smallamout2(smal);

                        }
                    }
                }
            });
            tvSmallamount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {


                    if (tvSmallamount != null) {
                        double smal = 0;


                        if (!hasFocus) {

                            // Focus loss applies the same partial-entry and range rules as the
                            // watcher, then rewrites the field with the value passed through
                            // format so the display is normalised.
                            if (tvSmallamount != null && !tvSmallamount.getText().toString().equals("") && !tvSmallamount.getText().toString().equals("-")
                                    && !tvSmallamount.getText().toString().equals("-.") && !tvSmallamount.getText().toString().equals("0.")
                                    && !tvSmallamount.getText().toString().equals("-0.")) {
                                smal = Double.parseDouble(tvSmallamount.getText().toString());
                            } else {
                                smal = 0;
                            }
                            if (inventoryDate != null) {

                                //输入抹零金额大于折后总金额
                                double aaa = zheamount/ 1000.0;
                                if ((smal >= aaa && aaa > 0 ) ||( smal <= aaa && aaa < 0 ) ) {
                                    small = 0;
                                    smal = 0;
                                    tvSmallamount.setText(ToolString.getInstance().doudefalt());
                                }

                            }

                            if (tvSmallamount != null) {
                                tvSmallamount.setText(ToolString.getInstance().format(smal) + "");
                            }
                        }

                    }

                }
            });


            //设置光标颜色
            ToolEditText.getInstance().styleBlue(cet_consumptionintegral);
            // On focus loss the points entry is clamped to 0..integralShop and cut down to a whole
            // multiple of integral, and the field is rewritten when it changed.
            cet_consumptionintegral.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Log.e("--------------", hasFocus+"===========");
                    if (cet_consumptionintegral != null) {
                        if (!hasFocus) {
                            long a = 0;
                            if (cet_consumptionintegral != null && !cet_consumptionintegral.getText().toString().trim().equals("")) {
                                a = Integer.parseInt(cet_consumptionintegral.getText().toString());
                            }
                            if (a < 0) {
                                a = 0;
                            }

                            if (a > integralShop) {
                                a = integralShop;//小于输入的数值
                            }

                            //2.去除用了不可抵的积分
                            long bb = a / integral;//使用积分
                            // Example with integral 100 and an entry of 250: bb becomes 2 money
                            // units, c becomes 200 points used, the remaining points label shows
                            // integralShop minus 200, and 2000 thousandths are deducted from the
                            // due amount.
                            long c = integral * bb;//使用掉的积分
                            tv_allintegralamount.setText(ToolString.getInstance().format(bb).toString());
                            tv_owingintegral.setText((integralShop - c) + "");
                            // Only the focus listener rewrites the text; the watcher below applies
                            // the same arithmetic without touching the text, so typing is not
                            // interrupted.
                            if (a != c) {
                                cet_consumptionintegral.setText(c+"");

                            }

                            if (inventoryDate != null) {
                                inventoryDate.setConsumptionamount(bb * 1000);//当前已使用积分抵扣的金额
                                inventoryDate.setConsumptionintegral(c);//当前已使用积分

                            }
                            show();
                        }
                    }
                }
            });
            // Applies the points arithmetic on every keystroke so the due amount and labels follow
            // the entry live; show() then folds the new consumptionamount into amount[0].
            cet_consumptionintegral.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    if (cet_consumptionintegral != null) {
                        long a = 0;
                        if (editable.toString().trim().equals("")) {
                            a = 0;
                        } else {
                            a = Integer.parseInt(editable.toString());
                        }

                        if (a < 0) {
                            a = 0;
                        }

                        if (a > integralShop) {
                            a = integralShop;//小于输入的数值
                        }
                        //2.去除用了不可抵的积分
                        long bb = a / integral;//使用积分
                        long c = integral * bb;//使用掉的积分

                        tv_allintegralamount.setText(ToolString.getInstance().format(bb).toString());
                        tv_owingintegral.setText((integralShop - c) + "");

                        if (inventoryDate != null) {
                            inventoryDate.setConsumptionamount(bb * 1000);//当前已使用积分抵扣的金额
                            inventoryDate.setConsumptionintegral(c);//当前已使用积分

                        }
                        show();
                    }
                }
            });


            // First full recalculation with the seeded rebate, rounding-off and zero payments.
            show();

            //带入之前的备注显示

            ArrayList<OrderRemark> remarks = inventoryDate.getRemarks();
            // Only the first stored remark is restored; a fresh OrderRemark is used when none
            // exists, and its remarktype decides between text, image, or both.
            OrderRemark orderRemarkSave = new OrderRemark();
            if (remarks != null && remarks.size() != 0) {
                orderRemarkSave = remarks.get(0);
            }
            int remarktype = orderRemarkSave.getRemarktype();
            String remark = orderRemarkSave.getRemark();
            switch (remarktype) {
                case 0://文字
                    if (remark != null && remark.trim().length() != 0) {
                        et_memo.setText(remark);
                        ///保证最后光标在最后一位
                        et_memo.setSelection(et_memo.getText().toString().length());   //将光标移至文字末尾
                    }
                    break;
                case 2://图片
                    if (remark != null && remark.trim().length() != 0) {
                        ivSelectIcon.setVisibility(View.VISIBLE);
                        tvSelectIcon.setVisibility(View.GONE);
                        image = remark;
                        GlideManager.getInstance().setNormalImage(remark + "?width=200", ivSelectIcon);
                    }
                    break;
                case 3://图片和文字
                    // Type 3 stores a JSON RemarkBean carrying both the text and the image URL,
                    // matching what remark() writes.
                    RemarkBean re = ToolGson.getInstance().jsonToBean(remark, RemarkBean.class);
                    remark = re.getText();
                    String url = re.getImage();

                    if (url != null && url.trim().length() != 0) {
                        ivSelectIcon.setVisibility(View.VISIBLE);
                        tvSelectIcon.setVisibility(View.GONE);
                        image = url;
                        GlideManager.getInstance().setNormalImage(image+"?width=200", ivSelectIcon);
                    }

                    if (remark != null && remark.trim().length() != 0) {
                        et_memo.setText(remark);
                        ///保证最后光标在最后一位
                        et_memo.setSelection(et_memo.getText().toString().length());   //将光标移至文字末尾
                    }
                    break;
            }


        }


        //滑动时收起键盘并恢复底部布局
        sv_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        AppUtil.hideSoftKeyboard(getActivity());

                        if (ll_bottom != null) {
                            // Touching the scroll area hides the keyboard, and after 500 ms the
                            // bottom bar is restored to its saved size, since onLayoutChange may
                            // have collapsed it.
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
                return false;
            }
        });


    }


    /**
     * Parses one account entry into thousandths, stores it in amount[position], reruns show(), and
     * returns the stored value so the caller can copy it into the matching Pay.
     */
    private long showNum(String numberStr, int position) {

        if (numberStr == null || numberStr.toString().trim().length() == 0 || numberStr.toString().trim().equals("-") || numberStr.toString().trim().equals("") ) {
            amount[position] = 0;
        } else {
            // A trailing dot gets a zero appended, so "12." becomes "12.0" and yields 12000.
            if (numberStr.substring(numberStr.length() - 1, numberStr.length()).trim().equals(".")) {//最后一位是点号
                numberStr = numberStr + "0";
            }
            double aa = 0;
            if (!TextUtils.isEmpty(numberStr)) {
                if (ToolPhoneEmail.getInstance().isrealNumber(numberStr.toString())) {
                    aa = ToolPhoneEmail.getInstance().number(numberStr.toString());
                    aa = ToolString.getInstance().format(aa).doubleValue();
                } else {
                    aa = 0;
                }
                // The checked number is passed through format and scaled to thousandths, so
                // "12.34" becomes 12340; input that fails isrealNumber stores 0.
                amount[position] = Math.round(aa * 1000);
            }

        }
        show();
        return amount[position];

    }

    /**
     * Recomputes every total from the current rebate, rounding-off, points deduction and account
     * payments, then writes the results both to the labels and to the order fields that saving
     * reads.
     */
    private void show() {
        //展示下面的合计情况
        long am = 0;
        // Slot 0 is skipped because it is the amount due, not a payment.
        for (int j = 1; j < amount.length; j++) {
            am += amount[j];
        }

        if (tv_amount2 != null) {

            long consumptionamount = inventoryDate.getConsumptionamount();//当前已使用积分抵扣的金额

            // zheamount is rebuilt here on every call, so any method that changes rebate only
            // needs to call show().
            zheamount = inventoryDate.getTotalamount() * rebate / 100;//因为要显示两位 所以乘于1000
            zheamount = ToolString.getInstance().formatLong(zheamount);

            long zheamount2 = zheamount-inventoryDate.getSmallamount();//抹零后的

            // amount[0] must be set before the labels and owing below, which all read it; example:
            // zheamount 180000, smallamount 5000 and consumptionamount 10000 give 165000.
            amount[0] = ToolString.getInstance().formatLong(zheamount2 - consumptionamount);//一定是 现付再计算为了下面使用 amount[0]
            tv_smallamount2.setText("" + ToolString.getInstance().format(zheamount2/ 1000.0));

            boolean checked = tgbtn_addpay.isChecked();

            tvActamount.setText(!checked ? ToolString.getInstance().format(amount[0] / 1000.0 + "") + "" : ToolString.getInstance().format((amount[0] - inventoryDate.getHisbalance()) / 1000.0 + "") + "");//金额
            tvActamount2.setText(!checked ? ToolString.getInstance().format(amount[0] / 1000.0 + "") + "" : ToolString.getInstance().format((amount[0] - inventoryDate.getHisbalance()) / 1000.0 + "") + "");//金额
            tv_amount2.setText("" + ToolString.getInstance().format(am / 1000.0));//本单实收
            // Owing is due minus paid: 165000 due and 100000 paid leave 65000, shown as 65.00.
            long owing = amount[0] - am;
            tv_owing2.setText("" + ToolString.getInstance().format(owing / 1000.0));//本单欠款
            // The running balances subtract the due amount and add the payments, so with
            // hisbalance 0 the example above shows -65.00.
            tv_owing.setText("" + ToolString.getInstance().format((inventoryDate.getHisbalance() - amount[0] + am) / 1000.0));//合计欠款
            tv_owing_shop.setText("" + ToolString.getInstance().format((inventoryDate.getHisbalanceshop() - amount[0] + am) / 1000.0));//合计欠款
            // One colour for a positive owing, another for negative, and a third for exactly zero.
            tv_owing2.setTextColor(owing>0?Color.RED:(owing<0? Color.parseColor("#A7C81F"): Color.parseColor("#383838")));
            // These order fields are what saving and printing send, so they must be refreshed on
            // every recalculation.
            inventoryDate.setPayamount(am);

            //本单欠款
            inventoryDate.setOwing(amount[0] - am);//计入订单本金
            inventoryDate.setOrderbalance(inventoryDate.getHisbalance() - amount[0] + am);//订单后余额总账
            inventoryDate.setOrderbalanceshop(inventoryDate.getHisbalanceshop() - amount[0] + am);//订单后余额总账

        }

    }

    /**
     * 操作:查询客户期初数据
     */
    @Override
    public void doBusiness() {
        // Online it first loads the client's balances and points and then loads accounts; offline
        // it skips straight to pay().
        if (inventoryDate != null) {
            if (inventoryDate != null) {
                // A null clientguid is replaced with a fixed guid so the request always carries
                // one.
                if (inventoryDate.getClientguid() == null) {
                    inventoryDate.setClientguid("00000000-0000-0000-0000-000000000000");
                }
                if (!isOffline) {//在离线的状态下不查询
                    //2.期初数据
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService
                                    (api2).ClientShopInfo_V1(inventoryDate.getClientguid() == null ? "00000000-0000-0000-0000-000000000000" : inventoryDate.getClientguid(), inventoryDate.getSguid(), inventoryDate.getOrdertype() + "").map(new HttpResultFuncAll<>()),
                            new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<ClientShopList>>() {


                                @Override
                                public void onNext(GlobalResponse<ClientShopList> response) {
                                    if (response.code == 0) {
                                        ClientShopList clientShopList = response.data;//客户信息
                                        // Server balances replace whatever the stored order
                                        // carried.
                                        integralShop = clientShopList.getIntegral();
                                        inventoryDate.setHisbalanceshop(clientShopList.getShopbalance());
                                        inventoryDate.setHisbalance(clientShopList.getBalance());
                                        if (!ToolString.getInstance().isEmpty(inventoryDate.getEditlguid())) {
                                            if (inventoryDate.getClientguid().equals(inventoryDate.getClientguidChange())) {
                                                // When re-editing an order for the same client, the
                                                // old order's effects are added back: integralShop
                                                // 500, actamountChange 120000 and
                                                // consumptionintegralChange 200 give 500 - 120 + 200
                                                // = 580 points, and owingChange is added to both
                                                // balances.
                                                integralShop = integralShop - inventoryDate.getActamountChange() / 1000 + inventoryDate.getConsumptionintegralChange();//当前已使用积分
                                                inventoryDate.setHisbalanceshop(clientShopList.getShopbalance() + inventoryDate.getOwingChange());
                                                inventoryDate.setHisbalance(clientShopList.getBalance() + inventoryDate.getOwingChange());
                                            }
                                        }


                                        tv_owing_balance.setText("" + ToolString.getInstance().format(inventoryDate.getHisbalance() / 1000.0));
                                        tv_owing_balance_shop.setText("" + ToolString.getInstance().format(inventoryDate.getHisbalanceshop() / 1000.0));

                                        tv_allintegral.setText(integralShop + "");
                                        tv_owingintegral.setText(integralShop + "");
                                        tv_allintegralamount.setText(ToolString.getInstance().doudefalt());


                                        //来的欠款如果为0   个性化设置
                                        if (inventoryDate.getHisbalance() == 0) {
                                            // The include-prior-balance toggle is offered only
                                            // when a prior balance exists and the points panel is
                                            // hidden or the order is a payment.
                                            ll_addpay.setVisibility(View.INVISIBLE);

                                        } else {
                                            if (llIntegral.getVisibility() == View.GONE || ordertype == 2) {
                                                ll_addpay.setVisibility(View.VISIBLE);
                                            } else {
                                                ll_addpay.setVisibility(View.INVISIBLE);

                                            }
                                        }
                                        // show() runs before pay(), and pay() then rebuilds the
                                        // account rows using the fresh balances.
                                        show();
                                        pay();
                                    } else {
                                        String mess = api2 + "client/ClientShopInfo_V1 返回错误：" + response.message + "(" + response.code + ")";
                                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                    }
                                }
                            }, activity, false, api2 + "client/ClientShopInfo_V1"));
                } else {
                    pay();
                }
            }
        }
    }

    /**
     * 操作:1.查询付款账号列表
     */
    private void pay() {
        // Loads the shop's payment accounts from the local database and builds their rows; any
        // database exception goes to ToolSql.down.
        try {
            if (MyApplication.getInstance().getDaoSession2() != null) {
                PayDao payDao = MyApplication.getInstance().getDaoSession2().getPayDao();
                QueryBuilder<Pay> where = payDao
                        .queryBuilder().where(PayDao.Properties.sguid.eq(inventoryDate.getSguid()));

                pays = (ArrayList<Pay>) where.distinct().list();
                if (pays == null) {
                    pays = new ArrayList<Pay>();
                }
                // creatview runs only when a DAO session exists; otherwise pays is empty and
                // amount keeps length 1.
                creatview();
            } else {
                pays = new ArrayList<Pay>();
            }

        } catch (Exception e) {
            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);
        }
    }

    /**
     * 抹零折率设置
     */
    private void smallamout() {

        // Applies the rounding step held in small: the remainder of the discounted total modulo
        // the step becomes the rounding-off amount, and amount[0] is recomputed from what is left.
        if (tvRabate.getText().toString().equals("")) {
            rebate = 1;
        }
        if (tvSmallamount.getText().toString().equals("")) {
            small = 0;
        }
        if (inventoryDate != null) {
            if (small == 0) {
                tvSmallamount.setText(ToolString.getInstance().doudefalt());

                inventoryDate.setSmallamount(0);
            } else {

                // Example: zheamount 123450 (123.45) and small 10 give 123450 mod 10000 = 3450, so
                // 3.45 is rounded off and 120.00 remains.
                tvSmallamount.setText(ToolString.getInstance().format(zheamount % (small * 1000) / 1000.0) + "");
                inventoryDate.setSmallamount((long) (zheamount % (small * 1000) ));
            }
            tvSmallamount.setSelection(tvSmallamount.getText().length());




            long zheamount2 = zheamount-inventoryDate.getSmallamount();//抹零后的


            // The points deduction comes off after rounding, and the result is passed through
            // format before being scaled back to thousandths in amount[0].
            double pricerebate = (zheamount2-inventoryDate.getConsumptionamount())/1000.0;

            double price3 = ToolString.getInstance().format(pricerebate).doubleValue();
            amount[0] =(int)Math.round(price3*1000);
            Log.e("------ amount[0]--", zheamount2-inventoryDate.getConsumptionamount()+"====" + price3+"====="+amount[0]);
            tv_smallamount2.setText("" + ToolString.getInstance().format(zheamount2/ 1000.0));//折
            // actamount is set here, but show() below recomputes amount[0] and owing from the
            // stored smallamount.
            inventoryDate.setActamount(amount[0]);
            show();


        }
    }


    /**
     * 抹零金额设置
     *
     * @param quantity
     */
    private void smallamout2(double quantity) {

        // Subtracts a typed rounding-off amount given in money units from the discounted total; an
        // empty rounding field forces it to 0.
        if (tvRabate.getText().toString().equals("")) {
            rebate = 1;
        }
        if (tvSmallamount.getText().toString().equals("")) {
            small = 0;
            quantity = 0;
        }
        // Example: zheamount 180000 and quantity 3.5 give 176500; amount[0] then subtracts the
        // points deduction.
        long zheamount2 = ToolString.getInstance().formatLong(zheamount - Math.round(quantity * 1000));//抹掉后的
        amount[0] = ToolString.getInstance().formatLong(zheamount2 - inventoryDate.getConsumptionamount());
        Log.e("------ amount[0]--", zheamount2 - inventoryDate.getConsumptionamount() + "=========" + amount[0]);
         tv_smallamount2.setText("" + ToolString.getInstance().format(zheamount2/ 1000.0));//折

        if (inventoryDate != null) {
            // The rounding-off is stored in thousandths so show() can subtract it again on every
            // recalculation.
            inventoryDate.setSmallamount(Math.round(quantity * 1000));//抹零金额
            inventoryDate.setActamount(amount[0]);

            show();

        }
    }

    /**
     * 改变了折率，清空掉百分比和金额
     */
    private void rebate2() {

        // Used once during initView: shows the discounted total, clears rounding-off and stores
        // the rebate on the order without recomputing amount[0].
        if (tvRabate.getText().toString().equals("")) {
            rebate = 1;
        }
        if (tvSmallamount.getText().toString().equals("")) {
            small = 0;
        }


        tvRabateAmount.setText("" + ToolString.getInstance().format(zheamount / 1000.0));
        small = 0;
        tvSmallamount.setText(ToolString.getInstance().doudefalt());


        //保证最后光标在最后一位
        tvSmallamount.setSelection(tvSmallamount.getText().length());
        ///保存折率
        inventoryDate.setRebate(rebate);
    }

    /**
     * Recomputes the discounted total for a new rebate, clears the rounding-off step and text,
     * stores the rebate, and finishes through smallamout2(0), which sets amount[0] and runs
     * show().
     */
    private void rebate() {

        if (tvRabate.getText().toString().equals("")) {
            rebate = 1;
        }
        if (tvSmallamount.getText().toString().equals("")) {
            small = 0;
        }

        zheamount = inventoryDate.getTotalamount() * rebate / 100;//因为要显示两位 所以乘于1000
        zheamount = ToolString.getInstance().formatLong(zheamount);

        // Points are deducted directly from the discounted total because rounding-off was just
        // reset to zero.
        amount[0] = ToolString.getInstance().formatLong(zheamount - inventoryDate.getConsumptionamount());//一定是现付再计算
        Log.e("------ amount[0]--", (zheamount - inventoryDate.getConsumptionamount()) + "==== =====" + amount[0] );
        small = 0;
        tvSmallamount.setText(ToolString.getInstance().doudefalt());
        //保证最后光标在最后一位
        tvSmallamount.setSelection(tvSmallamount.getText().length());
        ///保存折率
        inventoryDate.setRebate(rebate);

        tvRabateAmount.setText("" + ToolString.getInstance().format(zheamount / 1000.0));
        tv_smallamount2.setText("" + ToolString.getInstance().format(zheamount/ 1000.0));//折
         smallamout2(0);

    }

    /**
     * 添加账户付款列表
     */
    private void creatview() {
        // Rebuilds every account row from pays; it also runs after a row click so all rows
        // redisplay the amounts that click assigned.
        ll_add_money.removeAllViews();//需要把中间布局的子view全部剔除掉
        size = pays.size();
        // The array is reallocated to one due slot plus one slot per account, and per-account
        // values are restored from pays further down.
        amount = new long[size + 1];//初始化金额 每次删除子view都需要重新定义长度
        zheamount = inventoryDate.getTotalamount() * rebate / 100;//因为要显示两位 所以乘于1000
        zheamount = ToolString.getInstance().formatLong(zheamount);
        // Due amount after rebate, rounding-off and points, as in show().
        long amounts = zheamount - inventoryDate.getSmallamount() - inventoryDate.getConsumptionamount();

        amount[0] = ToolString.getInstance().formatLong(amounts);//一定是现付再计算amount[0]
        Log.e("------ amount[0]--", amounts + "==== =====" + amount[0] );

        for (int is = 0; is < size; is++) {
            //兼容离线
            if (pays.get(is).getName() != null && !pays.get(is).getName().equals("")) {
                // Rows loaded from the local table carry name and guid, which are copied into
                // accountname and aguid so both sources present the same fields.
                pays.get(is).setAccountname(pays.get(is).getName());
            }
            if (pays.get(is).getGuid() != null && !pays.get(is).getGuid().equals("")) {
                pays.get(is).setAguid(pays.get(is).getGuid());
            }

            final int isfianal = is;
            View view = LayoutInflater.from(activity).inflate(R.layout.item_add_pay, null);
            final ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            TextView tvName = (TextView) view.findViewById(R.id.tv_add_money);
            LinearLayout ll_show = (LinearLayout) view.findViewById(R.id.ll_show);
            final ClearEditText cet_add_money = (ClearEditText) view.findViewById(R.id.cet_add_money);
            tvName.setText(pays.get(is).getAccountname());


            // Account types 1 to 4 each get their own icon; any other value gets the generic one.
            int accounttype = pays.get(is).getAccounttype();
            iv_icon.setImageResource(accounttype == 1 ? R.drawable.account_crashpay
                    : accounttype == 2 ? R.drawable.account_cardpay :
                    accounttype == 3 ? R.drawable.account_alipay :
                            accounttype == 4 ? R.drawable.acount_wechatpay : R.drawable.account_other);
            // The stored amount is written before the watcher is attached, so filling the row does
            // not call showNum.
            cet_add_money.setText(ToolString.getInstance().format(pays.get(is).getAmount()/ 1000.0) + "");
            //保证最后光标在最后一位
            cet_add_money.setSelection(cet_add_money.getText().toString().length());
            cet_add_money.selectAll();//全选
            //设置光标颜色
            ToolEditText.getInstance().styleBlue(cet_add_money);
            cet_add_money.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (cet_add_money != null) {
                        ToolEditText.getInstance().edittextset(editable, cet_add_money);
                        // Typing updates amount[row+1] through showNum and keeps the Pay object in
                        // step so save() sees the same value.
                        if (amount != null) {
                            //获取输入金额
                            long amount = showNum(cet_add_money.getText().toString().trim(), isfianal+1);//第一个是合计，所以需要+1
                            if (pays != null) {
                                pays.get(isfianal).setAmount(amount);
                            }

                        }
                    }
                }
            });
            cet_add_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b && cet_add_money != null) {//true 聚焦
                        // Remembers the last focused amount field so a row click can close its
                        // keyboard.
                        cet_add_moneyFocus = cet_add_money;
                    }
                    if (cet_add_money != null) {
                        ToolEditText.getInstance().fources(b, cet_add_money);
                    }
                }
            });
            // Restores this account's amount into the freshly sized array.
            amount[is+1] = pays.get(is).getAmount();//给amount 赋初始值
            // Tapping a row clears every account and puts the whole due amount on this one,
            // closing any open keyboard first so no field's watcher overwrites the new values.
            ll_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //清空所有账户的金额
                    for (int i = 0; i < size; i++) {
                        amount[i+1] = 0;
                        pays.get(i).setAmount(0);
                    }
                    if (cet_consumptionintegral.isFocusable()) {
                        closemkeyboard(cet_consumptionintegral);

                    }
                    if (tvSmallamount.isFocusable()) {
                        closemkeyboard(tvSmallamount);

                    }
                    if (tvRabate.isFocusable()) {
                        closemkeyboard(tvRabate);

                    }




                    if (cet_add_moneyFocus != null && cet_add_moneyFocus.isFocusable()) {
                        closemkeyboard(cet_add_moneyFocus);
                    }

                    boolean checked = tgbtn_addpay.isChecked();
                    // With the toggle on, the prior balance is taken off: due 165000 and
                    // hisbalance 20000 assign 145000 to this account.
                    amount[isfianal+1] = !checked?amount[0]:(amount[0]-inventoryDate.getHisbalance());

                    pays.get(isfianal).setAmount(!checked?amount[0]:(amount[0]-inventoryDate.getHisbalance()));
                    creatview();
                    show();

                }
            });
            // Rows are appended in the same order as pays, which keeps each view's index aligned
            // with amount and pays.
            ll_add_money.addView(view);
        }
    }

    /**
     * 强制关闭
     */
    private void closemkeyboard(EditText cet_search) {
        // Clears focus before hiding the keyboard so the field's focus listener runs its
        // focus-loss handling.
        if (cet_search != null && getActivity() != null) {
            cet_search.clearFocus();
            InputMethodManager mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mInputMethodManager.hideSoftInputFromWindow(cet_search.getWindowToken(), 0);
        }
    }

    @Override
    public boolean isActionBusiness() {
        return true;
    }

    public static InInventoryPayFragment newInstance() {
        InInventoryPayFragment fragment = new InInventoryPayFragment();
        return fragment;
    }

    //收起软键盘

    public void closeKeyboard() {
        // 隐藏软键盘
        //非强制隐藏运行
        View view = activity.getWindow().peekDecorView();
        // Hides the keyboard using the window's decor view token, which works whichever field has
        // focus.
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


    }

    /**
     * Menu entries for the top-right popup; each GvDate id comes back through message 70 to
     * code().
     */
    private ArrayList<GvDate> mlist = null;

    /**
     * 操作：单据菜单
     */
    private void showOrder() {

        // Ids 4 (salesman) and 5 (order date) are always present; 6 and 7, temporary print and
        // share, only when online.
        mlist = new ArrayList<GvDate>();

        //业务员
        GvDate gvDate = new GvDate(4, inventoryDate != null ? (inventoryDate.getSalesname() != null ? inventoryDate.getSalesname() : "业务员") : "业务员", "salesman");
        mlist.add(gvDate);
        //单据日期
        GvDate gvDate1 = new GvDate(5, inventoryDate != null ?
                ToolDateTime.getInstance().amountAndDay(inventoryDate.getOrderdate()) : "单据日期", "order_date");
        mlist.add(gvDate1);

        if (!isOffline) {

            //临时打印
            GvDate gvDate2 = new GvDate(6, "临时打印", "icon_print");
            mlist.add(gvDate2);
            //临时分享
            GvDate gvDate3 = new GvDate(7, "临时分享", "icon_share");
            mlist.add(gvDate3);
        }
        // The popup reports the chosen item to mMyHandler with what 70, which dispatchMessage
        // routes to code().
        PopMenuGridView ppMenuView = new PopMenuGridView(activity, mlist, mMyHandler, 70);
        ppMenuView.showAtLocation(ll_root, Gravity.CENTER, 0, 0);


    }

    /**
     * 操作:刷新订单查询数据
     *
     * @param orderid
     */
    public void upInfo(final int orderid) {
        // Offline, the locally saved order row is found by id and its JSON is handed back as the
        // current order; online, the order and then its client's balance are fetched from the
        // server.
        if (isOffline) {
            try {
                OrderListTableDao orderListTableDao = instance.getDaoSession2().getOrderListTableDao();
                List<OrderListTable> list =
                        orderListTableDao.queryBuilder().where(OrderListTableDao.Properties.id.eq(orderid)).distinct().list();
                if (list != null && list.size() > 0) {
                    OrderListTable orderListTable = list.get(0);
                    String orderjson = orderListTable.getOrderjson();
                    if (orderjson != null) {
                        InventoryDate inventoryDate = ToolGson.getInstance().jsonToBean(orderjson, InventoryDate.class);
                        // The loaded order is stored under phone+"order" and the screen closes
                        // with value 3, the same result back() returns.
                        ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));
                        Intent intent = new Intent();
                        intent.putExtra("value", 3);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
                    }
                }

            } catch (Exception e) {


                ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);

            }


        } else {
            //1.查询订单信息
            RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService
                            (api2).Info(orderid + "", true).map(new HttpResultFuncAll<>()),
                    new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<InventoryDate>>() {

                        @Override
                        public void onNext(GlobalResponse<InventoryDate> response) {
                            if (response.code == 0) {
                                // This local shadows the field, so the fetched order is written
                                // out without changing the screen's current order.
                                final InventoryDate inventoryDate = response.data;

                                //期初数据
                                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService
                                                (api2).ClientInfo(inventoryDate.getClientguid(), "1").map(new HttpResultFuncAll<>()),
                                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<Customer>>() {

                                            @Override
                                            public void onNext(GlobalResponse<Customer> response) {

                                                if (response.code == 0) {



                                                    Customer c = response.data;
                                                    if (c != null) {
                                                        // A missing client record leaves the prior balance
                                                        // at zero.
                                                        inventoryDate.setHisbalance(c.getBalance());
                                                    } else {
                                                        inventoryDate.setHisbalance(0);
                                                    }

                                                    ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));

                                                    Intent intent = new Intent();
                                                    intent.putExtra("value", 3);
                                                    activity.setResult(Activity.RESULT_OK, intent);
                                                    activity.finish();
                                                    activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);


                                                } else {
                                                    String mess = api2 + "Client/ClientInfo 返回错误：" + response.message + "(" + response.code + ")";
                                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                                }
                                            }
                                        }, activity, false, api2 + "Client/ClientInfo"));

                            } else {
                                String mess = api2 + "OrderUp/Info 返回错误：" + response.message + "(" + response.code + ")";
                                ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);

                                // Response code 138 also restores ordertype on the current order
                                // when its details are empty.
                                if (response.code == 138) {
                                    if (inventoryDate != null) {
                                        if (inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0) {//防止明细数据返回null
                                            inventoryDate.setOrdertype(ordertype);
                                        }
                                    }
                                }

                            }
                        }
                    }, activity, true, api2 + "OrderUp/Info"));
        }
    }

    /**
     * Local path of the picture to upload; set before the camera starts, or from the gallery
     * result in onActivityResult.
     */
    private String imageFilePath;

    /**
     * 操作：上传图片
     */
    private void uppic() {


        // Offers gallery (request 144) or camera (request 44); both results end in savePic through
        // onActivityResult.
        final DialogAddPic mDialogAddPic = new DialogAddPic(activity);
        mDialogAddPic.setCanceledOnTouchOutside(true);
        mDialogAddPic.setTitleText("选择要上传的照片").setChooseAlbumClickListener(
                new DialogAddPic.OnCustomDialogClickListener() {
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
                // The camera writes to one fixed file on external storage, which each new capture
                // overwrites.
                imageFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/filename.jpg";
                File temp = new File(imageFilePath);
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                Uri imageFileUri;
                // From API 23 on, the file is shared through the package's FileProvider authority
                // with read permission granted; older versions pass a plain file Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //判断android版本是否是6.0以上，
                    // 3.获取实际文件绝对路径，并构建用于存储照片文件的File对象
                    String authoritiesName = activity.getPackageName() + ".fileprovider";
                    imageFileUri = FileProvider.getUriForFile(activity, authoritiesName, temp);
                    //4.授予临时权限
                    openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    imageFileUri = Uri.fromFile(temp);
                }

                Log.e("---------------",imageFileUri +"============"+ imageFilePath );
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
                startActivityForResult(openCameraIntent, 44);

            }
        }).show();
    }

    /**
     * 操作:保存图片到服务器
     *
     * @param imageFilePath
     */
    private void savePic(final List<String> imageFilePath) {
        // Uploads the picture; on success the first returned URL becomes the remark image and is
        // shown as a circle.
        ToolUpPic.getInstance().savePic(imageFilePath, (BaseActivity) getActivity(), new ToolUpPic.PicUpBack() {
            @Override
            public void picBack(ArrayList<PicturePostBack> picturePostBack) {
                if (tvCenter != null) {
                    // The progress dialog is dismissed 300 ms later, whether or not the upload
                    // succeeded.
                    tvCenter.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ((BaseActivity) getActivity()).dismissProgressDialog();
                        }
                    }, 300);

                }

                // A null result means the upload failed; image keeps its previous value.
                if (picturePostBack == null) {//上传图片失败
                    Toast.makeText(getActivity(), "图片上传失败", Toast.LENGTH_SHORT).show();
                } else {

                    String url = picturePostBack.get(0).getFileurl();
                    ivSelectIcon.setVisibility(View.VISIBLE);
                    tvSelectIcon.setVisibility(View.GONE);
                    image = url;
                    GlideManager.getInstance().setNormalImageCircle(image+"?width=200", ivSelectIcon);
                }


            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; cancelled picks and captures are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 144:
                case 44:
                    // A gallery pick needs its path resolved from the returned Intent, with
                    // separate handling from API 19 on; a camera capture already wrote to
                    // imageFilePath.
                    if (requestCode==144) {
                        //需要判断照片的路径
                        //判断手机系统版本号
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            imageFilePath = ImgUtil.getInstance().handleImageOnKitKat(activity, data);
                        } else {
                            imageFilePath = ImgUtil.getInstance().handleImageBeforeKitKat(activity, data);
                        }
                    }

                    ArrayList<String> pic = new ArrayList<String>();
                    pic.add(imageFilePath);
                    savePic(pic);
                    break;
                case 7://删除或选择单据
                    // Another order was picked: if the current one has goods it is parked first
                    // (locally, or on the server), then the picked order is loaded by upInfo; with
                    // no goods it is loaded directly.
                    orderid = data.getIntExtra("orderid", -1);
                    if (orderid != -1) {
                        if (inventoryDate != null && inventoryDate.getDetails() != null && inventoryDate.getDetails().size() != 0) {
                            // upsavetable(1) parks locally and then posts message 3, whose handler
                            // runs upInfo(orderid).
                            if (isOffline) {
                                upsavetable(1);

                            } else {
                                ///保存单据
                                String editlguid = inventoryDate.getEditlguid();
                                // An order being re-edited cannot be parked online, so the switch
                                // is abandoned.
                                if (!ToolString.getInstance().isEmpty(editlguid)) {
                                    ToolDialog.dialogShow(activity, "修改单据不能挂单");
                                    return;
                                }
                                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(api2).Save(inventoryDate).map(new HttpResultFuncAll<>()),
                                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {
                                            @Override
                                            public void onNext(GlobalResponse response) {
                                                if (response.code == 0) {
                                                    // After a successful park the draft for this
                                                    // ordertype is cleared before the picked order
                                                    // loads.
                                                    ToolFile.putString(phone + (ordertype == 1 ? "XS" : "RK"), "");
                                                    if (orderid != -1) {
                                                        upInfo(orderid);
                                                    }

                                                } else {
                                                    String mess = api2 + "OrderUp/save_v1 返回错误：" + response.message + "(" + response.code + ")";
                                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                                }
                                            }
                                        }, activity, true, api2 + "OrderUp/save_v1"));
                            }

                        } else if (inventoryDate != null && (inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0)) {//防止明细数据返回null
                            //单据刷新
                            upInfo(orderid);
                        }
                    }
                    break;

                case 99:

                    if (inventoryDate != null) {
                        // Result from the salesman picker started with request code 99; the chosen
                        // user's name and mobile are copied onto the order.
                        UsersBean user = (UsersBean) data.getSerializableExtra("user");
                        inventoryDate.setSalesname(user.getName());
                        inventoryDate.setSalemobile(user.getMobile());
                    }
                    break;
            }
        }
    }

    /**
     * 操作:解锁
     */
    private void ordereditunlock() {
        // Sends the edit lock id and ordertype to ordereditunlock; only a non-zero response code
        // shows an error.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService
                        (api2).ordereditunlock(inventoryDate.getEditlguid() + "", inventoryDate.getOrdertype()).map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {

                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code != 0) {
                            String mess = api2 + "Order/ordereditunlock 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "Order/ordereditunlock"));

    }
    //1上传图片 2分享
    int permissiontype=0  ;

    /**
     * 操作：取消订单(此接口不需要处理异常)
     *
     * @param cancle
     * @param upid   要取消的单据id
     */
    private void EditCancel(final int cancle, final int upid) {
        // Sends Cancel for upid; only a non-zero response code shows an error.
        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService
                        (api2).Cancel(upid + "").map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {

                    @Override
                    public void onNext(GlobalResponse response) {
                        if (response.code != 0) {
                            String mess = api2 + "OrderUP/Cancel 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "OrderUP/Cancel"));

    }


    /**
     * Back is ignored while isback is false, which owingsave sets during a save request; back is
     * consumed either way, other keys are not.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_DOWN && isback) {
                    back();
                }
                break;

            default:
                break;
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * 操作:统计数量不为0的商品数
     *
     * @param inventoryDate
     * @return
     */
    private int clearsourceFinish(InventoryDate inventoryDate) {
        // Counts details that have at least one item with a non-zero quantity, without modifying
        // the order.
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        ArrayList<InventoryDateDetail> detailsSource = new ArrayList<>();
        int size=details.size();
        for (int i = 0; i < size; i++) {
            InventoryDateDetail inventoryDateDetail = details.get(i);
            ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
            ArrayList<InventoryItemData> colorsizesChid = new ArrayList<>();

            int sizechild =colorsizes.size();
            int p = -1;
            for (int j = 0; j <sizechild; j++) {
                InventoryItemData inventoryItemData = colorsizes.get(j);
                if (inventoryItemData.getQuantity() != 0) {
                    colorsizesChid.add(inventoryItemData);
                    p = 1;
                }
            }
            if (p == 1) {
                detailsSource.add(inventoryDateDetail);
            }

        }
        return detailsSource.size();

    }

    /**
     * 操作:1.整理后台需要的数据，清除掉数量为0的数据
     *
     * @param inventoryDate
     */
    private void clearsource(InventoryDate inventoryDate) {
        // Used for orders built from a reservation: drops items and details with zero quantity and
        // lowers the unfinished quantity by what this order takes.
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
        ArrayList<InventoryDateDetail> detailsSource = new ArrayList<>();
        int size=details.size();
        int allun = 0;

        for (int i = 0; i < size; i++) {
            InventoryDateDetail inventoryDateDetail = details.get(i);
            ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
            ArrayList<InventoryItemData> colorsizesChid = new ArrayList<>();

            int sizechild =colorsizes.size();
            int p = -1;
            for (int j = 0; j <sizechild; j++) {
                InventoryItemData inventoryItemData = colorsizes.get(j);
                if (inventoryItemData.getQuantity() != 0) {
                    // Example: unfinishquantity 10 and quantity 4 leave 6 still unfinished on the
                    // item.
                    long qut = inventoryItemData.getUnfinishquantity() - inventoryItemData.getQuantity();
                    inventoryItemData.setUnfinishquantity(qut);
                    colorsizesChid.add(inventoryItemData);
                    p = 1;
                }

            }
            if (p == 1) {
                inventoryDateDetail.setColorsizes(colorsizesChid);
                // The detail's unfinished quantity drops the same way, and the remaining details
                // are summed into the order's total.
                long quantity = inventoryDateDetail.getUnfinishquantity() - inventoryDateDetail.getQuantity();
                inventoryDateDetail.setUnfinishquantity(quantity);
                allun += inventoryDateDetail.getUnfinishquantity();
                // ProStoreInfoV is cleared on every detail that is kept before the list is sent.
                inventoryDateDetail.setProStoreInfoV(null);
                detailsSource.add(inventoryDateDetail);
            }


        }

        inventoryDate.setUnfinishquantity(allun);
        inventoryDate.setDetails(detailsSource);
    }

    /**
     * 操作: 2.订单保存
     */
    private void owingsave() {
        // Blocks the back key until the response arrives and is reset once it does.
        isback=false;
        //去掉业务员
        inventoryDate.setName(null);
        inventoryDate.setMobile(null);
        // ordertype is written back and cprice applied before the order is serialised.
        inventoryDate.setOrdertype(ordertype);
        inventoryDate = ToolCprice.getInstance().cprice(inventoryDate);

        // The order is persisted before the request, so a failed or interrupted save leaves it
        // recoverable under phone+"order".
        ToolFile.putString(phone+ "order", ToolGson.getInstance().toJson(inventoryDate));

        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiServiceLSOrder(api2).OrderSave(inventoryDate).map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<OrderSaveBack>>() {
                    @Override
                    public void onNext(GlobalResponse<OrderSaveBack> response) {

                        if (response.code == 0) {
                            ToolFile.putString(phone+ "order", "");
                            ToolFile.putString(phone + (ordertype == 1 ? "XS" : "RK"), "");
                            // The returned value comes from printorder() for ordertype 1 and is
                            // always 4 for ordertype 2; the caller receives it with the new
                            // orderid.
                            int value = ToolString.getInstance().printorder();//是否打印
                            if (ordertype == 2) {
                                value = 4;//付款直接设置为4
                            }
                            isback=true;

                            // The shop is remembered as the default for the next order.
                            ToolFile.putString(phone+ "sguid", inventoryDate.getSguid());
                            ToolFile.putString(phone+ "sname", inventoryDate.getSname());


                            Intent intent = new Intent();
                            intent.putExtra("value", value);
                            intent.putExtra("orderid", response.data.getOrderid());
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);

                        } else {
                            // On failure the order is reloaded from the "XS" or "RK" draft and
                            // both buttons are reattached so the user can retry.
                            isback=true;
                            String string =
                                    ToolFile.getString(phone+ (ordertype == 1 ? "XS" : "RK"), "");
                            inventoryDate = ToolGson.getInstance().jsonToBean(string, InventoryDate.class);

                            llSave.setOnClickListener(InInventoryPayFragment.this);
                            ll_save_pending.setOnClickListener(InInventoryPayFragment.this);

                            String mess = api2 + "order/OrderSave_V2  返回错误信息 ：" + response.message + "(" + response.code + ")"
                                    + (ordertype == 1 ? "客户id" : "供应商id") + inventoryDate.getClientguid() + " 登录人" + phone + "公司" + inventoryDate.getCname() + "==" + ToolGson.getInstance().toJson(inventoryDate);
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 71206);

                        }
                    }
                }, activity, true, api2 + "order/OrderSave_V2 "));



    }


      /**
       * False only while owingsave waits for its response; onKeyDown consults it.
       */
      private boolean isback=true;

    /**
     * Save validates goods and debt rules and asks for confirmation; park saves the order as
     * pending without payment checks.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        switch (i) {
            case R.id.ll_save:
                // With a reservation, only details holding a non-zero quantity count as goods;
                // otherwise any detail counts.
                String reserveguid = inventoryDate.getReserveguid();
                if (!ToolString.getInstance().isEmpty(reserveguid)) {//说明选择了预留单，那就需要进行判断

                    int size = clearsourceFinish(inventoryDate);
                    if (size == 0) {
                        ToolDialog.dialig(activity, "请选择商品");
                        return;
                    }
                } else {

                    if (inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0) {
                        ToolDialog.dialig(activity, "请选择商品");

                        return;
                    }
                }

                //设置备注
                save();

                // save() has just copied account amounts and rerun show(), so amount and owing
                // here are current.
                int len = amount.length;

                long amountpay = 0;
                for (int i1 = 1; i1 < len; i1++) {
                    amountpay += amount[i1];

                }
                inventoryDate.setActamount(amount[0]);


                String clientguid = inventoryDate.getClientguid();
                // Default supplier for payment orders, default customer otherwise; it is used both
                // when no client is chosen and to detect a walk-in client.
                Customer defaultCustomer = ToolString.getInstance().getDefaultCustomer();
                if (inventoryDate.getOrdertype() == 2) {
                    defaultCustomer = ToolString.getInstance().getDefaultSupplier();
                }
                //未选择客户时使用默认客户
                if (ToolString.getInstance().isEmpty(clientguid)) {
                    if (defaultCustomer != null) {
                        clientguid = defaultCustomer.getGuid();
                        inventoryDate.setHisbalance(defaultCustomer.getBalance());//期初帐面余额
                        inventoryDate.setLguid(defaultCustomer.getLguid());//本单客户账号
                        inventoryDate.setClientrebate(defaultCustomer.getRebate());
                        inventoryDate.setClientguid(clientguid);
                        inventoryDate.setClientname(defaultCustomer.getName());
                    }
                }

                //是不是散户
                boolean ispay = false;
                // The client is a walk-in when its guid equals the default record's guid.
                if (defaultCustomer != null && defaultCustomer.getGuid() != null && clientguid != null && clientguid.equals(defaultCustomer.getGuid())) {
                    ispay = true;//说明是散户
                } else {
                    ispay = false;//说明不是散户

                }

                long owing = inventoryDate.getOwing();
                //收款才需要判断
                if (ordertype == 1) {
                    // For collection orders any non-zero owing needs a check: a walk-in client
                    // must settle exactly, while others are refused only in retail pay type when
                    // the debt is not covered.
                    if (owing != 0) {//不等于0需要判断
                        if (ispay) {
                            ToolDialog.dialig(activity, "请核对收款金额");
                            return;
                        } else {
                            String payType = ToolString.getInstance().getPayType();
                            long hisbalance2 = inventoryDate.getHisbalance();
                            String balance = tv_owing_balance.getText().toString().trim();
                            // The balance is parsed from the label text rather than the order
                            // field; example: owing 50000 with the label at 30.00 gives 30000 <
                            // 50000, so the save is refused.
                            long hisbalance = Math.round(Double.parseDouble(balance) * 1000);
                            Log.e("-------", owing + "=====" + hisbalance2 + "=======" + hisbalance + "=======" + balance);
                            if (owing > 0 && payType.equals("零售") && (hisbalance<=0 || hisbalance<owing )) {

                                ToolDialog.dialig(activity, "零售模式不能欠款");
                                return;
                            }
                        }
                    }
                }


                //保存单据
                DialogShowCancle mDialogShow2 = new DialogShowCancle(activity);
                // All saving happens only after the user confirms.
                mDialogShow2.setCanceledOnTouchOutside(true);
                mDialogShow2.setTitleText(ordertype==1?"确定收款?":"确定付款").setConfirmClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();

                        // Both buttons are detached so a second tap cannot submit twice;
                        // owingsave's failure path reattaches them.
                        llSave.setOnClickListener(null);
                        ll_save_pending.setOnClickListener(null);
                        String reserveguid = inventoryDate.getReserveguid();
                        if (!ToolString.getInstance().isEmpty(reserveguid)) {
                            clearsource(inventoryDate);
                        }
                        //付款
                        if (ToolString.getInstance().isEmpty(inventoryDate.getOrderid())) {
                            // A new order gets a fresh uuid; an existing one has its version
                            // bumped.
                            inventoryDate.setOrderid(ToolString.getInstance().uuid());//本单的guid 没有=创建
                        } else {
                            int version = inventoryDate.getVersion();
                            inventoryDate.setVersion(version + 1);
                        }
                        Log.e("------------",inventoryDate.getOrderid());

                        // The confirmed order is stored before either branch so it survives a
                        // crash.
                        ToolFile.putString(phone+ "order", ToolGson.getInstance().toJson(inventoryDate));

                        if (isOffline) {
                            // Offline, zero-amount accounts are dropped before storing.
                            pays = inventoryDate.getPays();//去掉值为0的支付账号
                            ArrayList<Pay> pays1 = new ArrayList<>();
                            for (Pay pay : pays) {
                                if (pay.getAmount() != 0) {
                                    pays1.add(pay);
                                }
                            }
                            inventoryDate.setPays(pays1);

                            try {
                                OrderListTableDao orderListTableDao = instance.getDaoSession2().getOrderListTableDao();
                                //都需要删除之前的数据 包括草稿
                                if (inventoryDate.getUpid() != 0) {
                                    // Any earlier local row for this order, including a parked
                                    // draft, is removed so the order exists once.
                                    List<OrderListTable> list =
                                            orderListTableDao.queryBuilder().where(OrderListTableDao.Properties.id.eq(inventoryDate.getUpid())).distinct().list();
                                    if (list != null && list.size() > 0) {
                                        orderListTableDao.delete(list.get(0));
                                    }
                                }
                                inventoryDate.setOrderdate(inventoryDate.getOrderdate()==null?ToolDateTime.getInstance().getdate():inventoryDate.getOrderdate());
                                OrderListTable orderListTable = new OrderListTable();
                                orderListTable.setSname(inventoryDate.getSname());
                                orderListTable.setOrdertime(ToolDateTime.getInstance().getdate());
                                orderListTable.setOrderno(inventoryDate.getOrderno());
                                inventoryDate.setUpid(0);
                                // Points deduction is cleared on the stored copy, after the due
                                // amount was already computed with it.
                                inventoryDate.setConsumptionamount(0);//当前已使用积分抵扣的金额
                                inventoryDate.setConsumptionintegral(0);//当前已使用积分
                                orderListTable.setOrderjson(ToolGson.getInstance().toJson(inventoryDate));
                                orderListTable.setClientname(inventoryDate.getClientname());
                                orderListTable.setActamount(inventoryDate.getActamount());
                                orderListTable.setTotalquantity(inventoryDate.getTotalquantity());

                                // State 1 marks a completed local order; upsavetable writes 0 for
                                // a parked one.
                                orderListTable.setState(1);
                                ToolFile.putString(phone + (ordertype == 1 ? "XS" : "RK"), "");

                                ToolFile.putString(phone+ "sguid", inventoryDate.getSguid());
                                ToolFile.putString(phone+ "sname", inventoryDate.getSname());

                                orderListTableDao.insert(orderListTable);
                            } catch (Exception e1) {

                                ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e1);

                            }

                            // Value 4 is the same result the online park returns.
                            Intent intent1 = new Intent();
                            intent1.putExtra("value", 4);
                            activity.setResult(Activity.RESULT_OK, intent1);
                            activity.finish();
                            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);

                        } else {
                            owingsave();

                        }

                    }
                }).setCancerClickListener(new DialogShowCancle.OnCustomDialogClickListener() {
                    @Override
                    public void onClick(DialogShowCancle customDialog) {
                        customDialog.dismiss();
                    }
                });
                mDialogShow2.show();

                break;
            // Parks the order: details are validated, re-edited orders cannot be parked online,
            // and the order is saved with the due amount but no debt checks.
            case R.id.ll_save_pending:

                //预留

                String reserveguid2 = inventoryDate.getReserveguid();
                // With a reservation, zero-quantity lines are trimmed first, so an order that took
                // nothing counts as empty.
                if (!ToolString.getInstance().isEmpty(reserveguid2)) {
                    clearsource(inventoryDate);
                    if (inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0) {
                        ToolDialog.dialig(activity, "请选择商品");

                        return;
                    }
                } else {
                    if (inventoryDate.getDetails() == null || inventoryDate.getDetails().size() == 0) {
                        ToolDialog.dialig(activity, "请选择商品");
                        return;
                    }
                }

                String editlguid = inventoryDate.getEditlguid();
                if (!ToolString.getInstance().isEmpty(editlguid)) {
                    if (!isOffline) {
                        ToolDialog.dialogShow(activity, "修改单据不能挂单");
                        return;
                    }
                }
                // Buttons are detached for the duration; the online failure path reattaches them.
                llSave.setOnClickListener(null);
                ll_save_pending.setOnClickListener(null);

                //设置备注

                save();

                //直接取付款前抹0之前的数据  所以 是现付
                inventoryDate.setActamount(amount[0]);


                //不上传业务员,设置业务员为null
                inventoryDate.setName(null);
                inventoryDate.setMobile(null);
                inventoryDate.setName(null);
                inventoryDate.setMobile(null);


                // Offline parking stores a local row and closes with value 2; online parking posts
                // Save and closes with value 4.
                if (isOffline) {
                    upsavetable(0);
                    ToolFile.putString(phone + (ordertype == 1 ? "XS" : "RK"), "");
                } else {
                    //挂单
                    RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService
                                    (api2).Save(inventoryDate).map(new HttpResultFuncAll<>()),
                            new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse>() {


                                @Override
                                public void onNext(GlobalResponse response) {

                                    // On success the draft for this ordertype is cleared and the
                                    // keyboard hidden before closing.
                                    if (response.code == 0) {
                                        ToolFile.putString(phone + (ordertype == 1 ? "XS" : "RK"), "");
                                        closeKeyboard();
                                        Intent intent = new Intent();
                                        intent.putExtra("value", 4);
                                        activity.setResult(Activity.RESULT_OK, intent);
                                        activity.finish();
                                        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);

                                    } else {
                                        llSave.setOnClickListener(InInventoryPayFragment.this);
                                        ll_save_pending.setOnClickListener(InInventoryPayFragment.this);
                                        String mess = api2 + "OrderUp/save_v1 返回错误：" + response.message + "(" + response.code + ")";
                                        ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                                    }
                                }
                            }, activity, true, api2 + "OrderUp/save_v1 "));
                }
                break;
        }
    }

    /**
     * 操作:订单本地保存
     *
     * @param time 1保存没有返回
     */
    private void upsavetable(final int time) {
        // Writes the current order as a parked local row, replacing any earlier row with the same
        // upid; time 1 then loads a picked order via message 3, any other value closes with value
        // 2.
        try {
            OrderListTableDao orderListTableDao = instance.getDaoSession2().getOrderListTableDao();
            //都需要删除之前的数据 包括草稿
            if (inventoryDate.getUpid() != 0) {//不等于0需要删除
                List<OrderListTable> list =
                        orderListTableDao.queryBuilder().where(OrderListTableDao.Properties.id.eq(inventoryDate.getUpid())).distinct().list();
                if (list != null && list.size() > 0) {
                    orderListTableDao.delete(list.get(0));
                }
            }

            OrderListTable orderListTable = new OrderListTable();
            orderListTable.setOrderno(inventoryDate.getOrderno());
            // upid is reset on the stored copy so that reopening it does not delete a row by a
            // stale id.
            inventoryDate.setUpid(0);
            inventoryDate.setConsumptionamount(0);//当前已使用积分抵扣的金额
            inventoryDate.setConsumptionintegral(0);//当前已使用积分
            orderListTable.setOrderjson(ToolGson.getInstance().toJson(inventoryDate));
            orderListTable.setSname(inventoryDate.getSname());
            orderListTable.setOrdertime(ToolDateTime.getInstance().getdate());
            orderListTable.setClientname(inventoryDate.getClientname());
            orderListTable.setActamount(inventoryDate.getActamount());
            orderListTable.setTotalquantity(inventoryDate.getTotalquantity());

            orderListTable.setState(0);
            orderListTableDao.insert(orderListTable);

        } catch (Exception e) {

            ToolSql.getInstance().down(0, (BaseActivity) getActivity(), e);

        }


        // Database errors are reported but do not stop the follow-up step.
        if (time == 1) {
            if (mMyHandler != null) {
                mMyHandler.sendEmptyMessage(3);
            }
        } else {//挂单
            //提交成功
            Intent intent = new Intent();
            intent.putExtra("value", 2);
            activity.setResult(Activity.RESULT_OK, intent);

            activity.finish();
            activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);
        }

    }

    /**
     * Builds the first remark from the memo text and image: image only gives type 2, text and
     * image give type 3 as RemarkBean JSON, text only gives type 0.
     */
    private void remark() {
        String remark = et_memo.getText().toString();
        ArrayList<OrderRemark> remarks = inventoryDate.getRemarks();
        OrderRemark orderRemarkSave = new OrderRemark();

        if (remarks != null && remarks.size() != 0) {
            orderRemarkSave = remarks.get(0);
        }

        // The existing first remark object is reused and overwritten in place.
        if (orderRemarkSave == null) {
            orderRemarkSave = new OrderRemark();
        }


        //如果照片不为空 文字为空则上传照片
        if (remark.equals("") && image != null) {
            //存图片
            orderRemarkSave.setRemark(image);
            orderRemarkSave.setRemarktype(2);
        } else if (!remark.equals("") && image != null) {
            //上传文字和图片
            orderRemarkSave.setRemarktype(3);
            RemarkBean re = new RemarkBean();
            re.setImage(image);
            re.setText(remark);
            orderRemarkSave.setRemark(ToolGson.getInstance().toJson(re));
        } else if (!remark.equals("")) {
            //只上传文字
            orderRemarkSave.setRemark(remark);
            orderRemarkSave.setRemarktype(0);
        }


        //有文字或照片则保存备注
        if (!remark.equals("") || image != null) {
            // With neither text nor image, the remarks already on the order are left untouched.
            ArrayList<OrderRemark> remarks2 = new ArrayList<OrderRemark>();
            remarks2.add(orderRemarkSave);
            inventoryDate.setRemarks(remarks2);
        }

    }

    /**
     * Prepares the order for sending: remark, account amounts, rebate and company name.
     */
    private void save() {

        //设置备注
        remark();

        //设置支付账号
        if (pays == null) {
            pays = new ArrayList<Pay>();
        }


        int size = pays.size();
        for (int is = 0; is < size; is++) {
            // Copies each account amount back into amount so show() sums exactly what will be
            // sent.
            amount[is+1] = pays.get(is).getAmount();
        }
        //重新赋值
        show();

        // pays still contains zero-amount accounts here; only the offline save filters them.
        inventoryDate.setPays(pays);
        //保存折率
        inventoryDate.setRebate(rebate);
        inventoryDate.setCname(appStr);


    }

    //监听键盘
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A drop of ll_root's bottom by more than keyHeight counts as the keyboard opening and
        // hides the bottom bar; a rise of the same size restores it. Example: keyHeight 640 and a
        // bottom going from 1800 to 1000 hides the bar.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, 0);
            ll_bottom.setLayoutParams(layoutParams);

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            ll_bottom.setLayoutParams(layoutParams);

        }


    }

    //消息机制
    private class MyHandler extends Handler {

        /**
         * Handles printer connection results, dialog cleanup, the picked-order reload (3), the
         * print trigger (13), and printer status text (60).
         */
        @Override
        public void handleMessage(Message msg) {

            if (msg == null) return;


            switch (msg.what) {
                case 0:
                    // obj carries true from printt, but a live pos overrides it with its IFOpen
                    // flag, so the real connection state decides.
                    boolean open = (boolean) msg.obj;
                    if (pos != null) {
                        open = pos.IFOpen;
                    }


                    if (open) {
                        print();
                    } else {
                        if (activity != null) {
                            activity.dismissProgressDialog();
                        }
                        try {
                            if (pos != null) {
                                pos.closeIOAndSocket();
                            }
                        } catch (Exception e) {

                        }
                        // A failed connection closes the socket before the user is told.
                        ToolDialog.dialogShow(activity, "打印机连接失败");
                    }
                    break;
                case 1:
                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }

                    if (mDialogShow != null) {
                        mDialogShow.dismiss();
                    }


                    break;
                // Sent by upsavetable(1) after parking: clears the draft, then loads the picked
                // order.
                case 3:
                    ToolFile.putString(phone + (ordertype == 1 ? "XS" : "RK"), "");
                    if (orderid != -1) {
                        upInfo(orderid);
                    }
                    break;
                case 13:
                    //打印配置获取完成后打印
                    print2();

                    break;
                // obj is a status text shown in a dialog that message 1 dismisses 500 ms later.
                case 60:

                    if (activity != null) {
                        activity.dismissProgressDialog();
                    }
                   String obj = (String) msg.obj;

                    mDialogShow = ToolDialog.dialogShow(activity, obj );
                    if (mMyHandler != null) {
                        mMyHandler.sendEmptyMessageDelayed(1, 500);
                    }
                    break;
            }
        }


        /**
         * super.dispatchMessage runs handleMessage or a posted runnable first; this switch then
         * covers the menu and date-picker codes.
         */
        @Override
        public void dispatchMessage(Message msg) {
            if (msg == null) return;
            super.dispatchMessage(msg);
            switch (msg.what) {
                // Menu selection from PopMenuGridView; the GvDate id arrives in obj.
                case 70://菜单点击事件
                    if (msg.obj != null) {
                        int id = (int) msg.obj;
                        code(id);

                    }
                    break;
                // Date chosen in the picker started with code 99, read from the "popvalue" bundle
                // entry.
                case 99:
                    //时间控件
                    Bundle bundle = msg.getData();
                    if (bundle.getString("popvalue") != null) {
                        String orderDate2 = bundle.getString("popvalue");
                        if (inventoryDate != null) {
                            inventoryDate.setOrderdate(orderDate2);
                        }
                    }
                    break;
            }
        }
    }

    private DialogShow mDialogShow = null;

    /**
     * Menu actions by GvDate id: 5 date picker, 4 salesman picker (online only), 6 temporary
     * print, 7 temporary share.
     */
    private void code(int id) {

        if (id == 5) {
            //时间控件
            TextView textView = new TextView(getActivity());
            textView.setText(inventoryDate != null ? (inventoryDate.getOrderdate() != null && !inventoryDate.getOrderdate().equals("") ? ToolString.getInstance().geTime3(inventoryDate.getOrderdate()) : "") : "");
            TimePickerHelp.showDatePicker(getActivity(), textView, mMyHandler, 99);

        } else if (id == 4) {//业务员
            if (inventoryDate != null) {
            if (!isOffline) {
                ShopUserActivity.start(this, 1, "选择业务员", (inventoryDate!=null?inventoryDate.getSalemobile():null), null, 99);
                }
            }
        } else if (id == 6) {//.临时打印
            if (inventoryDate != null) {
                String sguid = inventoryDate.getSguid();
                String clientguid = inventoryDate.getClientguid();
                //未选择客户时使用默认客户
                 if (ToolString.getInstance().isEmpty(clientguid)) {
                    Customer defaultCustomer = ToolString.getInstance().getDefaultCustomer();
                    if (defaultCustomer != null) {
                        clientguid = defaultCustomer.getGuid();
                        inventoryDate.setHisbalance(defaultCustomer.getBalance());//期初帐面余额
                        inventoryDate.setLguid(defaultCustomer.getLguid());//本单客户账号
                        inventoryDate.setClientrebate(defaultCustomer.getRebate());
                        inventoryDate.setClientguid(clientguid);
                        inventoryDate.setClientname(defaultCustomer.getName());
                    }
                }

                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                if (!ToolString.getInstance().isEmpty(sguid) && details != null && details.size() != 0) {
                    isBillOfGoods = true;
                    inventoryDate.setCname(appStr);
                    // The balances for printing subtract the current owing from the prior
                    // balances.
                    inventoryDate.setOrderbalance(inventoryDate.getHisbalance() - inventoryDate.getOwing());
                    inventoryDate.setOrderbalanceshop(inventoryDate.getHisbalanceshop() - inventoryDate.getOwing());

                    if (printTemp) {
                        // When ispay is false the expiry notice is shown instead of printing, and
                        // closing it posts message 2.
                        if (!ispay) {
                            final DialogShow mDialogShow = new DialogShow(activity);
                            mDialogShow.setCanceledOnTouchOutside(true);
                            mDialogShow.setTitleText("您的年费已到期，为了不影响您的使用，请尽快联系客服:4000000000")
                                    .setCancerClickListener(new DialogShow.OnCustomDialogClickListener() {
                                        @Override
                                        public void onClick(DialogShow customDialog) {
                                            customDialog.dismiss();
                                            if (mMyHandler != null) {
                                                mMyHandler.sendEmptyMessage(2);
                                            }

                                        }
                                    });
                            mDialogShow.show();
                        } else {
                            // Without stored printer configuration, ToolPrintIp is started and
                            // delayRunPrint polls every 500 ms until it completes, then message 13
                            // runs print2.
                            String string = ToolFile.getString(phone + "PrintConfigList", "");
                            if (string.equals("")) {
                                //wifi配置
                                toolPrintIp=new ToolPrintIp(activity,phone);
                                if (mMyHandler!=null) {
                                    mMyHandler.postDelayed(delayRunPrint,500);
                                }

                            } else {
                                print2();
                            }

                        }
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }

                } else if (details != null && details.size() != 0) {
                    // Details without a shop guid only trigger a recalculation.
                    show();
                } else {
                    ToolDialog.dialogShow(activity, "未添加商品不能临时打印");
                }
            }
        } else if (id == 7) {//.临时分享
            if (inventoryDate != null) {
                String sguid = inventoryDate.getSguid();
                String clientguid = inventoryDate.getClientguid();
                //未选择客户时使用默认客户
                if (ToolString.getInstance().isEmpty(clientguid)) {
                    Customer defaultCustomer = ToolString.getInstance().getDefaultCustomer();
                    if (defaultCustomer != null) {
                        clientguid = defaultCustomer.getGuid();
                        inventoryDate.setHisbalance(defaultCustomer.getBalance());//期初帐面余额
                        inventoryDate.setLguid(defaultCustomer.getLguid());//本单客户账号
                        inventoryDate.setClientrebate(defaultCustomer.getRebate());
                        inventoryDate.setClientguid(clientguid);
                        inventoryDate.setClientname(defaultCustomer.getName());
                    }
                }

                ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();
                if (!ToolString.getInstance().isEmpty(sguid) && details != null && details.size() != 0) {
                    if (share) {
                        // permissiontype 2 makes a later permission grant rerun the share path.
                        permissiontype = 2;
                       share();
                    } else {
                        ToolDialog.dialogShow(activity, "没有权限");
                    }

                } else if (details != null && details.size() != 0) {
                    show();
                } else {
                    ToolDialog.dialogShow(activity, "未添加商品不能临时分享");
                }
            }
        }
    }


    private ToolPrintIp toolPrintIp;

    /**
     * Polls ToolPrintIp every 500 ms and reposts itself until isComplete() turns true, then sends
     * message 13 once.
     */
    private Runnable delayRunPrint = new Runnable() {
        @Override
        public void run() {

            if (toolPrintIp.isComplete()) {
                //只需要执行一次
                if (delayRunPrint!=null && mMyHandler!=null) {
                    mMyHandler.removeCallbacks(delayRunPrint);

                }
                if (mMyHandler!=null) {
                    mMyHandler.sendEmptyMessage(13);
                }
            } else {
                if (mMyHandler!=null) {
                    mMyHandler.postDelayed(delayRunPrint, 500);

                }

            }
        }
    };


    /**
     * 操作：分享权限
     */
    private void sharepermission() {
        // Shares only when storage and phone-state permissions are both granted; otherwise it
        // requests them, and the answer returns in onRequestPermissionsResult.
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        if (bWrite && bPhone) {
            share();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE});

        }
    }

    /**
     * 操作：分享
     */
    private void share() {
        // Needs the WeChat client, checked through Constants.wx_api; sharing stops with a toast
        // when it is missing.
        boolean wxAppInstalled = Constants.wx_api.isWXAppInstalled();
        if (!wxAppInstalled) {
            ToolAlert.showShortToast("您还未安装微信客户端。");
            return;
        }

        // Company guid and user name for the share record come from values stored under the phone
        // prefix.
        String cguid = ToolFile.getString(phone + "cguid");
        String uname = ToolFile.getString(phone + "uname");

        final ShareSave shareSave = new ShareSave();

        shareSave.setCguid(cguid);
        shareSave.setSharetype(2);//分享的类型
        shareSave.setHost(api2);//域名
        shareSave.setSharemobile(phone);//分享者手机号码
        shareSave.setSharename(uname);//分享者姓名

        // A cleaned copy of the order is shared, so the screen's own order is not modified.
        InventoryDate inventoryDateShow = ToolClear.clearsource(inventoryDate);//清理数据


        //日期的处理
        String orderdate = inventoryDateShow.getOrderdate();
        // An empty date or the "0001-01-01T00:00:00" value is replaced with the current date.
        if (orderdate == null || orderdate.trim().equals("")
                || orderdate.equals("0001-01-01T00:00:00")) {
            inventoryDateShow.setOrderdate(ToolDateTime.getInstance().getdate());
        }
        String ordertime = inventoryDateShow.getOrdertime();
        if (ordertime == null || ordertime.trim().equals("")
                || ordertime.equals("0001-01-01T00:00:00")) {
            inventoryDateShow.setOrdertime(ToolDateTime.getInstance().getdate());
        }

        if (inventoryDateShow.getName() == null) {
            inventoryDateShow.setName(uname);
        }

        shareSave.setShareparam(ToolGson.getInstance().toJson(inventoryDateShow));//请求参数（json 格式的实体）


        RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService
                        (api2).save(shareSave).map(new HttpResultFuncAll<>()),
                new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<String>>() {

                    @Override
                    public void onNext(GlobalResponse<String> response) {

                        if (response.code == 0) {

                            // The share path carries the guid the server returned, and the title
                            // uses the company and client names.
                            ToolShare.getInstance().showShareDemo("/pages/orderdetail/orderdetail?shareguid=" + response.data,
                                    "「" + appStr + "」的  " + inventoryDate.getClientname() + "销售单", "临时分享");


                        } else {
                            String mess = api2 + "LoginService/sharesave 返回错误：" + response.message + "(" + response.code + ")";
                            ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);
                        }
                    }
                }, activity, true, api2 + "LoginService/sharesave"));

    }

    /**
     * First print payload returned by OrderTemp, sent to whichever printer printt connects.
     */
    private String printSurce = null;
    /**
     * Bluetooth print helper obtained in printt and used on a worker thread.
     */
    private BluePrint instanceBluePrint;
    /**
     * Set once a Bluetooth print job has been handed off.
     */
    boolean isprint = false;
    /**
     * Print data from OrderTemp; printt reads its first entry.
     */
    private PrintBack printBack = null;

    /**
     * 操作:订单打印2(临时打印)
     */
    private PrintConfigList printConfigList;

    /**
     * Loads the saved printer configuration, asks the server to render the cleaned order, and
     * prints through the default printer.
     */
    private void print2() {
        String ss = ToolFile.getString(phone + "PrintConfigList", "");
        printConfigList = ToolGson.getInstance().jsonToBean(ss, PrintConfigList.class);
        if (printConfigList == null) {
            printConfigList = new PrintConfigList();
        }

        // Printing requires at least one detail left after cleaning.
        InventoryDate clearsource = ToolClear.clearsource(inventoryDate);
        if (clearsource != null && clearsource.getDetails().size() != 0) {
            if (!ispay) {
                final DialogShow mDialogShow = new DialogShow(activity);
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
                List<String> printers = new ArrayList<String>();//选中的打印机
                List<PrintersBean> printers1 = printConfigList.getPrinters();
                if (printers1 == null) {
                    printers1 = new ArrayList<>();
                }
                for (PrintersBean printersBean : printers1) {
                    printers.add(printersBean.getId() + "");
                }

                OrderPrint orderPrint = new OrderPrint();//实体
                // Every configured printer id is sent with printsource "1" and the order's type.
                orderPrint.setPrintsource("1");
                orderPrint.setPrinters(printers);
                orderPrint.setOrdertype(inventoryDate.getOrdertype());
                orderPrint.setOrderinfo(clearsource);//获取商品信息
                RetrofitManager.getInstance().toSubscribe(RetrofitManager.getInstance().getApiService(MyApplication.getInstance().getAPI2()).OrderTemp(orderPrint).map(new HttpResultFuncAll<>()),
                        new ProgressSubscriber<>(new SubscriberOnNextListener<GlobalResponse<PrintBack>>() {
                            @Override
                            public void onNext(GlobalResponse<PrintBack> response) {
                                if (response.code == 0) {
                                    printBack = response.data;//打印内容
                                    //1.默认打印机
                                    DefaultprinterBean defaultprinter = printConfigList.getDefaultprinter();
                                    if (defaultprinter != null) {
                                        //1.打印机机构
                                        Printconfigstring printerset = defaultprinter.getPrinterset();
                                        //2.连接信息
                                        PrintconnectBean printconnect = defaultprinter.getPrintconnect();
                                        int printercmd = printerset.getPrintercmd();
                                        int printpaper = printerset.getPrintpaper();
                                        // Printing starts only with a default printer whose
                                        // printercmd is not 1 and with non-empty print data.
                                        if (printBack != null && printercmd !=1 && printBack.getPrintdata().size() != 0) {
                                            printSurce = printBack.getPrintdata().get(0);
                                            printt();//进行连接打印机
                                        }
                                    }
                                } else {

                                    String mess = "Print_V4/ReserveTemp 返回错误：" + response.message + "(" + response.code + ")";
                                    ToolDialog.dialogShow(activity, response.code, response.message, mess, 79831);

                                }
                            }
                        }, activity, true, api2 + "Print_V4/ReserveTemp"));

            }

        } else {
            ToolDialog.dialogShow(activity, "明细数据不能为空");
        }
    }
    /**
     * Connects to the default printer on a worker thread: Bluetooth when connecttype is 2 and a
     * device id is set, network when it is 1 and an IP is set; otherwise the progress dialog is
     * dismissed.
     */
    private void printt() {
        if (printBack.getPrintdata().size() != 0) {


            activity.initProgressDialog("连接打印机");

            PrintconnectBean printconnect = printConfigList.getDefaultprinter().getPrintconnect();

            if (printconnect != null && printconnect.getConnecttype() == 2 && printconnect.getDeviceid() != null && !printconnect.getDeviceid().trim().equals("")) {

                //蓝牙
                instanceBluePrint = BluePrint.getInstance();
                // Registration and printing run on the application's cached thread pool, and
                // results come back through mMyHandler.
                MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        //打印机型号
                        Printconfigstring printerset = printConfigList.getDefaultprinter().getPrinterset();
                        int printercmd = printerset.getPrintercmd();
                        instanceBluePrint.regist(activity, printConfigList.getDefaultprinter().getPrintconnect().getDeviceid(), printercmd);
                        instanceBluePrint.print(printSurce,mMyHandler);
                        isprint = true;
                    }
                });

            } else if (printconnect != null && printconnect.getConnecttype() == 1 && printconnect.getIpaddress() != null && printconnect.getIpaddress().trim().length() != 0) {
                //网络
                if (pos == null) {
                    pos = Pos.newInstance();
                }
                MyApplication.getInstance().cachedThreadPool.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Opens a socket to the IP on port 9100, then sends message 0 after 200 ms
                        // so handleMessage can check the connection and print.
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
                // Without usable connection details, progress is dismissed and message 1 follows
                // 500 ms later.
                if (activity != null && activity!=null) {
                    activity.dismissProgressDialog();
                }
                if (mMyHandler!=null) {
                    mMyHandler.sendEmptyMessageDelayed(1,500);

                }
            }
        }

    }

    /**
     * Resets print state and the points rate when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isprint) {
            isprint=false;
        }

        integral=0;
        printBack=null;
    }

    /**
     * Sends printSurce to the open network printer using the default printer's command set;
     * reached only after handleMessage found the connection open.
     */
    private  void  print(){
        if (pos!=null) {
            //打印机型号
            Printconfigstring printerset = printConfigList.getDefaultprinter().getPrinterset();
            int printercmd = printerset.getPrintercmd();
            pos.showPrint2(printercmd,printSurce,activity,mMyHandler);

        }
    }

    /**
     * 操作:权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 123 is handled; the first denied permission is named in a dialog
        // pointing to system settings.
        if (requestCode == PermissionMUtil.REQUEST_CODE) {

            int num = -1;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    num = i;
                    break;
                } else {
                    num = -1;
                }
            }
            if (num !=-1) {

                String permission = permissions[num];
                //缺少必要权限
                ToolDialog.dialogShowSet(activity, "为保证你正常使用该功能，请前往系统开启 " + PermissionMUtil.permisstionName(permission) + "   权限");
            } else {

                //permissiontype 1上传图片 2分享
                switch (permissiontype) {
                    // When every permission is granted, the action that asked is rerun: 1 the
                    // picture upload, 2 the share.
                    case 1:
                        pic();
                        break;
                    case 2:
                        sharepermission();
                        break;
                }
            }
        }

    }

    /**
     * 图片
     */
    private void pic() {

        // The picture upload needs storage, phone-state and camera permissions; the request's
        // result returns to onRequestPermissionsResult with permissiontype 1.
        boolean bWrite = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

        boolean bPhone = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
        boolean bCamera = PermissionMUtil.checkMPermission(getActivity(), Manifest.permission.CAMERA);
        if (bWrite && bPhone && bCamera) {
            uppic();
        } else {
            PermissionMUtil.requestMPermission(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA});

        }
    }

    /**
     * Click handler for the remark image, balance details, back, rebate and rounding shortcut
     * buttons and the menu.
     */
    @OnClick({R.id.tv_center,R.id.ll_owingbalance, R.id.tv_select_icon, R.id.iv_select_icon, R.id.iv_btn_del, R.id.ll_back
    , R.id.tv_rabate_onclick, R.id.tv_smallamount_onclick, R.id.tv_right_btn2})
    public void onViewClicked(View view) {
        if (view != null) {
            int i = view.getId();
            switch (i) {
                // Removing the image only clears the reference; remark() then stops sending it.
                case R.id.iv_btn_del:
                    closemkeyboard(et_memo);
                    tvSelectIcon.setVisibility(View.VISIBLE);
                    ivSelectIcon.setVisibility(View.GONE);
                    image = null;
                    break;
                // Opens the account details for the client or supplier, online only and subject to
                // the matching permission.
                case R.id.ll_owingbalance: //赊账金额
                    if (!isOffline) {
                        if (inventoryDate != null) {
                            if (inventoryDate.getClientguid() != null) {
                                if (ordertype==1){
                                    if (permisstionsUtils.getPermissions("customer_account")) {
                                        ClientFeeInfoListActivity.start(activity, inventoryDate.getClientname(), inventoryDate.getClientguid(),1);

                                    } else {
                                        ToolDialog.dialogShow(activity, "没有权限");
                                    }
                                }else if (ordertype==2){
                                    if (permisstionsUtils.getPermissions("supply_account")) {
                                        ClientFeeInfoListActivity.start(activity, inventoryDate.getClientname(), inventoryDate.getClientguid(),2);

                                    } else {
                                        ToolDialog.dialogShow(activity, "没有权限");
                                    }

                                }


                            }
                        }

                    } else {
                        ToolDialog.dialogShow(activity,"离线登录不能查看余额详情");
                    }

                    break;
                case R.id.iv_select_icon:
                case R.id.tv_select_icon:
                    closemkeyboard(et_memo);
                    permissiontype = 1;//表示点击了图片上传
                    pic();
                    break;

                case R.id.ll_back:
                    back();
                    break;

                case R.id.tv_rabate_onclick:
                    // Each tap lowers the rebate by 5; below 1 it falls back to the rebate last
                    // stored on the order, so 3 goes to -2 and then back to 3.
                    rebate -= 5;
                    //判断折率点击减5，最小为1
                    if (rebate < 1) {
                        rebate = inventoryDate.getRebate();
                    }
                    //重新赋值
                    tvRabate.setText(rebate + "");
                    // The setText above already fired the rebate watcher; this block then clears
                    // rounding-off and recalculates again.
                    small = 0;
                    inventoryDate.setSmallamount(0);
                    tvSmallamount.setText(ToolString.getInstance().doudefalt());
                    rebate();
                    break;

                // The first tap picks a starting step from newScale (10 for 0, 1 for 1 to 3), and
                // each later tap multiplies it by 10.
                case R.id.tv_smallamount_onclick:
                    if (small == 0) {
                        int scale = ToolString.getInstance().newScale();
                        switch (scale) {
                            case 0:
                                small = 10;
                                break;
                            case 1:
                                small = 1;
                                break;
                            case 2:
                                small = 1;
                                break;
                            case 3:
                                small = 1;
                                break;

                        }
                    } else {
                        small *= 10;
                    }
                    //分母为0
                    if (zheamount / 1000.0 - ToolString.getInstance().format(zheamount / 1000.0 % small).doubleValue() == 0) {
                        small = 0;
                    }

                    //判断是否在折率的范围内,不在范围内抹零自动设置为0
                    if (small == 0) {
                        // A zero step clears the field and recomputes with no rounding-off; any
                        // other step is applied by smallamout.
                        tvSmallamount.setText(ToolString.getInstance().doudefalt());
                        smallamout2(0);
                        tvSmallamount.setSelection(tvSmallamount.getText().length());
                    } else {
                        smallamout();
                    }
                    break;

                //右上角
                case R.id.tv_right_btn2: //菜单
                    // The keyboard is hidden before the menu opens.
                    closeKeyboard();
                    showOrder();
                    break;
            }
        }

    }

    /**
     * 整理需要的数据
     */
    private void allNum() {
        // Rebuilds item amounts, detail totals, the order's total quantity and amount, and resets
        // actamount to the total.
        ArrayList<InventoryDateDetail> details = inventoryDate.getDetails();

        long num = 0;
        long amount = 0;
        //默认工费商品

        GoodDefaultSave goodDefaultSave = ToolString.getInstance().getGoodDefaultSave();

        if (details != null) {
            int size=details.size();

            for (int i = 0; i < size; i++) {
                InventoryDateDetail inventoryDateDetail = details.get(i);

                ArrayList<InventoryItemData> colorsizes = inventoryDateDetail.getColorsizes();
                int size2=colorsizes.size();
                long amountdetail = 0;
                long quantityDetail = 0;
                for (int j = 0; j <size2 ; j++) {
                    InventoryItemData inventoryItemData = colorsizes.get(j);
                    inventoryItemData.setPrice(inventoryItemData.getPrice());
                    // Example: quantity 3 at price 12500 gives 37500, i.e. 37.50.
                    long amount0 = inventoryItemData.getQuantity() * inventoryItemData.getPrice();
                    colorsizes.get(j).setAmount(amount0);
                    amount += amount0;
                    amountdetail += amount0;
                    quantityDetail +=inventoryItemData.getQuantity();
                }
                inventoryDateDetail.setQuantity(quantityDetail);
                inventoryDateDetail.setAmount(amountdetail);
                // Quantities of the default goods record count toward amounts but not toward the
                // total quantity.
                if (goodDefaultSave!=null){
                    if (goodDefaultSave.getPguid().equals(inventoryDateDetail.getPguid())){
                        num += 0;

                    }else{
                        num += inventoryDateDetail.getQuantity();
                    }

                }else{
                    num += inventoryDateDetail.getQuantity();
                }
            }
        }
        inventoryDate.setTotalquantity(num);//合计数量
        inventoryDate.setTotalamount(amount);//合计金额
        // actamount starts equal to the full total; rebate and rounding adjust it later.
        inventoryDate.setActamount(amount );//本单实际发生(默认等于合计)
    }

    /**
     * //返回操作
     */
    private void back() {

        // Saves the remark and writes the order back under phone+"order" so the previous screen
        // can reopen it, then closes with value 3.
        if (inventoryDate != null) {
            //保存备注
            remark();
            // phone is recovered from storage when missing, so the key is never built from null.
            if (phone==null){
                phone=ToolFile.getString("sp_user_name");
            }

            Log.e("------back返回-",inventoryDate.getOrderid()+"=======");
            ToolFile.putString(phone + "order", ToolGson.getInstance().toJson(inventoryDate));//不管怎么样先保存订单
        }

        Intent intent = new Intent();
        intent.putExtra("value", 3);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        activity.overridePendingTransition(R.anim.layout_pre_in, R.anim.layout_pre_out);


    }

}
